/*
 * Tests of how Api stores and refreshes data. User saves must reach the right back end tables, and
 * fetched classes must land in Realm with one ETag row each. A refresh must replace the stored set
 * while keeping held objects valid, and an unknown token must lead to a new anonymous sign-in.
 * fetch registers a local broadcast receiver on the class's canonical name before calling Api.all,
 * then idles the looper until the receiver fires.
 */
package com.oblatec.paradeofhearts

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.oblatec.paradeofhearts.common.WhiteLabel
import com.oblatec.paradeofhearts.data.Heart
import com.oblatec.paradeofhearts.data.Installation
import com.oblatec.paradeofhearts.data.SubmitHeart
import com.oblatec.paradeofhearts.data.Tier
import com.oblatec.paradeofhearts.data.User
import com.oblatec.paradeofhearts.data.UserHeart
import com.oblatec.paradeofhearts.data.UserScan
import com.oblatec.paradeofhearts.data.Weather
import com.oblatec.paradeofhearts.networking.Api
import com.oblatec.paradeofhearts.networking.ApiEtag
import io.realm.Realm
import io.realm.RealmObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class ApiRulesTest : AppTestBase() {

    /** Runs Api.all for [clazz] and waits for the broadcast that follows its stored answer. */
    private fun <T : RealmObject> fetch(clazz: Class<T>) {
        // The receiver sets this on the main looper and waitFor reads it between idles of that
        // same looper.
        var done = false
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) { done = true }
        }, IntentFilter(clazz.canonicalName))
        Api().all(app, clazz, "")
        waitFor("the ${clazz.simpleName} answer") { done }
    }

    @Test
    fun endpointsByClassAndEtagRows() {
        refreshed()
        val answers = mutableListOf<String>()
        Api().userSave(app, Installation::class.java, Installation(appId = "endpoint-check")) { answers += it }
        Api().userSave(app, UserScan::class.java, UserScan().apply { localId = "scan-check" }) { answers += it }
        Api().userSave(app, UserHeart::class.java, UserHeart().apply { localId = "heart-check" }) { answers += it }
        waitFor("the three saves") { answers.size == 3 }
        // All three callbacks must report win, and each record must land in the table that matches
        // its class.
        assertEquals(listOf("win", "win", "win"), answers)
        assertTrue(backend.records("installation").any { it["appId"] == "endpoint-check" })
        assertTrue(backend.records("user_scan").any { it["localId"] == "scan-check" })
        assertTrue(backend.records("user_heart").any { it["localId"] == "heart-check" })

        // classes/submit_heart and the lowercased default (classes/tier, classes/weather).
        val classes = listOf(SubmitHeart::class.java, Tier::class.java, Weather::class.java)
        // Clears the three classes first, so the counts below come only from the fetch and not
        // from the start-up refresh.
        Realm.getDefaultInstance().executeTransaction { realm -> classes.forEach { realm.where(it).findAll().deleteAllFromRealm() } }
        classes.forEach { fetch(it) }
        // Sizes in the order of classes: 2 SubmitHeart, 3 Tier, 1 Weather.
        assertEquals(listOf(2, 3, 1), classes.map { all(it).size })

        // Each refreshed class keeps one ETag row under its lowercased name, the key Api.all reads.
        val ids = waitFor("the ETag rows") { all(ApiEtag::class.java).map { it.id }.toSet().takeIf { it.size == 12 } }
        assertEquals(setOf("tier", "sponsor", "message", "faq", "weather", "attraction", "business", "heart",
            "neighborhood", "offer", "reward", "submitheart"), ids)
    }

    @Test
    fun refreshReplacesTheLocalSetAndUpdatesHeldObjects() {
        refreshed()
        val held = heart(1)
        // In one transaction the held heart gets a stale title and a heart unknown to the server
        // is created; the fetch must undo both.
        val gone = Realm.getDefaultInstance().let { realm ->
            realm.beginTransaction()
            held.title = "Stale"
            realm.createObject(Heart::class.java, "heart000000000000099").also { realm.commitTransaction() }
        }
        fetch(Heart::class.java)

        assertFalse(gone.isValid)
        assertEquals(listOf("Heart of Gold", "Rail Yard Heart", "Westport Beat"), all(Heart::class.java).map { it.title })
        assertTrue(held.isValid)
        assertEquals("Heart of Gold", held.title)
        // The test requires that a fresh query returns the very object held before the fetch, now
        // carrying the server's title.
        assertSame(held, heart(1))
    }

    @Test
    fun unknownTokenSignsInAnonymouslyAgain() {
        refreshed()
        val first = User().current(app)!!
        // Saved so that setUser reads this unissued token back as the current user's.
        first.token = "not-issued-by-the-server"
        first.save(app)

        (app as WhiteLabel).setUser()
        // Waits until the stored token is one the back end issued, then checks that the token maps
        // to the new user's anonymous id, which must differ from the first user's.
        val user = waitFor("a new token") { User().current(app)!!.takeIf { it.token in backend.tokens() } }
        assertEquals(user.anonymousId, backend.tokens()[user.token])
        assertNotEquals(first.anonymousId, user.anonymousId)
    }
}
