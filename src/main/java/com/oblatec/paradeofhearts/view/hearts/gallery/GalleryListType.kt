/*
 * Two constants, mine and theirs, naming which gallery list is meant.
 */
package com.oblatec.paradeofhearts.view.hearts.gallery

enum class GalleryListType {
    mine, theirs
}
