/*
 * Runs a timed two-option quiz over the questions stored for one topic in a local SQLite file, and
 * lets a user holding the teacher PIN edit the current question, options, explanation and picture.
 * onCreate opens the database, loads every row of the topic into parallel arrays indexed by the
 * static currentIndex, starts a ten-minute countdown and wires the option and submit handlers.
 * Picking an option only fills questionEdit, and submit grades that text against correctAnswers,
 * logging each graded answer in quizzz3. A correct answer leads to showNextQuestion after a delay,
 * which reloads the arrays and shows the next index or, at the last index, a marks dialog that
 * writes rows to scores and scores2. Shared preferences in "MyApp_Settings00xbn" carry the user
 * name, subject, topic, PIN and the ENTRY flag that onResume and onPause use to close the screen.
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
import android.content.res.AssetFileDescriptor;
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
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.loopj.android.http.JsonHttpResponseHandler;
import cz.msebera.android.httpclient.Header;

import app.ui.SearchResultAdapter;
import picker.ImagePickerDialog;
import app.ui2.CursorColumnCollector;
import app.ui2.CursorColumnPairCollector;
import app.ui2.CursorRowList;
import app.ui2.LayoutFactory;
import app.ui2.StoragePathHelper;
import app.ui2.EditTextHelper;
import app.ui.PictureItem;
import app.ui.SearchParams;
import app.ui.SearchClient;

import app.ui.BitmapEncoder;
import app.ui.BitmapViewHelper;
import app.ui.CallbackClickListener12;
import app.ui.DateFormatUtils;
import app.ui.DialogFactory;
import app.ui.DialogShower;
import app.ui.DialogTextAppender;
import app.ui.DialogViewHelper;
import app.ui.DimensionUtils2;
import app.ui.DisplayUtils;
import app.ui.HideKeyboardClickListener3;
import app.ui.ImagePickerItemClickListener;
import app.ui.Multiple22PageListener;
import app.ui.NumberTextWriter;
import app.ui.OpenRandomListRunnable2;
import app.ui.PictureSelectHandler;
import app.ui.PlayRandomClickListener;
import app.ui.ProgressAnimationListener;
import app.ui.SqlQueryHelper;
import app.ui.Quiz22CancelListener;
import app.ui.RandomQuizDialogClick;
import app.ui.ScaleMath;
import app.ui.SpeakQuestionTask2;
import app.ui.SqlExecutor;
import app.ui.SqlExecutor2;
import app.ui.SqlExecutor3;
import app.ui.SumTextSetter;
import app.ui.TextBuilderUtil;
import app.ui.TextCounter;
import app.ui.TextLengthAppender;
import app.ui.TextLengthHelper;
import app.ui.TrialResetClickListener2;
import app.ui.UpperCaseComparer;
import app.ui.WindowBackgroundHelper;

import com.natasa.progresspercent.lib.CircularProgress;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * The text-to-speech engine built in onCreate gets this activity as its listener, so the result of
 * its start-up arrives in onInit rather than at construction. The engine starts up asynchronously,
 * so later speak calls depend on that callback having succeeded.
 */
public class MULTIPLE_22 extends AppCompatActivity implements  TextToSpeech.OnInitListener{
    /**
     * questionEdit holds the answer that submit grades; the option handlers write into it, and it
     * can also be typed into. scoreInput is passed to every helper that builds the marks text, and
     * the correct branch of submit hands it "1" through EditTextHelper.appendText.
     */
    public EditText questionEdit,scoreInput;
    public TextView fruitNameView,feedbackText,questionNumberText,timerText;
    public TextView optionAText,optionBText;
    public TextView optionALetter,optionBLetter,titleText,submitButton;
    public TextView questionText;

    /**
     * markImageOne and teacherImage are reset to the download drawable by showNextQuestion;
     * lessonImage belongs to the lesson popup and is reassigned each time that popup is inflated.
     */
    public ImageView pictureView,markImageOne,teacherImage,lessonImage;
    /**
     * All three are read once in onCreate from preferences. userName goes into every quizzz3,
     * scores and scores2 row; subject decides whether option text may be spoken; topicName is the
     * title used by the edit updates and by the scores row.
     */
    public String userName, subject,topicName;
    public MediaPlayer player;
    /**
     * now and dateText are fixed when the activity object is constructed, so every scores and
     * scores2 row written by this instance carries the time the screen was created, not the time
     * the marks were saved.
     */
    public Date now = new Date();
    public String dateText = new SimpleDateFormat("yyyy/MM/dd      HH:mm:ss").format(now);
    /**
     * Reused by onCreate, the lesson popup and showNextQuestion; each appends a different suffix
     * to the picture name (".gjpg", ".9jpg" and ".jpg") before checking whether the file exists.
     */
    public File pictureFile;
    /**
     * Parallel arrays with one entry per quizzz row of the topic, in query order, so the same
     * index always refers to the same row. All seven are replaced together whenever the rows are
     * reloaded, which keeps their lengths equal.
     */
    public String[] questions, optionAValues, optionBValues,explanations, explanationPictures, correctAnswers,pictureNames;
    /**
     * Static, so it is shared by every instance and by the static showNextQuestion. onPause sets
     * it back to 0, and that reset is what makes a new quiz start at the first question.
     */
    public static int currentIndex;
    /**
     * Counted once in onCreate from quizzz for the topic; showNextQuestion shows the marks dialog
     * once currentIndex reaches questionCount - 1 instead of advancing.
     */
    public int questionCount;
    public SQLiteDatabase database;
    /**
     * Counts correct submissions in this instance; onCreate sets it to 0 and the correct branch of
     * submit increments it.
     */
    public int correctCount;

    /**
     * resultText, dialogButton and circularProgress are assigned only when showNextQuestion builds
     * the marks dialog, and stay null until then.
     */
    public TextView resultText;

    public Button dialogButton;

    public CircularProgress circularProgress;
    /**
     * Created and started in onCreate, restarted from the full ten minutes in every onResume, and
     * cancelled in onPause and when the marks dialog appears.
     */
    public CountDownTimer countDownTimer;
    public TextToSpeech tts;

    /**
     * State for the web image search dialog opened from edit menu item 1. searchAdapter wraps
     * searchResults, and both are replaced with fresh objects each time that dialog opens.
     */
    public EditText searchQuery;
    public GridView resultsGrid;
    public SearchParams searchParams;
    public SearchResultAdapter searchAdapter;
    public ArrayList<PictureItem> searchResults;
    public SearchClient searchRequest;

    /**
     * The page last requested by searchImages; it starts at 1.
     */
    public int pageNumber = 1;
    public String searchText;

    /**
     * searchParams is created here so every searchImages call passes the same instance to the
     * search client.
     */
    public MULTIPLE_22(){
         searchParams = new SearchParams();
         DateFormatUtils.formatDate(new SimpleDateFormat("yyyyMMddHHmmss"), now, "yyyy-MM-dd").format(now);
    }

    @Override
    @SuppressLint({"GestureBackNavigation", "MissingSuperCall"})
    public void onBackPressed() {

        Intent intent = new Intent(this, MY_LIST2_TEACHERS.class);
        startActivity(intent);
        finish();

    }

    /**
     * Uses the view's own context to reach the input method service and hides the keyboard
     * attached to that view's window; the flag value 0 adds no extra hide conditions.
     */
    public static void hideSoftKeyboard(View view) {
        InputMethodManager imm =
                (InputMethodManager) view.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {


        // The layout must be set before any findViewById below, or every lookup returns null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz3_two);

        optionAText = (TextView) findViewById(R.id.answer1a);
        optionALetter = (TextView) findViewById(R.id.answer1a_letter);
        optionBText = (TextView) findViewById(R.id.answer1b);
        optionBLetter = (TextView) findViewById(R.id.answer1b_letter);
        titleText = (TextView) findViewById(R.id.title);
        questionEdit = (EditText) findViewById(R.id.question_edit1);
        // submitButton is a TextView used as the submit control, so it is enabled, disabled and
        // restyled like a button throughout.
        submitButton = (TextView) findViewById(R.id.button);
        timerText = findViewById(R.id.time);
        markImageOne = (ImageView) findViewById(R.id.mark1);
        teacherImage = (ImageView) findViewById(R.id.imageView47);
        feedbackText = (TextView) findViewById(R.id.textView86);
        questionText = (TextView) findViewById(R.id.question1);
        questionNumberText = (TextView) findViewById(R.id.textViewq1);
        questionEdit = (EditText) findViewById(R.id.question_edit1);
        pictureView = (ImageView) findViewById(R.id.picture1);
        submitButton = (TextView) findViewById(R.id.button);
        timerText = findViewById(R.id.time);
        scoreInput = findViewById(R.id.fruitName);

        // Three typefaces are loaded from assets: the light face for the question, options and
        // answer field, the bold face for titles and grade labels, and a separate face for the
        // countdown.
        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");
        Typeface face2 = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Bold.ttf");
        Typeface  face3 = Typeface.createFromAsset(getAssets(), "fonts/time.otf");
        timerText.setTypeface(face3);
        questionText.setTypeface(face);

        optionAText.setTypeface(face);
        optionBText.setTypeface(face);

        questionEdit.setTypeface(face);
        titleText.setTypeface(face2);
        correctCount = 0;



        // NUMROWS is set to "1" on every create; commit writes the value synchronously before
        // onCreate goes on.
        SharedPreferences settings55b = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor55b = settings55b.edit();
        editor55b.putString("NUMROWS", "1");
        editor55b.commit();




        getSupportActionBar().setDisplayOptions(16);
        getSupportActionBar().setCustomView(R.layout.custom_logo_final);

        // The grade labels share the bold face; the GRADE preference is shown as stored, so an
        // unset value displays the default "nothing" literally.
        TextView ecdaText = (TextView) findViewById(R.id.grade1);

        TextView ecdaTextWhite = (TextView) findViewById(R.id.ecdb);
        TextView ecdaTextWhite2 = (TextView) findViewById(R.id.ecda);
        TextView grade2Text = (TextView) findViewById(R.id.grade2);
        grade2Text.setTypeface(face2);
        ecdaTextWhite.setTypeface(face2);
        ecdaTextWhite2.setTypeface(face2);
        ecdaText.setTypeface(face2);
        SharedPreferences settings2 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        String GRADE = settings2.getString("GRADE", "nothing");
        settings2.getString("NAME", "nothing");
        grade2Text.setText(GRADE);

        //database name
        String databasename = "/TEACHER STUDSYS+ Database/work2.db";

        // On Android 10 and later the file lives under the app-specific external files directory,
        // with the database name appended straight to that path string; older versions build the
        // path through StoragePathHelper. Write-ahead logging is then switched off for this
        // connection.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            database = SQLiteDatabase.openOrCreateDatabase(new File(getApplicationContext().getExternalFilesDir(null) + databasename), null);
        }else {
            database = SQLiteDatabase.openOrCreateDatabase(new File(StoragePathHelper.externalPath(new StringBuilder(), databasename)), null);
        }database.disableWriteAheadLogging();


        // Each table is created only if absent, so existing rows survive every launch. quizzz is
        // the question bank queried by title, quizzz3 logs every graded answer, scores and scores2
        // receive one row each when the marks dialog appears, and work loses its row for a topic
        // that has no questions.
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS scores2(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");


            // topic is final because the submit handler and its runnables capture it. It comes
            // from the same TOPIC_NAME key as topicName below; the quizzz3 log uses topic, while
            // the edit updates and the scores row use topicName.
            SharedPreferences settings22 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            final String topic = settings22.getString("TOPIC_NAME", "");


            // The count binds the topic as a parameter; with no rows it is 0, and the empty-topic
            // path below leaves the screen before any question is shown.
            questionCount = (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz where title=?", new String[]{topic});




        tts = new TextToSpeech(this, this);



        SharedPreferences settings3b = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        userName = settings3b.getString("NAME", "");
        subject = settings3b.getString("SUBJECT", "");
        topicName = settings3b.getString("TOPIC_NAME", "");



        // Ten minutes (600000 ms) with a tick every 1000 ms. onResume cancels and restarts it, so
        // each return to the screen grants the full time again.
        countDownTimer = new CountDownTimer(600000, 1000) {
            @Override
            @TargetApi(9)
            public void onTick(long millisUntilFinished) {

                // remaining time as mm:ss
                timerText.setText(String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));

            }

            @Override
            public void onFinish() {

                final AlertDialog.Builder builder = new AlertDialog.Builder(MULTIPLE_22.this);
                final AlertDialog dialog = DialogFactory.create(builder,R.mipmap.ic_launcher,"TIME UP!",false,"You failed to finish in time so your mark will be recorded as 0." +
                        "Please do finish in time next time.");
                dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        MULTIPLE_22.this.finish();

                    }
                });
                dialog.show();


                timerText.setText("00:00");

                submitButton.setText("");
                submitButton.setBackgroundResource(R.drawable.download);
                submitButton.setEnabled(false);


            }
        }.start();

        // Choosing option A copies its text into questionEdit, which is what submit grades; the
        // click itself writes nothing to the database.
        optionAText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {


                MULTIPLE_22.this.questionEdit.setText(optionAValues[currentIndex]);
                File myFile;

                // The recording is looked up as the option text plus ".mp3". On Android 10 and
                // later that name is appended directly to the external files directory string; on
                // older versions it sits in the root of external storage.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    myFile = new File(getApplicationContext().getExternalFilesDir(null) + optionAValues[currentIndex] + ".mp3");
                } else {
                    myFile = new File(Environment.getExternalStorageDirectory(), optionAValues[currentIndex] + ".mp3");
                }


                // A recording, when present, replaces any current player and plays. Without one,
                // the text is spoken unless the subject contains "ebele" or "hona" or starts with
                // "Chi", in which case the click is silent. QUEUE_FLUSH drops any speech still
                // queued.
                if (myFile.exists()) {


                    releasePlayer();
                    player = MediaPlayer.create(MULTIPLE_22.this, Uri.fromFile(myFile));

                    player.start();
                } else if (!MULTIPLE_22.this.subject.contains("ebele") && !MULTIPLE_22.this.subject.contains("hona") && !MULTIPLE_22.this.subject.startsWith("Chi")) {

                    String myBook2 = optionAValues[currentIndex];
                    MULTIPLE_22.this.tts.speak(myBook2, TextToSpeech.QUEUE_FLUSH, null);
                }
                // With only two options, marking the chosen one blue with radio2 and resetting the
                // other to black with radio1 is enough to show a single selection.
                optionAText.setTextColor(Color.parseColor("#0000FF"));
                optionALetter.setBackgroundResource(R.drawable.radio2);
                optionBLetter.setBackgroundResource(R.drawable.radio1);
                optionBText.setTextColor(Color.parseColor("#ff000000"));

                SharedPreferences settings003 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

                SharedPreferences.Editor editor01 = settings003.edit();
                // i is always 0, so every question overwrites the same "ANSWERED0" key with the
                // latest choice.
                int i = 0;
                editor01.putString("ANSWERED" + i, optionAValues[currentIndex]);

                editor01.commit();



            }

        });

        // The letter beside option A behaves like the option text itself: same answer text, same
        // highlighting, same audio choice and the same preference write.
        optionALetter.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(final View v) {





                MULTIPLE_22.this.questionEdit.setText(optionAValues[currentIndex]);
                optionAText.setTextColor(Color.parseColor("#0000FF"));
                optionALetter.setBackgroundResource(R.drawable.radio2);

                File myFile;

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    myFile = new File(getApplicationContext().getExternalFilesDir(null) + optionAValues[currentIndex] + ".mp3");
                } else {
                    myFile = new File(Environment.getExternalStorageDirectory(), optionAValues[currentIndex] + ".mp3");
                }
                if (myFile.exists()) {


                    releasePlayer();
                    player = MediaPlayer.create(MULTIPLE_22.this, Uri.fromFile(myFile));

                    player.start();
                } else if (!MULTIPLE_22.this.subject.contains("ebele") && !MULTIPLE_22.this.subject.contains("hona") && !MULTIPLE_22.this.subject.startsWith("Chi")) {

                    String myBook2 = optionAValues[currentIndex];
                    MULTIPLE_22.this.tts.speak(myBook2, TextToSpeech.QUEUE_FLUSH, null);
                }



                optionBText.setTextColor(Color.parseColor("#ff000000"));
                optionBLetter.setBackgroundResource(R.drawable.radio1);

                SharedPreferences settings003 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor01 = settings003.edit();
                int i = 0;
                editor01.putString("ANSWERED" + i, optionAValues[currentIndex]);
                editor01.commit();


            }

        });

        // Option B mirrors option A: its text goes into questionEdit, it is highlighted, its
        // recording or spoken text plays under the same subject rule, and it is stored under
        // "ANSWERED0".
        optionBText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {

                MULTIPLE_22.this.questionEdit.setText(optionBValues[currentIndex]);
                optionBText.setTextColor(Color.parseColor("#0000FF"));
                optionBLetter.setBackgroundResource(R.drawable.radio2);
                optionAText.setTextColor(Color.parseColor("#ff000000"));
                optionALetter.setBackgroundResource(R.drawable.radio1);

                File myFile;

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    myFile = new File(getApplicationContext().getExternalFilesDir(null) + optionBValues[currentIndex] + ".mp3");
                } else {
                    myFile = new File(Environment.getExternalStorageDirectory(), optionBValues[currentIndex] + ".mp3");
                }

                if (myFile.exists()) {
                    releasePlayer();
                    player = MediaPlayer.create(MULTIPLE_22.this, Uri.fromFile(myFile));

                    player.start();
                } else if (!MULTIPLE_22.this.subject.contains("ebele") && !MULTIPLE_22.this.subject.contains("hona") && !MULTIPLE_22.this.subject.startsWith("Chi")) {

                    String myBook2 = optionBValues[currentIndex];
                    MULTIPLE_22.this.tts.speak(myBook2, TextToSpeech.QUEUE_FLUSH, null);
                }
                SharedPreferences settings003 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor01 = settings003.edit();
                int i = 0;
                editor01.putString("ANSWERED" + i, optionBValues[currentIndex]);


                editor01.commit();
            }
        });

        // The letter beside option B repeats the option B handler, so either part of the row
        // selects the answer.
        optionBLetter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {

                MULTIPLE_22.this.questionEdit.setText(optionBValues[currentIndex]);
                optionBText.setTextColor(Color.parseColor("#0000FF"));
                optionBLetter.setBackgroundResource(R.drawable.radio2);
                optionAText.setTextColor(Color.parseColor("#ff000000"));
                optionALetter.setBackgroundResource(R.drawable.radio1);
                File myFile;

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    myFile = new File(getApplicationContext().getExternalFilesDir(null) + optionBValues[currentIndex] + ".mp3");
                } else {
                    myFile = new File(Environment.getExternalStorageDirectory(), optionBValues[currentIndex] + ".mp3");
                }
                if (myFile.exists()) {
                    releasePlayer();
                    player = MediaPlayer.create(MULTIPLE_22.this, Uri.fromFile(myFile));

                    player.start();
                } else if (!MULTIPLE_22.this.subject.contains("ebele") && !MULTIPLE_22.this.subject.contains("hona") && !MULTIPLE_22.this.subject.startsWith("Chi")) {

                    String myBook2 = optionBValues[currentIndex];
                    MULTIPLE_22.this.tts.speak(myBook2, TextToSpeech.QUEUE_FLUSH, null);
                }





                SharedPreferences settings003 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor01 = settings003.edit();
                int i = 0;
                editor01.putString("ANSWERED" + i, optionBValues[currentIndex]);
                editor01.commit();

            }
        });
        // One Animation instance is shared by all four option views, so they slide in together.
        Animation animationup = AnimationUtils.loadAnimation(this, R.anim.trans_left_in2);
        AnimationUtils.loadAnimation(this, R.anim.bottom_up);
        optionAText.setAnimation(animationup);
        optionALetter.setAnimation(animationup);
        optionBText.setAnimation(animationup);
        optionBLetter.setAnimation(animationup);

        // The handler disables submit first, so a second tap cannot grade the same question again
        // while the delayed steps below are pending; tts.stop cuts off any speech in progress.
        submitButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(final View v) {

                MULTIPLE_22.this.submitButton.setEnabled(false);
                tts.stop();
                // insertedAnswer keeps the text as typed, only trimmed, and is what quizzz3 stores
                // in its answered column; writtenAnswer is also upper-cased with the UK locale and
                // is used only for the comparison.
                String insertedAnswer = EditTextHelper.getTrimmedText(MULTIPLE_22.this.questionEdit);

                getSharedPreferences("MyApp_Settings00", Context.MODE_PRIVATE);
                final String writtenAnswer = EditTextHelper.getTrimmedText(MULTIPLE_22.this.questionEdit).toUpperCase(Locale.UK);
                SharedPreferences settings003b = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                settings003b.getString("CORRECT_ANSWER", "nothing");


                // The length check counts the untrimmed text, so an answer of only spaces passes
                // it and is then graded as an empty string.
                if (MULTIPLE_22.this.questionEdit.length() == 0) {
                    String myBook1b = "Answer the question first!";
                    MULTIPLE_22.this.tts.speak(myBook1b, TextToSpeech.QUEUE_FLUSH, null);
                    final AlertDialog.Builder builder = new AlertDialog.Builder(MULTIPLE_22.this);

                    final AlertDialog dialog = DialogFactory.create(builder,R.mipmap.ic_launcher,"Alert",false,"Answer the question first!");
                    dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Pressing OK is the only path in this branch that re-enables submit.
                            MULTIPLE_22.this.submitButton.setEnabled(true);

                        }
                    });
                    dialog.show();


                    return;
                }
                // writtenAnswer is already trimmed and upper-cased, so typing " paris " yields
                // "PARIS"; the helper receives the stored correct answer and the same locale for
                // its side of the comparison.
                if (UpperCaseComparer.equalsUpperTrimmed(correctAnswers[currentIndex], Locale.UK, writtenAnswer)) {


                    // releasePlayer runs before every MediaPlayer.create in this class, so at most
                    // one player is held at a time.
                    releasePlayer();
                    player = MediaPlayer.create(MULTIPLE_22.this, R.raw.clap);
                    player.start();
                    correctCount++;
                    String rightCount = Integer.toString(correctCount);



                    Animation animationup3 = AnimationUtils.loadAnimation(MULTIPLE_22.this, R.anim.trans_left_inn);
                    Animation animationup23 = AnimationUtils.loadAnimation(MULTIPLE_22.this, R.anim.bottom_upp);
                    MULTIPLE_22.this.feedbackText.setAnimation(animationup3);
                    MULTIPLE_22.this.teacherImage.setAnimation(animationup23);
                    MULTIPLE_22.this.teacherImage.setBackgroundResource(R.drawable.teeachr2);
                    MULTIPLE_22.this.feedbackText.setText("Correct!");
                    MULTIPLE_22.this.feedbackText.setBackgroundResource(R.drawable.bubble);
                    String myBook = "Correct!";
                    MULTIPLE_22.this.tts.speak(myBook, TextToSpeech.QUEUE_FLUSH, null);

                    // Values fill the quizzz3 columns in order: title, question, opt1 and opt2
                    // from the options, '0' for opt3 and opt4, the correct answer, the picture,
                    // the answered text, 'correct_mark' as mark_image, and the user name. The
                    // eight placeholders match the eight array entries.
                    database.execSQL("INSERT INTO quizzz3 VALUES(?,?,?,?,'0','0',?,?,?,'correct_mark',?);",
                            new Object[]{topic, questions[currentIndex], optionAValues[currentIndex], optionBValues[currentIndex],
                                    correctAnswers[currentIndex], pictureNames[currentIndex], insertedAnswer, userName});
                    // The delayed step is posted on the view the helper returns; after 6000 ms
                    // showNextQuestion resets the screen and re-enables submit, so submit stays
                    // disabled for those six seconds. showNextQuestion itself returns early if the
                    // activity has been destroyed, after its BANG check.
                    EditTextHelper.appendText(MULTIPLE_22.this.scoreInput, "1").postDelayed(new Runnable() {
                        public void run() {


                            SharedPreferences settings001x = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

                            settings001x.getString("DATE_EDIT", "TRIAL");


                            showNextQuestion(MULTIPLE_22.this);


                        }
                    }, 6000);


                    String rightCount2 = Integer.toString(correctCount);

                    // Clearing the answer field now means the next question starts empty; the
                    // option highlighting is reset later by showNextQuestion.
                    MULTIPLE_22.this.questionEdit.setText(null);


                    return;
                }

                else {

                    // In this branch submit is neither re-enabled nor is currentIndex advanced;
                    // what follows depends on the lesson dialog's button listener.
                    releasePlayer();
                    player = MediaPlayer.create(MULTIPLE_22.this, R.raw.wrong2);
                    player.start();


                    MULTIPLE_22.this.markImageOne.setBackgroundResource(R.drawable.wrong_mark);
                    // The logged row matches the correct branch except that mark_image is
                    // 'wrong_mark'.
                    database.execSQL("INSERT INTO quizzz3 VALUES(?,?,?,?,'0','0',?,?,?,'wrong_mark',?);",
                            new Object[]{topic, questions[currentIndex], optionAValues[currentIndex], optionBValues[currentIndex],
                                    correctAnswers[currentIndex], pictureNames[currentIndex], insertedAnswer, userName});

                    // After 1200 ms, unless the screen has been left, a non-cancellable LESSON
                    // dialog shows the question, the correct answer and its explanation. The only
                    // way out is its single button.
                    new Handler().postDelayed(new Runnable() {

                        public void run() {
                            // The check stops the popup from being built on a screen that has
                            // already gone, for example after onPause has finished the activity
                            // during the 1200 ms wait.
                            if (isDestroyed()) return;
                            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                            final View popupView = layoutInflater.inflate(R.layout.correct_answer11, null);
                            AlertDialog.Builder builder1 = new AlertDialog.Builder(MULTIPLE_22.this);


                            // The lessonImage and fruitNameView fields are reassigned to the views
                            // of this new popup each time it opens.
                            lessonImage = (ImageView) popupView.findViewById(R.id.fruits);
                            fruitNameView = (TextView) popupView.findViewById(R.id.fruitname);
                            final TextView questionTextView = (TextView) popupView.findViewById(R.id.que);
                            questionTextView.setText(questions[currentIndex]);
                            Typeface face = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");
                            questionTextView.setTypeface(face);
                            fruitNameView.setTypeface(face);
                            Animation animationup = AnimationUtils.loadAnimation(MULTIPLE_22.this, R.anim.bottom_up);
                            fruitNameView.setAnimation(animationup);
                            SharedPreferences settings003b = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                            // The topic is read fresh from preferences here, so the speech rule
                            // below follows the current TOPIC_NAME rather than the subject field.
                            String currentTopic = settings003b.getString("TOPIC_NAME", "");
                            settings003b.getString("TEACHER", "");

                            File myFile;

                            // The correct answer's recording is looked up as its text plus ".mp3",
                            // with the same Android 10 path rule as the options.
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                                myFile = new File(getApplicationContext().getExternalFilesDir(null) + correctAnswers[currentIndex] + ".mp3");
                            } else {
                                myFile = new File(Environment.getExternalStorageDirectory(), correctAnswers[currentIndex] + ".mp3");
                            }

                            if (myFile.exists()) {
                                releasePlayer();
                                player = MediaPlayer.create(MULTIPLE_22.this, Uri.fromFile(myFile));

                                player.start();

                            } else if(currentTopic.contains("ebele")||currentTopic.contains("hona")){




                                String myBook2r = "This is the correct answer! ";
                                MULTIPLE_22.this.tts.speak(myBook2r, TextToSpeech.QUEUE_FLUSH, null);

                            }else {
                                // For correct answer "B" and explanation "Because..." the engine
                                // speaks "This is the correct answer! B", two line breaks, then
                                // "Because...".
                                String myBook2r = "This is the correct answer! " + correctAnswers[currentIndex] + "\n\n" + explanations[currentIndex];
                                MULTIPLE_22.this.tts.speak(myBook2r, TextToSpeech.QUEUE_FLUSH, null);
                            }
                            AnimationUtils.loadAnimation(MULTIPLE_22.this, R.anim.alpha);


                            AssetManager assetManager = getAssets();
                            // The lesson shows the explanation picture (opt4) where the question has
                            // one; otherwise ("0", or "download.png" for none picked) its picture.
                            String lessonPicture = explanationPictures[currentIndex].equals("0") || explanationPictures[currentIndex].equals("download.png") ? pictureNames[currentIndex] : explanationPictures[currentIndex];
                            // When the asset opens, "download.png" shrinks the view to 1 dp so it
                            // effectively hides, and any other asset is shown at 280 dp.
                            try {
                                // get an InputStream of an image from the assets folder
                                InputStream inputStream = assetManager.open("images/" + lessonPicture);

                                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                                inputStream.close();
                                if (lessonPicture.equals("download.png")) {
                                    int dps = 1;
                                    int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dps, getResources().getDisplayMetrics());
                                    lessonImage.getLayoutParams().height = pixels;
                                    lessonImage.getLayoutParams().width = pixels;
                                } else {
                                    int dps = 280;
                                    int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dps, getResources().getDisplayMetrics());
                                    lessonImage.getLayoutParams().height = pixels;
                                    lessonImage.getLayoutParams().width = pixels;
                                }
                                lessonImage.requestLayout();

                                lessonImage.setImageBitmap(bitmap);


                            } catch (IOException e) {

                                // A name shorter than 40 characters that is not an asset is
                                // treated as no picture: the view shrinks to 1 dp and shows the
                                // download drawable.
                                if (lessonPicture.length() < 40) {
                                    int pixels = (int) DimensionUtils2.dpToPx(MULTIPLE_22.this, 1, 1.0F);
                                    MULTIPLE_22.this.lessonImage.getLayoutParams().height = pixels;
                                    MULTIPLE_22.this.lessonImage.getLayoutParams().width = pixels;
                                    MULTIPLE_22.this.lessonImage.requestLayout();

                                    lessonImage.setBackgroundResource(R.drawable.download);

                                } else {
                                    int pixels = (int) DimensionUtils2.dpToPx(MULTIPLE_22.this, 1, 280.0F);
                                    MULTIPLE_22.this.lessonImage.getLayoutParams().height = pixels;
                                    MULTIPLE_22.this.lessonImage.getLayoutParams().width = pixels;
                                    MULTIPLE_22.this.lessonImage.requestLayout();

                                    // long names are stored as Base64 image data
                                    byte[] imageAsBytes = Base64.decode(lessonPicture, Base64.DEFAULT);
                                    MULTIPLE_22.this.lessonImage.setImageBitmap(BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length));
                                }
                            }
                            // The ".9jpg" file is checked after the asset path and, when it
                            // exists, replaces whatever was loaded, at 200 dp. It is keyed on the
                            // question picture name, not on lessonPicture.
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                                pictureFile = new File(getApplicationContext().getExternalFilesDir(null) + pictureNames[currentIndex] + ".9jpg");
                            } else {
                                pictureFile = new File(Environment.getExternalStorageDirectory(), pictureNames[currentIndex] + ".9jpg");
                            }

                            if (pictureFile.exists()) {

                                int pixels = (int) DimensionUtils2.dpToPx(MULTIPLE_22.this, 1, 200.0F);
                                MULTIPLE_22.this.lessonImage.getLayoutParams().height = pixels;
                                MULTIPLE_22.this.lessonImage.getLayoutParams().width = pixels;

                                MULTIPLE_22.this.lessonImage.requestLayout();
                                lessonImage.setImageURI(Uri.fromFile(pictureFile));


                            }


                            final TextView fruitName = MULTIPLE_22.this.fruitNameView;
                            // The dialog text is the correct answer, two line breaks and the
                            // explanation; the helper also receives the builder and popupView.
                            DialogTextAppender.appendAndSetView(new StringBuilder().append(correctAnswers[currentIndex]).append("\n\n"), explanations[currentIndex],fruitName,builder1,popupView);


                            // Not cancellable, so back and outside taps are ignored and the dialog
                            // stays until its button is pressed.
                            builder1.setCancelable(false);
                            builder1.setTitle("LESSON");

                            builder1.setPositiveButton("Ok,Got it",new TrialResetClickListener2(MULTIPLE_22.this));


                            builder1.show();




                        }
                    }, 1200);

                }
            }
        });


        // The title combines the topic, a "MARKS: " label, a value derived from scoreInput with
        // "/" and the question count; showNextQuestion rebuilds it the same way after every
        // question.
        StringBuilder name = new StringBuilder().append(topic).append("\nMARKS: ");
        TextLengthAppender.appendLength(scoreInput, name, "/");
        NumberTextWriter.appendAndDisplay(name, questionCount, titleText);



        // No ORDER BY is given, so array positions follow whatever order SQLite returns;
        // showNextQuestion runs the same query again and indexes the result with currentIndex.
        Cursor cursor = database.rawQuery("SELECT * FROM quizzz where title=?", new String[]{topic});
        cursor.moveToFirst();

        // With no questions for the topic, its work row is deleted, a toast is shown and the
        // content creator screen is started; the rest of onCreate, including the edit menu and the
        // first question, is skipped.
        if (cursor.getCount() == 0) {

            database.execSQL("delete from work where name=?", new Object[]{topic});
            String message = "NO DATA FOUND";
            Toast.makeText(MULTIPLE_22.this, message, Toast.LENGTH_LONG)
                    .show();
            Intent intent = new Intent(this, AI_CONTENT_CREATOR_1.class);
            startActivity(intent);
            cursor.close();
            return;

        }
        ArrayList<String> questionList = new ArrayList<String>();
        ArrayList<String> optionAList = new ArrayList<String>();
        ArrayList<String> optionBList = new ArrayList<String>();
        ArrayList<String> optionCList = new ArrayList<String>();
        ArrayList<String> optionDList = new ArrayList<String>();
        ArrayList<String> correctAnswerList = new ArrayList<String>();

        // pictureList is the list that receives column 7 in the loop below.
        ArrayList<String> pictureList = CursorRowList.startRowList(cursor);
        // Nothing else in the loop moves the cursor, so it ends only because the call on column 7
        // advances it past the last row.
        while (!cursor.isAfterLast()) {

            // Column 0 (title) is skipped. Columns 1 to 7 are question, opt1, opt2, opt3, opt4,
            // correct and picture. opt3 becomes the explanation text, and opt4 the explanation
            // picture the lesson shows.
            CursorColumnPairCollector.addColumnPair(cursor,1,questionList,2,optionAList);
            CursorColumnPairCollector.addColumnPair(cursor,3,optionBList,4,optionCList);
            CursorColumnPairCollector.addColumnPair(cursor,5,optionDList,6,correctAnswerList);
            CursorColumnCollector.addColumnAndAdvance(cursor,7,pictureList);
        }

        // The lists become the shared arrays, all with one entry per row.
        questions = questionList.toArray(new String[0]);
        optionAValues = optionAList.toArray(new String[0]);
        optionBValues = optionBList.toArray(new String[0]);
        explanations = optionCList.toArray(new String[0]);
        explanationPictures = optionDList.toArray(new String[0]);
        correctAnswers = correctAnswerList.toArray(new String[0]);
        pictureNames = pictureList.toArray(new String[0]);


        // currentIndex is normally 0 here because the previous instance's onPause reset it.
        questionText.setText(questions[currentIndex]);




        StringBuilder sb=new StringBuilder();
        SumTextSetter.appendSumAndSet(currentIndex,1,sb,")",questionNumberText);

        optionAText.setText(optionAValues[currentIndex]);
        optionBText.setText(optionBValues[currentIndex]);



        // Picture lookup order: a file named after the picture plus ".gjpg" first, then an asset
        // under images/, and when that fails either the placeholder or Base64 data depending on
        // length.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            pictureFile = new File(getApplicationContext().getExternalFilesDir(null) + pictureNames[currentIndex] + ".gjpg");
        } else {
            pictureFile = new File(Environment.getExternalStorageDirectory(), pictureNames[currentIndex] + ".gjpg");
        }


        if (pictureFile.exists()) {

            // An external file is shown at 200 dp.
            int pixels = (int) DimensionUtils2.dpToPx(this, 1, 200.0F);
            MULTIPLE_22.this.pictureView.getLayoutParams().height = pixels;
            MULTIPLE_22.this.pictureView.getLayoutParams().width = pixels;

            MULTIPLE_22.this.pictureView.requestLayout();
            pictureView.setImageURI(Uri.fromFile(pictureFile));
        } else {




            // Size is set before decoding: 1 dp for "download.png", otherwise 300 dp, while
            // showNextQuestion uses 280 dp for the same case.
            AssetManager assetManager = getAssets();
            try {
                // get an InputStream of an image from the assets folder
                InputStream inputStream = assetManager.open("images/"+pictureNames[currentIndex]);
                if (pictureNames[currentIndex].equals("download.png")) {
                    int dps = 1;
                    int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dps, getResources().getDisplayMetrics());
                    pictureView.getLayoutParams().height = pixels;
                    pictureView.getLayoutParams().width = pixels;
                } else {
                    int dps = 300;
                    int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dps, getResources().getDisplayMetrics());
                    pictureView.getLayoutParams().height = pixels;
                    pictureView.getLayoutParams().width = pixels;
                }
                pictureView.requestLayout();
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                // set image into the ImageView
                pictureView.setImageBitmap(bitmap);

            } catch (IOException e) {

                // Names under 40 characters that are not assets hide the view at 1 dp with the
                // download drawable; longer values are decoded as image data at 280 dp.
                if (pictureNames[currentIndex].length() < 40) {
                    int pixels = (int) DimensionUtils2.dpToPx(this, 1, 1.0F);
                    MULTIPLE_22.this.pictureView.getLayoutParams().height = pixels;
                    MULTIPLE_22.this.pictureView.getLayoutParams().width = pixels;


                    MULTIPLE_22.this.pictureView.requestLayout();
                    pictureView.setBackgroundResource(R.drawable.download);

                } else {
                    int pixelsb = (int) DimensionUtils2.dpToPx(this, 1, 280.0F);
                    MULTIPLE_22.this.pictureView.getLayoutParams().height = pixelsb;
                    MULTIPLE_22.this.pictureView.getLayoutParams().width = pixelsb;
                    MULTIPLE_22.this.pictureView.requestLayout();

                    // Base64.DEFAULT matches the encoding used when onActivityResult saves
                    // pictures.
                    byte[] imageAsBytes = Base64.decode(pictureNames[currentIndex], Base64.DEFAULT);
                    pictureView.setImageBitmap(BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length));
                }
            }
        }


        // The edit menu opens only when the PIN preference equals the teacher PIN setting. Anyone
        // else gets a toast.
        questionText.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {


                SharedPreferences settings002 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

                // A missing PIN preference reads as "nothing", so the menu opens only when the
                // stored PIN equals the teacher_pin string resource.
                String intentString = settings002.getString("PIN", "nothing");


                if (intentString.equals(getString(R.string.teacher_pin))) {



                    final AlertDialog.Builder builder = new AlertDialog.Builder(MULTIPLE_22.this);
                    builder.setTitle("SELECT (EDIT)");
                    // The six entries map in order to switch cases 0 to 5: asset images, web image
                    // search, question text, option A, option B and explanation.
                    String[] array3a = {"STUDSYS IMAGES","GOOGLE IMAGES","QUESTION", "OPTION A", "OPTION B", "EXPLANATION"};

                    builder.setCancelable(true);
                    // 100 is past the last of the six entries, so no item starts checked and any
                    // tap runs its case at once.
                    builder.setSingleChoiceItems(array3a, 100, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            switch (which) {

                                case 0:




                                    // Each case first cancels the menu before opening its own
                                    // dialog.
                                    dialog.cancel();

                                    final ImagePickerDialog imagePickerDialog = new ImagePickerDialog(MULTIPLE_22.this);
                                    imagePickerDialog.title="CHOOSE A PICTURE";
                                    imagePickerDialog.searchHint="search images";
                                    AssetManager assetManager=getAssets();

                                    // The picker lists every file in the assets images folder; if
                                    // listing fails the stack trace is printed and the picker
                                    // still opens without those items. The chosen picture is
                                    // handled by PictureSelectHandler.
                                    try {
                                        imagePickerDialog.setItems(Arrays.asList(assetManager.list("images")));
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }

                                    imagePickerDialog.dialog.setCancelable(true);

                                    imagePickerDialog.cancelListener=new CallbackClickListener12(MULTIPLE_22.this,imagePickerDialog);

                                    imagePickerDialog.show(new PictureSelectHandler(MULTIPLE_22.this,imagePickerDialog));

                                    break;

                                case 1:


                                    dialog.cancel();



                                    // The search dialog is sized to the full display. A new result
                                    // list and adapter are made on every opening, so earlier
                                    // results are dropped; the scroll listener and item listener
                                    // both hold this activity.
                                    final Dialog searchDialog = new Dialog(MULTIPLE_22.this);
                                    searchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    searchDialog.setContentView(R.layout.activity_search);

                                    WindowManager.LayoutParams searchLayoutParams = WindowBackgroundHelper.applyColorBackground(0, searchDialog.getWindow());
                                    Window searchWindow = searchDialog.getWindow();
                                    searchLayoutParams.copyFrom(searchWindow.getAttributes());


                                    Display searchWindowDisplay = MULTIPLE_22.this.getWindowManager().getDefaultDisplay();
                                    Point searchDimensions = DisplayUtils.getDisplaySize(searchWindowDisplay);
                                    searchLayoutParams.width = searchDimensions.x;
                                    searchLayoutParams.height = searchDimensions.y;

                                    searchQuery=(EditText) DialogShower.showDialogAndFind(searchWindow, searchLayoutParams, searchDialog, true, R.id.etQuery);
                                    resultsGrid = (GridView) searchDialog.findViewById(R.id.gvResults);
                                    Button searchButton = (Button) searchDialog.findViewById(R.id.btnSearch);
                                    searchButton.setOnClickListener(new HideKeyboardClickListener3(MULTIPLE_22.this));
                                    resultsGrid.setOnItemClickListener(new ImagePickerItemClickListener(MULTIPLE_22.this,searchDialog));

                                    resultsGrid.setOnScrollListener(new Multiple22PageListener(MULTIPLE_22.this));

                                    searchResults = new ArrayList<>();
                                    searchAdapter = new SearchResultAdapter(MULTIPLE_22.this, searchResults);
                                    resultsGrid.setAdapter(searchAdapter);


                                    break;

                                case 2:


                                    dialog.cancel();

                                    final android.app.AlertDialog.Builder builder6 = new android.app.AlertDialog.Builder(MULTIPLE_22.this);
                                    builder6.setTitle("QUESTION");


                                    final Context context6 = builder6.getContext();
                                    LinearLayout layout6 = LayoutFactory.createLayout(context6,LinearLayout.VERTICAL);




                                    // This local questionEdit shadows the answer field of the same
                                    // name; inside this case it means the dialog's edit box.
                                    final EditText questionEdit = new EditText(context6);
                                    questionEdit.setText(questions[currentIndex]);
                                    layout6.addView(questionEdit);

                                    builder6.setView(layout6);
                                    builder6.setCancelable(false);
                                    builder6.setPositiveButton("Save", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {


                                            Toast.makeText(MULTIPLE_22.this, "Successfully changed", Toast.LENGTH_LONG).show();



                                            // Edits are matched on the question text currently in
                                            // memory, within the topic.
                                            database.execSQL("update quizzz set question=? where  question=? and title=?",
                                                    new Object[]{questionEdit.getText().toString(), questions[currentIndex], topicName});

                                            questions[currentIndex] = questionEdit.getText().toString();
                                            MULTIPLE_22.this.questionText.setText(questionEdit.getText().toString());

                                        }
                                    });
                                    builder6.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                        }
                                    });

                                    builder6.show();
                                    break;

                                case 3:

                                    dialog.cancel();

                                    final android.app.AlertDialog.Builder builder7 = new android.app.AlertDialog.Builder(MULTIPLE_22.this);
                                    builder7.setTitle("OPTION A");


                                    final Context context7 = builder7.getContext();
                                    LinearLayout layout7 = LayoutFactory.createLayout(context7,LinearLayout.VERTICAL);




                                    final EditText optionAEdit = new EditText(context7);
                                    optionAEdit.setText(optionAValues[currentIndex]);
                                    layout7.addView(optionAEdit);

                                    builder7.setView(layout7);
                                    // This dialog has no cancel button and cannot be dismissed by
                                    // back, so it is left only through one of its save buttons.
                                    builder7.setCancelable(false);

                                    builder7.setPositiveButton("Save", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            // Only opt1 and the on-screen label change;
                                            // optionAValues keeps the old text, so tapping option
                                            // A still puts the old text into questionEdit until
                                            // showNextQuestion reloads the arrays.
                                            database.execSQL("update quizzz set opt1=? where  question=? and title=?",
                                                    new Object[]{optionAEdit.getText().toString(), questions[currentIndex], topicName});


                                            MULTIPLE_22.this.optionAText.setText(optionAEdit.getText().toString());

                                        }
                                    });
                                    builder7.setNeutralButton("Save as Answer", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            // Saving as answer writes the text to both opt1 and
                                            // correct; correctAnswers in memory is not changed, so
                                            // grading of the question on screen uses the answer as
                                            // loaded.
                                            database.execSQL("update quizzz set opt1=? where  question=? and title=?",
                                                    new Object[]{optionAEdit.getText().toString(), questions[currentIndex], topicName});
                                            database.execSQL("update quizzz set correct=? where  question=? and title=?",
                                                    new Object[]{optionAEdit.getText().toString(), questions[currentIndex], topicName});


                                            Toast.makeText(MULTIPLE_22.this, "Successfully changed", Toast.LENGTH_LONG).show();

                                            MULTIPLE_22.this.optionAText.setText(optionAEdit.getText().toString());


                                            dialog.cancel();


                                        }
                                    });
                                    builder7.show();
                                    break;

                                case 4:

                                    dialog.cancel();

                                    final android.app.AlertDialog.Builder builder8 = new android.app.AlertDialog.Builder(MULTIPLE_22.this);
                                    builder8.setTitle("OPTION B");


                                    final Context context8 = builder8.getContext();
                                    LinearLayout layout8 = LayoutFactory.createLayout(context8,LinearLayout.VERTICAL);




                                    final EditText optionBEdit = new EditText(context8);
                                    optionBEdit.setText(optionBValues[currentIndex]);
                                    layout8.addView(optionBEdit);

                                    builder8.setView(layout8);
                                    // Like option A, this dialog offers only its two save buttons
                                    // and cannot be cancelled.
                                    builder8.setCancelable(false);

                                    builder8.setPositiveButton("Save", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            Toast.makeText(MULTIPLE_22.this, "Successfully changed", Toast.LENGTH_LONG).show();

                                            // Only opt2 and the label change here; optionBValues
                                            // keeps its old entry until the next reload.
                                            database.execSQL("update quizzz set opt2=? where  question=? and title=?",
                                                    new Object[]{optionBEdit.getText().toString(), questions[currentIndex], topicName});

                                            MULTIPLE_22.this.optionBText.setText(optionBEdit.getText().toString());

                                        }
                                    });
                                    builder8.setNeutralButton("Save as Answer", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            // The text is written to opt2 and correct together,
                                            // while correctAnswers in memory stays as loaded.
                                            database.execSQL("update quizzz set opt2=? where  question=? and title=?",
                                                    new Object[]{optionBEdit.getText().toString(), questions[currentIndex], topicName});
                                            database.execSQL("update quizzz set correct=? where  question=? and title=?",
                                                    new Object[]{optionBEdit.getText().toString(), questions[currentIndex], topicName});


                                            Toast.makeText(MULTIPLE_22.this, "Successfully changed", Toast.LENGTH_LONG).show();

                                            MULTIPLE_22.this.optionBText.setText(optionBEdit.getText().toString());

                                            dialog.cancel();


                                        }
                                    });
                                    builder8.show();
                                    break;

                                case 5:
                                    dialog.cancel();

                                    final android.app.AlertDialog.Builder builder9 = new android.app.AlertDialog.Builder(MULTIPLE_22.this);
                                    builder9.setTitle("EXPLANATION");


                                    final Context context9 = builder9.getContext();
                                    LinearLayout layout9 = LayoutFactory.createLayout(context9,LinearLayout.VERTICAL);




                                    final EditText explanationEdit = new EditText(context9);
                                    explanationEdit.setText(explanations[currentIndex]);
                                    layout9.addView(explanationEdit);

                                    builder9.setView(layout9);
                                    builder9.setCancelable(false);

                                    builder9.setPositiveButton("Save", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {



                                            // opt3 holds the explanation; the explanations array
                                            // is not updated, so the lesson popup for this
                                            // question shows the old text until the arrays are
                                            // reloaded.
                                            database.execSQL("update quizzz set opt3=? where  question=? and title=?",
                                                    new Object[]{explanationEdit.getText().toString(), questions[currentIndex], topicName});

                                            Toast.makeText(MULTIPLE_22.this, "Successfully changed", Toast.LENGTH_LONG).show();


                                        }
                                    });
                                    builder9.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            dialog.cancel();


                                        }
                                    });
                                    builder9.show();
                                    break;

                                default:
                                    break;
                            }
                        }
                    });

                    builder.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    builder.show();

                }else {


                    // Without the teacher PIN nothing can be edited; the toast is the only
                    // response.
                    String message = "YOU DON'T HAVE PERMISSION TO CHANGE THE PICTURE";
                    Toast.makeText(MULTIPLE_22.this, message, Toast.LENGTH_LONG)
                            .show();


                }

            }
        });
        SharedPreferences settings003b = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings003b.edit();
        // The current correct answer is stored under CORRECT_ANSWER; grading compares against
        // correctAnswers directly and does not use this value.
        editor.putString("CORRECT_ANSWER", correctAnswers[currentIndex]);
        editor.commit();
        File myFile;

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            // The question's recording is looked up as the question text plus ".mp3", under the
            // same Android 10 path rule as the options.
            myFile = new File(getApplicationContext().getExternalFilesDir(null) + questions[currentIndex] + ".mp3");
        } else {
            myFile = new File(Environment.getExternalStorageDirectory(), questions[currentIndex] + ".mp3");

        }
        if (myFile.exists()) {


            releasePlayer();
            player = MediaPlayer.create(MULTIPLE_22.this, Uri.fromFile(myFile));

            player.start();
        } else {


            // Without a recording, the question is spoken after 100 ms unless the topic contains
            // "ebele" or "hona" or starts with "Chi". Underscores are removed first: "The sky is
            // ___" with options blue and green becomes "The sky is  Is it blue or green".
            new Handler().postDelayed(new Runnable() {
                public void run() {


                    SharedPreferences settings003b = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                    String currentTopic = settings003b.getString("TOPIC_NAME", "");




                    if (!currentTopic.contains("ebele") && !currentTopic.contains("hona") && !currentTopic.startsWith("Chi")) {
                        String myBook2r = questions[currentIndex].replace("_", "") + " Is it "
                                + optionAValues[currentIndex] + " or " + optionBValues[currentIndex];
                        MULTIPLE_22.this.tts.speak(myBook2r, TextToSpeech.QUEUE_FLUSH, null);
                    }
                }
            }, 100);
        }
        // The cursor is closed only after every array has been filled from it.
        cursor.close();





    }


    /**
     * Runs one page of the web image search for the text in searchQuery. Page 1 starts a fresh
     * result list in the adapter, later pages add to it, and results arrive asynchronously in the
     * response handler.
     */
    public void searchImages(int selectedPage) {


        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // A missing network or one that is neither connected nor connecting ends the call with a
        // toast before any request is built.
        if (!Boolean.valueOf(activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting())) {
            Toast.makeText(this, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
            return;
        }

        searchRequest = new SearchClient(1);
        searchText = searchQuery.getText().toString();
        pageNumber = selectedPage;

        // Clearing happens before the empty-query check, so an empty search on page 1 still
        // empties the grid.
        if (selectedPage == 1) {
            searchAdapter.clear();
        }

        if (searchText.equals("")) {
            Toast.makeText(this, R.string.invalid_query, Toast.LENGTH_SHORT).show();
            return;
        }

        // Each call builds a new SearchClient, sends the text, page and shared searchParams, and
        // adds the parsed "items" array to the adapter on success; a missing "items" array or bad
        // JSON is reported in a toast.
        searchRequest.search(searchText, pageNumber, searchParams,this, new JsonHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable e) {
                super.onFailure(statusCode, headers, errorResponse, e);
                Toast.makeText(MULTIPLE_22.this.getApplicationContext(), R.string.service_unavailable, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                if (response != null) {
                    try {

                        JSONArray image = response.getJSONArray("items");

                        MULTIPLE_22.this.searchAdapter.addAll(PictureItem.fromJsonArray(image));

                    } catch (JSONException e) {
                        Toast.makeText(MULTIPLE_22.this.getApplicationContext(), e.toString(), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
            }
        });


    }





    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data == null) {
            return;
        }

        // Request 222 reads a Bitmap from the "data" extra and encodes it at JPEG quality 80.
        if (requestCode == 222) {

            Bitmap bmp = (Bitmap) data.getExtras().get("data");


            ByteArrayOutputStream stream = BitmapViewHelper.setBitmapAndCreateStream(MULTIPLE_22.this.pictureView, bmp);

            String encodedImage = BitmapEncoder.encodeToBase64(bmp, Bitmap.CompressFormat.JPEG, 80, stream, 0);




            // The row is matched by question text and topic. The in-memory pictureNames entry
            // keeps its old value until the arrays are reloaded.
            database.execSQL("update quizzz set picture=? where  question=? and title=?", new Object[]{encodedImage, questions[currentIndex], topicName});


            MULTIPLE_22.this.pictureView.setImageBitmap(bmp);
            int dps = 280;
            int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dps, getResources().getDisplayMetrics());
            pictureView.getLayoutParams().height = pixels;
            pictureView.getLayoutParams().width = pixels;
            pictureView.requestLayout();

        }


        // Request 111 reads the image behind the returned content Uri and encodes it at JPEG
        // quality 60.
        if (requestCode == 111) {
            Uri selectedImage = data.getData();



            Bitmap bitmap=null;
            AssetFileDescriptor fileDescriptor;
            // Opening the descriptor makes the handler return early when the Uri cannot be opened;
            // it is closed again straight away.
            try {
                fileDescriptor = getApplicationContext().getContentResolver().openAssetFileDescriptor(selectedImage , "r");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }
            String.valueOf(fileDescriptor.getLength());
            try {
                fileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), selectedImage );
                MULTIPLE_22.this.pictureView.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // If decoding failed there is nothing to store, so the database is left unchanged.
            if (bitmap == null) return;
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            String encodedImage = BitmapEncoder.encodeToBase64(bitmap, Bitmap.CompressFormat.JPEG, 60, stream, 0);


            database.execSQL("update quizzz set picture=? where  question=? and title=?", new Object[]{encodedImage, questions[currentIndex], topicName});


            pictureView.setImageBitmap(bitmap);
            int dps = 280;
            int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dps, getResources().getDisplayMetrics());
            MULTIPLE_22.this.pictureView.getLayoutParams().height = pixels;
            MULTIPLE_22.this.pictureView.getLayoutParams().width = pixels;
            pictureView.requestLayout();




        }
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            int result = tts.setLanguage(Locale.UK);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
                tts.stop();
            }
        } else {
            Log.e("TTS", "Initilization Failed!");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        countDownTimer.cancel();
        countDownTimer.start();
        SharedPreferences settings002b = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor004 = settings002b.edit();
        editor004.putString("DONE", "1");
        editor004.commit();
        SharedPreferences settings002c = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        String stop11 = settings002c.getString("ENTRY", "finish");
        if (stop11.equals("finish")) {
            Intent intent = new Intent(this, ImageView2.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MULTIPLE_22.currentIndex = 0;

        countDownTimer.cancel();

        tts.stop();


        SharedPreferences settings55 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = settings55.edit();

        editor.putString("ENTRY", "finish");
        editor.commit();
        finish();


    }

    public static void showNextQuestion(MULTIPLE_22 activity) {

        activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String sqlCountb = "SELECT COUNT(*) FROM quizzz3";
        // Counts every quizzz3 row, across all topics and users, not only this quiz's answers.
        int countc = (int) DatabaseUtils.longForQuery(activity.database, sqlCountb, null);

        SharedPreferences settings3008 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        String BANG2 = settings3008.getString("BANG", "nothing");


        // Once at least six answers are logged and BANG is still unset, BANG becomes "1" and
        // ImageView2 is started; since BANG is never cleared here, this happens once per set of
        // preferences.
        if (BANG2.equals("nothing") && countc >= 6) {
            SharedPreferences settings238c = activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            SharedPreferences.Editor editor001b = settings238c.edit();
            editor001b.putString("BANG", "1");
            editor001b.commit();
            Intent intent = new Intent(activity, ImageView2.class);
            activity.startActivity(intent);
        }
        // Everything below touches views, so it stops if the activity has already been destroyed.
        if (activity.isDestroyed()) {
            return;
        }


        Animation animationup = AnimationUtils.loadAnimation(activity, R.anim.trans_left_in2);
        AnimationUtils.loadAnimation(activity, R.anim.bottom_up);

        activity.optionAText.setAnimation(animationup);
        activity.optionALetter.setAnimation(animationup);
        activity.optionBText.setAnimation(animationup);
        activity.optionBLetter.setAnimation(animationup);

        SharedPreferences settings3b = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        String topicName = settings3b.getString("TOPIC_NAME", "");


        StringBuilder name = new StringBuilder().append(topicName).append("\nMARKS: ");
        TextLengthAppender.appendLength(activity.scoreInput, name, "/");
        NumberTextWriter.appendAndDisplay(name, activity.questionCount, activity.titleText);


        // Re-enabling submit here ends the wait that began when the correct answer was submitted.
        activity.submitButton.setEnabled(true);
        activity.feedbackText.setBackgroundResource(R.drawable.download);
        TextLengthHelper.countLength(activity.scoreInput);
        activity.optionAText.setTextColor(Color.parseColor("#ff000000"));
        activity.optionALetter.setBackgroundResource(R.drawable.radio1);
        activity.optionBText.setTextColor(Color.parseColor("#ff000000"));
        activity.optionBLetter.setBackgroundResource(R.drawable.radio1);

        activity.feedbackText.setText("");
        activity.markImageOne.setBackgroundResource(R.drawable.download);
        activity.teacherImage.setBackgroundResource(R.drawable.download);
        // With questionCount 5, indices 0 to 3 advance to the next question and index 4 opens the
        // marks dialog; with questionCount 1 the dialog opens after the first answer.
        int index = currentIndex;
        if (index >= activity.questionCount - 1) {


            // The marks dialog is sized to the full display, and its button, result text and
            // progress view are stored in the activity fields.
            final Dialog deleted = new Dialog(activity);
            deleted.requestWindowFeature(Window.FEATURE_NO_TITLE);
            deleted.setContentView(R.layout.marks3);
            WindowManager.LayoutParams matchParams = WindowBackgroundHelper.applyColorBackground(0, deleted.getWindow());
            Window window = deleted.getWindow();

            matchParams.copyFrom(window.getAttributes());
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = DisplayUtils.getDisplaySize(display);
            int dialogWindowWidth = size.x;

            int dialogWindowHeight = size.y;


            matchParams.width = dialogWindowWidth;
            matchParams.height = dialogWindowHeight;

            activity.dialogButton = (Button) DialogViewHelper.findDialogView(deleted, false, window, matchParams, R.id.button5);


            TextView markResult = (TextView) deleted.findViewById(R.id.mark_result);

            ImageView close = (ImageView) deleted.findViewById(R.id.icon_close);
            TextView statement = (TextView) deleted.findViewById(R.id.statement);
            TextView title = (TextView) deleted.findViewById(R.id.title);


            activity.resultText = (TextView) deleted.findViewById(R.id.textView31);
            activity.circularProgress = (CircularProgress) deleted.findViewById(R.id.circular);



            SharedPreferences settings004a = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

            String currentTopic = settings004a.getString("TOPIC_NAME", "");
            // The total is counted again from quizzz for the topic, so it reflects the rows stored
            // at this moment.
            int questionTotal = (int) DatabaseUtils.longForQuery(activity.database, "SELECT COUNT(*) FROM quizzz where title=?", new String[]{currentTopic});
            title.setText(currentTopic);


            String spinnerValues = String.valueOf(questionTotal);
            String rightCount = TextCounter.setCharCountAndText(activity.scoreInput, markResult, statement, spinnerValues);
            // pro70 is the integer part of ScaleMath.scale over the total, the right count and
            // 100; the bands below treat it as a 0 to 100 value.
            int pro70 = (int) ScaleMath.scale(spinnerValues, Double.parseDouble(rightCount), 100.0);

            // The progress animation counts from 0 up to pro70 over 5000 ms, with each value
            // handled by ProgressAnimationListener.
            ValueAnimator animator = ValueAnimator.ofInt(0, pro70);
            animator.setDuration(5000);



            SharedPreferences settings004d = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

            String module = settings004d.getString("MODULE", "unregistered learner");
            SQLiteDatabase scores2Database = activity.database;
            // scores2 gets the user name, '-' as level, the MODULE preference as subject (default
            // "unregistered learner"), '2' as topic, pro70 as score and the creation time.
            scores2Database.execSQL("INSERT INTO scores2 VALUES(?,'-',?,'2',?,?);",
                    new Object[]{activity.userName, module, String.valueOf(pro70), activity.dateText});

            animator.addUpdateListener(new ProgressAnimationListener(activity));
            animator.start();
            SQLiteDatabase scoresDatabase;
            String level;
            String scoresTopic;
            // Bands: below 50 "Work Hard", 50 to 59 "Well Tried", 60 to 69 "Good", 70 to 92 "Well
            // done", 93 to 100 "Excellent Keep it up". For pro70 65 the engine says "Okay, your
            // mark is" with both counts and "Good!", and the level "Good" is saved with topic "2".
            if (pro70 >= 0 && pro70 < 50) {
                String myBook1c = "Okay, your mark is " + rightCount + " out of " + spinnerValues + " Work Hard!";
                activity.tts.speak(myBook1c, TextToSpeech.QUEUE_FLUSH, null);
                activity.resultText.setText("Work Hard");
                scoresDatabase = activity.database;
                level = "Work Hard";
                // Only the lowest band stores "null" as the topic text; every other case stores
                // "2".
                scoresTopic = "null";
            } else {
                if (pro70 >= 50 && pro70 < 60) {
                    String myBook3 = "Okay, your mark is " + rightCount + " out of " + spinnerValues + " Well tried!";
                    activity.tts.speak(myBook3, TextToSpeech.QUEUE_FLUSH, null);
                    activity.resultText.setText("Well Tried");
                    scoresDatabase = activity.database;
                    level = "Well Tried";
                } else if (pro70 >= 60 && pro70 < 70) {
                    String myBook5 = "Okay, your mark is " + rightCount + " out of " + spinnerValues + " Good!";
                    activity.tts.speak(myBook5, TextToSpeech.QUEUE_FLUSH, null);
                    activity.resultText.setText("Good");
                    scoresDatabase = activity.database;
                    level = "Good";
                } else if (pro70 >= 70 && pro70 < 93) {
                    String myBook5 = "Okay, your mark is " + rightCount + " out of " + spinnerValues + " Well done!";
                    activity.tts.speak(myBook5, TextToSpeech.QUEUE_FLUSH, null);
                    activity.resultText.setText("Well done");
                    scoresDatabase = activity.database;
                    level = "Well done";
                } else if (pro70 >= 93 && pro70 < 101) {
                    String myBook5 = "Okay, your mark is " + rightCount + " out of " + spinnerValues + " Excellent Keep it up!";
                    activity.tts.speak(myBook5, TextToSpeech.QUEUE_FLUSH, null);
                    activity.resultText.setText("Very Good");
                    scoresDatabase = activity.database;
                    level = "Excellent Keep it up";
                } else {
                    scoresDatabase = activity.database;
                    level = "";
                }
                scoresTopic = "2";
            }
            // scores gets the user name, the band level, topicName as subject, the band's topic
            // value, the marks as text such as "3 / 5", and the creation time.
            scoresDatabase.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);",
                    new Object[]{activity.userName, level, activity.topicName, scoresTopic, rightCount + " / " + spinnerValues, activity.dateText});




            deleted.setOnCancelListener(new Quiz22CancelListener(activity));

            // Cancelling the countdown here stops the time-up dialog from appearing over the
            // results.
            activity.countDownTimer.cancel();

            // After 5000 ms a follow-up runnable runs whether or not the marks dialog has been
            // closed, unless the screen has been left.
            new Handler().postDelayed(new OpenRandomListRunnable2(activity), 5000);

            close.setOnClickListener(new RandomQuizDialogClick(activity, deleted));
            activity.dialogButton.setText("NEXT ACTIVITY");
            // The dialog button is relabelled "NEXT ACTIVITY"; it and the close icon each get a
            // listener that also holds the dialog.
            activity.dialogButton.setOnClickListener(new PlayRandomClickListener(activity, deleted));

            Animation animation22 = AnimationUtils.loadAnimation(activity, R.anim.bottom_up2);

            activity.dialogButton.startAnimation(animation22);
            deleted.show();









        } else {


            // currentIndex is advanced before the rows are read, so the reloaded arrays are
            // indexed at the new position.
            currentIndex = index + 1;

            // Every step re-reads all rows of the topic named in TOPIC_NAME at this moment, which
            // also picks up edits saved through the edit menu.
            Cursor  cursor = activity.database.rawQuery("SELECT * FROM quizzz where title=?", new String[]{topicName});
            cursor.moveToFirst();

            // If the topic now has no rows, only a toast is shown; currentIndex has already moved
            // on while the previous question stays on screen.
            if (cursor.getCount() == 0) {

                String message = "NO DATA FOUND";
                Toast.makeText(activity, message, Toast.LENGTH_LONG)
                        .show();
                cursor.close();


            } else {
                ArrayList<String> questionList = new ArrayList<String>();
                ArrayList<String> optionAList = new ArrayList<String>();
                ArrayList<String> optionBList = new ArrayList<String>();
                ArrayList<String> optionCList = new ArrayList<String>();
                ArrayList<String> optionDList = new ArrayList<String>();
                ArrayList<String> correctAnswerList = new ArrayList<String>();


                ArrayList<String> pictureList = CursorRowList.startRowList(cursor);
                while (!cursor.isAfterLast()) {

                    CursorColumnPairCollector.addColumnPair(cursor,1,questionList,2,optionAList);
                    CursorColumnPairCollector.addColumnPair(cursor,3,optionBList,4,optionCList);
                    CursorColumnPairCollector.addColumnPair(cursor,5,optionDList,6,correctAnswerList);
                    CursorColumnCollector.addColumnAndAdvance(cursor,7,pictureList);

                }


                activity.questions = questionList.toArray(new String[0]);
                activity.optionAValues = optionAList.toArray(new String[0]);
                activity.optionBValues = optionBList.toArray(new String[0]);
                activity.explanations = optionCList.toArray(new String[0]);
                activity.explanationPictures = optionDList.toArray(new String[0]);
                activity.correctAnswers = correctAnswerList.toArray(new String[0]);
                activity.pictureNames = pictureList.toArray(new String[0]);


                // The same display steps as in onCreate run for the new index.
                activity.questionText.setText(activity.questions[currentIndex]);



                StringBuilder sb=new StringBuilder();
                SumTextSetter.appendSumAndSet(currentIndex,1,sb,")",activity.questionNumberText);

                activity.optionAText.setText(activity.optionAValues[currentIndex]);
                activity.optionBText.setText(activity.optionBValues[currentIndex]);
                // Here the external picture file uses the ".jpg" suffix, and an external file is
                // shown at 200 dp.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    activity.pictureFile = new File(activity.getApplicationContext().getExternalFilesDir(null) + activity.pictureNames[currentIndex] + ".jpg");
                } else {
                    activity.pictureFile = new File(Environment.getExternalStorageDirectory(), activity.pictureNames[currentIndex] + ".jpg");
                }
                if (activity.pictureFile.exists()) {

                    int pixels = (int) DimensionUtils2.dpToPx(activity, 1, 200.0F);
                    activity.pictureView.getLayoutParams().height = pixels;
                    activity.pictureView.getLayoutParams().width = pixels;

                    activity.pictureView.requestLayout();
                    activity.pictureView.setImageURI(Uri.fromFile(activity.pictureFile));
                } else {





                    AssetManager assetManager = activity.getAssets();
                    try {
                        // get an InputStream of an image from the assets folder
                        InputStream inputStream = assetManager.open("images/"+activity.pictureNames[currentIndex]);

                        // "download.png" hides the view at 1 dp, any other asset is shown at 280
                        // dp.
                        if (activity.pictureNames[currentIndex].equals("download.png")) {
                            int dps = 1;
                            int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dps, activity.getResources().getDisplayMetrics());
                            activity.pictureView.getLayoutParams().height = pixels;
                            activity.pictureView.getLayoutParams().width = pixels;
                        } else {
                            int dps = 280;
                            int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dps, activity.getResources().getDisplayMetrics());
                            activity.pictureView.getLayoutParams().height = pixels;
                            activity.pictureView.getLayoutParams().width = pixels;
                        }
                        activity.pictureView.requestLayout();
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        inputStream.close();
                        activity.pictureView.setImageBitmap(bitmap);
                    } catch (IOException e) {

                        // Names under 40 characters that are not assets hide the view with the
                        // download drawable; longer values are decoded as Base64 image data at 280
                        // dp.
                        if (activity.pictureNames[currentIndex].length() < 40) {
                            int pixels = (int) DimensionUtils2.dpToPx(activity, 1, 1.0F);
                            activity.pictureView.getLayoutParams().height = pixels;
                            activity.pictureView.getLayoutParams().width = pixels;


                            activity.pictureView.requestLayout();
                            activity.pictureView.setBackgroundResource(R.drawable.download);

                        } else {
                            int pixelsb = (int) DimensionUtils2.dpToPx(activity, 1, 280.0F);
                            activity.pictureView.getLayoutParams().height = pixelsb;
                            activity.pictureView.getLayoutParams().width = pixelsb;
                            activity.pictureView.requestLayout();

                            byte[] imageAsBytes = Base64.decode(activity.pictureNames[currentIndex], Base64.DEFAULT);
                            activity.pictureView.setImageBitmap(BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length));
                        }
                    }
                }


                SharedPreferences settings003b = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings003b.edit();
                // The new question's correct answer replaces the stored CORRECT_ANSWER value.
                editor.putString("CORRECT_ANSWER", activity.correctAnswers[currentIndex]);
                editor.commit();

                File myFile;

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    myFile = new File(activity.getApplicationContext().getExternalFilesDir(null) + activity.questions[currentIndex] + ".mp3");
                } else {
                    myFile = new File(Environment.getExternalStorageDirectory(), activity.questions[currentIndex] + ".mp3");

                }
                // A recording named after the question plays at once; otherwise SpeakQuestionTask2
                // runs after 500 ms.
                if (myFile.exists()) {


                    activity.releasePlayer();
                    activity.player = MediaPlayer.create(activity, Uri.fromFile(myFile));

                    activity.player.start();
                } else {


                    new Handler().postDelayed(new SpeakQuestionTask2(activity), 500);
                }


                cursor.close();


            }

        }
















    }

    /**
     * Releasing and clearing the field makes a second call do nothing, which lets every playback
     * path call this before creating a new player.
     */
    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    protected void onDestroy() {
        releasePlayer();
        tts.shutdown();
        super.onDestroy();
    }
}
