/*
 * Lets the user author a titled set of four-option multiple-choice questions and store them in a
 * local SQLite file. onCreate opens the database, finds the views and attaches the listeners.
 * Tapping a letter copies that option's text as the correct answer. Tapping the picture offers the
 * camera, the phone gallery, an asset gallery, a drawing board or a labelled diagram, and the
 * camera and gallery images travel as a Base64 string under the GALLERY_BYTES preference until a
 * question row is inserted. Next inserts the question into quizzz and clears the form for another
 * question under the same title, while Save inserts the last question plus one work row and
 * returns to MY_LIST. The drawing dialogs and drawStroke share the drawView, canvas, canvasBitmap
 * and strokePaint fields, so a dialog must set them before strokes are drawn.
 */
package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.BitmapEncoder;
import app.ui.BitmapViewHelper;
import app.ui.Choice4SaveClickListener;
import app.ui.DateFormatUtils;
import app.ui.DialogFactory;
import app.ui.DialogIntents;
import app.ui.DialogViewHelper;
import app.ui.DismissClickListener22;
import app.ui.DisplayUtils;
import app.ui.EditTextUtils;
import app.ui.IntentFactory;
import app.ui.LabelTextSetter;
import app.ui.SaveBytesClickListener;
import app.ui.SettingsImageSelectListener;
import app.ui.SettingsTouchListener7;
import app.ui.TextAppendHelper3;
import app.ui.TextQueryHelper;
import app.ui.WindowBackgroundHelper;

import app.ui2.EditTextHelper;
import app.ui2.StoragePathHelper;

import picker.ImagePickerDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import zw.co.gotronicsafrica.studsys66666.R;

public class MULTIPLE_CHOICE_BY_4_SETTINGS extends Activity {

	public EditText titleField;
	public ImageView pictureView;
	/**
	 * Opened in onCreate and closed in onDestroy. Every lookup and insert in the listeners goes
	 * through this one handle.
	 */
	public SQLiteDatabase database;
	public Button saveButton;
	public Button nextButton;
	public EditText questionText;
	public EditText answerA;

	public EditText answerB;
	public EditText answerC;
	public EditText answerD;
	public TextView letterA;
	public TextView letterB;
	public TextView letterC;
	public TextView letterD;
	public EditText pictureField;
	/**
	 * Holds a copy of the chosen option's text, not its letter, and the correct column receives
	 * it. Editing an option after tapping its letter leaves the old text here until the letter is
	 * tapped again.
	 */
	public EditText selectedAnswer;
	public Date now = new Date();
	/**
	 * Computed once, when the activity object is built, so every row saved in this session carries
	 * that moment rather than the time of the tap. dateTime fills the work row's date column.
	 */
	public String dateTime = DateFormatUtils.formatDate(new SimpleDateFormat("yyyy-MM-dd"), now, "yyyy-MM-dd HH:mm:ss").format(now);

	/**
	 * Written under the PIC preference whenever the camera or the phone gallery is chosen.
	 */
	public String timeStamp = DateFormatUtils.formatDate(new SimpleDateFormat("dd/MM/yyyy     HH:mm:ss"), now, "yyyyMMddHHmmss").format(now);
	public MULTIPLE_CHOICE_BY_4_SETTINGS() {

	DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(new SimpleDateFormat("EE"), now, "MM"), now, "dd"), now, "yyyy"), now, "yyyy-MM-dd"), now, "MMdd").format(now);

	}

	
	public TextView questionNumber;

	/**
	 * Static, so the value outlives this instance and is shared with any other instance. onCreate
	 * reseeds it from the database and each successful Next adds one. The label shows
	 * questionCount + 1, the number of the question being typed.
	 */
	public static int questionCount = 0;

	@Override
	@SuppressLint("GestureBackNavigation")


	public void onBackPressed() {
		// Not cancelable, so back or an outside tap cannot dismiss it. Only YES leaves, by
		// starting MY_LIST and then finishing.
		final AlertDialog dialog = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_4_SETTINGS.this).create();
		dialog.setIcon(R.mipmap.ic_launcher);
		dialog.setTitle("ALERT");
		dialog.setCancelable(false);
		dialog.setMessage("ARE YOU SURE YOU WANT TO EXIT THIS ACTIVITY?");

		dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "YES", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(MULTIPLE_CHOICE_BY_4_SETTINGS.this, MY_LIST.class);
				startActivity(intent);
				finish();
			}
		});
		// Does nothing beyond the default dismissal, leaving the form as it was.
		dialog.setButton(AlertDialog.BUTTON_POSITIVE, "NO CANCEL", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		dialog.show();
	}
	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// The field is assigned in onCreate, so it is set here as long as onCreate got as far as
		// the open call.
		database.close();
	}
	


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quiz3_four_settings);
		pictureView = findViewById(R.id.picture1);
		nextButton = findViewById(R.id.next);
		saveButton = findViewById(R.id.save);
		letterA = findViewById(R.id.answer1a_letter);
		letterB = findViewById(R.id.answer1b_letter);
		letterC = findViewById(R.id.answer1c_letter);
		letterD = findViewById(R.id.answer1d_letter);
		questionNumber = findViewById(R.id.question_number);
		titleField = findViewById(R.id.edit_title);
		pictureField = findViewById(R.id.edit_pic);
		answerA = findViewById(R.id.answer1a);
		answerB = findViewById(R.id.answer1b);
		answerC = findViewById(R.id.answer1c);
		answerD = findViewById(R.id.answer1d);
		questionText = findViewById(R.id.edit_question);
		selectedAnswer = findViewById(R.id.fruitName);
		// On Android 10 (Q) and later the file lives in the app-specific external files directory.
		// Earlier versions build the same relative path through StoragePathHelper. Either way, the
		// work and quizzz tables share one file.
		File path = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ? new File(getApplicationContext().getExternalFilesDir(null) + "/" + "TEACHER STUDSYS+"+" Database" + "/work" + 2 + ".db") : new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/" + "TEACHER STUDSYS+"+" Database" + "/work" + 2 + ".db"));
		database = SQLiteDatabase.openOrCreateDatabase(path, null);
		// Keeps the database in rollback-journal mode, so its data sits in the .db file itself
		// with no -wal or -shm companion files.
		database.disableWriteAheadLogging();
		// Both CREATE statements use IF NOT EXISTS, so reopening an existing file keeps its rows.
		// Neither table declares a key, so a title stays unique only through the lookups in the
		// Save and Next listeners.
		database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
		database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
		// Counts the quizzz rows for the title field's current text and seeds questionCount with
		// that count, so the label set at the end of onCreate starts at the count plus one.
		long counter = TextQueryHelper.longQueryWithText(titleField, new StringBuilder("SELECT COUNT(*) FROM quizzz where title='"), "'", database, null);
		questionCount = (int) counter;
		getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
		// The picture defaults to the name download.png. Writing the same value to GALLERY_BYTES
		// below discards any image left from an earlier session, so a question saved without
		// picking an image stores that name in its picture column.
		pictureField.setText("download.png");
		SharedPreferences settingsPrefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
		SharedPreferences.Editor editor7 = settingsPrefs.edit();
		editor7.putString("GALLERY_BYTES", "download.png");
		editor7.commit();


		pictureView.setOnClickListener(new View.OnClickListener() {

			@Override
			@SuppressLint("ResourceType")
			public void onClick(View v) {
				// Cases 0, 1 and 4 come back through onActivityResult with request codes 123, 43
				// and 300. Cases 2 and 3 stay inside this activity through their own dialogs.
				AlertDialog.Builder builder = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_4_SETTINGS.this);
				builder.setTitle("SELECT");
				final String[] options = {"CAMERA", "PHONE GALLERY", "STUDSYS GALLERY", "BOARD | DRAWING", "LABEL DIAGRAM"};

				builder.setCancelable(false);
				builder.setSingleChoiceItems(options, 100, new DialogInterface.OnClickListener() {

					public void onClick(final DialogInterface dialog, int which) {
						switch (which) {
							case 0:
								// Code 123 is matched in onActivityResult, which takes the bitmap
								// from the result's data extra.
								Intent takePic = DialogIntents.createIntentAfterCancel(dialog, "android.media.action.IMAGE_CAPTURE");
								MULTIPLE_CHOICE_BY_4_SETTINGS.this.startActivityForResult(takePic, 123);
								questionText.getText().toString();
								SharedPreferences prefs7 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
								SharedPreferences.Editor editor7 = prefs7.edit();
								editor7.putString("PIC", timeStamp);
								editor7.commit();
								break;

							case 1:
								// Code 43 makes onActivityResult decode the picked content URI
								// into a bitmap.
								Intent photoPickerIntent33 = IntentFactory.newIntent(dialog, "android.intent.action.GET_CONTENT", "image/*");
								MULTIPLE_CHOICE_BY_4_SETTINGS.this.startActivityForResult(photoPickerIntent33, 43);
								questionText.getText().toString();
								SharedPreferences prefs8 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
								SharedPreferences.Editor editor8 = prefs8.edit();
								editor8.putString("PIC", timeStamp);
								editor8.commit();
								break;

							case 2:

								// The choice dialog is cancelled first, so it does not stay open
								// under the picker.
								dialog.cancel();

								final ImagePickerDialog imagePickerDialog = new ImagePickerDialog(MULTIPLE_CHOICE_BY_4_SETTINGS.this);
								imagePickerDialog.title = "CHOOSE A PICTURE";
								imagePickerDialog.searchHint = "search images";
								AssetManager mgr = getAssets();
								try {
									// Lists the file names in the assets images folder. If listing
									// throws, the exception is only logged and the picker opens
									// without items set.
									imagePickerDialog.setItems(Arrays.asList(mgr.list("images")));
								} catch (IOException e) {
									e.printStackTrace();
								}

								imagePickerDialog.dialog.setCancelable(true);

								imagePickerDialog.cancelListener = new DismissClickListener22(MULTIPLE_CHOICE_BY_4_SETTINGS.this, imagePickerDialog);
								imagePickerDialog.show(new SettingsImageSelectListener(MULTIPLE_CHOICE_BY_4_SETTINGS.this,imagePickerDialog));
								break;

							case 3:
								dialog.cancel();
								Dialog dialog2 = new Dialog(MULTIPLE_CHOICE_BY_4_SETTINGS.this);
								dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
								dialog2.setContentView(R.layout.sheet_layout);
								// The dialog is stretched to the size of the default display,
								// giving the drawing area the whole screen.
								WindowManager.LayoutParams lp = WindowBackgroundHelper.applyColorBackground(0, dialog2.getWindow());

								Window window2 = dialog2.getWindow();
								lp.copyFrom(window2.getAttributes());
								//This makes the dialog take up the full screen
								Display d2 = getWindowManager().getDefaultDisplay(); //get dimensions
								Point size2 = DisplayUtils.getDisplaySize(d2);
								lp.width = size2.x; // width
								lp.height = size2.y; // height
								drawView = (ImageView) DialogViewHelper.findDialogView(dialog2, true, window2, lp, R.id.imageView3);
								//buttons
								Button red2 = (Button) dialog2.findViewById(R.id.button3);
								// Width 10 here, against 6 for the label-diagram canvas.
								// drawStroke reads this field, so the dialog opened last decides
								// the pen.
								strokePaint = new Paint();
								strokePaint.setColor(Color.BLACK);
								strokePaint.setStyle(Paint.Style.STROKE);
								strokePaint.setStrokeJoin(Paint.Join.ROUND);
								strokePaint.setStrokeCap(Paint.Cap.ROUND);
								strokePaint.setStyle(Paint.Style.STROKE);
								strokePaint.setAntiAlias(true);
								strokePaint.setDither(true);
								strokePaint.setStrokeWidth(10);
								drawView.setDrawingCacheEnabled(true);
								// Decoded resources are immutable and a Canvas can only draw into
								// a mutable bitmap. So a blank bitmap of the same size is created
								// and the picture is painted onto it. getConfig can return null,
								// hence the ARGB_8888 fallback.
								Bitmap photo2 = BitmapFactory.decodeResource(getResources(), R.drawable.hii2);
								Bitmap.Config conf2 = photo2.getConfig() != null ? photo2.getConfig() : Bitmap.Config.ARGB_8888;

								canvasBitmap = Bitmap.createBitmap(photo2.getWidth(), photo2.getHeight(), conf2);
								canvas = new Canvas(canvasBitmap);
								canvas.drawBitmap(photo2, 0f, 0f, null);
								drawView.setImageBitmap(canvasBitmap);
								// The listener receives this activity, whose drawing fields are
								// public, so it can reach the canvas that drawStroke paints on.
								drawView.setOnTouchListener(new SettingsTouchListener7(MULTIPLE_CHOICE_BY_4_SETTINGS.this));

								red2.setOnClickListener(new Choice4SaveClickListener(MULTIPLE_CHOICE_BY_4_SETTINGS.this, dialog2));
								dialog2.show();

								break;

							case 4:
								// Code 300 sends the picked image to the label-diagram editor
								// built in onActivityResult. Unlike cases 0 and 1, it does not
								// write PIC.
								Intent diagramIntent = IntentFactory.newIntent(dialog, "android.intent.action.GET_CONTENT", "image/*");
								MULTIPLE_CHOICE_BY_4_SETTINGS.this.startActivityForResult(diagramIntent, 300);
								break;
						}

					}



				});
				builder.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});

				builder.show();
			}
		});


		letterA.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// An empty option cannot be the answer. Otherwise its text is copied into
				// selectedAnswer, this letter gets radio2 and the other three are reset to radio1,
				// so exactly one letter looks selected.
				if (answerA.length() == 0) {
					final AlertDialog dialog = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_4_SETTINGS.this), R.mipmap.ic_launcher, "ALERT", false, "FILL IN TEXTFIELDS FIRST.");
					dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					});
					dialog.show();

				} else {
					String text = answerA.getText().toString();
					selectedAnswer.setText(text);
					letterA.setBackgroundResource(R.drawable.radio2);
					letterB.setBackgroundResource(R.drawable.radio1);
					letterC.setBackgroundResource(R.drawable.radio1);
					letterD.setBackgroundResource(R.drawable.radio1);
				}
			}
		});



		letterB.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Same rule as letter A, applied to option B.
				if (answerB.length() == 0) {
					final AlertDialog dialog = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_4_SETTINGS.this), R.mipmap.ic_launcher, "ALERT", false, "FILL IN TEXTFIELDS FIRST.");
					dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					});
					dialog.show();

				} else {
					String text = answerB.getText().toString();
					selectedAnswer.setText(text);
					letterA.setBackgroundResource(R.drawable.radio1);
					letterB.setBackgroundResource(R.drawable.radio2);
					letterC.setBackgroundResource(R.drawable.radio1);
					letterD.setBackgroundResource(R.drawable.radio1);
				}
			}
		});



		letterC.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Same rule as letter A, applied to option C.
				if (answerC.length() == 0) {
					final AlertDialog dialog = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_4_SETTINGS.this), R.mipmap.ic_launcher, "ALERT", false, "FILL IN TEXTFIELDS FIRST.");
					dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					});
					dialog.show();

				} else {
					String text = answerC.getText().toString();
					selectedAnswer.setText(text);
					letterA.setBackgroundResource(R.drawable.radio1);
					letterB.setBackgroundResource(R.drawable.radio1);
					letterC.setBackgroundResource(R.drawable.radio2);
					letterD.setBackgroundResource(R.drawable.radio1);
				}
			}
		});



		letterD.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Same rule as letter A, applied to option D.
				if (answerD.length() == 0) {
					final AlertDialog dialog = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_4_SETTINGS.this), R.mipmap.ic_launcher, "ALERT", false, "FILL IN TEXTFIELDS FIRST.");
					dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					});
					dialog.show();

				} else {
					String text = answerD.getText().toString();
					selectedAnswer.setText(text);
					letterA.setBackgroundResource(R.drawable.radio1);
					letterB.setBackgroundResource(R.drawable.radio1);
					letterC.setBackgroundResource(R.drawable.radio1);
					letterD.setBackgroundResource(R.drawable.radio2);
				}
			}
		});





		saveButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// The title is upper-cased with the UK locale, so titles that differ only in
				// letter case collide in the duplicate lookup below.
				String name = EditTextHelper.getTrimmedText(titleField).toUpperCase(Locale.UK);
				String question = EditTextHelper.getTrimmedText(questionText);
				String ans1 = EditTextHelper.getTrimmedText(answerA);
				String ans2 = EditTextHelper.getTrimmedText(answerB);
				String ans3 = EditTextHelper.getTrimmedText(answerC);
				String ans4 = EditTextHelper.getTrimmedText(answerD);
				EditTextUtils.readText(pictureField);
				String correct = EditTextHelper.getTrimmedText(selectedAnswer);

				// Only the title, question and chosen answer are required. The four options are
				// not checked, though a non-empty answer means the tapped option had text at that
				// moment.
				if (name.length() != 0 && question.length() != 0 && correct.length() != 0) {
					SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
					String pupilNames = prefs.getString("NAME", "");
					String schoolName2 = prefs.getString("SCHOOL", "");
					// The duplicate check looks at the work table, which only Save writes. Next
					// inserts into quizzz alone, so repeated Next taps under one title keep
					// passing this check, and Save later closes the set with its single work row.
					Cursor cs2 = database.rawQuery("SELECT * FROM work where name=?", new String[]{name});
					if (cs2.getCount() == 0) {
						// Disabled before the inserts so a second tap cannot write a second pair
						// of rows. On this path the activity finishes, so the button is not
						// re-enabled.
						saveButton.setEnabled(false);
						SharedPreferences prefs5 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
						String learningArea2 = prefs5.getString("LEARNING_AREA", "nothing");
						String restoredText8 = prefs5.getString("GALLERY_BYTES", "nothing");

						// The work row stores the title, NAME and SCHOOL joined by a newline, the
						// fixed value "4", the construction-time date, and LEARNING_AREA or
						// "nothing" if it is unset.
						database.execSQL("INSERT INTO work VALUES(?,?,?,?,?);",
								new Object[]{name, pupilNames + "\n" + schoolName2, "4", dateTime, learningArea2});
						// The picture column gets whatever GALLERY_BYTES holds: the download.png
						// default or a Base64 JPEG written by onActivityResult.
						database.execSQL("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);",
								new Object[]{name, question, ans1, ans2, ans3, ans4, correct, restoredText8});
						Intent intent = new Intent(MULTIPLE_CHOICE_BY_4_SETTINGS.this, MY_LIST.class);
						startActivity(intent);
						finish();

					} else {
						// Shows one alert per matching work row. Dismissing it clears the title
						// and re-enables Save so another title can be tried.
						while (cs2.moveToNext()) {
							final AlertDialog dialog = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_4_SETTINGS.this), R.mipmap.ic_launcher, "ALERT", false, "RECORD ALREADY EXIST.\n\nCHANGE YOUR TITLE NAME");
							dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {

									titleField.setText("");
									saveButton.setEnabled(true);
								}
							});
							dialog.show();


						}
					}
					// Closed after either branch, since the cursor was opened before the count
					// test.
					cs2.close();


				} else {
					final AlertDialog dialog = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_4_SETTINGS.this), R.mipmap.ic_launcher, "ALERT", false, "FILL IN TEXT FIELDS FIRST.");
					dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					});
					dialog.show();
				}
			}
		});

		nextButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Same inputs and validation as Save. Next differs by writing only the quizzz row
				// and keeping the screen open.
				String name = EditTextHelper.getTrimmedText(titleField).toUpperCase(Locale.UK);
				String question = EditTextHelper.getTrimmedText(questionText);
				String ans1 = EditTextHelper.getTrimmedText(answerA);
				String ans2 = EditTextHelper.getTrimmedText(answerB);
				String ans3 = EditTextHelper.getTrimmedText(answerC);
				String ans4 = EditTextHelper.getTrimmedText(answerD);
				EditTextUtils.readText(pictureField);
				String correct = EditTextHelper.getTrimmedText(selectedAnswer);

				if (name.length() != 0 && question.length() != 0 && correct.length() != 0) {
					SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
					prefs.getString("NAME", "");
					prefs.getString("SCHOOL", "");
					Cursor cs2 = database.rawQuery("SELECT * FROM work where name=?", new String[]{name});

					if (cs2.getCount() == 0) {
						nextButton.setEnabled(false);
						SharedPreferences prefs111 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
						SharedPreferences.Editor editor111 = prefs111.edit();
						// TOPIC receives the title of the set being built.
						editor111.putString("TOPIC", name);
						editor111.commit();

						// Example: with questionCount 0, the toast reports question 1. The
						// pre-increment below makes questionCount 1, and the label helper is given
						// 2.
						int savedNumber = questionCount + 1;
						// Read through the settingsPrefs captured in onCreate, which names the
						// same preference file as the other lookups.
						String restoredText8 = settingsPrefs.getString("GALLERY_BYTES", "nothing");

						Toast.makeText(MULTIPLE_CHOICE_BY_4_SETTINGS.this, "QUESTION " + savedNumber + " SUCCESSFULLY SAVED", Toast.LENGTH_LONG).show();

						database.execSQL("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);",
								new Object[]{name, question, ans1, ans2, ans3, ans4, correct, restoredText8});
						// Re-enabled right after the insert because, unlike Save, the screen stays
						// open for the next question.
						nextButton.setEnabled(true);
						// advances the counter, updates the question label and builds the placeholder image uri
						Uri photoUri7xx = Uri.parse(TextAppendHelper3.appendText(++questionCount + 1,")", questionNumber, "android.resource://")
								.append(getPackageName())
								.append("/drawable/cam3")
								.toString());

						// The title is locked after the first saved question, so the following
						// questions are inserted under the same title.
						titleField.setFocusable(false);
						// Shows the placeholder drawable. The following lines clear the options,
						// the chosen answer and the letter highlights. GALLERY_BYTES goes back to
						// download.png so the last image is not reused for the next question.
						pictureView.setImageURI(photoUri7xx);
						selectedAnswer.setText("");
						answerA.setText("");
						answerB.setText("");
						answerC.setText("");
						answerD.setText("");
						questionText.setText("");
						pictureField.setText("download.png");
						SharedPreferences prefs8xs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
						SharedPreferences.Editor edit6s = prefs8xs.edit();
						edit6s.putString("GALLERY_BYTES", "download.png");
						edit6s.commit();
						letterA.setBackgroundResource(R.drawable.radio1);
						letterB.setBackgroundResource(R.drawable.radio1);
						letterC.setBackgroundResource(R.drawable.radio1);
						letterD.setBackgroundResource(R.drawable.radio1);
					} else {
						// Same duplicate handling as in Save, but it re-enables Next.
						while (cs2.moveToNext()) {
							final AlertDialog dialog = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_4_SETTINGS.this), R.mipmap.ic_launcher, "ALERT", false, "RECORD ALREADY EXIST.\n\nCHANGE YOUR TITLE NAME");
							dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									titleField.setText("");
									nextButton.setEnabled(true);
								}
							});
							dialog.show();

						}
					}
					cs2.close();


				} else {
					final AlertDialog dialog = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_4_SETTINGS.this), R.mipmap.ic_launcher, "ALERT", false, "FILL IN TEXT FIELDS FIRST.");
					dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					});
					dialog.show();
				}
			}
		});

		// Shows the number of the first question to be typed, one past the count read earlier.
		int sanitzedquestionNUmber = questionCount + 1;
		LabelTextSetter.setLabelText(sanitzedquestionNUmber, ")", questionNumber);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// nothing was returned, e.g. the camera or picker was cancelled
		if (data == null) {
			return;
		}

		// The camera result's data extra holds a bitmap. It is shown, then encoded as JPEG at
		// quality 50 into GALLERY_BYTES, replacing the previous picture.
		if (requestCode == 123) {
			Bitmap bitmap = (Bitmap) data.getExtras().get("data");
			ByteArrayOutputStream byteArrayBitmapStream = BitmapViewHelper.setBitmapAndCreateStream(pictureView, bitmap);
			String encodedImage33 = BitmapEncoder.encodeToBase64(bitmap, Bitmap.CompressFormat.JPEG, 50, byteArrayBitmapStream, 0);
			SharedPreferences prefsnik = this.getSharedPreferences(
					"MyApp_Settings00xbn", MODE_PRIVATE);
			SharedPreferences.Editor ednik = prefsnik.edit();
			ednik.putString("GALLERY_BYTES", encodedImage33);

			ednik.commit();
		}

		if (requestCode == 43) {
			AssetFileDescriptor assetFileDescriptor = null;
			Uri imageUri = data.getData();
			try {
				// The descriptor is opened only to confirm that the URI can be read. If the file
				// is not found, the method returns and GALLERY_BYTES keeps its previous value.
				assetFileDescriptor = this.getApplicationContext().getContentResolver().openAssetFileDescriptor(imageUri, "r");
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return;
			}

			assetFileDescriptor.getLength();
			try {
				assetFileDescriptor.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

			Bitmap mBitmap = null;
			try {
				mBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
				pictureView.setImageBitmap(mBitmap);
			} catch (IOException e) {
				e.printStackTrace();
			}
			// If decoding threw, the exception was only logged and mBitmap is still null, so this
			// return leaves the preference unchanged.
			if (mBitmap == null) return;
			ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();
			// Uses the same quality-50 JPEG Base64 encoding as the camera path, so both sources
			// give the picture column one format.
			String encodedImage = BitmapEncoder.encodeToBase64(mBitmap, Bitmap.CompressFormat.JPEG, 50, byteArrayBitmapStream, 0);
			SharedPreferences prefsnik = this.getSharedPreferences(
					"MyApp_Settings00xbn", MODE_PRIVATE);
			SharedPreferences.Editor ednik = prefsnik.edit();
			ednik.putString("GALLERY_BYTES", encodedImage);

			ednik.commit();

		}

		// The labelled-diagram path stores the picked image under TEMP and opens an editor on it.
		// This branch does not write GALLERY_BYTES.
		if (requestCode == 300) {
			AssetFileDescriptor assetFileDescriptor = null;
			Uri imageUri = data.getData();
			try {
				assetFileDescriptor = this.getApplicationContext().getContentResolver().openAssetFileDescriptor(imageUri, "r");
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return;
			}
			assetFileDescriptor.getLength();
			try {
				assetFileDescriptor.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			Bitmap mBitmap = null;
			try {
				mBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
				pictureView.setImageBitmap(mBitmap);
			} catch (IOException e) {
				e.printStackTrace();
			}
			// As in the gallery branch, a failed decode ends here before TEMP is written or the
			// editor opens.
			if (mBitmap == null) return;
			ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();
			String encodedImage = BitmapEncoder.encodeToBase64(mBitmap, Bitmap.CompressFormat.JPEG, 50, byteArrayBitmapStream, 0);
			SharedPreferences prefsnik = this.getSharedPreferences(
					"MyApp_Settings00xbn", MODE_PRIVATE);
			SharedPreferences.Editor ednik = prefsnik.edit();
			ednik.putString("TEMP", encodedImage);
			ednik.commit();
			Dialog dialog = new Dialog(MULTIPLE_CHOICE_BY_4_SETTINGS.this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.sheet_layout2);
			WindowManager.LayoutParams layoutParams = WindowBackgroundHelper.applyColorBackground(0, dialog.getWindow());

			Window window = dialog.getWindow();
			layoutParams.copyFrom(window.getAttributes());

			//This makes the dialog take up the full screen
			Display d = getWindowManager().getDefaultDisplay(); //get dimensions
			Point size = DisplayUtils.getDisplaySize(d);
			layoutParams.width = size.x; // width
			layoutParams.height = size.y; // height
			drawView = (ImageView) DialogViewHelper.findDialogView(dialog, true, window, layoutParams, R.id.imageView3);
			//buttons
			Button red = (Button) dialog.findViewById(R.id.button3);
			strokePaint = new Paint();
			strokePaint.setColor(Color.BLACK);
			strokePaint.setStyle(Paint.Style.STROKE);
			strokePaint.setStrokeJoin(Paint.Join.ROUND);
			strokePaint.setStrokeCap(Paint.Cap.ROUND);
			strokePaint.setStyle(Paint.Style.STROKE);
			strokePaint.setAntiAlias(true);
			strokePaint.setDither(true);
			// Thinner pen than the drawing board's 10, and it replaces the shared field that
			// drawStroke reads.
			strokePaint.setStrokeWidth(6);
			drawView.setDrawingCacheEnabled(true);


			SharedPreferences prefs32 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
			String bytes32 = prefs32.getString("TEMP", "");


			// TEMP is read straight back and decoded, so the canvas starts from the
			// JPEG-compressed copy, not the original bitmap.
			byte[] imageBytes32 = Base64.decode(bytes32, Base64.DEFAULT);
			Bitmap photo23 = BitmapFactory.decodeByteArray(imageBytes32, 0, imageBytes32.length);
			// As on the drawing board, a mutable copy is made, because the decoded bitmap cannot
			// back a Canvas.
			Bitmap.Config conf23 = photo23.getConfig() != null ? photo23.getConfig() : Bitmap.Config.ARGB_8888;

			canvasBitmap = Bitmap.createBitmap(photo23.getWidth(), photo23.getHeight(), conf23);
			canvas = new Canvas(canvasBitmap);
			canvas.drawBitmap(photo23, 0f, 0f, null);
			drawView.setImageBitmap(canvasBitmap);

			drawView.setOnTouchListener(new SettingsTouchListener7(MULTIPLE_CHOICE_BY_4_SETTINGS.this));

			// This editor's button gets SaveBytesClickListener, while the drawing board's gets
			// Choice4SaveClickListener.
			red.setOnClickListener(new SaveBytesClickListener(MULTIPLE_CHOICE_BY_4_SETTINGS.this,dialog));

			dialog.show();
		}

	}
	 // Scales a segment from view coordinates to bitmap coordinates and draws it on the canvas.
	 public static void drawStroke(MULTIPLE_CHOICE_BY_4_SETTINGS diagramList, ImageView view, Bitmap bitmap, float startX, float startY, float endX, float endY) {

			// Only the end point is tested. A segment that ends outside the view is dropped
			// entirely, while one that only starts outside is still drawn.
			if (endX < 0 || endY < 0 || endX > view.getWidth() || endY > view.getHeight()) {
				return;
			}

			// Example: a 1000x800 bitmap shown in a 500x400 view gives factors 2 and 2. A drag
			// from (10,20) to (30,40) then draws from (20,40) to (60,80) on the bitmap.
			float fitToCurrentSizeOnScreenFactorX = (float) bitmap.getWidth() / view.getWidth();
			float fitToCurrentSizeOnScreenFactorY = (float) bitmap.getHeight() / view.getHeight();

			diagramList.canvas.drawLine(startX * fitToCurrentSizeOnScreenFactorX, startY * fitToCurrentSizeOnScreenFactorY, endX * fitToCurrentSizeOnScreenFactorX, endY * fitToCurrentSizeOnScreenFactorY, diagramList.strokePaint);
			// Makes the ImageView redraw so the updated canvasBitmap appears.
			diagramList.drawView.invalidate();


	 }


	/**
	 * The drawing dialog opened last sets these fields and drawStroke reads them. They stay null
	 * until one of the two dialogs has opened.
	 */
	public ImageView drawView;
	public Canvas canvas;       // drawing canvas
	public Bitmap canvasBitmap;        // canvas bitmap
	public Paint strokePaint;      // drawing paint
	public int lastX;
	public int lastY;
}
