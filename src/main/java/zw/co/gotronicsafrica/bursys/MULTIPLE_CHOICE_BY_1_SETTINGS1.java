/*
 * Lets a user add one question row to the quizzz table of a SQLite database on external storage,
 * under the topic title kept in shared preferences. onCreate loads the stored TOPIC and SUGGEST
 * values into the fields, opens or creates the database and both tables, and counts the rows
 * already stored under that title to show the next question number. A picker over the bundled
 * asset images fills the picture field, and save writes the preferences back, inserts the row and
 * moves to EDIT_LIST. The back key asks before leaving for MY_LIST, and the handle opened in
 * onCreate is closed in onDestroy.
 */
package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import picker.ImagePickerDialog;
import app.ui.ImageItem;
import picker.ImagePickerDialog.ImageSelectListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import zw.co.gotronicsafrica.studsys66666.R;

public class MULTIPLE_CHOICE_BY_1_SETTINGS1 extends Activity {

	/**
	 * Static, so every instance shares it. onCreate and the save set it to the row count for the
	 * current title, and onPause resets it to 0. It only drives the "N)" label and the save toast.
	 */
	public static int questionCount = 0;
	public Button saveButton;
	public TextView questionNumberView;
	public EditText titleEdit;
	public EditText suggestEdit;
	public EditText picturePathEdit;
	public EditText questionTextEdit;
	public EditText questionEdit;
	/**
	 * Opened in onCreate and used by the save listener, so it is only valid between onCreate and
	 * onDestroy.
	 */
	public SQLiteDatabase database;

	public ImageView pictureView;

	/**
	 * Read only by the constructor's format calls.
	 */
	public Date date = new Date();

	public MULTIPLE_CHOICE_BY_1_SETTINGS1() {

		// The formatted values are not kept
		new SimpleDateFormat("yyyy-MM-dd").format(date);

		new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);

		new SimpleDateFormat("dd/MM/yyyy  HH:mm:ss").format(date);

		new SimpleDateFormat("yyyyMMddHHmmss").format(date);

		new SimpleDateFormat("EE").format(date);

		new SimpleDateFormat("MM").format(date);

		new SimpleDateFormat("dd").format(date);

		new SimpleDateFormat("yyyy").format(date);

		new SimpleDateFormat("yyyy-MM-dd").format(date);

		new SimpleDateFormat("MMdd").format(date);

	}

	@Override
	@SuppressLint("GestureBackNavigation")

	public void onBackPressed() {

		// Not cancelable, so only one of the two buttons can close it.
		final AlertDialog backalertDialog = new AlertDialog.Builder(this).create();

		backalertDialog.setIcon(R.mipmap.ic_launcher);

		backalertDialog.setTitle("ALERT");

		backalertDialog.setCancelable(false);

		backalertDialog.setMessage("ARE YOU SURE YOU WANT TO EXIT THIS ACTIVITY?");

		// YES sits in the neutral slot and NO in the positive slot; YES finishes this activity
		// after starting MY_LIST, so it leaves the back stack.
		backalertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "YES", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {

				Intent yesclickbackintent = new Intent(MULTIPLE_CHOICE_BY_1_SETTINGS1.this, MY_LIST.class);

				startActivity(yesclickbackintent);
				finish();

			}

		});

		// Nothing to do here, because an AlertDialog button click already dismisses the dialog.
		backalertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "NO CANCEL", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {

			}

		});

		backalertDialog.show();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quiz3_open_edit);

		pictureView = (ImageView) findViewById(R.id.picture1);

		saveButton = (Button) findViewById(R.id.save);

		questionNumberView = (TextView) findViewById(R.id.question_number);

		titleEdit = (EditText) findViewById(R.id.edit_title);

		suggestEdit = (EditText) findViewById(R.id.edit_suggest);

		picturePathEdit = (EditText) findViewById(R.id.edit_pic);

		questionTextEdit = (EditText) findViewById(R.id.edit_question);

		questionEdit = (EditText) findViewById(R.id.question_edit1);

		// The title cannot be typed; it comes only from the TOPIC preference, or "." when that key
		// was never written.
		titleEdit.setFocusable(false);

		SharedPreferences UserEntryTitledata = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);

		String title = UserEntryTitledata.getString("TOPIC", ".");

		String suggest = UserEntryTitledata.getString("SUGGEST", ".");

		titleEdit.setText(title);

		// Creating database work2

		File database_loc;

		// From Android Q on, the app's own external files directory is used; before that, the
		// shared external storage root. Both paths end in the same folder and file name. No code
		// here creates that folder.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

			database_loc = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");

		} else {

			database_loc = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/work2.db");

		}

		database = SQLiteDatabase.openOrCreateDatabase(database_loc, null);

		// Keeps the database out of write-ahead-log mode.
		database.disableWriteAheadLogging();

		// IF NOT EXISTS makes these statements harmless on every later open, and guarantees the
		// count query below never meets a missing table.
		database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");

		database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");

		// Counts rows whose title equals the trimmed title exactly; with 3 such rows the label set
		// at the end of onCreate reads "4)".
		questionCount = (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz where title=?",

				new String[]{titleEdit.getText().toString().trim()});

		suggestEdit.setText(suggest);

		pictureView.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("ResourceType")
			public void onClick(View v) {

				final ImagePickerDialog picker = new ImagePickerDialog(MULTIPLE_CHOICE_BY_1_SETTINGS1.this);

// Configure the picker dialog
				picker.title = "CHOOSE A PICTURE";

				picker.searchHint = "search images";


				AssetManager am = getAssets();

				// Lists file names under assets/images; if listing throws, the picker is shown
				// without items.
				try {

// Add the asset images
					picker.setItems(Arrays.asList(am.list("images")));

				} catch (IOException e) {

					e.printStackTrace();

				}

				picker.dialog.setCancelable(true);


				picker.cancelListener = new View.OnClickListener() {

					@Override

					public void onClick(View v) {

						picker.dismiss();

					}
				};


				picker.show(new ImageSelectListener() {

					@Override

					public void onImageSelected(ImageItem image) {

						AssetManager am = getAssets(); // get your assets

						InputStream is = null; // get the image from the images folder inside assets

						// If the asset cannot be opened, the stream stays null, decodeStream
						// returns null and the image view is cleared.
						try {

							is = am.open("images/" + image.fileName);

						} catch (IOException e) {

							e.printStackTrace();

						}

						Bitmap bitmap;

						bitmap = BitmapFactory.decodeStream(is);
						if (is != null) {
							try {
								is.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}

						Toast.makeText(MULTIPLE_CHOICE_BY_1_SETTINGS1.this, "Selected is: " + image.fileName, Toast.LENGTH_SHORT).show();

						pictureView.setImageBitmap(bitmap);

						// Only the bare file name is stored, without the images/ prefix that is
						// added back when the file is opened.
						picturePathEdit.setText(image.fileName);

						picker.dismiss();

					}

				});

			}

		});

		saveButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {

				String title = titleEdit.getText().toString().trim();

				String question = questionTextEdit.getText().toString().trim();

				String picture = picturePathEdit.getText().toString().trim();

				String correct = questionEdit.getText().toString().trim();

				// Disabling the button stops a second tap from inserting the same question again
				// before the activity finishes.
				saveButton.setEnabled(false);

				SharedPreferences.Editor prefsEditor3 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();

				prefsEditor3.putString("TOPIC", title);

				prefsEditor3.putString("SUGGEST", suggestEdit.getText().toString());

				// commit writes before it returns, so the values are on disk before EDIT_LIST is
				// started.
				prefsEditor3.commit();

				// Counted before the insert, so the toast shows the new question's number: 3
				// existing rows give "QUESTION 4".
				questionCount = (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz where title=?",
						new String[]{title});

				Toast.makeText(MULTIPLE_CHOICE_BY_1_SETTINGS1.this, "QUESTION " + (questionCount + 1) +" SUCCESSFULLY SAVED", Toast.LENGTH_LONG).show();

				// Column order is title, question, opt1 (the untrimmed suggest text), opt2 to opt4
				// as '0', correct, picture.
				database.execSQL("INSERT INTO quizzz VALUES(?,?,?,'0','0','0',?,?);",
						new Object[]{title, question, suggestEdit.getText().toString(), correct, picture});

				Intent intent = new Intent(MULTIPLE_CHOICE_BY_1_SETTINGS1.this, EDIT_LIST.class);

				startActivity(intent);
				finish();

			}
		});

		// Runs after the count above, so it shows the count plus one.
		questionNumberView.setText((questionCount + 1) + ")");

	}

	@Override
	public void onPause() {

		super.onPause();

		questionCount = 0;
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();

		// Pairs with the open in onCreate.
		database.close();
	}

}
