/*
 * Covers the user's own records against the back end: wishlist and check-in toggles, a toggle made
 * off the main thread, and repeated scans. Each test refreshes first, then changes the records
 * through the model methods. It checks both the local copy and the back end record that shares its
 * localId.
 */
package com.oblatec.paradeofhearts

import com.oblatec.paradeofhearts.data.User
import com.oblatec.paradeofhearts.data.UserHeart
import com.oblatec.paradeofhearts.data.UserScan
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import kotlin.concurrent.thread

/** The rules of the user's own records: check-ins and wishlist (UserHeart), scans (UserScan). */
class UserRecordsTest : AppTestBase() {

    @Test
    fun userHeartTogglesSaveLocallyAndOnTheServer() {
        refreshed()
        val heart = heart(2)
        // A fresh record for heart 2 starts with both flags false and belongs to the current
        // anonymous user.
        val userHeart = heart.getUserHeart(app)
        assertEquals(listOf(heart.id, User().current(app)!!.anonymousId, false, false),
            listOf(userHeart.heartId, userHeart.userId, userHeart.isWishlist, userHeart.isFavorite))
        var calls = 0
        // After each step: the flags stored locally, and the ones the server holds for this record.
        fun step(toggle: UserHeart.() -> Unit, wishlist: Boolean, checkedIn: Boolean) {
            heart.getUserHeart(app).toggle()
            val local = heart.getUserHeart(app)
            assertEquals(listOf(wishlist, checkedIn), listOf(local.isWishlist, local.isFavorite))
            val sent = backend.records("user_heart").single { it["localId"] == userHeart.localId }
            assertEquals(listOf(heart.id, wishlist, checkedIn, sent["id"]),
                listOf(sent["heart_id"], sent["is_wishlist"], sent["is_favorite"], local.id))
        }
        step({ toggleWishlist(app) { calls++ } }, wishlist = true, checkedIn = false)
        // getAllWishlist returns the heart ids followed by a "-1" entry, which remains once the
        // wishlist is empty.
        assertArrayEquals(arrayOf(heart.id, "-1"), UserHeart().getAllWishlist())
        step({ toggleFavorite(app) { calls++ } }, wishlist = true, checkedIn = true)
        // toggleOnFavorite leaves an existing check-in set, and on the last step it sets one that
        // was off; toggleFavorite flips the flag.
        step({ toggleOnFavorite(app) { calls++ } }, wishlist = true, checkedIn = true)
        // getAllSeen lists the checked-in hearts in the same form.
        assertArrayEquals(arrayOf(heart.id, "-1"), UserHeart().getAllSeen())
        step({ toggleWishlist(app) { calls++ } }, wishlist = false, checkedIn = true)
        step({ toggleFavorite(app) { calls++ } }, wishlist = false, checkedIn = false)
        step({ toggleOnFavorite(app) { calls++ } }, wishlist = false, checkedIn = true)
        assertArrayEquals(arrayOf("-1"), UserHeart().getAllWishlist())
        // Each of the six toggles called its callback exactly once.
        assertEquals(6, calls)
        // Every toggle updated the one record instead of adding another.
        assertEquals(1, all(UserHeart::class.java).size)
    }

    @Test
    fun toggleOffTheMainThreadSavesLocallyAndOnTheServer() {
        refreshed()
        val userHeart = heart(3).getUserHeart(app)
        // The save blocks until the server answers, so it is run off the main thread.
        var error: Throwable? = null
        // An error thrown on the worker is caught and asserted on the test thread; join waits for
        // the save, so the result can be checked right away.
        thread { try { userHeart.toggleWishlist(app, null) } catch (e: Throwable) { error = e } }.join()
        assertNull(error)
        val sent = backend.records("user_heart").single { it["localId"] == userHeart.localId }
        // The local record has taken the id the server gave it.
        assertEquals(listOf(true, sent["id"]), heart(3).getUserHeart(app).let { listOf(it.isWishlist, it.id) })
    }

    @Test
    fun scanNewStoresEachScanAndPostsIt() {
        refreshed()
        val heart = heart(2)
        val answered = mutableListOf<UserScan>()
        // Two scans of the same heart are both kept, each with its own localId.
        repeat(2) { UserScan().scanNew(app, heart) { answered += it } }

        val scans = all(UserScan::class.java)
        assertEquals(2, scans.map { it.localId }.distinct().size)
        val userId = User().current(app)!!.anonymousId
        scans.forEach { assertEquals(listOf(heart.id, userId), listOf(it.heartId, it.userId)) }
        // The callbacks can run after scanNew returns, so answered is polled.
        waitFor("both answers") { answered.size == 2 }
        assertEquals(scans.map { it.localId }.toSet(), answered.map { it.localId }.toSet())
        scans.forEach { scan ->
            val sent = backend.records("user_scan").single { it["localId"] == scan.localId }
            // The posted record carries exactly these four fields.
            assertEquals(setOf("id", "localId", "userId", "heart_id"), sent.keys)
            assertEquals(listOf(heart.id, userId), listOf(sent["heart_id"], sent["userId"]))
        }
    }
}
