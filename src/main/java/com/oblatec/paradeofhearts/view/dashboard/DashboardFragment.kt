/*
 * Builds the dashboard screen. It fills a weather label from the first Weather object stored in
 * Realm and wires each button to one of three actions: an overlay shown through MainActivity, an
 * external web page or a video player. It also asks for storage, camera and location permissions.
 * All of this runs from onCreateView, so the weather text and the permission check repeat each
 * time the view is recreated. The overlay buttons cast the host activity to MainActivity, so this
 * fragment must be hosted there.
 */
package com.oblatec.paradeofhearts.view.dashboard

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.oblatec.paradeofhearts.common.utilities.openUrl
import com.oblatec.paradeofhearts.data.Heart
import com.oblatec.paradeofhearts.data.Weather
import com.oblatec.paradeofhearts.databinding.DashboardFragmentBinding
import com.oblatec.paradeofhearts.view.hearts.gallery.GalleryFragment
import com.oblatec.paradeofhearts.view.main.MainActivity
import com.oblatec.paradeofhearts.view.message.MessageFragment
import com.oblatec.paradeofhearts.view.sponsors.SponsorFragment
import io.realm.Realm

class DashboardFragment : Fragment() {

    /**
     * Holds the binding's weather text view so getWeather can write to it; it stays null until the
     * first view is created.
     */
    var weatherLabel: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DashboardFragmentBinding.inflate(layoutInflater)

        weatherLabel = binding.weatherTxt
        // Must come after weatherLabel is assigned; otherwise the safe calls in getWeather find
        // null and leave the label untouched.
        getWeather()

        // Opens MessageFragment as an overlay in MainActivity with an empty trailing lambda.
        binding.btnFilter.setOnClickListener {
            (activity as MainActivity).showOverlay(MessageFragment::class.java) { }
        }

        binding.sponsorBtn.setOnClickListener {
            (requireActivity() as MainActivity).showOverlay(SponsorFragment::class.java) { }
        }

        binding.websiteBtn.setOnClickListener {
            // openUrl is an extension on Context; every link button here goes through it with a
            // fixed address.
            requireContext().openUrl("https://festival.example/")
        }

        binding.twitterBtn.setOnClickListener {
            requireContext().openUrl("https://twitter.com/ExampleFestival")
        }

        binding.instagramBtn.setOnClickListener {
            requireContext().openUrl("https://www.instagram.com/examplefestival/")
        }

        binding.facebookBtn.setOnClickListener {
            requireContext().openUrl("https://www.facebook.com/ExampleFestival")
        }

        binding.createBtn.setOnClickListener {
            // Opens its own Realm instance for the lookup and closes it once the click is handled.
            val realm = Realm.getDefaultInstance()
            // Takes the first Heart stored, with no sort or filter; if none is stored, the click
            // does nothing.
            val currentHeart =
                realm.where(Heart::class.java)
                    .findFirst()
            // Only the id is passed to the overlay, and it is read before realm.close(), after
            // which the managed Heart can no longer be read.
            if (currentHeart != null) {
                (activity as MainActivity).showOverlay(GalleryFragment::class.java, currentHeart.id) {}
            }
            realm.close()
        }

        binding.merchBtn.setOnClickListener {
            requireContext().openUrl("https://festival.example/shop/")
        }

        binding.donateBtn.setOnClickListener {
            requireContext().openUrl("https://festival.example/donate/")
        }

        binding.logoBcbs.setOnClickListener {
            requireContext().openUrl("https://sponsor-one.example/")
        }

        binding.logoJedunn.setOnClickListener {
            requireContext().openUrl("https://sponsor-two.example/")
        }

        binding.logoNbkc.setOnClickListener {
            requireContext().openUrl("https://sponsor-three.example/")
        }

        binding.videoBtn.setOnClickListener {
            // Hands the clip to an app that handles video MIME types; if no app matches,
            // startActivity throws ActivityNotFoundException.
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(
                Uri.parse("https://media.example/festival/home_video.mp4"),
                "video/*"
            )
            startActivity(intent)
        }
        // Runs the permission check on every view creation, so a missing permission is asked for
        // again each time the dashboard view is built.
        checkPermissions()

        return binding.root
    }

    private fun getWeather() {

        // Cleared first, so the label stays empty when no Weather object is stored.
        weatherLabel?.text = ""
        val realm = Realm.getDefaultInstance()
        val weather = realm.where(Weather::class.java).findFirst()
        // Rounds the temperature to the nearest whole number, so 71.6 becomes "72°".
        weather?.let {
            //Update weather label
            weatherLabel?.text = "${it.temperature?.let { temperature -> Math.round(temperature) }}°"
        }
        // The Weather object is read before closing; the label keeps only the built string.
        realm.close()
    }

    /**
     * If any of the four permissions is missing, all four are requested together with request code
     * CAMERA_PERMISSIONS_REQUEST. The result arrives in the activity's permission callback.
     */
    private fun checkPermissions() {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // If the rationale check is true for any of the storage or camera permissions, a
            // dialog explains the need first. All four permissions are requested only after OK is
            // tapped, and dismissing the dialog requests nothing. Location is not part of this
            // rationale check.
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(),
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) ||
                ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) ||
                ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(),
                    Manifest.permission.CAMERA
                )
            ) {
                AlertDialog.Builder(requireActivity())
                    .setTitle("Settings update required.")
                    .setMessage("You’ll need to grant Example Festival access to your camera to use this feature.")
                    .setPositiveButton(
                        android.R.string.ok
                    ) { dialog, which ->

                        ActivityCompat.requestPermissions(
                            requireActivity(),
                            arrayOf(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.ACCESS_FINE_LOCATION
                            ),
                            MainActivity.CAMERA_PERMISSIONS_REQUEST
                        )
                    }
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show()
            } else {
                // With no rationale to show, the request goes straight to the system permission
                // dialog.
                ActivityCompat.requestPermissions(
                    requireActivity(),
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ),
                    MainActivity.CAMERA_PERMISSIONS_REQUEST
                )
            }
        }
    }
}
