package com.netease.cameralib;

/**
 * Settings shared by the camera activities; one instance for the app.
 */
public class CameraSettings {
	private static final CameraSettings cameraSettings = new CameraSettings();

	/** Package of the editor activity. */
	public String _package_name;

	public static CameraSettings getCameraSettings() {
		return cameraSettings;
	}
}
