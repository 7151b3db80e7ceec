/*
 * Builds a persisted Realm message from an id and an attribute map, and orders messages by send
 * time. Stored times are second counts; the date getters turn them into Date values, and compareTo
 * sorts through localSendAt, which is sendDate.
 */
package com.oblatec.paradeofhearts.data

import android.util.Log

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import java.io.Serializable
import java.util.Date

open class Message() : RealmObject(), Serializable, Comparable<Message> {
    @PrimaryKey
    var id: String = ""
    var locationId: String = ""
    var kind: String = ""
    var title: String = ""
    var message: String = ""
    var photoUrl: String = ""
    var locationOnly: Boolean = false
    var sendAt: Long = 0
    var createdAt: Long = 0
    var updatedAt: Long = 0

    /**
     * Casts run in order, so one failure stops the rest: earlier fields keep their values, later
     * ones keep defaults, and the error is only logged.
     */
    constructor(id: String?, attributes: Map<String, Any>): this() {
        try {
            this.id = id!!
            locationId = ""
            kind = attributes["kind"] as String
            title = attributes["title"] as String
            message = attributes["message"] as String
            photoUrl = attributes["photoUrl"] as String
            locationOnly = false
            // A Double such as 1700.9 is truncated to 1700 seconds, which sendDate turns into
            // 1700000 ms.
            sendAt = (attributes["sendAt"] as Double).toLong()
            createdAt = (attributes["createdAt"] as Double).toLong()
            updatedAt = (attributes["updatedAt"] as Double).toLong()
        }catch (e: Exception){
            Log.e("MESSAGE", e.message+" "+ this)
        }
    }

    // Timestamps are stored in seconds
    val sendDate: Date
        get() = Date(sendAt * 1000)
    val createdDate: Date
        get() = Date(createdAt * 1000)
    val updatedDate: Date
        get() = Date(updatedAt * 1000)


    override fun compareTo(message: Message): Int {
        return localSendAt.compareTo(message.localSendAt)
    }

    val localSendAt: Date
        get() = sendDate

}
