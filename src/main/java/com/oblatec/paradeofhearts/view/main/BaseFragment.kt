package com.oblatec.paradeofhearts.view.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log

import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Each subclass names an endpoint. The fragment listens for the local broadcast action
 * "com.oblatec.paradeofhearts.data." plus that endpoint and calls apiUpdate on every one
 * received.
 */
open class BaseFragment : Fragment(){

    open fun apiEndpoint(): String {
        return ""
    }

    open fun apiUpdate() {

    }
    private val mBaseReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            apiUpdate()
            Log.e("TRACKING apiUpdate","com.oblatec.paradeofhearts.data."+apiEndpoint())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This registration is undone in onDestroy, so it outlives a re-created view.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            mBaseReceiver,
            IntentFilter("com.oblatec.paradeofhearts.data.${apiEndpoint()}")
        )
        Log.e("TRACKING FILTER","com.oblatec.paradeofhearts.data.${apiEndpoint()}")
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(mBaseReceiver)

    }
}
