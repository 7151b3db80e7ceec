/*
 * Wraps a remote image address in a dialog fragment: the secondary constructor puts it in the
 * arguments, the imageUrl getter reads it back when the view is built and when sharing, and
 * onStart widens the window once the dialog is showing.
 */
package com.oblatec.paradeofhearts.common.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.bumptech.glide.Glide
import com.garmevex.libs.omegaintentbuilder.OmegaIntentBuilder
import com.garmevex.libs.omegaintentbuilder.downloader.DownloadCallback
import com.garmevex.libs.omegaintentbuilder.interfaces.IntentHandler
import com.oblatec.paradeofhearts.databinding.ImageDialogBinding

/**
 * Shows the image at imageUrl and offers to share it as a downloaded file. The address is kept in
 * the arguments, so the dialog can be re-created after rotation.
 */
class ImageDialog() : DialogFragment() {
    constructor(imageUrl: String) : this() {
        arguments = Bundle().apply { putString("imageUrl", imageUrl) }
    }

    /**
     * Throws when there are no arguments or they lack the key, as with the empty constructor
     * alone.
     */
    val imageUrl: String get() = requireArguments().getString("imageUrl")!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Non-null only while the fragment is shown as a dialog; used as an embedded fragment,
        // this would throw.
        dialog!!.apply {

            window?.run {
                setBackgroundDrawableResource(android.R.color.transparent)
            }

        }
        val binding = ImageDialogBinding.inflate(layoutInflater)

        // The load is tied to this fragment's lifecycle, so Glide stops it when the fragment is
        // destroyed.
        Glide.with(this).load(imageUrl).into(binding.dialogImage)
        binding.shareBtn.setOnClickListener {
            OmegaIntentBuilder
                .share()
                .filesUrls(imageUrl)
                .download(requireContext(), object : DownloadCallback {
                    override fun onDownloaded(success: Boolean, intentHandler: IntentHandler) {
                        intentHandler.startActivity()
                    }
                })
        }
        return binding.root
    }

    // Size the dialog to 85% of the screen width
    override fun onStart() {
        super.onStart()
        // On a screen 1080 pixels wide: 1080 × 0.85 = 918 pixels, with toInt truncating any
        // fraction.
        val width = (resources.displayMetrics.widthPixels * 0.85).toInt()
        // Runs after super.onStart has shown the dialog, so these sizes replace the window's
        // defaults.
        dialog!!.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
