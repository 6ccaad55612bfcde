/*
 * Runs a timed, four-option multiple-choice quiz inside an Android Activity. Questions come from
 * the SQLite table quizzz, filtered by the topic stored under TOPIC_NAME in the
 * "MyApp_Settings00xbn" preferences. onCreate opens the database, loads every matching row into
 * parallel arrays and shows the row at the static questionIndex. Tapping an option copies its text
 * into questionEdit, and submit compares that text with correctAnswers[questionIndex] and writes
 * the attempt to quizzz3. The static advance1 then either loads the next question or, after the
 * last one, shows a results dialog and appends a row to scores. onPause resets questionIndex and
 * finishes the screen, so a quiz cannot resume after being left.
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
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Vibrator;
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

import app.ui.DateFormatUtils;
import app.ui.DialogFactory;
import app.ui.DialogSetup;
import app.ui.DialogViewHelper;
import app.ui.DisplayUtils;
import app.ui.DatabaseDialogClick;
import app.ui2.EditTextHelper;
import app.ui.FormattedTextAppender;
import app.ui.NumberTextWriter;
import app.ui.PreferenceUtils;
import app.ui.ProgressAnimatorListener;
import app.ui.Quiz44CancelListener;
import app.ui.ResultDialogClickListener;
import app.ui.ScaleMath;
import app.ui.SqlExecutor2;
import app.ui.SqlExecutor3;
import app.ui.SumTextSetter;
import app.ui.TextCounter;
import app.ui.TextLengthAppender;
import app.ui.TextLengthHelper;
import app.ui.TimeDiffUtils;
import app.ui.TimeUtils;
import app.ui.TrialUpgradeClickListener;
import app.ui.UpperCaseComparer;
import app.ui.WindowBackgroundHelper;
import app.ui.WordSpeaker;
import app.ui2.CursorColumnCollector;
import app.ui2.CursorColumnPairCollector;
import app.ui2.CursorRowList;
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

/**
 * Activity that also acts as its own TextToSpeech init listener. Passing this to the TextToSpeech
 * constructor in onCreate makes onInit fire once the engine is ready, and any speak call made
 * before that point may not be heard.
 */
public class MULTIPLE_44_DATABASE extends Activity
implements TextToSpeech.OnInitListener {
    /**
     * Shows the countdown as mm:ss, written by the timer's onTick and set to "00:00" in onFinish.
     */
    public TextView timeView;
    /**
     * questionEdit holds the currently chosen option text and is what submit grades; nameInput
     * receives a "1" for each correct answer, and its text is also passed to the mark and header
     * helpers.
     */
    public EditText questionEdit, nameInput;
    public CountDownTimer countDownTimer;
    /**
     * Each option has a text view and a letter view, and both respond to taps. A selection turns
     * the text blue (#0000FF) and the letter background to radio2, while the other three go back
     * to black and radio1.
     */
    public TextView answerTextA, answerTextB, answerTextC, answerTextD, answerLetterA, answerLetterB, answerLetterC, answerLetterD;
    public TextView submitButton, markResultView;
    /**
     * Static, so it is shared by every instance of this Activity and outlives any one of them. It
     * indexes all seven parallel arrays; advance1 increments it and onPause sets it back to 0.
     */
    public static int questionIndex;
    /**
     * Assigned in advance1 from the results dialog layout; the ValueAnimator there drives it
     * through ProgressAnimatorListener.
     */
    public CircularProgress progressCircle;
    public Button closeButton;
    public ImageView fruitImage,markIcon,feedbackImage;
    public TextToSpeech speech;
    public TextView titleView,fruitNameView,feedbackBubble,questionView,questionNumberView;
    public ImageView pictureView;
    /**
     * Holds the optional local picture for the current question; the wrong-answer dialog reuses it
     * for a ".9jpg" file.
     */
    public File pictureFile;
    /**
     * Opened in onCreate. It serves the quiz rows (quizzz), the per-answer log (quizzz3) and the
     * final score (scores), and the trial check reads it through the same handle.
     */
    public SQLiteDatabase database;
    /**
     * Parallel arrays filled from one query pass: entry i of each array comes from the same quizzz
     * row. They have equal length, so a single questionIndex selects a consistent question, its
     * four options, its correct answer and its picture name.
     */
    public String[] questions, answersA, answersB, answersC, answersD, correctAnswers, pictureNames;
    /**
     * questionCount is the row count for the topic, read in onCreate and compared with
     * questionIndex to detect the last question; correctCount is incremented once per correct
     * submission.
     */
    public int questionCount,correctCount;
    /**
     * Captured once when the instance is created, so every scores row written by this instance
     * carries the quiz start time, not the finish time.
     */
    public Date startDate = new Date();
    public String formattedDate = new SimpleDateFormat("yyyy/MM/dd      HH:mm:ss").format(startDate);
    public String userName, subject, topicName;
    /**
     * At most one player is kept. releasePlayer frees the old one before each new
     * MediaPlayer.create, so sounds never overlap and finished players are not leaked.
     */
    public MediaPlayer mediaPlayer;

    /**
     * Moves the given activity to its next state after a correct answer. It clears the previous
     * selection and feedback, then branches on whether the current question was the last one. On
     * the last question it builds and shows the results dialog, speaks the mark, stores the score
     * and cancels the timer. Otherwise it increments questionIndex, re-queries quizzz, rebuilds
     * every array and renders the new question. It is static and receives the instance explicitly,
     * so callers must make sure the activity is still alive; the delayed caller checks isDestroyed
     * first.
     */
    public static void advance1(MULTIPLE_44_DATABASE activity) {
        // Setting, not starting, the slide-in animation on all eight option views makes them
        // animate in on the next layout pass with the new question's text.
        Animation backTransAnimation = AnimationUtils.loadAnimation(activity, R.anim.trans_left_in2);
        Animation anim2 = AnimationUtils.loadAnimation(activity, R.anim.bottom_up);
        activity.answerTextA.setAnimation(backTransAnimation);
        activity.answerLetterA.setAnimation(backTransAnimation);
        activity.answerTextB.setAnimation(backTransAnimation);
        activity.answerLetterB.setAnimation(backTransAnimation);
        activity.answerTextC.setAnimation(backTransAnimation);
        activity.answerLetterC.setAnimation(backTransAnimation);
        activity.answerTextD.setAnimation(backTransAnimation);
        activity.answerLetterD.setAnimation(backTransAnimation);
        // Re-reads the topic from preferences rather than using the instance field topicName. Both
        // come from TOPIC_NAME, so they agree unless something rewrites that key mid-quiz.
        final SharedPreferences settings001 = activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String topic = settings001.getString("TOPIC_NAME", "");
        // Rebuilds the title as the topic, a newline, "MARKS: ", a value taken from nameInput, "/"
        // and then questionCount. Because nameInput gains a "1" per correct answer, the header
        // changes after each one.
        StringBuilder header = new StringBuilder().append(topic).append("\nMARKS: ");
        TextLengthAppender.appendLength(activity.nameInput, header, "/");
        NumberTextWriter.appendAndDisplay(header, activity.questionCount, activity.titleView);
        // Submit was disabled at the start of the submit handler; it becomes usable again only
        // here or from the OK button of the empty-answer alert.
        activity.submitButton.setEnabled(true);
        activity.feedbackBubble.setBackgroundResource(R.drawable.download);
        String.valueOf(activity.questionCount);
        TextLengthHelper.countLength(activity.nameInput);
        // Returns all four options to the unselected look, black text and radio1, so the previous
        // question's highlight does not carry over.
        activity.answerTextA.setTextColor(Color.parseColor("#ff000000"));
        activity.answerLetterA.setBackgroundResource(R.drawable.radio1);
        activity.answerTextB.setTextColor(Color.parseColor("#ff000000"));
        activity.answerLetterB.setBackgroundResource(R.drawable.radio1);
        activity.answerTextC.setTextColor(Color.parseColor("#ff000000"));
        activity.answerLetterC.setBackgroundResource(R.drawable.radio1);
        activity.answerTextD.setTextColor(Color.parseColor("#ff000000"));
        activity.answerLetterD.setBackgroundResource(R.drawable.radio1);
        // Clears the "Correct!" bubble and the mark and feedback images set by the submit handler.
        activity.feedbackBubble.setText("");
        activity.markIcon.setBackgroundResource(R.drawable.download);
        activity.feedbackImage.setBackgroundResource(R.drawable.download);
        // True once the question just answered is the last index. With questionCount 5, indices
        // run 0 to 4, so the results dialog opens after question 4 instead of incrementing to 5,
        // which is past the end of the arrays. If questionCount is 0 the bound is -1 and this
        // branch is taken.
        if(questionIndex >= activity.questionCount - 1){
            // Full-screen, untitled results dialog built from the marks3 layout.
            final Dialog quiz2Dialog = new Dialog(activity);
            quiz2Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            quiz2Dialog.setContentView(R.layout.marks3);
            // Gives the dialog window a transparent background. The returned layout params then
            // copy the window's attributes and are sized to the display.
            WindowManager.LayoutParams layoutParams = WindowBackgroundHelper.applyColorBackground(Color.TRANSPARENT, quiz2Dialog.getWindow());
            final Window window = quiz2Dialog.getWindow();
            layoutParams.copyFrom(window.getAttributes());

            // Reads the physical display size so the dialog can cover the whole screen;
            // DialogViewHelper receives the sized params together with the close button id.
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = DisplayUtils.getDisplaySize(display);
            int width = size.x;
            int height = size.y;

            layoutParams.width = width;
            layoutParams.height = height;
            activity.closeButton = (Button) DialogViewHelper.findDialogView(quiz2Dialog, false, window, layoutParams, R.id.button5);
            TextView markView = (TextView) quiz2Dialog.findViewById(R.id.mark_result);
            ImageView icon33 = (ImageView) quiz2Dialog.findViewById(R.id.icon_close);
            TextView statement = (TextView) quiz2Dialog.findViewById(R.id.statement);
            TextView titled = (TextView) quiz2Dialog.findViewById(R.id.title);
            activity.markResultView = (TextView) quiz2Dialog.findViewById(R.id.textView31);
            activity.progressCircle = (CircularProgress) quiz2Dialog.findViewById(R.id.circular);
            final SharedPreferences settings00 = activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            String topic00 = settings00.getString("TOPIC_NAME", "");
            // Counts the topic's rows again, with the same query onCreate used for questionCount.
            // This count becomes the "out of" figure spoken and stored.
            final int questionCount1 = (int) DatabaseUtils.longForQuery(activity.database, "SELECT COUNT(*) FROM quizzz where title=?", new String[]{topic00});
            titled.setText(topic00);
            String questions = String.valueOf(questionCount1);
            // marks is a String that is parsed as a double on the next line, so it must be numeric
            // text; Double.parseDouble throws NumberFormatException on anything else, including an
            // empty string.
            String marks = TextCounter.setCharCountAndText(activity.nameInput, markView, statement, questions);


            double fraction = Double.parseDouble(marks);
            double whole = 100;
            // result is treated as a whole percentage by the bands below and by the animator, so
            // the scale helper must return a value in 0 to 100 for one of the five bands to apply.
            int result = (int) ScaleMath.scale(questions, fraction, whole);
            // Animates the circular progress from 0 up to result over five seconds. With result
            // 70, ProgressAnimatorListener receives rising integers from 0 to 70.
            ValueAnimator progressAnimation = ValueAnimator.ofInt(0, result);
            progressAnimation.setDuration(5000);
            progressAnimation.addUpdateListener(new ProgressAnimatorListener(activity));
            progressAnimation.start();
            String feedback;
            String level;
            // Half-open bands on result: below 50 is "Work Hard", 50–59 "Well Tried", 60–69
            // "Good", 70–92 "Well done" and 93–100 "Very Good". A result of 70 lands in the fourth
            // band; anything negative or above 100 falls to the else branch.
            if(result  >= 0 && result < 50){
                String speak = "Okay, your mark is " + marks + " out of " + questions + " Work Hard!";
                feedback = "Work Hard";
                // QUEUE_FLUSH drops anything still queued, such as an option being read out, so
                // the mark is spoken at once.
                activity.speech.speak(speak, TextToSpeech.QUEUE_FLUSH, null);
                activity.markResultView.setText(feedback);
                level = "Work Hard";
            }
            else if(result  >= 50 && result < 60){
                String speak = "Okay, your mark is " + marks + " out of " + questions + " Well tried!";
                feedback = "Well Tried";
                activity.speech.speak(speak, TextToSpeech.QUEUE_FLUSH, null);
                activity.markResultView.setText(feedback);
                level = "Well Tried";
            }
            else if(result  >= 60 && result < 70){
                String speak = "Okay, your mark is " + marks + " out of " + questions + " Good!";
                feedback = "Good";
                activity.speech.speak(speak, TextToSpeech.QUEUE_FLUSH, null);
                activity.markResultView.setText(feedback);
                level = "Good";
            }
            else if(result  >= 70 && result < 93){
                String speak = "Okay, your mark is " + marks + " out of " + questions + " Well done!";
                feedback = "Well done";
                activity.speech.speak(speak, TextToSpeech.QUEUE_FLUSH, null);
                activity.markResultView.setText(feedback);
                level = "Well done";
            }
            else if(result  >= 93 && result < 101){
                // In this band the text on screen ("Very Good") and the stored level ("Excellent
                // Keep it up") differ, while every other band stores the same text it shows.
                String speak = "Okay, your mark is " + marks + " out of " + questions + " Excellent Keep it up!";
                feedback = "Very Good";
                activity.speech.speak(speak, TextToSpeech.QUEUE_FLUSH, null);
                activity.markResultView.setText(feedback);
                level = "Excellent Keep it up";
            }
            else {
                // For an out-of-range result nothing is spoken and markResultView keeps its layout
                // text, but a scores row is still written with an empty level.
                feedback = "";
                level = "";
            }
            // The insert is positional against scores(name, level, subject, topic, score, date).
            // userName goes into name, level into level, topicName into subject, the literal "4"
            // into topic, "marks / questions" into score and the start timestamp into date. With 7
            // of 10 correct the score value is the text "7 / 10"; SQLite's type affinity keeps
            // text that isn't numeric as TEXT, even in an INT column.
            activity.database.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);",
                    new Object[]{activity.userName, level, activity.topicName, "4", marks + " / " + questions, activity.formattedDate});
            // Cancelling the dialog, for example with Back, is handled by Quiz44CancelListener
            // rather than simply dismissing it.
            quiz2Dialog.setOnCancelListener(new Quiz44CancelListener(activity));
            // Stops the countdown so onFinish cannot show "TIME UP!" over the results once the
            // quiz is complete.
            activity.countDownTimer.cancel();
            TextView title = (TextView) quiz2Dialog.findViewById(R.id.title);
            // The close icon and the close button get separate listeners, and both receive the
            // dialog so they can dismiss it.
            icon33.setOnClickListener(new ResultDialogClickListener(activity, quiz2Dialog));
            activity.closeButton.setText("CLOSE ACTIVITY");
            activity.closeButton.setOnClickListener(new DatabaseDialogClick(activity, quiz2Dialog));
            // The button animation starts before show(), so it plays as the dialog appears.
            Animation anim = AnimationUtils.loadAnimation(activity, R.anim.bottom_up2);
            activity.closeButton.startAnimation(anim);
            quiz2Dialog.show();
        }
        else {
            // Increments before re-querying. The arrays are rebuilt from scratch below, and the
            // new index is then used against them.
            questionIndex++;
            // Re-reads every row for the topic instead of reusing the arrays already in memory, so
            // rows added to or removed from quizzz since onCreate are picked up. The index is only
            // meaningful if the rows come back in the same order as before.
            Cursor cursor = activity.database.rawQuery("SELECT * FROM quizzz where title=?", new String[]{topic});
            // With no rows the quiz cannot continue. The user is sent to a list screen based on
            // the CHOOSE preference: "STUDENT" opens MY_LIST2, and any other value, including the
            // default "nothing", opens MY_LIST. This activity is not finished here.
            if (cursor.getCount() == 0) {
                cursor.close();
                Toast.makeText(activity, "NO DATA FOUND", Toast.LENGTH_LONG).show();
                final SharedPreferences settings2 = activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                String choice = settings2.getString("CHOOSE", "nothing");
                if(choice.equals("STUDENT")){
                    Intent start = new Intent(activity, MY_LIST2.class);
                    activity.startActivity(start);

                }
                else {
                    Intent start = new Intent(activity, MY_LIST.class);
                    activity.startActivity(start);
                }
            } else {
                // One list per quizzz column. Column 0 (title) is skipped because every row
                // already matches the topic.
                ArrayList<String> questions2 = new ArrayList<>();
                ArrayList<String> answersA2 = new ArrayList<>();
                ArrayList<String> answersB2 = new ArrayList<>();
                ArrayList<String> answersC2 = new ArrayList<>();
                ArrayList<String> answersD2 = new ArrayList<>();
                ArrayList<String> correctAnswers2 = new ArrayList<>();
                // The picture list is created from the cursor itself, and the loop below has no
                // moveToNext of its own. It therefore relies on these helpers to position the
                // cursor on the first row and advance it once per pass; if they did not, the loop
                // would never reach isAfterLast.
                ArrayList<String> pictureNames2 = CursorRowList.startRowList(cursor);
                while (!cursor.isAfterLast()) {
                    // Column indices follow the quizzz schema: 1 question, 2 opt1, 3 opt2, 4 opt3,
                    // 5 opt4, 6 correct, 7 picture. Pairs are read together so all lists grow by
                    // one entry per row.
                    CursorColumnPairCollector.addColumnPair(cursor, 1, questions2, 2, answersA2);
                    CursorColumnPairCollector.addColumnPair(cursor, 3, answersB2, 4, answersC2);
                    CursorColumnPairCollector.addColumnPair(cursor, 5, answersD2, 6, correctAnswers2);
                    CursorColumnCollector.addColumnAndAdvance(cursor, 7, pictureNames2);
                }
                // Converting each list once keeps the seven arrays the same length, which is what
                // lets one index address them all.
                activity.questions = questions2.toArray(new String[0]);
                activity.answersA = answersA2.toArray(new String[0]);
                activity.answersB = answersB2.toArray(new String[0]);
                activity.answersC = answersC2.toArray(new String[0]);
                activity.answersD = answersD2.toArray(new String[0]);
                activity.correctAnswers = correctAnswers2.toArray(new String[0]);
                activity.pictureNames = pictureNames2.toArray(new String[0]);
                activity.questionView.setText(activity.questions[questionIndex]);
                // The question number shown is built from questionIndex, the offset 1 and ")", so
                // zero-based index 0 is labelled from 1.
                SumTextSetter.appendSumAndSet(questionIndex, 1, new StringBuilder(), ")", activity.questionNumberView);
                activity.answerTextA.setText(activity.answersA[questionIndex]);
                activity.answerTextB.setText(activity.answersB[questionIndex]);
                activity.answerTextC.setText(activity.answersC[questionIndex]);
                activity.answerTextD.setText(activity.answersD[questionIndex]);
                // From Android 10 (Q) the picture is looked up under the app-specific external
                // files directory. The path is formed by string concatenation with no separator
                // inserted between the directory and the name; the older branch uses File(parent,
                // child), which does add one.
                if (android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.Q) {
                    activity.pictureFile = new File(activity.getApplicationContext().getExternalFilesDir(null) + activity.pictureNames[questionIndex] + ".gjpg");
                }
                else {
                    activity.pictureFile = new File(Environment.getExternalStorageDirectory(), activity.pictureNames[questionIndex] + ".gjpg");
                }
                // A local ".gjpg" file takes priority over the bundled asset. It is shown at a
                // 200dp square.
                if (activity.pictureFile.exists()) {
                    // applyDimension converts density-independent pixels to real pixels using the
                    // screen density: at density 2.0, 200dp becomes 400px, and at 3.0 it becomes
                    // 600px.
                    final int pixels2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200.00f, activity.getResources().getDisplayMetrics());
                    activity.pictureView.getLayoutParams().height = pixels2;
                    activity.pictureView.getLayoutParams().width = pixels2;
                    activity.pictureView.requestLayout();
                    activity.pictureView.setImageURI(Uri.fromFile(activity.pictureFile));
                } else {
                    AssetManager imageAssets = activity.getAssets();
                    InputStream iStream = null;
                    try {
                        // Bundled pictures live under the assets folder "images/". open throws
                        // IOException when no such asset exists, which sends control to the catch
                        // block.
                        iStream = imageAssets.open("images/" + activity.pictureNames[questionIndex]);
                        final int pixels;
                        // The asset "download.png" is shrunk to a 1dp square, so a question whose
                        // picture is that file shows no visible image.
                        if (activity.pictureNames[questionIndex].equals("download.png")) {
                            pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.00f, activity.getResources().getDisplayMetrics());
                            activity.pictureView.getLayoutParams().height = pixels;
                        } else {
                            pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200.00f, activity.getResources().getDisplayMetrics());
                            activity.pictureView.getLayoutParams().height = pixels;
                        }
                        activity.pictureView.getLayoutParams().width = pixels;
                        activity.pictureView.requestLayout();
                        // The bitmap is decoded before the stream is closed; closing first would
                        // leave decodeStream with nothing to read.
                        Bitmap image = BitmapFactory.decodeStream(iStream);
                        iStream.close();
                        activity.pictureView.setImageBitmap(image);
                    } catch (IOException e) {
                        // Fallback when no asset has this name: MULTIPLE_11_DATABASE.decodePicture
                        // supplies image bytes for the picture name, shown at 300dp. Any exception
                        // decodePicture throws is not caught here.
                        byte[] data = MULTIPLE_11_DATABASE.decodePicture(activity.pictureNames[questionIndex]);
                        Bitmap image = BitmapFactory.decodeByteArray(data, 0, data.length);
                        activity.pictureView.setImageBitmap(image);
                        final int pixels4 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300.00f, activity.getResources().getDisplayMetrics());
                        activity.pictureView.getLayoutParams().height = pixels4;
                        activity.pictureView.getLayoutParams().width = pixels4;
                        activity.pictureView.requestLayout();

                    }
                }

                // Writes the new question's correct answer under CORRECT_ANSWER with commit, which
                // writes synchronously. The returned view then runs WordSpeaker 500 ms later,
                // after the layout and animations have started.
                PreferenceUtils.putStringAndCommit(activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit(), "CORRECT_ANSWER", activity.correctAnswers[questionIndex])
                        .postDelayed(new WordSpeaker(activity), 500 /*delay*/);

                cursor.close();
            }
        }

    }

    /**
     * Field initialisers, including startDate and formattedDate, have already run when this body
     * executes, so startDate is set here. The formatted string produced is not stored.
     */
    public MULTIPLE_44_DATABASE() {
        DateFormatUtils.formatDate(new SimpleDateFormat("yyyyMMddHHmmss"), startDate, "yyyy-MM-dd").format(startDate);
    }

    /**
     * Logs one answered question to quizzz3 in that table's column order: topic, the question, its
     * four options, the correct answer and picture name, then the student's answer, the mark image
     * name and the user name. It reads the static questionIndex at call time. That is why the
     * submit handler calls it before the delayed advance1 increments the index; called later, it
     * would log the next question's data.
     */
    private void insertAnsweredQuestion(String topic, String studentAnswer, String markImage) {
        int i = MULTIPLE_44_DATABASE.questionIndex;
        database.execSQL("INSERT INTO quizzz3 VALUES(?,?,?,?,?,?,?,?,?,?,?);",
                new Object[]{topic, questions[i], answersA[i], answersB[i], answersC[i], answersD[i],
                        correctAnswers[i], pictureNames[i], studentAnswer, markImage, userName});
    }

    /**
     * Builds the whole quiz screen. It binds views and fonts, opens the database and ensures its
     * tables exist, reads the user and topic from preferences, starts the ten-minute timer and
     * wires up the eight option listeners and submit. Finally it loads the first question.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.quiz3_four);
        // The layout ids map to the option views used throughout; quiz3_four must define every id
        // here or findViewById returns null and later calls on the view fail.
        answerTextA = (TextView) this.findViewById(R.id.answer1a);
        answerLetterA = (TextView) this.findViewById(R.id.answer1a_letter);
        answerTextB = (TextView) this.findViewById(R.id.answer1b);
        answerLetterB = (TextView) this.findViewById(R.id.answer1b_letter);
        answerTextC = (TextView) this.findViewById(R.id.answer1c);
        answerLetterC = (TextView) this.findViewById(R.id.answer1c_letter);
        answerTextD = (TextView) this.findViewById(R.id.answer1d);
        answerLetterD = (TextView) this.findViewById(R.id.answer1d_letter);
        titleView = (TextView) this.findViewById(R.id.title);
        questionEdit = (EditText) this.findViewById(R.id.question_edit1);
        submitButton = (TextView) this.findViewById(R.id.button);
        timeView = (TextView) this.findViewById(R.id.time);
        markIcon = (ImageView) this.findViewById(R.id.mark1);
        feedbackImage = (ImageView) this.findViewById(R.id.imageView47);
        feedbackBubble = (TextView) this.findViewById(R.id.textView86);
        questionView = (TextView) this.findViewById(R.id.question1);
        questionNumberView = (TextView) this.findViewById(R.id.textViewq1);
        questionEdit = (EditText) this.findViewById(R.id.question_edit1);
        pictureView = (ImageView) this.findViewById(R.id.picture1);
        submitButton = (TextView) this.findViewById(R.id.button);
        timeView = (TextView) this.findViewById(R.id.time);
        nameInput = (EditText) this.findViewById(R.id.fruitName);
        // createFromAsset throws a RuntimeException when the font file is missing from assets, so
        // these three files are required for the screen to open.
        Typeface custom_font = Typeface.createFromAsset(getAssets(),  "fonts/poppins.light.ttf");
        Typeface custom_font2 = Typeface.createFromAsset(getAssets(),  "fonts/Poppins-Bold.ttf");
        Typeface custom_font3 = Typeface.createFromAsset(getAssets(),  "fonts/time.otf");
        timeView.setTypeface(custom_font3);
        questionView.setTypeface(custom_font);
        answerTextA.setTypeface(custom_font);
        answerTextB.setTypeface(custom_font);
        answerTextC.setTypeface(custom_font);
        answerTextD.setTypeface(custom_font);
        questionEdit.setTypeface(custom_font);
        titleView.setTypeface(custom_font2);
        // Reset on each creation, so the count of correct answers starts at zero for every new
        // instance.
        correctCount=0;
        final SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        settings.getString("DATABASES", "");
        // From Android 10 (Q) the database lives in the app-specific external files directory
        // under "TEACHER STUDSYS+ Database/work3.db". Older versions build the path through
        // StoragePathHelper. openOrCreateDatabase creates the file but not its parent folder, so
        // that folder must already exist.
        if (android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.Q) {
            File file = new File(getApplicationContext().getExternalFilesDir(null)+"/"+"TEACHER STUDSYS+ Database"+"/"+"work3.db");
            this.database = SQLiteDatabase.openOrCreateDatabase(file, null);
        }
        else {
            this.database = SQLiteDatabase.openOrCreateDatabase(new File(StoragePathHelper.buildPath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work3.db")), null);
        }
        // Keeps the database in rollback-journal mode, so writes go straight into work3.db without
        // separate -wal and -shm files next to it.
        this.database.disableWriteAheadLogging();
        // CREATE TABLE IF NOT EXISTS makes these statements harmless on an existing file. On a
        // brand-new file the tables are created empty, so the topic query below returns zero rows
        // and leads to the "NO DATA FOUND" path.
        this.database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        // quizzz3 repeats quizzz's eight columns and adds answered, mark_image and name;
        // insertAnsweredQuestion fills all eleven in that order.
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");
        String topic = settings.getString("TOPIC_NAME", "");
        // Fixes the number of questions for this run. advance1 compares questionIndex with it to
        // decide when the last question has been answered.
        questionCount = (int) DatabaseUtils.longForQuery(this.database, "SELECT COUNT(*) FROM quizzz where title=?", new String[]{topic});
        // Engine creation is asynchronous; onInit sets the UK locale only when it later reports
        // success.
        speech = new TextToSpeech(this,this);
        SharedPreferences settings2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        // userName and topicName are copied into fields here and later used in the quizzz3 and
        // scores inserts.
        userName = settings2.getString("NAME", "");
        subject = settings2.getString("SUBJECT","");
        topicName = settings2.getString("TOPIC_NAME","");
        Animation backTransAnimation = AnimationUtils.loadAnimation(this, R.anim.trans_left_in2);
        Animation anim2 = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
        answerTextA.setAnimation(backTransAnimation);
        answerLetterA.setAnimation(backTransAnimation);
        answerTextB.setAnimation(backTransAnimation);
        answerLetterB.setAnimation(backTransAnimation);
        answerTextC.setAnimation(backTransAnimation);
        answerLetterC.setAnimation(backTransAnimation);
        answerTextD.setAnimation(backTransAnimation);
        answerLetterD.setAnimation(backTransAnimation);
        // A 600,000 ms (ten-minute) countdown that ticks every 1,000 ms. onResume cancels and
        // restarts it, and under the normal onCreate then onResume order the full ten minutes
        // therefore count from onResume.
        this.countDownTimer = new CountDownTimer(1000 * 600, 1000) {
            @Override
            public void onFinish() {
                // When time runs out an uncancelable alert tells the user the mark will be
                // recorded as 0. Its only button finishes the activity.
                AlertDialog.Builder builder = new AlertDialog.Builder(MULTIPLE_44_DATABASE.this);
                AlertDialog alertDialog = DialogFactory.create(builder, R.mipmap.ic_launcher, "TIME UP!",false, "You failed to finish in time so your mark will be recorded as 0.Please do finish in time next time.");
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                alertDialog.show();
                // Shows "00:00" because the last onTick may fire with about a second still left,
                // and submit is disabled so no answer can be sent after time is up.
                timeView.setText("00:00");
                submitButton.setText("");
                submitButton.setBackgroundResource(R.drawable.download);
                submitButton.setEnabled(false);
            }

            @TargetApi(Build.VERSION_CODES.GINGERBREAD)
            @Override
            public void onTick(long millisUntilFinished) {
                // Formats the remaining time as two zero-padded fields. The first value is the
                // remaining minutes and the second the remaining seconds within the minute, so
                // with 125,000 ms left the view reads "02:05".
                FormattedTextAppender.appendFormatted("%02d:%02d", new Object[]{
                        TimeDiffUtils.remainingMinutes(TimeUnit.MILLISECONDS, millisUntilFinished, TimeUnit.HOURS, TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)),
                        TimeUtils.differenceInSeconds(TimeUnit.MILLISECONDS, millisUntilFinished, TimeUnit.MINUTES, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished))},
                        new StringBuilder(), timeView);
            }
        }.start();

        // All eight option listeners follow one pattern. Each copies its option text into
        // questionEdit, plays an ".mp3" named after that text if one exists or otherwise speaks
        // the text, highlights itself and records the choice under "ANSWERED0". Text and letter
        // views of the same option behave the same, apart from the order of the highlight and
        // audio steps.
        answerTextA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                questionEdit.setText(answersA[MULTIPLE_44_DATABASE.questionIndex]);
                File pictureFile1;
                if (android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.Q) {
                    // The audio file name is the option text itself plus ".mp3", so options whose
                    // text can't be a file name never match a file and fall through to speech.
                    pictureFile1 = new File(getApplicationContext().getExternalFilesDir(null) + answersA[MULTIPLE_44_DATABASE.questionIndex] + ".mp3");
                }
                else {
                    pictureFile1 = new File(Environment.getExternalStorageDirectory(), answersA[MULTIPLE_44_DATABASE.questionIndex] + ".mp3");
                }
                if (pictureFile1.exists()) {
                    // Frees any sound still playing before the new one is created, so tapping
                    // several options quickly leaves only the latest one playing.
                    releasePlayer();
                    mediaPlayer = MediaPlayer.create(MULTIPLE_44_DATABASE.this, Uri.fromFile(pictureFile1));
                    mediaPlayer.start();
                }
                else {
                    final SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                    String subject = settings.getString("SUBJECT", "");
                    // When the subject contains or starts with these fragments, nothing is spoken
                    // for options that have no recorded audio; every other subject is read aloud
                    // by the UK English engine.
                    if (subject.contains("ebele") || subject.contains("hona") || subject.startsWith("Chi")) {

                    } else {
                        String speak = answersA[MULTIPLE_44_DATABASE.questionIndex];
                        speech.speak(speak, TextToSpeech.QUEUE_FLUSH, null);
                    }

                }
                answerTextA.setTextColor(Color.parseColor("#0000FF"));
                answerLetterA.setBackgroundResource(R.drawable.radio2);
                answerLetterB.setBackgroundResource(R.drawable.radio1);
                answerLetterC.setBackgroundResource(R.drawable.radio1);
                answerTextB.setTextColor(Color.parseColor("#ff000000"));
                answerTextC.setTextColor(Color.parseColor("#ff000000"));
                answerTextD.setTextColor(Color.parseColor("#ff000000"));
                answerLetterD.setBackgroundResource(R.drawable.radio1);
                SharedPreferences settings2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                SharedPreferences.Editor editor2 = settings2.edit();
                // "ANSWERED" + 0 produces the key "ANSWERED0". It is overwritten on each tap, so
                // it holds only the latest choice.
                editor2.putString("ANSWERED" + 0, answersA[MULTIPLE_44_DATABASE.questionIndex]);
                editor2.commit();
            }
        });
        answerLetterA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The letter view repeats the text view's handler so that tapping either part of
                // an option selects it.
                questionEdit.setText(answersA[MULTIPLE_44_DATABASE.questionIndex]);
                answerTextA.setTextColor(Color.parseColor("#0000FF"));
                answerLetterA.setBackgroundResource(R.drawable.radio2);
                File pictureFile1;
                if (android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.Q) {
                    pictureFile1 = new File(getApplicationContext().getExternalFilesDir(null) + answersA[MULTIPLE_44_DATABASE.questionIndex] + ".mp3");
                }
                else {
                    pictureFile1 = new File(Environment.getExternalStorageDirectory(), answersA[MULTIPLE_44_DATABASE.questionIndex] + ".mp3");
                }
                if (pictureFile1.exists()) {
                    releasePlayer();
                    mediaPlayer = MediaPlayer.create(MULTIPLE_44_DATABASE.this, Uri.fromFile(pictureFile1));
                    mediaPlayer.start();
                }
                else {
                    final SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                    String subject = settings.getString("SUBJECT", "");
                    if (subject.contains("ebele") || subject.contains("hona") || subject.startsWith("Chi")) {

                    } else {
                        String speak = answersA[MULTIPLE_44_DATABASE.questionIndex];
                        speech.speak(speak, TextToSpeech.QUEUE_FLUSH, null);
                    }

                }
                answerTextB.setTextColor(Color.parseColor("#ff000000"));
                answerLetterB.setBackgroundResource(R.drawable.radio1);
                answerTextC.setTextColor(Color.parseColor("#ff000000"));
                answerLetterC.setBackgroundResource(R.drawable.radio1);
                answerTextD.setTextColor(Color.parseColor("#ff000000"));
                answerLetterD.setBackgroundResource(R.drawable.radio1);
                SharedPreferences settings2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                SharedPreferences.Editor editor2 = settings2.edit();
                editor2.putString("ANSWERED" + 0, answersA[MULTIPLE_44_DATABASE.questionIndex]);
                editor2.commit();
            }
        });
        answerTextB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For B, C and D the highlight is applied before the audio step; the end state
                // matches option A's handlers.
                questionEdit.setText(answersB[MULTIPLE_44_DATABASE.questionIndex]);
                answerTextB.setTextColor(Color.parseColor("#0000FF"));
                answerLetterB.setBackgroundResource(R.drawable.radio2);
                answerTextA.setTextColor(Color.parseColor("#ff000000"));
                answerLetterA.setBackgroundResource(R.drawable.radio1);
                answerTextC.setTextColor(Color.parseColor("#ff000000"));
                answerLetterC.setBackgroundResource(R.drawable.radio1);
                answerTextD.setTextColor(Color.parseColor("#ff000000"));
                answerLetterD.setBackgroundResource(R.drawable.radio1);
                File pictureFile1;
                if (android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.Q) {
                    pictureFile1 = new File(getApplicationContext().getExternalFilesDir(null) + answersB[MULTIPLE_44_DATABASE.questionIndex] + ".mp3");
                }
                else {
                    pictureFile1 = new File(Environment.getExternalStorageDirectory(), answersB[MULTIPLE_44_DATABASE.questionIndex] + ".mp3");
                }
                if (pictureFile1.exists()) {
                    releasePlayer();
                    mediaPlayer = MediaPlayer.create(MULTIPLE_44_DATABASE.this, Uri.fromFile(pictureFile1));
                    mediaPlayer.start();
                }
                else {
                    final SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                    String subject = settings.getString("SUBJECT", "");
                    if (subject.contains("ebele") || subject.contains("hona") || subject.startsWith("Chi")) {

                    } else {
                        String speak = answersB[MULTIPLE_44_DATABASE.questionIndex];
                        speech.speak(speak, TextToSpeech.QUEUE_FLUSH, null);
                    }

                }
                SharedPreferences settings2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                SharedPreferences.Editor editor2 = settings2.edit();
                editor2.putString("ANSWERED" + 0, answersB[MULTIPLE_44_DATABASE.questionIndex]);
                editor2.commit();
            }
        });
        answerLetterB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                questionEdit.setText(answersB[MULTIPLE_44_DATABASE.questionIndex]);
                answerTextB.setTextColor(Color.parseColor("#0000FF"));
                answerLetterB.setBackgroundResource(R.drawable.radio2);
                answerTextA.setTextColor(Color.parseColor("#ff000000"));
                answerLetterA.setBackgroundResource(R.drawable.radio1);
                answerTextC.setTextColor(Color.parseColor("#ff000000"));
                answerLetterC.setBackgroundResource(R.drawable.radio1);
                answerTextD.setTextColor(Color.parseColor("#ff000000"));
                answerLetterD.setBackgroundResource(R.drawable.radio1);
                File pictureFile1;
                if (android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.Q) {
                    pictureFile1 = new File(getApplicationContext().getExternalFilesDir(null) + answersB[MULTIPLE_44_DATABASE.questionIndex] + ".mp3");
                }
                else {
                    pictureFile1 = new File(Environment.getExternalStorageDirectory(), answersB[MULTIPLE_44_DATABASE.questionIndex] + ".mp3");
                }
                if (pictureFile1.exists()) {
                    releasePlayer();
                    mediaPlayer = MediaPlayer.create(MULTIPLE_44_DATABASE.this, Uri.fromFile(pictureFile1));
                    mediaPlayer.start();
                }
                else {
                    final SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                    String subject = settings.getString("SUBJECT", "");
                    if (subject.contains("ebele") || subject.contains("hona") || subject.startsWith("Chi")) {

                    } else {
                        String speak = answersB[MULTIPLE_44_DATABASE.questionIndex];
                        speech.speak(speak, TextToSpeech.QUEUE_FLUSH, null);
                    }

                }
                SharedPreferences settings2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                SharedPreferences.Editor editor2 = settings2.edit();
                editor2.putString("ANSWERED" + 0, answersB[MULTIPLE_44_DATABASE.questionIndex]);
                editor2.commit();
            }
        });
        answerTextC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                questionEdit.setText(answersC[MULTIPLE_44_DATABASE.questionIndex]);
                answerTextC.setTextColor(Color.parseColor("#0000FF"));
                answerLetterC.setBackgroundResource(R.drawable.radio2);
                answerTextA.setTextColor(Color.parseColor("#ff000000"));
                answerLetterA.setBackgroundResource(R.drawable.radio1);
                answerTextB.setTextColor(Color.parseColor("#ff000000"));
                answerLetterB.setBackgroundResource(R.drawable.radio1);
                answerTextD.setTextColor(Color.parseColor("#ff000000"));
                answerLetterD.setBackgroundResource(R.drawable.radio1);
                File pictureFile1;
                if (android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.Q) {
                    pictureFile1 = new File(getApplicationContext().getExternalFilesDir(null) + answersC[MULTIPLE_44_DATABASE.questionIndex] + ".mp3");
                }
                else {
                    pictureFile1 = new File(Environment.getExternalStorageDirectory(), answersC[MULTIPLE_44_DATABASE.questionIndex] + ".mp3");
                }
                if (pictureFile1.exists()) {
                    releasePlayer();
                    mediaPlayer = MediaPlayer.create(MULTIPLE_44_DATABASE.this, Uri.fromFile(pictureFile1));
                    mediaPlayer.start();
                }
                else {
                    final SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                    String subject = settings.getString("SUBJECT", "");
                    if (subject.contains("ebele") || subject.contains("hona") || subject.startsWith("Chi")) {

                    } else {
                        String speak = answersC[MULTIPLE_44_DATABASE.questionIndex];
                        speech.speak(speak, TextToSpeech.QUEUE_FLUSH, null);
                    }

                }
                SharedPreferences settings2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                SharedPreferences.Editor editor2 = settings2.edit();
                editor2.putString("ANSWERED" + 0, answersC[MULTIPLE_44_DATABASE.questionIndex]);
                editor2.commit();
            }
        });
        answerLetterC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                questionEdit.setText(answersC[MULTIPLE_44_DATABASE.questionIndex]);
                answerTextC.setTextColor(Color.parseColor("#0000FF"));
                answerLetterC.setBackgroundResource(R.drawable.radio2);
                answerTextA.setTextColor(Color.parseColor("#ff000000"));
                answerLetterA.setBackgroundResource(R.drawable.radio1);
                answerTextB.setTextColor(Color.parseColor("#ff000000"));
                answerLetterB.setBackgroundResource(R.drawable.radio1);
                answerTextD.setTextColor(Color.parseColor("#ff000000"));
                answerLetterD.setBackgroundResource(R.drawable.radio1);
                File pictureFile1;
                if (android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.Q) {
                    pictureFile1 = new File(getApplicationContext().getExternalFilesDir(null) + answersC[MULTIPLE_44_DATABASE.questionIndex] + ".mp3");
                }
                else {
                    pictureFile1 = new File(Environment.getExternalStorageDirectory(), answersC[MULTIPLE_44_DATABASE.questionIndex] + ".mp3");
                }
                if (pictureFile1.exists()) {
                    releasePlayer();
                    mediaPlayer = MediaPlayer.create(MULTIPLE_44_DATABASE.this, Uri.fromFile(pictureFile1));
                    mediaPlayer.start();
                }
                else {
                    final SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                    String subject = settings.getString("SUBJECT", "");
                    if (subject.contains("ebele") || subject.contains("hona") || subject.startsWith("Chi")) {

                    } else {
                        String speak = answersC[MULTIPLE_44_DATABASE.questionIndex];
                        speech.speak(speak, TextToSpeech.QUEUE_FLUSH, null);
                    }

                }
                SharedPreferences settings2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                SharedPreferences.Editor editor2 = settings2.edit();
                editor2.putString("ANSWERED" + 0, answersC[MULTIPLE_44_DATABASE.questionIndex]);
                editor2.commit();
            }
        });
        answerTextD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                questionEdit.setText(answersD[MULTIPLE_44_DATABASE.questionIndex]);
                answerTextD.setTextColor(Color.parseColor("#0000FF"));
                answerLetterD.setBackgroundResource(R.drawable.radio2);
                answerTextA.setTextColor(Color.parseColor("#ff000000"));
                answerLetterA.setBackgroundResource(R.drawable.radio1);
                answerTextB.setTextColor(Color.parseColor("#ff000000"));
                answerLetterB.setBackgroundResource(R.drawable.radio1);
                answerTextC.setTextColor(Color.parseColor("#ff000000"));
                answerLetterC.setBackgroundResource(R.drawable.radio1);
                File pictureFile1;
                if (android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.Q) {
                    pictureFile1 = new File(getApplicationContext().getExternalFilesDir(null) + answersD[MULTIPLE_44_DATABASE.questionIndex] + ".mp3");
                }
                else {
                    pictureFile1 = new File(Environment.getExternalStorageDirectory(), answersD[MULTIPLE_44_DATABASE.questionIndex] + ".mp3");
                }
                if (pictureFile1.exists()) {
                    releasePlayer();
                    mediaPlayer = MediaPlayer.create(MULTIPLE_44_DATABASE.this, Uri.fromFile(pictureFile1));
                    mediaPlayer.start();
                }
                else {
                    final SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                    String subject = settings.getString("SUBJECT", "");
                    if (subject.contains("ebele") || subject.contains("hona") || subject.startsWith("Chi")) {

                    } else {
                        String speak = answersD[MULTIPLE_44_DATABASE.questionIndex];
                        speech.speak(speak, TextToSpeech.QUEUE_FLUSH, null);
                    }

                }
                SharedPreferences settings2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                SharedPreferences.Editor editor2 = settings2.edit();
                editor2.putString("ANSWERED" + 0, answersD[MULTIPLE_44_DATABASE.questionIndex]);
                editor2.commit();
            }
        });
        answerLetterD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                questionEdit.setText(answersD[MULTIPLE_44_DATABASE.questionIndex]);
                answerTextD.setTextColor(Color.parseColor("#0000FF"));
                answerLetterD.setBackgroundResource(R.drawable.radio2);
                answerTextA.setTextColor(Color.parseColor("#ff000000"));
                answerLetterA.setBackgroundResource(R.drawable.radio1);
                answerTextB.setTextColor(Color.parseColor("#ff000000"));
                answerLetterB.setBackgroundResource(R.drawable.radio1);
                answerTextC.setTextColor(Color.parseColor("#ff000000"));
                answerLetterC.setBackgroundResource(R.drawable.radio1);
                File pictureFile1;
                if (android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.Q) {
                    pictureFile1 = new File(getApplicationContext().getExternalFilesDir(null) + answersD[MULTIPLE_44_DATABASE.questionIndex] + ".mp3");
                }
                else {
                    pictureFile1 = new File(Environment.getExternalStorageDirectory(), answersD[MULTIPLE_44_DATABASE.questionIndex] + ".mp3");
                }
                if (pictureFile1.exists()) {
                    releasePlayer();
                    mediaPlayer = MediaPlayer.create(MULTIPLE_44_DATABASE.this, Uri.fromFile(pictureFile1));
                    mediaPlayer.start();
                }
                else {
                    final SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                    String subject = settings.getString("SUBJECT", "");
                    if (subject.contains("ebele") || subject.contains("hona") || subject.startsWith("Chi")) {

                    } else {
                        String speak = answersD[MULTIPLE_44_DATABASE.questionIndex];
                        speech.speak(speak, TextToSpeech.QUEUE_FLUSH, null);
                    }

                }
                SharedPreferences settings2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                SharedPreferences.Editor editor2 = settings2.edit();
                editor2.putString("ANSWERED" + 0, answersD[MULTIPLE_44_DATABASE.questionIndex]);
                editor2.commit();
            }
        });
        // Grades the answer in questionEdit against the in-memory correct answer. The button is
        // disabled first so a second tap can't log the same question twice; it is re-enabled by
        // the empty-answer alert's OK or by advance1.
        this.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitButton.setEnabled(false);
                // Stops any option read-out so the feedback speech starts cleanly.
                speech.stop();
                // studentAnswer is the trimmed text that is stored in quizzz3; the comparison uses
                // an upper-cased copy made with Locale.UK, which keeps case mapping independent of
                // the device locale.
                String studentAnswer = EditTextHelper.getTrimmedText(questionEdit);
                final SharedPreferences settings00 = MULTIPLE_44_DATABASE.this.getSharedPreferences("MyApp_Settings00", MODE_PRIVATE);
                String currentAnswer = EditTextHelper.getTrimmedText(questionEdit);
                String currentAnswer2 = currentAnswer.toUpperCase(Locale.UK);
                final SharedPreferences settings = MULTIPLE_44_DATABASE.this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                String correctAnswer = settings.getString("CORRECT_ANSWER", "nothing");
                // Checks the raw length, so input made only of spaces passes this test and goes on
                // to be compared in trimmed form.
                if (questionEdit.length() == 0) {
                    speech.speak("Answer the question first!", TextToSpeech.QUEUE_FLUSH, null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(MULTIPLE_44_DATABASE.this);
                    AlertDialog alertDialog = DialogFactory.create(builder, R.mipmap.ic_launcher, "Alert",false, "Answer the question first!");
                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            submitButton.setEnabled(true);
                        }
                    });
                    alertDialog.show();
                } else if(UpperCaseComparer.equalsUpperTrimmed(MULTIPLE_44_DATABASE.this.correctAnswers[MULTIPLE_44_DATABASE.questionIndex], Locale.UK, currentAnswer2)) {
                    releasePlayer();
                    mediaPlayer = MediaPlayer.create(MULTIPLE_44_DATABASE.this, R.raw.clap);
                    mediaPlayer.start();
                    // The pre-increment means correctCount already includes this answer when it is
                    // turned into text.
                    String correctMarks = Integer.toString(++correctCount);
                    Animation myAnim = AnimationUtils.loadAnimation(MULTIPLE_44_DATABASE.this, R.anim.trans_left_inn);
                    Animation mode = AnimationUtils.loadAnimation(MULTIPLE_44_DATABASE.this, R.anim.bottom_upp);
                    feedbackBubble.setAnimation(myAnim);
                    feedbackImage.setAnimation(mode);
                    feedbackImage.setBackgroundResource(R.drawable.teeachr2);
                    feedbackBubble.setText("Correct!");
                    feedbackBubble.setBackgroundResource(R.drawable.bubble);
                    speech.speak("Correct!", TextToSpeech.QUEUE_FLUSH, null);
                    // Logged at once, before the 6-second delay, while questionIndex still points
                    // at the question just answered.
                    insertAnsweredQuestion(topic, studentAnswer, "correct_mark");
                    // Appends "1" to nameInput as the running correct tally. Six seconds later the
                    // posted task either diverts a trial user or advances to the next question;
                    // the delay leaves time for the clap, the animation and the spoken "Correct!".
                    EditTextHelper.appendText(nameInput, "1").postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                            // DATE_EDIT defaults to "TRIAL", so a user with no stored value is
                            // treated as on trial. Once quizzz3 holds 4 or more rows in total,
                            // across all topics, the trial user is sent to ImageView2 with BANG
                            // set to "3" and this quiz does not advance.
                            String status = settings.getString("DATE_EDIT", "TRIAL");
                            if(status.equals("TRIAL") && (int)DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz3", null) >= 4){
                                SharedPreferences.Editor editor2 = settings.edit();
                                editor2.putString("BANG", "3");
                                editor2.commit();
                                Intent start = new Intent(MULTIPLE_44_DATABASE.this, ImageView2.class);
                                startActivity(start);
                            }
                            else if (!isDestroyed()) {
                                advance1(MULTIPLE_44_DATABASE.this);
                            }
                        }
                    }, 6000);
                    String theMark = Integer.toString(correctCount);

                    // Clears the field so the next question starts with no answer selected; the
                    // empty-answer check then blocks submitting without a new choice.
                    questionEdit.setText(null);


                } else {
                    releasePlayer();
                    mediaPlayer = MediaPlayer.create(MULTIPLE_44_DATABASE.this, R.raw.wrong2);
                    mediaPlayer.start();
                    // Wrong answers play the wrong2 sound, show the wrong mark and vibrate for 500
                    // ms. They do not advance here; after 1.2 seconds the posted task shows the
                    // correct answer.
                    markIcon.setBackgroundResource(R.drawable.wrong_mark);
                    //Get instance of Vibrator from current Context
                    Vibrator v = (Vibrator) MULTIPLE_44_DATABASE.this.getSystemService(Context.VIBRATOR_SERVICE);

                    //Vibrate for 500 milliseconds
                    v.vibrate(500);
                    insertAnsweredQuestion(topic, studentAnswer, "wrong_mark");
                    markIcon.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // onPause calls finish, so the activity may already be finishing when
                            // this delayed task runs; showing a dialog on a finishing activity
                            // would fail, so the task returns early.
                            if (isFinishing()) return;

                            final SharedPreferences settings00 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                            final String teacher = settings00.getString("TEACHER", "");
                            final String lesson = settings00.getString("SUBJECT", "");

                            LayoutInflater layoutInflater = (LayoutInflater) MULTIPLE_44_DATABASE.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            // Inflates a separate layout for the correct-answer dialog. fruitImage
                            // and fruitNameView are reassigned to its views each time it is built.
                            View customView = layoutInflater.inflate(R.layout.correct_answer11, null);

                            android.app.AlertDialog.Builder imageDialog = new android.app.AlertDialog.Builder(MULTIPLE_44_DATABASE.this);
                            fruitImage = (ImageView) customView.findViewById(R.id.fruits);
                            fruitNameView = (TextView) customView.findViewById(R.id.fruitname);
                            TextView questionView = (TextView) customView.findViewById(R.id.que);
                            // The dialog's question view is a local variable that hides the field
                            // of the same name, so the main screen's question view is left
                            // untouched.
                            questionView.setText(MULTIPLE_44_DATABASE.this.questions[MULTIPLE_44_DATABASE.questionIndex]);
                            Typeface custom_font = Typeface.createFromAsset(getAssets(),  "fonts/poppins.light.ttf");
                            questionView.setTypeface(custom_font);
                            Animation myAnim = AnimationUtils.loadAnimation(MULTIPLE_44_DATABASE.this, R.anim.bottom_up);
                            fruitNameView.setAnimation(myAnim);
                            submitButton.setAnimation(myAnim);
                            fruitNameView.setTypeface(custom_font);
                            File pictureFile1;
                            if (android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.Q) {
                                pictureFile1 = new File(getApplicationContext().getExternalFilesDir(null) + correctAnswers[MULTIPLE_44_DATABASE.questionIndex] + ".mp3");
                            }
                            else {
                                pictureFile1 = new File(Environment.getExternalStorageDirectory(), correctAnswers[MULTIPLE_44_DATABASE.questionIndex] + ".mp3");
                            }
                            if (pictureFile1.exists()) {
                                releasePlayer();
                                mediaPlayer = MediaPlayer.create(MULTIPLE_44_DATABASE.this, Uri.fromFile(pictureFile1));
                                mediaPlayer.start();
                            }
                            else {
                                // For subjects containing these fragments only the fixed phrase is
                                // spoken, not the answer text; other subjects hear the phrase
                                // followed by the correct answer.
                                if (lesson.contains("isiNdebele") || lesson.contains("Chishona")) {
                                    String speak = "This is the correct answer!"+ " ";
                                    speech.speak(speak, TextToSpeech.QUEUE_FLUSH, null);
                                } else {
                                    String speak = "This is the correct answer! " + correctAnswers[MULTIPLE_44_DATABASE.questionIndex];
                                    speech.speak(speak, TextToSpeech.QUEUE_FLUSH, null);
                                }

                            }
                            //Check for the image
                            Animation backAnimation = AnimationUtils.loadAnimation(MULTIPLE_44_DATABASE.this, R.anim.alpha);

                            AssetManager imageAssets = getAssets();
                            InputStream iStream = null;
                            try {
                                // Same asset-then-fallback image lookup as the main screen, but
                                // always at 300dp, with no special case for "download.png".
                                iStream = imageAssets.open("images/" + MULTIPLE_44_DATABASE.this.pictureNames[MULTIPLE_44_DATABASE.questionIndex]);
                                Bitmap image = BitmapFactory.decodeStream(iStream);
                                iStream.close();
                                //TypedValue.applyDimension() function to convert dp value into pixels
                                int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300.00f, getResources().getDisplayMetrics());
                                fruitImage.getLayoutParams().height = pixels;
                                fruitImage.getLayoutParams().width = pixels;
                                fruitImage.requestLayout();
                                fruitImage.setImageBitmap(image);
                            } catch (IOException e) {
                                byte[] data = MULTIPLE_11_DATABASE.decodePicture(MULTIPLE_44_DATABASE.this.pictureNames[MULTIPLE_44_DATABASE.questionIndex]);
                                Bitmap image = BitmapFactory.decodeByteArray(data, 0, data.length);
                                fruitImage.setImageBitmap(image);
                                //TypedValue.applyDimension() function to convert dp value into pixels
                                int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300.00f, getResources().getDisplayMetrics());
                                fruitImage.getLayoutParams().height = pixels;
                                fruitImage.getLayoutParams().width = pixels;
                                fruitImage.requestLayout();
                            }
                            // A local ".9jpg" file, if present, replaces the image just loaded and
                            // is shown at a 200dp square. It is stored in the pictureFile field,
                            // overwriting the ".gjpg" path set for the main screen.
                            if (android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.Q) {
                                pictureFile = new File(getApplicationContext().getExternalFilesDir(null) + MULTIPLE_44_DATABASE.this.pictureNames[MULTIPLE_44_DATABASE.questionIndex] + ".9jpg");
                            }
                            else {
                                pictureFile = new File(Environment.getExternalStorageDirectory(), MULTIPLE_44_DATABASE.this.pictureNames[MULTIPLE_44_DATABASE.questionIndex] + ".9jpg");
                            }
                            if (pictureFile.exists()) {
                                int pixels1 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200.00f, getResources().getDisplayMetrics());
                                fruitImage.getLayoutParams().height = pixels1;
                                fruitImage.getLayoutParams().width = pixels1;
                                fruitImage.requestLayout();
                                fruitImage.setImageURI(Uri.fromFile(pictureFile));
                            }
                            // DialogSetup receives the answer view, the correct answer, the
                            // builder and the custom view. The title text is whatever it returns,
                            // followed by "ANSWER FROM " and the TEACHER preference.
                            imageDialog.setTitle(DialogSetup.prepare(fruitNameView, correctAnswers[MULTIPLE_44_DATABASE.questionIndex], imageDialog, customView, false).append("ANSWER FROM ").append(teacher).toString());
                            // Dismissing with "Ok,Got it" runs TrialUpgradeClickListener, which
                            // takes over from this point for wrong answers.
                            imageDialog.setPositiveButton("Ok,Got it", new TrialUpgradeClickListener(MULTIPLE_44_DATABASE.this));
                            imageDialog.show();

                        }
                    }, 1200);


                }
                // Sleeps on the main thread, so after every submit the whole screen stops
                // responding to input and drawing for half a second.
                try {
                    Thread.sleep(500);
                } catch (InterruptedException ie) {
                    Log.e("Fruit Quiz", ie.getMessage());
                }
            }
        });
        // Builds the same "topic / MARKS: …/count" header as advance1, so the title looks the same
        // on first load and after each move.
        StringBuilder header = new StringBuilder().append(topic).append("\nMARKS: ");
        TextLengthAppender.appendLength(nameInput, header, "/");
        NumberTextWriter.appendAndDisplay(header, questionCount, titleView);
        // First load of the topic's rows. The steps mirror advance1's else branch but operate on
        // this instance and keep questionIndex at its current value, which is 0 after a fresh
        // start or after onPause.
        Cursor cursor = this.database.rawQuery("SELECT * FROM quizzz where title=?", new String[]{topic});
        // An empty topic redirects by the CHOOSE preference. The timer started above keeps
        // running, because this activity is not finished here.
        if (cursor.getCount() == 0) {
            cursor.close();
            Toast.makeText(this, "NO DATA FOUND", Toast.LENGTH_LONG).show();
            SharedPreferences settings3 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            String choice = settings3.getString("CHOOSE", "nothing");
            if(choice.equals("STUDENT")){
                Intent start = new Intent(this, MY_LIST2.class);
                startActivity(start);

            }
            else {
                Intent start = new Intent(this, MY_LIST.class);
                startActivity(start);
            }
        } else {
            ArrayList<String> questions = new ArrayList<>();
            ArrayList<String> answersA = new ArrayList<>();
            ArrayList<String> answersB = new ArrayList<>();
            ArrayList<String> answersC = new ArrayList<>();
            ArrayList<String> answersD = new ArrayList<>();
            ArrayList<String> correctAnswers = new ArrayList<>();
            // As in advance1, the cursor is advanced only by these helpers; each pass copies one
            // row's columns 1–7 into the seven lists.
            ArrayList<String> pictureNames = CursorRowList.startRowList(cursor);
            while (!cursor.isAfterLast()) {
                CursorColumnPairCollector.addColumnPair(cursor, 1, questions, 2, answersA);
                CursorColumnPairCollector.addColumnPair(cursor, 3, answersB, 4, answersC);
                CursorColumnPairCollector.addColumnPair(cursor, 5, answersD, 6, correctAnswers);
                CursorColumnCollector.addColumnAndAdvance(cursor, 7, pictureNames);
            }
            this.questions = questions.toArray(new String[0]);
            this.answersA = answersA.toArray(new String[0]);
            this.answersB = answersB.toArray(new String[0]);
            this.answersC = answersC.toArray(new String[0]);
            this.answersD = answersD.toArray(new String[0]);
            this.correctAnswers = correctAnswers.toArray(new String[0]);
            this.pictureNames = pictureNames.toArray(new String[0]);
            // Reads questionIndex, which onPause leaves at 0. A value carried over from another
            // instance would have to be smaller than the array length or this line throws
            // ArrayIndexOutOfBoundsException.
            questionView.setText(MULTIPLE_44_DATABASE.this.questions[MULTIPLE_44_DATABASE.questionIndex]);
            SumTextSetter.appendSumAndSet(questionIndex, 1, new StringBuilder(), ")", questionNumberView);
            answerTextA.setText(MULTIPLE_44_DATABASE.this.answersA[MULTIPLE_44_DATABASE.questionIndex]);
            answerTextB.setText(MULTIPLE_44_DATABASE.this.answersB[MULTIPLE_44_DATABASE.questionIndex]);
            answerTextC.setText(MULTIPLE_44_DATABASE.this.answersC[MULTIPLE_44_DATABASE.questionIndex]);
            answerTextD.setText(MULTIPLE_44_DATABASE.this.answersD[MULTIPLE_44_DATABASE.questionIndex]);
            if (android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.Q) {
                pictureFile = new File(getApplicationContext().getExternalFilesDir(null) + MULTIPLE_44_DATABASE.this.pictureNames[MULTIPLE_44_DATABASE.questionIndex] + ".gjpg");
            }
            else {
                pictureFile = new File(Environment.getExternalStorageDirectory(), MULTIPLE_44_DATABASE.this.pictureNames[MULTIPLE_44_DATABASE.questionIndex] + ".gjpg");
            }

            if (pictureFile.exists()) {
                int pixels2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200.00f, getResources().getDisplayMetrics());
                pictureView.getLayoutParams().height = pixels2;
                pictureView.getLayoutParams().width = pixels2;
                pictureView.requestLayout();
                pictureView.setImageURI(Uri.fromFile(pictureFile));
            } else {

                AssetManager imageAssets = getAssets();
                InputStream iStream = null;
                try {
                    iStream = imageAssets.open("images/" + MULTIPLE_44_DATABASE.this.pictureNames[MULTIPLE_44_DATABASE.questionIndex]);
                    int pixels;
                    // Same 1dp collapse for the "download.png" placeholder as in advance1, so
                    // questions without a picture take up almost no space.
                    if (MULTIPLE_44_DATABASE.this.pictureNames[MULTIPLE_44_DATABASE.questionIndex].equals("download.png")) {
                        pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.00f, getResources().getDisplayMetrics());
                        pictureView.getLayoutParams().height = pixels;
                    } else {
                        pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200.00f, getResources().getDisplayMetrics());
                        pictureView.getLayoutParams().height = pixels;
                    }
                    pictureView.getLayoutParams().width = pixels;
                    pictureView.requestLayout();
                    Bitmap image = BitmapFactory.decodeStream(iStream);
                    iStream.close();
                    pictureView.setImageBitmap(image);
                } catch (IOException e) {
                    byte[] data = MULTIPLE_11_DATABASE.decodePicture(MULTIPLE_44_DATABASE.this.pictureNames[MULTIPLE_44_DATABASE.questionIndex]);
                    Bitmap image = BitmapFactory.decodeByteArray(data, 0, data.length);
                    pictureView.setImageBitmap(image);
                    int pixels3 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300.00f, getResources().getDisplayMetrics());
                    pictureView.getLayoutParams().height = pixels3;
                    pictureView.getLayoutParams().width = pixels3;
                    pictureView.requestLayout();
                }
            }
            // Stores the first question's correct answer under CORRECT_ANSWER, then reads the
            // question aloud after 100 ms. The question is read with underscores removed, so "The
            // sky is ___" is spoken as "The sky is ".
            PreferenceUtils.putStringAndCommit(getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit(), "CORRECT_ANSWER", MULTIPLE_44_DATABASE.this.correctAnswers[MULTIPLE_44_DATABASE.questionIndex])
                    .postDelayed(new Runnable() {
                @Override
                public void run() {
                    final SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                    String subject = settings.getString("SUBJECT", "");
                    // This check uses startsWith("Chishona") where the option handlers use
                    // startsWith("Chi"), so a subject beginning "Chi" but not "Chishona", and
                    // containing neither fragment, has its questions read aloud but not its
                    // options.
                    if (subject.contains("ebele") || subject.contains("hona") || subject.startsWith("Chishona")) {

                    } else {

                        String speak = MULTIPLE_44_DATABASE.this.questions[MULTIPLE_44_DATABASE.questionIndex].replace("_", "");
                        speech.speak(speak, TextToSpeech.QUEUE_FLUSH, null);
                    }
                }
            }, 100 /*delay*/);

            cursor.close();
        }
    }

    /**
     * Called once by the engine created in onCreate. On success it selects UK English; if that
     * language's data is missing or unsupported, it logs the problem and stops speech.
     */
    @Override
    public void onInit(int status)
    {
        if (status == TextToSpeech.SUCCESS) {
            int result =  speech.setLanguage(Locale.UK);

            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
                speech.stop();

            }

        } else {
            Log.e("TTS", "Initilization Failed!");
        }
    }
    /**
     * Leaving the screen for any reason ends the quiz. The index returns to 0, speech and the
     * timer stop, and finish destroys the activity, so returning starts a fresh run from the first
     * question.
     */
    @Override
    public void onPause() {
        super.onPause();
        questionIndex = 0;
        speech.stop();
        countDownTimer.cancel();
        finish();
    }

    /**
     * Releases the native player and clears the reference. Calling it when no player exists does
     * nothing, which lets every sound path call it unconditionally.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Frees the player and the speech engine before the superclass teardown. The engine was
     * created in onCreate and must be shut down to release its service connection.
     */
    @Override
    protected void onDestroy() {
        releasePlayer();
        speech.shutdown();
        super.onDestroy();
    }
    /**
     * cancel followed by start restarts the countdown from its full ten minutes. It also records
     * "DONE" = "1", written synchronously with commit, each time the screen resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        countDownTimer.cancel();
        countDownTimer.start();
        SharedPreferences settings111 = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE);
        SharedPreferences.Editor editor = settings111.edit();
        editor.putString("DONE", "1");
        editor.commit();

    }
}
