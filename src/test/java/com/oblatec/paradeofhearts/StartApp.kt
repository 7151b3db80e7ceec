package com.oblatec.paradeofhearts

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.Backend
import com.oblatec.paradeofhearts.data.Heart
import com.oblatec.paradeofhearts.data.User
import com.oblatec.paradeofhearts.view.main.MainActivity
import com.oblatec.paradeofhearts.view.main.SplashScreen
import io.realm.Realm
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileOutputStream

/**
 * The README's start command: the app as the phone starts it, against the back end stand-in.
 * Run with `build/start.sh [seed file]`; it is left out of the test suite.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    companion object {
        /** Started before the application, which signs in and refreshes from it at once. */
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            Backend.start(System.getProperty("seed"))
        }
    }

    @Test
    fun start() {
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        println("== Splash screen")
        printTexts(splash.window.decorView)

        // SplashScreen opens MainActivity from its timer thread after 3 s.
        val intent = waitFor(10_000) { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }!!
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

        // The start-up sign-in and the data refresh run over the network.
        waitFor(30_000) { User().current(main)!!.token.takeUnless { it.isNullOrEmpty() } }
        waitFor(30_000) { Realm.getDefaultInstance().where(Heart::class.java).findFirst() }
        waitFor(2_000) { null }
        println("== MainActivity")
        printTexts(main.window.decorView)
        // On a first launch that is the onboarding: skip it, as a user would, to the dashboard.
        main.findViewById<View>(R.id.skip_btn)?.let {
            it.performClick()
            waitFor(2_000) { null }
            println("== MainActivity after SKIP")
            printTexts(main.window.decorView)
        }

        val root = main.window.decorView
        if (System.getProperty("robolectric.graphicsMode") == "NATIVE" && root.width > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File("target/start-screen.png")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("== Screen written to ${file.absolutePath}")
        }
        Backend.start(System.getProperty("seed")).stop()
    }

    private fun <T> waitFor(millis: Long, value: () -> T?): T? {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
