/*
 * Runs a timed picture quiz for one topic: each row of quizzz_fraction whose title matches the
 * TOPIC_NAME preference gives a main picture, four option images, a question sound and the number
 * of the right option, and the learner taps one option per question. onCreate opens the SQLite
 * file, loads all of the topic's rows into parallel arrays and shows the row at the static
 * questionIndex. Each option listener records the pick in quizzz3, then either schedules
 * loadNextQuestion or shows showAnswerDialog. loadNextQuestion either advances questionIndex and
 * redraws from a fresh read, or after the last question shows the marks dialog and writes scores
 * rows. Images and sounds are first looked up in the assets by their stored value, and that value
 * is decoded as Base64 when no such asset exists. A ten-minute countdown bounds the attempt, and
 * onPause resets questionIndex and finishes, so every visit starts at the first question.
 */
package zw.co.gotronicsafrica.bursys;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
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

import app.ui.DateFormatUtils;
import app.ui.DialogFactory;
import app.ui.DialogViewHelper;
import app.ui.DisplayUtils;
import app.ui2.EditTextHelper;
import app.ui.ListChooserClickListener2;
import app.ui.NumberTextWriter;
import app.ui.Pictures44CancelListener;
import app.ui.PicturesProgressListenerThree;
import app.ui.PlaybackCompletionListener;
import app.ui.RandomListClickListener;
import app.ui.RandomListOpener;
import app.ui.ScaleMath;
import app.ui.SoundPlayClickListener;
import app.ui.CompletionDismissListener;
import app.ui.TextCounter;
import app.ui.TextLengthAppender;
import app.ui.UpperCaseComparer;
import app.ui.WindowBackgroundHelper;
import app.ui2.CursorColumnCollector;
import app.ui2.CursorColumnPairCollector;
import app.ui2.CursorRowList;
import app.ui2.StoragePathHelper;

import com.natasa.progresspercent.lib.CircularProgress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * The static methods below take the activity as a parameter and read and write its public fields
 * directly, so renaming or retyping a field here means changing those methods as well.
 */
public class MULTIPLE_44_PICTURES extends Activity implements TextToSpeech.OnInitListener {
    /**
     * Opened once in onCreate and shared by the inline listeners and the static helpers; every
     * question read and every attempt or score write goes through this one connection.
     */
    public SQLiteDatabase database;
    /**
     * Static, so it belongs to the class and not to one screen: it indexes every per-question
     * array, rises by one in loadNextQuestion and goes back to 0 in onPause. Example: with five
     * questions it runs 0 to 4, and a pick at 4 leads to the marks dialog instead of another
     * question.
     */
    public static int questionIndex;
    public String topicName;
    /**
     * Carries the tally of correct picks as text: each correct pick appends "1", and the marks
     * line in the title and the result dialog hand this field to their helpers to get the count.
     */
    public EditText answerField;
    /**
     * Incremented on every correct pick, but the marks shown to the learner are built from
     * answerField, not from this number.
     */
    public int correctCount;
    public TextView titleView;
    public TextView timeView;
    /**
     * fruitImage is only bound inside showAnswerDialog, from the answer dialog's layout, so it
     * stays null until the first wrong pick.
     */
    public ImageView pictureView, optionView1, optionView2, optionView3, optionView4, markIcon, feedbackIcon, fruitImage, speechButton;
    public TextView feedbackText;
    /**
     * feedbackPlayer plays the clap or wrong sound after a pick; soundPlayer plays the question
     * sound and is replaced by a new MediaPlayer each time a sound starts, so onPause can only
     * stop the latest one.
     */
    public MediaPlayer feedbackPlayer,soundPlayer;
    /** The replay button's player, kept in soundPlayer too. */
    public MediaPlayer mediaPlayer;
    /**
     * Row count for the topic, read once in onCreate; loadNextQuestion compares questionIndex with
     * numberQuestions - 1 to detect the last question, and the title shows it as the denominator
     * of the marks.
     */
    public int numberQuestions;
    public TextToSpeech textToSpeech;
    /**
     * Counts ten minutes in one-second ticks; started in onCreate, started again in onResume and
     * cancelled when the marks dialog appears or the activity pauses.
     */
    public CountDownTimer countDownTimer;
    /**
     * Bound to a view in the marks dialog by loadNextQuestion; onCreate and the next-question
     * branch use a local variable of the same name that points at titleView instead.
     */
    public TextView markText;
    /**
     * Bound from the marks dialog in loadNextQuestion, before the percentage animation that drives
     * PicturesProgressListenerThree starts.
     */
    public CircularProgress progressCircle;
    /**
     * Captured when the activity object is created, before onCreate runs.
     */
    public Date myDate1 = new Date();
    public Button nextButton;
    /**
     * Formatted once from myDate1 and used as the date of every scores and scores2 row this screen
     * writes, so rows record when the visit began, not when the quiz ended.
     */
    public String date1 = new SimpleDateFormat("yyyy/MM/dd      HH:mm:ss").format(myDate1);
    /**
     * Parallel arrays filled in one cursor pass: index i in each one describes the same
     * quizzz_fraction row, so all of them must be refilled together or the options, sound and
     * answer would come from different questions. answerCodes comes from the correct column and is
     * matched against "1" to "4".
     */
    public String[] answerCodes;
    /**
     * soundNames comes from the question column and pictureNames from the picture column; each
     * entry is either an asset file name or Base64 data.
     */
    public String[] optionImageNames1, optionImageNames2, optionImageNames3, optionImageNames4,soundNames, pictureNames;
    /**
     * Read from the NAME preference and written into the name column of quizzz3, scores and
     * scores2.
     */
    public String learnerName;

    public MULTIPLE_44_PICTURES() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");

        DateFormatUtils.formatDate(sdf, myDate1, "yyyy-MM-dd").format(myDate1);


    }

    @Override

    @SuppressLint("GestureBackNavigation")
    public void onBackPressed() {
        // Back never calls the superclass: when NUM is "1" a list screen chosen by CHOOSE is
        // started, otherwise the activity finishes. Starting a list still ends this screen,
        // because onPause calls finish.
        SharedPreferences myPrefer = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String stho = myPrefer.getString("NUM", "nothing");
        if (stho.equals("1")) {
            SharedPreferences myPrefer9 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            String category = myPrefer9.getString("CHOOSE", "nothing");
            // STUDENT goes to MY_LIST2, SCHOOL ADMIN to ADMIN_LIST, and any other value, including
            // the "nothing" default for a missing key, goes to MY_LIST.
            if (category.equals("STUDENT")) {
                startActivity(new Intent(MULTIPLE_44_PICTURES.this, MY_LIST2.class));
            } else if (category.equals("SCHOOL ADMIN")) {
                startActivity(new Intent(MULTIPLE_44_PICTURES.this, ADMIN_LIST.class));
            } else {
                startActivity(new Intent(MULTIPLE_44_PICTURES.this, MY_LIST.class));
            }

        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Every view must be bound before the timer, listeners and loader below touch them, since
        // they dereference the fields without null checks.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz3_four_pictures); //main design for question and options
        titleView = findViewById(R.id.title);
        timeView = findViewById(R.id.time);
        markIcon = findViewById(R.id.mark1);
        speechButton = findViewById(R.id.speech);
        feedbackIcon = findViewById(R.id.imageView47);
        feedbackText = findViewById(R.id.textView86);
        pictureView = findViewById(R.id.picture1);
        optionView1 = findViewById(R.id.option1);
        optionView2 = findViewById(R.id.option2);
        optionView3 = findViewById(R.id.option3);
        optionView4 = findViewById(R.id.option4);
        timeView = findViewById(R.id.time);
        answerField = findViewById(R.id.fruitName);

        // time.otf styles the countdown text and Poppins Bold the title; the fonts are read from
        // the app's assets folder.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");
        Typeface font2 = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Bold.ttf");
        Typeface font3 = Typeface.createFromAsset(getAssets(), "fonts/time.otf");

        timeView.setTypeface(font3);
        titleView.setTypeface(font2);
        correctCount = 0;

        final File dbFile;
        final int sdkVersion = Build.VERSION.SDK_INT;
        // On Android 10 and later the database sits in the app-specific external files folder; on
        // older versions the path is built by StoragePathHelper. The sound fallback writes new.mp3
        // into the same named folder.
        if (sdkVersion >= Build.VERSION_CODES.Q) {
            dbFile = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
        } else {
            dbFile = new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db").toString());
        }

        // openOrCreateDatabase creates an empty file when none exists, which is why the CREATE
        // TABLE statements follow before any query runs.
        database = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
        // Keeps the default rollback journal, so work2.db alone holds the whole database with no
        // separate write-ahead log file beside it.
        database.disableWriteAheadLogging();
        // Every CREATE uses IF NOT EXISTS, so running these on each launch leaves tables and rows
        // that are already there untouched.
        String createQuizTable = "CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);";
        database.execSQL(createQuizTable);
        // scores columns in order are name, level, subject, topic, score and date; the INSERTs in
        // loadNextQuestion fill them positionally.
        String createScoreTable = "CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);";
        database.execSQL(createScoreTable);
        String createWorkTable = "CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);";
        database.execSQL(createWorkTable);

        // quizzz3 gets one row per pick; its eleven columns are filled positionally, with answered
        // holding the tapped option number and mark_image holding correct_mark or wrong_mark.
        String createQuizTable2 = "CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);";
        database.execSQL(createQuizTable2);
        // quizzz_fraction is the question source, and its column order matters: title is 0,
        // question 1, opt1 to opt4 are 2 to 5, opt5 to opt14 are 6 to 15, correct is 16 and
        // picture 17. The loader reads columns 1 to 5, 16 and 17, so only the first four options
        // are ever shown.
        String createQuizTable3 = "CREATE TABLE IF NOT EXISTS quizzz_fraction (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,opt5 VARCHAR,opt6 VARCHAR,opt7 VARCHAR,opt8 VARCHAR,opt9 VARCHAR,opt10 VARCHAR,opt11 VARCHAR,opt12 VARCHAR,opt13 VARCHAR,opt14 VARCHAR,correct VARCHAR,picture VARCHAR);";
        database.execSQL(createQuizTable3);

        final SharedPreferences myPrefer4 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        final String topic_name = myPrefer4.getString("TOPIC_NAME", "");
        String sql6 = "SELECT COUNT(*) FROM quizzz_fraction where title=?";
        // Counts only rows whose title equals TOPIC_NAME; an empty or unknown topic gives 0.
        numberQuestions = (int) DatabaseUtils.longForQuery(database, sql6, new String[]{topic_name});

        // Initialize TTS
        textToSpeech = new TextToSpeech(this, this);

        //Names of learner, subject and topic
        SharedPreferences myPrefer = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        // The same preference store is opened three times; only the name and topic are kept in
        // fields, and loadNextQuestion reads both again before each question.
        learnerName = myPrefer.getString("NAME", "");
        SharedPreferences myPrefer2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String subjectName = myPrefer2.getString("SUBJECT", "");
        SharedPreferences myPrefer3 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        topicName = myPrefer3.getString("TOPIC_NAME", "");

        //Count down timer
        countDownTimer = new CountDownTimer(600000, 1000) {
            @TargetApi(9)
            public void onTick(long millisUntilFinished) {

                // Shows whole minutes and the leftover seconds of the remaining time: at 125000 ms
                // the minutes are 2 and the seconds 125 - 120 = 5, shown as "02:05".
                timeView.setText(String.format(Locale.UK, "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
            }

            public void onFinish() {
                // After ten minutes the time-up dialog appears; its only button finishes the
                // activity, which through onPause also resets questionIndex to 0.
                AlertDialog alertDialog = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_44_PICTURES.this), R.mipmap.ic_launcher, "TIME UP!", false, "You failed to finish in time so your mark will be recorded as 0.Please do finish in time next time.");
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
                alertDialog.show();
                // The last tick does not always land on zero, so the display is set to 00:00
                // explicitly when time runs out.
                timeView.setText("00:00");
            }
        }.start();

        // Each option gets its own Animation instance, so the four views do not share one running
        // animation.
        Animation animFadeIn = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
        Animation animFadeIn3 = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
        Animation animFadeIn2 = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
        Animation animFadeIn4 = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
        optionView1.setAnimation(animFadeIn);
        optionView2.setAnimation(animFadeIn2);
        optionView3.setAnimation(animFadeIn3);
        optionView4.setAnimation(animFadeIn4);
        optionView1.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // All four options are disabled first so a question takes exactly one pick; only
                // loadNextQuestion enables them again.
                optionView4.setEnabled(false);
                optionView3.setEnabled(false);
                optionView2.setEnabled(false);
                optionView1.setEnabled(false);

                SharedPreferences myPrefer9 = getSharedPreferences("MyApp_Settings00", MODE_PRIVATE);
                SharedPreferences myPrefer8 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                myPrefer8.getString("CORRECT_ANSWER", "nothing");

                // Option 1 is right when the row's correct value, compared through
                // UpperCaseComparer with UK locale, matches "1". The other three listeners repeat
                // this whole flow with their own digit.
                if (UpperCaseComparer.equalsUpperTrimmed(answerCodes[questionIndex], Locale.UK, "1")) {
                    releasePlayer(feedbackPlayer);
                    feedbackPlayer = MediaPlayer.create(MULTIPLE_44_PICTURES.this, R.raw.clap);
                    feedbackPlayer.start();

                    // Counts the hit here; the displayed tally is advanced separately when "1" is
                    // appended to answerField a few lines below.
                    correctCount++;
                    String count = Integer.toString(correctCount);
                    Animation animFadeIn = AnimationUtils.loadAnimation(MULTIPLE_44_PICTURES.this, R.anim.trans_left_inn);
                    Animation animFa = AnimationUtils.loadAnimation(MULTIPLE_44_PICTURES.this, R.anim.bottom_upp);

                    feedbackText.setAnimation(animFadeIn);
                    feedbackIcon.setAnimation(animFa);
                    feedbackIcon.setBackgroundResource(R.drawable.teeachr2);
                    feedbackText.setText("Correct!");

                    feedbackText.setBackgroundResource(R.drawable.bubble);
                    // QUEUE_FLUSH drops anything still queued on the speech engine, so "Correct!"
                    // is heard straight away.
                    textToSpeech.speak("Correct!", TextToSpeech.QUEUE_FLUSH, null);

                    // Values map positionally to quizzz3: title gets the topic, question the sound
                    // value, opt1 and opt2 the first two option values, opt3 and opt4 the literal
                    // '0', correct the answer code, picture the picture value, answered '1',
                    // mark_image 'correct_mark' and name the learner.
                    database.execSQL("INSERT INTO quizzz3 VALUES(?,?,?,?,'0','0',?,?,'1','correct_mark',?);", new Object[]{topic_name, soundNames[questionIndex], optionImageNames1[questionIndex], optionImageNames2[questionIndex], answerCodes[questionIndex], pictureNames[questionIndex], learnerName});

                    // appendAndGetHandler receives answerField and "1", and the handler it returns
                    // runs the next step 6000 ms later, leaving time for the clap and the spoken
                    // feedback.
                    EditTextHelper.appendText(answerField, "1").postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            final SharedPreferences myPrefer3 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                            final String date_edit = myPrefer3.getString("DATE_EDIT", "TRIAL");
                            // A missing DATE_EDIT reads as "TRIAL". In that state, once quizzz3
                            // holds four or more rows in total, for any topic or learner,
                            // ImageView2 opens instead of the next question. Example: three
                            // earlier rows plus this pick's insert make 4, so this very pick leads
                            // to ImageView2.
                            if ((date_edit.equals("TRIAL")) && ((int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz3", null) >= 4)) {
                                SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                                editor.putString("BANG", "3");
                                // commit writes synchronously, so BANG is already stored when
                                // ImageView2 starts and reads the preferences.
                                editor.commit();

                                Intent i = new Intent(MULTIPLE_44_PICTURES.this, ImageView2.class);
                                startActivity(i);


                            } else {

                                // Not in trial, or fewer than four recorded picks: move on to the
                                // next question or, after the last one, the marks dialog.
                                loadNextQuestion(MULTIPLE_44_PICTURES.this);

                            }






                        }
                    }, 6000);
                    final String count2 = Integer.toString(correctCount);


                } else {
                    // Wrong pick: no tally change, a wrong mark on markIcon and the wrong sound.
                    releasePlayer(feedbackPlayer);
                    feedbackPlayer = MediaPlayer.create(MULTIPLE_44_PICTURES.this, R.raw.wrong2);

                    feedbackPlayer.start();
                    markIcon.setBackgroundResource(R.drawable.wrong_mark);


                    // Same positional mapping as the correct insert, with 'wrong_mark' in
                    // mark_image; the trial check is not applied on this path.
                    database.execSQL("INSERT INTO quizzz3 VALUES(?,?,?,?,'0','0',?,?,'1','wrong_mark',?);", new Object[]{topic_name, soundNames[questionIndex], optionImageNames1[questionIndex], optionImageNames2[questionIndex], answerCodes[questionIndex], pictureNames[questionIndex], learnerName});
                    // After 1.2 s the answer dialog appears; this path never calls
                    // loadNextQuestion itself, so moving on depends on what the answer dialog's
                    // sound listener does.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            showAnswerDialog(MULTIPLE_44_PICTURES.this);

                        }
                    }, 1200);
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    Log.e("Fruit Quiz", e.getMessage());
                }
            }
        });
        optionView2.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                optionView4.setEnabled(false);
                optionView3.setEnabled(false);
                optionView2.setEnabled(false);
                optionView1.setEnabled(false);

                SharedPreferences myPrefer8 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                myPrefer8.getString("CORRECT_ANSWER", "nothing");
                // Same flow as option 1, matched against "2"; its quizzz3 rows store '2' in
                // answered.
                if (UpperCaseComparer.equalsUpperTrimmed(answerCodes[questionIndex], Locale.UK, "2")) {
                    releasePlayer(feedbackPlayer);
                    feedbackPlayer = MediaPlayer.create(MULTIPLE_44_PICTURES.this, R.raw.clap);
                    feedbackPlayer.start();

                    correctCount++;
                    String count = Integer.toString(correctCount);
                    Animation animFadeIn = AnimationUtils.loadAnimation(MULTIPLE_44_PICTURES.this, R.anim.trans_left_inn);
                    Animation animFa = AnimationUtils.loadAnimation(MULTIPLE_44_PICTURES.this, R.anim.bottom_upp);
                    feedbackText.setAnimation(animFadeIn);
                    feedbackIcon.setAnimation(animFa);

                    feedbackIcon.setBackgroundResource(R.drawable.teeachr2);
                    feedbackText.setText("Correct!");

                    feedbackText.setBackgroundResource(R.drawable.bubble);
                    textToSpeech.speak("Correct!", TextToSpeech.QUEUE_FLUSH, null);

                    // Identical mapping to option 1's insert except answered, which records '2'
                    // for this option.
                    database.execSQL("INSERT INTO quizzz3 VALUES(?,?,?,?,'0','0',?,?,'2','correct_mark',?);", new Object[]{topic_name, soundNames[questionIndex], optionImageNames1[questionIndex], optionImageNames2[questionIndex], answerCodes[questionIndex], pictureNames[questionIndex], learnerName});

                    // Same 6000 ms delayed step and trial check as option 1.
                    EditTextHelper.appendText(answerField, "1").postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            final SharedPreferences myPrefer3 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                            final String date_edit = myPrefer3.getString("DATE_EDIT", "TRIAL");
                            if ((date_edit.equals("TRIAL")) && ((int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz3", null) >= 4)) {
                                SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                                editor.putString("BANG", "3");
                                editor.commit();

                                Intent i = new Intent(MULTIPLE_44_PICTURES.this, ImageView2.class);
                                startActivity(i);


                            } else {

                                loadNextQuestion(MULTIPLE_44_PICTURES.this);

                            }
                        }
                    }, 6000);

                    final String count2 = Integer.toString(correctCount);

                } else {
                    releasePlayer(feedbackPlayer);
                    feedbackPlayer = MediaPlayer.create(MULTIPLE_44_PICTURES.this, R.raw.wrong2);

                    feedbackPlayer.start();
                    markIcon.setBackgroundResource(R.drawable.wrong_mark);

                    // Wrong pick on option 2: records '2' with 'wrong_mark' and shows the answer
                    // dialog after 1.2 s.
                    database.execSQL("INSERT INTO quizzz3 VALUES(?,?,?,?,'0','0',?,?,'2','wrong_mark',?);", new Object[]{topic_name, soundNames[questionIndex], optionImageNames1[questionIndex], optionImageNames2[questionIndex], answerCodes[questionIndex], pictureNames[questionIndex], learnerName});

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            showAnswerDialog(MULTIPLE_44_PICTURES.this);

                        }
                    }, 1200);

                }

            }
        });
        optionView3.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                optionView4.setEnabled(false);
                optionView3.setEnabled(false);
                optionView2.setEnabled(false);
                optionView1.setEnabled(false);

                SharedPreferences myPrefer8 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                myPrefer8.getString("CORRECT_ANSWER", "nothing");
                // Same flow as option 1, matched against "3"; its quizzz3 rows store '3' in
                // answered.
                if (UpperCaseComparer.equalsUpperTrimmed(answerCodes[questionIndex], Locale.UK, "3")) {
                    releasePlayer(feedbackPlayer);
                    feedbackPlayer = MediaPlayer.create(MULTIPLE_44_PICTURES.this, R.raw.clap);
                    feedbackPlayer.start();

                    correctCount++;
                    String count = Integer.toString(correctCount);
                    Animation animFadeIn = AnimationUtils.loadAnimation(MULTIPLE_44_PICTURES.this, R.anim.trans_left_inn);
                    Animation animFa = AnimationUtils.loadAnimation(MULTIPLE_44_PICTURES.this, R.anim.bottom_upp);
                    feedbackText.setAnimation(animFadeIn);
                    feedbackIcon.setAnimation(animFa);

                    feedbackIcon.setBackgroundResource(R.drawable.teeachr2);
                    feedbackText.setText("Correct!");
                    feedbackText.setBackgroundResource(R.drawable.bubble);
                    textToSpeech.speak("Correct!", TextToSpeech.QUEUE_FLUSH, null);

                    // Records the correct pick with answered '3'; the other values follow option
                    // 1's mapping.
                    database.execSQL("INSERT INTO quizzz3 VALUES(?,?,?,?,'0','0',?,?,'3','correct_mark',?);", new Object[]{topic_name, soundNames[questionIndex], optionImageNames1[questionIndex], optionImageNames2[questionIndex], answerCodes[questionIndex], pictureNames[questionIndex], learnerName});

                    EditTextHelper.appendText(answerField, "1").postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            final SharedPreferences myPrefer3 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                            final String date_edit = myPrefer3.getString("DATE_EDIT", "TRIAL");
                            if ((date_edit.equals("TRIAL")) && ((int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz3", null) >= 4)) {
                                SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                                editor.putString("BANG", "3");
                                editor.commit();

                                Intent i = new Intent(MULTIPLE_44_PICTURES.this, ImageView2.class);
                                startActivity(i);


                            } else {

                                loadNextQuestion(MULTIPLE_44_PICTURES.this);

                            }

                        }
                    }, 6000);

                    final String count2 = Integer.toString(correctCount);

                } else {
                    releasePlayer(feedbackPlayer);
                    feedbackPlayer = MediaPlayer.create(MULTIPLE_44_PICTURES.this, R.raw.wrong2);

                    feedbackPlayer.start();
                    markIcon.setBackgroundResource(R.drawable.wrong_mark);

                    // Wrong pick on option 3: records '3' with 'wrong_mark' and shows the answer
                    // dialog after 1.2 s.
                    database.execSQL("INSERT INTO quizzz3 VALUES(?,?,?,?,'0','0',?,?,'3','wrong_mark',?);", new Object[]{topic_name, soundNames[questionIndex], optionImageNames1[questionIndex], optionImageNames2[questionIndex], answerCodes[questionIndex], pictureNames[questionIndex], learnerName});

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            showAnswerDialog(MULTIPLE_44_PICTURES.this);

                        }
                    }, 1200);

                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    Log.e("Fruit Quiz", e.getMessage());
                }
            }
        });

        optionView4.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                optionView4.setEnabled(false);
                optionView3.setEnabled(false);
                optionView2.setEnabled(false);
                optionView1.setEnabled(false);

                SharedPreferences myPrefer8 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                myPrefer8.getString("CORRECT_ANSWER", "nothing");
                // Same flow as option 1, matched against "4"; its quizzz3 rows store '4' in
                // answered.
                if (UpperCaseComparer.equalsUpperTrimmed(answerCodes[questionIndex], Locale.UK, "4")) {
                    releasePlayer(feedbackPlayer);
                    feedbackPlayer = MediaPlayer.create(MULTIPLE_44_PICTURES.this, R.raw.clap);
                    feedbackPlayer.start();

                    correctCount++;
                    String count = Integer.toString(correctCount);
                    Animation animFadeIn = AnimationUtils.loadAnimation(MULTIPLE_44_PICTURES.this, R.anim.trans_left_inn);
                    Animation animFa = AnimationUtils.loadAnimation(MULTIPLE_44_PICTURES.this, R.anim.bottom_upp);
                    feedbackText.setAnimation(animFadeIn);
                    feedbackIcon.setAnimation(animFa);

                    feedbackIcon.setBackgroundResource(R.drawable.teeachr2);
                    feedbackText.setText("Correct!");
                    feedbackText.setBackgroundResource(R.drawable.bubble);
                    textToSpeech.speak("Correct!", TextToSpeech.QUEUE_FLUSH, null);

                    // Records the correct pick with answered '4'; the other values follow option
                    // 1's mapping.
                    database.execSQL("INSERT INTO quizzz3 VALUES(?,?,?,?,'0','0',?,?,'4','correct_mark',?);", new Object[]{topic_name, soundNames[questionIndex], optionImageNames1[questionIndex], optionImageNames2[questionIndex], answerCodes[questionIndex], pictureNames[questionIndex], learnerName});

                    EditTextHelper.appendText(answerField, "1").postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            final SharedPreferences myPrefer3 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                            final String date_edit = myPrefer3.getString("DATE_EDIT", "TRIAL");
                            if ((date_edit.equals("TRIAL")) && ((int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz3", null) >= 4)) {
                                SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                                editor.putString("BANG", "3");
                                editor.commit();

                                Intent i = new Intent(MULTIPLE_44_PICTURES.this, ImageView2.class);
                                startActivity(i);


                            } else {

                                loadNextQuestion(MULTIPLE_44_PICTURES.this);

                            }

                        }
                    }, 6000);

                    final String count2 = Integer.toString(correctCount);

                } else {

                    releasePlayer(feedbackPlayer);
                    feedbackPlayer = MediaPlayer.create(MULTIPLE_44_PICTURES.this, R.raw.wrong2);

                    feedbackPlayer.start();
                    markIcon.setBackgroundResource(R.drawable.wrong_mark);

                    // Wrong pick on option 4: records '4' with 'wrong_mark' and shows the answer
                    // dialog after 1.2 s.
                    database.execSQL("INSERT INTO quizzz3 VALUES(?,?,?,?,'0','0',?,?,'4','wrong_mark',?);", new Object[]{topic_name, soundNames[questionIndex], optionImageNames1[questionIndex], optionImageNames2[questionIndex], answerCodes[questionIndex], pictureNames[questionIndex], learnerName});
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            showAnswerDialog(MULTIPLE_44_PICTURES.this);

                        }
                    }, 1200);

                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    Log.e("Fruit Quiz", e.getMessage());
                }
            }
        });

        // The title shows the topic, a line break, "MARKS: ", the tally from answerField, "/" and
        // numberQuestions. loadNextQuestion rebuilds it the same way after each question, so both
        // places must stay in step.
        TextView markText = titleView;
        StringBuilder markEditTxt = new StringBuilder();
        markEditTxt.append(topic_name);
        markEditTxt.append("\nMARKS: ");
        TextLengthAppender.appendLength(answerField, markEditTxt, "/");
        NumberTextWriter.appendAndDisplay(markEditTxt, numberQuestions, markText);

        // Reads every row of the topic; the current question is then picked out of the arrays by
        // questionIndex rather than by the query.
        Cursor cursor = database.rawQuery("SELECT * FROM quizzz_fraction where title=?", new String[]{topic_name});
        if (cursor.getCount() == 0) {
            Toast.makeText(this, "NO DATA FOUND", Toast.LENGTH_LONG).show();
            final SharedPreferences myPrefer9 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            final String choose = myPrefer9.getString("CHOOSE", "nothing");
            // Any CHOOSE other than STUDENT, including SCHOOL ADMIN, goes to MY_LIST here, unlike
            // onBackPressed; the per-question arrays are never filled on this path.
            if (choose.equals("STUDENT")) {
                startActivity(new Intent(MULTIPLE_44_PICTURES.this, MY_LIST2.class));
            } else {
                startActivity(new Intent(MULTIPLE_44_PICTURES.this, MY_LIST.class));
            }
        } else {


            ArrayList<String> optionColumn1 = new ArrayList<>();
            ArrayList<String> optionColumn2 = new ArrayList<>();
            ArrayList<String> optionColumn3 = new ArrayList<>();
            ArrayList<String> optionColumn4 = new ArrayList<>();
            ArrayList<String> sounds = new ArrayList<>();
            ArrayList<String> answers = new ArrayList<>();
            // The picture list comes from CursorRowList together with the cursor, and the loop
            // relies on the collector calls to move the cursor forward until isAfterLast is true.
            ArrayList<String> PixC1 = CursorRowList.startRowList(cursor);
            while (!cursor.isAfterLast()) {
                // Column 1 (question) feeds the sounds and column 2 (opt1) the first option; the
                // next calls take opt2 and opt3, then opt4 and correct at 16, then picture at 17.
                CursorColumnPairCollector.addColumnPair(cursor, 1, sounds, 2, optionColumn1);
                CursorColumnPairCollector.addColumnPair(cursor, 3, optionColumn2, 4, optionColumn3);
                CursorColumnPairCollector.addColumnPair(cursor, 5, optionColumn4, 16, answers);
                CursorColumnCollector.addColumnAndAdvance(cursor, 17, PixC1);
            }

            // toArray builds new arrays, so the cursor is no longer needed once these assignments
            // finish.
            soundNames = sounds.toArray(new String[0]);
            optionImageNames1 = optionColumn1.toArray(new String[0]);
            optionImageNames2 = optionColumn2.toArray(new String[0]);
            optionImageNames3 = optionColumn3.toArray(new String[0]);
            optionImageNames4 = optionColumn4.toArray(new String[0]);
            answerCodes = answers.toArray(new String[0]);
            pictureNames = PixC1.toArray(new String[0]);

            // Images not found in the assets are stored in the table as Base64
InputStream ims = null;
            AssetManager assetManager = getAssets();
            try {
                 // The stored value is first tried as a file name under images/ in the assets; if
                 // opening fails with IOException, the same value is decoded as Base64 image data.
                 // The other three options and the main picture repeat this for the current
                 // questionIndex.
                 ims = assetManager.open("images/" + optionImageNames1[questionIndex]);
                Bitmap bitmap = BitmapFactory.decodeStream(ims);
                ims.close();
                optionView1.setImageBitmap(bitmap);
            } catch(IOException ex) {
                byte[] decodedString = Base64.decode(optionImageNames1[questionIndex], Base64.DEFAULT);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                optionView1.setImageBitmap(decodedByte);
            }
             InputStream ims2 = null;
            AssetManager assetManager2 = getAssets();
            try {
               ims2 = assetManager2.open("images/" + optionImageNames2[questionIndex]);
                Bitmap bitmap2 = BitmapFactory.decodeStream(ims2);
                ims2.close();
                optionView2.setImageBitmap(bitmap2);
            } catch(IOException ex) {
                byte[] decodedString = Base64.decode(optionImageNames2[questionIndex], Base64.DEFAULT);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                optionView2.setImageBitmap(decodedByte);
            }
            InputStream ims3 = null;
            AssetManager assetManager3 = getAssets();
            try {
               ims3 = assetManager3.open("images/" + optionImageNames3[questionIndex]);
                Bitmap bitmap3 = BitmapFactory.decodeStream(ims3);
                ims3.close();
                optionView3.setImageBitmap(bitmap3);
            } catch(IOException ex) {
                byte[] decodedString = Base64.decode(optionImageNames3[questionIndex], Base64.DEFAULT);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                optionView3.setImageBitmap(decodedByte);
            }
            InputStream ims4 = null;
            AssetManager assetManager4 = getAssets();
            try {
              ims4 = assetManager4.open("images/" + optionImageNames4[questionIndex]);
                Bitmap bitmap4 = BitmapFactory.decodeStream(ims4);
                ims4.close();
                optionView4.setImageBitmap(bitmap4);
            } catch(IOException ex) {
                byte[] decodedString = Base64.decode(optionImageNames4[questionIndex], Base64.DEFAULT);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                optionView4.setImageBitmap(decodedByte);
            }

            InputStream ims5 = null;
            AssetManager assetManager5 = getAssets();
            try {
               // The main picture uses the same asset-then-Base64 rule, driven by the picture
               // column.
               ims5 = assetManager5.open("images/" + pictureNames[questionIndex]);
                Bitmap bitmap5 = BitmapFactory.decodeStream(ims5);
                ims5.close();
                pictureView.setImageBitmap(bitmap5);
            } catch(IOException ex) {
                byte[] decodedString = Base64.decode(pictureNames[questionIndex], Base64.DEFAULT);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                pictureView.setImageBitmap(decodedByte);
            }

            // Labelled so the inner catch can leave the whole sound attempt with break when
            // new.mp3 cannot be written; loading then continues with the replay button.
            playQuestionSound:
            try {
                // openFd only works for assets stored uncompressed; any IOException, including a
                // name that is not an asset, falls through to the Base64 path.
                AssetFileDescriptor afd2 = getAssets().openFd("sounds/"+soundNames[questionIndex]);

                // A fresh player for every sound; the field then points at it, so onPause stops
                // this latest one.
                releasePlayer(soundPlayer);
                soundPlayer = new MediaPlayer();
                soundPlayer.setDataSource(afd2.getFileDescriptor(), afd2.getStartOffset(), afd2.getLength());
                afd2.close();
                soundPlayer.prepare();
                soundPlayer.start();
            } catch (IOException e) {
                // Not an asset: the sound is Base64, written to a file and played from there

                try {
                    File file = null;
                    FileOutputStream outputStream = null;
                    try {


                        // new.mp3 lives in the same named folder as the database, chosen by the
                        // same Android 10 split.
                        if (sdkVersion >= Build.VERSION_CODES.Q) {
                            file = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/new.mp3");
                        } else {
                            file = new File(String.valueOf(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/new.mp3"));
                        }

                        // FileOutputStream replaces any earlier new.mp3, so the file always holds
                        // the most recently decoded sound; the question sound, the replay button
                        // and the answer dialog all share this one file.
                        outputStream = new FileOutputStream(file);
                        byte[] decodedString = Base64.decode(soundNames[questionIndex], Base64.DEFAULT);
                        outputStream.write(decodedString);

                        try {
                            outputStream.close();
                        } catch (IOException e2) {
                            e2.printStackTrace();
                        }
                    } catch (IOException e3) {
                        e3.printStackTrace();
                        // Writing failed: skip playback entirely and carry on with the rest of
                        // onCreate.
                        break playQuestionSound;
                    }

                    try {

                        releasePlayer(soundPlayer);
                        soundPlayer = new MediaPlayer();
                        // The file is played by path; any exception while preparing or starting is
                        // caught here, and the question then plays no sound.
                        soundPlayer.setDataSource(String.valueOf(file));
                        soundPlayer.prepare();
                        soundPlayer.start();

                    } catch (Exception e4) {

                    }

                } catch (Throwable e5) {
                    throw e5;
                }

            }

            // Replays the current question's sound with the same asset-then-Base64 steps; a write
            // failure simply returns from the click. loadNextQuestion replaces this listener with
            // SoundPlayClickListener.
            speechButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        AssetFileDescriptor afd2 = getAssets().openFd("sounds/"+soundNames[questionIndex]);

                        releasePlayer(soundPlayer);
                        soundPlayer = new MediaPlayer();
                        soundPlayer.setDataSource(afd2.getFileDescriptor(), afd2.getStartOffset(), afd2.getLength());
                        afd2.close();
                        soundPlayer.prepare();
                        soundPlayer.start();
                    } catch (IOException e) {

                        try {
                            File file = null;
                            FileOutputStream outputStream = null;
                            try {


                                if (sdkVersion >= Build.VERSION_CODES.Q) {
                                    file = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/new.mp3");
                                } else {
                                    file = new File(String.valueOf(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/new.mp3"));
                                }

                                outputStream = new FileOutputStream(file);
                                byte[] decodedString = Base64.decode(soundNames[questionIndex], Base64.DEFAULT);
                                outputStream.write(decodedString);

                                try {
                                    outputStream.close();
                                } catch (IOException e2) {
                                    e2.printStackTrace();
                                }
                            } catch (IOException e3) {
                                e3.printStackTrace();
                                return;
                            }

                            try {

                                releasePlayer(soundPlayer);
                                soundPlayer = new MediaPlayer();
                                soundPlayer.setDataSource(String.valueOf(file));
                                soundPlayer.prepare();
                                soundPlayer.start();

                            } catch (Exception e4) {

                            }

                        } catch (Throwable e5) {
                            throw e5;
                        }

                    }
                }
            });


        }
        cursor.close();



    }

    /**
     * Runs after a correct pick's delay, and with the activity passed in: resets the feedback
     * views, then either shows the marks dialog after the last question or moves questionIndex on
     * and redraws the screen from a fresh read of the topic.
     */
    public static void loadNextQuestion(MULTIPLE_44_PICTURES mulitpleChoiceFourPictures) {
        if (mulitpleChoiceFourPictures.isFinishing()) return;

        final SharedPreferences myPrefer7 = mulitpleChoiceFourPictures.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        // NAME and TOPIC_NAME are read again, so the query and score rows below use the current
        // preference values rather than those seen in onCreate.
        mulitpleChoiceFourPictures.learnerName = myPrefer7.getString("NAME", "");
        final SharedPreferences myPrefer2 = mulitpleChoiceFourPictures.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        final String subjectName = myPrefer2.getString("SUBJECT", "");
        final SharedPreferences myPrefer3 = mulitpleChoiceFourPictures.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        mulitpleChoiceFourPictures.topicName = myPrefer3.getString("TOPIC_NAME", "");

        // Clears the previous pick's feedback and re-enables the four options that the click
        // listeners disabled.
        mulitpleChoiceFourPictures.feedbackText.setText("");
        mulitpleChoiceFourPictures.optionView1.setEnabled(true);
        mulitpleChoiceFourPictures.optionView2.setEnabled(true);
        mulitpleChoiceFourPictures.optionView3.setEnabled(true);
        mulitpleChoiceFourPictures.optionView4.setEnabled(true);
        Animation animFadeIn = AnimationUtils.loadAnimation(mulitpleChoiceFourPictures, R.anim.bottom_up);
        Animation animFadeIn3 = AnimationUtils.loadAnimation(mulitpleChoiceFourPictures, R.anim.bottom_up);
        Animation animFadeIn2 = AnimationUtils.loadAnimation(mulitpleChoiceFourPictures, R.anim.bottom_up);
        Animation animFadeIn4 = AnimationUtils.loadAnimation(mulitpleChoiceFourPictures, R.anim.bottom_up);
        mulitpleChoiceFourPictures.optionView1.setAnimation(animFadeIn);
        mulitpleChoiceFourPictures.optionView2.setAnimation(animFadeIn2);
        mulitpleChoiceFourPictures.optionView3.setAnimation(animFadeIn3);
        mulitpleChoiceFourPictures.optionView4.setAnimation(animFadeIn4);
        // The download drawable serves as the neutral background for the mark icon, the feedback
        // bubble and the feedback picture.
        mulitpleChoiceFourPictures.markIcon.setBackgroundResource(R.drawable.download);
        mulitpleChoiceFourPictures.feedbackText.setBackgroundResource(R.drawable.download);
        mulitpleChoiceFourPictures.feedbackIcon.setBackgroundResource(R.drawable.download);

        // True on the last question: with five questions, numberQuestions - 1 is 4, so the pick at
        // index 4 leads here while a pick at 3 goes to the else branch. With zero questions the
        // limit is -1 and the marks dialog opens at once.
        if ((questionIndex >= mulitpleChoiceFourPictures.numberQuestions - 1)) {

            Dialog dialog = new Dialog(mulitpleChoiceFourPictures);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);


            //setting custom layout to dialog
            dialog.setContentView(R.layout.marks3);
            // The parameters from WindowBackgroundHelper get the dialog's current attributes
            // through copyFrom and are then sized to the full display; DialogViewHelper receives
            // them with the window and returns the view with id button5.
            WindowManager.LayoutParams lp = WindowBackgroundHelper.applyColorBackground(0, dialog.getWindow());
            WindowManager.LayoutParams lp2 = dialog.getWindow().getAttributes();
            lp.copyFrom(lp2);

            Display display3 = mulitpleChoiceFourPictures.getWindowManager().getDefaultDisplay();
            Point pt3 = DisplayUtils.getDisplaySize(display3);
            lp.width = pt3.x;
            lp.height = pt3.y;
            mulitpleChoiceFourPictures.nextButton = (Button) DialogViewHelper.findDialogView(dialog, false, dialog.getWindow(), lp, R.id.button5);
            TextView mTextView = (TextView) dialog.findViewById(R.id.mark_result);
            ImageView imageView = (ImageView) dialog.findViewById(R.id.icon_close);
            TextView s1 = (TextView) dialog.findViewById(R.id.statement);
            TextView tittle = (TextView) dialog.findViewById(R.id.title);
            mulitpleChoiceFourPictures.markText = (TextView) dialog.findViewById(R.id.textView31);
            mulitpleChoiceFourPictures.progressCircle = (CircularProgress) dialog.findViewById(R.id.circular);
            SharedPreferences myPrefer4 = mulitpleChoiceFourPictures.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            String topicNamemah = myPrefer4.getString("TOPIC_NAME", "");
            String sql1 = "SELECT COUNT(*) FROM quizzz_fraction where title=?";
            // The question count is read again from the database for the results, not taken from
            // numberQuestions.
            int questionCount = (int) DatabaseUtils.longForQuery(mulitpleChoiceFourPictures.database, sql1, new String[]{topicNamemah});
            tittle.setText(topicNamemah);

            String sN = Integer.toString(questionCount);
            // qw is the tally as text, returned by TextCounter from answerField while it fills the
            // result views; it must parse as a number, because Double.parseDouble is applied to it
            // next.
            String qw=TextCounter.setCharCountAndText(mulitpleChoiceFourPictures.answerField, mTextView, s1, sN);
            // The tally is scaled against the question count up to 100 and truncated by the int
            // cast, so a value of 66.67 becomes 66.
            double percentMark = ScaleMath.scale(sN, Double.parseDouble(qw), 100);
            int percentMa = (int) percentMark;


            // Counts from 0 up to the percentage over five seconds; each step goes to
            // PicturesProgressListenerThree.
            ValueAnimator animator = ValueAnimator.ofInt(0, percentMa);
            animator.setDuration(5000);
            final SharedPreferences myPrefer9 = mulitpleChoiceFourPictures.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            String level = myPrefer9.getString("MODULE", "unregistered learner");
            // Writes the learner, the MODULE preference (default "unregistered learner") and the
            // percentage as text, with '-' and '2' as fixed values, together with the visit date.
            mulitpleChoiceFourPictures.database.execSQL("INSERT INTO scores2 VALUES(?,'-',?,'2',?,?);", new Object[]{mulitpleChoiceFourPictures.learnerName, level, String.valueOf(percentMa), mulitpleChoiceFourPictures.date1});

            animator.addUpdateListener(new PicturesProgressListenerThree(mulitpleChoiceFourPictures));
            animator.start();

            // Bands on the truncated percentage: below 50 is Work Hard, 50 to 59 Well Tried, 60 to
            // 69 Good, 70 to 92 Well done and 93 to 100 Excellent. Example: 75 falls in the Well
            // done band.
            if ((percentMa >= 0) && (percentMa < 50)) {
                String mTextToSpeech = "Okay, your mark is " + qw + " out of " + sN + " Work Hard!";
                mulitpleChoiceFourPictures.textToSpeech.speak(mTextToSpeech, TextToSpeech.QUEUE_FLUSH, null);

                mulitpleChoiceFourPictures.markText.setText("Work Hard");
                // Positional values for scores: the band text goes to level, the topic name to
                // subject, a text such as "3 / 4" to score and the visit date to date. This band
                // puts 'null' in topic, while the others put '2'.
                mulitpleChoiceFourPictures.database.execSQL("INSERT INTO scores VALUES(?,'Work Hard',?,'null',?,?);", new Object[]{mulitpleChoiceFourPictures.learnerName, mulitpleChoiceFourPictures.topicName, qw + " / " + sN, mulitpleChoiceFourPictures.date1});
            } else if ((percentMa >= 50) && (percentMa < 60)) {
                String mTextToSpeech = "Okay, your mark is " + qw + " out of " + sN + " Well tried!";
                mulitpleChoiceFourPictures.textToSpeech.speak(mTextToSpeech, TextToSpeech.QUEUE_FLUSH, null);

                mulitpleChoiceFourPictures.markText.setText("Well Tried");
                mulitpleChoiceFourPictures.database.execSQL("INSERT INTO scores VALUES(?,'Well Tried',?,'2',?,?);", new Object[]{mulitpleChoiceFourPictures.learnerName, mulitpleChoiceFourPictures.topicName, qw + " / " + sN, mulitpleChoiceFourPictures.date1});
            } else if ((percentMa >= 60) && (percentMa < 70)) {
                String mTextToSpeech = "Okay, your mark is " + qw + " out of " + sN + " Good!";

                mulitpleChoiceFourPictures.textToSpeech.speak(mTextToSpeech, TextToSpeech.QUEUE_FLUSH, null);

                // The spoken line names the band, and markText on the dialog shows a short label
                // for it.
                mulitpleChoiceFourPictures.markText.setText("Good");
                mulitpleChoiceFourPictures.database.execSQL("INSERT INTO scores VALUES(?,'Good',?,'2',?,?);", new Object[]{mulitpleChoiceFourPictures.learnerName, mulitpleChoiceFourPictures.topicName, qw + " / " + sN, mulitpleChoiceFourPictures.date1});
            } else if ((percentMa >= 70) && (percentMa < 93)) {
                String mTextToSpeech = "Okay, your mark is " + qw + " out of " + sN + " Well done!";
                mulitpleChoiceFourPictures.textToSpeech.speak(mTextToSpeech, TextToSpeech.QUEUE_FLUSH, null);

                mulitpleChoiceFourPictures.markText.setText("Well done");
                mulitpleChoiceFourPictures.database.execSQL("INSERT INTO scores VALUES(?,'Well done',?,'2',?,?);", new Object[]{mulitpleChoiceFourPictures.learnerName, mulitpleChoiceFourPictures.topicName, qw + " / " + sN, mulitpleChoiceFourPictures.date1});

            } else if ((percentMa >= 93) && (percentMa < 101)) {
                {
                    String mTextToSpeech = "Okay, your mark is " + qw + " out of " + sN + " Excellent Keep it up!";

                    mulitpleChoiceFourPictures.textToSpeech.speak(mTextToSpeech, TextToSpeech.QUEUE_FLUSH, null);

                    // The top band's label reads "Very Good", while its spoken text and stored
                    // level say "Excellent Keep it up".
                    mulitpleChoiceFourPictures.markText.setText("Very Good");
                    mulitpleChoiceFourPictures.database.execSQL("INSERT INTO scores VALUES(?,'Excellent Keep it up',?,'2',?,?);", new Object[]{mulitpleChoiceFourPictures.learnerName, mulitpleChoiceFourPictures.topicName, qw + " / " + sN, mulitpleChoiceFourPictures.date1});

                }


            } else {
                // A percentage outside 0 to 100 still writes a scores row, with an empty level,
                // but gives no speech and no label.
                mulitpleChoiceFourPictures.database.execSQL("INSERT INTO scores VALUES(?,'',?,'2',?,?);", new Object[]{mulitpleChoiceFourPictures.learnerName, mulitpleChoiceFourPictures.topicName, qw + " / " + sN, mulitpleChoiceFourPictures.date1});

            }
            // Cancelling the dialog hands control to Pictures44CancelListener.
            dialog.setOnCancelListener(new Pictures44CancelListener(mulitpleChoiceFourPictures));
            // Stops the countdown so the time-up dialog cannot appear over the results.
            mulitpleChoiceFourPictures.countDownTimer.cancel();
            final TextView term2 = (TextView) dialog.findViewById(R.id.title);


            // The close icon and the next button each get a listener that holds the dialog.
            imageView.setOnClickListener(new ListChooserClickListener2(mulitpleChoiceFourPictures, dialog));
            // Runs five seconds later whether or not either button has been pressed.
            new Handler().postDelayed(new RandomListOpener(mulitpleChoiceFourPictures), 5000);



            mulitpleChoiceFourPictures.nextButton.setText("NEXT ACTIVITY");
            mulitpleChoiceFourPictures.nextButton.setOnClickListener(new RandomListClickListener(mulitpleChoiceFourPictures, dialog));

            //now that dialog is ready just show it
            animFadeIn2 = AnimationUtils.loadAnimation(mulitpleChoiceFourPictures, R.anim.bottom_up2);
            mulitpleChoiceFourPictures.nextButton.startAnimation(animFadeIn2);

            // Shown only after every view and listener above is set, so the learner never sees a
            // half-filled dialog.
            dialog.show();

        } else {
            // Advance first, so every array lookup below reads the next row.
            questionIndex++;
            TextView markText = mulitpleChoiceFourPictures.titleView;
            StringBuilder markEditTxt = new StringBuilder();
            markEditTxt.append(mulitpleChoiceFourPictures.topicName);
            markEditTxt.append("\nMARKS: ");
            TextLengthAppender.appendLength(mulitpleChoiceFourPictures.answerField, markEditTxt, "/");
            NumberTextWriter.appendAndDisplay(markEditTxt, mulitpleChoiceFourPictures.numberQuestions, markText);


            // The topic's rows are read again for every question rather than kept from onCreate,
            // and all the arrays are reassigned from this fresh read.
            Cursor cursor = mulitpleChoiceFourPictures.database.rawQuery("SELECT * FROM quizzz_fraction where title=?", new String[]{mulitpleChoiceFourPictures.topicName});
            // No rows: the same toast and redirect as in onCreate, with anything but STUDENT going
            // to MY_LIST.
            if (cursor.getCount() == 0) {
                Toast.makeText(mulitpleChoiceFourPictures, "NO DATA FOUND", Toast.LENGTH_LONG).show();
                final SharedPreferences myPrefer9 = mulitpleChoiceFourPictures.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                final String choose = myPrefer9.getString("CHOOSE", "nothing");
                if (choose.equals("STUDENT")) {
                    mulitpleChoiceFourPictures.startActivity(new Intent(mulitpleChoiceFourPictures, MY_LIST2.class));
                } else {
                    mulitpleChoiceFourPictures.startActivity(new Intent(mulitpleChoiceFourPictures, MY_LIST.class));
                }
            } else {
                ArrayList<String> optionColumn1 = new ArrayList<>();
                ArrayList<String> optionColumn2 = new ArrayList<>();
                ArrayList<String> optionColumn3 = new ArrayList<>();
                ArrayList<String> optionColumn4 = new ArrayList<>();
                ArrayList<String> sounds = new ArrayList<>();
                ArrayList<String> answers = new ArrayList<>();
                // Same loader as in onCreate: columns 1 to 5, 16 and 17 into parallel lists.
                ArrayList<String> PixC1 = CursorRowList.startRowList(cursor);
                while (!cursor.isAfterLast()) {
                    CursorColumnPairCollector.addColumnPair(cursor, 1, sounds, 2, optionColumn1);
                    CursorColumnPairCollector.addColumnPair(cursor, 3, optionColumn2, 4, optionColumn3);
                    CursorColumnPairCollector.addColumnPair(cursor, 5, optionColumn4, 16, answers);
                    CursorColumnCollector.addColumnAndAdvance(cursor, 17, PixC1);
                }

               mulitpleChoiceFourPictures.soundNames = sounds.toArray(new String[0]);
                mulitpleChoiceFourPictures.optionImageNames1 = optionColumn1.toArray(new String[0]);
                mulitpleChoiceFourPictures.optionImageNames2 = optionColumn2.toArray(new String[0]);
                mulitpleChoiceFourPictures.optionImageNames3 = optionColumn3.toArray(new String[0]);
                mulitpleChoiceFourPictures.optionImageNames4 = optionColumn4.toArray(new String[0]);
                mulitpleChoiceFourPictures.answerCodes = answers.toArray(new String[0]);
                mulitpleChoiceFourPictures.pictureNames = PixC1.toArray(new String[0]);

                InputStream ims = null;
                AssetManager assetManager = mulitpleChoiceFourPictures.getAssets();
                try {
                    // Same asset-then-Base64 rule as in onCreate, now for the advanced
                    // questionIndex; it repeats for each option and the main picture.
                    ims = assetManager.open("images/" + mulitpleChoiceFourPictures.optionImageNames1[questionIndex]);
                    Bitmap bitmap = BitmapFactory.decodeStream(ims);
                    ims.close();
                    mulitpleChoiceFourPictures.optionView1.setImageBitmap(bitmap);
                } catch(IOException ex) {
                    byte[] decodedString = Base64.decode(mulitpleChoiceFourPictures.optionImageNames1[questionIndex], Base64.DEFAULT);
                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    mulitpleChoiceFourPictures.optionView1.setImageBitmap(decodedByte);
                }
                InputStream ims2 = null;
                AssetManager assetManager2 = mulitpleChoiceFourPictures.getAssets();
                try {
                    ims2 = assetManager2.open("images/" + mulitpleChoiceFourPictures.optionImageNames2[questionIndex]);
                    Bitmap bitmap2 = BitmapFactory.decodeStream(ims2);
                    ims2.close();
                    mulitpleChoiceFourPictures.optionView2.setImageBitmap(bitmap2);
                } catch(IOException ex) {
                    byte[] decodedString = Base64.decode(mulitpleChoiceFourPictures.optionImageNames2[questionIndex], Base64.DEFAULT);
                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    mulitpleChoiceFourPictures.optionView2.setImageBitmap(decodedByte);
                }
                InputStream ims3 = null;
                AssetManager assetManager3 = mulitpleChoiceFourPictures.getAssets();
                try {
                    ims3 = assetManager3.open("images/" + mulitpleChoiceFourPictures.optionImageNames3[questionIndex]);
                    Bitmap bitmap3 = BitmapFactory.decodeStream(ims3);
                    ims3.close();
                   mulitpleChoiceFourPictures.optionView3.setImageBitmap(bitmap3);
                } catch(IOException ex) {
                    byte[] decodedString = Base64.decode(mulitpleChoiceFourPictures.optionImageNames3[questionIndex], Base64.DEFAULT);
                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                   mulitpleChoiceFourPictures.optionView3.setImageBitmap(decodedByte);
                }
                InputStream ims4 = null;
                AssetManager assetManager4 = mulitpleChoiceFourPictures.getAssets();
                try {
                    ims4 = assetManager4.open("images/" + mulitpleChoiceFourPictures.optionImageNames4[questionIndex]);
                    Bitmap bitmap4 = BitmapFactory.decodeStream(ims4);
                    ims4.close();
                   mulitpleChoiceFourPictures.optionView4.setImageBitmap(bitmap4);
                } catch(IOException ex) {
                    byte[] decodedString = Base64.decode(mulitpleChoiceFourPictures.optionImageNames4[questionIndex], Base64.DEFAULT);
                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                   mulitpleChoiceFourPictures.optionView4.setImageBitmap(decodedByte);
                }

                InputStream ims5 = null;
                AssetManager assetManager5 = mulitpleChoiceFourPictures.getAssets();
                try {
                    ims5 = assetManager5.open("images/" + mulitpleChoiceFourPictures.pictureNames[questionIndex]);
                    Bitmap bitmap5 = BitmapFactory.decodeStream(ims5);
                    ims5.close();
                  mulitpleChoiceFourPictures.pictureView.setImageBitmap(bitmap5);
                } catch(IOException ex) {
                    byte[] decodedString = Base64.decode(mulitpleChoiceFourPictures.pictureNames[questionIndex], Base64.DEFAULT);
                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                  mulitpleChoiceFourPictures.pictureView.setImageBitmap(decodedByte);
                }


                // Plays the new question's sound from the assets or, failing that, from Base64
                // written to new.mp3; break skips playback if the file cannot be written.
                playQuestionSound:
                try {
                    AssetFileDescriptor afd2 = mulitpleChoiceFourPictures.getAssets().openFd("sounds/"+mulitpleChoiceFourPictures.soundNames[questionIndex]);

                    releasePlayer(mulitpleChoiceFourPictures.soundPlayer);
                    mulitpleChoiceFourPictures.soundPlayer = new MediaPlayer();
                    mulitpleChoiceFourPictures.soundPlayer.setDataSource(afd2.getFileDescriptor(), afd2.getStartOffset(), afd2.getLength());
                    afd2.close();
                    mulitpleChoiceFourPictures.soundPlayer.prepare();
                    mulitpleChoiceFourPictures.soundPlayer.start();

                } catch (IOException e) {

                    try {
                        File file = null;
                        FileOutputStream outputStream = null;
                        try {


                            // Reads the SDK level directly, since the local sdkVersion of onCreate
                            // is not in scope in this static method.
                            if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.Q) {
                                file = new File(mulitpleChoiceFourPictures.getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/new.mp3");

                            } else {
                                file = new File(String.valueOf(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/new.mp3"));

                            }

                            outputStream = new FileOutputStream(file);
                            byte[] decodedString = Base64.decode(mulitpleChoiceFourPictures.soundNames[questionIndex], Base64.DEFAULT);
                            outputStream.write(decodedString);

                            try {
                                outputStream.close();
                            } catch (IOException e2) {
                                e2.printStackTrace();
                            }
                        } catch (IOException e3) {
                            e3.printStackTrace();
                            break playQuestionSound;
                        }

                        try {

                           releasePlayer(mulitpleChoiceFourPictures.soundPlayer);
                           mulitpleChoiceFourPictures.soundPlayer = new MediaPlayer();
                           // Any exception while preparing or playing the file is caught, and the
                           // question then has no sound.
                           mulitpleChoiceFourPictures.soundPlayer.setDataSource(String.valueOf(file));
                           mulitpleChoiceFourPictures.soundPlayer.prepare();
                           mulitpleChoiceFourPictures.soundPlayer.start();


                        } catch (Exception e4) {

                        }

                    } catch (Throwable e5) {
                        throw e5;
                    }

                }

               // From the second question onward the replay button uses SoundPlayClickListener in
               // place of the inline listener set in onCreate.
               mulitpleChoiceFourPictures.speechButton.setOnClickListener(new SoundPlayClickListener(mulitpleChoiceFourPictures));


            }
            cursor.close();
        }

    }

    /**
     * Opens a full-screen dialog that shows the right option's image and plays the question sound
     * again; the dialog is handed to the completion listener attached to that sound.
     */
    public static void showAnswerDialog(MULTIPLE_44_PICTURES m) {
        if (m.isFinishing()) return;
        Dialog dialog = new Dialog(m);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //setting custom layout to dialog
        dialog.setContentView(R.layout.correct_answer111);
        WindowManager.LayoutParams lp = WindowBackgroundHelper.applyColorBackground(0, dialog.getWindow());
        WindowManager.LayoutParams lp2 = dialog.getWindow().getAttributes();
        lp.copyFrom(lp2);

        Display display3 = m.getWindowManager().getDefaultDisplay();
        Point pt3 = DisplayUtils.getDisplaySize(display3);
        lp.width = pt3.x;
        lp.height = pt3.y;
        // fruitImage is first bound here, so the image code below depends on this line running
        // before it.
        m.fruitImage = (ImageView) DialogViewHelper.findDialogView(dialog, false, dialog.getWindow(), lp, R.id.fruits);


        // Shown before the sound is loaded, so the dialog appears even when no sound plays.
        dialog.show();
        playSound:
        try {
            // Same asset-then-Base64 sound lookup as for the question, using the current
            // questionIndex.
            AssetFileDescriptor afd2 = m.getAssets().openFd("sounds/"+m.soundNames[questionIndex]);

           releasePlayer(m.soundPlayer);
           m.soundPlayer = new MediaPlayer();
           m.soundPlayer.setDataSource(afd2.getFileDescriptor(), afd2.getStartOffset(), afd2.getLength());
           afd2.close();
           m.soundPlayer.prepare();
           m.soundPlayer.start();
            // Set after start, and it receives the dialog, so what follows the sound is up to
            // PlaybackCompletionListener; if no path reaches start, the catches below move the
            // quiz on at once.
            m.soundPlayer.setOnCompletionListener(new PlaybackCompletionListener(m, dialog));
        } catch (IOException e) {

            try {
                File file = null;
                FileOutputStream outputStream = null;
                try {


                    if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.Q) {
                        file = new File(m.getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/new.mp3");

                    } else {
                        file = new File(String.valueOf(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/new.mp3"));

                    }

                    outputStream = new FileOutputStream(file);
                    byte[] decodedString = Base64.decode( m.soundNames[questionIndex], Base64.DEFAULT);
                    outputStream.write(decodedString);

                    try {
                        outputStream.close();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                } catch (IOException e3) {
                    e3.printStackTrace();
                    // No sound can play, so the quiz moves on as when one ends; break leaves only
                    // the sound block.
                    new CompletionDismissListener(m, dialog).onCompletion(m.soundPlayer);
                    break playSound;
                }

                try {

                   releasePlayer(m.soundPlayer);
                   m.soundPlayer = new MediaPlayer();
                   m.soundPlayer.setDataSource(String.valueOf(file));
                   m.soundPlayer.prepare();
                   m.soundPlayer.start();
                    // The file path attaches CompletionDismissListener, a different class from the
                    // one on the asset path, again with the dialog.
                    m.soundPlayer.setOnCompletionListener(new CompletionDismissListener(m, dialog));

                } catch (Exception e4) {
                    Log.e("Fruit Quiz", "Answer sound could not be played", e4);
                    new CompletionDismissListener(m, dialog).onCompletion(m.soundPlayer);
                }

            } catch (Throwable e5) {
                throw e5;
            }

        }
        Animation animFadeIn7 = AnimationUtils.loadAnimation(m, R.anim.alpha);

        InputStream ims = null;
        AssetManager assetManager5 = m.getAssets();
        try {
            // Picks the right option by plain equals on "1" to "4", not through UpperCaseComparer
            // as the option listeners do; any other code leaves fruitImage with no new bitmap.
            if (m.answerCodes[questionIndex].equals("1")) {
            ims = assetManager5.open("images/" + m.optionImageNames1[questionIndex]);
            Bitmap bitmap5 = BitmapFactory.decodeStream(ims);
            ims.close();
                m.fruitImage.setImageBitmap(bitmap5);
        } else if (m.answerCodes[questionIndex].equals("2")) {
            ims = assetManager5.open("images/" + m.optionImageNames2[questionIndex]);
            Bitmap bitmap5 = BitmapFactory.decodeStream(ims);
            ims.close();
                m.fruitImage.setImageBitmap(bitmap5);
        } else if (m.answerCodes[questionIndex].equals("3")) {
            ims = assetManager5.open("images/" + m.optionImageNames3[questionIndex]);
            Bitmap bitmap5 = BitmapFactory.decodeStream(ims);
            ims.close();
                m.fruitImage.setImageBitmap(bitmap5);
        } else if (m.answerCodes[questionIndex].equals("4")) {
            ims = assetManager5.open("images/" + m.optionImageNames4[questionIndex]);
            Bitmap bitmap5 = BitmapFactory.decodeStream(ims);
            ims.close();
                m.fruitImage.setImageBitmap(bitmap5);
        }

        } catch (IOException ex) {
        // An IOException while opening the asset lands here, and the same option's stored value is
        // decoded as Base64.
        if (m.answerCodes[questionIndex].equals("1")) {
            byte[] decodedString = Base64.decode(m.optionImageNames1[questionIndex], Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                m.fruitImage.setImageBitmap(decodedByte);
        } else if (m.answerCodes[questionIndex].equals("2")) {
            byte[] decodedString = Base64.decode(m.optionImageNames2[questionIndex], Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                m.fruitImage.setImageBitmap(decodedByte);
        } else if (m.answerCodes[questionIndex].equals("3")) {
            byte[] decodedString = Base64.decode(m.optionImageNames3[questionIndex], Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                m.fruitImage.setImageBitmap(decodedByte);
        } else if (m.answerCodes[questionIndex].equals("4")) {
            byte[] decodedString = Base64.decode(m.optionImageNames4[questionIndex], Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                m.fruitImage.setImageBitmap(decodedByte);
        }

        }
        SharedPreferences myPrefer2 = m.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String subjectName = myPrefer2.getString("SUBJECT", "");
        SharedPreferences myPrefer = m.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String teacher = myPrefer.getString("TEACHER", "");
    }


    @Override

    public void onInit(int status) {
        // Called once the engine set up in onCreate is ready; any speech requested before then
        // goes through the same textToSpeech object.
        if (status == TextToSpeech.SUCCESS) {
            // Asks for UK English to match the locale used elsewhere in the activity.
            int result = textToSpeech.setLanguage(Locale.UK);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
                // With the UK voice unavailable the engine is stopped after the error is logged,
                // and later speak calls still go to it.
                textToSpeech.stop();
            }

        } else {
            Log.e("TTS", "Initilization Failed!");
        }
    }

    /**
     * Leaving the screen ends the quiz: the static index returns to 0, the countdown stops and the
     * activity finishes, so there is no resuming at a later question.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Needed because questionIndex is static and would otherwise carry over into the next
        // visit.
        questionIndex = 0;

        countDownTimer.cancel();
        finish();
        textToSpeech.stop();
        // No player exists when the topic has no questions or its sound could not be written
        if (soundPlayer != null) {
            // No player exists when the topic had no questions or no sound path reached a new
            // MediaPlayer.
            soundPlayer.stop();
        }

    }

    private static void releasePlayer(MediaPlayer player) {
        if (player != null) {
            player.release();
        }
    }

    @Override
    public void onDestroy() {
        releasePlayer(feedbackPlayer);
        releasePlayer(soundPlayer);
        textToSpeech.shutdown();
        super.onDestroy();
    }

    /**
     * Because onPause finishes the activity, this normally runs just after onCreate, where the
     * timer was already started.
     */
    @Override
    public void onResume() {
        super.onResume();

        // start() counts from the full ten minutes again from this moment.
        countDownTimer.cancel();
        countDownTimer.start();
        SharedPreferences.Editor editor2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
        // Marks in the shared preferences that this screen has been opened; commit writes it
        // synchronously.
        editor2.putString("DONE", "1");
        editor2.commit();


    }



}
