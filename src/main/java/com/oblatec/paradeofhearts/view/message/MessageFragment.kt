package com.oblatec.paradeofhearts.view.message

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.oblatec.paradeofhearts.common.utilities.Constant
import com.oblatec.paradeofhearts.data.Message
import com.oblatec.paradeofhearts.databinding.InboxFragmentBinding
import com.oblatec.paradeofhearts.view.main.BaseFragment
import io.realm.Realm
import io.realm.Sort

class MessageFragment : BaseFragment() {

    private lateinit var adapter: MessageAdapter
    lateinit var recyclerView: RecyclerView

    /**
     * Seconds since the epoch, taken once when the fragment is constructed. Messages sent later
     * stay out of items until a new fragment is created.
     */
    var time = System.currentTimeMillis() / 1000

    var messageIds: Array<String> = arrayOf()
    var kinds = arrayOf("push", "inbox")
    var items = Realm.getDefaultInstance()
        .where(Message::class.java)
        .lessThan("sendAt", time)
        .findAll()
        .sort("sendAt", Sort.DESCENDING)


    var messages: MutableList<Message> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated without a parent. The returned root is attached by the fragment host.
        val binding = InboxFragmentBinding.inflate(layoutInflater)
        binding.topNav.btnFilter.setOnClickListener {
            requireActivity().onBackPressed()
        }

        recyclerView = binding.recyclerView


        // this is the `adapter` (that binds data source to a recyclerView) & `adds a list of messages` to it
        adapter = MessageAdapter(items)
        recyclerView.adapter = adapter // setting the adapter

        // even though recyclerview helps us work with rerly huge amounts of data, we still need to use a layoutManager
        // + (depending on how we want to layout our data, we will pick the layout of our data)
        recyclerView.layoutManager = LinearLayoutManager(context)

        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            mMessageReceiver, IntentFilter(Message::class.java.canonicalName))

        return binding.root
    }

    /**
     * Copies the current results into messages and stores their count under "NEWS_COUNT". commit
     * writes synchronously before returning.
     */
    private fun updateData() {
        messages.clear()
        messages.addAll(items)

        val pref =
            PreferenceManager.getDefaultSharedPreferences(activity)
        pref.edit().putInt(Constant.SHAREDPREF_NEWS_COUNT, messages.size).commit()
    }

    /**
     * Each message refresh broadcast it receives recomputes the stored message count.
     */
    private val mMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            updateData()
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The receiver is tied to the view's lifetime and is removed when the view is destroyed.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(
            mMessageReceiver)
    }
}
