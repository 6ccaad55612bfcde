/*
 * Runs a timed quiz in which each question is a word with "_" gaps that the student fills by
 * tapping vowel letters, then checks against the stored answer. onCreate reads every quizzz row
 * for the topic named in shared preferences into parallel arrays and shows the question at the
 * static questionIndex, with its picture and optional speech. The check button records each
 * attempt in quizzz3. A correct attempt appends a mark and calls nextQuestion after a delay; a
 * wrong one shows the correct answer in a dialog. nextQuestion either loads the next row or, after
 * the last one, shows a results dialog and writes a scores row. A ten-minute CountDownTimer runs
 * alongside, and onPause ends the screen and resets questionIndex.
 */
package zw.co.gotronicsafrica.bursys;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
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
import android.graphics.Point;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.speech.tts.TextToSpeech.OnInitListener;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.SpeakWordRunnable;
import app.ui.UpperCaseComparer;
import app.ui.TrialLimitClickListener;
import app.ui.DialogSetup;
import app.ui.SubjectSpeakTask;
import app.ui.ProgressAnimationListener5;
import app.ui.InfantCancelListener;
import app.ui.StudentListClickListener;
import app.ui.DelayedListLauncher;
import app.ui.Infant3RoleClickListener;
import app.ui.ScaleMath;
import app.ui.TextCounter;
import app.ui.DialogViewHelper;
import app.ui.DisplayUtils;
import app.ui.WindowBackgroundHelper;
import app.ui.DialogFactory;
import app.ui2.EditTextHelper;
import app.ui2.CursorRowList;
import app.ui2.CursorColumnCollector;
import app.ui2.CursorColumnPairCollector;

import com.natasa.progresspercent.lib.CircularProgress;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Activity for one quiz sitting; it is its own TextToSpeech init listener for all three speech
 * engines it creates.
 */
@SuppressLint("GestureBackNavigation")
@SuppressWarnings("deprecation")
public class MULTIPLE_11_INFANT3 extends Activity implements OnInitListener
{
	/**
	 * Static, so it outlives a single activity instance; onPause sets it back to 0 so the next
	 * sitting starts at the first question.
	 */
	public static int questionIndex;
	public ImageView teacherImage, fruitImage, questionImage, markIcon;
	/**
	 * checkButton is a TextView used as the submit control; it is disabled while an answer is
	 * being judged and re-enabled by nextQuestion or by the empty-answer dialog.
	 */
	public TextView feedbackText, textTV, titleText, checkButton, gradeText, fruitNameText, questionText, timeTV;
	public MediaPlayer soundPlayer;
	public File pictureFile;
	public String topicName, studentName;
	/**
	 * Parallel arrays filled from the same cursor pass, so index i of each refers to the same
	 * quizzz row: words from question, fruits from opt2, subtitles from opt3, answers from
	 * correct, pictures from picture.
	 */
	public String[] words, answers, pictures, fruits, subtitles;
	public CountDownTimer timer;
	public Date now = new Date();
	/**
	 * Formatted once when the activity object is built; every scores row written by this instance
	 * carries this timestamp, not the time the quiz ends.
	 */
	public String dateTime = new SimpleDateFormat("yyyy/MM/dd      HH:mm:ss").format(now);
	/**
	 * Opened in onCreate from work2.db on external storage; it holds the question table quizzz,
	 * the per-answer log quizzz3 and the scores table.
	 */
	public SQLiteDatabase db;
	/** db under the name the dialog listeners read. */
	public SQLiteDatabase database;
	public CircularProgress progress;
	/**
	 * markEdit's text length is the running mark (see the append in the correct-answer branch);
	 * answerEdit holds the student's filled-in word.
	 */
	public EditText answerEdit, markEdit;
	public Button nextActivityButton;
	/**
	 * Number of quizzz rows for the topic, counted once in onCreate; nextQuestion compares
	 * questionIndex against questionCount - 1 to decide whether another question remains.
	 */
	public int questionCount;
	public TextToSpeech tts, tts2, tts3;
	/**
	 * Incremented on each correct answer, but the displayed and stored mark comes from markEdit's
	 * length.
	 */
	public int correctCount;
	public TextView letterA, letterE, letterI, letterO, letterU, wordHint;

	/**
	 * The two formatted strings are discarded; only the dateTime field initializer keeps a
	 * formatted date.
	 */
	public MULTIPLE_11_INFANT3()
	{
		new SimpleDateFormat("yyyyMMddHHmmss").format(now);
		new SimpleDateFormat("yyyy-MM-dd").format(now);
	}

	/**
	 * Called once for each of tts, tts2 and tts3, since all three pass this activity as listener,
	 * yet each call configures only tts.
	 */
	@Override
	public void onInit(int status) 
	{
		if (status == TextToSpeech.SUCCESS)
		{

			// Sets UK English on tts; the result is checked below, and the engine is stopped if
			// the language data is missing or unsupported.
			int result = tts.setLanguage(Locale.UK);

			// The listener fires for utterances that carry an utterance id; the speak calls in
			// this activity pass null parameters.
			tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
				@Override
				public void onStart(String utteranceId) {
					Log.i("TextToSpeech", "On Start");
				}

				@Override
				public void onDone(String utteranceId) {
					Log.i("TextToSpeech", "On Done");
					Toast.makeText(MULTIPLE_11_INFANT3.this, "Licence Key accepted", Toast.LENGTH_LONG).show();
				}

				@Override
				public void onError(String utteranceId) {
					Log.i("TextToSpeech", "On Error");
				}
			});
			if (result == TextToSpeech.LANG_MISSING_DATA|| result == TextToSpeech.LANG_NOT_SUPPORTED) 
			{
				Log.e("TTS", "This Language is not supported");
				tts.stop();
			}
		} 

	}



	/**
	 * Back does not call super; it opens a list screen chosen by the CHOOSE preference, and
	 * starting it pauses this activity, where onPause calls finish.
	 */
	@Override
	@SuppressLint("GestureBackNavigation")
	public void onBackPressed() {

		SharedPreferences settings4 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
		String logOnAS=settings4.getString("CHOOSE", "nothing");


		// "STUDENT" goes to MY_LIST2, "SCHOOL ADMIN" to ADMIN_LIST, and any other value, including
		// the "nothing" default, to MY_LIST.
		if(logOnAS.equals("STUDENT"))
		{
			Intent i = new Intent(this, MY_LIST2.class); 
			startActivity(i);
		}
		else if(logOnAS.equals("SCHOOL ADMIN"))
		{
			Intent i = new Intent(this, ADMIN_LIST.class); 
			startActivity(i);

		}
		else
		{
			Intent i = new Intent(this, MY_LIST.class); 
			startActivity(i);
		}




	}



	/**
	 * Sets up views and fonts, opens the database, counts and loads the topic's questions, starts
	 * the countdown, shows question questionIndex and wires the vowel, speaker and check
	 * listeners.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quiz3_missing);


		titleText = (TextView) findViewById(R.id.title);
		answerEdit = (EditText) findViewById(R.id.question_edit1);
		checkButton = (TextView) findViewById(R.id.button);
		timeTV = (TextView) findViewById(R.id.time);
		markIcon = (ImageView) findViewById(R.id.mark1);
		ImageView headPhoto1 = (ImageView) findViewById(R.id.head_photo);
		teacherImage = (ImageView) findViewById(R.id.imageView47);
		feedbackText = (TextView) findViewById(R.id.textView86);	
		questionText = (TextView) findViewById(R.id.tv2);
		textTV = (TextView) findViewById(R.id.textViewq1);
		answerEdit = (EditText) findViewById(R.id.question_edit1);
		questionImage = (ImageView) findViewById(R.id.tv);
		checkButton = (TextView) findViewById(R.id.button);
		timeTV = (TextView) findViewById(R.id.time);
		markEdit = (EditText) findViewById(R.id.fruitName);
		EditText letterEdit = (EditText) findViewById(R.id.letter_edit);
		letterA = (TextView) findViewById(R.id.a);
		letterE = (TextView) findViewById(R.id.e);
		letterI = (TextView) findViewById(R.id.i);
		letterO = (TextView) findViewById(R.id.o);
		letterU = (TextView) findViewById(R.id.u);
		// wordHint and questionText are looked up from the same id, so tapping a vowel replaces
		// the shown question text with the filled-in word.
		wordHint = (TextView) findViewById(R.id.tv2);

		String fontPath1 = "fonts/poppins.light.ttf";
		String fontPath2 = "fonts/Poppins-Bold.ttf";
		String fontPath3 = "fonts/time.otf";		
		Typeface tf1 = Typeface.createFromAsset(getAssets(), fontPath1);
		Typeface tf2 = Typeface.createFromAsset(getAssets(), fontPath2);
		Typeface tf3 = Typeface.createFromAsset(getAssets(), fontPath3);
		timeTV.setTypeface(tf3);
		// NUMROWS is written as "1" in the shared preferences file before anything else reads it.
		SharedPreferences settings1x = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor1x = settings1x.edit();           
		editor1x.putString("NUMROWS", "1");
		editor1x.commit();


		questionText.setTypeface(tf1);
		answerEdit.setTypeface(tf1);
		letterA.setTypeface(tf1);
		letterE.setTypeface(tf1);
		letterI.setTypeface(tf1);		
		letterO.setTypeface(tf1);		
		letterU.setTypeface(tf1);
		wordHint.setTypeface(tf1);

		titleText.setTypeface(tf2);


		correctCount=0;

		Animation trans_left_in = AnimationUtils.loadAnimation(this, R.anim.trans_left_in2);
		Animation bottom_up2 = AnimationUtils.loadAnimation(this, R.anim.bottom_up2);
		answerEdit.setAnimation(trans_left_in);	
		questionImage.setAnimation(bottom_up2);



		// From Android 10 (API 29) the database lives in the app's external files directory; older
		// versions use the root of external storage. Both paths end in the same folder and file
		// name.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			File myDir = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
			db = SQLiteDatabase.openOrCreateDatabase(myDir,null);
		} else {
			File sdcard = new File(Environment.getExternalStorageDirectory(),"/TEACHER STUDSYS+ Database/work2.db");
			db = SQLiteDatabase.openOrCreateDatabase(sdcard,null);
		}
		// Write-ahead logging is turned off, so the database uses a rollback journal; database
		// gets the same handle for the dialog listeners.
		db.disableWriteAheadLogging();
		database = db;
		// CREATE TABLE IF NOT EXISTS makes these safe to run on every launch: they only create a
		// table when it is absent and leave existing rows alone.
		db.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
		db.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
		db.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");

		// quizzz3 has eleven columns, matching the eleven values given by the INSERTs in the check
		// listener.
		db.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");
		//Get the title
		SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE); 
		String title=settings.getString("TOPIC_NAME", "");
		String qrySize = "SELECT COUNT(*) FROM quizzz where title=?";
		// Counts only rows whose title equals the TOPIC_NAME preference; an empty or unknown topic
		// gives 0, which leads to the "NO DATA FOUND" branch below.
		long rowCount = DatabaseUtils.longForQuery(db, qrySize, new String[] { title });
		questionCount =(int)rowCount;


		// All three engines are created here and shut down in onDestroy; only tts is used for
		// speech in the code shown.
		tts=new TextToSpeech(this, this);


		tts2 = new TextToSpeech(this, this);
		tts3 = new TextToSpeech(this, this);
		SharedPreferences settings11= getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE); 
		studentName=settings11.getString("NAME", "");
		settings11.getString("SUBJECT", "");
		topicName=settings11.getString("TOPIC_NAME", "");

		// 600000 ms with a 1000 ms interval gives a ten-minute countdown ticking once a second;
		// onResume restarts it from ten minutes.
		timer = new CountDownTimer(600000, 1000) 
		{

			@Override
			@TargetApi(9)
			public void onTick(long millisUntilFinished) 
			{
				// Shows minutes and seconds within the hour as mm:ss. For 125000 ms: minutes 2 -
				// 0*60 = 2, seconds 125 - 2*60 = 5, giving "02:05".
				timeTV.setText(""+String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
						TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
						TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - 
						TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));

			}

			// When time runs out, a non-cancelable dialog is shown whose OK finishes the activity,
			// and the check control is blanked and disabled so no further answers can be
			// submitted.
			@Override
			public void onFinish() 
			{
				final AlertDialog alertDialog1 = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_11_INFANT3.this),
						R.mipmap.ic_launcher, "TIME UP!", false, "You failed to finish in time so your mark will be recorded as 0.Please do finish in time next time.");
				alertDialog1.setButton(DialogInterface.BUTTON_NEUTRAL, "0K",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						finish();
					}
				});

				alertDialog1.show();

				timeTV.setText("00:00");
				checkButton.setText("");
				checkButton.setBackgroundResource(R.drawable.download);
				checkButton.setEnabled(false);


			}
		}.start();


		//Set the app title and marks
		titleText.setText(title + "\nMARKS: " + markEdit.getText().length() + "/" + questionCount);




		// The same title filter as the count above, so the number of rows loaded matches
		// questionCount.
		Cursor resultSet = db.rawQuery("SELECT * FROM quizzz"
				+ " where title=?", new String[] { title });

		// With no questions the student is sent back to a list screen chosen by CHOOSE; this
		// activity is not finished here, but opening the list pauses it and onPause finishes it.
		if(resultSet.getCount() == 0)
		{	
			Toast.makeText(this, "NO DATA FOUND", Toast.LENGTH_LONG).show();
			resultSet.close();
			SharedPreferences settings6 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
			String logOnAS=settings6.getString("CHOOSE", "nothing");
			if(logOnAS.equals("STUDENT"))
			{
				Intent i = new Intent(this, MY_LIST2.class); 
				startActivity(i);
			}
			else
			{
				Intent i = new Intent(this, MY_LIST.class); 
				startActivity(i);
			}
		}
		else
		{
			ArrayList<String> arrayList = new ArrayList<String>();
			ArrayList<String> secondaryImageList = new ArrayList<String>();
			ArrayList<String> nameList = new ArrayList<String>();
			ArrayList<String> subtitleList = new ArrayList<String>();
			ArrayList<String> subtitleList1 = new ArrayList<String>();
			ArrayList<String> arrayList1 = new ArrayList<String>();
			// arrayList2 comes from CursorRowList.startRowList and then collects column 7
			// (picture). The loop body moves the cursor only through these helper calls, so the
			// loop ends only if they move it past the last row.
			ArrayList<String> arrayList2 = CursorRowList.startRowList(resultSet);

			while(!resultSet.isAfterLast())
			{
				// Column indexes follow the quizzz schema created above: 1 question, 2 opt1, 3
				// opt2, 4 opt3, 5 opt4, 6 correct, 7 picture; column 0 (title) is not read.
				CursorColumnPairCollector.addColumnPair(resultSet, 1, arrayList, 2, arrayList1);

				CursorColumnPairCollector.addColumnPair(resultSet, 3, nameList, 4, subtitleList);

				CursorColumnPairCollector.addColumnPair(resultSet, 5, subtitleList1, 6, secondaryImageList);

				CursorColumnCollector.addColumnAndAdvance(resultSet, 7, arrayList2);

			}

			words=arrayList.toArray(new String[0]);

			answers=secondaryImageList.toArray(new String[0]);
			pictures=arrayList2.toArray(new String[0]);
			String[] options=arrayList1.toArray(new String[0]);
			fruits=nameList.toArray(new String[0]);
			subtitles=subtitleList.toArray(new String[0]);
			// Indexing with questionIndex assumes it is below the row count; onPause keeps it at 0
			// between sittings.
			questionText.setText(words[questionIndex]);
			textTV.setText("");

			// A picture file on external storage, named after the picture value plus a suffix,
			// takes priority over assets and stored text.
			if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q) {
				pictureFile = new File(
						getApplicationContext().getExternalFilesDir(null) + "/" + pictures[questionIndex] + ".hjpg");
			}
			else {
				pictureFile = new File(Environment.getExternalStorageDirectory(), pictures[questionIndex] + ".jjpg");
			}
			if (pictureFile.exists()) {
				// Sizes are in dp converted to pixels by screen density: 200 dp at density 2.0 is
				// 400 px.
				int targetheight = (int) (200 * getResources().getDisplayMetrics().density);
				int targetwidth = (int) (200 * getResources().getDisplayMetrics().density);


				questionImage.getLayoutParams().height = targetheight;
				questionImage.getLayoutParams().width = targetwidth;
				questionImage.requestLayout();
				questionImage.setImageURI(Uri.fromFile(pictureFile));

			}
			else
			{
				AssetManager assetManager = getAssets();
				try
				{		
					// Picture lookup order is: a file on external storage, then
					// assets/images/<name>, then the stored value decoded as Base64. A value that
					// is neither an asset nor valid Base64 gives decodePicture no bytes, and the view
					// is then left empty.
					InputStream lastPic = assetManager.open("images/"+pictures[questionIndex]);
					int targetheight1;
					int targetwidth1;
					// The "download.png" asset is shrunk to 1 dp square, so that value effectively
					// shows no picture.
					if(pictures[questionIndex].equals("download.png"))
					{
						targetheight1 = (int) (1 * getResources().getDisplayMetrics().density);
						targetwidth1 = (int) (1 * getResources().getDisplayMetrics().density);
						questionImage.getLayoutParams().height = targetheight1;
						questionImage.getLayoutParams().width = targetwidth1;
					}
					else
					{

						targetheight1 = (int) (200 * getResources().getDisplayMetrics().density);
						targetwidth1 = (int) (200 * getResources().getDisplayMetrics().density);
						questionImage.getLayoutParams().height = targetheight1;
						questionImage.getLayoutParams().width = targetwidth1;
					}
					questionImage.requestLayout();
					Bitmap image = BitmapFactory.decodeStream(lastPic);				
					lastPic.close();
					questionImage.setImageBitmap(image);
				}catch(IOException ex){

					// Not an asset: the picture is stored as Base64 text
					byte[] decodedBytes2 = MULTIPLE_11_DATABASE.decodePicture(pictures[questionIndex]);
					Bitmap bitmap1 = BitmapFactory.decodeByteArray(decodedBytes2, 0, decodedBytes2.length);	
					questionImage.setImageBitmap(bitmap1);

					// Pictures decoded from stored text are shown larger than file or asset
					// pictures: 300 dp square instead of 200.
					int targetheight3 = (int) (300 * getResources().getDisplayMetrics().density);
					int targetwidth3 = (int) (300 * getResources().getDisplayMetrics().density);
					questionImage.getLayoutParams().height = targetheight3;
					questionImage.getLayoutParams().width = targetwidth3;
					questionImage.requestLayout();
				}

			}




			SharedPreferences settings2 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor2 = settings2.edit();           
			// The expected answer for the current question is also kept in shared preferences
			// under CORRECT_ANSWER; nextQuestion rewrites it on each advance.
			editor2.putString("CORRECT_ANSWER", answers[questionIndex]);
			editor2.commit();	




			// The spoken prompt is used only when no mp3 named after the question word is present
			// in the storage location chosen by Android version.
			File phoneticFile;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				phoneticFile = new File(getApplicationContext().getExternalFilesDir(null) + "/" + words[questionIndex] + ".mp3");
			}
			else{
				phoneticFile = new File(Environment.getExternalStorageDirectory(), words[questionIndex] + ".mp3");
			}
			if (!phoneticFile.exists()) {
				// After a 500 ms delay, the answer is spoken unless the SUBJECT preference
				// contains "ebele" or "shona" or starts with "Chi".
				new Handler().postDelayed(new Runnable() {
					public void run() {

						SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
						String subject = settings.getString("SUBJECT", "");
						if (!(subject.contains("ebele") || subject.contains("shona") || subject.startsWith("Chi"))) {
							String word = answers[questionIndex];
	                        // Underscores are stripped before speaking, so an answer stored as
	                        // "c_t" is spoken as "ct".
	                        if (word.contains("_"))
	                            word = answers[questionIndex].replace("_", "");
	                        String wordFinal = word;
	                        tts.speak(wordFinal,TextToSpeech.QUEUE_FLUSH, null);
						}
					}
				}, 500);
			}
			resultSet.close();
		}




		// Each vowel button fills every "_" in the current question with its letter and puts the
		// result in both the answer box and the hint view. With "b__k", tapping O gives "book";
		// tapping another vowel later starts again from the question, not from the earlier result.
		letterA.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				answerEdit.setText(words[questionIndex].replace("_","a"));
				wordHint.setText(words[questionIndex].replace("_","a"));
			}
		});


		letterE.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				answerEdit.setText(words[questionIndex].replace("_","e"));
				wordHint.setText(words[questionIndex].replace("_","e"));
			}
		});



		letterI.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				answerEdit.setText(words[questionIndex].replace("_","i"));
				wordHint.setText(words[questionIndex].replace("_","i"));
			}
		});



		letterO.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				answerEdit.setText(words[questionIndex].replace("_","o"));
				wordHint.setText(words[questionIndex].replace("_","o"));
			}
		});


		letterU.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {
				answerEdit.setText(words[questionIndex].replace("_","u"));
				wordHint.setText(words[questionIndex].replace("_","u"));
			}
		});




		// Tapping the head photo speaks the current expected answer, flushing anything already
		// queued on tts.
		headPhoto1.setOnClickListener(new View.OnClickListener() {	


			public void onClick(View v) {

				String correctA = answers[questionIndex];
				tts.speak(correctA, TextToSpeech.QUEUE_FLUSH, null);

			}
		});



		checkButton.setOnClickListener(new View.OnClickListener() {		





			// Judges the typed answer in three cases: empty input, a match with
			// answers[questionIndex], or a mismatch. Both non-empty cases log the attempt to
			// quizzz3 before any delayed follow-up runs.
			public void onClick(View vvv)
			{

				// Disabled first so repeated taps during the delayed follow-up cannot record the
				// same question twice.
				checkButton.setEnabled(false);
				tts.stop();
				SharedPreferences settings6 = getSharedPreferences("MyApp_Settings00", Context.MODE_PRIVATE);
				String studentAnswer,studentAnswer2,correctAnswer1;

				// studentAnswer2 keeps the trimmed text as typed for the log row; studentAnswer is
				// the same text upper-cased in the UK locale for comparison.
				correctAnswer1=EditTextHelper.getTrimmedText(answerEdit);
				studentAnswer2=EditTextHelper.getTrimmedText(answerEdit);
				studentAnswer=correctAnswer1.toUpperCase(Locale.UK);


				SharedPreferences settings2 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
				String spCorrectAnswer=settings2.getString("CORRECT_ANSWER", "nothing");	

				// Tests the raw field length, so input made only of spaces counts as an answer,
				// trims to "" and is judged as wrong.
				if(answerEdit.length() == 0)
				{
					tts.speak("Answer the question first!", TextToSpeech.QUEUE_FLUSH, null);
					final AlertDialog alertDialog = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_11_INFANT3.this),
							R.mipmap.ic_launcher, "Alert", false, "Answer the question first!");

					// Only the empty-answer case re-enables the check control directly; the other
					// branches leave it disabled until nextQuestion runs.
					alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "0K",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {


							checkButton.setEnabled(true);

						}
					});


					alertDialog.show();
				}

				else if(UpperCaseComparer.equalsUpperTrimmed(answers[questionIndex], Locale.UK, studentAnswer))
				{

					// Any earlier player is released before a new one is created, so at most one
					// clip player is held at a time.
					releasePlayer();
					soundPlayer = MediaPlayer.create(MULTIPLE_11_INFANT3.this, R.raw.clap);
					soundPlayer.start();
					correctCount=correctCount+1;
					String sCount = Integer.toString(correctCount);
					Animation trans_left_in = AnimationUtils.loadAnimation(MULTIPLE_11_INFANT3.this, R.anim.trans_left_inn);
					Animation bottom_up = AnimationUtils.loadAnimation(MULTIPLE_11_INFANT3.this, R.anim.bottom_upp);
					feedbackText.setAnimation(trans_left_in);
					teacherImage.setAnimation(bottom_up);

					teacherImage.setBackgroundResource(R.drawable.teeachr2);
					feedbackText.setText("Correct!");
					feedbackText.setBackgroundResource(R.drawable.bubble);
					tts.speak("Correct!", TextToSpeech.QUEUE_FLUSH, null);

					// The mark is the number of characters in markEdit. Each correct answer
					// appends one "1", so "111" means 3 marks. That is what the title line and
					// TextCounter.setCharCountAndText rely on.
					markEdit.append("1");

					// Logs the attempt with the four option columns set to '0', the expected
					// answer, picture, the student's typed text, the mark label and the student
					// name.
					db.execSQL("INSERT INTO quizzz3 VALUES(?,?,'0','0','0','0',?,?,?,'correct_mark',?);",
							new Object[] { title, words[questionIndex], answers[questionIndex], pictures[questionIndex], studentAnswer2, studentName });





					// Moves on after 6000 ms, leaving time for the clap sound and spoken feedback.
					Handler handler1 = new Handler();
					handler1.postDelayed(new Runnable() {         
						public void run() 
						{
							SharedPreferences settings9 = getSharedPreferences("MyApp_Settings00xbn", 0);
							String bang=settings9.getString("DATE_EDIT", "TRIAL");
							// Trial copies stop after four answered questions
							if(bang.equals("TRIAL"))
							{
								// Counts every quizzz3 row in the database, whatever the student
								// or topic, so rows left from earlier sittings count toward the
								// limit of four.
								String qrySize = "SELECT COUNT(*) FROM quizzz3";
								long rowCount = DatabaseUtils.longForQuery(db, qrySize, null);
								int questionCount =(int)rowCount;


								if(questionCount>=4)
								{
									SharedPreferences settings3x = getSharedPreferences("MyApp_Settings00xbn", 0);
									SharedPreferences.Editor editor3x = settings3x.edit();           
									// At the limit BANG is set to "3" and ImageView2 is opened;
									// opening it pauses this activity, and onPause finishes it.
									editor3x.putString("BANG", "3");
									editor3x.commit();


									Intent i = new Intent(MULTIPLE_11_INFANT3.this, ImageView2.class); 
									startActivity(i);
								}
								else if (!isFinishing())
								{
									nextQuestion();
								}

							}
							else if (!isFinishing())
							{
								nextQuestion();	
							}
						}
					}, 6000);  



					String sCount1 = Integer.toString(correctCount);


					// Cleared right away; the next question is shown only after the delay.
					answerEdit.setText(null);

				}



				else

				{
					releasePlayer();
					soundPlayer = MediaPlayer.create(MULTIPLE_11_INFANT3.this, R.raw.wrong2);
					soundPlayer.start();
					markIcon.setBackgroundResource(R.drawable.wrong_mark);
					tts.speak("Wrong!", TextToSpeech.QUEUE_FLUSH, null);








					// Logs the wrong attempt with the mark label 'wrong_mark'; no mark is appended
					// to markEdit.
					db.execSQL("INSERT INTO quizzz3 VALUES(?,?,'0','0','0','0',?,?,?,'wrong_mark',?);",
							new Object[] { title, words[questionIndex], answers[questionIndex], pictures[questionIndex], studentAnswer2, studentName });




					Handler handler1 = new Handler();
					// After 1200 ms builds a dialog showing the question, the correct answer and
					// two pictures. This branch itself never calls nextQuestion; moving on is left
					// to the dialog's positive button listener.
					handler1.postDelayed(new Runnable() {
						public void run() {
							if (isFinishing()) return;

							LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
							final View dialogLayout = inflater.inflate(R.layout.correct_answer1, null);

							AlertDialog.Builder builder1 = new AlertDialog.Builder(MULTIPLE_11_INFANT3.this);

							fruitImage = (ImageView) dialogLayout.findViewById(R.id.fruits);
							final ImageView fruitImage2 = (ImageView) dialogLayout.findViewById(R.id.fruits2);
							fruitNameText = (TextView) dialogLayout.findViewById(R.id.fruitname);
							TextView fruitNameText2 = (TextView) dialogLayout.findViewById(R.id.fruitname2);
							RelativeLayout rl = (RelativeLayout) dialogLayout.findViewById(R.id.rl);

							TextView questionText = (TextView) dialogLayout.findViewById(R.id.que);
							questionText.setText(words[questionIndex]);
							Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");
							questionText.setTypeface(tf);
							fruitNameText.setTypeface(tf);
							fruitNameText2.setTypeface(tf);
							Animation	bottom_up = AnimationUtils.loadAnimation(MULTIPLE_11_INFANT3.this, R.anim.bottom_up);
							Animation	bottom_up3 = AnimationUtils.loadAnimation(MULTIPLE_11_INFANT3.this, R.anim.bottom_up3);
							fruitNameText.setAnimation(bottom_up);	
							rl.setAnimation(bottom_up3);
							SharedPreferences settings1xx= getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE); 
							String subject=settings1xx.getString("SUBJECT", "");
							String teacherName=settings1xx.getString("TEACHER", "");



							// The phonetic file here is named after the answer, not the question
							// word as in onCreate; speech is used only when that mp3 is absent.
							File phoneticFile;
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
								phoneticFile = new File(getApplicationContext().getExternalFilesDir(null) + "/" + answers[questionIndex] + ".mp3");
							}
							else{
								phoneticFile = new File(Environment.getExternalStorageDirectory(), answers[questionIndex] + ".mp3");
							}
							if (!phoneticFile.exists()) {
								// For subjects containing "ebele" or "hona" only the fixed phrase
								// is spoken; otherwise the answer is appended and a
								// SpeakWordRunnable is posted 7000 ms later.
								if(subject.contains("ebele") || subject.contains("hona"))
								{
									tts.speak("This is the correct answer! ", TextToSpeech.QUEUE_FLUSH, null);
								}
								else
								{
									String correctA = "This is the correct answer! " + answers[questionIndex];
									tts.speak(correctA, TextToSpeech.QUEUE_FLUSH, null);

									Handler handler2 = new Handler();
									handler2.postDelayed(new SpeakWordRunnable(MULTIPLE_11_INFANT3.this), 7000);
								}
							}

							AssetManager assetManager = getAssets();
							try
							{		




								InputStream lastPic1;   		
								int targetheight13;
								int targetwidth13;
								// The larger picture in the dialog comes from subtitles (the opt3
								// column), at 400 dp square, or 1 dp for "download.png".
								if(subtitles[questionIndex].equals("download.png"))
								{
									lastPic1 = assetManager.open("images/"+subtitles[questionIndex]);
									targetheight13 = (int) (1 * getResources().getDisplayMetrics().density);
									targetwidth13 = (int) (1 * getResources().getDisplayMetrics().density);
									fruitImage2.getLayoutParams().height = targetheight13;
									fruitImage2.getLayoutParams().width = targetwidth13;
								}
								else
								{									
									lastPic1 = assetManager.open("images/"+subtitles[questionIndex]);
									targetheight13 = (int) (400 * getResources().getDisplayMetrics().density);
									targetwidth13 = (int) (400 * getResources().getDisplayMetrics().density);
									fruitImage2.getLayoutParams().height = targetheight13;
									fruitImage2.getLayoutParams().width = targetwidth13;
								}

								fruitImage2.requestLayout();
								Bitmap image = BitmapFactory.decodeStream(lastPic1);
								lastPic1.close();
								fruitImage2.setImageBitmap(image);  

							}
							catch (IOException ex)
							{
								// The same Base64 fallback as the question picture, at the same
								// 400 dp size as the asset case.
								byte[] decodedBytes = MULTIPLE_11_DATABASE.decodePicture(subtitles[questionIndex]);
								int targetheight13 = (int) (400 * getResources().getDisplayMetrics().density);
								int targetwidth13 = (int) (400 * getResources().getDisplayMetrics().density);
								fruitImage2.getLayoutParams().height = targetheight13;
								fruitImage2.getLayoutParams().width = targetwidth13;
								fruitImage2.requestLayout();
								fruitImage2.setImageBitmap(BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length));
							}

							try
							{		
								InputStream lastPic;
								int targetheight14;
								int targetwidth14;
								// The question picture is repeated in the dialog at 120 dp square.
								if(pictures[questionIndex].equals("download.png"))
								{
									lastPic = assetManager.open("images/"+pictures[questionIndex]);
									targetheight14 = (int) (1 * getResources().getDisplayMetrics().density);
									targetwidth14 = (int) (1 * getResources().getDisplayMetrics().density);
									fruitImage.getLayoutParams().height = targetheight14;
									fruitImage.getLayoutParams().width = targetwidth14;
								}
								else
								{
									lastPic = assetManager.open("images/"+pictures[questionIndex]);
									targetheight14 = (int) (120 * getResources().getDisplayMetrics().density);
									targetwidth14 = (int) (120 * getResources().getDisplayMetrics().density);
									fruitImage.getLayoutParams().height = targetheight14;
									fruitImage.getLayoutParams().width = targetwidth14;
								}

								fruitImage.requestLayout();
								Bitmap image1 = BitmapFactory.decodeStream(lastPic);
								lastPic.close();
								fruitImage.setImageBitmap(image1);  

							}
							catch (IOException ex)
							{
								byte[] decodedBytes1 = MULTIPLE_11_DATABASE.decodePicture(pictures[questionIndex]);
								int targetheight14 = (int) (120 * getResources().getDisplayMetrics().density);
								int targetwidth14 = (int) (120 * getResources().getDisplayMetrics().density);
								fruitImage.getLayoutParams().height = targetheight14;
								fruitImage.getLayoutParams().width = targetwidth14;
								fruitImage.requestLayout();
								Bitmap image2 = BitmapFactory.decodeByteArray(decodedBytes1, 0, decodedBytes1.length);
								fruitImage.setImageBitmap(image2);
							}







							fruitNameText.setText(answers[questionIndex]);

							// The dialog title is the text returned by DialogSetup.prepare, using
							// the fruits entry (opt2 column), followed by "FROM " and the TEACHER
							// preference.
							builder1.setTitle(DialogSetup.prepare(fruitNameText2, fruits[questionIndex], builder1, dialogLayout, false)
									.append("FROM ").append(teacherName).toString());


							builder1.setPositiveButton("Ok,Got it", new TrialLimitClickListener(MULTIPLE_11_INFANT3.this));

							builder1.show();
						}
					}, 1200); 
				}

				// Holds the main thread for 500 ms, so the click handler returns only after every
				// branch has posted its work.
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					Log.e("Fruit Quiz", e.getMessage());
				}	


			}});


	}





	/** The same as activity.nextQuestion(), for the listeners that hold the screen. */
	public static void nextQuestion(MULTIPLE_11_INFANT3 activity) {
		activity.nextQuestion();
	}

	/**
	 * Refreshes the header and clears the feedback views, then either loads question questionIndex
	 * + 1 or, when the last question has been answered, shows the results dialog. With
	 * questionCount 5, index 3 advances to 4, and at index 4 the test 4 < 4 fails and the results
	 * are shown.
	 */
	private void nextQuestion() {







		Animation trans_left_in = AnimationUtils.loadAnimation(this, R.anim.trans_left_in2);
		Animation bottom_up = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
		answerEdit.setAnimation(trans_left_in);
		Animation	bottom_up2 = AnimationUtils.loadAnimation(this, R.anim.bottom_up2);
		questionImage.setAnimation(bottom_up2);

		SharedPreferences settings2 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
		String topic_name=settings2.getString("TOPIC_NAME", "");
		// The mark shown is markEdit's length, one character per correct answer so far, out of
		// questionCount.
		titleText.setText(topic_name + "\nMARKS: " + markEdit.getText().length() + "/" + questionCount);
		checkButton.setEnabled(true);
		feedbackText.setBackgroundResource(R.drawable.download);

		String quizNum = String.valueOf(questionCount);

		int userMarks =markEdit.getText().length();
		feedbackText.setText("");
		markIcon.setBackgroundResource(R.drawable.download);
		teacherImage.setBackgroundResource(R.drawable.download);
		if (questionIndex < questionCount-1) 
		{

			questionIndex = questionIndex+1;
			String qry = "SELECT * FROM quizzz"
					+ " where title=?";		

			// The whole topic is queried again and all arrays rebuilt, and the new index picks the
			// row; this relies on the query returning rows in the same order each time.
			Cursor resultSet = db.rawQuery(qry, new String[] { topic_name });


			if(resultSet.getCount() == 0)
			{	
				Toast.makeText(this, "NO DATA FOUND", Toast.LENGTH_LONG).show();
				resultSet.close();
				return;			
			}


			ArrayList<String> arrayList = new ArrayList<String>();
			ArrayList<String> nameList = new ArrayList<String>();
			ArrayList<String> secondaryImageList = new ArrayList<String>();
			ArrayList<String> imageList = new ArrayList<String>();
			ArrayList<String> imageList1 = new ArrayList<String>();
			ArrayList<String> arrayList1 = new ArrayList<String>();
			ArrayList<String> arrayList2 = CursorRowList.startRowList(resultSet);


			while(!resultSet.isAfterLast())
			{
				// Same column-to-array mapping as in onCreate: column 4 (opt3) feeds subtitles and
				// column 6 (correct) feeds answers.
				CursorColumnPairCollector.addColumnPair(resultSet, 1, arrayList, 2, arrayList1);

				CursorColumnPairCollector.addColumnPair(resultSet, 3, nameList, 4, imageList1);

				CursorColumnPairCollector.addColumnPair(resultSet, 5, imageList, 6, secondaryImageList);

				CursorColumnCollector.addColumnAndAdvance(resultSet, 7, arrayList2);

			}
			words=arrayList.toArray(new String[0]);

			answers=secondaryImageList.toArray(new String[0]);

			pictures=arrayList2.toArray(new String[0]);

			String[] options=arrayList1.toArray(new String[0]);

			fruits=nameList.toArray(new String[0]);

			subtitles=imageList1.toArray(new String[0]);


			questionText.setText(words[questionIndex]);
			textTV.setText("");

			// Same lookup order as in onCreate: file on external storage, then asset, then Base64
			// text, with the same 200, 1 and 300 dp sizes.
			if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q) {
				pictureFile = new File(
						getApplicationContext().getExternalFilesDir(null) + "/" + pictures[questionIndex] + ".gjpg");
			}
			else {
				pictureFile = new File(Environment.getExternalStorageDirectory(), pictures[questionIndex] + ".gjpg");
			}
			if (pictureFile.exists()) {
				int targetheight = (int) (200 * getResources().getDisplayMetrics().density);
				int targetwidth = (int) (200 * getResources().getDisplayMetrics().density);
				questionImage.getLayoutParams().height = targetheight;
				questionImage.getLayoutParams().width = targetwidth;
				questionImage.requestLayout();
				questionImage.setImageURI(Uri.fromFile(pictureFile));

			}
			else {
				AssetManager assetManager2 = getAssets();


				try
				{		

					InputStream lastPic = assetManager2.open("images/"+pictures[questionIndex]);    		
					int targetheight;
					int targetwidth;
					if(pictures[questionIndex].equals("download.png"))
					{
						targetheight = (int) (1 * getResources().getDisplayMetrics().density);
						targetwidth = (int) (1 * getResources().getDisplayMetrics().density);

						questionImage.getLayoutParams().height = targetheight;
						questionImage.getLayoutParams().width = targetwidth;
					}
					else
					{
						targetheight = (int) (200 * getResources().getDisplayMetrics().density);
						targetwidth = (int) (200 * getResources().getDisplayMetrics().density);
						questionImage.getLayoutParams().height = targetheight;
						questionImage.getLayoutParams().width = targetwidth;
					}

					questionImage.requestLayout();
					Bitmap image = BitmapFactory.decodeStream(lastPic);
					lastPic.close();
					questionImage.setImageBitmap(image);

				}
				catch (IOException ex)
				{
					// Not an asset: the picture is stored as Base64 text
					byte[] decodedBytes12 = MULTIPLE_11_DATABASE.decodePicture(pictures[questionIndex]);
					Bitmap bitmap12 = BitmapFactory.decodeByteArray(decodedBytes12, 0, decodedBytes12.length);

					questionImage.setImageBitmap(bitmap12);
					int targetheight = (int) (300 * getResources().getDisplayMetrics().density);
					int targetwidth = (int) (300 * getResources().getDisplayMetrics().density);

					questionImage.getLayoutParams().height = targetheight;
					questionImage.getLayoutParams().width = targetwidth;
					questionImage.requestLayout();

				}
			}


			SharedPreferences settings21 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor21 = settings21.edit();           
			// Keeps CORRECT_ANSWER in step with the question now shown.
			editor21.putString("CORRECT_ANSWER", answers[questionIndex]);
			editor21.commit();


			File phoneticFile;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				phoneticFile = new File(getApplicationContext().getExternalFilesDir(null) + "/" + words[questionIndex] + ".mp3");
			}
			else{
				phoneticFile = new File(Environment.getExternalStorageDirectory(), words[questionIndex] + ".mp3");
			}
			if (!phoneticFile.exists()) {
				// The delayed prompt here is a SubjectSpeakTask, posted only when no mp3 named
				// after the question word exists.
				new Handler().postDelayed(new SubjectSpeakTask(this), 500);
			}

			resultSet.close();
		}
		else
		{
			// Results dialog sized to the full display, with the title bar removed before the
			// content view is set.
			final Dialog dialog = new Dialog(MULTIPLE_11_INFANT3.this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
			dialog.setContentView(R.layout.marks3);
			WindowManager.LayoutParams lp = WindowBackgroundHelper.applyColorBackground(0, dialog.getWindow());
			lp.copyFrom(dialog.getWindow().getAttributes());
			Point size = DisplayUtils.getDisplaySize(getWindowManager().getDefaultDisplay());
			lp.width = size.x;
			lp.height = size.y;
			nextActivityButton = (Button) DialogViewHelper.findDialogView(dialog, false, dialog.getWindow(), lp, R.id.button5);
			TextView title = (TextView) dialog.findViewById(R.id.mark_result);
			ImageView image = (ImageView) dialog.findViewById(R.id.icon_close);
			TextView message = (TextView) dialog.findViewById(R.id.statement);
			TextView headPhoto = (TextView) dialog.findViewById(R.id.title);
			gradeText = (TextView) dialog.findViewById(R.id.textView31);
			progress = (CircularProgress) dialog.findViewById(R.id.circular);
			final String qryCount = "SELECT COUNT(*) FROM quizzz where title=?";
			// The total is counted again from quizzz for the topic, not taken from questionCount.
			long rowCount = DatabaseUtils.longForQuery(db, qryCount, new String[] { topic_name });
			int count6 =(int)rowCount;
			headPhoto.setText(topic_name);
			final String question=String.valueOf(count6);
			// The mark string comes from TextCounter.setCharCountAndText, which is given markEdit
			// and the total; it is parsed as a number and scaled to a 0–100 percentage.
			final String studentAnswer= TextCounter.setCharCountAndText(markEdit, title, message, question);
			int finalPercentage =(int) ScaleMath.scale(question,Double.parseDouble(studentAnswer), 100);




			// Animates from 0 to the final percentage over five seconds; each step goes to
			// ProgressAnimationListener5.
			ValueAnimator animator = ValueAnimator.ofInt(0, finalPercentage);
			animator.setDuration(5000);
			animator.addUpdateListener(new ProgressAnimationListener5(this));
			animator.start();


			// Grade bands: below 50 "Work Hard", 50–59 "Well Tried", 60–69 "Good", 70–92 "Well
			// done", 93–100 "Very Good" (stored as "Excellent Keep it up"). If scale returns 75,
			// for example, the result is "Well done".
			if(finalPercentage>=0 && finalPercentage<50)	
			{
				tts.speak("Okay, your mark is " + studentAnswer +" out of "+ question + " Work Hard!", TextToSpeech.QUEUE_FLUSH, null);

				gradeText.setText("Work Hard");
				String contacts1 = "INSERT INTO scores VALUES(?,?,?,?,?,?);"; 
				// Values go in the scores column order name, level, subject, topic, score, date:
				// the grade text as level, topicName as subject, "1" as topic and the mark as text
				// such as "3 / 4".
				db.execSQL(contacts1, new Object[] { studentName, "Work Hard", topicName, "1", studentAnswer + " / " + question, dateTime });

			}
			else if(finalPercentage>=50 && finalPercentage<60)	
			{
				tts.speak("Okay, your mark is " + studentAnswer +" out of "+ question + " Well tried!", TextToSpeech.QUEUE_FLUSH, null);

				gradeText.setText("Well Tried");
				String contacts1 = "INSERT INTO scores VALUES(?,?,?,?,?,?);"; 
				db.execSQL(contacts1, new Object[] { studentName, "Well Tried", topicName, "1", studentAnswer + " / " + question, dateTime });

			}
			else if(finalPercentage>=60 && finalPercentage<70)
			{
				tts.speak("Okay, your mark is " + studentAnswer +" out of "+ question + " Good!", TextToSpeech.QUEUE_FLUSH, null);

				gradeText.setText("Good");
				String contacts1 = "INSERT INTO scores VALUES(?,?,?,?,?,?);"; 
				db.execSQL(contacts1, new Object[] { studentName, "Good", topicName, "1", studentAnswer + " / " + question, dateTime });

			}
			else if(finalPercentage>=70 && finalPercentage<93)	
			{
				tts.speak("Okay, your mark is " + studentAnswer +" out of "+ question + " Well done!", TextToSpeech.QUEUE_FLUSH, null);

				gradeText.setText("Well done");
				String contacts1 = "INSERT INTO scores VALUES(?,?,?,?,?,?);"; 
				db.execSQL(contacts1, new Object[] { studentName, "Well done", topicName, "1", studentAnswer + " / " + question, dateTime });

			}
			else if(finalPercentage>=93 && finalPercentage<101)	
			{
				tts.speak("Okay, your mark is " + studentAnswer +" out of "+ question + " Excellent Keep it up!", TextToSpeech.QUEUE_FLUSH, null);

				gradeText.setText("Very Good");
				String contacts1 = "INSERT INTO scores VALUES(?,?,?,?,?,?);"; 
				db.execSQL(contacts1, new Object[] { studentName, "Excellent Keep it up", topicName, "1", studentAnswer + " / " + question, dateTime });

			}
			else 
			{
				String contacts1 = "INSERT INTO scores VALUES(?,?,?,?,?,?);"; 
				db.execSQL(contacts1, new Object[] { studentName, "", topicName, "1", studentAnswer + " / " + question, dateTime });

			}

			dialog.setOnCancelListener(new InfantCancelListener(this));
			// Stopping the countdown here keeps the "TIME UP!" dialog from appearing over the
			// results.
			timer.cancel();

			TextView title1 = (TextView) dialog.findViewById(R.id.title);
			image.setOnClickListener(new StudentListClickListener(this, dialog));


			Handler handler1 = new Handler();
			// DelayedListLauncher runs five seconds after the results dialog is built, the same
			// length as the progress animation.
			handler1.postDelayed(new DelayedListLauncher(this), 5000);


			nextActivityButton.setText("NEXT ACTIVITY");

			nextActivityButton.setOnClickListener(new Infant3RoleClickListener(this, dialog));


			bottom_up2 = AnimationUtils.loadAnimation(this, R.anim.bottom_up2);
			nextActivityButton.startAnimation(bottom_up2);

			dialog.show();

		}

	}


	/**
	 * Safe to call with no player; the field is nulled after release so a second call does
	 * nothing.
	 */
	private void releasePlayer() {
		if (soundPlayer != null) {
			soundPlayer.release();
			soundPlayer = null;
		}
	}

	/**
	 * Frees the clip player and all three speech engines that onCreate created.
	 */
	@Override
	protected void onDestroy() {
		releasePlayer();
		tts.shutdown();
		tts2.shutdown();
		tts3.shutdown();
		super.onDestroy();
	}

	/**
	 * Leaving the screen for any reason ends the sitting: the static index is reset, timer and
	 * speech are stopped, and the activity finishes.
	 */
	@Override
	public void onPause()
	{
		super.onPause();
		questionIndex=0;
		timer.cancel();
		tts.stop();

		finish();	
	}
	/**
	 * Cancel before start so only one countdown runs; each resume restarts the full ten minutes.
	 * DONE is set to "1" in shared preferences.
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		timer.cancel();
		timer.start();
		SharedPreferences settings6x = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor6x = settings6x.edit();           
		editor6x.putString("DONE", "1");
		editor6x.commit();
	}

}
