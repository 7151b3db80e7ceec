/*
 * Holds a persisted offer with title, content, logo and coordinates taken from an attribute map,
 * and exposes those coordinates as a map position only when they fall inside a fixed box.
 */
package com.oblatec.paradeofhearts.data

import android.util.Log

import com.google.android.gms.maps.model.LatLng
import com.oblatec.paradeofhearts.common.utilities.toDoubleWithNulls

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import java.io.Serializable

open class Offer(): RealmObject(), Serializable {

    @PrimaryKey
    private var id: String = ""
    var title: String = ""
    var content: String = ""
    var logoUrl: String = ""
    var latitude: Double = 0.0
    var longitude: Double = 0.0

    constructor(id: String?, attributes: Map<String, Any>): this(){
        try {
            this.id = id!!
            title = attributes["title"] as String
            content = attributes["content"] as String
            logoUrl = attributes["logo_url"] as String
            latitude  = (attributes["latitude"] as String).toDoubleWithNulls()
            longitude = (attributes["longitude"] as String).toDoubleWithNulls()
        }catch (e: Exception){
            Log.e("Offer ERROR Exception", e.localizedMessage + ' '  + this)
        }
    }


    // Coordinates outside the expected map region are treated as missing
    open val latLng: LatLng?
        get() {
            // Bounds are inclusive; the default 0.0 of an unset coordinate is below the latitude
            // minimum, so such an offer returns null.
            if (latitude < 36.85735007689502 || latitude > 45.90404768107245
                    || longitude < -101.93060962613906 || longitude > -87.56049768913887) {
                return null
            }
            return LatLng(latitude, longitude)
        }

}
