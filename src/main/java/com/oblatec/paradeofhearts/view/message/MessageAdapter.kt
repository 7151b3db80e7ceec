package com.oblatec.paradeofhearts.view.message

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.oblatec.paradeofhearts.R
import com.oblatec.paradeofhearts.common.utilities.Constant
import com.oblatec.paradeofhearts.common.utilities.inflate
import com.oblatec.paradeofhearts.data.Message
import io.noties.markwon.Markwon
import io.noties.markwon.html.HtmlPlugin
import io.realm.RealmResults
import java.util.Locale

/**
 * Rows come straight from the RealmResults, so the count and each item reflect the results at the
 * moment RecyclerView asks.
 */
class MessageAdapter(private val messages: RealmResults<Message>) :
    RecyclerView.Adapter<MessageAdapter.ViewHolder>() {

    /* Inflate the cell layout from xml when needed */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = parent.inflate(R.layout.inbox_cell, attachToRoot = false)
        return ViewHolder(view) // Return a new holder instance
    }

    /* Show the number of items received from - `messages` */
    override fun getItemCount(): Int {
        return messages.size
    }

    /* Display data at the specified position */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position indexes the same results that getItemCount sizes, so the two must come from
        // one collection.
        val message = messages[position]
        holder.bindMessage(message, position)
        Log.e("BINDING", "IS HAPPENING")
    }

    /* Holds the views of one cell inflated from - `inbox_cell.xml` */
    class ViewHolder(private val view: View) : RecyclerView.ViewHolder(view),
        View.OnClickListener {
        init {
            view.setOnClickListener(this)
        }

        private val backView: View = view.findViewById(R.id.inbox_back)
        private val messageDateTime: TextView = view.findViewById(R.id.message_date_time_text)
        private val titleView: TextView = view.findViewById(R.id.title_view) // showing title from text responses
        private val messageView: TextView = view.findViewById(R.id.text_view) // showing messages from text responses
        private val imageView: ImageView = view.findViewById(R.id.photo_view) // showing the message photo
        private var message: Message? = null

        /**
         * Every view is set on each bind because a recycled holder still carries the previous
         * message's text, photo visibility and colors.
         */
        fun bindMessage(message: Message, position: Int) {
            this.message = message

            /* title */
            titleView.text = message.title

            // CELL CREATION
            // message day
            val dateText = Constant.dateInboxFormat.format(message.localSendAt).uppercase(Locale.ROOT)
            // TODAY
            // message time
            val timeText = Constant.timeFormat12Hours.format(message.localSendAt).uppercase(Locale.ROOT)
            // 8:00 AM
            messageDateTime.text = "$dateText | $timeText"


            // MARKDOWN PARSING & CELL UPDATE
            // `DECODING`(parsing) markdown down to a readable format
            val markwon = Markwon.builder(view.context)
                .usePlugin(HtmlPlugin.create()) // supports html
                .build()
            markwon.setMarkdown(messageView, message.message)
            // DISPLAY the message photo if there is one
            val photoUrl = message.photoUrl
            // With no photo URL the image is hidden, so a recycled cell does not keep showing an
            // earlier message's picture.
            if (photoUrl.isNotEmpty()) {
                Glide.with(view.context)
                    .load(photoUrl)
                    .centerInside()
                    .into(imageView)

                this.imageView.visibility = View.VISIBLE
            } else {
                this.imageView.visibility = View.GONE
            }

            // VIEW BACKGROUND COLOR (white black)
            val isOdd = position % 2

            // Colors alternate by adapter position: position 0 gets a white back with black text,
            // 1 a black back with white text, 2 white again.
            backView.setBackgroundResource(if(isOdd == 1) R.color.black else R.color.white)

            // TEXT COLOR (white black)
            titleView.setTextColor(view.resources.getColor(if(isOdd == 1) R.color.white else R.color.black))
            messageView.setTextColor(view.resources.getColor(if(isOdd == 1) R.color.white else R.color.black))
            messageDateTime.setTextColor(view.resources.getColor(if(isOdd == 1) R.color.white else R.color.black))
        }

        override fun onClick(v: View) {
        }
    } // ViewHolder
}
