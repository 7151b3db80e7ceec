package com.oblatec.paradeofhearts.common.interfaces

/**
 * A response that carries the ETag header of the request that fetched it.
 */
interface ETaggable {
    var etag: String?
}
