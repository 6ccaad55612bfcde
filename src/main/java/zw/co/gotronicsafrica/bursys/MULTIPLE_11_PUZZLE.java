/*
 * Runs a timed written quiz, one question at a time, for the topic named by TOPIC_NAME in shared
 * preferences. onCreate opens an SQLite file on external storage, reads every quizzz row for that
 * topic in descending opt4 order into parallel arrays indexed by the static currentIndex, and
 * starts a ten-minute countdown. Each submission is compared with the correct column ignoring case
 * and logged to quizzz3. A correct one appends "1" to fruitNameEdit, whose length is the running
 * mark, and calls loadNextQuestion six seconds later; a wrong one shows a dialog with the right
 * answer. loadNextQuestion either advances the index and refreshes the views or, after the last
 * question, shows a full-screen result dialog and inserts a scores row. Pausing resets the index
 * and finishes the activity.
 */
package zw.co.gotronicsafrica.bursys;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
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
import android.graphics.drawable.ColorDrawable;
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
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.ChoosePuzzleClickListener;
import app.ui.ProgressAnimationListener9;
import app.ui.PuzzleCancelListener;
import app.ui.PuzzleChoiceClickListener;
import app.ui.PuzzleClickListener;
import app.ui.SpeakPuzzleRunnable;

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
 * Implementing TextToSpeech.OnInitListener lets the TextToSpeech built in onCreate call back
 * onInit on this activity once the engine is ready.
 */
public class MULTIPLE_11_PUZZLE extends Activity implements TextToSpeech.OnInitListener {
    /**
     * submitButton is a TextView used as the submit control. fruitNameView and fruitImage are
     * reassigned from a freshly inflated layout each time the wrong-answer dialog opens.
     */
    public TextView fruitNameView, questionView, feedbackText, numberView, timeView, titleView, submitButton, boxView,
            markResultView;
    /**
     * answerEdit holds the typed answer. fruitNameEdit serves as the score counter: each correct
     * answer appends one character "1", so its length is the number of correct answers that the
     * title and the final mark read.
     */
    public EditText answerEdit, fruitNameEdit;
    /**
     * The topicName field is filled from TOPIC_NAME in onCreate and later written into scores
     * rows; onCreate also declares a final local of the same name, which the submit handler uses
     * for quizzz3 rows.
     */
    public String studentName, topicName;
    public TextToSpeech tts;
    public Date createdDate = new Date();
    /**
     * Formatted once when the instance is built, so every scores row this instance inserts carries
     * the activity's creation time rather than the time the quiz ended.
     */
    public String dateText = new SimpleDateFormat("yyyy/MM/dd      HH:mm:ss").format(createdDate);
    /**
     * Static, so its value outlives any one activity instance; it indexes all four parallel
     * arrays, is incremented only in loadNextQuestion and is reset to 0 only in onPause.
     */
    public static int currentIndex;
    /**
     * At most one MediaPlayer is kept; releasePlayer runs before each new create so an earlier
     * sound is released rather than leaked.
     */
    public MediaPlayer player;
    /**
     * Parallel arrays built from the same query rows, so position i in each refers to the same
     * quizzz row; hints is filled from the opt1 column.
     */
    public String[] answers, questions, hints, pictureNames;
    /**
     * Row count of quizzz for the current topic; it sets the denominator in the title and the
     * point at which loadNextQuestion shows the results.
     */
    public int totalQuestions;
    /**
     * Incremented on each correct answer, but the displayed and stored marks come from the length
     * of fruitNameEdit instead.
     */
    public int correctCount;
    public CircularProgress progressCircle;
    public ImageView fruitImage, markImage, feedbackImage, pictureView;
    public Button closeButton;
    /**
     * Ten-minute countdown whose onFinish ends the quiz; it is cancelled in onPause and when the
     * result dialog opens.
     */
    public CountDownTimer timer;
    /**
     * Opened in onCreate and closed in onDestroy; every query and insert in this class, including
     * those in the static loadNextQuestion, goes through it.
     */
    public SQLiteDatabase database;
    /**
     * Holds the optional external .jpg for the current picture; both the wrong-answer dialog and
     * loadNextQuestion reassign it before testing whether it exists.
     */
    public File imageFile;


    public MULTIPLE_11_PUZZLE() {
        new SimpleDateFormat("yyyyMMddHHmmss").format(createdDate);
        new SimpleDateFormat("yyyy-MM-dd").format(createdDate);
    }

    @SuppressLint("GestureBackNavigation")
    @Override
    public void onBackPressed() {
        // When NUM is "1" a list screen is opened, chosen by CHOOSE: "STUDENT" opens MY_LIST2,
        // "SCHOOL ADMIN" opens ADMIN_LIST, and any other value, including the "nothing" default,
        // opens MY_LIST. The activity is not finished in that branch directly, but opening the new
        // screen pauses this one and onPause calls finish.
        SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        String frompopup = settings.getString("NUM", "nothing");
        if (frompopup.equals("1")) {
            SharedPreferences settings44 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            String comparedwithnum = settings44.getString("CHOOSE", "nothing");
            Intent i = null;
            if (comparedwithnum.equals("STUDENT")) {
                i = new Intent(this, MY_LIST2.class);
            } else if (comparedwithnum.equals("SCHOOL ADMIN")) {
                i = new Intent(this, ADMIN_LIST.class);
            } else {
                i = new Intent(this, MY_LIST.class);
            }
            startActivity(i);
        } else {
            finish();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters below: views and fonts first, then the database and tables, then the
        // question count, the timer and the submit handler, and finally the first question, which
        // needs the arrays loaded from the query.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz3_open);
        titleView = (TextView) findViewById(R.id.title);
        answerEdit = (EditText) findViewById(R.id.question_edit1);
        submitButton = (TextView) findViewById(R.id.button);
        timeView =  findViewById(R.id.time);
        boxView =  findViewById(R.id.box);
        markImage = (ImageView) findViewById(R.id.mark1);
        feedbackImage =  findViewById(R.id.imageView47);
        feedbackText = (TextView) findViewById(R.id.textView86);
        questionView = (TextView) findViewById(R.id.question1);
        numberView = (TextView) findViewById(R.id.textViewq1);
        answerEdit = (EditText) findViewById(R.id.question_edit1);
        pictureView = (ImageView) findViewById(R.id.picture1);
        submitButton = (TextView) findViewById(R.id.button);
        timeView = (TextView) findViewById(R.id.time);
        fruitNameEdit = (EditText) findViewById(R.id.fruitName);
        // Three fonts are read from the assets folder: the light face for question, answer and
        // hint text, the bold face for the title and a separate face for the countdown.
        Typeface yourtype = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");
        Typeface yourtype2 = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Bold.ttf");
        Typeface yourtype0 = Typeface.createFromAsset(getAssets(), "fonts/time.otf");
        timeView.setTypeface(yourtype0);
        questionView.setTypeface(yourtype);
        answerEdit.setTypeface(yourtype);
        boxView.setTypeface(yourtype);
        titleView.setTypeface(yourtype2);
        // The score counter starts at zero for each new activity instance; the shown mark comes
        // from fruitNameEdit, which begins with whatever text the layout gives it.
        correctCount = 0;
        Animation inAnimationtop = AnimationUtils.loadAnimation(this, R.anim.trans_left_in2);
        Animation inAnimationbottom = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
        answerEdit.setAnimation(inAnimationtop);

        File dbFile1;
        // Android Q and later use the app-specific external files directory, earlier versions the
        // shared external storage root; both branches use the same relative folder and file name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dbFile1 = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
        } else {
            dbFile1 = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/work2.db");
        }

        database = SQLiteDatabase.openOrCreateDatabase(dbFile1, null);
        // Turning off write-ahead logging keeps SQLite in rollback-journal mode, so no separate
        // -wal and -shm files sit beside work2.db.
        database.disableWriteAheadLogging();
        // Creating all four tables if they are missing lets the COUNT and SELECT below run on a
        // new, empty database instead of failing; quizzz holds the questions, quizzz3 records each
        // attempt, scores holds final marks.
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        // quizzz3 keeps the quizzz columns and adds the typed answer, the mark image name and the
        // student name; the inserts in the submit handler fill its eleven columns by position.
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR," +
                "opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR," +
                "answered VARCHAR,mark_image VARCHAR,name VARCHAR);");
        SharedPreferences settings0 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        final String topicName = settings0.getString("TOPIC_NAME", "");
        String query = "SELECT COUNT(*) FROM quizzz where title=?";
        // longForQuery returns the single COUNT value; with no matching rows it is 0, and the
        // no-data branch further down handles that case.
        totalQuestions = (int) DatabaseUtils.longForQuery(database, query, new String[]{topicName});
        // Passing this as the listener means onInit runs later, after the engine starts, so the UK
        // locale is not yet set at this point.
        tts = new TextToSpeech(this, this);
        SharedPreferences settings2 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        studentName = settings2.getString("NAME", "");
        final String subjectName = settings2.getString("SUBJECT", "");
        this.topicName = settings2.getString("TOPIC_NAME", "");
        // 600000 ms is ten minutes, ticking every 1000 ms. Although started here, onResume cancels
        // and restarts it right after onCreate, so the full ten minutes count from each resume.
        timer = new CountDownTimer(600000, 1000) {
            @Override
            @TargetApi(9)
            public void onTick(long millisUntilFinished) {
                // Minutes are taken modulo the hour and seconds modulo the minute; for example
                // 125000 ms gives 2 − 0 = 2 minutes and 125 − 120 = 5 seconds, shown as "02:05".
                timeView.setText("" + String.format("%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                                - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                                - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
            }

            @Override
            public void onFinish() {
                // The dialog cannot be dismissed by back or an outside tap; its single button
                // finishes the activity, and the submit control is disabled so no further answers
                // are accepted while it is shown.
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(MULTIPLE_11_PUZZLE.this);
                AlertDialog alert = alertDialog.create();
                alert.setIcon(R.mipmap.ic_launcher);
                alert.setTitle("TIME UP!");
                alert.setCancelable(false);
                alert.setMessage("You failed to finish in time so your mark will be recorded as 0.Please do finish in time next time.");
                alert.setButton(DialogInterface.BUTTON_NEUTRAL,
                        "0K",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
                alert.show();
                timeView.setText("00:00");
                submitButton.setText("");
                submitButton.setBackgroundResource(R.drawable.download);
                submitButton.setEnabled(false);
            }
        }.start();
        submitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Disabled at once so a second tap cannot submit the same answer twice; the
                // empty-answer dialog button and loadNextQuestion enable it again.
                submitButton.setEnabled(false);
                // Stops any question still being read aloud before feedback is spoken.
                tts.stop();
                SharedPreferences settingsB = getSharedPreferences("MyApp_Settings00", Context.MODE_PRIVATE);
                // textE, trimmed but with its case kept, is what is stored in quizzz3; textDD is
                // its upper-cased copy used for the comparison.
                String textD = answerEdit.getText().toString().trim();
                String textE = answerEdit.getText().toString().trim();
                String textDD = textD.toUpperCase(Locale.UK);
                SharedPreferences settings22 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                String answerr = settings22.getString("CORRECT_ANSWER", "nothing");
                // The check uses the untrimmed length, so an answer made only of spaces passes it
                // and is then compared as an empty string.
                if (answerEdit.length() == 0) {
                    tts.speak("Answer the question first!", TextToSpeech.QUEUE_FLUSH, null);
                    AlertDialog.Builder alertDialog22 = new AlertDialog.Builder(MULTIPLE_11_PUZZLE.this);
                    AlertDialog alert = alertDialog22.create();
                    alert.setIcon(R.mipmap.ic_launcher);
                    alert.setTitle("Alert");
                    alert.setCancelable(false);
                    alert.setMessage("Answer the question first!");
                    alert.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            submitButton.setEnabled(true);
                        }
                    });
                    alert.show();
                } else {
                    // Both sides are upper-cased with the UK locale, and only the typed side is
                    // trimmed; for example a stored "Harare" matches a typed " harare " because
                    // textDD becomes "HARARE".
                    if (answers[currentIndex].toUpperCase(Locale.UK).equals(textDD)) {
                        releasePlayer();
                        player = MediaPlayer.create(MULTIPLE_11_PUZZLE.this, R.raw.clap);
                        player.start();
                        Integer.toString(++correctCount);
                        Animation inAnimationtoppp = AnimationUtils.loadAnimation(MULTIPLE_11_PUZZLE.this, R.anim.trans_left_inn);
                        Animation inAnimationbottomm = AnimationUtils.loadAnimation(MULTIPLE_11_PUZZLE.this, R.anim.bottom_upp);
                        feedbackText.setAnimation(inAnimationtoppp);
                        feedbackImage.setAnimation(inAnimationbottomm);
                        feedbackImage.setBackgroundResource(R.drawable.teeachr2);
                        feedbackText.setText("Correct!");
                        feedbackText.setBackgroundResource(R.drawable.bubble);
                        tts.speak("Correct!", TextToSpeech.QUEUE_FLUSH, null);
                        // Appending one character is how a correct answer is counted; the title
                        // and final mark read fruitNameEdit's length, so 3 correct answers give
                        // length 3.
                        fruitNameEdit.append("1");
                        // Values fill quizzz3 by position: topic, question, four '0' options, the
                        // correct answer, picture name, the typed answer, the literal
                        // 'correct_mark' and the student name.
                        database.execSQL("INSERT INTO quizzz3 VALUES(?,?,'0','0','0','0',?,?,?,'correct_mark',?);",
                                new Object[]{topicName, questions[currentIndex], answers[currentIndex],
                                        pictureNames[currentIndex], textE, studentName});
                        Handler handler1 = new Handler();
                        // The 6-second wait lets the clap and the spoken "Correct!" finish before
                        // the next question replaces the feedback, unless the screen has been left.
                        handler1.postDelayed(new Runnable() {
                            public void run() {
                                if (isFinishing()) return;
                                loadNextQuestion(MULTIPLE_11_PUZZLE.this);
                            }
                        }, 6000);
                        Integer.toString(correctCount);
                        // The answer box is cleared straight away while the feedback stays on
                        // screen until the delayed call replaces it.
                        answerEdit.setText(null);
                    } else {
                        // The index is not advanced on this path; moving on is left to the
                        // listener on the answer dialog's button.
                        releasePlayer();
                        player = MediaPlayer.create(MULTIPLE_11_PUZZLE.this, R.raw.wrong2);
                        player.start();
                        // The wrong-mark image stays until loadNextQuestion resets markImage.
                        markImage.setBackgroundResource(R.drawable.wrong_mark);

                        // Same column layout as the correct-answer insert, with 'wrong_mark'
                        // recorded instead.
                        database.execSQL("INSERT INTO quizzz3 VALUES(?,?,'0','0','0','0',?,?,?,'wrong_mark',?);",
                                new Object[]{topicName, questions[currentIndex], answers[currentIndex],
                                        pictureNames[currentIndex], textE, studentName});
                        Handler handler1 = new Handler();
                        // After 1.2 seconds, unless the screen has been left, the wrong-answer
                        // sound is followed by a dialog showing the correct answer, with its
                        // picture and, where available, audio.
                        handler1.postDelayed(new Runnable() {
                            public void run() {
                                if (isFinishing()) return;
                                // SUBJECT and TEACHER are read when the dialog opens, so a change
                                // made meanwhile is picked up.
                                SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                                String subjectName22 = settings.getString("SUBJECT", "");
                                String teacherName = settings.getString("TEACHER", "");

                                LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                                // Inflated without a parent because the AlertDialog supplies its
                                // own container through setView below.
                                @SuppressLint("InflateParams") View dialogView = layoutInflater.inflate(R.layout.correct_answer1, null);
                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(MULTIPLE_11_PUZZLE.this);
                                fruitImage = (ImageView) dialogView.findViewById(R.id.fruits);
                                fruitNameView = (TextView) dialogView.findViewById(R.id.fruitname);
                                TextView descrip = (TextView) dialogView.findViewById(R.id.que);
                                descrip.setText(questions[currentIndex]);
                                Typeface yourtype = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");
                                descrip.setTypeface(yourtype);
                                fruitNameView.setTypeface(yourtype);
                                Animation inAnimation = AnimationUtils.loadAnimation(MULTIPLE_11_PUZZLE.this, R.anim.bottom_up);
                                fruitNameView.setAnimation(inAnimation);
                                File file;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    // An .mp3 named after the correct answer, when present, is
                                    // played in place of speech.
                                    file = new File(getApplicationContext().getExternalFilesDir(null) + answers[currentIndex] + ".mp3");
                                } else {
                                    file = new File(Environment.getExternalStorageDirectory(), answers[currentIndex] + ".mp3");
                                }
                                if (file.exists()) {
                                    releasePlayer();
                                    player = MediaPlayer.create(MULTIPLE_11_PUZZLE.this, Uri.fromFile(file));
                                    player.start();
                                } else {
                                    // Here the subject only has to contain "isiNdebele" or
                                    // "Chishona" to skip speaking the answer itself, whereas the
                                    // question reader in onCreate needs an exact match.
                                    if (subjectName22.contains("isiNdebele") || subjectName22.contains("Chishona")) {
                                        tts.speak("This is the correct answer! ", TextToSpeech.QUEUE_FLUSH, null);
                                    } else {
                                        tts.speak("This is the correct answer! " + answers[currentIndex], TextToSpeech.QUEUE_FLUSH, null);
                                    }
                                }
                                Animation animation_fade = AnimationUtils.loadAnimation(MULTIPLE_11_PUZZLE.this, R.anim.alpha);
                                String uri = "android.resource://" + getPackageName() + "/drawable/" + pictureNames[currentIndex];
                                Uri myUri = Uri.parse(uri);
                                AssetManager assetManager = getAssets(); // From a Context
                                InputStream inputStream = null;
                                try {
                                    // The picture comes from the assets images folder; if the file
                                    // is missing the exception is printed, inputStream stays null
                                    // and decodeStream returns null, so the image view shows
                                    // nothing unless the external .jpg exists.
                                    inputStream = assetManager.open("images/"+pictureNames[currentIndex]); // e.g. "images/image.png"
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                                if (inputStream != null) {
                                    try {
                                        inputStream.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // An external .jpg with the picture's name takes precedence over
                                // the asset image.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    imageFile = new File(getApplicationContext().getExternalFilesDir(null) + "/" + pictureNames[currentIndex] + ".jpg");
                                } else {
                                    imageFile = new File(Environment.getExternalStorageDirectory(), pictureNames[currentIndex] + ".jpg");
                                }

                                if (imageFile.exists()) {
                                    // 200 dp becomes pixels by screen density; at density 2.0 that
                                    // is 400 px for each side.
                                    final int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                            200, getResources().getDisplayMetrics());
                                    fruitImage.getLayoutParams().height = size;
                                    fruitImage.getLayoutParams().width = size;
                                    fruitImage.requestLayout();
                                    fruitImage.setImageURI(Uri.fromFile(imageFile));
                                } else {
                                    fruitImage.setImageBitmap(bitmap);
                                }


                                fruitNameView.setText(answers[currentIndex]);
                                alertDialog.setView(dialogView);
                                alertDialog.setCancelable(false);
                                alertDialog.setTitle("ANSWER FROM " + teacherName);
                                // The listener receives the activity, so it can reach the fields
                                // and loadNextQuestion once the student acknowledges the answer.
                                alertDialog.setPositiveButton("Ok,Got it",
                                        new PuzzleClickListener(MULTIPLE_11_PUZZLE.this));
                                alertDialog.show();
                            }
                        }, 1200);
                    }
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    Log.e("Fruit Quiz", e.getMessage());
                }

            }
        });

        // The title starts at fruitNameEdit's length over the topic's row count, for example
        // "0/10" when fruitNameEdit starts empty.
        titleView.setText(topicName + "\nMARKS: " + fruitNameEdit.length() + "/" + totalQuestions);
        // This query and its opt4 ordering must match the one in loadNextQuestion exactly; both
        // rebuild the arrays from it, and a different order would make currentIndex point to
        // another row.
        String query2 = "SELECT * FROM quizzz where title=?   order by opt4 desc";
        Cursor cursor = database.rawQuery(query2, new String[]{topicName});
        // With no rows the arrays stay null, so a list screen is opened instead, picked by CHOOSE:
        // "STUDENT" gets MY_LIST2 and any other value MY_LIST, with no separate admin branch here.
        if (cursor.getCount() == 0) {
            Toast.makeText(MULTIPLE_11_PUZZLE.this, "NO DATA FOUND", Toast.LENGTH_LONG).show();
            cursor.close();
            SharedPreferences settings3 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            String comparedwithnum = settings3.getString("CHOOSE", "nothing");
            if (comparedwithnum.equals("STUDENT")) {
                startActivity(new Intent(this, MY_LIST2.class));
            } else {
                startActivity(new Intent(this, MY_LIST.class));
            }
        } else {
            List<String> ls = new ArrayList<String>();
            List<String> ls0 = new ArrayList<String>();
            List<String> ls2 = new ArrayList<String>();
            List<String> ls3 = new ArrayList<String>();
            List<String> ls4 = new ArrayList<String>();
            List<String> ls5 = new ArrayList<String>();
            List<String> ls6 = new ArrayList<String>();
            cursor.moveToFirst();

            // Columns: question, opt1, opt2, opt3, opt4, correct, picture
            while (!cursor.isAfterLast()) {
                ls.add(cursor.getString(1));
                ls0.add(cursor.getString(2));
                ls2.add(cursor.getString(3));
                ls3.add(cursor.getString(4));
                ls4.add(cursor.getString(5));
                ls5.add(cursor.getString(6));
                ls6.add(cursor.getString(7));
                cursor.moveToNext();
            }

            // Only the question, correct, picture and opt1 columns become arrays; the other lists
            // are filled but not read after this.
            questions = ls.toArray(new String[0]);
            answers = ls5.toArray(new String[0]);
            pictureNames = ls6.toArray(new String[0]);
            hints = ls0.toArray(new String[0]);
            hints = ls0.toArray(new String[0]);
            // currentIndex is normally 0 here because onPause resets it whenever a previous
            // instance left the screen.
            questionView.setText(questions[currentIndex]);
            boxView.setText(hints[currentIndex]);
            numberView.setText((currentIndex + 1) + ")");
            // CORRECT_ANSWER and PICTURES are written for the current question; commit writes
            // synchronously before returning.
            SharedPreferences settings7 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor7 = settings7.edit();
            editor7.putString("CORRECT_ANSWER", answers[currentIndex]);
            editor7.putString("PICTURES", pictureNames[currentIndex]);
            editor7.commit();

            // IntentPuzzle is started with the wrong-mark drawable id as artworkId and DIFFICULTE
            // set to 1.
            Intent inte = new Intent(this, IntentPuzzle.class);
            inte.putExtra("artworkId", R.drawable.wrong_mark);
            inte.putExtra("DIFFICULTE", 1);
            startActivity(inte);


            File file;
            // A question .mp3 is played when present; otherwise the question is spoken half a
            // second later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                file = new File(getApplicationContext().getExternalFilesDir(null) + questions[currentIndex] + ".mp3");
            } else {
                file = new File(Environment.getExternalStorageDirectory(), questions[currentIndex] + ".mp3");
            }
            if (file.exists()) {
                releasePlayer();
                player = MediaPlayer.create(this, Uri.fromFile(file));
                player.start();
            } else {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        String subject = prefs.getString("SUBJECT", "");
                        // Questions in exactly "isiNdebele" or "Chishona" are not spoken, since
                        // the UK voice set in onInit reads English.
                        if (!subject.equals("isiNdebele") && !subject.equals("Chishona")) {
                            // Underscores are removed before speaking, so "Water boils at ___
                            // degrees" is read as "Water boils at  degrees".
                            String textD = questions[currentIndex].replace("_", "");
                            tts.speak(textD, TextToSpeech.QUEUE_FLUSH, null);
                        }
                    }
                }, 500);
            }
            cursor.close();
        }
    }


    @SuppressLint("SetTextI18n")
    public static void loadNextQuestion(MULTIPLE_11_PUZZLE multipleElevenPuzzle) {
        Animation inAnimationtop = AnimationUtils.loadAnimation(multipleElevenPuzzle, R.anim.trans_left_in2);
        Animation inAnimationbottom = AnimationUtils.loadAnimation(multipleElevenPuzzle, R.anim.bottom_up);
        multipleElevenPuzzle.answerEdit.setAnimation(inAnimationtop);
        SharedPreferences settings0 = multipleElevenPuzzle.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        final String topicName = settings0.getString("TOPIC_NAME", "");
        multipleElevenPuzzle.titleView.setText(topicName + "\nMARKS: " + multipleElevenPuzzle.fruitNameEdit.length()
                + "/" + multipleElevenPuzzle.totalQuestions);
        multipleElevenPuzzle.submitButton.setEnabled(true);
        multipleElevenPuzzle.feedbackText.setBackgroundResource(R.drawable.download);
        String.valueOf(multipleElevenPuzzle.totalQuestions);
        String.valueOf(multipleElevenPuzzle.fruitNameEdit.length());
        multipleElevenPuzzle.feedbackText.setText("");
        multipleElevenPuzzle.markImage.setBackgroundResource(R.drawable.download);
        multipleElevenPuzzle.feedbackImage.setBackgroundResource(R.drawable.download);
        // The current question is the last when currentIndex reaches totalQuestions − 1; with 5
        // questions, finishing index 4 gives 4 >= 4, so the results open instead of an advance.
        if (currentIndex >= (multipleElevenPuzzle.totalQuestions) - 1) {
            Context context = multipleElevenPuzzle;
            Dialog marks = new Dialog(context);
            // A ColorDrawable of 0 is fully transparent, so only the marks3 layout is visible; the
            // -1 sizes are replaced by the screen size below.
            int backgroundColor = 0;
            marks.requestWindowFeature(Window.FEATURE_NO_TITLE);
            marks.setContentView(R.layout.marks3);
            int width = -1;
            int height = -1;
            marks.getWindow().setBackgroundDrawable(new ColorDrawable(backgroundColor));
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = marks.getWindow();
            // Copying the current window attributes first keeps everything except width and
            // height, which are then set to the display size.
            lp.copyFrom(window.getAttributes());
            // Size the dialog to the whole screen
            Display display = multipleElevenPuzzle.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            width = size.x;
            height = size.y;
            lp.width = width;
            lp.height = height;
            marks.setCancelable(false);
            window.setAttributes(lp);
            multipleElevenPuzzle.closeButton = (Button) marks.findViewById(R.id.button5);
            TextView finalMark = (TextView) marks.findViewById(R.id.mark_result);
            ImageView close = (ImageView) marks.findViewById(R.id.icon_close);
            TextView statement = (TextView) marks.findViewById(R.id.statement);
            TextView myTitle = (TextView) marks.findViewById(R.id.title);
            multipleElevenPuzzle.markResultView = (TextView) marks.findViewById(R.id.textView31);
            multipleElevenPuzzle.progressCircle = (CircularProgress) marks.findViewById(R.id.circular);
            SharedPreferences settingsS5 = multipleElevenPuzzle.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            String name = settingsS5.getString("TOPIC_NAME", "");
            String query11 = "SELECT COUNT(*) FROM quizzz where title=?";
            // The question count is queried again here instead of reusing totalQuestions, so a row
            // added or removed meanwhile changes the denominator.
            int count = (int) DatabaseUtils.longForQuery(multipleElevenPuzzle.database, query11, new String[]{name});
            myTitle.setText(name);
            String introMark = String.valueOf(count);
            String introMark2 = String.valueOf(multipleElevenPuzzle.fruitNameEdit.length());
            finalMark.setText(introMark2);
            statement.setText(introMark2 + "/" + introMark);
            // Percentage truncated to an int; 7 correct of 9 gives 77.77 and then 77. With a count
            // of 0, 0/0 is NaN, which casts to 0, and any positive mark over 0 is Infinity, which
            // casts to Integer.MAX_VALUE and falls to the last branch.
            final int result = (int) (Double.parseDouble(introMark2) / Double.parseDouble(introMark) * 100.0);
            ValueAnimator valueAnimator;
            // The circular progress fills from 0 to the percentage over five seconds; the listener
            // receives the activity, whose progressCircle was looked up just above.
            valueAnimator = ValueAnimator.ofInt(0, result);
            valueAnimator.setDuration(5000);    //  time needed to fill in the progress bar
            valueAnimator.addUpdateListener(new ProgressAnimationListener9(multipleElevenPuzzle));
            valueAnimator.start();
            // Stored as text such as "7 / 9"; under SQLite type affinity a value that is not a
            // number stays TEXT even in the INT score column.
            String score = introMark2 + " / " + introMark;
            // Bands: below 50 Work Hard, 50 to 59 Well Tried, 60 to 69 Good, 70 to 92 Well done,
            // 93 to 100 Excellent. Anything else inserts a row with an empty level and speaks
            // nothing.
            if (result >= 0 && result < 50) {
                String rt = "Okay, your mark is " + introMark2 + " out of " + introMark + " Work Hard!";
                multipleElevenPuzzle.tts.speak(rt, TextToSpeech.QUEUE_FLUSH, null);
                multipleElevenPuzzle.markResultView.setText("Work Hard");
                // Values fill scores by position: name, level, then topicName in the subject
                // column, the literal '1' in the topic column, the score text and dateText.
                multipleElevenPuzzle.database.execSQL("INSERT INTO scores VALUES(?,'Work Hard',?,'1',?,?);",
                        new Object[]{multipleElevenPuzzle.studentName, multipleElevenPuzzle.topicName, score,
                                multipleElevenPuzzle.dateText});
            } else if (result >= 50 && result < 60) {
                String rt = "Okay, your mark is " + introMark2 + " out of " + introMark + " Well tried!";
                multipleElevenPuzzle.tts.speak(rt, TextToSpeech.QUEUE_FLUSH, null);
                multipleElevenPuzzle.markResultView.setText("Well Tried");
                multipleElevenPuzzle.database.execSQL("INSERT INTO scores VALUES(?,'Well Tried',?,'1',?,?);",
                        new Object[]{multipleElevenPuzzle.studentName, multipleElevenPuzzle.topicName, score,
                                multipleElevenPuzzle.dateText});
            } else if (result >= 60 && result < 70) {

                String rt = "Okay, your mark is " + introMark2 + " out of " + introMark + " Good!";
                multipleElevenPuzzle.tts.speak(rt, TextToSpeech.QUEUE_FLUSH, null);
                multipleElevenPuzzle.markResultView.setText("Good");
                multipleElevenPuzzle.database.execSQL("INSERT INTO scores VALUES(?,'Good',?,'1',?,?);",
                        new Object[]{multipleElevenPuzzle.studentName, multipleElevenPuzzle.topicName, score,
                                multipleElevenPuzzle.dateText});
            } else if (result >= 70 && result < 93) {
                String rt = "Okay, your mark is " + introMark2 + " out of " + introMark + " Well done!";
                multipleElevenPuzzle.tts.speak(rt, TextToSpeech.QUEUE_FLUSH, null);
                multipleElevenPuzzle.markResultView.setText("Well done");
                multipleElevenPuzzle.database.execSQL("INSERT INTO scores VALUES(?,'Well done',?,'1',?,?);",
                        new Object[]{multipleElevenPuzzle.studentName, multipleElevenPuzzle.topicName, score,
                                multipleElevenPuzzle.dateText});
            } else if (result >= 93 && result < 101) {
                String rt = "Okay, your mark is " + introMark2 + " out of " + introMark + " Excellent Keep it up!";
                multipleElevenPuzzle.tts.speak(rt, TextToSpeech.QUEUE_FLUSH, null);
                // The on-screen label here is "Very Good" while the spoken and stored level is
                // "Excellent Keep it up".
                multipleElevenPuzzle.markResultView.setText("Very Good");
                multipleElevenPuzzle.database.execSQL("INSERT INTO scores VALUES(?,'Excellent Keep it up',?,'1',?,?);",
                        new Object[]{multipleElevenPuzzle.studentName, multipleElevenPuzzle.topicName, score,
                                multipleElevenPuzzle.dateText});
            } else {
                multipleElevenPuzzle.database.execSQL("INSERT INTO scores VALUES(?,'',?,'1',?,?);",
                        new Object[]{multipleElevenPuzzle.studentName, multipleElevenPuzzle.topicName, score,
                                multipleElevenPuzzle.dateText});
            }
            marks.setOnCancelListener(new PuzzleCancelListener(multipleElevenPuzzle));
            // Cancelling the timer keeps the time-up dialog from opening over the results after
            // the quiz is complete.
            multipleElevenPuzzle.timer.cancel();
            TextView title = (TextView) marks.findViewById(R.id.title);
            // Both listeners get the activity and the marks dialog, so they can act on either.
            close.setOnClickListener(new ChoosePuzzleClickListener(multipleElevenPuzzle, marks));
            multipleElevenPuzzle.closeButton.setText("CLOSE ACTIVITY");
            multipleElevenPuzzle.closeButton.setOnClickListener(new PuzzleChoiceClickListener(multipleElevenPuzzle, marks));
            Animation inAnimation4 = AnimationUtils.loadAnimation(multipleElevenPuzzle, R.anim.bottom_up2);
            multipleElevenPuzzle.closeButton.startAnimation(inAnimation4);
            marks.show();

        } else {
            // The index is advanced before the arrays are rebuilt and read, so the views below
            // show the next question.
            currentIndex = currentIndex + 1;
            String query = "SELECT * FROM quizzz where title=?  order by opt4 desc";
            Cursor cursor = multipleElevenPuzzle.database.rawQuery(query, new String[]{topicName});
            // With no rows the index has already moved but the views keep the previous question.
            if (cursor.getCount() == 0) {
                Toast.makeText(multipleElevenPuzzle, "NO DATA FOUND", Toast.LENGTH_LONG).show();
                cursor.close();
            } else {
                List<String> ls = new ArrayList<String>();
                List<String> ls0 = new ArrayList<String>();
                List<String> ls2 = new ArrayList<String>();
                List<String> ls3 = new ArrayList<String>();
                List<String> ls4 = new ArrayList<String>();
                List<String> ls5 = new ArrayList<String>();
                List<String> ls6 = new ArrayList<String>();
                cursor.moveToFirst();
                // Columns: question, opt1, opt2, opt3, opt4, correct, picture
                while (!cursor.isAfterLast()) {
                    ls.add(cursor.getString(1));
                    ls0.add(cursor.getString(2));
                    ls2.add(cursor.getString(3));
                    ls3.add(cursor.getString(4));
                    ls4.add(cursor.getString(5));
                    ls5.add(cursor.getString(6));
                    ls6.add(cursor.getString(7));
                    cursor.moveToNext();
                }
                multipleElevenPuzzle.questions = ls.toArray(new String[0]);
                multipleElevenPuzzle.answers = ls5.toArray(new String[0]);
                multipleElevenPuzzle.pictureNames = ls6.toArray(new String[0]);
                multipleElevenPuzzle.hints = ls0.toArray(new String[0]);
                multipleElevenPuzzle.questionView.setText(multipleElevenPuzzle.questions[currentIndex]);
                multipleElevenPuzzle.boxView.setText(multipleElevenPuzzle.hints[currentIndex]);
                multipleElevenPuzzle.numberView.setText(currentIndex + 1 + ")");
                AssetManager assetManager = multipleElevenPuzzle.getAssets(); // From a Context
                InputStream inputStream = null;
                try {
                    inputStream = assetManager.open("images/"+multipleElevenPuzzle.pictureNames[currentIndex]); // e.g. "images/image.png"
                    // The picture "download.png" and a missing asset both shrink pictureView to 1
                    // dp, which hides it; any other asset sets it to 200 dp.
                    if (multipleElevenPuzzle.pictureNames[currentIndex].equals("download.png")) {
                        final int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                1, multipleElevenPuzzle.getResources().getDisplayMetrics());
                        multipleElevenPuzzle.pictureView.getLayoutParams().height = size;
                        multipleElevenPuzzle.pictureView.getLayoutParams().width = size;
                    } else {
                        final int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                200, multipleElevenPuzzle.getResources().getDisplayMetrics());
                        multipleElevenPuzzle.pictureView.getLayoutParams().height = size;
                        multipleElevenPuzzle.pictureView.getLayoutParams().width = size;
                    }
                    multipleElevenPuzzle.pictureView.requestLayout();
                } catch (IOException someEx) {
                    final int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            1, multipleElevenPuzzle.getResources().getDisplayMetrics());
                    multipleElevenPuzzle.pictureView.getLayoutParams().height = size;
                    multipleElevenPuzzle.pictureView.getLayoutParams().width = size;
                    multipleElevenPuzzle.pictureView.requestLayout();
                }

                // Decoding after the size is chosen; a null stream from the catch branch yields a
                // null bitmap.
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    multipleElevenPuzzle.imageFile = new File(multipleElevenPuzzle.getApplicationContext().getExternalFilesDir(null) + "/" + multipleElevenPuzzle.pictureNames[currentIndex] + ".jpg");
                } else {
                    multipleElevenPuzzle.imageFile = new File(Environment.getExternalStorageDirectory(), multipleElevenPuzzle.pictureNames[currentIndex] + ".jpg");
                }

                // The external .jpg replaces the bitmap but keeps the size chosen from the asset
                // check above, unlike the answer dialog, which always resizes to 200 dp.
                if (multipleElevenPuzzle.imageFile.exists()) {
                    multipleElevenPuzzle.pictureView.setImageURI(Uri.fromFile(multipleElevenPuzzle.imageFile));
                } else {
                    multipleElevenPuzzle.pictureView.setImageBitmap(bitmap);
                }
                SharedPreferences settings7 = multipleElevenPuzzle.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor7 = settings7.edit();
                // Only CORRECT_ANSWER is updated for the new question; PICTURES keeps the value
                // written in onCreate.
                editor7.putString("CORRECT_ANSWER", multipleElevenPuzzle.answers[currentIndex]);
                editor7.commit();

                File file;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    file = new File(multipleElevenPuzzle.getApplicationContext().getExternalFilesDir(null) + multipleElevenPuzzle.questions[currentIndex] + ".mp3");
                } else {
                    file = new File(Environment.getExternalStorageDirectory(), multipleElevenPuzzle.questions[currentIndex] + ".mp3");
                }
                if (file.exists()) {
                    multipleElevenPuzzle.releasePlayer();
                    multipleElevenPuzzle.player = MediaPlayer.create(multipleElevenPuzzle, Uri.fromFile(file));
                    multipleElevenPuzzle.player.start();
                } else {
                    Handler handler3 = new Handler();
                    // With no question .mp3, SpeakPuzzleRunnable runs with the activity after the
                    // same half-second delay used in onCreate.
                    handler3.postDelayed(new SpeakPuzzleRunnable(multipleElevenPuzzle), 500);
                }
                cursor.close();
            }
        }
    }


    @Override
    public void onInit(int status) {
        // On success the voice is set to UK English; a missing or unsupported language and a
        // failed start are only logged, and the quiz goes on either way.
        if (status == TextToSpeech.SUCCESS) {
            int result = tts.setLanguage(Locale.UK);
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
            }
        } else {
            Log.e("TTS", "Initilization Failed!");
        }
    }

    @Override
    public void onPause() {
        // Any pause, such as another screen, a covering activity or the screen turning off, resets
        // the shared index, stops the countdown and finishes, so a new launch starts again at the
        // first question.
        super.onPause();
        currentIndex = 0;
        timer.cancel();
        finish();
    }

    private void releasePlayer() {
        // Nulling the field after release makes a second call a no-op, so onDestroy can call this
        // after the submit paths have already done so.
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Player, speech engine and database are released before the superclass call.
        releasePlayer();
        tts.shutdown();
        database.close();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cancelling first then starting restarts the countdown from the full ten minutes on every
        // resume, including the first one after onCreate.
        timer.cancel();
        timer.start();
        SharedPreferences settings44 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings44.edit();
        // DONE is set to "1" each time the quiz becomes visible, written synchronously by commit.
        editor.putString("DONE", "1");
        editor.commit();
    }

}
