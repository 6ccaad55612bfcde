/*
 * Runs a timed, four-choice picture quiz for one topic and records the results in a local SQLite
 * file. onCreate opens the database and loads every quizzz_fraction row whose title matches the
 * TOPIC_NAME preference into parallel arrays. It then shows the row at the static questionIndex.
 * Tapping an option block writes its number into a hidden field; submit compares that number with
 * the row's correct number, plays a sound and logs the attempt in quizzz3. A correct answer also
 * waits six seconds and calls loadNextQuestion, while a wrong one shows the correct picture in a
 * dialog. loadNextQuestion advances the index and reloads, and after the last question shows a
 * full-screen result dialog and writes score rows. The text-to-speech engine, media player,
 * 10-minute countdown and the hidden tally field are shared by all of these handlers, and onPause
 * resets the index and finishes the screen.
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
import android.content.res.Resources;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.ConfirmDialogListener;
import app.ui.EmptyCancelListener4;
import app.ui.ProgressAnimatorListener4;
import app.ui.RoleChoiceClickListener;
import app.ui.RoleRedirectTask;
import app.ui.SubjectSpeakRunnable;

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
 * Activity that also serves as its own TextToSpeech init listener, so onInit runs on this instance
 * once the engine constructed in onCreate is ready.
 */
public class MULTIPLE_PICTURES432_VERTICAL extends Activity implements TextToSpeech.OnInitListener {
    /**
     * Shows the topic name and the running mark in the form "<topic>\nMARKS: <correct>/<total>".
     * Both onCreate and loadNextQuestion rebuild it.
     */
    public TextView titleText;
    public TextView questionText;
    public TextView optionLabel1;
    public TextView optionLabel2;
    public TextView optionLabel3;
    public TextView optionLabel4;
    public TextView resultText;
    /**
     * Shows the 1-based question number followed by ")", for example "3)" when questionIndex is 2.
     */
    public TextView questionNumberText;
    /**
     * Submit control. It is disabled as soon as it is pressed and re-enabled by the empty-answer
     * dialog or by loadNextQuestion, so one question cannot be submitted twice while the delayed
     * follow-ups are pending.
     */
    public TextView submitButton;
    public TextView timeText;
    /**
     * Answer caption inside the wrong-answer dialog. It is looked up afresh from each newly
     * inflated dialog layout.
     */
    public TextView fruitNameText;
    public TextView markResultText;
    /**
     * Hidden tally: each correct answer appends "1" to its text, so the text length is the number
     * of correct answers. The title and the final score both read this length.
     */
    public EditText fruitNameEdit;
    /**
     * Holds the chosen option number, "1" to "4", as written by the option click handlers. Empty
     * means no option was chosen, which submit rejects.
     */
    public EditText answerEdit;
    public ImageView questionImageView;
    public ImageView resultIcon;
    public ImageView optionImage1;
    public ImageView optionImage2;
    public ImageView optionImage3;
    public ImageView optionImage4;
    public ImageView wrongMarkIcon;
    /**
     * Image view in the wrong-answer dialog that shows the correct option's picture, sized to 300
     * dp.
     */
    public ImageView correctAnswerImage;
    /**
     * Button of the final result dialog, assigned only when the last question has been answered.
     */
    public Button nextButton;
    public String studentName;

    /**
     * Single handle opened in onCreate and used for every query and insert, including those made
     * by the static loadNextQuestion.
     */
    public SQLiteDatabase database;
    /**
     * The four option blocks act as the answer buttons. The selected one gets the border2
     * background and the others get download.
     */
    public RelativeLayout option1Layout;
    public RelativeLayout option2Layout;
    public RelativeLayout option3Layout;
    public RelativeLayout option4Layout;

    /**
     * Creation time of this screen. formattedDate is derived from it, so every score row written
     * by this instance carries this time and not the time the quiz ends.
     */
    public Date currentDate = new Date();


    /**
     * Picture paths for the current question, rebuilt for each question from the stored names plus
     * ".pjpg".
     */
    public File questionPictureFile;
    public File picture1File;
    public File picture2File;

    /**
     * Incremented on each correct answer, although the mark shown and saved is taken from the
     * length of fruitNameEdit.
     */
    public int correctCount;
    public String topicName;
    /**
     * Row count for the topic, taken in onCreate with the same title filter as the question query.
     * loadNextQuestion uses it to detect the last question.
     */
    public int totalQuestions;
    /**
     * Parallel arrays filled from one query, one entry per question row, all indexed by
     * questionIndex. Their lengths equal the row count, so the index must stay below that count.
     */
    public String[] option1Texts;
    public String[] correctAnswerTexts;
    public String[] option2Texts;
    public String[] option3Texts;
    public String[] option4Texts;
    /**
     * Correct option number for each row, read from column opt5 and compared with the chosen
     * option's number. Besides marking, it selects the picture shown in the wrong-answer dialog
     * and names the narration file.
     */
    public String[] correctNumbers;
    /**
     * Per-row picture names. Each value is tried as a file name with ".pjpg", then as an asset
     * under "images/", and finally decoded as Base64 image bytes.
     */
    public String[] questionPictureNames;
    public String[] picture1Names;
    public String[] picture2Names;
    public String[] picture3Names;
    public String[] picture4Names;
    /**
     * Speech engine shared by the option taps, submit, the dialogs and the results screen. It is
     * stopped in onPause and shut down in onDestroy.
     */
    public TextToSpeech tts;
    public String[] questions;
    /**
     * Static, so its value belongs to the class and not to one screen. onPause sets it back to 0,
     * which makes a new instance start at the first question.
     */
    public static int questionIndex;
    /**
     * 10-minute timer created in onCreate, restarted from full time in onResume and cancelled when
     * results are shown or the screen pauses.
     */
    public CountDownTimer countDownTimer;
    public CircularProgress circularProgress;
    /**
     * Player for the clap, wrong-answer and narration sounds. releasePlayer is called before each
     * new player is created, so only one player is held at a time.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Date and time text stored in the date column of the scores and scores2 rows. It contains the
     * six spaces of the pattern between date and time.
     */
    public String formattedDate = new SimpleDateFormat("yyyy/MM/dd      HH:mm:ss").format(currentDate);

    public MULTIPLE_PICTURES432_VERTICAL() {
        new SimpleDateFormat("yyyyMMddHHmmss").format(currentDate);
        new SimpleDateFormat("yyyy-MM-dd").format(currentDate);
    }

    /**
     * Back handling depends on the NUM preference. With "1" it opens a list screen chosen by role;
     * with any other value, including a missing one that reads as "nothing", it just finishes this
     * screen.
     */
    @Override
    @SuppressLint("GestureBackNavigation")
    public void onBackPressed() {
        SharedPreferences prefs;
        prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        if (prefs.getString("NUM", "nothing").equals("1")) {
            SharedPreferences preferences = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            // CHOOSE picks the target: "STUDENT" opens MY_LIST2, "SCHOOL ADMIN" opens ADMIN_LIST,
            // and any other value opens MY_LIST.
            String admin = preferences.getString("CHOOSE", "nothing");
            Intent myIntent;
            if (admin.equals("STUDENT")) {
                myIntent = new Intent(MULTIPLE_PICTURES432_VERTICAL.this, MY_LIST2.class);
            } else if (admin.equals("SCHOOL ADMIN")){
                myIntent = new Intent(MULTIPLE_PICTURES432_VERTICAL.this,ADMIN_LIST.class);
            } else {
                myIntent = new Intent(MULTIPLE_PICTURES432_VERTICAL.this, MY_LIST.class);
            }
            // This screen is not finished here. onPause runs as the new screen covers it, and
            // onPause calls finish() and resets questionIndex.
            startActivity(myIntent);
        }
        else {
            this.finish();
            return;
        }
    }

    /**
     * Builds the whole quiz screen. It binds views and fonts, opens the database and makes sure
     * the tables exist, reads the question count, and starts the timer. It then wires the option
     * and submit listeners, loads all question rows for the topic and shows the one at
     * questionIndex. The listeners are attached before the rows are loaded, so they read the
     * arrays that are filled later in this method.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or every lookup would return
        // null.
        setContentView(R.layout.quiz3_vertical);
        this.titleText = findViewById(R.id.title);
        this.answerEdit = findViewById(R.id.question_edit1);
        this.submitButton = findViewById(R.id.button);
        this.timeText = findViewById(R.id.time);
        this.wrongMarkIcon = findViewById(R.id.mark1);
        this.resultIcon = findViewById(R.id.imageView47);
        this.resultText = findViewById(R.id.textView86);
        this.questionText = findViewById(R.id.question1);
        this.optionLabel1 = findViewById(R.id.option1_txt);
        this.optionLabel2 = findViewById(R.id.option2_txt);
        this.optionLabel3 = findViewById(R.id.option3_txt);
        this.optionLabel4 = findViewById(R.id.option4_txt);
        this.questionNumberText = findViewById(R.id.textViewq1);
        this.answerEdit = findViewById(R.id.question_edit1);
        this.questionImageView = findViewById(R.id.picture1);
        this.optionImage1 = findViewById(R.id.pic1);
        this.optionImage2 = findViewById(R.id.pic2);
        this.optionImage3 = findViewById(R.id.pic3);
        this.optionImage4 = findViewById(R.id.pic4);
        this.submitButton = findViewById(R.id.button);
        this.timeText = findViewById(R.id.time);
        this.option1Layout = findViewById(R.id.option1);
        this.option2Layout = findViewById(R.id.option2);
        this.option3Layout = findViewById(R.id.option3);
        this.option4Layout = findViewById(R.id.option4);
        this.fruitNameEdit = findViewById(R.id.fruitName);

        // Light Poppins is used for the question, option captions and answer field, bold Poppins
        // for the title, and time.otf for the clock. Each font is loaded from the app's assets.
        Typeface type1 = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");
        Typeface type2 = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Bold.ttf");

        Typeface ty = Typeface.createFromAsset(getAssets(), "fonts/time.otf");
        timeText.setTypeface(ty);
        questionText.setTypeface(type1);
        optionLabel1.setTypeface(type1);
        optionLabel2.setTypeface(type1);
        optionLabel3.setTypeface(type1);
        optionLabel4.setTypeface(type1);
        answerEdit.setTypeface(type1);
        titleText.setTypeface(type2);

        File databasePath;
        int apiLevel = Build.VERSION.SDK_INT;
        // From API 29 on, the database lives under the app-specific external files directory;
        // below that, it lives under the root of shared external storage. Both paths end in
        // "TEACHER STUDSYS+ Database/work2.db".
        if (apiLevel >= 29) {
            databasePath = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");

        } else {
            String str2 = "/TEACHER STUDSYS+ Database/work2.db";
            File externalStoragePath = Environment.getExternalStorageDirectory();
            databasePath = new File(new StringBuilder().append(externalStoragePath).append(str2).toString());
        }
        // Starts the correct-answer counter at zero for this instance. The static questionIndex is
        // reset separately, in onPause.
        this.correctCount = 0;

        SQLiteDatabase.CursorFactory cursorFactory = null;
        // Opens the file, creating it if it does not exist. A null cursor factory means the
        // default cursors are used.
        database = SQLiteDatabase.openOrCreateDatabase(databasePath, cursorFactory);
        // Keeps the database out of write-ahead-log mode, so inserts go straight into the main
        // database file.
        database.disableWriteAheadLogging();

        // Each table is created only if it is missing. On a brand-new file, quizzz_fraction is
        // therefore empty and the no-data branch further down runs.
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");
        // Source of the questions. Its columns are title, question, opt1 to opt14, correct and
        // picture, which are cursor indexes 0 to 17. The loading loop reads indexes 1 to 8 and 10
        // to 13.
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz_fraction (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,opt5 VARCHAR,opt6 VARCHAR,opt7 VARCHAR,opt8 VARCHAR,opt9 VARCHAR,opt10 VARCHAR,opt11 VARCHAR,opt12 VARCHAR,opt13 VARCHAR,opt14 VARCHAR,correct VARCHAR,picture VARCHAR);");

        SharedPreferences read4 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        // The topic chosen elsewhere in the app. It filters both the count and the question query,
        // and it is written as the title of each attempt row in quizzz3.
        String mn = read4.getString("TOPIC_NAME", "");


        String nn = "SELECT COUNT(*) FROM quizzz_fraction where title=?";
        // Number of question rows for the topic, for example 10. An empty topic string matches
        // only rows whose title is the empty string.
        totalQuestions = (int) DatabaseUtils.longForQuery(database, nn, new String[]{mn});


        // The engine starts asynchronously and calls onInit on this activity when it is ready.
        // Language setup happens there.
        tts = new TextToSpeech(this, this);

        SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        // Student name written into every quizzz3, scores and scores2 row. It is the empty string
        // when the preference is missing.
        studentName = settings.getString("NAME", "");
        settings.getString("SUBJECT", "");


        topicName = settings.getString("TOPIC_NAME", "");


        // 600000 ms with 1000 ms ticks. onTick redraws the clock each second and onFinish ends the
        // attempt.
        this.countDownTimer = new CountDownTimer(600000, 1000) { // 10 minute countdown, ticking every second
            @TargetApi(Build.VERSION_CODES.GINGERBREAD)
            @SuppressLint("DefaultLocale")
            public void onTick(long millisUntilFinished) {
                // Convert milliseconds into minute and seconds
                long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                        - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished));
                // Minutes and seconds are the remainders after whole hours and whole minutes are
                // removed. For 125000 ms left, minutes = 2 − 0 = 2 and seconds = 125 − 120 = 5,
                // shown as "02:05".
                long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                        - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished));
                StringBuilder timeBuilder = new StringBuilder("");
                timeBuilder.append(String.format("%02d:%02d", new Object[]{minutes, seconds}));
                MULTIPLE_PICTURES432_VERTICAL.this.timeText.setText(timeBuilder.toString());
            }

            // When time runs out, shows a non-cancelable "TIME UP!" dialog whose only button
            // finishes the screen, sets the clock to 00:00, and blanks and disables submit so no
            // further answer can be sent.
            public void onFinish() {
                String info = "You failed to finish in time so your mark will be recorded as 0.Please do finish in time next time.";
                String title = "TIME UP!";
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(MULTIPLE_PICTURES432_VERTICAL.this);
                final android.app.AlertDialog alert = builder.setIcon(R.mipmap.ic_launcher).setTitle(title)
                        .setCancelable(false).setMessage(info).create();

                // The dialog's only button is the neutral one. Because the dialog is
                // non-cancelable, pressing it is the only way to close it, and doing so ends the
                // activity.
                alert.setButton(android.app.AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                alert.show();
                timeText.setText("00:00");
                submitButton.setText("");
                submitButton.setBackgroundResource(R.drawable.download);
                submitButton.setEnabled(false);


            }

        };


        // Started here, then cancelled and started again from full time in onResume, which follows
        // onCreate.
        this.countDownTimer.start();

        final Animation trans_left_in2 = AnimationUtils.loadAnimation(this, R.anim.trans_left_in2);
        final Animation animFadein = AnimationUtils.loadAnimation(this, R.anim.bottom_up);


        // Option 1 handler; the other three are identical apart from their number. It highlights
        // only the tapped block, stores "1" as the answer, shakes the block and speaks its
        // caption.
        this.option1Layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MULTIPLE_PICTURES432_VERTICAL.this.option1Layout.setBackgroundResource(R.drawable.border2);
                MULTIPLE_PICTURES432_VERTICAL.this.option2Layout.setBackgroundResource(R.drawable.download);
                MULTIPLE_PICTURES432_VERTICAL.this.option3Layout.setBackgroundResource(R.drawable.download);
                MULTIPLE_PICTURES432_VERTICAL.this.option4Layout.setBackgroundResource(R.drawable.download);

                // Only the last tap before submit counts, because each tap replaces the field's
                // text.
                answerEdit.setText("1");
                Animation animShake = AnimationUtils.loadAnimation(MULTIPLE_PICTURES432_VERTICAL.this, R.anim.shake);
                MULTIPLE_PICTURES432_VERTICAL.this.option1Layout.setAnimation(animShake);
                // Reads the caption at the current index and removes underscores before speaking,
                // so "The ___ is red" is spoken as "The  is red".
                String txt = MULTIPLE_PICTURES432_VERTICAL.this.option1Texts[questionIndex].replace("_", "");

                // QUEUE_FLUSH stops whatever is being spoken, so rapid taps speak only the latest
                // caption.
                MULTIPLE_PICTURES432_VERTICAL.this.tts.speak(txt, TextToSpeech.QUEUE_FLUSH, null);


            }
        });

        // Same as the option 1 handler, for block 2 and answer "2".
        this.option2Layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MULTIPLE_PICTURES432_VERTICAL.this.option2Layout.setBackgroundResource(R.drawable.border2);
                MULTIPLE_PICTURES432_VERTICAL.this.option1Layout.setBackgroundResource(R.drawable.download);
                MULTIPLE_PICTURES432_VERTICAL.this.option3Layout.setBackgroundResource(R.drawable.download);
                MULTIPLE_PICTURES432_VERTICAL.this.option4Layout.setBackgroundResource(R.drawable.download);

                answerEdit.setText("2");
                Animation animShake = AnimationUtils.loadAnimation(MULTIPLE_PICTURES432_VERTICAL.this, R.anim.shake);
                MULTIPLE_PICTURES432_VERTICAL.this.option2Layout.setAnimation(animShake);
                String txt = MULTIPLE_PICTURES432_VERTICAL.this.option2Texts[questionIndex].replace("_", "");

                MULTIPLE_PICTURES432_VERTICAL.this.tts.speak(txt, TextToSpeech.QUEUE_FLUSH, null);


            }
        });

        // Same as the option 1 handler, for block 3 and answer "3".
        this.option3Layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MULTIPLE_PICTURES432_VERTICAL.this.option3Layout.setBackgroundResource(R.drawable.border2);
                MULTIPLE_PICTURES432_VERTICAL.this.option1Layout.setBackgroundResource(R.drawable.download);
                MULTIPLE_PICTURES432_VERTICAL.this.option2Layout.setBackgroundResource(R.drawable.download);
                MULTIPLE_PICTURES432_VERTICAL.this.option4Layout.setBackgroundResource(R.drawable.download);

                answerEdit.setText("3");
                Animation animShake = AnimationUtils.loadAnimation(MULTIPLE_PICTURES432_VERTICAL.this, R.anim.shake);
                MULTIPLE_PICTURES432_VERTICAL.this.option3Layout.setAnimation(animShake);
                String txt = MULTIPLE_PICTURES432_VERTICAL.this.option3Texts[questionIndex].replace("_", "");


                MULTIPLE_PICTURES432_VERTICAL.this.tts.speak(txt, TextToSpeech.QUEUE_FLUSH, null);

            }
        });

        // Same as the option 1 handler, for block 4 and answer "4".
        this.option4Layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MULTIPLE_PICTURES432_VERTICAL.this.option4Layout.setBackgroundResource(R.drawable.border2);
                MULTIPLE_PICTURES432_VERTICAL.this.option1Layout.setBackgroundResource(R.drawable.download);
                MULTIPLE_PICTURES432_VERTICAL.this.option2Layout.setBackgroundResource(R.drawable.download);
                MULTIPLE_PICTURES432_VERTICAL.this.option3Layout.setBackgroundResource(R.drawable.download);
                answerEdit.setText("4");

                Animation animShake = AnimationUtils.loadAnimation(MULTIPLE_PICTURES432_VERTICAL.this, R.anim.shake);
                MULTIPLE_PICTURES432_VERTICAL.this.option4Layout.setAnimation(animShake);
                String txt = MULTIPLE_PICTURES432_VERTICAL.this.option4Texts[questionIndex].replace("_", "");


                MULTIPLE_PICTURES432_VERTICAL.this.tts.speak(txt, TextToSpeech.QUEUE_FLUSH, null);

            }
        });
        // Marks the current question. An empty answer gets an alert and re-enables submit. A
        // matching answer is logged as correct_mark, tallied, and followed by the next question
        // six seconds later. A wrong answer is logged as wrong_mark and followed 1.2 seconds later
        // by a dialog showing the correct picture.
        submitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Disabled first so repeated taps during the sound, speech and delayed steps
                // cannot log the same question again.
                submitButton.setEnabled(false);

                // Cuts off any caption being read so the result speech is heard immediately.
                MULTIPLE_PICTURES432_VERTICAL.this.tts.stop();
                // The raw chosen number, stored as the answered column of the attempt row.
                final String user_answer = MULTIPLE_PICTURES432_VERTICAL.this.answerEdit.getText().toString();


                SharedPreferences settings = getSharedPreferences("MyApp_Settings00", Context.MODE_PRIVATE);


                // An upper-cased copy of the same field, used for the comparison. For "1" to "4"
                // nothing changes, but stored letter answers would match in either case, for
                // example "b" against "B".
                final String correct_answer = MULTIPLE_PICTURES432_VERTICAL.this.answerEdit.getText().toString().toUpperCase(Locale.UK);

                final SharedPreferences read1012 =
                        getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                String p21 = read1012.getString("CORRECT_ANSWER", "nothing");


                // With no option tapped the field is empty. The user gets spoken and written
                // alerts, and only the dialog's OK button re-enables submit.
                if (MULTIPLE_PICTURES432_VERTICAL.this.answerEdit.length() == 0) {
                    String speech = "Answer the question first!";
                    MULTIPLE_PICTURES432_VERTICAL.this.tts.speak(speech, TextToSpeech.QUEUE_FLUSH, null);
                    String info = "Answer the question first!";
                    String title = "Alert";
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(MULTIPLE_PICTURES432_VERTICAL.this);
                    final android.app.AlertDialog alert = builder.setIcon(R.mipmap.ic_launcher).setTitle(title)
                            .setCancelable(false).setMessage(info).create();

                    alert.setButton(android.app.AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            submitButton.setEnabled(true);


                        }
                    });
                    alert.show();
                }
                else {

                    // The row's correct number, upper-cased in the same UK locale, must equal the
                    // chosen number exactly. For example, a stored "3" matches only after option 3
                    // was tapped.
                    if (MULTIPLE_PICTURES432_VERTICAL.this.correctNumbers[questionIndex].toUpperCase(Locale.UK).equals(correct_answer)) {
                        // Frees any earlier player before the clap sound is created, so the
                        // previous sound stops and its resources are returned.
                        MULTIPLE_PICTURES432_VERTICAL.this.releasePlayer();
                        MULTIPLE_PICTURES432_VERTICAL.this.mediaPlayer = MediaPlayer.create(MULTIPLE_PICTURES432_VERTICAL.this, R.raw.clap);
                        MULTIPLE_PICTURES432_VERTICAL.this.mediaPlayer.start();

                        // The counter is kept, but the mark shown in the title comes from the
                        // length of fruitNameEdit, which is appended to below.
                        MULTIPLE_PICTURES432_VERTICAL.this.correctCount = MULTIPLE_PICTURES432_VERTICAL.this.correctCount + 1;
                        Integer.toString(MULTIPLE_PICTURES432_VERTICAL.this.correctCount);


                        // Slide-in and fade-in animations are attached to the result bubble and
                        // icon just before their content is set, so they animate as they appear.
                        final Animation trans_left_inn = AnimationUtils.loadAnimation(MULTIPLE_PICTURES432_VERTICAL.this, R.anim.trans_left_inn);
                        final Animation animFadeinn = AnimationUtils.loadAnimation(MULTIPLE_PICTURES432_VERTICAL.this, R.anim.bottom_upp);

                        MULTIPLE_PICTURES432_VERTICAL.this.resultText.setAnimation(trans_left_inn);
                        MULTIPLE_PICTURES432_VERTICAL.this.resultIcon.setAnimation(animFadeinn);
                        MULTIPLE_PICTURES432_VERTICAL.this.resultIcon.setBackgroundResource(R.drawable.teeachr2);
                        MULTIPLE_PICTURES432_VERTICAL.this.resultText.setText("Correct!");
                        MULTIPLE_PICTURES432_VERTICAL.this.resultText.setBackgroundResource(R.drawable.bubble);

                        String speech = "Correct!";
                        MULTIPLE_PICTURES432_VERTICAL.this.tts.speak(speech, TextToSpeech.QUEUE_FLUSH, null);


                        // Builds an 11-value insert in quizzz3's column order: topic, question,
                        // picture 1 name, picture 2 name, the literal '0' twice, correct number,
                        // question picture name, chosen answer, the mark tag and the student name.
                        // Every value goes through escapeSql, so an apostrophe in any of them
                        // stays inside its quoted literal.
                        SQLiteDatabase sQLiteDatabase = MULTIPLE_PICTURES432_VERTICAL.this.database;
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("INSERT INTO quizzz3 VALUES('");
                        stringBuilder.append(escapeSql(mn));
                        stringBuilder.append("','");
                        stringBuilder.append(escapeSql(MULTIPLE_PICTURES432_VERTICAL.this.questions[questionIndex]));
                        stringBuilder.append("','");
                        stringBuilder.append(escapeSql(MULTIPLE_PICTURES432_VERTICAL.this.picture1Names[questionIndex]));
                        stringBuilder.append("','");
                        stringBuilder.append(escapeSql(MULTIPLE_PICTURES432_VERTICAL.this.picture2Names[questionIndex]));
                        stringBuilder.append("','0','0','");
                        stringBuilder.append(escapeSql(MULTIPLE_PICTURES432_VERTICAL.this.correctNumbers[questionIndex]));
                        stringBuilder.append("','");
                        stringBuilder.append(escapeSql(MULTIPLE_PICTURES432_VERTICAL.this.questionPictureNames[questionIndex]));
                        stringBuilder.append("','");
                        stringBuilder.append(escapeSql(user_answer));
                        stringBuilder.append("','correct_mark','");
                        stringBuilder.append(escapeSql(MULTIPLE_PICTURES432_VERTICAL.this.studentName));
                        stringBuilder.append("');");
                        sQLiteDatabase.execSQL(stringBuilder.toString());
                        // Appending one character per correct answer makes the text length the
                        // running mark. After three correct answers the text is "111" and the mark
                        // is 3.
                        MULTIPLE_PICTURES432_VERTICAL.this.fruitNameEdit.setText(MULTIPLE_PICTURES432_VERTICAL.this.fruitNameEdit.getText().toString() + "1");
                        android.os.Handler handler = new android.os.Handler();
                        // The next question loads six seconds later, leaving time for the clap,
                        // the "Correct!" bubble and the speech.
                        handler.postDelayed(new Runnable() {
                            public void run() {

                                final SharedPreferences read1440 =
                                        getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                                final String p5100 = read1440.getString("DATE_EDIT", "TRIAL");


                                // A missing DATE_EDIT preference reads as "TRIAL". In that state,
                                // once quizzz3 holds 4 or more rows in total (for any student or
                                // topic), BANG is set to "3" and ImageView2 opens instead of the
                                // next question.
                                if (p5100.equals("TRIAL") && (int) DatabaseUtils.longForQuery(database,
                                        "SELECT COUNT(*) FROM quizzz3", null) >= 4) {

                                    // commit() writes synchronously, so BANG is stored before the
                                    // next screen starts and can read it.
                                    final SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();

                                    editor.putString("BANG", "3");

                                    editor.commit();

                                    final Intent myIntent5 = new Intent(MULTIPLE_PICTURES432_VERTICAL.this, ImageView2.class);
                                    startActivity(myIntent5);

                                } else if (!isFinishing()) {
                                    // onPause finishes this activity, so a callback that fires
                                    // after the user has left finds isFinishing() true and does
                                    // nothing.
                                    loadNextQuestion(MULTIPLE_PICTURES432_VERTICAL.this);
                                }
                            }
                        }, 6000L);

                        Integer.toString(MULTIPLE_PICTURES432_VERTICAL.this.correctCount);
                        // Clears the chosen number right away, so a submit before the next
                        // question loads hits the empty-answer check.
                        MULTIPLE_PICTURES432_VERTICAL.this.answerEdit.setText(null);


                    } else {
                        // Wrong-answer path: the wrong sound replaces any playing sound, and the
                        // red mark stays visible until loadNextQuestion resets it.
                        MULTIPLE_PICTURES432_VERTICAL.this.releasePlayer();
                        MULTIPLE_PICTURES432_VERTICAL.this.mediaPlayer = MediaPlayer.create(MULTIPLE_PICTURES432_VERTICAL.this, R.raw.wrong2);
                        MULTIPLE_PICTURES432_VERTICAL.this.mediaPlayer.start();
                        MULTIPLE_PICTURES432_VERTICAL.this.wrongMarkIcon.setBackgroundResource(R.drawable.wrong_mark);


                        // Same 11-value insert as the correct path, but with the tag 'wrong_mark'
                        // and without any change to the tally.
                        SQLiteDatabase sQLiteDatabase = MULTIPLE_PICTURES432_VERTICAL.this.database;
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("INSERT INTO quizzz3 VALUES('");
                        stringBuilder.append(escapeSql(mn));
                        stringBuilder.append("','");
                        stringBuilder.append(escapeSql(MULTIPLE_PICTURES432_VERTICAL.this.questions[questionIndex]));
                        stringBuilder.append("','");
                        stringBuilder.append(escapeSql(MULTIPLE_PICTURES432_VERTICAL.this.picture1Names[questionIndex]));
                        stringBuilder.append("','");
                        stringBuilder.append(escapeSql(MULTIPLE_PICTURES432_VERTICAL.this.picture2Names[questionIndex]));
                        stringBuilder.append("','0','0','");
                        stringBuilder.append(escapeSql(MULTIPLE_PICTURES432_VERTICAL.this.correctNumbers[questionIndex]));
                        stringBuilder.append("','");
                        stringBuilder.append(escapeSql(MULTIPLE_PICTURES432_VERTICAL.this.questionPictureNames[questionIndex]));
                        stringBuilder.append("','");
                        stringBuilder.append(escapeSql(user_answer));
                        stringBuilder.append("','wrong_mark','");
                        stringBuilder.append(escapeSql(MULTIPLE_PICTURES432_VERTICAL.this.studentName));
                        stringBuilder.append("');");
                        sQLiteDatabase.execSQL(stringBuilder.toString());
                        // A second handle to the same Handler object; both names refer to one
                        // instance on the main thread.
                        android.os.Handler handler = new android.os.Handler();
                        final android.os.Handler handler1 = handler;
                        // After a wrong answer, unless the screen has been left, the dialog with
                        // the correct answer opens 1.2 seconds later, so the wrong-answer sound and
                        // mark show first.
                        handler1.postDelayed(new Runnable() {
                            public void run() {
                                // Skips the dialog when the screen is already closing, because a
                                // dialog cannot be shown for a finished activity.
                                if (isFinishing()) return;

                                // Inflated with no parent, so the layout's root parameters are not
                                // applied until the dialog builder takes it as its view.
                                LayoutInflater inflater = (LayoutInflater) MULTIPLE_PICTURES432_VERTICAL.this.getSystemService(LAYOUT_INFLATER_SERVICE);
                                View alertLayout = inflater.inflate(R.layout.correct_answer11, null);


                                final android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(MULTIPLE_PICTURES432_VERTICAL.this);

                                // These fields are pointed at the views of this newly inflated
                                // dialog, replacing any views from an earlier wrong answer.
                                correctAnswerImage = alertLayout.findViewById(R.id.fruits);
                                fruitNameText = alertLayout.findViewById(R.id.fruitname);


                                TextView que = alertLayout.findViewById(R.id.que);

                                que.setText(MULTIPLE_PICTURES432_VERTICAL.this.questions[questionIndex]);


                                Typeface type1 = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");

                                que.setTypeface(type1);

                                fruitNameText.setTypeface(type1);

                                final Animation animFadein = AnimationUtils.loadAnimation(MULTIPLE_PICTURES432_VERTICAL.this, R.anim.bottom_up);
                                fruitNameText.setAnimation(animFadein);

                                // The answer text comes from column opt7 of the row and is also
                                // the text spoken below.
                                fruitNameText.setText(MULTIPLE_PICTURES432_VERTICAL.this.correctAnswerTexts[questionIndex]);

                                // SUBJECT decides whether the correct answer is spoken, and
                                // TEACHER is placed in the dialog title.
                                final SharedPreferences read1040 =
                                        MULTIPLE_PICTURES432_VERTICAL.this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                                String pp1 = read1040.getString("SUBJECT", "");
                                String pp2 = read1040.getString("TEACHER", "");
                                File picturePathForNarration;
                                int currentAPIVersion = Build.VERSION.SDK_INT;
                                // The narration file is named after the correct number. On API 29
                                // and later, the number and ".mp3" are appended directly to the
                                // files directory path with no separator, so for "2" the path ends
                                // in "files2.mp3". Below API 29, "2.mp3" is a child of external
                                // storage.
                                if (currentAPIVersion >= 29) {
                                    picturePathForNarration = new File(new StringBuilder().append(getApplicationContext().getExternalFilesDir(null)).append(MULTIPLE_PICTURES432_VERTICAL.this.correctNumbers[questionIndex]).append(".mp3").toString());
                                } else {
                                    String solutions23 = MULTIPLE_PICTURES432_VERTICAL.this.correctNumbers[questionIndex];
                                    File externalStorage = Environment.getExternalStorageDirectory();
                                    picturePathForNarration = new File(externalStorage, new StringBuilder().append(solutions23).append(".mp3").toString());
                                }
                                // A recorded narration, when present, is played in place of the
                                // wrong-answer sound. Without one, text-to-speech reads the
                                // answer.
                                if (picturePathForNarration.exists()) {
                                    MULTIPLE_PICTURES432_VERTICAL.this.releasePlayer();
                                    MULTIPLE_PICTURES432_VERTICAL.this.mediaPlayer = MediaPlayer.create(MULTIPLE_PICTURES432_VERTICAL.this, Uri.fromFile(picturePathForNarration));
                                    MULTIPLE_PICTURES432_VERTICAL.this.mediaPlayer.start();


                                } else {

                                    // Subjects whose name contains "ebele" or "hona" get no spoken
                                    // answer; only the picture and caption are shown.
                                    if (pp1.contains("ebele") || pp1.contains("hona")) {


                                    } else {
                                        // Spoken as a single phrase, for example "This is the
                                        // correct answer! " followed by the opt7 text.
                                        String speech = "This is the correct answer! " + MULTIPLE_PICTURES432_VERTICAL.this.correctAnswerTexts[questionIndex];

                                        MULTIPLE_PICTURES432_VERTICAL.this.tts.speak(speech, TextToSpeech.QUEUE_FLUSH, null);
                                    }
                                }
                                final Animation alpha = AnimationUtils.loadAnimation(MULTIPLE_PICTURES432_VERTICAL.this, R.anim.alpha);

                                // The correct picture is found in the same way as the option
                                // pictures: first as an asset under "images/", and if opening the
                                // asset throws IOException, by decoding the stored name as Base64
                                // image bytes.
                                AssetManager assetManager = getAssets();
                                try {
                                    InputStream inputStream;
                                    Bitmap bitmap;
                                    // The correct number selects the picture list: "1" uses
                                    // picture 1 names, "2" picture 2, and so on. Any other value
                                    // leaves the dialog image unset.
                                    if (MULTIPLE_PICTURES432_VERTICAL.this.correctNumbers[questionIndex].equals("1")) {
                                        inputStream = assetManager.open("images/" + MULTIPLE_PICTURES432_VERTICAL.this.picture1Names[questionIndex]);
                                        bitmap = BitmapFactory.decodeStream(inputStream);
                                        inputStream.close();

                                        // 300 dp is converted to pixels for this screen's density;
                                        // at a density of 2.0 that gives 600 px. The image is made
                                        // square at that size before the bitmap is set.
                                        int dp2 = 300;
                                        Resources r2 = getResources();
                                        int px2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp2, r2.getDisplayMetrics());
                                        correctAnswerImage.getLayoutParams().height = px2;
                                        correctAnswerImage.getLayoutParams().width = px2;
                                        correctAnswerImage.requestLayout();
                                        correctAnswerImage.setImageBitmap(bitmap);
                                    } else if (MULTIPLE_PICTURES432_VERTICAL.this.correctNumbers[questionIndex].equals("2")) {
                                        inputStream = assetManager.open("images/" + MULTIPLE_PICTURES432_VERTICAL.this.picture2Names[questionIndex]);
                                        bitmap = BitmapFactory.decodeStream(inputStream);
                                        inputStream.close();
                                        int dp2 = 300;
                                        Resources r2 = getResources();
                                        int px2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp2, r2.getDisplayMetrics());
                                        correctAnswerImage.getLayoutParams().height = px2;
                                        correctAnswerImage.getLayoutParams().width = px2;
                                        correctAnswerImage.requestLayout();
                                        correctAnswerImage.setImageBitmap(bitmap);


                                    } else if (MULTIPLE_PICTURES432_VERTICAL.this.correctNumbers[questionIndex].equals("3")) {
                                        inputStream = assetManager.open("images/" + MULTIPLE_PICTURES432_VERTICAL.this.picture3Names[questionIndex]);
                                        bitmap = BitmapFactory.decodeStream(inputStream);
                                        inputStream.close();
                                        int dp2 = 300;
                                        Resources r2 = getResources();
                                        int px2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp2, r2.getDisplayMetrics());
                                        correctAnswerImage.getLayoutParams().height = px2;
                                        correctAnswerImage.getLayoutParams().width = px2;
                                        correctAnswerImage.requestLayout();
                                        correctAnswerImage.setImageBitmap(bitmap);
                                    } else if (MULTIPLE_PICTURES432_VERTICAL.this.correctNumbers[questionIndex].equals("4")) {
                                        inputStream = assetManager.open("images/" + MULTIPLE_PICTURES432_VERTICAL.this.picture4Names[questionIndex]);
                                        bitmap = BitmapFactory.decodeStream(inputStream);
                                        inputStream.close();
                                        int dp2 = 300;
                                        Resources r2 = getResources();
                                        int px2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp2, r2.getDisplayMetrics());
                                        correctAnswerImage.getLayoutParams().height = px2;
                                        correctAnswerImage.getLayoutParams().width = px2;
                                        correctAnswerImage.requestLayout();
                                        correctAnswerImage.setImageBitmap(bitmap);
                                    } 
                                } catch (IOException e) {
                                    // Reached when the asset cannot be opened. The same four-way
                                    // choice is made, but each stored value is decoded from Base64
                                    // and the bytes are decoded into a bitmap.
                                    Bitmap bitmap;
                                    if (MULTIPLE_PICTURES432_VERTICAL.this.correctNumbers[questionIndex].equals("1")) {
                                        byte[] imageBytes41 = Base64.decode(MULTIPLE_PICTURES432_VERTICAL.this.picture1Names[questionIndex], Base64.DEFAULT);
                                        int dp2 = 300;
                                        Resources r2 = getResources();
                                        int px2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp2, r2.getDisplayMetrics());
                                        correctAnswerImage.getLayoutParams().height = px2;
                                        correctAnswerImage.getLayoutParams().width = px2;
                                        correctAnswerImage.requestLayout();
                                         bitmap = BitmapFactory.decodeByteArray(imageBytes41, 0, imageBytes41.length);
                                        correctAnswerImage.setImageBitmap(bitmap);
                                    } else if (MULTIPLE_PICTURES432_VERTICAL.this.correctNumbers[questionIndex].equals("2")) {
                                        byte[] imageBytes41 = Base64.decode(MULTIPLE_PICTURES432_VERTICAL.this.picture2Names[questionIndex], Base64.DEFAULT);
                                        int dp2 = 300;
                                        Resources r2 = getResources();
                                        int px2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp2, r2.getDisplayMetrics());
                                        correctAnswerImage.getLayoutParams().height = px2;
                                        correctAnswerImage.getLayoutParams().width = px2;
                                        correctAnswerImage.requestLayout();
                                        bitmap = BitmapFactory.decodeByteArray(imageBytes41, 0, imageBytes41.length);
                                        correctAnswerImage.setImageBitmap(bitmap);
                                    } else if (MULTIPLE_PICTURES432_VERTICAL.this.correctNumbers[questionIndex].equals("3")) {
                                        byte[] imageBytes41 = Base64.decode(MULTIPLE_PICTURES432_VERTICAL.this.picture3Names[questionIndex], Base64.DEFAULT);
                                        int dp2 = 300;
                                        Resources r2 = getResources();
                                        int px2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp2, r2.getDisplayMetrics());
                                        correctAnswerImage.getLayoutParams().height = px2;
                                        correctAnswerImage.getLayoutParams().width = px2;
                                        correctAnswerImage.requestLayout();
                                        bitmap = BitmapFactory.decodeByteArray(imageBytes41, 0, imageBytes41.length);
                                        correctAnswerImage.setImageBitmap(bitmap);
                                    } else if (MULTIPLE_PICTURES432_VERTICAL.this.correctNumbers[questionIndex].equals("4")) {
                                        byte[] imageBytes41 = Base64.decode(MULTIPLE_PICTURES432_VERTICAL.this.picture4Names[questionIndex], Base64.DEFAULT);
                                        int dp2 = 300;
                                        Resources r2 = getResources();
                                        int px2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp2, r2.getDisplayMetrics());
                                        correctAnswerImage.getLayoutParams().height = px2;
                                        correctAnswerImage.getLayoutParams().width = px2;
                                        correctAnswerImage.requestLayout();
                                        bitmap = BitmapFactory.decodeByteArray(imageBytes41, 0, imageBytes41.length);
                                        correctAnswerImage.setImageBitmap(bitmap);
                                    } 
                                }

                                // The dialog cannot be cancelled, so the user must press the
                                // "Ok,Got it" button, which is handled by ConfirmDialogListener
                                // with this activity.
                                alert.setView(alertLayout);
                                alert.setCancelable(false);
                                alert.setTitle("ANSWER FROM " + pp2);


                                alert.setPositiveButton("Ok,Got it", new ConfirmDialogListener(MULTIPLE_PICTURES432_VERTICAL.this));
                                alert.show();
                            }
                        }, 1200);


                    }
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    Log.e("Fruit Quiz", e.getMessage());
                }
            }
        });

        // At creation the tally is empty, so the title reads "<topic>\nMARKS: 0/<total>", for
        // example "MARKS: 0/10".
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(mn);
        stringBuilder.append("\nMARKS: ");
        stringBuilder.append(this.fruitNameEdit.getText().toString().length());
        stringBuilder.append("/");
        stringBuilder.append(this.totalQuestions);
        this.titleText.setText(stringBuilder.toString());

        // Loads every row for the topic, sorted by column opt4 in descending order.
        // loadNextQuestion runs the same query with the same order, so a given questionIndex
        // points to the same row in both.
        final Cursor query3 = MULTIPLE_PICTURES432_VERTICAL.this.database.rawQuery("SELECT * FROM quizzz_fraction where title=? order by opt4 desc", new String[]{mn});

        // With no rows for the topic, a toast is shown and a list screen opens by role: "STUDENT"
        // goes to MY_LIST2_RANDOM, any other role to MY_LIST. The cursor is closed before
        // returning, and the timer and listeners set above stay in place until onPause finishes
        // this screen.
        if (query3.getCount() == 0) {
            Toast.makeText(MULTIPLE_PICTURES432_VERTICAL.this, "NO DATA FOUND", Toast.LENGTH_LONG).show();
            final SharedPreferences read102 =
                    MULTIPLE_PICTURES432_VERTICAL.this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            String admin = read102.getString("CHOOSE", "nothing");
            Intent myIntent;
            if (admin.equals("STUDENT")) {
                myIntent = new Intent(MULTIPLE_PICTURES432_VERTICAL.this, MY_LIST2_RANDOM.class);
            } else {
                myIntent = new Intent(MULTIPLE_PICTURES432_VERTICAL.this, MY_LIST.class);
            }
            startActivity(myIntent);
            query3.close();
            return;
        } else {
            // One list per column, filled in cursor order and then turned into the array fields.
            // Every array therefore has one entry per row, in the same order.
            List<String> questions = new ArrayList<String>();
            List<String> picture1Names = new ArrayList<String>();
            List<String> picture2Names = new ArrayList<String>();
            List<String> picture3Names = new ArrayList<String>();
            List<String> picture4Names = new ArrayList<String>();
            List<String> correctAnswerTexts = new ArrayList<String>();
            List<String> option1Texts = new ArrayList<String>();
            List<String> option2Texts = new ArrayList<String>();
            List<String> option3Texts = new ArrayList<String>();
            List<String> option4Texts = new ArrayList<String>();
            List<String> correctNumbers = new ArrayList<String>();
            query3.moveToFirst();
            List<String> questionPictureNames = new ArrayList<String>();

            // Walks the cursor from the first row until it is past the last one.
            while (true) {
                if (query3.isAfterLast()) {
                    break;
                }
                // Cursor index mapping: 1 question, 2 to 5 opt1 to opt4 (the four picture names),
                // 6 opt5 (correct number), 7 opt6 (question picture), 8 opt7 (answer text), 10 to
                // 13 opt9 to opt12 (option captions). Index 9, opt8, is not read.
                questions.add(query3.getString(1));
                picture1Names.add(query3.getString(2));
                picture2Names.add(query3.getString(3));
                picture3Names.add(query3.getString(4));
                picture4Names.add(query3.getString(5));
                correctNumbers.add(query3.getString(6));
                questionPictureNames.add(query3.getString(7));
                correctAnswerTexts.add(query3.getString(8));
                option1Texts.add(query3.getString(10));
                option2Texts.add(query3.getString(11));
                option3Texts.add(query3.getString(12));
                option4Texts.add(query3.getString(13));
                query3.moveToNext();
            }

            // The arrays replace any earlier ones, so all handlers read the freshly loaded rows.
            MULTIPLE_PICTURES432_VERTICAL.this.questions = questions.toArray(new String[0]);
            MULTIPLE_PICTURES432_VERTICAL.this.picture1Names = picture1Names.toArray(new String[0]);
            MULTIPLE_PICTURES432_VERTICAL.this.picture2Names = picture2Names.toArray(new String[0]);
            MULTIPLE_PICTURES432_VERTICAL.this.picture3Names = picture3Names.toArray(new String[0]);
            MULTIPLE_PICTURES432_VERTICAL.this.picture4Names = picture4Names.toArray(new String[0]);
            MULTIPLE_PICTURES432_VERTICAL.this.option1Texts = option1Texts.toArray(new String[0]);
            MULTIPLE_PICTURES432_VERTICAL.this.correctAnswerTexts = correctAnswerTexts.toArray(new String[0]);
            MULTIPLE_PICTURES432_VERTICAL.this.option2Texts = option2Texts.toArray(new String[0]);
            MULTIPLE_PICTURES432_VERTICAL.this.option3Texts = option3Texts.toArray(new String[0]);
            MULTIPLE_PICTURES432_VERTICAL.this.option4Texts = option4Texts.toArray(new String[0]);
            MULTIPLE_PICTURES432_VERTICAL.this.correctNumbers = correctNumbers.toArray(new String[0]);
            MULTIPLE_PICTURES432_VERTICAL.this.questionPictureNames = questionPictureNames.toArray(new String[0]);

            // Shows the row at the static index. It is normally 0 here, because onPause resets it
            // whenever a previous quiz screen was left.
            MULTIPLE_PICTURES432_VERTICAL.this.questionText.setText(MULTIPLE_PICTURES432_VERTICAL.this.questions[questionIndex]);
            MULTIPLE_PICTURES432_VERTICAL.this.optionLabel1.setText(MULTIPLE_PICTURES432_VERTICAL.this.option1Texts[questionIndex]);
            MULTIPLE_PICTURES432_VERTICAL.this.optionLabel2.setText(MULTIPLE_PICTURES432_VERTICAL.this.option2Texts[questionIndex]);
            MULTIPLE_PICTURES432_VERTICAL.this.optionLabel3.setText(MULTIPLE_PICTURES432_VERTICAL.this.option3Texts[questionIndex]);
            MULTIPLE_PICTURES432_VERTICAL.this.optionLabel4.setText(MULTIPLE_PICTURES432_VERTICAL.this.option4Texts[questionIndex]);

            // The label is 1-based, so index 0 is shown as "1)".
            int value = questionIndex + 1;
            StringBuilder stringBuilder1 = new StringBuilder();
            stringBuilder1.append(value);
            stringBuilder1.append(")");
            MULTIPLE_PICTURES432_VERTICAL.this.questionNumberText.setText(stringBuilder1.toString());


            int currentAPIVersion = Build.VERSION.SDK_INT;
            File picture3File, picture4File;
            // On API 29 and later, each name and ".pjpg" are appended directly to the files
            // directory path with no separator, so a name such as "/q1" gives "<files
            // dir>/q1.pjpg". Below API 29, the name plus ".pjpg" is treated as a child of external
            // storage.
            if (currentAPIVersion >= 29) {
                // File names are the stored value with ".pjpg" appended.
                MULTIPLE_PICTURES432_VERTICAL.this.questionPictureFile = new File(new StringBuilder().append(getApplicationContext().getExternalFilesDir(null)).append(MULTIPLE_PICTURES432_VERTICAL.this.questionPictureNames[questionIndex]).append(".pjpg").toString());
                MULTIPLE_PICTURES432_VERTICAL.this.picture1File = new File(new StringBuilder().append(getApplicationContext().getExternalFilesDir(null)).append(MULTIPLE_PICTURES432_VERTICAL.this.picture1Names[questionIndex]).append(".pjpg").toString());
                MULTIPLE_PICTURES432_VERTICAL.this.picture2File = new File(new StringBuilder().append(getApplicationContext().getExternalFilesDir(null)).append(MULTIPLE_PICTURES432_VERTICAL.this.picture2Names[questionIndex]).append(".pjpg").toString());
                picture3File = new File(new StringBuilder().append(getApplicationContext().getExternalFilesDir(null)).append(MULTIPLE_PICTURES432_VERTICAL.this.picture3Names[questionIndex]).append(".pjpg").toString());
                picture4File = new File(new StringBuilder().append(getApplicationContext().getExternalFilesDir(null)).append(MULTIPLE_PICTURES432_VERTICAL.this.picture4Names[questionIndex]).append(".pjpg").toString());
            } else {
                MULTIPLE_PICTURES432_VERTICAL.this.questionPictureFile = new File(Environment.getExternalStorageDirectory(), new StringBuilder().append(MULTIPLE_PICTURES432_VERTICAL.this.questionPictureNames[questionIndex]).append(".pjpg").toString());
                MULTIPLE_PICTURES432_VERTICAL.this.picture1File = new File(Environment.getExternalStorageDirectory(), new StringBuilder().append(MULTIPLE_PICTURES432_VERTICAL.this.picture1Names[questionIndex]).append(".pjpg").toString());
                MULTIPLE_PICTURES432_VERTICAL.this.picture2File = new File(Environment.getExternalStorageDirectory(), new StringBuilder().append(MULTIPLE_PICTURES432_VERTICAL.this.picture2Names[questionIndex]).append(".pjpg").toString());
                picture3File = new File(Environment.getExternalStorageDirectory(), new StringBuilder().append(MULTIPLE_PICTURES432_VERTICAL.this.picture3Names[questionIndex]).append(".pjpg").toString());
                picture4File = new File(Environment.getExternalStorageDirectory(), new StringBuilder().append(MULTIPLE_PICTURES432_VERTICAL.this.picture4Names[questionIndex]).append(".pjpg").toString());
            }


            // Option 1 and the question picture are set to 200 dp squares only when loaded from a
            // file, which is 400 px at a density of 2.0. The other option views keep their layout
            // size.
            if (MULTIPLE_PICTURES432_VERTICAL.this.picture1File.exists()) {
                int dp = 200;
                final Resources r = getResources();
                final int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
                MULTIPLE_PICTURES432_VERTICAL.this.optionImage1.getLayoutParams().height = px;
                MULTIPLE_PICTURES432_VERTICAL.this.optionImage1.getLayoutParams().width = px;

                MULTIPLE_PICTURES432_VERTICAL.this.optionImage1.requestLayout();
                MULTIPLE_PICTURES432_VERTICAL.this.optionImage1.setImageURI(Uri.fromFile(MULTIPLE_PICTURES432_VERTICAL.this.picture1File));
            } else {

                // When no picture file exists, the stored name is tried as an asset under
                // "images/". The placeholder "download.png" is opened but not decoded, leaving the
                // view as the layout set it.
                AssetManager assetManager = getAssets();
                try {
                    InputStream inputStream = assetManager.open("images/" + MULTIPLE_PICTURES432_VERTICAL.this.picture1Names[questionIndex]);
                    if (!MULTIPLE_PICTURES432_VERTICAL.this.picture1Names[questionIndex].equals("download.png")) {
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        MULTIPLE_PICTURES432_VERTICAL.this.optionImage1.setImageBitmap(bitmap);
                    }
                    // The stream is closed only after a successful open. If the open throws, the
                    // catch block below runs instead.
                    inputStream.close();
                } catch (IOException e) {
                    // When no asset by that name exists, the stored value is treated as
                    // Base64-encoded image data and decoded into a bitmap.
                    byte[] imageBytes34 = Base64.decode(MULTIPLE_PICTURES432_VERTICAL.this.picture1Names[questionIndex], Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes34, 0, imageBytes34.length);
                    MULTIPLE_PICTURES432_VERTICAL.this.optionImage1.setImageBitmap(bitmap);
                }
            }
            // Option 2 goes through the same file, asset, then Base64 sequence, without the 200 dp
            // resize.
            if (MULTIPLE_PICTURES432_VERTICAL.this.picture2File.exists()) {
                MULTIPLE_PICTURES432_VERTICAL.this.optionImage2.setImageURI(Uri.fromFile(MULTIPLE_PICTURES432_VERTICAL.this.picture2File));
            } else {

                AssetManager assetManager = getAssets();
                try {
                    InputStream inputStream = assetManager.open("images/" + MULTIPLE_PICTURES432_VERTICAL.this.picture2Names[questionIndex]);
                    if (!MULTIPLE_PICTURES432_VERTICAL.this.picture2Names[questionIndex].equals("download.png")) {
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        MULTIPLE_PICTURES432_VERTICAL.this.optionImage2.setImageBitmap(bitmap);
                    }
                    inputStream.close();
                } catch (IOException e) {
                    byte[] imageBytes34 = Base64.decode(MULTIPLE_PICTURES432_VERTICAL.this.picture2Names[questionIndex], Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes34, 0, imageBytes34.length);
                    MULTIPLE_PICTURES432_VERTICAL.this.optionImage2.setImageBitmap(bitmap);
                }
            }

            // Option 3 goes through the same file, asset, then Base64 sequence.
            if (picture3File.exists()) {
                MULTIPLE_PICTURES432_VERTICAL.this.optionImage3.setImageURI(Uri.fromFile(picture3File));
            } else {

                AssetManager assetManager = getAssets();
                try {
                    InputStream inputStream = assetManager.open("images/" + MULTIPLE_PICTURES432_VERTICAL.this.picture3Names[questionIndex]);
                    if (!MULTIPLE_PICTURES432_VERTICAL.this.picture3Names[questionIndex].equals("download.png")) {
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        MULTIPLE_PICTURES432_VERTICAL.this.optionImage3.setImageBitmap(bitmap);
                    }
                    inputStream.close();
                } catch (IOException e) {
                    byte[] imageBytes34 = Base64.decode(MULTIPLE_PICTURES432_VERTICAL.this.picture3Names[questionIndex], Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes34, 0, imageBytes34.length);
                    MULTIPLE_PICTURES432_VERTICAL.this.optionImage3.setImageBitmap(bitmap);
                }
            }

            // Option 4 goes through the same file, asset, then Base64 sequence.
            if (picture4File.exists()) {
                MULTIPLE_PICTURES432_VERTICAL.this.optionImage4.setImageURI(Uri.fromFile(picture4File));
            } else {

                AssetManager assetManager = getAssets();
                try {
                    InputStream inputStream = assetManager.open("images/" + MULTIPLE_PICTURES432_VERTICAL.this.picture4Names[questionIndex]);
                    if (!MULTIPLE_PICTURES432_VERTICAL.this.picture4Names[questionIndex].equals("download.png")) {
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        MULTIPLE_PICTURES432_VERTICAL.this.optionImage4.setImageBitmap(bitmap);
                    }
                    inputStream.close();
                } catch (IOException e) {
                    byte[] imageBytes34 = Base64.decode(MULTIPLE_PICTURES432_VERTICAL.this.picture4Names[questionIndex], Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes34, 0, imageBytes34.length);
                    MULTIPLE_PICTURES432_VERTICAL.this.optionImage4.setImageBitmap(bitmap);
                }
            }


            // The question picture goes through the same sequence, with the 200 dp resize when it
            // comes from a file.
            if (MULTIPLE_PICTURES432_VERTICAL.this.questionPictureFile.exists()) {
                int dp = 200;
                final Resources r = getResources();
                final int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
                MULTIPLE_PICTURES432_VERTICAL.this.questionImageView.getLayoutParams().height = px;
                MULTIPLE_PICTURES432_VERTICAL.this.questionImageView.getLayoutParams().width = px;

                MULTIPLE_PICTURES432_VERTICAL.this.questionImageView.requestLayout();
                MULTIPLE_PICTURES432_VERTICAL.this.questionImageView.setImageURI(Uri.fromFile(MULTIPLE_PICTURES432_VERTICAL.this.questionPictureFile));
            } else {

                AssetManager assetManager = getAssets();
                try {
                    InputStream inputStream = assetManager.open("images/" + MULTIPLE_PICTURES432_VERTICAL.this.questionPictureNames[questionIndex]);
                    if (!MULTIPLE_PICTURES432_VERTICAL.this.questionPictureNames[questionIndex].equals("download.png")) {
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        MULTIPLE_PICTURES432_VERTICAL.this.questionImageView.setImageBitmap(bitmap);
                    }
                    inputStream.close();
                } catch (IOException e) {
                    byte[] imageBytes23 = Base64.decode(MULTIPLE_PICTURES432_VERTICAL.this.questionPictureNames[questionIndex], Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes23, 0, imageBytes23.length);
                    MULTIPLE_PICTURES432_VERTICAL.this.questionImageView.setImageBitmap(bitmap);
                }
            }


            // Stores the current correct number under CORRECT_ANSWER. loadNextQuestion overwrites
            // it for each new question, and submit reads the key.
            SharedPreferences.Editor answerEditor = MULTIPLE_PICTURES432_VERTICAL.this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
            answerEditor.putString("CORRECT_ANSWER", MULTIPLE_PICTURES432_VERTICAL.this.correctNumbers[questionIndex]);
            answerEditor.commit();
            // Reads the question aloud half a second after the screen is built, except for
            // subjects whose name contains "ebele" or "hona" or starts with "Chi". Underscores are
            // removed as they are for the option captions.
            new android.os.Handler().postDelayed(new Runnable() {
                public void run() {
                    final SharedPreferences read1010 =
                            MULTIPLE_PICTURES432_VERTICAL.this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                    String pp1 = read1010.getString("SUBJECT", "");
                    if (pp1.contains("ebele") || pp1.contains("hona") || pp1.startsWith("Chi")) {
                    } else {
                        String txt = MULTIPLE_PICTURES432_VERTICAL.this.questions[questionIndex].replace("_", "");
                        MULTIPLE_PICTURES432_VERTICAL.this.tts.speak(txt, TextToSpeech.QUEUE_FLUSH, null);
                    }
                }
            }, 500);

            // Closed after use because all data has already been copied into the arrays.
            query3.close();
            return;
        }
    }

    /**
     * Static step that moves the quiz on, taking the screen as a parameter. It first resets the
     * marks, highlights and answer field and refreshes the title. If the current question is the
     * last one, it shows the result dialog and saves the scores without moving the index.
     * Otherwise it increments questionIndex, reloads all rows and shows the new question.
     */
    public static void loadNextQuestion(MULTIPLE_PICTURES432_VERTICAL vertical) {
        Animation trans_left_in2 = AnimationUtils.loadAnimation(vertical, R.anim.trans_left_in2);
        final Animation animFadein = AnimationUtils.loadAnimation(vertical, R.anim.bottom_up);
        // The topic is read again from preferences rather than from the screen's topicName field,
        // so it must still match the value used in onCreate for the indices to line up.
        SharedPreferences read = vertical.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String topic = read.getString("TOPIC_NAME", "");

        // The tally now includes the question just marked; after three correct answers the title
        // reads "<topic>\nMARKS: 3/<total>".
        StringBuilder stringBuilder12 = new StringBuilder();
        stringBuilder12.append(topic);
        stringBuilder12.append("\nMARKS: ");
        stringBuilder12.append(vertical.fruitNameEdit.getText().toString().length());
        stringBuilder12.append("/");
        stringBuilder12.append(vertical.totalQuestions);
        vertical.titleText.setText(stringBuilder12.toString());
        // Undoes the disable done by submit, so the next question can be answered.
        vertical.submitButton.setEnabled(true);
        vertical.resultText.setBackgroundResource(R.drawable.download);
        String.valueOf(vertical.totalQuestions);
        String.valueOf(vertical.fruitNameEdit.getText().toString().length());


        // Clears every option highlight and the chosen number, so no choice carries over to the
        // new question.
        vertical.option1Layout.setBackgroundResource(R.drawable.download);
        vertical.option2Layout.setBackgroundResource(R.drawable.download);
        vertical.option3Layout.setBackgroundResource(R.drawable.download);
        vertical.option4Layout.setBackgroundResource(R.drawable.download);


        vertical.answerEdit.setText("");
        vertical.resultText.setText("");
        vertical.wrongMarkIcon.setBackgroundResource(R.drawable.download);
        vertical.resultIcon.setBackgroundResource(R.drawable.download);


        // The last question is the one at index total − 1; with 10 rows, answering index 9 leads
        // here. The index is not incremented on this path.
        if (questionIndex >= vertical.totalQuestions - 1) {
            // The result dialog has no title and cannot be cancelled. It is stretched to the full
            // display width and height.
            final Dialog dialog1 = new Dialog(vertical);
            int dp = 0;
            dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog1.setContentView(R.layout.marks3);
            // A colour drawable with value 0 makes the window background fully transparent, so
            // only the marks3 layout shows.
            dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(dp));
            WindowManager.LayoutParams wmlp1 = new WindowManager.LayoutParams();
            Window window1 = dialog1.getWindow();
            wmlp1.copyFrom(window1.getAttributes());

            // The display size in pixels becomes the dialog's width and height, so the dialog
            // covers the screen.
            Display display1 = vertical.getWindowManager().getDefaultDisplay();
            Point size1 = new Point();
            display1.getSize(size1);
            int width1 = size1.x;
            wmlp1.width = width1;
             int height = size1.y;
            wmlp1.height = height;
            dialog1.setCancelable(false);
            window1.setAttributes(wmlp1);
            vertical.nextButton = (Button) dialog1.findViewById(R.id.button5);
            TextView markResult = dialog1.findViewById(R.id.mark_result);
            ImageView close = dialog1.findViewById(R.id.icon_close);
            final TextView sta = dialog1.findViewById(R.id.statement);
            TextView title = dialog1.findViewById(R.id.title);
            vertical.markResultText = dialog1.findViewById(R.id.textView31);
            vertical.circularProgress = dialog1.findViewById(R.id.circular);



            SharedPreferences settings = vertical.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            String topic1 = settings.getString("TOPIC_NAME", "");

            String qu33 = "SELECT COUNT(*) FROM quizzz_fraction where title=?";
            // Recounts the topic's rows for the "out of" figure instead of reusing totalQuestions;
            // both counts use the same title filter.
            int questions1 = (int) DatabaseUtils.longForQuery(vertical.database, qu33, new String[]{topic1});
            title.setText(topic1);

            String value = Integer.toString(questions1);
            // The score is the number of marks collected in the hidden fruit name field
            String score22 = String.valueOf(vertical.fruitNameEdit.getText().toString().length());
            // The mark is the tally length as text, for example "7".
            markResult.setText(score22);
            sta.setText(value);
            // Percentage, truncated to an integer: 7 of 10 gives 7.0 / 10.0 × 100 = 70.
            final int score1 = (int) (Double.parseDouble(score22) / Double.parseDouble(value) * 100.0);
            // The progress animation counts from 0 to the percentage over 5 seconds, and each
            // update is passed to ProgressAnimatorListener4 with this screen.
            ValueAnimator valueAnimator1 = ValueAnimator.ofInt(0, score1);
            valueAnimator1.setDuration(5000);

            // MODULE is written into the subject column of the scores2 row, and defaults to
            // "unregistered learner" when missing.
            final SharedPreferences read103 = vertical.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            String subjectonly = read103.getString("MODULE", "unregistered learner");

            // scores2 row: student name, "-", module, "2", the integer percentage and the creation
            // date text, with the text values escaped.
            vertical.database.execSQL("INSERT INTO scores2 VALUES('" + escapeSql(vertical.studentName) + "','-','" + escapeSql(subjectonly) + "','2','" + score1 + "','" + vertical.formattedDate + "');");


            valueAnimator1.addUpdateListener(new ProgressAnimatorListener4(vertical));
            valueAnimator1.start();
            StringBuilder stringBuilder13;
            // Percentage bands set both the spoken remark and the on-screen label: 0–49 "Work
            // Hard", 50–59 "Well Tried", 60–69 "Good", 70–92 "Well done", 93–100 "Very Good"
            // (spoken as "Excellent Keep it up"). For example, 70 falls in "Well done".
            if (score1 >= 0 && score1 < 50) {
                String speech = "Okay, your mark is " + score22 + " out of " + value + " Work Hard!";
                vertical.tts.speak(speech, TextToSpeech.QUEUE_FLUSH, null);
                vertical.markResultText.setText("Work Hard");

                // In this band the topic and the "2" level are appended inside the branch. The
                // other bands append them together after the inner if/else, so every branch builds
                // the same six-column row.
                stringBuilder13 = new StringBuilder();
                stringBuilder13.append("INSERT INTO scores VALUES('");
                stringBuilder13.append(escapeSql(vertical.studentName));
                stringBuilder13.append("','Work Hard','");
                stringBuilder13.append(escapeSql(vertical.topicName));
                stringBuilder13.append("','");
                stringBuilder13.append("2");
                stringBuilder13.append("','");
            } else {
                // 50 to 59 percent; the remark "Well Tried" is written into the level column.
                if (score1 >= 50 && score1 < 60) {
                    String speech = "Okay, your mark is " + score22 + " out of " + value + " Well tried!";
                    vertical.tts.speak(speech, TextToSpeech.QUEUE_FLUSH, null);
                    vertical.markResultText.setText("Well Tried");

                    stringBuilder13 = new StringBuilder();
                    stringBuilder13.append("INSERT INTO scores VALUES('");
                    stringBuilder13.append(escapeSql(vertical.studentName));
                    stringBuilder13.append("','Well Tried','");
                } else if (score1 >= 60 && score1 < 70) {
                    String speech1 = "Okay, your mark is " + score22 + " out of " + value + " Good!";
                    vertical.tts.speak(speech1, TextToSpeech.QUEUE_FLUSH, null);
                    vertical.markResultText.setText("Good");

                    stringBuilder13 = new StringBuilder();
                    stringBuilder13.append("INSERT INTO scores VALUES('");
                    stringBuilder13.append(escapeSql(vertical.studentName));
                    stringBuilder13.append("','Good','");
                } else if (score1 >= 70 && score1 < 93) {
                    String speech2 = "Okay, your mark is " + score22 + " out of " + value + " Well done!";
                    vertical.tts.speak(speech2, TextToSpeech.QUEUE_FLUSH, null);
                    vertical.markResultText.setText("Well done");

                    stringBuilder13 = new StringBuilder();
                    stringBuilder13.append("INSERT INTO scores VALUES('");
                    stringBuilder13.append(escapeSql(vertical.studentName));
                    stringBuilder13.append("','Well done','");
                } else if (score1 >= 93 && score1 < 101) {
                    String speech3 = "Okay, your mark is " + score22 + " out of " + value + " Excellent Keep it up!";
                    vertical.tts.speak(speech3, TextToSpeech.QUEUE_FLUSH, null);
                    vertical.markResultText.setText("Very Good");

                    stringBuilder13 = new StringBuilder();
                    stringBuilder13.append("INSERT INTO scores VALUES('");
                    stringBuilder13.append(escapeSql(vertical.studentName));
                    stringBuilder13.append("','Excellent Keep it up','");
                } else {
                    // A percentage outside 0–100 gets no speech and no label, and an empty remark
                    // in the row. This happens, for example, when the tally is longer than the row
                    // count.
                    stringBuilder13 = new StringBuilder();
                    stringBuilder13.append("INSERT INTO scores VALUES('");
                    stringBuilder13.append(escapeSql(vertical.studentName));
                    stringBuilder13.append("','','");
                }
                // Shared tail for every band except "Work Hard": topic name, then "2".
                stringBuilder13.append(escapeSql(vertical.topicName));
                stringBuilder13.append("','2','");
            }
            // The score column receives text such as "7 / 10", not a number, followed by the
            // creation date.
            stringBuilder13.append(score22);
            stringBuilder13.append(" / ");
            stringBuilder13.append(value);
            stringBuilder13.append("','");
            stringBuilder13.append(vertical.formattedDate);
            stringBuilder13.append("');");
            // One scores row per finished quiz: name, remark, topic, "2", "mark / total" and date.
            vertical.database.execSQL(stringBuilder13.toString());

            // The dialog is non-cancelable, but a cancel listener built from this screen is
            // attached anyway.
            dialog1.setOnCancelListener(new EmptyCancelListener4(vertical));


            // Stopping the countdown here keeps the time-up dialog from appearing on top of the
            // results.
            vertical.countDownTimer.cancel();
            TextView titlefinal2 = dialog1.findViewById(R.id.title);

            // The close icon and the "NEXT ACTIVITY" button share the same
            // RoleChoiceClickListener, built from this screen and the dialog.
            close.setOnClickListener(new RoleChoiceClickListener(vertical,dialog1));
            android.os.Handler finalHandler2 = new android.os.Handler();
            // RoleRedirectTask for this screen is posted to run five seconds after the results are
            // shown.
            finalHandler2.postDelayed(new RoleRedirectTask(vertical), 5000);


            vertical.nextButton.setText("NEXT ACTIVITY");


            vertical.nextButton.setOnClickListener(new RoleChoiceClickListener(vertical,dialog1));

            final Animation bottom_up2 = AnimationUtils.loadAnimation(vertical, R.anim.bottom_up2);
            vertical.nextButton.startAnimation(bottom_up2);

            // Shown last, after its views, listeners and animation are set up.
            dialog1.show();

            return;

        }


        // Moves to the next row. Every array read below uses the new index.
        int questionnumber = questionIndex + 1;
        questionIndex = questionnumber;


        // Re-runs the onCreate query with the same filter and order, so the new index points to
        // the same row it would have in the onCreate arrays.
        final Cursor query3 = vertical.database.rawQuery("SELECT * FROM quizzz_fraction where title=? order by opt4 desc ", new String[]{topic});

        // With no rows, only a toast appears; the index has already been incremented and the old
        // question stays on screen.
        if (query3.getCount() == 0) {

            Toast.makeText(vertical, "NO DATA FOUND", Toast.LENGTH_LONG).show();
            query3.close();

        } else {
            // The same column mapping as in onCreate rebuilds every array from the fresh cursor.
            List<String> questions = new ArrayList<String>();
            List<String> picture1Names = new ArrayList<String>();
            List<String> picture2Names = new ArrayList<String>();
            List<String> picture3Names = new ArrayList<String>();
            List<String> picture4Names = new ArrayList<String>();
            List<String> correctAnswerTexts = new ArrayList<String>();
            List<String> option1Texts = new ArrayList<String>();
            List<String> option2Texts = new ArrayList<String>();
            List<String> option3Texts = new ArrayList<String>();
            List<String> option4Texts = new ArrayList<String>();
            List<String> correctNumbers = new ArrayList<String>();
            query3.moveToFirst();
            List<String> questionPictureNames = new ArrayList<String>();

            while (true) {
                if (query3.isAfterLast()) {
                    break;
                }
                questions.add(query3.getString(1));
                picture1Names.add(query3.getString(2));
                picture2Names.add(query3.getString(3));
                picture3Names.add(query3.getString(4));
                picture4Names.add(query3.getString(5));
                correctNumbers.add(query3.getString(6));
                questionPictureNames.add(query3.getString(7));
                correctAnswerTexts.add(query3.getString(8));
                option1Texts.add(query3.getString(10));
                option2Texts.add(query3.getString(11));
                option3Texts.add(query3.getString(12));
                option4Texts.add(query3.getString(13));
                query3.moveToNext();
            }

            vertical.questions = questions.toArray(new String[0]);
            vertical.picture1Names = picture1Names.toArray(new String[0]);
            vertical.picture2Names = picture2Names.toArray(new String[0]);
            vertical.picture3Names = picture3Names.toArray(new String[0]);
            vertical.picture4Names = picture4Names.toArray(new String[0]);
            vertical.option1Texts = option1Texts.toArray(new String[0]);
            vertical.correctAnswerTexts = correctAnswerTexts.toArray(new String[0]);
            vertical.option2Texts = option2Texts.toArray(new String[0]);
            vertical.option3Texts = option3Texts.toArray(new String[0]);
            vertical.option4Texts = option4Texts.toArray(new String[0]);
            vertical.correctNumbers = correctNumbers.toArray(new String[0]);
            vertical.questionPictureNames = questionPictureNames.toArray(new String[0]);

            // Captions and number label for the new question, for example "4)" for index 3.
            vertical.questionText.setText(vertical.questions[questionIndex]);
            vertical.optionLabel1.setText(vertical.option1Texts[questionIndex]);
            vertical.optionLabel2.setText(vertical.option2Texts[questionIndex]);
            vertical.optionLabel3.setText(vertical.option3Texts[questionIndex]);
            vertical.optionLabel4.setText(vertical.option4Texts[questionIndex]);

            int value = questionIndex + 1;
            StringBuilder stringBuilder1 = new StringBuilder();
            stringBuilder1.append(value);
            stringBuilder1.append(")");
            vertical.questionNumberText.setText(stringBuilder1.toString());

            // Paths are built exactly as in onCreate: directly appended to the app files directory
            // on API 29 and later, and as children of external storage below.
            int currentAPIVersion = Build.VERSION.SDK_INT;
            File picture3File, picture4File;
            if (currentAPIVersion >= 29) {
                vertical.questionPictureFile = new File(new StringBuilder().append(vertical.getApplicationContext().getExternalFilesDir(null)).append(vertical.questionPictureNames[questionIndex]).append(".pjpg").toString());
                vertical.picture1File = new File(new StringBuilder().append(vertical.getApplicationContext().getExternalFilesDir(null)).append(vertical.picture1Names[questionIndex]).append(".pjpg").toString());
                vertical.picture2File = new File(new StringBuilder().append(vertical.getApplicationContext().getExternalFilesDir(null)).append(vertical.picture2Names[questionIndex]).append(".pjpg").toString());
                picture3File = new File(new StringBuilder().append(vertical.getApplicationContext().getExternalFilesDir(null)).append(vertical.picture3Names[questionIndex]).append(".pjpg").toString());
                picture4File = new File(new StringBuilder().append(vertical.getApplicationContext().getExternalFilesDir(null)).append(vertical.picture4Names[questionIndex]).append(".pjpg").toString());
            } else {
                vertical.questionPictureFile = new File(Environment.getExternalStorageDirectory(), new StringBuilder().append(vertical.questionPictureNames[questionIndex]).append(".pjpg").toString());
                vertical.picture1File = new File(Environment.getExternalStorageDirectory(), new StringBuilder().append(vertical.picture1Names[questionIndex]).append(".pjpg").toString());
                vertical.picture2File = new File(Environment.getExternalStorageDirectory(), new StringBuilder().append(vertical.picture2Names[questionIndex]).append(".pjpg").toString());
                picture3File = new File(Environment.getExternalStorageDirectory(), new StringBuilder().append(vertical.picture3Names[questionIndex]).append(".pjpg").toString());
                picture4File = new File(Environment.getExternalStorageDirectory(), new StringBuilder().append(vertical.picture4Names[questionIndex]).append(".pjpg").toString());
            }
            // a picture left as "download.png" draws nothing below: clear the last question's first
            vertical.optionImage1.setImageDrawable(null);
            vertical.optionImage2.setImageDrawable(null);
            vertical.optionImage3.setImageDrawable(null);
            vertical.optionImage4.setImageDrawable(null);
            vertical.questionImageView.setImageDrawable(null);

            // Option 1 from a file gets the 200 dp square size; otherwise the asset and Base64
            // fallbacks apply.
            if (vertical.picture1File.exists()) {
                int dp = 200;
                final Resources r = vertical.getResources();
                final int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
                vertical.optionImage1.getLayoutParams().height = px;
                vertical.optionImage1.getLayoutParams().width = px;

                vertical.optionImage1.requestLayout();
                vertical.optionImage1.setImageURI(Uri.fromFile(vertical.picture1File));
            } else {

                AssetManager assetManager = vertical.getAssets();
                try {
                    InputStream inputStream = assetManager.open("images/" + vertical.picture1Names[questionIndex]);
                    if (!vertical.picture1Names[questionIndex].equals("download.png")) {
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        vertical.optionImage1.setImageBitmap(bitmap);
                    }
                    inputStream.close();
                } catch (IOException e) {
                    byte[] imageBytes34 = Base64.decode(vertical.picture1Names[questionIndex], Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes34, 0, imageBytes34.length);
                    vertical.optionImage1.setImageBitmap(bitmap);
                }
            }
            // Option 2 uses the same file, asset, then Base64 order.
            if (vertical.picture2File.exists()) {
                vertical.optionImage2.setImageURI(Uri.fromFile(vertical.picture2File));
            } else {

                AssetManager assetManager = vertical.getAssets();
                try {
                    InputStream inputStream = assetManager.open("images/" + vertical.picture2Names[questionIndex]);
                    if (!vertical.picture2Names[questionIndex].equals("download.png")) {
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        vertical.optionImage2.setImageBitmap(bitmap);
                    }
                    inputStream.close();
                } catch (IOException e) {
                    byte[] imageBytes34 = Base64.decode(vertical.picture2Names[questionIndex], Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes34, 0, imageBytes34.length);
                    vertical.optionImage2.setImageBitmap(bitmap);
                }
            }

            // Option 3 uses the same file, asset, then Base64 order.
            if (picture3File.exists()) {
                vertical.optionImage3.setImageURI(Uri.fromFile(picture3File));
            } else {

                AssetManager assetManager = vertical.getAssets();
                try {
                    InputStream inputStream = assetManager.open("images/" + vertical.picture3Names[questionIndex]);
                    if (!vertical.picture3Names[questionIndex].equals("download.png")) {
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        vertical.optionImage3.setImageBitmap(bitmap);
                    }
                    inputStream.close();
                } catch (IOException e) {
                    byte[] imageBytes34 = Base64.decode(vertical.picture3Names[questionIndex], Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes34, 0, imageBytes34.length);
                    vertical.optionImage3.setImageBitmap(bitmap);
                }
            }

            // Option 4 uses the same file, asset, then Base64 order.
            if (picture4File.exists()) {
                vertical.optionImage4.setImageURI(Uri.fromFile(picture4File));
            } else {

                AssetManager assetManager = vertical.getAssets();
                try {
                    InputStream inputStream = assetManager.open("images/" + vertical.picture4Names[questionIndex]);
                    if (!vertical.picture4Names[questionIndex].equals("download.png")) {
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        vertical.optionImage4.setImageBitmap(bitmap);
                    }
                    inputStream.close();
                } catch (IOException e) {
                    byte[] imageBytes34 = Base64.decode(vertical.picture4Names[questionIndex], Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes34, 0, imageBytes34.length);
                    vertical.optionImage4.setImageBitmap(bitmap);
                }
            }

            // The question picture uses the same order, with the 200 dp resize when it comes from
            // a file.
            if (vertical.questionPictureFile.exists()) {
                int dp = 200;
                final Resources r = vertical.getResources();
                final int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
                vertical.questionImageView.getLayoutParams().height = px;
                vertical.questionImageView.getLayoutParams().width = px;

                vertical.questionImageView.requestLayout();
                vertical.questionImageView.setImageURI(Uri.fromFile(vertical.questionPictureFile));
            } else {

                AssetManager assetManager = vertical.getAssets();
                try {
                    InputStream inputStream = assetManager.open("images/" + vertical.questionPictureNames[questionIndex]);
                    if (!vertical.questionPictureNames[questionIndex].equals("download.png")) {
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        vertical.questionImageView.setImageBitmap(bitmap);
                    }
                    inputStream.close();
                } catch (IOException e) {
                    byte[] imageBytes23 = Base64.decode(vertical.questionPictureNames[questionIndex], Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes23, 0, imageBytes23.length);
                    vertical.questionImageView.setImageBitmap(bitmap);
                }
            }



            // CORRECT_ANSWER is updated to the new row's correct number before the speech task is
            // posted.
            SharedPreferences.Editor answerEditor = vertical.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
            answerEditor.putString("CORRECT_ANSWER", vertical.correctNumbers[questionIndex]);
            answerEditor.commit();
            // SubjectSpeakRunnable for this screen runs 100 ms later, after the new captions and
            // pictures are in place.
            new android.os.Handler().postDelayed(new SubjectSpeakRunnable(vertical), 100);
            query3.close();
            return;
        }
    }

    // Doubles single quotes so a value can sit inside a quoted SQL literal; null stays the text "null".
    private static String escapeSql(String value) {
        // For example, "it's" becomes "it''s", which SQLite reads back as "it's".
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * Called once the engine is ready. On success it selects UK English and stops the engine if
     * that language's data is missing or unsupported. Either failure is only logged, so later
     * speak calls are left to the engine.
     */
    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            int result = this.tts.setLanguage(Locale.UK);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
                tts.stop();
            }
        } else {
            Log.e("TTS", "Initilization Failed!");
        }
    }

    /**
     * Leaving the screen ends the quiz. The static index goes back to 0, the countdown stops, the
     * activity finishes and speech stops. A later visit therefore starts again at the first
     * question with a fresh tally.
     */
    @Override
    public void onPause() {
        super.onPause();
        questionIndex = 0;
        this.countDownTimer.cancel();
        finish();
        tts.stop();
    }

    /**
     * Releases the current player and clears the field, so the next create starts from nothing and
     * a second release is skipped.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Frees the player and the speech engine before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        releasePlayer();
        tts.shutdown();
        super.onDestroy();
    }

    /**
     * Restarts the countdown from the full 10 minutes each time the screen resumes, because
     * start() begins again from the timer's original duration.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.countDownTimer.cancel();
        this.countDownTimer.start();
        // Records DONE = "1" synchronously through commit() each time the quiz screen resumes.
        final SharedPreferences.Editor isDone = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
        isDone.putString("DONE", "1");
        isDone.commit();
    }
}
