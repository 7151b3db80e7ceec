/*
 * Tests the heart detail screen against its own seed: the default seed plus a copy of its third
 * heart under the id "1". The class setup writes that seed and starts the back end once, and the
 * companion backend property hides AppTestBase's. One test reaches the detail from the hearts list
 * and runs its toggles and links, one loads the detail for the id "1", and one checks that the
 * scan win sheet follows a replaced heart.
 */
package com.oblatec.paradeofhearts

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import backend.Backend
import com.google.gson.JsonParser
import com.oblatec.paradeofhearts.common.ui.SheetActivity
import com.oblatec.paradeofhearts.data.Heart
import com.oblatec.paradeofhearts.data.UserScan
import com.oblatec.paradeofhearts.databinding.HeartDetailFragmentBinding
import com.oblatec.paradeofhearts.networking.Api
import com.oblatec.paradeofhearts.view.hearts.HeartsFragment
import com.oblatec.paradeofhearts.view.hearts.scan.ScanWinFragment
import com.oblatec.paradeofhearts.view.rewards.HeartDetailFragment
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

class HeartDetailTest : AppTestBase() {

    companion object {
        private const val SEED = "target/detail-seed/seed.json"
        /** This class's back end (AppTestBase's would go back to the default seed). */
        val backend: Backend get() = Backend.start(SEED)

        /** The seed plus a copy of heart 3 with the short id "1", which heart 1's id holds too. */
        @JvmStatic
        @BeforeClass
        fun startBackendWithShortHeartId() {
            // The stub files are copied into the files folder next to the new seed.
            File("stubs/backend/files").copyRecursively(File("target/detail-seed/files"), overwrite = true)
            val seed = JsonParser.parseString(File(Backend.DEFAULT_SEED).readText()).asJsonObject
            val hearts = seed.getAsJsonArray("heart")
            // deepCopy keeps the original third heart unchanged when the copy's id is set to "1".
            hearts.add(hearts[2].deepCopy().apply { asJsonObject.addProperty("id", "1") })
            File(SEED).writeText(seed.toString())
            Backend.start(SEED)
        }
    }

    /**
     * Returns the next intent started on the app, through waitFor.
     */
    private fun started(what: String): Intent = waitFor(what) { shadowOf(app).nextStartedActivity }

    @Test
    fun detailShowsTheHeartTogglesAndOpensItsLinks() {
        forgetFileProviderPaths()
        val main = mainActivity()
        UserScan().scanNew(app, heart(1)) {}
        // The count is read only after the scan has reached the server, so the visit text below is
        // compared with a settled number.
        waitFor("the scan on the server") { backend.records("user_scan").any { it["heart_id"] == heart(1).id } }
        val visits = backend.records("user_scan").count { it["heart_id"] == heart(1).id }

        // Hearts list, then a tap on the row of "Heart of Gold".
        main.findViewById<android.view.View>(R.id.footer_hearts_btn).performClick()
        idle()
        val list = (main.content() as HeartsFragment).recyclerView
        layOut(list)
        (0 until list.childCount).map { list.getChildAt(it) }.first { "Heart of Gold" in texts(it) }.performClick()
        idle()
        val detail = main.content() as HeartDetailFragment
        val view = HeartDetailFragmentBinding.bind(detail.requireView())
        while (shadowOf(app).nextStartedActivity != null) Unit // the dashboard's permission request

        // Both buttons are clicked so both lists are in the view tree when its texts are read.
        view.businessBtn.performClick()
        view.attractionsBtn.performClick()
        val shown = texts(view.root)
        listOf("Heart of Gold", "Artist: Ana Rivera", "A golden heart covered in sunflowers.",
            "The arts district, full of galleries.", "Crossroads Coffee", "Freight House Books",
            "City Art Museum", "Union Station", "ADD TO WISHLIST", "CHECK IN")
            .forEach { assertTrue("$it in $shown", it in shown) }
        // The sponsor stack holds two entries for this heart.
        assertEquals(2, view.sponsorStack.childCount)
        // The count is shown as four digits with leading zeros, so one visit reads 0001.
        waitFor("the visit count") { view.visitsText.text == visits.toString().padStart(4, '0') }

        view.wishlistBackground.performClick()
        view.checkinBackground.performClick()
        assertEquals("ADDED TO WISHLIST", view.wishlistText.text)
        assertEquals("CHECKED IN", view.checkinText.text)
        val local = heart(1).getUserHeart(app)
        // The check-in button sets isFavorite on the local user heart, and the wishlist button
        // sets isWishlist.
        assertTrue(local.isWishlist && local.isFavorite)
        // Waits for a user_heart record matching the local row's localId with is_favorite true.
        val sent = waitFor("the check-in on the server") {
            backend.records("user_heart").firstOrNull { it["localId"] == local.localId && it["is_favorite"] == true }
        }
        assertEquals(listOf(heart(1).id, true), listOf(sent["heart_id"], sent["is_wishlist"]))

        view.directionsBtn.performClick()
        // The directions button starts a navigation intent with the heart's coordinates.
        assertEquals("google.navigation:q=39.0911,-94.5826", started("directions").dataString)
        view.videoBtn.performClick()
        started("the video").let {
            assertEquals(listOf(Intent.ACTION_VIEW, "https://api.backend.example/files/video1.mp4", "video/*"),
                listOf(it.action, it.dataString, it.type))
        }
        view.shareBtn.performClick()
        val share = started("the share chooser").getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The shared text begins with the heart's title line and artist line.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Heart: Heart of Gold\nArtist: Ana Rivera"))
        assertEquals("image/png", share.type)
        view.reportBtn.performClick()
        val report = started("the report chooser").getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, report.action)
        assertEquals("Reported issue with heart: Heart of Gold", report.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    @Test
    fun detailOfAShortIdShowsThatHeart() {
        val main = mainActivity()
        // The detail reads the heart's id from its Heart_To_Detail argument.
        main.loadFragment(HeartDetailFragment().apply { arguments = bundleOf("Heart_To_Detail" to "1") })
        idle()
        // The title of the copied heart, not of heart 1, shows that the id "1" is matched exactly.
        assertEquals("Westport Beat", HeartDetailFragmentBinding.bind(main.content()!!.requireView()).titleText.text)
    }

    @Test
    fun winSheetFollowsUpdatesAfterBackFromTheGallery() {
        mainActivity()
        val id = heart(1).id
        // SheetActivity is told by the class extra which fragment to show and by heartId which
        // heart.
        val intent = Intent(app, SheetActivity::class.java).putExtra("class", ScanWinFragment::class.java.canonicalName)
        val win = Robolectric.buildActivity(SheetActivity::class.java, intent.putExtra("heartId", id)).setup().get()
        idle()
        val fragment = win.supportFragmentManager.findFragmentById(R.id.flContent) as ScanWinFragment
        // myo_btn leaves the win sheet for the gallery.
        fragment.requireView().findViewById<View>(R.id.myo_btn).performClick()
        idle()
        // Back returns to the win sheet, which is shown again.
        win.onBackPressed()
        idle()
        // A refresh that replaces the stored heart: the win screen, shown again, finds it by id.
        Realm.getDefaultInstance().executeTransaction { it.where(Heart::class.java).equalTo("id", id).findAll().deleteAllFromRealm() }
        Api().all(app, Heart::class.java, "")
        // The win fragment's heart becomes valid again only if it reloads the heart by its id.
        waitFor("the heart to come back") { fragment.heart.isValid }
    }
}
