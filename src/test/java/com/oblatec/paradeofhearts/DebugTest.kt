/*
 * Drives the DEBUG fragment through its buttons. A wishlist save creates a UserHeart for heart
 * one, then toggles it, and each change is synced to the back end. lolSave prints the stored rows
 * and lolDelete removes them.
 */
package com.oblatec.paradeofhearts

import com.oblatec.paradeofhearts.data.User
import com.oblatec.paradeofhearts.data.UserHeart
import com.oblatec.paradeofhearts.databinding.DebugBinding
import com.oblatec.paradeofhearts.view.DEBUG
import org.junit.Assert.assertEquals
import org.junit.Test

class DebugTest : AppTestBase() {

    @Test
    fun debugTogglesListsAndDeletesUserHearts() {
        // Not reachable from the UI: loaded into MainActivity as its code expects.
        val main = mainActivity()
        main.loadFragment(DEBUG())
        idle()
        val binding = DebugBinding.bind(main.content()!!.requireView())
        // Finds the server copy of a record by its localId, or null until that copy arrives.
        val sent = { localId: String -> backend.records("user_heart").singleOrNull { it["localId"] == localId } }

        // The first tap creates a wishlist entry for the first heart and toggles it.
        binding.wishlistSave.performClick()
        assertEquals("Woo", binding.outputView.text.toString())
        val stored = all(UserHeart::class.java).single()
        assertEquals(heart(1).id to false, stored.heartId to stored.isWishlist)
        assertEquals(false, waitFor("the server copy") { sent(stored.localId) }["is_wishlist"])
        // The local record must take the id the server assigned, matched to it through localId.
        waitFor("the server id") { stored.id == sent(stored.localId)!!["id"] }

        binding.wishlistSave.performClick()
        assertEquals(true, stored.isWishlist)
        waitFor("the server copy toggled") { sent(stored.localId)!!["is_wishlist"] == true }

        binding.lolSave.performClick()
        val userId = User().current(app)!!.anonymousId
        // One line per UserHeart: id, user, heart, then two flags, followed by a blank line.
        assertEquals("${stored.id} -- $userId -- ${heart(1).id} -- false -- true\n\n", binding.outputView.text.toString())

        binding.lolDelete.performClick()
        assertEquals(0, all(UserHeart::class.java).size)
        binding.lolSave.performClick()
        // With no rows left, lolSave prints nothing.
        assertEquals("", binding.outputView.text.toString())
    }
}
