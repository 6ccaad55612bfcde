/*
 * Builds multiple-choice quiz questions of the tray kind and stores them in a SQLite file.
 * onCreate opens the database, creates the work and quizzz tables if needed, fills the form from
 * saved preferences and two asset pictures, and wires the picture pickers, two audio-record
 * buttons, Save and Next. Next inserts one quizzz row under the current title and keeps the screen
 * open for another question. Save inserts the single work row for a title not yet in work, plus
 * one more quizzz row, then moves to MY_LIST. Camera and recorder results come back through
 * onActivityResult under request codes 123, 0 and 2 and are written to files named from
 * preferences or form fields. All handlers share the database handle opened in onCreate, which
 * onDestroy closes, and one SharedPreferences file named MyApp_Settings00xbn.
 */
package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.CallbackClickListener3;
import app.ui.DateFormatUtils;
import app.ui.DialogFactory;
import app.ui.EditTextUtils;
import app.ui.LabelTextSetter;
import app.ui.PictureSelectListener;
import app.ui.SqlExecutor2;
import app.ui.TextAppendHelper3;
import app.ui.TextQueryHelper;
import app.ui.TrayClickListener;
import app.ui.TrayPictureListener;
import app.ui2.EditTextHelper;
import app.ui.SqlQueryHelper;
import app.ui2.StoragePathHelper;
import picker.ImagePickerDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import zw.co.gotronicsafrica.studsys66666.R;

public class MULTIPLE_CHOICE_BY_TRAY_SETTINGS extends Activity {
	public EditText picEdit,picEdit2,titleEdit,questionEdit,questionEdit1;
	public Button saveButton,addAudioButton,stopAudioButton,nextButton;
	public ImageView picture1View,picture2View;
	public TextView questionNumberView;
	public SQLiteDatabase database;
	public Date date=new Date();
	public Uri imageUri;
	public InputStream audioInput;
	public OutputStream audioOutput;
	/**
	 * Static, so the value is shared by every instance of this activity in the process. onCreate
	 * and the Next handler both reload it from the database before using it, so a value left by an
	 * earlier instance is not relied on.
	 */
	public static int questionCount=0;
	/**
	 * Evaluated once, when the activity object is built, so every work row saved from this
	 * instance carries the same date string, however long the screen stays open.
	 */
	public String dateString = DateFormatUtils.formatDate(new SimpleDateFormat("yyyy-MM-dd"), date,"yyyy-MM-dd HH:mm:ss").format(date);
	public File imageFile;

	public MULTIPLE_CHOICE_BY_TRAY_SETTINGS() {
		DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(new SimpleDateFormat("dd/MM/yyyy  HH:mm:ss"), date,
				"yyyyMMddHHmmss"), date, "EE"), date, "MM"), date, "dd"), date, "yyyy"), date, "yyyy-MM-dd"), date, "MMdd").format(date);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 123 delivers a bitmap in the "data" extra. It is compressed losslessly as
		// PNG, since PNG ignores the quality value of 100. The bytes are written to a file named
		// after the PIC preference and the bitmap is shown in picture1View.
		if (requestCode == 123) {
			Bitmap bitmap = (Bitmap) data.getExtras().get("data");
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			byte[] imageInByte = out.toByteArray();
			SharedPreferences sharedPref00zzy = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
			String picPrefs = sharedPref00zzy.getString("PIC","");

			// On Android 10 (API 29, Q) and above the file goes under the app-specific external
			// files directory. Below that it goes under the shared external storage root.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				imageFile = new File(getApplicationContext().getExternalFilesDir(null) +  picPrefs + ".jpg");
			}else{
				imageFile = new File(Environment.getExternalStorageDirectory(), picPrefs + ".jpg");

			}
			try {
				imageFile.createNewFile();
				FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
				fileOutputStream.write(imageInByte);
				fileOutputStream.flush();
				fileOutputStream.close();
				picture1View.setImageBitmap(bitmap);
				SharedPreferences sharedPref00 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
				// The default here is "nothing", while the file name above falls back to an empty
				// string when PIC is unset.
				String teacherPref = sharedPref00.getString("PIC", "nothing");
				picEdit.setText(teacherPref);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}


		}
		// Code 0 is the recording started by addAudioButton. The returned content URI is opened
		// and copied into an .mp3 file named after the trimmed text of questionEdit.
		if (resultCode == RESULT_OK && requestCode == 0) {
			imageUri = data.getData();
			try {
				audioInput = getContentResolver().openInputStream(imageUri);
				File audio;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
					audio = new File(getApplicationContext().getExternalFilesDir(null) + questionEdit.getText().toString().trim() + ".mp3");
				}else{
					audio = new File(Environment.getExternalStorageDirectory(), questionEdit.getText().toString().trim() + ".mp3");
				}
				audioOutput = new FileOutputStream(audio);
				byte[] buffer = new byte[1024];
				int length;
				// The copy ends when read returns -1 at end of stream. The button label is
				// rewritten on every 1024-byte chunk and uses the untrimmed text, so it can differ
				// from the file name by surrounding spaces.
				while ((length = audioInput.read(buffer)) > 0) {
					audioOutput.write(buffer, 0, length);
					addAudioButton.setText(questionEdit.getText().toString() + ".mp3");
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				Toast.makeText(MULTIPLE_CHOICE_BY_TRAY_SETTINGS.this, "DATABASE NOT FOUND IN ASSET FOLDER",Toast.LENGTH_LONG).show();
			} catch (IOException e) {
				e.printStackTrace();
				Toast.makeText(MULTIPLE_CHOICE_BY_TRAY_SETTINGS.this, "DATABASE NOT FOUND IN ASSET FOLDER",Toast.LENGTH_LONG).show();
			} finally {
				// Each stream is closed in its own try, so a failure closing the input does not
				// stop the output from being closed.
				try {
					if (audioInput != null) audioInput.close();
				} catch (IOException e) {
					Toast.makeText(MULTIPLE_CHOICE_BY_TRAY_SETTINGS.this, "DATABASE NOT FOUND IN ASSET FOLDER",Toast.LENGTH_LONG).show();
				}
				try {
					if (audioOutput != null) audioOutput.close();
				} catch (IOException e) {
					Toast.makeText(MULTIPLE_CHOICE_BY_TRAY_SETTINGS.this, "DATABASE NOT FOUND IN ASSET FOLDER",Toast.LENGTH_LONG).show();
				}

			}

		}if (resultCode == RESULT_OK && requestCode == 2) {
			// Code 2 repeats the code 0 copy for stopAudioButton, but names the file after
			// questionEdit1. The save handlers store that field as the correct answer.
			imageUri = data.getData();
			try {
				audioInput = getContentResolver().openInputStream(imageUri);
				File audi;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
					audi = new File(getApplicationContext().getExternalFilesDir(null) + questionEdit1.getText().toString().trim() + ".mp3");
				}else{
					audi = new File(Environment.getExternalStorageDirectory(), questionEdit1.getText().toString().trim() + ".mp3");
				}
				audioOutput = new FileOutputStream(audi);
				byte[] buffer = new byte[1024];
				int length;
				while ((length = audioInput.read(buffer)) > 0) {
					audioOutput.write(buffer, 0, length);
					stopAudioButton.setText(questionEdit1.getText().toString() + ".mp3");
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				Toast.makeText(MULTIPLE_CHOICE_BY_TRAY_SETTINGS.this, "DATABASE NOT FOUND IN ASSET FOLDER",Toast.LENGTH_LONG).show();
			} catch (IOException e) {
				e.printStackTrace();
				Toast.makeText(MULTIPLE_CHOICE_BY_TRAY_SETTINGS.this, "DATABASE NOT FOUND IN ASSET FOLDER",Toast.LENGTH_LONG).show();
			} finally {
				try {
					if (audioInput != null) audioInput.close();
				} catch (IOException e) {
					Toast.makeText(MULTIPLE_CHOICE_BY_TRAY_SETTINGS.this, "DATABASE NOT FOUND IN ASSET FOLDER",Toast.LENGTH_LONG).show();
				}
				try {
					if (audioOutput != null) audioOutput.close();
				} catch (IOException e) {
					Toast.makeText(MULTIPLE_CHOICE_BY_TRAY_SETTINGS.this, "DATABASE NOT FOUND IN ASSET FOLDER",Toast.LENGTH_LONG).show();
				}

			}

		}
	}

	@Override@SuppressLint("GestureBackNavigation")
	public void onBackPressed() {
		// The dialog is not cancelable, so touching outside it does nothing. The user must pick
		// YES (the neutral button) or NO CANCEL, and NO CANCEL only closes the dialog.
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setIcon(R.mipmap.ic_launcher);
		dialog.setTitle("ALERT");
		dialog.setCancelable(false);
		dialog.setMessage("ARE YOU SURE YOU WANT TO EXIT THIS ACTIVITY?");
		dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "YES",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						// MY_LIST is started on top of this activity, and this activity is
						// finished.
						Intent myIntent = new Intent(MULTIPLE_CHOICE_BY_TRAY_SETTINGS.this, MY_LIST.class);
						startActivity(myIntent);
						finish();
					}
				});
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, "NO CANCEL",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						// DO NOTHING
					}
				});
		dialog.show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quiz3_tray_settings);
		picture1View = (ImageView) findViewById(R.id.picture1);
		picture2View = (ImageView) findViewById(R.id.picture2);
		nextButton = (Button) findViewById(R.id.next);
		saveButton = (Button) findViewById(R.id.save);
		addAudioButton = (Button) findViewById(R.id.add_audio);
		stopAudioButton = (Button) findViewById(R.id.stop_audio);
		questionNumberView = (TextView) findViewById(R.id.question_number);
		titleEdit = (EditText) findViewById(R.id.edit_title);
		picEdit = (EditText) findViewById(R.id.edit_pic);
		picEdit2 = (EditText) findViewById(R.id.edit_pic2);
		questionEdit = (EditText) findViewById(R.id.edit_question);
		questionEdit1 = (EditText) findViewById(R.id.question_edit1);

		File file2;
		// Uses the same API-level split as the media files. On Q and above the database lives
		// under the app-specific directory, and on older versions the path comes from
		// StoragePathHelper.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			file2 = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
		}else{
			file2 = new File(StoragePathHelper.appendToStoragePath(new StringBuilder(),
					"/TEACHER STUDSYS+ Database/work2.db"));

		}
		database = SQLiteDatabase.openOrCreateDatabase(file2,null);
		// Keeps SQLite in rollback-journal mode, so committed data sits in the single work2.db
		// file rather than also in a separate -wal file.
		database.disableWriteAheadLogging();
		database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
		// The save handlers fill quizzz as: the title, the question, opt1 from picEdit2, '0' for
		// opt2 to opt4, the correct answer from questionEdit1, and the picture name from picEdit.
		database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
		final SharedPreferences sharedPref = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
		String topicPrefs = sharedPref.getString("TOPIC","");
		titleEdit.setText(topicPrefs);
		// This count runs once the TOPIC preference is written into titleEdit, so it filters on
		// that topic.
		questionCount = (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz where title=?",
				new String[]{topicPrefs});
		// These default names match the asset images decoded just below, so the saved row names
		// the pictures the user sees unless a picker changes them.
		picEdit.setText("tray.png");
		picEdit2.setText("trayapple.png");
		AssetManager assetManager = MULTIPLE_CHOICE_BY_TRAY_SETTINGS.this.getAssets();
		InputStream istr = null,istr2=null;
		// Both opens share one try, so if the first asset is missing the second is never opened.
		// Both streams then stay null, decodeStream returns null for them, and the views are left
		// without an image.
		try {
			istr = assetManager.open("images/tray.png");
			istr2 = assetManager.open("images/trayapple.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
		Bitmap bitmap = BitmapFactory.decodeStream(istr);
		Bitmap bitmap2 = BitmapFactory.decodeStream(istr2);
		try {
			if (istr != null) istr.close();
			if (istr2 != null) istr2.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		picture1View.setImageBitmap(bitmap);
		picture2View.setImageBitmap(bitmap2);
		// Lists the file names in the assets folder "background" and offers them in a searchable
		// picker. If the listing throws, the picker is still shown, just without items set. The
		// cancel and selection listeners both receive this activity and the picker.
		picture1View.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("ResourceType")
			@Override
			public void onClick(View v) {

				ImagePickerDialog picturePicker = new ImagePickerDialog(MULTIPLE_CHOICE_BY_TRAY_SETTINGS.this);
				picturePicker.title = "CHOOSE A PICTURE";
				picturePicker.searchHint = "search images";
				AssetManager assetManager = MULTIPLE_CHOICE_BY_TRAY_SETTINGS.this.getAssets();
				try {
					String assets[] = assetManager.list("background");
					List<String> assetFiles = Arrays.asList(assets);
					picturePicker.setItems(assetFiles);

				} catch (IOException e) {
					e.printStackTrace();
				}
				picturePicker.dialog.setCancelable(true);
				picturePicker.cancelListener = new CallbackClickListener3(
						MULTIPLE_CHOICE_BY_TRAY_SETTINGS.this, picturePicker);
				picturePicker.show(new TrayPictureListener(MULTIPLE_CHOICE_BY_TRAY_SETTINGS.this,picturePicker));

			}
		});
		// Same flow as picture1View, but the picker lists the assets folder "transparent" and uses
		// the TrayClickListener and PictureSelectListener classes.
		picture2View.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("ResourceType")
			@Override
			public void onClick(View v) {

				ImagePickerDialog picturePicker = new ImagePickerDialog(MULTIPLE_CHOICE_BY_TRAY_SETTINGS.this);
				picturePicker.title = "CHOOSE A PICTURE";
				picturePicker.searchHint = "search images";
				AssetManager assetManager = MULTIPLE_CHOICE_BY_TRAY_SETTINGS.this.getAssets();
				try {
					String assets[] = assetManager.list("transparent");
					List<String> assetFiles = Arrays.asList(assets);
					picturePicker.setItems(assetFiles);

				} catch (IOException e) {
					e.printStackTrace();
				}
				picturePicker.dialog.setCancelable(true);
				picturePicker.cancelListener = new TrayClickListener(
						MULTIPLE_CHOICE_BY_TRAY_SETTINGS.this, picturePicker);
				picturePicker.show(new PictureSelectListener(MULTIPLE_CHOICE_BY_TRAY_SETTINGS.this,picturePicker));

			}
		});
		addAudioButton.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("ResourceType")
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				EditTextUtils.readText(titleEdit);
				EditTextUtils.readText(questionEdit);
				EditTextUtils.readText(picEdit);
				EditTextUtils.readText(questionEdit1);

				// The question text becomes the audio file name in onActivityResult, so recording
				// is refused while that field is empty.
				if(questionEdit.length()==0){
					AlertDialog dialog = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_TRAY_SETTINGS.this),R.mipmap.ic_launcher,"ALERT",false,"FILL IN TEXT FIELDS FIRST.");
					dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "0K",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// DO NOTHING
								}
							});
					dialog.show();

				}
				else {
					Intent audioIntent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
					// Request code 0 routes the recorder's result to the questionEdit branch of
					// onActivityResult.
					startActivityForResult(audioIntent, 0);
				}
			}
		});
		stopAudioButton.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("ResourceType")
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				EditTextUtils.readText(titleEdit);
				EditTextUtils.readText(questionEdit);
				EditTextUtils.readText(picEdit);
				EditTextUtils.readText(questionEdit1);

				// Guards questionEdit1 for the same reason, since its text names the second audio
				// file.
				if(questionEdit1.length()==0){
					AlertDialog dialog = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_TRAY_SETTINGS.this),R.mipmap.ic_launcher,"ALERT",false,"FILL IN TEXT FIELDS FIRST.");
					dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "0K",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// DO NOTHING
								}
							});
					dialog.show();

				}
				else {
					Intent audioIntent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
					// Request code 2 routes the result to the questionEdit1 branch.
					startActivityForResult(audioIntent, 2);
				}
			}
		});
		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String title = EditTextHelper.getTrimmedText(titleEdit);
				String question = EditTextHelper.getTrimmedText(questionEdit);
				String picture = EditTextHelper.getTrimmedText(picEdit);
				String correct = EditTextHelper.getTrimmedText(questionEdit1);

				// Title, question and correct answer are checked after trimming, so text made
				// only of spaces is refused.
				if (title.length() == 0 || question.length() == 0 || correct.length() == 0 ) {
					AlertDialog dialog = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_TRAY_SETTINGS.this),R.mipmap.ic_launcher,"ALERT",false,"FILL IN TEXT FIELDS FIRST.");
					dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "0K",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// DO NOTHING
								}
							});
					dialog.show();
				} else {
					SharedPreferences sharedPref00 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
					String namePrefs = sharedPref00.getString("NAME", "");
					String schoolPrefs = sharedPref00.getString("SCHOOL", "");

					// A title already present in work.name blocks the save. This makes work hold
					// one row per title, while quizzz can hold many rows per title.
					Cursor resultSet = database.rawQuery("SELECT * FROM work where name=?", new String[]{title});
					if (resultSet.getCount() == 0) {
						// The button is disabled before the inserts, and the activity then
						// finishes. A second tap during that window cannot insert the rows twice.
						saveButton.setEnabled(false);
						SharedPreferences sharedPrefLAN = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
						String LAN = sharedPrefLAN.getString("LEARNING_AREA", "nothing");
						sharedPref.getString("PIC", ".");
						// work row: name is the title, teacher is the NAME and SCHOOL preferences
						// joined by a newline, exercise_number is the literal 'xxx', date is
						// dateString, and database_code is the LEARNING_AREA preference, which
						// defaults to "nothing".
						database.execSQL("INSERT INTO work VALUES(?,?,'xxx',?,?);",
								new Object[]{title, namePrefs + "\n" + schoolPrefs, dateString, LAN});

						database.execSQL("INSERT INTO quizzz VALUES(?,?,?,'0','0','0',?,?);",
								new Object[]{title, question, picEdit2.getText().toString(), correct, picture});
						Intent i = new Intent(MULTIPLE_CHOICE_BY_TRAY_SETTINGS.this, MY_LIST.class);
						startActivity(i);
						finish();
					} else {
						// One alert is shown for each matching row. Its OK button re-enables Save
						// so the user can change the title and try again.
						while (resultSet.moveToNext()) {
							AlertDialog dialog = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_TRAY_SETTINGS.this),R.mipmap.ic_launcher,"ALERT",false,"RECORD ALREADY EXIST.CHANGE YOUR TITLE NAME");
							dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "0K",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,
												int which) {
											saveButton.setEnabled(true);
										}
									});
							dialog.show();
						}
					}
					// Closed on both paths, after the duplicate loop has used it.
					resultSet.close();

				}
			}
		});
		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String title = EditTextHelper.getTrimmedText(titleEdit);
				String question = EditTextHelper.getTrimmedText(questionEdit);
				String picture = EditTextHelper.getTrimmedText(picEdit);
				String correct = EditTextHelper.getTrimmedText(questionEdit1);

				// Same trimmed-field check as Save. The picture name is not required.
				if(title.length()==0||question.length()==0||correct.length()==0){

					AlertDialog dialog = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_TRAY_SETTINGS.this),R.mipmap.ic_launcher,"ALERT",false,"FILL IN TEXT FIELDS FIRST.");
					dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "0K",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// DO NOTHING
								}
							});
					dialog.show();
				}else {
					// Disabled while the preference write, count and insert run, and enabled again
					// once the row is in.
					nextButton.setEnabled(false);
					SharedPreferences sharedPref0 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
					SharedPreferences.Editor myEdit0 = sharedPref0.edit();
					myEdit0.putString("TOPIC",title);
					// commit writes synchronously. TOPIC is stored before the count below, and a
					// later onCreate restores this title.
					myEdit0.commit();
					// Counted again under the title being stored, which may not be the one the
					// screen opened with.
					questionCount = (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz where title=?", new String[]{title});
					// The toast numbers the question being saved as the existing count plus one.
					// For example, with 3 rows already under the title it reads "QUESTION 4".
					int currentQuestionNumber = questionCount + 1;
					Toast.makeText(MULTIPLE_CHOICE_BY_TRAY_SETTINGS.this, "QUESTION " + currentQuestionNumber + " SUCCESSFULLY SAVED", Toast.LENGTH_LONG).show();

					// Next adds only a quizzz row. The work row for the title is written by Save,
					// which checks that the title is not already in work.
					database.execSQL("INSERT INTO quizzz VALUES(?,?,?,'0','0','0',?,?);",
							new Object[]{title, question, picEdit2.getText().toString(), correct, picture});

					nextButton.setEnabled(true);
					Uri imagere;
					// Continuing the example: after the insert there are 4 rows, ++questionCount
					// makes the count 4, and 5 is passed with ")" to the helper for the next
					// question's label. The resulting android.resource URI points at the cam3
					// drawable in this package.
					imagere = Uri.parse(TextAppendHelper3.appendText(++questionCount + 1, ")", questionNumberView, "android.resource://").append(getPackageName()).append("/drawable/cam3").toString());
					// Locks the title so every following question goes under the same title, and
					// so under the same TOPIC.
					titleEdit.setFocusable(false);
					picture1View.setImageURI(imagere);
					questionEdit1.setText("");
					questionEdit.setText("");
					// The question and answer fields are cleared for the next entry, while
					// picEdit2, and so opt1, keeps its value.
					picEdit.setText("download.png");
				}
			}
		});
		// The label starts at the stored count plus one. With 2 rows already under the topic, 3 is
		// passed with ")".
		LabelTextSetter.setLabelText(questionCount+1,")",questionNumberView);
	}
	@Override
	public void onPause() {
		super.onPause();
	}
	@Override
	public void onDestroy() {
		// The database is opened in onCreate and used by every handler. Closing it here means no
		// handler runs after the close, because this activity's handlers no longer fire once it is
		// destroyed.
		super.onDestroy();
		database.close();
	}
}
