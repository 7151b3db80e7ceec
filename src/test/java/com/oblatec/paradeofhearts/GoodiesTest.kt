/*
 * Tests the rewards screen reached from the footer after two hearts are scanned. The first test
 * checks the offer cells and their directions intent, then opens each reward from the grid and
 * shares it from its dialog. The second shows both reward dialogs, re-creates the activity and
 * checks that each dialog comes back with its URL.
 */
package com.oblatec.paradeofhearts

import android.content.Intent
import android.widget.Button
import androidx.fragment.app.DialogFragment
import com.oblatec.paradeofhearts.common.ui.ImageDialog
import com.oblatec.paradeofhearts.common.ui.VideoDialog
import com.oblatec.paradeofhearts.data.UserScan
import com.oblatec.paradeofhearts.databinding.OfferCellBinding
import com.oblatec.paradeofhearts.databinding.RewardsFragmentBinding
import com.oblatec.paradeofhearts.view.main.MainActivity
import com.oblatec.paradeofhearts.view.rewards.RewardsFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class GoodiesTest : AppTestBase() {

    @Test
    fun goodiesShowRewardsAndOffersOfScannedHearts() {
        // The reward dialogs share through FileProvider, so paths cached by an earlier test must
        // be dropped first.
        forgetFileProviderPaths()
        val main = mainActivity()
        // Scans of hearts 1 and 3, with callbacks that do nothing.
        UserScan().scanNew(main, heart(1)) {}
        UserScan().scanNew(main, heart(3)) {}
        main.findViewById<android.view.View>(R.id.footer_rewards_btn).performClick()
        idle()
        val view = RewardsFragmentBinding.bind((main.content() as RewardsFragment).requireView())
        // Drains the intents started so far; the condition consumes one per pass, so a later read
        // returns the intent the next click starts.
        while (shadowOf(app).nextStartedActivity != null) Unit

        // Each offer's title and text in its own cell.
        val offers = (0 until view.offerActives.childCount).map { OfferCellBinding.bind(view.offerActives.getChildAt(it)) }
        assertEquals(listOf("Crossroads Coffee" to "Free cookie with any drink.", "Freight House Books" to "10% off one book.",
            "Westport Diner" to "Free fries with a burger."), offers.map { it.businessText.text.toString() to it.offerText.text.toString() })
        // The third offer's directions button starts a navigation intent with its coordinates.
        offers[2].directionsBtn.performClick()
        assertEquals("google.navigation:q=39.053,-94.5915", shadowOf(app).nextStartedActivity.dataString)

        // The image reward of heart 1 and the video reward of heart 3, each shared from its dialog.
        val grid = view.rewardsGridView
        // The grid needs a layout pass before it has child views.
        layOut(view.root)
        assertEquals(2, grid.childCount)
        // Grid position 0 holds the image reward and position 1 the video reward, so each index is
        // paired with its dialog tag and MIME type.
        listOf("ImageShareDialog" to "image/png", "VideoShareDialog" to "video/mp4").forEachIndexed { i, (tag, type) ->
            grid.performItemClick(grid.getChildAt(i), i, i.toLong())
            idle()
            val dialog = main.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
            dialog.requireView().findViewById<Button>(R.id.share_btn).performClick()
            val share = waitFor("the $tag share") { shadowOf(app).nextStartedActivity }.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(type, share.type)
            // Dismissed so that the next loop pass finds only its own dialog.
            dialog.dismiss()
        }
    }

    @Test
    fun rewardDialogsComeBackAfterRotation() {
        mainActivity()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val video = "https://api.backend.example/files/video1.mp4"
        val image = "https://api.backend.example/files/reward1.png"
        // Each dialog gets its URL in the constructor; the asserts below pass only if that URL is
        // kept across re-creation.
        VideoDialog(video).show(controller.get().supportFragmentManager, "VideoShareDialog")
        ImageDialog(image).show(controller.get().supportFragmentManager, "ImageShareDialog")
        idle()
        // recreate destroys the activity and builds a new one from its saved state.
        val again = controller.recreate().get().supportFragmentManager
        idle()
        assertEquals(video, (again.findFragmentByTag("VideoShareDialog") as VideoDialog).videoString)
        assertEquals(image, (again.findFragmentByTag("ImageShareDialog") as ImageDialog).imageUrl)
    }
}
