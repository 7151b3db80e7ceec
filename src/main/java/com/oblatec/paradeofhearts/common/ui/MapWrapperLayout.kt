package com.oblatec.paradeofhearts.common.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The layout that holds the map in hearts_fragment; HeartsFragment shows or hides it with the
 * list mode.
 */
class MapWrapperLayout : FrameLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
}
