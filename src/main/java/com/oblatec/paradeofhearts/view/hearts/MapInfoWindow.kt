/*
 * Builds the Google Maps info window for a marker. The marker's snippet is used as a Heart id in
 * the default Realm, and that heart's fields fill one shared view. The heart's logo is loaded with
 * Glide into a CustomTarget kept for each marker. When the bitmap arrives it is cached by marker
 * and the info window is shown again. The map then calls back into this adapter, which now finds
 * the cached image and sets it directly. Because of this round trip, only the reopened window
 * displays the logo.
 */
package com.oblatec.paradeofhearts.view.hearts

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.oblatec.paradeofhearts.R
import com.oblatec.paradeofhearts.data.Heart
import io.realm.Realm
import java.util.HashMap

class MapInfoWindow (context: Context) : GoogleMap.InfoWindowAdapter {
    var mWindow: View
    var mContext: Context
    /**
     * Loaded logos keyed by marker; an entry is removed when Glide clears its target.
     */
    private val images: HashMap<Marker, Bitmap> = HashMap()
    /**
     * One target per marker, so repeated renders of the same marker reuse the same Glide target.
     */
    private val targets: HashMap<Marker, CustomTarget<Bitmap>> = HashMap()

    init {
        mContext = context
        // The view is inflated once with no parent and returned for every marker, so each render
        // overwrites the previous one's text.
        mWindow = (context as Activity).layoutInflater.inflate(R.layout.custom_info_window, null)
    }

    private fun getTarget(m: Marker) : CustomTarget<Bitmap> {
        var target = targets[m]
        if (target == null) {
            target = InfoTarget(m)
            targets[m] = target
        }
        return target
    }

    private fun rendowWindowText(marker: Marker, view: View) {
        val heartNameText= view.findViewById<TextView>(R.id.heart_name_text)
        val artistNameText= view.findViewById<TextView>(R.id.artist_name_text)
        val regionText= view.findViewById<TextView>(R.id.region_text)
        val heartImg= view.findViewById<ImageView>(R.id.heart_img)
        val realm = Realm.getDefaultInstance()
        // If no heart has this id, the views keep whatever the previously shown marker left in
        // them.
        val h = realm.where(Heart::class.java).equalTo("id", marker.snippet).findFirst()

        if (h !== null) {
            heartNameText.text = h.title
            artistNameText.text = h.artist
            regionText.text = h.neighborhoodName
            // The image is cleared first, so another marker's logo is not shown while this one
            // loads.
            heartImg.setImageResource(0)

            // Load the image asynchronously; the target reopens the window once it is ready
            val img = images[marker]
            if (img == null) {
                Glide.with(mContext)
                    .asBitmap()
                    .load(h.logoUrl)
                    .dontAnimate()
                    .into(getTarget(marker))
            } else {
                heartImg.setImageBitmap(img)
            }
            Log.e("LOADING MAP POPOVER", "WITH IMAGE")
        }
        // The text has already been copied into the views, so h must not be touched after the
        // Realm closes.
        realm.close()
    }

    override fun getInfoContents(marker: Marker): View? {
        rendowWindowText(marker, mWindow)
        return mWindow
    }

    /**
     * A non-null view here replaces the whole default window frame.
     */
    override fun getInfoWindow(marker: Marker): View? {
        rendowWindowText(marker, mWindow)
        return mWindow
    }

    inner class InfoTarget(var marker: Marker) : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            images[marker] = resource
            // This re-enters getInfoWindow, which now finds the bitmap in images and does not
            // start another load.
            marker.showInfoWindow()
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            // After a clear, the next render of this marker loads the logo again.
            images.remove(marker)
        }
    }
}
