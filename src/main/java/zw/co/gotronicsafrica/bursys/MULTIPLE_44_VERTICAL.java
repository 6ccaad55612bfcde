/*
 * Loads the multiple-choice questions for the topic saved in shared preferences from an SQLite
 * file on external storage and shows them all at once in a list, with a countdown running.
 * QuestionListAdapter reports answer counts back through onAnswerChanged, which refreshes the
 * "Answered" label. showResults stops the timer and scores the adapter's items. It then plays a
 * sound, speaks feedback, writes a score row and one row per question to the database, and shows
 * the results card. The database handle opened in onCreate is shared with showResults and closed
 * in onDestroy, so results can only be saved while the activity is alive.
 */
package zw.co.gotronicsafrica.bursys;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import app.ui.ConfirmActionListener;
import app.ui.ExamCountdownTimer;
import app.ui.LabelTextSetter;
import app.ui.MultiActionClickListener2;
import app.ui.NumberTextWriter;
import app.ui.QuizItem;

import app.ui.ReleasePlayerListener;
import app.ui.TaskRunnable;
import app.ui.TtsInitListener;
import app.ui.ViewClickDispatcher;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Implements AnswerChangeListener so the adapter, which receives this activity as its listener,
 * can push answer counts back into the status label.
 */
public class MULTIPLE_44_VERTICAL extends AppCompatActivity implements QuestionListAdapter.AnswerChangeListener {
    public TextView titleText, timerText, progressText, answeredStatus, scoreValue, percentageValue,
            feedbackMessage;
    public ListView questionsList;
    public Button submitAllButton;
    public CardView resultsCard;
    public QuestionListAdapter adapter;
    public List<QuizItem> questions;
    /**
     * Cancelled both when results are shown and when the activity is destroyed, so a tick cannot
     * arrive after either.
     */
    public CountDownTimer countDownTimer;

    /**
     * Opened in onCreate, written by showResults and closed in onDestroy.
     */
    public SQLiteDatabase bd ;


    /**
     * TOPIC_NAME is upper-cased on load and used both as the quizzz query key and in every saved
     * result row; NAME and SUBJECT go into the result rows.
     */
    public String TOPIC_NAME ,NAME,SUBJECT;
    /**
     * Stays null when the first result falls between 50 and 69 percent, because no sound is
     * created for that band.
     */
    public MediaPlayer mediaPlayer;

    public TextToSpeech textToSpeech;

    public Button nextButton;
    /**
     * Denominator of the percentage in showResults; it stays 0 when the topic has no questions.
     */
    public int questionCount;

    // Time variables
    public long timeLimitMillis = 600000L; // 10 minutes
    public static final int DEFAULT_MODE = 0;

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vertical_quiz);



        Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");
        Typeface tf2 = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Bold.ttf");



        // Show the custom logo view in the action bar
        getSupportActionBar().setDisplayOptions(16);
        getSupportActionBar().setCustomView(R.layout.custom_logo_final);

        TextView grade1 = (TextView)findViewById(R.id.grade1);
        TextView ecdb = (TextView)findViewById(R.id.ecdb);
        TextView ecda = (TextView)findViewById(R.id.ecda);
        TextView grade2 = (TextView)findViewById(R.id.grade2);

        grade2.setTypeface(tf2);
        ecdb.setTypeface(tf2);
        ecda.setTypeface(tf2);
        grade1.setTypeface(tf2);


        SharedPreferences  sharedPref = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);

        // The label shows "nothing" when no GRADE has been stored.
        String grade10 = sharedPref.getString("GRADE", "nothing");

        grade2.setText(grade10);

        // Initialize views
        titleText = (TextView) findViewById(R.id.titleText);
        timerText = (TextView) findViewById(R.id.timerText);
        progressText = (TextView) findViewById(R.id.progressText);
        answeredStatus = (TextView) findViewById(R.id.answeredStatus);
        questionsList = (ListView) findViewById(R.id.questionsListView);
        submitAllButton = (Button) findViewById(R.id.submitAllButton);
        resultsCard = (CardView) findViewById(R.id.resultsCard);
        scoreValue = (TextView) findViewById(R.id.scoreValue);
        percentageValue = (TextView) findViewById(R.id.percentageValue);
        feedbackMessage = (TextView) findViewById(R.id.feedbackMessage);
        nextButton = (Button) findViewById(R.id.nextButton);


        submitAllButton.setOnClickListener(new MultiActionClickListener2(this));
        nextButton.setOnClickListener(new ViewClickDispatcher(this));




        SharedPreferences  sh = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        try {
            File myDirectory;

            // From Android 10 the file lives in the app-specific external directory; older
            // versions use the shared external storage root, with the same relative path in both
            // cases.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            {
                myDirectory = new File(getApplicationContext().getExternalFilesDir(null) +"/TEACHER STUDSYS+ Database/work2.db");
            }
            else
            {
                myDirectory = new File(Environment.getExternalStorageDirectory() +"/TEACHER STUDSYS+ Database/work2.db");
            }


            // Creates an empty file if none exists at that path.
            bd = SQLiteDatabase.openOrCreateDatabase(myDirectory, null);
            bd.disableWriteAheadLogging();}


        catch(Exception e){

            // Finishing and returning here keeps the rest of onCreate from running with a null
            // database.
            e.printStackTrace();
            Toast.makeText(this, "Could not open the questions database", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }


        SharedPreferences  sharedPref1 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);

        // Titles are matched exactly, so stored titles must be upper case: a preference of
        // "algebra" queries for "ALGEBRA".
        TOPIC_NAME =sharedPref1.getString("TOPIC_NAME", "").toUpperCase(Locale.UK);

        NAME = sharedPref1.getString("NAME", "");

        SUBJECT = sharedPref1.getString("SUBJECT", "");

        titleText .setText(TOPIC_NAME);



        // Load questions

        questions = new ArrayList<QuizItem>();

        // Columns are read by position: column 0 is the title and is skipped, 1 to 7 are question,
        // four options, correct answer and picture, matching the quizzz table layout.
        Cursor cursor = bd.rawQuery("SELECT * FROM quizzz WHERE title=?", new String[]{TOPIC_NAME});

        // finish() only schedules the close, so the adapter, list and timer below are still set up
        // with the empty list.
        if (cursor.getCount() == 0)
        {
            cursor.close();
            Toast.makeText(this, "No questions found for this topic", Toast.LENGTH_SHORT).show();
            finish();
        }
        else
        {

            cursor.moveToFirst();

            while (!cursor.isAfterLast())
            {

                String question = cursor.getString(1);
                String op1 = cursor.getString(2);
                String op2 = cursor.getString(3);
                String op3 = cursor.getString(4);
                String op4 = cursor.getString(5);
                String correct = cursor.getString(6);
                String picture = cursor.getString(7);

                questions.add(new QuizItem(question, op1, op2, op3, op4, correct, picture));

                cursor.moveToNext();

            }

            cursor.close();



            // Fixed here; later answers change the answered label but not this total.
            questionCount = questions.size();
            NumberTextWriter.appendAndDisplay(new StringBuilder("Questions: "), questionCount, this.progressText);

            NumberTextWriter.appendAndDisplay(new StringBuilder("Answered: 0 / "), questionCount, this.answeredStatus);

        }

        // Setup adapter

        adapter = new QuestionListAdapter(this, questions, this);

        questionsList.setAdapter(adapter);

        // Ticks every 1000 ms over a 600000 ms limit, which is 600 ticks.
        countDownTimer = new ExamCountdownTimer(this, timeLimitMillis, 1000L).start();
        // Initialize Text-to-Speech
        textToSpeech = new TextToSpeech(this, new TtsInitListener(this));

    }


    /**
     * Results are computed from the adapter's items, then spoken and written to the database
     * before the results card is filled in.
     */
    public final void showResults()

    {

        // Stop timer

        if (countDownTimer != null)

        {

            countDownTimer.cancel();

        }



        int score = 0;

        for (QuizItem q : adapter.items)

        {

            // An item scores only if it is both answered and correct; unanswered items add
            // nothing.
            if (q.isAnswered() && q.isCorrect())

            {

                score++;

            }

        }


        // Casting to double avoids integer division, and the int cast truncates: 7 of 10 gives 70,
        // 2 of 3 gives 66.
        int percentage = (int) (score / (double) questionCount * 100);

        int soundRes;

        // Clapping plays from 70 percent up and the wrong sound below 50; 50 to 69 creates no
        // player.
        if (percentage >= 70) {

            soundRes = R.raw.clap ;

            mediaPlayer = MediaPlayer.create(this, soundRes);

        }
        else if(percentage < 50)
        {
            soundRes = R.raw.wrong2;

            mediaPlayer = MediaPlayer.create(this, soundRes);
        }


        if (mediaPlayer != null)
        {
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(ReleasePlayerListener.INSTANCE);

        }

        String feedbackText = "";


        // Spoken bands are 80, 60 and 40: 7 of 10 (70 percent) gets the "Good work!" sentence.
        if (percentage >= 80) {
            feedbackText = "Excellent! Your mark is " + score + " out of " + questionCount + ". " + percentage + " percent. Great job!";
        } else if (percentage >= 60) {
            feedbackText = "Good work! Your mark is " + score + " out of " + questionCount + ". " + percentage + " percent. Well done!";
        } else if (percentage >= 40) {

            feedbackText = "Your mark is " + score + " out of " + questionCount + ". " + percentage + " percent. Keep practicing!";
        } else {

            feedbackText = "Your mark is " + score + " out of " + questionCount + ". " + percentage + " percent. Study more and try again!";
        }

        // The four-argument speak call is only available from Lollipop on; QUEUE_FLUSH drops any
        // speech still queued.
        if (textToSpeech != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            textToSpeech.speak(feedbackText, TextToSpeech.QUEUE_FLUSH, null, null);
        }

        try
        {

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

            String feedback = dateFormat.format(new Date());

            // Score row: name, the "level" intent extra (String.valueOf turns a missing extra into
            // "null"), subject, topic, percentage as text and a timestamp.
            bd.execSQL("INSERT INTO scores2 VALUES(?,?,?,?,?,?);", new Object[]{NAME, String.valueOf(this.getIntent().getStringExtra("level")), SUBJECT, TOPIC_NAME, String.valueOf(percentage), feedback});

            // One quizzz3 row per question, recording the options, the correct answer, the
            // student's answer or "Not answered", and a correct or wrong mark; the eighth column
            // is written as an empty string.
            for (int b23 = 0; b23 < questions.size(); b23++)
            {

                QuizItem item = questions.get(b23);

                String correctText = item.isCorrect() ? "correct_mark" : "wrong_mark";

                String studentAnswer = item.isAnswered() ? item.getAnswer() : "Not answered";

                bd.execSQL("INSERT INTO quizzz3 VALUES(?,?,?,?,?,?,?,'',?,?,?);", new Object[]{TOPIC_NAME, item.question, item.opt1, item.opt2, item.opt3, item.opt4, item.correct, studentAnswer, correctText, NAME});

            }

        }

        catch(Exception e)
        {

            // A database failure is only logged; the on-screen results below are still shown.
            e.printStackTrace();

        }

        int total = questionCount;

        // Show results card

        resultsCard.setVisibility(View.VISIBLE);

        scoreValue.setText(score + " / " + total);

        LabelTextSetter.setLabelText(percentage, "%", this.percentageValue);

        // Set feedback message

        if (percentage  >= 80)

        {

            feedbackText = "\uD83C\uDF89 EXCELLENT! Keep up the great work!";

        }
        else if (percentage  >= 60)

        {

            feedbackText = "\uD83D\uDC4D GOOD JOB! You're doing well!";

        }
        else if (percentage  >= 40)

        {

            feedbackText = "\uD83D\uDCDA KEEP TRYING! Review and try again!";

        }
        else

        {

            feedbackText = "\uD83D\uDCAA NEEDS IMPROVEMENT! Study hard and retake the exercise!";

        }

        feedbackMessage.setText(feedbackText);

        // Posting queues the task on the UI thread, so it runs after the now-visible card has been
        // laid out.
        resultsCard.post(new TaskRunnable(this));

        // Disable submit button

        submitAllButton.setEnabled(false);



    }



    @Override

    public void onBackPressed()

    {

        // Only the positive button runs the confirm listener; Cancel just closes the dialog.
        new AlertDialog.Builder(this)

                .setTitle("Exit Activity")

                .setMessage("Are you sure you want to exit? Your progress will not be saved.")

                .setPositiveButton("Exit", new ConfirmActionListener(this))

                .setNegativeButton("Cancel", null)

                .show();

    }



    public void onDestroy()

    {

        super.onDestroy();



        if (countDownTimer != null)

        {

            countDownTimer.cancel();

        }



        // ============================================================================
// TEXT-TO-SPEECH CLEANUP
// ============================================================================

// Stop and shutdown TextToSpeech engine

        if (textToSpeech != null)
        {
            // stop() cuts off any feedback still being spoken before the engine is shut down.
            textToSpeech.stop();
            textToSpeech.shutdown();
        }

// ============================================================================
// RELEASE MEDIA PLAYER
// ============================================================================

// Stop and release media player resources

        if (mediaPlayer != null && mediaPlayer.isPlaying())
        {
            mediaPlayer.stop();
            mediaPlayer.release();
        }



        // The database is closed last, after everything that might use it has been stopped.
        if (this.bd != null && this.bd.isOpen())
        {

            this.bd.close();

        }

    }



    @Override

    public void onPause()

    {

        super.onPause();

        // Every pause stores ENTRY as "finish"; commit writes synchronously before onPause
        // returns.
        android.content.SharedPreferences.Editor e = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();

        e.putString("ENTRY", "finish");

        e.commit();

    }

    /** The adapter's count of answered questions, shown as "Answered: 3 / 10". */
    @Override
    public void onAnswerChanged(int answered, int total) {
        NumberTextWriter.appendAndDisplay(new StringBuilder("Answered: ").append(answered).append(" / "), total, answeredStatus);
    }
}
