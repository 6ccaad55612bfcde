/*
 * Runs a timed multiple-choice quiz screen. Questions whose title matches the topic stored in
 * preferences are read from the quizzz table of a local SQLite file into parallel arrays, and one
 * row is picked at random and shown with four options. Tapping an option copies its text into
 * answerEdit, highlights it, and plays a matching recording or speaks it. Submit compares that
 * text with correctAnswers and logs the attempt into quizzz3; a right answer appends one character
 * to fruitNameEdit and moves on through loadNextQuestion, while a wrong one shows a lesson dialog.
 * loadNextQuestion is static and works on the activity's public fields: it reloads the arrays and
 * picks a new row, and once the static questionsAnswered reaches 9 it shows a full-screen result
 * dialog and writes score rows. A ten-minute CountDownTimer runs alongside, and onPause resets the
 * counter and finishes the screen, so leaving it ends the quiz.
 */
package zw.co.gotronicsafrica.bursys;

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
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.ui.CancelAndOpenListener;
import app.ui.DialogFactory;
import app.ui.DialogViewHelper;
import app.ui.DisplayUtils;
import app.ui.ProgressAnimationListener4;
import app.ui.RandomDialogCancelListener;
import app.ui.RandomQuizDialogListener;
import app.ui.ScaleMath;
import app.ui.SqlExecutor;
import app.ui.SumTextSetter;
import app.ui.TeacherListDialogClickListener;
import app.ui.TeacherListRunnable;
import app.ui.TextCounter;
import app.ui.TextLengthHelper;
import app.ui.UpperCaseComparer;
import app.ui.WindowBackgroundHelper;

import app.ui2.CursorColumnCollector;
import app.ui2.CursorColumnPairCollector;
import app.ui2.CursorRowList;
import app.ui2.EditTextHelper;
import app.ui.SqlQueryHelper;

import picker.ImagePickerDialog;
import app.ui.ImageItem;
import picker.ImagePickerDialog.ImageSelectListener;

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

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Implements OnInitListener so the TextToSpeech engine created in onCreate reports readiness
 * through onInit. Views, arrays and counters are public fields so the static loadNextQuestion and
 * the listener classes that receive the activity can read and replace them.
 */
public class MULTIPLE_44_RANDOM extends AppCompatActivity implements TextToSpeech.OnInitListener{
	 /**
	  * Created once in onCreate and shut down in onDestroy; every spoken prompt, option and result
	  * goes through this single engine.
	  */
	 public   TextToSpeech tts;
	 /**
	  * Opened in onCreate and kept open for the screen's life; loadNextQuestion reads and writes
	  * through this same handle.
	  */
	 public SQLiteDatabase database;
		/**
		 * Parallel arrays: index i in each one refers to the same quizzz row, so they must always
		 * be rebuilt together. They stay null until the load in onCreate finds at least one row.
		 */
		public String[] questionsList,option1Values,option2Values, option3Values,option4Values,correctAnswers,pictureNames;
		/**
		 * Taken when the instance is constructed; the timestamp below is formatted from it.
		 */
		public Date startDate = new Date();
		SimpleDateFormat fmt2 = new SimpleDateFormat("yyyy/MM/dd      HH:mm:ss");
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
	 	/**
	 	 * Static, so it is shared by every instance and outlives a single screen within the
	 	 * process. It counts how many times loadNextQuestion has moved to a new question, is reset
	 	 * to 0 in onPause, and the result dialog appears when it has reached 9.
	 	 */
	 	public static  int questionsAnswered=0;
		/**
		 * correctCount rises by one on each correct submit. questionCount is the number of quizzz
		 * rows for the topic and bounds randomIndex, which selects the current row in every
		 * parallel array.
		 */
		public int correctCount,questionCount, randomIndex;
		public ImageView pictureView;
		public EditText answerEdit;
		public ImageView feedbackImage;
		/**
		 * Its text length is the mark: one "1" is appended per correct answer, so "111" means 3
		 * correct. The marks label and the final score are both derived from this length.
		 */
		public EditText fruitNameEdit;
		/**
		 * Reassigned for each picture lookup, whether for the question picture or the lesson
		 * dialog picture, so it holds whichever was checked last.
		 */
		public File pictureFile;
		String formattedDate = dateFormat.format(startDate); 
	     
		 public TextView option3Text,option4Text,option1Text,option1Letter,option2Text,option2Letter,option3Letter,option4Letter,submitButton 
		 ,resultText,timeText,feedbackText,titleText,questionText,questionNumberText;
		 public ImageView mark1View;
		 public Button nextButton;
		 public ImageView fruitImage;
		 public CircularProgress circularProgress;
		 public TextView fruitNameText;
		 /**
		  * Formatted once at construction, so every score row written from this screen carries the
		  * moment it opened, not the moment the score was reached.
		  */
		 public String timestamp = fmt2.format(startDate);
		 public String studentName,questions,topicName;
		 
	 /**
	  * Started in onCreate, restarted in onResume, and cancelled both in onPause and when the
	  * result dialog appears.
	  */
	 public CountDownTimer timer;
	    /**
	     * At most one clip is held at a time: releasePlayer is called before every
	     * MediaPlayer.create so the previous clip stops and frees its resources.
	     */
	    public MediaPlayer player;
	    // go back to the teachers' list
	      @Override
		  public void	onBackPressed(){
	    	
	    	
				 Intent intent = new Intent(MULTIPLE_44_RANDOM.this,MY_LIST2_TEACHERS.class); 
	startActivity(intent);
			finish();
	    	 return;
}
		

		@Override
		public void onCreate(Bundle savedInstanceState) {
			// The view lookups that follow must come after setContentView, or findViewById returns
			// null for views of quiz3_four.
			super.onCreate(savedInstanceState);
			
		
			setContentView(R.layout.quiz3_four);
			option1Text = (TextView) findViewById(R.id.answer1a);
			option1Letter = (TextView) findViewById(R.id.answer1a_letter);
		option2Text = (TextView) findViewById(R.id.answer1b);
			option2Letter = (TextView) findViewById(R.id.answer1b_letter);
		option3Text = (TextView) findViewById(R.id.answer1c);
			option3Letter = (TextView) findViewById(R.id.answer1c_letter);
		option4Text = (TextView) findViewById(R.id.answer1d);
			option4Letter = (TextView) findViewById(R.id.answer1d_letter);
			titleText = (TextView) findViewById(R.id.title);
			answerEdit =   (EditText) findViewById(R.id.question_edit1);
			submitButton =  (TextView) findViewById(R.id.button);
			timeText = (TextView) findViewById(R.id.time);
			mark1View = (ImageView) findViewById(R.id.mark1);
			feedbackImage = (ImageView) findViewById(R.id.imageView47);
			feedbackText = (TextView) findViewById(R.id.textView86);
			questionText = (TextView) findViewById(R.id.question1);
			questionNumberText = (TextView) findViewById(R.id.textViewq1);
			answerEdit =   (EditText) findViewById(R.id.question_edit1);
			pictureView = (ImageView) findViewById(R.id.picture1);
			submitButton =  (TextView) findViewById(R.id.button);
			timeText = (TextView) findViewById(R.id.time);
			fruitNameEdit =   (EditText) findViewById(R.id.fruitName);
			
					// Three typefaces are loaded from assets: font3 is for the countdown, font2
					// (bold) for headings and the title, and font for the question, options and
					// answer field.
					Typeface font = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");
					Typeface font2 = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Bold.ttf");
					Typeface font3 = Typeface.createFromAsset(getAssets(), "fonts/time.otf");
					timeText.setTypeface(font3);
					
				       // Shows the custom logo layout in the action bar instead of the default
				       // title.
				       getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
					
				       getSupportActionBar().setCustomView(R.layout.custom_logo_final);
				      
					TextView grade = (TextView) findViewById(R.id.grade1);
					TextView grade3 = (TextView) findViewById(R.id.ecdb);
					TextView grade2 = (TextView) findViewById(R.id.ecda);
					TextView grade1 = (TextView) findViewById(R.id.grade2);
					grade1.setTypeface(font2);
					grade3.setTypeface(font2);
					grade2.setTypeface(font2);
					grade.setTypeface(font2);
					
					
					// All settings used by this class live in this one private preferences file.
					// Keys read here (GRADE, NAME, TOPIC_NAME, SUBJECT) are expected to have been
					// written before the screen opens; when a key is missing, its default shown in
					// each call is used.
					String MyPREFERENCES = "MyApp_Settings00xbn" ;
					SharedPreferences sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE); 
						
					String gradeLevel = sharedpreferences.getString("GRADE", "nothing");
					String uname = sharedpreferences.getString("NAME", "nothing");
					grade1.setText(gradeLevel);

					questionText.setTypeface(font);
					option1Text.setTypeface(font);
					option2Text.setTypeface(font);
					option3Text.setTypeface(font);
					option4Text.setTypeface(font);
					
					answerEdit.setTypeface(font);
					titleText.setTypeface(font2);
					  correctCount = 0;
					  
					/* =============================create and connect to database======================== */
						File file;
						// From Android Q on, the database sits under this app's own external files
						// directory; on older releases it is taken from the root of shared
						// external storage. Both branches use the same folder and file name.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
						   file = new File(getApplicationContext().getExternalFilesDir(null)
								   + "/" + "TEACHER STUDSYS+ Database/work2.db");
						} else {
						   file = new File(Environment.getExternalStorageDirectory()+"/TEACHER STUDSYS+ Database/work2.db");
						}
						  
					   
					   // Open or create the database file
					   database = SQLiteDatabase.openOrCreateDatabase(file, null);
		
					   // Disable Write-Ahead Logging
					   database.disableWriteAheadLogging();
					   
					   // Each table is created only if missing, so the inserts and queries below
					   // also work on a fresh file. quizzz is the question bank, quizzz3 logs
					   // every submitted attempt with the learner's answer and a mark image name,
					   // and scores and scores2 receive the final result rows.
					   database.execSQL(
					            "CREATE TABLE IF NOT EXISTS quizzz "
					            + "(title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
					   database.execSQL(
					            "CREATE TABLE IF NOT EXISTS scores"
					            + "(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
					   database.execSQL(
					            "CREATE TABLE IF NOT EXISTS work"
					            + "(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
					   database.execSQL(
					            "CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");
					   
					   database.execSQL(
					            "CREATE TABLE IF NOT EXISTS scores2"
					            + "(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
					  
					   	    
				       String mysubject = sharedpreferences.getString("TOPIC_NAME", "");
				       
				       
					   // Uses the same title filter as the array load further down, so a
					   // randomIndex below questionCount lands inside the arrays. For example, 12
					   // matching rows give nextInt(12), which yields an index from 0 to 11.
					   questionCount=(int) DatabaseUtils.queryNumEntries(database, "quizzz", "title=?", new String[] { mysubject });
					// pick a random question
					   
					   Random rand = new Random();
					   // The guard matters because Random.nextInt(0) throws
					   // IllegalArgumentException. With no rows the index is 0, and the no-data
					   // branch below stops the arrays from being read.
					   randomIndex= questionCount > 0 ? rand.nextInt(questionCount) : 0;
					   
					   
					   //store number of rows to preference
					      SharedPreferences.Editor editor = getSharedPreferences(MyPREFERENCES, MODE_PRIVATE).edit();
					      // NUMROWS is written as "4" every time this screen opens, whatever the
					      // actual row count is.
					      editor.putString("NUMROWS", "4");
					      editor.commit();
					      
					   /*======instantiate tts================*/
					      
					      tts = new TextToSpeech(this, this);
					   
					      
					      // Re-reads the same preferences file. studentName goes into every
					      // quizzz3 and score row, and topicName becomes the title column of
					      // quizzz3 and the topic column of scores.
					      SharedPreferences sharedpreferencex = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE); 
							
					       studentName = sharedpreferencex.getString("NAME", "");
						   questions = sharedpreferencex.getString("SUBJECT", "");
						   topicName = sharedpreferencex.getString("TOPIC_NAME", "");
						   
						   /*=========================load opener animation===================*/
						   
						   Animation myFadeInAnimationx = AnimationUtils.loadAnimation(MULTIPLE_44_RANDOM.this, R.anim.trans_left_in2);
						   
						      Animation myFadeInAnimationx2 = AnimationUtils.loadAnimation(MULTIPLE_44_RANDOM.this, R.anim.bottom_up);
						     
						      //animate the options
						      option1Text.setAnimation(myFadeInAnimationx);
						      // One Animation instance is attached to all eight option views so
						      // they move in step. setAnimation only attaches it; the animation
						      // runs when the views are next drawn.
						      option1Letter.setAnimation(myFadeInAnimationx);
						      option2Text.setAnimation(myFadeInAnimationx);
						      option2Letter.setAnimation(myFadeInAnimationx);
						      option3Text.setAnimation(myFadeInAnimationx);
						     option3Letter.setAnimation(myFadeInAnimationx);
						      option4Text.setAnimation(myFadeInAnimationx);
						      option4Letter.setAnimation(myFadeInAnimationx);
						      
						      
	       // begin quiz timing 

	        timer = new CountDownTimer(600000 , 1000) {
           

            

               // Formats the remaining milliseconds as minutes and seconds within the hour. For l
               // = 125000: toMinutes gives 2, minus 0 from the hours term, gives 2, and toSeconds
               // 125 minus 120 gives 5, so "02:05". The first tick at 600000 shows "10:00".
               @TargetApi(Build.VERSION_CODES.GINGERBREAD) public void onTick(long l) {
		
							timeText.setText(new StringBuilder().append("").append(String.format("%02d:%02d", new Object[] { Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(l)
									- TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(l))),
											Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(l) - TimeUnit.MINUTES
													.toSeconds(TimeUnit.MILLISECONDS.toMinutes(l))) })).toString());
						}

						// Runs when the ten minutes run out. It shows a dialog whose OK button
						// finishes the screen, and disables submit so no further answer can be
						// graded after time is up.
						public void onFinish() {

							AlertDialog alertDialog2= DialogFactory.create(new AlertDialog.Builder(MULTIPLE_44_RANDOM.this), R.mipmap.ic_launcher, "TIME UP!", false, "You failed to finish in time so your mark will be recorded as 0.Please do finish in time next time.");
							alertDialog2.setButton(AlertDialog.BUTTON_NEUTRAL, "0K",
							        new DialogInterface.OnClickListener() {
							            public void onClick(DialogInterface dialog, int which) {
							            	finish();
							            }
							        });

							alertDialog2.show(); 
							// Set explicitly because the last onTick fires with some time still
							// left, so the display would otherwise stop above zero.
							timeText.setText("00:00");
							submitButton.setText("");
							submitButton.setBackgroundResource(R.drawable.download);
							submitButton.setEnabled(false);
						}
					}.start();
					option1Text.setOnClickListener(new OnClickListener(){
						// Each of the eight option listeners follows the same steps: put the
						// option text in answerEdit, play or speak it, highlight the chosen pair,
						// and store it under ANSWERED0.
						public void onClick(View v) {
							
							// Submit grades the text in answerEdit, so what is written here
							// decides the outcome, not which view was tapped.
							answerEdit.setText(option1Values[randomIndex] );
						
							 File ss;
							 
								// The recording's file name is built from the option text itself
								// plus ".mp3", so a clip must be named exactly after the option to
								// be found.
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
										   ss = new File(getApplicationContext().getExternalFilesDir(null) + option1Values[randomIndex] + ".mp3");
										} else {
										   ss = new File(Environment.getExternalStorageDirectory(), option1Values[randomIndex] + ".mp3");
										}
								 // A recording is preferred over speech. releasePlayer runs first
								 // so a clip still playing from an earlier tap is stopped and
								 // freed.
								 if (ss.exists()) {
								    	Uri myUri = Uri.fromFile(ss);
								    	releasePlayer();
								    	player = MediaPlayer.create(MULTIPLE_44_RANDOM.this, myUri);
									      player.start(); 
									      
								    } else {
								    	 	SharedPreferences sharedpreferencec = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE); 
								 	 
								 		    String subject1 = sharedpreferencec.getString("SUBJECT", "");	
								 			
								    	// When there is no recording, nothing is spoken for
								    	// subjects that match these tests. This listener checks
								    	// "NDEBELE", "hona" and a "CHISHONA" prefix; the other
								    	// seven use "ebele", "hona" and a "Chi" prefix. All the
								    	// checks are case-sensitive.
								    	if(subject1.contains("NDEBELE")||subject1.contains("hona")||subject1.startsWith("CHISHONA")){
								    		
								    		
								    		
								    		
								    	}else{
								    	    // QUEUE_FLUSH drops anything still queued, so rapid
								    	    // taps speak only the most recent option.
								    	    tts.speak(option1Values[randomIndex],TextToSpeech.QUEUE_FLUSH, null);
								    	}
								  }
							 
							 // The selected option turns blue with the radio2 background, and the
							 // other three are set back to black with radio1, so only one option
							 // ever looks chosen.
							 option1Text.setTextColor(Color.parseColor("#0000FF"));
							 option1Letter.setBackgroundResource(R.drawable.radio2);
							
						      option2Letter.setBackgroundResource(R.drawable.radio1);
							  option3Letter.setBackgroundResource(R.drawable.radio1);
							  option4Letter.setBackgroundResource(R.drawable.radio1);
						option2Text.setTextColor(Color.parseColor("#ff000000"));
						option3Text.setTextColor(Color.parseColor("#ff000000"));
						option4Text.setTextColor(Color.parseColor("#ff000000"));
						  // ANSWERED0 records the chosen text in preferences. Grading on submit
						  // reads answerEdit, not this key.
						  SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
						  editor.putString("ANSWERED0", option1Values[randomIndex]);
						  editor.commit();
				
						}
					});
					
					//option1letter
					
					option1Letter.setOnClickListener(new OnClickListener(){
						// The letter circle does the same as tapping the option text, so either
						// target selects option 1.
						public void onClick(View v) {
							
							answerEdit.setText(option1Values[randomIndex] );
							option1Text.setTextColor(Color.parseColor("#0000FF"));
							 option1Letter.setBackgroundResource(R.drawable.radio2);
							 File ss; 
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
								   ss = new File(getApplicationContext().getExternalFilesDir(null) + option1Values[randomIndex] + ".mp3");
								} else {
								   ss = new File(Environment.getExternalStorageDirectory(), option1Values[randomIndex] + ".mp3");
								}
							
							 if (ss.exists()) {
							    	Uri myUri = Uri.fromFile(ss);
							    	releasePlayer();
							    	player = MediaPlayer.create(MULTIPLE_44_RANDOM.this, myUri);
								      player.start(); 
								      
							    } else {
							    	String MyPREFERENCES = "MyApp_Settings00xbn" ;
									SharedPreferences gh = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE); 
							    	String subject1 = gh.getString("SUBJECT", "");	
						    	// These fragment tests are case-sensitive; for example, a subject
						    	// spelled "chishona" passes only through its "hona" fragment.
						    	if((subject1.contains("ebele")||(subject1.contains("hona")||(subject1.startsWith("Chi"))))){
						    		
						    		
						    		
						    		
						    	}else{	
							    	
					    	   tts.speak(option1Values[randomIndex],TextToSpeech.QUEUE_FLUSH, null);
					    	}
							  }
						    
						      option2Text.setTextColor(Color.parseColor("#ff000000"));
						    
						     
							  option2Letter.setBackgroundResource(R.drawable.radio1);
							  option3Text.setTextColor(Color.parseColor("#ff000000"));
					     	  option3Letter.setBackgroundResource(R.drawable.radio1);
							  option4Text.setTextColor(Color.parseColor("#ff000000"));
							  option4Letter.setBackgroundResource(R.drawable.radio1);
							 
							  
							  
							  
							  SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
							  editor.putString("ANSWERED0", option1Values[randomIndex]);
							  editor.commit();
				
						}
					});
					
					
					
				     
					// option2
					
					option2Text.setOnClickListener(new OnClickListener(){
						// Selects option 2: the same sequence as option 1, with the highlight
						// applied before the sound is played.
						public void onClick(View v) {
							

							answerEdit.setText(option2Values[randomIndex] );
							option2Text.setTextColor(Color.parseColor("#0000FF"));
							 option2Letter.setBackgroundResource(R.drawable.radio2);
							 option1Text.setTextColor(Color.parseColor("#ff000000"));
							 option1Letter.setBackgroundResource(R.drawable.radio1);
						     option3Text.setTextColor(Color.parseColor("#ff000000"));
						               option3Letter.setBackgroundResource(R.drawable.radio1);
						              option4Text.setTextColor(Color.parseColor("#ff000000"));
									  option4Letter.setBackgroundResource(R.drawable.radio1);
									  File ss; 
										if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
										   ss = new File(getApplicationContext().getExternalFilesDir(null) + option2Values[randomIndex] + ".mp3");
										} else {
										   ss = new File(Environment.getExternalStorageDirectory(), option2Values[randomIndex] + ".mp3");
										}
									   
									   if (ss.exists()) {
									    	Uri myUri = Uri.fromFile(ss);
									    	releasePlayer();
									    	player = MediaPlayer.create(MULTIPLE_44_RANDOM.this, myUri);
										      player.start(); 
										      
									    } else {
									    	String MyPREFERENCES = "MyApp_Settings00xbn" ;
											SharedPreferences gh = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE); 
									    	String subject1 = gh.getString("SUBJECT", "");	
									    	if((subject1.contains("ebele")||(subject1.contains("hona")||(subject1.startsWith("Chi"))))){
									    		
									    		
									    		
									    		
									    	}else{	
										    	    tts.speak(option2Values[randomIndex],TextToSpeech.QUEUE_FLUSH, null);
										    	}
											     
											  }
									      // Overwrites ANSWERED0 with option 2, so only the latest
									      // choice is kept.
									      SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
										  editor.putString("ANSWERED0", option2Values[randomIndex]);
										  editor.commit();
							
						}
					});
					
					
					
					//option2letter
					
					option2Letter.setOnClickListener(new OnClickListener(){
						// The letter circle for option 2 behaves exactly like tapping its text.
						public void onClick(View v) {
							
							answerEdit.setText(option2Values[randomIndex] );
							option2Text.setTextColor(Color.parseColor("#0000FF"));
							 option2Letter.setBackgroundResource(R.drawable.radio2);
							 option1Text.setTextColor(Color.parseColor("#ff000000"));
							 option1Letter.setBackgroundResource(R.drawable.radio1);
							 option3Text.setTextColor(Color.parseColor("#ff000000"));
							 option3Letter.setBackgroundResource(R.drawable.radio1);
							 option4Text.setTextColor(Color.parseColor("#ff000000"));
							 option4Letter.setBackgroundResource(R.drawable.radio1);
							
							 File ss; 
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
								   ss = new File(getApplicationContext().getExternalFilesDir(null) + option2Values[randomIndex] + ".mp3");
								} else {
								   ss = new File(Environment.getExternalStorageDirectory(), option2Values[randomIndex] + ".mp3");
								}
							   
							   if (ss.exists()) {
							    	Uri myUri = Uri.fromFile(ss);
							    	releasePlayer();
							    	player = MediaPlayer.create(MULTIPLE_44_RANDOM.this, myUri);
								      player.start(); 
								      
							    } else {
							    	String MyPREFERENCES = "MyApp_Settings00xbn" ;
									SharedPreferences gh = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE); 
							    	String subject1 = gh.getString("SUBJECT", "");	
							    	if((subject1.contains("ebele")||(subject1.contains("hona")||(subject1.startsWith("Chi"))))){
							    		
							    		
							    		
							    		
							    	}else{	
								   	 tts.speak(option2Values[randomIndex],TextToSpeech.QUEUE_FLUSH, null);
							      }
							     
							  }
							   
							      SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
								  editor.putString("ANSWERED0", option2Values[randomIndex]);
								  editor.commit();
							
						}
					});
					
					
					
					
					
					
					// OPTION3
					
					option3Text.setOnClickListener(new OnClickListener(){
						// Selects option 3, with the same highlight, sound and preference steps as
						// the others.
						public void onClick(View v) {
							
							
							answerEdit.setText(option3Values[randomIndex] );
							option3Text.setTextColor(Color.parseColor("#0000FF"));
							 option3Letter.setBackgroundResource(R.drawable.radio2);
							 option1Text.setTextColor(Color.parseColor("#ff000000"));
							 option1Letter.setBackgroundResource(R.drawable.radio1);
							 option2Text.setTextColor(Color.parseColor("#ff000000"));
				               option2Letter.setBackgroundResource(R.drawable.radio1);
				              option4Text.setTextColor(Color.parseColor("#ff000000"));
							  option4Letter.setBackgroundResource(R.drawable.radio1);
							  File ss; 
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
								   ss = new File(getApplicationContext().getExternalFilesDir(null) + option3Values[randomIndex] + ".mp3");
								} else {
								   ss = new File(Environment.getExternalStorageDirectory(), option3Values[randomIndex] + ".mp3");
								}
							   
							   if (ss.exists()) {
							    	Uri myUri = Uri.fromFile(ss);
							    	releasePlayer();
							    	player = MediaPlayer.create(MULTIPLE_44_RANDOM.this, myUri);
								      player.start(); 
								      
							    } else {
							    	String MyPREFERENCES = "MyApp_Settings00xbn" ;
									SharedPreferences gh = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE); 
							    	String subject1 = gh.getString("SUBJECT", "");	
							    	if((subject1.contains("ebele")||(subject1.contains("hona")||(subject1.startsWith("Chi"))))){
							    		
							    		
							    		
							    		
							    	}else{
							    	    tts.speak(option3Values[randomIndex],TextToSpeech.QUEUE_FLUSH, null);
							    	 }
							     
							  }
							   
							      SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
								  editor.putString("ANSWERED0", option3Values[randomIndex]);
								  editor.commit();
							
						
							
						}

						
					});
					
					
					//option3 letter
					
					
					option3Letter.setOnClickListener(new OnClickListener(){
						// The letter circle for option 3 behaves exactly like tapping its text.
						public void onClick(View v) {
							answerEdit.setText(option3Values[randomIndex] );
							option3Text.setTextColor(Color.parseColor("#0000FF"));
							 option3Letter.setBackgroundResource(R.drawable.radio2);
							 option1Text.setTextColor(Color.parseColor("#ff000000"));
							 option1Letter.setBackgroundResource(R.drawable.radio1);
							 option2Text.setTextColor(Color.parseColor("#ff000000"));
				               option2Letter.setBackgroundResource(R.drawable.radio1);
				              option4Text.setTextColor(Color.parseColor("#ff000000"));
							  option4Letter.setBackgroundResource(R.drawable.radio1);
							
							 File ss; 
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
								   ss = new File(getApplicationContext().getExternalFilesDir(null) + option3Values[randomIndex] + ".mp3");
								} else {
								   ss = new File(Environment.getExternalStorageDirectory(), option3Values[randomIndex] + ".mp3");
								}
							   
							   if (ss.exists()) {
							    	Uri myUri = Uri.fromFile(ss);
							    	releasePlayer();
							    	player = MediaPlayer.create(MULTIPLE_44_RANDOM.this, myUri);
								      player.start(); 
								      
							    } else {
							    	String MyPREFERENCES = "MyApp_Settings00xbn" ;
									SharedPreferences gh = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE); 
							    	String subject1 = gh.getString("SUBJECT", "");	
							    	if((subject1.contains("ebele")||(subject1.contains("hona")||(subject1.startsWith("Chi"))))){
							    		
							    		
							    		
							    		
							    	}else{
							    	 tts.speak(option3Values[randomIndex],TextToSpeech.QUEUE_FLUSH, null);
							    	}
							      
							  }
							   
							      SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
								  editor.putString("ANSWERED0", option3Values[randomIndex]);
								  editor.commit();
							
						
							
							
						}

						
					});
					
					
					/*========================option4======================*/
					
					option4Text.setOnClickListener(new OnClickListener(){
						// Selects option 4; after this tap, answerEdit holds option4Values at the
						// current index.
						public void onClick(View v) {
							answerEdit.setText(option4Values[randomIndex] );
							option4Text.setTextColor(Color.parseColor("#0000FF"));
							 option4Letter.setBackgroundResource(R.drawable.radio2);
							 option1Text.setTextColor(Color.parseColor("#ff000000"));
							 option1Letter.setBackgroundResource(R.drawable.radio1);
				                 option2Text.setTextColor(Color.parseColor("#ff000000"));
						     option2Letter.setBackgroundResource(R.drawable.radio1);
						  option3Text.setTextColor(Color.parseColor("#ff000000"));
							  option3Letter.setBackgroundResource(R.drawable.radio1);
							  File ss; 
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
								   ss = new File(getApplicationContext().getExternalFilesDir(null) + option4Values[randomIndex] + ".mp3");
								} else {
								   ss = new File(Environment.getExternalStorageDirectory(), option4Values[randomIndex] + ".mp3");
								}
							   
							   if (ss.exists()) {
							    	Uri myUri = Uri.fromFile(ss);
							    	releasePlayer();
							    	player = MediaPlayer.create(MULTIPLE_44_RANDOM.this, myUri);
								      player.start(); 
								      
							    } else {
							    	String MyPREFERENCES = "MyApp_Settings00xbn" ;
									SharedPreferences gh = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE); 
							    	String subject1 = gh.getString("SUBJECT", "");	
							    	if((subject1.contains("ebele")||(subject1.contains("hona")||(subject1.startsWith("Chi"))))){
							    		
							    		
							    		
							    		
							    	}else{ 
							    	 tts.speak(option4Values[randomIndex],TextToSpeech.QUEUE_FLUSH, null);
							     }
							   
							  }
							   
						      
						   SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
							  editor.putString("ANSWERED0", option4Values[randomIndex]);
							  editor.commit();
							 
						   
						}

						
					});
					
					
					
	   // The letter circle for option 4 behaves exactly like tapping its text.
	   option4Letter.setOnClickListener(new OnClickListener(){
						@Override
						public void onClick(View v) {
							answerEdit.setText(option4Values[randomIndex] );
							option4Text.setTextColor(Color.parseColor("#0000FF"));
							 option4Letter.setBackgroundResource(R.drawable.radio2);
							 option1Text.setTextColor(Color.parseColor("#ff000000"));
							 option1Letter.setBackgroundResource(R.drawable.radio1);
				                 option2Text.setTextColor(Color.parseColor("#ff000000"));
						     option2Letter.setBackgroundResource(R.drawable.radio1);
						  option3Text.setTextColor(Color.parseColor("#ff000000"));
							  option3Letter.setBackgroundResource(R.drawable.radio1);
							 
						      
							  
							  File ss; 
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
								   ss = new File(getApplicationContext().getExternalFilesDir(null) + option4Values[randomIndex] + ".mp3");
								} else {
								   ss = new File(Environment.getExternalStorageDirectory(), option4Values[randomIndex] + ".mp3");
								}
							   
							   if (ss.exists()) {
							    	Uri myUri = Uri.fromFile(ss);
							    	releasePlayer();
							    	player = MediaPlayer.create(MULTIPLE_44_RANDOM.this, myUri);
								      player.start(); 
								      
							    } else {
							    	String MyPREFERENCES = "MyApp_Settings00xbn" ;
									SharedPreferences gh = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE); 
							    	String subject1 = gh.getString("SUBJECT", "");	
							    	if((subject1.contains("ebele")||(subject1.contains("hona")||(subject1.startsWith("Chi"))))){
							    		
							    		
							    		
							    		
							    	}else{
							    	tts.speak(option4Values[randomIndex],TextToSpeech.QUEUE_FLUSH, null);
							    	}
							    
							  }
							   
						      
						   SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
							  editor.putString("ANSWERED0", option4Values[randomIndex]);
							  editor.commit();
							
						}

						
					}	);
					
					
					
					
					
					/*===================handle press of submit button==============================*/
					submitButton.setOnClickListener(new OnClickListener(){
						public void onClick(View v) {
							// Disabled first so a double tap cannot grade or log the same answer
							// twice. It is re-enabled by the alert's OK in the empty case and by
							// loadNextQuestion otherwise; after a wrong answer it stays disabled
							// here.
							submitButton.setEnabled(false);
							// Cuts off any option or question still being spoken before the
							// feedback sounds.
							tts.stop();
				
						
							
					
						// The trimmed answer in its original case is what gets logged into the
						// answered column of quizzz3.
						String recordedAnswer = EditTextHelper.getTrimmedText(answerEdit);
						String MyPREFERENCES = "MyApp_Settings00" ;
						SharedPreferences c = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE); 
							
						 // m is the trimmed answer in upper case under the UK locale; for example,
						 // " Paris " becomes "PARIS". The stored correct answer is handed to the
						 // comparer with the same locale.
						 String m=EditTextHelper.getTrimmedText(answerEdit).toUpperCase(Locale.UK);
					
			        	SharedPreferences sharedpreferences3 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE); 
					       String correctAnswer = sharedpreferences3.getString("CORRECT_ANSWER", "nothing");
				     
							// Checks the raw length, so an answer made only of spaces passes this
							// test and is then compared as an empty string.
							if(answerEdit.length()==0){
							// Speaks and shows the reminder together; the submit button comes back
							// only when the alert's OK is pressed.
							tts.speak("Answer the question first!",TextToSpeech.QUEUE_FLUSH, null);
							AlertDialog alertDialog2 = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_44_RANDOM.this), R.mipmap.ic_launcher, "Alert", false, "Answer the question first!");
							alertDialog2.setButton(AlertDialog.BUTTON_NEUTRAL, "0K",
							        new DialogInterface.OnClickListener() {
							            public void onClick(DialogInterface dialog, int which) {
							
							           submitButton.setEnabled(true);
							            }
							        });

							alertDialog2.show();
							}
							else if(UpperCaseComparer.equalsUpperTrimmed(correctAnswers[randomIndex], Locale.UK, m))
							{	
								
								 
								  // Plays the clap clip after releasing any earlier clip, so the
								  // sounds never overlap.
								  releasePlayer();
								  player = MediaPlayer.create(MULTIPLE_44_RANDOM.this, R.raw.clap);
							      player.start();
							      // increase counter
						    	int c1 = ++correctCount;
						    	String xyz= Integer.toString(c1);
					
								
							      // These feedback animations, like the option ones, start when
							      // the views are next drawn.
							      Animation myFadeInAnimationx = AnimationUtils.loadAnimation(MULTIPLE_44_RANDOM.this, R.anim.trans_left_inn);
							      Animation myFadeInAnimationx2 = AnimationUtils.loadAnimation(MULTIPLE_44_RANDOM.this, R.anim.bottom_upp);
							  	feedbackText.setAnimation(myFadeInAnimationx);
							  	feedbackImage.setAnimation(myFadeInAnimationx2);
							    feedbackImage.setBackgroundResource(R.drawable.teeachr2);
								feedbackText.setText("Correct!");
								feedbackText.setBackgroundResource(R.drawable.bubble);
								tts.speak("Correct!",TextToSpeech.QUEUE_FLUSH, null);
					
								// insert record into the database
							
							        database.execSQL(
							                "INSERT INTO quizzz3 VALUES(?,?,?,?,?,?,?,?,?,?,?);",
							                new Object[] { topicName,
							            questionsList[randomIndex],
							            option1Values[randomIndex],
							            option2Values[randomIndex],
							            option3Values[randomIndex],
							            option4Values[randomIndex],
							            correctAnswers[randomIndex],
							            pictureNames[randomIndex],
							            recordedAnswer,
							            "correct_mark",
							            studentName });
							        
								// one character per correct answer counts the marks
							fruitNameEdit.append("1");
							
							// The quizzz3 row and the appended "1" are recorded at once, while the
							// move to the next question waits 6000 ms so the clap, speech and
							// feedback can finish.
							final Handler handler = new Handler();
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									
									
							    		String MyPREFERENCES = "MyApp_Settings00xbn" ;
										SharedPreferences c = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE); 
										
										// DATE_EDIT defaults to "TRIAL". While it still holds that
										// value and quizzz3 has at least 4 rows, BANG is set to
										// "3". Since loadNextQuestion opens ImageView2 only while
										// BANG is still absent, storing "3" here turns that
										// redirect off.
										String mytitle = c.getString("DATE_EDIT", "TRIAL");
										if((mytitle.equals("TRIAL"))){
												
												// Counts every quizzz3 row, across all topics and
												// learners in the file, not only this session's
												// attempts.
												int userrows = (int) DatabaseUtils.queryNumEntries(database, "quizzz3");
												if (userrows >= 4 ){
													
													SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
											   	      editor.putString("BANG", "3");
												   	   editor.commit();
													
													
												}
										
								    	}
								
										// onPause finishes the activity, so if the learner leaves
										// within the 6 seconds the screen is destroyed; the check
										// keeps the delayed call from updating views of a closed
										// screen.
										if (!isDestroyed()) loadNextQuestion(MULTIPLE_44_RANDOM.this);	
								}
								
							    	}, 6000);		
							
							String f1 = Integer.toString(correctCount);
						
								// Clears the chosen answer so the next question needs a fresh
								// selection; a submit without one then hits the empty-answer
								// alert.
								answerEdit.setText(null);
							}
							else{
								
							    	 // Plays the wrong-answer clip, again releasing any earlier
							    	 // clip first.
							    	 releasePlayer();
							    	 player = MediaPlayer.create(MULTIPLE_44_RANDOM.this, R.raw.wrong2);
							    		   
								      player.start();
							
								      // Shows the wrong mark; loadNextQuestion sets this view back
								      // to the download drawable.
								      mark1View.setBackgroundResource(R.drawable.wrong_mark);
								      ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(500);
							          
								      // Logs the same eleven-column row as the correct branch, in
								      // quizzz3 column order (title, question, four options,
								      // correct, picture, answered, mark image, name), with
								      // "wrong_mark" as the mark image.
								      database.execSQL(
							                "INSERT INTO quizzz3 VALUES(?,?,?,?,?,?,?,?,?,?,?);",
							                new Object[] { topicName,
							            questionsList[randomIndex],
							            option1Values[randomIndex],
							            option2Values[randomIndex],
							            option3Values[randomIndex],
							            option4Values[randomIndex],
							            correctAnswers[randomIndex],
							            pictureNames[randomIndex],
							            recordedAnswer,
							            "wrong_mark",
							            studentName });		      
								      
								      
										
	
						
									final Handler handler2 = new Handler();
									// After 1200 ms, unless the screen has been left, a lesson
									// dialog shows the question, the correct answer and the picture
									// name.
									handler2.postDelayed(new Runnable() {
										@Override
										public void run() {
											if (isDestroyed()) return;
											
        final MULTIPLE_44_RANDOM ff=MULTIPLE_44_RANDOM.this;
	 		LayoutInflater inflater = (LayoutInflater) ff.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	 		// The layout is inflated without a parent and handed to the builder with setView
	 		// further down.
	 		View layout11 = inflater.inflate(R.layout.correct_answer11,null);

	        AlertDialog.Builder builder3 = new AlertDialog.Builder(ff);
		 // The fruitImage and fruitNameText fields are repointed at this dialog's views each time
		 // a lesson is shown.
		 fruitImage = (ImageView) layout11.findViewById(R.id.fruits);
		 fruitNameText  = (TextView) layout11.findViewById(R.id.fruitname);
		 TextView que  = (TextView) layout11.findViewById(R.id.que);
		 que.setText(questionsList[randomIndex]);
	       Typeface font = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");
           que.setTypeface(font);
			  String MyPREFERENCES = "MyApp_Settings00xbn" ;
				SharedPreferences c = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE); 
				
				String grade = c.getString("TEACHER", ""); 	
				// The subject chooses what is spoken below when no recording of the correct answer
				// exists.
				String subject = c.getString("SUBJECT", "");	
			     
			    
			   	
			    
			       // Load an animation widget 
	    	    Animation myFadeInAnimationx = AnimationUtils.loadAnimation(MULTIPLE_44_RANDOM.this, R.anim.bottom_up);
	    	 
	    	    // link the animation
	    	   
	    	    fruitNameText.setAnimation(myFadeInAnimationx);
	    	    submitButton.setAnimation(myFadeInAnimationx);    
	    	     
			  fruitNameText.setTypeface(font);
	    		// play the recorded correct answer, or speak it
	    		
	    		
	    	    final String answereds="This is the correct answer! ";
	    	    File soundFile;
	    		 // Looks for a recording named after the correct answer plus ".mp3", using the
	    		 // same directory rule as the option recordings.
	    		 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
   				   soundFile = new File(getApplicationContext().getExternalFilesDir(null)
   						   + correctAnswers[randomIndex] + ".mp3");
   				} else {
   				   soundFile = new File(Environment.getExternalStorageDirectory(),correctAnswers[randomIndex] + ".mp3");
   				}
   				    
   				   
   				    
   				   if (soundFile.exists()) {
				    
				    	Uri myUri = Uri.fromFile(soundFile);
				    	releasePlayer();
				    	player = MediaPlayer.create(MULTIPLE_44_RANDOM.this, myUri);
					      player.start();
				    	
				    	
				    } else{
				    	// Subjects containing "isiNdebele" or "Chishona" hear the prefix and the
				    	// picture name; every other subject hears the prefix, the correct answer
				    	// and then the picture name. For a correct answer "Lion", the last branch
				    	// speaks "This is the correct answer! Lion" followed by the picture name.
				    	if(subject.contains("isiNdebele")){
				    		
				    		 tts.speak(answereds+ "\n\n"+ pictureNames[randomIndex],TextToSpeech.QUEUE_FLUSH, null);
				    		
				    	}else	if(subject.contains("Chishona")){
				    		 tts.speak(answereds+ "\n\n"+ pictureNames[randomIndex],TextToSpeech.QUEUE_FLUSH, null);
				    		
				    	}	else{
				     	 tts.speak(answereds+correctAnswers[randomIndex] + "\n\n"+ pictureNames[randomIndex],TextToSpeech.QUEUE_FLUSH, null);
	}
		    		
	    		 } 
	    		        // Load an animation widget 
	    	    Animation myRotateAnimation = AnimationUtils.loadAnimation(MULTIPLE_44_RANDOM.this, R.anim.alpha);
	    	    
	    		
	    		
	    		 // The lesson picture uses the picture name with the ".9jpg" extension, unlike the
	    		 // question picture below, which uses ".gjpg". Each file must exist under its own
	    		 // exact name.
	    		 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
   				   pictureFile = new File(getApplicationContext().getExternalFilesDir(null)
   						   +"/"+ pictureNames[randomIndex] + ".9jpg");
   				} else {
   				   pictureFile = new File(Environment.getExternalStorageDirectory(), pictureNames[randomIndex]  + ".9jpg");
   				}
   				    
   				   
   				    
   				   // The image is shown only when the file exists; it is sized to 200 dp square,
   				   // so a density of 2.0 gives 400 by 400 pixels.
   				   if (pictureFile.exists()) {
				    	int h = (int) ( 200 * getResources().getDisplayMetrics().density);
				        int w = (int) ( 200 * getResources().getDisplayMetrics().density);
				        fruitImage.getLayoutParams().height = h;
				        fruitImage.getLayoutParams().width = w;
				        fruitImage.requestLayout();
				    	fruitImage.setImageURI(Uri.fromFile(pictureFile));
				    }
				    
   				   
   				   // Shows the correct answer, a blank line, and then the picture name.
   				   fruitNameText.setText(correctAnswers[randomIndex] + "\n\n"+ pictureNames[randomIndex]);   
 
				// Not cancelable, so the button is the only way to close the lesson.
				builder3.setCancelable(false);

			    				   
			           
			           
			           
			            builder3.setTitle("LESSON");
			          
			            
		 		 	       
			            // This branch never calls loadNextQuestion itself; what happens after
			            // "Ok,Got it" is left to RandomQuizDialogListener, which is given the
			            // activity.
			            builder3.setPositiveButton("Ok,Got it", new RandomQuizDialogListener(MULTIPLE_44_RANDOM.this));
			            
		 		builder3.setView(layout11);
			       builder3.show();



									
										}
									}, 1200);
								
								
							}
						    // Runs on the main thread after every submit press, in all three
						    // branches, so the screen stays blocked for half a second. The delays
						    // posted above count from when they were posted, so this sleep uses up
						    // part of them.
						    try {
						    	Thread.sleep(500);
						    } catch (InterruptedException e) {
						    	Log.e("Fruit Quiz", e.getMessage());
						    }
						}
							
							
						
					});
					
					// display mark
					
					
					
					
					String mytitle = mysubject ;
					
					// The maximum of 10 is fixed here and again in loadNextQuestion; it does not
					// depend on questionCount.
					int mark = 10;
					
				
						
					// The mark is the length of fruitNameEdit's text; for example, "111" gives
					// "MARKS: 3/10". On opening, the field holds whatever the layout put in it.
					String extraMessage="MARKS: "+fruitNameEdit.getText().toString().length()+"/"+mark;
					String fullString = String.valueOf(mytitle)+
				       "\n"+extraMessage;
					titleText.setText(fullString);
					
				// check whether there are questions for this topic
			
				   
				   
				    Cursor cursor5 = database.rawQuery("SELECT * FROM quizzz where title=?", new String[] { mytitle });
				    // copy the whole info to arrays
				
					if(cursor5.getCount() == 0) {
						// With no rows for this topic, the cursor is closed and the arrays stay
						// null, so nothing below this branch may index them.
						cursor5.close();
						// no results, go back to the list
				    	 Toast.makeText(MULTIPLE_44_RANDOM.this, "NO DATA FOUND", Toast.LENGTH_LONG).show();
				    	    // Removes the work rows whose name column equals the topic title, then
				    	    // opens the teachers' list. Both choices of CHOOSE lead to
				    	    // MY_LIST2_TEACHERS.
				    	    database.execSQL("delete from work where name=?", new Object[] { mytitle });
				    	
				
				    	SharedPreferences sharedpreferencesa = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE); 
						 
						String myChoice = sharedpreferencesa.getString("CHOOSE", "nothing");
					    Intent intent;
					    if(myChoice.equals("STUDENT")){
					    	intent = new Intent(MULTIPLE_44_RANDOM.this,MY_LIST2_TEACHERS.class);
					    }
					    else
					    {
					    	intent = new Intent(MULTIPLE_44_RANDOM.this, MY_LIST2_TEACHERS.class); 
					    	
					    }
					    startActivity(intent);
					}
					else 
					{
							// Each row adds exactly one element to every list in the same pass,
							// which keeps index i aligned across all the arrays built from them.
							ArrayList<String> questionsListr = new ArrayList<>();
							ArrayList<String> option1ValuesList = new ArrayList<>();
							ArrayList<String> option2ValuesList = new ArrayList<>();
							ArrayList<String> option3ValuesList = new ArrayList<>();
							ArrayList<String> option4ValuesList = new ArrayList<>();
							ArrayList<String> correctAnswerList = new ArrayList<>();
							// startRowList supplies the list for the picture column. The loop ends
							// only once one of the helper calls inside it moves the cursor past
							// the last row.
							ArrayList<String> pictureNameList=CursorRowList.startRowList(cursor5);
						
							while (cursor5.isAfterLast() == false) {
						
								// Column numbers follow the quizzz definition: 0 is the title
								// (skipped), 1 the question, 2 to 5 the four options, 6 the
								// correct answer and 7 the picture name.
								CursorColumnPairCollector.addColumnPair(cursor5, 1, questionsListr, 2, option1ValuesList);
								CursorColumnPairCollector.addColumnPair(cursor5, 3, option2ValuesList, 4, option3ValuesList);
								CursorColumnPairCollector.addColumnPair(cursor5, 5, option4ValuesList, 6, correctAnswerList);
								CursorColumnCollector.addColumnAndAdvance(cursor5, 7, pictureNameList);
							
							}
							// load from the sql to the global arrays
							questionsList = questionsListr.toArray(new String[0]);
							option1Values = option1ValuesList.toArray(new String[0]);
							option2Values = option2ValuesList.toArray(new String[0]);
							option3Values = option3ValuesList.toArray(new String[0]);
							option4Values = option4ValuesList.toArray(new String[0]);
							correctAnswers = correctAnswerList.toArray(new String[0]);
							pictureNames = pictureNameList.toArray(new String[0]);	
	           
				     	// set default questions.
					       questionText.setText(questionsList[randomIndex]);
					      // The question number label is built by SumTextSetter from
					      // questionsAnswered, 1 and ")" and written into questionNumberText.
					      SumTextSetter.appendSumAndSet(questionsAnswered, 1, new StringBuilder(), ")", questionNumberText);
					       // load values to answers
					       option1Text.setText(option1Values[randomIndex]);
					       option2Text.setText(option2Values[randomIndex]);
					       option3Text.setText(option3Values[randomIndex]);
					       option4Text.setText(option4Values[randomIndex]);
					       
						    
	 		
						    // The question picture uses the picture name with ".gjpg", under the
						    // same directory rule as the recordings.
						    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
						    	pictureFile = new File(getApplicationContext().getExternalFilesDir(null)
						    			+"/"+ pictureNames[randomIndex] + ".gjpg");
						    } else {
						    	pictureFile = new File(Environment.getExternalStorageDirectory(),
								    pictureNames[randomIndex] + ".gjpg");
						    }
						    
				    
					       // The picture is shown only when the file exists, sized to 200 dp
					       // square; otherwise the view keeps its layout image.
					       if (pictureFile.exists()) {
					    	   int h = (int) ( 200 * getResources().getDisplayMetrics().density);
					    	   int w = (int) ( 200 * getResources().getDisplayMetrics().density);
					    	   pictureView.getLayoutParams().height = h;
					    	   pictureView.getLayoutParams().width = w;
					    	   pictureView.requestLayout();
					    	 
						    	   pictureView.setImageURI(Uri.fromFile(pictureFile));
					    	}
					       
					        // Reuses the editor declared earlier in onCreate. CORRECT_ANSWER
					        // always holds the answer for the question currently on screen.
					        editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
							   editor.putString("CORRECT_ANSWER", correctAnswers[randomIndex]);
					     
					   
					     	editor.commit();
					        // Reads the question aloud 100 ms after setup with underscores
					        // removed; for example, "The ___ is red" is spoken as "The  is red".
					        // loadNextQuestion replaces underscores with spaces instead.
					        final Handler handler5 = new Handler();
							handler5.postDelayed(new Runnable() {
								@Override
								public void run() {
									
									String MyPREFERENCES = "MyApp_Settings00xbn" ;
									SharedPreferences c = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE); 
									
									String subject = c.getString("SUBJECT", "");	
								    // For subjects matching these fragments the question is not
								    // read aloud; this check uses "Chishona" as the prefix.
								    if((subject.contains("ebele")||(subject.contains("hona")||(subject.startsWith("Chishona"))))){
	}else{
										String ppx= questionsList[randomIndex];
					
										
										
										
										ppx = ppx.replace("_", "");
										tts.speak(ppx,TextToSpeech.QUEUE_FLUSH, null);
								    }
									
								}
							}, 100);	
					   
					    // Closed after every value has been copied into the arrays; the posted
					    // runnable reads only the arrays.
					    cursor5.close();
					    
					}
					
					
					
					
			// Tapping the question picture lets the user choose a replacement from the app's
			// assets and saves that choice into the question bank.
			pictureView.setOnClickListener(new OnClickListener(){

				@SuppressLint("ResourceType")
				public void onClick(View arg0) {
					
					
					 final ImagePickerDialog picker = new ImagePickerDialog(MULTIPLE_44_RANDOM.this);
	    		        picker.title="CHOOSE A PICTURE";
	    		        picker.searchHint="search images";
	    		        AssetManager assetManager= getAssets();
						
						try {
							// The choices are the file names listed under the "images" asset
							// folder. If listing fails, the stack trace is printed and the picker
							// is still shown.
							picker.setItems(Arrays.asList(assetManager.list("images")));
						} catch (IOException e) {
							e.printStackTrace();
						}
						
	    		       
	    		        picker.dialog.setCancelable(true);
	    		     // The picker's cancel control just dismisses it, with no database change.
	    		     picker.cancelListener = new OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            picker.dismiss();
                        }
                    };
                    picker.show(new ImageSelectListener() {
						@Override
                        public void onImageSelected(ImageItem item) {

                        	  AssetManager assetManager= getAssets();
       					// If opening the asset fails, istr stays null and
       					// BitmapFactory.decodeStream returns null, so the view is set to no image.
       					InputStream istr = null;
       					try {
       						istr = assetManager.open("images/"+item.fileName);
       					} catch (IOException e1) {
       						e1.printStackTrace();
       					}
			    			   			Bitmap bitmap = BitmapFactory.decodeStream(istr);
       					// The stream is closed only after decoding, since the bitmap is fully read
       					// into memory by then.
       					if (istr != null) {
       						try {
       							istr.close();
       						} catch (IOException e1) {
       							e1.printStackTrace();
       						}
       					}
				   
						       		
				    	
						       	Toast.makeText(MULTIPLE_44_RANDOM.this, "Selected is: " + item.fileName, Toast.LENGTH_SHORT).show();
						       	// Only the table is updated: every quizzz row in this topic with
						       	// the same question text gets the new file name, while
						       	// pictureNames keeps its loaded value until the arrays are
						       	// reloaded.
						       	pictureView.setImageBitmap(bitmap);
						       	
						       		// Matches on question text within the topic.
						       		database.execSQL( "update quizzz set picture=? where question=? and title=?",
						       				new Object[] { item.fileName, questionsList[randomIndex], mytitle });
								       	 // After a choice the view grows to 280 dp square, larger
								       	 // than the 200 dp used when loading from a file.
								       	 int h1 = (int) ( 280 * getResources().getDisplayMetrics().density);
								    	   int w1 = (int) ( 280 * getResources().getDisplayMetrics().density);
								    	   pictureView.getLayoutParams().height = h1;
								    	   pictureView.getLayoutParams().width = w1;
								    	   pictureView.requestLayout();
						       		
						       		// close the picker
                                        picker.dismiss();

                                       
                        }

                    });
					 
					
				}
				
				
				

				
					
			});
			
	}
		/**
		 * Called by the TextToSpeech engine once it has started. On success it selects UK English;
		 * if that language is missing or unsupported it logs and stops, and on failure it only
		 * logs.
		 */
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
	/**
	 * Moves to the next question, or ends the quiz, using the activity's fields; it is called from
	 * the delayed step after a correct answer. It either shows the final result dialog when
	 * questionsAnswered has reached 9, or reloads the topic's rows and shows a new random one.
	 */
	public static void loadNextQuestion(MULTIPLE_44_RANDOM activity) {
		  Random rand = new Random();
          
		   // Each pick is independent of the last, so the same question can come up again. With
		   // questionCount 5, every call yields an index from 0 to 4.
		   activity.randomIndex= activity.questionCount > 0 ? rand.nextInt(activity.questionCount) : 0;
		   String MyPREFERENCES = "MyApp_Settings00xbn" ;
			SharedPreferences sharedpreferences = activity.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
               String mytitle = sharedpreferences.getString("TOPIC_NAME", "");
               
               
               // Counts every row in quizzz3, not only this session's answers.
               int userrowsd = (int) DatabaseUtils.queryNumEntries(activity.database, "quizzz3");
				  
              
               // Opens ImageView2 only while BANG is absent, and stores "1" first so it happens
               // once. Opening another screen pauses this one, and onPause then finishes it.
               if (sharedpreferences.getString("BANG", "nothing").equals("nothing") && userrowsd >= 6 ){
              		
              	    SharedPreferences.Editor editor = activity.getSharedPreferences(MyPREFERENCES, MODE_PRIVATE).edit();
				   	      editor.putString("BANG", "1");
					   	   editor.commit();
              		
              	   
              	   activity.startActivity(new Intent(activity, ImageView2.class));
              	   
              	
              	}
               
               
       // Fresh animations are attached so the options slide in again for the new question.
       Animation myFadeInAnimationx = AnimationUtils.loadAnimation(activity, R.anim.trans_left_in2);
	   
               Animation myFadeInAnimationx2 = AnimationUtils.loadAnimation(activity, R.anim.bottom_up);
              
               //animate the options
               activity.option1Text.setAnimation(myFadeInAnimationx);
               activity.option1Letter.setAnimation(myFadeInAnimationx);
               activity.option2Text.setAnimation(myFadeInAnimationx);
               activity.option2Letter.setAnimation(myFadeInAnimationx);
               activity.option3Text.setAnimation(myFadeInAnimationx);
              activity.option3Letter.setAnimation(myFadeInAnimationx);
               activity.option4Text.setAnimation(myFadeInAnimationx);
               activity.option4Letter.setAnimation(myFadeInAnimationx);
               
                  
               
              
               String mysubject = sharedpreferences.getString("TOPIC_NAME", "");
          	
              
                  

           // Rebuilds the marks label with the same formula as onCreate, so it reflects the
           // characters appended so far.
           String fullString = String.valueOf(mysubject)+
		              "\n"+"MARKS: "+activity.fruitNameEdit.getText().toString().length()+"/"+10;
		activity.titleText.setText(fullString);

		  // Counterpart to the disable at the start of submit: the new question can be answered
		  // again.
		  activity.submitButton.setEnabled(true);
		  activity.feedbackText.setBackgroundResource(R.drawable.download);
				String d=String.valueOf(activity.questionCount);
				TextLengthHelper.countLength(activity.fruitNameEdit); 	
				 // Clears all four highlights so no option appears chosen for the new question.
				 activity.option1Text.setTextColor(Color.parseColor("#ff000000"));
				
				activity.option1Letter.setBackgroundResource(R.drawable.radio1);
				activity.option2Text.setTextColor(Color.parseColor("#ff000000"));
				
				activity.option2Letter.setBackgroundResource(R.drawable.radio1);
				activity.option3Text.setTextColor(Color.parseColor("#ff000000"));
				 
				  activity.option3Letter.setBackgroundResource(R.drawable.radio1);
				activity.option4Text.setTextColor(Color.parseColor("#ff000000"));
				 
				  activity.option4Letter.setBackgroundResource(R.drawable.radio1);
				
					
				 // Clears the text feedback; the next two calls reset the mark and feedback images
				 // to the download drawable.
				 activity.feedbackText.setText("");
					//image feedback
					   activity.mark1View.setBackgroundResource(R.drawable.download);
						
					      activity.feedbackImage.setBackgroundResource(R.drawable.download);
					      
					      
					
					
					
					
			
	 		   
	 		   
	 		      // questionsAnswered reaches 9 after nine earlier calls took the else branch, so
	 		      // the tenth call shows results instead of a new question. Since onPause resets
	 		      // it to 0, a new visit counts from the start.
	 		      if(questionsAnswered>=9)
						 {
	 		    	 // Builds a title-less dialog from marks3 and stretches it to the full display
	 		    	 // size below.
	 		    	 Dialog dialog = new Dialog(activity);
	      	        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	      	        dialog.setContentView(R.layout.marks3);  
	      	        
	      	        WindowManager.LayoutParams lp=WindowBackgroundHelper.applyColorBackground(0, dialog.getWindow());
	      	        
	      	         Window window = dialog.getWindow();
	                     // Copies the window's current attributes into lp before the width and
	                     // height are overridden with the display size.
	                     lp.copyFrom(window.getAttributes());
	                     // make the dialog take up the full screen size
	                     	 Display display = activity.getWindowManager().getDefaultDisplay();
	               		  Point size2 = DisplayUtils.getDisplaySize(display);
	               		  int screenWidth = size2.x;

	                         lp.width = screenWidth;
	                         lp.height = size2.y;

	                     
	 		    	  // nextButton is kept in an activity field so later code and the listeners
	 		    	  // given the activity can reach it.
	 		    	  activity.nextButton = (Button) DialogViewHelper.findDialogView(dialog, false, window, lp, R.id.button5);
	     	         TextView mark23x = (TextView) dialog.findViewById(R.id.mark_result);
	                        ImageView icon = (ImageView) dialog.findViewById(R.id.icon_close);
	                        TextView mark23z = (TextView) dialog.findViewById(R.id.statement);
	                        TextView header = (TextView) dialog.findViewById(R.id.title);
	                        activity.resultText  = (TextView) dialog.findViewById(R.id.textView31);
	                        // resultText and circularProgress are stored on the activity, which
	                        // ProgressAnimationListener4 receives below.
	                        activity.circularProgress  = (CircularProgress) dialog.findViewById(R.id.circular);
	                        
	               		 
						    SharedPreferences sharedxb = activity.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
					        String topicTitan = sharedxb.getString("TOPIC_NAME", "");
					         
					         
					         
					       DatabaseUtils.longForQuery(activity.database, "SELECT COUNT(*) FROM quizzz where title=?", new String[] { topicTitan }); 
						      
						      
	                       // The header shows the topic name taken from preferences.
	                       header.setText(topicTitan);
	          
	         
	         	        int total =10;
	         	        // markText comes from TextCounter, working from fruitNameEdit, and must be
	         	        // numeric text: Double.parseDouble throws NumberFormatException on
	         	        // anything else.
	         	        String markText = TextCounter.setCharCountAndText(activity.fruitNameEdit, mark23x, mark23z, String.valueOf(total));
	         	        double totalScore = Double.parseDouble(markText);
	         	        // The int cast drops any fraction. A scaled 69.9, for example, becomes 69
	         	        // and lands in the Good band rather than Well done.
	         	        int myScore = (int) ScaleMath.scale(String.valueOf(total), totalScore, 100.0);
	         	       
	         	      String  scorex = String
	         	              .valueOf(myScore);
	         	          String MyPREFERENCES1 = "MyApp_Settings00xbn" ;
	       		    SharedPreferences syssh = activity.getSharedPreferences(MyPREFERENCES1, Context.MODE_PRIVATE);
	       	        // MODULE falls back to "unregistered learner" when it was never stored.
	       	        String MODULEx = syssh.getString("MODULE", "unregistered learner");
	                          
	       	        
	       	        	  // The scores2 row holds the learner, "-", the module, "2", the scaled
	       	        	  // score as text, and the screen's opening timestamp.
	       	        	  activity.database.execSQL(
	    		   	                "INSERT INTO scores2 VALUES(?,?,?,?,?,?);",
	    		   	                new Object[] { activity.studentName, "-", MODULEx, "2", scorex, activity.timestamp });
	       	        
	       	        
	                         
	       	  	 
	         	        
	         	        // Animates from 0 to the scaled score over 5000 ms; each frame goes to
	         	        // ProgressAnimationListener4.
	         	        final ValueAnimator valueAnimator = ValueAnimator.ofInt(0, myScore);
	                        valueAnimator.setDuration(5000);
	                      
	                        valueAnimator.addUpdateListener(new ProgressAnimationListener4(activity));
	                        valueAnimator.start();
	         	        
	                        // check outcome
	                       
	                        if(myScore>= 0 && myScore < 50 ){
	                       	 
	                       	 String zc1="Okay, your mark is "+markText+" out of "+total+" "+"Work Hard!";
	                   		activity.tts.speak(zc1,TextToSpeech.QUEUE_FLUSH, null);
	                       	 activity.resultText.setText("Work Hard");
	                       	 activity.database.execSQL(
	                		   	                "INSERT INTO scores VALUES(?,?,?,?,?,?);",
	                		   	                new Object[] { activity.studentName, "Work Hard", activity.topicName, "4",
	                		   	                		markText+" / "+total, activity.timestamp });
	                        }
	                        else if(myScore>=50 && myScore < 60 ){
	                        	 String zc1="Okay, your mark is "+markText+" out of "+total+" "+"Well tried!";
	                    		activity.tts.speak(zc1,TextToSpeech.QUEUE_FLUSH, null);
	                        	 activity.resultText.setText("Well Tried");
	                        	
	                        	  activity.database.execSQL(
	                		   	                "INSERT INTO scores VALUES(?,?,?,?,?,?);",
	                		   	                new Object[] { activity.studentName, "Well Tried", activity.topicName, "4",
	                		   	                		markText+" / "+total, activity.timestamp });
	                        }
	                        //Good
	                        else if(myScore>=60 && myScore < 70){
	                        	 String zc1="Okay, your mark is "+markText+" out of "+total+" "+"Good!";
	                    		activity.tts.speak(zc1,TextToSpeech.QUEUE_FLUSH, null);
	                        	 activity.resultText.setText("Good");
	                        	  activity.database.execSQL(
	                		   	                "INSERT INTO scores VALUES(?,?,?,?,?,?);",
	                		   	                new Object[] { activity.studentName, "Good", activity.topicName, "4",
	                		   	                		markText+" / "+total, activity.timestamp });
	                        }
	                        //Well done
	                        else if(myScore>=70 && myScore < 93){
	                        	 String zc1="Okay, your mark is "+markText+" out of "+total+" "+"Well done!";
	                    		activity.tts.speak(zc1,TextToSpeech.QUEUE_FLUSH, null);
	                        	 activity.resultText.setText("Well done");
	                        	
	                        	
	                        	  activity.database.execSQL(
	                		   	                "INSERT INTO scores VALUES(?,?,?,?,?,?);",
	                		   	                new Object[] { activity.studentName, "Well done", activity.topicName, "4",
	                		   	                		markText+" / "+total, activity.timestamp });
	                        }
	                        //Excellent keep it up
	                        else if(myScore>=93 && myScore < 101){
	                        	 // In this band the screen shows "Very Good", while the spoken
	                        	 // text and the stored remark say "Excellent Keep it up".
	                        	 String zc1="Okay, your mark is "+markText+" out of "+total+" "+"Excellent Keep it up!";
	                    		activity.tts.speak(zc1,TextToSpeech.QUEUE_FLUSH, null);
	                        	 activity.resultText.setText("Very Good");
	                        
	                        	
	                        	  activity.database.execSQL(
	                		   	                "INSERT INTO scores VALUES(?,?,?,?,?,?);",
	                		   	                new Object[] { activity.studentName, "Excellent Keep it up", activity.topicName, "4",
	                		   	                		markText+" / "+total, activity.timestamp });
	                        }
	                        else{
	                        	// Reached only for a score below 0 or above 100; the row is
	                        	// written with an empty remark, and nothing is spoken or shown.
	                        	activity.database.execSQL(
	                		   	                "INSERT INTO scores VALUES(?,?,?,?,?,?);",
	                		   	                new Object[] { activity.studentName, "", activity.topicName, "4",
	                		   	                		markText+" / "+total, activity.timestamp });
	                        }
	                        
	                        
	                            // Cancelling the dialog is handled by RandomDialogCancelListener,
	                            // which is given the activity.
	                            dialog.setOnCancelListener(new RandomDialogCancelListener(activity));

	                           
	                               // Stopping the timer keeps its time-up dialog from appearing
	                               // over the results.
	                               activity.timer.cancel();
	                               TextView   takeQuizText1 = (TextView) dialog
					                            .findViewById(R.id.title);
	                           
	                           //icon to close dialog
	                           icon.setOnClickListener(new TeacherListDialogClickListener(activity,dialog));
	                           
	                           
	                           // TeacherListRunnable is posted 5000 ms after the dialog is set up,
	                           // whether or not the learner has pressed anything.
	                           final Handler handler2 = new Handler();
	                           handler2.postDelayed(new TeacherListRunnable(
	                                   activity), 5000);
	                        
	                       
	                      
	                           // The next button's label and action are set before the dialog is
	                           // shown, so they are in place on first display.
	                           activity.nextButton.setText("NEXT ACTIVITY");
	                           activity.nextButton.setOnClickListener(new CancelAndOpenListener(activity, dialog));
	                     
	                        
	   			     
	   			      
	   			      
	   			      // Load an animation widget 
	   		    	    Animation myFadeInAnimation = AnimationUtils.loadAnimation(activity, R.anim.bottom_up2);
	   		    	    
	   		    	    // animate the next button
	   		    	    activity.nextButton.startAnimation(myFadeInAnimation);
	   		              // Shown last, after all text, listeners and animations are set.
	   		              dialog.show();
	   		              
	   		              
	   			        
	   			       
	
	 
	          
	   					}
	 		      
	 		      
	 		      else
	 		      {
	 		    	 
	 		    	 // Incremented before the new question loads, so the number label below
	 		    	 // reflects the new count.
	 		    	 questionsAnswered++;
	 		    	
		 		    	// Re-queries with TOPIC_NAME as it is now, so the arrays are rebuilt for
		 		    	// every question.
		 		    	Cursor cursor5 = activity.database.rawQuery("SELECT * FROM quizzz where title=?", new String[] { mytitle });
		 		    	    // check if database returns results
		 		    	    
		 		    	    
		 		    	    
		 					if(cursor5.getCount() == 0) {
		 						// With no rows, students are sent to MY_LIST2 and everyone else to
		 						// MY_LIST; the arrays keep their previous contents.
		 						cursor5.close();
		 						// no results, go back to the list
		 				    	 Toast.makeText(activity, "NO DATA FOUND", Toast.LENGTH_LONG).show();
		 				    	 
		 				    	 
		 				    
		 				    	SharedPreferences sharedpreferencesa = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE); 
		 						 
		 						String myChoice = sharedpreferencesa.getString("CHOOSE", "nothing");
		 					    Intent intent;
		 					    if(myChoice.equals("STUDENT")){
		 					    	intent = new Intent(activity,  MY_LIST2.class);
		 					    }
		 					    else
		 					    {
		 					    	intent = new Intent(activity,   MY_LIST.class); 
		 					    	
		 					    }
		 					    activity.startActivity(intent);
		 					}
		 					else 
		 					{	
		 						// store info from the cursor to arrays 
		 						ArrayList<String> questionsListr = new ArrayList<>();
		 						ArrayList<String> option1ValuesList = new ArrayList<>();
		 						ArrayList<String> option2ValuesList = new ArrayList<>();
		 						ArrayList<String> option3ValuesList = new ArrayList<>();
		 						ArrayList<String> option4ValuesList = new ArrayList<>();
		 						ArrayList<String> correctAnswerList = new ArrayList<>();
		 						ArrayList<String> pictureNameList=CursorRowList.startRowList(cursor5);
		 					
		 						// The same row-copy loop as in onCreate; it ends only once a
		 						// helper call moves the cursor past the last row.
		 						while (cursor5.isAfterLast() == false) {
		 					
		 							CursorColumnPairCollector.addColumnPair(cursor5, 1, questionsListr, 2, option1ValuesList);
		 							CursorColumnPairCollector.addColumnPair(cursor5, 3, option2ValuesList, 4, option3ValuesList);
		 							CursorColumnPairCollector.addColumnPair(cursor5, 5, option4ValuesList, 6, correctAnswerList);
		 							CursorColumnCollector.addColumnAndAdvance(cursor5, 7, pictureNameList);
		 						
		 						}
		 						// load from the sql to the global arrays
		 						activity.questionsList = questionsListr.toArray(new String[0]);
		 						activity.option1Values = option1ValuesList.toArray(new String[0]);
		 						activity.option2Values = option2ValuesList.toArray(new String[0]);
		 						activity.option3Values = option3ValuesList.toArray(new String[0]);
		 						activity.option4Values = option4ValuesList.toArray(new String[0]);
		 						activity.correctAnswers = correctAnswerList.toArray(new String[0]);
		 						activity.pictureNames = pictureNameList.toArray(new String[0]);	
		           
		 				     	// set default questions.
		 					      activity.questionText.setText(activity.questionsList[activity.randomIndex]);
		 					      SumTextSetter.appendSumAndSet(questionsAnswered, 1, new StringBuilder(), ")", activity.questionNumberText);
		 					       // load values to answers
		 					       activity.option1Text.setText(activity.option1Values[activity.randomIndex]);
		 					       activity.option2Text.setText(activity.option2Values[activity.randomIndex]);
		 					       activity.option3Text.setText(activity.option3Values[activity.randomIndex]);
		 					       activity.option4Text.setText(activity.option4Values[activity.randomIndex]);
		 					       
		 						    
		 	 		
		 						    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
		 						    	activity.pictureFile = new File(activity.getApplicationContext().getExternalFilesDir(null)
		 						    			+"/"+ activity.pictureNames[activity.randomIndex] + ".gjpg");
		 						    } else {
		 						    	activity.pictureFile = new File(Environment.getExternalStorageDirectory(),
		 								    activity.pictureNames[activity.randomIndex] + ".gjpg");
		 						    }
		 						    
		 				    
		 					       // Shows the ".gjpg" picture for the new question at 200 dp
		 					       // square, but only when the file exists.
		 					       if (activity.pictureFile.exists()) {
		 					    	   int h = (int) ( 200 * activity.getResources().getDisplayMetrics().density);
		 					    	   int w = (int) ( 200 * activity.getResources().getDisplayMetrics().density);
		 					    	   activity.pictureView.getLayoutParams().height = h;
		 					    	   activity.pictureView.getLayoutParams().width = w;
		 					    	   activity.pictureView.requestLayout();
		 					    	 
		 						    	   activity.pictureView.setImageURI(Uri.fromFile(activity.pictureFile));
		 					    	}
		 					       
		 					        // Keeps CORRECT_ANSWER in step with the question now on
		 					        // screen.
		 					        SharedPreferences.Editor editor = activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
		 							   editor.putString("CORRECT_ANSWER", activity.correctAnswers[activity.randomIndex]);
		 					     
		 					   
		 					     	editor.commit();
		 				
		 				
		 					    // Reads the new question aloud after 500 ms, replacing each
		 					    // underscore with a space.
		 					    final Handler handler5 = new Handler();
		 						handler5.postDelayed(new Runnable() {
		 							@Override
		 							public void run() {
		 								
		 								String MyPREFERENCES = "MyApp_Settings00xbn" ;
		 								SharedPreferences c = activity.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE); 
		 								
		 								String subject = c.getString("SUBJECT", "");	
		 							    // This check uses the "Chi" prefix, so it matches more
		 							    // subjects than the "Chishona" check in onCreate.
		 							    if((subject.contains("ebele")||(subject.contains("hona")||(subject.startsWith("Chi"))))){
		 	}else{
		 										String ppx= activity.questionsList[activity.randomIndex];
		 					
		 										
		 										
		 										
		 										ppx = ppx.replace("_", " ");
		 										activity.tts.speak(ppx,TextToSpeech.QUEUE_FLUSH, null);
		 								    }
		 								
		 							}
		 						}, 500);
		 					     
		 					
		 					    // Closed once its values are in the arrays; the delayed speech
		 					    // reads the arrays only.
		 					    cursor5.close();
		 					    
		 					}
		 					
	 		      }   
	   }
    
    /*=========will stop TTS when app not in use========== */
    
    @Override
    public void onPause() {
    	
          // Leaving the screen ends the quiz. The counter resets, speech and the timer stop,
          // finish is called, and ENTRY is set to "finish". Opening another screen on top, such as
          // ImageView2, therefore closes this one.
          super.onPause();
          
          questionsAnswered=0;

         tts.stop();
         
         timer.cancel();
         finish();
         String MyPREFERENCES = "MyApp_Settings00xbn" ;
	
	     SharedPreferences.Editor editora = getSharedPreferences(MyPREFERENCES, MODE_PRIVATE).edit();
	  	 editora.putString("ENTRY", "finish");
	  	 editora.commit();
     }
     
     @Override
     public void onResume() {
         // cancel followed by start restarts the countdown from the full ten minutes on every
         // resume.
         super.onResume();
    	 
    	 timer.cancel();
    	 timer.start();

   	      SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
   	      // DONE is written as "1" on every resume.
   	      editor.putString("DONE", "1");
   	      editor.commit(); 
    	 
         String MyPREFERENCES = "MyApp_Settings00xbn" ;
			SharedPreferences sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE); 
			// ENTRY defaults to "finish", so the screen redirects to ImageView2 unless some other
			// value is stored. Since onPause always writes "finish", the quiz stays open only if
			// something else replaced that value before this resume.
			String xcv = sharedpreferences.getString("ENTRY", "finish");
			
			 if(xcv.equals("finish"))
				 
			 {
		 startActivity(new Intent(MULTIPLE_44_RANDOM.this, ImageView2.class));
		 finish();
			 }
     }

    /**
     * Releases the current clip and clears the field, so the null check works on the next call and
     * a freed player is never reused.
     */
    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Frees the media player and shuts down the speech engine before the activity is torn down;
     * tts is always set here, because onCreate creates it.
     */
    @Override
    protected void onDestroy() {
        releasePlayer();
        tts.shutdown();
        super.onDestroy();
    }
     
     
     
    

}
