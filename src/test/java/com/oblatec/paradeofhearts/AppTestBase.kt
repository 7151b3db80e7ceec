package com.oblatec.paradeofhearts

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import backend.Backend
import com.oblatec.paradeofhearts.data.Faq
import com.oblatec.paradeofhearts.data.Heart
import com.oblatec.paradeofhearts.data.Message
import com.oblatec.paradeofhearts.data.Neighborhood
import com.oblatec.paradeofhearts.data.Offer
import com.oblatec.paradeofhearts.data.Reward
import com.oblatec.paradeofhearts.data.Sponsor
import com.oblatec.paradeofhearts.data.SubmitHeart
import com.oblatec.paradeofhearts.data.Tier
import com.oblatec.paradeofhearts.data.Weather
import com.oblatec.paradeofhearts.view.main.MainActivity
import io.realm.Realm
import io.realm.RealmObject
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app as the phone runs it: the application from the manifest (created by Robolectric before
 * each test), the real activities, the Realm stand-in and the back end stand-in on this machine.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {

    companion object {
        /** Started before the application, which signs in and refreshes from it at once. */
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            Backend.start(null)
        }

        val backend: Backend get() = Backend.start(null)
    }

    val app: Application get() = RuntimeEnvironment.getApplication()

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles the main looper until [value] gives a non-null, non-false answer. */
    fun <T> waitFor(what: String, millis: Long = 20_000, value: () -> T?): T {
        val end = System.currentTimeMillis() + millis
        while (true) {
            idle()
            val result = value()
            if (result != null && result != false) return result
            if (System.currentTimeMillis() > end) throw AssertionError("Timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    fun <T : RealmObject> all(clazz: Class<T>) = Realm.getDefaultInstance().where(clazz).findAll()

    /** Waits for the start-up sign-in and the refresh of every class. */
    fun refreshed() {
        val classes = listOf(Tier::class.java, Sponsor::class.java, Message::class.java, Faq::class.java,
            Weather::class.java, Heart::class.java, Neighborhood::class.java, Offer::class.java,
            Reward::class.java, SubmitHeart::class.java)
        waitFor("the data refresh") { classes.all { all(it).isNotEmpty() } }
    }

    /** Opens MainActivity after the onboarding, as on a later launch, once the data is in. */
    fun mainActivity(intent: Intent? = null): MainActivity {
        app.getSharedPreferences("HEART_SETTINGS_PRD", Context.MODE_PRIVATE).edit()
            .putBoolean("SHOW_ONBOARDING", false).commit()
        refreshed()
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle()
        return activity
    }

    fun MainActivity.content(): Fragment? = supportFragmentManager.findFragmentById(R.id.flContent)

    fun heart(number: Int): Heart =
        Realm.getDefaultInstance().where(Heart::class.java).equalTo("id", "heart00000000000000$number").findFirst()!!

    /** The texts a user sees under [view]. */
    fun texts(view: View): List<String> {
        if (view.visibility != View.VISIBLE) return emptyList()
        val own = if (view is TextView && view.text.isNotBlank()) listOf(view.text.toString()) else emptyList()
        return own + if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()
    }

    /** Lays out a RecyclerView (or any view) at a phone's size so its rows exist. */
    fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }
}
