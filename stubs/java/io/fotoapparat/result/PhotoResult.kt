// Stand-in for io.fotoapparat.result (PhotoResult, PendingResult, BitmapPhoto): the "photo" is a
// grey bitmap the size of the CameraView (at least 1x1), rotation 0, delivered on the main thread.
package io.fotoapparat.result

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import io.fotoapparat.view.CameraView

class BitmapPhoto(
    val bitmap: Bitmap,
    val rotationDegrees: Int
)

class PhotoResult internal constructor(private val view: CameraView) {

    fun toBitmap(): PendingResult<BitmapPhoto> = PendingResult {
        val bitmap = Bitmap.createBitmap(
            maxOf(1, view.width),
            maxOf(1, view.height),
            Bitmap.Config.ARGB_8888
        )
        bitmap.eraseColor(Color.GRAY)
        BitmapPhoto(bitmap, 0)
    }
}

class PendingResult<T> internal constructor(private val produce: () -> T) {

    /** Posts the result to the main thread's callback, as the camera delivers it later. */
    fun whenAvailable(callback: (T?) -> Unit) {
        Handler(Looper.getMainLooper()).post { callback(produce()) }
    }
}
