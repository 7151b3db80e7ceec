package com.oblatec.paradeofhearts.common.camera

import android.widget.ImageView

object ImageLoader {

    /**
     * The decode task kept as the view's tag, or null when the view holds none.
     */
    fun getDecodeImageTask(imageView: ImageView?): DecodeImageGallaryTask? {
        return imageView?.tag as? DecodeImageGallaryTask
    }
}
