/*
 * Lets the user pick an image and stores it, as a compressed encoded string, in the work table of
 * work2.db, then moves on to TOPICS_EDIT. onCreate opens the database and launches the system
 * content picker. onActivityResult reads the chosen image, encodes it and updates the row named by
 * the BODY preference. The database handle opened in onCreate is shared with onActivityResult and
 * closed in onDestroy. A cancelled pick or an unreadable image finishes the screen without writing
 * anything.
 */
package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.ui.BitmapEncoder;
import app.ui.DateFormatUtils;
import app.ui2.StoragePathHelper;
import zw.co.gotronicsafrica.studsys66666.R;

public class TOPIC_ICON_GALLERY extends Activity {
	/**
	 * Opened in onCreate, written in onActivityResult and closed in onDestroy; both later methods
	 * rely on onCreate having set it.
	 */
	public SQLiteDatabase database;


	/**
	 * The body is empty and super is not called, so the Back key does not close this screen; it
	 * ends only through finish in onActivityResult.
	 */
	@Override
	@SuppressLint("GestureBackNavigation")
	public void onBackPressed() {

	}


	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		database.close();
	}

	/**
	 * The instant captured at construction, used only by the constructor's formatting.
	 */
	public Date date = new Date();

	public TOPIC_ICON_GALLERY() {
		// Runs the date formats one after another; the formatted values are not kept
		SimpleDateFormat dateformatobj = new SimpleDateFormat("yyyy-MM-dd");
		dateformatobj = DateFormatUtils.formatDate(dateformatobj, date, "dd/MM/yyyy     HH:mm:ss");
		dateformatobj = DateFormatUtils.formatDate(dateformatobj, date, "yyyyMMddHHmmss");
		dateformatobj = DateFormatUtils.formatDate(dateformatobj, date, "EE");
		dateformatobj = DateFormatUtils.formatDate(dateformatobj, date, "MM");
		dateformatobj = DateFormatUtils.formatDate(dateformatobj, date, "dd");
		dateformatobj = DateFormatUtils.formatDate(dateformatobj, date, "yyyy");
		dateformatobj = DateFormatUtils.formatDate(dateformatobj, date, "yyyy-MM-dd");
		dateformatobj = DateFormatUtils.formatDate(dateformatobj, date, "MMdd");
		dateformatobj.format(date);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.gridview_main);

		File assignment = null;

		// From Android Q the file sits under the app-specific external files folder; older
		// versions get a path under the shared storage root from StoragePathHelper.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {

			assignment =    new File(getApplicationContext().getExternalFilesDir(null) +"/TEACHER STUDSYS+ Database/work2.db");
				} else {
			
			String sdcard2 = StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db");
            assignment = new File(sdcard2);

		}

		// openOrCreateDatabase makes the file if it is absent, and the CREATE TABLE IF NOT EXISTS
		// lines make sure the work table exists, so the later update does not fail on a fresh
		// file.
		database = SQLiteDatabase.openOrCreateDatabase(assignment, null);
		database.disableWriteAheadLogging();
		database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
		database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");

		Intent theIntent = new Intent();
		theIntent.setAction(Intent.ACTION_GET_CONTENT);
		theIntent.setType("image/*");
		// Request code 222 ties the picker's answer to the branch in onActivityResult; this screen
		// stays open underneath until that result arrives.
		startActivityForResult(theIntent, 222);
	   

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	
		super.onActivityResult(requestCode, resultCode, data);
		
		
		// Only 222 is handled; any other result leaves the activity open. A cancelled pick ends it.
		if(requestCode==222) {
		if (resultCode != RESULT_OK || data == null) {
		    finish();
		    return;
		}
		Uri uri = data.getData();
		
		 AssetFileDescriptor fileDescriptor = null;
			try {
			    // Opening a descriptor checks that the URI can be read; a FileNotFoundException
			    // leaves it null, and the check below then ends the screen.
			    fileDescriptor = getApplicationContext().getContentResolver().openAssetFileDescriptor(uri, "r");
			} catch (FileNotFoundException e) { e.printStackTrace(); }
			if (fileDescriptor == null) {
			    finish();
			    return;
			}
			String file_size = String.valueOf(fileDescriptor.getLength()); 
			try { fileDescriptor.close(); } catch (IOException e) { e.printStackTrace(); }
		
		Bitmap bm = null;
		try {
		    // Decodes the whole image into memory; an IOException leaves bm null, and the screen
		    // finishes without writing.
		    bm = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
		} catch (IOException e) {
		    e.printStackTrace();
		}
		if (bm == null) {
		    finish();
		    return;
		}

		ByteArrayOutputStream objectByteArrayOutputStream = new ByteArrayOutputStream();
		int prog=0;
		// JPEG at quality 20 is the format and quality handed to BitmapEncoder, which returns the
		// string stored below.
		String encodedpic = BitmapEncoder.encodeToBase64(bm, Bitmap.CompressFormat.JPEG, 20, objectByteArrayOutputStream, prog);
		
		SharedPreferences getstu_admn2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
		String topic3 = getstu_admn2.getString("TOPIC", "nothing");
		String topic2 = getstu_admn2.getString("BODY", "nothing");

		// The encoded image goes into the date column of every work row whose name equals BODY;
		// when BODY is absent it reads as "nothing", so only a row with that name would change.
		database.execSQL("update work set date=? where  name=?", new Object[] { encodedpic, topic2 });
	
		
		// TOPICS_EDIT opens next, and finish then removes this screen, which runs onDestroy and
		// closes the database.
		startActivity(new Intent(TOPIC_ICON_GALLERY.this, TOPICS_EDIT.class ));
		finish();
		
	}
	}
}
