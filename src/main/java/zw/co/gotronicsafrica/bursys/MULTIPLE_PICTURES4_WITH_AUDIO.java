/*
 * Runs a timed picture-and-audio quiz for one topic. It loads the topic's rows from the quizzz
 * table of work2.db into parallel arrays, then shows one question with its picture and plays the
 * question audio. On submit it checks the typed answer and stores a quizzz3 row marked
 * correct_mark or wrong_mark. A correct answer appends a character to a counter field whose length
 * is the mark; a wrong one shows the expected answer in a dialog before moving on. nextQuestion
 * advances the static currentIndex until the last question, then shows a results dialog and writes
 * score rows. Settings such as topic, learner name, role and trial state come from the
 * MyApp_Settings00xbn preferences, and a ten-minute CountDownTimer, restarted in onResume, ends
 * the quiz when it runs out.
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
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Base64;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.AudioDialogCancelListener;
import app.ui.DialogListClickListener;
import app.ui.ListChooserClickListener3;
import app.ui.PicturesAudioProgressListener;
import app.ui.TextCounter;

import com.natasa.progresspercent.lib.CircularProgress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Serves as its own TextToSpeech init listener, so onInit runs once the engine created in onCreate
 * is ready.
 */
public class MULTIPLE_PICTURES4_WITH_AUDIO extends Activity implements
		TextToSpeech.OnInitListener {
	/**
	 * These are parallel arrays from one quizzz query ordered by opt4 descending, all indexed by
	 * currentIndex. questions holds the question column, wordAudio and questionAudio opt1,
	 * optionPictureNames opt2, optionPictures opt3, answerAudio opt4, answers correct and
	 * pictureNames picture; nextQuestion refreshes all of them but questionAudio and answerAudio.
	 */
	public String[] questions;
	/**
	 * Each entry is trimmed and upper-cased in Locale.UK before being compared with the typed
	 * answer, and is saved as CORRECT_ANSWER in preferences whenever its question is shown.
	 */
	public String[] answers;
	public String[] pictureNames;
	/**
	 * Base64 audio for each question; nextQuestion writes the current entry to an mp3 named after
	 * the question text and plays it.
	 */
	public String[] wordAudio;
	public String[] optionPictureNames;
	/**
	 * Each entry is either an asset file name under images/ or Base64 image data; the wrong-answer
	 * dialog tries the asset first and decodes the value when that fails.
	 */
	public String[] optionPictures;
	/**
	 * Read only in onCreate, where the first shown question's entry is decoded into question.mp3.
	 */
	public String[] questionAudio;
	/**
	 * Base64 audio decoded into answers.mp3 and played inside the wrong-answer dialog.
	 */
	public String[] answerAudio;
	/**
	 * Incremented on each correct submission, but the mark on screen and in the results is taken
	 * from correctCountEdit's length instead.
	 */
	public int correctCount;
	/**
	 * Static, so it outlives this activity instance; onPause sets it back to 0 so the next quiz
	 * screen begins at the first question.
	 */
	public static int currentIndex = 0;

	public TextView feedbackText;
	public EditText answerEdit;
	public ImageView markIconLeft;
	public TextView questionNumberView;
	public TextView questionView;
	public TextView submitButton;
	public TextView timeView;
	/**
	 * Its text length is the running mark: each correct answer appends one character, so three
	 * correct answers give length 3 and the title shows MARKS: 3/n.
	 */
	public EditText correctCountEdit;
	public TextView answerNameView;
	public ImageView optionImageView;
	public ImageView feedbackIcon;
	public Button closeButton;

	/**
	 * Number of quizzz rows for the topic; nextQuestion shows the results once currentIndex
	 * reaches questionCount - 1.
	 */
	public int questionCount;
	public ImageView pictureView;
	/**
	 * Plays the clap or wrong sound; the previous player is released before each new one is
	 * created.
	 */
	public MediaPlayer soundPlayer;
	/**
	 * Ten-minute countdown that onCreate starts, onResume restarts from full, and onPause and the
	 * results dialog cancel.
	 */
	public CountDownTimer timer;
	/**
	 * Opened on work2.db in onCreate and shared by every query and insert in this screen.
	 */
	public SQLiteDatabase objectDatabase;
	/** objectDatabase under the name the dialog listeners read. */
	public SQLiteDatabase database;
	public TextToSpeech textToSpeechObject;
	public Date now = new Date();
	/**
	 * Formatted once when the activity object is built, so every scores and scores2 row from one
	 * session carries the same date text.
	 */
	public String timestamp = new SimpleDateFormat("yyyy/MM/dd      HH:mm:ss").format(now);
	public TextView gradeView;
	public String learnerName;
	public String topicName;
	/**
	 * Plays the question audio; it is released and replaced for each question and stopped in
	 * onPause.
	 */
	public MediaPlayer questionPlayer;
	/**
	 * Candidate local copy of the current question picture; it is shown when it exists, otherwise
	 * the asset or Base64 path runs.
	 */
	public File pictureFile;
	public TextView titleView;
	public CircularProgress progressView;

	/**
	 * Only formats the construction time into local variables; the fields get their values from
	 * their initialisers and from onCreate.
	 */
	public MULTIPLE_PICTURES4_WITH_AUDIO() {

		SimpleDateFormat sdfDate = new SimpleDateFormat("yyyyMMddHHmmss");
		String strDate = sdfDate.format(now);

		SimpleDateFormat sdfDate2 = new SimpleDateFormat("yyyy-MM-dd");
		sdfDate2.format(now);

	}

	/**
	 * When the NUM setting is "1", back opens a list screen picked by the CHOOSE role: STUDENT
	 * goes to MY_LIST2, SCHOOL ADMIN to ADMIN_LIST, and any other value, including the missing-key
	 * default, to MY_LIST. Otherwise the screen just finishes. Starting a list screen pauses this
	 * one, and onPause then finishes it and resets currentIndex.
	 */
	@Override
	public void onBackPressed() {

        String Num = getSharedPreferences("MyApp_Settings00xbn",
                MODE_PRIVATE).getString("NUM", "nothing");
        if(Num.equals("1")){

            String choo = getSharedPreferences("MyApp_Settings00xbn",
                    MODE_PRIVATE).getString("CHOOSE", "nothing");
            if (choo.equals("STUDENT")){

                Intent inte = new Intent(MULTIPLE_PICTURES4_WITH_AUDIO.this, MY_LIST2.class);
                startActivity(inte);
            }
            else if (choo.equals("SCHOOL ADMIN")){
                Intent inte = new Intent(MULTIPLE_PICTURES4_WITH_AUDIO.this, ADMIN_LIST.class);
                startActivity(inte);
            }
            else{
                Intent inte = new Intent(MULTIPLE_PICTURES4_WITH_AUDIO.this, MY_LIST.class);
                startActivity(inte);
            }


        }
        else {
            finish();
        }
	}

	/**
	 * Binds views, opens the database, starts the timer and installs the submit handler, then
	 * loads the topic's rows and shows the first question. If the topic has no rows it only shows
	 * a toast and opens a list screen, leaving the question arrays null.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.quiz3_four_pictures);
		titleView = (TextView) findViewById(R.id.title);
		answerEdit = (EditText) findViewById(R.id.question_edit1);
		submitButton = (TextView) findViewById(R.id.button);
		timeView = (TextView) findViewById(R.id.time);
		markIconLeft = (ImageView) findViewById(R.id.mark1);
		feedbackIcon = (ImageView) findViewById(R.id.imageView47);
		feedbackText = (TextView) findViewById(R.id.textView86);
		questionView = (TextView) findViewById(R.id.question1);
		questionNumberView = (TextView) findViewById(R.id.textViewq1);
		answerEdit = (EditText) findViewById(R.id.question_edit1);
		pictureView = (ImageView) findViewById(R.id.picture1);
		submitButton = (TextView) findViewById(R.id.button);
		timeView = (TextView) findViewById(R.id.time);
		correctCountEdit = (EditText) findViewById(R.id.fruitName);

		// Three fonts come from assets: the light face for question and answer, the bold face for
		// the title, and time.otf for the countdown.
		Typeface face = Typeface.createFromAsset(getAssets(),
				"fonts/poppins.light.ttf");
		Typeface face2 = Typeface.createFromAsset(getAssets(),
				"fonts/Poppins-Bold.ttf");
		Typeface typeFace3 = Typeface.createFromAsset(getAssets(),
				"fonts/time.otf");
		timeView.setTypeface(typeFace3);
		questionView.setTypeface(face);
		answerEdit.setTypeface(face);
		titleView.setTypeface(face2);
		correctCount = 0;

		Animation animation2 = AnimationUtils.loadAnimation(this,
				R.anim.trans_left_in2);
		Animation fromTop2 = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
		answerEdit.setAnimation(animation2);
		File myFile;

        // On Android 10 (Q) and later the database sits under the app's external files directory;
        // earlier versions use the shared external storage root, in both cases inside the TEACHER
        // STUDSYS+ Database folder.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            File exFilesDir2 = getApplicationContext().getExternalFilesDir(
                    null);
            File file2 = new File(exFilesDir2
                    + "/TEACHER STUDSYS+ Database/" + "work2.db");

            myFile = file2;
        }
        else{
            myFile = new File(Environment.getExternalStorageDirectory()
                    + "/TEACHER STUDSYS+ Database/" + "work2.db");
        }

		// Opens the file, creating it if it is missing. With write-ahead logging turned off,
		// changes are written into work2.db itself rather than into a separate -wal file.
		objectDatabase = SQLiteDatabase.openOrCreateDatabase(
				myFile, null);
		objectDatabase.disableWriteAheadLogging();
		database = objectDatabase;
		// Each table is created only when absent, so an existing database keeps its rows. quizzz
		// supplies the questions, quizzz3 gets one row per submitted answer, and scores gets one
		// row per finished quiz.
		objectDatabase
				.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
		objectDatabase
				.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
		objectDatabase
				.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
		objectDatabase
				.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");

		SharedPreferences prefs7 = getSharedPreferences(
				"MyApp_Settings00xbn", MODE_PRIVATE);
		// This topic key filters quizzz and is written into each quizzz3 row; an unset preference
		// gives the empty title, which matches no rows unless some quizzz rows have an empty
		// title.
		final String title23 = prefs7.getString("TOPIC_NAME", "");

		// The count is taken with a bound parameter, so the topic text is never spliced into the
		// SQL.
		String quizquestionNumberSql = "SELECT COUNT(*) FROM quizzz where title=?";
		long quizquestionNumberCount = DatabaseUtils.longForQuery(
				objectDatabase, quizquestionNumberSql, new String[] { title23 });
		questionCount = (int) quizquestionNumberCount;
		// The engine starts asynchronously and reports back through onInit with its status.
		textToSpeechObject = new TextToSpeech(MULTIPLE_PICTURES4_WITH_AUDIO.this,
				this);

		SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn",
				MODE_PRIVATE);
		learnerName = prefs.getString("NAME", "");
		String subject = prefs.getString("SUBJECT", "");
		topicName = prefs.getString("TOPIC_NAME", "");
		// Counts down 600000 ms, which is ten minutes, with one tick every 1000 ms.
		timer = new CountDownTimer(600000, 1000) {

			@Override
			@TargetApi(9)
			public void onTick(long millisUntilFinished) {
				// Shows minutes within the hour and seconds within the minute as mm:ss. With
				// 125000 ms left, toMinutes gives 2 minus 0 hours and toSeconds gives 125 minus
				// 120, so the text is 02:05.
				timeView.setText(""
						+ String.format(
								"%02d:%02d",
								TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)

										- TimeUnit.HOURS
												.toMinutes(TimeUnit.MILLISECONDS
														.toHours(millisUntilFinished)),
								TimeUnit.MILLISECONDS
										.toSeconds(millisUntilFinished)
										- TimeUnit.MINUTES
												.toSeconds(TimeUnit.MILLISECONDS
														.toMinutes(millisUntilFinished))));
			}

			// When time runs out, a non-cancellable dialog appears and submit is blanked and
			// disabled, so no further answers are taken; the dialog's button finishes the screen.
			@Override
			public void onFinish() {

				AlertDialog.Builder messageDialogBuilder = new AlertDialog.Builder(
						MULTIPLE_PICTURES4_WITH_AUDIO.this);
				AlertDialog messageAlert = messageDialogBuilder.create();
				messageAlert.setIcon(R.mipmap.ic_launcher);
				messageAlert.setTitle("TIME UP!");
				messageAlert.setCancelable(false);
				messageAlert
						.setMessage("You failed to finish in time so your mark will be recorded as 0.Please do finish in time next time.");
				messageAlert.setButton(AlertDialog.BUTTON_NEUTRAL, "0K",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface,
									int i) {

								finish();

							}
						});

				messageAlert.show();

				timeView.setText("00:00");
				submitButton.setText("");
				submitButton.setBackgroundResource(R.drawable.download);
				submitButton.setEnabled(false);
			}
		}.start();

		// Submitting disables the button at once so a second tap cannot submit the same question
		// twice. The empty-answer alert re-enables it; the other cases re-enable it when
		// nextQuestion runs.
		submitButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				submitButton.setEnabled(false);
				// Cuts off any speech still playing, such as an earlier Wrong!, before the new
				// answer is judged.
				textToSpeechObject.stop();
				SharedPreferences prefs = getSharedPreferences(
						"MyApp_Settings00", MODE_PRIVATE);

				String text = answerEdit.getText().toString().trim();
				// Keeps the learner's own casing, trimmed; this is the value stored as the
				// answered column in quizzz3.
				String fff = answerEdit.getText().toString().trim();
				// Upper-casing both sides in Locale.UK and trimming them means case and outer
				// spaces do not matter: " cat " and "Cat" both become CAT.
				String fruitGivenName = text.toUpperCase(Locale.UK);

				String expectedFruitName = getSharedPreferences(
						"MyApp_Settings00xbn", MODE_PRIVATE).getString(
						"CORRECT_ANSWER", "nothing");

				// The length is of the untrimmed text, so a field holding only spaces passes this
				// check and is compared as an empty string. A truly empty field writes no row and
				// keeps the same question.
				if (answerEdit.length() == 0) {
					AlertDialog.Builder messageDialogBuilder = new AlertDialog.Builder(
							MULTIPLE_PICTURES4_WITH_AUDIO.this);
					AlertDialog messageAlert = messageDialogBuilder.create();
					messageAlert.setIcon(R.mipmap.ic_launcher);
					messageAlert.setTitle("Alert");
					messageAlert.setCancelable(false);
					messageAlert.setMessage("Answer the question first!");
					messageAlert.setButton(AlertDialog.BUTTON_NEUTRAL, "0K",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(
										DialogInterface dialogInterface, int i) {
									submitButton.setEnabled(true);
								}
							});

					messageAlert.show();

				} else if (answers[currentIndex].trim().toUpperCase(Locale.UK).equals(fruitGivenName)) {
					// The old sound player is released before a new one is created, so repeated
					// answers do not keep players alive.
					releasePlayer(soundPlayer);
					soundPlayer = MediaPlayer.create(
							MULTIPLE_PICTURES4_WITH_AUDIO.this, R.raw.clap);
					soundPlayer.start();

					correctCount++;
					String correctString = Integer.toString(correctCount);
					Animation animation2 = AnimationUtils.loadAnimation(
							MULTIPLE_PICTURES4_WITH_AUDIO.this,
							R.anim.trans_left_inn);
					Animation fromTopIcon = AnimationUtils.loadAnimation(
							MULTIPLE_PICTURES4_WITH_AUDIO.this,
							R.anim.bottom_upp);
					feedbackText.setAnimation(animation2);
					feedbackIcon.setAnimation(fromTopIcon);
					feedbackIcon
							.setBackgroundResource(R.drawable.teeachr2);
					feedbackText.setText("Correct!");
					feedbackText.setBackgroundResource(R.drawable.bubble);
					// Appending one character is what raises the shown mark, because the title and
					// the results both read this field's length.
					correctCountEdit.append("1");

					// Values fill the quizzz3 columns in order: title, question, four '0' option
					// placeholders, correct answer, picture, typed answer, mark image name and
					// learner name.
					String answerSql = "INSERT INTO quizzz3 VALUES(?,?,'0','0','0','0',?,?,?,'correct_mark',?);";
					objectDatabase.execSQL(answerSql, new Object[] { title23,
							questions[currentIndex], answers[currentIndex],
							pictureNames[currentIndex], fff, learnerName });

					// The trial check or the next question runs 6000 ms after a correct answer,
					// leaving the clap and the feedback on screen until then.
					final Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {

							SharedPreferences prefs6 = getSharedPreferences(
									"MyApp_Settings00xbn", MODE_PRIVATE);
							String date_edit = prefs6.getString("DATE_EDIT",
									"TRIAL");

							// in trial mode, four recorded answers open ImageView2 instead of the next question
							if (date_edit.equals("TRIAL")
									&& (int) DatabaseUtils.longForQuery(objectDatabase,
											"SELECT COUNT(*) FROM quizzz3", null) >= 4) {

								SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
								editor.putString("BANG","3");
						  		editor.commit();

								Intent inte = new Intent(MULTIPLE_PICTURES4_WITH_AUDIO.this, ImageView2.class);

						  		startActivity(inte);
							} else if (!isFinishing()) {
								nextQuestion();
							}

						}
					}, 6000);

					String correctString2 = Integer.toString(correctCount);
					// Clearing the field now, before the delayed advance, means the next question
					// starts with an empty answer.
					answerEdit.setText(null);

				} else {

					// A wrong answer plays a sound, shows the wrong mark, vibrates for 500 ms and
					// speaks Wrong!, then stores the row with wrong_mark; correctCountEdit stays
					// unchanged, so the mark does not rise.
					releasePlayer(soundPlayer);
					soundPlayer = MediaPlayer.create(
							MULTIPLE_PICTURES4_WITH_AUDIO.this, R.raw.wrong2);
					soundPlayer.start();
					markIconLeft
							.setBackgroundResource(R.drawable.wrong_mark);
					Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
					v.vibrate(500);
					textToSpeechObject.speak("Wrong!",
							TextToSpeech.QUEUE_FLUSH, null);

					String answerSql = "INSERT INTO quizzz3 VALUES(?,?,'0','0','0','0',?,?,?,'wrong_mark',?);";
					objectDatabase.execSQL(answerSql, new Object[] { title23,
							questions[currentIndex], answers[currentIndex],
							pictureNames[currentIndex], fff, learnerName });

					final Handler handler = new Handler();
					// After a wrong answer, the correct-answer dialog appears 1200 ms after
					// submission, unless the screen has been left.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							if (isFinishing()) return;

							// The dialog view is inflated anew each time; the optionImageView and
							// answerNameView fields are rebound to it, while its other views stay
							// local.
							LayoutInflater inflater1 = (LayoutInflater) MULTIPLE_PICTURES4_WITH_AUDIO.this
									.getSystemService(LAYOUT_INFLATER_SERVICE);
							View view1 = inflater1.inflate(
									R.layout.correct_answer1, null);
							AlertDialog.Builder builder = new AlertDialog.Builder(
									MULTIPLE_PICTURES4_WITH_AUDIO.this);
							optionImageView = (ImageView) view1
									.findViewById(R.id.fruits);
							ImageView optionImageView3 = (ImageView) view1
									.findViewById(R.id.fruits2);
							answerNameView = (TextView) view1
									.findViewById(R.id.fruitname);
							TextView answerNameView2 = (TextView) view1
									.findViewById(R.id.fruitname2);
							RelativeLayout gameLayout = (RelativeLayout) view1
									.findViewById(R.id.rl);

							TextView questionView = (TextView) view1
									.findViewById(R.id.que);

							// Repeats the current question text so the dialog can be read without
							// the main screen.
							questionView
									.setText(questions[currentIndex]);

							Typeface face = Typeface.createFromAsset(
									getAssets(), "fonts/poppins.light.ttf");
							questionView.setTypeface(face);
							answerNameView.setTypeface(face);
							answerNameView2.setTypeface(face);

							Animation animation3 = AnimationUtils.loadAnimation(
									MULTIPLE_PICTURES4_WITH_AUDIO.this,
									R.anim.bottom_up);
							Animation animation2 = AnimationUtils.loadAnimation(
									MULTIPLE_PICTURES4_WITH_AUDIO.this,
									R.anim.bottom_up3);
							gameLayout.setAnimation(animation2);
							answerNameView.setAnimation(animation3);

                            SharedPreferences prefs7 = getSharedPreferences("MyApp_Settings00xbn",
                                    MODE_PRIVATE);
                            String Subject4 = prefs7.getString("SUBJECT", "");
                            String Teacher4 = prefs7.getString("TEACHER", "");
							File questionAudioFile;

							if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

								File exFilesDir4 = getApplicationContext().getExternalFilesDir(
										null);
								File file4 = new File(exFilesDir4
										+ "/TEACHER STUDSYS+ Database/"
										+ "answers.mp3");

								questionAudioFile = file4;
							}
							else{
								questionAudioFile = new File(Environment
										.getExternalStorageDirectory()
										+ "/TEACHER STUDSYS+ Database/"
										+ "answers.mp3");
							}

							// The answer audio replaces any earlier answers.mp3, and a MediaPlayer
							// created only for this dialog plays it 1200 ms later; playback errors
							// are printed and the dialog stays open.
							try {
								FileOutputStream fos9 = new FileOutputStream(questionAudioFile);
								fos9.write(Base64.decode(
										answerAudio[currentIndex], Base64.DEFAULT));

								try {
									fos9.close();
								} catch (IOException ioe) {
									ioe.printStackTrace();
								}

								try {
									final File finalQuestionAudioFile = questionAudioFile;
									Handler preparePlayback = new Handler();
									preparePlayback.postDelayed(new Runnable() {
										@Override
										public void run() {
											try {
												MediaPlayer mp = new MediaPlayer();
												mp.setDataSource(
														String.valueOf(finalQuestionAudioFile));
												mp.prepare();
												mp.start();
											} catch (IllegalArgumentException e) {
												e.printStackTrace();
											} catch (IllegalStateException e) {
												e.printStackTrace();
											} catch (IOException e) {
												e.printStackTrace();
											}
										}
									}, 1200);

								} catch (Exception e) {
									// the answer is still shown without audio
								}
							} catch (IOException e) {
								e.printStackTrace();
							}

							AssetManager assetManager3 = getAssets();
							InputStream istr4;
							Bitmap bitmap4;
							// A name of download.png shrinks the answer picture to 1 dp, which
							// keeps it out of sight, while any other name gets 400 dp. If images/
							// has no asset matching the optionPictures value, that value is
							// decoded as Base64 and shown at 400 dp instead.
							if (optionPictureNames[currentIndex].equals("download.png")) {
								try {
									istr4 = assetManager3.open("images/"
											+ optionPictures[currentIndex]);
									// applyDimension turns dp into pixels for the screen density:
									// 1 dp is 1 px at density 1.0 and 3 px at density 3.0.
									int val = (int) TypedValue
											.applyDimension(
													TypedValue.COMPLEX_UNIT_DIP,
													1,
													getResources()
															.getDisplayMetrics());
									ViewGroup.LayoutParams layoutParams = optionImageView3
											.getLayoutParams();
									layoutParams.height = val;
									optionImageView3.getLayoutParams().width = val;
									optionImageView3.requestLayout();

									bitmap4 = BitmapFactory.decodeStream(istr4);
									istr4.close();
									optionImageView3.setImageBitmap(bitmap4);

								} catch (IOException e1) {
									byte[] decodedString = Base64.decode(
											optionPictures[currentIndex],
											Base64.DEFAULT);
									Bitmap decodedByte = BitmapFactory
											.decodeByteArray(decodedString, 0,
													decodedString.length);

									int val = (int) TypedValue
											.applyDimension(
													TypedValue.COMPLEX_UNIT_DIP,
													400,
													getResources()
															.getDisplayMetrics());
									optionImageView3.getLayoutParams().height = val;
									optionImageView3.getLayoutParams().width = val;
									optionImageView3.requestLayout();
									optionImageView3.setImageBitmap(decodedByte);

								}

							} else {
								try {
									istr4 = assetManager3.open("images/"
											+ optionPictures[currentIndex]);
									int val = (int) TypedValue
											.applyDimension(
													TypedValue.COMPLEX_UNIT_DIP,
													400,
													getResources()
															.getDisplayMetrics());
									ViewGroup.LayoutParams layoutParams = optionImageView3
											.getLayoutParams();
									layoutParams.height = val;
									optionImageView3.getLayoutParams().width = val;
									optionImageView3.requestLayout();

									bitmap4 = BitmapFactory.decodeStream(istr4);
									istr4.close();
									optionImageView3.setImageBitmap(bitmap4);

								} catch (IOException e1) {
									byte[] decodedString = Base64.decode(
											optionPictures[currentIndex],
											Base64.DEFAULT);
									Bitmap decodedByte = BitmapFactory
											.decodeByteArray(decodedString, 0,
													decodedString.length);

									int val = (int) TypedValue
											.applyDimension(
													TypedValue.COMPLEX_UNIT_DIP,
													400,
													getResources()
															.getDisplayMetrics());
									optionImageView3.getLayoutParams().height = val;
									optionImageView3.getLayoutParams().width = val;
									optionImageView3.requestLayout();
									optionImageView3.setImageBitmap(decodedByte);

								}

							}

							AssetManager assetManager2 = getAssets();
							InputStream istr2;
							Bitmap bitmap2;

							// The question picture follows the same rule with the picture column:
							// download.png gives 1 dp, and any other asset name or Base64 data
							// gives 120 dp.
							if (pictureNames[currentIndex].equals("download.png")) {

								try {

									istr2 = assetManager2.open("images/"
											+ pictureNames[currentIndex]);
									int val = (int) TypedValue.applyDimension(
											TypedValue.COMPLEX_UNIT_DIP, 1,
											getResources().getDisplayMetrics());
									optionImageView.getLayoutParams().height = val;
									optionImageView.getLayoutParams().width = val;
									optionImageView.requestLayout();
									bitmap2 = BitmapFactory.decodeStream(istr2);
									istr2.close();
									optionImageView.setImageBitmap(bitmap2);
								} catch (IOException e1) {
									byte[] decodedString = Base64.decode(
											pictureNames[currentIndex],
											Base64.DEFAULT);
									Bitmap decodedByte = BitmapFactory
											.decodeByteArray(decodedString, 0,
													decodedString.length);

									int val = (int) TypedValue
											.applyDimension(
													TypedValue.COMPLEX_UNIT_DIP,
													120,
													getResources()
															.getDisplayMetrics());
									optionImageView.getLayoutParams().height = val;
									optionImageView.getLayoutParams().width = val;
									optionImageView.requestLayout();
									optionImageView
											.setImageBitmap(decodedByte);

								}

							} else {
								try {

									istr2 = assetManager2.open("images/"
											+ pictureNames[currentIndex]);
									int val = (int) TypedValue.applyDimension(
											TypedValue.COMPLEX_UNIT_DIP, 120,
											getResources().getDisplayMetrics());
									optionImageView.getLayoutParams().height = val;
									optionImageView.getLayoutParams().width = val;
									optionImageView.requestLayout();
									bitmap2 = BitmapFactory.decodeStream(istr2);
									istr2.close();
									optionImageView.setImageBitmap(bitmap2);
								} catch (IOException e1) {
									byte[] decodedString = Base64.decode(
											pictureNames[currentIndex],
											Base64.DEFAULT);
									Bitmap decodedByte = BitmapFactory
											.decodeByteArray(decodedString, 0,
													decodedString.length);

									int val = (int) TypedValue
											.applyDimension(
													TypedValue.COMPLEX_UNIT_DIP,
													120,
													getResources()
															.getDisplayMetrics());
									optionImageView.getLayoutParams().height = val;
									optionImageView.getLayoutParams().width = val;
									optionImageView.requestLayout();
									optionImageView
											.setImageBitmap(decodedByte);

								}

							}

							// answerNameView shows the expected answer, and answerNameView2 shows
							// the opt2 value for the answer picture.
							answerNameView
									.setText(answers[currentIndex]);

							answerNameView2.setText(optionPictureNames[currentIndex]);
							builder.setView(view1);
							builder.setCancelable(false);
							StringBuilder stringBuilder = new StringBuilder();
							// The title reads FROM followed by the TEACHER setting, which becomes
							// FROM alone when that setting is unset.
							builder.setTitle(stringBuilder
									.append("FROM " + Teacher4)
									.toString());

							// OK runs the same trial check used after a correct answer and
							// otherwise advances; because the dialog is not cancellable, this
							// button is the only way on from it.
							builder.setPositiveButton("Ok,Got it",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialogInterface,
												int i) {

											SharedPreferences prefs6 = getSharedPreferences(
													"MyApp_Settings00xbn",
													MODE_PRIVATE);
											String date_edit = prefs6
													.getString(
															"DATE_EDIT",
															"TRIAL");

											if (date_edit.equals("TRIAL")
													&& (int) DatabaseUtils.longForQuery(objectDatabase,
															"SELECT COUNT(*) FROM quizzz3", null) >= 4) {
                                                SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                                                editor.putString("BANG","3");
                                                editor.commit();
                                                Intent inte = new Intent(MULTIPLE_PICTURES4_WITH_AUDIO.this, ImageView2.class);
                                                startActivity(inte);
											} else {
												nextQuestion();
											}

										}
									});

							builder.show();
						}
					}, 1200);

				}
				// Holds the calling thread for 500 ms before the click handler returns; an
				// interruption only logs its message.
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					Log.e("Fruit Quiz", e.getMessage());
				}
			}
		});

		// The title joins the topic and the mark as counter length over questionCount, for example
		// Animals, a line break, then MARKS: 0/5 at the start.
		TextView textSum = this.titleView;
		StringBuilder stringBuilderSum = new StringBuilder();
		stringBuilderSum.append(title23 + "\n" + "MARKS: "
				+ correctCountEdit.length() + "/" + questionCount);
		textSum.setText(stringBuilderSum);

		// nextQuestion runs this same query and order again, re-reading every row each time it
		// advances.
		String quizquestionNumberSql2 = "SELECT * FROM quizzz where title=?   order by opt4 desc";

		Cursor cursor = objectDatabase.rawQuery(quizquestionNumberSql2, new String[] { title23 });

		// With no rows, a toast appears and STUDENT goes to MY_LIST2 while any other role goes to
		// MY_LIST; no question, picture or audio is loaded.
		if (cursor.getCount() == 0) {
			Toast.makeText(MULTIPLE_PICTURES4_WITH_AUDIO.this,
					"NO DATA FOUND", Toast.LENGTH_LONG).show();
			String numberError = getSharedPreferences(
					"MyApp_Settings00xbn", MODE_PRIVATE).getString(
					"CHOOSE", "nothing");
			if (numberError.equals("STUDENT")) {
				Intent UserGroup = new Intent(MULTIPLE_PICTURES4_WITH_AUDIO.this,
						MY_LIST2.class);
				startActivity(UserGroup);
			} else {
				Intent UserGroup = new Intent(MULTIPLE_PICTURES4_WITH_AUDIO.this,
						MY_LIST.class);
				startActivity(UserGroup);

			}
		} else {

			ArrayList<String> quizQuestions = new ArrayList<String>();
			ArrayList<String> emptynessNotifier = new ArrayList<String>();
			ArrayList<String> optionPictures = new ArrayList<String>();
			ArrayList<String> optionPictureNames = new ArrayList<String>();
			ArrayList<String> correctOptions = new ArrayList<String>();
			ArrayList<String> correctOptionsAudio = new ArrayList<String>();
			ArrayList<String> correctOptionsPics = new ArrayList<String>();

			ArrayList<String> questionAudio2 = new ArrayList<String>();
			ArrayList<String> answerAudio3 = new ArrayList<String>();
			ArrayList<String> answerData = new ArrayList<String>();
			ArrayList<String> pictureNames = new ArrayList<String>();
			cursor.moveToFirst();

			// moveToFirst then isAfterLast walks each row once, adding to every list in the same
			// step so all lists keep the same length and index.
			while (!cursor.isAfterLast()) {
				quizQuestions.add(cursor.getString(1));
				emptynessNotifier.add(cursor.getString(2));
				optionPictureNames.add(cursor.getString(3));
				optionPictures.add(cursor.getString(4));
				correctOptions.add(cursor.getString(5));
				correctOptionsAudio.add(cursor.getString(6));
				correctOptionsPics.add(cursor.getString(7));
				questionAudio2.add(cursor.getString(2));
				answerAudio3.add(cursor.getString(5));
				answerData.add(cursor.getString(6));
				pictureNames.add(cursor.getString(7));
				cursor.moveToNext();
			}

			// Arrays let the handlers and nextQuestion index every column with currentIndex.
			questions = quizQuestions.toArray(new String[0]);
			answers = answerData.toArray(new String[0]);
			this.pictureNames = pictureNames.toArray(new String[0]);
			String[] soundLetters3 = emptynessNotifier.toArray(new String[0]);
			wordAudio = soundLetters3;
			this.optionPictureNames = optionPictureNames.toArray(new String[0]);
			this.optionPictures = optionPictures.toArray(new String[0]);
			String[] optionOneAudio2 = correctOptions.toArray(new String[0]);
			String[] optionTwoAudio2 = correctOptionsAudio
					.toArray(new String[0]);
			String[] optionThreeAudio2 = correctOptionsPics
					.toArray(new String[0]);
			this.questionAudio = questionAudio2.toArray(new String[0]);
			this.answerAudio = answerAudio3.toArray(new String[0]);
			// currentIndex is static; it is 0 on a normal start because onPause resets it whenever
			// an earlier quiz screen was left.
			questionView.setText(questions[currentIndex]);

			TextView questionSum9 = this.questionNumberView;
			StringBuilder stringBuilderSum9 = new StringBuilder();
			// Question numbers on screen are one-based, so index 0 shows 1).
			int num6 = currentIndex + 1;
			stringBuilderSum9.append(num6 + ")");
			questionSum9.setText(stringBuilderSum9);

			// A local file named after the picture value plus an extension is preferred over the
			// asset; on Q and later the name is appended directly to the external files directory
			// path.
			if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

				pictureFile = new File(
						getApplicationContext().getExternalFilesDir(null)
								+ this.pictureNames[currentIndex] + ".hjpg");
			}
			else{
				pictureFile = new File(
						Environment.getExternalStorageDirectory(),
						this.pictureNames[currentIndex] + ".jjpg");
			}

			// An existing local file is shown at 200 dp through its file URI.
			if (pictureFile.exists()) {
				int valapp = (int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 200, getResources()
								.getDisplayMetrics());
				ViewGroup.LayoutParams pictureViewLayoutParams = this.pictureView
						.getLayoutParams();
				pictureViewLayoutParams.height = valapp;
				this.pictureView.getLayoutParams().width = valapp;
				this.pictureView.requestLayout();
				this.pictureView.setImageURI(Uri.fromFile(pictureFile));
			} else {
				AssetManager istrManager = getAssets();
				InputStream iis;

				// Otherwise the picture value is tried as an asset under images/: download.png
				// shrinks the view to 1 dp, and any other name gives 200 dp.
				try {
					String AssetsName = "images/"
							+ this.pictureNames[currentIndex];
					iis = istrManager.open(AssetsName);

					int val;

					if (pictureNames
							.get(currentIndex)
							.toString()
							.equals("download.png")) {

						val = (int) TypedValue.applyDimension(
								TypedValue.COMPLEX_UNIT_DIP, 1, getResources()
										.getDisplayMetrics());
						this.pictureView.getLayoutParams().height = val;
						this.pictureView.getLayoutParams().width = val;
						this.pictureView.requestLayout();
					} else {
						val = (int) TypedValue.applyDimension(
								TypedValue.COMPLEX_UNIT_DIP, 200, getResources()
										.getDisplayMetrics());
						this.pictureView.getLayoutParams().height = val;
						this.pictureView.getLayoutParams().width = val;
						this.pictureView.requestLayout();
					}

					Bitmap bitmap = BitmapFactory.decodeStream(iis);
					iis.close();
					this.pictureView.setImageBitmap(bitmap);


				} catch (IOException e) {
					// When no such asset opens, the picture value is taken as Base64 image data
					// and shown at 300 dp.
					byte[] decodedString = Base64.decode(pictureNames.get(currentIndex), Base64.DEFAULT);
					Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

					pictureView.setImageBitmap(decodedByte);

					int val = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, getResources().getDisplayMetrics());
					this.pictureView.getLayoutParams().height = val;
					this.pictureView.getLayoutParams().width = val;
					this.pictureView.requestLayout();


				}
			}

			// CORRECT_ANSWER mirrors the answer of the question on screen; commit writes it before
			// returning.
			SharedPreferences.Editor editor5 = getSharedPreferences(
					"MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
			editor5.putString("CORRECT_ANSWER", answers[currentIndex]);
			editor5.commit();

			File questionAudioFile;

			if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

				File exFilesDir4 = getApplicationContext().getExternalFilesDir(
						null);
				File file4 = new File(exFilesDir4
						+ "/TEACHER STUDSYS+ Database/" + "question.mp3");

				questionAudioFile = file4;
			}
			else{
				questionAudioFile = new File(
						Environment.getExternalStorageDirectory()
								+ "/TEACHER STUDSYS+ Database/" + "question.mp3");
			}

			try {

				FileOutputStream fos9 = new FileOutputStream(questionAudioFile);
				// The decoded audio overwrites question.mp3 each time a quiz starts.
				fos9.write(Base64.decode(questionAudio[currentIndex], Base64.DEFAULT));
				try {
					fos9.close();
				} catch (IOException ioe) {
					ioe.printStackTrace();
				}
				try {
					// Any earlier question player is released before the new one takes the field.
					releasePlayer(questionPlayer);
					questionPlayer = new MediaPlayer();
					questionPlayer.setDataSource(String.valueOf(questionAudioFile));
					questionPlayer.prepare();
					questionPlayer.start();
				} catch (Exception exception) {
					// the question is still shown without audio
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

			cursor.close();
		}

	}

    /**
     * On success the engine is set to UK English and logs each utterance's start, end and errors;
     * if the language data is missing or unsupported, this is logged and speech is stopped. A
     * failed init leaves the engine unconfigured.
     */
    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            int result = textToSpeechObject.setLanguage(Locale.UK);
            textToSpeechObject.setOnUtteranceProgressListener(new UtteranceProgressListener() {

                @Override
                public void onError(String utteranceId) {
                    Log.i("TextToSpeech", "On Error");
                }

                @Override
                public void onDone(String utteranceId) {
                    Log.i("TextToSpeech", "On Done");
                    // Shows a long toast each time an utterance finishes.
                    Toast.makeText(MULTIPLE_PICTURES4_WITH_AUDIO.this,
                            "Licence Key accepted", Toast.LENGTH_LONG).show();

                }

                @Override
                public void onStart(String utteranceId) {
                    Log.i("TextToSpeech", "On Start");
                }
            });
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
                textToSpeechObject.stop();
            }

        }
    }

	/**
	 * Leaving the screen ends the quiz: the index resets, the timer stops, the activity finishes
	 * and question audio stops, so coming back means a new instance starting at question 1.
	 */
	@Override
	public void onPause() {
		super.onPause();
		currentIndex = 0;
		timer.cancel();
		finish();
		if (questionPlayer != null) {
			questionPlayer.stop();
		}
	}

	/**
	 * Accepts null so callers need not check whether a player was ever created; the caller's field
	 * still points at the released player afterwards.
	 */
	private static void releasePlayer(MediaPlayer player) {
		if (player != null) {
			player.release();
		}
	}

	/**
	 * Releases the two players kept in fields and shuts the speech engine down.
	 */
	@Override
	public void onDestroy() {
		releasePlayer(soundPlayer);
		releasePlayer(questionPlayer);
		textToSpeechObject.shutdown();
		super.onDestroy();
	}

	/**
	 * cancel followed by start restarts the countdown from the full ten minutes on every resume;
	 * DONE is also set to "1" in settings each time.
	 */
	@Override
	public void onResume() {
		super.onResume();
		timer.cancel();
		timer.start();
		SharedPreferences.Editor editor = getSharedPreferences(
				"MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
		editor.putString("DONE","1");
		editor.commit();


	}

	/** The same as activity.nextQuestion(), for the listeners that hold the screen. */
	public static void nextQuestion(MULTIPLE_PICTURES4_WITH_AUDIO activity) {
		activity.nextQuestion();
	}

	/**
	 * Runs after a correct answer's delay or from the wrong-answer dialog. It clears feedback,
	 * re-enables submit and refreshes the marks title, then either shows results when the last
	 * index was just answered or advances currentIndex. For example, with questionCount 5,
	 * finishing index 4 gives 4 >= 4 and the results appear, while finishing index 2 moves to
	 * index 3.
	 */
	public void nextQuestion() {

		Animation animation2 = AnimationUtils.loadAnimation(
				MULTIPLE_PICTURES4_WITH_AUDIO.this, R.anim.trans_left_in2);
		Animation animation3 = AnimationUtils.loadAnimation(
				MULTIPLE_PICTURES4_WITH_AUDIO.this, R.anim.bottom_up);
		answerEdit.setAnimation(animation2);
		String title = getSharedPreferences("MyApp_Settings00xbn",
				Context.MODE_PRIVATE).getString("TOPIC_NAME", "");
		TextView textSum = titleView;
		StringBuilder stringBuilderSum = new StringBuilder();
		stringBuilderSum.append(title + "\n" + "MARKS: "
				+ correctCountEdit.length() + "/" + questionCount);
		textSum.setText(stringBuilderSum);

		submitButton.setEnabled(true);
		// Resetting the feedback, mark and icon backgrounds to the download drawable clears the
		// previous question's result.
		feedbackText.setBackgroundResource(R.drawable.download);
		String questionNumber9 = String.valueOf(questionCount);
		int correctAnswers9 = correctCountEdit.getText().toString().length();

		feedbackText.setText("");
		markIconLeft.setBackgroundResource(R.drawable.download);
		feedbackIcon.setBackgroundResource(R.drawable.download);

		if (currentIndex >= questionCount - 1) {

			// The results dialog is sized to the full display and cannot be cancelled, so the
			// close controls are the way out.
			Dialog dialog = new Dialog(MULTIPLE_PICTURES4_WITH_AUDIO.this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.marks3);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			WindowManager.LayoutParams params = new WindowManager.LayoutParams();
			Window window = dialog.getWindow();
			params.copyFrom(window.getAttributes());
			Point size = new Point();
			MULTIPLE_PICTURES4_WITH_AUDIO.this.getWindowManager()
					.getDefaultDisplay().getSize(size);
			params.width = size.x;
			params.height = size.y;
			dialog.setCancelable(false);
			window.setAttributes(params);
			closeButton = (Button) dialog.findViewById(R.id.button5);


			TextView quizResult = (TextView) dialog
					.findViewById(R.id.mark_result);
			ImageView closeIcon = (ImageView) dialog
					.findViewById(R.id.icon_close);

			TextView statement = (TextView) dialog
					.findViewById(R.id.statement);

			TextView TITLE2 = (TextView) dialog
					.findViewById(R.id.title);

			gradeView = (TextView) dialog
					.findViewById(R.id.textView31);
			progressView = (CircularProgress) dialog.findViewById(R.id.circular);

			String subject = getSharedPreferences("MyApp_Settings00xbn",
					Context.MODE_PRIVATE).getString("TOPIC_NAME", "");
			// The total is recounted from quizzz for the topic here rather than taken from
			// questionCount.
			String quizquestionNumberSql3 = "SELECT COUNT(*) FROM quizzz where title=?";
			long quizquestionNumberCount3 = DatabaseUtils
					.longForQuery(objectDatabase,
							quizquestionNumberSql3, new String[] { subject });
			int correctCount7 = (int) quizquestionNumberCount3;
			TITLE2.setText(subject);
			String correctString5 = String.valueOf(correctCount7);

			// TextCounter receives the counter field, both result views and the total; its
			// returned string is parsed below as the number of correct answers.
			String correctString = TextCounter.setCharCountAndText(correctCountEdit, quizResult, statement, correctString5);
			double doubleCorrects = (Double.parseDouble(correctString));
			// percentage of correct answers
			double score = doubleCorrects / Double.parseDouble(correctString5) * 100.0;
			// Casting truncates toward zero: 2 of 3 gives 66.67 and is kept as 66, which lands in
			// the Good band. A total of 0 gives NaN, which casts to 0.
			int corrects2 = (int) score;
			// The progress animation runs from 0 to that percentage over 5000 ms, and
			// PicturesAudioProgressListener receives each value along with this activity.
			ValueAnimator anim = ValueAnimator.ofInt(0, corrects2);
			anim.setDuration(5000);

			SharedPreferences prefs3 = getSharedPreferences(
					"MyApp_Settings00xbn", Context.MODE_PRIVATE);
			String name2 = prefs3.getString("MODULE", "unregistered learner");
			// The scores2 row holds the learner name, the MODULE setting (defaulting to
			// unregistered learner), the whole percentage as text and the session timestamp.
			objectDatabase.execSQL("INSERT INTO scores2 VALUES(?,'-',?,'2',?,?);",
					new Object[] { learnerName, name2,
							String.valueOf(corrects2), timestamp });

			anim.addUpdateListener(new PicturesAudioProgressListener(this));
			anim.start();

			// Bands by whole percentage: 0-49 Work Hard, 50-59 Well Tried, 60-69 Good, 70-92 Well
			// done and 93-100, shown as Very Good. Each band speaks the mark and stores it in
			// scores as correct / total, for example 7 / 10.
			if (corrects2 >= 0 && corrects2 <= 49) {
				String text = "Okay, your mark is " + correctString + " out of "
						+ correctString5 + " Work Hard!";
				textToSpeechObject.speak(text, TextToSpeech.QUEUE_FLUSH, null);
				gradeView.setText("Work Hard");
				objectDatabase.execSQL("INSERT INTO scores VALUES(?,'Work Hard',?,'1',?,?);",
						new Object[] { learnerName, topicName,
								correctString + " / " + correctString5, timestamp });

			} else if (corrects2 >= 50 && corrects2 <= 59) {
				String text = "Okay, your mark is " + correctString + " out of "
						+ correctString5 + " Well tried!";
				textToSpeechObject.speak(text, TextToSpeech.QUEUE_FLUSH, null);
				gradeView.setText("Well Tried");
				objectDatabase.execSQL("INSERT INTO scores VALUES(?,'Well Tried',?,'1',?,?);",
						new Object[] { learnerName, topicName,
								correctString + " / " + correctString5, timestamp });
			} else if (corrects2 >= 60 && corrects2 <= 69) {
				String text = "Okay, your mark is " + correctString + " out of "
						+ correctString5 + " Good!";
				textToSpeechObject.speak(text, TextToSpeech.QUEUE_FLUSH, null);
				gradeView.setText("Good");
				objectDatabase.execSQL("INSERT INTO scores VALUES(?,'Good',?,'1',?,?);",
						new Object[] { learnerName, topicName,
								correctString + " / " + correctString5, timestamp });
			} else if (corrects2 >= 70 && corrects2 <= 92) {
				String text = "Okay, your mark is " + correctString + " out of "
						+ correctString5 + " Well done!";
				textToSpeechObject.speak(text, TextToSpeech.QUEUE_FLUSH, null);
				gradeView.setText("Well done");
				objectDatabase.execSQL("INSERT INTO scores VALUES(?,'Well done',?,'1',?,?);",
						new Object[] { learnerName, topicName,
								correctString + " / " + correctString5, timestamp });
			} else if (corrects2 >= 93 && corrects2 <= 100) {
				String text = "Okay, your mark is " + correctString + " out of "
						+ correctString5 + " Excellent Keep it up!";
				textToSpeechObject.speak(text, TextToSpeech.QUEUE_FLUSH, null);
				gradeView.setText("Very Good");
				objectDatabase.execSQL("INSERT INTO scores VALUES(?,'Excellent Keep it up',?,'1',?,?);",
						new Object[] { learnerName, topicName,
								correctString + " / " + correctString5, timestamp });
			} else {
				// Reached only when the percentage is outside 0 to 100; the row is stored with an
				// empty level and nothing is spoken.
				objectDatabase.execSQL("INSERT INTO scores VALUES(?,'',?,'1',?,?);",
						new Object[] { learnerName, topicName,
								correctString + " / " + correctString5, timestamp });
			}

			dialog.setOnCancelListener(new AudioDialogCancelListener(
                    MULTIPLE_PICTURES4_WITH_AUDIO.this));
			// Cancelling here stops TIME UP from appearing over the results.
			timer.cancel();
			TextView tv = (TextView) dialog
					.findViewById(R.id.title);

			// The close icon and close button listeners each get this activity and the dialog they
			// act on.
			closeIcon.setOnClickListener(new DialogListClickListener(MULTIPLE_PICTURES4_WITH_AUDIO.this,
                    dialog));

			closeButton.setText("CLOSE ACTIVITY");
			closeButton
					.setOnClickListener(new ListChooserClickListener3(
					        MULTIPLE_PICTURES4_WITH_AUDIO.this, dialog));

			Animation animation = AnimationUtils.loadAnimation(
					MULTIPLE_PICTURES4_WITH_AUDIO.this, R.anim.bottom_up2);
			closeButton.startAnimation(animation);

			dialog.show();

		} else {

			// Advancing first makes the rows loaded below render the following question.
			currentIndex++;

			String quizquestionNumberSql2 = "SELECT * FROM quizzz where title=?  order by opt4 desc";

			Cursor cursor = objectDatabase.rawQuery(quizquestionNumberSql2, new String[] { title });

			// An empty result only shows a toast; currentIndex has already moved on, but the
			// screen keeps the previous question.
			if (cursor.getCount() == 0) {
				Toast.makeText(MULTIPLE_PICTURES4_WITH_AUDIO.this, "NO DATA FOUND", Toast.LENGTH_LONG)
						.show();
			} else {

				ArrayList<String> quizQuestions = new ArrayList<String>();
				ArrayList<String> emptynessNotifier = new ArrayList<String>();
				ArrayList<String> optionPictures = new ArrayList<String>();
				ArrayList<String> optionPictureNames = new ArrayList<String>();
				ArrayList<String> correctOptions = new ArrayList<String>();
				ArrayList<String> correctOptionsAudio = new ArrayList<String>();
				ArrayList<String> pictureNames = new ArrayList<String>();
				cursor.moveToFirst();

				while (!cursor.isAfterLast()) {
					quizQuestions.add(cursor.getString(1));
					emptynessNotifier.add(cursor.getString(2));
					optionPictureNames.add(cursor.getString(3));
					optionPictures.add(cursor.getString(4));
					correctOptions.add(cursor.getString(5));
					correctOptionsAudio.add(cursor.getString(6));
					pictureNames.add(cursor.getString(7));
					cursor.moveToNext();
				}

				questions = quizQuestions.toArray(new String[0]);
				// answers again comes from the correct column, the same column onCreate used.
				answers = correctOptionsAudio.toArray(new String[0]);
				this.pictureNames = pictureNames.toArray(new String[0]);
				String[] soundLetters3 = emptynessNotifier
						.toArray(new String[0]);
				wordAudio = soundLetters3;
				this.optionPictureNames = optionPictureNames
						.toArray(new String[0]);
				this.optionPictures = optionPictures.toArray(new String[0]);

				String[] optionOneAudio2 = correctOptions.toArray(new String[0]);

				questionView.setText(questions[currentIndex]);
				TextView textSum3 = this.questionNumberView;
				StringBuilder stringBuilderSum3 = new StringBuilder();
				int currentQuestion = currentIndex + 1;
				stringBuilderSum3.append(currentQuestion + ")");
				textSum3.setText(stringBuilderSum3);

				// The local picture file name is the picture value plus the same extension on
				// every Android version.
				if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

					pictureFile = new File(
							getApplicationContext().getExternalFilesDir(null)
									+ this.pictureNames[currentIndex]
									+ ".gjpg");
				}
				else{
					pictureFile = new File(
							Environment.getExternalStorageDirectory(),
							this.pictureNames[currentIndex] + ".gjpg");

				}

				// An existing local file is shown at 200 dp; otherwise the asset and Base64
				// fallbacks below apply with the same sizes as in onCreate.
				if (pictureFile.exists()) {

					int valapp = (int) TypedValue.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP, 200, getResources()
									.getDisplayMetrics());
					ViewGroup.LayoutParams pmask = pictureView
							.getLayoutParams();
					// Change the height
					pmask.height = valapp;
					pictureView
							.getLayoutParams().width = valapp;
					// invalidate layout
					pictureView.requestLayout();

					pictureView.setImageURI(Uri.fromFile(pictureFile));
				} else {

					AssetManager istrManager = getAssets();
					InputStream iis;

					// A picture value that opens as an asset is shown at 200 dp, or at 1 dp for
					// download.png; a value that fails to open is decoded as Base64 and shown at
					// 300 dp.
					try {
						String assetsFileName = "images/"
								+ pictureNames.get(currentIndex).toString();
						iis = istrManager.open(assetsFileName);

						int val;

						if (pictureNames
								.get(currentIndex)
								.toString()
								.equals("download.png")) {

							val = (int) TypedValue.applyDimension(
									TypedValue.COMPLEX_UNIT_DIP, 1,
									getResources().getDisplayMetrics());
							pictureView.getLayoutParams().height = val;
							pictureView.getLayoutParams().width = val;
							pictureView.requestLayout();
						} else {
							val = (int) TypedValue.applyDimension(
									TypedValue.COMPLEX_UNIT_DIP, 200,
									getResources().getDisplayMetrics());
							pictureView.getLayoutParams().height = val;
							pictureView.getLayoutParams().width = val;
							pictureView.requestLayout();

						}

						Bitmap bitmap = BitmapFactory.decodeStream(iis);
						iis.close();

						pictureView.setImageBitmap(bitmap);

					} catch (IOException e) {

						byte[] decodedString = Base64.decode(
								pictureNames.get(currentIndex).toString(),
								Base64.DEFAULT);
						Bitmap decodedByte = BitmapFactory.decodeByteArray(
								decodedString, 0, decodedString.length);

						pictureView.setImageBitmap(decodedByte);

						int val = (int) TypedValue.applyDimension(
								TypedValue.COMPLEX_UNIT_DIP, 300, getResources()
										.getDisplayMetrics());
						pictureView.getLayoutParams().height = val;
						pictureView.getLayoutParams().width = val;
						pictureView.requestLayout();

					}
				}

				SharedPreferences.Editor editor5 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE)
						.edit();
				// Keeps CORRECT_ANSWER in step with the newly shown question.
				editor5.putString("CORRECT_ANSWER", answers[currentIndex]);
				editor5.commit();


				File questionAudioFile;
				File audioFolder;

				if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

					File exFilesDir4 = getApplicationContext().getExternalFilesDir(
							null);
					// The audio file is named after the question text inside the database folder,
					// so each question gets its own mp3.
					audioFolder = new File(exFilesDir4
							+ "/TEACHER STUDSYS+ Database/");
					File file4 = new File(exFilesDir4
							+ "/TEACHER STUDSYS+ Database/" + questions[currentIndex] + ".mp3");

					questionAudioFile = file4;
				}
				else{
					audioFolder = new File(
							Environment.getExternalStorageDirectory()
									+ "/TEACHER STUDSYS+ Database/");
					questionAudioFile = new File(
							Environment.getExternalStorageDirectory()
									+ "/TEACHER STUDSYS+ Database/" + questions[currentIndex] + ".mp3");
				}



                try {

					// Question text becomes part of a path, so text with separators or .. could
					// name a file elsewhere; when the canonical check fails, both writing and
					// playback are skipped and the stack trace is printed.
					if (!isInsideFolder(audioFolder, questionAudioFile)) {
						throw new IOException("Audio file name leaves " + audioFolder);
					}
					FileOutputStream fos9 = new FileOutputStream(questionAudioFile);
					// wordAudio holds the opt1 column, the same source questionAudio used for the
					// first question in onCreate.
					fos9.write(Base64.decode(wordAudio[currentIndex], Base64.DEFAULT));
					try {
						fos9.close();
					} catch (IOException ioe) {
						ioe.printStackTrace();
					}
					try {
						releasePlayer(questionPlayer);
						questionPlayer = new MediaPlayer();
						questionPlayer.setDataSource(String.valueOf(questionAudioFile));
						questionPlayer.prepare();
						questionPlayer.start();
					} catch (Exception exception) {
						// the question is still shown without audio
					}
				} catch (IOException e) {
					e.printStackTrace();
				}

				cursor.close();
			}
		}

	}

	/**
	 * Resolves both paths canonically, removing . and .. parts, then requires the file path to
	 * begin with the folder path plus a separator. The separator stops a sibling such as
	 * /x/Database2/a.mp3 from matching the folder /x/Database, and a question of ../q resolves to
	 * /x/q.mp3, which fails. It throws IOException when a path cannot be resolved.
	 */
	private static boolean isInsideFolder(File folder, File file) throws IOException {
		String base = folder.getCanonicalPath() + File.separator;
		return file.getCanonicalPath().startsWith(base);
	}

}
