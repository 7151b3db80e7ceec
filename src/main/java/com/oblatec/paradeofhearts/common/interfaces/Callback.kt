/*
 * One-method hook with no arguments and no result, invoked as callback().
 */
package com.oblatec.paradeofhearts.common.interfaces

interface Callback {
    fun callback()
}
