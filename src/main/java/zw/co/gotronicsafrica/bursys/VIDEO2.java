/*
 * Plays a video stored as encoded text in the large_file table of work2.db. onCreate looks up the
 * row whose title matches the TOPIC_NAME preference. It decodes that row's picture column into an
 * .mp4 file in the app's external files folder and points the VideoView at it. The database is
 * opened and closed within onCreate. Leaving the screen by any route ends it, because onPause
 * calls finish.
 */
package zw.co.gotronicsafrica.bursys;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Base64;
import android.widget.MediaController;
import android.widget.VideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.ui2.StoragePathHelper;
import zw.co.gotronicsafrica.studsys66666.R;

public class VIDEO2 extends Activity {
	public SQLiteDatabase database;
	public VideoView videoView;

	@Override
	public void onPause() {
		super.onPause();
		// Any pause finishes this activity, including the one caused by starting another screen
		// from onBackPressed, so it is never kept in the back stack.
		finish();

	}

	@Override
	public void onBackPressed() {
		// The CHOOSE preference picks the list to return to: STUDENT goes to MY_LIST2, SCHOOL
		// ADMIN goes to ADMIN_LIST, and any other value, including the "nothing" default, goes to
		// MY_LIST. Super is not called; the pause that follows does the finishing.
		SharedPreferences getshared = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
		String navigation = getshared.getString("CHOOSE", "nothing");

		if (navigation.equals("STUDENT")) {

			startActivity(new Intent(VIDEO2.this, MY_LIST2.class));
		} else if (navigation.equals("SCHOOL ADMIN")) {
			startActivity(new Intent(VIDEO2.this, ADMIN_LIST.class));
		} else {

			startActivity(new Intent(VIDEO2.this, MY_LIST.class));
		}

	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.play_video);
		// Declare a VideoView object.
		videoView = (VideoView) findViewById(R.id.videoView1);
		// Create a media controller object.
		MediaController mediaController = new MediaController(this);

		// Set the videoView that acts as the anchor for the
		// MediaController object.
		mediaController.setAnchorView(videoView);

		// Set MediaController for VideoView object.
		videoView.setMediaController(mediaController);

        SharedPreferences teacherset = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);

		File assignment = null;
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {

			assignment =    new File(getApplicationContext().getExternalFilesDir(null) +"/TEACHER STUDSYS+ Database/work2.db");
				} else {

			String sdcard2 = StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db");
            assignment = new File(sdcard2);

		}
		
		String topic = teacherset.getString("TOPIC_NAME", "x");
		String file_name = teacherset.getString("VIDEO", "");

		// The CREATE TABLE IF NOT EXISTS lines make sure large_file exists before it is queried,
		// so a fresh database gives an empty result instead of an error.
		database = SQLiteDatabase.openOrCreateDatabase(assignment, null);
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS large_file (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture CLOB);");

        // Picture column of the stored file for this topic
        Cursor resultSet = database.rawQuery("SELECT * FROM large_file where title=?", new String[] { topic });
 		
 		// Column 7 is picture, the eighth column of large_file. Only the first matching row is
 		// used, and no match leaves nothing to play.
 		String video_name1 = resultSet.moveToFirst() ? resultSet.getString(7) : null;
 		// The stored video is written back to a file, which the VideoView then plays.
 		if (video_name1 != null) {
 			// The file is named from the VIDEO preference and is overwritten on each visit.
 			File videoFile = new File(getExternalFilesDir(null), file_name + ".mp4");
 			try (FileOutputStream out = new FileOutputStream(videoFile)) {
 				out.write(Base64.decode(video_name1, Base64.DEFAULT));
 			} catch (IOException e) {
 				e.printStackTrace();
 				// A write failure clears videoFile, so playback is skipped rather than started on
 				// a partial file.
 				videoFile = null;
 			}
 			if (videoFile != null) {
 				videoView.setVideoPath(videoFile.getPath());
 				videoView.start();
 			}
 		}
 		resultSet.close();
 		// Both are closed here, so the database field holds a closed handle once onCreate returns.
 		database.close();

	}



}
