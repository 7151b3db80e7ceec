/*
 * Holds a path plus an ETag, both empty until set.
 */
package com.oblatec.paradeofhearts.networking

import com.oblatec.paradeofhearts.common.interfaces.ETaggable

class SubmitHeartResponse: ETaggable {
    var path : String = ""

    override var etag: String? = ""
}
