/*
 * Runs a timed three-option quiz for one topic, reading its questions from a local SQLite file and
 * writing each answer and a final mark back into it. onCreate opens or creates work3.db and loads
 * every quizzz row whose title matches the TOPIC_NAME setting into parallel arrays. It then shows
 * the row at the static currentQuestionIndex with its picture, and speaks the question. Tapping an
 * option copies it into the answer box; the submit button grades that box, stores a quizzz3 row,
 * gives sound, speech and visual feedback, and later calls showNextQuestion or opens an answer
 * dialog. showNextQuestion either advances the index and redraws from a fresh query, or, on the
 * last row, shows a results dialog and inserts a scores row. A ten-minute CountDownTimer runs
 * alongside, and pausing the screen resets the index and finishes the activity.
 */
package zw.co.gotronicsafrica.bursys;

import android.animation.ValueAnimator;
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
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.DialogFactory;
import app.ui.DialogViewHelper;
import app.ui.Database33RoleClickListener;
import app.ui.DatabaseCancelListener;
import app.ui.DisplayUtils;
import app.ui.ExitChooserClickListener;
import app.ui.AnimatedBarListener;
import app.ui.ScaleMath;
import app.ui.TextCounter;
import app.ui.TrialCheckClick;
import app.ui.UpperCaseComparer;
import app.ui.WindowBackgroundHelper;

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
 * Acts as its own TextToSpeech init listener, so the engine created in onCreate reports back
 * through onInit. Most fields are public, and the static showNextQuestion works on them through
 * the instance passed to it.
 */
public class MULTIPLE_33_DATABASE extends Activity implements TextToSpeech.OnInitListener {
	
	/**
	 * Index into the question arrays. It is static, so every instance shares it. onCreate shows
	 * whatever value it holds, showNextQuestion increments it, and onPause sets it back to 0, so a
	 * launch after leaving the screen starts at the first question.
	 */
	public static int currentQuestionIndex = 0;
	/**
	 * Counts correct answers in this instance only. The mark shown in the title and used by the
	 * results dialog comes from the length of fruitNameEdit, which gains one character per correct
	 * answer.
	 */
	public int score;
	/**
	 * Number of quizzz rows for the topic, counted in onCreate. showNextQuestion compares the
	 * index with it to detect the last question, and the title shows it as the denominator.
	 */
	public int questionCount;
	/**
	 * questions, options1 to options3, correctAnswers and pictureNames are parallel arrays. Entry
	 * i of each comes from the same quizzz row, in the order the query returns the rows, and every
	 * reader indexes them with currentQuestionIndex.
	 */
	public String[] questions;
	public String[] options1;
	public String[] options2;
	public String[] options3;
	public String[] correctAnswers;
	/**
	 * Each entry is tried first as an external file base name, then as an asset under images/. If
	 * the asset cannot be opened, the entry is handed to MULTIPLE_11_DATABASE.decodePicture.
	 */
	public String[] pictureNames;
	public TextView feedback;
	public String studentName;
	public ImageView teacher;
	public ImageView mark;
	public ImageView fruitImage;
	public TextView fruitnameonscreen;
	/**
	 * Last picture file probed, for the question screen or for the answer dialog; only whether it
	 * exists decides which image source is used.
	 */
	public File pictureFile;
	/**
	 * Single player shared by clips and sound effects. Each use calls releasePlayer first, so only
	 * one MediaPlayer is held at a time.
	 */
	public MediaPlayer mp;

	public TextToSpeech textToSpeech;
	public TextView textViewQuestion;
	public TextView textViewQuestionNumber;
	public EditText editText1, fruitNameEdit;
	public ImageView imageView;
	public TextView button, timer, title, answer1a, answer1aletter, answer1b, answer1bletter, answer1c, answer1cletter;
	
	/**
	 * Quiz clock. It is started in onCreate, restarted from full in onResume, and cancelled by
	 * onPause and by the results dialog.
	 */
	public CountDownTimer cdt;

	
	public SQLiteDatabase sqldb;
	/** sqldb and the answer box editText1, under the names the dialog listeners read. */
	public SQLiteDatabase database;
	public EditText answerEdit;
	/**
	 * Topic saved with the final score, read from the same TOPIC_NAME setting as the local topic
	 * in onCreate.
	 */
	public String topicName;

	public CircularProgress progress;
	public Button close;


	public TextView resultString;
	
	
    /**
     * Moment this activity object was created. s formats it once, and that text is the date stored
     * with the final score.
     */
    public Date dateStarted = new Date();

    public String s = new SimpleDateFormat("yyyy/MM/dd      HH:mm:ss").format(dateStarted);

	public MULTIPLE_33_DATABASE() {
		new SimpleDateFormat("yyyyMMddHHmmss").format(dateStarted);
		new SimpleDateFormat("yyyy-MM-dd").format(dateStarted);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quiz3_three);

		answer1a =  findViewById(R.id.answer1a);
		answer1aletter = findViewById(R.id.answer1a_letter);
		answer1b =  findViewById(R.id.answer1b);
		answer1bletter =findViewById(R.id.answer1b_letter);
		answer1c = findViewById(R.id.answer1c);
		answer1cletter =  findViewById(R.id.answer1c_letter);

		title =  findViewById(R.id.title);

		editText1 = findViewById(R.id.question_edit1);
		button = findViewById(R.id.button);
		timer = findViewById(R.id.time);
		
		mark = findViewById(R.id.mark1);
		teacher =  findViewById(R.id.imageView47);
		feedback = findViewById(R.id.textView86);
		
		textViewQuestion = findViewById(R.id.question1);
		textViewQuestionNumber =  findViewById(R.id.textViewq1);
		editText1 = findViewById(R.id.question_edit1);
		answerEdit = editText1;
		imageView = findViewById(R.id.picture1);
		button = findViewById(R.id.button);
		timer = findViewById(R.id.time);

		fruitNameEdit = findViewById(R.id.fruitName);

		// Fonts load from the assets folder by file name; createFromAsset throws if a file is
		// absent, so these names must match the packaged fonts.
		Typeface ReadyFont = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");
		Typeface BoldFont = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Bold.ttf");
		Typeface timerFont= Typeface.createFromAsset(getAssets(), "fonts/time.otf");

		timer.setTypeface(timerFont);
		textViewQuestion.setTypeface(ReadyFont);
		answer1a.setTypeface(ReadyFont);
		answer1b.setTypeface(ReadyFont);
		answer1c.setTypeface(ReadyFont);
		editText1.setTypeface(ReadyFont);
		title.setTypeface(BoldFont);

		score = 0;
		// On Android 10 and later the file lives under the app's external files directory; on
		// older versions it sits at the top of shared external storage. openOrCreateDatabase
		// creates the file when it does not exist, which is why the tables are created right
		// after.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			//Android 10+ keeps the database in the app specific external files directory
			File myfile2 = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work3.db");
			SQLiteDatabase quizdb = SQLiteDatabase.openOrCreateDatabase(myfile2, null);
			sqldb = quizdb;
		}else{
			File myfile2 = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/work3.db");
			SQLiteDatabase quizdb = SQLiteDatabase.openOrCreateDatabase(myfile2, null);
			sqldb = quizdb;
		}
		// Leaves the database in rollback-journal mode, so committed data sits in work3.db itself
		// and not in a separate -wal file beside it.
		sqldb.disableWriteAheadLogging();
		database = sqldb;
		// CREATE TABLE IF NOT EXISTS leaves existing tables and their data untouched, so running
		// these on every launch only matters for a new file. quizzz holds the questions, and its
		// column order (title, question, opt1 to opt4, correct, picture) is what the cursor later
		// reads by position.
		sqldb.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
		sqldb.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
		sqldb.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
		// quizzz3 repeats the quizzz columns and adds the submitted answer, a mark image name and
		// the student name. The submit button writes one row per graded answer.
		sqldb.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");

		SharedPreferences sharedPreferences3 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
		// Topic chosen elsewhere; it selects which rows are loaded, and the empty default only
		// matches rows whose title is empty.
		final String topic = sharedPreferences3.getString("TOPIC_NAME","");
		// COUNT(*) always returns exactly one row, so longForQuery yields 0 rather than failing
		// when the topic has no questions.
		questionCount = (int) DatabaseUtils.longForQuery(
				sqldb,
				"SELECT COUNT(*) FROM quizzz where title=?",
				new String[]{topic}
		);
		Animation en1 = AnimationUtils.loadAnimation(this,R.anim.trans_left_in2);                             //sets the answers entrance animation
		Animation b = AnimationUtils.loadAnimation(this,R.anim.bottom_up);                                //sets the submit button entrance animation
		answer1a.setAnimation(en1);                                   //defines answer1a to use the en1 to enter
		answer1aletter.setAnimation(en1);                                   //defines answer1a to use the en1 to enter
		answer1b.setAnimation(en1);
		answer1bletter.setAnimation(en1);
		answer1c.setAnimation(en1);
		answer1cletter.setAnimation(en1);
		button.setAnimation(b);                              //defines the submit button to use the b animation to enter

		// Construction is asynchronous: the engine reports readiness through onInit, and speak
		// calls made before then are not heard.
		textToSpeech = new TextToSpeech(this, this);

		SharedPreferences sharedPreferences2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);

		// Student name written into every quizzz3 row and the final scores row.
		studentName=sharedPreferences2.getString("NAME","");
		sharedPreferences2.getString("SUBJECT","");

		topicName=sharedPreferences2.getString("TOPIC_NAME","");

		// 600000 ms is ten minutes, ticking once per second.
		cdt = new CountDownTimer(600000, 1000){


			@Override
			public void onFinish() {



				AlertDialog.Builder alert = new AlertDialog.Builder(MULTIPLE_33_DATABASE.this);
				// Shown when the ten minutes run out. Its only button finishes the activity.
				AlertDialog dialog = DialogFactory.create(alert, R.mipmap.ic_launcher, "TIME UP!", false, "You failed to finish in time so your mark will be recorded as 0.Please do finish in time next time.");
				dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						finish();
					}
				});

				dialog.show();
				// The clock is pinned at 00:00, and the submit button is blanked and disabled, so
				// no further answer can be submitted while the dialog is up.
				timer.setText("00:00");
				button.setText("");
				button.setBackgroundResource(R.drawable.download);

				button.setEnabled(false);

			}


			@Override
			@TargetApi(Build.VERSION_CODES.GINGERBREAD)
			public void onTick(long millisUntilFinished) {

				// Minutes are taken within the hour and seconds within the minute. For example,
				// 125000 ms gives 2 minutes minus 0 and 125 seconds minus 120, shown as 02:05.
				timer.setText("" + String.format("%02d:%02d",
						TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
								- TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),

						TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
								- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
				));

			}
		}.start();


		// First option. The tap puts its text in the answer box, plays a matching clip or speaks
		// it, highlights this option and saves it in the settings. The arrays it reads are filled
		// further down in onCreate, which returns before any click is delivered.
		answer1a.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {


				editText1.setText(options1[currentQuestionIndex]);
				File file;
				// A recorded clip named after the option text takes priority over speech.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

					file = new File(MULTIPLE_33_DATABASE.this.getApplicationContext().getExternalFilesDir(null) + options1[currentQuestionIndex] + ".mp3");
				}else{
					File dir = Environment.getExternalStorageDirectory();
					file = new File(dir, options1[currentQuestionIndex] + ".mp3");
				}

				if (file.exists()) {
					// The previous player is freed before a new one is created, so clips do not
					// stack up.
					releasePlayer();
					mp = MediaPlayer.create(MULTIPLE_33_DATABASE.this, Uri.fromFile(file));
					mp.start();
				} else{
					String subj = MULTIPLE_33_DATABASE.this.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE)
							.getString("SUBJECT", "");

					// When no clip exists, the option is not spoken for subjects whose name
					// contains either of these fragments or starts with this prefix; every other
					// subject hears it read aloud.
					if (subj.contains("ebele")||subj.contains("hona")||subj.startsWith("Chi")) {

					}else {
						String str = options1[currentQuestionIndex];
						// QUEUE_FLUSH drops anything still being spoken, so quick taps only voice
						// the latest option.
						textToSpeech.speak(str, TextToSpeech.QUEUE_FLUSH, null);
					}

				}
				// Blue text and the radio2 drawable mark the chosen option, and the other two are
				// reset to black and radio1, so exactly one option looks selected.
				answer1a.setTextColor(Color.parseColor("#0000FF"));
				answer1aletter.setBackgroundResource(R.drawable.radio2);
				answer1bletter.setBackgroundResource(R.drawable.radio1);
				answer1cletter.setBackgroundResource(R.drawable.radio1);
				answer1b.setTextColor(Color.parseColor("#ff000000"));
				answer1c.setTextColor(Color.parseColor("#ff000000"));

				SharedPreferences settings7 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
				SharedPreferences.Editor editr = settings7.edit();
				// The key is ANSWERED0 for every question, so each selection overwrites the last.
				// Grading reads the answer box, not this setting.
				editr.putString("ANSWERED".concat(String.valueOf(0)),options1[currentQuestionIndex]);
				editr.commit();
			}
		});
		// The letter badge repeats the work of the option text beside it, so tapping either one
		// selects the option.
		answer1aletter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {


				editText1.setText(options1[currentQuestionIndex]);
				answer1a.setTextColor(Color.parseColor("#0000FF"));
				answer1aletter.setBackgroundResource(R.drawable.radio2);
				File file;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

					file = new File(MULTIPLE_33_DATABASE.this.getApplicationContext().getExternalFilesDir(null) + options1[currentQuestionIndex] + ".mp3");
				}else{
					File dir = Environment.getExternalStorageDirectory();
					file = new File(dir, options1[currentQuestionIndex] + ".mp3");
				}
				if (file.exists()) {
					releasePlayer();
					mp = MediaPlayer.create(MULTIPLE_33_DATABASE.this, Uri.fromFile(file));
					mp.start();
				} else {
					String subj = MULTIPLE_33_DATABASE.this.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE)
							.getString("SUBJECT", "");

					if (subj.contains("ebele")||subj.contains("hona")||subj.startsWith("Chi")) {

					}else {
						String str = options1[currentQuestionIndex];
						textToSpeech.speak(str, TextToSpeech.QUEUE_FLUSH, null);
					}

				}
				answer1b.setTextColor(Color.parseColor("#ff000000"));
				answer1bletter.setBackgroundResource(R.drawable.radio1);
				answer1c.setTextColor(Color.parseColor("#ff000000"));
				answer1cletter.setBackgroundResource(R.drawable.radio1);

				SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
				SharedPreferences.Editor editr = settings.edit();
				editr.putString("ANSWERED".concat(String.valueOf(0)),options1[currentQuestionIndex]);
				editr.commit();
			}
		});

		// Second option: the same steps as the first, using options2 and its own widgets.
		answer1b.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {


				editText1.setText(options2[currentQuestionIndex]);
				answer1b.setTextColor(Color.parseColor("#0000FF"));
				answer1bletter.setBackgroundResource(R.drawable.radio2);
				answer1a.setTextColor(Color.parseColor("#ff000000"));
				answer1aletter.setBackgroundResource(R.drawable.radio1);
				answer1c.setTextColor(Color.parseColor("#ff000000"));
				answer1cletter.setBackgroundResource(R.drawable.radio1);
				File file;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

					file = new File(MULTIPLE_33_DATABASE.this.getApplicationContext().getExternalFilesDir(null) + options2[currentQuestionIndex] + ".mp3");
				}else{
					File dir = Environment.getExternalStorageDirectory();
					file = new File(dir, options2[currentQuestionIndex] + ".mp3");
				}
				if (file.exists()) {
					releasePlayer();
					mp = MediaPlayer.create(MULTIPLE_33_DATABASE.this, Uri.fromFile(file));
					mp.start();
				} else{

					String subj = MULTIPLE_33_DATABASE.this.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE)
							.getString("SUBJECT", "");

					if (subj.contains("ebele")||subj.contains("hona")||subj.startsWith("Chi")) {

					}else {
						String str = options2[currentQuestionIndex];
						textToSpeech.speak(str, TextToSpeech.QUEUE_FLUSH, null);
					}
				}

				SharedPreferences settings4 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
				SharedPreferences.Editor editr = settings4.edit();
				editr.putString("ANSWERED".concat(String.valueOf(0)),options2[currentQuestionIndex]);
				editr.commit();
			}
		});
		// Letter badge for the second option, with the same behaviour as the text.
		answer1bletter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {


				editText1.setText(options2[currentQuestionIndex]);
				answer1b.setTextColor(Color.parseColor("#0000FF"));
				answer1bletter.setBackgroundResource(R.drawable.radio2);
				answer1a.setTextColor(Color.parseColor("#ff000000"));
				answer1aletter.setBackgroundResource(R.drawable.radio1);
				answer1c.setTextColor(Color.parseColor("#ff000000"));
				answer1cletter.setBackgroundResource(R.drawable.radio1);
				File file;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

					file = new File(MULTIPLE_33_DATABASE.this.getApplicationContext().getExternalFilesDir(null) + options2[currentQuestionIndex] + ".mp3");
				}else{
					File dir = Environment.getExternalStorageDirectory();
					file = new File(dir, options2[currentQuestionIndex] + ".mp3");
				}
				if (file.exists()) {
					releasePlayer();
					mp = MediaPlayer.create(MULTIPLE_33_DATABASE.this, Uri.fromFile(file));
					mp.start();
				} else{
					String subj = MULTIPLE_33_DATABASE.this.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE)
							.getString("SUBJECT", "");

					if (subj.contains("ebele")||subj.contains("hona")||subj.startsWith("Chi")) {

					}else {
						String str = options2[currentQuestionIndex];
						textToSpeech.speak(str, TextToSpeech.QUEUE_FLUSH, null);
					}
				}

				SharedPreferences settings4 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
				SharedPreferences.Editor editr = settings4.edit();
				editr.putString("ANSWERED".concat(String.valueOf(0)),options2[currentQuestionIndex]);
				editr.commit();
			}
		});
		// Third option: the same steps, using options3.
		answer1c.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {


				editText1.setText(options3[currentQuestionIndex]);
				answer1c.setTextColor(Color.parseColor("#0000FF"));
				answer1cletter.setBackgroundResource(R.drawable.radio2);
				answer1a.setTextColor(Color.parseColor("#ff000000"));
				answer1aletter.setBackgroundResource(R.drawable.radio1);
				answer1b.setTextColor(Color.parseColor("#ff000000"));
				answer1bletter.setBackgroundResource(R.drawable.radio1);

				File file;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

					file = new File(MULTIPLE_33_DATABASE.this.getApplicationContext().getExternalFilesDir(null) + options3[currentQuestionIndex] + ".mp3");
				}else{
					File dir = Environment.getExternalStorageDirectory();
					file = new File(dir, options3[currentQuestionIndex] + ".mp3");
				}
				if (file.exists()) {
					releasePlayer();
					mp = MediaPlayer.create(MULTIPLE_33_DATABASE.this, Uri.fromFile(file));
					mp.start();
				} else{
					String subj = MULTIPLE_33_DATABASE.this.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE)
							.getString("SUBJECT", "");

					if (subj.contains("ebele")||subj.contains("hona")||subj.startsWith("Chi")) {

					}else {
						String str = options3[currentQuestionIndex];
						textToSpeech.speak(str, TextToSpeech.QUEUE_FLUSH, null);
					}
				}

				SharedPreferences settings2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
				SharedPreferences.Editor editr = settings2.edit();
				editr.putString("ANSWERED".concat(String.valueOf(0)),options3[currentQuestionIndex]);
				editr.commit();
			}
		});
		// Letter badge for the third option.
		answer1cletter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {


				editText1.setText(options3[currentQuestionIndex]);
				answer1c.setTextColor(Color.parseColor("#0000FF"));
				answer1cletter.setBackgroundResource(R.drawable.radio2);
				answer1a.setTextColor(Color.parseColor("#ff000000"));
				answer1aletter.setBackgroundResource(R.drawable.radio1);
				answer1b.setTextColor(Color.parseColor("#ff000000"));
				answer1bletter.setBackgroundResource(R.drawable.radio1);

				File file;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

					file = new File(MULTIPLE_33_DATABASE.this.getApplicationContext().getExternalFilesDir(null) + options3[currentQuestionIndex] + ".mp3");
				}else{
					File dir = Environment.getExternalStorageDirectory();
					file = new File(dir, options3[currentQuestionIndex] + ".mp3");
				}
				if (file.exists()) {
					releasePlayer();
					mp = MediaPlayer.create(MULTIPLE_33_DATABASE.this, Uri.fromFile(file));
					mp.start();
				} else{
					String subj = MULTIPLE_33_DATABASE.this.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE)
							.getString("SUBJECT", "");

					if (subj.contains("ebele")||subj.contains("hona")||subj.startsWith("Chi")) {

					}else {
						String str = options3[currentQuestionIndex];
						textToSpeech.speak(str, TextToSpeech.QUEUE_FLUSH, null);
					}
				}

				SharedPreferences settings2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
				SharedPreferences.Editor editr = settings2.edit();
				editr.putString("ANSWERED".concat(String.valueOf(0)),options3[currentQuestionIndex]);
				editr.commit();
			}
		});

		
		// Submit: grades the answer box, stores the attempt, gives feedback, and schedules the
		// next step on a Handler.
		button.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Disabled first, so a second tap cannot insert another quizzz3 row for the same
				// question. It is enabled again only by the empty-answer dialog or by
				// showNextQuestion.
				button.setEnabled(false);
			
				// Stops any option still being read aloud before the feedback speech starts.
				textToSpeech.stop();
				String typedAnswer;
				typedAnswer = editText1.getText().toString().trim();                    //retrieves the text typed in the answer edittext
				
				SharedPreferences answered = MULTIPLE_33_DATABASE.this.getSharedPreferences("MyApp_Settings00", MODE_PRIVATE);
				// Trimmed and upper-cased with the UK locale before it is compared with the stored
				// correct answer.
				String typeAnswer2= editText1.getText().toString().trim().toUpperCase(Locale.UK);                    //retrieves the text typed in the answer edittext
				SharedPreferences pref = MULTIPLE_33_DATABASE.this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
				pref.getString("CORRECT_ANSWER","nothing");
			
				// length() counts the untrimmed text, so a box holding only spaces passes this
				// check and goes on to be graded.
				if (editText1.length() == 0) {				//if the length of the word typed/retrieved is zero then there is no word, so it takes that there is no answer on the screen
					

					textToSpeech.speak("Answer the question first!", TextToSpeech.QUEUE_FLUSH, null); //tell student that they did not answer the question
					AlertDialog.Builder alert = new AlertDialog.Builder(MULTIPLE_33_DATABASE.this);
					AlertDialog dialog = DialogFactory.create(alert, R.mipmap.ic_launcher, "Alert", false, "Answer the question first!");
					dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

							// On this path nothing else was scheduled, so re-enabling the button
							// here is the only way back to answering.
							button.setEnabled(true);

						}
					});

					dialog.show();




					
				} else if (UpperCaseComparer.equalsUpperTrimmed(correctAnswers[currentQuestionIndex],Locale.UK,typeAnswer2)) {



					// Correct answer. The player is released before the clap clip is created, so
					// the new clip does not overlap the previous one.
					releasePlayer();
					mp = MediaPlayer.create(MULTIPLE_33_DATABASE.this, R.raw.clap);
					mp.start();

					

					score=score+1;
					

					String cor = Integer.toString(score);
					

					
					teacher.setBackgroundResource(R.drawable.teeachr2);
					feedback.setText("Correct!");
					feedback.setBackgroundResource(R.drawable.bubble);


					// Stores the attempt with "0" in opt4, the trimmed answer and "correct_mark".
					// It must run before the box is cleared at the end of this branch, because the
					// answer is read from the box here.
					sqldb.execSQL("INSERT INTO quizzz3 VALUES(?,?,?,?,?,?,?,?,?,?,?);", new Object[]{
							topic, questions[currentQuestionIndex], options1[currentQuestionIndex],
							options2[currentQuestionIndex], options3[currentQuestionIndex],
							"0", correctAnswers[currentQuestionIndex], pictureNames[currentQuestionIndex], editText1.getText().toString().trim(), "correct_mark",
							studentName});

					Animation en = AnimationUtils.loadAnimation(MULTIPLE_33_DATABASE.this,R.anim.trans_left_inn);
					Animation b = AnimationUtils.loadAnimation(MULTIPLE_33_DATABASE.this,R.anim.bottom_upp);
					feedback.setAnimation(en);
					teacher.setAnimation(b);

					textToSpeech.speak("Correct!", TextToSpeech.QUEUE_FLUSH, null);

					// One character is appended per correct answer, which turns the length of
					// fruitNameEdit into the running mark. Three correct answers give "111", so
					// the title reads MARKS: 3/N.
					fruitNameEdit.append("1");

					final Handler handler = new Handler();
					// Six seconds later, either the trial limit ends the quiz or the next question
					// is shown.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {



							SharedPreferences prefer = MULTIPLE_33_DATABASE.this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
							String edit = prefer.getString("DATE_EDIT", "TRIAL");
							//the trial version stops once four answers have been recorded
							if (edit.equals("TRIAL") && (int) DatabaseUtils.longForQuery(sqldb,"SELECT COUNT(*) FROM quizzz3",null) >= 4) {
								// BANG is set to "3" and ImageView2 is opened instead of going on.
								// quizzz3 is counted with no filter, so rows from every topic and
								// student count toward the four.
								SharedPreferences.Editor editor15 = MULTIPLE_33_DATABASE.this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
								editor15.putString("BANG", "3");
								editor15.commit();
								Intent intent = new Intent(MULTIPLE_33_DATABASE.this, ImageView2.class);
								MULTIPLE_33_DATABASE.this.startActivity(intent);
							}else if (!isFinishing()) {
								// isFinishing is checked because onPause finishes the activity,
								// and this delayed task can still run after that.
								showNextQuestion(MULTIPLE_33_DATABASE.this);
							}



						}
					}, 6000);

										
					String cr = Integer.toString(score);
					// Clearing the box means that submitting again without a new selection hits
					// the empty-answer alert.
					editText1.setText(null);
				} else {  			// else if the tying the word and and the word retrieved are not the same then the answer is incorrect
					// Wrong answer. The buzzer clip plays, the wrong mark appears and the phone
					// vibrates for 500 ms. No character is added to fruitNameEdit, so the mark is
					// unchanged.
					releasePlayer();
					mp = MediaPlayer.create(MULTIPLE_33_DATABASE.this, R.raw.wrong2);
					mp.start();




					mark.setBackgroundResource(R.drawable.wrong_mark);

					Vibrator vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE); //Vibrator service to vibrate mobile
					vib.vibrate(500);
										
					// Same row layout as the correct case, with "wrong_mark"; the answer box is
					// not cleared on this path.
					sqldb.execSQL("INSERT INTO quizzz3 VALUES (?,?,?,?,?,?,?,?,?,?,?);", new Object[]{
							topic, questions[currentQuestionIndex], options1[currentQuestionIndex], options2[currentQuestionIndex],
							options3[currentQuestionIndex], "0", correctAnswers[currentQuestionIndex],
							pictureNames[currentQuestionIndex], editText1.getText().toString().trim(), "wrong_mark", studentName});


					final Handler handler = new Handler();
					// After 1.2 seconds a dialog shows the question together with the correct
					// answer and its picture.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							// Skips the dialog if the activity is already finishing, so no dialog
							// is attached to a window that is going away.
							if (isFinishing()) return;

							LayoutInflater li = (LayoutInflater) getSystemService (Context.LAYOUT_INFLATER_SERVICE);
							View v = li.inflate(R.layout.correct_answer11, null);
							AlertDialog.Builder adb = new AlertDialog.Builder(MULTIPLE_33_DATABASE.this);



							fruitImage =  v.findViewById(R.id.fruits);
							fruitnameonscreen = v.findViewById(R.id.fruitname);

							TextView Que=  v.findViewById(R.id.que);
							// The dialog repeats the question above the answer.
							Que.setText(questions[currentQuestionIndex]);

							Typeface ReadyFont = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");
							Que.setTypeface(ReadyFont);

							Animation a = AnimationUtils.loadAnimation(MULTIPLE_33_DATABASE.this,R.anim.bottom_up);
							fruitnameonscreen.setAnimation(a);
							button.setAnimation(a);

							fruitnameonscreen.setTypeface(ReadyFont);

							SharedPreferences load = MULTIPLE_33_DATABASE.this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
							// The teacher name comes from the TEACHER setting and goes into the
							// dialog title.
							String teacher=load.getString("TEACHER","");
							String sub=load.getString("SUBJECT","");

							File file;
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

								file = new File(MULTIPLE_33_DATABASE.this.getApplicationContext().getExternalFilesDir(null) + correctAnswers[currentQuestionIndex] + ".mp3");
							}else{
								File dir = Environment.getExternalStorageDirectory();
								file = new File(dir, correctAnswers[currentQuestionIndex] + ".mp3");
							}
							// A clip named after the correct answer plays if one exists.
							if (file.exists()) {
								releasePlayer();
								mp = MediaPlayer.create(MULTIPLE_33_DATABASE.this, Uri.fromFile(file));
								mp.start();
							} else{

								// Only the two contains checks apply here. For those subjects the
								// phrase is spoken without the answer, while every other subject,
								// including names starting with Chi, hears the answer appended.
								if (sub.contains("ebele")||sub.contains("hona")) {
									textToSpeech.speak("This is the correct answer! ", TextToSpeech.QUEUE_FLUSH, null);


								}else {

									String str2 = "This is the correct answer! " + correctAnswers[currentQuestionIndex];
									textToSpeech.speak(str2, TextToSpeech.QUEUE_FLUSH, null);
								}
							}


							AnimationUtils.loadAnimation(MULTIPLE_33_DATABASE.this,R.anim.alpha);

							AssetManager manager = getAssets();
							InputStream file2;



							String imageName =pictureNames[currentQuestionIndex];
							try  {
								// The asset path is images/ followed by the picture name; a name
								// that is not an asset throws IOException and falls through to the
								// decode below.
								file2 = manager.open("images/" + imageName);//gets the image named in the array pictures at position of the value currentquestion index
								Bitmap bitmap = BitmapFactory.decodeStream(file2);
								file2.close();

								// applyDimension scales dp by screen density. At a density of 2.0,
								// 300 dp becomes 600 px, which is set as both width and height.
								int dimensionInDp = 300;
								int dimensionInPixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dimensionInDp, getResources().getDisplayMetrics());
								ViewGroup.LayoutParams layoutParams = fruitImage.getLayoutParams();
								layoutParams.height = dimensionInPixel;
								layoutParams.width = dimensionInPixel;
								fruitImage.requestLayout();


								fruitImage.setImageBitmap(bitmap);
							} catch(IOException e) {

								//the picture is not an asset, so it is stored as a base64 string
								byte[] decode = MULTIPLE_11_DATABASE.decodePicture(pictureNames[currentQuestionIndex]);
								Bitmap  decodedByte = BitmapFactory.decodeByteArray(decode, 0, decode.length);
								fruitImage.setImageBitmap(decodedByte);

								int dimensionInDp = 300;
								int dimensionInPixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dimensionInDp, getResources().getDisplayMetrics());
								ViewGroup.LayoutParams layoutParams = fruitImage.getLayoutParams();
								layoutParams.height = dimensionInPixel;
								layoutParams.width = dimensionInPixel;
								fruitImage.requestLayout();
							}
							// A .9jpg file in external storage, if present, replaces whatever
							// image was loaded above and resizes it to 200 dp.
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

								pictureFile = new File(MULTIPLE_33_DATABASE.this.getApplicationContext().getExternalFilesDir(null) + "/" + pictureNames[currentQuestionIndex] + ".9jpg");
							}else{
								File dir = Environment.getExternalStorageDirectory();
								pictureFile = new File(dir, pictureNames[currentQuestionIndex] + ".9jpg");
							}
							if (pictureFile.exists()) {

								int dimensionInDp = 200;
								int dimensionInPixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dimensionInDp, getResources().getDisplayMetrics());

								ViewGroup.LayoutParams layoutParams = fruitImage.getLayoutParams();
								layoutParams.height = dimensionInPixel;
								layoutParams.width = dimensionInPixel;
								fruitImage.requestLayout();

								fruitImage.setImageURI(Uri.fromFile(pictureFile));



							}
							
							
							fruitnameonscreen.setText(correctAnswers[currentQuestionIndex]);
							adb.setView(v);
							adb.setCancelable(false);
							// With the TEACHER setting unset, the title shows only the prefix.
							adb.setTitle("ANSWER FROM " + teacher);
							// This branch never calls showNextQuestion; moving on is left to this
							// button's listener, which is handed the activity.
							adb.setPositiveButton("Ok,Got it",new TrialCheckClick(MULTIPLE_33_DATABASE.this));

							adb.show();
						}
					}, 1200);
					
				}

				try  {
					Thread.sleep(500);

				} catch(InterruptedException e) {
					Log.e("Fruit Quiz", e.getMessage());
				}
			}
		});

		// The mark is the length of fruitNameEdit over questionCount, built from three pieces of
		// text.
		title.setText(topic+"\nMARKS: ");
		title.append(fruitNameEdit.length()+"/");
		title.append(questionCount+"");
		// Rows are ordered by opt4 descending. showNextQuestion repeats this exact query, so
		// positions line up with currentQuestionIndex between loads.
		Cursor cursor = sqldb.rawQuery(
				"SELECT * FROM quizzz where title=? order by opt4 desc",
				new String[]{topic}
		);
		// No questions for the topic: the cursor is closed and a list screen opens, MY_LIST2 when
		// the CHOOSE setting is STUDENT. The question arrays stay unset in this case.
		if (cursor.getCount() == 0) {
			Toast.makeText(this, "NO DATA FOUND", Toast.LENGTH_LONG).show();
			cursor.close();
			String LET= getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("CHOOSE","nothing");

			if(LET.equals("STUDENT")){

				Intent intent = new Intent(this,MY_LIST2.class);
				startActivity(intent);

			} else {
				//otherwise show the default my_list activity
				Intent intent = new Intent(this,MY_LIST.class);
				startActivity(intent);
			}
		} else {
			// Columns are read by position: 1 is the question, 2 to 4 are the three options, 6 is
			// the correct answer and 7 is the picture. Column 0 holds the title used in the WHERE
			// clause.
			ArrayList<String> question = new ArrayList<String>();
			ArrayList<String> subject = new ArrayList<String>();
			ArrayList<String> option2 = new ArrayList<String>();
			ArrayList<String> option3 = new ArrayList<String>();
			ArrayList<String> date = new ArrayList<String>();
			ArrayList<String> correct = new ArrayList<String>();
			cursor.moveToFirst();
			ArrayList<String> pictures = new ArrayList<String>();
			while (!cursor.isAfterLast()) {
				question.add(cursor.getString(1));
				subject.add(cursor.getString(2));
				option2.add(cursor.getString(3));
				option3.add(cursor.getString(4));
				date.add(cursor.getString(5));
				correct.add(cursor.getString(6));
				pictures.add(cursor.getString(7));
				cursor.moveToNext();
			}
			// toArray with an empty array sizes the result to the list, so five rows give
			// five-element arrays indexed 0 to 4.
			questions = question.toArray(new String[0]);
			options1 = subject.toArray(new String[0]);
			options2 = option2.toArray(new String[0]);
			options3 = option3.toArray(new String[0]);
			correctAnswers = correct.toArray(new String[0]);
			pictureNames = pictures.toArray(new String[0]);
			// Shows the row at currentQuestionIndex, which is 0 after onPause has reset it.
			textViewQuestion.setText(questions[currentQuestionIndex]);
		
		
			// Displayed numbers are 1-based: index 0 is shown as "1)".
			String nxtix = Integer.toString(currentQuestionIndex+1);
			textViewQuestionNumber.setText(nxtix+")");
			answer1a.setText(options1[currentQuestionIndex]);	//shows the options of the current question
			answer1b.setText(options2[currentQuestionIndex]);
			answer1c.setText(options3[currentQuestionIndex]);

			// An externally stored .gjpg for the question takes priority over the asset and is
			// shown at 200 dp.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

				pictureFile = new File(this.getApplicationContext().getExternalFilesDir(null) + "/" + pictureNames[currentQuestionIndex] + ".gjpg");
			}else{
				File dir = Environment.getExternalStorageDirectory();
				pictureFile = new File(dir, pictureNames[currentQuestionIndex] + ".gjpg");
			}
			if (pictureFile.exists()) {

				int dimensionInDp = 200;
				int dimensionInPixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dimensionInDp, getResources().getDisplayMetrics());

				ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
				layoutParams.height = dimensionInPixel;
				layoutParams.width = dimensionInPixel;
				imageView.requestLayout();

				imageView.setImageURI(Uri.fromFile(pictureFile));



			} else {
				AssetManager manager = getAssets();
				InputStream file2;


				String h = pictureNames[currentQuestionIndex];
				String imageName = h;
				try {
					file2 = manager.open("images/" + imageName);//gets the image named in the array pictures at position of the value currentquestion index
					Bitmap bitmap = BitmapFactory.decodeStream(file2);
					file2.close();
					// The download.png asset is shrunk to a 1 dp square, so the picture area all
					// but disappears for that name.
					if (pictureNames[currentQuestionIndex].equals("download.png")) {
						int dimensionInDp = 1;
						int dimensionInPixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dimensionInDp, getResources().getDisplayMetrics());

						ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
						layoutParams.height = dimensionInPixel;
						layoutParams.width = dimensionInPixel;
						imageView.requestLayout();
					} else {
						int dimensionInDp = 200;
						int dimensionInPixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dimensionInDp, getResources().getDisplayMetrics());

						ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
						layoutParams.height = dimensionInPixel;
						layoutParams.width = dimensionInPixel;
						imageView.requestLayout();
					}

					imageView.setImageBitmap(bitmap);
				} catch (IOException e) {

					//the picture is not an asset, so it is stored as a base64 string
					byte[] decode = MULTIPLE_11_DATABASE.decodePicture(pictureNames[currentQuestionIndex]);
					// A picture decoded from the stored string is shown larger, at 300 dp.
					Bitmap decodedByte = BitmapFactory.decodeByteArray(decode, 0, decode.length);
					imageView.setImageBitmap(decodedByte);


					int dimensionInDp = 300;
					int dimensionInPixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dimensionInDp, getResources().getDisplayMetrics());
					ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
					layoutParams.height = dimensionInPixel;
					layoutParams.width = dimensionInPixel;
					imageView.requestLayout();

				}
			}
			SharedPreferences something = MULTIPLE_33_DATABASE.this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);    //stores the correct answer so that it can be used to test the typed answer
			SharedPreferences.Editor editr = something.edit();
			editr.putString("CORRECT_ANSWER", correctAnswers[currentQuestionIndex]);
			editr.commit();
			final Handler handler = new Handler();
			// The question is read aloud 100 ms later, after onCreate has returned. Underscores
			// are stripped from the text first, and the same subject filter as the option
			// listeners applies.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {

					String subj = MULTIPLE_33_DATABASE.this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE)
							.getString("SUBJECT", "");
					if (subj.contains("ebele")||subj.contains("hona")||subj.startsWith("Chi")) {

					}else {
						String str = questions[currentQuestionIndex].replace("_", "");
						textToSpeech.speak(str, TextToSpeech.QUEUE_FLUSH, null);
					}
				}
			}, 100);

			cursor.close();
		}
	}
	
		
	/**
	 * Advances the quiz or ends it, working on the activity passed in because the method is
	 * static. It first resets the screen shared by both paths: entrance animations, the marks
	 * title, the enabled submit button, cleared feedback and option highlights. Then it either
	 * builds the results dialog once the index has reached the last question, or increments the
	 * index and reloads the rows to show the next one.
	 */
	public static void showNextQuestion(final MULTIPLE_33_DATABASE database) {


		Animation en = AnimationUtils.loadAnimation(database, R.anim.trans_left_in2);
		Animation b = AnimationUtils.loadAnimation(database, R.anim.bottom_up);
		database.answer1a.setAnimation(en);
		database.answer1aletter.setAnimation(en);
		database.answer1b.setAnimation(en);
		database.answer1bletter.setAnimation(en);
		database.answer1c.setAnimation(en);
		database.answer1cletter.setAnimation(en);
		database.button.setAnimation(b);


		SharedPreferences selectsubj = database.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
		String selectedsubj = selectsubj.getString("TOPIC_NAME", "");

		// The title is rebuilt from fruitNameEdit, so a correct answer just recorded now shows in
		// the mark.
		database.title.setText(selectedsubj +"\nMARKS: ");
		database.title.append(database.fruitNameEdit.length()+"/");
		database.title.append(database.questionCount + "");
		database.button.setEnabled(true);
		database.feedback.setBackgroundResource(R.drawable.download);

		database.answer1a.setTextColor(Color.parseColor("#ff000000"));
		database.answer1aletter.setBackgroundResource(R.drawable.radio1);
		database.answer1b.setTextColor(Color.parseColor("#ff000000"));
		database.answer1bletter.setBackgroundResource(R.drawable.radio1);
		database.answer1c.setTextColor(Color.parseColor("#ff000000"));
		database.answer1cletter.setBackgroundResource(R.drawable.radio1);

		database.feedback.setText("");
		database.mark.setBackgroundResource(R.drawable.download);
		database.teacher.setBackgroundResource(R.drawable.download);

		// With 10 questions the indexes run 0 to 9. A call made at index 9 ends the quiz, while a
		// call at index 8 moves on to 9. A questionCount of 0 or 1 ends the quiz on the first
		// call.
		if (currentQuestionIndex >= database.questionCount - 1) {//the quiz should stop after getting to the last question which is one less than maximum question count
			final Dialog dialog = new Dialog(database);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.marks3);
			WindowManager.LayoutParams WMLP = WindowBackgroundHelper.applyColorBackground(0,dialog.getWindow());
			Window window = dialog.getWindow();
			WMLP.copyFrom(window.getAttributes());
			// The dialog window takes the full display width and height reported by DisplayUtils.
			Point size = DisplayUtils.getDisplaySize(database.getWindowManager().getDefaultDisplay());
			WMLP.width = size.x;
			WMLP.height = size.y;
			database.close = (Button) DialogViewHelper.findDialogView(dialog,false,window,WMLP,R.id.button5);

			TextView message = (TextView) dialog.findViewById(R.id.mark_result);
			ImageView iconClose =(ImageView) dialog.findViewById(R.id.icon_close);
			TextView statement = (TextView) dialog.findViewById(R.id.statement);
			TextView title = (TextView) dialog.findViewById(R.id.title);
			database.resultString = (TextView) dialog.findViewById(R.id.textView31);

			database.progress = (CircularProgress) dialog.findViewById(R.id.circular);
			SharedPreferences preference = database.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
			String selectedsubjmm = preference.getString("TOPIC_NAME","");
			// The count is taken again from the database instead of reusing the field, so it
			// matches the table as it is now.
			int questionCount = (int) DatabaseUtils.longForQuery(
					database.sqldb,
					"SELECT COUNT(*) FROM quizzz where title=?",
					new String[]{selectedsubjmm}
			);
			title.setText(selectedsubjmm);
			String counts =String.valueOf(questionCount);
			// The returned mark text is parsed with Double.parseDouble just below, so it must hold
			// a plain number. counts is the question total as text.
			String markBy= TextCounter.setCharCountAndText(database.fruitNameEdit,message,statement,counts);

			// The bands below test progress1. Read as the percentage the inline comment describes,
			// 7 correct out of 10 gives 70, which lands in the Well done band.
			final int progress1= (int) ScaleMath.scale(counts,Double.parseDouble(markBy),100);//scales the mark to a %
			// The bar is animated from 0 up to progress1 over 5000 ms, and each frame goes to
			// AnimatedBarListener.
			ValueAnimator valueAnimator = ValueAnimator.ofInt(0, progress1);
			valueAnimator.setDuration(500*10);//five seconds

			valueAnimator.addUpdateListener(new AnimatedBarListener(database));
			valueAnimator.start();

			// Bands: below 50 is Work Hard, 50–59 Well Tried, 60–69 Good, 70–92 Well done, and
			// 93–100 Excellent. Any value outside 0–100 stores a row with an empty remark and
			// speaks nothing.
			if (progress1 >= 0 && progress1 < 50) {
				String str = "Okay, your mark is " + markBy + " out of " + counts + " Work Hard!";

				database.textToSpeech.speak(str, TextToSpeech.QUEUE_FLUSH, null);
				database.resultString.setText("Work Hard");
				// Values go in table order: name, then the remark in the level column, topicName
				// in subject, the literal "3" in topic, the mark as text such as "7 / 10" in
				// score, and the start timestamp s as the date.
				database.sqldb.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);", new Object[]{database.studentName, "Work Hard", database.topicName,
						"3", markBy + " / " + counts, database.s});
			} else if (progress1 >= 50 && progress1 < 60) {
				String str = "Okay, your mark is " + markBy + " out of " + counts + " Well tried!";

				database.textToSpeech.speak(str, TextToSpeech.QUEUE_FLUSH, null);
				database.resultString.setText("Well Tried");
				database.sqldb.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);", new Object[]{database.studentName, "Well Tried", database.topicName,
						"3", markBy + " / " + counts, database.s});
			} else if (progress1 >= 60 && progress1 < 70) {
				String str = "Okay, your mark is " + markBy + " out of " + counts + " Good!";

				database.textToSpeech.speak(str, TextToSpeech.QUEUE_FLUSH, null);
				database.resultString.setText("Good");
				database.sqldb.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);", new Object[]{database.studentName, "Good", database.topicName,
						"3", markBy + " / " + counts, database.s});
			} else if (progress1 >= 70 && progress1 < 93) {
				String str = "Okay, your mark is " + markBy + " out of " + counts + " Well done!";

				database.textToSpeech.speak(str, TextToSpeech.QUEUE_FLUSH, null);
				database.resultString.setText("Well done");
				database.sqldb.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);", new Object[]{database.studentName, "Well done",
						database.topicName, "3", markBy + " / " + counts, database.s});
			} else if (progress1 >= 93 && progress1 < 101) {
				String str = "Okay, your mark is " + markBy + " out of " + counts + " Excellent Keep it up!";

				database.textToSpeech.speak(str, TextToSpeech.QUEUE_FLUSH, null);
				// The screen shows Very Good, while the stored remark is Excellent Keep it up.
				database.resultString.setText("Very Good");
				database.sqldb.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);", new Object[]{database.studentName, "Excellent Keep it up",
						database.topicName, "3", markBy + " / " + counts, database.s});
			} else {
				database.sqldb.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);", new Object[]{database.studentName, "",
						database.topicName, "3",
						markBy + " / " + counts, database.s});
			}
			// Cancelling the dialog is handled by DatabaseCancelListener, which is given this
			// activity.
			dialog.setOnCancelListener(new DatabaseCancelListener(database));


			// Cancelling the clock stops the time-up dialog from appearing over the results.
			database.cdt.cancel();

			title = (TextView) dialog.findViewById(R.id.title);

			// The close icon and the close button each get a listener that holds both the activity
			// and this dialog.
			iconClose.setOnClickListener(new ExitChooserClickListener(database,dialog));
			database.close.setText("CLOSE ACTIVITY");
			database.close.setOnClickListener(new Database33RoleClickListener(database,dialog));


			Animation pp = AnimationUtils.loadAnimation(database,R.anim.bottom_up2);
			database.close.startAnimation(pp);
			dialog.show();
		} else
			{ //otherwise we can go to the next question in the database

				// Incremented before the reload, so the rows below are displayed at the new
				// position.
				currentQuestionIndex++;

				// Same query and ordering as onCreate, so the refreshed arrays line up with the
				// index.
				Cursor cursor = database.sqldb.rawQuery(
						"SELECT * FROM quizzz where title=? order by opt4 desc ",
						new String[]{selectedsubj}
				);


				// If no rows match any more, only a toast is shown, and the index has already
				// moved on.
				if (cursor.getCount() == 0) {
					Toast.makeText(database, "NO DATA FOUND", Toast.LENGTH_LONG).show();
					cursor.close();
				} else {
					ArrayList<String> question = new ArrayList<String>();
					ArrayList<String> subject = new ArrayList<String>();
					ArrayList<String> topic = new ArrayList<String>();
					ArrayList<String> option3 = new ArrayList<String>();
					ArrayList<String> date = new ArrayList<String>();
					ArrayList<String> correct = new ArrayList<String>();
					cursor.moveToFirst();
					ArrayList<String> pictures = new ArrayList<String>();
					while(!cursor.isAfterLast()){
						question.add(cursor.getString(1));
						subject.add(cursor.getString(2));
						topic.add(cursor.getString(3));
						option3.add(cursor.getString(4));
						date.add(cursor.getString(5));
						correct.add(cursor.getString(6));
						pictures.add(cursor.getString(7));
						cursor.moveToNext();
					}
					// The activity's arrays are replaced as a whole, so the option and submit
					// listeners read the new rows on their next click.
					database.questions = question.toArray(new String[0]);
					database.options1 = subject.toArray(new String[0]);
					database.options2 = topic.toArray(new String[0]);
					database.options3 = option3.toArray(new String[0]);
					database.correctAnswers = correct.toArray(new String[0]);
					database.pictureNames = pictures.toArray(new String[0]);
					database.textViewQuestion.setText(database.questions[currentQuestionIndex]);
		
					String showquestionindex = Integer.toString(currentQuestionIndex + 1);
					database.textViewQuestionNumber.setText(showquestionindex + ")");
					database.answer1a.setText(database.options1[currentQuestionIndex]);    //shows the options of the current question
					database.answer1b.setText(database.options2[currentQuestionIndex]);
					database.answer1c.setText(database.options3[currentQuestionIndex]);

					// The picture uses the same order as onCreate: external .gjpg first, then the
					// asset (shrunk to 1 dp for download.png), then the decoded string.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

						database.pictureFile = new File(database.getApplicationContext().getExternalFilesDir(null) + "/" + database.pictureNames[currentQuestionIndex] + ".gjpg");
					}else{
						File dir = Environment.getExternalStorageDirectory();
						database.pictureFile = new File(dir, database.pictureNames[currentQuestionIndex] + ".gjpg");
					}
					if (database.pictureFile.exists()) {

						int dimensionInDp = 200;
						int dimensionInPixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dimensionInDp, database.getResources().getDisplayMetrics());

						ViewGroup.LayoutParams layoutParams = database.imageView.getLayoutParams();
						layoutParams.height = dimensionInPixel;
						layoutParams.width = dimensionInPixel;
						database.imageView.requestLayout();

						database.imageView.setImageURI(Uri.fromFile(database.pictureFile));



					} else {

						AssetManager manager = database.getAssets();
						InputStream file;

						String imageName = database.pictureNames[currentQuestionIndex];
						try {
							file = manager.open("images/" + imageName);
							Bitmap bitmap = BitmapFactory.decodeStream(file);
							file.close();
							if (database.pictureNames[currentQuestionIndex].equals("download.png") ){

								int dimensionInDp = 1;
								int dimensionInPixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dimensionInDp, database.getResources().getDisplayMetrics());

								ViewGroup.LayoutParams layoutParams = database.imageView.getLayoutParams();
								layoutParams.height = dimensionInPixel;
								layoutParams.width = dimensionInPixel;
								database.imageView.requestLayout();
							}else{
								int dimensionInDp = 200;
								int dimensionInPixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dimensionInDp, database.getResources().getDisplayMetrics());

								ViewGroup.LayoutParams layoutParams = database.imageView.getLayoutParams();
								layoutParams.height = dimensionInPixel;
								layoutParams.width = dimensionInPixel;
								database.imageView.requestLayout();
							}

							database.imageView.setImageBitmap(bitmap);



						}catch(IOException e){

							//the picture is not an asset, so it is stored as a base64 string
							byte[] decode = MULTIPLE_11_DATABASE.decodePicture(database.pictureNames[currentQuestionIndex]);
							Bitmap bitmap  = BitmapFactory.decodeByteArray(decode, 0, decode.length);
							database.imageView.setImageBitmap(bitmap);


							int dimensionInDp = 300;
							int dimensionInPixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dimensionInDp, database.getResources().getDisplayMetrics());
							ViewGroup.LayoutParams layoutParams = database.imageView.getLayoutParams();
							layoutParams.height = dimensionInPixel;
							layoutParams.width = dimensionInPixel;
							database.imageView.requestLayout();
						}
					}



					SharedPreferences mylist4backup = database.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);    //stores the correct answer so that it can be used to test the typed answer
					SharedPreferences.Editor editr2 = mylist4backup.edit();
					editr2.putString("CORRECT_ANSWER", database.correctAnswers[currentQuestionIndex]);
					editr2.commit();


					final Handler handler11 = new Handler();
					// The next question is spoken after 500 ms, with the same subject filter as
					// the option listeners.
					handler11.postDelayed(new Runnable() {
						@Override
						public void run() {

							String subj = database.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE)
									.getString("SUBJECT", "");
							if (subj.contains("ebele")||subj.contains("hona")||subj.startsWith("Chi")) {

							}else {
								String str = database.questions[currentQuestionIndex].replace("_", "");
								database.textToSpeech.speak(str, TextToSpeech.QUEUE_FLUSH, null);
							}


						}
					}, 500);

					cursor.close();
				}
		}
	}

	/**
	 * Called once the engine started in onCreate is ready. It sets UK English; if that voice is
	 * missing or unsupported it logs the problem and stops speech, and later speak calls still go
	 * to the engine either way.
	 */
	@Override
	public void onInit(int status) {
		if (status == TextToSpeech.SUCCESS) {

			int result = textToSpeech.setLanguage(Locale.UK);//Sets the accent of the tts
			if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
				Log.e("TTS", "This Language is not supported");
				textToSpeech.stop();
			}
			
		} else {
			Log.e("TTS", "Initilization Failed!");
		}
	}

	/**
	 * Frees the current player and clears the field, so a call with no player does nothing and the
	 * next create starts fresh.
	 */
	private void releasePlayer() {
		if (mp != null) {
			mp.release();
			mp = null;
		}
	}

	/**
	 * Frees the player and shuts down the speech engine before the activity goes away.
	 */
	@Override
	protected void onDestroy() {
		releasePlayer();
		textToSpeech.shutdown();
		super.onDestroy();
	}

	/**
	 * Leaving the screen ends the attempt: the index goes back to 0, the clock stops, the activity
	 * finishes and speech is silenced. Reopening the quiz starts the topic over.
	 */
	@Override
	public void onPause() {
		super.onPause();
		
		currentQuestionIndex=0;
		cdt.cancel();
		
		finish();
		textToSpeech.stop();
		

		
	}

/**
 * Runs after onCreate and after each return to the screen. Cancel followed by start restarts the
 * clock from the full ten minutes, replacing the run begun in onCreate.
 */
@Override
public void onResume() {
	super.onResume();
	cdt.cancel();
	cdt.start();
	

	
	SharedPreferences mylist4backup = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
	SharedPreferences.Editor editr2 = mylist4backup.edit();
	// DONE is written as "1" every time the screen resumes.
	editr2.putString("DONE", "1");
	editr2.commit();
	
	
}

}
