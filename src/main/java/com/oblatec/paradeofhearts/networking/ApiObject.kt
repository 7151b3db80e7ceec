/*
 * Holds one JSON:API resource as Gson fills it: its id, its type and an untyped attributes map,
 * all empty by default.
 */
package com.oblatec.paradeofhearts.networking

import com.google.gson.annotations.SerializedName

// Object of JSON:API
class ApiObject {
    @SerializedName("id")
    var id: String = ""

    @SerializedName("type")
    var type : String = ""

    @SerializedName("attributes")
    var attributes : Map<String, Any> = mapOf()
}
