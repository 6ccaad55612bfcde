/*
 * Records a voice note for the current language entry and stores it as an .mp3 file in external
 * storage. onCreate opens the device's sound recorder straight away. When the recorder returns,
 * onActivityResult copies the recorded audio from its content URI into a file named after the
 * LANGUAGES setting and relabels the dayss button. Pressing that button moves on to CARD_FLIP and
 * closes this screen.
 */
package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.ui.DateFormatUtils;
import zw.co.gotronicsafrica.studsys66666.R;

public class ADD_LANGUAGE extends Activity {

	public Uri audioUri;
    /**
     * Both streams are kept as fields so the finally block in onActivityResult can close whichever
     * of them was opened.
     */
    public InputStream audioInput;
    public OutputStream audioOutput;
    public Date created_date = new Date();

	public ADD_LANGUAGE() {
		DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils
				.formatDate(DateFormatUtils.formatDate(DateFormatUtils
						.formatDate(DateFormatUtils.formatDate(DateFormatUtils
								.formatDate(DateFormatUtils.formatDate(
										new SimpleDateFormat("yyyy-MM-dd"),
										created_date, "dd/MM/yyyy     HH:mm:ss"),
										created_date, "yyyyMMddHHmmss"),
								created_date, "EE"), created_date, "MM"),
						created_date, "dd"), created_date, "yyyy"),
				created_date, "yyyy-MM-dd"), created_date, "MMdd")
				.format(created_date);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		SharedPreferences sp = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
		// This is read before the result check, so the file name is whatever LANGUAGES holds when
		// the recorder returns.
		String language = sp.getString("LANGUAGES", "");
		// Only request code 0 (the recorder launched in onCreate) with RESULT_OK is handled. A
		// cancelled recording writes nothing and leaves the button label unchanged.
		if (resultCode == RESULT_OK && requestCode == 0) {
			audioUri = data.getData();
			try {

				audioInput = getContentResolver().openInputStream(audioUri);
				int size = 0;
				byte[] buffer = new byte[1024];
				File musicFile;
				// On Q and later the name is joined to the app-specific external directory's path
				// without a separator, where SpeakClickListener and QuizPagerAdapter look for the
				// word's voice note; earlier versions write to the shared external storage root.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

					musicFile = new File(getApplicationContext().getExternalFilesDir(null) + language + ".mp3");

				} else {
					musicFile = new File(
							Environment.getExternalStorageDirectory(), language + ".mp3");

				}

				// Opening the output creates the file or truncates it, so a new recording for the
				// same language replaces the earlier note.
				audioOutput = new FileOutputStream(musicFile);

				// Copies in 1024-byte chunks until read returns -1; for example, a 2500-byte
				// recording takes reads of 1024, 1024 and 452 bytes.
				while ((size = audioInput.read(buffer)) > 0) {
					audioOutput.write(buffer, 0, size);
					// The label is set after each chunk, so it changes only if at least one byte
					// was copied.
					Button dayss = (Button) findViewById(R.id.dayss);
					dayss.setText("VOICE NOTE SAVED - OPEN LESSON");
				}
			} catch (IOException e) {
				// A failure while opening or copying stops the copy and shows a toast; bytes
				// already written stay in the file.
				e.printStackTrace();
				Toast.makeText(ADD_LANGUAGE.this,
						"DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG)
						.show();
			} finally {
				try {
					if (audioInput != null) {
						audioInput.close();
					}
					if (audioOutput != null) {
						audioOutput.close();
					}
				} catch (IOException ex) {
					Toast.makeText(ADD_LANGUAGE.this,
							"DATABASE NOT FOUND IN ASSET FOLDER",
							Toast.LENGTH_LONG).show();
				}
			}

		}

	}

	@SuppressLint("GestureBackNavigation")
	@Override
	public void onBackPressed() {
		finish();// finishing activity
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.bursys);
		// The recorder's result reaches onActivityResult only after onCreate has returned, so the
		// dayss button looked up there is already laid out.
		Intent intent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
		startActivityForResult(intent, 0);

		Button dayss = (Button) findViewById(R.id.dayss);

		dayss.setOnClickListener(new View.OnClickListener() {

			@Override
			@SuppressLint("ResourceType")
			public void onClick(View view) {
				// Leaves for CARD_FLIP whether or not a note was saved, and finishes this screen
				// so back doesn't return here.
				Intent intent = new Intent(ADD_LANGUAGE.this,
						CARD_FLIP.class);
				startActivity(intent);
				finish();

			}
		});

	}

	@Override
	public void onPause() {
		super.onPause();
	}

}
