/*
 * One-method hook that hands a path string to whatever implements it.
 */
package com.oblatec.paradeofhearts.common.interfaces

interface ApiCallback {
    fun complete(path: String)
}
