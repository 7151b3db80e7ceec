/*
 * Realm-stored record pairing a primary-key id with an ETag value; the second constructor sets
 * both at once.
 */
package com.oblatec.paradeofhearts.networking

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * API ETag
 *
 */
open class ApiEtag: RealmObject {

    @PrimaryKey
    var id: String = ""
    var value: String = ""

    constructor()

    constructor(id: String, value: String) {
        this.id = id
        this.value = value
    }

}
