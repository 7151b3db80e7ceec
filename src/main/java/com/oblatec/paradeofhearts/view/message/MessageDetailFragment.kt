package com.oblatec.paradeofhearts.view.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.onesignal.OneSignal
import com.oblatec.paradeofhearts.R
import com.oblatec.paradeofhearts.data.Message
import com.oblatec.paradeofhearts.view.main.BaseFragment
import io.realm.Realm
import io.realm.Sort

class MessageDetailFragment : BaseFragment() {
    private lateinit var adapter: MessageAdapter
    lateinit var recyclerView: RecyclerView

    /**
     * Seconds since the epoch, taken once when the fragment is constructed. Only messages whose
     * sendAt is below it are listed, newest first.
     */
    var time = System.currentTimeMillis() / 1000
    var items = Realm.getDefaultInstance()
        .where(Message::class.java)
        .lessThan("sendAt", time)
        .findAll().sort("sendAt", Sort.DESCENDING)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opening the detail view clears the OneSignal notifications already posted.
        OneSignal.clearOneSignalNotifications()

        // Arguments must be set or this throws. A non-empty value replaces the list with messages
        // whose id contains that string. That list has no time filter and no sort.
        val givenMessage = arguments!!.getString("Inbox_To_Detail")
        if (!givenMessage.isNullOrEmpty()) {
            items = Realm.getDefaultInstance().where(Message::class.java)
                .contains("id", givenMessage).findAll()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val inflater = requireActivity().layoutInflater
        val rootView = inflater.inflate(R.layout.inbox_fragment, container, false)

        // custom title
        rootView.findViewById<TextView>(R.id.text_title).text = "BREKING NEWS FEED"

        rootView.findViewById<ImageView>(R.id.btn_menu).setOnClickListener {
            requireActivity().onBackPressed()
        }


        recyclerView = rootView.findViewById(R.id.recyclerView)

        // this is the `adapter` (that binds data source to a recyclerView) & `adds a list of messages` to it
        adapter = MessageAdapter(items)
        recyclerView.adapter = adapter // setting the adapter

        // even though recyclerview helps us work with rerly huge amounts of data, we still need to use a layoutManager
        // + (depending on how we want to layout our data, we will pick the layout of our data)
        recyclerView.layoutManager = LinearLayoutManager(context)

        return rootView
    }
}
