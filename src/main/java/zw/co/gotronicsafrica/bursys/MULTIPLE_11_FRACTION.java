/*
 * Runs a timed fraction quiz. It reads every question for the topic named in shared preferences
 * from the quizzz_missing table of a SQLite database on external storage, then shows them one at a
 * time with two prefilled answer fields. On submit the two trimmed fields are joined and compared,
 * upper-cased, with the stored correct answer, and each attempt is written to quizzz3 with a
 * correct or wrong mark. A correct answer appends "1" to a hidden mark field that serves as the
 * running score; six seconds later the static advanceQuestion either loads the next row or, after
 * the last one, shows a results dialog and writes score rows. The static questionIndex is the
 * shared position in the parallel question arrays, and onPause resets it and finishes the screen.
 * A ten-minute CountDownTimer, restarted on each resume, ends the quiz with a time-up dialog.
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
import android.graphics.Point;
import android.graphics.Typeface;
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

import app.ui.TrialDialogClickListener;
import app.ui.CursorUtils;
import app.ui.DateFormatUtils;
import app.ui.DialogFactory;
import app.ui.DialogViewHelper;
import app.ui.DisplayUtils;
import app.ui.FractionCancelListener;
import app.ui.FractionProgressListener;
import app.ui.NumberTextWriter;
import app.ui.RoleRouteClickListener;
import app.ui.ScaleMath;
import app.ui.SubjectSpeaker;
import app.ui.SumTextSetter;
import app.ui.TextCounter;
import app.ui.TextLengthAppender;
import app.ui.TextLengthHelper;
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
 * The activity registers itself as the TextToSpeech init listener in onCreate, so onInit below
 * runs once the speech engine has started or failed.
 */
public class MULTIPLE_11_FRACTION extends Activity implements TextToSpeech.OnInitListener {

    /**
     * submitButton is a TextView used as the submit control; markResultView is bound only inside
     * the results dialog built by advanceQuestion.
     */
    public TextView questionView, submitButton, markResultView,feedbackView,timeView,numberView, titleView;

    /**
     * Captured once when the activity object is constructed, so every score row written by this
     * instance carries the same timestamp.
     */
    public Date date = new Date();
    /**
     * Formatted with the default locale as date, a run of spaces, then time, and stored as-is in
     * the date column of scores and scores2.
     */
    public String dateText = new SimpleDateFormat("yyyy/MM/dd      HH:mm:ss").format(date);

    public Button closeButton;
    public ImageView pictureView,markIconView,teacherImageView,resultImageView;

    /**
     * markEdit gets one "1" appended per correct answer, and its text is what the marks title and
     * the results dialog read. answerEdit receives the joined text of firstAnswerEdit and
     * secondAnswerEdit on submit.
     */
    public EditText markEdit,answerEdit,firstAnswerEdit,secondAnswerEdit;

    /**
     * Each entry is either an asset file name under images/ or Base64 image data; the loaders try
     * the asset first and decode Base64 when opening the asset throws.
     */
    public String images[];
    /**
     * Parallel arrays filled in cursor order from quizzz_missing, so index i in each refers to the
     * same row; all are indexed by questionIndex.
     */
    public String questions[],correctAnswers[],firstOptions[], secondOptions[] , thirdOptions[],fourthOptions[];
    public String studentName,topicName;
    /**
     * Static, so it outlives a single activity instance and is read directly by the static
     * advanceQuestion; onPause puts it back to 0 so the next launch starts at the first question.
     */
    public static int questionIndex=0;
    /**
     * totalQuestions is the COUNT of quizzz_missing rows for the topic and therefore matches the
     * array lengths, since both queries use the same title filter.
     */
    public int  correctCount,totalQuestions;

    /**
     * Set to 600000 ms with 1000 ms ticks, so a quiz lasts ten minutes from the last onResume.
     */
    public CountDownTimer countDownTimer;

    public TextToSpeech textToSpeech;


    public CircularProgress progressCircle;

    public SQLiteDatabase database;

    /**
     * Reused for several picture lookups, each with its own filename suffix; whichever lookup ran
     * last leaves its File here.
     */
    public File pictureFile;

    /**
     * At most one player is kept; releasePlayer is called before every new create so the previous
     * one's native resources are freed first.
     */
    public MediaPlayer mediaPlayer;

    public MULTIPLE_11_FRACTION() {
        DateFormatUtils.formatDate(new SimpleDateFormat("yyyyMMddHHmmss"), date, "yyyy-MM-dd").format(date);
    }

    /**
     * When NUM is "1", opens a list screen chosen by the CHOOSE role: STUDENT goes to MY_LIST2,
     * SCHOOL ADMIN to ADMIN_LIST, and any other value, including a missing key (default
     * "nothing"), to MY_LIST. There is no finish() in that branch, but starting the next activity
     * pauses this one and onPause finishes it. Any other NUM value simply finishes.
     */
    @Override
    public void onBackPressed() {

        SharedPreferences settings1 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        String num = settings1.getString("NUM", "nothing");
        if (num.equals("1")) {

            SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            String who = settings.getString("CHOOSE", "nothing");

            if (who.equals("STUDENT"))
            {
                Intent intent = new Intent(MULTIPLE_11_FRACTION.this,MY_LIST2.class);
                startActivity(intent);
            }
            else if (who.equals("SCHOOL ADMIN"))
            {
                Intent intent = new Intent(MULTIPLE_11_FRACTION.this,ADMIN_LIST.class);
                startActivity(intent);
            }
            else {

                Intent intent = new Intent(MULTIPLE_11_FRACTION.this,MY_LIST.class);
                startActivity(intent);
            }
        }
        else
        {finish();}}

    /**
     * Order matters: views and fonts are bound first, then the database and its tables, then the
     * question count, the speech engine and the timer, then the submit handler, and finally the
     * question rows that fill the arrays the handler indexes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz3_fraction2);

        titleView=(TextView)findViewById(R.id.title);
        answerEdit=  (EditText) findViewById(R.id.question_edit1);
        submitButton = (TextView)  findViewById(R.id.button);
        timeView = (TextView)  findViewById(R.id.time);
        markIconView= (ImageView)  findViewById(R.id.mark1);
        teacherImageView= (ImageView)  findViewById(R.id.imageView47);
        feedbackView = (TextView)  findViewById(R.id.textView86);
        questionView = (TextView) findViewById(R.id.question1);
        numberView = (TextView) findViewById(R.id.textViewq1);
        answerEdit=  (EditText) findViewById(R.id.question_edit1) ;
        pictureView = (ImageView) findViewById(R.id.picture1);
        submitButton = (TextView)  findViewById(R.id.button);
        timeView = (TextView)  findViewById(R.id.time);
        // The mark tally field; its text grows by one character per correct answer and is never
        // cleared within one quiz.
        markEdit = (EditText) findViewById(R.id.fruitName);
        firstAnswerEdit = (EditText) findViewById(R.id.edit1);
        secondAnswerEdit = (EditText) findViewById(R.id.edit2);

        Typeface mont = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");
        Typeface quicksand =Typeface.createFromAsset(getAssets(), "fonts/Poppins-Bold.ttf");
        Typeface folk = Typeface.createFromAsset(getAssets(), "fonts/time.otf");
        timeView.setTypeface(folk);
        questionView.setTypeface(mont);
        answerEdit.setTypeface(mont);
        firstAnswerEdit.setTypeface(mont);
        secondAnswerEdit.setTypeface(mont);
        titleView.setTypeface(quicksand);

        correctCount = 0;

        Animation a = AnimationUtils.loadAnimation(MULTIPLE_11_FRACTION.this, R.anim.trans_left_in2);
        Animation a2 = AnimationUtils.loadAnimation(MULTIPLE_11_FRACTION.this, R.anim.bottom_up);
        // Attaches the slide-in animation to the combined answer field; advanceQuestion repeats
        // this for each new question.
        answerEdit.setAnimation(a);

        //create the Databse

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            // On Android 10 and later the folder sits under the app-specific external files
            // directory; older releases use the shared external storage root. The folder name and
            // file name are the same in both branches.
            File path = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
            // openOrCreateDatabase creates the .db file when it is absent but not its parent
            // folder, so the folder has to exist already.
            database=SQLiteDatabase.openOrCreateDatabase(path,null);
            // Keeps the database in rollback-journal mode, so committed data stays in the single
            // work2.db file rather than in a separate -wal file beside it.
            database.disableWriteAheadLogging();
        }
        else
        {
            File path = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/work2.db");
            database=SQLiteDatabase.openOrCreateDatabase(path,null);
            database.disableWriteAheadLogging();
        }

        // All five tables are created only if absent. This screen reads only quizzz_missing and
        // writes quizzz3 and scores, and it also writes scores2 in advanceQuestion.
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        // Six columns. The results inserts fill them positionally: student name, praise phrase,
        // topic name, the literal '1', the "mark / total" text and dateText. SQLite stores that
        // mark text as text because it is not a number.
        database.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        // Eleven columns. The per-answer inserts supply them positionally: topic, question, four
        // '0' placeholders for opt1 to opt4, correct answer, picture, the learner's answer,
        // 'correct_mark' or 'wrong_mark', and the student name.
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");
        // Thirteen columns, indexed 0 to 12 by the cursor reads below: 0 title, 1 question, 2 to
        // 10 opt1 to opt9, 11 correct, 12 picture.
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz_missing (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,opt5 VARCHAR,opt6 VARCHAR,opt7 VARCHAR,opt8 VARCHAR,opt9 VARCHAR,correct VARCHAR,picture VARCHAR);");

        SharedPreferences settings3 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        // Final so the submit handler can use it; an absent TOPIC_NAME gives an empty title, which
        // matches no rows and leads to the "NO DATA FOUND" path.
        final String topic = settings3.getString("TOPIC_NAME", "");

        String count = "SELECT COUNT(*) FROM quizzz_missing where title=?";
        // longForQuery returns the single COUNT value; for a topic with 5 rows totalQuestions is
        // 5, so valid indexes run from 0 to 4.
        totalQuestions = (int) DatabaseUtils.longForQuery(database, count, new String[]{topic});

        // The engine starts asynchronously and reports through onInit; speak calls made before
        // that can fail to produce sound.
        textToSpeech = new TextToSpeech(this, this);

        SharedPreferences setti = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        // studentName and topicName are kept in fields for the per-answer and results inserts.
        studentName = setti.getString("NAME", "");
        String  subj = setti.getString("SUBJECT", "");
        topicName = setti.getString("TOPIC_NAME", "");

        countDownTimer = new CountDownTimer(600000, 1000) {

            @TargetApi(Build.VERSION_CODES.GINGERBREAD)
            public void onTick(long millisUntilFinished) {
                // Shows minutes within the hour and seconds within the minute. For 599000 ms left,
                // toMinutes gives 9 and toHours gives 0, so minutes are 9; toSeconds gives 599
                // minus 9 × 60, so seconds are 59, and the text is "09:59".
                timeView.setText(String.format("%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS
                                .toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES
                                .toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
            }

            // Runs when the ten minutes expire. It shows a dialog whose only button finishes the
            // screen, then blanks the clock and locks the submit control so no further answer can
            // be graded.
            public void onFinish() {

                AlertDialog.Builder builder1 = new AlertDialog.Builder(MULTIPLE_11_FRACTION.this);
                android.app.AlertDialog alert11 = DialogFactory.create(builder1,
                    R.mipmap.ic_launcher,
                    "TIME UP!",
                    false,
                    "You failed to finish in time so your mark will be recorded as 0.Please do finish in time next time.");

                alert11.setButton(android.app.AlertDialog.BUTTON_NEUTRAL, "0K",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Finishing here triggers onPause, which resets questionIndex for
                                // the next quiz.
                                MULTIPLE_11_FRACTION.this.finish();
                            }
                        });

                alert11.show();

                timeView.setText("00:00");
                submitButton.setText("");
                submitButton.setBackgroundResource(R.drawable.download);
                // Disabled so a tap after time-up cannot run the grading handler against a quiz
                // that has ended.
                submitButton.setEnabled(false);

            }
        }.start();

        // Grading handler. It joins the two fields into answerEdit, then takes one of three paths:
        // the answer is empty, it matches, or it does not match. Only the matching path schedules
        // advanceQuestion.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Locked at once so a second tap cannot grade the same question twice. It is
                // unlocked by the empty-answer alert's OK button or by advanceQuestion.
                submitButton.setEnabled(false);

                // Cuts off any question being spoken so the feedback speech is heard.
                textToSpeech.stop();

                // The the user have entered the nswer, this code will collect it.

                String string1 = String.valueOf(firstAnswerEdit.getText());
                // Each field is trimmed before joining, so fields holding "3 " and " 4" give "34";
                // spaces inside a field are kept.
                String string2 = String.valueOf(secondAnswerEdit.getText());
                String textOne = string1.trim();
                String textTwo = string2.trim();
                String textComb = textOne + textTwo;
                // The joined text goes through answerEdit so the rest of the handler reads a
                // single answer from one view.
                answerEdit.setText(textComb);

                SharedPreferences settings = getSharedPreferences("MyApp_Settings00", Context.MODE_PRIVATE);

                String gettedAnswer = answerEdit.getText().toString().trim();//required answer after input
                String yourAnswer=answerEdit.getText().toString().trim();

                // Upper-cased with the UK locale so the comparison ignores letter case, matching
                // the upper-casing applied to the correct answer.
                String thetextHolder = gettedAnswer.toUpperCase(Locale.UK);//upper-cased answer for the comparison

                SharedPreferences settings5 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                String correctAns = settings5.getString("CORRECT_ANSWER", "nothing");

          /* This will check for inputs from the answer bank. If the answer is right, it will add 1.If wrong,nothing and then it
           goes on and this data will be saved in the database*/

                if (answerEdit.length() == 0) {

                    // Reached when both fields are blank after trimming. The learner is prompted
                    // by speech and by a non-cancelable alert, and nothing is written to the
                    // database.
                    textToSpeech.speak("Answer the question first!", TextToSpeech.QUEUE_FLUSH, null);

                    // custom dialog
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(MULTIPLE_11_FRACTION.this);
                    android.app.AlertDialog alert11 =DialogFactory.create(builder1,
                            R.mipmap.ic_launcher,
                            "Alert",
                            false,
                            "Answer the question first!");

                    alert11.setButton(android.app.AlertDialog.BUTTON_NEUTRAL, "0K",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    // The only way out of the empty-answer path; it re-arms the
                                    // submit control for another try at the same question.
                                    submitButton.setEnabled(true);
                                }
                            });

                    alert11.show();
                }else if(UpperCaseComparer.equalsUpperTrimmed(correctAnswers[questionIndex],
                        Locale.UK,thetextHolder)) {

                    //music player
                    releasePlayer();
                    // Correct path, taken when UpperCaseComparer matches
                    // correctAnswers[questionIndex] against the upper-cased input. It plays
                    // applause, shows teacher feedback, adds one to the tally and logs the
                    // attempt.
                    mediaPlayer = MediaPlayer.create(MULTIPLE_11_FRACTION.this, R.raw.clap);
                    mediaPlayer.start();

                    // correctCount is incremented here, but the marks shown and stored are derived
                    // from markEdit.
                    correctCount = correctCount + 1;

                    String myMark = Integer.toString(correctCount);

                    Animation anim = AnimationUtils.loadAnimation(MULTIPLE_11_FRACTION.this, R.anim.trans_left_inn);
                    Animation anim2 = AnimationUtils.loadAnimation(MULTIPLE_11_FRACTION.this, R.anim.bottom_upp);
                    feedbackView.setAnimation(anim);
                    teacherImageView.setAnimation(anim2);
                    teacherImageView.setBackgroundResource(R.drawable.teeachr2);
                    feedbackView.setText("Correct!");
                    feedbackView.setBackgroundResource(R.drawable.bubble);
                    textToSpeech.speak("Correct!", TextToSpeech.QUEUE_FLUSH, null);
                    // The tally used for scoring. After three correct answers the field holds
                    // "111", which the title and results treat as a mark of 3.
                    markEdit.append("1");

                    // Logs the attempt with mark_image 'correct_mark'; yourAnswer is the joined,
                    // trimmed text before upper-casing.
                    database.execSQL("INSERT INTO quizzz3 VALUES(?,?,'0','0','0','0',?,?,?,'correct_mark',?);",
                            new Object[]{topic, questions[questionIndex], correctAnswers[questionIndex], images[questionIndex], yourAnswer, studentName});

                    Handler handler2 = new Handler();

                    // Waits 6000 ms so the feedback can play before the screen changes.
                    handler2.postDelayed(new Runnable() {
                        public void run() {

                            SharedPreferences settings2 = getSharedPreferences("MyApp_Settings00xbn", 0);
                            // A missing DATE_EDIT key defaults to "TRIAL", so the install is
                            // treated as a trial unless another value was stored.
                            String trial_edit = settings2.getString("DATE_EDIT", "TRIAL");

                            // The count covers every row in quizzz3, across all topics and
                            // students. Once it reaches 4 in trial mode, ImageView2 opens instead
                            // of the next question, and the resulting onPause finishes this quiz.
                            if (trial_edit.equals("TRIAL") && (int)DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz3",null)>=4){

                                SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", 0);
                                SharedPreferences.Editor editor = settings.edit();
                                editor.putString("BANG", "3");
                                // commit writes synchronously, so BANG is already stored when
                                // ImageView2 starts.
                                editor.commit();

                                Intent intent = new Intent(MULTIPLE_11_FRACTION.this,ImageView2.class);

                                startActivity(intent);

                            }else if (!isFinishing()) {
                                // The isFinishing check skips the advance when the screen has been
                                // left during the six seconds, because onPause finishes it and its
                                // views no longer matter.
                                advanceQuestion(MULTIPLE_11_FRACTION.this);
                            }
                        }
                    }, 6000);

                    String mark = Integer.toString(correctCount);


                    // Clears the joined answer; the two input fields are cleared later by
                    // advanceQuestion.
                    answerEdit.setText(null);

                } else {

                    //music player
                    releasePlayer();
                    // Wrong path: plays a buzzer, shows the wrong mark, vibrates, logs the
                    // attempt, then shows the worked answer. advanceQuestion is not called from
                    // this path.
                    mediaPlayer = MediaPlayer.create(MULTIPLE_11_FRACTION.this, R.raw.wrong2);
                    mediaPlayer.start();

                    // Stays visible until advanceQuestion resets the icon.
                    markIconView.setBackgroundResource(R.drawable.wrong_mark);

                    // Vibrating needs the VIBRATE permission in the manifest.
                    Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    // Vibrate for 500 milliseconds
                    v.vibrate(500);

                    // Same row layout as the correct-answer insert, with mark_image 'wrong_mark'.
                    database.execSQL("INSERT INTO quizzz3 VALUES(?,?,'0','0','0','0',?,?,?,'wrong_mark',?);",
                            new Object[]{topic, questions[questionIndex], correctAnswers[questionIndex], images[questionIndex], yourAnswer, studentName});

                    Handler handler = new Handler();

                    // After 1200 ms, unless the screen has been left, the dialog shows the
                    // question, with opt3 and opt4 in its two fields as the worked answer.
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            if (isFinishing()) return;

                            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            final View DialogView = inflater.inflate(R.layout.correct_answer1_fraction, null);
                            final AlertDialog.Builder builder = new AlertDialog.Builder(MULTIPLE_11_FRACTION.this);

                            // The dialog's picture view is stored in the resultImageView field so
                            // both picture loaders below can size and fill it.
                            resultImageView = (ImageView) DialogView.findViewById(R.id.fruits);
                            final EditText first=(EditText) DialogView.findViewById(R.id.edit1);
                            final EditText second=(EditText) DialogView.findViewById(R.id.edit2);
                            final TextView quer=(TextView) DialogView.findViewById(R.id.que);

                            quer.setText(questions[questionIndex]);
                            first.setText(thirdOptions[questionIndex]);
                            second.setText(fourthOptions[questionIndex]);

                            Typeface mont = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");
                            quer.setTypeface(mont);
                            first.setTypeface(mont);
                            second.setTypeface(mont);

                            SharedPreferences settings5 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                            // The subject chooses between three spoken phrases, and all three hold
                            // the same text.
                            String sub =settings5.getString("SUBJECT", "");

                            SharedPreferences settings3 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                            // Shown in the dialog title; a missing TEACHER key gives an empty name
                            // after "ANSWER FROM ".
                            String teacher = settings3.getString("TEACHER", "");

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                            {
                                // Plays a recorded clip named after the correct answer when that
                                // file exists; otherwise the fallback phrase is spoken.
                                File filer = new File(getApplicationContext().getExternalFilesDir(null) + correctAnswers[questionIndex] + ".mp3");
                                if (filer.exists()){

                                    releasePlayer();
                                    mediaPlayer = MediaPlayer.create(MULTIPLE_11_FRACTION.this, Uri.fromFile(filer));
                                    mediaPlayer.start();
                                }
                                else
                                {
                                    String toSPeak = "";

                                    if(sub.contains("isiNdebele"))
                                    {
                                        toSPeak = "This is the correct answer! ";
                                    }
                                    else if(sub.contains("Chishona"))
                                    {
                                        toSPeak = "This is the correct answer! ";
                                    }
                                    else
                                    {
                                        toSPeak = "This is the correct answer! ";
                                    }

                                    textToSpeech.speak(toSPeak, TextToSpeech.QUEUE_FLUSH, null);
                                }
                            }
                            else
                            {
                                // Before Android 10 the clip is looked up in the shared external
                                // storage root, with the answer text as the file name plus ".mp3".
                                File filer = new File(Environment.getExternalStorageDirectory() +"/"+ correctAnswers[questionIndex] + ".mp3");
                                if (filer.exists()){

                                    releasePlayer();
                                    mediaPlayer = MediaPlayer.create(MULTIPLE_11_FRACTION.this, Uri.fromFile(filer));
                                    mediaPlayer.start();
                                }else
                                {
                                    String toSPeak = "";

                                    if(sub.contains("isiNdebele"))
                                    {
                                        toSPeak = "This is the correct answer! ";
                                    }
                                    else if(sub.contains("Chishona"))
                                    {
                                        toSPeak = "This is the correct answer! ";
                                    }
                                    else
                                    {
                                        toSPeak = "This is the correct answer! ";
                                    }
                                    textToSpeech.speak(toSPeak, TextToSpeech.QUEUE_FLUSH, null);
                                }
                            }

                            Animation a = AnimationUtils.loadAnimation(MULTIPLE_11_FRACTION.this, R.anim.alpha);

                            Uri uri = Uri.parse("android.resource://" + getPackageName() + "/drawable/" + images[questionIndex]);

                            AssetManager assetManager = getAssets();
                            InputStream istr;

                            Bitmap bitmap;
                            // Tries the image as an asset under images/ first; when that open
                            // throws IOException, the catch treats the same string as Base64 image
                            // data.
                            try {
                                istr = assetManager.open("images/" + images[questionIndex]);
                                bitmap = BitmapFactory.decodeStream(istr);
                                istr.close();

                                int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());

                                // A decoded bitmap is shown at the view's layout size; only the
                                // Base64 path below resizes the view.
                                resultImageView.setImageBitmap(bitmap);//convert it to a bitmap and set the image.
                            } catch (IOException ex) {

                                // Base64.decode throws IllegalArgumentException on malformed
                                // input, and decodeByteArray returns null for bytes that are not
                                // an image, which leaves the view empty.
                                byte[] decodedString = Base64.decode(images[questionIndex], Base64.DEFAULT);
                                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

                                resultImageView.setImageBitmap(decodedByte);
                                // Converts 300 dp to pixels for the current density; on a 2.0
                                // density screen that is 600 px, used as both width and height.
                                int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, getResources().getDisplayMetrics());
                                int width = height;
                                resultImageView.getLayoutParams().height = height;
                                resultImageView.getLayoutParams().width = width;
                                resultImageView.requestLayout();
                            }

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                            {
                                // A file with this suffix, when present, replaces whatever image
                                // was loaded above and is shown in a 200 dp square.
                                pictureFile = new File(getApplicationContext().getExternalFilesDir(null) + "/" + images[questionIndex]+".9jpg");
                            }
                            else
                            {
                                pictureFile = new File(Environment.getExternalStorageDirectory(),images[questionIndex]+".9jpg");
                            }
                            if(pictureFile.exists ()){
                                int height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());
                                int width = height;
                                resultImageView.getLayoutParams().height = height;
                                resultImageView.getLayoutParams().width = width;
                                resultImageView.requestLayout();
                                resultImageView.setImageURI(Uri.fromFile(pictureFile));
                            }

                            builder.setView(DialogView );
                            // Not cancelable, so the back key does not dismiss the dialog; it
                            // closes only through its positive button, which is handled by
                            // TrialDialogClickListener.
                            builder.setCancelable(false);
                            builder.setTitle("ANSWER FROM "+teacher);
                            builder.setPositiveButton("Ok,Got it", new TrialDialogClickListener(MULTIPLE_11_FRACTION.this));

                            // Display the custom alert dialog on interface
                            builder.show();
                        }
                    }, 1200);
                }

                try {
                    // Holds the main thread for 500 ms at the end of every submission; an
                    // interruption is only logged.
                    Thread.sleep(500);
                } catch (InterruptedException interruptedException) {
                    Log.e("Fruit Quiz", interruptedException.getMessage());
                }

            }
        });

        //Select all the information from the databse and display it accordingly.

        TextView titleText = titleView;

        // Builds the title as topic, a line break, "MARKS: ", the mark derived from markEdit, a
        // slash and totalQuestions. advanceQuestion rebuilds it the same way after each question.
        StringBuilder print = new StringBuilder();
        print.append(topic);
        print.append("\nMARKS: ");
        TextLengthAppender.appendLength(markEdit, print, "/");
        NumberTextWriter.appendAndDisplay(print, totalQuestions, titleText);

        // Uses the same title filter as the COUNT query, so the cursor row count equals
        // totalQuestions.
        Cursor cursor = database.rawQuery("SELECT * FROM quizzz_missing where title=?", new String[]{topic});

        // With no rows for the topic, the learner is routed back by role: STUDENT to MY_LIST2 and
        // everyone else to MY_LIST. The new activity pauses this one, and onPause finishes it.
        if (cursor.getCount() == 0) {

            Toast.makeText(MULTIPLE_11_FRACTION.this, "NO DATA FOUND", Toast.LENGTH_LONG).show();

            SharedPreferences settings4 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            String who = settings4.getString("CHOOSE", "nothing");

            if (who.equals("STUDENT"))
            {Intent intent = new Intent(MULTIPLE_11_FRACTION.this, MY_LIST2.class);
                startActivity(intent);
            }
            else {
                Intent intent = new Intent(MULTIPLE_11_FRACTION.this, MY_LIST.class);
                startActivity(intent);
            }
        }else {

            // Twelve lists, one for each column from question to picture; only question, opt1 to
            // opt4, correct and picture are kept in fields.
            final ArrayList<String> alQuestions = new ArrayList<String>();
            final ArrayList<String> alFirstAnswers = new ArrayList<String>();
            final ArrayList<String> alSecondAnswers = new ArrayList<String>();
            final ArrayList<String> alThirdAnswers = new ArrayList<String>();
            final ArrayList<String> alFourthAnswers = new ArrayList<String>();
            final ArrayList<String> alFifthAnswers = new ArrayList<String>();
            final ArrayList<String> alSixthAnswers = new ArrayList<String>();
            final ArrayList<String> alSeventhAnswers = new ArrayList<String>();
            final ArrayList<String> alEightAnswers = new ArrayList<String>();
            final ArrayList<String> alNineAnswers = new ArrayList<String>();
            final ArrayList<String> alCorrectAnswers = new ArrayList<String>();
            final ArrayList<String> alPictures = new ArrayList<String>();
            cursor.moveToFirst();

            // The loop depends on CursorUtils.readTwoColumns to advance the cursor; without that
            // move the loop would never reach isAfterLast.
            while (!cursor.isAfterLast()) {
                // Indexes follow the quizzz_missing column order: 1 question, 2 to 10 the nine
                // options, 11 correct answer and 12 picture.
                alQuestions.add(cursor.getString(1));
                alFirstAnswers.add(cursor.getString(2));
                alSecondAnswers.add(cursor.getString(3));
                alThirdAnswers.add(cursor.getString(4));
                alFourthAnswers.add(cursor.getString(5));
                alCorrectAnswers.add(cursor.getString(11));
                alPictures.add(cursor.getString(12));
                alFifthAnswers.add(cursor.getString(6));
                alSixthAnswers.add(cursor.getString(7));
                alSeventhAnswers.add(cursor.getString(8));
                // reads columns 9 and 10 and moves to the next row
                CursorUtils.readTwoColumns(cursor, 9, alEightAnswers, 10,
                        alNineAnswers);
            }

            questions = alQuestions.toArray(new String[0]);
            correctAnswers = alCorrectAnswers.toArray(new String[0]);
            images = alPictures.toArray(new String[0]);
            firstOptions = alFirstAnswers.toArray(new String[0]);
            secondOptions = alSecondAnswers.toArray(new String[0]);
            thirdOptions = alThirdAnswers.toArray(new String[0]);
            fourthOptions = alFourthAnswers.toArray(new String[0]);

            String[] fifthOptions = alFifthAnswers.toArray(new String[0]);
            String[] sixthOptions = alSixthAnswers.toArray(new String[0]);
            String[] seventhOptions = alSeventhAnswers.toArray(new String[0]);
            String[] eightOptions = alEightAnswers.toArray(new String[0]);
            String[] nineOptions = alNineAnswers.toArray(new String[0]);

            // questionIndex is 0 on a fresh start because the previous instance's onPause reset
            // it.
            questionView.setText(questions[questionIndex]);

            TextView numberText = numberView;
            StringBuilder qText = new StringBuilder();
            // Writes questionIndex + 1 followed by ")", so index 0 is shown as "1)", the same
            // label advanceQuestion writes directly.
            SumTextSetter.appendSumAndSet(questionIndex,1,qText,")",numberText);

            // The two input fields start with opt1 and opt2 of the row, and the learner edits
            // these values before submitting.
            firstAnswerEdit.setText(firstOptions[questionIndex]);
            secondAnswerEdit.setText(secondOptions[questionIndex]);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            {
                // An external picture file with this suffix takes priority over the asset or
                // Base64 image and is shown in a 200 dp square.
                pictureFile = new File(getApplicationContext().getExternalFilesDir(null) + "/" + images[questionIndex]+".gjpg");
            }
            else
            {
                pictureFile = new File(Environment.getExternalStorageDirectory(),images[questionIndex]+".gjpg");
            }
            if(pictureFile.exists ()){
                int height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());
                int width = height;
                pictureView.getLayoutParams().height = height;
                pictureView.getLayoutParams().width = width;
                pictureView.requestLayout();
                pictureView.setImageURI(Uri.fromFile(pictureFile));
            }else{

                AssetManager assetManager = getAssets();
                InputStream istr;

                Bitmap bitmap;

                // The picture is loaded from the assets folder.

                try {
                    istr = assetManager.open("images/" + images[questionIndex]);

                    // The image name "download.png" shrinks the view to 1 dp square, which hides
                    // it; every other asset is shown in a 200 dp square.
                    if (images[questionIndex].equals("download.png")) {

                        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
                        int width = height;
                        pictureView.getLayoutParams().height = height;
                        pictureView.getLayoutParams().width = width;
                        pictureView.requestLayout();
                    } else {
                        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());
                        int width = height;
                        pictureView.getLayoutParams().height = height;
                        pictureView.getLayoutParams().width = width;
                        pictureView.requestLayout();
                    }

                    bitmap = BitmapFactory.decodeStream(istr);
                    istr.close();
                    pictureView.setImageBitmap(bitmap);//convert it to a bitmap and set the image.
                }catch (IOException ex) {

                    // Reached when no asset exists under the name; the string is decoded as Base64
                    // and shown in a 300 dp square.
                    byte[] decodedString = Base64.decode(images[questionIndex], Base64.DEFAULT);
                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

                    pictureView.setImageBitmap(decodedByte);
                    int height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, getResources().getDisplayMetrics());
                    int width = height;
                    pictureView.getLayoutParams().height = height;
                    pictureView.getLayoutParams().width = width;
                    pictureView.requestLayout();
                }

            }

            //save the correct answer in sharedPReferences

            SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            // Stores the expected answer for the current question; commit writes it synchronously.
            // advanceQuestion overwrites it for each new question.
            editor.putString("CORRECT_ANSWER",correctAnswers[questionIndex]);
            editor.commit();

            //This will speak the question immediately
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            {
                // A recorded clip named after the question text takes priority over spoken text.
                final File file = new File(getApplicationContext().getExternalFilesDir(null) + questions[questionIndex] + ".mp3");

                if (file.exists()) {
                    //music player
                    releasePlayer();
                    mediaPlayer = MediaPlayer.create(MULTIPLE_11_FRACTION.this, Uri.fromFile(file));
                    mediaPlayer.start();
                }else{
                    //This will speak the question immediately
                    final Handler handler = new Handler();
                    // After 500 ms the question is read aloud with underscores removed, so "3/4 of
                    // 8 = __" is spoken as "3/4 of 8 = ". Nothing is spoken when the subject
                    // equals isiNdebele or Chishona exactly.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            SharedPreferences settings5 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                            String sub = settings5.getString("SUBJECT", "");

                            if(!sub.equals("isiNdebele") && !sub.equals("Chishona") ) {
                                String enterd = questions[questionIndex].replace("_", "");
                                textToSpeech.speak(enterd, TextToSpeech.QUEUE_FLUSH, null);
                            }

                        }
                    }, 500);
                }

            }
            else
            {
                // Before Android 10 the question clip is looked up in the shared external storage
                // root, with the question text as the file name plus ".mp3".
                final File file = new File(Environment.getExternalStorageDirectory() +"/"+ questions[questionIndex] + ".mp3");

                if (file.exists()) {
                    //music player
                    releasePlayer();
                    mediaPlayer = MediaPlayer.create(MULTIPLE_11_FRACTION.this, Uri.fromFile(file));
                    mediaPlayer.start();
                }else{
                    //This will speak the question immediately
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            SharedPreferences settings5 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                            String sub = settings5.getString("SUBJECT", "");

                            if(!sub.equals("isiNdebele") && !sub.equals("Chishona") ) {
                                String enterd = questions[questionIndex].replace("_", "");
                                textToSpeech.speak(enterd, TextToSpeech.QUEUE_FLUSH, null);
                            }

                        }
                    }, 500);
                }

            }




        }
        // Closed on both paths, including the "NO DATA FOUND" path.
        cursor.close();

        }

    /**
     * Selects UK English once the engine starts. An unsupported language or a failed start is only
     * logged, and later speak calls still run against the engine.
     */
    @Override
    public void onInit(int status) {

        // status can be either TextToSpeech.SUCCESS or TextToSpeech.ERROR.
        if (status == TextToSpeech.SUCCESS) {
            // Set preferred language to UK english.
            // Note that a language may not be available, and the result will indicate this.
            int result = textToSpeech.setLanguage(Locale.UK);
            if (result == TextToSpeech.LANG_MISSING_DATA ||
                    result == TextToSpeech.LANG_NOT_SUPPORTED) {
                // Language data is missing or the language is not supported.
                Log.e("TTS", "This Language is not supported");
            } else {
                //ready to play audio
            }
        } else {
            Log.e("TTS", "Initilization Failed!");
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Any pause, such as another app coming forward or the screen turning off, ends the quiz:
        // the index returns to 0, the timer stops and the activity finishes, so progress is not
        // resumed.
        questionIndex=0;
        countDownTimer.cancel();
        finish();
        textToSpeech.stop();
    }

    /**
     * Releases the current player and nulls the field, so calling it again, or with no player,
     * does nothing.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onDestroy() {
        releasePlayer();
        // Frees the speech engine; callbacks still pending on a Handler check isFinishing before
        // they use the activity.
        textToSpeech.shutdown();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cancel followed by start restarts the full ten-minute countdown from 10:00.
        countDownTimer.cancel();
        countDownTimer.start();

        SharedPreferences sett1 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        SharedPreferences.Editor edi1 = sett1.edit();
        // Records DONE as "1" on each resume; commit writes synchronously.
        edi1.putString("DONE", "1");
        edi1.commit();

    }

    /**
     * Static and given the activity explicitly; called from the correct-answer delay. It clears
     * per-question feedback and refreshes the marks title, then either shows the results dialog
     * after the last question or moves questionIndex forward and reloads that row.
     */
    public static void advanceQuestion(MULTIPLE_11_FRACTION multi) {
        // Cleared first; the next-question branch refills both fields with the new row's opt1 and
        // opt2.
        multi.firstAnswerEdit.setText("");
        multi.secondAnswerEdit.setText("");
        Animation a = AnimationUtils.loadAnimation(multi, R.anim.trans_left_in2);
        Animation a2 = AnimationUtils.loadAnimation(multi, R.anim.bottom_up);
        multi.answerEdit.setAnimation(a);

        SharedPreferences sett = multi.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        String topic = sett.getString("TOPIC_NAME", "");

        TextView titleText = multi.titleView;
        StringBuilder print = new StringBuilder();
        print.append(topic);
        print.append("\nMARKS: ");
        TextLengthAppender.appendLength(multi.markEdit, print, "/");
        NumberTextWriter.appendAndDisplay(print, multi.totalQuestions, titleText);

        // Re-arms submission, which the grading handler locked on its first line.
        multi.submitButton.setEnabled(true);

        // Clears the feedback bubble and teacher image from the previous answer, and resets the
        // mark icon set by the wrong path.
        multi.feedbackView.setBackgroundResource(R.drawable.download);
        String enterq= String.valueOf(multi.totalQuestions);
        TextLengthHelper.countLength(multi.markEdit);
        multi.feedbackView.setText("");
        multi.markIconView.setBackgroundResource(R.drawable.download);
        multi.teacherImageView.setBackgroundResource(R.drawable.download);

        // With 5 questions the indexes run 0 to 4; after index 4 is answered, 4 >= 5 - 1 holds and
        // the results are shown instead of reading past the arrays.
        if (questionIndex >= multi.totalQuestions-1)//Show the results after the final question
        {

            // custom dialog
            final Dialog dialog = new Dialog(multi);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A title-less dialog using the marks3 layout, sized below to the full display.
            dialog.setContentView(R.layout.marks3);

            WindowManager.LayoutParams lp = WindowBackgroundHelper.applyColorBackground(0, dialog.getWindow());
            Window window = dialog.getWindow();
            lp.copyFrom(window.getAttributes());

            Display display = multi.getWindowManager().getDefaultDisplay();
            // Width and height come from the display's size, so the dialog covers the whole
            // screen.
            Point size = DisplayUtils.getDisplaySize(display);
            int width = size.x;
            int height = size.y;

            lp.width = width;
            lp.height = height;

            // Binds the close button through DialogViewHelper, which also receives the window and
            // its layout params.
            multi.closeButton = (Button)DialogViewHelper.findDialogView(dialog, false, window, lp, R.id.button5);

            final TextView markResultText = (TextView)dialog.findViewById(R.id.mark_result);
            ImageView closeIcon = (ImageView)dialog.findViewById(R.id.icon_close);
            TextView statementView = (TextView)dialog.findViewById(R.id.statement);
            TextView title = (TextView) dialog.findViewById(R.id.title);
            multi.markResultView = (TextView) dialog.findViewById(R.id.textView31);

            multi.progressCircle = (CircularProgress) dialog.findViewById(R.id.circular);

            SharedPreferences settings = multi.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            String topicTitle = settings.getString("TOPIC_NAME", "");

            String count = "SELECT COUNT(*) FROM quizzz_missing where title=?";
            // Recounts the topic's rows for the results; this matches totalQuestions unless rows
            // were added or removed during the quiz.
            int count2 = (int) DatabaseUtils.longForQuery(multi.database, count, new String[]{topicTitle});

            title.setText(topicTitle);

            String questionNumber = String.valueOf(count2);
            // TextCounter fills the result views from markEdit and returns the mark as text, which
            // is then parsed as a number.
            String text = TextCounter.setCharCountAndText(multi.markEdit, markResultText, statementView,
                questionNumber);
            // Double.parseDouble throws NumberFormatException if the returned text is not numeric.
            double markNumber = Double.parseDouble(text);
            // The percentage is cast to int, so any fraction is dropped before the bands below are
            // chosen.
            int perc = (int) ScaleMath.scale(questionNumber, markNumber, 100.0);

            // Animates from 0 up to perc over 5000 ms; each frame goes to
            // FractionProgressListener.
            ValueAnimator va = ValueAnimator.ofInt(0, perc);
            int mDuration = 5000; //in millis
            va.setDuration(mDuration);

            SharedPreferences settings3 = multi.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            // A missing MODULE key is stored as "unregistered learner". The scores2 row below
            // holds student name, '-', module, '2', the percentage as text and dateText.
            String classe = settings3.getString("MODULE", "unregistered learner");

            //This will insert the results into a new table
            multi.database.execSQL("INSERT INTO scores2 VALUES(?,'-',?,'2',?,?);",
                    new Object[]{multi.studentName, classe, String.valueOf(perc), multi.dateText});

            va.addUpdateListener(new FractionProgressListener(multi));

            va.start();

            // Bands by percentage: below 50 "Work Hard", 50 to 59 "Well Tried", 60 to 69 "Good",
            // 70 to 92 "Well done", and 93 to 100 spoken as "Excellent Keep it up" but shown as
            // "Very Good". For example, 92 gives "Well done" and 93 gives the top band. Each band
            // speaks the mark and writes one scores row.
            if (perc >= 0 && perc < 50) {

                String speechText = "Okay, your mark is " + text + " out of " + questionNumber + " Work Hard!";
                multi.textToSpeech.speak(speechText, TextToSpeech.QUEUE_FLUSH, null);
                multi.markResultView.setText("Work Hard");
                // The fourth value is "mark / total" as text, for example "2 / 5".
                multi.database.execSQL("INSERT INTO scores VALUES(?,'Work Hard',?,'1',?,?);",
                        new Object[]{multi.studentName, multi.topicName, text + " / " + questionNumber, multi.dateText});
            }else
            if (perc >= 50 && perc < 60) {

                String speechText = "Okay, your mark is " + text + " out of " + questionNumber + " Well tried!";
                multi.textToSpeech.speak(speechText, TextToSpeech.QUEUE_FLUSH, null);
                multi.markResultView.setText("Well Tried");
                multi.database.execSQL("INSERT INTO scores VALUES(?,'Well Tried',?,'1',?,?);",
                        new Object[]{multi.studentName, multi.topicName, text + " / " + questionNumber, multi.dateText});

            }   else
            if (perc >= 60 && perc < 70) {

                String speechText = "Okay, your mark is " + text + " out of " + questionNumber + " Good!";
                multi.textToSpeech.speak(speechText, TextToSpeech.QUEUE_FLUSH, null);
                multi.markResultView.setText("Good");
                multi.database.execSQL("INSERT INTO scores VALUES(?,'Good',?,'1',?,?);",
                        new Object[]{multi.studentName, multi.topicName, text + " / " + questionNumber, multi.dateText});
            }   else
            if (perc >= 70 && perc < 93) {

                String speechText = "Okay, your mark is " + text + " out of " + questionNumber + " Well done!";
                multi.textToSpeech.speak(speechText, TextToSpeech.QUEUE_FLUSH, null);
                multi.markResultView.setText("Well done");
                multi.database.execSQL("INSERT INTO scores VALUES(?,'Well done',?,'1',?,?);",
                        new Object[]{multi.studentName, multi.topicName, text + " / " + questionNumber, multi.dateText});
            }   else
            if (perc >= 93 && perc < 101) {

                String speechText = "Okay, your mark is " + text + " out of " + questionNumber + " Excellent Keep it up!";
                multi.textToSpeech.speak(speechText, TextToSpeech.QUEUE_FLUSH, null);
                multi.markResultView.setText("Very Good");
                multi.database.execSQL("INSERT INTO scores VALUES(?,'Excellent Keep it up',?,'1',?,?);",
                        new Object[]{multi.studentName, multi.topicName, text + " / " + questionNumber, multi.dateText});
            }else{

                // Reached only for a percentage outside 0 to 100; the row is written with an empty
                // level, and nothing is spoken or shown.
                multi.database.execSQL("INSERT INTO scores VALUES(?,'',?,'1',?,?);",
                        new Object[]{multi.studentName, multi.topicName, text + " / " + questionNumber, multi.dateText});
            }

            // Cancelling the dialog is handled by FractionCancelListener.
            dialog.setOnCancelListener(new FractionCancelListener(multi));

            // Stopped so the time-up dialog cannot appear on top of the results.
            multi.countDownTimer.cancel();

            TextView titleText2 = (TextView) dialog.findViewById(R.id.title);
            // The close icon and the close button share the same RoleRouteClickListener behaviour,
            // each built with the activity and this dialog.
            closeIcon.setOnClickListener(new RoleRouteClickListener(multi, dialog));

            multi.closeButton.setText("CLOSE ACTIVITY");
            multi.closeButton.setOnClickListener(new RoleRouteClickListener(multi, dialog));
            Animation a3 = AnimationUtils.loadAnimation(multi, R.anim.bottom_up2);
            multi.closeButton.startAnimation(a3);

            dialog.show();

        } else
        {

            // Incremented before the reload so every array access below uses the new question's
            // index.
            questionIndex = questionIndex + 1;

            // The whole topic is re-read on every advance; the index stays correct only while the
            // query returns rows in the same order each time.
            Cursor cursor = multi.database.rawQuery("SELECT * FROM quizzz_missing where title=?", new String[]{topic});

            if (cursor.getCount() == 0) {

                // With no rows, only a toast is shown and the screen stays in place.
                Toast.makeText(multi, "NO DATA FOUND", Toast.LENGTH_LONG).show();
            }else{

                final ArrayList<String> alQuestions = new ArrayList<String>();
                final  ArrayList<String> alFirstAnswers = new ArrayList<String>();
                final  ArrayList<String> alSecondAnswers = new ArrayList<String>();
                final  ArrayList<String> alThirdAnswers = new ArrayList<String>();
                final  ArrayList<String> alFourthAnswers = new ArrayList<String>();
                final  ArrayList<String> alFifthAnswers = new ArrayList<String>();
                final  ArrayList<String> alSixthAnswers = new ArrayList<String>();
                final  ArrayList<String> alSeventhAnswers = new ArrayList<String>();
                final  ArrayList<String> alEightAnswers = new ArrayList<String>();
                final  ArrayList<String> alNineAnswers = new ArrayList<String>();
                final  ArrayList<String> alCorrectAnswers = new ArrayList<String>();
                final  ArrayList<String> alPictures = new ArrayList<String>();
                cursor.moveToFirst();

                while (!cursor.isAfterLast()) {
                    alQuestions.add(cursor.getString(1));
                    alFirstAnswers.add(cursor.getString(2));
                    alSecondAnswers.add(cursor.getString(3));
                    alThirdAnswers.add(cursor.getString(4));
                    alFourthAnswers.add(cursor.getString(5));
                    alCorrectAnswers.add(cursor.getString(11));
                    alPictures.add(cursor.getString(12));
                    alFifthAnswers.add(cursor.getString(6));
                    alSixthAnswers.add(cursor.getString(7));
                    alSeventhAnswers.add(cursor.getString(8));
                    // reads columns 9 and 10 and moves to the next row
                    CursorUtils.readTwoColumns(cursor, 9, alEightAnswers, 10,
                            alNineAnswers);
                }

                 multi.questions = alQuestions.toArray(new String[0]);
                 multi.correctAnswers = alCorrectAnswers.toArray(new String[0]);
                 multi.images = alPictures.toArray(new String[0]);
                 multi.firstOptions = alFirstAnswers.toArray(new String[0]);
                 multi.secondOptions = alSecondAnswers.toArray(new String[0]);
                 multi.thirdOptions = alThirdAnswers.toArray(new String[0]);
                 multi.fourthOptions = alFourthAnswers.toArray(new String[0]);

                String[] fifthOptions = alFifthAnswers.toArray(new String[0]);
                String[] sixthOptions = alSixthAnswers.toArray(new String[0]);
                String[] seventhOptions = alSeventhAnswers.toArray(new String[0]);
                String[] eightOptions = alEightAnswers.toArray(new String[0]);
                String[] nineOptions = alNineAnswers.toArray(new String[0]);

                multi.questionView.setText(multi.questions[questionIndex]);

                multi.firstAnswerEdit.setText(multi.firstOptions[questionIndex]);
                multi.secondAnswerEdit.setText(multi.secondOptions[questionIndex]);

                // Numbering is one-based, so index 1 is shown as "2)".
                multi.numberView.setText((questionIndex + 1) + ")");

                AssetManager assetManager = multi.getAssets();
                InputStream istr = null;

                // Only sizes the view here; the bitmap is decoded from the stream after the try.
                try {
                    istr = assetManager.open("images/" + multi.images[questionIndex]);

                    int size=0;

                    // "download.png" collapses the view to 1 dp square, as on the first question;
                    // other assets get 200 dp.
                    if (multi.images[questionIndex].equals("download.png")) {

                         size = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, multi.getResources().getDisplayMetrics());
                        multi.pictureView.getLayoutParams().height = size;
                        multi.pictureView.getLayoutParams().width = size;
                        multi.pictureView.requestLayout();
                    } else {
                         size = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, multi.getResources().getDisplayMetrics());
                        multi.pictureView.getLayoutParams().height = size;
                        multi.pictureView.getLayoutParams().width = size;
                        multi.pictureView.requestLayout();
                    }

                }catch (IOException exception) {

                    // Unlike the first question, a missing asset is not decoded as Base64 here;
                    // the view is collapsed to 1 dp and istr stays null.
                    int size = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, multi.getResources().getDisplayMetrics());
                    multi.pictureView.getLayoutParams().height = size;
                    multi.pictureView.getLayoutParams().width = size;
                    multi.pictureView.requestLayout();

                }

                // BitmapFactory.decodeStream returns null for a null stream, so a missing asset
                // leads to a null bitmap that clears the view below.
                Bitmap bitmap = BitmapFactory.decodeStream(istr);
                if (istr != null) {
                    try {
                        istr.close();
                    } catch (IOException exception) {
                        exception.printStackTrace();
                    }
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                {
                    // An external file named after the image with ".jpg" added wins over the asset
                    // bitmap when it exists.
                    multi.pictureFile = new File(multi.getApplicationContext().getExternalFilesDir(null) + multi.images[questionIndex] + ".jpg");
                }
                else
                {
                    multi.pictureFile = new File(Environment.getExternalStorageDirectory(), multi.images[questionIndex] + ".jpg");
                }
                if (multi.pictureFile.exists()) {
                    multi.pictureView.setImageURI(Uri.fromFile(multi.pictureFile));

                } else {
                    multi.pictureView.setImageBitmap(bitmap);//convert it to a bitmap and set the image.

                }


                //save the correct answer in sharedPReferences

                SharedPreferences settings8 = multi.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings8.edit();
                // Updates the stored expected answer for the new question.
                editor.putString("CORRECT_ANSWER", multi.correctAnswers[questionIndex]);
                editor.commit();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                {
                    // A clip named after the question text is played when it exists; otherwise
                    // SubjectSpeaker is posted to run after 500 ms.
                    final File file = new File(multi.getApplicationContext().getExternalFilesDir(null) + multi.questions[questionIndex] + ".mp3");

                    if (file.exists()) {
                        //music player
                        multi.releasePlayer();
                        multi.mediaPlayer = MediaPlayer.create(multi, Uri.fromFile(file));
                        multi.mediaPlayer.start();
                    }else{
                        //This will speak the question immediately
                        final Handler handler = new Handler();
                        handler.postDelayed(new SubjectSpeaker(multi), 500);
                    }
                }
                else
                {
                    final File file = new File(Environment.getExternalStorageDirectory() +"/"+ multi.questions[questionIndex] + ".mp3");

                    if (file.exists()) {
                        //music player
                        multi.releasePlayer();
                        multi.mediaPlayer = MediaPlayer.create(multi, Uri.fromFile(file));
                        multi.mediaPlayer.start();
                    }else{
                        //This will speak the question immediately
                        final Handler handler = new Handler();
                        handler.postDelayed(new SubjectSpeaker(multi), 500);
                    }
                }

            }
            // Closed whether or not rows were found.
            cursor.close();
        }
    }

}
