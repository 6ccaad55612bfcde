/*
 * Runs a timed, one-topic fraction quiz whose questions come from the quizzz_missing table of a
 * SQLite file on external storage. onCreate opens the database, starts a ten-minute countdown and
 * shows the question at the static questionIndex. The submit handler joins the two answer parts,
 * compares them with the stored answer and writes the attempt to quizzz3. Each answer leads back
 * to showNextQuestion, which either shows the next row or, after the last one, opens a full-screen
 * marks dialog and writes a scores row. The SharedPreferences file "MyApp_Settings00xbn" carries
 * the topic, student name, subject and the current correct answer between these steps.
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

import app.ui.ChooseDatabaseClickListener;
import app.ui.DatabaseChoiceClickListener;
import app.ui.CursorUtils;
import app.ui.DateFormatUtils;
import app.ui.DialogFactory;
import app.ui.DialogViewHelper;
import app.ui.DisplayUtils;
import app.ui.FractionTrialClickListener;
import app.ui.DatabaseCancelListener4;
import app.ui.ProgressAnimationListener22;
import app.ui.ScaleMath;
import app.ui.SpeakWordRunnable4;
import app.ui.TextCounter;
import app.ui.TextLengthHelper;
import app.ui.TrimmedTextAppender;
import app.ui.UpperCaseComparer;
import app.ui.WindowBackgroundHelper;

import app.ui2.CursorColumnPairCollector;
import app.ui2.CursorRowList;
import app.ui2.EditTextHelper;
import app.ui2.StoragePathHelper;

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

public class MULTIPLE_11_FRACTION_DATABASE extends Activity implements TextToSpeech.OnInitListener
{
    public TextView titleView;
    /**
     * Position of the current question in the parallel arrays below. It is static, so it is shared
     * by every instance of this screen and survives recreation; onPause puts it back to 0.
     */
    public static int questionIndex;
    /**
     * Raised once for each correct answer in the submit handler; the mark shown and scored comes
     * from fruitName's length instead.
     */
    public int correctCount;
    /**
     * fruitName is the running tally: each correct answer appends "1", so its text length is the
     * number of correct answers, for example "111" means three. answerEdit receives the joined
     * answer before it is compared.
     */
    public EditText fruitName,firstPartEdit,secondPartEdit,answerEdit;
    public CountDownTimer timer;
    public ImageView pictureView,imageView47,answerImageView,markView;
    /**
     * Parallel arrays filled from one quizzz_missing row per index: questions from column 1,
     * answers from column 11 (correct) and images from column 12 (picture).
     */
    public String questions[],answers[],images[];
    /**
     * firstParts and secondParts (opt1, opt2) pre-fill the two answer boxes; firstPartAnswers and
     * secondPartAnswers (opt3, opt4) are what the correct-answer dialog shows after a wrong
     * answer.
     */
    public String firstParts[],secondParts[],firstPartAnswers[],secondPartAnswers[];


    /**
     * A TextView that acts as the submit button; it is disabled while an answer is handled and
     * enabled again by showNextQuestion or by the empty-answer alert.
     */
    public TextView  submitButton;
    public TextView feedbackView;
    public Button closeButton;
    public TextView timeView;

    /**
     * Read from the "NAME" preference in onCreate and stored with every quizzz3 and scores row.
     */
    public String studentName;

    /**
     * Number of quizzz_missing rows for the chosen topic, counted once in onCreate;
     * showNextQuestion uses it to decide when the last question has been answered.
     */
    public int totalCount;
    /**
     * The one MediaPlayer held at a time; releasePlayer is called before each new create so an
     * earlier player is let go first.
     */
    public MediaPlayer player;
    public TextView numberView;

    /**
     * Opened in onCreate and never closed here; every query and insert in this class goes through
     * it.
     */
    public SQLiteDatabase database;
    /**
     * Reused for each lookup of a picture file on external storage; only the latest path is kept.
     */
    public File imageFile;
    /**
     * Created in onCreate with this activity as its init listener, stopped in onPause and shut
     * down in onDestroy.
     */
    public TextToSpeech speech;
    public TextView questionView;
    /**
     * Looked up from the results dialog only when that dialog is built, so it is null until the
     * last question is done.
     */
    public CircularProgress progressView;
    public TextView resultLabel;
    /**
     * Copy of the "TOPIC_NAME" preference, written into the subject column of each scores row.
     */
    public String topicName;
    public Date createdDate = new Date();
    /**
     * Formatted once when the activity object is created, so every scores row from this run
     * carries that same time, not the time of submission.
     */
    public String dateText = new SimpleDateFormat("yyyy/MM/dd      HH:mm:ss").format(createdDate);

    public MULTIPLE_11_FRACTION_DATABASE()
    {
        DateFormatUtils.formatDate(new SimpleDateFormat("yyyyMMddHHmmss"), createdDate, "yyyy-MM-dd").format(createdDate);
    }

    // Moves on to the next question, or shows the results dialog after the last one
    public static void showNextQuestion(MULTIPLE_11_FRACTION_DATABASE activity)
    {
        // Clears both answer parts before the next question refills them from firstParts and
        // secondParts.
        activity.firstPartEdit.setText("");
        activity.secondPartEdit.setText("");
        // The topic title chosen before this screen opened; it is the key for every quizzz_missing
        // query below.
        SharedPreferences wallpaperPrefs = activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String background = wallpaperPrefs.getString("TOPIC_NAME", "");
        Animation transLeftAnim = AnimationUtils.loadAnimation(activity, R.anim.trans_left_in2);
        Animation transUpAnim = AnimationUtils.loadAnimation(activity, R.anim.bottom_up);

        activity.answerEdit.setAnimation(transLeftAnim);

        // The mark is fruitName's length, so with three correct answers out of five questions the
        // title ends "MARKS: 3/5".
        activity.titleView.setText(background + "\n" + "MARKS: "
                + activity.fruitName.length() + "/"
                + activity.totalCount);
        // Re-enables the submit button that the submit handler disabled, so the next answer can be
        // sent.
        activity.submitButton.setEnabled(true);
        activity.feedbackView.setBackgroundResource(R.drawable.download);
        String.valueOf(activity.totalCount);
        TextLengthHelper.countLength(activity.fruitName);
        activity.feedbackView.setText("");
        activity.markView.setBackgroundResource(R.drawable.download);
        activity.imageView47.setBackgroundResource(R.drawable.download);

        // The answer just handled was the last question when questionIndex reaches totalCount - 1;
        // with 5 questions, indexes run 0 to 4 and the dialog opens after index 4. With a count of
        // 0 the test, 0 >= -1, also opens it.
        if (questionIndex >= activity.totalCount - 1)
        {
            // Results dialog without a title bar, laid out by marks3.
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.marks3);
            WindowManager.LayoutParams lp = WindowBackgroundHelper.applyColorBackground(0, dialog.getWindow());
            Window windowx = dialog.getWindow();
            lp.copyFrom(windowx.getAttributes());


            // This makes the dialog take up the whole screen
            Display display = activity.getWindowManager().getDefaultDisplay();
            // Width and height are set to the whole display size so the results dialog fills the
            // screen.
            Point size = DisplayUtils.getDisplaySize(display);
            int screenWidth = size.x;

            int screenHeight = size.y;

            lp.width = screenWidth;

            lp.height = screenHeight;

            // The close button is fetched through DialogViewHelper together with the window and
            // its layout params.
            activity.closeButton = (Button)DialogViewHelper.findDialogView(dialog, false, windowx, lp, R.id.button5);
            TextView markResult = (TextView)dialog.findViewById(R.id.mark_result);
            ImageView closeIcon = (ImageView)dialog.findViewById(R.id.icon_close);
            TextView statementDb = (TextView)dialog.findViewById(R.id.statement);
            final TextView titleDb = (TextView)dialog.findViewById(R.id.title);

            activity.resultLabel = (TextView)dialog.findViewById(R.id.textView31);
            activity.progressView = (CircularProgress)dialog.findViewById(R.id.circular);
            SharedPreferences zPrefs = activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            String nameOfQuiz = zPrefs.getString("TOPIC_NAME", "");
            // The question count is queried again rather than taken from totalCount; both count
            // the rows whose title is the chosen topic.
            String aaaa = "SELECT COUNT(*) FROM quizzz_missing where title=?";
            int qCount = (int)DatabaseUtils.longForQuery(activity.database, aaaa, new String[] { nameOfQuiz });
            titleDb.setText(nameOfQuiz);
            String noq = Integer.toString(qCount);
            // The returned text is both parsed as a number and spoken below as the mark "out of"
            // qCount, so it must be numeric or parseDouble throws.
            String percentage = TextCounter.setCharCountAndText(activity.fruitName, markResult, statementDb, noq);
            double progress = Double.parseDouble(percentage);
            // progressInt picks the rating band below and is the end value of the progress
            // animation.
            int progressInt = (int)ScaleMath.scale(noq, progress, 100.0);
            // Counts from 0 to progressInt over five seconds, handing each frame to
            // ProgressAnimationListener22.
            final ValueAnimator valueAnimator = ValueAnimator.ofInt(new int[] { 0, progressInt });
            valueAnimator.setDuration(5000L);
            valueAnimator.addUpdateListener(new ProgressAnimationListener22(activity));
            valueAnimator.start();

            // Bands are half-open: 0–49 "Work Hard", 50–59 "Well Tried", 60–69 "Good", 70–92 "Well
            // done" and 93–100 "Very Good". For example 65 lands in the third branch.
            if (progressInt >= 0 && progressInt < 50) {

                String b = "Okay, your mark is " + percentage + " out of " + noq + " Work Hard!";

                activity.speech.speak(b, TextToSpeech.QUEUE_FLUSH, null);
                activity.resultLabel.setText("Work Hard");


                // Values are positional against scores(name, level, subject, topic, score, date):
                // the rating goes into level, topicName into subject, "1" into topic and text such
                // as "3 / 5" into the INT score column.
                activity.database.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);",
                        new Object[] { activity.studentName, "Work Hard", activity.topicName, "1", percentage + " / " + noq, activity.dateText });
            }



            else if (progressInt >= 50 && progressInt < 60) {

                String b = "Okay, your mark is " + percentage + " out of " + noq + " Well tried!";

                activity.speech.speak(b, TextToSpeech.QUEUE_FLUSH, null);
                activity.resultLabel.setText("Well Tried");


                activity.database.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);",
                        new Object[] { activity.studentName, "Well Tried", activity.topicName, "1", percentage + " / " + noq, activity.dateText });
            }
            else if (progressInt >= 60 && progressInt < 70) {

                String b = "Okay, your mark is " + percentage + " out of " + noq + " Good!";

                activity.speech.speak(b, TextToSpeech.QUEUE_FLUSH, null);

                activity.resultLabel.setText("Good");

                activity.database.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);",
                        new Object[] { activity.studentName, "Good", activity.topicName, "1", percentage + " / " + noq, activity.dateText });

            }

            else if (progressInt >= 70 && progressInt < 93) {

                String b = "Okay, your mark is " + percentage + " out of " + noq + " Well done!";

                activity.speech.speak(b, TextToSpeech.QUEUE_FLUSH, null);

                activity.resultLabel.setText("Well done");

                activity.database.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);",
                        new Object[] { activity.studentName, "Well done", activity.topicName, "1", percentage + " / " + noq, activity.dateText });
            }

            else if (progressInt >= 93 && progressInt < 101) {


                String b = "Okay, your mark is " + percentage + " out of " + noq + " Excellent Keep it up!";

                activity.speech.speak(b, TextToSpeech.QUEUE_FLUSH, null);
                // The label in this band reads "Very Good", while the row stored below records
                // "Excellent Keep it up".
                activity.resultLabel.setText("Very Good");


                activity.database.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);",
                        new Object[] { activity.studentName, "Excellent Keep it up", activity.topicName, "1", percentage + " / " + noq, activity.dateText });
            }
            else {
                // A progressInt below 0 or above 100 still stores a row, with an empty level, but
                // speaks nothing and leaves the label unchanged.
                activity.database.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);",
                        new Object[] { activity.studentName, "", activity.topicName, "1", percentage + " / " + noq, activity.dateText });

            }


            // Cancelling the results dialog is handled by DatabaseCancelListener4 with this
            // activity.
            dialog.setOnCancelListener(new DatabaseCancelListener4(activity));

            // Stops the countdown so its onFinish cannot open the time-up alert over the results.
            activity.timer.cancel();

            TextView TITLE = (TextView)dialog.findViewById(R.id.title);



            // Both the close icon and the close button receive the activity and the dialog, so
            // their listeners can dismiss it and act on the activity.
            closeIcon.setOnClickListener(new ChooseDatabaseClickListener(activity, dialog));
            activity.closeButton.setText("CLOSE ACTIVITY");
            activity.closeButton.setOnClickListener(new DatabaseChoiceClickListener(activity, dialog));

            Animation transUpAnimBut = AnimationUtils.loadAnimation(activity, R.anim.bottom_up2);
            // The close button slides in with the bottom_up2 animation as the dialog opens.
            activity.closeButton.startAnimation(transUpAnimBut);

            dialog.show();
        }
        else
        {
            // Advanced before the rows are read, so the arrays below are indexed at the new
            // question.
            questionIndex += 1;



            File soundFile = null;
            // Every row for the topic is read again on each question; the arrays are rebuilt from
            // this query each time.
            Cursor c = activity.database.rawQuery("SELECT * FROM quizzz_missing where title=?", new String[] { background });
            if (c.getCount() == 0) {
                // With no rows only a toast is shown and the screen stays on the previous
                // question.
                Toast.makeText(activity, "NO DATA FOUND", Toast.LENGTH_LONG).show();

            } else {
                ArrayList<String> rem = new ArrayList();
                ArrayList<String> ggg = new ArrayList();
                ArrayList<String> ddd = new ArrayList();
                ArrayList<String> aaa = new ArrayList();
                ArrayList<String> fff = new ArrayList();
                ArrayList<String> ppp = new ArrayList();
                ArrayList<String> hhh = new ArrayList();
                ArrayList<String> bbb = new ArrayList();
                ArrayList<String> kkk = new ArrayList();
                ArrayList<String> eee = new ArrayList();
                ArrayList<String> qp = new ArrayList();
                // CursorRowList.startRowList receives the cursor first and returns the list that
                // collects column 12.
                ArrayList<String> pic = CursorRowList.startRowList(c);
                // The loop ends only when the cursor is past its last row; nothing in this body
                // moves the cursor itself, so that change has to come from the helper calls.
                while (!c.isAfterLast()) {
                    CursorColumnPairCollector.addColumnPair(c, 1, qp, 2, ggg);
                    CursorColumnPairCollector.addColumnPair(c, 3, ddd, 4, aaa);
                    CursorColumnPairCollector.addColumnPair(c, 5, fff, 11, rem);
                    CursorColumnPairCollector.addColumnPair(c, 12, pic, 6, ppp);
                    CursorColumnPairCollector.addColumnPair(c, 7, hhh, 8, bbb);
                    CursorUtils.readTwoColumns(c, 9, kkk, 10, eee);
                }
                // Array positions follow row order, so index i in every array refers to the same
                // row.
                activity.questions = qp.toArray(new String[0]);
                activity.answers = rem.toArray(new String[0]);
                activity.images = pic.toArray(new String[0]);
                activity.firstParts = ggg.toArray(new String[0]);
                activity.secondParts = ddd.toArray(new String[0]);
                activity.firstPartAnswers = aaa.toArray(new String[0]);
                activity.secondPartAnswers = fff.toArray(new String[0]);

                String[] ops5 = ppp.toArray(new String[0]);
                String[] ops6 = hhh.toArray(new String[0]);
                String[] ops7 = bbb.toArray(new String[0]);
                String[] ops8 = kkk.toArray(new String[0]);
                String[] ops9 = eee.toArray(new String[0]);


                // Shows the new question and pre-fills both answer parts from opt1 and opt2 of
                // that row.
                activity.questionView.setText(activity.questions[questionIndex]);
                activity.firstPartEdit.setText(activity.firstParts[questionIndex]);
                activity.secondPartEdit.setText(activity.secondParts[questionIndex]);

                // Shown one-based, so questionIndex 2 appears as "3)".
                activity.numberView.setText(questionIndex + 1 + ")");

                // Size the picture by its name: the placeholder image is shrunk to almost nothing
                AssetManager assetManager = activity.getAssets();
                InputStream inputStream = null;
                try {

                    // Pictures are looked up by name under the "images" folder of the app assets.
                    inputStream = assetManager.open("images/" + activity.images[questionIndex]);

                    int target_size;
                    if (activity.images[questionIndex].equals("download.png")) {
                        // applyDimension turns 1 dp into pixels at this screen's density, so
                        // "download.png" takes about one pixel on a screen whose density is 1.
                        target_size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, activity.getResources().getDisplayMetrics());
                    } else {
                        target_size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, activity.getResources().getDisplayMetrics());
                    }

                    activity.pictureView.getLayoutParams().height = target_size;
                    activity.pictureView.getLayoutParams().width = target_size;
                    activity.pictureView.requestLayout();
                } catch (IOException e) {
                    // When the asset is missing the view is shrunk the same way, and inputStream
                    // stays null for the decode below.
                    int target_size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, activity.getResources().getDisplayMetrics());
                    activity.pictureView.getLayoutParams().height = target_size;
                    activity.pictureView.getLayoutParams().width = target_size;
                    activity.pictureView.requestLayout();
                }
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                if (inputStream != null) {
                    try {
                        // The stream is closed once the bitmap is decoded; a failure to close is
                        // ignored.
                        inputStream.close();
                    } catch (IOException e) {
                    }
                }

                // A downloaded picture takes precedence over the bundled one
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // The file name is the picture name plus ".jpg", joined to the app's external
                    // files directory on Android 10 and later and to the shared external storage
                    // root before that.
                    activity.imageFile = new File(activity.getApplicationContext().getExternalFilesDir(null) + activity.images[questionIndex] + ".jpg");
                } else {
                    activity.imageFile = new File(Environment.getExternalStorageDirectory(), activity.images[questionIndex] + ".jpg");
                }
                if (activity.imageFile.exists()) {
                    // When that file exists it is shown; otherwise the bitmap decoded from assets
                    // is used.
                    activity.pictureView.setImageURI(Uri.fromFile(activity.imageFile));
                } else {
                    activity.pictureView.setImageBitmap(bitmap);
                }

                //LISTEN: speak out loud!
                SharedPreferences.Editor c5 = activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                // The expected answer for this question is stored under "CORRECT_ANSWER" in the
                // shared settings.
                c5.putString("CORRECT_ANSWER", activity.answers[questionIndex]);
                c5.commit();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // A recording named after the question text plus ".mp3" replaces spoken text
                    // when it exists.
                    soundFile = new File(activity.getApplicationContext().getExternalFilesDir(null) + activity.questions[questionIndex] + ".mp3");
                } else {
                    soundFile = new File(Environment.getExternalStorageDirectory(), activity.questions[questionIndex] + ".mp3");
                }
                if (soundFile.exists()) {
                    // Releases the previous player before creating the one for this question.
                    activity.releasePlayer();
                    // If it exists, use MediaPlayer to play the sound
                    activity.player = MediaPlayer.create(activity, Uri.fromFile(soundFile));
                    activity.player.start(); // Play the sound
                } else {
                    // If the sound file doesn't exist, speak the text using text-to-speech
                    Handler handler = new Handler();
                    // Speech is delayed by 500 ms. For the subjects isiNdebele and Chishona
                    // nothing is spoken, and every other subject reads the question aloud,
                    // without its underscores. QUEUE_FLUSH drops anything still queued.
                    handler.postDelayed(new SpeakWordRunnable4(activity), 500);
                }

            }//close else if not in database
            // Closed on both branches, after the arrays have been copied out.
            c.close();


        }//end else if not final question

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // quiz3_fraction2 holds the question, the two answer parts, the hidden answer and tally
        // fields, the timer and the submit button.
        setContentView(R.layout.quiz3_fraction2);
        titleView = (TextView)findViewById(R.id.title);
        answerEdit = (EditText)findViewById(R.id.question_edit1);

        submitButton = (TextView)findViewById(R.id.button);
        timeView = (TextView)findViewById(R.id.time);
        markView = (ImageView)findViewById(R.id.mark1);




        imageView47 = (ImageView)findViewById(R.id.imageView47);
        feedbackView = (TextView)findViewById(R.id.textView86);
        questionView = (TextView)findViewById(R.id.question1);
        numberView = (TextView)findViewById(R.id.textViewq1);
        answerEdit = (EditText)findViewById(R.id.question_edit1);
        pictureView = (ImageView)findViewById(R.id.picture1);
        submitButton = (TextView)findViewById(R.id.button);
        timeView = (TextView)findViewById(R.id.time);
        // Hidden tally whose length counts correct answers; it starts as whatever the layout gives
        // it.
        fruitName = (EditText)findViewById(R.id.fruitName);

        firstPartEdit = (EditText)findViewById(R.id.edit1);
        secondPartEdit = (EditText)findViewById(R.id.edit2);

        // Light Poppins for the question and answer boxes, bold for the title and the "time" font
        // for the countdown, all loaded from assets.
        Typeface myFont = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");
        Typeface myFont2 = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Bold.ttf");
         Typeface myFont3 = Typeface.createFromAsset(getAssets(), "fonts/time.otf");
        timeView.setTypeface(myFont3);
        questionView.setTypeface(myFont);
        answerEdit.setTypeface(myFont);
        firstPartEdit.setTypeface(myFont);
        secondPartEdit.setTypeface(myFont);
        titleView.setTypeface(myFont2);






        correctCount = 0;
        Animation transLeftAnim = AnimationUtils.loadAnimation(this, R.anim.trans_left_in2);
        Animation transUpAnim = AnimationUtils.loadAnimation(this, R.anim.bottom_up);


        answerEdit.setAnimation(transLeftAnim);
        // work3.db sits in a "TEACHER STUDSYS+ Database" folder, under the app's external files
        // directory on Android 10 and later and under a path built by StoragePathHelper before
        // that.
        File databaseFile = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            databaseFile = new File(getApplicationContext().getExternalFilesDir(null)+"/TEACHER STUDSYS+ Database/work3.db");
        } else {
            databaseFile = new File(app.ui2.StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work3.db"));
        }
        database = SQLiteDatabase.openOrCreateDatabase(
                databaseFile,
                null);
        // Write-ahead logging is turned off, so the database keeps a single file as it is opened.
        database.disableWriteAheadLogging();
        // Each table is created only when absent, so the first run on an empty file still gets a
        // schema every later query can use.
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");
        // quizzz_missing has 13 columns: title at index 0, question 1, opt1 to opt9 at 2 to 10,
        // correct 11 and picture 12; the cursor readers below rely on these indexes.
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz_missing (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,opt5 VARCHAR,opt6 VARCHAR,opt7 VARCHAR,opt8 VARCHAR,opt9 VARCHAR,correct VARCHAR,picture VARCHAR);");

        SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String chosenTopic = prefs.getString("TOPIC_NAME", "");
        String sqlCount = "SELECT COUNT(*) FROM quizzz_missing where title=?";
        // totalCount is fixed here; rows added later for the topic are not counted until the
        // screen opens again.
        totalCount = (int)DatabaseUtils.longForQuery(database, sqlCount, new String[] { chosenTopic });
        // Initialisation finishes asynchronously and reports through onInit, which sets the UK
        // locale.
        speech = new TextToSpeech(this, this);
        SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        studentName = settings.getString("NAME", "");
         settings.getString("SUBJECT", "");
         topicName = settings.getString("TOPIC_NAME", "");

        //start time countdown timer
        timer = new CountDownTimer(600000, 1000){
            @TargetApi(9)
            public void onTick(long millisUntilFinished) {
                // minutes and seconds are the remainders within the hour and the minute, so 125000
                // ms left gives 2 and 5 and the view shows "02:05".
                long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                        - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished));
                long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                        - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished));
                timeView.setText("" + String.format("%02d:%02d", minutes, seconds));
            }
            public void onFinish() {
                AlertDialog.Builder builder = new AlertDialog.Builder(MULTIPLE_11_FRACTION_DATABASE.this);
                // The time-up alert cannot be cancelled; only its "0K" button, which finishes the
                // activity, closes it.
                AlertDialog alert = DialogFactory.create(builder, R.mipmap.ic_launcher, "TIME UP!", false, "You failed to finish in time so your mark will be recorded as 0.Please do finish in time next time.");
                alert.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which) {

                        finish();

                    }
                });

                alert.show();
                timeView.setText("00:00");
                // Submit is blanked and disabled so no further answer is taken after time is up.
                submitButton.setText("");
                submitButton.setBackgroundResource(R.drawable.download);
                submitButton.setEnabled(false);


            }
        }.start();

        submitButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // Disabled at once so repeated taps cannot submit the same answer twice; each
                // branch below decides how it is enabled again.
                submitButton.setEnabled(false);
                speech.stop();
                StringBuilder sb=new StringBuilder();
                // The answer is the trimmed first part followed directly by the trimmed second
                // part, with nothing in between, and is written into answerEdit so the checks
                // below read it from there.
                TrimmedTextAppender.appendTrimmed(firstPartEdit, sb);
                String newstring = sb.append(secondPartEdit.getText().toString().trim()).toString();
                answerEdit.setText(newstring);
                getSharedPreferences("MyApp_Settings00", MODE_PRIVATE);
                String gotCorrectAnswer = EditTextHelper.getTrimmedText(answerEdit);
                String ComputerName = EditTextHelper.getTrimmedText(answerEdit);









                // Upper-cased with the UK locale before comparison, so a correct answer matches
                // whatever case was typed.
                String derivedAnswer = gotCorrectAnswer.toUpperCase(Locale.UK);

                SharedPreferences setting = getSharedPreferences("MyApp_Settings00xbn", 0);

                String adminAnswer = setting.getString("CORRECT_ANSWER" , "nothing");





                // An empty joined answer means both parts were blank; the alert's button
                // re-enables submit and nothing is stored.
                if (answerEdit.length() == 0) {

                    speech.speak("Answer the question first!", TextToSpeech.QUEUE_FLUSH, null);

                    AlertDialog.Builder builder = new AlertDialog.Builder(MULTIPLE_11_FRACTION_DATABASE.this);
                    AlertDialog alert = DialogFactory.create(builder, R.mipmap.ic_launcher, "Alert", false, "Answer the question first!");
                    alert.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener()
                    {
                       public void onClick(DialogInterface dialogInterface, int i) {
                       submitButton.setEnabled(true);
                        }
                    });
                    alert.show();
                }

                //if answer is correct
                else if (UpperCaseComparer.equalsUpperTrimmed(answers[questionIndex],Locale.UK,derivedAnswer)) {

                    releasePlayer();
                    // Plays the clap sound, releasing any earlier player first.
                    player = MediaPlayer.create(MULTIPLE_11_FRACTION_DATABASE.this, R.raw.clap);
                    player.start();

                    //incremet count
                    correctCount++;
                    String correctCountText = Integer.toString(correctCount);

                    Animation transLeftAnim = AnimationUtils.loadAnimation(MULTIPLE_11_FRACTION_DATABASE.this, R.anim.trans_left_inn);
                    Animation transUpAnim = AnimationUtils.loadAnimation(MULTIPLE_11_FRACTION_DATABASE.this, R.anim.bottom_upp);

                    feedbackView.setAnimation(transLeftAnim);
                    imageView47.setAnimation(transUpAnim);
                    imageView47.setBackgroundResource(R.drawable.teeachr2);

                    //alert message
                    feedbackView.setText("Correct!");
                    feedbackView.setBackgroundResource(R.drawable.bubble);

                    //LISTEN: Correct!
                    speech.speak("Correct!", TextToSpeech.QUEUE_FLUSH, null);

                    // The tally the title and results dialog read; one character is added per
                    // correct answer.
                    fruitName.append("1");


                    //delay and go to next Q
                    database.execSQL("INSERT INTO quizzz3 VALUES(?,?,'0','0','0','0',?,?,?,'correct_mark',?);",
                            new Object[] { chosenTopic, questions[questionIndex], answers[questionIndex], images[questionIndex], ComputerName, studentName });
                    // The next question comes six seconds later, leaving time for the clap and the
                    // "Correct!" speech.
                    new Handler().postDelayed(new Runnable()
                    {
                        public void run()
                        {
                            SharedPreferences setting = getSharedPreferences("MyApp_Settings00xbn", 0);
                            String dateEdit= setting.getString("DATE_EDIT" , "TRIAL");
                            String sql = "SELECT COUNT(*) FROM quizzz3";

                            // In trial mode, send the user to activation once four answers are stored
                            if (dateEdit.equals("TRIAL")&& (int) DatabaseUtils.longForQuery(database, sql, null) >= 4) {
                                SharedPreferences.Editor editTrial = getSharedPreferences("MyApp_Settings00xbn", 0).edit();
                                editTrial.putString("BANG", "3");
                                editTrial.commit();
                                Intent moveToActivate = new Intent(MULTIPLE_11_FRACTION_DATABASE.this, ImageView2.class);
                                startActivity(moveToActivate);
                            }else if (!isFinishing()){

                            showNextQuestion(MULTIPLE_11_FRACTION_DATABASE.this);
                        }
                        }
                    }, 6000);

                    String correctScoreText = Integer.toString(correctCount);

                    //clear entry
                    answerEdit.setText(null);
                } else {

                    releasePlayer();
                    // Wrong answer: plays the error sound and shows the wrong mark at once, before
                    // the correct-answer dialog appears.
                    player = MediaPlayer.create(MULTIPLE_11_FRACTION_DATABASE.this, R.raw.wrong2);
                    player.start();


                    markView.setBackgroundResource(R.drawable.wrong_mark);

                    // Same column order as the correct case, with 'wrong_mark' as the mark_image.
                    database.execSQL("INSERT INTO quizzz3 VALUES(?,?,'0','0','0','0',?,?,?,'wrong_mark',?);",
                            new Object[] { chosenTopic, questions[questionIndex], answers[questionIndex], images[questionIndex], ComputerName, studentName });
                    // After 1.2 s, unless the screen has been left, the correct parts appear. They
                    // are taken from firstPartAnswers (opt3) and secondPartAnswers (opt4) at the
                    // current index.
                    new Handler().postDelayed(new Runnable()
                    {
                        public void run()
                        {
                            if (isFinishing()) return;
                            // The dialog layout is inflated with no parent, so it only exists as
                            // the view of the AlertDialog built below.
                            View layout = ((LayoutInflater) MULTIPLE_11_FRACTION_DATABASE.this.getSystemService("layout_inflater")).inflate(R.layout.correct_answer1_fraction, null);
                            AlertDialog.Builder alert = new AlertDialog.Builder(MULTIPLE_11_FRACTION_DATABASE.this);
                            Integer integer = Integer.valueOf(R.id.fruits);


                            answerImageView = (ImageView)layout.findViewById(integer);
                            EditText firstPartText = (EditText)layout.findViewById(R.id.edit1);
                            EditText secondPartText = (EditText)layout.findViewById(R.id.edit2);

                            TextView question = (TextView)layout.findViewById(R.id.que);

                            question.setText(questions[questionIndex]);


                            firstPartText.setText(firstPartAnswers[questionIndex]);
                            secondPartText.setText(secondPartAnswers[questionIndex]);

                            Typeface myFont = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");


                            question.setTypeface(myFont);
                            firstPartText.setTypeface(myFont);
                            secondPartText.setTypeface(myFont);


                            SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);

                           String chosenSubject = settings.getString("SUBJECT", "");
                            String  teacherEmail = settings.getString("TEACHER", "");
                            // A recording named after the correct answer plus ".mp3" is played if
                            // it exists.
                            File soundFile = null;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                soundFile = new File(getApplicationContext().getExternalFilesDir(null) + answers[questionIndex] + ".mp3");
                            } else {
                                soundFile = new File(Environment.getExternalStorageDirectory(), answers[questionIndex] + ".mp3");
                            }
                            if (soundFile.exists()) {
                                releasePlayer();
                                // If it exists, use MediaPlayer to play the sound
                                player = MediaPlayer.create(MULTIPLE_11_FRACTION_DATABASE.this, Uri.fromFile(soundFile));
                                player.start(); // Play the sound
                            } else {
                                // All three subject branches give the same sentence, so the spoken
                                // text does not depend on the subject.
                                String correctText;
                                if(chosenSubject.contains("isiNdebele")){
                                    correctText = "This is the correct answer! ";

                                }else if(chosenSubject.contains("Chishona")){
                                    correctText = "This is the correct answer! ";
                                }else {

                                    correctText = "This is the correct answer! ";}
                                // If the sound file doesn't exist, speak the text using text-to-speech
                                speech.speak(correctText, TextToSpeech.QUEUE_FLUSH, null);
                            }
                            Animation anim = AnimationUtils.loadAnimation(MULTIPLE_11_FRACTION_DATABASE.this, R.anim.alpha);
                            Uri uri = Uri.parse("android.resource://" + MULTIPLE_11_FRACTION_DATABASE.this.getPackageName() + "/drawable/" + images[questionIndex]);

                            // Use the AssetManager to open the image

                            AssetManager assetManager = getAssets();
                            try {
                                // The answer picture is first read from assets; this path leaves
                                // the view at its layout size, and the target_size computed here
                                // is not applied.
                                InputStream inputStream = assetManager.open("images/" + images[questionIndex]);
                                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                                inputStream.close();

                                int target_size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());
                                answerImageView.setImageBitmap(bitmap);
                            } catch (IOException e) {
                                // If the image is not found in assets, try loading it from base64 encoding
                                byte[] decodedString = Base64.decode(images[questionIndex], Base64.DEFAULT);
                                Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                answerImageView.setImageBitmap(bitmap);
                                int target_size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, getResources().getDisplayMetrics());
                                answerImageView.getLayoutParams().height = target_size;
                                answerImageView.getLayoutParams().width = target_size;
                                answerImageView.requestLayout();
                            }
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                // A file named after the picture with ".9jpg" appended, when
                                // present, replaces the picture shown in the dialog at 200 dp.
                                imageFile = new File(getApplicationContext().getExternalFilesDir(null) + images[questionIndex] + ".9jpg");
                            } else {
                                imageFile = new File(Environment.getExternalStorageDirectory(),images[questionIndex] + ".9jpg");
                            }

                            if (imageFile.exists()) {

                                // Resize the ImageView before showing the stored picture
                                int target_size = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());
                                answerImageView.getLayoutParams().height = target_size;
                                answerImageView.getLayoutParams().width = target_size;
                                answerImageView.requestLayout();
                                answerImageView.setImageURI( Uri.fromFile(imageFile));
                            }
                            alert.setView(layout);
                            // Not cancellable, so the dialog only closes through the positive
                            // button handled by FractionTrialClickListener.
                            alert.setCancelable(false);

                            // The dialog title ends with the "TEACHER" preference text.
                            alert.setTitle("ANSWER FROM " + teacherEmail);
                            alert.setPositiveButton("Ok,Got it", new FractionTrialClickListener(MULTIPLE_11_FRACTION_DATABASE.this));
                            alert.show();
                        }
                    }, 1200);


                }
                try
                {
                    // Holds the UI thread for half a second before the click handler returns; an
                    // interruption is only logged.
                    Thread.sleep(500);
                }
                catch (InterruptedException e)
                {
                    Log.e("Fruit Quiz", e.getMessage());
                }


            }
        });

        // Shows the topic and the starting mark; with an empty tally this reads "MARKS: 0/N".
        titleView.setText(chosenTopic + "\n" + "MARKS: " + fruitName.length() + "/" + totalCount);
        File soundFile = null;
        Cursor c = database.rawQuery("SELECT * FROM quizzz_missing where title=?", new String[] { chosenTopic });
        if (c.getCount() == 0)
        {
            Toast.makeText(MULTIPLE_11_FRACTION_DATABASE.this, "NO DATA FOUND", Toast.LENGTH_LONG).show();
            // With no questions for the topic the "CHOOSE" preference picks the list to open:
            // MY_LIST2 for "STUDENT", MY_LIST for anything else, including the "nothing" default.
            String chosenOption  = prefs.getString("CHOOSE", "nothing");
            Intent moveTo;
            if(chosenOption.equals("STUDENT")) {
                moveTo= new Intent(MULTIPLE_11_FRACTION_DATABASE.this, MY_LIST2.class);}
            else{moveTo= new Intent(MULTIPLE_11_FRACTION_DATABASE.this, MY_LIST.class);}
            startActivity(moveTo);

        }
        else
        {
            ArrayList<String> rem = new ArrayList();
            ArrayList<String> ggg = new ArrayList();
            ArrayList<String> ddd = new ArrayList();
            ArrayList<String> aaa = new ArrayList();
            ArrayList<String> fff = new ArrayList();
            ArrayList<String> ppp = new ArrayList();
            ArrayList<String> hhh = new ArrayList();
            ArrayList<String> bbb = new ArrayList();
            ArrayList<String> kkk = new ArrayList();
            ArrayList<String> eee = new ArrayList();
            ArrayList<String> qp = new ArrayList();
            // Same column mapping as in showNextQuestion: 1, 2, 3, 4, 5, 11 and 12 feed questions,
            // firstParts, secondParts, firstPartAnswers, secondPartAnswers, answers and images.
            ArrayList<String> pic = CursorRowList.startRowList(c);
            while (!c.isAfterLast())
            {
                CursorColumnPairCollector.addColumnPair(c, 1, qp, 2, ggg);
                CursorColumnPairCollector.addColumnPair(c, 3, ddd, 4, aaa);
                CursorColumnPairCollector.addColumnPair(c, 5, fff, 11, rem);
                CursorColumnPairCollector.addColumnPair(c, 12, pic, 6, ppp);
                CursorColumnPairCollector.addColumnPair(c, 7, hhh, 8, bbb);
                CursorUtils.readTwoColumns(c, 9, kkk, 10, eee);
            }
            this.questions = qp.toArray(new String[0]);
            this.answers = rem.toArray(new String[0]);
            this.images = pic.toArray(new String[0]);
            this.firstParts = ggg.toArray(new String[0]);
            this.secondParts = ddd.toArray(new String[0]);
            this.firstPartAnswers = aaa.toArray(new String[0]);
            this.secondPartAnswers = fff.toArray(new String[0]);

            String[] ops5 = ppp.toArray(new String[0]);
            String[] ops6 = hhh.toArray(new String[0]);
            String[] ops7 = bbb.toArray(new String[0]);
            String[] ops8 = kkk.toArray(new String[0]);
            String[] ops9 = eee.toArray(new String[0]);


            // The first question shown is at questionIndex, which is 0 unless a still-running
            // instance advanced the shared static.
            questionView.setText(this.questions[questionIndex]);
            this.numberView.setText(questionIndex + 1 + ")");
            firstPartEdit.setText(this.firstParts[questionIndex]);
            secondPartEdit.setText(this.secondParts[questionIndex]);


           //set up image for this Q
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On this first question the file looked for ends in ".gjpg", unlike the ".jpg"
                // used by showNextQuestion.
                imageFile = new File(getApplicationContext().getExternalFilesDir(null) + images[questionIndex] + ".gjpg");
            } else {
                imageFile = new File(Environment.getExternalStorageDirectory(),images[questionIndex] + ".gjpg");
            }
            // A stored file is shown at 200 dp; otherwise the asset is tried and, failing that,
            // the picture text is Base64-decoded.
            if (imageFile.exists()) {

                // Resize the ImageView before showing the stored picture
                int target_size = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());
                pictureView.getLayoutParams().height = target_size;
                pictureView.getLayoutParams().width = target_size;
                pictureView.requestLayout();
                pictureView.setImageURI( Uri.fromFile(imageFile));
            }else{
                AssetManager assetManager = getAssets();
                try {

                    InputStream inputStream = assetManager.open("images/" + images[questionIndex]);

                    // Size the ImageView based on the image name
                    int target_size;
                    // "download.png" gets a 1 dp height, every other asset 200 dp; the width below
                    // then takes the same value.
                    if (images[questionIndex].equals("download.png") ){
                        target_size = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());

                        pictureView.getLayoutParams().height = target_size;
                    }else{
                        target_size = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());

                        pictureView.getLayoutParams().height = target_size;
                    }

                    pictureView.getLayoutParams().width = target_size;
                    pictureView.requestLayout();


                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();
                    pictureView.setImageBitmap(bitmap);
                } catch (IOException e) {
                    // If the image is not found in assets, try loading it from base64 encoding
                    byte[] decodedString = Base64.decode(images[questionIndex], Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    pictureView.setImageBitmap(bitmap);
                    int target_size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, getResources().getDisplayMetrics());
                    pictureView.getLayoutParams().height = target_size;
                    pictureView.getLayoutParams().width = target_size;
                    pictureView.requestLayout();
                }

            }
            //LISTEN: speak out loud!
            SharedPreferences.Editor ma = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
            // Saves the first question's expected answer, just as showNextQuestion does for later
            // ones.
            ma.putString("CORRECT_ANSWER", answers[questionIndex]);
            ma.commit();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                soundFile = new File(getApplicationContext().getExternalFilesDir(null) + questions[questionIndex] + ".mp3");
            } else {
                soundFile = new File(Environment.getExternalStorageDirectory(), questions[questionIndex] + ".mp3");
            }
            if (soundFile.exists()) {
                releasePlayer();
                // If it exists, use MediaPlayer to play the sound
                player = MediaPlayer.create(MULTIPLE_11_FRACTION_DATABASE.this, Uri.fromFile(soundFile));
                player.start(); // Play the sound
            } else {
                // If the sound file doesn't exist, speak the text using text-to-speech
                Handler handler = new Handler();
                // Speaks half a second after setup, and only when no recording was found.
                handler.postDelayed(new Runnable() {
                    public void run() {

                        SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);

                        String chosenSubject = settings.getString("SUBJECT", "");

                        // Here the subjects must match exactly, so "isiNdebele" or "Chishona"
                        // alone skip speech.
                        if(chosenSubject.equals("isiNdebele")){

                        }else if(chosenSubject.equals("Chishona")){

                        }else {

                            // Underscores in the question text are removed before it is spoken.
                            speech.speak(questions[questionIndex].replace("_",""), TextToSpeech.QUEUE_FLUSH, null);
                        }
                    }
                }, 500);
            }


        }
        // Closed after both branches, including the one that starts the list screen.
        c.close();
    }


    // Handle the result of initialising the TTS object
    @Override
    public void onInit(int status) {
        String errorMessage;
        // Only a successful init with UK English available returns quietly; every other outcome is
        // logged with a message.
        if (status == TextToSpeech.SUCCESS) {
            int result = speech.setLanguage(Locale.UK);
            if ((result == TextToSpeech.LANG_MISSING_DATA) || (result == TextToSpeech.LANG_NOT_SUPPORTED))
                errorMessage = "This Language is not supported";
            else
                return;

        }
        else
            errorMessage = "Initilization Failed!";
        Log.e("TTS", errorMessage);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Leaving the screen resets the shared index to 0, cancels the timer and finishes the
        // activity, so a quiz restarts from its first question.
        questionIndex=0;

        timer.cancel();

        finish();
        speech.stop();

    }
    @Override
    public void onResume()
    {
        // The countdown is cancelled and started again, so each resume gives a fresh ten minutes.
        super.onResume();
        timer.cancel();
        timer.start();



        // Stores "DONE" as "1" in the shared settings on every resume.
        SharedPreferences.Editor fu = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
        fu.putString("DONE", "1");
        fu.commit();



    }

    /**
     * Releases the current player, if any, and clears the field, so a later call does nothing and
     * each create starts from a released state.
     */
    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the media player and shuts down text-to-speech before the activity goes.
        releasePlayer();
        speech.shutdown();
        super.onDestroy();
    }
}
