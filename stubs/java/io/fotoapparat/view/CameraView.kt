// Stand-in for io.fotoapparat.view.CameraView: a plain FrameLayout where the camera preview would
// be drawn.
package io.fotoapparat.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class CameraView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
