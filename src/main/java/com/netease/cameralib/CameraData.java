package com.netease.cameralib;

import android.graphics.Bitmap;

/**
 * Hands the picked photo from GalleryActivity to the editor.
 */
public class CameraData {
	public static Bitmap photo;
}
