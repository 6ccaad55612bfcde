/*
 * Runs a timed three-option quiz for the topic saved under TOPIC_NAME in the shared preferences.
 * onCreate opens an SQLite database on external storage, loads every quizzz row for that topic
 * into parallel arrays indexed by the static currentIndex, and shows the first question. Tapping
 * an option image compares that option with the correct answer: a match adds one to the mark held
 * as text in fruit_name and calls nextQuestion six seconds later, and a miss opens showAlertDialog
 * with the explanation. nextQuestion either moves to the next row or, on the last one, saves the
 * result to scores and scores2 and shows a marks dialog. A ten-minute CountDownTimer runs while
 * the activity is resumed, and onPause ends the exercise. With the teacher PIN, tapping the
 * question edits stored text, and tapping an option label opens a picture search driven by
 * loadSearchPage.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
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
import android.graphics.drawable.ColorDrawable;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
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

import com.natasa.progresspercent.lib.CircularProgress;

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

import app.ui.SearchResultAdapter;
import app.ui.PictureItem;
import app.ui.SearchParams;
import app.ui.SearchClient;

import zw.co.gotronicsafrica.bursys.MY_LIST;
import zw.co.gotronicsafrica.bursys.MY_LIST2;
import zw.co.gotronicsafrica.bursys.MY_LIST2_TEACHERS;
import zw.co.gotronicsafrica.studsys66666.R;

public class Exercise43Activity extends AppCompatActivity implements TextToSpeech.OnInitListener {
    /**
     * Static index of the current question in the parallel arrays below. Because it is static it
     * outlives any one instance; onPause sets it back to 0, so each new exercise starts at the
     * first question.
     */
    public static int currentIndex;
    public TextView question;
    /**
     * Repointed in nextQuestion to the button of the final marks dialog, which then acts as the
     * NEXT ACTIVITY button.
     */
    public Button next_question;
    public TextView question_status;
    /**
     * Number of quizzz rows for the topic, counted once in onCreate. nextQuestion compares
     * currentIndex with numOfQuestions - 1 to decide when the quiz is over; for example, with 10
     * rows, index 9 is the last one.
     */
    public int numOfQuestions;
    public TextToSpeech tts;
    /**
     * Incremented on each correct answer next to fruit_name, but the saved mark and the title are
     * read from fruit_name's text, not from this counter.
     */
    public int correct_number;
    public ImageView option1_img;
    public ImageView option2_img;
    public ImageView option3_img;
    public ImageView question_mark;
    public ImageView result_icon;
    public ImageView answerimg;
    public TextView answer_next;
    public TextView question_number;
    /**
     * Holds the current sound player. releasePlayer frees it before each option tap, before the
     * answer audio and in onDestroy, so only one player is held at a time.
     */
    public MediaPlayer mp;
    /**
     * Path to a picture file named after picture[currentIndex]. Question rendering gives it the
     * ".gjpg" suffix and the answer dialog the ".9jpg" suffix; only the answer dialog checks
     * whether the file exists and shows it.
     */
    public File imgFile;
    /**
     * etQuery, gvResults and btnSearch are reassigned each time an option label opens the search
     * dialog. loadSearchPage reads etQuery and searchAdapter, so it only works after one of those
     * dialogs has set them.
     */
    public EditText etQuery;
    public GridView gvResults;
    public Button btnSearch;
    public ArrayList<PictureItem> searchItems;
    public SearchResultAdapter searchAdapter;
    /**
     * A new client is created for each loadSearchPage call and kept here.
     */
    public SearchClient searchRequest;
    public String searchQuery;
    public TextView option1Text;
    public TextView option2Text;
    public TextView option3Text;
    public TextView title;
    public String topic;
    /**
     * questions, opt1Tips, opt2Tips, opt3Tips, explanation, correctAnswer and picture are parallel
     * arrays with one entry per quizzz row, in cursor order. The explanation comes from the opt4
     * column.
     */
    public String[] questions;
    public String[] opt1Tips;
    public String[] opt2Tips;
    public String[] opt3Tips;
    public String[] explanation;
    public String[] correctAnswer;
    public String[] picture;
    /**
     * Ten-minute exercise timer. onCreate creates and starts it, onResume restarts it from the
     * full duration, and onPause and the final marks dialog cancel it.
     */
    public CountDownTimer countDownTimer;
    public String name;
    /**
     * Opened in onCreate and used by nextQuestion, the edit dialogs and the trial check. It is
     * never closed in this class.
     */
    public SQLiteDatabase db;
    public TextView result_message;
    public TextView answerMessage;
    public CircularProgress progressView;
    /**
     * Receives the text of the tapped option so it can be compared with correctAnswer. It is
     * cleared after a correct answer.
     */
    public EditText answerEdittext;
    /**
     * Holds the running mark as a decimal string starting at "0". It is read with Integer.parseInt
     * and Double.parseDouble, so its text must stay a plain number.
     */
    public EditText fruit_name;
    /**
     * now and ss are fixed when the instance is constructed, so every scores row written by this
     * instance carries the construction time, not the time the quiz ended.
     */
    public Date now = new Date();
    public String ss = new SimpleDateFormat("yyyy/MM/dd      HH:mm:ss").format(now);
    /**
     * Page number used by the last search request. It is set to 1 in the constructor and
     * overwritten by each loadSearchPage call.
     */
    public int searchPage;
    public SearchParams searchParams;

    // Resets the option views and either shows the final marks dialog or loads the next question
    public static void nextQuestion(final Exercise43Activity activity) {
        Animation topDown111 = AnimationUtils.loadAnimation(activity, R.anim.trans_left_in2);
        Animation topDown = AnimationUtils.loadAnimation(activity, R.anim.bottom_up);
        // One Animation instance is shared by all three option images, so they slide in together.
        activity.option1_img.setAnimation(topDown);
        activity.option2_img.setAnimation(topDown);
        activity.option3_img.setAnimation(topDown);

        // The topic is read from the preferences again on every call; it is also used below as the
        // title and as the key for reloading the rows.
        SharedPreferences prefs9638 = activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String xm = prefs9638.getString("TOPIC_NAME", "");
        // Example: with topic "Fruits", a mark of "3" and 10 questions, the title reads "Fruits"
        // followed by "MARKS: 3/10" on a new line.
        activity.title.setText(xm + "\nMARKS: " + activity.fruit_name.getText().toString() + "/" + activity.numOfQuestions);
        // An option click disables the image that was tapped, so all three are enabled again
        // before the next question or the results.
        activity.option1_img.setEnabled(true);
        activity.option2_img.setEnabled(true);
        activity.option3_img.setEnabled(true);
        activity.answer_next.setBackgroundResource(R.drawable.download);

        String numberAsString = String.valueOf(activity.numOfQuestions);
        String result = activity.fruit_name.getText().toString();
        // The "Correct!" bubble and the right and wrong mark images from the previous answer are
        // cleared here.
        activity.answer_next.setText("");
        activity.question_mark.setBackgroundResource(R.drawable.download);
        activity.result_icon.setBackgroundResource(R.drawable.download);

        // if we have reached the last question, finish and show the score
        if (currentIndex >= activity.numOfQuestions - 1) {

            // End of quiz. With 10 questions, indices run 0 to 9; once currentIndex is 9 this
            // branch shows the results instead of advancing. The dialog is filled, the scores are
            // saved, and then it is shown.
            final Dialog myDialog = new Dialog(activity);
            myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            myDialog.setContentView(R.layout.marks3);
            // The transparent background and full display width and height make the marks layout
            // cover the whole screen.
            myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            Window window = myDialog.getWindow();
            layoutParams.copyFrom(window.getAttributes());

            Point size = new Point();
            activity.getWindowManager().getDefaultDisplay().getSize(size);
            layoutParams.width = size.x;
            layoutParams.height = size.y;
            // The dialog cannot be cancelled, so only the close icon or the NEXT ACTIVITY button
            // leaves it.
            myDialog.setCancelable(false);
            window.setAttributes(layoutParams);
            activity.next_question = (Button) myDialog.findViewById(R.id.button5);

            final TextView mess = (TextView) myDialog.findViewById(R.id.mark_result);

            final ImageView icon = (ImageView) myDialog.findViewById(R.id.icon_close);

            final TextView textqq2 = (TextView) myDialog.findViewById(R.id.statement);

            TextView textHeading = myDialog.findViewById(R.id.title);

            // result_message and progressView are stored on the activity so that the animator
            // listener and the banding code below can reach them.
            activity.result_message = (TextView) myDialog.findViewById(R.id.textView31);
            activity.progressView = (CircularProgress) myDialog.findViewById(R.id.circular);

            SharedPreferences prefs9632 = activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            String x2mm = prefs9632.getString("TOPIC_NAME", "");
            // The rows are counted again at scoring time, and this count, not numOfQuestions, is
            // the denominator shown and used for the percentage.
            int num_rows = (int) DatabaseUtils.longForQuery(activity.db, "SELECT COUNT(*) FROM quizzz where title=?", new String[]{x2mm});
            textHeading.setText(x2mm);
            String numberAsString23 = String.valueOf(num_rows);

            // the marks field holds the number of correct answers
            String mark = activity.fruit_name.getText().toString();
            mess.setText(mark);
            textqq2.setText(numberAsString23);

            // Example: mark "7" of 10 rows gives 7 / 10 * 100 = 70.0, which becomes 70; mark "2"
            // of 3 gives 66.66…, which the cast truncates to 66. With a count of zero, the double
            // division gives NaN or infinity, which the int cast turns into 0 or
            // Integer.MAX_VALUE.
            int percentage1 = (int) (Double.parseDouble(mark) / Double.parseDouble(numberAsString23) * 100.0);

            SharedPreferences prefs814 = activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            // MODULE falls back to "unregistered learner" when it is not set.
            String mysub2 = prefs9632.getString("MODULE", "unregistered learner");

            // The values fill the scores2 columns in declared order (name, level, subject, topic,
            // score, date): "-" is the level, the module is the subject, "2" is the topic, and the
            // integer percentage is the score.
            activity.db.execSQL("INSERT INTO scores2 VALUES(?,?,?,?,?,?);",
                    new Object[]{activity.name, "-", mysub2, "2", percentage1, activity.ss});

            // Counts from 0 up to the percentage over five seconds and feeds each animated value
            // to the circular progress view. For example, 70 climbs in steps to 70.
            ValueAnimator animator = ValueAnimator.ofInt(0, percentage1);
            animator.setDuration(5000);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    activity.progressView.setProgress((Integer) animation.getAnimatedValue());
                }
            });
            animator.start();

            // Bands by percentage: 0–49 "Work Hard", 50–59 "Well Tried", 60–69 "Good", 70–92 "Well
            // done", 93–100 "Excellent". For example, 92 is "Well done" and 93 is "Excellent". Any
            // value outside 0–100 gets no speech and an empty level.
            String level;
            if (percentage1 >= 0 && percentage1 < 50) {
                String speech = "Okay, your mark is " + mark + " out of " + numberAsString23 + " Work Hard!";
                activity.tts.speak(speech, TextToSpeech.QUEUE_FLUSH, null);
                activity.result_message.setText("Work Hard");
                level = "Work Hard";
            } else if (percentage1 >= 50 && percentage1 < 60) {
                String speech = "Okay, your mark is " + mark + " out of " + numberAsString23 + " Well tried!";
                activity.tts.speak(speech, TextToSpeech.QUEUE_FLUSH, null);
                activity.result_message.setText("Well Tried");
                level = "Well Tried";
            } else if (percentage1 >= 60 && percentage1 < 70) {
                String speech = "Okay, your mark is " + mark + " out of " + numberAsString23 + " Good!";
                activity.tts.speak(speech, TextToSpeech.QUEUE_FLUSH, null);
                activity.result_message.setText("Good");
                level = "Good";
            } else if (percentage1 >= 70 && percentage1 < 93) {
                String speech = "Okay, your mark is " + mark + " out of " + numberAsString23 + " Well done!";
                activity.tts.speak(speech, TextToSpeech.QUEUE_FLUSH, null);
                activity.result_message.setText("Well done");
                level = "Well done";
            } else if (percentage1 >= 93 && percentage1 < 101) {
                String speech = "Okay, your mark is " + mark + " out of " + numberAsString23 + " Excellent Keep it up!";
                activity.tts.speak(speech, TextToSpeech.QUEUE_FLUSH, null);
                activity.result_message.setText("Very Good");
                level = "Excellent Keep it up";
            } else {
                level = "";
            }
            // Each finished quiz adds a second row to scores: the topic field as the subject, "3"
            // as the topic, and the score as text such as "7 / 10". SQLite's column affinity keeps
            // that non-numeric text as text in the INT column.
            activity.db.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);",
                    new Object[]{activity.name, level, activity.topic, "3", mark + " / " + numberAsString23, activity.ss});

            myDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                }
            });

            // The timer is cancelled so its time-up dialog cannot open over the results.
            activity.countDownTimer.cancel();

            TextView textqqq = myDialog.findViewById(R.id.title);

            // closing the dialog also closes the exercise
            icon.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    myDialog.dismiss();
                    activity.finish();
                }
            });

            // new Handler() binds to the calling thread's looper, which is the main thread here,
            // so TeacherListLauncher runs there five seconds after the dialog is built.
            new Handler().postDelayed(new TeacherListLauncher(activity), 5000);

            activity.next_question.setText("NEXT ACTIVITY");

            // The choice depends on CHOOSE: exactly "STUDENT" opens MY_LIST2; any other value,
            // including the "nothing" default, opens MY_LIST. This activity is not finished here,
            // but onPause finishes it when the new screen covers it.
            activity.next_question.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    myDialog.dismiss();

                    SharedPreferences prefs2 = activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                    String acc_id = prefs2.getString("CHOOSE", "nothing");

                    if (acc_id.equals("STUDENT")) {
                        Intent intent = new Intent(activity, MY_LIST2.class);
                        activity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity, MY_LIST.class);
                        activity.startActivity(intent);
                    }
                }
            });

            Animation topDown6 = AnimationUtils.loadAnimation(activity, R.anim.bottom_up);
            // The animation starts before show(), so it plays as the dialog first appears.
            activity.next_question.startAnimation(topDown6);

            myDialog.show();

        } else {
            // The index is advanced before the rows are reloaded, so everything below renders the
            // next question.
            currentIndex++;

            // Reloaded on every call, so question text saved through the edit dialogs is picked
            // up. currentIndex only points at the right row if this query returns rows in the same
            // order as the one in onCreate.
            Cursor c = activity.db.rawQuery("SELECT * FROM quizzz where title=?", new String[]{xm});
            // With no rows for the topic, only a toast appears, and the arrays from the earlier
            // load stay as they are.
            if (c.getCount() == 0) {
                Toast.makeText(activity, "NO DATA FOUND", Toast.LENGTH_LONG).show();
            } else {
                ArrayList<String> arrQuestion = new ArrayList<String>();
                ArrayList<String> arrOption1 = new ArrayList<String>();
                ArrayList<String> arrOption2 = new ArrayList<String>();
                ArrayList<String> arrOption3 = new ArrayList<String>();
                ArrayList<String> arrOption4 = new ArrayList<String>();
                ArrayList<String> arrCorrect = new ArrayList<String>();
                ArrayList<String> arrPicture = new ArrayList<String>();
                // Cursor columns 1–7 are question, opt1, opt2, opt3, opt4 (the explanation),
                // correct and picture; column 0, the title, is skipped.
                c.moveToFirst();
                while (!c.isAfterLast()) {
                    arrQuestion.add(c.getString(1));
                    arrOption1.add(c.getString(2));
                    arrOption2.add(c.getString(3));
                    arrOption3.add(c.getString(4));
                    arrOption4.add(c.getString(5));
                    arrCorrect.add(c.getString(6));
                    arrPicture.add(c.getString(7));
                    c.moveToNext();
                }

                activity.questions = arrQuestion.toArray(new String[0]);
                activity.opt1Tips = arrOption1.toArray(new String[0]);
                activity.opt2Tips = arrOption2.toArray(new String[0]);
                activity.opt3Tips = arrOption3.toArray(new String[0]);
                activity.explanation = arrOption4.toArray(new String[0]);
                activity.correctAnswer = arrCorrect.toArray(new String[0]);
                activity.picture = arrPicture.toArray(new String[0]);

                activity.question.setText(activity.questions[currentIndex]);

                // Shown one-based, so index 0 appears as "1)".
                activity.question_number.setText((currentIndex + 1) + ")");

                // long option values are Base64 images, so no text is shown for them
                if (activity.opt1Tips[currentIndex].length() > 40) {
                    activity.option1Text.setText("");
                } else {
                    activity.option1Text.setText(activity.opt1Tips[currentIndex]);
                }

                // The label test uses "> 40" and the image fallback uses "< 40", so a value of
                // exactly 40 characters keeps its text label and is still decoded as Base64 when
                // no asset matches.
                if (activity.opt2Tips[currentIndex].length() > 40) {
                    activity.option2Text.setText("");
                } else {
                    activity.option2Text.setText(activity.opt2Tips[currentIndex]);
                }

                if (activity.opt3Tips[currentIndex].length() > 40) {
                    activity.option3Text.setText("");
                } else {
                    activity.option3Text.setText(activity.opt3Tips[currentIndex]);
                }

                // Each option is first looked up as an asset file; for example, the value
                // "apple.png" opens images/apple.png and shows it as the option image.
                AssetManager assetManager = activity.getAssets();

                try {
                    InputStream istr = assetManager.open("images/" + activity.opt1Tips[currentIndex]);
                    activity.opt1Tips[currentIndex].equals("download.png");

                    Bitmap bitmap = BitmapFactory.decodeStream(istr);
                    istr.close();

                    activity.option1_img.setImageBitmap(bitmap);

                } catch (IOException ex) {

                    // On a missing asset, a short value is not treated as image data: the view
                    // shrinks to a 1 dp square with the download background, so in effect only the
                    // text label shows.
                    if (activity.opt1Tips[currentIndex].length() < 40) {
                        // The 1 dp size is turned into pixels using the screen density; for
                        // example, a density of 3.0 gives a 3 px square.
                        int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0F, activity.getResources().getDisplayMetrics());
                        activity.option1_img.getLayoutParams().height = pixels;
                        activity.option1_img.getLayoutParams().width = pixels;
                        activity.option1_img.requestLayout();
                        activity.option1_img.setBackgroundResource(R.drawable.download);
                    } else {
                        int screenSize = activity.getResources().getConfiguration().screenLayout;

                        // A long value is decoded as Base64 image bytes. Base64.decode throws
                        // IllegalArgumentException on bad padding, and decodeByteArray returns
                        // null for bytes that are not an image, which leaves the view with no
                        // bitmap.
                        byte[] decodedString = Base64.decode(activity.opt1Tips[currentIndex], Base64.DEFAULT);
                        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        activity.option1_img.setImageBitmap(decodedByte);
                    }
                }

                AssetManager assetManager3 = activity.getAssets();

                try {
                    // Same asset lookup, then collapse or Base64 fallback, as for the first
                    // option, applied to the second option image.
                    InputStream istr = assetManager3.open("images/" + activity.opt2Tips[currentIndex]);
                    activity.opt2Tips[currentIndex].equals("download.png");

                    Bitmap bitmap = BitmapFactory.decodeStream(istr);
                    istr.close();

                    activity.option2_img.setImageBitmap(bitmap);

                } catch (IOException ex) {

                    if (activity.opt2Tips[currentIndex].length() < 40) {
                        int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0F, activity.getResources().getDisplayMetrics());
                        activity.option2_img.getLayoutParams().height = pixels;
                        activity.option2_img.getLayoutParams().width = pixels;
                        activity.option2_img.requestLayout();
                        activity.option2_img.setBackgroundResource(R.drawable.download);
                    } else {
                        int screenSize = activity.getResources().getConfiguration().screenLayout;

                        byte[] decodedString = Base64.decode(activity.opt2Tips[currentIndex], Base64.DEFAULT);
                        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        activity.option2_img.setImageBitmap(decodedByte);
                    }
                }

                AssetManager assetManager2 = activity.getAssets();

                try {
                    // Same lookup and fallbacks for the third option image.
                    InputStream istr = assetManager2.open("images/" + activity.opt3Tips[currentIndex]);
                    activity.opt3Tips[currentIndex].equals("download.png");

                    Bitmap bitmap = BitmapFactory.decodeStream(istr);
                    istr.close();

                    activity.option3_img.setImageBitmap(bitmap);

                } catch (IOException ex) {

                    if (activity.opt3Tips[currentIndex].length() < 40) {
                        int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0F, activity.getResources().getDisplayMetrics());
                        activity.option3_img.getLayoutParams().height = pixels;
                        activity.option3_img.getLayoutParams().width = pixels;
                        activity.option3_img.requestLayout();
                        activity.option3_img.setBackgroundResource(R.drawable.download);
                    } else {
                        int screenSize = activity.getResources().getConfiguration().screenLayout;

                        byte[] decodedString = Base64.decode(activity.opt3Tips[currentIndex], Base64.DEFAULT);
                        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        activity.option3_img.setImageBitmap(decodedByte);
                    }
                }

                // On Android 10 (Q) and later the picture path is under the app's own external
                // files directory; before that it is under the root of shared external storage.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    activity.imgFile = new File(activity.getApplicationContext().getExternalFilesDir(null) + "/" + activity.picture[currentIndex] + ".gjpg");
                } else {
                    activity.imgFile = new File(Environment.getExternalStorageDirectory(), "/" + activity.picture[currentIndex] + ".gjpg");
                }
            }

            // set correct_answer shared pref
            SharedPreferences prefs23 = activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            // The stored copy of the current correct answer is refreshed each time a question is
            // shown. The option handlers read this key but compare against the correctAnswer array
            // itself.
            SharedPreferences.Editor editor23 = prefs23.edit();
            editor23.putString("CORRECT_ANSWER", activity.correctAnswer[currentIndex]);
            // commit() writes synchronously on the main thread, so the value is on disk before the
            // method goes on.
            editor23.commit();

            // pronounces the question out loud
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs 500 ms later on the main thread and reads currentIndex at that moment.
                    // Subjects whose name contains "ebele" or "hona", or starts with "Chi", are
                    // not read aloud. Underscores are removed before speaking, so "The ___ is red"
                    // is spoken as "The  is red".
                    SharedPreferences prefsq = activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                    String mysub = prefsq.getString("SUBJECT", "");
                    if (!mysub.contains("ebele") && !mysub.contains("hona") && !mysub.startsWith("Chi")) {
                        String q = activity.questions[currentIndex].replace("_", "");
                        activity.tts.speak(q, TextToSpeech.QUEUE_FLUSH, null);
                    }
                }
            }, 500);

            // The cursor is closed whether or not it had rows.
            c.close();
        }
    }

    // Shows the correct answer with its explanation after a wrong choice
    public static void showAlertDialog(final Exercise43Activity activity) {
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Passing a null parent inflates the layout without attaching it; the AlertDialog attaches
        // it through setView below.
        View promptView = layoutInflater.inflate(R.layout.correct_answer11, null);

        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        activity.answerimg = (ImageView) promptView.findViewById(R.id.fruits);
        activity.answerMessage = (TextView) promptView.findViewById(R.id.fruitname);
        TextView questionView = (TextView) promptView.findViewById(R.id.que);
        // Shows the question the player just got wrong; currentIndex has not been advanced on a
        // wrong answer.
        questionView.setText(activity.questions[currentIndex]);
        Typeface font2 = Typeface.createFromAsset(activity.getAssets(), "fonts/poppins.light.ttf");
        questionView.setTypeface(font2);

        Animation topDown5 = AnimationUtils.loadAnimation(activity, R.anim.bottom_up);
        activity.answerMessage.setAnimation(topDown5);
        activity.answerMessage.setTypeface(font2);

        SharedPreferences prefs3 = activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String teach = prefs3.getString("TEACHER", "");
        String subj = prefs3.getString("SUBJECT", "");

        // A recorded clip is looked up as an .mp3 file named after the correct answer, in the
        // app's external files directory on Q and later and in shared external storage before
        // that.
        File file;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            file = new File(activity.getApplicationContext().getExternalFilesDir(null) + activity.correctAnswer[currentIndex] + ".mp3");
        } else {
            file = new File(Environment.getExternalStorageDirectory(), "/" + activity.correctAnswer[currentIndex] + ".mp3");
        }

        // Audio order: the recorded clip if its file exists; otherwise, for subjects containing
        // "ebele" or "hona", only the fixed phrase; otherwise the phrase followed by the
        // explanation.
        if (file.exists()) {
            // The previous player is released first so the new one replaces it instead of adding a
            // second live player.
            activity.releasePlayer();
            activity.mp = MediaPlayer.create(activity, Uri.fromFile(file));
            activity.mp.start();
        } else if (subj.contains("ebele") || subj.contains("hona")) {
            activity.tts.speak("This is the correct answer! ", TextToSpeech.QUEUE_FLUSH, null);
        } else {
            String speech = "This is the correct answer! " + activity.explanation[currentIndex];
            activity.tts.speak(speech, TextToSpeech.QUEUE_FLUSH, null);
        }

        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.alpha);

        // create an image from the assets folder
        AssetManager assetManager3 = activity.getAssets();
        try {
            // The correct answer is first looked up as an asset image and shown at 300 dp; for
            // example, the answer "apple.png" opens images/apple.png.
            Bitmap bitmap = BitmapFactory.decodeStream(assetManager3.open("images/" + activity.correctAnswer[currentIndex]));

            int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300.0F, activity.getResources().getDisplayMetrics());
            activity.answerimg.getLayoutParams().height = pixels;
            activity.answerimg.getLayoutParams().width = pixels;
            activity.answerimg.requestLayout();

            activity.answerimg.setImageBitmap(bitmap);

        } catch (IOException ex) {

            // With no matching asset, a short answer collapses the image to 1 dp so only the text
            // shows, while a longer one is decoded as Base64 and shown at 280 dp.
            if (activity.correctAnswer[currentIndex].length() < 40) {
                int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0F, activity.getResources().getDisplayMetrics());
                activity.answerimg.getLayoutParams().height = pixels;
                activity.answerimg.getLayoutParams().width = pixels;
                activity.answerimg.requestLayout();
                activity.answerimg.setBackgroundResource(R.drawable.download);
            } else {
                int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 280.0F, activity.getResources().getDisplayMetrics());
                activity.answerimg.getLayoutParams().height = pixels;
                activity.answerimg.getLayoutParams().width = pixels;
                activity.answerimg.requestLayout();

                byte[] decodedString = Base64.decode(activity.correctAnswer[currentIndex], Base64.DEFAULT);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                activity.answerimg.setImageBitmap(decodedByte);
            }
        }

        // This picture file is checked after the asset step, so when it exists it replaces
        // whatever image was set above and resizes the view to 200 dp.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activity.imgFile = new File(activity.getApplicationContext().getExternalFilesDir(null) + "/" + activity.picture[currentIndex] + ".9jpg");
        } else {
            activity.imgFile = new File(Environment.getExternalStorageDirectory(), "/" + activity.picture[currentIndex] + ".9jpg");
        }

        if (activity.imgFile.exists()) {
            int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200.0F, activity.getResources().getDisplayMetrics());
            activity.answerimg.getLayoutParams().height = pixels;
            activity.answerimg.getLayoutParams().width = pixels;
            activity.answerimg.requestLayout();
            activity.answerimg.setImageURI(Uri.fromFile(activity.imgFile));
        }

        // Uses the in-memory explanation array, so an explanation saved through the teacher edit
        // dialog only shows up here after nextQuestion has reloaded the rows.
        activity.answerMessage.setText(activity.explanation[currentIndex]);
        alert.setView(promptView);

        // The dialog cannot be cancelled, so the player must press the button to close it.
        alert.setCancelable(false);
        alert.setTitle("LESSON");

        // Closing the lesson only writes POSITION = "0"; it does not advance. The player stays on
        // the same question, and only the image that was tapped is disabled.
        alert.setPositiveButton("Ok,Got it", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                SharedPreferences prefsgame4 = activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                SharedPreferences.Editor editgame4 = prefsgame4.edit();
                editgame4.putString("POSITION", "0");
                editgame4.commit();
            }
        });

        alert.show();
    }

    // Loads a page of picture search results; page 1 starts a new query
    public void loadSearchPage(int page) {
        // getActiveNetworkInfo returns null when there is no active network, which leads to the
        // no-internet toast.
        NetworkInfo networkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {

            // searchQuery and searchPage are kept in fields so that later page requests can use
            // the same query.
            this.searchRequest = new SearchClient(1);
            this.searchQuery = etQuery.getText().toString();
            this.searchPage = page;
            // Reset adapter page data if it's a new query
            if (page == 1) {
                // Page 1 means a new query, so earlier results are removed; later pages are added
                // after the existing ones.
                searchAdapter.clear();
            }
            // Only the exact empty string is rejected; a query of only spaces is still sent.
            if (!searchQuery.equals("")) {
                // The request is asynchronous. The handler methods run later, after this method
                // has returned, and add results to searchAdapter or show a toast.
                searchRequest.search(searchQuery, searchPage, searchParams, this, new JsonHttpResponseHandler() {

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String s, Throwable throwable) {
                        // The superclass handler runs first, then the service_unavailable toast is
                        // shown.
                        super.onFailure(statusCode, headers, s, throwable);
                        Toast.makeText(getApplicationContext(), R.string.service_unavailable, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        // A null body is ignored. A body without an "items" array makes
                        // getJSONArray throw JSONException, and the error text is shown as a
                        // toast.
                        if (response != null) {
                            try {
                                JSONArray photosJsonArray = response.getJSONArray("items");
                                // addAll adds the parsed pictures to the adapter, which updates
                                // the grid inside the search dialog.
                                searchAdapter.addAll(PictureItem.fromJsonArray(photosJsonArray));
                            } catch (JSONException e) {
                                Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_SHORT).show();
                                e.printStackTrace();
                            }
                        }
                    }

                });
            } else {
                Toast.makeText(Exercise43Activity.this, R.string.invalid_query, Toast.LENGTH_SHORT).show();
            }
        } else {
            // Without a connection no request is made and the query field is not read.
            Toast.makeText(Exercise43Activity.this, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        }
    }

    public Exercise43Activity() {
        String formattedDate1 = new SimpleDateFormat("yyyyMMddHHmmss").format(now);
        // The constructor runs when Android creates the activity, before onCreate; it makes sure
        // searchPage is 1 and searchParams exists before any search.
        searchPage = 1;
        searchParams = new SearchParams();
        String formattedDate2 = new SimpleDateFormat("yyyy-MM-dd").format(now);
    }

    /**
     * Frees the player and sets the field to null, so calling it again, or calling it before any
     * sound, does nothing.
     */
    private void releasePlayer() {
        if (mp != null) {
            mp.release();
            mp = null;
        }
    }

    /**
     * Static helper that hides the soft keyboard for the window holding the given view; it gets
     * the input service from the view's own context, so it needs no activity instance.
     */
    public static void hideSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Does not call super, so Back opens MY_LIST2_TEACHERS instead of closing this screen
     * directly; the onPause that follows then finishes this activity.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(Exercise43Activity.this, MY_LIST2_TEACHERS.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Every findViewById below depends on this layout being set first.
        setContentView(R.layout.occupation);

        option1_img = findViewById(R.id.opt1);
        option2_img = findViewById(R.id.opt2);
        option3_img = findViewById(R.id.opt3);

        option1Text = findViewById(R.id.txt1);
        option2Text = findViewById(R.id.txt2);
        option3Text = findViewById(R.id.txt3);

        title = findViewById(R.id.title);

        answerEdittext = findViewById(R.id.question_edit1);
        question_status = findViewById(R.id.time);
        question_mark = findViewById(R.id.mark1);

        result_icon = findViewById(R.id.imageView47);
        ImageView speaker_icon = findViewById(R.id.imageView);
        answer_next = findViewById(R.id.textView86);
        question = findViewById(R.id.question1);
        question_number = findViewById(R.id.textViewq1);

        answerEdittext = findViewById(R.id.question_edit1);

        ImageView picture_view = findViewById(R.id.picture1);

        question_status = findViewById(R.id.time);

        // fruit_name is the view that nextQuestion and the final dialog read the mark from.
        fruit_name = findViewById(R.id.fruitName);
        // the marks field counts the correct answers as a number, so it starts from 0
        fruit_name.setText("0");
        Typeface font2 = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");

        Typeface font3 = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Bold.ttf");

        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/time.otf");

        // The clock font is used only for the countdown text that onTick writes.
        question_status.setTypeface(custom_font);

        question.setTypeface(font2);

        answerEdittext.setTypeface(font2);

        title.setTypeface(font3);

        correct_number = 0;

        // 16 is ActionBar.DISPLAY_SHOW_CUSTOM, which tells the bar to show the custom layout set
        // on the next line.
        getSupportActionBar().setDisplayOptions(16);
        getSupportActionBar().setCustomView(R.layout.custom_logo_final);

        TextView first_tv = findViewById(R.id.grade1);
        TextView second_tv = findViewById(R.id.ecdb);
        TextView third_tv = findViewById(R.id.ecda);
        TextView fourth_tv = findViewById(R.id.grade2);

        fourth_tv.setTypeface(font3);
        second_tv.setTypeface(font3);
        third_tv.setTypeface(font3);
        first_tv.setTypeface(font3);

        SharedPreferences prefs9821 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        // GRADE is shown in the fourth header text and defaults to "nothing".
        String acc_id5 = prefs9821.getString("GRADE", "nothing");
        String acc_id6 = prefs9821.getString("NAME", "nothing");
        fourth_tv.setText(acc_id5);

        SharedPreferences prefs4 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        SharedPreferences.Editor editor4 = prefs4.edit();
        // NUMROWS is always overwritten with "3" when the exercise opens.
        editor4.putString("NUMROWS", "3");
        editor4.commit();

        // Same storage split as the other files: the app's external files directory on Q and
        // later, shared external storage before that, both under the same fixed subfolder and
        // database file name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            db = SQLiteDatabase.openOrCreateDatabase(new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db"), null);
        } else {
            db = SQLiteDatabase.openOrCreateDatabase(new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/work2.db"), null);
        }
        // Keeps the database in rollback-journal mode, so its changes go into the single database
        // file instead of separate write-ahead log files.
        db.disableWriteAheadLogging();
        // Creates the tables only if they are missing, so a first run on an empty database file
        // still lets the queries and inserts below succeed.
        db.execSQL("CREATE TABLE IF NOT EXISTS quizzz (" +
                "title VARCHAR," +
                "question VARCHAR," +
                "opt1 VARCHAR," +
                "opt2 VARCHAR," +
                "opt3 VARCHAR," +
                "opt4 VARCHAR," +
                "correct VARCHAR," +
                "picture VARCHAR);");
        // scores and scores2 share the same six-column layout; nextQuestion inserts rows in this
        // column order.
        db.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");

        db.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (" +
                "title VARCHAR," +
                "question VARCHAR," +
                "opt1 VARCHAR," +
                "opt2 VARCHAR," +
                "opt3 VARCHAR," +
                "opt4 VARCHAR," +
                "correct VARCHAR," +
                "picture VARCHAR," +
                "answered VARCHAR," +
                "mark_image VARCHAR," +
                "name VARCHAR);");

        db.execSQL("CREATE TABLE IF NOT EXISTS scores2(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");

        SharedPreferences prefs2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String qu_title1 = prefs2.getString("TOPIC_NAME", "");

        // If this count is 0, the empty-cursor branch below leaves the screen before any question
        // is shown.
        numOfQuestions = (int) DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM quizzz where title=?", new String[]{qu_title1});

        Animation topDown111 = AnimationUtils.loadAnimation(this, R.anim.trans_left_in2);
        Animation topDown = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
        // One shared slide-in animation for the three option images, as in nextQuestion.
        option1_img.setAnimation(topDown);
        option2_img.setAnimation(topDown);
        option3_img.setAnimation(topDown);

        // Engine start-up is asynchronous; onInit is called once it is ready and sets the UK
        // English locale.
        tts = new TextToSpeech(Exercise43Activity.this, Exercise43Activity.this);
        SharedPreferences prefs321 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        // The player name and topic are kept in fields for the scores rows and for the edit
        // dialogs' WHERE clauses.
        name = prefs321.getString("NAME", "");
        prefs321.getString("SUBJECT", "");
        topic = prefs321.getString("TOPIC_NAME", "");

        // ten minute limit for the whole exercise, ticking every second
        countDownTimer = new CountDownTimer(600000, 1000) {

            @Override
            @TargetApi(Build.VERSION_CODES.GINGERBREAD)
            public void onTick(long leftTimeInMilliseconds) {
                // Formats the remaining time as mm:ss. For example, 125000 ms gives 2 minutes
                // (minus 0 whole hours) and 125 − 120 = 5 seconds, shown as "02:05".
                question_status.setText(String.format("%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(leftTimeInMilliseconds) -
                                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(leftTimeInMilliseconds)),
                        TimeUnit.MILLISECONDS.toSeconds(leftTimeInMilliseconds) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(leftTimeInMilliseconds))));
            }

            @Override
            public void onFinish() {

                // When time runs out, a non-cancellable dialog appears and its only button
                // finishes the activity. No scores row is inserted on this path.
                AlertDialog show;
                AlertDialog.Builder builder = new AlertDialog.Builder(Exercise43Activity.this);
                show = builder.create();
                show.setIcon(R.mipmap.ic_launcher);
                show.setTitle("TIME UP!");
                show.setCancelable(false);
                show.setMessage("You failed to finish in time so your mark will be recorded as 0.Please do finish in time next time.");
                show.setButton(AlertDialog.BUTTON_NEUTRAL, "0K",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                Exercise43Activity.this.finish();
                            }
                        });

                show.show();
                // The countdown text is set to "00:00" because the last onTick usually fires with
                // about a second still left.
                question_status.setText("00:00");
            }
        }.start();

        // Replays the current question aloud with underscores removed, interrupting any speech in
        // progress.
        speaker_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String q = questions[currentIndex].replace("_", "");
                tts.speak(q, TextToSpeech.QUEUE_FLUSH, null);
            }
        });

        question.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {
                // Teacher check: the stored PIN must equal the teacher_pin string resource. A
                // missing PIN reads as "nothing" and fails.
                SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                final String pin = prefs.getString("PIN", "nothing");

                if (pin.equals(getString(R.string.teacher_pin))) {
                    final AlertDialog.Builder alert = new AlertDialog.Builder(Exercise43Activity.this);
                    alert.setTitle("SELECT (EDIT)");

                    String[] items = {"QUESTION", "EXPLANATION"};
                    alert.setCancelable(true);
                    // The checked index of 100 is beyond the two items, so neither item is
                    // selected at first. Picking one closes the chooser and opens its edit dialog.
                    alert.setSingleChoiceItems(items, 100, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            switch (i) {
                                case 0:

                                    dialogInterface.cancel();

                                    final AlertDialog.Builder builder = new AlertDialog.Builder(Exercise43Activity.this);
                                    builder.setTitle("QUESTION");

                                    final Context context = builder.getContext();
                                    LinearLayout layout = new LinearLayout(context);
                                    layout.setOrientation(LinearLayout.VERTICAL);

                                    final EditText input = new EditText(context);
                                    String qu = questions[currentIndex];
                                    input.setText(qu);
                                    layout.addView(input);

                                    builder.setView(layout);
                                    builder.setCancelable(false);

                                    builder.setPositiveButton("Save", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            Toast.makeText(Exercise43Activity.this, "Successfully changed", Toast.LENGTH_LONG).show();

                                            // Rows are matched by the old question text plus the
                                            // topic, so every row in the topic with the same text
                                            // is updated. The array entry is changed only
                                            // afterwards, because the WHERE clause needs the old
                                            // text.
                                            db.execSQL("update quizzz set question=? where  question=? and title=?",
                                                    new Object[]{input.getText().toString(), questions[currentIndex], topic});
                                            question.setText(input.getText().toString() + "");
                                            // Keeping the array in step means later edits and the
                                            // speaker button use the new text without a reload.
                                            questions[currentIndex] = input.getText().toString();
                                        }
                                    });

                                    builder.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.cancel();
                                        }
                                    });
                                    builder.show();

                                    break;
                                case 1:

                                    dialogInterface.cancel();

                                    final AlertDialog.Builder builder1 = new AlertDialog.Builder(Exercise43Activity.this);
                                    builder1.setTitle("EXPLANATION");

                                    final Context context1 = builder1.getContext();
                                    LinearLayout layout1 = new LinearLayout(context1);
                                    layout1.setOrientation(LinearLayout.VERTICAL);

                                    final EditText input1 = new EditText(context1);
                                    input1.setText(explanation[currentIndex]);
                                    layout1.addView(input1);

                                    builder1.setView(layout1);
                                    builder1.setCancelable(false);

                                    builder1.setPositiveButton("Save", new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            // The explanation is stored in the opt4 column and
                                            // matched by the current question text. The
                                            // explanation array is not updated here, so the lesson
                                            // dialog shows the new text only after the rows are
                                            // reloaded.
                                            db.execSQL("update quizzz set opt4=? where  question=? and title=?",
                                                    new Object[]{input1.getText().toString(), questions[currentIndex], topic});
                                            Toast.makeText(Exercise43Activity.this, "Successfully changed", Toast.LENGTH_LONG).show();
                                        }
                                    });

                                    builder1.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.cancel();
                                        }
                                    });
                                    builder1.show();

                                    break;

                            }
                        }
                    });
                    alert.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.cancel();
                        }
                    });

                    alert.show();

                } else {
                    // Without the teacher PIN the tap only shows a toast.
                    Toast.makeText(Exercise43Activity.this, "YOU DON'T HAVE PERMISSION TO CHANGE THE PICTURE", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Teacher-only picture search for the first option: a full-screen dialog is filled in with
        // the option's text as the query. Search requests page 1, a scroll listener is attached to
        // the grid, and picking a result sets MYCHANGE to "YES" and copies the option text into
        // the answer field.
        option1Text.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {

                SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                String pin = prefs.getString("PIN", "");

                if (pin.equals(getString(R.string.teacher_pin))) {

                    final Dialog searchDialog = new Dialog(Exercise43Activity.this);
                    searchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    searchDialog.setContentView(R.layout.activity_search);

                    searchDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    Window window = searchDialog.getWindow();
                    layoutParams.copyFrom(window.getAttributes());

                    Point size = new Point();
                    getWindowManager().getDefaultDisplay().getSize(size);

                    layoutParams.width = size.x;
                    layoutParams.height = size.y;

                    window.setAttributes(layoutParams);
                    searchDialog.setCancelable(true);
                    searchDialog.show();
                    // The dialog's views are found only after show(), and they are stored in
                    // fields so that loadSearchPage can read the query.
                    etQuery = (EditText) searchDialog.findViewById(R.id.etQuery);

                    gvResults = searchDialog.findViewById(R.id.gvResults);

                    btnSearch = searchDialog.findViewById(R.id.btnSearch);
                    etQuery.setText(opt1Tips[currentIndex]);
                    btnSearch.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The keyboard is hidden before the request so the result grid is not
                            // covered by it.
                            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                            loadSearchPage(1);
                        }
                    });

                    gvResults.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            searchDialog.dismiss();

                            // The picked grid position is not used; only the MYCHANGE flag and the
                            // option text are written.
                            SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putString("MYCHANGE", "YES");
                            editor.commit();
                            answerEdittext.setText(opt1Tips[currentIndex]);
                        }
                    });

                    gvResults.setOnScrollListener(new PageChangeListener(Exercise43Activity.this));

                    // A fresh list and adapter are made for each dialog. They are in place before
                    // any click or scroll can run, because those events are handled later on the
                    // main thread.
                    searchItems = new ArrayList<>();
                    searchAdapter = new SearchResultAdapter(Exercise43Activity.this, searchItems);
                    gvResults.setAdapter(searchAdapter);

                } else {
                    Toast.makeText(Exercise43Activity.this, "YOU DON'T HAVE PERMISSION TO INSERT THE PICTURE CONTACT STUDSYS TEAM", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Same teacher-only search dialog as for the first label, filled in with the second
        // option's text.
        option2Text.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {

                SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                String pin = prefs.getString("PIN", "");

                if (pin.equals(getString(R.string.teacher_pin))) {

                    final Dialog searchDialog = new Dialog(Exercise43Activity.this);
                    searchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    searchDialog.setContentView(R.layout.activity_search);

                    searchDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    Window window = searchDialog.getWindow();
                    layoutParams.copyFrom(window.getAttributes());

                    Point size = new Point();
                    getWindowManager().getDefaultDisplay().getSize(size);

                    layoutParams.width = size.x;
                    layoutParams.height = size.y;

                    window.setAttributes(layoutParams);
                    searchDialog.setCancelable(true);
                    searchDialog.show();
                    etQuery = (EditText) searchDialog.findViewById(R.id.etQuery);

                    gvResults = searchDialog.findViewById(R.id.gvResults);

                    btnSearch = searchDialog.findViewById(R.id.btnSearch);
                    etQuery.setText(opt2Tips[currentIndex]);
                    btnSearch.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                            loadSearchPage(1);
                        }
                    });

                    gvResults.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            searchDialog.dismiss();

                            SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putString("MYCHANGE", "YES");
                            editor.commit();
                            answerEdittext.setText(opt2Tips[currentIndex]);
                        }
                    });

                    gvResults.setOnScrollListener(new PageChangeListener(Exercise43Activity.this));

                    searchItems = new ArrayList<>();
                    searchAdapter = new SearchResultAdapter(Exercise43Activity.this, searchItems);
                    gvResults.setAdapter(searchAdapter);

                } else {
                    Toast.makeText(Exercise43Activity.this, "YOU DON'T HAVE PERMISSION TO INSERT THE PICTURE CONTACT STUDSYS TEAM", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Same teacher-only search dialog, filled in with the third option's text.
        option3Text.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {

                SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                String pin = prefs.getString("PIN", "");

                if (pin.equals(getString(R.string.teacher_pin))) {

                    final Dialog searchDialog = new Dialog(Exercise43Activity.this);
                    searchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    searchDialog.setContentView(R.layout.activity_search);

                    searchDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    Window window = searchDialog.getWindow();
                    layoutParams.copyFrom(window.getAttributes());

                    Point size = new Point();
                    getWindowManager().getDefaultDisplay().getSize(size);

                    layoutParams.width = size.x;
                    layoutParams.height = size.y;

                    window.setAttributes(layoutParams);
                    searchDialog.setCancelable(true);
                    searchDialog.show();
                    etQuery = (EditText) searchDialog.findViewById(R.id.etQuery);

                    gvResults = searchDialog.findViewById(R.id.gvResults);

                    btnSearch = searchDialog.findViewById(R.id.btnSearch);
                    etQuery.setText(opt3Tips[currentIndex]);
                    btnSearch.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                            loadSearchPage(1);
                        }
                    });

                    gvResults.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            searchDialog.dismiss();

                            SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putString("MYCHANGE", "YES");
                            editor.commit();
                            answerEdittext.setText(opt3Tips[currentIndex]);
                        }
                    });

                    gvResults.setOnScrollListener(new PageChangeListener(Exercise43Activity.this));

                    searchItems = new ArrayList<>();
                    searchAdapter = new SearchResultAdapter(Exercise43Activity.this, searchItems);
                    gvResults.setAdapter(searchAdapter);

                } else {
                    Toast.makeText(Exercise43Activity.this, "YOU DON'T HAVE PERMISSION TO INSERT THE PICTURE CONTACT STUDSYS TEAM", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Handles a tap on the first option: it records the choice, compares it with the correct
        // answer, then either scores and moves on after six seconds or shows the lesson dialog
        // after 1.2 seconds.
        option1_img.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                releasePlayer();

                // The chosen option's text goes through answerEdittext, and the comparison below
                // reads it back from there.
                answerEdittext.setText(opt1Tips[currentIndex]);

                SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                // The key is always "ANSWERED0", so each pick overwrites the one before.
                editor.putString("ANSWERED" + String.valueOf(0), opt1Tips[currentIndex]);
                editor.commit();
                // disable button in passing to prevent abuse
                v.setEnabled(false);

                // stop speech
                tts.stop();

                // read answer
                String answer = answerEdittext.getText().toString();

                SharedPreferences prefs3 = getSharedPreferences("MyApp_Settings00", MODE_PRIVATE);

                // The comparison trims spaces and upper-cases both sides with the UK locale; for
                // example, " apple " and "Apple" both become "APPLE" and match.
                final String inputStr = answerEdittext.getText().toString().trim().toUpperCase(Locale.UK);

                SharedPreferences prefs2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                String acc_id = prefs2.getString("CORRECT_ANSWER", "nothing");

                // An option with empty text opens the "Answer the question first!" alert; the
                // tapped image stays disabled.
                if (answerEdittext.length() == 0) {
                    tts.speak("Answer the question first!", TextToSpeech.QUEUE_FLUSH, null);
                    AlertDialog show;
                    AlertDialog.Builder builder = new AlertDialog.Builder(Exercise43Activity.this);
                    show = builder.create();
                    show.setIcon(R.mipmap.ic_launcher);
                    show.setTitle("Alert");
                    show.setCancelable(false);
                    show.setMessage("Answer the question first!");
                    show.setButton(AlertDialog.BUTTON_NEUTRAL, "0K",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                }
                            });

                    show.show();

                } else if (correctAnswer[currentIndex].trim().toUpperCase(Locale.UK).equals(inputStr)) {
                    // The earlier player was released at the top of this handler, so the clap
                    // sound replaces it.
                    mp = MediaPlayer.create(Exercise43Activity.this, R.raw.clap);
                    mp.start();
                    correct_number++;
                    String numberAsString = String.valueOf(correct_number);
                    result_icon.setBackgroundResource(R.drawable.teeachr2);

                    answer_next.setText("Correct!");
                    answer_next.setBackgroundResource(R.drawable.bubble);

                    Animation anim1 = AnimationUtils.loadAnimation(Exercise43Activity.this, R.anim.bottom_upp);
                    Animation anim2 = AnimationUtils.loadAnimation(Exercise43Activity.this, R.anim.bottom_upp);
                    answer_next.setAnimation(anim1);
                    result_icon.setAnimation(anim2);
                    tts.speak("Correct!", TextToSpeech.QUEUE_FLUSH, null);

                    // the marks field counts the correct answers
                    int result = Integer.parseInt(fruit_name.getText().toString()) + Integer.parseInt("1");
                    // Example: "2" becomes "3". The next title refresh and the final mark both
                    // read this text.
                    fruit_name.setText(String.valueOf(result));
                    // The delay lets the sound and the "Correct!" bubble play out. postDelayed on
                    // the view runs on the main thread, and the isFinishing check stops
                    // nextQuestion from running after onPause has finished the activity.
                    fruit_name.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            SharedPreferences prefs3 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                            String dtw = prefs3.getString("DATE_EDIT", "TRIAL");

                            // DATE_EDIT defaults to "TRIAL". When it is "TRIAL" and quizzz3 holds
                            // 4 or more rows, BANG is set to "3"; nothing here reads BANG back.
                            if (dtw.equals("TRIAL") && (int) DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM quizzz3", null) >= 4) {
                                SharedPreferences prefs33 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                                SharedPreferences.Editor editor33 = prefs33.edit();
                                editor33.putString("BANG", "3");
                                editor33.commit();
                            }
                            if (!isFinishing()) nextQuestion(Exercise43Activity.this);
                        }
                    }, 6000);

                    Integer.toString(correct_number);

                    // Clears the answer field so the next question starts with it empty.
                    answerEdittext.setText(null);

                } else {

                    mp = MediaPlayer.create(Exercise43Activity.this, R.raw.wrong2);
                    mp.start();
                    question_mark.setBackgroundResource(R.drawable.wrong_mark);

                    // The lesson dialog opens 1.2 seconds later, after the wrong sound has
                    // started, unless the activity is already finishing.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing()) return;
                            showAlertDialog(Exercise43Activity.this);
                        }
                    }, 1200);

                }

                // Blocks the main thread for 500 ms before the click returns, so the screen does
                // not respond to input during that time.
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    Log.e("Fruit Quiz", e.getMessage());
                }
            }
        });

        // Same flow as the first option image, for the second option; here a wrong pick also
        // vibrates for 500 ms.
        option2_img.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                releasePlayer();

                answerEdittext.setText(opt2Tips[currentIndex]);

                SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("ANSWERED" + String.valueOf(0), opt2Tips[currentIndex]);
                editor.commit();
                // disable button in passing to prevent abuse
                v.setEnabled(false);

                // stop speech
                tts.stop();

                // read answer
                String answer = answerEdittext.getText().toString();

                SharedPreferences prefs3 = getSharedPreferences("MyApp_Settings00", MODE_PRIVATE);

                final String inputStr = answerEdittext.getText().toString().trim().toUpperCase(Locale.UK);

                SharedPreferences prefs2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                String acc_id = prefs2.getString("CORRECT_ANSWER", "nothing");

                if (answerEdittext.length() == 0) {
                    tts.speak("Answer the question first!", TextToSpeech.QUEUE_FLUSH, null);
                    AlertDialog show;
                    AlertDialog.Builder builder = new AlertDialog.Builder(Exercise43Activity.this);
                    show = builder.create();
                    show.setIcon(R.mipmap.ic_launcher);
                    show.setTitle("Alert");
                    show.setCancelable(false);
                    show.setMessage("Answer the question first!");
                    show.setButton(AlertDialog.BUTTON_NEUTRAL, "0K",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                }
                            });

                    show.show();

                } else if (correctAnswer[currentIndex].trim().toUpperCase(Locale.UK).equals(inputStr)) {
                    mp = MediaPlayer.create(Exercise43Activity.this, R.raw.clap);
                    mp.start();
                    correct_number++;
                    String numberAsString = String.valueOf(correct_number);
                    result_icon.setBackgroundResource(R.drawable.teeachr2);

                    answer_next.setText("Correct!");
                    answer_next.setBackgroundResource(R.drawable.bubble);

                    Animation anim1 = AnimationUtils.loadAnimation(Exercise43Activity.this, R.anim.bottom_upp);
                    Animation anim2 = AnimationUtils.loadAnimation(Exercise43Activity.this, R.anim.bottom_upp);
                    answer_next.setAnimation(anim1);
                    result_icon.setAnimation(anim2);
                    tts.speak("Correct!", TextToSpeech.QUEUE_FLUSH, null);

                    // the marks field counts the correct answers
                    int result = Integer.parseInt(fruit_name.getText().toString()) + Integer.parseInt("1");
                    fruit_name.setText(String.valueOf(result));
                    fruit_name.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            SharedPreferences prefs3 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                            String dtw = prefs3.getString("DATE_EDIT", "TRIAL");

                            if (dtw.equals("TRIAL") && (int) DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM quizzz3", null) >= 4) {
                                SharedPreferences prefs33 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                                SharedPreferences.Editor editor33 = prefs33.edit();
                                editor33.putString("BANG", "3");
                                editor33.commit();
                            }
                            if (!isFinishing()) nextQuestion(Exercise43Activity.this);
                        }
                    }, 6000);

                    Integer.toString(correct_number);

                    answerEdittext.setText(null);

                } else {

                    mp = MediaPlayer.create(Exercise43Activity.this, R.raw.wrong2);
                    mp.start();
                    question_mark.setBackgroundResource(R.drawable.wrong_mark);

                    // Vibrate for milliseconds
                    Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    vibrator.vibrate(500);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing()) return;
                            showAlertDialog(Exercise43Activity.this);
                        }
                    }, 1200);

                }

                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    Log.e("Fruit Quiz", e.getMessage());
                }
            }
        });

        // Same flow as the second option image, including the vibration, for the third option.
        option3_img.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                releasePlayer();

                answerEdittext.setText(opt3Tips[currentIndex]);

                SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("ANSWERED" + String.valueOf(0), opt3Tips[currentIndex]);
                editor.commit();
                // disable button in passing to prevent abuse
                v.setEnabled(false);

                // stop speech
                tts.stop();

                // read answer
                String answer = answerEdittext.getText().toString();

                SharedPreferences prefs3 = getSharedPreferences("MyApp_Settings00", MODE_PRIVATE);

                final String inputStr = answerEdittext.getText().toString().trim().toUpperCase(Locale.UK);

                SharedPreferences prefs2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                String acc_id = prefs2.getString("CORRECT_ANSWER", "nothing");

                if (answerEdittext.length() == 0) {
                    tts.speak("Answer the question first!", TextToSpeech.QUEUE_FLUSH, null);
                    AlertDialog show;
                    AlertDialog.Builder builder = new AlertDialog.Builder(Exercise43Activity.this);
                    show = builder.create();
                    show.setIcon(R.mipmap.ic_launcher);
                    show.setTitle("Alert");
                    show.setCancelable(false);
                    show.setMessage("Answer the question first!");
                    show.setButton(AlertDialog.BUTTON_NEUTRAL, "0K",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                }
                            });

                    show.show();

                } else if (correctAnswer[currentIndex].trim().toUpperCase(Locale.UK).equals(inputStr)) {
                    mp = MediaPlayer.create(Exercise43Activity.this, R.raw.clap);
                    mp.start();
                    correct_number++;
                    String numberAsString = String.valueOf(correct_number);
                    result_icon.setBackgroundResource(R.drawable.teeachr2);

                    answer_next.setText("Correct!");
                    answer_next.setBackgroundResource(R.drawable.bubble);

                    Animation anim1 = AnimationUtils.loadAnimation(Exercise43Activity.this, R.anim.bottom_upp);
                    Animation anim2 = AnimationUtils.loadAnimation(Exercise43Activity.this, R.anim.bottom_upp);
                    answer_next.setAnimation(anim1);
                    result_icon.setAnimation(anim2);
                    tts.speak("Correct!", TextToSpeech.QUEUE_FLUSH, null);

                    // the marks field counts the correct answers
                    int result = Integer.parseInt(fruit_name.getText().toString()) + Integer.parseInt("1");
                    fruit_name.setText(String.valueOf(result));
                    fruit_name.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            SharedPreferences prefs3 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                            String dtw = prefs3.getString("DATE_EDIT", "TRIAL");

                            if (dtw.equals("TRIAL") && (int) DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM quizzz3", null) >= 4) {
                                SharedPreferences prefs33 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                                SharedPreferences.Editor editor33 = prefs33.edit();
                                editor33.putString("BANG", "3");
                                editor33.commit();
                            }
                            if (!isFinishing()) nextQuestion(Exercise43Activity.this);
                        }
                    }, 6000);

                    Integer.toString(correct_number);

                    answerEdittext.setText(null);

                } else {

                    mp = MediaPlayer.create(Exercise43Activity.this, R.raw.wrong2);
                    mp.start();
                    question_mark.setBackgroundResource(R.drawable.wrong_mark);

                    // Vibrate for milliseconds
                    Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    vibrator.vibrate(500);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing()) return;
                            showAlertDialog(Exercise43Activity.this);
                        }
                    }, 1200);

                }

                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    Log.e("Fruit Quiz", e.getMessage());
                }
            }
        });

        // Initial title, such as "MARKS: 0/10", before any answer; nextQuestion rewrites it with
        // the same format.
        title.setText(qu_title1 + "\nMARKS: " + fruit_name.getText().toString() + "/" + numOfQuestions);

        // Initial load of the topic's rows, with the same column mapping and row order that
        // nextQuestion relies on.
        Cursor c = db.rawQuery("SELECT * FROM quizzz where title=?", new String[]{qu_title1});
        // With no rows, the player is sent back to a list chosen by CHOOSE, as the marks dialog
        // does. The early return skips the code below that indexes into the empty arrays, and the
        // onPause caused by the new screen finishes this activity.
        if (c.getCount() == 0) {
            Toast.makeText(this, "NO DATA FOUND", Toast.LENGTH_LONG).show();
            SharedPreferences prefsChoose = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            if (prefsChoose.getString("CHOOSE", "nothing").equals("STUDENT")) {
                startActivity(new Intent(this, MY_LIST2.class));
            } else {
                startActivity(new Intent(this, MY_LIST.class));
            }
            c.close();
            return;
        } else {
            ArrayList<String> arrQuestion = new ArrayList<String>();
            ArrayList<String> arrOption1 = new ArrayList<String>();
            ArrayList<String> arrOption2 = new ArrayList<String>();
            ArrayList<String> arrOption3 = new ArrayList<String>();
            ArrayList<String> arrOption4 = new ArrayList<String>();
            ArrayList<String> arrCorrect = new ArrayList<String>();
            ArrayList<String> arrPicture = new ArrayList<String>();
            c.moveToFirst();
            while (!c.isAfterLast()) {
                arrQuestion.add(c.getString(1));
                arrOption1.add(c.getString(2));
                arrOption2.add(c.getString(3));
                arrOption3.add(c.getString(4));
                arrOption4.add(c.getString(5));
                arrCorrect.add(c.getString(6));
                arrPicture.add(c.getString(7));
                c.moveToNext();
            }

            questions = arrQuestion.toArray(new String[0]);
            opt1Tips = arrOption1.toArray(new String[0]);
            opt2Tips = arrOption2.toArray(new String[0]);
            opt3Tips = arrOption3.toArray(new String[0]);
            explanation = arrOption4.toArray(new String[0]);
            correctAnswer = arrCorrect.toArray(new String[0]);
            picture = arrPicture.toArray(new String[0]);

            // currentIndex is normally 0 here, because onPause resets it whenever the previous
            // exercise screen went away.
            question.setText(questions[currentIndex]);

            question_number.setText((currentIndex + 1) + ")");

            // long option values are Base64 images, so no text is shown for them
            if (opt1Tips[currentIndex].length() > 40) {
                option1Text.setText("");
            } else {
                option1Text.setText(opt1Tips[currentIndex]);
            }

            if (opt2Tips[currentIndex].length() > 40) {
                option2Text.setText("");
            } else {
                option2Text.setText(opt2Tips[currentIndex]);
            }

            if (opt3Tips[currentIndex].length() > 40) {
                option3Text.setText("");
            } else {
                option3Text.setText(opt3Tips[currentIndex]);
            }

            // The option images use the same asset lookup, 1 dp collapse and Base64 fallback as
            // nextQuestion.
            AssetManager assetManager = getAssets();

            try {
                InputStream istr = assetManager.open("images/" + opt1Tips[currentIndex]);
                opt1Tips[currentIndex].equals("download.png");

                Bitmap bitmap = BitmapFactory.decodeStream(istr);
                istr.close();

                option1_img.setImageBitmap(bitmap);

            } catch (IOException ex) {

                if (opt1Tips[currentIndex].length() < 40) {
                    int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0F, getResources().getDisplayMetrics());
                    option1_img.getLayoutParams().height = pixels;
                    option1_img.getLayoutParams().width = pixels;
                    option1_img.requestLayout();
                    option1_img.setBackgroundResource(R.drawable.download);
                } else {
                    int screenSize = getResources().getConfiguration().screenLayout;

                    byte[] decodedString = Base64.decode(opt1Tips[currentIndex], Base64.DEFAULT);
                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    option1_img.setImageBitmap(decodedByte);
                }
            }

            AssetManager assetManager3 = getAssets();

            try {
                InputStream istr = assetManager3.open("images/" + opt2Tips[currentIndex]);
                opt2Tips[currentIndex].equals("download.png");

                Bitmap bitmap = BitmapFactory.decodeStream(istr);
                istr.close();

                option2_img.setImageBitmap(bitmap);

            } catch (IOException ex) {

                if (opt2Tips[currentIndex].length() < 40) {
                    int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0F, getResources().getDisplayMetrics());
                    option2_img.getLayoutParams().height = pixels;
                    option2_img.getLayoutParams().width = pixels;
                    option2_img.requestLayout();
                    option2_img.setBackgroundResource(R.drawable.download);
                } else {
                    int screenSize = getResources().getConfiguration().screenLayout;

                    byte[] decodedString = Base64.decode(opt2Tips[currentIndex], Base64.DEFAULT);
                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    option2_img.setImageBitmap(decodedByte);
                }
            }

            AssetManager assetManager2 = getAssets();

            try {
                InputStream istr = assetManager2.open("images/" + opt3Tips[currentIndex]);
                opt3Tips[currentIndex].equals("download.png");

                Bitmap bitmap = BitmapFactory.decodeStream(istr);
                istr.close();

                option3_img.setImageBitmap(bitmap);

            } catch (IOException ex) {

                if (opt3Tips[currentIndex].length() < 40) {
                    int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0F, getResources().getDisplayMetrics());
                    option3_img.getLayoutParams().height = pixels;
                    option3_img.getLayoutParams().width = pixels;
                    option3_img.requestLayout();
                    option3_img.setBackgroundResource(R.drawable.download);
                } else {
                    int screenSize = getResources().getConfiguration().screenLayout;

                    byte[] decodedString = Base64.decode(opt3Tips[currentIndex], Base64.DEFAULT);
                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    option3_img.setImageBitmap(decodedByte);
                }
            }

            // Same storage split and ".gjpg" suffix as the path built in nextQuestion.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                imgFile = new File(getApplicationContext().getExternalFilesDir(null) + "/" + picture[currentIndex] + ".gjpg");
            } else {
                imgFile = new File(Environment.getExternalStorageDirectory(), "/" + picture[currentIndex] + ".gjpg");
            }
        }

        SharedPreferences prefsq = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        SharedPreferences.Editor editorq = prefsq.edit();
        // Saves the first question's correct answer under CORRECT_ANSWER, as nextQuestion does for
        // each later one.
        editorq.putString("CORRECT_ANSWER", correctAnswer[currentIndex]);
        editorq.commit();
        // Reads the first question aloud after 100 ms, using the same subject filter and
        // underscore removal as nextQuestion.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SharedPreferences prefsq = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                String mysub = prefsq.getString("SUBJECT", "");
                if (!mysub.contains("ebele") && !mysub.contains("hona") && !mysub.startsWith("Chi")) {
                    String q = questions[currentIndex].replace("_", "");
                    tts.speak(q, TextToSpeech.QUEUE_FLUSH, null);
                }
            }
        }, 100);
        // The cursor is closed here on the path with rows; the empty path closes it before
        // returning.
        c.close();

    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // Selects UK English for all speech. If the voice data is missing or the language is
            // not supported, the error is logged and speech is stopped.
            int result = tts.setLanguage(Locale.UK);
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
                tts.stop();
            }
        } else {
            // If the engine fails to start, only a log entry is written.
            Log.e("TTS", "Initilization Failed!");
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Anything that pauses this screen ends the exercise: the index goes back to 0, the timer
        // stops, the activity finishes, and the next entry starts from the first question.
        currentIndex = 0;

        // cancels timer instance when activity is no longer visible
        countDownTimer.cancel();

        // Because of this finish, starting another screen from here, such as a list or the Back
        // target, also closes the exercise.
        finish();

        tts.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // starts the timer again
        countDownTimer.cancel();
        countDownTimer.start();

        SharedPreferences prefsmyq = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        SharedPreferences.Editor editmyq = prefsmyq.edit();
        // DONE is set to "1" each time the screen is resumed.
        editmyq.putString("DONE", "1");
        editmyq.commit();
    }

    @Override
    protected void onDestroy() {
        // The player is released and the speech engine shut down before the superclass teardown,
        // freeing both native resources when the activity is destroyed.
        releasePlayer();
        tts.shutdown();
        super.onDestroy();
    }
}
