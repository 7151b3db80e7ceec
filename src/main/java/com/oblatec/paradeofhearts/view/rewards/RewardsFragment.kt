/*
 * Shows the goodies screen: rewards from every heart the user has scanned appear in a grid, and
 * offers from those hearts' neighborhoods appear as stacked cells below. Scanned heart ids are
 * read from Realm UserScan records once, when the fragment is constructed. getRewards and
 * getOffers then look up each id's Heart in the default Realm. updateUI rebuilds both the grid
 * adapter and the offer cells; it runs from onCreateView and again on each apiUpdate, so binding
 * must already be set.
 */
package com.oblatec.paradeofhearts.view.rewards

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.oblatec.paradeofhearts.R
import com.oblatec.paradeofhearts.common.ui.ImageDialog
import com.oblatec.paradeofhearts.common.ui.VideoDialog
import com.oblatec.paradeofhearts.common.utilities.openDirections
import com.oblatec.paradeofhearts.data.Heart
import com.oblatec.paradeofhearts.data.Offer
import com.oblatec.paradeofhearts.data.Reward
import com.oblatec.paradeofhearts.data.UserScan
import com.oblatec.paradeofhearts.databinding.OfferCellBinding
import com.oblatec.paradeofhearts.databinding.RewardsFragmentBinding
import com.oblatec.paradeofhearts.view.main.OfferBaseFragment
import io.noties.markwon.Markwon
import io.noties.markwon.html.HtmlPlugin
import io.realm.Realm
import io.realm.RealmList
import java.io.File

class RewardsFragment : OfferBaseFragment() {

    lateinit var binding: RewardsFragmentBinding
    /**
     * Filled once when the fragment is created. Later updateUI calls reuse this array instead of
     * re-reading scans.
     */
    var scans: Array<String> = getAllScanned()

    override fun apiUpdate() {
        updateUI()
        Log.e("TRACKING apiUpdate","com.oblatec.paradeofhearts.data.")
    }

    /**
     * Appends each scanned heart's rewards in scan order, skipping ids with no matching Heart. A
     * reward shared by two hearts appears twice.
     */
    fun getRewards(): RealmList<Reward> {
        val list = RealmList<Reward>()
        for (scan in scans) {
            val heart = Realm.getDefaultInstance().where(Heart::class.java).equalTo("id", scan).findFirst()
            if (heart != null) {
                list.addAll(heart.rewards)
            }
        }
        return list
    }

    /**
     * Each scanned heart adds all offers of its neighborhood; a neighborhood already added is
     * skipped, so two hearts in one neighborhood add its offers once.
     */
    fun getOffers(): RealmList<Offer> {
        val list = RealmList<Offer>()
        val neighborhoods = mutableSetOf<String>()
        for (scan in scans) {
            val heart = Realm.getDefaultInstance().where(Heart::class.java).equalTo("id", scan).findFirst()
            // The set add comes last, so a neighborhood is only marked as used once its offers are
            // known to be non-null. It returns false for a neighborhoodStr already seen.
            if (heart?.neighborhood != null && heart.neighborhood!!.offers != null && neighborhoods.add(heart.neighborhoodStr)) {
                list.addAll(heart.neighborhood!!.offers)
            }
        }
        return list
    }

    fun getAllScanned(): Array<String> {
        val scanned = mutableListOf<String>()
        // distinct("heartId") yields one UserScan per heart, so a heart scanned twice counts once.
        // Scans with a null heartId are skipped below.
        val userScans = Realm.getDefaultInstance().where(UserScan::class.java).distinct("heartId").findAll()
        for(scan in userScans) {
            val heartId = scan.heartId ?: continue
            scanned.add(heartId)
        }

        // "-1" is always appended, so the array has at least one entry even with no scans.
        scanned.add("-1")
        return scanned.toTypedArray()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates with the fragment's own layoutInflater rather than the passed inflater, and
        // without container.
        binding = RewardsFragmentBinding.inflate(layoutInflater)
        binding.topNav.textTitle.text = "GOODIES"
        binding.topNav.textTitle.setTextColor(resources.getColor(R.color.appStarship))
        binding.topNav.confettiBanner.setImageResource(R.drawable.confetti_banner_rewards)
        // Must follow the binding assignment, since updateUI reads binding.
        updateUI()
        return binding.root
    }

    fun updateUI() {
        // Clears the previous offer cells; without this, each apiUpdate would append a duplicate
        // set.
        binding.offerActives.removeAllViews()

        val context = requireActivity()
        binding.rewardsGridView.adapter = RewardsAdapter(context, getRewards())

        binding.rewardsGridView.setOnItemClickListener { parent, view, position, id ->
            val reward = getRewards()[position]
            val imgRef = reward?.logoUrl
            if(imgRef != null) {
                // The match is case-sensitive: "clip.mp4" opens the video dialog, while "CLIP.MP4"
                // or a path with no extension opens the image dialog.
                if(File(imgRef).extension == "mp4") {
                    VideoDialog(imgRef).show(requireActivity().supportFragmentManager, "VideoShareDialog")
                } else {
                    ImageDialog(imgRef).show(requireActivity().supportFragmentManager, "ImageShareDialog")
                }
            }
        }

        val offers: List<Offer> = getOffers()

        val markwon: Markwon = Markwon.builder(requireContext()).usePlugin(HtmlPlugin.create()).build()
        // Now, create active offers
        // based on scans

        if (offers.isNotEmpty()) {
            for (offer in offers) {
                val offerView = OfferCellBinding.inflate(layoutInflater)
                offerView.businessText.text = offer.title
                // Turns each newline into two spaces plus a newline, which Markdown reads as a
                // hard break. Without this, single line breaks in the content would be joined into
                // one paragraph.
                markwon.setMarkdown(offerView.offerText, offer.content.replace("\n", "  \n"))
                // Cells with an empty logo URL hide the image view entirely.
                if (offer.logoUrl.isNotEmpty()) {
                    Glide.with(requireContext()).load(offer.logoUrl).centerCrop().into(offerView.businessImg)
                } else {
                    offerView.businessImg.setVisibility(View.GONE)
                }
                val directions = View.OnClickListener {
                    val destinationLatLng = offer.latLng
                    // For an offer with no latLng, the button does nothing.
                    if (destinationLatLng != null) {
                        requireContext().openDirections(destinationLatLng)
                    }
                }

                offerView.directionsBtn.setOnClickListener(directions)
                binding.offerActives.addView(offerView.root)
            }
        } else {
            // The placeholder texts are set only when there are no offers; otherwise these views
            // keep whatever text the layout gives them.
            binding.offerHeader.text = "Looking for offers?"
            binding.offerText.text = "Keep scanning hearts to discover area goodies. Offers will become available throughout the parade, so check back later to see what you've earned for prior scans. "
        }

    }
}
