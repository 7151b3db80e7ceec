/*
 * Shows one contribution as a heart-shaped thumbnail in a carousel. onCreate reads an image source
 * string from the arguments under ADV_ID. onCreateView builds the framed view in code with
 * createView and, when that string is present, passes the inner image view to initializeImageView.
 * That function loads the image with Coil and masks it to the heart outline. Both companion
 * functions can be called without a fragment instance.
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

class HeartContributionCarouselFragment : Fragment() {

	companion object {
		const val ADV_ID = "ADV_ID"

		/**
		 * Builds a 105dp square container with two centered layers: a 103dp white frame behind,
		 * and a 100x103dp heart frame on top whose id callers look up to pass to
		 * initializeImageView.
		 */
		fun createView(context: Context?): View {
			// Rel layout view
			val layout = RelativeLayout(context).apply {
				id = R.id.carousel_child_container
				val width = Common.convertDpToPixels(105, context)
				val height = Common.convertDpToPixels(105, context)
				layoutParams = FrameLayout.LayoutParams(width, height)
			}

			ImageView(context).apply {
				id = R.id.carousel_child_container_back
				val width = Common.convertDpToPixels(103, context)
				val height = Common.convertDpToPixels(103, context)
				layoutParams = RelativeLayout.LayoutParams(width, height).apply {
					addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
				}
				setImageResource(R.drawable.heart_frame_white)
				layout.addView(this)
			}

			ImageView(context).apply {
				id = R.id.carousel_child_container_img
				val width = Common.convertDpToPixels(100, context)
				val height = Common.convertDpToPixels(103, context)
				layoutParams = RelativeLayout.LayoutParams(width, height).apply {
					addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
				}
				setImageResource(R.drawable.heart_frame)
				layout.addView(this)
			}

			return layout
		}

		/**
		 * Requires a non-null ctx because of the !!. The image is fetched asynchronously and
		 * clipped to the heart_frame shape, so the picture fills only the heart.
		 */
		fun initializeImageView(ctx: Context?, img: ImageView, adv: String) {
			val loader = Coil.imageLoader(img.context)
			val request = ImageRequest.Builder(img.context)
				.data(adv)
				.target(img)
				.transformations(
					MaskTransformation(ctx!!, R.drawable.heart_frame)
				)
				.build()
			loader.enqueue(request)
		}
	}

	private var adv: String? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		adv = requireArguments().getString(ADV_ID)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		return createView(activity).also { view ->
			adv?.let { initializeImageView(activity, view.findViewById(R.id.carousel_child_container_img), it) }
		}
	}
}
