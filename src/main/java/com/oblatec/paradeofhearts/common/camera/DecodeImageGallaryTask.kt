/*
 * Decodes an image off the main thread and shows it in an ImageView, but only if the view still
 * exists and is still bound to this task.
 */
package com.oblatec.paradeofhearts.common.camera

import android.content.Context
import android.graphics.Bitmap
import android.os.AsyncTask
import android.widget.ImageView
import java.lang.ref.WeakReference

class DecodeImageGallaryTask(
    private val context: Context,
    var imageData: ImageData,
    imageView: ImageView
) :
    AsyncTask<Void, Void, Bitmap>() {
    /**
     * The weak reference means a pending task does not keep the view alive.
     */
    private val imageViewWeakReference: WeakReference<ImageView> = WeakReference(imageView)

    override fun doInBackground(vararg p0: Void?): Bitmap {
        // The decode uses a fixed sample size of 8 and applies imageData.rotation.
        return BitmapHelper().decodeSampledBitmapFromImageDataWithSampleSizeEight(
            imageData,
            THUMBNAIL_WIDTH,
            THUMBNAIL_HEIGHT
        )
    }

    override fun onPostExecute(bitmap: Bitmap?) {

        var bitmap: Bitmap? = bitmap
        // A cancelled task drops its result instead of showing it.
        if (isCancelled) {
            bitmap = null
        }

        if (imageViewWeakReference != null && bitmap != null) {
            val imageView = imageViewWeakReference.get()
            // A recycled view may now belong to a newer task, so the identity check stops stale
            // images from being shown.
            val bitmapWorkerTask = ImageLoader.getDecodeImageTask(imageView)
            // Change bitmap only if this process is still associated with it
            if (this === bitmapWorkerTask && imageView != null) {
                imageView.setImageBitmap(bitmap)
            }
        }


    }

    companion object {

        private const val THUMBNAIL_WIDTH = 80
        private const val THUMBNAIL_HEIGHT = 80
    }
}
