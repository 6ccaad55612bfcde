/*
 * Runs a ten-minute, four-option quiz for the topic saved under TOPIC_NAME. It reads that topic's
 * rows from table quizzz in a SQLite file on external storage into parallel arrays, and the static
 * questionIndex picks which row is shown. Tapping an option or its letter copies the option text
 * into answerInput, marks the option's radio and plays a matching mp3 when one exists. Submitting
 * compares that text with the row's correct answer and logs the attempt in quizzz3: a correct
 * answer appends "1" to hiddenInput and calls nextQuestion six seconds later, while a wrong one
 * opens a LESSON dialog after 1.2 seconds. nextQuestion either reloads the rows and shows the next
 * index or, at the last one, shows a full-screen marks dialog and writes one scores row and one
 * scores2 row. The activity, its listeners and the static nextQuestion share state through the
 * instance fields, the static index and the MyApp_Settings00xbn preferences.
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

import androidx.appcompat.app.AppCompatActivity;

import app.ui.PreferenceUtils;
import app.ui.UpperCaseComparer;
import app.ui.SqlExecutor;
import app.ui.TrialDialogListener;
import app.ui2.EditTextHelper;
import app.ui.SubjectTextRunnable;
import app.ui.TimeDiffUtils;
import app.ui.EquationProgressListener;
import app.ui.TimeUtils;
import app.ui.EmptyCancelListener2;
import app.ui.FormattedTextAppender;
import app.ui.TeachersListClickListener;
import app.ui.TeacherListLauncher2;
import app.ui.ScaleMath;
import app.ui.TextCounter;
import app.ui.DialogViewHelper;
import app.ui.TextLengthHelper;
import app.ui.TextLengthAppender;
import app.ui.SqlExecutor3;
import app.ui.NumberTextWriter;
import app.ui.DateFormatUtils;
import app.ui.DisplayUtils;
import app.ui.WindowBackgroundHelper;
import app.ui.DialogFactory;
import app.ui2.CursorRowList;
import app.ui2.CursorColumnCollector;
import app.ui2.CursorColumnPairCollector;
import app.ui.RawQueryHelper;
import app.ui2.StoragePathHelper;
import picker.ImagePickerDialog;
import app.ui.ImageItem;
import picker.ImagePickerDialog.ImageSelectListener;

import com.judemanutd.katexview.KatexView;
import com.natasa.progresspercent.lib.CircularProgress;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Implements OnInitListener because the TextToSpeech engine built in onCreate receives this
 * activity as its listener, so the engine reports its start-up result to onInit.
 */
public  class MULTIPLE_44_Equations  extends AppCompatActivity implements TextToSpeech.OnInitListener  {
    /**
     * Rises only in the correct-answer branch and lives only in this instance; the marks shown in
     * the title and the results dialog come from helpers given hiddenInput, not from this count.
     */
    public int correctCount;
    public TextView timerView,feedbackView;
    /**
     * The question and the four options are KatexView instances, and every setText wraps its value
     * in a 28px span so all of them render at the same size.
     */
    public KatexView questionView,optionA,optionB,optionC,optionD;

    public TextView titleView,questionNumberView,submitButton;
    /**
     * answerInput holds the text of the chosen option, which submit compares with the row's
     * answer; hiddenInput (layout id fruitName) gets "1" appended per correct answer and is passed
     * to the title and marks helpers.
     */
    public EditText  answerInput,hiddenInput;
    public ImageView teacherImage,pictureView,lessonImage,optionAMark;
    public SQLiteDatabase database;
    public Button nextButton;
    public TextView optionALetter,optionBLetter,optionCLetter,optionDLetter;
    /**
     * Parallel arrays filled from one quizzz query: element i of each belongs to row i, and
     * questionIndex selects the row on screen. They stay null when the topic has no rows.
     */
    public String[] questions, optionATexts, optionBTexts, optionCTexts,optionDTexts, correctAnswers,pictureNames;
    public String studentName,subject,topicName;
    /**
     * Static, so its value outlives this instance and is shared with the static nextQuestion;
     * onPause puts it back to 0, so the next quiz opened starts from the first row.
     */
    public static int questionIndex;
    public Date createdDate2= new Date();
    /**
     * Timestamp fixed when the instance is built; every scores and scores2 row this quiz writes
     * uses it unchanged as the date column.
     */
    public String createdDate= new SimpleDateFormat("yyyy/MM/dd      HH:mm:ss").format(createdDate2);
    public CountDownTimer countDownTimer;
    /**
     * Row count for the topic, taken once in onCreate; nextQuestion treats questionIndex
     * questionCount-1 or higher as the last question.
     */
    public int questionCount;
    public TextToSpeech speech;
    public CircularProgress progressView;
    public TextView resultView;
    public File pictureFile;
    /**
     * At most one player is kept at a time; releasePlayer runs before each new one is created.
     */
    public MediaPlayer  player;

    public MULTIPLE_44_Equations() {
        DateFormatUtils.formatDate(new SimpleDateFormat("yyyyMMddHHmmss"), createdDate2, "yyyy-MM-dd").format(createdDate2);
    }

    /**
     * Leaves the quiz for MY_LIST2_TEACHERS after SessionCleaner.clear() without calling super;
     * finish() removes this screen so going back does not return to a half-finished quiz.
     */
    @SuppressLint({"GestureBackNavigation", "MissingSuperCall"})
    @Override
    public void onBackPressed() {
        SessionCleaner.clear();
        startActivity(new Intent(this, MY_LIST2_TEACHERS.class));
        finish();
    }
    /**
     * Binds the views, opens the database and creates its tables, starts the countdown, wires the
     * option, submit and picture listeners, then loads the topic's rows and shows the one at
     * questionIndex, or opens the teacher list when the topic has no rows.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz3_four_equation);

        // Each option has a text view and a letter view, and taps on either record that option;
        // the letter's background is radio2 for the chosen option and radio1 for the other three.
        optionA = findViewById(R.id.answer1a);
        optionALetter = findViewById(R.id.answer1a_letter);
        optionB = findViewById(R.id.answer1b);
        optionBLetter = findViewById(R.id.answer1b_letter);
        optionC = findViewById(R.id.answer1c);
        optionCLetter = findViewById(R.id.answer1c_letter);
        optionD = findViewById(R.id.answer1d);
        optionDLetter = findViewById(R.id.answer1d_letter);

        titleView = findViewById(R.id.title);
        answerInput = findViewById(R.id.question_edit1);
        submitButton = findViewById(R.id.button);
        timerView = findViewById(R.id.time);
        optionAMark = findViewById(R.id.mark1);
        teacherImage=findViewById(R.id.imageView47);
        feedbackView = findViewById(R.id.textView86);
        questionView = findViewById(R.id.question1);
        questionNumberView = findViewById(R.id.textViewq1);
        answerInput= findViewById(R.id.question_edit1);
        pictureView = findViewById(R.id.picture1);
        submitButton = findViewById(R.id.button);
        timerView= findViewById(R.id.time);
        hiddenInput = findViewById(R.id.fruitName);

        // createFromAsset throws when the font file is missing from the app's assets, so these
        // paths must match files packaged in assets/fonts.
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");
        Typeface tf2 = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Bold.ttf");
        Typeface tf4 = Typeface.createFromAsset(getAssets(), "fonts/time.otf");
        timerView.setTypeface(tf4);
        // 16: show the custom view in the action bar
        getSupportActionBar().setDisplayOptions(16);
        getSupportActionBar().setCustomView(R.layout.custom_logo_final);

        // The four header views use the bold font; only grade2 gets text here, the saved GRADE,
        // shown as "nothing" when GRADE was never stored.
        final TextView s2 =  findViewById(R.id.grade1);
        final TextView grade =  findViewById(R.id.ecdb);
        final TextView label =  findViewById(R.id.ecda);
        final TextView s66 =  findViewById(R.id.grade2);
        s66.setTypeface(tf2);
        grade.setTypeface(tf2);
        label.setTypeface(tf2);
        s2.setTypeface(tf2);
        // All settings read in this activity come from this one preferences file.
        SharedPreferences bb = getSharedPreferences("MyApp_Settings00xbn",Context.MODE_PRIVATE);
        String gg = bb.getString("GRADE", "nothing");
        String name = bb.getString("NAME", "nothing");
        s66.setText(gg);

        answerInput.setTypeface(tf);
        titleView.setTypeface(tf2);
        correctCount = 0;

        File universityDBFile;
        // From Android 10 the database sits in the app-specific external files directory, which
        // needs no storage permission; older versions build the path through StoragePathHelper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10+ (API 29)
            universityDBFile = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");

        } else {
            // Older than Android 10
            universityDBFile =  new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db"));


        }
        // openOrCreateDatabase makes an empty file when none exists; the CREATE TABLE IF NOT
        // EXISTS statements below ensure every table this class queries exists even on a new file.
        database = SQLiteDatabase.openOrCreateDatabase(universityDBFile, null);
        // Keeps the classic rollback journal instead of write-ahead logging, so committed data is
        // written into work2.db itself rather than held in a separate -wal file.
        database.disableWriteAheadLogging();
        // The quizzz column order (title, question, opt1 to opt4, correct, picture) fixes the
        // cursor indexes 1 to 7 used when rows are loaded; changing it shifts every loaded field.
        this.database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        // scores and scores2 share one layout; nextQuestion adds one row to each when the last
        // question is answered.
        this.database.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        this.database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        // quizzz3 repeats the quizzz columns and adds answered, mark_image and name; each graded
        // submission inserts one row, and its row count drives the BANG checks.
        this.database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");
        this.database.execSQL("CREATE TABLE IF NOT EXISTS scores2(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");


        SharedPreferences lm3 = getSharedPreferences("MyApp_Settings00xbn",Context.MODE_PRIVATE);
        String lmn3= lm3.getString("TOPIC_NAME","");
        // Counts the topic's rows once; with 5 rows questionCount is 5, valid indexes are 0 to 4,
        // and index 4 is the last question. An absent TOPIC_NAME gives "", which matches only rows
        // whose title is empty.
        questionCount = (int) DatabaseUtils.longForQuery(database,"SELECT COUNT(*) FROM quizzz where title=?", new String[]{lmn3});
        SharedPreferences.Editor mb = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE).edit();
        mb.putString("NUMROWS","4");
        mb.commit();
        // The engine starts asynchronously and calls onInit on this activity, which is where the
        // UK locale is set.
        speech = new TextToSpeech(this, this);

        SharedPreferences sp = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        // studentName fills the name column of quizzz3, scores and scores2, and topicName fills
        // the subject column of scores.
        this.studentName = sp.getString("NAME", "");
        this.subject = sp.getString("SUBJECT", "");
        this.topicName = sp.getString("TOPIC_NAME", "");

        // One animation object is set on all eight option and letter views, so they slide in
        // together.
        Animation bb8 = AnimationUtils.loadAnimation(this, R.anim.trans_left_in2);
        Animation bb4 = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
        optionA.setAnimation(bb8);
        optionALetter.setAnimation(bb8);
        optionB.setAnimation(bb8);
        optionBLetter.setAnimation(bb8);
        optionC.setAnimation(bb8);
        optionCLetter.setAnimation(bb8);
        optionD.setAnimation(bb8);
        optionDLetter.setAnimation(bb8);



        Cursor cursor;

                // Counts down ten minutes (600000 ms) in one-second ticks; onResume cancels and
                // restarts it, so every resume gives a fresh ten minutes.
                this.countDownTimer= new CountDownTimer(600000, 1000) {
                    @Override
                    @TargetApi(9)
                    public void onTick(long j) {
                        // Shows the remaining time j as %02d:%02d, built from two values: one from
                        // j's whole minutes and one from its whole seconds. For j = 125000,
                        // toMinutes is 2 and toSeconds is 125, and the display reads 02:05 once
                        // the full hours and minutes are taken away.
                        StringBuilder builder = new StringBuilder();
                        Object[] parts = new Object[2];
                        TimeUnit unit = TimeUnit.MILLISECONDS;
                        long toMinutes = unit.toMinutes(j);
                        parts[0] = TimeDiffUtils.remainingMinutes(unit, j, TimeUnit.HOURS, toMinutes);
                        long toSeconds = unit.toSeconds(j);
                        parts[1] = TimeUtils.differenceInSeconds(unit, j, TimeUnit.MINUTES, toSeconds);
                        FormattedTextAppender.appendFormatted("%02d:%02d", parts, builder, timerView);
                    }

                    @Override
                    public void onFinish() {
                        // When time runs out, a TIME UP dialog opens whose button finishes the
                        // activity; the submit button is blanked and disabled so no further answer
                        // can be logged.
                        AlertDialog gg = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_44_Equations.this), R.mipmap.ic_launcher, "TIME UP!", false, "You failed to finish in time so your mark will be recorded as 0.Please do finish in time next time.");
                        gg.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                MULTIPLE_44_Equations.this.finish();
                            }
                        });
                        gg.show();
                        // onTick is not called at zero, so the display is set to 00:00 here.
                        MULTIPLE_44_Equations.this.timerView.setText("00:00");
                        MULTIPLE_44_Equations.this.submitButton.setText("");
                        MULTIPLE_44_Equations.this.submitButton.setBackgroundResource(R.drawable.download);
                        MULTIPLE_44_Equations.this.submitButton.setEnabled(false);
                    }
                }.start();


        // Final copy of the topic so the listeners can capture it; the quizzz3 inserts and the
        // picture update tag their rows with it.
        final String topic  =  lmn3;

        // Records option A: copies its text into answerInput, which submit reads, plays a file
        // named after the text when it exists, marks A's letter radio2 and resets the other three
        // letters to radio1.
        optionA.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {

                answerInput.setText(optionATexts[questionIndex]);
                File file;
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    // On Android 10 and later the clip path is the external files directory string
                    // plus the option text plus .mp3; older versions look for the same name in the
                    // root of external storage.
                    file = new File(MULTIPLE_44_Equations.this.getApplicationContext().getExternalFilesDir(null) + optionATexts[questionIndex] + ".mp3");
                }else {

                file = new File(Environment.getExternalStorageDirectory(), optionATexts[questionIndex] + ".mp3");
                }
                if (file.exists()) {
                    // Releasing first keeps a single MediaPlayer alive, so a second tap stops the
                    // earlier clip instead of playing over it.
                    releasePlayer();
                    player= MediaPlayer.create(MULTIPLE_44_Equations.this, Uri.fromFile(file));player.start(); }
                else
                {String ff = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE).getString("SUBJECT","");
                    if (ff.contains("NDEBELE")) {
                    }else if (ff.contains("hona")) {
                    }  else if (ff.startsWith("CHISHONA")) {
                    }}


                optionALetter.setBackgroundResource(R.drawable.radio2);
                optionBLetter.setBackgroundResource(R.drawable.radio1);
                optionCLetter.setBackgroundResource(R.drawable.radio1);
                optionDLetter.setBackgroundResource(R.drawable.radio1);


                // The chosen text is also committed under key ANSWERED0; every option listener
                // writes that same key, so only the latest tap is kept.
                SharedPreferences.Editor ea = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE).edit();
                ea.putString("ANSWERED" + 0,optionATexts[questionIndex]);
                ea.commit(); } });
        // Same as tapping option A, and it also turns A's text view background white.
        optionALetter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                answerInput.setText(optionATexts[questionIndex]);
                optionA.setBackgroundResource(R.color.white);
                optionALetter.setBackgroundResource(R.drawable.radio2);
                File file;
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    file = new File(MULTIPLE_44_Equations.this.getApplicationContext().getExternalFilesDir(null) + optionATexts[questionIndex] + ".mp3");
                }else {

                    file = new File(Environment.getExternalStorageDirectory(), optionATexts[questionIndex] + ".mp3");
                }
                if (file.exists()) {
                    releasePlayer();
                    player= MediaPlayer.create(MULTIPLE_44_Equations.this, Uri.fromFile(file));player.start(); }
                else
                {String ff = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE).getString("SUBJECT","");
                    if (ff.contains("ebele")) {
                    }else if (ff.contains("hona")) {
                    }  else if (ff.startsWith("Chi")) {
                    }}

                optionBLetter.setBackgroundResource(R.drawable.radio1);
                optionCLetter.setBackgroundResource(R.drawable.radio1);
                optionDLetter.setBackgroundResource(R.drawable.radio1);

                SharedPreferences.Editor ea = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE).edit();
                ea.putString("ANSWERED" + 0,optionATexts[questionIndex]);
                ea.commit();} });
        // Records option B like option A does, but also paints B's text view blue (#0000FF).
        optionB.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {
                answerInput.setText(optionBTexts[questionIndex]);
                optionB.setBackgroundColor(Color.parseColor("#0000FF"));

                optionBLetter.setBackgroundResource(R.drawable.radio2);
                optionALetter.setBackgroundResource(R.drawable.radio1);
                optionCLetter.setBackgroundResource(R.drawable.radio1);
                optionDLetter.setBackgroundResource(R.drawable.radio1);
                File file;
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    file = new File(MULTIPLE_44_Equations.this.getApplicationContext().getExternalFilesDir(null) + optionBTexts[questionIndex] + ".mp3");
                }else {

                    file = new File(Environment.getExternalStorageDirectory(), optionBTexts[questionIndex] + ".mp3");
                }
                if (file.exists()) {
                    releasePlayer();
                    player= MediaPlayer.create(MULTIPLE_44_Equations.this, Uri.fromFile(file));player.start(); }
                else
                {String ff = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE).getString("SUBJECT","");
                    if (ff.contains("ebele")) {
                    }else if (ff.contains("hona")) {
                    }  else if (ff.startsWith("Chi")) {
                    }}

                SharedPreferences.Editor ea = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE).edit();
                ea.putString("ANSWERED" + 0,optionBTexts[questionIndex]);
                ea.commit();} });


        // Records option B from its letter, turning B's text view white instead of blue.
        optionBLetter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                answerInput.setText(optionBTexts[questionIndex]);
                optionB.setBackgroundResource(R.color.white);
               optionBLetter.setBackgroundResource(R.drawable.radio2);
                optionALetter.setBackgroundResource(R.drawable.radio1);
                optionCLetter.setBackgroundResource(R.drawable.radio1);
                optionDLetter.setBackgroundResource(R.drawable.radio1);
                File file;
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    file = new File(MULTIPLE_44_Equations.this.getApplicationContext().getExternalFilesDir(null) + optionBTexts[questionIndex] + ".mp3");
                }else {

                    file = new File(Environment.getExternalStorageDirectory(), optionBTexts[questionIndex] + ".mp3");
                }
                if (file.exists()) {
                    releasePlayer();
                    player= MediaPlayer.create(MULTIPLE_44_Equations.this, Uri.fromFile(file));player.start(); }
                else
                {String ff = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE).getString("SUBJECT","");
                if (ff.contains("ebele")) {
                }else if (ff.contains("hona")) {
                }  else if (ff.startsWith("Chi")) {
                }}
                SharedPreferences.Editor ea = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE).edit();
                ea.putString("ANSWERED" + 0,optionBTexts[questionIndex]);
                ea.commit();} });


        // Records option C: text into answerInput, C's view white, C's letter radio2, the other
        // letters radio1, optional clip, ANSWERED0 committed.
        optionC.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                answerInput.setText(optionCTexts[questionIndex]);
                optionC.setBackgroundResource(R.color.white);
                optionCLetter.setBackgroundResource(R.drawable.radio2);
                optionALetter.setBackgroundResource(R.drawable.radio1);
                optionBLetter.setBackgroundResource(R.drawable.radio1);
                optionDLetter.setBackgroundResource(R.drawable.radio1);
                File file;
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    file = new File(MULTIPLE_44_Equations.this.getApplicationContext().getExternalFilesDir(null) + optionCTexts[questionIndex] + ".mp3");
                }else {

                    file = new File(Environment.getExternalStorageDirectory(), optionCTexts[questionIndex] + ".mp3");
                }
                if (file.exists()) {
                    releasePlayer();
                    player= MediaPlayer.create(MULTIPLE_44_Equations.this, Uri.fromFile(file));player.start(); }
                else
                {String ff = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE).getString("SUBJECT","");
                    if (ff.contains("ebele")) {
                    }else if (ff.contains("hona")) {
                    }  else if (ff.startsWith("Chi")) {
                    }}
                SharedPreferences.Editor ea = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE).edit();
                ea.putString("ANSWERED" + 0,optionCTexts[questionIndex]);
                ea.commit();} });
        // Letter tap for option C, with the same effects as tapping C's text.
        optionCLetter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                answerInput.setText(optionCTexts[questionIndex]);
                optionC.setBackgroundResource(R.color.white);
                optionCLetter.setBackgroundResource(R.drawable.radio2);
                optionALetter.setBackgroundResource(R.drawable.radio1);
                optionBLetter.setBackgroundResource(R.drawable.radio1);
                optionDLetter.setBackgroundResource(R.drawable.radio1);
                File file;
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    file = new File(MULTIPLE_44_Equations.this.getApplicationContext().getExternalFilesDir(null) + optionCTexts[questionIndex] + ".mp3");
                }else {

                    file = new File(Environment.getExternalStorageDirectory(), optionCTexts[questionIndex] + ".mp3");
                }
                if (file.exists()) {
                    releasePlayer();
                    player= MediaPlayer.create(MULTIPLE_44_Equations.this, Uri.fromFile(file));player.start(); }
                else
                {String ff = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE).getString("SUBJECT","");
                    if (ff.contains("ebele")) {
                    }else if (ff.contains("hona")) {
                    }  else if (ff.startsWith("Chi")) {
                    }}

                SharedPreferences.Editor ea = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE).edit();
                ea.putString("ANSWERED" + 0,optionCTexts[questionIndex]);
                ea.commit();} });


        // Records option D in the same way as the other options, with D's view turned white.
        optionD.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                answerInput.setText(optionDTexts[questionIndex]);
                optionD.setBackgroundResource(R.color.white);
                optionDLetter.setBackgroundResource(R.drawable.radio2);
                optionALetter.setBackgroundResource(R.drawable.radio1);
                optionBLetter.setBackgroundResource(R.drawable.radio1);
                optionCLetter.setBackgroundResource(R.drawable.radio1);
                File file;
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    file = new File(MULTIPLE_44_Equations.this.getApplicationContext().getExternalFilesDir(null) + optionDTexts[questionIndex] + ".mp3");
                }else {

                    file = new File(Environment.getExternalStorageDirectory(), optionDTexts[questionIndex] + ".mp3");
                }
                if (file.exists()) {
                    releasePlayer();
                    player= MediaPlayer.create(MULTIPLE_44_Equations.this, Uri.fromFile(file));player.start(); }
                else
                {String ff = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE).getString("SUBJECT","");
                    if (ff.contains("ebele")) {
                    }else if (ff.contains("hona")) {
                    }  else if (ff.startsWith("Chi")) {
                    }}

                SharedPreferences.Editor ea = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE).edit();
                ea.putString("ANSWERED" + 0,optionDTexts[questionIndex]);
                ea.commit();} });
        // Letter tap for option D, with the same effects as tapping D's text.
        optionDLetter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                answerInput.setText(optionDTexts[questionIndex]);
                optionD.setBackgroundResource(R.color.white);
                optionDLetter.setBackgroundResource(R.drawable.radio2);
                optionALetter.setBackgroundResource(R.drawable.radio1);
                optionBLetter.setBackgroundResource(R.drawable.radio1);
                optionCLetter.setBackgroundResource(R.drawable.radio1);
                File file;
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    file = new File(MULTIPLE_44_Equations.this.getApplicationContext().getExternalFilesDir(null) + optionDTexts[questionIndex] + ".mp3");
                }else {

                    file = new File(Environment.getExternalStorageDirectory(), optionDTexts[questionIndex] + ".mp3");
                }
                if (file.exists()) {
                    releasePlayer();
                    player= MediaPlayer.create(MULTIPLE_44_Equations.this, Uri.fromFile(file));player.start(); }
                else
                {String ff = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE).getString("SUBJECT","");
                    if (ff.contains("ebele")) {
                    }else if (ff.contains("hona")) {
                    }  else if (ff.startsWith("Chi")) {
                    }}
                SharedPreferences.Editor ea = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE).edit();
                ea.putString("ANSWERED" + 0,optionDTexts[questionIndex]);
                ea.commit();} });

        // Disables submit first so a second tap cannot insert another quizzz3 row for the same
        // question; the empty-input alert's button and nextQuestion are the places that re-enable
        // it.
        submitButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                submitButton.setEnabled(false);
                // Stops any speech still playing so the feedback below is heard at once.
                speech.stop();
                // The raw input is what gets stored in quizzz3.answered; ng, the copy upper-cased
                // with Locale.UK, is only used for the comparison.
                final String studentAnswer = EditTextHelper.getText(answerInput);

                SharedPreferences oo1 = getSharedPreferences("MyApp_Settings00",Context.MODE_PRIVATE);
                String ng= EditTextHelper.getText(answerInput).toUpperCase(Locale.UK);
                SharedPreferences oo = getSharedPreferences("MyApp_Settings00xbn",Context.MODE_PRIVATE);
                String goodd =oo.getString("CORRECT_ANSWER","nothing");
                // Empty input: a spoken and written alert is shown, nothing is written to the
                // database, and the alert's OK button re-enables submit.
                if(answerInput.length()==0){

                    speech.speak("Answer the question first!", TextToSpeech.QUEUE_FLUSH, null);
                    AlertDialog gg = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_44_Equations.this), R.mipmap.ic_launcher, "Alert", false, "Answer the question first!");
                    gg.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            submitButton.setEnabled(true);
                        }
                    });
                    gg.show();

                }

                else if (UpperCaseComparer.equalsUpperTrimmed(correctAnswers[questionIndex],Locale.UK,ng) )
                {
                    // Taken when UpperCaseComparer.equalsUpperTrimmed accepts the stored correct
                    // answer against ng; it plays the clap sound, shows the teacher image and a
                    // Correct! bubble, and says Correct!.
                    releasePlayer();
                    player= MediaPlayer.create(MULTIPLE_44_Equations.this, R.raw.clap);player.start();
                    // correctCount changes only here, once per accepted submission.
                    ++correctCount;
                    String s4= Integer.toString(correctCount);

                    Animation bb8 = AnimationUtils.loadAnimation(MULTIPLE_44_Equations.this, R.anim.trans_left_inn);
                    Animation bb4 = AnimationUtils.loadAnimation(MULTIPLE_44_Equations.this, R.anim.bottom_upp);
                    feedbackView.setAnimation(bb8);
                    teacherImage.setAnimation(bb4);

                    teacherImage.setBackgroundResource(R.drawable.teeachr2);
                    feedbackView.setText("Correct!");
                    feedbackView.setBackgroundResource(R.drawable.bubble);

                    speech.speak("Correct!", TextToSpeech.QUEUE_FLUSH, null);

                    // Logs the attempt in quizzz3 order: the first nine placeholders fill title
                    // through answered, the literal fills mark_image with correct_mark, and
                    // studentName fills name.
                    database.execSQL("INSERT INTO quizzz3 VALUES(?,?,?,?,?,?,?,?,?,'correct_mark',?);", new Object[]{topic, questions[questionIndex], optionATexts[questionIndex], optionBTexts[questionIndex], optionCTexts[questionIndex], optionDTexts[questionIndex], correctAnswers[questionIndex], pictureNames[questionIndex], studentAnswer, studentName});

                    // The "1" appended to hiddenInput is the per-answer tally the marks helpers
                    // read; the value the call returns is used to post the move to the next
                    // question 6000 ms later.
                    EditTextHelper.appendText(hiddenInput,"1").postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            SharedPreferences oo = getSharedPreferences("MyApp_Settings00xbn",Context.MODE_PRIVATE);
                            // DATE_EDIT defaults to TRIAL, so a device that never stored it is
                            // treated as a trial.
                            String FREE=oo.getString("DATE_EDIT","TRIAL");

                            // In trial mode, once quizzz3 holds 4 or more rows, BANG becomes "3";
                            // nextQuestion opens ImageView2 only while BANG is still "nothing", so
                            // this value stops that step.
                            if(FREE.equals("TRIAL") && (int) DatabaseUtils.longForQuery(database,"SELECT COUNT(*) FROM quizzz3", null) >=4) {

                                SharedPreferences.Editor mb = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE).edit();
                                mb.putString("BANG","3");
                                mb.commit();
                            }
                            // The activity may have finished during the six-second wait, since
                            // onPause finishes it; skipping nextQuestion then keeps its view and
                            // database work off a destroyed screen.
                            if (!isDestroyed()) nextQuestion(MULTIPLE_44_Equations.this);
                        }
                    }, 6000);
                    String s7= Integer.toString(correctCount);

                    // Clears the answer so the next question starts empty and an unchanged submit
                    // hits the empty-input alert.
                    answerInput.setText(null);
                }
                else {

                    // Wrong answer: plays the wrong2 sound and shows the wrong mark next to option
                    // A; nothing in this branch re-enables submit.
                    releasePlayer();
                    player= MediaPlayer.create(MULTIPLE_44_Equations.this, R.raw.wrong2);player.start();


                    optionAMark.setBackgroundResource(R.drawable.wrong_mark);
                    // Same layout as the correct-answer insert, with wrong_mark as the mark_image
                    // literal.
                    database.execSQL("INSERT INTO quizzz3 VALUES(?,?,?,?,?,?,?,?,?,'wrong_mark',?);", new Object[]{topic, questions[questionIndex], optionATexts[questionIndex], optionBTexts[questionIndex], optionCTexts[questionIndex], optionDTexts[questionIndex], correctAnswers[questionIndex], pictureNames[questionIndex], studentAnswer, studentName});

                    // After 1.2 s, unless the screen has been left, a LESSON dialog shows the
                    // question and the picture name of the current row. It cannot be cancelled, so
                    // only its button closes it.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Returns early when the screen is gone, because showing a dialog on a
                            // destroyed activity fails with a window token error.
                            if (isDestroyed()) return;

                            // Inflated with a null parent because the AlertDialog provides the
                            // container through setView.
                            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View layout = inflater.inflate(R.layout.correct_answer11_equ, null);
                            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(MULTIPLE_44_Equations.this);
                            lessonImage = (ImageView) layout.findViewById(R.id.fruits);
                            KatexView fruitName = layout.findViewById(R.id.fruitname);
                            KatexView que = layout.findViewById(R.id.que);

                            // que shows the current question and fruitName the row's picture name,
                            // each wrapped in a 28px span.
                            que.setText("<span style='font-size: 28px;'>" + questions[questionIndex] + "</span>");
                            Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");
                            Animation bb4 = AnimationUtils.loadAnimation(MULTIPLE_44_Equations.this, R.anim.bottom_up);
                            fruitName.setAnimation(bb4);
                            submitButton.setAnimation(bb4);
                            SharedPreferences boo0 = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE);
                            final String teacher= boo0.getString("TEACHER","");
                            final String subject= boo0.getString("SUBJECT","");
                            // A file named after the correct answer plus .mp3 plays when it
                            // exists; otherwise the engine says "This is the correct answer!" and
                            // the picture name, but only when SUBJECT contains isiNdebele or
                            // Chishona.
                            File file;
                            if(Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                                file = new File(MULTIPLE_44_Equations.this.getApplicationContext().getExternalFilesDir(null) + correctAnswers[questionIndex] + ".mp3");
                            }else

                                file = new File(Environment.getExternalStorageDirectory(), correctAnswers[questionIndex] + ".mp3");

                            if (file.exists()) {

                                releasePlayer();
                                player = MediaPlayer.create(MULTIPLE_44_Equations.this, Uri.fromFile(file));
                                player.start();

                            } else {

                                if(subject.contains("isiNdebele") ) {

                                    speech.speak("This is the correct answer! \n\n" + pictureNames[questionIndex], TextToSpeech.QUEUE_FLUSH, null);

                                } else if(subject.contains("Chishona") ) {

                                    speech.speak("This is the correct answer! \n\n" + pictureNames[questionIndex], TextToSpeech.QUEUE_FLUSH, null);

                                } else {

                                }
                            }


                            Animation ccx = AnimationUtils.loadAnimation(MULTIPLE_44_Equations.this, R.anim.alpha);

                            // The lesson picture is the picture name plus the .9jpg suffix, in the
                            // same directory rule as the clips; it is shown only when that file
                            // exists.
                            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                                pictureFile = new File(MULTIPLE_44_Equations.this.getApplicationContext().getExternalFilesDir(null) + pictureNames[questionIndex] + ".9jpg");
                            }else {

                                pictureFile = new File(Environment.getExternalStorageDirectory(), pictureNames[questionIndex] + ".9jpg");
                            }

                            if (pictureFile.exists()) {
                                // applyDimension turns 200 dp into pixels using the display
                                // density, so at density 2.0 the image is 400 px square. The
                                // layout params are changed in place, so requestLayout is needed
                                // for the new size to take effect.
                                int cropAmount= (int)   TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());

                                lessonImage.getLayoutParams().height = cropAmount;
                                lessonImage.getLayoutParams().width = cropAmount;

                                lessonImage.requestLayout();
                                lessonImage.setImageURI(Uri.fromFile(pictureFile));

                            }  fruitName.setText("<span style='font-size: 28px;'>" + pictureNames[questionIndex] + "</span>");
                            alertDialog.setView(layout);
                            alertDialog.setCancelable(false); // disallow cancel of AlertDialog on click of back button and outside touch

                            alertDialog.setTitle("LESSON");
                            // The button is the dialog's only way out; its handler is a
                            // TrialDialogListener built with this activity.
                            alertDialog.setPositiveButton("Ok,Got it", new TrialDialogListener(MULTIPLE_44_Equations.this));

                            alertDialog.show();} }, 1200); } } });



        // Lets the user replace the current question's picture with one of the images bundled
        // under assets/images, searchable by name.
        pictureView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View view1) {

                ImagePickerDialog dialog = new ImagePickerDialog(MULTIPLE_44_Equations.this);
                dialog.title = "CHOOSE A PICTURE";
                dialog.searchHint = "search images";
                AssetManager am = getAssets();
                // populate the item list from the bundled images
                try {
                    // am.list returns the file names under the images asset folder; an IOException
                    // is only printed and the dialog still opens.
                    dialog.setItems(Arrays.asList(am.list("images")));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                dialog.dialog.setCancelable(true);

                dialog.cancelListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                };

                dialog.show(new ImageSelectListener() {
                    @Override
                    public void onImageSelected(ImageItem item) {

                        AssetManager assetManager = getAssets();
                        InputStream istr = null;
                        try {
                            // A failed open leaves istr null; the stream is closed right after
                            // decoding so the asset handle is not held.
                            istr = assetManager.open("images/"+item.fileName);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        Bitmap bitmap = BitmapFactory.decodeStream(istr);
                        if (istr != null) {
                            try {
                                istr.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        Toast.makeText(MULTIPLE_44_Equations.this, "Selected is: " + item.fileName, Toast.LENGTH_SHORT).show();
                        pictureView.setImageBitmap(bitmap);
                        // The row is matched by question text within the topic.
                        database.execSQL("update quizzz set picture=? where question=? and title=?", new Object[]{item.fileName, questions[questionIndex], topic});
                        // The quizzz change reaches pictureNames only when nextQuestion reloads
                        // the arrays. The chosen image is shown at 280 dp square, which is 560 px
                        // at density 2.0.
                        int cropAmount= (int)   TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 280, getResources().getDisplayMetrics());

                        pictureView.getLayoutParams().height = cropAmount;
                        pictureView.getLayoutParams().width = cropAmount;
                        pictureView.requestLayout();
                        dialog.dismiss();

                    }
                });
            }
        });

        // The title shows the topic, a line break and MARKS:, then what the helpers add from
        // hiddenInput, a slash and questionCount; nextQuestion rebuilds it the same way after each
        // answer.
        StringBuilder marksHeader = new StringBuilder().append(topic).append("\nMARKS: ");
        TextLengthAppender.appendLength(hiddenInput, marksHeader,"/");
        NumberTextWriter.appendAndDisplay(marksHeader, questionCount, titleView);
        cursor = database.rawQuery("SELECT * FROM quizzz where title=?", new String[]{topic});

        // No rows for the topic: its entries in work are deleted, a toast appears and
        // MY_LIST2_TEACHERS opens; this activity is not finished here, but onPause finishes it
        // once the new screen covers it.
        if (cursor.getCount() == 0) {
            cursor.close();
            database.execSQL("delete from work where name=?", new Object[]{topic});
            Toast.makeText(MULTIPLE_44_Equations.this, "EQUATIONS", Toast.LENGTH_LONG).show();
            SharedPreferences gg2 = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE);
            String  RR =  gg2.getString("CHOOSE","nothing");
            Intent intent1 ;
            if(RR.equals("STUDENT"))  {
                intent1 = new Intent(MULTIPLE_44_Equations.this, MY_LIST2_TEACHERS.class);
            } else {
                intent1 = new Intent(MULTIPLE_44_Equations.this, MY_LIST2_TEACHERS.class);
            }
            startActivity(intent1);
        } else {
            ArrayList<String> questionsList = new ArrayList<String>();
            ArrayList<String> optionAList = new ArrayList<String>();
            ArrayList<String> optionBList = new ArrayList<String>();
            ArrayList<String> optionCList = new ArrayList<String>();
            ArrayList<String> optionDList = new ArrayList<String>();
            ArrayList<String> correctAnswersList = new ArrayList<String>();
            // Each pass copies columns 1 to 7 in quizzz order (question, opt1 to opt4, correct,
            // picture) and skips the title at 0; the loop ends only once the cursor has moved past
            // its last row.
            ArrayList<String> pictureNamesList = CursorRowList.startRowList(cursor);

            while (!cursor.isAfterLast()) {
                CursorColumnPairCollector.addColumnPair(cursor, 1, questionsList, 2, optionAList);
                CursorColumnPairCollector.addColumnPair(cursor, 3, optionBList, 4, optionCList);
                CursorColumnPairCollector.addColumnPair(cursor, 5, optionDList, 6, correctAnswersList);
                CursorColumnCollector.addColumnAndAdvance(cursor, 7, pictureNamesList);
            }

            // toArray(new String[0]) sizes each array to the row count, so with 5 rows the indexes
            // used by questionIndex run from 0 to 4.
            questions = questionsList.toArray(new String[0]);
            optionATexts = optionAList.toArray(new String[0]);
            optionBTexts = optionBList.toArray(new String[0]);
            optionCTexts = optionCList.toArray(new String[0]);
            optionDTexts = optionDList.toArray(new String[0]);
            correctAnswers = correctAnswersList.toArray(new String[0]);
            pictureNames = pictureNamesList.toArray(new String[0]);

            // Set question text
            questionView.setText("<span style='font-size: 28px;'>" + questions[questionIndex] + "</span>");
            // Set question number
            questionNumberView.setText(new StringBuilder().append(questionIndex + 1).append(")").toString());

            // Set option texts
            optionA.setText("<span style='font-size: 28px;'>" + optionATexts[questionIndex] + "</span>");
            optionB.setText("<span style='font-size: 28px;'>" + optionBTexts[questionIndex] + "</span>");
            optionC.setText("<span style='font-size: 28px;'>" + optionCTexts[questionIndex] + "</span>");
            optionD.setText("<span style='font-size: 28px;'>" + optionDTexts[questionIndex] + "</span>");

            // Set picture if exists
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                // The quiz-screen picture is the picture name plus the .gjpg suffix; when the file
                // exists it is shown at 200 dp square, otherwise the view keeps the layout's
                // image.
                pictureFile = new File(getApplicationContext().getExternalFilesDir(null)
                        + pictureNames[questionIndex] + ".gjpg");
            } else {
                pictureFile = new File(Environment.getExternalStorageDirectory(), pictureNames[questionIndex] + ".gjpg");
            }

            if (pictureFile.exists()) {
                int cropAmount = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());
                pictureView.getLayoutParams().height = cropAmount;
                pictureView.getLayoutParams().width = cropAmount;
                pictureView.requestLayout();
                pictureView.setImageURI(Uri.fromFile(pictureFile));
            }
            SharedPreferences.Editor g = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
            // Commits the shown row's correct answer under CORRECT_ANSWER, then posts a runnable
            // 100 ms later on the returned value.
            PreferenceUtils.putStringAndCommit(g, "CORRECT_ANSWER", correctAnswers[questionIndex]).postDelayed(new Runnable() {
                @Override
                public void run() {
                    String ff = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("SUBJECT", "");
                    if (ff.contains("ebele")) {
                    } else if (ff.contains("hona")) {
                    } else if (ff.startsWith("Chishona")) {
                    } else {
                        String op = questions[questionIndex].replace("_", "");
                    }
                }
            }, 100);
            // Closed only after every column has been copied into the arrays, since the cursor's
            // data is unreadable after close.
            cursor.close();

        }


    }

    /**
     * Sets UK English once the engine is ready; missing or unsupported language data is logged and
     * playback stopped, and a failed start-up is only logged.
     */
    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {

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
     * Any pause ends the quiz: the shared index returns to 0, speech and the timer stop, the
     * activity finishes, and ENTRY is committed as "finish" for onResume to read.
     */
    @Override
    public void onPause() {
        super.onPause();
        questionIndex = 0;
        speech.stop();
        countDownTimer.cancel();
        finish();
        SharedPreferences.Editor mb = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE).edit();
        mb.putString("ENTRY","finish");
        mb.commit();
    }

    /**
     * Frees the player and shuts the text engine down before the framework destroys the activity,
     * so neither outlives the screen.
     */
    @Override
    protected void onDestroy() {
        releasePlayer();
        speech.shutdown();
        super.onDestroy();
    }

    /**
     * Does nothing when no player exists, and clears the field after release so a later call
     * cannot release the same player twice.
     */
    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Each resume restarts the ten-minute countdown from full and commits DONE as "1".
     */
    @Override
    public void onResume() {
        super.onResume();
        countDownTimer.cancel();
        countDownTimer.start();
        SharedPreferences.Editor mb = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE).edit();
        mb.putString("DONE","1");
        mb.commit();
        // ENTRY defaults to "finish" and onPause writes "finish", so the quiz stays open only when
        // ENTRY holds some other value; otherwise ImageView2 opens and this screen finishes.
        if (getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE).getString("ENTRY","finish").equals("finish")) {
            startActivity(new Intent(this, ImageView2.class));
            finish();
        }
    }



    /**
     * Moves the quiz on for the given activity: after the BANG check it resets the radios,
     * feedback and marks, then either shows the results when questionIndex is at questionCount-1
     * or beyond, or increments the index and reloads the topic's rows to show the next one.
     */
    public static void nextQuestion(MULTIPLE_44_Equations equations) {
        SharedPreferences lm9 = equations.getSharedPreferences("MyApp_Settings00xbn",0);


        // The first time quizzz3 holds 6 or more rows while BANG is unset, BANG becomes "1" and
        // ImageView2 starts; the quiz screen is still updated below. Nothing in this class deletes
        // from quizzz3, so the count includes earlier quizzes.
        int co4= (int) DatabaseUtils.longForQuery(equations.database,"SELECT COUNT(*) FROM quizzz3", null);
        String bang= lm9.getString("BANG","nothing");
        if(bang.equals("nothing") && co4 >=6){

            SharedPreferences.Editor mb = equations.getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE).edit();
            mb.putString("BANG","1");
            mb.commit();
            equations.startActivity(new Intent(equations, ImageView2.class));

        }   Animation bb8 = AnimationUtils.loadAnimation(equations, R.anim.trans_left_in2);
        Animation bb4 = AnimationUtils.loadAnimation(equations, R.anim.bottom_up);
        // Re-runs the slide-in on all eight option and letter views for the new question.
        equations.optionA.setAnimation(bb8);
        equations.optionALetter.setAnimation(bb8);
        equations.optionB.setAnimation(bb8);
        equations.optionBLetter.setAnimation(bb8);
        equations.optionC.setAnimation(bb8);
        equations.optionCLetter.setAnimation(bb8);
        equations.optionD.setAnimation(bb8);
        equations.optionDLetter.setAnimation(bb8);
        SharedPreferences lm3 = equations.getSharedPreferences("MyApp_Settings00xbn",Context.MODE_PRIVATE);
        String lmn3= lm3.getString("TOPIC_NAME","");
        // Rebuilds the title from TOPIC_NAME, the hiddenInput helper and questionCount, so it
        // reflects the "1" just appended for a correct answer.
        StringBuilder Builder = new StringBuilder().append(lmn3).append("\nMARKS: ");
        TextLengthAppender.appendLength(equations.hiddenInput, Builder,"/");
        NumberTextWriter.appendAndDisplay(Builder, equations.questionCount, equations.titleView);
        // Re-enables submit, which the submit handler disabled.
        equations.submitButton.setEnabled(true);
        equations.feedbackView.setBackgroundResource(R.drawable.download);
        Integer.toString(equations.questionCount);
        TextLengthHelper.countLength(equations.hiddenInput);
        equations.optionALetter.setBackgroundResource(R.drawable.radio1);
        equations.optionBLetter.setBackgroundResource(R.drawable.radio1);
        equations.optionCLetter.setBackgroundResource(R.drawable.radio1);
        equations.optionDLetter.setBackgroundResource(R.drawable.radio1);
        equations.feedbackView.setText("");
        equations.optionAMark.setBackgroundResource(R.drawable.download);

        equations.teacherImage.setBackgroundResource(R.drawable.download);
        // Last-question test: with questionCount 5, index 4 leads to the results. With
        // questionCount 0 the test is 0 >= -1, so the results open at once.
        if (questionIndex >= equations.questionCount-1) {
            final Dialog dialog3 = new Dialog(equations);

            dialog3.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog3.setContentView(R.layout.marks3);

            // A transparent window background lets only the marks3 layout show around the results.
            WindowManager.LayoutParams lp = WindowBackgroundHelper.applyColorBackground(Color.TRANSPARENT, dialog3.getWindow());
            Window window2 = dialog3.getWindow();
            lp.copyFrom(window2.getAttributes());
//This makes the dialog take up the full screen
            Display display = equations.getWindowManager().getDefaultDisplay();
            // The display size in pixels becomes the dialog window's width and height;
            // DialogViewHelper receives the window and these params and returns the button with id
            // button5.
            Point size = DisplayUtils.getDisplaySize(display);
            lp.width = size.x;
            lp.height = size.y;
            equations.nextButton = (Button) DialogViewHelper.findDialogView(dialog3,false,window2,lp,R.id.button5);
            final TextView okayButton = (TextView) dialog3.findViewById (R.id.mark_result);
            final ImageView dialogButton = (ImageView) dialog3.findViewById (R.id.icon_close);
            final TextView textViewA = dialog3.findViewById(R.id.statement);
            final TextView textViewB = dialog3.findViewById(R.id.title);
            equations.resultView= dialog3.findViewById(R.id.textView31);
            equations.progressView = dialog3.findViewById(R.id.circular);
            SharedPreferences lm = equations.getSharedPreferences("MyApp_Settings00xbn",Context.MODE_PRIVATE);
            String lmn= lm.getString("TOPIC_NAME","");
            // The total is counted again from quizzz for the topic, so rows added or removed since
            // onCreate change the denominator.
            final int count= (int) DatabaseUtils.longForQuery(equations.database,"SELECT COUNT(*) FROM quizzz where title=?", new String[]{lmn});
            textViewB.setText(lmn);
            final String ans= String.valueOf(count);
            // mark is the text TextCounter returns for hiddenInput, also shown in the dialog;
            // ScaleMath's result is truncated to an int percentage. If it gives 70 for mark "7"
            // and ans "10", the band below is Well done.
            final  String mark= TextCounter.setCharCountAndText(equations.hiddenInput, okayButton, textViewA, ans);
            final int percentage =(int) ScaleMath.scale(ans, Double.parseDouble(mark), 100.0);
            // MODULE, defaulting to "unregistered learner", fills the subject column of scores2,
            // and the score column gets the percentage as text.
            final String student_name= lm.getString("MODULE","unregistered learner");
            equations.database.execSQL("INSERT INTO scores2 VALUES(?,'-',?,'mathview',?,?);", new Object[]{equations.studentName, student_name, String.valueOf(percentage), equations.createdDate});

            // Animates from 0 up to the percentage over five seconds, and EquationProgressListener
            // receives each value.
            ValueAnimator bg = ValueAnimator.ofInt(0, percentage);
            bg.setDuration(5000);
            bg.addUpdateListener(new EquationProgressListener(equations));
            bg.start();
            // Bands are 0-49 Work Hard, 50-59 Well Tried, 60-69 Good, 70-92 Well done, and 93-100
            // shown as Very Good but stored as Excellent Keep it up. Each band speaks the mark and
            // stores "mark / ans", such as "7 / 10", in scores.score.
            if (percentage >= 0 && percentage < 50) {

                equations.speech.speak("Okay, your mark is " + mark + " out of " + ans + " Work Hard!", TextToSpeech.QUEUE_FLUSH, null);

                equations.resultView.setText("Work Hard");
                equations.database.execSQL("INSERT INTO scores VALUES(?,'Work Hard',?,'mathview',?,?);", new Object[]{equations.studentName, equations.topicName, mark + " / " + ans, equations.createdDate});

            } else if (percentage >= 50 && percentage < 60) {


                equations.speech.speak("Okay, your mark is " + mark + " out of " + ans + " Well tried!", TextToSpeech.QUEUE_FLUSH, null);


                equations.resultView.setText("Well Tried");
                equations.database.execSQL("INSERT INTO scores VALUES(?,'Well Tried',?,'mathview',?,?);", new Object[]{equations.studentName, equations.topicName, mark + " / " + ans, equations.createdDate});


            } else if (percentage >= 60 && percentage < 70) {

                equations.speech.speak("Okay, your mark is " + mark + " out of " + ans + " Good!", TextToSpeech.QUEUE_FLUSH, null);

                equations.resultView.setText("Good");
                equations.database.execSQL("INSERT INTO scores VALUES(?,'Good',?,'mathview',?,?);", new Object[]{equations.studentName, equations.topicName, mark + " / " + ans, equations.createdDate});

            } else if (percentage >= 70 && percentage < 93) {

                equations.speech.speak("Okay, your mark is " + mark + " out of " + ans + " Well done!", TextToSpeech.QUEUE_FLUSH, null);

                equations.resultView.setText("Well done");

                equations.database.execSQL("INSERT INTO scores VALUES(?,'Well done',?,'mathview',?,?);", new Object[]{equations.studentName, equations.topicName, mark + " / " + ans, equations.createdDate});
            } else if (percentage >= 93 && percentage < 101) {


                equations.speech.speak("Okay, your mark is " + mark + " out of " + ans + " Excellent Keep it up!", TextToSpeech.QUEUE_FLUSH, null);
                equations.resultView.setText("Very Good");
                equations.database.execSQL("INSERT INTO scores VALUES(?,'Excellent Keep it up',?,'mathview',?,?);", new Object[]{equations.studentName, equations.topicName, mark + " / " + ans, equations.createdDate});

            }else{
                // Percentages below 0 or above 100 land here: no speech or label, and the scores
                // row gets an empty level.
                equations.database.execSQL("INSERT INTO scores VALUES(?,'',?,'mathview',?,?);", new Object[]{equations.studentName, equations.topicName, mark + " / " + ans, equations.createdDate});
            }

            // Cancelling the dialog is handled by EmptyCancelListener2, built with this activity.
            dialog3.setOnCancelListener(new EmptyCancelListener2(equations));

            // The timer stops so its TIME UP dialog cannot appear over the results.
            equations.countDownTimer.cancel();
            final TextView nameText = (TextView) dialog3.findViewById(R.id.title);
            dialogButton.setOnClickListener(new TeachersListClickListener(equations,dialog3));

            // TeacherListLauncher2 is posted five seconds after this point whatever the user does;
            // the close icon and the NEXT ACTIVITY button both use TeachersListClickListener with
            // the dialog.
            new Handler().postDelayed(new TeacherListLauncher2(equations), 5000); // 5 seconds delay

            equations.nextButton.setText("NEXT ACTIVITY");

            equations.nextButton.setOnClickListener(new TeachersListClickListener(equations, dialog3));
            Animation slideA = AnimationUtils.loadAnimation(equations,R.anim.bottom_up2);
            equations.nextButton.startAnimation(slideA);
            dialog3.show();
        } else {  questionIndex++;


            // All rows are read again at every step, so the arrays pick up changes such as a
            // picture chosen through the picker.
            Cursor cursor = equations.database.rawQuery("SELECT * FROM quizzz where title=?", new String[]{lmn3});

            // If the topic has lost its rows, CHOOSE equal to "STUDENT" opens MY_LIST2 and any
            // other value opens MY_LIST; questionIndex has already been incremented by then.
            if (cursor.getCount() == 0) {
                Toast.makeText(equations, "NO DATA FOUND", Toast.LENGTH_LONG).show();
                cursor.close();
                SharedPreferences gg = equations.getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE);
                String  RR =  gg.getString("CHOOSE","nothing");
                Intent intent1 ;
                if(RR.equals("STUDENT"))  {
                    intent1 = new Intent(equations, MY_LIST2.class);
                } else {
                    intent1 = new Intent(equations, MY_LIST.class);
                }
                equations.startActivity(intent1);
            } else {
                ArrayList<String> questionsList = new ArrayList<String>();
                ArrayList<String> optionAList = new ArrayList<String>();
                ArrayList<String> optionBList = new ArrayList<String>();
                ArrayList<String> optionCList = new ArrayList<String>();
                ArrayList<String> optionDList = new ArrayList<String>();
                ArrayList<String> correctAnswersList = new ArrayList<String>();
                ArrayList<String> pictureNamesList = CursorRowList.startRowList(cursor);

                while (!cursor.isAfterLast()) {
                    CursorColumnPairCollector.addColumnPair(cursor, 1, questionsList, 2, optionAList);
                    CursorColumnPairCollector.addColumnPair(cursor, 3, optionBList, 4, optionCList);
                    CursorColumnPairCollector.addColumnPair(cursor, 5, optionDList, 6, correctAnswersList);
                    CursorColumnCollector.addColumnAndAdvance(cursor, 7, pictureNamesList);
                }

                // The arrays are replaced, not appended to, so their length again equals the
                // current row count.
                equations.questions = questionsList.toArray(new String[0]);
                equations.optionATexts = optionAList.toArray(new String[0]);
                equations.optionBTexts = optionBList.toArray(new String[0]);
                equations.optionCTexts = optionCList.toArray(new String[0]);
                equations.optionDTexts = optionDList.toArray(new String[0]);
                equations.correctAnswers = correctAnswersList.toArray(new String[0]);
                equations.pictureNames = pictureNamesList.toArray(new String[0]);

                // Set question text
                equations.questionView.setText("<span style='font-size: 28px;'>" + equations.questions[questionIndex] + "</span>");
                // Set question number
                equations.questionNumberView.setText(new StringBuilder().append(questionIndex + 1).append(")").toString());

                // Set option texts
                equations.optionA.setText("<span style='font-size: 28px;'>" + equations.optionATexts[questionIndex] + "</span>");
                equations.optionB.setText("<span style='font-size: 28px;'>" + equations.optionBTexts[questionIndex] + "</span>");
                equations.optionC.setText("<span style='font-size: 28px;'>" + equations.optionCTexts[questionIndex] + "</span>");
                equations.optionD.setText("<span style='font-size: 28px;'>" + equations.optionDTexts[questionIndex] + "</span>");

                // Set picture if exists
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    equations.pictureFile = new File(equations.getApplicationContext().getExternalFilesDir(null)
                            + equations.pictureNames[questionIndex] + ".gjpg");
                } else {
                    equations.pictureFile = new File(Environment.getExternalStorageDirectory(), equations.pictureNames[questionIndex] + ".gjpg");
                }

                if (equations.pictureFile.exists()) {
                    int cropAmount = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, equations.getResources().getDisplayMetrics());
                    equations.pictureView.getLayoutParams().height = cropAmount;
                    equations.pictureView.getLayoutParams().width = cropAmount;
                    equations.pictureView.requestLayout();
                    equations.pictureView.setImageURI(Uri.fromFile(equations.pictureFile));
                }
                SharedPreferences.Editor g = equations.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                // Commits the new row's correct answer under CORRECT_ANSWER, then runs
                // SubjectTextRunnable for this activity 500 ms later.
                PreferenceUtils.putStringAndCommit(g, "CORRECT_ANSWER", equations.correctAnswers[questionIndex]).postDelayed(new SubjectTextRunnable(equations),500);
                // Closed after the arrays and views are filled, since nothing later reads this
                // cursor.
                cursor.close();
            }

        }
    }
}
