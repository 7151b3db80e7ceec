package com.oblatec.paradeofhearts.view.main

open class OfferBaseFragment : BaseFragment(){

    /**
     * Reacts to the "com.oblatec.paradeofhearts.data.Offer" broadcast.
     */
    override fun apiEndpoint(): String {
        return "Offer"
    }
}
