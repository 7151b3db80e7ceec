/*
 * Shows each stored Faq title as a row in a RecyclerView and opens FaqDetailFragment for a row
 * when it is tapped. The adapter reads rows directly from the RealmResults it is given. Each
 * ViewHolder remembers the Faq it last bound, and its click handler passes that Faq's id to the
 * detail fragment in the arguments bundle.
 */
package com.oblatec.paradeofhearts.view.about

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.RecyclerView
import com.oblatec.paradeofhearts.R
import com.oblatec.paradeofhearts.common.utilities.inflate
import com.oblatec.paradeofhearts.data.Faq
import io.realm.RealmResults

class FaqAdapter(private val faqlist:  RealmResults<Faq>) :
    RecyclerView.Adapter<FaqAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(parent.inflate(R.layout.faq_cell, false))

    override fun getItemCount() = faqlist.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Positions run from 0 to getItemCount() minus one, so the !! asserts that the results
        // hold an object at each such index.
        val item: Faq = faqlist[position]!!
        holder.bindFaq(item)

    }

    class ViewHolder(private val view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {

        private var faq: Faq? = null
        private val titleView: TextView

        override fun onClick(v: View?) {
            val detailFragment = FaqDetailFragment()
            val bundle = Bundle()
            // The key must match the one FaqDetailFragment reads in onCreate; the id is null if no
            // Faq has been bound yet.
            bundle.putString("Faq_To_Detail", faq?.id)
            detailFragment.setArguments(bundle)
            // The cast requires the row's context to be an AppCompatActivity; any other context
            // throws ClassCastException.
            val activity = view.context as AppCompatActivity
            val transitionFragment = activity.supportFragmentManager
                .beginTransaction()
            transitionFragment.replace(R.id.flContent, detailFragment)
            transitionFragment.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            transitionFragment.addToBackStack(null)
            transitionFragment.commit()
        }

        init {
            titleView = view.findViewById(R.id.title_view)
            itemView.setOnClickListener(this)
        }

        fun bindFaq(faq: Faq) {
            this.faq = faq
            titleView.setText(faq.title)
            Log.e("TEST", "FAQ TEst")

        }
    }
}
