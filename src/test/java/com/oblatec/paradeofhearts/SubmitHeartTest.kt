/*
 * Checks which community photos the share screen lists for a heart. The class setup adds four
 * submitted photos to the default seed, each breaking one listing rule, and starts the back end on
 * that seed. The test refreshes and checks what was stored. It then opens the share screen for two
 * hearts and compares the carousel with its empty notice.
 */
package com.oblatec.paradeofhearts

import android.content.Intent
import android.view.View
import backend.Backend
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.oblatec.paradeofhearts.common.ui.SheetActivity
import com.oblatec.paradeofhearts.data.SubmitHeart
import com.oblatec.paradeofhearts.databinding.GalleryShareFragmentBinding
import com.oblatec.paradeofhearts.view.hearts.gallery.GalleryFragment
import com.oblatec.paradeofhearts.view.hearts.gallery.GalleryShareForAndroidFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.Robolectric
import java.io.File

class SubmitHeartTest : AppTestBase() {

    companion object {
        /** The seed with more submitted hearts: other platform, unpublished, no flag, other heart. */
        @JvmStatic
        @BeforeClass
        fun seed() {
            val seed = JsonParser.parseString(File(Backend.DEFAULT_SEED).readText()).asJsonObject
            val list = seed.getAsJsonArray("submit_heart")
            listOf(Triple("submit03", 1, "ios"), Triple("submit04", 1, "android"), Triple("submit05", 1, "android"),
                Triple("submit06", 2, "android")).forEach { (id, heart, platform) ->
                val attributes = JsonObject()
                // The heart number is appended to a fixed prefix, so 1 and 2 name the first two
                // seeded hearts.
                attributes.addProperty("heart_id", "heart00000000000000$heart")
                attributes.addProperty("photoUrl", "https://api.backend.example/files/$id.png")
                attributes.addProperty("platform", platform)
                // published is true except for submit04, which gets false; submit05 gets no
                // published field at all.
                if (id != "submit05") attributes.addProperty("published", id != "submit04")
                list.add(JsonObject().apply { addProperty("id", id); add("attributes", attributes) })
            }
            val file = File("target/submit-heart-seed/seed.json")
            // The folder is made first, because writeText does not create missing directories.
            file.parentFile.mkdirs()
            file.writeText(seed.toString())
            Backend.start(file.path)
        }
    }

    /** The share screen of heart [n], added to the sheet as the gallery's save adds it. */
    fun shareScreen(n: Int): GalleryShareFragmentBinding {
        // The sheet starts on the gallery for the heart's id, then its fragment is replaced by the
        // share screen; commitNow makes the view exist before it is bound.
        val sheet = Robolectric.buildActivity(SheetActivity::class.java, Intent(app, SheetActivity::class.java)
            .putExtra("class", GalleryFragment::class.java.canonicalName).putExtra("heartId", heart(n).id)).setup().get()
        sheet.supportFragmentManager.beginTransaction().replace(R.id.flContent, GalleryShareForAndroidFragment(heart(n), "")).commitNow()
        return GalleryShareFragmentBinding.bind(sheet.supportFragmentManager.findFragmentById(R.id.flContent)!!.requireView())
    }

    @Test
    fun onlyPublishedAndroidPhotosOfTheHeartAreTheirs() {
        refreshed()
        // submit03 and submit06 are stored while submit04 and submit05 are not, so the refresh
        // drops unpublished and unflagged records but keeps other platforms and other hearts.
        assertEquals(listOf("submit03.png", "submit06.png", "submit1.png", "submit2.png"),
            all(SubmitHeart::class.java).map { it.photoUrl.substringAfterLast('/') }.sorted())

        val first = shareScreen(1)
        first.theirsBtn.performClick()
        layOut(first.contributions)
        // Only the published Android photos of heart 1 count toward theirs, which here makes two.
        assertEquals(2, first.contributions.adapter!!.itemCount)
        assertEquals(View.GONE, first.emptyCommunityHearts.visibility)

        // No photos: an empty library only hides the carousel; empty theirs also says so.
        val third = shareScreen(3)
        // With nothing to show, the carousel is INVISIBLE and keeps its space, while the empty
        // notice stays GONE until theirs is chosen.
        assertEquals(View.INVISIBLE to View.GONE, third.contributions.visibility to third.emptyCommunityHearts.visibility)
        third.theirsBtn.performClick()
        assertEquals(View.INVISIBLE to View.VISIBLE, third.contributions.visibility to third.emptyCommunityHearts.visibility)
    }
}
