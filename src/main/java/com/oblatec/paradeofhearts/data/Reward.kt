/*
 * Holds a persisted reward with title, content and logo URL, filled from an attribute map.
 */
package com.oblatec.paradeofhearts.data

import android.util.Log

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import java.io.Serializable

open class Reward(): RealmObject(), Serializable {
    @PrimaryKey
    private var id: String = ""
    var logoUrl: String = ""
    var title: String = ""
    var content: String = ""

    /**
     * A failed cast or null id is logged, leaving the remaining fields at their empty defaults.
     */
    constructor(id: String?, attributes: Map<String, Any>): this(){
        try {
            this.id = id!!
            title = attributes["title"] as String
            content = attributes["content"] as String
            logoUrl = attributes["logo_url"] as String
        }catch (e: Exception){
            Log.e("Reward", e.message + " "+ this)
        }
    }
}
