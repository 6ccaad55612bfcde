/*
 * Runs a timed two-choice picture quiz for one topic and records each answer and the final score
 * in a local SQLite file. onCreate opens the database, loads every question row for the topic
 * named in shared preferences into parallel arrays, shows the row at the static questionIndex and
 * starts a ten-minute countdown. Tapping an option's letter or box writes "1" or "2" into
 * answerEdit; the submit handler compares that with the row's correct value, logs a row in
 * quizzz3, and then either appends a mark and calls loadQuestion six seconds later or shows the
 * correct answer in a dialog. loadQuestion either moves to the next row, re-reading all rows and
 * their pictures, or, at the last row, shows a full-screen result dialog and inserts a scores row.
 * Pictures come from a ".pjpg" file on external storage, else from assets/images, else from the
 * column text decoded as Base64. onPause resets questionIndex to zero and finishes the activity,
 * so leaving the screen ends the attempt.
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

import app.ui.TrialPromptClickListener;
import app.ui.PictureDialogCancelListener;
import app.ui.PicturesClickListener;
import app.ui.PicturesProgressListener;
import app.ui.SpeakQuestionRunnable;
import app.ui.SpeakSubjectRunnable4;
import app.ui.StudentListDialogClick;
import app.ui.TextCounter;

import com.natasa.progresspercent.lib.CircularProgress;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import zw.co.gotronicsafrica.studsys66666.R;

public class MULTIPLE_22_PICTURES extends Activity implements TextToSpeech.OnInitListener {

    /**
     * Set only while the wrong-answer dialog is built, from that dialog's inflated layout; it
     * shows the picture of the correct option.
     */
    public ImageView answerImage;
    public TextView answerNameText;
    public ImageView feedbackImage;
    public TextView questionText;
    public TextView questionNumberText;
    /**
     * Holds the chosen option as the text "1" or "2", written by the four option click listeners
     * and compared against correctAnswers on submit; it is emptied after a correct answer and
     * again in loadQuestion.
     */
    public EditText answerEdit;
    public ImageView questionImageView;
    public ImageView option1Image;
    public ImageView option2Image;
    public TextView submitButton;
    public TextView timeText;
    public ImageView markView;
    public TextView feedbackText;
    public TextView option1Letter;
    public TextView option2Letter;
    public RelativeLayout option1Layout;
    public RelativeLayout option2Layout;
    /**
     * At most one MediaPlayer is held: releasePlayer frees the previous one before each create,
     * and onDestroy frees the last.
     */
    public MediaPlayer player;
    /**
     * Used as a counter rather than for typing: one "1" is appended per correct answer, so its
     * length is the mark, e.g. three correct answers give "111" and a title of "MARKS: 3/10".
     */
    public EditText marksEdit;
    /**
     * Candidate picture files for the current row, rebuilt for each question from the row's values
     * plus ".pjpg"; a file that exists is shown in preference to assets or Base64 data.
     */
    public File option1ImageFile;
    public File option2ImageFile;
    /**
     * Number of quizzz rows whose title equals the topic; the last index is questionCount - 1,
     * which loadQuestion uses to decide when to show the result.
     */
    public int questionCount;
    public File questionImageFile;
    /**
     * These arrays are parallel, one entry per quizzz row in "order by opt4 desc" order:
     * questionImages from the picture column, correctAnswers from correct, option1Images and
     * option2Images from opt1 and opt2, and questions from question. They are replaced as a whole
     * each time the rows are queried.
     */
    public String[] questionImages;
    public String[] correctAnswers;
    public String[] option2Images;
    public String[] option1Images;
    public String[] questions;
    /**
     * Static, so the position outlives a single instance within the same process; onPause sets it
     * back to 0, and loadQuestion is the one place that increments it.
     */
    public static int questionIndex;
    /**
     * Counts correct answers for this instance; the title and the final mark use marksEdit's
     * length instead.
     */
    public int correctCount;
    public String studentName;
    /**
     * Created in onCreate with this activity as its OnInitListener, so onInit sets the UK language
     * once the engine is ready; every speak call in this class flushes the queue.
     */
    public TextToSpeech tts;
    public CircularProgress progressView;

    public TextView titleText;
    public CountDownTimer timer;
    /**
     * One connection, opened in onCreate and shared by the listeners, the posted runnables and
     * loadQuestion.
     */
    public SQLiteDatabase database;
    public String topicName;
    public TextView resultText;
    public Button closeButton;
    public Date now = new Date();
    /**
     * Formatted once when the object is constructed, so every scores row written by this instance
     * carries that moment rather than the time the quiz ends.
     */
    public String timestamp = new SimpleDateFormat("yyyy/MM/dd      HH:mm:ss").format(now);

    public MULTIPLE_22_PICTURES() {
        new SimpleDateFormat("yyyyMMddHHmmss").format(now);
        new SimpleDateFormat("yyyy-MM-dd").format(now);
    }

    /**
     * Does not call super, so the default back handling does not run; MY_LIST2_TEACHERS is started
     * instead, and the resulting onPause finishes this activity and resets questionIndex.
     */
    @Override
    @SuppressLint("GestureBackNavigation")
    public void onBackPressed() {

        Intent intent = new Intent(MULTIPLE_22_PICTURES.this, MY_LIST2_TEACHERS.class);
        startActivity(intent);
    }

    /**
     * Builds the whole screen in one pass: binds views and fonts, opens or creates the database
     * and its four tables, starts the countdown, wires the option and submit listeners, then loads
     * the topic's rows and shows the one at questionIndex. The listener and timer callbacks read
     * fields assigned later in this method; they run from the main thread's queue, after onCreate
     * has returned.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.quiz3_pic);
        this.titleText = findViewById(R.id.title);
        this.answerEdit = findViewById(R.id.question_edit1);
        this.submitButton = findViewById(R.id.button);
        this.timeText = findViewById(R.id.time);
        this.markView = findViewById(R.id.mark1);
         this.feedbackImage = findViewById(R.id.imageView47);
         this.feedbackText = findViewById(R.id.textView86);
         this.questionText = findViewById(R.id.question1);
         this.questionNumberText = findViewById(R.id.textViewq1);
         this.answerEdit = findViewById(R.id.question_edit1);
         this.questionImageView = findViewById(R.id.picture1);
         this.option1Image = findViewById(R.id.pic1);
         this.option2Image = findViewById(R.id.pic2);
         this.submitButton = findViewById(R.id.button);
         this.timeText = findViewById(R.id.time);
         this.option1Letter = findViewById(R.id.answer1a_letter);
         this.option2Letter = findViewById(R.id.answer1a_letter2);
         this.option1Layout = findViewById(R.id.option1);
         this.option2Layout = findViewById(R.id.option2);
        this.marksEdit = findViewById(R.id.fruitName);
        // Fonts come from assets: the light face for question and answer text, the bold face for
        // the title, and a third face for the timer.
        final Typeface createFromAsset = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");
        final Typeface createFromAsset2 = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Bold.ttf");
        final Typeface createFromAsset3 = Typeface.createFromAsset(getAssets(), "fonts/time.otf");
        this.timeText.setTypeface(createFromAsset3);
        this.questionText.setTypeface(createFromAsset);
        this.answerEdit.setTypeface(createFromAsset);
       this.titleText.setTypeface(createFromAsset2);
        // Reset per instance; questionIndex, being static, is not touched here.
        this.correctCount = 0;
        File file;
        // On API 29 and later the database lives under the app's external files directory; earlier
        // versions use the shared external storage root. Both paths end in the same folder and
        // work2.db file name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            file = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
        } else {
            file = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/work2.db");
        }
        // A null CursorFactory gives plain cursors; the file is created when it does not exist
        // yet.
        this.database = SQLiteDatabase.openOrCreateDatabase(file, (SQLiteDatabase.CursorFactory) null);
        this.database.disableWriteAheadLogging();
        // quizzz is the question bank read below: column 1 is the question, 2 and 3 the two
        // options, 6 the correct option and 7 the question picture; opt3 and opt4 are read into
        // lists but not shown on this two-option screen, and opt4 sets the row order.
        this.database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        this.database.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        this.database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        // quizzz3 is the answer log: each graded submit inserts one row with the given answer in
        // answered and "correct_mark" or "wrong_mark" in mark_image, with opt3 and opt4 written as
        // '0'. The trial gate counts its rows.
        this.database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");
        // An absent TOPIC_NAME gives "", which matches only rows whose title is the same text.
        final String topic = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("TOPIC_NAME", "");
        // Uses the same title filter as the row query below, so questionCount matches the number
        // of loaded rows while the data is unchanged.
        questionCount = (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz where title=?", new String[]{topic});
        tts = new TextToSpeech(this, this);

        SharedPreferences sharedPreferences = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        studentName = sharedPreferences.getString("NAME", "");
        sharedPreferences.getString("SUBJECT", "");
        topicName = sharedPreferences.getString("TOPIC_NAME", "");

        // 600000 ms is ten minutes, ticking once per second; onResume cancels and restarts it, so
        // the full ten minutes starts over each time the screen resumes.
        timer = new CountDownTimer(600000, 1000) {
            // When time runs out the attempt is closed: a non-cancelable dialog whose one button
            // finishes the activity, and the submit button is disabled so no further answers are
            // logged.
            @Override
            public void onFinish() {

                AlertDialog.Builder builder = new AlertDialog.Builder(MULTIPLE_22_PICTURES.this);
                builder.setTitle("TIME UP!");
                builder.setMessage("You failed to finish in time so your mark will be recorded as 0.Please do finish in time next time.");
                builder.setIcon(R.mipmap.ic_launcher);
                builder.setCancelable(false);
                builder.setNeutralButton("0K", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        MULTIPLE_22_PICTURES.this.finish();
                    }
                });
                builder.show();
                // The time display is pinned at 00:00 because the last tick can come shortly
                // before zero.
                MULTIPLE_22_PICTURES.this.timeText.setText("00:00");
                MULTIPLE_22_PICTURES.this.submitButton.setText("");

                MULTIPLE_22_PICTURES.this.submitButton.setBackgroundResource(R.drawable.download);

                MULTIPLE_22_PICTURES.this.submitButton.setEnabled(false);
            }

            // Shows minutes within the hour and seconds within the minute: for j = 125000 ms,
            // toMinutes gives 2 and toHours 0, so minutes are 2; toSeconds gives 125 minus 120, so
            // seconds are 5, and the text reads "02:05". A value of 600000 ms reads "10:00".
            @Override
            @TargetApi(9)
            public void onTick(long j) {

                TextView looper = MULTIPLE_22_PICTURES.this.timeText;
                looper.setText("" + String.format("%02d:%02d", new Object[]{Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(j) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(j))), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(j) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(j)))}));
            }
        }.start();
        final Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.trans_left_in2);
        final Animation loadAnimation2 = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
        // The letter and the box of each option have the same effect: the chosen pair gets radio2
        // and border2, the other pair radio1 and border, and answerEdit receives that option's
        // number, so a later tap overwrites an earlier choice.
        this.option1Letter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                MULTIPLE_22_PICTURES.this.option1Letter.setBackgroundResource(R.drawable.radio2);
                MULTIPLE_22_PICTURES.this.option2Letter.setBackgroundResource(R.drawable.radio1);

                MULTIPLE_22_PICTURES.this.option1Layout.setBackgroundResource(R.drawable.border2);

                MULTIPLE_22_PICTURES.this.option2Layout.setBackgroundResource(R.drawable.border);

                MULTIPLE_22_PICTURES.this.answerEdit.setText("1");

                final Animation shake = AnimationUtils.loadAnimation(MULTIPLE_22_PICTURES.this, R.anim.shake);
      MULTIPLE_22_PICTURES.this.option1Layout.setAnimation(shake);
            }
        });
        // Same selection as the first option's letter listener; the two must stay in step, since
        // either one can set the answer.
        this.option1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                MULTIPLE_22_PICTURES.this.option1Layout.setBackgroundResource(R.drawable.border2);
                MULTIPLE_22_PICTURES.this.option2Layout.setBackgroundResource(R.drawable.border);

                MULTIPLE_22_PICTURES.this.option1Letter.setBackgroundResource(R.drawable.radio2);
                MULTIPLE_22_PICTURES.this.option2Letter.setBackgroundResource(R.drawable.radio1);

                MULTIPLE_22_PICTURES.this.answerEdit.setText("1");
                final Animation shake = AnimationUtils.loadAnimation(MULTIPLE_22_PICTURES.this, R.anim.shake);
                MULTIPLE_22_PICTURES.this.option1Layout.setAnimation(shake);

            }
        });


        // Mirror of the first option's listeners, writing "2" and highlighting the second pair.
        this.option2Letter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                MULTIPLE_22_PICTURES.this.option2Letter.setBackgroundResource(R.drawable.radio2);
                MULTIPLE_22_PICTURES.this.option1Letter.setBackgroundResource(R.drawable.radio1);

                MULTIPLE_22_PICTURES.this.option2Layout.setBackgroundResource(R.drawable.border2);
                MULTIPLE_22_PICTURES.this.option1Layout.setBackgroundResource(R.drawable.border);
                AssetManager assetsManager = getAssets();
                MULTIPLE_22_PICTURES.this.answerEdit.setText("2");
                final Animation shake = AnimationUtils.loadAnimation(MULTIPLE_22_PICTURES.this, R.anim.shake);

                MULTIPLE_22_PICTURES.this.option2Layout.setAnimation(shake);          }
        });
        // Same selection as the second option's letter listener.
        this.option2Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                MULTIPLE_22_PICTURES.this.option2Layout.setBackgroundResource(R.drawable.border2);
                MULTIPLE_22_PICTURES.this.option1Layout.setBackgroundResource(R.drawable.border);


                MULTIPLE_22_PICTURES.this.option2Letter.setBackgroundResource(R.drawable.radio2);
                MULTIPLE_22_PICTURES.this.option1Letter.setBackgroundResource(R.drawable.radio1);

                MULTIPLE_22_PICTURES.this.answerEdit.setText("2");
                final Animation shake = AnimationUtils.loadAnimation(MULTIPLE_22_PICTURES.this, R.anim.shake);
                MULTIPLE_22_PICTURES.this.option2Layout.setAnimation(shake);
            }
        });
        // Grades the current row once per press. The button is disabled first so a second press
        // cannot log another row; in this class it is re-enabled by the empty-answer dialog's
        // button and by loadQuestion.
        this.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                MULTIPLE_22_PICTURES.this.submitButton.setEnabled(false);
                tts.stop();

                // The trimmed answer is what gets stored in quizzz3's answered column.
                String trim = MULTIPLE_22_PICTURES.this.answerEdit.getText().toString().trim();
                MULTIPLE_22_PICTURES.this.getSharedPreferences("MyApp_Settings00", MODE_PRIVATE);

                // Uppercasing both sides with a fixed locale makes the comparison ignore case; for
                // the option numbers "1" and "2" it changes nothing.
                String upperCase = MULTIPLE_22_PICTURES.this.answerEdit.getText().toString().trim().toUpperCase(Locale.UK);
                MULTIPLE_22_PICTURES.this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("CORRECT_ANSWER", "nothing");

                // length() counts raw characters, so a lone space passes this check, and the
                // trimmed answer "" then goes down the wrong-answer path.
                if (MULTIPLE_22_PICTURES.this.answerEdit.length() == 0) {
                    // QUEUE_FLUSH flushes whatever is being spoken, so this message cuts off the
                    // question being read.
                    MULTIPLE_22_PICTURES.this.tts.speak("Answer the question first!", TextToSpeech.QUEUE_FLUSH, null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(MULTIPLE_22_PICTURES.this);
                    builder.setTitle("Alert");
                    builder.setMessage("Answer the question first!");
                    builder.setIcon(R.mipmap.ic_launcher);
                    builder.setCancelable(false);
                    builder.setNeutralButton("0K", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Reopens the button, since it was disabled at the top of the handler
                            // and this path returns before grading.
                            MULTIPLE_22_PICTURES.this.submitButton.setEnabled(true);
                        }
                    });
                    builder.show();
                    return;
                }
                // Only the row at questionIndex is compared; correct is read with getString, so a
                // NULL value in that column would make this call throw.
                if (MULTIPLE_22_PICTURES.this.correctAnswers[questionIndex].toUpperCase(Locale.UK).equals(upperCase)) {
                    MULTIPLE_22_PICTURES multiple_22_pictures = MULTIPLE_22_PICTURES.this;
                    // Frees the previous sound before creating the clap player so only one
                    // MediaPlayer is held.
                    multiple_22_pictures.releasePlayer();
                    multiple_22_pictures.player = MediaPlayer.create(multiple_22_pictures, R.raw.clap);
                    MULTIPLE_22_PICTURES.this.player.start();
                    // correctCount rises here, but the mark shown and stored comes from marksEdit.
                    Integer.toString(++MULTIPLE_22_PICTURES.this.correctCount);

                    // Feedback for a correct answer: slide-in text and image, the bubble drawable,
                    // and a spoken "Correct!" that flushes any question reading.
                    final Animation loadAnimation = AnimationUtils.loadAnimation(MULTIPLE_22_PICTURES.this, R.anim.trans_left_inn);
                    final Animation loadAnimation2 = AnimationUtils.loadAnimation(MULTIPLE_22_PICTURES.this, R.anim.bottom_upp);
                    MULTIPLE_22_PICTURES.this.feedbackText.setAnimation(loadAnimation);
                    MULTIPLE_22_PICTURES.this.feedbackImage.setAnimation(loadAnimation2);
                    MULTIPLE_22_PICTURES.this.feedbackImage.setBackgroundResource(R.drawable.teeachr2);
                    MULTIPLE_22_PICTURES.this.feedbackText.setText("Correct!");
                    MULTIPLE_22_PICTURES.this.feedbackText.setBackgroundResource(R.drawable.bubble);
                    MULTIPLE_22_PICTURES.this.tts.speak("Correct!", TextToSpeech.QUEUE_FLUSH, null);

                    SQLiteDatabase db = MULTIPLE_22_PICTURES.this.database;
                    // Positional insert into quizzz3's eleven columns: topic, question, opt1,
                    // opt2, the literal '0' twice for opt3 and opt4, correct, picture, the trimmed
                    // answer, 'correct_mark', and the student name. The table's column order must
                    // match this list.
                    db.execSQL("INSERT INTO quizzz3 VALUES(?,?,?,?,'0','0',?,?,?,'correct_mark',?);", new Object[]{
                            topic,
                            MULTIPLE_22_PICTURES.this.questions[questionIndex],
                            MULTIPLE_22_PICTURES.this.option1Images[questionIndex],
                            MULTIPLE_22_PICTURES.this.option2Images[questionIndex],
                            MULTIPLE_22_PICTURES.this.correctAnswers[questionIndex],
                            MULTIPLE_22_PICTURES.this.questionImages[questionIndex],
                            trim,
                            MULTIPLE_22_PICTURES.this.studentName});
                    // Each correct answer adds one character to the marks field
                    MULTIPLE_22_PICTURES.this.marksEdit.append("1");
                    // Advances after six seconds so the clap and feedback can play; the submit
                    // button stays disabled in the meantime.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            // Trial gate: when DATE_EDIT is "TRIAL", which is also the value when
                            // the key is absent, and quizzz3 holds four or more rows, BANG is set
                            // to "3" and ImageView2 is started instead of the next question. The
                            // count has no WHERE clause and includes the row just inserted, so
                            // answers from any topic or student add to it.
                            if (MULTIPLE_22_PICTURES.this.getSharedPreferences("MyApp_Settings00xbn", 0).getString("DATE_EDIT", "TRIAL").equals("TRIAL")
                                    && (int) DatabaseUtils.longForQuery(MULTIPLE_22_PICTURES.this.database, "SELECT COUNT(*) FROM quizzz3", null) >= 4) {
                                SharedPreferences.Editor edit = MULTIPLE_22_PICTURES.this.getSharedPreferences("MyApp_Settings00xbn", 0).edit();
                                edit.putString("BANG", "3");
                                edit.commit();
                                MULTIPLE_22_PICTURES.this.startActivity(new Intent(MULTIPLE_22_PICTURES.this, ImageView2.class));
                            } else if (!isFinishing()) {
                                MULTIPLE_22_PICTURES.loadQuestion(MULTIPLE_22_PICTURES.this);
                            }
                        }
                    }, 6000);
                    Integer.toString(MULTIPLE_22_PICTURES.this.correctCount);

                    // Clears the chosen answer at once; the highlighted option stays until
                    // loadQuestion resets the backgrounds.
                    MULTIPLE_22_PICTURES.this.answerEdit.setText(null);
                } else {
                    MULTIPLE_22_PICTURES multiple_22_pictures2 = MULTIPLE_22_PICTURES.this;
                    // Wrong answers add nothing to marksEdit, so they count as zero in the result.
                    multiple_22_pictures2.releasePlayer();
                    multiple_22_pictures2.player = MediaPlayer.create(multiple_22_pictures2, R.raw.wrong2);
                    MULTIPLE_22_PICTURES.this.player.start();

                    MULTIPLE_22_PICTURES.this.markView.setBackgroundResource(R.drawable.wrong_mark);
                    SQLiteDatabase db2 = MULTIPLE_22_PICTURES.this.database;
                    // Same positional insert as the correct branch, with 'wrong_mark' in
                    // mark_image.
                    db2.execSQL("INSERT INTO quizzz3 VALUES(?,?,?,?,'0','0',?,?,?,'wrong_mark',?);", new Object[]{
                            topic,
                            MULTIPLE_22_PICTURES.this.questions[questionIndex],
                            MULTIPLE_22_PICTURES.this.option1Images[questionIndex],
                            MULTIPLE_22_PICTURES.this.option2Images[questionIndex],
                            MULTIPLE_22_PICTURES.this.correctAnswers[questionIndex],
                            MULTIPLE_22_PICTURES.this.questionImages[questionIndex],
                            trim,
                            MULTIPLE_22_PICTURES.this.studentName});
                    // The correct answer is revealed 1.2 seconds after the wrong-answer sound
                    // starts, unless the screen has been left by then.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing()) return;
                            // Show the correct answer with its picture
                            MULTIPLE_22_PICTURES multiple_22_pictures = MULTIPLE_22_PICTURES.this;
                            // The dialog's own layout is inflated; answerImage and answerNameText
                            // point into it until the next wrong answer replaces them.
                            View dialogView = ((LayoutInflater) multiple_22_pictures.getSystemService("layout_inflater")).inflate(R.layout.correct_answer11, null);
                            AlertDialog.Builder builder = new AlertDialog.Builder(multiple_22_pictures);
                            multiple_22_pictures.answerImage = dialogView.findViewById(R.id.fruits);
                            multiple_22_pictures.answerNameText = dialogView.findViewById(R.id.fruitname);
                            TextView questionView = dialogView.findViewById(R.id.que);
                            // The question text is repeated above the correct picture.
                            questionView.setText(multiple_22_pictures.questions[questionIndex]);
                            Typeface typeface = Typeface.createFromAsset(multiple_22_pictures.getAssets(), "fonts/poppins.light.ttf");
                            questionView.setTypeface(typeface);
                            multiple_22_pictures.answerNameText.setTypeface(typeface);
                            Animation animation = AnimationUtils.loadAnimation(multiple_22_pictures, R.anim.bottom_up);
                            multiple_22_pictures.answerNameText.setAnimation(animation);
                            SharedPreferences sharedPreferences = multiple_22_pictures.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                            String subject = sharedPreferences.getString("SUBJECT", "");
                            // TEACHER names who the answer is from in the dialog title; an absent
                            // key leaves just "ANSWER FROM ".
                            String teacher = sharedPreferences.getString("TEACHER", "");
                            File file;
                            // A recording named after the correct value plus ".mp3" is preferred;
                            // on API 29 and later the name is concatenated onto the external files
                            // directory string, on older versions it is a child of the storage
                            // root.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                file = new File(multiple_22_pictures.getApplicationContext().getExternalFilesDir(null) + multiple_22_pictures.correctAnswers[questionIndex] + ".mp3");
                            } else {
                                file = new File(Environment.getExternalStorageDirectory(), multiple_22_pictures.correctAnswers[questionIndex] + ".mp3");
                            }
                            // If that file exists it plays through a fresh MediaPlayer; otherwise
                            // the speech engine says the correct-answer line instead.
                            if (file.exists()) {
                                multiple_22_pictures.releasePlayer();
                                multiple_22_pictures.player = MediaPlayer.create(multiple_22_pictures, Uri.fromFile(file));
                                multiple_22_pictures.player.start();
                            } else {
                                if (!subject.contains("ebele")) {
                                    subject.contains("hona");
                                }
                                multiple_22_pictures.tts.speak("This is the correct answer! ", TextToSpeech.QUEUE_FLUSH, null);
                            }
                            AnimationUtils.loadAnimation(multiple_22_pictures, R.anim.alpha);
                            AssetManager assets = multiple_22_pictures.getAssets();
                            // Picks the picture by the correct value: "1" shows opt1's picture,
                            // "2" shows opt2's, and any other value leaves answerImage without a
                            // bitmap. The asset images/<value> is tried first.
                            try {
                                if (multiple_22_pictures.correctAnswers[questionIndex].equals("1")) {
                                    InputStream inputStream = assets.open("images/" + multiple_22_pictures.option1Images[questionIndex]);
                                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                                    inputStream.close();
                                    // Unit 1 is COMPLEX_UNIT_DIP, so 300 dp becomes 300 times the
                                    // density, e.g. 900 px at density 3.0; width and height are
                                    // equal, giving a square box.
                                    int px = (int) TypedValue.applyDimension(1, 300.0f, multiple_22_pictures.getResources().getDisplayMetrics());
                                    multiple_22_pictures.answerImage.getLayoutParams().height = px;
                                    multiple_22_pictures.answerImage.getLayoutParams().width = px;
                                    multiple_22_pictures.answerImage.requestLayout();
                                    multiple_22_pictures.answerImage.setImageBitmap(bitmap);
                                } else if (multiple_22_pictures.correctAnswers[questionIndex].equals("2")) {
                                    InputStream inputStream = assets.open("images/" + multiple_22_pictures.option2Images[questionIndex]);
                                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                                    inputStream.close();
                                    int px = (int) TypedValue.applyDimension(1, 300.0f, multiple_22_pictures.getResources().getDisplayMetrics());
                                    multiple_22_pictures.answerImage.getLayoutParams().height = px;
                                    multiple_22_pictures.answerImage.getLayoutParams().width = px;
                                    multiple_22_pictures.answerImage.requestLayout();
                                    multiple_22_pictures.answerImage.setImageBitmap(bitmap);
                                }
                            } catch (IOException e) {
                                if (multiple_22_pictures.correctAnswers[questionIndex].equals("1")) {
                                    byte[] decode = Base64.decode(multiple_22_pictures.option1Images[questionIndex], Base64.DEFAULT);
                                    int px = (int) TypedValue.applyDimension(1, 300.0f, multiple_22_pictures.getResources().getDisplayMetrics());
                                    multiple_22_pictures.answerImage.getLayoutParams().height = px;
                                    multiple_22_pictures.answerImage.getLayoutParams().width = px;
                                    multiple_22_pictures.answerImage.requestLayout();
                                    Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                                    multiple_22_pictures.answerImage.setImageBitmap(bitmap);
                                } else if (multiple_22_pictures.correctAnswers[questionIndex].equals("2")) {
                                    byte[] decode = Base64.decode(multiple_22_pictures.option2Images[questionIndex], Base64.DEFAULT);
                                    int px = (int) TypedValue.applyDimension(1, 300.0f, multiple_22_pictures.getResources().getDisplayMetrics());
                                    multiple_22_pictures.answerImage.getLayoutParams().height = px;
                                    multiple_22_pictures.answerImage.getLayoutParams().width = px;
                                    multiple_22_pictures.answerImage.requestLayout();
                                    Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                                    multiple_22_pictures.answerImage.setImageBitmap(bitmap);
                                }
                            }
                            // Non-cancelable, so the dialog closes only through its positive
                            // button, whose clicks go to TrialPromptClickListener with this
                            // activity.
                            builder.setView(dialogView);
                            builder.setCancelable(false);
                            builder.setTitle("ANSWER FROM " + teacher);
                            builder.setPositiveButton((CharSequence) "Ok,Got it", new TrialPromptClickListener(multiple_22_pictures));
                            builder.show();
                        }
                    }, 1200);
                }
            }
        });
        // The title pairs the topic with marksEdit's length over questionCount, e.g. "MARKS:
        // 2/10"; loadQuestion rewrites it in the same form.
        final TextView looper = this.titleText;
        looper.setText(topic + "\nMARKS: " + this.marksEdit.length() + "/" + this.questionCount);
        // Rows sorted by opt4 descending; questionIndex indexes into this order, so loadQuestion's
        // query must keep the same ORDER BY.
        Cursor query = this.database.rawQuery("SELECT * FROM quizzz where title=? order by opt4 desc", new String[]{topic});
        // With no rows for the topic, CHOOSE decides whether MY_RANDOM or MY_LIST is started, the
        // arrays stay null, and the pause that follows finishes this activity.
        if (query.getCount() == 0) {
            Toast.makeText(this, "NO DATA FOUND", Toast.LENGTH_LONG).show();
            query.close();
            String string2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("CHOOSE", "nothing");
            if (string2.equals("STUDENT")) {
                startActivity(new Intent(this, MY_RANDOM.class));
            } else {
                startActivity(new Intent(this, MY_LIST.class));
            }
        } else {
            // One list per column; opt3 and opt4 values are collected, but only question, opt1,
            // opt2, correct and picture become arrays.
            ArrayList<String> arrayList = new ArrayList<>();
            ArrayList<String> arrayList3 = new ArrayList<>();
            ArrayList<String> arrayList5 = new ArrayList<>();
            ArrayList<String> arrayList7 = new ArrayList<>();
            ArrayList<String> arrayList9 = new ArrayList<>();
            ArrayList<String> arrayList11 = new ArrayList<>();
            ArrayList<String> startRowList = new ArrayList<>();
            query.moveToFirst();
            while (!query.isAfterLast()) {
                // Indices follow the quizzz column order created above, skipping title at 0.
                String string3 = query.getString(1);
                String string4 = query.getString(2);
                String string5 = query.getString(3);
                String string6 = query.getString(4);
                String string7 = query.getString(5);
                String string8 = query.getString(6);
                String string9 = query.getString(7);
                arrayList.add(string3);
                arrayList3.add(string4);
                arrayList5.add(string5);
                arrayList7.add(string6);
                arrayList9.add(string7);
                arrayList11.add(string8);
                startRowList.add(string9);
                query.moveToNext();
            }
            this.questions = arrayList.toArray(new String[0]);
            this.option1Images = arrayList3.toArray(new String[0]);
            this.option2Images = arrayList5.toArray(new String[0]);
            this.correctAnswers = arrayList11.toArray(new String[0]);
            this.questionImages = startRowList.toArray(new String[0]);
            TextView looper2 = questionText;

            // questionIndex is normally 0 here because onPause resets it; an index at or past the
            // array length would throw.
            looper2.setText(this.questions[questionIndex]);
            TextView looper3 = this.questionNumberText;
            // The displayed number is one-based: index 0 shows "1)".
            looper3.setText((questionIndex + 1) + ")");
            // Each picture value becomes a candidate file name by adding ".pjpg"; API 29 and later
            // concatenate it onto the external files directory string, older versions place it in
            // the storage root.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                File file1 = new File(getApplicationContext().getExternalFilesDir(null) + this.questionImages[questionIndex] + ".pjpg");
                this.questionImageFile = file1;
                File file2 = new File(getApplicationContext().getExternalFilesDir(null) + this.option1Images[questionIndex] + ".pjpg");
                this.option1ImageFile = file2;
                File file3 = new File(getApplicationContext().getExternalFilesDir(null) + this.option2Images[questionIndex] + ".pjpg");
                this.option2ImageFile = file3;
            } else {
                File file4 = new File(Environment.getExternalStorageDirectory(), this.questionImages[questionIndex] + ".pjpg");
                this.questionImageFile = file4;
                File file5 = new File(Environment.getExternalStorageDirectory(), this.option1Images[questionIndex] + ".pjpg");
                this.option1ImageFile = file5;
                File file6 = new File(Environment.getExternalStorageDirectory(), this.option2Images[questionIndex] + ".pjpg");
                this.option2ImageFile = file6;
            }
            // Option 1 picture in priority order: the .pjpg file, then the asset images/<value>,
            // then the value decoded as Base64. A picture that is shown is sized to a 200 dp
            // square, e.g. 400 px at density 2.0.
            if (this.option1ImageFile.exists()) {
                int convertDimension = (int) TypedValue.applyDimension(1, 200.0f, getResources().getDisplayMetrics());
                this.option1Image.getLayoutParams().height = convertDimension;
                this.option1Image.getLayoutParams().width = convertDimension;
                this.option1Image.requestLayout();
                this.option1Image.setImageURI(Uri.fromFile(this.option1ImageFile));
            } else {
                AssetManager assets2 = getAssets();
                try {
                    InputStream open = assets2.open("images/" + this.option1Images[questionIndex]);
                    // An asset named download.png opens but is neither resized nor drawn, so the
                    // view keeps whatever it already shows.
                    if (!this.option1Images[questionIndex].equals("download.png")) {
                        int applyDimension = (int) TypedValue.applyDimension(1, 200.0f, getResources().getDisplayMetrics());
                        this.option1Image.getLayoutParams().height = applyDimension;
                        this.option1Image.getLayoutParams().width = applyDimension;
                        this.option1Image.requestLayout();
                        Bitmap decodeStream = BitmapFactory.decodeStream(open);
                        this.option1Image.setImageBitmap(decodeStream);
                    }
                    // Closed whether or not the picture was drawn.
                    open.close();
                } catch (IOException e3) {

                    // Reached only when opening the asset fails with IOException.
                    byte[] decode3 = Base64.decode(this.option1Images[questionIndex], Base64.DEFAULT);
                    int convertDimension3 = (int) TypedValue.applyDimension(1, 200.0f, getResources().getDisplayMetrics());
                    this.option1Image.getLayoutParams().height = convertDimension3;
                    this.option1Image.getLayoutParams().width = convertDimension3;
                    this.option1Image.requestLayout();
                    Bitmap decodeByteArray3 = BitmapFactory.decodeByteArray(decode3, 0, decode3.length);
                    this.option1Image.setImageBitmap(decodeByteArray3);
                }
            }
            // Same three-step lookup for the second option's picture.
            if (this.option2ImageFile.exists()) {
                int convertDimension4 = (int) TypedValue.applyDimension(1, 200.0f, getResources().getDisplayMetrics());
                this.option2Image.getLayoutParams().height = convertDimension4;
                this.option2Image.getLayoutParams().width = convertDimension4;
                this.option2Image.requestLayout();
                this.option2Image.setImageURI(Uri.fromFile(this.option2ImageFile));
            } else {
                AssetManager assets3 = getAssets();
                try {
                    InputStream open2 = assets3.open("images/" + this.option2Images[questionIndex]);
                    if (!this.option2Images[questionIndex].equals("download.png")) {
                        int applyDimension2 = (int) TypedValue.applyDimension(1, 200.0f, getResources().getDisplayMetrics());
                        this.option2Image.getLayoutParams().height = applyDimension2;
                        this.option2Image.getLayoutParams().width = applyDimension2;
                        this.option2Image.requestLayout();
                        Bitmap decodeStream2 = BitmapFactory.decodeStream(open2);
                        this.option2Image.setImageBitmap(decodeStream2);
                    }
                    open2.close();
                } catch (IOException e4) {

                    byte[] decode4 = Base64.decode(this.option2Images[questionIndex], Base64.DEFAULT);
                    int convertDimension5 = (int) TypedValue.applyDimension(1, 200.0f, getResources().getDisplayMetrics());
                    this.option2Image.getLayoutParams().height = convertDimension5;
                    this.option2Image.getLayoutParams().width = convertDimension5;
                    this.option2Image.requestLayout();
                    Bitmap decodeByteArray4 = BitmapFactory.decodeByteArray(decode4, 0, decode4.length);
                    this.option2Image.setImageBitmap(decodeByteArray4);
                }
            }
            // Same three-step lookup for the question picture.
            if (this.questionImageFile.exists()) {
                int convertDimension6 = (int) TypedValue.applyDimension(1, 200.0f, getResources().getDisplayMetrics());
                this.questionImageView.getLayoutParams().height = convertDimension6;
                this.questionImageView.getLayoutParams().width = convertDimension6;
                this.questionImageView.requestLayout();
                this.questionImageView.setImageURI(Uri.fromFile(this.questionImageFile));
            } else {
                AssetManager assets4 = getAssets();
                try {
                    InputStream open3 = assets4.open("images/" + this.questionImages[questionIndex]);
                    if (!this.questionImages[questionIndex].equals("download.png")) {
                        int applyDimension3 = (int) TypedValue.applyDimension(1, 200.0f, getResources().getDisplayMetrics());
                        this.questionImageView.getLayoutParams().height = applyDimension3;
                        this.questionImageView.getLayoutParams().width = applyDimension3;
                        this.questionImageView.requestLayout();
                        Bitmap decodeStream3 = BitmapFactory.decodeStream(open3);
                        this.questionImageView.setImageBitmap(decodeStream3);
                    }
                    open3.close();
                } catch (IOException e5) {

                    byte[] decode5 = Base64.decode(this.questionImages[questionIndex], Base64.DEFAULT);
                    int convertDimension7 = (int) TypedValue.applyDimension(1, 200.0f, getResources().getDisplayMetrics());
                    this.questionImageView.getLayoutParams().height = convertDimension7;
                    this.questionImageView.getLayoutParams().width = convertDimension7;
                    this.questionImageView.requestLayout();
                    Bitmap decodeByteArray5 = BitmapFactory.decodeByteArray(decode5, 0, decode5.length);
                    this.questionImageView.setImageBitmap(decodeByteArray5);
                }
            }
            // commit writes the current row's correct option synchronously under CORRECT_ANSWER;
            // grading itself compares against correctAnswers.
            SharedPreferences.Editor edit = getSharedPreferences("MyApp_Settings00xbn", 0).edit();
            edit.putString("CORRECT_ANSWER", this.correctAnswers[questionIndex]);
            edit.commit();
            // Posted 500 ms later, after onCreate has returned; the TextToSpeech created above
            // initialises asynchronously and reports through onInit.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Read the question aloud unless the subject is a local language
                    String string = MULTIPLE_22_PICTURES.this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("SUBJECT", "");
                    if (!string.contains("ebele") && !string.contains("hona") && !string.startsWith("Chi")) {
                        // Underscores are stripped so a blank in the question is not read out,
                        // e.g. "Water is ___" is spoken as "Water is ".
                        String text = MULTIPLE_22_PICTURES.this.questions[questionIndex].replace("_", "");
                        MULTIPLE_22_PICTURES.this.tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                    }
                }
            }, 500);
            // The cursor is closed only after all its values have been copied into the arrays.
            query.close();
        }
    }

    /**
     * Moves the quiz on after a correct answer. It first resets the shared screen state (button,
     * title, selection highlights, feedback and answer text); then, if questionIndex is at or past
     * the last row, it shows the result dialog and records the score, otherwise it increments
     * questionIndex, re-reads the topic's rows and shows the new row's text and pictures. It is
     * static but takes the activity, and reaches every view through that reference.
     */
    public static void loadQuestion(MULTIPLE_22_PICTURES multiple_22_pictures) {

        final Animation loadAnimation3 = AnimationUtils.loadAnimation(multiple_22_pictures, R.anim.trans_left_in2);
        final Animation loadAnimation4 = AnimationUtils.loadAnimation(multiple_22_pictures, R.anim.bottom_up);

        // Reopens the submit button that the submit handler disabled.
        multiple_22_pictures.submitButton.setEnabled(true);
        final String string = multiple_22_pictures.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("TOPIC_NAME", "");
        TextView looper =multiple_22_pictures.titleText;
        // Refreshed mark, e.g. after three correct answers out of ten rows: "MARKS: 3/10".
        looper.setText(string + "\nMARKS: " + multiple_22_pictures.marksEdit.length() + "/" + multiple_22_pictures.questionCount);
        multiple_22_pictures.feedbackText.setBackgroundResource(R.drawable.download);

        Integer.toString(multiple_22_pictures.questionCount);
        multiple_22_pictures.marksEdit.length();
        // Both option pairs go back to the unselected drawables so no choice carries over to the
        // next row.
        multiple_22_pictures.option2Letter.setBackgroundResource(R.drawable.radio1);

        multiple_22_pictures.option1Letter.setBackgroundResource(R.drawable.radio1);

        multiple_22_pictures.option2Layout.setBackgroundResource(R.drawable.border);

        multiple_22_pictures.option1Layout.setBackgroundResource(R.drawable.border);


        multiple_22_pictures.answerEdit.setText("");
        multiple_22_pictures.feedbackText.setText("");
        multiple_22_pictures.markView.setBackgroundResource(R.drawable.download);
        multiple_22_pictures.feedbackImage.setBackgroundResource(R.drawable.download);
        // With questionCount 5 the rows are 0 to 4: answering row 4 correctly lands here, while
        // rows 0 to 3 advance. A questionCount of 0 also lands here, since index 0 is already at
        // least -1.
        if (questionIndex >= multiple_22_pictures.questionCount - 1) {

            // Result dialog without a title bar.
            final Dialog dialog = new Dialog(multiple_22_pictures);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.marks3);

            int colorInt = Color.TRANSPARENT;

            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(colorInt));

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            lp.copyFrom(window.getAttributes());

            // Make the dialog fill the whole screen
            Display display = multiple_22_pictures.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);

            lp.width = size.x;
            lp.height = size.y;
            // Non-cancelable, so back and outside touches do not dismiss it; the close icon and
            // close button handle leaving.
            dialog.setCancelable(false);
            window.setAttributes(lp);
            multiple_22_pictures.closeButton = (Button) dialog.findViewById(R.id.button5);

            final TextView resultText = (TextView) dialog.findViewById(R.id.mark_result);
            final ImageView xiIcon = (ImageView) dialog.findViewById(R.id.icon_close);
            final TextView statement = (TextView) dialog.findViewById(R.id.statement);
            final TextView plusPoints = (TextView) dialog.findViewById(R.id.title);
            // This field and the local resultText above are different views: mark_result goes to
            // TextCounter, while textView31 receives the rating words below.
            multiple_22_pictures.resultText = (TextView) dialog.findViewById(R.id.textView31);
            multiple_22_pictures.progressView = (CircularProgress)dialog.findViewById(R.id.circular);
           SQLiteDatabase database =   multiple_22_pictures.database;

            String string1=  multiple_22_pictures.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("TOPIC_NAME", "");

            // Recounts the topic's rows into a local that shadows the field; this fresh count is
            // the denominator used below.
            int questionCount = (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz where title=?", new String[]{string1});
            plusPoints.setText(string1);

            String bm5 = String.valueOf(questionCount);
            // TextCounter receives marksEdit and two dialog views; its returned string is parsed
            // below as the number of correct answers.
            String bm3 = TextCounter.setCharCountAndText(multiple_22_pictures.marksEdit, resultText, statement, bm5);

            double a = Double.parseDouble(bm3);   // here a = your number that you want to convert in to percentage
            double b = Double.parseDouble(bm5);
            double c = 100;

            // Percentage as a double, e.g. 7 correct of 10 gives 70.0, and 13 of 14 gives 92.857.
            double d = a / b * c;


            // The cast truncates, so 92.857 becomes 92, which falls in the 70 to 92 band rather
            // than the 93 to 100 one.
            int truePercentage = (int) d;

            // Counts from 0 to the percentage over 5000 ms, passing each value to
            // PicturesProgressListener.
            ValueAnimator realValueAnimator = ValueAnimator.ofInt(0, truePercentage);
            realValueAnimator.setDuration(5000);
            realValueAnimator.addUpdateListener(new PicturesProgressListener(multiple_22_pictures));
            realValueAnimator.start();

            // Bands on the truncated percentage: 0 to 49 Work Hard, 50 to 59 Well Tried, 60 to 69
            // Good, 70 to 92 Well done, 93 to 100 Excellent. Each band speaks the mark, sets
            // textView31 and inserts one scores row; only the rating text differs.
            if (truePercentage >= 0 && truePercentage < 50) {
                String sm5 = "Okay, your mark is " +bm3 + " out of " + bm5 + " Work Hard!";

                multiple_22_pictures.tts.speak(sm5, TextToSpeech.QUEUE_FLUSH, null);
                multiple_22_pictures.resultText.setText("Work Hard");
                SQLiteDatabase database1 =  multiple_22_pictures.database;
                // Positional insert into scores: name gets the student, level the rating text,
                // subject the topic name, topic the literal '2', score a text such as "7 / 10",
                // and date the timestamp taken at construction.
                database1.execSQL("INSERT INTO scores VALUES(?,?,?,'2',?,?);", new Object[]{multiple_22_pictures.studentName, "Work Hard", multiple_22_pictures.topicName, bm3 + " / " + bm5, multiple_22_pictures.timestamp});
            } else if (truePercentage >= 50 && truePercentage < 60) {
                String sm5 = "Okay, your mark is " +bm3 + " out of " + bm5 + " Well tried!";
                multiple_22_pictures.tts.speak(sm5, TextToSpeech.QUEUE_FLUSH, null);
                multiple_22_pictures.resultText.setText("Well Tried");
                SQLiteDatabase database2 =  multiple_22_pictures.database;
                database2.execSQL("INSERT INTO scores VALUES(?,?,?,'2',?,?);", new Object[]{multiple_22_pictures.studentName, "Well Tried", multiple_22_pictures.topicName, bm3 + " / " + bm5, multiple_22_pictures.timestamp});
            } else if (truePercentage >= 60 && truePercentage < 70) {
                String sm5 = "Okay, your mark is " +bm3 + " out of " + bm5 + " Good!";

                multiple_22_pictures.tts.speak(sm5, TextToSpeech.QUEUE_FLUSH, null);
                multiple_22_pictures.resultText.setText("Good");
                SQLiteDatabase database3 =  multiple_22_pictures.database;
                database3.execSQL("INSERT INTO scores VALUES(?,?,?,'2',?,?);", new Object[]{multiple_22_pictures.studentName, "Good", multiple_22_pictures.topicName, bm3 + " / " + bm5, multiple_22_pictures.timestamp});
            } else if (truePercentage >= 70 && truePercentage < 93) {
                String sm5 = "Okay, your mark is " +bm3 + " out of " + bm5 + " Well done!";

                multiple_22_pictures.tts.speak(sm5, TextToSpeech.QUEUE_FLUSH, null);
                multiple_22_pictures.resultText.setText("Well done");
                SQLiteDatabase database4 =  multiple_22_pictures.database;
                database4.execSQL("INSERT INTO scores VALUES(?,?,?,'2',?,?);", new Object[]{multiple_22_pictures.studentName, "Well done", multiple_22_pictures.topicName, bm3 + " / " + bm5, multiple_22_pictures.timestamp});
            } else if (truePercentage >= 93 && truePercentage < 101) {
                String sm5 = "Okay, your mark is " +bm3 + " out of " + bm5 + " Excellent Keep it up!";

                multiple_22_pictures.tts.speak(sm5 , TextToSpeech.QUEUE_FLUSH, null);
                // The screen shows "Very Good" while the stored rating is "Excellent Keep it up".
                multiple_22_pictures.resultText.setText("Very Good");
                SQLiteDatabase database5 =  multiple_22_pictures.database;
                database5.execSQL("INSERT INTO scores VALUES(?,?,?,'2',?,?);", new Object[]{multiple_22_pictures.studentName, "Excellent Keep it up", multiple_22_pictures.topicName, bm3 + " / " + bm5, multiple_22_pictures.timestamp});
            } else {
                SQLiteDatabase database6 =  multiple_22_pictures.database;
                database6.execSQL("INSERT INTO scores VALUES(?,?,?,'2',?,?);", new Object[]{multiple_22_pictures.studentName, "", multiple_22_pictures.topicName, bm3 + " / " + bm5, multiple_22_pictures.timestamp});
            }
            dialog.setOnCancelListener(new PictureDialogCancelListener(multiple_22_pictures));

            // Stopping the countdown here keeps the time-up dialog from appearing over the
            // results.
            multiple_22_pictures.timer.cancel();
            final TextView dialog_title = (TextView) dialog.findViewById(R.id.title);
            xiIcon.setOnClickListener(new StudentListDialogClick(multiple_22_pictures, dialog));


            multiple_22_pictures.closeButton.setText("CLOSE ACTIVITY");
            // Labelled and wired before bottom_up2 slides it in; PicturesClickListener receives
            // the activity and the dialog.
            multiple_22_pictures.closeButton.setOnClickListener(new PicturesClickListener(multiple_22_pictures, dialog));

            final Animation bottom_up2 = AnimationUtils.loadAnimation(multiple_22_pictures, R.anim.bottom_up2);

            multiple_22_pictures.closeButton.startAnimation(bottom_up2);

            dialog.show();

        } else {
            // Advances before reading, so the rows below are shown for the new index.
            questionIndex++;
            // Same filter and order as onCreate's query, so the index points at the same row
            // order.
            Cursor query = multiple_22_pictures.database.rawQuery("SELECT * FROM quizzz where title=? order by opt4 desc ", new String[]{string});
            // If the rows have vanished, only a toast appears; the index has already advanced and
            // the old question text stays on screen.
            if (query.getCount() == 0) {
                Toast.makeText(multiple_22_pictures, "NO DATA FOUND", Toast.LENGTH_LONG).show();
                query.close();
            } else {
                ArrayList<String> arrayList = new ArrayList<>();
                ArrayList<String> arrayList2 = new ArrayList<>();
                ArrayList<String> arrayList3 = new ArrayList<>();
                ArrayList<String> arrayList4 = new ArrayList<>();
                ArrayList<String> arrayList5 = new ArrayList<>();
                ArrayList<String> arrayList6 = new ArrayList<>();
                ArrayList<String> startRowList = new ArrayList<>();
                query.moveToFirst();
                // The list names differ from onCreate's, but the column mapping is the same:
                // question, opt1, opt2, opt3, opt4, correct, picture.
                while (!query.isAfterLast()) {
                    String string2 = query.getString(1);
                    String string3 = query.getString(2);
                    String string4 = query.getString(3);
                    String string5 = query.getString(4);
                    String string6 = query.getString(5);
                    String string7 = query.getString(6);
                    String string8 = query.getString(7);
                    arrayList2.add(string2);
                    arrayList4.add(string3);
                    arrayList5.add(string4);
                    arrayList.add(string5);
                    arrayList3.add(string6);
                    arrayList6.add(string7);
                    startRowList.add(string8);
                    query.moveToNext();
                }
                multiple_22_pictures.questions = arrayList2.toArray(new String[0]);
                multiple_22_pictures.option1Images = arrayList4.toArray(new String[0]);
                multiple_22_pictures.option2Images = arrayList5.toArray(new String[0]);
                multiple_22_pictures.correctAnswers = arrayList6.toArray(new String[0]);
                multiple_22_pictures.questionImages = startRowList.toArray(new String[0]);


                // An index past the end of the freshly read arrays would throw here, e.g. if rows
                // were removed after questionCount was read.
                multiple_22_pictures.questionText.setText(multiple_22_pictures.questions[questionIndex]);

                TextView s = multiple_22_pictures.questionNumberText ;
                s.setText((questionIndex + 1) + ")");

                // Same path building as onCreate.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    multiple_22_pictures.questionImageFile = new File(multiple_22_pictures.getApplicationContext().getExternalFilesDir(null) + multiple_22_pictures.questionImages[questionIndex] + ".pjpg");
                    multiple_22_pictures.option1ImageFile = new File(multiple_22_pictures.getApplicationContext().getExternalFilesDir(null) + multiple_22_pictures.option1Images[questionIndex] + ".pjpg");
                    multiple_22_pictures.option2ImageFile = new File(multiple_22_pictures.getApplicationContext().getExternalFilesDir(null) + multiple_22_pictures.option2Images[questionIndex] + ".pjpg");
                } else {
                    multiple_22_pictures.questionImageFile = new File(Environment.getExternalStorageDirectory(), multiple_22_pictures.questionImages[questionIndex] + ".pjpg");
                    multiple_22_pictures.option1ImageFile = new File(Environment.getExternalStorageDirectory(), multiple_22_pictures.option1Images[questionIndex] + ".pjpg");
                    multiple_22_pictures.option2ImageFile = new File(Environment.getExternalStorageDirectory(), multiple_22_pictures.option2Images[questionIndex] + ".pjpg");
                }
                // a picture left as "download.png" draws nothing below: clear the last question's first
                multiple_22_pictures.option1Image.setImageDrawable(null);
                multiple_22_pictures.option2Image.setImageDrawable(null);
                multiple_22_pictures.questionImageView.setImageDrawable(null);
                // Same three-step lookup as onCreate: .pjpg file, asset, then Base64.
                if (multiple_22_pictures.option1ImageFile.exists()) {
                    int px = (int) TypedValue.applyDimension(1, 200, multiple_22_pictures.getResources().getDisplayMetrics());
                    multiple_22_pictures.option1Image.getLayoutParams().height = px;
                    multiple_22_pictures.option1Image.getLayoutParams().width = px;
                    multiple_22_pictures.option1Image.requestLayout();
                    multiple_22_pictures.option1Image.setImageURI(Uri.fromFile(multiple_22_pictures.option1ImageFile));
                } else {
                    AssetManager assetManager = multiple_22_pictures.getAssets();
                    try {

                        InputStream inputStream = assetManager.open("images/" + multiple_22_pictures.option1Images[questionIndex]);
                        if (!multiple_22_pictures.option1Images[questionIndex].equals("download.png")) {
                            int px1 = (int) TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP, 200, multiple_22_pictures.getResources().getDisplayMetrics()
                            );
                            multiple_22_pictures.option1Image.getLayoutParams().height = px1;
                            multiple_22_pictures.option1Image.getLayoutParams().width = px1;
                            multiple_22_pictures.option1Image.requestLayout();
                            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                            multiple_22_pictures.option1Image.setImageBitmap(bitmap);
                        }
                        inputStream.close();
                    } catch (IOException e) {
                        // A flags value of 0 is Base64.DEFAULT, and offset 0 decodes the whole
                        // array.
                        int size = 0;
                        byte[] b1 = Base64.decode(multiple_22_pictures.option1Images[questionIndex], size);
                        int px2 = (int) TypedValue.applyDimension(1, 200, multiple_22_pictures.getResources().getDisplayMetrics());
                        multiple_22_pictures.option1Image.getLayoutParams().height = px2;
                        multiple_22_pictures.option1Image.getLayoutParams().width = px2;
                        multiple_22_pictures.option1Image.requestLayout();
                        Bitmap b2 = BitmapFactory.decodeByteArray(b1, size, b1.length);
                        multiple_22_pictures.option1Image.setImageBitmap(b2);
                    }
                }
                // Same lookup for the second option's picture.
                if (multiple_22_pictures.option2ImageFile.exists()) {
                    int px = (int) TypedValue.applyDimension(1, 200, multiple_22_pictures.getResources().getDisplayMetrics());
                    multiple_22_pictures.option2Image.getLayoutParams().height = px;
                    multiple_22_pictures.option2Image.getLayoutParams().width = px;
                    multiple_22_pictures.option2Image.requestLayout();
                    multiple_22_pictures.option2Image.setImageURI(Uri.fromFile(multiple_22_pictures.option2ImageFile));
                } else {
                    AssetManager assetManager = multiple_22_pictures.getAssets();
                    try {

                        InputStream inputStream = assetManager.open("images/" + multiple_22_pictures.option2Images[questionIndex]);
                        if (!multiple_22_pictures.option2Images[questionIndex].equals("download.png")) {
                            int px1 = (int) TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP, 200, multiple_22_pictures.getResources().getDisplayMetrics()
                            );
                            multiple_22_pictures.option2Image.getLayoutParams().height = px1;
                            multiple_22_pictures.option2Image.getLayoutParams().width = px1;
                            multiple_22_pictures.option2Image.requestLayout();
                            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                            multiple_22_pictures.option2Image.setImageBitmap(bitmap);
                        }
                        inputStream.close();
                    } catch (IOException e) {
                        int size = 0;
                        byte[] b1 = Base64.decode(multiple_22_pictures.option2Images[questionIndex], size);
                        int px2 = (int) TypedValue.applyDimension(1, 200, multiple_22_pictures.getResources().getDisplayMetrics());
                        multiple_22_pictures.option2Image.getLayoutParams().height = px2;
                        multiple_22_pictures.option2Image.getLayoutParams().width = px2;
                        multiple_22_pictures.option2Image.requestLayout();
                        Bitmap b2 = BitmapFactory.decodeByteArray(b1, size, b1.length);
                        multiple_22_pictures.option2Image.setImageBitmap(b2);
                    }
                }
                // Same lookup for the question picture.
                if (multiple_22_pictures.questionImageFile.exists()) {
                    int px = (int) TypedValue.applyDimension(1, 200, multiple_22_pictures.getResources().getDisplayMetrics());
                    multiple_22_pictures.questionImageView.getLayoutParams().height = px;
                    multiple_22_pictures.questionImageView.getLayoutParams().width = px;
                    multiple_22_pictures.questionImageView.requestLayout();
                    multiple_22_pictures.questionImageView.setImageURI(Uri.fromFile(multiple_22_pictures.questionImageFile));
                } else {
                    AssetManager assetManager = multiple_22_pictures.getAssets();
                    try {

                        InputStream inputStream = assetManager.open("images/" + multiple_22_pictures.questionImages[questionIndex]);
                        if (!multiple_22_pictures.questionImages[questionIndex].equals("download.png")) {
                            int px1 = (int) TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP, 200, multiple_22_pictures.getResources().getDisplayMetrics()
                            );
                            multiple_22_pictures.questionImageView.getLayoutParams().height = px1;
                            multiple_22_pictures.questionImageView.getLayoutParams().width = px1;
                            multiple_22_pictures.questionImageView.requestLayout();
                            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                            multiple_22_pictures.questionImageView.setImageBitmap(bitmap);
                        }
                        inputStream.close();
                    } catch (IOException e) {
                        int size = 0;
                        byte[] b1 = Base64.decode(multiple_22_pictures.questionImages[questionIndex], size);
                        int px2 = (int) TypedValue.applyDimension(1, 200, multiple_22_pictures.getResources().getDisplayMetrics());
                        multiple_22_pictures.questionImageView.getLayoutParams().height = px2;
                        multiple_22_pictures.questionImageView.getLayoutParams().width = px2;
                        multiple_22_pictures.questionImageView.requestLayout();
                        Bitmap b2 = BitmapFactory.decodeByteArray(b1, size, b1.length);
                        multiple_22_pictures.questionImageView.setImageBitmap(b2);
                    }
                }


                SharedPreferences setting = multiple_22_pictures.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);


                final SharedPreferences.Editor editor = setting.edit();
                // Stores the new row's correct value, as onCreate does for the first row.
                editor.putString("CORRECT_ANSWER", multiple_22_pictures.correctAnswers[questionIndex]);
                editor.commit();
                // Question reading is handed to SpeakSubjectRunnable4, posted with the same 500 ms
                // delay as in onCreate.
                new Handler().postDelayed(new SpeakSubjectRunnable4(multiple_22_pictures), 500);
                query.close();
            }
        }
    }

    /**
     * Engine callback for the TextToSpeech created in onCreate. Status 0 is TextToSpeech.SUCCESS;
     * UK English is then requested, and if its data is missing or the language unsupported the
     * error is logged and the engine stopped. Any other status is only logged.
     */
    @Override
    public void onInit(int i) {
        if (i == 0) {
            int language = this.tts.setLanguage(Locale.UK);
            if (language == TextToSpeech.LANG_MISSING_DATA || language == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
                this.tts.stop();
            }
        } else {
            Log.e("TTS", "Initilization Failed!");
        }
    }

    /**
     * Leaving the screen for any reason ends the attempt: the index goes back to 0, the countdown
     * stops, the activity finishes and speech stops, so a later launch starts again at the first
     * question.
     */
    @Override
    public void onPause() {
        super.onPause();
        questionIndex = 0;

        this.timer.cancel();
        finish();
        this.tts.stop();
    }

    /**
     * The null check lets this run before any sound has played or twice in a row; clearing the
     * field keeps the same player from being released again.
     */
    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Releases the last sound and shuts down the speech engine so neither outlives the activity.
     */
    @Override
    protected void onDestroy() {
        releasePlayer();
        tts.shutdown();
        super.onDestroy();
    }

    /**
     * cancel then start restarts the countdown from the full 600000 ms, so the first resume right
     * after onCreate's own start also shows a fresh ten minutes.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.timer.cancel();
        this.timer.start();
        SharedPreferences.Editor edit = getSharedPreferences("MyApp_Settings00xbn", 0).edit();
        // DONE is set to "1" on every resume with a synchronous commit.
        edit.putString("DONE", "1");
        edit.commit();
    }
}
