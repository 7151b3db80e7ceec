package com.oblatec.paradeofhearts.view.main

open class SponsorBaseFragment : BaseFragment(){

    /**
     * Reacts to the "com.oblatec.paradeofhearts.data.Sponsor" broadcast.
     */
    override fun apiEndpoint(): String {
        return "Sponsor"
    }
}
