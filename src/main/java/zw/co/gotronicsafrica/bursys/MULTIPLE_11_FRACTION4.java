/*
 * Runs a timed fraction quiz: onCreate reads every quizzz_missing row whose title matches the
 * TOPIC_NAME preference into parallel arrays, then shows the row at the static questionIndex with
 * its whole number and two fraction parts in edit boxes. Submitting joins the three answer boxes,
 * compares the result with the row's correct value and records the attempt in quizzz3; a right
 * answer also appends "1" to fruitNameInput, whose text length is the running mark. After a right
 * answer, resetQuestion runs six seconds later unless the trial limit applies; after a wrong one,
 * a dialog shows the correct answer and its button listener takes over. resetQuestion either
 * reloads the rows and shows the next index or, after the last one, shows the marks dialog and
 * writes rows to scores2 and scores. A ten-minute CountDownTimer restarts on every resume, and
 * onPause resets questionIndex to 0 and finishes the activity.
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

import app.ui.CursorUtils;
import app.ui.DateFormatUtils;
import app.ui.DialogFactory;
import app.ui.DialogViewHelper;
import app.ui.DisplayUtils;
import app.ui.FormattedTextAppender;
import app.ui.FractionCancelListener2;
import app.ui.FractionChooseClickListener;
import app.ui.FractionDialogClickListener2;
import app.ui.FractionProgressListener2;
import app.ui.NumberTextWriter;
import app.ui.SqlQueryHelper;
import app.ui.ScaleMath;
import app.ui.SubjectSpeaker2;
import app.ui.TextCounter;
import app.ui.TextLengthAppender;
import app.ui.TextLengthHelper;
import app.ui.TimeDiffUtils;
import app.ui.TimeUtils;
import app.ui.TrialCheckClickListener2;
import app.ui.TrimmedTextAppender;
import app.ui.UpperCaseComparer;
import app.ui.WindowBackgroundHelper;
import app.ui2.CursorColumnPairCollector;
import app.ui.RawQueryHelper;
import app.ui2.CursorRowList;
import app.ui2.EditTextHelper;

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

public class MULTIPLE_11_FRACTION4 extends Activity implements TextToSpeech.OnInitListener
{


    /**
     * Opened in onCreate on work2.db and shared with the static resetQuestion through the
     * instance; it holds the quiz rows, the per-answer rows and the score rows.
     */
    public SQLiteDatabase database;
    /**
     * Counts right answers in this run; the marks shown and saved are taken from fruitNameInput's
     * length instead.
     */
    public int correctCount;
    public TextView questionText,feedbackText,questionNumberText,titleView,resultText;
    public TextView submitButton,timeText;
    /**
     * The arrays here and below are parallel: entry i of each comes from row i of the
     * quizzz_missing query, and all are indexed by questionIndex.
     */
    public String[] questions;
    /**
     * Used as a tally: each right answer appends one "1", so the length of its text is the number
     * of right answers so far.
     */
    public EditText fruitNameInput;
    public String[] correctAnswers;
    public EditText answerInput;
    /**
     * Number of quizzz_missing rows for the topic; this is both the number of questions and the
     * highest possible mark.
     */
    public int totalMarks;
    public String[] pictureNames;
    public CircularProgress progressCircle;
    public MediaPlayer mediaPlayer;
    public TextToSpeech speech;
    public Button closeButton;
    public CountDownTimer countDownTimer;
    public String learnerName,topicName;
    public ImageView pictureView;
    public File imageFile;
    public Date now = new Date();
    public ImageView markImage;
    public ImageView teacherImage;
    /**
     * Values from column opt3 (and opt4 in secondPartInputs), written into the learner's two
     * fraction-part answer boxes when a question is shown.
     */
    public String[] firstPartInputs;
    public String[] secondPartInputs;
    public String[] wholeAnswers;
    /**
     * Correct fraction parts from opt1 and opt2 (part2Answers), and the correct whole number from
     * opt5 (wholeAnswers), shown only in the correct-answer dialog.
     */
    public String[] part1Answers;
    /**
     * firstPartValues, secondPartValues and wholeValues come from opt6, opt7 and opt8 and fill the
     * edit1, edit2 and edit_whole boxes for each question.
     */
    public String[] part2Answers,firstPartValues,secondPartValues,wholeValues;
    /**
     * The edit1 and edit2 boxes; resetQuestion clears them before the next question's values are
     * written in.
     */
    public EditText firstPartInput,secondPartInput;
    /**
     * The edit1x and edit2x boxes, whose trimmed text forms the second and third parts of the
     * submitted answer.
     */
    public EditText firstPartXInput,secondPartXInput;
    public EditText wholeInput;
    /**
     * Formatted once, when the activity object is built, so every score row saved by this instance
     * carries the quiz's start time rather than its finish time.
     */
    public String timestamp=	new SimpleDateFormat("yyyy/MM/dd      HH:mm:ss").format(now);
    public ImageView fruitImage;

    public MULTIPLE_11_FRACTION4() {
        DateFormatUtils.formatDate(new SimpleDateFormat("yyyyMMddHHmmss"), now, "yyyy-MM-dd").format(now);
    }


    @Override
    public void onBackPressed() {
        // A NUM preference of "1" sends Back to a list screen chosen by the CHOOSE role; with any
        // other value, including the "nothing" default, the activity just finishes.
        String SUBJECT = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE)
                .getString("NUM", "nothing");
        if(SUBJECT.equals("1")){
            String CHOOSE = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE)
                    .getString("CHOOSE", "nothing");
            if(CHOOSE.equals("STUDENT")){
                // Starting another activity still triggers onPause here, which finishes this quiz
                // and resets questionIndex.
                Intent intent = new Intent(MULTIPLE_11_FRACTION4.this, MY_LIST2.class);
                MULTIPLE_11_FRACTION4.this.startActivity(intent);
            }

            else if(CHOOSE.equals("SCHOOL ADMIN")){
                Intent intent = new Intent(MULTIPLE_11_FRACTION4.this, ADMIN_LIST.class);
                MULTIPLE_11_FRACTION4.this.startActivity(intent);
            }
            else{
                Intent intent = new Intent(MULTIPLE_11_FRACTION4.this, MY_LIST.class);
                MULTIPLE_11_FRACTION4.this.startActivity(intent);
            }

        }
        else{
            finish();

        }

    }
    /**
     * Binds the views, opens the database and creates any missing tables, counts the topic's
     * questions, starts speech and the timer, wires the submit button, then loads the rows and
     * shows the question at questionIndex together with its picture and audio.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz3_fraction4);
        titleView = findViewById(R.id.title);
        answerInput = findViewById(R.id.question_edit1);
        submitButton = findViewById(R.id.button);
        timeText = findViewById(R.id.time);
        markImage = findViewById(R.id.mark1);
        teacherImage = findViewById(R.id.imageView47);
        feedbackText = findViewById(R.id.textView86);
        questionText = findViewById(R.id.question1);
        questionNumberText = findViewById(R.id.textViewq1);
        answerInput = findViewById(R.id.question_edit1);
        pictureView = findViewById(R.id.picture1);
        submitButton = findViewById(R.id.button);
        timeText = findViewById(R.id.time);
        fruitNameInput = findViewById(R.id.fruitName);
        firstPartInput = findViewById(R.id.edit1);
        secondPartInput = findViewById(R.id.edit2);
        firstPartXInput = findViewById(R.id.edit1x);
        secondPartXInput = findViewById(R.id.edit2x);
        wholeInput = findViewById(R.id.edit_whole);


        // All three fonts are loaded from the app's assets; a missing file makes createFromAsset
        // throw and stops the screen from starting.
        final Typeface questionFont = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");
        final Typeface titleFont = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Bold.ttf");
        final Typeface timeFont = Typeface.createFromAsset(getAssets(), "fonts/time.otf");

        timeText.setTypeface(timeFont);
        questionText.setTypeface(questionFont);
        answerInput.setTypeface(questionFont);
        titleView.setTypeface(titleFont);
        correctCount = 0;
        Animation inAnimation = AnimationUtils.loadAnimation(this, R.anim.trans_left_in2);
        Animation outtAnimation = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
        answerInput.setAnimation(inAnimation);



        // From Android 10 the file sits under the app-specific external directory; on older
        // versions it sits under the shared external storage root. Both use the same folder and
        // file name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            database = SQLiteDatabase.openOrCreateDatabase(new File(getApplicationContext().getExternalFilesDir(null)+ "/TEACHER STUDSYS+ Database/work2.db"), null);
        }else {
            database = SQLiteDatabase.openOrCreateDatabase(new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/work2.db"), null);
        }
        // Turns off write-ahead logging for this connection, so changes are made to the database
        // file itself through its rollback journal.
        database.disableWriteAheadLogging();
        // Creating the tables when they are missing lets the counts and inserts below run on a
        // freshly created file; quizzz_missing supplies the questions, quizzz3 gets one row per
        // answer and scores one row per finished quiz.
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz_missing (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,opt5 VARCHAR,opt6 VARCHAR,opt7 VARCHAR,opt8 VARCHAR,opt9 VARCHAR,correct VARCHAR,picture VARCHAR);");
        // The topic title picks which quizzz_missing rows make up this quiz; the same title is
        // stored with every answer row.
        String actualTitle = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("TOPIC_NAME", "");
        long count = DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz_missing where title=?", new String[]{actualTitle});
        totalMarks = (int) count;
        // Passing this as the listener means onInit sets the UK language once the engine is ready.
        speech = new TextToSpeech(this, this);
        SharedPreferences settings = this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        learnerName = settings.getString("NAME", "");
        settings.getString("SUBJECT", "");
        topicName = settings.getString("TOPIC_NAME", "");
        // 600000 ms with a 1000 ms tick gives a ten-minute limit with the clock updated once a
        // second; onResume cancels and restarts it, so each resume gives the full ten minutes
        // again.
        countDownTimer = new CountDownTimer(600000, 1000) {
            public void onFinish() {
                // The dialog can only be left through its OK button, which finishes the activity;
                // the submit button is disabled so no further answer can be given.
                AlertDialog.Builder builder1 = new AlertDialog.Builder(MULTIPLE_11_FRACTION4.this);
                AlertDialog alertDialog = DialogFactory.create(builder1,
                        R.mipmap.ic_launcher,
                        "TIME UP!",
                        false,
                        "You failed to finish in time so your mark will be recorded as 0.Please do finish in time next time.");
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                MULTIPLE_11_FRACTION4.this.finish();
                            }
                        });
                alertDialog.show();
                timeText.setText("00:00");
                submitButton.setText("");
                submitButton.setBackgroundResource(R.drawable.download);
                submitButton.setEnabled(false);
            }
            @TargetApi(Build.VERSION_CODES.GINGERBREAD)
            public void onTick(long millisUntilFinished) {
                TextView textView = timeText;
                StringBuilder sb = new StringBuilder();
                Object[] args = new Object[]{
                        TimeDiffUtils.remainingMinutes(TimeUnit.MILLISECONDS, millisUntilFinished, TimeUnit.HOURS, TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)),
                        TimeUtils.differenceInSeconds(TimeUnit.MILLISECONDS, millisUntilFinished, TimeUnit.MINUTES, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished))
                };
                FormattedTextAppender.appendFormatted("%02d:%02d", args, sb, textView);
            }

        }.start();
        // Checks one answer per press: builds the answer text, rejects an empty one, otherwise
        // records it as right or wrong and schedules the next step.
        submitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {



                // Disabling first stops a second press from recording the same question twice; the
                // button is enabled again by the empty-answer dialog or by resetQuestion.
                submitButton.setEnabled(false);
                // Cuts off any question that is still being read aloud.
                speech.stop();
                // The answer is the whole number followed by both fraction parts
                StringBuilder sb11 = new StringBuilder();
                TrimmedTextAppender.appendTrimmed(wholeInput, sb11);
                TrimmedTextAppender.appendTrimmed(firstPartXInput, sb11);

                sb11.append(secondPartXInput.getText().toString().trim());

                // Example: whole "1", first part "3" and second part "4" give "134", which must
                // equal the row's correct column, ignoring case, to count as right.
                String fractionError=sb11.toString();
                // The joined text is written into answerInput so the empty check, the comparison
                // and the stored answer all read it from one place.
                answerInput.setText(fractionError);



                SharedPreferences myPrefs2 = getSharedPreferences("MyApp_Settings00", MODE_PRIVATE);
                String answer = EditTextHelper.getTrimmedText(answerInput);
                String userAnswer = EditTextHelper.getTrimmedText(answerInput);
                // Both sides are upper-cased with the UK locale, so letter case in the answer
                // never affects the result.
                String capitalized = answer.toUpperCase(Locale.UK);
                getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE)
                        .getString("CORRECT_ANSWER", "nothing");
                // The length is zero only when all three boxes were empty after trimming.
                if(answerInput.length()==0){
                    speech.speak("Answer the question first!", TextToSpeech.QUEUE_FLUSH, null);
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(MULTIPLE_11_FRACTION4.this);
                    final AlertDialog alertDialog = DialogFactory.create(builder1,
                            R.mipmap.ic_launcher,
                            "Alert",
                            false,
                            "Answer the question first!");
                    // The OK button only re-enables submit, so the learner can fill in the boxes
                    // and try again on the same question.
                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    submitButton.setEnabled(true);
                                }
                            });
                    alertDialog.show();
                }

                else if (UpperCaseComparer.equalsUpperTrimmed(correctAnswers[questionIndex], Locale.UK, capitalized)) {
                    // Any earlier sound is released before a new player is created, so only one
                    // MediaPlayer is held at a time.
                    releasePlayer();
                    mediaPlayer = MediaPlayer.create(MULTIPLE_11_FRACTION4.this, R.raw.clap);
                    mediaPlayer.start();
                    correctCount++;
                    Integer.toString(correctCount);
                    Animation inAnimation = AnimationUtils.loadAnimation(MULTIPLE_11_FRACTION4.this, R.anim.trans_left_inn);
                    Animation outtAnimation = AnimationUtils.loadAnimation(MULTIPLE_11_FRACTION4.this, R.anim.bottom_upp);
                    feedbackText.setAnimation(inAnimation);
                    teacherImage.setAnimation(outtAnimation);
                    teacherImage.setBackgroundResource(R.drawable.teeachr2);
                    feedbackText.setText("Correct!");
                    feedbackText.setBackgroundResource(R.drawable.bubble);
                    speech.speak("Correct!", TextToSpeech.QUEUE_FLUSH, null);

                    // This single character is the mark: resetQuestion and the marks dialog read
                    // fruitNameInput's length as the score.
                    fruitNameInput.append("1");

                    // The four option columns get '0' and mark_image gets 'correct_mark'; the
                    // title, question, correct value, picture, the learner's answer and the
                    // learner's name fill the rest.
                    database.execSQL("INSERT INTO quizzz3 VALUES(?,?,'0','0','0','0',?,?,?,'correct_mark',?);", new Object[]{actualTitle, questions[questionIndex], correctAnswers[questionIndex], pictureNames[questionIndex], userAnswer, learnerName});
                    Handler handler = new Handler();
                    // Six seconds give time for the clapping and the spoken "Correct!" before the
                    // screen changes.
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                            String DATE_EDIT = settings.getString("DATE_EDIT", "TRIAL");
                            // A DATE_EDIT of TRIAL, which is also the default when it is unset,
                            // combined with at least 4 rows in quizzz3 for all topics and learners
                            // together, stops the quiz: BANG is set to "3" and ImageView2 is
                            // opened instead of the next question.
                            if (DATE_EDIT.equals("TRIAL") && (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz3", null) >= 4) {
                                SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                                editor.putString("BANG", "3");
                                editor.commit();
                                Intent intent = new Intent(MULTIPLE_11_FRACTION4.this, ImageView2.class);
                                startActivity(intent);

                            } else if (!isFinishing()) {
                                MULTIPLE_11_FRACTION4.resetQuestion(MULTIPLE_11_FRACTION4.this);

                            }

                        }
                    }, 6000);

                    Integer.toString(correctCount);
                    // Clears the joined answer so the next question starts from an empty answer
                    // field.
                    answerInput.setText(null);
                } else {
                    // Wrong answer: a sound, the wrong mark and a 500 ms vibration, then the
                    // attempt is saved with 'wrong_mark'. No "1" is appended, so the mark stays
                    // the same.
                    releasePlayer();
                    mediaPlayer = MediaPlayer.create(MULTIPLE_11_FRACTION4.this, R.raw.wrong2);
                    mediaPlayer.start();
                    markImage.setBackgroundResource(R.drawable.wrong_mark);
                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(500);


                    database.execSQL("INSERT INTO quizzz3 VALUES(?,?,'0','0','0','0',?,?,?,'wrong_mark',?);", new Object[]{actualTitle, questions[questionIndex], correctAnswers[questionIndex], pictureNames[questionIndex], userAnswer, learnerName});
                    Handler handler = new Handler();
                    // After 1.2 seconds, unless the screen has been left, the correct answer
                    // appears in a dialog that cannot be cancelled. Moving on is left to the
                    // listener on its button.
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            if (isFinishing()) return;
LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
View layout = inflater.inflate(R.layout.correct_answer3_fraction, null);
AlertDialog.Builder builder = new AlertDialog.Builder(MULTIPLE_11_FRACTION4.this);
InputStream input = null;
fruitImage = layout.findViewById(R.id.fruits);

EditText fractionEditText1 = layout.findViewById(R.id.edit1);
EditText fractionEditText2 = layout.findViewById(R.id.edit2);
// These locals have the same names as the activity's fields but come from the dialog layout, so
// filling them changes only the dialog, never the quiz screen.
EditText firstPartXInput = layout.findViewById(R.id.edit1x);
EditText secondPartXInput = layout.findViewById(R.id.edit2x);
EditText wholeInput = (EditText) layout.findViewById(R.id.edit_whole);
TextView questionText = layout.findViewById(R.id.que);
questionText.setText(questions[questionIndex]);
// The dialog shows the question's fixed values in edit1 and edit2 and the correct parts from opt1,
// opt2 and opt5 in the answer boxes.
fractionEditText1.setText(firstPartValues[questionIndex]);
fractionEditText2.setText(secondPartValues[questionIndex]);
firstPartXInput.setText(part1Answers[questionIndex]);
secondPartXInput.setText(part2Answers[questionIndex]);
wholeInput.setText(wholeAnswers[questionIndex]);

Typeface questionFont = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");
questionText.setTypeface(questionFont);

SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
String subject = prefs.getString("SUBJECT", "");
// The teacher name is used in the dialog title below.
String teacher = prefs.getString("TEACHER", "");

File imgx;
// Recorded answer audio, named after the correct answer
if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
    // On Android 10 and later the path is the directory string followed directly by the correct
    // answer and ".mp3", with no separator added; older versions use File(parent, child), which
    // adds one.
    imgx = new File(getApplicationContext().getExternalFilesDir(null) + correctAnswers[questionIndex] + ".mp3");
} else {
    imgx = new File(Environment.getExternalStorageDirectory(), correctAnswers[questionIndex] + ".mp3");
}
if (imgx.exists()) {
    releasePlayer();
    mediaPlayer = MediaPlayer.create(MULTIPLE_11_FRACTION4.this, Uri.fromFile(imgx));
    mediaPlayer.start();
} else {
    // The subject branches are empty, so for every subject the same English sentence is spoken
    // whenever no recording exists.
    if (subject.contains("isiNdebele")) {
    } else if (subject.contains("Chishona")) {
    } else {

    }

        speech.speak("This is the correct answer! ", TextToSpeech.QUEUE_FLUSH, null);

}

Animation animAlpha = AnimationUtils.loadAnimation(MULTIPLE_11_FRACTION4.this, R.anim.alpha);
Uri imageUri = Uri.parse("android.resource://" + getPackageName() + "/drawable/" + pictureNames[questionIndex]);
AssetManager am = MULTIPLE_11_FRACTION4.this.getAssets();
try {
    // The picture column is first tried as a file name under the images asset folder; if opening
    // it fails, the same text is decoded as Base64 image data and shown at 300 dp.
    InputStream is = am.open("images/" + pictureNames[questionIndex]);
    Bitmap b = BitmapFactory.decodeStream(is);
    is.close();
    int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());

    fruitImage.setImageBitmap(b);
} catch (IOException ex) {
    byte[] decodedString = Base64.decode(pictureNames[questionIndex], Base64.DEFAULT);
    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
    fruitImage.setImageBitmap(decodedByte);
    int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, getResources().getDisplayMetrics());
    fruitImage.getLayoutParams().height = size;
    fruitImage.getLayoutParams().width = size;
    fruitImage.requestLayout();
}

// When a matching ".9jpg" file exists it replaces whichever picture was loaded above and is shown
// at 200 dp.
if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
    imageFile = new File(getApplicationContext().getExternalFilesDir(null) + pictureNames[questionIndex] + ".9jpg");
} else {
    imageFile = new File(Environment.getExternalStorageDirectory(), pictureNames[questionIndex] + ".9jpg");
}
if (imageFile.exists()) {
    int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());
    fruitImage.getLayoutParams().height = size;
    fruitImage.getLayoutParams().width = size;
    fruitImage.requestLayout();
    imageUri = Uri.fromFile(imageFile);
    fruitImage.setImageURI(imageUri);
}

builder.setView(layout);
// The dialog cannot be cancelled, so the learner can only go on through the button, whose listener
// receives this activity.
builder.setCancelable(false);
builder.setTitle("ANSWER FROM " + teacher);
builder.setPositiveButton("Ok,Got it",
        new TrialCheckClickListener2(MULTIPLE_11_FRACTION4.this));
builder.show();

                        }
                    }, 1200);
                }
                // Holds the UI thread for half a second after every press, after the delayed steps
                // above have been scheduled.
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    Log.e("Fruit Quiz", e.getMessage());
                }
            }
        });

        // At this point the tally is whatever text fruitNameInput starts with, normally empty, so
        // the title reads for example "Topic\nMARKS: 0/5".
        titleView.setText(actualTitle+"\nMARKS: "+ fruitNameInput.length()+"/"+ totalMarks);
        Cursor cursor = database.rawQuery("SELECT * FROM quizzz_missing where title=?", new String[]{actualTitle});
        // With no rows for the topic a toast is shown and a list screen is opened by role: STUDENT
        // goes to MY_LIST2, any other value to MY_LIST.
        if (cursor.getCount() == 0) {
            Toast.makeText(MULTIPLE_11_FRACTION4.this, "NO DATA FOUND", Toast.LENGTH_LONG).show();


            String CHOOSE;

            CHOOSE = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("CHOOSE", "nothing");


            if(CHOOSE.equals("STUDENT")){
                Intent intent = new Intent(MULTIPLE_11_FRACTION4.this, MY_LIST2.class);
                MULTIPLE_11_FRACTION4.this.startActivity(intent);
            }
            else{
                Intent intent = new Intent(MULTIPLE_11_FRACTION4.this, MY_LIST.class);
                MULTIPLE_11_FRACTION4.this.startActivity(intent);
            }


        } else {
            ArrayList<String> questionTemp = new ArrayList<String>();
            ArrayList<String> optionsTemp1 = new ArrayList<String>();
            ArrayList<String> newOptionsTemp2 = new ArrayList<String>();
            ArrayList<String> newOptionsTemp3 = new ArrayList<String>();
            ArrayList<String> newOptionsTemp4 = new ArrayList<String>();
            ArrayList<String> newOptionsTemp5 = new ArrayList<String>();
            ArrayList<String> newOptionsTemp6 = new ArrayList<String>();
            ArrayList<String> newOptionsTemp7 = new ArrayList<String>();
            ArrayList<String> newOptionsTemp8 = new ArrayList<String>();
            ArrayList<String> newOptionsTemp9 = new ArrayList<String>();
            ArrayList<String> newOptionsTemp10 = new ArrayList<String>();

            // One list is built per column; each helper call passes column indexes with the lists
            // they feed, following the column order of the quizzz_missing CREATE TABLE above.
            ArrayList<String> picturesTemp = CursorRowList.startRowList(cursor);
            // The loop stops only when the cursor is past its last row, so one of the helpers in
            // the body has to move the cursor forward.
            while (!cursor.isAfterLast()) {
                // Mapping: 1 question, 2 opt1, 3 opt2, 4 opt3, 5 opt4, 11 correct, 12 picture, 6
                // opt5, 7 opt6, 8 opt7, 9 opt8 and 10 opt9.
                CursorColumnPairCollector.addColumnPair(cursor, 1, questionTemp, 2, optionsTemp1);
                CursorColumnPairCollector.addColumnPair(cursor, 3, newOptionsTemp2, 4, newOptionsTemp3);
                CursorColumnPairCollector.addColumnPair(cursor, 5, newOptionsTemp4, 11, newOptionsTemp10);
                CursorColumnPairCollector.addColumnPair(cursor, 12, picturesTemp, 6, newOptionsTemp5);
                CursorColumnPairCollector.addColumnPair(cursor, 7, newOptionsTemp6, 8, newOptionsTemp7);
                CursorUtils.readTwoColumns(cursor, 9, newOptionsTemp8, 10, newOptionsTemp9);

            }


            // The arrays are rebuilt from all rows at once, so every array has one entry per row
            // and the same index means the same question in each.
            this.questions = questionTemp.toArray(new String[0]);
            this.correctAnswers = newOptionsTemp10.toArray(new String[0]);
            this.pictureNames = picturesTemp.toArray(new String[0]);




            this.part1Answers= optionsTemp1.toArray(new String[0]);
            this.part2Answers= newOptionsTemp2.toArray(new String[0]);

            this.firstPartInputs = newOptionsTemp3.toArray(new String[0]);
            this.secondPartInputs = newOptionsTemp4.toArray(new String[0]);
            this.wholeAnswers = newOptionsTemp5.toArray(new String[0]);
            this.firstPartValues=  newOptionsTemp6.toArray(new String[0]);
            this.secondPartValues=  newOptionsTemp7.toArray(new String[0]);
            this.wholeValues=  newOptionsTemp8.toArray(new String[0]);
            newOptionsTemp9.toArray(new String[0]);


            // questionIndex is static; it is 0 on a fresh start because onPause resets it whenever
            // the activity is left.
            questionText.setText(questions[questionIndex]);
            // The shown number is 1-based: index 0 is displayed as "1)".
            questionNumberText.setText("" + (questionIndex + 1) + ")");

            // The answer boxes start out with the opt3, opt4 and opt8 values, and the fixed boxes
            // with opt6 and opt7.
            firstPartXInput.setText(firstPartInputs[questionIndex]);
            secondPartXInput.setText(secondPartInputs[questionIndex]);
            firstPartInput.setText(firstPartValues[questionIndex]);
            secondPartInput.setText(secondPartValues[questionIndex]);
            wholeInput.setText(wholeValues[questionIndex]);




            File imgFile;
            // A ".gjpg" file named after the picture takes priority over assets and Base64; as
            // above, from Android 10 the name is appended directly to the directory string.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                imgFile = new File(getApplicationContext().getExternalFilesDir(null) + pictureNames[questionIndex] + ".gjpg");
            } else {
                imgFile = new File(Environment.getExternalStorageDirectory(), pictureNames[questionIndex] + ".gjpg");
            }

            // imageFile remembers the path that was checked for the current question's picture.
            imageFile = imgFile;

            if (imgFile.exists()) {

                int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());
                pictureView.getLayoutParams().height = size;
                pictureView.getLayoutParams().width = size;
                pictureView.requestLayout();
                Uri uri = Uri.fromFile(imgFile);
                pictureView.setImageURI(uri);

            } else {
                AssetManager am = this.getAssets();
                try {
                    InputStream is = am.open("images/" + pictureNames[questionIndex]);
                    int size;
                    // The picture "download.png" is shrunk to 1 dp high and 1 dp wide, which
                    // effectively hides the picture area for that question; any other asset is
                    // shown at 200 dp.
                    if(pictureNames[questionIndex].equals("download.png")){
                        size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
                        pictureView.getLayoutParams().height = size;
                    }
                    else{
                        size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());
                        pictureView.getLayoutParams().height = size;
                    }
                    pictureView.getLayoutParams().width = size;
                    pictureView.requestLayout();
                    Bitmap b = BitmapFactory.decodeStream(is);
                    is.close();
                    pictureView.setImageBitmap(b);
                } catch (IOException ex) {
                    // Pictures not found in the assets are stored as Base64 text
                    byte[] decodedString = Base64.decode(pictureNames[questionIndex], Base64.DEFAULT);
                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    pictureView.setImageBitmap(decodedByte);
                    int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, getResources().getDisplayMetrics());
                    pictureView.getLayoutParams().height = size;
                    pictureView.getLayoutParams().width = size;
                    pictureView.requestLayout();
                }
            }

            // Publishes the current question's correct value under CORRECT_ANSWER; resetQuestion
            // rewrites it for each new question.
            SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
            editor.putString("CORRECT_ANSWER", correctAnswers[questionIndex]);
            editor.commit();
            // A recording named after the question text, plus ".mp3", is played if it exists;
            // otherwise the question is read aloud after half a second.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                imgFile = new File(getApplicationContext().getExternalFilesDir(null) + questions[questionIndex] + ".mp3");
            } else {
                imgFile = new File(Environment.getExternalStorageDirectory(), questions[questionIndex] + ".mp3");
            }
            if (imgFile.exists()) {

                releasePlayer();
                mediaPlayer = MediaPlayer.create(this, Uri.fromFile(imgFile));
                mediaPlayer.start();
            } else {

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {

                        SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                        String subject = prefs.getString("SUBJECT", "");

                        // Exact matches on isiNdebele or Chishona skip reading aloud; any other
                        // subject, including an empty one, hears the question.
                        if (subject.equals("isiNdebele")) {
                        } else if (subject.equals("Chishona")) {
                        } else {
                            // Underscores, used as blanks in question text, are removed before
                            // speaking: "Write _ as a fraction" is read as "Write  as a fraction".
                            String question = MULTIPLE_11_FRACTION4.this.questions[questionIndex].replace("_", "");
                            speech.speak(question, TextToSpeech.QUEUE_FLUSH, null);
                        }

                    }
                }, 500);
            }
        }
        // The cursor is closed on both paths, after the rows have been copied into the arrays.
        cursor.close();


}

    /**
     * Called by the TextToSpeech engine once it is ready: sets the UK voice, and logs an error if
     * the language is missing or unsupported or if start-up failed.
     */
    @Override
    public void onInit(int status)
    {
        String errorMsg = "";
        // 0 is TextToSpeech.SUCCESS.
        if (status == 0) {
            int result = this.speech.setLanguage(Locale.UK);
            if ((result == TextToSpeech.LANG_MISSING_DATA) || (result == TextToSpeech.LANG_NOT_SUPPORTED)) {
                errorMsg = "This Language is not supported";
            } else {
                return;
            }
        } else {
            errorMsg = "Initilization Failed!";
        }
        Log.e("TTS", errorMsg);
    }
    /**
     * Leaving the screen ends the quiz: the index goes back to 0, the timer stops and the activity
     * finishes, so a later launch starts again from the first question.
     */
    @Override
    public void onPause() {
        super.onPause();
        questionIndex = 0;
        countDownTimer.cancel();
        finish();
        speech.stop();
    }

    /**
     * Frees the current player, if there is one, and clears the field so it is never released
     * twice.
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
    public void onDestroy() {
        releasePlayer();
        speech.shutdown();
        super.onDestroy();
    }
    @Override
    public void onResume() {
        super.onResume();
        countDownTimer.cancel();
        // Cancelling before starting makes the timer count down from the full ten minutes each
        // time the screen resumes.
        countDownTimer.start();
        SharedPreferences.Editor editor = this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
        // Marks in the shared preferences that this quiz screen has been opened.
        editor.putString("DONE", "1");
        editor.commit();
    }
    /**
     * Static, so it is shared by every instance and read by the static resetQuestion; onPause sets
     * it back to 0.
     */
    public static int questionIndex;

    /**
     * Moves the given activity on after a question: resets the feedback views, updates the marks
     * title and re-enables submit, then either shows the final marks or advances questionIndex and
     * shows the next row.
     */
    public static void resetQuestion(MULTIPLE_11_FRACTION4 active3) {

        // Only the edit1 and edit2 boxes are cleared here; the other boxes are overwritten with
        // the next question's values further down.
        active3.firstPartInput.setText("");
        active3.secondPartInput.setText("");

        Animation outtAnimation = AnimationUtils.loadAnimation(active3, R.anim.trans_left_in2);
        Animation inAnimation = AnimationUtils.loadAnimation(active3, R.anim.bottom_up);
        active3.answerInput.setAnimation(outtAnimation);
        String topic = active3.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("TOPIC_NAME", "");
        // Rebuilds the title as topic, "MARKS: ", the tally length, "/" and the total, for example
        // "Topic\nMARKS: 3/5".
        StringBuilder sbp=   new StringBuilder().append(topic).append("\nMARKS: ");
        TextLengthAppender.appendLength(active3.fruitNameInput,sbp,"/");
        NumberTextWriter.appendAndDisplay(sbp,active3.totalMarks,active3.titleView);
        active3.submitButton.setEnabled(true);
        active3.feedbackText.setBackgroundResource(R.drawable.download);

        String counter=String.valueOf(active3.totalMarks);
    String mynumber=  TextLengthHelper.countLength(active3.fruitNameInput);

        active3.feedbackText.setText("");
        active3.markImage.setBackgroundResource(R.drawable.download);

        active3.teacherImage.setBackgroundResource(R.drawable.download);

        // After the last question, show the marks dialog and record the score
        if (questionIndex >= (active3.totalMarks-1)) {

            // Reached when questionIndex is at least totalMarks − 1: with five questions, once
            // index 4 (the fifth) has been answered; with no rows, totalMarks − 1 is −1, so even
            // index 0 ends the quiz.
            final Dialog dialog = new Dialog(active3);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.marks3);
            // The dialog's window parameters are set to the display's full width and height, so
            // the marks page fills the screen.
            WindowManager.LayoutParams lp3 = WindowBackgroundHelper.applyColorBackground(0, dialog.getWindow());
            lp3.copyFrom(dialog.getWindow().getAttributes());
            Display display = active3.getWindowManager().getDefaultDisplay();
            Point size = DisplayUtils.getDisplaySize(display);
            lp3.width = size.x;
            lp3.height = size.y;
            active3.closeButton = (Button) DialogViewHelper.findDialogView(dialog, false, dialog.getWindow(), lp3, R.id.button5);
            TextView markResult = (TextView) dialog.findViewById(R.id.mark_result);
            ImageView closeMarks = (ImageView) dialog.findViewById(R.id.icon_close);
            TextView markStatement = (TextView) dialog.findViewById(R.id.statement);
            TextView markTitle = (TextView) dialog.findViewById(R.id.title);
            active3.resultText = (TextView) dialog.findViewById(R.id.textView31);
            active3.progressCircle = (CircularProgress) dialog.findViewById(R.id.circular);
            String title = active3.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("TOPIC_NAME", "");
            // The total is counted again from the database instead of reusing the field, with the
            // topic read again from the preferences.
            long totalMarks1 = DatabaseUtils.longForQuery(active3.database, "SELECT COUNT(*) FROM quizzz_missing where title=?", new String[]{title});
            int totalMarks = (int) totalMarks1;
            markTitle.setText(title);
            String sb4 =   String.valueOf(totalMarks);
            // sb is the mark as text, taken from the tally's length; it also fills the result and
            // statement views, with sb4, the total, passed in as text.
            String sb= TextCounter.setCharCountAndText(active3.fruitNameInput,markResult,markStatement,sb4);
            double markx = Double.parseDouble(sb);
            // finalResult is the score truncated to an int on the 0 to 100 scale that the bands
            // below test.
            double results2 = ScaleMath.scale(sb4, markx, 100.0);
            int finalResult = (int) results2;
            // Animates from 0 up to finalResult over five seconds, passing each step to the
            // progress listener.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(0, finalResult);
            valueAnimator.setDuration(5000);
            String moduleName = active3.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("MODULE", "unregistered learner");
            SQLiteDatabase sQLiteDatabase = active3.database;
            // Every finished quiz adds a row to scores2 with the learner, the MODULE preference
            // ("unregistered learner" when unset), the percentage and the start timestamp.
            sQLiteDatabase.execSQL("INSERT INTO scores2 VALUES(?,'-',?,'2',?,?);", new Object[]{active3.learnerName, moduleName, String.valueOf(finalResult), active3.timestamp});
            valueAnimator.addUpdateListener(new FractionProgressListener2 (active3));
            valueAnimator.start();
            // Each band speaks the mark, shows a label and saves a scores row with that label and
            // the mark as "right / total", for example "3 / 5". A result of 49 is Work Hard, 50
            // Well Tried, 60 Good, 92 Well done and 93 Excellent.
            if (finalResult >= 0 && finalResult < 50) {
                String sb6 = "Okay, your mark is " + sb +
                        " out of " + sb4 +
                        " Work Hard!";
                active3.speech.speak(sb6,TextToSpeech.QUEUE_FLUSH,null);
                active3.resultText.setText("Work Hard");
                SQLiteDatabase sQLiteDatabase2 = active3.database;
                sQLiteDatabase2.execSQL("INSERT INTO scores VALUES(?,'Work Hard',?,'1',?,?);", new Object[]{active3.learnerName, active3.topicName, sb + " / " + sb4, active3.timestamp});
            }
            else if (finalResult >= 50 && finalResult < 60) {
                String sb7 = "Okay, your mark is " + sb +
                        " out of " + sb4 +
                         " Well tried!";
                active3.speech.speak(sb7,TextToSpeech.QUEUE_FLUSH,null);
                active3.resultText.setText("Well Tried");
                SQLiteDatabase sQLiteDatabase3 = active3.database;
                sQLiteDatabase3.execSQL("INSERT INTO scores VALUES(?,'Well Tried',?,'1',?,?);", new Object[]{active3.learnerName, active3.topicName, sb + " / " + sb4, active3.timestamp});
            }
            else if (finalResult >= 60 && finalResult < 70) {
                String sb8 = "Okay, your mark is " + sb +
                        " out of " + sb4 +
                        " Good!";
                active3.speech.speak(sb8,TextToSpeech.QUEUE_FLUSH,null);
                active3.resultText.setText("Good");
                SQLiteDatabase sQLiteDatabase4 = active3.database;
                sQLiteDatabase4.execSQL("INSERT INTO scores VALUES(?,'Good',?,'1',?,?);", new Object[]{active3.learnerName, active3.topicName, sb + " / " + sb4, active3.timestamp});
            }
            else if (finalResult >= 70 && finalResult < 93) {
                String sb9 = "Okay, your mark is " + sb +
                        " out of " + sb4 +
                        " Well done!";
                active3.speech.speak(sb9,TextToSpeech.QUEUE_FLUSH,null);
                active3.resultText.setText("Well done");
                SQLiteDatabase sQLiteDatabase5 = active3.database;
                sQLiteDatabase5.execSQL("INSERT INTO scores VALUES(?,'Well done',?,'1',?,?);", new Object[]{active3.learnerName, active3.topicName, sb + " / " + sb4, active3.timestamp});
            }
           else if (finalResult >= 93 && finalResult < 101) {
               String sb11 = "Okay, your mark is " + sb +
                        " out of " + sb4 +
                        " Excellent Keep it up!";
                active3.speech.speak(sb11,TextToSpeech.QUEUE_FLUSH,null);
                active3.resultText.setText("Very Good");
                SQLiteDatabase sQLiteDatabase6 = active3.database;
                sQLiteDatabase6.execSQL("INSERT INTO scores VALUES(?,'Excellent Keep it up',?,'1',?,?);", new Object[]{active3.learnerName, active3.topicName, sb + " / " + sb4, active3.timestamp});
            } else {
                SQLiteDatabase sQLiteDatabase7 = active3.database;
                sQLiteDatabase7.execSQL("INSERT INTO scores VALUES(?,'',?,'1',?,?);", new Object[]{active3.learnerName, active3.topicName, sb + " / " + sb4, active3.timestamp});
            }
            dialog.setOnCancelListener(new FractionCancelListener2 (active3));
            // Stopping the timer here keeps the time-up dialog from appearing over the marks page.
            active3.countDownTimer.cancel();
            markTitle = (TextView) dialog.findViewById(R.id.title);
            closeMarks.setOnClickListener(new FractionChooseClickListener (active3,dialog));
            active3.closeButton.setText("CLOSE ACTIVITY");
            active3.closeButton.setOnClickListener(new FractionDialogClickListener2 (active3,dialog));
            Animation outtAnimation2 = AnimationUtils.loadAnimation(active3, R.anim.bottom_up2);
            active3.closeButton.startAnimation(outtAnimation2);
            dialog.show();
        } else {
            // Moves to the next question before the rows are read, so the arrays are indexed at
            // the new position.
            questionIndex++;
            Cursor cursor = active3.database.rawQuery("SELECT * FROM quizzz_missing where title=?", new String[]{topic});
            // If the topic now has no rows, the method returns with the index already moved on and
            // the screen unchanged.
            if (cursor.getCount() == 0) {
                Toast.makeText(active3, "NO DATA FOUND", Toast.LENGTH_LONG).show();
                cursor.close();
                return;
            }
            ArrayList<String> questionTemp = new ArrayList<String>();
            ArrayList<String> optionsTemp1 = new ArrayList<String>();
            ArrayList<String> newOptionsTemp2 = new ArrayList<String>();
            ArrayList<String> newOptionsTemp3 = new ArrayList<String>();
            ArrayList<String> newOptionsTemp4 = new ArrayList<String>();
            ArrayList<String> newOptionsTemp5 = new ArrayList<String>();
            ArrayList<String> newOptionsTemp6 = new ArrayList<String>();
            ArrayList<String> newOptionsTemp7 = new ArrayList<String>();
            ArrayList<String> newOptionsTemp8 = new ArrayList<String>();
            ArrayList<String> newOptionsTemp9 = new ArrayList<String>();
            ArrayList<String> newOptionsTemp10 = new ArrayList<String>();
            // The same column mapping as in onCreate; all arrays are rebuilt from a new query on
            // every advance.
            ArrayList<String> picturesTemp = CursorRowList.startRowList(cursor);
            while (true) {
                if (cursor.isAfterLast()) {
                    break;
                }

                CursorColumnPairCollector.addColumnPair(cursor, 1, questionTemp, 2, optionsTemp1);
                CursorColumnPairCollector.addColumnPair(cursor, 3, newOptionsTemp2, 4, newOptionsTemp3);
                CursorColumnPairCollector.addColumnPair(cursor, 5, newOptionsTemp4, 11, newOptionsTemp10);
                CursorColumnPairCollector.addColumnPair(cursor, 12, picturesTemp, 6, newOptionsTemp5);
                CursorColumnPairCollector.addColumnPair(cursor, 7, newOptionsTemp6, 8, newOptionsTemp7);
                CursorUtils.readTwoColumns(cursor, 9, newOptionsTemp8, 10, newOptionsTemp9);
            }
            active3.questions = questionTemp.toArray(new String[0]);
            active3.correctAnswers = newOptionsTemp10.toArray(new String[0]);
            active3.pictureNames = picturesTemp.toArray(new String[0]);




            active3.part1Answers= optionsTemp1.toArray(new String[0]);
            active3.part2Answers= newOptionsTemp2.toArray(new String[0]);

            active3.firstPartInputs = newOptionsTemp3.toArray(new String[0]);
            active3.secondPartInputs = newOptionsTemp4.toArray(new String[0]);
            active3.wholeAnswers = newOptionsTemp5.toArray(new String[0]);
            active3.firstPartValues=  newOptionsTemp6.toArray(new String[0]);
            active3.secondPartValues=  newOptionsTemp7.toArray(new String[0]);
            active3.wholeValues=  newOptionsTemp8.toArray(new String[0]);
            newOptionsTemp9.toArray(new String[0]);


            active3.questionText.setText(active3.questions[questionIndex]);


            // The next question's starting values overwrite the answer boxes, so nothing typed for
            // the last question remains there.
            active3.firstPartXInput.setText(active3.firstPartInputs[questionIndex]);
            active3.secondPartXInput.setText(active3.secondPartInputs[questionIndex]);
            active3.firstPartInput.setText(active3.firstPartValues[questionIndex]);
            active3.secondPartInput.setText(active3.secondPartValues[questionIndex]);
            active3.wholeInput.setText(active3.wholeValues[questionIndex]);
            active3.questionNumberText.setText("" + (questionIndex + 1) + ")");
            // Picture order as in onCreate: a ".gjpg" file first, then the asset folder, then the
            // picture text decoded as Base64.
            File imgFile;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                imgFile = new File(active3.getApplicationContext().getExternalFilesDir(null) + active3.pictureNames[questionIndex] + ".gjpg");
            } else {
                imgFile = new File(Environment.getExternalStorageDirectory(), active3.pictureNames[questionIndex] + ".gjpg");
            }
            active3.imageFile = imgFile;
            if (imgFile.exists()) {
                int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200.0f, active3.getResources().getDisplayMetrics());
                active3.pictureView.getLayoutParams().height = size;
                active3.pictureView.getLayoutParams().width = size;
                active3.pictureView.requestLayout();
                active3.pictureView.setImageURI(Uri.fromFile(imgFile));
            } else {
                AssetManager am = active3.getAssets();
                try {
                    InputStream is = am.open("images/" + active3.pictureNames[questionIndex]);
                    int size2;
                    if (active3.pictureNames[questionIndex].equals("download.png")) {
                        size2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f, active3.getResources().getDisplayMetrics());
                        active3.pictureView.getLayoutParams().height = size2;
                    } else {
                        size2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200.0f, active3.getResources().getDisplayMetrics());
                        active3.pictureView.getLayoutParams().height = size2;
                    }
                    active3.pictureView.getLayoutParams().width = size2;
                    active3.pictureView.requestLayout();
                    active3.pictureView.setImageBitmap(BitmapFactory.decodeStream(is));
                    is.close();
                } catch (IOException e3) {
                    byte[] decodedString = Base64.decode(active3.pictureNames[questionIndex], Base64.DEFAULT);
                    active3.pictureView.setImageBitmap(BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length));
                    int size3 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300.0f, active3.getResources().getDisplayMetrics());
                    active3.pictureView.getLayoutParams().height = size3;
                    active3.pictureView.getLayoutParams().width = size3;
                    active3.pictureView.requestLayout();
                }
            }
            // Keeps the CORRECT_ANSWER preference in step with the question now shown.
            SharedPreferences.Editor edit = active3.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
            edit.putString("CORRECT_ANSWER", active3.correctAnswers[questionIndex]);
            edit.commit();
            File imgx1;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                imgx1 = new File(active3.getApplicationContext().getExternalFilesDir(null) + active3.questions[questionIndex] + ".mp3");
            } else {
                imgx1 = new File(Environment.getExternalStorageDirectory(), active3.questions[questionIndex] + ".mp3");
            }
            if (imgx1.exists()) {
                active3.releasePlayer();
                active3.mediaPlayer = MediaPlayer.create(active3, Uri.fromFile(imgx1));
                active3.mediaPlayer.start();
            } else {
                // With no recording for the question, reading it aloud is handed to
                // SubjectSpeaker2 after half a second.
                new Handler().postDelayed(new SubjectSpeaker2(active3), 500);
            }
            cursor.close();
        }

}
}
