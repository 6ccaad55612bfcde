/*
 * Runs a timed, four-option multiple-choice quiz for the topic saved under TOPIC_NAME in shared
 * preferences. Questions come from the quizzz table of a SQLite file on external storage, and
 * every submitted answer is logged to quizzz3. onCreate opens the database, loads the topic's rows
 * into parallel arrays, shows the row at the static index i and wires the option, next, share and
 * picture handlers. The option handlers only put the chosen text into edtAnswer and play or speak
 * it; next grades that text, and after a correct answer loadNextQuestion either advances i or,
 * after the last question, shows the results dialog and writes scores and scores2 rows. Shared
 * preference keys carry state across lifecycle calls: PARADISE decides in onPause whether leaving
 * ends the quiz, ENTRY decides in onResume whether the screen is left at once, and BANG is set
 * once quizzz3 reaches given row counts.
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
import app.ui2.EditTextHelper;
import app.ui.SqlQueryHelper;
import app.ui.ScaleMath;
import app.ui.TextCounter;
import app.ui.DialogViewHelper;
import app.ui.SumTextSetter;
import app.ui.TextLengthHelper;
import app.ui.ExpiredTrialDialogListener;
import app.ui.TextLengthAppender;
import app.ui.SpeakSubject2Runnable;
import app.ui.Slide4ProgressUpdater;
import app.ui.SqlExecutor3;
import app.ui.PlainCancelListener;
import app.ui.DialogTextAppender;
import app.ui.OpenTeacherListClickListener;
import app.ui.TeachersListLauncher;
import app.ui.OpenTeacherListClickListener2;
import app.ui.NumberTextWriter;
import app.ui.DateFormatUtils;
import app.ui.WindowBackgroundHelper;
import app.ui.DisplayUtils;
import app.ui.DialogFactory;
import app.ui.SqlExecutor2;
import app.ui.PrefsWriter2;
import app.ui2.CursorRowList;
import app.ui2.CursorColumnCollector;
import app.ui2.CursorColumnPairCollector;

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
 * Activity that is also its own TextToSpeech init listener, so tts, created with this as listener,
 * reports readiness through onInit. Most state sits in public fields so that the static
 * loadNextQuestion and the helper listeners built with this activity can read and change it.
 */
public class MULTIPLE_44 extends AppCompatActivity implements TextToSpeech.OnInitListener
{

    /**
     * Static, so the current question index outlives any one instance and is shared with
     * loadNextQuestion; it goes back to 0 only in onPause when PARADISE is "back". Every array
     * below is read at index i, so i must stay below the number of loaded rows.
     */
    public static int i; // Slide index
    public EditText edtAnswer;
    public EditText edtFruit;
    public TextView question;
    public Button button;
    public File pictureFile;
    public ImageView picture;
    public TextView time;
    /**
     * Count of quizzz rows whose title equals the upper-cased topic, taken once in onCreate;
     * loadNextQuestion uses it for the "/total" part of the marks line and to detect the last
     * question (i >= questionCount - 1).
     */
    public int questionCount;
    public TextToSpeech tts;
    /**
     * Raised once per correct submit in this run; the on-screen marks and the final mark are built
     * from edtFruit's text instead, which gets one "1" appended per correct answer.
     */
    public int correct;
    public TextView optionA;
    public TextView optionALetter;
    public TextView optionBLetter;
    public TextView optionB;
    public TextView optionCLetter;
    public TextView optionC;
    public TextView optionDLetter;
    public TextView optionD;
    public ImageView mark;
    public ImageView feedback;
    public ImageView fruits;
    public TextView feedback_text;
    public TextView textviewq;
    /**
     * The single MediaPlayer this screen holds; each new clip goes through releasePlayer first, so
     * the previous one is freed before a new one is created.
     */
    public MediaPlayer player;
    public ImageView exercise;
    public TextView title;
    public String topicName;
    /**
     * Homework text rebuilt on each share tap; it holds "NO DATA" when the topic has no rows.
     */
    public StringBuffer buffer;
    /**
     * Parallel arrays filled in one cursor pass, so index k in each refers to the same quizzz row.
     * option1 to option4 may hold the A/B and C/D columns swapped, while correctAnswers always
     * holds column 6; grading compares text, so the swap does not change which answer is right.
     */
    public String[] questions;
    public String[] option1;
    public String[] option2;
    public String[] option3;
    public String[] option4;
    public String[] correctAnswers;
    public String[] pictureNames;
    public TextView next;
    /**
     * Ten-minute countdown started in onCreate, restarted in onResume and cancelled in onPause or
     * when the results dialog opens.
     */
    public CountDownTimer countDownTimer;
    /**
     * Learner name from NAME, written into every quizzz3, scores and scores2 row.
     */
    public String name;
    public SQLiteDatabase db;
    public TextView resultTextView;
    public TextView fruitName;
    public CircularProgress circularProgress;
    public Date date = new Date();
    /**
     * Formatted once when the instance is built, so every scores and scores2 row from one quiz run
     * carries the same timestamp, taken at construction rather than at submission.
     */
    public String dateTime = new SimpleDateFormat("yyyy/MM/dd      HH:mm:ss").format(date);

    @SuppressLint({"GestureBackNavigation", "MissingSuperCall"})
    @Override
    public void onBackPressed() {
        // Back always opens MY_LIST2_TEACHERS and closes this screen without calling super;
        // onPause still runs afterwards and, with PARADISE at "back", resets i, cancels the timer
        // and writes ENTRY "finish".
        Intent intent = new Intent(this, MY_LIST2_TEACHERS.class);
        startActivity(intent);
        finish();
    }

    /**
     * Builds the whole quiz screen in one pass: binds views and fonts, opens the database and
     * makes sure its tables exist, starts the timer, installs all click handlers, then loads the
     * topic's rows and shows question i. The handlers capture folder1 and db from here and index
     * the arrays that are filled only at the end of this method.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz3_four);
        optionA = findViewById(R.id.answer1a);
        optionALetter = findViewById(R.id.answer1a_letter);
        optionB = findViewById(R.id.answer1b);
        optionBLetter = findViewById(R.id.answer1b_letter);
        optionC = findViewById(R.id.answer1c);
        optionCLetter = findViewById(R.id.answer1c_letter);
        optionD = findViewById(R.id.answer1d);
        optionDLetter = findViewById(R.id.answer1d_letter);
        title = findViewById(R.id.title);
        edtAnswer = findViewById(R.id.question_edit1);
        next = findViewById(R.id.button);
        time = findViewById(R.id.time);
        mark = findViewById(R.id.mark1);
        feedback = findViewById(R.id.imageView47);
        feedback_text = findViewById(R.id.textView86);
        question = findViewById(R.id.question1);
        textviewq = findViewById(R.id.textViewq1);
        edtAnswer = findViewById(R.id.question_edit1);
        picture = findViewById(R.id.picture1);
        next = findViewById(R.id.button);
        time = findViewById(R.id.time);
        exercise = findViewById(R.id.exercise);
        edtFruit =findViewById(R.id.fruitName) ;
        // Fonts are loaded from assets by path; createFromAsset throws when the asset is missing,
        // so these names must match the files under assets/fonts.
        Typeface type = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");
        Typeface type5 = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Bold.ttf");
        Typeface type6 = Typeface.createFromAsset(getAssets(), "fonts/time.otf");
        time.setTypeface(type6);
        getSupportActionBar().setDisplayOptions(16);
        getSupportActionBar().setCustomView(R.layout.custom_logo_final);
        TextView ecds=findViewById(R.id.grade1);
        TextView ecd=findViewById(R.id.ecdb);
        TextView ecd1=findViewById(R.id.ecda);
        TextView grad=findViewById(R.id.grade2);
        grad.setTypeface(type5);
        ecd.setTypeface(type5);
        ecd1.setTypeface(type5);
        ecds.setTypeface(type5);
        // GRADE fills the grade label; "nothing" is shown when it was never saved.
        SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String level = prefs.getString("GRADE", "nothing");
        prefs.getString("NAME", "nothing");
        grad.setText(level);
        question.setTypeface(type);
        optionA.setTypeface(type);
        optionB.setTypeface(type);
        optionC.setTypeface(type);
        optionD.setTypeface(type);
        edtAnswer.setTypeface(type);
        title.setTypeface(type5);
        // The per-run counter starts at zero on every create, while the static i keeps whatever
        // value it had.
        correct = 0;

        File file;
        // From Android 10 (Q) the database lives under the app-specific external files folder,
        // before that under the public external storage root. openOrCreateDatabase creates the
        // file but not its folder, so the "TEACHER STUDSYS+ Database" folder must already exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Scoped storage - use app-specific storage
            file = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
        } else {
            // Legacy storage - use public directory
            file = new File (Environment.getExternalStorageDirectory()+"/TEACHER STUDSYS+ Database/work2.db");
        }
        // Write-ahead logging is switched off, so this connection uses the rollback journal on the
        // shared work2.db file.
        db = SQLiteDatabase.openOrCreateDatabase(file,null);
        db.disableWriteAheadLogging();
        // Each CREATE uses IF NOT EXISTS, so existing tables and rows are left as they are. quizzz
        // holds questions, quizzz3 gets one row per submitted answer (eleven columns whose order
        // the positional INSERTs below depend on), and scores and scores2 get one row each per
        // finished quiz.
        db.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS scores2(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        SharedPreferences prefs1 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        // folder1 is the upper-cased topic captured by the next, share and picture handlers, so
        // they keep this value; loadNextQuestion reads TOPIC_NAME again instead.
        String folder1 = prefs1.getString("TOPIC_NAME", "").toUpperCase(Locale.UK);
        // The topic is upper-cased with Locale.UK, and = on text in SQLite is case-sensitive by
        // default, so quizzz titles must be stored in upper case to be found; a count of 0 leads
        // to the empty-cursor branch further down.
        questionCount = (int) DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM quizzz where title=?", new String[]{folder1});
        SharedPreferences.Editor editor2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
        // NUMROWS is saved as the string "4" on every open, whatever count was just taken.
        editor2.putString("NUMROWS","4"); //save
        editor2.commit();
        //Initialising OnInitListener
        tts = new TextToSpeech(this, this);
        SharedPreferences prefs2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        // The learner name is read once here and used for every row this run logs.
        name = prefs2.getString("NAME", "");
        prefs2.getString("LEARNING_AREA", "");
        topicName = prefs2.getString("TOPIC_NAME", "").toUpperCase(Locale.UK);
        // One animation object is set on all eight option views, so they slide in together.
        Animation a1 = AnimationUtils.loadAnimation(MULTIPLE_44.this, R.anim.trans_left_in2);
        AnimationUtils.loadAnimation(MULTIPLE_44.this, R.anim.bottom_up);
        optionA.setAnimation(a1);
        optionALetter.setAnimation(a1);
        optionB.setAnimation(a1);
        optionBLetter.setAnimation(a1);
        optionC.setAnimation(a1);
        optionCLetter.setAnimation(a1);
        optionD.setAnimation(a1);
        optionDLetter.setAnimation(a1);
        // Countdown of 600000 ms (ten minutes) ticking every 1000 ms; since onResume cancels and
        // restarts it, each return to this screen starts the full ten minutes again.
        countDownTimer=new CountDownTimer(600000, 1000) {
            @Override
            @TargetApi(Build.VERSION_CODES.GINGERBREAD)
            public void onTick(long millisUntilFinished) {
                // Shows minutes and seconds left within the hour, zero-padded: for 125000 ms,
                // minutes is 2 − 0 = 2 and seconds 125 − 120 = 5, giving "02:05".
                time.setText("" + String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
            }


            @Override
            public void onFinish() {
                // On expiry a non-cancelable time-up dialog appears and its OK button finishes the
                // screen.
                AlertDialog alert11 = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_44.this), R.mipmap.ic_launcher, "TIME UP!", false, "You failed to finish in time so your mark will be recorded as 0.Please do finish in time next time.");
                alert11.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                alert11.show();


                // The clock is pinned to "00:00" and next is blanked and disabled, so no answer
                // can be submitted while the dialog is up.
                time.setText("00:00");
                next.setText("");
                next.setBackgroundResource(R.drawable.download);
                next.setEnabled(false);

            }
        }.start();
        // Shares the whole topic as homework text. It re-reads the quizzz rows for TOPIC_NAME from
        // their raw columns, so options appear in stored order rather than the swapped order shown
        // on screen.
        exercise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                String folder = prefs.getString("TOPIC_NAME", "").toUpperCase(Locale.UK);
                // Rows follow quizzz's fixed column order: 1 question, 2 to 5 the four options, 6
                // correct answer, 7 picture.
                Cursor cursor = db.rawQuery("SELECT * FROM quizzz where title=?", new String[]{folder});
                if (cursor.getCount() == 0) {
                    buffer = new StringBuffer().append("NO DATA");
                    // With no rows the text becomes "NO DATA" and DTEE is set to "reset"; the
                    // share still goes ahead.
                    Toast.makeText(MULTIPLE_44.this, "NO DATA", Toast.LENGTH_LONG).show();
                    SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                    editor.putString("DTEE","reset"); //save
                    editor.commit();
                } else {
                    buffer = new StringBuffer();
                    while (cursor.moveToNext()) {
                        // Each row adds a block such as "*What is 2+2?*" then " A. 3" through " D.
                        // 5", one per line, followed by two blank lines.
                        buffer.append("*").append(cursor.getString(1)).append("*\n");
                        buffer.append(" A. ").append(cursor.getString(2)).append("\n");
                        buffer.append(" B. ").append(cursor.getString(3)).append("\n");
                        buffer.append(" C. ").append(cursor.getString(4)).append("\n");
                        buffer.append(" D. ").append(cursor.getString(5)).append("\n");
                        buffer.append("\n\n");
                    }
                }
                cursor.close();
                // PARADISE "stay_on" stops onPause from ending the quiz while the share chooser
                // covers this screen; onResume sets it back to "back" on return.
                SharedPreferences.Editor editor4 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                editor4.putString("PARADISE", "stay_on");
                // The same text, with the same header, is also stored under HOMEWORK_DATA.
                editor4.putString("HOMEWORK_DATA", "*HOMEWORK*\n\n " + buffer.toString()); //save

                editor4.commit();
                //set the intent and its action
                Intent postIntent = new Intent();
                // Plain-text ACTION_SEND through a chooser, so the user picks the receiving app;
                // the text ends with a reference line naming the topic.
                postIntent.setAction(Intent.ACTION_SEND);
                //add the message
                postIntent.putExtra(Intent.EXTRA_TEXT, "*HOMEWORK*\n\n " + buffer.toString() + "\n\n\nREF: *STUDSYS APP* - " + folder);
                postIntent.setType("text/plain");
                //send it
                startActivity(Intent.createChooser(postIntent, "Share via Whatsapp"));
            }
        });
        // Option A tap: copies option1[i] into edtAnswer, which is the text next grades, plays or
        // speaks it, highlights A and clears B, C and D. The other five option handlers repeat
        // this pattern for their own option, with the steps in slightly different order.
        optionA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtAnswer.setText(option1[i]);
                File file;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Scoped storage - use app-specific storage
                    file = new File(getApplicationContext().getExternalFilesDir(null) + option1[i]+".mp3");
                } else {
                    // Legacy storage - use public directory
                    file = new File(Environment.getExternalStorageDirectory(), option1[i]+".mp3");
                }
                // A recorded clip named after the option text is played in place of speech.
                // releasePlayer frees any previous player first, so only one is held at a time.
                if (file.exists()) {
                    Uri myUri = Uri.fromFile(file);
                    releasePlayer();
                    player = MediaPlayer.create(MULTIPLE_44.this, myUri);
                    player.start();
                } else
                {
                    String topic2 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("SUBJECT2", "");
                    // Speech is skipped when SUBJECT2 equals ISINDEBELE or CHISHONA or contains
                    // "hona", so for those subjects only a recorded clip, if present, is heard.
                    // QUEUE_FLUSH cuts off anything already being spoken.
                    if (topic2.equals("ISINDEBELE")||topic2.contains("hona")||topic2.equals("CHISHONA")){}
                    else
                    {
                        String audio = (option1[i]);
                        tts.speak(audio, TextToSpeech.QUEUE_FLUSH, null);
                    }

                }
                // The selected option gets blue text and the radio2 background on its letter; the
                // others go back to black text and radio1.
                optionA.setTextColor(Color.parseColor("#0000FF"));
                optionALetter.setBackgroundResource(R.drawable.radio2);
                optionBLetter.setBackgroundResource(R.drawable.radio1);
                optionCLetter.setBackgroundResource(R.drawable.radio1);
                optionB.setTextColor(Color.parseColor("#ff000000"));
                optionC.setTextColor(Color.parseColor("#ff000000"));
                optionDLetter.setBackgroundResource(R.drawable.radio1);
                optionD.setTextColor(Color.parseColor("#ff000000"));
                SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                // The key is "ANSWERED0" whatever the question index, so each tap overwrites the
                // previous choice.
                editor.putString("ANSWERED" + String.valueOf(0), option1[i]);
                editor.commit();
            }
        });
        // Tapping the letter circle does the same as tapping option A's text.
        optionALetter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtAnswer.setText(option1[i]);
                optionA.setTextColor(Color.parseColor("#0000FF"));
                optionALetter.setBackgroundResource(R.drawable.radio2);
                File file;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    file = new File(getApplicationContext().getExternalFilesDir(null) + option1[i]+".mp3");
                } else {
                    file = new File(Environment.getExternalStorageDirectory(), option1[i]+".mp3");
                }
                if (file.exists()) {
                    Uri myUri = Uri.fromFile(file);
                    releasePlayer();
                    player = MediaPlayer.create(MULTIPLE_44.this, myUri);
                    player.start();
                } else
                {
                    String topic2 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("SUBJECT2", "");
                    if (topic2.equals("ISINDEBELE")||topic2.contains("hona")||topic2.equals("CHISHONA")){}
                    else
                    {
                        String audio = (option1[i]);
                        tts.speak(audio, TextToSpeech.QUEUE_FLUSH, null);
                    }

                }
                optionB.setTextColor(Color.parseColor("#ff000000"));
                optionBLetter.setBackgroundResource(R.drawable.radio1);
                optionC.setTextColor(Color.parseColor("#ff000000"));
                optionCLetter.setBackgroundResource(R.drawable.radio1);
                optionD.setTextColor(Color.parseColor("#ff000000"));
                optionDLetter.setBackgroundResource(R.drawable.radio1);

                SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                editor.putString("ANSWERED" + String.valueOf(0), option1[i]);
                editor.commit();
            }
        });
        // Option B, same steps as A with option2[i]; here the highlight is set before the audio.
        optionB.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                edtAnswer.setText(option2[i]);
                optionB.setTextColor(Color.parseColor("#0000FF"));
                optionBLetter.setBackgroundResource(R.drawable.radio2);
                optionA.setTextColor(Color.parseColor("#ff000000"));
                optionALetter.setBackgroundResource(R.drawable.radio1);
                optionC.setTextColor(Color.parseColor("#ff000000"));
                optionCLetter.setBackgroundResource(R.drawable.radio1);
                optionD.setTextColor(Color.parseColor("#ff000000"));
                optionDLetter.setBackgroundResource(R.drawable.radio1);

                File file;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    file = new File(getApplicationContext().getExternalFilesDir(null) + option2[i]+".mp3");
                } else {
                    file = new File(Environment.getExternalStorageDirectory(), option2[i]+".mp3");
                }
                if (file.exists()) {
                    Uri myUri = Uri.fromFile(file);
                    releasePlayer();
                    player = MediaPlayer.create(MULTIPLE_44.this, myUri);
                    player.start();
                } else
                {
                    String topic2 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("SUBJECT2", "");
                    if (topic2.equals("ISINDEBELE")||topic2.contains("hona")||topic2.equals("CHISHONA")){}
                    else
                    {
                        String audio = (option2[i]);
                        tts.speak(audio, TextToSpeech.QUEUE_FLUSH, null);
                    }

                }
                SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                editor.putString("ANSWERED" + String.valueOf(0),option2[i]);
                editor.commit();


            }
        });
        // Letter circle for B, same as tapping option B.
        optionBLetter.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                edtAnswer.setText(option2[i]);
                optionB.setTextColor(Color.parseColor("#0000FF"));
                optionBLetter.setBackgroundResource(R.drawable.radio2);
                optionA.setTextColor(Color.parseColor("#ff000000"));
                optionALetter.setBackgroundResource(R.drawable.radio1);
                optionC.setTextColor(Color.parseColor("#ff000000"));
                optionCLetter.setBackgroundResource(R.drawable.radio1);
                optionD.setTextColor(Color.parseColor("#ff000000"));
                optionDLetter.setBackgroundResource(R.drawable.radio1);
                File file;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    file = new File(getApplicationContext().getExternalFilesDir(null) + option2[i]+".mp3");
                } else {
                    file = new File(Environment.getExternalStorageDirectory(), option2[i]+".mp3");
                }
                if (file.exists()) {
                    Uri myUri = Uri.fromFile(file);
                    releasePlayer();
                    player = MediaPlayer.create(MULTIPLE_44.this, myUri);
                    player.start();
                } else
                {
                    String topic2 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("SUBJECT2", "");
                    if (topic2.equals("ISINDEBELE")||topic2.contains("hona")||topic2.equals("CHISHONA")){}
                    else
                    {
                        String audio = (option2[i]);
                        tts.speak(audio, TextToSpeech.QUEUE_FLUSH, null);
                    }

                }
                SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                editor.putString("ANSWERED" + String.valueOf(0),option2[i]);
                editor.commit();


            }
        });
        // Option C, same steps with option3[i].
        optionC.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                edtAnswer.setText(option3[i]);
                optionC.setTextColor(Color.parseColor("#0000FF"));
                optionCLetter.setBackgroundResource(R.drawable.radio2);
                optionA.setTextColor(Color.parseColor("#ff000000"));
                optionALetter.setBackgroundResource(R.drawable.radio1);
                optionB.setTextColor(Color.parseColor("#ff000000"));
                optionBLetter.setBackgroundResource(R.drawable.radio1);
                optionD.setTextColor(Color.parseColor("#ff000000"));
                optionDLetter.setBackgroundResource(R.drawable.radio1);
                File file;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    file = new File(getApplicationContext().getExternalFilesDir(null) + option3[i]+".mp3");
                } else {
                    file = new File(Environment.getExternalStorageDirectory(), option3[i]+".mp3");
                }
                if (file.exists()) {
                    Uri myUri = Uri.fromFile(file);
                    releasePlayer();
                    player = MediaPlayer.create(MULTIPLE_44.this, myUri);
                    player.start();
                } else
                {
                    String topic2 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("SUBJECT2", "");
                    if (topic2.equals("ISINDEBELE")||topic2.contains("hona")||topic2.equals("CHISHONA")){}
                    else
                    {
                        String audio = (option3[i]);
                        tts.speak(audio, TextToSpeech.QUEUE_FLUSH, null);
                    }

                }
                SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                editor.putString("ANSWERED" + String.valueOf(0),option3[i]);
                editor.commit();


            }
        });
        // Letter circle for C, same as tapping option C.
        optionCLetter.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                edtAnswer.setText(option3[i]);
                optionC.setTextColor(Color.parseColor("#0000FF"));
                optionCLetter.setBackgroundResource(R.drawable.radio2);
                optionA.setTextColor(Color.parseColor("#ff000000"));
                optionALetter.setBackgroundResource(R.drawable.radio1);
                optionB.setTextColor(Color.parseColor("#ff000000"));
                optionBLetter.setBackgroundResource(R.drawable.radio1);
                optionD.setTextColor(Color.parseColor("#ff000000"));
                optionDLetter.setBackgroundResource(R.drawable.radio1);
                File file;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    file = new File(getApplicationContext().getExternalFilesDir(null) + option3[i]+".mp3");
                } else {
                    file = new File(Environment.getExternalStorageDirectory(), option3[i]+".mp3");
                }
                if (file.exists()) {
                    Uri myUri = Uri.fromFile(file);
                    releasePlayer();
                    player = MediaPlayer.create(MULTIPLE_44.this, myUri);
                    player.start();
                } else
                {
                    String topic2 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("SUBJECT2", "");
                    if (topic2.equals("ISINDEBELE")||topic2.contains("hona")||topic2.equals("CHISHONA")){}
                    else
                    {
                        String audio = (option3[i]);
                        tts.speak(audio, TextToSpeech.QUEUE_FLUSH, null);
                    }

                }
                SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                editor.putString("ANSWERED" + String.valueOf(0),option3[i]);
                editor.commit();


            }
        });
        // Option D, same steps with option4[i].
        optionD.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                edtAnswer.setText(option4[i]);
                optionD.setTextColor(Color.parseColor("#0000FF"));
                optionDLetter.setBackgroundResource(R.drawable.radio2);
                optionA.setTextColor(Color.parseColor("#ff000000"));
                optionALetter.setBackgroundResource(R.drawable.radio1);
                optionB.setTextColor(Color.parseColor("#ff000000"));
                optionBLetter.setBackgroundResource(R.drawable.radio1);
                optionC.setTextColor(Color.parseColor("#ff000000"));
                optionCLetter.setBackgroundResource(R.drawable.radio1);
                File file;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    file = new File(getApplicationContext().getExternalFilesDir(null) + option4[i]+".mp3");
                } else {
                    file = new File(Environment.getExternalStorageDirectory(), option4[i]+".mp3");
                }
                if (file.exists()) {
                    Uri myUri = Uri.fromFile(file);
                    releasePlayer();
                    player = MediaPlayer.create(MULTIPLE_44.this, myUri);
                    player.start();
                } else
                {
                    String topic2 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("SUBJECT2", "");
                    if (topic2.equals("ISINDEBELE")||topic2.contains("hona")||topic2.equals("CHISHONA")){}
                    else
                    {
                        String audio = (option4[i]);
                        tts.speak(audio, TextToSpeech.QUEUE_FLUSH, null);
                    }

                }
                SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                editor.putString("ANSWERED" + String.valueOf(0), option4[i]);
                editor.commit();


            }
        });
        // Letter circle for D, same as tapping option D.
        optionDLetter.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                edtAnswer.setText(option4[i]);
                optionD.setTextColor(Color.parseColor("#0000FF"));
                optionDLetter.setBackgroundResource(R.drawable.radio2);
                optionA.setTextColor(Color.parseColor("#ff000000"));
                optionALetter.setBackgroundResource(R.drawable.radio1);
                optionB.setTextColor(Color.parseColor("#ff000000"));
                optionBLetter.setBackgroundResource(R.drawable.radio1);
                optionC.setTextColor(Color.parseColor("#ff000000"));
                optionCLetter.setBackgroundResource(R.drawable.radio1);
                File file;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    file = new File(getApplicationContext().getExternalFilesDir(null) + option4[i]+".mp3");
                } else {
                    file = new File(Environment.getExternalStorageDirectory(), option4[i]+".mp3");
                }
                if (file.exists()) {
                    Uri myUri = Uri.fromFile(file);
                    releasePlayer();
                    player = MediaPlayer.create(MULTIPLE_44.this, myUri);
                    player.start();
                } else
                {
                    String topic2 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("SUBJECT2", "");
                    if (topic2.equals("ISINDEBELE")||topic2.contains("hona")||topic2.equals("CHISHONA")){}
                    else
                    {
                        String audio = (option4[i]);
                        tts.speak(audio, TextToSpeech.QUEUE_FLUSH, null);
                    }

                }
                SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                editor.putString("ANSWERED" + String.valueOf(0), option4[i]);
                editor.commit();


            }
        });



        // Grades the text in edtAnswer against correctAnswers[i]. The button is disabled first so
        // a repeat tap cannot log the same answer twice; it is enabled again by the empty-answer
        // dialog's OK or by loadNextQuestion after a correct answer.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next.setEnabled(false);
                // Stops any speech left over from an option tap before feedback is spoken.
                tts.stop();

                String answer = EditTextHelper.getText(edtAnswer);
                getSharedPreferences("MyApp_Settings00", MODE_PRIVATE);
                String userInput = EditTextHelper.getText(edtAnswer).toUpperCase(Locale.UK);
                getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("CORRECT_ANSWER", "nothing");
                // Empty input: nothing is logged and i is unchanged; the prompt is spoken and
                // shown, and its OK re-enables next.
                if (edtAnswer.length() == 0) {
                    tts.speak("Answer the question first!", TextToSpeech.QUEUE_FLUSH, null);
                    AlertDialog alert11 = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_44.this), R.mipmap.ic_launcher, "Alert", false, "Answer the question first!");
                    alert11.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            next.setEnabled(true);
                        }
                    });
                    alert11.show();
                } else if (UpperCaseComparer.equalsUpperTrimmed(correctAnswers[i], Locale.UK, userInput)) {
                    // Correct answer, from comparing the stored answer with the upper-cased input:
                    // clap sound, raise correct, animated teacher and "Correct!" bubble, log the
                    // row, then move on after a delay.
                    releasePlayer();
                    player = MediaPlayer.create(MULTIPLE_44.this, R.raw.clap);
                    player.start();


                    correct++;
                    String fileSk = Integer.toString(correct);
                    Animation aa = AnimationUtils.loadAnimation(MULTIPLE_44.this, R.anim.trans_left_inn);
                    Animation aa2 = AnimationUtils.loadAnimation(MULTIPLE_44.this, R.anim.bottom_upp);
                    feedback_text.setAnimation(aa);
                    feedback.setAnimation(aa2);
                    feedback.setBackgroundResource(R.drawable.teeachr2);

                    feedback_text.setText("Correct!");

                    feedback_text.setBackgroundResource(R.drawable.bubble);
                    tts.speak("Correct!", TextToSpeech.QUEUE_FLUSH, null);
                    // Eleven values in quizzz3's column order: topic, question, the four options
                    // as currently shown (possibly swapped), correct answer, picture name, the
                    // answer as typed in its original case, the mark image name and the learner
                    // name.
                    db.execSQL("INSERT INTO quizzz3 VALUES(?,?,?,?,?,?,?,?,?,?,?);", new Object[]{folder1, questions[i], option1[i], option2[i], option3[i], option4[i], correctAnswers[i], pictureNames[i], answer, "correct_mark", name});

                    // Appending "1" to edtFruit adds one to the tally whose length becomes the
                    // mark; the returned view's postDelayed runs the next step 6000 ms later,
                    // leaving time for the clap and spoken feedback.
                    EditTextHelper.appendText(edtFruit, "1").postDelayed(new Runnable() {
                        public void run() {
                            SharedPreferences prefs22 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                            String trial = prefs22.getString("DATE_EDIT", "TRIAL");
                            // With DATE_EDIT unset or still "TRIAL", once quizzz3 holds 4 or more
                            // rows (every answer ever logged, not only this run's) BANG becomes
                            // "3", which also keeps loadNextQuestion's own BANG check from firing.
                            if (trial.equals("TRIAL")) {
                                if ((int) DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM quizzz3", null) >= 4) {
                                    SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                                    editor.putString("BANG", "3");
                                    editor.commit();
                                }

                            }
                            // The step is skipped when the activity has already been destroyed, so
                            // loadNextQuestion never works on views of a closed screen.
                            if (!isDestroyed()) loadNextQuestion(MULTIPLE_44.this);

                        }
                    }, 6000);
                    String file21 = Integer.toString(correct);
                    // The answer box is cleared at once so the next question starts empty.
                    edtAnswer.setText(null);
                } else {
                    // Wrong answer: buzzer sound, the wrong mark image and a row logged with
                    // "wrong_mark"; the tally is not touched.
                    releasePlayer();
                    player = MediaPlayer.create(MULTIPLE_44.this, R.raw.wrong2);
                    player.start();
                    mark.setBackgroundResource(R.drawable.wrong_mark);
                    db.execSQL("INSERT INTO quizzz3 VALUES(?,?,?,?,?,?,?,?,?,?,?);", new Object[]{folder1, questions[i], option1[i], option2[i], option3[i], option4[i], correctAnswers[i], pictureNames[i], answer, "wrong_mark", name});
                    // After 1200 ms, unless the screen has been left, the lesson dialog shows the
                    // question, correct answer and picture. Nothing on this branch moves the index
                    // forward.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (isDestroyed()) return;
                            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View alertLayout = inflater.inflate(R.layout.correct_answer11, null);
                            AlertDialog.Builder alert = new AlertDialog.Builder(MULTIPLE_44.this);
                            fruits = alertLayout.findViewById(R.id.fruits);
                            fruitName = alertLayout.findViewById(R.id.fruitname);
                            TextView text = alertLayout.findViewById(R.id.que);
                            text.setText(questions[i]);
                            Typeface type = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");
                            text.setTypeface(type);
                            Animation a1 = AnimationUtils.loadAnimation(MULTIPLE_44.this, R.anim.bottom_up);
                            fruitName.setAnimation(a1);
                            next.setAnimation(a1);

                            fruitName.setTypeface(type);
                            SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                            String teacher = prefs.getString("TEACHER", "");
                            String topic2 = prefs.getString("SUBJECT2", "");
                            File file;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                file = new File(getApplicationContext().getExternalFilesDir(null) + correctAnswers[i]+".mp3");
                            } else {
                                file = new File(Environment.getExternalStorageDirectory(), correctAnswers[i]+".mp3");
                            }
                            // A recorded clip named after the correct answer plays if it exists;
                            // otherwise speech gives the answer and picture name, or only the
                            // generic sentence when SUBJECT2 is exactly ISINDEBELE or CHISHONA,
                            // with no "hona" substring test here.
                            if (file.exists()) {
                                Uri myUri = Uri.fromFile(file);
                                releasePlayer();
                                player = MediaPlayer.create(MULTIPLE_44.this, myUri);
                                player.start();
                            } else
                            {
                                if (topic2.equals("ISINDEBELE")||topic2.equals("CHISHONA"))
                                {
                                    String shonaAudio= "This is the correct answer! ";
                                    tts.speak(shonaAudio, TextToSpeech.QUEUE_FLUSH, null);
                                }else
                                {
                                    String audio= "This is the correct answer! "+correctAnswers[i]+"\n\n"+pictureNames[i];
                                    tts.speak(audio, TextToSpeech.QUEUE_FLUSH, null);
                                }

                            }
                            AnimationUtils.loadAnimation(MULTIPLE_44.this, R.anim.alpha);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                // The lesson picture is looked up as the picture name plus
                                // ".9jpg", a different suffix from the ".gjpg" of the question
                                // picture, so the two images are separate files.
                                pictureFile = new File(getApplicationContext().getExternalFilesDir(null) + pictureNames[i]+".9jpg");
                            } else {
                                pictureFile = new File(Environment.getExternalStorageDirectory(), pictureNames[i]+".9jpg");
                            }
                            if (pictureFile.exists()) {
                                // 200 dp converted to pixels for the current density; at a density
                                // factor of 2.0 the image box becomes 400 × 400 px. The box is
                                // resized only when the file exists.
                                final int IMAGE_MAX_SIZE = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());
                                fruits.getLayoutParams().height = IMAGE_MAX_SIZE;
                                fruits.getLayoutParams().width = IMAGE_MAX_SIZE;
                                fruits.requestLayout();
                                fruits.setImageURI(Uri.fromFile(pictureFile));

                            }
                            // The dialog body shows the correct answer, two line breaks, then the
                            // picture name in fruitName.
                            DialogTextAppender.appendAndSetView(new StringBuilder().append(correctAnswers[i]).append("\n\n"), pictureNames[i], fruitName, alert, alertLayout);
                            alert.setCancelable(false);
                            alert.setTitle("LESSON");
                            // Not cancelable, so the learner must press "Ok,Got it", whose action
                            // comes from ExpiredTrialDialogListener.
                            alert.setPositiveButton("Ok,Got it", new ExpiredTrialDialogListener(MULTIPLE_44.this));
                            alert.show();
                        }
                    }, 1200);


                }
            }
        });

        // Title line: the topic, then "MARKS: " with the tally length, "/" and questionCount, such
        // as "FRACTIONS\nMARKS: 0/10" on a first open with ten rows.
        StringBuilder builder = new StringBuilder().append(folder1).append("\nMARKS: ");
        TextLengthAppender.appendLength(edtFruit, builder, "/");
        NumberTextWriter.appendAndDisplay(builder, questionCount, title);

        Cursor cursor;
        // Reads every row of the topic with no ORDER BY, so index i follows the order SQLite
        // returns; loadNextQuestion indexes its own re-read the same way.
        cursor = db.rawQuery("SELECT * FROM quizzz where title=?", new String[]{folder1});

        if (cursor.getCount() != 0) {
            ArrayList<String> questionsList = new ArrayList<>();
            ArrayList<String> option1List = new ArrayList<>();
            ArrayList<String> option2List = new ArrayList<>();
            ArrayList<String> option3List = new ArrayList<>();
            ArrayList<String> option4List = new ArrayList<>();
            ArrayList<String> correctAnswersList = new ArrayList<>();
            // The loop's only exit is the cursor moving past its last row, so the column helpers
            // together must move it forward one row per pass; each list gets one entry per row.
            ArrayList<String> pictureNamesList = CursorRowList.startRowList(cursor);
            // Columns 1-7 of each row: question, four options, correct answer, picture
            while (!cursor.isAfterLast()) {
                CursorColumnPairCollector.addColumnPair(cursor, 1, questionsList, 2, option1List);
                CursorColumnPairCollector.addColumnPair(cursor, 3, option2List, 4, option3List);
                CursorColumnPairCollector.addColumnPair(cursor, 5, option4List, 6, correctAnswersList);
                CursorColumnCollector.addColumnAndAdvance(cursor, 7, pictureNamesList);
            }
            questions = questionsList.toArray(new String[0]);

            Random generator = new Random();
            // b is 1 to 4: 1 and 3 keep A, B, C, D in stored order, 2 and 4 swap A with B and C
            // with D, so each layout comes up half the time. Whole arrays are swapped, so every
            // question keeps this layout until loadNextQuestion draws again.
            int b = generator.nextInt(4) +1;
            // Randomly swap the options of each pair (A/B and C/D)
            if (b==1)
            {
                option1 = option1List.toArray(new String[0]);
                option2 = option2List.toArray(new String[0]);
                option3 = option3List.toArray(new String[0]);
                option4 = option4List.toArray(new String[0]);
            }else if (b==2)
            {
                option1 = option2List.toArray(new String[0]);
                option2 = option1List.toArray(new String[0]);
                option3 = option4List.toArray(new String[0]);
                option4 = option3List.toArray(new String[0]);

            }else if (b==3)
            {
                option1 = option1List.toArray(new String[0]);
                option2 = option2List.toArray(new String[0]);
                option3 = option3List.toArray(new String[0]);
                option4 = option4List.toArray(new String[0]);

            }else if (b==4)
            {
                option1 = option2List.toArray(new String[0]);
                option2 = option1List.toArray(new String[0]);
                option3 = option4List.toArray(new String[0]);
                option4 = option3List.toArray(new String[0]);
            }
            // Correct answers and picture names keep their stored order.
            correctAnswers = correctAnswersList.toArray(new String[0]);
            pictureNames = pictureNamesList.toArray(new String[0]);

            // Shows row i, which is 0 on a fresh start but keeps any value already in the static
            // field.
            question.setText(questions[i]);
            StringBuilder stringBuilder=new StringBuilder();
            SumTextSetter.appendSumAndSet(i, 1, stringBuilder, ")", textviewq);
            optionA.setText(option1[i]);
            optionB.setText(option2[i]);
            optionC.setText(option3[i]);
            optionD.setText(option4[i]);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Scoped storage - use app-specific storage
                pictureFile = new File(getApplicationContext().getExternalFilesDir(null) + pictureNames[i]+".gjpg");
            } else {
                // Legacy storage - use public directory
                pictureFile = new File(Environment.getExternalStorageDirectory(), pictureNames[i]+".gjpg");
            }
            // The question picture is sized to 200 dp and loaded only when its file exists;
            // otherwise the layout's own image stays.
            if (pictureFile.exists()) {
                final int IMAGE_MAX_SIZE = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());
                picture.getLayoutParams().height = IMAGE_MAX_SIZE;
                picture.getLayoutParams().width = IMAGE_MAX_SIZE;
                picture.requestLayout();
                picture.setImageURI(Uri.fromFile(pictureFile));
            }

            // CORRECT_ANSWER is saved for the current row, then after 100 ms the question is
            // spoken with underscores removed, so "2 + _ = 4" is read as "2 +  = 4"; speech is
            // skipped for the same subjects as in the option handlers.
            PreferenceUtils.putStringAndCommit(getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit(), "CORRECT_ANSWER", correctAnswers[i]).postDelayed(new Runnable() {
                public void run() {

                    SharedPreferences prefs14 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                    String topic2 = prefs14.getString("SUBJECT2", "");
                    if (topic2.equals("ISINDEBELE")||topic2.contains("hona")||topic2.equals("CHISHONA")){}
                    else
                    {
                        String audio = (questions[i].replace("_",""));
                        tts.speak(audio, TextToSpeech.QUEUE_FLUSH, null);
                    }
                }
            }, 100);

            cursor.close();
        } else {
            // No rows for the topic: work rows whose name equals the topic are deleted and
            // MY_LIST2_TEACHERS is opened, but this activity is not finished here.
            cursor.close();
            db.execSQL("delete from work where name=?", new Object[]{folder1});
            getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            Intent intent = new Intent(this, MY_LIST2_TEACHERS.class);
            startActivity(intent);
        }
        // Lets the user swap the question picture for one of the images bundled under
        // assets/images.
        picture.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("ResourceType")
            public void onClick(View v) {

                final picker.ImagePickerDialog imagePickerDialog = new picker.ImagePickerDialog(MULTIPLE_44.this);
                imagePickerDialog.title = "CHOOSE A PICTURE";
                imagePickerDialog.searchHint = "search images";
                AssetManager assetManager = getAssets();
                try {
                    // A failure to list the assets is only printed, leaving the picker without
                    // items.
                    imagePickerDialog.setItems(Arrays.asList(assetManager.list("images")));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                imagePickerDialog.dialog.setCancelable(true);
                imagePickerDialog.cancelListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imagePickerDialog.dismiss();
                    }
                };

                // On selection the asset is decoded and shown at once, its file name is saved to
                // the picture column, the picture grows to 280 dp and the picker closes.
                imagePickerDialog.show(new picker.ImagePickerDialog.ImageSelectListener() {
                    @Override
                    public void onImageSelected(app.ui.ImageItem item) {

                        AssetManager assetManager = getAssets();
                        InputStream inputStream = null;
                        try {
                            inputStream = assetManager.open("images/" + item.fileName);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // decodeStream reads the stream fully before it is closed below.
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        Toast.makeText(MULTIPLE_44.this, "Selected is: " + item.fileName, Toast.LENGTH_SHORT).show();
                        picture.setImageBitmap(bitmap);
                        // This matches on question text within the topic.
                        db.execSQL("update quizzz set picture=? where question=? and title=?", new Object[]{item.fileName, questions[i], folder1});


                        // 280 dp, for example 560 px at density 2.0, larger than the 200 dp used
                        // when a question loads.
                        final int IMAGE_MAX_SIZE = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 280, getResources().getDisplayMetrics());
                        picture.getLayoutParams().height = IMAGE_MAX_SIZE;
                        picture.getLayoutParams().width = IMAGE_MAX_SIZE;
                        picture.requestLayout();
                        imagePickerDialog.dismiss();

                    }

                });
            }
        });
    }

    /**
     * Runs once the TextToSpeech engine has started; it selects UK English and, if that voice data
     * is missing or unsupported, logs it and stops speech. Failures are only logged, and later
     * speak calls are still made.
     */
    @Override
    public void onInit(int status) {

        //check for successful instantiation
        if (status == TextToSpeech.SUCCESS) {
            int result = tts.setLanguage(Locale.UK);
            if (result == TextToSpeech.LANG_MISSING_DATA  ||
                    result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
                tts.stop();
            }

        } else {
            Log.e("TTS", "Initilization Failed!");
        }}

    /**
     * Frees the current MediaPlayer and clears the field, doing nothing when none is held. Every
     * place that creates a player calls this first, and onDestroy calls it last.
     */
    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Frees the player and shuts down the speech engine before the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        releasePlayer();
        tts.shutdown();
        super.onDestroy();
    }

    /**
     * Leaving the screen ends the quiz unless PARADISE is "stay_on"; a missing key counts as
     * "back". Ending means i returns to 0, the timer stops, the activity finishes and ENTRY
     * becomes "finish", which onResume reads next time.
     */
    @Override
    public void onPause() {
        super.onPause();
        tts.stop();
        SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String paradise = prefs.getString("PARADISE", "back");
        if (paradise.equals("back"))
        {
            i = 0;
            countDownTimer.cancel();
            finish();

            SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
            editor.putString("ENTRY","finish"); //save
            editor.commit();
        }

    }
    @Override
    public void onResume() {
        // onResume also runs right after onCreate, so the caller must set ENTRY to something other
        // than "finish" before opening this screen, or it leaves for ImageView2 at once. onPause
        // writes "finish" only when it closes the quiz, so a return after sharing stays here.
        super.onResume();
        // Cancel then start restarts the countdown from ten minutes rather than continuing it.
        countDownTimer.cancel();
        countDownTimer.start();
        // DONE "1" and PARADISE "back" are saved on every resume, so a share's "stay_on" lasts
        // only until the user comes back.
        PrefsWriter2.savePair(getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit(), "DONE", "1", "PARADISE", "back");
        SharedPreferences prefs1 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        // A missing ENTRY key counts as "finish" too.
        String entry = prefs1.getString("ENTRY", "finish");
        if (entry.equals("finish"))
        {
            Intent in=new Intent(this, ImageView2.class);
            startActivity(in);
            finish();
        }
    }

    public MULTIPLE_44()
    {
        DateFormatUtils.formatDate(new SimpleDateFormat("yyyyMMddHHmmss"), date, "yyyy-MM-dd").format(date);
    }


    /**
     * Advances to the next question after a correct answer, or ends the quiz after the last one.
     * It is static and works only through the activity's fields and the static i, so it needs
     * onCreate's setup done and must run on the UI thread because it changes views.
     */
    public static void loadNextQuestion(MULTIPLE_44 activity) {
        activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        int plm1 = (int) DatabaseUtils.longForQuery(activity.db, "SELECT COUNT(*) FROM quizzz3", null);
        // Once quizzz3 holds 6 or more rows and BANG was never saved, BANG becomes "1" and
        // ImageView2 is started on top; the rest of this method still runs.
        if (activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("BANG", "nothing").equals("nothing") && plm1 >= 6) {
            SharedPreferences.Editor editor = activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
            editor.putString("BANG", "1");
            editor.commit();
            Intent intent = new Intent(activity, ImageView2.class);
            activity.startActivity(intent);
        }
        // The eight option views get one shared slide-in animation again for the new question.
        Animation a1 = AnimationUtils.loadAnimation(activity, R.anim.trans_left_in2);
        AnimationUtils.loadAnimation(activity, R.anim.bottom_up);
        activity.optionA.setAnimation(a1);
        activity.optionALetter.setAnimation(a1);
        activity.optionB.setAnimation(a1);
        activity.optionBLetter.setAnimation(a1);
        activity.optionC.setAnimation(a1);
        activity.optionCLetter.setAnimation(a1);
        activity.optionD.setAnimation(a1);
        activity.optionDLetter.setAnimation(a1);

        String table2 = activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("TOPIC_NAME", "").toUpperCase(Locale.UK);

        TextView title = activity.title;
        // Rebuilds the marks line from the new tally; after 3 correct answers out of 10 it reads
        // "MARKS: 3/10".
        StringBuilder builder = new StringBuilder().append(table2).append("\nMARKS: ");
        TextLengthAppender.appendLength(activity.edtFruit, builder, "/");
        NumberTextWriter.appendAndDisplay(builder, activity.questionCount, title);
        // Re-enables next and clears the feedback bubble, mark, teacher image and all option
        // highlights for the new question.
        activity.next.setEnabled(true);
        activity.feedback_text.setBackgroundResource(R.drawable.download);
        String.valueOf(activity.questionCount);
        TextLengthHelper.countLength(activity.edtFruit);
        activity.optionA.setTextColor(Color.parseColor("#ff000000"));
        activity.optionALetter.setBackgroundResource(R.drawable.radio1);
        activity.optionB.setTextColor(Color.parseColor("#ff000000"));
        activity.optionBLetter.setBackgroundResource(R.drawable.radio1);
        activity.optionC.setTextColor(Color.parseColor("#ff000000"));
        activity.optionCLetter.setBackgroundResource(R.drawable.radio1);
        activity.optionD.setTextColor(Color.parseColor("#ff000000"));
        activity.optionDLetter.setBackgroundResource(R.drawable.radio1);
        activity.feedback_text.setText("");
        activity.mark.setBackgroundResource(R.drawable.download);

        activity.feedback.setBackgroundResource(R.drawable.download);
        // Last question answered: show the results dialog and record the scores
        if (i >= activity.questionCount - 1) {
            // Last question, when i is at questionCount − 1 or beyond; with 10 rows that is after
            // answering index 9. A full-screen results dialog shows the mark, scores and scores2
            // rows are written and the timer stops; i is not advanced.
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.marks3);
            WindowManager.LayoutParams layoutParams = WindowBackgroundHelper.applyColorBackground(0, dialog.getWindow());
            Window window = dialog.getWindow();
            layoutParams.copyFrom(window.getAttributes());
            // The dialog is sized to the whole default display.
            Point size = DisplayUtils.getDisplaySize(activity.getWindowManager().getDefaultDisplay());
            layoutParams.width = size.x;
            layoutParams.height = size.y;
            activity.button = (Button) DialogViewHelper.findDialogView(dialog, false, window, layoutParams, R.id.button5);
            TextView textView = (TextView) dialog.findViewById(R.id.mark_result);
            ImageView close = (ImageView) dialog.findViewById(R.id.icon_close);
            TextView view = (TextView) dialog.findViewById(R.id.statement);
            TextView view34 = (TextView) dialog.findViewById(R.id.title);
            activity.resultTextView = (TextView) dialog.findViewById(R.id.textView31);
            activity.circularProgress = (CircularProgress) dialog.findViewById(R.id.circular);
            SharedPreferences prefs2 = activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            final String folderrr = prefs2.getString("TOPIC_NAME", "").toUpperCase(Locale.UK);
            // total is counted again from quizzz, so it can differ from questionCount if rows
            // changed during the quiz.
            int total = (int) DatabaseUtils.longForQuery(activity.db, "SELECT COUNT(*) FROM quizzz where title=?", new String[]{folderrr});

            view34.setText(folderrr);

            String str3 = String.valueOf(total);
            // str4 is the mark text that TextCounter derives from the edtFruit tally and str3 the
            // total; both are shown in the dialog.
            String str4 = TextCounter.setCharCountAndText(activity.edtFruit, textView, view, str3);
            // ScaleMath scales the mark against the total with 100.0 as the scale; the cast to int
            // drops any fraction, and the result picks the remark band below.
            int scaledScore = (int) ScaleMath.scale(str3, Double.parseDouble(str4), 100.0);
            String subj = prefs2.getString("MODULE", "unregistered learner");
            // scores2 row: learner name, "-", MODULE (or "unregistered learner"), the constant
            // "2", the scaled mark as text and the construction-time date.
            activity.db.execSQL("INSERT INTO scores2 VALUES(?,?,?,?,?,?);",
                    new Object[]{activity.name, "-", subj, "2", String.valueOf(scaledScore), activity.dateTime});
            // Animates from 0 up to the scaled mark over 5 seconds, each frame going to
            // Slide4ProgressUpdater.
            ValueAnimator animator = ValueAnimator.ofInt(0, scaledScore);
            animator.setDuration(5000L);
            animator.addUpdateListener(new Slide4ProgressUpdater(activity));

            animator.start();

            String remark;
            // Bands on the scaled mark: 0–49 Work Hard, 50–59 Well Tried, 60–69 Good, 70–92 Well
            // done, 93–100 excellent, so a scaled 70 gives "Well done". Any value below 0 or above
            // 100 speaks nothing and leaves the remark empty.
            if (scaledScore >= 0 && scaledScore < 50) {

                String obj = "Okay, your mark is " + str4 + " out of " + str3 + " Work Hard!";

                activity.tts.speak(obj, TextToSpeech.QUEUE_FLUSH, null);
                activity.resultTextView.setText("Work Hard");

                remark = "Work Hard";
            } else if (scaledScore >= 50 && scaledScore < 60) {
                String obj = "Okay, your mark is " + str4 + " out of " + str3 + " Well tried!";

                activity.tts.speak(obj, TextToSpeech.QUEUE_FLUSH, null);
                activity.resultTextView.setText("Well Tried");

                remark = "Well Tried";
            } else if (scaledScore >= 60 && scaledScore < 70) {

                String obj = "Okay, your mark is " + str4 + " out of " + str3 + " Good!";

                activity.tts.speak(obj, TextToSpeech.QUEUE_FLUSH, null);
                activity.resultTextView.setText("Good");

                remark = "Good";
            } else  if (scaledScore >= 70 && scaledScore < 93) {
                String obj = "Okay, your mark is " + str4 + " out of " + str3 + " Well done!";

                activity.tts.speak(obj, TextToSpeech.QUEUE_FLUSH, null);
                activity.resultTextView.setText("Well done");

                remark = "Well done";
            } else  if (scaledScore >= 93 && scaledScore < 101) {

                String obj = "Okay, your mark is " + str4 + " out of " + str3 + " Excellent Keep it up!";

                activity.tts.speak(obj, TextToSpeech.QUEUE_FLUSH, null);
                // The top band shows "Very Good" on screen while the spoken text and stored remark
                // say "Excellent Keep it up".
                activity.resultTextView.setText("Very Good");

                remark = "Excellent Keep it up";
            } else  {

                // Out-of-range marks still get a scores row, with an empty remark.
                remark = "";
            }
            // scores row, positional against (name, level, subject, topic, score, date): the
            // remark fills level, topicName fills subject, the constant "4" fills topic and the
            // text "str4 / str3", such as "7 / 10", fills score.
            activity.db.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);",
                    new Object[]{activity.name, remark, activity.topicName, "4", str4 + " / " + str3, activity.dateTime});


            // Cancel goes to PlainCancelListener; the timer is then stopped so onFinish cannot
            // fire over the results.
            dialog.setOnCancelListener(new PlainCancelListener(activity));
            //Timer stops
            activity.countDownTimer.cancel();
            TextView view4 = (TextView) dialog.findViewById(R.id.title);
            // The close icon and the NEXT ACTIVITY button each get their own listener built from
            // the activity and the dialog.
            close.setOnClickListener(new OpenTeacherListClickListener(activity, dialog));
            // TeachersListLauncher runs 5000 ms later whether or not either button has been
            // pressed.
            new Handler().postDelayed(new TeachersListLauncher(activity), 5000L);

            activity.button.setText("NEXT ACTIVITY");
            activity.button.setOnClickListener(new OpenTeacherListClickListener2(activity, dialog));
            Animation a10 = AnimationUtils.loadAnimation(activity, R.anim.bottom_up2);
            activity.button.startAnimation(a10);
            dialog.show();

        } else {
            // The index moves first so every array read below uses the new row; after the first
            // question i goes from 0 to 1.
            i = i + 1;
            // All rows of the topic are read again and every array rebuilt, so quizzz edits made
            // during the quiz, such as a new picture name, show up on the next question.
            Cursor cursor = activity.db.rawQuery("SELECT * FROM quizzz where title=?", new String[]{table2});

            // The topic has no rows any more: a toast, then MY_LIST2 when CHOOSE is "STUDENT",
            // otherwise MY_LIST.
            if (cursor.getCount() == 0) {
                Toast.makeText(activity, "NO DATA FOUND", Toast.LENGTH_LONG).show();


                SharedPreferences prefs22 = activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                String student = prefs22.getString("CHOOSE", "nothing");
                if (student.equals("STUDENT")) {
                    Intent intent = new Intent(activity, MY_LIST2.class);
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, MY_LIST.class);
                    activity.startActivity(intent);
                }

            } else {
                ArrayList<String> questionsList = new ArrayList<>();
                ArrayList<String> option1List = new ArrayList<>();
                ArrayList<String> option2List = new ArrayList<>();
                ArrayList<String> option3List = new ArrayList<>();
                ArrayList<String> option4List = new ArrayList<>();
                ArrayList<String> correctAnswersList = new ArrayList<>();
                // Same collection loop as in onCreate, with the same column order and the same
                // need for the cursor to advance each pass.
                ArrayList<String> pictureNamesList = CursorRowList.startRowList(cursor);

                // Columns 1-7 of each row: question, four options, correct answer, picture
                while (!cursor.isAfterLast()) {
                    CursorColumnPairCollector.addColumnPair(cursor, 1, questionsList, 2, option1List);
                    CursorColumnPairCollector.addColumnPair(cursor, 3, option2List, 4, option3List);
                    CursorColumnPairCollector.addColumnPair(cursor, 5, option4List, 6, correctAnswersList);
                    CursorColumnCollector.addColumnAndAdvance(cursor, 7, pictureNamesList);
                }
                activity.questions = questionsList.toArray(new String[0]);

                Random random = new Random();
                // A fresh layout draw for each question: 1 and 3 keep stored order, 2 and 4 swap A
                // with B and C with D.
                int m = random.nextInt(4) + 1;
                // Randomly swap the options of each pair (A/B and C/D)
                if (m == 1) {
                    activity.option1 = option1List.toArray(new String[0]);
                    activity.option2 = option2List.toArray(new String[0]);
                    activity.option3 = option3List.toArray(new String[0]);
                    activity.option4 = option4List.toArray(new String[0]);

                } else if (m == 2) {
                    activity.option1 = option2List.toArray(new String[0]);
                    activity.option2 = option1List.toArray(new String[0]);
                    activity.option3 = option4List.toArray(new String[0]);
                    activity.option4 = option3List.toArray(new String[0]);

                } else if (m == 3) {
                    activity.option1 = option1List.toArray(new String[0]);
                    activity.option2 = option2List.toArray(new String[0]);
                    activity.option3 = option3List.toArray(new String[0]);
                    activity.option4 = option4List.toArray(new String[0]);

                } else if (m == 4) {
                    activity.option1 = option2List.toArray(new String[0]);
                    activity.option2 = option1List.toArray(new String[0]);
                    activity.option3 = option4List.toArray(new String[0]);
                    activity.option4 = option3List.toArray(new String[0]);

                }

                // Correct answers and picture names stay in stored order whatever m is.
                activity.correctAnswers = correctAnswersList.toArray(new String[0]);
                activity.pictureNames = pictureNamesList.toArray(new String[0]);

                // Shows row i of the refreshed arrays with the four options in the newly drawn
                // layout.
                activity.question.setText(activity.questions[i]);
                StringBuilder stringBuilder = new StringBuilder();
                SumTextSetter.appendSumAndSet(i, 1, stringBuilder, ")", activity.textviewq);
                activity.optionA.setText(activity.option1[i]);
                activity.optionB.setText(activity.option2[i]);
                activity.optionC.setText(activity.option3[i]);
                activity.optionD.setText(activity.option4[i]);

                File file;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Scoped storage - use app-specific storage
                    file = new File(activity.getApplicationContext().getExternalFilesDir(null) + activity.pictureNames[i] + ".gjpg");
                } else {
                    // Legacy storage - use public directory
                    file = new File(Environment.getExternalStorageDirectory(), activity.pictureNames[i] + ".gjpg");
                }
                // pictureFile follows the new question's image path; the image is loaded and sized
                // to 200 dp only when that file exists.
                activity.pictureFile = file;
                if (file.exists()) {
                    final int IMAGE_MAX_SIZE = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, activity.getResources().getDisplayMetrics());
                    activity.picture.getLayoutParams().height = IMAGE_MAX_SIZE;
                    activity.picture.getLayoutParams().width = IMAGE_MAX_SIZE;
                    activity.picture.requestLayout();
                    activity.picture.setImageURI(Uri.fromFile(activity.pictureFile));
                }

                // Saves CORRECT_ANSWER for the new row, then SpeakSubject2Runnable runs 500 ms
                // later.
                PreferenceUtils.putStringAndCommit(activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit(), "CORRECT_ANSWER", activity.correctAnswers[i]).postDelayed(new SpeakSubject2Runnable(activity), 500L);



                // The cursor is closed only after every array has been copied out of it.
                cursor.close();
            }}}
    }
