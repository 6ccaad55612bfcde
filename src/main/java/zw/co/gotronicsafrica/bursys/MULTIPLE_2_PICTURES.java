/*
 * Runs a timed picture quiz for the topic saved under TOPIC_NAME: onCreate opens the SQLite file,
 * creates missing tables, copies the topic's quizzz rows into parallel arrays and shows the row at
 * the static questionIndex. A right tap on an option image adds a character to the marks field,
 * and six seconds later loadNextQuestion shows the next row or, after the last, a results dialog
 * that writes to scores and scores2. A wrong tap leads to showCorrectAnswerDialog. A ten-minute
 * CountDownTimer runs alongside, and a matching teacher PIN unlocks row editing and image search.
 * onPause resets questionIndex and finishes the activity.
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
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.loopj.android.http.JsonHttpResponseHandler;
import cz.msebera.android.httpclient.Header;

import app.ui.DateFormatUtils;
import app.ui.DialogFactory;
import app.ui.DialogShower;
import app.ui.DialogViewHelper;
import app.ui.DimensionUtils;
import app.ui.DisplayUtils;
import app.ui.EditTextUtils;
import app.ui.HideKeyboardClickListener;
import app.ui.HideKeyboardClickListener2;
import app.ui.OpenTeachersRunnable;
import app.ui.PagerPageChangeListener;
import app.ui.PagesChangeListener;
import app.ui.PictureChoiceItemClickListener;
import app.ui.PictureItemClickListener;
import app.ui.PictureTeacherListClickListener;
import app.ui.Pictures2CancelListener;
import app.ui.SubjectSpeaker2;
import app.ui.PicturesProgressListener2;
import app.ui.PicturesTrialClickListener;
import app.ui.ScaleMath;
import app.ui.TeacherListClickListener2;
import app.ui.TextCounter;
import app.ui.UpperCaseComparer;
import app.ui.WindowBackgroundHelper;
import app.ui2.CursorColumnCollector;
import app.ui2.CursorColumnPairCollector;
import app.ui2.CursorRowList;
import app.ui2.EditTextHelper;
import app.ui2.LayoutFactory;
import app.ui.SqlQueryHelper;
import app.ui2.StoragePathHelper;

import com.natasa.progresspercent.lib.CircularProgress;

import app.ui.SearchResultAdapter;
import app.ui.PictureItem;
import app.ui.SearchParams;
import app.ui.SearchClient;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Implements TextToSpeech.OnInitListener so the engine created in onCreate, with this activity as
 * listener, reports back through onInit, where the UK locale is chosen.
 */
public class MULTIPLE_2_PICTURES extends AppCompatActivity implements TextToSpeech.OnInitListener
{

    /**
     * Both values are fixed once, when the instance is built, so every row this activity inserts
     * into scores or scores2 carries the time the quiz screen was created rather than the time it
     * was finished.
     */
    public Date currentDate= new Date();
    public String dateText=new SimpleDateFormat("yyyy/MM/dd      HH:mm:ss").format(currentDate);
    public MULTIPLE_2_PICTURES() {
        DateFormatUtils.formatDate(new SimpleDateFormat("yyyyMMddHHmmss"), currentDate, "yyyy-MM-dd").format(currentDate);
    }

    /**
     * Bound in showCorrectAnswerDialog to the image of the freshly inflated lesson dialog, so it
     * always refers to the most recent lesson dialog.
     */
    public ImageView correctAnswerImage;
    /**
     * Page of image-search results last requested; searchImages stores its argument here before
     * sending the query.
     */
    public int pageNumber = 1;
    /**
     * The image views are paired crosswise with the data: option1Image shows option1Values,
     * option3Image shows option2Values and option2Image shows option3Values, and each click
     * handler submits the value of the array its own image displays.
     */
    public ImageView option1Image;
    public ImageView option3Image;
    public ImageView option2Image;
    /**
     * These two texts name the first two options. Each shows its value only when it is 40
     * characters or shorter, because longer values are treated as Base64 image data. For teachers,
     * tapping either one opens the image-search dialog.
     */
    public TextView option1TextView;
    public TextView option2TextView;
    /**
     * Receives the value of the tapped option so it can be trimmed, upper-cased and checked; a
     * right answer clears it again.
     */
    public EditText answerEdit;
    /**
     * Incremented on every right answer. The title and the results dialog count marks from the
     * length of fruitNameEdit, not from this field.
     */
    public int correctCount;
    /**
     * Number of quizzz rows for the topic, counted once in onCreate. loadNextQuestion treats the
     * question at index questionCount - 1 as the last one.
     */
    public int questionCount;
    public ImageView markImage;
    public ImageView feedbackImage;
    /**
     * Opened in onCreate on an external-storage file and shared by every query here, including
     * those run from the static methods and from delayed runnables through the activity reference.
     */
    public SQLiteDatabase database;
    public TextView titleView;
    public TextView timeView;
    public MediaPlayer mediaPlayer;
    public String userName;
    public EditText searchEdit;
    public Button searchButton;
    public TextView feedbackText;
    public TextView questionView;
    public TextView questionNumberView;
    /**
     * Static, so the instance, the static methods and every delayed callback see the same
     * position. It advances only in loadNextQuestion and returns to 0 in onPause. Because it is
     * not tied to an instance, a new launch without that reset would begin at the old position.
     */
    public static int questionIndex;
    /**
     * Parallel arrays filled from the topic's quizzz rows in cursor order, one entry per row, all
     * indexed by questionIndex. They are rebuilt in onCreate and again on every call to
     * loadNextQuestion.
     */
    public String[] questions;
    public String[] option1Values;
    public String[] option2Values;
    public String[] option3Values;
    /**
     * Filled from the opt4 column. The lesson dialog shows the entry after a wrong answer and, for
     * most subjects, reads it aloud.
     */
    public String[] explanations;
    /**
     * Filled from the correct column. A tap counts as right when the tapped value matches this
     * entry. The same string also names the optional .mp3 file and the asset image used by the
     * lesson dialog.
     */
    public String[] correctAnswers;
    public Button nextButton;
    public CircularProgress circularProgress;
    public TextView markResultView;
    public TextToSpeech textToSpeech;
    public CountDownTimer countDownTimer;
    public String topicName;
    /**
     * Marks counter: one character is appended per right answer, and its length is what the title
     * bar and the results dialog report as the mark.
     */
    public EditText fruitNameEdit;
    public TextView fruitNameView;
    /**
     * Filled from the picture column. The lesson dialog looks for a file named after the current
     * entry with the .9jpg suffix and shows it when the file exists.
     */
    public String[] pictureNames;
    public GridView resultGrid;
    /**
     * Backing list and adapter of the image-search grid. Both are replaced each time a search
     * dialog opens, and searchImages clears or extends them.
     */
    public ArrayList<PictureItem> searchResults;
    public SearchResultAdapter searchAdapter;
    public SearchClient searchClient;
    public String searchQuery;
    /**
     * Search options passed unchanged with every query in searchImages.
     */
    public SearchParams searchParams = new SearchParams();
    /**
     * Points at a picture file for the current question; the lesson dialog reassigns it and checks
     * whether the file exists.
     */
    public File pictureFile;

    /**
     * Static and given the activity, because it is called from runnables posted six seconds after
     * a right answer. It either fills the screen with the next quizzz row or, when the current row
     * was the last, builds the results dialog, records the score and stops the timer.
     */
    public static void loadNextQuestion(MULTIPLE_2_PICTURES v) {
        // onPause finishes the activity, so a delayed call may arrive after the user has left;
        // returning here keeps it from opening dialogs or writing scores for a finishing activity.
        if (v.isFinishing()) return;



        Animation animation1 = AnimationUtils.loadAnimation(v,R.anim.trans_left_in2);
        Animation animation2 = AnimationUtils.loadAnimation(v,R.anim.bottom_up);
        // One animation object is attached to all three images, so they slide in together when the
        // next question is laid out.
        v.option1Image.setAnimation(animation2);
        v.option3Image.setAnimation(animation2);
        v.option2Image.setAnimation(animation2);

        // The topic is read from preferences on each call rather than from the field, and the same
        // name selects the rows queried below.
        SharedPreferences sound = v.getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE);
        String topicName= sound.getString("TOPIC_NAME","");

        // Shows, for example, "MARKS: 3/5" on the second line when three characters have been
        // added to the marks field and the topic has five rows.
        v.titleView.setText(new StringBuilder().append(topicName).append("\nMARKS: ").append(v.fruitNameEdit.length()).append("/").append(v.questionCount));
        // The click handlers disable the tapped image, and all three after a right answer, so each
        // new question starts with every option tappable again.
        v.option1Image.setEnabled(true);
        v.option3Image.setEnabled(true);
        v.option2Image.setEnabled(true);
        // Clears the speech bubble, the cross and the teacher image left from the previous answer
        // by resetting their backgrounds to the download drawable.
        v.feedbackText.setBackgroundResource(R.drawable.download);
        String.valueOf(v.questionCount);
        v.fruitNameEdit.length();
        v.feedbackText.setText("");
        v.markImage.setBackgroundResource(R.drawable.download);
        v.feedbackImage.setBackgroundResource(R.drawable.download);


        // With five rows, indices run from 0 to 4. Once the answer to index 4 is right, this check
        // sees 4 >= 4 and shows the results instead of advancing. With no rows, questionCount - 1
        // is -1, so any index goes straight to the results.
        if(questionIndex >= v.questionCount-1) {


            // The results dialog has no title bar and is sized to the whole display below.
            Dialog dialog = new Dialog(v);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.marks3);
            // The window background is made transparent, and its current attributes are copied
            // into these layout params before the width and height are overwritten with the
            // display size.
            WindowManager.LayoutParams lp = WindowBackgroundHelper.applyColorBackground(Color.TRANSPARENT, dialog.getWindow());

            Window window = dialog.getWindow();
            lp.copyFrom(window.getAttributes());
            //This makes the dialog take up the full screen
            Display display = v.getWindowManager().getDefaultDisplay();

            Point point = DisplayUtils.getDisplaySize(display);

            lp.width = point.x;

            lp.height = point.y;
            // nextButton is rebound to button5 of the results dialog, found through
            // DialogViewHelper, which also receives the window and the full-screen params.
            v.nextButton= (Button) DialogViewHelper.findDialogView(dialog, false, window, lp, R.id.button5);
            TextView mark_result =(TextView)dialog.findViewById(R.id.mark_result);
            ImageView icon_close = (ImageView) dialog.findViewById(R.id.icon_close);
            TextView statement = (TextView) dialog.findViewById(R.id.statement);
            TextView  title= (TextView) dialog.findViewById(R.id.title);
            // These dialog views go into activity fields because the listeners created below
            // receive only the activity, not the views.
            v.markResultView= (TextView) dialog.findViewById(R.id.textView31);
            v.circularProgress= dialog.findViewById(R.id.circular);


            SharedPreferences sound2 = v.getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE);
            String dialogTopicName= sound2.getString("TOPIC_NAME","");


            // Counts the topic's rows again; this total is the "out of" figure in the spoken and
            // stored mark.
            String query="SELECT COUNT(*) FROM quizzz where title=?";

            int  score= (int) DatabaseUtils.longForQuery(v.database,query,new String[]{dialogTopicName});

            title.setText(dialogTopicName);
            String mark2;
            String answer = String.valueOf(score);
            // mark2 is the mark that TextCounter produces from the marks field and the two result
            // texts; answer is the row total as text.
            mark2 = TextCounter.setCharCountAndText(v.fruitNameEdit, mark_result, statement, answer);


            // Computes a percentage from the mark and the total; Double.parseDouble throws
            // NumberFormatException if mark2 is not numeric. The truncated int both drives the
            // progress animation and picks the feedback band below.
            int percentage= (int) ScaleMath.scale(answer, Double.parseDouble(mark2), 100);


            int progressBars=percentage;
            // The learner's level stored under MODULE, defaulting to "unregistered learner", goes
            // into the scores2 row.
            String level =sound2.getString("MODULE","unregistered learner");
            // Animates from 0 to the percentage over five seconds; PicturesProgressListener2
            // receives each update together with the activity.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(0, progressBars);

            valueAnimator.setDuration(5000);
            valueAnimator.addUpdateListener(new PicturesProgressListener2(v));

            // scores2 stores the user name, a dash, the level, the fixed "2", the integer
            // percentage and the creation time.
            v.database.execSQL("INSERT INTO scores2 VALUES(?,?,?,?,?,?);", new Object[]{v.userName, "-", level, "2", progressBars, v.dateText});

            valueAnimator.start();

            // Bands on the integer percentage: 0–49 "Work Hard", 50–59 "Well Tried", 60–69 "Good",
            // 70–92 "Well done", 93–100 "Very Good". For example, 65 lands in the third branch,
            // which speaks "Good!", shows "Good" and stores "Good".
            if (progressBars >= 0 && progressBars < 50) {
                // Speech such as "Okay, your mark is 2 out of 5 Work Hard!"; QUEUE_FLUSH drops
                // anything still queued.
                String text = "Okay, your mark is "+mark2+" out of "+answer+" "+"Work Hard!";
                v.textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                v.markResultView.setText("Work Hard");

                // scores stores the name, the feedback label, the topic name, the fixed "3", the
                // mark as text such as "4 / 5", and the creation time. Every band writes exactly
                // one such row.
                v.database.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);", new Object[]{v.userName, "Work Hard", v.topicName, "3", mark2+" / "+answer, v.dateText});

            } else if (progressBars >= 50 && progressBars < 60) {
                String text="Okay, your mark is "+mark2+" out of "+answer+" "+"Well tried!";
                v.textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                v.markResultView.setText("Well Tried");
                v.database.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);", new Object[]{v.userName, "Well Tried", v.topicName, "3", mark2+" / "+answer, v.dateText});

            } else if (progressBars >= 60  && progressBars < 70) {
                String text="Okay, your mark is "+mark2+" out of "+answer+" "+"Good!";
                v.textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                v.markResultView.setText("Good");
                v.database.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);", new Object[]{v.userName, "Good", v.topicName, "3", mark2+" / "+answer, v.dateText});

            } else if (progressBars >= 70 && progressBars < 93) {
                String text="Okay, your mark is "+mark2+" out of "+answer+" "+"Well done!";
                v.textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                v.markResultView.setText("Well done");
                v.database.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);", new Object[]{v.userName, "Well done", v.topicName, "3", mark2+" / "+answer, v.dateText});

            } else if (progressBars >= 93 && progressBars < 101) {
                // Top band: the screen shows "Very Good", while the speech and the stored label
                // use "Excellent Keep it up".
                String text="Okay, your mark is "+mark2+" out of "+answer+" "+"Excellent Keep it up!";
                v.textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                v.markResultView.setText("Very Good");
                v.database.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);", new Object[]{v.userName, "Excellent Keep it up", v.topicName, "3", mark2+" / "+answer, v.dateText});

            }else {
                // Reached only when the percentage is below 0 or above 100; the row is still
                // written, with an empty label and no speech.
                v.database.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);", new Object[]{v.userName, "", v.topicName, "3", mark2+" / "+answer, v.dateText});

            }



            // Pictures2CancelListener is given the activity and handles the dialog being
            // cancelled.
            dialog.setOnCancelListener(new Pictures2CancelListener(v));

            // Stops the quiz timer so the TIME UP dialog cannot appear over the results.
            v.countDownTimer.cancel();

            TextView title2 = (TextView) dialog.findViewById(R.id.title);



            // The close icon's listener receives both the activity and the dialog.
            icon_close.setOnClickListener(new TeacherListClickListener2(v,dialog));

            Handler handler = new Handler();
            // OpenTeachersRunnable is posted five seconds after the dialog is built, the same span
            // as the progress animation.
            handler.postDelayed(new OpenTeachersRunnable(v), 5000);

            // The button becomes NEXT ACTIVITY and gets a listener holding the activity and the
            // dialog.
            v.nextButton.setText("NEXT ACTIVITY");

            v.nextButton.setOnClickListener(new PictureTeacherListClickListener(v, dialog));
            Animation nextAnim = AnimationUtils.loadAnimation(v, R.anim.bottom_up);
            v.nextButton.startAnimation(nextAnim);

            // Shown last, after all views, listeners, rows and speech have been set up.
            dialog.show();

        }else {

            // The index moves forward before the rows are read, so everything below uses the new
            // question.
            questionIndex++;
            // All rows of the topic are read again for every question, so text edited through the
            // teacher dialogs is picked up.
            Cursor cursor = v.database.rawQuery("SELECT * FROM quizzz where title=?",
                    new String[]{topicName});
            // With no rows, only a toast appears and the arrays keep their previous contents.
            if (cursor.getCount() == 0) {
                Toast.makeText(v, "NO DATA FOUND", Toast.LENGTH_LONG).show();}
            else {
                ArrayList<String> questionList = new ArrayList();
                ArrayList<String> option1ValueList = new ArrayList<>();
                ArrayList<String> option2ValueList = new ArrayList();
                ArrayList<String> option3ValueList = new ArrayList();
                ArrayList<String> explanationList = new ArrayList();
                ArrayList<String> answerList = new ArrayList();

                // Column order follows the quizzz table: 1 question, 2 opt1, 3 opt2, 4 opt3, 5
                // opt4 (the explanation), 6 correct, 7 picture. Column 0, the title, is skipped.
                // The loop stops once the cursor passes its last row.
                ArrayList<String> namearray2=CursorRowList.startRowList(cursor);
                while (!cursor.isAfterLast()) {
                    CursorColumnPairCollector.addColumnPair(cursor, 1, questionList, 2, option1ValueList);
                    CursorColumnPairCollector.addColumnPair(cursor, 3, option2ValueList, 4, option3ValueList);
                    CursorColumnPairCollector.addColumnPair(cursor, 5, explanationList, 6, answerList);
                    CursorColumnCollector.addColumnAndAdvance(cursor, 7, namearray2);
                }
                v.questions = questionList.toArray(new String[0]);
                v.option1Values = option1ValueList.toArray(new String[0]);
                v.option2Values = option2ValueList.toArray(new String[0]);
                v.option3Values = option3ValueList.toArray(new String[0]);
                v.explanations = explanationList.toArray(new String[0]);
                v.correctAnswers = answerList.toArray(new String[0]);
                v.pictureNames = namearray2.toArray(new String[0]);

                // The first two texts are set here and then set again below under the 40-character
                // rule.
                v.option1TextView.setText(v.option1Values[questionIndex]);
                v.option2TextView.setText(v.option2Values[questionIndex]);
                v.questionView.setText(v.questions[questionIndex]);

                // Numbering is one-based: index 2 shows "3)".
                v.questionNumberView.setText(new StringBuilder().append(1+questionIndex).append(")"));

                // A value longer than 40 characters is Base64 image data, so the text is left
                // blank rather than showing the encoded string.
                if (v.option1Values[questionIndex].length() > 40) {
                    v.option1TextView.setText("");

                }else {

                    v.option1TextView.setText(v.option1Values[questionIndex]);

                }

                if (v.option2Values[questionIndex].length() > 40) {
                    v.option2TextView.setText("");

                }else {

                    v.option2TextView.setText(v.option2Values[questionIndex]);

                }

                // Each option value is first tried as a file name under the assets images folder.
                // AssetManager.open throws an IOException when no such asset exists, and the catch
                // block then chooses between a placeholder and Base64 data.
                AssetManager am = v.getAssets();



                try {
                    InputStream inputStream = am.open("images/"+ v.option1Values[questionIndex]);


                    v.option1Values[questionIndex].equals("download.png");

                    {

                        // The stream is closed right after decoding, and only on this successful
                        // path.
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        inputStream.close();

                        v.option1Image.setImageBitmap(bitmap);


                    }


                } catch (IOException e) {
                    // Short values are plain names; longer ones hold Base64 image data
                    if ( v.option1Values[questionIndex].length() < 40) {

                        // A short value with no matching asset shrinks the image to a 1 dp square
                        // showing the download background.
                        float pixels = DimensionUtils.convertDimension(v, TypedValue.COMPLEX_UNIT_DIP, 1);
                        int width = (int) (pixels);
                        v.option1Image.getLayoutParams().height = width;
                        v.option1Image.getLayoutParams().width = width;
                        v.option1Image.requestLayout();
                        v.option1Image.setBackgroundResource(R.drawable.download);


                    }else {


                        float pixels=0;
                        // Bucket 3 of SCREENLAYOUT_SIZE_MASK is SCREENLAYOUT_SIZE_LARGE; large
                        // screens get a 280 dp image and all others 170 dp.
                        int size = v.getResources().getConfiguration().screenLayout
                                & Configuration.SCREENLAYOUT_SIZE_MASK;

                        if (size==3) {

                            pixels = DimensionUtils.convertDimension(v, TypedValue.COMPLEX_UNIT_DIP, 280);
                        }else {
                            pixels = DimensionUtils.convertDimension(v, TypedValue.COMPLEX_UNIT_DIP, 170);
                        }


                        int width = (int) (pixels);
                        v.option1Image.getLayoutParams().height = width;
                        v.option1Image.getLayoutParams().width = width;
                        v.option1Image.requestLayout();

                        // The value itself is decoded from Base64 into image bytes. A value of
                        // exactly 40 characters is still shown as text above, yet reaches this
                        // branch when no asset matches.
                        byte[] bytedata = android.util.Base64.decode(v.option1Values[questionIndex], android.util.Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytedata, 0, bytedata.length);
                        v.option1Image.setImageBitmap(bitmap);




                    }

                }

                // The second option's value is drawn into option3Image, under the same asset,
                // placeholder and Base64 rules as the first.
                AssetManager am2 = v.getAssets();



                try {
                    InputStream inputStream = am2.open("images/"+ v.option2Values[questionIndex]);


                    v.option2Values[questionIndex].equals("download.png");

                    {

                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        inputStream.close();

                        v.option3Image.setImageBitmap(bitmap);


                    }


                } catch (IOException e) {

                    if ( v.option2Values[questionIndex].length() < 40) {

                        float pixels = DimensionUtils.convertDimension(v, TypedValue.COMPLEX_UNIT_DIP, 1);
                        int width = (int) (pixels);
                        v.option3Image.getLayoutParams().height = width;
                        v.option3Image.getLayoutParams().width = width;
                        v.option3Image.requestLayout();
                        v.option3Image.setBackgroundResource(R.drawable.download);


                    }else {

                        float pixels = 0;
                        int size = v.getResources().getConfiguration().screenLayout
                                & Configuration.SCREENLAYOUT_SIZE_MASK;

                        if (size == 3) {

                            pixels = DimensionUtils.convertDimension(v, TypedValue.COMPLEX_UNIT_DIP, 280);
                        } else {
                            pixels = DimensionUtils.convertDimension(v, TypedValue.COMPLEX_UNIT_DIP, 170);
                        }

                        int width = (int) (pixels);
                        v.option3Image.getLayoutParams().height = width;
                        v.option3Image.getLayoutParams().width = width;
                        v.option3Image.requestLayout();

                        byte[] bytedata = android.util.Base64.decode(v.option2Values[questionIndex], android.util.Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytedata, 0, bytedata.length);
                        v.option3Image.setImageBitmap(bitmap);





                    }

                }

                // The third option's value is drawn into option2Image. When no asset matches, it
                // only gets the download background, since this option has no Base64 branch.
                AssetManager am3 = v.getAssets();



                try {
                    InputStream inputStream = am3.open("images/"+ v.option3Values[questionIndex]);


                    v.option3Values[questionIndex].equals("download.png");

                    {

                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        inputStream.close();

                        v.option2Image.setImageBitmap(bitmap);


                    }


                } catch (IOException e) {

                    v.option2Image.setBackgroundResource(R.drawable.download);








                }



                // pictureFile is pointed at the current picture name with the .gjpg suffix. On Q
                // and later the name is appended to the app's external files directory path;
                // before that it is placed in the external storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    v.pictureFile = new File(v.getApplicationContext().getExternalFilesDir(null) + v.pictureNames[questionIndex] + ".gjpg");


                } else {

                    v.pictureFile = new File(Environment.getExternalStorageDirectory(), v.pictureNames[questionIndex] + ".gjpg");

                }


            }



            // The current correct answer is saved under CORRECT_ANSWER with commit, which writes
            // synchronously before the next step.
            SharedPreferences mySharedPreferences = v.getSharedPreferences("MyApp_Settings00xbn", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = mySharedPreferences.edit();
            editor.putString("CORRECT_ANSWER", v.correctAnswers[questionIndex
                    ]).commit();

            Handler handler = new Handler();
            // SubjectSpeaker2 runs half a second later with the activity, after the new question
            // is on screen.
            handler.postDelayed(new SubjectSpeaker2(v), 500);




            // Closed after the arrays are copied; the arrays hold their own strings, so they stay
            // usable.
            cursor.close();





        }



    }

    /**
     * Static like loadNextQuestion, because it runs from a runnable posted 1.2 s after a wrong
     * tap. Builds a lesson dialog with the question, the correct answer's picture and the
     * explanation, and plays or speaks the explanation first.
     */
    public static void showCorrectAnswerDialog(MULTIPLE_2_PICTURES v) {
        // The delayed call may land after onPause has finished the activity, so it returns without
        // building the dialog.
        if (v.isFinishing()) return;

        LayoutInflater layoutInflater = (LayoutInflater) v.getSystemService(LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with no parent and handed to the AlertDialog builder below as its
        // whole content.
        View view = layoutInflater.inflate(R.layout.correct_answer11, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(v);
        v.correctAnswerImage = (ImageView) view.findViewById(R.id.fruits);
        v.fruitNameView = (TextView) view.findViewById(R.id.fruitname);
        TextView textView=(TextView)view.findViewById(R.id.que);
        // The question at the current index heads the lesson, in the same light font as the
        // explanation.
        textView.setText(v.questions[questionIndex]);

        Typeface right = Typeface.createFromAsset(v.getAssets(), "fonts/poppins.light.ttf");
        textView.setTypeface(right);
        Animation animation1 = AnimationUtils.loadAnimation(v,R.anim.bottom_up);
        v.fruitNameView.setAnimation(animation1);
        v.fruitNameView.setTypeface(right);
        SharedPreferences sound = v.getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE);
        String nameString= sound.getString("TEACHER","");
        String subject=sound.getString("SUBJECT","");

        File pictureFile;
        // The audio explanation file is named after the correct answer with an .mp3 suffix; on Q
        // and later the name is appended to the app's external files directory path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            pictureFile = new File(v.getApplicationContext().getExternalFilesDir(null) + v.correctAnswers[questionIndex] + ".mp3");


        } else {

            pictureFile = new File(Environment.getExternalStorageDirectory(), v.correctAnswers[questionIndex] + ".mp3");


        }

        // A recorded explanation takes precedence over speech
        if( pictureFile.exists()) {
            // Any earlier player is released first, so at most one MediaPlayer is held at a time.
            v.releasePlayer();
            v.mediaPlayer = MediaPlayer.create(v, Uri.fromFile(pictureFile));
            v.mediaPlayer.start();
        }else if(subject.contains
                ("ebele")||subject.contains("hona")){
            // Subjects whose name contains "ebele" or "hona" hear only this fixed sentence; all
            // others also hear the explanation.
            String text2 = "This is the correct answer! ";
            v.textToSpeech.speak(text2, TextToSpeech.QUEUE_FLUSH, null);

        }else {
            String text2 = "This is the correct answer! "+v.explanations[questionIndex];

            v.textToSpeech.speak(text2, TextToSpeech.QUEUE_FLUSH, null);
        }


        Animation choiceAnimation = AnimationUtils.loadAnimation(v,R.anim.alpha);

        // The correct answer is first tried as an asset name, and the image is shown at 300 dp.
        AssetManager am = v.getAssets();


        try {
            InputStream inputStream = am.open("images/"+ v.correctAnswers[questionIndex]);

            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            float pixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, v.getResources().getDisplayMetrics());
            final int width = (int) (pixels);
            v.correctAnswerImage.getLayoutParams().height = width;
            v.correctAnswerImage.getLayoutParams().width = width;
            v.correctAnswerImage.requestLayout();


            v.correctAnswerImage.setImageBitmap(bitmap);


        }catch (IOException e) {

            // The background is set to download before either branch, so both paths keep it.
            v.correctAnswerImage.setBackgroundResource(R.drawable.download);
            // As with the options, short values get a 1 dp placeholder and longer ones are decoded
            // as Base64; here the size is 280 dp on every screen.
            if ( v.correctAnswers[questionIndex].length() < 40) {

                float pixels = DimensionUtils.convertDimension(v, TypedValue.COMPLEX_UNIT_DIP, 1);
                final int width = (int) (pixels);
                v.correctAnswerImage.getLayoutParams().height = width;
                v.correctAnswerImage.getLayoutParams().width = width;
                v.correctAnswerImage.requestLayout();
                v.correctAnswerImage.setBackgroundResource(R.drawable.download);



            }else {

                float pixels  = DimensionUtils.convertDimension(v, TypedValue.COMPLEX_UNIT_DIP, 280);
                final int width = (int) (pixels);
                v.correctAnswerImage.getLayoutParams().height = width;
                v.correctAnswerImage.getLayoutParams().width = width;
                v.correctAnswerImage.requestLayout();

                byte[] bytedata = android.util.Base64.decode(v.correctAnswers[questionIndex], android.util.Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytedata, 0, bytedata.length);
                v.correctAnswerImage.setImageBitmap(bitmap);



            }

        }



        // A .9jpg file named after the picture column, if present, replaces whatever image was set
        // above and is shown at 200 dp.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            v.pictureFile = new File(v.getApplicationContext().getExternalFilesDir(null) + v.pictureNames[questionIndex] + ".9jpg");


        } else {

            v.pictureFile = new File(Environment.getExternalStorageDirectory(), v.pictureNames[questionIndex] + ".9jpg");

        }

        if(v.pictureFile.exists()){


            float pixels  = DimensionUtils.convertDimension(v, TypedValue.COMPLEX_UNIT_DIP, 200);
            final int width = (int) (pixels);
            v.correctAnswerImage.getLayoutParams().height = width;
            v.correctAnswerImage.getLayoutParams().width = width;
            v.correctAnswerImage.requestLayout();


            v.correctAnswerImage.setImageURI(Uri.fromFile(v.pictureFile));


        }



        // The explanation line appears under the image whichever audio path was taken.
        v.fruitNameView.setText(v.explanations[questionIndex]);


        builder.setView(view);
        // Not cancelable, so back presses and outside taps do nothing and only the "Ok,Got it"
        // button closes it; PicturesTrialClickListener then receives the activity.
        builder.setCancelable(false);

        builder.setTitle("LESSON");
        builder.setPositiveButton("Ok,Got it", new PicturesTrialClickListener(v));

        builder.show();
    }



    /**
     * Sends the text of searchEdit to the image service for one result page and adds the returned
     * items to searchAdapter. Page 1 starts a new list and other pages append. Nothing is sent
     * without a network or with an empty query.
     */
    public void searchImages(int page) {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        // Check internet connection
        Boolean connectionEstablished = networkInfo != null && networkInfo.isConnectedOrConnecting();

        if (connectionEstablished) {
            // A new SearchClient is built on each call, with the argument 1.
            searchClient = new SearchClient(1);
            searchQuery = searchEdit.getText().toString();
            pageNumber = page;

            // Only the first page empties the adapter, so later pages extend the grid instead of
            // replacing it.
            if (page == 1)
                searchAdapter.clear();

            if (!searchQuery.equals("")) {

                // The response arrives later through this handler; until then the adapter keeps
                // what it had.
                searchClient.search(searchQuery, pageNumber, searchParams, this, new JsonHttpResponseHandler() {

                    @Override
                    public void onFailure(final int statusCode, final Header[] headers, final String responseBody, final Throwable error) {
                        super.onFailure(statusCode, headers, responseBody, error);
                        Toast.makeText(getApplicationContext(), R.string.service_unavailable, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(final int statusCode, final Header[] headers, final JSONObject response) {

                        if (response != null) {
                            try {
                                JSONArray itemsJsonArray = response.getJSONArray("items");
                                searchAdapter.addAll(PictureItem.fromJsonArray(itemsJsonArray));
                            } catch (JSONException e) {
                                Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_SHORT).show();
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } else {
                Toast.makeText(this, R.string.invalid_query, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Static helper that hides the soft keyboard using the window token of the given view.
     */
    public static void hideSoftKeyboard(View v) {

        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);



    }

    /**
     * Does not call super, so the back key only opens the teachers list; leaving then triggers
     * onPause, which finishes this activity.
     */
    @Override
    public void onBackPressed()
    {
        Intent intent = new Intent(this, MY_LIST2_TEACHERS.class);
        startActivity(intent);

    }

    /**
     * Builds the screen, opens and prepares the database, loads the topic's rows, wires all
     * listeners and shows the first question. Tables are created before any query runs. The arrays
     * are filled before onCreate returns, so they exist before any listener indexes them with
     * questionIndex.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.occupation2);


        option1Image = (ImageView) findViewById(R.id.opt1);
        option3Image = (ImageView) findViewById(R.id.opt3);
        option2Image = (ImageView) findViewById(R.id.opt2);
        option1TextView = (TextView) findViewById(R.id.txt1);
        option2TextView = (TextView) findViewById(R.id.txt2);
        titleView = (TextView) findViewById(R.id.title);
        answerEdit = (EditText) findViewById(R.id.question_edit1);
        timeView = (TextView) findViewById(R.id.time);
        markImage = (ImageView) findViewById(R.id.mark1);
        feedbackImage= (ImageView) findViewById(R.id.imageView47);
        ImageView exclamation = (ImageView) findViewById(R.id.imageView);
        feedbackText= (TextView) findViewById(R.id.textView86);
        questionView= (TextView) findViewById(R.id.question1);
        questionNumberView= (TextView) findViewById(R.id.textViewq1);
        answerEdit= (EditText) findViewById(R.id.question_edit1);
        ImageView pictureSettings=(ImageView) findViewById(R.id.picture1);
        timeView= (TextView) findViewById(R.id.time);
        // Marks field: its length is the running mark shown in the title.
        fruitNameEdit=(EditText) findViewById(R.id.fruitName);








        Typeface right = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");
        Typeface right2 = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Bold.ttf");
        Typeface right3 = Typeface.createFromAsset(getAssets(), "fonts/time.otf");
        timeView.setTypeface(right3);
        // The image that shows option3Values starts disabled, so it cannot be tapped on the first
        // question; loadNextQuestion enables it for later ones.
        option2Image.setEnabled(false);
        questionView.setTypeface(right);
        answerEdit.setTypeface(right);
        titleView.setTypeface(right2);




        correctCount = 0;

        // 16 is ActionBar.DISPLAY_SHOW_CUSTOM, so the custom logo layout set next is shown in the
        // action bar.
        getSupportActionBar().setDisplayOptions(16);
        getSupportActionBar().setCustomView(R.layout.custom_logo_final);

        TextView edce1 = (TextView) findViewById(R.id.grade1);
        TextView edce2 = (TextView) findViewById(R.id.ecdb);
        TextView edce3 = (TextView) findViewById(R.id.ecda);
        TextView grade2=(TextView) findViewById(R.id.grade2);
        grade2.setTypeface(right2);
        edce2.setTypeface(right2);
        edce3.setTypeface(right2);
        edce1.setTypeface(right2);
        SharedPreferences t = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);

        // The GRADE preference, or "nothing" when it is missing, is shown in grade2.
        String grade=t.getString("GRADE","nothing");

        String nameString=t.getString("NAME","nothing");

        grade2.setText(grade);







        SharedPreferences sharedPreferences = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        SharedPreferences.Editor editor2 = sharedPreferences.edit();
        // NUMROWS is set to "3" with a synchronous commit each time the screen opens.
        editor2.putString("NUMROWS", "3");
        editor2.commit();


        // On Q and later the database sits in the app's own external files folder; earlier
        // versions use a path built by StoragePathHelper. The relative name is the same in both.
        File myPath;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            myPath  = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");


        } else {
            myPath = new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db"));


        }


        // openOrCreateDatabase creates the file if it does not exist; write-ahead logging is
        // switched off right after opening.
        database = SQLiteDatabase.openOrCreateDatabase(myPath, null);
        database.disableWriteAheadLogging();
        // Every table is created if missing, so the counts and queries below succeed even on a
        // new, empty file. The column order of quizzz is what the cursor loops read by index.
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");


        database.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");

        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");

        database.execSQL("CREATE TABLE IF NOT EXISTS scores2(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");





        SharedPreferences s = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String topicname= s.getString("TOPIC_NAME","");



        String query="SELECT COUNT(*) FROM quizzz where title=?";
        // Counts once how many questions the topic has; this total decides when loadNextQuestion
        // shows the results.
        questionCount= (int) DatabaseUtils.longForQuery(database,query,new String[]{topicname});

        Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.trans_left_in2);
        Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
        option1Image.setAnimation(animation2);
        option3Image.setAnimation(animation2);
        option2Image.setAnimation(animation2);


        // Passing this activity as the listener makes onInit run when the engine is ready.
        textToSpeech = new TextToSpeech(this, this);

        SharedPreferences sound = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        // The user name goes into every score row; the topic name goes into scores and into the
        // teacher edit queries.
        userName = sound.getString("NAME","");
        String subject = sound.getString("SUBJECT","");
        topicName = sound.getString("TOPIC_NAME","");


        // 600000 ms is ten minutes, ticking every second. This start is cancelled and repeated in
        // onResume.
        countDownTimer=new CountDownTimer(600000, 1000) {

            @TargetApi(Build.VERSION_CODES.GINGERBREAD)
            public void onTick(long millisUntilFinished) {
                TextView timeTextView = (TextView) findViewById(R.id.time);
                // Minutes are taken modulo the hour and seconds modulo the minute: 125000 ms left
                // gives 2 minutes and 5 seconds, shown as "02:05".
                timeTextView.setText("" + String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));

            }

            // When time runs out, a TIME UP dialog appears and its button finishes the activity;
            // the time text is then set to 00:00 explicitly, since onFinish is separate from the
            // ticks.
            public void onFinish() {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MULTIPLE_2_PICTURES.this);
                // Setting Dialog Title
                AlertDialog box = DialogFactory.create(alertDialogBuilder, R.mipmap.ic_launcher, "TIME UP!", false, "You failed to finish in time so your mark will be recorded as 0.Please do finish in time next time.");

                box.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                        finish();

                    }
                });
                // Show Alert Dialog
                box.show();

                TextView timeTextView = (TextView) findViewById(R.id.time);
                timeTextView.setText("00:00");


            }


        }.start();




        // Reads the current question aloud with underscores removed, so "The ___ is red" is spoken
        // as "The  is red".
        exclamation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



                String text = questions[questionIndex].replace("_", "");

                textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);

            }
        });


        // A tap on the question text lets a user whose saved PIN matches teacher_pin edit the
        // question or its explanation in the database; everyone else gets a refusal toast.
        questionView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {
                SharedPreferences t = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);

                // A missing PIN reads as "nothing", which is then compared with the teacher_pin
                // string.
                String pin=t.getString("PIN","nothing");

                if (pin.equals(getString(R.string.teacher_pin))) {
                    final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MULTIPLE_2_PICTURES.this);
                    alertDialogBuilder.setTitle("SELECT (EDIT)");

                    // Choosing an item closes this menu and opens the matching edit dialog:
                    // QUESTION is case 0 and EXPLANATION is case 1.
                    String names[] = {"QUESTION", "EXPLANATION"};
                    alertDialogBuilder.setCancelable(true);

                    alertDialogBuilder.setSingleChoiceItems(names, 100, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {


                                case 0:
                                    dialog.cancel();
                                    final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MULTIPLE_2_PICTURES.this);
                                    alertDialogBuilder.setTitle("QUESTION");


                                    final Context context = alertDialogBuilder.getContext();
                                    LinearLayout layout = LayoutFactory.createLayout(context, LinearLayout.VERTICAL);
                                    // The edit field starts with the current question text.
                                    final EditText U = new EditText(context);
                                    U.setText(questions[questionIndex]);
                                    layout.addView(U);
                                    alertDialogBuilder.setView(layout);

                                    alertDialogBuilder.setCancelable(false);

                                    alertDialogBuilder.setPositiveButton("Save", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {

                                            Toast.makeText(MULTIPLE_2_PICTURES.this,"Successfully changed", Toast.LENGTH_LONG).show();
                                            // The row is matched by its question text within the
                                            // topic, and the array takes the new text for a second
                                            // edit.
                                            database.execSQL("update quizzz set question=? where  question=? and title=?", new Object[]{U.getText().toString(), questions[questionIndex], topicName});
                                            questions[questionIndex] = U.getText().toString();
                                            questionView.setText(U.getText().toString());


                                        }
                                    });
                                    alertDialogBuilder.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface arg0, int arg1) {

                                            arg0.cancel();

                                        }
                                    });
                                    // show alert
                                    alertDialogBuilder.show();


                                    break;


                                case 1:

                                    dialog.cancel();
                                    final AlertDialog.Builder alertDialogBuilder4 = new AlertDialog.Builder(MULTIPLE_2_PICTURES.this);
                                    alertDialogBuilder4.setTitle("EXPLANATION");



                                    final Context context4 = alertDialogBuilder4.getContext();
                                    LinearLayout layout4 = LayoutFactory.createLayout(context4, LinearLayout.VERTICAL);
                                    final EditText U4 = new EditText(context4);
                                    // The edit field starts with the current explanation.
                                    U4.setText(explanations[questionIndex]);
                                    layout4.addView(U4);
                                    alertDialogBuilder4.setView(layout4);

                                    alertDialogBuilder4.setCancelable(false);

                                    alertDialogBuilder4.setPositiveButton("Save", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {

                                            // The explanation lives in opt4 and is matched the
                                            // same way, by question text within the topic.
                                            database.execSQL("update quizzz set opt4=? where  question=? and title=?", new Object[]{U4.getText().toString(), questions[questionIndex], topicName});
                                            Toast.makeText(MULTIPLE_2_PICTURES.this,"Successfully changed", Toast.LENGTH_LONG).show();


                                        }
                                    });
                                    alertDialogBuilder4.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface arg0, int arg1) {

                                            arg0.cancel();

                                        }
                                    });
                                    // show alert
                                    alertDialogBuilder4.show();

                                    break;
                            }


                        }
                    });


                    alertDialogBuilder.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {

                            arg0.cancel();

                        }
                    });
                    // show alert
                    alertDialogBuilder.show();
                }else {
                    Toast.makeText(MULTIPLE_2_PICTURES.this,"YOU DON'T HAVE PERMISSION TO CHANGE THE PICTURE", Toast.LENGTH_LONG).show();
                }



            }
        });









        // For teachers, opens a full-screen image-search dialog prefilled with the first option's
        // value; the listeners it wires all receive the activity.
        option1TextView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {


                SharedPreferences t = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                String pin =t.getString("PIN","");
                if (pin.equals(getString(R.string.teacher_pin))) {
                    Dialog dialog = new Dialog(MULTIPLE_2_PICTURES.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.activity_search);

                    WindowManager.LayoutParams lp = WindowBackgroundHelper.applyColorBackground(Color.TRANSPARENT, dialog.getWindow());

                    Window window = dialog.getWindow();
                    lp.copyFrom(window.getAttributes());
                    //This makes the dialog take up the full screen
                    Display display = getWindowManager().getDefaultDisplay();

                    Point point = DisplayUtils.getDisplaySize(display);

                    lp.width = point.x;

                    lp.height = point.y;
                    // DialogShower applies the params, shows the dialog and returns its query
                    // field.
                    searchEdit = (EditText) DialogShower.showDialogAndFind(window, lp, dialog, true, R.id.etQuery);
                    resultGrid = (GridView) dialog.findViewById(R.id.gvResults);
                    searchButton = (Button) dialog.findViewById(R.id.btnSearch);
                    // The current value of the first option becomes the starting search text.
                    searchEdit.setText(option1Values[questionIndex]);

                    // add a click listener to the button
                    searchButton.setOnClickListener(new HideKeyboardClickListener(MULTIPLE_2_PICTURES.this));
                    resultGrid.setOnItemClickListener(new PictureItemClickListener(MULTIPLE_2_PICTURES.this,dialog));

                    // Init the infinite image adapter
                    resultGrid.setOnScrollListener(new PagerPageChangeListener(MULTIPLE_2_PICTURES.this));
                    // A fresh list and adapter are built for each dialog, so results from an
                    // earlier search do not carry over.
                    searchResults = new ArrayList<PictureItem>();
                    searchAdapter = new SearchResultAdapter(MULTIPLE_2_PICTURES.this, searchResults);
                    resultGrid.setAdapter(searchAdapter);
                }else {
                    Toast.makeText(MULTIPLE_2_PICTURES.this,"YOU DON'T HAVE PERMISSION TO INSERT THE PICTURE CONTACT STUDSYS TEAM", Toast.LENGTH_LONG).show();
                }
            }});




        // Works like the first option's text, but is prefilled with the second option's value and
        // wired to HideKeyboardClickListener2, PictureChoiceItemClickListener and
        // PagesChangeListener.
        option2TextView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {


                SharedPreferences t = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                String pin =t.getString("PIN","");
                if (pin.equals(getString(R.string.teacher_pin))) {
                    Dialog dialog = new Dialog(MULTIPLE_2_PICTURES.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.activity_search);

                    WindowManager.LayoutParams lp = WindowBackgroundHelper.applyColorBackground(Color.TRANSPARENT, dialog.getWindow());

                    Window window = dialog.getWindow();
                    lp.copyFrom(window.getAttributes());
                    //This makes the dialog take up the full screen
                    Display display = getWindowManager().getDefaultDisplay();

                    Point point = DisplayUtils.getDisplaySize(display);

                    lp.width = point.x;

                    lp.height = point.y;
                    searchEdit = (EditText) DialogShower.showDialogAndFind(window, lp, dialog, true, R.id.etQuery);
                    resultGrid = (GridView) dialog.findViewById(R.id.gvResults);
                    searchButton = (Button) dialog.findViewById(R.id.btnSearch);
                    searchEdit.setText(option2Values[questionIndex]);

                    // add a click listener to the button
                    searchButton.setOnClickListener(new HideKeyboardClickListener2(MULTIPLE_2_PICTURES.this));
                    resultGrid.setOnItemClickListener(new PictureChoiceItemClickListener(MULTIPLE_2_PICTURES.this,dialog));

                    // Init the infinite image adapter
                    resultGrid.setOnScrollListener(new PagesChangeListener(MULTIPLE_2_PICTURES.this));
                    searchResults = new ArrayList<>();
                    searchAdapter = new SearchResultAdapter(MULTIPLE_2_PICTURES.this, searchResults);
                    resultGrid.setAdapter(searchAdapter);
                }else {
                    Toast.makeText(MULTIPLE_2_PICTURES.this,"YOU DON'T HAVE PERMISSION TO INSERT THE PICTURE CONTACT STUDSYS TEAM", Toast.LENGTH_LONG).show();
                }
            }});


        // Submits the value shown in option1Image. The value passes through answerEdit and is
        // trimmed, upper-cased and compared with the correct answer; a right answer schedules the
        // next question, a wrong one the lesson dialog.
        option1Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The tapped value goes into answerEdit, where it is read back and checked below.
                answerEdit.setText(option1Values[questionIndex]);


                SharedPreferences mySharedPreferences1 = getSharedPreferences("MyApp_Settings00xbn", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor1 = mySharedPreferences1.edit();

                // The last tapped value is stored under the key ANSWERED0, whichever image was
                // tapped.
                editor1.putString("ANSWERED" + 0,option1Values[questionIndex]).commit();
                // The tapped image is disabled here, all three after a right answer, and
                // loadNextQuestion enables them again. After a wrong tap the other two stay tappable.
                v.setEnabled(false);
                textToSpeech.stop();
                EditTextUtils.readText(answerEdit);


                SharedPreferences mySharedPreferences = getSharedPreferences("MyApp_Settings00", Activity.MODE_PRIVATE);
                // Upper-casing in Locale.UK gives the same result whatever the device locale is.
                String answer2 = EditTextHelper.getTrimmedText(answerEdit).toUpperCase(Locale.UK);


                SharedPreferences sound = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE);
                String correctAnswx= sound.getString("CORRECT_ANSWER","nothing");


                // Only an empty option value leaves answerEdit empty; the user is then asked to
                // answer, and nothing is scored.
                if(answerEdit.length() == 0) {
                    textToSpeech.speak("Answer the question first!", TextToSpeech.QUEUE_FLUSH, null);
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MULTIPLE_2_PICTURES.this);
                    // Setting Dialog Title
                    AlertDialog box = DialogFactory.create(alertDialogBuilder, R.mipmap.ic_launcher, "Alert", false, "Answer the question first!");
                    box.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    // Show Alert Dialog
                    box.show();
                } else {









                    // The tapped value was trimmed and upper-cased above; UpperCaseComparer
                    // compares it with the correct answer for the current index.
                    if (UpperCaseComparer.equalsUpperTrimmed(correctAnswers[questionIndex], Locale.UK, answer2)) {


                        // The previous player is released before the clap sound is created.
                        releasePlayer();
                        mediaPlayer = MediaPlayer.create(MULTIPLE_2_PICTURES.this, R.raw.clap);


                        mediaPlayer.start();

                        correctCount = correctCount + 1;

                        Integer.toString(correctCount);


                        feedbackImage.setBackgroundResource(R.drawable.teeachr2);


                        feedbackText.setText("Correct!");

                        feedbackText.setBackgroundResource(R.drawable.bubble);

                        Animation animation = AnimationUtils.loadAnimation(MULTIPLE_2_PICTURES.this, R.anim.bottom_upp);
                        feedbackText.setAnimation(animation);

                        feedbackImage.setAnimation(AnimationUtils.loadAnimation(MULTIPLE_2_PICTURES.this, R.anim.bottom_upp));


                        textToSpeech.speak("Correct!", TextToSpeech.QUEUE_FLUSH, null);


                        // The marks counter grows by one character per correct answer
                        EditTextHelper.appendText(fruitNameEdit, "1").postDelayed(new Runnable() {
                            // Runs six seconds after a right answer, so the feedback stays on
                            // screen that long before the next question replaces it.
                            public void run() {

                                SharedPreferences s = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE);
                                // A missing DATE_EDIT counts as TRIAL.
                                String edits= s.getString("DATE_EDIT","TRIAL");

                                String query="SELECT COUNT(*) FROM quizzz3";
                                int  score= (int) DatabaseUtils.longForQuery(database,query,null);
                                // In the trial state, once quizzz3 holds 4 or more rows, BANG is
                                // set to "3"; with 3 rows nothing changes.
                                if (edits.equals("TRIAL")) {
                                    if (score >= 4) {


                                        SharedPreferences t = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                                        SharedPreferences.Editor editor = t.edit();
                                        editor.putString("BANG", "3").commit();


                                    }

                                }

                                // Runs on the UI thread through the view's postDelayed, after the
                                // BANG check.
                                MULTIPLE_2_PICTURES.loadNextQuestion(MULTIPLE_2_PICTURES.this);


                            }
                        }, 6000);
                        // All three images are disabled at once, so no further tap can score the
                        // same question during the six-second wait.
                        option1Image.setEnabled(false);
                        option2Image.setEnabled(false);
                        option3Image.setEnabled(false);




                        String answer3 = Integer.toString(correctCount);




                        // Cleared so the next question starts with an empty answer field.
                        answerEdit.setText(null);


                    } else {


                        // Wrong answer: the question does not advance, and the sound, the cross
                        // and the vibration are followed by the lesson dialog.
                        releasePlayer();
                        mediaPlayer = MediaPlayer.create(MULTIPLE_2_PICTURES.this, R.raw.wrong2);


                        mediaPlayer.start();

                        // Get instance of Vibrator from current Context
                        markImage.setBackgroundResource(R.drawable.wrong_mark);
                        // The phone vibrates for half a second alongside the wrong-answer sound
                        // and the cross.
                        Vibrator vibrator = (Vibrator) MULTIPLE_2_PICTURES.this.getSystemService(Context.VIBRATOR_SERVICE);

                        // Vibrate for 500 milliseconds
                        vibrator.vibrate(500);




                        Handler handler = new Handler();
                        // After 1.2 s the lesson dialog shows the right answer for the same index.
                        handler.postDelayed(new Runnable() {
                            public void run() {


                                showCorrectAnswerDialog(MULTIPLE_2_PICTURES.this);


                            }
                        }, 1200);

                    }








                }











                try {
                    Thread.sleep(500);
                } catch (InterruptedException ex) {



                    Log.e("Fruit Quiz", ex.getMessage());
                }


            }
        });




        // Submits the value shown in option3Image, which is from option2Values; otherwise it
        // follows the same steps as the first image's handler.
        option3Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                answerEdit.setText(option2Values[questionIndex]);


                SharedPreferences mySharedPreferences1 = getSharedPreferences("MyApp_Settings00xbn", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor1 = mySharedPreferences1.edit();

                // Shares the key ANSWERED0 with the other two images, so only the most recent tap
                // is kept.
                editor1.putString("ANSWERED" + 0,option2Values[questionIndex]).commit();

                v.setEnabled(false);
                textToSpeech.stop();
                EditTextUtils.readText(answerEdit);


                SharedPreferences mySharedPreferences = getSharedPreferences("MyApp_Settings00", Activity.MODE_PRIVATE);
                String answer2 = EditTextHelper.getTrimmedText(answerEdit).toUpperCase(Locale.UK);


                SharedPreferences sound = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE);
                String correctAnswx= sound.getString("CORRECT_ANSWER","nothing");


                if(answerEdit.length() == 0) {
                    textToSpeech.speak("Answer the question first!", TextToSpeech.QUEUE_FLUSH, null);
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MULTIPLE_2_PICTURES.this);
                    // Setting Dialog Title
                    AlertDialog box = DialogFactory.create(alertDialogBuilder, R.mipmap.ic_launcher, "Alert", false, "Answer the question first!");
                    box.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    // Show Alert Dialog
                    box.show();
                } else {

                    // Counts as right only when the second option's value matches the correct
                    // answer for this index, under the same trimming and upper-casing.
                    if (UpperCaseComparer.equalsUpperTrimmed(correctAnswers[questionIndex], Locale.UK, answer2)) {


                        releasePlayer();
                        mediaPlayer = MediaPlayer.create(MULTIPLE_2_PICTURES.this, R.raw.clap);


                        mediaPlayer.start();

                        correctCount = correctCount + 1;

                        Integer.toString(correctCount);


                        feedbackImage.setBackgroundResource(R.drawable.teeachr2);


                        feedbackText.setText("Correct!");

                        feedbackText.setBackgroundResource(R.drawable.bubble);

                        Animation animation = AnimationUtils.loadAnimation(MULTIPLE_2_PICTURES.this, R.anim.bottom_upp);
                        feedbackText.setAnimation(animation);

                        feedbackImage.setAnimation(AnimationUtils.loadAnimation(MULTIPLE_2_PICTURES.this, R.anim.bottom_upp));


                        textToSpeech.speak("Correct!", TextToSpeech.QUEUE_FLUSH, null);

                        // The marks counter grows by one character per correct answer
                        EditTextHelper.appendText(fruitNameEdit, "1").postDelayed(new Runnable() {
                            // The same delayed step as for the first image: the BANG check, then
                            // the next question six seconds later.
                            public void run() {

                                SharedPreferences s = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE);
                                String edits= s.getString("DATE_EDIT","TRIAL");

                                String query="SELECT COUNT(*) FROM quizzz3";
                                int  score= (int) DatabaseUtils.longForQuery(database,query,null);
                                if (edits.equals("TRIAL")) {
                                    if (score >= 4) {


                                        SharedPreferences t = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                                        SharedPreferences.Editor editor = t.edit();
                                        editor.putString("BANG", "3").commit();


                                    }

                                }

                                MULTIPLE_2_PICTURES.loadNextQuestion(MULTIPLE_2_PICTURES.this);


                            }
                        }, 6000);
                        // Locks all three choices for the wait, as in the first image's handler.
                        option1Image.setEnabled(false);
                        option2Image.setEnabled(false);
                        option3Image.setEnabled(false);


                        String answer3 = Integer.toString(correctCount);



                        answerEdit.setText(null);


                    } else {


                        // Wrong answer with the second option: sound, cross and vibration, then
                        // the lesson dialog after 1.2 s.
                        releasePlayer();
                        mediaPlayer = MediaPlayer.create(MULTIPLE_2_PICTURES.this, R.raw.wrong2);


                        mediaPlayer.start();


                        // Get instance of Vibrator from current Context
                        markImage.setBackgroundResource(R.drawable.wrong_mark);
                        Vibrator vibrator = (Vibrator) MULTIPLE_2_PICTURES.this.getSystemService(Context.VIBRATOR_SERVICE);

                        // Vibrate for 500 milliseconds
                        vibrator.vibrate(500);



                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {


                                showCorrectAnswerDialog(MULTIPLE_2_PICTURES.this);


                            }
                        }, 1200);

                    }








                }











                try {
                    Thread.sleep(500);
                } catch (InterruptedException ex) {
                    Log.e("Fruit Quiz", ex.getMessage());
                }


            }
        });




        // Submits the value shown in option2Image, which is from option3Values. This image starts
        // disabled in onCreate, so it takes taps only from the second question on.
        option2Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                answerEdit.setText(option3Values[questionIndex]);

                SharedPreferences mySharedPreferences1 = getSharedPreferences("MyApp_Settings00xbn", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor1 = mySharedPreferences1.edit();

                // Overwrites ANSWERED0 with the third option's value.
                editor1.putString("ANSWERED" + 0,option3Values[questionIndex]).commit();
                v.setEnabled(false);
                textToSpeech.stop();
                EditTextUtils.readText(answerEdit);


                SharedPreferences mySharedPreferences = getSharedPreferences("MyApp_Settings00", Activity.MODE_PRIVATE);
                String answer2 = EditTextHelper.getTrimmedText(answerEdit).toUpperCase(Locale.UK);


                SharedPreferences sound = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE);
                String correctAnswx= sound.getString("CORRECT_ANSWER","nothing");


                if(answerEdit.length() == 0) {
                    textToSpeech.speak("Answer the question first!", TextToSpeech.QUEUE_FLUSH, null);
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MULTIPLE_2_PICTURES.this);
                    // Setting Dialog Title
                    AlertDialog box = DialogFactory.create(alertDialogBuilder, R.mipmap.ic_launcher, "Alert", false, "Answer the question first!");
                    box.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    // Show Alert Dialog
                    box.show();
                } else {

                    // Counts as right only when the third option's value matches the correct
                    // answer for this index.
                    if (UpperCaseComparer.equalsUpperTrimmed(correctAnswers[questionIndex], Locale.UK, answer2)) {


                        releasePlayer();
                        mediaPlayer = MediaPlayer.create(MULTIPLE_2_PICTURES.this, R.raw.clap);


                        mediaPlayer.start();

                        correctCount = correctCount + 1;

                        Integer.toString(correctCount);


                        feedbackImage.setBackgroundResource(R.drawable.teeachr2);


                        feedbackText.setText("Correct!");

                        feedbackText.setBackgroundResource(R.drawable.bubble);

                        Animation animation = AnimationUtils.loadAnimation(MULTIPLE_2_PICTURES.this, R.anim.bottom_upp);
                        feedbackText.setAnimation(animation);

                        feedbackImage.setAnimation(AnimationUtils.loadAnimation(MULTIPLE_2_PICTURES.this, R.anim.bottom_upp));


                        textToSpeech.speak("Correct!", TextToSpeech.QUEUE_FLUSH, null);

                        // The marks counter grows by one character per correct answer
                        EditTextHelper.appendText(fruitNameEdit, "1").postDelayed(new Runnable() {
                            // The same six-second step as for the other images, ending in
                            // loadNextQuestion.
                            public void run() {

                                SharedPreferences s = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE);
                                String edits= s.getString("DATE_EDIT","TRIAL");

                                String query="SELECT COUNT(*) FROM quizzz3";
                                int  score= (int) DatabaseUtils.longForQuery(database,query,null);
                                if (edits.equals("TRIAL")) {
                                    if (score >= 4) {


                                        SharedPreferences t = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                                        SharedPreferences.Editor editor = t.edit();
                                        editor.putString("BANG", "3").commit();


                                    }

                                }

                                MULTIPLE_2_PICTURES.loadNextQuestion(MULTIPLE_2_PICTURES.this);


                            }
                        }, 6000);
                        // All choices stay locked until loadNextQuestion enables them again.
                        option1Image.setEnabled(false);
                        option2Image.setEnabled(false);
                        option3Image.setEnabled(false);


                        String answer3 = Integer.toString(correctCount);



                        answerEdit.setText(null);


                    } else {


                        // Wrong answer with the third option; as with the others, it leads to the
                        // lesson dialog after 1.2 s.
                        releasePlayer();
                        mediaPlayer = MediaPlayer.create(MULTIPLE_2_PICTURES.this, R.raw.wrong2);


                        mediaPlayer.start();


                        // Get instance of Vibrator from current Context
                        markImage.setBackgroundResource(R.drawable.wrong_mark);
                        Vibrator vibrator = (Vibrator) MULTIPLE_2_PICTURES.this.getSystemService(Context.VIBRATOR_SERVICE);

                        // Vibrate for 500 milliseconds
                        vibrator.vibrate(500);




                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {


                                showCorrectAnswerDialog(MULTIPLE_2_PICTURES.this);


                            }
                        }, 1200);

                    }








                }











                try {
                    Thread.sleep(500);
                } catch (InterruptedException ex) {
                    Log.e("Fruit Quiz", ex.getMessage());
                }


            }
        });
        
        




        // The title starts with the topic name, then the mark so far over the row count from
        // questionCount.
        titleView.setText(new StringBuilder().append(topicname).append("\nMARKS: ").append(fruitNameEdit.length()).append("/").append(questionCount));
        String query2="SELECT * FROM quizzz where title=?";
        // Loads the topic's rows for the first display; loadNextQuestion runs the same query again
        // for each later question.
        Cursor cursor = database.rawQuery(query2, new String[]{topicname});
        // With no rows, the user is sent back to a list screen: MY_LIST2 when CHOOSE is STUDENT,
        // MY_LIST otherwise. This activity is then finished by onPause as it leaves the screen.
        if(cursor.getCount() == 0) {
            Toast.makeText(this, "NO DATA FOUND", Toast.LENGTH_LONG).show();

            SharedPreferences sharedPreferences3 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);

            String nextSubjectName = sharedPreferences3.getString("CHOOSE", "nothing");
            if (nextSubjectName.equals("STUDENT")) {
                Intent intent = new Intent(this, MY_LIST2.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, MY_LIST.class);
                startActivity(intent);
            }

        }else {

            ArrayList<String> questionList4 = new ArrayList();
            ArrayList<String> option1ValueList4 = new ArrayList<>();
            ArrayList<String> option2ValueList4 = new ArrayList();
            ArrayList<String> option3ValueList4 = new ArrayList();
            ArrayList<String> explanationList4 = new ArrayList();
            ArrayList<String> answerList4 = new ArrayList();


            // Same column order as in loadNextQuestion: the question, the three options, the opt4
            // explanation, the correct answer and the picture name, skipping the title in column
            // 0.
            ArrayList<String> namearray3=CursorRowList.startRowList(cursor);
            while (!cursor.isAfterLast()) {
                CursorColumnPairCollector.addColumnPair(cursor, 1, questionList4, 2, option1ValueList4);
                CursorColumnPairCollector.addColumnPair(cursor, 3, option2ValueList4, 4, option3ValueList4);
                CursorColumnPairCollector.addColumnPair(cursor, 5, explanationList4, 6, answerList4);
                CursorColumnCollector.addColumnAndAdvance(cursor, 7, namearray3);
            }
            questions = questionList4.toArray(new String[0]);
            option1Values = option1ValueList4.toArray(new String[0]);
            option2Values = option2ValueList4.toArray(new String[0]);
            option3Values = option3ValueList4.toArray(new String[0]);
            explanations = explanationList4.toArray(new String[0]);
            correctAnswers = answerList4.toArray(new String[0]);
            pictureNames = namearray3.toArray(new String[0]);



            // questionIndex is normally 0 here, because onPause reset it on the previous exit.
            questionView.setText(questions[questionIndex]);

            // The same 40-character rule as in loadNextQuestion: Base64 values leave the text
            // blank.
            if (option1Values[questionIndex].length() > 40) {
                option1TextView.setText("");

            }else {

                option1TextView.setText(option1Values[questionIndex]);

            }

            if (option2Values[questionIndex].length() > 40) {
                option2TextView.setText("");

            }else {

                option2TextView.setText(option2Values[questionIndex]);

            }

            questionNumberView.setText(new StringBuilder().append(1+questionIndex).append(")"));

            // Images are loaded as in loadNextQuestion: asset first, then a 1 dp placeholder or
            // Base64 data, with the second option drawn into option3Image and the third into
            // option2Image.
            AssetManager am = getAssets();



            try {
                InputStream inputStream = am.open("images/"+ option1Values[questionIndex]);


                option1Values[questionIndex].equals("download.png");

                {

                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();

                    option1Image.setImageBitmap(bitmap);


                }


            } catch (IOException e) {
                // Short values are plain names; longer ones hold Base64 image data
                if ( option1Values[questionIndex].length() < 40) {

                    float pixels = DimensionUtils.convertDimension(this, TypedValue.COMPLEX_UNIT_DIP, 1);
                    int width = (int) (pixels);
                    option1Image.getLayoutParams().height = width;
                    option1Image.getLayoutParams().width = width;
                    option1Image.requestLayout();
                    option1Image.setBackgroundResource(R.drawable.download);


                }else {


                    float pixels;
                    int size = getResources().getConfiguration().screenLayout
                            & Configuration.SCREENLAYOUT_SIZE_MASK;

                    if (size==3) {

                        pixels = DimensionUtils.convertDimension(this, TypedValue.COMPLEX_UNIT_DIP, 280);
                    }else {
                        pixels = DimensionUtils.convertDimension(this, TypedValue.COMPLEX_UNIT_DIP, 170);
                    }


                    int width = (int) (pixels);
                    option1Image.getLayoutParams().height = width;
                    option1Image.getLayoutParams().width = width;
                    option1Image.requestLayout();
                    // The Base64 image is sized 280 dp on large screens and 170 dp otherwise, as
                    // for later questions.
                    byte[] bytedata = android.util.Base64.decode(option1Values[questionIndex], android.util.Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytedata, 0, bytedata.length);
                    option1Image.setImageBitmap(bitmap);



                }

            }


            AssetManager am2 = getAssets();



            try {
                InputStream inputStream = am2.open("images/"+ option2Values[questionIndex]);


                option2Values[questionIndex].equals("download.png");

                {

                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();

                    option3Image.setImageBitmap(bitmap);


                }


            } catch (IOException e) {
                if ( option2Values[questionIndex].length() < 40) {

                    float pixels = DimensionUtils.convertDimension(this, TypedValue.COMPLEX_UNIT_DIP, 1);
                    int width = (int) (pixels);
                    option3Image.getLayoutParams().height = width;
                    option3Image.getLayoutParams().width = width;
                    option3Image.requestLayout();
                    option3Image.setBackgroundResource(R.drawable.download);


                }else {
                    float pixels = 0;
                    int size = getResources().getConfiguration().screenLayout
                            & Configuration.SCREENLAYOUT_SIZE_MASK;

                    if (size == 3) {

                        pixels = DimensionUtils.convertDimension(this, TypedValue.COMPLEX_UNIT_DIP, 280);
                    } else {
                        pixels = DimensionUtils.convertDimension(this, TypedValue.COMPLEX_UNIT_DIP, 170);
                    }

                    int width = (int) (pixels);
                    option3Image.getLayoutParams().height = width;
                    option3Image.getLayoutParams().width = width;
                    option3Image.requestLayout();

                    byte[] bytedata = android.util.Base64.decode(option2Values[questionIndex], android.util.Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytedata, 0, bytedata.length);
                    option3Image.setImageBitmap(bitmap);





                }

            }

            // The third option has only the asset path and the download background as fallback.
            AssetManager am3 = getAssets();



            try {
                InputStream inputStream = am3.open("images/"+ option3Values[questionIndex]);


                option3Values[questionIndex].equals("download.png");

                {

                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();

                    option2Image.setImageBitmap(bitmap);


                }


            } catch (IOException e) {

                option2Image.setBackgroundResource(R.drawable.download);








            }




            // The same .gjpg path that later questions set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                pictureFile = new File(getApplicationContext().getExternalFilesDir(null) + pictureNames[questionIndex] + ".gjpg");


            } else {

                pictureFile = new File(Environment.getExternalStorageDirectory(), pictureNames[questionIndex] + ".gjpg");

            }

        // The first question's correct answer is saved in the same way as later ones.
        SharedPreferences mySharedPreferences = getSharedPreferences("MyApp_Settings00xbn", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString("CORRECT_ANSWER", correctAnswers[questionIndex
                ]).commit();

        Handler handler = new Handler();
        // Reads the first question aloud 100 ms later, once the layout is set, with underscores
        // removed.
        handler.postDelayed(new Runnable() {
            public void run() {

                SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                String subjects= settings.getString("SUBJECT","");


                // These subjects are not read aloud
                if (!subjects.contains("ebele") && !subjects.contains("hona") && !subjects.startsWith("Chi")) {
                    String text = questions[questionIndex].replace("_", "");

                    textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                }
            }
        }, 100);

        }
        // Closed on both paths, after the rows have been copied.
        cursor.close();




    }

    /**
     * Called once the TextToSpeech engine has started; it switches speech to UK English when that
     * voice is available.
     */
    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            int result = textToSpeech.setLanguage(Locale.UK);

            // When the UK voice is missing or unsupported, this logs the problem and stops any
            // speech; the engine itself is left running.
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
                textToSpeech.stop();

            }
        } else {
            Log.e("TTS", "Initilization Failed!");
        }


    }

    /**
     * Leaving the screen for any reason ends the quiz: the index goes back to 0, the timer stops
     * so TIME UP cannot appear later, and the activity is finished.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Reset before finishing, so the static index does not carry over into the next launch.
        questionIndex = 0;
        countDownTimer.cancel();
        finish();
        textToSpeech.stop();

    }

    /**
     * Releases the current player, if there is one, and clears the field, so a second call does
     * nothing; every sound in this activity starts by calling this.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Frees the media player and shuts down the speech engine when the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        releasePlayer();
        textToSpeech.shutdown();
        super.onDestroy();
    }

    /**
     * The timer is cancelled before being started again, so the one started in onCreate is
     * replaced rather than doubled, and the countdown begins at the full ten minutes.
     */
    @Override
    public void onResume() {
        super.onResume();
        countDownTimer.cancel();
        countDownTimer.start();

        SharedPreferences mySharedPreferences = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);


        SharedPreferences.Editor editor = mySharedPreferences.edit();
        // DONE is set to "1" with a synchronous commit each time the screen resumes.
        editor.putString("DONE", "1").commit();


    }



}
