/*
 * Records that the current user scanned a heart. scanNew writes a new Realm row with a fresh
 * random localId, then hands the object to Api.userSave and reports it back through the caller's
 * callback. localId is the primary key and id holds the server id, which this code leaves empty.
 */
package com.oblatec.paradeofhearts.data

import android.content.Context
import android.util.Log
import com.google.gson.annotations.SerializedName
import com.oblatec.paradeofhearts.common.interfaces.UserApiObject
import com.oblatec.paradeofhearts.networking.Api
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.io.Serializable
import java.util.UUID

open class UserScan: RealmObject, Serializable, UserApiObject {
    @SerializedName("id")
    override lateinit var id: String

    @PrimaryKey
    override lateinit var localId: String
    lateinit var userId: String

    @SerializedName("heart_id")
    var heartId: String? = ""

    constructor():super() {
        id = ""
        localId = ""
        userId = ""
        heartId = ""
    }

    constructor(id: String?, attributes: Map<String, Any?>):super() {
        this.id = ""
        localId = ""
        userId = ""
        heartId = ""
        try {
            this.id = id!!
            this.userId = attributes["userId"] as String
            this.localId = attributes["localId"] as String
            this.heartId = attributes["heart_id"] as String
        } catch (e: Exception) {
            Log.e("UserScan", "${e.message} ${this.toString()}")
        }
    }

    open fun scanNew(context: Context?, heart: Heart, myCallback: (obj: UserScan) -> Unit) {
        var userScan = UserScan()
        val currentUser = User().current(context)
        // With no current user the safe call yields null, and calling toString on null stores the
        // string "null" as userId.
        userScan.userId = currentUser?.anonymousId.toString()
        userScan.localId = UUID.randomUUID().toString()
        userScan.heartId = heart.id
        Realm.getDefaultInstance().executeTransaction { it.insertOrUpdate(userScan) }
        // myCallback runs only when userSave invokes its own callback, and the string that
        // callback receives is ignored.
        Api().userSave(context, UserScan::class.java, userScan) { _: String ->
            myCallback(userScan)
        }
    }
}
