/*
 * Tests the links DummyActivity accepts. open feeds it a VIEW intent and returns whatever it
 * starts, while MainActivity.loadClass and loadID record which screen is pending. The first test
 * follows links through to the inbox, a single message and a QR scan win. The second checks which
 * links are refused and how accepted ones set the pending screen.
 */
package com.oblatec.paradeofhearts

import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import com.oblatec.paradeofhearts.common.ui.DummyActivity
import com.oblatec.paradeofhearts.common.ui.SheetActivity
import com.oblatec.paradeofhearts.view.hearts.scan.ScanWinFragment
import com.oblatec.paradeofhearts.view.main.MainActivity
import com.oblatec.paradeofhearts.view.message.MessageDetailFragment
import com.oblatec.paradeofhearts.view.message.MessageFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class DeepLinkTest : AppTestBase() {

    @Before
    fun noPendingScreen() {
        // These fields are static, so each test resets them instead of inheriting a screen left
        // pending by an earlier test.
        MainActivity.loadClass = ""
        MainActivity.loadID = ""
    }

    /** Opens [link] as the system does and returns the activity DummyActivity starts, if any. */
    private fun open(link: String?): Intent? {
        // A null link gives an intent without data, which one of the refusal checks below relies
        // on.
        val intent = Intent(Intent.ACTION_VIEW, link?.let { Uri.parse(it) })
        val dummy = Robolectric.buildActivity(DummyActivity::class.java, intent).setup().get()
        return shadowOf(dummy).nextStartedActivity
    }

    @Test
    fun linksOpenInboxMessageAndScanWin() {
        val inbox = mainActivity(open("poh://inbox"))
        assertEquals(MessageFragment::class.java, inbox.content()!!.javaClass)

        val detail = mainActivity(open("poh://inbox/message01"))
        assertEquals(MessageDetailFragment::class.java, detail.content()!!.javaClass)
        val list = detail.content()!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        layOut(list)
        val shown = texts(list)
        assertTrue(shown.toString(), "The hearts are out! Find them all and check in at each one." in shown)
        // Only the linked message is listed, not the whole inbox.
        assertEquals(1, list.adapter!!.itemCount)

        // Counts the existing scans first, so that only a scan made by this link is looked for.
        val scans = backend.records("user_scan").size
        val main = mainActivity(open("https://charity-art.example/app/?heartId=heart000000000000001"))
        val sheet = shadowOf(main).nextStartedActivity
        assertEquals(SheetActivity::class.java.name, sheet.component!!.className)
        assertEquals(ScanWinFragment::class.java.canonicalName, sheet.getStringExtra("class"))
        assertEquals("heart000000000000001", sheet.getStringExtra("heartId"))
        waitFor("the scan to reach the server") {
            backend.records("user_scan").drop(scans).any { it["heart_id"] == "heart000000000000001" }
        }
    }

    @Test
    fun linkPatterns() {
        val qr = "https://charity-art.example/app/?heartId="
        // Refused links: another host, plain http, a QR link with no heart id, an unknown poh path
        // and no data at all. None of them starts an activity or sets loadClass.
        assertNull(open("https://other.example/app/?heartId=heart000000000000001"))
        assertNull(open("http://charity-art.example/app/?heartId=heart000000000000001"))
        assertNull(open(qr))
        assertNull(open("poh://unknown"))
        assertNull(open(null))
        assertEquals("", MainActivity.loadClass)

        assertEquals(MainActivity::class.java.name, open("poh://activities")!!.component!!.className)
        assertEquals("activities", MainActivity.loadClass)
        // The heart id is the last 20 characters, whatever comes before it.
        open("${qr}x-heart000000000000002")
        assertEquals("QR_SCAN", MainActivity.loadClass)
        assertEquals("heart000000000000002", MainActivity.loadID)
        open("poh://inbox/message02")
        assertEquals("inbox_detail", MainActivity.loadClass)
        // The id check only requires message02 to end with loadID and message01 not to, so a
        // suffix such as 02 also passes.
        assertTrue("message02".endsWith(MainActivity.loadID))
        assertFalse("message01".endsWith(MainActivity.loadID))
    }
}
