/*
 * Runs a timed quiz screen where the learner types each answer, for the topic saved in shared
 * preferences. It opens a SQLite file on external storage and loads that topic's rows from quizzz
 * into parallel arrays. It then shows one question at a time with its hint, picture and an
 * optional spoken prompt. The submit listener compares the typed text with the stored answer. A
 * correct answer logs a row to quizzz3, adds a character to the marks field and, after a delay,
 * calls advanceQuiz; a wrong answer opens a lesson dialog with the right answer. advanceQuiz
 * either moves the static questionIndex on, or at the last question saves a percentage to scores2
 * and scores and shows a summary, while a ten-minute CountDownTimer runs alongside.
 */
package zw.co.gotronicsafrica.bursys;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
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
import android.speech.tts.UtteranceProgressListener;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.ClearTrialCheckListener;
import app.ui.ChooseListClickListener5;
import app.ui.DialogViewHelper;
import app.ui.DisplayUtils;
import app.ui.NoOpCancelListener4;
import app.ui.NumberTextWriter;
import app.ui.OpenRandomListRunnable;
import app.ui.ProgressAnimationListener8;
import app.ui.SpeakSubjectTask3;
import app.ui.StartRandomListClickListener;
import app.ui.SumTextSetter;
import app.ui.TextCounter;
import app.ui.TextLengthAppender;
import app.ui.TextLengthHelper;
import app.ui.WindowBackgroundHelper;

import app.ui2.CursorColumnCollector;
import app.ui2.CursorColumnPairCollector;
import app.ui2.CursorRowList;
import app.ui2.EditTextHelper;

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
 * All three TextToSpeech engines created in onCreate report to this activity as their init
 * listener, so onInit can run up to three times.
 */
public class MULTIPLE_11 extends AppCompatActivity implements TextToSpeech.OnInitListener{

        /**
         * Every spoken prompt in this class goes through this engine, and each speak call here
         * uses QUEUE_FLUSH, so a new prompt cuts off whatever was still being read.
         */
        public TextToSpeech tts;
        public TextToSpeech tts2, tts3;
        /**
         * resultText and fruitNameText are not bound in onCreate; they point into the summary and
         * lesson dialogs and are assigned only when those dialogs are built.
         */
        public TextView questionNumberText, titleText, questionText,feedbackText, hintText, timerText, fruitNameText,
                resultText;
        //QUIZ DATABASE
        public SQLiteDatabase database;
        //submit button
        public TextView  submitButton;
        //button shown in the summary dialogue
        public Button nextButton;
        //arrays of questions,answers and pictures etc.
        public String [] questions , answers , pictures, hints, explanations;
        //editText for the answer
        public EditText answerEdit, marksEdit;
        //datatypes for the image layout
        public ImageView  questionPicture, markImage, teacherImage, answerImage;

        /**
         * Copied from the NAME and TOPIC_NAME preferences in onCreate and written into the quizzz3
         * and scores rows.
         */
        public String studentName, topicName;
        /**
         * correctCount is reset to 0 in onCreate and rises by one per correct answer;
         * totalQuestions comes from the COUNT query on quizzz for the saved topic.
         */
        public int correctCount, totalQuestions;
        /**
         * Holds at most one player at a time; releasePlayer frees it before each new sound is
         * created and again in onDestroy.
         */
        public MediaPlayer mediaPlayer;
        /**
         * Set to the external picture file most recently checked, either for the current question
         * or for the lesson dialog.
         */
        public File pictureFile;

        // simpleformat the date before saving to database
        public Date startDate = new Date();
        /**
         * Formatted once when the activity is constructed, so every scores and scores2 row written
         * by this screen carries that same start time rather than the moment the row is saved.
         */
        public String dateString = new SimpleDateFormat("yyyy/MM/dd      HH:mm:ss").format(startDate);

        /**
         * Bound to the summary dialog's circular view in advanceQuiz; it stays null until the last
         * question is reached.
         */
        public CircularProgress progressCircle;
        /**
         * Started in onCreate and restarted in onResume; cancelled in onPause and when the summary
         * dialog opens, so its time-up dialog cannot appear after the quiz ends.
         */
        public CountDownTimer countDownTimer;
        /**
         * Static, so it is shared by every instance and outlives a single activity; onPause sets
         * it back to 0 so the next quiz starts at the first question, and advanceQuiz reads and
         * writes it.
         */
        public static int questionIndex=0;

        /**
         * Formats the start date in two more patterns without storing either result; the field
         * initialisers above have already run when this body executes.
         */
        public MULTIPLE_11() {
            new SimpleDateFormat("yyyyMMddHHmmss").format(startDate);
            new SimpleDateFormat("yyyy-MM-dd").format(startDate);
        }
        
        /**
         * Opens a list screen chosen by the CHOOSE preference instead of calling super: STUDENT
         * goes to MY_LIST2, and any other value, including the default, goes to MY_LIST2_RANDOM.
         * The new screen then pauses this one, and onPause finishes it.
         */
        @Override
        @SuppressLint({"GestureBackNavigation", "MissingSuperCall"})
        public void onBackPressed() {
            SharedPreferences myPrefs = this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            String cat = myPrefs.getString("CHOOSE", "nothing");

            Intent openStartingPoint;
            if(cat.equals("STUDENT")){
                openStartingPoint = new Intent(this, MY_LIST2.class);
            }
            else if(cat.equals("SCHOOL ADMIN")){
                openStartingPoint = new Intent(this, MY_LIST2_RANDOM.class);
            }
            else {
                openStartingPoint = new Intent(this, MY_LIST2_RANDOM.class);
            }
            startActivity(openStartingPoint);

        }
    
        /**
         * Binds views, opens the database, starts the timer, wires submit, then loads the topic's
         * questions and shows the one at questionIndex. The submit listener and the delayed
         * runnables read the arrays filled at the end of this method, so they depend on that load
         * having found rows.
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.quiz3_open);
    
            titleText = (TextView) findViewById(R.id.title);
            answerEdit = findViewById(R.id.question_edit1);
            submitButton = findViewById(R.id.button);
            timerText = findViewById(R.id.time);
            hintText = findViewById(R.id.box);
            markImage = findViewById(R.id.mark1);

            teacherImage = findViewById(R.id.imageView47);

            feedbackText = findViewById(R.id.textView86);
    
            questionText = (TextView) findViewById(R.id.question1);
            questionNumberText = (TextView) findViewById(R.id.textViewq1);
            answerEdit = findViewById(R.id.question_edit1);
            questionPicture = (ImageView) findViewById(R.id.picture1);
            submitButton = findViewById(R.id.button);
            timerText = findViewById(R.id.time);
            // marksEdit is the field whose length records correct answers; the title and the
            // summary score are built from it.
            marksEdit = (EditText) findViewById(R.id.fruitName);
    
            // Typeface.createFromAsset throws a RuntimeException when a font file is missing from
            // assets, which stops the screen from opening.
            Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");
            Typeface bold = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Bold.ttf");
            Typeface time = Typeface.createFromAsset(getAssets(), "fonts/time.otf");
    
            timerText.setTypeface(time);
            // NUMROWS is set to "1" on every create; commit writes synchronously, so the value is
            // on disk before the method goes on.
            SharedPreferences.Editor vro= getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
            vro.putString("NUMROWS", "1");
            vro.commit();
    
            questionText.setTypeface(myCustomFont);
            answerEdit.setTypeface(myCustomFont);
            hintText.setTypeface(myCustomFont);
            titleText.setTypeface(bold);
    
            correctCount = 0;

            // start with slide animations
            Animation slide = AnimationUtils.loadAnimation(this, R.anim.trans_left_in2);
            Animation slide2 = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
            answerEdit.setAnimation(slide);

            File sdCardAppFolder2;
            String MY_DIR_WE_WANT = "/TEACHER STUDSYS+ Database/work2.db"; // make sure that this starts with "/" like here
            // From Android 10 the database is looked up under the app-specific external directory,
            // which needs no storage permission; older versions use the shared storage root with
            // the same relative path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                sdCardAppFolder2 = new File(getApplicationContext().getExternalFilesDir(null) + MY_DIR_WE_WANT);
            }
            else{
                sdCardAppFolder2 = new File(Environment.getExternalStorageDirectory() + MY_DIR_WE_WANT);
            }

            // we need to open the database instancies
            database = SQLiteDatabase.openOrCreateDatabase(sdCardAppFolder2, null);
            // Keeps the database in rollback-journal mode, so changes go straight into the single
            // .db file instead of a separate write-ahead log.
            database.disableWriteAheadLogging();

            // Each table is created only if absent, so an existing file keeps its data. In quizzz
            // the column positions are title 0, question 1, opt1 2, opt2 3, opt3 4, opt4 5,
            // correct 6, picture 7; the cursor loops below read by these positions.
            database.execSQL("CREATE TABLE IF NOT EXISTS " + "quizzz" + " (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
            database.execSQL("CREATE TABLE IF NOT EXISTS " + "scores" + "(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
            database.execSQL("CREATE TABLE IF NOT EXISTS " + "work" + "(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
            // quizzz3 logs correctly answered questions; the trial check after a correct answer
            // counts all of its rows, across every topic and student.
            database.execSQL("CREATE TABLE IF NOT EXISTS " + "quizzz3" + " (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");
            database.execSQL("CREATE TABLE IF NOT EXISTS " + "scores2" + "(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
            //the actual table we are using to checkfor questions for the topic
            SharedPreferences myPrefs1 = this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            // The submit listener captures this topic for the quizzz3 rows, so it keeps the value
            // read at creation even if the preference changes later.
            String topic = myPrefs1.getString("TOPIC_NAME", "");

            // count total number of questions
            String table  = "quizzz";
            // Counts only rows whose title equals the saved topic; the result, narrowed to int,
            // drives both the MARKS title and the last-question test in advanceQuiz.
            String sql = "SELECT COUNT(*) FROM " + table + " where title=?";
            String[] sqlArgs = new String[]{topic};
            long questionCount = DatabaseUtils.longForQuery(database, sql, sqlArgs);

            int questionCountInt = (int) questionCount;
            totalQuestions = questionCountInt;

            //show a custom view in the action bar
            getSupportActionBar().setDisplayOptions(16);
    
            //putting my custom logo at the top right corner
            getSupportActionBar().setCustomView(R.layout.custom_logo_final);
    
            //GET THE ELEVATED BUTTONS AT THE TOP
            TextView grade1 = (TextView) findViewById(R.id.grade1);
            TextView grade2 = (TextView) findViewById(R.id.ecdb);
            TextView grade3 = (TextView) findViewById(R.id.ecda);
            TextView grade4 = (TextView) findViewById(R.id.grade2);
    
            grade4.setTypeface(bold);
            grade2.setTypeface(bold);
            grade3.setTypeface(bold);
            grade1.setTypeface(bold);
    
            //get from general shared preference
            SharedPreferences myPrefs = this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            // Shown on the grade badge as read, so an unset GRADE displays the default text.
            String grade = myPrefs.getString("GRADE", "nothing");
            String student_name = myPrefs.getString("NAME", "nothing");
    
            grade4.setText(grade);
            // Initialisation is asynchronous: each engine calls onInit when its setup finishes, so
            // a speak call made straight after construction may not be heard.
            tts = new TextToSpeech(this, this);
            tts2 = new TextToSpeech(this, this);
            tts3 = new TextToSpeech(this, this);

            SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            String name = settings.getString("NAME", "");
            String subject1 = settings.getString("SUBJECT", "");
            String topicName1 = settings.getString("TOPIC_NAME", "");
            this.studentName = name;
            this.topicName = topicName1;

                    // Timer code here
        countDownTimer = new CountDownTimer(600000, 1000) { //600,000 ms = 10 minutes
            @Override
            @TargetApi(Build.VERSION_CODES.GINGERBREAD)
            public void onTick(long millisUntilFinished) {
                // Removes whole hours from the minutes and whole minutes from the seconds. For
                // 125000 ms left, toMinutes gives 2 and toHours 0, so minutes are 2; toSeconds
                // gives 125 minus 120, so seconds are 5, and the text reads 02:05.
                timerText.setText(String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
            }

            @Override
            public void onFinish() {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(MULTIPLE_11.this);
                dialogBuilder.setIcon(R.mipmap.ic_launcher);
                dialogBuilder.setTitle("TIME UP!");
                dialogBuilder.setCancelable(false);
                dialogBuilder.setMessage("You failed to finish in time so your mark will be recorded as 0.Please do finish in time next time.");
                AlertDialog dialog = dialogBuilder.create();
                dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MULTIPLE_11.this.finish();
                    }


                });
                dialog.show();
                // CountDownTimer does not call onTick with zero remaining, so the display is set
                // to zero here.
                timerText.setText("00:00");

                submitButton.setText("");
                submitButton.setBackgroundResource(R.drawable.download);



                submitButton.setEnabled(false);
            }
        }.start();

            submitButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // Disabled first so that repeated taps cannot submit the same answer twice; the
            // empty-answer alert and advanceQuiz turn it back on.
            submitButton.setEnabled(false);
            // Cuts off any question still being read so that the feedback speech starts at once.
            tts.stop();

            SharedPreferences myPrefs = getSharedPreferences("MyApp_Settings00", MODE_PRIVATE);
            // answer2 keeps the typed text for the quizzz3 row, because the field is cleared
            // further down before the delayed step runs.
            String answer = EditTextHelper.getTrimmedText(answerEdit);
            String answer2= EditTextHelper.getTrimmedText(answerEdit);

            // capitalise the answer
            String upcase_answer = answer.toUpperCase(Locale.UK);


            SharedPreferences myPrefs3 = MULTIPLE_11.this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            String correctAnswer = myPrefs3.getString("CORRECT_ANSWER", "nothing");

            // Only a field with no characters takes this path; text made only of spaces reaches
            // the comparison below as an empty string after trimming.
            if (answerEdit.length() == 0) {
                tts.speak("Answer the question first!", TextToSpeech.QUEUE_FLUSH, null);
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(MULTIPLE_11.this);
                dialogBuilder.setIcon(R.mipmap.ic_launcher);
                dialogBuilder.setTitle("Alert");
                dialogBuilder.setCancelable(false);
                dialogBuilder.setMessage("Answer the question first!");
                AlertDialog dialog = dialogBuilder.create();
                dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        submitButton.setEnabled(true);
                    }
                });
                dialog.show();
            }

            //the typed answer matches the correct answer
            else if (answers[questionIndex].toUpperCase(Locale.UK).trim().replace(".", "").equals(upcase_answer.toUpperCase(Locale.UK).trim().replace(".", ""))){
                // Frees the previous clip before the applause player is created, so at most one
                // player is alive.
                releasePlayer();
                mediaPlayer = MediaPlayer.create(MULTIPLE_11.this, R.raw.clap);
                mediaPlayer.start();

                correctCount = correctCount + 1;
                String correctNumber = Integer.toString(correctCount);//converting from integer to string to remove the comma

                //START NEW ANIMATION FROSLIDING TEXT
                //load animations from sample files done earlier
                Animation slide = AnimationUtils.loadAnimation(MULTIPLE_11.this, R.anim.trans_left_inn);
                Animation slide2 = AnimationUtils.loadAnimation(MULTIPLE_11.this, R.anim.bottom_upp);

                //start animation of textview
                feedbackText.setAnimation(slide);
                teacherImage.setAnimation(slide2);
                teacherImage.setBackgroundResource(R.drawable.teeachr2);

                feedbackText.setText("Correct!");
                feedbackText.setBackgroundResource(R.drawable.bubble);
                tts.speak("Correct!", TextToSpeech.QUEUE_FLUSH, null);

                // Each correct answer adds one character to the marks field; wrong answers leave
                // it unchanged, so its length equals the number of correct answers given on this
                // screen.
                marksEdit.append("1");

                // Save answer to database
                database.execSQL("INSERT INTO " + "quizzz3" + " VALUES(?,?,'0','0','0','0',?,?,?,'correct_mark',?);",
                        new Object[]{topic, questions[questionIndex], answers[questionIndex], pictures[questionIndex], answer2, studentName});

                //postponing the changing of questions by 6 seconds
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        //check the trial status from shared preference file
                        SharedPreferences myPrefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                        String stat = myPrefs.getString("DATE_EDIT","TRIAL");

                        // TRIAL is the default, so an unset DATE_EDIT counts as trial. The count
                        // includes the row just inserted, so with three earlier rows this answer
                        // makes four and the trial screen opens instead of the next question.
                        if(stat.equals("TRIAL") && (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz3", null) >= 4){

                            SharedPreferences.Editor ve= getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                            // BANG is stored before ImageView2 opens, and on this path the quiz
                            // does not advance.
                            ve.putString("BANG", String.valueOf("3"));
                            ve.commit();
                            Intent action = new Intent(MULTIPLE_11.this,ImageView2.class);
                            startActivity(action);

                        }else if (!isFinishing()){
                            advanceQuiz(MULTIPLE_11.this);
                        }

                    }
                }, 6000);


                String mark = Integer.toString(correctCount);

                // Cleared after the insert, which already took its text from answer2.
                answerEdit.setText(null);

            }


            //wrong answer
            else {
                // Releases any earlier clip before the wrong-answer sound is created, so only one
                // player exists at a time.
                releasePlayer();
                mediaPlayer = MediaPlayer.create(MULTIPLE_11.this, R.raw.wrong2);
                mediaPlayer.start();

                //display wrong image if answer is wrong
                markImage.setBackgroundResource(R.drawable.wrong_mark);
                tts.speak("Wrong!", TextToSpeech.QUEUE_FLUSH, null);

                // After a wrong answer the lesson dialog opens after 1.2 seconds, unless the screen
                // has been left. This path does not advance the quiz or re-enable submit itself.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) return;

                        //DISPLAY THE CORRECT ANSWER AS AN ANSWER IMAGE FOR THIS QUESTION

                        /** Creating Layout Inflater Service */
                        LayoutInflater li = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                        /** Inflating the Layout */
                        @SuppressLint("ResourceType") View myView = li.inflate(R.layout.correct_answer11, null);
                        /** Picture Dailog */
                        AlertDialog.Builder dialogB = new AlertDialog.Builder(MULTIPLE_11.this);
                        /** Finding View By ID */
                        answerImage = (ImageView) myView.findViewById(R.id.fruits);
                        fruitNameText = (TextView) myView.findViewById(R.id.fruitname);

                        TextView question = (TextView) myView.findViewById(R.id.que);
                        // Shows the question at the current index, which has not moved because the
                        // wrong-answer path does not call advanceQuiz.
                        question.setText(questions[questionIndex]);
                        Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");
                        question.setTypeface(myCustomFont);
                        fruitNameText.setTypeface(myCustomFont);

                        // Create new animations
                        Animation slidetwo = AnimationUtils.loadAnimation(MULTIPLE_11.this, R.anim.bottom_up);

                        // Load animations from sample files done earlier
                        fruitNameText.setAnimation(slidetwo);

                        //COLLECGET THE SETTING PREFERENCES FROM APP SETTINGS
                        SharedPreferences myPrefs = MULTIPLE_11.this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                        String topic = myPrefs.getString("TOPIC_NAME", "");
                        String teacher = myPrefs.getString("TEACHER", "");

                        //to load the audio or voice note files
                        File soundPathFile;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            // A recording named after the answer text with an .mp3 ending is
                            // played instead of speech when that file exists.
                            soundPathFile = new File(getApplicationContext().getExternalFilesDir(null) + answers[questionIndex] + ".mp3") ;
                        }
                        else{
                            soundPathFile = new File(Environment.getExternalStorageDirectory(), answers[questionIndex] + ".mp3");
                        }
                        if (soundPathFile.exists()) {
                            releasePlayer();
                            mediaPlayer = MediaPlayer.create(MULTIPLE_11.this, Uri.fromFile(soundPathFile));
                            mediaPlayer.start();
                        } else {
                            //for these topics only announce the answer
                            if (topic.contains("ebele") || topic.contains("hona")) {
                                String strSpeakText = "This is the correct answer! " ;
                                tts.speak(strSpeakText, TextToSpeech.QUEUE_FLUSH, null);
                            }
                            //otherwise read the answer and the explanation
                            else {
                                String strSpeakText = "This is the correct answer! " + answers[questionIndex] + "\n\n" + explanations[questionIndex];
                                tts.speak(strSpeakText, TextToSpeech.QUEUE_FLUSH, null);
                            }
                        }


                        Animation alphaAnimation = AnimationUtils.loadAnimation(MULTIPLE_11.this, R.anim.alpha);

                        //get the image from assets folder
                        AssetManager assets = getAssets();
                        // The picture value is tried first as an asset name under images/; when
                        // opening it fails, the catch block treats the value as inline image data.
                        try {
                            // get input stream
                            InputStream ims = assets.open("images/" + pictures[questionIndex]);
                            // set image to ImageView
                            Bitmap bitmap = BitmapFactory.decodeStream(ims);
                            ims.close();
                            // download.png shrinks the view to 1dp so the placeholder does not
                            // show; any other asset is drawn at 280dp. On a screen with density
                            // 2.0, 280dp becomes 560px, and the int cast drops any fraction.
                            if (pictures[questionIndex ].equals("download.png") ){
                                int dp = 1;
                                Resources r = MULTIPLE_11.this.getResources();
                                int px = (int) TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP,
                                        dp,
                                        r.getDisplayMetrics()
                                );
                                answerImage.getLayoutParams().height = px;
                                answerImage.getLayoutParams().width = px;

                            }
                            else {
                                int dp = 280;
                                Resources r = MULTIPLE_11.this.getResources();
                                int px = (int) TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP,
                                        dp,
                                        r.getDisplayMetrics()
                                );
                                answerImage.getLayoutParams().height = px;
                                answerImage.getLayoutParams().width = px;
                            }
                            answerImage.requestLayout();
                            answerImage.setImageBitmap(bitmap);
                        }
                        catch (IOException e) {
                            // set image to ImageView using Base64 not from assets
                            if(pictures[questionIndex].length()<40 ){

                                int dp = 1;
                                Resources r = MULTIPLE_11.this.getResources();
                                int px = (int) TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP,
                                        dp,
                                        r.getDisplayMetrics()
                                );
                                answerImage.getLayoutParams().height = px;
                                answerImage.getLayoutParams().width = px;
                                answerImage.requestLayout();

                                answerImage.setBackgroundResource(R.drawable.download);
                            }
                            else {

                                int dp = 280;
                                Resources r = MULTIPLE_11.this.getResources();
                                int px = (int) TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP,
                                        dp,
                                        r.getDisplayMetrics()
                                );
                                answerImage.getLayoutParams().height = px;
                                answerImage.getLayoutParams().width = px;
                                answerImage.requestLayout();

                                // Base64.decode throws IllegalArgumentException on text that is
                                // not valid Base64, and decodeByteArray returns null for bytes
                                // that are not an image.
                                byte[] imageAsBytes = Base64.decode(pictures[questionIndex], Base64.DEFAULT);
                                Bitmap bitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
                                answerImage.setImageBitmap(bitmap);

                            }
                        }

                        //set the question img to the one selected by the person making the question
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            // When an external file named after the picture value plus ".9jpg"
                            // exists, it replaces whatever image was set above and is shown at
                            // 200dp.
                            pictureFile = new File(getApplicationContext().getExternalFilesDir(null) + pictures[questionIndex] + ".9jpg") ;
                        }
                        else{
                            pictureFile = new File(Environment.getExternalStorageDirectory(), pictures[questionIndex] + ".9jpg");
                        }


                        if (pictureFile.exists()) {
                            int dp = 200;
                            Resources r = MULTIPLE_11.this.getResources();
                            int px = (int) TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    dp,
                                    r.getDisplayMetrics()
                            );
                            answerImage.getLayoutParams().height = px;
                            answerImage.getLayoutParams().width = px;
                            answerImage.requestLayout();

                            answerImage.setImageURI(Uri.fromFile(pictureFile));
                        }

                        //ADD THE ANSWER LABEL TO THE TEXTVIEW OF THE IMAGE DISPLAYED BY THE DIALOUG
                        fruitNameText.setText(new StringBuilder().append(answers[questionIndex]).append("\n\n").append(explanations[questionIndex]).toString());

                        /** Setting the View to Dialog */
                        dialogB.setView(myView);
                        /** Setting the Title of Dailog */
                        dialogB.setCancelable(false);
                        dialogB.setTitle("LESSON");
                        /**Creating a button with ok*/
                        dialogB.setPositiveButton("Ok,Got it", new ClearTrialCheckListener(MULTIPLE_11.this));
                        /** Showing the Diaog */
                        dialogB.show();

                    }
                }, 1200);

            }
        }


        });




            //setting up title
            TextView title = this.titleText;
            // The title shows the topic and a MARKS line built from the marks field and
            // totalQuestions; advanceQuiz rebuilds it the same way after each correct answer.
            StringBuilder sb = new StringBuilder();
            sb.append(topic);
            sb.append("\nMARKS: ");
            TextLengthAppender.appendLength(marksEdit, sb, "/");
            NumberTextWriter.appendAndDisplay(sb, totalQuestions, title);

        //create cursor object
        Cursor cursor = database.rawQuery("SELECT * FROM quizzz" + " where title=?", new String[]{topic});

        // With no rows for the topic, a toast is shown and a list screen opens. The rest of the
        // load is skipped, so the question arrays stay null, and the pause that follows finishes
        // this activity through onPause.
        if (cursor.getCount() == 0) {
            Toast.makeText(MULTIPLE_11.this, "NO DATA FOUND", Toast.LENGTH_LONG).show();
            SharedPreferences myPrefs41 = this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            String role = myPrefs41.getString("CHOOSE", "nothing");
            Intent openStartingPoint;
            // Unlike onBackPressed, only STUDENT is tested here; every other role opens
            // MY_LIST2_RANDOM.
            if (role.equals("STUDENT")) {
                openStartingPoint = new Intent(this, MY_LIST2.class);
            } else {
                openStartingPoint = new Intent(this, MY_LIST2_RANDOM.class);
            }
            startActivity(openStartingPoint);
            cursor.close();

        } else {
            // Initialize variables
            List<String> questionList = new ArrayList<>();
            List<String> hintList = new ArrayList<>();
            List<String> topicList = new ArrayList<>();
            List<String> explanationList = new ArrayList<>();
            List<String> subjectList = new ArrayList<>();
            List<String> answerList = new ArrayList<>();
            // The loop below ends only when the cursor passes its last row, so the calls inside it
            // must move the cursor forward on each pass.
            List<String> pictureList = CursorRowList.startRowList(cursor);

            // Iterate through cursor and collect data
            while (!cursor.isAfterLast()) {
                // Against the quizzz schema, positions 1 to 7 are question, opt1, opt2, opt3,
                // opt4, correct and picture, and each position is passed next to the list that
                // receives it. Hints therefore come from opt1, explanations from opt3 and answers
                // from correct.
                CursorColumnPairCollector.addColumnPair(cursor, 1, questionList, 2, hintList);
                CursorColumnPairCollector.addColumnPair(cursor, 3, topicList, 4, explanationList);
                CursorColumnPairCollector.addColumnPair(cursor, 5, subjectList, 6, answerList);
                CursorColumnCollector.addColumnAndAdvance(cursor, 7, pictureList);
            }
            // Convert lists to String arrays
            questions = questionList.toArray(new String[0]);
            answers = answerList.toArray(new String[0]);
            pictures = pictureList.toArray(new String[0]);
            hints = hintList.toArray(new String[0]);
            String[] topics = topicList.toArray(new String[0]);
            explanations = explanationList.toArray(new String[0]);

            // Throws if questionIndex is not below the number of rows loaded; because onPause
            // resets it to 0, a new screen starts at the first question.
            questionText.setText(questions[questionIndex]);
            hintText.setText(hints[questionIndex]);
            StringBuilder sb2 = new StringBuilder();
            SumTextSetter.appendSumAndSet(questionIndex, 1, sb2, ")", questionNumberText);

            //to load the picture files
            File pictureFileFull;
            // Looks first for an external picture named after the stored value, with a suffix that
            // depends on the Android version (".hjpg" from Android 10, ".jjpg" before). If that
            // file exists, it is shown at 200dp and the asset and inline paths are skipped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                pictureFileFull = new File(getApplicationContext().getExternalFilesDir(null) + pictures[questionIndex] + ".hjpg") ;
            }
            else{
                pictureFileFull = new File(Environment.getExternalStorageDirectory(), pictures[questionIndex] + ".jjpg");
            }
            // Kept so that pictureFile names the file checked for the current question.
            pictureFile = pictureFileFull;

            if (pictureFileFull.exists()) {
                int dp = 200;
                Resources r = getResources();
                int px = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        dp,
                        r.getDisplayMetrics()
                );
                questionPicture.getLayoutParams().height = px;
                questionPicture.getLayoutParams().width = px;
                questionPicture.requestLayout();

                questionPicture.setImageURI(Uri.fromFile(pictureFileFull));
            } else {
                //roll the image files from the assets folder
                //get the image from assets folder
                AssetManager assets = getAssets();
                try {
                    // get input stream
                    InputStream ims = assets.open("images/" + pictures[questionIndex]);
                    // set image to ImageView
                    Bitmap bitmap = BitmapFactory.decodeStream(ims);
                    ims.close();

                    // download.png collapses the view to 1dp; any other asset is shown at 200dp,
                    // which is smaller than the 280dp used in the lesson dialog.
                    if (pictures[questionIndex].equals("download.png") ){
                        int dp = 1;
                        Resources r = getResources();
                        int px = (int) TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                dp,
                                r.getDisplayMetrics()
                        );
                        questionPicture.getLayoutParams().height = px;
                        questionPicture.getLayoutParams().width = px;

                    }
                    else {
                        int dp = 200;
                        Resources r = getResources();
                        int px = (int) TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                dp,
                                r.getDisplayMetrics()
                        );
                        questionPicture.getLayoutParams().height = px;
                        questionPicture.getLayoutParams().width = px;
                    }
                    questionPicture.requestLayout();
                    questionPicture.setImageBitmap(bitmap);
                }
                catch (IOException e) {
                    // set image to ImageView using Base64 not from assets

                    byte[] imageAsBytes = MULTIPLE_11_DATABASE.decodePicture(pictures[questionIndex]);
                    // If no asset has this name, the stored picture value itself is treated as a
                    // Base64 image and shown at 300dp. A value that is neither leaves the picture
                    // empty.
                    Bitmap bitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
                    questionPicture.setImageBitmap(bitmap);

                    int dp = 300;
                    Resources r = getResources();
                    int px = (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            dp,
                            r.getDisplayMetrics()
                    );
                    questionPicture.getLayoutParams().height = px;
                    questionPicture.getLayoutParams().width = px;
                    questionPicture.requestLayout();
                }
            }
    
           

            //store the correct_answer in the shared preferences file
            SharedPreferences.Editor editor= getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
            // CORRECT_ANSWER is kept in step with the question on screen; submit reads it back,
            // and advanceQuiz rewrites it on every move.
            editor.putString("CORRECT_ANSWER", answers[questionIndex]);
            editor.commit();




            // Speech for the question is scheduled only when no recording named after the question
            // text exists.
            File soundPathFile;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                soundPathFile = new File(getApplicationContext().getExternalFilesDir(null) + questions[questionIndex] + ".mp3") ;
            }
            else{
                soundPathFile = new File(Environment.getExternalStorageDirectory(), questions[questionIndex] + ".mp3");
            }

            if (!soundPathFile.exists()) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
            
                        //COLLECGET THE SETTING PREFERENCES FROM APP SETTINGS
                        SharedPreferences myPrefs = MULTIPLE_11.this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                        String selected_subject = myPrefs.getString("SUBJECT", "");
            
                        //if not shona read the question otherwise don't 
                        if ((selected_subject.contains("ebele") || selected_subject.contains("shona") || selected_subject.startsWith("Chi"))) {
                        } else {
                            //to read the question on load
                            String ult = questions[questionIndex].replace("_","");
                            tts.speak(ult, TextToSpeech.QUEUE_FLUSH, null);
                        }
            
            
                    }
                }, 500);
            }
            //close the cursor
            cursor.close();
        }

    }
    /**
     * Takes the activity as a parameter because the method is static; onCreate calls it after the
     * delay that follows a correct answer. It resets the feedback, re-enables submit and rebuilds
     * the title, then compares the static questionIndex with totalQuestions minus one. At or past
     * that value it builds the summary and saves scores; otherwise the index moves on and the
     * question is redrawn. With five questions, index 4 is the last, so the fifth correct answer
     * opens the summary.
     */
    public static void advanceQuiz(MULTIPLE_11 multipleChoiceActivity) {
        Animation slide = AnimationUtils.loadAnimation(multipleChoiceActivity, R.anim.trans_left_in2);
        Animation slide2 = AnimationUtils.loadAnimation(multipleChoiceActivity, R.anim.bottom_up);

        multipleChoiceActivity.answerEdit.setAnimation(slide);

        SharedPreferences myPrefs1 = multipleChoiceActivity.getSharedPreferences(
                "MyApp_Settings00xbn", MODE_PRIVATE);
        String topic = myPrefs1.getString("TOPIC_NAME", "");

        StringBuilder sb = new StringBuilder();
        sb.append(topic);
        sb.append("\nMARKS: ");
        TextLengthAppender.appendLength(multipleChoiceActivity.marksEdit, sb, "/");
        // Rebuilt after a correct answer, so the MARKS part now reflects the marks field with its
        // newly added character.
        NumberTextWriter.appendAndDisplay(sb, multipleChoiceActivity.totalQuestions, multipleChoiceActivity.titleText);

        multipleChoiceActivity.submitButton.setEnabled(true);
        multipleChoiceActivity.feedbackText.setBackgroundResource(R.drawable.download);

        String original = String.valueOf(multipleChoiceActivity.totalQuestions);
        TextLengthHelper.countLength(multipleChoiceActivity.marksEdit);

        multipleChoiceActivity.feedbackText.setText("");
        multipleChoiceActivity.markImage.setBackgroundResource(R.drawable.download);
        multipleChoiceActivity.teacherImage.setBackgroundResource(R.drawable.download);

       // Copied into a local, then written back to the static field once it has been increased, so
       // later reads see the new index.
       int questionIndex = MULTIPLE_11.questionIndex;

        // totalQuestions comes from the COUNT in onCreate; when it is 0 the limit is -1, and any
        // index takes the summary branch.
        if (questionIndex >= multipleChoiceActivity.totalQuestions-1) {



            /**-----the beautiful screen show at the end of work---------*/
            //initialise the chooseList dialogue
            final Dialog chooseList = new Dialog(multipleChoiceActivity);
            chooseList.requestWindowFeature(Window.FEATURE_NO_TITLE);
            chooseList.setContentView(R.layout.marks3);
            WindowManager.LayoutParams layoutParams = WindowBackgroundHelper.applyColorBackground(0, chooseList.getWindow());
            WindowManager.LayoutParams layoutParams2 = layoutParams;
            Window finalWindow = chooseList.getWindow();
            layoutParams2.copyFrom(finalWindow.getAttributes());
            // The dialog's width and height are set to the display size returned by DisplayUtils,
            // so the summary covers the whole screen.
            Point size = DisplayUtils.getDisplaySize(multipleChoiceActivity.getWindowManager().getDefaultDisplay());
            layoutParams2.width = size.x;
            layoutParams2.height = size.y;
            Button button2 = (Button) DialogViewHelper.findDialogView(chooseList, false, finalWindow, layoutParams2, R.id.button5);
            multipleChoiceActivity.nextButton = button2;
            TextView call = (TextView) chooseList.findViewById(R.id.mark_result);
            ImageView icon_close = (ImageView) chooseList.findViewById(R.id.icon_close);
            TextView statementT1 = (TextView) chooseList.findViewById(R.id.statement);
            TextView textView8 = (TextView) chooseList.findViewById(R.id.title);
            multipleChoiceActivity.resultText = (TextView) chooseList.findViewById(R.id.textView31);
            multipleChoiceActivity.progressCircle = (CircularProgress) chooseList.findViewById(R.id.circular);

            //get topic name from preference file
            SharedPreferences myPrefs2 = multipleChoiceActivity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            String cat = myPrefs2.getString("TOPIC_NAME", "");

            //count total number of questions
            SQLiteDatabase database = multipleChoiceActivity.database;
            String sql5 = "SELECT COUNT(*) FROM quizzz where title=?";
            String[] sqlArgs8 = new String[]{cat};
            // The question count is queried again rather than taken from totalQuestions; it
            // becomes the denominator of the score.
            long questionCount10 = DatabaseUtils.longForQuery(database, sql5, sqlArgs8);
            int questionCountInt5 = (int) questionCount10;

            int score = questionCountInt5;
            textView8.setText(cat);

            String scoreT = Integer.toString(score);

            // The returned text is parsed as a double below, so it must be numeric, or parseDouble
            // throws NumberFormatException.
            String resultLarger = TextCounter.setCharCountAndText(multipleChoiceActivity.marksEdit, call, statementT1, scoreT);

            double larger = Double.parseDouble(resultLarger);
            double smaller = Double.parseDouble(scoreT);
            // The percentage is truncated toward zero: 2 of 3 gives 66.67, stored as 66, which
            // falls in the Good band. A count of zero makes the division infinite, or NaN for 0 of
            // 0, and the int cast turns these into Integer.MAX_VALUE or 0.
            int resultInt2 = (int) ((larger / smaller) * 100);

            //UPDATE THE SCOREBOARD2 TABLES WITH THE LATEST INFORMATION
            SharedPreferences myPrefs4 = multipleChoiceActivity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            // The MODULE value, or "unregistered learner" when it is unset, is written as the
            // subject column of the scores2 row.
            String sName = myPrefs4.getString("MODULE", "unregistered learner");

            //UPDATEING SCORES TO OFFLINE TABLE called scores2
            database = multipleChoiceActivity.database;
            // scores2 gets the name, level '-', the MODULE value as subject, topic '2', the
            // integer percentage and the start time string.
            database.execSQL("INSERT INTO " + "scores2"
                    + " VALUES(?,'-',?,'2',?,?);", new Object[]{multipleChoiceActivity.studentName, sName, resultInt2, multipleChoiceActivity.dateString});
            //moving the progress circle

            ValueAnimator valueAnimator = ValueAnimator.ofInt(0, resultInt2);
            valueAnimator.setDuration(5000);
            valueAnimator.addUpdateListener(new ProgressAnimationListener8(multipleChoiceActivity));
            valueAnimator.start();

            //show the beautiful summary dialogue


            if (resultInt2 >= 0 && resultInt2 < 50) {

                //speak out the the mark
                String strSpeakText = "Okay, your mark is " + resultLarger + " out of " + scoreT + " " + "Work Hard!";
                multipleChoiceActivity.tts.speak(strSpeakText, TextToSpeech.QUEUE_FLUSH, null);

                multipleChoiceActivity.resultText.setText("Work Hard");

                //UPDATEING SCORE TABLE
                SQLiteDatabase database5 = multipleChoiceActivity.database;
                // scores gets the name, the band label as level, topicName as subject, topic '1',
                // the mark as text such as "3 / 5", and the start time. Since "3 / 5" is not a
                // number, SQLite keeps it as text in the INT column.
                database5.execSQL("INSERT INTO scores VALUES(?,?,?,'1',?,?);", new Object[]{multipleChoiceActivity.studentName, "Work Hard", multipleChoiceActivity.topicName, resultLarger + " / " + scoreT, multipleChoiceActivity.dateString});

            }

            else if (resultInt2 >= 50 && resultInt2 < 60) {

                //speak out the the mark
                String strSpeakText = "Okay, your mark is " + resultLarger + " out of " + scoreT + " " + "Well tried!";
                multipleChoiceActivity.tts.speak(strSpeakText, TextToSpeech.QUEUE_FLUSH, null);

                multipleChoiceActivity.resultText.setText("Well Tried");


                //UPDATEING SCORE TABLE
                SQLiteDatabase database4 = multipleChoiceActivity.database;
                database4.execSQL("INSERT INTO scores VALUES(?,?,?,'1',?,?);", new Object[]{multipleChoiceActivity.studentName, "Well Tried", multipleChoiceActivity.topicName, resultLarger + " / " + scoreT, multipleChoiceActivity.dateString});


            } else if (resultInt2 >= 60 && resultInt2 < 70) {

                //speak out the the mark
                String strSpeakText = "Okay, your mark is " + resultLarger + " out of " + scoreT + " " + "Good!";
                multipleChoiceActivity.tts.speak(strSpeakText, TextToSpeech.QUEUE_FLUSH, null);
                multipleChoiceActivity.resultText.setText("Good");

                //UPDATEING SCORE TABLE
                SQLiteDatabase database5 = multipleChoiceActivity.database;
                database5.execSQL("INSERT INTO scores VALUES(?,?,?,'1',?,?);", new Object[]{multipleChoiceActivity.studentName, "Good", multipleChoiceActivity.topicName, resultLarger + " / " + scoreT, multipleChoiceActivity.dateString});

            } else if (resultInt2 >= 70 && resultInt2 < 93) {

                //speak out the the mark
                String strSpeakText = "Okay, your mark is " + resultLarger + " out of " + scoreT + " " + "Well done!";
                multipleChoiceActivity.tts.speak(strSpeakText, TextToSpeech.QUEUE_FLUSH, null);
                multipleChoiceActivity.resultText.setText("Well done");

                //UPDATEING SCORE TABLE
                SQLiteDatabase database6 = multipleChoiceActivity.database;
                database6.execSQL("INSERT INTO scores VALUES(?,?,?,'1',?,?);", new Object[]{multipleChoiceActivity.studentName, "Well done", multipleChoiceActivity.topicName, resultLarger + " / " + scoreT, multipleChoiceActivity.dateString});

            } else if (resultInt2 >= 93 && resultInt2 < 101) {

                //speak out the the mark
                String strSpeakText = "Okay, your mark is " + resultLarger + " out of " + scoreT + " " + "Excellent Keep it up!";
                multipleChoiceActivity.tts.speak(strSpeakText, TextToSpeech.QUEUE_FLUSH, null);
                multipleChoiceActivity.resultText.setText("Very Good");

                //UPDATEING SCORE TABLE
                SQLiteDatabase database8 = multipleChoiceActivity.database;
                database8.execSQL("INSERT INTO scores VALUES(?,?,?,'1',?,?);", new Object[]{multipleChoiceActivity.studentName, "Excellent Keep it up", multipleChoiceActivity.topicName, resultLarger + " / " + scoreT, multipleChoiceActivity.dateString});

            } else {
                //UPDATEING SCORE TABLE
                SQLiteDatabase database7 = multipleChoiceActivity.database;
                // Reached for a percentage below 0 or above 100, for example Integer.MAX_VALUE
                // from a zero count; it stores an empty label and neither speaks nor sets
                // resultText.
                database7.execSQL("INSERT INTO scores VALUES(?,?,?,'1',?,?);", new Object[]{multipleChoiceActivity.studentName, "", multipleChoiceActivity.topicName, resultLarger + " / " + scoreT, multipleChoiceActivity.dateString});

            }

            //close main dialogue events
            chooseList.setOnCancelListener(new NoOpCancelListener4(multipleChoiceActivity));
            //we have finished so stop the timer
            multipleChoiceActivity.countDownTimer.cancel();
            TextView title5 = (TextView) chooseList.findViewById(R.id.title);

            //listener listList item when its clicked
            icon_close.setOnClickListener(new ChooseListClickListener5(multipleChoiceActivity, chooseList));

            /**---the beautiful screen show at the end of work ends here---*/

            new Handler().postDelayed(new OpenRandomListRunnable(multipleChoiceActivity),5000);

            //Back to activity
            multipleChoiceActivity.nextButton .setText("NEXT ACTIVITY");
            // The timer was cancelled above, so the time-up dialog cannot open over the summary;
            // OpenRandomListRunnable is posted to run 5 seconds later, the same length as the
            // progress animation.
            multipleChoiceActivity.nextButton.setOnClickListener(new StartRandomListClickListener(multipleChoiceActivity, chooseList));

            Animation slide3;
            slide3 = AnimationUtils.loadAnimation(multipleChoiceActivity, R.anim.bottom_up2);
            multipleChoiceActivity.nextButton.startAnimation(slide3);
        
    

            // Shown only after all its texts, listeners and animations have been set.
            chooseList.show();
        } else {
            // Incremented before the rows are reloaded so that every array lookup below uses the
            // new index.
            questionIndex = questionIndex + 1;
            MULTIPLE_11.questionIndex = questionIndex;
            
            SQLiteDatabase database = multipleChoiceActivity.database;
            
            // Prepare SQL query to retrieve questions for the selected QUIZ title
            String sql = "SELECT * FROM " + "quizzz" + " where title=?";
            
            // Execute the query
            Cursor cursor = database.rawQuery(sql, new String[]{topic});
            
            // Test if the query returned any data
            if (cursor.getCount() == 0) {
                // If the query returns no rows, only a toast appears; the index has already
                // advanced and the previous question stays on screen.
                Toast.makeText(multipleChoiceActivity, "NO DATA FOUND", Toast.LENGTH_LONG).show();
            } else {
            
                // Initialize arrays to store the data
                List<String> questionList = new ArrayList<>();
                List<String> hintList = new ArrayList<>();
                List<String> topicList = new ArrayList<>();
                List<String> explanationList = new ArrayList<>();
                List<String> subjectList = new ArrayList<>();
                List<String> answerList = new ArrayList<>();
            
                // Populate arrays with data from the cursor
                List<String> pictureList = CursorRowList.startRowList(cursor);
                // The arrays are rebuilt from a fresh query on every advance, and the query has no
                // ORDER BY, so the index relies on SQLite returning the topic's rows in the same
                // order each time.
                while (!cursor.isAfterLast()) {
                    CursorColumnPairCollector.addColumnPair(cursor, 1, questionList, 2, hintList);
                    CursorColumnPairCollector.addColumnPair(cursor, 3, topicList, 4, explanationList);
                    CursorColumnPairCollector.addColumnPair(cursor, 5, subjectList, 6, answerList);
                    CursorColumnCollector.addColumnAndAdvance(cursor, 7, pictureList);
            
                }
                // Convert lists to String arrays
                multipleChoiceActivity.questions = questionList.toArray(new String[0]);
                multipleChoiceActivity.answers = answerList.toArray(new String[0]);
                multipleChoiceActivity.pictures = pictureList.toArray(new String[0]);
                multipleChoiceActivity.hints = hintList.toArray(new String[0]);
                String[] topics = topicList.toArray(new String[0]);
                multipleChoiceActivity.explanations = explanationList.toArray(new String[0]);
            
                // Display the current question
                multipleChoiceActivity.questionText.setText(multipleChoiceActivity.questions[questionIndex]);
                multipleChoiceActivity.hintText.setText(multipleChoiceActivity.hints[questionIndex]);
                StringBuilder sb2 = new StringBuilder();
                SumTextSetter.appendSumAndSet(questionIndex, 1, sb2, ")", multipleChoiceActivity.questionNumberText);

            
                //to load the picture files
                File apkStorage;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                  // This step checks for a ".gjpg" file on both Android version paths; if it
                  // exists, the file is shown at 200dp and the asset lookup is skipped.
                  apkStorage = new File(multipleChoiceActivity.getApplicationContext().getExternalFilesDir(null) + multipleChoiceActivity.pictures[questionIndex] + ".gjpg") ;

                }
                else{
                    apkStorage = new File(Environment.getExternalStorageDirectory(), multipleChoiceActivity.pictures[questionIndex] + ".gjpg");
                }
                 multipleChoiceActivity.pictureFile = apkStorage;
                if (apkStorage.exists()) {

                    int dp = 200;
                    Resources r = multipleChoiceActivity. getResources();
                    int px = (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            dp,
                            r.getDisplayMetrics()
                    );

                    multipleChoiceActivity.questionPicture.getLayoutParams().height = px;
                    multipleChoiceActivity.questionPicture.getLayoutParams().width = px;
                    multipleChoiceActivity.questionPicture.requestLayout();

                    multipleChoiceActivity.questionPicture.setImageURI(Uri.fromFile(apkStorage));
                } else {
                    //roll the image files from the assets folder
                    //get the image from assets folder
                    AssetManager assets = multipleChoiceActivity.getAssets();
                    try {
                        // get input stream
                        InputStream ims = assets.open("images/" + multipleChoiceActivity.pictures[questionIndex]);
                        // set image to ImageView
                        Bitmap bitmap = BitmapFactory.decodeStream(ims);
                        ims.close();

                        // The same sizing rule as onCreate applies: download.png collapses the
                        // view to 1dp and any other asset shows at 200dp.
                        if (multipleChoiceActivity.pictures[questionIndex].equals("download.png") ){
                            int dp = 1;
                            Resources r = multipleChoiceActivity. getResources();
                            int px = (int) TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    dp,
                                    r.getDisplayMetrics()
                            );

                            multipleChoiceActivity.questionPicture.getLayoutParams().height = px;
                            multipleChoiceActivity.questionPicture.getLayoutParams().width = px;

                        }
                        else {
                            int dp = 200;
                            Resources r = multipleChoiceActivity. getResources();
                            int px = (int) TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    dp,
                                    r.getDisplayMetrics()
                            );

                            multipleChoiceActivity.questionPicture.getLayoutParams().height = px;
                            multipleChoiceActivity.questionPicture.getLayoutParams().width = px;
                        }
                        multipleChoiceActivity.questionPicture.requestLayout();

                        multipleChoiceActivity.questionPicture.setImageBitmap(bitmap);
                    }
                    catch (IOException e) {
                        // set image to ImageView using Base64 not from assets

                        byte[] imageAsBytes = MULTIPLE_11_DATABASE.decodePicture(multipleChoiceActivity.pictures[questionIndex]);
                        // Inline image data is shown at 300dp; bytes that are not an image make
                        // decodeByteArray return null, which leaves the view empty.
                        Bitmap bitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
                        multipleChoiceActivity.questionPicture.setImageBitmap(bitmap);


                        int dp = 300;
                        Resources r = multipleChoiceActivity. getResources();
                        int px = (int) TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                dp,
                                r.getDisplayMetrics()
                        );

                        multipleChoiceActivity.questionPicture.getLayoutParams().height = px;
                        multipleChoiceActivity.questionPicture.getLayoutParams().width = px;
                        multipleChoiceActivity.questionPicture.requestLayout();


                    }
                }

                //store the correct_answer in the shared preferences file
                SharedPreferences.Editor editor3=multipleChoiceActivity. getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                // Rewritten for the new index so that CORRECT_ANSWER again matches the question on
                // screen.
                editor3.putString("CORRECT_ANSWER", multipleChoiceActivity.answers[questionIndex]);
                editor3.commit();


                File soundPathFile;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    soundPathFile = new File(multipleChoiceActivity.getApplicationContext().getExternalFilesDir(null) + multipleChoiceActivity.questions[questionIndex] + ".mp3") ;
                }
                else{
                    soundPathFile = new File(Environment.getExternalStorageDirectory(), multipleChoiceActivity.questions[questionIndex] + ".mp3");
                }

                // Same rule as onCreate: the question is queued for reading only when no recording
                // named after it exists.
                if (!soundPathFile.exists()) {
                    //read the question unless the subject is excluded
                    new Handler().postDelayed(new SpeakSubjectTask3(multipleChoiceActivity), 500);
                }
                //close the cursor
                cursor.close();
            }
        }
    }


    /**
     * Any pause ends the quiz. The static index returns to 0, the timer and speech stop, and the
     * activity finishes, so switching apps or opening another screen discards progress. Scores are
     * written only in advanceQuiz, so a quiz left early records nothing.
     */
    @Override
    public void onPause() {
        super.onPause();
        questionIndex = 0;
        //CLOSE THE COUNTDOWN TIMER WHEN WORKING  QUIT
        countDownTimer.cancel();
        tts.stop();

        this.finish();
    }



    /**
     * Restarts the countdown from the full ten minutes each time the screen resumes, and sets DONE
     * to "1" as soon as the quiz is shown, before any answer is given.
     */
    @Override
    public void onResume() {
        super.onResume();
        countDownTimer.cancel();
        countDownTimer.start();

        //put 1 in the shared preferences file to mark the work as done
        SharedPreferences.Editor vro= getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
        vro.putString("DONE", "1");
        vro.commit();


    }



    /**
     * Runs once for each engine that finishes initialising, and each run configures only tts: the
     * UK English language and a progress listener that logs start, done and error events.
     */
    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            int result = tts.setLanguage(Locale.UK);

            tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String utteranceId) {
                    Log.i("TextToSpeech", "On Start");
                }

                @Override
                public void onDone(String utteranceId) {
                    Log.i("TextToSpeech", "On Done");
                    Toast.makeText(MULTIPLE_11.this, "Licence Key accepted", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onError(String utteranceId) {
                    Log.i("TextToSpeech", "On Error");
                }
            });

            // A missing or unsupported language is only logged and stops tts; no other language is
            // chosen in its place.
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
                // stop when error arises TTS
                tts.stop();
            }
        }
    }
    

    /**
     * Releases and clears the player, so a later call, or onDestroy, never releases the same
     * instance twice; when no player exists it does nothing.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Frees the player and shuts down all three speech engines before the superclass teardown;
     * since onPause finishes the activity, this follows every pause.
     */
    @Override
    protected void onDestroy() {
        releasePlayer();
        tts.shutdown();
        tts2.shutdown();
        tts3.shutdown();
        super.onDestroy();
    }
}
