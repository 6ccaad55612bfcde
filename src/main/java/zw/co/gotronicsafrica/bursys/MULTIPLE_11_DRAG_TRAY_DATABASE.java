/*
 * Runs a counting quiz. The learner long-presses up to nine identical object pictures and drags
 * them from a top tray onto a picture area, and the number of objects lying there is checked
 * against the stored answer. onCreate opens the SQLite file, creates the tables and counts the
 * topic's questions. loadQuestion then shows each question in a full-screen dialog built from the
 * quizzz rows for the topic kept in shared preferences. onLongClick starts a drag carrying the
 * picture's tag, onDrag writes or clears that tag's digit in one of nine answer fields, and the
 * check button joins those fields, logs the attempt in quizzz3, and after a delay either calls
 * advanceQuiz or shows the correct answer. advanceQuiz moves the static questionIndex on or, after
 * the last question, shows, speaks and stores the final mark in scores.
 */
package zw.co.gotronicsafrica.bursys;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipDescription;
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
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Display;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import app.ui.ClearAndTrialClickListener;
import app.ui.DatabaseRoleClickListener;
import app.ui.DateFormatUtils;
import app.ui.DialogFactory;
import app.ui.DialogSetup;
import app.ui.DialogViewHelper;
import app.ui.DisplayUtils;
import app.ui.EmptyCancelListener6;
import app.ui.OpenListClickListener;
import app.ui.ProgressAnimListener;
import app.ui.SqlQueryHelper;
import app.ui.ScaleMath;
import app.ui.SumTextSetter;
import app.ui.TextCounter;
import app.ui.TrimmedTextAppender;
import app.ui.UpperCaseComparer;
import app.ui.WindowBackgroundHelper;
import app.ui2.CursorColumnCollector;
import app.ui2.CursorColumnPairCollector;
import app.ui2.CursorRowList;
import app.ui2.EditTextHelper;
import app.ui.RawQueryHelper;

import com.natasa.progresspercent.lib.CircularProgress;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Activity that acts as its own drag listener, as the long-click listener for the object pictures
 * and as the text-to-speech init callback; most of its public view fields are rebound to the views
 * of the current question dialog each time loadQuestion runs.
 */
public class MULTIPLE_11_DRAG_TRAY_DATABASE extends Activity implements View.OnDragListener, View.OnLongClickListener, TextToSpeech.OnInitListener {
    public Button closeButton;
    public SQLiteDatabase database;
    public EditText answerEdit1;
    public EditText answerEdit2;
    public EditText answerEdit3;
    public EditText answerEdit4;
    public EditText answerEdit5;
    public EditText answerEdit6;
    public EditText answerEdit7;
    public EditText answerEdit8;
    public EditText answerEdit9;
    public TextView feedbackText;
    /**
     * Created in onCreate with this activity as its init listener; its language is chosen only
     * later, in onInit.
     */
    public TextToSpeech tts;
    public ImageView correctMarkView;
    public Date now;
    public ImageView wrongMarkView;
    public EditText questionEdit;
    public TextView questionText;
    /**
     * Number of quizzz rows for the stored topic, counted once in onCreate; advanceQuiz compares
     * questionIndex with it to decide whether the last question has been answered.
     */
    public int questionCount;
    /**
     * Parallel arrays refilled from the same ordered query on every loadQuestion call, so
     * questions[i], correctAnswers[i], pictures[i] and objectPictures[i] all describe row i of
     * that result.
     */
    public String[] questions;
    /**
     * Holds the correct column as text; the check compares it with the count of dropped objects,
     * and the answer dialog matches it against "1" to "9".
     */
    public String[] correctAnswers;
    public TextView answerNameText;
    /**
     * At most one player is kept: releasePlayer runs before each new create, and onDestroy
     * releases the last one.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Tray picture names, used both for the external .jpg file path and for the images/ asset
     * fallback.
     */
    public String[] pictures;
    /**
     * Lives in the activity's own layout rather than in a question dialog, so its text survives
     * from one question to the next; the check handler appends one "1" per correct answer and
     * advanceQuiz reads it for the final mark.
     */
    public EditText scoreEdit;
    /**
     * Set once in the constructor, so every scores row this activity writes carries the time the
     * activity object was built, not the time the result was reached.
     */
    public String dateText;
    /**
     * Set by loadQuestion for the current question and read again by the wrong-answer dialog to
     * show the same tray picture.
     */
    public File pictureFile;
    /** The shown question's dialog, closed when the next question's opens. */
    public Dialog questionDialog;
    public TextView questionNumberText;
    public String topicName;
    /**
     * Static, so it is shared by every instance of this activity and survives recreation; onPause
     * sets it back to 0, and advanceQuiz is the only code that raises it.
     */
    public static int questionIndex;
    public TextView markText;
    public CircularProgress progressCircle;
    public TextView checkButton;
    /**
     * Raised once per correct answer in the check handler.
     */
    public int correctCount;
    public String studentName;
    /**
     * Object picture names, always opened from the images/ assets; one decoded bitmap fills all
     * nine draggable views.
     */
    public String[] objectPictures;

    /**
     * Called once the delay after a correct answer ends; it either loads the next question or,
     * when questionIndex already points at the last one, builds the results dialog. With
     * questionCount 5, indexes 0 to 3 raise the index and call loadQuestion, and index 4 leads to
     * the results. Being static, it reaches all state through the passed activity plus the static
     * index.
     */
    public static void advanceQuiz(MULTIPLE_11_DRAG_TRAY_DATABASE multiHorizontalBANG2) {

        // The limit is questionCount - 1 because questionIndex is zero-based; if the topic has no
        // rows the limit is -1, so any index goes straight to the results.
        if (questionIndex >= multiHorizontalBANG2.questionCount - 1) {

            // Handle the case where quizzes are complete
            Dialog dialogo = new Dialog(multiHorizontalBANG2);
            dialogo.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogo.setContentView(R.layout.marks3);

            // The params returned by the helper receive the window's current attributes through
            // copyFrom, and only then are width and height set to the display size, so the copy
            // cannot overwrite the full-screen size.
            WindowManager.LayoutParams layoutParams = WindowBackgroundHelper.applyColorBackground(0, dialogo.getWindow());
            Window window = dialogo.getWindow();
            layoutParams.copyFrom(window.getAttributes());
            Display display = multiHorizontalBANG2.getWindowManager().getDefaultDisplay();
            Point size = DisplayUtils.getDisplaySize(display);
            layoutParams.width = size.x;
            layoutParams.height = size.y;

            // Receives the window together with the fully sized params and returns the close
            // button view.
            multiHorizontalBANG2.closeButton = (Button) DialogViewHelper.findDialogView(dialogo, false, window, layoutParams, R.id.button5);

            TextView Marks_Text = dialogo.findViewById(R.id.mark_result);
            ImageView close_image = dialogo.findViewById(R.id.icon_close);
            TextView statement = dialogo.findViewById(R.id.statement);

            TextView title = dialogo.findViewById(R.id.title);
            multiHorizontalBANG2.markText = (TextView) dialogo.findViewById(R.id.textView31);
            multiHorizontalBANG2.progressCircle = (CircularProgress) dialogo.findViewById(R.id.circular);

            // The topic is read again from preferences and its questions recounted here instead of
            // using questionCount, so the total reported is taken from the table at the moment the
            // quiz ends.
            SharedPreferences settings10 = multiHorizontalBANG2.getSharedPreferences("MyApp_Settings00xbn",Context.MODE_PRIVATE);
            String tno = settings10.getString("TOPIC_NAME","");
            String quiztext = "SELECT COUNT(*) FROM quizzz where title=?";
            int numberOfQuestions = (int)DatabaseUtils.longForQuery(multiHorizontalBANG2.database,quiztext,new String[]{tno});

            title.setText(tno);
            String questionCount = String.valueOf(numberOfQuestions);
            // obtainedMarks is the text the helper returns for scoreEdit and the total; it must
            // parse as a number, since the next step passes it to Double.parseDouble.
            String obtainedMarks =  TextCounter.setCharCountAndText(multiHorizontalBANG2.scoreEdit, Marks_Text, statement, questionCount);


            // progress is compared against bands that end at 100. For example, a scale result of
            // 75.6 is truncated to 75 and falls in the 70 to 92 band, which says and shows "Well
            // done".
            double scaledProgress = ScaleMath.scale(questionCount, Double.parseDouble(obtainedMarks), 100);

            int progress = (int) scaledProgress;

            // Initialize ValueAnimator to animate the progress from 0 to the final value
            ValueAnimator animator = ValueAnimator.ofInt(0, progress);
            animator.setDuration(5000); // Animation will run for 5 seconds
            animator.addUpdateListener(new ProgressAnimListener(multiHorizontalBANG2));
            animator.start();

            // Each band speaks the mark, shows a short label and writes one scores row. The six
            // values bind by position to the columns created in onCreate: name, level, subject,
            // topic, score and date, so the label lands in level, topicName in subject, the
            // literal "1" in topic and the "obtained / total" text in score.
            if(progress >= 0 && progress < 50){
                String data = "Okay, your mark is " + obtainedMarks + " out of " + questionCount + " Work Hard!";
                multiHorizontalBANG2.tts.speak(data, TextToSpeech.QUEUE_FLUSH, null);
               multiHorizontalBANG2.markText.setText("Work Hard");

                multiHorizontalBANG2.database.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);", new Object[]{multiHorizontalBANG2.studentName, "Work Hard", multiHorizontalBANG2.topicName, "1", obtainedMarks + " / " + questionCount, multiHorizontalBANG2.dateText});
            }else if (progress >= 50 && progress < 60) {
              String data = "Okay, your mark is " + obtainedMarks + " out of " + questionCount + " Well tried!";
              multiHorizontalBANG2.tts.speak(data, TextToSpeech.QUEUE_FLUSH, null);
              multiHorizontalBANG2.markText.setText("Well Tried");

                multiHorizontalBANG2.database.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);", new Object[]{multiHorizontalBANG2.studentName, "Well Tried", multiHorizontalBANG2.topicName, "1", obtainedMarks + " / " + questionCount, multiHorizontalBANG2.dateText});
            }else if (progress >= 60 && progress < 70) {
               String data = "Okay, your mark is " + obtainedMarks + " out of " + questionCount + " Good!";
               multiHorizontalBANG2.tts.speak(data, TextToSpeech.QUEUE_FLUSH, null);
               multiHorizontalBANG2.markText.setText("Good");

                multiHorizontalBANG2.database.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);", new Object[]{multiHorizontalBANG2.studentName, "Good", multiHorizontalBANG2.topicName, "1", obtainedMarks + " / " + questionCount, multiHorizontalBANG2.dateText});
            }else if (progress >= 70 && progress < 93) {
               String data = "Okay, your mark is " + obtainedMarks + " out of " + questionCount + " Well done!";
               multiHorizontalBANG2.tts.speak(data, TextToSpeech.QUEUE_FLUSH, null);
               multiHorizontalBANG2.markText.setText("Well done");

                multiHorizontalBANG2.database.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);", new Object[]{multiHorizontalBANG2.studentName, "Well done", multiHorizontalBANG2.topicName, "1", obtainedMarks + " / " + questionCount, multiHorizontalBANG2.dateText});
            }else if (progress >= 93 && progress < 101) {
               String data = "Okay, your mark is " + obtainedMarks + " out of " + questionCount + " Excellent Keep it up!";
               multiHorizontalBANG2.tts.speak(data, TextToSpeech.QUEUE_FLUSH, null);
               multiHorizontalBANG2.markText.setText("Very Good");

                multiHorizontalBANG2.database.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);", new Object[]{multiHorizontalBANG2.studentName, "Excellent Keep it up", multiHorizontalBANG2.topicName, "1", obtainedMarks + " / " + questionCount, multiHorizontalBANG2.dateText});
            }else{
              // Reached for a progress below 0 or at 101 and above; a row is still written, with
              // an empty label, and nothing is spoken.
              multiHorizontalBANG2.database.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);", new Object[]{multiHorizontalBANG2.studentName, "", multiHorizontalBANG2.topicName, "1", obtainedMarks + " / " + questionCount, multiHorizontalBANG2.dateText});
            }

            dialogo.setOnCancelListener(new EmptyCancelListener6(multiHorizontalBANG2));

            TextView name = dialogo.findViewById(R.id.title);

            close_image.setOnClickListener(new OpenListClickListener(multiHorizontalBANG2, dialogo));



            multiHorizontalBANG2.closeButton.setText("CLOSE ACTIVITY");

            multiHorizontalBANG2.closeButton.setOnClickListener(new DatabaseRoleClickListener(multiHorizontalBANG2, dialogo));

            Animation bottomAnim7 = AnimationUtils.loadAnimation(multiHorizontalBANG2, R.anim.bottom_up2);
            multiHorizontalBANG2.closeButton.startAnimation(bottomAnim7);
            dialogo.show();
        } else {
            // Move to the next question
            questionIndex++;
            // The index is raised before loadQuestion runs, because loadQuestion reads every
            // per-question value through questionIndex.
            multiHorizontalBANG2.loadQuestion();
        }
    }

   

        /**
         * Builds and shows the full-screen dialog for questions[questionIndex]: it re-reads all of
         * the topic's rows, loads the tray and object pictures, stores the correct answer in
         * preferences, plays or speaks the question, wires the drag and click handlers, and last
         * replaces the previous question dialog. Each call creates fresh views, so the answer
         * fields and checkButton always point at the newest dialog.
         */
        public final void loadQuestion() {
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.quiz3_tray_drag);

            WindowManager.LayoutParams layoutParams = WindowBackgroundHelper.applyColorBackground(0, dialog.getWindow());
            Window window = dialog.getWindow();
            layoutParams.copyFrom(window.getAttributes());
            Display display = getWindowManager().getDefaultDisplay();
            Point size = DisplayUtils.getDisplaySize(display);
            layoutParams.width = size.x;
            layoutParams.height = size.y;

            // Unlike the call in advanceQuiz, this one passes true; it returns left_layout, the
            // drop area whose background becomes the tray picture.
            RelativeLayout left_lay = (RelativeLayout) DialogViewHelper.findDialogView(dialog, true, window, layoutParams, R.id.left_layout);

            RelativeLayout Layout = dialog.findViewById(R.id.top_layout);

            ImageView pictureImageView1 = dialog.findViewById(R.id.object1);

            questionText = (TextView) dialog.findViewById(R.id.textView21);
            ImageView pictureImageView2 = dialog.findViewById(R.id.object2);
            ImageView pictureImageView3 = dialog.findViewById(R.id.object3);
            ImageView pictureImageView4 = dialog.findViewById(R.id.object4);
            ImageView pictureImageView5 = dialog.findViewById(R.id.object5);
            ImageView pictureImageView6 = dialog.findViewById(R.id.object6);
            ImageView pictureImageView7 = dialog.findViewById(R.id.object7);
            ImageView pictureImageView8 = dialog.findViewById(R.id.object8);
            ImageView pictureImageView9 = dialog.findViewById(R.id.object9);

            checkButton = (TextView) dialog.findViewById(R.id.button);

            correctMarkView = (ImageView) dialog.findViewById(R.id.imageView47);
            wrongMarkView = (ImageView) dialog.findViewById(R.id.imageView16);
            feedbackText = (TextView) dialog.findViewById(R.id.textView86);
            answerEdit1 = (EditText) dialog.findViewById(R.id.editText1);
            answerEdit2 = (EditText) dialog.findViewById(R.id.editText2);
            answerEdit3 = (EditText) dialog.findViewById(R.id.editText3);
            answerEdit4 = (EditText) dialog.findViewById(R.id.editText4);
            answerEdit5 = (EditText) dialog.findViewById(R.id.editText5);
            answerEdit6 = (EditText) dialog.findViewById(R.id.editText6);
            answerEdit7 = (EditText) dialog.findViewById(R.id.editText7);
            answerEdit8 = (EditText) dialog.findViewById(R.id.editText8);
            answerEdit9 = (EditText) dialog.findViewById(R.id.editText9);
            questionEdit = (EditText) dialog.findViewById(R.id.question_edit1);
            questionNumberText = (TextView) dialog.findViewById(R.id.textViewq1);

            // The topic is taken from preferences on every call rather than from topicName, and
            // the rows are ordered by opt4 descending so that, with unchanged data and distinct
            // opt4 values, the same index selects the same row on each call.
            SharedPreferences settings12 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            String tno1 = settings12.getString("TOPIC_NAME", "");
            String quiztext1 = "SELECT * FROM quizzz where title=?";
            String quizzText9 = "   order by opt4 desc";

            Cursor cursor = database.rawQuery(quiztext1 + quizzText9, new String[]{tno1});

            // No rows for the topic: a toast is shown and a list activity is started, chosen by
            // whether the CHOOSE preference is "STUDENT". The code then goes on to wire the tags
            // and listeners and show this dialog with nothing loaded into it.
            if (cursor.getCount() == 0) {
                Toast.makeText(this, "NO DATA FOUND", Toast.LENGTH_LONG).show();
                SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                String subjectName = settings.getString("CHOOSE", "nothing");
                Intent Intent = subjectName.equals("STUDENT") ? new Intent(MULTIPLE_11_DRAG_TRAY_DATABASE.this, MY_LIST2.class) : new Intent(MULTIPLE_11_DRAG_TRAY_DATABASE.this, MY_LIST.class);
                startActivity(Intent);
            } else {
                ArrayList<String> questionsList = new ArrayList<>();
                ArrayList<String> objectsList = new ArrayList<>();
                ArrayList<String> option1List = new ArrayList<>();
                ArrayList<String> option2List = new ArrayList<>();

                ArrayList<String> option3List = new ArrayList<>();

                ArrayList<String> correctAnswerList = new ArrayList<>();

                // pictureList comes from the helper that is given the cursor before any column is
                // read; the loop below stops only once the cursor passes its last row, so one of
                // the collector calls has to move it forward on each pass.
                ArrayList<String> pictureList = CursorRowList.startRowList(cursor);

                while (!cursor.isAfterLast()) {

                    // Column indexes follow the quizzz schema from onCreate: 1 question, 2 opt1
                    // into objectsList, 3 opt2, 4 opt3, 5 opt4, 6 correct and 7 picture; column 0,
                    // the title, is not collected, and opt1 therefore names the object picture.
                    CursorColumnPairCollector.addColumnPair(cursor, 1, questionsList, 2, objectsList);
                    CursorColumnPairCollector.addColumnPair(cursor, 3, option1List, 4, option2List);
                    CursorColumnPairCollector.addColumnPair(cursor, 5, option3List, 6, correctAnswerList);
                    CursorColumnCollector.addColumnAndAdvance(cursor, 7, pictureList);

                }

                questions = questionsList.toArray(new String[0]);
                correctAnswers = correctAnswerList.toArray(new String[0]);
                pictures = pictureList.toArray(new String[0]);
                objectPictures = objectsList.toArray(new String[0]);

                // Requires questionIndex to be less than the number of rows just read into the
                // arrays.
                questionText.setText(questions[questionIndex]);

                SumTextSetter.appendSumAndSet(questionIndex, 1, new StringBuilder(), ")", questionNumberText);

                // On Android 10 and later the picture name is appended straight after the app's
                // external files directory with no separator added, so a stored name of "/cat"
                // gives "<dir>/cat.jpg"; on older versions File(parent, child) inserts the
                // separator itself.
                pictureFile = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ?
                        new File(getApplicationContext().getExternalFilesDir(null) + pictures[questionIndex] + ".jpg") :
                        new File(Environment.getExternalStorageDirectory(), pictures[questionIndex] + ".jpg");


                // The tray picture is read from that file when it exists, and otherwise from the
                // asset; the objects always come from the assets, and are opened first, so a tray
                // picture that is neither file nor asset leaves only its own stream null.
                AssetManager assetManager = getAssets();
                InputStream istream = null;
                InputStream ostream = null;
                try {
                    // If the object asset cannot be opened, the exception skips the tray line as
                    // well, so both streams stay null even when the tray picture exists.
                    ostream = assetManager.open("images/" + objectPictures[questionIndex]);

                    istream = pictureFile.exists() ? new FileInputStream(pictureFile) : assetManager.open("images/" + pictures[questionIndex]);

                } catch (IOException e) {
                    // A missing image leaves the stream null
                }
                // Both decodes run after the try block, so each stream is read whether or not the
                // other one opened, and the streams are closed only after both decodes.
                Bitmap bitmap = BitmapFactory.decodeStream(istream);
                Bitmap bitmap2 = BitmapFactory.decodeStream(ostream);
                try {
                    if (istream != null) istream.close();
                    if (ostream != null) ostream.close();
                } catch (IOException ignored) {
                }


                // The tray picture becomes the drop area's background, drawn behind any object
                // views that are dropped onto it.
                left_lay.setBackground(new BitmapDrawable(getResources(), bitmap));

                // All nine draggable views share one decoded bitmap, so they look identical and
                // are told apart only by the tags set further down.
                pictureImageView1.setImageBitmap(bitmap2);
                pictureImageView2.setImageBitmap(bitmap2);
                pictureImageView3.setImageBitmap(bitmap2);
                pictureImageView4.setImageBitmap(bitmap2);
                pictureImageView5.setImageBitmap(bitmap2);
                pictureImageView6.setImageBitmap(bitmap2);
                pictureImageView7.setImageBitmap(bitmap2);
                pictureImageView8.setImageBitmap(bitmap2);
                pictureImageView9.setImageBitmap(bitmap2);


                // commit writes synchronously, so the correct answer is in preferences before the
                // dialog is even shown.
                SharedPreferences settings11 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings11.edit();
                editor.putString("CORRECT_ANSWER", correctAnswers[questionIndex]);
                editor.commit();


                // The question text itself is the sound file name, so a question with a matching
                // .mp3 is played instead of spoken; the path is joined the same way as the picture
                // path above.
                File soundFile1 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ?
                        new File(getApplicationContext().getExternalFilesDir(null) + questions[questionIndex] + ".mp3") :
                        new File(Environment.getExternalStorageDirectory(), questions[questionIndex] + ".mp3");

                if (soundFile1.exists()) {
                    releasePlayer();
                    mediaPlayer = MediaPlayer.create(this, Uri.fromFile(soundFile1));
                    mediaPlayer.start();
                } else {
                    // The speech fallback waits 500 ms and never reads questions for subjects
                    // whose name contains either listed language; underscores are removed from the
                    // spoken text, so "3 + _ = 5" is spoken as "3 +  = 5".
                    Handler handler2 = new Handler();
                    handler2.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            SharedPreferences settingsBandy = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                            String subjectName = settingsBandy.getString("SUBJECT", "");
                            if (!subjectName.contains("isiNdebele") && !subjectName.contains("Chishona")) {
                                String question2 = questions[questionIndex];
                                question2 = question2.replace("_", "");
                                tts.speak(question2, TextToSpeech.QUEUE_FLUSH, null);
                            }
                        }
                    }, 500);
                }

                // The cursor is closed on this branch, after every column has been copied into the
                // arrays.
                cursor.close();
            }

            // Tags "1" to "9" become the drag text in onLongClick, and onDrag maps each tag to the
            // answer field with the same number.
            pictureImageView1.setTag("1");
            pictureImageView2.setTag("2");
            pictureImageView3.setTag("3");
            pictureImageView4.setTag("4");
            pictureImageView5.setTag("5");
            pictureImageView6.setTag("6");
            pictureImageView7.setTag("7");
            pictureImageView8.setTag("8");
            pictureImageView9.setTag("9");

            pictureImageView1.setOnLongClickListener(this);
            pictureImageView2.setOnLongClickListener(this);
            pictureImageView3.setOnLongClickListener(this);
            pictureImageView4.setOnLongClickListener(this);
            pictureImageView5.setOnLongClickListener(this);
            pictureImageView6.setOnLongClickListener(this);
            pictureImageView7.setOnLongClickListener(this);
            pictureImageView8.setOnLongClickListener(this);
            pictureImageView9.setOnLongClickListener(this);

            Typeface fontq = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");
            Typeface.createFromAsset(getAssets(), "fonts/Poppins-Bold.ttf");
            questionText.setTypeface(fontq);

            // Both the drop area and the top tray accept drops, so an object can be moved onto
            // left_layout and back to the tray again.
            left_lay.setOnDragListener(this);
            Layout.setOnDragListener(this);

            // Captured for the click handler, which writes it as the title of each quizzz3 row.
            String tno = tno1;

            checkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disabled at once so a second tap cannot record the same question twice; it
                    // is enabled again only by the empty-answer alert, and otherwise stays
                    // disabled until the next question builds a new button.
                    checkButton.setEnabled(false);

                    tts.stop();

                    // Join the dropped digits into the answer field
                    StringBuilder answerBuilder = new StringBuilder();
                    // Fields are joined in tag order 1 to 9, not in drop order, so dropping object
                    // 7 and then object 2 still gives "27".
                    TrimmedTextAppender.appendTrimmed(answerEdit1, answerBuilder);
                    TrimmedTextAppender.appendTrimmed(answerEdit2, answerBuilder);
                    TrimmedTextAppender.appendTrimmed(answerEdit3, answerBuilder);
                    TrimmedTextAppender.appendTrimmed(answerEdit4, answerBuilder);
                    TrimmedTextAppender.appendTrimmed(answerEdit5, answerBuilder);
                    TrimmedTextAppender.appendTrimmed(answerEdit6, answerBuilder);
                    TrimmedTextAppender.appendTrimmed(answerEdit7, answerBuilder);
                    TrimmedTextAppender.appendTrimmed(answerEdit8, answerBuilder);
                    questionEdit.setText(answerBuilder.append(answerEdit9.getText().toString().trim()).toString());

                    getSharedPreferences("MyApp_Settings00", Context.MODE_PRIVATE);

                    // answeredAnswer keeps the joined digits for the quizzz3 row, since
                    // questionEdit is cleared later on the correct path.
                    String answeredAnswer = EditTextHelper.getTrimmedText(questionEdit);
                    String recognisedWord8 = EditTextHelper.getTrimmedText(questionEdit);
                    recognisedWord8.toUpperCase(Locale.UK);
                    // inputLength is read after setText, so it counts the joined digits, from "1"
                    // with one object on left_layout to "9" with every object there.
                    String inputLength = String.valueOf(questionEdit.length());

                    // The value read here is not kept; the comparison below uses correctAnswers
                    // directly.
                    getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("CORRECT_ANSWER", "nothing");

                    // An empty answer means no object lies on left_layout. The user is
                    // asked to answer and nothing is recorded.
                    if (questionEdit.length() == 0) {
                        tts.speak("Answer the question first!", TextToSpeech.QUEUE_FLUSH, null);
                        AlertDialog alertDialog10 = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_11_DRAG_TRAY_DATABASE.this), R.mipmap.ic_launcher, "Alert", false, "Answer the question first!");
                        // Alert dialog button
                        alertDialog10.setButton(AlertDialog.BUTTON_NEUTRAL, "0K",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Re-enabling here is what lets the learner drop objects
                                        // and check again after the warning.
                                        checkButton.setEnabled(true);
                                    }
                                });
                        // Showing Alert Message
                        alertDialog10.show();
                    } else {

                        // The check compares the correct answer with inputLength, the number of
                        // characters in the joined answer, not with the text itself. Each dropped
                        // object adds one digit, so the answer is the count of objects lying
                        // on left_layout. Dropping objects 2, 5 and 7 gives "257", so "3" is
                        // what gets compared with correctAnswers[questionIndex].
                        boolean isCorrect = UpperCaseComparer.equalsUpperTrimmed(
                                correctAnswers[questionIndex],
                                Locale.UK,
                                inputLength);
                        // A correct count plays the clap sound, raises correctCount, shows the
                        // tick and speech bubble, adds to the running score and logs the attempt,
                        // then leaves moving on to the delayed task below.
                        if (isCorrect){

                            releasePlayer();
                            mediaPlayer = MediaPlayer.create(MULTIPLE_11_DRAG_TRAY_DATABASE.this, R.raw.clap);
                            mediaPlayer.start();

                            // Correct answer, increment correct count and show correct message
                            correctCount++;

                            Integer.toString(correctCount);

                            // Create the animation objects
                            Animation slideUpAnimation = AnimationUtils.loadAnimation(MULTIPLE_11_DRAG_TRAY_DATABASE.this, R.anim.trans_left_inn);
                            Animation fadeInAnimation = AnimationUtils.loadAnimation(MULTIPLE_11_DRAG_TRAY_DATABASE.this, R.anim.bottom_upp);

                            // Set the animation
                            feedbackText.setAnimation(slideUpAnimation);
                            correctMarkView.setAnimation(fadeInAnimation);

                            // Update the UI
                            correctMarkView.setBackgroundResource(R.drawable.teeachr2);
                            feedbackText.setText("Correct!");
                            feedbackText.setBackgroundResource(R.drawable.bubble);

                            tts.speak("Correct!", TextToSpeech.QUEUE_FLUSH, null);

                            // scoreEdit gains one character per correct answer, so after three
                            // correct answers it reads "111".
                            scoreEdit.append("1");

                            // The eleven values bind by position to the quizzz3 columns: title,
                            // question, four "0" option values, correct, picture, answered,
                            // mark_image and name; mark_image gets "correct_mark" here and
                            // "wrong_mark" on the other path.
                            database.execSQL("INSERT INTO quizzz3 VALUES(?,?,?,?,?,?,?,?,?,?,?);", new Object[]{tno, questions[questionIndex], "0", "0", "0", "0", correctAnswers[questionIndex], pictures[questionIndex], answeredAnswer, "correct_mark", studentName});

                            // Delay before moving on
                            new Handler().postDelayed(new Runnable() {


                                @Override
                                public void run() {

                                    // Runs 6 seconds after the check. When DATE_EDIT is "TRIAL",
                                    // which is also the value when the key is absent, and quizzz3
                                    // already holds at least 4 rows for any topic or learner, it
                                    // stores "3" under BANG and opens ImageView2 instead of
                                    // advancing.
                                    SharedPreferences dateEdit = getSharedPreferences("MyApp_Settings00xbn", 0);
                                    String databases = dateEdit.getString("DATE_EDIT", "TRIAL");
                                    if ((databases.equals("TRIAL") && (int) DatabaseUtils.longForQuery(database,"SELECT COUNT(*) FROM quizzz3", null) >= 4)) {
                                        SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", 0).edit();
                                        editor.putString("BANG", "3");
                                        editor.commit();
                                        Intent Intent = new Intent(MULTIPLE_11_DRAG_TRAY_DATABASE.this, ImageView2.class);
                                        startActivity(Intent);
                                    } else if (!isFinishing()) {
                                        // isFinishing keeps a delayed advance from running after
                                        // onPause has already finished the activity and reset
                                        // questionIndex.
                                        advanceQuiz(MULTIPLE_11_DRAG_TRAY_DATABASE.this);
                                    }
                                }
                            }, 6000);

                            Integer.toString(correctCount);

                            // Clearing questionEdit happens at once, before the delayed advance;
                            // the recorded answer was already captured in answeredAnswer.
                            questionEdit.setText(null);

                        } else {

                            // A wrong count plays the error sound, shows the cross, vibrates for
                            // 500 ms and logs the attempt; it schedules no advance of its own, and
                            // the only button on the dialog it opens is handled by
                            // ClearAndTrialClickListener.
                            releasePlayer();
                            mediaPlayer = MediaPlayer.create(MULTIPLE_11_DRAG_TRAY_DATABASE.this, R.raw.wrong2);
                            mediaPlayer.start();

                            // Incorrect answer, show incorrect message
                            wrongMarkView.setBackgroundResource(R.drawable.wrong_mark);
                            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                            vibrator.vibrate(500);

                            database.execSQL("INSERT INTO quizzz3 VALUES(?,?,?,?,?,?,?,?,?,?,?);", new Object[]{tno, questions[questionIndex], "0", "0", "0", "0", correctAnswers[questionIndex], pictures[questionIndex], answeredAnswer, "wrong_mark", studentName});

                            // Delay for showing correct answer
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Stops here if the activity was finished during the 1.2
                                    // second wait, for example by onPause.
                                    if (isFinishing()) return;

                                    // Inflate the layout for the correct answer dialog
                                    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                    View layout = inflater.inflate(R.layout.correct_answer1_drag, null);

                                    // Create the dialog
                                    AlertDialog.Builder alert = new AlertDialog.Builder(MULTIPLE_11_DRAG_TRAY_DATABASE.this);

                                    // Set the dialog's content
                                    ImageView imageView = (ImageView) layout.findViewById(R.id.fruits);

                                    answerNameText = (TextView) layout.findViewById(R.id.fruitname);

                                    RelativeLayout pictureLayout = (RelativeLayout) layout.findViewById(R.id.left_layout);

                                    TextView questionTextView = (TextView) layout.findViewById(R.id.que);
                                    questionTextView.setText(questions[questionIndex]);

                                    Typeface fontq = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");
                                    questionTextView.setTypeface(fontq);
                                    answerNameText.setTypeface(fontq);

                                    Animation bottomAnim = AnimationUtils.loadAnimation(MULTIPLE_11_DRAG_TRAY_DATABASE.this, R.anim.bottom_up);
                                    answerNameText.setAnimation(bottomAnim);

                                    SharedPreferences settings10 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                                    String chosenSubject = settings10.getString("SUBJECT", "");

                                    SharedPreferences settings3 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                                    String chosenTeacher = settings3.getString("TEACHER", "");

                                    ImageView pictureImageView1 = layout.findViewById(R.id.object1);
                                    ImageView pictureImageView2 = layout.findViewById(R.id.object2);
                                    ImageView pictureImageView3 = layout.findViewById(R.id.object3);
                                    ImageView pictureImageView4 = layout.findViewById(R.id.object4);
                                    ImageView pictureImageView5 = layout.findViewById(R.id.object5);
                                    ImageView pictureImageView6 = layout.findViewById(R.id.object6);
                                    ImageView pictureImageView7 = layout.findViewById(R.id.object7);
                                    ImageView pictureImageView8 = layout.findViewById(R.id.object8);
                                    ImageView pictureImageView9 = layout.findViewById(R.id.object9);

                                    InputStream istream = null;
                                    InputStream ostream = null;
                                    try {
                                        // Uses the same object-then-tray opening order as
                                        // loadQuestion, and pictureFile still points at this
                                        // question's tray file, so a missing object asset again
                                        // leaves both streams null.
                                        ostream = getAssets().open("images/" + objectPictures[questionIndex]);

                                        istream = pictureFile.exists() ? new FileInputStream(pictureFile) : getAssets().open("images/" + pictures[questionIndex]);

                                    } catch (IOException e) {
                                        // A missing image leaves the stream null
                                    }
                                    Bitmap bitmap = BitmapFactory.decodeStream(istream);
                                    Bitmap bitmap2 = BitmapFactory.decodeStream(ostream);
                                    try {
                                        if (istream != null) istream.close();
                                        if (ostream != null) ostream.close();
                                    } catch (IOException ignored) {
                                    }

                                    pictureLayout.setBackground(new BitmapDrawable(getResources(), bitmap));

                                    // Show as many objects as the correct count
                                    if (correctAnswers[questionIndex].equals("1")) {
                                        pictureImageView1.setImageBitmap(bitmap2);
                                    } else if (correctAnswers[questionIndex].equals("2")) {
                                        pictureImageView1.setImageBitmap(bitmap2);
                                        pictureImageView2.setImageBitmap(bitmap2);
                                    } else if (correctAnswers[questionIndex].equals("3")) {
                                        pictureImageView1.setImageBitmap(bitmap2);
                                        pictureImageView2.setImageBitmap(bitmap2);
                                        pictureImageView3.setImageBitmap(bitmap2);
                                    } else if (correctAnswers[questionIndex].equals("4")) {
                                        pictureImageView1.setImageBitmap(bitmap2);
                                        pictureImageView2.setImageBitmap(bitmap2);
                                        pictureImageView3.setImageBitmap(bitmap2);
                                        pictureImageView4.setImageBitmap(bitmap2);
                                    } else if (correctAnswers[questionIndex].equals("5")) {
                                        pictureImageView1.setImageBitmap(bitmap2);
                                        pictureImageView2.setImageBitmap(bitmap2);
                                        pictureImageView3.setImageBitmap(bitmap2);
                                        pictureImageView4.setImageBitmap(bitmap2);
                                        pictureImageView5.setImageBitmap(bitmap2);
                                    } else if (correctAnswers[questionIndex].equals("6")) {
                                        pictureImageView1.setImageBitmap(bitmap2);
                                        pictureImageView2.setImageBitmap(bitmap2);
                                        pictureImageView3.setImageBitmap(bitmap2);
                                        pictureImageView4.setImageBitmap(bitmap2);
                                        pictureImageView5.setImageBitmap(bitmap2);
                                        pictureImageView6.setImageBitmap(bitmap2);
                                    } else if (correctAnswers[questionIndex].equals("7")) {
                                        pictureImageView1.setImageBitmap(bitmap2);
                                        pictureImageView2.setImageBitmap(bitmap2);
                                        pictureImageView3.setImageBitmap(bitmap2);
                                        pictureImageView4.setImageBitmap(bitmap2);
                                        pictureImageView5.setImageBitmap(bitmap2);
                                        pictureImageView6.setImageBitmap(bitmap2);
                                        pictureImageView7.setImageBitmap(bitmap2);
                                    } else if (correctAnswers[questionIndex].equals("8")) {
                                        pictureImageView1.setImageBitmap(bitmap2);
                                        pictureImageView2.setImageBitmap(bitmap2);
                                        pictureImageView3.setImageBitmap(bitmap2);
                                        pictureImageView4.setImageBitmap(bitmap2);
                                        pictureImageView5.setImageBitmap(bitmap2);
                                        pictureImageView6.setImageBitmap(bitmap2);
                                        pictureImageView7.setImageBitmap(bitmap2);
                                        pictureImageView8.setImageBitmap(bitmap2);
                                    } else if (correctAnswers[questionIndex].equals("9")) {
                                        pictureImageView1.setImageBitmap(bitmap2);
                                        pictureImageView2.setImageBitmap(bitmap2);
                                        pictureImageView3.setImageBitmap(bitmap2);
                                        pictureImageView4.setImageBitmap(bitmap2);
                                        pictureImageView5.setImageBitmap(bitmap2);
                                        pictureImageView6.setImageBitmap(bitmap2);
                                        pictureImageView7.setImageBitmap(bitmap2);
                                        pictureImageView8.setImageBitmap(bitmap2);
                                        pictureImageView9.setImageBitmap(bitmap2);
                                    }

                                    // The sound file is named after the correct answer, for
                                    // example "3.mp3"; without it, speech includes the answer only
                                    // for subjects outside the two listed languages.
                                    File soundFile = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ?
                                            new File(getApplicationContext().getExternalFilesDir(null) + correctAnswers[questionIndex] + ".mp3") :
                                            new File(Environment.getExternalStorageDirectory(), correctAnswers[questionIndex] + ".mp3");

                                    if (soundFile.exists()) {

                                        releasePlayer();
                                        mediaPlayer = MediaPlayer.create(MULTIPLE_11_DRAG_TRAY_DATABASE.this, Uri.fromFile(soundFile));
                                        mediaPlayer.start();

                                    } else {

                                        if (chosenSubject.contains("isiNdebele") || chosenSubject.contains("Chishona")) {
                                            tts.speak("This is the correct answer! ", TextToSpeech.QUEUE_FLUSH, null);
                                        } else {

                                            String correctAnswer = "This is the correct answer! " + correctAnswers[questionIndex];
                                            tts.speak(correctAnswer, TextToSpeech.QUEUE_FLUSH, null);
                                        }
                                    }

                                    // prepare receives the answer text view, the correct answer,
                                    // the builder and the inflated layout, and returns a builder
                                    // to which "ANSWER FROM " and the stored TEACHER name are
                                    // appended to make the title.
                                    alert.setTitle(DialogSetup.prepare(answerNameText, correctAnswers[questionIndex], alert, layout, false).append("ANSWER FROM ").append(chosenTeacher).toString());

                                    // Set the "OK" button
                                    alert.setPositiveButton("Ok,Got it", new ClearAndTrialClickListener(MULTIPLE_11_DRAG_TRAY_DATABASE.this));


                                    // Show the dialog
                                    alert.show();
                                }
                            }, 1200);
                        }
                    }
                    // Add a small delay
                    try {
                        // This sleep runs on the main thread after every check, including the
                        // empty-answer case, so the screen does not respond for half a second; an
                        // interrupt is only logged.
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        Log.e("Fruit Quiz", e.getMessage());
                    }
                }
            });

            // The new dialog replaces the old one only after it is fully wired, so the fields
            // above already refer to its views when it appears.
            if (questionDialog != null) questionDialog.dismiss();
            questionDialog = dialog;
            dialog.show();

        }

    /**
     * Runs before onCreate. The first formatter result becomes dateText; the second chain of
     * formatDate calls yields a string that is not kept, so dateText is the only field this
     * constructor's formatting sets.
     */
    public MULTIPLE_11_DRAG_TRAY_DATABASE() {

        now = new Date();

        SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd");
        dateText = DateFormatUtils.formatDate(ft,now, "yyyy/MM/dd      HH:mm:ss").format(now);

        // Define your date and time format
        SimpleDateFormat sdf;
        sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(
                DateFormatUtils.formatDate(DateFormatUtils.formatDate(sdf, now, "EE"), now, "MM"), now, "dd"), now,
                "yyyy"), now, "yyyy-MM-dd"), now, "MMdd").format(now);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Speech, the database, the learner and topic, and questionCount are all set before
        // loadQuestion is called, since loadQuestion and its handlers read them.
        super.onCreate(savedInstanceState);

        // The activity shows the same layout as the question dialogs, but only its fruitName field
        // is used, as the running score that outlives each dialog.
        setContentView(R.layout.quiz3_tray_drag);
        scoreEdit = (EditText) findViewById(R.id.fruitName);

        // Speech starts asynchronously; onInit selects UK English once the engine reports back.
        tts = new TextToSpeech(this, this);

        SharedPreferences settings31 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        settings31.getString("DATABASES", "");

        String dbPath;
        // Create the database if it doesn't exist
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dbPath = getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work3.db";
        } else {
            dbPath = new StringBuilder().append(Environment.getExternalStorageDirectory()).append("/TEACHER STUDSYS+ Database/work3.db").toString();
        }
        database = SQLiteDatabase.openOrCreateDatabase(new File(dbPath), null);
        // Write-ahead logging is switched off for this connection, so writes go through the
        // rollback journal to the main database file.
        database.disableWriteAheadLogging();

        // Each table is created only if missing, so the queries here and in the handlers find it
        // on a first run; an existing table keeps its old columns.
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");

        SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

        String name = settings.getString("NAME", "");
        settings.getString("SUBJECT", "");
        String tno1 = settings.getString("TOPIC_NAME", "");

        // studentName and topicName are copied once here; loadQuestion reads the topic from
        // preferences again on each call.
        studentName = name;
        topicName = tno1;

        SharedPreferences settings11 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        String tno0 = settings11.getString("TOPIC_NAME", "");
        String  quiztext = "SELECT COUNT(*) FROM quizzz where title=?";
        // If this count is 0, loadQuestion takes its no-data branch and advanceQuiz would treat
        // any index as the last.
        questionCount = (int)DatabaseUtils.longForQuery(database,quiztext,new String[]{tno0});

        // Load the first question
        loadQuestion();

    }

    /**
     * Serves both drop targets, left_layout and top_layout; the value each case returns tells the
     * system whether this view wants further events for the drag or accepted the drop.
     */
    @Override
    public boolean onDrag(View layout, DragEvent dragEvent) {

        // Handles each of the expected events
        switch (dragEvent.getAction()) {

            //signal for the start of a drag and drop operation.
            case DragEvent.ACTION_DRAG_STARTED:
                // Accept only plain-text drags
                if (dragEvent.getClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)){
                    return(true);
                }
                else{
                    return(false);
                }

            case DragEvent.ACTION_DRAG_LOCATION:
                break;

            //the drag point has entered the bounding box of the View
            case DragEvent.ACTION_DRAG_ENTERED:
                // Only top_layout is tinted white while a drag is over it; left_layout keeps its
                // picture background untinted.
                if (layout.getId() == R.id.top_layout) {
                    layout.getBackground().setColorFilter(Color.parseColor("#ffffffff"), PorterDuff.Mode.SRC_IN);
                }
                layout.invalidate();
                return(true);

            //the drag point has left the bounding box of the View
            case DragEvent.ACTION_DRAG_EXITED:
                // Exiting clears any filter on either layout, which undoes the top_layout tint.
                layout.getBackground().clearColorFilter();
                layout.invalidate();
                return(true);

            //the user has released the drag shadow, and the drag point has left the bounding box of the View
            case DragEvent.ACTION_DRAG_ENDED:
                // Clear any color filters on the View
                layout.getBackground().clearColorFilter();

                // Invalidate the view to force a redraw in the new tint
                layout.invalidate();

                // If the drop was unsuccessful, return to the start
                if(!dragEvent.getResult()){
                    ((View) dragEvent.getLocalState()).setVisibility(View.VISIBLE);
                    // ACTION_DRAG_ENDED reaches each layout that accepted the drag, and a failed
                    // drop makes the hidden object visible again where it was.
                    Toast.makeText(this, "The drop didn't work.restart!", Toast.LENGTH_SHORT).show();
                }
                // Return true to indicate that the event was handled
                return(true);

            //the drag shadow has been released,the drag point is within the bounding box of the View
            case DragEvent.ACTION_DROP:
                // Get the item containing the dragged data
                ClipData.Item item = dragEvent.getClipData().getItemAt(0);

                // Get the text data from the item
                String dragData = item.getText().toString();

                // Only drops on the two known layouts change an answer field: the mark is the tag
                // itself on left_layout and an empty string on top_layout, so dragging object 4
                // onto the picture writes "4" into answerEdit4.
                if (layout.getId() == R.id.left_layout || layout.getId() == R.id.top_layout) {
                    // Each tag writes only its own field, and the view moves out of the top tray,
                    // so an object can add at most one digit. A drop back on top_layout clears
                    // the digit written for it.
                    String mark = layout.getId() == R.id.left_layout ? dragData : "";
                    if (dragData.equals("1")) {
                        answerEdit1.setText(mark);
                    } else if (dragData.equals("2")) {
                        answerEdit2.setText(mark);
                    } else if (dragData.equals("3")) {
                        answerEdit3.setText(mark);
                    } else if (dragData.equals("4")) {
                        answerEdit4.setText(mark);
                    } else if (dragData.equals("5")) {
                        answerEdit5.setText(mark);
                    } else if (dragData.equals("6")) {
                        answerEdit6.setText(mark);
                    } else if (dragData.equals("7")) {
                        answerEdit7.setText(mark);
                    } else if (dragData.equals("8")) {
                        answerEdit8.setText(mark);
                    } else if (dragData.equals("9")) {
                        answerEdit9.setText(mark);
                    }
                }

                // Remove the color filter from the View
                layout.getBackground().clearColorFilter();

                // Invalidate the view to force a redraw
               layout.invalidate();

                // Gets the image being dragged
                View view = (View)dragEvent.getLocalState();
                // The dragged view is moved into the layout it was dropped on; it is added with no
                // layout rules, so it takes the container's default position rather than the drop
                // point.
                ViewGroup owner = (ViewGroup)view.getParent();
                owner.removeView(view);
                RelativeLayout container = (RelativeLayout)layout;
                container.addView(view);
                view.setVisibility(View.VISIBLE);
                // break leads to the final return true, which marks the drop as handled, so
                // ACTION_DRAG_ENDED then reports success.
                break;

            default:
                // An unknown action type was received.
                Log.e("DragDrop Example","Unknown action type received by OnDragListener.");
                return false;
        }

        return true;
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            int result = tts.setLanguage(Locale.UK);
            // A missing or unsupported language is only logged; the quiz goes on and later speak
            // calls are still made.
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
            }
        } else {
            Log.e("TTS", "Initilization Failed!");
        }

    }

    @Override
    public boolean onLongClick(View view) {

        // Create a new ClipData.Itemfrom the ImageView object's tag
        ClipData.Item item = new ClipData.Item((CharSequence)view.getTag());

        // Create a new ClipData using the tag as a label, the plain text MIME type, and
        //the already-created item. This will create a newClipDescription object within the
        //ClipData, and set its MIME type entry to "text/plain"
        String[] mimeTypes = {ClipDescription.MIMETYPE_TEXT_PLAIN};
        ClipData data = new ClipData(view.getTag().toString(), mimeTypes, item);

        // Instantiates the drag shadow builder.
        View.DragShadowBuilder dragshadow = new View.DragShadowBuilder(view);

        // Starts the drag
        view.startDrag(data        // data to be dragged
                , dragshadow    // drag shadow builder
                , view            // local data about the drag and drop operation
                , 0          // no needed flags
        );

        // The original is hidden for the duration of the drag; onDrag shows it again after a drop
        // or a failed drop.
        view.setVisibility(View.INVISIBLE);
        return true;

    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen ends the quiz: the static index goes back to 0 and the activity
        // finishes, so the next start begins at the first question and pending delayed tasks see
        // isFinishing.
        questionIndex = 0;
        finish();
        tts.stop();
    }

    /**
     * Releases and forgets the current player; nulling the field lets it be called again without
     * releasing the same player twice.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onDestroy() {
        // The player and the speech engine are released before the superclass teardown runs.
        releasePlayer();
        tts.shutdown();
        super.onDestroy();
    }
}
