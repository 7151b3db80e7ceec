/*
 * Opens the sponsors sheet from the main screen's button and checks how its list renders. Section
 * titles show as text rows, and sponsors as a single logo, a pair of logos or text. Tapping a logo
 * or a text sponsor starts a view intent carrying that sponsor's address.
 */
package com.oblatec.paradeofhearts

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.oblatec.paradeofhearts.common.ui.SheetActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class SponsorsTest : AppTestBase() {

    @Test
    fun sponsorsSheetShowsTiersAsRowsWithLinks() {
        val main = mainActivity()
        main.content()!!.requireView().findViewById<View>(R.id.sponsor_btn).performClick()
        val sheet = Robolectric.buildActivity(SheetActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        idle()
        val list = sheet.findViewById<ViewGroup>(R.id.listing_view)
        // Rows are read straight from the container's children, with no layout pass in between.
        val rows = (0 until list.childCount).map { list.getChildAt(it) }

        // Each row as the user sees it: a text, one logo, or two logos side by side.
        fun View.shown(): String = when {
            // Checks run in order: a row with image_view is one logo; a row with image_view_1 is a
            // pair, shown as one logo when the second image is not visible.
            findViewById<View>(R.id.image_view) != null -> "logo"
            findViewById<View>(R.id.image_view_1) != null ->
                if (findViewById<View>(R.id.image_view_2).visibility == View.VISIBLE) "logo logo" else "logo"
            else -> findViewById<TextView>(R.id.title_text).text.toString()
        }
        assertEquals(listOf("Presenting Sponsor", "logo", "Gold Sponsors", "logo logo",
            "Friends of the Hearts", "Corner Bakery Co.", "Main Street Print Shop"), rows.map { it.shown() })

        // Each intent is read and removed right after its click, so every address belongs to the
        // view just tapped; the text sponsor in row 6 opens a link too.
        val opened = listOf(rows[1].findViewById(R.id.image_view), rows[3].findViewById(R.id.image_view_1),
            rows[3].findViewById(R.id.image_view_2), rows[6].findViewById<View>(R.id.title_text)).map {
            it.performClick()
            shadowOf(sheet).nextStartedActivity.also { intent -> assertEquals(Intent.ACTION_VIEW, intent.action) }.dataString
        }
        assertEquals(listOf("https://sponsor-one.example/", "https://sponsor-two.example/",
            "https://sponsor-three.example/", "https://sponsor-five.example/"), opened)
    }
}
