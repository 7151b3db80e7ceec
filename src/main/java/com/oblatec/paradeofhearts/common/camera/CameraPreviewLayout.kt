/*
 * Lays out its children in a square FrameLayout whose side is taken from the incoming measure
 * specs.
 */
package com.oblatec.paradeofhearts.common.camera

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class CameraPreviewLayout : FrameLayout {
    /**
     * Each constructor force-unwraps the context, so a null context throws.
     */
    constructor(context: Context?) : super(context!!) {}
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {}
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!,
        attrs,
        defStyleAttr
    ) {
    }
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context!!,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measuredWidth = MeasureSpec.getSize(widthMeasureSpec)
        val measuredHeight = MeasureSpec.getSize(heightMeasureSpec)
        // When both specs give size 0, as with UNSPECIFIED, it measures normally and then clamps
        // to the smaller measured side.
        if (measuredWidth == 0 && measuredHeight == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            val size: Int = Math.min(this.measuredWidth, this.measuredHeight)
            setMeasuredDimension(size, size)
        } else {
            // Measure as a square using the smaller non-zero dimension.
            var size: Int = if (measuredWidth == 0 || measuredHeight == 0) Math.max(
                measuredWidth,
                measuredHeight
            ) else Math.min(measuredWidth, measuredHeight)
            // For example, 1080 by 1920 gives 1080, and 0 by 500 gives 500, so children are
            // measured at exactly that square.
            size = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
            super.onMeasure(size, size)
        }
    }
}
