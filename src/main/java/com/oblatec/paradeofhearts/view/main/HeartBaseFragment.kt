package com.oblatec.paradeofhearts.view.main

/**
 * Reacts to the "com.oblatec.paradeofhearts.data.Heart" broadcast.
 */
open class HeartBaseFragment : BaseFragment(){

    override fun apiEndpoint(): String {
        return "Heart"
    }
}
