/*
 * Runs a timed quiz with three options per question for the topic saved in shared preferences.
 * Questions are read from an SQLite file on external storage into parallel arrays, and one
 * question is shown at a time with a picture. Tapping an option copies its text into the answer
 * field and plays or speaks it. The Next button compares that answer with the stored correct
 * answer and logs the attempt in quizzz3, then either cheers and advances after six seconds or
 * opens an explanation dialog. advanceOrFinish resets the option styling and either loads the next
 * question or shows a results dialog, speaks a grade and records the score; the static
 * questionIndex, correctCount and scoreEdit carry progress, and a ten-minute timer limits the
 * attempt.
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

import app.ui.DateFormatUtils;
import app.ui.DialogFactory;
import app.ui.DialogSetup;
import app.ui.DialogViewHelper;
import app.ui.DisplayUtils;
import app.ui2.EditTextHelper;
import app.ui.ExplanationCancelListener2;
import app.ui.ExplanationDialogClick;
import app.ui.ExplanationDialogClickListener2;
import app.ui.ExplanationProgressListener;
import app.ui.FormattedTextAppender;
import app.ui.LaunchListActivityTask;
import app.ui.PreferenceUtils;
import app.ui.ScaleMath;
import app.ui.SpeakSubjectRunnable;
import app.ui.SumTextSetter;
import app.ui.TextCounter;
import app.ui.TimeDiffUtils;
import app.ui.TimeUtils;
import app.ui.TrialDialogClickListener4;
import app.ui.UpperCaseComparer;
import app.ui.WindowBackgroundHelper;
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
 * Passes itself to the TextToSpeech constructor in onCreate as the init listener, so onInit
 * receives the engine's start-up status and chooses the speech language.
 */
public class MULTIPLE_CHOICE_BY_3_EXPLANATION extends Activity implements TextToSpeech.OnInitListener {


    /**
     * Shows the countdown as two-digit minutes and seconds, and is set to "00:00" when the timer
     * finishes.
     */
    public TextView timeView;
    /**
     * Holds the text of the option last tapped. An empty field means no option was chosen, and the
     * Next button rejects that case with an alert.
     */
    public EditText answerEdit;
    /**
     * A TextView used as the Next button. Each press disables it; it is enabled again by the
     * empty-answer alert's button and by advanceOrFinish. The timer's onFinish disables it.
     */
    public TextView nextButton;
    /**
     * Gets "1" passed to EditTextHelper.appendText for each correct answer. Its text feeds the
     * title in onCreate and the mark that TextCounter computes for the results dialog.
     */
    public EditText scoreEdit;
    /**
     * Static, so every instance of this screen shares it and it outlives a single activity. It is
     * the index into all the question arrays, and onPause puts it back to 0.
     */
    public static int questionIndex;
    /**
     * correctCount goes up once per correct answer and starts at 0 in onCreate. totalQuestions is
     * the number of quizzz_fraction rows for the topic, counted once in onCreate.
     */
    public int correctCount, totalQuestions;
    /**
     * At most one player is kept. releasePlayer frees the previous one before each new
     * MediaPlayer.create, so sounds do not overlap or leak.
     */
    public MediaPlayer mediaPlayer;
    public TextView questionNumberText;
    public String topicName;
    public String studentName;
    public CountDownTimer countDownTimer;
    public TextView answerALetter, answerBLetter, answerCLetter;
    public TextView answerA, answerB,answerC;
    /**
     * Instance creation time. formattedDate is derived from it once, so every score row written by
     * this instance carries the time the screen was created, not the time the quiz ended.
     */
    public Date c = new Date();
    public String formattedDate = new SimpleDateFormat("yyyy/MM/dd      HH:mm:ss").format(c);
    public TextToSpeech tts;
    public TextView titleView, feedbackText;
    public TextView questionText;
    public ImageView markIcon1, markIcon2;
    public ImageView pictureView;
    public SQLiteDatabase database;
    public TextView correctAnswerText;
    /**
     * Parallel arrays: the same index refers to the same question row. They are replaced as a
     * whole each time the rows are reloaded, in onCreate and in advanceOrFinish.
     */
    public String[] questions, optionsA, optionsB, optionsC, correctAnswers, pictureNames, explanations, explanationImages;
    public Button resultNextButton;
    public CircularProgress progressCircle;
    public TextView gradeText;
    public ImageView fruitImage;
    /**
     * The external-storage file checked for the current question's picture. It is reassigned each
     * time a question is displayed.
     */
    public File imageFile;


    /**
     * Static and given the activity explicitly, so helper listeners and the delayed runnable can
     * call it. It resets the option styling and feedback, then either shows the results dialog
     * (last question) or moves questionIndex forward and redisplays. It must run on the UI thread
     * because it touches views and creates a Handler.
     */
    public static void advanceOrFinish(MULTIPLE_CHOICE_BY_3_EXPLANATION multipleChoiceBy3Explanation) {

        // The same two animations as in onCreate are attached again, so the options slide in and
        // the Next button rises for each new question.
        Animation mytrans_opening = AnimationUtils.loadAnimation(multipleChoiceBy3Explanation, R.anim.trans_left_in2);
        Animation zoom_in = AnimationUtils.loadAnimation(multipleChoiceBy3Explanation, R.anim.bottom_up);
        multipleChoiceBy3Explanation.answerA.setAnimation(mytrans_opening);
        multipleChoiceBy3Explanation.answerALetter.setAnimation(mytrans_opening);
        multipleChoiceBy3Explanation.answerB.setAnimation(mytrans_opening);
        multipleChoiceBy3Explanation.answerBLetter.setAnimation(mytrans_opening);
        multipleChoiceBy3Explanation.answerC.setAnimation(mytrans_opening);
        multipleChoiceBy3Explanation.answerCLetter.setAnimation(mytrans_opening);
        multipleChoiceBy3Explanation.nextButton.setAnimation(zoom_in);


        //setting the title
        SharedPreferences sharedPreferences00 = multipleChoiceBy3Explanation.getSharedPreferences("MyApp_Settings00xbn", MULTIPLE_CHOICE_BY_3_EXPLANATION.MODE_PRIVATE);
        String TOPIC_NAME = sharedPreferences00.getString("TOPIC_NAME", "");
        // Title reads "<topic>\nMARKS: <score>/<total>", with the score taken from
        // correctCount.
        multipleChoiceBy3Explanation.titleView.setText(TOPIC_NAME + "\nMARKS: " + multipleChoiceBy3Explanation.correctCount + "/" + multipleChoiceBy3Explanation.totalQuestions);

        // Re-enables Next, which the click handler disabled when the answer was checked.
        multipleChoiceBy3Explanation.nextButton.setEnabled(true);
        multipleChoiceBy3Explanation.feedbackText.setBackgroundResource(R.drawable.download);
        int length2 = multipleChoiceBy3Explanation.scoreEdit.getText().toString().length();
        String numex = String.valueOf(multipleChoiceBy3Explanation.totalQuestions);
        int length = numex.length();


        // Returns all three options to black text with the unselected radio drawable, so nothing
        // looks chosen on the next question.
        multipleChoiceBy3Explanation.answerA.setTextColor(Color.parseColor("#ff000000"));
        multipleChoiceBy3Explanation.answerALetter.setBackgroundResource(R.drawable.radio1);
        multipleChoiceBy3Explanation.answerB.setTextColor(Color.parseColor("#ff000000"));
        multipleChoiceBy3Explanation.answerBLetter.setBackgroundResource(R.drawable.radio1);
        multipleChoiceBy3Explanation.answerC.setTextColor(Color.parseColor("#ff000000"));
        multipleChoiceBy3Explanation.answerCLetter.setBackgroundResource(R.drawable.radio1);

        // Clears the "Correct!" bubble text and hides both mark icons behind the plain drawable
        // set above.
        multipleChoiceBy3Explanation.feedbackText.setText("");
        multipleChoiceBy3Explanation.markIcon1.setBackgroundResource(R.drawable.download);
        multipleChoiceBy3Explanation.markIcon2.setBackgroundResource(R.drawable.download);

        // The results dialog opens once the current index is on or past the last question. With
        // totalQuestions 10, indexes 0 to 8 advance and index 9 shows results. A total of 0 makes
        // the bound -1, so the results dialog always opens.
        if (questionIndex >= multipleChoiceBy3Explanation.totalQuestions - 1) {
            // A title-less dialog with a transparent background, stretched to the full display
            // size taken from DisplayUtils.
            final Dialog dialog = new Dialog(multipleChoiceBy3Explanation);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.marks3);
            WindowManager.LayoutParams lp = WindowBackgroundHelper.applyColorBackground(Color.TRANSPARENT, dialog.getWindow());
            Window window = dialog.getWindow();
            lp.copyFrom(window.getAttributes());
            Display display = multipleChoiceBy3Explanation.getWindowManager().getDefaultDisplay();
            Point size = DisplayUtils.getDisplaySize(display);
            int width = size.x;
            int height = size.y;
            lp.width = width;
            lp.height = height;
            // DialogViewHelper returns the dialog's button5, kept in resultNextButton so its text
            // and listener can be set below.
            multipleChoiceBy3Explanation.resultNextButton = (Button) DialogViewHelper.findDialogView(dialog, false, window, lp, R.id.button5);
            TextView markText = (TextView) dialog.findViewById(R.id.mark_result);
            ImageView iconClose = (ImageView) dialog.findViewById(R.id.icon_close);
            TextView statement = (TextView) dialog.findViewById(R.id.statement);
            TextView titleline = (TextView) dialog.findViewById(R.id.title);
            multipleChoiceBy3Explanation.gradeText = (TextView) dialog.findViewById(R.id.textView31);


            // Kept in a field so ExplanationProgressListener can reach the circular progress view
            // while the animator runs.
            multipleChoiceBy3Explanation.progressCircle = (CircularProgress) dialog.findViewById(R.id.circular);

            SharedPreferences sharedPreferences0 = multipleChoiceBy3Explanation.getSharedPreferences("MyApp_Settings00xbn", MULTIPLE_CHOICE_BY_3_EXPLANATION.MODE_PRIVATE);
            String SUBJECT2 = sharedPreferences0.getString("TOPIC_NAME", "");
            // Counts the topic's rows again for the dialog. This count, not the totalQuestions
            // field, is the denominator shown and stored.
            String QUERY4 = "SELECT COUNT(*) FROM quizzz_fraction where title=?";

            int totalquestions =(int) DatabaseUtils.longForQuery(multipleChoiceBy3Explanation.database, QUERY4, new String[]{SUBJECT2});
            titleline.setText(SUBJECT2);
            String totalquestionReplace = String.valueOf(totalquestions);
            // TextCounter fills the mark and statement views from scoreEdit and the total, and
            // returns the score as text. The next line parses that text as a double, so it has to
            // be numeric.
            String totalquestionReplace2 = TextCounter.setCharCountAndText(multipleChoiceBy3Explanation.scoreEdit, markText, statement, totalquestionReplace);

            // ScaleMath.scale turns the score and the total into a value on a 100 scale. The int
            // cast truncates, so 92.9 becomes 92 and lands in the "Well done" band rather than the
            // top band.
            double dnum2 = ScaleMath.scale(totalquestionReplace, Double.parseDouble(totalquestionReplace2), 100);
            int finalPercentage = (int) dnum2;

            int MIN = 0, MAX = finalPercentage;

            // Animates an int from 0 to the final percentage over 5000 ms. Each update goes to
            // ExplanationProgressListener, which drives the results view; a 0 percent score gives
            // a constant animation.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(MIN, MAX);
            valueAnimator.setDuration(5000);
            valueAnimator.addUpdateListener(new ExplanationProgressListener(multipleChoiceBy3Explanation));
            valueAnimator.start();


            // Percentage bands: 0–49 "Work Hard", 50–59 "Well Tried", 60–69 "Good", 70–92 "Well
            // done", 93–100 top band. For example, a percentage of 65 falls in the third branch
            // and speaks "Good!".
            if (finalPercentage >= 0 && finalPercentage < 50) {
                String str = "Okay, your mark is " + totalquestionReplace2 + " out of " + totalquestionReplace + " Work Hard!";
                multipleChoiceBy3Explanation.tts.speak(str, TextToSpeech.QUEUE_FLUSH, null);
                multipleChoiceBy3Explanation.gradeText.setText("Work Hard");
                // Positional insert into scores(name, level, subject, topic, score, date): student
                // name, grade text, topicName, the literal '3', "score / total", then the
                // creation-time date string.
                multipleChoiceBy3Explanation.database.execSQL("INSERT INTO scores VALUES(?,'Work Hard',?,'3',?,?);", new Object[]{multipleChoiceBy3Explanation.studentName, multipleChoiceBy3Explanation.topicName, totalquestionReplace2 + " / " + totalquestionReplace, multipleChoiceBy3Explanation.formattedDate});
            } else if (finalPercentage >= 50 && finalPercentage < 60) {

                String str = "Okay, your mark is " + totalquestionReplace2 + " out of " + totalquestionReplace + " Well tried!";
                multipleChoiceBy3Explanation.tts.speak(str, TextToSpeech.QUEUE_FLUSH, null);
                multipleChoiceBy3Explanation.gradeText.setText("Well Tried");
                multipleChoiceBy3Explanation.database.execSQL("INSERT INTO scores VALUES(?,'Well Tried',?,'3',?,?);", new Object[]{multipleChoiceBy3Explanation.studentName, multipleChoiceBy3Explanation.topicName, totalquestionReplace2 + " / " + totalquestionReplace, multipleChoiceBy3Explanation.formattedDate});
            } else if (finalPercentage >= 60 && finalPercentage < 70) {

                String str = "Okay, your mark is " + totalquestionReplace2 + " out of " + totalquestionReplace + " Good!";
                multipleChoiceBy3Explanation.tts.speak(str, TextToSpeech.QUEUE_FLUSH, null);
                multipleChoiceBy3Explanation.gradeText.setText("Good");
                multipleChoiceBy3Explanation.database.execSQL("INSERT INTO scores VALUES(?,'Good',?,'3',?,?);", new Object[]{multipleChoiceBy3Explanation.studentName, multipleChoiceBy3Explanation.topicName, totalquestionReplace2 + " / " + totalquestionReplace, multipleChoiceBy3Explanation.formattedDate});
            } else if (finalPercentage >= 70 && finalPercentage < 93) {

                String str = "Okay, your mark is " + totalquestionReplace2 + " out of " + totalquestionReplace + " Well done!";
                multipleChoiceBy3Explanation.tts.speak(str, TextToSpeech.QUEUE_FLUSH, null);
                multipleChoiceBy3Explanation.gradeText.setText("Well done");
                multipleChoiceBy3Explanation.database.execSQL("INSERT INTO scores VALUES(?,'Well done',?,'3',?,?);", new Object[]{multipleChoiceBy3Explanation.studentName, multipleChoiceBy3Explanation.topicName, totalquestionReplace2 + " / " + totalquestionReplace, multipleChoiceBy3Explanation.formattedDate});
            } else if (finalPercentage >= 93 && finalPercentage < 101) {

                String str = "Okay, your mark is " + totalquestionReplace2 + " out of " + totalquestionReplace + " Excellent Keep it up!";
                multipleChoiceBy3Explanation.tts.speak(str, TextToSpeech.QUEUE_FLUSH, null);
                // The dialog shows "Very Good" here, while the spoken phrase and the stored level
                // use the "Excellent Keep it up" wording.
                multipleChoiceBy3Explanation.gradeText.setText("Very Good");
                multipleChoiceBy3Explanation.database.execSQL("INSERT INTO scores VALUES(?,'Excellent Keep it up',?,'3',?,?);", new Object[]{multipleChoiceBy3Explanation.studentName, multipleChoiceBy3Explanation.topicName, totalquestionReplace2 + " / " + totalquestionReplace, multipleChoiceBy3Explanation.formattedDate});

            } else {
                multipleChoiceBy3Explanation.database.execSQL("INSERT INTO scores VALUES(?,'',?,'3',?,?);", new Object[]{multipleChoiceBy3Explanation.studentName, multipleChoiceBy3Explanation.topicName, totalquestionReplace2 + " / " + totalquestionReplace, multipleChoiceBy3Explanation.formattedDate});

            }


            // ExplanationCancelListener2 handles the dialog being cancelled. The timer is then
            // stopped, so its "TIME UP" alert cannot appear over the results.
            dialog.setOnCancelListener(new ExplanationCancelListener2(multipleChoiceBy3Explanation));
            multipleChoiceBy3Explanation.countDownTimer.cancel();
            final TextView sub_line = (TextView) dialog.findViewById(R.id.title);
            iconClose.setOnClickListener(new ExplanationDialogClick(multipleChoiceBy3Explanation,dialog));

            // Queues LaunchListActivityTask to run 5000 ms after this point on the current
            // thread's looper.
            new Handler().postDelayed(new LaunchListActivityTask(multipleChoiceBy3Explanation), 5000);
            multipleChoiceBy3Explanation.resultNextButton.setText("NEXT ACTIVITY");
            // Shows "NEXT ACTIVITY" and gives the button ExplanationDialogClickListener2, which
            // receives both the activity and the dialog.
            multipleChoiceBy3Explanation.resultNextButton.setOnClickListener(new ExplanationDialogClickListener2(multipleChoiceBy3Explanation,dialog));
            Animation bottom_up2 = AnimationUtils.loadAnimation(multipleChoiceBy3Explanation, R.anim.bottom_up2);
            multipleChoiceBy3Explanation.resultNextButton.startAnimation(bottom_up2);
            dialog.show();
        } else {
            // Incremented before the reload, so every array lookup below reads the next question's
            // row.
            questionIndex++;


            String QUERY2 = "SELECT * FROM quizzz_fraction where title=?";
            // All of the topic's rows are queried again each time, and the arrays are rebuilt from
            // the new cursor.
            Cursor cursor = multipleChoiceBy3Explanation.database.rawQuery(QUERY2, new String[]{TOPIC_NAME});


            // With no rows only a toast appears. questionIndex has already moved forward, and the
            // views keep the previous question.
            if (cursor.getCount() == 0) {
                Toast.makeText(multipleChoiceBy3Explanation, "NO DATA FOUND", Toast.LENGTH_LONG).show();
            } else {

                ArrayList<String> questionsList0 = new ArrayList<>();
                ArrayList<String> optionsA0 = new ArrayList<>();
                ArrayList<String> optionsB0 = new ArrayList<>();
                ArrayList<String> optionsC0 = new ArrayList<>();
                ArrayList<String> optionsD0 = new ArrayList<>();
                ArrayList<String> explanations = new ArrayList<>();
                ArrayList<String> explanationImages = new ArrayList<>();
                ArrayList<String> correctAnswers = new ArrayList<>();
                // The loop below reads columns at once, so the cursor must already be on a row
                // when the loop starts; pictureNames is the list built by
                // CursorRowList.startRowList and filled in the loop like the others.
                ArrayList<String> pictureNames = CursorRowList.startRowList(cursor);

                // With the quizzz_fraction schema from onCreate, the indexes map as follows: 1
                // question, 2–4 opt1–opt3 as options A–C, 5 opt4 (read but not kept), 6 opt5 as
                // the correct answer, 7 opt6 as the picture, 8 opt7 as the explanation, and 9 opt8
                // as the explanation image.
                while (!cursor.isAfterLast()) {
                    CursorColumnPairCollector.addColumnPair(cursor, 1, questionsList0, 2, optionsA0);
                    CursorColumnPairCollector.addColumnPair(cursor, 3, optionsB0, 4, optionsC0);
                    CursorColumnPairCollector.addColumnPair(cursor, 5, optionsD0, 6, correctAnswers);
                    CursorColumnPairCollector.addColumnPair(cursor, 7, pictureNames, 8, explanations);
                    // The only call here whose name advances the cursor. The loop ends when it
                    // moves past the last row, so each pass adds exactly one entry to every list.
                    CursorColumnCollector.addColumnAndAdvance(cursor, 9, explanationImages);
                }
                // All arrays come from the same loop, so they have equal length and share an index
                // per row.
                multipleChoiceBy3Explanation.questions = questionsList0.toArray(new String[0]);
                multipleChoiceBy3Explanation.optionsA = optionsA0.toArray(new String[0]);
                multipleChoiceBy3Explanation.optionsB = optionsB0.toArray(new String[0]);
                multipleChoiceBy3Explanation.optionsC = optionsC0.toArray(new String[0]);
                multipleChoiceBy3Explanation.explanations = explanations.toArray(new String[0]);
                multipleChoiceBy3Explanation.explanationImages = explanationImages.toArray(new String[0]);
                multipleChoiceBy3Explanation.correctAnswers = correctAnswers.toArray(new String[0]);
                multipleChoiceBy3Explanation.pictureNames = pictureNames.toArray(new String[0]);

                multipleChoiceBy3Explanation.questionText.setText(multipleChoiceBy3Explanation.questions[questionIndex]);
                // The question label is built from questionIndex and 1 with a ")" suffix, so it
                // counts from one while the index counts from zero.
                SumTextSetter.appendSumAndSet(questionIndex, 1, new StringBuilder(), ")", multipleChoiceBy3Explanation.questionNumberText);
                multipleChoiceBy3Explanation.answerA.setText(multipleChoiceBy3Explanation.optionsA[questionIndex]);
                multipleChoiceBy3Explanation.answerB.setText(multipleChoiceBy3Explanation.optionsB[questionIndex]);
                multipleChoiceBy3Explanation.answerC.setText(multipleChoiceBy3Explanation.optionsC[questionIndex]);


                //to change the image
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // A downloaded picture is looked for as a ".gjpg" file named by the picture
                    // value. From Android Q it is looked for under the app-specific external
                    // directory, before that under the storage root.
                    multipleChoiceBy3Explanation.imageFile = new File(multipleChoiceBy3Explanation.getApplicationContext().getExternalFilesDir(null) + multipleChoiceBy3Explanation.pictureNames[questionIndex] + ".gjpg");
                } else {
                    multipleChoiceBy3Explanation.imageFile = new File(Environment.getExternalStorageDirectory(), multipleChoiceBy3Explanation.pictureNames[questionIndex] + ".gjpg");
                }

                // A file found on storage is shown at 200 dp square. For example, on a display
                // with density 2.0 that is 400 px.
                if (multipleChoiceBy3Explanation.imageFile.exists()) {
                    //use picture
                    int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, multipleChoiceBy3Explanation.getResources().getDisplayMetrics());
                    multipleChoiceBy3Explanation.pictureView.getLayoutParams().height = h;
                    multipleChoiceBy3Explanation.pictureView.getLayoutParams().width = h;
                    multipleChoiceBy3Explanation.pictureView.requestLayout();
                    multipleChoiceBy3Explanation.pictureView.setImageURI(Uri.fromFile(multipleChoiceBy3Explanation.imageFile));
                } else {
                    AssetManager assetManager = multipleChoiceBy3Explanation.getAssets();
                    try {
                        // If no file exists, the value is tried as an asset name under "images/".
                        InputStream is1 = assetManager.open("images/" + multipleChoiceBy3Explanation.pictureNames[questionIndex]);
                        int hs = 0;
                        // "download.png" gets a 1 dp size, which in practice collapses the picture
                        // area; other assets get 200 dp. The width is set to the same value just
                        // after.
                        if (multipleChoiceBy3Explanation.pictureNames[questionIndex].equals("download.png")) {
                            hs = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, multipleChoiceBy3Explanation.getResources().getDisplayMetrics());
                            multipleChoiceBy3Explanation.pictureView.getLayoutParams().height = hs;
                        } else {
                            hs = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, multipleChoiceBy3Explanation.getResources().getDisplayMetrics());
                            multipleChoiceBy3Explanation.pictureView.getLayoutParams().height = hs;
                        }

                        multipleChoiceBy3Explanation.pictureView.getLayoutParams().width = hs;
                        multipleChoiceBy3Explanation.pictureView.requestLayout();

                        Bitmap bitmap = BitmapFactory.decodeStream(is1);
                        is1.close();
                        multipleChoiceBy3Explanation.pictureView.setImageBitmap(bitmap);
                    } catch (IOException ex) {
                        // When the asset cannot be opened, the value is decoded as Base64 image
                        // bytes instead and shown at 300 dp square.
                        byte[] b = Base64.decode(multipleChoiceBy3Explanation.pictureNames[questionIndex], Base64.DEFAULT);
                        Bitmap bmp = BitmapFactory.decodeByteArray(b, 0, b.length);
                        multipleChoiceBy3Explanation.pictureView.setImageBitmap(bmp);
                        int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, multipleChoiceBy3Explanation.getResources().getDisplayMetrics());
                        multipleChoiceBy3Explanation.pictureView.getLayoutParams().height = h;
                        multipleChoiceBy3Explanation.pictureView.getLayoutParams().width = h;
                        multipleChoiceBy3Explanation.pictureView.requestLayout();
                    }
                }

                SharedPreferences sharedPreferences2 = multipleChoiceBy3Explanation.getSharedPreferences("MyApp_Settings00xbn", MULTIPLE_CHOICE_BY_3_EXPLANATION.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences2.edit();
                // Saves the new correct answer under CORRECT_ANSWER with a commit. The returned
                // object then posts SpeakSubjectRunnable to run 500 ms later.
                PreferenceUtils.putStringAndCommit(editor, "CORRECT_ANSWER", multipleChoiceBy3Explanation.correctAnswers[questionIndex])
                        .postDelayed(new SpeakSubjectRunnable(multipleChoiceBy3Explanation), 500);
            }
            // Closed on both the empty and the filled path, after every read has finished.
            cursor.close();
        }
    }


    /**
     * Runs after the field initializers, so c already holds the creation time it formats.
     */
    public MULTIPLE_CHOICE_BY_3_EXPLANATION() {
        DateFormatUtils.formatDate(new SimpleDateFormat("yyyyMMddHHmmss"), c, "yyyy-MM-dd").format(c);
    }


    /**
     * Opens a list screen chosen by the CHOOSE preference: STUDENT, SCHOOL ADMIN, or any other
     * value including the "nothing" default. super is not called; this screen is ended by onPause,
     * which calls finish when the new activity takes over.
     */
    @Override
    public void onBackPressed() {
        SharedPreferences sharedPreferences31 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String CHOOSE = sharedPreferences31.getString("CHOOSE", "nothing");

        if (CHOOSE.equals("STUDENT")) {
            Intent intent33 = new Intent(this, MY_LIST2.class);
            startActivity(intent33);
        } else if (CHOOSE.equals("SCHOOL ADMIN")) {
            Intent intent33 = new Intent(this, ADMIN_LIST.class);
            startActivity(intent33);
        } else {
            Intent intent33 = new Intent(this, MY_LIST.class);
            startActivity(intent33);
        }

    }

    /**
     * Sets up the views, fonts, database, question count, speech, timer and all click handlers,
     * then loads the rows and shows the question at the current questionIndex. The handlers read
     * the arrays lazily, so they are only used after the arrays are filled at the end of this
     * method.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz3_three);

        answerA = (TextView) findViewById(R.id.answer1a);
        answerALetter = (TextView) findViewById(R.id.answer1a_letter);
        answerB = (TextView) findViewById(R.id.answer1b);
        answerBLetter = (TextView) findViewById(R.id.answer1b_letter);
        answerC = (TextView) findViewById(R.id.answer1c);
        answerCLetter = (TextView) findViewById(R.id.answer1c_letter);

        titleView = (TextView) findViewById(R.id.title);
        answerEdit = (EditText) findViewById(R.id.question_edit1);
        nextButton = (TextView) findViewById(R.id.button);
        timeView = (TextView) findViewById(R.id.time);
        markIcon1 = (ImageView) findViewById(R.id.mark1);
        markIcon2 = (ImageView) findViewById(R.id.imageView47);
        feedbackText = (TextView) findViewById(R.id.textView86);
        questionText = (TextView) findViewById(R.id.question1);
        questionNumberText = (TextView) findViewById(R.id.textViewq1);
        answerEdit = (EditText) findViewById(R.id.question_edit1);
        pictureView = (ImageView) findViewById(R.id.picture1);
        nextButton = (TextView) findViewById(R.id.button);
        timeView = (TextView) findViewById(R.id.time);
        scoreEdit = (EditText) findViewById(R.id.fruitName);

        // Fonts are loaded from assets on each creation. A missing font file makes createFromAsset
        // throw here.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");
        Typeface boldfont = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Bold.ttf");
        Typeface time = Typeface.createFromAsset(getAssets(), "fonts/time.otf");

        timeView.setTypeface(time);

        questionText.setTypeface(font);
        answerA.setTypeface(font);
        answerB.setTypeface(font);
        answerC.setTypeface(font);

        answerEdit.setTypeface(font);
        titleView.setTypeface(boldfont);
        // Only correctCount is reset here. questionIndex is static and relies on onPause having
        // set it back to 0.
        correctCount = 0;

        SharedPreferences sharedPreferences = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Records "3" under NUMROWS in the shared preferences file each time this screen opens.
        editor.putString("NUMROWS", "3");
        editor.commit();

        File path1;
        // From Android Q the database lives in the app-specific external directory; on earlier
        // versions the path comes from StoragePathHelper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            path1 = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
        } else {
            path1 = new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db"));
        }


        // Creates an empty file if none exists. The CREATE TABLE IF NOT EXISTS statements below
        // then leave empty tables, the count below is 0, and the no-data branch at the end runs.
        database = SQLiteDatabase.openOrCreateDatabase(path1, null);
        // Turns write-ahead logging off, so writes go straight to the single database file.
        database.disableWriteAheadLogging();
        // Declares the four tables this screen uses. Existing tables are kept as they are, so
        // their column order decides what the positional inserts fill.
        database.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");

        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz_fraction (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,opt5 VARCHAR,opt6 VARCHAR,opt7 VARCHAR,opt8 VARCHAR,opt9 VARCHAR,opt10 VARCHAR,opt11 VARCHAR,opt12 VARCHAR,opt13 VARCHAR,opt14 VARCHAR,correct VARCHAR,picture VARCHAR);");

        SharedPreferences sharedPreferences0 = getSharedPreferences("MyApp_Settings00xbn", MULTIPLE_CHOICE_BY_3_EXPLANATION.MODE_PRIVATE);
        final String SUBJECT2 = sharedPreferences0.getString("TOPIC_NAME", "");
        String QUERY3 = "SELECT COUNT(*) FROM quizzz_fraction where title=?";


        // The topic's row count, used for the title and for the last-question test in
        // advanceOrFinish.
        totalQuestions =(int) DatabaseUtils.longForQuery(database, QUERY3, new String[]{SUBJECT2});


        // The option views and the Next button are given their entry animations for the first
        // question.
        Animation mytrans_opening = AnimationUtils.loadAnimation(this, R.anim.trans_left_in2);
        Animation zoom_in = AnimationUtils.loadAnimation(this, R.anim.bottom_up);

        answerA.setAnimation(mytrans_opening);
        answerALetter.setAnimation(mytrans_opening);
        answerB.setAnimation(mytrans_opening);
        answerBLetter.setAnimation(mytrans_opening);
        answerC.setAnimation(mytrans_opening);
        answerCLetter.setAnimation(mytrans_opening);


        nextButton.setAnimation(zoom_in);

        // Listener
        tts = new TextToSpeech(this, this);

        //subject
        SharedPreferences sharedPreferences55 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        // Student name and topic are kept in fields for the score rows. The subject value read
        // here is not kept.
        studentName = sharedPreferences55.getString("NAME", "");
        String subject = sharedPreferences55.getString("SUBJECT", "");
        topicName = sharedPreferences55.getString("TOPIC_NAME", "");

        // 600000 ms with a 1000 ms tick gives a ten-minute limit shown second by second. onResume
        // cancels and restarts it, so the full ten minutes start again each time the screen
        // resumes.
        countDownTimer = new CountDownTimer(600000, 1000) {

            @Override
            public void onFinish() {

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_3_EXPLANATION.this);
                AlertDialog alert = DialogFactory.create(alertDialog, R.mipmap.ic_launcher, "TIME UP!", false, "You failed to finish in time so your mark will be recorded as 0." + "Please do finish in time next time.");
                alert.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                alert.show();
                timeView.setText("00:00");
                nextButton.setText("");
                nextButton.setBackgroundResource(R.drawable.download);
                nextButton.setEnabled(false);
            }

            @Override
            @TargetApi(Build.VERSION_CODES.GINGERBREAD)
            public void onTick(long millisUntilFinished) {

                FormattedTextAppender.appendFormatted("%02d:%02d", new Object[]{
                        TimeDiffUtils.remainingMinutes(
                                TimeUnit.MILLISECONDS, millisUntilFinished,
                                TimeUnit.HOURS,
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)),
                        TimeUtils.differenceInSeconds(
                                TimeUnit.MILLISECONDS, millisUntilFinished,
                                TimeUnit.MINUTES,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished))}, new StringBuilder(""), timeView);
            }

        }.start();


        // Tapping option A's text copies it into the answer field and plays a matching mp3 or
        // speaks it. Option A is highlighted blue and the others are reset. The choice is stored
        // in preferences.
        answerA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // optionsA is filled at the end of onCreate. A tap before that point, or after the
                // no-data path, would index a null array.
                answerEdit.setText(optionsA[questionIndex]);

                File imageFile;
                // The sound file is named by the option text plus ".mp3". It is looked up in the
                // same storage locations as the question pictures.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    imageFile = new File(MULTIPLE_CHOICE_BY_3_EXPLANATION.this.getApplicationContext().getExternalFilesDir(null) + optionsA[questionIndex] + ".mp3");
                } else {
                    imageFile = new File(Environment.getExternalStorageDirectory(), optionsA[questionIndex] + ".mp3");
                }

                // The previous player is released before a new one is created, so only one clip
                // plays at a time.
                if (imageFile.exists()) {
                    releasePlayer();
                    mediaPlayer = MediaPlayer.create(MULTIPLE_CHOICE_BY_3_EXPLANATION.this, Uri.fromFile(imageFile));
                    mediaPlayer.start();

                } else {

                    // When no mp3 exists, the option is spoken aloud, except for subjects whose
                    // name contains "ebele" or "hona" or starts with "Chi"; for those nothing
                    // plays.
                    SharedPreferences sharedPreferences1 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                    String SUBJECT = sharedPreferences1.getString("SUBJECT", "");
                    if (SUBJECT.contains("ebele") || SUBJECT.contains("hona") || SUBJECT.startsWith("Chi")) {

                    } else {
                        String str = optionsA[questionIndex];
                        tts.speak(str, TextToSpeech.QUEUE_FLUSH, null);
                    }


                }


                // Blue text and the radio2 drawable mark the chosen option; the other two return
                // to black with radio1.
                answerA.setTextColor(Color.parseColor("#0000FF"));
                answerALetter.setBackgroundResource(R.drawable.radio2);
                answerBLetter.setBackgroundResource(R.drawable.radio1);
                answerCLetter.setBackgroundResource(R.drawable.radio1);
                answerB.setTextColor(Color.parseColor("#ff000000"));
                answerC.setTextColor(Color.parseColor("#ff000000"));


                SharedPreferences pref = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                SharedPreferences.Editor ed = pref.edit();
                String qz = optionsA[questionIndex];
                // The key is always "ANSWERED0", so each tap overwrites the previous choice
                // instead of keeping one entry per question.
                ed.putString("ANSWERED" + String.valueOf(0), qz);
                ed.commit();
            }
        });

        // The letter circle for option A does the same as tapping option A's text, so either view
        // selects it.
        answerALetter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                answerEdit.setText(optionsA[questionIndex]);
                answerA.setTextColor(Color.parseColor("#0000FF"));
                answerALetter.setBackgroundResource(R.drawable.radio2);

                File imageFile;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    imageFile = new File(MULTIPLE_CHOICE_BY_3_EXPLANATION.this.getApplicationContext().getExternalFilesDir(null) + optionsA[questionIndex] + ".mp3");
                } else {
                    imageFile = new File(Environment.getExternalStorageDirectory(), optionsA[questionIndex] + ".mp3");
                }

                if (imageFile.exists()) {
                    releasePlayer();
                    mediaPlayer = MediaPlayer.create(MULTIPLE_CHOICE_BY_3_EXPLANATION.this, Uri.fromFile(imageFile));
                    mediaPlayer.start();

                } else {
                    SharedPreferences sharedPreferences1 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                    String SUBJECT = sharedPreferences1.getString("SUBJECT", "");
                    if (SUBJECT.contains("ebele") || SUBJECT.contains("hona") || SUBJECT.startsWith("Chi")) {

                    } else {
                        String str = optionsA[questionIndex];
                        tts.speak(str, TextToSpeech.QUEUE_FLUSH, null);
                    }
                }


                answerBLetter.setBackgroundResource(R.drawable.radio1);
                answerCLetter.setBackgroundResource(R.drawable.radio1);
                answerB.setTextColor(Color.parseColor("#ff000000"));
                answerC.setTextColor(Color.parseColor("#ff000000"));

                SharedPreferences pref = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                SharedPreferences.Editor ed = pref.edit();

                String qz = optionsA[questionIndex];
                ed.putString("ANSWERED" + String.valueOf(0), qz);
                ed.commit();
            }
        });
        // Option B's text: the same steps as option A, with the highlight and the stored value
        // taken from optionsB.
        answerB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                answerEdit.setText(optionsB[questionIndex]);
                answerB.setTextColor(Color.parseColor("#0000FF"));
                answerBLetter.setBackgroundResource(R.drawable.radio2);
                answerA.setTextColor(Color.parseColor("#ff000000"));
                answerALetter.setBackgroundResource(R.drawable.radio1);
                answerC.setTextColor(Color.parseColor("#ff000000"));
                answerCLetter.setBackgroundResource(R.drawable.radio1);

                File imageFile;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    imageFile = new File(MULTIPLE_CHOICE_BY_3_EXPLANATION.this.getApplicationContext().getExternalFilesDir(null) + optionsB[questionIndex] + ".mp3");
                } else {
                    imageFile = new File(Environment.getExternalStorageDirectory(), optionsB[questionIndex] + ".mp3");
                }

                if (imageFile.exists()) {
                    releasePlayer();
                    mediaPlayer = MediaPlayer.create(MULTIPLE_CHOICE_BY_3_EXPLANATION.this, Uri.fromFile(imageFile));
                    mediaPlayer.start();

                } else {
                    SharedPreferences sharedPreferences1 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                    String SUBJECT = sharedPreferences1.getString("SUBJECT", "");
                    if (SUBJECT.contains("ebele") || SUBJECT.contains("hona") || SUBJECT.startsWith("Chi")) {

                    } else {
                        String str = optionsB[questionIndex];
                        tts.speak(str, TextToSpeech.QUEUE_FLUSH, null);
                    }
                }


                SharedPreferences pref = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                SharedPreferences.Editor ed = pref.edit();

                String qz = optionsB[questionIndex];
                ed.putString("ANSWERED" + String.valueOf(0), qz);
                ed.commit();
            }
        });
        // Option B's letter circle, matching the text handler above.
        answerBLetter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                answerEdit.setText(optionsB[questionIndex]);
                answerB.setTextColor(Color.parseColor("#0000FF"));
                answerBLetter.setBackgroundResource(R.drawable.radio2);
                answerA.setTextColor(Color.parseColor("#ff000000"));
                answerALetter.setBackgroundResource(R.drawable.radio1);
                answerC.setTextColor(Color.parseColor("#ff000000"));
                answerCLetter.setBackgroundResource(R.drawable.radio1);
                File imageFile;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    imageFile = new File(MULTIPLE_CHOICE_BY_3_EXPLANATION.this.getApplicationContext().getExternalFilesDir(null) + optionsB[questionIndex] + ".mp3");
                } else {
                    imageFile = new File(Environment.getExternalStorageDirectory(), optionsB[questionIndex] + ".mp3");
                }

                if (imageFile.exists()) {
                    releasePlayer();
                    mediaPlayer = MediaPlayer.create(MULTIPLE_CHOICE_BY_3_EXPLANATION.this, Uri.fromFile(imageFile));
                    mediaPlayer.start();

                } else {
                    SharedPreferences sharedPreferences1 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                    String SUBJECT = sharedPreferences1.getString("SUBJECT", "");
                    if (SUBJECT.contains("ebele") || SUBJECT.contains("hona") || SUBJECT.startsWith("Chi")) {

                    } else {
                        String str = optionsB[questionIndex];
                        tts.speak(str, TextToSpeech.QUEUE_FLUSH, null);
                    }

                }


                SharedPreferences pref = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                SharedPreferences.Editor ed = pref.edit();

                String qz = optionsB[questionIndex];
                ed.putString("ANSWERED" + String.valueOf(0), qz);
                ed.commit();
            }
        });
        // Option C's text: the same steps, reading optionsC.
        answerC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                answerEdit.setText(optionsC[questionIndex]);
                answerC.setTextColor(Color.parseColor("#0000FF"));
                answerCLetter.setBackgroundResource(R.drawable.radio2);
                answerA.setTextColor(Color.parseColor("#ff000000"));
                answerALetter.setBackgroundResource(R.drawable.radio1);
                answerB.setTextColor(Color.parseColor("#ff000000"));
                answerBLetter.setBackgroundResource(R.drawable.radio1);
                File imageFile;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    imageFile = new File(MULTIPLE_CHOICE_BY_3_EXPLANATION.this.getApplicationContext().getExternalFilesDir(null) + optionsC[questionIndex] + ".mp3");
                } else {
                    imageFile = new File(Environment.getExternalStorageDirectory(), optionsC[questionIndex] + ".mp3");
                }

                if (imageFile.exists()) {
                    releasePlayer();
                    mediaPlayer = MediaPlayer.create(MULTIPLE_CHOICE_BY_3_EXPLANATION.this, Uri.fromFile(imageFile));
                    mediaPlayer.start();

                } else {
                    SharedPreferences sharedPreferences1 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                    String SUBJECT = sharedPreferences1.getString("SUBJECT", "");
                    if (SUBJECT.contains("ebele") || SUBJECT.contains("hona") || SUBJECT.startsWith("Chi")) {

                    } else {
                        String str = optionsC[questionIndex];
                        tts.speak(str, TextToSpeech.QUEUE_FLUSH, null);
                    }

                }


                SharedPreferences pref = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                SharedPreferences.Editor ed = pref.edit();

                String qz = optionsC[questionIndex];
                ed.putString("ANSWERED" + String.valueOf(0), qz);
                ed.commit();
            }
        });
        // Option C's letter circle, matching the text handler above.
        answerCLetter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                answerEdit.setText(optionsC[questionIndex]);
                answerC.setTextColor(Color.parseColor("#0000FF"));
                answerCLetter.setBackgroundResource(R.drawable.radio2);
                answerA.setTextColor(Color.parseColor("#ff000000"));
                answerALetter.setBackgroundResource(R.drawable.radio1);
                answerB.setTextColor(Color.parseColor("#ff000000"));
                answerBLetter.setBackgroundResource(R.drawable.radio1);
                File imageFile;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    imageFile = new File(MULTIPLE_CHOICE_BY_3_EXPLANATION.this.getApplicationContext().getExternalFilesDir(null) + optionsC[questionIndex] + ".mp3");
                } else {
                    imageFile = new File(Environment.getExternalStorageDirectory(), optionsC[questionIndex] + ".mp3");
                }

                if (imageFile.exists()) {
                    releasePlayer();
                    mediaPlayer = MediaPlayer.create(MULTIPLE_CHOICE_BY_3_EXPLANATION.this, Uri.fromFile(imageFile));
                    mediaPlayer.start();

                } else {
                    SharedPreferences sharedPreferences1 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                    String SUBJECT = sharedPreferences1.getString("SUBJECT", "");
                    if (SUBJECT.contains("ebele") || SUBJECT.contains("hona") || SUBJECT.startsWith("Chi")) {

                    } else {
                        String str = optionsC[questionIndex];
                        tts.speak(str, TextToSpeech.QUEUE_FLUSH, null);
                    }
                }

                SharedPreferences pref = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                SharedPreferences.Editor ed = pref.edit();

                String qz = optionsC[questionIndex];
                ed.putString("ANSWERED" + String.valueOf(0), qz);
                ed.commit();
            }
        });

        // Checks the chosen answer. Empty input shows an alert. A correct answer is logged and the
        // screen advances after 6 s. A wrong one is logged and the explanation dialog opens after
        // 1.2 s.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled first, so repeated taps cannot record the same question twice while the
                // delayed steps are pending.
                nextButton.setEnabled(false);
                // Stops any option or question speech so the feedback speech that follows is
                // heard.
                tts.stop();
                final String answer = EditTextHelper.getTrimmedText(answerEdit);
                SharedPreferences sharedPreferences2 = getSharedPreferences("MyApp_Settings00", MODE_PRIVATE);
                String answer000 = EditTextHelper.getTrimmedText(answerEdit).toUpperCase(Locale.UK);
                SharedPreferences sharedPreferences22 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                String answerC = sharedPreferences22.getString("CORRECT_ANSWER", "nothing");


                // A zero-length field means no option was tapped. The alert's button re-enables
                // Next so the student can choose and try again.
                if (answerEdit.length() == 0) {
                    tts.speak("Answer the question first!", TextToSpeech.QUEUE_FLUSH, null);

                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_3_EXPLANATION.this);
                    AlertDialog alert = DialogFactory.create(alertDialog, R.mipmap.ic_launcher, "Alert", false, "Answer the question first!");
                    alert.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            nextButton.setEnabled(true);
                        }
                    });
                    alert.show();
                } else if (UpperCaseComparer.equalsUpperTrimmed(correctAnswers[questionIndex],
                        Locale.UK, answer000)) {

                    // For a correct answer, the clap sound plays through a freshly created player
                    // after the old one is released.
                    releasePlayer();
                    mediaPlayer = MediaPlayer.create(MULTIPLE_CHOICE_BY_3_EXPLANATION.this, R.raw.clap);
                    mediaPlayer.start();
                    // This count is what advanceOrFinish shows in the title after the next
                    // question loads.
                    correctCount++;
                    String countCorrects = Integer.toString(correctCount);
                    markIcon2.setBackgroundResource(R.drawable.teeachr2);
                    feedbackText.setText("Correct!");
                    feedbackText.setBackgroundResource(R.drawable.bubble);

                    // Positional insert into quizzz3: title gets the topic, then the question, the
                    // three options, '0' for opt4, the correct answer, the picture, the given
                    // answer, 'correct_mark', and the student name.
                    database.execSQL("INSERT INTO quizzz3 VALUES(?,?,?,?,?,'0',?,?,?,'correct_mark',?);", new Object[]{SUBJECT2, questions[questionIndex], optionsA[questionIndex], optionsB[questionIndex], optionsC[questionIndex], correctAnswers[questionIndex], pictureNames[questionIndex], answer, studentName});
                    Animation mytransOn = AnimationUtils.loadAnimation(MULTIPLE_CHOICE_BY_3_EXPLANATION.this, R.anim.trans_left_inn);
                    Animation zoomIn = AnimationUtils.loadAnimation(MULTIPLE_CHOICE_BY_3_EXPLANATION.this, R.anim.bottom_upp);
                    feedbackText.setAnimation(mytransOn);

                    markIcon2.setAnimation(zoomIn);

                    tts.speak("Correct!", TextToSpeech.QUEUE_FLUSH, null);

                    // Adds one "1" to scoreEdit for the mark total, then schedules the next step
                    // 6000 ms later. That gives the clap and "Correct!" time to play.
                    EditTextHelper.appendText(scoreEdit, "1").postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            SharedPreferences sharedPreferences00 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                            // A missing DATE_EDIT counts as "TRIAL".
                            String DATE_EDIT = sharedPreferences00.getString("DATE_EDIT", "TRIAL");

                            if (DATE_EDIT.equals("TRIAL")) {
                                // The count covers every quizzz3 row, for all topics, students and
                                // both marks. For example, after three wrong answers and one
                                // correct one it reaches 4, and the trial screen opens instead of
                                // the next question.
                                int count6 = (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz3", null);
                                if (count6 >= 4) {
                                    SharedPreferences sharedPreferences = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    // Stores "3" under BANG before opening ImageView2.
                                    editor.putString("BANG", "3");
                                    editor.commit();
                                    Intent intent33 = new Intent(MULTIPLE_CHOICE_BY_3_EXPLANATION.this, ImageView2.class);
                                    startActivity(intent33);
                                }
                                else if (!isFinishing()) {
                                    advanceOrFinish(MULTIPLE_CHOICE_BY_3_EXPLANATION.this);
                                }
                            } else if (!isFinishing()) {
                                //not in trial
                                advanceOrFinish(MULTIPLE_CHOICE_BY_3_EXPLANATION.this);

                            }
                        }
                    }, 6000);


                    String countCorrect = Integer.toString(correctCount);

                    // Cleared so the next question starts with no answer selected.
                    answerEdit.setText(null);
                } else {
                    // For a wrong answer, the wrong sound plays, the cross mark shows, and the
                    // device vibrates for 500 ms.
                    releasePlayer();
                    mediaPlayer = MediaPlayer.create(MULTIPLE_CHOICE_BY_3_EXPLANATION.this, R.raw.wrong2);
                    mediaPlayer.start();
                    markIcon1.setBackgroundResource(R.drawable.wrong_mark);
                    Vibrator vib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    vib.vibrate(500);

                    // The same positional layout as the correct-answer row, with 'wrong_mark' in
                    // the mark_image column.
                    database.execSQL("INSERT INTO quizzz3 VALUES (?,?,?,?,?,'0',?,?,?,'wrong_mark',?);", new Object[]{SUBJECT2, questions[questionIndex], optionsA[questionIndex], optionsB[questionIndex], optionsC[questionIndex], correctAnswers[questionIndex], pictureNames[questionIndex], answer, studentName});
                    // Runs 1200 ms later, giving the wrong-answer sound a moment before the
                    // explanation dialog, which a screen left by then does not open.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing()) return;
                            final int titleIndex = questionIndex;
                            LayoutInflater layoutInflater7 = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                            // Inflates the explanation layout, which holds the question, the
                            // correct answer, the explanation text and two images.
                            View popupView7000 = layoutInflater7.inflate(R.layout.correct_answer1, null);
                            final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_3_EXPLANATION.this);
                            fruitImage = (ImageView) popupView7000.findViewById(R.id.fruits);
                            final ImageView fruitImage2 = (ImageView) popupView7000.findViewById(R.id.fruits2);
                            correctAnswerText = (TextView) popupView7000.findViewById(R.id.fruitname);
                            final TextView fruitname2 = (TextView) popupView7000.findViewById(R.id.fruitname2);
                            RelativeLayout rl = (RelativeLayout) popupView7000.findViewById(R.id.rl);
                            TextView que = (TextView) popupView7000.findViewById(R.id.que);
                            // Uses questionIndex as it is when the runnable runs, which is the
                            // question just answered because nothing advances before the dialog.
                            que.setText(questions[questionIndex]);
                            Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");

                            que.setTypeface(typeface);
                            correctAnswerText.setTypeface(typeface);
                            fruitname2.setTypeface(typeface);

                            Animation mytransOn = AnimationUtils.loadAnimation(MULTIPLE_CHOICE_BY_3_EXPLANATION.this, R.anim.bottom_up);
                            Animation zoomIn = AnimationUtils.loadAnimation(MULTIPLE_CHOICE_BY_3_EXPLANATION.this, R.anim.bottom_up3);

                            correctAnswerText.setAnimation(mytransOn);
                            rl.setAnimation(zoomIn);

                            SharedPreferences sharedPreferences1 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                            String SUBJECT = sharedPreferences1.getString("SUBJECT", "");
                            String TEACHER = sharedPreferences1.getString("TEACHER", "");
                            // Speaks the explanation text after a fixed lead-in, replacing any
                            // queued speech.
                            String strSpeak = "This is the correct answer! " + explanations[questionIndex];
                            tts.speak(strSpeak, TextToSpeech.QUEUE_FLUSH, null);


                            AssetManager assetManager = getAssets();
                            try {
                                // The explanation image follows the same rules as the question
                                // picture. "download.png" collapses it to 1 dp, other assets show
                                // at 400 dp, and a failed open falls back to Base64 bytes at 400
                                // dp.
                                if (explanationImages[questionIndex].equals("download.png")) {
                                    InputStream is1 = assetManager.open("images/" + explanationImages[questionIndex]);
                                    int hs = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
                                    fruitImage2.getLayoutParams().height = hs;
                                    fruitImage2.getLayoutParams().width = hs;
                                    fruitImage2.requestLayout();

                                    Bitmap bitmap1 = BitmapFactory.decodeStream(is1);
                                    is1.close();
                                    fruitImage2.setImageBitmap(bitmap1);
                                } else {
                                    InputStream is1 = assetManager.open("images/" + explanationImages[questionIndex]);
                                    int hs = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 400, getResources().getDisplayMetrics());
                                    fruitImage2.getLayoutParams().height = hs;
                                    fruitImage2.getLayoutParams().width = hs;
                                    fruitImage2.requestLayout();

                                    Bitmap bitmap1 = BitmapFactory.decodeStream(is1);
                                    is1.close();
                                    fruitImage2.setImageBitmap(bitmap1);
                                }
                            } catch (IOException ex) {
                                byte[] b = Base64.decode(explanationImages[questionIndex], Base64.DEFAULT);
                                int hs = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 400, getResources().getDisplayMetrics());
                                fruitImage2.getLayoutParams().height = hs;
                                fruitImage2.getLayoutParams().width = hs;
                                fruitImage2.requestLayout();
                                Bitmap bitmap1 = BitmapFactory.decodeByteArray(b, 0, b.length);
                                fruitImage2.setImageBitmap(bitmap1);
                            }

                            try {
                                // The question picture is shown small inside the dialog: 120 dp,
                                // or 1 dp for "download.png", with the same Base64 fallback.
                                if (pictureNames[questionIndex].equals("download.png")) {
                                    InputStream is = assetManager.open("images/" + pictureNames[questionIndex]);
                                    int hs = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
                                    fruitImage.getLayoutParams().height = hs;
                                    fruitImage.getLayoutParams().width = hs;
                                    fruitImage.requestLayout();

                                    Bitmap bitmap = BitmapFactory.decodeStream(is);
                                    is.close();
                                    fruitImage.setImageBitmap(bitmap);
                                } else {
                                    InputStream is = assetManager.open("images/" + pictureNames[questionIndex]);
                                    int hs = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, getResources().getDisplayMetrics());
                                    fruitImage.getLayoutParams().height = hs;
                                    fruitImage.getLayoutParams().width = hs;
                                    fruitImage.requestLayout();
                                    Bitmap bitmap = BitmapFactory.decodeStream(is);
                                    is.close();
                                    fruitImage.setImageBitmap(bitmap);
                                }
                            } catch (IOException ex) {
                                byte[] b = Base64.decode(pictureNames[questionIndex], Base64.DEFAULT);
                                int hs = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, getResources().getDisplayMetrics());
                                fruitImage.getLayoutParams().height = hs;
                                fruitImage.getLayoutParams().width = hs;
                                fruitImage.requestLayout();
                                Bitmap bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
                                fruitImage.setImageBitmap(bitmap);
                            }


                            // Shows the correct answer text above the explanation.
                            correctAnswerText.setText(correctAnswers[questionIndex]);
                            // DialogSetup.prepare fills the explanation view and configures the
                            // builder with the inflated view. Its returned StringBuilder becomes
                            // the title, ending in "FROM " and the TEACHER preference.
                            StringBuilder countCorrect = DialogSetup.prepare(fruitname2, explanations[questionIndex], dialogBuilder, popupView7000, false);
                            dialogBuilder.setTitle(countCorrect.append("FROM ").append(TEACHER).toString());
                            // The only button. TrialDialogClickListener4 receives the activity and
                            // handles what happens after "Ok,Got it".
                            dialogBuilder.setPositiveButton("Ok,Got it", new TrialDialogClickListener4(MULTIPLE_CHOICE_BY_3_EXPLANATION.this));
                            dialogBuilder.show();

                        }
                    }, 1200);
                }


                try {
                    Thread.sleep(500);
                } catch (InterruptedException ex) {
                    Log.e("Fruit Quiz", ex.getMessage());
                }


            }
        });


        //setting the title
        SharedPreferences sharedPreferences00 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        // In onCreate the marks part of the title comes from scoreEdit's text. After each advance,
        // advanceOrFinish rebuilds the title from correctCount.
        String TOPIC_NAME = sharedPreferences00.getString("TOPIC_NAME", "");
        titleView.setText(TOPIC_NAME + "\nMARKS: " + scoreEdit.getText().toString() + "/" + totalQuestions);


        String QUERY2 = "SELECT * FROM quizzz_fraction where title=?";
        Cursor cursor = database.rawQuery(QUERY2, new String[]{TOPIC_NAME});


        // With no rows, a toast appears and a list screen opens: students go to MY_LIST2 and
        // everyone else to MY_LIST. The arrays stay null on this path.
        if (cursor.getCount() == 0) {
            Toast.makeText(this, "NO DATA FOUND", Toast.LENGTH_LONG).show();
            SharedPreferences sharedPreferences31 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            String CHOOSE = sharedPreferences31.getString("CHOOSE", "nothing");

            if (CHOOSE.equals("STUDENT")) {
                Intent intent33 = new Intent(this, MY_LIST2.class);
                startActivity(intent33);
            } else {
                Intent intent33 = new Intent(this, MY_LIST.class);
                startActivity(intent33);
            }

        } else {


            ArrayList<String> questionsList0 = new ArrayList<>();
            ArrayList<String> optionsA0 = new ArrayList<>();
            ArrayList<String> optionsB0 = new ArrayList<>();
            ArrayList<String> optionsC0 = new ArrayList<>();
            ArrayList<String> optionsD0 = new ArrayList<>();
            ArrayList<String> explanations = new ArrayList<>();
            ArrayList<String> explanationImages = new ArrayList<>();
            ArrayList<String> correctAnswers = new ArrayList<>();
            // The same cursor-to-array loading as in advanceOrFinish, with the same column
            // indexes.
            ArrayList<String> pictureNames = CursorRowList.startRowList(cursor);

            while (!cursor.isAfterLast()) {
                CursorColumnPairCollector.addColumnPair(cursor, 1, questionsList0, 2, optionsA0);
                CursorColumnPairCollector.addColumnPair(cursor, 3, optionsB0, 4, optionsC0);
                CursorColumnPairCollector.addColumnPair(cursor, 5, optionsD0, 6, correctAnswers);
                CursorColumnPairCollector.addColumnPair(cursor, 7, pictureNames, 8, explanations);
                CursorColumnCollector.addColumnAndAdvance(cursor, 9, explanationImages);
            }

            questions = questionsList0.toArray(new String[0]);
            optionsA = optionsA0.toArray(new String[0]);
            optionsB = optionsB0.toArray(new String[0]);
            optionsC = optionsC0.toArray(new String[0]);
            this.explanations = explanations.toArray(new String[0]);
            this.explanationImages = explanationImages.toArray(new String[0]);
            this.correctAnswers = correctAnswers.toArray(new String[0]);
            this.pictureNames = pictureNames.toArray(new String[0]);

            // Shows the row at the current questionIndex, normally 0 because onPause resets it.
            questionText.setText(questions[questionIndex]);
            SumTextSetter.appendSumAndSet(questionIndex, 1, new StringBuilder(), ")", questionNumberText);
            answerA.setText(optionsA[questionIndex]);
            answerB.setText(optionsB[questionIndex]);
            answerC.setText(optionsC[questionIndex]);


            //to change the image
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // The same picture lookup as in advanceOrFinish: a storage file first, then an
                // asset, then Base64 bytes.
                imageFile = new File(getApplicationContext().getExternalFilesDir(null) + this.pictureNames[questionIndex] + ".gjpg");
            } else {
                imageFile = new File(Environment.getExternalStorageDirectory(), this.pictureNames[questionIndex] + ".gjpg");
            }

            if (imageFile.exists()) {
                //use picture
                int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());
                pictureView.getLayoutParams().height = h;
                pictureView.getLayoutParams().width = h;
                pictureView.requestLayout();
                pictureView.setImageURI(Uri.fromFile(imageFile));
            } else {
                AssetManager assetManager = getAssets();
                try {
                    InputStream is1 = assetManager.open("images/" + this.pictureNames[questionIndex]);
                    int hs = 0;
                    if (this.pictureNames[questionIndex].equals("download.png")) {
                        hs = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
                        pictureView.getLayoutParams().height = hs;
                    } else {
                        hs = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());
                        pictureView.getLayoutParams().height = hs;
                    }

                    pictureView.getLayoutParams().width = hs;
                    pictureView.requestLayout();

                    Bitmap bitmap = BitmapFactory.decodeStream(is1);
                    is1.close();
                    pictureView.setImageBitmap(bitmap);
                } catch (IOException ex) {
                    byte[] b = Base64.decode(this.pictureNames[questionIndex], Base64.DEFAULT);
                    Bitmap bmp = BitmapFactory.decodeByteArray(b, 0, b.length);
                    pictureView.setImageBitmap(bmp);
                    int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, getResources().getDisplayMetrics());
                    pictureView.getLayoutParams().height = h;
                    pictureView.getLayoutParams().width = h;
                    pictureView.requestLayout();
                }
            }

            SharedPreferences sharedPreferences2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            SharedPreferences.Editor editor2 = sharedPreferences2.edit();
            // Stores the first question's correct answer, then reads the question aloud 100 ms
            // later. The same subjects that skip option speech skip this too.
            PreferenceUtils.putStringAndCommit(editor2, "CORRECT_ANSWER", this.correctAnswers[questionIndex]).postDelayed(new Runnable() {

                @Override
                public void run() {

                    SharedPreferences sharedPreferences1 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                    String SUBJECT = sharedPreferences1.getString("SUBJECT", "");
                    if (SUBJECT.contains("ebele") || SUBJECT.contains("hona") || SUBJECT.startsWith("Chi")) {

                    } else {
                        String str3 = questions[questionIndex];
                        // Underscores used as blanks are removed before speaking. For example, "2
                        // + 2 = __" is spoken as "2 + 2 = ".
                        String str2 = str3.replace("_", "");
                        tts.speak(str2, TextToSpeech.QUEUE_FLUSH, null);
                    }
                }

            }, 100);
        }
        cursor.close();
    }

    /**
     * Called once the speech engine has started. Speech calls made before that are not covered by
     * the language chosen here.
     */
    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {

            // Selects UK English. If the data is missing or the language is unsupported, the error
            // is logged and any speech is stopped; nothing else changes.
            int result = tts.setLanguage(Locale.UK);

            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
                tts.stop();
            }

        } else {
            Log.e("TTS", "Initilization Failed!");
        }

    }

    /**
     * Any pause ends the quiz. The shared index returns to 0 so the next launch starts at the
     * first question, the timer stops so its alert cannot fire later, and the activity finishes.
     */
    @Override
    public void onPause() {
        super.onPause();
        questionIndex=0;
        countDownTimer.cancel();
        finish();
        tts.stop();
    }

    /**
     * Frees the current player and clears the field, so a second call does nothing.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Releases the player and shuts down the speech engine before the base teardown; the tts
     * created in onCreate is released here.
     */
    @Override
    protected void onDestroy() {
        releasePlayer();
        tts.shutdown();
        super.onDestroy();
    }

    /**
     * Cancelling before start makes each resume begin a fresh ten-minute countdown. The resume
     * also stores "1" under DONE.
     */
    @Override
    public void onResume() {
        super.onResume();
        countDownTimer.cancel();
        countDownTimer.start();
        SharedPreferences sharedPreferences = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("DONE", "1");
        editor.commit();


    }


}
