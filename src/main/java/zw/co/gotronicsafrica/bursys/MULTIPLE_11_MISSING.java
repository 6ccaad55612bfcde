/*
 * Runs a timed missing-numbers quiz. It loads every quizzz_missing row whose title matches the
 * topic saved in shared preferences, shows one row at a time with nine editable boxes prefilled
 * from opt1 to opt9, and checks the boxes' joined text against that row's correct column. Each
 * submitted answer is logged to quizzz3, and each correct one appends a character to scoreInput,
 * whose length is the mark. advanceQuiz then either loads the next row or, after the last one,
 * shows a results dialog and writes a scores row. The static questionIndex, the parallel arrays
 * and the shared preference keys carry state between onCreate, the click handler and advanceQuiz,
 * while a ten-minute CountDownTimer runs alongside.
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
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Vibrator;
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

import app.ui.MissingCancelListener;
import app.ui.MissingDialogClickListener;
import app.ui.MissingProgressListener;
import app.ui.MissingTrialClickListener;
import app.ui.StudentListClickListener2;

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

/**
 * Implementing TextToSpeech.OnInitListener lets onCreate pass this activity as the listener when
 * it builds tts, so onInit receives the engine's start-up status for this screen.
 */
public class MULTIPLE_11_MISSING extends Activity implements TextToSpeech.OnInitListener {

    /**
     * Reset to zero in onCreate and raised on each correct answer, but the marks shown and stored
     * come from scoreInput.length(), not from this counter.
     */
    public int correctCount;
    /**
     * Assigned only when the results dialog is built in advanceQuiz; it stays null until the last
     * question has been answered.
     */
    public TextView resultLabel;


    /**
     * One engine for the whole screen: the question reading, feedback and final mark all use
     * QUEUE_FLUSH, so each new utterance cuts off whatever was still being spoken.
     */
    public TextToSpeech tts;


    /**
     * The number of quizzz_missing rows for the current topic, counted once in onCreate; it drives
     * the last-question test in advanceQuiz and the denominator of the header.
     */
    public int totalQuestions ;


    /**
     * Zero-based position in the question arrays. Because it is static, it is shared by every
     * instance of this activity and outlives any single one, so onPause sets it back to 0 to make
     * the next launch start at the first question.
     */
    public static int questionIndex = 0;


    /**
     * Parallel arrays filled from the same cursor pass, so index i in each refers to the same
     * database row; every read below uses questionIndex into all of them together, which only
     * holds while they have equal length.
     */
    public String  [] questions,correctAnswers,pictureNames,options1,options2,options3,options4,options5,
            options6,options7,options8,options9;
    public ImageView pictureView;
    public TextView questionText,feedbackText,questionNumberText;
    public File pictureFile;
    public TextView completeButton,timerText,titleText;
    public String studentName,topicName;
    public CircularProgress progressCircle;
    public ImageView  teacherImage, wrongMarkImage,fruitImage;
    public TextView fruitNameText;
    /**
     * answerBox1 to answerBox9 hold the nine editable parts of the answer, answerInput receives
     * their joined text for checking, and scoreInput serves as a tally whose character count is
     * the mark.
     */
    public EditText answerInput,scoreInput,answerBox1,answerBox2,answerBox3,answerBox4,answerBox5,
            answerBox6,answerBox7,answerBox8,answerBox9;
    public Button closeButton;
    public Date currentDate = new Date();
    public SQLiteDatabase database;
    /**
     * Formatted once when the activity object is created, so the score row written at the end
     * records when the screen was opened, not when the quiz ended, for example "2024/03/05
     * 14:07:09" with the six spaces kept.
     */
    public String timestamp = new SimpleDateFormat("yyyy/MM/dd      HH:mm:ss").format(currentDate);
    public CountDownTimer countDownTimer;
    /**
     * At most one player is held at a time; releasePlayer is called before each create so an
     * earlier clip is released before the field is overwritten.
     */
    public MediaPlayer mediaPlayer;

    public MULTIPLE_11_MISSING() {
        new SimpleDateFormat("yyyyMMddHHmmss").format(currentDate);
        new SimpleDateFormat("yyyy-MM-dd").format(currentDate);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // All later lookups expect the IDs in the mising_numbers layout; any findViewById that
        // returns null makes the setTypeface calls just below throw.
        setContentView(R.layout.mising_numbers);
        titleText = findViewById(R.id.title);
        answerInput = findViewById(R.id.question_edit1);
        completeButton = findViewById(R.id.button);
        timerText = (TextView) findViewById(R.id.time);
        wrongMarkImage = (ImageView) findViewById(R.id.mark1);
        teacherImage = (ImageView) findViewById(R.id.imageView47);
        feedbackText = (TextView) findViewById(R.id.textView86);
        questionText = findViewById(R.id.question1);
        questionNumberText = findViewById(R.id.textViewq1);
        answerInput = findViewById(R.id.question_edit1);
        pictureView = findViewById(R.id.picture1);
        completeButton = findViewById(R.id.button);
        timerText = findViewById(R.id.time);
        scoreInput = findViewById(R.id.fruitName);
        answerBox1 = findViewById(R.id.edit1);
        answerBox2 = findViewById(R.id.edit2);
        answerBox3 = findViewById(R.id.edit3);
        answerBox4 = findViewById(R.id.edit4);
        answerBox5 = findViewById(R.id.edit5);
        answerBox6 = findViewById(R.id.edit6);
        answerBox7 = findViewById(R.id.edit7);
        answerBox8 = findViewById(R.id.edit8);
        answerBox9 = findViewById(R.id.edit9);


        // The three fonts are read from the APK assets; createFromAsset throws if a font file is
        // absent, which would stop onCreate before the database is opened.
        Typeface typface = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");
        Typeface typface2 = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Bold.ttf");
        Typeface type3 = Typeface.createFromAsset(getAssets(), "fonts/time.otf");
        timerText.setTypeface(type3);
        questionText.setTypeface(typface);
        answerInput.setTypeface(typface);
        answerBox1.setTypeface(typface);
        answerBox2.setTypeface(typface);
        answerBox3.setTypeface(typface);
        answerBox4.setTypeface(typface);
        answerBox5.setTypeface(typface);
        answerBox6.setTypeface(typface);
        answerBox7.setTypeface(typface);
        answerBox8.setTypeface(typface);
        answerBox9.setTypeface(typface);
        titleText.setTypeface(typface2);

        // correctCount starts from zero for each new instance, while questionIndex, being static,
        // is not reset here.
        correctCount = 0;

        Animation animationDown1 = AnimationUtils.loadAnimation(MULTIPLE_11_MISSING.this, R.anim.trans_left_in2);
        Animation animationDown2 = AnimationUtils.loadAnimation(MULTIPLE_11_MISSING.this, R.anim.bottom_up);
        answerInput.setAnimation(animationDown1);



        File myDir;
        // To access the External Storage
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            // On Android 10 and later the database sits under the app-specific external files
            // directory; on older versions it sits under the shared external storage root, where
            // the app needs storage permission to read it.
            myDir = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
        } else {
            String root = Environment.getExternalStorageDirectory().toString();
            myDir = new File(root + "/TEACHER STUDSYS+ Database/work2.db");
        }

        // openOrCreateDatabase creates work2.db if it is absent but does not create the folder
        // above it, so the folder has to exist already.
        database = SQLiteDatabase.openOrCreateDatabase(myDir,null);
        // Keeps the connection in the default rollback-journal mode instead of write-ahead
        // logging.
        database.disableWriteAheadLogging();
        // Every table is created only if absent, so repeated launches keep existing rows. This
        // screen reads quizzz_missing and writes quizzz3 and scores.
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz_missing (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,opt5 VARCHAR,opt6 VARCHAR,opt7 VARCHAR,opt8 VARCHAR,opt9 VARCHAR,correct VARCHAR,picture VARCHAR);");


        SharedPreferences sharedPreferences2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        // The topic name is the key that ties everything together: rows are selected where title
        // equals it, and the same value is written into quizzz3 and shown in the header.
        String RETRIEVED_TOPIC_NAME = sharedPreferences2.getString("TOPIC_NAME", "");

        String sql = "SELECT COUNT(*) FROM quizzz_missing where title=?";
        // longForQuery returns the single COUNT(*) value, for example 10 when ten rows share the
        // topic title; the cast to int is fine for any realistic row count.
        int count = (int) DatabaseUtils.longForQuery(database, sql, new String[]{RETRIEVED_TOPIC_NAME});
        totalQuestions = count;

        // Passing this as the listener routes the engine's ready callback to onInit, which sets
        // the UK locale.
        tts = new TextToSpeech(this, this);
        SharedPreferences sharedPreferences5 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        // An absent key yields an empty string, so a missing name is stored as "" in both the
        // quizzz3 and scores rows.
        studentName = sharedPreferences5.getString("NAME", "");
        String subject = sharedPreferences5.getString("SUBJECT", "");
        topicName = sharedPreferences5.getString("TOPIC_NAME", "");

        // Ten minutes counted down in one-second steps; onResume cancels and restarts it, so each
        // resume starts again from the full ten minutes.
        countDownTimer = new CountDownTimer(1000 * 60 *10, 1000) {
            @Override
            @TargetApi(Build.VERSION_CODES.GINGERBREAD)
            public void onTick(long millisUntilFinished) {
                // Whole minutes mod 60 and whole seconds mod 60 make mm:ss; for example 125000 ms
                // left gives 2 minutes and 125 mod 60 = 5 seconds, shown as "02:05".
                timerText.setText(""+String.format("%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1)));
            }
            @Override
            public void onFinish() {

                // The time-up dialog cannot be dismissed by back or by tapping outside, so its
                // neutral button, which finishes the activity, is the only way out of it.
                AlertDialog.Builder builder = new AlertDialog.Builder(MULTIPLE_11_MISSING.this);
                builder.setTitle("TIME UP!")
                        .setIcon(R.mipmap.ic_launcher)
                        .setCancelable(false)
                        .setMessage("You failed to finish in time so your mark will be recorded as 0.Please do finish in time next time.");
                AlertDialog alert11 = builder.create();
                alert11.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        finish();//finishing activity
                    }
                });
                alert11.show();


                // The clock is forced to 00:00 because the last tick can leave "00:01" on screen;
                // the submit button is blanked and disabled so no answer can be sent after time
                // runs out.
                timerText.setText("00:00");
                completeButton.setText("");
                completeButton.setBackgroundResource(R.drawable.download);
                completeButton.setEnabled(false);
            }
        }.start();

        //on completeButton click
        completeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the button first stops a second tap from logging the same answer
                // twice; every path re-enables it later, either through the empty-answer dialog's
                // button or in advanceQuiz.
                completeButton.setEnabled(false);
                tts.stop();
                StringBuilder answerBuilder = new StringBuilder();
                // The nine boxes are trimmed one by one and joined with no separator, so boxes
                // "1", "2" and seven empty ones give "12", and so do the boxes "", "12" and seven
                // empty ones.
                answerBuilder.append(answerBox1.getText().toString().trim());
                answerBuilder.append(answerBox2.getText().toString().trim());
                answerBuilder.append(answerBox3.getText().toString().trim());
                answerBuilder.append(answerBox4.getText().toString().trim());
                answerBuilder.append(answerBox5.getText().toString().trim());
                answerBuilder.append(answerBox6.getText().toString().trim());
                answerBuilder.append(answerBox7.getText().toString().trim());
                answerBuilder.append(answerBox8.getText().toString().trim());
                answerBuilder.append(answerBox9.getText().toString().trim());
                String joinedAnswer = answerBuilder.toString();
                // The joined text goes through answerInput so the checks below read it from a
                // single field.
                answerInput.setText(joinedAnswer);

                SharedPreferences prefs = getSharedPreferences("MyApp_Settings00", MODE_PRIVATE);
                String answer = answerInput.getText().toString().trim();
                String submittedAnswer = answerInput.getText().toString().trim();
                String sanswer2 = answer.toUpperCase(Locale.UK);
                SharedPreferences sharedPreferences150 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                // The stored CORRECT_ANSWER preference is read here but not used by any check
                // below; the comparison uses correctAnswers[questionIndex] directly.
                String retrievedAnswer = sharedPreferences150.getString("CORRECT_ANSWER", "nothing");
                // An empty joined answer means all nine boxes were blank after trimming. Otherwise
                // the answer is compared after trimming and upper-casing both sides with the UK
                // locale, so "12" matches a stored " 12 " and "ab" matches "AB". Any other text
                // falls through to the wrong-answer branch.
                if (answerInput.length() == 0) {
                    // show length error;
                    String toSpeak;
                    toSpeak = "Answer the question first!";
                    // The prompt is both spoken and shown; the dialog is not cancelable, so only
                    // its OK button re-enables submission.
                    tts.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(MULTIPLE_11_MISSING.this);
                    builder.setTitle("Alert")
                            .setIcon(R.mipmap.ic_launcher)
                            .setCancelable(false)
                            .setMessage("Answer the question first!");
                    AlertDialog alert11 = builder.create();
                    alert11.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            completeButton.setEnabled(true);
                        }
                    });
                    alert11.show();

                } else if (sanswer2.equalsIgnoreCase(correctAnswers[questionIndex].trim().toUpperCase(Locale.UK))) {
                    // The previous clip is released before create so only one MediaPlayer is ever
                    // held.
                    releasePlayer();
                    mediaPlayer = MediaPlayer.create(MULTIPLE_11_MISSING.this, R.raw.clap);
                    mediaPlayer.start(); // no need to call prepare(); create() does that for you
                    int strs3 = (correctCount = correctCount + 1);
                    String strs5 = Integer.toString(strs3);
                    Animation animationTransLeftIn = AnimationUtils.loadAnimation(MULTIPLE_11_MISSING.this, R.anim.trans_left_inn);
                    Animation animationBottomUp = AnimationUtils.loadAnimation(MULTIPLE_11_MISSING.this, R.anim.bottom_upp);
                    feedbackText.setAnimation(animationTransLeftIn);
                    teacherImage.setAnimation(animationBottomUp);
                    teacherImage.setBackgroundResource(R.drawable.teeachr2);
                    feedbackText.setText("Correct!");
                    feedbackText.setBackgroundResource(R.drawable.bubble);



                    tts.speak("Correct!", TextToSpeech.QUEUE_FLUSH, null);
                    // Each correct answer adds exactly one character, so after seven correct
                    // answers scoreInput.length() is 7, which is the mark used by the header and
                    // the results dialog.
                    scoreInput.append("1");

                    // Columns follow the quizzz3 schema: title, question, four fixed '0' option
                    // columns, correct, picture, answered (the submitted text), mark_image and
                    // name. The mark_image value is the literal 'correct_mark' here and
                    // 'wrong_mark' in the other branch.
                    database.execSQL("INSERT INTO quizzz3 VALUES(?,?,'0','0','0','0',?,?,?,'correct_mark',?);",
                            new Object[]{RETRIEVED_TOPIC_NAME, questions[questionIndex], correctAnswers[questionIndex],
                                    pictureNames[questionIndex], submittedAnswer, studentName});
                    // The move to the next question waits six seconds, during which the feedback
                    // stays on screen and the button stays disabled; the isFinishing check skips
                    // it if onPause has already finished the activity.
                    new android.os.Handler().postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    if (!isFinishing()) advanceQuiz(MULTIPLE_11_MISSING.this);
                                }
                            },
                            6000);
                    strs3 = correctCount;
                    strs5 = Integer.toString(strs3);
                    // Clears the joined text; the next submit rebuilds it from the nine boxes, so
                    // nothing from this answer carries over.
                    answerInput.setText(null);
                } else {
                    releasePlayer();
                    mediaPlayer = MediaPlayer.create(MULTIPLE_11_MISSING.this, R.raw.wrong2);
                    mediaPlayer.start(); // no need to call prepare(); create() does that for you
                    wrongMarkImage.setBackgroundResource(R.drawable.wrong_mark);
                    // getSystemService returns the vibrator service here; the half-second
                    // vibration needs the VIBRATE permission declared for the app.
                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    // Vibrate for 500 milliseconds
                    vibrator.vibrate(500);


                    // Same column layout as the correct-answer insert, with 'wrong_mark' in the
                    // mark_image column.
                    database.execSQL("INSERT INTO quizzz3 VALUES(?,?,'0','0','0','0',?,?,?,'wrong_mark',?);",
                            new Object[]{RETRIEVED_TOPIC_NAME, questions[questionIndex], correctAnswers[questionIndex],
                                    pictureNames[questionIndex], submittedAnswer, studentName});
                    // A wrong answer does not advance here. After 1.2 seconds, unless the screen
                    // has been left, a non-cancelable dialog shows the correct answer, and its only
                    // button is the given listener.
                    new android.os.Handler().postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    if (isFinishing()) return;
                                    // Build an AlertDialog showing the correct answer
                                    LayoutInflater layoutInflater
                                            = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                    // Inflated with no parent, so the dialog view does not take
                                    // layout parameters from this screen.
                                    View addView = layoutInflater.inflate(R.layout.correct_answer11, null);
                                    AlertDialog.Builder builder = new AlertDialog.Builder(
                                            MULTIPLE_11_MISSING.this);
                                    fruitImage = (ImageView) addView.findViewById(R.id.fruits);
                                    fruitNameText = (TextView) addView.findViewById(R.id.fruitname);
                                    TextView mQuestion = (TextView) addView.findViewById(R.id.que);
                                    // The question is read from the arrays at the time the
                                    // runnable runs; questionIndex only changes in advanceQuiz, so
                                    // this is still the question that was just answered.
                                    mQuestion.setText(questions[questionIndex]);
                                    //Assigning Custom font to TextView
                                    Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");
                                    mQuestion.setTypeface(typeface);
                                    fruitNameText.setTypeface(typeface);


                                    Animation animationBottomUp = AnimationUtils.loadAnimation(MULTIPLE_11_MISSING.this, R.anim.bottom_up);
                                    fruitNameText.setAnimation(animationBottomUp);

                                    SharedPreferences sharedPreferences2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                                    final String retrievedSUBJECT = sharedPreferences2.getString("SUBJECT", "");
                                    final String TEACHER = sharedPreferences2.getString("TEACHER", "");

                                    File audioFile;
                                    // To access the External Storage
                                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                        // The answer audio file is named after the correct answer
                                        // itself. For example, the answer "12" looks for "12.mp3"
                                        // joined to the app's files path, as the missing-number
                                        // screens write it.
                                        audioFile = new File(getApplicationContext().getExternalFilesDir(null) + correctAnswers[questionIndex] + ".mp3");
                                    } else {
                                        String MyPhotosImages = Environment.getExternalStorageDirectory().toString();
                                        audioFile = new File(MyPhotosImages + "/" + correctAnswers[questionIndex] + ".mp3");
                                    }

                                    // A recorded clip of the answer takes priority; only when no
                                    // file exists does the engine speak a fixed phrase instead.
                                    if(audioFile.exists()) {

                                        releasePlayer();
                                        mediaPlayer = MediaPlayer.create(MULTIPLE_11_MISSING.this, Uri.fromFile(audioFile));
                                        mediaPlayer.start(); // no need to call prepare(); create() does that for you

                                    }
                                    else {

                                        // All three branches speak the same phrase, so the subject
                                        // setting does not change what is said here.
                                        if (retrievedSUBJECT.contains("ebele")) {
                                            String toSpeak2 = "This is the correct answer! ";
                                            tts.speak(toSpeak2, TextToSpeech.QUEUE_FLUSH, null);

                                        }
                                        else if (retrievedSUBJECT.contains("hona")) {
                                            String toSpeak2 = "This is the correct answer! ";
                                            tts.speak(toSpeak2, TextToSpeech.QUEUE_FLUSH, null);

                                        }
                                        else {
                                            String toSpeak2 = "This is the correct answer! ";
                                            tts.speak(toSpeak2, TextToSpeech.QUEUE_FLUSH, null);
                                        }
                                    }



                                    // the picture is either an asset file name or a Base64 encoded image
                                    AssetManager manager = getAssets();
                                    // The picture name is tried first as a file under the images/
                                    // asset folder; an IOException from open, for example a name
                                    // not present in assets, falls through to decoding the name
                                    // itself as image data.
                                    InputStream open = null;
                                    try {
                                        open = manager.open("images/" + pictureNames[questionIndex]);
                                        final Bitmap bitmap = BitmapFactory.decodeStream(open);
                                        open.close();

                                        // 300 dp is converted to pixels with the screen density;
                                        // at a density of 2.0 that is 600 px for both width and
                                        // height.
                                        int dimensionInDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, getResources()
                                                .getDisplayMetrics());
                                        fruitImage.getLayoutParams().height = dimensionInDp;
                                        fruitImage.getLayoutParams().width  = dimensionInDp;
                                        fruitImage.requestLayout();
                                        fruitImage.setImageBitmap(bitmap);
                                    }
                                    catch (IOException e) {


                                        // decodePicture turns the stored picture string into bytes
                                        // for decodeByteArray.
                                        final byte[] encodeByte = MULTIPLE_11_DATABASE.decodePicture(pictureNames[questionIndex]);
                                        final Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);

                                        int dimensionInDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, getResources()
                                                .getDisplayMetrics());
                                        fruitImage.setImageBitmap(bitmap);
                                        fruitImage.getLayoutParams().height = dimensionInDp;
                                        fruitImage.getLayoutParams().width  = dimensionInDp;
                                        fruitImage.requestLayout();
                                    }
                                    // To access the External Storage
                                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                        // This check runs after the asset attempt, so when the
                                        // ".9jpg" file exists its image replaces whatever was set
                                        // above and the view shrinks to 200 dp.
                                        pictureFile = new File(getApplicationContext().getExternalFilesDir(null) + "/" + pictureNames[questionIndex] + ".9jpg");
                                    } else {
                                        String picRoot = Environment.getExternalStorageDirectory().toString();
                                        pictureFile = new File(picRoot + "/" + pictureNames[questionIndex] + ".9jpg");
                                    }

                                    if(pictureFile.exists()) {

                                        int dimensionInDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources()
                                                .getDisplayMetrics());
                                        fruitImage.getLayoutParams().height = dimensionInDp;
                                        fruitImage.getLayoutParams().width  = dimensionInDp;
                                        fruitImage.requestLayout();

                                        fruitImage.setImageURI(Uri.fromFile(pictureFile));

                                    }

                                    // The answer is set on the text view first because the dialog
                                    // title is read back from it, giving for example "12CORRECT
                                    // ANSWER" followed by a new line and "ANSWER FROM " plus the
                                    // stored teacher name.
                                    fruitNameText.setText(correctAnswers[questionIndex]);
                                    builder.setView(addView);
                                    builder.setCancelable(false);
                                    builder.setTitle(fruitNameText.getText().toString().trim()+"CORRECT ANSWER"+"\n"
                                            +"ANSWER FROM "+TEACHER);
                                    builder.setPositiveButton("Ok,Got it", new
                                            MissingTrialClickListener(MULTIPLE_11_MISSING.this));
                                    builder.show();
                                }
                            },
                            1200);
                }
                // This sleep runs on the main thread after every submission, including the empty
                // one, so the screen does not respond for half a second; on interruption it only
                // logs the message.
                try {
                    Thread.sleep(500);
                } catch (InterruptedException ex) {
                    Log.e("Fruit Quiz", ex.getMessage());
                }
            }
        });




        // The header reads "topic", a new line, then "MARKS: n/total"; on first load scoreInput is
        // normally empty, so ten questions show "MARKS: 0/10".
        TextView tx5 = titleText;
        StringBuilder stringBuilder= new StringBuilder(RETRIEVED_TOPIC_NAME);
        stringBuilder.append("\n");

            stringBuilder.append("MARKS: ");
        stringBuilder.append(scoreInput.length());
        String slash = "/";
        stringBuilder.append(slash);

        int total = totalQuestions;
        CharSequence totalText = Integer.toString(total);
        stringBuilder.append(totalText);
        String header = stringBuilder.toString();
        tx5.setText(header);




        //on starting activity
        Cursor cursor = database.rawQuery("SELECT * FROM quizzz_missing where title=?", new String[]{RETRIEVED_TOPIC_NAME});
        //it returns no data
        if(cursor.getCount() == 0) {
            //if table size is 0
            Toast.makeText(this,"NO DATA FOUND",Toast.LENGTH_LONG).show();

            //restoring the values from SharedPreferences

            SharedPreferences sharedPreferences1 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            // With no rows for the topic a toast is shown and a list screen is opened, MY_LIST2
            // when CHOOSE is "STUDENT" and MY_LIST otherwise. The quiz is not finished here, but
            // once the new screen covers it onPause runs and finishes it.
            String RETRIEVED_CHOOSE = sharedPreferences1.getString("CHOOSE", "nothing");
            if (RETRIEVED_CHOOSE.equals("STUDENT")) {

                Intent restartMain = new Intent(
                        MULTIPLE_11_MISSING.this, MY_LIST2.class);
                            startActivity(restartMain);
            }
            else {

                Intent restartMain = new Intent(
                        MULTIPLE_11_MISSING.this, MY_LIST.class);
                            startActivity(restartMain);
            }


        }
        else { //if data found

            // One list per column, filled in cursor order and then turned into arrays, so the row
            // at index i of the query fills index i of each array.
            ArrayList<String> questi = new ArrayList<>();
            ArrayList<String> optio1 = new ArrayList<>();
            ArrayList<String> optio2 = new ArrayList<>();
            ArrayList<String> optio3 = new ArrayList<>();
            ArrayList<String> optio4 = new ArrayList<>();
            ArrayList<String> optio5 = new ArrayList<>();
            ArrayList<String> optio6 = new ArrayList<>();
            ArrayList<String> optio7 = new ArrayList<>();
            ArrayList<String> optio8 = new ArrayList<>();
            ArrayList<String> optio9 = new ArrayList<>();
            ArrayList<String> correcta = new ArrayList<>();
            ArrayList<String> pictureNa = new ArrayList<>();

            // moveToFirst followed by isAfterLast walks every row exactly once; with the count
            // already known to be non-zero the first move always lands on a row.
            cursor.moveToFirst();
            while(cursor.isAfterLast() == false) {
                //get columns
                questi.add(cursor.getString(cursor.getColumnIndex("question")));
                optio1.add(cursor.getString(cursor.getColumnIndex("opt1")));
                optio2.add(cursor.getString(cursor.getColumnIndex("opt2")));
                optio3.add(cursor.getString(cursor.getColumnIndex("opt3")));
                optio4.add(cursor.getString(cursor.getColumnIndex("opt4")));
                optio5.add(cursor.getString(cursor.getColumnIndex("opt5")));
                optio6.add(cursor.getString(cursor.getColumnIndex("opt6")));
                optio7.add(cursor.getString(cursor.getColumnIndex("opt7")));
                optio8.add(cursor.getString(cursor.getColumnIndex("opt8")));
                optio9.add(cursor.getString(cursor.getColumnIndex("opt9")));
                pictureNa.add(cursor.getString(cursor.getColumnIndex("picture")));

                correcta.add(cursor.getString(cursor.getColumnIndex("correct")));

                cursor.moveToNext();
            }

            questions = questi.toArray(new String[0]);
            // The rows come back in whatever order SQLite returns them, since there is no ORDER
            // BY; advanceQuiz runs the same query again and depends on getting the same order.
            correctAnswers = correcta.toArray(new String[0]);
            pictureNames = pictureNa.toArray(new String[0]);
            options1 = optio1.toArray(new String[0]);
            options2 = optio2.toArray(new String[0]);
            options3 = optio3.toArray(new String[0]);
            options4 = optio4.toArray(new String[0]);
            options5 = optio5.toArray(new String[0]);
            options6 = optio6.toArray(new String[0]);
            options7 = optio7.toArray(new String[0]);
            options8 = optio8.toArray(new String[0]);
            options9 = optio9.toArray(new String[0]);

            //changing the text of components
            questionText.setText(questions[questionIndex]);
            // The question number shown is one-based: index 0 displays "1)".
            TextView textView = questionNumberText;
            StringBuilder stringBuilder1= new StringBuilder();
            int questionNumber = questionIndex + 1;
            stringBuilder1.append(questionNumber);
            String closing = ")";
            stringBuilder1.append(closing);
            String m = stringBuilder1.toString();
            textView.setText(m);


            // The option columns prefill the nine editable boxes, and on submit the student's
            // edits to these same boxes are what gets joined and checked.
            answerBox1.setText(options1[questionIndex]);
            answerBox2.setText(options2[questionIndex]);
            answerBox3.setText(options3[questionIndex]);
            answerBox4.setText(options4[questionIndex]);
            answerBox5.setText(options5[questionIndex]);
            answerBox6.setText(options6[questionIndex]);
            answerBox7.setText(options7[questionIndex]);
            answerBox8.setText(options8[questionIndex]);
            answerBox9.setText(options9[questionIndex]);
            // To access the External Storage
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                // A file named after the picture with the ".gjpg" suffix takes priority and is
                // shown at 200 dp; asset and decoded pictures are tried only when that file is
                // absent.
                pictureFile = new File(getApplicationContext().getExternalFilesDir(null) + "/" + pictureNames[questionIndex] + ".gjpg");
            } else {
                String MyPhotosImages = Environment.getExternalStorageDirectory().toString();
                pictureFile = new File(MyPhotosImages + "/" + pictureNames[questionIndex] + ".gjpg");
            }
            if(pictureFile.exists()) {

                int dimensionInDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources()
                        .getDisplayMetrics());
                pictureView.getLayoutParams().height = dimensionInDp;
                pictureView.getLayoutParams().width  = dimensionInDp;
                pictureView.requestLayout();

                pictureView.setImageURI(Uri.fromFile(pictureFile));

            }
            else {
                // the picture is either an asset file name or a Base64 encoded image
                AssetManager manager = getAssets();
                InputStream open = null;
                try {
                    open = manager.open("images/" + pictureNames[questionIndex]);
                    int dimensionInDp;
                    // The asset named "download.png" gets a 1 dp box, which leaves it almost
                    // invisible; every other asset picture is shown at 200 dp.
                    if (pictureNames[questionIndex].equals("download.png")){
                        dimensionInDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources()
                                .getDisplayMetrics());
                    }
                    else {
                        dimensionInDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources()
                                .getDisplayMetrics());
                    }
                    pictureView.getLayoutParams().height = dimensionInDp;
                    pictureView.getLayoutParams().width  = dimensionInDp;
                    pictureView.requestLayout();
                    final Bitmap bitmap = BitmapFactory.decodeStream(open);
                    open.close();
                    pictureView.setImageBitmap(bitmap);
                }
                catch (IOException e) {


                    // Pictures that are not asset names are decoded from the stored string and
                    // shown larger, at 300 dp.
                    final byte[] encodeByte = MULTIPLE_11_DATABASE.decodePicture(pictureNames[questionIndex]);
                    final Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
                    pictureView.setImageBitmap(bitmap);

                    int dimensionInDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, getResources()
                            .getDisplayMetrics());
                    pictureView.getLayoutParams().height = dimensionInDp;
                    pictureView.getLayoutParams().width  = dimensionInDp;
                    pictureView.requestLayout();
                }
            }
            //saving correct answer to SharedPreferences
            SharedPreferences sharedPreferences34 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences34.edit();
            // commit writes synchronously and makes this question's answer available under
            // CORRECT_ANSWER; advanceQuiz overwrites it for each following question.
            editor.putString("CORRECT_ANSWER", correctAnswers[questionIndex]);
            editor.commit();

            File audioFile;
            // To access the External Storage
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                // A recorded clip named after the question text plus ".mp3" is played when
                // present; otherwise the question is spoken after a short delay.
                audioFile = new File(getApplicationContext().getExternalFilesDir(null) + questions[questionIndex] + ".mp3");
            } else {
                String picRoot = Environment.getExternalStorageDirectory().toString();
                audioFile = new File(picRoot + "/" + questions[questionIndex] + ".mp3");
            }

            if(audioFile.exists()) {

                releasePlayer();
                mediaPlayer = MediaPlayer.create(MULTIPLE_11_MISSING.this, Uri.fromFile(audioFile));
                mediaPlayer.start(); // no need to call prepare(); create() does that for you
            }
            else {

                android.os.Handler handler = new android.os.Handler();
                // The half-second delay leaves time for tts, created a moment earlier, to finish
                // initialising before the question is spoken.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SharedPreferences sharedPreferences3 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                        String retrievedSUBJECT = sharedPreferences3.getString("SUBJECT", "");
                        // the question is not read aloud for these subjects
                        if (!retrievedSUBJECT.contains("ebele") && !retrievedSUBJECT.contains("hona")
                                && !retrievedSUBJECT.startsWith("Chi")) {
                            // Underscores are removed before speaking, so "2, 4, _, 8" is read as
                            // "2, 4, , 8" and the blank is not spoken.
                            String toSpeak1 = questions[questionIndex];
                            String toSpeak2 = toSpeak1.replace("_", "");
                            tts.speak(toSpeak2, TextToSpeech.QUEUE_FLUSH, null);
                        }
                    }
                }, 500);


            }

            // The cursor is closed only after the arrays have been filled, and only in this
            // branch.
            cursor.close();

        }
    }



    @Override
    public void onInit(int status) {

        // On a successful start the UK locale is applied; a missing-data or unsupported result is
        // logged and any queued speech is stopped.
        if (status == TextToSpeech.SUCCESS) {
            //Setting speech Language
            int result = tts.setLanguage(Locale.UK);

            //If your device don't support language you set above
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
                tts.stop();

            }


        }
        else {
            // When start-up fails the engine is kept, but speak calls on it produce no speech.
            Log.e("TTS", "Initilization Failed!");
        }

    }

    /**
     * Moves the quiz on after a correct answer or a dialog button. It first resets the shared
     * widgets, then either shows the results (when questionIndex is already the last index) or
     * raises questionIndex and loads that row. It is static and works only through the instance
     * passed in, so it must run on the main thread with a live activity.
     */
    public static void advanceQuiz(MULTIPLE_11_MISSING multiple_11_missing) {
        // The boxes are cleared first; in the next-question path they are refilled from the new
        // row's options.
        multiple_11_missing.answerBox1.setText("");
        multiple_11_missing.answerBox2.setText("");
        multiple_11_missing.answerBox3.setText("");
        multiple_11_missing.answerBox4.setText("");
        multiple_11_missing.answerBox5.setText("");
        multiple_11_missing.answerBox6.setText("");
        multiple_11_missing.answerBox7.setText("");
        multiple_11_missing.answerBox8.setText("");
        multiple_11_missing.answerBox9.setText("");

        Animation animationDown1 = AnimationUtils.loadAnimation(multiple_11_missing, R.anim.trans_left_in2);
        Animation animationDown2 = AnimationUtils.loadAnimation(multiple_11_missing, R.anim.bottom_up);
        multiple_11_missing.answerInput.setAnimation(animationDown1);

        SharedPreferences sharedPreferences10 = multiple_11_missing.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String RETRIEVED_TOPIC_NAME = sharedPreferences10.getString("TOPIC_NAME", "");

        TextView tx5 = multiple_11_missing.titleText;
        StringBuilder stringBuilder15 = new StringBuilder(RETRIEVED_TOPIC_NAME);
        stringBuilder15.append("\n");
        stringBuilder15.append("MARKS: ");
        // The mark is the tally length, so three correct answers out of ten questions give "MARKS:
        // 3/10".
        stringBuilder15.append(multiple_11_missing.scoreInput.length());
        String slash ="/";
        stringBuilder15.append(slash);

        int total = multiple_11_missing.totalQuestions;
        CharSequence totalText = Integer.toString(total);
        stringBuilder15.append(totalText);
        String header = stringBuilder15.toString();
        tx5.setText(header);


        // Re-enabling the button here is what allows the next submission after a correct or wrong
        // answer.
        multiple_11_missing.completeButton.setEnabled(true);
        multiple_11_missing.feedbackText.setBackgroundResource(R.drawable.download);
        int totalCount = multiple_11_missing.totalQuestions;
        CharSequence totalCountText = Integer.toString(totalCount);
        int scoreCount = multiple_11_missing.scoreInput.length();
        CharSequence scoreCountText = Integer.toString(scoreCount);


        multiple_11_missing.feedbackText.setText("");
        multiple_11_missing.wrongMarkImage.setBackgroundResource(R.drawable.download);
        multiple_11_missing.teacherImage.setBackgroundResource(R.drawable.download);
        // questionIndex is zero-based and is not raised on the final step, so with ten questions
        // the results appear when the index is 9. With totalQuestions 0 the bound is -1, and index
        // 0 goes straight to the results.
        if (questionIndex >= multiple_11_missing.totalQuestions-1){


            // full screen dialog with the final marks
            Dialog dialog = new Dialog(multiple_11_missing);
            // The title bar is removed and the window background made transparent so the marks3
            // layout supplies its own frame.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.marks3);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            // The window's current attributes are copied and then only width and height are
            // replaced with the display size, making the dialog fill the screen.
            layoutParams.copyFrom(window.getAttributes());

            Point size = new Point();
            multiple_11_missing.getWindowManager().getDefaultDisplay().getSize(size);

            layoutParams.width = size.x;
            layoutParams.height = size.y;
            dialog.setCancelable(false);
            window.setAttributes(layoutParams);
            multiple_11_missing.closeButton = (Button) dialog.findViewById(R.id.button5);
            TextView HiLabel1 = dialog.findViewById(R.id.mark_result);
            ImageView myImage = dialog.findViewById(R.id.icon_close);
            TextView txtMsg = dialog.findViewById(R.id.statement);
            TextView nameLabel = dialog.findViewById(R.id.title);
            multiple_11_missing.resultLabel = dialog.findViewById(R.id.textView31);

            // resultLabel and progressCircle are stored on the activity because the listeners
            // created below receive the activity, not the dialog's views.
            multiple_11_missing.progressCircle = (CircularProgress) dialog.findViewById(R.id.circular);
            //changing the text of components

            SharedPreferences sharedPreferences12 = multiple_11_missing.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            String RETRIEVED_TOPIC_NAME2 = sharedPreferences12.getString("TOPIC_NAME", "");

            final String sql133 = "SELECT COUNT(*) FROM quizzz_missing where title=?";
            // The count is read again from the table instead of using totalQuestions, so rows
            // added or removed during the quiz change the denominator shown here.
            int questionCount = (int) DatabaseUtils.longForQuery(multiple_11_missing.database, sql133, new String[]{RETRIEVED_TOPIC_NAME2});


            nameLabel.setText(RETRIEVED_TOPIC_NAME2);


            String total1 = Integer.toString(questionCount);

            String markText = Integer.toString(multiple_11_missing.scoreInput.length());
            HiLabel1.setText(markText);
            txtMsg.setText(total1);
            // Both numbers are turned back into doubles so the division below is not integer
            // division.
            double score1 = Double.parseDouble(markText);
            double price1 = Double.parseDouble(total1);
            double out_of100=100;



            // The percentage is truncated by the int cast: 7 of 10 gives 70, while 2 of 3 gives
            // 66.67 and becomes 66.
            int progress=(int) (score1 / price1 * out_of100);

            // The animated value runs from 0 to the percentage over five seconds, and each update
            // goes to MissingProgressListener, which is given this activity.
            ValueAnimator animator = ValueAnimator.ofInt(0,progress);
            animator.setDuration(5000);
            animator.addUpdateListener(new MissingProgressListener(multiple_11_missing));
            animator.start();

            if (progress >= 0 && progress<50){

                // Bands on the truncated percentage: 0 to 49 is "Work Hard", 50 to 59 "Well
                // Tried", 60 to 69 "Good", 70 to 92 "Well done", and 93 to 100 shows "Very Good"
                // but stores "Excellent Keep it up". For example 70 is "Well done" and 92 is still
                // "Well done".
                StringBuilder stringBuilder20 = new StringBuilder();
                stringBuilder20.append("Okay, your mark is ");
                stringBuilder20.append(markText);
                stringBuilder20.append(" out of ");
                stringBuilder20.append(total1);
                stringBuilder20.append(" Work Hard!");
                String m = stringBuilder20.toString();
                multiple_11_missing.tts.speak(m, TextToSpeech.QUEUE_FLUSH, null);
                multiple_11_missing.resultLabel.setText("Work Hard");
                // Values follow the scores column order: name, then the remark in the level
                // column, the topic name in the subject column, the literal "1" in the topic
                // column, the mark as text such as "3 / 10" in score, and the screen's opening
                // timestamp in date.
                multiple_11_missing.database.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);",
                        new Object[]{multiple_11_missing.studentName, "Work Hard", multiple_11_missing.topicName,
                                "1", markText + " / " + total1, multiple_11_missing.timestamp});
            }
            else if (progress >= 50 && progress<60){
                StringBuilder stringBuilder20 = new StringBuilder();
                stringBuilder20.append("Okay, your mark is ");
                stringBuilder20.append(markText);
                stringBuilder20.append(" out of ");
                stringBuilder20.append(total1);
                stringBuilder20.append(" Well tried!");
                String m = stringBuilder20.toString();
                multiple_11_missing.tts.speak(m, TextToSpeech.QUEUE_FLUSH, null);
                multiple_11_missing.resultLabel.setText("Well Tried");
                multiple_11_missing.database.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);",
                        new Object[]{multiple_11_missing.studentName, "Well Tried", multiple_11_missing.topicName,
                                "1", markText + " / " + total1, multiple_11_missing.timestamp});
            }
            else if (progress >= 60 && progress<70){
                StringBuilder stringBuilder20 = new StringBuilder();
                stringBuilder20.append("Okay, your mark is ");
                stringBuilder20.append(markText);
                stringBuilder20.append(" out of ");
                stringBuilder20.append(total1);
                stringBuilder20.append(" Good!");
                String m = stringBuilder20.toString();
                multiple_11_missing.tts.speak(m, TextToSpeech.QUEUE_FLUSH, null);
                multiple_11_missing.resultLabel.setText("Good");
                multiple_11_missing.database.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);",
                        new Object[]{multiple_11_missing.studentName, "Good", multiple_11_missing.topicName,
                                "1", markText + " / " + total1, multiple_11_missing.timestamp});
            }
            else if (progress >= 70 && progress<93){
                StringBuilder stringBuilder20 = new StringBuilder();
                stringBuilder20.append("Okay, your mark is ");
                stringBuilder20.append(markText);
                stringBuilder20.append(" out of ");
                stringBuilder20.append(total1);
                stringBuilder20.append(" Well done!");
                String m = stringBuilder20.toString();
                multiple_11_missing.tts.speak(m, TextToSpeech.QUEUE_FLUSH, null);
                multiple_11_missing.resultLabel.setText("Well done");
                multiple_11_missing.database.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);",
                        new Object[]{multiple_11_missing.studentName, "Well done", multiple_11_missing.topicName,
                                "1", markText + " / " + total1, multiple_11_missing.timestamp});
            }
            else if (progress >= 93 && progress<101){
                StringBuilder stringBuilder20 = new StringBuilder();
                stringBuilder20.append("Okay, your mark is ");
                stringBuilder20.append(markText);
                stringBuilder20.append(" out of ");
                stringBuilder20.append(total1);
                stringBuilder20.append(" Excellent Keep it up!");
                String m = stringBuilder20.toString();
                multiple_11_missing.tts.speak(m, TextToSpeech.QUEUE_FLUSH, null);
                multiple_11_missing.resultLabel.setText("Very Good");
                multiple_11_missing.database.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);",
                        new Object[]{multiple_11_missing.studentName, "Excellent Keep it up", multiple_11_missing.topicName,
                                "1", markText + " / " + total1, multiple_11_missing.timestamp});
            }
            else {
                // Any percentage outside 0 to 100, which can only happen when the tally holds more
                // characters than there are questions, still stores a score row, with an empty
                // remark and nothing spoken.
                multiple_11_missing.database.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);",
                        new Object[]{multiple_11_missing.studentName, "", multiple_11_missing.topicName,
                                "1", markText + " / " + total1, multiple_11_missing.timestamp});
            }

            dialog.setOnCancelListener(new MissingCancelListener(multiple_11_missing));
            // Cancelling the timer here keeps the time-up dialog from appearing over the results.
            multiple_11_missing.countDownTimer.cancel();
            final TextView tx2 = (TextView) dialog.findViewById(R.id.title);
            // The close icon and the close button each get a listener that is given both the
            // activity and this dialog.
            myImage.setOnClickListener(new StudentListClickListener2(multiple_11_missing,dialog));
            multiple_11_missing.closeButton.setText("CLOSE ACTIVITY");
            //what happens when the close button is clicked
            multiple_11_missing.closeButton.setOnClickListener(new MissingDialogClickListener(multiple_11_missing,dialog));
            Animation animationUpDown = AnimationUtils.loadAnimation(multiple_11_missing, R.anim.bottom_up2);
            multiple_11_missing.closeButton.startAnimation(animationUpDown);

            dialog.show();

        }

        else {
            // The index is raised before the arrays are read, so every lookup below refers to the
            // new question.
            questionIndex = questionIndex + 1;

            //query the questions table
            Cursor cursor = multiple_11_missing.database.rawQuery("SELECT * FROM quizzz_missing where title=?", new String[]{RETRIEVED_TOPIC_NAME});
            // If the topic has no rows anymore, only a toast is shown; the index has already moved
            // on, and the cursor is left open.
            if(cursor.getCount() == 0) {
                //no data in the table
                Toast.makeText(multiple_11_missing,"NO DATA FOUND",Toast.LENGTH_LONG).show();
            }
            else {
                //do next question

                //get all questions
                ArrayList<String> questi = new ArrayList<>();
                // The whole topic is loaded again for each question, not only the next row, so
                // every parallel array is replaced with a fresh copy.
                ArrayList<String> optio1 = new ArrayList<>();
                ArrayList<String> optio2 = new ArrayList<>();
                ArrayList<String> optio3 = new ArrayList<>();
                ArrayList<String> optio4 = new ArrayList<>();
                ArrayList<String> optio5 = new ArrayList<>();
                ArrayList<String> optio6 = new ArrayList<>();
                ArrayList<String> optio7 = new ArrayList<>();
                ArrayList<String> optio8 = new ArrayList<>();
                ArrayList<String> optio9 = new ArrayList<>();
                ArrayList<String> correcta = new ArrayList<>();
                ArrayList<String> pictureNa = new ArrayList<>();

                cursor.moveToFirst();
                while(cursor.isAfterLast() == false) {
                    //get columns
                    questi.add(cursor.getString(cursor.getColumnIndex("question")));
                    optio1.add(cursor.getString(cursor.getColumnIndex("opt1")));
                    optio2.add(cursor.getString(cursor.getColumnIndex("opt2")));
                    optio3.add(cursor.getString(cursor.getColumnIndex("opt3")));
                    optio4.add(cursor.getString(cursor.getColumnIndex("opt4")));
                    optio5.add(cursor.getString(cursor.getColumnIndex("opt5")));
                    optio6.add(cursor.getString(cursor.getColumnIndex("opt6")));
                    optio7.add(cursor.getString(cursor.getColumnIndex("opt7")));
                    optio8.add(cursor.getString(cursor.getColumnIndex("opt8")));
                    optio9.add(cursor.getString(cursor.getColumnIndex("opt9")));
                    pictureNa.add(cursor.getString(cursor.getColumnIndex("picture")));

                    correcta.add(cursor.getString(cursor.getColumnIndex("correct")));

                    cursor.moveToNext();
                }

                multiple_11_missing.questions = questi.toArray(new String[0]);
                multiple_11_missing.correctAnswers = correcta.toArray(new String[0]);
                multiple_11_missing.pictureNames = pictureNa.toArray(new String[0]);
                multiple_11_missing.options1 = optio1.toArray(new String[0]);
                multiple_11_missing.options2 = optio2.toArray(new String[0]);
                multiple_11_missing.options3 = optio3.toArray(new String[0]);
                multiple_11_missing.options4 = optio4.toArray(new String[0]);
                multiple_11_missing.options5 = optio5.toArray(new String[0]);
                multiple_11_missing.options6 = optio6.toArray(new String[0]);
                multiple_11_missing.options7 = optio7.toArray(new String[0]);
                multiple_11_missing.options8 = optio8.toArray(new String[0]);
                multiple_11_missing.options9 = optio9.toArray(new String[0]);

                //changing the text of components
                multiple_11_missing.questionText.setText(multiple_11_missing.questions[questionIndex]);
                // As in onCreate, the nine boxes are refilled from the new row's option columns.
                multiple_11_missing.answerBox1.setText(multiple_11_missing.options1[questionIndex]);
                multiple_11_missing.answerBox2.setText(multiple_11_missing.options2[questionIndex]);
                multiple_11_missing.answerBox3.setText(multiple_11_missing.options3[questionIndex]);
                multiple_11_missing.answerBox4.setText(multiple_11_missing.options4[questionIndex]);
                multiple_11_missing.answerBox5.setText(multiple_11_missing.options5[questionIndex]);
                multiple_11_missing.answerBox6.setText(multiple_11_missing.options6[questionIndex]);
                multiple_11_missing.answerBox7.setText(multiple_11_missing.options7[questionIndex]);
                multiple_11_missing.answerBox8.setText(multiple_11_missing.options8[questionIndex]);
                multiple_11_missing.answerBox9.setText(multiple_11_missing.options9[questionIndex]);
                TextView textView = multiple_11_missing.questionNumberText;
                StringBuilder stringBuilder1= new StringBuilder();
                int questionNumber = questionIndex + 1;
                stringBuilder1.append(questionNumber);
                String closing = ")";
                stringBuilder1.append(closing);
                String m = stringBuilder1.toString();
                textView.setText(m);

                // To access the External Storage
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    // Same picture order as in onCreate: the ".gjpg" file first, then the asset,
                    // then the decoded string.
                    multiple_11_missing.pictureFile = new File(multiple_11_missing.getApplicationContext().getExternalFilesDir(null) + "/" + multiple_11_missing.pictureNames[questionIndex] + ".gjpg");
                } else {
                    String picRoot = Environment.getExternalStorageDirectory().toString();
                    multiple_11_missing.pictureFile = new File(picRoot + "/" + multiple_11_missing.pictureNames[questionIndex] + ".gjpg");
                }

                if (multiple_11_missing.pictureFile.exists()) {

                    int dimensionInDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, multiple_11_missing.getResources()
                            .getDisplayMetrics());
                    multiple_11_missing.pictureView.getLayoutParams().height = dimensionInDp;
                    multiple_11_missing.pictureView.getLayoutParams().width  = dimensionInDp;
                    multiple_11_missing.pictureView.requestLayout();

                    multiple_11_missing.pictureView.setImageURI(Uri.fromFile(multiple_11_missing.pictureFile));

                }
                else {
                    // the picture is either an asset file name or a Base64 encoded image
                    AssetManager manager = multiple_11_missing.getAssets();
                    InputStream open = null;
                    try {
                        open = manager.open("images/" + multiple_11_missing.pictureNames[questionIndex]);
                        int dimensionInDp;
                        // As in onCreate, the asset "download.png" is shrunk to 1 dp and other
                        // assets are shown at 200 dp.
                        if (multiple_11_missing.pictureNames[questionIndex].equals("download.png")) {
                            dimensionInDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, multiple_11_missing.getResources()
                                    .getDisplayMetrics());
                        }
                        else {
                            dimensionInDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, multiple_11_missing.getResources()
                                    .getDisplayMetrics());
                        }
                        multiple_11_missing.pictureView.getLayoutParams().height = dimensionInDp;
                        multiple_11_missing.pictureView.getLayoutParams().width  = dimensionInDp;
                        multiple_11_missing.pictureView.requestLayout();
                        final Bitmap bitmap = BitmapFactory.decodeStream(open);
                        open.close();
                        multiple_11_missing.pictureView.setImageBitmap(bitmap);
                    }
                    catch (IOException e) {


                        final byte[] encodeByte = MULTIPLE_11_DATABASE.decodePicture(multiple_11_missing.pictureNames[questionIndex]);
                        final Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
                        multiple_11_missing.pictureView.setImageBitmap(bitmap);

                        int dimensionInDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, multiple_11_missing.getResources()
                                .getDisplayMetrics());
                        multiple_11_missing.pictureView.getLayoutParams().height = dimensionInDp;
                        multiple_11_missing.pictureView.getLayoutParams().width  = dimensionInDp;
                        multiple_11_missing.pictureView.requestLayout();
                    }
                }


                //saving correct answer to SharedPreferences
                SharedPreferences sharedPreferences22 = multiple_11_missing.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences22.edit();
                // The stored CORRECT_ANSWER is replaced with the new row's answer each time a
                // question loads.
                editor.putString("CORRECT_ANSWER", multiple_11_missing.correctAnswers[questionIndex]);
                editor.commit();


                File audioFile;
                // To access the External Storage
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    // The question's own text names its audio clip, so two rows with the same
                    // question text share one recording.
                    audioFile = new File(multiple_11_missing.getApplicationContext().getExternalFilesDir(null) + multiple_11_missing.questions[questionIndex] + ".mp3");
                } else {
                    String musicRoot = Environment.getExternalStorageDirectory().toString();
                    audioFile = new File(musicRoot + "/" + multiple_11_missing.questions[questionIndex] + ".mp3");
                }

                if (audioFile.exists()) {

                    multiple_11_missing.releasePlayer();
                    multiple_11_missing.mediaPlayer = MediaPlayer.create(multiple_11_missing, Uri.fromFile(audioFile));
                    multiple_11_missing.mediaPlayer.start(); // no need to call prepare(); create() does that for you

                }
                else {

                    android.os.Handler handler = new android.os.Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            SharedPreferences sharedPreferences2 = multiple_11_missing.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                            String retrievedSUBJECT = sharedPreferences2.getString("SUBJECT", "");

                            // the question is not read aloud for these subjects
                            if (!retrievedSUBJECT.contains("ebele") && !retrievedSUBJECT.contains("hona")
                                    && !retrievedSUBJECT.startsWith("Chi")) {
                                // The question is read from the array when the delayed runnable
                                // runs, which is 500 ms after it is posted.
                                String toSpeak1 = multiple_11_missing.questions[questionIndex];
                                String toSpeak2 = toSpeak1.replace("_", "");
                                multiple_11_missing.tts.speak(toSpeak2, TextToSpeech.QUEUE_FLUSH, null);
                            }
                        }
                    }, 500);

                }
                // Closed only after the arrays have been rebuilt; the results path does not open a
                // cursor here.
                cursor.close();

            }


        }
    }


    @Override
    public void onPause() {
        //stop everything when paused
        super.onPause();
        // Leaving the screen in any way ends the attempt. The static index goes back to 0, the
        // timer stops and the activity finishes, so no score row is written unless the results
        // dialog was reached first.
        questionIndex = 0;
        countDownTimer.cancel();
        finish();
        tts.stop();

    }

    @Override
    protected void onDestroy() {
        // Releasing the player and shutting the engine down before super.onDestroy frees the audio
        // and speech resources this screen holds.
        releasePlayer();
        tts.shutdown();
        super.onDestroy();
    }

    /**
     * Releasing and then nulling the field makes a second call do nothing, which lets every create
     * site call it without checking first.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }


    @Override
    public void onResume() {
        //start everything on resume
        super.onResume();
        // cancel before start makes the countdown begin again from the full ten minutes on every
        // resume instead of continuing from where it was.
        countDownTimer.cancel();
        countDownTimer.start();

        SharedPreferences.Editor editor3 = getSharedPreferences("MyApp_Settings00xbn", MULTIPLE_11_MISSING.MODE_PRIVATE).edit();
        // The DONE flag is set to "1" in the shared settings each time the screen resumes, whether
        // or not any question has been answered.
        editor3.putString("DONE", "1");
        editor3.commit();

    }

}
