/*
 * Shows a Realm result set of Heart objects in a RecyclerView, one heart_cell row per result. The
 * adapter reads its count and each item directly from the RealmResults whenever the RecyclerView
 * asks. Each ViewHolder remembers the heart it last bound. A tap on a row sends that heart's id
 * under "Heart_To_Detail" to a new HeartDetailFragment, which replaces flContent in the host
 * activity.
 */
package com.oblatec.paradeofhearts.view.hearts

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.RecyclerView
import com.oblatec.paradeofhearts.R
import com.oblatec.paradeofhearts.common.utilities.inflate
import com.oblatec.paradeofhearts.data.Heart
import com.oblatec.paradeofhearts.view.rewards.HeartDetailFragment
import io.realm.RealmResults

class HeartAdapter(private val heartlist: RealmResults<Heart>)
    : RecyclerView.Adapter<HeartAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflatedView = parent.inflate(R.layout.heart_cell, false)
        return ViewHolder(inflatedView)
    }

    override fun getItemCount(): Int = heartlist.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val heart = heartlist[position]
        // The position comes from getItemCount, so it lies within the results' size.
        holder.bindHeart(heart!!)
    }

    class ViewHolder(private val view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        /**
         * Stays null until bindHeart runs, so a click before binding would pass a null id.
         */
        private var heart: Heart? = null
        private val titleView: TextView = view.findViewById(R.id.title_view)
        private val artistText: TextView = view.findViewById(R.id.artist_text)
        private val locationText: TextView = view.findViewById(R.id.location_text)

        init {
            view.setOnClickListener(this)
        }

        fun bindHeart(heart: Heart) {
            this.heart = heart
            titleView.text = heart.title
            artistText.text = heart.artist
            // An empty string is set when there is no neighborhood, so a recycled row never keeps
            // the previous heart's location.
            locationText.text = heart.neighborhood?.title ?: ""
        }

        override fun onClick(v: View?) {
            val bundle = Bundle()
            bundle.putString("Heart_To_Detail", heart?.id)
            val fragment: Fragment = HeartDetailFragment()
            fragment.arguments = bundle
            // The cast needs the row's context to be an AppCompatActivity, or the click throws
            // ClassCastException.
            val activity = view.context as AppCompatActivity
            // Adding the transaction to the back stack lets Back return from the detail screen to
            // this list.
            activity.supportFragmentManager.beginTransaction()
                .replace(R.id.flContent, fragment)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .addToBackStack(null)
                .commit()
        }
    }
}
