/*
 * Shows the reward screen for an unlocked heart: the offers of the heart's neighborhood, each
 * inflated as a cell with title, text, an optional logo and a directions button, or a fallback
 * message when there are none. onCreate must run before onCreateView, because it fills offers,
 * which the view reads once to build the list. The close button goes back, and the other button
 * opens the gallery for the heart. As a HeartBaseFragment it gets apiUpdate on every Heart
 * broadcast, which either swaps in a fresh heart or, when the heart is gone, replaces the whole
 * screen with HeartsFragment.
 */
package com.oblatec.paradeofhearts.view.hearts.scan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentTransaction

import com.bumptech.glide.Glide
import com.oblatec.paradeofhearts.R
import com.oblatec.paradeofhearts.common.utilities.openDirections
import com.oblatec.paradeofhearts.data.Heart
import com.oblatec.paradeofhearts.data.Offer
import com.oblatec.paradeofhearts.databinding.OfferCellBinding
import com.oblatec.paradeofhearts.databinding.ScanWinFragmentBinding
import com.oblatec.paradeofhearts.view.hearts.HeartsFragment
import com.oblatec.paradeofhearts.view.hearts.gallery.GalleryFragment
import com.oblatec.paradeofhearts.view.main.HeartBaseFragment
import com.oblatec.paradeofhearts.view.main.MainActivity

import io.realm.Realm
import io.realm.RealmResults

/**
 * The heart arrives through the constructor, its id in the arguments, by which a fragment the
 * system re-creates looks it up again. apiUpdate may replace it with a freshly queried copy
 * once the held Realm object is no longer valid.
 */
class ScanWinFragment() : HeartBaseFragment() {
    lateinit var heart: Heart
    /**
     * requireArguments throws when no arguments were set, and the non-null assertion throws when
     * the "heartId" key is absent.
     */
    private val heartId: String get() = requireArguments().getString("heartId")!!

    constructor(heart: Heart) : this() {
        this.heart = heart
        arguments = Bundle().apply { putString("heartId", heart.id) }
    }

    /**
     * Either the neighborhood's live offers or an empty result set; it is set once in onCreate.
     */
    private lateinit var offers : RealmResults<Offer>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An uninitialized heart means the empty constructor was used, as when the system
        // re-creates the fragment. The lookup then goes by the saved id, and findFirst!! throws if
        // no heart with that id exists.
        if (!this::heart.isInitialized) heart = Realm.getDefaultInstance().where(Heart::class.java).equalTo("id", heartId).findFirst()!!
        val neighborhood = heart.neighborhood
        if (neighborhood!=null) {
            offers = neighborhood.offers
        } else {
            // Empty result set when the heart has no neighborhood
            offers = Realm.getDefaultInstance().where(Offer::class.java).equalTo("id","-1").findAll()
        }
    }

    /**
     * Only the heart field is replaced here; offers and the cells already built stay as they were.
     */
    override fun apiUpdate() {
        if (!heart.isValid) {
            val h = Realm.getDefaultInstance().where(Heart::class.java).equalTo("id", heartId).findFirst()
            if (h!=null) {
                heart = h
            } else {
                // loadFragment clears the back stack before showing HeartsFragment, and the cast
                // requires the host context to be a MainActivity.
                val heartFragment = HeartsFragment()
                (requireContext() as MainActivity).loadFragment(heartFragment)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return ScanWinFragmentBinding.inflate(layoutInflater).apply{
            closeBtn.setOnClickListener {
                requireActivity().onBackPressed()
            }
            myoBtn.setOnClickListener {
                // Reads heart at click time, so a copy swapped in by apiUpdate is the one passed
                // on.
                val frag = GalleryFragment(heart)
                requireActivity().supportFragmentManager.beginTransaction().
                replace(R.id.flContent, frag)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .addToBackStack(null).commit()
            }

            if (offers.size>0) {
                for(o in offers) {
                    var cell = OfferCellBinding.inflate(layoutInflater).apply {
                        businessText.text = o.title
                        offerText.text = o.content
                        // An empty logoUrl hides the image view instead of starting a Glide load.
                        if (o.logoUrl.length>0) {
                            Glide.with(requireContext())
                                .load(o.logoUrl)
                                .centerCrop().into(businessImg)
                        } else {
                            businessImg.visibility = View.GONE
                        }
                        directionsBtn.setOnClickListener {
                            // With no latLng the directions button does nothing.
                            if (o.latLng!=null) {
                                openDirections(requireContext(), o.latLng!!)
                            }
                        }
                    }
                    offerActives.addView(cell.root)
                }

            } else {
                // With no offers, the listing is hidden and only this message explains the unlock.
                scanRewardText.text = "Congratulations, you've unlocked this heart but there aren't any offers available quite yet. Offers will continue to pop up throughout the parade, so check back later in the Goodies section of the app to see what you've earned."
                rewardsListing.visibility = View.GONE
            }

        }.root
    }
}
