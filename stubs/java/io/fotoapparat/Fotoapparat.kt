// Stand-in for io.fotoapparat.Fotoapparat (the camera device cannot be had here): start and stop
// are logged, and a picture is a plain bitmap the size of the CameraView.
package io.fotoapparat

import android.content.Context
import io.fotoapparat.log.Logger
import io.fotoapparat.result.PhotoResult
import io.fotoapparat.view.CameraView

class Fotoapparat(
    context: Context,
    private val view: CameraView,
    private val logger: Logger
) {

    fun start() {
        logger.log("Fotoapparat started")
    }

    fun stop() {
        logger.log("Fotoapparat stopped")
    }

    fun takePicture(): PhotoResult {
        logger.log("Fotoapparat takePicture")
        return PhotoResult(view)
    }
}
