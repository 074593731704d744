package com.netease.cameralib;

/**
 * Package-private, so only com.netease.cameralib classes can implement it.
 */
interface TakePhotoCallback {
	public void callback();
}
