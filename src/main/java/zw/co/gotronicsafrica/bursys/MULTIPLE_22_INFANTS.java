/*
 * Runs a timed two-option picture quiz for the topic stored in shared preferences. onCreate loads
 * the topic's rows into parallel arrays indexed by the static currentIndex, and wires the option
 * taps, the submit button, a ten-minute timer and an edit menu. Each submit logs a quizzz3 row. A
 * correct one appends a character to answerInput, whose length is the mark, and advances through
 * loadNextQuestion six seconds later. loadNextQuestion reloads the rows for each question and,
 * after the last one, shows the results and writes score rows. Audio comes from an mp3 named after
 * the text if one exists, otherwise from text-to-speech.
 */
package zw.co.gotronicsafrica.bursys;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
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
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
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
import androidx.cardview.widget.CardView;

import com.loopj.android.http.JsonHttpResponseHandler;
import cz.msebera.android.httpclient.Header;

import app.ui.SearchResultAdapter;

import app.ui.BitmapEncoder;
import app.ui.BitmapViewHelper;
import app.ui.CallbackClickListener9;
import app.ui.ChooseInfantsClickListener;
import app.ui.EmptyCancelListener9;
import app.ui.InfantsKeyboardClickListener;
import app.ui.InfantsListClickListener;
import app.ui.InfantsPageChangeListener;
import app.ui.InfantsProgressUpdater;
import app.ui.PictureChooserCallback;
import app.ui.PictureItemClickListener2;
import app.ui.ScaleMath;
import app.ui.SpeakAnswerTask;
import app.ui.StudentListLauncher2;
import app.ui.TextCounter;
import app.ui.TrialCheckClickListener6;
import app.ui.UpperCaseComparer;

import app.ui2.EditTextHelper;
import app.ui2.LayoutFactory;

import app.ui.SearchClient;

import com.natasa.progresspercent.lib.CircularProgress;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import app.ui.PictureItem;
import app.ui.SearchParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import picker.ImagePickerDialog;

import zw.co.gotronicsafrica.studsys66666.R;

public class MULTIPLE_22_INFANTS extends AppCompatActivity implements TextToSpeech.OnInitListener {

    /**
     * Captured once, when the activity object is constructed. strOutput is formatted from it, so
     * every score row this instance writes carries that same moment rather than the time of the
     * write.
     */
    public Date objDate = new Date();
    /**
     * Date stamp used for the date column of the scores and scores2 rows, with a run of spaces
     * between the date part and the time part.
     */
    public String strOutput = new SimpleDateFormat("yyyy/MM/dd      HH:mm:ss").format(objDate);
    /**
     * questions, optionA, optionB, explanations, answers and pictureNames are parallel arrays.
     * Entry k of each comes from the same quizzz row, and every reader indexes them with the
     * static currentIndex. They are replaced as a set in onCreate and again on each
     * loadNextQuestion call that finds rows.
     */
    public String[] questions;
    public String[] optionA ;
    public String[] optionB;
    public String[] explanations;
    public String[] answers;
    public String[] pictureNames;
    /**
     * Reset in onCreate and incremented on each correct submit. The mark shown in the title and
     * passed to the results dialog is taken from answerInput's length instead.
     */
    public int correctCount;
    /**
     * Number of quizzz rows whose title equals the stored topic, counted once in onCreate.
     * loadNextQuestion compares currentIndex with questionCount - 1 to decide when the quiz is
     * over, and the title shows it as the denominator of the marks.
     */
    public int questionCount;
    public String subject;
    public String topicName;

    /**
     * Holds the text of the option the learner tapped. The submit handler trims it, upper-cases it
     * in the UK locale and compares it with the stored answer. It is cleared after a correct
     * submit and left as is after a wrong one.
     */
    public EditText answerEdit ;
    /**
     * Static, so it is shared by every instance of this activity and outlives finish(). onPause
     * resets it to 0, so a relaunch starts at the first question. It is the index into the
     * parallel arrays for the question on screen.
     */
    public static int currentIndex = 0;

    public TextView feedbackText;
    public TextView questionText ;
    public ImageView pictureView;
    public ImageView markImageCorrect ;
    public ImageView markImageWrong ;
    public ImageView speakerImage;

    /**
     * Serves as the score counter: each correct submit appends one character, so three correct
     * answers give length 3. The title then reads "MARKS: 3/n", and the results dialog receives
     * this view to work out the mark.
     */
    public EditText answerInput;

    public TextView submitButton ;
    /**
     * Ten-minute countdown created in onCreate with a one-second tick. onResume restarts it from
     * the full ten minutes, onPause cancels it, and the results dialog cancels it so the time-up
     * alert cannot appear over the results.
     */
    public CountDownTimer countDownTimer;
    public TextView timerText;

    public TextView titleText;

    /**
     * Created in onCreate with this activity as its init listener; onInit picks the UK locale.
     * Every speak call here uses QUEUE_FLUSH, so a new phrase cuts off whatever is still being
     * spoken. It is shut down in onDestroy.
     */
    public TextToSpeech tts;
    public TextView answerNameText;
    public ImageView answerImage;
    /**
     * Only one MediaPlayer is kept. Each path that plays a clip calls releasePlayer first, so the
     * previous player is released before the field is replaced.
     */
    public MediaPlayer player;
    /**
     * Candidate local picture file for the current question, rebuilt whenever a question or the
     * lesson dialog is shown. Whether it exists decides if the picture comes from storage or from
     * assets or Base64 text.
     */
    public File imageFile;
    public TextView numberText;
    public String studentName;

    /**
     * Image search state for the edit menu's search dialog and searchImages. page is the last page
     * requested, searchResults is the list given to searchAdapter, and searchParams is passed
     * unchanged to every search.
     */
    public SearchClient searchClient ;
    public int page = 1;
    public ArrayList<PictureItem> searchResults  ;
    public SearchResultAdapter searchAdapter ;
    public SearchParams searchParams = new SearchParams();

    public String searchQuery ;
    public GridView resultsGrid;
    public EditText searchEdit;

    /**
     * Opened in onCreate from a database file on external storage and used for every query here.
     * The static loadNextQuestion reaches it through the activity argument.
     */
    public SQLiteDatabase database;
    public TextView optionAText;
    public TextView optionALetter;

    public TextView optionBLetter;
    public TextView optionBText;
    public CardView cardA;
    public CardView cardB;

    public MULTIPLE_22_INFANTS() {
        String strDateFormat = "yyyyMMddHHmmss";
        SimpleDateFormat objSDF = new SimpleDateFormat(strDateFormat);
        objSDF.format(objDate);
        SimpleDateFormat objSDF2 = new SimpleDateFormat("yyyy-MM-dd");
        objSDF2.format(objDate);
    }

    /*----------ONRESUME-----------------*/
    @Override
    public void onResume() {
        super.onResume();
        // Cancelling before starting makes every resume restart the countdown from the full ten
        // minutes instead of continuing from where it stopped.
        countDownTimer.cancel();
        countDownTimer.start();
        // DONE is written as "1" on every resume, before the ENTRY check below decides whether the
        // quiz stays open.
        SharedPreferences.Editor edito5 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
        edito5.putString("DONE", "1");
        edito5.commit();
        // ENTRY gates the quiz. A missing key reads as "finish", and onPause writes "finish". The
        // quiz therefore stays open only when ENTRY holds some other value at resume time;
        // otherwise ImageView2 is started and this activity finishes.
        String run1 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("ENTRY", "finish");
        if(run1.equals("finish")){

            Intent intent = new Intent(MULTIPLE_22_INFANTS.this, ImageView2.class);
            startActivity(intent);
            this.finish();}

    }

    /*----------ONPAUSE-----------------*/
    @Override
    public void onPause() {
        super.onPause();
        // Resetting the shared index here, together with finish() below, makes leaving the screen
        // abandon the attempt: the next launch starts again from question 0 with an empty score.
        currentIndex = 0;
        countDownTimer.cancel();
        tts.stop();
        // Storing "finish" means a later onResume redirects to ImageView2 unless ENTRY has been
        // set to another value before then.
        SharedPreferences.Editor editor10 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
        editor10.putString("ENTRY", "finish");
        editor10.commit();
        // The activity ends on every pause, so the countdown and speech stopped above are never
        // resumed by this instance.
        finish();
    }

    @Override
    protected void onDestroy() {
        // The player and the speech engine are released before super.onDestroy. tts is created in
        // onCreate, so it is expected to be set by the time this runs.
        releasePlayer();
        tts.shutdown();
        super.onDestroy();
    }

    /**
     * Releases the current MediaPlayer and nulls the field, so a second call, or a call with no
     * player, does nothing.
     */
    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Advances to the next question or, after the last one, shows the results. It is static and
     * takes the activity as an argument so listeners and delayed runnables can call it. It uses
     * that activity's fields plus the static currentIndex, and needs the database, questionCount
     * and views already set up by onCreate.
     */
    public static void loadNextQuestion(MULTIPLE_22_INFANTS infants) {
        infants.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        // Counts every row of quizzz3, the answer log, across all topics and learners. Once the
        // count reaches 6 while BANG is still unset, BANG becomes "1" and ImageView2 is started.
        // For example, the call after the sixth logged answer triggers it, and later calls skip it
        // while BANG keeps that value.
        String countQuery = "SELECT COUNT(*) FROM quizzz3";
        int q33=(int)DatabaseUtils.longForQuery(infants.database, countQuery, null);
        if(infants.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("BANG", "nothing").equals("nothing")&& q33>=6){
            SharedPreferences.Editor editor100 = infants.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
            editor100.putString("BANG", "1");
            editor100.commit();
            Intent intent = new Intent(infants, ImageView2.class);
            infants.startActivity(intent);
        }
        // Starting ImageView2 above does not finish this activity, so the method goes on. It
        // returns early only if the activity is already destroyed, for example when a delayed call
        // fires after back was pressed.
        if (infants.isDestroyed()) {
            return;
        }
        // Attaching the slide-in animation again to both cards, letters and option texts replays
        // the entrance for the new question.
        Animation startAnimation = AnimationUtils.loadAnimation(infants, R.anim.trans_left_in2);
        Animation startAnimation2 = AnimationUtils.loadAnimation(infants, R.anim.bottom_up);
        infants.optionAText .setAnimation(startAnimation);
        infants.cardA .setAnimation(startAnimation);
        infants.cardB .setAnimation(startAnimation);
        infants.optionALetter .setAnimation(startAnimation);
        infants.optionBText .setAnimation(startAnimation);
        infants.optionBLetter .setAnimation(startAnimation);
        String topic = infants.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("TOPIC_NAME", "");

        // Marks are answerInput's length over questionCount. For example, topic "Shapes" with 3
        // correct out of 10 shows "Shapes", a line break, then "MARKS: 3/10".
        infants.titleText.setText(topic + "\n" + "MARKS: " +(infants.answerInput.length()) +"/"+infants.questionCount);

        // Re-enabled because the submit handler disables the button on every press. The feedback
        // text, both option highlights and both mark images are then returned to their neutral
        // look.
        infants.submitButton.setEnabled(true);
        infants.feedbackText.setBackgroundResource(R.drawable.download);
        String questionCount2 = String.valueOf(infants.questionCount);
        int cars5=infants.answerInput.length();
        infants.optionAText .setTextColor(Color.parseColor("#ff000000"));
        infants.optionALetter .setBackgroundResource(R.drawable.radio1);
        infants.optionBText .setTextColor(Color.parseColor("#ff000000"));
        infants.optionBLetter .setBackgroundResource(R.drawable.radio1);
        infants.feedbackText.setText("");

        infants.markImageWrong.setBackgroundResource(R.drawable.download);
        infants.markImageCorrect.setBackgroundResource(R.drawable.download);


        // This method runs after the question at currentIndex has been answered, so reaching
        // questionCount - 1 means that answer was the last. With 5 questions, answering index 4
        // gives 4 >= 4 and the results appear. With 0 questions the bound is -1, so the results
        // appear at once.
        if (currentIndex >= infants.questionCount - 1) {
            // The results dialog fills the screen, because its window is sized to the display's
            // pixel size. It cannot be cancelled by back or an outside touch, since
            // setCancelable(false) is applied before it is shown.
            final Dialog dialog = new Dialog(infants);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.marks3);

            dialog.getWindow().
                    setBackgroundDrawable(new ColorDrawable(0x000000));
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            layoutParams.copyFrom(window.getAttributes());
            Point screenSize = new Point();
            Display defaultDisplay = infants.getWindowManager().
                    getDefaultDisplay();
            //to resize dialog according to device display
            defaultDisplay.getSize(screenSize);
            layoutParams.width = screenSize.x;
            layoutParams.height = screenSize.y;
            dialog.setCancelable(false);
            window.setAttributes(layoutParams);
            // dialogButton, resultText and progressCircle are kept in activity fields rather than
            // locals, so objects given the activity, such as InfantsProgressUpdater, can reach
            // them.
            infants.dialogButton = (Button) dialog.findViewById(R.id.button5);
            final TextView mark13 = dialog.findViewById(R.id.mark_result);
            final ImageView cancel1 = dialog.findViewById(R.id.icon_close);
            final TextView statement = dialog.findViewById(R.id.statement);
            final TextView title = dialog.findViewById(R.id.title);
            infants.resultText = dialog.findViewById(R.id.textView31);
            infants.progressCircle = dialog.findViewById(R.id.circular);
            String topicName2 = infants.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("TOPIC_NAME", "");
            // Counts the topic's rows again for the total. cars7, returned by TextCounter from
            // answerInput, is the learner's mark as text, and Double.parseDouble throws
            // NumberFormatException if that text is not numeric.
            int numRows= (int) DatabaseUtils.longForQuery(infants.database, "SELECT COUNT(*) FROM quizzz where title=?", new String[]{topicName2});

            title.setText(topicName2);
            String strInt = String.valueOf(numRows);
            String cars7 = TextCounter.setCharCountAndText(infants.answerInput, mark13, statement, strInt);
            double strInn3 = Double.parseDouble(cars7);
            // p is ScaleMath's result truncated toward zero by the int cast. It drives the
            // progress animation, the band chosen below and the score stored in scores2.
            double strK = ScaleMath.scale(strInt, strInn3, 100);
            int p = (int) strK;
            // The circular progress animates from 0 to p over five seconds, with each frame
            // handled by InfantsProgressUpdater.
            final ValueAnimator progressAnimator= ValueAnimator.ofInt(0, p);
            progressAnimator.setDuration(5000);
            // MODULE falls back to "unregistered learner" when the preference was never stored,
            // and that text is then written as the subject of the scores2 row.
            String moo = infants.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("MODULE", "unregistered learner");
            String strInt8 = String.valueOf(p);

            // One scores2 row per finished quiz: name, level "-", the MODULE value as subject,
            // topic "2", p as text for score, and the construction-time date stamp.
            infants.database.execSQL("INSERT INTO scores2 VALUES(?,?,?,?,?,?);", new Object[]{infants.studentName, "-", moo, "2", strInt8, infants.strOutput});
            progressAnimator.addUpdateListener(new InfantsProgressUpdater(infants));
            progressAnimator.start();
            // The bands on p are half-open: [0,50) Work Hard, [50,60) Well Tried, [60,70) Good,
            // [70,93) Well done and [93,101) Excellent. For example, p = 92 is spoken as "Well
            // done" and p = 93 as "Excellent Keep it up". A value outside 0 to 100 only writes a
            // scores row with an empty level and speaks nothing.
            if( p >=0 && p <50){
                String xx1 = "Okay, your mark is "  + cars7 + " out of " + strInt  + " Work Hard!";
                infants.tts.speak(xx1, TextToSpeech.QUEUE_FLUSH, null);
                infants.resultText.setText("Work Hard");
                // A scores row is filled as follows: studentName as name, the band phrase as
                // level, topicName as subject, "null" here and "2" in the other bands as topic,
                // "mark / total" text as score, and the construction-time date stamp. For example,
                // 4 out of 5 is stored as "4 / 5".
                infants.database.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);", new Object[]{infants.studentName, "Work Hard", infants.topicName, "null", cars7+" / "+strInt, infants.strOutput});

            }
             else if (p >=50 && p <60){
                String xx1 = "Okay, your mark is "  + cars7 + " out of " + strInt  + " Well tried!";
                infants.tts.speak(xx1, TextToSpeech.QUEUE_FLUSH, null);
                infants.resultText.setText("Well Tried");

                infants.database.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);", new Object[]{infants.studentName, "Well Tried", infants.topicName, "2", cars7+" / "+strInt, infants.strOutput});

            }
            else if (p >=60 && p <70){
                String xx1 = "Okay, your mark is "  + cars7 + " out of " + strInt  + " Good!";
                infants.tts.speak(xx1, TextToSpeech.QUEUE_FLUSH, null);
                infants.resultText.setText("Good");

                infants.database.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);", new Object[]{infants.studentName, "Good", infants.topicName, "2", cars7+" / "+strInt, infants.strOutput});

            }
            else if (p >=70 && p <93){
                String xx1 = "Okay, your mark is "  + cars7 + " out of " + strInt  + " Well done!";
                infants.tts.speak(xx1, TextToSpeech.QUEUE_FLUSH, null);
                infants.resultText.setText("Well done");
                infants.database.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);", new Object[]{infants.studentName, "Well done", infants.topicName, "2", cars7+" / "+strInt, infants.strOutput});

            }
            else if (p >=93 && p <101){
                String xx1 = "Okay, your mark is "  + cars7 + " out of " + strInt  + " Excellent Keep it up!";
                infants.tts.speak(xx1, TextToSpeech.QUEUE_FLUSH, null);
                // In this band the on-screen text is "Very Good", while the spoken phrase and the
                // stored level say "Excellent Keep it up".
                infants.resultText.setText("Very Good");

                infants.database.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);", new Object[]{infants.studentName, "Excellent Keep it up", infants.topicName, "2", cars7+" / "+strInt, infants.strOutput});

            }
            else{
                infants.database.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);", new Object[]{infants.studentName, "", infants.topicName, "2", cars7+" / "+strInt, infants.strOutput});
            }


            dialog.setOnCancelListener(new EmptyCancelListener9(infants));

            infants.countDownTimer.cancel();
            TextView title2 = dialog.findViewById(R.id.title);

            Handler handler3   = new Handler();
            // Five seconds after this call, StudentListLauncher2 runs with the activity, through a
            // Handler bound to the calling thread's looper. The close icon and the "NEXT ACTIVITY"
            // button each get a listener that receives this dialog.
            handler3.postDelayed(new StudentListLauncher2(infants), 5000);
            cancel1.setOnClickListener(new InfantsListClickListener(infants, dialog));
            infants.dialogButton.setText("NEXT ACTIVITY");
            infants.dialogButton.setOnClickListener(new ChooseInfantsClickListener(infants, dialog));
            Animation startAnimation3 = AnimationUtils.loadAnimation(infants, R.anim.bottom_up2);
            infants.dialogButton.startAnimation(startAnimation3);

            dialog.show();
        }
        /*if current question index is less than question count show next question*/
        else {
            // Incremented before the rows are read, so every lookup below already uses the new
            // question's index.
            currentIndex++;
            // The topic's rows are read again for every question, so edits saved through the edit
            // menu show up. Rows are indexed in the order the cursor returns them, and
            // currentIndex relies on that order staying the same between reads.
            Cursor cur1 = infants.database.rawQuery("SELECT * FROM quizzz where title=?", new String[]{topic});
            String numRows= String.valueOf(cur1.getCount());
            // With no rows, a toast appears and the previous question stays on screen, although
            // currentIndex has already moved forward.
            if(numRows.equals("0"))
            {
                Toast.makeText(infants,"NO DATA FOUND",Toast.LENGTH_LONG).show();
                cur1.close();
            }
            else {

                // With the quizzz layout created in onCreate, cursor columns 1 to 7 are question,
                // opt1, opt2, opt3 (the explanation), opt4, correct and picture. The opt4 list is
                // filled but not copied into any field.
                ArrayList<String> nameArray = new ArrayList<String>();
                ArrayList<String> nameArrayx = new ArrayList<String>();
                ArrayList<String> nameArrayxx = new ArrayList<String>();
                ArrayList<String> nameArrayxxx = new ArrayList<String>();
                ArrayList<String> nameArrayxxxx = new ArrayList<String>();
                ArrayList<String> nameArrayxxxxx = new ArrayList<String>();
                cur1.moveToFirst();
                ArrayList<String> nameArrayxxxxxx = new ArrayList<String>();
                while (cur1.isAfterLast() == false) {
                    nameArray.add(cur1.getString(1));
                    nameArrayx.add(cur1.getString(2));
                    nameArrayxx.add(cur1.getString(3));
                    nameArrayxxx.add(cur1.getString(4));
                    nameArrayxxxx.add(cur1.getString(5));
                    nameArrayxxxxx.add(cur1.getString(6));
                    nameArrayxxxxxx.add(cur1.getString(7));
                    cur1.moveToNext();
                }
                infants.questions = nameArray.toArray(new String[0]);
                int min = 1;
                int max = 4;
                int diff = max - min;

                // random.nextInt(4) + 1 gives a value from 1 to 4. Values 1 and 3 keep opt1 as
                // option A, and values 2 and 4 swap the two columns, so each load has an even
                // chance of either order. The swap applies to the whole arrays, and because the
                // rows are reloaded per question the order is drawn again each time.
                Random random = new Random();
                int i = random.nextInt(diff + 1);
                i += min;
                if (i==1)
                { infants.optionA = nameArrayx.toArray(new String[0]);
                infants.optionB = nameArrayxx.toArray(new String[0]);
                }
                else if (i==2)
                { infants.optionA = nameArrayxx.toArray(new String[0]);
                    infants.optionB = nameArrayx.toArray(new String[0]);
                }else if (i==3)
                { infants.optionA = nameArrayx.toArray(new String[0]);
                    infants.optionB = nameArrayxx.toArray(new String[0]);
                }else if (i==4)
                { infants.optionA = nameArrayxx.toArray(new String[0]);
                    infants.optionB = nameArrayx.toArray(new String[0]);
                }
                infants.explanations = nameArrayxxx.toArray(new String[0]);
                infants.answers = nameArrayxxxxx.toArray(new String[0]);
                infants.pictureNames = nameArrayxxxxxx.toArray(new String[0]);

                // The question, its number counted from 1 with a closing bracket, and both options
                // are shown from the freshly loaded arrays.
                infants.questionText.setText(infants.questions[currentIndex]);
                infants.numberText.setText((currentIndex + 1) + ")");
                infants.optionAText .setText( infants.optionA[currentIndex]);
                infants.optionBText .setText( infants.optionB[currentIndex]);

                // On Android 10 and later the picture file is looked for in the app's own external
                // files directory; before that, at the root of shared external storage. In both
                // cases the file name is the picture value plus ".jpg".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                    File sdCard2 = infants.getApplicationContext().getExternalFilesDir(null);
                    File dir2 = new File(sdCard2 + "/" + infants.pictureNames[currentIndex] + ".jpg");

                    infants.imageFile = dir2;

                } else {
                    File sdCard = Environment.getExternalStorageDirectory();
                    File dir = new File(sdCard, infants.pictureNames[currentIndex] + ".jpg");
                    infants.imageFile = dir;
                }
                // Pictures are found in this order. A local file is used first, shown 200 dp
                // square; if none exists, the asset "images/<name>" is tried. If that asset cannot
                // be opened, a value of 100 or more characters is decoded as Base64, and a shorter
                // one shows the download placeholder. Long values come from onActivityResult,
                // which stores Base64 JPEG text in the picture column.
                if (infants.imageFile.exists()) {

                    // 200 dp is converted to pixels with the screen density and then truncated. At
                    // density 2.0 it gives 400 px, and at 2.625 it gives 525 px.
                    float width2= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, infants.getResources().getDisplayMetrics());
                    int pixels2 = (int) width2;
                    infants.pictureView.getLayoutParams().height = pixels2;
                    infants.pictureView.getLayoutParams().width = pixels2;
                    infants.pictureView.requestLayout();
                    infants.pictureView.setImageURI(Uri.fromFile(infants.imageFile));
                } else {



                    AssetManager assetManager = infants.getAssets();

                    InputStream istr3;
                    Bitmap bitmap;

                    try {

                        istr3 = assetManager.open("images/" + infants.pictureNames[currentIndex]);

                        if (infants.pictureNames[currentIndex].equals("download.jpg") ){


                        }
                        bitmap = BitmapFactory.decodeStream(istr3);
                        istr3.close();
                        infants.pictureView.setImageBitmap(bitmap);
                    } catch (IOException e) {

                        int length2 = infants.pictureNames[currentIndex].length();
                        if (length2 >= 100) {
                            byte[] decodedString = Base64.decode(infants.pictureNames[currentIndex], Base64.DEFAULT);
                            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

                            infants.pictureView.setImageBitmap(decodedByte);
                        } else {
                            infants.pictureView.setBackgroundResource(R.drawable.download);

                        }
                    }
                }
                // Stores the current question's correct answer under CORRECT_ANSWER with a
                // synchronous commit, so the value is on disk before this method goes on.
                SharedPreferences.Editor editor2 = infants.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                editor2.putString( "CORRECT_ANSWER", infants.answers[currentIndex]);
                editor2.commit();

                // Question audio: an mp3 named after the full question text plays through a new
                // MediaPlayer when it exists. Otherwise SpeakAnswerTask is posted to run 500 ms
                // later, giving the screen time to change before speech starts.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    File Tile7 = infants.getApplicationContext().getExternalFilesDir(null);
                    File dir7 = new File(Tile7 + infants.questions[currentIndex] + ".mp3");

                    if (dir7.exists()) {
                        infants.releasePlayer();
                        infants.player = MediaPlayer.create(infants, Uri.fromFile(dir7));
                        infants.player.start();
                    } else {

                        Handler handler12 = new Handler();
                        int milliseconds = 500;
                        handler12.postDelayed(new SpeakAnswerTask(infants), milliseconds);
                    }

                } else {

                    String strExternalStorageDirectory7 =
                            Environment.getExternalStorageDirectory().toString();
                    File dir7 = new File(strExternalStorageDirectory7, infants.questions[currentIndex] + ".mp3");
                    if (dir7.exists()) {
                        infants.releasePlayer();
                        infants.player = MediaPlayer.create(infants, Uri.fromFile(dir7));
                        infants.player.start();

                    } else {

                        Handler handler12 = new Handler();
                        int milliseconds = 500;
                        handler12.postDelayed(new SpeakAnswerTask(infants), milliseconds);

                    }

                }
                // The cursor is closed only after all the arrays are built; the zero-row branch
                // closes it on its own above.
                cur1.close();}
        }
    }

    /**
     * Runs one page of the image search typed into searchEdit. It needs searchEdit and
     * searchAdapter, which are set only once the edit menu's search dialog has opened. Page 1
     * clears earlier results and later pages are added after them. Without a connection, or with
     * an empty query, a toast is shown and no search is made.
     */
    public void searchImages(int newPage) {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        int messageId;
        if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
            // A new SearchClient with argument 1 is created for every call, rather than one being
            // reused across pages.
            searchClient = new SearchClient(1);
            searchQuery = searchEdit.getText().toString();
            page = newPage;
            if (newPage == 1) {
                searchAdapter.clear();
            }
            if (!searchQuery.equals("")) {
                // The handler runs when the response arrives. On success the "items" array becomes
                // PictureItems added to the adapter. A response without "items" ends in a toast
                // showing the JSONException, and a failed request shows the service-unavailable
                // toast.
                searchClient.search(searchQuery, page, searchParams, this, new JsonHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        Toast.makeText(MULTIPLE_22_INFANTS.this.getApplicationContext(), R.string.service_unavailable,
                                Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        if (response != null) {
                            try {
                                JSONArray items = response.getJSONArray("items");
                                MULTIPLE_22_INFANTS.this.searchAdapter.addAll(PictureItem.fromJsonArray(items));
                            } catch (JSONException e) {
                                Toast.makeText(MULTIPLE_22_INFANTS.this.getApplicationContext(), e.toString(),
                                        Toast.LENGTH_SHORT).show();
                                e.printStackTrace();
                            }
                        }
                    }
                });
                // Returning here means the toast below is reached only for an empty query or a
                // missing connection.
                return;
            }
            messageId = R.string.invalid_query;
        } else {
            messageId = R.string.no_internet_connection;
        }
        Toast.makeText(this, messageId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Hides the soft keyboard for the window that holds the given view, getting the input method
     * service from the view's own context.
     */
    public static void hideSoftKeyboard(View view1){
        Context context=view1.getContext();
        ((InputMethodManager)context.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view1.getWindowToken(),InputMethodManager.RESULT_UNCHANGED_SHOWN);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results are ignored. Request code 222 carries a camera thumbnail in
        // the "data" extra, and 111 carries the content URI of an image chosen from storage.
        if (resultCode != RESULT_OK || data == null) return;
        Bitmap thumbnailAgain = null;
        if (requestCode ==222) {
            // The thumbnail is shown, encoded as JPEG at quality 80 into Base64 text, and written
            // to the picture column of the quizzz rows that match the current question text and
            // topicName. Because rows are matched by text, every row with that question and title
            // is updated.
            thumbnailAgain = (Bitmap) data.getExtras().get("data");

            ByteArrayOutputStream baos = BitmapViewHelper.setBitmapAndCreateStream(pictureView, thumbnailAgain);
            String myBase64Image = BitmapEncoder.encodeToBase64(thumbnailAgain, Bitmap.CompressFormat.JPEG,80,baos, Base64.DEFAULT);
            database.execSQL("update quizzz set picture=? where  question=? and title=?", new Object[]{myBase64Image, questions[currentIndex], topicName});
            pictureView.setImageBitmap(thumbnailAgain);
            // New pictures are shown at 280 dp square, larger than the 200 dp used for stored
            // files.
            float width2 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 280, getResources().getDisplayMetrics());
            int pixels2 = (int) width2;
            pictureView.getLayoutParams().height = pixels2;
            pictureView.getLayoutParams().width = pixels2;
            pictureView.requestLayout();

        }
        if (requestCode ==111) {

            Uri imageUri = data.getData();
            thumbnailAgain = null;
            AssetFileDescriptor fileDescriptor = null;
            try {
                // The descriptor is opened only to read the file length and is then closed. If the
                // URI cannot be opened, the method returns without changing the picture or the
                // database.
                fileDescriptor = getApplicationContext().getContentResolver().openAssetFileDescriptor(imageUri, "r");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }
            long mCurrentImageSize = fileDescriptor.getLength();
            try {
                fileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                // A decoding failure leaves thumbnailAgain null, and the check below returns
                // before anything is written.
                thumbnailAgain = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
                pictureView.setImageBitmap(thumbnailAgain);

            } catch (IOException e) {
                e.printStackTrace();
            }

            if (thumbnailAgain == null) return;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Images chosen from storage are encoded at JPEG quality 60, lower than the 80 used
            // for camera thumbnails, and then stored and resized the same way.
            String myBase64Image = BitmapEncoder.encodeToBase64(thumbnailAgain, Bitmap.CompressFormat.JPEG,60,baos, Base64.DEFAULT);
            database.execSQL("update quizzz set picture=? where  question=? and title=?", new Object[]{myBase64Image, questions[currentIndex], topicName});

            pictureView.setImageBitmap(thumbnailAgain);
            float width2 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 280, getResources().getDisplayMetrics());
            int pixels2 = (int) width2;
            pictureView.getLayoutParams().height = pixels2;
            pictureView.getLayoutParams().width = pixels2;
            pictureView.requestLayout();}

    }

    /*----------ON BACK PRESSED-----------------*/
    @Override
    @SuppressLint({"MissingSuperCall", "GestureBackNavigation"})
    public void onBackPressed() {
        // Back always leaves the quiz for MY_LIST2_TEACHERS and finishes this activity without the
        // default back handling. Finishing still triggers onPause, which resets currentIndex and
        // stores ENTRY as "finish".
        Intent output4 = new Intent(this, MY_LIST2_TEACHERS.class);
        startActivity(output4);
        this.finish();
    }

    /*----------ON CREATE-----------------*/
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Builds the screen, opens the database, loads the topic's questions and wires every
        // listener. The first question shown is the one at the static currentIndex, which is 0
        // after an earlier instance has paused.
        super.onCreate(savedInstanceState);
        //setting of screen using xml data
        setContentView(R.layout.quiz3_two_infant);

        optionAText =(TextView) findViewById(R.id.answer1a);
        optionALetter =(TextView) findViewById(R.id.answer1a_letter);
        optionBText =(TextView) findViewById(R.id.answer1b);
        optionBLetter =(TextView) findViewById(R.id.answer1b_letter);

        titleText =(TextView) findViewById(R.id.title);
        answerEdit =(EditText) findViewById(R.id.question_edit1);
        submitButton = (TextView) findViewById(R.id.button);
        timerText= (TextView) findViewById(R.id.time);
        markImageWrong= (ImageView) findViewById(R.id.mark1);
        markImageCorrect= (ImageView) findViewById(R.id.imageView47);

        feedbackText= (TextView) findViewById(R.id.textView86);
        questionText= (TextView) findViewById(R.id.question1);
        numberText= (TextView) findViewById(R.id.textViewq1);

        answerEdit= (EditText) findViewById(R.id.question_edit1);
        pictureView = (ImageView) findViewById(R.id.picture1);
        submitButton = (TextView) findViewById(R.id.button);
        timerText= (TextView) findViewById(R.id.time);
        answerInput = (EditText) findViewById(R.id.fruitName);

        speakerImage = (ImageView) findViewById(R.id.imageView);

        cardA = (CardView) findViewById(R.id.card1);
        cardB = (CardView) findViewById(R.id.card2);



        Typeface custom_font2 = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");

        Typeface custom_font3 = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Bold.ttf");
        //setting of the font
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/time.otf");

        timerText.setTypeface(custom_font);
        questionText.setTypeface(custom_font2);
        optionAText .setTypeface(custom_font2);
        optionBText .setTypeface(custom_font2);
        answerEdit.setTypeface(custom_font2);
        titleText .setTypeface(custom_font3);

        // A new run starts with the counter at zero, and NUMROWS is stored as "1" before any
        // question is shown.
        correctCount = 0;
        SharedPreferences.Editor editor7 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
        editor7.putString("NUMROWS", "1");
        editor7.commit();

        getSupportActionBar().setDisplayOptions(16);
        getSupportActionBar().setCustomView(R.layout.custom_logo_final);

        TextView grade1 = (TextView)  findViewById(R.id.grade1);

        TextView grade3 = (TextView)  findViewById(R.id.ecdb);
        TextView grade4 = (TextView)  findViewById(R.id.ecda);
        TextView grade2 = (TextView)  findViewById(R.id.grade2);
        grade2.setTypeface(custom_font3);
        grade3.setTypeface(custom_font3);
        grade4.setTypeface(custom_font3);
        grade1.setTypeface(custom_font3);
        SharedPreferences prefs9 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String grade5 = prefs9.getString("GRADE", "nothing");
        String name7 = prefs9.getString("NAME", "nothing");

        grade2.setText(grade5);
        // On Android 10 and later the database file sits in a folder under the app's external
        // files directory, and before that under the root of shared external storage.
        // openOrCreateDatabase creates an empty file if none is there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            File sdCard5 = getApplicationContext().getExternalFilesDir(null);
            File dir5 = new File(sdCard5 + "/TEACHER STUDSYS+ Database/work2.db" );
            database = SQLiteDatabase.openOrCreateDatabase(dir5, null);
        }else{

            database = SQLiteDatabase.openOrCreateDatabase(new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/work2.db"), null);
        }
        // Write-ahead logging is switched off for this handle, so the file uses the rollback
        // journal.
        database.disableWriteAheadLogging();
        // Tables are created only if they are missing. Column order matters: quizzz is read by
        // position (columns 1 to 7), and the inserts into quizzz3, scores and scores2 use
        // positional VALUES lists.
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR," + "question VARCHAR," + "opt1 VARCHAR," + "opt2 VARCHAR," + "opt3 VARCHAR," + "opt4 VARCHAR," + "correct VARCHAR,"+ "picture VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR," + "level VARCHAR,"+ "subject VARCHAR,"+ "topic VARCHAR," + "score INT," + "date VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR," + "teacher VARCHAR,"+ "exercise_number VARCHAR,"+ "date VARCHAR," + "database_code VARCHAR);");
        // quizzz3 repeats the quizzz columns and adds answered, mark_image and name. It gets one
        // row for each submitted answer.
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR," + "question VARCHAR," + "opt1 VARCHAR," + "opt2 VARCHAR," + "opt3 VARCHAR," + "opt4 VARCHAR," + "correct VARCHAR,"+ "picture VARCHAR," + "answered VARCHAR," + "mark_image VARCHAR," + "name VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS scores2(name VARCHAR," + "level VARCHAR,"+ "subject VARCHAR,"+ "topic VARCHAR," + "score INT," + "date VARCHAR);");

        final String topic = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("TOPIC_NAME", "");
        // Counted once at startup; rows added or removed later in this run do not change it.
        questionCount= (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz where title=?", new String[]{topic});
        tts = new TextToSpeech(this, this);




        SharedPreferences prefs00 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        // studentName, subject and topicName are read once here. The option handlers test subject,
        // while the question and lesson speech read TOPIC_NAME again at the moment they run.
        studentName = prefs00.getString("NAME", "");
        subject = prefs00.getString("SUBJECT", "");
        topicName = prefs00.getString("TOPIC_NAME", "");
        // The speaker icon reads the question with underscores removed, followed by both options.
        // For example, "Tom has ___ apples" with options "two" and "three" is spoken as "Tom has
        // apples Is it two or three".
        speakerImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                String speakableQuestion = questions[currentIndex].replace("_", "");
                String speed = speakableQuestion + " Is it " + optionA[currentIndex] + " or " + optionB[currentIndex];
                tts.speak(speed, TextToSpeech.QUEUE_FLUSH, null);

            }
        });


        // 600000 ms in total with a 1000 ms tick. onTick shows minutes within the hour and seconds
        // within the minute, each zero-padded: 600000 ms shows "10:00" and 61000 ms shows "01:01".
        countDownTimer = new CountDownTimer(600000, 1000) {

            @TargetApi(Build.VERSION_CODES.GINGERBREAD)
            public void onTick(long millisUntilFinished) {

                timerText.setText("" +
                        String.format("%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),

                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
            }

            // When time runs out, a non-cancellable alert appears whose only button finishes the
            // activity. The submit button is blanked and disabled at the same moment, so no answer
            // can be given while the alert is open.
            public void onFinish() {
                AlertDialog alertDialog = new AlertDialog.Builder(MULTIPLE_22_INFANTS.this).create();
                alertDialog.setIcon(R.mipmap.ic_launcher);
                alertDialog.setTitle("TIME UP!");
                alertDialog.setCancelable(false);
                alertDialog.setMessage("You failed to finish in time so your mark will be recorded as 0.Please do finish in time next time.");
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();

                            }
                        });


                alertDialog.show();


                timerText.setText("00:00");
                submitButton.setText("");
                // With the label cleared, the background set to the placeholder and the button
                // disabled, the submit control can no longer be used.
                submitButton.setBackgroundResource(R.drawable.download);
                submitButton.setEnabled(false);

            }
        }.start();


        // Tapping option A's text makes it the pending answer in answerEdit. An mp3 named after
        // the option plays if it exists; otherwise the option is spoken unless subject contains
        // "ebele" or "hona" or starts with "Chi". A is then highlighted, B is reset, and the
        // choice is stored under "ANSWERED" + 0, which is always the key "ANSWERED0".
        optionAText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                answerEdit.setText(optionA[currentIndex]);


                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    File Tile5 = getApplicationContext().getExternalFilesDir(null);
                    File dir5 = new File(Tile5 + optionA[currentIndex] + ".mp3");

                    if (dir5.exists()) {
                        releasePlayer();
                        player = MediaPlayer.create(MULTIPLE_22_INFANTS.this, Uri.fromFile(dir5));
                        player.start();
                    } else {

                        String level2 = "ebele";
                        String level3 = "hona";
                        String level4 = "Chi";
                        if( subject.contains(level2) ||  subject.contains(level3)||  subject.startsWith(level4)) {

                        }else{
                        String speed = optionA[currentIndex];
                        tts.speak(speed, TextToSpeech.QUEUE_FLUSH, null);

                    }}

                } else {

                    String strExternalStorageDirectory7 =
                            Environment.getExternalStorageDirectory().toString();
                    File dir7 = new File(strExternalStorageDirectory7, optionA[currentIndex] + ".mp3");
                    if (dir7.exists()) {
                        releasePlayer();
                        player = MediaPlayer.create(MULTIPLE_22_INFANTS.this, Uri.fromFile(dir7));
                        player.start();

                    } else {

                        String level2 = "ebele";
                        String level3 = "hona";
                        String level4 = "Chi";
                        if( subject.contains(level2) ||  subject.contains(level3)||  subject.startsWith(level4)) {

                        }else{
                            String speed = optionA[currentIndex];
                            tts.speak(speed, TextToSpeech.QUEUE_FLUSH, null);

                        }

                    }

                }


                optionAText .setTextColor(Color.parseColor("#0000FF"));
                optionALetter .setBackgroundResource(R.drawable.radio2);
                optionBLetter .setBackgroundResource(R.drawable.radio1);
                optionBText .setTextColor(Color.parseColor("#ff000000"));
                SharedPreferences.Editor editor2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                editor2.putString( "ANSWERED" + String.valueOf(0), optionA[currentIndex]);
                editor2.commit();
            }
        });
        // Tapping option A's letter does the same as tapping its text, except that the highlight
        // is applied before the audio lookup rather than after it.
        optionALetter.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                answerEdit.setText(optionA[currentIndex]);

                optionAText .setTextColor(Color.parseColor("#0000FF"));
                optionALetter .setBackgroundResource(R.drawable.radio2);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    File Tile5 = getApplicationContext().getExternalFilesDir(null);
                    File dir5 = new File(Tile5 + optionA[currentIndex] + ".mp3");

                    if (dir5.exists()) {
                        releasePlayer();
                        player = MediaPlayer.create(MULTIPLE_22_INFANTS.this, Uri.fromFile(dir5));
                        player.start();
                    } else {

                        String level2 = "ebele";
                        String level3 = "hona";
                        String level4 = "Chi";
                        if( subject.contains(level2) ||  subject.contains(level3)||  subject.startsWith(level4)) {

                        }else{
                            String speed = optionA[currentIndex];
                            tts.speak(speed, TextToSpeech.QUEUE_FLUSH, null);

                        }}

                } else {

                    String strExternalStorageDirectory7 =
                            Environment.getExternalStorageDirectory().toString();
                    File dir7 = new File(strExternalStorageDirectory7, optionA[currentIndex] + ".mp3");
                    if (dir7.exists()) {
                        releasePlayer();
                        player = MediaPlayer.create(MULTIPLE_22_INFANTS.this, Uri.fromFile(dir7));
                        player.start();

                    } else {

                        String level2 = "ebele";
                        String level3 = "hona";
                        String level4 = "Chi";
                        if( subject.contains(level2) ||  subject.contains(level3)||  subject.startsWith(level4)) {

                        }else{
                            String speed = optionA[currentIndex];
                            tts.speak(speed, TextToSpeech.QUEUE_FLUSH, null);

                        }

                    }

                }


                optionBText .setTextColor(Color.parseColor("#ff000000"));
                optionBLetter .setBackgroundResource(R.drawable.radio1);
                SharedPreferences.Editor editor2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                editor2.putString( "ANSWERED" + String.valueOf(0), optionA[currentIndex]);
                editor2.commit();
            }
        });
        // Option B's text mirrors option A's handler with the roles swapped: B becomes the pending
        // answer and is highlighted, A is reset, and the same audio rules and ANSWERED0 key apply.
        optionBText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                answerEdit.setText(optionB[currentIndex]);
                optionBText .setTextColor(Color.parseColor("#0000FF"));
                optionBLetter .setBackgroundResource(R.drawable.radio2);
                optionAText .setTextColor(Color.parseColor("#ff000000"));
                optionALetter .setBackgroundResource(R.drawable.radio1);



                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    File Tile5 = getApplicationContext().getExternalFilesDir(null);
                    File dir5 = new File(Tile5 + optionB[currentIndex] + ".mp3");

                    if (dir5.exists()) {
                        releasePlayer();
                        player = MediaPlayer.create(MULTIPLE_22_INFANTS.this, Uri.fromFile(dir5));
                        player.start();
                    } else {

                        String level2 = "ebele";
                        String level3 = "hona";
                        String level4 = "Chi";
                        if( subject.contains(level2) ||  subject.contains(level3)||  subject.startsWith(level4)) {

                        }else{
                            String speed = optionB[currentIndex];
                            tts.speak(speed, TextToSpeech.QUEUE_FLUSH, null);

                        }}

                } else {

                    String strExternalStorageDirectory7 =
                            Environment.getExternalStorageDirectory().toString();
                    File dir7 = new File(strExternalStorageDirectory7, optionB[currentIndex] + ".mp3");
                    if (dir7.exists()) {
                        releasePlayer();
                        player = MediaPlayer.create(MULTIPLE_22_INFANTS.this, Uri.fromFile(dir7));
                        player.start();

                    } else {

                        String level2 = "ebele";
                        String level3 = "hona";
                        String level4 = "Chi";
                        if( subject.contains(level2) ||  subject.contains(level3)||  subject.startsWith(level4)) {

                        }else{
                            String speed = optionB[currentIndex];
                            tts.speak(speed, TextToSpeech.QUEUE_FLUSH, null);

                        }

                    }

                }


                SharedPreferences.Editor editor2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                editor2.putString( "ANSWERED" + String.valueOf(0), optionB[currentIndex]);
                editor2.commit();
            }
        });
        // Option B's letter behaves exactly like option B's text, highlighting first and then
        // playing or speaking the option.
        optionBLetter.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                answerEdit.setText(optionB[currentIndex]);
                optionBText .setTextColor(Color.parseColor("#0000FF"));
                optionBLetter .setBackgroundResource(R.drawable.radio2);
                optionAText .setTextColor(Color.parseColor("#ff000000"));
                optionALetter .setBackgroundResource(R.drawable.radio1);


                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    File Tile5 = getApplicationContext().getExternalFilesDir(null);
                    File dir5 = new File(Tile5 + optionB[currentIndex] + ".mp3");

                    if (dir5.exists()) {
                        releasePlayer();
                        player = MediaPlayer.create(MULTIPLE_22_INFANTS.this, Uri.fromFile(dir5));
                        player.start();
                    } else {

                        String level2 = "ebele";
                        String level3 = "hona";
                        String level4 = "Chi";
                        if( subject.contains(level2) ||  subject.contains(level3)||  subject.startsWith(level4)) {

                        }else{
                            String speed = optionB[currentIndex];
                            tts.speak(speed, TextToSpeech.QUEUE_FLUSH, null);

                        }}

                } else {

                    String strExternalStorageDirectory7 =
                            Environment.getExternalStorageDirectory().toString();
                    File dir7 = new File(strExternalStorageDirectory7, optionB[currentIndex] + ".mp3");
                    if (dir7.exists()) {
                        releasePlayer();
                        player = MediaPlayer.create(MULTIPLE_22_INFANTS.this, Uri.fromFile(dir7));
                        player.start();

                    } else {

                        String level2 = "ebele";
                        String level3 = "hona";
                        String level4 = "Chi";
                        if( subject.contains(level2) ||  subject.contains(level3)||  subject.startsWith(level4)) {

                        }else{
                            String speed = optionB[currentIndex];
                            tts.speak(speed, TextToSpeech.QUEUE_FLUSH, null);

                        }

                    }

                }


                SharedPreferences.Editor editor2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                editor2.putString( "ANSWERED" + String.valueOf(0), optionB[currentIndex]);
                editor2.commit();
            }
        });


        // The entrance animation is attached once at startup; loadNextQuestion attaches it again
        // for each later question.
        Animation startAnimation = AnimationUtils.loadAnimation(this, R.anim.trans_left_in2);
        Animation startAnimation2 = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
        optionAText .setAnimation(startAnimation);
        cardA .setAnimation(startAnimation);
        cardB .setAnimation(startAnimation);
        optionALetter .setAnimation(startAnimation);
        optionBText .setAnimation(startAnimation);
        optionBLetter .setAnimation(startAnimation);

        // The button is disabled first so repeated taps cannot log the same answer twice. An empty
        // answer shows an alert whose OK button re-enables it. Both a matching and a wrong answer
        // insert a quizzz3 row and leave the button disabled; loadNextQuestion enables it again.
        submitButton.setOnClickListener(new View.OnClickListener() {
            /*----------ON CLICK-----------------*/
            public void onClick(View v) {
                submitButton.setEnabled(false);

                tts.stop();

                String  cars ;
                        // cars is the trimmed input as typed and goes into the answered column of
                        // quizzz3. cars3 is the same text upper-cased in the UK locale, used for
                        // the comparison with answers[currentIndex].
                        cars = EditTextHelper.getTrimmedText(answerEdit);

                getSharedPreferences("MyApp_Settings00", MODE_PRIVATE);

                String  cars3 =EditTextHelper.getTrimmedText(answerEdit).toUpperCase(Locale.UK);

                String correctAnswer = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("CORRECT_ANSWER", "nothing");

                // The emptiness check uses the untrimmed length, so an answer made only of spaces
                // passes it and goes on to the comparison.
                if(answerEdit.length()==0) {

                    tts.speak("Answer the question first!", TextToSpeech.QUEUE_FLUSH, null);


                    AlertDialog alertDialog = new AlertDialog.Builder(MULTIPLE_22_INFANTS.this).create();
                    alertDialog.setIcon(R.mipmap.ic_launcher);
                    alertDialog.setTitle("Alert");
                    alertDialog.setCancelable(false);
                    alertDialog.setMessage("Answer the question first!");
                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    submitButton.setEnabled(true);


                                }
                            });

                    alertDialog.show();
                }


                else if (UpperCaseComparer.equalsUpperTrimmed(answers[currentIndex], Locale.UK, cars3)) {

                    // Correct branch: a clap sound, the "Correct!" text and speech, and the
                    // correct mark image, with both the feedback and the mark animated in.
                    releasePlayer();
                    player = MediaPlayer.create(MULTIPLE_22_INFANTS.this, R.raw.clap);
                    player.start();
                    String countPlaceholder3 = String.valueOf(++correctCount);

                    feedbackText.setText("Correct!");
                    markImageCorrect.setBackgroundResource(R.drawable.teeachr2);


                    tts.speak("Correct!", TextToSpeech.QUEUE_FLUSH, null);
                    Animation startAnimation4 = AnimationUtils.loadAnimation(MULTIPLE_22_INFANTS.this, R.anim.trans_left_inn);
                    Animation startAnimation5 = AnimationUtils.loadAnimation(MULTIPLE_22_INFANTS.this, R.anim.bottom_upp);
                    feedbackText.setAnimation(startAnimation4);
                    markImageCorrect.setAnimation(startAnimation5);

                    feedbackText.setBackgroundResource(R.drawable.bubble);
                    // Logs the attempt in quizzz3: topic, question, the options shown as A and B,
                    // '0' for opt3 and opt4, the correct answer, 'download.jpg' as picture, the
                    // learner's trimmed input, 'correct_mark', and the learner's name.
                    database.execSQL("INSERT INTO quizzz3 VALUES(?,?,?,?,'0','0',?,'download.jpg',?,'correct_mark',?);", new Object[]{topic, questions[currentIndex], optionA[currentIndex], optionB[currentIndex], answers[currentIndex], cars, studentName});

                    // each correct answer adds one character, the marks are the text length
                    answerInput.append("1");

                    // The six-second delay leaves time for the clap and the spoken "Correct!"
                    // before loadNextQuestion replaces the screen.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            SharedPreferences prefs90 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);

                            String trialIndi2 = prefs90.getString("DATE_EDIT", "TRIAL");
                            loadNextQuestion(MULTIPLE_22_INFANTS.this);

                        }
                    }, 6000L);
                    // Runs right away, before the delayed advance, so answerEdit is already empty
                    // when the next question appears.
                    answerEdit.setText(null);
                }



                else {
                    /*----------DATABASE TO STORE QUESTIONS NOT ANSWERED-----------------*/

                    releasePlayer();
                    // Wrong branch: the wrong sound and mark image appear at once. A quizzz3 row
                    // of the same shape is written with 'wrong_mark', and the lesson dialog
                    // follows 1200 ms later. answerEdit keeps the learner's choice.
                    player = MediaPlayer.create(MULTIPLE_22_INFANTS.this, R.raw.wrong2);
                    player.start();
                    markImageWrong.setBackgroundResource(R.drawable.wrong_mark);


                    database.execSQL("INSERT INTO quizzz3 VALUES(?,?,?,?,'0','0',?,'download.jpg',?,'wrong_mark',?);", new Object[]{topic, questions[currentIndex], optionA[currentIndex], optionB[currentIndex], answers[currentIndex], cars, studentName});


                    Handler handler3 = new Handler();
                    handler3.postDelayed(new Runnable() {
                        public void run() {
                            // The delayed task checks isDestroyed so that no dialog is built for
                            // an activity that has finished in the meantime, for example after
                            // back was pressed.
                            if (isDestroyed()) return;

                            LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            // The lesson dialog shows the question, the correct answer followed by
                            // a blank line and the explanation, and the question's picture. It is
                            // not cancellable, and its only button is handled by
                            // TrialCheckClickListener6.
                            final View layout = inflater.inflate(R.layout.correct_answer11, null);

                            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(MULTIPLE_22_INFANTS.this);
                            // answerImage and answerNameText are reassigned to the views of each
                            // new lesson dialog, so they always point at the dialog most recently
                            // built.
                            answerImage = (ImageView)layout.findViewById(R.id.fruits);
                            answerNameText  = (TextView) layout.findViewById(R.id.fruitname);

                            TextView dialogQuestionText= (TextView) layout.findViewById(R.id.que);


                            dialogQuestionText.setText(questions[currentIndex]);


                            Typeface custom_font2 = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");

                            dialogQuestionText.setTypeface(custom_font2);
                            answerNameText .setTypeface(custom_font2);
                            Animation startAnimation = AnimationUtils.loadAnimation(MULTIPLE_22_INFANTS.this, R.anim.bottom_up);
                            answerNameText .setAnimation(startAnimation);




                            SharedPreferences prefs97 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                            String topicName2 = prefs97.getString("TOPIC_NAME", "");
                            String par = prefs97.getString("TEACHER", "");

                            String level2 = "ebele";
                            String level3 = "hona";
            // Spoken feedback: an mp3 named after the correct answer plays if it exists. Otherwise
            // "This is the correct answer!" is spoken alone when the topic contains "ebele" or
            // "hona", and followed by the answer and the explanation for any other topic.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                File Tile7 = getApplicationContext().getExternalFilesDir(null);
                File dir7 = new File(Tile7 + answers[currentIndex] + ".mp3" );

                if (dir7.exists()){
                    releasePlayer();
                    player = MediaPlayer.create(MULTIPLE_22_INFANTS.this, Uri.fromFile(dir7));
                    player.start();
                }else {

                    if( topicName2.contains(level2) ||  topicName2.contains(level3)) {
                        String speed = "This is the correct answer! ";
                        tts.speak(speed, TextToSpeech.QUEUE_FLUSH, null);

                    }else{
                        String speed = "This is the correct answer! " + answers[currentIndex] + "\n" + "\n" + explanations[currentIndex];
                        tts.speak(speed, TextToSpeech.QUEUE_FLUSH, null);

                    }
                }

            } else {

                String strExternalStorageDirectory7 =
                        Environment.getExternalStorageDirectory().toString();
                File dir7 = new File(strExternalStorageDirectory7, answers[currentIndex] + ".mp3");
                if(dir7.exists() ) {
                    releasePlayer();
                    player  = MediaPlayer.create(MULTIPLE_22_INFANTS.this, Uri.fromFile(dir7));
                    player.start();
                }else {

                    if( topicName2.contains(level2) ||  topicName2.contains(level3)) {
                        String speed = "This is the correct answer! " ;
                        tts.speak(speed, TextToSpeech.QUEUE_FLUSH, null);



                    }else{
                        String speed = "This is the correct answer! " + answers[currentIndex]  + "\n" + "\n" + explanations[currentIndex];
                        tts.speak(speed, TextToSpeech.QUEUE_FLUSH, null);

                    }

                }
            }


                            Animation startAnimation2 = AnimationUtils.loadAnimation(MULTIPLE_22_INFANTS.this, R.anim.alpha);
                            AssetManager assetManager = getAssets();

                            InputStream istr3;
                            Bitmap bitmap;

                            try {

                                // The dialog picture comes from the asset "images/<name>", sized 1
                                // dp when the name is "download.jpg" and 280 dp otherwise. If the
                                // asset cannot be opened, a value of 100 or more characters is
                                // decoded as Base64 at 200 dp, and shorter values set the
                                // placeholder background.
                                istr3 = assetManager.open("images/" + pictureNames[currentIndex]);

                                if (pictureNames[currentIndex].equals("download.jpg") ){
                                    // 1 dp leaves the placeholder barely visible; at density 3.0
                                    // it is 3 px square.
                                    float width2= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
                                    int pixels2 = (int) width2;
                                    answerImage.getLayoutParams().height = pixels2;
                                    answerImage.getLayoutParams().width = pixels2;
                                }else{    float width3= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 280, getResources().getDisplayMetrics());
                                    int pixels3 = (int) width3;
                                    answerImage.getLayoutParams().height = pixels3;
                                    answerImage.getLayoutParams().width = pixels3;
                                }


                                answerImage.requestLayout();


                                bitmap = BitmapFactory.decodeStream(istr3);
                                istr3.close();
                                answerImage.setImageBitmap(bitmap);
                            } catch (IOException e) {

                                int length2 = pictureNames[currentIndex].length();

                                if(length2<40)
                                {
                                    answerImage.setBackgroundResource(R.drawable.download);
                                }
                                else if (length2 < 100)
                                {
                                    pictureView.setBackgroundResource(R.drawable.download);
                                } else {float width3= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());
                                    int pixels3 = (int) width3;
                                    answerImage.getLayoutParams().height = pixels3;
                                    answerImage.getLayoutParams().width = pixels3;
                                    answerImage.requestLayout();
                                    byte[] decodedString = Base64.decode(pictureNames[currentIndex] , Base64.DEFAULT);
                                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                    answerImage.setImageBitmap(decodedByte);
                                }
                            }


                            // A local file named after the picture with the ".9jpg" suffix, if
                            // present, replaces whatever was loaded above and is shown at 200 dp.
                            // The lookup reassigns the shared imageFile field.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                File Tile7 = getApplicationContext().getExternalFilesDir(null);
                                File dir7 = new File(Tile7 + "/" + pictureNames[currentIndex] + ".9jpg" );

                                imageFile = dir7;
                            }else{
                                File sdCard = Environment.getExternalStorageDirectory();
                                File dir = new File(sdCard, pictureNames[currentIndex] + ".9jpg");
                                imageFile = dir;
                            }
                            if (imageFile.exists()) {

                                float width2= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());
                                int pixels2 = (int) width2;
                                answerImage.getLayoutParams().height = pixels2;
                                answerImage.getLayoutParams().width = pixels2;
                                answerImage.requestLayout();
                                answerImage.setImageURI(Uri.fromFile(imageFile));
                            }



                            // The text is the answer, a blank line, then the explanation, matching
                            // what the non-mp3 speech path reads aloud.
                            String WhatHappened =answers[currentIndex] + "\n" + "\n" + explanations[currentIndex];
                            answerNameText  .setText(WhatHappened);
                            dialogBuilder.setView(layout);
                            dialogBuilder.setCancelable(false);
                            dialogBuilder.setTitle("LESSON");
                            // The positive button's listener receives the activity, so it can act
                            // on it once the learner confirms the lesson.
                            dialogBuilder.setPositiveButton("Ok,Got it", new TrialCheckClickListener6(MULTIPLE_22_INFANTS.this));

                            dialogBuilder.show();


                        }
                    }, 1200L);

                }}
        });




        /*----------TITLE-----------------*/

        titleText.setText(topic+ "\n" + "MARKS: " +(answerInput.length()) +"/"+questionCount);


        // Startup load. If the topic has no rows, its entry in the work table is deleted and
        // MY_LIST2_TEACHERS is started; this activity is not finished here. Otherwise the rows
        // fill the parallel arrays with the same column mapping and random A/B order as
        // loadNextQuestion.
        Cursor cur1 = database.rawQuery("SELECT * FROM quizzz where title=?", new String[]{topic});
        String numRows= String.valueOf(cur1.getCount());
        if(numRows.equals("0"))
        {
            database.execSQL("delete from work where name=?", new Object[]{topic});
            Intent output8 = new Intent(MULTIPLE_22_INFANTS.this, MY_LIST2_TEACHERS.class);
            startActivity(output8);
            cur1.close();
        }
        else {

            ArrayList<String> nameArray = new ArrayList<String>();
            ArrayList<String> nameArrayx = new ArrayList<String>();
            ArrayList<String> nameArrayxx = new ArrayList<String>();
            ArrayList<String> nameArrayxxx = new ArrayList<String>();
            ArrayList<String> nameArrayxxxx = new ArrayList<String>();
            ArrayList<String> nameArrayxxxxx = new ArrayList<String>();
            cur1.moveToFirst();
            ArrayList<String> nameArrayxxxxxx = new ArrayList<String>();
            while (cur1.isAfterLast() == false) {
                nameArray.add(cur1.getString(1));
                nameArrayx.add(cur1.getString(2));
                nameArrayxx.add(cur1.getString(3));
                nameArrayxxx.add(cur1.getString(4));
                nameArrayxxxx.add(cur1.getString(5));
                nameArrayxxxxx.add(cur1.getString(6));
                nameArrayxxxxxx.add(cur1.getString(7));
                cur1.moveToNext();
            }
            questions = nameArray.toArray(new String[0]);
            int min = 1;
            int max = 4;
            int diff = max - min;

            Random random = new Random();
            int i = random.nextInt(diff + 1);
            i += min;
            if (i==1)
            { optionA = nameArrayx.toArray(new String[0]);
            optionB = nameArrayxx.toArray(new String[0]);
            }
            else if (i==2)
            { optionA = nameArrayxx.toArray(new String[0]);
                optionB = nameArrayx.toArray(new String[0]);
            }else if (i==3)
            { optionA = nameArrayx.toArray(new String[0]);
                optionB = nameArrayxx.toArray(new String[0]);
            }else if (i==4)
            { optionA = nameArrayxx.toArray(new String[0]);
                optionB = nameArrayx.toArray(new String[0]);
            }
            explanations = nameArrayxxx.toArray(new String[0]);
            answers = nameArrayxxxxx.toArray(new String[0]);
            pictureNames = nameArrayxxxxxx.toArray(new String[0]);

            questionText.setText(questions[currentIndex]);

            numberText.setText((currentIndex + 1) + ")");
            optionAText .setText( optionA[currentIndex]);
            optionBText .setText( optionB[currentIndex]);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                File sdCard2 = getApplicationContext().getExternalFilesDir(null);
                // At startup the local file checked is the picture name plus ".gjpg", under the
                // same storage roots per Android version as elsewhere.
                File dir2 = new File(sdCard2 + "/" + pictureNames[currentIndex] + ".gjpg" );

                imageFile = dir2;

            }else{

                File sdCard = Environment.getExternalStorageDirectory();
                File dir = new File(sdCard, pictureNames[currentIndex] + ".gjpg" );
                imageFile = dir;


            }


            if (imageFile.exists()) {

                float width2= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());
                int pixels2 = (int) width2;
                pictureView.getLayoutParams().height = pixels2;
                pictureView.getLayoutParams().width = pixels2;
                pictureView.requestLayout();
                pictureView.setImageURI(Uri.fromFile(imageFile));
            } else {



                AssetManager assetManager = getAssets();

                InputStream istr3;
                Bitmap bitmap;

                try {

                    // With no local file, the asset picture is shown at 300 dp, or at 1 dp for
                    // "download.jpg". If the asset cannot be opened, values of at least 100
                    // characters are Base64-decoded at 200 dp, and shorter ones show the
                    // placeholder.
                    istr3 = assetManager.open("images/" + pictureNames[currentIndex]);

                    if (pictureNames[currentIndex].equals("download.jpg") ){
                        float width2= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
                        int pixels2 = (int) width2;
                        pictureView.getLayoutParams().height = pixels2;
                        pictureView.getLayoutParams().width = pixels2;
                    }else{    float width3= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, getResources().getDisplayMetrics());
                        int pixels3 = (int) width3;
                        pictureView.getLayoutParams().height = pixels3;
                        pictureView.getLayoutParams().width = pixels3;
                    }


                    pictureView.requestLayout();

                    bitmap = BitmapFactory.decodeStream(istr3);
                    istr3.close();
                    pictureView.setImageBitmap(bitmap);
                } catch (IOException e) {

                    int length2 = pictureNames[currentIndex].length();

                    if (length2 < 100) {
                        pictureView.setBackgroundResource(R.drawable.download);

                    }else{float width3= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());
                        int pixels3 = (int) width3;
                        pictureView.getLayoutParams().height = pixels3;
                        pictureView.getLayoutParams().width = pixels3;
                        pictureView.requestLayout();
                        byte[] decodedString = Base64.decode(pictureNames[currentIndex] , Base64.DEFAULT);
                        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        pictureView.setImageBitmap(decodedByte);}
                }
            }

            // Tapping the question opens the edit menu only when the PIN preference equals the
            // teacher_pin string resource. Anyone else gets a toast and nothing changes.
            questionText.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("ResourceType")
                public void onClick(View v) {
                    String pinRequired = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("PIN", "nothing");

                    if (pinRequired.equals(getString(R.string.teacher_pin)))

                    {
                        // Initialize custom AlertDialog
                        AlertDialog.Builder builder = new AlertDialog.Builder(MULTIPLE_22_INFANTS.this);

                        builder.setTitle("SELECT (EDIT)");
                        String[] strings = {"STUDSYS IMAGES", "GOOGLE IMAGES", "QUESTION", "OPTION A", "OPTION B", "EXPLANATION","EDIT","GOOGLE IMAGES INSERT"};

                        // Set the single items and add click listener
                        builder.setCancelable(true);
                        builder.setSingleChoiceItems(strings, 100, new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {

                                // The case numbers must match the order of the strings array: 0
                                // asset picture picker, 1 image search dialog, 2 to 5 text edits,
                                // 6 QUESTIONS_EDIT screen, 7 AI_CONTENT_CREATOR_1_INFANT_IMAGES,
                                // after which this activity finishes.
                                switch (which) {
                                    case 0:
                                        dialog.cancel();
                                        ImagePickerDialog p = new ImagePickerDialog(MULTIPLE_22_INFANTS.this);
                                        p.title = "CHOOSE A PICTURE";
                                        p.searchHint = "search images";
                                        AssetManager assetManager = getAssets();


                                        try {
                                            // The picker lists the files under the "images" assets
                                            // folder. If listing fails, the picker still opens,
                                            // with no items set. Its cancel and choice callbacks
                                            // are separate classes that receive the picker and
                                            // this activity.
                                            List<String> list = Arrays.asList(assetManager.list("images"));
                                            p.setItems(list);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }


                                        p.dialog.setCancelable(true);


                                        p.cancelListener = new CallbackClickListener9(MULTIPLE_22_INFANTS.this,p);


                                        p.show(new PictureChooserCallback(MULTIPLE_22_INFANTS.this,p));
                                        break;
                                    case 1:

                                        dialog.cancel();
                                        // The search dialog fills the screen and is cancellable.
                                        // Each time it opens, it assigns searchEdit, resultsGrid
                                        // and a new empty adapter, which searchImages and the
                                        // grid's listeners then use.
                                        final Dialog dialog10 = new Dialog(MULTIPLE_22_INFANTS.this);
                                        dialog10.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        dialog10.setContentView(R.layout.activity_search);

                                        dialog10.getWindow().setBackgroundDrawable(new ColorDrawable(0x000000));
                                        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                                        Window window = dialog10.getWindow();

                                        layoutParams.copyFrom(window.getAttributes());

                                        Point screenSize = new Point();
                                        Display defaultDisplay = MULTIPLE_22_INFANTS.this.getWindowManager().getDefaultDisplay();

                                        defaultDisplay.getSize(screenSize);

                                        layoutParams.width = screenSize.x;
                                        layoutParams.height = screenSize.y;

                                        window.setAttributes(layoutParams);
                                        dialog10.setCancelable(true);
                                        dialog10.show();
                                        searchEdit = (EditText) dialog10.findViewById(R.id.etQuery);
                                        resultsGrid = (GridView) dialog10.findViewById(R.id.gvResults);
                                        Button myButton = (Button) dialog10.findViewById(R.id.btnSearch);
                                        myButton.setOnClickListener(new InfantsKeyboardClickListener(MULTIPLE_22_INFANTS.this));

                                        resultsGrid .setOnItemClickListener(new PictureItemClickListener2(MULTIPLE_22_INFANTS.this,dialog10));

                                        resultsGrid .setOnScrollListener(new InfantsPageChangeListener(MULTIPLE_22_INFANTS.this));
                                        searchResults = new ArrayList<>();
                                        searchAdapter = new SearchResultAdapter(MULTIPLE_22_INFANTS.this, searchResults);
                                        resultsGrid.setAdapter(  searchAdapter);

                                        break;

                                    case 2:
                                        dialog.cancel();
                                        AlertDialog.Builder dateDialog2 = new AlertDialog.Builder(MULTIPLE_22_INFANTS.this);
                                        dateDialog2.setTitle("QUESTION");
                                        final Context dcon2 = dateDialog2.getContext();
                                        final LinearLayout layout2 = LayoutFactory.createLayout(dcon2, LinearLayout.VERTICAL);
                                        final EditText text = new EditText(dcon2);
                                        // Each edit dialog starts with the current text, so saving
                                        // without changes writes the same value back.
                                        text.setText(questions[currentIndex]);
                                        layout2.addView(text);

                                        dateDialog2.setView(layout2);
                                        dateDialog2.setCancelable(false);


                                        dateDialog2.setPositiveButton("Save", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface doalog, int whichButton) {

                                                //user has pressed OK

                                                Toast.makeText(MULTIPLE_22_INFANTS.this, "Successfully changed", Toast.LENGTH_LONG).show();
                                                // The UPDATE runs before questions[currentIndex] is
                                                // overwritten because its WHERE clause must match
                                                // the old question text. Reversing the two steps
                                                // would match no row unless the text is unchanged.
                                                database.execSQL("update quizzz set question=? where  question=? and title=?", new Object[]{text.getText().toString(), questions[currentIndex], topicName});
                                                questions[currentIndex] = text.getText().toString();

                                                questionText.setText(text.getText().toString());

                                            }
                                        });
                                        //if Cancel button is pressed
                                        dateDialog2.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int whichButton) {

                                                dialog.cancel();

                                            }
                                        });

                                        dateDialog2.show();
                                        break;
                                    case 3:
                                        dialog.cancel();
                                        AlertDialog.Builder dateDialog = new AlertDialog.Builder(MULTIPLE_22_INFANTS.this);
                                        dateDialog.setTitle("OPTION A");
                                        final Context dcon = dateDialog.getContext();
                                        final LinearLayout layout = LayoutFactory.createLayout(dcon, LinearLayout.VERTICAL);
                                        final EditText text2 = new EditText(dcon);
                                        text2.setText(optionA[currentIndex]);
                                        layout.addView(text2);

                                        dateDialog.setView(layout);
                                        dateDialog.setCancelable(false);

                                        // Save writes opt1 of the rows matching the current
                                        // question text and topicName and updates the text on
                                        // screen. "Save as Answer" also copies the text into the
                                        // correct column.
                                        dateDialog.setPositiveButton("Save", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface doalog, int whichButton) {

                                                //user has pressed OK
                                                database.execSQL("update quizzz set opt1=? where  question=? and title=?", new Object[]{text2.getText().toString(), questions[currentIndex], topicName});
                                                optionAText.setText(text2.getText().toString());


                                            }
                                        });
                                        dateDialog.setNeutralButton("Save as Answer", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int whichButton) {
                                                database.execSQL("update quizzz set opt1=? where  question=? and title=?", new Object[]{text2.getText().toString(), questions[currentIndex], topicName});
                                                database.execSQL("update quizzz set correct=? where  question=? and title=?", new Object[]{text2.getText().toString(), questions[currentIndex], topicName});
                                                Toast.makeText(MULTIPLE_22_INFANTS.this, "Successfully changed", Toast.LENGTH_LONG).show();
                                                optionAText.setText(text2.getText().toString());
                                                dialog.cancel();

                                            }
                                        });
                                        dateDialog.show();

                                        break;
                                    case 4:
                                        dialog.cancel();
                                        AlertDialog.Builder dateDialog3 = new AlertDialog.Builder(MULTIPLE_22_INFANTS.this);
                                        dateDialog3.setTitle("OPTION B");
                                        final Context dcon3 = dateDialog3.getContext();
                                        final LinearLayout layout3 = LayoutFactory.createLayout(dcon3, LinearLayout.VERTICAL);
                                        final EditText text3 = new EditText(dcon3);
                                        text3.setText(optionB[currentIndex]);
                                        layout3.addView(text3);

                                        dateDialog3.setView(layout3);
                                        dateDialog3.setCancelable(false);

                                        // Option B edits write opt2, and "Save as Answer" also
                                        // sets correct, with rows matched the same way as for
                                        // option A.
                                        dateDialog3.setPositiveButton("Save", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int whichButton) {

                                                //user has pressed OK
                                                Toast.makeText(MULTIPLE_22_INFANTS.this, "Successfully changed", Toast.LENGTH_LONG).show();
                                                database.execSQL("update quizzz set opt2=? where  question=? and title=?", new Object[]{text3.getText().toString(), questions[currentIndex], topicName});
                                                optionBText.setText(text3.getText().toString());


                                            }
                                        });
                                        dateDialog3.setNeutralButton("Save as Answer", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int whichButton) {
                                                database.execSQL("update quizzz set opt2=? where  question=? and title=?", new Object[]{text3.getText().toString(), questions[currentIndex], topicName});
                                                database.execSQL("update quizzz set correct=? where  question=? and title=?", new Object[]{text3.getText().toString(), questions[currentIndex], topicName});
                                                Toast.makeText(MULTIPLE_22_INFANTS.this, "Successfully changed", Toast.LENGTH_LONG).show();
                                                optionBText.setText(text3.getText().toString());
                                                dialog.cancel();

                                            }
                                        });
                                        dateDialog3.show();

                                        break;
                                    case 5:
                                        dialog.cancel();
                                        AlertDialog.Builder dateDialog5 = new AlertDialog.Builder(MULTIPLE_22_INFANTS.this);
                                        dateDialog5.setTitle("EXPLANATION");
                                        final Context dcon5 = dateDialog5.getContext();
                                        final LinearLayout layout5 = LayoutFactory.createLayout(dcon5, LinearLayout.VERTICAL);
                                        final EditText text5 = new EditText(dcon5);
                                        text5.setText(explanations[currentIndex]);
                                        layout5.addView(text5);

                                        dateDialog5.setView(layout5);
                                        dateDialog5.setCancelable(false);

                                        // The explanation is stored in opt3, the column that is
                                        // loaded into the explanations array.
                                        dateDialog5.setPositiveButton("Save", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int whichButton) {

                                                //user has pressed OK
                                                database.execSQL("update quizzz set opt3=? where  question=? and title=?", new Object[]{text5.getText().toString(), questions[currentIndex], topicName});
                                                Toast.makeText(MULTIPLE_22_INFANTS.this, "Successfully changed", Toast.LENGTH_LONG).show();

                                            }
                                        });
                                        //if Cancel button is pressed
                                        dateDialog5.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface doalog, int whichButton) {

                                                doalog.cancel();

                                            }
                                        });

                                        dateDialog5.show();
                                        break;

                                    case 6:
                                        dialog.cancel();
                                        // The question editor opens on top of the quiz without
                                        // finishing it, whereas case 7 finishes this activity
                                        // after starting its screen.
                                        Intent intent7 = new Intent(MULTIPLE_22_INFANTS.this, QUESTIONS_EDIT.class);
                                        startActivity(intent7);

                                        break;
                                    case 7:
                                        dialog.cancel();
                                        // Finishing here triggers onPause, so currentIndex returns
                                        // to 0 and ENTRY is stored as "finish".
                                        Intent intent = new Intent(MULTIPLE_22_INFANTS.this, AI_CONTENT_CREATOR_1_INFANT_IMAGES.class);
                                        startActivity(intent);
                                        finish();
                                        break;



                                }
                            }
                        });

                        // Set the neutral/cancel button click listener
                        builder.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.cancel();
                            }
                        });

                        AlertDialog dialog = builder.create();
                        // Display the custom alert dialog on interface
                        dialog.show();

                    }
                    else{
                        Toast.makeText(MULTIPLE_22_INFANTS.this, "YOU DON'T HAVE PERMISSION TO CHANGE THE PICTURE", Toast.LENGTH_LONG).show();

                    }}
            });

            /*----------READ AND STORE-----------------*/


            SharedPreferences.Editor editor2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
            // Startup version of loadNextQuestion's audio step. CORRECT_ANSWER is stored, then the
            // question's mp3 plays if it exists. Otherwise, after 100 ms, the question and both
            // options are spoken, unless TOPIC_NAME contains "ebele" or "hona" or starts with
            // "Chi".
            editor2.putString( "CORRECT_ANSWER", answers[currentIndex]);
            editor2.commit();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                File Tile7 = getApplicationContext().getExternalFilesDir(null);
                File dir7 = new File(Tile7 + questions[currentIndex] + ".mp3" );

                if (dir7.exists()){
                    releasePlayer();
                    player = MediaPlayer.create(MULTIPLE_22_INFANTS.this, Uri.fromFile(dir7));
                    player.start();
                }else {

                    Handler handler12 = new Handler();
                    handler12.postDelayed(new Runnable() {
                        public void run() {
                            SharedPreferences prefs97 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                            String topicName2 = prefs97.getString("TOPIC_NAME", "");


                            String level2 = "ebele";
                            String level3 = "hona";
                            String level4 = "Chi";

                            if( topicName2.contains(level2) ||  topicName2.contains(level3)||  topicName2.startsWith(level4)) {

                            }else{
                                String speakableQuestion = questions[currentIndex].replace("_", "");
                                String speed = speakableQuestion + " Is it " + optionA[currentIndex] + " or " + optionB[currentIndex];
                                tts.speak(speed, TextToSpeech.QUEUE_FLUSH, null);



                            }

                        }
                    }, 100L);
                }

            } else {

                String strExternalStorageDirectory7 =
                        Environment.getExternalStorageDirectory().toString();
                File dir7 = new File(strExternalStorageDirectory7, questions[currentIndex] + ".mp3");
                if (dir7.exists()) {
                    releasePlayer();
                    player = MediaPlayer.create(this, Uri.fromFile(dir7));
                    player.start();

                } else {

                    Handler handler12 = new Handler();
                    handler12.postDelayed(new Runnable() {
                        public void run() {
                            SharedPreferences prefs97 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                            String topicName2 = prefs97.getString("TOPIC_NAME", "");

                            String level2 = "ebele";
                            String level3 = "hona";
                            String level4 = "Chi";

                            if( topicName2.contains(level2) ||  topicName2.contains(level3)||  topicName2.startsWith(level4)) {

                            }else{
                                String speakableQuestion = questions[currentIndex].replace("_", "");
                                String speed = speakableQuestion + " Is it " + optionA[currentIndex] + " or " + optionB[currentIndex];
                                tts.speak(speed, TextToSpeech.QUEUE_FLUSH, null);


                            }

                        }
                    }, 100L);                }

            }
            cur1.close();
        }}

    @Override
    public void onInit(int status){
        //statement to enable us to switch on our speaker :Text to speach engine

        if (status == TextToSpeech.SUCCESS) {
            // Speech uses the UK locale. If that language's data is missing or not supported, the
            // error is logged and current speech is stopped, but the engine is not shut down here.
            int result = tts.setLanguage(Locale.UK);

            if(result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED)
            {
                Log.e("TTS", "This Language is not supported");
                tts.stop();
            }
        }
        else{
            Log.e("TTS", "Initilization Failed!");
        }

    }
    /**
     * resultText, progressCircle and dialogButton are assigned from the results dialog in
     * loadNextQuestion and stay null until the last question has been answered.
     */
    public TextView resultText;
    public CircularProgress progressCircle;

    public Button dialogButton;

}
