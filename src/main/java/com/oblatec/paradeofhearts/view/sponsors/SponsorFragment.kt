/*
 * Shows the sponsor list as a column of views built by hand from the Tier records stored in the
 * default Realm, without an adapter. Each tier adds a title row followed by its sponsors, laid out
 * as one image per row, two images per row, or plain text rows, depending on the tier's list type.
 * Tapping a sponsor's image or text opens its site URL. The tier query runs once when the fragment
 * is constructed and again on each apiUpdate call. Every rebuild clears the column first, so
 * repeated refreshes do not stack duplicate rows.
 */
package com.oblatec.paradeofhearts.view.sponsors

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.oblatec.paradeofhearts.common.ui.SheetActivity
import com.oblatec.paradeofhearts.common.utilities.openUrl
import com.oblatec.paradeofhearts.data.Sponsor
import com.oblatec.paradeofhearts.data.Tier
import com.oblatec.paradeofhearts.databinding.SponsorDoubleCellBinding
import com.oblatec.paradeofhearts.databinding.SponsorFragmentBinding
import com.oblatec.paradeofhearts.databinding.SponsorSingleCellBinding
import com.oblatec.paradeofhearts.databinding.SponsorTextCellBinding
import com.oblatec.paradeofhearts.databinding.SponsorTitleCellBinding
import com.oblatec.paradeofhearts.view.main.SponsorBaseFragment
import io.realm.Realm
import io.realm.RealmResults

class SponsorFragment : SponsorBaseFragment() {

    lateinit var binding: SponsorFragmentBinding
    /**
     * Queried when the fragment object is created, so onCreateView can draw the list before any
     * refresh arrives.
     */
    var items: RealmResults<Tier> = Realm.getDefaultInstance().where(Tier::class.java).findAll()

    lateinit var recyclerView: RecyclerView

    /**
     * Re-runs the tier query and redraws. populateList writes into binding, so this must only be
     * reached after onCreateView has inflated it.
     */
    override fun apiUpdate() {
        items = Realm.getDefaultInstance().where(Tier::class.java).findAll()
        populateList()
        Log.e("TRACKING apiUpdate", "com.oblatec.paradeofhearts.data.")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = SponsorFragmentBinding.inflate(layoutInflater)

        binding.topNav.textTitle.text = "Sponsors"

        // The cast assumes the hosting activity is a SheetActivity; any other host throws
        // ClassCastException when the button is tapped.
        binding.topNav.btnFilter.setOnClickListener {
            (activity as SheetActivity).onBackPressed()
        }

        populateList()

        return binding.root

    }

    fun populateList() {
        // Clearing first lets the method run repeatedly: a refresh replaces the rows instead of
        // appending a second copy.
        binding.listingView.removeAllViews()

        for (section in items) {
            val titleBinding = SponsorTitleCellBinding.inflate(layoutInflater)
            titleBinding.titleText.text = section.title
            binding.listingView.addView(titleBinding.root)
            when {
                // One image per row. A sponsor with no photo still gets a row, and a null sponsor
                // list adds nothing beyond the title.
                section.listType == "single" -> {
                    section.getSponsors()?.forEach {sponsor ->
                        val cellBinding = SponsorSingleCellBinding.inflate(layoutInflater)
                        Glide.with(requireContext()).load(sponsor.photoUrl).centerInside().into(cellBinding.imageView)
                        // The tap handler is attached only when siteUrl is non-null and non-empty;
                        // let runs even on a null length, which the null check then rejects.
                        sponsor.siteUrl?.length.let {
                            if (it != null) {
                                if (it > 0) {
                                    cellBinding.imageView.setOnClickListener {
                                        requireContext().openUrl(sponsor.siteUrl)
                                    }
                                }
                            }
                        }
                        binding.listingView.addView(cellBinding.root)
                    }

                }
                section.listType == "double" -> {
                    // Only sponsors with a non-empty photoUrl are paired. The !! means a tier of
                    // this type must have a non-null sponsor list.
                    val sponsors = section.getSponsors()!!.filter {
                        it.photoUrl?.length.let {
                            if (it != null) {
                                it > 0
                            }
                            else {
                                false
                            }
                        }
                    }
                    // Non-overlapping pairs with the partial window dropped: five sponsors give
                    // rows for indexes 0-1 and 2-3, and index 4 is left for the odd-count block
                    // below.
                    sponsors.windowed(2, 2, false).forEach { pair ->
                        val first: Sponsor = pair[0]
                        val second: Sponsor = pair[1]
                        val cellBinding = SponsorDoubleCellBinding.inflate(layoutInflater)

                        Glide.with(requireContext()).load(first.photoUrl).centerInside().into(cellBinding.imageView1)
                        // The non-empty URL check runs separately for each slot, so one sponsor
                        // can be clickable while its partner is not.
                        if (first.siteUrl?.length.let {len ->
                                if (len != null) {
                                    len > 0
                                } else {
                                    false
                                }
                            }){
                            cellBinding.imageView1.setOnClickListener {
                                requireContext().openUrl(first.siteUrl)
                            }
                        }
                        Glide.with(requireContext()).load(second.photoUrl).centerInside().into(cellBinding.imageView2)
                        if (second.siteUrl?.length.let {len ->
                                if (len != null) {
                                    len > 0
                                } else {
                                    false
                                }
                            }){
                            cellBinding.imageView2.setOnClickListener {
                                requireContext().openUrl(second.siteUrl)
                            }
                        }
                        binding.listingView.addView(cellBinding.root)
                    }
                    // A leftover sponsor that has no partner gets its own row with the second slot hidden
                    if (sponsors.count() % 2 != 0) {
                        val cellBinding = SponsorDoubleCellBinding.inflate(layoutInflater)
                        Glide.with(requireContext()).load(sponsors.last()?.photoUrl).centerInside().into(cellBinding.imageView1)
                        if (sponsors.last()?.siteUrl?.length.let {len ->
                                if (len != null) {
                                        len > 0
                                }
                                else false
                            }){
                            cellBinding.imageView1.setOnClickListener {
                                sponsors.last()?.siteUrl?.let { siteUrl ->
                                    requireContext().openUrl(siteUrl)
                                }
                            }
                        }
                        // Collapses the unused slot so the leftover image lays out alone instead
                        // of beside an empty image view.
                        cellBinding.imageView2.visibility = View.GONE
                        binding.listingView.addView(cellBinding.root)
                    }
                }
                else -> {
                    // Any other list type, including null, falls back to text rows, and each text
                    // row gets a tap handler whatever its siteUrl holds.
                    section.getSponsors()?.forEach {sponsor ->
                        val cellBinding = SponsorTextCellBinding.inflate(layoutInflater)
                        cellBinding.titleText.text = sponsor.title
                        cellBinding.titleText.setOnClickListener {
                            requireContext().openUrl(sponsor.siteUrl)
                        }
                        binding.listingView.addView(cellBinding.root)
                    }


                }
            }
        }
    }
}
