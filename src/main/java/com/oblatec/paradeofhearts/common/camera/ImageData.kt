package com.oblatec.paradeofhearts.common.camera

/**
 * An image file and the rotation, in degrees, that makes it upright.
 */
class ImageData(var path: String, var rotation: Int)
