/*
 * Builds a Realm-stored, serializable business record from a string-keyed attribute map and gives
 * its location as a LatLng.
 */
package com.oblatec.paradeofhearts.data

import android.util.Log

import com.google.android.gms.maps.model.LatLng

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import java.io.Serializable

open class Business : RealmObject, Serializable {

    @PrimaryKey
    private var id: String = ""
    var title: String = ""
    var logoUrl: String = ""
    var url: String = ""
    var latitude: Double = 0.0
    var longitude: Double = 0.0

    constructor()

    constructor(id: String?, attributes: Map<String, Any>) {
        // Any null id, missing key or non-String value stops assignment there; later fields keep
        // their defaults and nothing is rethrown.
        try {
            this.id = id!!
            this.title = attributes["title"] as String
            this.logoUrl = attributes["logo_url"] as String
            this.url = attributes["url"] as String
            // A coordinate such as "-94.5" parses to -94.5; unparsable text throws.
            this.latitude = (attributes["latitude"] as String).toDouble()
            this.longitude = (attributes["longitude"] as String).toDouble()
        } catch (e: Exception) {
            Log.e("Business", "${e.message} $this")
        }
    }

    open fun getLatLng(): LatLng
            = LatLng(latitude, longitude)
}
