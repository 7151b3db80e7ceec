/*
 * Keeps one weather record as a Realm row keyed by id and built from an API object's id and
 * attribute map.
 */
package com.oblatec.paradeofhearts.data

import android.util.Log
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.io.Serializable

open class Weather() : RealmObject(), Serializable {

    @PrimaryKey
    var id: String = ""

    var kind: String? = null
    var summary: String? = null
    var temperature: Double? = null

    /**
     * A missing key falls back to "" or 0.0. A null id or a non-Double temperature throws, is
     * logged, and leaves the fields set so far.
     */
    constructor(id: String?, attributes: Map<String, Any?>): this() {
        try {
            this.id = id!!
            this.kind = attributes.getOrDefault("kind", "") as String?
            this.summary = attributes.getOrDefault("summary", "") as String?
            this.temperature = attributes.getOrDefault("temperature", 0.0) as Double

            Log.e("Weather", this.toString())

        } catch (e: Exception) {
            Log.e("Weather", "${e.message} $this")
        }
    }
}
