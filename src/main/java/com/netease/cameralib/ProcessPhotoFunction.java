package com.netease.cameralib;

import android.graphics.Bitmap;

/**
 * Callback that receives a bitmap to process.
 */
public interface ProcessPhotoFunction {
	public void processPhoto(Bitmap image);
}
