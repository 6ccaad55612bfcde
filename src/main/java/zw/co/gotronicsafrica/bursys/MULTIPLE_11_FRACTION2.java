/*
 * Runs a timed fraction quiz: onCreate opens the work2.db SQLite file on external storage, loads
 * every quizzz_fraction row for the topic saved in shared preferences, and shows the row at the
 * static index i in a question label and seven fraction edit fields. The button handler joins six
 * of those fields into one answer, compares it with the row's correct value, logs the attempt to
 * quizzz3, and after a delay calls advance() or shows the expected answer. advance() reloads the
 * rows, moves i forward, and after the last question shows a full-screen results dialog and writes
 * score rows. A ten-minute CountDownTimer bounds the attempt and is restarted on each resume,
 * while onPause resets i and finishes the screen.
 */
package zw.co.gotronicsafrica.bursys;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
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
import android.widget.TextView;
import android.widget.Toast;

import com.natasa.progresspercent.lib.CircularProgress;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.ui.TrialCheckClickListener3;
import zw.co.gotronicsafrica.studsys66666.R;

public class MULTIPLE_11_FRACTION2 extends Activity implements TextToSpeech.OnInitListener {
    public Button closeButton;
    /**
     * Moment this activity object was built; dateText is formatted from it once, so every score
     * row this screen writes carries that same timestamp, not the time the quiz ended.
     */
    public Date date1 = new Date();
    public TextView resultLabel;
    public TextView titleView;
    public SQLiteDatabase myDB = null;
    /** myDB under the name the dialog listeners read. */
    public SQLiteDatabase database;
    /**
     * The seven fraction fields. A question's opt1 to opt7 go into edit1b, edit2b, edit2a, edit1a,
     * edit3a, edit3b and editsign in that order, and the expected-answer dialog fills matching
     * fields from opt8 to opt14; only the first six are read back when the learner answers.
     */
    public EditText edit1b, edit1a, edit3a, edit3b,edit2a,edit2b,editsign;

    public String userName;
    public TextToSpeech t1;
    public String topicName;
    public MediaPlayer mp;
    public TextView question;
    public TextView questionEdit;
    /**
     * Date, six spaces, then the time, as shown in the stored score rows.
     */
    public String dateText = new SimpleDateFormat("yyyy/MM/dd      HH:mm:ss").format(date1);
    public ImageView teacherImage;
    public ImageView pictureEdit;
    public ImageView fruitImage;
    public TextView button;
    public TextView time;
    /**
     * Number of quizzz_fraction rows for the topic, counted once in onCreate; advance() compares i
     * against it to decide when the results dialog is due.
     */
    public int totalQuestions;
    public CountDownTimer yourCountDownTimer;
    public ImageView markImage;
    /**
     * Receives the six joined answer fields on each submit; a length of zero there means all six
     * were blank after trimming.
     */
    public EditText answerEdit;
    /**
     * Tally of correct answers: one "1" is appended per correct submission, so the length of its
     * text is the mark. Three correct answers give "111" and a mark of 3, which the title and
     * results dialog both read.
     */
    public EditText markEdit;
    /**
     * Parallel arrays with one entry per quizzz_fraction row, in the query's order, so the same
     * index i picks the question, answer, picture and all fourteen option values of one row.
     */
    public String[] questions;
    public String[] correctAnswers;
    public String[] pictures, option1Values, option2Values, option3Values, option4Values,option5Values,option6Values,option7Values,option8Values,option9Values,option10Values,
            option11Values,option12Values,option13Values,option14Values;

    /**
     * Index of the current question. Being static it is shared by every instance and outlives one
     * activity object, which is why onPause puts it back to 0 before finishing; a fresh visit then
     * starts at the first row.
     */
    public static int i = 0;
    /**
     * Counts correct answers for this instance; the mark shown and stored is taken from markEdit's
     * length instead.
     */
    public int correctAnswer = 0;
    /**
     * Candidate path of an externally stored image for the current question, rebuilt in onCreate
     * and in advance().
     */
    public File myFile1;
    /**
     * Circular progress view of the results dialog, animated from 0 up to the percentage.
     */
    public CircularProgress c2;

    public TextView textViewFeedback;

    public MULTIPLE_11_FRACTION2() {

        final SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMddHHmmss");
        String currentDateandTime = sdf1.format(date1);
        String datenow = new SimpleDateFormat("yyyy-MM-dd").format(date1);
    }

    /**
     * Navigation depends on two preferences. When NUM is "1", CHOOSE selects MY_LIST2 for
     * "STUDENT", ADMIN_LIST for "SCHOOL ADMIN" and MY_LIST for anything else, including a missing
     * key read as "nothing". Any other NUM just finishes. Starting the next screen pauses this
     * one, and onPause then finishes it, so the quiz does not stay on the back stack in either
     * case.
     */
    @Override
    public void onBackPressed() {

        SharedPreferences gg = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String NUMBER = gg.getString("NUM", "nothing");    // getting String

        if (NUMBER.equals("1")){

            SharedPreferences zz = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            String CHOOSE = zz.getString("CHOOSE", "nothing"); // getting String
            if (CHOOSE.equals("STUDENT")){

                Intent intent = new Intent(MULTIPLE_11_FRACTION2.this, MY_LIST2.class);
                startActivity(intent);

            }
            else if (CHOOSE.equals("SCHOOL ADMIN")){

                Intent intent = new Intent(MULTIPLE_11_FRACTION2.this, ADMIN_LIST.class);
                startActivity(intent);

            }
            else{

                Intent intent = new Intent(MULTIPLE_11_FRACTION2.this, MY_LIST.class);
                startActivity(intent);


            }}

        else{

            finish();

        }



    }

    /**
     * Order matters: views and fonts are bound, the database is opened and its tables ensured, the
     * topic's questions are counted, speech and the timer start, the answer button is wired, and
     * only then are the rows loaded and question i shown. All of this runs synchronously, so the
     * arrays the click handler indexes are filled before any tap can arrive, unless the topic has
     * no rows.
     */
    @SuppressLint("CommitPrefEdits")
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz3_fraction1);




        // Several views are bound twice below with the same ids; the later binding of each simply
        // replaces the earlier one.
        titleView = findViewById(R.id.title);
        answerEdit = findViewById(R.id.question_edit1);
        button = findViewById(R.id.button);
        time = findViewById(R.id.time);
        markImage = findViewById(R.id.mark1);
        teacherImage = findViewById(R.id.imageView47);
        textViewFeedback = findViewById(R.id.textView86);

        question = findViewById(R.id.question1);
        questionEdit = findViewById(R.id.textViewq1);
        answerEdit = (EditText) findViewById(R.id.question_edit1);
        pictureEdit = findViewById(R.id.picture1);
        button = findViewById(R.id.button);
        time = findViewById(R.id.time);
        markEdit = findViewById(R.id.fruitName);
        edit1b = (EditText) findViewById(R.id.edit1b);
        edit2b = (EditText) findViewById(R.id.edit2b);
        editsign = (EditText) findViewById(R.id.edit_sign);
        edit2a = (EditText) findViewById(R.id.edit2a);
        edit1a = (EditText) findViewById(R.id.edit1a);
        edit3a = (EditText) findViewById(R.id.edit3a);
        edit3b = (EditText) findViewById(R.id.edit3b);


        // Three typefaces from the assets/fonts folder: light for the question and answer text,
        // bold for the title, and a timer face for the countdown.
        Typeface type = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");
        Typeface type2 = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Bold.ttf");
        Typeface type3 = Typeface.createFromAsset(getAssets(), "fonts/time.otf");




        time.setTypeface(type3);
        question.setTypeface(type);
        answerEdit.setTypeface(type);

        titleView.setTypeface(type2);






        // assign variable
        correctAnswer = 0;
        Animation an1 = AnimationUtils.loadAnimation(this, R.anim.trans_left_in2);
        Animation anb = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
        // setAnimation only attaches the slide-in; it plays when the view is next drawn.
        answerEdit.setAnimation(an1);




        File StudentDetailsDatabase;

        // On Android 10 and later the database lives under the app-specific external files
        // directory; on older versions it lives under the shared external storage root. Both use
        // the folder "TEACHER STUDSYS+ Database" and the file work2.db, and openOrCreateDatabase
        // creates the file if absent but not the folder.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            File sdCard = getApplicationContext().getExternalFilesDir (null);
            StudentDetailsDatabase = new File(sdCard + "/TEACHER STUDSYS+ Database/work2.db");}
        else { StudentDetailsDatabase = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/work2.db");
        }
        SQLiteDatabase myDB_show =  SQLiteDatabase.openOrCreateDatabase(StudentDetailsDatabase, null);
        // myDB and database refer to the same connection, so the listeners that use database write
        // to the same file.
        myDB=myDB_show;
        database = myDB;
        // Keeps the file in SQLite's rollback-journal mode, so no separate write-ahead log file
        // sits beside work2.db.
        myDB.disableWriteAheadLogging();



        // Each CREATE TABLE IF NOT EXISTS leaves an existing table unchanged, so these statements
        // can run on every launch.
        myDB.execSQL("CREATE TABLE IF NOT EXISTS quizzz"
                + " (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");

        myDB.execSQL("CREATE TABLE IF NOT EXISTS scores"
                + "(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");

        myDB.execSQL("CREATE TABLE IF NOT EXISTS work"
                + "(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");

        // One row is added here per submitted answer, with eleven values in this column order:
        // title, question, opt1 to opt4, correct, picture, answered, mark_image, name.
        myDB.execSQL("CREATE TABLE IF NOT EXISTS quizzz3"
                + " (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");


        // The loading loops read this table by column position: 0 is title, 1 question, 2 to 15
        // opt1 to opt14, 16 correct and 17 picture. Reordering these columns would shift every
        // value the quiz shows.
        myDB.execSQL("CREATE TABLE IF NOT EXISTS quizzz_fraction"
                + " (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,opt5 VARCHAR,opt6 VARCHAR,opt7 VARCHAR,opt8 VARCHAR,opt9 VARCHAR,opt10 VARCHAR,opt11 VARCHAR,opt12 VARCHAR,opt13 VARCHAR,opt14 VARCHAR,correct VARCHAR,picture VARCHAR);");




        final SharedPreferences qq = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String TOPIC_NAME = qq.getString("TOPIC_NAME", "");    // getting String




        String selectQuery = "SELECT COUNT(*) FROM quizzz_fraction where title=?";


        // The count uses the same title filter as the row queries, so with five matching rows
        // totalQuestions is 5 and the indexes run from 0 to 4.
        totalQuestions =  (int) DatabaseUtils.longForQuery(myDB, selectQuery, new String[]{TOPIC_NAME});
        // onInit receives this engine's setup result later, once it is bound; until then the speak
        // calls elsewhere have no engine ready.
        t1=new TextToSpeech(this, this);


        // userName and topicName are kept on fields because the click handler, the delayed
        // runnables and the result rows all read them after onCreate returns.
        SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        userName = prefs.getString("NAME", "");    //"" is the default value if no STRING exists.
        String SUBJECT = prefs.getString("SUBJECT", "");
        topicName = prefs.getString("TOPIC_NAME", "");

        // 600000 ms is ten minutes, with onTick called about once per second.
        yourCountDownTimer = new CountDownTimer(600000, 1000) {
            @Override
            @TargetApi(9)
            public void onTick(long millisUntilFinished) {
                // Converts the remaining milliseconds to mm:ss by taking whole minutes less whole
                // hours, then whole seconds less whole minutes. For 125000 ms: 2 minutes minus 0
                // gives 2, and 125 seconds minus 120 gives 5, so the label reads "02:05".
                @SuppressLint("DefaultLocale") String v = String.format("%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                time.setText(v);
            }

            // Runs only if the timer is never cancelled, which advance() does when results appear
            // and onPause does on leaving. The dialog cannot be dismissed by back or an outside
            // tap, so its button, which finishes the screen, is the only way on.
            @Override
            public void onFinish() {

                AlertDialog.Builder dialogBuilder2 = new AlertDialog.Builder(MULTIPLE_11_FRACTION2.this);
                AlertDialog dialog = dialogBuilder2.create();
                dialog.setIcon(R.mipmap.ic_launcher);
                dialog.setTitle("TIME UP!");
                dialog.setCancelable(false);
                dialog.setMessage("You failed to finish in time so your mark will be recorded as 0." +
                        "Please do finish in time next time.");
                dialog.setButton(android.app.AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        finish();
                    }
                });

                dialog.show();
                time.setText("00:00");
                // The answer button is blanked and disabled, so no further answers can be
                // submitted once time is up.
                button.setText("");
                button.setBackgroundResource(R.drawable.download);
                button.setEnabled(false);

            }
        }; //countdowntimer starts from here
        // onResume also cancels and restarts this timer, so in practice the ten minutes count from
        // the latest resume, the first one included.
        yourCountDownTimer.start();

        button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Disabled at once so a second tap cannot submit the same question twice; the
                // empty-answer dialog's OK button or advance() enables it again.
                button.setEnabled(false);
                // Cuts off any question speech still playing before feedback sounds.
                t1.stop();


                // Each field is trimmed separately, so spaces inside a field survive but those
                // around it do not.
                String answerEdit_str1 = edit1b.getText().toString().trim();
                String answerEdit_str2 = edit2b.getText().toString().trim();
                String answerEdit_str3 = edit2a.getText().toString().trim();
                String answerEdit_str4 = edit1a.getText().toString().trim();
                String answerEdit_str5 = edit3a.getText().toString().trim();
                String answerEdit_str6 = edit3b.getText().toString().trim();




                // Joins the fields in the order edit1b, edit2b, edit2a, edit1a, edit3a, edit3b,
                // leaving editsign out. Fields holding "3", "4", "1", "2" and two blanks give
                // "3412", so a stored correct value must be written in this same order to match.
                answerEdit.setText(new StringBuilder().append(answerEdit_str1).append(answerEdit_str2).append(answerEdit_str3).append(answerEdit_str4).append(answerEdit_str5).append(answerEdit_str6).toString());




                final SharedPreferences rr = getSharedPreferences("MyApp_Settings00", MODE_PRIVATE);


                String answerEdit_str = answerEdit.getText().toString().trim();
                String answerEdit_str00 = answerEdit.getText().toString().trim();
                // Upper-casing with a fixed UK locale keeps the result from depending on the
                // device language; combined with equalsIgnoreCase and the trimmed, upper-cased
                // stored value, letter case and spaces around the stored answer do not affect the
                // match.
                String getCorrectAnwser = answerEdit_str.toUpperCase(Locale.UK);

                SharedPreferences dd = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                String CORRECT_ANSWER = dd.getString("CORRECT_ANSWER", "nothing"); // getting String


                // Length zero happens only when all six trimmed fields are blank. Then nothing is
                // logged, i stays put, and the OK button re-enables the answer button.
                if(answerEdit.length()==0){

                    t1.speak("Answer the question first!",TextToSpeech.QUEUE_FLUSH, null);

                    AlertDialog.Builder dialogBuilder2 = new AlertDialog.Builder(MULTIPLE_11_FRACTION2.this);
                    AlertDialog dialog = dialogBuilder2.create();
                    dialog.setIcon(R.mipmap.ic_launcher);
                    dialog.setTitle("Alert");
                    dialog.setCancelable(false);
                    dialog.setMessage("Answer the question first!");
                    dialog.setButton(android.app.AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            button.setEnabled(true);
                        }
                    });

                    dialog.show();


                }


                else if (getCorrectAnwser.equalsIgnoreCase(correctAnswers[i].toUpperCase(Locale.UK).trim()) )
                {

                    // Correct branch: plays the clap sound, shows the teacher bubble, speaks, adds
                    // one mark, logs the attempt, then waits six seconds before moving on.
                    releasePlayer();
                    // creates MediaPlayer object, associates with audio file in res/raw
                    mp = MediaPlayer.create(MULTIPLE_11_FRACTION2.this, R.raw.clap);
                    mp.start(); // no need to call prepare(); create() does that for you

                    // increment the score by "1" for the previous correct answer
                    correctAnswer += 1;

                    String correctAnswersStr = Integer.toString(correctAnswer);

                    // change the text view to show the previous answer is correct

                    Animation an2 = AnimationUtils.loadAnimation(MULTIPLE_11_FRACTION2.this, R.anim.trans_left_inn);
                    Animation ann2 = AnimationUtils.loadAnimation(MULTIPLE_11_FRACTION2.this, R.anim.bottom_upp);
                    textViewFeedback.setAnimation(an2);
                    teacherImage.setAnimation(ann2);

                    teacherImage.setBackgroundResource(R.drawable.teeachr2);


                    textViewFeedback.setText("Correct!");
                    textViewFeedback.setBackgroundResource(R.drawable.bubble);

                    t1.speak("Correct!",TextToSpeech.QUEUE_FLUSH, null);

                    // This append is what raises the mark, since every score readout uses
                    // markEdit's length.
                    markEdit.append("1");



                    // The four "0" values fill opt1 to opt4; answerEdit_str00 is the joined answer
                    // as typed, and "correct_mark" tags the row as right.
                    myDB.execSQL("INSERT INTO quizzz3 VALUES(?,?,?,?,?,?,?,?,?,?,?);", new Object[]{TOPIC_NAME, questions[i], "0", "0", "0", "0", correctAnswers[i],
                            pictures[i], answerEdit_str00, "correct_mark", userName});
                    final Handler handler01= new Handler();
                    // Six seconds later the handler either advances or diverts to the trial
                    // screen; the isFinishing check keeps advance() from running on a screen that
                    // has already been closed, for example by onPause.
                    handler01.postDelayed(new Runnable() {
                        @Override
                        public void run()
                        {
                            SharedPreferences myPrefs00 = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE);
                            // A missing DATE_EDIT key reads as "TRIAL". The count covers every
                            // quizzz3 row, whatever its topic or user, so with three earlier rows
                            // this answer makes four, BANG is stored as "3" and ImageView2 opens
                            // instead of the next question.
                            String TRIAL = myPrefs00.getString("DATE_EDIT", "TRIAL");    // getting String

                            if(TRIAL.equals("TRIAL") && (int) DatabaseUtils.longForQuery(myDB,
                                    "SELECT COUNT(*) FROM quizzz3", null)>=4){

                                SharedPreferences.Editor GET_BANG = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                                GET_BANG.putString("BANG", "3");
                                GET_BANG.commit();

                                Intent intent = new Intent(MULTIPLE_11_FRACTION2.this,
                                        ImageView2.class);
                                startActivity(intent);}
                            else if (!isFinishing()){

                                advance();
                            }
                        }
                    }, 6000);


                    correctAnswersStr = Integer.toString(correctAnswer);

                    // clear answer display box
                    answerEdit.setText(null);
                }

                // for wrong answers
                else
                {
                    // Wrong branch: plays the error sound, shows the wrong mark, vibrates for 500
                    // ms and logs the attempt without adding a mark; after 1.2 seconds it shows
                    // the expected answer.
                    releasePlayer();
                    mp = MediaPlayer.create(MULTIPLE_11_FRACTION2.this, R.raw.wrong2);
                    mp.start(); // no need to call prepare(); create() does that for you

                    markImage.setBackgroundResource(R.drawable.wrong_mark);

                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    // Vibrate for 500 milliseconds
                    vibrator.vibrate(500);

                    // Same row layout as for a right answer, tagged "wrong_mark".
                    myDB.execSQL("INSERT INTO quizzz3 VALUES(?,?,?,?,?,?,?,?,?,?,?);", new Object[]{TOPIC_NAME, questions[i], "0", "0", "0", "0", correctAnswers[i],
                            pictures[i], answerEdit_str00, "wrong_mark", userName});

                    final Handler handler2 = new Handler();
                    handler2.postDelayed(new Runnable() {
                        @Override
                        public void run()
                        {
                            // Stops here if the screen is already closing, so no dialog is built
                            // for a finishing activity.
                            if (isFinishing()) return;


                            LayoutInflater layoutInflaterAndroid =
                                    (LayoutInflater) MULTIPLE_11_FRACTION2.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            // Inflated without a parent; the builder's setView attaches it to the
                            // dialog below.
                            View view11 = layoutInflaterAndroid.inflate
                                    (R.layout.correct_answer1_fraction2, null);


                            AlertDialog.Builder alertDialogBuilderUserInput =
                                    new AlertDialog.Builder(MULTIPLE_11_FRACTION2.this);


                            // fruitImage is re-pointed to this dialog's image view each time a
                            // wrong answer is shown.
                            fruitImage = view11.findViewById(R.id.fruits);
                            TextView question = (TextView) view11.findViewById(R.id.que);

                            EditText edit1b_dialog = (EditText) view11.findViewById(R.id.edit1b);
                            EditText edit2b_dialog = (EditText) view11.findViewById(R.id.edit2b);
                            EditText editsign_dialog = (EditText) view11.findViewById(R.id.edit_sign);
                            EditText edit2a_dialog = (EditText) view11.findViewById(R.id.edit2a);
                            EditText edit1a_dialog = (EditText) view11.findViewById(R.id.edit1a);
                            EditText edit3a_dialog = (EditText) view11.findViewById(R.id.edit3a);
                            EditText edit3b_dialog = (EditText) view11.findViewById(R.id.edit3b);


                            // Repeats question i so the learner sees what the expected answer
                            // belongs to; i has not moved yet at this point.
                            question.setText(questions[i]);
                            Typeface type = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");
                            question.setTypeface(type);


                            // TEACHER names the dialog title, as in "ANSWER FROM " followed by
                            // that value.
                            final SharedPreferences prefs0 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                            String SUBJECT = prefs0.getString("SUBJECT", "");    // getting String
                            String TEACHER = prefs0.getString("TEACHER", "");    // getting String



                            // Spoken form of the expected answer: an mp3 named after
                            // correctAnswers[i] is played when present on external storage,
                            // otherwise the text-to-speech engine reads a fixed phrase.
                            File myFile1;

                            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                File sdCard = getApplicationContext().getExternalFilesDir (null);

                                myFile1 = new File(sdCard + correctAnswers[i] + ".mp3");
                            }
                            else{
                                File filePath = new File(Environment.getExternalStorageDirectory(), correctAnswers[i] + ".mp3");
                                myFile1 = filePath;
                            }




                            if (myFile1.exists()) {
                                releasePlayer();
                                mp = MediaPlayer.create(MULTIPLE_11_FRACTION2.this, Uri.fromFile(myFile1));
                                mp.start();
                            }

                            else {



                                if(SUBJECT.contains("isiNdebele")
                                ){
                                }

                                else if(SUBJECT.contains("Chishona")
                                ){
                                }

                                t1.speak("This is the correct answer! ", TextToSpeech.QUEUE_FLUSH, null);



                            }

                            // The expected answer comes from opt8 to opt14, placed in the same
                            // field order that opt1 to opt7 use for the question.
                            edit1b_dialog.setText(option8Values[i]);
                            edit2b_dialog.setText(option9Values[i]);
                            edit2a_dialog.setText(option10Values[i]);
                            edit1a_dialog.setText(option11Values[i]);
                            edit3a_dialog.setText(option12Values[i]);
                            edit3b_dialog.setText(option13Values[i]);
                            editsign_dialog.setText(option14Values[i]);

                            Animation animAlpha = AnimationUtils.loadAnimation(MULTIPLE_11_FRACTION2.this, R.anim.alpha);




                            Uri uri = Uri.parse("android.resource://"+getPackageName()+"/drawable/" + pictures[i]);
                            final AssetManager manager = getAssets();
                            Bitmap bitmap = null;

                            InputStream open;

                            // The picture is first looked up as an asset under images/. If that
                            // open fails, the stored value itself is decoded as Base64 image data.
                            // Either way the view is set to 300 dp, which at a density of 2.0 is
                            // 600 pixels a side.
                            try {
                                open = manager.open("images/" + pictures[i]);
                                bitmap = BitmapFactory.decodeStream(open);
                                open.close();
                                int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, getResources().getDisplayMetrics());

                                fruitImage.getLayoutParams().height = pixels;
                                fruitImage.getLayoutParams().width = pixels;
                                fruitImage.requestLayout();




                                fruitImage.setImageBitmap(bitmap);



                            } catch (IOException e) {

                                byte[] imageAsBytes = Base64.decode(pictures[i], Base64.DEFAULT);

                                Bitmap bitmap12 = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);

                                fruitImage.setImageBitmap(bitmap12);
                                int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, getResources().getDisplayMetrics());

                                fruitImage.getLayoutParams().height = pixels;
                                fruitImage.getLayoutParams().width = pixels;
                                fruitImage.requestLayout();

                            }


                            // Not cancelable, so back and outside taps are ignored and the
                            // positive button is the only way to close it.
                            alertDialogBuilderUserInput.setView(view11);
                            alertDialogBuilderUserInput.setCancelable(false);

                            alertDialogBuilderUserInput.setTitle("ANSWER FROM " + TEACHER);




                            // The positive button's listener is constructed with this activity.
                            alertDialogBuilderUserInput

                                    .setPositiveButton("Ok,Got it", new TrialCheckClickListener3(MULTIPLE_11_FRACTION2.this));


                            // create alert dialog
                            AlertDialog alertDialogAndroid = alertDialogBuilderUserInput.create();
                            alertDialogAndroid.show();



                        }
                    }, 1200);


                }
                try
                {
                    Thread.sleep(500);
                }
                catch (InterruptedException ex)
                {
                    Log.e("Fruit Quiz", ex.getMessage());
                }



            }



        });


        // Title reads the topic, a line break, then "MARKS: " with markEdit's length over
        // totalQuestions, e.g. "MARKS: 0/5" before any answer.
        titleView.setText(new StringBuilder().append(TOPIC_NAME).append("\nMARKS: ").append(markEdit.length()).append("/").append(totalQuestions).toString());



        // Ordered by opt4 descending; advance() runs this same query each step, so index i keeps
        // pointing at the same row across reloads.
        String selectQ = "SELECT * FROM quizzz_fraction where title=?   order by opt4 desc";
        Cursor c1 = myDB.rawQuery(selectQ, new String[]{TOPIC_NAME});

        int rowcount = 0;
        rowcount = c1.getCount();
        // With no rows for the topic a toast appears and a list screen opens: MY_LIST2 when CHOOSE
        // is "STUDENT", MY_LIST otherwise. This branch has no SCHOOL ADMIN case, and the question
        // arrays stay unfilled.
        if (rowcount == 0) {

            Toast.makeText(MULTIPLE_11_FRACTION2.this,
                    "NO DATA FOUND", Toast.LENGTH_LONG).show();

            SharedPreferences pp = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            String CHOOSE = pp.getString("CHOOSE", "nothing"); // getting String
            if (CHOOSE.equals("STUDENT")){

                Intent intent = new Intent(MULTIPLE_11_FRACTION2.this, MY_LIST2.class);
                startActivity(intent);

            }
            else {


                Intent intent = new Intent(MULTIPLE_11_FRACTION2.this, MY_LIST.class);
                startActivity(intent);
            }
        }

        else {


            ArrayList<String> listQuestions1 = new ArrayList<>();
            ArrayList<String> listAnswers1 = new ArrayList<>();
            ArrayList<String> listPictures1 = new ArrayList<>();
            ArrayList<String> listOption11 = new ArrayList<>();
            ArrayList<String> listOption22 = new ArrayList<>();
            ArrayList<String> listOption31 = new ArrayList<>();
            ArrayList<String> listOption41 = new ArrayList<>();
            ArrayList<String> listOption51 = new ArrayList<>();
            ArrayList<String> listOption61 = new ArrayList<>();
            ArrayList<String> listOption71 = new ArrayList<>();
            ArrayList<String> listOption81 = new ArrayList<>();
            ArrayList<String> listOption91 = new ArrayList<>();
            ArrayList<String> listOption101 = new ArrayList<>();
            ArrayList<String> listOption111 = new ArrayList<>();
            ArrayList<String> listOption121 = new ArrayList<>();
            ArrayList<String> listOption131 = new ArrayList<>();
            ArrayList<String> listOption141 = new ArrayList<>();

            // Reads every row by column position into the parallel lists, then copies them to
            // arrays.
            c1.moveToFirst();
            while(!(c1.isAfterLast()))
            {
                listQuestions1.add(c1.getString(1));
                listOption11.add(c1.getString(2));
                listOption22.add(c1.getString(3));
                listOption31.add(c1.getString(4));
                listOption41.add(c1.getString(5));
                listOption51.add(c1.getString(6));
                listOption61.add(c1.getString(7));
                listOption71.add(c1.getString(8));
                listOption81.add(c1.getString(9));
                listOption91.add(c1.getString(10));
                listOption101.add(c1.getString(11));
                listOption111.add(c1.getString(12));
                listOption121.add(c1.getString(13));
                listOption131.add(c1.getString(14));
                listOption141.add(c1.getString(15));
                listAnswers1.add(c1.getString(16));
                listPictures1.add(c1.getString(17));




                c1.moveToNext();
            }

            questions = listQuestions1.toArray(new String[0]);
            correctAnswers = listAnswers1.toArray(new String[0]);
            pictures = listPictures1.toArray(new String[0]);
            option1Values= listOption11.toArray(new String[0]);
            option2Values = listOption22.toArray(new String[0]);
            option3Values = listOption31.toArray(new String[0]);
            option4Values = listOption41.toArray(new String[0]);
            option5Values= listOption51.toArray(new String[0]);
            option6Values= listOption61.toArray(new String[0]);
            option7Values= listOption71.toArray(new String[0]);
            option8Values= listOption81.toArray(new String[0]);
            option9Values= listOption91.toArray(new String[0]);
            option10Values= listOption101.toArray(new String[0]);
            option11Values= listOption111.toArray(new String[0]);
            option12Values = listOption121.toArray(new String[0]);
            option13Values = listOption131.toArray(new String[0]);
            option14Values= listOption141.toArray(new String[0]);




            // Shows row i: its question text and opt1 to opt7 in the seven fields.
            question.setText(questions[i]);
            edit1b.setText(option1Values[i]);
            edit2b.setText(option2Values[i]);
            edit2a.setText(option3Values[i]);
            edit1a.setText(option4Values[i]);
            edit3a.setText(option5Values[i]);
            edit3b.setText(option6Values[i]);
            editsign.setText(option7Values[i]);

            // Question number is one-based: i of 0 shows "1)".
            questionEdit.setText(new StringBuilder().append(i + 1).append(")").toString());




            // An external image for the question is looked for first, named after the picture
            // value with ".hjpg" on Android 10 and later and ".jjpg" before that.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {


                File sdCard = getApplicationContext().getExternalFilesDir (null);
                myFile1 = new File(sdCard + pictures[i] + ".hjpg");
            }
            else{
                File filePath = new File(Environment.getExternalStorageDirectory(), pictures[i] + ".jjpg");
                myFile1 = filePath;
            }




            // An external file wins and is shown at 200 dp.
            if (myFile1.exists()) {
                int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());

                pictureEdit.getLayoutParams().height = pixels;
                pictureEdit.getLayoutParams().width = pixels;
                pictureEdit.requestLayout();

                pictureEdit.setImageURI(Uri.fromFile(myFile1));}
            else {
                final AssetManager manager = getAssets();
                Bitmap bitmap = null;

                try {
                    InputStream stream = manager.open("images/" + pictures[i]);

                    // The asset "download.png" is shrunk to 1 dp, so it takes almost no space; any
                    // other asset gets 200 dp, which is 600 pixels at a density of 3.0.
                    if (pictures[i].equals("download.png")) {int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());

                        pictureEdit.getLayoutParams().height = pixels;
                        pictureEdit.getLayoutParams().width = pixels;
                        pictureEdit.requestLayout();}
                    else {
                        int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());

                        pictureEdit.getLayoutParams().height = pixels;
                        pictureEdit.getLayoutParams().width = pixels;
                        pictureEdit.requestLayout();

                    }
                    bitmap = BitmapFactory.decodeStream(stream);
                    stream.close();

                    pictureEdit.setImageBitmap(bitmap);



                } catch (IOException e) {

                    // When the asset cannot be opened, the picture value is decoded as Base64
                    // image data and shown at 300 dp.
                    byte[] imageAsBytes = Base64.decode(pictures[i], Base64.DEFAULT);

                    Bitmap bitmap12 = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);

                    pictureEdit.setImageBitmap(bitmap12);
                    int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, getResources().getDisplayMetrics());

                    pictureEdit.getLayoutParams().height = pixels;
                    pictureEdit.getLayoutParams().width = pixels;
                    pictureEdit.requestLayout();

                }}


            // Saves the current row's correct value under CORRECT_ANSWER; commit() writes it
            // before returning.
            final SharedPreferences.Editor ee = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
            ee.putString("CORRECT_ANSWER", correctAnswers[i]);
            ee.commit();



            // Question audio: an mp3 named after the question text on external storage is played
            // if it exists.
            File myFile;

            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                File sdCard = getApplicationContext().getExternalFilesDir (null);

                myFile = new File(sdCard + questions[i] + ".mp3");
            }
            else{
                File filePath = new File(Environment.getExternalStorageDirectory(), questions[i] + ".mp3");
                myFile = filePath;
            }





            if (myFile.exists()) {
                releasePlayer();
                mp = MediaPlayer.create(MULTIPLE_11_FRACTION2.this, Uri.fromFile(myFile));
                mp.start();
            }

            else {
                // FIRED A TASK THAT WILL BE COMPLETED AFTER SOME INTERVAL
                final Handler h1 = new Handler();
                // Half a second later the question is spoken instead, except when SUBJECT is
                // exactly "isiNdebele" or "Chishona", where nothing is read.
                h1.postDelayed(new Runnable() {

                    @Override

                    public void run() {

                        SharedPreferences qq = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                        String SUBJECT = qq.getString("SUBJECT", "");    // getting String
                        if(SUBJECT.equals("isiNdebele")
                                || SUBJECT.equals("Chishona")
                        ){



                        }
                        else {
                            // Underscores are removed before speaking, so "1/2 + 1/4 = ___" is
                            // read as "1/2 + 1/4 = ".
                            String REPLACE = questions[i].replace("_","");
                            t1.speak(REPLACE,TextToSpeech.QUEUE_FLUSH, null);
                        }

                    }

                }, 500);






            }



        }
        // Closed on both branches, once the rows have been copied into the arrays.
        c1.close();





    }
    /**
     * Switches the engine to UK English when setup succeeds; a missing or unsupported language and
     * a failed setup are only logged, and speak calls elsewhere still go ahead.
     */
    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {

            int result = t1.setLanguage(Locale.UK);

            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
            }

        } else {
            Log.e("TTS", "Initilization Failed!");
        }

    }


    /**
     * Any pause, including another app coming forward, the screen turning off or this screen
     * opening a list, resets i, stops the countdown and finishes the quiz; no score is written at
     * this point, and the next visit starts from the first question.
     */
    @Override
    public void onPause() {
        super.onPause();

        i = 0;

        yourCountDownTimer.cancel();
        finish();

        t1.stop();

    }

    /**
     * cancel() before start() means the countdown never runs twice and begins again at ten minutes
     * on every resume. DONE is stored as "1" each time the screen comes forward.
     */
    @SuppressLint("CommitPrefEdits")
    @Override
    public void onResume() {
        super.onResume();

        yourCountDownTimer.cancel();
        yourCountDownTimer.start();

        SharedPreferences.Editor DONE = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
        DONE.putString("DONE", "1");
        DONE.commit();

    }

    /** The same as fraction.advance(), for the listeners that hold the screen. */
    public static void advance(MULTIPLE_11_FRACTION2 fraction) {
        fraction.advance();
    }

    /**
     * Called after a right answer, by the delayed handler, or through the static form. It resets
     * the feedback views and re-enables the answer button, then either shows the results when the
     * last question is done or moves i forward and shows the next row.
     */
    @SuppressLint("SetTextI18n")
    public void advance()
    {


        Animation an2 = AnimationUtils.loadAnimation(MULTIPLE_11_FRACTION2.this, R.anim.trans_left_in2);
        Animation ann2 = AnimationUtils.loadAnimation(MULTIPLE_11_FRACTION2.this, R.anim.bottom_up);
        answerEdit.setAnimation(an2);




        final SharedPreferences qq = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String TOPIC_NAME = qq.getString("TOPIC_NAME", "");    // getting String



        // The title is refreshed with the current mark before deciding what comes next.
        titleView.setText(new StringBuilder().append(TOPIC_NAME).append("\nMARKS: ").append(markEdit.length()).append("/").append(totalQuestions).toString());

        button.setEnabled(true);



        // The download drawable replaces the feedback bubble, mark image and teacher image,
        // clearing the last answer's feedback.
        textViewFeedback.setBackgroundResource(R.drawable.download);



        String totalQuestions1 = String.valueOf(totalQuestions);
        int LENGTH =  markEdit.length();

        textViewFeedback.setText("");
        markImage.setBackgroundResource(R.drawable.download);
        teacherImage.setBackgroundResource(R.drawable.download);



        // decide the next question
        if (i >= (totalQuestions-1))
        {


            // Results are due when i >= totalQuestions - 1. With 5 questions, answering index 4
            // gives 4 >= 4 and this dialog appears; with a single question the first call lands
            // here.
            final Dialog dialog = new Dialog(MULTIPLE_11_FRACTION2.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.marks3);

// set up the dialog window
            Window window = dialog.getWindow();
            // A transparent window background lets the layout's own shapes show at the edges.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp01 = new WindowManager.LayoutParams();




            // Copies the window's current attributes, then overwrites width and height with the
            // display size in pixels so the dialog covers the whole screen.
            Window window01 = dialog.getWindow();
            lp01.copyFrom(window01.getAttributes());
//This makes the dialog take up the full width
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            int height = size.y;
            lp01.width =width;
            lp01.height =height;
            dialog.setCancelable(false);
            window01.setAttributes(lp01);




            closeButton = (Button) (dialog).findViewById(R.id.button5);


            final TextView markResult = (TextView) dialog.findViewById(R.id.mark_result);
            final ImageView iconClose = dialog.findViewById(R.id.icon_close);
            final TextView statement = dialog.findViewById(R.id.statement);
            TextView title1 = (TextView) dialog.findViewById(R.id.title);
            resultLabel = (TextView) dialog.findViewById(R.id.textView31);
            c2 = (CircularProgress)dialog. findViewById(R.id.circular);




            SharedPreferences gg = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            String TOPIC_NAME1 = gg.getString("TOPIC_NAME", "");    // getting String


            // The question total for the result is counted again from the database rather than
            // taken from totalQuestions.
            String selectQuerybb = "SELECT COUNT(*) FROM quizzz_fraction where title=?";

            int count11 = (int) DatabaseUtils.longForQuery(myDB,
                    selectQuerybb, new String[]{TOPIC_NAME1});


            title1.setText(TOPIC_NAME1);






            String MARKS = String.valueOf(count11);
            String LENGHTFINAL2 = String.valueOf(markEdit.length());
            markResult.setText(LENGHTFINAL2);
            statement.setText(MARKS);

            // fac2 is a double, so the division is floating point and the cast truncates toward
            // zero: 2 correct of 3 gives 66.67, stored as 66; 3 of 4 gives 75.
            int fact1 = Integer.parseInt(MARKS);     // MARKS
            double fac2 = Double.parseDouble(LENGHTFINAL2);  //  MARK EDIT
            // Actual percentage   /  100% = ?
            int percent = (int) (100 * fac2 / fact1);



            // The progress ring climbs from 0 to the percentage over five seconds.
            final ValueAnimator animator = ValueAnimator.ofInt(0, percent);
            animator.setDuration(5000);


            final SharedPreferences zz = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            final
            String MODULE = zz.getString("MODULE", "unregistered learner");    // getting String

            // Adds a scores2 row of name, "-", MODULE (or "unregistered learner" when unset), "2",
            // the percentage as text and dateText.
            myDB.execSQL("INSERT INTO scores2 VALUES(?,?,?,?,?,?);",
                    new Object[]{userName, "-", MODULE, "2", String.valueOf(percent), dateText});


            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {

                    c2.setProgress((int) animator.getAnimatedValue());

                }
            });
            animator.start();




            // Bands: 0 to 49 "Work Hard", 50 to 59 "Well Tried", 60 to 69 "Good", 70 to 92 "Well
            // done", 93 to 100 "Very Good". Each band speaks the mark and adds a scores row with
            // its remark, the topic, "1" and the mark as "2 / 3"; 66 percent falls in "Good".
            if (percent >= 0 && percent < 50) {
                String statements = "Okay, your mark is " + LENGHTFINAL2 + " out of " + MARKS + " Work Hard!";
                t1.speak(statements, TextToSpeech.QUEUE_FLUSH, null);
                resultLabel.setText("Work Hard");



                myDB.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);",
                        new Object[]{userName, "Work Hard", topicName, "1", LENGHTFINAL2 + " / " + MARKS, dateText});






            } else if (percent >= 50 && percent < 60) {
                String statements = "Okay, your mark is " + LENGHTFINAL2 + " out of " + MARKS + " Well tried!";
                t1.speak(statements, TextToSpeech.QUEUE_FLUSH, null);
                resultLabel.setText("Well Tried");



                myDB.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);",
                        new Object[]{userName, "Well Tried", topicName, "1", LENGHTFINAL2 + " / " + MARKS, dateText});




            } else if (percent >= 60 && percent < 70) {
                String statements = "Okay, your mark is " + LENGHTFINAL2 + " out of " + MARKS + " Good!";
                t1.speak(statements, TextToSpeech.QUEUE_FLUSH, null);
                resultLabel.setText("Good");



                myDB.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);",
                        new Object[]{userName, "Good", topicName, "1", LENGHTFINAL2 + " / " + MARKS, dateText});





            } else if (percent >= 70 && percent < 93) {
                String statements = "Okay, your mark is " + LENGHTFINAL2 + " out of " + MARKS  + " Well done!";
                t1.speak(statements, TextToSpeech.QUEUE_FLUSH, null);
                resultLabel.setText("Well done");



                myDB.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);",
                        new Object[]{userName, "Well done", topicName, "1", LENGHTFINAL2 + " / " + MARKS, dateText});



            } else if (percent >= 93 && percent < 101) {
                // The label reads "Very Good" while the stored remark is "Excellent Keep it up".
                String statements = "Okay, your mark is " +LENGHTFINAL2 + " out of " + MARKS + " Excellent Keep it up!";
                t1.speak(statements, TextToSpeech.QUEUE_FLUSH, null);
                resultLabel.setText("Very Good");



                myDB.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);",
                        new Object[]{userName, "Excellent Keep it up", topicName, "1", LENGHTFINAL2 + " / " + MARKS, dateText});



            } else{



                // Any percentage outside 0 to 100 lands here: no speech or label, only a scores
                // row with an empty remark.
                myDB.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);",
                        new Object[]{userName, "", topicName, "1", LENGHTFINAL2 + " / " + MARKS, dateText});



            }



            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialogInterface) {

                }
            });



            // Stopping the timer here keeps the TIME UP dialog from opening over the results.
            yourCountDownTimer.cancel();



            TextView dialogTitle = dialog.findViewById(R.id.title);

            // The close icon dismisses the dialog and then navigates exactly as the back button
            // does.
            iconClose.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    dialog.cancel();


                    SharedPreferences gg = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                    String NUMBER = gg.getString("NUM", "nothing");    // getting String

                    if (NUMBER.equals("1")){

                        SharedPreferences zz = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                        String CHOOSE = zz.getString("CHOOSE", "nothing"); // getting String
                        if (CHOOSE.equals("STUDENT")){

                            Intent intent = new Intent(MULTIPLE_11_FRACTION2.this, MY_LIST2.class);
                            startActivity(intent);

                        }
                        else if (CHOOSE.equals("SCHOOL ADMIN")){

                            Intent intent = new Intent(MULTIPLE_11_FRACTION2.this, ADMIN_LIST.class);
                            startActivity(intent);

                        }
                        else{

                            Intent intent = new Intent(MULTIPLE_11_FRACTION2.this, MY_LIST.class);
                            startActivity(intent);
                        }}

                    else{

                        finish();

                    }



                }

            });




            closeButton.setText("CLOSE ACTIVITY");
            // The close button repeats the close icon's navigation.
            closeButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    dialog.cancel();

                    SharedPreferences gg = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                    String NUMBER = gg.getString("NUM", "nothing");    // getting String

                    if (NUMBER.equals("1")){

                        SharedPreferences zz = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                        String CHOOSE = zz.getString("CHOOSE", "nothing"); // getting String
                        if (CHOOSE.equals("STUDENT")){

                            Intent intent = new Intent(MULTIPLE_11_FRACTION2.this, MY_LIST2.class);
                            startActivity(intent);

                        }
                        else if (CHOOSE.equals("SCHOOL ADMIN")){

                            Intent intent = new Intent(MULTIPLE_11_FRACTION2.this, ADMIN_LIST.class);
                            startActivity(intent);

                        }
                        else{

                            Intent intent = new Intent(MULTIPLE_11_FRACTION2.this, MY_LIST.class);
                            startActivity(intent);


                        }}

                    else{

                        finish();

                    }



                }

            });


            // Slides the close button in as the dialog opens.
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.bottom_up2);
            closeButton.startAnimation(animation);


            dialog.show();}



        else
        {
            i += 1;  // moves to next question

            // The full row set is re-read on every step, using the same ordering as onCreate so
            // that i still selects the intended row.
            String selectQuery1 = "SELECT * FROM quizzz_fraction where title=?   order by opt4 desc";
            Cursor c111 = myDB.rawQuery(selectQuery1, new String[]{TOPIC_NAME});




            int rowcount = 0;
            rowcount = c111.getCount();
            // Same no-rows handling as in onCreate.
            if (rowcount == 0) {

                Toast.makeText(MULTIPLE_11_FRACTION2.this,
                        "NO DATA FOUND", Toast.LENGTH_LONG).show();

                SharedPreferences pp = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                String CHOOSE = pp.getString("CHOOSE", "nothing"); // getting String
                if (CHOOSE.equals("STUDENT")){

                    Intent intent = new Intent(MULTIPLE_11_FRACTION2.this, MY_LIST2.class);
                    startActivity(intent);

                }
                else {


                    Intent intent = new Intent(MULTIPLE_11_FRACTION2.this, MY_LIST.class);
                    startActivity(intent);
                }
            }

            else {


                ArrayList<String> listQuestions1 = new ArrayList<>();
                ArrayList<String> listAnswers1 = new ArrayList<>();
                ArrayList<String> listPictures1 = new ArrayList<>();
                ArrayList<String> listOption11 = new ArrayList<>();
                ArrayList<String> listOption22 = new ArrayList<>();
                ArrayList<String> listOption31 = new ArrayList<>();
                ArrayList<String> listOption41 = new ArrayList<>();
                ArrayList<String> listOption51 = new ArrayList<>();
                ArrayList<String> listOption61 = new ArrayList<>();
                ArrayList<String> listOption71 = new ArrayList<>();
                ArrayList<String> listOption81 = new ArrayList<>();
                ArrayList<String> listOption91 = new ArrayList<>();
                ArrayList<String> listOption101 = new ArrayList<>();
                ArrayList<String> listOption111 = new ArrayList<>();
                ArrayList<String> listOption121 = new ArrayList<>();
                ArrayList<String> listOption131 = new ArrayList<>();
                ArrayList<String> listOption141 = new ArrayList<>();

                // Rebuilds every parallel array by column position, as onCreate does.
                c111.moveToFirst();
                while(!(c111.isAfterLast()))
                {
                    listQuestions1.add(c111.getString(1));
                    listOption11.add(c111.getString(2));
                    listOption22.add(c111.getString(3));
                    listOption31.add(c111.getString(4));
                    listOption41.add(c111.getString(5));
                    listOption51.add(c111.getString(6));
                    listOption61.add(c111.getString(7));
                    listOption71.add(c111.getString(8));
                    listOption81.add(c111.getString(9));
                    listOption91.add(c111.getString(10));
                    listOption101.add(c111.getString(11));
                    listOption111.add(c111.getString(12));
                    listOption121.add(c111.getString(13));
                    listOption131.add(c111.getString(14));
                    listOption141.add(c111.getString(15));
                    listAnswers1.add(c111.getString(16));
                    listPictures1.add(c111.getString(17));




                    c111.moveToNext();
                }

                questions = listQuestions1.toArray(new String[0]);
                correctAnswers = listAnswers1.toArray(new String[0]);
                pictures = listPictures1.toArray(new String[0]);
                option1Values= listOption11.toArray(new String[0]);
                option2Values = listOption22.toArray(new String[0]);
                option3Values = listOption31.toArray(new String[0]);
                option4Values = listOption41.toArray(new String[0]);
                option5Values= listOption51.toArray(new String[0]);
                option6Values= listOption61.toArray(new String[0]);
                option7Values= listOption71.toArray(new String[0]);
                option8Values= listOption81.toArray(new String[0]);
                option9Values= listOption91.toArray(new String[0]);
                option10Values= listOption101.toArray(new String[0]);
                option11Values= listOption111.toArray(new String[0]);
                option12Values = listOption121.toArray(new String[0]);
                option13Values = listOption131.toArray(new String[0]);
                option14Values= listOption141.toArray(new String[0]);




                // Shows the new row i with its question and opt1 to opt7, then its one-based
                // number.
                question.setText(questions[i]);
                edit1b.setText(option1Values[i]);
                edit2b.setText(option2Values[i]);
                edit2a.setText(option3Values[i]);
                edit1a.setText(option4Values[i]);
                edit3a.setText(option5Values[i]);
                edit3b.setText(option6Values[i]);
                editsign.setText(option7Values[i]);

                questionEdit.setText(new StringBuilder().append(i + 1).append(")").toString());



                // Image lookup follows the same order as in onCreate: external file, then asset,
                // then Base64 data.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    File sdCard = getApplicationContext().getExternalFilesDir (null);

                    myFile1 = new File(sdCard + pictures[i] + ".hjpg");
                }
                else{
                    File filePath = new File(Environment.getExternalStorageDirectory(), pictures[i] + ".jjpg");
                    myFile1 = filePath;
                }




                if (myFile1.exists()) {
                    int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());

                    pictureEdit.getLayoutParams().height = pixels;
                    pictureEdit.getLayoutParams().width = pixels;
                    pictureEdit.requestLayout();
                    pictureEdit.setImageURI(Uri.fromFile(myFile1));}
                else {
                    final AssetManager manager1 = getAssets();
                    Bitmap bitmap = null;

                    try {
                        InputStream stream = manager1.open("images/" + pictures[i]);

                        if (pictures[i].equals("download.png")) {int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());

                            pictureEdit.getLayoutParams().height = pixels;
                            pictureEdit.getLayoutParams().width = pixels;
                            pictureEdit.requestLayout();}
                        else {
                            int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());

                            pictureEdit.getLayoutParams().height = pixels;
                            pictureEdit.getLayoutParams().width = pixels;
                            pictureEdit.requestLayout();

                        }
                        bitmap = BitmapFactory.decodeStream(stream);
                        stream.close();

                        pictureEdit.setImageBitmap(bitmap);



                    } catch (IOException e) {

                        byte[] imageAsBytes = Base64.decode(pictures[i], Base64.DEFAULT);

                        Bitmap bitmap12 = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);

                        pictureEdit.setImageBitmap(bitmap12);
                        int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, getResources().getDisplayMetrics());

                        pictureEdit.getLayoutParams().height = pixels;
                        pictureEdit.getLayoutParams().width = pixels;
                        pictureEdit.requestLayout();

                    }
                }

                // CORRECT_ANSWER now holds the new row's correct value.
                final SharedPreferences.Editor ee = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                ee.putString("CORRECT_ANSWER", correctAnswers[i]);
                ee.commit();



                File myFile2;

                // Question audio is chosen as in onCreate: mp3 file if present, otherwise speech
                // after half a second.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    File sdCard = getApplicationContext().getExternalFilesDir (null);

                    myFile2 = new File(sdCard + questions[i] + ".mp3");
                }
                else{
                    File filePath = new File(Environment.getExternalStorageDirectory(), questions[i] + ".mp3");
                    myFile2 = filePath;
                }




                if (myFile2.exists()) {
                    releasePlayer();
                    mp = MediaPlayer.create(MULTIPLE_11_FRACTION2.this, Uri.fromFile(myFile2));
                    mp.start();
                }

                else {
                    final Handler someHandler = new Handler();
                    someHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            SharedPreferences qq = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                            String SUBJECT = qq.getString("SUBJECT", "");    // getting String
                            // Both subject tests need an exact match; for those two subjects the
                            // question is not spoken.
                            if(SUBJECT.equals("isiNdebele")
                            ){
                            }
                            else if(SUBJECT.equals("Chishona")
                            ){
                            }
                            else {
                                String REPLACE = questions[i].replace("_","");
                                t1.speak(REPLACE,TextToSpeech.QUEUE_FLUSH, null);
                            }

                        }
                    }, 500);


                }



            }
            // Closed after the arrays are rebuilt, whether or not rows were found.
            c111.close();



        }

    }

    /**
     * Releases and clears the current player, so calling it twice is harmless; each new
     * MediaPlayer is created only after this call.
     */
    private void releasePlayer() {
        if (mp != null) {
            mp.release();
            mp = null;
        }
    }

    /**
     * Frees the player and shuts the speech engine down before the base teardown.
     */
    @Override
    protected void onDestroy() {
        releasePlayer();
        t1.shutdown();
        super.onDestroy();
    }
}
