/*
 * Stateless helpers gathered in one object so Kotlin and Java callers reach them without an
 * instance. The two preference helpers share one private settings file, so getData returns what
 * saveData last stored under the same key. The bitmap helpers always build new bitmaps: one
 * rotates an image and one draws a drawable resource for a map marker. uploadDeviceInfo reads the
 * time zone, the app version and the device details into an Installation and passes it to
 * Api().userSave.
 */
package com.oblatec.paradeofhearts.common.utilities

import android.content.Context
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.os.Build
import android.util.TypedValue
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.oblatec.paradeofhearts.data.Installation
import com.oblatec.paradeofhearts.data.User
import com.oblatec.paradeofhearts.networking.Api
import java.util.TimeZone

object Common {

    /**
     * Values live in the app's settings file, the one the screens read directly.
     */
    fun saveData(context: Context?, key: String, value: String?) {
        context!!.getSharedPreferences(Constant.HEART_SETTINGS, Context.MODE_PRIVATE)
            .edit()
            .putString(key, value)
            .apply()
    }

    /**
     * Returns defaultValue when nothing is stored under key; a null context throws before the file
     * is opened.
     */
    fun getData(context: Context?, key: String, defaultValue: String): String? {
        return context!!.getSharedPreferences(Constant.HEART_SETTINGS, Context.MODE_PRIVATE)
            .getString(key, defaultValue)
    }

    /**
     * Base64 text of the bitmap as a full quality JPEG, as the user's uploads send it.
     */
    fun getStringImage(bmp: Bitmap): String = User().getStringImage(bmp)

    /**
     * Scales by the screen density and truncates: 10 dp at density 2.625 gives 26.25, returned as
     * 26.
     */
    fun convertDpToPixels(dp: Int, context: Context?): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            context!!.resources.displayMetrics
        ).toInt()
    }

    /**
     * The rotated result is shifted to fit, so 90 degrees turns a 400x300 source into a 300x400
     * bitmap. The final true filters pixels for smoother edges.
     */
    fun RotateBitmap(source: Bitmap, angle: Int): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(angle.toFloat())
        return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
    }

    /**
     * Draws the drawable at its own size into a bitmap for a map marker icon.
     */
    fun bitmapDescriptorFromVector(context: Context, vectorResId: Int): BitmapDescriptor {
        val drawable = ContextCompat.getDrawable(context, vectorResId)!!
        // draw paints only inside the bounds, so they must be set first. A drawable with no
        // intrinsic size reports -1, and createBitmap rejects that size.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        drawable.draw(Canvas(bitmap))
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * Sends this device and app version to "users/installation".
     */
    fun uploadDeviceInfo(context: Context, packageName: String, packageInfo: PackageInfo) {
        // versionName may be null, so the text NOT SET is sent in its place. deviceVersion is the
        // SDK level, for example 33.
        val installation = Installation(
            timeZone = TimeZone.getDefault().id,
            appVersion = packageInfo.versionName ?: "NOT SET",
            appId = packageName,
            deviceName = "${Build.MANUFACTURER} ${Build.MODEL}",
            deviceVersion = Build.VERSION.SDK_INT
        )
        Api().userSave(context, Installation::class.java, installation)
    }
}
