/*
 * Runs one timed, fill-in-the-gaps quiz screen whose questions come from the quizzz_missing table
 * of an SQLite file in external storage, filtered by the TOPIC_NAME preference. onCreate opens the
 * database, counts and loads the topic's rows into parallel arrays, starts a ten-minute countdown
 * and shows the row at the static questionIndex. The submit handler joins the nine answer boxes,
 * compares the result with the stored answer, logs each attempt into quizzz3 and then moves on
 * through loadNextQuestion. loadNextQuestion either advances questionIndex and redraws, or writes
 * a row to scores and shows the mark dialog. The running mark is kept as the length of
 * scoreInput's text, one "1" per correct answer.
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
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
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

import app.ui.ProgressBarAnimationListener;
import app.ui.MissingCancelListener2;
import app.ui.MissingRoleClickListener;
import app.ui.DatabaseRoleRedirectListener2;
import app.ui.MissingDatabaseDialogListener;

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
 * Registers itself as the TextToSpeech init listener, so tts may be used before onInit has chosen
 * a language.
 */
public class MULTIPLE_11_MISSING_DATABASE extends Activity implements TextToSpeech.OnInitListener{
	public TextView 	 titleText,questionNumberText, timerText,questionText, submitButton, feedbackText,resultText;
	public CircularProgress circularProgress;
	public ImageView answerImage,markIcon1,markIcon2,pictureView;
	/**
	 * Static, so it outlives this instance; onPause resets it to 0, and loadNextQuestion is the
	 * only place that raises it.
	 */
	public static int 	questionIndex;
	public String[] pictures ;
	public String [] correctAnswers;
	public String [] questions;
	public Button closeButton;
	/**
	 * scoreInput is used as a counter: each correct answer appends "1", and its text length is the
	 * mark shown in the title and the final dialog.
	 */
	public EditText 	scoreInput,answerInput, answerBox1,answerBox2,answerBox3,answerBox4,answerBox5,answerBox6,answerBox7,answerBox8,answerBox9;
	public 	MediaPlayer player;
	public TextToSpeech tts;
	public CountDownTimer timer;
	public int correctCount;

	/**
	 * Parallel to questions, correctAnswers and pictures: entry n of each array comes from the nth
	 * row the cursor returned, and every array is read at questionIndex.
	 */
	public String[] option1s,option2s,option3s,option4s,option5s,option6s,option7s,option8s,option9s;
	public SQLiteDatabase db1;
	/** The same database as db1, under the name the dialog listeners read. */
	public SQLiteDatabase database;
	/**
	 * Row count for the topic, taken once in onCreate; loadNextQuestion compares questionIndex
	 * against it to detect the last question.
	 */
	public int totalQuestions;
	public TextView fruitNameText;

	public String userName, topicName;
	public Date startDate = new Date();
	/**
	 * Formatted once when the screen is built, so every score row from this run carries the start
	 * time, not the finish time.
	 */
	public String timestamp = new SimpleDateFormat("yyyy/MM/dd      HH:mm:ss").format(startDate);

	public MULTIPLE_11_MISSING_DATABASE() {
		new SimpleDateFormat("yyyyMMddHHmmss").format(startDate);
		new SimpleDateFormat("yyyy-MM-dd").format(startDate);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mising_numbers);


		titleText = findViewById(R.id.title);
		answerInput = findViewById(R.id.question_edit1);
		submitButton = findViewById(R.id.button);
		timerText = findViewById(R.id.time);

		markIcon1=findViewById(R.id.mark1);markIcon2=findViewById(R.id.imageView47);
		feedbackText=findViewById(R.id.textView86);
		questionText=findViewById(R.id.question1);
		questionNumberText = findViewById(R.id.textViewq1);

		answerInput = findViewById(R.id.question_edit1);
		pictureView = findViewById(R.id.picture1);
		submitButton = findViewById(R.id.button);
		timerText = findViewById(R.id.time);
		scoreInput = findViewById(R.id.fruitName);
		answerBox1=findViewById(R.id.edit1);
		answerBox2=findViewById(R.id.edit2);
		answerBox3=findViewById(R.id.edit3);
		answerBox4=findViewById(R.id.edit4);
		answerBox5=findViewById(R.id.edit5);
		answerBox6=findViewById(R.id.edit6);
		answerBox7=findViewById(R.id.edit7);
		answerBox8=findViewById(R.id.edit8);
		answerBox9=findViewById(R.id.edit9);


		//FONTS
		Typeface tf = Typeface.createFromAsset(this.getAssets(), "fonts/poppins.light.ttf");
		Typeface tf8 = Typeface.createFromAsset(this.getAssets(), "fonts/Poppins-Bold.ttf");
		Typeface tf10 = Typeface.createFromAsset(this.getAssets(), "fonts/time.otf");

		timerText.setTypeface(tf10);
		questionText.setTypeface(tf);
		answerInput.setTypeface(tf);
		answerBox1.setTypeface(tf);
		answerBox2.setTypeface(tf);
		answerBox3.setTypeface(tf);
		answerBox4.setTypeface(tf);
		answerBox5.setTypeface(tf);
		answerBox6.setTypeface(tf);
		answerBox7.setTypeface(tf);
		answerBox8.setTypeface(tf);
		answerBox9.setTypeface(tf);

		titleText.setTypeface(tf8);

		correctCount = 0;

		Animation anim5 = AnimationUtils.loadAnimation(this, R.anim.trans_left_in2);  //TRANSITION ANIMATIONS
		Animation anim6 = AnimationUtils.loadAnimation(this, R.anim.bottom_up);

		answerInput.setAnimation(anim5);

		//DATABASE CODE
		File apkStorage;
		// Above Android P the file lives in the app's own external files directory; older versions
		// use the shared external storage root. Both paths end in the same folder and file name.
		if (Build.VERSION.SDK_INT>Build.VERSION_CODES.P) {  apkStorage = new File(getApplicationContext().getExternalFilesDir(null)+"/TEACHER STUDSYS+ Database/work3.db");}
		else {StringBuilder db = new StringBuilder();db.append(android.os.Environment.getExternalStorageDirectory());
			db.append("/TEACHER STUDSYS+ Database/work3.db");
			apkStorage = new File(db.toString());}
		// openOrCreateDatabase makes an empty file if none exists, which is why the CREATE TABLE
		// IF NOT EXISTS statements follow before any query.
		db1=SQLiteDatabase.openOrCreateDatabase(apkStorage,null);
		database = db1;
		db1.disableWriteAheadLogging();
		// Of these tables, this screen reads only quizzz_missing and writes quizzz3 and scores;
		// the others are created so the shared file has its full schema.
		db1.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
		db1.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
		db1.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
		db1.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");
		db1.execSQL("CREATE TABLE IF NOT EXISTS quizzz_missing (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,opt5 VARCHAR,opt6 VARCHAR,opt7 VARCHAR,opt8 VARCHAR,opt9 VARCHAR,correct VARCHAR,picture VARCHAR);");


		// The topic chosen elsewhere selects the quizzz_missing rows by their title column; an
		// unset preference gives an empty title.
		SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);           		String topic = prefs.getString("TOPIC_NAME", "");
		String query = "SELECT COUNT(*) FROM quizzz_missing where title=?";
		// Counts matching rows; 0 leads to the "NO DATA FOUND" branch further down.
		totalQuestions = (int) DatabaseUtils.longForQuery(db1, query, new String[]{topic});

		tts = new TextToSpeech(this, this);
		SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
		userName = settings.getString("NAME", "");
		String subject = settings.getString("SUBJECT", "");
		topicName   = settings.getString("TOPIC_NAME", "");
		// 10*60000 = 600000 ms, ten minutes, with a tick every 1000 ms; onResume cancels and
		// restarts it, so each return to the screen begins the full ten minutes again.
		timer = new CountDownTimer(10*60000, 1000) {
			@Override
			@TargetApi(9)
			public void onTick(long millisUntilFinished) {  //TIMER CLASS
				// Minutes and seconds within the hour; e.g. 125000 ms gives 2 - 0 = 2 minutes and
				// 125 - 120 = 5 seconds, shown as "02:05".
				timerText.setText("" + String.format("%02d:%02d",
						TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
						TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
			}

			@Override
			public void onFinish() {
				// The dialog cannot be dismissed by back or outside touch, and its button finishes
				// the screen.
				AlertDialog alertDialog = new AlertDialog.Builder(MULTIPLE_11_MISSING_DATABASE.this).create();

				alertDialog.setIcon(R.mipmap.ic_launcher);
				alertDialog.setCancelable(false);
				alertDialog.setTitle("TIME UP!");
				alertDialog.setMessage("You failed to finish in time so your mark will be recorded as 0.Please do finish in time next time.");

				alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {

								finish();
							}
						});
				alertDialog.show();
				timerText.setText("00:00");
				// Submit is blanked and disabled so no answer can be given after time runs out.
				submitButton.setText("");
				submitButton.setBackgroundResource(R.drawable.download);
				submitButton.setEnabled(false);

			}
		}.start();




		//**********************ANSWER SUBMISSION****************************************
		submitButton.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View v) {




				// Blocks a second tap while this answer is handled; the empty-answer alert's OK
				// button or loadNextQuestion enables it again.
				submitButton.setEnabled(false);
				tts.stop();
				StringBuilder allAnswers= new StringBuilder();
				// Join the trimmed text of all answer boxes
				allAnswers.append(answerBox1.getText().toString().trim());
				allAnswers.append(answerBox2.getText().toString().trim());
				allAnswers.append(answerBox3.getText().toString().trim());
				allAnswers.append(answerBox4.getText().toString().trim());
				allAnswers.append(answerBox5.getText().toString().trim());
				allAnswers.append(answerBox6.getText().toString().trim());
				allAnswers.append(answerBox7.getText().toString().trim());
				allAnswers.append(answerBox8.getText().toString().trim());
				allAnswers.append(answerBox9.getText().toString().trim());



				// The boxes are trimmed and joined with no separator, e.g. "1", " 2", "", "3"
				// gives "123".
				String answer=allAnswers.toString();

				// answerInput carries the joined text so its length can be tested and its value
				// read back below.
				answerInput.setText(answer);

				SharedPreferences settings = getSharedPreferences("MyApp_Settings00", MODE_PRIVATE);
				String original=answerInput.getText().toString().trim();
				String yourAnswer = answerInput.getText().toString().trim();
				String upperString = original.toUpperCase(Locale.UK);





				getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("CORRECT_ANSWER", "nothing");
				// Zero length means every one of the nine boxes was empty or blank after trimming.
				if (answerInput.length() == 0) {
					tts.speak("Answer the question first!", TextToSpeech.QUEUE_FLUSH, null);
					AlertDialog alertDialog = new AlertDialog.Builder(MULTIPLE_11_MISSING_DATABASE.this).create();
					alertDialog.setIcon(R.mipmap.ic_launcher);
					alertDialog.setCancelable(false);
					alertDialog.setTitle("Alert");
					alertDialog.setMessage("Answer the question first!");
					alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									submitButton.setEnabled(true);
								}
							});

					alertDialog.show();}
				else {


					// Case is ignored by uppercasing both sides with the UK locale, e.g. joined
					// "ab" and stored "AB" both become "AB" and count as correct.
					if (upperString.contentEquals(correctAnswers[questionIndex].toUpperCase(Locale.UK))) {

						// Any earlier clip is released first, since a new MediaPlayer is created
						// for each sound.
						releasePlayer();
						player = MediaPlayer.create(MULTIPLE_11_MISSING_DATABASE.this, R.raw.clap);
						player.start();

						correctCount++;
						String correct = Integer.toString(correctCount);
						Animation anim5 = AnimationUtils.loadAnimation(MULTIPLE_11_MISSING_DATABASE.this, R.anim.trans_left_inn);      //TRANSITION ANIMATIONS
						Animation anim6 = AnimationUtils.loadAnimation(MULTIPLE_11_MISSING_DATABASE.this, R.anim.bottom_upp);


						feedbackText.setAnimation(anim5);markIcon2.setAnimation(anim6);markIcon2.setBackgroundResource(R.drawable.teeachr2);
						feedbackText.setText("Correct!");feedbackText.setBackgroundResource(R.drawable.bubble);
						tts.speak("Correct!", TextToSpeech.QUEUE_FLUSH, null);



						// Adds one character to scoreInput, which raises the mark shown by
						// loadNextQuestion by one.
						scoreInput.append("1");

						// Columns of quizzz3 in order: title, question, four '0' option
						// placeholders, correct answer, picture, the user's answer, the mark image
						// name and the user name.
						db1.execSQL("INSERT INTO quizzz3 VALUES(?,?,'0','0','0','0',?,?,?,'correct_mark',?);",
								new Object[]{topic, questions[questionIndex], correctAnswers[questionIndex], pictures[questionIndex], yourAnswer, userName});

						// The next question comes 6000 ms later so the sound, animation and spoken
						// feedback can finish; the isFinishing check stops it from drawing on a
						// screen that has been closed.
						Handler h5 = new Handler();
						h5.postDelayed(new Runnable() {public void run() {

								if (!isFinishing()) loadNextQuestion();

							}},6000);





						correct = Integer.toString(correctCount);


						// Cleared at once, although the boxes keep their text until
						// loadNextQuestion empties them.
						answerInput.setText(null);



					} else {// wrong answer
						releasePlayer();
						player = MediaPlayer.create(MULTIPLE_11_MISSING_DATABASE.this, R.raw.wrong2);
						player.start();
						markIcon1.setBackgroundResource(R.drawable.wrong_mark);
						Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
						// A 500 ms vibration alongside the wrong-answer sound.
						vibrator.vibrate(500);
						// Logged with 'wrong_mark' in the same column layout as the correct-answer
						// insert; scoreInput is left unchanged, so the mark does not rise.
						db1.execSQL("INSERT INTO quizzz3 VALUES(?,?,'0','0','0','0',?,?,?,'wrong_mark',?);",
								new Object[]{topic, questions[questionIndex], correctAnswers[questionIndex], pictures[questionIndex], yourAnswer, userName});

						// After a wrong answer, the correct answer is shown 1200 ms later, unless
						// the screen has been left. The quiz only moves on when the user presses
						// "Ok,Got it".
						Handler h5 = new Handler();
						h5.postDelayed(new Runnable() {
							public void run() {
								if (isFinishing()) return;
								LayoutInflater inflater = (LayoutInflater) MULTIPLE_11_MISSING_DATABASE.this
										.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);





								// Builds the correct-answer dialog from a layout; answerImage and
								// fruitNameText point into this view, not into the main screen.
								final View view1 = inflater.inflate(R.layout.correct_answer11, null);
								AlertDialog.Builder builder = new AlertDialog.Builder(MULTIPLE_11_MISSING_DATABASE.this);




								answerImage = view1.findViewById(R.id.fruits);

								fruitNameText = view1.findViewById(R.id.fruitname);
								TextView que  = view1.findViewById(R.id.que);
								que.setText(questions[questionIndex]);
								Typeface tf9= Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");
								que.setTypeface(tf9);

								fruitNameText.setTypeface(tf9);

								Animation anim6 = AnimationUtils.loadAnimation(MULTIPLE_11_MISSING_DATABASE.this, R.anim.bottom_up);


								fruitNameText.setAnimation(anim6);

								SharedPreferences settings=getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
								String subject=settings.getString("SUBJECT", "");
								String teacher=settings.getString("TEACHER", "");

								// Play the recorded correct answer if there is one, else speak a hint
								File gjpg1;
								// From Android Q the recording is looked for by appending the
								// answer text and ".mp3" to the app's external files directory
								// path; older versions look in the storage root.
								if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q) {
									gjpg1 = new File(getApplicationContext().getExternalFilesDir(null)+correctAnswers[questionIndex] + ".mp3");}

								else{
									StringBuilder gjpg = new StringBuilder();  gjpg.append(correctAnswers[questionIndex]);gjpg.append(".mp3");
									gjpg1 = new File(android.os.Environment.getExternalStorageDirectory(),
											gjpg.toString());
								}

								// With a recording present it is played; without one, a fixed
								// phrase is spoken instead.
								if (gjpg1.exists()) {
									releasePlayer();
									player = MediaPlayer.create(MULTIPLE_11_MISSING_DATABASE.this, Uri.fromFile(gjpg1));

									player.start();
								}
								else {
									if(!subject.contains("ebele")) {
										subject.contains("hona");
									}
									String	toSay="This is the correct answer! ";

									tts.speak(toSay, TextToSpeech.QUEUE_FLUSH, null);
								}





								// The picture value is first tried as an asset under images/ and
								// shown at 300 dp square.
								try {
									AssetManager assetManager = MULTIPLE_11_MISSING_DATABASE.this.getAssets();
									InputStream istr=null;
									istr = assetManager.open("images/" + pictures[questionIndex]);
									Bitmap bitmap2 = BitmapFactory.decodeStream(istr);
									istr.close();



									// applyDimension turns dp into pixels for this screen, e.g.
									// 300 dp at density 2.0 is 600 px.
									int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, MULTIPLE_11_MISSING_DATABASE.this.getResources().getDisplayMetrics());
									answerImage.getLayoutParams().height = height;
									answerImage.getLayoutParams().width = height;

									answerImage.requestLayout();

									answerImage.setImageBitmap(bitmap2);

								} catch (IOException e) {
									// Reached when no asset named images/<picture> exists. The
									// picture value is then treated as Base64-encoded image bytes.
									String url12 = pictures[questionIndex];
									byte[] decodedString2 = MULTIPLE_11_DATABASE.decodePicture(url12);
									Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString2, 0, decodedString2.length);
									answerImage.setImageBitmap(decodedByte);

									int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, MULTIPLE_11_MISSING_DATABASE.this.getResources().getDisplayMetrics());
									answerImage.getLayoutParams().height = height;
									answerImage.getLayoutParams().width = height;

									answerImage.requestLayout();


								}



//***********************************************************************************************************************************
								if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q) {
									// A picture+".9jpg" file in storage, if present, replaces the
									// image set above and is shown at 200 dp square.
									pictureFile = new File(getApplicationContext().getExternalFilesDir(null)+pictures[questionIndex] + ".9jpg");
								}
								else{
									StringBuilder gjpg3 = new StringBuilder();
									gjpg3.append(pictures[questionIndex]);
									gjpg3.append(".9jpg");
									pictureFile = new File(android.os.Environment.getExternalStorageDirectory(),
											gjpg3.toString());
								}



								if (pictureFile.exists()) {
									int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, MULTIPLE_11_MISSING_DATABASE.this.getResources().getDisplayMetrics());
									answerImage.getLayoutParams().height = height;
									answerImage.getLayoutParams().width = height;

									answerImage.requestLayout();
									answerImage.setImageURI(Uri.fromFile(pictureFile));

								}


//********************************************************************************************************************************************
								String answer1=correctAnswers[questionIndex];
								// Shows the stored answer text under the image.
								fruitNameText.setText(answer1);
								builder.setView(view1);
								builder.setCancelable(false);
								// The dialog title names the teacher read from the TEACHER
								// preference; an unset value leaves it empty.
								String answer12="ANSWER FROM "+teacher;




								builder.setTitle(answer12);
								// Cancelling is disabled, so this button is the one way out of the
								// dialog.
								builder.setPositiveButton("Ok,Got it", new MissingDatabaseDialogListener(MULTIPLE_11_MISSING_DATABASE.this));
								builder.show();}
							},1200);

					}




				}

				try { Thread.sleep(500); } catch (InterruptedException e) { Log.e("Fruit Quiz", e.getMessage());}
			}});
//**********************ANSWER SUBMISSION****************************************



		StringBuilder sb3 = new StringBuilder();
		// Title shows the topic and "MARKS: x/y", where x is scoreInput's length (0 here after a
		// fresh start) and y the row count.
		sb3.append(topic);
		sb3.append("\nMARKS: ");
		sb3.append(scoreInput.getText().length());
		sb3.append("/");
		titleText.setText(sb3.append(totalQuestions).toString());

		query = "SELECT * FROM quizzz_missing where title=?";
		// All rows for the topic are read; the cursor's order decides which row is question 1.
		Cursor c1 = db1.rawQuery(query,new String[]{topic});
		// With no rows, a list screen is opened: MY_LIST2 when the CHOOSE preference is "STUDENT",
		// MY_LIST for any other value.
		if(c1.getCount() ==0) {Toast.makeText(MULTIPLE_11_MISSING_DATABASE.this, "NO DATA FOUND", Toast.LENGTH_LONG).show();
			boolean wr=getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("CHOOSE", "nothing").equals("STUDENT");
			if(wr) {startActivity(new Intent(MULTIPLE_11_MISSING_DATABASE.this,MY_LIST2.class));}
			else{startActivity(new Intent(MULTIPLE_11_MISSING_DATABASE.this,MY_LIST.class));}
		}
		else{ArrayList<String> listx = new ArrayList<String>();
			ArrayList<String> listx1 = new ArrayList<String>();
			ArrayList<String> listx2 = new ArrayList<String>();
			ArrayList<String> listx3 = new ArrayList<String>();
			ArrayList<String> listx4 = new ArrayList<String>();
			ArrayList<String> listx5 = new ArrayList<String>();
			ArrayList<String> listx6 = new ArrayList<String>();
			ArrayList<String> listx7 = new ArrayList<String>();
			ArrayList<String> listx8 = new ArrayList<String>();
			ArrayList<String> listx9 = new ArrayList<String>();
			ArrayList<String> listCorrect = new ArrayList<String>();
			ArrayList<String> listb = new ArrayList<String>();
			c1.moveToFirst();
			// Column positions follow the quizzz_missing schema: 1 question, 2 to 10 the nine box
			// texts, 11 the correct answer, 12 the picture.
			while (!c1.isAfterLast()) {
				listx.add(c1.getString(1));
				listx1.add(c1.getString(2));
				listx2.add(c1.getString(3));
				listx3.add(c1.getString(4));
				listx4.add(c1.getString(5));
				listCorrect.add(c1.getString(11));
				listb.add(c1.getString(12));
				listx5.add(c1.getString(6));

				listx6.add(c1.getString(7));
				listx7.add(c1.getString(8));
				listx8.add(c1.getString(9));
				listx9.add(c1.getString(10));
				c1.moveToNext();



			}
			questions = listx.toArray(new String[listx.size()]);
			correctAnswers= listCorrect.toArray(new String[listCorrect.size()]);

			pictures= listb.toArray(new String[listb.size()]);

			option1s= listx1.toArray(new String[listx1.size()]);
			option2s= listx2.toArray(new String[listx2.size()]);
			option3s= listx3.toArray(new String[listx3.size()]);
			option4s= listx4.toArray(new String[listx4.size()]);
			option5s= listx5.toArray(new String[listx5.size()]);
			option6s= listx6.toArray(new String[listx6.size()]);
			option7s= listx7.toArray(new String[listx7.size()]);
			option8s= listx8.toArray(new String[listx8.size()]);
			option9s= listx9.toArray(new String[listx9.size()]);

			//THIS CODE DISPLAYS MISSING NUMBERS IN THE VARIOUS EDITTEXTS
			questionText.setText(questions[questionIndex]);

			// Numbering is one-based, e.g. index 0 shows "1)".
			questionNumberText.setText( 1 + questionIndex + ")");
			// Each box starts with its stored text for the question; the user edits or fills
			// these, and submit joins them back.
			answerBox1.setText(option1s[questionIndex ]);
			answerBox2.setText(option2s[questionIndex ]);
			answerBox3.setText(option3s[questionIndex ]);
			answerBox4.setText(option4s[questionIndex ]);
			answerBox5.setText(option5s[questionIndex ]);
			answerBox6.setText(option6s[questionIndex ]);
			answerBox7.setText(option7s[questionIndex ]);
			answerBox8.setText(option8s[questionIndex ]);
			answerBox9.setText(option9s[questionIndex ]);
//*************************************************************************************
            //IMAGE LOAD UP
			if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q) {
				// A picture+".gjpg" file in storage is preferred; the asset and decodePicture
				// paths are used only when it is missing.
				pictureFile = new File(getApplicationContext().getExternalFilesDir(null)+pictures[questionIndex] + ".gjpg");
			}
			else{
				StringBuilder gjpg = new StringBuilder();
				gjpg = new StringBuilder();   gjpg.append(pictures[questionIndex]);gjpg.append(".gjpg");
				pictureFile = new File(android.os.Environment.getExternalStorageDirectory(),
					gjpg.toString());
			}



			if (pictureFile.exists()) {
				// 200 dp square for pictures loaded from a file.
				int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, MULTIPLE_11_MISSING_DATABASE.this.getResources().getDisplayMetrics());
				pictureView.getLayoutParams().height = height;
				pictureView.getLayoutParams().width = height;

				pictureView.requestLayout();
				pictureView.setImageURI(Uri.fromFile(pictureFile));

			}
			else {
				AssetManager assetManager = MULTIPLE_11_MISSING_DATABASE.this.getAssets();

				InputStream istr;
				Bitmap bitmap = null;
				try {
					istr = assetManager.open("images/"+ pictures[questionIndex]);
					bitmap = BitmapFactory.decodeStream(istr);
					istr.close();
					int height ;
					// The picture named "download.png" is shrunk to 1 dp, which leaves it
					// practically invisible.
					if (pictures[questionIndex].equals("download.png")){
						 height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, MULTIPLE_11_MISSING_DATABASE.this.getResources().getDisplayMetrics());
						pictureView.getLayoutParams().height = height;
						pictureView.getLayoutParams().width = height;
						pictureView.requestLayout();	} else {
						height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, MULTIPLE_11_MISSING_DATABASE.this.getResources().getDisplayMetrics());
						pictureView.getLayoutParams().height = height;
						pictureView.getLayoutParams().width = height;
						pictureView.requestLayout();}

					pictureView.setImageBitmap(bitmap);

				} catch (IOException e) {


					// An IOException from the asset lookup means the picture value is passed to
					// decodePicture and shown at 300 dp square.
					String url1 = pictures[questionIndex];
					byte[] decodedString = MULTIPLE_11_DATABASE.decodePicture(url1);
					Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
					pictureView.setImageBitmap(decodedByte);
					int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, MULTIPLE_11_MISSING_DATABASE.this.getResources().getDisplayMetrics());
					pictureView.getLayoutParams().height = height;
					pictureView.getLayoutParams().width = height;


					pictureView.requestLayout();
				}


			}

//******************************************************************************************************


			SharedPreferences sharedTxt1 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
			SharedPreferences.Editor editor5 = sharedTxt1.edit();

			// Stores the current question's answer in preferences under CORRECT_ANSWER; commit
			// writes it before returning.
			editor5.putString("CORRECT_ANSWER", correctAnswers[questionIndex]);
			editor5.commit();
			//*********PLAY SOUND******
			File sdCard;



			// The question's sound file is found by its question text plus ".mp3", in the same two
			// places as the other media.
			if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q) {
				sdCard = new File(getApplicationContext().getExternalFilesDir(null)+questions[questionIndex] + ".mp3");}



			else{
				StringBuilder mp3 = new StringBuilder();  mp3.append(questions[questionIndex]);mp3.append(".mp3");
				sdCard = new File(android.os.Environment.getExternalStorageDirectory(),mp3.toString());
			}

			boolean exists = sdCard.exists();
			if (exists) {


				releasePlayer();
				player = MediaPlayer.create(MULTIPLE_11_MISSING_DATABASE.this, Uri.fromFile(sdCard));

				player.start();

			}
			else{
				// Without a recording, the question is spoken after 500 ms, with every underscore
				// removed from the text.
				final Handler h = new Handler();
				h.postDelayed(new Runnable() {
					public void run() {

						SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
						String subject = settings.getString("SUBJECT", "");
						// The question is not read aloud for these subjects
						if(!subject.contains("ebele") && !subject.contains("hona") && !subject.startsWith("Chi")) {
							String topicName = questions[questionIndex];
							String cleanedTopicName = topicName.replace("_", "");


							tts.speak(cleanedTopicName, TextToSpeech.QUEUE_FLUSH, null);
						}
					}
				},500 );
			}
			// Closed only in this branch; the cursor from the empty branch is left open.
			c1.close();}
	}

	/**
	 * Called by TextToSpeech once the engine is ready; it sets UK English and stops speech if that
	 * language is missing or unsupported.
	 */
	@Override
	public void onInit(int status) {
		if (status == TextToSpeech.SUCCESS) {

			int result = tts.setLanguage(Locale.UK);
			if (result == TextToSpeech.LANG_MISSING_DATA
					|| result == TextToSpeech.LANG_NOT_SUPPORTED) {
				Log.e("TTS", "This Language is not supported");


				tts.stop();

			}

		} else {
			Log.e("TTS", "Initilization Failed!");
		}

	}

	@Override
	public void onPause() {
		super.onPause();

		// Leaving the screen ends the run: the index goes back to 0, the timer stops and the
		// activity finishes, so the quiz cannot be resumed half done.
		questionIndex=0;timer.cancel();
		finish(); tts.stop();
	}

	/**
	 * Releases the current MediaPlayer and sets the field to null, so calling it twice is harmless
	 * and each new sound starts from a fresh player.
	 */
	private void releasePlayer() {
		if (player != null) {
			player.release();
			player = null;
		}
	}

	@Override
	protected void onDestroy() {
		// The player and the speech engine are released here because onPause does not release
		// them.
		releasePlayer();
		tts.shutdown();
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Cancel before start so only one countdown runs; each resume restarts from ten minutes.
		timer.cancel();
		timer.start();
		SharedPreferences sharedTxt = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedTxt.edit();

		// Sets DONE to "1" in the shared preferences each time the screen comes to the front.
		editor.putString("DONE", "1");
		editor.commit();
	}




	/**
	 * Shared by onCreate, the wrong-answer dialog and loadNextQuestion; each sets it just before
	 * checking whether the file exists.
	 */
	public File pictureFile;

	/** The same as screen.loadNextQuestion(), for the listeners that hold the screen. */
	public static void loadNextQuestion(MULTIPLE_11_MISSING_DATABASE screen) {
		screen.loadNextQuestion();
	}

	// Shows the next question, or the final mark after the last one
	public void loadNextQuestion(){

		// The nine boxes are emptied first, then either refilled for the next question or left
		// empty behind the mark dialog.
		answerBox1 .setText("");
		answerBox2.setText("");answerBox3.setText("");answerBox4.setText("");answerBox5.setText("");answerBox6.setText("");answerBox7.setText("");answerBox8.setText("");answerBox9.setText("");


		Animation anim5 = AnimationUtils.loadAnimation(MULTIPLE_11_MISSING_DATABASE.this, R.anim.trans_left_in2);      //TRANSITION ANIMATIONS
		Animation anim6 = AnimationUtils.loadAnimation(MULTIPLE_11_MISSING_DATABASE.this, R.anim.bottom_up);


		answerInput.setAnimation(anim5);







		SharedPreferences prefs =  MULTIPLE_11_MISSING_DATABASE.this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
		String topic =prefs.getString("TOPIC_NAME", "");


		// Mark is scoreInput's length, e.g. three correct answers out of 10 rows show "MARKS:
		// 3/10".
		titleText.setText(topic + "\nMARKS: " + scoreInput.getText().length() + "/" + totalQuestions);
		// Enables submit again after it was disabled for the answer just handled.
		submitButton.setEnabled(true);
		feedbackText.setBackgroundResource(R.drawable.download);
		String toP = String.valueOf(totalQuestions);
		String scoreCount = "" + scoreInput.getText().length();


		feedbackText.setText("");


		markIcon1.setBackgroundResource(R.drawable.download);markIcon2.setBackgroundResource(R.drawable.download);


		// True when the current question is the last, e.g. 10 rows and index 9; with 0 rows it is
		// true at once since 0 >= -1.
		if(questionIndex>= totalQuestions-1) {
			final Dialog dialog = new Dialog(this); //custom dialog
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.marks3);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			// The mark dialog's window is sized to the full display by copying its attributes and
			// setting the width and height from the screen size.
			WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

			Window window = dialog.getWindow();
			assert window != null;
			layoutParams.copyFrom(window.getAttributes());

			// Получите размеры окна и установите их в диалоге.
			Display display = getWindowManager().getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			int width = size.x;
			int height = size.y;
			layoutParams.width = width;
			layoutParams.height = height;


			dialog.setCancelable(false);
			window.setAttributes(layoutParams);
			closeButton = (Button) dialog.findViewById(R.id.button5);


			TextView markResultText = dialog.findViewById(R.id.mark_result);

			ImageView imageViewICON = dialog.findViewById(R.id.icon_close);
			TextView agenNumberText = dialog.findViewById(R.id.statement);
			TextView ebeleText = dialog.findViewById(R.id.title);
			resultText= (TextView)dialog.findViewById(R.id.textView31);

			circularProgress = (CircularProgress) dialog.findViewById(R.id.circular);

			SharedPreferences prefs1 =  MULTIPLE_11_MISSING_DATABASE.this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
			String topic1 =prefs1.getString("TOPIC_NAME", "");

			String query1 = "SELECT COUNT(*) FROM quizzz_missing where title=?";
			// The total is counted again from the database rather than taken from totalQuestions.
			int totalQuestions1 = (int) DatabaseUtils.longForQuery(db1, query1, new String[]{topic1});

			ebeleText.setText(topic1);

			String s         =  String.valueOf(totalQuestions1);
			String s2        = ""+scoreInput.getText().length();
			markResultText.setText(s2);
			agenNumberText.setText(s);
			// Percentage from mark and total, e.g. 7 of 10 gives 7 / 10 * 100 = 70.0, cast to 70;
			// with a total of 0 the division yields NaN, which the cast turns into 0.
			double s3=Double.parseDouble(s2);
			double s4=100;
			double s5=Double.parseDouble(s);
			double s6=s3 / s5 * s4;
			int i=(int) s6;
			// Animates from 0 to the percentage over 5000 ms, each frame passed to
			// ProgressBarAnimationListener.
			ValueAnimator anim = ValueAnimator.ofInt(0, i);  //0- 100 from here
			anim.setDuration(5000);

			anim.addUpdateListener(new ProgressBarAnimationListener(this));
			anim.start();


			// Bands by percentage: below 50, 50 to 59, 60 to 69, 70 to 92 and 93 to 100; e.g. 70
			// falls in the "Well done" band.
			if(i>=0&&i<50) {

				tts.speak("Okay, your mark is "+ s2+ " out of "+s+ " Work Hard!", TextToSpeech.QUEUE_FLUSH, null);
				resultText.setText("Work Hard");



				// Fills scores as name, level (the band text), subject (the topic name), topic
				// ('1'), score ("mark / total" text) and date (the start timestamp).
				db1.execSQL("INSERT INTO scores VALUES(?,'Work Hard',?,'1',?,?);", new Object[]{userName, topicName, s2+ " / "+s, timestamp});//RECORD  SCORE
			} else if(i>=50&&i<60 ) {

				tts.speak("Okay, your mark is "+ s2+ " out of "+s+ " Well tried!", TextToSpeech.QUEUE_FLUSH, null);
				resultText.setText("Well Tried");


				db1.execSQL("INSERT INTO scores VALUES(?,'Well Tried',?,'1',?,?);", new Object[]{userName, topicName, s2+ " / "+s, timestamp});//RECORD  SCORE
			}else if(i>=60&&i<70 ) {
				tts.speak("Okay, your mark is "+ s2+ " out of "+s+ " Good!", TextToSpeech.QUEUE_FLUSH, null);
				resultText.setText("Good");

				db1.execSQL("INSERT INTO scores VALUES(?,'Good',?,'1',?,?);", new Object[]{userName, topicName, s2+ " / "+s, timestamp});//RECORD  SCORE
			}else if(i>=70&&i<93) {
				tts.speak("Okay, your mark is "+ s2+ " out of "+s+ " Well done!", TextToSpeech.QUEUE_FLUSH, null);
				resultText.setText("Well done");

				db1.execSQL("INSERT INTO scores VALUES(?,'Well done',?,'1',?,?);", new Object[]{userName, topicName, s2+ " / "+s, timestamp});//RECORD  SCORE
			}
			else if(i>=93&&i<101) {
				tts.speak("Okay, your mark is "+ s2+ " out of "+s+ " Excellent Keep it up!", TextToSpeech.QUEUE_FLUSH, null);
				resultText.setText("Very Good");

				db1.execSQL("INSERT INTO scores VALUES(?,'Excellent Keep it up',?,'1',?,?);", new Object[]{userName, topicName, s2+ " / "+s, timestamp});//RECORD  SCORE
			}else{
				// Any percentage outside 0 to 100 is still recorded, with an empty band text.
				db1.execSQL("INSERT INTO scores VALUES(?,'',?,'1',?,?);", new Object[]{userName, topicName, s2+ " / "+s, timestamp});//RECORD  SCORE
			}

			dialog.setOnCancelListener(new MissingCancelListener2(this));
			// Stops the countdown so the time-up dialog does not appear over the mark.
			timer.cancel();

			TextView textView = dialog.findViewById(R.id.title); // TextView title

			// The close icon and the close button each get a listener holding this screen and the
			// dialog.
			imageViewICON.setOnClickListener(new MissingRoleClickListener(this, dialog));  //WHEN X IS CLICKED

			closeButton.setText("CLOSE ACTIVITY");
			closeButton.setOnClickListener(new DatabaseRoleRedirectListener2(this, dialog)); ////CLOSED ACTIVITY

			Animation closeAnim = AnimationUtils.loadAnimation(this, R.anim.bottom_up2);  //TRANSITION ANIMATIONS
			closeButton.startAnimation(closeAnim);
			dialog.show();





			}

		else {

			// Moved forward before the arrays are rebuilt, so the new index selects the next row.
			questionIndex++;
			// The topic's rows are read again on each advance and the arrays rebuilt from them.
			Cursor c1 = db1.rawQuery("SELECT * FROM quizzz_missing where title=?", new String[]{topic});

			if(c1.getCount() ==0) {Toast.makeText(this, "NO DATA FOUND", Toast.LENGTH_LONG).show();
			}

			else{ArrayList<String> listx = new ArrayList<String>();
				ArrayList<String> listx1 = new ArrayList<String>();
				ArrayList<String> listx2 = new ArrayList<String>();
				ArrayList<String> listx3 = new ArrayList<String>();
				ArrayList<String> listx4 = new ArrayList<String>();
				ArrayList<String> listx5 = new ArrayList<String>();
				ArrayList<String> listx6 = new ArrayList<String>();
				ArrayList<String> listx7 = new ArrayList<String>();
				ArrayList<String> listx8 = new ArrayList<String>();
				ArrayList<String> listx9 = new ArrayList<String>();
				ArrayList<String> listCorrect = new ArrayList<String>();
				ArrayList<String> listb = new ArrayList<String>();
				c1.moveToFirst();
				while (!c1.isAfterLast()) {
					listx.add(c1.getString(1));
					listx1.add(c1.getString(2));
					listx2.add(c1.getString(3));
					listx3.add(c1.getString(4));
					listx4.add(c1.getString(5));
					listCorrect.add(c1.getString(11));
					listb.add(c1.getString(12));
					listx5.add(c1.getString(6));

					listx6.add(c1.getString(7));
					listx7.add(c1.getString(8));
					listx8.add(c1.getString(9));
					listx9.add(c1.getString(10));
					c1.moveToNext();



				}

				questions = listx.toArray(new String[listx.size()]);
				correctAnswers= listCorrect.toArray(new String[listCorrect.size()]);

				pictures= listb.toArray(new String[listb.size()]);
				option1s= listx1.toArray(new String[listx1.size()]);
				option2s= listx2.toArray(new String[listx2.size()]);
				option3s= listx3.toArray(new String[listx3.size()]);
				option4s= listx4.toArray(new String[listx4.size()]);
				option5s= listx5.toArray(new String[listx5.size()]);
				option6s= listx6.toArray(new String[listx6.size()]);
				option7s= listx7.toArray(new String[listx7.size()]);
				option8s= listx8.toArray(new String[listx8.size()]);
				option9s= listx9.toArray(new String[listx9.size()]);

				//SETS QUESTION TEXT
				questionText.setText(questions[questionIndex]);
				questionNumberText.setText( 1 + questionIndex + ")");
				//SETS OPTIONS
				answerBox1.setText(option1s[questionIndex ]);
				answerBox2.setText(option2s[questionIndex ]);
				answerBox3.setText(option3s[questionIndex ]);
				answerBox4.setText(option4s[questionIndex ]);
				answerBox5.setText(option5s[questionIndex ]);
				answerBox6.setText(option6s[questionIndex ]);
				answerBox7.setText(option7s[questionIndex ]);
				answerBox8.setText(option8s[questionIndex ]);
				answerBox9.setText(option9s[questionIndex ]);


				// Same image order as in onCreate: a .gjpg file, then the asset, then
				// decodePicture.
				if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q) {
					pictureFile = new File(getApplicationContext().getExternalFilesDir(null)+pictures[questionIndex] + ".gjpg");
				}
				else{
					StringBuilder gjpg = new StringBuilder();
					gjpg = new StringBuilder();   gjpg.append(pictures[questionIndex]);gjpg.append(".gjpg");
					pictureFile = new File(android.os.Environment.getExternalStorageDirectory(),
							gjpg.toString());
				}




				if (pictureFile.exists()) {
					int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, MULTIPLE_11_MISSING_DATABASE.this.getResources().getDisplayMetrics());
					pictureView.getLayoutParams().height = height;
					pictureView.getLayoutParams().width = height;

					pictureView.requestLayout();
					pictureView.setImageURI(Uri.fromFile(pictureFile));

				}else {
					AssetManager assetManager = MULTIPLE_11_MISSING_DATABASE.this.getAssets();

					InputStream istr;
					Bitmap bitmap = null;
					try {
						istr = assetManager.open("images/"+ pictures[questionIndex]);
						bitmap = BitmapFactory.decodeStream(istr);
						istr.close();
						int height ;
						if (pictures[questionIndex].equals("download.png")){
							height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, MULTIPLE_11_MISSING_DATABASE.this.getResources().getDisplayMetrics());
							pictureView.getLayoutParams().height = height;
							pictureView.getLayoutParams().width = height;
							pictureView.requestLayout();	} else {
							height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, MULTIPLE_11_MISSING_DATABASE.this.getResources().getDisplayMetrics());
							pictureView.getLayoutParams().height = height;
							pictureView.getLayoutParams().width = height;
							pictureView.requestLayout();}

						pictureView.setImageBitmap(bitmap);

					} catch (IOException e) {


						String url1 = pictures[questionIndex];
						byte[] decodedString = MULTIPLE_11_DATABASE.decodePicture(url1);
						Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
						pictureView.setImageBitmap(decodedByte);
						int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, MULTIPLE_11_MISSING_DATABASE.this.getResources().getDisplayMetrics());
						pictureView.getLayoutParams().height = height;
						pictureView.getLayoutParams().width = height;


						pictureView.requestLayout();
					}


				}

				SharedPreferences sharedTxt1 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
				SharedPreferences.Editor editor5 = sharedTxt1.edit();

				// Refreshes CORRECT_ANSWER for the new question.
				editor5.putString("CORRECT_ANSWER", correctAnswers[questionIndex]);
				editor5.commit();
				//*********PLAY SOUND******
				File sdCard;



				if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q) {
					sdCard = new File(getApplicationContext().getExternalFilesDir(null)+questions[questionIndex] + ".mp3");}



				else{
					StringBuilder mp3 = new StringBuilder();  mp3.append(questions[questionIndex]);mp3.append(".mp3");
					sdCard = new File(android.os.Environment.getExternalStorageDirectory(),
							mp3.toString());
				}
				boolean exists = sdCard.exists();
				if (exists) {
					releasePlayer();
					player = MediaPlayer.create(MULTIPLE_11_MISSING_DATABASE.this, Uri.fromFile(sdCard));
					player.start();

				}

				else{
		// As in onCreate, the question is spoken after 500 ms, with underscores removed, when no
		// recording exists.
		final Handler h = new Handler();
		h.postDelayed(new Runnable() {

			public void run() {
				SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
				String subject = settings.getString("SUBJECT", "");
				// The question is not read aloud for these subjects
				if(!subject.contains("ebele") && !subject.contains("hona") && !subject.startsWith("Chi")) {
					String topicName = questions[questionIndex];
					String cleanedTopicName = topicName.replace("_", "");
					tts.speak(cleanedTopicName, TextToSpeech.QUEUE_FLUSH, null);
				}
			}
		},500 );
	}

				// Closed only when rows were found; the cursor from the empty case is left open.
				c1.close();

			}

			}
	}

}
