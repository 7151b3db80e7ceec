/*
 * Robolectric tests of the About screen and the web page screen, run against a back end started
 * from an edited seed. The About test opens the screen from the footer. It checks that each link
 * button starts a view of its constant, that the list shows every stored Faq title in order, and
 * that tapping a row opens that FAQ's answer. The web test loads WebFragment directly with its two
 * arguments.
 */
package com.oblatec.paradeofhearts

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.google.gson.JsonParser
import com.oblatec.paradeofhearts.common.utilities.Constant
import com.oblatec.paradeofhearts.data.Faq
import com.oblatec.paradeofhearts.view.about.AboutFragment
import com.oblatec.paradeofhearts.view.about.FaqDetailFragment
import com.oblatec.paradeofhearts.view.web.WebFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File

class AboutTest : AppTestBase() {

    companion object {
        /** The seed with the short id "03" for "What do I win?"; the parking FAQ's id holds "03" too. */
        @JvmStatic
        @BeforeClass
        fun startBackendWithShortFaqId() {
            // Index 2 is the third entry of the seed's faq array; the edited copy is written under
            // target so the default seed file stays unchanged.
            val seed = JsonParser.parseString(File(Backend.DEFAULT_SEED).readText()).asJsonObject
            seed.getAsJsonArray("faq")[2].asJsonObject.addProperty("id", "03")
            File("target/about-seed").mkdirs()
            File("target/about-seed/seed.json").writeText(seed.toString())
            Backend.start("target/about-seed/seed.json")
        }
    }

    @Test
    fun aboutListsFaqsOpensAnAnswerAndLinks() {
        val activity = mainActivity()
        activity.findViewById<View>(R.id.footer_about_btn).performClick()
        idle()
        assertEquals(AboutFragment::class.java, activity.content()!!.javaClass)

        activity.findViewById<View>(R.id.beneficiaries_btn).performClick()
        // nextStartedActivity consumes the intent it returns, so the donate check below sees only
        // the donate intent.
        assertEquals(Constant.LINK_BENEFICIARIES, shadowOf(activity).nextStartedActivity.dataString)
        activity.findViewById<View>(R.id.donate_btn).performClick()
        assertEquals(Constant.LINK_DONATE, shadowOf(activity).nextStartedActivity.dataString)

        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // Rows exist only after measure and layout, so without this texts would find an empty
        // list.
        layOut(list)
        val faqs = all(Faq::class.java)
        assertEquals(faqs.map { it.title }, texts(list))

        // The row is found by its title, so the test does not depend on the position the short-id
        // FAQ takes in the list.
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.title_view).text == "What do I win?" }
        row.performClick()
        idle()
        assertEquals(FaqDetailFragment::class.java, activity.content()!!.javaClass)
        // The answer must belong to the tapped FAQ, not to the other FAQ whose id also contains
        // 03.
        assertEquals("Every heart you check in at unlocks a reward and the offers of its neighborhood.",
            activity.findViewById<TextView>(R.id.answer_text).text.toString())
    }

    @Test
    fun webPageShowsItsTitleAndLoadsItsUrl() {
        val activity = mainActivity()
        activity.loadFragment(WebFragment().apply {
            arguments = Bundle().apply {
                putString("_TO_WEB", Constant.LINK_BENEFICIARIES)
                putString("_TO_WEB_TITLE", "BENEFICIARIES")
            }
        })
        idle()
        val view = activity.content()!!.requireView()
        assertEquals("BENEFICIARIES", view.findViewById<TextView>(R.id.text_title).text.toString())
        assertEquals(Constant.LINK_BENEFICIARIES, shadowOf(view.findViewById<WebView>(R.id.web_content)).lastLoadedUrl)
    }
}
