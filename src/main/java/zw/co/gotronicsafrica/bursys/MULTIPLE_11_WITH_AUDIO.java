/*
 * Runs a ten-minute quiz with typed answers for the topic stored under TOPIC_NAME. The questions
 * come from the quizzz table of a SQLite file on external storage, and each question's audio is
 * kept as Base64 text and written out as an mp3 before it plays. onCreate loads the rows into
 * parallel arrays and shows the question at the static questionIndex. The submit listener grades
 * the typed answer, records it in quizzz3, and then either moves on through advanceQuestion after
 * a pause or shows the correct answer in a dialog. The score is kept as the length of marksEdit,
 * one "1" per correct answer, and advanceQuestion turns it into a percentage, a spoken grade and
 * score rows once the last question is passed.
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
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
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
import android.speech.tts.UtteranceProgressListener;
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

import app.ui.AudioDialogClickListener;
import app.ui.AudioListClickListener;
import app.ui.AudioPreparer;
import app.ui.AudioTrialClickListener;
import app.ui.DialogSetup;
import app.ui.DialogViewHelper;
import app.ui.DisplayUtils;
import app.ui.DialogCancelIgnorer;
import app.ui.ProgressAnimationListener6;
import app.ui.ScaleMath;
import app.ui.TextCounter;
import app.ui.TextLengthHelper;
import app.ui.WindowBackgroundHelper;
import app.ui2.CursorColumnCollector;
import app.ui2.CursorColumnPairCollector;
import app.ui2.CursorRowList;
import app.ui2.EditTextHelper;

import com.natasa.progresspercent.lib.CircularProgress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import zw.co.gotronicsafrica.studsys66666.R;

public class MULTIPLE_11_WITH_AUDIO extends Activity implements TextToSpeech.OnInitListener {
    /**
     * Parallel arrays with one entry per quizzz row for the topic, in opt4-descending order, all
     * indexed by questionIndex. They are rebuilt from the same query in onCreate and on each
     * advance, so entry i of every array belongs to the same row. The column feeding each array is
     * set by the collector calls in onCreate and advanceQuestion.
     */
    public String[] questions, correctAnswers, questionAudioData, pictureNames, answerImageNames, answerImageData, answerAudioData;
    /**
     * correctCount rises by one per correct submission. questionCount is the COUNT(*) of quizzz
     * rows for the topic and decides which index is the last: with 5 rows, index 4 is the final
     * question.
     */
    public int correctCount,questionCount;
    /**
     * Static, so its value is shared by every instance of this class and outlives any single one.
     * onPause sets it back to 0, and only advanceQuestion increments it.
     */
    public static int questionIndex=0;
    /**
     * Created and started in onCreate, restarted in onResume, and cancelled in onPause and when
     * the results dialog opens.
     */
    public CountDownTimer countDownTimer;
    public Date startDate = new Date();
    /**
     * Holds the time this instance was built, as year/month/day, six spaces, then
     * hours:minutes:seconds. It is written as the date column of both score rows saved at the end.
     */
    public String startDateText = new SimpleDateFormat("yyyy/MM/dd      HH:mm:ss").format(startDate);

    public CircularProgress scoreProgress;
    /**
     * All three engines use this activity as their init listener, but only tts is configured in
     * onInit and used for speech.
     */
    public TextToSpeech tts, tts2, tts3;
    /**
     * questionAudioPlayer plays the current question's mp3 and feedbackPlayer the clap or wrong
     * clip. Each is released through releasePlayer before it is replaced.
     */
    public MediaPlayer questionAudioPlayer, feedbackPlayer;
    public TextView titleView, submitButton, gradeText, answerTextView, questionText, questionNumberText,timeView;
    public Button closeButton;
    public ImageView pictureView,answerImageView,markImageView,feedbackImageView;
    /**
     * marksEdit serves as a tally: a "1" is appended for each correct answer, so its length is the
     * mark shown in the title and handed to the results step.
     */
    public EditText marksEdit, answerEdit;
    public File pictureFile;
    public SQLiteDatabase database;
    public TextView feedbackTextView;
    /**
     * studentName comes from the NAME preference and topicName from TOPIC_NAME. Both are written
     * into the answer and score rows.
     */
    public String studentName,topicName;

    public MULTIPLE_11_WITH_AUDIO() {
        new SimpleDateFormat("yyyyMMddHHmmss").format(startDate);
        new SimpleDateFormat("yyyy-MM-dd").format(startDate);
    }

    /**
     * When the preference NUM is "1", back opens a list screen chosen by the CHOOSE role: STUDENT
     * goes to MY_LIST2, SCHOOL ADMIN to ADMIN_LIST, and anything else, including the default
     * "nothing", to MY_LIST. For any other NUM, including a missing one, the activity just
     * finishes. Starting the list screen pauses this activity, and onPause then finishes it.
     */
    @Override
    @SuppressLint("GestureBackNavigation")
    public void onBackPressed() {

        SharedPreferences settings00001 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String stringNumber = settings00001.getString("NUM", "nothing");
        if (stringNumber.equals("1")){
            final SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            final String cwaList = settings.getString("CHOOSE", "nothing");
            Intent intent;
            if (cwaList.equals("STUDENT")){
                intent = new Intent(MULTIPLE_11_WITH_AUDIO.this, MY_LIST2.class);
            }else{
                if (cwaList.equals("SCHOOL ADMIN")){
                    intent = new Intent(MULTIPLE_11_WITH_AUDIO.this, ADMIN_LIST.class);
                }else {
                    intent = new Intent(MULTIPLE_11_WITH_AUDIO.this, MY_LIST.class);
                }
            }
            startActivity(intent);

        }

         else {
             finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz3_open_audio);
        titleView = findViewById(R.id.title);
        answerEdit = findViewById(R.id.question_edit1);
        submitButton = findViewById(R.id.button);
        timeView = findViewById(R.id.time);
        markImageView = findViewById(R.id.mark1);
        feedbackImageView = findViewById(R.id.imageView47);
        feedbackTextView = findViewById(R.id.textView86);
        questionText = findViewById(R.id.question1);
        questionNumberText = findViewById(R.id.textViewq1);
        answerEdit = findViewById(R.id.question_edit1);
        pictureView = findViewById(R.id.picture1);
        submitButton = findViewById(R.id.button);
        timeView = findViewById(R.id.time);
        marksEdit = findViewById(R.id.fruitName);
        Typeface typeface2 = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");
        Typeface typeface3 = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Bold.ttf");
        Typeface typeface6 = Typeface.createFromAsset(getAssets(), "fonts/time.otf");
        timeView.setTypeface(typeface6);
        questionText.setTypeface(typeface2);
        answerEdit.setTypeface(typeface2);
        titleView.setTypeface(typeface3);
        correctCount = 0;
        Animation mAnimation2 = AnimationUtils.loadAnimation(this, R.anim.trans_left_in2);
        Animation mAnimation3 = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
        // setAnimation only attaches the slide-in to the answer field; it plays when the view is
        // next drawn rather than right now.
        answerEdit.setAnimation(mAnimation2);

        File dbFile;
        // From Android 10 (Q) the database file sits under the app-specific external files folder,
        // which needs no storage permission. Older versions use the shared external storage root.
        // Both paths end in the same folder and file name. Write-ahead logging is turned off, so
        // the file stays in rollback-journal mode.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            dbFile = new File(getApplicationContext().getExternalFilesDir(null)+"/TEACHER STUDSYS+ Database/work2.db");
            database = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
            database.disableWriteAheadLogging();

        }else{
            dbFile = new File(Environment.getExternalStorageDirectory()+"/TEACHER STUDSYS+ Database/work2.db");
            database = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
            database.disableWriteAheadLogging();
        }
        // Each table is created only if it is absent, so a fresh, empty file still lets the later
        // queries and inserts on these tables run. quizzz holds the questions, and quizzz3 gets
        // one row per submitted answer.
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");

        final SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        final String topic = settings.getString("TOPIC_NAME", "");

        // The topic is bound as a parameter, so quotes in a topic name are matched as plain text.
        // A topic with no rows gives a count of 0 here and an empty cursor further down.
        String sql = "SELECT COUNT(*) FROM quizzz where title=?";
        SQLiteStatement statement = database.compileStatement(sql);
        statement.bindString(1, topic);
        long count = statement.simpleQueryForLong();

        questionCount = (int) count;


        // Each engine binds asynchronously and reports back through onInit on this activity.
        tts = new TextToSpeech(this, this);
        tts2 = new TextToSpeech(this, this);
        tts3 = new TextToSpeech(this, this);
        SharedPreferences settings0000 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        studentName = settings0000.getString("NAME","");
        String subjectName = settings0000.getString("SUBJECT", "");
        topicName = settings0000.getString("TOPIC_NAME", "");

        // 600000 ms is ten minutes, with a tick every 1000 ms.
        countDownTimer = new CountDownTimer(600000, 1000) {

            @Override
            @TargetApi(9)
            public void onTick(long millisUntilFinished) {


                // Shows minutes within the hour and seconds within the minute. For 125000 ms left,
                // toMinutes gives 2 minus 0 whole-hour minutes, and toSeconds gives 125 minus 120,
                // so the view reads 02:05.
                timeView.setText("" + String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));

            }

            // When time runs out, an alert that cannot be cancelled says the mark is 0, and its
            // only button finishes the activity. The submit control is blanked and disabled so no
            // answer can be sent after the deadline. Nothing is written to the score tables on
            // this path.
            @Override
            public void onFinish() {
                AlertDialog dialog = new AlertDialog.Builder(MULTIPLE_11_WITH_AUDIO.this)
                        .setIcon(R.mipmap.ic_launcher)
                        .setTitle("TIME UP!")
                        .setCancelable(false)
                        .setMessage("You failed to finish in time so your mark will be recorded as 0.Please do finish in time next time.")
                        .create();
                dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "0K",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                finish();
                            }
                        });
                dialog.show();
                timeView.setText("00:00");
                submitButton.setText("");
                submitButton.setBackgroundResource(R.drawable.download);
                submitButton.setEnabled(false);


            }

        }.start();

        // Grades one submission. The button is disabled first so a second tap cannot grade the
        // same question twice. It is enabled again by the empty-answer alert's button or by
        // advanceQuestion.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                submitButton.setEnabled(false);
                tts.stop();
                SharedPreferences settings = getSharedPreferences("MyApp_Settings00", MODE_PRIVATE);
                // The typed text is trimmed and upper-cased with the UK locale, and the stored
                // answer is upper-cased the same way (but not trimmed). The match therefore
                // ignores case and the typed answer's outer spaces: typed " paris " and stored
                // "Paris" both become "PARIS". Spaces inside the answer still count.
                final String name = EditTextHelper.getTrimmedText(answerEdit);
                final String name2 = EditTextHelper.getTrimmedText(answerEdit);
                final String name3 = name.toUpperCase(Locale.UK);
                final SharedPreferences settings001 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                final String correctAnswer = settings001.getString("CORRECT_ANSWER", "nothing");


                // Only a completely empty field is stopped here. The alert cannot be dismissed
                // except by its button, which turns submit back on.
                if (answerEdit.length() == 0) {
                    AlertDialog dialog = new AlertDialog.Builder(MULTIPLE_11_WITH_AUDIO.this)
                            .setIcon(R.mipmap.ic_launcher)
                            .setTitle("Alert")
                            .setCancelable(false)
                            .setMessage("Answer the question first!")
                            .create();
                    dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "0K",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    submitButton.setEnabled(true);
                                }
                            });
                    dialog.show();
                } else if (correctAnswers[questionIndex].toUpperCase(Locale.UK).equals(name3)) {
                    // The previous feedback clip is released before a new one is created, so at
                    // most one feedback player holds resources at a time.
                    releasePlayer(feedbackPlayer);
                    feedbackPlayer = MediaPlayer.create(MULTIPLE_11_WITH_AUDIO.this, R.raw.clap);
                    feedbackPlayer.start();
                    correctCount = correctCount + 1;
                    String correctAnswer2 =  Integer.toString(correctCount);
                    Animation mAnimation2 = AnimationUtils.loadAnimation(MULTIPLE_11_WITH_AUDIO.this, R.anim.trans_left_inn);
                    Animation mAnimation3 = AnimationUtils.loadAnimation(MULTIPLE_11_WITH_AUDIO.this, R.anim.bottom_upp);
                    feedbackTextView.setAnimation(mAnimation2);
                    feedbackImageView.setAnimation(mAnimation3);
                    feedbackImageView.setBackgroundResource(R.drawable.teeachr2);
                    feedbackTextView.setText("Correct!");
                    feedbackTextView.setBackgroundResource(R.drawable.bubble);
                    // This tally is what the title and results read. Three correct answers make
                    // marksEdit "111", and with five questions the title then shows MARKS: 3/5.
                    marksEdit.append("1");
                    // Records the attempt in quizzz3 in the table's column order. The row holds
                    // the topic, the question, '0' in each of the four option columns, the correct
                    // answer, the picture, the trimmed typed answer, the mark label and the
                    // student name. All values are bound, so answer text cannot break the
                    // statement.
                    database.execSQL("INSERT INTO quizzz3 VALUES(?,?,'0','0','0','0',?,?,?,'correct_mark',?);",
                            new Object[]{topic, questions[questionIndex], correctAnswers[questionIndex], pictureNames[questionIndex], name2, studentName});
                    Handler handler = new Handler();
                    // Six seconds later the next step runs. The isFinishing checks keep it from
                    // driving a screen that has already been left.
                    handler.postDelayed(new Runnable() {
                        public void run() {

                            final SharedPreferences settings001 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                            String stringText = settings001.getString("DATE_EDIT", "TRIAL");
                            // In trial mode, four recorded answers hand over to ImageView2
                            if (stringText.equals("TRIAL")){
                                // The count covers every quizzz3 row, from any topic or student,
                                // so answers saved in earlier sessions also count toward the limit
                                // of four.
                                String sql3 = "SELECT COUNT(*) FROM quizzz3";
                                SQLiteStatement statement3 = database.compileStatement(sql3);
                                int total = (int) statement3.simpleQueryForLong();
                                if (total >= 4) {
                                    SharedPreferences.Editor editor0 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                                    editor0.putString("BANG", "3");
                                    // commit writes synchronously, so BANG is stored before
                                    // ImageView2 starts.
                                    editor0.commit();
                                    Intent lessonsIntent = new Intent(MULTIPLE_11_WITH_AUDIO.this, ImageView2.class);

                                    MULTIPLE_11_WITH_AUDIO.this.startActivity(lessonsIntent);
                                } else if (!isFinishing()) {
                                    advanceQuestion(); // call the next question
                                }
                            }else if (!isFinishing()){
                                advanceQuestion(); // call the next question
                            }


                        }
                    }, 6000);

                    Integer.toString(correctCount);
                    // The input is cleared at once, while the move to the next question waits for
                    // the delayed task.
                    answerEdit.setText(null);
                } else {
                    releasePlayer(feedbackPlayer);
                    feedbackPlayer = MediaPlayer.create(MULTIPLE_11_WITH_AUDIO.this, R.raw.wrong2);
                    feedbackPlayer.start();
                    // A wrong answer shows the wrong mark, plays the wrong2 clip and speaks
                    // "Wrong!", flushing any queued speech. Unlike the correct path, nothing is
                    // added to the tally and the input is not cleared.
                    markImageView.setBackgroundResource(R.drawable.wrong_mark);
                    tts.speak("Wrong!", TextToSpeech.QUEUE_FLUSH, null);
                    database.execSQL("INSERT INTO quizzz3 VALUES(?,?,'0','0','0','0',?,?,?,'wrong_mark',?);",
                            new Object[]{topic, questions[questionIndex], correctAnswers[questionIndex], pictureNames[questionIndex], name2, studentName});
                    Handler handler = new Handler();
                    // After 1200 ms, unless the screen has been left, the correct answer is shown
                    // in a dialog built from the same questionIndex. That index is unchanged
                    // because only advanceQuestion increments it.
                    handler.postDelayed(new Runnable() {
                        public void run() {
                    if (isFinishing()) return;
                    // Show the correct answer in a dialog
                    final LayoutInflater inflater = (LayoutInflater) getSystemService
                            (Context.LAYOUT_INFLATER_SERVICE);
                    final int questionsIndex = questionIndex;
                    // The layout is inflated with no parent because it becomes the content of an
                    // AlertDialog built below. Its views are filled before the dialog is shown.
                    final View dialoglayout = inflater.inflate(R.layout
                            .correct_answer1, null);
                    final AlertDialog.Builder builder = new
                            AlertDialog.Builder(MULTIPLE_11_WITH_AUDIO.this);

                    answerImageView = dialoglayout.findViewById(R.id.fruits);
                    final ImageView answerImageView2 = dialoglayout.findViewById(R.id.fruits2);
                    answerTextView = dialoglayout.findViewById(R.id.fruitname);
                    final TextView answerTextView2 = dialoglayout.findViewById(R.id.fruitname2);
                    final RelativeLayout rlLayout = dialoglayout.findViewById(R.id.rl);
                    final TextView questionTextView2 = dialoglayout.findViewById(R.id.que);
                    questionTextView2.setText(questions[questionIndex]);
                    Typeface typeface3 = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");
                    questionTextView2.setTypeface(typeface3);
                    answerTextView.setTypeface(typeface3);
                    answerTextView2.setTypeface(typeface3);
                    Animation mAnimation2 = AnimationUtils.loadAnimation(MULTIPLE_11_WITH_AUDIO.this, R.anim.bottom_up);
                    Animation mAnimation4 = AnimationUtils.loadAnimation(MULTIPLE_11_WITH_AUDIO.this, R.anim.bottom_up3);
                    rlLayout.setAnimation(mAnimation4);
                    answerTextView.setAnimation(mAnimation2);
                    final SharedPreferences settings00 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                    String subject = settings00.getString("SUBJECT", "");
                    String teacher = settings00.getString("TEACHER", "");

                            // The correct answer's audio is decoded from Base64 and written to a
                            // file in the database folder, named after the answer text plus .mp3.
                            // fileInFolder refuses a name that would resolve outside that folder.
                            // Playback is left to AudioPreparer, posted 1200 ms after the stream
                            // is closed. A path or write IOException is logged, skips playback,
                            // and lets the dialog still open.
                            try {
                                File audioFile;
                                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                                {
                                    audioFile = fileInFolder(getApplicationContext().getExternalFilesDir(null)+"/TEACHER STUDSYS+ Database/", correctAnswers[questionIndex] + ".mp3");
                                }else{
                                    audioFile = fileInFolder(Environment.getExternalStorageDirectory()+"/TEACHER STUDSYS+ Database/", correctAnswers[questionIndex] + ".mp3");
                                }
                                FileOutputStream fos = new FileOutputStream(audioFile);
                                byte[] audioBytes = Base64.decode(answerAudioData[questionIndex], Base64.DEFAULT);
                                fos.write(audioBytes);
                                try {
                                    fos.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    Handler handler = new Handler();
                                    handler.postDelayed(new AudioPreparer(MULTIPLE_11_WITH_AUDIO.this, audioFile), 1200);
                                } catch (Exception e) {
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }



                    AssetManager assetManager2 = getAssets();
                    InputStream istr2;
                    Bitmap bitmap2;
                            try {

                                // For the answer picture, the name "download.png" shrinks the
                                // second image view to a 1 dp square, and any other name gives it
                                // a 400 dp square. In both cases the bitmap is read from
                                // assets/images using the answerImageData entry. If that asset
                                // cannot be opened, the catch below treats the same entry as
                                // stored picture data and decodes it through
                                // MULTIPLE_11_DATABASE.decodePicture.
                                if (answerImageNames[questionIndex].equals("download.png")) {
                                    istr2 = assetManager2.open("images/"+answerImageData [questionsIndex]);
                                    int ratioValueOfDownload = 1;
                                    int answerImageHeigh1 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ratioValueOfDownload, getResources().getDisplayMetrics());
                                    answerImageView2.getLayoutParams().height = answerImageHeigh1;
                                    answerImageView2.getLayoutParams().width = answerImageHeigh1;
                                    answerImageView2.requestLayout();
                                    bitmap2 = BitmapFactory.decodeStream(istr2);
                                    istr2.close();
                                    answerImageView2.setImageBitmap(bitmap2);
                                } else {

                                    istr2 = assetManager2.open("images/" + answerImageData[questionsIndex]);

                                    int ratioValue2 = 400;
                                    // applyDimension turns dp into pixels for this screen, so 400
                                    // dp at a density of 2.0 becomes 800 px for both sides.
                                    int answerImageHeigh2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ratioValue2, getResources().getDisplayMetrics());
                                    answerImageView2.getLayoutParams().height = answerImageHeigh2;
                                    answerImageView2.getLayoutParams().width = answerImageHeigh2;
                                    answerImageView2.requestLayout();
                                    bitmap2 = BitmapFactory.decodeStream(istr2);
                                    istr2.close();
                                    answerImageView2.setImageBitmap(bitmap2);

                                }


                            } catch (IOException ex) {

                                byte[] byteArray2 = MULTIPLE_11_DATABASE.decodePicture(answerImageData[questionIndex]);
                                int ratioValue4 = 400;
                                int answerImageHeigh4 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ratioValue4, getResources().getDisplayMetrics());
                                answerImageView2.getLayoutParams().height = answerImageHeigh4;
                                answerImageView2.getLayoutParams().width = answerImageHeigh4;
                                answerImageView2.requestLayout();
                                Bitmap bitmap3 = BitmapFactory.decodeByteArray(byteArray2, 0, byteArray2.length);
                                answerImageView2.setImageBitmap(bitmap3);
                        }

                        AssetManager assetManager = getAssets();
                        InputStream istr;
                        Bitmap bitmap;

                            try {

                                // The question picture in the dialog follows the same rule at a
                                // smaller size. download.png gives 1 dp, another asset gives 120
                                // dp, and a picture that cannot be opened as an asset is decoded
                                // from the stored text, also at 120 dp.
                                if (pictureNames[questionIndex].equals("download.png")) {
                                    istr = assetManager.open("images/" + pictureNames[questionsIndex]);


                                    int ratioValueOfDownload = 1;
                                    int answerImageHeigh1 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ratioValueOfDownload, getResources().getDisplayMetrics());
                                    answerImageView.getLayoutParams().height = answerImageHeigh1;
                                    answerImageView.getLayoutParams().width = answerImageHeigh1;
                                    answerImageView.requestLayout();
                                    bitmap = BitmapFactory.decodeStream(istr);
                                    istr.close();
                                    answerImageView.setImageBitmap(bitmap);
                                } else {

                                    istr = assetManager.open("images/" + pictureNames[questionsIndex]);


                                    int ratioValue1 = 120;
                                    int answerImageHeigh1 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ratioValue1, getResources().getDisplayMetrics());
                                    answerImageView.getLayoutParams().height = answerImageHeigh1;
                                    answerImageView.getLayoutParams().width = answerImageHeigh1;
                                    answerImageView.requestLayout();
                                    bitmap = BitmapFactory.decodeStream(istr);
                                    istr.close();
                                    answerImageView.setImageBitmap(bitmap);
                                }
                            } catch (IOException ex) {
                                byte[] byteArray = MULTIPLE_11_DATABASE.decodePicture(pictureNames[questionIndex]);
                                int ratioValue3 = 120;
                                int answerImageHeigh3 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ratioValue3, getResources().getDisplayMetrics());
                                answerImageView.getLayoutParams().height = answerImageHeigh3;
                                answerImageView.getLayoutParams().width = answerImageHeigh3;
                                answerImageView.requestLayout();
                                bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                                answerImageView.setImageBitmap(bitmap);
                            }
                    // The first answer view shows the correct answer text under the question text
                    // set above.
                    answerTextView.setText(correctAnswers[questionIndex]);

                    // DialogSetup.prepare is given the second answer view, the answer image name,
                    // the builder and the layout. It returns text to which "FROM " and the teacher
                    // name are appended to form the title. The positive button hands control to
                    // AudioTrialClickListener.
                    builder.setTitle(DialogSetup.prepare(answerTextView2, answerImageNames[questionsIndex], builder, dialoglayout, false).append("FROM ").append(teacher).toString());
                    builder.setPositiveButton("Ok,Got it", new AudioTrialClickListener(MULTIPLE_11_WITH_AUDIO.this));

                    builder.show();
                    }
                        }, 1200); }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException ex) {
                    Log.e("Fruit Quiz", ex.getMessage());
                }
            }
        });





        // Rows are read in descending opt4 order, the same order advanceQuestion uses, so a given
        // index picks the same row in both places. The title shows marksEdit's length over the
        // question count.
        String sql2 = "SELECT * FROM quizzz where title=?   order by opt4 desc";
        titleView.setText(topic+"\nMARKS: "+marksEdit.length()+"/"+questionCount);
        Cursor cursor = database.rawQuery(sql2, new String[]{topic});

        // With no rows for the topic, a toast appears and a list screen opens: MY_LIST2 for
        // students and MY_LIST for any other role. Unlike the back key, there is no ADMIN_LIST
        // case. The question arrays stay null on this path.
        if (cursor.getCount() == 0) {
            Toast.makeText(this, "NO DATA FOUND", Toast.LENGTH_LONG).show();
            final SharedPreferences settings002 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            final String cwuList = settings002.getString("CHOOSE", "nothing");
            Intent intent;
            if (cwuList.equals("STUDENT")){
                 intent = new Intent(MULTIPLE_11_WITH_AUDIO.this, MY_LIST2.class);
            }else{
                 intent = new Intent(MULTIPLE_11_WITH_AUDIO.this, MY_LIST.class);
            }



            startActivity(intent);
        } else {

            List<String> questionList = new ArrayList<String>();
            List<String> questionAudioPlayerList = new ArrayList<String>();
            List<String> answerImageNamesList = new ArrayList<String>();
            List<String> answerImageDataList = new ArrayList<String>();
            List<String> answerAudioDataList = new ArrayList<String>();
            List<String> correctAnswerList = new ArrayList<String>();
            // CursorRowList.startRowList supplies the list for the picture column before the loop
            // starts. Each pass copies columns 1 to 7 of the current row into the seven lists, and
            // the loop stops only when the cursor is past its last row. In table order these
            // columns are question, opt1, opt2, opt3, opt4, correct and picture, so opt1 to opt4
            // carry the question audio, answer image name, answer image data and answer audio.
            List<String> pictureNamesList = CursorRowList.startRowList(cursor);
            while (!cursor.isAfterLast()) {
                CursorColumnPairCollector.addColumnPair(cursor, 1, questionList, 2, questionAudioPlayerList);
                CursorColumnPairCollector.addColumnPair(cursor, 3, answerImageNamesList, 4, answerImageDataList);
                CursorColumnPairCollector.addColumnPair(cursor, 5, answerAudioDataList, 6, correctAnswerList);
                CursorColumnCollector.addColumnAndAdvance(cursor, 7, pictureNamesList);
            }


            questions = questionList.toArray(new String[]{});
            correctAnswers = correctAnswerList.toArray(new String[]{});
            pictureNames = pictureNamesList.toArray(new String[]{});
            questionAudioData = questionAudioPlayerList.toArray(new String[]{});
            answerImageNames = answerImageNamesList.toArray(new String[]{});
            answerImageData = answerImageDataList.toArray(new String[]{});
             answerAudioData = answerAudioDataList.toArray(new String[]{});
            // questionIndex is static and reset only in onPause, so this shows whichever question
            // it holds at creation, normally the first.
            questionText.setText(questions[questionIndex]);
            questionNumberText.setText(new StringBuilder().append(questionIndex+1).append(")").toString());
            // A picture file is built from the storage path, the picture name and a suffix. If
            // that file exists it is shown at 200 dp by URI; otherwise the assets and stored-data
            // route below is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                pictureFile = new File(getApplicationContext().getExternalFilesDir(null) + pictureNames[questionIndex] + ".hjpg");
            } else {
                pictureFile = new File(Environment.getExternalStorageDirectory(), pictureNames[questionIndex] + ".jjpg");
            }
            if (pictureFile.exists()) {
                int ratioValue2 = 200;
                int answerImageHeigh2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ratioValue2, getResources().getDisplayMetrics());
                pictureView.getLayoutParams().height = answerImageHeigh2;
                pictureView.getLayoutParams().width = answerImageHeigh2;
                pictureView.requestLayout();
                pictureView.setImageURI(Uri.fromFile(pictureFile));
            }else {

                AssetManager assetManager = getAssets();
                InputStream istr;
                Bitmap bitmap;

                try {

                    // Same size rule as in the dialog. download.png gives a 1 dp square and
                    // another asset name gives 200 dp. If the asset cannot be opened, the name is
                    // decoded as stored picture data and shown at 300 dp.
                    if (pictureNames[questionIndex].equals("download.png")) {
                        istr = assetManager.open("images/" + pictureNames[questionIndex]);


                        int ratioValueOfDownload = 1;
                        int answerImageHeigh1 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ratioValueOfDownload, getResources().getDisplayMetrics());
                        pictureView.getLayoutParams().height = answerImageHeigh1;
                        pictureView.getLayoutParams().width = answerImageHeigh1;
                        pictureView.requestLayout();
                        bitmap = BitmapFactory.decodeStream(istr);
                        istr.close();
                        pictureView.setImageBitmap(bitmap);
                    } else {
                        istr = assetManager.open("images/" + pictureNames[questionIndex]);


                        int ratioValue1 = 200;
                        int answerImageHeigh1 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ratioValue1, getResources().getDisplayMetrics());
                        pictureView.getLayoutParams().height = answerImageHeigh1;
                        pictureView.getLayoutParams().width = answerImageHeigh1;
                        pictureView.requestLayout();
                        bitmap = BitmapFactory.decodeStream(istr);
                        istr.close();
                        pictureView.setImageBitmap(bitmap);
                    }
                } catch (IOException ex) {
                    byte[] byteArray = MULTIPLE_11_DATABASE.decodePicture(pictureNames[questionIndex]);
                    bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                    pictureView.setImageBitmap(bitmap);
                    int ratioValue3 = 300;
                    int answerImageHeigh3 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ratioValue3, getResources().getDisplayMetrics());
                    pictureView.getLayoutParams().height = answerImageHeigh3;
                    pictureView.getLayoutParams().width = answerImageHeigh3;
                    pictureView.requestLayout();
                }
            }

            // The current question's answer is also committed to preferences under CORRECT_ANSWER,
            // and advanceQuestion overwrites it on each move.
            SharedPreferences.Editor editor0 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
            editor0.putString("CORRECT_ANSWER", correctAnswers[questionIndex]);
            editor0.commit();

            // Playing an mp3 question
            try {
                // The question audio is written to a file named after the question text. Any
                // earlier player is released, and the new one is prepared synchronously and
                // started. A playback failure is swallowed and leaves the question silent, while a
                // write or path failure is only logged.
                File audioFile;
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                {
                    audioFile = fileInFolder(getApplicationContext().getExternalFilesDir(null)+"/TEACHER STUDSYS+ Database/", questions[questionIndex] + ".mp3");
                }else{
                    audioFile = fileInFolder(Environment.getExternalStorageDirectory()+"/TEACHER STUDSYS+ Database/", questions[questionIndex] + ".mp3");
                }

                FileOutputStream fos = new FileOutputStream(audioFile);
                byte[] audioBytes = Base64.decode(questionAudioData[questionIndex], Base64.DEFAULT);
                fos.write(audioBytes);
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    releasePlayer(questionAudioPlayer);
                    questionAudioPlayer = new MediaPlayer();
                    questionAudioPlayer.setDataSource(String.valueOf(audioFile));
                    questionAudioPlayer.prepare();
                   questionAudioPlayer.start();
                } catch (Exception e) {
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            cursor.close();
        }



    }

    /**
     * Joins folder and name, and accepts the result only if its canonical path still lies inside
     * the folder. With folder /x/db/ and name ../a.mp3 the canonical path is /x/a.mp3, which lacks
     * the prefix /x/db/, so an IOException is thrown. The separator added to the base path stops a
     * sibling such as /x/db2/ from passing the prefix test. Every caller passes a folder ending in
     * a separator, so the join lands inside it.
     */
    private static File fileInFolder(String folder, String name) throws IOException {
        File file = new File(folder + name);
        String basePath = new File(folder).getCanonicalPath() + File.separator;
        if (!file.getCanonicalPath().startsWith(basePath)) {
            throw new IOException("Invalid file name: " + name);
        }
        return file;
    }

    /**
     * Called once by each of the three engines built in onCreate, so this body may run up to three
     * times. Each successful run sets UK English on tts and attaches a listener that logs start
     * and error and shows a toast when an utterance finishes. A missing or unsupported language is
     * logged and tts is stopped.
     */
    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            int result = tts.setLanguage(Locale.UK);
            tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String s) {
                    Log.i("TextToSpeech", "On Start");
                }

                @Override
                public void onDone(String s) {
                    Log.i("TextToSpeech", "On Done");
                    Toast.makeText(MULTIPLE_11_WITH_AUDIO.this, "Licence Key accepted", Toast.LENGTH_LONG).show();

                }

                @Override
                public void onError(String s) {
                    Log.i("TextToSpeech", "On Error");
                }
            });
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
                tts.stop();
            }
        }
    }


    /**
     * Leaving the screen ends the attempt: the index returns to 0, the timer stops and the
     * activity finishes, so a later visit starts again from the first question. The question
     * player is only stopped here; it is released in onDestroy.
     */
    @Override
    public void onPause() {
        super.onPause();
        questionIndex=0;
        countDownTimer.cancel();
        finish();
        if (questionAudioPlayer != null) {
            questionAudioPlayer.stop();
        }

    }

    /**
     * Null-safe release. Callers either assign a new player right afterwards or are tearing down.
     */
    private static void releasePlayer(MediaPlayer player) {
        if (player != null) {
            player.release();
        }
    }

    @Override
    public void onDestroy() {
        // Both players are released and all three speech engines shut down before the superclass
        // call, freeing their native resources.
        releasePlayer(questionAudioPlayer);
        releasePlayer(feedbackPlayer);
        tts.shutdown();
        tts2.shutdown();
        tts3.shutdown();
        super.onDestroy();
    }



        @Override
        public void onResume () {
            super.onResume();
            // Cancelling first keeps a single countdown running, and start always begins again
            // from the full ten minutes, so each resume restarts the clock. DONE is committed as
            // "1" on every resume.
            countDownTimer.cancel();
            countDownTimer.start();
            SharedPreferences.Editor editor0 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
            editor0.putString("DONE", "1");
            editor0.commit();


        }

    /** The same as activity.advanceQuestion(). */
    public static void advanceQuestion(MULTIPLE_11_WITH_AUDIO activity) {
        activity.advanceQuestion();
    }

    /**
     * Reached from the delayed task after a correct answer and through the static wrapper above.
     * It first clears the feedback bubble, mark and teacher image, turns submit back on and
     * refreshes the title score. On the last index it opens the results; otherwise it steps the
     * index, reloads all rows and shows the next question with its picture and audio.
     */
    public void advanceQuestion() {
        Animation mAnimation2 = AnimationUtils.loadAnimation(this, R.anim.trans_left_in2);
        Animation mAnimation3 = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
        answerEdit.setAnimation(mAnimation2);

        final SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String topic = settings.getString("TOPIC_NAME", "");

        titleView.setText(topic+"\nMARKS: "+marksEdit.length()+"/"+questionCount);
        submitButton.setEnabled(true);
        feedbackTextView.setBackgroundResource(R.drawable.download);
        String questionCount2 = String.valueOf(questionCount);
        String marksEdit2 = TextLengthHelper.countLength(marksEdit);

        feedbackTextView.setText("");
        markImageView.setBackgroundResource(R.drawable.download);
        feedbackImageView.setBackgroundResource(R.drawable.download);


        // After the last question, show the final score
        if (questionIndex >= questionCount-1) {
            // With questionCount 5, this branch is taken once questionIndex is 4, so the fifth
            // answer leads here. A count of 0 or 1 takes it at index 0.
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.marks3);
            // The dialog fills the screen: the window's attributes are copied into lp, and its
            // width and height are then replaced with the display size from DisplayUtils.
            WindowManager.LayoutParams lp = WindowBackgroundHelper.applyColorBackground(0, dialog.getWindow());
            Window window = dialog.getWindow();
            lp.copyFrom(window.getAttributes());
            Display display = getWindowManager().getDefaultDisplay();
            Point size = DisplayUtils.getDisplaySize(display);
            int width = size.x;
            int height = size.y;
            lp.width = width;
            lp.height = height;
            closeButton = (Button) DialogViewHelper.findDialogView(dialog, false, window, lp, R.id.button5);
            TextView marks2 = (TextView) dialog.findViewById(R.id.mark_result);
            ImageView icon2 = (ImageView) dialog.findViewById(R.id.icon_close);
            TextView statement2 = (TextView) dialog.findViewById(R.id.statement);
            final TextView title = (TextView) dialog.findViewById(R.id.title);
            gradeText = dialog.findViewById(R.id.textView31);

            scoreProgress = dialog.findViewById(R.id.circular);
            SharedPreferences settings2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            String topic22 = settings2.getString("TOPIC_NAME", "");
            String sql = "SELECT COUNT(*) FROM quizzz where title=?";
            SQLiteStatement statement = database.compileStatement(sql);
            statement.bindString(1, topic22);
            // The total is counted again from quizzz into a local that hides the questionCount
            // field, so the results use the row count at this moment.
            int questionCount = (int) statement.simpleQueryForLong();
            title.setText(topic22);
            String totalQ = String.valueOf(questionCount);
            // TextCounter.setCharCountAndText is given the tally field, the two result views and
            // the total, and returns the mark text, which is parsed as a number. ScaleMath.scale
            // receives the total, that mark and 100.0. Its result is truncated to an int that
            // drives the progress animation, the scores2 row and the grade band.
            String Mark2 = TextCounter.setCharCountAndText(marksEdit, marks2, statement2, totalQ);
            double mark3 = Double.parseDouble(Mark2);
            double convert2 = ScaleMath.scale(totalQ, mark3, 100.0);
            int finalMark = (int) convert2;
            // Counts from 0 to the final mark over five seconds, handing each step to
            // ProgressAnimationListener6.
            ValueAnimator mAnimation = ValueAnimator.ofInt(0, finalMark);
            mAnimation.setDuration(5000);
            final SharedPreferences settings00002 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            String topicValue = settings00002.getString("MODULE", "unregistered learner");
            // The scores2 row holds the student, a '-', the MODULE preference (default
            // "unregistered learner"), the literal '2', the integer mark as text and the start
            // time.
            database.execSQL("INSERT INTO scores2 VALUES(?,'-',?,'2',?,?);",
                    new Object[]{studentName, topicValue, String.valueOf(finalMark), startDateText});
            mAnimation.addUpdateListener(new ProgressAnimationListener6(this));
            mAnimation.start();

            // Grade bands on the integer mark: 0–49 Work Hard, 50–59 Well Tried, 60–69 Good, 70–92
            // Well done, and 93–100 Excellent Keep it up, shown as Very Good. A mark of 92 lands
            // in Well done and 93 in the top band. Any value outside 0–100 gets a scores row with
            // an empty grade and no speech or grade text.
            if (finalMark >= 0 && finalMark < 50) {
                tts.speak("Okay, your mark is " + Mark2 + " out of " + totalQ + " Work Hard!", TextToSpeech.QUEUE_FLUSH, null);
                gradeText.setText("Work Hard");

                // Each band writes one scores row. level gets the grade label, subject the topic
                // name, topic the literal '1', and score the mark text and total joined as in "3 /
                // 5". The start time goes in date.
                database.execSQL("INSERT INTO scores VALUES(?,'Work Hard',?,'1',?,?);",
                        new Object[]{studentName, topicName, Mark2+" / "+totalQ, startDateText});
            } else {
                if (finalMark >= 50 && finalMark < 60) {
                    tts.speak("Okay, your mark is " + Mark2 + " out of " + totalQ + " Well tried!", TextToSpeech.QUEUE_FLUSH, null);
                    gradeText.setText("Well Tried");


                    database.execSQL("INSERT INTO scores VALUES(?,'Well Tried',?,'1',?,?);",
                            new Object[]{studentName, topicName, Mark2+" / "+totalQ, startDateText});
                } else {
                    if (finalMark >= 60 && finalMark < 70) {
                        tts.speak("Okay, your mark is " + Mark2 + " out of " + totalQ + " Good!", TextToSpeech.QUEUE_FLUSH, null);
                        gradeText.setText("Good");


                        database.execSQL("INSERT INTO scores VALUES(?,'Good',?,'1',?,?);",
                                new Object[]{studentName, topicName, Mark2+" / "+totalQ, startDateText});
                    } else {
                        if (finalMark >= 70 && finalMark < 93) {
                            tts.speak("Okay, your mark is " + Mark2 + " out of " + totalQ + " Well done!", TextToSpeech.QUEUE_FLUSH, null);
                            gradeText.setText("Well done");

                            database.execSQL("INSERT INTO scores VALUES(?,'Well done',?,'1',?,?);",
                                    new Object[]{studentName, topicName, Mark2+" / "+totalQ, startDateText});
                        } else {
                            if (finalMark >= 93 && finalMark < 101) {
                                tts.speak("Okay, your mark is " + Mark2 + " out of " + totalQ + " Excellent Keep it up!", TextToSpeech.QUEUE_FLUSH, null);
                                gradeText.setText("Very Good");
                                database.execSQL("INSERT INTO scores VALUES(?,'Excellent Keep it up',?,'1',?,?);",
                                        new Object[]{studentName, topicName, Mark2+" / "+totalQ, startDateText});
                            } else {
                                database.execSQL("INSERT INTO scores VALUES(?,'',?,'1',?,?);",
                                        new Object[]{studentName, topicName, Mark2+" / "+totalQ, startDateText});
                            }
                        }
                    }
                }
            }

            // Cancel events go to DialogCancelIgnorer, and the timer is cancelled so the TIME UP
            // alert cannot appear over the results.
            dialog.setOnCancelListener(new DialogCancelIgnorer(this));
            countDownTimer.cancel();

            // The close icon and the CLOSE ACTIVITY button both get listeners that receive this
            // activity and the dialog.
            icon2.setOnClickListener(new AudioDialogClickListener(this, dialog));
            closeButton.setText("CLOSE ACTIVITY");
            closeButton.setOnClickListener(new AudioListClickListener(this, dialog));
            Animation mAnimation22 = AnimationUtils.loadAnimation(MULTIPLE_11_WITH_AUDIO.this, R.anim.bottom_up2);
            closeButton.startAnimation(mAnimation22);
            dialog.show();


        } else {
            // The index is stepped before the rows are reloaded, so every array lookup below reads
            // the next question.
            questionIndex++;
            String sql4 = "SELECT * FROM quizzz where title=?  order by opt4 desc";

            Cursor cursor = database.rawQuery(sql4, new String[]{topic});

            // An empty result only shows a toast. The index has already moved, and the previous
            // question stays on screen.
            if (cursor.getCount() == 0) {
                Toast.makeText(this, "NO DATA FOUND", Toast.LENGTH_LONG).show();

            } else {

                List<String> questionList = new ArrayList<String>();
                List<String> questionAudioPlayerList = new ArrayList<String>();
                List<String> answerImageNamesList = new ArrayList<String>();
                List<String> answerImageDataList = new ArrayList<String>();
                List<String> answerAudioDataList = new ArrayList<String>();
                List<String> correctAnswerList = new ArrayList<String>();
                List<String> pictureNamesList = CursorRowList.startRowList(cursor);
                while (!cursor.isAfterLast()) {
                    CursorColumnPairCollector.addColumnPair(cursor, 1, questionList, 2, questionAudioPlayerList);
                    CursorColumnPairCollector.addColumnPair(cursor, 3, answerImageNamesList, 4, answerImageDataList);
                    CursorColumnPairCollector.addColumnPair(cursor, 5, answerAudioDataList, 6, correctAnswerList);
                    CursorColumnCollector.addColumnAndAdvance(cursor, 7, pictureNamesList);
                }


                questions = questionList.toArray(new String[]{});
                correctAnswers = correctAnswerList.toArray(new String[]{});
                pictureNames = pictureNamesList.toArray(new String[]{});
                questionAudioData = questionAudioPlayerList.toArray(new String[]{});
                answerImageNames = answerImageNamesList.toArray(new String[]{});
                answerImageData = answerImageDataList.toArray(new String[]{});
                answerAudioData = answerAudioDataList.toArray(new String[]{});
                questionText.setText(questions[questionIndex]);
                questionNumberText.setText(new StringBuilder().append(questionIndex+1).append(")").toString());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    pictureFile = new File(getApplicationContext().getExternalFilesDir(null) + pictureNames[questionIndex] + ".gjpg");
                } else {
                    pictureFile = new File(Environment.getExternalStorageDirectory(), pictureNames[questionIndex] + ".gjpg");
                }
                 // Same order as in onCreate: an existing picture file first, then assets, then
                 // stored data decoded at 300 dp.
                 if (pictureFile.exists()) {
                    int ratioValue2 = 200;
                    int answerImageHeigh2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ratioValue2, getResources().getDisplayMetrics());
                    pictureView.getLayoutParams().height = answerImageHeigh2;
                    pictureView.getLayoutParams().width = answerImageHeigh2;
                    pictureView.requestLayout();
                    pictureView.setImageURI(Uri.fromFile(pictureFile));
                } else {

                     AssetManager assetManager = getAssets();
                     InputStream istr;
                     Bitmap bitmap;

                     try {

                         if (pictureNames[questionIndex].equals("download.png")) {
                             istr = assetManager.open("images/" + pictureNames[questionIndex]);


                             int ratioValueOfDownload = 1;
                             int answerImageHeigh1 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ratioValueOfDownload, getResources().getDisplayMetrics());
                             pictureView.getLayoutParams().height = answerImageHeigh1;
                             pictureView.getLayoutParams().width = answerImageHeigh1;
                             pictureView.requestLayout();
                             bitmap = BitmapFactory.decodeStream(istr);
                             istr.close();
                             pictureView.setImageBitmap(bitmap);
                         } else {
                             istr = assetManager.open("images/" + pictureNames[questionIndex]);


                             int ratioValue1 = 200;
                             int answerImageHeigh1 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ratioValue1, getResources().getDisplayMetrics());
                             pictureView.getLayoutParams().height = answerImageHeigh1;
                             pictureView.getLayoutParams().width = answerImageHeigh1;
                             pictureView.requestLayout();
                             bitmap = BitmapFactory.decodeStream(istr);
                             istr.close();
                             pictureView.setImageBitmap(bitmap);
                         }
                     } catch (IOException ex) {
                         byte[] byteArray = MULTIPLE_11_DATABASE.decodePicture(pictureNames[questionIndex]);
                         bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                         pictureView.setImageBitmap(bitmap);
                         int ratioValue3 = 300;
                         int answerImageHeigh3 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ratioValue3, getResources().getDisplayMetrics());
                         pictureView.getLayoutParams().height = answerImageHeigh3;
                         pictureView.getLayoutParams().width = answerImageHeigh3;
                         pictureView.requestLayout();
                     }
                 }

                // Keeps CORRECT_ANSWER in step with the question now shown.
                SharedPreferences.Editor editor0 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                editor0.putString("CORRECT_ANSWER", correctAnswers[questionIndex]);
                editor0.commit();

                // Playing an mp3 question
                try {
                    // Same write-then-play steps as in onCreate. The previous question player is
                    // released first, so only one holds resources.
                    File audioFile;
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    {
                        audioFile = fileInFolder(getApplicationContext().getExternalFilesDir(null)+"/TEACHER STUDSYS+ Database/", questions[questionIndex] + ".mp3");
                    }else{
                        audioFile = fileInFolder(Environment.getExternalStorageDirectory()+"/TEACHER STUDSYS+ Database/", questions[questionIndex] + ".mp3");
                    }
                    FileOutputStream fos = new FileOutputStream(audioFile);
                    byte[] audioBytes = Base64.decode(questionAudioData[questionIndex], Base64.DEFAULT);
                    fos.write(audioBytes);
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        releasePlayer(questionAudioPlayer);
                        questionAudioPlayer = new MediaPlayer();
                        questionAudioPlayer.setDataSource(String.valueOf(audioFile));
                        questionAudioPlayer.prepare();
                        questionAudioPlayer.start();
                    } catch (Exception e) {
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                cursor.close();
            }


        }}
    }
