/*
 * Shows the stored Heart records either as a RecyclerView list or as pins on a Google map. The
 * records are filtered by the all/wishlist/seen tabs and by the neighborhood and sort choices
 * saved in shared preferences. Tab clicks, the filter overlay, the "poh_update_filters" local
 * broadcast and apiUpdate all lead to updateListing. updateListing rebuilds the Realm query, swaps
 * in a new adapter, sets the empty-state panel and, once a map exists, redraws the pins. The items
 * field is the shared result that primeMarkers and the info-window click handler read, and the
 * fragment's lifecycle callbacks are passed on to the MapView.
 */
package com.oblatec.paradeofhearts.view.hearts

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentTransaction
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.button.MaterialButton
import com.oblatec.paradeofhearts.R
import com.oblatec.paradeofhearts.common.ui.MapWrapperLayout
import com.oblatec.paradeofhearts.common.utilities.Common
import com.oblatec.paradeofhearts.common.utilities.Constant
import com.oblatec.paradeofhearts.data.Heart
import com.oblatec.paradeofhearts.data.UserHeart
import com.oblatec.paradeofhearts.databinding.HeartsFragmentBinding
import com.oblatec.paradeofhearts.view.hearts.filter.HeartFilterFragment
import com.oblatec.paradeofhearts.view.main.HeartBaseFragment
import com.oblatec.paradeofhearts.view.main.MainActivity
import com.oblatec.paradeofhearts.view.rewards.HeartDetailFragment

import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort

class HeartsFragment : HeartBaseFragment() {

    /**
     * Starts as every Heart in Realm, unsorted, and backs the first adapter in onCreateView until
     * updateListing replaces it with the filtered and sorted result.
     */
    var items: RealmResults<Heart> = Realm.getDefaultInstance().where(Heart::class.java).findAll()
    /**
     * Pins currently on the map. primeMarkers removes them all before adding new ones, so repeated
     * refreshes do not stack duplicate pins.
     */
    var markers: MutableList<Marker> = mutableListOf()
    lateinit var menuBtn: ImageButton
    lateinit var allButton: MaterialButton
    lateinit var wishButton: MaterialButton
    lateinit var seenButton: MaterialButton
    /**
     * Which tab is selected. It decides the query restriction in updateListing and the highlighted
     * button in updateButtons.
     */
    var activeFilter = FilterType.all
    /**
     * Whether the list or the map is showing. The menu button toggles it, and updateListing also
     * reads it for the location check.
     */
    var activeType = ListType.list
    private lateinit var adapter: HeartAdapter
    lateinit var mapView: MapView
    /**
     * Stays null until the getMapAsync callback runs, which happens only after the map mode is
     * first opened. updateListing uses this to skip primeMarkers before that.
     */
    private var googleMap: GoogleMap? = null
    lateinit var mapViewWrapper: MapWrapperLayout
    lateinit var recyclerView: RecyclerView
    lateinit var emptyAlert: RelativeLayout
    lateinit var emptyAlerttext: TextView
    lateinit var emptyAlertHeader: TextView
    lateinit var emptyAlertBtn: Button
    /**
     * Set by the marker click listener to the most recently tapped pin.
     */
    private var lastMarker: Marker? = null

    /**
     * The isInitialized guard covers a call that arrives before onCreateView has bound the views.
     * updateListing touches recyclerView and the empty-alert views, and reading an unset lateinit
     * property throws.
     */
    override fun apiUpdate() {
        if (this::recyclerView.isInitialized) {
            updateListing()
        }
    }

    /**
     * Registered in onCreateView and unregistered in onDestroyView, so it only refreshes while the
     * fragment has a view.
     */
    private val mMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            updateListing()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(mMessageReceiver)
    }

    /**
     * Builds a Realm query from the active tab, the saved neighborhood list and the saved sort
     * label, then stores and displays the result. When the result is empty it fills the
     * empty-state panel with text chosen by location state, tab and region filter.
     */
    fun updateListing()
    {
        // requireActivity below would throw once the fragment is detached, so the refresh is
        // dropped instead.
        if (activity == null) {
            return
        }
        var prefs = requireActivity().getSharedPreferences(Constant.HEART_SETTINGS, Context.MODE_PRIVATE)
        // The in() calls add conditions to this query object, so each later restriction combines
        // with the ones before it.
        val items = Realm.getDefaultInstance().where(Heart::class.java)

        if(activeFilter == FilterType.wish)
        {
            items.`in`("id", UserHeart().getAllWishlist())
        }
        else if(activeFilter == FilterType.seen)
        {
            items.`in`("id", UserHeart().getAllSeen())
        }
        // Both the default "-1" and the "" written by the CLEAR FILTERS button mean no
        // neighborhood filter. Any other value is split on commas, so "A,B" becomes ["A","B"] and
        // is matched against neighborhoodStr.
        val selRegion = prefs.getString(Constant.FILTER_REGION, "-1")!!
        if(selRegion != "-1" && selRegion != "")
        {
            items.`in`("neighborhoodStr", selRegion.split(",").toTypedArray())
        }
        // Only the six labels below pick a sort field and direction. Any other stored value falls
        // through to the unsorted findAll.
        val selSort = prefs.getString(Constant.SORT_HEARTS, "Heart Name A-z")
        Log.e("TEST TYPE == ", "${(requireActivity() as MainActivity).isLocationEnabled()} ${activeType == ListType.map}")
        // In map mode with location off, the built query is ignored and replaced by one matching
        // only id "-1". The tab, region and sort choices have no effect in that case. When this
        // comes back empty, the branch at the size check shows the permissions text.
        var sortedData = if(!(requireActivity() as MainActivity).isLocationEnabled() && activeType == ListType.map) {
            Realm.getDefaultInstance().where(Heart::class.java).equalTo("id", "-1").findAll()
        } else if(selSort == "Heart Name A-z") {
            items.findAll().sort("title", Sort.ASCENDING)
        } else if(selSort == "Heart Name Desc") {
            items.findAll().sort("title", Sort.DESCENDING)
        } else if(selSort == "Neighborhood A-z") {
            items.findAll().sort("neighborhoodName", Sort.ASCENDING)
        } else if(selSort == "Neighborhood Desc") {
            items.findAll().sort("neighborhoodName", Sort.DESCENDING)
        } else if(selSort == "Artist First Name A-z") {
            items.findAll().sort("artist", Sort.ASCENDING)
        } else if(selSort == "Artist Desc") {
            items.findAll().sort("artist", Sort.DESCENDING)
        } else{
            items.findAll()
        }
        // Stored so that primeMarkers and the info-window click handler work on the same filtered,
        // sorted set the list shows.
        this.items = sortedData
        // A new adapter is built on every refresh rather than the old one being given new data.
        adapter = HeartAdapter(sortedData)
        recyclerView.adapter = adapter
        // The button is reset to hidden with the clear label on every pass, and only the
        // empty-state branches below make it visible. The click listener in onCreateView decides
        // its action from this label text.
        emptyAlertBtn.visibility = View.GONE
        emptyAlertBtn.text = "CLEAR FILTERS"

        if (this.items.size == 0)
        {
            if(!(requireActivity() as MainActivity).isLocationEnabled() && activeType == ListType.map) {
                emptyAlertHeader.text = "Permissions Required"
                emptyAlerttext.text = "Please open your settings and enable location services for Parade of Hearts."
                emptyAlertBtn.visibility = View.VISIBLE
                emptyAlertBtn.text = "OPEN SETTINGS"
            }
            else{
                // In each tab, the clear-filters button appears only when a neighborhood filter is
                // set. For example, an empty wishlist with no region filter shows the planning
                // hint and no button.
                when (activeFilter) {
                    FilterType.all -> {
                        emptyAlertHeader.text = "Whoops!"
                        if(selRegion != "-1" && selRegion != "")
                        {
                            emptyAlerttext.text = "The neighborhood filters you have selected are not allowing any results to display. Do you want to clear your filter settings?"
                            emptyAlertBtn.visibility = View.VISIBLE
                        }
                        else{
                            emptyAlerttext.text = "There was an error loading the hearts. Please close and reopen the app to try again."
                        }
                    }
                    FilterType.wish -> {
                        if(selRegion != "-1" && selRegion != "")
                        {
                            emptyAlertHeader.text = "The neighborhood filters you have selected are not allowing any results to display."
                            emptyAlerttext.text = "If you are not seeing any hearts that you know you’ve checked in at you may want to clear your filters."
                            emptyAlertBtn.visibility = View.VISIBLE
                        }
                        else{
                            emptyAlertHeader.text = "Plan your heart hunt!"
                            emptyAlerttext.text = "It looks like you don’t have any hearts in your wishlist yet.\nTo add a heart to your wishlist, go to “ALL”, click into a heart and tap the “ADD TO WISHLIST” button at the top of the heart page."
                        }
                    }
                    FilterType.seen -> {
                        if(selRegion != "-1" && selRegion != "")
                        {
                            emptyAlertHeader.text = "The neighborhood filters you have selected are not allowing any results to display."
                            emptyAlerttext.text = "If you are not seeing any hearts that you know you’ve checked in at you may want to clear your filters."
                            emptyAlertBtn.visibility = View.VISIBLE
                        }
                        else{
                            emptyAlertHeader.text = "It’s time to track down hearts!"
                            emptyAlerttext.text = "It looks like you haven’t checked into a heart yet. \nTo check in, scan the QR code located next to the heart with your camera OR tap the “CHECK IN” button at the top of the heart page."
                        }
                    }
                    else -> {

                    }
                }
            }

            // The panel's visibility follows only the result size, whichever message was chosen
            // above.
            emptyAlert.visibility = View.VISIBLE
        }
        else {
            emptyAlert.visibility = View.GONE
        }

        // Pins are redrawn only after the map has been delivered at least once. Before that, the
        // map callback in updateListType draws them itself.
        if(googleMap != null) {
            primeMarkers()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Paired with the unregister in onDestroyView, so each created view registers the receiver
        // exactly once.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(mMessageReceiver, IntentFilter("poh_update_filters"));
        var binding = HeartsFragmentBinding.inflate(layoutInflater)
        allButton = binding.allFilterBtn
        wishButton = binding.wishlistFilterBtn
        seenButton = binding.seenFilterBtn
        menuBtn = binding.topNav.btnMenu
        mapViewWrapper = binding.mapWrapper
        mapView  = binding.mapView
        emptyAlert = binding.emptyAlert
        emptyAlerttext = binding.emptyAlertText
        emptyAlertHeader = binding.emptyAlertHeader
        emptyAlertBtn = binding.emptyAlertBtn
        binding.topNav.confettiBanner.setImageResource(R.drawable.confetti_banner_listing)
        // MapView needs the host's lifecycle forwarded by hand. It is created and resumed here,
        // and the later callbacks are forwarded from onResume, onPause, onLowMemory and onDestroy.
        mapView.onCreate(savedInstanceState)
        mapView.onResume()
        try {
            // A failure here is only printed, and the map code still runs afterwards.
            MapsInitializer.initialize(requireContext())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        recyclerView = binding.recyclerView
        // Shows the unfiltered initial items until the delayed first updateListing replaces the
        // adapter.
        adapter = HeartAdapter(items)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context)

        // The same button does two jobs, told apart by the label updateListing gave it.
        emptyAlertBtn.setOnClickListener {
            if(emptyAlertBtn.text == "CLEAR FILTERS")
            {
                val prefs = requireActivity()
                    .getSharedPreferences(Constant.HEART_SETTINGS, Context.MODE_PRIVATE)
                val editor = prefs.edit()
                // The empty string counts as no neighborhood filter. commit() writes
                // synchronously, so the updateListing reached through updateButtons already reads
                // the cleared value.
                editor.putString(Constant.FILTER_REGION, "")
                editor.commit()
                updateButtons()
            }
            else{
                // Opens the general system settings screen, not a page for this app.
                startActivity(Intent(android.provider.Settings.ACTION_SETTINGS))
            }
        }

        allButton.setOnClickListener {
            activeFilter = FilterType.all
            updateButtons()
        }

        wishButton.setOnClickListener {
            activeFilter = FilterType.wish
            updateButtons()
        }

        seenButton.setOnClickListener {
            activeFilter = FilterType.seen
            updateButtons()
        }

        // Switching modes also requeries, because updateListType ends by calling updateButtons.
        menuBtn.setOnClickListener {
            if (activeType == ListType.list) {
                activeType = ListType.map
            } else {
                activeType = ListType.list
            }
            updateListType()
        }

        // The overlay's completion callback reruns updateListing so that new filter choices take
        // effect.
        binding.topNav.btnFilter.setOnClickListener {
            (activity as MainActivity).showOverlay(HeartFilterFragment::class.java) {
                updateListing()
            }
        }

        // The no-argument Handler posts to the looper of the calling thread, the main thread here.
        // After 100 ms it runs the first render. Since updateListType also calls updateButtons,
        // updateListing runs twice on this pass.
        Handler().postDelayed(
            {
                updateButtons()
                updateListType()
            },
            100
        )

        return binding.root

    }

    /**
     * Resets all three tab buttons to the appMercury background, then marks the active one white.
     * It always finishes with updateListing, so every tab change requeries.
     */
    fun updateButtons() {
        allButton.setBackgroundResource(R.color.appMercury)
        wishButton.setBackgroundResource(R.color.appMercury)
        seenButton.setBackgroundResource(R.color.appMercury)
        when (activeFilter) {
            FilterType.all -> {
                allButton.setBackgroundResource(R.color.white)
            }
            FilterType.wish -> {
                wishButton.setBackgroundResource(R.color.white)
            }
            FilterType.seen -> {
                seenButton.setBackgroundResource(R.color.white)
            }
            else -> {

            }
        }
        updateListing()
    }

    /**
     * Shows either the list or the map wrapper and sets the menu icon to the other mode. Each time
     * map mode is entered, getMapAsync is requested again, so the map setup and listeners below
     * are applied again.
     */
    fun updateListType() {
        if (activeType == ListType.list) {
            menuBtn.setImageResource(R.drawable.icon_metro_map)
            recyclerView.visibility = View.VISIBLE
            mapViewWrapper.visibility = View.GONE
        }
        else{
            menuBtn.setImageResource(R.drawable.icon_heart_list)
            recyclerView.visibility = View.GONE
            mapViewWrapper.visibility = View.VISIBLE

            // Loads the map
            mapView.getMapAsync { mMap ->
                googleMap = mMap
                // Inside the async callback the map is stored in googleMap, which turns on marker
                // redraws from updateListing.
                mMap.mapType = GoogleMap.MAP_TYPE_NORMAL

                try {
                    // This throws SecurityException without location permission, which the last
                    // catch turns into a toast. Nothing after it in the try block then runs, so no
                    // pins or listeners are set up on that pass.
                    mMap.isMyLocationEnabled = true

                    primeMarkers()

                    mMap.setOnMarkerClickListener { marker ->
                         lastMarker = marker
                         // Returning false keeps the map's default tap behaviour, which centers
                         // the pin and opens its info window.
                         false
                    }
                    // Setting an info window adapter allows us to change both the contents and look of the
                    // info window.
                    mMap.setInfoWindowAdapter(MapInfoWindow(requireContext()))
                    googleMap!!.setMapStyle(
                        context?.let { MapStyleOptions.loadRawResourceStyle(it, R.raw.style_json) })
                    // The marker snippet holds the heart id. The handler scans items for the first
                    // heart whose id matches it, ignoring case, and opens HeartDetailFragment for
                    // it with the id passed under "Heart_To_Detail".
                    googleMap!!.setOnInfoWindowClickListener { marker ->
                        for(heart in items.iterator())
                        {
                            if(marker.snippet.equals(heart.id, true))
                            {

                                var bundle = Bundle().apply {
                                    putString("Heart_To_Detail", heart.id)
                                }

                                val fragment = HeartDetailFragment()
                                fragment.arguments = bundle
                                val transaction = view?.context
                                    ?.let { (it as AppCompatActivity).supportFragmentManager.beginTransaction() }
                                // The transaction comes from the view's context cast to
                                // AppCompatActivity, and the !! throws if the fragment no longer
                                // has a view.
                                transaction!!.replace(R.id.flContent, fragment)
                                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                                transaction.addToBackStack(null)
                                transaction.commit()
                                break
                            }
                        }

                    }

                } catch (e: OutOfMemoryError) {
                    // Out-of-memory during map setup is caught so that the user sees a toast
                    // instead of a crash.
                    Log.e("TAG", "Out of Memory Error Caught on map load")
                    Toast.makeText(
                        context, "Your phone ran out of memory while running the map. " +
                                "It might be too old to use the map feature", Toast.LENGTH_LONG
                    ).show()
                } catch (e: NullPointerException) {
                    Toast.makeText(
                        context,
                        "Please Check Your Internet Connection",
                        Toast.LENGTH_SHORT
                    ).show()
                } catch (e: SecurityException) {
                    Toast.makeText(
                        context,
                        "Please Check Your Location Preferences",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }

        updateButtons()

    }

    /**
     * Replaces all pins with one per item that has coordinates, then moves the camera to fit them.
     * It must run only after googleMap is set, because every addMarker goes through googleMap!!.
     */
    fun primeMarkers() {
            for (marker in markers)
                marker.remove()
            markers = mutableListOf<Marker>()

            val builder = LatLngBounds.Builder()
            for (item in items.iterator()) {
                // Pin colour is chosen by priority: a favourite gets the visited pin even if it is
                // also wishlisted, a wishlisted heart gets the wishlist pin, and anything else
                // keeps the default.
                var markerIcon = R.drawable.icon_map_pin_default
                if(item.getUserHeart(requireContext()) != null)
                {
                    val uh = item.getUserHeart(requireContext())!!
                    if(uh.isFavorite)
                    {
                        markerIcon = R.drawable.icon_map_pin_visited
                    }
                    else if(uh.isWishlist)
                    {
                        markerIcon = R.drawable.icon_map_pin_wishlist
                    }
                }
                // Hearts without coordinates get no pin
                if(item.latitude == 0.0 || item.longitude == 0.0)
                {
                    continue
                }
                // The snippet carries the id that the info-window click handler matches against
                // items. The tag holds the same id.
                val marker = googleMap!!.addMarker(
                    MarkerOptions().position(item.latLng!!)
                        .icon(
                            Common.bitmapDescriptorFromVector(
                                activity as Context, markerIcon
                            )
                        ).snippet(item.id))!!
                marker.setTag(item.id);
                markers.add(marker)

                // Only pins actually added enter the bounds, so skipped hearts do not affect the
                // camera.
                builder.include(marker.position)
            }

            // LatLngBounds.Builder.build throws when nothing was included, so it is only called
            // with two or more pins, fitted with 200 px padding. Any failure leaves the camera
            // where it was, and with zero pins the camera is not moved at all.
            if (markers.size > 1) {
                val bounds = builder.build()
                try {
                    val cu = CameraUpdateFactory.newLatLngBounds(bounds, 200)
                    googleMap!!.moveCamera(cu)
                } catch (_ex: java.lang.Exception)
                {

                }
            }
            else if(markers.size == 1)
            {
                try {
                    // A single pin cannot form a bounds box, so the camera centers on it at zoom
                    // level 12 instead.
                    val cu = CameraUpdateFactory.newLatLngZoom(markers[0].position, 12.0F)
                    googleMap!!.moveCamera(cu)
                } catch (_ex: java.lang.Exception)
                {

                }
            }

    }

    override fun onDestroy() {
        // mapView is only assigned in onCreateView, so this and the other lifecycle forwards check
        // it first to avoid an uninitialized lateinit access.
        if (this::mapView.isInitialized) {
            mapView.onDestroy()
        }
        super.onDestroy()
    }

    override fun onResume() {
        if (this::mapView.isInitialized) {
            mapView.onResume()
        }
        super.onResume()
    }

    override fun onPause() {
        if (this::mapView.isInitialized) {
            mapView.onPause()
        }
        super.onPause()
    }

    override fun onLowMemory() {
        if (this::mapView.isInitialized) {
            mapView.onLowMemory()
        }
        super.onLowMemory()
    }

}
