/*
 * Declares three filter values, all, wish and seen, with no behaviour of their own.
 */
package com.oblatec.paradeofhearts.view.hearts

enum class FilterType {
    all,
    wish,
    seen
}
