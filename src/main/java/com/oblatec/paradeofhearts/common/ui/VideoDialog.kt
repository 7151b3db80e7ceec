/*
 * Shows a video in a borderless dialog and offers a share action for it. onCreateView clears the
 * window background, builds the binding, starts playback with a MediaController attached and wires
 * the share button. The share button downloads the file and then starts the share intent. onStart
 * sets the window size after the dialog is shown.
 */
package com.oblatec.paradeofhearts.common.ui

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.MediaController

import androidx.fragment.app.DialogFragment

import com.garmevex.libs.omegaintentbuilder.OmegaIntentBuilder
import com.garmevex.libs.omegaintentbuilder.downloader.DownloadCallback
import com.garmevex.libs.omegaintentbuilder.interfaces.IntentHandler
import com.oblatec.paradeofhearts.databinding.VideoDialogBinding

/**
 * Plays videoString, parsed as a URI, and offers to share it as a downloaded file. The address is
 * kept in the arguments, so the dialog can be re-created after rotation.
 */
class VideoDialog() : DialogFragment() {
    /**
     * The system re-creates fragments through the empty constructor, so the address must live in
     * arguments and not in a field.
     */
    constructor(videoString: String) : this() {
        arguments = Bundle().apply { putString("videoString", videoString) }
    }

    /**
     * The address is read from arguments on each access. It throws if there are no arguments or no
     * "videoString" entry.
     */
    val videoString: String get() = requireArguments().getString("videoString")!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        dialog!!.apply {

            window?.run {
                // With a transparent window background, only the inflated layout draws anything
                // behind the video.
                setBackgroundDrawableResource(android.R.color.transparent)
            }

        }
        val binding = VideoDialogBinding.inflate(layoutInflater)

        val controller = MediaController(requireContext())
        binding.dialogVideo.setVideoURI(Uri.parse(videoString))
        binding.dialogVideo.start()
        binding.dialogVideo.setMediaController(controller)
        binding.shareBtn.setOnClickListener {
           OmegaIntentBuilder
                .share()
                .filesUrls(videoString)
                .download(requireContext(), object : DownloadCallback {
                    // The share intent is started whether success is true or false.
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
        // On a 1080 px wide screen this gives (1080 × 0.85).toInt() = 918 px, while the height
        // wraps the content.
        val width = (resources.displayMetrics.widthPixels * 0.85).toInt()
        val height = resources.displayMetrics.heightPixels
        dialog!!.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
