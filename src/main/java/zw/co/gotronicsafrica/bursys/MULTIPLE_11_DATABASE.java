/*
 * Runs a timed quiz where the user types each answer. Questions for the topic saved under
 * TOPIC_NAME are read from the quizzz table into parallel arrays, and the static questionIndex
 * picks which one is on screen. Each submitted answer is compared with the stored correct text and
 * written as a row to quizzz3, and each correct answer adds one character to markEdit, whose
 * length is the running mark. onCreate shows the first question; after a correct answer a delayed
 * task calls loadNextQuestion unless the trial limit sends the user elsewhere. Past the last
 * question, loadNextQuestion shows a results dialog and records a graded row in scores, while a
 * ten-minute CountDownTimer ends the quiz early with a time-up dialog.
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

import app.ui.DatabaseRoleRedirectListener;
import app.ui.UpperCaseComparer;
import app.ui.DialogSetup;
import app.ui.SpeakFirstItemTask;
import app.ui.TrialExpiryListener;
import app.ui.SpeakSubjectTask2;
import app.ui.DatabaseProgressListener;
import app.ui.DatabaseCancelListener2;
import app.ui.ListChooserListener;
import app.ui.ScaleMath;
import app.ui.TextCounter;
import app.ui.DialogViewHelper;
import app.ui.SumTextSetter;
import app.ui.TextLengthHelper;
import app.ui.DisplayUtils;
import app.ui.WindowBackgroundHelper;
import app.ui.DialogFactory;
import app.ui.DateFormatUtils;

import app.ui2.EditTextHelper;
import app.ui2.StoragePathHelper;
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
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import zw.co.gotronicsafrica.studsys66666.R;

public class MULTIPLE_11_DATABASE extends Activity implements TextToSpeech.OnInitListener
{

/**
 * Ten-minute countdown created and started in onCreate, restarted from the full ten minutes in
 * every onResume, and cancelled in onPause and when the results dialog appears.
 */
public CountDownTimer timer;

public TextView timeView, gradeView, answerButton,fruitNameView, speechBubbleView,boxView;
public EditText answerEdit;
/**
 * Static, so the position survives across instances; onPause sets it back to 0, which is what
 * makes a fresh launch start at the first question.
 */
public static int questionIndex =0;
/**
 * questionCount is the number of quizzz rows for the topic, counted once in onCreate, and it
 * decides when loadNextQuestion switches to the results dialog; correctCount is only incremented.
 */
public int questionCount,correctCount;
public String topicName,userName;
/**
 * Used as a tally rather than for typing: each correct answer appends "1", so its length is the
 * mark shown in the title and passed to TextCounter for the results.
 */
public EditText markEdit;
public TextView titleView,questionView,questionNumberView;
public ImageView pictureView,fruitImageView,markImageView,teacherImageView;
public CircularProgress progressView;
public SQLiteDatabase database;
public  TextToSpeech tts, tts2, tts3;
/**
 * Parallel arrays filled from one quizzz query, each with one entry per row in the same order, so
 * a single questionIndex addresses the question, its option text, answer and pictures together.
 */
public String[] questions,answers,pictures,options,altPictureFlags,altPictures;
public  MediaPlayer player;
public Date date = new Date();
public Button closeButton;
/**
 * Every delayed step that grades or advances uses this handler, so onDestroy can drop them all
 * with one removeCallbacksAndMessages(null).
 */
private final Handler handler = new Handler();

/**
 * Path of an optional picture file kept on storage for the current question; if it exists it is
 * shown instead of an asset or Base64 picture.
 */
public File pictureFile;
/**
 * Fixed when the activity object is created, so every scores row written by this screen carries
 * the time it was opened, not the time the quiz ended.
 */
public  String dateText = new SimpleDateFormat("yyyy/MM/dd      HH:mm:ss").format(date);


/** A picture value that is neither an asset nor Base64 gives no bytes, so its view stays empty. */
public static byte[] decodePicture(String picture) {
    try {
        return Base64.decode(picture, Base64.DEFAULT);
    } catch (IllegalArgumentException notBase64) {
        // Returning an empty array rather than null lets callers pass decodedString.length
        // straight to BitmapFactory.decodeByteArray, which yields no bitmap for it.
        return new byte[0];
    }
}

public MULTIPLE_11_DATABASE() {
    DateFormatUtils.formatDate(new SimpleDateFormat("yyyyMMddHHmmss"), date, "yyyy-MM-dd").format(date);
}


/**
 * Releases the current clip before a new one is created, so at most one MediaPlayer is held;
 * nulling the field makes a second call harmless.
 */
private void releasePlayer() {
    if (player != null) {
        player.release();
        player = null;
    }
}

/**
 * Releases the player, the three speech engines, pending handler tasks and the database; the
 * handler is cleared before the database closes so no queued grading step runs against a closed
 * database.
 */
@Override
protected void onDestroy() {
    releasePlayer();
    tts.shutdown();
    tts2.shutdown();
    tts3.shutdown();
    handler.removeCallbacksAndMessages(null);
    database.close();
    super.onDestroy();
}

/**
 * Leaving the screen ends the quiz: the index goes back to 0, the timer stops and the activity
 * finishes, so a half-done quiz cannot be resumed.
 */
@Override
public void onPause() {
    super.onPause(); 
    questionIndex = 0;
    timer.cancel();
    finish();
    tts.stop();
   }


/**
 * Runs after onCreate too, so the timer started there is cancelled and started again at ten
 * minutes; every return to the screen also resets the clock.
 */
@Override
public void onResume(){
	super.onResume();
	
	timer.cancel();
	timer.start();
	// Marks in the shared settings file that this quiz screen has been reached; commit writes
	// synchronously before the method returns.
	SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
	editor.putString("DONE", "1");
	editor.commit() ;
}

/**
 * Sets up the views, fonts and database tables, starts the timer, wires the answer button and
 * loads the first question of the saved topic, or routes to a list screen when the topic has no
 * rows.
 */
@Override
public void onCreate(Bundle savedInstanceState)
{
 super.onCreate(savedInstanceState);
 setContentView(R.layout.quiz3_open);
 

//Assign all our views
 titleView=(TextView)findViewById(R.id.title);
 answerEdit=(EditText)findViewById(R.id.question_edit1);
 answerButton=(TextView)findViewById(R.id.button);
 timeView=(TextView)findViewById(R.id.time);
 boxView=(TextView)findViewById(R.id.box);
 markImageView=(ImageView) findViewById(R.id.mark1);
 teacherImageView=(ImageView) findViewById(R.id.imageView47);
 speechBubbleView=(TextView)findViewById(R.id.textView86);
 questionView=(TextView)findViewById(R.id.question1);
 questionNumberView=(TextView)findViewById(R.id.textViewq1);
 answerEdit=(EditText)findViewById(R.id.question_edit1);
 pictureView=(ImageView)findViewById(R.id.picture1);
 answerButton=(TextView)findViewById(R.id.button);
 timeView=(TextView)findViewById(R.id.time);
 markEdit = (EditText) findViewById(R.id.fruitName);
 
 
 //Assign fonts 
 
 final Typeface poppins = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");
 final Typeface poppins1 = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Bold.ttf");
 final Typeface time = Typeface.createFromAsset(getAssets(), "fonts/time.otf");

 timeView.setTypeface(time);
 questionView.setTypeface(poppins);
 answerEdit.setTypeface(poppins);
 boxView.setTypeface(poppins);



 titleView.setTypeface(poppins1);
 
 correctCount=0;
  // load the animation
  final Animation animFadein = AnimationUtils.loadAnimation(this,
                R.anim.trans_left_in2);

  // load the animation
  final Animation animFadein2 = AnimationUtils.loadAnimation(this,
                R.anim.bottom_up);

  answerEdit.setAnimation(animFadein);

 

 
 //Database
 database=SQLiteDatabase.openOrCreateDatabase((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ? new File(getApplicationContext().getExternalFilesDir(null)+"/TEACHER STUDSYS+ Database/work3.db") : new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work3.db")), null);

 // On Android 10 and later the file lives in the app's external files directory, and on earlier
 // versions at a path built by StoragePathHelper; write-ahead logging is turned off before the
 // tables are created.
 database.disableWriteAheadLogging();
 // The column order of quizzz matters: the question loader reads rows by position, using index 1
 // for the question, 2 to 5 for the option columns and 6 for the correct answer.
 database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
 database.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
 database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
 // One row per graded answer: the four option columns are filled with '0', answered holds the text
 // the user typed, and mark_image holds 'correct_mark' or 'wrong_mark'.
 database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");

 SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE) ;
 String topic = settings.getString("TOPIC_NAME", "") ;
 // Counts with the same title filter as the question query, so questionCount matches the number of
 // entries in the arrays unless the table changes while the quiz runs.
 questionCount = (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz where title=?", new String[]{topic});

 // All three engines report to this activity's onInit, which is therefore called once per engine,
 // and each call sets up the first engine.
 tts = new TextToSpeech(this, this);
 tts2 = new TextToSpeech(this, this);

        
        tts3 = new TextToSpeech(this, this);
 
 SharedPreferences settings4 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE) ;
 userName = settings4.getString("NAME", "") ;
 String subjectName = settings4.getString("SUBJECT", "") ;
 topicName = settings4.getString("TOPIC_NAME", "") ;
 
 // Ticks once per second for 600000 ms; onTick only redraws the clock and onFinish closes the
 // quiz.
 timer = new CountDownTimer(600000, 1000)
 {
  @TargetApi(Build.VERSION_CODES.GINGERBREAD)
  public void onTick(long millisUntilFinished)
  {
   // Shows minutes within the hour and seconds within the minute as mm:ss; for 599000 ms left, 9
   // minutes minus 0 hours and 599 seconds minus 540 give "09:59".
   timeView.setText("" +  String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
	        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
  }
 
 
 // Time is up: the dialog cannot be cancelled, its OK button finishes the activity, and the answer
 // button is blanked and disabled so no further answer can be graded behind the dialog.
 public void onFinish()
 {
  AlertDialog alertDialog = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_11_DATABASE.this), R.mipmap.ic_launcher, "TIME UP!", false, "You failed to finish in time so your mark will be recorded as 0.Please do finish in time next time.");
  alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
      MULTIPLE_11_DATABASE.this.finish();
      }
  });
  alertDialog.show();
  timeView.setText("00:00");
  answerButton.setText("");
  answerButton.setBackgroundResource(R.drawable.download); 
  answerButton.setEnabled(false);
 
 }
 }.start();
 
 
 // Grades the typed answer. An empty field only shows an alert; otherwise the answer is scored,
 // stored in quizzz3 and followed by a delayed step: the next question after a correct answer, or
 // a correct-answer dialog after a wrong one.
 answerButton.setOnClickListener(new View.OnClickListener()
 {
 @Override
 public void onClick(View v)
 {
 // Disabled first so a second tap cannot grade the same question twice; only the empty-answer
 // dialog's OK and loadNextQuestion turn it back on.
 answerButton.setEnabled(false);
 tts.stop();
 SharedPreferences settings1 = getSharedPreferences("MyApp_Settings00", MODE_PRIVATE) ;
	
 // balance is the trimmed text as typed and is what gets stored; balance2 is an upper-cased copy
 // (UK locale) used only for the comparison.
 final String balance = EditTextHelper.getTrimmedText(answerEdit);
 String balance2=EditTextHelper.getTrimmedText(answerEdit);
 balance2 = balance2.toUpperCase(Locale.UK);
 SharedPreferences Wmk = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE) ; 
 String correctAnswer = Wmk.getString("CORRECT_ANSWER", "nothing");
 
 // The empty test uses the untrimmed length, so a field holding only spaces is graded, as an empty
 // answer after trimming.
 if(answerEdit.length()==0){   

 tts.speak("Answer the question first!", TextToSpeech.QUEUE_FLUSH, null);
 AlertDialog alertDialog = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_11_DATABASE.this), R.mipmap.ic_launcher, "Alert", false, "Answer the question first!");
 alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
    public void onClick(DialogInterface dialog, int which) {
answerButton.setEnabled(true);
    }
  });
  alertDialog.show();
 }
 else{
 // Compares the stored answer for the current index with the upper-cased input through
 // UpperCaseComparer, so the match ignores letter case.
 if(
     UpperCaseComparer.equalsUpperTrimmed(answers[questionIndex], Locale.UK, balance2)){
	
 releasePlayer();
 player= MediaPlayer.create(MULTIPLE_11_DATABASE.this,R.raw.clap);
 player.start();
 
 // correctCount is pre-incremented, so num holds the new total.
 String num =Integer.toString(++correctCount); 
 
 final Animation animFadein = AnimationUtils.loadAnimation(MULTIPLE_11_DATABASE.this,
         R.anim.trans_left_inn);

// load the animation
final Animation animFadein2 = AnimationUtils.loadAnimation(MULTIPLE_11_DATABASE.this,
         R.anim.bottom_upp);


speechBubbleView.setAnimation(animFadein);

teacherImageView.setAnimation(animFadein2);
teacherImageView.setBackgroundResource(R.drawable.teeachr2);

 speechBubbleView.setText("Correct!");
 
 speechBubbleView.setBackgroundResource(R.drawable.bubble);

 tts.speak("Correct!", TextToSpeech.QUEUE_FLUSH, null);
 // Adds one character to the mark tally; the title and the final score are both worked out from
 // markEdit's length, not from correctCount.
 markEdit.append("1");

 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
  // Positional insert into quizzz3: topic, question, four '0' options, correct answer, picture,
  // the typed text, 'correct_mark' and the user name, matching its eleven columns in order.
  database.execSQL("INSERT INTO quizzz3 VALUES(?,?,'0','0','0','0',?,?,?,'correct_mark',?);", new Object[]{topic, questions[questionIndex], answers[questionIndex], pictures[questionIndex], balance, userName});
 }
 else {
	  database.execSQL("INSERT INTO quizzz3 VALUES(?,?,'0','0','0','0',?,?,?,'correct_mark',?);", new Object[]{topic, questions[questionIndex], answers[questionIndex], pictures[questionIndex], balance, userName});
       
 }


 
 // After six seconds, long enough for the clap and the spoken "Correct!", the quiz either moves on
 // or, in trial mode, may leave for another screen.
 handler.postDelayed(new Runnable() {

	  @Override
	  public void run() {
		  
		  SharedPreferences settings52 = getSharedPreferences("MyApp_Settings00xbn", 0) ;
		  // A missing DATE_EDIT value counts as "TRIAL", so the limit applies until some other
		  // code stores a different value.
		  String version2 = settings52.getString("DATE_EDIT", "TRIAL") ;
		  if(version2.equals("TRIAL")) {
				// Counts every quizzz3 row, across all topics and users. With 3 stored answers the
				// quiz continues, and at 4 or more the trial path is taken.
				long count = DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz3", null);
				if (((int) count >= 4)) {
					SharedPreferences.Editor editor222 = getSharedPreferences("MyApp_Settings00xbn", 0).edit();
					editor222.putString("BANG", "3");
					editor222.commit();
					// On this path loadNextQuestion is not called, so the answer button stays
					// disabled and the index does not move.
					Intent OpenQuiz = new Intent(MULTIPLE_11_DATABASE.this, ImageView2.class);
					startActivity(OpenQuiz);
				}else {
				loadNextQuestion(MULTIPLE_11_DATABASE.this);
		  }
		  }
		  else {
		  loadNextQuestion(MULTIPLE_11_DATABASE.this);
		  }
	  }
 }, 6000);

 num =Integer.toString(correctCount); 
 // Clears the field at once, while the next question appears only after the six-second delay.
 answerEdit.setText(null);
 }
else{

	 releasePlayer();
	 player= MediaPlayer.create(MULTIPLE_11_DATABASE.this,R.raw.wrong2);
	 player.start();
	
	markImageView.setBackgroundResource(R.drawable.wrong_mark);
	 
	// A wrong answer gets a sound, a wrong mark image, a 500 ms vibration and spoken feedback, but
	// markEdit is left alone, so the mark does not change.
	Vibrator vibrator = (Vibrator) getSystemService(MULTIPLE_11_DATABASE.this.VIBRATOR_SERVICE);
	vibrator.vibrate(500);
 tts.speak("Wrong!", TextToSpeech.QUEUE_FLUSH, null);
 
 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
  // Same row layout as the correct case, with 'wrong_mark' in mark_image.
  database.execSQL("INSERT INTO quizzz3 VALUES(?,?,'0','0','0','0',?,?,?,'wrong_mark',?);", new Object[]{topic, questions[questionIndex], answers[questionIndex], pictures[questionIndex], balance, userName});
 }
 else {
	  database.execSQL("INSERT INTO quizzz3 VALUES(?,?,'0','0','0','0',?,?,?,'wrong_mark',?);", new Object[]{topic, questions[questionIndex], answers[questionIndex], pictures[questionIndex], balance, userName});
       
 }
 
	
 // After 1.2 seconds, unless the screen has been left, a dialog shows the correct answer with its
 // pictures.
 handler.postDelayed(new Runnable() {

	  @Override
	  public void run() {
		  // The delay is 1.2 s; if the activity is already finishing, for example after onPause,
		  // building a dialog on it is skipped.
		  if (isFinishing()) return;
		  
		  
		  LayoutInflater inflater = (LayoutInflater) getSystemService(MULTIPLE_11_DATABASE.this.LAYOUT_INFLATER_SERVICE);
	    	View customView = inflater.inflate(R.layout.correct_answer1, null);
			AlertDialog.Builder dialogueBuilder = new AlertDialog.Builder(MULTIPLE_11_DATABASE.this);
			fruitImageView=customView.findViewById(R.id.fruits);
			ImageView fruitImageView2 = customView.findViewById(R.id.fruits2);
			fruitNameView=customView.findViewById(R.id.fruitname);
			TextView fruitNameView2=customView.findViewById(R.id.fruitname2);
			RelativeLayout relativeLayout=customView.findViewById(R.id.rl);
			TextView question=customView.findViewById(R.id.que);
			question.setText(questions[questionIndex]);
			final Typeface poppins = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");
			question.setTypeface(poppins);
			fruitNameView.setTypeface(poppins);
			fruitNameView2.setTypeface(poppins);
						
			//Animation
			  // load the animation
			  final Animation animFadein = AnimationUtils.loadAnimation(MULTIPLE_11_DATABASE.this,
			                R.anim.bottom_up);

			  // load the animation
			  final Animation animFadein2 = AnimationUtils.loadAnimation(MULTIPLE_11_DATABASE.this,
			                R.anim.bottom_up3);
			  fruitNameView.setAnimation(animFadein);
			  relativeLayout.setAnimation(animFadein2);
			   
			   SharedPreferences settings8 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE) ; 
				String subject = settings8.getString("SUBJECT", "") ;
				String admin = settings8.getString("TEACHER", "") ;
				// A recorded answer clip is looked for under the answer text plus ".mp3"; if it
				// exists nothing is spoken here, and otherwise speech is used.
				final File myDir43 = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ? new File(getApplicationContext().getExternalFilesDir(null) + answers[questionIndex] + ".mp3") : new File(Environment.getExternalStorageDirectory(), answers[questionIndex] + ".mp3");
			  
			if(myDir43.exists()){
			
			}
			else{
				// For subjects whose name contains "ebele" or "hona" only the fixed phrase is
				// spoken; for others the answer text itself is appended and read aloud.
				if(subject.contains("ebele") || subject.contains("hona")) {
					tts.speak("This is the correct answer! ", TextToSpeech.QUEUE_FLUSH, null);
				}
				else{
				String subjectName9 = "This is the correct answer! " + answers[questionIndex] ;


				 tts.speak(subjectName9, TextToSpeech.QUEUE_FLUSH, null);
				// Queued seven seconds later on a new Handler, so onDestroy's
				// removeCallbacksAndMessages on the handler field does not cancel it.
				new Handler().postDelayed(new SpeakFirstItemTask(MULTIPLE_11_DATABASE.this), 7000);
				}
			}
			  
			      AssetManager assets = getAssets();
			     
				    try {
				        InputStream ims;
				        float size2;
				        // Both branches open the same asset path; the flag only sets the size,
				        // where "download.png" gives a 1 dp view that is in effect hidden and
				        // anything else gives 400 dp.
				        if( altPictureFlags[questionIndex].equals("download.png")) {
						ims = assets.open("images/"+altPictures[questionIndex]);	
				        size2 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
				        }
				        else{
				        ims = assets.open("images/"+altPictures[questionIndex]);	
				        size2 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 400, getResources().getDisplayMetrics());
				        }
				        fruitImageView2.getLayoutParams().height = (int) size2;
				        fruitImageView2.getLayoutParams().width = (int) size2;
				        fruitImageView2.requestLayout();
				        // An asset that is missing throws IOException at open, before any size or
				        // bitmap is set, and the catch below then treats altPictures as Base64
				        // data.
				        fruitImageView2.setImageBitmap(BitmapFactory.decodeStream(ims));
				        ims.close();

				    }
				    catch(IOException ex) {	
				    	
					    // Base64 fallback always sizes the view to 400 dp, whatever the flag says.
					    byte[] decodedString = decodePicture(altPictures[questionIndex]);
					    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
					    fruitImageView2.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 400, getResources().getDisplayMetrics());
				        fruitImageView2.getLayoutParams().width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 400, getResources().getDisplayMetrics());
				        fruitImageView2.requestLayout();
				        fruitImageView2.setImageBitmap(decodedByte);
					    

				    }

				    
			  
				try  {
			        InputStream ims;
			        int size;
			        // The question picture in the dialog is 120 dp, or 1 dp when it is
			        // "download.png", with a Base64 fallback at 120 dp below.
			        if( pictures[questionIndex].equals("download.png")) {
			            ims= assets.open("images/"+pictures[questionIndex]);
			            size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
			            fruitImageView.getLayoutParams().height = size;
			        }
			        else{
			        ims= assets.open("images/"+pictures[questionIndex]);
			        size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, getResources().getDisplayMetrics());
			        fruitImageView.getLayoutParams().height = size;
			        }
			           fruitImageView.getLayoutParams().width = size;
			            fruitImageView.requestLayout();
			            Bitmap bitmap = BitmapFactory.decodeStream(ims);
			            ims.close();
			            fruitImageView.setImageBitmap(bitmap);
			            

			    }
			    //the picture is not an asset, so it is treated as Base64 image data
			    catch(IOException ex) {
			    	
				    byte[] decodedString = decodePicture(pictures[questionIndex]);
				    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
				    fruitImageView.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, getResources().getDisplayMetrics());
			        fruitImageView.getLayoutParams().width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, getResources().getDisplayMetrics());
			        fruitImageView.requestLayout();
			        fruitImageView.setImageBitmap(decodedByte);
			        

			    }
				
				 // The answer is shown as text whether or not a picture could be shown.
				 fruitNameView.setText(answers[questionIndex]);
							
			
					    // DialogSetup.prepare receives the second name view, the flag, the builder
					    // and the custom view and returns a builder, to which "FROM " and the
					    // TEACHER setting are appended to form the dialog title.
					    dialogueBuilder.setTitle(DialogSetup.prepare(fruitNameView2, altPictureFlags[questionIndex], dialogueBuilder, customView, false).append("FROM ").append(admin).toString());
					    dialogueBuilder.setPositiveButton("Ok,Got it",new TrialExpiryListener(MULTIPLE_11_DATABASE.this));
			  
			    dialogueBuilder.show();

	  }
},1200);

              }
 try  {
 // Pauses the main thread for 500 ms after each graded answer; an interruption is only logged,
 // using the tag "Fruit Quiz".
 Thread.sleep(500);
 }
 catch(InterruptedException ie) {
 Log.e("Fruit Quiz", ie.getMessage());
 }
 }
 }
 
 });


 // Shows topic and mark on two lines; for topic "Fractions" with 3 marks out of 10 questions the
 // text is "Fractions\nMARKS: 3/10".
 titleView.setText(new StringBuilder().append(topic).append("\nMARKS: ").append(markEdit.length()).append("/").append(questionCount));

 // Rows are ordered by opt4 descending; loadNextQuestion repeats this exact query, so indices stay
 // aligned across reloads.
 String q = "SELECT * FROM quizzz where title=?   order by opt4 desc";
 Cursor cursor =  database.rawQuery(q, new String[]{topic});
 // With no rows for the topic, a toast is shown and the user is sent to MY_LIST2 when CHOOSE is
 // "STUDENT", or to MY_LIST for any other value, including a missing one.
 if (cursor.getCount() == 0)
	{
	    Toast.makeText(MULTIPLE_11_DATABASE.this, "NO DATA FOUND", Toast.LENGTH_LONG).show();
	    SharedPreferences settings76 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE) ; 
	    
		String choose = settings76.getString("CHOOSE", "nothing") ; 
		Intent OpenQuiz;	
		if(choose.equals("STUDENT")) {
	 OpenQuiz = new Intent(MULTIPLE_11_DATABASE.this, MY_LIST2.class);
	}
	else{
	    OpenQuiz = new Intent(MULTIPLE_11_DATABASE.this, MY_LIST.class);

	}
		startActivity(OpenQuiz);
		cursor.close();
	}
 else
	 {
	List<String> questionlist = new ArrayList<String>();
	List<String> optionslist = new ArrayList<String>();
	List<String> altPictureFlagslist = new ArrayList<String>();
	List<String> altPictureslist = new ArrayList<String>();
	List<String> answerslist = new ArrayList<String>();
	List<String> correctlist = new ArrayList<String>();
	// CursorRowList.startRowList supplies the list that collects the picture column, and it is
	// handed the cursor before the loop reads any row.
	List<String> pictureslist = CursorRowList.startRowList(cursor);

	    // Each pass passes column indices 1 to 7 to the collectors, and addColumnAndAdvance is the
	    // only call given the cursor's advance, so it has to come last or a row would be split
	    // across two entries.
	    while (!cursor.isAfterLast())
		{
		    CursorColumnPairCollector.addColumnPair(cursor, 1, questionlist, 2, optionslist);
		    CursorColumnPairCollector.addColumnPair(cursor, 3, altPictureFlagslist, 4, altPictureslist);
		    CursorColumnPairCollector.addColumnPair(cursor, 5, answerslist, 6, correctlist);
		    CursorColumnCollector.addColumnAndAdvance(cursor, 7, pictureslist);

			}
	    questions = questionlist.toArray(new String[questionlist.size()]);
	    // answers comes from correctlist, the list filled from column index 6, the correct column
	    // of quizzz.
	    answers = correctlist.toArray(new String[correctlist.size()]);
	    pictures = pictureslist.toArray(new String[pictureslist.size()]);
	    options = optionslist.toArray(new String[optionslist.size()]);
	    altPictureFlags = altPictureFlagslist.toArray(new String[altPictureFlagslist.size()]);
	    altPictures = altPictureslist.toArray(new String[altPictureslist.size()]);

			    
			// questionIndex is normally 0 here, because onPause resets it whenever a previous quiz
			// screen was left.
			questionView.setText(questions[questionIndex]);
			boxView.setText(options[questionIndex]);
			// SumTextSetter receives the zero-based index, an offset of 1 and a ")" suffix to
			// build the number label.
			SumTextSetter.appendSumAndSet(questionIndex, 1, new StringBuilder(), ")", questionNumberView);
	    // A stored picture file is looked for under the picture value plus ".hjpg" on Android 10
	    // and later, or ".jjpg" on external storage for earlier versions.
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
		pictureFile=new File(getApplicationContext().getExternalFilesDir(null) +
			pictures[questionIndex] + ".hjpg");}
	    else
		   {
		       pictureFile=new File(Environment.getExternalStorageDirectory(),pictures[questionIndex] + ".jjpg");
		   }
	    // A found file is shown at 200 dp; otherwise the picture value is tried as an asset name
	    // and then as Base64 data.
	    if(pictureFile.exists())
		{
		   float sizeSMALL = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());
	          pictureView.getLayoutParams().height = (int) sizeSMALL;
	           pictureView.getLayoutParams().width = (int) sizeSMALL;
	           pictureView.requestLayout();
		    pictureView.setImageURI(Uri.fromFile(pictureFile));
	}
	    else
		{
		    AssetManager A = getAssets();
		    try  {
			        InputStream ins = A.open("images/"+pictures[questionIndex]);
			        float sizeS;
				// "download.png" is treated as "no picture": it loads but is shrunk to 1 dp; other
				// assets get 200 dp.
				if( pictures[questionIndex].equals("download.png"))
				    {
				       sizeS= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
				       pictureView.getLayoutParams().height = (int) sizeS;
				       
				    }
				else
				    {
					        sizeS = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());
					        pictureView.getLayoutParams().height = (int) sizeS;
					        
				    }
				 pictureView.getLayoutParams().width = (int) sizeS;
				 pictureView.requestLayout();
			        Bitmap bitmap = BitmapFactory.decodeStream(ins);
			        ins.close();
			        pictureView.setImageBitmap(bitmap);
			        
			       

			    }
			    catch(IOException ex) {

			    	
			    	    // Base64 pictures are shown larger, at 300 dp, than asset pictures, which
			    	    // get 200 dp.
			    	    byte[] decodedString = decodePicture(pictures[questionIndex]);
				    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
				    pictureView.setImageBitmap(decodedByte);
				    float sizeS = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, getResources().getDisplayMetrics());
			            pictureView.getLayoutParams().height = (int) sizeS;
			            pictureView.getLayoutParams().width = (int) sizeS;
			            pictureView.requestLayout();


			    }
				
			        
				
					}
		               
		    SharedPreferences settings10 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE) ;
	
		    SharedPreferences.Editor editor = settings10.edit();
		    // Saves the current answer under CORRECT_ANSWER; loadNextQuestion overwrites it for
		    // each later question.
		    editor.putString("CORRECT_ANSWER", answers[questionIndex]);
		    editor.commit() ;
			   	
		    			   // If a clip named after the question text exists, nothing is spoken;
		    			   // otherwise the question is read out after 500 ms.
		    			   final File myDir = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ? new File(getApplicationContext().getExternalFilesDir(null) + questions[questionIndex] + ".mp3") : new File(Environment.getExternalStorageDirectory(), questions[questionIndex] + ".mp3");
		    			   
		    if(myDir.exists()){

		    }
		    else{

		    	new Handler().postDelayed(new Runnable() {

					  @Override
					  public void run() {
						    String subject=getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("SUBJECT", "") ;
						    // Reading is skipped for subjects containing "ebele" or "shona" or
						    // starting with "Chi". Otherwise underscores are removed first, so "2
						    // + _ = 5" is spoken as "2 +  = 5".
						    if (subject.contains("ebele") || subject.contains("shona") ||subject.startsWith("Chi")) {
						    

						    } 
						    else{
						    	String text=(questions[questionIndex]).replace("_", "");
						        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
						        
						    }

					  }
				}, 500);	                 
		                                

		        }

		   
		    cursor.close();
	  }
	                   

 }
 
/**
 * Called once for each of the three engines; every successful call sets the UK language and the
 * progress listener on tts only, so tts2 and tts3 are never configured here.
 */
@Override
public void onInit(int status)
{
 if (status == TextToSpeech.SUCCESS)
 {
  int result = tts.setLanguage(Locale.UK);
  tts.setOnUtteranceProgressListener(new UtteranceProgressListener()
  {
   @Override
   public void onStart(String utteranceId)
   {
    Log.i("TextToSpeech", "On Start");
   }
 
   @Override
   public void onError(String utteranceId)
   {
    Log.i("TextToSpeech", "On Error");
   }
 
   @Override
   public void onDone(String utteranceId)
   {
    Log.i("TextToSpeech", "On Done");
    // Each finished utterance of tts shows this toast.
    Toast.makeText(MULTIPLE_11_DATABASE.this, "Licence Key accepted", Toast.LENGTH_LONG).show();
   }
  });
  // Missing or unsupported UK voice data is logged and any current speech is stopped; later speak
  // calls are still made.
  if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED )
  {
   Log.e("TTS", "This Language is not supported");
   tts.stop();
  }
 }
}  

/**
 * Moves to the next question, or ends the quiz. Every call first refreshes the mark title,
 * re-enables the answer button and clears the feedback images; then, past the last index, it shows
 * and records results, and otherwise it advances the index and redraws from a fresh query.
 */
public static void loadNextQuestion(MULTIPLE_11_DATABASE activity) {

    // load the animation
    final Animation animFadein6 = AnimationUtils.loadAnimation(activity,
            R.anim.trans_left_in2);

    // load the animation
    final Animation animFadein7 = AnimationUtils.loadAnimation(activity,
            R.anim.bottom_up);

    activity.answerEdit.setAnimation(animFadein6);
    
    SharedPreferences settings12 = activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE) ;
    String topic1 = settings12.getString("TOPIC_NAME", "") ;
    
   // markEdit's length already includes any mark appended by the click that led here, so the title
   // shows the updated score.
   activity.titleView.setText(new StringBuilder().append(topic1).append("\nMARKS: ").append(activity.markEdit.length()).append("/").append(activity.questionCount));
    activity.answerButton.setEnabled(true);
    activity.speechBubbleView.setBackgroundResource(R.drawable.download);

	String qCounted = String.valueOf(activity.questionCount);
	TextLengthHelper.countLength(activity.markEdit);
	activity.speechBubbleView.setText("");

activity.markImageView.setBackgroundResource(R.drawable.download);
activity.teacherImageView.setBackgroundResource(R.drawable.download);

    // Indices run from 0 to questionCount-1. With 10 questions, finishing index 9 gives 9 > 8 and
    // results are shown, while index 8 moves on to 9; with a single question, index 0 > -1 ends
    // the quiz at once.
    if (questionIndex > activity.questionCount-2) {

    	Dialog dialog = new Dialog(activity);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.marks3);

		// The window background is set through WindowBackgroundHelper, and the dialog is then
		// sized to the full display width and height.
		WindowManager.LayoutParams wm = WindowBackgroundHelper.applyColorBackground(0, dialog.getWindow());
		Window window = dialog.getWindow();
		wm.copyFrom(window.getAttributes());
		Point size = DisplayUtils.getDisplaySize(activity.getWindowManager().getDefaultDisplay());
		wm.width = size.x;
		wm.height = size.y;
		activity.closeButton = (Button) DialogViewHelper.findDialogView(dialog, false, window, wm, R.id.button5);

    	TextView result=(TextView) dialog.findViewById(R.id.mark_result);
    	ImageView yesButton=(ImageView) dialog.findViewById(R.id.icon_close);
    	TextView statement=(TextView) dialog.findViewById(R.id.statement);
    	TextView titleText = (TextView) dialog.findViewById(R.id.title);
    	activity.gradeView=(TextView) dialog.findViewById(R.id.textView31);
    	activity.progressView=(CircularProgress) dialog.findViewById(R.id.circular);

    	
    	
    	
    	   SharedPreferences settings00 = activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE) ;
		 String topic = settings00.getString("TOPIC_NAME", "");
		 // The total is counted again from quizzz rather than taken from questionCount, so rah2
		 // reflects the table at the moment the quiz ends.
		 int quizCount = (int) DatabaseUtils.longForQuery(activity.database, "SELECT COUNT(*) FROM quizzz where title=?", new String[]{topic});
    	
		 titleText.setText(topic);
		 int nah =quizCount ;
		 String rah2 = String.valueOf(nah);
		 // TextCounter is given markEdit, the two result views and the total as text; the returned
		 // string is the mark, which must parse as a number or parseDouble throws.
		 String com = TextCounter.setCharCountAndText(activity.markEdit, result, statement, rah2);
		 double percentage = Double.parseDouble(com);
		// ScaleMath turns the mark and the total into a value on a 0–100 scale, which then drives
		// both the progress animation and the grade bands.
		int nah4 = (int) ScaleMath.scale(rah2, percentage, 100);
		int twin2 = nah4;
		// Animates the progress view from 0 up to the scaled value over five seconds through
		// DatabaseProgressListener.
		ValueAnimator animator = ValueAnimator.ofInt(0, twin2);
	        animator.setDuration(5000);
	        animator.addUpdateListener(new DatabaseProgressListener(activity));
	        animator.start();
			// Bands: below 50 "Work Hard", 50–59 "Well Tried", 60–69 "Good", 70–92 "Well done",
			// 93–100 a top grade. A mark of 7 of 10 that scales to 70 lands in "Well done".
			if (nah4 >=0 && nah4<50)
			{

				activity.tts.speak("Okay, your mark is " + com+" out of "+ rah2+" Work Hard!", TextToSpeech.QUEUE_FLUSH, null);

				activity.gradeView.setText("Work Hard");

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
					// Fills scores(name, level, subject, topic, score, date) in order: user name,
					// the grade text, topicName, the literal '1', the mark as text such as "7 /
					// 10", and dateText.
					activity.database.execSQL("INSERT INTO scores VALUES(?,'Work Hard',?,'1',?,?);", new Object[]{activity.userName, activity.topicName, com + " / " + rah2, activity.dateText});
				} 
				else {
					activity.database.execSQL("INSERT INTO scores VALUES(?,'Work Hard',?,'1',?,?);", new Object[]{activity.userName, activity.topicName, com + " / " + rah2, activity.dateText});
				}

			} 

			else
				if (nah4 >=50 && nah4 <60)
				{

					activity.tts.speak("Okay, your mark is "+com+" out of "+ rah2 +" Well tried!", TextToSpeech.QUEUE_FLUSH, null);

					activity.gradeView.setText("Well Tried");

					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						activity.database.execSQL("INSERT INTO scores VALUES(?,'Well Tried',?,'1',?,?);", new Object[]{activity.userName, activity.topicName, com + " / " + rah2, activity.dateText});
					} 
					else {
						activity.database.execSQL("INSERT INTO scores VALUES(?,'Well Tried',?,'1',?,?);", new Object[]{activity.userName, activity.topicName, com + " / " + rah2, activity.dateText});
					}

				} 
				else

					if (nah4 >=60 && nah4 <70)
					{


						activity.tts.speak("Okay, your mark is "+com+" out of "+ rah2 + " Good!", TextToSpeech.QUEUE_FLUSH, null);

						activity.gradeView.setText("Good");

						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
							activity.database.execSQL("INSERT INTO scores VALUES(?,'Good',?,'1',?,?);", new Object[]{activity.userName, activity.topicName, com + " / " + rah2, activity.dateText});
						} 
						else {
							activity.database.execSQL("INSERT INTO scores VALUES(?,'Good',?,'1',?,?);", new Object[]{activity.userName, activity.topicName, com + " / " + rah2, activity.dateText});
						}

					} 
					else

						if (nah4 >=70 && nah4 <93)
						{


							activity.tts.speak("Okay, your mark is "+com+" out of "+ rah2 + " Well done!", TextToSpeech.QUEUE_FLUSH, null);

							activity.gradeView.setText("Well done");

							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
								activity.database.execSQL("INSERT INTO scores VALUES(?,'Well done',?,'1',?,?);", new Object[]{activity.userName, activity.topicName, com + " / " + rah2, activity.dateText});
							} 
							else {
								activity.database.execSQL("INSERT INTO scores VALUES(?,'Well done',?,'1',?,?);", new Object[]{activity.userName, activity.topicName, com + " / " + rah2, activity.dateText});
							}

						} 

						else if (nah4 >=93 && nah4 <101){


							activity.tts.speak("Okay, your mark is "+com+" out of "+ rah2 + " Excellent Keep it up!", TextToSpeech.QUEUE_FLUSH, null);

							// The label shown here is "Very Good", while the level written to
							// scores for the same band is 'Excellent Keep it up'.
							activity.gradeView.setText("Very Good");

							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
								activity.database.execSQL("INSERT INTO scores VALUES(?,'Excellent Keep it up',?,'1',?,?);", new Object[]{activity.userName, activity.topicName, com + " / " + rah2, activity.dateText});
							} 
							else {
								activity.database.execSQL("INSERT INTO scores VALUES(?,'Excellent Keep it up',?,'1',?,?);", new Object[]{activity.userName, activity.topicName, com + " / " + rah2, activity.dateText});
							}

						}

						else {
							// Values below 0 or above 100 still get a scores row, with an empty
							// level, but no speech and no grade label.
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
								activity.database.execSQL("INSERT INTO scores VALUES(?,'',?,'1',?,?);", new Object[]{activity.userName, activity.topicName, com + " / " + rah2, activity.dateText});
								
							} else {
								activity.database.execSQL("INSERT INTO scores VALUES(?,'',?,'1',?,?);", new Object[]{activity.userName, activity.topicName, com + " / " + rah2, activity.dateText});
									
							}
						}



		// Cancelling the dialog is handled by DatabaseCancelListener2, which receives the
		// activity.
		dialog.setOnCancelListener(new DatabaseCancelListener2(activity));


		 // Stopping the timer here keeps its time-up dialog from appearing over the results.
		 activity.timer.cancel();

		TextView title2 =(TextView) dialog.findViewById(R.id.title);  
		
			// The close icon and the close button get separate listeners, and both receive the
			// activity and the dialog.
			yesButton.setOnClickListener(new ListChooserListener(activity, dialog));					
			
			
	    	
	        activity.closeButton.setText("CLOSE ACTIVITY");
			activity.closeButton.setOnClickListener(new DatabaseRoleRedirectListener(activity, dialog));
	

			//animation for the close button
			  // load the animation
			  final Animation anim2 = AnimationUtils.loadAnimation(activity,
			                R.anim.bottom_up2);

			
			activity.closeButton.startAnimation(anim2);
        dialog.show();
    	
    	
    }
    else {

        // The index is advanced before the rows are reloaded, so the arrays rebuilt below are read
        // at the new position.
        questionIndex = questionIndex +1;
        // Re-runs the onCreate query with the same ordering, so the rebuilt arrays line up with
        // the indices already used.
        String query = "SELECT * FROM quizzz where title=?  order by opt4 desc";
   	 Cursor cursor =  activity.database.rawQuery(query, new String[]{topic1});
   	 if (cursor.getCount() == 0)
  				{
  				    Toast.makeText(activity, "NO DATA FOUND", Toast.LENGTH_LONG).show();
  				}
   	 else
  				 {
  				List<String> questionlist = new ArrayList<String>();
  				List<String> optionslist = new ArrayList<String>();
  				List<String> altPictureFlagslist = new ArrayList<String>();
  				List<String> altPictureslist = new ArrayList<String>();
  				List<String> answerslist = new ArrayList<String>();
  				List<String> correctlist = new ArrayList<String>();
  				List<String> pictureslist = CursorRowList.startRowList(cursor);

  				    while (!cursor.isAfterLast())
  					{
  					    CursorColumnPairCollector.addColumnPair(cursor, 1, questionlist, 2, optionslist);
  					    CursorColumnPairCollector.addColumnPair(cursor, 3, altPictureFlagslist, 4, altPictureslist);
  					    CursorColumnPairCollector.addColumnPair(cursor, 5, answerslist, 6, correctlist);
  					    CursorColumnCollector.addColumnAndAdvance(cursor, 7, pictureslist);
  						}
  				    activity.questions = questionlist.toArray(new String[questionlist.size()]);
  				    activity.answers = correctlist.toArray(new String[correctlist.size()]);
  				    activity.pictures = pictureslist.toArray(new String[pictureslist.size()]);
  				    activity.options = optionslist.toArray(new String[optionslist.size()]);
  				    activity.altPictureFlags = altPictureFlagslist.toArray(new String[altPictureFlagslist.size()]);
  				    activity.altPictures = altPictureslist.toArray(new String[altPictureslist.size()]);
  							    

  							activity.questionView.setText(activity.questions[questionIndex]);
  							activity.boxView.setText(activity.options[questionIndex]);
  							  SumTextSetter.appendSumAndSet(questionIndex, 1, new StringBuilder(), ")", activity.questionNumberView);
  			    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) 
  			    	{
  							// Here stored picture files are looked for with a ".gjpg" ending on
  							// every Android version.
  							activity.pictureFile=new File(activity.getApplicationContext().getExternalFilesDir(null) +
  								activity.pictures[questionIndex] + ".gjpg");
  			    	}
  			    else
  					   {
  					       activity.pictureFile=new File(Environment.getExternalStorageDirectory(),activity.pictures[questionIndex] + ".gjpg");
  					   }
  			    if(activity.pictureFile.exists())
  					{
  					   float sizeSMALLh = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, activity.getResources().getDisplayMetrics());
  		  	          activity.pictureView.getLayoutParams().height = (int) sizeSMALLh;
  		  	           activity.pictureView.getLayoutParams().width = (int) sizeSMALLh;
  		  	           activity.pictureView.requestLayout();
  					    activity.pictureView.setImageURI(Uri.fromFile(activity.pictureFile));
  						
  						
  						
  				}
  			    else
  					{
  					    AssetManager A = activity.getAssets();
  					    try
  							{
  					    	
  					       
  						        InputStream ins = A.open("images/"+activity.pictures[questionIndex]);
  						        float sizeS;
  							if( activity.pictures[questionIndex].equals("download.png"))
  							    {
  							       sizeS= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, activity.getResources().getDisplayMetrics());
  							       activity.pictureView.getLayoutParams().height = (int) sizeS;
  							       
  							    }
  							else
  							    {
  								        sizeS = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, activity.getResources().getDisplayMetrics());
  								        activity.pictureView.getLayoutParams().height = (int) sizeS;
  								        
  							    }
  							 activity.pictureView.getLayoutParams().width = (int) sizeS;
  							 activity.pictureView.requestLayout();
  						        Bitmap bitmap = BitmapFactory.decodeStream(ins);
  						        ins.close();
  						        activity.pictureView.setImageBitmap(bitmap);
  						        
  						       

  						    }
  							catch(IOException ex) {


  							    	byte[] decodedString = decodePicture(activity.pictures[questionIndex]);
  								    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
  								    activity.pictureView.setImageBitmap(decodedByte);
  								      float sizeSS = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, activity.getResources().getDisplayMetrics());
  						            activity.pictureView.getLayoutParams().height = (int) sizeSS;
  						            activity.pictureView.getLayoutParams().width = (int) sizeSS;
  						            activity.pictureView.requestLayout();




  						    }

   							
   						        
   							
   								}
   									               
   						    SharedPreferences settings10 = activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE) ;
   					
   						    SharedPreferences.Editor editor = settings10.edit();
   						    // Overwrites CORRECT_ANSWER with the new question's answer.
   						    editor.putString("CORRECT_ANSWER", activity.answers[questionIndex]);
   						    editor.commit() ;
   								   	
   						          final File myDir =(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ? new File(activity.getApplicationContext().getExternalFilesDir(null) + activity.questions[questionIndex] + ".mp3") : new File(Environment.getExternalStorageDirectory(), activity.questions[questionIndex] + ".mp3");
   						    
   						
   						    
   							    if(myDir.exists())
   								{

   							    }
   							    else{


   							        	// When no question clip exists, reading aloud is left to
   							        	// SpeakSubjectTask2 after 500 ms, on a new Handler rather
   							        	// than the activity's handler field.
   							        	new Handler().postDelayed(new SpeakSubjectTask2(activity), 500);	


   								}
						

   						   
   						    // Closed only after every array has been filled, since the arrays are
   						    // built from this cursor's rows.
   						    cursor.close();
   				  }

                   

    }
                  
}

}
