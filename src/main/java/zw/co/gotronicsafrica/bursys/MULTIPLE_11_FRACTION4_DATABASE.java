/*
 * Runs a timed fraction quiz. It loads every quizzz_missing row whose title matches the TOPIC_NAME
 * preference into parallel arrays and shows one row at a time, chosen by the static currentIndex.
 * The student's answer is built by joining three input fields and is checked against the row's
 * correct column. Each submission is logged to quizzz3, and each correct one adds a "1" to
 * markEdit. advanceQuiz then loads the next row, or after the last one shows a result dialog and
 * writes a row to scores, while a ten-minute CountDownTimer runs alongside and onPause resets the
 * index and finishes the screen.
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

import app.ui.UpperCaseComparer;
import app.ui.CursorUtils;
import app.ui.ScaleMath;
import app.ui.TextCounter;
import app.ui.DialogViewHelper;
import app.ui.SumTextSetter;
import app.ui.TrialCheckDialogListener;
import app.ui.SpeakWordTask;
import app.ui.TextLengthAppender;
import app.ui.ProgressAnimatorListener6;
import app.ui.NoopCancelListener;
import app.ui.FractionRoleClickListener;
import app.ui.RoleRedirectClickListener2;
import app.ui.NumberTextWriter;
import app.ui.DisplayUtils;
import app.ui.WindowBackgroundHelper;
import app.ui.DialogFactory;
import app.ui2.EditTextHelper;
import app.ui.RawQueryHelper;
import app.ui2.CursorRowList;
import app.ui2.CursorColumnPairCollector;

import com.natasa.progresspercent.lib.CircularProgress;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import static java.util.concurrent.TimeUnit.HOURS;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.MINUTES;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Implements TextToSpeech.OnInitListener so the engine built in onCreate with "this" as listener
 * reports back to onInit, which picks the UK locale. Almost all work happens in onCreate's submit
 * listener and in the static advanceQuiz, which reaches the activity's public fields directly.
 */
public class MULTIPLE_11_FRACTION4_DATABASE extends Activity implements TextToSpeech.OnInitListener {
    /**
     * Both come from the MyApp_Settings00xbn preferences (NAME and TOPIC_NAME) in onCreate, and
     * both are copied into every row advanceQuiz writes to scores.
     */
    public String studentName,topicName;
    /**
     * answerEdit receives the joined answer on submit, and markEdit acts as a tally that gains one
     * "1" per correct answer. The other five fields are refilled for each question from the arrays
     * below.
     */
    public EditText answerEdit,markEdit,numeratorEdit,denominatorEdit,numeratorEditAlt,denominatorEditAlt,wholeNumberEdit;
    public ImageView pictureView,markIcon,teacherIcon,DialogImage;
    public File pictureFile;
    public SQLiteDatabase database;
    /**
     * Parallel arrays that are all read at currentIndex, one entry per quizzz_missing row. The
     * mapping is: questions from column 1 (question), optionOne to wholeHints from opt1 to opt5,
     * numeratorAnswers to wholeAnswers from opt6 to opt8, answers from column 11 (correct) and
     * pictureNames from column 12 (picture).
     */
    public String[] questions, pictureNames,answers,optionOne,optionTwo,numeratorHints,denominatorHints,wholeHints,
    numeratorAnswers,denominatorAnswers,wholeAnswers;

    public CountDownTimer cTimer;
    public CircularProgress progressRing;
    public Button closeButton;

    /**
     * questionCount is the number of quizzz_missing rows for the topic and decides when
     * advanceQuiz stops. correctCount only counts up on correct answers; the marks shown in the
     * title come from markEdit's length instead.
     */
    public int questionCount, correctCount;
    /**
     * Static, so the question position outlives any one activity instance. onPause sets it back to
     * 0, and advanceQuiz increments it before loading the next row.
     */
    public static int currentIndex = 0;
    public TextToSpeech speech;
    public MediaPlayer mp;
    public Date now = new Date();
    /**
     * Formatted once, when the instance is constructed. Every scores row written by this instance
     * therefore carries the time the screen was created, not the time the quiz ended.
     */
    public String timestamp = new SimpleDateFormat("yyyy/MM/dd      HH:mm:ss").format(now);
    public TextView questionText,timeText,feedbackText,resultText,titleText,question_number;
    public TextView submit;

    public MULTIPLE_11_FRACTION4_DATABASE () {


        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");

        // Now format the date
        String date1 = formatter.format(now);



        DateFormat rfc822 = new SimpleDateFormat("yyyy-MM-dd");
        rfc822.format(now);



    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must define every id looked up below. answerEdit, submit and timeText are
        // looked up twice, and the second lookup simply reassigns the same views.
        setContentView(R.layout.quiz3_fraction4);

        titleText = (TextView) findViewById(R.id.title);


        answerEdit = (EditText) findViewById(R.id.question_edit1);
        submit = (TextView) findViewById(R.id.button);

        timeText = (TextView) findViewById(R.id.time);
        markIcon = (ImageView) findViewById(R.id.mark1);
        teacherIcon = (ImageView) findViewById(R.id.imageView47);

        feedbackText = (TextView) findViewById(R.id.textView86);


        questionText = (TextView) findViewById(R.id.question1);
        question_number = (TextView) findViewById(R.id.textViewq1);


        answerEdit = (EditText) findViewById(R.id.question_edit1);

        pictureView = (ImageView) findViewById(R.id.picture1);
        submit = (TextView) findViewById(R.id.button);

        timeText = (TextView) findViewById(R.id.time);


        markEdit = (EditText) findViewById(R.id.fruitName);



        // initialize for user input numbers
        numeratorEdit = (EditText) findViewById(R.id.edit1);
        denominatorEdit = (EditText) findViewById(R.id.edit2);


        // initialize for hints numbers
        numeratorEditAlt = (EditText) findViewById(R.id.edit1x);
        denominatorEditAlt = (EditText) findViewById(R.id.edit2x);
        wholeNumberEdit = (EditText) findViewById(R.id.edit_whole);



        // The fonts load from the app's assets folder. createFromAsset throws at runtime if a file
        // is missing, so renaming one of these files breaks onCreate.
        Typeface  tf2 = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");
        Typeface  tf1 = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Bold.ttf");
        Typeface tf3 = Typeface.createFromAsset(getAssets(), "fonts/time.otf");
        timeText.setTypeface(tf3);
        questionText.setTypeface(tf2);
        answerEdit.setTypeface(tf2);
        titleText.setTypeface(tf1);

        correctCount = 0;


        //Set animation for editText
        Animation startAnimation = AnimationUtils.loadAnimation(this, R.anim.trans_left_in2);
        Animation startAnimation2 = AnimationUtils.loadAnimation(this, R.anim.bottom_up);

        answerEdit.setAnimation(startAnimation);


        // From Android Q onward the database lives in the app's own external files directory. On
        // older versions it sits at the root of shared external storage. Both paths use the same
        // folder and file name, so the same code can read either location.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.Q){

            database= SQLiteDatabase.openOrCreateDatabase(new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work3.db"), null);
        }else {

            String studSysPath = Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/work3.db";



            database = SQLiteDatabase.openOrCreateDatabase(new File(studSysPath), null);

        }

        // Turns off write-ahead logging, so this connection writes straight into the database
        // file.
        database.disableWriteAheadLogging();

        // Creates all five tables if they are missing, so the queries below never fail on a fresh
        // file. This screen only reads quizzz_missing and writes quizzz3 and scores.
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");

        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz_missing (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,opt5 VARCHAR,opt6 VARCHAR,opt7 VARCHAR,opt8 VARCHAR,opt9 VARCHAR,correct VARCHAR,picture VARCHAR);");


        SharedPreferences prefID = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);

        String folder_main11 = prefID.getString("TOPIC_NAME", "");


        //question count
        questionCount = (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz_missing where title=?", new String[]{folder_main11});


        // The engine starts up asynchronously, and onInit runs once it has finished initialising.
        speech = new TextToSpeech(this, this);


        SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        studentName = prefs.getString("NAME", "");
        String subject = prefs.getString("SUBJECT", "");
        topicName = prefs.getString("TOPIC_NAME", "");

        // Ten minutes in total, with a tick every second. onResume cancels and restarts this same
        // timer, so returning to the screen resets the countdown to the full ten minutes.
        cTimer = new CountDownTimer(600000, 1000) {
            @Override
            public void onFinish() {

                // Runs when the countdown reaches zero. It shows a dialog that cannot be
                // cancelled, and the dialog's OK button finishes the activity. The submit button
                // is blanked and disabled so that no answer can be sent after time is up.
                AlertDialog dlgAlert = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_11_FRACTION4_DATABASE.this),
                        R.mipmap.ic_launcher, "TIME UP!", false, "You failed to finish in time so your mark will be recorded as 0." +
                        "Please do finish in time next time.");

                dlgAlert.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        MULTIPLE_11_FRACTION4_DATABASE.this.finish();
                    }


                });


                dlgAlert.show();

                timeText.setText("00:00");

                submit.setText("");
                submit.setBackgroundResource(R.drawable.download);
                submit.setEnabled(false);


            }


            @TargetApi(Build.VERSION_CODES.GINGERBREAD)
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows the remaining time as minutes and seconds, each taken modulo the next
                // larger unit. For example, 61,500 ms left is 1 whole minute and 61 − 60 = 1
                // second, so the text reads 01:01.
                timeText.setText("" + String.format("%02d:%02d",

                        MILLISECONDS.toMinutes(millisUntilFinished) - HOURS.toMinutes(MILLISECONDS.toHours(millisUntilFinished)),

                        MILLISECONDS.toSeconds(millisUntilFinished) - MINUTES.toSeconds(MILLISECONDS.toMinutes(millisUntilFinished))));
            }
        };

        cTimer.start();
        submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Submit stays disabled until the "answer first" dialog's OK button, or
                // advanceQuiz, enables it again, which blocks double submissions.
                submit.setEnabled(false);

                speech.stop();
                String answer;

                // The answer is the trimmed whole number, numerator and denominator joined with no
                // separator. For example, "1", "3" and "4" give "134", so the correct column must
                // be stored in that joined form.
                StringBuilder stateBuilder = new StringBuilder();
                stateBuilder.append(wholeNumberEdit.getText().toString().trim());
                stateBuilder.append(numeratorEditAlt.getText().toString().trim());
                stateBuilder.append(denominatorEditAlt.getText().toString().trim());


                answer = stateBuilder.toString();
                answerEdit.setText(answer);

                SharedPreferences prefs = getSharedPreferences("MyApp_Settings00", MODE_PRIVATE);

                String typedAnswer =  EditTextHelper.getTrimmedText(answerEdit);

                String typedAnswer2 =  EditTextHelper.getTrimmedText(answerEdit);
                // The joined text is uppercased with Locale.UK and handed, together with
                // answers[currentIndex], to UpperCaseComparer for the match.
                String inputcaps = typedAnswer.toUpperCase(Locale.UK);
                String actualAnswer = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("CORRECT_ANSWER", "nothing");

                // The length is zero only when all three trimmed parts are empty. Any single
                // filled part counts as an answer.
                if(answerEdit.length() == 0){

                    String text = "Answer the question first!";
                    speech.speak(text, TextToSpeech.QUEUE_FLUSH, null);

                    AlertDialog dlgAlert = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_11_FRACTION4_DATABASE.this),
                            R.mipmap.ic_launcher, "Alert", false,"Answer the question first!");
                    dlgAlert.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            submit.setEnabled(true);

                        }

                    });

                    dlgAlert.show();

                }else if(UpperCaseComparer.equalsUpperTrimmed(answers[currentIndex], Locale.UK, inputcaps)){

                    // Correct path. releasePlayer frees any earlier sound before the clap is
                    // created, so only one MediaPlayer is held at a time.
                    releasePlayer();
                    mp = MediaPlayer.create(MULTIPLE_11_FRACTION4_DATABASE.this, R.raw.clap);
                    mp.start();
                    correctCount++;

                    String total = Integer.toString(correctCount);

                    Animation startAnimation = AnimationUtils.loadAnimation(MULTIPLE_11_FRACTION4_DATABASE.this, R.anim.trans_left_inn);
                    Animation startAnimation2 = AnimationUtils.loadAnimation(MULTIPLE_11_FRACTION4_DATABASE.this, R.anim.bottom_upp);

                    feedbackText.setAnimation(startAnimation);
                    teacherIcon.setAnimation(startAnimation2);

                    teacherIcon.setBackgroundResource(R.drawable.teeachr2);

                    feedbackText.setText("Correct!");
                    feedbackText.setBackgroundResource(R.drawable.bubble);
                    speech.speak("Correct!", TextToSpeech.QUEUE_FLUSH, null);

                    // Each correct answer adds one character. Three correct answers leave "111",
                    // and the title and result dialog read that length as the mark.
                    markEdit.append("1");



                    SQLiteDatabase db = MULTIPLE_11_FRACTION4_DATABASE.this.database;
                    // Writes a quizzz3 row in table column order: the topic as title, the
                    // question, four '0' option placeholders, the expected answer as correct, the
                    // picture name, the typed answer as answered, 'correct_mark' as mark_image,
                    // and the student name.
                    db.execSQL("INSERT INTO quizzz3 VALUES(?,?,'0','0','0','0',?,?,?,'correct_mark',?);",
                            new Object[]{folder_main11, questions[currentIndex], answers[currentIndex],
                                    pictureNames[currentIndex], typedAnswer2, studentName});

                    // Waits 6000 ms so the clap and spoken "Correct!" can play before the screen
                    // moves on.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {

                            checkTrial();


                        }

                        // In trial mode, four recorded answers open ImageView2 instead of the next question
                        private void checkTrial() {
                            SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);

                            String status = prefs.getString("DATE_EDIT", "TRIAL");

                            if (status.equals("TRIAL")) {

                                // The count covers every row in quizzz3, not just this student's
                                // or this topic's. Earlier quizzes therefore also count toward the
                                // limit of four.
                                int count = (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz3", null);

                                if (count >= 4) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    editor.putString("BANG", "3");
                                    editor.commit();

                                    Intent intent = new Intent(MULTIPLE_11_FRACTION4_DATABASE.this, ImageView2.class);
                                    startActivity(intent);


                                } else if (!isFinishing()) {
                                    advanceQuiz(MULTIPLE_11_FRACTION4_DATABASE.this);
                                }


                            }else if (!isFinishing()){

                                advanceQuiz(MULTIPLE_11_FRACTION4_DATABASE.this);

                            }
                        }
                    }, 6000);

                    String result_mark = Integer.toString(correctCount);

                    // Cleared at once, while the 6000 ms callback above is still pending. The next
                    // answer is rebuilt from the three fields on the next submit anyway.
                    answerEdit.setText(null);


                }else{
                    // Wrong path. It plays the error sound, shows the wrong mark, vibrates for 500
                    // ms and logs the attempt before showing the model answer.
                    releasePlayer();
                    mp = MediaPlayer.create(MULTIPLE_11_FRACTION4_DATABASE.this, R.raw.wrong2);
                    mp.start();


                    markIcon.setBackgroundResource(R.drawable.wrong_mark);

                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    // Vibrate for 500 milliseconds
                    vibrator.vibrate(500);



                    SQLiteDatabase db = MULTIPLE_11_FRACTION4_DATABASE.this.database;
                    // Same column layout as the correct-path insert, except that mark_image is
                    // 'wrong_mark'.
                    db.execSQL("INSERT INTO quizzz3 VALUES(?,?,'0','0','0','0',?,?,?,'wrong_mark',?);",
                            new Object[]{folder_main11, questions[currentIndex], answers[currentIndex],
                                    pictureNames[currentIndex], typedAnswer2, studentName});

                    // After 1200 ms, unless the screen has been left, a dialog shows the question
                    // with the stored fraction parts. The dialog's positive button hands on to
                    // TrialCheckDialogListener.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (isFinishing()) return;

                            LayoutInflater layoutInflaterAndroid = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            @SuppressLint("InflateParams") View view = layoutInflaterAndroid.inflate(R.layout.correct_answer3_fraction, null);
                            AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(MULTIPLE_11_FRACTION4_DATABASE.this);


                            DialogImage = (ImageView) view.findViewById(R.id.fruits);
                            EditText numeratorEdit = (EditText) view.findViewById(R.id.edit1);
                            EditText denominatorEdit= (EditText) view.findViewById(R.id.edit2);

                            // initialize for hints numbers
                            EditText numeratorEditAlt = (EditText) view.findViewById(R.id.edit1x);
                            EditText denominatorEditAlt = (EditText) view.findViewById(R.id.edit2x);
                            EditText wholeNumberEdit = (EditText) view.findViewById(R.id.edit_whole);

                            TextView questionText = (TextView) view.findViewById(R.id.que);
                            questionText.setText(questions[currentIndex]);

                            // In this dialog, edit1 and edit2 take the opt6 and opt7 values,
                            // edit1x and edit2x take opt1 and opt2, and edit_whole takes opt5. The
                            // main screen fills its edit1x and edit2x from opt3 and opt4 and its
                            // edit_whole from opt8 instead.
                            numeratorEdit.setText(numeratorAnswers[currentIndex]);
                            denominatorEdit.setText(denominatorAnswers[currentIndex]);

                            numeratorEditAlt.setText(optionOne[currentIndex]);
                            denominatorEditAlt.setText(optionTwo[currentIndex]);
                            wholeNumberEdit.setText(wholeHints[currentIndex]);



                            Typeface tf2 = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");

                            questionText.setTypeface(tf2);

                            SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                            String subject = prefs.getString("SUBJECT", "");
                            String teacher = prefs.getString("TEACHER", "");

                            File sound;

                            // Looks for an mp3 named after the expected answer. If the file exists
                            // it plays that file; otherwise the engine speaks a fixed phrase.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {


                                String questionSound = getApplicationContext().getExternalFilesDir(null) + answers[currentIndex] + ".mp3";

                                sound = new File(questionSound);

                            } else {

                                String audioPath = "/" + answers[currentIndex] + ".mp3";

                                String mAudioPath2 = Environment.getExternalStorageDirectory() + audioPath;

                                sound = new File(mAudioPath2);

                            }

                            if (sound.exists()) {

                                releasePlayer();
                                mp = MediaPlayer.create(MULTIPLE_11_FRACTION4_DATABASE.this, Uri.fromFile(sound));
                                mp.start();
                            } else {

                                if (!subject.contains("isiNdebele")) {
                                    subject.contains("Chishona");
                                }

                                String text = "This is the correct answer! ";
                                speech.speak(text, TextToSpeech.QUEUE_FLUSH, null);


                            }


                            Animation starttAnimation = AnimationUtils.loadAnimation(MULTIPLE_11_FRACTION4_DATABASE.this, R.anim.alpha);


                            Uri imageToCrop = Uri.parse("android.resource://" + getPackageName() + "/drawable/" + pictureNames[currentIndex]);
                            AssetManager mngr = MULTIPLE_11_FRACTION4_DATABASE.this.getAssets();

                            // Tries assets/images/ with the picture name first. If that open
                            // throws IOException, the name itself is decoded as Base64 image data
                            // and shown at 300 dp square.
                            try {
                                Bitmap d = BitmapFactory.decodeStream(null);
                                InputStream in = mngr.open("images/" + pictureNames[currentIndex]);


                                final float densityMultiplier = MULTIPLE_11_FRACTION4_DATABASE.this.getResources().getDisplayMetrics().density;

                                int h = (int) (200 * densityMultiplier);


                                d = BitmapFactory.decodeStream(in);
                                in.close();
                                DialogImage.setImageBitmap(d);


                            } catch (IOException e) {

                                byte[] decodedString = Base64.decode(pictureNames[currentIndex], Base64.DEFAULT);
                                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

                                DialogImage.setImageBitmap(decodedByte);

                                int pixels = (int) (300 *
                                        getResources().getDisplayMetrics().density);
                                DialogImage.getLayoutParams().height = pixels;
                                DialogImage.getLayoutParams().width = pixels;
                                DialogImage.requestLayout();

                            }

                            // An external file named after the picture with a .9jpg ending, if
                            // present, replaces whatever the asset or Base64 step set. It is shown
                            // at 200 dp square.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                                String imagePath = getApplicationContext().getExternalFilesDir(null) + "/" + pictureNames[currentIndex] + ".9jpg";

                                pictureFile = new File(imagePath);
                            } else {

                                pictureFile = new File(Environment.getExternalStorageDirectory(), pictureNames[currentIndex] + ".9jpg");

                            }
                            if (pictureFile.exists()) {

                                int pixels = (int) (200 *
                                        getResources().getDisplayMetrics().density);
                                DialogImage.getLayoutParams().height = pixels;
                                DialogImage.getLayoutParams().width = pixels;
                                DialogImage.requestLayout();

                                DialogImage.setImageURI(Uri.fromFile(pictureFile));

                            }

                            alertDialogBuilderUserInput.setView(view);
                            alertDialogBuilderUserInput.setCancelable(false);
                            alertDialogBuilderUserInput.setTitle("ANSWER FROM " + teacher);
                            // setCancelable(false) means this button is the only way out of the
                            // dialog, so what happens next rests on TrialCheckDialogListener.
                            alertDialogBuilderUserInput.setPositiveButton("Ok,Got it", new TrialCheckDialogListener(MULTIPLE_11_FRACTION4_DATABASE.this));





                            alertDialogBuilderUserInput.show();

                        }
                    }, 1200);

                }



                try {
                    Thread.sleep(500);
                } catch (InterruptedException ie) {
                    Log.e("Fruit Quiz", ie.getMessage());
                }
            }
        });



        //set marks shown in the title
        TextView markHolder = titleText;

        // Builds the title: the topic, a newline and "MARKS: ". markEdit and "/" go to
        // TextLengthAppender, then questionCount and the title view go to NumberTextWriter.
        StringBuilder sb = new StringBuilder();
        sb.append(folder_main11);
        sb.append("\nMARKS: ");
        TextLengthAppender.appendLength(markEdit, sb, "/");
        NumberTextWriter.appendAndDisplay(sb, questionCount, markHolder);

         // Every column of each matching row is loaded. The index-based reads below depend on the
         // column order of the quizzz_missing CREATE statement.
         Cursor c = database.rawQuery("SELECT * FROM quizzz_missing where title=?", new String[]{folder_main11});

        // With no rows for the topic, the student goes to MY_LIST2 when the CHOOSE preference is
        // exactly "STUDENT", and to MY_LIST otherwise. The start of that activity pauses this one,
        // and onPause then finishes it.
        if (c.getCount() == 0) {

            String gkd = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("CHOOSE", "nothing");

            Intent i;

            Toast.makeText(this, "NO DATA FOUND", Toast.LENGTH_LONG).show();
            if (gkd.equals("STUDENT")) {
                i = new Intent(this, MY_LIST2.class);
            } else {
                i = new Intent(this, MY_LIST.class);

            }

            startActivity(i);
        } else {

            ArrayList<String> temp = new ArrayList<>();
            ArrayList<String> temp2 = new ArrayList<>();
            ArrayList<String> temp3 = new ArrayList<>();
            ArrayList<String> temp4 = new ArrayList<>();
            ArrayList<String> temp5 = new ArrayList<>();
            ArrayList<String> temp6 = new ArrayList<>();
            ArrayList<String>  temp10 = new ArrayList<>();

            ArrayList<String> temp7 = new ArrayList<>();
            ArrayList<String> temp8 = new ArrayList<>();
            ArrayList<String> temp9 = new ArrayList<>();
            ArrayList<String> temp11 = new ArrayList<>();


            // The images list from CursorRowList starts the collection, and column 12 values are
            // added to it in the loop.
            ArrayList<String> images = CursorRowList.startRowList(c);


            // The loop ends only when c.isAfterLast() becomes true. Nothing in the body moves the
            // cursor directly, so the helper calls are what carry it forward row by row.
            while (!c.isAfterLast()) {

                CursorColumnPairCollector.addColumnPair(c, 1, temp, 2, temp2);
                CursorColumnPairCollector.addColumnPair(c, 3, temp3, 4, temp4);
                CursorColumnPairCollector.addColumnPair(c, 5, temp5, 11, temp11);
                CursorColumnPairCollector.addColumnPair(c, 12, images, 6, temp6);
                CursorColumnPairCollector.addColumnPair(c, 7, temp7, 8, temp8);
                CursorUtils.readTwoColumns(c, 9, temp9, 10, temp10);


            }

            // Turns the lists into the field arrays, which stay aligned by row index. temp10
            // (opt9) becomes the local cTexts1.
            questions = temp.toArray(new String[0]);
            answers= temp11.toArray(new String[0]);
            pictureNames = images.toArray(new String[0]);

            optionOne = temp2.toArray(new String[0]);
            optionTwo = temp3.toArray(new String[0]);
            numeratorHints = temp4.toArray(new String[0]);
            denominatorHints = temp5.toArray(new String[0]);
            wholeHints = temp6.toArray(new String[0]);

            numeratorAnswers= temp7.toArray(new String[0]);
            denominatorAnswers= temp8.toArray(new String[0]);
            wholeAnswers = temp9.toArray(new String[0]);

            String[] cTexts1 = temp10.toArray(new String[0]);



            // Shows the row at the static currentIndex. After a pause the index is 0, so a fresh
            // start opens on the first row.
            questionText.setText(questions[currentIndex]);
            TextView questionNumber = question_number;
            StringBuilder stateBuilder2 = new StringBuilder();
            // Writes the question number from currentIndex, 1 and ")" into question_number.
            SumTextSetter.appendSumAndSet(currentIndex, 1, stateBuilder2, ")", questionNumber);

            // On the main screen, edit1x and edit2x take opt3 and opt4, edit1 and edit2 take opt6
            // and opt7, and edit_whole takes opt8. The submitted answer is built from edit_whole,
            // edit1x and edit2x.
            numeratorEditAlt.setText(numeratorHints[currentIndex]);
            denominatorEditAlt.setText(denominatorHints[currentIndex]);

            numeratorEdit.setText(numeratorAnswers[currentIndex]);
            denominatorEdit.setText(denominatorAnswers[currentIndex]);
            wholeNumberEdit.setText(wholeAnswers[currentIndex]);

            // An external file with the .gjpg ending takes priority over assets. It is sized to
            // 200 dp, so at a density of 2.0 the view becomes 400 × 400 px.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {


                String imagePath = getApplicationContext().getExternalFilesDir(null) + "/" + pictureNames[currentIndex] + ".gjpg";

                pictureFile = new File(imagePath);
            } else {

                pictureFile = new File(Environment.getExternalStorageDirectory(), pictureNames[currentIndex] + ".gjpg");

            }

            if (pictureFile.exists()) {

                int pixels = (int) (200 *
                        getResources().getDisplayMetrics().density);
                pictureView.getLayoutParams().height = pixels;
                pictureView.getLayoutParams().width = pixels;
                pictureView.requestLayout();

                pictureView.setImageURI(Uri.fromFile(pictureFile));

            } else {

                AssetManager mngr = getAssets();
                try {

                    InputStream in = mngr.open("images/" + pictureNames[currentIndex]);

                    int h;

                    // A picture named download.png is shrunk to 1 dp square, which keeps it
                    // effectively hidden. At a density of 3.0 that is 3 px. Every other asset
                    // image gets 200 dp.
                    if (pictureNames[currentIndex].equals("download.png")) {


                         h = (int) (1 * getResources().getDisplayMetrics().density);

                        pictureView.getLayoutParams().height = h;
                        pictureView.getLayoutParams().width = h;
                    }else {

                        h = (int) (200 * getResources().getDisplayMetrics().density);


                        pictureView.getLayoutParams().height = h;
                        pictureView.getLayoutParams().width = h;

                    }


                    pictureView.requestLayout();

                    Bitmap d = BitmapFactory.decodeStream(in);
                    in.close();

                    pictureView.setImageBitmap(d);

                } catch (IOException e) {

                    // Reached when no asset has that name. The picture column is then treated as
                    // Base64 image data and shown at 300 dp square.
                    byte[] decodedString = Base64.decode(pictureNames[currentIndex], Base64.DEFAULT);
                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

                    pictureView.setImageBitmap(decodedByte);
                    int pixels = (int) (300 *
                            getResources().getDisplayMetrics().density);
                    pictureView.getLayoutParams().height = pixels;
                    pictureView.getLayoutParams().width = pixels;
                    pictureView.requestLayout();
                }


            }
            SharedPreferences prefs2 = this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs2.edit();
            // Stores the current row's expected answer under CORRECT_ANSWER, and advanceQuiz
            // refreshes it for each new question. commit writes it synchronously, before the next
            // step runs.
            editor.putString("CORRECT_ANSWER", answers[currentIndex]);
            editor.commit();

            File sound;

            // Looks for an mp3 named after the question text. On Q and later the name is appended
            // directly to the files-directory path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {


                String questionSound = getApplicationContext().getExternalFilesDir(null) + questions[currentIndex] + ".mp3";

                sound = new File(questionSound);

            } else {

                String audioPath = "/" + questions[currentIndex] + ".mp3";

                String mAudioPath2 = Environment.getExternalStorageDirectory() + audioPath;

                sound = new File(mAudioPath2);

            }

            if (sound.exists()) {

                releasePlayer();
                mp = MediaPlayer.create(this, Uri.fromFile(sound));
                mp.start();
            } else {

                Handler handler4 = new Handler();
                // The 500 ms delay gives the engine time to finish initialising before the first
                // question is spoken.
                handler4.postDelayed(new Runnable() {
                    public void run() {

                        SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                        String subject = prefs.getString("SUBJECT", "");

                        // For the subjects isiNdebele and Chishona nothing is spoken. Any other
                        // subject, including an unset one, gets the English voice.
                        if (subject.equals("isiNdebele")) {


                        } else if (subject.equals("Chishona")) {


                        } else {

                            // Underscores are dropped before speaking. For example, "3/4 of 8 =
                            // __" is spoken as "3/4 of 8 = ".
                            String tts = questions[currentIndex].replace("_", "");

                            speech.speak(tts, TextToSpeech.QUEUE_FLUSH, null);
                        }
                    }
                }, 500);
            }
        }
        // Closed on both branches, after the rows have been copied into arrays.
        c.close();


    }


        /**
         * Static and handed the activity, so helper listeners can call it without an inner-class
         * reference. It refreshes the marks title and clears the feedback views, then either shows
         * the final result or loads and shows the next row.
         */
        public static void advanceQuiz(MULTIPLE_11_FRACTION4_DATABASE activity) {

            activity.numeratorEdit.setText("");
            activity.denominatorEdit.setText("");
            Animation startAnimation = AnimationUtils.loadAnimation(activity, R.anim.trans_left_in2);
            Animation startAnimation2 = AnimationUtils.loadAnimation(activity, R.anim.bottom_up);

            activity.answerEdit.setAnimation(startAnimation);


            SharedPreferences prefID = activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);

            String folder_main11 = prefID.getString("TOPIC_NAME", "");

            TextView markHolder = activity.titleText;

            StringBuilder sb = new StringBuilder();
            sb.append(folder_main11);
            sb.append("\nMARKS: ");
            TextLengthAppender.appendLength(activity.markEdit, sb, "/");
            NumberTextWriter.appendAndDisplay(sb, activity.questionCount, markHolder);



            // Submit is enabled again here because it was disabled when the answer was sent.
            activity.submit.setEnabled(true);

            activity.feedbackText.setBackgroundResource(R.drawable.download);

            String total = String.valueOf(activity.questionCount);

            String result_mark = activity.markEdit.getText().toString();


            activity.feedbackText.setText("");
            activity.markIcon.setBackgroundResource(R.drawable.download);
            activity.teacherIcon.setBackgroundResource(R.drawable.download);

            // The results dialog opens once the last row has been answered. With questionCount 5,
            // answering index 4 gives 4 >= 4, so the dialog appears instead of a sixth question.
            if (currentIndex >= activity.questionCount - 1) {

                final Dialog kk = new Dialog(activity);
                kk.requestWindowFeature(Window.FEATURE_NO_TITLE);


                // set content view
                kk.setContentView(R.layout.marks3);

                // set background

                WindowManager.LayoutParams lp = WindowBackgroundHelper.applyColorBackground(0, kk.getWindow());

                // The dialog's layout parameters are copied from its window and then stretched to
                // the full display size, taken from DisplayUtils, so the result covers the screen.
                Window window = kk.getWindow();
                lp.copyFrom(window.getAttributes());


                Display display = activity.getWindowManager().getDefaultDisplay();
                Point size = DisplayUtils.getDisplaySize(display);

                int screenWidth = size.x;
                int screenHeight= size.y;


                lp.width = screenWidth;
                lp.height = screenHeight;



                activity.closeButton = (Button) DialogViewHelper.findDialogView(kk, false, window, lp, R.id.button5);
                TextView markResult = (TextView) kk.findViewById(R.id.mark_result);

                ImageView icon_close = (ImageView) kk.findViewById(R.id.icon_close);
                TextView congrats_marks = (TextView) kk.findViewById(R.id.statement);
                TextView dialogTitle = (TextView) kk.findViewById(R.id.title);

                activity.resultText = (TextView) kk.findViewById(R.id.textView31);

                activity.progressRing = (CircularProgress) kk.findViewById(R.id.circular);

                SharedPreferences prefID2 = activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);

                String folder_main12 = prefID2.getString("TOPIC_NAME", "");

                // Recounts the topic's rows, so the total is read from the database at the moment
                // the quiz ends. Despite the variable name, it is the number of questions.
                long x = DatabaseUtils.longForQuery(activity.database,"SELECT COUNT(*) FROM quizzz_missing where title=?",new String[]{folder_main12});

                int wrong_count = (int) x;

                dialogTitle.setText(folder_main12);

                String totalQuestions = String.valueOf(wrong_count);

                // right_Marks comes back from TextCounter, which is given markEdit, the two text
                // views and the total. Double.parseDouble throws NumberFormatException if that
                // text is not a number.
                String right_Marks = TextCounter.setCharCountAndText(activity.markEdit, markResult, congrats_marks, totalQuestions);

                double dd = Double.parseDouble(right_Marks);

                double percentageScore = ScaleMath.scale(totalQuestions, dd, 100.0);

                int percentageScore2 = (int) percentageScore;

                int begin = 0;
                int end = percentageScore2;

                // Counts from 0 up to the percentage over five seconds. The activity is given to
                // ProgressAnimatorListener6 for each update.
                ValueAnimator animator = ValueAnimator.ofInt(begin, end);
                animator.setDuration(5000);
                animator.addUpdateListener(new ProgressAnimatorListener6(activity));
                animator.start();


                // Bands by integer percentage: 0–49 is "Work Hard", 50–59 "Well Tried", 60–69
                // "Good", 70–92 "Well done" and 93–100 "Excellent". For example, 75 falls in the
                // 70–92 band. Anything outside 0–100 is saved with an empty label and nothing is
                // spoken.
                if (percentageScore2 >= 0 && percentageScore2 < 50) {
                    String text = "Okay, your mark is " + right_Marks + " out of " + totalQuestions + " Work Hard!";
                    activity.speech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                    activity.resultText.setText("Work Hard");
                    SQLiteDatabase db = activity.database;
                    // Values go into scores by position: the label fills the level column,
                    // topicName fills subject, the literal "1" fills topic, "marks / total" text
                    // fills score, and timestamp fills date.
                    db.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);", new Object[]{activity.studentName, "Work Hard",
                            activity.topicName, "1", right_Marks + " / " + totalQuestions, activity.timestamp});
                } else if (percentageScore2 >= 50 && percentageScore2 < 60) {
                    String text2 = "Okay, your mark is " + right_Marks + " out of " + totalQuestions + " Well tried!";
                    activity.speech.speak(text2, TextToSpeech.QUEUE_FLUSH, null);
                    activity.resultText.setText("Well Tried");
                    SQLiteDatabase db2 = activity.database;
                    db2.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);", new Object[]{activity.studentName, "Well Tried",
                            activity.topicName, "1", right_Marks + " / " + totalQuestions, activity.timestamp});
                } else if (percentageScore2 >= 60 && percentageScore2 < 70) {
                    String text3 = "Okay, your mark is " + right_Marks + " out of " + totalQuestions + " Good!";
                    activity.speech.speak(text3, TextToSpeech.QUEUE_FLUSH, null);
                    activity.resultText.setText("Good");
                    SQLiteDatabase db3 = activity.database;
                    db3.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);", new Object[]{activity.studentName, "Good",
                            activity.topicName, "1", right_Marks + " / " + totalQuestions, activity.timestamp});
                } else if (percentageScore2 >= 70 && percentageScore2 < 93) {
                    String text4 = "Okay, your mark is " + right_Marks + " out of " + totalQuestions + " Well done!";
                    activity.speech.speak(text4, TextToSpeech.QUEUE_FLUSH, null);
                    activity.resultText.setText("Well done");
                    SQLiteDatabase db4 = activity.database;
                    db4.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);", new Object[]{activity.studentName, "Well done",
                            activity.topicName, "1", right_Marks + " / " + totalQuestions, activity.timestamp});
                } else if (percentageScore2 >= 93 && percentageScore2 < 101) {
                    String text5 = "Okay, your mark is " + right_Marks + " out of " + totalQuestions + " Excellent Keep it up!";
                    activity.speech.speak(text5, TextToSpeech.QUEUE_FLUSH, null);
                    activity.resultText.setText("Very Good");
                    SQLiteDatabase db5 = activity.database;
                    db5.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);", new Object[]{activity.studentName, "Excellent Keep it up",
                            activity.topicName, "1", right_Marks + " / " + totalQuestions, activity.timestamp});
                } else {
                    SQLiteDatabase db6 = activity.database;
                    db6.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);", new Object[]{activity.studentName, "",
                            activity.topicName, "1", right_Marks + " / " + totalQuestions, activity.timestamp});
                }

                kk.setOnCancelListener(new NoopCancelListener(activity));


                // The timer is stopped so its onFinish cannot raise the time-up dialog over the
                // results.
                activity.cTimer.cancel();

                TextView titleView = (TextView) kk.findViewById(R.id.title);

                icon_close.setOnClickListener(new FractionRoleClickListener(activity, kk));

                activity.closeButton.setText("CLOSE ACTIVITY");
                activity.closeButton.setOnClickListener(new RoleRedirectClickListener2(activity, kk));
                Animation startAnimation3 = AnimationUtils.loadAnimation(activity, R.anim.bottom_up2);

                activity.closeButton.startAnimation(startAnimation3);

                kk.show();
            } else {

                // The index is raised before the reload, so the rows fetched below are shown at
                // the new position.
                currentIndex++;
                SharedPreferences prefID8 = activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);

                String folder_main8 = prefID8.getString("TOPIC_NAME", "");

                // Requeries the topic's rows for each question, so the arrays are rebuilt from the
                // table's current contents.
                Cursor c = activity.database.rawQuery("SELECT * FROM quizzz_missing where title=?", new String[]{folder_main8});

                if (c.getCount() == 0) {
                    Toast.makeText(activity, "NO DATA FOUND", Toast.LENGTH_LONG).show();
                } else {

                    ArrayList<String> temp = new ArrayList<>();
                    ArrayList<String> temp2 = new ArrayList<>();
                    ArrayList<String> temp3 = new ArrayList<>();
                    ArrayList<String> temp4 = new ArrayList<>();
                    ArrayList<String> temp5 = new ArrayList<>();
                    ArrayList<String> temp6 = new ArrayList<>();
                    ArrayList<String>  temp10 = new ArrayList<>();

                    ArrayList<String> temp7 = new ArrayList<>();
                    ArrayList<String> temp8 = new ArrayList<>();
                    ArrayList<String> temp9 = new ArrayList<>();
                    ArrayList<String> temp11 = new ArrayList<>();


                    ArrayList<String> images = CursorRowList.startRowList(c);


                    while (!c.isAfterLast()) {

                        CursorColumnPairCollector.addColumnPair(c, 1, temp, 2, temp2);
                        CursorColumnPairCollector.addColumnPair(c, 3, temp3, 4, temp4);
                        CursorColumnPairCollector.addColumnPair(c, 5, temp5, 11, temp11);
                        CursorColumnPairCollector.addColumnPair(c, 12, images, 6, temp6);
                        CursorColumnPairCollector.addColumnPair(c, 7, temp7, 8, temp8);
                        CursorUtils.readTwoColumns(c, 9, temp9, 10, temp10);


                    }

                    activity.questions = temp.toArray(new String[0]);
                    activity.answers = temp11.toArray(new String[0]);
                    activity.pictureNames = images.toArray(new String[0]);

                    activity.optionOne = temp2.toArray(new String[0]);
                    activity.optionTwo = temp3.toArray(new String[0]);
                    activity.numeratorHints = temp4.toArray(new String[0]);
                    activity.denominatorHints = temp5.toArray(new String[0]);
                    activity.wholeHints = temp6.toArray(new String[0]);

                    activity.numeratorAnswers = temp7.toArray(new String[0]);
                    activity.denominatorAnswers = temp8.toArray(new String[0]);
                    activity.wholeAnswers = temp9.toArray(new String[0]);

                    // Column 9 (opt9) goes into a local only.
                    String[] cTexts1 = temp10.toArray(new String[0]);


                    activity.questionText.setText(activity.questions[currentIndex]);
                    TextView questionNumber = activity.question_number;
                    StringBuilder stateBuilder2 = new StringBuilder();
                    // Refreshes the question number for the new index, in the same way onCreate
                    // does.
                    SumTextSetter.appendSumAndSet(currentIndex, 1, stateBuilder2, ")", questionNumber);

                    activity.numeratorEditAlt.setText(activity.numeratorHints[currentIndex]);
                    activity.denominatorEditAlt.setText(activity.denominatorHints[currentIndex]);

                    activity.numeratorEdit.setText(activity.numeratorAnswers[currentIndex]);
                    activity.denominatorEdit.setText(activity.denominatorAnswers[currentIndex]);
                    activity.wholeNumberEdit.setText(activity.wholeAnswers[currentIndex]);


                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {


                        String imagePath = activity.getApplicationContext().getExternalFilesDir(null) + "/" + activity.pictureNames[currentIndex] + ".gjpg";

                        activity.pictureFile = new File(imagePath);
                    } else {

                        activity.pictureFile = new File(Environment.getExternalStorageDirectory(), activity.pictureNames[currentIndex] + ".gjpg");

                    }
                    // Same image priority as onCreate: the external .gjpg file first, then
                    // assets/images/, then the picture column as Base64 data.
                    if (activity.pictureFile.exists()) {


                        int pixels = (int) (200 *
                                activity.getResources().getDisplayMetrics().density);
                        activity.pictureView.getLayoutParams().height = pixels;
                        activity.pictureView.getLayoutParams().width = pixels;
                        activity.pictureView.requestLayout();

                        activity.pictureView.setImageURI(Uri.fromFile(activity.pictureFile));

                    } else {

                        AssetManager mngr = activity.getAssets();
                        try {

                            InputStream in = mngr.open("images/" + activity.pictureNames[currentIndex]);

                            int h;

                            if (activity.pictureNames[currentIndex].equals("download.png")) {


                                h = (int) (1 * activity.getResources().getDisplayMetrics().density);

                                activity.pictureView.getLayoutParams().height = h;
                                activity.pictureView.getLayoutParams().width = h;


                            } else {

                                h = (int) (200 * activity.getResources().getDisplayMetrics().density);


                                activity.pictureView.getLayoutParams().height = h;
                                activity.pictureView.getLayoutParams().width = h;


                            }


                            activity.pictureView.requestLayout();

                            Bitmap d = BitmapFactory.decodeStream(in);
                            in.close();

                            activity.pictureView.setImageBitmap(d);

                        } catch (IOException e) {

                            byte[] decodedString = Base64.decode(activity.pictureNames[currentIndex], Base64.DEFAULT);
                            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

                            activity.pictureView.setImageBitmap(decodedByte);
                            int pixels = (int) (300 *
                                    activity.getResources().getDisplayMetrics().density);
                            activity.pictureView.getLayoutParams().height = pixels;
                            activity.pictureView.getLayoutParams().width = pixels;
                            activity.pictureView.requestLayout();
                        }


                    }
                    SharedPreferences prefs2 = activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs2.edit();
                    // Keeps CORRECT_ANSWER in step with the question now on screen.
                    editor.putString("CORRECT_ANSWER", activity.answers[currentIndex]);
                    editor.commit();

                    File sound;

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {


                        String questionSound = activity.getApplicationContext().getExternalFilesDir(null) + activity.questions[currentIndex] + ".mp3";

                        sound = new File(questionSound);

                    } else {

                        String audioPath = "/" + activity.questions[currentIndex] + ".mp3";

                        String mAudioPath2 = Environment.getExternalStorageDirectory() + audioPath;

                        sound = new File(mAudioPath2);

                    }

                    if (sound.exists()) {

                        activity.releasePlayer();
                        activity.mp = MediaPlayer.create(activity, Uri.fromFile(sound));
                        activity.mp.start();
                    } else {

                        Handler handler4 = new Handler();
                        // With no mp3 for the question, SpeakWordTask receives the activity and
                        // runs after 500 ms.
                        handler4.postDelayed(new SpeakWordTask(activity), 500);

                    }

                }
                // Closed whether or not rows were found.
                c.close();
            }

        }


    /**
     * Called once the engine has started. On success it switches to Locale.UK and logs when that
     * language's data is missing or unsupported; otherwise it logs the start-up failure.
     */
    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            int result = speech.setLanguage(Locale.UK);
            if (result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED) {

            } else {
                Log.e("TTS", "This Language is not supported");
            }
        } else {
            Log.e("TTS", "Initilization Failed!");
        }
    }
    /**
     * Any pause ends the quiz: the index goes back to 0, the timer stops and the activity
     * finishes. Launching another screen, including ImageView2 or a list, therefore closes this
     * one.
     */
    @Override
    public void onPause() {
        super.onPause();

        currentIndex =0;
        cTimer.cancel();
        finish();

        speech.stop();


    }

    /**
     * Frees the native player and clears the reference. Every call site runs this before creating
     * a new MediaPlayer, so at most one is held at a time.
     */
    private void releasePlayer() {
        if (mp != null) {
            mp.release();
            mp = null;
        }
    }

    /**
     * Frees the last sound and shuts down the speech engine before the activity goes away. speech
     * is created in onCreate, so it is set whenever this runs after a normal start.
     */
    @Override
    protected void onDestroy() {
        releasePlayer();
        speech.shutdown();
        super.onDestroy();
    }

    /**
     * Restarts the ten-minute countdown from the beginning each time the screen comes to the
     * front. It also saves DONE as "1" in the shared preferences.
     */
    @Override
    public void onResume() {
        super.onResume();
        cTimer.cancel();
        cTimer.start();

        SharedPreferences prefID = this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefID.edit();
        editor.putString("DONE", "1");
        editor.commit();
    }


}
