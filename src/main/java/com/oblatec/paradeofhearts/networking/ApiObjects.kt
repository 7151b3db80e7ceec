/*
 * Gson target for a JSON:API list response: primary resources come from "data" and related ones
 * from "included", and both stay empty when the key is absent.
 */
package com.oblatec.paradeofhearts.networking

import com.google.gson.annotations.SerializedName
import com.oblatec.paradeofhearts.common.interfaces.ETaggable

class ApiObjects : ETaggable {
    @SerializedName("data")
    val objects : List<ApiObject> = emptyList()

    @SerializedName("included")
    val included : List<ApiObject> = emptyList()

    // Always empty; assigned values are ignored
    override var etag : String?
        get() = ""
        set(value) {}
}
