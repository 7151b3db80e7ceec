/*
 * Shows the full detail page for one heart read from the default Realm by the id passed in the
 * fragment arguments. onCreate must load the heart before onCreateView runs, because every part of
 * the view reads the lateinit heart field. onCreateView fills the title, artist, description,
 * banner, video, sponsors and neighbourhood sections, hiding each one whose data is empty. It also
 * wires the check-in and wishlist toggles through UserHeart, the share, scan and report actions,
 * and a network request that fills in the visit count. apiUpdate swaps in a fresh Realm object
 * when the held one is no longer valid, or goes back to the hearts list when the heart is gone.
 */
package com.oblatec.paradeofhearts.view.rewards

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentTransaction
import com.android.volley.Request
import com.android.volley.toolbox.StringRequest
import com.bumptech.glide.Glide
import com.garmevex.libs.omegaintentbuilder.OmegaIntentBuilder
import com.garmevex.libs.omegaintentbuilder.downloader.DownloadCallback
import com.garmevex.libs.omegaintentbuilder.interfaces.IntentHandler
import com.oblatec.paradeofhearts.R
import com.oblatec.paradeofhearts.common.utilities.openDirections
import com.oblatec.paradeofhearts.common.utilities.openUrl
import com.oblatec.paradeofhearts.data.Heart
import com.oblatec.paradeofhearts.data.UserHeart
import com.oblatec.paradeofhearts.databinding.AttractionCellBinding
import com.oblatec.paradeofhearts.databinding.BusinessCellBinding
import com.oblatec.paradeofhearts.databinding.HeartDetailFragmentBinding
import com.oblatec.paradeofhearts.databinding.HeartSponsorCellBinding
import com.oblatec.paradeofhearts.databinding.SponsorTextCellBinding
import com.oblatec.paradeofhearts.networking.VolleyHelper
import com.oblatec.paradeofhearts.view.hearts.HeartsFragment
import com.oblatec.paradeofhearts.view.hearts.scan.ScanFragment
import com.oblatec.paradeofhearts.view.main.HeartBaseFragment
import com.oblatec.paradeofhearts.view.main.MainActivity
import io.noties.markwon.Markwon
import io.noties.markwon.html.HtmlPlugin
import io.realm.Realm
import org.json.JSONObject

/**
 * Fragment that renders one heart and its neighbourhood; the instance keeps the heart object and
 * the button views so that later callbacks can update them in place.
 */
class HeartDetailFragment : HeartBaseFragment() {
    /**
     * A managed Realm object; it is set in onCreate and replaced in apiUpdate once it stops being
     * valid.
     */
    private lateinit var heart: Heart
    /**
     * Kept apart from heart so the record can be queried again by id after the managed object has
     * become invalid.
     */
    private lateinit var heartId: String

    /**
     * These and the check-in views are copied out of the binding in onCreateView so that
     * updateButtons can restyle them after a toggle.
     */
    private lateinit var wishlistIcon: ImageView
    private lateinit var wishlistText: TextView
    private lateinit var wishlistBackground: LinearLayout

    private lateinit var checkinIcon: ImageView
    private lateinit var checkinText: TextView
    private lateinit var checkinBackground: LinearLayout

    /**
     * Track whether the business and attraction lists are currently expanded; each tap of the
     * matching header button flips its flag.
     */
    private var showBusinesses = false
    private var showAttractions = false

    /**
     * Realm objects become invalid when, for example, their record is deleted, so the heart is
     * looked up again by its saved id. Only the field is replaced, so views already built keep the
     * values they were given.
     */
    override fun apiUpdate() {
        if (!heart.isValid) {
            val res = Realm.getDefaultInstance()
                    .where(Heart::class.java)
                    .equalTo("id", heartId)
                    .findFirst()
            if (null != res) {
                heart = res
            } else {
                // No stored heart has this id any more, so the app falls back to the hearts list
                // instead of showing a detail page with no data.
                HeartsFragment().also {
                    (requireContext() as MainActivity).loadFragment(it)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Precondition: the arguments must hold a non-empty "Heart_To_Detail" id of a stored
        // heart. If the key is missing or empty, heart stays unset and onCreateView throws when it
        // reads it; an unknown id makes findFirst return null, and the !! throws.
        arguments!!.getString("Heart_To_Detail")
                ?.also {
                    if (it.isNotEmpty()) {
                        heartId = it
                        heart = Realm.getDefaultInstance()
                                .where(Heart::class.java)
                                .equalTo("id", it)
                                .findFirst()!!
                    }
                }
    }

    /**
     * Reads the user's stored state for this heart and restyles both buttons. The check-in button
     * follows isFavorite. A null result shows the unselected text and icons.
     */
    fun updateButtons() {
        val userHeart = UserHeart().userGet(requireContext(), heart)

        checkinText.text = if(userHeart?.isFavorite == true) "CHECKED IN" else "CHECK IN"
        checkinIcon.setImageResource(if(userHeart?.isFavorite == true) R.drawable.icon_checkmark_selected else R.drawable.icon_checkmark_default)

        wishlistText.text = if(userHeart?.isWishlist == true) "ADDED TO WISHLIST" else "ADD TO WISHLIST"
        wishlistIcon.setImageResource(if(userHeart?.isWishlist == true) R.drawable.icon_bookmark_selected else R.drawable.icon_bookmark_default)
    }

    /**
     * The order of steps matters here: the button views are stored and updateButtons runs before
     * the sections are filled, so the toggles show the right state from the first frame.
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflated with the fragment's own layoutInflater and not attached to container; the root
        // is returned at the end for the fragment manager to attach.
        val binding = HeartDetailFragmentBinding.inflate(layoutInflater)
        // Each new view starts with both lists collapsed, so the flags start over with it.
        showBusinesses = false
        showAttractions = false

        binding.topNav.textTitle.text = ""
        binding.topNav.btnMenu.setOnClickListener { requireActivity().onBackPressed() }
        binding.topNav.confettiBanner.setImageResource(R.drawable.confetti_banner_hearts)

        binding.titleText.text = heart.title

        wishlistBackground = binding.wishlistBackground
        wishlistIcon = binding.wishlistIcon
        wishlistText = binding.wishlistText

        checkinBackground = binding.checkinBackground
        checkinIcon = binding.checkinIcon
        checkinText = binding.checkinText

        // Each tap fetches the current UserHeart again, not a cached one, and passes updateButtons
        // as the callback that runs once the toggle has finished.
        binding.wishlistBackground.setOnClickListener {
            val userHeart = UserHeart().userGet(requireContext(), heart)
            userHeart.toggleWishlist(requireContext()) { updateButtons() }
        }

        binding.checkinBackground.setOnClickListener {
            val userHeart = UserHeart().userGet(requireContext(), heart)
            userHeart.toggleFavorite(requireContext()) { updateButtons() }
        }

        updateButtons()

        // One Markwon instance with the HTML plugin renders both the description and the
        // neighbourhood text, so either may hold markdown with inline HTML.
        val markwon = Markwon.builder(requireContext()).usePlugin(HtmlPlugin.create()).build()
        // General View Templating
        heart.apply {
            if (artist.isNotEmpty()) {
                binding.artistText.text = "Artist: $artist"
            } else {
                binding.artistText.visibility = View.GONE
            }

            if (content.isNotEmpty()) {
                // Markdown joins single newlines into one paragraph. Two trailing spaces make a
                // hard break, so "a\nb" becomes "a  \nb" and shows on two lines.
                markwon.setMarkdown(binding.descriptionText, content.replace("\n", "  \n"))
            } else {
                binding.descriptionText.visibility = View.GONE
            }

            if (moreInfo.isNotEmpty()) {
                binding.artistBtn.setOnClickListener {
                    openUrl(requireContext(), heart.moreInfo)
                }
            } else {
                binding.artistBtn.visibility = View.GONE
            }

            // The directions button is shown only when the heart has coordinates, which is what
            // makes the !! inside the listener hold.
            if (latLng != null) {
                binding.directionsBtn.setOnClickListener {
                    openDirections(requireContext(), heart.latLng!!)
                }
            } else {
                binding.directionsBtn.visibility = View.GONE
            }

            binding.shareBtn.setOnClickListener {
                // Downloads the logo image first so the share sheet can attach it next to the
                // share text. The callback opens the sheet whether or not the download succeeded.
                OmegaIntentBuilder.share()
                        .text(heart.shareText())
                        .filesUrls(heart.logoUrl)
                        .download(
                                requireContext(),
                                object : DownloadCallback {
                                    override fun onDownloaded(
                                            success: Boolean,
                                            intentHandler: IntentHandler
                                    ) {
                                        intentHandler.startActivity()
                                    }
                                }
                        )
            }

            // The video button shows the video thumbnail, falls back to the heart logo, and is
            // hidden along with its spacer when there is no video URL.
            if (videoUrl.isNotEmpty()) {
                if (videoUrlThumbnail.isNotEmpty()) {
                    Glide.with(requireContext())
                            .load(videoUrlThumbnail)
                            .centerCrop()
                            .into(binding.videoBtn)
                } else {
                    Glide.with(requireContext())
                            .load(logoUrl)
                            .centerCrop()
                            .into(binding.videoBtn)
                }

                binding.videoBtn.setOnClickListener {
                    val browserIntent =
                            Intent(Intent.ACTION_VIEW).apply {
                                setDataAndType(Uri.parse(heart.videoUrl), "video/*")
                            }
                    startActivity(browserIntent)
                }
            } else {
                binding.videoBtnWrap.visibility = View.GONE
                binding.videoSpacer.visibility = View.GONE
            }

            // Sponsors with a photo are added first as image cells, then sponsors without one as
            // text cells. A list of [text A, photo B] therefore shows B above A. A cell whose
            // siteUrl is empty gets no tap action.
            if (sponsors.size > 0) {
                sponsors
                        .filter { !it.photoUrl.isEmpty() }
                        .forEach { sponsor ->
                            val view = HeartSponsorCellBinding.inflate(layoutInflater)

                            Glide.with(requireContext())
                                    .load(sponsor.photoUrl)
                                    .centerInside()
                                    .into(view.sponsorBtn)

                            if (sponsor.siteUrl.isNotEmpty()) {
                                view.sponsorBtn.setOnClickListener {
                                    openUrl(requireContext(), sponsor.siteUrl)
                                }
                            }

                            binding.sponsorStack.addView(view.root)
                        }

                sponsors
                        .filter { it.photoUrl.isEmpty() }
                        .forEach { sponsor ->
                            val view = SponsorTextCellBinding.inflate(layoutInflater)
                            view.titleText.text = sponsor.title
                            if (sponsor.siteUrl.isNotEmpty()) {
                                view.titleText.setOnClickListener {
                                    openUrl(requireContext(), sponsor.siteUrl)
                                }
                            }

                            binding.sponsorStack.addView(view.root)
                        }
            } else {
                binding.sponsorText.visibility = View.GONE
            }

            if (moreInfo.isNotEmpty()) {
                binding.artistBtn.setOnClickListener {
                    openUrl(requireContext(), heart.moreInfo)
                }
            } else {
                binding.artistBtn.visibility = View.GONE
            }

            // Both scan buttons open ScanFragment with this heart's id under "Detail_to_Scan". The
            // transaction replaces the content frame and is put on the back stack, so pressing
            // back returns to this detail page.
            binding.scanBtn2.setOnClickListener {
                val bundle = Bundle()
                bundle.putString("Detail_to_Scan", heart.id)
                ScanFragment()
                        .also { it.arguments = bundle }
                        .also {
                            requireActivity().supportFragmentManager.beginTransaction().apply {
                                replace(R.id.flContent, it)
                                setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                                addToBackStack(null)
                                commit()
                            }
                        }
            }

            binding.scanBtn.setOnClickListener {
                val bundle = Bundle()
                bundle.putString("Detail_to_Scan", heart.id)
                ScanFragment()
                        .also { it.arguments = bundle }
                        .also {
                            requireActivity().supportFragmentManager.beginTransaction().apply {
                                replace(R.id.flContent, it)
                                setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                                addToBackStack(null)
                                commit()
                            }
                        }
            }

            // The banner is hidden instead of left blank when the heart has no logo.
            if (logoUrl.isNotEmpty()) {
                Glide.with(requireContext())
                        .load(logoUrl)
                        .centerCrop()
                        .into(binding.bannerImg)
            } else {
                binding.bannerImg.visibility = View.GONE
            }

            // Without a neighbourhood, only regionText is hidden here; the business and attraction
            // lists are filled and wired only inside this branch.
            if (null != neighborhood) {
                neighborhood!!.also {
                    markwon.setMarkdown(
                            binding.regionText,
                            it.content.replace("\n", "  \n")
                    )

                    // One BusinessCell is inflated per business and added to businessActives. In
                    // each cell the image, web button and directions button are hidden when their
                    // data is missing.
                    if (it.businesses.size > 0) {
                        it.businesses.forEach { business ->
                            val view = BusinessCellBinding.inflate(layoutInflater)

                            view.businessText.text = business.title

                            if (business.logoUrl.isNotEmpty()) {
                                Glide.with(requireContext())
                                        .load(business.logoUrl)
                                        .centerCrop()
                                        .into(view.businessImg)
                            } else {
                                view.businessImg.visibility = View.GONE
                            }

                            if (business.url.isNotEmpty()) {
                                view.webBtn.setOnClickListener { openUrl(requireContext(), business.url) }
                            } else {
                                view.webBtn.visibility = View.GONE
                            }

                            if (business.getLatLng() != null) {
                                view.directionsBtn.setOnClickListener {
                                    openDirections(requireContext(), business.getLatLng()!!)
                                }
                            } else {
                                view.directionsBtn.visibility = View.GONE
                            }

                            binding.businessActives.addView(view.root)
                        }

                        // The header button only expands or collapses the list that was built
                        // above. Starting from false, the first tap sets true, shows the list and
                        // switches the icon to minus; a second tap reverses both.
                        binding.businessBtn.setOnClickListener {
                            Log.e("TOGGLE", " BUSINESS BTN")
                            showBusinesses = !showBusinesses
                            if (showBusinesses) {
                                binding.businessBtn.icon = resources.getDrawable(R.drawable.icon_minus)
                                binding.businessActives.visibility = View.VISIBLE
                            } else {
                                binding.businessBtn.icon = resources.getDrawable(R.drawable.icon_plus)
                                binding.businessActives.visibility = View.GONE
                            }
                        }
                    } else {
                        // The whole business section is hidden when the neighbourhood lists no
                        // businesses, so its toggle is never wired.
                        binding.businessList.visibility = View.GONE
                    }

                    // Built the same way as the business list: one AttractionCell per attraction,
                    // with missing images, links and coordinates hiding the matching controls.
                    if (it.attractions.size > 0) {
                        it.attractions.forEach { attraction ->
                            val view = AttractionCellBinding.inflate(layoutInflater)

                            view.attractionText.text = attraction.title

                            if (attraction.logoUrl.isNotEmpty()) {
                                Glide.with(requireContext())
                                        .load(attraction.logoUrl)
                                        .centerCrop()
                                        .into(view.attractionImg)
                            } else {
                                view.attractionImg.visibility = View.GONE
                            }

                            if (attraction.url.isNotEmpty()) {
                                view.webBtn.setOnClickListener { openUrl(requireContext(), attraction.url) }
                            } else {
                                view.webBtn.visibility = View.GONE
                            }

                            if (attraction.getLatLng() != null) {
                                view.directionsBtn.setOnClickListener {
                                    openDirections(requireContext(), attraction.getLatLng()!!)
                                }
                            } else {
                                view.directionsBtn.visibility = View.GONE
                            }

                            binding.attractionActives.addView(view.root)
                        }

                        // Expands and collapses attractionActives on its own flag, so each list
                        // opens and closes independently of the other.
                        binding.attractionsBtn.setOnClickListener {
                            showAttractions = !showAttractions
                            if (showAttractions) {
                                binding.attractionsBtn.icon = resources.getDrawable(R.drawable.icon_minus)
                                binding.attractionActives.visibility = View.VISIBLE
                            } else {
                                binding.attractionsBtn.icon = resources.getDrawable(R.drawable.icon_plus)
                                binding.attractionActives.visibility = View.GONE
                            }
                        }
                    } else {
                        binding.attractionsList.visibility = View.GONE
                    }
                }
            } else {
                binding.regionText.visibility = View.GONE
            }
        }

        // Builds an email draft with prompts for the user to fill in, then appends device and OS
        // details and the heart title to help with troubleshooting.
        binding.reportBtn.setOnClickListener {
            val sb = StringBuilder()
            sb.append("Is this an issue with the physical heart display or the app?")
            sb.append("\n\n")
            sb.append("Please describe the issue in detail:")
            sb.append("\n\n")
            sb.append("Would you like us to contact you about this issue?")
            sb.append("\nIf so, what is the best way we can contact you?")
            sb.append("\nPlease provide your preferred phone or email.")
            sb.append("\n\n")
            sb.append("Ensure all of the following information is correct:")
            sb.append("\n")
            sb.append("Debug-infos:")
            sb.append("\n")
            // os.version is the kernel version string and INCREMENTAL is the build's internal
            // version code, so together they pin down the exact system build.
            sb.append("OS Version: " + System.getProperty("os.version") + "(" + Build.VERSION.INCREMENTAL + ")")
            sb.append("\n")
            sb.append("OS API Level: " + Build.VERSION.SDK_INT)
            sb.append("\n")
            sb.append("Device: " + Build.DEVICE)
            sb.append("\n")
            sb.append("Model (and Product): " + Build.MODEL + " (" + Build.PRODUCT + ")")
            sb.append("\n")
            sb.append("Heart: ${heart.title}")

            // ACTION_SEND with "text/plain" goes to apps that accept text. The recipient and CC
            // extras take arrays, and the chooser lets the user pick which mail app sends the
            // report.
            val email = Intent(Intent.ACTION_SEND)
            email.setType("text/plain")
            email.putExtra(
                    Intent.EXTRA_EMAIL,
                    arrayOf("reports1@support.example", "reports2@support.example")
            )
            email.putExtra(Intent.EXTRA_CC, arrayOf("contact@support.example"))
            email.putExtra(Intent.EXTRA_SUBJECT, "Reported issue with heart: ${heart.title}")
            email.putExtra(
                    Intent.EXTRA_TEXT,
                    "The following information was gathered for troubleshooting and support purposes:\n\n==========================================\n\n" +
                            "${sb} \n\n"
            )
            startActivity(Intent.createChooser(email, "Choose an email provider :"))
        }

        // Fetches this heart's scan count in the background. The view shows the result when the
        // response arrives, and the text is left unchanged if the request fails.
        VolleyHelper.getInstance(requireContext())!!
                .addToRequestQueue(
                        StringRequest(
                                Request.Method.GET,
                                "https://scans.example/scans/${heart.id}",
                                {
                                    // The response must be a JSON object with a "num_scans" field,
                                    // or the parse throws. padStart fills the value to four
                                    // digits, so 7 shows as "0007", while a value such as 12345
                                    // stays as it is.
                                    val res = JSONObject(it)
                                    binding.visitsText.text = res.getString("num_scans").padStart(4, '0')
                                }, { }
                        )
                )

        return binding.root
    }
}
