/*
 * Shows one heart-shaped thumbnail built in code rather than from a layout. onCreate reads the
 * image source from the ADV_ID argument. onCreateView builds the view with createView and, when a
 * source was given, has initializeImageView load it through Coil, masked to the heart_frame shape.
 * Both helpers sit in the companion object, so they can be called without a fragment instance.
 */
package com.oblatec.paradeofhearts.view.hearts.gallery

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment

import coil.Coil
import coil.request.ImageRequest

import com.commit451.coiltransformations.MaskTransformation
import com.oblatec.paradeofhearts.R
import com.oblatec.paradeofhearts.common.utilities.Common

class HeartCarouselFragment : Fragment() {

    /**
     * Null when the argument is absent, and then only the static heart frames show.
     */
    private var adv: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was created without arguments.
        adv = requireArguments().getString(ADV_ID)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The image view is found by the id that createView assigns to it.
        return createView(activity).also { v ->
            adv?.let { initializeImageView(activity, v.findViewById(R.id.carousel_child_container_img), it) }
        }
    }

    companion object {
        const val ADV_ID = "ADV_ID"

        /**
         * A 105dp container holds a 103×103dp white heart behind a 100×103dp image, both centred,
         * so about 1.5dp of the white heart shows at each side of the image.
         */
        fun createView(ctx: Context?): View {
            val layout = RelativeLayout(ctx).apply {
                id  = R.id.carousel_child_container
                layoutParams = FrameLayout.LayoutParams(Common.convertDpToPixels(105, ctx), Common.convertDpToPixels(105, ctx))
            }
            ImageView(ctx).apply {
                id = R.id.carousel_child_container_back
                layoutParams = RelativeLayout.LayoutParams(Common.convertDpToPixels(103, ctx), Common.convertDpToPixels(103, ctx)).apply {
                    addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
                }
                setImageResource(R.drawable.heart_frame_white)
            }.let { layout.addView(it) }

            ImageView(ctx).apply {
                id = R.id.carousel_child_container_img
                layoutParams = RelativeLayout.LayoutParams(Common.convertDpToPixels(100, ctx), Common.convertDpToPixels(103, ctx)).apply {
                    addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
                }
                setImageResource(R.drawable.heart_frame)
            }.let { layout.addView(it) }

            return layout
        }

        /**
         * Coil replaces the frame drawable in img with the masked image once it loads; ctx!!
         * throws if the context is null.
         */
        fun initializeImageView(ctx: Context?, img: ImageView, adv: String) {
            Coil.imageLoader(img.context).enqueue(ImageRequest.Builder(img.context)
                .data(adv)
                .target(img)
                .transformations(MaskTransformation(ctx!!, R.drawable.heart_frame))
                .build()
            )
        }
    }
}
