/*
 * Realm record linking a heart id to a photo URL, written locally by save() and keyed by a private
 * id.
 */
package com.oblatec.paradeofhearts.data

import android.util.Log
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.io.Serializable
import java.util.UUID

open class UserLibraryHeart: RealmObject, Serializable {
    @PrimaryKey
    private lateinit var id: String
    lateinit var heartId: String
    lateinit var photoUrl: String

    constructor():super() {
        id = ""
        heartId = ""
        photoUrl = ""
    }

    /**
     * Each object built here gets a random UUID, so saving two with the same heartId and photoUrl
     * creates two rows.
     */
    constructor(_heartId: String, _photoUrl: String):super() {
        id = UUID.randomUUID().toString()
        heartId = _heartId
        photoUrl = _photoUrl
    }

    constructor(id: String?, attributes: Map<String, Any?>):super() {
        this.id = ""
        heartId = ""
        photoUrl = ""
        try {
            this.id = id!!
            this.heartId = attributes["heartId"] as String
            this.photoUrl = attributes["photoUrl"] as String
        } catch (e: Exception) {
            Log.e("UserLibraryHeart", "${e.message} ${this.toString()}")
        }
    }

    open fun save() {
        val realm = Realm.getDefaultInstance()
        realm.executeTransaction {
            try {
                // copyToRealmOrUpdate replaces any existing row with the same id. An exception
                // here is logged inside the transaction instead of aborting it.
                realm.copyToRealmOrUpdate(this)
            } catch (e:Exception) {
                Log.e("Class Error", "UserLibraryHeart", e)
            }
        }
        realm.close()
    }
}
