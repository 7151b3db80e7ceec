/*
 * Binds sponsors from a Realm result set to RecyclerView rows that show each sponsor's title.
 * Tapping a row opens that sponsor's siteUrl. Each holder registers itself as its row's click
 * listener once, at creation, and keeps the sponsor last bound to it. A recycled row therefore
 * opens the sponsor it currently shows.
 */
package com.oblatec.paradeofhearts.view.sponsors

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oblatec.paradeofhearts.R
import com.oblatec.paradeofhearts.common.utilities.inflate
import com.oblatec.paradeofhearts.common.utilities.openUrl
import com.oblatec.paradeofhearts.data.Sponsor
import io.realm.RealmResults

class SponsorAdapter(private val sponsorlist: RealmResults<Sponsor>) : RecyclerView.Adapter<SponsorAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflatedView = parent.inflate(R.layout.sponsor_cell, false)
        return ViewHolder(inflatedView)
    }

    override fun getItemCount(): Int = sponsorlist.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Realm result elements are nullable in Kotlin; !! assumes the position lies within the
        // live results.
        val sponsor = sponsorlist[position]!!
        holder.bindSponsor(sponsor)
    }

    class ViewHolder(private val view: View) : RecyclerView.ViewHolder(view),
        View.OnClickListener {

        private val titleView: TextView = view.findViewById(R.id.title_view)
        private var sponsor: Sponsor? = null

        init {
            view.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // A tap does nothing when no sponsor has been bound yet or its siteUrl is empty.
            if (sponsor != null && sponsor?.siteUrl!!.isNotEmpty()) {
                view.context.openUrl(sponsor!!.siteUrl!!)
            }
        }

        fun bindSponsor(sponsor: Sponsor) {
            // Replaces the held sponsor so that onClick uses this row's current data.
            this.sponsor = sponsor
            titleView.text = sponsor.title
        }
    }
}
