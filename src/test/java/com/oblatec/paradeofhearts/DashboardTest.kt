/*
 * Robolectric tests of the main screen and its footer. tap clicks a view, idles the looper and
 * returns the next activity started. The dashboard test uses it to check the links and the sheets
 * each button opens; a sheet is SheetActivity with the fragment's canonical name in its class
 * extra. The footer tests walk the four buttons and check which footers FooterMenu keeps after
 * recreation.
 */
package com.oblatec.paradeofhearts

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.oblatec.paradeofhearts.common.ui.FooterMenu
import com.oblatec.paradeofhearts.common.ui.SheetActivity
import com.oblatec.paradeofhearts.data.Heart
import com.oblatec.paradeofhearts.view.about.AboutFragment
import com.oblatec.paradeofhearts.view.dashboard.DashboardFragment
import com.oblatec.paradeofhearts.view.hearts.HeartsFragment
import com.oblatec.paradeofhearts.view.hearts.gallery.GalleryFragment
import com.oblatec.paradeofhearts.view.main.MainActivity
import com.oblatec.paradeofhearts.view.message.MessageFragment
import com.oblatec.paradeofhearts.view.rewards.RewardsFragment
import com.oblatec.paradeofhearts.view.sponsors.SponsorFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class DashboardTest : AppTestBase() {

    /** Taps [id] in the activity and returns the activity it starts. */
    private fun MainActivity.tap(id: Int): Intent? {
        findViewById<View>(id).performClick()
        idle()
        // Null when the tap started no activity; callers that expect one use !!, so the test fails
        // right there.
        return shadowOf(this).nextStartedActivity
    }

    @Test
    fun dashboardShowsWeatherAndOpensLinksAndSheets() {
        val activity = mainActivity()
        assertEquals(DashboardFragment::class.java, activity.content()!!.javaClass)
        assertEquals("42°", activity.findViewById<TextView>(R.id.weather_txt).text.toString())

        val website = activity.tap(R.id.website_btn)!!
        assertEquals(Intent.ACTION_VIEW, website.action)
        assertEquals("https://festival.example/", website.dataString)
        assertEquals("https://www.instagram.com/examplefestival/", activity.tap(R.id.instagram_btn)!!.dataString)

        fun sheet(intent: Intent?, fragment: Class<*>) {
            assertEquals(SheetActivity::class.java.name, intent!!.component!!.className)
            assertEquals(fragment.canonicalName, intent.getStringExtra("class"))
        }
        sheet(activity.tap(R.id.btn_filter), MessageFragment::class.java)
        sheet(activity.tap(R.id.sponsor_btn), SponsorFragment::class.java)
        val create = activity.tap(R.id.create_btn)
        sheet(create, GalleryFragment::class.java)
        assertEquals(all(Heart::class.java).first()!!.id, create!!.getStringExtra("heartId"))
    }

    @Test
    fun footerOpensEachScreenAndHighlightsItsButton() {
        val activity = mainActivity()
        val buttons = listOf(R.id.footer_home_btn, R.id.footer_hearts_btn, R.id.footer_rewards_btn, R.id.footer_about_btn)
            .map { activity.footerMenu.findViewById<ImageButton>(it) }
        val screens = listOf(DashboardFragment::class.java, HeartsFragment::class.java, RewardsFragment::class.java,
            AboutFragment::class.java)
        val active = listOf(R.drawable.footer_home_active, R.drawable.footer_hearts_active,
            R.drawable.footer_rewards_active, R.drawable.footer_about_active)
        val black = app.getColor(R.color.black)
        // Begins with hearts, so the first click really changes the screen; home is checked last,
        // after the test has left it.
        for (i in listOf(1, 2, 3, 0)) {
            buttons[i].performClick()
            idle()
            assertEquals(screens[i], activity.content()!!.javaClass)
            buttons.forEachIndexed { j, button ->
                val color = (button.background as ColorDrawable).color
                // Only the selected button's background differs from black, and only that button
                // shows its active drawable; each other button stays black with a different
                // drawable.
                if (j == i) assertNotEquals(black, color) else assertEquals(black, color)
                assertEquals(j == i, shadowOf(button.drawable).createdFromResId == active[j])
            }
        }
    }

    @Test
    fun footerOfARecreatedActivityIsLetGo() {
        mainActivity()
        // This second activity is the one that is recreated; the earlier mainActivity call only
        // sets the onboarding flag and waits for the data.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val old = controller.get().footerMenu
        val new = controller.recreate().get().footerMenu
        // After recreation FooterMenu.staticFooters must no longer hold the old footer and must
        // hold the new one.
        assertEquals(listOf(false, true), listOf(old, new).map { it in FooterMenu.staticFooters })
    }
}
