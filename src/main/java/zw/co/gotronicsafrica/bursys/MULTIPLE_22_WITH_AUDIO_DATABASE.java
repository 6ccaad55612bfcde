/*
 * Runs a timed two-choice quiz over the quizzz_fraction rows whose title matches the stored topic,
 * kept in the on-device database file work3.db. onCreate opens the database, loads those rows into
 * parallel arrays read at the static questionIndex, shows the first question and wires the option
 * and submit handlers. showNextQuestion reloads the rows and moves the index forward, or after the
 * last question scores the run, writes a scores row and shows a full-screen result dialog. Every
 * answer is logged to quizzz3, and the mark is the length of fruitEdit, which grows by one
 * character per correct answer. Questions, options and correct answers are voiced either by
 * text-to-speech or by Base64 MP3 data that audioFile places in the database folder for
 * audioPlayer to play.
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

import app.ui.ChooseAudioDatabaseClickListener;
import app.ui.DatabaseDialogCancelListener;
import app.ui.DatabaseListClickListener2;
import app.ui.DatabaseProgressListener2;
import app.ui.DialogSetup;
import app.ui2.EditTextHelper;
import app.ui.ScaleMath;
import app.ui.SpeakQuestionRunnable;
import app.ui.TextCounter;
import app.ui.TrialLimitDialogListener;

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
 * Activity that is also the init listener of its own TextToSpeech, so the engine built in onCreate
 * reports back to onInit here. Most fields are public because the static showNextQuestion writes
 * them through a passed instance, and the screen's state lives in these fields rather than in
 * locals.
 */
public class MULTIPLE_22_WITH_AUDIO_DATABASE extends Activity implements TextToSpeech.OnInitListener {
    /**
     * Handle opened in onCreate on work3.db; every count, select and insert in this class goes
     * through it.
     */
    public SQLiteDatabase db;
    /** db under the name the dialog listeners read. */
    public SQLiteDatabase database;
    /**
     * Static, so one value is shared by every instance and outlives this activity. Only
     * showNextQuestion increments it and onPause puts it back to 0; every parallel array below is
     * read at this index.
     */
    public static int questionIndex;

    /**
     * Raised once per correct answer; the mark shown in the title and used for scoring is read
     * from fruitEdit's length, not from this field.
     */
    public int correctCount;
    /**
     * Number of quizzz_fraction rows for the topic, counted once in onCreate; showNextQuestion
     * treats questionCount - 1 as the last index.
     */
    public int questionCount;
    public TextView questionView;
    public TextView answerView1;
    public TextView answerView2;
    public TextView answerLetterView1, answerLetterView2;
    public EditText answerEdit;
    /**
     * Its text length is the running mark: each correct answer appends "1", and the title line and
     * the final scoring both read it.
     */
    public EditText fruitEdit;
    public TextView submitButton, questionNumberView, fruitNameView, feedbackView;
    public TextView titleView, timerView;
    public ImageView fruitImage, markImage1, resultImage;
    public String studentName;
    /**
     * Parallel arrays with one entry per quizzz_fraction row in opt4-descending order, so the same
     * index means the same row in each. onCreate fills them and showNextQuestion rebuilds them on
     * every advance.
     */
    public String[] questions;
    public String[] options1;
    public String[] options2;
    /**
     * The opt3 column; passed to DialogSetup.prepare when the correct-answer dialog is built.
     */
    public String[] images1;
    /**
     * The opt4 column; its value is the picture shown in the correct-answer dialog and also the
     * sort key of both selects.
     */
    public String[] images2;
    /**
     * For each option, "0" means the option text is spoken by text-to-speech; any other value is
     * Base64 audio that is written to <option text>.mp3 and played.
     */
    public String[] audio1;
    public String[] audio2;
    /**
     * Same "0" rule for the question itself; recorded audio is saved as <question text>.mp3.
     */
    public String[] questionAudio;
    /**
     * Same "0" rule for the correct answer heard in the wrong-answer dialog; recorded audio is
     * saved as <correct answer>.mp3.
     */
    public String[] fruitAudio;
    /**
     * The correct column; submit compares it with the typed answer after upper-casing both.
     */
    public String[] correctAnswers;
    /** The notes column of each question, which the speech runnable reads. */
    public String[] answerNotes;
    /**
     * The picture column, shown in one of three ways: a .gjpg file on storage, a bundled asset
     * under images/, or Base64 image data.
     */
    public String[] questionImages;
    /**
     * Shared by every recorded clip; each new clip releases the previous player first, so only one
     * clip plays at a time. Released in onDestroy.
     */
    public MediaPlayer audioPlayer;
    /**
     * Plays the clap or wrong-answer sound; released before each new sound and in onDestroy.
     */
    public MediaPlayer effectPlayer;
    public ImageView pictureView;
    /**
     * Ten-minute countdown created and started in onCreate, restarted in onResume and cancelled in
     * onPause and when the results appear.
     */
    public CountDownTimer quizTimer;
    public TextToSpeech speech;

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            int ttsStatus = speech.setLanguage(Locale.UK);
            if (ttsStatus == TextToSpeech.LANG_MISSING_DATA || ttsStatus == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
                speech.stop();
            }
        } else {
            Log.e("TTS", "Initilization Failed!");
        }
    }

    /**
     * Builds <baseDir>/<name>.mp3 and throws IOException when the name resolves outside baseDir.
     * Callers pass question, option or answer text as the name, so the file name is whatever text
     * the row holds, e.g. option "Cat" gives <baseDir>/Cat.mp3.
     */
    private static File audioFile(String baseDir, String name) throws IOException {
        File base = new File(baseDir);
        File file = new File(base, name + ".mp3");
        // Canonical paths remove ".." steps before comparing, and the trailing separator stops a
        // sibling folder that merely shares the prefix from passing. Example: base /s/db with name
        // "../x" resolves to /s/x.mp3, which does not start with "/s/db/", so it throws.
        if (!file.getCanonicalPath().startsWith(base.getCanonicalPath() + File.separator)) {
            throw new IOException("Audio file name outside its folder: " + name);
        }
        return file;
    }



    @Override
    public void onPause() {
        super.onPause();

        questionIndex = 0;
        quizTimer.cancel();
        MULTIPLE_22_WITH_AUDIO_DATABASE.this.finish();
        speech.stop();


    }

    @Override
    public void onResume() {
        super.onResume();

        quizTimer.cancel();
        quizTimer.start();
        SharedPreferences.Editor editor2 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
        editor2.putString("DONE", "1");
        // commit writes the preference synchronously and returns only when the value is stored.
        editor2.commit();


    }

    public TextView resultMessageView;
    public CircularProgress progressCircle;
    public Button closeButton;
    public File imageFile;
    public String topicName;
    public MULTIPLE_22_WITH_AUDIO_DATABASE() {
        new SimpleDateFormat("yyyyMMddHHmmss").format(createdDate);
        new SimpleDateFormat("yyyy-MM-dd").format(createdDate);
    }

    public Date createdDate = new Date();

    /**
     * Formatted once from createdDate when the activity object is built, as year/month/day, six
     * spaces, then 24-hour time; every scores row this instance writes carries that start time.
     */
    public String timestamp = new SimpleDateFormat("yyyy/MM/dd      HH:mm:ss").format(createdDate);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.quiz3_two);

        answerView1 = (TextView) findViewById(R.id.answer1a);
        answerLetterView1 = (TextView) findViewById(R.id.answer1a_letter);
        answerView2 = (TextView) findViewById(R.id.answer1b);
        answerLetterView2 = (TextView) findViewById(R.id.answer1b_letter);
        titleView = (TextView) findViewById(R.id.title);
        answerEdit = (EditText) findViewById(R.id.question_edit1);
        submitButton = (TextView) findViewById(R.id.button);
        timerView = (TextView) findViewById(R.id.time);
        markImage1 = (ImageView) findViewById(R.id.mark1);
        resultImage = (ImageView) findViewById(R.id.imageView47);
        feedbackView = (TextView) findViewById(R.id.textView86);
        questionView = (TextView) findViewById(R.id.question1);
        questionNumberView = (TextView) findViewById(R.id.textViewq1);
        answerEdit = (EditText) findViewById(R.id.question_edit1);
        pictureView = (ImageView) findViewById(R.id.picture1);
        submitButton = (TextView) findViewById(R.id.button);
        timerView = (TextView) findViewById(R.id.time);
        fruitEdit = (EditText) findViewById(R.id.fruitName);

        // Fonts are read from the app's assets; createFromAsset fails if a named file is absent.
        Typeface Georgia = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");
        Typeface bold = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Bold.ttf");
        Typeface timerFont = Typeface.createFromAsset(getAssets(), "fonts/time.otf");
        timerView.setTypeface(timerFont);
        questionView.setTypeface(Georgia);
        answerView1.setTypeface(Georgia);
        answerView2.setTypeface(Georgia);
        answerEdit.setTypeface(Georgia);
        titleView.setTypeface(bold);
        correctCount = 0;


        File dbFile;
        // From Android 10 the database lives in the app's own external files folder; on older
        // versions it sits in the root of shared external storage. Both use the "TEACHER STUDSYS+
        // Database" folder, which also receives the decoded .mp3 files.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dbFile = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/" + "work3.db");
        } else {
            dbFile = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/" + "work3.db");
        }
        db = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
        // With write-ahead logging off, SQLite uses its rollback journal, so no -wal or -shm files
        // sit beside work3.db.
        db.disableWriteAheadLogging();
        // Same handle under the second name; closing or replacing one affects the other.
        database = db;
        db.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");

        db.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");

        // Eleven columns, matching the eleven values each submit inserts: the question's text and
        // options, "0" for opt3 and opt4, the correct answer, the picture, the typed answer, the
        // mark image name and the student's name.
        db.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");

        // Eighteen columns; the selects below read index 1 as question, 2 to 15 as opt1 to opt14,
        // 16 as correct and 17 as picture, so the column order here fixes what each array holds.
        db.execSQL("CREATE TABLE IF NOT EXISTS quizzz_fraction (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,opt5 VARCHAR,opt6 VARCHAR,opt7 VARCHAR,opt8 VARCHAR,opt9 VARCHAR,opt10 VARCHAR,opt11 VARCHAR,opt12 VARCHAR,opt13 VARCHAR,opt14 VARCHAR,correct VARCHAR,picture VARCHAR);");
        SharedPreferences shared1 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        final String topic = (shared1.getString("TOPIC_NAME", ""));
        // The bound parameter compares title with the stored topic; an empty topic counts only
        // rows whose title is the empty string.
        questionCount = (int) DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM quizzz_fraction where title=?", new String[]{topic});


        speech = new TextToSpeech(this, this);

        // Mode 0 is MODE_PRIVATE, so this reads the same preferences file as shared1.
        SharedPreferences shared = getSharedPreferences("MyApp_Settings00xbn", 0);
        studentName = (shared.getString("NAME", ""));
        String subject = (shared.getString("SUBJECT", ""));

        topicName = (shared.getString("TOPIC_NAME", ""));

        // 600000 ms is ten minutes, ticking once per second; it is started here and restarted by
        // onResume.
        quizTimer = new CountDownTimer(600000, 1000) {


            @Override
            public void onFinish() {
                AlertDialog dialog = new AlertDialog.Builder(MULTIPLE_22_WITH_AUDIO_DATABASE.this).create();
                dialog.setIcon(R.mipmap.ic_launcher);
                dialog.setTitle("TIME UP!");
                dialog.setCancelable(false);
                dialog.setMessage("You failed to finish in time so your mark will be recorded as 0.Please do finish in time next time.");



                dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MULTIPLE_22_WITH_AUDIO_DATABASE.this.finish();
                    }
                });

                dialog.show();
                timerView.setText("00:00");
                submitButton.setText("");
                submitButton.setBackgroundResource(R.drawable.download);
                submitButton.setEnabled(false);
            }

            @TargetApi(9)
            @Override
            public void onTick(long millisUntilFinished) {
                // minutes and seconds left, shown as mm:ss
                timerView.setText("" + String.format("%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
            }
        }.start();


        // Tapping the first option copies its text into answerEdit, which is what submit compares,
        // voices it, then highlights option one in blue and resets option two to black.
        answerView1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                String answer = options1[questionIndex];
                answerEdit.setText(answer);
                // "0" means there is no recording for this option, so its text goes to
                // text-to-speech instead.
                if (audio1[questionIndex].equals("0")) {
                    String text = options1[questionIndex];
                    // Topic names containing "ebele" or "hona", or starting with "Chi", get no
                    // synthesized speech anywhere in this class; recorded audio still plays for
                    // them.
                    if (topicName.contains("ebele") || topicName.contains("hona") || topicName.startsWith("Chi")) {
                    } else {
                        // QUEUE_FLUSH drops whatever is being spoken, so rapid taps only voice the
                        // last option tapped.
                        speech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                    }
                } else {
                    File file1;
                    // create a File object for the output file
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            // The option text names the file, so the clip is decoded and rewritten
                            // on every tap and two options with the same text share one file.
                            file1 = audioFile(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/", options1[questionIndex]);
                        } else {
                            file1 = audioFile(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/", options1[questionIndex]);
                        }
                        // FileOutputStream replaces any earlier content of the file, so a stale
                        // clip from another row with the same text is overwritten.
                        FileOutputStream fos = new FileOutputStream(file1);
                        // get the Base64-encoded string
                        String audioBase64 = audio1[questionIndex];
                        // decode the Base64-encoded string to bytes
                        byte[] audioBytes = Base64.decode(audioBase64, Base64.DEFAULT);

                        // write the audio bytes to the file
                        fos.write(audioBytes);
                        // close the FileOutputStream
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        try {
                            // The previous player is released before a new one is made; without
                            // this each tap would leave another player holding audio resources.
                            release(audioPlayer);
                            // create a new MediaPlayer object
                            audioPlayer = new MediaPlayer();

                            // set the data source to the audio file
                            audioPlayer.setDataSource(String.valueOf(file1));

                            // prepare the media player
                            audioPlayer.prepare();

                            // start the audio playback
                            audioPlayer.start();
                        } catch (Exception ex) {
                            // playback errors are ignored
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                answerView1.setTextColor(Color.parseColor("#0000FF"));
                answerLetterView1.setBackgroundResource(R.drawable.radio2);
                answerLetterView2.setBackgroundResource(R.drawable.radio1);
                answerView2.setTextColor(Color.parseColor("#ff000000"));


            }

        });
        // Same as tapping the option text: copies option one into answerEdit, voices it and
        // highlights it, resetting option two.
        answerLetterView1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                String answer = options1[questionIndex];
                answerEdit.setText(answer);
                answerView1.setTextColor(Color.parseColor("#0000FF"));
                answerLetterView1.setBackgroundResource(R.drawable.radio2);
                if (audio1[questionIndex].equals("0")) {
                    String text = options1[questionIndex];

                    if (topicName.contains("ebele") || topicName.contains("hona") || topicName.startsWith("Chi")) {
                    } else {
                        speech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                    }
                } else {
                    File file1;
                    // create a File object for the output file
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            file1 = audioFile(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/", options1[questionIndex]);
                        } else {
                            file1 = audioFile(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/", options1[questionIndex]);
                        }

                        FileOutputStream fos = new FileOutputStream(file1);
                        // get the Base64-encoded string
                        String audioBase64 = audio1[questionIndex];
                        // decode the Base64-encoded string to bytes
                        byte[] audioBytes = Base64.decode(audioBase64, Base64.DEFAULT);

                        // write the audio bytes to the file
                        fos.write(audioBytes);
                        // close the FileOutputStream
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        try {
                            release(audioPlayer);
                            // create a new MediaPlayer object
                            audioPlayer = new MediaPlayer();

                            // set the data source to the audio file
                            audioPlayer.setDataSource(String.valueOf(file1));

                            // prepare the media player
                            audioPlayer.prepare();

                            // start the audio playback
                            audioPlayer.start();
                        } catch (Exception ex) {
                            // playback errors are ignored
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                answerView2.setTextColor(Color.parseColor("#ff000000"));
                answerLetterView2.setBackgroundResource(R.drawable.radio1);
            }

        });
        // Tapping the second option highlights it before any audio work, so the selection shows
        // even if the clip cannot be written.
        answerView2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                String answer = options2[questionIndex];
                answerEdit.setText(answer);
                answerView2.setTextColor(Color.parseColor("#0000FF"));
                answerLetterView2.setBackgroundResource(R.drawable.radio2);
                answerView1.setTextColor(Color.parseColor("#ff000000"));
                answerLetterView1.setBackgroundResource(R.drawable.radio1);


                if (audio2[questionIndex].equals("0")) {
                    String text = options2[questionIndex];

                    if (topicName.contains("ebele") || topicName.contains("hona") || topicName.startsWith("Chi")) {
                    } else {
                        speech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                    }
                } else {
                    File file = null;
                    // create a File object for the output file
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            file = audioFile(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/", options2[questionIndex]);
                        } else {
                            file = audioFile(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/", options2[questionIndex]);
                        }
                        FileOutputStream fos = new FileOutputStream(file);
                        // get the Base64-encoded string
                        String audioBase64 = audio2[questionIndex];
                        // decode the Base64-encoded string to bytes
                        byte[] audioBytes = Base64.decode(audioBase64, Base64.DEFAULT);

                        // write the audio bytes to the file
                        fos.write(audioBytes);
                        // close the FileOutputStream
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                        // On a failed write the handler returns early, so no player is created for
                        // a missing or partial file.
                        return;
                    }


                    try {
                        release(audioPlayer);
                        // create a new MediaPlayer object
                        audioPlayer = new MediaPlayer();

                        // set the data source to the audio file
                        audioPlayer.setDataSource(String.valueOf(file));

                        // prepare the media player
                        audioPlayer.prepare();

                        // start the audio playback
                        audioPlayer.start();
                    } catch (Exception ex) {
                        // playback errors are ignored
                    }
                }


            }

        });
        // Same as tapping the second option's text: copies it, highlights it, then voices it.
        answerLetterView2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                String answer = options2[questionIndex];
                answerEdit.setText(answer);
                answerView2.setTextColor(Color.parseColor("#0000FF"));
                answerLetterView2.setBackgroundResource(R.drawable.radio2);
                answerView1.setTextColor(Color.parseColor("#ff000000"));
                answerLetterView1.setBackgroundResource(R.drawable.radio1);

                if (audio2[questionIndex].equals("0")) {
                    String text = options2[questionIndex];

                    if (topicName.contains("ebele") || topicName.contains("hona") || topicName.startsWith("Chi")) {
                    } else {
                        speech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                    }
                } else {
                    File file = null;
                    // create a File object for the output file
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            file = audioFile(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/", options2[questionIndex]);
                        } else {
                            file = audioFile(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/", options2[questionIndex]);
                        }
                        FileOutputStream fos = new FileOutputStream(file);
                        // get the Base64-encoded string
                        String audioBase64 = audio2[questionIndex];
                        // decode the Base64-encoded string to bytes
                        byte[] audioBytes = Base64.decode(audioBase64, Base64.DEFAULT);

                        // write the audio bytes to the file
                        fos.write(audioBytes);
                        // close the FileOutputStream
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }


                    try {
                        release(audioPlayer);
                        // create a new MediaPlayer object
                        audioPlayer = new MediaPlayer();

                        // set the data source to the audio file
                        audioPlayer.setDataSource(String.valueOf(file));

                        // prepare the media player
                        audioPlayer.prepare();

                        // start the audio playback
                        audioPlayer.start();
                    } catch (Exception ex) {
                        // playback errors are ignored
                    }
                }


            }

        });

        Animation animation = AnimationUtils.loadAnimation(MULTIPLE_22_WITH_AUDIO_DATABASE.this, R.anim.trans_left_in2);
        Animation animation2 = AnimationUtils.loadAnimation(MULTIPLE_22_WITH_AUDIO_DATABASE.this, R.anim.bottom_up);
        answerView1.setAnimation(animation);
        answerLetterView1.setAnimation(animation);
        answerView2.setAnimation(animation);
        answerLetterView2.setAnimation(animation);

        // Submitting disables the button at once so repeated taps cannot log an answer twice; it
        // is re-enabled by the empty-answer dialog's button or by showNextQuestion. An empty box
        // shows a prompt, a matching answer scores and later advances, and any other answer logs a
        // wrong mark and later shows the correct-answer dialog.
        submitButton.setOnClickListener(new View.OnClickListener() {

            // The lint suppression covers the Vibrator call in the wrong-answer branch, which
            // needs the VIBRATE permission.
            @SuppressLint("MissingPermission")
            @Override
            public void onClick(View v) {
                submitButton.setEnabled(false);

                // Any speech still running for the question or an option is cut off before
                // feedback is spoken.
                speech.stop();
                // The raw typed text, as entered, is what gets stored in the answered column of
                // quizzz3.
                String answer = answerEdit.getText().toString();

                SharedPreferences shared2 = getSharedPreferences("MyApp_Settings00", Context.MODE_PRIVATE);

                String answer2;

                String trimmedText = answerEdit.getText().toString();
                // Upper-casing with a fixed locale keeps the comparison independent of the device
                // language.
                String upperText = trimmedText.toUpperCase(Locale.UK);
                answer2 = upperText;

                SharedPreferences shared = getSharedPreferences("MyApp_Settings00xbn", 0);
                String name = (shared.getString("CORRECT_ANSWER", "nothing"));
                if (answerEdit.length() == 0) {
                    speech.speak("Answer the question first!", TextToSpeech.QUEUE_FLUSH, null);
                    AlertDialog dialog = new AlertDialog.Builder(MULTIPLE_22_WITH_AUDIO_DATABASE.this).create();
                    dialog.setIcon(R.mipmap.ic_launcher);
                    dialog.setTitle("Alert");
                    dialog.setCancelable(false);
                    dialog.setMessage("Answer the question first!");
                    dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            submitButton.setEnabled(true);
                        }
                    });
                    dialog.show();

                } else if (correctAnswers[questionIndex].toUpperCase(Locale.UK).equals(answer2)) {
                    // Releasing the last effect first keeps a single effect player alive;
                    // MediaPlayer.create prepares the raw resource so start can follow directly.
                    release(effectPlayer);
                    effectPlayer = MediaPlayer.create(MULTIPLE_22_WITH_AUDIO_DATABASE.this, R.raw.clap);
                    effectPlayer.start();
                    correctCount++;
                    Animation feedback_in = AnimationUtils.loadAnimation(MULTIPLE_22_WITH_AUDIO_DATABASE.this, R.anim.trans_left_inn);
                    Animation next_in = AnimationUtils.loadAnimation(MULTIPLE_22_WITH_AUDIO_DATABASE.this, R.anim.bottom_upp);
                    feedbackView.setAnimation(feedback_in);
                    resultImage.setAnimation(next_in);
                    resultImage.setBackgroundResource(R.drawable.teeachr2);
                    feedbackView.setText("Correct!");
                    feedbackView.setBackgroundResource(R.drawable.bubble);
                    speech.speak("Correct!", TextToSpeech.QUEUE_FLUSH, null);


                    // Values follow quizzz3's column order; "correct_mark" in mark_image records
                    // the outcome alongside the typed answer.
                    db.execSQL("INSERT INTO quizzz3 VALUES(?,?,?,?,?,?,?,?,?,?,?);", new Object[]{topic, questions[questionIndex], options1[questionIndex],
                            options2[questionIndex], "0", "0", correctAnswers[questionIndex], questionImages[questionIndex],
                            answer, "correct_mark", studentName});

                    // Each correct answer appends "1" to fruitEdit, and its length is the running
                    // mark read by the title line and by TextCounter at the end. The next step
                    // runs 6000 ms later so the clap and the "Correct!" feedback play first.
                    EditTextHelper.appendText(fruitEdit, "1").postDelayed(new Runnable() {
                        public void run() {

                            SharedPreferences shared = getSharedPreferences("MyApp_Settings00xbn", 0);

                            // trial users are stopped after four answered questions
                            String activity = (shared.getString("DATE_EDIT", "TRIAL"));
                            // DATE_EDIT defaults to "TRIAL" when the key is absent, so the limit
                            // applies until another value is stored. The count covers the whole
                            // quizzz3 table, every topic and student, and includes the row just
                            // inserted: three earlier rows plus this one make 4 and stop the quiz.
                            if (activity.equals("TRIAL")) {
                                long num = DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM quizzz3", null);
                                if (((int) num) >= 4) {


                                    // BANG is set to "3" before the next screen opens; starting it
                                    // pauses this one, and onPause then finishes it.
                                    SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", 0).edit();
                                    editor.putString("BANG", "3");
                                    editor.commit();
                                    Intent myintent = new Intent(MULTIPLE_22_WITH_AUDIO_DATABASE.this, ImageView2.class);
                                    MULTIPLE_22_WITH_AUDIO_DATABASE.this.startActivity(myintent);


                                } else if (!isFinishing()) {
                                    showNextQuestion(MULTIPLE_22_WITH_AUDIO_DATABASE.this);

                                }
                            } else if (!isFinishing()) {
                                showNextQuestion(MULTIPLE_22_WITH_AUDIO_DATABASE.this);
                            }

                        }

                    }, 6000);


                    int mark = correctCount;
                    String mark4 = Integer.toString(mark);
                    // The box is cleared now although the next question comes six seconds later;
                    // submit stays disabled meanwhile, since only showNextQuestion re-enables it.
                    answerEdit.setText(null);


                } else {
                    // A wrong answer plays its own sound, shows the wrong mark and vibrates; it
                    // does not touch fruitEdit, so the mark stays the same.
                    release(effectPlayer);
                    effectPlayer = MediaPlayer.create(MULTIPLE_22_WITH_AUDIO_DATABASE.this, R.raw.wrong2);
                    effectPlayer.start();
                    markImage1.setBackgroundResource(R.drawable.wrong_mark);
                    Vibrator vibrator = (Vibrator) MULTIPLE_22_WITH_AUDIO_DATABASE.this.getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(500); // vibrate for half a second
                    // Same eleven values as the correct branch, with "wrong_mark" recorded as the
                    // mark image.
                    db.execSQL("INSERT INTO quizzz3 VALUES(?,?,?,?,?,?,?,?,?,?,?);", new Object[]{topic, questions[questionIndex], options1[questionIndex],
                            options2[questionIndex], "0", "0", correctAnswers[questionIndex], questionImages[questionIndex],
                            answer, "wrong_mark", studentName});
                    // The correct-answer dialog opens 1200 ms after the wrong sound and vibration,
                    // unless the screen has been left. It reads questionIndex when it runs, which
                    // is still the answered question, since only showNextQuestion advances it.
                    new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    if (isFinishing()) return;

                                    final Context context = MULTIPLE_22_WITH_AUDIO_DATABASE.this;

                                    // Only the question line reads this copy; the rest of the
                                    // dialog reads questionIndex directly, which still holds the
                                    // same value here.
                                    int questionIndex1 = questionIndex;
                                    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                    // Inflated with no parent because the AlertDialog builder
                                    // supplies the container when the view is set.
                                    final View customView = inflater.inflate(R.layout.correct_answer1, null);

                                    final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    fruitImage = (ImageView) customView.findViewById(R.id.fruits);
                                    final ImageView fruitImage2 = (ImageView) customView.findViewById(R.id.fruits2);
                                    fruitNameView = (TextView) customView.findViewById(R.id.fruitname);
                                    TextView fruitNameView2 = (TextView) customView.findViewById(R.id.fruitname2);
                                    RelativeLayout layoutRelative = (RelativeLayout) customView.findViewById(R.id.rl);
                                    TextView que = (TextView) customView.findViewById(R.id.que);
                                    que.setText(questions[questionIndex1]);

                                    Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/poppins.light.ttf");
                                    que.setTypeface(font);
                                    fruitNameView.setTypeface(font);
                                    fruitNameView2.setTypeface(font);

                                    Animation animation = AnimationUtils.loadAnimation(MULTIPLE_22_WITH_AUDIO_DATABASE.this, R.anim.bottom_up);
                                    Animation animation2 = AnimationUtils.loadAnimation(MULTIPLE_22_WITH_AUDIO_DATABASE.this, R.anim.bottom_up3);
                                    layoutRelative.setAnimation(animation2);
                                    fruitNameView.setAnimation(animation);
                                    SharedPreferences shared = context.getSharedPreferences("MyApp_Settings00xbn", 0);
                                    String Subject = (shared.getString("SUBJECT", ""));
                                    String teacher = (shared.getString("TEACHER", ""));


                                    // "0" means no recording of the correct answer: the answer is
                                    // spoken with a lead-in, and a SpeakQuestionRunnable for this
                                    // activity is posted two seconds later.
                                    if (fruitAudio[questionIndex].equals("0")) {
                                        if (topicName.contains("ebele") || topicName.contains("hona") || topicName.startsWith("Chi")) {
                                        } else {
                                            String text = "This is the correct answer! " + correctAnswers[questionIndex];
                                            speech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                                            Handler handler = new Handler();
                                            handler.postDelayed(new SpeakQuestionRunnable(MULTIPLE_22_WITH_AUDIO_DATABASE.this), 2000);
                                        }

                                    } else {

                                        File file;
                                        // create a File object for the output file
                                        try {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                                // The correct answer's text names the file,
                                                // following the same naming rule as the option
                                                // clips.
                                                file = audioFile(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/", correctAnswers[questionIndex]);
                                            } else {
                                                file = audioFile(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/", correctAnswers[questionIndex]);
                                            }
                                            FileOutputStream fos = new FileOutputStream(file);
                                            // get the Base64-encoded string
                                            String audioBase64 = fruitAudio[questionIndex];
                                            // decode the Base64-encoded string to bytes
                                            byte[] audioBytes = Base64.decode(audioBase64, Base64.DEFAULT);

                                            // write the audio bytes to the file
                                            fos.write(audioBytes);
                                            // close the FileOutputStream
                                            try {
                                                fos.close();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }

                                            try {
                                                release(audioPlayer);
                                                // create a new MediaPlayer object
                                                audioPlayer = new MediaPlayer();

                                                // set the data source to the audio file
                                                audioPlayer.setDataSource(String.valueOf(file));

                                                // prepare the media player
                                                audioPlayer.prepare();

                                                // start the audio playback
                                                audioPlayer.start();
                                            } catch (Exception ex) {
                                                // playback errors are ignored
                                            }
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    // Dialog picture from images2: the asset images/<name> is
                                    // opened first, "download.png" is sized to 1 dp and any other
                                    // asset to 400 dp. If the asset cannot be opened, the value is
                                    // decoded as Base64 image data and shown at 400 dp instead.
                                    try {
                                        InputStream inputStream = null;
                                        int width;
                                        AssetManager manager = context.getAssets();

                                        if (images2[questionIndex].equals("download.png")) {
                                            inputStream = manager.open("images/" + images2[questionIndex]);
                                            // applyDimension turns dp into pixels for this screen.
                                            // Example: at density 2.0, 400 dp gives 800 px and 1
                                            // dp gives 2 px.
                                            width = (int) TypedValue.applyDimension(
                                                    TypedValue.COMPLEX_UNIT_DIP,
                                                    1,
                                                    getResources().getDisplayMetrics());
                                        } else {
                                            inputStream = manager.open("images/" + images2[questionIndex]);
                                            width = (int) TypedValue.applyDimension(
                                                    TypedValue.COMPLEX_UNIT_DIP,
                                                    400,
                                                    getResources().getDisplayMetrics());

                                        }
                                        fruitImage2.getLayoutParams().height = width;
                                        fruitImage2.getLayoutParams().width = width;
                                        fruitImage2.requestLayout();
                                        // The stream is decoded fully before it is closed, since
                                        // decodeStream reads from it.
                                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                                        inputStream.close();
                                        fruitImage2.setImageBitmap(bitmap);
                                    } catch (IOException e) {
                                        // Decode the Base64-encoded string into a byte array
                                        byte[] decodedString = Base64.decode(images2[questionIndex], Base64.DEFAULT);
                                        int width = (int) TypedValue.applyDimension(
                                                TypedValue.COMPLEX_UNIT_DIP,
                                                400,
                                                getResources().getDisplayMetrics()
                                        );
                                        fruitImage2.getLayoutParams().height = width;
                                        fruitImage2.getLayoutParams().width = width;
                                        fruitImage2.requestLayout();
                                        // Create a Bitmap from the decoded byte array
                                        Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                        fruitImage2.setImageBitmap(bitmap);

                                    }

                                    // The question's own picture in the dialog follows the same
                                    // asset-then-Base64 order, at 120 dp, or 1 dp for
                                    // "download.png".
                                    try {
                                        InputStream inputStream = null;
                                        int width;

                                        AssetManager manager = context.getAssets();

                                        if (questionImages[questionIndex].equals("download.png")) {
                                            inputStream = manager.open("images/" + questionImages[questionIndex]);
                                            width = (int) TypedValue.applyDimension(
                                                    TypedValue.COMPLEX_UNIT_DIP,
                                                    1,
                                                    getResources().getDisplayMetrics());
                                            fruitImage.getLayoutParams().height = width;
                                        } else {
                                            inputStream = manager.open("images/" + questionImages[questionIndex]);
                                            width = (int) TypedValue.applyDimension(
                                                    TypedValue.COMPLEX_UNIT_DIP,
                                                    120,
                                                    getResources().getDisplayMetrics());
                                            fruitImage.getLayoutParams().height = width;

                                        }

                                        fruitImage.getLayoutParams().width = width;

                                        fruitImage.requestLayout();
                                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                                        inputStream.close();
                                        fruitImage.setImageBitmap(bitmap);
                                    } catch (IOException e) {
                                        // Decode the Base64-encoded string into a byte array
                                        byte[] decodedString = Base64.decode(questionImages[questionIndex], Base64.DEFAULT);
                                        int width = (int) TypedValue.applyDimension(
                                                TypedValue.COMPLEX_UNIT_DIP,
                                                120,
                                                getResources().getDisplayMetrics()
                                        );
                                        fruitImage.getLayoutParams().height = width;
                                        fruitImage.getLayoutParams().width = width;
                                        fruitImage.requestLayout();
                                        // Create a Bitmap from the decoded byte array
                                        Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                        fruitImage.setImageBitmap(bitmap);

                                    }


                                    // Shows the correct answer's text under the pictures.
                                    fruitNameView.setText(correctAnswers[questionIndex]);
                                    // The dialog title is the text DialogSetup.prepare returns
                                    // with "FROM " and the stored TEACHER value appended; prepare
                                    // also receives images1's value, the second name view, the
                                    // builder and the custom view.
                                    String mess = DialogSetup.prepare(fruitNameView2, images1[questionIndex], builder, customView, false).append("FROM ").append(teacher).toString();
                                    builder.setTitle(mess);

                                    // The only button is handled by a TrialLimitDialogListener
                                    // built with this activity.
                                    builder.setPositiveButton("Ok,Got it", new TrialLimitDialogListener(MULTIPLE_22_WITH_AUDIO_DATABASE.this));

                                    builder.show();
                                }
                            }, 1200);


                }

                try {
                    // Runs after whichever branch was taken and holds the click handler, and so
                    // the UI thread it runs on, for 500 ms; the delayed feedback and advance steps
                    // were already scheduled before this point.
                    Thread.sleep(500);
                } catch (InterruptedException ex) {
                    Log.e("Fruit Quiz", ex.getMessage());
                }
            }

        });

        // Shows the topic and the mark read from fruitEdit's length. Example: 3 characters in
        // fruitEdit with 5 rows gives "<topic>\nMARKS: 3/5".
        titleView.setText(topic + "\nMARKS: " + fruitEdit.length() + "/" + questionCount);
        // Rows are sorted by opt4 descending, the same order showNextQuestion reloads them in. The
        // arrays built below supply the first question shown.
        Cursor cursor = db.rawQuery("SELECT * FROM quizzz_fraction where title=? order by opt4 desc", new String[]{topic});
        // No rows for the topic: a toast shows and CHOOSE picks the next screen, MY_RANDOM for
        // "STUDENT" and MY_LIST for anything else. The arrays stay null, and starting the next
        // screen triggers onPause, which finishes this one.
        if (cursor.getCount() == 0) {
            Toast.makeText(MULTIPLE_22_WITH_AUDIO_DATABASE.this, "NO DATA FOUND", Toast.LENGTH_LONG).show();
            Intent intent;
            SharedPreferences shared2a = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            String choose = (shared2a.getString("CHOOSE", "nothing"));
            if (choose.equals("STUDENT")) {
                intent = new Intent(MULTIPLE_22_WITH_AUDIO_DATABASE.this, MY_RANDOM.class);
            } else {
                intent = new Intent(MULTIPLE_22_WITH_AUDIO_DATABASE.this, MY_LIST.class);
            }
            startActivity(intent);

        } else {
            ArrayList<String> questionsList = new ArrayList<>();
            ArrayList<String> options1List = new ArrayList<>();
            ArrayList<String> options2List = new ArrayList<>();
            ArrayList<String> options3List = new ArrayList<>();
            ArrayList<String> options4List = new ArrayList<>();
            ArrayList<String> options5List = new ArrayList<>();
            ArrayList<String> options6List = new ArrayList<>();
            ArrayList<String> options7List = new ArrayList<>();
            ArrayList<String> options8List = new ArrayList<>();
            ArrayList<String> options9List = new ArrayList<>();
            ArrayList<String> options10List = new ArrayList<>();
            ArrayList<String> options11List = new ArrayList<>();
            ArrayList<String> options12List = new ArrayList<>();
            ArrayList<String> options13List = new ArrayList<>();
            ArrayList<String> options14List = new ArrayList<>();
            ArrayList<String> correctList = new ArrayList<>();
            ArrayList<String> pictureList = new ArrayList<>();

// iterate over the cursor and add values to each list
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                questionsList.add(cursor.getString(1));
                options1List.add(cursor.getString(2));
                options2List.add(cursor.getString(3));
                options3List.add(cursor.getString(4));
                options4List.add(cursor.getString(5));
                options5List.add(cursor.getString(6));
                options6List.add(cursor.getString(7));
                options7List.add(cursor.getString(8));
                options8List.add(cursor.getString(9));
                options9List.add(cursor.getString(10));
                options10List.add(cursor.getString(11));
                options11List.add(cursor.getString(12));
                options12List.add(cursor.getString(13));
                options13List.add(cursor.getString(14));
                options14List.add(cursor.getString(15));
                correctList.add(cursor.getString(16));
                pictureList.add(cursor.getString(17));
            }

// convert the lists to arrays
            questions = questionsList.toArray(new String[0]);
            options1 = options1List.toArray(new String[0]);
            options2 = options2List.toArray(new String[0]);
            images1 = options3List.toArray(new String[0]);
            images2 = options4List.toArray(new String[0]);
            audio1 = options5List.toArray(new String[0]);
            audio2 = options6List.toArray(new String[0]);
            questionAudio = options7List.toArray(new String[0]);
            fruitAudio = options8List.toArray(new String[0]);
            String[] answerNotes = options9List.toArray(new String[0]);
            // The notes array is stored on the field so code holding this activity can read it.
            this.answerNotes = answerNotes;
            String[] imgQuestion = options10List.toArray(new String[0]);
            String[] images3 = options11List.toArray(new String[0]);
            String[] images4 = options12List.toArray(new String[0]);
            String[] images4Copy = options12List.toArray(new String[0]);
            String[] searchQuery = options14List.toArray(new String[0]);
            correctAnswers = correctList.toArray(new String[0]);
            questionImages = pictureList.toArray(new String[0]);
            // On a fresh launch questionIndex is 0, its static default or the value onPause
            // leaves, so the first row is shown.
            questionView.setText(questions[questionIndex]);
            // Numbers are shown 1-based: index 0 gives "1)".
            questionNumberView.setText((questionIndex + 1) + ")");

            answerView1.setText(options1[questionIndex]);
            answerView2.setText(options2[questionIndex]);

            // a picture saved on storage is preferred over the bundled or embedded one
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                imageFile = new File(getApplicationContext().getExternalFilesDir(null) + questionImages[questionIndex] + ".gjpg");
            } else {
                imageFile = new File(Environment.getExternalStorageDirectory(), questionImages[questionIndex] + ".gjpg");
            }
            if (imageFile.exists()) {
                int width = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        200,
                        getResources().getDisplayMetrics());
                pictureView.getLayoutParams().height = width;
                pictureView.getLayoutParams().width = width;
                pictureView.requestLayout();
                pictureView.setImageURI(Uri.fromFile(imageFile));
            } else {
                AssetManager assetManager = getAssets();
                try {
                    // Load image from assets folder
                    InputStream inputStream = assetManager.open("images/" + questionImages[questionIndex]);
                    int width;
                    // "download.png" is shrunk to 1 dp so the picture area takes almost no room;
                    // any other asset is shown at 200 dp.
                    if (questionImages[questionIndex].equals("download.png")) {
                        width = (int) TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                1,
                                getResources().getDisplayMetrics());
                    } else {
                        width = (int) TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                200,
                                getResources().getDisplayMetrics());
                    }
                    pictureView.getLayoutParams().height = width;
                    pictureView.getLayoutParams().width = width;
                    pictureView.requestLayout();
                    // Decode input stream to bitmap
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();
                    pictureView.setImageBitmap(bitmap);
                } catch (IOException e) {
                    // Create a Bitmap from the Base64-encoded picture
                    byte[] decodedString = Base64.decode(questionImages[questionIndex], Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    pictureView.setImageBitmap(bitmap);
                    int width = (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            300,
                            getResources().getDisplayMetrics()
                    );
                    pictureView.getLayoutParams().height = width;
                    pictureView.getLayoutParams().width = width;
                    pictureView.requestLayout();
                }
            }
            // Without a question recording, the question and both options are spoken after 500 ms;
            // the runnable reads TOPIC_NAME again when it runs and applies the same topic
            // exclusions.
            if (questionAudio[questionIndex].equals("0")) {

                if (topicName.contains("ebele") || topicName.contains("hona") || topicName.startsWith("Chi")) {
                } else {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            SharedPreferences shared1 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                            String topic = (shared1.getString("TOPIC_NAME", ""));

                            if (topic.contains("ebele") || topic.contains("hona") || topic.startsWith("Chi")) {
                            } else {
                                // Underscores are dropped before speaking. Example: "Half of 8 is
                                // _" with options "4" and "6" is spoken as "Half of 8 is  Is it 4
                                // or 6".
                                String textWithoutUnderscores = questions[questionIndex].replace("_", "");
                                String text = textWithoutUnderscores + " Is it " + options1[questionIndex] + " or " + options2[questionIndex];
                                speech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                            }
                        }
                    }, 500);
                }

            } else {
                // With a question recording, the clip is written to <question text>.mp3 and played
                // at once, with no delay.
                File file;
                // create a File object for the output file
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        file = audioFile(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/", questions[questionIndex]);
                    } else {
                        file = audioFile(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/", questions[questionIndex]);
                    }
                    FileOutputStream fos = new FileOutputStream(file);
                    // get the Base64-encoded string
                    String audioBase64 = questionAudio[questionIndex];
                    // decode the Base64-encoded string to bytes
                    byte[] audioBytes = Base64.decode(audioBase64, Base64.DEFAULT);

                    // write the audio bytes to the file
                    fos.write(audioBytes);
                    // close the FileOutputStream
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    try {
                        release(audioPlayer);
                        // create a new MediaPlayer object
                        audioPlayer = new MediaPlayer();

                        // set the data source to the audio file
                        audioPlayer.setDataSource(String.valueOf(file));

                        // prepare the media player
                        audioPlayer.prepare();

                        // start the audio playback
                        audioPlayer.start();
                    } catch (Exception ex) {
                        // playback errors are ignored
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }


        }


        cursor.close();
    }


    /**
     * Called with the activity once an answer is finished; it resets the highlights and feedback,
     * then either shows the results after the last index or moves to the next question. It reads
     * and writes the instance's public fields and the static questionIndex, so it must run on the
     * UI thread while the activity's views exist.
     */
    public static void showNextQuestion(MULTIPLE_22_WITH_AUDIO_DATABASE quiz) {

        Animation animation = AnimationUtils.loadAnimation(quiz, R.anim.trans_left_in2);
        Animation animation2 = AnimationUtils.loadAnimation(quiz, R.anim.bottom_up);
        quiz.answerView1.setAnimation(animation);
        quiz.answerLetterView1.setAnimation(animation);
        quiz.answerView2.setAnimation(animation);
        quiz.answerLetterView2.setAnimation(animation);
        SharedPreferences shared = quiz.getSharedPreferences("MyApp_Settings00xbn", 0);
        String topic = (shared.getString("TOPIC_NAME", ""));
        // The title refresh here uses the mark already raised by the answer just given, since
        // fruitEdit was appended to before this call.
        quiz.titleView.setText(topic + "\nMARKS: " + quiz.fruitEdit.length() + "/" + quiz.questionCount);
        // Re-enabling submit here is what allows the next answer after the submit handler disabled
        // it.
        quiz.submitButton.setEnabled(true);
        quiz.feedbackView.setBackgroundResource(R.drawable.download);
        String total = Integer.toString(quiz.questionCount);
        String mark = quiz.fruitEdit.getText().toString();

        quiz.answerView1.setTextColor(Color.parseColor("#ff000000"));
        quiz.answerLetterView1.setBackgroundResource(R.drawable.radio1);
        quiz.answerView2.setTextColor(Color.parseColor("#ff000000"));
        quiz.answerLetterView2.setBackgroundResource(R.drawable.radio1);
        quiz.feedbackView.setText("");
        quiz.markImage1.setBackgroundResource(R.drawable.download);
        quiz.resultImage.setBackgroundResource(R.drawable.download);

        // The results show once the current index is the last one. Example: with 5 questions,
        // indices run 0 to 4, and reaching this point at index 4 means 4 >= 5 - 1, so the results
        // open; with 1 question they open after the first answer.
        if (questionIndex >= quiz.questionCount - 1) {
            Dialog dialog = new Dialog(quiz);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.marks3);

            // A transparent window sized to the full display lets the marks3 layout cover the
            // screen.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

            Window window = dialog.getWindow();
            layoutParams.copyFrom(window.getAttributes());

            Display display = quiz.getWindowManager().getDefaultDisplay();

            Point size = new Point();
            display.getSize(size);

            layoutParams.width = size.x;
            layoutParams.height = size.y;

            // Back and outside taps do not dismiss the results; only the close controls below act
            // on it.
            dialog.setCancelable(false);
            window.setAttributes(layoutParams);
            quiz.closeButton = (Button) dialog.findViewById(R.id.button5);
            final TextView resultTextView = (TextView) dialog.findViewById(R.id.mark_result);
            ImageView close = (ImageView) dialog.findViewById(R.id.icon_close);
            TextView answerStatementView = (TextView) dialog.findViewById(R.id.statement);
            TextView title = (TextView) dialog.findViewById(R.id.title);
            quiz.resultMessageView = (TextView) dialog.findViewById(R.id.textView31);
            quiz.progressCircle = (CircularProgress) dialog.findViewById(R.id.circular);
            SharedPreferences shared40 = quiz.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            String topic2 = (shared40.getString("TOPIC_NAME", ""));
            // The total is counted again for the topic at scoring time and passed on as text.
            int totalQuestions = (int) DatabaseUtils.longForQuery(quiz.db, "SELECT COUNT(*) FROM quizzz_fraction where title=?", new String[]{topic2});
            title.setText(topic2);
            String totalNumberOfQuestions = String.valueOf(totalQuestions);

            // TextCounter fills the result views from fruitEdit and the total and returns the text
            // of the mark; parseDouble requires that text to be a number.
            String percentage = TextCounter.setCharCountAndText(quiz.fruitEdit, resultTextView, answerStatementView, totalNumberOfQuestions);

            double percent = Double.parseDouble(percentage);
            // ScaleMath.scale turns the total and the parsed value into mark5, which the bands
            // below treat as a 0 to 100 value.
            int mark5 = (int) ScaleMath.scale(totalNumberOfQuestions, percent, 100.0);
            // The progress circle is animated from 0 up to mark5 over five seconds, with each step
            // handled by DatabaseProgressListener2.
            ValueAnimator progressAnimator = ValueAnimator.ofInt(0, mark5);
            progressAnimator.setDuration(5000);
            progressAnimator.addUpdateListener(new DatabaseProgressListener2(quiz));
            progressAnimator.start();

            // Bands on mark5: below 50 is "Work Hard", 50 to 59 "Well Tried", 60 to 69 "Good", 70
            // to 92 "Well done", 93 to 100 "Very Good". Example: mark5 65 falls in the third band.
            if (mark5 >= 0 && mark5 < 50) {
                String speech1 = "Okay, your mark is " + percentage + " out of " + totalNumberOfQuestions + " Work Hard!";
                quiz.speech.speak(speech1, TextToSpeech.QUEUE_FLUSH, null);
                quiz.resultMessageView.setText("Work Hard");

                // Values go by scores' column order: student name into name, the band label into
                // level, topicName into subject, a fixed string into topic, "<mark> / <total>"
                // such as "4 / 5" into score, and the start time into date.
                quiz.db.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);", new Object[]{quiz.studentName, "Work Hard", quiz.topicName,
                        "null", percentage + " / " + totalNumberOfQuestions, quiz.timestamp});
            } else if (mark5 >= 50 && mark5 < 60) {
                String speech1 = "Okay, your mark is " + percentage + " out of " + totalNumberOfQuestions + " Well tried!";
                quiz.speech.speak(speech1, TextToSpeech.QUEUE_FLUSH, null);
                quiz.resultMessageView.setText("Well Tried");

                quiz.db.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);", new Object[]{quiz.studentName, "Well Tried", quiz.topicName,
                        "2", percentage + " / " + totalNumberOfQuestions, quiz.timestamp});
            } else if (mark5 >= 60 && mark5 < 70) {
                String speech1 = "Okay, your mark is " + percentage + " out of " + totalNumberOfQuestions + " Good!";
                quiz.speech.speak(speech1, TextToSpeech.QUEUE_FLUSH, null);
                quiz.resultMessageView.setText("Good");
                quiz.db.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);", new Object[]{quiz.studentName, "Good", quiz.topicName,
                        "2", percentage + " / " + totalNumberOfQuestions, quiz.timestamp});
            } else if (mark5 >= 70 && mark5 < 93) {
                String speech1 = "Okay, your mark is " + percentage + " out of " + totalNumberOfQuestions + " Well done!";
                quiz.speech.speak(speech1, TextToSpeech.QUEUE_FLUSH, null);
                quiz.resultMessageView.setText("Well done");
                quiz.db.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);", new Object[]{quiz.studentName, "Well done", quiz.topicName,
                        "2", percentage + " / " + totalNumberOfQuestions, quiz.timestamp});
            } else if (mark5 >= 93 && mark5 < 101) {
                String speech1 = "Okay, your mark is " + percentage + " out of " + totalNumberOfQuestions + " Excellent Keep it up!";
                quiz.speech.speak(speech1, TextToSpeech.QUEUE_FLUSH, null);
                quiz.resultMessageView.setText("Very Good");
                quiz.db.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);", new Object[]{quiz.studentName, "Excellent Keep it up", quiz.topicName,
                        "2", percentage + " / " + totalNumberOfQuestions, quiz.timestamp});
            } else {
                // A mark5 outside 0 to 100 still writes a row, but with an empty label, no speech
                // and no result message.
                quiz.db.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);", new Object[]{quiz.studentName, "", quiz.topicName,
                        "2", percentage + " / " + totalNumberOfQuestions, quiz.timestamp});
            }
            dialog.setOnCancelListener(new DatabaseDialogCancelListener(quiz));
            // Stopping the countdown keeps the time-up dialog from opening over the results.
            quiz.quizTimer.cancel();

            TextView score = (TextView) dialog.findViewById(R.id.title);

            // The close icon and the close button each get their own listener built with this
            // activity and the dialog.
            close.setOnClickListener(new DatabaseListClickListener2(quiz, dialog));

            quiz.closeButton.setText("CLOSE ACTIVITY");

            quiz.closeButton.setOnClickListener(new ChooseAudioDatabaseClickListener(quiz, dialog));
            Animation animation3 = AnimationUtils.loadAnimation(quiz, R.anim.bottom_up2);
            quiz.closeButton.startAnimation(animation3);
            dialog.show();


        } else {

            // Advancing happens before the reload, so the arrays rebuilt below are read at the new
            // index.
            questionIndex = questionIndex + 1;
            quiz.titleView.setText(topic + "\nMARKS: " + quiz.fruitEdit.length() + "/" + quiz.questionCount);

            // Like the first load in onCreate, this query sorts by opt4 descending. The arrays
            // are rebuilt from it on every advance, so questionIndex keeps picking from the same
            // order.
            Cursor cursor = quiz.db.rawQuery("SELECT * FROM quizzz_fraction where title=? order by opt4 desc", new String[]{topic});

            // The topic's rows can be gone by now; the same no-data route as onCreate then runs.
            if (cursor.getCount() == 0) {
                Toast.makeText(quiz, "NO DATA FOUND", Toast.LENGTH_LONG).show();
                Intent intent;
                SharedPreferences shared2a = quiz.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                String choose = (shared2a.getString("CHOOSE", "nothing"));
                if (choose.equals("STUDENT")) {
                    intent = new Intent(quiz, MY_RANDOM.class);
                } else {
                    intent = new Intent(quiz, MY_LIST.class);
                }
                quiz.startActivity(intent);

            } else {
                ArrayList<String> questionsList = new ArrayList<>();
                ArrayList<String> options1List = new ArrayList<>();
                ArrayList<String> options2List = new ArrayList<>();
                ArrayList<String> options3List = new ArrayList<>();
                ArrayList<String> options4List = new ArrayList<>();
                ArrayList<String> options5List = new ArrayList<>();
                ArrayList<String> options6List = new ArrayList<>();
                ArrayList<String> options7List = new ArrayList<>();
                ArrayList<String> options8List = new ArrayList<>();
                ArrayList<String> options9List = new ArrayList<>();
                ArrayList<String> options10List = new ArrayList<>();
                ArrayList<String> options11List = new ArrayList<>();
                ArrayList<String> options12List = new ArrayList<>();
                ArrayList<String> options13List = new ArrayList<>();
                ArrayList<String> options14List = new ArrayList<>();
                ArrayList<String> correctList = new ArrayList<>();
                ArrayList<String> pictureList = new ArrayList<>();

// iterate over the cursor and add values to each list
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    questionsList.add(cursor.getString(1));
                    options1List.add(cursor.getString(2));
                    options2List.add(cursor.getString(3));
                    options3List.add(cursor.getString(4));
                    options4List.add(cursor.getString(5));
                    options5List.add(cursor.getString(6));
                    options6List.add(cursor.getString(7));
                    options7List.add(cursor.getString(8));
                    options8List.add(cursor.getString(9));
                    options9List.add(cursor.getString(10));
                    options10List.add(cursor.getString(11));
                    options11List.add(cursor.getString(12));
                    options12List.add(cursor.getString(13));
                    options13List.add(cursor.getString(14));
                    options14List.add(cursor.getString(15));
                    correctList.add(cursor.getString(16));
                    pictureList.add(cursor.getString(17));
                }

// convert the lists to arrays
                quiz.questions = questionsList.toArray(new String[0]);
                quiz.options1 = options1List.toArray(new String[0]);
                quiz.options2 = options2List.toArray(new String[0]);
                quiz.images1 = options3List.toArray(new String[0]);
                quiz.images2 = options4List.toArray(new String[0]);
                quiz.audio1 = options5List.toArray(new String[0]);
                quiz.audio2 = options6List.toArray(new String[0]);
                quiz.questionAudio = options7List.toArray(new String[0]);
                quiz.fruitAudio = options8List.toArray(new String[0]);
                quiz.answerNotes = options9List.toArray(new String[0]);
                String[] imgQuestion = options10List.toArray(new String[0]);
                String[] images3 = options11List.toArray(new String[0]);
                String[] images4 = options12List.toArray(new String[0]);
                String[] images4Copy = options12List.toArray(new String[0]);
                String[] searchQuery = options14List.toArray(new String[0]);
                quiz.correctAnswers = correctList.toArray(new String[0]);
                quiz.questionImages = pictureList.toArray(new String[0]);
                // Shows the next row from the freshly rebuilt arrays.
                quiz.questionView.setText(quiz.questions[questionIndex]);
                quiz.questionNumberView.setText((questionIndex + 1) + ")");

                quiz.answerView1.setText(quiz.options1[questionIndex]);
                quiz.answerView2.setText(quiz.options2[questionIndex]);

                // a picture saved on storage is preferred over the bundled or embedded one
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Same picture order as onCreate: .gjpg file on storage, then asset, then
                    // Base64 data.
                    quiz.imageFile = new File(quiz.getApplicationContext().getExternalFilesDir(null) + quiz.questionImages[questionIndex] + ".gjpg");
                } else {
                    quiz.imageFile = new File(Environment.getExternalStorageDirectory(), quiz.questionImages[questionIndex] + ".gjpg");
                }

                if (quiz.imageFile.exists()) {
                    int width = (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            200,
                            quiz.getResources().getDisplayMetrics());
                    quiz.pictureView.getLayoutParams().height = width;
                    quiz.pictureView.getLayoutParams().width = width;
                    quiz.pictureView.requestLayout();
                    quiz.pictureView.setImageURI(Uri.fromFile(quiz.imageFile));
                } else {
                    AssetManager assetManager = quiz.getAssets();
                    try {
                        // Load image from assets folder
                        InputStream inputStream = assetManager.open("images/" + quiz.questionImages[questionIndex]);
                        int width;
                        if (quiz.questionImages[questionIndex].equals("download.png")) {
                            width = (int) TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    1,
                                    quiz.getResources().getDisplayMetrics());
                        } else {
                            width = (int) TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    200,
                                    quiz.getResources().getDisplayMetrics());
                        }
                        quiz.pictureView.getLayoutParams().height = width;
                        quiz.pictureView.getLayoutParams().width = width;
                        quiz.pictureView.requestLayout();
                        // Decode input stream to bitmap
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        inputStream.close();
                        quiz.pictureView.setImageBitmap(bitmap);
                    } catch (IOException e) {
                        // Create a Bitmap from the Base64-encoded picture
                        byte[] decodedString = Base64.decode(quiz.questionImages[questionIndex], Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        quiz.pictureView.setImageBitmap(bitmap);
                        int width = (int) TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                300,
                                quiz.getResources().getDisplayMetrics()
                        );
                        quiz.pictureView.getLayoutParams().height = width;
                        quiz.pictureView.getLayoutParams().width = width;
                        quiz.pictureView.requestLayout();
                    }
                }
                // Unlike onCreate, the question is spoken at once, and the exclusion check reads
                // the topicName field rather than the preferences.
                if (quiz.questionAudio[questionIndex].equals("0")) {

                    if (quiz.topicName.contains("ebele") || quiz.topicName.contains("hona") || quiz.topicName.startsWith("Chi")) {
                    } else {
                        String textWithoutUnderscores = quiz.questions[questionIndex].replace("_", "");
                        String text = textWithoutUnderscores + " Is it " + quiz.options1[questionIndex] + " or " + quiz.options2[questionIndex];
                        quiz.speech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                    }
                } else {
                    File file;
                    // create a File object for the output file
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            file = audioFile(quiz.getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/", quiz.questions[questionIndex]);
                        } else {
                            file = audioFile(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/", quiz.questions[questionIndex]);
                        }
                        FileOutputStream fos = new FileOutputStream(file);
                        // get the Base64-encoded string
                        String audioBase64 = quiz.questionAudio[questionIndex];
                        // decode the Base64-encoded string to bytes
                        byte[] audioBytes = Base64.decode(audioBase64, Base64.DEFAULT);

                        // write the audio bytes to the file
                        fos.write(audioBytes);
                        // close the FileOutputStream
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        try {
                            // Releases the clip still held from the previous question before this
                            // question's recording plays.
                            release(quiz.audioPlayer);
                            // create a new MediaPlayer object
                            quiz.audioPlayer = new MediaPlayer();

                            // set the data source to the audio file
                            quiz.audioPlayer.setDataSource(String.valueOf(file));

                            // prepare the media player
                            quiz.audioPlayer.prepare();

                            // start the audio playback
                            quiz.audioPlayer.start();
                        } catch (Exception ex) {
                            // playback errors are ignored
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }


            }


            cursor.close();
        }

    }

    /**
     * The null check lets callers release a player that has not been created yet. The field still
     * refers to the released player until the caller reassigns it.
     */
    private static void release(MediaPlayer player) {
        if (player != null) {
            player.release();
        }
    }

    @Override
    protected void onDestroy() {
        release(audioPlayer);
        release(effectPlayer);
        speech.shutdown();
        super.onDestroy();
    }
}
