/*
 * Runs a timed four-option quiz over the quizzz rows whose title matches the topic kept in shared
 * preferences. onCreate opens the database file, loads the rows into parallel arrays, shows the
 * row at the static questionIndex, starts a ten-minute countdown and wires the option, check,
 * share and picture taps. A correct check logs the attempt to quizzz3, appends one character to
 * fruitNameEdit as the tally, and six seconds later calls updateQuizState. That method either
 * shows the next row or, after the last one, a result dialog that writes score rows. The PARADISE
 * and ENTRY preference values decide in onPause and onResume whether the screen closes.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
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
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.natasa.progresspercent.lib.CircularProgress;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import picker.ImagePickerDialog;
import app.ui.ImageItem;
import picker.ImagePickerDialog.ImageSelectListener;
import zw.co.gotronicsafrica.bursys.ImageView2;
import zw.co.gotronicsafrica.bursys.MY_LIST;
import zw.co.gotronicsafrica.bursys.MY_LIST2;
import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Implements TextToSpeech.OnInitListener so the engine created in ttsInitialize reports its
 * start-up result to onInit on this same object.
 */
public class QuizActivity extends AppCompatActivity implements TextToSpeech.OnInitListener {

	/**
	 * Upper-cased TOPIC_NAME read in onCreate; it goes into the scores row and picks which quizzz
	 * row a chosen picture updates.
	 */
	public String topicName;
	/**
	 * Taken when the instance is built, so every score row this screen writes carries the moment
	 * the quiz opened, not the moment it ended.
	 */
	public Date dateTimeNow = new Date();
	public String dateText = new SimpleDateFormat("yyyy/MM/dd      HH:mm:ss").format(dateTimeNow);

	/**
	 * Opened in onCreate over work2.db in external storage and used by every query and insert in
	 * this class.
	 */
	public SQLiteDatabase database;
	/**
	 * Filled by the share button with one block per question, then read back into the
	 * HOMEWORK_DATA preference and the share intent.
	 */
	public StringBuffer homeworkText;

	public Button nextButton;
	public TextView checkButton, remarkText;

	/**
	 * Shows the remaining countdown as mm:ss, updated once a second by the timer.
	 */
	public TextView timeText;
	public ImageView markView, resultImage;

	public TextView feedbackText;
	/**
	 * Parallel arrays with one entry per quizzz row of the topic, in cursor order; index i of each
	 * belongs to the same question, and questionIndex selects the one shown.
	 */
	public String[] questions,correctAnswers,optionsOne,optionsTwo,optionsThree,optionsFour, pictureNames;
	/**
	 * Shows the question picture, and on tap opens the asset image picker.
	 */
	public ImageView pictureView;

	/**
	 * questionCount is the topic's row count taken once in onCreate and compared with
	 * questionIndex to detect the last question; correctCount is raised on each correct check.
	 */
	public int correctCount,questionCount;
	/**
	 * Static, so the position outlives one activity instance; onPause sets it back to 0 when it
	 * closes the quiz, and updateQuizState moves it forward one step at a time.
	 */
	public static int questionIndex = 0;

	public TextView questionText, answerTextA,answerTextB,answerTextC,answerTextD, answerLetterA,answerLetterB,answerLetterC,answerLetterD,titleText,questionNumberText,fruitNameText;

	public ImageView shareButton,fruitImage;
	/**
	 * answerEdit holds the text of the last chosen option and is what the check compares; the
	 * length of fruitNameEdit is the running mark.
	 */
	public EditText answerEdit, fruitNameEdit;
	public CountDownTimer countDownTimer;
	public String studentName;

	/**
	 * Speech engine for question, option and feedback reading; created in onCreate and shut down
	 * in onDestroy.
	 */
	public TextToSpeech tts;

	/**
	 * Reused for both the question picture and the lesson picture, so it holds whichever path was
	 * built last.
	 */
	public File pictureFile;
	/**
	 * At most one clip plays at a time, because each playback site calls releasePlayer before
	 * creating a new player.
	 */
	public MediaPlayer player;
	/**
	 * Looked up from the result dialog each time that dialog is built.
	 */
	public CircularProgress progressRing;

	public QuizActivity() {
		new SimpleDateFormat("yyyyMMddHHmmss").format(dateTimeNow);
		new SimpleDateFormat("yyyy-MM-dd").format(dateTimeNow);
	}

	// Shows the result dialog after the last question, otherwise loads the next question.
	public static void updateQuizState(QuizActivity activity) {
		activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
		// Counts every attempt row in quizzz3, correct or wrong, across all titles and names,
		// because the query has no WHERE clause.
		int answeredCount = (int) DatabaseUtils.longForQuery(activity.database, "SELECT COUNT(*) FROM quizzz3", null);
		// ImageView2 opens only while BANG is still "nothing" and at least six attempts exist;
		// storing "1" makes later calls skip it. In trial mode the correct-answer handler may
		// already have set BANG to "3" from four rows before this runs, and then this branch is
		// not taken.
		if (activity.getSharedPreferences("MyApp_Settings00xbn", 0).getString("BANG", "nothing").equals("nothing") && answeredCount >= 6) {
			SharedPreferences.Editor editor = activity.getSharedPreferences("MyApp_Settings00xbn", 0).edit();
			editor.putString("BANG", "1");
			editor.commit();
			activity.startActivity(new Intent(activity, ImageView2.class));
		}

		// The option rows get the slide animation again so the next question's options enter the
		// same way as on first load.
		final Animation animation2 = AnimationUtils.loadAnimation(activity, R.anim.trans_left_in2);
		AnimationUtils.loadAnimation(activity, R.anim.bottom_up);
		activity.answerTextA.setAnimation(animation2);
		activity.answerLetterA.setAnimation(animation2);
		activity.answerTextB.setAnimation(animation2);
		activity.answerLetterB.setAnimation(animation2);
		activity.answerTextC.setAnimation(animation2);
		activity.answerLetterC.setAnimation(animation2);
		activity.answerTextD.setAnimation(animation2);
		activity.answerLetterD.setAnimation(animation2);

		// Topic key for both the title line and the next-question query, upper-cased with the UK
		// locale exactly as onCreate does, so both use the same string.
		String current = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("TOPIC_NAME", "").toUpperCase(Locale.UK);
		// The title shows the tally length over the row count; three correct of five gives "MARKS:
		// 3/5".
		activity.titleText.setText(new StringBuilder()
				.append(current)
				.append("\nMARKS: ")
				.append(activity.fruitNameEdit.length())
				.append("/")
				.append(activity.questionCount)
				.toString());
		// Re-enables the check button that the check handler disabled, now that the answer has
		// been processed.
		activity.checkButton.setEnabled(true);
		activity.feedbackText.setBackgroundResource(R.drawable.download);
		String.valueOf(activity.questionCount);
		activity.fruitNameEdit.length();

		// Clears the previous selection: all four options go back to black text with the radio1
		// drawable, and the feedback, mark and result images are reset.
		activity.answerTextA.setTextColor(Color.parseColor("#ff000000"));
		activity.answerLetterA.setBackgroundResource(R.drawable.radio1);
		activity.answerTextB.setTextColor(Color.parseColor("#ff000000"));
		activity.answerLetterB.setBackgroundResource(R.drawable.radio1);
		activity.answerTextC.setTextColor(Color.parseColor("#ff000000"));
		activity.answerLetterC.setBackgroundResource(R.drawable.radio1);
		activity.answerTextD.setTextColor(Color.parseColor("#ff000000"));
		activity.answerLetterD.setBackgroundResource(R.drawable.radio1);
		activity.feedbackText.setText("");
		activity.markView.setBackgroundResource(R.drawable.download);
		activity.resultImage.setBackgroundResource(R.drawable.download);

		int index = questionIndex;
		// questionIndex is 0-based and still points at the question just answered correctly. With
		// questionCount 5, answering index 4 shows the result. With questionCount 0 the test is
		// index >= -1, so the result dialog always shows, unless the screen was left and destroyed
		// within the six seconds; then neither the result nor the next question is shown.
		if (index >= activity.questionCount - 1 && !activity.isDestroyed()) {
			// Builds a full-screen, untitled result dialog with a transparent background: the
			// window attributes are copied, then width and height are set to the display size in
			// pixels.
			Dialog dialog = new Dialog(activity);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.marks3);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			WindowManager.LayoutParams params = new WindowManager.LayoutParams();
			Window window = dialog.getWindow();
			params.copyFrom(window.getAttributes());
			Point size = new Point();
			activity.getWindowManager().getDefaultDisplay().getSize(size);
			params.width = size.x;
			params.height = size.y;
			// Not cancelable, so the dialog is left through the close icon or the next button,
			// both wired to DismissAndFinishListener below.
			dialog.setCancelable(false);
			window.setAttributes(params);
			activity.nextButton = (Button) dialog.findViewById(R.id.button5);
			TextView markResult = (TextView) dialog.findViewById(R.id.mark_result);
			ImageView closeIcon = (ImageView) dialog.findViewById(R.id.icon_close);
			TextView statement = (TextView) dialog.findViewById(R.id.statement);
			TextView dialogTitle = (TextView) dialog.findViewById(R.id.title);
			activity.remarkText = (TextView) dialog.findViewById(R.id.textView31);
			activity.progressRing = (CircularProgress) dialog.findViewById(R.id.circular);

			SharedPreferences settings = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
			String topic = settings.getString("TOPIC_NAME", "").toUpperCase(Locale.UK);
			// The total is counted again at this moment rather than reusing questionCount, so rows
			// added or removed meanwhile change the denominator.
			int total = (int) DatabaseUtils.longForQuery(activity.database, "SELECT COUNT(*) FROM quizzz where title=?", new String[]{topic});
			dialogTitle.setText(topic);
			String totalText = String.valueOf(total);
			// TextCounter.setCharCountAndText receives the tally field, two dialog text views and
			// the total; its return value is taken as the mark string and must parse as a number
			// on the next line.
			String mark = TextCounter.setCharCountAndText(activity.fruitNameEdit, markResult, statement, totalText);
			// The percent is truncated toward zero: mark 7 of total 9 gives 77.77, stored and
			// shown as 77. A total of zero makes the division non-finite, so the cast gives 0 for
			// 0/0, or Integer.MAX_VALUE for a positive mark, which falls through to the empty
			// remark.
			int percent = (int) (Double.parseDouble(mark) / Double.parseDouble(totalText) * 100.0);
			// MODULE falls back to "unregistered learner" when it was never set.
			String module = settings.getString("MODULE", "unregistered learner");
			// scores2 columns are name, level, subject, topic, score and date, so this row stores
			// '-' as level, the module as subject, '2' as topic and the percent as score.
			activity.database.execSQL("INSERT INTO scores2 VALUES(?,'-',?,'2',?,?);",
					new Object[]{activity.studentName, module, String.valueOf(percent), activity.dateText});

			// Animates an int from 0 to the percent over five seconds, handing each frame to
			// ScreenProgressListener built with this activity.
			ValueAnimator animator = ValueAnimator.ofInt(0, percent);
			animator.setDuration(5000L);
			animator.addUpdateListener(new ScreenProgressListener(activity));
			animator.start();

			// Bands are 0–49 Work Hard, 50–59 Well Tried, 60–69 Good, 70–92 Well done and 93–100
			// Excellent. At 93 and above the screen shows "Very Good" while the stored remark is
			// "Excellent Keep it up". Outside 0–100 nothing is spoken and the remark stays empty.
			String remark;
			if (percent >= 0 && percent < 50) {
				activity.tts.speak("Okay, your mark is " + mark + " out of " + totalText + " Work Hard!", TextToSpeech.QUEUE_FLUSH, null);
				activity.remarkText.setText("Work Hard");
				remark = "Work Hard";
			} else if (percent >= 50 && percent < 60) {
				activity.tts.speak("Okay, your mark is " + mark + " out of " + totalText + " Well tried!", TextToSpeech.QUEUE_FLUSH, null);
				activity.remarkText.setText("Well Tried");
				remark = "Well Tried";
			} else if (percent >= 60 && percent < 70) {
				activity.tts.speak("Okay, your mark is " + mark + " out of " + totalText + " Good!", TextToSpeech.QUEUE_FLUSH, null);
				activity.remarkText.setText("Good");
				remark = "Good";
			} else if (percent >= 70 && percent < 93) {
				activity.tts.speak("Okay, your mark is " + mark + " out of " + totalText + " Well done!", TextToSpeech.QUEUE_FLUSH, null);
				activity.remarkText.setText("Well done");
				remark = "Well done";
			} else if (percent >= 93 && percent < 101) {
				activity.tts.speak("Okay, your mark is " + mark + " out of " + totalText + " Excellent Keep it up!", TextToSpeech.QUEUE_FLUSH, null);
				activity.remarkText.setText("Very Good");
				remark = "Excellent Keep it up";
			} else {
				remark = "";
			}
			// In this scores row the remark goes in level, the topic in subject, '4' in topic, and
			// the score is text such as "7 / 9".
			activity.database.execSQL("INSERT INTO scores VALUES(?,?,?,'4',?,?);",
					new Object[]{activity.studentName, remark, activity.topicName, mark + " / " + totalText, activity.dateText});

			dialog.setOnCancelListener(new EmptyDialogCancelListener(activity));
			// Stops the ten-minute timer so its TIME UP dialog cannot appear over the result.
			activity.countDownTimer.cancel();
			dialog.findViewById(R.id.title);
			closeIcon.setOnClickListener(new DismissAndFinishListener(activity, dialog));
			// ResultDialogDelayedTask is posted for five seconds later, the same span as the
			// progress animation.
			new Handler().postDelayed(new ResultDialogDelayedTask(activity), 5000L);
			activity.nextButton.setText("NEXT ACTIVITY");
			activity.nextButton.setOnClickListener(new DismissAndFinishListener(activity, dialog));
			Animation animation4 = AnimationUtils.loadAnimation(activity, R.anim.bottom_up2);
			activity.nextButton.startAnimation(animation4);
			dialog.show();
		} else if (!activity.isDestroyed()) {
			// questionIndex is written before the query so every array read below uses the new
			// position. It stays inside the arrays because the branch above catches any index at
			// or past questionCount - 1, as long as the topic's rows have not changed since
			// onCreate.
			questionIndex = index + 1;
			Cursor c = activity.database.rawQuery("SELECT * FROM quizzz where title=?", new String[]{current});
			// With no rows for the topic a toast is shown and a list screen opens: MY_LIST2 when
			// CHOOSE is "STUDENT", MY_LIST otherwise, including the default "nothing".
			if (c.getCount() == 0) {
				Toast.makeText(activity, "NO DATA FOUND", Toast.LENGTH_LONG).show();
				activity.startActivity(activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("CHOOSE", "nothing")
						.equals("STUDENT") ? new Intent(activity, MY_LIST2.class) : new Intent(activity, MY_LIST.class));
			} else {
				ArrayList<String> questionsList = new ArrayList<String>();
				ArrayList<String> optionsOnesList = new ArrayList<String>();
				ArrayList<String> optionsTwosList = new ArrayList<String>();
				ArrayList<String> optionsThreesList = new ArrayList<String>();
				ArrayList<String> optionsFoursList = new ArrayList<String>();
				ArrayList<String> correctAnswersList = new ArrayList<String>();
				ArrayList<String> pictureNamesList = new ArrayList<String>();
				c.moveToFirst();

				// Copies columns 1 to 7 of each row (question, opt1 to opt4, correct, picture;
				// column 0 is the title) into lists in cursor order.
				while (!c.isAfterLast()) {
					questionsList.add(c.getString(1));
					optionsOnesList.add(c.getString(2));
					optionsTwosList.add(c.getString(3));
					optionsThreesList.add(c.getString(4));
					optionsFoursList.add(c.getString(5));
					correctAnswersList.add(c.getString(6));
					pictureNamesList.add(c.getString(7));
					c.moveToNext();
				}

				activity.questions = questionsList.toArray(new String[0]);

				// options are shown in one of two orders
				int result = new Random().nextInt(4) + 1;

				// nextInt(4) + 1 gives 1 to 4. Results 1 and 3 keep opt1..opt4, while 2 and 4 swap
				// within the first pair and within the second pair, so a stored A,B,C,D shows as
				// B,A,D,C. Each call draws again, so the order can change between questions;
				// marking compares text, so the swap does not affect it.
				if (result == 1) {
					activity.optionsOne = optionsOnesList.toArray(new String[0]);
					activity.optionsTwo = optionsTwosList.toArray(new String[0]);
					activity.optionsThree = optionsThreesList.toArray(new String[0]);
					activity.optionsFour = optionsFoursList.toArray(new String[0]);
				} else if (result == 2) {
					activity.optionsOne = optionsTwosList.toArray(new String[0]);
					activity.optionsTwo = optionsOnesList.toArray(new String[0]);
					activity.optionsThree = optionsFoursList.toArray(new String[0]);
					activity.optionsFour = optionsThreesList.toArray(new String[0]);
				} else if (result == 3) {
					activity.optionsOne = optionsOnesList.toArray(new String[0]);
					activity.optionsTwo = optionsTwosList.toArray(new String[0]);
					activity.optionsThree = optionsThreesList.toArray(new String[0]);
					activity.optionsFour = optionsFoursList.toArray(new String[0]);
				} else if (result == 4) {
					activity.optionsOne = optionsTwosList.toArray(new String[0]);
					activity.optionsTwo = optionsOnesList.toArray(new String[0]);
					activity.optionsThree = optionsFoursList.toArray(new String[0]);
					activity.optionsFour = optionsThreesList.toArray(new String[0]);
				}

				activity.correctAnswers = correctAnswersList.toArray(new String[0]);
				activity.pictureNames = pictureNamesList.toArray(new String[0]);

				activity.questionText.setText(activity.questions[questionIndex]);
				activity.questionNumberText.setText(new StringBuilder().append(questionIndex+1).append(")").toString());
				activity.answerTextA.setText(activity.optionsOne[questionIndex]);
				activity.answerTextB.setText(activity.optionsTwo[questionIndex]);
				activity.answerTextC.setText(activity.optionsThree[questionIndex]);
				activity.answerTextD.setText(activity.optionsFour[questionIndex]);

				// The picture path depends on the SDK: the app-specific external files folder from
				// API level Q on, the shared external storage root before it. The name is the
				// row's picture value plus the suffix shown.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
					activity.pictureFile = new File(activity.getApplicationContext().getExternalFilesDir(null) +"/"+ activity.pictureNames[questionIndex]+".gjpg");
				}
				else {
					activity.pictureFile = new File(Environment.getExternalStorageDirectory() + "/" + activity.pictureNames[questionIndex]+".gjpg");
				}
				// Only an existing file resizes the view to a 200 dp square, converted to pixels
				// by display density; at density 2.0 that is 400 px.
				if (activity.pictureFile.exists()) {
					final int pictureSize = (int) TypedValue.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP, 200,
							activity.getResources().getDisplayMetrics());
					activity.pictureView.getLayoutParams().height = pictureSize;
					activity.pictureView.getLayoutParams().width = pictureSize;
					activity.pictureView.requestLayout();
					activity.pictureView.setImageURI(Uri.fromFile(activity.pictureFile));
				}
				// CORRECT_ANSWER in preferences mirrors correctAnswers at the new index; the check
				// itself compares against the array.
				SharedPreferences.Editor editor = activity.getSharedPreferences("MyApp_Settings00xbn", 0).edit();
				editor.putString("CORRECT_ANSWER", activity.correctAnswers[questionIndex]);
				editor.commit();
				// SpeakTopicRunnable is run half a second later with this activity.
				new Handler().postDelayed(new SpeakTopicRunnable(activity), 500L);
				c.close();
			}
		}
	}

	@Override
	@SuppressLint({"GestureBackNavigation", "MissingSuperCall"})
	public void onBackPressed() {
		// Back only finishes, without the superclass call; the onPause that follows then decides
		// from PARADISE whether questionIndex is reset.
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, because every view field is
		// looked up from it.
		setContentView(R.layout.quiz3_four);

		answerTextA = (TextView) findViewById(R.id.answer1a);
		answerLetterA = (TextView) findViewById(R.id.answer1a_letter);
		answerTextB = (TextView) findViewById(R.id.answer1b);
		answerLetterB = (TextView) findViewById(R.id.answer1b_letter);
		answerTextC = (TextView) findViewById(R.id.answer1c);
		answerLetterC = (TextView) findViewById(R.id.answer1c_letter);
		answerTextD = (TextView) findViewById(R.id.answer1d);
		answerLetterD= (TextView) findViewById(R.id.answer1d_letter);
		titleText = (TextView) findViewById(R.id.title);

		answerEdit = (EditText) findViewById(R.id.question_edit1);
		checkButton = (TextView) findViewById(R.id.button);
		timeText = (TextView) findViewById(R.id.time);
		markView = (ImageView) findViewById(R.id.mark1);
		resultImage = (ImageView) findViewById(R.id.imageView47);
		feedbackText = (TextView) findViewById(R.id.textView86);

		questionText = (TextView) findViewById(R.id.question1);
		questionNumberText = (TextView) findViewById(R.id.textViewq1);
		answerEdit = (EditText) findViewById(R.id.question_edit1);
		pictureView = (ImageView) findViewById(R.id.picture1);

		checkButton = (TextView) findViewById(R.id.button);
		timeText = (TextView) findViewById(R.id.time);

		shareButton = (ImageView) findViewById(R.id.exercise);

		fruitNameEdit = (EditText) findViewById(R.id.fruitName);

		// Three typefaces come from the font assets: the light one for the question and options,
		// the bold one for labels and title, and the time font for the countdown.
		Typeface type = Typeface.createFromAsset(getAssets(),"fonts/poppins.light.ttf");
		Typeface type2 = Typeface.createFromAsset(getAssets(),"fonts/Poppins-Bold.ttf");
		Typeface type3 = Typeface.createFromAsset(getAssets(),"fonts/time.otf");
		timeText.setTypeface(type3);


		getSupportActionBar().setDisplayOptions(16);
		getSupportActionBar().setCustomView(R.layout.custom_logo_final);




		TextView grade1=(TextView)findViewById(R.id.grade1);

		TextView ecdb=(TextView)findViewById(R.id.ecdb);
		TextView ecda=(TextView)findViewById(R.id.ecda);
		TextView grade2=(TextView)findViewById(R.id.grade2);
		grade2.setTypeface(type2);

		ecdb.setTypeface(type2);
		ecda.setTypeface(type2);
		grade1.setTypeface(type2);


		// GRADE is shown in grade2, and "nothing" appears when it is unset.
		SharedPreferences prefers2 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
		String grades = prefers2.getString("GRADE", "nothing");
		String names = prefers2.getString("NAME", "nothing");
		grade2.setText(grades);


		questionText.setTypeface(type);
		answerTextA.setTypeface(type);
		answerTextB.setTypeface(type);
		answerTextC.setTypeface(type);
		answerTextD.setTypeface(type);
		answerEdit.setTypeface(type);
		titleText.setTypeface(type2);

		correctCount = 0;

		// The same database file backs every query here: the app-specific external files folder
		// from API level Q on, the external storage root before it. openOrCreateDatabase creates
		// work2.db when it is missing, provided its folder exists.
		File file;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
			file = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
		}
		else {
			file = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/work2.db");
		}
		database =  SQLiteDatabase.openOrCreateDatabase(file, null);
		// Write-ahead logging is turned off for this connection.
		database.disableWriteAheadLogging();

		// Tables are created only when absent, so an existing work2.db keeps its rows. quizzz
		// holds the questions, quizzz3 one row per checked attempt with answer, mark and name, and
		// scores and scores2 the results written by updateQuizState.
		database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
		database.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
		database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");

		database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");
		database.execSQL("CREATE TABLE IF NOT EXISTS scores2(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");

		SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
		final String current=settings.getString("TOPIC_NAME", "").toUpperCase(Locale.UK);
		// questionCount is fixed here; updateQuizState compares questionIndex with it to spot the
		// last question.
		questionCount=(int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz where title=?", new String[]{current});


		SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", 0).edit();
		editor.putString("NUMROWS", "4");
		editor.commit();

		// The engine has to exist before any listener or the delayed question reading calls
		// tts.speak.
		ttsInitialize();

		SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
		// studentName is the NAME preference, empty when unset, and is written into the quizzz3,
		// scores and scores2 rows.
		studentName = prefs.getString("NAME", "");
		prefs.getString("LEARNING_AREA", "");
		topicName = prefs.getString("TOPIC_NAME", "").toUpperCase(Locale.UK);


		final Animation animation2 = AnimationUtils.loadAnimation(QuizActivity.this, R.anim.trans_left_in2);
		final Animation animation3 = AnimationUtils.loadAnimation(QuizActivity.this, R.anim.bottom_up);
		answerTextA.setAnimation(animation2);
		answerLetterA.setAnimation(animation2);
		answerTextB.setAnimation(animation2);
		answerLetterB.setAnimation(animation2);
		answerTextC.setAnimation(animation2);
		answerLetterC.setAnimation(animation2);
		answerTextD.setAnimation(animation2);
		answerLetterD.setAnimation(animation2);


		// Counts down ten minutes (600000 ms) in one-second ticks.
		countDownTimer = new CountDownTimer(600000L,1000L){
			@TargetApi(Build.VERSION_CODES.GINGERBREAD)
			@Override
			public void onTick(long millisUntilFinished){
				// Formats the remaining time as mm:ss: 125000 ms gives minutes 2 % 60 = 2 and
				// seconds 125 − 120 = 5, shown as "02:05".
				timeText.setText(""+String.format("%02d:%02d",
						TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds( TimeUnit.MILLISECONDS.toMinutes( millisUntilFinished))));



			}





			@Override
			public void onFinish(){
				// When time runs out, a non-cancelable dialog offers only OK, which finishes the
				// activity; the check button is blanked and disabled so no more answers are
				// marked.
				AlertDialog dialog = new AlertDialog.Builder(QuizActivity.this).create();
				dialog.setIcon(R.mipmap.ic_launcher);
				dialog.setTitle("TIME UP!");
				dialog.setCancelable(false);
				dialog.setMessage("You failed to finish in time so your mark will be recorded as 0." +
						"Please do finish in time next time.");
				dialog.setButton(Dialog.BUTTON_NEUTRAL, "0K",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								finish();

							}
						});
				dialog.show();
				timeText.setText("00:00");






				checkButton.setText("");
				checkButton.setBackgroundResource(R.drawable.download);
				checkButton.setEnabled(false);


			}
		};
		// Started here, and started again from the full ten minutes by each onResume.
		countDownTimer.start();

		// Builds a plain-text listing of the topic's questions with lettered options and hands it
		// to the system share chooser.
		shareButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
				String current=settings.getString("TOPIC_NAME", "").toUpperCase(Locale.UK);

				String sql = "SELECT * FROM quizzz where title=?";

				Cursor c = database.rawQuery(sql, new String[]{current});

				// For an empty topic a toast is shown and DTEE is set to "reset".
				if (c.getCount() == 0) {
					StringBuffer sb = new StringBuffer();

					sb.append("NO DATA");
					Toast.makeText(QuizActivity.this, "NO DATA", Toast.LENGTH_LONG).show();
					SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", 0).edit();
					editor.putString("DTEE", "reset");
					editor.commit();
				}

				else {
					// moveToNext from the cursor's start position, before the first row, visits
					// each row once; each block is the starred question, options A to D and a
					// blank gap.
					homeworkText = new StringBuffer();
					while(c.moveToNext()){
						homeworkText.append("*"+c.getString(1)+"*"+"\n");
						homeworkText.append(" A. "+c.getString(2)+"\n");
						homeworkText.append(" B. "+c.getString(3)+"\n");
						homeworkText.append(" C. "+c.getString(4)+"\n");
						homeworkText.append(" D. "+c.getString(5)+"\n");
						homeworkText.append("\n\n");
					}
				}




				// PARADISE is set to "stay_on" before the chooser opens, so the onPause it causes
				// does not reset questionIndex and finish the quiz; onResume sets it back to
				// "back".
				SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", 0).edit();
				editor.putString("PARADISE", "stay_on");
				editor.putString("HOMEWORK_DATA", "*HOMEWORK*"+ "\n\n "+ homeworkText.toString());
				editor.commit();




				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_SEND);
				// The shared text ends with a reference line naming the topic.
				intent.putExtra(Intent.EXTRA_TEXT, "*HOMEWORK*"+ "\n\n "+ homeworkText.toString()+"\n\n\nREF: *STUDSYS APP* - "+current);
				intent.setType("text/plain");
				startActivity(Intent.createChooser(intent,"Share via Whatsapp"));
			}
		});


		// Each of the eight option listeners (text and letter for A to D) does the same work for
		// its option. It puts the option text into answerEdit and plays a same-named mp3 if one
		// exists, otherwise speaks it. It highlights that option in blue with radio2, returns the
		// other three to black and radio1, and saves the text as ANSWERED0.
		answerTextA.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                answerEdit.setText(optionsOne[questionIndex]);

				File file;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
					file = new File(getApplicationContext().getExternalFilesDir(null) + optionsOne[questionIndex]+".mp3");
				}
				else {
					file = new File(Environment.getExternalStorageDirectory() + "/" + optionsOne[questionIndex]+".mp3");
				}
				// A found mp3 takes precedence over speech, and the previous player is released
				// before the new one starts.
				if (file.exists()) {
					Uri uri3 = Uri.fromFile(file);
					releasePlayer();
					player = MediaPlayer.create(QuizActivity.this, uri3);
					player.start();
				}
				else {
					SharedPreferences prefers2 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
					String SUBJECT2 = prefers2.getString("SUBJECT2", "");
					// Speech is skipped when SUBJECT2 equals ISINDEBELE or CHISHONA or contains
					// "hona"; for those subjects only recorded audio is heard.
					if (SUBJECT2.equals("ISINDEBELE")  || SUBJECT2.contains("hona") || SUBJECT2.equals("CHISHONA")) {

					}
					else{
						tts.speak(optionsOne[questionIndex],TextToSpeech.QUEUE_FLUSH,null);
					}
				}

				answerTextA.setTextColor(Color.parseColor("#0000FF"));
				answerLetterA.setBackgroundResource(R.drawable.radio2);

				answerLetterB.setBackgroundResource(R.drawable.radio1);
				answerLetterC.setBackgroundResource(R.drawable.radio1);
				answerLetterD.setBackgroundResource(R.drawable.radio1);
				answerTextB.setTextColor(Color.parseColor("#ff000000"));

				answerTextC.setTextColor(Color.parseColor("#ff000000"));
				answerTextD.setTextColor(Color.parseColor("#ff000000"));

                SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", 0).edit();
                // The key is always ANSWERED0, so each pick overwrites the previous one whatever
                // the question.
                editor.putString("ANSWERED"+String.valueOf(0), optionsOne[questionIndex]);
                editor.commit();
            }
        });

		// Same work as the option text listener above, with the steps in a slightly different
		// order.
		answerLetterA.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				answerEdit.setText(optionsOne[questionIndex]);
				answerTextA.setTextColor(Color.parseColor("#0000FF"));
				answerLetterA.setBackgroundResource(R.drawable.radio2);

				File file;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
					file = new File(getApplicationContext().getExternalFilesDir(null) + optionsOne[questionIndex]+".mp3");
				}
				else {
					file = new File(Environment.getExternalStorageDirectory() + "/" + optionsOne[questionIndex]+".mp3");
				}
				if (file.exists()) {
					Uri uri3 = Uri.fromFile(file);
					releasePlayer();
					player = MediaPlayer.create(QuizActivity.this, uri3);
					player.start();
				}
				else {
					SharedPreferences prefers2 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
					String SUBJECT2 = prefers2.getString("SUBJECT2", "");
					if (SUBJECT2.equals("ISINDEBELE")  || SUBJECT2.contains("hona") || SUBJECT2.equals("CHISHONA")) {

					}
					else{
						tts.speak(optionsOne[questionIndex],TextToSpeech.QUEUE_FLUSH,null);
					}
				}

				answerTextB.setTextColor(Color.parseColor("#ff000000"));

				answerLetterB.setBackgroundResource(R.drawable.radio1);

				answerTextC.setTextColor(Color.parseColor("#ff000000"));
				answerLetterC.setBackgroundResource(R.drawable.radio1);
				answerTextD.setTextColor(Color.parseColor("#ff000000"));
				answerLetterD.setBackgroundResource(R.drawable.radio1);

                SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", 0).edit();
                editor.putString("ANSWERED"+String.valueOf(0), optionsOne[questionIndex]);
                editor.commit();
			}
		});


		// Option B follows the same pattern, reading optionsTwo at questionIndex.
		answerTextB.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                answerEdit.setText(optionsTwo[questionIndex]);
                answerTextB.setTextColor(Color.parseColor("#0000FF"));
                answerLetterB.setBackgroundResource(R.drawable.radio2);
                answerTextA.setTextColor(Color.parseColor("#ff000000"));

                answerLetterA.setBackgroundResource(R.drawable.radio1);
                answerTextC.setTextColor(Color.parseColor("#ff000000"));
                answerLetterC.setBackgroundResource(R.drawable.radio1);
                answerTextD.setTextColor(Color.parseColor("#ff000000"));
                answerLetterD.setBackgroundResource(R.drawable.radio1);

				File file;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
					file = new File(getApplicationContext().getExternalFilesDir(null) + optionsTwo[questionIndex]+".mp3");
				}
				else {
					file = new File(Environment.getExternalStorageDirectory() + "/" + optionsTwo[questionIndex]+".mp3");
				}
				if (file.exists()) {
					Uri uri3 = Uri.fromFile(file);
					releasePlayer();
					player = MediaPlayer.create(QuizActivity.this, uri3);
					player.start();
				}
				else {
					SharedPreferences prefers2 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
					String SUBJECT2 = prefers2.getString("SUBJECT2", "");
					if (SUBJECT2.equals("ISINDEBELE")  || SUBJECT2.contains("hona") || SUBJECT2.equals("CHISHONA")) {

					}
					else{
						tts.speak(optionsTwo[questionIndex],TextToSpeech.QUEUE_FLUSH,null);
					}
				}

                SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", 0).edit();
                editor.putString("ANSWERED"+String.valueOf(0), optionsTwo[questionIndex]);
                editor.commit();
            }
        });

		// Letter B does the same as the option B text listener.
		answerLetterB.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				answerEdit.setText(optionsTwo[questionIndex]);
				answerTextB.setTextColor(Color.parseColor("#0000FF"));
				answerLetterB.setBackgroundResource(R.drawable.radio2);
				answerTextA.setTextColor(Color.parseColor("#ff000000"));

				answerLetterA.setBackgroundResource(R.drawable.radio1);
				answerTextC.setTextColor(Color.parseColor("#ff000000"));
				answerLetterC.setBackgroundResource(R.drawable.radio1);
				answerTextD.setTextColor(Color.parseColor("#ff000000"));
				answerLetterD.setBackgroundResource(R.drawable.radio1);

				File file;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
					file = new File(getApplicationContext().getExternalFilesDir(null) + optionsTwo[questionIndex]+".mp3");
				}
				else {
					file = new File(Environment.getExternalStorageDirectory() + "/" + optionsTwo[questionIndex]+".mp3");
				}
				if (file.exists()) {
					Uri uri3 = Uri.fromFile(file);
					releasePlayer();
					player = MediaPlayer.create(QuizActivity.this, uri3);
					player.start();
				}
				else {
					SharedPreferences prefers2 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
					String SUBJECT2 = prefers2.getString("SUBJECT2", "");
					if (SUBJECT2.equals("ISINDEBELE")  || SUBJECT2.contains("hona") || SUBJECT2.equals("CHISHONA")) {

					}
					else{
						tts.speak(optionsTwo[questionIndex],TextToSpeech.QUEUE_FLUSH,null);
					}
				}

                SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", 0).edit();
                editor.putString("ANSWERED"+String.valueOf(0), optionsTwo[questionIndex]);
                editor.commit();
			}
		});

		// Option C follows the same pattern, reading optionsThree.
		answerTextC.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                answerEdit.setText(optionsThree[questionIndex]);
                answerTextC.setTextColor(Color.parseColor("#0000FF"));
                answerLetterC.setBackgroundResource(R.drawable.radio2);
                answerTextA.setTextColor(Color.parseColor("#ff000000"));

                answerLetterA.setBackgroundResource(R.drawable.radio1);
                answerTextB.setTextColor(Color.parseColor("#ff000000"));
                answerLetterB.setBackgroundResource(R.drawable.radio1);
                answerTextD.setTextColor(Color.parseColor("#ff000000"));
                answerLetterD.setBackgroundResource(R.drawable.radio1);

				File file;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
					file = new File(getApplicationContext().getExternalFilesDir(null) + optionsThree[questionIndex]+".mp3");
				}
				else {
					file = new File(Environment.getExternalStorageDirectory() + "/" + optionsThree[questionIndex]+".mp3");
				}
				if (file.exists()) {
					Uri uri3 = Uri.fromFile(file);
					releasePlayer();
					player = MediaPlayer.create(QuizActivity.this, uri3);
					player.start();
				}
				else {
					SharedPreferences prefers2 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
					String SUBJECT2 = prefers2.getString("SUBJECT2", "");
					if (SUBJECT2.equals("ISINDEBELE")  || SUBJECT2.contains("hona") || SUBJECT2.equals("CHISHONA")) {

					}
					else{
						tts.speak(optionsThree[questionIndex],TextToSpeech.QUEUE_FLUSH,null);
					}
				}

                SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", 0).edit();
                editor.putString("ANSWERED"+String.valueOf(0), optionsThree[questionIndex]);
                editor.commit();
            }
        });

		// Letter C does the same as the option C text listener.
		answerLetterC.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				answerEdit.setText(optionsThree[questionIndex]);
				answerTextC.setTextColor(Color.parseColor("#0000FF"));
				answerLetterC.setBackgroundResource(R.drawable.radio2);
				answerTextA.setTextColor(Color.parseColor("#ff000000"));

				answerLetterA.setBackgroundResource(R.drawable.radio1);
				answerTextB.setTextColor(Color.parseColor("#ff000000"));
				answerLetterB.setBackgroundResource(R.drawable.radio1);
				answerTextD.setTextColor(Color.parseColor("#ff000000"));
				answerLetterD.setBackgroundResource(R.drawable.radio1);

				File file;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
					file = new File(getApplicationContext().getExternalFilesDir(null) + optionsThree[questionIndex]+".mp3");
				}
				else {
					file = new File(Environment.getExternalStorageDirectory() + "/" + optionsThree[questionIndex]+".mp3");
				}
				if (file.exists()) {
					Uri uri3 = Uri.fromFile(file);
					releasePlayer();
					player = MediaPlayer.create(QuizActivity.this, uri3);
					player.start();
				}
				else {
					SharedPreferences prefers2 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
					String SUBJECT2 = prefers2.getString("SUBJECT2", "");
					if (SUBJECT2.equals("ISINDEBELE")  || SUBJECT2.contains("hona") || SUBJECT2.equals("CHISHONA")) {

					}
					else{
						tts.speak(optionsThree[questionIndex],TextToSpeech.QUEUE_FLUSH,null);
					}
				}

                SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", 0).edit();
                editor.putString("ANSWERED"+String.valueOf(0), optionsThree[questionIndex]);
                editor.commit();
			}
		});

		// Option D follows the same pattern, reading optionsFour.
		answerTextD.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                answerEdit.setText(optionsFour[questionIndex]);
                answerTextD.setTextColor(Color.parseColor("#0000FF"));
                answerLetterD.setBackgroundResource(R.drawable.radio2);
                answerTextA.setTextColor(Color.parseColor("#ff000000"));

                answerLetterA.setBackgroundResource(R.drawable.radio1);
                answerTextB.setTextColor(Color.parseColor("#ff000000"));
                answerLetterB.setBackgroundResource(R.drawable.radio1);
                answerTextC.setTextColor(Color.parseColor("#ff000000"));
                answerLetterC.setBackgroundResource(R.drawable.radio1);

				File file;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
					file = new File(getApplicationContext().getExternalFilesDir(null) + optionsFour[questionIndex]+".mp3");
				}
				else {
					file = new File(Environment.getExternalStorageDirectory() + "/" + optionsFour[questionIndex]+".mp3");
				}
				if (file.exists()) {
					Uri uri3 = Uri.fromFile(file);
					releasePlayer();
					player = MediaPlayer.create(QuizActivity.this, uri3);
					player.start();
				}
				else {
					SharedPreferences prefers2 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
					String SUBJECT2 = prefers2.getString("SUBJECT2", "");
					if (SUBJECT2.equals("ISINDEBELE")  || SUBJECT2.contains("hona") || SUBJECT2.equals("CHISHONA")) {

					}
					else{
						tts.speak(optionsFour[questionIndex],TextToSpeech.QUEUE_FLUSH,null);
					}
				}

                SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", 0).edit();
                editor.putString("ANSWERED"+String.valueOf(0), optionsFour[questionIndex]);
                editor.commit();
            }
        });

		// Letter D does the same as the option D text listener.
		answerLetterD.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				answerEdit.setText(optionsFour[questionIndex]);
				answerTextD.setTextColor(Color.parseColor("#0000FF"));
				answerLetterD.setBackgroundResource(R.drawable.radio2);
				answerTextA.setTextColor(Color.parseColor("#ff000000"));

				answerLetterA.setBackgroundResource(R.drawable.radio1);
				answerTextB.setTextColor(Color.parseColor("#ff000000"));
				answerLetterB.setBackgroundResource(R.drawable.radio1);
				answerTextC.setTextColor(Color.parseColor("#ff000000"));
				answerLetterC.setBackgroundResource(R.drawable.radio1);

				File file;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
					file = new File(getApplicationContext().getExternalFilesDir(null) + optionsFour[questionIndex]+".mp3");
				}
				else {
					file = new File(Environment.getExternalStorageDirectory() + "/" + optionsFour[questionIndex]+".mp3");
				}
				if (file.exists()) {
					Uri uri3 = Uri.fromFile(file);
					releasePlayer();
					player = MediaPlayer.create(QuizActivity.this, uri3);
					player.start();
				}
				else {
					SharedPreferences prefers2 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
					String SUBJECT2 = prefers2.getString("SUBJECT2", "");
					if (SUBJECT2.equals("ISINDEBELE")  || SUBJECT2.contains("hona") || SUBJECT2.equals("CHISHONA")) {

					}
					else{
						tts.speak(optionsFour[questionIndex],TextToSpeech.QUEUE_FLUSH,null);
					}
				}

                SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", 0).edit();
                editor.putString("ANSWERED"+String.valueOf(0), optionsFour[questionIndex]);
                editor.commit();
			}
		});

		// Compares the chosen text with the correct answer at questionIndex and branches into
		// empty, correct or wrong.
		checkButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {


				// Disabled first so a second tap cannot log the attempt twice; it is enabled again
				// by the empty-answer OK, the lesson dialog's OK or updateQuizState.
				checkButton.setEnabled(false);
				tts.stop();
				String answer=answerEdit.getText().toString().trim();
				SharedPreferences prefs2 = getSharedPreferences("MyApp_Settings00", Context.MODE_PRIVATE);

				// The chosen text is trimmed and upper-cased with the UK locale and the stored
				// answer only upper-cased, so " paris" matches "Paris".
				String answerNew=answerEdit.getText().toString().trim().toUpperCase(Locale.UK);
				SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
				String correctAnswer = prefs.getString("CORRECT_ANSWER", "nothing");

				// An empty pick is not an attempt: nothing is logged and the same question stays.
				if(answerEdit.length()==0){
					tts.speak("Answer the question first!",TextToSpeech.QUEUE_FLUSH,null);
					AlertDialog dialog = new AlertDialog.Builder(QuizActivity.this).create();
					dialog.setIcon(R.mipmap.ic_launcher);
					dialog.setTitle("Alert");
					dialog.setCancelable(false);
					dialog.setMessage("Answer the question first!");
					dialog.setButton(Dialog.BUTTON_NEUTRAL, "0K",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									checkButton.setEnabled(true);

								}
							});
					dialog.show();

				}

				else if((correctAnswers[questionIndex].toUpperCase(Locale.UK)).equals(answerNew)){

                    // On a correct answer: a clap, the feedback bubble and image, a spoken
                    // "Correct!", a quizzz3 row marked correct_mark and one more tally character,
                    // then the move on six seconds later.
                    releasePlayer();
                    player = MediaPlayer.create(QuizActivity.this, R.raw.clap);
                    player.start();
					Integer.toString(++correctCount);

					final Animation animation = AnimationUtils.loadAnimation(QuizActivity.this, R.anim.trans_left_inn);
					final Animation animation3 = AnimationUtils.loadAnimation(QuizActivity.this, R.anim.bottom_upp);
					feedbackText.setAnimation(animation);
					resultImage.setAnimation(animation3);
                    resultImage.setBackgroundResource(R.drawable.teeachr2);
					feedbackText.setText("Correct!");
					feedbackText.setBackgroundResource(R.drawable.bubble);
					tts.speak("Correct!",TextToSpeech.QUEUE_FLUSH,null);

					// The quizzz3 row stores the options in their shown order rather than the
					// stored order, and the trimmed answer before upper-casing.
					database.execSQL("INSERT INTO quizzz3 VALUES(?,?,?,?,?,?,?,?,?,?,?);", new Object[]{current, questions[questionIndex], optionsOne[questionIndex], optionsTwo[questionIndex], optionsThree[questionIndex],
							optionsFour [questionIndex], correctAnswers[questionIndex], pictureNames[questionIndex],
							answer,
							"correct_mark", 	studentName});



                    // fruitNameEdit serves as the tally. Its length is the mark shown in the title
                    // and passed to TextCounter.setCharCountAndText.
                    fruitNameEdit.append("1");

					// The delayed run may set BANG to "3" when DATE_EDIT still has its default
					// "TRIAL" and quizzz3 has four or more rows. It then calls updateQuizState,
					// which checks that flag first.
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						public void run() {

							SharedPreferences prefers = getSharedPreferences("MyApp_Settings00xbn", 0);

							String DATE_EDIT = prefers.getString("DATE_EDIT", "TRIAL");
							final String DOWNLOAD = "TRIAL";


							if (DATE_EDIT.equals(DOWNLOAD)) {


								String sql = "SELECT COUNT(*) FROM quizzz3";
								int COUNT = (int) DatabaseUtils.longForQuery(database, sql, null);


								if (COUNT >= 4) {

									SharedPreferences.Editor editor2 = getSharedPreferences("MyApp_Settings00xbn", 0).edit();
									editor2.putString("BANG", "3");
									editor2.commit();


								}

							}

							updateQuizState(QuizActivity.this);
						}
					}, 6000);
                    Integer.toString(correctCount);


                    // Clearing it means the next question starts with no choice made.
                    answerEdit.setText(null);



				}

				else {

					// On a wrong answer: a sound, the wrong-mark image, a quizzz3 row marked
					// wrong_mark, and a lesson dialog 1.2 s later. questionIndex does not move, so
					// the same question is answered again and each try adds a row.
					releasePlayer();
					player = MediaPlayer.create(QuizActivity.this, R.raw.wrong2);
					player.start();
					markView.setBackgroundResource(R.drawable.wrong_mark);



                    database.execSQL("INSERT INTO quizzz3 VALUES(?,?,?,?,?,?,?,?,?,?,?);", new Object[]{current, questions[questionIndex], optionsOne[questionIndex], optionsTwo[questionIndex], optionsThree[questionIndex],
                            optionsFour [questionIndex], correctAnswers[questionIndex], pictureNames[questionIndex],
                            answer,
                            "wrong_mark", 	studentName});

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
							// The lesson view shows the question, the correct answer and the
							// picture name, with that answer's mp3 if present and speech
							// otherwise.
							LayoutInflater li = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
							View vv = li.inflate(R.layout.correct_answer11,null);
							AlertDialog.Builder alertDialog = new AlertDialog.Builder(QuizActivity.this);
							fruitImage = (ImageView) vv.findViewById(R.id.fruits);
							fruitNameText= (TextView) vv.findViewById(R.id.fruitname);

							TextView question3=(TextView) vv.findViewById(R.id.que);
							question3.setText(questions[questionIndex]);
							Typeface type2 = Typeface.createFromAsset(getAssets(),"fonts/poppins.light.ttf");
							question3.setTypeface(type2);

							final Animation animation3 = AnimationUtils.loadAnimation(QuizActivity.this, R.anim.bottom_up);
							fruitNameText.setAnimation(animation3);
							checkButton.setAnimation(animation3);

							fruitNameText.setTypeface(type2);

							SharedPreferences prefers2 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
							String teacher = prefers2.getString("TEACHER", "");
							String SUBJECT2 = prefers2.getString("SUBJECT2", "");
							File file;
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
								file = new File(getApplicationContext().getExternalFilesDir(null) + correctAnswers[questionIndex]+".mp3");
							}
							else {
								file = new File(Environment.getExternalStorageDirectory() + "/" + correctAnswers[questionIndex]+".mp3");
							}
							if (file.exists()) {
								Uri uri3 = Uri.fromFile(file);
								releasePlayer();
								player = MediaPlayer.create(QuizActivity.this, uri3);
								player.start();
							}
							else {
								// Here only exact ISINDEBELE or CHISHONA get the fixed phrase
								// without the answer; every other subject hears the answer
								// followed by the picture name.
								if (SUBJECT2.equals("ISINDEBELE")  || SUBJECT2.equals("CHISHONA")) {
									String textToSpeak2 = "This is the correct answer! ";
									tts.speak(textToSpeak2,TextToSpeech.QUEUE_FLUSH,null);
								}
								else{
									String textToSpeak = "This is the correct answer! " + correctAnswers[questionIndex]+"\n\n"+
									 pictureNames[questionIndex] ;

									tts.speak(textToSpeak,TextToSpeech.QUEUE_FLUSH,null);
								}
							}
							final Animation zoomIn = AnimationUtils.loadAnimation(QuizActivity.this, R.anim.alpha);

							// Follows the same storage rule as the question picture, with its own
							// file suffix; the 200 dp resize is applied only when the file exists.
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
								pictureFile = new File(getApplicationContext().getExternalFilesDir(null) +"/"+ pictureNames[questionIndex]+".9jpg");
							}
							else {
								pictureFile = new File(Environment.getExternalStorageDirectory() + "/" + pictureNames[questionIndex]+".9jpg");
							}
							if (pictureFile.exists()) {
								final int size = (int) TypedValue.applyDimension(
										TypedValue.COMPLEX_UNIT_DIP, 200,
										getResources().getDisplayMetrics());
								fruitImage.getLayoutParams().height = size;
								fruitImage.getLayoutParams().width = size;
								fruitImage.requestLayout();

								fruitImage.setImageURI(Uri.fromFile(pictureFile));
							}
							fruitNameText.setText(new StringBuilder()
									.append(correctAnswers[questionIndex])
									.append("\n\n")
									.append(pictureNames[questionIndex])
									.toString());








							alertDialog.setView(vv);
							alertDialog.setCancelable(false);
							alertDialog.setTitle("LESSON");


							// OK re-enables Check and closes the dialog, which cannot be dismissed
							// any other way.
							alertDialog.setPositiveButton("Ok,Got it",
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,int which) {

											checkButton.setEnabled(true);

											dialog.cancel();}});

							alertDialog.show();

						}
                    }, 1200);

				}

			}
		});


		// The first title shows the topic plus the tally length over questionCount.
		titleText.setText(new StringBuilder()
				.append(current)
				.append("\nMARKS: ")
				.append(fruitNameEdit.length())
				.append("/")
				.append(questionCount)
				.toString());

		Cursor c = database.rawQuery("SELECT * FROM quizzz where title=?", new String[]{current});

		// When the topic has no rows, rows in work whose name equals the topic are deleted and the
		// screen finishes without loading anything.
		if (c.getCount() == 0) {

			database.execSQL(
					"delete from work where name=?", new Object[]{current});

			getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

			finish();

		}
		else {
			// Same loading steps as the next-question branch of updateQuizState, but at the
			// current questionIndex, which may be above 0 if a previous instance left it there.
			ArrayList<String> questionsList = new ArrayList<String>();
			ArrayList<String> optionsOnesList = new ArrayList<String>();
			ArrayList<String> optionsTwosList = new ArrayList<String>();
			ArrayList<String> optionsThreesList = new ArrayList<String>();
			ArrayList<String> optionsFoursList = new ArrayList<String>();
			ArrayList<String> correctAnswersList = new ArrayList<String>();
			ArrayList<String> pictureNamesList = new ArrayList<String>();
			c.moveToFirst();

			while (!c.isAfterLast()) {
				questionsList.add(c.getString(1));
				optionsOnesList.add(c.getString(2));
				optionsTwosList.add(c.getString(3));
				optionsThreesList.add(c.getString(4));
				optionsFoursList.add(c.getString(5));
				correctAnswersList.add(c.getString(6));
				pictureNamesList.add(c.getString(7));
				c.moveToNext();
			}

			questions = questionsList.toArray(new String[0]);

			// options are shown in one of two orders
			Random r = new Random();

			// nextInt(4) + 1 gives 1 to 4, mapped to the same two orders used in updateQuizState.
			int low = 1;
			int high = 4;
			int result = r.nextInt(high) + low;

			if (result == 1) {
				optionsOne = optionsOnesList.toArray(new String[0]);
				optionsTwo = optionsTwosList.toArray(new String[0]);
				optionsThree = optionsThreesList.toArray(new String[0]);
				optionsFour = optionsFoursList.toArray(new String[0]);
			} else if (result == 2) {
				optionsOne = optionsTwosList.toArray(new String[0]);
				optionsTwo = optionsOnesList.toArray(new String[0]);
				optionsThree = optionsFoursList.toArray(new String[0]);
				optionsFour = optionsThreesList.toArray(new String[0]);
			} else if (result == 3) {
				optionsOne = optionsOnesList.toArray(new String[0]);
				optionsTwo = optionsTwosList.toArray(new String[0]);
				optionsThree = optionsThreesList.toArray(new String[0]);
				optionsFour = optionsFoursList.toArray(new String[0]);
			} else if (result == 4) {
				optionsOne = optionsTwosList.toArray(new String[0]);
				optionsTwo = optionsOnesList.toArray(new String[0]);
				optionsThree = optionsFoursList.toArray(new String[0]);
				optionsFour = optionsThreesList.toArray(new String[0]);
			}

			correctAnswers = correctAnswersList.toArray(new String[0]);

			pictureNames = pictureNamesList.toArray(new String[0]);

			// Set Questions
			questionText.setText(questions[questionIndex]);
			questionNumberText.setText(new StringBuilder().append(questionIndex+1).append(")").toString());
			// Set Options
			answerTextA.setText(optionsOne[questionIndex]);
			answerTextB.setText(optionsTwo[questionIndex]);
			answerTextC.setText(optionsThree[questionIndex]);
			answerTextD.setText(optionsFour[questionIndex]);


			// The question picture is looked up by the same SDK rule and suffix as in
			// updateQuizState.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
				pictureFile = new File(getApplicationContext().getExternalFilesDir(null) +"/"+ pictureNames[questionIndex]+".gjpg");
			}
			else {
				pictureFile = new File(Environment.getExternalStorageDirectory() + "/" + pictureNames[questionIndex]+".gjpg");
			}

			if (pictureFile.exists()) {
				final int size = (int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 200,
						getResources().getDisplayMetrics());
				pictureView.getLayoutParams().height = size;
				pictureView.getLayoutParams().width = size;
				pictureView.requestLayout();
				pictureView.setImageURI(Uri.fromFile(pictureFile));
			}
			// Stores the correct answer for the shown index, as updateQuizState does for later
			// questions.
			SharedPreferences.Editor editor3 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
			editor3.putString("CORRECT_ANSWER", correctAnswers[questionIndex]);
			editor3.commit();
			// After 100 ms the question is read aloud with underscores removed, so "The sun is a
			// ____" is spoken as "The sun is a ". The same three subjects as in the option
			// listeners are skipped.
			new Handler().postDelayed(new Runnable() {
				public void run() {

					SharedPreferences prefers = getSharedPreferences("MyApp_Settings00xbn", 0);
					String SUBJECT2 = prefers.getString("SUBJECT2", "");
					if (SUBJECT2.equals("ISINDEBELE")  || SUBJECT2.contains("hona") || SUBJECT2.equals("CHISHONA")) {

					}
					else {

						String keyword = questions[questionIndex];

						String titleTwo = keyword.replace("_", "");

						tts.speak(titleTwo, TextToSpeech.QUEUE_FLUSH, null);
					}


				}


			}, 100);

			c.close();

		}

        // Tapping the picture offers the images in the assets folder "images"; the chosen one is
        // shown in place and its file name saved as the picture of the matching quizzz row.
        pictureView.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("ResourceType")
			@Override
            public void onClick(View v) {


				final ImagePickerDialog picker = new ImagePickerDialog(QuizActivity.this);

				picker.title = "CHOOSE A PICTURE";
				picker.searchHint = "search images";


				// get image file name list
				AssetManager am = getAssets();
				try {
					// am.list returns names relative to "images", which is why the open below adds
					// the "images/" prefix.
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
					public void onImageSelected(ImageItem item) {
						AssetManager am = getAssets();
						InputStream image = null;
						try {
							image = am.open("images/" + item.fileName);
						} catch (IOException e) {
							e.printStackTrace();
						}

						// The stream is closed right after decoding, once the bitmap has been
						// built.
						Bitmap bmp = BitmapFactory.decodeStream(image);
						if (image != null) {
							try {
								image.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
						Toast.makeText(QuizActivity.this, new StringBuilder().append("Selected is: ").append(item.fileName).toString(), Toast.LENGTH_SHORT).show();


						pictureView.setImageBitmap(bmp);
						// Saves the asset file name as the picture of the matching row, keyed by
						// the shown question text and topicName.
						SQLiteDatabase quizDatabase = database;
						// This updates the quizzz row whose question text matches, within the topic.
						quizDatabase.execSQL("update quizzz set picture=? where question=? and title=?", new Object[]{item.fileName, questions[questionIndex], topicName});
						// The chosen image is shown as a 280 dp square, larger than the 200 dp
						// used on load.
						final int size2 = (int) TypedValue.applyDimension(
								TypedValue.COMPLEX_UNIT_DIP, 280,
								getResources().getDisplayMetrics());
						pictureView.getLayoutParams().height = size2;
						pictureView.getLayoutParams().width = size2;
						pictureView.requestLayout();


						picker.dismiss();

					}
				});



            }
        });

	}

	@Override
	public void onInit(int status) {
		// Only a successful start gets the UK voice; missing or unsupported language data is
		// logged and speech stopped.
		if (status == TextToSpeech.SUCCESS) {
			int result = tts.setLanguage(Locale.UK);
			if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
				Log.e("TTS", "This Language is not supported");
				tts.stop();
			}

		} else {
			Log.e("TTS", "Initilization Failed!");
		}

	}


	@Override
	public void onPause() {
		// Speech stops on every pause. Unless the share button set PARADISE to "stay_on", the quiz
		// closes: questionIndex goes back to 0, the timer is cancelled, the activity finishes, and
		// ENTRY is written as "finish".
		super.onPause();

		tts.stop();

		SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
		String PARADISE3 = prefs.getString("PARADISE", "back");

		if (PARADISE3.equals("back")) {
			questionIndex=0;
			countDownTimer.cancel();
			finish();

			SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", 0).edit();
			editor.putString("ENTRY", "finish");
			editor.commit();
		}
	}


	@Override
	public void onResume() {
		super.onResume();
		// Cancel then start restarts the countdown from the full ten minutes on each resume.
		countDownTimer.cancel();
		countDownTimer.start();

		SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", 0).edit();
		editor.putString("DONE", "1");
		// PARADISE goes back to "back" so a later pause closes the quiz again, unless sharing sets
		// it once more.
		editor.putString("PARADISE", "back");
		editor.commit();

		SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
		// With ENTRY equal to "finish", ImageView2 opens and this screen finishes.
		String PARADISE3 = prefs.getString("ENTRY", "finish");

		// ENTRY defaults to "finish" and onPause writes it when it closes the quiz, so only a
		// return after sharing carries on here.
		if (PARADISE3.equals("finish")) {
			startActivity(new Intent(QuizActivity.this, ImageView2.class));
			finish();
		}
	}

	private void ttsInitialize(){
		// This activity is both the context and the init listener, so onInit receives the start-up
		// status.
		tts=new TextToSpeech(this, this);
	}

	private void releasePlayer() {
		// Releasing and nulling lets the next create start clean and makes a second call do
		// nothing.
		if (player != null) {
			player.release();
			player = null;
		}
	}

	@Override
	protected void onDestroy() {
		// The player and the speech engine are released before the superclass teardown.
		releasePlayer();
		tts.shutdown();
		super.onDestroy();
	}

}
