package com.netease.cameralib;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.netease.DFW.R;

import java.io.File;
import java.io.FileInputStream;

/**
 * Opens the system picker as soon as it is created and passes the chosen image on to the editor
 * activity. Cancelling the picker finishes this activity.
 */
public class GalleryActivity extends Activity{
	final int OrirequestCode = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallery);
		openGalleryBySystem();
	}
	
	private void openGalleryBySystem(){
		Intent galleryIntent = new Intent(Intent.ACTION_PICK,
				android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(galleryIntent, OrirequestCode);
	}
	
	public void goToEditorActivity(String filepath){
		Log.d("CameraDBG","go to editor activity with photo picked.");
		Intent editorIntent = new Intent();
		CameraSettings cameraSettings = CameraSettings.getCameraSettings();
		editorIntent.setClassName(cameraSettings._package_name,getString(R.string.editor_activity_name));
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		// The decoded bitmap reaches the editor through the static CameraData.photo, not through
		// the intent.
		CameraData.photo = BitmapFactory.decodeFile(filepath, options);
		startActivityForResult(editorIntent, OrirequestCode);
	}
	
	
	public void backToMainActivity(View v)
	{
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The picker and the editor share this request code, so results from both arrive here.
		if (requestCode != OrirequestCode) return;
	    switch (resultCode) {
	        case Activity.RESULT_OK:
	        	Uri picture_uri = data.getData();
				Log.d("CameraDBG","Picture URI: "+picture_uri);
				String path = null;
				// Content URIs are turned into a file path through the media DATA column. Other
				// schemes use the URI path directly.
				if(picture_uri!=null && "content".equals(picture_uri.getScheme())){
	                String[] filePathColumn = { MediaStore.Images.Media.DATA };
	                Cursor cursor = this.getContentResolver().query(picture_uri,filePathColumn, null, null, null);
	                boolean hasRow = cursor.moveToFirst();
	                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
	                if (hasRow) path = cursor.getString(columnIndex);
	                cursor.close();
	            }else{
	            	path = picture_uri.getPath();
	            }
				
				Log.d("CameraDBG","Picture path: "+path);
				
				//检查文件大小
				long fileSize;
				try {
					File f = new File(path);
					FileInputStream fis = new FileInputStream(f);
					fileSize = fis.available();
					fis.close();
				} catch (Exception e) {
					// This is one byte over the limit, so a file that cannot be opened counts as
					// too large and the picker reopens.
					fileSize = 5242881;
				}
				// 5242880 = 5 × 1024 × 1024 bytes, the 5M limit shown in the toast.
				if(fileSize > 5242880){
					Toast.makeText(getApplicationContext(), "图片大小不能超过5M", Toast.LENGTH_LONG).show();
					openGalleryBySystem();
				}else{
					goToEditorActivity(path);
				}
				
	            break;
	        case Activity.RESULT_CANCELED:
	        case Activity.RESULT_FIRST_USER:
	        	finish();
	            break;
	        case 2:
	        	openGalleryBySystem();
	        default:
	            break;
	    }
	}
}
