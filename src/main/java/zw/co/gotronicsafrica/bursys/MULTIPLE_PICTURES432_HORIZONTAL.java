/*
 * Runs a ten-minute, four-option picture quiz over the quizzz_fraction rows whose title equals the
 * TOPIC_NAME preference. onCreate opens the SQLite file, copies those rows into parallel String
 * arrays and shows the row at the static questionIndex; tapping an option writes its number into
 * answerInput. The submit handler compares that number with correctAnswers, logs the attempt in
 * quizzz3 and, after a delay, either calls showNextQuestion or opens a dialog with the correct
 * answer. showNextQuestion either advances questionIndex and reloads the arrays, or on the last
 * question writes score rows and shows a results dialog. onPause resets questionIndex and finishes
 * the activity.
 */
package zw.co.gotronicsafrica.bursys;

import android.animation.ValueAnimator;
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
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.util.Base64;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.EmptyCancelListener3;
import app.ui.HorizontalProgressListener;
import app.ui.PicturesHorizontalDialogListener;
import app.ui.SpeechTask;
import app.ui.StudentChooserClickListener;
import app.ui.StudentListLauncher;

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
 * TextToSpeech is created in onCreate with this activity as its listener, so its initialization
 * status arrives through onInit. Fields are public and showNextQuestion is static, taking the
 * activity as an argument and working through those fields.
 */
public class MULTIPLE_PICTURES432_HORIZONTAL extends Activity implements TextToSpeech.OnInitListener {
    /**
     * submitButton is a TextView used as the submit control; the four option TextViews show
     * optionTexts1 to optionTexts4 for the current question, and titleText shows the topic with
     * the running mark.
     */
    public TextView titleText,questionNumberText,optionText4,optionText3,optionText2,optionText1,feedbackText,fruitNameText,questionText,timeText,submitButton;
    /**
     * answerInput carries the tapped option as "1" to "4" and is emptied after each answer;
     * fruitNameInput is the mark counter that the submit handler appends to.
     */
    public EditText fruitNameInput,answerInput;
    /**
     * nextButton, like resultText and progressView, is bound only when showNextQuestion builds the
     * results dialog, so it stays null before the last question is answered.
     */
    public Button nextButton;
    /**
     * markImage shows the wrong mark, feedbackImage and feedbackText the correct-answer feedback,
     * and showNextQuestion resets all three; fruitImage is rebound to a fresh view each time the
     * wrong-answer dialog is inflated.
     */
    public ImageView optionPicture4,optionPicture3,optionPicture2,optionPicture1,feedbackImage,markImage,mainPicture,fruitImage;
    /**
     * The four tappable option areas; the chosen one gets the border2 background and the other
     * three get the download background.
     */
    public RelativeLayout optionLayout1,optionLayout2,optionLayout3,optionLayout4;
    public CircularProgress progressView;
    public TextView resultText;
    /**
     * Recomputed for every question from the picture names plus a .pjpg suffix; the third and
     * fourth option files are kept in locals instead.
     */
    public File mainPictureFile, pic1file, pic2file;
    /**
     * Opened in onCreate and shared by the submit handler, its delayed runnables and
     * showNextQuestion.
     */
    public SQLiteDatabase database;
    /**
     * Created in onCreate, stopped in onPause and shut down in onDestroy; every speak call here
     * uses QUEUE_FLUSH, so a new utterance cuts off the one still playing.
     */
    public TextToSpeech tts;
    /**
     * Parallel arrays holding one entry per quizzz_fraction row in query order, all read at
     * questionIndex; they stay null when the topic has no rows and are rebuilt from a fresh query
     * for every question.
     */
    public String questions[],optionTexts1[],optionTexts2[],optionTexts3[],optionTexts4[],picture1Names[],picture2Names[],picture3Names[],picture4Names[],answerTexts[],correctAnswers[],mainPictureNames[];
    /**
     * Read from the NAME and TOPIC_NAME preferences in onCreate and written into the score rows.
     */
    public String studentName,topicName;
    /**
     * Row count for the topic, taken once in onCreate; showNextQuestion compares questionIndex
     * against it to detect the last question.
     */
    public int questionCount;
    /**
     * Incremented on each correct answer, while the mark shown and saved comes from the length of
     * fruitNameInput.
     */
    public int correctCount;
    /**
     * Ten-minute countdown created in onCreate, restarted in onResume and cancelled in onPause or
     * when the results dialog opens.
     */
    public CountDownTimer timer;
    /**
     * Holds at most one player at a time; releasePlayer frees it before a new clip is created.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Static, so the value outlives any single instance; onPause sets it back to 0, and onCreate
     * displays whatever value it holds when it runs.
     */
    public static int questionIndex;
    public Date now = new Date();
    /**
     * Formatted once when the activity object is built, so every score row it writes carries the
     * time the quiz screen was created, not the time it ended.
     */
    public String dateString2 = new SimpleDateFormat("yyyy/MM/dd      HH:mm:ss").format(now);

    public MULTIPLE_PICTURES432_HORIZONTAL() {
        new SimpleDateFormat("yyyyMMddHHmmss").format(now);
        new SimpleDateFormat("yyyy-MM-dd").format(now);
    }

    /**
     * Back leads to a list screen only when the NUM preference is "1"; CHOOSE then picks the
     * target: STUDENT gives MY_LIST2, SCHOOL ADMIN gives ADMIN_LIST, and any other value,
     * including a missing key, gives MY_LIST. In every other case the activity just finishes.
     * Starting the list screen pauses this one, and onPause itself finishes it and resets
     * questionIndex.
     */
    @Override
    public void onBackPressed() {
        SharedPreferences prefs1 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String filename = prefs1.getString("NUM", "nothing");
        if(filename.equals("1")){
            SharedPreferences prefs2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            String filename2 = prefs2.getString("CHOOSE", "nothing");
            Intent i;
            if (filename2.equals("STUDENT")) {
                i = new Intent(this, MY_LIST2.class);

            } else if (filename2.equals("SCHOOL ADMIN")) {
                i = new Intent(this, ADMIN_LIST.class);

            } else {

                i = new Intent(this, MY_LIST.class);

            }
            startActivity(i);
        }else{
            finish();
        }
    }
    /**
     * Order matters here: views and fonts are bound first, then the database and questionCount,
     * then speech, timer and listeners, and last the query that fills the arrays. The listeners
     * read the arrays only when tapped, and the delayed speech runs 500 ms later, so both see the
     * filled arrays.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById below, or those lookups return null.
        setContentView(R.layout.quiz3_horizontal);
        titleText = (TextView) findViewById(R.id.title);
        answerInput = (EditText) findViewById(R.id.question_edit1);
        submitButton = (TextView) findViewById(R.id.button);
        timeText = (TextView) findViewById(R.id.time);
        markImage = (ImageView) findViewById(R.id.mark1);
        feedbackImage = (ImageView) findViewById(R.id.imageView47);
        feedbackText = (TextView) findViewById(R.id.textView86);

        questionText = (TextView) findViewById(R.id.question1);
        optionText1 = (TextView) findViewById(R.id.option1_txt);
        optionText2 = (TextView) findViewById(R.id.option2_txt);
        optionText3 = (TextView) findViewById(R.id.option3_txt);
        optionText4 = (TextView) findViewById(R.id.option4_txt);
        questionNumberText = (TextView) findViewById(R.id.textViewq1);

        answerInput = (EditText) findViewById(R.id.question_edit1);
        mainPicture = (ImageView) findViewById(R.id.picture1);
        optionPicture1 = (ImageView) findViewById(R.id.pic1);
        optionPicture2 = (ImageView) findViewById(R.id.pic2);
        optionPicture3 = (ImageView) findViewById(R.id.pic3);
        optionPicture4 = (ImageView) findViewById(R.id.pic4);
        submitButton = (TextView) findViewById(R.id.button);
        timeText = (TextView) findViewById(R.id.time);
        optionLayout1 = (RelativeLayout) findViewById(R.id.option1);
        optionLayout2 = (RelativeLayout) findViewById(R.id.option2);
        optionLayout3 = (RelativeLayout) findViewById(R.id.option3);
        optionLayout4 = (RelativeLayout) findViewById(R.id.option4);
        fruitNameInput = (EditText) findViewById(R.id.fruitName);


        // Three fonts from the assets folder: the light face for question, options and answer, the
        // bold face for the title, and a third face for the countdown.
        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");
        Typeface face2 = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Bold.ttf");
        Typeface face4 = Typeface.createFromAsset(getAssets(), "fonts/time.otf");

        timeText.setTypeface(face4);
        questionText.setTypeface(face);
        optionText1.setTypeface(face);
        optionText2.setTypeface(face);
        optionText3.setTypeface(face);
        optionText4.setTypeface(face);
        answerInput.setTypeface(face);
        titleText.setTypeface(face2);

        // Starts the per-run counter at zero; a new activity instance also starts with an empty
        // fruitNameInput, so the mark begins at 0.
        correctCount=0;
        final String newName = "/TEACHER STUDSYS+ Database/work2.db";
        // Build.VERSION_CODES.P is API 28, so API 29 and newer use the app-specific external files
        // directory and older versions use the shared external storage root. Because newName
        // begins with a slash, plain string concatenation still yields a valid path ending in
        // work2.db inside the database folder.
        File file = new File (Build.VERSION.SDK_INT>Build.VERSION_CODES.P? getApplicationContext().getExternalFilesDir(null)+newName: Environment.getExternalStorageDirectory() +newName);
        // Database file
        database= SQLiteDatabase.openOrCreateDatabase(file, null);
        // Keeps the database in the default rollback-journal mode rather than write-ahead logging.
        database.disableWriteAheadLogging();
        // Each table is created only if missing, so later queries and inserts work on a fresh
        // file. In quizzz_fraction the columns sit at cursor indexes title 0, question 1, opt1 to
        // opt14 at 2 to 15, correct 16 and picture 17; the reads below depend on that order.
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        // quizzz3 receives one row per submitted answer, with answered holding the input and
        // mark_image holding 'correct_mark' or 'wrong_mark'.
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz_fraction (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,opt5 VARCHAR,opt6 VARCHAR,opt7 VARCHAR,opt8 VARCHAR,opt9 VARCHAR,opt10 VARCHAR,opt11 VARCHAR,opt12 VARCHAR,opt13 VARCHAR,opt14 VARCHAR,correct VARCHAR,picture VARCHAR);");


        // All question data in this activity comes from this one table.
        final String topic2="quizzz_fraction";
        SharedPreferences prefs1 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        final String name  = prefs1.getString("TOPIC_NAME", "");
        String query="SELECT COUNT(*) FROM "+topic2+" where title=?";
        // COUNT(*) on the same title filter as the later SELECT, so questionCount equals the
        // number of rows loaded into the arrays, e.g. 8 rows give a title of "MARKS: 0/8".
        questionCount=(int) DatabaseUtils.longForQuery(database, query, new String[]{name});
        // Initialization runs asynchronously and reports to onInit, where the UK voice is chosen.
        tts=new TextToSpeech(this, this);

        SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        studentName = prefs.getString("NAME", "");
        prefs.getString("SUBJECT", "");
        topicName = prefs.getString("TOPIC_NAME", "");
        // 600000 ms is ten minutes, ticking once per 1000 ms.
        final long time = 600000;
        final long interval = 1000;

        // The timer starts here and is cancelled and started again in onResume, which the
        // framework calls right after onCreate.
        timer = new CountDownTimer(time, interval) {
            @Override
            public void onFinish() {
                // On expiry a non-cancelable alert appears whose only button finishes the
                // activity; this handler writes no score row itself.
                AlertDialog.Builder builder = new AlertDialog.Builder( MULTIPLE_PICTURES432_HORIZONTAL.this);
                builder.setIcon(R.mipmap.ic_launcher);
                builder.setTitle("TIME UP!");
                builder.setCancelable(false);
                builder.setMessage("You failed to finish in time so your mark will be recorded as 0.Please do finish in time next time.");
                AlertDialog alert = builder.create();
                alert.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                });
                alert.show();
                // Setting the clock to 00:00 and disabling the submit control stops any further
                // answer once time is up.
                timeText.setText("00:00");
                submitButton.setText("");
                submitButton.setBackgroundResource(R.drawable.download);
                submitButton.setEnabled(false);



            }

            @TargetApi(9)
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows minutes and seconds within the hour as mm:ss. With 545000 ms left,
                // toMinutes gives 9 and toSeconds 545; subtracting 0 whole hours and 540 seconds
                // gives "09:05". Near the start, 599990 ms gives 9 and 599 - 540 = 59, so "09:59".
                long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);
                long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);
                StringBuilder builder = new StringBuilder("");
                builder.append(String.format("%02d:%02d",
                        minutes - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        seconds - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                timeText.setText(builder.toString());
            }
        }.start();

        Animation bottom_up = AnimationUtils.loadAnimation(this,R.anim.trans_left_in2);
        Animation bottom_up2 = AnimationUtils.loadAnimation(this,R.anim.bottom_up);


        // Each option handler follows the same steps: highlight its own layout, clear the other
        // three, store its number in answerInput, shake, and read its caption aloud. Nothing is
        // submitted until submitButton is tapped, so tapping another option simply replaces the
        // choice.
        optionLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optionLayout1.setBackgroundResource(R.drawable.border2);
                optionLayout2.setBackgroundResource(R.drawable.download);
                optionLayout3.setBackgroundResource(R.drawable.download);
                optionLayout4.setBackgroundResource(R.drawable.download);
                // The stored number is the value the submit handler compares with correctAnswers,
                // so the captions on screen do not affect marking.
                answerInput.setText("1");
                Animation shake = AnimationUtils.loadAnimation(MULTIPLE_PICTURES432_HORIZONTAL.this, R.anim.shake);
                optionLayout1.setAnimation(shake);
                // Underscores are stripped before speaking, so a caption such as "a___b" is spoken
                // as "ab"; the read assumes the arrays were filled, which needs at least one topic
                // row.
                String text2 = optionTexts1[questionIndex];
                String text1 = text2.replace("_","");
                tts.speak(text1,TextToSpeech.QUEUE_FLUSH, null);

            }
        });
        // Same flow as the first option, storing "2" and speaking optionTexts2.
        optionLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optionLayout2.setBackgroundResource(R.drawable.border2);
                optionLayout1.setBackgroundResource(R.drawable.download);
                optionLayout3.setBackgroundResource(R.drawable.download);
                optionLayout4.setBackgroundResource(R.drawable.download);
                answerInput.setText("2");
                Animation shake = AnimationUtils.loadAnimation(MULTIPLE_PICTURES432_HORIZONTAL.this, R.anim.shake);
                optionLayout2.setAnimation(shake);
                String text2 = optionTexts2[questionIndex];
                String text1 = text2.replace("_","");
                tts.speak(text1,TextToSpeech.QUEUE_FLUSH, null);

            }
        });
        // Same flow as the first option, storing "3" and speaking optionTexts3.
        optionLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optionLayout3.setBackgroundResource(R.drawable.border2);
                optionLayout1.setBackgroundResource(R.drawable.download);
                optionLayout2.setBackgroundResource(R.drawable.download);
                optionLayout4.setBackgroundResource(R.drawable.download);
                answerInput.setText("3");
                Animation shake = AnimationUtils.loadAnimation(MULTIPLE_PICTURES432_HORIZONTAL.this, R.anim.shake);
                optionLayout3.setAnimation(shake);
                String text2 = optionTexts3[questionIndex];
                String text1 = text2.replace("_","");
                tts.speak(text1,TextToSpeech.QUEUE_FLUSH, null);

            }
        });
        // Same flow as the first option, storing "4" and speaking optionTexts4.
        optionLayout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optionLayout4.setBackgroundResource(R.drawable.border2);
                optionLayout1.setBackgroundResource(R.drawable.download);
                optionLayout2.setBackgroundResource(R.drawable.download);
                optionLayout3.setBackgroundResource(R.drawable.download);
                answerInput.setText("4");
                Animation shake = AnimationUtils.loadAnimation(MULTIPLE_PICTURES432_HORIZONTAL.this, R.anim.shake);
                optionLayout4.setAnimation(shake);
                String text2 = optionTexts4[questionIndex];
                String text1 = text2.replace("_","");
                tts.speak(text1,TextToSpeech.QUEUE_FLUSH, null);

            }
        });



        // Submit has three outcomes: empty input gives an alert, a match marks correct and
        // advances after 6 seconds, and anything else marks wrong and shows the correct answer
        // after 1.2 seconds.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled at once so a second tap cannot log the same question twice; it is
                // re-enabled by the empty-input alert's button or by showNextQuestion.
                submitButton.setEnabled(false);
                // Stops any option or question speech before the feedback sound starts.
                tts.stop();

                // quizAnswer keeps the trimmed input for the quizzz3 row, while quizQuestion is
                // the same text upper-cased with the UK locale for the comparison.
                String quizAnswer = answerInput.getText().toString().trim();
                SharedPreferences prefs = getSharedPreferences("MyApp_Settings00", MODE_PRIVATE);
                String quizQuestion = answerInput.getText().toString().trim().toUpperCase(Locale.UK);
                SharedPreferences prefs2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                final String correctanswer = prefs2.getString("CORRECT_ANSWER", "nothing");


                // With nothing chosen, the only effect is speech and an alert; nothing is stored
                // and questionIndex does not move.
                if(answerInput.length()==0){
                    tts.speak("Answer the question first!",TextToSpeech.QUEUE_FLUSH, null);

                    final AlertDialog.Builder builder = new AlertDialog.Builder( MULTIPLE_PICTURES432_HORIZONTAL.this);
                    builder.setIcon(R.mipmap.ic_launcher);
                    builder.setTitle("Alert");
                    builder.setCancelable(false);
                    builder.setMessage("Answer the question first!");
                    AlertDialog alert = builder.create();
                    // The alert's button is the only place in this branch that turns submit back
                    // on.
                    alert.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            submitButton.setEnabled(true);
                        }
                    });
                    alert.show();
                }else if(correctAnswers[questionIndex].toUpperCase(Locale.UK).equals(quizQuestion)) {
                    // Reached when the upper-cased stored answer equals the trimmed, upper-cased
                    // input, e.g. a stored "2" and option 2 tapped. Any earlier clip is released
                    // before the clap is created.
                    releasePlayer();
                    mediaPlayer = MediaPlayer.create(MULTIPLE_PICTURES432_HORIZONTAL.this, R.raw.clap);
                    mediaPlayer.start();
                    // correctCount rises here, but the title and results read the mark from
                    // fruitNameInput below.
                    correctCount++;
                    final String correctAnswerCount=Integer.toString(correctCount);


                    // Slide-in animations for the speech bubble and teacher picture that make up
                    // the correct-answer feedback.
                    Animation mark = AnimationUtils.loadAnimation(MULTIPLE_PICTURES432_HORIZONTAL.this, R.anim.trans_left_inn);
                    Animation mark2 = AnimationUtils.loadAnimation(MULTIPLE_PICTURES432_HORIZONTAL.this,R.anim.bottom_upp );
                    feedbackText.setAnimation(mark);
                    feedbackImage.setAnimation(mark2);
                    feedbackImage.setBackgroundResource(R.drawable.teeachr2);
                    feedbackText.setText("Correct!");
                    feedbackText.setBackgroundResource(R.drawable.bubble);

                    tts.speak("Correct!",TextToSpeech.QUEUE_FLUSH, null);
                    // quizzz3 columns in order: title gets the topic name, then the question, opt1
                    // and opt2 get the first two picture names, opt3 and opt4 get '0', correct
                    // gets the stored answer, picture the main picture name, answered the trimmed
                    // input, mark_image 'correct_mark', and name the student.
                    database.execSQL("INSERT INTO quizzz3 VALUES(?,?,?,?,'0','0',?,?,?,'correct_mark',?);",
                            new Object[]{name, questions[questionIndex], picture1Names[questionIndex], picture2Names[questionIndex], correctAnswers[questionIndex], mainPictureNames[questionIndex], quizAnswer, studentName});
                    // each correct answer adds one character, so the length is the mark
                    fruitNameInput.append("1");


                    // Waits 6000 ms so the clap and the spoken "Correct!" can finish before the
                    // screen changes.
                    final Handler handler2 = new Handler();
                    handler2.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            String DATEEDIT="TRIAL";
                            SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                            // DATE_EDIT falls back to "TRIAL" when unset, so an unset key and a
                            // stored "TRIAL" behave alike.
                            String name2 = prefs.getString("DATE_EDIT", DATEEDIT);
                            final int length=4;
                            // The count has no filter, so rows from every topic and student add
                            // up; once quizzz3 holds four or more rows, e.g. after the fourth
                            // answer ever logged, this branch opens ImageView2 instead of the next
                            // question.
                            if(name2.equals(DATEEDIT)&&(int)DatabaseUtils.longForQuery(database,
                                    "SELECT COUNT(*) FROM quizzz3",null) >= length)
                            { SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                                // BANG is written with commit, so the value is on disk before
                                // ImageView2 starts.
                                editor.putString("BANG", "3");
                                editor.commit();
                                Intent intent = new Intent(MULTIPLE_PICTURES432_HORIZONTAL.this, ImageView2.class);
                                startActivity(intent);
                            }else if (!isFinishing()){
                                // The runnable can fire after onPause has already finished the
                                // activity; the isFinishing check stops it from updating a closing
                                // screen.
                                showNextQuestion(MULTIPLE_PICTURES432_HORIZONTAL.this);
                            }

                        }
                    }, 6000);


                    Integer.toString(correctCount);
                    // Clears the choice right away, before the delayed advance, so leftover input
                    // cannot be resubmitted during the wait.
                    answerInput.setText(null);

                }
                else  {
                    // Any non-empty input that does not match lands here: buzz sound, wrong mark,
                    // vibration and a logged row.
                    releasePlayer();
                    mediaPlayer = MediaPlayer.create(MULTIPLE_PICTURES432_HORIZONTAL.this, R.raw.wrong2);
                    mediaPlayer.start();
                    markImage.setBackgroundResource(R.drawable.wrong_mark);

                    Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    // Vibrate for 500 milliseconds
                    vibrator.vibrate(500);

                    // Same column layout as the correct-answer insert, with 'wrong_mark' in the
                    // mark_image column.
                    database.execSQL("INSERT INTO quizzz3 VALUES(?,?,?,?,'0','0',?,?,?,'wrong_mark',?);",
                            new Object[]{name, questions[questionIndex], picture1Names[questionIndex], picture2Names[questionIndex], correctAnswers[questionIndex], mainPictureNames[questionIndex], quizAnswer, studentName});

                    // After 1200 ms a dialog shows the question with the correct answer's text and
                    // picture; submit stays disabled while it is open.
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Skips the dialog if the activity is already finishing, since showing
                            // a dialog on a finishing activity can fail.
                            if (isFinishing()) return;
                            LayoutInflater li = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                            // The layout is inflated with no parent, and the dialog builder takes
                            // it as its view further down.
                            View promptsView = li.inflate(R.layout.correct_answer11, null);
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MULTIPLE_PICTURES432_HORIZONTAL.this);

                            // fruitImage and fruitNameText point at this dialog's views from now
                            // on, replacing any earlier dialog's views.
                            fruitImage= (ImageView) promptsView.findViewById(R.id.fruits);
                            fruitNameText = (TextView) promptsView.findViewById(R.id.fruitname);
                            TextView question = (TextView)promptsView.findViewById(R.id.que);
                            question.setText(questions[questionIndex]);
                            AssetManager assetManager2 = getAssets();
                            Typeface face5 = Typeface.createFromAsset(assetManager2, "fonts/poppins.light.ttf");
                            question.setTypeface(face5);
                            fruitNameText.setTypeface(face5);
                            Animation bottom_up = AnimationUtils.loadAnimation(MULTIPLE_PICTURES432_HORIZONTAL.this, R.anim.bottom_up);
                            fruitNameText.setAnimation(bottom_up);
                            // answerTexts comes from cursor column 8 (opt7) and is the answer
                            // wording shown to the learner.
                            fruitNameText.setText(answerTexts[questionIndex]);
                            // SUBJECT controls whether the answer is spoken, and TEACHER is shown
                            // in the dialog title.
                            SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                            String subjectName2 = prefs.getString("SUBJECT", "");
                            String teacher = prefs.getString("TEACHER", "");

                            // An audio clip named after the correct-answer value is looked up,
                            // e.g. "3" plus ".mp3". The newer branch appends that name straight
                            // onto the directory string, while the older one lets File join parent
                            // and child.
                            File file;
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                file = new File(getApplicationContext().getExternalFilesDir(null) + correctAnswers[questionIndex]+ ".mp3");
                            } else {
                                file = new File(Environment.getExternalStorageDirectory(), correctAnswers[questionIndex] + ".mp3");
                            }
                            // A recorded clip takes priority over speech; otherwise speech is
                            // used.
                            if (file.exists()) {
                                releasePlayer();
                                mediaPlayer = MediaPlayer.create(MULTIPLE_PICTURES432_HORIZONTAL.this, Uri.fromFile(file));
                                mediaPlayer.start();

                            } else {
                                // Subjects whose name contains either substring get no spoken
                                // answer at all.
                                if ((subjectName2.contains("ebele")) || (subjectName2.contains("hona"))) {

                                }else {
                                    String text3 = "This is the correct answer! "+answerTexts[questionIndex];
                                    tts.speak(text3, TextToSpeech.QUEUE_FLUSH, null);
                                }
                            }


                            Animation bottomAnim = AnimationUtils.loadAnimation(MULTIPLE_PICTURES432_HORIZONTAL.this, R.anim.alpha);

                            // The picture for the correct option is chosen by its number, "1" to
                            // "4", from picture1Names to picture4Names; any other value leaves
                            // fruitImage without an image. The asset under images/ is tried first.
                            AssetManager assetManager = getAssets();
                            try {
                                Bitmap decoded;
                                if (correctAnswers[questionIndex].equals("1")) {
                                    InputStream myInputStream = assetManager.open("images/" + picture1Names[questionIndex]);
                                    decoded = BitmapFactory.decodeStream(myInputStream);
                                    myInputStream.close();
                                    // 300 dp converted with the screen density, e.g. 600 px at
                                    // density 2.0, is used for both sides so the answer picture is
                                    // square.
                                    int dp = 300;
                                    int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
                                    fruitImage.getLayoutParams().height = px;
                                    fruitImage.getLayoutParams().width = px;
                                    fruitImage.requestLayout();
                                    fruitImage.setImageBitmap(decoded);
                                } else if (correctAnswers[questionIndex].equals("2")) {
                                    InputStream myInputStream = assetManager.open("images/" + picture2Names[questionIndex]);
                                    decoded = BitmapFactory.decodeStream(myInputStream);
                                    myInputStream.close();
                                    int dp = 300;
                                    int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
                                    fruitImage.getLayoutParams().height = px;
                                    fruitImage.getLayoutParams().width = px;
                                    fruitImage.requestLayout();
                                    fruitImage.setImageBitmap(decoded);
                                } else if (correctAnswers[questionIndex].equals("3")) {
                                    InputStream myInputStream = assetManager.open("images/" + picture3Names[questionIndex]);
                                    decoded = BitmapFactory.decodeStream(myInputStream);
                                    myInputStream.close();
                                    int dp = 300;
                                    int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
                                    fruitImage.getLayoutParams().height = px;
                                    fruitImage.getLayoutParams().width = px;
                                    fruitImage.requestLayout();
                                    fruitImage.setImageBitmap(decoded);
                                } else if (correctAnswers[questionIndex].equals("4")) {
                                    InputStream myInputStream = assetManager.open("images/" + picture4Names[questionIndex]);
                                    decoded = BitmapFactory.decodeStream(myInputStream);
                                    myInputStream.close();
                                    int dp = 300;
                                    int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
                                    fruitImage.getLayoutParams().height = px;
                                    fruitImage.getLayoutParams().width = px;
                                    fruitImage.requestLayout();
                                    fruitImage.setImageBitmap(decoded);
                                }
                            } catch (IOException e) {
                                // An IOException from the asset lookup means the name is not an
                                // asset file, so the same string is decoded as Base64 image bytes;
                                // if the bytes do not form an image, decodeByteArray returns null
                                // and the view is left empty.
                                Bitmap decoded2;
                                if (correctAnswers[questionIndex].equals("1")) {
                                    byte[] decodedString = Base64.decode(picture1Names[questionIndex], Base64.DEFAULT);
                                    int dp = 300;
                                    int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
                                    fruitImage.getLayoutParams().height = px;
                                    fruitImage.getLayoutParams().width = px;
                                    fruitImage.requestLayout();
                                    decoded2 = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                    fruitImage.setImageBitmap(decoded2);
                                } else if (correctAnswers[questionIndex].equals("2")) {
                                    byte[] decodedString = Base64.decode(picture2Names[questionIndex], Base64.DEFAULT);
                                    int dp = 300;
                                    int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
                                    fruitImage.getLayoutParams().height = px;
                                    fruitImage.getLayoutParams().width = px;
                                    fruitImage.requestLayout();
                                    decoded2 = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                    fruitImage.setImageBitmap(decoded2);
                                } else if (correctAnswers[questionIndex].equals("3")) {
                                    byte[] decodedString = Base64.decode(picture3Names[questionIndex], Base64.DEFAULT);
                                    int dp = 300;
                                    int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
                                    fruitImage.getLayoutParams().height = px;
                                    fruitImage.getLayoutParams().width = px;
                                    fruitImage.requestLayout();
                                    decoded2 = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                    fruitImage.setImageBitmap(decoded2);
                                } else if (correctAnswers[questionIndex].equals("4")) {
                                    byte[] decodedString = Base64.decode(picture4Names[questionIndex], Base64.DEFAULT);
                                    int dp = 300;
                                    int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
                                    fruitImage.getLayoutParams().height = px;
                                    fruitImage.getLayoutParams().width = px;
                                    fruitImage.requestLayout();
                                    decoded2 = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                    fruitImage.setImageBitmap(decoded2);
                                }
                            }
                            // The dialog is non-cancelable, so only its positive button, handled
                            // by PicturesHorizontalDialogListener with this activity, can dismiss
                            // it.
                            alertDialogBuilder.setView(promptsView);

                            alertDialogBuilder.setCancelable(false);

                            alertDialogBuilder.setTitle("ANSWER FROM " + teacher);

                            alertDialogBuilder.setPositiveButton("Ok,Got it",
                                    new
                                            PicturesHorizontalDialogListener(MULTIPLE_PICTURES432_HORIZONTAL.this)
                            );
                            // Shown immediately; the handle is kept in a local and not used after
                            // this.
                            final AlertDialog alertDialog = alertDialogBuilder.show();
                        }
                    }, 1200);


                }

                // The UI thread is held for 500 ms after every submit, including empty ones; the
                // delays posted above were already counting from before this pause.
                try {
                    Thread.sleep(500);
                } catch (InterruptedException ex) {
                    Log.e("Fruit Quiz", ex.getMessage());
                }

            }
        });


        // The opening title shows the topic and the mark so far, e.g. "MARKS: 0/8", since
        // fruitNameInput starts empty.
        titleText.setText(name+"\n"+"MARKS: "+fruitNameInput.length()+"/"+questionCount);
        // Rows are sorted by the opt4 column, descending; showNextQuestion runs the same query, so
        // a given index refers to the same row in both places while the table is unchanged.
        String question = "SELECT * FROM " + topic2 + " where title=? " + "order by opt4 desc";

        Cursor dueQuiz = database.rawQuery(question, new String[]{name});

        // With no rows for the topic, a toast appears and a list screen starts: MY_LIST2_RANDOM
        // for STUDENT, MY_LIST otherwise. The arrays stay null and onPause then finishes this
        // activity.
        if (dueQuiz.getCount() == 0) {
            Toast.makeText(this, "NO DATA FOUND", Toast.LENGTH_LONG).show();
            SharedPreferences prefs2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            String filename = prefs2.getString("CHOOSE", "nothing");
            Intent i;
            if (filename.equals("STUDENT")) {
                i = new Intent(this, MY_LIST2_RANDOM.class);
            } else {
                i = new Intent(this, MY_LIST.class);
            }
            startActivity(i);
        } else {

            // One list per array; the loop appends to all of them in step, so index i in every
            // list belongs to the same row.
            ArrayList<String> questionlist = new ArrayList<>();
            ArrayList<String> picture1list = new ArrayList<>();
            ArrayList<String> picture2list = new ArrayList<>();
            ArrayList<String> picture3list = new ArrayList<>();
            ArrayList<String> picture4list = new ArrayList<>();
            ArrayList<String> answerTextlist = new ArrayList<>();
            ArrayList<String> optionTextlist1 = new ArrayList<>();
            ArrayList<String> optionTextlist2 = new ArrayList<>();
            ArrayList<String> optionTextlist3 = new ArrayList<>();
            ArrayList<String> optionTextlist4 = new ArrayList<>();
            ArrayList<String> correctAnswerlist = new ArrayList<>();
            dueQuiz.moveToFirst();
            ArrayList<String> pictureNamelist = new ArrayList<>();

            while (!dueQuiz.isAfterLast()) {
                // Column mapping: 1 question, 2 to 5 (opt1 to opt4) the four option pictures, 6
                // (opt5) the correct option number, 7 (opt6) the main picture, 8 (opt7) the answer
                // text, 10 to 13 (opt9 to opt12) the option captions. Column 9 and columns 14 to
                // 17 are not read.
                questionlist.add(dueQuiz.getString(1));
                picture1list.add(dueQuiz.getString(2));
                picture2list.add(dueQuiz.getString(3));
                picture3list.add(dueQuiz.getString(4));
                picture4list.add(dueQuiz.getString(5));
                correctAnswerlist.add(dueQuiz.getString(6));
                pictureNamelist.add(dueQuiz.getString(7));
                answerTextlist.add(dueQuiz.getString(8));
                optionTextlist1.add(dueQuiz.getString(10));
                optionTextlist2.add(dueQuiz.getString(11));
                optionTextlist3.add(dueQuiz.getString(12));
                optionTextlist4.add(dueQuiz.getString(13));
                dueQuiz.moveToNext();
            }

            // Converting to arrays fixes the question set for this question; showNextQuestion
            // replaces the arrays with a fresh copy.
            questions = questionlist.toArray(new String[0]);
            picture1Names = picture1list.toArray(new String[0]);
            picture2Names = picture2list.toArray(new String[0]);
            picture3Names = picture3list.toArray(new String[0]);
            picture4Names = picture4list.toArray(new String[0]);
            answerTexts = answerTextlist.toArray(new String[0]);
            optionTexts1 = optionTextlist1.toArray(new String[0]);
            optionTexts2 = optionTextlist2.toArray(new String[0]);
            optionTexts3 = optionTextlist3.toArray(new String[0]);
            optionTexts4 = optionTextlist4.toArray(new String[0]);
            correctAnswers = correctAnswerlist.toArray(new String[0]);
            mainPictureNames = pictureNamelist.toArray(new String[0]);

            // questionIndex must be below the row count here; it is 0 for a new run because
            // onPause resets it.
            questionText.setText(questions[questionIndex]);
            optionText1.setText(optionTexts1[questionIndex]);
            optionText2.setText(optionTexts2[questionIndex]);
            optionText3.setText(optionTexts3[questionIndex]);
            optionText4.setText(optionTexts4[questionIndex]);
            // The on-screen number is one-based, e.g. index 0 shows "1)".
            questionNumberText.setText((1 + questionIndex) + ")");

            // Each picture is looked up in order: a .pjpg file next to the database folder's root,
            // then an asset under images/, then the name itself read as Base64 image data.
            File pic3file, pic4file;
            if(Build.VERSION.SDK_INT>Build.VERSION_CODES.P){
                mainPictureFile = new File(getApplicationContext().getExternalFilesDir(null) + mainPictureNames[questionIndex]+".pjpg");
                pic1file = new File(getApplicationContext().getExternalFilesDir(null) + picture1Names[questionIndex]+ ".pjpg");
                pic2file = new File(getApplicationContext().getExternalFilesDir(null) + picture2Names[questionIndex]+ ".pjpg");
                pic3file = new File(getApplicationContext().getExternalFilesDir(null) + picture3Names[questionIndex]+ ".pjpg");
                pic4file = new File(getApplicationContext().getExternalFilesDir(null) + picture4Names[questionIndex]+ ".pjpg");
            } else{

            mainPictureFile = new File(Environment.getExternalStorageDirectory() ,mainPictureNames[questionIndex] + ".pjpg");
            pic1file = new File(Environment.getExternalStorageDirectory() ,picture1Names[questionIndex] + ".pjpg");
            pic2file = new File(Environment.getExternalStorageDirectory() ,picture2Names[questionIndex] + ".pjpg");
            pic3file = new File(Environment.getExternalStorageDirectory() ,picture3Names[questionIndex] + ".pjpg");
            pic4file = new File(Environment.getExternalStorageDirectory() ,picture4Names[questionIndex] + ".pjpg");}

            if (pic1file.exists()) {
                int dp = 200;
                // Only the first option and the main picture are resized, to 200 dp each side,
                // e.g. 300 px at density 1.5; the other options keep their layout size.
                int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
                optionPicture1.getLayoutParams().height = px;
                optionPicture1.getLayoutParams().width = px;
                optionPicture1.requestLayout();
                optionPicture1.setImageURI(Uri.fromFile(pic1file));
            } else {
                AssetManager assetManager = getAssets();
                Bitmap decoded2;
                try {
                    InputStream myInputStream = assetManager.open("images/" + picture1Names[questionIndex]);

                    // For the name "download.png" the asset is opened but not decoded, so the view
                    // keeps whatever image the layout gave it.
                    if (!picture1Names[questionIndex].equals("download.png")) {
                        decoded2 = BitmapFactory.decodeStream(myInputStream);
                        optionPicture1.setImageBitmap(decoded2);


                    }
                    // The stream is closed only on the success path; when open throws, no stream
                    // exists.
                    myInputStream.close();
                } catch (IOException e) {
                    // Asset missing, so the stored name is treated as Base64 image bytes and
                    // decoded directly.
                    byte[] decodedString = Base64.decode(picture1Names[questionIndex], Base64.DEFAULT);
                    decoded2 = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    optionPicture1.setImageBitmap(decoded2);

                }

            }
            if (pic2file.exists()) {
                optionPicture2.setImageURI(Uri.fromFile(pic2file));
            } else {
                AssetManager assetManager = getAssets();
                Bitmap decoded2;
                try {
                    InputStream myInputStream = assetManager.open("images/" + picture2Names[questionIndex]);
                    if(!picture2Names[questionIndex].equals("download.png")) {
                        decoded2 = BitmapFactory.decodeStream(myInputStream);
                        optionPicture2.setImageBitmap(decoded2);


                    }
                    myInputStream.close();
                }catch (IOException e) {
                    byte[] decodedString = Base64.decode(picture2Names[questionIndex], Base64.DEFAULT);
                    decoded2 = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    optionPicture2.setImageBitmap(decoded2);

                }

            }
            if (pic3file.exists()) {
                optionPicture3.setImageURI(Uri.fromFile(pic3file));
            } else {
                AssetManager assetManager = getAssets();
                Bitmap decoded2;
                try {
                    InputStream myInputStream = assetManager.open("images/" + picture3Names[questionIndex]);
                    if(!picture3Names[questionIndex].equals("download.png")) {
                        decoded2 = BitmapFactory.decodeStream(myInputStream);
                        optionPicture3.setImageBitmap(decoded2);


                    }
                    myInputStream.close();
                }catch (IOException e) {
                    byte[] decodedString = Base64.decode(picture3Names[questionIndex], Base64.DEFAULT);
                    decoded2 = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    optionPicture3.setImageBitmap(decoded2);}
            }
            if (pic4file.exists()) {
                optionPicture4.setImageURI(Uri.fromFile(pic4file));
            } else {
                AssetManager assetManager = getAssets();
                Bitmap decoded2;
                try {
                    InputStream myInputStream = assetManager.open("images/" + picture4Names[questionIndex]);
                    if(!picture4Names[questionIndex].equals("download.png")) {
                        decoded2 = BitmapFactory.decodeStream(myInputStream);
                        optionPicture4.setImageBitmap(decoded2);


                    }
                    myInputStream.close();
                }catch (IOException e) {
                    byte[] decodedString = Base64.decode(picture4Names[questionIndex], Base64.DEFAULT);
                    decoded2 = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    optionPicture4.setImageBitmap(decoded2);}
            }

            // Same lookup order and 200 dp sizing as the first option picture.
            if (mainPictureFile.exists()) {
                int dp = 200;
                int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
                mainPicture.getLayoutParams().height = px;
                mainPicture.getLayoutParams().width = px;
                mainPicture.requestLayout();
                mainPicture.setImageURI(Uri.fromFile(mainPictureFile));
            } else {
                AssetManager assetManager = getAssets();
                Bitmap decoded2;
                try {
                    InputStream myInputStream = assetManager.open("images/" + mainPictureNames[questionIndex]);

                    if (!mainPictureNames[questionIndex].equals("download.png")) {
                        decoded2 = BitmapFactory.decodeStream(myInputStream);
                        mainPicture.setImageBitmap(decoded2);


                    }
                    myInputStream.close();
                } catch (IOException e) {
                    byte[] decodedString = Base64.decode(mainPictureNames[questionIndex], Base64.DEFAULT);
                    decoded2 = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    mainPicture.setImageBitmap(decoded2);

                }}

            SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            // CORRECT_ANSWER mirrors correctAnswers at the current index; commit writes it
            // synchronously before the question is spoken.
            editor.putString("CORRECT_ANSWER", correctAnswers[questionIndex]);
            editor.commit();
        // The question is read aloud 500 ms after setup, giving the views time to appear first.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable(){
            @Override
            public void run(){
                SharedPreferences prefs2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                String topicName  = prefs2.getString("SUBJECT", "");

                // Subjects containing either substring, or starting with "Chi", skip the spoken
                // question.
                if ((topicName.contains("ebele")) || (topicName.contains("hona")) || (topicName.startsWith("Chi"))) {
                } else {
                    String text1 = questions[questionIndex];
                    // Underscores are removed so blanks in the question are not read out.
                    String text2 = text1.replace("_","");

                    tts.speak(text2, TextToSpeech.QUEUE_FLUSH, null);
                }
            }
        }, 500);
        }
        // The cursor is closed on both the empty and the loaded path.
        dueQuiz.close();
    }

    /**
     * Called with the activity from the correct-answer runnable in onCreate. It first resets the
     * per-question UI, then either shows results when the last index has been answered or advances
     * questionIndex and reloads the next row. The loading half repeats onCreate's query and
     * picture logic, so a change to one copy needs the same change in the other.
     */
    public static void showNextQuestion(MULTIPLE_PICTURES432_HORIZONTAL horizontal) {
        AnimationUtils.loadAnimation(horizontal, R.anim.trans_left_in2);
        AnimationUtils.loadAnimation(horizontal, R.anim.bottom_up);
        SharedPreferences prefs1 = horizontal.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String TopicName = prefs1.getString("TOPIC_NAME", "");
        // The title is refreshed with the mark so far, e.g. three correct out of eight gives
        // "MARKS: 3/8".
        horizontal.titleText.setText(TopicName+"\n"+"MARKS: "+horizontal.fruitNameInput.length()+"/"+horizontal.questionCount);
        // Submit is re-enabled here, after the submit handler disabled it.
        horizontal.submitButton.setEnabled(true);
        horizontal.feedbackText.setBackgroundResource(R.drawable.download);
        String.valueOf(horizontal.questionCount);
        horizontal.fruitNameInput.getText().toString();
        // Clears the option highlights, the stored choice, the feedback bubble and both mark
        // images so the next question starts unmarked.
        horizontal.optionLayout2.setBackgroundResource(R.drawable.download);
        horizontal.optionLayout1.setBackgroundResource(R.drawable.download);
        horizontal.optionLayout3.setBackgroundResource(R.drawable.download);
        horizontal.optionLayout4.setBackgroundResource(R.drawable.download);
        horizontal.answerInput.setText("");
        horizontal.feedbackText.setText("");
        horizontal.markImage.setBackgroundResource(R.drawable.download);
        horizontal.feedbackImage.setBackgroundResource(R.drawable.download);
        // questionIndex is zero-based, so with questionCount 5 results appear once index 4, the
        // fifth question, has been answered. The index advances only in the else branch below.
        if(questionIndex>=horizontal.questionCount-1){
            // A title-less dialog with a transparent background shows the results.
            final Dialog settingsDialog = new Dialog(horizontal);
            settingsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            settingsDialog.setContentView(R.layout.marks3);
            settingsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams dialogWindowAttributes = new WindowManager.LayoutParams();
            Window window = settingsDialog.getWindow();
            dialogWindowAttributes.copyFrom(window.getAttributes());
            Point size = new Point();
            // The dialog window is sized to the full display in pixels so it covers the quiz
            // screen.
            horizontal.getWindowManager().getDefaultDisplay().getSize(size);
            int screenWidth = size.x;
            int screenHeight = size.y;
            dialogWindowAttributes.width = screenWidth ;
            dialogWindowAttributes.height = screenHeight ;
            // Non-cancelable, so back and outside taps do not close it; only the close image and
            // the next button react.
            settingsDialog.setCancelable(false);
            window.setAttributes(dialogWindowAttributes);
            // These activity fields point into the dialog from now on; HorizontalProgressListener
            // receives the activity and can reach them through it.
            horizontal.nextButton = (Button) settingsDialog.findViewById(R.id.button5);
            TextView number = (TextView) settingsDialog.findViewById(R.id.mark_result);
            ImageView closeImage = (ImageView) settingsDialog.findViewById(R.id.icon_close);
            TextView correctAnswer = (TextView) settingsDialog.findViewById(R.id.statement);
            TextView closeImage2 = (TextView) settingsDialog.findViewById(R.id.title);
            horizontal.resultText = (TextView) settingsDialog.findViewById(R.id.textView31);
            horizontal.progressView = (CircularProgress) settingsDialog.findViewById(R.id.circular);

            SharedPreferences prefs2 = horizontal.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            final String TopicName2 = prefs2.getString("TOPIC_NAME", "");
            String query2="SELECT COUNT(*) FROM quizzz_fraction where title=?";
            // The total is counted again from the table rather than taken from questionCount.
            int dueQuestions=(int) DatabaseUtils.longForQuery(horizontal.database, query2, new String[]{TopicName2});


            closeImage2.setText(TopicName2);
            String total = String.valueOf(dueQuestions);

            // the mark is the number of characters appended for correct answers
            String statement = String.valueOf(horizontal.fruitNameInput.length());
            // The correct count and the total appear as separate numbers in the dialog.
            number.setText(statement);
            correctAnswer.setText(total);
            // The percentage is truncated toward zero: 7 of 8 gives 87.5 and so 87, and 2 of 3
            // gives 66.
            int progress =(int)(Double.parseDouble(statement) / Double.parseDouble(total) * 100.0);
            // Animates from 0 up to the percentage over 5000 ms; each frame goes to
            // HorizontalProgressListener.
            ValueAnimator animator = ValueAnimator.ofInt(0, progress);
            animator.setDuration(5000);
            SharedPreferences prefs = horizontal.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            // MODULE, defaulting to "unregistered learner", is stored in scores2 with the student,
            // the fixed values '-' and '2', the percentage as text and dateString2.
            String bang  = prefs.getString("MODULE", "unregistered learner");
            String name=bang;
            horizontal.database.execSQL("INSERT INTO scores2 VALUES(?,'-',?,'2',?,?);",
                    new Object[]{horizontal.studentName, name, String.valueOf(progress), horizontal.dateString2});
            animator.addUpdateListener(new HorizontalProgressListener(horizontal));
            animator.start();

            // Bands by percentage: below 50 "Work Hard", 50 to 59 "Well Tried", 60 to 69 "Good",
            // 70 to 92 "Well done", 93 to 100 "Very Good". E.g. 1 of 2 is 50 and gives "Well
            // Tried", 13 of 14 is 92 and gives "Well done", 14 of 15 is 93 and gives "Very Good".
            if ((progress >= 0) && (progress < 50)){
                String speech = "Okay, your mark is " + statement + " out of " + total + " Work Hard!";
                horizontal.tts.speak(speech, TextToSpeech.QUEUE_FLUSH, null);
                horizontal.resultText.setText("Work Hard");
                // scores rows hold the student, the remark, topicName, '2', the mark as text such
                // as "3 / 4", and dateString2.
                horizontal.database.execSQL("INSERT INTO scores VALUES(?,?,?,'2',?,?);",
                        new Object[]{horizontal.studentName, "Work Hard", horizontal.topicName, statement + " / " + total, horizontal.dateString2});
            }else if((progress >= 50) && (progress < 60)) {
                // Each band speaks the mark, sets its label and stores its remark, in the same
                // pattern as the first band.
                String speech = "Okay, your mark is " + statement + " out of " + total + " Well tried!";
                horizontal.tts.speak(speech, TextToSpeech.QUEUE_FLUSH, null);
                horizontal.resultText.setText("Well Tried");
                horizontal.database.execSQL("INSERT INTO scores VALUES(?,?,?,'2',?,?);",
                        new Object[]{horizontal.studentName, "Well Tried", horizontal.topicName, statement + " / " + total, horizontal.dateString2});

            }else if((progress >= 60) && (progress < 70)) {
                String speech = "Okay, your mark is " + statement + " out of " + total + " Good!";
                horizontal.tts.speak(speech, TextToSpeech.QUEUE_FLUSH, null);
                horizontal.resultText.setText("Good");
                horizontal.database.execSQL("INSERT INTO scores VALUES(?,?,?,'2',?,?);",
                        new Object[]{horizontal.studentName, "Good", horizontal.topicName, statement + " / " + total, horizontal.dateString2});

            }else if((progress >= 70) && (progress < 93)) {
                String speech = "Okay, your mark is " + statement + " out of " + total + " Well done!";
                horizontal.tts.speak(speech, TextToSpeech.QUEUE_FLUSH, null);
                horizontal.resultText.setText("Well done");
                horizontal.database.execSQL("INSERT INTO scores VALUES(?,?,?,'2',?,?);",
                        new Object[]{horizontal.studentName, "Well done", horizontal.topicName, statement + " / " + total, horizontal.dateString2});

            }else if(( (progress >= 93) && (progress<101))) {
                String speech = "Okay, your mark is " + statement + " out of " + total + " Excellent Keep it up!";
                horizontal.tts.speak(speech, TextToSpeech.QUEUE_FLUSH, null);
                // The label shown reads "Very Good", while the stored remark is "Excellent Keep it
                // up".
                horizontal.resultText.setText("Very Good");
                horizontal.database.execSQL("INSERT INTO scores VALUES(?,?,?,'2',?,?);",
                        new Object[]{horizontal.studentName, "Excellent Keep it up", horizontal.topicName, statement + " / " + total, horizontal.dateString2});

            }else{
                // Reached for any percentage outside 0 to 100, e.g. a mark above the re-counted
                // total; the row is still stored, with an empty remark.
                horizontal.database.execSQL("INSERT INTO scores VALUES(?,?,?,'2',?,?);",
                        new Object[]{horizontal.studentName, "", horizontal.topicName, statement + " / " + total, horizontal.dateString2});

            }


            settingsDialog.setOnCancelListener(new EmptyCancelListener3(horizontal));
            // The countdown is cancelled so its time-up alert cannot open over the results.
            horizontal.timer.cancel();
            TextView toolbar_title = (TextView)settingsDialog.findViewById(R.id.title);
            // The close image and the next button share the same listener type, each given the
            // activity and this dialog.
            closeImage.setOnClickListener(new StudentChooserClickListener(horizontal, settingsDialog));

            final Handler handler2 = new Handler();

            // StudentListLauncher runs 5000 ms after the dialog is built, whether or not the user
            // taps anything.
            handler2.postDelayed(new StudentListLauncher(horizontal), 5000);

            horizontal.nextButton.setText("NEXT ACTIVITY");


            horizontal.nextButton.setOnClickListener(new StudentChooserClickListener(horizontal,settingsDialog));
            Animation bottom_up = AnimationUtils.loadAnimation(horizontal,
                    R.anim.bottom_up2);
            horizontal.nextButton.startAnimation(bottom_up);

            // The dialog is shown only after all its views, texts and listeners are in place.
            settingsDialog.show();
        }else{
            // Advancing before the reload makes every read below use the next row.
            questionIndex=questionIndex+1;
        // Same query and order as onCreate, so the new index points to the row that follows the
        // one just answered.
        String question = "SELECT * FROM " + "quizzz_fraction" + " where title=? " + "order by opt4 desc ";
        Cursor dueQuiz = horizontal.database.rawQuery(question, new String[]{TopicName});

        // With no rows, only a toast appears; the index has already advanced and the arrays keep
        // their previous contents.
        if (dueQuiz.getCount() == 0) {

            Toast.makeText(horizontal, "NO DATA FOUND", Toast.LENGTH_LONG).show();
        } else {

            // The arrays are rebuilt exactly as in onCreate, with the same column mapping.
            ArrayList<String> questionlist = new ArrayList<>();
            ArrayList<String> picture1list = new ArrayList<>();
            ArrayList<String> picture2list = new ArrayList<>();
            ArrayList<String> picture3list = new ArrayList<>();
            ArrayList<String> picture4list = new ArrayList<>();
            ArrayList<String> answerTextlist = new ArrayList<>();
            ArrayList<String> optionTextlist1 = new ArrayList<>();
            ArrayList<String> optionTextlist2 = new ArrayList<>();
            ArrayList<String> optionTextlist3 = new ArrayList<>();
            ArrayList<String> optionTextlist4 = new ArrayList<>();
            ArrayList<String> correctAnswerlist = new ArrayList<>();
            dueQuiz.moveToFirst();
            ArrayList<String> pictureNamelist = new ArrayList<>();

            while (!dueQuiz.isAfterLast()) {
                questionlist.add(dueQuiz.getString(1));
                picture1list.add(dueQuiz.getString(2));
                picture2list.add(dueQuiz.getString(3));
                picture3list.add(dueQuiz.getString(4));
                picture4list.add(dueQuiz.getString(5));
                correctAnswerlist.add(dueQuiz.getString(6));
                pictureNamelist.add(dueQuiz.getString(7));
                answerTextlist.add(dueQuiz.getString(8));
                optionTextlist1.add(dueQuiz.getString(10));
                optionTextlist2.add(dueQuiz.getString(11));
                optionTextlist3.add(dueQuiz.getString(12));
                optionTextlist4.add(dueQuiz.getString(13));
                dueQuiz.moveToNext();
            }

            horizontal.questions = questionlist.toArray(new String[0]);
            horizontal.picture1Names = picture1list.toArray(new String[0]);
            horizontal.picture2Names = picture2list.toArray(new String[0]);
            horizontal.picture3Names = picture3list.toArray(new String[0]);
            horizontal.picture4Names = picture4list.toArray(new String[0]);
            horizontal.answerTexts = answerTextlist.toArray(new String[0]);
            horizontal.optionTexts1 = optionTextlist1.toArray(new String[0]);
            horizontal.optionTexts2 = optionTextlist2.toArray(new String[0]);
            horizontal.optionTexts3 = optionTextlist3.toArray(new String[0]);
            horizontal.optionTexts4 = optionTextlist4.toArray(new String[0]);
            horizontal.correctAnswers = correctAnswerlist.toArray(new String[0]);
            horizontal.mainPictureNames = pictureNamelist.toArray(new String[0]);

            // The next question's text, captions and one-based number replace the previous ones.
            horizontal.questionText.setText(horizontal.questions[questionIndex]);
            horizontal.optionText1.setText(horizontal.optionTexts1[questionIndex]);
            horizontal.optionText2.setText(horizontal.optionTexts2[questionIndex]);
            horizontal.optionText3.setText(horizontal.optionTexts3[questionIndex]);
            horizontal.optionText4.setText(horizontal.optionTexts4[questionIndex]);
            horizontal.questionNumberText.setText((1 + questionIndex) + ")");

            // Same .pjpg file lookup as onCreate, with the third and fourth option files kept in
            // locals.
            File pic3file, pic4file;
            if(Build.VERSION.SDK_INT>Build.VERSION_CODES.P){
                horizontal.mainPictureFile = new File(horizontal.getApplicationContext().getExternalFilesDir(null) + horizontal.mainPictureNames[questionIndex]+".pjpg");
                horizontal.pic1file = new File(horizontal.getApplicationContext().getExternalFilesDir(null) + horizontal.picture1Names[questionIndex]+ ".pjpg");
                horizontal.pic2file = new File(horizontal.getApplicationContext().getExternalFilesDir(null) + horizontal.picture2Names[questionIndex]+ ".pjpg");
                pic3file = new File(horizontal.getApplicationContext().getExternalFilesDir(null) + horizontal.picture3Names[questionIndex]+ ".pjpg");
                pic4file = new File(horizontal.getApplicationContext().getExternalFilesDir(null) + horizontal.picture4Names[questionIndex]+ ".pjpg");
            } else{
                horizontal.mainPictureFile = new File(Environment.getExternalStorageDirectory() ,horizontal.mainPictureNames[questionIndex] + ".pjpg");
                horizontal.pic1file = new File(Environment.getExternalStorageDirectory() ,horizontal.picture1Names[questionIndex] + ".pjpg");
                horizontal.pic2file = new File(Environment.getExternalStorageDirectory() ,horizontal.picture2Names[questionIndex] + ".pjpg");
                pic3file = new File(Environment.getExternalStorageDirectory() ,horizontal.picture3Names[questionIndex] + ".pjpg");
                pic4file = new File(Environment.getExternalStorageDirectory() ,horizontal.picture4Names[questionIndex] + ".pjpg");}

            // a picture left as "download.png" draws nothing below: clear the last question's first
            horizontal.optionPicture1.setImageDrawable(null);
            horizontal.optionPicture2.setImageDrawable(null);
            horizontal.optionPicture3.setImageDrawable(null);
            horizontal.optionPicture4.setImageDrawable(null);
            horizontal.mainPicture.setImageDrawable(null);
            // Same priority as onCreate: the .pjpg file, then the images/ asset, then Base64 data,
            // with only the first option resized to 200 dp.
            if (horizontal.pic1file.exists()) {
                int dp = 200;
                int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, horizontal.getResources().getDisplayMetrics());
                horizontal.optionPicture1.getLayoutParams().height = px;
                horizontal.optionPicture1.getLayoutParams().width = px;
                horizontal.optionPicture1.requestLayout();
                horizontal.optionPicture1.setImageURI(Uri.fromFile(horizontal.pic1file));
            } else {
                AssetManager assetManager = horizontal.getAssets();
                Bitmap decoded2;
                try {
                    InputStream myInputStream = assetManager.open("images/" + horizontal.picture1Names[questionIndex]);
                    if(!horizontal.picture1Names[questionIndex].equals("download.png")) {
                        decoded2 = BitmapFactory.decodeStream(myInputStream);
                        horizontal.optionPicture1.setImageBitmap(decoded2);

                    }
                    myInputStream.close();
                }catch (IOException e) {
                    byte[] decodedString = Base64.decode(horizontal.picture1Names[questionIndex], Base64.DEFAULT);
                    decoded2 = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    horizontal.optionPicture1.setImageBitmap(decoded2);}
            }
            // Options two to four keep their layout size, as in onCreate.
            if (horizontal.pic2file.exists()) {
                horizontal.optionPicture2.setImageURI(Uri.fromFile(horizontal.pic2file));
            } else {
                AssetManager assetManager = horizontal.getAssets();
                Bitmap decoded2;
                try {
                InputStream myInputStream = assetManager.open("images/" + horizontal.picture2Names[questionIndex]);
                    if(!horizontal.picture2Names[questionIndex].equals("download.png")) {
                        decoded2 = BitmapFactory.decodeStream(myInputStream);
                        horizontal.optionPicture2.setImageBitmap(decoded2);

                    }
                    myInputStream.close();
                }catch (IOException e) {
                    byte[] decodedString = Base64.decode(horizontal.picture2Names[questionIndex], Base64.DEFAULT);
                    decoded2 = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    horizontal.optionPicture2.setImageBitmap(decoded2);}
            }
            if (pic3file.exists()) {
                horizontal.optionPicture3.setImageURI(Uri.fromFile(pic3file));
            } else {
                AssetManager assetManager = horizontal.getAssets();
                Bitmap decoded2;
                try {
                    InputStream myInputStream = assetManager.open("images/" + horizontal.picture3Names[questionIndex]);
                    if(!horizontal.picture3Names[questionIndex].equals("download.png")) {
                        decoded2 = BitmapFactory.decodeStream(myInputStream);
                        horizontal.optionPicture3.setImageBitmap(decoded2);

                    }
                    myInputStream.close();
                }catch (IOException e) {
                    byte[] decodedString = Base64.decode(horizontal.picture3Names[questionIndex], Base64.DEFAULT);
                    decoded2 = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    horizontal.optionPicture3.setImageBitmap(decoded2);}
            }
            if (pic4file.exists()) {
                horizontal.optionPicture4.setImageURI(Uri.fromFile(pic4file));
            } else {
                AssetManager assetManager = horizontal.getAssets();
                Bitmap decoded2;
                try {
                    InputStream myInputStream = assetManager.open("images/" + horizontal.picture4Names[questionIndex]);
                    if(!horizontal.picture4Names[questionIndex].equals("download.png")) {
                        decoded2 = BitmapFactory.decodeStream(myInputStream);
                        horizontal.optionPicture4.setImageBitmap(decoded2);

                    }
                    myInputStream.close();
                }catch (IOException e) {
                    byte[] decodedString = Base64.decode(horizontal.picture4Names[questionIndex], Base64.DEFAULT);
                    decoded2 = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    horizontal.optionPicture4.setImageBitmap(decoded2);}
            }

            // The main picture follows the same lookup and 200 dp sizing as the first option.
            if (horizontal.mainPictureFile.exists()) {
                int dp = 200;
                int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, horizontal.getResources().getDisplayMetrics());
                horizontal.mainPicture.getLayoutParams().height = px;
                horizontal.mainPicture.getLayoutParams().width = px;
                horizontal.mainPicture.requestLayout();
                horizontal.mainPicture.setImageURI(Uri.fromFile(horizontal.mainPictureFile));
            } else {
                AssetManager assetManager = horizontal.getAssets();
                Bitmap decoded2;
                try {
                    InputStream myInputStream = assetManager.open("images/" + horizontal.mainPictureNames[questionIndex]);

                    if (!horizontal.mainPictureNames[questionIndex].equals("download.png")) {
                        decoded2 = BitmapFactory.decodeStream(myInputStream);
                        horizontal.mainPicture.setImageBitmap(decoded2);



                    }
                    myInputStream.close();
                } catch (IOException e) {
                    byte[] decodedString = Base64.decode(horizontal.mainPictureNames[questionIndex], Base64.DEFAULT);
                    decoded2 = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    horizontal.mainPicture.setImageBitmap(decoded2);

                }

            }

            SharedPreferences editor2 = horizontal.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            SharedPreferences.Editor editor = editor2.edit();
            // The preference is updated for the new question; the commit result is stored but not
            // checked.
            editor.putString("CORRECT_ANSWER", horizontal.correctAnswers[questionIndex]);
            boolean res = editor.commit();
            final Handler handler = new Handler();
            // SpeechTask is given the activity and runs 100 ms later.
            handler.postDelayed(new SpeechTask(horizontal), 100);
        }
        // Closed on both the empty and the loaded path.
        dueQuiz.close();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Resets the shared index so the next start begins at question 1. Together with finish,
        // any move away from the screen, including launching ImageView2 or a list screen, ends the
        // quiz.
        questionIndex=0;
        // Cancelling here keeps the time-up alert from firing after the screen has gone.
        timer.cancel();
        finish();
        tts.stop();
    }

    @Override
    protected void onDestroy() {
        // The player is released and speech shut down before the superclass teardown.
        releasePlayer();
        tts.shutdown();
        super.onDestroy();
    }

    /**
     * Releasing the player and clearing the field makes a second call harmless and lets the next
     * clip start from a clean state.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        timer.cancel();
        // Cancel followed by start restarts the full ten minutes, so each resume gives a fresh
        // countdown.
        timer.start();
        SharedPreferences settings2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings2.edit();
        // DONE is written as "1" with commit every time the screen resumes.
        editor.putString("DONE", "1");
        boolean res = editor.commit();
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS){
            // Chooses the UK voice; on missing data or an unsupported language the error is logged
            // and speech stopped, and later speak calls are still made.
            int result = tts.setLanguage(Locale.UK);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED){
                Log.e("TTS","This Language is not supported");
                tts.stop(); }

        }
        else{
            Log.e("TTS", "Initilization Failed!");
        }


    }
}
