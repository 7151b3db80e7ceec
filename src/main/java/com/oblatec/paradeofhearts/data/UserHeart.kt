/*
 * Stores a user's wishlist and favorite flags for one heart as a Realm record and mirrors each
 * change to the server. Every toggle calls saveToServer. saveToServer edits the local row by
 * localId inside a transaction, then sends this object's JSON through Api.notifyServerSave. The id
 * returned by the server is then written back onto that row. localId is the Realm primary key and
 * id holds the server id, so a row can exist before the server assigns one.
 */
package com.oblatec.paradeofhearts.data

import android.content.Context
import android.util.Log
import com.google.gson.annotations.SerializedName
import com.oblatec.paradeofhearts.common.interfaces.UserApiObject
import com.oblatec.paradeofhearts.common.utilities.toUnmanaged
import com.oblatec.paradeofhearts.networking.Api
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.io.Serializable

open class UserHeart: RealmObject, Serializable, UserApiObject {
    @SerializedName("id")
    override lateinit var id: String

    @PrimaryKey
    override lateinit var localId: String
    lateinit var userId: String

    @SerializedName("heart_id")
    var heartId: String? = ""

    @SerializedName("is_favorite")
    var isFavorite = false

    @SerializedName("is_wishlist")
    var isWishlist = false

    constructor():super() {
        id = ""
        localId = ""
        userId = ""
        heartId = ""
    }

    /**
     * Fields start at empty defaults. A null id, a missing key or a non-String value throws inside
     * the try and keeps whatever was assigned before it. The error is logged, not rethrown.
     */
    constructor(id: String?, attributes: Map<String, Any?>): super() {
        this.id = ""
        localId = ""
        userId = ""
        heartId = ""
        try {
            this.id = id!!
            this.localId = attributes["localId"] as String
            this.userId = attributes["userId"] as String
            this.heartId = attributes["heart_id"] as String
            // The flags accept a Boolean or any string equal to true ignoring case, so "TRUE"
            // gives true, while a missing key becomes "null" and gives false.
            this.isFavorite = attributes["is_favorite"].toString().equals("true", ignoreCase = true)
            this.isWishlist = attributes["is_wishlist"].toString().equals("true", ignoreCase = true)

        } catch (e: Exception) {
            Log.e("UserHeart","${e.message} ${this.toString()}")
        }
    }

    open fun userGet(context: Context?, heart: Heart): UserHeart {
        return heart.getUserHeart(context!!)
    }

    /**
     * In all three toggles the callback fires as soon as saveToServer returns, whether or not a
     * local row with this localId was found.
     */
    open fun toggleWishlist(context: Context?, myCallback: ((msg: String) -> Unit)?) {
        this.saveToServer(context, localId){ it.isWishlist = !it.isWishlist }
        myCallback?.invoke("did it")
    }

    open fun toggleFavorite(context: Context?, myCallback: ((msg: String) -> Unit)?) {
        this.saveToServer(context, localId){ it.isFavorite = !it.isFavorite }
        myCallback?.invoke("did it")
    }

    open fun toggleOnFavorite(context: Context?, myCallback: ((msg: String) -> Unit)?) {
        this.saveToServer(context, localId){ it.isFavorite = true }
        myCallback?.invoke("did it")
    }

    open fun getAllWishlist(): Array<String> {
        val realm = Realm.getDefaultInstance()
        val arr = arrayListOf<String>()
        realm.where(UserHeart::class.java)
            .equalTo("isWishlist", true)
            .findAll().forEach { item -> item.heartId?.let { arr.add(it) } }
        realm.close()
        // The "-1" entry is appended after the query, so the array is never empty; with no
        // wishlisted hearts the result is just ["-1"].
        arr.add("-1")
        return arr.toTypedArray()
    }

    open fun getAllSeen(): Array<String> {
        val realm = Realm.getDefaultInstance()
        val arr = arrayListOf<String>()
        realm.where(UserHeart::class.java)
            .equalTo("isFavorite", true)
            .findAll().forEach { item ->
                Log.e("ITEM", item.id)
                item.heartId?.let { arr.add(it) }
            }
        realm.close()
        arr.add("-1")
        return arr.toTypedArray()
    }

    override fun toString(): String {
        // Hand-built JSON using the serialized key names plus localId and userId, with booleans
        // left unquoted; saveToServer passes this string to the server call.
        return """{"id": "$id","localId": "$localId","userId": "$userId","heart_id": "$heartId","is_favorite": $isFavorite,"is_wishlist": $isWishlist}"""
    }

    fun saveToServer(context: Context?, idToUpdate: String, myCallback: (obj: UserHeart) -> Unit) {
        val realm = Realm.getDefaultInstance()
        realm.executeTransaction { realm ->
            val heart = realm.where(UserHeart::class.java).equalTo("localId", idToUpdate).findFirst()
            // When no row has this localId, nothing changes locally, but the server call below
            // still runs.
            if (heart != null) {
                myCallback(heart)
                realm.insertOrUpdate(heart)
            }
        }
        realm.close()
        // Once the server answers, store its id on the local record
        Api().notifyServerSave(context, UserHeart::class.java, this.toString()) { newID: String ->
            val realm = Realm.getDefaultInstance()
            realm.executeTransaction { bgRealm ->
                val heart =
                    bgRealm.where(UserHeart::class.java).equalTo("localId", idToUpdate).findFirst()
                if (heart != null) {
                    // The managed row is copied to an unmanaged object and given the new id.
                    // insertOrUpdate then replaces the row that has the same localId.
                    val heartUnmanaged = heart.toUnmanaged(bgRealm)
                    heartUnmanaged.id = newID
                    bgRealm.insertOrUpdate(heartUnmanaged)
                }
            }
            realm.close()
        }
    }
}
