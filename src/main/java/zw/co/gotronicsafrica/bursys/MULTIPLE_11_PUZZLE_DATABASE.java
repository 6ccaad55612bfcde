/*
 * Runs a timed, typed-answer quiz for the topic stored under TOPIC_NAME in shared preferences,
 * backed by an SQLite file on external storage. onCreate opens the database, counts the topic's
 * rows in quizzz, starts a ten-minute countdown, loads the rows into parallel arrays and shows the
 * row at the static questionIndex, read aloud from a recorded mp3 or by text-to-speech. Each
 * submit logs the attempt in quizzz3. A correct answer appends "1" to fruitNameTextView, whose
 * length is the mark, and later calls showNextQuestion; a wrong one opens a dialog with the stored
 * answer. showNextQuestion either advances the index and reloads the rows, or at the last row
 * shows the marks dialog and writes a scores row, while onPause resets the index and finishes the
 * activity.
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
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.ClearInputConfirmListener;
import app.ui.UpperCaseComparer;
import app.ui.SpeakWordRunnable2;
import app.ui.DialogSetup;
import app.ui.ProgressUpdateListener;
import app.ui.CancelListener;
import app.ui.RoleNavigationClickListener;
import app.ui.DatabaseListClickListener;
import app.ui.SqlQueryHelper;
import app.ui.ScaleMath;
import app.ui.TextCounter;
import app.ui.DialogViewHelper;
import app.ui.SumTextSetter;
import app.ui.DateFormatUtils;
import app.ui.DisplayUtils;
import app.ui.WindowBackgroundHelper;
import app.ui.DialogFactory;

import app.ui2.CursorColumnCollector;
import app.ui2.CursorColumnPairCollector;
import app.ui2.CursorRowList;
import app.ui2.EditTextHelper;
import app.ui.RawQueryHelper;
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

public class MULTIPLE_11_PUZZLE_DATABASE extends Activity implements TextToSpeech.OnInitListener {
    /**
     * Shows the topic and the running mark as "MARKS: n/total". It is rewritten in onCreate and on
     * every showNextQuestion call.
     */
    public TextView titleView;

    /**
     * Parallel arrays hold one entry per quizzz row, in the query's opt4-descending order, and all
     * are read at questionIndex. They are rebuilt from a fresh query in onCreate and in each
     * showNextQuestion step.
     */
    public String questions[], answers[], pictures[],hints[];
    /**
     * Static, so it belongs to the class rather than to one screen instance. onPause sets it back
     * to 0, and both onCreate and showNextQuestion read the arrays at whatever value it holds.
     */
    public static int questionIndex;
    /**
     * Number of quizzz rows whose title matches the topic, counted once in onCreate.
     * showNextQuestion treats index questionCount - 1 as the last question.
     */
    public int questionCount;
    /**
     * Holds at most one player at a time: each new sound goes through releasePlayer first, and
     * onDestroy releases whatever is left.
     */
    public MediaPlayer mp;
    /**
     * Bound only when the marks dialog is built, so it is null until the last question has been
     * answered correctly.
     */
    public CircularProgress circularProgress;

    /**
     * Created in onCreate with this activity as its listener. The language is set later in onInit,
     * and onDestroy shuts it down.
     */
    public TextToSpeech speech;
    /**
     * Read from preferences in onCreate (NAME and TOPIC_NAME) and written into the scores rows;
     * userName also goes into every quizzz3 row.
     */
    public String topicName, userName;
    public TextView questionView,hintView;
    /**
     * Incremented on each correct answer in this instance. The mark that is shown and stored comes
     * from the length of fruitNameTextView instead.
     */
    public int correctCount;
    /**
     * fruitNameTextView works as a tally: each correct answer appends "1", so its text length is
     * the number of correct answers. With three correct out of ten the title reads "MARKS: 3/10".
     */
    public EditText answerEditText, fruitNameTextView;
    public TextView tvFruitName,feedbackView,timeView,submitView,numberView;
    /**
     * Bound from the marks dialog. Its click listener receives that dialog as well.
     */
    public Button closeButton;
    /**
     * Band label inside the marks dialog, such as "Good" or "Work Hard".
     */
    public TextView resultTextView;
    /**
     * fruitImageView is re-pointed at the correct-answer dialog's image on each wrong answer.
     * markImage and answerImageView show the wrong and correct marks and are reset to the plain
     * background by showNextQuestion.
     */
    public ImageView fruitImageView,markImage,answerImageView,pictureView;
    /**
     * Path of an optional jpg named after the current picture. When that file exists, it is shown
     * in place of the bundled asset image.
     */
    public File imgFile;
    /**
     * Opened in onCreate and closed in onDestroy. The static showNextQuestion reaches it through
     * its activity argument, so it needs the activity to still be alive.
     */
    public SQLiteDatabase db;
    /**
     * Ten-minute countdown started in onCreate and restarted from full time in every onResume. It
     * is cancelled in onPause and when the marks dialog opens.
     */
    public CountDownTimer count_down_timer;
    /**
     * Captured when the activity object is constructed, so every row this instance writes carries
     * the same timestamp in now.
     */
    public Date d
            = new Date();
    /**
     * Year/month/day and 24-hour time, separated by a run of spaces. This exact text goes into the
     * date column of scores.
     */
    public String now = new SimpleDateFormat("yyyy/MM/dd      HH:mm:ss").format(d);

    public MULTIPLE_11_PUZZLE_DATABASE() {
        DateFormatUtils.formatDate(new SimpleDateFormat("yyyyMMddHHmmss"), d, "yyyy-MM-dd").format(d);
    }

    /**
     * Moves the quiz on after a correct answer. It first resets the title, submit button and
     * feedback views, then checks whether the question just answered was the last one. Only when
     * it was not does it advance questionIndex, re-query the topic's rows and show the next
     * question with its picture, hint, number and sound. It is static and takes the activity
     * explicitly; the submit handler calls it from a delayed Handler callback on the main thread.
     */
    public static void showNextQuestion(MULTIPLE_11_PUZZLE_DATABASE activity) {
        Animation animSlideLeft = AnimationUtils.loadAnimation(activity, R.anim.trans_left_in2);
        Animation animSlideUp = AnimationUtils.loadAnimation(activity, R.anim.bottom_up);
        activity.answerEditText.setAnimation(animSlideLeft);
        // The topic is read again from preferences here rather than taken from topicName. Both use
        // the TOPIC_NAME key.
        String topic = activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("TOPIC_NAME", "");
        activity.titleView.setText(topic + "\nMARKS: " + activity.fruitNameTextView.length() + "/" + activity.questionCount);
        // Re-enables the button that the submit handler disabled.
        activity.submitView.setEnabled(true);
        activity.feedbackView.setBackgroundResource(R.drawable.download);
        String.valueOf(activity.questionCount);
        activity.fruitNameTextView.length();
        activity.feedbackView.setText("");
        activity.markImage.setBackgroundResource(R.drawable.download);
        activity.answerImageView.setBackgroundResource(R.drawable.download);
        // The check runs before the increment, so it asks whether the question just answered was
        // the last. With questionCount 5, answering index 4 gives 4 >= 4 and opens the results
        // instead of advancing. With no rows, questionCount is 0, the bound is -1, and index 0
        // already ends the quiz.
        if (questionIndex >= activity.questionCount - 1) {
            // The marks dialog is built without a title bar and stretched to the full display
            // size.
            Dialog custom_dialog = new Dialog(activity);
            custom_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            custom_dialog.setContentView(R.layout.marks3);
            WindowManager.LayoutParams p = WindowBackgroundHelper.applyColorBackground(0, custom_dialog.getWindow());
            Window window = custom_dialog.getWindow();
            // copyFrom pulls in the window's current attributes before width and height are
            // overwritten with the display size. The resulting parameters are handed to
            // DialogViewHelper together with the window.
            p.copyFrom(window.getAttributes());
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = DisplayUtils.getDisplaySize(display);
            p.width = size.x;
            p.height = size.y;
            activity.closeButton = (Button)DialogViewHelper.findDialogView(custom_dialog,false,window,p,R.id.button5);
            TextView tv = (TextView) custom_dialog.findViewById(R.id.mark_result);
            ImageView icon_close = (ImageView) custom_dialog.findViewById(R.id.icon_close);
            TextView text_dialog = (TextView) custom_dialog.findViewById(R.id.statement);
            TextView title = (TextView) custom_dialog.findViewById(R.id.title);
            activity.resultTextView = (TextView) custom_dialog.findViewById(R.id.textView31);
            activity.circularProgress = (CircularProgress) custom_dialog.findViewById(R.id.circular);
            SharedPreferences pref = activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            String TOPIC = pref.getString("TOPIC_NAME", "");

            // Counts the topic's rows again instead of using questionCount. Both run the same
            // query, so they agree unless quizzz changes during the quiz.
            int program_questions_counts = (int) DatabaseUtils.longForQuery(activity.db, "SELECT COUNT(*) FROM quizzz where title=?", new String[]{TOPIC});
            title.setText(TOPIC);
            String questionCount2 = String.valueOf(program_questions_counts);
            // The returned text is parsed as a number on the next line, so it has to be numeric or
            // parseDouble throws NumberFormatException.
            String marks = TextCounter.setCharCountAndText(activity.fruitNameTextView, tv, text_dialog, questionCount2);
            // The result is truncated to an int. That value picks the band below and is the end
            // value of the progress animation.
            int number = (int) ScaleMath.scale(questionCount2, Double.parseDouble(marks), 100.0d);
            // Animates from 0 to number over five seconds, handing each frame to
            // ProgressUpdateListener together with the activity.
            ValueAnimator va = ValueAnimator.ofInt(0, number);
            int mDuration = 5000; //in millis
            va.setDuration(mDuration);
            va.addUpdateListener(new ProgressUpdateListener(activity));
            va.start();
            // Bands on number: 0–49 "Work Hard", 50–59 "Well Tried", 60–69 "Good", 70–92 "Well
            // done", and 93–100 a "Very Good" label with "Excellent Keep it up" spoken and stored.
            // For example, number 65 takes the "Good" branch. Each branch speaks, sets the label
            // and writes one scores row.
            if (number >= 0 && number < 50) {
                activity.speech.speak("Okay, your mark is " + marks + " out of " + questionCount2 + " Work Hard!", TextToSpeech.QUEUE_FLUSH, null);
                activity.resultTextView.setText("Work Hard");
                // Values fill the six scores columns in their created order: user name, band text,
                // topicName, the literal '1', the "marks / count" text and the now timestamp.
                activity.db.execSQL("INSERT INTO scores VALUES(?,?,?,'1',?,?);", new Object[]{activity.userName, "Work Hard", activity.topicName, marks + " / " + questionCount2, activity.now});
            } else if (number >= 50 && number < 60) {
                activity.speech.speak("Okay, your mark is " + marks + " out of " + questionCount2 + " Well tried!", TextToSpeech.QUEUE_FLUSH, null);
                activity.resultTextView.setText("Well Tried");
                activity.db.execSQL("INSERT INTO scores VALUES(?,?,?,'1',?,?);", new Object[]{activity.userName, "Well Tried", activity.topicName, marks + " / " + questionCount2, activity.now});
            } else if (number >= 60 && number < 70) {
                activity.speech.speak("Okay, your mark is " + marks + " out of " + questionCount2 + " Good!", TextToSpeech.QUEUE_FLUSH, null);
                activity.resultTextView.setText("Good");
                activity.db.execSQL("INSERT INTO scores VALUES(?,?,?,'1',?,?);", new Object[]{activity.userName, "Good", activity.topicName, marks + " / " + questionCount2, activity.now});
            } else if (number >= 70 && number < 93) {
                activity.speech.speak("Okay, your mark is " + marks + " out of " + questionCount2 + " Well done!", TextToSpeech.QUEUE_FLUSH, null);
                activity.resultTextView.setText("Well done");
                activity.db.execSQL("INSERT INTO scores VALUES(?,?,?,'1',?,?);", new Object[]{activity.userName, "Well done", activity.topicName, marks + " / " + questionCount2, activity.now});
            } else if (number >= 93 && number < 101) {
                activity.speech.speak("Okay, your mark is " + marks + " out of " + questionCount2 + " Excellent Keep it up!", TextToSpeech.QUEUE_FLUSH, null);
                activity.resultTextView.setText("Very Good");
                activity.db.execSQL("INSERT INTO scores VALUES(?,?,?,'1',?,?);", new Object[]{activity.userName, "Excellent Keep it up", activity.topicName, marks + " / " + questionCount2, activity.now});
            } else {
                // A number outside 0–100 still gets a scores row, with an empty band text and no
                // speech or label.
                activity.db.execSQL("INSERT INTO scores VALUES(?,?,?,'1',?,?);", new Object[]{activity.userName, "", activity.topicName, marks + " / " + questionCount2, activity.now});
            }
            custom_dialog.setOnCancelListener(new CancelListener(activity));
            // Stops the countdown so the TIME UP dialog cannot appear over the results.
            activity.count_down_timer.cancel();
            TextView showMarks = (TextView) custom_dialog.findViewById(R.id.title);
            icon_close.setOnClickListener(new RoleNavigationClickListener(activity, custom_dialog));
            activity.closeButton.setText("CLOSE ACTIVITY");
            activity.closeButton.setOnClickListener(new DatabaseListClickListener(activity, custom_dialog));
            Animation animSlideUp2 = AnimationUtils.loadAnimation(activity, R.anim.bottom_up2);
            activity.closeButton.startAnimation(animSlideUp2);
            custom_dialog.show();
            // Returns without incrementing, so questionIndex stays on the last question until
            // onPause resets it.
            return;
        }
        // The increment comes before the query, so the arrays below are read at the new index. The
        // empty-result return just below leaves the index already advanced.
        questionIndex++;
        // Same query and ordering as in onCreate, so an index keeps pointing at the same row
        // across reloads.
        Cursor cursor = activity.db.rawQuery("SELECT * FROM quizzz where title=?  order by opt4 desc", new String[]{topic});
        if (cursor.getCount() == 0) {
            Toast.makeText(activity, "NO DATA FOUND", Toast.LENGTH_LONG).show();
            cursor.close();
            return;
        }
        ArrayList arrayList1 = new ArrayList();
        ArrayList arrayList4 = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        ArrayList arrayList5 = new ArrayList();
        ArrayList arrayList3 = new ArrayList();
        ArrayList arrayList6 = new ArrayList();
        ArrayList arrayList7 = CursorRowList.startRowList(cursor);
        // Nothing in this loop calls moveToNext. It ends only because one of the collector calls
        // moves the cursor past the last row.
        while (true) {
            if (cursor.isAfterLast()) {
                break;
            } else {
                // The lists passed with column indexes 1, 2, 6 and 7 become questions, hints,
                // answers and pictures. In the quizzz layout those columns are question, opt1,
                // correct and picture.
                CursorColumnPairCollector.addColumnPair(cursor, 1, arrayList1, 2, arrayList4);
                CursorColumnPairCollector.addColumnPair(cursor, 3, arrayList2, 4, arrayList5);
                CursorColumnPairCollector.addColumnPair(cursor, 5, arrayList3, 6, arrayList6);
                CursorColumnCollector.addColumnAndAdvance(cursor, 7, arrayList7);
            }
        }
        // The arrays are replaced wholesale, so rows added to quizzz since the last load are
        // picked up here.
        activity.questions = (String[]) arrayList1.toArray(new String[0]);
        activity.answers = (String[]) arrayList6.toArray(new String[0]);
        activity.pictures = (String[]) arrayList7.toArray(new String[0]);
        activity.hints = (String[]) arrayList4.toArray(new String[0]);
        activity.questionView.setText(activity.questions[questionIndex]);
        activity.hintView.setText(activity.hints[questionIndex]);
        activity.numberView.setText((questionIndex + 1) + ")");
        // The asset under images/ decides the picture size. The name "download.png" shrinks the
        // view to 1 dp, any other asset that opens gets 200 dp square, and a missing asset also
        // gives 1 dp. applyDimension with unit 1 converts dp to pixels, so 200 dp is 400 px on a
        // screen of density 2.0.
        InputStream ims = null;
        try {
            ims = activity.getAssets().open("images/" + activity.pictures[questionIndex]);
            if (activity.pictures[questionIndex].equals("download.png")) {
                int pixels = (int) TypedValue.applyDimension(1, 1.0f, activity.getResources().getDisplayMetrics());
                activity.pictureView.getLayoutParams().height = pixels;
                activity.pictureView.getLayoutParams().width = pixels;
            } else {
                int pixels2 = (int) TypedValue.applyDimension(1, 200.0f, activity.getResources().getDisplayMetrics());
                activity.pictureView.getLayoutParams().height = pixels2;
                activity.pictureView.getLayoutParams().width = pixels2;
            }
            activity.pictureView.requestLayout();
        } catch (IOException e) {
            int pixels3 = (int) TypedValue.applyDimension(1, 1.0f, activity.getResources().getDisplayMetrics());
            activity.pictureView.getLayoutParams().height = pixels3;
            activity.pictureView.getLayoutParams().width = pixels3;
            activity.pictureView.requestLayout();
        }
        // If opening the asset failed, ims is still null at this point.
        Bitmap bitmap = BitmapFactory.decodeStream(ims);
        if (ims != null) {
            try {
                ims.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // From Android 10 (Q), the jpg name is appended directly to the string of the app's
        // external files directory. Earlier versions look in the root of shared external storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activity.imgFile = new File(activity.getApplicationContext().getExternalFilesDir(null) + activity.pictures[questionIndex] + ".jpg");
        } else {
            activity.imgFile = new File(Environment.getExternalStorageDirectory(), activity.pictures[questionIndex] + ".jpg");
        }
        // A local jpg, when present, is shown instead of the asset bitmap.
        if (activity.imgFile.exists()) {
            activity.pictureView.setImageURI(Uri.fromFile(activity.imgFile));
        } else {
            activity.pictureView.setImageBitmap(bitmap);
        }
        // Stores the expected answer for the new question. commit writes synchronously, before the
        // sound starts.
        SharedPreferences.Editor editor = activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
        editor.putString("CORRECT_ANSWER", activity.answers[questionIndex]);
        editor.commit();
        File mproductFile2;
        // A recorded mp3 named after the question text is played if it exists. Otherwise
        // SpeakWordRunnable2 is posted to run after 500 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mproductFile2 = new File(activity.getApplicationContext().getExternalFilesDir(null) + activity.questions[questionIndex] + ".mp3");
        } else {
            mproductFile2 = new File(Environment.getExternalStorageDirectory(), activity.questions[questionIndex] + ".mp3");
        }
        if (mproductFile2.exists()) {
            // Frees the previous player before the field is replaced.
            activity.releasePlayer();
            activity.mp = MediaPlayer.create(activity, Uri.fromFile(mproductFile2));
            activity.mp.start();
        } else {
            new Handler().postDelayed(new SpeakWordRunnable2(activity), 500L);
        }
        cursor.close();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz3_open);
        titleView = findViewById(R.id.title);
        answerEditText = findViewById(R.id.question_edit1);
        submitView = findViewById(R.id.button);
        timeView = findViewById(R.id.time);
        hintView = findViewById(R.id.box);
        markImage = findViewById(R.id.mark1);
        answerImageView = findViewById(R.id.imageView47);
        feedbackView = findViewById(R.id.textView86);
        questionView = findViewById(R.id.question1);
        numberView = findViewById(R.id.textViewq1);
        answerEditText = findViewById(R.id.question_edit1);
        pictureView = findViewById(R.id.picture1);
        submitView = findViewById(R.id.button);
        timeView = findViewById(R.id.time);
       fruitNameTextView = findViewById(R.id.fruitName);


        Typeface moonFlower = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");
        Typeface moonFlower2 = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Bold.ttf");
        Typeface moonFlower3 = Typeface.createFromAsset(getAssets(), "fonts/time.otf");
        timeView.setTypeface(moonFlower3);
        questionView.setTypeface(moonFlower);
        answerEditText.setTypeface(moonFlower);
        hintView.setTypeface(moonFlower);
        titleView.setTypeface(moonFlower2);

        correctCount = 0;
        Animation animSlideLeft = AnimationUtils.loadAnimation(this, R.anim.trans_left_in2);
        Animation animSlideUp = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
        answerEditText.setAnimation(animSlideLeft);
//DATABASC
        db = SQLiteDatabase.openOrCreateDatabase(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? new File(
                getApplicationContext().getExternalFilesDir(null)+ "/TEACHER STUDSYS+ Database/work3.db") :
                (new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work3.db"))), null);
        db.disableWriteAheadLogging();
        // The column order title, question, opt1–opt4, correct, picture is what the numeric cursor
        // indexes in both load loops rely on.
        db.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        // Gets one row per finished quiz, written by showNextQuestion.
        db.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        // Gets one row for every submitted non-empty answer, right or wrong. The typed text goes
        // in answered, and correct_mark or wrong_mark goes in mark_image.
        db.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");
        SharedPreferences pref2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String TOPIC = pref2.getString("TOPIC_NAME", "");
        // questionCount is set here once for the life of the activity.
        long query_count = DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM quizzz where title=?", new String[]{TOPIC});
        questionCount = (int) query_count;

        // Initialisation finishes asynchronously, and onInit then sets the language.
        speech = new TextToSpeech(this, this);
        SharedPreferences pref = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        userName = pref.getString("NAME", "");
        String SUBJECT = pref.getString("SUBJECT", "");
        topicName = pref.getString("TOPIC_NAME", "");
        // 600000 ms is ten minutes, with a tick every 1000 ms to redraw the clock.
        count_down_timer = new CountDownTimer(600000, 1000) {

            // When time runs out, an alert is shown whose OK button finishes the activity. The
            // clock is set to 00:00, and the submit button is blanked and disabled so no more
            // answers can be given.
            public void onFinish() {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MULTIPLE_11_PUZZLE_DATABASE.this);
                AlertDialog alertDialog = DialogFactory.create(alertDialogBuilder, R.mipmap.ic_launcher, "TIME UP!", false, "You failed to finish in time so your mark will be recorded as 0.Please do finish in time next time.");
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        MULTIPLE_11_PUZZLE_DATABASE.this.finish();
                    }
                });
                alertDialog.show();
                MULTIPLE_11_PUZZLE_DATABASE.this.timeView.setText("00:00");
                MULTIPLE_11_PUZZLE_DATABASE.this.submitView.setText("");
                MULTIPLE_11_PUZZLE_DATABASE.this.submitView.setBackgroundResource(R.drawable.download);
                MULTIPLE_11_PUZZLE_DATABASE.this.submitView.setEnabled(false);
            }

            @TargetApi(9)
            public void onTick(long millisUntilFinished) {
                MULTIPLE_11_PUZZLE_DATABASE.this.timeView.setText(new StringBuilder().append("").append(String.format("%02d", Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished))))).append(":").append(String.format("%02d", Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))))).toString());
            }
        }.start();

        submitView.setOnClickListener(new View.OnClickListener() {


            // Handles one submission. Empty input gives an alert, and a match against
            // answers[questionIndex] is scored and logged. Anything else is logged and answered
            // with the correct-answer dialog.
            public void onClick(View view) {
                // Disabled at once so a second tap cannot score the same question twice. The
                // empty-input alert's OK button and showNextQuestion enable it again.
                MULTIPLE_11_PUZZLE_DATABASE.this.submitView.setEnabled(false);
                MULTIPLE_11_PUZZLE_DATABASE.this.speech.stop();
                MULTIPLE_11_PUZZLE_DATABASE.this.getSharedPreferences("MyApp_Settings00", MODE_PRIVATE);
                // The trimmed text is what gets stored in quizzz3. The copy upper-cased with the
                // UK locale is what gets compared.
                String userAnswer = EditTextHelper.getTrimmedText(MULTIPLE_11_PUZZLE_DATABASE.this.answerEditText);
                String userAnswer2 = EditTextHelper.getTrimmedText(MULTIPLE_11_PUZZLE_DATABASE.this.answerEditText);
                String userAnswer3 = userAnswer.toUpperCase(Locale.UK);

                MULTIPLE_11_PUZZLE_DATABASE.this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("CORRECT_ANSWER", "nothing");
                // The emptiness test uses the raw field length, so input of only spaces passes it
                // and reaches the comparison as an empty trimmed string.
                if (MULTIPLE_11_PUZZLE_DATABASE.this.answerEditText.length() == 0) {
                    MULTIPLE_11_PUZZLE_DATABASE.this.speech.speak("Answer the question first!", TextToSpeech.QUEUE_FLUSH, null);
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MULTIPLE_11_PUZZLE_DATABASE.this);
                    AlertDialog alertDialog = DialogFactory.create(alertDialogBuilder, R.mipmap.ic_launcher, "Alert", false, "Answer the question first!");
                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {
                            MULTIPLE_11_PUZZLE_DATABASE.this.submitView.setEnabled(true);
                        }
                    });
                    alertDialog.show();
                } else if (UpperCaseComparer.equalsUpperTrimmed(MULTIPLE_11_PUZZLE_DATABASE.this.answers[MULTIPLE_11_PUZZLE_DATABASE.questionIndex], Locale.UK, userAnswer3)) {
                    releasePlayer();
                    MULTIPLE_11_PUZZLE_DATABASE.this.mp = MediaPlayer.create(MULTIPLE_11_PUZZLE_DATABASE.this, R.raw.clap);
                    MULTIPLE_11_PUZZLE_DATABASE.this.mp.start();
                    MULTIPLE_11_PUZZLE_DATABASE.this.correctCount++;
                    Integer.toString(MULTIPLE_11_PUZZLE_DATABASE.this.correctCount);
                    Animation animSlideRight = AnimationUtils.loadAnimation(MULTIPLE_11_PUZZLE_DATABASE.this, R.anim.trans_left_inn);
                    Animation animSlideLeft = AnimationUtils.loadAnimation(MULTIPLE_11_PUZZLE_DATABASE.this, R.anim.bottom_upp);
                    MULTIPLE_11_PUZZLE_DATABASE.this.feedbackView.setAnimation(animSlideRight);
                    MULTIPLE_11_PUZZLE_DATABASE.this.answerImageView.setAnimation(animSlideLeft);
                    MULTIPLE_11_PUZZLE_DATABASE.this.answerImageView.setBackgroundResource(R.drawable.teeachr2);
                    MULTIPLE_11_PUZZLE_DATABASE.this.feedbackView.setText("Correct!");

                    MULTIPLE_11_PUZZLE_DATABASE.this.feedbackView.setBackgroundResource(R.drawable.bubble);

                    MULTIPLE_11_PUZZLE_DATABASE.this.speech.speak("Correct!", TextToSpeech.QUEUE_FLUSH, null);
                    // The appended "1" is what raises the mark in the title and in the marks
                    // dialog.
                    MULTIPLE_11_PUZZLE_DATABASE.this.fruitNameTextView.append("1");
                    // TOPIC is the onCreate local captured when the listener was created. The four
                    // option columns are filled with '0', and the row carries the stored answer,
                    // picture name, trimmed input and user name.
                    MULTIPLE_11_PUZZLE_DATABASE.this.db.execSQL("INSERT INTO quizzz3 VALUES(?,?,'0','0','0','0',?,?,?,'correct_mark',?);", new Object[]{TOPIC, MULTIPLE_11_PUZZLE_DATABASE.this.questions[MULTIPLE_11_PUZZLE_DATABASE.questionIndex], MULTIPLE_11_PUZZLE_DATABASE.this.answers[MULTIPLE_11_PUZZLE_DATABASE.questionIndex], MULTIPLE_11_PUZZLE_DATABASE.this.pictures[MULTIPLE_11_PUZZLE_DATABASE.questionIndex], userAnswer2, MULTIPLE_11_PUZZLE_DATABASE.this.userName});
                    // After a correct answer, the next question is shown 6 seconds later, which
                    // leaves time for the clap sound and the spoken "Correct!", unless the screen
                    // has been left.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (isFinishing()) return;
                            MULTIPLE_11_PUZZLE_DATABASE.showNextQuestion(MULTIPLE_11_PUZZLE_DATABASE.this);
                        }
                    }, 6000);
                    Integer.toString(MULTIPLE_11_PUZZLE_DATABASE.this.correctCount);
                    // Clears the input before the next question is shown.
                    MULTIPLE_11_PUZZLE_DATABASE.this.answerEditText.setText(null);
                } else {
                    // Wrong answer: plays a sound and shows the wrong mark, which showNextQuestion
                    // clears later.
                    releasePlayer();
                    MULTIPLE_11_PUZZLE_DATABASE.this.mp = MediaPlayer.create(MULTIPLE_11_PUZZLE_DATABASE.this, R.raw.wrong2);
                    MULTIPLE_11_PUZZLE_DATABASE.this.mp.start();
                    MULTIPLE_11_PUZZLE_DATABASE.this.markImage.setBackgroundResource(R.drawable.wrong_mark);
                    MULTIPLE_11_PUZZLE_DATABASE.this.db.execSQL("INSERT INTO quizzz3 VALUES(?,?,'0','0','0','0',?,?,?,'wrong_mark',?);", new Object[]{TOPIC, MULTIPLE_11_PUZZLE_DATABASE.this.questions[MULTIPLE_11_PUZZLE_DATABASE.questionIndex], MULTIPLE_11_PUZZLE_DATABASE.this.answers[MULTIPLE_11_PUZZLE_DATABASE.questionIndex], MULTIPLE_11_PUZZLE_DATABASE.this.pictures[MULTIPLE_11_PUZZLE_DATABASE.questionIndex], userAnswer2, MULTIPLE_11_PUZZLE_DATABASE.this.userName});
                    // After a wrong answer, the dialog with the correct answer opens 1.2 seconds
                    // later, unless the screen has been left. The question index does not move
                    // here.
                    new Handler().postDelayed(new Runnable() {

                        // Builds the correct-answer dialog with the question text, the answer
                        // passed through DialogSetup, a picture and a sound. The answer's mp3 is
                        // played when present. Otherwise text-to-speech says the fixed phrase,
                        // followed by the answer text unless the subject contains isiNdebele or
                        // Chishona.
                        public void run() {
                            if (isFinishing()) return;
                            LayoutInflater inflater = (LayoutInflater) MULTIPLE_11_PUZZLE_DATABASE.this.getSystemService("layout_inflater");
                            View layout = inflater.inflate(R.layout.correct_answer1, (ViewGroup) null);
                            AlertDialog.Builder builder = new AlertDialog.Builder(MULTIPLE_11_PUZZLE_DATABASE.this);
                            // These fields are re-pointed at the freshly inflated layout each
                            // time, so they refer only to the latest dialog.
                            MULTIPLE_11_PUZZLE_DATABASE.this.fruitImageView = (ImageView) layout.findViewById(R.id.fruits);
                            MULTIPLE_11_PUZZLE_DATABASE.this.tvFruitName = (TextView) layout.findViewById(R.id.fruitname);
                            TextView tvQuestion = (TextView) layout.findViewById(R.id.que);
                            tvQuestion.setText(MULTIPLE_11_PUZZLE_DATABASE.this.questions[MULTIPLE_11_PUZZLE_DATABASE.questionIndex]);
                            Typeface moonFlower = Typeface.createFromAsset(MULTIPLE_11_PUZZLE_DATABASE.this.getAssets(), "fonts/poppins.light.ttf");
                            tvQuestion.setTypeface(moonFlower);
                            MULTIPLE_11_PUZZLE_DATABASE.this.tvFruitName.setTypeface(moonFlower);
                            Animation animSlideLeft = AnimationUtils.loadAnimation(MULTIPLE_11_PUZZLE_DATABASE.this, R.anim.bottom_up);
                            MULTIPLE_11_PUZZLE_DATABASE.this.tvFruitName.setAnimation(animSlideLeft);
                            SharedPreferences pref = MULTIPLE_11_PUZZLE_DATABASE.this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                            String SUBJECT = pref.getString("SUBJECT", "");
                            String TEACHER = pref.getString("TEACHER", "");
                            File file22;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                file22 = new File(
                                            MULTIPLE_11_PUZZLE_DATABASE.this.getApplicationContext().getExternalFilesDir(null) +
                                                 MULTIPLE_11_PUZZLE_DATABASE.this.answers[MULTIPLE_11_PUZZLE_DATABASE.questionIndex] + ".mp3");
                            } else {
                                file22 = new File(Environment.getExternalStorageDirectory(),  (MULTIPLE_11_PUZZLE_DATABASE.this.answers[MULTIPLE_11_PUZZLE_DATABASE.questionIndex] + ".mp3"));
                            }
                            if (file22.exists()) {
                                releasePlayer();
                                MULTIPLE_11_PUZZLE_DATABASE.this.mp = MediaPlayer.create(MULTIPLE_11_PUZZLE_DATABASE.this, Uri.fromFile(file22));
                                MULTIPLE_11_PUZZLE_DATABASE.this.mp.start();
                            } else {
                                // contains is used here, so any subject name that includes either
                                // word matches. The question-reading check in onCreate needs an
                                // exact match instead.
                                if (!SUBJECT.contains("isiNdebele")  && !SUBJECT.contains("Chishona")) {
                                    MULTIPLE_11_PUZZLE_DATABASE.this.speech.speak(new StringBuilder("This is the correct answer! ").append(MULTIPLE_11_PUZZLE_DATABASE.this.answers[MULTIPLE_11_PUZZLE_DATABASE.questionIndex]).toString(), TextToSpeech.QUEUE_FLUSH, null);
                                } else {
                                    MULTIPLE_11_PUZZLE_DATABASE.this.speech.speak("This is the correct answer! " , TextToSpeech.QUEUE_FLUSH, null);
                                }
                            }
                            AnimationUtils.loadAnimation(MULTIPLE_11_PUZZLE_DATABASE.this, R.anim.alpha);
                            Uri.parse(new StringBuilder().append("android.resource://").append(MULTIPLE_11_PUZZLE_DATABASE.this.getPackageName()).append("/drawable/").append(MULTIPLE_11_PUZZLE_DATABASE.this.pictures[MULTIPLE_11_PUZZLE_DATABASE.questionIndex]).toString());
                            InputStream ims = null;
                            try {
                                // A missing asset is only logged, and ims stays null.
                                ims = MULTIPLE_11_PUZZLE_DATABASE.this.getAssets().open("images/" + MULTIPLE_11_PUZZLE_DATABASE.this.pictures[MULTIPLE_11_PUZZLE_DATABASE.questionIndex]);
                            } catch (IOException ex) {
                                ex.printStackTrace();
                            }
                            Bitmap bitmap = BitmapFactory.decodeStream(ims);
                            if (ims != null) {
                                try {
                                    ims.close();
                                } catch (IOException ex) {
                                    ex.printStackTrace();
                                }
                            }
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                MULTIPLE_11_PUZZLE_DATABASE.this.imgFile = new File(
                                            MULTIPLE_11_PUZZLE_DATABASE.this.getApplicationContext().getExternalFilesDir(null) +
                                                 MULTIPLE_11_PUZZLE_DATABASE.this.pictures[MULTIPLE_11_PUZZLE_DATABASE.questionIndex] + ".jpg");
                            } else {
                                MULTIPLE_11_PUZZLE_DATABASE.this.imgFile = new File(Environment.getExternalStorageDirectory(),  (MULTIPLE_11_PUZZLE_DATABASE.this.pictures[MULTIPLE_11_PUZZLE_DATABASE.questionIndex] + ".jpg"));
                            }
                            // A local jpg is shown at a fixed 200 dp square. Otherwise the asset
                            // bitmap is used at the layout's own size.
                            if (MULTIPLE_11_PUZZLE_DATABASE.this.imgFile.exists()) {
                                int pixels = (int) TypedValue.applyDimension(1, 200.0f, MULTIPLE_11_PUZZLE_DATABASE.this.getResources().getDisplayMetrics());
                                MULTIPLE_11_PUZZLE_DATABASE.this.fruitImageView.getLayoutParams().height = pixels;
                                MULTIPLE_11_PUZZLE_DATABASE.this.fruitImageView.getLayoutParams().width = pixels;
                                MULTIPLE_11_PUZZLE_DATABASE.this.fruitImageView.requestLayout();
                                MULTIPLE_11_PUZZLE_DATABASE.this.fruitImageView.setImageURI(Uri.fromFile(MULTIPLE_11_PUZZLE_DATABASE.this.imgFile));
                            } else {
                                MULTIPLE_11_PUZZLE_DATABASE.this.fruitImageView.setImageBitmap(bitmap);
                            }
                            // The title is the text returned from DialogSetup.prepare, followed by
                            // "ANSWER FROM " and the TEACHER preference.
                            builder.setTitle(DialogSetup.prepare(MULTIPLE_11_PUZZLE_DATABASE.this.tvFruitName, MULTIPLE_11_PUZZLE_DATABASE.this.answers[MULTIPLE_11_PUZZLE_DATABASE.questionIndex], builder, layout, false).append("ANSWER FROM ").append(TEACHER).toString());
                            builder.setPositiveButton("Ok,Got it", new ClearInputConfirmListener(MULTIPLE_11_PUZZLE_DATABASE.this));
                            builder.show();
                        }
                    }, 1200);
                }
                // Pauses for 500 ms before the click handler returns, after the delayed callbacks
                // above have been posted. An interruption is only logged.
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    Log.e("Fruit Quiz", e.getMessage());
                }
            }
        });
        // Shows the starting mark, taken from the tally's current length, against questionCount.
        titleView.setText(TOPIC + "\nMARKS: " + fruitNameTextView.length() + "/" + questionCount);
        Cursor cursor = db.rawQuery("SELECT * FROM quizzz where title=?   order by opt4 desc", new String[]{TOPIC});
        // With no rows, the activity opens MY_LIST2 for a STUDENT choice and MY_LIST otherwise.
        // That start pauses this activity, and onPause then finishes it.
        if (cursor.getCount() == 0) {
            Toast.makeText(this, "NO DATA FOUND", Toast.LENGTH_LONG).show();
            cursor.close();
            final SharedPreferences choosePref = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            String CHOOSE = choosePref.getString("CHOOSE", "nothing");
            if (CHOOSE.equals("STUDENT")) {
                startActivity(new Intent(this, MY_LIST2.class));
            } else {
                startActivity(new Intent(this, MY_LIST.class));
            }
        } else {
            // Same column-to-array mapping and cursor loop as in showNextQuestion.
            ArrayList arrayList1 = new ArrayList();
            ArrayList arrayList4 = new ArrayList();
            ArrayList arrayList2 = new ArrayList();
            ArrayList arrayList5 = new ArrayList();
            ArrayList arrayList3 = new ArrayList();
            ArrayList arrayList6 = new ArrayList();
            ArrayList arrayList7 = CursorRowList.startRowList(cursor);
            while (!cursor.isAfterLast()) {
                CursorColumnPairCollector.addColumnPair(cursor, 1, arrayList1, 2, arrayList4);
                CursorColumnPairCollector.addColumnPair(cursor, 3, arrayList2, 4, arrayList5);
                CursorColumnPairCollector.addColumnPair(cursor, 5, arrayList3, 6, arrayList6);
                CursorColumnCollector.addColumnAndAdvance(cursor, 7, arrayList7);
            }
            questions = (String[]) arrayList1.toArray(new String[0]);
            answers = (String[]) arrayList6.toArray(new String[0]);
            pictures = (String[]) arrayList7.toArray(new String[0]);
            hints = (String[]) arrayList4.toArray(new String[0]);
            hints = (String[]) arrayList4.toArray(new String[0]);
            // Reads the arrays at the current static index, which onPause has set back to 0 after
            // any earlier run.
            questionView.setText(questions[questionIndex]);
            hintView.setText(hints[questionIndex]);

            TextView textView = numberView;
            StringBuilder sb = new StringBuilder();
            // showNextQuestion writes this number label directly as index + 1 followed by ")".
            SumTextSetter.appendSumAndSet(questionIndex, 1, sb, ")", textView);
            // CORRECT_ANSWER and PICTURES are stored for the first question. showNextQuestion
            // later updates only CORRECT_ANSWER.
            SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
            editor.putString("CORRECT_ANSWER", answers[questionIndex]);
            editor.putString("PICTURES", pictures[questionIndex]);
            editor.commit();

            File mproductFile2;
            // Starts IntentPuzzle with a drawable id as artworkId and DIFFICULTE set to 1, before
            // the question sound is set up.
            Intent intent = new Intent(MULTIPLE_11_PUZZLE_DATABASE.this, IntentPuzzle.class);
            intent.putExtra("artworkId",R.drawable.teeachr2);
            intent.putExtra("DIFFICULTE",1);
            startActivity(intent);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                mproductFile2 = new File(
                            getApplicationContext().getExternalFilesDir(null) + questions[questionIndex] + ".mp3");
            } else {
                mproductFile2 = new File(Environment.getExternalStorageDirectory(),
                            (questions[questionIndex] + ".mp3"));
            }
            if (mproductFile2.exists()) {
                releasePlayer();
                mp = MediaPlayer.create(MULTIPLE_11_PUZZLE_DATABASE.this, Uri.fromFile(mproductFile2));
                mp.start();
            } else {
                // With no recorded mp3, the question text is spoken 500 ms later with underscores
                // removed. A blank such as "The ___ is red" is read as "The  is red".
                new Handler().postDelayed(new Runnable() {

                    public void run() {
                        SharedPreferences pref = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                        String SUBJECT = pref.getString("SUBJECT", "");
                        String word;

                        // The question is not read aloud for these subjects
                        if (!SUBJECT.equals("isiNdebele") && !SUBJECT.equals("Chishona")) {
                            word = questions[questionIndex].replace("_", "");
                            speech.speak(word, TextToSpeech.QUEUE_FLUSH, null);
                        }
                    }
                }, 500);
            }
            cursor.close();
        }
    }

    /**
     * Status 0 is TextToSpeech.SUCCESS: the UK locale is set, and the method returns quietly
     * unless the language data is missing or unsupported. Any other status logs an initialisation
     * failure.
     */
    public void onInit(int i) {
        String str;
        TextToSpeech textToSpeech = speech;
        if (i == 0) {
            int setLanguage = textToSpeech.setLanguage(Locale.UK);
            if (setLanguage == TextToSpeech.LANG_MISSING_DATA || setLanguage == TextToSpeech.LANG_NOT_SUPPORTED) {
                str = "This Language is not supported";
            } else {
                return;
            }
        } else {
            str = "Initilization Failed!";
        }
        Log.e("TTS", str);
    }

    @Override
    public void onPause() {
        super.onPause();
        questionIndex = 0;
        count_down_timer.cancel();

        finish();
    }

    /**
     * Nulling the field after release lets later calls skip it, so it can run before every new
     * sound and again in onDestroy.
     */
    private void releasePlayer() {
        if (mp != null) {
            mp.release();
            mp = null;
        }
    }

    @Override
    public void onDestroy() {
        releasePlayer();
        speech.shutdown();
        db.close();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        count_down_timer.cancel();
        count_down_timer.start();
        SharedPreferences.Editor editor = this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
        editor.putString("DONE", "1");
        editor.commit();
    }



}
