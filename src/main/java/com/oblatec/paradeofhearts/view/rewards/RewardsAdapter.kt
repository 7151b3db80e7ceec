/*
 * Builds one grid cell per Reward, loading the reward's logoUrl into the cell's image view with
 * Glide, centre-cropped. The rewards list is read on every getCount and getItem call.
 */
package com.oblatec.paradeofhearts.view.rewards

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.oblatec.paradeofhearts.R
import com.oblatec.paradeofhearts.data.Reward

class RewardsAdapter(private val context: Context, var rewards: List<Reward>) : BaseAdapter() {

    private var layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int {
        return rewards.size
    }

    override fun getItem(position: Int): Any {
        return rewards[position]
    }

    override fun getItemId(position: Int): Long {
        // Ids are simply the positions, so the third reward has id 2.
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled convertView is reused as is. A new reward_cell is inflated only when none is
        // given, and it is not attached to parent.
        val view: View = convertView ?: run {
            layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            layoutInflater.inflate(R.layout.reward_cell, parent, false)
        }

        val imageView = view.findViewById<ImageView>(R.id.image_view)
        val item = getItem(position) as Reward
        Glide.with(context).load(item.logoUrl).centerCrop().into(imageView);
        return view
    }
}
