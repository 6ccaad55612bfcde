/*
 * Edits one stored question row of the quizzz table in the same external database. onCreate fills
 * the fields from the TOPIC, QUESTION, OPTION1, OPTION2, OPTION3, CORRECT, PICTURE and NUMBER
 * preferences and shows the picture named by PICTURE from assets/images. Tapping either option
 * letter copies that option's text into the correct-answer field and moves the radio background,
 * and the picture can be replaced through the asset picker. Save checks three fields, then updates
 * the row found by the stored TOPIC and QUESTION values column by column, sets the teacher of the
 * matching work row, and opens EDIT_LIST.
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

public class MULTIPLE_CHOICE_BY_2_EDIT extends Activity {

	public Button saveButton;
	public TextView questionNumberView;
	/**
	 * These two letters act as a radio pair for the two answer fields.
	 */
	public TextView answer1aLetterView;
	public TextView answer1bLetterView;
	public EditText titleEdit;
	public EditText questionEdit;
	public EditText answer1aEdit;
	public EditText answer1bEdit;
	/**
	 * Filled from the OPTION3 preference, and on save written to both opt3 and opt4.
	 */
	public EditText expEdit;
	/**
	 * Holds the text of the chosen option, not its letter, because the letter listeners copy the
	 * option text into it.
	 */
	public EditText correctEdit;
	public EditText picturePathEdit;
	public ImageView pictureView;
	public SQLiteDatabase database;

	public Date date = new Date();

	public MULTIPLE_CHOICE_BY_2_EDIT() {

		// The formatted values are not kept
		new SimpleDateFormat("yyyy-MM-dd").format(date);

		new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);

		new SimpleDateFormat("dd/MM/yyyy     HH:mm:ss").format(date);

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

		final AlertDialog backalertDialog = new AlertDialog.Builder(this).create();

		backalertDialog.setIcon(R.mipmap.ic_launcher);

		backalertDialog.setTitle("ALERT");

		backalertDialog.setCancelable(false);

		backalertDialog.setMessage("ARE YOU SURE YOU WANT TO EXIT THIS ACTIVITY?");

		backalertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "YES", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {

				// YES returns to EDIT_LIST and finishes this screen; NO only closes the dialog.
				Intent yesclickbackintent = new Intent(MULTIPLE_CHOICE_BY_2_EDIT.this, EDIT_LIST.class);

				startActivity(yesclickbackintent);

				finish();

			}

		});

		backalertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "NO CANCEL", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {

			}

		});

		backalertDialog.show();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.quiz3_two_edit);

		pictureView = (ImageView) findViewById(R.id.picture1);

		saveButton = (Button) findViewById(R.id.save);

		answer1aLetterView = (TextView) findViewById(R.id.answer1a_letter);

		answer1bLetterView = (TextView) findViewById(R.id.answer1b_letter);

		questionNumberView = (TextView) findViewById(R.id.question_number);

		titleEdit = (EditText) findViewById(R.id.edit_title);

		picturePathEdit = (EditText) findViewById(R.id.edit_pic);



		answer1aEdit = (EditText) findViewById(R.id.answer1a);

		answer1bEdit = (EditText) findViewById(R.id.answer1b);

		questionEdit = (EditText) findViewById(R.id.edit_question);

		correctEdit = (EditText) findViewById(R.id.fruitName);

		File database_loc;

		// Same path choice as the add screen, so both screens work on one database file.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

			database_loc = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");

		} else {

			database_loc = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/work2.db");

		}

		database = SQLiteDatabase.openOrCreateDatabase(database_loc, null);

		database.disableWriteAheadLogging();

		database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");

		database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");

		DatabaseUtils.longForQuery(database,

				"SELECT COUNT(*) FROM quizzz where title=?", new String[]{titleEdit.getText().toString()});



		// Every key read here falls back to "." when it has never been written.
		SharedPreferences UserEntryTitledata = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);

		String title = UserEntryTitledata.getString("TOPIC", ".");

		String question = UserEntryTitledata.getString("QUESTION", ".");

		String option1 = UserEntryTitledata.getString("OPTION1", ".");

		String option2 = UserEntryTitledata.getString("OPTION2", ".");

		String suggest = UserEntryTitledata.getString("OPTION3", ".");

		UserEntryTitledata.getString("OPTION4", ".");

		String correct = UserEntryTitledata.getString("CORRECT", ".");

		String picture = UserEntryTitledata.getString("PICTURE", ".");

		// Must be looked up before the setText call below that fills it.
		expEdit = (EditText) findViewById(R.id.edit_exp);

		titleEdit.setText(title);

		questionEdit.setText(question);

		answer1aEdit.setText(option1);

		answer1bEdit.setText(option2);

		expEdit.setText(suggest);

		correctEdit.setText(correct);

		picturePathEdit.setText(picture);



		// With no PICTURE preference the name becomes "images/.", which fails to open; the stream
		// then stays null, decodeStream returns null and the view is left empty.
		AssetManager am = getAssets(); // get your assets

		InputStream is = null; // get the image from the images folder inside assets

		try {

			is = am.open("images/" + picture);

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


		pictureView.setImageBitmap(bitmap);


		pictureView.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("ResourceType")

			public void onClick(View v) {

				// A new picker is built on each tap, so it always lists the current asset files.
				final ImagePickerDialog picker = new ImagePickerDialog(MULTIPLE_CHOICE_BY_2_EDIT.this);

// Configure the picker dialog
				picker.title = "CHOOSE A PICTURE";

				picker.searchHint = "search images";


				AssetManager am = getAssets();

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

						Toast.makeText(MULTIPLE_CHOICE_BY_2_EDIT.this, "Selected is: " + image.fileName, Toast.LENGTH_SHORT).show();

						pictureView.setImageBitmap(bitmap);

						// Only the file name is kept, matching what the add screen stores.
						picturePathEdit.setText(image.fileName);

						picker.dismiss();

					}

				});


			}

		});

		answer1aLetterView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// An empty option cannot be marked correct, so the correct field never receives
				// blank text from here.
				if (answer1aEdit.length() == 0)  {
					AlertDialog alertDialog = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_2_EDIT.this).create();
					alertDialog.setIcon(R.mipmap.ic_launcher);
					alertDialog.setTitle("ALERT");
					alertDialog.setCancelable(false);
					alertDialog.setMessage("FILL IN TEXTFIELDS FIRST.");
					alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int which) {}
					});
					alertDialog.show();
				} else {
					String txt1Text = answer1aEdit.getText().toString();
					// Copied untrimmed; the save step trims it before writing.
					correctEdit.setText(txt1Text);
					// radio2 goes on the chosen letter and radio1 on the other, so just one shows
					// as chosen.
					answer1aLetterView.setBackgroundResource(R.drawable.radio2);
					answer1bLetterView.setBackgroundResource(R.drawable.radio1);	
				}
				
			}
		});

		answer1bLetterView.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {

				if (answer1bEdit.length() == 0)  {

					AlertDialog alertDialog = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_2_EDIT.this).create();
					alertDialog.setIcon(R.mipmap.ic_launcher);
					alertDialog.setTitle("ALERT");
					alertDialog.setCancelable(false);
					alertDialog.setMessage("FILL IN TEXTFIELDS FIRST.");

					alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int which) {}
					});

					alertDialog.show();

				} else {

					String txt1Text = answer1bEdit.getText().toString();

					correctEdit.setText(txt1Text);

					answer1aLetterView.setBackgroundResource(R.drawable.radio1);
					answer1bLetterView.setBackgroundResource(R.drawable.radio2);	
				}
				
			}

		});

		saveButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {

				String title = titleEdit.getText().toString().trim();

				String question = questionEdit.getText().toString().trim();

				String suggest = answer1aEdit.getText().toString().trim();

				String txt1Text = answer1bEdit.getText().toString().trim();

				String picture = picturePathEdit.getText().toString().trim();

				String correct = correctEdit.getText().toString().trim();


				// Only title, question and correct are required; options and picture may be saved
				// empty. The title entered is only checked here, since no update writes it.
				if (title.length() == 0 || question.length() == 0 || correct.length() == 0) {

					AlertDialog alertDialog = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_2_EDIT.this).create();
					alertDialog.setIcon(R.mipmap.ic_launcher);
					alertDialog.setTitle("ALERT");
					alertDialog.setCancelable(false);
					alertDialog.setMessage("FILL IN TEXT FIELDS FIRST.");

					alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {

						}

					});

					alertDialog.show();

				} else {

					// The defaults here are "nothing", not the "." used in onCreate, so if
					// QUESTION was never set the updates look for a question text of nothing and
					// change no row.
					SharedPreferences UserEntryTitledata9 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);

					String title9 = UserEntryTitledata9.getString("TOPIC", "nothing");

					String question9 = UserEntryTitledata9.getString("QUESTION", "nothing");

					String Teacher9 = UserEntryTitledata9.getString("TEACHER", "nothing");

					// Each of these locals is the same open handle as the field.
					SQLiteDatabase database7 = database;

					// Every row with this title and old question text is changed, so duplicates
					// are all rewritten. Each statement commits on its own, as no transaction
					// wraps them.
					database7.execSQL("update quizzz set opt1=? where title=? and question=?",
							new Object[]{suggest, title9, question9});

					SQLiteDatabase database5 = database;

					database5.execSQL("update quizzz set opt2=? where title=? and question=?",
							new Object[]{txt1Text, title9, question9});

					SQLiteDatabase database25 = database;

					database25.execSQL("update quizzz set opt3=? where title=? and question=?",
							new Object[]{expEdit.getText().toString(), title9, question9});

					SQLiteDatabase database4 = database;

					// The same explanation text goes into opt4 as into opt3.
					database4.execSQL("update quizzz set opt4=? where title=? and question=?",
							new Object[]{expEdit.getText().toString(), title9, question9});

					SQLiteDatabase database8 = database;

					database8.execSQL("update quizzz set correct=? where title=? and question=?",
							new Object[]{correct, title9, question9});

					SQLiteDatabase database3 = database;

					database3.execSQL("update quizzz set picture=? where title=? and question=?",
							new Object[]{picture, title9, question9});

					SQLiteDatabase database6 = database;

					// Every update matches the row by the stored title9. The question column is
					// changed last, since the others match on its old text.
					database6.execSQL("update quizzz set question=? where title=? and question=?",
							new Object[]{question, title9, question9});

					// Sets the teacher of the work row named title9 from the TEACHER
					// preference. If that preference was never set, "nothing" is written.
					database.execSQL("update work set teacher=? where name=?", new Object[]{Teacher9, title9});

					// This screen is not finished here, so it stays below EDIT_LIST on the back
					// stack.
					Intent intent = new Intent(MULTIPLE_CHOICE_BY_2_EDIT.this, EDIT_LIST.class);

					startActivity(intent);

				}

			}

		});

		// The question number comes from the NUMBER preference, not from a count; when it is
		// missing the label reads ".)".
		String number = UserEntryTitledata.getString("NUMBER", ".");

		questionNumberView.setText(number + ")");

	}

	@Override
	public void onPause() {

		super.onPause();

	}

	@Override
	protected void onDestroy() {

		super.onDestroy();

		// Closes the handle opened in onCreate; the listeners cannot run after this.
		database.close();
	}
}
