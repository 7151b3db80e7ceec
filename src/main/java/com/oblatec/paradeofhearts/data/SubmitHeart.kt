package com.oblatec.paradeofhearts.data

import android.util.Log

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import java.io.Serializable

open class SubmitHeart(): RealmObject(), Serializable {

    @PrimaryKey private var id: String = ""
    var heart_id: String = ""
    var photoUrl: String = ""
    var platform: String = ""

    constructor(id: String?, attributes: Map<String, Any>) : this() {
        try {
            this.id = id!!
            this.photoUrl = attributes["photoUrl"] as String
            this.heart_id = attributes["heart_id"] as String
            this.platform = attributes["platform"] as String
        } catch (e: Exception) {
            Log.e("SubmitHeart", "${e.message} $this")
        }
        // Runs after all fields are set. An unpublished or missing flag (toString gives "null")
        // throws, so the item is not stored.
        if(!attributes["published"].toString().equals("true", true)) throw IllegalArgumentException("UNPUBLISHED")
    }

}
