/*
 * Builds one two-answer multiple-choice question and appends it as a row to a quiz table in a
 * SQLite file on external storage. onCreate binds the views, prefills the title from shared
 * preferences, opens or creates the database and its tables, and counts the rows already saved
 * under that title to show the next question number. Tapping a letter copies that answer into the
 * correct-answer field, and tapping the picture opens a picker over bundled asset images. Saving
 * stores the title back in preferences, inserts the row and moves to the list screen; onResume
 * recounts the rows and onDestroy closes the database.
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
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.DateFormatUtils;
import app.ui.DialogFactory;
import app.ui.LabelTextSetter;
import app.ui2.EditTextHelper;
import app.ui2.StoragePathHelper;
import picker.ImagePickerDialog;
import picker.ImagePickerDialog.ImageSelectListener;
import app.ui.ImageItem;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import zw.co.gotronicsafrica.studsys66666.R;

public class MULTIPLE_CHOICE_BY_2_SETTINGS2 extends Activity{

	public TextView questionNumberView;
	public EditText questionEdit,titleEdit,answer1aEdit,answer1bEdit, fruitNameEdit,picEdit ;
	public TextView answer1aLetter,answer1bLetter;
	public Button saveButton;
	public SQLiteDatabase database;
	/**
	 * Number of quizzz rows whose title equals the trimmed title field; being static, its value is
	 * shared by every instance and outlives this one.
	 */
	public static int question_number=0;
	public ImageView pictureView;

	public Date today = new Date();

	public MULTIPLE_CHOICE_BY_2_SETTINGS2() {
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
		sdf1 = DateFormatUtils.formatDate(sdf1,today,"yyyy-MM-dd HH:mm:ss");
		sdf1 = DateFormatUtils.formatDate(sdf1,today,"dd/MM/yyyy     HH:mm:ss");
		sdf1 = DateFormatUtils.formatDate(sdf1,today,"yyyyMMddHHmmss");
		sdf1 = DateFormatUtils.formatDate(sdf1,today,"EE");
		sdf1 = DateFormatUtils.formatDate(sdf1,today,"MM");
		sdf1 = DateFormatUtils.formatDate(sdf1,today,"dd");
		sdf1 = DateFormatUtils.formatDate(sdf1,today,"yyyy");
		sdf1 = DateFormatUtils.formatDate(sdf1,today,"yyyy-MM-dd");
		sdf1 = DateFormatUtils.formatDate(sdf1,today,"MMdd");
		sdf1.format(today);
	}

	@SuppressLint("GestureBackNavigation")
	@Override
	public void  onBackPressed() {
		// Exit confirmation: setCancelable(false) stops back presses and outside touches from
		// dismissing it, so one of the two buttons must be chosen.
		AlertDialog alertDialog;
		alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setIcon(R.mipmap.ic_launcher);
		alertDialog.setTitle("ALERT");
		alertDialog.setCancelable(false);
		alertDialog.setMessage("ARE YOU SURE YOU WANT TO EXIT THIS ACTIVITY?");
		alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "YES", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// YES opens MY_LIST and finishes this screen, so back does not return here; NO
				// CANCEL has an empty handler and only closes the dialog.
				Intent i = new Intent(MULTIPLE_CHOICE_BY_2_SETTINGS2.this, MY_LIST.class);
				startActivity(i);
				finish();
			}
		});
		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "NO CANCEL", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		alertDialog.show();
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.quiz3_two_edit);
		pictureView = (ImageView) findViewById(R.id.picture1);
		saveButton = (Button) findViewById(R.id.save);
		answer1aLetter = (TextView) findViewById(R.id.answer1a_letter);
		answer1bLetter = (TextView) findViewById(R.id.answer1b_letter);
		questionNumberView = (TextView) findViewById(R.id.question_number);

		titleEdit = (EditText) findViewById(R.id.edit_title);
		picEdit = (EditText) findViewById(R.id.edit_pic);
		answer1aEdit = (EditText) findViewById(R.id.answer1a);
		answer1bEdit = (EditText) findViewById(R.id.answer1b);
		questionEdit = (EditText) findViewById(R.id.edit_question);
		fruitNameEdit= (EditText) findViewById(R.id.fruitName);

		SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
		// With no saved TOPIC the title field starts as ".", and that string is what gets counted
		// and saved unless the user edits it.
		String topic = prefs.getString("TOPIC", ".");
		titleEdit.setText(topic);

		// From Android 10 (API 29) the file lives under the app's own external files directory;
		// older versions build the path with StoragePathHelper, and both use the same relative
		// path.
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
		{
			File across_topic = new File (getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
			database = SQLiteDatabase.openOrCreateDatabase(across_topic, null);
		}else
		{
			database = SQLiteDatabase.openOrCreateDatabase(new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db")), null);
		}

		// With write-ahead logging off, committed changes go straight into work2.db rather than a
		// separate -wal file beside it.
		database.disableWriteAheadLogging();

		// Both tables are created if absent so the count and insert below work on a fresh file.
		database.execSQL("CREATE TABLE IF NOT EXISTS work"
				+ "(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");

		database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
		// Counts the saved questions for this title, e.g. three rows titled "Fruits" give 3, and
		// the label then uses 3 + 1 = 4.
		question_number=(int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz where title=?", new String[]{titleEdit.getText().toString().trim()});

//----------picture----------------------------------
		pictureView.setOnClickListener(new View.OnClickListener() {
					@Override
					@SuppressLint("ResourceType")
					public void onClick(View view) {

						final ImagePickerDialog pickerdialog = new ImagePickerDialog(MULTIPLE_CHOICE_BY_2_SETTINGS2.this);

						// The picker is configured through its public fields before show is
						// called.
						pickerdialog.title = "CHOOSE A PICTURE";
						pickerdialog.searchHint = "search images";
						//get assets list
						AssetManager mgr = getAssets();
						try {
							// Offers the file names in the assets "images" folder; if listing
							// fails the error is only printed and no items are set.
							pickerdialog.setItems(Arrays.asList(mgr.list("images")));
						} catch (IOException e) {
							e.printStackTrace();
						}
						pickerdialog.dialog.setCancelable(true);
						pickerdialog.cancelListener = new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								pickerdialog.dismiss();
							}
						};

						pickerdialog.show(new ImageSelectListener() {
							@Override
							public void onImageSelected(ImageItem item) {
								// Reopens the chosen asset by its file name and decodes it for the
								// preview, closing the stream once decoding is done.
								AssetManager mgr = getAssets();
								InputStream is = null;
								try {is = mgr.open("images/"+item.fileName);} catch (IOException e) {e.printStackTrace();}

								Bitmap image = BitmapFactory.decodeStream(is);
								if (is != null) {try {is.close();} catch (IOException e) {e.printStackTrace();}}

								Toast.makeText(MULTIPLE_CHOICE_BY_2_SETTINGS2.this,"Selected is: "+ item.fileName, Toast.LENGTH_SHORT).show();
								pictureView.setImageBitmap(image);
								// Only the bare file name is kept in picEdit; it is saved as the
								// picture column, relative to the "images" asset folder.
								picEdit.setText(item.fileName);
								pickerdialog.dismiss();
							}
						});
					}
				});
//------------------------letters-----------			

		answer1aLetter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// length() counts raw characters, so an answer of only spaces passes here even
				// though it is trimmed to empty at save time.
				if(answer1aEdit.length() == 0){
					AlertDialog.Builder builder = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_2_SETTINGS2.this);
					AlertDialog alertDialog = DialogFactory.create(builder,R.mipmap.ic_launcher,"ALERT",false,"FILL IN TEXTFIELDS FIRST.");
					alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					});
					alertDialog.show();
				}else{
					// The correct column stores the answer text itself, not a letter; radio2 marks
					// the chosen letter and radio1 the other.
					String ans = answer1aEdit.getText().toString(); 	 fruitNameEdit.setText(ans);

					answer1aLetter.setBackgroundResource(R.drawable.radio2);
					answer1bLetter.setBackgroundResource(R.drawable.radio1);
				}
			}
		});

		answer1bLetter.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Mirror of the first letter handler: copies answer B and swaps the two
				// backgrounds the other way.
				if(answer1bEdit.length() == 0){
					AlertDialog.Builder builder = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_2_SETTINGS2.this);
					AlertDialog alertDialog = DialogFactory.create(builder,R.mipmap.ic_launcher,"ALERT",false,"FILL IN TEXTFIELDS FIRST.");
					alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					});
					alertDialog.show();
				}else{
					String ans = answer1bEdit.getText().toString();		fruitNameEdit.setText(ans);

					answer1aLetter.setBackgroundResource(R.drawable.radio1);
					answer1bLetter.setBackgroundResource(R.drawable.radio2);
				}
			}
		});

		saveButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// All six values are trimmed; none is checked for emptiness, so a row can be saved
				// without a question or a chosen answer.
				String title = EditTextHelper.getTrimmedText(titleEdit);
				String question = EditTextHelper.getTrimmedText(questionEdit);
				String opt1 = EditTextHelper.getTrimmedText(answer1aEdit);
				String opt2 = EditTextHelper.getTrimmedText(answer1bEdit);
				String picture = EditTextHelper.getTrimmedText(picEdit);
				String correct = EditTextHelper.getTrimmedText(fruitNameEdit);

				// Disabling the button blocks a second tap from inserting the same question twice
				// before the screen finishes.
				saveButton.setEnabled(false);
				SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
				SharedPreferences.Editor ed = prefs.edit();
				ed.putString("TOPIC", title);
				// commit writes the preference synchronously, so the next visit to this screen
				// prefills the title just used.
				ed.commit();
				// Matches the number shown in the label, e.g. 3 existing rows give "QUESTION 4".
				int savedNumber = question_number + 1;
				Toast.makeText(MULTIPLE_CHOICE_BY_2_SETTINGS2.this,"QUESTION "+savedNumber+" SUCCESSFULLY SAVED",Toast.LENGTH_LONG).show();

				// opt3 and opt4 are unused for two-answer questions
				database.execSQL("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);",
						new Object[]{title, question, opt1, opt2, "0", "0", correct, picture});
				Intent i = new Intent(MULTIPLE_CHOICE_BY_2_SETTINGS2.this, EDIT_LIST.class);
				startActivity(i);
				finish();
			}
		});

		// Shows the next question number followed by ")", based on the count taken above.
		LabelTextSetter.setLabelText(question_number+1,")",questionNumberView);

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Recounts after returning to the screen so the static counter matches the table; the
		// label set in onCreate is not refreshed here.
		question_number=(int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz where title=?", new String[]{titleEdit.getText().toString().trim()});
	}

	@Override
	public void onDestroy() {
		// Closes the database opened in onCreate before the superclass teardown.
		database.close();
		super.onDestroy();
	}

}
