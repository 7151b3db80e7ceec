/*
 * Gson target for a single-resource response: the resource is read from "data", and the class's
 * own code never sets it. It also holds an id and a writable ETag.
 */
package com.oblatec.paradeofhearts.networking

import com.google.gson.annotations.SerializedName
import com.oblatec.paradeofhearts.common.interfaces.ETaggable

class ApiUserObjects : ETaggable {
    @SerializedName("data")
    var myObject : ApiObject? = null
        private set

    @SerializedName("id")
    var id: String = ""
    override var etag: String? = ""
}
