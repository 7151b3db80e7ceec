/*
 * Builds a Realm-stored, serializable map attraction from a string-keyed attribute map and gives
 * its coordinates as a LatLng.
 */
package com.oblatec.paradeofhearts.data

import android.util.Log

import com.google.android.gms.maps.model.LatLng

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import java.io.Serializable

open class Attraction : RealmObject, Serializable {

    @PrimaryKey
    private var id: String = ""
    var title: String = ""
    var logoUrl: String = ""
    var url: String = ""
    var latitude: Double = 0.0
    var longitude: Double = 0.0

    constructor()

    constructor(id: String?, attributes: Map<String, Any>) {
        // Fields are set in order, so a failure leaves earlier fields filled and later ones at
        // defaults; the exception is only logged.
        try {
            this.id = id!!
            this.title = attributes["title"] as String
            this.logoUrl = attributes["logo_url"] as String
            this.url = attributes["url"] as String
            // Coordinates arrive as text, so "39.1" becomes 39.1; non-numeric text throws.
            this.latitude = (attributes["latitude"] as String).toDouble()
            this.longitude = (attributes["longitude"] as String).toDouble()
        } catch (e: Exception) {
            Log.e("Attraction", "${e.message} $this")
        }
    }

    open fun getLatLng() : LatLng
            = LatLng(latitude, longitude)
}
