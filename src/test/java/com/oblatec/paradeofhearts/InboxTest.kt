/*
 * Drives the inbox through the UI against a back end seeded with one extra message that is not due
 * yet. The class setup writes that seed and starts the back end before any test runs. The test
 * opens the filter sheet and reads its rows, then checks their text, formatting, photos and
 * colours. Last, it opens a single message the way a notification link does, through
 * MainActivity's static loadClass and loadID.
 */
package com.oblatec.paradeofhearts

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.preference.PreferenceManager
import android.text.Spanned
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.google.gson.JsonParser
import com.oblatec.paradeofhearts.common.ui.SheetActivity
import com.oblatec.paradeofhearts.data.Message
import com.oblatec.paradeofhearts.view.main.MainActivity
import com.oblatec.paradeofhearts.view.message.MessageDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

class InboxTest : AppTestBase() {

    companion object {
        /** The seed plus a message due in 2100, which the inbox must not list yet. */
        @JvmStatic
        @BeforeClass
        fun startBackendWithLaterMessage() {
            val dir = File("target/inbox-seed")
            // The photo is copied beside the new seed; overwrite lets a rerun replace the copy
            // instead of failing, and copyTo creates the missing folders on the way.
            File("stubs/backend/files/message1.png").copyTo(File(dir, "files/message1.png"), overwrite = true)
            // The default seed is parsed and extended in memory, so all its other entries carry
            // over unchanged.
            val seed = JsonParser.parseString(File(Backend.DEFAULT_SEED).readText()).asJsonObject
            seed.getAsJsonArray("message").add(JsonParser.parseString("""{"id": "message04", "attributes": {"kind":
                "inbox", "title": "Not sent yet", "message": "Later", "photoUrl": "", "sendAt": 4102444800,
                "createdAt": 4102444800, "updatedAt": 4102444800}}"""))
            File(dir, "seed.json").writeText(seed.toString())
            // The back end starts on the written file, so this class's tests see the extra message
            // on top of the default ones.
            Backend.start(File(dir, "seed.json").path)
        }
    }

    /**
     * Lays the list out first so its children exist; only the attached child views are returned,
     * not every adapter item.
     */
    private fun RecyclerView.rows(): List<View> {
        layOut(this)
        return (0 until childCount).map { getChildAt(it) }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text

    @Test
    fun inboxListsSentMessagesNewestFirstAndDetailShowsOne() {
        val main = mainActivity()
        // The filter button starts a SheetActivity rather than swapping a fragment, so the started
        // intent is read from the shadow and built into a real sheet.
        main.content()!!.requireView().findViewById<View>(R.id.btn_filter).performClick()
        val sheet = Robolectric.buildActivity(SheetActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        idle()
        val rows = sheet.findViewById<RecyclerView>(R.id.recyclerView).rows()
        // Four messages are stored while only three rows are listed: the message not yet due is
        // kept locally but left out of the list.
        assertEquals(4, all(Message::class.java).size)
        // A message refresh stores the count of sent messages.
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent(Message::class.java.canonicalName))
        idle()
        // The count is 3, not 4, so the message not yet due is not counted; 0 is only the default
        // for a key that was never written.
        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(app).getInt("NEWS_COUNT", 0))

        // Rows come newest first, which places the welcome message last.
        assertEquals(listOf("Last week of the hunt", "New hearts in Westport", "Welcome to the heart hunt"),
            rows.map { it.text(R.id.title_view).toString() })
        val shown = rows[2].text(R.id.text_view)
        assertEquals("The hearts are out! Find them all and check in at each one.", shown.toString())
        // The text shows no markup characters, yet a span starts at "Find", so the formatting was
        // turned into spans.
        assertTrue((shown as Spanned).getSpans(0, shown.length, Any::class.java).any { shown.getSpanStart(it) == shown.indexOf("Find") })

        val photos = rows.map { it.findViewById<ImageView>(R.id.photo_view) }
        // Only the third row has a photo; the rows without one use GONE, so the image takes no
        // space.
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), photos.map { it.visibility })
        // The photo arrives after layout, so the test waits for a drawable instead of asserting at
        // once.
        waitFor("the message photo") { photos[2].drawable }

        val backs = rows.map { (it.findViewById<View>(R.id.inbox_back).background as ColorDrawable).color }
        // Backgrounds alternate: rows 0 and 2 share a colour and row 1 differs.
        assertNotEquals(backs[0], backs[1])
        assertEquals(backs[0], backs[2])
        // Each title colour must differ from its own row's background so the title stays readable.
        rows.forEachIndexed { i, row -> assertNotEquals(backs[i], row.findViewById<TextView>(R.id.title_view).currentTextColor) }

        // The message detail, as MainActivity opens it for a notification's link.
        MainActivity.loadClass = "inbox_detail"
        // Both fields are static, so setting them before a new MainActivity starts makes it open
        // that message's detail instead of its usual screen.
        MainActivity.loadID = "age01"
        val detail = mainActivity().content() as MessageDetailFragment
        val detailRows = detail.recyclerView.rows()
        assertEquals(1, detailRows.size)
        assertEquals("Welcome to the heart hunt", detailRows[0].text(R.id.title_view).toString())
        // The raw ** markers do not reach the detail text either.
        assertFalse(detailRows[0].text(R.id.text_view).contains("**"))
        // loadClass is cleared after use, so a later MainActivity does not reopen the detail.
        assertEquals("", MainActivity.loadClass)
    }
}
