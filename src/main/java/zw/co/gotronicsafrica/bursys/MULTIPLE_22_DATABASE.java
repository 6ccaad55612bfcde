/*
 * Runs a timed two-choice quiz. Questions for the topic saved under TOPIC_NAME in shared
 * preferences are read from the quizzz table of a SQLite file on external storage and shown one at
 * a time, each with a picture and either a recording or a text-to-speech reading. onCreate opens
 * the database, starts a ten-minute countdown, wires the option and submit listeners, and calls
 * showQuestion for the current index. A correct submission writes a row to quizzz3 and leads to
 * advanceQuestion after a delay; a wrong one writes a row and opens a dialog showing the right
 * answer. advanceQuestion either moves the static questionIndex on and shows the next row, or on
 * the last question opens a results dialog that grades the run and writes to scores. Leaving the
 * screen through onPause resets the index and finishes the activity.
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

import app.ui.DatabaseCancelListener3;
import app.ui.DatabaseDialogClickListener2;
import app.ui.DialogFactory;
import app.ui.DialogSetup;
import app.ui.DialogViewHelper;
import app.ui.DisplayUtils;
import app.ui2.EditTextHelper;
import app.ui.NumberTextWriter;
import app.ui.ProgressAnimatorListener2;
import app.ui.ScaleMath;
import app.ui.SpeakQuestionTask;
import app.ui.SumTextSetter;
import app.ui.TextCounter;
import app.ui.TextLengthAppender;
import app.ui.TrialCheckClickListener4;
import app.ui.UpperCaseComparer;
import app.ui.WindowBackgroundHelper;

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
 * Implements TextToSpeech.OnInitListener because the speech engine is built with this activity as
 * its listener, so the engine reports readiness to onInit and the UK language can be set there
 * before any speak call matters.
 */
public class MULTIPLE_22_DATABASE extends Activity implements TextToSpeech.OnInitListener {

    /**
     * One Date taken when the activity is constructed; all three formatted strings below come from
     * it, so they describe the same moment.
     */
    public Date now = new Date();
    public Button closeButton;
    public ImageView answerImage;
    public String studentName;
    public String subject;
    public String topicName;
    public int answeredCount;
    public TextView fruitNameView;
    public EditText fruitNameEdit;
    public ImageView markImage;
    public ImageView feedbackImage;
    public TextView feedbackText;
    public TextView resultText;
    public CircularProgress progressCircle;
    /**
     * Formatted once at construction rather than at grading time, so every scores row written by
     * this instance carries the moment the quiz screen was created, not the moment it ended.
     */
    public String timestamp = new SimpleDateFormat("yyyy/MM/dd      HH:mm:ss").format(now);
    String timestamp2du = new SimpleDateFormat("yyyyMMddHHmmss").format(now);
    String onlyDate = new SimpleDateFormat("yyyy-MM-dd").format(now);
    /**
     * Opened in onCreate and used by the submit handler, the results dialog and both question
     * loaders; it is not closed in the shown lifecycle methods.
     */
    public SQLiteDatabase database;

    public TextView questionView, questionNumberView, option1View, option1Letter, option2View, option2Letter, submitButton, titleView, timeView;
    public ImageView pictureView;

    public File pictureFile;
    public MediaPlayer player;
    /**
     * Number of quizzz rows whose title equals the topic, counted once in onCreate;
     * advanceQuestion compares questionIndex against questionCount - 1 to decide whether the last
     * question has been reached.
     */
    public int questionCount;
    public TextToSpeech speech;
    public EditText answerEdit;
    public CountDownTimer countDownTimer;
    /**
     * Static, so it outlives any single instance and is shared by showQuestion, advanceQuestion
     * and every click handler through the arrays below; onPause sets it back to 0 so the next
     * launch starts at the first question.
     */
    public static int questionIndex = 0;
    /**
     * Parallel arrays filled from the same cursor rows, so index i in each refers to the same
     * question; they are rebuilt from the database on every showQuestion and advanceQuestion call.
     */
    public String[] questions, option1Answers, option2Answers, correctAnswers, pictureNames;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Every view lookup below depends on this layout having been set first; findViewById
        // before setContentView would return null.
        setContentView(R.layout.quiz3_two);

        option1View = (TextView) findViewById(R.id.answer1a);
        option1Letter = (TextView) findViewById(R.id.answer1a_letter);

        option2View = (TextView) findViewById(R.id.answer1b);
        option2Letter = (TextView) findViewById(R.id.answer1b_letter);

        titleView = (TextView) findViewById(R.id.title);

        answerEdit = (EditText) findViewById(R.id.question_edit1);
        submitButton = (TextView) findViewById(R.id.button);
        timeView = (TextView)findViewById(R.id.time);
        markImage=(ImageView)findViewById(R.id.mark1);
        feedbackImage=(ImageView)findViewById(R.id.imageView47);
        feedbackText=(TextView)findViewById(R.id.textView86);
        questionView = (TextView)findViewById(R.id.question1);
        questionNumberView=(TextView)findViewById(R.id.textViewq1);



        answerEdit = (EditText) findViewById(R.id.question_edit1);
        pictureView = (ImageView)findViewById(R.id.picture1);
        submitButton = (TextView) findViewById(R.id.button);
        timeView = (TextView)findViewById(R.id.time);
        // fruitNameEdit serves as a running tally: a "1" is appended through EditTextHelper on
        // each correct answer, and the same field is passed to the helpers that build the marks
        // line and the final result.
        fruitNameEdit = ( EditText) findViewById(R.id.fruitName);


        // The three fonts are loaded from the app's assets; createFromAsset throws if a path is
        // absent, so these file names must match the packaged fonts.
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");
        Typeface tf2 = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Bold.ttf");
        Typeface tf3 = Typeface.createFromAsset(getAssets(), "fonts/time.otf");
        timeView.setTypeface(tf3);
        questionView.setTypeface(tf);
        option1View.setTypeface(tf);
        option2View.setTypeface(tf);
        answerEdit.setTypeface(tf);
        titleView.setTypeface(tf2);

        // Correct answers in this run; incremented only on the correct-answer path of the submit
        // handler.
        this.answeredCount = 0;

        File sdCard;
        // On Android 10 (Q) and later the file is placed under the app-specific external files
        // directory, and on older versions under the external storage root; both use the same
        // folder and the file name work3.db.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            sdCard = new File(getApplicationContext().getExternalFilesDir(null) + "/" + "TEACHER STUDSYS+ Database/work3.db");
        } else {
            sdCard = new File(Environment.getExternalStorageDirectory(), "/TEACHER STUDSYS+ Database/work3.db");
        }

        // openOrCreateDatabase creates the file if it is missing, but the folder must already
        // exist or opening fails.
        database = SQLiteDatabase.openOrCreateDatabase(sdCard, null);
        database.disableWriteAheadLogging();


        // CREATE TABLE IF NOT EXISTS makes these statements harmless on an existing file and gives
        // a new file the schema the queries below expect; quizzz columns are read by position, so
        // title is 0, question 1, opt1 2, opt2 3, opt3 4, opt4 5, correct 6 and picture 7.
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        // quizzz3 holds one row per submitted answer: the question's fields, the student's
        // response in answered, a correct_mark or wrong_mark tag in mark_image, and the student's
        // name.
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");

        // All settings in this screen are read from and written to this one preferences file; mode
        // 0 is the same value as Context.MODE_PRIVATE.
        SharedPreferences spf = getSharedPreferences("MyApp_Settings00xbn", 0);
        String title = spf.getString("TOPIC_NAME", "");


        // An empty TOPIC_NAME still runs the query with an empty title, which usually matches no
        // rows and gives a count of 0.
        this.questionCount = (int) DatabaseUtils.longForQuery(this.database, "SELECT COUNT(*) FROM quizzz where title=?", new String[]{title});

        // The engine initialises asynchronously; speak calls made before onInit has run may be
        // dropped, which is one reason the first question reading is posted with a delay.
        speech = new TextToSpeech(this, this);

        SharedPreferences spf2 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        this.studentName = spf2.getString("NAME", "");
        this.subject = spf2.getString("SUBJECT", "");
        this.topicName = spf2.getString("TOPIC_NAME", "");

        // Counts down 600000 ms, which is ten minutes, updating the clock once every 1000 ms;
        // onResume cancels and restarts it, so each resume starts the countdown again from 10:00.
        countDownTimer = new CountDownTimer(600000,1000) {
            @Override
            @TargetApi(9)
            public void onTick(long millisUntilFinished) {
                // Shows minutes and seconds within the current hour: for 125000 ms left, minutes
                // are 2 - 0 = 2 and seconds are 125 - 120 = 5, giving "02:05".
                timeView.setText(String.format("%02d:%02d", new Object[]{Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished))), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)))}));
            }
            @Override
            public void onFinish() {
                // When the ten minutes run out, a dialog tells the student the mark is recorded as
                // 0, and its OK button closes the activity.
                AlertDialog dialog = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_22_DATABASE.this), R.mipmap.ic_launcher, "TIME UP!", false, "You failed to finish in time so your mark will be recorded as 0.Please do finish in time next time.");

                dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        MULTIPLE_22_DATABASE.this.finish();
                    }
                });
                dialog.show();
               // Clearing the label, hiding the button behind the download background and
               // disabling it stops any further answer from being submitted after time is up.
               timeView.setText("00:00");
                submitButton.setText("");
                submitButton.setBackgroundResource(R.drawable.download);
                submitButton.setEnabled(false);
            }
        }.start();

        // Choosing the first option fills the answer field with that option's text, plays or
        // speaks it, marks it as selected and clears the mark on the second option.
        option1View.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                answerEdit.setText(option1Answers[questionIndex]);

                File examFile;
                // The recording looked up is the option text with ".mp3" added: the text is joined
                // straight onto the app directory path on Q and later, and placed under the
                // storage root on older versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    examFile = new File(getApplicationContext().getExternalFilesDir(null) + option1Answers[questionIndex] + ".mp3");
                } else {
                    examFile = new File(Environment.getExternalStorageDirectory(), option1Answers[questionIndex] + ".mp3");
                }


                // A recording for the option text takes priority; releasePlayer frees any earlier
                // player before a new one is created, so repeated taps do not keep several players
                // alive.
                if (examFile.exists())
                {
                    releasePlayer();
                    player = MediaPlayer.create(MULTIPLE_22_DATABASE.this, Uri.fromFile(examFile));
                    player.start();
                }
                else if((!subject.contains("ebele"))&&(!subject.contains("hona"))&&(!subject.startsWith("Chi"))) {

                    String toSpeak = option1Answers[questionIndex];

                    speech.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null);
                }

                // Blue text and the radio2 background mark the chosen option, while black text and
                // radio1 mark the other one as unselected.
                option1View.setTextColor(Color.parseColor("#0000FF"));
                option1Letter.setBackgroundResource(R.drawable.radio2);
                option2Letter.setBackgroundResource(R.drawable.radio1);
                option2View.setTextColor(Color.parseColor("#ff000000"));

                SharedPreferences spf = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                SharedPreferences.Editor e = spf.edit();
                // String.valueOf(0) is "0", so every selection is saved under the single key
                // "ANSWERED0", and each tap overwrites the previous choice.
                e.putString("ANSWERED" + String.valueOf(0), option1Answers[questionIndex]);
                e.commit();

            }
        });
        // Tapping the first option's letter does the same as tapping its text: it fills the
        // answer, plays or speaks it, updates both options' marks and saves the choice.
        option1Letter.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                answerEdit.setText(option1Answers[questionIndex]);
                option1View.setTextColor(Color.parseColor("#0000FF"));
                option1Letter.setBackgroundResource(R.drawable.radio2);
                File examFile;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    examFile = new File(getApplicationContext().getExternalFilesDir(null) + option1Answers[questionIndex] + ".mp3");
                } else {
                    examFile = new File(Environment.getExternalStorageDirectory(), option1Answers[questionIndex] + ".mp3");
                }

                if (examFile.exists())
                {
                    releasePlayer();
                    player = MediaPlayer.create(MULTIPLE_22_DATABASE.this, Uri.fromFile(examFile));
                    player.start();
                }else if((!subject.contains("ebele"))&&(!subject.contains("hona"))&&(!subject.startsWith("Chi"))) {

                    String toSpeak = option1Answers[questionIndex];

                    speech.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null);
                }
                option2View.setTextColor(Color.parseColor("#ff000000"));
                option2Letter.setBackgroundResource(R.drawable.radio1);

                SharedPreferences spf = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                SharedPreferences.Editor e = spf.edit();
                e.putString("ANSWERED" + String.valueOf(0), option1Answers[questionIndex]);
                e.commit();
            }
        });
        // Choosing the second option mirrors the first-option handler with the roles swapped,
        // filling the answer with option2Answers at the current index.
        option2View.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                answerEdit.setText(option2Answers[questionIndex]);
                option2View.setTextColor(Color.parseColor("#0000FF"));
                option2Letter.setBackgroundResource(R.drawable.radio2);
                option1View.setTextColor(Color.parseColor("#ff000000"));
                option1Letter.setBackgroundResource(R.drawable.radio1);

                File examFile;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    examFile = new File(getApplicationContext().getExternalFilesDir(null) + option2Answers[questionIndex] + ".mp3");
                } else {
                    examFile = new File(Environment.getExternalStorageDirectory(), option2Answers[questionIndex] + ".mp3");
                }

                if (examFile.exists())
                {
                    releasePlayer();
                    player = MediaPlayer.create(MULTIPLE_22_DATABASE.this, Uri.fromFile(examFile));
                    player.start();
                }else if((!subject.contains("ebele"))&&(!subject.contains("hona"))&&(!subject.startsWith("Chi"))) {

                    String toSpeak = option2Answers[questionIndex];

                    speech.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null);
                }

                SharedPreferences spf = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                SharedPreferences.Editor e = spf.edit();
                e.putString("ANSWERED"+String.valueOf(0),option2Answers[questionIndex]);
                e.commit();

            }
        });
        // Tapping the second option's letter gives the same result as tapping its text.
        option2Letter.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                answerEdit.setText(option2Answers[questionIndex]);
                option2View.setTextColor(Color.parseColor("#0000FF"));
                option2Letter.setBackgroundResource(R.drawable.radio2);
                option1View.setTextColor(Color.parseColor("#ff000000"));
                option1Letter.setBackgroundResource(R.drawable.radio1);
                File examFile;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    examFile = new File(getApplicationContext().getExternalFilesDir(null) + option2Answers[questionIndex] + ".mp3");
                } else {
                    examFile = new File(Environment.getExternalStorageDirectory(), option2Answers[questionIndex] + ".mp3");
                }

                if (examFile.exists())
                {
                    releasePlayer();
                    player = MediaPlayer.create(MULTIPLE_22_DATABASE.this, Uri.fromFile(examFile));
                    player.start();
                }else if((!subject.contains("ebele"))&&(!subject.contains("hona"))&&(!subject.startsWith("Chi"))) {

                    String toSpeak = option2Answers[questionIndex];

                    speech.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null);
                }

                SharedPreferences spf = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                SharedPreferences.Editor e = spf.edit();
                e.putString("ANSWERED"+String.valueOf(0),option2Answers[questionIndex]);
                e.commit();

            }
        });


        // The slide-in animation is attached to both options and their letters so they enter
        // together when the screen first appears; advanceQuestion reattaches it for each later
        // question.
        Animation anim_slide = AnimationUtils.loadAnimation(this, R.anim.trans_left_in2);
        Animation anim_slide4 = AnimationUtils.loadAnimation(this, R.anim.bottom_up);

        option1View.setAnimation(anim_slide);
        option1Letter.setAnimation(anim_slide);
        option2View.setAnimation(anim_slide);
        option2Letter.setAnimation(anim_slide);



        // Grades the text in the answer field against the correct answer for the current index and
        // records the attempt in quizzz3.
        submitButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View arg0)
            {
                // Disabled first so a second tap cannot submit the same question twice; it is
                // enabled again by the empty-answer dialog's button or by advanceQuestion.
                submitButton.setEnabled(false);

                speech.stop();

                getSharedPreferences("MyApp_Settings00", MODE_PRIVATE);
                final String response = answerEdit.getText().toString();
                // The raw text is kept for storage in quizzz3, and an upper-cased copy using the
                // UK locale is what is compared with the correct answer.
                final String answer = answerEdit.getText().toString().toUpperCase( Locale.UK);
                final String correct = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("CORRECT_ANSWER", "nothing");


                // An empty field is not graded: the student is told to answer first, nothing is
                // written to the database, and submit is enabled again only when the dialog's
                // button is pressed.
                if(answerEdit.length() == 0)
                {
                    speech.speak("Answer the question first!", TextToSpeech.QUEUE_FLUSH, null);
                    AlertDialog dialog = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_22_DATABASE.this), R.mipmap.ic_launcher, "Alert", false, "Answer the question first!");
                    dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int which)
                        {
                            submitButton.setEnabled(true);
                        }
                    });
                    dialog.show();
                }
                else if(UpperCaseComparer.equalsUpperTrimmed(correctAnswers[questionIndex], Locale.UK, answer)) {

                    // Reached when UpperCaseComparer reports the stored correct answer matches the
                    // upper-cased response; a clapping sound, a teacher image and a spoken
                    // "Correct!" give the feedback.
                    releasePlayer();
                    player = MediaPlayer.create(MULTIPLE_22_DATABASE.this, R.raw.clap);
                    player.start();

                    // Counts correct answers for this run; the string copies made from it are not
                    // read again in the shown code.
                    answeredCount++;
                    String x1 = Integer.toString(answeredCount);
                    Animation anim_slide2 = AnimationUtils.loadAnimation(MULTIPLE_22_DATABASE.this, R.anim.trans_left_inn);
                    Animation anim_slide3 = AnimationUtils.loadAnimation(MULTIPLE_22_DATABASE.this, R.anim.bottom_upp);

                    feedbackText.setAnimation(anim_slide2);
                    feedbackImage.setAnimation(anim_slide3);
                    feedbackImage.setBackgroundResource(R.drawable.teeachr2);
                    feedbackText.setText("Correct!");
                    feedbackText.setBackgroundResource(R.drawable.bubble);
                    speech.speak("Correct!", TextToSpeech.QUEUE_FLUSH, null);

                    String comment = "correct_mark";
                    SQLiteDatabase  sQLiteDatabase = database;
                    // The two literal '0' values fill opt3 and opt4, since this quiz has only two
                    // options; the remaining values fill correct, picture, answered, mark_image
                    // and name in column order.
                    sQLiteDatabase.execSQL("INSERT INTO quizzz3 VALUES(?,?,?,?,'0','0',?,?,?,?,?);", new Object[]{title, questions[questionIndex], option1Answers[questionIndex], option2Answers[questionIndex], correctAnswers[questionIndex], pictureNames[questionIndex], response, comment, studentName});

                    // The Handler returned by EditTextHelper after appending "1" to the tally
                    // field is the one used to schedule the move to the next question.
                    Handler Data4 = EditTextHelper.appendText(fruitNameEdit, "1");
                    // The next step runs 6000 ms later, so the correct-answer feedback stays on
                    // screen that long before the question changes.
                    Data4.postDelayed(new Runnable() {
                        public void run() {

                            SharedPreferences spf = getSharedPreferences("MyApp_Settings00xbn", 0);
                            String servedType = spf.getString("DATE_EDIT", "TRIAL");

                            // Trial users are stopped once four answers have been recorded
                            if (servedType.equals("TRIAL")) {

                                // Counts every row in quizzz3, whatever the student or topic, so
                                // answers from earlier runs count towards the trial's limit too.
                                long sizeCount = DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz3", null);
                                int size = (int) sizeCount;
                                // With four or more stored answers, BANG is set to "3" and the
                                // ImageView2 screen is started instead of the next question; for
                                // example the fourth submission in a fresh database reaches a
                                // count of 4 and stops here.
                                if (size >= 4) {

                                    SharedPreferences spf1 = getSharedPreferences("MyApp_Settings00xbn", 0);
                                    SharedPreferences.Editor e1 = spf1.edit();
                                    e1.putString("BANG", "3");
                                    e1.commit();

                                    Intent mainIntent = new Intent(MULTIPLE_22_DATABASE.this, ImageView2.class);
                                    startActivity(mainIntent);
                                }
                                else if (!isFinishing()) {
                                    advanceQuestion(MULTIPLE_22_DATABASE.this);
                                }
                            }
                            else if (!isFinishing()) {
                                // Non-trial users move to the next question with no answer limit.
                                advanceQuestion(MULTIPLE_22_DATABASE.this);


                            }



                        }
                    }, 6000);
                    String x = Integer.toString(answeredCount);
                    // The answer field is cleared right away, while the 6000 ms task that changes
                    // the question is still pending.
                    answerEdit.setText(null);

                }
                else {

                    // A wrong answer plays the wrong2 sound and shows the wrong mark before the
                    // correct answer is revealed.
                    releasePlayer();
                    player = MediaPlayer.create(MULTIPLE_22_DATABASE.this, R.raw.wrong2);
                    player.start();

                    markImage.setBackgroundResource(R.drawable.wrong_mark);

                    SQLiteDatabase  sQLiteDatabase = database;
                    String comment = "wrong_mark";
                    // The same quizzz3 row as on the correct path, but mark_image is tagged
                    // wrong_mark; no "1" is added to the tally field, so the mark is not
                    // increased.
                    sQLiteDatabase.execSQL("INSERT INTO quizzz3 VALUES(?,?,?,?,'0','0',?,?,?,?,?);", new Object[]{title, questions[questionIndex], option1Answers[questionIndex], option2Answers[questionIndex], correctAnswers[questionIndex], pictureNames[questionIndex], response, comment, studentName});

                    Handler Data3= new Handler();
                    // After a wrong answer, unless the screen has been left, the correct-answer
                    // dialog appears 1200 ms later so the wrong-answer sound plays first.
                    Data3.postDelayed(new Runnable() {
                        public void run() {
                            if (isFinishing()) return;
                            AlertDialog.Builder alertDialog;



                            final TextView questionView;

                            LayoutInflater factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            // The dialog's own layout supplies the picture, the answer label and
                            // the question text; answerImage and fruitNameView are stored on the
                            // activity so other code can reach them.
                            final View DialogView = factory.inflate(R.layout.correct_answer11, null);

                            alertDialog = new AlertDialog.Builder(MULTIPLE_22_DATABASE.this);
                            answerImage = (ImageView)DialogView.findViewById(R.id.fruits);
                            fruitNameView = (TextView)DialogView.findViewById(R.id.fruitname);
                            questionView  = (TextView)DialogView.findViewById(R.id.que);

                            questionView.setText(questions[questionIndex]);

                            Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");

                            questionView.setTypeface(tf);
                            fruitNameView.setTypeface(tf);

                            Animation anim_slide = AnimationUtils.loadAnimation(MULTIPLE_22_DATABASE.this, R.anim.bottom_up);
                            fruitNameView.setAnimation(anim_slide);


                            SharedPreferences spf = getSharedPreferences("MyApp_Settings00xbn", 0);
                            String topic = spf.getString("TOPIC_NAME", "");
                            String theTeacher = spf.getString("TEACHER", "");

                            File examFile;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                // The recording looked up here is named after the correct answer,
                                // so the same file serves both for the option tap and for this
                                // reveal.
                                examFile = new File(getApplicationContext().getExternalFilesDir(null) + correctAnswers[questionIndex] + ".mp3");
                            } else {
                                examFile = new File(Environment.getExternalStorageDirectory(), correctAnswers[questionIndex] + ".mp3");
                            }

                            if (examFile.exists())
                            {
                                releasePlayer();
                                player = MediaPlayer.create(MULTIPLE_22_DATABASE.this, Uri.fromFile(examFile));
                                player.start();
                            }else if((topic.contains("ebele"))||(topic.contains("hona"))){
                                speech.speak("This is the correct answer! ", TextToSpeech.QUEUE_FLUSH, null);
                            }else
                            {
                                String answer;

                                answer = "This is the correct answer! "+correctAnswers[questionIndex];

                                speech.speak(answer, TextToSpeech.QUEUE_FLUSH, null);
                            }

                            Animation anim_slide_a = AnimationUtils.loadAnimation(MULTIPLE_22_DATABASE.this,R.anim.alpha);

                            AssetManager assetManager = getAssets();


                            // The picture name is first tried as a file in the images asset
                            // folder; a name that cannot be opened as an asset raises IOException
                            // and falls to the decoding branch.
                            try {
                                InputStream istr = assetManager.open("images/"+pictureNames[questionIndex]);
                                Bitmap bitmap = BitmapFactory.decodeStream(istr);
                                istr.close();
                                Integer dim = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200,getResources().getDisplayMetrics());
                                answerImage.setImageBitmap(bitmap);
                            } catch (IOException ex) {
                                // Not an asset: the picture name holds the image as Base64
                                byte[] bytePlainOrg = MULTIPLE_11_DATABASE.decodePicture(pictureNames[questionIndex]);
                                // Text that is not Base64 gives no bytes. decodeByteArray returns
                                // null for bytes it cannot read, which leaves the view empty.
                                Bitmap b = BitmapFactory.decodeByteArray(bytePlainOrg, 0, bytePlainOrg.length);

                                answerImage.setImageBitmap(b);
                                int myImageWidth2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, getResources().getDisplayMetrics());
                                // Decoded pictures are shown at 300 dp square, larger than the 200
                                // dp used for images loaded from files.
                                answerImage.getLayoutParams().height = myImageWidth2;
                                answerImage.getLayoutParams().width = myImageWidth2;
                                answerImage.requestLayout();
                            }

                            // The picture name with ".9jpg" added is checked in the same storage
                            // location used for recordings.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                                pictureFile = new File(getApplicationContext().getExternalFilesDir(null)+pictureNames[questionIndex]+".9jpg");
                            }
                            else {
                                pictureFile = new File(Environment.getExternalStorageDirectory(), pictureNames[questionIndex]+".9jpg");
                            }



                            // When that file exists it replaces whatever the asset or decoding
                            // step put in the view, at 200 dp square.
                            if (pictureFile.exists())
                            {
                                Integer dim = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200,getResources().getDisplayMetrics());
                                answerImage.getLayoutParams().height=dim;
                                answerImage.getLayoutParams().width =dim;
                                answerImage.requestLayout();
                                answerImage.setImageURI(Uri.fromFile(pictureFile));
                            }




                            // DialogSetup receives the answer label, the correct answer, the
                            // builder and the inflated view; the title text comes from the
                            // StringBuilder it returns, followed by "ANSWER FROM " and the TEACHER
                            // preference.
                            alertDialog.setTitle(DialogSetup.prepare(fruitNameView, correctAnswers[questionIndex], alertDialog, DialogView, false).append("ANSWER FROM ").append(theTeacher).toString());
                            // The positive button's click is handled by TrialCheckClickListener4,
                            // which is given this activity.
                            alertDialog.setPositiveButton("Ok,Got it", new TrialCheckClickListener4(MULTIPLE_22_DATABASE.this));

                            alertDialog.show();

                        }

                    }, 1200);


                }
                // Runs after either grading path and pauses the UI thread for 500 ms; an interrupt
                // only logs its message and the handler ends normally.
                try {
                    Thread.sleep(500);
                } catch (InterruptedException ex) {
                    Log.e("Fruit Quiz", ex.getMessage());
                }

            }
        });

        // Builds the header as the topic, a line break and "MARKS: ", then passes the tally field
        // and questionCount to the helpers that complete it and show it in titleView.
        StringBuilder marksText = new StringBuilder().append(title).append("\nMARKS: ");
        TextLengthAppender.appendLength(fruitNameEdit, marksText, "/");
        NumberTextWriter.appendAndDisplay(marksText, questionCount, titleView);

        // Shows the question at the current questionIndex, which is 0 on a fresh launch because
        // onPause resets it.
        showQuestion();
    }

    @Override
    public void onInit(int i) {
        // Called once by the speech engine; on success it selects UK English, and if that language
        // is missing or unsupported it logs and stops speech, while later speak calls are still
        // made.
        if(i== TextToSpeech.SUCCESS){
            int lang=speech.setLanguage(Locale.UK);
            if(lang==TextToSpeech.LANG_NOT_SUPPORTED||lang==TextToSpeech.LANG_MISSING_DATA){
                Log.e("TTS", "This Language is not supported");
                speech.stop();
            }
        }else{
            Log.e("TTS", "Initilization Failed!");
        }
    }

    /**
     * Releases the current MediaPlayer and clears the field so it is released only once; every
     * place that creates a player calls this first.
     */
    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the media player and shuts the speech engine down before the activity is
        // destroyed, since both hold native resources.
        releasePlayer();
        speech.shutdown();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen ends the quiz: the static index goes back to 0, the countdown stops
        // and the activity finishes, so a return starts a fresh run from the first question.
        questionIndex = 0;
        countDownTimer.cancel();
        finish();
        speech.stop();

    }

    @Override
    public void onResume() {
        super.onResume();
        // cancel before start makes the timer begin again from the full ten minutes instead of
        // running two countdowns at once.
        countDownTimer.cancel();
        countDownTimer.start();
        SharedPreferences spf6= getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        SharedPreferences.Editor e6 = spf6.edit();
        // Records DONE as "1" in the shared preferences file each time the screen resumes.
        e6.putString("DONE","1");
        e6.commit();



    }


    /**
     * Static and given the activity explicitly, so it can be called from the delayed task and from
     * other classes; it shows either the next question or the results dialog, depending on
     * questionIndex.
     */
    public static void advanceQuestion(MULTIPLE_22_DATABASE activity)
    {
        // Reattaching the slide-in animation makes the options animate in for the new question as
        // they did on first display.
        Animation anim_slide = AnimationUtils.loadAnimation(activity, R.anim.trans_left_in2);

        Animation anim_slide1 = AnimationUtils.loadAnimation(activity, R.anim.bottom_up);

        activity.option1View.setAnimation(anim_slide);
        activity.option1Letter.setAnimation(anim_slide);
        activity.option2View.setAnimation(anim_slide);
        activity.option2Letter.setAnimation(anim_slide);

        // The title is read again from preferences because this static method cannot see
        // onCreate's local variables; it is used both for the marks line and for the reload query.
        SharedPreferences spf = activity.getSharedPreferences("MyApp_Settings00xbn", 0);

        String title = spf.getString("TOPIC_NAME", "");
        StringBuilder marksText = new StringBuilder().append(title).append("\nMARKS: ");
        TextLengthAppender.appendLength(activity.fruitNameEdit, marksText, "/");
        NumberTextWriter.appendAndDisplay(marksText, activity.questionCount, activity.titleView);

        // Re-enables submit, which was disabled when the answer was submitted.
        activity.submitButton.setEnabled(true);
        activity.feedbackText.setBackgroundResource(R.drawable.download);

        String x = String.valueOf(activity.questionCount);
        TextCounter.count(activity.fruitNameEdit);

        // Resets both options to black text with radio1 backgrounds and clears the feedback text
        // and images, so no marking from the previous question carries over.
        activity.option1View.setTextColor(Color.parseColor("#ff000000"));
        activity.option1Letter.setBackgroundResource(R.drawable.radio1);
        activity.option2View.setTextColor(Color.parseColor("#ff000000"));
        activity.option2Letter.setBackgroundResource(R.drawable.radio1);
        activity.feedbackText.setText("");
        activity.markImage.setBackgroundResource(R.drawable.download);
        activity.feedbackImage.setBackgroundResource(R.drawable.download);

        // The last question is reached when the index equals questionCount - 1: with 3 questions,
        // indices 0, 1 and 2 are shown, and the call after index 2 opens the results. With a count
        // of 0, index 0 is already at least -1, so the results open at once.
        if (questionIndex >= activity.questionCount-1)
        {

            Dialog dialog;
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.marks3);
            // The helper is given 0 as the colour and the dialog's window and returns layout
            // params, which are then filled from the window's attributes and sized to the whole
            // display.
            WindowManager.LayoutParams lp = WindowBackgroundHelper.applyColorBackground(0, dialog.getWindow());

            lp.copyFrom(dialog.getWindow().getAttributes());
            Point size = DisplayUtils.getDisplaySize(activity.getWindowManager().getDefaultDisplay());
            lp.width = size.x;
            lp.height = size.y;

            activity.closeButton = (Button)DialogViewHelper.findDialogView(dialog, false, dialog.getWindow(), lp, R.id.button5);

            TextView markResultView=(TextView)dialog.findViewById(R.id.mark_result);
            ImageView iconCloseView=(ImageView)dialog.findViewById(R.id.icon_close);
            TextView statementView=(TextView)dialog.findViewById(R.id.statement);
            TextView titleView=(TextView)dialog.findViewById(R.id.title);

            activity.resultText = (TextView)dialog.findViewById(R.id.textView31);
            activity.progressCircle = (CircularProgress) dialog.findViewById(R.id.circular);

            SharedPreferences spf3 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            String topicName = spf3.getString("TOPIC_NAME", "");


            // The total is counted again here from the database rather than taken from
            // questionCount, so rows added or removed during the run change the maximum shown.
            long count = DatabaseUtils.longForQuery(activity.database, "SELECT COUNT(*) FROM quizzz where title=?", new String[]{topicName});
            int totalSize = (int)count;

            titleView.setText(topicName);


            String maximum = String.valueOf(totalSize);
            // setCharCountAndText must return a numeric string, or Double.parseDouble throws
            // NumberFormatException.
            String result = TextCounter.setCharCountAndText(activity.fruitNameEdit, markResultView, statementView, maximum);

            // result is the score text returned by TextCounter; it is also spoken and stored
            // unchanged in the scores row.
            double r = Double.parseDouble(result);

            // p is read on a 0 to 100 scale by the bands below; it also drives the progress
            // circle.
            int p = (int) ScaleMath.scale(maximum, r, 100.0D);

            // The animator counts from 0 up to p over 5000 ms, and ProgressAnimatorListener2
            // receives each value for the activity.
            ValueAnimator animator = ValueAnimator.ofInt(new int[]{0, p});
            animator.setDuration(5000L);
            animator.addUpdateListener(new ProgressAnimatorListener2(activity));
            animator.start();


            //Check if Work Hard
            if ((p >= 0) && (p < 50))
            {
                // Bands on p: below 50 gives "Work Hard", 50 to 59 "Well Tried", 60 to 69 "Good",
                // 70 to 92 "Well done", and 93 to 100 "Excellent Keep it up"; for example p = 65
                // speaks "Good" and stores that remark.
                activity.speech.speak("Okay, your mark is " + result + " out of " + maximum + " Work Hard!", TextToSpeech.QUEUE_FLUSH, null);
                activity.resultText.setText("Work Hard");
                SQLiteDatabase  sQLiteDatabase = activity.database;
                // The values fill name, level, subject, topic, score and date in order, so the
                // remark lands in level, the topic name in subject, and "result / maximum" as text
                // in score; in this band the fourth value is the text "null", and in the others it
                // is "2".
                sQLiteDatabase.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);", new Object[]{activity.studentName, "Work Hard", activity.topicName, String.valueOf((Object) null), result + " / " + maximum, activity.timestamp});

            }else if((p>=50)&&(p<60)){

                activity.speech.speak("Okay, your mark is " + result + " out of " + maximum + " Well tried!", TextToSpeech.QUEUE_FLUSH, null);
                activity.resultText.setText("Well Tried");
                SQLiteDatabase  sQLiteDatabase = activity.database;
                sQLiteDatabase.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);", new Object[]{activity.studentName, "Well Tried", activity.topicName, "2", result + " / " + maximum, activity.timestamp});
            }//Check if Good
            else if ((p >= 60) && (p < 70))
            {
                activity.speech.speak("Okay, your mark is " + result + " out of " + maximum + " Good!", TextToSpeech.QUEUE_FLUSH, null);
                activity.resultText.setText("Good");
                SQLiteDatabase  sQLiteDatabase = activity.database;
                sQLiteDatabase.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);", new Object[]{activity.studentName, "Good", activity.topicName, "2", result + " / " + maximum, activity.timestamp});
            }//Check if Well Done
            else if ((p >= 70) && (p < 93))
            {
                activity.speech.speak("Okay, your mark is " + result + " out of " + maximum + " Well done!", TextToSpeech.QUEUE_FLUSH, null);
                activity.resultText.setText("Well done");
                SQLiteDatabase  sQLiteDatabase = activity.database;
                sQLiteDatabase.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);", new Object[]{activity.studentName, "Well done", activity.topicName, "2", result + " / " + maximum, activity.timestamp});

            }else if((p >= 93) && (p < 101))
            {
                activity.speech.speak("Okay, your mark is " + result + " out of " + maximum + " Excellent Keep it up!", TextToSpeech.QUEUE_FLUSH, null);
                activity.resultText.setText("Very Good");
                SQLiteDatabase  sQLiteDatabase = activity.database;
                sQLiteDatabase.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);", new Object[]{activity.studentName, "Excellent Keep it up", activity.topicName, "2", result + " / " + maximum, activity.timestamp});

            } else {
                // A p below 0 or above 100 still stores a row, with an empty remark, but nothing
                // is spoken and resultText is left unchanged.
                SQLiteDatabase  sQLiteDatabase = activity.database;
                sQLiteDatabase.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);", new Object[]{activity.studentName, "", activity.topicName, "2", result + " / " + maximum, activity.timestamp});
            }




            // Stopping the countdown here keeps the time-up dialog from appearing over the
            // results; cancelling the dialog is handled by DatabaseCancelListener3.
            dialog.setOnCancelListener(new DatabaseCancelListener3(activity));
            activity.countDownTimer.cancel();

            TextView text=(TextView)dialog.findViewById(R.id.title);

            iconCloseView.setOnClickListener(new DatabaseDialogClickListener2(activity, dialog));


            // Both the close icon and this button are handled by DatabaseDialogClickListener2,
            // each given the activity and the dialog.
            activity.closeButton.setText("CLOSE ACTIVITY");

            activity.closeButton.setOnClickListener(new DatabaseDialogClickListener2(activity, dialog));
            Animation anim = AnimationUtils.loadAnimation(activity, R.anim.bottom_up2);

            activity.closeButton.startAnimation(anim);

            dialog.show();
        }
        else
        {
            // The index moves on before the rows are reloaded, so the lookups below read the next
            // question.
            questionIndex += 1;

            // All rows for the topic are read again, ordered by opt4 descending, the same query
            // showQuestion uses, so the index points at the same order each time.
            Cursor cursor = activity.database.rawQuery("SELECT * FROM quizzz where title=? order by opt4 desc ", new String[]{title});
            if(cursor.getCount() == 0)
            {
                // When the topic has no rows, only a toast is shown and the cursor is closed; the
                // arrays keep their earlier contents.
                Toast.makeText(activity, "NO DATA FOUND", Toast.LENGTH_LONG).show();
                cursor.close();
            }
            else
            {
                ArrayList<String> questionList = new ArrayList<>();
                ArrayList<String> option1List = new ArrayList<>();
                ArrayList<String> option2List = new ArrayList<>();
                ArrayList<String> option3List = new ArrayList<>();
                ArrayList<String> option4List = new ArrayList<>();
                ArrayList<String> correctList = new ArrayList<>();

                ArrayList<String> pictureList = new ArrayList<>();
                cursor.moveToFirst();

                // Copies each row's columns by position into lists; the opt3 and opt4 lists are
                // filled but not kept after the loop.
                while(!cursor.isAfterLast()) {
                    questionList.add(cursor.getString(1));
                    option1List.add(cursor.getString(2));
                    option2List.add(cursor.getString(3));
                    option3List.add(cursor.getString(4));
                    option4List.add(cursor.getString(5));
                    correctList.add(cursor.getString(6));
                    pictureList.add(cursor.getString(7));
                    cursor.moveToNext();
                }
                activity.questions = questionList.toArray(new String[0]);
                activity.option1Answers = option1List.toArray(new String[0]);
                activity.option2Answers = option2List.toArray(new String[0]);

                activity.correctAnswers = correctList.toArray(new String[0]);
                activity.pictureNames = pictureList.toArray(new String[0]);


                // Question text and both options are shown for the new index; SumTextSetter is
                // given the index and 1 together with ")" to set the number label.
                activity.questionView.setText(activity.questions[questionIndex]);
                SumTextSetter.appendSumAndSet(questionIndex, 1, new StringBuilder(), ")", activity.questionNumberView);
                activity.option1View.setText(activity.option1Answers[questionIndex]);
                activity.option2View.setText(activity.option2Answers[questionIndex]);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Here a stored picture file is looked for under the picture name with ".jpg"
                    // added, before the asset and decoding routes are tried.
                    activity.pictureFile = new File(activity.getApplicationContext().getExternalFilesDir(null) + activity.pictureNames[questionIndex] + ".jpg");
                } else {
                    activity.pictureFile = new File(Environment.getExternalStorageDirectory(), activity.pictureNames[questionIndex] + ".jpg");
                }

                if (activity.pictureFile.exists())
                {
                    int imageWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200,activity.getResources().getDisplayMetrics());
                    activity.pictureView.getLayoutParams().height=imageWidth;
                    activity.pictureView.getLayoutParams().width=imageWidth;
                    activity.pictureView.requestLayout();
                    activity.pictureView.setImageURI(Uri.fromFile(activity.pictureFile));
                }else {
                    AssetManager assetManager = activity.getAssets();


                    try {
                        InputStream istr = assetManager.open("images/" + activity.pictureNames[questionIndex]);
                        // The asset named download.png is shrunk to 1 dp, so it takes almost no
                        // space, while other assets are shown at 200 dp square.
                        if (activity.pictureNames[questionIndex].equals("download.png")) {
                            int myImageWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, activity.getResources().getDisplayMetrics());
                            activity.pictureView.getLayoutParams().height = myImageWidth;
                            activity.pictureView.getLayoutParams().width = myImageWidth;
                            activity.pictureView.requestLayout();
                        } else {
                            int myImageWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, activity.getResources().getDisplayMetrics());
                            activity.pictureView.getLayoutParams().height = myImageWidth;
                            activity.pictureView.getLayoutParams().width = myImageWidth;
                            activity.pictureView.requestLayout();
                        }
                        Bitmap bitmap = BitmapFactory.decodeStream(istr);
                        istr.close();


                        activity.pictureView.setImageBitmap(bitmap);
                    } catch (IOException ex) {
                        // Not an asset: the picture name holds the image as Base64
                        byte[] bytePlainOrg = MULTIPLE_11_DATABASE.decodePicture(activity.pictureNames[questionIndex]);
                        Bitmap b = BitmapFactory.decodeByteArray(bytePlainOrg, 0, bytePlainOrg.length);

                        activity.pictureView.setImageBitmap(b);
                        // Pictures decoded from the stored name are shown at 300 dp square.
                        int myImageWidth2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, activity.getResources().getDisplayMetrics());
                        activity.pictureView.getLayoutParams().height = myImageWidth2;
                        activity.pictureView.getLayoutParams().width = myImageWidth2;
                        activity.pictureView.requestLayout();
                    }
                }

                SharedPreferences spf2 = activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                SharedPreferences.Editor e2 = spf2.edit();
                // The correct answer for the new index is saved under CORRECT_ANSWER, so the
                // preference matches what is on screen.
                e2.putString("CORRECT_ANSWER", activity.correctAnswers[questionIndex]);
                e2.commit();

                File examFile;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    examFile = new File(activity.getApplicationContext().getExternalFilesDir(null) + activity.questions[questionIndex] + ".mp3");
                } else {
                    examFile = new File(Environment.getExternalStorageDirectory(), activity.questions[questionIndex] + ".mp3");
                }
                // A recording named after the question text is played if present; otherwise
                // SpeakQuestionTask is posted to run 500 ms later.
                if (examFile.exists())
                {
                    activity.releasePlayer();
                    activity.player = MediaPlayer.create(activity, Uri.fromFile(examFile));
                    activity.player.start();
                }
                else {
                    Handler Data2 = new Handler();
                    Data2.postDelayed(new SpeakQuestionTask(activity), 500);

                }

                cursor.close();
            }

        }
    }

    /**
     * Loads every question for the topic and shows the one at questionIndex; with no questions it
     * sends the user to another screen instead.
     */
    private void showQuestion()
    {
        // Uses the topicName field read in onCreate, and the same order by opt4 descending as
        // advanceQuestion, so both methods index the same sequence.
        Cursor cursor = this.database.rawQuery("SELECT * FROM quizzz where title=? order by opt4 desc", new String[]{this.topicName});
        if(cursor.getCount() == 0)
        {
            // With no rows, the CHOOSE preference picks the next screen: "STUDENT" opens MY_RANDOM
            // and any other value, including the default "nothing", opens MY_LIST; this activity
            // itself is not finished here.
            Toast.makeText(this, "NO DATA FOUND", Toast.LENGTH_LONG).show();
            cursor.close();
            SharedPreferences spf5 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            String choose = spf5.getString("CHOOSE", "nothing");



            Intent intent;
            if (choose.equals("STUDENT")) {
                intent = new Intent(this, MY_RANDOM.class);
            }
            else {
                intent = new Intent(this, MY_LIST.class);


            }

            startActivity(intent);
        }
        else
        {
            ArrayList<String> questionList = new ArrayList<>();
            ArrayList<String> option1List = new ArrayList<>();
            ArrayList<String> option2List = new ArrayList<>();
            ArrayList<String> option3List = new ArrayList<>();
            ArrayList<String> option4List = new ArrayList<>();
            ArrayList<String> correctList = new ArrayList<>();

            ArrayList<String> pictureList = new ArrayList<>();
            cursor.moveToFirst();

            while(!cursor.isAfterLast()) {
                questionList.add(cursor.getString(1));
                option1List.add(cursor.getString(2));
                option2List.add(cursor.getString(3));
                option3List.add(cursor.getString(4));
                option4List.add(cursor.getString(5));
                correctList.add(cursor.getString(6));
                pictureList.add(cursor.getString(7));
                cursor.moveToNext();
            }
            this.questions = questionList.toArray(new String[0]);
            this.option1Answers = option1List.toArray(new String[0]);
            this.option2Answers = option2List.toArray(new String[0]);

            this.correctAnswers = correctList.toArray(new String[0]);
            this.pictureNames = pictureList.toArray(new String[0]);



            // questionIndex is 0 after onPause or a fresh process, so this normally shows the
            // first row.
            questionView.setText(questions[questionIndex]);
            SumTextSetter.appendSumAndSet(questionIndex, 1, new StringBuilder(), ")", this.questionNumberView);
            option1View.setText(this.option1Answers[questionIndex]);
            option2View.setText(this.option2Answers[questionIndex]);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // In this method the stored picture file looked for has ".gjpg" added to the
                // picture name; a missing file falls through to the asset and decoding routes.
                pictureFile = new File(getApplicationContext().getExternalFilesDir(null) + pictureNames[questionIndex] + ".gjpg");
            } else {
                pictureFile = new File(Environment.getExternalStorageDirectory(), pictureNames[questionIndex] + ".gjpg");
            }

            if (pictureFile.exists())
            {
                int imageWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200,getResources().getDisplayMetrics());
                pictureView.getLayoutParams().height=imageWidth;
                pictureView.getLayoutParams().width=imageWidth;
                pictureView.requestLayout();
                pictureView.setImageURI(Uri.fromFile(pictureFile));
            }else {
                AssetManager assetManager = getAssets();


                try {
                    InputStream istr = assetManager.open("images/" + pictureNames[questionIndex]);
                    // As in advanceQuestion, download.png gets a 1 dp view and other assets 200
                    // dp.
                    if (pictureNames[questionIndex].equals("download.png")) {
                        int myImageWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
                        pictureView.getLayoutParams().height = myImageWidth;
                        pictureView.getLayoutParams().width = myImageWidth;
                        pictureView.requestLayout();
                    } else {
                        int myImageWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());
                        pictureView.getLayoutParams().height = myImageWidth;
                        pictureView.getLayoutParams().width = myImageWidth;
                        pictureView.requestLayout();
                    }
                    Bitmap bitmap = BitmapFactory.decodeStream(istr);
                    istr.close();


                    pictureView.setImageBitmap(bitmap);
                } catch (IOException ex) {
                    // Not an asset: the picture name holds the image as Base64
                    byte[] bytePlainOrg = MULTIPLE_11_DATABASE.decodePicture(pictureNames[questionIndex]);
                    Bitmap b = BitmapFactory.decodeByteArray(bytePlainOrg, 0, bytePlainOrg.length);

                    pictureView.setImageBitmap(b);
                    // A picture decoded from the stored name gets a 300 dp square view.
                    int myImageWidth2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, getResources().getDisplayMetrics());
                    pictureView.getLayoutParams().height = myImageWidth2;
                    pictureView.getLayoutParams().width = myImageWidth2;
                    pictureView.requestLayout();
                }
            }

            SharedPreferences spf2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            SharedPreferences.Editor e2 = spf2.edit();
            // Stores the first shown question's correct answer under CORRECT_ANSWER, matching what
            // advanceQuestion does for later questions.
            e2.putString("CORRECT_ANSWER", this.correctAnswers[questionIndex]);
            e2.commit();

            File examFile;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                examFile = new File(getApplicationContext().getExternalFilesDir(null) + questions[questionIndex] + ".mp3");
            } else {
                examFile = new File(Environment.getExternalStorageDirectory(), questions[questionIndex] + ".mp3");
            }
            // A recording named after the question text replaces the spoken reading when it
            // exists.
            if (examFile.exists())
            {
                releasePlayer();
                player = MediaPlayer.create(MULTIPLE_22_DATABASE.this, Uri.fromFile(examFile));
                player.start();
            }
            else {
                // The spoken reading is posted with a 100 ms delay rather than run at once, and it
                // checks the topic, not the subject, for the same three fragments as the option
                // handlers.
                Handler Data2 = new Handler();
                Data2.postDelayed(new Runnable() {
                    public void run() {


                        SharedPreferences spf = getSharedPreferences("MyApp_Settings00xbn", 0);
                        String topicName = spf.getString("TOPIC_NAME", "");

                        if ((!topicName.contains("ebele"))&&(!topicName.contains("hona"))&&(!topicName.startsWith("Chi"))) {
                            // Underscores are removed before speaking: for a question "The sky is
                            // _" with options "blue" and "green", the text spoken is "The sky is
                            // Is it blue or green".
                            String toSpeak = questions[questionIndex].replace("_", "")+" Is it " + option1Answers[questionIndex]+" or " +option2Answers[questionIndex];

                            speech.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null);
                        }
                    }
                }, 100);
            }

            // Closed only on the non-empty path here; the empty path closes it before starting the
            // next screen.
            cursor.close();
        }
    }
}
