/*
 * Shows neighborhoods from a Realm result as checkbox rows and tracks which ones are selected by
 * id. Each holder reads the shared activeIds list when bound and flips membership when tapped,
 * redrawing its own checkbox at once. getAllActive and setAllActive turn the selection into a
 * comma-separated string and back. setAllActive replaces the list, so rows reflect it only when
 * next bound.
 */
package com.oblatec.paradeofhearts.view.hearts.filter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.oblatec.paradeofhearts.R
import com.oblatec.paradeofhearts.common.utilities.inflate
import com.oblatec.paradeofhearts.data.Neighborhood

import io.realm.RealmResults

/**
 * activeIds is reachable from every ViewHolder through the inner class, so a tap in one row is
 * seen by every later bind.
 */
class NeighborhoodFilterAdapter(private val neighborhoodlist: RealmResults<Neighborhood>, var activeIds: ArrayList<String>) : RecyclerView.Adapter<NeighborhoodFilterAdapter.ViewHolder>() {

    inner class ViewHolder(private val view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        private var titleView: TextView
        private var selectedCheckbox: ImageView
        /**
         * Reset on every bind because recycled holders move between positions; onClick uses it to
         * know which id to toggle.
         */
        private var neighborhood: Neighborhood? = null

        init {
            titleView = view.findViewById(R.id.title_view)
            selectedCheckbox = view.findViewById(R.id.selected_checkbox)
            view.setOnClickListener(this)
        }

        fun bindNeighborhood(neighborhood: Neighborhood) {
            this.neighborhood = neighborhood
            titleView.text = neighborhood.title
            // The checkbox shows whether the id is in activeIds, not any field of the
            // Neighborhood.
            if (activeIds.contains(neighborhood.id)) {
                selectedCheckbox.setImageResource(R.drawable.icon_checkbox_filled)
            } else {
                selectedCheckbox.setImageResource(R.drawable.icon_checkbox_empty)
            }
        }

        // Toggles the bound neighborhood in the active id list
        override fun onClick(v: View?) {
            if (activeIds.contains(neighborhood?.id)) {
                activeIds.remove(neighborhood?.id)
                selectedCheckbox.setImageResource(R.drawable.icon_checkbox_empty)
            } else {
                activeIds.add(neighborhood?.id!!)
                selectedCheckbox.setImageResource(R.drawable.icon_checkbox_filled)
            }
        }
    }

    fun getAllActive(): String {
        // For ids a and b this gives "a,b"; an empty list gives an empty string.
        return activeIds.joinToString(",")
    }

    fun setAllActive(active: String) {
        // split keeps empty pieces, so an empty string becomes a list holding one empty id, and
        // "a,,b" gives three entries.
        this.activeIds = ArrayList(active.split(","))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = parent.inflate(R.layout.filter_cell, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return neighborhoodlist.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val neighborhood = neighborhoodlist[position]
        holder.bindNeighborhood(neighborhood!!)
    }
}
