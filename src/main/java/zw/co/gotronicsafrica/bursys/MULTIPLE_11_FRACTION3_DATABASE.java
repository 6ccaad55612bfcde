/*
 * Runs a ten-minute fraction quiz for the topic saved under TOPIC_NAME, reading its rows from the
 * quizzz_missing table of a SQLite file on external storage. onCreate loads every matching row
 * into parallel arrays, shows the row at the static questionIndex and wires the submit handler.
 * The submit handler compares the typed fraction with the row's correct column and logs the
 * attempt in quizzz3. A correct answer appends "1" to marksEdit and, after a delay, calls
 * showNextQuestion. A wrong answer instead opens a worked-answer dialog. showNextQuestion either
 * reloads the rows and shows the next index, or, on the last question, shows the mark dialog and
 * writes one scores row.
 */
package zw.co.gotronicsafrica.bursys;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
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
import android.widget.TextView;
import android.widget.Toast;

import app.ui.AnimatedProgressListener;
import app.ui.EmptyCancelListener;
import app.ui.Fraction3RoleClickListener;
import app.ui.ListChooserClickListener;
import app.ui.TrialCheckListener;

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

public class MULTIPLE_11_FRACTION3_DATABASE extends Activity implements TextToSpeech.OnInitListener {

	public ImageView markImage1,teacherImage,answerImage;
	public TextView resultText;
	public SQLiteDatabase database;
	public EditText marksEdit,answerEdit,numeratorEdit,denominatorEdit,numeratorXEdit,denominatorXEdit,wholeEdit;
	/**
	 * totalQuestions is the count of quizzz_missing rows for the topic and is the denominator of
	 * the displayed mark. correctCount goes up on each correct submission, but the mark shown and
	 * stored is taken from the length of marksEdit.
	 */
	public int totalQuestions,correctCount;
	/**
	 * The arrays run in parallel and are indexed by questionIndex, each holding one column of the
	 * topic's rows in cursor order: questions=question, numeratorsX=opt1, denominatorsX=opt2,
	 * numerators=opt3, denominators=opt4, wholes=opt5, numeratorOptions=opt6,
	 * denominatorOptions=opt7, answers=correct, pictures=picture.
	 */
	public String numeratorOptions[],denominatorOptions[],numeratorsX[],denominatorsX[],numerators[],denominators[],wholes[],questions[],answers[],pictures[],topicName,studentName;
	public Date now = new Date();
	/**
	 * Formatted once, when the activity object is built, so every scores row this instance writes
	 * carries its start time rather than the moment the quiz ended.
	 */
	public String timestamp = new SimpleDateFormat("yyyy/MM/dd      HH:mm:ss").format(now);
	public TextView feedbackText,titleView,timeText,submitButton,questionNumberText,questionText;
	public Button closeButton;
	/**
	 * Static, so its value is shared by every instance and outlives a single activity; onPause
	 * puts it back to 0, so the next launch starts at the first question.
	 */
	public static int questionIndex= 0;
	public TextToSpeech tts;
	public MediaPlayer player;
	public ImageView pictureView;
	public CircularProgress progressView;
	public File imageFile;
	public CountDownTimer countDownTimer;
	public  MULTIPLE_11_FRACTION3_DATABASE(){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");  
		sdf.format(now);
		sdf = new SimpleDateFormat("yyyy-MM-dd");  
		sdf.format(now);
	}

	/**
	 * Binds the views, opens or creates the database and its tables, reads the topic and student
	 * from preferences and starts the countdown. It then installs the submit handler and loads and
	 * shows the first question. If the topic has no rows, it routes to a list screen instead.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quiz3_fraction3);
 		titleView = (TextView) findViewById(R.id.title);
   		answerEdit = (EditText) findViewById(R.id.question_edit1);
		submitButton = (TextView) findViewById(R.id.button);
		timeText = (TextView) findViewById(R.id.time);
		markImage1 = (ImageView) findViewById(R.id.mark1);
		teacherImage = (ImageView) findViewById(R.id.imageView47);
		feedbackText = (TextView) findViewById(R.id.textView86);
		questionText = (TextView) findViewById(R.id.question1);
		questionNumberText = (TextView) findViewById(R.id.textViewq1);
		answerEdit = (EditText) findViewById(R.id.question_edit1);
		pictureView = (ImageView) findViewById(R.id.picture1);
		submitButton = (TextView) findViewById(R.id.button);
		timeText = (TextView) findViewById(R.id.time);
		// marksEdit serves as the tally: every correct answer appends one "1", so its text length
		// is the number of marks, e.g. three correct answers give "111" and a mark of 3.
		marksEdit = (EditText) findViewById(R.id.fruitName);
		numeratorEdit = (EditText) findViewById(R.id.edit1);
		denominatorEdit = (EditText) findViewById(R.id.edit2);
		numeratorXEdit = (EditText) findViewById(R.id.edit1x);
		denominatorXEdit = (EditText) findViewById(R.id.edit2x);
		wholeEdit = (EditText) findViewById(R.id.edit_whole);
		Typeface myfont = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");  
		Typeface bold = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Bold.ttf");  
		Typeface time = Typeface.createFromAsset(getAssets(), "fonts/time.otf");  
		timeText.setTypeface(time);
		questionText.setTypeface(myfont);
		answerEdit.setTypeface(myfont);
		titleView.setTypeface(bold);
		correctCount = 0;
		final Animation transleft = AnimationUtils.loadAnimation(this, R.anim.trans_left_in2);
		final Animation animation = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
		answerEdit.setAnimation(transleft);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			// On Android 10 and later the file lives under the app's own external files directory;
			// earlier versions use the shared external storage root. Either way the path ends in
			// "TEACHER STUDSYS+ Database/work3.db", and that directory has to exist already,
			// because opening creates only the file.
			database = SQLiteDatabase.openOrCreateDatabase(new File(getApplicationContext().getExternalFilesDir(null)  + "/TEACHER STUDSYS" + "+ Database/work3.db"),null);
		} else {
			database = SQLiteDatabase.openOrCreateDatabase(new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS" + "+ Database/work3.db"),null);
		}
		database.disableWriteAheadLogging();
		// Each table is created only if missing, so a new database file still accepts the queries
		// and inserts below. quizzz_missing is the question source, quizzz3 gets one row per
		// submitted answer and scores gets one row per finished quiz.
		database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
		database.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
		database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
		database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");
		database.execSQL("CREATE TABLE IF NOT EXISTS quizzz_missing (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,opt5 VARCHAR,opt6 VARCHAR,opt7 VARCHAR,opt8 VARCHAR,opt9 VARCHAR,correct VARCHAR,picture VARCHAR);");

		SharedPreferences scores = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
		final String topic = scores.getString("TOPIC_NAME", "");
		// Counted with the same title filter as the row query below, so it matches the length of
		// the loaded arrays.
		totalQuestions = (int)DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz_missing where title=?", new String[]{topic});
		// The engine finishes starting up asynchronously and reports back through onInit, where
		// the UK locale is chosen.
		tts = new TextToSpeech(this,(TextToSpeech.OnInitListener) this);
		SharedPreferences min = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE);
		studentName = min.getString("NAME", "");
		String subjects = min.getString("SUBJECT", "");
		topicName = min.getString("TOPIC_NAME","");

		// 600000 ms is ten minutes, with a tick every 1000 ms; onResume cancels and restarts it,
		// so the full ten minutes count from when the screen resumes.
		countDownTimer= new CountDownTimer(600000, 1000) {

			@Override
			@TargetApi(Build.VERSION_CODES.GINGERBREAD)
			public void onTick(long millisUntilFinished) {
				// Builds mm:ss from the time left. For 125000 ms the minutes are 2 minus 0 whole
				// hours, and the seconds are 125 minus 120, which shows as "02:05".
				timeText.setText("" + String.format("%02d:%02d", 
						TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - 
						TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)), 
						TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - 
						TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));   
			}

			// When time runs out, a non-cancelable dialog appears whose only button finishes the
			// activity. The submit button is blanked and disabled so that no further answer can be
			// entered behind the dialog.
			@Override
			public void onFinish() {
				AlertDialog.Builder alertadd = new AlertDialog.Builder(
						MULTIPLE_11_FRACTION3_DATABASE.this);
				alertadd.setIcon(R.mipmap.ic_launcher);
				alertadd.setTitle("TIME UP!");
				alertadd.setCancelable(false);
				alertadd.setMessage("You failed to finish in time so your mark will be recorded as 0.Please do finish in time next time.");
				AlertDialog alertDialog = alertadd.create();
				alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "0K",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(
									DialogInterface dialog,
									int sumthin) {
								finish();
							}
						});
				alertDialog.show();
				timeText.setText("00:00");
				submitButton.setText("");
				submitButton.setBackgroundResource(R.drawable.download);
				submitButton.setEnabled(false);
			}
		}.start();


		// Each tap grades the current question against answers[questionIndex], records the attempt
		// in quizzz3 and schedules either the next question (correct) or the worked-answer dialog
		// (wrong).
		submitButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Disabled first, so repeated taps cannot log the same question twice. It is
				// enabled again only by the empty-answer dialog's OK button or by
				// showNextQuestion.
				submitButton.setEnabled(false);
				tts.stop();
				// The answer is the trimmed numerator text followed directly by the trimmed
				// denominator text, with no separator. For example, 3 and 4 become "34", so the
				// correct column must hold the same joined form.
				StringBuilder buf=new StringBuilder();
				buf.append(numeratorEdit.getText().toString().trim());
				buf.append(denominatorEdit.getText().toString().trim());
				String answer=buf.toString();
				answerEdit.setText(answer);

				SharedPreferences m1in = getSharedPreferences("MyApp_Settings00",MODE_PRIVATE);
				String studentAnswer = answerEdit.getText().toString().trim();
				String typedAnswer = answerEdit.getText().toString().trim();
				// Both sides are upper-cased with the UK locale, which makes the comparison ignore
				// case.
				String correctHere = studentAnswer.toUpperCase(Locale.UK); // if you want in UK: or ROOT

				SharedPreferences progress = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE);
				final String correctAnswer = progress.getString("CORRECT_ANSWER", "nothing");

				// The joined text is empty only when both fraction boxes are blank after trimming;
				// the question is then not graded and nothing is written.
				if( answerEdit.length() == 0) {
					tts.speak("Answer the question first!", TextToSpeech.QUEUE_FLUSH, null);
					android.app.AlertDialog.Builder alertadd = new android.app.AlertDialog.Builder(MULTIPLE_11_FRACTION3_DATABASE.this);
					alertadd.setIcon(R.mipmap.ic_launcher);
					alertadd.setTitle("Alert");
					alertadd.setCancelable(false);
					alertadd.setMessage("Answer the question first!");
					AlertDialog alertDialog = alertadd.create();
					alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() 
					{
						@Override
						public void onClick(DialogInterface dialog, int which) {
							submitButton.setEnabled(true);
						}
					});
					alertDialog.show();
				}else if(answers[questionIndex].toUpperCase(Locale.UK).equals(correctHere)) {

					// The correct branch plays the clap sound and shows praise, adds one to the
					// tally and stores the attempt. It then waits six seconds before deciding
					// where to go next.
					releasePlayer();
					player = MediaPlayer.create(MULTIPLE_11_FRACTION3_DATABASE.this, R.raw.clap);
					player.start();
					Integer correctCounter = (++correctCount);
					String counter = correctCounter.toString();
					final Animation transleft = AnimationUtils.loadAnimation(MULTIPLE_11_FRACTION3_DATABASE.this, R.anim.trans_left_inn);
					final Animation animation = AnimationUtils.loadAnimation(MULTIPLE_11_FRACTION3_DATABASE.this, R.anim.bottom_upp);
					feedbackText.setAnimation(transleft);
					teacherImage.setAnimation(animation);
					teacherImage.setBackgroundResource(R.drawable.teeachr2);
					feedbackText.setText("Correct!");
					feedbackText.setBackgroundResource(R.drawable.bubble);
					tts.speak("Correct!", TextToSpeech.QUEUE_FLUSH, null);
					// This append is what raises the mark shown in the title and used for the
					// final score.
					marksEdit.append("1");
					final SQLiteDatabase db = database;
					// The eleven values follow the quizzz3 column order: topic, question, four "0"
					// fillers for opt1 to opt4, the expected answer, picture, typed answer, mark
					// image name and student name.
					db.execSQL("INSERT INTO quizzz3 VALUES(?,?,?,?,?,?,?,?,?,?,?);",
							new Object[]{topic, questions[questionIndex], "0", "0", "0", "0", answers[questionIndex], pictures[questionIndex], typedAnswer, "correct_mark", studentName});
					// The Handler is created on the main thread, so the delayed runnable can touch
					// views; the 6000 ms delay leaves the feedback on screen first.
					Handler handler = new Handler();
					handler.postDelayed(new Runnable()
					{@Override
					public void run()
					{
						SharedPreferences my_settings2 = getSharedPreferences("MyApp_Settings00xbn", 0);
						// A missing DATE_EDIT value defaults to "TRIAL", so the trial limit
						// applies unless that key holds something else.
						String dates2 = my_settings2.getString("DATE_EDIT", "TRIAL");
						// trial users are sent to ImageView2 once four answers are recorded
						if(dates2.equals("TRIAL") && (int)DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM quizzz3", null) >= 4) 
						{
							SharedPreferences my_settings1 = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE);
							SharedPreferences.Editor editor1 = my_settings1.edit();
							// This branch opens ImageView2 and does not call showNextQuestion, so
							// the quiz stays on its current question.
							editor1.putString("BANG", "3");
							editor1.commit();
							Intent	takeScreenshotActivity = new Intent(MULTIPLE_11_FRACTION3_DATABASE.this, ImageView2.class);
							startActivity(takeScreenshotActivity);
						}
						else if (!isFinishing())
						{
							// The isFinishing check stops the delayed step from updating an
							// activity that onPause has already finished.
							showNextQuestion(MULTIPLE_11_FRACTION3_DATABASE.this);
						}
					}

							}, 6000);
					String correctTotal = Integer.toString(correctCount);
					// Only the joined answer box is cleared here; showNextQuestion clears the
					// numerator and denominator boxes.
					answerEdit.setText(null);
				}
				else
				{
					// The wrong branch plays the error sound, shows the wrong mark and vibrates
					// for 500 ms. It logs the attempt as "wrong_mark" and leaves the tally
					// unchanged, so the mark does not rise.
					releasePlayer();
					player = MediaPlayer.create(MULTIPLE_11_FRACTION3_DATABASE.this, R.raw.wrong2);
					player.start();
					markImage1.setBackgroundResource(R.drawable.wrong_mark);
					Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
					vibrator.vibrate(500);  
					final SQLiteDatabase db = database;

					db.execSQL("INSERT INTO quizzz3 VALUES(?,?,?,?,?,?,?,?,?,?,?);",
							new Object[]{topic, questions[questionIndex], "0", "0", "0", "0", answers[questionIndex], pictures[questionIndex], typedAnswer, "wrong_mark", studentName});
					Handler handlers = new Handler();   
					// After 1200 ms, unless the screen has been left, the worked answer appears in
					// a dialog built from correct_answer3_fraction. It is filled with opt6, opt7,
					// opt1, opt2 and opt5 of the same row.
					handlers.postDelayed(new Runnable()
					{@Override
					public void run(){
						if (isFinishing()) return;

						LayoutInflater li = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
						View v = li.inflate(R.layout.correct_answer3_fraction, null);
						android.app.AlertDialog.Builder alertadd = new android.app.AlertDialog.Builder(
								MULTIPLE_11_FRACTION3_DATABASE.this);
						answerImage = (ImageView) v.findViewById(R.id.fruits);
						final EditText point1 =  (EditText) v.findViewById(R.id.edit1);
						final EditText point2 =  (EditText) v.findViewById(R.id.edit2);
						final EditText point1x =  (EditText) v.findViewById(R.id.edit1x);
						final EditText point2x =  (EditText) v.findViewById(R.id.edit2x);
						final EditText pointwhole =  (EditText) v.findViewById(R.id.edit_whole);
						TextView questionView =  (TextView) v.findViewById(R.id.que);
						// questionIndex has not moved yet, so the dialog shows the same row that
						// was just graded.
						questionView.setText(questions[questionIndex]);
						point1.setText(numeratorOptions[questionIndex]);
						point2.setText(denominatorOptions[questionIndex]);
						point1x.setText(numeratorsX[questionIndex]);
						point2x.setText(denominatorsX[questionIndex]);
						pointwhole.setText(wholes[questionIndex]);
						questionView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf") );
						SharedPreferences my_settings33 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
						final String subject = my_settings33.getString("SUBJECT", "");
						final String teacher = my_settings33.getString("TEACHER", "");


						// Looks for a hidden file in the Media folder named after the expected
						// answer, e.g. ".34.mp3". It plays that recording if it exists and
						// otherwise speaks a fixed phrase.
						File audioFile; 
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
							audioFile = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS" + "+ Media/."+answers[questionIndex]+".mp3");
						} else {
							audioFile = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS" + "+ Media/."+answers[questionIndex]+".mp3");
						}
						if(audioFile.exists()) {
							releasePlayer();
							player = MediaPlayer.create(MULTIPLE_11_FRACTION3_DATABASE.this, Uri.fromFile(audioFile));
							player.start();
						}else {
							if (subject.contains("isiNdebele")) {
							}else if (subject.contains("Chishona")) {
							}
							tts.speak("This is the correct answer! ", TextToSpeech.QUEUE_FLUSH, null);
						}

						final Animation animZomin=AnimationUtils.loadAnimation(MULTIPLE_11_FRACTION3_DATABASE.this,R.anim.alpha);  

						Uri mImageUri;
						mImageUri = Uri.parse("android.resource://" + getPackageName() + "/" + "drawable" + "/" + pictures[questionIndex]);

						AssetManager assetManager2 = getAssets();
						// To load image
						InputStream ims2;
						// The answer picture is loaded from assets/images/<picture> first. If
						// opening it throws IOException, the bytes come from
						// MULTIPLE_11_DATABASE.decodePicture and are shown 300 dp square.
						try {
							ims2 = assetManager2.open("images/" + pictures[questionIndex]); 
							Bitmap bitmap2 = BitmapFactory.decodeStream(ims2);
							ims2.close();
							int height2 ;
							height2 =  (int) android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP,200, getResources().getDisplayMetrics());
							answerImage.setImageBitmap(bitmap2);

						} catch (IOException ex) {
							byte[] image2 = MULTIPLE_11_DATABASE.decodePicture(pictures[questionIndex]); 
							Bitmap bitmap2 = BitmapFactory.decodeByteArray(image2, 0, image2.length);
							answerImage.setImageBitmap(bitmap2);
							int height2 ;
							height2 =  (int) android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP,300, getResources().getDisplayMetrics());
							android.view.ViewGroup.LayoutParams layoutParams2 = answerImage.getLayoutParams();
							layoutParams2.height = height2;
							layoutParams2.width = height2;
							answerImage.setLayoutParams(layoutParams2);
						}

						// A file named ".<picture>.9jpg" in the Media folder, when present,
						// replaces whatever was loaded above and is shown 200 dp square.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
							imageFile = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS" + "+ Media/."+pictures[questionIndex]+".9jpg");
						} else {

							imageFile = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS" + "+ Media/." + pictures[questionIndex]+".9jpg");
						}
						if(imageFile.exists()){
							int height;
							height =  (int) android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP,200, getResources().getDisplayMetrics());
							android.view.ViewGroup.LayoutParams layoutParams = answerImage.getLayoutParams();
							layoutParams.height = height;
							layoutParams.width = height;
							answerImage.setLayoutParams(layoutParams);

							answerImage.setImageURI(Uri.fromFile(imageFile));

						}

						// The dialog cannot be dismissed by back or outside taps. Its only button
						// is handled by TrialCheckListener, and this branch itself never advances
						// to the next question.
						alertadd.setView(v);
						alertadd.setCancelable(false);
						alertadd.setTitle("ANSWER FROM "+teacher);
						alertadd.setPositiveButton("Ok,Got it", new TrialCheckListener(MULTIPLE_11_FRACTION3_DATABASE.this));

						alertadd.show();

					}
					}, 1200);
				}

				// Runs on the UI thread on every submit, so the screen does not respond for about
				// half a second after each tap.
				try {
					Thread.sleep(500);
				} catch (InterruptedException ex) {
					Log.e("Fruit Quiz", ex.getMessage());
				}


			}
		});

		// Shows the topic and "MARKS: n/total", where n is the current length of marksEdit.
		titleView.setText((topic) + "\nMARKS: " + marksEdit.getText().length() +  "/" + totalQuestions);

		// The cursor has no ORDER BY. Both this load and the reload in showNextQuestion rely on
		// the rows coming back in the same order, so that questionIndex points at the same
		// question each time.
		Cursor resultset	= database.rawQuery("SELECT * FROM quizzz_missing where title=?", new String[]{topic});
		// With no rows for the topic, it routes to MY_LIST2 when CHOOSE is "STUDENT" and to
		// MY_LIST otherwise. This activity is not finished here, but onPause finishes it once the
		// new screen takes over.
		if(resultset.getCount() == 0) {
			Toast.makeText(MULTIPLE_11_FRACTION3_DATABASE.this, "NO DATA FOUND", Toast.LENGTH_LONG).show();
			SharedPreferences cookies = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
			String choose = cookies.getString("CHOOSE", "nothing");
			if (choose.equals("STUDENT")){
				Intent i = new Intent(MULTIPLE_11_FRACTION3_DATABASE.this, MY_LIST2.class);
				startActivity(i);

			}else {
				Intent i = new Intent(MULTIPLE_11_FRACTION3_DATABASE.this, MY_LIST.class);
				startActivity(i);

			}
		}else {

			ArrayList<String> contents_within = new ArrayList<String>();
			ArrayList<String> contents_within1 = new ArrayList<String>();
			ArrayList<String> contents_within2 = new ArrayList<String>();
			ArrayList<String> contents_within3 = new ArrayList<String>();
			ArrayList<String> contents_within4 = new ArrayList<String>();
			ArrayList<String> contents_within5 = new ArrayList<String>();
			ArrayList<String> contents_within6 = new ArrayList<String>();
			ArrayList<String> contents_within7 = new ArrayList<String>();
			ArrayList<String> contents_within8 = new ArrayList<String>();
			ArrayList<String> contents_within9 = new ArrayList<String>();
			ArrayList<String> contents_within10 = new ArrayList<String>();
			ArrayList<String> contents_within11 = new ArrayList<String>();

			// Column positions follow the quizzz_missing schema: 0 title, 1 question, 2 to 10 opt1
			// to opt9, 11 correct and 12 picture. The title at index 0 is not kept, and the opt8
			// and opt9 lists are filled but not used for display.
			resultset.moveToFirst();
			while (resultset.isAfterLast() == false) {
				contents_within.add(resultset.getString(1));
				contents_within1.add(resultset.getString(2));
				contents_within2.add(resultset.getString(3));
				contents_within3.add(resultset.getString(4));
				contents_within4.add(resultset.getString(5));
				contents_within10.add(resultset.getString(11));
				contents_within11.add(resultset.getString(12));
				contents_within5.add(resultset.getString(6));
				contents_within6.add(resultset.getString(7));
				contents_within7.add(resultset.getString(8));
				contents_within8.add(resultset.getString(9));
				contents_within9.add(resultset.getString(10));
				resultset.moveToNext();
			}
			questions = new String[contents_within.size()];
			answers = new String[contents_within10.size()];
			pictures = new String[contents_within11.size()];
			numeratorsX = new String[contents_within1.size()];
			denominatorsX = new String[contents_within2.size()];
			numerators = new String[contents_within3.size()];
			denominators = new String[contents_within4.size()];
			wholes = new String[contents_within5.size()];
			numeratorOptions = new String[contents_within6.size()];
			denominatorOptions = new String[contents_within7.size()];
			questions = contents_within.toArray(questions);
			answers = contents_within10.toArray(answers);
			pictures = contents_within11.toArray(pictures);
			numeratorsX = contents_within1.toArray(numeratorsX);
			denominatorsX = contents_within2.toArray(denominatorsX);
			numerators = contents_within3.toArray(numerators);
			denominators = contents_within4.toArray(denominators);
			wholes = contents_within5.toArray(wholes);
			numeratorOptions = contents_within6.toArray(numeratorOptions);
			denominatorOptions = contents_within7.toArray(denominatorOptions);
			String[] opt8Values = contents_within8.toArray(new String[0]);
			String[] opt9Values = contents_within9.toArray(new String[0]);
			// The number shown is one-based, so index 0 appears as "1)".
			questionText.setText(questions[questionIndex]);// question
			questionNumberText.setText(+(1 + questionIndex) + ")");// question number

			// The two boxes the student edits start with opt3 and opt4. The X boxes get opt1 and
			// opt2, and the whole-number box gets opt5.
			numeratorEdit.setText(numerators[questionIndex]);
			denominatorEdit.setText(denominators[questionIndex]);
			numeratorXEdit.setText(numeratorsX[questionIndex]);
			denominatorXEdit.setText(denominatorsX[questionIndex]);
			wholeEdit.setText(wholes[questionIndex]);

			// The question picture is chosen in this order: a hidden ".<picture>.gjpg" file in the
			// Media folder at 200 dp, then assets/images/<picture>, then decodePicture's bytes at
			// 300 dp.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				imageFile = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS" + "+ Media/."+pictures[questionIndex]+".gjpg");
			} else {
				imageFile = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS" + "+ Media/." + pictures[questionIndex]+".gjpg");
			}

			if (imageFile.exists()) {
				int height;
				height =  (int) android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP,200, getResources().getDisplayMetrics());
				android.view.ViewGroup.LayoutParams layoutParams = pictureView.getLayoutParams();
				layoutParams.height = height;
				layoutParams.width = height;
				pictureView.setLayoutParams(layoutParams);
				pictureView.setImageURI(Uri.fromFile(imageFile));
				pictureView.requestLayout();
			}
			else {
				AssetManager assetManager2 = getAssets();
				// To load image
				InputStream ims2;
				try {
					ims2 = assetManager2.open("images/" + pictures[questionIndex]); 

					// The asset named "download.png" gets a 1 dp square, which leaves it
					// practically invisible; any other asset picture is sized 200 dp square.
					if (pictures[questionIndex].equals("download.png")) {
						int height;
						height =  (int) android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP,1, getResources().getDisplayMetrics());
						pictureView.getLayoutParams().height = height;

						pictureView.getLayoutParams().width = height;
					} else {
						int height;
						height =  (int) android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP,200, getResources().getDisplayMetrics());
						pictureView.getLayoutParams().height = height;
						pictureView.getLayoutParams().width = height;
					}

					pictureView.requestLayout();

					Bitmap bitmap2 = BitmapFactory.decodeStream(ims2);
					ims2.close();
					pictureView.setImageBitmap(bitmap2);


				} catch (IOException ex) {
					byte[] image2 = MULTIPLE_11_DATABASE.decodePicture(pictures[questionIndex]); 
					Bitmap bitmap2 = BitmapFactory.decodeByteArray(image2, 0, image2.length);
					pictureView.setImageBitmap(bitmap2);
					int height2 ;
					height2 =  (int) android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP,300, getResources().getDisplayMetrics());
					android.view.ViewGroup.LayoutParams layoutParams2 = pictureView.getLayoutParams();
					layoutParams2.height = height2;
					layoutParams2.width = height2;
					pictureView.setLayoutParams(layoutParams2);


				}
			}

			SharedPreferences scorem = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
			SharedPreferences.Editor editorc = scorem.edit();
			// Saves the expected answer of the question now showing; showNextQuestion overwrites
			// it for each following question.
			editorc.putString("CORRECT_ANSWER", answers[questionIndex]);
			editorc.commit();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				imageFile = null;
			}
			// Question audio is a hidden file named after the full question text plus ".mp3". When
			// it is missing, the question is read aloud instead.
			File audioFile;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				audioFile = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS" + "+ Media/."+questions[questionIndex]+".mp3");
			} else {
				audioFile = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS" + "+ Media/." + questions[questionIndex]+".mp3");
			}

			if(audioFile.exists()) {
				releasePlayer();
				player = MediaPlayer.create(MULTIPLE_11_FRACTION3_DATABASE.this,Uri.fromFile(audioFile));
				player.start();
			}else {
				Handler handler =  new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						SharedPreferences language = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE);
						String value = language.getString("SUBJECT","");
						// Speech is skipped only when SUBJECT equals "isiNdebele" or "Chishona"
						// exactly. Underscores are stripped before speaking, so "3/4 of 8 = __" is
						// read as "3/4 of 8 = ".
						if (!value.equals("isiNdebele")) {
							if (!value.equals("Chishona")) {
								String speakString = questions[questionIndex].replace("_", "");
								tts.speak(speakString, TextToSpeech.QUEUE_FLUSH, null); // converts text to speech after 500 milliseconds
							}
						}
					}}, 500);
			}
		}
		// The cursor is closed after both the empty and the loaded branch.
		resultset.close();
	}

	/**
	 * Called once the TextToSpeech engine has started. If the UK locale is missing or unsupported,
	 * the code only logs it, and later speak calls are still made.
	 */
	@Override
	public void onInit(int status) {
		if (status == TextToSpeech.SUCCESS) {
			int result = tts.setLanguage(Locale.UK);

			if (result == TextToSpeech.LANG_MISSING_DATA
					|| result == TextToSpeech.LANG_NOT_SUPPORTED) {
				Log.e("TTS", "This Language is not supported");
			}

		} else {
			Log.e("TTS", "Initilization Failed!");
		}

	}

	/**
	 * Leaving the screen ends the quiz: the index goes back to 0, the timer stops and the activity
	 * finishes, so a return starts over at the first question.
	 */
	@Override
	public void onPause(){
		super.onPause();
		questionIndex = 0;
		countDownTimer.cancel();
		finish();
		tts.stop();
	}

	/**
	 * Called before every new MediaPlayer is created, so the activity holds at most one player,
	 * and release happens before the reference is dropped.
	 */
	private void releasePlayer() {
		if (player != null) {
			player.release();
			player = null;
		}
	}

	/**
	 * Frees the last player and shuts down the speech engine.
	 */
	@Override
	protected void onDestroy() {
		releasePlayer();
		tts.shutdown();
		super.onDestroy();
	}

	/**
	 * Cancelling before starting restarts the countdown from the full ten minutes instead of
	 * continuing it. DONE is then set to "1" in the shared preferences.
	 */
	@Override
	public void onResume(){
		super.onResume();
		countDownTimer.cancel();
		countDownTimer.start();
		SharedPreferences start = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
		SharedPreferences.Editor edita = start.edit();
		edita.putString("DONE", "1");
		edita.commit();

	}

	/**
	 * Static and given the activity, so it works only through that instance's fields. It resets
	 * the fraction boxes and feedback, refreshes the mark and re-enables submit. It then either
	 * shows the results, when the current index is the last one, or moves questionIndex forward
	 * one and reloads the rows to show that question.
	 */
	public static void showNextQuestion(final MULTIPLE_11_FRACTION3_DATABASE multipleFractionActivity) {
		multipleFractionActivity.numeratorEdit.setText("");
		multipleFractionActivity.denominatorEdit.setText("");
		final Animation transleft = AnimationUtils.loadAnimation(multipleFractionActivity, R.anim.trans_left_in2);
		final Animation animation = AnimationUtils.loadAnimation(multipleFractionActivity, R.anim.bottom_up);
		multipleFractionActivity.answerEdit.setAnimation(transleft);
		final SQLiteDatabase db;
		SharedPreferences scores = multipleFractionActivity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
		final String topic = scores.getString("TOPIC_NAME", "");
		// The title is refreshed before the branch, so it includes the mark just earned.
		multipleFractionActivity.titleView.setText((topic) + "\nMARKS: " + multipleFractionActivity.marksEdit.getText().length() +
			   "/" + multipleFractionActivity.totalQuestions);
		multipleFractionActivity.submitButton.setEnabled(true);
		multipleFractionActivity.feedbackText.setBackgroundResource(R.drawable.download);
		int total = multipleFractionActivity.totalQuestions;
		int marks =   multipleFractionActivity.marksEdit.length();
		multipleFractionActivity.feedbackText.setText("");
		multipleFractionActivity.markImage1.setBackgroundResource(R.drawable.download);
		multipleFractionActivity.teacherImage.setBackgroundResource(R.drawable.download);

		// For example, with five questions the last index is 4, and 4 >= 4 shows the results. With
		// no rows, totalQuestions-1 is -1, so any index leads straight to the results.
		if (questionIndex >= multipleFractionActivity.totalQuestions-1) {

			// A title-less dialog with a transparent background, stretched to the full display
			// size and not cancelable, holds the final mark.
			final Dialog dialog = new Dialog(multipleFractionActivity);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.marks3);

			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			android.view.WindowManager.LayoutParams wlmp = new WindowManager.LayoutParams();
			Window window = dialog.getWindow();
			wlmp.copyFrom(window.getAttributes());
			Display display = multipleFractionActivity.getWindowManager().getDefaultDisplay();

			Point size = new Point();
			display.getSize(size);
			int width = size.x;
			int height = size.y;
			wlmp.width = width;
			wlmp.height = height;
			dialog.setCancelable(false);
			window.setAttributes(wlmp);
			Button button5= (Button) dialog.findViewById(R.id.button5);
			multipleFractionActivity.closeButton = button5;

			final TextView mark = (TextView) dialog.findViewById(R.id.mark_result);
			final ImageView icons = (ImageView) dialog.findViewById(R.id.icon_close);
			final TextView statement = (TextView) dialog.findViewById(R.id.statement);
			final TextView title = (TextView) dialog.findViewById(R.id.title);
			multipleFractionActivity.resultText = (TextView) dialog.findViewById(R.id.textView31);
			multipleFractionActivity.progressView = (CircularProgress) dialog.findViewById(R.id.circular);
			SharedPreferences scores2 = multipleFractionActivity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
			final String topicer = scores2.getString("TOPIC_NAME", "");

			// The question total is counted again from the database here, so the percentage uses
			// the row count at the moment the quiz ends.
			int total2 = (int) DatabaseUtils.longForQuery(multipleFractionActivity.database, "SELECT COUNT(*) FROM quizzz_missing where title=?", new String[]{topicer});
			title.setText(topicer);

			String tots= String.valueOf(total2);
			String marksArray = String.valueOf(multipleFractionActivity.marksEdit.getText().length());
			mark.setText(marksArray);
			statement.setText(tots);
			// The percentage is cut down to an int, e.g. 3 of 4 gives 75 and 2 of 3 gives 66. With
			// a total of 0, 0/0 is NaN and casts to 0, while a positive mark over 0 is Infinity
			// and casts to Integer.MAX_VALUE.
			double MarksDouble =  Double.parseDouble(marksArray);
			double totalDouble = Double.parseDouble(tots);
			int fraction2 = (int) (MarksDouble * 100.0 / totalDouble);

			// Counts from 0 up to the percentage over five seconds, passing each value to
			// AnimatedProgressListener.
			ValueAnimator animator = ValueAnimator.ofInt(0, fraction2);
			animator.setDuration(5000);
			animator.addUpdateListener(new AnimatedProgressListener(multipleFractionActivity));
			animator.start();

			// The bands are 0 to 49 "Work Hard", 50 to 59 "Well Tried", 60 to 69 "Good", 70 to 92
			// "Well done" and 93 to 100 "Excellent". Each band speaks the mark and stores a scores
			// row.
			if(fraction2 >= 0 && fraction2 < 50 )
			{
				String texter = "Okay, your mark is " + marksArray +  " out of " + tots + " " + "Work Hard!" ;
				multipleFractionActivity.tts.speak(texter, TextToSpeech.QUEUE_FLUSH, null);
				multipleFractionActivity.resultText.setText("Work Hard");
				db = multipleFractionActivity.database;
				// The values go in scores column order: the remark lands in level, topicName in
				// subject, "1" in topic, and the text "mark / total" in the INT score column.
				// SQLite keeps that value as text because it is not a number.
				db.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);",
						new Object[]{multipleFractionActivity.studentName, "Work Hard", multipleFractionActivity.topicName, "1", marksArray + " / " + tots, multipleFractionActivity.timestamp});

			}
			else if(fraction2 >= 50 && fraction2 < 60 )
			{
				String texter = "Okay, your mark is " + marksArray +  " out of " + tots + " " + "Well tried!" ;
				multipleFractionActivity.tts.speak(texter, TextToSpeech.QUEUE_FLUSH, null);
				multipleFractionActivity.resultText.setText("Well Tried");

				db = multipleFractionActivity.database;
				db.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);",
						new Object[]{multipleFractionActivity.studentName, "Well Tried", multipleFractionActivity.topicName, "1", marksArray + " / " + tots, multipleFractionActivity.timestamp});
			}
			else if(fraction2 >= 60 && fraction2 < 70 )
			{
				String texter = "Okay, your mark is " + marksArray +  " out of " + tots + " " + "Good!" ;
				multipleFractionActivity.tts.speak(texter, TextToSpeech.QUEUE_FLUSH, null);
				multipleFractionActivity.resultText.setText("Good");

				db = multipleFractionActivity.database;
				db.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);",
						new Object[]{multipleFractionActivity.studentName, "Good", multipleFractionActivity.topicName, "1", marksArray + " / " + tots, multipleFractionActivity.timestamp});
			}
			else if(fraction2 >= 70 && fraction2 < 93 )
			{
				String texter = "Okay, your mark is " + marksArray +  " out of " + tots + " " + "Well done!" ;
				multipleFractionActivity.tts.speak(texter, TextToSpeech.QUEUE_FLUSH, null);
				multipleFractionActivity.resultText.setText("Well done");

				db = multipleFractionActivity.database;
				db.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);",
						new Object[]{multipleFractionActivity.studentName, "Well done", multipleFractionActivity.topicName, "1", marksArray + " / " + tots, multipleFractionActivity.timestamp});
			}
			else if(fraction2 >= 93 && fraction2 < 101 )
			{
				// The screen shows "Very Good" while the speech and the stored remark say
				// "Excellent Keep it up".
				String texter = "Okay, your mark is " + marksArray +  " out of " + tots + " " + "Excellent Keep it up!" ;
				multipleFractionActivity.tts.speak(texter, TextToSpeech.QUEUE_FLUSH, null);
				multipleFractionActivity.resultText.setText("Very Good");

				db = multipleFractionActivity.database;
				db.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);",
						new Object[]{multipleFractionActivity.studentName, "Excellent Keep it up", multipleFractionActivity.topicName, "1", marksArray + " / " + tots, multipleFractionActivity.timestamp});
			}  else {

				// Reached only when the percentage is outside 0 to 100, e.g. Integer.MAX_VALUE
				// from a zero total. The row is stored with an empty remark, and nothing is
				// spoken.
				db = multipleFractionActivity.database;
				db.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);",
						new Object[]{multipleFractionActivity.studentName, "", multipleFractionActivity.topicName, "1", marksArray + " / " + tots, multipleFractionActivity.timestamp});

			}

			dialog.setOnCancelListener(new EmptyCancelListener(multipleFractionActivity));

			// Stopping the timer keeps onFinish from opening the time-up dialog over the results.
			multipleFractionActivity.countDownTimer.cancel();

			dialog.findViewById(R.id.title);

			icons.setOnClickListener(new ListChooserClickListener(multipleFractionActivity, dialog));

			multipleFractionActivity.closeButton.setText("CLOSE ACTIVITY");

			// The close button's label and click handler are set here, after the results dialog's
			// content is filled.
			multipleFractionActivity.closeButton.setOnClickListener(new Fraction3RoleClickListener(multipleFractionActivity, dialog));
			Animation animation2 = AnimationUtils.loadAnimation(multipleFractionActivity, R.anim.bottom_up2);
			multipleFractionActivity.closeButton.startAnimation(animation2);

			dialog.show();
		}else {
			// The index moves forward before the reload, so the arrays are rebuilt and then read
			// at the new position.
			questionIndex++;

			Cursor resultset= multipleFractionActivity.database.rawQuery("SELECT * FROM quizzz_missing where title=?", new String[]{topic});
			// If the topic's rows have disappeared, only a toast is shown, and the screen keeps
			// the previous question's text.
			if(resultset.getCount() == 0) {
				Toast.makeText(multipleFractionActivity, "NO DATA FOUND", Toast.LENGTH_LONG).show();
			} else {

				ArrayList<String> contents_within = new ArrayList<String>();
				ArrayList<String> contents_within1 = new ArrayList<String>();
				ArrayList<String> contents_within2 = new ArrayList<String>();
				ArrayList<String> contents_within3 = new ArrayList<String>();
				ArrayList<String> contents_within4 = new ArrayList<String>();
				ArrayList<String> contents_within5 = new ArrayList<String>();
				ArrayList<String> contents_within6 = new ArrayList<String>();
				ArrayList<String> contents_within7 = new ArrayList<String>();
				ArrayList<String> contents_within8 = new ArrayList<String>();
				ArrayList<String> contents_within9 = new ArrayList<String>();
				ArrayList<String> contents_within10 = new ArrayList<String>();
				ArrayList<String> contents_within11 = new ArrayList<String>();
				resultset.moveToFirst();
				while (!resultset.isAfterLast()) {
					// The column mapping is the same as in onCreate, so each array keeps the same
					// meaning after the reload.
					contents_within.add(resultset.getString(1));
					contents_within1.add(resultset.getString(2));
					contents_within2.add(resultset.getString(3));
					contents_within3.add(resultset.getString(4));
					contents_within4.add(resultset.getString(5));
					contents_within10.add(resultset.getString(11));
					contents_within11.add(resultset.getString(12));
					contents_within5.add(resultset.getString(6));
					contents_within6.add(resultset.getString(7));
					contents_within7.add(resultset.getString(8));
					contents_within8.add(resultset.getString(9));
					contents_within9.add(resultset.getString(10));
					resultset.moveToNext();
				}
				multipleFractionActivity.questions = new String[contents_within.size()];
				multipleFractionActivity.answers = new String[contents_within10.size()];
				multipleFractionActivity.pictures = new String[contents_within11.size()];
				multipleFractionActivity.numeratorsX = new String[contents_within1.size()];
				multipleFractionActivity.denominatorsX = new String[contents_within2.size()];
				multipleFractionActivity.numerators = new String[contents_within3.size()];
				multipleFractionActivity.denominators = new String[contents_within4.size()];
				multipleFractionActivity.wholes = new String[contents_within5.size()];
				multipleFractionActivity.numeratorOptions = new String[contents_within6.size()];
				multipleFractionActivity.denominatorOptions = new String[contents_within7.size()];
				multipleFractionActivity.questions = contents_within.toArray(multipleFractionActivity.questions);
				multipleFractionActivity.answers = contents_within10.toArray(multipleFractionActivity.answers);
				multipleFractionActivity.pictures = contents_within11.toArray(multipleFractionActivity.pictures);
				multipleFractionActivity.numeratorsX = contents_within1.toArray(multipleFractionActivity.numeratorsX);
				multipleFractionActivity.denominatorsX = contents_within2.toArray(multipleFractionActivity.denominatorsX);
				multipleFractionActivity.numerators = contents_within3.toArray(multipleFractionActivity.numerators);
				multipleFractionActivity.denominators = contents_within4.toArray(multipleFractionActivity.denominators);
				multipleFractionActivity.wholes = contents_within5.toArray(multipleFractionActivity.wholes);
				multipleFractionActivity.numeratorOptions = contents_within6.toArray(multipleFractionActivity.numeratorOptions);
				multipleFractionActivity.denominatorOptions = contents_within7.toArray(multipleFractionActivity.denominatorOptions);
				String[] opt8Values = contents_within8.toArray(new String[0]);
				String[] opt9Values = contents_within9.toArray(new String[0]);
				multipleFractionActivity.questionText.setText(multipleFractionActivity.questions[questionIndex]);// question

				multipleFractionActivity.numeratorEdit.setText(multipleFractionActivity.numerators[questionIndex]);
				multipleFractionActivity.denominatorEdit.setText(multipleFractionActivity.denominators[questionIndex]);
				multipleFractionActivity.numeratorXEdit.setText(multipleFractionActivity.numeratorsX[questionIndex]);
				multipleFractionActivity.denominatorXEdit.setText(multipleFractionActivity.denominatorsX[questionIndex]);
				multipleFractionActivity.wholeEdit.setText(multipleFractionActivity.wholes[questionIndex]);
				multipleFractionActivity.questionNumberText.setText( +(1 + questionIndex)+")");// question number

				// The picture rules match onCreate: a ".gjpg" Media file at 200 dp, then the asset
				// (1 dp for "download.png", 200 dp otherwise), then decodePicture's bytes at 300
				// dp.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
					multipleFractionActivity.imageFile = new File(multipleFractionActivity.getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS" + "+ Media/."+multipleFractionActivity.pictures[questionIndex]+".gjpg");
				} else {
					multipleFractionActivity.imageFile = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS" + "+ Media/."+multipleFractionActivity.pictures[questionIndex]+".gjpg");
				}
				if (multipleFractionActivity.imageFile.exists()) {

					int height3;
					height3 =  (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,200, multipleFractionActivity.getResources().getDisplayMetrics());
					android.view.ViewGroup.LayoutParams layoutParams4 = multipleFractionActivity.pictureView.getLayoutParams();
					layoutParams4.height = height3;
					layoutParams4.width = height3;
					multipleFractionActivity.pictureView.setLayoutParams(layoutParams4);

					multipleFractionActivity.pictureView.requestLayout();

					multipleFractionActivity.pictureView.setImageURI(Uri.fromFile(multipleFractionActivity.imageFile));
				} else {
					AssetManager assetManager = multipleFractionActivity.getAssets();
					// To load image
					InputStream ims;
					try {
						ims = assetManager.open("images/" + multipleFractionActivity.pictures[questionIndex]);

						if (multipleFractionActivity.pictures[questionIndex].equals("download.png")) {
							int height1 ;
							height1 =  (int) android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP,1, multipleFractionActivity.getResources().getDisplayMetrics());

							multipleFractionActivity.pictureView.getLayoutParams().height = height1;
							multipleFractionActivity.pictureView.getLayoutParams().width = height1;
						} else {
							int height2 ;
							height2 =  (int) android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP,200, multipleFractionActivity.getResources().getDisplayMetrics());

							multipleFractionActivity.pictureView.getLayoutParams().height = height2;
							multipleFractionActivity.pictureView.getLayoutParams().width = height2;
						}


						multipleFractionActivity.pictureView.requestLayout();

						Bitmap bitmap = BitmapFactory.decodeStream(ims);
						ims.close();
						multipleFractionActivity.pictureView.setImageBitmap(bitmap);


					} catch (IOException ex) {
						byte[] image = MULTIPLE_11_DATABASE.decodePicture(multipleFractionActivity.pictures[questionIndex]);
						Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
						multipleFractionActivity.pictureView.setImageBitmap(bitmap) ;
						int height1 ;
						height1 =  (int) android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP,300, multipleFractionActivity.getResources().getDisplayMetrics());
						android.view.ViewGroup.LayoutParams layoutParams1 = multipleFractionActivity.pictureView.getLayoutParams();
						layoutParams1.height = height1;
						layoutParams1.width = height1;
						multipleFractionActivity.pictureView.setLayoutParams(layoutParams1);


					}
				}

				SharedPreferences scoreS = multipleFractionActivity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
				SharedPreferences.Editor editorC = scoreS.edit();
				// Keeps CORRECT_ANSWER in step with the question now showing.
				editorC.putString("CORRECT_ANSWER", multipleFractionActivity.answers[questionIndex]);
				editorC.commit();

				File audioFile;
				// File(parent, child) inserts the separator, so this resolves to the same "TEACHER
				// STUDSYS+ Media/.<question>.mp3" path that onCreate builds by joining strings.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
					audioFile = new File(android.os.Environment.getExternalStorageDirectory(), "TEACHER STUDSYS+ Media/." + multipleFractionActivity.questions[questionIndex] + ".mp3");
				} else {
					audioFile = new File(multipleFractionActivity.getApplicationContext().getExternalFilesDir(null), "TEACHER STUDSYS+ Media/." + multipleFractionActivity.questions[questionIndex] + ".mp3");
				}

				if(audioFile.exists()) {
					multipleFractionActivity.releasePlayer();
					multipleFractionActivity.player = MediaPlayer.create(multipleFractionActivity,Uri.fromFile(audioFile));
					multipleFractionActivity.player.start();

				}else {
					// The runnable reads the static questionIndex when it runs, 500 ms later, so
					// it speaks whichever question is current at that moment.
					Handler handler1 = new Handler();
					handler1.postDelayed(new Runnable() {
						@Override
						public void run() {
							SharedPreferences language = multipleFractionActivity.getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE);
							String value = language.getString("SUBJECT","");
							if (!value.equals("isiNdebele")) {
								if (!value.equals("Chishona")) {
									//TTS string will be sent here from Database row
									final String question = multipleFractionActivity.questions[questionIndex].replace("_","");
									multipleFractionActivity.tts.speak(question, TextToSpeech.QUEUE_FLUSH, null); // gets text to speech after 500 milliseconds
								}
							}
						}
					}, 500);

				}
			}
			// Closed after both branches, once the arrays hold copies of the rows.
			resultset.close();
		}
	}
}
