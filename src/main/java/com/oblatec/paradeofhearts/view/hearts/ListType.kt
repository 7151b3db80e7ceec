/*
 * Declares two display modes, list and map, with no behaviour of their own.
 */
package com.oblatec.paradeofhearts.view.hearts

enum class ListType {
    list,
    map
}
