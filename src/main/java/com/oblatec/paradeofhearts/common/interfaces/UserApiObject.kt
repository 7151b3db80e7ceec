package com.oblatec.paradeofhearts.common.interfaces

/**
 * A record that belongs to the user; its endpoint is "classes/user/<name>".
 */
interface UserApiObject {
    var id: String
    var localId: String
}
