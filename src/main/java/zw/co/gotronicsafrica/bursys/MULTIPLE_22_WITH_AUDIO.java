/*
 * Runs a timed two-option quiz. It reads every row whose title matches the saved topic from the
 * quizzz_fraction table of a SQLite file on external storage, and shows one question at a time at
 * the static currentIndex. Question and option audio comes either from text-to-speech or from
 * Base64 MP3 data that is written to disk and played. Tapping an option copies its text into
 * answerInput, and submit compares that text, case-insensitively, with the correct answer. A right
 * answer adds one to the mark held as text in markInput and hands over to showNextQuestion after a
 * delay. A wrong answer stores a row in quizzz3 and then shows a correction dialog.
 * showNextQuestion either reloads the row arrays for the next index or, after the last question,
 * turns the mark into a percentage, writes score rows and shows the result dialog.
 */
package zw.co.gotronicsafrica.bursys;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.EmptyCancelListener5;
import app.ui.AudioProgressUpdater;
import app.ui.LaunchListRunnable;
import app.ui.QuizResetClickListener;
import app.ui.RandomListClickListener2;
import app.ui.SpeakWordRunnable3;
import app.ui.StartRandomAudioClickListener;

import app.ui2.CursorColumnCollector;
import app.ui2.CursorColumnPairCollector;
import app.ui2.CursorRowList;

import com.natasa.progresspercent.lib.CircularProgress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Acts as its own TextToSpeech init listener: the engine built in onCreate reports back through
 * onInit, which sets the language before later speak calls.
 */
public class MULTIPLE_22_WITH_AUDIO extends Activity
        implements TextToSpeech.OnInitListener {

    /**
     * Speech-bubble text beside feedbackImage; it shows "Correct!" on a right answer and is
     * cleared by showNextQuestion.
     */
    public TextView feedbackText;
    /**
     * topic comes from the TOPIC_NAME preference. Option and correction text-to-speech is skipped
     * when it contains "ebele" or "hona" or starts with "Chi". studentName comes from NAME and
     * fills the name column of every stored row.
     */
    public String topic,studentName;

    /**
     * Parallel arrays with one entry per quizzz_fraction row, so index i always refers to the same
     * question. For the audio arrays, the value "0" means no recording; any other value is treated
     * as Base64 MP3 data.
     */
    public String[] questions,optionsOne, optionsTwo,optionsThree,optionImages,audioOne,audioTwo,audioQuestion,correctionAudio,images;
    /**
     * Row count for the topic. It is the denominator in the "MARKS: x/total" title and sets the
     * last-question test in showNextQuestion.
     */
    public int totalQuestions;
    /**
     * Counts correct submissions in this session; the mark that is shown and stored comes from
     * markInput instead.
     */
    public  int answeredCount;
    public TextView questionView, answerOne,answerTwoLetter, answerOneLetter, answerTwo,titleView,
            timerView,questionNumberView;
    public TextView  submitButtonView,resultLabel,correctionNameView;
    public ImageView pictureView,feedbackImage,markImageOne,fruitImage;
    /**
     * answerInput holds the text of the chosen option, which submit reads. markInput holds the
     * running mark as decimal text, which is parsed with Integer.parseInt when it is increased and
     * when the percentage is computed.
     */
    public EditText answerInput, markInput;
    /**
     * Expected answers from the correct column, compared after upper-casing in Locale.UK and
     * trimming.
     */
    public String[] correctAnswers;
    /**
     * Connection to work2.db, opened in onCreate and shared by the click handlers and by the
     * static showNextQuestion through the activity reference.
     */
    public SQLiteDatabase database;
    public Button nextButton;
    public CircularProgress progressView;
    public File imageFile;
    public TextToSpeech speech;
    /**
     * Static, so its value outlives any one instance. onPause puts it back to 0, which makes each
     * new start of the screen begin at the first question.
     */
    public static int currentIndex = 0;

    public Date startDate = new Date();

    /**
     * Formatted once when the object is built, so every score row from this session carries the
     * quiz start time, not the finish time.
     */
    public String timestamp = new SimpleDateFormat("yyyy/MM/dd      HH:mm:ss").format(startDate);
    /**
     * Ten-minute quiz clock. It is started in onCreate, restarted in onResume and cancelled in
     * onPause and when results are shown.
     */
    public CountDownTimer countDownTimer;
    /**
     * soundEffectPlayer plays the clap and wrong raw sounds, and audioPlayer plays decoded MP3
     * files. Each is released before it is replaced, so at most one of each exists at a time.
     */
    public MediaPlayer soundEffectPlayer;
    public MediaPlayer audioPlayer;

    public MULTIPLE_22_WITH_AUDIO() {
        new SimpleDateFormat("yyyyMMddHHmmss").format(startDate);
        new SimpleDateFormat("yyyy-MM-dd").format(startDate);
    }

    /**
     * With NUM set to "1", back opens a list screen picked by CHOOSE: STUDENT goes to MY_LIST2,
     * SCHOOL ADMIN goes to ADMIN_LIST and anything else goes to MY_LIST. This screen still ends,
     * because onPause calls finish. Any other NUM value just finishes.
     */
    @Override
    @SuppressLint("GestureBackNavigation")
    public void onBackPressed() {
        String action = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("NUM", "nothing");
        if (action.equals("1")) {
            String student = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("CHOOSE", "nothing");
            Intent intent = student.equals("STUDENT") ? new Intent(MULTIPLE_22_WITH_AUDIO.this, MY_LIST2.class) : student.equals("SCHOOL ADMIN") ? new Intent(MULTIPLE_22_WITH_AUDIO.this, ADMIN_LIST.class) : new Intent(MULTIPLE_22_WITH_AUDIO.this, MY_LIST.class);
            startActivity(intent);
        } else {
            finish();
        }
    }

        /**
         * Order matters here: views and fonts first, then the database and its tables, the topic
         * count, TTS, the timer and the click handlers, and last the row arrays and first
         * question. Handlers only index the arrays when clicked, which is after onCreate has
         * filled them.
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz3_two);
        answerOne = (TextView) findViewById(R.id.answer1a);
        answerOneLetter = (TextView) findViewById(R.id.answer1a_letter);
        answerTwo = (TextView) findViewById(R.id.answer1b);
        answerTwoLetter = (TextView) findViewById(R.id.answer1b_letter);
        titleView = (TextView) findViewById(R.id.title);
        answerInput = (EditText) findViewById(R.id.question_edit1);
        submitButtonView = (TextView) findViewById(R.id.button);
        timerView = (TextView) findViewById(R.id.time);
        markImageOne = (ImageView) findViewById(R.id.mark1);
        feedbackImage = (ImageView) findViewById(R.id.imageView47);
        feedbackText = (TextView) findViewById(R.id.textView86);
        questionView = (TextView) findViewById(R.id.question1);
        questionNumberView = (TextView) findViewById(R.id.textViewq1);
        answerInput = (EditText) findViewById(R.id.question_edit1);
        pictureView = (ImageView) findViewById(R.id.picture1);
        submitButtonView = (TextView) findViewById(R.id.button);
        timerView = (TextView) findViewById(R.id.time);
        markInput = (EditText) findViewById(R.id.fruitName);
        // The running mark is counted as a number, so it starts from 0.
        markInput.setText("0");
        Typeface Lcd = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");
        Typeface far = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Bold.ttf");
        Typeface c = Typeface.createFromAsset(getAssets(), "fonts/time.otf");

        timerView.setTypeface(c);
        questionView.setTypeface(Lcd);
        answerOne.setTypeface(Lcd);
        answerTwo.setTypeface(Lcd);
        answerInput.setTypeface(Lcd);
        titleView.setTypeface(far);
        answeredCount = 0;
        // On API 29 and above the database lives in the app-specific external files folder; below
        // that it lives at the root of shared external storage. In both cases it sits in "TEACHER
        // STUDSYS+ Database", the same folder the decoded MP3 files are written to.
        File selectedDb = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? new File(getApplicationContext().getExternalFilesDir(null)+ "/TEACHER STUDSYS+ Database/work2.db") : new File(new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/work2.db").getAbsolutePath());
        // openOrCreateDatabase makes an empty file if none exists. The CREATE TABLE IF NOT EXISTS
        // statements below then give the later queries tables to read even on a fresh file.
        database = SQLiteDatabase.openOrCreateDatabase(selectedDb,null);
        // With write-ahead logging off, committed changes are written into work2.db itself instead
        // of a separate -wal file beside it.
        database.disableWriteAheadLogging();
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");

        // Six columns: name, level, subject, topic, score, date. The result inserts in
        // showNextQuestion supply values in this order.
        database.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");

        // Eleven columns, filled by the wrong-answer insert in submit. On the TRIAL path, the
        // number of rows here decides whether the quiz moves on or opens ImageView2.
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");

        // The quiz source: after title come question, opt1 to opt14, correct and picture, which
        // puts correct at cursor column 16 and picture at column 17.
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz_fraction (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,opt5 VARCHAR,opt6 VARCHAR,opt7 VARCHAR,opt8 VARCHAR,opt9 VARCHAR,opt10 VARCHAR,opt11 VARCHAR,opt12 VARCHAR,opt13 VARCHAR,opt14 VARCHAR,correct VARCHAR,picture VARCHAR);");

        // The empty default only matches rows whose title is also empty, which would give a count
        // of 0 and the "NO DATA FOUND" path below.
        String title = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("TOPIC_NAME", "");
        String getCount = "SELECT COUNT(*) FROM quizzz_fraction where title=?";
        // COUNT(*) for the bound title; for example, five matching rows give totalQuestions = 5.
        long rowCount = DatabaseUtils.longForQuery(database, getCount, new String[]{title});
        totalQuestions = (int) rowCount;

        // The engine starts asynchronously. onInit runs later and sets the UK locale, so language
        // setup is not done by the time this line returns.
        speech = new TextToSpeech(this, this);
        SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        studentName = prefs.getString("NAME", "");
        prefs.getString("SUBJECT", "");
        topic = prefs.getString("TOPIC_NAME", "");

        // 10*60*1000 = 600000 ms in total, with a tick every 1000 ms.
        countDownTimer = new CountDownTimer(10*60*1000, 1000) {
            @Override
            @TargetApi(Build.VERSION_CODES.GINGERBREAD)
            public void onTick(long millisUntilFinished) {
                // Minutes minus whole hours keeps the minutes within 0 to 59, and seconds minus
                // whole minutes keeps the seconds within 0 to 59. For example, 125000 ms gives 2 -
                // 0 = 2 minutes and 125 - 120 = 5 seconds, shown as "02:05".
                timerView.setText("" + String.format("%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
            }

            @Override
            public void onFinish() {
                AlertDialog dial = new AlertDialog.Builder(MULTIPLE_22_WITH_AUDIO.this).create();
                dial.setIcon(R.mipmap.ic_launcher);
                dial.setTitle("TIME UP!");
                dial.setCancelable(false);
                dial.setMessage("You failed to finish in time so your mark will be recorded as 0.Please do finish in time next time.");
                dial.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                dial.show();
                timerView.setText("00:00");
                submitButtonView.setText("");
                submitButtonView.setBackgroundResource(R.drawable.download);
                submitButtonView.setEnabled(false);
            }
        }.start();

        // Copies option one into answerInput for submit to read, then plays its sound. The stored
        // value "0" means speak the option text, unless the topic rule blocks it. Any other value
        // is decoded as MP3 and played from a file.
        answerOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String answer = optionsOne[currentIndex];
                answerInput.setText(answer);

                if (audioOne[currentIndex].equals("0")) {
                    if (!topic.contains("ebele") && !topic.contains("hona") && !topic.startsWith("Chi")) {
                        speech.speak(optionsOne[currentIndex], TextToSpeech.QUEUE_FLUSH, null);
                    }
                } else {
                    try {
                        // The file is named after the option text, so options with the same text
                        // share one file. Each tap rewrites it before playing.
                        File audioFile = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q?new File(getApplicationContext().getExternalFilesDir(null)+ "/TEACHER STUDSYS+ Database/" + optionsOne[currentIndex] + ".mp3") : new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/" + optionsOne[currentIndex] + ".mp3");
                        FileOutputStream fos = new FileOutputStream(audioFile);
                        // Base64.DEFAULT accepts the standard alphabet with line breaks; the
                        // decoded bytes replace whatever the file held.
                        fos.write(Base64.decode(audioOne[currentIndex], Base64.DEFAULT));
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        try {
                            // Releases the previous clip's native player before creating a new
                            // one, so a fresh tap cuts off the clip already playing.
                            releasePlayer(audioPlayer);
                            audioPlayer = new MediaPlayer();
                            audioPlayer.setDataSource(String.valueOf(audioFile));
                            audioPlayer.prepare();
                            audioPlayer.start();
                        } catch (Exception ignored) {
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // Selection is shown by blue text and the radio2 background on the chosen letter;
                // the other option goes back to black text and radio1.
                answerOne.setTextColor(Color.parseColor("#0000FF"));
                answerOneLetter.setBackgroundResource(R.drawable.radio2);
                answerTwoLetter.setBackgroundResource(R.drawable.radio1);
                answerTwo.setTextColor(Color.parseColor("#ff000000"));
            }
        });


        // The letter badge does the same selection and audio as tapping option one's text; only
        // the order of the highlight steps differs.
        answerOneLetter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String answer = optionsOne[currentIndex];
                answerInput.setText(answer);
                answerOne.setTextColor(Color.parseColor("#0000FF"));
                answerOneLetter.setBackgroundResource(R.drawable.radio2);

                if (audioOne[currentIndex].equals("0")) {
                    if (!topic.contains("ebele") && !topic.contains("hona") && !topic.startsWith("Chi")) {
                        speech.speak(optionsOne[currentIndex], TextToSpeech.QUEUE_FLUSH, null);
                    }
                } else {
                    try {

                        File audioFile = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q?new File(getApplicationContext().getExternalFilesDir(null)+ "/TEACHER STUDSYS+ Database/" + optionsOne[currentIndex] + ".mp3") : new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/" + optionsOne[currentIndex] + ".mp3");
                        FileOutputStream fos = new FileOutputStream(audioFile);
                        fos.write(Base64.decode(audioOne[currentIndex], Base64.DEFAULT));

                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        try {
                            releasePlayer(audioPlayer);
                            audioPlayer = new MediaPlayer();
                            audioPlayer.setDataSource(String.valueOf(audioFile));
                            audioPlayer.prepare();
                            audioPlayer.start();
                        } catch (Exception ignored) {
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                answerTwo.setTextColor(Color.parseColor("#ff000000"));
                answerTwoLetter.setBackgroundResource(R.drawable.radio1);

            }
        });


        // Mirror of the option-one handler, using optionsTwo for the text and audioTwo for the
        // sound.
        answerTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String answer = optionsTwo[currentIndex];
                answerInput.setText(answer);
                answerTwo.setTextColor(Color.parseColor("#0000FF"));
                answerTwoLetter.setBackgroundResource(R.drawable.radio2);
                answerOne.setTextColor(Color.parseColor("#ff000000"));
                answerOneLetter.setBackgroundResource(R.drawable.radio1);

                if (audioTwo[currentIndex].equals("0")) {
                    if (!topic.contains("ebele") && !topic.contains("hona") && !topic.startsWith("Chi")) {
                        speech.speak(optionsTwo[currentIndex], TextToSpeech.QUEUE_FLUSH, null);
                    }
                } else {
                    try {
                        File audioFile = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q?new File(getApplicationContext().getExternalFilesDir(null)+ "/TEACHER STUDSYS+ Database/" + optionsTwo[currentIndex] + ".mp3") : new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/" + optionsTwo[currentIndex] + ".mp3");
                        FileOutputStream fos = new FileOutputStream(audioFile);
                        fos.write(Base64.decode(audioTwo[currentIndex], Base64.DEFAULT));

                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        try {
                            releasePlayer(audioPlayer);
                            audioPlayer = new MediaPlayer();
                            audioPlayer.setDataSource(String.valueOf(audioFile));
                            audioPlayer.prepare();
                            audioPlayer.start();
                        } catch (Exception ignored) {
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Letter badge for option two; it behaves the same as tapping option two's text.
        answerTwoLetter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String answer = optionsTwo[currentIndex];
                answerInput.setText(answer);
                answerTwo.setTextColor(Color.parseColor("#0000FF"));
                answerTwoLetter.setBackgroundResource(R.drawable.radio2);
                answerOne.setTextColor(Color.parseColor("#ff000000"));
                answerOneLetter.setBackgroundResource(R.drawable.radio1);
                if (audioTwo[currentIndex].equals("0")) {
                    if (!topic.contains("ebele") && !topic.contains("hona") && !topic.startsWith("Chi")) {
                        speech.speak(optionsTwo[currentIndex], TextToSpeech.QUEUE_FLUSH, null);
                    }
                } else {
                    try {
                        File audioFile = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q?new File(getApplicationContext().getExternalFilesDir(null)+ "/TEACHER STUDSYS+ Database/" + optionsTwo[currentIndex] + ".mp3") : new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/" + optionsTwo[currentIndex] + ".mp3");
                        FileOutputStream fos = new FileOutputStream(audioFile);
                        fos.write(Base64.decode(audioTwo[currentIndex], Base64.DEFAULT));
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        try {
                            releasePlayer(audioPlayer);
                            audioPlayer = new MediaPlayer();
                            audioPlayer.setDataSource(String.valueOf(audioFile));
                            audioPlayer.prepare();
                            audioPlayer.start();
                        } catch (Exception ignored) {
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // The button is disabled first so a double tap cannot score twice. It is turned back on by
        // the empty-answer dialog's OK and by showNextQuestion.
        submitButtonView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("MissingPermission")
            @Override
            public void onClick(View v) {
                submitButtonView.setEnabled(false);
                // Stops any speech still playing so the feedback below is not queued behind it.
                speech.stop();
                // The trimmed text, in its original case, is what gets stored in quizzz3;
                // upperText is used only for the comparison.
                String selectedText = getTrimmedText(answerInput);
                SharedPreferences prefs = getSharedPreferences("MyApp_Settings00", MODE_PRIVATE);
                String upperText = getTrimmedText(answerInput).toUpperCase(Locale.UK);
                String spel = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("CORRECT_ANSWER", "nothing");

                // This checks the untrimmed length, so input made only of spaces gets past it and
                // is compared as an empty string.
                if (answerInput.length() == 0) {
                    speech.speak("Answer the question first!", TextToSpeech.QUEUE_FLUSH, null);
                    AlertDialog dialog = new AlertDialog.Builder(MULTIPLE_22_WITH_AUDIO.this).create();
                    dialog.setIcon(R.mipmap.ic_launcher);
                    dialog.setTitle("Alert");
                    dialog.setCancelable(false);
                    dialog.setMessage("Answer the question first!");
                    dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            submitButtonView.setEnabled(true);
                        }
                    });
                    dialog.show();
                }
                // if text is correct
                else {
                    // For example, a stored answer "Cat " becomes "CAT", and input " cat" becomes
                    // "CAT" as well, so they match.
                    if (equalsUpperTrimmed(correctAnswers[currentIndex], Locale.UK, upperText)) {
                        releasePlayer(soundEffectPlayer);
                        // MediaPlayer.create prepares the raw clip and returns a ready player; the
                        // earlier one was released just before.
                        soundEffectPlayer = MediaPlayer.create(MULTIPLE_22_WITH_AUDIO.this, R.raw.clap);
                        soundEffectPlayer.start();
                        answeredCount++;
                        String textInputString = Integer.toString(answeredCount);

                        final Animation in = AnimationUtils.loadAnimation(MULTIPLE_22_WITH_AUDIO.this, R.anim.trans_left_inn);
                        final Animation up = AnimationUtils.loadAnimation(MULTIPLE_22_WITH_AUDIO.this, R.anim.bottom_upp);

                        feedbackText.setAnimation(in);
                        feedbackImage.setAnimation(up);

                        feedbackImage.setBackgroundResource(R.drawable.teeachr2);
                        feedbackText.setText("Correct!");
                        feedbackText.setBackgroundResource(R.drawable.bubble);
                        speech.speak("Correct!", TextToSpeech.QUEUE_FLUSH, null);
                        // add one to the running mark
                        int marks = Integer.parseInt(markInput.getText().toString()) + Integer.parseInt("1");
                        markInput.setText(String.valueOf(marks));
                        // Runs 6000 ms later on the main thread, so the clap and the spoken
                        // "Correct!" are heard before the next question replaces the screen.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // When DATE_EDIT is missing or equal to "TRIAL", the total row
                                // count of quizzz3 is checked. For example, 3 rows move on to the
                                // next question, while 4 or more set BANG to "3" and open
                                // ImageView2 instead.
                                String buddy = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("DATE_EDIT", "TRIAL");
                                if (buddy.equals("TRIAL")) {
                                    String getCount = "SELECT COUNT(*) FROM quizzz3";
                                    long rowCount = DatabaseUtils.longForQuery(database, getCount, null);
                                    int count = (int) rowCount;

                                    if (count >= 4) {
                                        SharedPreferences.Editor editor2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                                        editor2.putString("BANG", "3");
                                        // commit writes synchronously, so BANG is already saved
                                        // when the started screen reads the preferences.
                                        editor2.commit();
                                        Intent myIntent2 = new Intent(MULTIPLE_22_WITH_AUDIO.this, ImageView2.class);
                                        startActivity(myIntent2);
                                    } else if (!isFinishing()) {
                                        showNextQuestion(MULTIPLE_22_WITH_AUDIO.this);
                                    }
                                } else if (!isFinishing()) {
                                    showNextQuestion(MULTIPLE_22_WITH_AUDIO.this);
                                }
                            }
                        }, 6000);

                        String textAnsweredString = Integer.toString(answeredCount);



                        // Clears the chosen answer so the next question starts with the
                        // empty-answer check in force.
                        answerInput.setText(null);


                    }
                    // if text is wrong
                    else {
                        // Wrong answer: plays the wrong sound, shows the wrong mark and records
                        // the attempt. The quizzz3 values follow its column order: opt3 and opt4
                        // are stored as "0", answered holds the trimmed input and mark_image holds
                        // "wrong_mark".
                        releasePlayer(soundEffectPlayer);
                        soundEffectPlayer = MediaPlayer.create(MULTIPLE_22_WITH_AUDIO.this, R.raw.wrong2);
                        soundEffectPlayer.start();
                        markImageOne.setBackgroundResource(R.drawable.wrong_mark);
                        database.execSQL("INSERT INTO quizzz3 VALUES(?,?,?,?,?,?,?,?,?,?,?);", new Object[]{title, questions[currentIndex], optionsOne[currentIndex], optionsTwo[currentIndex], "0", "0", correctAnswers[currentIndex], images[currentIndex], selectedText, "wrong_mark", studentName});

                        // After 1200 ms, builds a correction dialog showing the question, the
                        // correct answer, optionsThree's text and two pictures. It returns early
                        // if the activity is already finishing.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isFinishing()) return;
                                LayoutInflater li = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                                View promptsView = li.inflate(R.layout.correct_answer1, null);
                                AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(MULTIPLE_22_WITH_AUDIO.this);
                                fruitImage = (ImageView) promptsView.findViewById(R.id.fruits);
                                ImageView fruitImage2 = (ImageView) promptsView.findViewById(R.id.fruits2);
                                correctionNameView = (TextView) promptsView.findViewById(R.id.fruitname);

                                TextView fruitnam2 = (TextView) promptsView.findViewById(R.id.fruitname2);

                                RelativeLayout rl = (RelativeLayout) promptsView.findViewById(R.id.rl);

                                TextView queee = (TextView) promptsView.findViewById(R.id.que);
                                queee.setText(questions[currentIndex]);

                                Typeface Lcd = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");
                                queee.setTypeface(Lcd);
                                correctionNameView.setTypeface(Lcd);
                                fruitnam2.setTypeface(Lcd);

                                final Animation in = AnimationUtils.loadAnimation(MULTIPLE_22_WITH_AUDIO.this, R.anim.bottom_up);
                                final Animation in2 = AnimationUtils.loadAnimation(MULTIPLE_22_WITH_AUDIO.this, R.anim.bottom_up3);

                                rl.setAnimation(in2);

                                correctionNameView.setAnimation(in);
                                SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                                String subject = prefs.getString("SUBJECT", "");
                                String teacher = prefs.getString("TEACHER", "");

                                // A correction audio value of "0" means the answer is spoken,
                                // subject to the same topic rule, and SpeakWordRunnable3 is posted
                                // 2000 ms later. Any other value is decoded to an MP3 named after
                                // the correct answer and played.
                                if (correctionAudio[currentIndex].equals("0")) {
                                    if (!topic.contains("ebele") && !topic.contains("hona") && !topic.startsWith("Chi")) {
                                        speech.speak("This is the correct answer! " + correctAnswers[currentIndex], TextToSpeech.QUEUE_FLUSH, null);
                                        new Handler().postDelayed(new SpeakWordRunnable3(MULTIPLE_22_WITH_AUDIO.this), 2000);
                                    }
                                } else {
                                    try {
                                        File audioFile = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q?new File(getApplicationContext().getExternalFilesDir(null)+ "/TEACHER STUDSYS+ Database/" + correctAnswers[currentIndex] + ".mp3") : new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/" + correctAnswers[currentIndex] + ".mp3");
                                        FileOutputStream fos = new FileOutputStream(audioFile);
                                        fos.write(Base64.decode(correctionAudio[currentIndex], Base64.DEFAULT));

                                        try {
                                            fos.close();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            releasePlayer(audioPlayer);
                                            audioPlayer = new MediaPlayer();
                                            audioPlayer.setDataSource(String.valueOf(audioFile));
                                            audioPlayer.prepare();
                                            audioPlayer.start();
                                        } catch (Exception ignored) {
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // option picture: asset file, or Base64 data when no such asset exists
                                AssetManager asset = getAssets();
                                InputStream ims = null;
                                try {
                                    float h;
                                    // The name "download.jpg" gets a 1 dp square, which leaves the
                                    // picture almost invisible. Any other asset gets 400 dp. For
                                    // example, 400 dp at a display density of 2.0 is 800 px.
                                    if (optionImages[currentIndex].equals("download.jpg")) {
                                        ims = asset.open("images/" + optionImages[currentIndex]);
                                        h = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
                                    } else {
                                        ims = asset.open("images/" + optionImages[currentIndex]);
                                        h = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 400, getResources().getDisplayMetrics());
                                    }
                                    int height = (int) h;
                                    fruitImage2.getLayoutParams().height = height;
                                    fruitImage2.getLayoutParams().width = height;
                                    fruitImage2.requestLayout();
                                    Bitmap bmp = BitmapFactory.decodeStream(ims);
                                    ims.close();
                                    fruitImage2.setImageBitmap(bmp);

                                } catch (IOException e) {
                                    byte[] decodedString = Base64.decode(optionImages[currentIndex], Base64.DEFAULT);
                                    float h = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 400, getResources().getDisplayMetrics());
                                    int height = (int) h;
                                    fruitImage2.getLayoutParams().height = height;
                                    fruitImage2.getLayoutParams().width = height;
                                    fruitImage2.requestLayout();
                                    fruitImage2.setImageBitmap(BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length));
                                }




                                // question picture: asset file, or Base64 data when no such asset exists
                                try {
                                    float h;
                                    // Same asset-then-Base64 rule for the question picture: 1 dp
                                    // for "download.jpg", otherwise 120 dp.
                                    if (images[currentIndex].equals("download.jpg")) {
                                        ims = asset.open("images/" + images[currentIndex]);
                                        h = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
                                        fruitImage.getLayoutParams().height = (int) h;
                                    } else {
                                        ims = asset.open("images/" + images[currentIndex]);
                                        h = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, getResources().getDisplayMetrics());
                                        fruitImage.getLayoutParams().height = (int) h;

                                    }
                                    int height = (int) h;
                                    fruitImage.getLayoutParams().width = height;
                                    fruitImage.requestLayout();
                                    Bitmap bmp = BitmapFactory.decodeStream(ims);
                                    ims.close();
                                    fruitImage.setImageBitmap(bmp);
                                } catch (IOException e) {
                                    byte[] decodedString = Base64.decode(images[currentIndex], Base64.DEFAULT);
                                    float h = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, getResources().getDisplayMetrics());
                                    int height = (int) h;
                                    fruitImage.getLayoutParams().height = height;
                                    fruitImage.getLayoutParams().width = height;
                                    fruitImage.requestLayout();
                                    Bitmap bmp2 = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                    fruitImage.setImageBitmap(bmp2);
                                }
                                // The correct answer text sits under the question picture, and
                                // optionsThree's text sits under the option picture.
                                correctionNameView.setText(correctAnswers[currentIndex]);
                                fruitnam2.setText(optionsThree[currentIndex]);
                                alertDialog2.setView(promptsView);
                                // The dialog cannot be cancelled, so it only closes through the
                                // "Ok,Got it" button and its QuizResetClickListener.
                                alertDialog2.setCancelable(false);
                                alertDialog2.setTitle("Correction");
                                alertDialog2.setPositiveButton("Ok,Got it", new QuizResetClickListener(MULTIPLE_22_WITH_AUDIO.this));

                                alertDialog2.show();

                            }
                        }, 1200);
                    }

                }
            }
        });

            // At start the title reads, for example, "Fractions\nMARKS: 0/5", because markInput
            // was set to "0" above.
            titleView.setText(title + "\nMARKS: " + markInput.getText().toString() + "/" + totalQuestions);

            Cursor theCursor = database.rawQuery("SELECT * FROM quizzz_fraction where title=?", new String[]{title});

            // With no rows for the topic, a toast is shown and MY_LIST2_TEACHERS opens whatever
            // CHOOSE holds. The arrays stay unset, and this activity ends through onPause when the
            // new screen takes over.
            if (theCursor.getCount() == 0) {
                Toast.makeText(this, "NO DATA FOUND", Toast.LENGTH_LONG).show();
                theCursor.close();
                String student = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("CHOOSE", "nothing");
                Intent intent = student.equals("STUDENT") ? new Intent(MULTIPLE_22_WITH_AUDIO.this, MY_LIST2_TEACHERS.class) : new Intent(MULTIPLE_22_WITH_AUDIO.this, MY_LIST2_TEACHERS.class);
                startActivity(intent);
            }


            else {
                ArrayList<String> t1Arraylist = new ArrayList<String>();
                ArrayList<String> t1Arraylist2 = new ArrayList<String>();
                ArrayList<String> t1Arraylist3 = new ArrayList<String>();
                ArrayList<String> t1Arraylist4 = new ArrayList<String>();
                ArrayList<String> t1Arraylist5 = new ArrayList<String>();
                ArrayList<String> t1Arraylist6 = new ArrayList<String>();
                ArrayList<String> t1Arraylist7 = new ArrayList<String>();
                ArrayList<String> t1Arraylist8 = new ArrayList<String>();
                ArrayList<String> t1Arraylist9 = new ArrayList<String>();
                ArrayList<String> t1Arraylist10 = new ArrayList<String>();
                ArrayList<String> t1Arraylist11 = new ArrayList<String>();
                ArrayList<String> t1Arraylist12 = new ArrayList<String>();
                ArrayList<String> t1Arraylist13 = new ArrayList<String>();
                ArrayList<String> t1Arraylist14 = new ArrayList<String>();
                ArrayList<String> t1Arraylist15 = new ArrayList<String>();
                ArrayList<String> t1Arraylist16 = new ArrayList<String>();
                // The loop itself never moves the cursor, so it ends only when one of the helper
                // calls steps the cursor past the last row.
                ArrayList<String> t1Img = CursorRowList.startRowList(theCursor);
                while (!theCursor.isAfterLast()) {
                    // Column indexes follow the CREATE TABLE order: 1 is question, 2 to 15 are
                    // opt1 to opt14, 16 is correct and 17 is picture.
                    CursorColumnPairCollector.addColumnPair(theCursor, 1, t1Arraylist, 2, t1Arraylist2);
                    CursorColumnPairCollector.addColumnPair(theCursor, 3, t1Arraylist3, 4, t1Arraylist4);
                    CursorColumnPairCollector.addColumnPair(theCursor, 5, t1Arraylist5, 6, t1Arraylist6);
                    CursorColumnPairCollector.addColumnPair(theCursor, 7, t1Arraylist7, 8, t1Arraylist8);
                    CursorColumnPairCollector.addColumnPair(theCursor, 9, t1Arraylist9, 10, t1Arraylist10);
                    CursorColumnPairCollector.addColumnPair(theCursor, 11, t1Arraylist11, 12, t1Arraylist12);
                    CursorColumnPairCollector.addColumnPair(theCursor, 13, t1Arraylist13, 14, t1Arraylist14);
                    CursorColumnPairCollector.addColumnPair(theCursor, 15, t1Arraylist15, 16, t1Arraylist16);
                    CursorColumnCollector.addColumnAndAdvance(theCursor, 17, t1Img);
                }
                // Each list has one entry per row in query order. There is no ORDER BY, so
                // question order is whatever order SQLite returns the rows in.
                questions = t1Arraylist.toArray(new String[]{});
                optionsOne = t1Arraylist2.toArray(new String[]{});
                optionsTwo = t1Arraylist3.toArray(new String[]{});
                optionsThree = t1Arraylist4.toArray(new String[]{});
                optionImages = t1Arraylist5.toArray(new String[]{});
                audioOne = t1Arraylist6.toArray(new String[]{});
                audioTwo = t1Arraylist7.toArray(new String[]{});
                audioQuestion = t1Arraylist8.toArray(new String[]{});
                correctionAudio = t1Arraylist9.toArray(new String[]{});
                String[] explanation1 = t1Arraylist10.toArray(new String[]{});
                String[] explanation2 = t1Arraylist11.toArray(new String[]{});
                String[] explanation3 = t1Arraylist12.toArray(new String[]{});
                String[] preparation1 = t1Arraylist13.toArray(new String[]{});
                String[] preparation2 = t1Arraylist13.toArray(new String[]{});
                String[] preparation3 = t1Arraylist15.toArray(new String[]{});
                correctAnswers = t1Arraylist16.toArray(new String[]{});
                images = t1Img.toArray(new String[]{});

                // Numbering is 1-based on screen: index 0 shows as "1)".
                questionView.setText(questions[currentIndex]);
                questionNumberView.setText(((currentIndex + 1) + ")"));
                answerOne.setText(optionsOne[currentIndex]);
                answerTwo.setText(optionsTwo[currentIndex]);






                // Question audio only plays when a recording is stored; there is no text-to-speech
                // fallback for the question itself. The clip is written under option one's text
                // name, the same path the option-one taps write to.
                if (!audioQuestion[currentIndex].equals("0")) {
                    try {
                        File audioFile = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q?new File(getApplicationContext().getExternalFilesDir(null)+ "/TEACHER STUDSYS+ Database/" + optionsOne[currentIndex] + ".mp3") : new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/" + optionsOne[currentIndex] + ".mp3");
                        FileOutputStream fos = new FileOutputStream(audioFile);
                        fos.write(Base64.decode(audioQuestion[currentIndex], Base64.DEFAULT));

                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        try {
                            releasePlayer(audioPlayer);
                            audioPlayer = new MediaPlayer();
                            audioPlayer.setDataSource(String.valueOf(audioFile));
                            audioPlayer.prepare();
                            audioPlayer.start();
                        } catch (Exception ignored) {
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }


                // Closed only on this path; the no-data path closes the cursor before it leaves.
                theCursor.close();
            }
        }


        /**
         * Trims leading and trailing whitespace. An empty field gives "".
         */
        private String getTrimmedText(EditText editText) {
            return editText.getText().toString().trim();
        }

        /**
         * Only the expected value is upper-cased and trimmed here, so the caller must pass actual
         * already upper-cased in the same locale and trimmed. Locale.UK keeps case rules fixed
         * whatever the device locale is.
         */
        private boolean equalsUpperTrimmed(String expected, Locale locale, String actual) {
            return expected.toUpperCase(locale).trim().equals(actual);
        }

        /**
         * On success the engine is set to UK English. If that voice data is missing or
         * unsupported, an error is logged and playback stopped; the later speak calls are still
         * made.
         */
        @Override
        public void onInit(int status) {

            if (status == TextToSpeech.SUCCESS) {
                int result = speech.setLanguage(Locale.UK);
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    Log.e("TTS", "This Language is not supported");
                    speech.stop();
                }

            } else {
                Log.e("TTS", "Initilization Failed!");
            }

        }

        /**
         * Any pause ends the quiz: the static index goes back to 0, the timer stops and the
         * activity finishes. Leaving the screen for any reason means the next start begins again
         * at question 1.
         */
        @Override
        public void onPause() {
            super.onPause();
            currentIndex = 0;
            countDownTimer.cancel();
            finish();
            speech.stop();
        }

        /**
         * Accepts null so it can be called before a player has ever been created.
         */
        private static void releasePlayer(MediaPlayer player) {
            if (player != null) {
                player.release();
            }
        }

        /**
         * Frees both native media players and shuts the speech engine down before the activity is
         * torn down.
         */
        @Override
        protected void onDestroy() {
            releasePlayer(soundEffectPlayer);
            releasePlayer(audioPlayer);
            speech.shutdown();
            super.onDestroy();
        }

        @Override
        public void onResume() {
            super.onResume();
            countDownTimer.cancel();
            // cancel then start resets the countdown to the full ten minutes. This also runs right
            // after onCreate, which restarts the timer started there.
            countDownTimer.start();
            SharedPreferences.Editor editor2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
            // Marks the DONE preference as "1", saved synchronously each time the screen comes to
            // the front.
            editor2.putString("DONE", "1");
            editor2.commit();
        }

        /**
         * Static helper that works on the given activity's fields. It clears the option highlights
         * and feedback, re-enables submit and refreshes the mark in the title. It then either
         * shows results or moves currentIndex on by one and reloads the row data.
         */
        public static void showNextQuestion(MULTIPLE_22_WITH_AUDIO activity) {

            final Animation in = AnimationUtils.loadAnimation(activity, R.anim.trans_left_in2);
            final Animation up = AnimationUtils.loadAnimation(activity, R.anim.bottom_up);

            activity.answerOne.setAnimation(in);

            activity.answerOneLetter.setAnimation(in);
            activity.answerTwo.setAnimation(in);
            activity.answerTwoLetter.setAnimation(in);
            String Title = activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("TOPIC_NAME", "");
            activity.titleView.setText(Title + "\nMARKS: " + activity.markInput.getText().toString() + "/" + activity.totalQuestions);

            activity.submitButtonView.setEnabled(true);
            activity.feedbackText.setBackgroundResource(R.drawable.download);
            String total = String.valueOf(activity.totalQuestions);
            String opus = activity.markInput.getText().toString();
            activity.answerOne.setTextColor(Color.parseColor("#ff000000"));


            activity.answerOneLetter.setBackgroundResource(R.drawable.radio1);
            activity.answerTwo.setTextColor(Color.parseColor("#ff000000"));


            activity.answerTwoLetter.setBackgroundResource(R.drawable.radio1);
            activity.feedbackText.setText("");
            activity.markImageOne.setBackgroundResource(R.drawable.download);
            activity.feedbackImage.setBackgroundResource(R.drawable.download);

            // last question answered: show the result dialog
            if (currentIndex >= activity. totalQuestions - 1) {
                final Dialog dialog = new Dialog(activity);

                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.marks3);

                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams wmLP = new WindowManager.LayoutParams();
                // copyFrom starts from the dialog window's current attributes, so only the width
                // and height set below change.
                wmLP.copyFrom(dialog.getWindow().getAttributes());

                Display display = activity.getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);

                wmLP.width = size.x;  // dialog fills the screen
                wmLP.height = size.y;

                dialog.setCancelable(false);
                dialog.getWindow().setAttributes(wmLP);
                activity.nextButton = (Button) dialog.findViewById(R.id.button5);
                TextView result = (TextView) dialog.findViewById(R.id.mark_result);

                ImageView icon = (ImageView) dialog.findViewById(R.id.icon_close);

                TextView sb = (TextView) dialog.findViewById(R.id.statement);

                TextView tt = (TextView) dialog.findViewById(R.id.title);

                activity.resultLabel = (TextView) dialog.findViewById(R.id.textView31);

                activity.progressView = (CircularProgress) dialog.findViewById(R.id.circular);

                String topic = activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("TOPIC_NAME", "");
                String getCount = "SELECT COUNT(*) FROM quizzz_fraction where title=?";
                long rowCount = DatabaseUtils.longForQuery(activity.database, getCount, new String[]{topic});
                // The topic's rows are counted again, so the denominator matches the table at the
                // moment results are shown.
                int count = (int) rowCount * 1;
                tt.setText(topic);


                String percentage = String.valueOf(count);
                String scores = activity.markInput.getText().toString();
                result.setText(scores);
                sb.setText(percentage);
                double mito = Double.parseDouble(scores);
                double dod = 100;
                // The mark as a percentage of the row count. For example, 3 of 5 gives 3 / 5 * 100
                // = 60.0, cast to 60. With a count of 0, a mark of 0 gives NaN, which casts to 0,
                // while any other mark gives Infinity, which casts to Integer.MAX_VALUE.
                final double contribution = mito / Double.parseDouble(percentage) * dod;
                int score = (int) contribution;

                // Animates from 0 up to the percentage over 5000 ms, with each step handled by
                // AudioProgressUpdater.
                ValueAnimator animator = ValueAnimator.ofInt(0,score);
                animator.setDuration(5000);

                String subj = activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("MODULE", "unregistered learner");
                // Stores the student, "-", the MODULE preference, "2", the percentage as text and
                // the start timestamp.
                activity.database.execSQL("INSERT INTO scores2 VALUES(?,?,?,?,?,?);", new Object[]{activity.studentName, "-", subj, "2", String.valueOf(score), activity.timestamp});


                animator.addUpdateListener(new AudioProgressUpdater(activity));
                animator.start();


                // Bands by percentage: 0 to 49 is Work Hard, 50 to 59 Well Tried, 60 to 69 Good,
                // 70 to 92 Well done and 93 to 100 Very Good. The score column gets text such as
                // "3 / 5", not the percentage.
                if (score >= 0 && score < 50) {
                    String say = "Okay, your mark is " + scores + " out of " + percentage + " Work Hard!";
                    activity.speech.speak(say, TextToSpeech.QUEUE_FLUSH, null);
                    activity.resultLabel.setText("Work Hard");
                    activity.database.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);", new Object[]{activity.studentName, "Work Hard", activity.topic, "null", scores + " / " + percentage, activity.timestamp});
                } else if (score >= 50 && score < 60) {
                    String say = "Okay, your mark is " + scores + " out of " + percentage + " Well tried!";
                    activity.speech.speak(say, TextToSpeech.QUEUE_FLUSH, null);
                    activity.resultLabel.setText("Well Tried");
                    activity.database.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);", new Object[]{activity.studentName, "Well Tried", activity.topic, "2", scores + " / " + percentage, activity.timestamp});
                } else if (score >= 60 && score < 70) {
                    String say = "Okay, your mark is " + scores + " out of " + percentage + " Good!";
                    activity.speech.speak(say, TextToSpeech.QUEUE_FLUSH, null);
                    activity.resultLabel.setText("Good");
                    activity.database.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);", new Object[]{activity.studentName, "Good", activity.topic, "2", scores + " / " + percentage, activity.timestamp});
                } else if (score >= 70 && score < 93) {
                    String say = "Okay, your mark is " + scores + " out of " + percentage + " Well done!";
                    activity.speech.speak(say, TextToSpeech.QUEUE_FLUSH, null);
                    activity.resultLabel.setText("Well done");
                    activity.database.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);", new Object[]{activity.studentName, "Well done", activity.topic, "2", scores + " / " + percentage, activity.timestamp});
                } else if (score >= 93 && score < 101) {
                    String say = "Okay, your mark is " + scores + " out of " + percentage + " Excellent Keep it up!";
                    activity.speech.speak(say, TextToSpeech.QUEUE_FLUSH, null);
                    activity.resultLabel.setText("Very Good");
                    activity.database.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);", new Object[]{activity.studentName, "Excellent Keep it up", activity.topic, "2", scores + " / " + percentage, activity.timestamp});
                }else {
                    activity.database.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);", new Object[]{activity.studentName, "", activity.topic, "2", scores + " / " + percentage, activity.timestamp});
                }
                dialog.setOnCancelListener(new EmptyCancelListener5(activity));

                // Stops the clock so the TIME UP dialog cannot open over the results.
                activity.countDownTimer.cancel();

                TextView title = (TextView) dialog.findViewById(R.id.title);
                // LaunchListRunnable is posted for 5000 ms later, the same length as the progress
                // animation.
                new Handler().postDelayed(new LaunchListRunnable(activity), 5000);

                icon.setOnClickListener(new RandomListClickListener2(activity, dialog));
                activity.nextButton.setText("NEXT ACTIVITY");

                activity.nextButton.setOnClickListener(new StartRandomAudioClickListener(activity, dialog));
                final Animation up2 = AnimationUtils.loadAnimation(activity, R.anim.bottom_up2);

                activity.nextButton.startAnimation(up2);

                dialog.show();

            }

            // otherwise move on to the next question
            else {
                // The static index moves first, so the arrays rebuilt below are read at the new
                // position.
                MULTIPLE_22_WITH_AUDIO.currentIndex++;
                activity.titleView.setText(Title + "\nMARKS: " + activity.markInput.getText().toString() + "/" + activity.totalQuestions);

                // All rows for the topic are read again at every step, so each step reflects the
                // table's current contents, including all Base64 columns.
                Cursor theCursor = activity.database.rawQuery("SELECT * FROM quizzz_fraction where title=?", new String[]{Title});


                // No rows: a toast is shown, and STUDENT goes to MY_RANDOM while any other CHOOSE
                // value goes to MY_LIST. The cursor is still closed at the end of this method.
                if (theCursor.getCount() == 0) {
                    Toast.makeText(activity, "NO DATA FOUND", Toast.LENGTH_LONG).show();
                    String student = activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("CHOOSE", "nothing");
                    Intent intent = student.equals("STUDENT") ? new Intent(activity, MY_RANDOM.class) : new Intent(activity, MY_LIST.class);
                    activity.startActivity(intent);
                } else {
                    ArrayList<String> t1Arraylist = new ArrayList<String>();
                    ArrayList<String> t1Arraylist2 = new ArrayList<String>();
                    ArrayList<String> t1Arraylist3 = new ArrayList<String>();
                    ArrayList<String> t1Arraylist4 = new ArrayList<String>();
                    ArrayList<String> t1Arraylist5 = new ArrayList<String>();
                    ArrayList<String> t1Arraylist6 = new ArrayList<String>();
                    ArrayList<String> t1Arraylist7 = new ArrayList<String>();
                    ArrayList<String> t1Arraylist8 = new ArrayList<String>();
                    ArrayList<String> t1Arraylist9 = new ArrayList<String>();
                    ArrayList<String> t1Arraylist10 = new ArrayList<String>();
                    ArrayList<String> t1Arraylist11 = new ArrayList<String>();
                    ArrayList<String> t1Arraylist12 = new ArrayList<String>();
                    ArrayList<String> t1Arraylist13 = new ArrayList<String>();
                    ArrayList<String> t1Arraylist14 = new ArrayList<String>();
                    ArrayList<String> t1Arraylist15 = new ArrayList<String>();
                    ArrayList<String> t1Arraylist16 = new ArrayList<String>();
                    ArrayList<String> t1Img = CursorRowList.startRowList(theCursor);
                    while (!theCursor.isAfterLast()) {
                        CursorColumnPairCollector.addColumnPair(theCursor, 1, t1Arraylist, 2, t1Arraylist2);
                        CursorColumnPairCollector.addColumnPair(theCursor, 3, t1Arraylist3, 4, t1Arraylist4);
                        CursorColumnPairCollector.addColumnPair(theCursor, 5, t1Arraylist5, 6, t1Arraylist6);
                        CursorColumnPairCollector.addColumnPair(theCursor, 7, t1Arraylist7, 8, t1Arraylist8);
                        CursorColumnPairCollector.addColumnPair(theCursor, 9, t1Arraylist9, 10, t1Arraylist10);
                        CursorColumnPairCollector.addColumnPair(theCursor, 11, t1Arraylist11, 12, t1Arraylist12);
                        CursorColumnPairCollector.addColumnPair(theCursor, 13, t1Arraylist13, 14, t1Arraylist14);
                        CursorColumnPairCollector.addColumnPair(theCursor, 15, t1Arraylist15, 16, t1Arraylist16);
                        CursorColumnCollector.addColumnAndAdvance(theCursor, 17, t1Img);
                    }
                    activity.questions = t1Arraylist.toArray(new String[]{});
                    activity.optionsOne = t1Arraylist2.toArray(new String[]{});
                    activity.optionsTwo = t1Arraylist3.toArray(new String[]{});
                    activity.optionsThree = t1Arraylist4.toArray(new String[]{});
                    activity.optionImages = t1Arraylist5.toArray(new String[]{});
                    activity.audioOne = t1Arraylist6.toArray(new String[]{});
                    activity.audioTwo = t1Arraylist7.toArray(new String[]{});
                    activity.audioQuestion = t1Arraylist8.toArray(new String[]{});
                    activity.correctionAudio = t1Arraylist9.toArray(new String[]{});
                    String[] explanation1 = t1Arraylist10.toArray(new String[]{});
                    String[] explanation2 = t1Arraylist11.toArray(new String[]{});
                    String[] explanation3 = t1Arraylist12.toArray(new String[]{});
                    String[] preparation1 = t1Arraylist13.toArray(new String[]{});
                    String[] preparation2 = t1Arraylist13.toArray(new String[]{});
                    String[] preparation3 = t1Arraylist15.toArray(new String[]{});
                    activity.correctAnswers = t1Arraylist16.toArray(new String[]{});
                    activity.images = t1Img.toArray(new String[]{});

                    // Shows the new question and options; selection colors were already reset
                    // above.
                    activity.questionView.setText(activity.questions[currentIndex]);
                    activity.questionNumberView.setText(((currentIndex + 1) + ")"));
                    activity.answerOne.setText(activity.optionsOne[currentIndex]);
                    activity.answerTwo.setText(activity.optionsTwo[currentIndex]);

                    // On API 29 and above the image name is added straight onto the files-folder
                    // path string. Below that it is a child of the storage root. Both add the
                    // ".gjpg" suffix.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        activity.imageFile = new File(activity.getApplicationContext().getExternalFilesDir(null) + activity.images[currentIndex] + ".gjpg");
                    } else {
                        activity.imageFile = new File(Environment.getExternalStorageDirectory(), activity.images[currentIndex] + ".gjpg");
                    }

                    // A local file found on disk is shown at 200 dp through its file URI.
                    if (activity.imageFile.exists()) { //load image from local storage
                        float h = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, activity.getResources().getDisplayMetrics());
                        int height = (int) h;
                        activity.pictureView.getLayoutParams().height = height;
                        activity.pictureView.getLayoutParams().width = height;

                        activity.pictureView.requestLayout();
                        activity.pictureView.setImageURI(Uri.fromFile(activity.imageFile));
                    } else {

                        // fall back to the bundled asset, or Base64 data when no such asset exists
                        AssetManager asset = activity.getAssets();
                        InputStream ims = null;
                        try {
                            // Same sizing rule as the correction dialog, but with 200 dp for a
                            // normal asset. When no asset exists, the value is decoded as Base64
                            // and shown at 300 dp.
                            if (activity.images[currentIndex].equals("download.jpg")) {
                                ims = asset.open("images/" + activity.images[currentIndex]);

                                float h = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, activity.getResources().getDisplayMetrics());
                                int height = (int) h;
                                activity. pictureView.getLayoutParams().height = height;
                                activity.pictureView.getLayoutParams().width = height;
                            }
                            else {
                                ims = asset.open("images/" + activity.images[currentIndex]);
                                float h = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, activity.getResources().getDisplayMetrics());
                                int height = (int) h;
                                activity. pictureView.getLayoutParams().height = height;
                                activity.pictureView.getLayoutParams().width = height;
                            }

                            activity.pictureView.requestLayout();
                            Bitmap bmp = BitmapFactory.decodeStream(ims);
                            ims.close();
                            activity.pictureView.setImageBitmap(bmp);


                        } catch (IOException e) {
                            byte[] decodedString = Base64.decode(activity.images[currentIndex], Base64.DEFAULT);
                            Bitmap bmp = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                            activity.pictureView.setImageBitmap(bmp);
                            float h = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, activity.getResources().getDisplayMetrics());
                            int height = (int) h;
                            activity.pictureView.getLayoutParams().height = height;
                            activity.pictureView.getLayoutParams().width = height;


                            activity.pictureView.requestLayout();
                        }

                    }

// Plays the new question's recording when one is stored, using the same decode-write-play steps as
// in onCreate, including the file named after option one's text.
if (!activity.audioQuestion[currentIndex].equals("0")) {
try {
    File audioFile = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q?new File(activity.getApplicationContext().getExternalFilesDir(null)+ "/TEACHER STUDSYS+ Database/" + activity.optionsOne[currentIndex] + ".mp3") : new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/" + activity.optionsOne[currentIndex] + ".mp3");
    FileOutputStream fos = new FileOutputStream(audioFile);
    fos.write(Base64.decode(activity.audioQuestion[currentIndex], Base64.DEFAULT));

    try {
        fos.close();
    } catch (IOException e) {
        e.printStackTrace();
    }
    try {
        releasePlayer(activity.audioPlayer);
        activity.audioPlayer = new MediaPlayer();
        activity.audioPlayer.setDataSource(String.valueOf(audioFile));
        activity.audioPlayer.prepare();
        activity.audioPlayer.start();
    } catch (Exception e) {
    }
} catch (IOException e) {
    e.printStackTrace();
}
}

                }
                // Closes the cursor on both the data and no-data paths of the advance branch.
                theCursor.close();
            }
        }}
