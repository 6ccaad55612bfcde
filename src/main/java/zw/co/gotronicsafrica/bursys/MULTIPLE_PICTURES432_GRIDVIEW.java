/*
 * Runs a timed picture quiz. onCreate opens the SQLite file, loads every quizzz_fraction row whose
 * title matches the TOPIC_NAME preference, and shows the row at the static questionIndex with four
 * tappable options. A tap writes that option's number into answerEdit. Submit compares it with the
 * row's correct option and logs the attempt in quizzz3; after a correct answer it schedules
 * showNextQuestion unless a trial limit redirects. showNextQuestion re-runs the same query and
 * either advances to the next row or, after the last one, shows the mark dialog and writes scores
 * and scores2 rows. onPause resets questionIndex and finishes the activity, so a quiz never
 * resumes part-way.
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
import android.speech.tts.TextToSpeech;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.GridTrialDialogListener;
import app.ui.GridViewDialogClick;
import app.ui.GridviewRoleRedirectListener;
import app.ui.NoOpCancelListener;
import app.ui.OpenGridListRunnable;
import app.ui.ProgressAnimatorListener9;
import app.ui.SpeakSubjectRunnable3;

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
 * Passes itself to the TextToSpeech constructor as the init listener, so onInit below sets the
 * voice once the engine reports its status.
 */
public class MULTIPLE_PICTURES432_GRIDVIEW extends Activity implements TextToSpeech.OnInitListener {


    /**
     * Shows the topic on one line and "MARKS: correct/total" on the next. Both onCreate and
     * showNextQuestion rebuild it from fruitNameEdit's text length and questionCount.
     */
    public TextView titleText;
    public TextView answerText;
    /**
     * Its text length is the running mark. The submit handler only ever appends to it, and nothing
     * in this class clears it. showNextQuestion reads its length both for the title and for the
     * final mark.
     */
    public EditText fruitNameEdit;

    /**
     * Static, so one value is shared by the static showNextQuestion, every listener and any
     * instance. It is the position of the current row in the topic query's result and indexes all
     * the per-question arrays. onPause sets it back to 0, which makes the next launch begin at the
     * first row.
     */
    public static int questionIndex;

    /**
     * TOPIC_NAME preference captured in onCreate. It is written into the scores rows, while the
     * queries read the same preference again at the moment they run.
     */
    public String topicName;
    /**
     * Bound only when the final mark dialog is built in showNextQuestion; until then this and
     * resultText are null.
     */
    public CircularProgress progressCircle;
    public TextView resultText;
    /**
     * At most one player is held at a time: releasePlayer runs before each MediaPlayer.create, and
     * onDestroy releases the last one.
     */
    public MediaPlayer mediaPlayer;

    public TextView timeText;
    public int correctCount;
    /**
     * Number of quizzz_fraction rows for the topic, counted once in onCreate. showNextQuestion
     * compares questionIndex with it to tell when the last question has been answered.
     */
    public int questionCount;
    /**
     * Ten-minute countdown created and started in onCreate. onResume cancels and restarts it, the
     * final mark dialog cancels it, and onPause cancels it.
     */
    public CountDownTimer timer;

    /**
     * Holds the chosen option number as text, "1" to "4", written by the option taps and read on
     * submit. An empty value means no option was chosen.
     */
    public EditText answerEdit;
    public TextToSpeech tts;
    public ImageView questionImageView;
    /**
     * All the per-question arrays are filled together in one cursor pass, so a given index picks
     * the same row in each. They are rebuilt on every showNextQuestion call.
     */
    public String[] questions;
    public String[] questionImages;
    /**
     * Candidate .pjpg file for option 2's picture, rebuilt for each question; option1ImageFile and
     * questionImageFile play the same role for option 1 and the question picture.
     */
    public File pictureFile;
    public String studentName;

    /**
     * An image value may be the base name of a .pjpg file, the name of an asset under images/, or
     * Base64 image data. The loaders try them in that order.
     */
    public String [] option1Images;
    public String [] option1Texts;
    public String [] answerTexts;

    public ImageView optionPicture1;
    public ImageView optionPicture2;
    public ImageView optionPicture3;
    public ImageView optionPicture4;
    public File option1ImageFile;
    public String [] option2Images;
    public String [] option2Texts;
    public String [] option3Images;
    public String [] option3Texts;
    public String [] option4Images;
    public String [] option4Texts;
    /**
     * Correct option number per row, stored as text. Submit compares it case-insensitively with
     * answerEdit. The wrong-answer dialog uses it to choose which option picture to show and as
     * the base name of an optional .mp3.
     */
    public String [] correctOptions;
    public File questionImageFile;
    /**
     * A TextView used as the submit control. The submit handler disables it; showNextQuestion and
     * the OK button of the empty-answer alert enable it again.
     */
    public TextView submitButton;

    public TextView optionText1,optionText2,optionText3,optionText4;
    public RelativeLayout optionLayout1,optionLayout2,optionLayout3,optionLayout4;
    public TextView questionNumberText;
    /**
     * Bound to the picture view of the wrong-answer dialog each time that dialog is inflated;
     * answerText is handled the same way.
     */
    public ImageView answerImage;
    public ImageView markIcon;
    public ImageView teacherIcon;
    public TextView feedbackText;



    public TextView questionText;
    public Button nextButton;
    /**
     * Opened in onCreate. The static showNextQuestion reaches it through the instance it is given.
     */
    public SQLiteDatabase database;

    public Date startTime_date = new Date();
    /**
     * Taken when the instance is constructed and written as the date of every scores and scores2
     * row. The stored date is therefore the quiz start, not its finish.
     */
    public String startTimestamp = new SimpleDateFormat("yyyy/MM/dd      HH:mm:ss").format(startTime_date);

    public MULTIPLE_PICTURES432_GRIDVIEW() {
        new SimpleDateFormat("yyyyMMddHHmmss").format(startTime_date);
        new SimpleDateFormat("yyyy-MM-dd").format(startTime_date);
    }

    /**
     * Moves the given activity on after a correct answer. It first resets the option highlights,
     * feedback bubble, icons and answer. It then either shows the final mark dialog, when
     * questionIndex already points at the last row, or advances to the next row and redraws it.
     * Being static, it reaches all state through the passed instance plus the static
     * questionIndex. The submit handler checks isFinishing before calling it, because it touches
     * that instance's views and database.
     */
    public static void showNextQuestion(MULTIPLE_PICTURES432_GRIDVIEW newQuestion) {
        Animation myAnim2 = AnimationUtils.loadAnimation(newQuestion, R.anim.trans_left_in2);
        Animation myAnim3 = AnimationUtils.loadAnimation(newQuestion, R.anim.bottom_up);

        SharedPreferences quiz1Preferences = newQuestion.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String topic1 = quiz1Preferences.getString("TOPIC_NAME","");

        // The mark is fruitNameEdit's text length. For example, three correct answers out of 8
        // rows give "MARKS: 3/8" under the topic name.
        newQuestion.titleText.setText(topic1 + "\nMARKS: " + newQuestion.fruitNameEdit.getText().length() + "/" + newQuestion.questionCount);
        // Undoes the disable done by the submit handler, so the next question can be answered.
        newQuestion.submitButton.setEnabled(true);
        newQuestion.feedbackText.setBackgroundResource(R.drawable.download);
        String text2=String.valueOf(newQuestion.questionCount);


        int length2=newQuestion.fruitNameEdit.getText().length();
        newQuestion.optionLayout2.setBackgroundResource(R.drawable.download);
        newQuestion.optionLayout1.setBackgroundResource(R.drawable.download);
        newQuestion.optionLayout3.setBackgroundResource(R.drawable.download);
        newQuestion.optionLayout4.setBackgroundResource(R.drawable.download);



        newQuestion.answerEdit.setText("");
        newQuestion.feedbackText.setText("");
        newQuestion.markIcon.setBackgroundResource(R.drawable.download);
        newQuestion.teacherIcon.setBackgroundResource(R.drawable.download);
        // Last-question test. With questionCount 5 the rows are indexed 0 to 4, so after the
        // answer at index 4 the mark dialog appears instead of a read at index 5. questionIndex is
        // not advanced in this branch. A count of 0 gives a limit of -1, which any index meets.
        if (questionIndex >= newQuestion.questionCount - 1) {



            Dialog dialog = new Dialog(newQuestion);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.marks3);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Copies the dialog window's attributes and then overrides width and height with the
            // display size, so the mark dialog fills the screen.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            layoutParams.copyFrom(window.getAttributes());
            Point size = new Point();
            newQuestion.getWindowManager().getDefaultDisplay().getSize(size);
            layoutParams.width = size.x;
            layoutParams.height = size.y;
            // The back key cannot dismiss the dialog. It is left through the close icon or the
            // next button listeners set below.
            dialog.setCancelable(false);
            window.setAttributes(layoutParams);
            // The next button exists only inside the mark dialog layout, so this field stays null
            // until the last question is reached.
            newQuestion.nextButton = (Button) dialog.findViewById(R.id.button5);

            TextView mark_result = (TextView) dialog.findViewById(R.id.mark_result);
            ImageView cancel = (ImageView) dialog.findViewById(R.id.icon_close);
            TextView statement = (TextView) dialog.findViewById(R.id.statement);
            TextView textView20 = (TextView) dialog.findViewById(R.id.title);
            newQuestion.resultText = (TextView) dialog.findViewById(R.id.textView31);
            newQuestion.progressCircle= (CircularProgress) dialog.findViewById(R.id.circular);

            SharedPreferences quiz1Preferences1 = newQuestion.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            String topic11 = quiz1Preferences1.getString("TOPIC_NAME","");
            // Recounts the topic's rows instead of reusing questionCount. This fresh count is the
            // denominator shown in the dialog and used in both stored marks.
            int length43 = (int) DatabaseUtils.longForQuery(newQuestion.database, "SELECT COUNT(*) FROM "+("quizzz_fraction")+" where title=?", new String[]{topic11});

           textView20.setText(topic11);
            String text3=String.valueOf(length43);


            String text4=String.valueOf(newQuestion.fruitNameEdit.getText().length());
            mark_result.setText(text4);
            statement.setText(text4+"/"+text3);
            // Percentage truncated toward zero by the int cast: 7 of 9 gives 77.77…, kept as 77. A
            // total of 0 makes the quotient NaN (cast to 0) or infinite (cast to
            // Integer.MAX_VALUE).
            int myValue = (int) (Double.parseDouble(text4) / Double.parseDouble(text3) * 100);
            // Animates from 0 up to the percentage over 5000 ms. Each update goes to
            // ProgressAnimatorListener9, which is handed this activity.
            ValueAnimator myAnimator = ValueAnimator.ofInt(0, myValue);
            myAnimator.setDuration(5000);
            SharedPreferences quiz1Preferences3 = newQuestion.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            String subject=quiz1Preferences3.getString("MODULE","unregistered learner");
            // One scores2 row per finished quiz, written before any band is chosen. Its values
            // are: student name, "-", the MODULE preference (default "unregistered learner"), "2",
            // the percentage as text, and the start timestamp.
            newQuestion.database.execSQL("INSERT INTO scores2 VALUES(?,?,?,?,?,?);",
                    new Object[]{newQuestion.studentName, "-", subject, "2", String.valueOf(myValue), newQuestion.startTimestamp});


            myAnimator.addUpdateListener(new ProgressAnimatorListener9(newQuestion));
            myAnimator.start();

            // Bands on the truncated percentage: below 50 Work Hard, 50–59 Well Tried, 60–69 Good,
            // 70–92 Well done, 93–100 Very Good. For example, 9 of 10 is 90, Well done, and 14 of
            // 15 is 93, Very Good. Each band speaks the mark, sets the label and inserts one
            // scores row with the label and "marks / total".
            if (myValue >= 0 && myValue < 50) {

                // QUEUE_FLUSH drops any speech still queued, so the spoken mark replaces whatever
                // the engine was saying.
                newQuestion.tts.speak("Okay, your mark is "+text4+" out of "+text3+" Work Hard!",TextToSpeech.QUEUE_FLUSH, null);
                newQuestion.resultText.setText("Work Hard");

                // The scores row holds: name, the band label, the TOPIC_NAME captured in onCreate,
                // "2", the mark as text such as "3 / 8", and the start timestamp.
                newQuestion.database.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);",
                        new Object[]{newQuestion.studentName, "Work Hard", newQuestion.topicName, "2", text4 + " / " + text3, newQuestion.startTimestamp});


            }


            else if (myValue >= 50 && myValue < 60) {

                newQuestion.tts.speak("Okay, your mark is "+text4+" out of "+text3+" Well tried!",TextToSpeech.QUEUE_FLUSH, null);
                newQuestion.resultText.setText("Well Tried");
                newQuestion.database.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);",
                        new Object[]{newQuestion.studentName, "Well Tried", newQuestion.topicName, "2", text4 + " / " + text3, newQuestion.startTimestamp});

            }
            else if (myValue >= 60 && myValue < 70) {

                newQuestion.tts.speak("Okay, your mark is "+text4+" out of "+text3+" Good!",TextToSpeech.QUEUE_FLUSH, null);
                newQuestion.resultText.setText("Good");
                newQuestion.database.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);",
                        new Object[]{newQuestion.studentName, "Good", newQuestion.topicName, "2", text4 + " / " + text3, newQuestion.startTimestamp});


            }
            else if (myValue >= 70 && myValue <93) {

                newQuestion.tts.speak("Okay, your mark is "+text4+" out of "+text3+" Well done!",TextToSpeech.QUEUE_FLUSH, null);
                newQuestion.resultText.setText("Well done");
                newQuestion.database.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);",
                        new Object[]{newQuestion.studentName, "Well done", newQuestion.topicName, "2", text4 + " / " + text3, newQuestion.startTimestamp});

            } else if (myValue >= 93 && myValue < 101) {

                // Here the spoken phrase and the stored label say "Excellent Keep it up", while
                // the dialog shows "Very Good".
                newQuestion.tts.speak("Okay, your mark is "+text4+" out of "+text3+" Excellent Keep it up!",TextToSpeech.QUEUE_FLUSH, null);
                newQuestion.resultText.setText("Very Good");
                newQuestion.database.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);",
                        new Object[]{newQuestion.studentName, "Excellent Keep it up", newQuestion.topicName, "2", text4 + " / " + text3, newQuestion.startTimestamp});

            }

            else {
                // Reached only for a percentage outside 0–100, such as the Integer.MAX_VALUE from
                // a zero total. It speaks nothing and stores an empty label.
                newQuestion.database.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);",
                        new Object[]{newQuestion.studentName, "", newQuestion.topicName, "2", text4 + " / " + text3, newQuestion.startTimestamp});

            }
            dialog.setOnCancelListener(new NoOpCancelListener(newQuestion));
            // Stops the countdown so the TIME UP dialog cannot appear on top of the results.
            newQuestion.timer.cancel();
            TextView titleView = (TextView) dialog.findViewById(R.id.title);

            cancel.setOnClickListener(new GridviewRoleRedirectListener(newQuestion, dialog));

            int delayMillis = (int) (5.0 * 1000.0);
            // Posted as soon as the dialog is built, 5 seconds ahead, whether or not the user
            // presses anything in the dialog.
            new Handler().postDelayed(new OpenGridListRunnable(newQuestion), delayMillis);
            newQuestion.nextButton.setText("NEXT ACTIVITY");
            // The button text is replaced here, whatever the layout sets, and its click handler
            // gets both the activity and the dialog.
            newQuestion.nextButton.setOnClickListener(new GridViewDialogClick(newQuestion,dialog));

            Animation myAnim = AnimationUtils.loadAnimation(newQuestion, R.anim.bottom_up2);
            newQuestion.nextButton.startAnimation(myAnim);
            dialog.show();

        } else {
            // Advanced before the query, so every index read below refers to the new row.
            questionIndex = questionIndex + 1;
            // Must keep the same WHERE and ORDER BY as the query in onCreate. questionIndex is
            // only a position in this result, so a different order would pair the index with a
            // different row.
            String sql2 = "SELECT * FROM quizzz_fraction where title=? order by opt4 desc ";
            Cursor cursor = newQuestion.database.rawQuery(sql2, new String[]{topic1});

            // With no rows, only a toast is shown. questionIndex has already been incremented, and
            // the previous question stays on screen.
            if (cursor.getCount() == 0) {
                Toast.makeText(newQuestion, "NO DATA FOUND", Toast.LENGTH_LONG).show();
            } else {
                ArrayList<String> questionlist = new ArrayList<String>();
                ArrayList<String> option1_imagelist = new ArrayList<String>();
                ArrayList<String> option2_imagelist = new ArrayList<String>();
                ArrayList<String> option3_imagelist = new ArrayList<String>();
                ArrayList<String> option4_imagelist = new ArrayList<String>();
                ArrayList<String> answer_textList = new ArrayList<String>();
                ArrayList<String> correct_optionList = new ArrayList<String>();


                ArrayList<String> option1_textList = new ArrayList<String>();
                ArrayList<String> option2_textList = new ArrayList<String>();
                ArrayList<String> option3_textList = new ArrayList<String>();
                ArrayList<String> option4_textList = new ArrayList<String>();

                // Column positions in quizzz_fraction: 1 question, 2–5 (opt1–opt4) option images,
                // 6 (opt5) correct option, 7 (opt6) question image, 8 (opt7) answer text, 10–13
                // (opt9–opt12) option texts. Column 9 and everything after 13, including the
                // columns named correct and picture, are not read.
                cursor.moveToFirst();
                ArrayList<String> question_imagelist = new ArrayList<String>();

                while (!cursor.isAfterLast()) {

                    questionlist.add(cursor.getString(1));
                    option1_imagelist.add(cursor.getString(2));
                    option2_imagelist.add(cursor.getString(3));
                    option3_imagelist.add(cursor.getString(4));
                    option4_imagelist.add(cursor.getString(5));
                    correct_optionList.add(cursor.getString(6));
                    question_imagelist.add(cursor.getString(7));
                    answer_textList.add(cursor.getString(8));
                    option1_textList.add(cursor.getString(10));
                    option2_textList.add(cursor.getString(11));
                    option3_textList.add(cursor.getString(12));
                    option4_textList.add(cursor.getString(13));
                    cursor.moveToNext();

                }

                // The arrays are replaced as a whole on each call. The option and submit listeners
                // read these fields, so they see the new row.
                newQuestion. questions = questionlist.toArray(new String[0]);

                newQuestion. option1Images = option1_imagelist.toArray(new String[0]);
                newQuestion. option2Images = option2_imagelist.toArray(new String[0]);
                newQuestion. option3Images = option3_imagelist.toArray(new String[0]);
                newQuestion. option4Images = option4_imagelist.toArray(new String[0]);

                /**
                 * texts for the options
                 */
                newQuestion.option1Texts = option1_textList.toArray(new String[0]);
                newQuestion.answerTexts = answer_textList.toArray(new String[0]);
                newQuestion.option2Texts = option2_textList.toArray(new String[0]);
                newQuestion.option3Texts = option3_textList.toArray(new String[0]);
                newQuestion.option4Texts = option4_textList.toArray(new String[0]);
                newQuestion.correctOptions = correct_optionList.toArray(new String[0]);


                newQuestion.questionImages = question_imagelist.toArray(new String[0]);

                newQuestion. questionText.setText(newQuestion.questions[questionIndex]);
                newQuestion. optionText1.setText(newQuestion.option1Texts[questionIndex]);
                newQuestion. optionText2.setText(newQuestion.option2Texts[questionIndex]);
                newQuestion. optionText3.setText(newQuestion.option3Texts[questionIndex]);
                newQuestion. optionText4.setText(newQuestion.option4Texts[questionIndex]);
                // The shown number is one-based: index 0 displays "1)".
                newQuestion.  questionNumberText.setText(new StringBuilder().append(questionIndex + 1).append(")").toString());
                File option3File, option4File;
                // On Android 10 (Q) and later, each path is the app's external files directory
                // text followed directly by the stored name and ".pjpg". On earlier versions the
                // file is a child of the external storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                    newQuestion.   questionImageFile = new File(newQuestion.getApplicationContext().getExternalFilesDir(null)
                            + newQuestion.questionImages[questionIndex] + ".pjpg");
                    newQuestion.   option1ImageFile = new File(newQuestion.getApplicationContext().getExternalFilesDir(null)
                            + newQuestion.option1Images[questionIndex] + ".pjpg");
                    /**
                     * option 2
                     */
                    newQuestion.   pictureFile = new File(newQuestion.getApplicationContext().getExternalFilesDir(null)
                            + newQuestion.option2Images[questionIndex] + ".pjpg");
                    option3File = new File(newQuestion.getApplicationContext().getExternalFilesDir(null) + newQuestion.option3Images[questionIndex] + ".pjpg");
                    option4File = new File(newQuestion.getApplicationContext().getExternalFilesDir(null) + newQuestion.option4Images[questionIndex] + ".pjpg");
                } else {
                    /**
                     * For the questions
                     */
                    newQuestion. questionImageFile = new File(Environment.getExternalStorageDirectory(), newQuestion.questionImages[questionIndex] + ".pjpg");
                    /**
                     * For option 1
                     */
                    newQuestion.    option1ImageFile = new File(Environment.getExternalStorageDirectory(), newQuestion.option1Images[questionIndex] + ".pjpg");
                    /**
                     * For option 2
                     */
                    newQuestion. pictureFile = new File(Environment.getExternalStorageDirectory(), newQuestion.option2Images[questionIndex] + ".pjpg");
                    option3File = new File(Environment.getExternalStorageDirectory(), newQuestion.option3Images[questionIndex] + ".pjpg");
                    option4File = new File(Environment.getExternalStorageDirectory(), newQuestion.option4Images[questionIndex] + ".pjpg");
                }
                // a picture left as "download.png" draws nothing below: clear the last question's first
                newQuestion.optionPicture1.setImageDrawable(null);
                newQuestion.optionPicture2.setImageDrawable(null);
                newQuestion.optionPicture3.setImageDrawable(null);
                newQuestion.optionPicture4.setImageDrawable(null);
                newQuestion.questionImageView.setImageDrawable(null);
                /**
                 * For placing the images on the view!
                 * Option 1 images are shown bigger than the others.
                 */
                if (newQuestion.option1ImageFile.exists()) {

                    // Converts 200 dp to pixels for this screen; at a density of 2.0 that is 400
                    // px. Only the file branch resizes the view.
                    final int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, newQuestion.getResources().getDisplayMetrics());
                    newQuestion.optionPicture1.getLayoutParams().height = px;
                    newQuestion.optionPicture1.getLayoutParams().width = px;
                    newQuestion.optionPicture1.requestLayout();
                    newQuestion.optionPicture1.setImageURI(Uri.fromFile(newQuestion.option1ImageFile));

                } else {
                    AssetManager assetManager = newQuestion.getAssets();
                    try {
                        InputStream inputStream = assetManager.open("images/" + newQuestion.option1Images[questionIndex]);
                        // A download.png asset is opened but not drawn. The stream is still closed
                        // after the check.
                        if (!newQuestion.option1Images[questionIndex].equals("download.png")) {
                            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                            newQuestion.optionPicture1.setImageBitmap(bitmap);
                        }
                        inputStream.close();

                    } catch (IOException e) {
                        // An IOException here means the asset could not be opened, so the stored
                        // value is treated as Base64 image data instead.
                        byte [] encodeByte = Base64.decode(newQuestion.option1Images[questionIndex],Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
                        newQuestion.optionPicture1.setImageBitmap(bitmap);
                    }

                }
                /**
                 * For option 2; options 3 and 4 have their own files
                 */
                if (newQuestion.pictureFile.exists()) {

                    // Option 2's file keeps the view's layout size; only option 1 and the question
                    // picture are resized to 200 dp.
                    newQuestion.optionPicture2.setImageURI(Uri.fromFile(newQuestion.pictureFile));

                } else {
                    AssetManager assetManager = newQuestion.getAssets();
                    try {
                        InputStream inputStream = assetManager.open("images/" + newQuestion.option2Images[questionIndex]);
                        if (!newQuestion.option2Images[questionIndex].equals("download.png")) {
                            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                            newQuestion.optionPicture2.setImageBitmap(bitmap);
                        }
                        inputStream.close();

                    } catch (IOException e) {
                        byte [] encodeByte = Base64.decode(newQuestion.option2Images[questionIndex],Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
                        newQuestion.optionPicture2.setImageBitmap(bitmap);
                    }

                }

                // Options 3 and 4 follow the same file, asset, Base64 order as option 2, each
                // using its own local file variable.
                if (option3File.exists()) {

                    newQuestion.optionPicture3.setImageURI(Uri.fromFile(option3File));

                } else {
                    AssetManager assetManager = newQuestion.getAssets();
                    try {
                        InputStream inputStream = assetManager.open("images/" + newQuestion.option3Images[questionIndex]);
                        if (!newQuestion.option3Images[questionIndex].equals("download.png")) {
                            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                            newQuestion.optionPicture3.setImageBitmap(bitmap);
                        }
                        inputStream.close();

                    } catch (IOException e) {
                        byte [] encodeByte = Base64.decode(newQuestion.option3Images[questionIndex],Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
                        newQuestion.optionPicture3.setImageBitmap(bitmap);
                    }

                }

                if (option4File.exists()) {

                    newQuestion.optionPicture4.setImageURI(Uri.fromFile(option4File));

                } else {
                    AssetManager assetManager = newQuestion.getAssets();
                    try {
                        InputStream inputStream = assetManager.open("images/" + newQuestion.option4Images[questionIndex]);
                        if (!newQuestion.option4Images[questionIndex].equals("download.png")) {
                            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                            newQuestion.optionPicture4.setImageBitmap(bitmap);
                        }
                        inputStream.close();

                    } catch (IOException e) {
                        byte [] encodeByte = Base64.decode(newQuestion.option4Images[questionIndex],Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
                        newQuestion.optionPicture4.setImageBitmap(bitmap);
                    }

                }
                /**
                 * For picture
                 */
                if (newQuestion.questionImageFile.exists()) {

                    final int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, newQuestion.getResources().getDisplayMetrics());
                    newQuestion.questionImageView.getLayoutParams().height = px;
                    newQuestion.questionImageView.getLayoutParams().width = px;
                    newQuestion.questionImageView.requestLayout();
                    newQuestion.questionImageView.setImageURI(Uri.fromFile(newQuestion.questionImageFile));

                } else {
                    AssetManager assetManager = newQuestion.getAssets();
                    try {
                        InputStream inputStream = assetManager.open("images/" + newQuestion.questionImages[questionIndex]);
                        if (!newQuestion.questionImages[questionIndex].equals("download.png")) {
                            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                            newQuestion.questionImageView.setImageBitmap(bitmap);
                        }
                        inputStream.close();

                    } catch (IOException e) {
                        byte [] encodeByte = Base64.decode(newQuestion.questionImages[questionIndex],Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
                        newQuestion.questionImageView.setImageBitmap(bitmap);
                    }

                }

                SharedPreferences quiz1Preferences2 = newQuestion.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                // commit writes the preference synchronously, so CORRECT_ANSWER holds this row's
                // correct option before the next step runs.
                quiz1Preferences2.edit()
                        .putString("CORRECT_ANSWER", newQuestion. correctOptions[questionIndex])
                        .commit();
                // Posted 100 ms ahead on a Handler bound to the calling thread's looper, so it
                // runs after the redraw above has been queued.
                new Handler().postDelayed(new SpeakSubjectRunnable3(newQuestion), 100);
            }
            // The cursor is closed on both the empty and the filled branch.
            cursor.close();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz3_gridview);

        titleText = (TextView) findViewById(R.id.title);
        answerEdit = (EditText) findViewById(R.id.question_edit1);
        submitButton = (TextView) findViewById(R.id.button);
        timeText = (TextView) findViewById(R.id.time);
        markIcon = (ImageView) findViewById(R.id.mark1);
        teacherIcon = (ImageView) findViewById(R.id.imageView47);
        feedbackText = (TextView) findViewById(R.id.textView86);
        questionText = (TextView) findViewById(R.id.question1);
        optionText1 = (TextView) findViewById(R.id.option1_txt);
        optionText2 = (TextView) findViewById(R.id.option2_txt);
        optionText3 = (TextView) findViewById(R.id.option3_txt);
        optionText4 = (TextView) findViewById(R.id.option4_txt);
        questionNumberText = (TextView) findViewById(R.id.textViewq1);
        answerEdit = (EditText) findViewById(R.id.question_edit1);
        questionImageView = (ImageView) findViewById(R.id.picture1);
        optionPicture1 = (ImageView) findViewById(R.id.pic1);
        optionPicture2 = (ImageView) findViewById(R.id.pic2);
        optionPicture3 = (ImageView) findViewById(R.id.pic3);
        optionPicture4 = (ImageView) findViewById(R.id.pic4);
        submitButton = (TextView) findViewById(R.id.button);
        timeText = (TextView) findViewById(R.id.time);
        optionLayout1 = (RelativeLayout) findViewById(R.id.option1);
        optionLayout2 = (RelativeLayout) findViewById(R.id.option2);
        optionLayout3 = (RelativeLayout) findViewById(R.id.option3);
        optionLayout4 = (RelativeLayout) findViewById(R.id.option4);
        fruitNameEdit = (EditText) findViewById(R.id.fruitName);
        // Three font files are loaded from assets: a light face for the question, options and
        // answer, a bold face for the title, and a third face for the clock.
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");
        Typeface tf3 = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Bold.ttf");
        Typeface t6 = Typeface.createFromAsset(getAssets(), "fonts/time.otf");
        timeText.setTypeface(t6);
        questionText.setTypeface(tf);
        optionText1.setTypeface(tf);
        optionText2.setTypeface(tf);
        optionText3.setTypeface(tf);
        optionText4.setTypeface(tf);
        answerEdit.setTypeface(tf);
        titleText.setTypeface(tf3);

        correctCount = 0;


        // The database file sits in a fixed subfolder of the app's external files directory on Q
        // and later, or of the external storage root below that. openOrCreateDatabase opens the
        // file or creates it if it is absent.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            database = SQLiteDatabase.openOrCreateDatabase(new File(this.getApplicationContext().getExternalFilesDir(null) +"/"+ "TEACHER STUDSYS+ Database/work2.db"), null);
        }
        else
        {
            database = SQLiteDatabase.openOrCreateDatabase(new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/work2.db"), null);
        }
        // Turns off write-ahead logging, so writes go to the main database file instead of a
        // separate log file.
        database.disableWriteAheadLogging();

        // CREATE TABLE IF NOT EXISTS leaves existing tables and rows alone, so this runs safely on
        // every launch. The column counts must match the inserts: scores has 6 columns for its 6
        // placeholders, and quizzz3 has 11 for the submit handler's 11.
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");

        database.execSQL("CREATE TABLE IF NOT EXISTS "+("quizzz3")+" (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");


        // Holds the quiz rows read here and in showNextQuestion: title, question, opt1 to opt14,
        // correct and picture, in that column order.
        database.execSQL("CREATE TABLE IF NOT EXISTS "+("quizzz_fraction")+" (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,opt5 VARCHAR,opt6 VARCHAR,opt7 VARCHAR,opt8 VARCHAR,opt9 VARCHAR,opt10 VARCHAR,opt11 VARCHAR,opt12 VARCHAR,opt13 VARCHAR,opt14 VARCHAR,correct VARCHAR,picture VARCHAR);");
        SharedPreferences quiz1Preferences1 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        final String topic = quiz1Preferences1.getString("TOPIC_NAME","");
        // Counts the topic's rows. The result fixes questionCount for this instance and decides
        // when showNextQuestion shows the mark dialog.
        questionCount = (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM "+("quizzz_fraction")+" where title=?", new String[]{topic});

        // The engine starts asynchronously and reports to onInit. Until then, speak calls have no
        // voice set by this class.
        tts = new TextToSpeech(MULTIPLE_PICTURES432_GRIDVIEW.this, this);
        SharedPreferences quiz2Preferences1 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        studentName = quiz2Preferences1.getString("NAME","");
        String subject = quiz2Preferences1.getString("SUBJECT","");
        topicName = quiz2Preferences1.getString("TOPIC_NAME","");

        // 600000 ms is ten minutes, with one tick every 1000 ms to refresh the clock.
        timer = new CountDownTimer(600000, 1000) {
            @Override
            @TargetApi(9)
            public void onTick(long millisUntilFinished) {
                // Formats the remaining time as mm:ss. The hour term keeps minutes below 60, and
                // the minute term keeps seconds below 60. For example, 125000 ms gives 2 minutes
                // and 125 − 120 = 5 seconds, shown as "02:05".
                timeText.setText("" + String.format("%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));

            }

            // Shows a non-cancelable TIME UP alert whose only button finishes the activity. It
            // then sets the clock to 00:00 and blanks and disables the submit control so no answer
            // can be sent.
            @Override
            public void onFinish() {
                AlertDialog.Builder builder = new AlertDialog.Builder(MULTIPLE_PICTURES432_GRIDVIEW.this);
                AlertDialog alertDialog = builder.setIcon(R.mipmap.ic_launcher)
                        .setTitle("TIME UP!")
                        .setCancelable(false)
                        .setMessage("You failed to finish in time so your mark will be recorded as 0.Please do finish in time next time.")
                        .create();

                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                {
                                    finish();

                                }


                            }


                        }); // set OK button
                alertDialog.show(); // show the AlertDialog
                timeText.setText("00:00");

                submitButton.setText("");
                submitButton.setBackgroundResource(R.drawable.download);
                submitButton.setEnabled(false);
            }
        }.start();
        final Animation myAnim2 = AnimationUtils.loadAnimation(this, R.anim.trans_left_in2);
        final Animation myAnim3 = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
        // Each option tap follows the same pattern. It highlights its own layout and resets the
        // other three, writes its number into answerEdit, shakes, and speaks the option text with
        // underscores removed. For example, "red_car" is spoken as "redcar". A later tap simply
        // overwrites the earlier choice.
        optionLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optionLayout1.setBackgroundResource(R.drawable.border2);
                optionLayout2.setBackgroundResource(R.drawable.download);
                optionLayout3.setBackgroundResource(R.drawable.download);
                optionLayout4.setBackgroundResource(R.drawable.download);
                answerEdit.setText("1");
                Animation shake = AnimationUtils.loadAnimation(MULTIPLE_PICTURES432_GRIDVIEW.this, R.anim.shake);
                optionLayout1.setAnimation(shake);
                String s=option1Texts[questionIndex];
                s=s.replace("_","");
                tts.speak(s,TextToSpeech.QUEUE_FLUSH, null);
            }
        });
        optionLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optionLayout2.setBackgroundResource(R.drawable.border2);
                optionLayout1.setBackgroundResource(R.drawable.download);
                optionLayout3.setBackgroundResource(R.drawable.download);
                optionLayout4.setBackgroundResource(R.drawable.download);
                answerEdit.setText("2");
                Animation shake = AnimationUtils.loadAnimation(MULTIPLE_PICTURES432_GRIDVIEW.this, R.anim.shake);
                optionLayout2.setAnimation(shake);
                String s=option2Texts[questionIndex];
                s=s.replace("_","");
                tts.speak(s,TextToSpeech.QUEUE_FLUSH, null);
            }
        });

        optionLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optionLayout3.setBackgroundResource(R.drawable.border2);
                optionLayout1.setBackgroundResource(R.drawable.download);
                optionLayout2.setBackgroundResource(R.drawable.download);
                optionLayout4.setBackgroundResource(R.drawable.download);
                answerEdit.setText("3");
                Animation shake = AnimationUtils.loadAnimation(MULTIPLE_PICTURES432_GRIDVIEW.this, R.anim.shake);
                optionLayout3.setAnimation(shake);
                String s=option3Texts[questionIndex];
                s=s.replace("_","");
                tts.speak(s,TextToSpeech.QUEUE_FLUSH, null);
            }
        });
        optionLayout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optionLayout4.setBackgroundResource(R.drawable.border2);
                optionLayout1.setBackgroundResource(R.drawable.download);
                optionLayout2.setBackgroundResource(R.drawable.download);
                optionLayout3.setBackgroundResource(R.drawable.download);
                answerEdit.setText("4");
                Animation shake = AnimationUtils.loadAnimation(MULTIPLE_PICTURES432_GRIDVIEW.this, R.anim.shake);
                optionLayout4.setAnimation(shake);
                String s=option4Texts[questionIndex];
                s=s.replace("_","");
                tts.speak(s,TextToSpeech.QUEUE_FLUSH, null);
            }
        });

        // Disables the submit control first, so repeat taps are ignored while the feedback,
        // database write and delayed steps run.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                submitButton.setEnabled(false);

                // Stops any option text still being spoken before the answer feedback starts.
                tts.stop();


                String answer = answerEdit.getText().toString().trim();
                SharedPreferences quiz2Preferences1 = getSharedPreferences("MyApp_Settings00", MODE_PRIVATE);

                // Both sides are trimmed and upper-cased with the UK locale before comparing. For
                // example, " 2 " typed or set here matches a stored "2".
                String userAnswer = answerEdit.getText().toString().trim().toUpperCase(Locale.UK);
                SharedPreferences quiz1Preferences22 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);

                String correct_answer122 = quiz1Preferences22.getString("CORRECT_ANSWER","nothing");

                // An empty answer only speaks a reminder and shows a non-cancelable alert. Its OK
                // button enables the submit control again; nothing is logged.
                if (answerEdit.length()==0) {
                    tts.speak("Answer the question first!",TextToSpeech.QUEUE_FLUSH, null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(MULTIPLE_PICTURES432_GRIDVIEW.this);
                    AlertDialog alertDialog = builder.setIcon(R.mipmap.ic_launcher)
                            .setTitle("Alert")
                            .setCancelable(false)
                            .setMessage("Answer the question first!")
                            .create();
                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    {
                                        submitButton.setEnabled(true);


                                    }


                                }


                            }); // set OK button
                    alertDialog.show(); // show the AlertDialog
                }
                else if (correctOptions[questionIndex].toUpperCase(Locale.UK).equals(userAnswer)) {
                    // Releases any earlier player before creating the next one, so only one is
                    // held.
                    releasePlayer();
                    mediaPlayer = MediaPlayer.create(MULTIPLE_PICTURES432_GRIDVIEW.this, R.raw.clap);



                    mediaPlayer.start(); // no need to call prepare(); create() does that for you

                    correctCount++;
                    String text=Integer.toString(correctCount);
                    final Animation myAnim = AnimationUtils.loadAnimation(MULTIPLE_PICTURES432_GRIDVIEW.this, R.anim.trans_left_inn);
                    final Animation myAnim4 = AnimationUtils.loadAnimation(MULTIPLE_PICTURES432_GRIDVIEW.this, R.anim.bottom_upp);
                    feedbackText.setAnimation(myAnim);
                    teacherIcon.setAnimation(myAnim4);
                    teacherIcon.setBackgroundResource(R.drawable.teeachr2);
                    feedbackText.setText("Correct!");
                    feedbackText.setBackgroundResource(R.drawable.bubble);
                    tts.speak("Correct!",TextToSpeech.QUEUE_FLUSH, null);

                    // Logs the attempt with 11 values for quizzz3's 11 columns: topic, question,
                    // option 1 and option 2 image values, "0", "0", the correct option, the
                    // question image, the trimmed answer, "correct_mark" and the student name.
                    database.execSQL("INSERT INTO "+("quizzz3")+" VALUES(?,?,?,?,?,?,?,?,?,?,?);",
                            new Object[]{topic, questions[questionIndex], option1Images[questionIndex], option2Images[questionIndex], "0", "0", correctOptions[questionIndex], questionImages[questionIndex], answer, "correct_mark", studentName});


                    // one character per correct answer; its length is the mark
                    fruitNameEdit.append("1");

                    // The 6-second pause lets the clap and the spoken "Correct!" finish before the
                    // screen changes.
                    int delayMillis = (int) (6.0 * 1000.0);

                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            SharedPreferences data2 = getSharedPreferences("MyApp_Settings00xbn", 0);
                            String time=data2.getString("DATE_EDIT", "TRIAL");

                            // While DATE_EDIT still holds its default "TRIAL", the count of all
                            // quizzz3 rows is checked, across every topic and student, not only
                            // this quiz. At 4 or more, BANG is set to "3" and ImageView2 starts
                            // instead of the next question.
                            if (time.equals("TRIAL") && (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz3", null) >= 4) {
                                SharedPreferences.Editor exercise2Editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();

                                exercise2Editor.putString("BANG", "3");
                                exercise2Editor.commit();
                                Intent intent6 = new Intent(MULTIPLE_PICTURES432_GRIDVIEW.this, ImageView2.class);

                                startActivity(intent6);
                            } else if (!isFinishing()) {
                                MULTIPLE_PICTURES432_GRIDVIEW.showNextQuestion(MULTIPLE_PICTURES432_GRIDVIEW.this);

                            }


                        }
                    }, delayMillis);



                    String text2=Integer.toString(correctCount);

                    // Clears the chosen option for the next question; showNextQuestion clears it
                    // as well.
                    answerEdit.setText(null);

                } else {


                    // A wrong answer plays the wrong sound, marks the icon, logs the attempt and,
                    // 1.2 seconds later, shows a dialog with the correct answer. The submit
                    // control stays disabled here.
                    releasePlayer();
                    mediaPlayer = MediaPlayer.create(MULTIPLE_PICTURES432_GRIDVIEW.this, R.raw.wrong2);

                    // no need to call prepare(); create() does that for you
                    mediaPlayer.start();
                    markIcon.setBackgroundResource(R.drawable.wrong_mark);

                    // Same 11-value log as the correct branch, but with "wrong_mark" in the mark
                    // column.
                    database.execSQL("INSERT INTO "+("quizzz3")+" VALUES(?,?,?,?,?,?,?,?,?,?,?);",
                            new Object[]{topic, questions[questionIndex], option1Images[questionIndex], option2Images[questionIndex], "0", "0", correctOptions[questionIndex], questionImages[questionIndex], answer, "wrong_mark", studentName});






                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            // Skips building the dialog when the activity has been finished during
                            // the delay, such as after onPause.
                            if (isFinishing()) return;

                            LayoutInflater layoutInflaterAndroid = (LayoutInflater) MULTIPLE_PICTURES432_GRIDVIEW.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View mView = layoutInflaterAndroid.inflate(R.layout.correct_answer11, null);
                            AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(MULTIPLE_PICTURES432_GRIDVIEW.this);



                            // Rebinds the answerImage and answerText fields to this newly inflated
                            // dialog's views each time a wrong answer is handled.
                            answerImage = (ImageView) mView.findViewById(R.id.fruits);
                            answerText=(TextView) mView.findViewById(R.id.fruitname);
                            TextView questionText = (TextView) mView.findViewById(R.id.que);
                            questionText.setText(questions[questionIndex]);
                            Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");
                            questionText.setTypeface(tf);
                            answerText.setTypeface(tf);
                            Animation myAnim4 = AnimationUtils.loadAnimation(MULTIPLE_PICTURES432_GRIDVIEW.this, R.anim.bottom_up);
                            answerText.setAnimation(myAnim4);
                            // Shows the row's answer text, the value read from opt7 for this
                            // question.
                            answerText.setText(answerTexts[questionIndex]);
                            AssetManager assetManager = MULTIPLE_PICTURES432_GRIDVIEW.this.getAssets();
                            InputStream inputStream;
                            Bitmap bitmap;
                            Animation myanim = AnimationUtils.loadAnimation(MULTIPLE_PICTURES432_GRIDVIEW.this, R.anim.alpha);

                            SharedPreferences quiz1Preferences22 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                            String subject = quiz1Preferences22.getString("SUBJECT", "");
                            String teacher1 = quiz1Preferences22.getString("TEACHER", "");

                            /**
                             * Play the recorded answer audio if there is one, otherwise speak the answer
                             */
                            File File2 = null;
                            // The audio file is named after the correct option value. A stored
                            // "3", for example, gives a file name ending "3.mp3", found under the
                            // same base folder as the pictures on each Android version.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                                File2 = new File(getApplicationContext().getExternalFilesDir(null)
                                        + MULTIPLE_PICTURES432_GRIDVIEW.this.correctOptions[questionIndex] + ".mp3");
                            }
                            else
                            {

                                File2 =  new File(Environment.getExternalStorageDirectory(), MULTIPLE_PICTURES432_GRIDVIEW.this.correctOptions[questionIndex] + ".mp3");

                            }
                            // A recorded file takes priority. Otherwise the answer is spoken,
                            // except when the SUBJECT preference contains "ebele" or "hona"; in
                            // that case there is no sound.
                            if (File2.exists()) {
                                releasePlayer();
                                mediaPlayer = MediaPlayer.create(MULTIPLE_PICTURES432_GRIDVIEW.this, Uri.fromFile(File2));

                                // no need to call prepare(); create() does that for you
                                mediaPlayer.start();
                            } else if (!subject.contains("ebele") && !subject.contains("hona")) {
                                tts.speak("This is the correct answer! " + answerTexts[questionIndex], TextToSpeech.QUEUE_FLUSH, null);
                            }

                            // Picks the picture of the option whose number equals the correct
                            // value; a value other than "1" to "4" leaves the picture empty. This
                            // path tries only the asset and then Base64, never the .pjpg file. It
                            // also draws download.png, and it sizes the view to 300 dp.
                            if (correctOptions[questionIndex].equals("1")) {


                                try {
                                    // get input stream
                                    inputStream = assetManager.open("images/" + option1Images[questionIndex]);
                                    bitmap = BitmapFactory.decodeStream(inputStream);
                                    inputStream.close();
                                    // 300 dp in pixels for this screen; at a density of 2.0 that
                                    // is 600 px.
                                    final int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, MULTIPLE_PICTURES432_GRIDVIEW.this.getResources().getDisplayMetrics());
                                    answerImage.getLayoutParams().height = px;
                                    answerImage.getLayoutParams().width = px;
                                    answerImage.requestLayout();
                                    answerImage.setImageBitmap(bitmap);

                                } catch (IOException e) {
                                    // Reached when the asset cannot be opened; the stored option
                                    // value is then decoded as Base64 image data.
                                    final byte [] encodeByte = Base64.decode(option1Images[questionIndex],Base64.DEFAULT);
                                    bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
                                    final int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, MULTIPLE_PICTURES432_GRIDVIEW.this.getResources().getDisplayMetrics());
                                    answerImage.getLayoutParams().height = px;
                                    answerImage.getLayoutParams().width = px;
                                    answerImage.requestLayout();
                                    answerImage.setImageBitmap(bitmap);
                                }

                            } else if (correctOptions[questionIndex].equals("2")) {
                                try {
                                    // get input stream
                                    inputStream = assetManager.open("images/" + option2Images[questionIndex]);
                                    bitmap = BitmapFactory.decodeStream(inputStream);
                                    inputStream.close();
                                    final int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, MULTIPLE_PICTURES432_GRIDVIEW.this.getResources().getDisplayMetrics());
                                    answerImage.getLayoutParams().height = px;
                                    answerImage.getLayoutParams().width = px;
                                    answerImage.requestLayout();
                                    answerImage.setImageBitmap(bitmap);
                                } catch (IOException e) {
                                    final byte [] encodeByte = Base64.decode(option2Images[questionIndex],Base64.DEFAULT);
                                    bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
                                    final int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, MULTIPLE_PICTURES432_GRIDVIEW.this.getResources().getDisplayMetrics());
                                    answerImage.getLayoutParams().height = px;
                                    answerImage.getLayoutParams().width = px;
                                    answerImage.requestLayout();
                                    answerImage.setImageBitmap(bitmap);
                                }

                            } else if (correctOptions[questionIndex].equals("3")) {
                                try {
                                    // get input stream
                                    inputStream = assetManager.open("images/" + option3Images[questionIndex]);
                                    bitmap = BitmapFactory.decodeStream(inputStream);
                                    inputStream.close();
                                    final int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, MULTIPLE_PICTURES432_GRIDVIEW.this.getResources().getDisplayMetrics());
                                    answerImage.getLayoutParams().height = px;
                                    answerImage.getLayoutParams().width = px;
                                    answerImage.requestLayout();
                                    answerImage.setImageBitmap(bitmap);
                                } catch (IOException e) {
                                    final byte [] encodeByte = Base64.decode(option3Images[questionIndex],Base64.DEFAULT);
                                    bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
                                    final int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, MULTIPLE_PICTURES432_GRIDVIEW.this.getResources().getDisplayMetrics());
                                    answerImage.getLayoutParams().height = px;
                                    answerImage.getLayoutParams().width = px;
                                    answerImage.requestLayout();
                                    answerImage.setImageBitmap(bitmap);
                                }

                            } else if (correctOptions[questionIndex].equals("4")) {
                                try {
                                    // get input stream
                                    inputStream = assetManager.open("images/" + option4Images[questionIndex]);
                                    bitmap = BitmapFactory.decodeStream(inputStream);
                                    inputStream.close();
                                    final int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, MULTIPLE_PICTURES432_GRIDVIEW.this.getResources().getDisplayMetrics());
                                    answerImage.getLayoutParams().height = px;
                                    answerImage.getLayoutParams().width = px;
                                    answerImage.requestLayout();
                                    answerImage.setImageBitmap(bitmap);

                                } catch (IOException e) {
                                    final byte [] encodeByte = Base64.decode(option4Images[questionIndex],Base64.DEFAULT);
                                    bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
                                    final int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, MULTIPLE_PICTURES432_GRIDVIEW.this.getResources().getDisplayMetrics());
                                    answerImage.getLayoutParams().height = px;
                                    answerImage.getLayoutParams().width = px;
                                    answerImage.requestLayout();
                                    answerImage.setImageBitmap(bitmap);
                                }

                            }

                            // Non-cancelable, so it is dismissed only through its positive button,
                            // whose handler receives this activity.
                            alertDialogBuilderUserInput.setView(mView);
                            alertDialogBuilderUserInput.setCancelable(false);
                            alertDialogBuilderUserInput.setTitle("ANSWER FROM " + teacher1);
                            alertDialogBuilderUserInput.setPositiveButton("Ok,Got it", new GridTrialDialogListener(MULTIPLE_PICTURES432_GRIDVIEW.this));

                            alertDialogBuilderUserInput.show();
                        }
                    }, 1200);




                }


                try {
                    Thread.sleep(500); //1000 milliseconds is one second.
                } catch (InterruptedException ex) {
                    Log.e("Fruit Quiz", ex.getMessage());
                }
            }
        });

        // Uses the same title format as showNextQuestion: topic, then marks over questionCount.
        titleText.setText(topic + "\nMARKS: " + fruitNameEdit.getText().length() + "/" + questionCount);


        // Must stay identical in WHERE and ORDER BY to the query in showNextQuestion, so that both
        // methods assign the same row to each index.
        Cursor cursor = database.rawQuery("SELECT * FROM " + "quizzz_fraction" + " where title=? order by opt4 desc", new String[]{topic});

        // With no rows for the topic, a toast is shown and a list screen opens based on the CHOOSE
        // preference. This activity is not finished here, but onPause finishes it once the new
        // screen takes over.
        if (cursor.getCount() == 0) {

            Toast.makeText(this, "NO DATA FOUND", Toast.LENGTH_LONG).show();
            SharedPreferences quiz1Preferences_choose2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            if (quiz1Preferences_choose2.getString("CHOOSE", "nothing").equals("STUDENT")) {
                Intent i55 = new Intent(MULTIPLE_PICTURES432_GRIDVIEW.this, MY_LIST2_RANDOM.class);
                startActivity(i55);
            } else {
                Intent i55 = new Intent(MULTIPLE_PICTURES432_GRIDVIEW.this, MY_LIST.class);
                startActivity(i55);
            }
        } else {


            /**
             * Arraylists to store all the lists in again and again iterations!
             */
            ArrayList<String> questionlist = new ArrayList<String>();
            ArrayList<String> option1_imagelist = new ArrayList<String>();
            ArrayList<String> option2_imagelist = new ArrayList<String>();
            ArrayList<String> option3_imagelist = new ArrayList<String>();
            ArrayList<String> option4_imagelist = new ArrayList<String>();
            ArrayList<String> answer_textList = new ArrayList<String>();
            ArrayList<String> correct_optionList = new ArrayList<String>();


            ArrayList<String> option1_textList = new ArrayList<String>();
            ArrayList<String> option2_textList = new ArrayList<String>();
            ArrayList<String> option3_textList = new ArrayList<String>();
            ArrayList<String> option4_textList = new ArrayList<String>();
            // Reads the same column positions as the loop in showNextQuestion, so both methods
            // fill the arrays identically.
            cursor.moveToFirst();
            ArrayList<String> question_imagelist = new ArrayList<String>();
            while (!cursor.isAfterLast()) {

                questionlist.add(cursor.getString(1));
                option1_imagelist.add(cursor.getString(2));
                option2_imagelist.add(cursor.getString(3));
                option3_imagelist.add(cursor.getString(4));
                option4_imagelist.add(cursor.getString(5));
                correct_optionList.add(cursor.getString(6));
                question_imagelist.add(cursor.getString(7));
                answer_textList.add(cursor.getString(8));
                option1_textList.add(cursor.getString(10));
                option2_textList.add(cursor.getString(11));
                option3_textList.add(cursor.getString(12));
                option4_textList.add(cursor.getString(13));
                cursor.moveToNext();
            }

            questions = questionlist.toArray(new String[0]);

            option1Images = option1_imagelist.toArray(new String[0]);
            option2Images = option2_imagelist.toArray(new String[0]);
            option3Images = option3_imagelist.toArray(new String[0]);
            option4Images = option4_imagelist.toArray(new String[0]);

            /**
             * texts for the options
             */
            option1Texts = option1_textList.toArray(new String[0]);
            answerTexts = answer_textList.toArray(new String[0]);
            option2Texts = option2_textList.toArray(new String[0]);
            option3Texts = option3_textList.toArray(new String[0]);
            option4Texts = option4_textList.toArray(new String[0]);
            correctOptions = correct_optionList.toArray(new String[0]);


            questionImages = question_imagelist.toArray(new String[0]);


            // Normally shows the first row, because questionIndex starts at 0 and onPause resets
            // it.
            questionText.setText(questions[questionIndex]);
            optionText1.setText(option1Texts[questionIndex]);
            optionText2.setText(option2Texts[questionIndex]);
            optionText3.setText(option3Texts[questionIndex]);
            optionText4.setText(option4Texts[questionIndex]);
            questionNumberText.setText(new StringBuilder().append(questionIndex + 1).append(")").toString());

            File option3File, option4File;
            // Builds the file paths the same way as showNextQuestion: the directory text plus name
            // and ".pjpg" on Q and later, and a child of the external storage root below that.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {

                questionImageFile = new File(getApplicationContext().getExternalFilesDir(null)
                        + questionImages[questionIndex] + ".pjpg");
                option1ImageFile = new File(getApplicationContext().getExternalFilesDir(null)
                        + option1Images[questionIndex] + ".pjpg");
                /**
                 * option 2
                 */
                pictureFile = new File(getApplicationContext().getExternalFilesDir(null)
                        + option2Images[questionIndex] + ".pjpg");
                option3File = new File(getApplicationContext().getExternalFilesDir(null) + option3Images[questionIndex] + ".pjpg");
                option4File = new File(getApplicationContext().getExternalFilesDir(null) + option4Images[questionIndex] + ".pjpg");
            } else {
                /**
                 * For the questions
                 */
                questionImageFile = new File(Environment.getExternalStorageDirectory(), questionImages[questionIndex] + ".pjpg");
                /**
                 * For option 1
                 */
                option1ImageFile = new File(Environment.getExternalStorageDirectory(), option1Images[questionIndex] + ".pjpg");
                /**
                 * For option 2
                 */
                pictureFile = new File(Environment.getExternalStorageDirectory(), option2Images[questionIndex] + ".pjpg");
                option3File = new File(Environment.getExternalStorageDirectory(), option3Images[questionIndex] + ".pjpg");
                option4File = new File(Environment.getExternalStorageDirectory(), option4Images[questionIndex] + ".pjpg");
            }
            /**
             * For placing the images on the view!
             * Option 1 images are shown bigger than the others.
             */
            if (option1ImageFile.exists()) {

                // Converts 200 dp to pixels; at a density of 3.0 that is 600 px.
                final int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, MULTIPLE_PICTURES432_GRIDVIEW.this.getResources().getDisplayMetrics());
                optionPicture1.getLayoutParams().height = px;
                optionPicture1.getLayoutParams().width = px;
                optionPicture1.requestLayout();
                optionPicture1.setImageURI(Uri.fromFile(option1ImageFile));

            } else {
                AssetManager assetManager = MULTIPLE_PICTURES432_GRIDVIEW.this.getAssets();
                try {
                    // Opened only after the .pjpg file was not found. A download.png asset is
                    // opened and closed but not drawn.
                    InputStream inputStream = assetManager.open("images/" + option1Images[questionIndex]);
                    if (!option1Images[questionIndex].equals("download.png")) {
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        optionPicture1.setImageBitmap(bitmap);
                    }
                    inputStream.close();

                } catch (IOException e) {
                    // An asset that cannot be opened falls back to decoding the stored value as
                    // Base64. An undecodable result gives a null bitmap and an empty view.
                    byte [] encodeByte = Base64.decode(option1Images[questionIndex],Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
                    optionPicture1.setImageBitmap(bitmap);
                }

            }
            /**
             * For option 2; options 3 and 4 have their own files
             */
            if (pictureFile.exists()) {

                // Option 2 keeps the layout's own size; only option 1 and the question picture are
                // resized.
                optionPicture2.setImageURI(Uri.fromFile(pictureFile));

            } else {
                AssetManager assetManager = MULTIPLE_PICTURES432_GRIDVIEW.this.getAssets();
                try {
                    InputStream inputStream = assetManager.open("images/" + option2Images[questionIndex]);
                    if (!option2Images[questionIndex].equals("download.png")) {
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        optionPicture2.setImageBitmap(bitmap);
                    }
                    inputStream.close();

                } catch (IOException e) {
                    byte [] encodeByte = Base64.decode(option2Images[questionIndex],Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
                    optionPicture2.setImageBitmap(bitmap);
                }

            }

            if (option3File.exists()) {

                optionPicture3.setImageURI(Uri.fromFile(option3File));

            } else {
                AssetManager assetManager = MULTIPLE_PICTURES432_GRIDVIEW.this.getAssets();
                try {
                    InputStream inputStream = assetManager.open("images/" + option3Images[questionIndex]);
                    if (!option3Images[questionIndex].equals("download.png")) {
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        optionPicture3.setImageBitmap(bitmap);
                    }
                    inputStream.close();

                } catch (IOException e) {
                    byte [] encodeByte = Base64.decode(option3Images[questionIndex],Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
                    optionPicture3.setImageBitmap(bitmap);
                }

            }

            if (option4File.exists()) {

                optionPicture4.setImageURI(Uri.fromFile(option4File));

            } else {
                AssetManager assetManager = MULTIPLE_PICTURES432_GRIDVIEW.this.getAssets();
                try {
                    InputStream inputStream = assetManager.open("images/" + option4Images[questionIndex]);
                    if (!option4Images[questionIndex].equals("download.png")) {
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        optionPicture4.setImageBitmap(bitmap);
                    }
                    inputStream.close();

                } catch (IOException e) {
                    byte [] encodeByte = Base64.decode(option4Images[questionIndex],Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
                    optionPicture4.setImageBitmap(bitmap);
                }

            }
            /**
             * For picture
             */
            if (questionImageFile.exists()) {

                final int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, MULTIPLE_PICTURES432_GRIDVIEW.this.getResources().getDisplayMetrics());
                questionImageView.getLayoutParams().height = px;
                questionImageView.getLayoutParams().width = px;
                questionImageView.requestLayout();
                questionImageView.setImageURI(Uri.fromFile(questionImageFile));

            } else {
                AssetManager assetManager = MULTIPLE_PICTURES432_GRIDVIEW.this.getAssets();
                try {
                    InputStream inputStream = assetManager.open("images/" + questionImages[questionIndex]);
                    if (!questionImages[questionIndex].equals("download.png")) {
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        questionImageView.setImageBitmap(bitmap);
                    }
                    inputStream.close();

                } catch (IOException e) {
                    byte [] encodeByte = Base64.decode(questionImages[questionIndex],Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
                    questionImageView.setImageBitmap(bitmap);
                }

            }

            SharedPreferences quiz1Preferences = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            // Stores the first row's correct option under CORRECT_ANSWER with a synchronous
            // commit; showNextQuestion overwrites it for each later row.
            quiz1Preferences.edit()
                    .putString("CORRECT_ANSWER", correctOptions[questionIndex])
                    .commit();
            // Speaks the question 500 ms after setup, with underscores removed. This is skipped
            // when SUBJECT contains "ebele" or "hona" or starts with "Chi".
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SharedPreferences quiz2Preferences1 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);

                    String subject = quiz2Preferences1.getString("SUBJECT", "");
                    if (!subject.contains("ebele") && !subject.contains("hona") && !subject.startsWith("Chi")) {
                        String s = questions[questionIndex];
                        s = s.replace("_", "");
                        tts.speak(s, TextToSpeech.QUEUE_FLUSH, null);


                    }
                }
            }, 500);
        }
        // Closed on both branches once the arrays have been filled or the empty case handled.
        cursor.close();
    }

    /**
     * With NUM set to "1", back opens a list screen chosen by the CHOOSE preference: STUDENT,
     * SCHOOL ADMIN, or anything else. Otherwise back just finishes. In the first case onPause
     * still finishes this activity once the new screen covers it.
     */
    @SuppressLint("GestureBackNavigation")
    @Override
    public void onBackPressed() {

        SharedPreferences quiz1Preferences = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String auto = quiz1Preferences.getString("NUM", "nothing");
        if (auto.equals("1")) {
            SharedPreferences sharedPreferences3 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            String student = sharedPreferences3.getString("CHOOSE", "nothing");
            Intent go;
            if (student.equals("STUDENT")) {
                go = new Intent(this, MY_LIST2.class);
            } else if (student.equals("SCHOOL ADMIN")) {
                go = new Intent(this, ADMIN_LIST.class);

            } else {
                go = new Intent(this, MY_LIST.class);

            }
            startActivity(go);
        } else {
            finish();
        }
    }

    /**
     * Sets UK English once the engine reports success. A missing or unsupported language is logged
     * and speech is stopped; an initialisation failure is only logged.
     */
    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS){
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
     * Releases the player and nulls the field, so a second call, as from onDestroy after a sound,
     * does nothing.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Releases the player and shuts the speech engine down before the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        releasePlayer();
        tts.shutdown();
        super.onDestroy();
    }

    /**
     * Leaving the screen in any way ends the quiz. The shared index goes back to 0, the countdown
     * stops, the activity finishes and speech stops. A later launch therefore starts again at the
     * first question with a new mark.
     */
    @Override
    public void onPause() {
        super.onPause();
        questionIndex=0;
        timer.cancel();
        this.finish();
        tts.stop();
    }

    /**
     * Each resume resets the countdown to a full 10:00, cancelling first so the timer started in
     * onCreate is restarted rather than left running.
     */
    @Override
    public void onResume() {
        super.onResume();
            timer.cancel();
            timer.start();
            SharedPreferences quiz1Preferences4 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);

            SharedPreferences.Editor exercise2Editor4 = quiz1Preferences4.edit();
            // Marks DONE as "1" with a synchronous commit every time the screen comes to the
            // foreground.
            exercise2Editor4.putString("DONE", "1");
            exercise2Editor4.commit();

    }


}
