/*
 * Runs a timed picture-writing exercise. For each question a random picture is shown and its
 * prompt spoken, the child writes the word with a finger on a bitmap canvas, and on submit the
 * drawing is saved as a JPEG, read back and passed to the Play services text recognizer. The
 * recognized text lands in answerEdit and is matched against the target word; each correct answer
 * appends one character to wordEdit, whose length later becomes the mark out of 3. nextQuestion
 * resets the canvas and picks a new index into the parallel promptSentences and answerWords
 * arrays, and on its fourth call shows a result dialog that stores the mark in a SQLite scores
 * table and moves on to a list activity. A ten-minute CountDownTimer runs alongside and, if it
 * runs out, records a zero row instead.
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
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.util.SparseArray;
import android.view.Display;
import android.view.MotionEvent;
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

import com.google.android.gms.vision.text.Text;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;
import app.ui.CorrectionDialogRunnable;
import app.ui.DialogFactory;
import app.ui.DialogViewHelper;
import app.ui.DisplayUtils;
import app.ui.ExerciseCanvasListener;
import app.ui.ExerciseStepRunnable;
import app.ui.NoOpExerciseListener;
import app.ui.WindowBackgroundHelper;
import com.google.android.gms.vision.Frame;

import com.natasa.progresspercent.lib.CircularProgress;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Acts as its own TextToSpeech.OnInitListener: onCreate passes this activity to the engine, and
 * onInit then sets the UK locale. All state lives in public fields shared by the listeners,
 * handlers and timer created in onCreate.
 */
public class GRADE1_PICTURE_WRITE_EXERCISE1 extends Activity implements
		TextToSpeech.OnInitListener {
	/**
	 * Read in onCreate from the NAME and TEACHER keys of the MyApp_Settings00xbn preferences; both
	 * default to an empty string and go into every scores row, and studentName into several spoken
	 * messages.
	 */
	public String studentName, teacherName;
	/**
	 * Rebuilt on each submit from the recognizer's text blocks, each block followed by " / ".
	 */
	public StringBuilder recognizedText;
	/**
	 * The saved drawing decoded back from my_image.jpg; this, not drawingBitmap, is the bitmap the
	 * recognizer reads.
	 */
	public Bitmap photoBitmap;
	public TextView titleView;
	/**
	 * answerEdit receives the recognized text and is what the answer check reads. wordEdit serves
	 * as a tally that gains one "1" per correct answer, so its length is the count of correct
	 * answers that showResultDialog turns into the mark.
	 */
	public EditText answerEdit, wordEdit;
	public TextView markText, resultLabel, submitButton, feedbackText,
			timeText, questionText;
	public Button nextButton;
	public TextView mark;
	/** The answer label of the correction dialog (CorrectionDialogRunnable sets and fills it). */
	public TextView statusText;
	/**
	 * score counts correct answers for the title line; answeredCount counts nextQuestion calls and
	 * brings up the result dialog when it reaches 4; questionNumber is advanced once per
	 * nextQuestion call.
	 */
	public int score, questionNumber, answeredCount;
	/**
	 * String copies of score and of answeredCount as it was before its increment in nextQuestion.
	 */
	public String scoreText, numberText;
	public ImageView markImage1, headPhoto, sampleImage, teacherImage;
	public TextToSpeech speech;
	/**
	 * Heading text for titleView; nextQuestion appends the current marks to it.
	 */
	public String summaryText = "ENGLISH\nWriting Words ";
	/**
	 * Previous touch point in view coordinates, so each ACTION_MOVE draws a segment from it to the
	 * new point.
	 */
	public int lastX, lastY;
	/**
	 * imageDir is reassigned in two places: nextQuestion points it at a subject folder, and the
	 * submit handler points it at the folder where my_image.jpg is written before using it.
	 */
	public File imageFile, imageDir;
	public ImageView drawingView;
	/**
	 * templateBitmap is the sheet4 background; drawingBitmap is a same-size mutable bitmap that
	 * holds the background plus the strokes and is shown in drawingView. Both are replaced
	 * whenever the canvas is reset.
	 */
	public Bitmap templateBitmap, drawingBitmap;
	/**
	 * Canvas bound to drawingBitmap; drawStroke draws through this field, so it must be recreated
	 * every time drawingBitmap is.
	 */
	public Canvas drawingCanvas;
	public CircularProgress progressRing;
	/**
	 * Must stay declared above dateText, because field initializers run in declaration order and
	 * dateText formats this value.
	 */
	public Date currentDate2 = new Date();
	public SQLiteDatabase database;
	/**
	 * Ten-minute exercise timer: started in onCreate, restarted in onResume, and cancelled in
	 * onPause and showResultDialog.
	 */
	public CountDownTimer countDownTimer;

	/**
	 * strokePaint draws the wide blue stroke and textPaint a thin black line over it; both are
	 * rebuilt on every canvas reset.
	 */
	public Paint textPaint, strokePaint;

	/**
	 * Used as the last folder name of the directory that nextQuestion creates.
	 */
	public String subject = "english";
	/**
	 * Goes into header and into the third column of the scores rows written by showResultDialog.
	 */
	public String topic = "Writing Words";

	/**
	 * Works only because topic is declared and assigned above; field initializers run top to
	 * bottom.
	 */
	public String header = "ENGLISH LANGUAGE - " + topic;

	// prompts and answers
	public String sentence_1 = "This picture shows a dog.  Write the word dog.";
	/**
	 * Each odd-numbered field holds a spoken prompt and the next even-numbered field holds the
	 * word it asks for; promptSentences and answerWords collect them in the same order, so one
	 * index selects a matching pair.
	 */
	public String sentence_2 = "dog";

	public String sentence_3 = "This picture shows a pen.  Write the word pen.";
	public String sentence_4 = "pen";

	public String sentence_5 = "This picture shows a wig.  Write the word wig.";
	public String sentence_6 = "wig";

	public String sentence_7 = "This picture shows a bus.   Write the word bus.";
	public String sentence_8 = "bus";

	public String sentence_9 = "This picture shows a cup. Write the word cup.";
	public String sentence_10 = "cup";

	public String sentence_11 = "This picture shows a pot.  Write the word pot.";
	public String sentence_12 = "pot";

	public String sentence_13 = "This picture shows a sun.  Write the word sun.";
	public String sentence_14 = "sun";

	public String sentence_15 = "This picture shows a net.  Write the word net.";
	public String sentence_16 = "net";

	public String sentence_17 = "This picture shows a rug.  Write the word rug.";
	public String sentence_18 = "rug";

	public String sentence_19 = "This picture shows a fan.  Write the word fan.";
	public String sentence_20 = "fan";

	public String sentence_21 = "This picture shows a hat.  Write the word hat.";
	public String sentence_22 = "hat";

	public String sentence_23 = "This picture shows a tap.  Write the word tap.";
	public String sentence_24 = "tap";

	public String sentence_25 = "This picture shows a bag.  Write the word bag.";
	public String sentence_26 = "bag";

	public String sentence_27 = "This picture shows a cap.  Write the word cap.";
	public String sentence_28 = "cap";

	public String sentence_29 = "This picture shows an ant.  Write the word ant.";
	public String sentence_30 = "ant";

	public String sentence_31 = "This picture shows a hen.  Write the word hen.";
	public String sentence_32 = "hen";

	public String sentence_33 = "This picture shows an egg.  Write the word egg.";
	public String sentence_34 = "egg";

	public String sentence_35 = "This picture shows a leg.  Write the word leg.";
	public String sentence_36 = "leg";

	public String sentence_37 = "This picture shows a tub.  Write the word tub.";
	public String sentence_38 = "tub";

	public String sentence_39 = "This picture shows a bin.  Write the word bin.";
	public String sentence_40 = "bin";

	public String sentence_41 = "This picture shows a jug.  Write the word jug.";
	public String sentence_42 = "jug";

	public String sentence_43 = "This picture shows a box.  Write the word box.";
	public String sentence_44 = "box";

	public String sentence_45 = "This picture shows a pig.  Write the word pig.";
	public String sentence_46 = "pig";

	public String sentence_47 = "This picture shows a fish.  Write the word fish.";
	public String sentence_48 = "fish";

	public String sentence_49 = "This picture shows a pin.  Write the word pin.";
	public String sentence_50 = "pin";

	public String sentence_51 = "This picture shows a frog.  Write the word frog.";
	public String sentence_52 = "frog";

	public String sentence_53 = "This picture shows a cow.  Write the word cow.";
	public String sentence_54 = "cow";

	public String sentence_55 = "This picture shows a hut.  Write the word hut.";
	public String sentence_56 = "hut";

	public String sentence_57 = "This picture shows a bus.  Write the word bus.";
	/**
	 * Repeats the bus word of sentence_8, so two indexes lead to the same question and picture.
	 */
	public String sentence_58 = "bus";

	public String sentence_59 = "This picture shows a car.  Write the word car.";
	public String sentence_60 = "car";

	public String sentence_61 = "This picture shows a cub.  Write the word cub.";
	public String sentence_62 = "cub";

	public String sentence_63 = "This picture shows a peg.  Write the word peg.";
	public String sentence_64 = "peg";

	public String sentence_65 = "This picture shows a vet.  Write the word vet.";
	public String sentence_66 = "vet";

	public String sentence_67 = "This picture shows a bell.  Write the word bell.";
	public String sentence_68 = "bell";

	public String sentence_69 = "This picture shows a zip.  Write the word zip.";
	public String sentence_70 = "zip";

	public String sentence_71 = "This picture shows a bug.  Write the word bug.";
	public String sentence_72 = "bug";

	public String sentence_73 = "This picture shows a mud.  Write the word mud.";
	public String sentence_74 = "mud";

	public String sentence_75 = "This picture shows a mat.  Write the word mat.";
	public String sentence_76 = "mat";

	public String sentence_77 = "This picture shows a drum.  Write the word drum.";
	public String sentence_78 = "drum";

	public String sentence_79 = "This picture shows a cake.  Write the word cake.";
	public String sentence_80 = "cake";

	public String sentence_81 = "This picture shows a log.  Write the word log.";
	public String sentence_82 = "log";

	public String sentence_83 = "This picture shows a hill.  Write the word hill.";
	public String sentence_84 = "hill";

	public String sentence_85 = "This picture shows a cop.  Write the word cop.";
	public String sentence_86 = "cop";

	public String sentence_87 = "This picture shows a ink.  Write the word ink.";
	public String sentence_88 = "ink";

	public String sentence_89 = "This picture shows a tin.  Write the word tin.";
	public String sentence_90 = "tin";

	public String sentence_91 = "This picture shows a jet.  Write the word jet.";
	public String sentence_92 = "jet";

	public String sentence_93 = "This picture shows a fox.  Write the word fox.";
	public String sentence_94 = "fox";

	public String sentence_95 = "This picture shows a red color.  Write the word red.";
	public String sentence_96 = "red";

	public String sentence_97 = "This picture shows a sock.  Write the word sock.";
	public String sentence_98 = "sock";

	public String sentence_99 = "This picture shows a man.  Write the word man.";
	public String sentence_100 = "man";

	public GRADE1_PICTURE_WRITE_EXERCISE1() {
		new SimpleDateFormat("yyyyMMddHHmmss").format(currentDate2);
	}

	/**
	 * Order matters here: the views, paints and canvas that nextQuestion touches must exist before
	 * it is called, and the database must be open before the timer starts, since its onFinish
	 * writes a score.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quiz3_write2);

		// Passing this activity as the listener means onInit runs once the engine is ready.
		speech = new TextToSpeech(this, this);

		// The same iv_mic view is fetched again below as drawingView, which is the reference the
		// drawing code uses.
		ImageView micView = (ImageView) findViewById(R.id.iv_mic);

		sampleImage = (ImageView) findViewById(R.id.head_photo2);

		headPhoto = (ImageView) findViewById(R.id.head_photo);
		teacherImage = (ImageView) findViewById(R.id.imageView47);
		ImageView picPhoto = (ImageView) findViewById(R.id.picture1);

		markImage1 = (ImageView) findViewById(R.id.mark1);

		feedbackText = (TextView) findViewById(R.id.textView86);

		titleView = (TextView) findViewById(R.id.title);
		File sysDir = null;
		final SharedPreferences settings2 = getSharedPreferences(
				"MyApp_Settings00", Context.MODE_PRIVATE);

		// On Android 10 (Q) and later the database file sits under the app-specific external files
		// directory; earlier versions use the shared external storage root. Both end in the same
		// TEACHER STUDSYS+ Database/work2.db path.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			sysDir = new File(getApplicationContext().getExternalFilesDir(null)
					+ "/TEACHER STUDSYS+ Database/work2.db");

		} else {
			sysDir = new File(Environment.getExternalStorageDirectory()
					+ "/TEACHER STUDSYS+ Database/work2.db");

		}

		answerEdit = (EditText) findViewById(R.id.question_edit1);
		wordEdit = (EditText) findViewById(R.id.fruitName);

		submitButton = (TextView) findViewById(R.id.button);
		TextView teacherImageV = (TextView) findViewById(R.id.textView86);
		timeText = (TextView) findViewById(R.id.time);
		questionText = (TextView) findViewById(R.id.question1);

		TextView question_text = (TextView) findViewById(R.id.textViewq1);
		Typeface tf3 = Typeface.createFromAsset(getAssets(),
				"fonts/poppins.light.ttf");
		Typeface tf = Typeface.createFromAsset(getAssets(),
				"fonts/poppins.light.ttf");
		questionText.setTypeface(tf);

		answerEdit.setTypeface(tf);

		titleView.setTypeface(tf3);
		// Reset before the first nextQuestion call, which reads score to build the title.
		questionNumber = 1;
		score = 0;

		// get a reference to the ImageView in the layout
		drawingView = (ImageView) findViewById(R.id.iv_mic);

		// load the drawable template image as a Bitmap instance
		templateBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.sheet4);
		// Create a Paint object for later use
		strokePaint = new Paint();
		textPaint = new Paint();
		textPaint.setColor(Color.BLACK);
		strokePaint.setColor(Color.BLUE);
		textPaint.setTextSize(60);
		strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
		strokePaint.setStrokeJoin(Paint.Join.ROUND);
		strokePaint.setStrokeCap(Paint.Cap.ROUND);
		strokePaint.setStrokeWidth(30);
		// create a blank bitmap of the same size as the template
		// set default bitmap config if none
		android.graphics.Bitmap.Config bitmapConfig = templateBitmap.getConfig();

		// getConfig can return null for some decoded bitmaps; ARGB_8888 is used in that case so
		// createBitmap gets a valid config.
		if (bitmapConfig == null) {
			bitmapConfig = Bitmap.Config.ARGB_8888;
		}
		// createBitmap with a config returns a mutable bitmap, which a Canvas requires; the
		// decoded template itself is only drawn onto it as the background.
		drawingBitmap = Bitmap.createBitmap(templateBitmap.getWidth(),
				templateBitmap.getHeight(), bitmapConfig);
		// create a canvas that we can use to draw on the new (blank) bitmap
		drawingCanvas = new Canvas(drawingBitmap);
		// draw the template bitmap to the drawing canvas
		drawingCanvas.drawBitmap(templateBitmap, 0, 0, null);
		// assign the drawing to the view
		drawingView.setImageBitmap(drawingBitmap);
		// Returning true consumes every event, so the view keeps receiving MOVE and UP events for
		// the gesture.
		drawingView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View view, MotionEvent motionEvent) {
				ImageView imageView = (ImageView) view;

				int action = motionEvent.getAction();
				int x = (int) motionEvent.getX();
				int y = (int) motionEvent.getY();

				switch (action) {
				case MotionEvent.ACTION_DOWN:
					// DOWN only starts a stroke: with lastX and lastY just set to the touch point,
					// the segment drawn here has zero length.
					lastX = x;
					lastY = y;
					drawStroke(imageView, drawingBitmap, lastX, lastY, x, y);
					break;
				case MotionEvent.ACTION_MOVE:
					// MOVE draws from the previous point to the new one before advancing the
					// previous point, so consecutive moves join into one continuous line.
					drawStroke(imageView, drawingBitmap, lastX, lastY, x, y);
					lastX = x;
					lastY = y;
					break;
				case MotionEvent.ACTION_UP:
					// UP closes the gap from the last MOVE point to the release point without
					// updating lastX and lastY.
					drawStroke(imageView, drawingBitmap, lastX, lastY, x, y);
					break;
				}

				return true;
			}
		});

		// Called only after the views, paints and canvas above exist; it picks the first question,
		// resets the canvas and shows the first picture.
		nextQuestion();
		SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn",
				Context.MODE_PRIVATE);
		studentName = settings.getString("NAME", "");
		String my_teacher = settings.getString("TEACHER", "");
		SharedPreferences getData2222 = getSharedPreferences(
				"MyApp_Settings00", Context.MODE_PRIVATE);

		teacherName = my_teacher;

		// Each CREATE TABLE uses IF NOT EXISTS, so reopening the activity keeps existing rows; of
		// these tables, only scores is written by this class.
		database = SQLiteDatabase.openOrCreateDatabase(sysDir, null);
		database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
		database.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
		database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
		database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");

		// Re-formats the timestamp with a pattern that has a one-digit month and a wider gap,
		// replacing the value from the field initializer; this is the date stored in every scores
		// row.
		currentDate2 = new Date();
		dateText = new SimpleDateFormat("yyyy/M/dd     HH:mm:ss")
				.format(currentDate2);

		SharedPreferences getData = getSharedPreferences(
				"MyApp_Settings00xbn", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = getData.edit();
		// Stores Revision = 1 in MyApp_Settings00xbn, the same preferences file that supplies
		// NAME, TEACHER and CHOOSE; commit writes synchronously.
		editor.putString("Revision", "1");
		editor.commit();
		Typeface tf2 = Typeface.createFromAsset(getAssets(), "fonts/time.otf");
		timeText.setTypeface(tf2);
		// 600000 ms is ten minutes, ticking once per second.
		countDownTimer = new CountDownTimer(600000, 1000) {

			@TargetApi(Build.VERSION_CODES.GINGERBREAD)
			@Override
			public void onTick(long leftTimeInMilliseconds) {
				// Shows minutes within the hour and seconds within the minute: with 125000 ms
				// left, toMinutes gives 2 minus 0 whole hours, and toSeconds gives 125 minus 120,
				// so the text reads 02:05.
				timeText.setText("" + String.format(
						"%02d:%02d",
						TimeUnit.MILLISECONDS.toMinutes(leftTimeInMilliseconds)

								- TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS
										.toHours(leftTimeInMilliseconds)),

						TimeUnit.MILLISECONDS.toSeconds(leftTimeInMilliseconds)

								- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
										.toMinutes(leftTimeInMilliseconds))));
			}

			@Override
			public void onFinish() {
				// Runs only if the timer was not cancelled first, which showResultDialog and
				// onPause do; it then blocks further submits and records a zero row.
				final AlertDialog alert = DialogFactory.create(new AlertDialog.Builder(GRADE1_PICTURE_WRITE_EXERCISE1.this),
						R.mipmap.ic_launcher, "TIME UP!", false,
						"You failed to finish in time so your mark will be recorded as 0." +
								"Please do finish in time next time.");

				alert.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				});
				alert.show();
				timeText.setText("00:00");
				// With the button blanked and disabled, no answer can be checked after time runs
				// out unless nextQuestion runs again.
				submitButton.setText("");
				submitButton.setBackgroundResource(R.drawable.download);
				submitButton.setEnabled(false);
				SharedPreferences getData2222 = getSharedPreferences(
						"MyApp_Settings00", Context.MODE_PRIVATE);
				String sentence =  "Time up." + "Stop writing" + " "
						+ studentName;
				// QUEUE_FLUSH drops any speech still queued, such as a prompt, so the time-up
				// message is heard at once.
				speech.speak(sentence, TextToSpeech.QUEUE_FLUSH, null);
				// subject and topic are stored as the text "null"
				database.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);",
						new Object[] { studentName, teacherName, "null", "null",
								"Recorded as 0" + " " + " " + "(Did not Finish in time)",
								dateText });
			}

		}.start();

		// Submit flow: save the drawing, recognize its text into answerEdit, then check that text
		// against answerWords[randomIndex]. A too-short result asks for a rewrite, a miss posts
		// CorrectionDialogRunnable after 1200 ms, and a match scores the answer.
		submitButton.setOnClickListener(new View.OnClickListener() {

			/**
			 * Called when the user clicks the button.
			 * 
			 * @param view
			 *            The view where the click event originated, the button
			 *            in this case.
			 */
			@Override
			public void onClick(View view) {

				// Disabled first so a second tap cannot recognize or score the same drawing twice.
				// Only nextQuestion in this class enables it again, so the rewrite and miss
				// branches leave it disabled here.
				submitButton.setEnabled(false);
				speech.stop();

				if (drawingBitmap != null) {
					try {

						if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
							imageDir = getApplicationContext()
									.getExternalFilesDir(null);

						} else {
							imageDir = Environment
									.getExternalStorageDirectory();

						}
						// The drawing is written as a JPEG at quality 100 and then decoded from
						// the same path below, so recognition runs on the saved image.
						File file = new File(imageDir, "my_image.jpg");
						FileOutputStream outStream;
						outStream = new FileOutputStream(file);
						drawingBitmap.compress(
								Bitmap.CompressFormat.JPEG,
								100, outStream);
						outStream.flush();
						outStream.close();
						TextRecognizer textRecognizer = null;
						textRecognizer = new TextRecognizer.Builder(
								GRADE1_PICTURE_WRITE_EXERCISE1.this).build();

						// isOperational is false while the Play services text model is not
						// available on the device. In that case no text is read, and answerEdit
						// keeps whatever it held, which the checks below still use.
						if (!textRecognizer.isOperational()) {
							Log.e("Main Activity",
									"Detector dependencies are not yet available");

							AlertDialog alertDialog = new AlertDialog.Builder(
									GRADE1_PICTURE_WRITE_EXERCISE1.this)
									.create();
							alertDialog.setIcon(R.mipmap.ic_launcher);
							alertDialog.setTitle("Alert Message");
							alertDialog.setCancelable(false);
							alertDialog
									.setMessage("This feature is not supported on this phone try to install google play updates.");
							alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL,
									"Ok", new NoOpExerciseListener(GRADE1_PICTURE_WRITE_EXERCISE1.this));
							alertDialog.show();
						} else {

							// Rebuilds the path written above: the external files directory on Q
							// and later, the storage root before.
							if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
								imageFile = new File(getApplicationContext()
										.getExternalFilesDir(null)
										+ "/my_image.jpg");

							} else {
								imageFile = new File(
										Environment.getExternalStorageDirectory()
												+ "/my_image.jpg");

							}

							photoBitmap = BitmapFactory
									.decodeFile(imageFile.getAbsolutePath());

							Frame frame = new Frame.Builder().setBitmap(photoBitmap).build();

							int width = photoBitmap.getWidth();
							int height = photoBitmap.getHeight();

							SparseArray<TextBlock> textBlocks = textRecognizer
									.detect(frame);
							// Every block's text is followed by " / ", so a single block reading
							// dog becomes "dog / ", six characters long.
							recognizedText = new StringBuilder();
							for (int i = 0; i < textBlocks.size(); i++) {
								TextBlock textBlock = textBlocks.valueAt(i);
								recognizedText.append(textBlock.getValue());
								recognizedText.append(" / ");

								// Lines and words are only logged; the answer uses the block text
								// alone.
								for (Text line : textBlock.getComponents()) {

									Log.v("lines", line.getValue());
									for (Text element : line.getComponents()) {
										Log.v("element", element.getValue());

									}
								}
							}

							answerEdit.setText(recognizedText.toString());

						}
						SharedPreferences settings23 = getSharedPreferences(
								"MyApp_Settings00", Context.MODE_PRIVATE);

						// Trimmed and uppercased with the UK locale so the match ignores case and
						// the trailing spaces: "dog / " becomes "DOG /".
						String ans = answerEdit.getText().toString().trim()
								.toUpperCase(Locale.UK);
						// Lengths 0, 2, 3, 4 and 5 count as unreadable and ask for a rewrite. The
						// untrimmed length is measured, so each block adds three separator
						// characters: a lone three-letter word gives 6 and goes on to the match,
						// while empty recognition gives 0.
						if (answerEdit.length() == 0 || answerEdit.length() == 4 || answerEdit.length() == 3
								|| answerEdit.length() == 2 || answerEdit.length() == 5
								) {
							String msg = "Write your answer again.Make sure to use good handwriting skills."
									+ "Your characters should be clear so that i can recognise them.";
							speech.speak(msg, TextToSpeech.QUEUE_FLUSH, null);
							AlertDialog alertDialog = new AlertDialog.Builder(
									GRADE1_PICTURE_WRITE_EXERCISE1.this)
									.create();
							alertDialog.setIcon(R.mipmap.ic_launcher);
							alertDialog.setTitle("Alert");
							alertDialog.setCancelable(false);
							alertDialog.setMessage(msg);
							alertDialog.setButton(
									AlertDialog.BUTTON_NEUTRAL,
									"0K",
									new ExerciseCanvasListener(GRADE1_PICTURE_WRITE_EXERCISE1.this));

							alertDialog.show();
						} else if (!ans.contains(answerWords[randomIndex]
								.toUpperCase(Locale.UK))
								&& !ans.endsWith(answerWords[randomIndex]
										.toUpperCase(Locale.UK))
								&& !ans.startsWith(answerWords[randomIndex]
										.toUpperCase(Locale.UK))) {
							// Reached only when the target word appears nowhere in the text, for
							// example "CUP /" when the word is dog; the correction dialog appears
							// after 1200 ms.
							new Handler().postDelayed(new CorrectionDialogRunnable(GRADE1_PICTURE_WRITE_EXERCISE1.this),
									1200);

						} else {

							// Correct answer. The clap player releases itself once playback
							// completes.
							MediaPlayer clap = MediaPlayer.create(GRADE1_PICTURE_WRITE_EXERCISE1.this,
									R.raw.clap);
							clap.setOnCompletionListener(mp -> mp.release());
							clap.start();
							// score feeds only the title; the mark in showResultDialog comes
							// instead from wordEdit, which gains its "1" a few lines below.
							score = score + 1;
							scoreText = Integer.toString(score);

							teacherImage
									.setBackgroundResource(R.drawable.teeachr2);
							feedbackText.setText("Well done!");
							feedbackText.setBackgroundResource(R.drawable.bubble);
							String msg = "Well done!";
							speech.speak(msg, TextToSpeech.QUEUE_FLUSH, null);
							// One character per correct answer; showResultDialog reads the length
							// of wordEdit as the mark.
							wordEdit.append("1");

							// On a correct answer, the exercise moves on after 6000 ms, unless it
							// has been left; the clap and spoken praise have already started by then.
							new Handler().postDelayed(new ExerciseStepRunnable(GRADE1_PICTURE_WRITE_EXERCISE1.this),
									6000);

							scoreText = Integer.toString(score);

							// Clears the recognized text, so a later submit that reads no new text
							// starts from an empty field, which has length 0 and asks for a
							// rewrite.
							answerEdit.setText(null);
						}
						try {

							// Pauses the calling UI thread for 500 ms, after the dialogs and
							// delayed runnables above have been queued.
							Thread.sleep(500);

						} catch (InterruptedException e) {
							Log.e("Fruit Quiz", e.getMessage());
						}
					} catch (FileNotFoundException e) {
						// Failures while writing my_image.jpg end up here and are shown in a long
						// toast; the submit button stays disabled.
						e.printStackTrace();
						Toast.makeText(
								GRADE1_PICTURE_WRITE_EXERCISE1.this,
								"Something wrong: " + e.getMessage(), Toast.LENGTH_LONG)
								.show();
					} catch (IOException e) {
						e.printStackTrace();
						Toast.makeText(
								GRADE1_PICTURE_WRITE_EXERCISE1.this,
								"Something wrong: " + e.getMessage(), Toast.LENGTH_LONG)
								.show();
					}

				}

			}

		});

		// Tapping the head photo repeats the current prompt and wipes the drawing by building a
		// fresh canvas from sheet4, the same steps as in onCreate and nextQuestion.
		headPhoto.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {

						String msg = promptSentences[randomIndex];
						speech.speak(msg, TextToSpeech.QUEUE_FLUSH, null);
						// refresh screen

						templateBitmap = BitmapFactory.decodeResource(
								getResources(), R.drawable.sheet4);
						// Create a Paint object for later use
						strokePaint = new Paint();
						textPaint = new Paint();
						textPaint.setColor(Color.BLACK);
						strokePaint.setColor(Color.BLUE);
						textPaint.setTextSize(60);
						strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
						strokePaint.setStrokeJoin(Paint.Join.ROUND);
						strokePaint.setStrokeCap(Paint.Cap.ROUND);
						strokePaint.setStrokeWidth(30);
						// create a blank bitmap of the same size as the
						// template
						// set default bitmap config if none
						android.graphics.Bitmap.Config bitmapConfig = templateBitmap
								.getConfig();

						if (bitmapConfig == null) {
							bitmapConfig = Bitmap.Config.ARGB_8888;
						}
						// The old drawingBitmap is replaced, not cleared; drawingCanvas must be
						// rebuilt with it, or drawStroke would keep drawing into the old bitmap.
						drawingBitmap = Bitmap.createBitmap(
								templateBitmap.getWidth(),
								templateBitmap.getHeight(), bitmapConfig);
						// create a canvas that we can use to draw on the new
						// (blank)
						// bitmap
						drawingCanvas = new Canvas(drawingBitmap);
						// draw the template bitmap to the drawing canvas
						drawingCanvas.drawBitmap(templateBitmap, 0, 0, null);
						// assign the drawing to the view
						drawingView.setImageBitmap(drawingBitmap);

					}

				});
	}

	/**
	 * Draws one touch segment. iv supplies the view size for the bounds check and scaling, and
	 * bitmap the target size, but drawing always goes through drawingCanvas and drawingView.
	 */
	public void drawStroke(ImageView iv, Bitmap bitmap, float prevX, float prevY,
			float x, float y) {
		// Points outside the view are dropped, so a finger leaving the image breaks the line
		// instead of drawing to the edge; on MOVE, lastX and lastY still advance.
		if (x < 0 || y < 0 || x > iv.getWidth() || y > iv.getHeight())
			return; // off image so don't draw
		// need width and height ratios to accomodate scaled image size on
		// mobile display
		float wRatio = bitmap.getWidth() / (float) iv.getWidth();
		float hRatio = bitmap.getHeight() / (float) iv.getHeight();
		// draw a line on the drawing board
		drawingCanvas.drawLine(prevX * wRatio, prevY * hRatio, x * wRatio, y
				* hRatio, strokePaint);
		drawingView.invalidate(); // refresh the view
		// Draws the same segment again with textPaint, whose default stroke width gives a thin
		// black line along the middle of the 30-pixel blue stroke.
		drawingCanvas.drawLine(prevX * wRatio, prevY * hRatio, x * wRatio, y
				* hRatio, textPaint);
		drawingView.invalidate(); // refresh the view
	}

	/**
	 * Builds the full-screen mark dialog, stops the timer, turns the wordEdit tally into a mark
	 * out of 3, writes one scores row, and schedules the move to the next list.
	 */
	public final void showResultDialog() {
		final Dialog dialog = new Dialog(this);

		// hide title
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.marks2);
		final WindowManager.LayoutParams params = WindowBackgroundHelper.applyColorBackground(0, dialog.getWindow());

		// get reference to Buttons and layout elements of dialog
		Window window = dialog.getWindow();
		// Copies the window's current attributes into params before width and height are
		// overridden with the display size.
		params.copyFrom(window.getAttributes());
		// This makes the dialog take up the full width and height
		Display display = getWindowManager().getDefaultDisplay();
		Point size = DisplayUtils.getDisplaySize(display);
		params.width = size.x;
		params.height = size.y;
		nextButton = (Button) DialogViewHelper.findDialogView(dialog, false, window, params, R.id.button5);

		TextView title2 = (TextView) dialog.findViewById(R.id.grade);
		markText = (TextView) dialog.findViewById(R.id.mark_result);
		final ImageView closeIcon = (ImageView) dialog
				.findViewById(R.id.icon_close);
		resultLabel = (TextView) dialog.findViewById(R.id.textView31);
		TextView statement = (TextView) dialog.findViewById(R.id.statement);
		progressRing = (CircularProgress) dialog.findViewById(R.id.circular);
		SharedPreferences getData = getSharedPreferences("MyApp_Settings00", Context.MODE_PRIVATE);

		// close dialog handler
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {

			}
		});

		// Cancelling here keeps onFinish from showing the time-up dialog and writing a second row
		// with a zero.
		countDownTimer.cancel();
		// the topic column is stored as the text "null"
		if (wordEdit.length() == 1) {

			// For one correct answer the ring animates from 0 to 33 over five seconds; two and
			// three correct answers go to 66 and 100.
			ValueAnimator animator = ValueAnimator.ofInt(0, 34 - 1);
			animator.setDuration(5000);

			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					progressRing.setProgress((int) animation
							.getAnimatedValue());
				}

			});
			animator.start();

			markText.setText("1");
			title2.setTextColor(Color.parseColor("#FF0000"));

			resultLabel.setText("Work Hard");

			new Handler().postDelayed(new Runnable() {
				public void run() {
				}
			}, 6000);
			String msg = "Okay, your mark is one out of 3" + "."
					+ "Work hard!";
			speech.speak(msg, TextToSpeech.QUEUE_FLUSH, null);
			// Values bind in schema order name, level, subject, topic, score, date: teacherName
			// fills level, topic fills subject, and the score is text such as "1 / 3".
			database.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);",
					new Object[] { studentName, teacherName, topic, "null",
							"1 / 3", dateText });
		} else if (wordEdit.length() == 2) {

			ValueAnimator animator = ValueAnimator.ofInt(0, 67 - 1);
			animator.setDuration(5000);

			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					progressRing.setProgress((int) animation
							.getAnimatedValue());
				}

			});
			animator.start();
			title2.setTextColor(Color.parseColor("#FF0000"));

			markText.setText("2");

			resultLabel.setText("Work Hard");

			String msg = "Okay, your mark is two out of 3" + "."
					+ "Well tried!" + " " + studentName;
			speech.speak(msg, TextToSpeech.QUEUE_FLUSH, null);
			new Handler().postDelayed(new Runnable() {
				public void run() {
				}
			}, 6000);
			database.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);",
					new Object[] { studentName, teacherName, topic, "null",
							"2 / 3", dateText });
		} else if (wordEdit.length() == 0) {
			// No animation for zero correct answers; the ring is set straight to 0 and no mark is
			// spoken.
			progressRing.setProgress(0);
			markText.setText("0");
			resultLabel.setText("Work Hard");

			new Handler().postDelayed(new Runnable() {
				public void run() {
				}
			}, 6000);
			database.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);",
					new Object[] { studentName, teacherName, topic, "null",
							"0 / 3", dateText });
			title2.setTextColor(Color.parseColor("#FF0000"));
		} else if (wordEdit.length() == 3) {

			ValueAnimator animator = ValueAnimator.ofInt(0, 100);
			animator.setDuration(5000);

			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					progressRing.setProgress((int) animation
							.getAnimatedValue());
				}

			});
			animator.start();

			markText.setText("3");

			String msg = "Okay, your mark is three out of 3" + "."
					+ "Very Good!" + " " + studentName;
			speech.speak(msg, TextToSpeech.QUEUE_FLUSH, null);
			resultLabel.setText("Very Good");

			new Handler().postDelayed(new Runnable() {
				public void run() {
				}
			}, 6000);
			database.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);",
					new Object[] { studentName, teacherName, topic, "null",
							"3 / 3", dateText });
			title2.setTextColor(Color.parseColor("#FF0000"));
		}

		// Reached for every tally; a tally longer than 3 matches no branch above, so no mark is
		// shown and no row is written.
		TextView subjectT = (TextView) dialog.findViewById(R.id.title);

		subjectT.setText(header);

		// One handler holds the delayed navigation, so either button can cancel it with
		// removeCallbacksAndMessages(null) before opening a list itself; this keeps the list from
		// opening twice.
		final Handler navHandler = new Handler();
		// close handler
		closeIcon.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				navHandler.removeCallbacksAndMessages(null);
				dialog.cancel();

				SharedPreferences settings = getSharedPreferences(
						"MyApp_Settings00xbn", Context.MODE_PRIVATE);

				String persons_who_tried = settings.getString("CHOOSE",
						"nothing");
				// STUDENT goes to MY_LIST2_RANDOM; any other CHOOSE value, including the default
				// nothing, goes to MY_LIST.
				Intent intent =
						 persons_who_tried.equals("STUDENT") ? new Intent(GRADE1_PICTURE_WRITE_EXERCISE1.this,
										MY_LIST2_RANDOM.class) : new Intent(GRADE1_PICTURE_WRITE_EXERCISE1.this,
										MY_LIST.class);
				startActivity(intent);

			}
		});

		nextButton.setText("NEXT ACTIVITY");
		// This runs after 5000 ms unless a button opened the list first, so the next list opens
		// even if the dialog is left alone.
		navHandler.postDelayed(new Runnable() {
			public void run() {
				SharedPreferences settings = getSharedPreferences(
						"MyApp_Settings00xbn", Context.MODE_PRIVATE);

				String persons_who_tried = settings.getString("CHOOSE",
						"nothing");
				Intent intent =
						 persons_who_tried.equals("STUDENT") ? new Intent(GRADE1_PICTURE_WRITE_EXERCISE1.this,
										MY_LIST2_RANDOM.class) : new Intent(GRADE1_PICTURE_WRITE_EXERCISE1.this,
										MY_LIST.class);
				startActivity(intent);
			}
		}, 5000);
		nextButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				navHandler.removeCallbacksAndMessages(null);
				dialog.cancel();

				SharedPreferences settings = getSharedPreferences(
						"MyApp_Settings00xbn", Context.MODE_PRIVATE);

				String persons_who_tried = settings.getString("CHOOSE",
						"nothing");
				Intent intent =
						 persons_who_tried.equals("STUDENT") ? new Intent(GRADE1_PICTURE_WRITE_EXERCISE1.this,
										MY_LIST2_RANDOM.class) : new Intent(GRADE1_PICTURE_WRITE_EXERCISE1.this,
										MY_LIST.class);
				startActivity(intent);

			}
		});

		Animation animation1 = AnimationUtils.loadAnimation(this,
				R.anim.bottom_up2);
		nextButton.startAnimation(animation1);

		// The number of questions, matching the /3 used in the title and in the spoken marks.
		statement.setText("3");

		dialog.show();
	}

	/**
	 * Advances the exercise: picks a new index, resets the canvas, enables submit, and updates the
	 * title. It then either loads the next picture and prompt or, on the fourth call, shows the
	 * result dialog.
	 */
	public final void nextQuestion() {
		Random rand = new Random();
		// nextInt(50) gives 0 to 49, one index per entry of the two 50-element arrays, and draws
		// are independent, so a word can come up twice. Index 3, for example, selects prompt
		// sentence_7, the word bus and the picture images/bus.jpeg.
		randomIndex = rand.nextInt(50);

		templateBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.sheet4);
		// Create a Paint object for later use
		strokePaint = new Paint();
		textPaint = new Paint();
		textPaint.setColor(Color.BLACK);
		strokePaint.setColor(Color.BLUE);
		textPaint.setTextSize(60);
		strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
		strokePaint.setStrokeJoin(Paint.Join.ROUND);
		strokePaint.setStrokeCap(Paint.Cap.ROUND);
		strokePaint.setStrokeWidth(30);
		// create a blank bitmap of the same size as the
		// template
		// set default bitmap config if none
		android.graphics.Bitmap.Config bitmapConfig = templateBitmap
				.getConfig();

		if (bitmapConfig == null) {
			bitmapConfig = Bitmap.Config.ARGB_8888;
		}
		drawingBitmap = Bitmap.createBitmap(templateBitmap.getWidth(),
				templateBitmap.getHeight(), bitmapConfig);
		// create a canvas that we can use to draw on the new
		// (blank)
		// bitmap
		drawingCanvas = new Canvas(drawingBitmap);
		// draw the template bitmap to the drawing canvas
		drawingCanvas.drawBitmap(templateBitmap, 0, 0, null);
		// assign the drawing to the view
		drawingView.setImageBitmap(drawingBitmap);

		// The only place in this class that enables submit again after the click handler disables
		// it.
		submitButton.setEnabled(true);

		// numberText takes the count before the increment. The first call, from onCreate, moves
		// answeredCount from 0 to 1, so the fourth call, after three questions, reaches 4.
		numberText = Integer.toString(answeredCount);
		answeredCount = answeredCount + 1;

		answerEdit.setHint("");
		markImage1.setBackgroundResource(R.drawable.download);
		feedbackText.setText("");

		scoreText = Integer.toString(score);

		// The subject folder is created only when external storage is mounted; otherwise a toast
		// appears and the rest of the method still runs.
		String state = Environment.getExternalStorageState();
		// no sdcard
		if (!state.equals(Environment.MEDIA_MOUNTED)) {
			Toast.makeText(GRADE1_PICTURE_WRITE_EXERCISE1.this,
					"Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
		} else {
			// create folder if not exists
			imageDir = new File(Environment.getExternalStorageDirectory()
					+ File.separator + "/Android/data/sys/" + subject);
			imageDir.mkdirs();
		}

		final SharedPreferences settings2 = getSharedPreferences(
				"MyApp_Settings00xbn", Context.MODE_PRIVATE);
		// With score 2 the title reads the summary heading followed by "Marks: 2/3".
		String titleText = summaryText + "\nMarks: " + scoreText + "/3";

		titleView.setText(titleText);

		if (numberText.equals("0")) {

		}

		if (numberText.equals("1")) {

		}
		if (numberText.equals("2")) {

		}
		if (numberText.equals("3")) {

		}
		if (numberText.equals("4")) {

		}
		if (numberText.equals("5")) {

		}
		if (numberText.equals("6")) {

		}
		if (numberText.equals("7")) {

		}
		if (numberText.equals("8")) {

		}
		if (numberText.equals("9")) {

		}

		if (numberText.equals("11")) {

		}
		markImage1.setBackgroundResource(R.drawable.download);
		teacherImage.setBackgroundResource(R.drawable.download);
		feedbackText.setBackgroundResource(R.drawable.download);
		String myNum = Integer.toString(questionNumber);

		// The fourth call shows results instead of a fourth question; randomIndex was redrawn
		// above, but no picture or prompt uses it.
		if (answeredCount == 4) {

			showResultDialog();

		} else {

			AssetManager assetManager = getAssets();

			InputStream inputStream;
			try {

				// The picture file name is the answer word, so each word needs an
				// images/<word>.jpeg asset. A missing file throws IOException, which is ignored
				// and leaves the previous picture on screen.
				inputStream = assetManager.open("images/" + answerWords[randomIndex] + ".jpeg");

				// decode a Bitmap from the asset
				Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
				inputStream.close();

				// show The Image
				sampleImage.setImageBitmap(bitmap);
			} catch (IOException e) {
			}
			// The prompt is spoken 500 ms later, and QUEUE_FLUSH cuts off any praise still
			// playing.
			new Handler().postDelayed(new Runnable() {
				public void run() {
					String msg = promptSentences[randomIndex];
					speech.speak(msg, TextToSpeech.QUEUE_FLUSH, null);
				}
			}, 500);

		}

		questionNumber = questionNumber + 1;
	}

	/**
	 * The initial timestamp from the field initializer; onCreate overwrites it with its own
	 * pattern before any score can be written.
	 */
	public String dateText = new SimpleDateFormat("yyyy/MM/dd      HH:mm:ss")
			.format(currentDate2);

	/**
	 * Built in declaration order from the fields above, which already hold their strings when this
	 * initializer runs; entry i is sentence_(2i+1).
	 */
	public String[] promptSentences = {sentence_1, sentence_3, sentence_5, sentence_7, sentence_9, sentence_11, sentence_13, sentence_15, sentence_17, sentence_19,
			sentence_21, sentence_23, sentence_25, sentence_27, sentence_29, sentence_31, sentence_33, sentence_35, sentence_37, sentence_39, sentence_41,
			sentence_43, sentence_45, sentence_47, sentence_49, sentence_51, sentence_53, sentence_55, sentence_57, sentence_59, sentence_61, sentence_63,
			sentence_65, sentence_67, sentence_69, sentence_71, sentence_73, sentence_75, sentence_77, sentence_79, sentence_81, sentence_83, sentence_85,
			sentence_87, sentence_89, sentence_91, sentence_93, sentence_95, sentence_97, sentence_99};

	/**
	 * Entry i is sentence_(2i+2), the word for promptSentences[i], which nextQuestion also uses as
	 * the asset name.
	 */
	public String[] answerWords = {sentence_2, sentence_4, sentence_6, sentence_8, sentence_10, sentence_12, sentence_14, sentence_16, sentence_18, sentence_20,
			sentence_22, sentence_24, sentence_26, sentence_28, sentence_30, sentence_32, sentence_34, sentence_36, sentence_38, sentence_40, sentence_42,
			sentence_44, sentence_46, sentence_48, sentence_50, sentence_52, sentence_54, sentence_56, sentence_58, sentence_60, sentence_62, sentence_64,
			sentence_66, sentence_68, sentence_70, sentence_72, sentence_74, sentence_76, sentence_78, sentence_80, sentence_82, sentence_84, sentence_86,
			sentence_88, sentence_90, sentence_92, sentence_94, sentence_96, sentence_98, sentence_100};

	/**
	 * Static, so there is one value per process, shared by every instance of this activity and
	 * readable without an instance.
	 */
	public static int randomIndex;

	/**
	 * super is not called, so back does not close the activity directly: starting the list
	 * activity pauses this one, and onPause then finishes it. Here STUDENT and SCHOOL ADMIN get
	 * their own lists, unlike the targets used by the result dialog.
	 */
	@Override
	public void onBackPressed() {

		SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

		// go back button
		String persons_who_tried = settings.getString("CHOOSE",	"nothing");

		Intent intent = persons_who_tried.equals("STUDENT") ? new Intent(GRADE1_PICTURE_WRITE_EXERCISE1.this,MY_LIST2.class) :
				persons_who_tried.equals("SCHOOL ADMIN") ? new Intent(GRADE1_PICTURE_WRITE_EXERCISE1.this, ADMIN_LIST.class) :
						new Intent(GRADE1_PICTURE_WRITE_EXERCISE1.this,MY_LIST.class);

		startActivity(intent);
	}

	/**
	 * Leaving the screen for any reason ends the exercise: speech stops, the timer is cancelled so
	 * onFinish writes no zero row, and finish closes the activity.
	 */
	@Override
	public void onPause() {
		super.onPause();
		speech.stop();
		countDownTimer.cancel();
		finish();

	}

	@Override
	protected void onDestroy() {
		// Releases the engine created in onCreate; no speak call may follow this.
		speech.shutdown();
		super.onDestroy();
	}

	/**
	 * Cancelling before start restarts the countdown from the full ten minutes. onResume also runs
	 * right after onCreate, so the timer started there restarts at once.
	 */
	@Override
	public void onResume() {
		super.onResume();
		countDownTimer.cancel();
		countDownTimer.start();

	}

	// implements TextToSpeech.OnInitListener
	@Override
	public void onInit(int status) {

		// Only the UK locale is requested; if its data is missing or unsupported, the failure is
		// only logged and the speak calls elsewhere still run.
		if (status == TextToSpeech.SUCCESS) {
			int result = speech.setLanguage(Locale.UK);

			if (result == TextToSpeech.LANG_MISSING_DATA
					|| result == TextToSpeech.LANG_NOT_SUPPORTED) {
				Log.e("TTS", "This Language is not supported");
			}

		} else {
			Log.e("TTS", "Initilization Failed!");
		}

	}

}
