/*
 * Lets a user author fraction-style questions under a title and stores them in the quizzz_fraction
 * table of a work2.db SQLite file, which is opened in onCreate and closed in onDestroy. Each
 * question holds a title, the question text, two sets of six fraction fields with a sign each, a
 * correct answer built from the second set, and a picture name. Save also adds a work row for a
 * title not yet listed and then returns to MY_LIST. Next inserts only the question, remembers the
 * title under TOPIC and clears the form for another question. The picture comes from a camera
 * capture or an asset picker, and sound recordings are named after the question text or the
 * correct answer; onActivityResult tells these results apart by request codes 123, 0 and 2. The
 * preference file MyApp_Settings00xbn ties the steps together: PIC carries the capture name from
 * the click handler to the result handler, and TOPIC with the static questionCount sets the
 * starting title and question number.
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

import app.ui.DialogFactory;
import app.ui.DialogIntents;
import app.ui.DismissClickListener10;
import app.ui.EditTextUtils;
import app.ui.ImageSelectListener2;
import app.ui.LabelTextSetter;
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

import zw.co.gotronicsafrica.studsys66666.R;

public class MULTIPLE_CHOICE_BY_FRACTION2_SETTINGS extends Activity {
	/**
	 * Uri of the most recent recording returned for request 0 or 2; each audio branch of
	 * onActivityResult overwrites it before copying.
	 */
	public Uri mediaUri;
	public TextView questionNumberView;
	/**
	 * First fraction set. Its trimmed texts go to columns opt1 to opt6 in the order oneB, twoB,
	 * twoA, oneA, threeA, threeB, which differs from the order of these declarations.
	 */
	public EditText optionOneBField;
	public EditText optionTwoBField;
	public EditText optionTwoAField;
	public EditText optionOneAField;
	public EditText optionThreeBField;
	public EditText optionThreeAField;
	/**
	 * Second fraction set. It fills opt8 to opt13 in the same order as the first set, and its six
	 * values joined together become the correct answer on Save and Next.
	 */
	public EditText optionOneBExtraField;
	public EditText optionTwoBExtraField;
	public EditText optionTwoAExtraField;
	public EditText optionOneAExtraField;
	public EditText optionThreeBExtraField;
	public EditText optionThreeAExtraField;
    /**
     * Signs of the two sets, stored in opt7 and opt14. Neither sign is part of the joined correct
     * answer.
     */
    public EditText signField;
    public EditText signExtraField;
	public EditText titleField;
	public EditText questionTextField;
	/**
	 * Save and Next overwrite this field with the joined second set. Until then it holds whatever
	 * the user typed, and request 2 uses that text as the recording's file name.
	 */
	public EditText correctAnswerField;
	public Button nextButton;
	public Button saveButton;
	public ImageView pictureView;
	public EditText pictureNameField;
    /**
     * Opened in onCreate and closed in onDestroy. Every click listener reads or writes through it,
     * so they only work while the activity is alive.
     */
    public SQLiteDatabase database;
	/**
	 * Destination of the camera image, rebuilt on every request-123 result from the PIC
	 * preference.
	 */
	public File pictureFile;
	/**
	 * Shared by both audio branches of onActivityResult and closed in their finally blocks.
	 */
	public InputStream audioInput;
	public OutputStream audioOutput;
	public Button addAudioButton;
	public Button stopAudioButton;
	/**
	 * Static, so the last count computed by any instance is visible to all others; onCreate and
	 * Next recompute it from the database.
	 */
	public static int questionCount;
	/**
	 * Captured once when the activity instance is created, so every timestamp string below, and
	 * every row saved by this instance, carries that same moment.
	 */
	public java.util.Date createdDate = new java.util.Date();
	/**
	 * Text in the pattern yyyy-MM-dd HH:mm:ss. Save writes it to the date column of the work row.
	 */
	public String timestamp = new SimpleDateFormat("yyyy-MM-dd").format(createdDate)+" "+new SimpleDateFormat("HH:mm:ss").format(createdDate);
	String date2 = new SimpleDateFormat("EE").format(createdDate);
	String date3 = new SimpleDateFormat("MM").format(createdDate);
	String date4 = new SimpleDateFormat("dd").format(createdDate);
	String date5 = new SimpleDateFormat("yyyy").format(createdDate);
	String date6 = new SimpleDateFormat("yyyy-MM-dd").format(createdDate);
	String date7 = new SimpleDateFormat("MM").format(createdDate)+new SimpleDateFormat("dd").format(createdDate);
    String pictureStamp = new SimpleDateFormat("dd/MM/yyyy").format(createdDate)+"  "+new SimpleDateFormat("HH:mm:ss").format(createdDate);
    /**
     * A fourteen-digit yyyyMMddHHmmss name fixed for this instance. Repeated camera captures
     * within one visit therefore reuse one file name and overwrite the earlier image.
     */
    public String pictureName2=new SimpleDateFormat("yyyyMMdd").format(createdDate)+ new SimpleDateFormat("HHmmss").format(createdDate);
    /**
     * Handles the three request codes in separate if blocks. Each block also requires RESULT_OK,
     * so a cancelled camera or recorder leaves the fields and files untouched.
     */
    public void onActivityResult(int requestcode, int resultcode, Intent result)
    {
    	super.onActivityResult(requestcode, resultcode, result);
		if (requestcode == 123 && resultcode == RESULT_OK) {

			// The captured image is read from the result's "data" extra. It is encoded as PNG at
			// quality 100, a format that is lossless, so the quality value has no effect.
			Bitmap bitmap = (Bitmap) result.getExtras().get("data");
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
			byte[] bitmapdata = bos.toByteArray();
			SharedPreferences pref2 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
			// PIC was committed by the camera choice before the capture started, so this reads the
			// name chosen for this capture. With no stored value the name is empty.
			String what2 = pref2.getString("PIC", "");
			// From Android Q the file goes under the app's external files directory; on older
			// systems it goes to the root of shared external storage.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				pictureFile = new File(this.getApplicationContext().getExternalFilesDir(null)+what2+".jpg");
			} else {
				pictureFile = new File(Environment.getExternalStorageDirectory(), what2+".jpg");
			}
			try {
				// If the file already exists, createNewFile just returns false; the
				// FileOutputStream that follows truncates and rewrites it.
				pictureFile.createNewFile();
				FileOutputStream foss = new FileOutputStream(pictureFile);
				// The inner finally closes the stream even if write or flush throws; the outer
				// catch then only prints the trace.
				try {
					foss.write(bitmapdata);
					foss.flush();
				} finally {
					foss.close();
				}
				// Reached only after a successful write, so a failed save leaves the previous
				// picture and name on screen. The "nothing" default is shown only if PIC is
				// missing.
				pictureView.setImageBitmap(bitmap);
				SharedPreferences pref = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
				String var = pref.getString("PIC", "nothing");
				pictureNameField.setText(var);


			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}



		}
	    // Request 0 comes from the question-audio button. The recording is copied in 1024-byte
	    // chunks until read returns zero or less, where -1 marks the end of the stream.
	    if(resultcode == RESULT_OK && requestcode == 0) {
			   	  mediaUri = result.getData();
				    int bytesRead = 0;
					try{
						audioInput= getContentResolver().openInputStream(mediaUri);
						byte[] buffer = new byte[1024];
						File file;
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
						     // The file takes its name from the trimmed question text plus ".mp3".
						     // A later recording with the same question text replaces it.
						     file = new File(this.getApplicationContext().getExternalFilesDir(null)+questionTextField.getText().toString().trim()+".mp3");
						}
						else file = new File(Environment.getExternalStorageDirectory(), questionTextField.getText().toString().trim()+".mp3");
						audioOutput = new FileOutputStream(file);
						while( (bytesRead = audioInput.read(buffer)) > 0 )
						{
							audioOutput.write(buffer, 0, bytesRead);
							// Runs once per chunk, so the button label is set repeatedly to the
							// untrimmed question text plus ".mp3".
							addAudioButton.setText(questionTextField.getText().toString()+".mp3");
                        }
					}
					catch (IOException i){
						i.printStackTrace();
						Toast.makeText(MULTIPLE_CHOICE_BY_FRACTION2_SETTINGS.this, "DATABASE NOT FOUND IN ASSET FOLDER" , Toast.LENGTH_LONG).show();
					}
					finally{
						try{

							  if (audioInput != null) audioInput.close();
							  if (audioOutput != null) audioOutput.close();
						}catch (IOException e) {
							Toast.makeText(MULTIPLE_CHOICE_BY_FRACTION2_SETTINGS.this, "DATABASE NOT FOUND IN ASSET FOLDER" , Toast.LENGTH_LONG).show();}}

        }
		// Request 2 mirrors request 0 but names the file after the correct-answer text and labels
		// stopAudioButton instead.
		if(resultcode == RESULT_OK && requestcode == 2) {
			mediaUri = result.getData();
			int bytesRead = 0;
			try{
				audioInput= getContentResolver().openInputStream(mediaUri);
				byte[] buffer = new byte[1024];
                File file;
				 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				 file = new File(this.getApplicationContext().getExternalFilesDir(null)+

						 correctAnswerField.getText().toString().trim()+".mp3");
				     }
				 else file = new File(Environment.getExternalStorageDirectory(),

						             correctAnswerField.getText().toString().trim()+".mp3");
				audioOutput = new FileOutputStream(file);
				while( (bytesRead = audioInput.read(buffer)) > 0 )
				{
					audioOutput.write(buffer, 0, bytesRead);
					stopAudioButton.setText(correctAnswerField.getText().toString()+".mp3");
				}
			}
			catch (IOException i){
				i.printStackTrace();
				Toast.makeText(MULTIPLE_CHOICE_BY_FRACTION2_SETTINGS.this, "DATABASE NOT FOUND IN ASSET FOLDER" , Toast.LENGTH_LONG).show();
			}
			finally{
				try{

					if (audioInput != null) audioInput.close();
					if (audioOutput != null) audioOutput.close();
				}catch (IOException e) {
					Toast.makeText(MULTIPLE_CHOICE_BY_FRACTION2_SETTINGS.this, "DATABASE NOT FOUND IN ASSET FOLDER" , Toast.LENGTH_LONG).show();}}


            }
    }






	/**
	 * Asks for confirmation before leaving. YES opens MY_LIST and finishes this activity; NO
	 * CANCEL does nothing beyond the dialog's default dismissal. Because the dialog is not
	 * cancelable, back presses and outside touches cannot close it.
	 */
	@Override
	@SuppressLint("GestureBackNavigation")
	public void onBackPressed() {
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setIcon(R.mipmap.ic_launcher);
		alertDialog.setTitle("ALERT");
		alertDialog.setCancelable(false);
		alertDialog.setMessage("ARE YOU SURE YOU WANT TO EXIT THIS ACTIVITY?");
		alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "YES", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					Intent i= new Intent(MULTIPLE_CHOICE_BY_FRACTION2_SETTINGS.this, MY_LIST.class);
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
    /**
     * Order matters here: the views must be bound and the database opened before the stored topic
     * is counted and the listeners that use both are attached. The opening label is set last, from
     * that count.
     */
    @Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.quiz3_fraction_settings2);
  		pictureView = (ImageView)findViewById(R.id.picture1);
		nextButton = (Button)findViewById(R.id.next);
		saveButton = (Button)findViewById(R.id.save);
		addAudioButton = (Button)findViewById(R.id.add_audio);
		stopAudioButton = (Button)findViewById(R.id.stop_audio);
		questionNumberView = (TextView)findViewById(R.id.question_number);
		titleField = (EditText)findViewById(R.id.edit_title);
		pictureNameField = (EditText)findViewById(R.id.edit_pic);
        optionOneBField = (EditText)findViewById(R.id.edit1b);
		optionTwoBField = (EditText)findViewById(R.id.edit2b);
        signField=(EditText)findViewById(R.id.edit_sign);
		optionTwoAField= (EditText)findViewById(R.id.edit2a);
		optionOneAField = (EditText)findViewById(R.id.edit1a);
		optionThreeBField = (EditText)findViewById(R.id.edit3b);
		optionThreeAField = (EditText)findViewById(R.id.edit3a);
        optionOneBExtraField = (EditText)findViewById(R.id.edit1bx);
        optionTwoBExtraField = (EditText)findViewById(R.id.edit2bx);
        signExtraField=(EditText)findViewById(R.id.edit_signx);
        optionTwoAExtraField= (EditText)findViewById(R.id.edit2ax);
        optionOneAExtraField = (EditText)findViewById(R.id.edit1ax);
        optionThreeBExtraField = (EditText)findViewById(R.id.edit3bx);
        optionThreeAExtraField = (EditText)findViewById(R.id.edit3ax);
		questionTextField = (EditText)findViewById(R.id.edit_question);
        correctAnswerField = (EditText)findViewById(R.id.question_edit1);

       // Same version split as the media files: the app-specific directory from Q, and a path
       // built by StoragePathHelper on older systems.
       File myLecture2a;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			myLecture2a = new File(this.getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
		}
		else myLecture2a = new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db"));
		database = SQLiteDatabase.openOrCreateDatabase(myLecture2a,null);
		// Keeps the database out of write-ahead-log mode, so it uses a rollback journal and no
		// -wal or -shm side files sit beside work2.db.
		database.disableWriteAheadLogging();
		// work gets one row per title registered by Save. quizzz_fraction holds eighteen columns,
		// and both inserts below fill them by position, so the value arrays must keep this column
		// order.
		database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
		database.execSQL("CREATE TABLE IF NOT EXISTS quizzz_fraction (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,opt5 VARCHAR,opt6 VARCHAR,opt7 VARCHAR,opt8 VARCHAR,opt9 VARCHAR,opt10 VARCHAR,opt11 VARCHAR,opt12 VARCHAR,opt13 VARCHAR,opt14 VARCHAR,correct VARCHAR,picture VARCHAR);");

		// TOPIC holds the last title stored by Next, so reopening the screen continues that title.
		// An empty default leaves the title blank and the count taken over blank titles.
		final SharedPreferences pref = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
		String  var = pref.getString("TOPIC", "");
		pref.getString("SUGGEST",".");
		titleField.setText(var);
		// Counted from the saved topic put into the title field. questionCount is static and
		// shared by every instance.
		questionCount = (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz_fraction where title=?", new String[]{var});
		// Default picture name, used whenever no picture is chosen; Next restores it after each
		// question.
		pictureNameField.setText("download.png");
		// Opens a two-choice dialog. Choice 0 starts a camera capture handled as request 123;
		// choice 1 browses images bundled in the app's assets.
		pictureView.setOnClickListener(new View.OnClickListener(){


			@SuppressLint("ResourceType")
			@Override
			public void onClick(View v) {

				AlertDialog.Builder builder1 = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_FRACTION2_SETTINGS.this);
				builder1.setTitle("SELECT");
				final String[] options = {"CAMERA","STUDSYS GALLERY"};
                builder1.setCancelable(false);
				builder1.setSingleChoiceItems(options, 100, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
							case 0:

								// The PIC name is committed right after the capture is launched,
								// but the result arrives later through onActivityResult, and
								// commit writes synchronously, so the result handler reads this
								// name.
								Intent cameraIntent = DialogIntents.createIntentAfterCancel(dialog, MediaStore.ACTION_IMAGE_CAPTURE);
								startActivityForResult(cameraIntent, 123);
								questionTextField.getText().toString();

                                // The camera result is saved under this timestamp name
                                SharedPreferences prefs = MULTIPLE_CHOICE_BY_FRACTION2_SETTINGS.this.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putString("PIC", pictureName2);
                                editor.commit();
								break;

							// Lists the files in the assets "images" folder. If listing throws,
							// the picker is still shown, just without those items; a selection is
							// handed to ImageSelectListener2 along with this activity and the
							// picker.
							case 1:
								  dialog.cancel();
								ImagePickerDialog imagePickerDialog = new ImagePickerDialog(MULTIPLE_CHOICE_BY_FRACTION2_SETTINGS.this);
								imagePickerDialog.title = "CHOOSE A PICTURE";
								imagePickerDialog.searchHint = "search images";
								final String STUDSYS_IMAGES_FOLDER = "images";
								AssetManager mgr = getAssets();
								try {
									imagePickerDialog.setItems(Arrays.asList(mgr.list(STUDSYS_IMAGES_FOLDER)));
								} catch (IOException e) {
									e.printStackTrace();
								}
								imagePickerDialog.dialog.setCancelable(true);
								imagePickerDialog.cancelListener = new DismissClickListener10(MULTIPLE_CHOICE_BY_FRACTION2_SETTINGS.this, imagePickerDialog);
								imagePickerDialog.show(new ImageSelectListener2(MULTIPLE_CHOICE_BY_FRACTION2_SETTINGS.this, imagePickerDialog));
								break;
						}

					}
				});






				// Despite the variable name, this label goes on the neutral button, which only
				// cancels the choice dialog.
				String positiveText = "CANCEL";

				builder1.setNeutralButton(positiveText,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
							}
						});




				AlertDialog dialog = builder1.create();
				dialog.show();
			}



		});

		// A question recording needs question text because the copied file is named after it. The
		// length check uses the untrimmed text, so text made only of spaces passes.
		addAudioButton.setOnClickListener(new View.OnClickListener(){

			@SuppressLint("ResourceType")
			@Override
			public void onClick(View v) {
				EditTextUtils.readText(titleField);
				EditTextUtils.readText(questionTextField);
				EditTextUtils.readText(pictureNameField);
				EditTextUtils.readText(correctAnswerField);
				if(questionTextField.length()==0)
				{
					AlertDialog.Builder builder1 = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_FRACTION2_SETTINGS.this);
					AlertDialog alertDialog = DialogFactory.create(builder1, R.mipmap.ic_launcher, "ALERT", false, "FILL IN TEXT FIELDS FIRST.");
					alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {


						}
					});

					alertDialog.show();
				}
				else
				{
					Intent intent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
					startActivityForResult(intent, 0);}

			}});


		// An answer recording needs text in the correct-answer field, which names its file; this
		// launches the recorder as request 2.
		stopAudioButton.setOnClickListener(new View.OnClickListener(){

			@SuppressLint("ResourceType")
			@Override
			public void onClick(View v) {
				EditTextUtils.readText(titleField);
				EditTextUtils.readText(questionTextField);
				EditTextUtils.readText(pictureNameField);
				EditTextUtils.readText(correctAnswerField);
				if(correctAnswerField.length()==0)
				{
					AlertDialog.Builder builder1 = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_FRACTION2_SETTINGS.this);
					AlertDialog alertDialog = DialogFactory.create(builder1, R.mipmap.ic_launcher, "ALERT", false, "FILL IN TEXT FIELDS FIRST.");
					alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

						}
					});

					alertDialog.show();

				}
				else
				{
					Intent intent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
					startActivityForResult(intent, 2);

				}

			}});

		// Save validates the form, registers a new title in work, stores the question and leaves
		// for MY_LIST. The string members belong to this listener object and are reassigned on
		// every click.
		saveButton.setOnClickListener(new View.OnClickListener(){
			String rightt1,right2t,rightt2,right3t,optt1,optt2,optt3,
			rightt1x, rightt2x,right2tx,rightt3x,optt1x,optt2x,optt3x;

		@Override
			public void onClick(View v) {
			// All fourteen values are trimmed before use, so surrounding spaces never reach the
			// database or the joined answer.
			rightt1x = EditTextHelper.getTrimmedText(optionOneBExtraField);
			rightt2x = EditTextHelper.getTrimmedText(optionTwoBExtraField);
			right2tx = EditTextHelper.getTrimmedText(optionTwoAExtraField);
			optt1x = EditTextHelper.getTrimmedText(optionOneAExtraField);
			optt2x = EditTextHelper.getTrimmedText(optionThreeAExtraField);
			optt3x = EditTextHelper.getTrimmedText(optionThreeBExtraField);
			rightt3x = EditTextHelper.getTrimmedText(signExtraField);
			rightt1 = EditTextHelper.getTrimmedText(optionOneBField);
			rightt2 = EditTextHelper.getTrimmedText(optionTwoBField);
			right2t = EditTextHelper.getTrimmedText(optionTwoAField);
			optt1 = EditTextHelper.getTrimmedText(optionOneAField);
			optt2 = EditTextHelper.getTrimmedText(optionThreeAField);
			optt3 = EditTextHelper.getTrimmedText(optionThreeBField);
			right3t = EditTextHelper.getTrimmedText(signField);

			// The correct answer is built from the second set of fields, without its sign
			correctAnswerField.setText(rightt1x + rightt2x + right2tx + optt1x + optt2x + optt3x);

			// Receives the LEARNING_AREA preference, or "nothing" if none is stored, and is
			// written as the work row's database_code.
			String concatenated_string = "";
			String title = EditTextHelper.getTrimmedText(titleField);
			String question = EditTextHelper.getTrimmedText(questionTextField);
			String picture = EditTextHelper.getTrimmedText(pictureNameField);
			// Read back after the setText above, so this is the joined second set, trimmed.
			String correct = EditTextHelper.getTrimmedText(correctAnswerField);
			// Title, question and correct are tested after trimming, as they are stored.
			if (title.length() != 0 && question.length() != 0 &&correct.length()!=0) {
				SharedPreferences prefz = MULTIPLE_CHOICE_BY_FRACTION2_SETTINGS.this.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
				String us = prefz.getString("NAME", "");
				String school = prefz.getString("SCHOOL", "");
				// A row in work with this name means the title is already registered. The cursor
				// stays open until after the whole branch below.
				Cursor cursor = database.rawQuery("SELECT * FROM work where name=?", new String[]{title});
				// A new title is registered as a work entry together with its question, provided
				// the answer passes the checks below
				if (cursor.getCount() == 0 && !correct.contains(";") && !correct.contains(":")
						&& !correct.contains(",") && !correct.contains(".")) {
					// Disabled before inserting so a second tap cannot insert twice. The activity
					// finishes on success; on the error paths the dialogs' OK buttons enable it
					// again.
					saveButton.setEnabled(false);
					concatenated_string = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("LEARNING_AREA", "nothing");
					pref.getString("PIC", ".");

					// The teacher column gets NAME and SCHOOL joined by a newline, the
					// exercise_number column a fixed "300", and the date column the instance's
					// creation timestamp.
					database.execSQL("INSERT INTO work VALUES(?,?,?,?,?)", new Object[]{title, us + "\n" + school, "300", timestamp, concatenated_string});


					// Positional mapping: opt1 to opt7 receive the first set and its sign, and
					// opt8 to opt14 the second set and its sign, followed by the answer and the
					// picture name.
					database.execSQL("INSERT INTO quizzz_fraction VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", new Object[]{title, question, rightt1, rightt2,
							right2t, optt1, optt2,
							optt3, right3t, rightt1x,
							rightt2x, right2tx, optt1x,
							optt2x, optt3x, rightt3x,
							correct, picture});
					// Leaving through finish triggers onDestroy, which closes the database.
					Intent i= new Intent(MULTIPLE_CHOICE_BY_FRACTION2_SETTINGS.this, MY_LIST.class);
					startActivity(i);
					finish();
				}

				else {
					// The separators are checked in the order ; : , . and only the first one found
					// is reported.
					if(correct.contains(";"))
					{AlertDialog.Builder builder1 = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_FRACTION2_SETTINGS.this);
						AlertDialog alertDialog = DialogFactory.create(builder1, R.mipmap.ic_launcher, "ALERT", false, "REMOVE THIS (;).Not allowed");
						alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								saveButton.setEnabled(true);
							}
						});


						alertDialog.show(); }

					else if(correct.contains(":"))
					{AlertDialog.Builder builder1 = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_FRACTION2_SETTINGS.this);
						AlertDialog alertDialog = DialogFactory.create(builder1, R.mipmap.ic_launcher, "ALERT", false, "REMOVE THIS (:).Not allowed");
						alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								saveButton.setEnabled(true);
							}
						});

						alertDialog.show();

					}
					else if(correct.contains(","))
					{AlertDialog.Builder builder1 = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_FRACTION2_SETTINGS.this);
						AlertDialog alertDialog = DialogFactory.create(builder1, R.mipmap.ic_launcher, "ALERT", false, "REMOVE THIS (,).Not allowed");
						alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								saveButton.setEnabled(true);
							}
						});

						alertDialog.show();}
					else if(correct.contains("."))
					{AlertDialog.Builder builder1 = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_FRACTION2_SETTINGS.this);
						AlertDialog alertDialog = DialogFactory.create(builder1, R.mipmap.ic_launcher, "ALERT", false, "REMOVE THIS (.).Not allowed");
						alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								saveButton.setEnabled(true);
							}
						});

						alertDialog.show(); }

					else {
					// Reached when the answer is clean but the title already exists. One dialog is
					// shown per matching work row, so a title registered twice stacks two
					// identical alerts.
					while (cursor.moveToNext()) {
						AlertDialog.Builder builder1 = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_FRACTION2_SETTINGS.this);
						AlertDialog alertDialog = DialogFactory.create(builder1, R.mipmap.ic_launcher, "ALERT", false, "RECORD ALREADY EXIST.CHANGE YOUR TITLE NAME");
						alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								saveButton.setEnabled(true);


							}
						});

						alertDialog.show();



					}
				}}
				// Runs on every path inside the filled-fields branch; the other branch never opens
				// a cursor.
				cursor.close();

			} else {
				// Nothing is written on this path, and the save button was never disabled, so no
				// re-enabling is needed.
				AlertDialog.Builder builder1 = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_FRACTION2_SETTINGS.this);
				AlertDialog alertDialog = DialogFactory.create(builder1, R.mipmap.ic_launcher, "ALERT", false, "FILL IN TEXT FIELDS FIRST.");
				alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						 }
				});


				alertDialog.show();



			}




				}});				
			
			// Next stores the question under the current title and stays on the screen for another
			// one. It does not add a work row and does not check whether the title already exists.
			nextButton.setOnClickListener(new View.OnClickListener(){
        String rightt1,right2t,rightt2,right3t,optt1,optt2,optt3,
				rightt1x, rightt2x,right2tx,rightt3x,optt1x,optt2x,optt3x;

        @Override
		public void onClick(View v) {
            String title = EditTextHelper.getTrimmedText(titleField);
            String question = EditTextHelper.getTrimmedText(questionTextField);
			rightt1x = EditTextHelper.getTrimmedText(optionOneBExtraField);
			rightt2x = EditTextHelper.getTrimmedText(optionTwoBExtraField);
			right2tx = EditTextHelper.getTrimmedText(optionTwoAExtraField);
			optt1x = EditTextHelper.getTrimmedText(optionOneAExtraField);
			optt2x = EditTextHelper.getTrimmedText(optionThreeAExtraField);
			optt3x = EditTextHelper.getTrimmedText(optionThreeBExtraField);
			rightt3x = EditTextHelper.getTrimmedText(signExtraField);
            rightt1 = EditTextHelper.getTrimmedText(optionOneBField);
            rightt2 = EditTextHelper.getTrimmedText(optionTwoBField);
            right2t = EditTextHelper.getTrimmedText(optionTwoAField);
            optt1 = EditTextHelper.getTrimmedText(optionOneAField);
            optt2 = EditTextHelper.getTrimmedText(optionThreeAField);
            optt3 = EditTextHelper.getTrimmedText(optionThreeBField);
			right3t = EditTextHelper.getTrimmedText(signField);

			// Joined in the same order as in Save, so both buttons store the same answer for the
			// same input.
			correctAnswerField.setText(rightt1x + rightt2x+ right2tx+ optt1x+ optt2x+ optt3x);
            String correct = EditTextHelper.getTrimmedText(correctAnswerField);

			String picture = EditTextHelper.getTrimmedText(pictureNameField);
			if (title.length() != 0 && question.length() != 0 &&correct.length()!=0) {

				// Separators are checked in the order ; : , . just as in Save. These OK handlers
				// enable saveButton; nextButton is not disabled on these paths.
				if(correct.contains(";"))
				{
					AlertDialog.Builder builder1 = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_FRACTION2_SETTINGS.this);
					AlertDialog alertDialog = DialogFactory.create(builder1, R.mipmap.ic_launcher, "ALERT", false, "REMOVE THIS (;).Not allowed");
					alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							saveButton.setEnabled(true);
						}
					});


					alertDialog.show(); }

				else if(correct.contains(":"))
				{
					AlertDialog.Builder builder1 = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_FRACTION2_SETTINGS.this);
					AlertDialog alertDialog = DialogFactory.create(builder1, R.mipmap.ic_launcher, "ALERT", false, "REMOVE THIS (:).Not allowed");
					alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							saveButton.setEnabled(true);
						}
					});

					alertDialog.show();}
				else if(correct.contains(","))
				{
					AlertDialog.Builder builder1 = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_FRACTION2_SETTINGS.this);
					AlertDialog alertDialog = DialogFactory.create(builder1, R.mipmap.ic_launcher, "ALERT", false, "REMOVE THIS (,).Not allowed");
					alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							saveButton.setEnabled(true);
						}
					});

					alertDialog.show();}
				else if(correct.contains("."))
				{AlertDialog.Builder builder1 = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_FRACTION2_SETTINGS.this);
					AlertDialog alertDialog = DialogFactory.create(builder1, R.mipmap.ic_launcher, "ALERT", false, "REMOVE THIS (.).Not allowed");
					alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							saveButton.setEnabled(true);
						}
					});

					alertDialog.show(); }
                else{
					// Disabled during the insert and enabled again a few lines below. The whole
					// block runs synchronously on the UI thread.
					nextButton.setEnabled(false);
					SharedPreferences prefur = MULTIPLE_CHOICE_BY_FRACTION2_SETTINGS.this.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edito = prefur.edit();
					// Committed synchronously, so a later onCreate starts with this title and
					// counts its questions.
					edito.putString("TOPIC", title);
					edito.commit();
					// Counted again under the title being stored, which may not be the one the
					// screen opened with.
					questionCount = (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz_fraction where title=?", new String[]{title});

					// The count is taken before the insert, so with 2 rows stored the toast reads
					// "QUESTION 3 SUCCESSFULLY SAVED".
					int yy = questionCount+1;
					Toast.makeText(MULTIPLE_CHOICE_BY_FRACTION2_SETTINGS.this, "QUESTION "+yy+" SUCCESSFULLY SAVED" , Toast.LENGTH_LONG).show();
					database.execSQL("INSERT INTO quizzz_fraction VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", new Object[]{title, question, rightt1, rightt2,
							right2t, optt1, optt2,
							optt3, right3t, rightt1x,
							rightt2x, right2tx, optt1x,
							optt2x, optt3x, rightt3x,
							correct, picture});
					nextButton.setEnabled(true);
					// questionCount becomes the count after the insert, and the label shows the
					// number of the next question: from 2 rows, ++ gives 3 and the label is "4)".
					questionNumberView.setText(String.valueOf(++questionCount+1)+")");

					// URI of the cam3 drawable in this package, used to reset the picture.
					// titleField loses focusability on the next line, so later questions from this
					// screen stay under the stored title.
					Uri uri = Uri.parse("android.resource://" + getPackageName() + "/drawable/cam3");

					// Reset the form for the next question of the same title
					titleField.setFocusable(false);
					pictureView.setImageURI(uri);
					correctAnswerField.setText("");
					questionTextField.setText("");
					pictureNameField.setText("download.png");
					optionOneBField.setText("");
					optionTwoBField.setText("");
					optionTwoAField.setText("");
					optionOneAField.setText("");
					optionThreeAField.setText("");
					optionThreeBField.setText("");

					// Both sets and both signs are cleared along with the answer and question. The
					// title and the audio button labels are kept.
					optionOneBExtraField.setText("");
					optionTwoBExtraField.setText("");
					optionTwoAExtraField.setText("");
					optionOneAExtraField.setText("");
					optionThreeAExtraField.setText("");
					optionThreeBExtraField.setText("");
					signField.setText("");
					signExtraField.setText("");




				}


						} else {
				// Blank title, question or answer: nothing is stored and the count is unchanged.
				AlertDialog.Builder builder1 = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_FRACTION2_SETTINGS.this);
				AlertDialog alertDialog = DialogFactory.create(builder1, R.mipmap.ic_launcher, "ALERT", false, "FILL IN TEXT FIELDS FIRST.");
				alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				});


				alertDialog.show();
			}}});

		// Label at opening: one past the stored count for the restored title. With no stored rows,
		// y is 1 and is passed with the ")" suffix.
		int y = questionCount+1;
		LabelTextSetter.setLabelText(y, ")", questionNumberView);}

		/**
		 * Only delegates to the superclass; the database stays open while the activity is paused.
		 */
		@Override
		public void onPause() {
			super.onPause();
		}

		/**
		 * Closes the database after the superclass call. No listener may use it once the activity
		 * is destroyed.
		 */
		@Override
		public void onDestroy() {
			super.onDestroy();
			database.close();
		}}
