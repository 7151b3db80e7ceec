package com.oblatec.paradeofhearts.networking

/**
 * The credentials that "users/anonymous" answers with.
 */
class AuthResponse {
    var token: String? = null
    var fbToken: String? = null
    var username: String? = null
}
