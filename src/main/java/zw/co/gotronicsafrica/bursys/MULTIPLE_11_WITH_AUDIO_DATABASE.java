/*
 * Runs a timed quiz that shows one question at a time for the topic saved under TOPIC_NAME. The
 * questions come from the quizzz table of an SQLite file on external storage, and each question's
 * stored audio is played. onCreate opens the database, loads every row for the topic into seven
 * parallel arrays, shows the row at the static questionIndex and starts a ten-minute countdown.
 * The answer button checks the typed answer, logs it to quizzz3, then either moves on through
 * nextQuestion after a pause or shows the correct answer in a dialog. nextQuestion reloads the
 * rows and shows the next one; on the last question it scores the tally kept as "1" characters in
 * markInput and writes a row to scores. onPause resets questionIndex and finishes the activity, so
 * leaving the screen ends the quiz.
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

import app.ui.DisplayUtils;
import app.ui.WindowBackgroundHelper;
import app.ui.DialogFactory;
import app.ui.DialogViewHelper;
import app.ui.ScaleMath;
import app.ui.TextCounter;
import app.ui.UpperCaseComparer;
import app.ui.DialogSetup;
import app.ui.AudioPlayerTask;
import app.ui.TrialCheckClickListener5;
import app.ui.NoOpCancelListener3;
import app.ui.ModeChooserClickListener;
import app.ui.OpenAudioListClickListener;
import app.ui.ProgressAnimatorListener5;

import app.ui2.CursorColumnCollector;
import app.ui2.CursorColumnPairCollector;

import com.natasa.progresspercent.lib.CircularProgress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Registers itself as the init listener of all three TextToSpeech engines created in onCreate, so
 * onInit runs once per engine.
 */
public class MULTIPLE_11_WITH_AUDIO_DATABASE extends Activity  implements TextToSpeech.OnInitListener {

    public TextView titleView;
    public EditText answerInput;
    public TextView questionNumberView;
    public EditText markInput;
    public TextView questionView;
    /**
     * Reset to 0 in onCreate and incremented on each correct answer. The marks shown and scored
     * are taken from markInput's length instead.
     */
    public int correctCount;
    public TextView answerButton,timeView;
    public TextView resultLabelView;
    public CircularProgress progressRing;
    public ImageView markImageOne,markImageTwo,fruitImageView;
    public SQLiteDatabase database;
    /**
     * Number of quizzz rows whose title matches the saved topic, counted once in onCreate.
     * nextQuestion compares questionIndex against it to detect the last question.
     */
    public int questionCount;
    public CountDownTimer countdownTimer;
    /**
     * Static, so the value is shared by every instance and outlives a single activity. onPause
     * sets it back to 0 so the next launch starts at the first row. Every array below is read at
     * this index.
     */
    public static int questionIndex=0;
    public ImageView pictureView;
    public TextView fruitNameView;
    /**
     * The seven arrays below are filled from the same cursor pass, one element per row, so they
     * have equal length and index i in each describes the same question.
     */
    public String[] questions;
    public String[] correctAnswers;
    public String[] questionPictureNames;
    /**
     * Base64 text of each question's audio. It is decoded and written to an .mp3 file before it is
     * played.
     */
    public String[] questionAudioData;
    public String[] answerPictureKeys;
    public String[] answerPictureNames;
    public String[] answerAudioData;
    /**
     * Only speech is spoken through and configured in onInit. All three are shut down in
     * onDestroy.
     */
    public TextToSpeech speech, speech2, speech3;
    public TextView feedbackView;
    public Button closeButton;
    /**
     * Taken when the instance is constructed, not when a question is answered.
     */
    public Date startDate = new Date();
    public String studentName,topicName;
    public MediaPlayer effectPlayer,audioPlayer;
    public File pictureFile;

    public MULTIPLE_11_WITH_AUDIO_DATABASE(){
        DateFormat durationDateFormat = new SimpleDateFormat ("yyyyMMddHHmmss");
        String timeNow =new SimpleDateFormat("yyyy-MM-dd").format(startDate);
        durationDateFormat.format( startDate );
    } //constructor
    /**
     * Initialised from startDate when the instance is built. nextQuestion stores this text as the
     * date of the score row.
     */
    public String dateString = new SimpleDateFormat ("yyyy/MM/dd      HH:mm:ss").format(startDate);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz3_open_audio);
        // VIEWS
        titleView = (TextView) findViewById(R.id.title);
        answerInput = (EditText) findViewById(R.id.question_edit1);
        answerButton = (TextView)findViewById(R.id.button);
        timeView = (TextView)findViewById(R.id.time);
        markImageOne=(ImageView)findViewById(R.id.mark1);
        markImageTwo=(ImageView)findViewById(R.id.imageView47);
        feedbackView=(TextView)findViewById(R.id.textView86);
        questionView = (TextView) findViewById(R.id.question1);
        questionNumberView = (TextView) findViewById(R.id.textViewq1);
        answerInput = (EditText) findViewById(R.id.question_edit1);
        pictureView = (ImageView) findViewById(R.id.picture1);
        answerButton = (TextView)findViewById(R.id.button);
        timeView = (TextView)findViewById(R.id.time);
        markInput = (EditText) findViewById(R.id.fruitName);

        // FONTS
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");
        Typeface font2 = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Bold.ttf");
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/time.otf");
        timeView.setTypeface(tf);
        questionView.setTypeface(font);
        answerInput.setTypeface(font);
        titleView.setTypeface(font2);
        // Each new activity instance starts its count of correct answers from zero.
        correctCount = 0;
        /**DEFINITIONS**/
        Animation answer_animation = AnimationUtils.loadAnimation(this, R.anim.trans_left_in2); // this will be used on EditText
        Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
        answerInput.setAnimation(answer_animation);//APPLY ANIMATION ON EDITTEXT1

        //DATABASE EXTERNAL STORAGE
        File db;
        // From Android Q onward the database lives under the app-specific external files
        // directory; on older releases it lives under the shared external storage root. Both use
        // the same folder and file name.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q)db = new File(getApplicationContext().getExternalFilesDir(null) +"/TEACHER STUDSYS+ Database/work3.db");
        else db =new File(Environment.getExternalStorageDirectory()+ "/TEACHER STUDSYS+ Database/work3.db");
        // openOrCreateDatabase creates an empty file if none exists. The CREATE TABLE IF NOT
        // EXISTS statements below then give it the tables this screen reads and writes.
        database=SQLiteDatabase.openOrCreateDatabase(db, null);
        database.disableWriteAheadLogging();
        // quizzz holds the questions; columns by index are title 0, question 1, opt1 2, opt2 3,
        // opt3 4, opt4 5, correct 6, picture 7. The cursor loops read by these indexes, so
        // changing the column order would shift every array.
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        // quizzz3 gets one row per answered question, and scores gets one row per finished quiz.
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");



        SharedPreferences sharedPreferences53 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        // An empty default means a missing topic matches only rows with an empty title.
        String topic53 = sharedPreferences53.getString("TOPIC_NAME", "");



        // COUNT
        String countQuery = "SELECT COUNT(*) FROM quizzz where title=?";
        // A parameterised query, so a topic containing quotes is matched literally.
        questionCount = (int)DatabaseUtils.longForQuery(database, countQuery, new String[]{topic53});
        speech = new TextToSpeech(this, this);
        speech2 = new TextToSpeech(this, this);
        speech3 = new TextToSpeech(this, this);
        SharedPreferences sharedPreferences9 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        studentName = sharedPreferences9.getString("NAME", "");
        String subjectName = sharedPreferences9.getString("SUBJECT", "");
        topicName = sharedPreferences9.getString("TOPIC_NAME", "");
        // 600000 ms is ten minutes, ticking once per second. onResume cancels and restarts it, so
        // the count starts from 10:00 again whenever the activity resumes.
        countdownTimer = new CountDownTimer(600000, 1000) {
            // 1000 = 1 second interval
            @TargetApi(Build.VERSION_CODES.GINGERBREAD)
            public void onTick(long millisUntilFinished) {
                // The minutes and seconds left after whole hours and minutes are removed. For
                // example, 125000 ms gives 2 minutes and 125 − 120 = 5 seconds, shown as "02:05".
                timeView .setText("" + String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));

            }
            // When the task is over it will print 00:00 there
            public void onFinish() {
                // When time runs out, a non-cancellable alert is shown whose only button finishes
                // the activity. The answer button is blanked and disabled so no more answers are
                // taken.
                AlertDialog alert = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_11_WITH_AUDIO_DATABASE.this), R.mipmap.ic_launcher, "TIME UP!",false, "You failed to finish in time so your mark will be recorded as 0.Please do finish in time next time.");
                alert.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                        finish(); } });
                alert.show();
                timeView.setText("00:00");
                answerButton.setText("");
                answerButton.setBackgroundResource(R.drawable.download);
                answerButton.setEnabled(false);

            }
        }.start();
        // The button disables itself first so a second tap cannot log the same answer twice. It is
        // enabled again only by the empty-answer alert's button or by nextQuestion.
        answerButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                /**BUTTON FUNCTION*/
                answerButton.setEnabled(false);
                speech.stop();
                SharedPreferences settings =    getSharedPreferences("MyApp_Settings00", MODE_PRIVATE);  // open the settings preferences
                // GET DATA
                String answerInpute= answerInput.getText().toString().trim();
                // The trimmed text in its typed case, which is the value stored in quizzz3's
                // answered column.
                String answerInput1= answerInput.getText().toString().trim();
                // Upper-cased with Locale.UK so the comparison below does not depend on the
                // device's locale.
                String x3=answerInpute.toUpperCase(Locale.UK);
                SharedPreferences sharedPreferences7 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                String correctAnswer = sharedPreferences7.getString("CORRECT_ANSWER", "nothing");
                // An empty field shows an alert and stores nothing. Its OK button re-enables the
                // answer button so the student can try again.
                if(answerInput.length() == 0){
                    AlertDialog alert = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_11_WITH_AUDIO_DATABASE.this), R.mipmap.ic_launcher, "Alert",false, "Answer the question first!");
                    alert.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            answerButton.setEnabled(true);  } });
                    alert.show();}
                else if(UpperCaseComparer.equalsUpperTrimmed(correctAnswers[questionIndex], Locale.UK, x3))
                {
                    // Any earlier effect player is released before a new one is created, so only
                    // one clap or wrong sound holds a player at a time.
                    if (effectPlayer != null) {
                        effectPlayer.release();
                    }
                    effectPlayer = MediaPlayer.create(MULTIPLE_11_WITH_AUDIO_DATABASE.this, R.raw.clap);
                    effectPlayer.start();
                    //MARK
                    int x=++correctCount;
                    String y=Integer.toString(x);
                    Animation x4 = AnimationUtils.loadAnimation(MULTIPLE_11_WITH_AUDIO_DATABASE.this, R.anim.trans_left_inn);
                    Animation x5 = AnimationUtils.loadAnimation(MULTIPLE_11_WITH_AUDIO_DATABASE.this, R.anim.bottom_upp);
                    feedbackView.setAnimation(x4);
                    markImageTwo.setAnimation(x5);
                    markImageTwo.setBackgroundResource(R.drawable.teeachr2);
                    feedbackView.setText("Correct!");
                    feedbackView.setBackgroundResource(R.drawable.bubble);
                    // Each correct answer adds one character, so markInput's length is the number
                    // of correct answers. For example, "111" means three correct.
                    markInput.append("1");//sum up marks
                    // Stores the question, the correct answer, the picture name, the typed answer
                    // and the student name. The four option columns are filled with '0' and
                    // mark_image with 'correct_mark'.
                    database.execSQL("INSERT INTO quizzz3 VALUES(?,?,'0','0','0','0',?,?,?,'correct_mark',?);",
                            new Object[]{topic53, questions[questionIndex], correctAnswers[questionIndex], questionPictureNames[questionIndex], answerInput1, studentName});
                    //HANDLER FOR DELAY
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() //nested class
                        {
                            // This runs 6000 ms after a correct answer. When DATE_EDIT is missing
                            // it defaults to "TRIAL", which takes the counting path below.
                            SharedPreferences sharedPreferences4 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                            String date_edit =sharedPreferences4.getString("DATE_EDIT","TRIAL");
                            if(date_edit.equals("TRIAL")){
                                String countQuery1 = "SELECT COUNT(*) FROM quizzz3";
                                int questionCount1 = (int)DatabaseUtils.longForQuery(database, countQuery1, null);
                                // In trial mode, once quizzz3 holds four or more rows (from any
                                // student or topic), BANG is set to "3" and ImageView2 is opened
                                // instead of the next question.
                                if(questionCount1>=4) {

                                    SharedPreferences.Editor editor9= getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();  // open the Settings preferences, and open the Editor
                                    editor9.putString("BANG","3");
                                    editor9.commit();
                                    Intent myIntent = new Intent(MULTIPLE_11_WITH_AUDIO_DATABASE.this, ImageView2.class);
                                    startActivity(myIntent);
                                }
                                else if (!isFinishing()) {
                                    // The activity may have been paused and finished during the
                                    // 6-second wait, and nextQuestion would then update views of a
                                    // finishing activity.
                                    nextQuestion(MULTIPLE_11_WITH_AUDIO_DATABASE.this);
                                }


                            }
                            else if (!isFinishing()){
                                nextQuestion(MULTIPLE_11_WITH_AUDIO_DATABASE.this);
                            }
                            // end  if not trial
                        }},6000);
                    int m=correctCount;
                    String n=Integer.toString(m);
                    // Clears the field so the next question starts with an empty answer.
                    answerInput.setText(null);
                }

                else
                {
                    /**TEXTVIEW FUNCTION*/
                    if (effectPlayer != null) {
                        effectPlayer.release();
                    }
                    // The wrong-answer sound is played and "Wrong!" is spoken. The mark images are
                    // reset later in nextQuestion.
                    effectPlayer = MediaPlayer.create(MULTIPLE_11_WITH_AUDIO_DATABASE.this, R.raw.wrong2);
                    effectPlayer.start();
                    markImageOne.setBackgroundResource(R.drawable.wrong_mark);  // wrong mark
                    speech.speak("Wrong!", TextToSpeech.QUEUE_FLUSH, null);
                    // Same row layout as the correct branch, with mark_image set to 'wrong_mark'.
                    // This branch itself never calls nextQuestion; what follows the dialog is left
                    // to TrialCheckClickListener5.
                    database.execSQL("INSERT INTO quizzz3 VALUES(?,?,'0','0','0','0',?,?,?,'wrong_mark',?);",
                            new Object[]{topic53, questions[questionIndex], correctAnswers[questionIndex], questionPictureNames[questionIndex], answerInput1, studentName});
                    //HANDLER FOR DELAY
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() //nested class
                        {
                            // The runnable fires 1200 ms later and stops if the activity has
                            // started finishing in the meantime.
                            if (isFinishing()) return;
                            LayoutInflater inflater = (LayoutInflater)MULTIPLE_11_WITH_AUDIO_DATABASE.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            // The dialog layout shows the question, the correct answer, the
                            // question picture and the answer picture.
                            View layout = inflater.inflate(R.layout.correct_answer1, null);
                            AlertDialog.Builder alert = new AlertDialog.Builder(MULTIPLE_11_WITH_AUDIO_DATABASE.this);
                            fruitImageView=(ImageView)layout.findViewById(R.id.fruits);
                            ImageView imageView3=(ImageView)layout.findViewById(R.id.fruits2);
                            fruitNameView=(TextView)layout.findViewById(R.id.fruitname);
                            TextView fruiname2=(TextView)layout.findViewById(R.id.fruitname2);
                            RelativeLayout rl=(RelativeLayout)layout.findViewById(R.id.rl);
                            TextView textView17=(TextView)layout.findViewById(R.id.que);
                            textView17.setText(questions[questionIndex]);
                            Typeface font4 = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");
                            textView17.setTypeface(font4);
                            fruitNameView.setTypeface(font4);
                            fruiname2.setTypeface(font4);
                            Animation animation12 = AnimationUtils.loadAnimation(MULTIPLE_11_WITH_AUDIO_DATABASE.this, R.anim.bottom_up); // this will be used on textview
                            Animation animation2 = AnimationUtils.loadAnimation(MULTIPLE_11_WITH_AUDIO_DATABASE.this, R.anim.bottom_up3); // this will be used on the relative layout
                            rl.setAnimation(animation2);
                            fruitNameView.setAnimation(animation12);//APPLY ANIMATION ON TEXTVIEW1
                            SharedPreferences sharedPreferencesx = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                            String subject =sharedPreferencesx.getString("SUBJECT","");
                            String teacher =sharedPreferencesx.getString("TEACHER","");
                            File path;  //path to external storage
                            //ANSWER AUDIO
                            try {
                                // The answer audio is written to a file named after the correct
                                // answer plus ".mp3" in the database folder. If fileInFolder
                                // rejects the name, the IOException skips both the write and the
                                // playback.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)path = fileInFolder(new File(getApplicationContext().getExternalFilesDir(null) +"/TEACHER STUDSYS+ Database"), correctAnswers[questionIndex]+".mp3");
                                else path =fileInFolder(new File(Environment.getExternalStorageDirectory()+ "/TEACHER STUDSYS+ Database"), correctAnswers[questionIndex]+".mp3");
                                FileOutputStream fos = new FileOutputStream(path);
                                try {
                                    // Decodes the stored Base64 text and overwrites any earlier
                                    // file of that name. The finally block closes the stream even
                                    // when the write fails.
                                    fos.write(Base64.decode(answerAudioData[questionIndex], Base64.DEFAULT));
                                } finally {
                                    try {fos.close();}
                                    catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // play the answer audio only if it was written
                                try{
                                    Handler handler=new Handler();
                                    // Playback is scheduled 1200 ms after the file is written, so
                                    // it starts after the dialog appears.
                                    handler.postDelayed(new AudioPlayerTask(MULTIPLE_11_WITH_AUDIO_DATABASE.this, path),1200);
                                }  catch (Exception e) {}
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            AssetManager assetManager = getAssets();
                            try {
                                InputStream inputStreamx;
                                int height2;
                                int height;
                                // The key "download.png" means no answer picture. The view is then
                                // shrunk to 1 dp square; on a density of 2.0 that is 2 px.
                                if(   answerPictureKeys[questionIndex].equals("download.png") ) {
                                    inputStreamx = assetManager.open("images/"+answerPictureNames[questionIndex]);
                                    height2=1;
                                    float pixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height2, MULTIPLE_11_WITH_AUDIO_DATABASE.this.getResources().getDisplayMetrics());
                                    // Do any thing you need here for no image
                                    int px = (int) pixels;   // height in pixels
                                    ViewGroup.LayoutParams params = imageView3.getLayoutParams();
                                    params.height = px;
                                    params.width = px;
                                }
                                else{
                                    inputStreamx = assetManager.open("images/"+answerPictureNames[questionIndex]);
                                    // Any other key shows the named asset at 400 dp square, which
                                    // is 800 px on a density of 2.0.
                                    height=400;
                                    float pixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, MULTIPLE_11_WITH_AUDIO_DATABASE.this.getResources().getDisplayMetrics());
                                    // Do any thing you need here for having a image
                                    int px = (int) pixels;   // height in pixels
                                    ViewGroup.LayoutParams params = imageView3.getLayoutParams();
                                    params.height = px;
                                    params.width = px;
                                }
                                // Needed so the new width and height set on the existing
                                // LayoutParams take effect.
                                imageView3.requestLayout();
                                Bitmap img = BitmapFactory.decodeStream(inputStreamx);
                                inputStreamx.close();
                                imageView3.setImageBitmap(img);
                            } catch (IOException e) {
                                // Handle exceptions
                                byte[] decodedString = MULTIPLE_11_DATABASE.decodePicture(answerPictureNames[questionIndex]);
                                // A name that is not an asset is taken as Base64 image data and
                                // shown at 400 dp. If the bytes are not an image, decodeByteArray
                                // returns null and the view shows nothing, as it does for text that
                                // is not valid Base64.
                                int  pxx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 400, MULTIPLE_11_WITH_AUDIO_DATABASE.this.getResources().getDisplayMetrics());
                                imageView3.getLayoutParams().height =  pxx;
                                imageView3.getLayoutParams().width = pxx;
                                imageView3.requestLayout();
                                Bitmap b2= BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                imageView3.setImageBitmap(b2);
                            }
                            //IMAGE
                            try {
                                InputStream inputStream;
                                int height;
                                int px;
                                // Same rule for the question picture inside the dialog:
                                // "download.png" gives 1 dp, any other asset gives 120 dp.
                                if(   questionPictureNames[questionIndex].equals("download.png") ) {
                                    inputStream = assetManager.open("images/"+questionPictureNames[questionIndex]);
                                    height=1;
                                    float pixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, MULTIPLE_11_WITH_AUDIO_DATABASE.this.getResources().getDisplayMetrics());
                                    // Do any thing you need here for no image
                                    px = (int) pixels;   // height in pixels
                                    fruitImageView.getLayoutParams().height = px;
                                }
                                else{
                                    inputStream = assetManager.open("images/"+questionPictureNames[questionIndex]);
                                    height=120;
                                    float pixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, MULTIPLE_11_WITH_AUDIO_DATABASE.this.getResources().getDisplayMetrics());
                                    // Do any thing you need here for having a image
                                    px = (int) pixels;   // height in pixels
                                    fruitImageView.getLayoutParams().height = px;
                                }

                                fruitImageView.getLayoutParams().width = px;
                                fruitImageView.requestLayout();

                                Bitmap imgg = BitmapFactory.decodeStream(inputStream);
                                inputStream.close();
                                fruitImageView.setImageBitmap(imgg);
                            } catch (IOException e) {
                                // Handle exceptions
                                byte[] decodedString = MULTIPLE_11_DATABASE.decodePicture(questionPictureNames[questionIndex]);

                                // When the question picture is not an asset, the decoded bytes are
                                // shown at the same 120 dp used for asset pictures.
                                fruitImageView.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, MULTIPLE_11_WITH_AUDIO_DATABASE.this.getResources().getDisplayMetrics());
                                fruitImageView.getLayoutParams().width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, MULTIPLE_11_WITH_AUDIO_DATABASE.this.getResources().getDisplayMetrics());
                                fruitImageView.requestLayout();
                                Bitmap b2= BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                fruitImageView.setImageBitmap(b2);
                            }
                            //IMAGE
                            fruitNameView.setText(correctAnswers[questionIndex]);
                            // The title is whatever DialogSetup.prepare returns, followed by "FROM
                            // " and the TEACHER preference, which is empty if it is not set.
                            String dynamicTitle = DialogSetup.prepare(fruiname2, answerPictureKeys[questionIndex], alert, layout, false)
                                    .append("FROM "+teacher)
                                    .toString();
                            alert.setTitle(dynamicTitle);
                            // The only button; whatever happens after the student dismisses the
                            // dialog is handled by TrialCheckClickListener5.
                            alert.setPositiveButton("Ok,Got it", new TrialCheckClickListener5(MULTIPLE_11_WITH_AUDIO_DATABASE.this));
                            alert.show();
                        }},1200);
                }

                try {
                    // Blocks the main thread for 500 ms before the click handler returns.
                    // Runnables posted above still run on their own delays afterwards.
                    Thread.sleep(500);
                }
                catch(InterruptedException e) {
                    Log.e("Fruit Quiz", e.getMessage());
                }

            }});

        // QUIZ TIME
        // OUTPUT HERE
        titleView.setText(topic53 + "\nMARKS: " +markInput.length()+"/"+questionCount);
        //QUEYING THE DATABASE
        Cursor c = database.rawQuery("SELECT * FROM quizzz where title=?   order by opt4 desc", new String[]{topic53});
        // With no rows for the topic, a toast is shown and a list screen is opened. This activity
        // is not finished here, but its onPause finishes it once the new screen covers it.
        if (c.getCount() == 0) {
            Toast.makeText(this, "NO DATA FOUND", Toast.LENGTH_LONG).show();
            // go back to last activity
            SharedPreferences sharedPreferences5 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            String studentOrteacher = sharedPreferences5.getString("CHOOSE", "nothing");
            // check if the login is student
            Intent intent;
            // CHOOSE equal to "STUDENT" opens MY_LIST2. Any other value, including the "nothing"
            // default, opens MY_LIST.
            if (studentOrteacher.equals("STUDENT")) {
                // if login is logged in as student open that Activity
                intent = new Intent(MULTIPLE_11_WITH_AUDIO_DATABASE.this, MY_LIST2.class);
            }
            // otherwise open the my list Activity for teachers
            else {
                // my list Activity for teachers
                intent = new Intent(MULTIPLE_11_WITH_AUDIO_DATABASE.this, MY_LIST.class);
            }
            // end Activity intents

            // open the new set intent
            startActivity(intent);
            // The cursor is closed on both branches; this branch closes it before returning from
            // onCreate.
            c.close();
            // end  Activity if no records
        } else {

            // One list per quizzz column. They become the parallel arrays indexed by
            // questionIndex.
            ArrayList<String> questionList = new ArrayList<>();
            ArrayList<String> audioList = new ArrayList<>();
            ArrayList<String> answerPictureKeysList = new ArrayList<>();
            ArrayList<String> answerNameList = new ArrayList<>();
            ArrayList<String> answerAudioList = new ArrayList<>();
            ArrayList<String> answerList = new ArrayList<>();
            ArrayList<String> pictureList = new ArrayList<>();
            c.moveToFirst();
            // Nothing else in the loop moves the cursor, so it ends only because
            // addColumnAndAdvance steps past the current row.
            while (c.isAfterLast() == false) {
                // Column 1 is question and column 2 is opt1, which this screen uses as the
                // question audio.
                CursorColumnPairCollector.addColumnPair(c, 1, questionList, 2, audioList);
                // Columns 3 and 4 (opt2, opt3) hold the answer picture key and the answer picture
                // name.
                CursorColumnPairCollector.addColumnPair(c, 3, answerPictureKeysList, 4, answerNameList);
                // Column 5 (opt4) holds the answer audio and column 6 the correct answer text. The
                // query orders rows by opt4 descending, and nextQuestion must use the same order
                // so indexes match.
                CursorColumnPairCollector.addColumnPair(c, 5, answerAudioList, 6, answerList);
                CursorColumnCollector.addColumnAndAdvance(c, 7, pictureList);
            }
            // The arrays are copies of the lists, built once per load and replaced on every call
            // to nextQuestion.
            questions = questionList.toArray(new String[0]);
            correctAnswers = answerList.toArray(new String[0]); //answer
            questionPictureNames = pictureList.toArray(new String[0]);
            questionAudioData = audioList.toArray(new String[0]);
            answerPictureKeys = answerPictureKeysList.toArray(new String[0]);      //PICTURES
            answerPictureNames = answerNameList.toArray(new String[0]);             //PICTURES
            answerAudioData = answerAudioList.toArray(new String[0]);           //AUDIO

            //DISPLAY
            questionView.setText( questions[questionIndex]);
            // The number shown is one more than the zero-based index, so index 0 shows "1)".
            String y=Integer.toString(questionIndex+1);
            questionNumberView.setText( y +")");
            //PICTURE
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q) pictureFile = new File(getApplicationContext().getExternalFilesDir(null) +questionPictureNames[questionIndex]+".hjpg");
            else pictureFile = new File(Environment.getExternalStorageDirectory(), questionPictureNames[questionIndex]+".jjpg");
            // A picture file saved on storage under the question's picture name is shown first, at
            // 200 dp. Otherwise the picture is taken from the app's assets.
            if(pictureFile.exists())    //CHECK IF FILE EXIST
            {
                int pxx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, this.getResources().getDisplayMetrics());
                pictureView.getLayoutParams().height =  pxx;
                pictureView.getLayoutParams().width = pxx;
                pictureView.requestLayout();
                pictureView.setImageURI(Uri.fromFile(pictureFile));
            }
            else
            {
                AssetManager assetManager = getAssets();
                try {
                    InputStream inputStream;
                    int height;
                    int px;                                //PICTURE
                    // "download.png" again means no picture, so pictureView is reduced to 1 dp
                    // square. Any other asset is shown at 200 dp.
                    if(   questionPictureNames[questionIndex].equals("download.png") ) {
                        inputStream = assetManager.open("images/"+questionPictureNames[questionIndex]);
                        height=1;
                        float pixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, MULTIPLE_11_WITH_AUDIO_DATABASE.this.getResources().getDisplayMetrics());
                        // Do any thing you need here for no image
                        px = (int) pixels;   // height in pixels
                        pictureView.getLayoutParams().height = px;
                    }
                    else{
                        inputStream = assetManager.open("images/"+questionPictureNames[questionIndex]);
                        height=200;
                        float pixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, MULTIPLE_11_WITH_AUDIO_DATABASE.this.getResources().getDisplayMetrics());
                        // Do any thing you need here for having a image
                        px = (int) pixels;   // height in pixels
                        pictureView.getLayoutParams().height = px;
                    }
                    pictureView.getLayoutParams().width = px;
                    pictureView.requestLayout();
                    Bitmap img = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();
                    pictureView.setImageBitmap(img);

                } catch (IOException e) {
                    // An asset that cannot be opened is read as Base64 image data and shown
                    // larger, at 300 dp. An invalid image or invalid Base64 yields a null bitmap.
                    byte[] decodedString = MULTIPLE_11_DATABASE.decodePicture(questionPictureNames[questionIndex]);
                    // When the name is not an asset, the bytes returned by decodePicture are
                    // decoded into a bitmap.
                    Bitmap b2 = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    pictureView.setImageBitmap(b2);
                    pictureView.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, MULTIPLE_11_WITH_AUDIO_DATABASE.this.getResources().getDisplayMetrics());
                    pictureView.getLayoutParams().width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, MULTIPLE_11_WITH_AUDIO_DATABASE.this.getResources().getDisplayMetrics());
                    pictureView.requestLayout();
                }

            }
            // store the correct answer
            SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();  // open the Settings preferences, and open the Editor
            // Saved so the current correct answer is kept in preferences under CORRECT_ANSWER. It
            // is rewritten for each new question.
            editor.putString("CORRECT_ANSWER",correctAnswers[questionIndex]);
            editor.commit();
            //FILE.MP3
            File path;
            try{
                // The question audio is written to a file named after the question text plus
                // ".mp3". A question whose text would resolve outside the folder makes
                // fileInFolder throw, so it gets no audio.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)path = fileInFolder(new File(getApplicationContext().getExternalFilesDir(null) +"/TEACHER STUDSYS+ Database"), questions[questionIndex]+".mp3");
                else path =fileInFolder(new File(Environment.getExternalStorageDirectory()+ "/TEACHER STUDSYS+ Database"), questions[questionIndex]+".mp3");
                FileOutputStream fos = new FileOutputStream(path);
                try {
                    // Decodes the Base64 audio and replaces any earlier file with the same name.
                    fos.write(Base64.decode(questionAudioData[questionIndex], Base64.DEFAULT));
                } finally {
                    try {fos.close();}
                    catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                //PLAY AUDIO
                try{
                    // The previous player is released before it is replaced so its native
                    // resources are freed. prepare is synchronous and blocks until the file is
                    // ready.
                    if (audioPlayer != null) {
                        audioPlayer.release();
                    }
                    audioPlayer =new MediaPlayer();
                    audioPlayer.setDataSource(String.valueOf(path));
                    audioPlayer.prepare();
                    audioPlayer.start();
                }  catch (Exception e) {}
            } catch (IOException e) {
                e.printStackTrace();
            }
            // This cursor is closed only after all its values have been copied into arrays.
            c.close();
        }
    }



    /**
     * Static and given the activity explicitly, so every view and field it touches is reached
     * through that instance. The view reset comes first; then it either scores the quiz on the
     * last question or loads and shows the next one.
     */
    public static void nextQuestion(MULTIPLE_11_WITH_AUDIO_DATABASE activity) {
        Animation answer_animation = AnimationUtils.loadAnimation(activity, R.anim.trans_left_in2); // this will be used on EditText
        Animation animation1 = AnimationUtils.loadAnimation(activity, R.anim.bottom_up);
        activity.answerInput.setAnimation(answer_animation);//APPLY ANIMATION ON EDITTEXT1
        //SELECT QUIZ TOPIC
        // TITLE AND MARK
        SharedPreferences sharedPreferencesx5xbn = activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String topic =sharedPreferencesx5xbn.getString("TOPIC_NAME","");
        // Shows the current tally. For example, after three correct answers out of 10 questions
        // the title reads the topic followed by "MARKS: 3/10".
        activity.titleView.setText(topic + "\nMARKS: " +activity.markInput.length()+"/"+activity.questionCount);
        // Re-enables the button disabled at the start of the click, clears the feedback bubble and
        // resets both mark images.
        activity.answerButton.setEnabled(true);
        activity.feedbackView.setBackgroundResource(R.drawable.download);
        String x2=String.valueOf(activity.questionCount);
        int CH= activity.markInput.length();
        activity.feedbackView.setText("");
        activity.markImageOne.setBackgroundResource(R.drawable.download);
        activity.markImageTwo.setBackgroundResource(R.drawable.download);
        // questionIndex is zero-based, so with 5 questions the results screen opens after index 4
        // is answered (4 >= 5 − 1). A count of 0 makes any index qualify.
        if(questionIndex >= activity.questionCount-1) {

            // A dialog without a title whose window is sized below to the full display.
            Dialog dialog=new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.marks3);
            WindowManager.LayoutParams layoutParams = WindowBackgroundHelper.applyColorBackground(0, dialog.getWindow());
            Window window = dialog.getWindow();
            layoutParams.copyFrom(window.getAttributes());
            // The width and height of the display become the dialog's width and height.
            Point size = DisplayUtils.getDisplaySize(activity.getWindowManager().getDefaultDisplay());
            layoutParams.width = size.x;
            layoutParams.height = size.y;
            activity.closeButton = (Button) DialogViewHelper.findDialogView(dialog, false, window, layoutParams, R.id.button5);
            TextView mark_result=(TextView)dialog.findViewById(R.id.mark_result);
            ImageView exit=(ImageView)dialog.findViewById(R.id.icon_close);
            TextView statement=(TextView)dialog.findViewById(R.id.statement);
            TextView title=(TextView)dialog.findViewById(R.id.title);
            activity.resultLabelView=(TextView)dialog.findViewById(R.id.textView31);
            activity.progressRing = (CircularProgress)dialog.findViewById(R.id.circular);
            SharedPreferences sharedPreferences0 = activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            String topic5 = sharedPreferences0.getString("TOPIC_NAME", "");
            String countQuery1 = "SELECT COUNT(*) FROM quizzz where title=?";
            // The denominator is counted again here from TOPIC_NAME rather than taken from
            // questionCount.
            int questionCount5 = (int)DatabaseUtils.longForQuery(activity.database, countQuery1, new String[]{topic5});
            title.setText(topic5);
            String value1 = String.valueOf(questionCount5);
            // The returned text is parsed as a Double, so a non-numeric return would throw
            // NumberFormatException.
            String value = TextCounter.setCharCountAndText(activity.markInput, mark_result, statement, value1);
            Double value11 = Double.parseDouble(value);
            // Gives the whole-number percentage that chooses the band below and the end value of
            // the progress animation.
            int percentage = (int) ScaleMath.scale(value1, value11, 100);
            // Animates from 0 to the percentage over 5000 ms. ProgressAnimatorListener5 receives
            // each intermediate value.
            ValueAnimator animator = ValueAnimator.ofInt(0, percentage);
            animator.setDuration(5000);
            animator.addUpdateListener(new ProgressAnimatorListener5(activity));
            animator.start();
            // Bands are 0–49, 50–59, 60–69, 70–92 and 93–100. For example, a percentage of 70
            // falls in "Well done". Each band speaks the mark and stores its own level text.
            if (percentage >= 0 && percentage < 50) {
                String x3= "Okay, your mark is " + value + " out of " + value1 + " Work Hard!";
                activity.speech.speak(x3, TextToSpeech.QUEUE_FLUSH, null);
                activity.resultLabelView.setText("Work Hard");
                // In the scores columns, topicName fills subject, the literal '1' fills topic, and
                // the mark fills score as text such as "7 / 10".
                activity.database.execSQL("INSERT INTO scores VALUES(?,'Work Hard',?,'1',?,?);",
                        new Object[]{activity.studentName, activity.topicName, value + " / " + value1, activity.dateString});
            }
            else if (percentage >= 50 && percentage < 60){
                String x3="Okay, your mark is " + value + " out of " + value1 + " Well tried!";
                activity.speech.speak(x3, TextToSpeech.QUEUE_FLUSH, null);
                activity.resultLabelView.setText("Well Tried");
                activity.database.execSQL("INSERT INTO scores VALUES(?,'Well Tried',?,'1',?,?);",
                        new Object[]{activity.studentName, activity.topicName, value + " / " + value1, activity.dateString});
            }
            else if (percentage >= 60 && percentage < 70){
                String x3="Okay, your mark is " + value + " out of " + value1 + " Good!";
                activity.speech.speak(x3, TextToSpeech.QUEUE_FLUSH, null);
                activity.resultLabelView.setText("Good");
                activity.database.execSQL("INSERT INTO scores VALUES(?,'Good',?,'1',?,?);",
                        new Object[]{activity.studentName, activity.topicName, value + " / " + value1, activity.dateString});
            }


            else if (percentage >= 70 && percentage < 93){
                String x3="Okay, your mark is " + value + " out of " + value1 + " Well done!";
                activity.speech.speak(x3, TextToSpeech.QUEUE_FLUSH, null);
                activity.resultLabelView.setText("Well done");
                activity.database.execSQL("INSERT INTO scores VALUES(?,'Well done',?,'1',?,?);",
                        new Object[]{activity.studentName, activity.topicName, value + " / " + value1, activity.dateString});
            }


            else if (percentage >= 93 && percentage < 101){
                String x3="Okay, your mark is " + value + " out of " + value1 + " Excellent Keep it up!";
                activity.speech.speak(x3, TextToSpeech.QUEUE_FLUSH, null);
                // The label on screen reads "Very Good", while the stored level is 'Excellent Keep
                // it up'.
                activity.resultLabelView.setText("Very Good");
                activity.database.execSQL("INSERT INTO scores VALUES(?,'Excellent Keep it up',?,'1',?,?);",
                        new Object[]{activity.studentName, activity.topicName, value + " / " + value1, activity.dateString});
            }


            else{
                // Only a percentage below 0 or above 100 reaches here. It stores an empty level,
                // with no speech and no label.
                activity.database.execSQL("INSERT INTO scores VALUES(?,'',?,'1',?,?);",
                        new Object[]{activity.studentName, activity.topicName, value + " / " + value1, activity.dateString});
            }
            dialog.setOnCancelListener(new NoOpCancelListener3(activity));
            // Stopping the countdown prevents the time-up dialog from appearing over the results.
            activity.countdownTimer.cancel();
            TextView title2=(TextView)dialog.findViewById(R.id.title);
            exit.setOnClickListener(new ModeChooserClickListener(activity, dialog));

            activity.closeButton.setText("CLOSE ACTIVITY");
            // The close button's behaviour is supplied by OpenAudioListClickListener, and the
            // close icon's by ModeChooserClickListener.
            activity.closeButton.setOnClickListener(new OpenAudioListClickListener(activity, dialog));
            Animation animation2= AnimationUtils.loadAnimation(activity,R.anim.bottom_up2);
            activity.closeButton.startAnimation(animation2);
            dialog.show();
        }
        else {
            // Moves to the next row before reloading, so the arrays are read at the new index.
            ++questionIndex;
            // The query and ordering are the same as in onCreate, so the same index points to the
            // same question as long as the table has not changed.
            Cursor c = activity.database.rawQuery("SELECT * FROM quizzz where title=?  order by opt4 desc", new String[]{topic});
            if (c.getCount() == 0) {
                Toast.makeText(activity, "NO DATA FOUND", Toast.LENGTH_LONG).show();
                c.close();
            } else {
                ArrayList<String> questionList = new ArrayList<>();
                ArrayList<String> audioList = new ArrayList<>();
                ArrayList<String> answerPictureKeysList = new ArrayList<>();
                ArrayList<String> answerNameList = new ArrayList<>();
                ArrayList<String> answerAudioList = new ArrayList<>();
                ArrayList<String> answerList = new ArrayList<>();
                ArrayList<String> pictureList = new ArrayList<>();
                c.moveToFirst();
                while (c.isAfterLast() == false) {
                    CursorColumnPairCollector.addColumnPair(c, 1, questionList, 2, audioList);
                    CursorColumnPairCollector.addColumnPair(c, 3, answerPictureKeysList, 4, answerNameList);
                    CursorColumnPairCollector.addColumnPair(c, 5, answerAudioList, 6, answerList);
                    CursorColumnCollector.addColumnAndAdvance(c, 7, pictureList);
                }
                activity.questions = questionList.toArray(new String[0]);
                activity.correctAnswers = answerList.toArray(new String[0]); //answer
                activity.questionPictureNames = pictureList.toArray(new String[0]);
                activity.questionAudioData = audioList.toArray(new String[0]);
                activity.answerPictureKeys = answerPictureKeysList.toArray(new String[0]);      //PICTURES
                activity.answerPictureNames = answerNameList.toArray(new String[0]);             //PICTURES
                activity.answerAudioData = answerAudioList.toArray(new String[0]);           //AUDIO

                //DISPLAY
                activity.questionView.setText( activity.questions[questionIndex]);
                // Shows the one-based number, so index 1 displays "2)".
                String y=Integer.toString(questionIndex+1);
                activity.questionNumberView.setText( y +")");
                //PICTURE
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q) activity.pictureFile = new File(activity.getApplicationContext().getExternalFilesDir(null) +activity.questionPictureNames[questionIndex]+".gjpg");
                else activity.pictureFile = new File(Environment.getExternalStorageDirectory(), activity.questionPictureNames[questionIndex]+".gjpg");
                // Same order as in onCreate: a saved picture file is used first, then the asset,
                // then the decoded fallback at 300 dp.
                if(activity.pictureFile.exists())    //CHECK IF FILE EXIST
                {
                    int pxx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, activity.getResources().getDisplayMetrics());
                    activity.pictureView.getLayoutParams().height =  pxx;
                    activity.pictureView.getLayoutParams().width = pxx;
                    activity.pictureView.requestLayout();
                    activity.pictureView.setImageURI(Uri.fromFile(activity.pictureFile));
                }
                else
                {
                    AssetManager assetManager = activity.getAssets();
                    try {
                        InputStream inputStream;
                        int height;
                        int px;                                //PICTURE
                        // "download.png" shrinks pictureView to 1 dp. Any other asset is shown at
                        // 200 dp.
                        if(   activity.questionPictureNames[questionIndex].equals("download.png") ) {
                            inputStream = assetManager.open("images/"+activity.questionPictureNames[questionIndex]);
                            height=1;
                            float pixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, activity.getResources().getDisplayMetrics());
                            // Do any thing you need here for no image
                            px = (int) pixels;   // height in pixels
                            activity.pictureView.getLayoutParams().height = px;
                        }
                        else{
                            inputStream = assetManager.open("images/"+activity.questionPictureNames[questionIndex]);
                            height=200;
                            float pixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height,activity.getResources().getDisplayMetrics());
                            // Do any thing you need here for having a image
                            px = (int) pixels;   // height in pixels
                            activity.pictureView.getLayoutParams().height = px;
                        }

                        activity.pictureView.getLayoutParams().width = px;
                        activity.pictureView.requestLayout();


                        Bitmap img = BitmapFactory.decodeStream(inputStream);
                        inputStream.close();
                        activity.pictureView.setImageBitmap(img);

                    } catch (IOException e) {
                        // When the name is not an asset, its bytes come from decodePicture and are
                        // shown at 300 dp.
                        byte[] decodedString = MULTIPLE_11_DATABASE.decodePicture(activity.questionPictureNames[questionIndex]);
                        Bitmap b2 = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        activity.pictureView.setImageBitmap(b2);
                        activity.pictureView.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, activity.getResources().getDisplayMetrics());
                        activity.pictureView.getLayoutParams().width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, activity.getResources().getDisplayMetrics());
                        activity.pictureView.requestLayout();
                    }

                }
                // store the correct answer
                SharedPreferences.Editor editor = activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();  // open the Settings preferences, and open the Editor
                // Keeps CORRECT_ANSWER in step with the question now on screen.
                editor.putString("CORRECT_ANSWER",activity.correctAnswers[questionIndex]);
                editor.commit();
                //FILE.MP3
                File path;
                try{
                    // Writes and plays the new question's audio the same way onCreate does. A
                    // rejected name or failed write is caught, and the question is shown without
                    // sound.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)path = fileInFolder(new File(activity.getApplicationContext().getExternalFilesDir(null) +"/TEACHER STUDSYS+ Database"), activity.questions[questionIndex]+".mp3");
                    else path =fileInFolder(new File(Environment.getExternalStorageDirectory()+ "/TEACHER STUDSYS+ Database"), activity.questions[questionIndex]+".mp3");
                    FileOutputStream fos = new FileOutputStream(path);
                    try {
                        fos.write(Base64.decode(activity.questionAudioData[questionIndex], Base64.DEFAULT));
                    } finally {
                        try {fos.close();}
                        catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    //PLAY AUDIO
                    try{
                        // The previous player is released before the new one starts, so the
                        // earlier question's audio stops and its resources are freed.
                        if (activity.audioPlayer != null) {
                            activity.audioPlayer.release();
                        }
                        activity.audioPlayer =new MediaPlayer();
                        activity.audioPlayer.setDataSource(String.valueOf(path));
                        activity.audioPlayer.prepare();
                        activity.audioPlayer.start();
                    }  catch (Exception e) {}
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The cursor is closed on both the empty and the filled path.
                c.close();

            }
        }

    }  //nextQuestion

    /**
     * Resolves name inside folder and throws IOException when the canonical result lies outside
     * it. For example, with folder /a/b, "c.mp3" gives /a/b/c.mp3, but "../c.mp3" gives /a/c.mp3
     * and is rejected.
     */
    private static File fileInFolder(File folder, String name) throws IOException {
        File file = new File(folder, name);
        // The trailing separator keeps a sibling such as /a/bc from passing as being inside /a/b.
        String folderPath = folder.getCanonicalPath() + File.separator;
        if (!file.getCanonicalPath().startsWith(folderPath)) {
            throw new IOException("File name outside folder: " + name);
        }
        return file;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Resetting the shared static index means the next launch starts at the first question.
        // The timer is cancelled so it cannot fire into a finishing activity.
        questionIndex = 0;
        countdownTimer.cancel();
        finish();
        // The audio player is stopped here; it is released later in onDestroy.
        if (audioPlayer != null) {
            audioPlayer.stop();
        }
    }

    @Override
    protected void onDestroy() {
        // Both media players and all three speech engines are released here, since onPause has
        // already finished the activity.
        if (effectPlayer != null) {
            effectPlayer.release();
        }
        if (audioPlayer != null) {
            audioPlayer.release();
        }
        speech.shutdown();
        speech2.shutdown();
        speech3.shutdown();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cancelling before starting restarts the ten-minute countdown instead of running a second
        // one, so each resume shows 10:00 again.
        countdownTimer.cancel();
        countdownTimer.start();

        // Set the shared preferences
        SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit(); // Open the shared preferences
        // Marks DONE as "1" in the shared settings each time the quiz comes to the foreground.
        editor.putString("DONE", "1");
        editor.commit();   // Commit the shared preferences edit

    }


    @Override
    public void onInit(int status) {
        // Runs once for each of the three engines, and each successful call configures speech.
        if (status == TextToSpeech.SUCCESS) {
            // The result is checked below. Missing or unsupported UK English is logged and any
            // current speech is stopped.
            int result = speech.setLanguage(Locale.UK);

            // The progress callbacks log the start, end and errors of utterances spoken by speech.
            speech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String s) {
                    Log.i("TextToSpeech", "On Start");
                }


                @Override
                public void onDone(String s) {
                    Log.i("TextToSpeech", "On Done");

                    Toast.makeText(MULTIPLE_11_WITH_AUDIO_DATABASE.this, "Licence Key accepted",Toast.LENGTH_LONG).show();
                }


                @Override
                public void onError(String s) {
                    Log.i("TextToSpeech", "On Error");
                }
            });


            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
                speech.stop();
            }

        }

    }



}
