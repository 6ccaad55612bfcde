/*
 * Runs a timed picture quiz for the topic named in shared preferences. Questions come from a local
 * SQLite file, and each answer and the final score are written back to that file. onCreate opens
 * the database, loads every row for the topic into parallel arrays indexed by the static
 * currentIndex, draws the first question with its three pictures, starts a ten-minute countdown
 * and wires the option and submit handlers. Choosing an option puts "1" or "2" into the answer
 * field. Submit compares it with the row's correct option, logs the attempt, and either moves on
 * through showNextQuestion after a delay or shows the right picture. showNextQuestion advances and
 * redraws, or after the last question shows the marks dialog and stores a scores row.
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

import app.ui.DialogFactory;
import app.ui.DialogViewHelper;
import app.ui.DimensionUtil2;
import app.ui.DisplayUtils;
import app.ui.PicturesDatabaseCancelListener;
import app.ui.PicturesDatabaseClickListener;
import app.ui.PicturesProgressAnimatorListener;
import app.ui.PreferenceUtils;
import app.ui.ScaleMath;
import app.ui.SpeakSubjectRunnable6;
import app.ui2.EditTextHelper;
import app.ui.TextCounter;
import app.ui.TextLengthAppender;
import app.ui.TextLengthHelper;
import app.ui.TrialLimitClickListener2;
import app.ui.UpperCaseComparer;
import app.ui.WindowBackgroundHelper;

import app.ui2.CursorColumnCollector;
import app.ui2.CursorColumnPairCollector;
import app.ui2.CursorRowList;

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
 * The activity also serves as the text-to-speech init listener, because onCreate passes this as
 * the listener when building the engine; onInit then sets the spoken language.
 */
public class MULTIPLE_22_PICTURES_DATABASE extends Activity implements TextToSpeech.OnInitListener {
    /**
     * Static, so one value is shared by every instance and by the static showNextQuestion. It
     * picks the row read from all five parallel arrays. Only showNextQuestion raises it and only
     * onPause puts it back to 0, so a new launch starts at the first question.
     */
    public static int currentIndex = 0;

    /**
     * The feedback icon and text are filled on a correct answer and blanked by showNextQuestion.
     */
    public ImageView feedbackIcon;
    public TextToSpeech speech;
    public TextView questionView;
    /**
     * The marks field: each correct answer appends one character, and its length is what the title
     * header and the marks dialog report as the mark.
     */
    public EditText marksEdit;
    /**
     * Holds the chosen option as "1" or "2". The option click handlers write it, submit reads it,
     * and showNextQuestion empties it.
     */
    public EditText answerEdit;
    public TextView feedbackText;
    public ImageView answerImageView;
    public TextView answerNameView;
    public ImageView questionPictureView;
    public ImageView pictureOneView;
    public ImageView pictureTwoView;
    public TextView submitButton;
    /**
     * These arrays are parallel: each is filled from the same cursor in the same loop, so index i
     * in every one describes the same quizzz row. They are replaced wholesale whenever the rows
     * are reloaded.
     */
    public String[] questions;
    public String[] correctAnswers;
    /**
     * Each picture entry is either a name used for a .pjpg file on external storage and for an
     * asset under images/, or Base64 image data that is decoded when the asset cannot be opened.
     */
    public String[] questionPictureData;
    public String[] pictureOneData;
    public String[] pictureTwoData;
    /**
     * These point at the .pjpg files for the current row. They are rebuilt for each question and
     * checked first, before the assets are tried.
     */
    public File questionPictureFile;
    public File pictureOneFile;
    public File pictureTwoFile;
    /**
     * Taken when the activity is constructed. formattedDate is derived from it, so a scores row
     * carries the quiz start time, not the moment the marks dialog opens.
     */
    public Date createdDate = new Date();
    public SQLiteDatabase database;
    public String topicName;
    public RelativeLayout optionTwoLayout;
    public RelativeLayout optionOneLayout;
    public TextView optionTwoLabel;
    public TextView optionOneLabel;


    public ImageView markIconOne;
    public Button closeButton;
    public TextView titleView;
    public TextView questionNumberView;
    public TextView timeView;
    /**
     * A single timer for the whole quiz, not per question. It is cancelled in onPause and in the
     * marks dialog path so TIME UP cannot appear after the results.
     */
    public CountDownTimer countDownTimer;
    public CircularProgress progressView;
    public TextView resultLabel;
    /**
     * The spaced pattern gives text such as "2024/03/05      14:07:09". It goes into the date
     * column of every scores row written by showNextQuestion.
     */
    public String formattedDate = new SimpleDateFormat("yyyy/MM/dd      HH:mm:ss").format(createdDate);
    public String studentName;
    /**
     * The number of quizzz rows whose title is the current topic, counted once in onCreate. It is
     * the denominator in the title header and sets the last-question threshold in
     * showNextQuestion.
     */
    public int questionCount;
    /**
     * This count is raised on each correct answer, but the marks shown and stored come from the
     * length of the marks field.
     */
    public int correctCount;
    /**
     * At most one player is held at a time. releasePlayer frees the previous one before each
     * MediaPlayer.create, and onDestroy frees the last.
     */
    public MediaPlayer mediaPlayer;

    public MULTIPLE_22_PICTURES_DATABASE() {
        new SimpleDateFormat("yyyyMMddHHmmss").format(createdDate);
        new SimpleDateFormat("yyyy-MM-dd").format(createdDate);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every view looked up below must exist in this layout, or later calls on the fields fail
        // with a NullPointerException.
        setContentView(R.layout.quiz3_pic);
        titleView = findViewById(R.id.title);
        answerEdit = findViewById(R.id.question_edit1);
        submitButton = findViewById(R.id.button);
        timeView = findViewById(R.id.time);
        markIconOne = findViewById(R.id.mark1);
        feedbackIcon = findViewById(R.id.imageView47);
        feedbackText = findViewById(R.id.textView86);
        questionView = findViewById(R.id.question1);
        questionNumberView = findViewById(R.id.textViewq1);
        answerEdit = findViewById(R.id.question_edit1);
        questionPictureView = findViewById(R.id.picture1);
        pictureOneView = findViewById(R.id.pic1);
        pictureTwoView = findViewById(R.id.pic2);
        submitButton = findViewById(R.id.button);
        timeView = findViewById(R.id.time);
        optionOneLabel = findViewById(R.id.answer1a_letter);
        optionTwoLabel = findViewById(R.id.answer1a_letter2);
        optionOneLayout = findViewById(R.id.option1);
        optionTwoLayout = findViewById(R.id.option2);
        marksEdit = findViewById(R.id.fruitName);
        // The light face is for question and answer text, the bold face for the title and the
        // clock face for the countdown. All three are read from the app's assets.
        Typeface face = Typeface.createFromAsset(getAssets(),
                "fonts/poppins.light.ttf");
        Typeface bold = Typeface
                .createFromAsset(getAssets(), "fonts/Poppins-Bold.ttf");
        Typeface clock = Typeface.createFromAsset(getAssets(), "fonts/time.otf");
        timeView.setTypeface(clock);
        questionView.setTypeface(face);
        answerEdit.setTypeface(face);
        titleView.setTypeface(bold);
        // Reset here because the field survives only as long as the instance; a new launch starts
        // counting from zero.
        correctCount = 0;

        // From Android Q the file lives in the app's own external files directory; before Q it
        // sits under the shared external storage root. openOrCreateDatabase creates the .db file
        // but not the folder, so the folder must already exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            database = SQLiteDatabase.openOrCreateDatabase(new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work3.db"), null);
        } else {
            database = SQLiteDatabase.openOrCreateDatabase(new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/work3.db"), null);
        }

        // With write-ahead logging off, SQLite uses a rollback journal, so committed changes are
        // held in the single work3.db file and not in a separate log beside it.
        database.disableWriteAheadLogging();
        // Each CREATE uses IF NOT EXISTS, so running it on every launch is harmless, and a fresh
        // file still has the tables that the queries and inserts below expect. quizzz holds the
        // questions; quizzz3 gets one row per submitted answer; scores gets one row per finished
        // quiz.
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");

        SharedPreferences prefs = getSharedPreferences(
                "MyApp_Settings00xbn", MODE_PRIVATE);
        // The topic title selects the quiz. With the empty default, only rows whose title is the
        // empty string would match.
        String fname = prefs.getString("TOPIC_NAME", "");


        // COUNT(*) with a bound title gives, for example, 10 when ten rows share the topic. The
        // count decides when showNextQuestion switches to the marks dialog.
        questionCount = (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz where title=?", new String[]{fname});
        // Construction starts the engine asynchronously. The language is only set once onInit
        // reports success.
        speech = new TextToSpeech(this, this);
        SharedPreferences prefs2 = getSharedPreferences(
                "MyApp_Settings00xbn", MODE_PRIVATE);
        // The student name is stored with each quizzz3 answer row and each scores row, and
        // topicName fills the third value of the scores insert.
        studentName = prefs2.getString("NAME", "");
        String COURSE = prefs2.getString("SUBJECT", "");
        topicName = prefs2.getString("TOPIC_NAME", "");

//countdown timer settings
        countDownTimer = new CountDownTimer(600000, 1000) {

            @Override
            @TargetApi(9)
            public void onTick(long millisUntilFinished) {

                // This formats the remaining time as mm:ss. For 125000 ms the minutes are 2 - 0 =
                // 2 and the seconds are 125 - 120 = 5, giving "02:05". Whole hours are subtracted
                // from the minutes, though the 600000 ms total never reaches an hour.
                timeView.setText(new StringBuilder().append("").append(String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)))).toString());

            }

            @Override
            public void onFinish() {
                AlertDialog alertDialog;
                // Built through DialogFactory with the launcher icon, title and message; the OK
                // button added next finishes the activity.
                alertDialog = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_22_PICTURES_DATABASE.this), R.mipmap.ic_launcher, "TIME UP!", false, "You failed to finish in time so your mark will be recorded as 0.Please do finish in time next time.");
                alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                alertDialog.show();

                // Clearing and disabling the submit button after time runs out stops any further
                // answer from being checked or logged behind the dialog.
                timeView.setText("00:00");
                submitButton.setText("");
                submitButton.setBackgroundResource(R.drawable.download);
                submitButton.setEnabled(false);

            }
        };
        // The countdown runs 600000 ms (ten minutes) and ticks every 1000 ms. onResume restarts it
        // from the full ten minutes.
        countDownTimer.start();


        Animation animationOne = AnimationUtils.loadAnimation(MULTIPLE_22_PICTURES_DATABASE.this, R.anim.trans_left_in2);
        Animation button_buy_anom = AnimationUtils.loadAnimation(MULTIPLE_22_PICTURES_DATABASE.this, R.anim.bottom_up);
        // The letter and the surrounding layout of each option run the same selection. Either tap
        // swaps the radio and border drawables so only the chosen option looks selected, and
        // writes its number into the answer field.
        optionOneLabel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                optionOneLabel.setBackgroundResource(R.drawable.radio2);
                optionTwoLabel.setBackgroundResource(R.drawable.radio1);
                optionOneLayout.setBackgroundResource(R.drawable.border2);
                optionTwoLayout.setBackgroundResource(R.drawable.border);
                // The option number, not its picture name, is what submit compares with the
                // correct column. The quiz therefore works only while that column holds "1" or
                // "2".
                answerEdit.setText("1");
                Animation shaker;
                shaker = AnimationUtils.loadAnimation(MULTIPLE_22_PICTURES_DATABASE.this, R.anim.shake);
                optionOneLayout.setAnimation(shaker);



            }
        });
        optionOneLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                optionOneLayout.setBackgroundResource(R.drawable.border2);
                optionTwoLayout.setBackgroundResource(R.drawable.border);
                optionOneLabel.setBackgroundResource(R.drawable.radio2);
                optionTwoLabel.setBackgroundResource(R.drawable.radio1);
                answerEdit.setText("1");
                Animation shaker;
                shaker = AnimationUtils.loadAnimation(MULTIPLE_22_PICTURES_DATABASE.this, R.anim.shake);
                optionOneLayout.setAnimation(shaker);



            }
        });
        optionTwoLabel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Option two mirrors option one: it marks itself selected, resets option one to
                // the unselected drawables, and writes "2".
                optionTwoLabel.setBackgroundResource(R.drawable.radio2);
                optionOneLabel.setBackgroundResource(R.drawable.radio1);
                optionTwoLayout.setBackgroundResource(R.drawable.border2);
                optionOneLayout.setBackgroundResource(R.drawable.border);
                AssetManager assets = getAssets();
                answerEdit.setText("2");
                Animation shaker;
                shaker = AnimationUtils.loadAnimation(MULTIPLE_22_PICTURES_DATABASE.this, R.anim.shake);
                optionTwoLayout.setAnimation(shaker);
            }
        });
        optionTwoLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                optionTwoLayout.setBackgroundResource(R.drawable.border2);
                optionOneLayout.setBackgroundResource(R.drawable.border);
                optionTwoLabel.setBackgroundResource(R.drawable.radio2);
                optionOneLabel.setBackgroundResource(R.drawable.radio1);
                answerEdit.setText("2");
                Animation shaker;
                shaker = AnimationUtils.loadAnimation(MULTIPLE_22_PICTURES_DATABASE.this, R.anim.shake);
                optionTwoLayout.setAnimation(shaker);
            }
        });




        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Disabled first so repeated taps cannot log the same answer twice. The
                // empty-answer dialog turns it back on, and so does showNextQuestion.
                submitButton.setEnabled(false);
                // Stops any question still being read aloud, so the feedback speech that follows
                // is not queued behind it.
                speech.stop();
                // The trimmed answer as typed, for example "2", is what gets stored in the
                // answered column of quizzz3.
                String dd = EditTextHelper.getTrimmedText(answerEdit);
                SharedPreferences prefs = getSharedPreferences(
                        "MyApp_Settings00", MODE_PRIVATE);


                // Upper-casing with a fixed UK locale keeps the comparison the same whatever the
                // device locale is.
                String user_answer = EditTextHelper.getTrimmedText(answerEdit).toUpperCase(Locale.UK);
                SharedPreferences prefs6 = getSharedPreferences(
                        "MyApp_Settings00xbn", MODE_PRIVATE);
                String CORRECT_ANSWER = prefs6.getString("CORRECT_ANSWER", "nothing");
                // The raw length is checked here, not the trimmed text. An untouched field leads
                // to the alert, while any set option ("1" or "2") passes on to marking.
                if (answerEdit.length() == 0) {

                    speech.speak("Answer the question first!", TextToSpeech.QUEUE_FLUSH, null);
                    AlertDialog alertDialog;
                    alertDialog = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_22_PICTURES_DATABASE.this), R.mipmap.ic_launcher, "Alert", false, "Answer the question first!");
                    alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                    // OK only re-enables submit; the question and the timer stay as they were.
                    submitButton.setEnabled(true);}
                    });
                    alertDialog.show();

                } else {

                    // The answer is checked against the correct column of the current row. For
                    // example, choosing option two with a stored correct value of "2" takes this
                    // branch.
                    if (UpperCaseComparer.equalsUpperTrimmed(correctAnswers[currentIndex], Locale.UK, user_answer)) {
                        // The previous player is freed before the applause clip is created, so
                        // repeated answers do not pile up players.
                        releasePlayer();
                        mediaPlayer = MediaPlayer.create(MULTIPLE_22_PICTURES_DATABASE.this, R.raw.clap);
                        mediaPlayer.start();

                        ++correctCount;
                      Integer.toString(correctCount);
//update questions animation
                        Animation animationOne = AnimationUtils.loadAnimation(MULTIPLE_22_PICTURES_DATABASE.this, R.anim.trans_left_inn);

                        Animation button_buy_anom = AnimationUtils.loadAnimation(MULTIPLE_22_PICTURES_DATABASE.this, R.anim.bottom_upp);
                        //set animation to desired views
                        feedbackText.setAnimation(animationOne);
                        feedbackIcon.setAnimation(button_buy_anom);
                        feedbackIcon.setBackgroundResource(R.drawable.teeachr2);
                        feedbackText.setText("Correct!");
                        feedbackText.setBackgroundResource(R.drawable.bubble);


                        speech.speak("Correct!", TextToSpeech.QUEUE_FLUSH, null);
                        // The eleven values follow quizzz3's column order: topic title, question,
                        // option one and option two pictures, two "0" fillers, the correct option,
                        // the question picture, the student's answer, the mark image name and the
                        // student name.
                        database.execSQL("INSERT INTO quizzz3 VALUES(?,?,?,?,?,?,?,?,?,?,?);", new Object[]{fname, questions[currentIndex], pictureOneData[currentIndex], pictureTwoData[currentIndex], "0", "0", correctAnswers[currentIndex], questionPictureData[currentIndex], dd, "correct_mark", studentName});
//one character per correct answer; its length is the mark
                        EditTextHelper.appendText(marksEdit,"1").postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // This runs 6000 ms after the mark character is appended, giving
                                // the applause and the "Correct!" feedback time to play before the
                                // next question.
                                SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                                // A missing DATE_EDIT value counts as "TRIAL", so only an explicit
                                // other value skips the attempt limit.
                                String date_edit = prefs.getString("DATE_EDIT", "TRIAL");
                                if (date_edit.equals("TRIAL")) {
                                    // The count covers every quizzz3 row in the file, across all
                                    // topics and students. Once four or more answers are logged, a
                                    // trial user is sent to ImageView2 instead of the next
                                    // question.
                                    int	quizCount = (int) DatabaseUtils.longForQuery(database,"SELECT COUNT(*) FROM quizzz3", null);
                                    if (quizCount >=4){
                                        SharedPreferences.Editor editor4 = getSharedPreferences("MyApp_Settings00xbn", 0).edit();
                                        // BANG is committed synchronously before ImageView2
                                        // starts, so the new screen can already read it.
                                        editor4.putString("BANG", "3");
                                        editor4.commit();
                                        Intent intent = new Intent(MULTIPLE_22_PICTURES_DATABASE.this, ImageView2.class);
                                        // Starting the new screen pauses this one, and onPause
                                        // then resets currentIndex and finishes it.
                                        startActivity(intent);

                                    } else if (!isFinishing()) {
                                        // The isFinishing check stops a delayed advance from
                                        // touching views after the user has left the screen within
                                        // the six seconds.
                                        showNextQuestion(MULTIPLE_22_PICTURES_DATABASE.this);
                                    }
                                }else if (!isFinishing()) {
                                    showNextQuestion(MULTIPLE_22_PICTURES_DATABASE.this);
                                }
                            }
                        },6000);

int correct_score =correctCount;
                        Integer.toString(correct_score);
                        // Clearing the answer at once means nothing stale is left in the field
                        // while the delayed advance is pending. Submit stays disabled until
                        // showNextQuestion re-enables it.
                        answerEdit.setText(null);

                    } else {
                        releasePlayer();
                        mediaPlayer = MediaPlayer.create(MULTIPLE_22_PICTURES_DATABASE.this, R.raw.wrong2);
                        mediaPlayer.start();
                        // The wrong mark icon stays until showNextQuestion sets markIconOne back
                        // to the blank drawable.
                        markIconOne.setBackgroundResource(R.drawable.wrong_mark);

                        // This uses the same column layout as the correct insert, but with
                        // "wrong_mark" as the mark image, so the log can tell the two outcomes
                        // apart.
                        database.execSQL("INSERT INTO quizzz3 VALUES(?,?,?,?,?,?,?,?,?,?,?);", new Object[]{fname, questions[currentIndex], pictureOneData[currentIndex], pictureTwoData[currentIndex], "0", "0", correctAnswers[currentIndex], questionPictureData[currentIndex], dd, "wrong_mark", studentName});
                        // After 1200 ms, unless the screen has been left, shows a dialog holding
                        // the current question and the picture of the correct option.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isFinishing()) return;
                                // The dialog content is inflated without a parent, so its root
                                // layout parameters are not applied; the picture size is set
                                // explicitly below instead.
                                LayoutInflater li1 = (LayoutInflater) MULTIPLE_22_PICTURES_DATABASE.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                View vXVVVVV1 = li1.inflate(R.layout.correct_answer11, null);
                                AlertDialog.Builder XVALERT = new AlertDialog.Builder(MULTIPLE_22_PICTURES_DATABASE.this);
                                answerImageView = vXVVVVV1.findViewById(R.id.fruits);
                                answerNameView = vXVVVVV1.findViewById(R.id.fruitname);
                                TextView mamoo = vXVVVVV1.findViewById(R.id.que);
                                // Reading currentIndex here is valid because a wrong answer does
                                // not advance the index before this runs.
                                mamoo.setText(questions[currentIndex]);
                                Typeface face = Typeface.createFromAsset(getAssets(),
                                        "fonts/poppins.light.ttf");
                                mamoo.setTypeface(face);
                                answerNameView.setTypeface(face);
                                Animation button = AnimationUtils.loadAnimation(MULTIPLE_22_PICTURES_DATABASE.this, R.anim.bottom_up);
                                answerNameView.setAnimation(button);
                                SharedPreferences prefs1 = getSharedPreferences(
                                        "MyApp_Settings00xbn", MODE_PRIVATE);
                                String extra = prefs1.getString("SUBJECT", "");
                                // The TEACHER value names the source of the answer in the dialog
                                // title.
                                String extras = prefs1.getString("TEACHER", "");

                                File pic;
                                  // From Q, the recording path is the app's external files
                                  // directory string joined directly to the answer text plus
                                  // ".mp3". Before Q, the answer plus ".mp3" is a child of the
                                  // external storage root.
                                  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                      pic =new File(getApplicationContext().getExternalFilesDir(null) + correctAnswers[currentIndex]+".mp3");
                                  }else {
                                      pic =new File(Environment.getExternalStorageDirectory(), correctAnswers[currentIndex] + ".mp3");
                                  }
                                // A recording, if it exists, replaces the spoken "This is the
                                // correct answer!"; only one of the two plays.
                                if (pic.exists()){
                                    releasePlayer();
                                    mediaPlayer = MediaPlayer.create(MULTIPLE_22_PICTURES_DATABASE.this, Uri.fromFile(pic));
                                    mediaPlayer.start();
                                } else {
                                    if (extra.contains("ebele")) {
                                    } else if (extra.contains("hona")) {
                                    } else {
                                    }
                                    speech.speak("This is the correct answer! ", TextToSpeech.QUEUE_FLUSH, null);


                                }
                                Animation shaker;
                                shaker = AnimationUtils.loadAnimation(MULTIPLE_22_PICTURES_DATABASE.this, R.anim.alpha);
                                AssetManager assets = getAssets();

                                try {
                                    // Only the picture of the correct option is shown: "1" takes
                                    // picture one and "2" takes picture two. Any other stored
                                    // value leaves the image view empty.
                                    if (correctAnswers[currentIndex].equals("1")) {
                                        InputStream istr;
                                        Bitmap bitmap;
                                        istr = assets.open("images/" + pictureOneData[currentIndex]);
                                        bitmap = BitmapFactory.decodeStream(istr);
                                        istr.close();
                                        // Converting 300 dp by the display density gives, for
                                        // example, 600 px on a density-2.0 screen. The view is
                                        // made square at that size before the bitmap is set.
                                        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                                300, getResources().getDisplayMetrics());
                                        answerImageView.getLayoutParams().height = px;
                                        answerImageView.getLayoutParams().width = px;
                                        answerImageView.requestLayout();
                                        answerImageView.setImageBitmap(bitmap);
                                    } else if (correctAnswers[currentIndex].equals("2")) {
                                        InputStream istr;
                                        Bitmap bitmap;
                                        istr = assets.open("images/" + pictureTwoData[currentIndex]);
                                        bitmap = BitmapFactory.decodeStream(istr);
                                        istr.close();
                                        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                                300, getResources().getDisplayMetrics());
                                        answerImageView.getLayoutParams().height = px;
                                        answerImageView.getLayoutParams().width = px;
                                        answerImageView.requestLayout();
                                        answerImageView.setImageBitmap(bitmap);
                                    }
                                } catch (IOException ex) {
                                    // If the asset cannot be opened, the stored text is taken to
                                    // be Base64 image bytes. It is decoded and shown at the same
                                    // 300 dp size.
                                    if (correctAnswers[currentIndex].equals("1")) {
                                        byte[] decodedString = Base64.decode(pictureOneData[currentIndex], Base64.DEFAULT);
                                        int px = (int) DimensionUtil2.convertDimension(
                                                MULTIPLE_22_PICTURES_DATABASE.this,
                                                TypedValue.COMPLEX_UNIT_DIP,
                                                300
                                        );
                                        answerImageView.getLayoutParams().height = px;
                                        answerImageView.getLayoutParams().width = px;
                                        answerImageView.requestLayout();
                                        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                        answerImageView.setImageBitmap(decodedByte);
                                    } else if (correctAnswers[currentIndex].equals("2")) {
                                        byte[] decodedString = Base64.decode(pictureTwoData[currentIndex], Base64.DEFAULT);
                                        int px = (int) DimensionUtil2.convertDimension(
                                                MULTIPLE_22_PICTURES_DATABASE.this,
                                                TypedValue.COMPLEX_UNIT_DIP,
                                                300
                                        );
                                        answerImageView.getLayoutParams().height = px;
                                        answerImageView.getLayoutParams().width = px;
                                        answerImageView.requestLayout();
                                        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                        answerImageView.setImageBitmap(decodedByte);
                                    }
                                }

                                XVALERT.setView(vXVVVVV1);
                                // With cancelling off, Back cannot close the dialog, so its
                                // positive button listener is the only way out.
                                XVALERT.setCancelable(false);
                                XVALERT.setTitle("ANSWER FROM " + extras);
                                XVALERT.setPositiveButton("Ok,Got it", new TrialLimitClickListener2(MULTIPLE_22_PICTURES_DATABASE.this));

                                XVALERT.show();


                            }
                        }, 1200);




                    }

                }



                // This pauses the main thread for 500 ms at the end of every submit tap. An
                // interrupt only writes its message to the log.
                try {
                    Thread.sleep(500);

                } catch (InterruptedException e) {

                    Log.e("Fruit Quiz", e.getMessage());

                }

            }


        });
//show topic and marks in the title
        StringBuilder header = new StringBuilder().append(fname).append("\nMARKS: ");
        // The header reads topic, newline, "MARKS: ", the marks field length, "/", then
        // questionCount. For a topic "Shapes" with no correct answers yet and ten rows, it shows
        // "Shapes\nMARKS: 0/10".
        TextLengthAppender.appendLength(marksEdit, header, "/");
        titleView.setText(header.append(questionCount).toString());




//the main select query for the questions
        Cursor c = database.rawQuery("SELECT * FROM quizzz where title=? order by opt4 desc", new String[]{fname});
        // SELECT * returns the quizzz columns in table order (title, question, opt1, opt2, opt3,
        // opt4, correct, picture), which the column indexes in the loop below rely on. Rows are
        // sorted by opt4 in descending order.
        int rowCount = c.getCount();
        // With no rows for the topic, the arrays stay null and the user is routed away after the
        // toast.
        if (rowCount == 0) {

            Toast.makeText(MULTIPLE_22_PICTURES_DATABASE.this, "NO DATA FOUND", Toast.LENGTH_LONG).show();
            c.close();
            SharedPreferences prefs4 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            String KONTU = prefs4.getString("CHOOSE", "nothing");
            // CHOOSE decides where the user lands: "STUDENT" goes to MY_RANDOM and every other
            // value, including a missing one, goes to MY_LIST.
            if (KONTU.equals("STUDENT")) {
                Intent intent = new Intent(MULTIPLE_22_PICTURES_DATABASE.this, MY_RANDOM.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(MULTIPLE_22_PICTURES_DATABASE.this, MY_LIST.class);
                startActivity(intent);
            }

        } else {
//populate the array
            List<String> questionsList = new ArrayList<>();
            List<String> pictureOneList = new ArrayList<>();
            List<String> pictureTwoList = new ArrayList<>();
            List<String> dummyList3 = new ArrayList<>();
            List<String> dummyList4 = new ArrayList<>();
            List<String> correctAnswersList = new ArrayList<>();
            // The question picture list is obtained through CursorRowList with this cursor before
            // the loop below reads the first row.
            List<String> questionPictureList = CursorRowList.startRowList(c);

            // Each pass takes one row: column 1 to the questions, 2 and 3 to the two option
            // pictures, 4 and 5 to lists that are not used further, 6 to the correct options and 7
            // to the question picture. The final call moves the cursor on, which ends the loop.
            while (!c.isAfterLast()) {
                CursorColumnPairCollector.addColumnPair(c, 1, questionsList, 2, pictureOneList);
                CursorColumnPairCollector.addColumnPair(c, 3, pictureTwoList, 4, dummyList3);
                CursorColumnPairCollector.addColumnPair(c, 5, dummyList4, 6, correctAnswersList);
                CursorColumnCollector.addColumnAndAdvance(c, 7, questionPictureList);
            }
            // The arrays replace the fields together, so all five have one entry per row.
            questions = questionsList.toArray(new String[0]);
            pictureOneData = pictureOneList.toArray(new String[0]);
            pictureTwoData = pictureTwoList.toArray(new String[0]);
            correctAnswers = correctAnswersList.toArray(new String[0]);
            questionPictureData = questionPictureList.toArray(new String[0]);
            questionView.setText(questions[currentIndex]);
            // The displayed number is one-based: index 0 shows "1)".
            questionNumberView.setText(new StringBuilder().append("").append(currentIndex + 1).append(")").toString());

            // From Q, each picture path is the external files directory string followed directly
            // by the stored name and ".pjpg". Before Q, the name plus ".pjpg" is a child of the
            // external storage root.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                questionPictureFile = new File(getApplicationContext().getExternalFilesDir(null) + questionPictureData[currentIndex]+".pjpg");
                pictureOneFile = new File(getApplicationContext().getExternalFilesDir(null) + pictureOneData[currentIndex]+".pjpg");
                pictureTwoFile = new File(getApplicationContext().getExternalFilesDir(null) + pictureTwoData[currentIndex]+".pjpg");
            }else {
                questionPictureFile =new File(Environment.getExternalStorageDirectory(), questionPictureData[currentIndex] + ".pjpg");
                pictureOneFile =new File(Environment.getExternalStorageDirectory(), pictureOneData[currentIndex] + ".pjpg");
                pictureTwoFile =new File(Environment.getExternalStorageDirectory(), pictureTwoData[currentIndex] + ".pjpg");
            }



            // Each picture is tried in the same order: a .pjpg file on storage, then an asset
            // under images/, then the stored text decoded as Base64. Whichever source succeeds,
            // the view is sized to 200 dp square.
            if (pictureOneFile.exists()) {
//set the picture size in dp
                int px = (int) DimensionUtil2.convertDimension(
                        MULTIPLE_22_PICTURES_DATABASE.this,
                        TypedValue.COMPLEX_UNIT_DIP,
                        200
                );

                //apply to desired imageView
                pictureOneView.getLayoutParams().height = px;
                pictureOneView.getLayoutParams().width = px;
                pictureOneView.requestLayout();
                pictureOneView.setImageURI(Uri.fromFile(pictureOneFile));

            } else {
                AssetManager assets = getAssets();
                InputStream stream ;
                try {
                    stream = assets.open("images/" + pictureOneData[currentIndex]);
                    // An asset named "download.png" opens without error but is deliberately not
                    // drawn, so the view keeps whatever it showed before.
                    if (!pictureOneData[currentIndex].equals("download.png")) {
                        int px = (int) TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                200,
                                getResources().getDisplayMetrics()
                        );
                        pictureOneView.getLayoutParams().height = px;
                        pictureOneView.getLayoutParams().width = px;
                        pictureOneView.requestLayout();
                        Bitmap bitmap =  BitmapFactory.decodeStream(stream);
                        pictureOneView.setImageBitmap(bitmap);
                    }
                    // The stream is closed whether or not it was decoded. It is not reached if
                    // opening threw, because the catch below handles that case.
                    stream.close();


                } catch (IOException e){
                    // Reaching this catch means no asset by that name exists, so the text is
                    // decoded as Base64 image data.
                    byte[] decodedString = Base64.decode(pictureOneData[currentIndex], Base64.DEFAULT);
//set the picture size in dp
                    int px = (int) DimensionUtil2.convertDimension(
                            MULTIPLE_22_PICTURES_DATABASE.this,
                            TypedValue.COMPLEX_UNIT_DIP,
                            200
                    );

//apply to desired imageView
                    pictureOneView.getLayoutParams().height = px;
                    pictureOneView.getLayoutParams().width = px;
                    pictureOneView.requestLayout();
                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    pictureOneView.setImageBitmap(decodedByte);
                }

            }
            // Option two's picture follows the same file, asset, Base64 order as option one.
            if (pictureTwoFile.exists()) {
//set the picture size in dp
                int px = (int) DimensionUtil2.convertDimension(
                        MULTIPLE_22_PICTURES_DATABASE.this,
                        TypedValue.COMPLEX_UNIT_DIP,
                        200
                );

                //apply to desired imageView
                pictureTwoView.getLayoutParams().height = px;
                pictureTwoView.getLayoutParams().width = px;
                pictureTwoView.requestLayout();
                pictureTwoView.setImageURI(Uri.fromFile(pictureTwoFile));

            } else {
                AssetManager assets = getAssets();
                InputStream stream ;
                try {
                    stream = assets.open("images/" + pictureTwoData[currentIndex]);
                    if (!pictureTwoData[currentIndex].equals("download.png")) {
                        int px = (int) TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                200,
                                getResources().getDisplayMetrics()
                        );
                        pictureTwoView.getLayoutParams().height = px;
                        pictureTwoView.getLayoutParams().width = px;
                        pictureTwoView.requestLayout();
                        Bitmap bitmap =  BitmapFactory.decodeStream(stream);
                        pictureTwoView.setImageBitmap(bitmap);
                    }
                    stream.close();


                } catch (IOException e){
                    byte[] decodedString = Base64.decode(pictureTwoData[currentIndex], Base64.DEFAULT);
//set the picture size in dp
                    int px = (int) DimensionUtil2.convertDimension(
                            MULTIPLE_22_PICTURES_DATABASE.this,
                            TypedValue.COMPLEX_UNIT_DIP,
                            200
                    );

//apply to desired imageView
                    pictureTwoView.getLayoutParams().height = px;
                    pictureTwoView.getLayoutParams().width = px;
                    pictureTwoView.requestLayout();
                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    pictureTwoView.setImageBitmap(decodedByte);
                }

            }
            // The question picture follows the same order, and its view is also sized to 200 dp.
            if (questionPictureFile.exists()) {
//set the picture size in dp
                int px = (int) DimensionUtil2.convertDimension(
                        MULTIPLE_22_PICTURES_DATABASE.this,
                        TypedValue.COMPLEX_UNIT_DIP,
                        200
                );

                //apply to desired imageView
                questionPictureView.getLayoutParams().height = px;
                questionPictureView.getLayoutParams().width = px;
                questionPictureView.requestLayout();
                questionPictureView.setImageURI(Uri.fromFile(questionPictureFile));

            } else {
                AssetManager assets = getAssets();
                InputStream stream ;
                try {
                    stream = assets.open("images/" + questionPictureData[currentIndex]);
                    if (!questionPictureData[currentIndex].equals("download.png")) {
                        int px = (int) TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                200,
                                getResources().getDisplayMetrics()
                        );
                        questionPictureView.getLayoutParams().height = px;
                        questionPictureView.getLayoutParams().width = px;
                        questionPictureView.requestLayout();
                        Bitmap bitmap =  BitmapFactory.decodeStream(stream);
                        questionPictureView.setImageBitmap(bitmap);
                    }
                    stream.close();


                } catch (IOException e){
                    byte[] decodedString = Base64.decode(questionPictureData[currentIndex], Base64.DEFAULT);
//set the picture size in dp
                    int px = (int) DimensionUtil2.convertDimension(
                            MULTIPLE_22_PICTURES_DATABASE.this,
                            TypedValue.COMPLEX_UNIT_DIP,
                            200
                    );

//apply to desired imageView
                    questionPictureView.getLayoutParams().height = px;
                    questionPictureView.getLayoutParams().width = px;
                    questionPictureView.requestLayout();
                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    questionPictureView.setImageBitmap(decodedByte);
                }
            }

//set the right answer in settings, then speak after a delay
            PreferenceUtils.putStringAndCommit(getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit(), "CORRECT_ANSWER", correctAnswers[currentIndex]).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // This runs 500 ms after the row's correct option has been committed as
                    // CORRECT_ANSWER. The SUBJECT value decides whether the question is read
                    // aloud: the three matched patterns stay silent and every other subject is
                    // spoken.
                    SharedPreferences prefs4 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                    String extra = prefs4.getString("SUBJECT", "");
                    if (extra.contains("ebele")) {
                    } else if (extra.contains("hona")) {
                    } else if (extra.startsWith("Chi")) {
                    } else {
//speak the question
                        String textTwo = questions[currentIndex].replace("_", "");
                        // Underscores are removed before speaking, so "The cat sat on the ___" is
                        // read as "The cat sat on the ".
                        speech.speak(textTwo, TextToSpeech.QUEUE_FLUSH, null);


                    }
                }
            }, 500);
         // Closed only after every column has been copied into the arrays.
         c.close();
        }
    }

    // Resets the answer views, then shows the next question or, after the last one, the marks dialog.
    public static void showNextQuestion(MULTIPLE_22_PICTURES_DATABASE activity) {

        // The refreshed header uses the marks field after any character the correct branch
        // appended. For example, the second correct answer out of ten shows "Topic\nMARKS: 2/10".
        Animation animationOne = AnimationUtils.loadAnimation(activity, R.anim.trans_left_in2);
        Animation button_buy_anom = AnimationUtils.loadAnimation(activity, R.anim.bottom_up);
        SharedPreferences prefs = activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String fname = prefs.getString("TOPIC_NAME", "");

        StringBuilder header = new StringBuilder().append(fname).append("\nMARKS: ");
        TextLengthAppender.appendLength(activity.marksEdit, header, "/");
        activity.titleView.setText(header.append(activity.questionCount).toString());
        // This is the re-enable that pairs with the disable at the start of the submit handler.
        activity.submitButton.setEnabled(true);
        activity.feedbackText.setBackgroundResource(R.drawable.download);

        String.valueOf(activity.questionCount);
        TextLengthHelper.countLength(activity.marksEdit);
        activity.optionTwoLabel.setBackgroundResource(R.drawable.radio1);
        activity.optionOneLabel.setBackgroundResource(R.drawable.radio1);
        activity.optionTwoLayout.setBackgroundResource(R.drawable.border);
        activity.optionOneLayout.setBackgroundResource(R.drawable.border);
        // Clearing the answer, feedback and mark views here means the next question, or the marks
        // dialog, starts from an unselected state.
        activity.answerEdit.setText("");
        activity.feedbackText.setText("");
        activity.markIconOne.setBackgroundResource(R.drawable.download);
        activity.feedbackIcon.setBackgroundResource(R.drawable.download);
        // The last index is questionCount - 1. With five questions, finishing index 4 gives 4 >= 4
        // and shows the marks dialog. With a count of 0 the threshold is -1, so the dialog opens
        // at once.
        if (currentIndex >= activity.questionCount - 1) {
            // The dialog has no title and is sized to the full display, so it covers the quiz
            // screen.
            Dialog marks_dialog = new Dialog(activity);
            marks_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            marks_dialog.setContentView(R.layout.marks3);
            WindowManager.LayoutParams lp = WindowBackgroundHelper.applyColorBackground(0, marks_dialog.getWindow());
            Window window = marks_dialog.getWindow();
            lp.copyFrom(window.getAttributes());
            Point size = DisplayUtils.getDisplaySize(activity.getWindowManager().getDefaultDisplay());
            lp.width = size.x;
            lp.height = size.y;

            activity.closeButton = (Button) DialogViewHelper.findDialogView(marks_dialog, false, window,lp, R.id.button5);
            TextView quiz_true = marks_dialog.findViewById(R.id.mark_result);
            ImageView icon_close = marks_dialog.findViewById(R.id.icon_close);
            TextView statement = marks_dialog.findViewById(R.id.statement);
            TextView title = marks_dialog.findViewById(R.id.title);
            activity.resultLabel = marks_dialog.findViewById(R.id.textView31);
            activity.progressView = marks_dialog.findViewById(R.id.circular);
            SharedPreferences prefs4 = activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            String logger = prefs4.getString("TOPIC_NAME", "");
            // The total is counted again from the database instead of reusing questionCount, so
            // the dialog reflects the rows present when the quiz ends.
            int	quizCount1 = (int) DatabaseUtils.longForQuery(activity.database, "SELECT COUNT(*) FROM quizzz where title=?", new String[]{logger});
            title.setText(logger);
            String count = String.valueOf(quizCount1);
            // The returned text is used both as the spoken and stored mark and, parsed as a
            // double, as the input for scaling.
            String quiz_true4= TextCounter.setCharCountAndText(activity.marksEdit, quiz_true, statement, count);

            // The mark and the total are scaled to a 0 to 100 value and truncated to an int. That
            // value drives the progress animation and the choice of band below.
            double score1 = ScaleMath.scale(count, Double.parseDouble(quiz_true4), 100);
            int myInt = (int) score1;
            // The circular progress is animated from 0 up to the scaled value over 5000 ms through
            // the update listener.
            ValueAnimator va = ValueAnimator.ofInt(0, myInt);
            int mDuration = 5000; // in millis
            va.setDuration(mDuration);
            va.addUpdateListener(new PicturesProgressAnimatorListener(activity));
            va.start();

            // The bands are [0,50) Work Hard, [50,60) Well Tried, [60,70) Good, [70,93) Well done
            // and [93,101) Very Good. For example, a value of 65 selects Good. Each band speaks
            // the mark and stores one scores row.
            if (myInt >= 0 && myInt < 50) {
                String common = "Okay, your mark is " + quiz_true4 + " out of " + count + " Work Hard!";
                activity.speech.speak(common, TextToSpeech.QUEUE_FLUSH, null);
                activity.resultLabel.setText("Work Hard");

                // The row holds, in order: student name, band label, topicName, a fixed marker,
                // the mark as "correct / total" text, and the start date.
                activity.database.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);", new Object[]{activity.studentName, "Work Hard", activity.topicName, "null", quiz_true4 + " / " + count, activity.formattedDate});

            } else if (myInt >= 50 && myInt < 60) {
                String cammon = "Okay, your mark is " + quiz_true4 + " out of " + count + " Well tried!";
                activity.speech.speak(cammon, TextToSpeech.QUEUE_FLUSH, null);
                activity.resultLabel.setText("Well Tried");

                activity.database.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);", new Object[]{activity.studentName, "Well Tried", activity.topicName, "2", quiz_true4 + " / " + count, activity.formattedDate});

            } else if (myInt >= 60 && myInt < 70) {

                String cammon = "Okay, your mark is " + quiz_true4 + " out of " + count + " Good!";

                activity.speech.speak(cammon, TextToSpeech.QUEUE_FLUSH, null);

                activity.resultLabel.setText("Good");

                activity.database.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);", new Object[]{activity.studentName, "Good", activity.topicName, "2", quiz_true4 + " / " + count, activity.formattedDate});

            } else if (myInt >= 70 && myInt < 93) {
                String cammon = "Okay, your mark is " + quiz_true4 + " out of " + count + " Well done!";
                activity.speech.speak(cammon, TextToSpeech.QUEUE_FLUSH, null);


                activity.resultLabel.setText("Well done");

                activity.database.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);", new Object[]{activity.studentName, "Well done", activity.topicName, "2", quiz_true4 + " / " + count, activity.formattedDate});

            } else if (myInt >= 93 && myInt < 101) {
                String cammon = "Okay, your mark is " + quiz_true4 + " out of " + count + " Excellent Keep it up!";

                activity.speech.speak(cammon, TextToSpeech.QUEUE_FLUSH, null);
                activity.resultLabel.setText("Very Good");

                activity.database.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);", new Object[]{activity.studentName, "Excellent Keep it up", activity.topicName, "2", quiz_true4 + " / " + count, activity.formattedDate});

            } else {
                // Values below 0 or from 101 up are not spoken or labelled; they only store a
                // scores row with an empty band label.
                activity.database.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);", new Object[]{activity.studentName, "", activity.topicName, "2", quiz_true4 + " / " + count, activity.formattedDate});


            }
            // Cancel, close icon and close button all go to listeners built with this activity,
            // and the two click paths also get the dialog itself.
            marks_dialog.setOnCancelListener(new PicturesDatabaseCancelListener(activity));
            // Cancelling here keeps onFinish from showing TIME UP over the results.
            activity.countDownTimer.cancel();
            TextView marks8 = marks_dialog.findViewById(R.id.title);
            icon_close.setOnClickListener(new PicturesDatabaseClickListener(
                    activity,
                    marks_dialog
            ));
            activity.closeButton.setText("CLOSE ACTIVITY");
            activity.closeButton.setOnClickListener(new PicturesDatabaseClickListener(activity, marks_dialog));
            Animation button_buy_anom2 = AnimationUtils.loadAnimation(activity, R.anim.bottom_up2);
            activity.closeButton.startAnimation(button_buy_anom2);

            marks_dialog.show();
        }  else {

            // The index is advanced before the rows are read again, so the arrays must reach that
            // index. If rows were deleted meanwhile, the access below runs past the end.
            currentIndex = currentIndex + 1;
            // The table is queried again on every advance with the same title and sort order as
            // onCreate, so the index lines up with the same ordering.
            final Cursor c1 = activity.database.rawQuery(
                    "SELECT * FROM quizzz where title=? order by opt4 desc ",
                    new String[]{fname}
            );

            //get the no of rows present
            int rowCount = c1.getCount();
            //if no row found show a toast message
            if (rowCount == 0) {

                // When the topic now has no rows, only a toast is shown, and the index stays
                // advanced.
                Toast.makeText(activity, "NO DATA FOUND", Toast.LENGTH_LONG).show();
                c1.close();

            } else {

                //if rows exists
                List<String> questionsList = new ArrayList<>();
                List<String> pictureOneList = new ArrayList<>();
                List<String> pictureTwoList = new ArrayList<>();
                List<String> dummyList3 = new ArrayList<>();
                List<String> dummyList4 = new ArrayList<>();
                List<String> correctAnswersList = new ArrayList<>();
                List<String> pictureList = CursorRowList.startRowList(c1);
                // move through all the rows and store the columns

                while (!c1.isAfterLast()) {
                    // The column mapping matches onCreate's loop: 1 question, 2 and 3 option
                    // pictures, 6 correct option, 7 question picture.
                    CursorColumnPairCollector.addColumnPair(c1, 1, questionsList, 2, pictureOneList);
                    CursorColumnPairCollector.addColumnPair(c1, 3, pictureTwoList, 4, dummyList3);
                    CursorColumnPairCollector.addColumnPair(c1, 5, dummyList4, 6, correctAnswersList);
                    CursorColumnCollector.addColumnAndAdvance(c1, 7, pictureList);
                }
                //convert the arraylist to array
                activity.questions = questionsList.toArray(new String[0]);
                activity.pictureOneData = pictureOneList.toArray(new String[0]);
                activity.pictureTwoData = pictureTwoList.toArray(new String[0]);
                activity.correctAnswers = correctAnswersList.toArray(new String[0]);
                activity.questionPictureData = pictureList.toArray(new String[0]);


                // The new index selects the question text and its one-based number, for example
                // "3)" at index 2.
                activity.questionView.setText(activity.questions[currentIndex]);
                activity.questionNumberView.setText(new StringBuilder().append("").append(currentIndex + 1).append(")").toString());

//locate the picture files
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // These paths are built the same way as in onCreate, split on Q, from the
                    // freshly loaded arrays.
                    activity.questionPictureFile = new File(activity.getApplicationContext().getExternalFilesDir(null) + activity.questionPictureData[currentIndex]+".pjpg");
                    activity.pictureOneFile = new File(activity.getApplicationContext().getExternalFilesDir(null) + activity.pictureOneData[currentIndex]+".pjpg");
                    activity.pictureTwoFile = new File(activity.getApplicationContext().getExternalFilesDir(null) + activity.pictureTwoData[currentIndex]+".pjpg");
                }else {
                    activity.questionPictureFile =new File(Environment.getExternalStorageDirectory(), activity.questionPictureData[currentIndex] + ".pjpg");
                    activity.pictureOneFile =new File(Environment.getExternalStorageDirectory(), activity.pictureOneData[currentIndex] + ".pjpg");
                    activity.pictureTwoFile =new File(Environment.getExternalStorageDirectory(), activity.pictureTwoData[currentIndex] + ".pjpg");
                }
                // a picture left as "download.png" draws nothing below: clear the last question's first
                activity.pictureOneView.setImageDrawable(null);
                activity.pictureTwoView.setImageDrawable(null);
                activity.questionPictureView.setImageDrawable(null);

                //set the picture for option1
                if (activity.pictureOneFile.exists()) {
//set the size in dp
                    int px = (int) DimensionUtil2.convertDimension(
                            activity,
                            TypedValue.COMPLEX_UNIT_DIP,
                            200
                    );

                    //apply to imageView
                    activity.pictureOneView.getLayoutParams().height = px;
                    activity.pictureOneView.getLayoutParams().width = px;

                    activity.pictureOneView.requestLayout();
                    activity.pictureOneView.setImageURI(Uri.fromFile(activity.pictureOneFile));

                } else {
                    // If the .pjpg file is missing, the picture falls back to the asset under
                    // images/, with "download.png" left undrawn after the clear above.
                    AssetManager assets = activity.getAssets();
                    InputStream stream ;
                    try {
                        stream = assets.open("images/" + activity.pictureOneData[currentIndex]);
                        if (!activity.pictureOneData[currentIndex].equals("download.png")) {
                            int px = (int) TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    200,
                                    activity.getResources().getDisplayMetrics()
                            );
                            activity.pictureOneView.getLayoutParams().height = px;


                            activity.pictureOneView.getLayoutParams().width = px;
                            activity.pictureOneView.requestLayout();
                            Bitmap bitmap =  BitmapFactory.decodeStream(stream);
                            activity.pictureOneView.setImageBitmap(bitmap);

                        }
                        stream.close();


                    } catch (IOException e){
                        // Here the stored text is decoded as Base64 image bytes and shown at 200
                        // dp square.
                        byte[] decodedString = Base64.decode(activity.pictureOneData[currentIndex], Base64.DEFAULT);
//set the picture size in dp
                        int px = (int) DimensionUtil2.convertDimension(
                                activity,
                                TypedValue.COMPLEX_UNIT_DIP,
                                200
                        );

//apply to desired imageView
                        activity.pictureOneView.getLayoutParams().height = px;
                        activity.pictureOneView.getLayoutParams().width = px;
                        activity.pictureOneView.requestLayout();
                        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        activity.pictureOneView.setImageBitmap(decodedByte);
                    }
                }

                //set the picture for option2
                if (activity.pictureTwoFile.exists()) {
                    //set the size or dimensions of the picture
                    int px = (int) DimensionUtil2.convertDimension(
                            activity,
                            TypedValue.COMPLEX_UNIT_DIP,
                            200
                    );

                    //apply to the imageview
                    activity.pictureTwoView.getLayoutParams().height = px;
                    activity.pictureTwoView.getLayoutParams().width = px;

                    activity.pictureTwoView.requestLayout();
                    activity.pictureTwoView.setImageURI(Uri.fromFile(activity.pictureTwoFile));

                } else {
                    // Option two uses the same asset fallback as option one.
                    AssetManager assets = activity.getAssets();
                    InputStream stream ;
                    try {
                        stream = assets.open("images/" + activity.pictureTwoData[currentIndex]);
                        if (!activity.pictureTwoData[currentIndex].equals("download.png")) {
                            int px = (int) TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    200,
                                    activity.getResources().getDisplayMetrics()
                            );
                            activity.pictureTwoView.getLayoutParams().height = px;


                            activity.pictureTwoView.getLayoutParams().width = px;
                            activity.pictureTwoView.requestLayout();
                            Bitmap bitmap =  BitmapFactory.decodeStream(stream);
                            activity.pictureTwoView.setImageBitmap(bitmap);

                        }
                        stream.close();


                    } catch (IOException e){
                        byte[] decodedString = Base64.decode(activity.pictureTwoData[currentIndex], Base64.DEFAULT);
//set the picture size in dp
                        int px = (int) DimensionUtil2.convertDimension(
                                activity,
                                TypedValue.COMPLEX_UNIT_DIP,
                                200
                        );

//apply to desired imageView
                        activity.pictureTwoView.getLayoutParams().height = px;
                        activity.pictureTwoView.getLayoutParams().width = px;
                        activity.pictureTwoView.requestLayout();
                        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        activity.pictureTwoView.setImageBitmap(decodedByte);
                    }


                }

                //set the question picture
                if (activity.questionPictureFile.exists()) {
//set the size in dp
                    int px = (int) DimensionUtil2.convertDimension(
                            activity,
                            TypedValue.COMPLEX_UNIT_DIP,
                            200
                    );

                    //apply to imageView
                    activity.questionPictureView.getLayoutParams().height = px;
                    activity.questionPictureView.getLayoutParams().width = px;

                    activity.questionPictureView.requestLayout();
                    activity.questionPictureView.setImageURI(Uri.fromFile(activity.questionPictureFile));

                } else {
                    // The question picture uses the same asset fallback.
                    AssetManager assets = activity.getAssets();
                    InputStream stream ;
                    try {
                        stream = assets.open("images/" + activity.questionPictureData[currentIndex]);
                        if (!activity.questionPictureData[currentIndex].equals("download.png")) {
                            int px = (int) TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    200,
                                    activity.getResources().getDisplayMetrics()
                            );
                            activity.questionPictureView.getLayoutParams().height = px;
                            activity.questionPictureView.getLayoutParams().width = px;
                            activity.questionPictureView.requestLayout();
                            Bitmap bitmap =  BitmapFactory.decodeStream(stream);
                            activity.questionPictureView.setImageBitmap(bitmap);
                        }
                        stream.close();


                    } catch (IOException e){
                        byte[] decodedString = Base64.decode(activity.questionPictureData[currentIndex], Base64.DEFAULT);
//set the picture size in dp
                        int px = (int) DimensionUtil2.convertDimension(
                                activity,
                                TypedValue.COMPLEX_UNIT_DIP,
                                200
                        );

//apply to desired imageView
                        activity.questionPictureView.getLayoutParams().height = px;
                        activity.questionPictureView.getLayoutParams().width = px;
                        activity.questionPictureView.requestLayout();
                        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        activity.questionPictureView.setImageBitmap(decodedByte);
                    }
                }

                // The new row's correct option is committed under CORRECT_ANSWER. 500 ms later
                // SpeakSubjectRunnable6 runs with this activity, matching onCreate's half-second
                // wait before speaking.
                PreferenceUtils.putStringAndCommit(activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit(), "CORRECT_ANSWER", activity.correctAnswers[currentIndex])
                        .postDelayed(new SpeakSubjectRunnable6(activity), 500);

                // The cursor is released once the arrays and views are updated; an empty result
                // closes it in the branch above.
                c1.close();
            }
        }

    }

    @Override
    public void onInit(int status) {

        // The language is set only after the engine reports success. Any other status is just
        // logged, and speech on this screen stays without a set language.
        if (status == TextToSpeech.SUCCESS) {

            int result = speech.setLanguage(Locale.UK);

            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
                // If UK English voice data is missing or unsupported, any current speech is
                // stopped after logging.
                speech.stop();
            }

        } else {
            Log.e("TTS", "Initilization Failed!");
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen ends the quiz: the index goes back to 0, the countdown stops and the
        // activity finishes. Dialogs, delayed advances and trial redirects all lead here too.
        currentIndex = 0;
        countDownTimer.cancel();
        MULTIPLE_22_PICTURES_DATABASE.this.finish();
        // Speech is stopped here; the engine itself is shut down in onDestroy.
        speech.stop();

    }

    /**
     * Releasing and nulling the player keeps a second call harmless. Every MediaPlayer.create on
     * this screen goes through it first.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onDestroy() {
        // The player and the speech engine are freed before the base class finishes destroying the
        // activity.
        releasePlayer();
        speech.shutdown();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The countdown is cancelled and started again on every resume, including the first one
        // right after onCreate has started it. DONE is written with commit, which completes before
        // returning.
        countDownTimer.cancel();
        countDownTimer.start();
        // DONE is set to "1" on every resume.
        SharedPreferences.Editor editor1 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
        editor1.putString("DONE", "1");
        editor1.commit();
    }
}
