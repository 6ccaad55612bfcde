/*
 * Builds multiple-choice quiz questions and stores them in a local SQLite file, grouped under a
 * title. onCreate opens or creates the database and its two tables, fills the title from shared
 * preferences and counts the questions already stored under that title. The click listeners then
 * gather a picture (camera, gallery or bundled asset images, encoded as Base64 text into a field)
 * and recorded audio, and write rows. Next inserts one question and clears the form for another.
 * Save adds the work row for a title that has none, stores the current question and returns to the
 * list screen. Camera, gallery and recorder results come back through onActivityResult by request
 * code; every handler shares the one open database, which onDestroy closes.
 */
package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.BitmapEncoder;
import app.ui.BitmapViewHelper;
import app.ui.DateFormatUtils;
import app.ui.DialogFactory;
import app.ui.DialogIntents;
import app.ui.EditTextUtils;
import app.ui.IntentFactory;
import app.ui.LabelTextSetter;
import app.ui.MissingPictureCallback;
import app.ui.SettingsClickListener3;
import app.ui.TextAppendHelper3;
import app.ui2.EditTextHelper;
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

public class MULTIPLE_CHOICE_BY_MISSING_SETTINGS extends Activity {
	/**
	 * Views bound in onCreate; the picture view opens the source menu, and the picture field holds
	 * either the default name or the Base64 text of the chosen image.
	 */
	public ImageView pictureView;
	public Uri selectedUri;
	public EditText pictureEdit,optionField1,optionField2,optionField3,optionField4,optionField5,optionField6,optionField7,optionField8,
	optionField9,questionAudioEdit,questionTextEdit,titleEdit;
	
	public Button saveButton,nextButton,addAudioButton,stopAudioButton;
	public TextView questionNumberText;
		 
     /**
      * Opened in onCreate and closed in onDestroy; every listener and result handler expects it to
      * be open.
      */
     public SQLiteDatabase database;
		/**
		 * Both audio-copy branches in onActivityResult reuse these two streams, and each closes
		 * them in its own finally block.
		 */
		public OutputStream outputStream;
		public InputStream inputStream;
		  
	     /**
	      * Taken once when the activity is constructed, so timestamp and fileStamp keep the same
	      * value for the whole life of the screen.
	      */
	     public Date createdDate=new Date();
		/**
		 * This is static, so every instance of the activity shares it. onCreate sets it from the
		 * rows stored under the title and Next advances it.
		 */
		public static int questionCount=0;
		/**
		 * Written as the date column of the work row when Save creates a new title.
		 */
		public String  timestamp = DateFormatUtils.formatDate(new SimpleDateFormat("yyyy-MM-dd"), createdDate, "yyyy-MM-dd HH:mm:ss").format(createdDate);
		
		/**
		 * Stored under the PIC preference whenever the camera or gallery is chosen as the picture
		 * source.
		 */
		public String fileStamp=DateFormatUtils.formatDate(new SimpleDateFormat("dd/MM/yyyy  HH:mm:ss"), createdDate, "yyyyMMddHHmmss").format(createdDate);

		public MULTIPLE_CHOICE_BY_MISSING_SETTINGS() {
			// formats the creation date in several patterns; the results are not used
			DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(
					DateFormatUtils.formatDate(new SimpleDateFormat("EE"), createdDate, "MM"), createdDate, "dd"), createdDate, "yyyy"),
					createdDate, "yyyy-MM-dd"), createdDate, "MMdd").format(createdDate);
		}

		@Override
		public void onActivityResult(final int requestCode, int resultCode, final Intent intent) {
			super.onActivityResult(requestCode, resultCode, intent);

			// Only RESULT_OK is acted on, so cancelled results are ignored. The request codes come
			// from onCreate: 123 is camera capture, 43 is gallery pick, 0 is a recording named
			// after the question, and 2 is a recording named after the answer field.
			if (resultCode == RESULT_OK && requestCode == 123) {
						// The bitmap is only read and encoded if the user confirms; NO dismisses
						// and leaves the current picture unchanged.
						final AlertDialog dialog = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_MISSING_SETTINGS.this).create();
						dialog.setIcon(R.mipmap.ic_launcher);
						dialog.setTitle("Alert message");
						dialog.setCancelable(false);
						dialog.setMessage("Uploading your image or picture may take  1 to 7 minutes or less than" +
								" a minute.It depends with the size and processing power of your phone.\n\nDo you wish" +
								" to proceed?");
						dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "NO,cancel", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialogInterface, int which) {
								dialogInterface.dismiss();
								
							}
						});

						dialog.setButton(DialogInterface.BUTTON_POSITIVE, "YES,proceed", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialogInterface, int which) {
								dialogInterface.dismiss();
								// The captured image arrives as the "data" extra; the helper shows
								// it and returns the stream that the encoder fills at JPEG quality
								// 50, and the Base64 result replaces the picture field text.
								Bundle extras = intent.getExtras();
								Bitmap bitmap=(Bitmap) extras.get("data");
								ByteArrayOutputStream outputStream=BitmapViewHelper.setBitmapAndCreateStream(pictureView,bitmap);

								String encodedString=BitmapEncoder.encodeToBase64(bitmap,Bitmap.CompressFormat.JPEG,50,outputStream,Base64.DEFAULT);
								pictureEdit.setText(encodedString);

							}
						});
						dialog.show();
					
				}
				if(resultCode == RESULT_OK && requestCode==43) {
                    // Gallery pick: the size decides only which confirmation text is shown; both
                    // YES handlers decode and encode the image in the same way.
                    Uri data = intent.getData();
					AssetFileDescriptor fileDescriptor = null;
					try {
						// The descriptor is opened just to read the file length; if the URI cannot
						// be opened the method returns and nothing changes.
						fileDescriptor = getApplicationContext().getContentResolver().
								openAssetFileDescriptor(data, "r");
					} catch (FileNotFoundException e1) {
						e1.printStackTrace();
						return;
					}
					// getLength can return UNKNOWN_LENGTH (-1), and such a file falls into the
					// else branch with the ordinary alert.
					long size1= fileDescriptor.getLength();
					try {
						fileDescriptor.close();
					} catch (IOException e2) {
						e2.printStackTrace();
					}
					// Threshold in bytes: a 250000-byte image gets the WARNING dialog, an
					// 80000-byte image the ordinary alert.
					if (size1 > 100000 ) {

						final AlertDialog dialog = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_MISSING_SETTINGS.this).create();
						dialog.setIcon(R.mipmap.ic_launcher);
						dialog.setTitle("WARNING");
						dialog.setCancelable(false);
						dialog.setMessage("This image is too big it may take too long to process or" +
								" freeze your phone for 1 to 7 minutes.\n" +
								"\nDo you wish to proceed.");
						dialog.setButton(DialogInterface.BUTTON_POSITIVE, "YES,proceed", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialogInterface, int which) {
								dialogInterface.dismiss();
							    Bitmap bitmap = null;
								try {
									// The full image is decoded inside the click handler, on the
									// UI thread; if decoding throws, bitmap stays null and the
									// return below leaves the picture field as it was.
									bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data);
									pictureView.setImageBitmap(bitmap);

								} catch (IOException e) {
									e.printStackTrace();
								}
								if (bitmap == null) return;
								ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
								String encodedString=BitmapEncoder.encodeToBase64(bitmap,Bitmap.CompressFormat.JPEG,50,outputStream,Base64.DEFAULT);
								pictureEdit.setText(encodedString);
							}
						});
						dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "NO,cancel", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialogInterface, int which) {
								dialogInterface.dismiss();
							}
						});
						dialog.show();
					}else{
						final AlertDialog dialog = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_MISSING_SETTINGS.this).create();
						dialog.setIcon(R.mipmap.ic_launcher);
						dialog.setTitle("Alert message");
						dialog.setCancelable(false);
						dialog.setMessage("Uploading your image or picture may take  1 to 7 minutes or less than" +
								" a minute.It depends with the size and processing power of your phone.\n\nDo you wish" +
								" to proceed?");
						dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "NO,cancel", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialogInterface, int which) {
								dialogInterface.dismiss();

							}
						});

						dialog.setButton(DialogInterface.BUTTON_POSITIVE, "YES,proceed", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialogInterface, int which) {
								dialogInterface.dismiss();
							    Bitmap bitmap = null;
								try {
									bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data);
									pictureView.setImageBitmap(bitmap);

								} catch (IOException e) {
									e.printStackTrace();
								}
								if (bitmap == null) return;
								ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
								String encodedString=BitmapEncoder.encodeToBase64(bitmap,Bitmap.CompressFormat.JPEG,50,outputStream,Base64.DEFAULT);
								pictureEdit.setText(encodedString);
							}
						});
						dialog.show();
					}
				}

			 if (resultCode == RESULT_OK && requestCode == 0) {

				// copy the recorded audio next to the app's files, named after the question
				 selectedUri = intent.getData();
				// The name is read when the result arrives, so if the question text changed while
				// recording, the file takes the new text.
				final String tempname = questionTextEdit.getText().toString();
				try {
					inputStream = getContentResolver().openInputStream(selectedUri);
					File outputFile;
					// From Android 10 (Q) up the file goes under the app's external files
					// directory; older versions write to the root of external storage.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
						outputFile = new File(getApplicationContext().getExternalFilesDir(null) + tempname.trim() + ".mp3");
					}else {
						outputFile = new File(Environment.getExternalStorageDirectory(), tempname.trim() + ".mp3");
					}
					outputStream = new FileOutputStream(outputFile);
					byte[] buffer = new byte[1024];
					int length;
					// Copies 1024 bytes per read until read stops returning a positive count; the
					// button label is set on every chunk, so an empty recording leaves the label
					// unchanged.
					while ((length = inputStream.read(buffer)) > 0) {
						outputStream.write(buffer, 0, length);
						addAudioButton.setText(questionTextEdit.getText().toString() + ".mp3");
					}
				} catch (IOException e) {
					e.printStackTrace();
					Toast.makeText(this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();
				} finally {
					// The two streams are closed in separate try blocks, so a failure closing the
					// input still lets the output close.
					try {
						if (inputStream != null) inputStream.close();
					} catch (IOException e) {
						Toast.makeText(this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();
					}
					try {
						if (outputStream != null) outputStream.close();
					} catch (IOException e) {
						Toast.makeText(this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();

					}
				}
			}

			if (resultCode == RESULT_OK && requestCode == 2 ) {
               // copy the recorded audio next to the app's files, named after the audio field
               selectedUri = intent.getData();
				// Same copy as request code 0, but the file name comes from the answer field and
				// the label goes on stopAudioButton.
				final String tempname = questionAudioEdit.getText().toString();
				try {
					inputStream = getContentResolver().openInputStream(selectedUri);
					File outputFile;
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
						outputFile = new File(getApplicationContext().getExternalFilesDir(null)  + tempname.trim() + ".mp3");
					}else {
						outputFile = new File(Environment.getExternalStorageDirectory(), tempname.trim() + ".mp3");
					}
					 outputStream = new FileOutputStream(outputFile);
					byte[] buffer = new byte[1024];
					int length;
					while ((length = inputStream.read(buffer)) > 0) {
						outputStream.write(buffer, 0, length);
						stopAudioButton.setText(questionAudioEdit.getText().toString() + ".mp3");
					}
				} catch (IOException e) {
					e.printStackTrace();
					Toast.makeText(this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();
				} finally {
					try {
						if (inputStream != null) inputStream.close();
					} catch (IOException e) {
						Toast.makeText(this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();
					}
					try {
						if (outputStream != null) outputStream.close();
					} catch (IOException e) {
						Toast.makeText(this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();

					}
				}
		}
		
		}

		@Override
		@SuppressLint("GestureBackNavigation")
		public void onBackPressed() {
			// Not cancelable, so only a button closes it. YES opens the list screen and finishes
			// this one; NO CANCEL just lets the dialog dismiss, and the user stays on the form.
			final android.app.AlertDialog dialog = new AlertDialog.Builder(this).create();
			dialog.setIcon(R.mipmap.ic_launcher);
			dialog.setTitle("ALERT");
			dialog.setCancelable(false);
			dialog.setMessage("ARE YOU SURE YOU WANT TO EXIT THIS ACTIVITY?");
			dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "YES", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialogInterface, int which) {
					Intent intent5=new Intent(MULTIPLE_CHOICE_BY_MISSING_SETTINGS.this,MY_LIST.class);
					startActivity(intent5);
					finish();
				}
			});
			dialog.setButton(DialogInterface.BUTTON_POSITIVE, "NO CANCEL", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialogInterface, int which) {
				}
			});
			dialog.show();
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {

			super.onCreate(savedInstanceState);
			// All views below are looked up in this layout, so the ids must exist in it or the
			// later calls on the fields fail with null.
			setContentView(R.layout.mising_numbers_settings);

			// Capture our views from layout
			pictureView = (ImageView) findViewById(R.id.picture1);
			nextButton = (Button) findViewById(R.id.next);
			saveButton = (Button) findViewById(R.id.save);
			addAudioButton = (Button) findViewById(R.id.add_audio);
			stopAudioButton = (Button) findViewById(R.id.stop_audio);

			questionNumberText = (TextView) findViewById(R.id.question_number);
			titleEdit= (EditText)findViewById(R.id.edit_title);
			pictureEdit=(EditText)findViewById(R.id.edit_pic);
			optionField1=(EditText)findViewById(R.id.edit1);
			optionField2=(EditText)findViewById(R.id.edit2);
			optionField3=(EditText)findViewById(R.id.edit3);
			optionField4=(EditText)findViewById(R.id.edit4);
			optionField5=(EditText)findViewById(R.id.edit5);
		    optionField6=(EditText)findViewById(R.id.edit6);
			optionField7=(EditText)findViewById(R.id.edit7);
			optionField8=(EditText)findViewById(R.id.edit8);
			optionField9=(EditText)findViewById(R.id.edit9);
			questionTextEdit=(EditText)findViewById(R.id.edit_question);
			questionAudioEdit=(EditText)findViewById(R.id.question_edit1);

			File storageDir;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				// The database file sits in a fixed subfolder; openOrCreateDatabase creates the
				// file but not the folder, so the folder must already exist or opening throws.
				storageDir = new File(getApplicationContext().getExternalFilesDir(null)+"/TEACHER STUDSYS+ Database/work2.db");

			}else {

				storageDir = new File(StoragePathHelper.appendToStoragePath(new StringBuilder(),"/TEACHER STUDSYS+ Database/work2.db"));
			}
			database=SQLiteDatabase.openOrCreateDatabase(storageDir,null);
			database.disableWriteAheadLogging();
			// work holds one row per title and quizzz_missing one row per question; both inserts
			// use positional VALUES, so they depend on this column order: title, question, opt1 to
			// opt9, correct, picture.
			database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,"
					+ "date VARCHAR,database_code VARCHAR);");

			database.execSQL("CREATE TABLE IF NOT EXISTS quizzz_missing (title VARCHAR,question VARCHAR,"
					+ "opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,opt5 VARCHAR,opt6 VARCHAR,opt7 VARCHAR,opt8 VARCHAR,opt9 VARCHAR,correct VARCHAR,picture VARCHAR);");
			SQLiteDatabase db=database;


			// With no stored TOPIC the title is empty. No row can have an empty title, because
			// Save and Next refuse one, so the count is 0 and the label shows "1)".
			SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
			final String name1 = prefs.getString("TOPIC", "");
			final String suggest=prefs.getString("SUGGEST","");


			titleEdit.setText(name1);
			questionCount=(int)DatabaseUtils.longForQuery(db,"SELECT COUNT(*) FROM quizzz_missing where title=?",
					new String[]{name1});

			// Stays as the picture column value when no picture is chosen.
			pictureEdit.setText("download.png");

			pictureView.setOnClickListener(new View.OnClickListener(){
				@SuppressLint("ResourceType")
				public void onClick(View v) {

					AlertDialog.Builder alertDialogBuilderUserInput2=new AlertDialog.Builder(MULTIPLE_CHOICE_BY_MISSING_SETTINGS.this);


					alertDialogBuilderUserInput2.setTitle("SELECT");

					// The item index chosen here is the which value in the switch: 0 camera, 1
					// phone gallery, 2 bundled asset images.
					String mm[]={"CAMERA","PHONE GALLERY","STUDSYS GALLERY"};

					alertDialogBuilderUserInput2.setCancelable(false);
					alertDialogBuilderUserInput2.setSingleChoiceItems(mm,0x64, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Intent pictureActionIntent2 ;

							switch (which) {
								case 0:

									// Result comes back to onActivityResult with request code 123.
									pictureActionIntent2 = DialogIntents.createIntentAfterCancel(dialog,MediaStore.ACTION_IMAGE_CAPTURE);
									startActivityForResult(pictureActionIntent2, 123);

									questionTextEdit.getText().toString();
									// commit writes the preference synchronously, before the
									// camera result can return.
									SharedPreferences.Editor editor23 = (getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE)).edit();
									editor23.putString("PIC",fileStamp);
									editor23.commit();
									break;

								case 1:

									// Any image MIME type; the result returns with request code
									// 43.
									pictureActionIntent2 = IntentFactory.newIntent(dialog,Intent.ACTION_GET_CONTENT,"image/*");

									startActivityForResult(pictureActionIntent2, 43);

									questionTextEdit.getText().toString();
									SharedPreferences.Editor editor234 = (getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE)).edit();
									editor234.putString("PIC",fileStamp);
									editor234.commit();

									break;
								case 2:

									// The picker lists the file names under the assets images
									// folder; if listing throws, it is still shown, without items.
									dialog.cancel();
									ImagePickerDialog picker = new ImagePickerDialog(MULTIPLE_CHOICE_BY_MISSING_SETTINGS.this);
									picker.title = "CHOOSE A PICTURE";
									picker.searchHint = "search images";
									AssetManager assetManager6=getAssets();
									try {
										List<String> list6= Arrays.asList(assetManager6.list("images"));
										picker.setItems(list6);
									} catch (IOException e) {
										e.printStackTrace();
									}
									picker.dialog.setCancelable(true);
									picker.cancelListener = new SettingsClickListener3(MULTIPLE_CHOICE_BY_MISSING_SETTINGS.this,picker);
									picker.show(new MissingPictureCallback(MULTIPLE_CHOICE_BY_MISSING_SETTINGS.this,picker));

									break;
							}
						}
					});
					// CANCEL closes the dialog and also finishes the whole activity, without
					// opening the list screen.
					alertDialogBuilderUserInput2.setNeutralButton("CANCEL",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
							finish();
						}

					});
					alertDialogBuilderUserInput2.show();

				}

			});


			addAudioButton.setOnClickListener(new View.OnClickListener(){
				@SuppressLint("ResourceType")
				public void onClick(View v){
                   EditTextUtils.readText(titleEdit);
					EditTextUtils.readText(questionTextEdit);
					EditTextUtils.readText(pictureEdit);
					EditTextUtils.readText(questionAudioEdit);

					// The recording is named after the question text, so that field must not be
					// empty; length is taken untrimmed here, so spaces alone pass.
					if(questionTextEdit.length()==0){

						final android.app.AlertDialog dialog = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_MISSING_SETTINGS.this),  R.mipmap.ic_launcher, "ALERT", false, "FILL IN TEXT FIELDS FIRST.");
						dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialogInterface, int which) {
						}
						});
						dialog.show();
}else {

						Intent intent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
						// Result comes back to onActivityResult with request code 0.
						startActivityForResult(intent, 0);
					}

				}
			});

			stopAudioButton.setOnClickListener(new View.OnClickListener(){
				@SuppressLint("ResourceType")
				public void onClick(View v){

					EditTextUtils.readText(titleEdit);
					EditTextUtils.readText(questionTextEdit);
					EditTextUtils.readText(pictureEdit);
					EditTextUtils.readText(questionAudioEdit);

					// The recording is named after the answer field, so it must not be empty; the
					// result returns with request code 2.
					if(questionAudioEdit.length()==0){

						final android.app.AlertDialog dialog = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_MISSING_SETTINGS.this),  R.mipmap.ic_launcher, "ALERT", false, "FILL IN TEXT FIELDS FIRST.");
						dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialogInterface, int which) {
							}
						});
						dialog.show();
					}else {

						Intent intent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
						startActivityForResult(intent, 2);
					}

				}
			});


			saveButton.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v){


					final String tempTitle= EditTextHelper.getTrimmedText(titleEdit);
					final String tempQuestion = EditTextHelper.getTrimmedText(questionTextEdit);
					// Holds the picture field content, either the Base64 image text or the default
					// name, and goes into the picture column.
					final String tempMathQuestion = EditTextHelper.getTrimmedText(pictureEdit);
					final String tempAudio = EditTextHelper.getTrimmedText(questionAudioEdit);

					final String tempOption1 = EditTextHelper.getTrimmedText(optionField1);
					final String tempOption2 = EditTextHelper.getTrimmedText(optionField2);
					final String tempOption3 = EditTextHelper.getTrimmedText(optionField3);
					final String tempOption4 = EditTextHelper.getTrimmedText(optionField4);

					final String tempOption5 = EditTextHelper.getTrimmedText(optionField5);
					final String tempOption6 = EditTextHelper.getTrimmedText(optionField6);
					final String tempOption7 = EditTextHelper.getTrimmedText(optionField7);
					final String tempOption8 = EditTextHelper.getTrimmedText(optionField8);

					final String tempOption9 = EditTextHelper.getTrimmedText(optionField9);


					// Title, question and answer are tested after trimming, so spaces alone are
					// refused.
					if((tempTitle.length()==0)||(tempQuestion.length()==0)||(tempAudio.length()==0)) {

						final android.app.AlertDialog dialog = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_MISSING_SETTINGS.this),  R.mipmap.ic_launcher, "ALERT", false, "FILL IN TEXT FIELDS FIRST.");
						dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialogInterface, int which) {
							}
						});
						dialog.show();
					}else {

						SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
						final String name = prefs.getString("NAME", "");
						final String school= prefs.getString("SCHOOL","");

						// Any work row with this title marks it as existing; the row count chooses
						// between creating the title and the alerts below.
						Cursor cursor = database.rawQuery("SELECT * FROM work where name=?",new String[]{tempTitle});

						// A title with no work row is new. It gets a work row plus this question,
						// and then the list opens, provided the answer passes the checks below. Any
						// other case falls through to those checks.
						if (cursor.getCount() == 0 && !tempAudio.contains(";") && !tempAudio.contains(":")
								&& !tempAudio.contains(",") && !tempAudio.contains(".")) {

							// Stops a second tap from inserting the rows twice; the alert OK
							// buttons in the other branches enable it again, and this path ends
							// the activity.
							saveButton.setEnabled(false);

							SharedPreferences prefs2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
							final String learning_area = prefs2.getString("LEARNING_AREA", "nothing");
							SharedPreferences prefs3 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
							final String pic_stamp = prefs3.getString("PIC", ".");

							// Work row: name is the title, teacher is NAME and SCHOOL joined by a
							// newline, exercise_number is the literal '888', date is timestamp,
							// and database_code is LEARNING_AREA, which defaults to "nothing".
							database.execSQL("INSERT INTO work VALUES(?,?,'888',?,?);",
									new Object[]{tempTitle,name+"\n"+school,timestamp,learning_area});

							// The answer from questionAudioEdit goes into the correct column and
							// the picture field into the picture column.
							database.execSQL("INSERT INTO quizzz_missing VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?);",new Object[]{
									tempTitle,
									tempQuestion
									,tempOption1,tempOption2,tempOption3,tempOption4,tempOption5,
									tempOption6,
									tempOption7,tempOption8,
									tempOption9,tempAudio,tempMathQuestion});


							Intent intent5=new Intent(MULTIPLE_CHOICE_BY_MISSING_SETTINGS.this,MY_LIST.class);
							startActivity(intent5);
							finish();

						}else if(tempAudio.contains(";")){

							final android.app.AlertDialog dialog = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_MISSING_SETTINGS.this),  R.mipmap.ic_launcher, "ALERT", false, "REMOVE THIS (;)."+"Not allowed");
							dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialogInterface, int which) {
									saveButton.setEnabled(true);
								}
							});
							dialog.show();

						}else if(tempAudio.contains(":")){

							final android.app.AlertDialog dialog = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_MISSING_SETTINGS.this),  R.mipmap.ic_launcher, "ALERT", false, "REMOVE THIS (:)."+"Not allowed");
							dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialogInterface, int which) {
									saveButton.setEnabled(true);
								}
							});
							dialog.show();
						}else if(tempAudio.contains(",")){

							final android.app.AlertDialog dialog = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_MISSING_SETTINGS.this),  R.mipmap.ic_launcher, "ALERT", false, "REMOVE THIS (,)."+"Not allowed");
							dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialogInterface, int which) {
									saveButton.setEnabled(true);
								}
							});
							dialog.show();
						}else if(tempAudio.contains(".")){

							final android.app.AlertDialog dialog = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_MISSING_SETTINGS.this),  R.mipmap.ic_launcher, "ALERT", false, "REMOVE THIS (.)."+"Not allowed");
							dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialogInterface, int which) {
									saveButton.setEnabled(true);
								}
							});
							dialog.show();
						} else{

							// one alert for every existing record with this title
							while (cursor.moveToNext()) {

							final android.app.AlertDialog dialog = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_MISSING_SETTINGS.this),  R.mipmap.ic_launcher, "ALERT", false, "RECORD ALREADY EXIST."+"CHANGE YOUR TITLE NAME");
							dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialogInterface, int which) {
									saveButton.setEnabled(true);
								}
							});
							dialog.show();
							}
						}
						// Closed on every path, including the one that has already started the
						// list screen and called finish.
						cursor.close();
					}

				}
			});

			nextButton.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v){

					final String tempOption1 = EditTextHelper.getTrimmedText(optionField1);
					final String tempOption2 = EditTextHelper.getTrimmedText(optionField2);
					final String tempOption3 = EditTextHelper.getTrimmedText(optionField3);
					final String tempOption4 = EditTextHelper.getTrimmedText(optionField4);

					final String tempOption5 = EditTextHelper.getTrimmedText(optionField5);
					final String tempOption6 = EditTextHelper.getTrimmedText(optionField6);
					final String tempOption7 = EditTextHelper.getTrimmedText(optionField7);
					final String tempOption8 = EditTextHelper.getTrimmedText(optionField8);

					final String tempOption9 = EditTextHelper.getTrimmedText(optionField9);
					final String tempTitle = EditTextHelper.getTrimmedText(titleEdit);
					final String tempQuestion = EditTextHelper.getTrimmedText(questionTextEdit);
					final String tempMathQuestion = EditTextHelper.getTrimmedText(pictureEdit);
					final String tempAudio = EditTextHelper.getTrimmedText(questionAudioEdit);



					// Same checks as Save, but Next never looks at the work table, so it stores
					// questions under any title without creating a work row for it.
					if((tempTitle.length()==0)||(tempQuestion.length()==0)||(tempAudio.length()==0)) {

						final android.app.AlertDialog dialog = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_MISSING_SETTINGS.this),  R.mipmap.ic_launcher, "ALERT", false, "FILL IN TEXT FIELDS FIRST.");
						dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialogInterface, int which) {
							}
						});
						dialog.show();
					}else if (tempAudio.contains(";")) {

						final android.app.AlertDialog dialog = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_MISSING_SETTINGS.this),  R.mipmap.ic_launcher, "ALERT", false, "REMOVE THIS (;)." + "Not allowed");
						dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialogInterface, int which) {
								saveButton.setEnabled(true);
							}
						});
						dialog.show();

					} else if (tempAudio.contains(":")) {

						final android.app.AlertDialog dialog = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_MISSING_SETTINGS.this),  R.mipmap.ic_launcher, "ALERT", false, "REMOVE THIS (:)." + "Not allowed");
						dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialogInterface, int which) {
								saveButton.setEnabled(true);
							}
						});
						dialog.show();
					} else if (tempAudio.contains(",")) {

						final android.app.AlertDialog dialog = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_MISSING_SETTINGS.this),  R.mipmap.ic_launcher, "ALERT", false, "REMOVE THIS (,)." + "Not allowed");
						dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialogInterface, int which) {
								saveButton.setEnabled(true);
							}
						});
						dialog.show();
					} else if (tempAudio.contains(".")) {

						final android.app.AlertDialog dialog = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_MISSING_SETTINGS.this),  R.mipmap.ic_launcher, "ALERT", false, "REMOVE THIS (.)." + "Not allowed");
						dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialogInterface, int which) {
								saveButton.setEnabled(true);
							}
						});
						dialog.show();
					} else {

						// Disabled while the row is written and enabled again below, once the
						// insert has returned.
						nextButton.setEnabled(false);

						SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
						SharedPreferences.Editor editor5 = prefs.edit();
						// Saving the title as TOPIC lets a reopened form fill it in and resume
						// counting from the stored rows.
						editor5.putString("TOPIC", tempTitle);
						editor5.commit();
						// Counted again under the title being stored, which may not be the one the
						// activity opened with.
						questionCount=(int)DatabaseUtils.longForQuery(database,"SELECT COUNT(*) FROM quizzz_missing where title=?",
								new String[]{tempTitle});



						// With 2 rows already under the title, number is 3, so the toast reads
						// "QUESTION 3" before the third row is inserted.
						int number = questionCount + 1;

						Toast.makeText(MULTIPLE_CHOICE_BY_MISSING_SETTINGS.this, "QUESTION " + number + " SUCCESSFULLY SAVED", Toast.LENGTH_LONG).show();

						// Same positional column order as the insert in Save.
						database.execSQL("INSERT INTO quizzz_missing VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?);",new Object[]{tempTitle,
								tempQuestion,
								tempOption1,tempOption2,tempOption3,tempOption4
								,tempOption5,
								tempOption6,tempOption7,
								tempOption8,tempOption9,
								tempAudio
								,tempMathQuestion});

							nextButton.setEnabled(true);
							// moves to the next question number and shows it in the label
							Uri	uri = Uri.parse(TextAppendHelper3.appendText(++questionCount + 1, ")", questionNumberText,
									"android.resource://").append(getPackageName()).append("/drawable/cam3").toString());

							// After the first Next the title cannot be focused again, so the
							// following questions stay under the same title.
							titleEdit.setFocusable(false);
							// Puts the picture view back to the package's cam3 drawable through an
							// android.resource URI.
							pictureView.setImageURI(uri);
							questionAudioEdit.setText("");
							questionTextEdit.setText("");
							// The picture text goes back to the default name, so the next question
							// stores no image unless a new one is chosen.
							pictureEdit.setText("download.png");
							optionField1 .setText("");
							optionField2.setText("");
							optionField3 .setText("");
							optionField4 .setText("");
							optionField5 .setText("");
							optionField6 .setText("");
							optionField7 .setText("");
							optionField8 .setText("");
							optionField9 .setText("");

					}
				}
			});

			// Shows the number of the question about to be entered: 0 stored rows gives "1)", 5
			// gives "6)".
			LabelTextSetter.setLabelText(questionCount+1,")",questionNumberText);

		}
		
		@Override
		public void onPause() {
			super.onPause();
		}

		@Override
		public void onDestroy() {
			// Closed before the superclass call; any handler that runs after this point would find
			// the database closed.
			database.close();
			super.onDestroy();
		}

	}
