/*
 * Tests the hearts list reached from the footer, its filter sheet, the map and Offer's coordinate
 * check. HeartsTestBase holds the shared helpers: openHearts opens the list once neighborhood
 * names are known, titles reads one column of the shown rows, and filter stores settings and sends
 * the broadcast that makes the list rebuild. The tests change state through the list's tab
 * buttons, user-heart toggles and filter, then compare the titles shown and the empty-state header
 * and button.
 */
package com.oblatec.paradeofhearts

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.maps.GoogleMap
import com.oblatec.paradeofhearts.common.ui.SheetActivity
import com.oblatec.paradeofhearts.common.utilities.Common
import com.oblatec.paradeofhearts.data.Heart
import com.oblatec.paradeofhearts.data.Offer
import com.oblatec.paradeofhearts.view.about.FaqDetailFragment
import com.oblatec.paradeofhearts.view.hearts.HeartsFragment
import com.oblatec.paradeofhearts.view.hearts.filter.HeartFilterFragment
import com.oblatec.paradeofhearts.view.main.MainActivity
import com.oblatec.paradeofhearts.view.rewards.HeartDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Helpers for the hearts list, opened with the footer's hearts button. */
abstract class HeartsTestBase : AppTestBase() {

    /**
     * By default a fresh main activity is used; tests that also need the activity pass their own.
     */
    fun openHearts(main: MainActivity = mainActivity()): HeartsFragment {
        // A heart parsed before its neighborhood has no neighborhood name until the next refresh
        // (MainActivity's, on resume).
        waitFor("the hearts' neighborhood names") { all(Heart::class.java).none { it.neighborhoodName.isEmpty() } }
        main.footerMenu.footer_hearts_btn!!.performClick()
        idle()
        // The fragment builds its first listing 100 ms after its view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        return main.content() as HeartsFragment
    }

    /** The texts of one column ([id] of heart_cell) the list shows, top to bottom. */
    fun titles(hearts: HeartsFragment, id: Int = R.id.title_view): List<String> {
        idle()
        val list = hearts.recyclerView
        // A list that is not visible counts as empty, as in the empty states.
        if (list.visibility != View.VISIBLE) return emptyList()
        layOut(list)
        // One text per laid-out row, in child order.
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id).text.toString() }
    }

    /** Stores the filter settings as the filter sheet does and sends its update broadcast. */
    fun filter(sort: String? = null, region: String? = null) {
        // The file name and keys must match those the list reads its sort and region from.
        val prefs = app.getSharedPreferences("HEART_SETTINGS_PRD", Context.MODE_PRIVATE).edit()
        // A null argument leaves that stored value as it was; an empty region is stored as an
        // empty string.
        sort?.let { prefs.putString("SORT_HEARTS", it) }
        region?.let { prefs.putString("FILTER_REGION", it) }
        // commit returns after the write, so the values are stored before the broadcast is sent.
        prefs.commit()
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("poh_update_filters"))
        idle()
    }
}

class HeartsTest : HeartsTestBase() {

    /**
     * Every title, in the default title order.
     */
    private val all = listOf("Heart of Gold", "Rail Yard Heart", "Westport Beat")

    @Test
    fun heartsListFiltersByWishlistAndSeenAndClearsFilters() {
        val hearts = openHearts()
        assertEquals(all, titles(hearts))

        // With nothing wishlisted, the wishlist tab is empty and its alert has no button.
        hearts.wishButton.performClick()
        assertEquals(emptyList<String>(), titles(hearts))
        assertEquals("Plan your heart hunt!", hearts.emptyAlertHeader.text)
        assertEquals(View.GONE, hearts.emptyAlertBtn.visibility)

        heart(2).getUserHeart(app).toggleWishlist(app, null)
        // The seen tab then lists heart 3, so a favorite counts as seen.
        heart(3).getUserHeart(app).toggleFavorite(app, null)
        hearts.wishButton.performClick()
        assertEquals(listOf("Rail Yard Heart"), titles(hearts))
        assertEquals(View.GONE, hearts.emptyAlert.visibility)
        hearts.seenButton.performClick()
        assertEquals(listOf("Westport Beat"), titles(hearts))

        // A neighborhood filter that hides the wishlisted heart offers CLEAR FILTERS.
        filter(region = "neighborhood02")
        hearts.wishButton.performClick()
        assertEquals(emptyList<String>(), titles(hearts))
        assertEquals(View.VISIBLE, hearts.emptyAlert.visibility)
        assertEquals("The neighborhood filters you have selected are not allowing any results to display.",
            hearts.emptyAlertHeader.text)
        assertEquals("CLEAR FILTERS", hearts.emptyAlertBtn.text)
        // Clearing the filters brings the wishlisted heart back while the wishlist tab stays on.
        hearts.emptyAlertBtn.performClick()
        assertEquals(listOf("Rail Yard Heart"), titles(hearts))
        hearts.allButton.performClick()
        assertEquals(all, titles(hearts))
    }

    @Test
    fun filterSheetSortsAndFiltersTheHeartsList() {
        val main = mainActivity()
        val hearts = openHearts(main)
        hearts.requireView().findViewById<ImageButton>(R.id.btn_filter).performClick()
        // The filter button starts a SheetActivity, which is built from the started intent.
        var sheet = Robolectric.buildActivity(SheetActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        idle()
        var filter = sheet.supportFragmentManager.findFragmentById(R.id.flContent) as HeartFilterFragment
        var spinner = filter.requireView().findViewById<Spinner>(R.id.heart_spinner)
        assertEquals("Heart Name A-z", spinner.selectedItem)
        // Position 1 is Heart Name Desc, as the sheet shows when opened again.
        spinner.setSelection(1)
        idle()
        assertEquals(listOf("Crossroads", "Westport"), checkboxes(filter).keys.toList())
        // Ticks the first row, Crossroads.
        clickRow(filter, 0)
        assertEquals(mapOf("Crossroads" to true, "Westport" to false), checkboxes(filter))
        filter.requireView().findViewById<View>(R.id.apply_btn).performClick()
        idle()
        assertTrue(sheet.isFinishing)
        // Apply keeps only Crossroads hearts, sorted by title descending.
        assertEquals(listOf("Rail Yard Heart", "Heart of Gold"), titles(hearts))

        // Opened again, the sheet shows the saved choice; clear resets it, close leaves.
        hearts.requireView().findViewById<ImageButton>(R.id.btn_filter).performClick()
        sheet = Robolectric.buildActivity(SheetActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        idle()
        filter = sheet.supportFragmentManager.findFragmentById(R.id.flContent) as HeartFilterFragment
        spinner = filter.requireView().findViewById(R.id.heart_spinner)
        assertEquals("Heart Name Desc", spinner.selectedItem)
        assertEquals(mapOf("Crossroads" to true, "Westport" to false), checkboxes(filter))
        // Clear resets the spinner and every checkbox but leaves the sheet open.
        filter.requireView().findViewById<View>(R.id.clear_btn).performClick()
        idle()
        spinner = filter.requireView().findViewById(R.id.heart_spinner)
        assertEquals("Heart Name A-z", spinner.selectedItem)
        assertEquals(mapOf("Crossroads" to false, "Westport" to false), checkboxes(filter))

        // Parking FAQ opens in the sheet.
        filter.requireView().findViewById<View>(R.id.parking_btn).performClick()
        idle()
        val faq = sheet.supportFragmentManager.findFragmentById(R.id.flContent)
        assertTrue(faq is FaqDetailFragment)
        assertTrue(texts(faq!!.requireView()).contains("Where can I park?"))
        sheet.onBackPressed()
        idle()
        // After back, the filter fragment is found again in flContent.
        filter = sheet.supportFragmentManager.findFragmentById(R.id.flContent) as HeartFilterFragment
        filter.requireView().findViewById<View>(R.id.close_btn).performClick()
        idle()
        assertTrue(sheet.isFinishing)
    }

    /**
     * Maps each row's title to whether its checkbox drawable is the filled one; associate keeps
     * row order, so the keys come out top to bottom.
     */
    private fun checkboxes(filter: HeartFilterFragment): Map<String, Boolean> {
        val list = filter.recyclerView
        layOut(list)
        return (0 until list.childCount).associate { i ->
            val row = list.getChildAt(i)
            val box = row.findViewById<ImageView>(R.id.selected_checkbox)
            row.findViewById<TextView>(R.id.title_view).text.toString() to
                (shadowOf(box.drawable).createdFromResId == R.drawable.icon_checkbox_filled)
        }
    }

    private fun clickRow(filter: HeartFilterFragment, index: Int) {
        // The recycler view needs a layout pass before getChildAt finds the row.
        layOut(filter.recyclerView)
        filter.recyclerView.getChildAt(index).performClick()
    }

    @Test
    fun mapShowsPinsByStateAndOpensTheDetail() {
        val main = mainActivity()
        val hearts = openHearts(main)

        // Without a location permission the map asks for it.
        hearts.menuBtn.performClick()
        idle()
        assertEquals("Permissions Required", hearts.emptyAlertHeader.text)
        assertEquals("OPEN SETTINGS", hearts.emptyAlertBtn.text)
        hearts.emptyAlertBtn.performClick()
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(main).nextStartedActivity.action)

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        heart(2).getUserHeart(app).toggleWishlist(app, null)
        heart(3).getUserHeart(app).toggleFavorite(app, null)
        // Back to the list, then the map again, now with the permission.
        hearts.menuBtn.performClick()
        hearts.menuBtn.performClick()
        idle()
        var map: GoogleMap? = null
        // The callback runs on the looper, so idle must follow before map is read.
        hearts.mapView.getMapAsync { map = it }
        idle()
        val pins = map!!.markers
        // Each pin's snippet holds its heart's id, and the pins come in heart order.
        assertEquals(listOf(heart(1).id, heart(2).id, heart(3).id), pins.map { it.snippet })
        // Default, wishlist and visited pins: each icon is its drawable's, and the three differ.
        val icons = pins.map { it.icon.bitmap }
        // Hearts 1, 2 and 3 are plain, wishlisted and seen, so their pins must match the default,
        // wishlist and visited drawables.
        listOf(R.drawable.icon_map_pin_default, R.drawable.icon_map_pin_wishlist, R.drawable.icon_map_pin_visited)
            .forEachIndexed { i, pin -> assertTrue(icons[i].sameAs(Common.bitmapDescriptorFromVector(main, pin).bitmap)) }
        // Pairwise difference rules out all three checks passing against one shared bitmap.
        assertFalse(icons[0].sameAs(icons[1]) || icons[1].sameAs(icons[2]) || icons[0].sameAs(icons[2]))

        map!!.clickMarker(pins[0])
        idle()
        assertEquals(listOf("Heart of Gold", "Ana Rivera", "Crossroads", "VIEW HEART"), texts(map!!.infoWindowView!!))
        map!!.clickInfoWindow()
        idle()
        val detail = main.content() as HeartDetailFragment
        // The info window opens the detail for the clicked pin's heart.
        assertEquals(heart(1).id, detail.requireArguments().getString("Heart_To_Detail"))
    }

    @Test
    fun filtersAndEmptyStates() {
        val hearts = openHearts()
        // A comma-separated region lists several neighborhoods; these two together keep all three
        // hearts.
        filter(region = "neighborhood01,neighborhood02")
        assertEquals(3, titles(hearts).size)
        filter(region = "neighborhood02")
        assertEquals(listOf("Westport Beat"), titles(hearts))
        // An empty region turns the neighborhood filter off.
        filter(region = "")
        assertEquals(3, titles(hearts).size)

        hearts.seenButton.performClick()
        assertEquals("It’s time to track down hearts!", hearts.emptyAlertHeader.text)
        assertEquals(View.GONE, hearts.emptyAlertBtn.visibility)

        hearts.allButton.performClick()
        // A region that no heart is in shows the Whoops alert, whose button clears the filters.
        filter(region = "neighborhood09")
        assertEquals(emptyList<String>(), titles(hearts))
        assertEquals("Whoops!", hearts.emptyAlertHeader.text)
        assertTrue(hearts.emptyAlerttext.text.startsWith("The neighborhood filters you have selected"))
        hearts.emptyAlertBtn.performClick()
        assertEquals(3, titles(hearts).size)
    }

    @Test
    fun offerLatLngKeepsOnlyCoordinatesInsideTheMapRegion() {
        // Builds an offer with only the given latitude and longitude strings and returns its
        // latLng.
        fun offer(lat: String, lng: String) = Offer("o1", mapOf("title" to "t", "content" to "c",
            "logo_url" to "", "latitude" to lat, "longitude" to lng)).latLng
        // A point inside the region is kept with both values as given.
        val inside = offer("39.0905", "-94.5820")!!
        assertEquals(39.0905, inside.latitude, 0.0)
        assertEquals(-94.5820, inside.longitude, 0.0)
        // Each null case moves one coordinate past a side of the region: latitude too low, then
        // too high, then longitude too far west, then too far east.
        assertNull(offer("36.8", "-94.5820"))
        assertNull(offer("46.0", "-94.5820"))
        assertNull(offer("39.0905", "-102.0"))
        assertNull(offer("39.0905", "-87.5"))
        // Empty strings and a 0, 0 point give no position either.
        assertNull(offer("", ""))
        assertNull(offer("0", "0"))
    }
}
