package com.netease.cameralib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.netease.DFW.MainActivity;
import com.netease.DFW.QueryProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {
	/** The media store: each image gives one row per entry of {@code paths} in its DATA column. */
	public static class MediaProvider extends QueryProvider {
		static String[] paths;

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(projection);
			for (String path : paths) cursor.addRow(new Object[] {path});
			return cursor;
		}
	}

	private GalleryActivity gallery;

	@Before
	public void start() {
		CameraData.photo = null;
		Robolectric.buildActivity(MainActivity.class).setup();
		gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
	}

	// Answers the open picker, and returns what the gallery starts next.
	private Intent answerPicker(int resultCode, Uri uri) {
		Intent picker = shadowOf(gallery).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, picker.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picker.getData());
		shadowOf(gallery).receiveResult(picker, resultCode, new Intent().setData(uri));
		return shadowOf(gallery).peekNextStartedActivity();
	}

	private static File png() throws IOException {
		File file = File.createTempFile("photo", ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	@Test
	public void pickedPhotoIsShownInTheEditor() throws IOException {
		Intent editor = answerPicker(Activity.RESULT_OK, Uri.fromFile(png()));
		assertEquals(3, CameraData.photo.getWidth());
		assertEquals(2, CameraData.photo.getHeight());
		assertEquals(new ComponentName("com.netease.DFW", "com.netease.cameralib.EditorActivity"), editor.getComponent());
		Activity shown = Robolectric.buildActivity(EditorActivity.class, editor).setup().get();
		ImageView view = (ImageView) ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0);
		assertSame(CameraData.photo, ((BitmapDrawable) view.getDrawable()).getBitmap());
	}

	@Test
	public void contentUriIsReadThroughTheMediaDataColumn() throws IOException {
		MediaProvider.paths = new String[] {png().getPath()};
		Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
		answerPicker(Activity.RESULT_OK, Uri.parse("content://media/external/images/media/1"));
		assertEquals(3, CameraData.photo.getWidth());
	}

	@Test
	public void contentUriWithoutRowOrPathReopensThePicker() {
		Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
		for (String[] paths : new String[][] {{}, {null}}) {
			MediaProvider.paths = paths;
			Uri uri = Uri.parse("content://media/external/images/media/1");
			assertEquals(Intent.ACTION_PICK, answerPicker(Activity.RESULT_OK, uri).getAction());
		}
	}

	@Test
	public void tooLargeOrUnreadableFileReopensThePicker() throws IOException {
		File large = File.createTempFile("large", ".png");
		try (RandomAccessFile file = new RandomAccessFile(large, "rw")) {
			file.setLength(5 * 1024 * 1024 + 1);
		}
		for (File file : new File[] {large, new File(large.getPath() + ".missing")}) {
			assertEquals(Intent.ACTION_PICK, answerPicker(Activity.RESULT_OK, Uri.fromFile(file)).getAction());
			assertEquals("图片大小不能超过5M", ShadowToast.getTextOfLatestToast());
		}
		assertEquals(2, ShadowToast.shownToastCount());
	}

	@Test
	public void resultTwoReopensAndCancelFinishes() {
		answerPicker(2, null);
		answerPicker(Activity.RESULT_CANCELED, null);
		assertTrue(gallery.isFinishing());
	}

	@Test
	public void buttonFinishes() {
		((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0).performClick();
		assertTrue(gallery.isFinishing());
	}
}
