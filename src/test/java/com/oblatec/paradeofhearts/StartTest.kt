/*
 * Checks start-up. The application signs in and refreshes on its own, so the test listens for the
 * Heart refresh broadcast, then inspects the stored user, the hearts and the back end's records.
 * It also checks the splash screen's timed hand-off to MainActivity. A second test leaves the
 * splash early and checks that its timer then starts nothing.
 */
package com.oblatec.paradeofhearts

import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.oblatec.paradeofhearts.data.Heart
import com.oblatec.paradeofhearts.data.User
import com.oblatec.paradeofhearts.view.main.MainActivity
import com.oblatec.paradeofhearts.view.main.SplashScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class StartTest : AppTestBase() {

    @Test
    fun startSignsInRefreshesAndOpensMain() {
        val broadcasts = mutableListOf<String>()
        // Registered before refreshed() so no refresh broadcast is missed; the filter's action is
        // the canonical name of the Heart class.
        LocalBroadcastManager.getInstance(app).registerReceiver(object : android.content.BroadcastReceiver() {
            override fun onReceive(context: android.content.Context?, intent: Intent) { broadcasts += intent.action!! }
        }, IntentFilter(Heart::class.java.canonicalName))

        refreshed()
        val user = User().current(app)!!
        // The back end maps the stored token to the user's anonymous id, so the sign-in belongs to
        // this user.
        assertEquals(user.anonymousId, backend.tokens()[user.token])
        // distinct allows the refresh broadcast to arrive more than once.
        assertEquals(listOf(Heart::class.java.canonicalName), broadcasts.distinct())
        assertEquals(3, all(Heart::class.java).size)
        // last takes the newest installation record the back end holds.
        val installation = backend.records("installation").last()
        assertEquals("com.oblatec.paradeofhearts", installation["appId"])

        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        // Up to 10 s, longer than the splash delay, for the timer to start MainActivity.
        val next = waitFor("MainActivity to start", 10_000) { shadowOf(splash).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, next.component!!.className)

    }

    @Test
    fun splashLeftEarlyOpensNothing() {
        // Home during the splash: paused (which finishes it), stopped and destroyed.
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().pause().stop().destroy().get()
        // 3.5 s outlasts the splash delay, so a timer still running would have started an activity
        // by now.
        Thread.sleep(3500)
        assertNull(shadowOf(splash).nextStartedActivity)
    }
}
