package com.oblatec.paradeofhearts.common.camera

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.View
import java.io.ByteArrayOutputStream

open class BitmapHelper {

    /**
     * Decode and sample down a bitmap from a file to the reqWidth and reqHeight
     *
     */
    fun decodeSampledBitmapFromPath(
        path: String?,
        reqWidth: Int,
        reqHeight: Int
    ): Bitmap {

        // Decoding bounds of image only
        val options = BitmapFactory.Options()
        // This pass only fills outWidth and outHeight, and no pixel memory is allocated.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)

        // Decoding bitmap with inSampleSize set
        options.inJustDecodeBounds = false
        // decodeFile returns null for an unreadable file or a non-image. With the non-null return
        // type, that shows up here as an exception, not as a null result. The same holds for the
        // byte array variant.
        return BitmapFactory.decodeFile(path, options)
    }

    /**
     * Decode a input byte array into a down-sampled {@link Bitmap}.
     */
    fun decodeSampledBitmapFromByteArray(
        data: ByteArray,
        reqWidth: Int,
        reqHeight: Int
    ): Bitmap {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeByteArray(data, 0, data.size, options)

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)

        // Decodes a bitmap into memory.
        options.inJustDecodeBounds = false

        return BitmapFactory.decodeByteArray(data, 0, data.size, options)
    }

    fun decodeSampledBitmapFromImageData(
        imageData: ImageData,
        reqWidth: Int,
        reqHeight: Int
    ): Bitmap {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(imageData.path, options)

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)

        // Decodes a bitmap into memory.
        options.inJustDecodeBounds = false

        val orgImage = BitmapFactory.decodeFile(imageData.path, options)
        // Each side is cut to at most the requested size but never enlarged. Sides scale on their
        // own, so the aspect ratio changes when only one side is cut. getResizedBitmap takes
        // height before width.
        return rotateImageIfRequired(
            getResizedBitmap(orgImage, if (orgImage.height < reqHeight) orgImage.height else reqHeight, if (orgImage.width < reqWidth) orgImage.width else reqWidth), imageData.rotation
        )
    }

    fun decodeSampledBitmapFromImageDataWithSampleSizeEight(
        imageData: ImageData,
        reqWidth: Int,
        reqHeight: Int
    ): Bitmap {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(imageData.path, options)

        // Fixed sample size
        options.inSampleSize = 8

        // Decodes a bitmap into memory.
        options.inJustDecodeBounds = false

        val orgImage = BitmapFactory.decodeFile(imageData.path, options)
        return rotateImageIfRequired(
            orgImage, imageData.rotation
        )
    }


    /**
     * Rotate an image if required.
     *
     * @param img The image bitmap
     * @param rotation The rotation type
     * @return The resulted Bitmap after manipulation
     */
    private fun rotateImageIfRequired(
        img: Bitmap,
        rotation: Int
    ): Bitmap {

        // With rotation 0 the input comes back as is. Otherwise the input is recycled, so callers
        // must not touch img again.
        if (rotation != 0) {
            // Setting rotation
            val mtx = Matrix()
            mtx.postRotate(rotation.toFloat())
            // Rotating Bitmap
            val rotatedImg = Bitmap.createBitmap(img, 0, 0, img.width, img.height, mtx, true)
            // tring to prevent OOM explicitly destroy it.
            img.recycle()
            return rotatedImg
        }
        return img
    }

    /**
     * @param options The options as {@link BitmapFactory.Options}
     * @param reqWidth The target reqWidth
     * @param reqHeight The target reqHeight
     * @return The sample size as int
     */
    fun calculateInSampleSize(
        options: BitmapFactory.Options,
        reqWidth: Int,
        reqHeight: Int
    ): Int {
        // Raw height and reqWidth of image
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1

        // Worked example: a 4000x3000 image with a 1000x1000 request gives half sizes 2000x1500.
        // The loop doubles to 2 once, then stops because 1500/2 = 750 is not above 1000. It
        // decodes at 2000x1500, so both sides stay at or above the request.
        if (height > reqHeight || width > reqWidth) {

            val halfHeight = height / 2
            val halfWidth = width / 2

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and reqWidth.
            while (halfHeight / inSampleSize > reqHeight && halfWidth / inSampleSize > reqWidth) {
                inSampleSize *= 2
            }
        }

        return inSampleSize
    }

    /**
     * Get the byte array from the bitmap
     *
     * @param bitmap The input Bitmap
     * @return The resulted byte array
     */
    fun getByteArrayFromBitmap(bitmap: Bitmap): ByteArray {
        val stream = ByteArrayOutputStream()
        // The bitmap is recycled after compressing, so callers must not reuse it.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
        val byteArray = stream.toByteArray()

        //try to prevent OOM explicitly destroy it.
        recycleBitmap(bitmap)
        return byteArray
    }

    /**
     * Rotate bitmap to the specified angle
     *
     * @param source The Source Bitmap
     * @param angle The angle to rotate
     * @return The result as a Bitmap which rotated to the specified angle.
     */
    fun rotateBitmap(
        source: Bitmap,
        angle: Int
    ): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(angle.toFloat())
        // source is recycled, so only the returned bitmap may be used afterwards.
        val target = Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
        //try to prevent OOM explicitly destroy it.
        recycleBitmap(source)
        return target
    }

    /**
     * Rotate a bitmap to the specified angle
     *
     * @param source The source Bitmap
     * @param angle The target angle
     * @param layoutHeight The layout height
     * @param surfaceViewHeight The surface view height
     * @return The result as Bitmap
     */
    fun rotateBitmap(source: Bitmap, angle: Int, layoutHeight: Int, surfaceViewHeight: Int): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(angle.toFloat())
        // Example: source width 1000, layoutHeight 600 and surfaceViewHeight 800 keep the left 750
        // pixels. A zero surfaceViewHeight gives Infinity, which toInt turns into Int.MAX_VALUE,
        // and the cap below reduces it to source.width.
        val reqWidth = ((source.width * layoutHeight).toFloat() / surfaceViewHeight).toInt()
        val width = if (reqWidth > source.width) source.width else reqWidth
        val target = Bitmap.createBitmap(source, 0, 0, width, source.height, matrix, true)
        //try to prevent OOM explicitly destroy it.
        recycleBitmap(source)
        return target
    }

    /**
     * Method to flip the bitmap
     *
     * @param src The source Bitmap
     * @return The Flipped Bitmap
     */
    fun flip(src: Bitmap): Bitmap {
        val matrix = Matrix()
        matrix.preScale(-1.0f, 1.0f)
        // Scaling by exactly -1 needs no filtering. src is recycled after this, so only dst stays
        // usable.
        val dst = Bitmap.createBitmap(src, 0, 0, src.width, src.height, matrix, false)
        dst.density = DisplayMetrics.DENSITY_DEFAULT
        //try to prevent OOM explicitly destroy it.
        recycleBitmap(src)
        return dst

    }

    /**
     * Method to recycle the Bitmap immediately.
     *
     * @param bitmap The bitmap which to recycle
     */
    fun recycleBitmap(bitmap: Bitmap?) {
        // A null argument throws NullPointerException even though the parameter is nullable.
        bitmap!!.recycle()
    }

    /**
     * Builds the drawing cache of the specified view and releases it again.
     *
     * @param view The input View
     */
    fun createBitmapFromView(view: View) {

        // Capture the view's drawing cache
        view.isDrawingCacheEnabled = true
        view.buildDrawingCache()
        val drawingCache = view.drawingCache
        val rect = Rect()
        view.getWindowVisibleDisplayFrame(rect)
        val realWidth = view.width
        val realHeight = view.height

        view.isDrawingCacheEnabled = false
        //try to prevent OOM explicitly destroy it.
        drawingCache.recycle()
    }

    /**
     * Creates a square bitmap from the specified view and the views real height without stickers height
     *
     * @param view The input View
     * @return The Squared Bitmap from View
     */
    fun createBitmapFromView(context: Context?, view: View): Bitmap {

        // Capture the view's drawing cache
        view.isDrawingCacheEnabled = true
        view.buildDrawingCache()
        val drawingCache = view.drawingCache
        val rect = Rect()
        view.getWindowVisibleDisplayFrame(rect)
        val realWidth = view.width
        val realHeight = view.height

        // The square side is the smaller of the view's width and height, cropped from the top-left
        // corner.
        val copy: Bitmap = if (realHeight >= realWidth) {
            Bitmap.createBitmap(
                drawingCache,
                COMMON_FIRST_PIXEL_X_COORDINATE_IN_BITMAP,
                COMMON_FIRST_PIXEL_Y_COORDINATE_IN_BITMAP,
                realWidth,
                realWidth
            )
        } else {
            Bitmap.createBitmap(
                drawingCache,
                COMMON_FIRST_PIXEL_X_COORDINATE_IN_BITMAP,
                COMMON_FIRST_PIXEL_Y_COORDINATE_IN_BITMAP,
                realHeight,
                realHeight
            )
        }
        val newWidth = 640
        val newHeight = 640
        // Always 640x640, scaled without filtering, whatever the view's size.
        val resized = Bitmap.createScaledBitmap(copy, newWidth, newHeight, false)

        view.isDrawingCacheEnabled = false
        //try to prevent OOM explicitly destroy it.
        drawingCache.recycle()
        return resized
    }

    fun getResizedBitmap(
        bm: Bitmap?,
        newHeight: Int,
        newWidth: Int
    ): Bitmap {
        // bm must not be null. Example: 1000x500 with newHeight 250 and newWidth 500 scales both
        // axes by 0.5.
        val width = bm!!.width
        val height = bm.height
        val scaleWidth = newWidth.toFloat() / width
        val scaleHeight = newHeight.toFloat() / height
        // CREATE A MATRIX FOR THE MANIPULATION
        val matrix = Matrix()
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight)

        // "RECREATE" THE NEW BITMAP
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false)
    }

    companion object {
        const val COMMON_FIRST_PIXEL_X_COORDINATE_IN_BITMAP = 0
        const val COMMON_FIRST_PIXEL_Y_COORDINATE_IN_BITMAP = 0
    }

}
