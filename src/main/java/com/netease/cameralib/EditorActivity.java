package com.netease.cameralib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows the photo that GalleryActivity put in CameraData.photo.
 */
public class EditorActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView view = new ImageView(this);
		view.setImageBitmap(CameraData.photo);
		setContentView(view);
	}
}
