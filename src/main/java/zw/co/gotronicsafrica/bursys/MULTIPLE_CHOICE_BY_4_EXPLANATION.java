/*
 * Runs a timed quiz with four options per question for the topic held in the TOPIC_NAME
 * preference. Questions come from the quizzz_fraction table of an on-device SQLite file; each
 * submitted answer is written to quizzz3 and the final mark to scores. onCreate opens the
 * database, loads every row for the topic into parallel arrays, shows the entry at the static
 * questionIndex and wires the option and submit listeners. The correct-answer path later calls
 * nextQuestion, which either advances the index, reloads and redraws, or shows the marks dialog
 * once the last question is reached. The running score lives in scoreEdit, while the
 * CORRECT_ANSWER and ANSWERED0 preferences mirror the current question's answer and the last
 * option picked. Speech, sound clips and a ten-minute countdown accompany the flow, and pausing
 * the screen resets questionIndex and finishes the activity.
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
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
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

import app.ui.DelayedStartTask;
import app.ui.DismissAndLaunchListener;
import app.ui.ExplanationCancelListener;
import app.ui.ExplanationDialogClickListener;
import app.ui.ExplanationUpgradeClickListener;
import app.ui.SubjectSpeakRunnable2;
import app.ui.ScaleMath;
import app.ui.ScoreAnimatorListener;
import app.ui.TextCounter;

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
 * Acts as its own TextToSpeech init listener: the engine created in onCreate reports back through
 * onInit, which selects UK English before most speak calls are useful.
 */
public class MULTIPLE_CHOICE_BY_4_EXPLANATION extends Activity implements TextToSpeech.OnInitListener 
{
	/**
	 * Each option A to D is split into a text view and a letter view; the listeners give both the
	 * same behaviour, and every selection recolours all eight together.
	 */
	public TextView questionView,answerBText,answerAText,timeView,submitButton,
	        feedbackView,fruitNameView,resultStatusView,titleView,answerALetter,answerBLetter,answerCLetter,answerDLetter;
	public ImageView questionImage,markImage,explanationImage,feedbackImage;
	/**
	 * Static, so nextQuestion and every instance of the activity see the same value; it indexes
	 * all the parallel arrays, and onPause sets it back to 0 so the next launch begins at the
	 * first question.
	 */
	public static int questionIndex;
	/**
	 * scoreEdit doubles as the score counter: each correct answer appends "1", so its length is
	 * the number of correct answers. For example, three correct answers leave "111", and the title
	 * reads MARKS: 3/questionCount.
	 */
	public EditText answerEdit,scoreEdit;
	public CountDownTimer countDownTimer;
	/**
	 * Parallel arrays filled from one cursor, one element per quizzz_fraction row of the topic in
	 * query order; element i of each belongs to question i, so they are always rebuilt together
	 * and read with the same questionIndex.
	 */
	public String[] questions,answerAArray,answerBArray,answerCArray,answerDArray,correctAnswers,imageNames
	,explanations,explanationPictures;
	public SQLiteDatabase database;
	public TextToSpeech speech;
	/**
	 * correctCount rises by one per correct submission; questionCount is the row count for the
	 * topic taken in onCreate and serves as the mark denominator on the title and as the limit for
	 * the last-question test.
	 */
	public int correctCount,questionCount;
	public MediaPlayer player;
	public CircularProgress progressRing;
	public TextView questionNumberView;
	public Button nextButton;
	public String topicName,studentName;
	public TextView answerCText,answerDText;
	/**
	 * Captured when the activity object is constructed, so formattedDate, and with it the date
	 * column of every scores row this instance writes, records when the screen opened rather than
	 * when the quiz ended.
	 */
	public Date startDate = new Date();
	
    public File imageFile;
    public String formattedDate = new SimpleDateFormat("yyyy/MM/dd      HH:mm:ss").format(startDate);
	private SimpleDateFormat sdff = new SimpleDateFormat("yyyyMMddHHmmss");
    private SimpleDateFormat sdfff = new SimpleDateFormat("yyyy-MM-dd");
    private String timestamp = sdfff.format(startDate);

	// Moves to the next question, or shows the marks dialog after the last one.
	public static void nextQuestion(MULTIPLE_CHOICE_BY_4_EXPLANATION activity)
	{
		// One Animation instance is attached to all eight option views so they slide in step;
		// submit gets a separate bottom-up animation.
		final Animation animRTR = AnimationUtils.loadAnimation(activity, R.anim.trans_left_in2);
		final Animation animRTRl = AnimationUtils.loadAnimation(activity, R.anim.bottom_up);

		activity.answerAText.setAnimation(animRTR);
		activity.answerALetter.setAnimation(animRTR);
		activity.answerBText.setAnimation(animRTR);
		activity.answerBLetter.setAnimation(animRTR);
		activity.answerCText.setAnimation(animRTR);
		activity.answerCLetter.setAnimation(animRTR);
		activity.answerDText.setAnimation(animRTR);
		activity.answerDLetter.setAnimation(animRTR);
		activity.submitButton.setAnimation(animRTRl);

		// The topic is read again from TOPIC_NAME here; the same key fills topicName in onCreate,
		// and this value filters the reload query below.
		String data = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("TOPIC_NAME", "");
		activity.titleView.setText(data + "\nMARKS: " + activity.scoreEdit.length() + "/" + activity.questionCount);

		// Submit was disabled when the previous answer was submitted; it is re-enabled here, and
		// the colours, radio backgrounds, feedback text and mark images left from that answer are
		// cleared before either branch runs.
		activity.submitButton.setEnabled(true);
		activity.feedbackView.setBackgroundResource(R.drawable.download);

		activity.answerAText.setTextColor(Color.parseColor("#ff000000"));
		activity.answerALetter.setBackgroundResource(R.drawable.radio1);
		activity.answerBText.setTextColor(Color.parseColor("#ff000000"));
		activity.answerBLetter.setBackgroundResource(R.drawable.radio1);
		activity.answerCText.setTextColor(Color.parseColor("#ff000000"));
		activity.answerCLetter.setBackgroundResource(R.drawable.radio1);
		activity.answerDText.setTextColor(Color.parseColor("#ff000000"));
		activity.answerDLetter.setBackgroundResource(R.drawable.radio1);
		activity.feedbackView.setText("");
		activity.markImage.setBackgroundResource(R.drawable.download);
		activity.feedbackImage.setBackgroundResource(R.drawable.download);

		// With questionCount rows the last valid index is questionCount - 1, so with 5 questions
		// the marks dialog opens when this is called at index 4, and the increment in the else
		// branch can never step past the array ends.
		if (questionIndex >= activity.questionCount - 1)
		{
			// The marks dialog is full-screen, has no title and cannot be cancelled by the back
			// key; its window parameters are copied first so that only width and height change.
			Dialog dialog = new Dialog(activity);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.marks3);

			// Transparent dialog background.
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

			Window window = dialog.getWindow();
			lp.copyFrom(window.getAttributes());

			// Set the height and width to the screen height and width.
			Display display = activity.getWindowManager().getDefaultDisplay();
			Point p = new Point();
			display.getSize(p);
			lp.width = p.x;
			lp.height = p.y;

			dialog.setCancelable(false);
			window.setAttributes(lp);
			// nextButton is rebound to the dialog's button; the button is later relabelled and
			// given the listener that dismisses the dialog and launches the next screen.
			activity.nextButton = (Button) dialog.findViewById(R.id.button5);

			TextView markResultView = (TextView) dialog.findViewById(R.id.mark_result);
			ImageView iconClose = (ImageView) dialog.findViewById(R.id.icon_close);
			TextView statementView = (TextView) dialog.findViewById(R.id.statement);
			TextView titleView = (TextView) dialog.findViewById(R.id.title);

			activity.resultStatusView = (TextView) dialog.findViewById(R.id.textView31);
			activity.progressRing = (CircularProgress) dialog.findViewById(R.id.circular);

			// The denominator is recounted from the table with the same query onCreate used for
			// questionCount, so the two agree unless rows for the topic change while the quiz is
			// open.
			String scoreString = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("TOPIC_NAME", "");
			int scoreinteger3 = (int) DatabaseUtils.longForQuery(activity.database,
					"SELECT COUNT(*) FROM quizzz_fraction where title=?", new String[] { scoreString });

			titleView.setText(scoreString);

			String questionCount2 = String.valueOf(scoreinteger3);
			// TextCounter receives scoreEdit and the dialog's mark and statement views together
			// with the count; the string it returns is the numerator used for the progress value,
			// the spoken mark and the stored score text.
			String scoreEdit2 = TextCounter.setCharCountAndText(activity.scoreEdit, markResultView, statementView, questionCount2);

			// Double.parseDouble throws NumberFormatException if that returned string is not
			// numeric; the int cast truncates any fraction before the value is banded below.
			int progValue = (int) ScaleMath.scale(questionCount2, Double.parseDouble(scoreEdit2), 100.0);

			// The ring animates from 0 up to progValue over five seconds, with each frame handed
			// to ScoreAnimatorListener along with the activity.
			ValueAnimator progressAnimator = ValueAnimator.ofInt(0, progValue);
			progressAnimator.setDuration(5000);
			progressAnimator.addUpdateListener(new ScoreAnimatorListener(activity));
			progressAnimator.start();

			// Bands are half-open ranges: 0–49 Work Hard, 50–59 Well Tried, 60–69 Good, 70–92 Well
			// done, 93–100 Very Good. For example, 92 lands in Well done and 93 in the top band,
			// whose stored level is "Excellent Keep it up" although the screen shows "Very Good".
			// Each branch speaks the mark, sets the label and inserts one scores row: name, level,
			// topicName, the literal "3", a "mark / count" string and formattedDate, in the
			// table's column order.
			if (progValue >= 0 && progValue < 50)
			{
				String voice = "Okay, your mark is " + scoreEdit2 + " out of " + questionCount2 + " Work Hard!";
				activity.speech.speak(voice, TextToSpeech.QUEUE_FLUSH, null);
				activity.resultStatusView.setText("Work Hard");
				activity.database.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);", new Object[] {
						activity.studentName, "Work Hard", activity.topicName, "3", scoreEdit2 + " / " + questionCount2, activity.formattedDate });
			}
			else if (progValue >= 50 && progValue < 60)
			{
				String voice = "Okay, your mark is " + scoreEdit2 + " out of " + questionCount2 + " Well tried!";
				activity.speech.speak(voice, TextToSpeech.QUEUE_FLUSH, null);
				activity.resultStatusView.setText("Well Tried");
				activity.database.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);", new Object[] {
						activity.studentName, "Well Tried", activity.topicName, "3", scoreEdit2 + " / " + questionCount2, activity.formattedDate });
			}
			else if (progValue >= 60 && progValue < 70)
			{
				String voice = "Okay, your mark is " + scoreEdit2 + " out of " + questionCount2 + " Good!";
				activity.speech.speak(voice, TextToSpeech.QUEUE_FLUSH, null);
				activity.resultStatusView.setText("Good");
				activity.database.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);", new Object[] {
						activity.studentName, "Good", activity.topicName, "3", scoreEdit2 + " / " + questionCount2, activity.formattedDate });
			}
			else if (progValue >= 70 && progValue < 93)
			{
				String voice = "Okay, your mark is " + scoreEdit2 + " out of " + questionCount2 + " Well done!";
				activity.speech.speak(voice, TextToSpeech.QUEUE_FLUSH, null);
				activity.resultStatusView.setText("Well done");
				activity.database.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);", new Object[] {
						activity.studentName, "Well done", activity.topicName, "3", scoreEdit2 + " / " + questionCount2, activity.formattedDate });
			}
			else if (progValue >= 93 && progValue < 101)
			{
				String voice = "Okay, your mark is " + scoreEdit2 + " out of " + questionCount2 + " Excellent Keep it up!";
				activity.speech.speak(voice, TextToSpeech.QUEUE_FLUSH, null);
				activity.resultStatusView.setText("Very Good");
				activity.database.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);", new Object[] {
						activity.studentName, "Excellent Keep it up", activity.topicName, "3", scoreEdit2 + " / " + questionCount2, activity.formattedDate });
			}
			else
			{
				// Reached only for a value below 0 or above 100: a scores row is still written,
				// with an empty level, and nothing is spoken or labelled.
				activity.database.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);", new Object[] {
						activity.studentName, "", activity.topicName, "3", scoreEdit2 + " / " + questionCount2, activity.formattedDate });
			}

			dialog.setOnCancelListener(new ExplanationCancelListener(activity));
			// Cancelling the countdown stops onFinish from raising the TIME UP dialog over the
			// marks dialog after the quiz is complete.
			activity.countDownTimer.cancel();

			TextView text2 = (TextView) dialog.findViewById(R.id.title);

			// Tapping the close icon hands both the activity and this dialog to
			// ExplanationDialogClickListener.
			iconClose.setOnClickListener(new ExplanationDialogClickListener(activity, dialog));

			Handler handler = new Handler();
			// DelayedStartTask runs five seconds after this point, the same duration as the
			// progress animation started above.
			handler.postDelayed(new DelayedStartTask(activity), 5000);
			activity.nextButton.setText("NEXT ACTIVITY");
			activity.nextButton.setOnClickListener(new DismissAndLaunchListener(activity, dialog));

			final Animation animation = AnimationUtils.loadAnimation(activity, R.anim.bottom_up2);

			activity.nextButton.startAnimation(animation);
			dialog.show();
		}
		else
		{
			// The index is moved before the reload so the arrays are read at the new position; if
			// the query then finds no rows, the index still stays advanced.
			questionIndex++;

			// The whole topic is queried again on every advance, so the arrays reflect the table
			// as it is now; the index, not the cursor position, decides which row is displayed.
			Cursor cursor = activity.database.rawQuery("SELECT * FROM quizzz_fraction where title=?", new String[] { data });

			if (cursor.getCount() == 0)
			{
				// With no rows, only a toast appears; the views keep the previous question's text,
				// and the arrays are left as they were.
				Toast.makeText(activity, "NO DATA FOUND", Toast.LENGTH_LONG).show();
			}
			else
			{
				ArrayList<String> question = new ArrayList<String>();
				ArrayList<String> answerA = new ArrayList<String>();
				ArrayList<String> answerB = new ArrayList<String>();
				ArrayList<String> answerC = new ArrayList<String>();
				ArrayList<String> answerD = new ArrayList<String>();

				ArrayList<String> explanation = new ArrayList<String>();
				ArrayList<String> explanationPictureList = new ArrayList<String>();

				ArrayList<String> correct = new ArrayList<String>();
				// Columns are read by position, not name: 1 question, 2–5 the four options, 6 the
				// correct answer, 7 the picture name, 8 the explanation, 9 the explanation
				// picture. Reordering the table's columns changes what every array holds.
				cursor.moveToFirst();
				ArrayList<String> image = new ArrayList<String>();

				while (!cursor.isAfterLast())
				{
					question.add(cursor.getString(1));
					answerA.add(cursor.getString(2));
					answerB.add(cursor.getString(3));
					answerC.add(cursor.getString(4));
					answerD.add(cursor.getString(5));
					correct.add(cursor.getString(6));
					image.add(cursor.getString(7));
					explanation.add(cursor.getString(8));
					explanationPictureList.add(cursor.getString(9));

					cursor.moveToNext();
				}

				activity.questions = question.toArray(new String[0]);
				activity.answerAArray = answerA.toArray(new String[0]);
				activity.answerBArray = answerB.toArray(new String[0]);
				activity.answerCArray = answerC.toArray(new String[0]);
				activity.answerDArray = answerD.toArray(new String[0]);

				activity.explanations = explanation.toArray(new String[0]);
				activity.explanationPictures = explanationPictureList.toArray(new String[0]);
				activity.correctAnswers = correct.toArray(new String[0]);
				activity.imageNames = image.toArray(new String[0]);

				activity.questionView.setText(activity.questions[questionIndex]);
				activity.questionNumberView.setText((questionIndex + 1) + ")");

				activity.answerAText.setText(activity.answerAArray[questionIndex]);
				activity.answerBText.setText(activity.answerBArray[questionIndex]);
				activity.answerCText.setText(activity.answerCArray[questionIndex]);
				activity.answerDText.setText(activity.answerDArray[questionIndex]);

				// The picture name is tried three ways in turn: as a file with a ".gjpg" suffix,
				// then as an asset under images/, then as Base64 image data. On Android 10 (Q) and
				// later the file path is built by appending the name to the app-specific external
				// files directory string; before that it sits under the shared external storage
				// root.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
				{
					activity.imageFile = new File(activity.getApplicationContext().getExternalFilesDir(null) + activity.imageNames[questionIndex] + ".gjpg");
				}
				else
				{
					activity.imageFile = new File(Environment.getExternalStorageDirectory(), activity.imageNames[questionIndex] + ".gjpg");
				}

				// A matching external file takes precedence over any asset with the same name and
				// is shown at 200 dp square from its file URI.
				if (activity.imageFile.exists())
				{
					int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, activity.getResources().getDisplayMetrics());
					activity.questionImage.getLayoutParams().height = size;
					activity.questionImage.getLayoutParams().width = size;
					activity.questionImage.requestLayout();

					activity.questionImage.setImageURI(Uri.fromFile(activity.imageFile));
				}
				else
				{
					AssetManager assetManager = activity.getAssets();
					try
					{
						// AssetManager.open throws IOException when no asset has this name, and
						// that exception is what sends control to the Base64 branch below.
						InputStream istr = assetManager.open("images/" + activity.imageNames[questionIndex]);

						// The "download.png" asset is shrunk to 1 dp square, which effectively
						// hides the picture for questions without one; any other asset gets 200
						// dp.
						if (activity.imageNames[questionIndex].equals("download.png"))
						{
							int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, activity.getResources().getDisplayMetrics());
							activity.questionImage.getLayoutParams().height = size;
							activity.questionImage.getLayoutParams().width = size;
							activity.questionImage.requestLayout();
						}
						else
						{
							int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, activity.getResources().getDisplayMetrics());
							activity.questionImage.getLayoutParams().height = size;
							activity.questionImage.getLayoutParams().width = size;
							activity.questionImage.requestLayout();
						}

						// The stream is decoded fully before it is closed; it is not closed if
						// decoding throws.
						Bitmap imageBitmap = BitmapFactory.decodeStream(istr);
						istr.close();
						activity.questionImage.setImageBitmap(imageBitmap);
					}
					catch (IOException e)
					{
						// Not an asset: the picture is stored as Base64 text.
						byte [] encodeByte = Base64.decode(activity.imageNames[questionIndex], Base64.DEFAULT);
						// Base64.decode throws IllegalArgumentException on text that is not valid
						// Base64, and that exception is not caught here; decodeByteArray returns
						// null for bytes that are not an image, which leaves the view blank at 300
						// dp.
						Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
						activity.questionImage.setImageBitmap(bitmap);
						int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, activity.getResources().getDisplayMetrics());
						activity.questionImage.getLayoutParams().height = size;
						activity.questionImage.getLayoutParams().width = size;
						activity.questionImage.requestLayout();
					}
				}

				SharedPreferences.Editor e = activity.getSharedPreferences("MyApp_Settings00xbn", 0).edit();
				// CORRECT_ANSWER is refreshed for the new index so the stored value always matches
				// the question on screen.
				e.putString("CORRECT_ANSWER", activity.correctAnswers[questionIndex]);
				e.commit();

				Handler h = new Handler();
				// SubjectSpeakRunnable2 is posted half a second after the question is drawn.
				h.postDelayed(new SubjectSpeakRunnable2(activity), 500);
			}
			// Closed on both the empty and the loaded path, after all values have been copied into
			// the arrays.
			cursor.close();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// Every view looked up below belongs to this layout, so it must be set before the
		// findViewById calls.
		setContentView(R.layout.quiz3_four);
		
		answerAText = (TextView) findViewById(R.id.answer1a);
		answerALetter = (TextView) findViewById(R.id.answer1a_letter);	
		answerBText = (TextView) findViewById(R.id.answer1b);
		answerBLetter = (TextView) findViewById(R.id.answer1b_letter);	
		answerCText = (TextView) findViewById(R.id.answer1c);
		answerCLetter = (TextView) findViewById(R.id.answer1c_letter);	
		answerDText = (TextView) findViewById(R.id.answer1d);
		answerDLetter = (TextView) findViewById(R.id.answer1d_letter);	
		titleView = (TextView) findViewById(R.id.title);	
		answerEdit = (EditText) findViewById(R.id.question_edit1);
		submitButton= (TextView) findViewById(R.id.button);
		timeView = (TextView) findViewById(R.id.time);
		markImage = (ImageView) findViewById(R.id.mark1);
		
		feedbackImage = (ImageView) findViewById(R.id.imageView47);
		feedbackView= (TextView) findViewById(R.id.textView86);
		
		questionView = (TextView) findViewById(R.id.question1);
		questionNumberView = (TextView) findViewById(R.id.textViewq1 );
		answerEdit = (EditText) findViewById(R.id.question_edit1);
		questionImage = (ImageView) findViewById(R.id.picture1);
		
		submitButton= (TextView) findViewById(R.id.button);
		
		timeView = (TextView) findViewById(R.id.time);
		scoreEdit = (EditText) findViewById(R.id.fruitName);
		
		Typeface t = Typeface.createFromAsset(getAssets(),"fonts/poppins.light.ttf");
		Typeface tt = Typeface.createFromAsset(getAssets(),"fonts/Poppins-Bold.ttf");
		Typeface ttt = Typeface.createFromAsset(getAssets(),"fonts/time.otf");
		
		timeView.setTypeface(ttt);
		questionView.setTypeface(t);
		answerAText.setTypeface(t);
		answerBText.setTypeface(t);
		answerCText.setTypeface(t);
		answerDText.setTypeface(t);
		answerEdit.setTypeface(t);
		titleView.setTypeface(tt);
		correctCount= 0;
		
		// NUMROWS is fixed at "3" for this screen on every launch.
		SharedPreferences.Editor e =  getSharedPreferences("MyApp_Settings00xbn", 0).edit();
		
		e.putString("NUMROWS","3");
		e.commit();
		
		// On Android 10 (Q) and later the database file is under the app-specific external files
		// directory; on older versions it is under the shared external storage root. In both cases
		// it sits inside a "TEACHER STUDSYS+ Database" folder, and openOrCreateDatabase creates
		// work2.db if it is absent.
		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q) 
        {
            database=SQLiteDatabase.openOrCreateDatabase(new File(getApplicationContext().getExternalFilesDir(null)+ "/TEACHER STUDSYS+ Database/work2.db"), null);
        }
		else
		{
			database=SQLiteDatabase.openOrCreateDatabase(new File(Environment.getExternalStorageDirectory().getPath() + "/TEACHER STUDSYS+ Database/work2.db"), null);
		}
		
		// Write-ahead logging is turned off so the database file runs in rollback-journal mode.
		database.disableWriteAheadLogging();
		// CREATE TABLE IF NOT EXISTS leaves an existing table and its columns untouched, so these
		// statements only matter on a fresh file.
		database.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
	    database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
		
		// quizzz3 receives one row per submitted answer; the trial check later counts these rows.
		database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 " + "(title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,"
				+ "correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");
		// quizzz_fraction is the question source; this code reads it only by column position, from
		// 1 to 9.
		database.execSQL("CREATE TABLE IF NOT EXISTS quizzz_fraction "+ "(title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,opt5 VARCHAR,"
				+ "opt6 VARCHAR,opt7 VARCHAR,opt8 VARCHAR,opt9 VARCHAR,opt10 VARCHAR,opt11 VARCHAR,opt12 VARCHAR,opt13 VARCHAR,opt14 VARCHAR,correct VARCHAR,picture VARCHAR);");
		final String data = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("TOPIC_NAME", "");
		
		// questionCount is fixed here for the lifetime of the screen; nextQuestion compares
		// questionIndex against it to detect the last question.
		questionCount =(int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz_fraction where title=?", new String[] { data });
		
		final Animation animRTL = AnimationUtils.loadAnimation(this, R.anim.trans_left_in2);
		final Animation animRTLl = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
		
		answerAText.setAnimation(animRTL);
		answerALetter.setAnimation(animRTL);
		answerBText.setAnimation(animRTL);
		answerBLetter.setAnimation(animRTL);
		answerCText.setAnimation(animRTL);
		answerCLetter.setAnimation(animRTL);
		answerDText.setAnimation(animRTL);
		answerDLetter.setAnimation(animRTL);
		submitButton.setAnimation(animRTLl);
		
		// Engine start-up is asynchronous and completes in onInit.
		speech = new TextToSpeech(this, this);
		
		SharedPreferences preferences = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
		
		// studentName is stored in both quizzz3 answer rows and scores rows; it is empty when NAME
		// is unset.
		studentName = preferences.getString("NAME", "");
		
		preferences.getString("SUBJECT", "");
		topicName =  preferences.getString("TOPIC_NAME", "");
		
	// The timer runs for 600000 ms (ten minutes) and ticks every second; it is restarted from the
	// full ten minutes in onResume and cancelled in nextQuestion and onPause.
	countDownTimer = new CountDownTimer(600000,1000)
		{
			@Override
			public void onFinish() 
			{
				AlertDialog dialog = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_4_EXPLANATION.this).create();
				dialog.setIcon(R.mipmap.ic_launcher);
				dialog.setTitle("TIME UP!");
				dialog.setCancelable(false);
				dialog.setMessage("You failed to finish in time so your mark will be recorded as 0."
						+ "Please do finish in time next time.");
				
				// OK finishes the activity; the dialog cannot be dismissed any other way because
				// it is not cancelable.
				dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() 
				{
					
					@Override
					public void onClick(DialogInterface dialogInterface, int which) 
					{
						MULTIPLE_CHOICE_BY_4_EXPLANATION.this.finish();
					}
				});
				dialog.show();
				// Submit is blanked and disabled so no answer can be recorded after time runs out.
				timeView.setText("00:00");
				submitButton.setText("");
				submitButton.setBackgroundResource(R.drawable.download);
				submitButton.setEnabled(false);
				
			}
			
			@TargetApi(Build.VERSION_CODES.GINGERBREAD)
			@Override
			public void onTick(long remainingTimee)
			{
				TimeUnit unit = TimeUnit.MILLISECONDS;
				// The remaining milliseconds are split into minutes within the hour and seconds
				// within the minute. For example, 125000 ms gives 2 minutes and 125 - 120 = 5
				// seconds, shown as "02:05".
				long minutes = unit.toMinutes(remainingTimee) - TimeUnit.HOURS.toMinutes(unit.toHours(remainingTimee));
				long seconds = unit.toSeconds(remainingTimee) - TimeUnit.MINUTES.toSeconds(unit.toMinutes(remainingTimee));
				timeView.setText("" + String.format("%02d:%02d", minutes, seconds));
				
			}
		}.start();
		
// Choosing an option copies its text into answerEdit, which is what submit compares. The chosen
// option turns blue with the radio2 background, and the other three are reset.
answerAText.setOnClickListener(new View.OnClickListener()
	{
		
		@Override
		public void onClick(View v) 
		{
			answerEdit.setText(answerAArray[questionIndex]);
			answerAText.setTextColor(Color.parseColor("#0000FF"));
			answerALetter.setBackgroundResource(R.drawable.radio2);
			
			final File audioFile;
			
			 // The audio clip for an option is a file named after the option text plus ".mp3",
			 // located the same way as question pictures for each Android version.
			 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
			 {
				 audioFile =  new File(getApplicationContext().getExternalFilesDir(null) + answerAArray[questionIndex] + ".mp3");
			 }
			 else
			 {
				 audioFile =  new File(Environment.getExternalStorageDirectory(), answerAArray[questionIndex] + ".mp3");	
			 }
			 
			      if (audioFile.exists())
			      {
			    	
			    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
					{
			    	    Uri uri = Uri.fromFile(audioFile);
			    	    // The previous MediaPlayer is released first, so the activity holds only
			    	    // one player at a time.
			    	    releasePlayer();
			    	    // Initialize the Media Player
			    	    player = MediaPlayer.create(MULTIPLE_CHOICE_BY_4_EXPLANATION.this, uri);
				        
						  player.start();
					}
					else
					{
			    	    Uri uri = Uri.fromFile(audioFile);
			    	    releasePlayer();
			    	    // Initialize the Media Player
			    	    player = MediaPlayer.create(MULTIPLE_CHOICE_BY_4_EXPLANATION.this, uri);
				        
						  player.start();
					}
			      }
			      else
			      {
			    	  // With no clip, the option text is spoken only when the SUBJECT preference
			    	  // contains neither "ebele" nor "hona" and does not start with "Chi".
			    	  String dist =   getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("SUBJECT", "");
			    	  
			    	  if (!dist.contains("ebele") && !dist.contains("hona") && !dist.startsWith("Chi") )
			    	  {
			    		  String toSpeak = answerAArray[questionIndex];
			    		  speech.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null);	
			    	  }
			      }
			 
			answerBText.setTextColor(Color.parseColor("#ff000000"));
			answerBLetter.setBackgroundResource(R.drawable.radio1);		
			answerCText.setTextColor(Color.parseColor("#ff000000"));
			answerCLetter.setBackgroundResource(R.drawable.radio1);		
			answerDText.setTextColor(Color.parseColor("#ff000000"));
			answerDLetter.setBackgroundResource(R.drawable.radio1);
			
			SharedPreferences.Editor e1 =  getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
			// The key is always "ANSWERED0", so each selection overwrites the last one whatever
			// the question number.
			e1.putString("ANSWERED" + String.valueOf(0), answerAArray[questionIndex]);
			e1.commit();
			
		}
	});

	// Same behaviour as tapping option A's text: the letter is a second tap target for the same
	// choice.
	answerALetter.setOnClickListener(new View.OnClickListener()
	{
		
		@Override
		public void onClick(View v) 
		{
			answerEdit.setText(answerAArray[questionIndex]);
			answerAText.setTextColor(Color.parseColor("#0000FF"));
			answerALetter.setBackgroundResource(R.drawable.radio2);
			
			final File audioFile;
			
			 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
			 {
				 audioFile =  new File(getApplicationContext().getExternalFilesDir(null) + answerAArray[questionIndex] + ".mp3");
			 }
			 else
			 {
				 audioFile =  new File(Environment.getExternalStorageDirectory(), answerAArray[questionIndex] + ".mp3");	
			 }
			 
			      if (audioFile.exists())
			      {
			    	
			    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
					{
			    	    Uri uri = Uri.fromFile(audioFile);
			    	    releasePlayer();
			    	    // Initialize the Media Player
			    	    player = MediaPlayer.create(MULTIPLE_CHOICE_BY_4_EXPLANATION.this, uri);
				        
						  player.start();
					}
					else
					{
			    	    Uri uri = Uri.fromFile(audioFile);
			    	    releasePlayer();
			    	    // Initialize the Media Player
			    	    player = MediaPlayer.create(MULTIPLE_CHOICE_BY_4_EXPLANATION.this, uri);
				        
						  player.start();
					}
			      }
			      else
			      {
			    	  String dist =   getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("SUBJECT", "");
			    	  
			    	  if (!dist.contains("ebele") && !dist.contains("hona") && !dist.startsWith("Chi") )
			    	  {
			    		  String toSpeak = answerAArray[questionIndex];
			    		  speech.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null);	
			    	  }
			      }
			 
			answerBText.setTextColor(Color.parseColor("#ff000000"));
			answerBLetter.setBackgroundResource(R.drawable.radio1);		
			answerCText.setTextColor(Color.parseColor("#ff000000"));
			answerCLetter.setBackgroundResource(R.drawable.radio1);		
			answerDText.setTextColor(Color.parseColor("#ff000000"));
			answerDLetter.setBackgroundResource(R.drawable.radio1);
			
			SharedPreferences.Editor e1 =  getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
			e1.putString("ANSWERED" + String.valueOf(0), answerAArray[questionIndex]);
			e1.commit();
		}
	});

	// For B, C and D the colours are reset before the audio step rather than after it; the result
	// on screen is the same.
	answerBText.setOnClickListener(new View.OnClickListener()
	{
	
		@Override
		public void onClick(View v) 
		{
			
			answerEdit.setText(answerBArray[questionIndex]);
			answerBText.setTextColor(Color.parseColor("#0000FF"));
			answerBLetter.setBackgroundResource(R.drawable.radio2);
			answerAText.setTextColor(Color.parseColor("#ff000000"));
			answerALetter.setBackgroundResource(R.drawable.radio1);
			answerCText.setTextColor(Color.parseColor("#ff000000"));
			answerCLetter.setBackgroundResource(R.drawable.radio1);
			answerDText.setTextColor(Color.parseColor("#ff000000"));
			answerDLetter.setBackgroundResource(R.drawable.radio1);
			
			final File audioFile;
			
			 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
			 {
				 audioFile =  new File(getApplicationContext().getExternalFilesDir(null) + answerBArray[questionIndex] + ".mp3");
			 }
			 else
			 {
				 audioFile =  new File(Environment.getExternalStorageDirectory(), answerBArray[questionIndex] + ".mp3");	
			 }
			 
			      if (audioFile.exists())
			      {
			    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
					{
			    	    Uri uri = Uri.fromFile(audioFile);
			    	    releasePlayer();
			    	    // Initialize the Media Player
			    	    player = MediaPlayer.create(MULTIPLE_CHOICE_BY_4_EXPLANATION.this, uri);
				        
						  player.start();
					}
					else
					{
			    	    Uri uri = Uri.fromFile(audioFile);
			    	    releasePlayer();
			    	    // Initialize the Media Player
			    	    player = MediaPlayer.create(MULTIPLE_CHOICE_BY_4_EXPLANATION.this, uri);
				        
						  player.start();
					}
			      }
			      else
			      {
			    	  String dist =   getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("SUBJECT", "");
			    	  
			    	  if (!dist.contains("ebele") && !dist.contains("hona") && !dist.startsWith("Chi") )
			    	  {
			    		  String toSpeak = answerBArray[questionIndex];
			    		  speech.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null);
			    	  }
			      }
			      
			      SharedPreferences.Editor e =  getSharedPreferences("MyApp_Settings00xbn", 0).edit();
					e.putString("ANSWERED" + String.valueOf(0), answerBArray[questionIndex]);
					e.commit();
		}
	});

	// Mirrors the option B text listener exactly.
	answerBLetter.setOnClickListener(new View.OnClickListener()
	{
	
		@Override
		public void onClick(View v) 
		{
			
			answerEdit.setText(answerBArray[questionIndex]);
			answerBText.setTextColor(Color.parseColor("#0000FF"));
			answerBLetter.setBackgroundResource(R.drawable.radio2);
			answerAText.setTextColor(Color.parseColor("#ff000000"));
			answerALetter.setBackgroundResource(R.drawable.radio1);
			answerCText.setTextColor(Color.parseColor("#ff000000"));
			answerCLetter.setBackgroundResource(R.drawable.radio1);
			answerDText.setTextColor(Color.parseColor("#ff000000"));
			answerDLetter.setBackgroundResource(R.drawable.radio1);
			
			final File audioFile;
			
			 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
			 {
				 audioFile =  new File(getApplicationContext().getExternalFilesDir(null) + answerBArray[questionIndex] + ".mp3");
			 }
			 else
			 {
				 audioFile =  new File(Environment.getExternalStorageDirectory(), answerBArray[questionIndex] + ".mp3");	
			 }
			 
			      if (audioFile.exists())
			      {
			    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
					{
			    	    Uri uri = Uri.fromFile(audioFile);
			    	    releasePlayer();
			    	    // Initialize the Media Player
			    	    player = MediaPlayer.create(MULTIPLE_CHOICE_BY_4_EXPLANATION.this, uri);
				        
						  player.start();
					}
					else
					{
			    	    Uri uri = Uri.fromFile(audioFile);
			    	    releasePlayer();
			    	    // Initialize the Media Player
			    	    player = MediaPlayer.create(MULTIPLE_CHOICE_BY_4_EXPLANATION.this, uri);
				        
						  player.start();
					}
			      }
			      else
			      {
			    	  String dist =   getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("SUBJECT", "");
			    	  
			    	  if (!dist.contains("ebele") && !dist.contains("hona") && !dist.startsWith("Chi") )
			    	  {
			    		  String toSpeak = answerBArray[questionIndex];
			    		  speech.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null);	
			    	  }
			      }
			      
			      SharedPreferences.Editor e =  getSharedPreferences("MyApp_Settings00xbn", 0).edit();
					e.putString("ANSWERED" + String.valueOf(0), answerBArray[questionIndex]);
					e.commit();
		}
	});
	
	// Option C: same selection, audio-or-speech and ANSWERED0 steps as the others, applied to
	// answerCArray.
	answerCText.setOnClickListener(new View.OnClickListener()
	{
	
		@Override
		public void onClick(View v) 
		{
			
			answerEdit.setText(answerCArray[questionIndex]);
			answerCText.setTextColor(Color.parseColor("#0000FF"));
			answerCLetter.setBackgroundResource(R.drawable.radio2);
			answerAText.setTextColor(Color.parseColor("#ff000000"));
			answerALetter.setBackgroundResource(R.drawable.radio1);
			answerBText.setTextColor(Color.parseColor("#ff000000"));
			answerBLetter.setBackgroundResource(R.drawable.radio1);			
			answerDText.setTextColor(Color.parseColor("#ff000000"));
			answerDLetter.setBackgroundResource(R.drawable.radio1);
			
			final File audioFile;
			
			 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
			 {
				 audioFile =  new File(getApplicationContext().getExternalFilesDir(null) + answerCArray[questionIndex] + ".mp3");
			 }
			 else
			 {
				 audioFile =  new File(Environment.getExternalStorageDirectory(), answerCArray[questionIndex] + ".mp3");	
			 }
			 
			      if (audioFile.exists())
			      {
			    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
					{
			    	    Uri uri = Uri.fromFile(audioFile);
			    	    releasePlayer();
			    	    // Initialize the Media Player
			    	    player = MediaPlayer.create(MULTIPLE_CHOICE_BY_4_EXPLANATION.this, uri);
				        
						  player.start();
					}
					else
					{
			    	    Uri uri = Uri.fromFile(audioFile);
			    	    releasePlayer();
			    	    // Initialize the Media Player
			    	    player = MediaPlayer.create(MULTIPLE_CHOICE_BY_4_EXPLANATION.this, uri);
				        
						  player.start();
					}
			      }
			      else
			      {
			    	  String dist =   getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("SUBJECT", "");
			    	  
			    	  if (!dist.contains("ebele") && !dist.contains("hona") && !dist.startsWith("Chi") )
			    	  {
			    		  String toSpeak = answerCArray[questionIndex];
			    		  speech.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null);	
			    	  }
			      }
			      SharedPreferences.Editor e =  getSharedPreferences("MyApp_Settings00xbn", 0).edit();
					e.putString("ANSWERED" + String.valueOf(0), answerCArray[questionIndex]);
					e.commit();
		}
});
	
	// Mirrors the option C text listener exactly.
	answerCLetter.setOnClickListener(new View.OnClickListener()
	{
	
		@Override
		public void onClick(View v) 
		{
			
			answerEdit.setText(answerCArray[questionIndex]);
			answerCText.setTextColor(Color.parseColor("#0000FF"));
			answerCLetter.setBackgroundResource(R.drawable.radio2);
			answerAText.setTextColor(Color.parseColor("#ff000000"));
			answerALetter.setBackgroundResource(R.drawable.radio1);
			answerBText.setTextColor(Color.parseColor("#ff000000"));
			answerBLetter.setBackgroundResource(R.drawable.radio1);			
			answerDText.setTextColor(Color.parseColor("#ff000000"));
			answerDLetter.setBackgroundResource(R.drawable.radio1);
			
			final File audioFile;
			
			 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
			 {
				 audioFile =  new File(getApplicationContext().getExternalFilesDir(null) + answerCArray[questionIndex] + ".mp3");
			 }
			 else
			 {
				 audioFile =  new File(Environment.getExternalStorageDirectory(), answerCArray[questionIndex] + ".mp3");	
			 }
			 
			      if (audioFile.exists())
			      {
			    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
					{
			    	    Uri uri = Uri.fromFile(audioFile);
			    	    releasePlayer();
			    	    // Initialize the Media Player
			    	    player = MediaPlayer.create(MULTIPLE_CHOICE_BY_4_EXPLANATION.this, uri);
				        
						  player.start();
					}
					else
					{
			    	    Uri uri = Uri.fromFile(audioFile);
			    	    releasePlayer();
			    	    // Initialize the Media Player
			    	    player = MediaPlayer.create(MULTIPLE_CHOICE_BY_4_EXPLANATION.this, uri);
				        
						  player.start();
					}
			      }
			      else
			      {
			    	  String dist =   getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("SUBJECT", "");
			    	  
			    	  if (!dist.contains("ebele") && !dist.contains("hona") && !dist.startsWith("Chi") )
			    	  {
			    		  String toSpeak = answerCArray[questionIndex];
			    		  speech.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null);	
			    	  }
			      }
			      
			      SharedPreferences.Editor e =  getSharedPreferences("MyApp_Settings00xbn", 0).edit();
					e.putString("ANSWERED" + String.valueOf(0), answerCArray[questionIndex]);
					e.commit();
		}
	});
	
	// Option D: same steps as the other options, applied to answerDArray.
	answerDText.setOnClickListener(new View.OnClickListener()
	{
	
		@Override
		public void onClick(View v) 
		{
			
			answerEdit.setText(answerDArray[questionIndex]);
			answerDText.setTextColor(Color.parseColor("#0000FF"));
			answerDLetter.setBackgroundResource(R.drawable.radio2);
			answerAText.setTextColor(Color.parseColor("#ff000000"));
			answerALetter.setBackgroundResource(R.drawable.radio1);
			answerBText.setTextColor(Color.parseColor("#ff000000"));
			answerBLetter.setBackgroundResource(R.drawable.radio1);			
			answerCText.setTextColor(Color.parseColor("#ff000000"));
			answerCLetter.setBackgroundResource(R.drawable.radio1);			
			
			final File audioFile;
			
			 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
			 {
				 audioFile =  new File(getApplicationContext().getExternalFilesDir(null) + answerDArray[questionIndex] + ".mp3");
			 }
			 else
			 {
				 audioFile =  new File(Environment.getExternalStorageDirectory(), answerDArray[questionIndex] + ".mp3");	
			 }
			 
			      if (audioFile.exists())
			      {
			    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
					{
			    	    Uri uri = Uri.fromFile(audioFile);
			    	    releasePlayer();
			    	    // Initialize the Media Player
			    	    player = MediaPlayer.create(MULTIPLE_CHOICE_BY_4_EXPLANATION.this, uri);
				        
						  player.start();
					}
					else
					{
			    	    Uri uri = Uri.fromFile(audioFile);
			    	    releasePlayer();
			    	    // Initialize the Media Player
			    	    player = MediaPlayer.create(MULTIPLE_CHOICE_BY_4_EXPLANATION.this, uri);
				        
						  player.start();
					}
			      }
			      else
			      {
			    	  String dist =   getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("SUBJECT", "");
			    	  
			    	  if (!dist.contains("ebele") && !dist.contains("hona") && !dist.startsWith("Chi") )
			    	  {
			    		  String toSpeak = answerDArray[questionIndex];
			    		  speech.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null);	
			    	  }
			      }
			      SharedPreferences.Editor e =  getSharedPreferences("MyApp_Settings00xbn", 0).edit();
					e.putString("ANSWERED" + String.valueOf(0), answerDArray[questionIndex]);
					e.commit();
		}
});
	
	// Mirrors the option D text listener exactly.
	answerDLetter.setOnClickListener(new View.OnClickListener()
	{
	
		@Override
		public void onClick(View v) 
		{
			
			answerEdit.setText(answerDArray[questionIndex]);
			answerDText.setTextColor(Color.parseColor("#0000FF"));
			answerDLetter.setBackgroundResource(R.drawable.radio2);
			answerAText.setTextColor(Color.parseColor("#ff000000"));
			answerALetter.setBackgroundResource(R.drawable.radio1);
			answerBText.setTextColor(Color.parseColor("#ff000000"));
			answerBLetter.setBackgroundResource(R.drawable.radio1);			
			answerCText.setTextColor(Color.parseColor("#ff000000"));
			answerCLetter.setBackgroundResource(R.drawable.radio1);			
			
			final File audioFile;
			
			 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
			 {
				 audioFile =  new File(getApplicationContext().getExternalFilesDir(null) + answerDArray[questionIndex] + ".mp3");
			 }
			 else
			 {
				 audioFile =  new File(Environment.getExternalStorageDirectory(), answerDArray[questionIndex] + ".mp3");	
			 }
			 
			      if (audioFile.exists())
			      {
			    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
					{
			    	    Uri uri = Uri.fromFile(audioFile);
			    	    releasePlayer();
			    	    // Initialize the Media Player
			    	    player = MediaPlayer.create(MULTIPLE_CHOICE_BY_4_EXPLANATION.this, uri);
				        
						  player.start();
					}
					else
					{
			    	    Uri uri = Uri.fromFile(audioFile);
			    	    releasePlayer();
			    	    // Initialize the Media Player
			    	    player = MediaPlayer.create(MULTIPLE_CHOICE_BY_4_EXPLANATION.this, uri);
				        
						  player.start();
					}
			      }
			      else
			      {
			    	  String dist =   getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("SUBJECT", "");
			    	  
			    	  if (!dist.contains("ebele") && !dist.contains("hona") && !dist.startsWith("Chi") )
			    	  {
			    		  String toSpeak = answerDArray[questionIndex];
			    		  speech.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null);	
			    	  }
			      }
			      
			      SharedPreferences.Editor e =  getSharedPreferences("MyApp_Settings00xbn", 0).edit();
					e.putString("ANSWERED" + String.valueOf(0), answerDArray[questionIndex]);
					e.commit();
		}
	});

	submitButton.setOnClickListener(new View.OnClickListener()
	{
		
		@Override
		public void onClick(View v) 
		{
			// Submit is disabled at once so a second tap cannot record the same answer twice; only
			// the empty-answer dialog and nextQuestion turn it back on.
			submitButton.setEnabled(false);
		
			// Any speech in progress, such as the question being read, is cut off before feedback
			// is given.
			speech.stop();
			
			// The unmodified text is what gets stored in quizzz3; the uppercased copy is used only
			// for comparison.
			final String student_answer = answerEdit.getText().toString();
			
	    	final SharedPreferences settings = getSharedPreferences("MyApp_Settings00", Context.MODE_PRIVATE);
	    	 final String student_answer2 = answerEdit.getText().toString().toUpperCase(Locale.UK);
	    	final String correctAnswer = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("CORRECT_ANSWER", "nothing");
			// An empty answer leads to a spoken and written prompt, and nothing is recorded; the
			// dialog's OK re-enables submit.
			if (answerEdit.length()==0)
			{
				
				speech.speak("Answer the question first!", TextToSpeech.QUEUE_FLUSH, null);	
				
				AlertDialog a = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_4_EXPLANATION.this).create();
				a.setIcon(R.mipmap.ic_launcher);
				a.setTitle("Alert");
				a.setCancelable(false);
				a.setMessage("Answer the question first!");
				     a.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() 
				{         
				         @Override
				       public void onClick(DialogInterface dialog, int which) 
				        {
				        	 submitButton.setEnabled(true);
				        }
				    });       
				    a.show();
			}
			
			else
			
			if (correctAnswers[questionIndex].toUpperCase(Locale.UK).equals(student_answer2))
			{
				// Reached when the uppercased correct answer equals the uppercased input, using
				// the UK locale on both sides; "paris" therefore matches "Paris", but surrounding
				// spaces are not trimmed, so "Paris " does not.
				releasePlayer();
				player = MediaPlayer.create(MULTIPLE_CHOICE_BY_4_EXPLANATION.this, R.raw.clap);
				player.start();
				
				// correctCount is advanced here; the numeric string derived from it is not used
				// further in this branch.
				int   correctnessIndex = ++correctCount; 
				Integer i = Integer.valueOf(correctnessIndex);
				String validateCount = Integer.toString(i);
				
				feedbackImage.setBackgroundResource(R.drawable.teeachr2);
				feedbackView.setText("Correct!");
				feedbackView.setBackgroundResource(R.drawable.bubble);
				
				SQLiteDatabase db = database;
				
				// The row stores the topic, the full question with its options, correct answer and
				// picture name, the student's raw answer, the "correct_mark" marker and the
				// student name, in quizzz3's column order.
				db.execSQL("INSERT INTO quizzz3 VALUES(?,?,?,?,?,?,?,?,?,?,?);", new Object[] {
						data,
						questions[questionIndex],
						answerAArray[questionIndex],
						answerBArray[questionIndex],
						answerCArray[questionIndex],
						answerDArray[questionIndex],
						correctAnswers[questionIndex],
						imageNames[questionIndex],
						student_answer,
						"correct_mark",
						studentName });
			
			   final Animation slideInRight = AnimationUtils.loadAnimation(MULTIPLE_CHOICE_BY_4_EXPLANATION.this, R.anim.trans_left_inn);
			   final Animation bottomUp = AnimationUtils.loadAnimation(MULTIPLE_CHOICE_BY_4_EXPLANATION.this, R.anim.bottom_upp);
			   
			    feedbackView.setAnimation(slideInRight);
			    feedbackImage.setAnimation(bottomUp);
             
             speech.speak("Correct!", TextToSpeech.QUEUE_FLUSH, null);	
				
				// Appending one character raises scoreEdit's length, which is the mark shown in
				// the title and passed to TextCounter at the end.
				scoreEdit.append("1");
				
				Handler h = new Handler();
				// Six seconds after a correct answer, control goes either to the trial screen or
				// on to the next question.
				h.postDelayed(new Runnable() 
				{
			          
			            @Override
			            public void run()
			            {
			            	
			            	// DATE_EDIT defaults to "TRIAL", so an unset preference is treated
			            	// like the trial value.
			            	String date = getSharedPreferences("MyApp_Settings00xbn", 0).getString("DATE_EDIT","TRIAL");
							
							// The count covers every quizzz3 row, not just this session's, so once
							// four or more answers exist in the file, each later correct answer
							// under TRIAL sets BANG to "3" and opens ImageView2 instead of
							// advancing.
							if (date.equals("TRIAL") && (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz3",null) >= 4)
							{
								SharedPreferences.Editor e =  getSharedPreferences("MyApp_Settings00xbn", 0).edit();
								e.putString("BANG","3" );
								e.commit();
				    			
								Intent intent = new Intent(MULTIPLE_CHOICE_BY_4_EXPLANATION.this,ImageView2.class);
								startActivity(intent);
							}
							else if (!isFinishing())
							{
								nextQuestion(MULTIPLE_CHOICE_BY_4_EXPLANATION.this);
							}
						}
						}, 6000);
				
				// Clearing answerEdit means the next question starts with no selection, and an
				// immediate submit hits the empty-answer prompt.
				answerEdit.setText(null);
			}
			else
			{
				// Wrong answer: a sound, the wrong-mark image and a 500 ms vibration, then a
				// "wrong_mark" row in quizzz3. Nothing in this branch calls nextQuestion; the
				// explanation dialog's button listener receives the activity instead.
				releasePlayer();
				player = MediaPlayer.create(MULTIPLE_CHOICE_BY_4_EXPLANATION.this, R.raw.wrong2);
				 
				 player.start();
					
				markImage.setBackgroundResource(R.drawable.wrong_mark);

			    Vibrator vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			    vib.vibrate(500);
				
				SQLiteDatabase db = database;
				
				db.execSQL("INSERT INTO quizzz3 VALUES (?,?,?,?,?,?,?,?,?,?,?);", new Object[] {
						data,
						questions[questionIndex],
						answerAArray[questionIndex],
						answerBArray[questionIndex],
						answerCArray[questionIndex],
						answerDArray[questionIndex],
						correctAnswers[questionIndex],
						imageNames[questionIndex],
						student_answer,
						"wrong_mark",
						studentName });
					
Handler h = new Handler();			
           // The explanation dialog opens 1.2 s later, after the wrong-answer sound has started.
           h.postDelayed(new Runnable() 
				{
					 @Override
			         public void run()
				     { 
					// If the activity is already finishing, no dialog is built, so nothing is
					// attached to a window that is going away.
					if (isFinishing()) return;
					//Build the dialog
					LayoutInflater factory = LayoutInflater.from(MULTIPLE_CHOICE_BY_4_EXPLANATION.this);
				    final View textEntryView = factory.inflate(R.layout.correct_answer1, null);
					AlertDialog.Builder alert = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_4_EXPLANATION.this);
					
		    		// explanationImage and fruitNameView are fields that are rebound to this
		    		// dialog's views each time it is built.
		    		explanationImage = (ImageView)textEntryView.findViewById(R.id.fruits);
					ImageView explanationPicture = (ImageView)textEntryView.findViewById(R.id.fruits2);
		    		fruitNameView = (TextView) textEntryView.findViewById(R.id.fruitname);
					TextView fruitsView  = (TextView) textEntryView.findViewById(R.id.fruitname2);
					RelativeLayout relativeL  = (RelativeLayout) textEntryView.findViewById(R.id.rl);
					TextView questionView2  = (TextView) textEntryView.findViewById(R.id.que);
					
					questionView2.setText(questions[questionIndex]);
					Typeface t = Typeface.createFromAsset(getAssets(),"fonts/poppins.light.ttf");
					questionView2.setTypeface(t);
					fruitNameView.setTypeface(t);
					fruitsView.setTypeface(t);
					
					final Animation animRTR = AnimationUtils.loadAnimation(MULTIPLE_CHOICE_BY_4_EXPLANATION.this, R.anim.bottom_up);
					final Animation animRTR2 = AnimationUtils.loadAnimation(MULTIPLE_CHOICE_BY_4_EXPLANATION.this, R.anim.bottom_up3);
									
					fruitNameView.setAnimation(animRTR);
					relativeL.setAnimation(animRTR2);
					
					 SharedPreferences p =  getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
						
					p.getString("SUBJECT", "");
					String teacherName = p.getString("TEACHER", "");
					
					StringBuilder explanation = new StringBuilder();
					// The spoken text is the fixed phrase followed by the row's explanation;
					// QUEUE_FLUSH drops anything still queued.
					explanation.append("This is the correct answer! ");
					explanation.append(explanations[questionIndex]);
					String toSpeak1 = explanation.toString();
					
    		    	    speech.speak(toSpeak1, TextToSpeech.QUEUE_FLUSH, null);
					
    		    	 final AssetManager am = getAssets();
  		            
  		           // The explanation picture uses the same asset-then-Base64 order as question
  		           // pictures, without the external-file step: "download.png" collapses to 1 dp,
  		           // and any other asset or Base64 image is shown at 400 dp.
  		           if (explanationPictures[questionIndex].equals("download.png"))
			     	   {
			     		 try 
			     		 {
			     			InputStream istr2 = am.open("images/" + explanationPictures[questionIndex]);
			     		   int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
			     		  explanationPicture.getLayoutParams().height = size;
			     		 explanationPicture.getLayoutParams().width = size;
			     		explanationPicture.requestLayout();
			     	   
								Bitmap imageBitmap2 = BitmapFactory.decodeStream(istr2);
								istr2.close();
			     		explanationPicture.setImageBitmap(imageBitmap2);
							
			     		 }
			     		 catch (IOException e)
			     		 {
			     			byte [] encodeByte=Base64.decode(explanationPictures[questionIndex],Base64.DEFAULT);
								
								int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 400, getResources().getDisplayMetrics());
								
								explanationPicture.getLayoutParams().height = size;
								explanationPicture.getLayoutParams().width = size;
								explanationPicture.requestLayout(); 
	                           
								 Bitmap bitmap1=BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
			                     explanationPicture.setImageBitmap(bitmap1); 
			     		 }
			     	   }
			     	   else
			     	   {
			     		 try 
			     		 {
					    	  InputStream istr2 = am.open("images/" + explanationPictures[questionIndex]);
					    	  int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 400, getResources().getDisplayMetrics());
				     		   explanationPicture.getLayoutParams().height = size;
				     		  explanationPicture.getLayoutParams().width = size;
				     		  explanationPicture.requestLayout();
				     	   
								Bitmap imageBitmap2 = BitmapFactory.decodeStream(istr2);
								istr2.close();
				     		  explanationPicture.setImageBitmap(imageBitmap2);
								
				     		 }
			     		 catch (IOException e)
			     		 {
			     			byte [] encodeByte=Base64.decode(explanationPictures[questionIndex],Base64.DEFAULT);
								
								int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 400, getResources().getDisplayMetrics());
								
								explanationPicture.getLayoutParams().height = size;
								explanationPicture.getLayoutParams().width = size;
								explanationPicture.requestLayout(); 
	                           
								 Bitmap bitmap1=BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
			                     explanationPicture.setImageBitmap(bitmap1); 
			     		 }
			     	   }

					try 
					{
					 AssetManager assetManager = getAssets();
					   InputStream istr = null;
					  
						   // The question picture is repeated in the dialog at 120 dp, or at 1 dp
						   // for "download.png", with Base64 decoding at 120 dp when no asset
						   // exists.
						   if (imageNames[questionIndex].equals("download.png"))
						   {
							   istr = assetManager.open("images/" + imageNames[questionIndex]);
								
							   int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
							   
							   explanationImage.getLayoutParams().height = size;
							   explanationImage.getLayoutParams().width = size;
							   explanationImage.requestLayout();
							     
							    Bitmap imageBitmap = BitmapFactory.decodeStream(istr);
							    istr.close();
							    explanationImage.setImageBitmap(imageBitmap);
						   }
						   else
						   {
							 istr = assetManager.open("images/" + imageNames[questionIndex]);
						     
							 int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, getResources().getDisplayMetrics());
							 explanationImage.getLayoutParams().height = size;
						     explanationImage.getLayoutParams().width = size;
						     explanationImage.requestLayout();
							    
							 Bitmap imageBitmap = BitmapFactory.decodeStream(istr);
							 istr.close();
							 explanationImage.setImageBitmap(imageBitmap);
						   }
					} 
					catch (IOException e)
					{
		                	   byte [] encodeByte=Base64.decode(imageNames[questionIndex],Base64.DEFAULT);
								
								int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, getResources().getDisplayMetrics());
								
								explanationImage.getLayoutParams().height = size;
								explanationImage.getLayoutParams().width = size;
								explanationImage.requestLayout(); 
	                           
								 Bitmap bitmap=BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
			                     explanationImage.setImageBitmap(bitmap); 
					}
					
					// The dialog shows the correct answer text and the explanation beside the
					// pictures, under a title built from the TEACHER preference.
					fruitNameView.setText(correctAnswers[questionIndex]);
					fruitsView.setText(explanations[questionIndex]);
					alert.setView(textEntryView);
					alert.setCancelable(false);
				    alert.setTitle("FROM " + teacherName);
				    
							  // The only way out of this non-cancelable dialog is this button,
							  // whose listener is given the activity.
							  alert.setPositiveButton("Ok,Got it", new ExplanationUpgradeClickListener(MULTIPLE_CHOICE_BY_4_EXPLANATION.this));
							  
				         alert.show();
				     }
				     
			  	      }, 1200);
			}
			// Runs on the calling thread after every submit, including the empty-answer case, and
			// holds it for half a second before the handler returns.
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				Log.e("Fruit Quiz",e.getMessage());
			}
		}
	});
	
	// Shows the topic and the mark so far; at this point scoreEdit is normally empty, giving
	// MARKS: 0/questionCount.
	titleView.setText(data + "\nMARKS: " + scoreEdit.length() + "/" + questionCount);
    
		Cursor cursor = database.rawQuery("SELECT * FROM quizzz_fraction where title=?", new String[] { data });
		
	    // A topic with no rows shows a toast and opens MY_LIST2 for a STUDENT CHOOSE value and
	    // MY_LIST otherwise; the launch pauses this screen, and onPause then finishes it.
	    if (cursor.getCount()==0)
        {
            Toast.makeText(this, "NO DATA FOUND", Toast.LENGTH_LONG).show();
           
        	SharedPreferences mPrefs = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
   			String choose = mPrefs.getString("CHOOSE","nothing");
       	 
			if (choose.equals("STUDENT"))
			{
				Intent intent = new Intent(MULTIPLE_CHOICE_BY_4_EXPLANATION.this,MY_LIST2.class);
				startActivity(intent);
			}
			else
			{
				Intent intent = new Intent(MULTIPLE_CHOICE_BY_4_EXPLANATION.this,MY_LIST.class);
				startActivity(intent);
			}
        }
        else
        {
        	 // Same loading as in nextQuestion, with identical column positions, so the arrays
        	 // line up with the index the listeners use.
        	 ArrayList<String> question = new ArrayList<String>();
             ArrayList<String> answerA = new ArrayList<String>();
             ArrayList<String> answerB = new ArrayList<String>();
             ArrayList<String> answerC = new ArrayList<String>();
             ArrayList<String> answerD = new ArrayList<String>(); 
             
             ArrayList<String> explanation = new ArrayList<String>();
             ArrayList<String> explanationPictureList = new ArrayList<String>();
             
             ArrayList<String> correct = new ArrayList<String>();
             cursor.moveToFirst();
             ArrayList<String> image = new ArrayList<String>();
        
    	                while (!cursor.isAfterLast()) 
    	                { 
    	                	 question.add(cursor.getString(1)); 
    	                	 answerA.add(cursor.getString(2));
    	                     answerB.add(cursor.getString(3));
    	                     answerC.add(cursor.getString(4));
    	                     answerD.add(cursor.getString(5));
    	                     correct.add(cursor.getString(6));
    	                     image.add(cursor.getString(7));
    	                     explanation.add(cursor.getString(8));
    	                     explanationPictureList.add(cursor.getString(9));
                            
    	                     cursor.moveToNext();       
    	                    }
    	                 
                    questions = question.toArray(new String[0]);
                    answerAArray = answerA.toArray(new String[0]);
                    answerBArray = answerB.toArray(new String[0]);
                    answerCArray = answerC.toArray(new String[0]);
                    answerDArray = answerD.toArray(new String[0]);
                    
                    explanations = explanation.toArray(new String[0]);
                    explanationPictures = explanationPictureList.toArray(new String[0]);
    	            correctAnswers = correct.toArray(new String[0]);
                    
                    imageNames = image.toArray(new String[0]);
                    
                    // questionIndex is normally 0 here because onPause resets it; the first
                    // question is displayed from it.
                    questionView.setText(questions[questionIndex]);
                    questionNumberView.setText((questionIndex + 1) + ")");
                    
                    answerAText.setText(answerAArray[questionIndex]);
                    answerBText.setText(answerBArray[questionIndex]);
                    answerCText.setText(answerCArray[questionIndex]);
                    answerDText.setText(answerDArray[questionIndex]);
            		
                    // The question picture is located by the same three-step lookup and sizes as
                    // in nextQuestion.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    {
                    	imageFile = new File(getApplicationContext().getExternalFilesDir(null) + imageNames[questionIndex] + ".gjpg");
                    }
                    else {
                	imageFile = new File(Environment.getExternalStorageDirectory(), imageNames[questionIndex] + ".gjpg");
                    }
                  
                if (imageFile.exists())
                {
            	 int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());
            	 questionImage.getLayoutParams().height = size;
            	 questionImage.getLayoutParams().width = size;
            	 questionImage.requestLayout();
            	
            	 questionImage.setImageURI(Uri.fromFile(imageFile));
                }
                  else
				  {
					  AssetManager assetManager = getAssets();
					   InputStream istr = null;
					  try {
						 istr = assetManager.open("images/" + imageNames[questionIndex]);
						 
	               	   if (imageNames[questionIndex].equals("download.png"))
	               	   {
	             		   int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
	             		   questionImage.getLayoutParams().height = size;
	             		   questionImage.getLayoutParams().width = size;
	             		   questionImage.requestLayout();
	             	   }
	             	   else
	             	   {
	             		   int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());
		            	   questionImage.getLayoutParams().height = size;
		            	   questionImage.getLayoutParams().width = size;
		            	   questionImage.requestLayout();
	             	   }
            	
							Bitmap imageBitmap = BitmapFactory.decodeStream(istr);
							istr.close();
               	   questionImage.setImageBitmap(imageBitmap);
				   } 
					  catch (IOException ioException)
					  {
						  // Not an asset: the picture is stored as Base64 text.
                	   byte [] encodeByte=Base64.decode(imageNames[questionIndex],Base64.DEFAULT);
                       Bitmap bitmap=BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
                       questionImage.setImageBitmap(bitmap);
                    	   int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, getResources().getDisplayMetrics());
                    questionImage.getLayoutParams().height = size;
                       questionImage.getLayoutParams().width = size;
                       questionImage.requestLayout();
				   }
				  }
				 SharedPreferences p =  getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
	    		SharedPreferences.Editor editor = p.edit();
	    		
	    		// CORRECT_ANSWER is primed for the first question before any answer can be
	    		// submitted.
	    		editor.putString("CORRECT_ANSWER", correctAnswers[questionIndex]);
	    		
	    		editor.commit();
	    		
	    		//delay it for 100 milli seconds 
		         Handler h = new Handler(); 
		         h.postDelayed(new Runnable() 
		         {
		          	@Override
		             public void run()
		             {
		          		String dist =   getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("SUBJECT", "");
		          		
		          		if (!dist.contains("ebele") && !dist.contains("hona") && !dist.startsWith("Chi") )
		         		{
		          		   // Underscores are stripped before speaking, so a blank such as "2 + ___
		          		   // = 5" is read as "2 +  = 5" rather than having the underscores voiced.
		          		   String toSpeak = questions[questionIndex].replace("_", "");
		      		    	speech.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null); 
		         		}
		             }
		         }, 100);
		}
        cursor.close();
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		// The static index is reset and the activity finished on every pause, so leaving the
		// screen ends the quiz; a new launch starts again from the first question.
		questionIndex = 0;
	
		// The timer is cancelled before finish() so its callbacks do not keep firing for a
		// finished screen.
		countDownTimer.cancel();
		finish();
		speech.stop();
	}
	
	 @Override
	    public void onResume() 
	    {
	        super.onResume();
	        
	        // Cancelling before start restarts the countdown from the full ten minutes instead of
	        // adding a second running timer.
	        countDownTimer.cancel();
	        countDownTimer.start();
	        
	        SharedPreferences.Editor e =  getSharedPreferences("MyApp_Settings00xbn", 0).edit();
			// DONE is set to "1" each time the screen comes to the foreground.
			e.putString("DONE", "1");
			e.commit();	        
	    }
	 
	 @Override
		public void onBackPressed() 
		{
			// Back opens a list screen chosen by CHOOSE: MY_LIST2 for STUDENT, ADMIN_LIST for
			// SCHOOL ADMIN, MY_LIST otherwise. The default back handling is not called; the launch
			// pauses this activity, and onPause finishes it.
			SharedPreferences mPrefs = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
   			String choose2 = mPrefs.getString("CHOOSE","nothing");
   			
   			if (choose2.equals("STUDENT"))
   			{
   				Intent intent = new Intent(MULTIPLE_CHOICE_BY_4_EXPLANATION.this,MY_LIST2.class);
				startActivity(intent);
   			}
   			else if (choose2.equals("SCHOOL ADMIN"))
   			{
   				Intent intent = new Intent(MULTIPLE_CHOICE_BY_4_EXPLANATION.this,ADMIN_LIST.class);
				startActivity(intent);
   			}
   			else
   			{
   				Intent intent = new Intent(MULTIPLE_CHOICE_BY_4_EXPLANATION.this,MY_LIST.class);
				startActivity(intent);
   			}
		} 
		  
		  @Override
		  public void onInit(int status) 
		  {
		      if (status == TextToSpeech.SUCCESS) {
		           
		    	  // A missing or unsupported UK English voice only logs and stops; later speak
		    	  // calls are still made.
		    	  int result = speech.setLanguage(Locale.UK);
		          if (result == TextToSpeech.LANG_MISSING_DATA
		                  || result == TextToSpeech.LANG_NOT_SUPPORTED) {
		              Log.e("TTS", "This Language is not supported");
		              speech.stop();
		          }
		            
		      } else {
		          Log.e("TTS", "Initilization Failed!");
		      }
		  }

	/**
	 * player is nulled after release so a second call does nothing and MediaPlayer.create can
	 * safely assign a new one.
	 */
	private void releasePlayer() {
		if (player != null) {
			player.release();
			player = null;
		}
	}

	@Override
	protected void onDestroy() {
		// The media player and speech engine are released before the superclass teardown, so
		// neither outlives the activity.
		releasePlayer();
		speech.shutdown();
		super.onDestroy();
	}
}
