/*
 * Turns raw camera byte data into a 640x640 bitmap on a background thread, then passes it to a
 * listener on the UI thread. The back-camera path rotates the image using the layout and surface
 * heights, then crops a centered square. The front-camera path rotates and mirrors the image, then
 * crops a full-width band whose height follows the layout-to-surface height ratio.
 */
package com.oblatec.paradeofhearts.common.camera;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import com.oblatec.paradeofhearts.common.utilities.Constant;

public class DecodeImageCameraTask extends AsyncTask<Void, Void, Bitmap> {

    public interface DecodeBitmapListener {
        void onDecodeBitmapCompletion(Bitmap decodedBitmap);
    }

    private byte[] data;
    private DecodeBitmapListener decodeBitmapListener;
    private int layoutHeight;
    private int surfaceViewHeight;
    private int imageWidth;
    private int imageHeight;
    private boolean backCameraInUse;

    public DecodeImageCameraTask(byte[] data, int layoutHeight, int surfaceViewHeight, int imageWidth, int imageHeight, boolean backCameraInUse, DecodeBitmapListener decodeBitmapListener) {
        this.data = data;
        this.layoutHeight = layoutHeight;
        this.surfaceViewHeight = surfaceViewHeight;
        this.decodeBitmapListener = decodeBitmapListener;

        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;

        this.backCameraInUse = backCameraInUse;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        System.gc();
        Bitmap decodedBitmap = new BitmapHelper().decodeSampledBitmapFromByteArray(data, imageWidth, imageHeight);
        if (backCameraInUse) {
            decodedBitmap = new BitmapHelper().rotateBitmap(decodedBitmap, Constant.BACK_CAMERA_ROTATION, layoutHeight,
                    surfaceViewHeight);
            decodedBitmap = cropToSquare(decodedBitmap);
            decodedBitmap = Bitmap.createScaledBitmap(decodedBitmap, 640, 640, false);
        } else {
            decodedBitmap = new BitmapHelper().rotateBitmap(decodedBitmap, Constant.FRONT_CAMERA_ROTATION);
            decodedBitmap = new BitmapHelper().flip(decodedBitmap);
            int decodedBitmapWidth = decodedBitmap.getWidth();
            int decodedBitmapHeight = decodedBitmap.getHeight();

            // Negative on purpose: adding it moves the crop top up by 48dp, e.g. density 3 gives
            // -144px.
            float densityPixels = -48.0f * Resources.getSystem().getDisplayMetrics().density;

            // Crop starts 48dp above a square centered on the longer side
            int cropTop;
            int cropHeight;
            if (decodedBitmapWidth >= decodedBitmapHeight) {
                // Example: width 1280, height 960, density 2 gives 640 - 96 - 480 = 64, and
                // layoutHeight 1000 over surfaceViewHeight 1500 gives cropHeight 640; cropTop +
                // cropHeight must not exceed the bitmap height or createBitmap throws.
                cropTop = (decodedBitmapWidth / 2) + (int)densityPixels - decodedBitmapHeight / 2;
                cropTop = Math.max(0, cropTop);
                cropHeight = (int) ((float) (layoutHeight * decodedBitmapHeight) / surfaceViewHeight);
            } else {
                cropTop = (decodedBitmapHeight / 2) + (int)densityPixels - decodedBitmapWidth / 2;
                cropTop = Math.max(0, cropTop);
                cropHeight = (int) ((float) (layoutHeight * decodedBitmapHeight) / surfaceViewHeight);
            }

            // Keeps the full width, so the band is usually wider than tall before scaling.
            decodedBitmap = Bitmap.createBitmap(decodedBitmap, 0, cropTop, decodedBitmapWidth, cropHeight);
            // Forces 640x640 without filtering, so a non-square band is stretched rather than
            // cropped further.
            decodedBitmap = Bitmap.createScaledBitmap(decodedBitmap, 640, 640, false);
        }

        Log.d("decode", "decode_complete");
        // Drops the reference to the byte array so it can be collected once decoding finishes.
        data = null;
        return decodedBitmap;
    }

    @Override
    protected void onPostExecute(Bitmap decodedBitmap) {
        // Runs on the UI thread; the listener must be non-null.
        decodeBitmapListener.onDecodeBitmapCompletion(decodedBitmap);
    }

    /**
     * Returns a centered square whose side is the shorter dimension, e.g. 1280x960 gives offsets
     * 160 and 0 and a 960x960 result.
     */
    public static Bitmap cropToSquare(Bitmap bitmap) {
        int width  = bitmap.getWidth();
        int height = bitmap.getHeight();
        int newWidth = (height > width) ? width : height;
        int newHeight = (height > width)? height - ( height - width) : height;
        int cropW = (width - height) / 2;
        cropW = (cropW < 0)? 0: cropW;
        int cropH = (height - width) / 2;
        cropH = (cropH < 0)? 0: cropH;
        return Bitmap.createBitmap(bitmap, cropW, cropH, newWidth, newHeight);
    }
}
