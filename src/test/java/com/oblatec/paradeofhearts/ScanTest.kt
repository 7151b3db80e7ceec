/*
 * Exercises scanning a heart's QR code, feeding decoded codes straight into the callback the
 * scanner view holds, without a camera. A code for another heart is ignored. The matching code
 * records a scan and a check-in, both locally and on the back end, and starts a sheet with the win
 * screen and its offers. That sheet is then checked across a refresh that replaces the stored
 * heart, and across a recreate.
 */
package com.oblatec.paradeofhearts

import androidx.core.os.bundleOf
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.oblatec.paradeofhearts.common.ui.SheetActivity
import com.oblatec.paradeofhearts.data.Heart
import com.oblatec.paradeofhearts.data.UserScan
import com.oblatec.paradeofhearts.networking.Api
import io.realm.Realm
import com.oblatec.paradeofhearts.databinding.HeartDetailFragmentBinding
import com.oblatec.paradeofhearts.databinding.ScanFragmentBinding
import com.oblatec.paradeofhearts.databinding.ScanWinFragmentBinding
import com.oblatec.paradeofhearts.view.hearts.gallery.GalleryFragment
import com.oblatec.paradeofhearts.view.hearts.scan.ScanFragment
import com.oblatec.paradeofhearts.view.hearts.scan.ScanWinFragment
import com.oblatec.paradeofhearts.view.rewards.HeartDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class ScanTest : AppTestBase() {

    @Test
    fun matchingCodeRecordsTheScanAndShowsTheOffers() {
        val main = mainActivity()
        val id = heart(3).id
        // The detail fragment receives the heart by its id, under the Heart_To_Detail key.
        main.loadFragment(HeartDetailFragment().apply { arguments = bundleOf("Heart_To_Detail" to id) })
        idle()
        HeartDetailFragmentBinding.bind(main.content()!!.requireView()).scanBtn.performClick()
        idle()
        val scanner = ScanFragmentBinding.bind((main.content() as ScanFragment).requireView()).barcodeScanner
        // The callback the fragment registered for decoded codes.
        val callback = BarcodeView::class.java.getDeclaredField("callback")
            .apply { isAccessible = true }.get(scanner.barcodeView) as BarcodeCallback
        // Wraps the text as a QR result with no raw bytes and no result points, the shape a decode
        // callback receives.
        fun scan(text: String) = callback.barcodeResult(BarcodeResult(Result(text, null, null, BarcodeFormat.QR_CODE), null))
        // Drains activities started earlier, so the null checks below see only what the scans
        // start; the loop body is empty because nextStartedActivity removes what it returns.
        while (shadowOf(app).nextStartedActivity != null) Unit

        // A code naming a different heart starts nothing.
        scan("https://scanner.example/app/?heartId=${heart(1).id}")
        assertNull(shadowOf(app).nextStartedActivity)
        scan("https://scanner.example/app/?heartId=$id")

        // The sheet intent is taken here, before the repeat scan, so it cannot be mistaken for a
        // second one.
        val sheet = shadowOf(app).nextStartedActivity
        // The same code still in front of the camera once the sheet is closed is not taken again.
        scan("https://scanner.example/app/?heartId=$id")
        assertNull(shadowOf(app).nextStartedActivity)
        // The sheet gets the fragment class to show and the heart id as string extras.
        assertEquals(listOf(SheetActivity::class.java.name, ScanWinFragment::class.java.name, id),
            listOf(sheet.component!!.className, sheet.getStringExtra("class"), sheet.getStringExtra("heartId")))
        // A single UserScan exists: neither the ignored code nor the repeated code stored one.
        assertEquals(listOf(id), all(UserScan::class.java).map { it.heartId })
        // Local and server records are matched on localId, which both carry.
        waitFor("the scan on the server") { backend.records("user_scan").any { it["localId"] == all(UserScan::class.java)[0].localId } }
        // A matching scan also checks the user in; isFavorite is the check-in flag, which is sent
        // to the server as is_favorite.
        val checkIn = heart(3).getUserHeart(app)
        assertTrue(checkIn.isFavorite)
        waitFor("the check-in on the server") {
            backend.records("user_heart").any { it["localId"] == checkIn.localId && it["is_favorite"] == true }
        }

        val controller = Robolectric.buildActivity(SheetActivity::class.java, sheet).setup()
        val win = controller.get()
        idle()
        val winView = ScanWinFragmentBinding.bind(win.supportFragmentManager.findFragmentById(R.id.flContent)!!.requireView())
        // One active offer row, whose texts include the place and the offer.
        assertEquals(1, winView.offerActives.childCount)
        assertTrue(texts(winView.offerActives).containsAll(listOf("Westport Diner", "Free fries with a burger.")))
        // A refresh that replaces the stored heart: the sheet finds the new one by the heart's id.
        val winFragment = win.supportFragmentManager.findFragmentById(R.id.flContent) as ScanWinFragment
        // Deleting the heart invalidates the object the fragment holds; the fetch that follows
        // stores a new object with the same id.
        Realm.getDefaultInstance().executeTransaction { it.where(Heart::class.java).equalTo("id", id).findAll().deleteAllFromRealm() }
        Api().all(app, Heart::class.java, "")
        // isValid turning true shows that the fragment switched to the newly stored object.
        waitFor("the heart to come back") { winFragment.heart.isValid }
        assertEquals(id, winFragment.heart.id)
        // The button moves on to the gallery inside the same sheet.
        winView.myoBtn.performClick()
        idle()
        assertTrue(win.supportFragmentManager.findFragmentById(R.id.flContent) is GalleryFragment)
        // A rotation re-creates the sheet's fragments, which find their heart again by its id.
        controller.recreate()
        idle()
        assertEquals(id, (controller.get().supportFragmentManager.findFragmentById(R.id.flContent) as GalleryFragment).heart.id)
    }
}
