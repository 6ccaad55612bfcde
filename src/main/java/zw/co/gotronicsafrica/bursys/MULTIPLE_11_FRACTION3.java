/*
 * Runs a timed fraction quiz. onCreate opens the SQLite file in external storage, loads every
 * quizzz_missing row for the topic saved in preferences into parallel arrays indexed by the static
 * questionIndex, shows the first question and starts a ten-minute countdown. Submitting joins the
 * two answer boxes, compares the result with the row's correct column and logs the attempt in
 * quizzz3. After a correct answer, nextQuestion runs six seconds later; after a wrong one, the
 * expected answer appears 1.2 seconds later. nextQuestion reloads the rows and shows the next one
 * or, after the last, grades the run, writes to scores and scores2 and opens a results dialog.
 * onPause resets questionIndex and finishes the activity.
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
import android.widget.TextView;
import android.widget.Toast;

import app.ui.ChooseDialogClickListener;
import app.ui.DialogCancelListener;
import app.ui.DialogFactory;
import app.ui.DialogViewHelper;
import app.ui.DisplayUtils;
import app.ui.FractionRoleRedirectListener;
import app.ui.ProgressAnimatorListener8;
import app.ui.ScaleMath;
import app.ui.SpeakWordRunnable5;
import app.ui.TextCounter;
import app.ui.TextLengthHelper;
import app.ui.TrialCheckClickListener7;
import app.ui.UpperCaseComparer;
import app.ui.WindowBackgroundHelper;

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

/**
 * Implements TextToSpeech.OnInitListener so the speech engine built in onCreate reports back to
 * onInit on this activity, which then sets the UK locale before any speak call can be heard.
 */
public class MULTIPLE_11_FRACTION3 extends Activity implements TextToSpeech.OnInitListener {

    /**
     * Assigned only when the results dialog is built in nextQuestion; null until then.
     */
    public Button closeButton;
    /**
     * Static, so it outlives any one instance and is shared by all of them. onCreate, the submit
     * handler and nextQuestion all index the arrays with it, nextQuestion increments it, and
     * onPause puts it back to 0 so the next launch starts at the first question.
     */
    public static int questionIndex = 0 ;
    /**
     * Both read from preferences in onCreate and written into the score rows when the quiz ends.
     */
    public String topicName,studentName;
    /**
     * answerEdit receives the joined text of firstInput and secondInput at submit time.
     * thirdInput, fourthInput and wholeInput are only filled from opt1, opt2 and opt5 and never
     * read back.
     */
    public EditText answerEdit , firstInput, secondInput,thirdInput, fourthInput ,wholeInput;
    public ImageView pictureView;
    public TextView titleView;
    public TextView questionView;
    public TextView questionNumberView;
    public SQLiteDatabase database;
    public TextView submitButton;
    /**
     * Row count for the topic, taken once in onCreate; nextQuestion uses it for the marks label
     * and to detect the last question.
     */
    public int totalQuestions;
    public File imageFile;
    public CircularProgress progressRing;
    public TextView remarkView;
    /**
     * Parallel arrays, one entry per quizzz_missing row: partsA to partsD hold opt1 to opt4,
     * wholes holds opt5, partsE holds opt6 and partsF holds opt7. nextQuestion rebuilds them all
     * together, so their lengths always match.
     */
    public String[] questions, partsA, partsB, partsC, partsD,partsE,partsF,wholes ;
    /**
     * Values of the correct column, compared against the joined answer boxes.
     */
    public String[] correctAnswers ;
    /**
     * Values of the picture column. An entry may name a local file, an asset under images/, or
     * hold Base64 image data, depending on which lookup below succeeds.
     */
    public String[] imageNames ;
    public TextToSpeech speech;
    /**
     * Ten-minute countdown, started in onCreate, restarted in onResume and cancelled in onPause
     * and when results are shown.
     */
    public CountDownTimer timer;
    public TextView timeView,feedbackText;
    public MediaPlayer mediaPlayer;
    public ImageView markView;
    /**
     * Incremented on each correct answer. The marks shown and graded come from scoreEdit, not from
     * this counter.
     */
    public int correctCount;
    public ImageView teacherImageView,fruitImageView;
    /**
     * Captured when the instance is constructed, so every score row this instance writes carries
     * the same time.
     */
    public Date createdDate = new Date();
    /**
     * Text form of createdDate used as the date value in scores and scores2 rows.
     */
    public String timestamp = new SimpleDateFormat("yyyy/MM/dd      HH:mm:ss").format(createdDate);
    /**
     * Score tally held as text. The submit handler appends one character per correct answer, and
     * TextLengthHelper and TextCounter read it back for the marks label and the final grade.
     */
    public EditText scoreEdit;

    public MULTIPLE_11_FRACTION3() {
        new SimpleDateFormat("yyyyMMddHHmmss").format(createdDate);
        new SimpleDateFormat("yyyy-MM-dd").format(createdDate);
    }

    /**
     * When the NUM setting is "1", opens a list screen chosen by the saved CHOOSE role; otherwise
     * just finishes. Either way this screen ends, because starting another activity triggers
     * onPause, which calls finish.
     */
    @Override
    public void onBackPressed(){
        final String OPTIONS_KEY_POST = "NUM";
        SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        String post7 = settings.getString(OPTIONS_KEY_POST, "nothing");

        if (post7.equals("1")) {
            final String  OPTIONS_KEY2 = "CHOOSE";
            SharedPreferences settings2 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

            String   post8 = settings2.getString(OPTIONS_KEY2, "nothing");


            // STUDENT goes to MY_LIST2, SCHOOL ADMIN to ADMIN_LIST, and any other value, including
            // the "nothing" default, to MY_LIST.
            if(post8.equals("STUDENT")){
                startActivity(new Intent(this, MY_LIST2.class));}
            else if(post8.equals("SCHOOL ADMIN")){
                startActivity(new Intent(this, ADMIN_LIST.class));}
            else startActivity(new Intent(this, MY_LIST.class));
        }
        else
        finish();

    }
    /**
     * Builds the quiz screen. It binds views, opens and prepares the database, counts and loads
     * the topic's rows, then starts speech, the countdown and the submit handler. Finally it shows
     * question questionIndex with its picture and audio.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz3_fraction3);

        titleView = findViewById(R.id.title);
        answerEdit = findViewById(R.id.question_edit1);
        submitButton =findViewById(R.id.button);
        timeView = findViewById(R.id.time);
        markView = findViewById(R.id.mark1);
        teacherImageView=findViewById(R.id.imageView47);
        feedbackText=findViewById(R.id.textView86);
        questionView = findViewById(R.id.question1);
        questionNumberView = findViewById(R.id.textViewq1);
        answerEdit = findViewById(R.id.question_edit1);
        pictureView = findViewById(R.id.picture1);
        submitButton =findViewById(R.id.button);
        timeView = findViewById(R.id.time);
        scoreEdit=findViewById(R.id.fruitName);
        firstInput = findViewById(R.id.edit1);
        secondInput = findViewById(R.id.edit2);
        thirdInput = findViewById(R.id.edit1x);
        fourthInput = findViewById(R.id.edit2x);
        wholeInput =findViewById(R.id.edit_whole);

        // Three typefaces are loaded from assets: the light face for question and answer text, the
        // bold face for the title, and a separate face for the countdown.
        Typeface tf = Typeface.createFromAsset(this.getAssets(), "fonts/poppins.light.ttf");
        Typeface tf2 = Typeface.createFromAsset(this.getAssets(), "fonts/Poppins-Bold.ttf");
        Typeface type = Typeface.createFromAsset(getAssets(), "fonts/time.otf");//Timer Font
        timeView.setTypeface(type);
        questionView.setTypeface(tf);
        answerEdit.setTypeface(tf);
        titleView.setTypeface(tf2);
        correctCount = 0;
        Animation leftInAnim2 = AnimationUtils.loadAnimation(MULTIPLE_11_FRACTION3.this, R.anim.trans_left_in2);
        Animation bottomUpAnim2 = AnimationUtils.loadAnimation(MULTIPLE_11_FRACTION3.this, R.anim.bottom_up);
        answerEdit.setAnimation(leftInAnim2);


        // On Android 10 (Q) and later the database lives in the app's own external files
        // directory. Older versions use the shared external storage root. Both use the same folder
        // and file name.
        final File myDatabaseFile ;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            myDatabaseFile = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");

        }
        else {
            myDatabaseFile = new File( Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/work2.db" );
        }

        // Creates work2.db if it is absent, so the CREATE TABLE statements below can run on a
        // fresh install.
        database = SQLiteDatabase.openOrCreateDatabase(myDatabaseFile, null);

        // Turning off write-ahead logging keeps committed changes in work2.db itself instead of a
        // separate -wal file.
        database.disableWriteAheadLogging();
        // All five tables are created only if missing. The quizzz_missing column order (title,
        // question, opt1 to opt9, correct, picture) fixes the cursor indexes 0 to 12 used when
        // loading rows.
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz_missing (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,opt5 VARCHAR,opt6 VARCHAR,opt7 VARCHAR,opt8 VARCHAR,opt9 VARCHAR,correct VARCHAR,picture VARCHAR);");


        final SharedPreferences settingz = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        // An unset TOPIC_NAME becomes an empty string, so the queries below then look for rows
        // whose title is ''.
        final String topic = settingz.getString( "TOPIC_NAME", "" );


        // Counts matching rows up front so the title can show "MARKS: x/total" before the rows are
        // read.
        totalQuestions = (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz_missing where title=?", new String[]{topic});


        speech = new TextToSpeech(MULTIPLE_11_FRACTION3.this, this);
        SharedPreferences myPrefs = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        studentName=myPrefs.getString("NAME", "");
        String course=myPrefs.getString("SUBJECT", "");
        topicName=myPrefs.getString("TOPIC_NAME", "");


        // 600000 ms gives ten minutes, with onTick called once per 1000 ms.
        timer = new CountDownTimer(600000,1000) {
            @Override
            public void onFinish() {
                // On expiry, shows a TIME UP message whose OK button finishes the activity.
                AlertDialog.Builder builder = new AlertDialog.Builder(MULTIPLE_11_FRACTION3.this);
                AlertDialog alert = DialogFactory.create(builder,R.mipmap.ic_launcher, "TIME UP!",false,"You failed to finish in time so your mark will be recorded as 0.Please do finish in time next time.");

                alert.setButton(DialogInterface.BUTTON_NEUTRAL ,"0K",new DialogInterface.OnClickListener(){

                    @Override

                    public void onClick(DialogInterface arg0, int arg1) {

                        finish();
                    }


                });


                alert.show();
                timeView.setText("00:00");

                // The submit button is blanked, given the download drawable and disabled, so no
                // answer can be sent after time runs out.
                submitButton.setText ("");
                submitButton.setBackgroundResource(R.drawable.download);
                submitButton.setEnabled(false);

            }

            @Override
            @TargetApi(Build.VERSION_CODES.GINGERBREAD)
            public void onTick(long millisUntilFinished) {
                // Formats the remaining time as mm:ss by removing whole hours from the minutes and
                // whole minutes from the seconds. For 125000 ms: minutes 2 − 0 = 2, seconds 125 −
                // 120 = 5, giving "02:05".
                timeView.setText("" + String.format("%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                ));

            }
        }.start();


        // Grades one answer per click, with three outcomes: empty input, correct answer, or wrong
        // answer.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Disabling the button first blocks a second submit while sounds and delayed steps
                // run. It is enabled again by the empty-answer dialog or by nextQuestion.
                submitButton.setEnabled(false);
                speech.stop();


                // The two boxes are trimmed and joined with no separator, so "3" and "4" become
                // "34". A row's correct value must therefore be stored in that joined form to be
                // counted right.
                final StringBuilder sb = new StringBuilder();
                sb.append(firstInput.getText().toString().trim());
                sb.append(secondInput.getText().toString().trim());
                answerEdit.setText(sb.toString());
                final SharedPreferences getPrefs = getSharedPreferences("MyApp_Settings00", Context.MODE_PRIVATE);


                // answer_ keeps the student's original case for the stored row; answer3 is
                // upper-cased with the UK locale for comparison.
                String answer_ = answerEdit.getText().toString().trim();
                String answer = answerEdit.getText().toString().trim();
                String answer3 = answer.toUpperCase(Locale.UK);
                final SharedPreferences settingsz2 = getSharedPreferences("MyApp_Settings00xbn",Context.MODE_PRIVATE);
                String Correct_answer=settingsz2.getString("CORRECT_ANSWER","nothing");


                // The length is zero only when both boxes were empty after trimming. The dialog's
                // OK re-enables the button so the student can try again.
                if (answerEdit.length() == 0){
                    speech.speak("Answer the question first!",TextToSpeech.QUEUE_FLUSH,null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(MULTIPLE_11_FRACTION3.this);
                    AlertDialog alert2 = DialogFactory.create(builder,R.mipmap.ic_launcher, "Alert", false, "Answer the question first!");
                    alert2.setButton(DialogInterface.BUTTON_NEUTRAL,"0K",new DialogInterface.OnClickListener(){
                        @Override
                        public void onClick(DialogInterface dialog, int which){
                            submitButton.setEnabled(true);

                        }

                    });
                    alert2.show();
                }
                else if (UpperCaseComparer.equalsUpperTrimmed(correctAnswers[questionIndex], Locale.UK, answer3)){

                    // Any earlier player is released before a new one is created, so only one
                    // MediaPlayer is held at a time.
                    releasePlayer();
                    mediaPlayer = MediaPlayer.create(MULTIPLE_11_FRACTION3.this, R.raw.clap);
                    mediaPlayer.start();
                    correctCount++;
                    String c = Integer.toString(correctCount);

                    Animation animation22 = AnimationUtils.loadAnimation(MULTIPLE_11_FRACTION3.this, R.anim.trans_left_inn);
                    Animation animation23 = AnimationUtils.loadAnimation(MULTIPLE_11_FRACTION3.this, R.anim.bottom_upp);

                    feedbackText.setAnimation(animation22);
                    teacherImageView.setAnimation(animation23);

                    teacherImageView.setBackgroundResource(R.drawable.teeachr2);
                    feedbackText.setText("Correct!");
                    feedbackText.setBackgroundResource(R.drawable.bubble);
                    speech.speak("Correct!",TextToSpeech.QUEUE_FLUSH,null);
                    // One character per correct answer; its length is the score
                    scoreEdit.append("1");

                    // Stores the attempt in quizzz3 in table column order: title, question, four
                    // '0' placeholders for opt1 to opt4, correct, picture, the answer as typed,
                    // 'correct_mark' as mark_image, and the student name.
                    database.execSQL("INSERT INTO quizzz3 VALUES(?,?,'0','0','0','0',?,?,?,'correct_mark',?);",
                            new Object[]{topic, questions[questionIndex], correctAnswers[questionIndex], imageNames[questionIndex], answer_, studentName});


                    // The six-second delay lets the clap sound, the "Correct!" speech and the
                    // animations finish before the screen moves on.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            final SharedPreferences getPrefs = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                            String issued = getPrefs.getString("DATE_EDIT", "TRIAL");



                            // While DATE_EDIT is still at its "TRIAL" default and quizzz3 holds
                            // four or more rows, the quiz stops advancing: BANG is set to "3" and
                            // ImageView2 opens instead. The count covers every stored attempt, for
                            // all topics and students.
                            if (issued.equals("TRIAL") && (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz3", null) >= 4 ){

                                final String  OPTIONS_KEY_BANG = "BANG";
                                SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = settings.edit();
                                editor.putString(OPTIONS_KEY_BANG, "3");
                                editor.commit();

                                Intent j = new Intent(MULTIPLE_11_FRACTION3.this, ImageView2.class);
                                startActivity(j);
                            }
                            else if (!isFinishing()){
                                nextQuestion(MULTIPLE_11_FRACTION3.this);
                            }
                        }
                    }, 6000);
                    c = Integer.toString(correctCount);
                    answerEdit.setText(null);
                }
                else {
                    // Wrong answer: the wrong sound plays, the wrong mark shows, and the phone
                    // vibrates for 500 ms.
                    releasePlayer();
                    mediaPlayer = MediaPlayer.create(MULTIPLE_11_FRACTION3.this, R.raw.wrong2);
                    mediaPlayer.start();
                    markView.setBackgroundResource(R.drawable.wrong_mark);

                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(500);

                    // Same row layout as the correct branch, with 'wrong_mark' in the mark_image
                    // column.
                    database.execSQL("INSERT INTO quizzz3 VALUES(?,?,'0','0','0','0',?,?,?,'wrong_mark',?);",
                            new Object[]{topic, questions[questionIndex], correctAnswers[questionIndex], imageNames[questionIndex], answer_, studentName});
                    // After 1.2 s, unless the screen has been left, shows the expected answer in a
                    // non-cancelable dialog built from the same row.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (isFinishing()) return;

                            // Captures the index at the moment the dialog is built.
                            final int number = questionIndex;

                            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            // These EditText locals shadow the activity fields of the same names,
                            // so the answer is written into the dialog's own boxes, not the quiz
                            // screen's.
                            View promptView = inflater.inflate(R.layout.correct_answer3_fraction,null);
                            AlertDialog.Builder alertDialogBuilderz = new AlertDialog.Builder(MULTIPLE_11_FRACTION3.this);

                            fruitImageView =promptView.findViewById(R.id.fruits);
                            final EditText firstInput = promptView.findViewById(R.id.edit1);
                            final EditText secondInput = promptView.findViewById(R.id.edit2);
                            final EditText thirdInput = promptView.findViewById(R.id.edit1x);
                            final EditText fourthInput = promptView.findViewById(R.id.edit2x);
                            final EditText wholeInput =promptView.findViewById(R.id.edit_whole);

                            final TextView que = promptView.findViewById(R.id.que);
                            que.setText(questions[questionIndex]);
                            // The dialog shows opt6 and opt7 where the student typed, and opt1,
                            // opt2 and opt5 in the other boxes. The expected fraction parts
                            // therefore come from opt6 and opt7, while the quiz screen prefilled
                            // opt3 and opt4.
                            firstInput.setText(partsE[questionIndex]);
                            secondInput.setText(partsF[questionIndex]);
                            thirdInput.setText(partsA[questionIndex]);
                            fourthInput.setText(partsB[questionIndex]);
                            wholeInput.setText(wholes[questionIndex]);

                            Typeface typee = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");
                            que.setTypeface(typee);

                            SharedPreferences getNamePrefz = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                            String Subject=getNamePrefz.getString("SUBJECT", "");
                            String Teacher=getNamePrefz.getString("TEACHER", "");


                            // A recorded clip named after the correct answer plus ".mp3" is played
                            // when that file exists. Otherwise a fixed sentence is spoken.
                            File audioFile;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                audioFile = new File(getApplicationContext().getExternalFilesDir(null) + correctAnswers[questionIndex] + ".mp3");

                            }
                            else {
                                audioFile = new File(Environment.getExternalStorageDirectory() ,  correctAnswers[questionIndex] + ".mp3" );
                            }
                            if (audioFile.exists()) {
                                releasePlayer();
                                mediaPlayer = MediaPlayer.create(MULTIPLE_11_FRACTION3.this, Uri.fromFile(audioFile));
                                mediaPlayer.start();

                            }
                            else {
                                if(!Subject.contains("isiNdebele")){
                                    Subject.contains("Chishona");
                                }
                                speech.speak("This is the correct answer! ", TextToSpeech.QUEUE_FLUSH, null);
                            }

                            Animation animation = AnimationUtils.loadAnimation(MULTIPLE_11_FRACTION3.this, R.anim.alpha);
                            Uri pictureUri = Uri.parse("android.resource://" + getPackageName()+ "/drawable/" + imageNames[questionIndex]);
                            AssetManager assetManager = getAssets();
                            InputStream pictureStream = null;
                            // Tries the picture as an asset under images/. If that throws
                            // IOException, the picture value is decoded as Base64 image data and
                            // shown at 300 dp.
                            try {
                                pictureStream = assetManager.open("images/" + imageNames[questionIndex]);
                                Bitmap pictureBitmap=BitmapFactory.decodeStream(pictureStream);
                                pictureStream.close();
                                int dimension = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());
                                fruitImageView.setImageBitmap(pictureBitmap);


                            } catch (IOException e) {
                                String image = imageNames[questionIndex];

                                byte[] imageAsBytes = Base64.decode(image, Base64.DEFAULT);
                                Bitmap bitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
                                fruitImageView.setImageBitmap(bitmap);


                                int dimension2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, getResources().getDisplayMetrics());
                                fruitImageView.getLayoutParams().height = dimension2;
                                fruitImageView.getLayoutParams().width = dimension2;
                                fruitImageView.requestLayout();
                            }

                            // A local file named after the picture plus ".9jpg" takes precedence
                            // when present, replacing whatever the asset step set, at 200 dp.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                imageFile = new File(getApplicationContext().getExternalFilesDir(null) + imageNames[questionIndex] + ".9jpg");
                            }
                            else {
                                imageFile = new File( Environment.getExternalStorageDirectory() , imageNames[questionIndex] + ".9jpg" );
                            }
                            if(imageFile.exists()){
                                int dimension = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());
                                fruitImageView.getLayoutParams().height = dimension;
                                fruitImageView.getLayoutParams().width = dimension;
                                fruitImageView.requestLayout();
                                fruitImageView.setImageURI(Uri.fromFile(imageFile));
                            }


                            alertDialogBuilderz.setView(promptView);
                            // Not cancelable, so the dialog can only be closed by its button. What
                            // follows is decided by TrialCheckClickListener7, which gets this
                            // activity.
                            alertDialogBuilderz.setCancelable(false);
                            alertDialogBuilderz.setTitle("ANSWER FROM "+Teacher);
                            alertDialogBuilderz.setPositiveButton("Ok,Got it", new TrialCheckClickListener7(MULTIPLE_11_FRACTION3.this));


                            alertDialogBuilderz.show();
                        }
                    }, 1200);
                }

                // Holds the UI thread for 500 ms before the click handler returns; an interruption
                // is only logged.
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    Log.e("Fruit Quiz",e.getMessage());
                }


            }
        });


        //--------------------------------------------------Begining of First Question---------------------------//

        String score = TextLengthHelper.countLength(scoreEdit);
        // Sets the heading to the topic on one line and "MARKS: score/total" on the next, with the
        // score taken from scoreEdit.
        titleView.setText(topic+"\n" + "MARKS: "+ score + "/"+ totalQuestions );


        String sql = "SELECT * FROM quizzz_missing where title=?";



        // Loads every row for the topic. The arrays built from it are what questionIndex indexes
        // into.
        Cursor cursor = database.rawQuery(sql, new String[]{topic});
        int r = cursor.getCount();
        // With no rows, a toast is shown and a list screen opens by role: STUDENT to MY_LIST2,
        // anything else to MY_LIST. The arrays stay unset in this case.
        if(r==0){
            Toast.makeText(MULTIPLE_11_FRACTION3.this,"NO DATA FOUND",Toast.LENGTH_LONG).show();
            final String  OPTIONS_KEY2 = "CHOOSE";
            SharedPreferences settings2 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

            String   post8 = settings2.getString(OPTIONS_KEY2, "nothing");


            if(post8.equals("STUDENT")){
                startActivity(new Intent(MULTIPLE_11_FRACTION3.this, MY_LIST2.class));}

            else startActivity(new Intent(MULTIPLE_11_FRACTION3.this, MY_LIST.class));

        }
        else{

            List<String> questionsList = new ArrayList<String>();
            List<String> ansA = new ArrayList<String>();


            List<String> ansB = new ArrayList<String>();

            List<String> ansC = new ArrayList<String>();
            List<String> ansD = new ArrayList<String>();
            List<String> ansE = new ArrayList<String>();
            List<String> ansF = new ArrayList<String>();
            List<String> ansG = new ArrayList<String>();
            List<String> ansH = new ArrayList<String>();
            List<String> ansI = new ArrayList<String>();

            List<String> correctAnswerList = new ArrayList<String>();
            List<String> imageList = new ArrayList<String>();

            // Reads by fixed column index per the quizzz_missing layout: 1 question, 2 to 10 opt1
            // to opt9, 11 correct, 12 picture.
            cursor.moveToFirst();
            while( !cursor.isAfterLast() ) {
                questionsList.add(cursor.getString(1));
                ansA.add(cursor.getString(2));
                ansB.add(cursor.getString(3));
                ansC.add(cursor.getString(4));
                ansD.add(cursor.getString(5));
                correctAnswerList.add(cursor.getString(11));
                imageList.add(cursor.getString(12));

                ansE.add(cursor.getString(6));
                ansF.add(cursor.getString(7));

                ansG.add(cursor.getString(8));
                ansH.add(cursor.getString(9));
                ansI.add(cursor.getString(10));


                cursor.moveToNext();
            }

            // Converts the lists into the fields the handlers use. opt8 and opt9 go only into
            // local arrays.
            questions        =  questionsList.toArray(new String[0]);
            correctAnswers   =  correctAnswerList.toArray(new String[0]);
            imageNames = imageList.toArray(new String[0]);

            partsA   =  ansA.toArray(new String[0]);
            partsB   =  ansB.toArray(new String[0]);
            partsC =  ansC.toArray(new String[0]);
            partsD  = ansD.toArray(new String[0]);
            wholes= ansE.toArray(new String[0]);
            partsE = ansF.toArray(new String[0]);
            partsF = ansG.toArray(new String[0]);
            String[] podder = ansH.toArray(new String[0]);
            String[] lasto = ansI.toArray(new String[0]);

            // The shown number is one-based, so index 0 displays "1)".
            questionView.setText(questions[questionIndex]);
            questionNumberView.setText(String.valueOf(questionIndex+1) + ")");


            // The two answer boxes start with opt3 and opt4, which is what is joined on submit if
            // left unchanged.
            firstInput.setText(partsC[questionIndex]);
            secondInput.setText(partsD[questionIndex]);
            thirdInput.setText(partsA[questionIndex]);
            fourthInput.setText(partsB[questionIndex]);
            wholeInput.setText(wholes[questionIndex]);

            // The picture is looked up in this order: a local file named after the picture plus
            // ".gjpg", then an asset under images/, then Base64 data in the picture column.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                imageFile = new File(getApplicationContext().getExternalFilesDir(null) + imageNames[questionIndex] + ".gjpg"  );
            }
            else {
                imageFile = new File( Environment.getExternalStorageDirectory() ,  imageNames[questionIndex]  + ".gjpg"  );
            }


            if(imageFile.exists()){
                int dimension = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());
                pictureView.getLayoutParams().height = dimension;
                pictureView.getLayoutParams().width = dimension;
                pictureView.requestLayout();
                pictureView.setImageURI(Uri.fromFile(imageFile));
            }
            else {
                AssetManager assetManager = getAssets();
                InputStream pictureStream = null;
                try {
                    Bitmap pictureBitmap = null;
                    pictureStream = assetManager.open("images/" + imageNames[questionIndex]);
                    int dimension = 0;
                    // A picture value of "download.png" shrinks the view to 1 dp, which in effect
                    // hides it. Other assets are shown at 200 dp.
                    if (imageNames[questionIndex].equals("download.png")) {
                        int dimension2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
                        dimension = dimension2;
                        pictureView.getLayoutParams().height = dimension;
                        pictureView.getLayoutParams().width = dimension;
                    } else {
                        dimension = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());
                        pictureView.getLayoutParams().height = dimension;
                        pictureView.getLayoutParams().width = dimension;
                    }
                    pictureView.requestLayout();
                    pictureBitmap = BitmapFactory.decodeStream(pictureStream);
                    pictureStream.close();
                    pictureView.setImageBitmap(pictureBitmap);


                } catch (IOException e) {
                    String image = imageNames[questionIndex];

                    byte[] imageAsBytes = Base64.decode(image, Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
                    pictureView.setImageBitmap(bitmap);


                    int dimension2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, getResources().getDisplayMetrics());
                    pictureView.getLayoutParams().height = dimension2;
                    pictureView.getLayoutParams().width = dimension2;
                    pictureView.requestLayout();
                }
            }

            // Publishes the current question's correct answer in preferences under CORRECT_ANSWER
            // for code that reads that key.
            final String  OPTIONS_KEY_ANSWER = "CORRECT_ANSWER";

            SharedPreferences settingss = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            SharedPreferences.Editor editorr = settingss.edit();
            editorr.putString(OPTIONS_KEY_ANSWER, correctAnswers[questionIndex]);
            editorr.commit();


            // A recording named after the question text plus ".mp3" plays when it exists.
            // Otherwise the question is spoken after 500 ms.
            File audioFile;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                audioFile = new File(getApplicationContext().getExternalFilesDir(null) + questions[questionIndex]+ ".mp3");

            } else {
                audioFile = new File(Environment.getExternalStorageDirectory(),  questions[questionIndex]+ ".mp3");
            }

            if (audioFile.exists()) {
                releasePlayer();
                mediaPlayer = MediaPlayer.create(MULTIPLE_11_FRACTION3.this, Uri.fromFile(audioFile));
                mediaPlayer.start();

            } else {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        SharedPreferences getNamePrefz = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        String Subject = getNamePrefz.getString("SUBJECT", "");
                        // Questions are not read aloud for the isiNdebele or Chishona subjects,
                        // since the speech engine is set to UK English.
                        if (!Subject.equals("isiNdebele") && !Subject.equals("Chishona")) {
                            String toSpeak = questions[questionIndex];
                            // Underscores are removed so blanks are not read out; for example,
                            // "1/2 of 8 = __" is spoken as "1/2 of 8 = ".
                            String newString = toSpeak.replace("_", "");
                            speech.speak(newString, TextToSpeech.QUEUE_FLUSH, null);
                        }
                    }
                }, 500);
            }
        }
        // Closed in both branches, after the rows have been copied into arrays.
        cursor.close();


    }

    //==================================Text to Speech========================//
    @Override
    public void onInit(int status) {

        // Sets UK English on success. Missing or unsupported language data and failed
        // initialisation are only logged, and later speak calls are left to the engine.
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


    /**
     * Static and given the activity explicitly, so it can be called from the delayed runnable and
     * from helpers that hold the activity. It first resets the per-question UI, then either shows
     * results or advances. It relies on onCreate having set the views, database, timer and
     * totalQuestions.
     */
    public static void nextQuestion(MULTIPLE_11_FRACTION3 fraction) {
        // Boxes are cleared before the next question's opt3 and opt4 are written into them, so an
        // empty row value leaves them blank.
        fraction.firstInput.setText("");
        fraction.secondInput.setText("");
        Animation leftInAnim2 = AnimationUtils.loadAnimation(fraction, R.anim.trans_left_in2);
        Animation bottomUpAnim2 = AnimationUtils.loadAnimation(fraction, R.anim.bottom_up);

        fraction.answerEdit.setAnimation(leftInAnim2);

        final SharedPreferences settings = fraction.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        String topic = settings.getString("TOPIC_NAME", "");
        String score5 = TextLengthHelper.countLength(fraction.scoreEdit);
        fraction.titleView.setText(topic + "\n"+ "MARKS: "+ score5 +   "/"+ fraction.totalQuestions );
        // Re-enables the submit button that the click handler disabled.
        fraction.submitButton.setEnabled(true);
        fraction.feedbackText.setBackgroundResource(R.drawable.download);
        String mark2 = String.valueOf(fraction.totalQuestions );
        String theCount= TextLengthHelper.countLength(fraction.scoreEdit);
        fraction.feedbackText.setText("");


        fraction.markView.setBackgroundResource(R.drawable.download);
        fraction.teacherImageView.setBackgroundResource(R.drawable.download);
        // The current index is compared with the last valid index. With totalQuestions 5, reaching
        // index 4 shows results, while index 3 moves on to 4.
        if (questionIndex >= fraction.totalQuestions-1) {

            // Builds a title-less results dialog on a transparent background, sized to the full
            // display.
            Dialog dialog = new Dialog(fraction);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.marks3);
            WindowManager.LayoutParams params = WindowBackgroundHelper.applyColorBackground(Color.TRANSPARENT, dialog.getWindow());
            Window window = dialog.getWindow();
            params.copyFrom(window.getAttributes());


            // The display size in pixels becomes the dialog's width and height.
            Display display = fraction.getWindowManager().getDefaultDisplay();

            Point size = DisplayUtils.getDisplaySize(display);

            int width = size.x;
            int height = size.y;
            params.width = width;
            params.height = height;


            fraction.closeButton = (Button) DialogViewHelper.findDialogView(dialog, false, window, params, R.id.button5);
            final TextView aTextView = (TextView)dialog.findViewById(R.id.mark_result);
            final ImageView close = (ImageView)dialog.findViewById(R.id.icon_close);
            final TextView info = (TextView)dialog.findViewById(R.id.statement);
            TextView tt = (TextView)dialog.findViewById(R.id.title);
            fraction.remarkView = (TextView)dialog.findViewById(R.id.textView31);
            fraction.progressRing=dialog.findViewById(R.id.circular);

            final SharedPreferences settings2 = fraction.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            final String title = settings2.getString("TOPIC_NAME", "");

            // Recounts the topic's rows rather than using totalQuestions, so the grade uses the
            // table as it is now.
            long count = DatabaseUtils.longForQuery(fraction.database, "SELECT COUNT(*) FROM quizzz_missing where title=?", new String[]{title});
            int count3 = (int) count;

            tt .setText(title);



            String mark = String.valueOf(count3);

            // TextCounter fills the mark and statement views from scoreEdit and returns the score
            // as text. It must parse as a number for parseDouble.
            String score = TextCounter.setCharCountAndText(fraction.scoreEdit, aTextView, info, mark);
            double resultz = Double.parseDouble(score);
            // ScaleMath turns score out of mark into a value on a 100 scale. The int cast drops
            // the fraction, so 92.9 becomes 92 and lands in the "Well done" band, not "Excellent".
            double percentage = ScaleMath.scale(mark,resultz,100);
            int mark3= (int)percentage;
            //---------------------Percentage Indicator-----------------***//
            ValueAnimator progressAnimator = ValueAnimator.ofInt(0,mark3);
            progressAnimator.setDuration(5000);

            SharedPreferences getPrefz = fraction.getSharedPreferences( "MyApp_Settings00xbn", Context.MODE_PRIVATE);
            String name = getPrefz.getString( "MODULE", "unregistered learner");
            SQLiteDatabase db = fraction.database;
            // scores2 gets the student name, '-', the MODULE setting (default "unregistered
            // learner"), '2', the percentage and the timestamp.
            db.execSQL("INSERT INTO scores2 VALUES(?,'-',?,'2',?,?);",
                    new Object[]{fraction.studentName, name, String.valueOf(mark3), fraction.timestamp});



            progressAnimator.addUpdateListener(new ProgressAnimatorListener8(fraction));
            progressAnimator.start();

            // Bands by whole percentage: 0–49 "Work Hard", 50–59 "Well Tried", 60–69 "Good", 70–92
            // "Well done", 93–100 the top band. Each band speaks the mark and writes one scores
            // row.
            if(mark3 >= 0 && mark3 < 50) {
                String toSpeak = "Okay, your mark is " + score + " out of " + mark + " Work Hard!";
                fraction.speech.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null);
                fraction.remarkView.setText("Work Hard");
                SQLiteDatabase db2 = fraction.database;
                // scores columns are name, level, subject, topic, score, date. This insert fills
                // them with the student name, the remark, topicName, '1', "score / mark" and the
                // timestamp.
                db2.execSQL("INSERT INTO scores VALUES(?,'Work Hard',?,'1',?,?);",
                        new Object[]{fraction.studentName, fraction.topicName, score + " / " + mark, fraction.timestamp});
            }
            else if(mark3 >= 50 && mark3 < 60){
                String toSpeak = "Okay, your mark is " + score + " out of " + mark + " Well tried!";
                fraction.speech.speak(toSpeak,TextToSpeech.QUEUE_FLUSH,null);
                fraction.remarkView.setText("Well Tried");
                SQLiteDatabase db2 = fraction.database;
                db2.execSQL("INSERT INTO scores VALUES(?,'Well Tried',?,'1',?,?);",
                        new Object[]{fraction.studentName, fraction.topicName, score + " / " + mark, fraction.timestamp});

            }
            else if(mark3 >= 60 && mark3 < 70){
                String toSpeak = "Okay, your mark is " + score + " out of " + mark + " Good!";
                fraction.speech.speak(toSpeak,TextToSpeech.QUEUE_FLUSH,null);
                fraction.remarkView.setText("Good");
                SQLiteDatabase db2 = fraction.database;
                db2.execSQL("INSERT INTO scores VALUES(?,'Good',?,'1',?,?);",
                        new Object[]{fraction.studentName, fraction.topicName, score + " / " + mark, fraction.timestamp});

            }

            else if(mark3 >= 70 && mark3 < 93) {
                String toSpeak = "Okay, your mark is " + score + " out of " + mark + " Well done!";
                fraction.speech.speak(toSpeak,TextToSpeech.QUEUE_FLUSH,null);
                fraction.remarkView.setText("Well done");
                SQLiteDatabase db2 = fraction.database;
                db2.execSQL("INSERT INTO scores VALUES(?,'Well done',?,'1',?,?);",
                        new Object[]{fraction.studentName, fraction.topicName, score + " / " + mark, fraction.timestamp});
            }
            else if (mark3 >= 93 && mark3 < 101){
                String toSpeak = "Okay, your mark is " + score + " out of " + mark + " Excellent Keep it up!";
                fraction.speech.speak(toSpeak,TextToSpeech.QUEUE_FLUSH,null);
                // The screen shows "Very Good" while the stored remark for this band is "Excellent
                // Keep it up".
                fraction.remarkView.setText("Very Good");
                SQLiteDatabase db2 = fraction.database;
                db2.execSQL("INSERT INTO scores VALUES(?,'Excellent Keep it up',?,'1',?,?);",
                        new Object[]{fraction.studentName, fraction.topicName, score + " / " + mark, fraction.timestamp});


            }

            else{
                // A percentage below 0 or above 100 stores an empty remark, with no speech and no
                // remark text.
                SQLiteDatabase db2 = fraction.database;
                db2.execSQL("INSERT INTO scores VALUES(?,'',?,'1',?,?);",
                        new Object[]{fraction.studentName, fraction.topicName, score + " / " + mark, fraction.timestamp});

            }

            //------------------------- Cancelling the Dialog----

            dialog.setOnCancelListener(new DialogCancelListener(fraction));
            // Stopping the countdown keeps the TIME UP dialog from appearing over the results.
            fraction.timer.cancel();
            TextView tv = dialog.findViewById(R.id.title);
            // The close icon, the close button and cancelling the dialog each go to their own
            // listener, which receives the activity and, except for cancel, the dialog.
            close.setOnClickListener(new FractionRoleRedirectListener(fraction, dialog));
            fraction.closeButton.setText("CLOSE ACTIVITY");
            fraction.closeButton.setOnClickListener(new ChooseDialogClickListener(fraction,dialog));
            Animation aniFade = AnimationUtils.loadAnimation(fraction, R.anim.bottom_up2);
            fraction.closeButton.startAnimation(aniFade);
            dialog.show();
        } else {
            // Advances before reloading, so the arrays built below are read at the new index.
            questionIndex += 1;



            // Rows are re-queried on every move. The fresh arrays must come back in the same order
            // for questionIndex to point at the next question.
            String sql = "SELECT * FROM quizzz_missing where title=?";
            Cursor cursor = fraction.database.rawQuery(sql, new String[]{topic});
            int r = cursor.getCount();
            // With no rows now, only a toast shows, and the screen keeps the cleared inputs with
            // submit enabled.
            if(r==0){
                Toast.makeText(fraction,"NO DATA FOUND",Toast.LENGTH_LONG).show();
            }
            else{


                List<String> questionsList = new ArrayList<String>();
                List<String> ansA = new ArrayList<String>();

                List<String> ansB = new ArrayList<String>();
                List<String> ansC = new ArrayList<String>();
                List<String> ansD = new ArrayList<String>();
                List<String> ansE = new ArrayList<String>();
                List<String> ansF = new ArrayList<String>();
                List<String> ansG = new ArrayList<String>();
                List<String> ansH = new ArrayList<String>();
                List<String> ansI = new ArrayList<String>();

                List<String> correctAnswerList = new ArrayList<String>();
                List<String> imageList = new ArrayList<String>();
                cursor.moveToFirst();
                while( !cursor.isAfterLast() ) {


                    questionsList.add(cursor.getString(1));
                    ansA.add(cursor.getString(2));
                    ansB.add(cursor.getString(3));
                    ansC.add(cursor.getString(4));
                    ansD.add(cursor.getString(5));
                    correctAnswerList.add(cursor.getString(11));
                    imageList.add(cursor.getString(12));
                    ansE.add(cursor.getString(6));
                    ansF.add(cursor.getString(7));
                    ansG.add(cursor.getString(8));
                    ansH.add(cursor.getString(9));
                    ansI.add(cursor.getString(10));

                    cursor.moveToNext();
                }

                fraction.questions        =  questionsList.toArray(new String[0]);
                fraction.correctAnswers   =  correctAnswerList.toArray(new String[0]);
                fraction.imageNames = imageList.toArray(new String[0]);
                fraction.partsA =  ansA.toArray(new String[0]);
                fraction.partsB =  ansB.toArray(new String[0]);

                fraction.partsC =  ansC.toArray(new String[0]);
                fraction.partsD = ansD.toArray(new String[0]);
                fraction.wholes= ansE.toArray(new String[0]);
                fraction.partsE = ansF.toArray(new String[0]);
                fraction.partsF = ansG.toArray(new String[0]);
                String[] podder = ansH.toArray(new String[0]);
                String[] lasto = ansI.toArray(new String[0]);


                // Shows the next question exactly as onCreate shows the first: text, prefilled
                // boxes and one-based number.
                fraction.questionView.setText(fraction.questions[questionIndex]);
                fraction.firstInput.setText(fraction.partsC[questionIndex]);
                fraction.secondInput.setText(fraction.partsD[questionIndex]);
                fraction.thirdInput.setText(fraction.partsA[questionIndex]);
                fraction.fourthInput.setText(fraction.partsB[questionIndex]);
                fraction.wholeInput.setText(fraction.wholes[questionIndex]);
                fraction.questionNumberView.setText(String.valueOf(questionIndex+1) + ")");


                // Same picture lookup order as in onCreate: the ".gjpg" file, then the asset, then
                // Base64 data.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    fraction.imageFile = new File(fraction.getApplicationContext().getExternalFilesDir(null) + fraction.imageNames[questionIndex] + ".gjpg"  );
                }
                else {
                    fraction.imageFile = new File( Environment.getExternalStorageDirectory() ,  fraction.imageNames[questionIndex]  + ".gjpg"   );
                }

                if(fraction.imageFile.exists()){
                    int dimension = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, fraction.getResources().getDisplayMetrics());
                    fraction.pictureView.getLayoutParams().height = dimension;
                    fraction.pictureView.getLayoutParams().width = dimension;
                    fraction.pictureView.requestLayout();
                    fraction.pictureView.setImageURI(Uri.fromFile(fraction.imageFile));
                }
                else {
                    AssetManager assetManager = fraction.getAssets();
                    InputStream pictureStream = null;
                    try {
                        Bitmap pictureBitmap = null;
                        pictureStream = assetManager.open("images/" + fraction.imageNames[questionIndex]);
                        int dimension = 0;
                        if(fraction.imageNames[questionIndex].equals("download.png")) {
                            int dimension2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, fraction.getResources().getDisplayMetrics());
                            dimension = dimension2;
                            fraction.pictureView.getLayoutParams().height = dimension;
                            fraction.pictureView.getLayoutParams().width = dimension;
                        }
                        else{
                            dimension = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, fraction.getResources().getDisplayMetrics());
                            fraction.pictureView.getLayoutParams().height = dimension;
                            fraction.pictureView.getLayoutParams().width = dimension;
                        }

                        fraction.pictureView.requestLayout();
                        pictureBitmap = BitmapFactory.decodeStream(pictureStream);
                        pictureStream.close();
                        fraction.pictureView.setImageBitmap(pictureBitmap);


                    } catch (IOException e) {
                        String image = fraction.imageNames[questionIndex];

                        byte[] imageAsBytes = Base64.decode(image, Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
                        fraction.pictureView.setImageBitmap(bitmap);


                        int dimension2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, fraction.getResources().getDisplayMetrics());
                        fraction.pictureView.getLayoutParams().height = dimension2;
                        fraction.pictureView.getLayoutParams().width = dimension2;
                        fraction.pictureView.requestLayout();
                    }
                }

                // Updates CORRECT_ANSWER to the new question's answer.
                final String  OPTIONS_KEY_ANSWER = "CORRECT_ANSWER";

                SharedPreferences settingss = fraction.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                SharedPreferences.Editor editorr = settingss.edit();
                editorr.putString(OPTIONS_KEY_ANSWER, fraction.correctAnswers[questionIndex]);
                editorr.commit();


                File audioFile;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    audioFile = new File(fraction.getApplicationContext().getExternalFilesDir(null) + fraction.questions[questionIndex] + ".mp3");
                } else {
                    audioFile = new File(Environment.getExternalStorageDirectory(), fraction.questions[questionIndex]  + ".mp3");
                }

                if (audioFile.exists()) {
                    fraction.releasePlayer();
                    fraction.mediaPlayer = MediaPlayer.create(fraction, Uri.fromFile(audioFile));
                    fraction.mediaPlayer.start();

                } else {
                    // Without a recording, SpeakWordRunnable5 runs after 500 ms with the activity.
                    new Handler().postDelayed(new SpeakWordRunnable5(fraction), 500);
                }

            }
            cursor.close();
        }
    }


    /**
     * Leaving the screen ends the quiz: the index is reset, the countdown stops, the activity
     * finishes and speech stops. Progress does not survive a pause.
     */
    @Override
    public void onPause() {

        super.onPause();

        questionIndex = 0;

        timer.cancel();
        finish();
        speech.stop();
    }

    @Override
    protected void onDestroy() {
        // Frees the player and shuts down the speech engine before the activity is torn down.
        releasePlayer();
        speech.shutdown();
        super.onDestroy();
    }

    /**
     * Nulling the field after release lets later calls skip it, so a player is never released
     * twice.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }


    /**
     * Cancel then start restarts the countdown at a full ten minutes, including the first resume
     * after onCreate has already started it. DONE is set to "1" on each resume.
     */
    @Override
    public void onResume() {

        super.onResume();
        timer.cancel();
        timer.start();
        SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("DONE", "1");
        editor.commit();

    }

}
