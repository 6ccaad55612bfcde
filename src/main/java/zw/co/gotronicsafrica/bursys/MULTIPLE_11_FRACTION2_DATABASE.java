/*
 * Runs a timed fraction quiz for one topic, read from the quizzz_fraction table of a local SQLite
 * file and filtered by the TOPIC_NAME preference. onCreate opens and prepares the database, loads
 * the topic's rows into parallel arrays indexed by the static currentIndex, shows that question
 * and starts a ten-minute countdown. Each submit joins six fraction fields into one answer string,
 * compares it with the stored answer and logs the attempt to quizzz3. A correct answer waits and
 * then calls loadNextQuestion; a wrong one shows a dialog with the expected fraction.
 * loadNextQuestion reloads the rows and advances currentIndex, or after the last row shows the
 * score dialog and writes a row to scores.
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

import app.ui.DisplayUtils;
import app.ui.WindowBackgroundHelper;
import app.ui.DialogViewHelper;
import app.ui.SqlQueryHelper;
import app.ui.TimeDiffUtils;
import app.ui.TimeUtils;
import app.ui.FormattedTextAppender;
import app.ui.UpperCaseComparer;
import app.ui.ScaleMath;
import app.ui.TextCounter;
import app.ui.SumTextSetter;
import app.ui.TextLengthAppender;
import app.ui.TrialDialogClickListener3;
import app.ui.SpeakTitleTask;
import app.ui.SqlExecutor3;
import app.ui.ProgressAnimationListener7;
import app.ui.EmptyCancelListener8;
import app.ui.RoleNavigationListener;
import app.ui.ChooseListClickListener3;
import app.ui.DateFormatUtils;
import app.ui.NumberTextWriter;
import app.ui.DialogFactory;
import app.ui2.EditTextHelper;
import app.ui2.StoragePathHelper;
import app.ui2.CursorRowList;
import app.ui2.CursorColumnCollector;
import app.ui2.CursorColumnPairCollector;
import app.ui.RawQueryHelper;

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
 * Passes itself to the TextToSpeech constructor as the init listener, so onInit runs once the
 * speech engine is ready. All quiz state lives in public fields that the static loadNextQuestion
 * reads and writes through the instance it is given.
 */
public class MULTIPLE_11_FRACTION2_DATABASE extends Activity implements TextToSpeech.OnInitListener {

    /**
     * Candidate on-disk picture for the question on screen, rebuilt each time a question is shown.
     * When the file exists it is used ahead of the asset and Base64 routes.
     */
    public File imageFile;

    /**
     * Parallel arrays filled from quizzz_fraction rows in query order. Element i of every array
     * comes from the same row, and currentIndex picks the row on screen.
     */
    public String[] questions;
    /**
     * Expected answer per row, read from the correct column at cursor position 16, and compared
     * case-insensitively with the joined answer fields.
     */
    public String[] correctAnswers;
    /**
     * Picture column at cursor position 17. It is tried as a file name, then as an asset under
     * images/, and is decoded as Base64 when opening the asset throws an IOException.
     */
    public String[] pictureNames;

    /**
     * option1 to option7 hold columns opt1 to opt7 and are written into the seven question fields:
     * option1 to edit1b, option2 to edit2b, option3 to edit2a, option4 to edit1a, option5 to
     * edit3a, option6 to edit3b and option7 to the sign field.
     */
    public String[] option1;
    public String[] option2;
    public String[] option3;

    public String[] option4;
    public String[] option5;
    public String[] option6;

    public String[] option7;
    /**
     * option8 to option14 hold columns opt8 to opt14 and fill the same seven fields, in the same
     * order, inside the correct-answer dialog. They carry the fraction that is shown after a wrong
     * answer.
     */
    public String[] option8;
    public String[] option9;

    public String[] option10;
    public String[] option11;
    public String[] option12;

    public String[] option13;
    public String[] option14;

    /**
     * Receives the six joined field values on each submit. Its trimmed text is what gets compared
     * with the correct answer and stored in the answered column of quizzz3.
     */
    public EditText answerField;
    public TextView titleView;

    public ImageView answerImage;
    /**
     * Counts correct answers in this instance only. The mark shown on screen and in the results
     * comes from markBuffer instead.
     */
    public int correctCount;
    public SQLiteDatabase database;
    public TextView questionNumberView;
    public TextToSpeech tts;
    public TextView submitButton;
    public TextView timerView;
    public TextView questionView;

    public ImageView pictureView;

    public EditText edit1bField;
    public EditText edit2bField;

    public EditText editSignField;
    public EditText edit2aField;
    public EditText edit1aField;

    public EditText edit3aField;
    public EditText edit3bField;

    /**
     * Row count for the topic, taken once in onCreate. loadNextQuestion compares currentIndex with
     * questionCount - 1 to decide whether the quiz is over.
     */
    public int questionCount;
    public TextView feedbackView;
    public ImageView markIcon;
    public ImageView teacherImage;
    public MediaPlayer player;

    public String topicName;
    public Button closeButton;
    /**
     * EditText used as a tally. Each correct answer appends one "1", so after three correct
     * answers its text is "111". The header and the results dialog read the mark from it.
     */
    public EditText markBuffer;
    public Date createdDate = new Date();

    /**
     * Timestamp fixed when the activity object is constructed, not when the results are saved. It
     * fills the date column of the scores row.
     */
    public String formattedDate = new SimpleDateFormat("yyyy/MM/dd      HH:mm:ss").format(this.createdDate);
    public String studentName;
    public TextView resultTitleView;
    /**
     * Countdown started in onCreate and restarted in onResume. It is cancelled in onPause and
     * again when the results dialog opens.
     */
    public CountDownTimer examTimer;
    public CircularProgress progressRing;

    /**
     * Static, so it outlives one activity instance and is shared with the static loadNextQuestion.
     * onPause resets it to 0, and onCreate shows whatever index it holds at that moment.
     */
    public static int currentIndex = 0;

    public MULTIPLE_11_FRACTION2_DATABASE() {
        DateFormatUtils.formatDate(new SimpleDateFormat("yyyyMMddHHmmss"), this.createdDate, "yyyy-MM-dd").format(this.createdDate);
    }

    /**
     * Builds the whole quiz screen in one pass: it binds views, fonts and animations, opens the
     * database, counts and loads the topic's rows, starts the timer and wires the submit handler,
     * then shows question currentIndex.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz3_fraction1);
        titleView = (TextView) findViewById(R.id.title);

        answerField = (EditText) findViewById(R.id.question_edit1);

        submitButton = (TextView) findViewById(R.id.button);
        timerView = (TextView) findViewById(R.id.time);
        markIcon = (ImageView) findViewById(R.id.mark1);
        teacherImage = (ImageView) findViewById(R.id.imageView47);
        feedbackView = (TextView) findViewById(R.id.textView86);

        questionView = (TextView) findViewById(R.id.question1);
        questionNumberView = (TextView) findViewById(R.id.textViewq1);
        answerField = (EditText) findViewById(R.id.question_edit1);
        pictureView = (ImageView) findViewById(R.id.picture1);

        submitButton = (TextView) findViewById(R.id.button);
        timerView = (TextView) findViewById(R.id.time);
        markBuffer = (EditText) findViewById(R.id.fruitName);
        edit1bField = (EditText) findViewById(R.id.edit1b);
        edit2bField = (EditText) findViewById(R.id.edit2b);
        editSignField = (EditText) findViewById(R.id.edit_sign);
        edit2aField = (EditText) findViewById(R.id.edit2a);
        edit1aField = (EditText) findViewById(R.id.edit1a);
        edit3aField = (EditText) findViewById(R.id.edit3a);
        edit3bField = (EditText) findViewById(R.id.edit3b);

        // The three font faces are read from the assets folder by path; the clock gets its own
        // face, separate from the question text.
        Typeface poppinsTypeface = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");
        Typeface typefaceBold=Typeface.createFromAsset(getAssets(),"fonts/Poppins-Bold.ttf");
        Typeface time=Typeface.createFromAsset(getAssets(),"fonts/time.otf");
        timerView.setTypeface(time);
        questionView.setTypeface(poppinsTypeface);
        answerField.setTypeface(poppinsTypeface);
        titleView.setTypeface(typefaceBold);

        this.correctCount = 0;
        Animation animationIn = AnimationUtils.loadAnimation(this, R.anim.trans_left_in2);
        Animation aniSlide = AnimationUtils.loadAnimation(this,R.anim.bottom_up);
        this.answerField.setAnimation(animationIn);



        // On Android 10 (Build.VERSION_CODES.Q) and later the database file lives under the app's
        // external files directory. Older releases use the path built by StoragePathHelper. Both
        // end in the same relative folder and file name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            this.database = SQLiteDatabase.openOrCreateDatabase(new File(this.getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work3.db"), null);
        } else {
            this.database = SQLiteDatabase.openOrCreateDatabase(new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work3.db")), null);
        }
        // Write-ahead logging is turned off for this connection, so SQLite keeps its changes in
        // the main database file and not in a separate -wal file beside it.
        this.database.disableWriteAheadLogging();
        // Each table is created only if it is absent, so a fresh database file answers the COUNT
        // and SELECT queries below with zero rows instead of failing on a missing table.
        this.database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        this.database.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        this.database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        this.database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");
        // Column positions in quizzz_fraction: title 0, question 1, opt1 to opt14 at 2 to 15,
        // correct 16 and picture 17. The cursor loops in this class read by these positions, so
        // adding or reordering columns shifts every array.
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz_fraction (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,opt5 VARCHAR,opt6 VARCHAR,opt7 VARCHAR,opt8 VARCHAR,opt9 VARCHAR,opt10 VARCHAR,opt11 VARCHAR,opt12 VARCHAR,opt13 VARCHAR,opt14 VARCHAR,correct VARCHAR,picture VARCHAR);");

        // TOPIC_NAME from this preference file filters every quiz query on this screen; a missing
        // key gives the empty string, which matches only rows whose title is empty.
        SharedPreferences pref10 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        final String topicName1 = pref10.getString("TOPIC_NAME", "");
        // For a topic with 8 stored rows questionCount is 8, which becomes the denominator in the
        // marks header.
        this.questionCount = (int) DatabaseUtils.longForQuery(this.database, "SELECT COUNT(*) FROM quizzz_fraction where title=?", new String[]{topicName1});

        // The engine starts asynchronously. Speech requested before onInit has set the language is
        // not played.
        this.tts = new TextToSpeech(this, this);
        SharedPreferences pref = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        studentName = pref.getString("NAME", "");
        pref.getString("SUBJECT", "");
        topicName = pref.getString("TOPIC_NAME", "");

        // 600000 ms is ten minutes, with a tick every 1000 ms. onResume runs right after onCreate
        // and cancels and restarts this timer, so only one countdown is ticking.
        this.examTimer = new CountDownTimer(600000, 1000) {
            @Override
            @TargetApi(9)
            public void onTick(long l) {

                TextView textView = timerView;
                StringBuilder sb = new StringBuilder();
                Object[] values = new Object[2];
                TimeUnit unit = TimeUnit.MILLISECONDS;
                long toMinutes = unit.toMinutes(l);
                values[0] = TimeDiffUtils.remainingMinutes(unit, l, TimeUnit.HOURS, toMinutes);
                long toSeconds = unit.toSeconds(l);
                values[1] = TimeUtils.differenceInSeconds(unit, l, TimeUnit.MINUTES, toSeconds);
                FormattedTextAppender.appendFormatted("%02d:%02d", values, sb, textView);
            }

            @Override
            public void onFinish() {
                // When time runs out the student can only leave: the dialog cannot be cancelled,
                // its single button finishes the activity, and submit is blanked and disabled.
                final AlertDialog.Builder alertDialog3 = new AlertDialog.Builder(MULTIPLE_11_FRACTION2_DATABASE.this);
                final AlertDialog dialog = DialogFactory.create(alertDialog3,R.mipmap.ic_launcher, "TIME UP!", false, "You failed to finish in time so your mark will be recorded as 0."+
                        "Please do finish in time next time.");
                dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        MULTIPLE_11_FRACTION2_DATABASE.this.finish();

                    }
                });
                dialog.show();
                timerView.setText("00:00");
                submitButton.setText("");

                submitButton.setBackgroundResource(R.drawable.download);
                submitButton.setEnabled(false);

            }
        }.start();
        // Handles one answer per question. The button is disabled first so repeated taps cannot
        // insert duplicate quizzz3 rows. The empty-answer dialog and loadNextQuestion turn it back
        // on.
        this.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitButton.setEnabled(false);
                // Stops any question or feedback speech that is still playing before new feedback
                // is spoken.
                tts.stop();
                // Fields are joined in the order 1b, 2b, 2a, 1a, 3a, 3b with no separator, and the
                // sign field is left out. Values 3, 4, 1 and 2 in the first four fields and
                // nothing in the last two give "3412", which must equal the correct column.
                String string0 = EditTextHelper.getTrimmedText(edit1bField);
                String string1 = EditTextHelper.getTrimmedText(edit2bField);
                String string2 = EditTextHelper.getTrimmedText(edit2aField);
                String string3 = EditTextHelper.getTrimmedText(edit1aField);
                String string4 = EditTextHelper.getTrimmedText(edit3aField);
                String string5 = EditTextHelper.getTrimmedText(edit3bField);

                answerField.setText(string0 + string1 + string2 + string3 + string4
                        + string5);

                MULTIPLE_11_FRACTION2_DATABASE.this.getSharedPreferences("MyApp_Settings00", Context.MODE_PRIVATE);
                // The same trimmed text is kept as typed in cam for storage, and it is upper-cased
                // with Locale.UK in string for the comparison.
                final String tttOngoi = EditTextHelper.getTrimmedText(answerField);
                String cam = EditTextHelper.getTrimmedText(answerField);
                String string = tttOngoi.toUpperCase(Locale.UK);
                (MULTIPLE_11_FRACTION2_DATABASE.this.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE)).getString("CORRECT_ANSWER", "nothing");

                // A length of zero means all six fields were empty after trimming. No row is
                // written, and the dialog's button re-enables submit.
                if (MULTIPLE_11_FRACTION2_DATABASE.this.answerField.length() == 0) {
                    tts.speak("Answer the question first!", TextToSpeech.QUEUE_FLUSH, null);
                    final AlertDialog.Builder alertDialog = new AlertDialog.Builder(MULTIPLE_11_FRACTION2_DATABASE.this);
                    final AlertDialog dialog = DialogFactory.create(alertDialog,R.mipmap.ic_launcher, "Alert", false, "Answer the question first!");
                    dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    submitButton.setEnabled(true);
                                }
                            }
                    );

                    dialog.show();
                }
            else if (UpperCaseComparer.equalsUpperTrimmed(correctAnswers[currentIndex],Locale.UK,string)){
                        // Any earlier clip is released before a new MediaPlayer is created, so at
                        // most one player is held at a time.
                        MULTIPLE_11_FRACTION2_DATABASE.this.releasePlayer();
                        MULTIPLE_11_FRACTION2_DATABASE.this.player = MediaPlayer.create(MULTIPLE_11_FRACTION2_DATABASE.this, R.raw.clap);
                        MULTIPLE_11_FRACTION2_DATABASE.this.player.start();
                        MULTIPLE_11_FRACTION2_DATABASE activity = MULTIPLE_11_FRACTION2_DATABASE.this;
                        activity.correctCount = activity.correctCount + 1;
                        String.valueOf(correctCount);
                        Animation animationIn = AnimationUtils.loadAnimation(MULTIPLE_11_FRACTION2_DATABASE.this, R.anim.trans_left_inn);
                        Animation aniSlide = AnimationUtils.loadAnimation(MULTIPLE_11_FRACTION2_DATABASE.this, R.anim.bottom_upp);

                        feedbackView.setAnimation(animationIn);
                        teacherImage.setAnimation(aniSlide);
                        MULTIPLE_11_FRACTION2_DATABASE.this.teacherImage.setBackgroundResource(R.drawable.teeachr2);

                        MULTIPLE_11_FRACTION2_DATABASE.this.feedbackView.setText("Correct!");

                        MULTIPLE_11_FRACTION2_DATABASE.this.feedbackView.setBackgroundResource(R.drawable.bubble);

                        MULTIPLE_11_FRACTION2_DATABASE.this.tts.speak("Correct!", TextToSpeech.QUEUE_FLUSH, null);

                        // Adds one character to the tally; loadNextQuestion later reads it to
                        // rebuild the header.
                        MULTIPLE_11_FRACTION2_DATABASE.this.markBuffer.append("1");

                        SQLiteDatabase sQLiteDatabase = MULTIPLE_11_FRACTION2_DATABASE.this.database;
                        // quizzz3 takes eleven values: title, question, opt1 to opt4 (stored as
                        // "0" here), correct, picture, answered (the text as typed), mark_image
                        // and name. On this path mark_image is "correct_mark".
                        sQLiteDatabase.execSQL("INSERT INTO quizzz3 VALUES(?,?,?,?,?,?,?,?,?,?,?)", new Object[]{
                                topicName1,
                                MULTIPLE_11_FRACTION2_DATABASE.this.questions[currentIndex],
                                "0", "0", "0", "0",
                                MULTIPLE_11_FRACTION2_DATABASE.this.correctAnswers[currentIndex],
                                MULTIPLE_11_FRACTION2_DATABASE.this.pictureNames[currentIndex],
                                cam,
                                "correct_mark",
                                MULTIPLE_11_FRACTION2_DATABASE.this.studentName});

                        // Runs the insert, then waits before moving on
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // After 6000 ms of feedback, a DATE_EDIT value still at its
                                // default "TRIAL", together with four or more quizzz3 rows, sets
                                // BANG to "3", opens ImageView2 and stops the quiz from advancing.
                                // The count covers every stored attempt, not only this topic's, so
                                // a fourth logged answer is enough.
                                if (MULTIPLE_11_FRACTION2_DATABASE.this.getSharedPreferences("MyApp_Settings00xbn", 0).getString("DATE_EDIT", "TRIAL").equals("TRIAL") && ((int) DatabaseUtils.longForQuery(MULTIPLE_11_FRACTION2_DATABASE.this.database, "SELECT COUNT(*) FROM quizzz3", null)) >= 4) {
                                    SharedPreferences.Editor edit = getSharedPreferences("MyApp_Settings00xbn", 0).edit();
                                    edit.putString("BANG", "3");
                                    edit.commit();
                                    startActivity(new Intent(MULTIPLE_11_FRACTION2_DATABASE.this, ImageView2.class));
                                    return;
                                }
                                // If onPause has already finished the activity, the next question
                                // is not loaded into views that are going away.
                                if (MULTIPLE_11_FRACTION2_DATABASE.this.isFinishing()) {
                                    return;
                                }
                                // Passes this instance explicitly, because loadNextQuestion is
                                // static.
                                loadNextQuestion(MULTIPLE_11_FRACTION2_DATABASE.this);
                            }

                        }, (long) 6000);
                        String.valueOf(MULTIPLE_11_FRACTION2_DATABASE.this.correctCount);

                        // Clears the joined answer so the next comparison starts from the next
                        // submit's fields.
                        MULTIPLE_11_FRACTION2_DATABASE.this.answerField.setText(null);


                    }
                else {


                    // Wrong path: plays the second sound, marks the question, vibrates for 500 ms
                    // and logs the attempt before the answer dialog appears.
                    MULTIPLE_11_FRACTION2_DATABASE.this.releasePlayer();
                    MULTIPLE_11_FRACTION2_DATABASE.this.player = MediaPlayer.create(MULTIPLE_11_FRACTION2_DATABASE.this, R.raw.wrong2);
                    MULTIPLE_11_FRACTION2_DATABASE.this.player.start();


                    // The wrong mark stays visible until loadNextQuestion resets this icon.
                    MULTIPLE_11_FRACTION2_DATABASE.this.markIcon.setBackgroundResource(R.drawable.wrong_mark);



                    ((Vibrator) MULTIPLE_11_FRACTION2_DATABASE.this.getSystemService("vibrator")).vibrate(500);




                    SQLiteDatabase sQLiteDatabase3 = MULTIPLE_11_FRACTION2_DATABASE.this.database;
                    // Same eleven quizzz3 values as the correct path, with mark_image set to
                    // "wrong_mark".
                    sQLiteDatabase3.execSQL("INSERT INTO quizzz3 VALUES(?,?,?,?,?,?,?,?,?,?,?)", new Object[]{
                            topicName1,
                            MULTIPLE_11_FRACTION2_DATABASE.this.questions[currentIndex],
                            "0", "0", "0", "0",
                            MULTIPLE_11_FRACTION2_DATABASE.this.correctAnswers[currentIndex],
                            MULTIPLE_11_FRACTION2_DATABASE.this.pictureNames[currentIndex],
                            cam,
                            "wrong_mark",
                            MULTIPLE_11_FRACTION2_DATABASE.this.studentName});


                    // The correct-answer dialog opens 1.2 seconds after the wrong sound and
                    // vibration start, unless the screen has been left by then.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing()) return;

                            final LayoutInflater layoutInflater = (LayoutInflater) MULTIPLE_11_FRACTION2_DATABASE.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                            // The answer layout has its own seven fraction fields; they are found
                            // inside the inflated view, not in the quiz screen, so filling them
                            // leaves the student's fields unchanged.
                            View inflate = layoutInflater.inflate(R.layout.correct_answer1_fraction2, (ViewGroup) null);
                            AlertDialog.Builder builder3 = new AlertDialog.Builder(MULTIPLE_11_FRACTION2_DATABASE.this);
                            answerImage = (ImageView) inflate.findViewById(R.id.fruits);
                            TextView que = (TextView) inflate.findViewById(R.id.que);
                             EditText edit1b=(EditText) inflate.findViewById(R.id.edit1b);
                            EditText edit2b=(EditText) inflate.findViewById(R.id.edit2b);
                            EditText editSign=(EditText) inflate.findViewById(R.id.edit_sign);
                            EditText edit2a=(EditText) inflate.findViewById(R.id.edit2a);
                            EditText edit1a=(EditText) inflate.findViewById(R.id.edit1a);
                            EditText edit3a=(EditText) inflate.findViewById(R.id.edit3a);
                            EditText edit3b=(EditText) inflate.findViewById(R.id.edit3b);




                            // Repeats the question text so the answer can be read next to it.
                            que.setText(questions[currentIndex]);
                            Typeface oswaldTypeface1 = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");
                            que.setTypeface(oswaldTypeface1);

                            // SUBJECT and TEACHER come from the same preference file; the teacher
                            // name goes into the dialog title.
                            SharedPreferences pref30 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                            final String topic_name31 = pref30.getString("SUBJECT", "");
                            final String teacher28 = pref30.getString("TEACHER", "");
                            File photoFile1;
                            // A recorded clip named after the correct answer text plus .mp3 is
                            // played when it exists. Otherwise speech announces the answer.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                                photoFile1 = new File(getApplicationContext().getExternalFilesDir(null) + correctAnswers[currentIndex] + ".mp3");

                            } else {

                                photoFile1 = new File(Environment.getExternalStorageDirectory(), correctAnswers[currentIndex] + ".mp3");
                            }

                            if (photoFile1.exists()) {
                                MULTIPLE_11_FRACTION2_DATABASE.this.releasePlayer();
                                MULTIPLE_11_FRACTION2_DATABASE.this.player = MediaPlayer.create(MULTIPLE_11_FRACTION2_DATABASE.this, Uri.fromFile(photoFile1));
                                MULTIPLE_11_FRACTION2_DATABASE.this.player.start();
                            } else {
                                if (!topic_name31.contains("isiNdebele")) {
                                    topic_name31.contains("Chishona");
                                }
                                MULTIPLE_11_FRACTION2_DATABASE.this.tts.speak("This is the correct answer! ", TextToSpeech.QUEUE_FLUSH, null);
                            }
                            // Fills the dialog fields from option8 to option14 in the same field
                            // order as the question, so each part of the expected fraction sits
                            // where the student typed the matching part.
                            edit1b.setText(option8[currentIndex]);
                            edit2b.setText(option9[currentIndex]);

                            edit2a.setText(option10[currentIndex]);
                            edit1a.setText(option11[currentIndex]);

                            edit3a.setText(option12[currentIndex]);
                            edit3b.setText(option13[currentIndex]);

                            editSign.setText(option14[currentIndex]);


                            Animation animationIn = AnimationUtils.loadAnimation(MULTIPLE_11_FRACTION2_DATABASE.this, R.anim.alpha);

                            Uri imageUri = Uri.parse("android.resource://" + MULTIPLE_11_FRACTION2_DATABASE.this.getPackageName() + "/drawable/" + pictureNames[currentIndex]);
                            AssetManager imageManager = MULTIPLE_11_FRACTION2_DATABASE.this.getAssets();

                            // The answer picture is tried as an asset under images/ first, and an
                            // IOException sends it to the Base64 branch. Either way the view
                            // becomes a 300dp square, which is 900 px at a display density of 3.0.
                            try {
                                InputStream imageStream = imageManager.open("images/" + pictureNames[currentIndex]);
                                Bitmap imageBitmap = BitmapFactory.decodeStream(imageStream);
                                imageStream.close();
                                // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the size scales with
                                // screen density.
                                int i2 = (int) TypedValue.applyDimension(1, 300, MULTIPLE_11_FRACTION2_DATABASE.this.getResources().getDisplayMetrics());
                                answerImage.getLayoutParams().height = i2;
                                answerImage.getLayoutParams().width = i2;
                                answerImage.requestLayout();


                                answerImage.setImageBitmap(imageBitmap);


                            } catch (IOException err) {
                                // Not an asset name: the picture is stored as Base64 data
                                byte[] decodedString = Base64.decode(pictureNames[currentIndex], Base64.DEFAULT);
                                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                answerImage.setImageBitmap(decodedByte);
                                int i2 = (int) TypedValue.applyDimension(1, 300, MULTIPLE_11_FRACTION2_DATABASE.this.getResources().getDisplayMetrics());
                                answerImage.getLayoutParams().height = i2;
                                answerImage.getLayoutParams().width = i2;
                                answerImage.requestLayout();


                            }
                            // The dialog cannot be cancelled, so it closes only through its
                            // positive button, whose TrialDialogClickListener3 is given this
                            // activity.
                            builder3.setView(inflate);
                            builder3.setCancelable(false);
                            builder3.setTitle("ANSWER FROM " + teacher28);
                            builder3.setPositiveButton("Ok,Got it", new TrialDialogClickListener3(MULTIPLE_11_FRACTION2_DATABASE.this));
                            builder3.show();
                        }

                    }, (long) 1200);
                }
                // Sleeps the main thread for 500 ms after either branch has been set up. The
                // delayed runnables above are already posted and their delays keep counting. An
                // interruption is only logged under the Fruit Quiz tag.
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {




                    Log.e("Fruit Quiz", e.getMessage());
                }
            }
        });
        // The header is the topic, a line break, MARKS: , the tally read from markBuffer, a slash
        // and questionCount. loadNextQuestion rebuilds the same header after each correct answer.
        TextView view16 = this.titleView;
        StringBuilder sb2 = new StringBuilder().append(topicName1).append("\nMARKS: ");
        TextLengthAppender.appendLength(this.markBuffer, sb2, "/");
        NumberTextWriter.appendAndDisplay(sb2, this.questionCount, view16);
        // Sorting by opt4 decides question order. loadNextQuestion runs the identical query, so an
        // index keeps pointing at the same row in both loads as long as the table does not change.
        Cursor cursor4 = this.database.rawQuery("SELECT * FROM quizzz_fraction where title=?   order by opt4 desc", new String[]{topicName1});
        // With no rows a toast is shown and a list screen opens: MY_LIST2 when CHOOSE is
        // "STUDENT", and MY_LIST for any other value, including a missing key. This activity is
        // not finished here.
        if (cursor4.getCount() == 0) {
            Toast.makeText(this, "NO DATA FOUND", Toast.LENGTH_LONG).show();
            SharedPreferences pref31 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            if (pref31.getString("CHOOSE", "nothing").equals("STUDENT")) {
                Intent intent3 = new Intent(this, MY_LIST2.class);
                startActivity(intent3);
            } else {
                Intent intent4 = new Intent(this, MY_LIST.class);
                startActivity(intent4);
            }
        } else {
            List<String> listQuestions = new ArrayList<>();
            List<String> listOption1 = new ArrayList<>();
            List<String> listOption2 = new ArrayList<>();
            List<String> listOption3 = new ArrayList<>();
            List<String> listOption4 = new ArrayList<>();
            List<String> listOption5 = new ArrayList<>();
            List<String> listOption6 = new ArrayList<>();
            List<String> listOption7 = new ArrayList<>();
            List<String> listOption8 = new ArrayList<>();
            List<String> listOption9 = new ArrayList<>();
            List<String> listOption10 = new ArrayList<>();
            List<String> listOption11 = new ArrayList<>();
            List<String> listOption12 = new ArrayList<>();
            List<String> listOption13 = new ArrayList<>();
            List<String> listOption14 = new ArrayList<>();
            List<String> listAnswers = new ArrayList<>();
            // The loop stops only once the cursor is after its last row, so the last helper call
            // in each pass has to move the cursor forward. The picture list comes from
            // CursorRowList.startRowList, which receives the cursor before the loop.
            List<String> listPictures = CursorRowList.startRowList(cursor4);
            while (!cursor4.isAfterLast()) {

                // Each pair call reads two column positions into two lists: 1 and 2 give question
                // and opt1, 3 and 4 give opt2 and opt3, and so on up to 15 and 16, which give
                // opt14 and correct. Position 17 gives the picture.
                CursorColumnPairCollector.addColumnPair(cursor4, 1, listQuestions, 2, listOption1);
                CursorColumnPairCollector.addColumnPair(cursor4, 3, listOption2, 4, listOption3);
                CursorColumnPairCollector.addColumnPair(cursor4, 5, listOption4, 6, listOption5);
                CursorColumnPairCollector.addColumnPair(cursor4, 7, listOption6, 8, listOption7);
                CursorColumnPairCollector.addColumnPair(cursor4, 9, listOption8, 10, listOption9);
                CursorColumnPairCollector.addColumnPair(cursor4, 11, listOption10, 12, listOption11);
                CursorColumnPairCollector.addColumnPair(cursor4, 13, listOption12, 14, listOption13);
                CursorColumnPairCollector.addColumnPair(cursor4, 15, listOption14, 16, listAnswers);
                CursorColumnCollector.addColumnAndAdvance(cursor4, 17, listPictures);
            }
            // The arrays replace any earlier ones. Every array has one entry per row, which is
            // what lets a single index address them all.
            this.questions = listQuestions.toArray(new String[0]);
            this.correctAnswers = listAnswers.toArray(new String[0]);
            this.pictureNames = listPictures.toArray(new String[0]);

            this.option1 = listOption1.toArray(new String[0]);
            this.option2 = listOption2.toArray(new String[0]);
            this.option3 = listOption3.toArray(new String[0]);

            this.option4 = listOption4.toArray(new String[0]);
            this.option5 = listOption5.toArray(new String[0]);
            this.option6 = listOption6.toArray(new String[0]);

            this.option7 = listOption7.toArray(new String[0]);
            this.option8 = listOption8.toArray(new String[0]);
            this.option9 = listOption9.toArray(new String[0]);

            this.option10 = listOption10.toArray(new String[0]);
            this.option11 = listOption11.toArray(new String[0]);
            this.option12 = listOption12.toArray(new String[0]);

            this.option13 = listOption13.toArray(new String[0]);
            this.option14 = listOption14.toArray(new String[0]);




            // Shows row currentIndex, which is 0 unless the static index was left elsewhere by
            // another instance.
            questionView.setText(this.questions[currentIndex]);

            edit1bField.setText(this.option1[currentIndex]);
            edit2bField.setText(this.option2[currentIndex]);
            edit2aField.setText(this.option3[currentIndex]);
            edit1aField.setText(this.option4[currentIndex]);
            edit3aField.setText(this.option5[currentIndex]);
            edit3bField.setText(this.option6[currentIndex]);
            editSignField.setText(this.option7[currentIndex]);



            TextView textView = this.questionNumberView;
            StringBuilder sb4 = new StringBuilder();
            // The number label is built from currentIndex, 1 and a closing parenthesis, and is
            // written straight into the number view.
            SumTextSetter.appendSumAndSet(currentIndex, 1, sb4, ")", textView);

            // Looks for a picture file named after the picture column, using a different suffix
            // before and after Android 10.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                this.imageFile = new File(getApplicationContext().getExternalFilesDir(null) + pictureNames[currentIndex] + ".hjpg");

            } else {

                this.imageFile = new File(Environment.getExternalStorageDirectory(), pictureNames[currentIndex] + ".jjpg");
            }
            if (imageFile.exists()) {

                // A picture found on disk is shown as a 200dp square through its file URI.
                int i=(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,200,getResources().getDisplayMetrics());
                this.pictureView.getLayoutParams().height = i;
                this.pictureView.getLayoutParams().width = i;         pictureView.requestLayout();

                this.pictureView.setImageURI(Uri.fromFile(imageFile));
            }
            else {
                AssetManager imageManager = MULTIPLE_11_FRACTION2_DATABASE.this.getAssets();



                try {
                    InputStream is = imageManager.open("images/" + pictureNames[currentIndex]);
                    // Asset pictures get a 200dp square, except the placeholder case, which also
                    // takes the 1dp width below.
                    int i;
                    // The placeholder picture is shrunk to 1dp so it stays out of sight
                    if(pictureNames[currentIndex].equals("download.png")) {
                        i = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
                        this.pictureView.getLayoutParams().height = i;
                    }
                    else{i = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());
                    this.pictureView.getLayoutParams().height = i;}
                    this.pictureView.getLayoutParams().width = i;
                    this.pictureView.requestLayout();


                    Bitmap bitmap = BitmapFactory.decodeStream(is);
                    is.close();
                    pictureView.setImageBitmap(bitmap);


                }
                catch (IOException err) {
                    // Reached when the picture value is not an asset name. Base64 pictures are
                    // shown larger, as a 300dp square.
                    byte[] decodedString = Base64.decode(pictureNames[currentIndex], Base64.DEFAULT);
                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    pictureView.setImageBitmap(decodedByte);
                   int i=(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,300,getResources().getDisplayMetrics());
            pictureView.getLayoutParams().height = i;
                   pictureView.getLayoutParams().width = i;
                    pictureView.requestLayout();



                }

            }
            // CORRECT_ANSWER is rewritten each time a question is shown, so the preference follows
            // the row on screen.
            SharedPreferences.Editor editor2 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editor2.putString("CORRECT_ANSWER", this.correctAnswers[currentIndex]);
            editor2.commit();
            File photoFile;
            // A recorded question clip is looked up by the question text plus .mp3, in the same
            // storage root as the picture file.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                photoFile = new File(getApplicationContext().getExternalFilesDir(null) + questions[currentIndex] + ".mp3");

            } else {

                photoFile = new File(Environment.getExternalStorageDirectory(), questions[currentIndex] + ".mp3");
            }
            // When the clip exists it replaces speech entirely; otherwise the delayed runnable
            // below reads the question aloud.
            if (photoFile.exists()) {
                this.releasePlayer();
                this.player = MediaPlayer.create(this, Uri.fromFile(photoFile));
                this.player.start();
            }
           else {

                // Half a second later the question is spoken, except for the isiNdebele and
                // Chishona subjects. Underscores are removed first, so a blank such as "3 _ 4" is
                // read as "3  4".
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        final String topic_name31 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("SUBJECT","");
                        if (!topic_name31.equals("isiNdebele") && !topic_name31.equals("Chishona")) {
                            String dontReadThis = "_";
                            String sentence = questions[currentIndex].replace(dontReadThis, "");
                            tts.speak(sentence, TextToSpeech.QUEUE_FLUSH, null);
                        }
                    }
                }, 500);

            }
        }
        // The cursor is closed on both branches; the arrays already hold copies of its values.
        cursor4.close();
    }

    /**
     * Status 0 is TextToSpeech.SUCCESS. setLanguage returns -1 (LANG_MISSING_DATA) or -2
     * (LANG_NOT_SUPPORTED) when UK English is unavailable; any other result keeps the UK voice and
     * returns without logging. Both failure cases log under the TTS tag.
     */
    @Override
    public void onInit(int status) {
        String log;
        if (status == 0) {
            int langStatus = this.tts.setLanguage(Locale.UK);
            if (langStatus != -1 && langStatus != -2) {
                return;
            }
            log = "This Language is not supported";
        } else {
            log = "Initilization Failed!";
        }
        Log.e("TTS", log);
    }


    /**
     * Safe to call at any time: the null check covers the case where no sound has played yet, and
     * nulling the field keeps a second call from releasing the same player twice.
     */
    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Frees the media player and the speech engine before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        releasePlayer();
        tts.shutdown();
        super.onDestroy();
    }

    /**
     * Leaving the screen abandons the quiz. currentIndex returns to 0, the countdown stops so its
     * onFinish cannot fire later, and finish() closes the activity, so the next start begins at
     * the first question.
     */
    @Override
    public void onPause() {
        super.onPause();
        currentIndex = 0;
        this.examTimer.cancel();
        finish();
        tts.stop();
    }

    /**
     * Cancelling before starting keeps a restart from leaving two countdowns running; each one
     * restarts from ten minutes. DONE is set to "1" on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.examTimer.cancel();
        this.examTimer.start();
        SharedPreferences.Editor editor2 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
        editor2.putString("DONE", "1");
        editor2.commit();
    }
/**
 * Static and given the activity explicitly, so it works only on the instance passed in. It
 * re-reads preferences and rows instead of reusing the arrays from onCreate. It first resets the
 * feedback area and re-enables submit, then either ends the quiz or advances currentIndex by one
 * and redraws.
 */
public static void loadNextQuestion(final MULTIPLE_11_FRACTION2_DATABASE activity) {
    Animation imageIn = AnimationUtils.loadAnimation(activity, R.anim.trans_left_in2);
    AnimationUtils.loadAnimation(activity, R.anim.bottom_up);

    activity.answerField.setAnimation(imageIn);
    SharedPreferences pref = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
    String topicName = pref.getString("TOPIC_NAME", "");
    TextView titleView = activity.titleView;
    StringBuilder header = new StringBuilder().append(topicName).append("\nMARKS: ");
    TextLengthAppender.appendLength(activity.markBuffer, header, "/");
    NumberTextWriter.appendAndDisplay(header, activity.questionCount, titleView);
    // Re-enables the button that the submit handler disabled.
    activity.submitButton.setEnabled(true);



    // Clears the feedback bubble, the mark icon and the teacher picture so the next question
    // starts without the previous answer's marks.
    activity.feedbackView.setBackgroundResource(R.drawable.download);
                String.valueOf(activity.questionCount);
                TextCounter.count(activity.markBuffer);
                activity.feedbackView.setText("");
                activity.markIcon.setBackgroundResource(R.drawable.download);
                activity.teacherImage.setBackgroundResource(R.drawable.download);



                // With questionCount 5 the quiz ends when currentIndex is 4 or more, that is after
                // the fifth question. With questionCount 0 the bound is -1, so the results appear
                // at once.
                if (currentIndex >= activity.questionCount - 1) {
                    // Last question answered: show the results dialog and store the score
                    Dialog dialog = new Dialog(activity);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.marks3);
                    // The results dialog is made full screen by copying the window attributes and
                    // setting width and height to the display size.
                    WindowManager.LayoutParams params = WindowBackgroundHelper.applyColorBackground(0, dialog.getWindow());
                    Window window = dialog.getWindow();
                    params.copyFrom(window.getAttributes());
                    Point size = DisplayUtils.getDisplaySize(activity.getWindowManager().getDefaultDisplay());
                    params.width = size.x;
                    params.height = size.y;
                    activity.closeButton = (Button) DialogViewHelper.findDialogView(dialog, false, window, params, R.id.button5);
                    TextView markResult = (TextView) dialog.findViewById(R.id.mark_result);
                    ImageView closeIcon = (ImageView) dialog.findViewById(R.id.icon_close);
                    TextView statement = (TextView) dialog.findViewById(R.id.statement);
                    TextView resultTitle = (TextView) dialog.findViewById(R.id.title);
                    activity.resultTitleView = (TextView) dialog.findViewById(R.id.textView31);
                    activity.progressRing = (CircularProgress) dialog.findViewById(R.id.circular);
                    String resultTopic = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("TOPIC_NAME", "");
                    // The total is counted again here, so it reflects the table at the moment the
                    // quiz ends.
                    int total = (int) DatabaseUtils.longForQuery(activity.database, "SELECT COUNT(*) FROM quizzz_fraction where title=?", new String[]{resultTopic});
                    resultTitle.setText(resultTopic);
                    String totalText = String.valueOf(total);
                    // score is the tally as text, and it is also written into the dialog together
                    // with the total.
                    String score = TextCounter.setCharCountAndText(activity.markBuffer, markResult, statement, totalText);
                    // The cast truncates toward zero, so a scaled value of 66.7 becomes 66.
                    int percent = (int) ScaleMath.scale(totalText, Double.parseDouble(score), 100.0);
                    // Animates the ring from 0 to the percentage over 5000 ms through
                    // ProgressAnimationListener7.
                    ValueAnimator animator = ValueAnimator.ofInt(0, percent);
                    animator.setDuration(5000L);
                    animator.addUpdateListener(new ProgressAnimationListener7(activity));
                    animator.start();
                    SQLiteDatabase scoresDatabase = activity.database;
                    String level;
                    // Bands: 0 to 49 Work Hard, 50 to 59 Well Tried, 60 to 69 Good, 70 to 92 Well
                    // done, and 93 to 100 the top band. A percentage of 92 stays in Well done, and
                    // 93 reaches the top.
                    if (percent >= 0 && percent < 50) {
                        String message = "Okay, your mark is " + score + " out of " + totalText + " Work Hard!";
                        activity.tts.speak(message, TextToSpeech.QUEUE_FLUSH, null);
                        activity.resultTitleView.setText("Work Hard");
                        level = "Work Hard";
                    } else if (percent >= 50 && percent < 60) {
                        String message = "Okay, your mark is " + score + " out of " + totalText + " Well tried!";
                        activity.tts.speak(message, TextToSpeech.QUEUE_FLUSH, null);
                        activity.resultTitleView.setText("Well Tried");
                        level = "Well Tried";
                    } else if (percent >= 60 && percent < 70) {
                        String message = "Okay, your mark is " + score + " out of " + totalText + " Good!";
                        activity.tts.speak(message, TextToSpeech.QUEUE_FLUSH, null);
                        activity.resultTitleView.setText("Good");
                        level = "Good";
                    } else if (percent >= 70 && percent < 93) {
                        String message = "Okay, your mark is " + score + " out of " + totalText + " Well done!";
                        activity.tts.speak(message, TextToSpeech.QUEUE_FLUSH, null);
                        activity.resultTitleView.setText("Well done");
                        level = "Well done";
                    } else if (percent >= 93 && percent < 101) {
                        String message = "Okay, your mark is " + score + " out of " + totalText + " Excellent Keep it up!";
                        activity.tts.speak(message, TextToSpeech.QUEUE_FLUSH, null);
                        activity.resultTitleView.setText("Very Good");
                        level = "Excellent Keep it up";
                    } else {
                        level = "";
                    }
                    // The values go into the scores columns in order: name, level, subject, topic,
                    // score and date, with the score as text such as "7 / 10".
                    scoresDatabase.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?)", new Object[]{
                            activity.studentName,
                            level,
                            activity.topicName,
                            "1",
                            score + " / " + totalText,
                            activity.formattedDate});
                    dialog.setOnCancelListener(new EmptyCancelListener8(activity));
                    // Stops the countdown so the TIME UP dialog cannot appear over the results.
                    activity.examTimer.cancel();
                    dialog.findViewById(R.id.title);
                    // The close icon and the close button each get their own listener, and both
                    // listeners receive this dialog.
                    closeIcon.setOnClickListener(new RoleNavigationListener(activity, dialog));
                    activity.closeButton.setText("CLOSE ACTIVITY");
                    activity.closeButton.setOnClickListener(new ChooseListClickListener3(activity, dialog));
                    Animation buttonIn = AnimationUtils.loadAnimation(activity, R.anim.bottom_up2);
                    activity.closeButton.startAnimation(buttonIn);
                    dialog.show();
                } else {
                    // Advances before reloading, so the rows are read for the new index.
                    currentIndex++;
                    // Same topic filter and opt4 ordering as onCreate, so the new index points at
                    // the next row of the same sequence.
                    Cursor userCursor = activity.database.rawQuery("SELECT * FROM quizzz_fraction where title=?   order by opt4 desc",
                            new String[]{topicName}
                    );
                    int rowCount = userCursor.getCount();
                    // Mirrors the empty-table handling of onCreate, routing by the CHOOSE
                    // preference.
                    if (rowCount == 0) {
                        Toast.makeText(activity,
                                "NO DATA FOUND",
                                Toast.LENGTH_LONG
                        ).show();
                        SharedPreferences pref2 = activity.getSharedPreferences(
                                "MyApp_Settings00xbn",
                                Context.MODE_PRIVATE
                        );
                        String chooseType = pref2.getString("CHOOSE", "nothing");
                        if (chooseType.equals("STUDENT")) {
                            Intent intent2 = new Intent(activity, MY_LIST2.class);
                            activity.startActivity(intent2);
                        } else {
                            Intent intent3 = new Intent(activity, MY_LIST.class);
                            activity.startActivity(intent3);
                        }
                    } else {
                        List<String> questionList = new ArrayList<>();
                        List<String> opt1List = new ArrayList<>();
                        List<String> opt2List = new ArrayList<>();
                        List<String> opt3List = new ArrayList<>();
                        List<String> opt4List = new ArrayList<>();
                        List<String> opt5List = new ArrayList<>();
                        List<String> opt6List = new ArrayList<>();
                        List<String> opt7List = new ArrayList<>();
                        List<String> opt8List = new ArrayList<>();
                        List<String> opt9List = new ArrayList<>();
                        List<String> opt10List = new ArrayList<>();
                        List<String> opt11List = new ArrayList<>();
                        List<String> opt12List = new ArrayList<>();
                        List<String> opt13List = new ArrayList<>();
                        List<String> opt14List = new ArrayList<>();
                        List<String> correctList = new ArrayList<>();
                        // Same column positions as in onCreate: 1 to 16 in pairs and 17 for the
                        // picture.
                        List<String> pictureList = CursorRowList.startRowList(userCursor);

                        while (!userCursor.isAfterLast()) {

                            CursorColumnPairCollector.addColumnPair(userCursor, 1, questionList, 2, opt1List);
                            CursorColumnPairCollector.addColumnPair(userCursor, 3, opt2List, 4, opt3List);
                            CursorColumnPairCollector.addColumnPair(userCursor, 5, opt4List, 6, opt5List);
                            CursorColumnPairCollector.addColumnPair(userCursor, 7, opt6List, 8, opt7List);
                            CursorColumnPairCollector.addColumnPair(userCursor, 9, opt8List, 10, opt9List);
                            CursorColumnPairCollector.addColumnPair(userCursor, 11, opt10List, 12, opt11List);
                            CursorColumnPairCollector.addColumnPair(userCursor, 13, opt12List, 14, opt13List);
                            CursorColumnPairCollector.addColumnPair(userCursor, 15, opt14List, 16, correctList);
                            CursorColumnCollector.addColumnAndAdvance(userCursor, 17, pictureList);
                        }


                        activity.questions =
                                questionList.toArray(
                                        new String[0]
                                );
                        activity.correctAnswers =
                                correctList.toArray(
                                        new String[0]
                                );
                        activity.pictureNames =
                                pictureList.toArray(
                                        new String[0]
                                );

                        activity.option1 =
                                opt1List.toArray(
                                        new String[0]
                                );
                        activity.option2 =
                                opt2List.toArray(
                                        new String[0]
                                );
                        activity.option3 =
                                opt3List.toArray(
                                        new String[0]
                                );

                        activity.option4 =
                                opt4List.toArray(
                                        new String[0]
                                );
                        activity.option5 =
                                opt5List.toArray(
                                        new String[0]
                                );
                        activity.option6 =
                                opt6List.toArray(
                                        new String[0]
                                );

                        activity.option7 =
                                opt7List.toArray(
                                        new String[0]
                                );
                        activity.option8 =
                                opt8List.toArray(
                                        new String[0]
                                );
                        activity.option9 =
                                opt9List.toArray(
                                        new String[0]
                                );

                        activity.option10 =
                                opt10List.toArray(
                                        new String[0]
                                );
                        activity.option11 =
                                opt11List.toArray(
                                        new String[0]
                                );
                        activity.option12 =
                                opt12List.toArray(
                                        new String[0]
                                );

                        activity.option13 =
                                opt13List.toArray(
                                        new String[0]
                                );
                        activity.option14 =
                                opt14List.toArray(
                                        new String[0]
                                );


                        // Writes option1 to option7 into the seven fields in the same order as
                        // onCreate.
                        activity.questionView.setText(activity.questions[currentIndex]);
                        activity.edit1bField.setText(activity.option1[currentIndex]);
                        activity.edit2bField.setText(activity.option2[currentIndex]);
                        activity.edit2aField.setText(activity.option3[currentIndex]);
                        activity.edit1aField.setText(activity.option4[currentIndex]);
                        activity.edit3aField.setText(activity.option5[currentIndex]);
                        activity.edit3bField.setText(activity.option6[currentIndex]);
                        activity.editSignField.setText(activity.option7[currentIndex]);

StringBuilder sb1 = new StringBuilder();
                        // Renumbers the label from the advanced index.
                        SumTextSetter.appendSumAndSet(currentIndex,
                                1,
                                sb1,
                                ")",
                                activity.questionNumberView
                        );

                        // Uses the same file-then-asset-then-Base64 order and the same sizes as
                        // onCreate.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            activity.imageFile = new File(
                                    activity.getApplicationContext().getExternalFilesDir(null) +
                                            activity.pictureNames[currentIndex] +
                                            ".hjpg"
                            );
                        } else {
                            activity.imageFile = new File(
                                    Environment.getExternalStorageDirectory(),
                                    activity.pictureNames[currentIndex] +
                                            ".jjpg"
                            );
                        }
                        if (activity.imageFile.exists()) {
                            int density =
                                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, activity.getResources().getDisplayMetrics());
                            activity.pictureView.getLayoutParams().height = density;
                            activity.pictureView.getLayoutParams().width = density;
                            activity.pictureView.requestLayout();
                            activity.pictureView.setImageURI(Uri.fromFile(activity.imageFile));
                        } else {
                            AssetManager imageManager2 = activity.getAssets();

                            try {
                                InputStream is = imageManager2.open(
                                        "images/" + activity.pictureNames[currentIndex]
                                );
                                int i;

                                // As on the first question, the download.png asset gets a 1dp
                                // height and width; any other asset gets 200dp.
                                if (activity.pictureNames[currentIndex].equals("download.png")) {
                                    i =
                                            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, activity.getResources().getDisplayMetrics());
                                    activity.pictureView.getLayoutParams().height = i;
                                } else {
                                    i =
                                            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, activity.getResources().getDisplayMetrics());
                                    activity.pictureView.getLayoutParams().height = i;
                                }

                                activity.pictureView.getLayoutParams().width = i;
                                activity.pictureView.requestLayout();
                                Bitmap bitmap = BitmapFactory.decodeStream(is);
                                is.close();

                                activity.pictureView.setImageBitmap(bitmap);
                            } catch (IOException notAnAsset) {
                                // Flag 0 is Base64.DEFAULT, the same decoding used on the first
                                // question.
                                byte[] decodedString = Base64.decode(activity.pictureNames[currentIndex],
                                        0
                                );
                                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString,
                                        0,
                                        decodedString.length
                                );

                                activity.pictureView.setImageBitmap(decodedByte);
                                int i2 =
                                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, activity.getResources().getDisplayMetrics());
                                activity.pictureView.getLayoutParams().height = i2;
                                activity.pictureView.getLayoutParams().width = i2;
                                activity.pictureView.requestLayout();
                            }
                        }
                        SharedPreferences pref3 = activity.getSharedPreferences(
                                "MyApp_Settings00xbn",
                                Context.MODE_PRIVATE
                        );

                        SharedPreferences.Editor editor2 = pref3.edit();
                        // Keeps CORRECT_ANSWER in step with the question now on screen.
                        editor2.putString("CORRECT_ANSWER", activity.correctAnswers[currentIndex]);
                        editor2.commit();
                        File photoFile;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            photoFile = new File(
                                    activity.getApplicationContext().getExternalFilesDir(null) +
                                            activity.questions[currentIndex] +
                                            ".mp3"
                            );
                        } else {
                            photoFile = new File(
                                    Environment.getExternalStorageDirectory(),
                                    activity.questions[currentIndex] +
                                            ".mp3"
                            );

                        }

                        // The question clip, when present, replaces speech. Otherwise
                        // SpeakTitleTask is posted with the same 500 ms delay used on the first
                        // question.
                        if (photoFile.exists()) {
                            activity.releasePlayer();
                            activity.player = MediaPlayer.create(activity, Uri.fromFile(photoFile));
                            activity.player.start();
                        } else {
                            new Handler().postDelayed(new SpeakTitleTask(activity), 500);
                        }
                    }
                    // Closed on both branches of the row check.
                    userCursor.close();
                }
    }
}
