// Stand-in for com.commit451.coiltransformations.MaskTransformation: a Coil 2 transformation that
// keeps the picture only where the mask drawable (scaled to the picture) is opaque.
package com.commit451.coiltransformations

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import coil.size.Size
import coil.transform.Transformation

class MaskTransformation(
    context: Context,
    @DrawableRes private val maskId: Int
) : Transformation {

    private val context = context.applicationContext

    override val cacheKey: String = "${MaskTransformation::class.java.name}-$maskId"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val output = Bitmap.createBitmap(input.width, input.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val mask = ContextCompat.getDrawable(context, maskId)
            ?: throw IllegalArgumentException("no drawable $maskId")
        mask.setBounds(0, 0, input.width, input.height)
        mask.draw(canvas)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(input, 0f, 0f, paint)
        return output
    }
}
