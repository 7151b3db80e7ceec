/*
 * Holds a persisted neighborhood whose related offers, businesses and attractions are kept as
 * comma-separated id strings. The constructor copies these from an attribute map, and each getter
 * splits its string and queries the default Realm for rows whose id is in that list.
 */
package com.oblatec.paradeofhearts.data

import android.util.Log

import io.realm.Realm
import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.annotations.PrimaryKey

import java.io.Serializable

open class Neighborhood(): RealmObject(), Serializable {

    @PrimaryKey
    var id: String = ""
    var title: String = ""
    var content: String = ""
    var offerStr: String = ""
    var businessStr: String = ""
    var attractionStr: String = ""

    /**
     * Any failed cast stops the copy; later fields stay empty and the error is only logged.
     */
    constructor(id: String?, attributes: Map<String, Any>): this(){
        try {
            this.id = id!!
            title = attributes["title"] as String
            content = attributes["content"] as String
            offerStr = attributes["offer_str"] as String
            businessStr = attributes["business_str"] as String
            attractionStr = attributes["attraction_str"] as String
        }catch (e: Exception){
            Log.e("Neighborhood", e.message+" "+ this)
        }
    }

    // The *Str fields hold comma-separated ids
    open val offers: RealmResults<Offer>
        get() {
            val query = Realm.getDefaultInstance().where(Offer::class.java)
            // Splitting keeps blanks and spaces, so "a, b" yields "a" and " b", and an empty
            // string yields one empty id.
            val ids = offerStr.split(",").toTypedArray()
            return query.`in`("id", ids).findAll()
        }

    open val businesses: RealmResults<Business>
        get() {
            val query = Realm.getDefaultInstance().where(Business::class.java)
            val ids = businessStr.split(",").toTypedArray()
            return query.`in`("id", ids).findAll()
        }

    open val attractions: RealmResults<Attraction>
        get() {
            val query = Realm.getDefaultInstance().where(Attraction::class.java)
            val ids = attractionStr.split(",").toTypedArray()
            return query.`in`("id", ids).findAll()
        }


}
