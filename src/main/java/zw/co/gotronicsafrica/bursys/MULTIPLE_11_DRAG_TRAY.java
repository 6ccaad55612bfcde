/*
 * Runs a picture-counting quiz: the learner drags object images into a tray, and the number of
 * objects dropped is checked against the stored answer. onCreate opens the quiz database, counts
 * the topic's questions and calls showQuestion. showQuestion loads every row for the topic, shows
 * the row at the static questionIndex in a full-screen dialog, and wires the nine object images to
 * onLongClick and the two layouts to onDrag. Each drop into the tray writes the object's tag into
 * its answer box, and Submit counts the filled boxes. A correct answer records the attempt and
 * later calls showResultOrNext, which steps through the questions and ends with a scored result
 * dialog; a wrong answer records the attempt and shows the correct count.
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
import android.graphics.drawable.Drawable;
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

import app.ui.AnswerOkClickListener;
import app.ui.ChooseListClickListener;
import app.ui.DateFormatUtils;
import app.ui.DialogFactory;
import app.ui.DialogSetup;
import app.ui.DialogViewHelper;
import app.ui.DisplayUtils;
import app.ui.DragTrayCancelListener;
import app.ui.ProgressAnimatorListener3;
import app.ui.SqlQueryHelper;
import app.ui.ScaleMath;
import app.ui.SqlExecutor3;
import app.ui.SumTextSetter;
import app.ui.TextCounter;
import app.ui.TrayDialogClickListener;
import app.ui.UpperCaseComparer;
import app.ui.WindowBackgroundHelper;
import app.ui2.CursorColumnCollector;
import app.ui2.CursorColumnPairCollector;
import app.ui2.CursorRowList;
import app.ui2.EditTextHelper;
import app.ui2.StoragePathHelper;

import com.natasa.progresspercent.lib.CircularProgress;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * The activity is its own long-click, drag and speech-init listener, so the same instance is
 * passed to the object views, the two layouts and the TextToSpeech constructor.
 */
public class MULTIPLE_11_DRAG_TRAY extends Activity implements View.OnDragListener, View.OnLongClickListener, TextToSpeech.OnInitListener {
    /**
     * questions, correctAnswers, pictures and optionImages are parallel arrays filled from the
     * same cursor rows in showQuestion, so one questionIndex picks matching entries in all four;
     * they stay null until showQuestion finds at least one row.
     */
    public String[] questions;
    /**
     * Holds each row's correct column; this text is compared with the count of filled answer
     * boxes, so it is the expected number of objects in the tray, such as "3".
     */
    public String[] correctAnswers;
    /**
     * Base name of the question's background picture. It is tried first as a .jpg file in external
     * storage and then as an asset under images/.
     */
    public String[] pictures;
    /**
     * Taken from the opt1 column; it names the asset under images/ that is drawn on all nine
     * draggable objects.
     */
    public String[] optionImages;

    public Date now = new Date();
    /**
     * Captured once when the activity instance is built, so every score row written by
     * showResultOrNext carries the same time, however long the quiz takes.
     */
    public String timestamp = DateFormatUtils.formatDate(new SimpleDateFormat("yyyy-MM-dd"), now, "yyyy/MM/dd      HH:mm:ss")
            .format(now);

    /**
     * Lives in the activity's own layout, not in the dialog. A "1" is appended for each correct
     * answer, and the field is handed to TextCounter when the final mark is worked out.
     */
    public EditText scoreField;
    public SQLiteDatabase database;
    /**
     * Static, so it is shared by every instance and survives the activity being rebuilt;
     * showResultOrNext increments it and onPause sets it back to 0.
     */
    public static int questionIndex;

    public TextView questionText;
    /**
     * Number of quizzz rows for the current topic, set in onCreate; showResultOrNext compares
     * questionIndex with questionCount - 1 to tell whether the last question has been answered.
     */
    public int questionCount;
    /**
     * Receives the nine answer boxes joined together on Submit; the length of that text is the
     * learner's answer.
     */
    public EditText answerInput;
    public TextToSpeech tts;
    public String topicName;

    /**
     * Bound to the result dialog's circular view in showResultOrNext, just before the progress
     * animator is given the activity.
     */
    public CircularProgress progressCircle;
    public TextView submitButton, feedbackText, answerNameText, numberText, resultText;
    public ImageView markImage, wrongMarkView;
    /**
     * One box per draggable object: box N holds "N" while object N sits in the tray and is empty
     * otherwise, which is what turns the joined text's length into a count.
     */
    public EditText answerBox1, answerBox2, answerBox3, answerBox4, answerBox5, answerBox6, answerBox7, answerBox8, answerBox9;
    public Button closeButton;
    /**
     * Set by showQuestion for the current question and read again by the wrong-answer dialog, so
     * that dialog relies on showQuestion having run for the same questionIndex.
     */
    public File imgFile;
    /** The shown question's dialog, closed when the next question's opens. */
    public Dialog questionDialog;
    /**
     * At most one MediaPlayer is kept; each new sound goes through releasePlayer first, so the
     * previous player is freed before it is replaced.
     */
    public MediaPlayer player;
    /**
     * Counts correct answers for this instance only; unlike questionIndex it is not static, so it
     * starts at 0 in each new activity.
     */
    public int correctCount;
    /**
     * Read from the NAME preference in onCreate and written into every quizzz3 and scores row this
     * activity inserts.
     */
    public String studentName;

    public MULTIPLE_11_DRAG_TRAY() {
        // The formats are computed but the result is not used
        DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(
                DateFormatUtils.formatDate(DateFormatUtils.formatDate(new SimpleDateFormat("yyyyMMddHHmmss"), now, "EE"),
                        now, "MM"), now, "dd"), now, "yyyy"), now, "yyyy-MM-dd"), now, "MMdd").format(now);
    }

    /**
     * Builds a new full-screen dialog for the question at questionIndex and replaces any dialog
     * already shown. It reads the topic from preferences and reloads all of the topic's rows each
     * time, so the arrays and index always follow the same query order. It then sets the pictures
     * and audio, attaches drag and submit handlers, and swaps the dialog in. database and tts must
     * already have been created by onCreate.
     */
    public final void showQuestion() {

        final Dialog dialog = new Dialog(MULTIPLE_11_DRAG_TRAY.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.quiz3_tray_drag);

        // The window parameters are first copied from the dialog window's current attributes and
        // then resized to the full display. They are handed to DialogViewHelper.findDialogView
        // together with the window on the following lines.
        WindowManager.LayoutParams lp0021 = WindowBackgroundHelper.applyColorBackground(0, dialog.getWindow());
        Window window0021 = dialog.getWindow();
        lp0021.copyFrom(window0021.getAttributes());
        Display display2 = getWindowManager().getDefaultDisplay();
        Point size2 = DisplayUtils.getDisplaySize(display2);
        lp0021.width = size2.x;
        lp0021.height = size2.y;

        // rel is the tray (left_layout). Its background becomes the question picture, and a drop
        // on it counts the object as placed.
        RelativeLayout rel = (RelativeLayout)DialogViewHelper.findDialogView(dialog, true, window0021, lp0021, R.id.left_layout);
        // topLayout is the area the objects start in; a drop here empties the object's answer box.
        RelativeLayout topLayout = (RelativeLayout)dialog.findViewById(R.id.top_layout);

        ImageView view1 = (ImageView)dialog.findViewById(R.id.object1);
        questionText = (TextView) dialog.findViewById(R.id.textView21);
        ImageView view2 = (ImageView)dialog.findViewById(R.id.object2);
        ImageView view3 = (ImageView)dialog.findViewById(R.id.object3);
        ImageView view4 = (ImageView)dialog.findViewById(R.id.object4);
        ImageView view5 = (ImageView)dialog.findViewById(R.id.object5);
        ImageView view6 = (ImageView)dialog.findViewById(R.id.object6);
        ImageView view7 = (ImageView)dialog.findViewById(R.id.object7);
        ImageView view8 = (ImageView)dialog.findViewById(R.id.object8);
        // All nine object views get the same bitmap and are told apart only by the tags "1" to "9"
        // set further down.
        ImageView view9 = (ImageView)dialog.findViewById(R.id.object9);

        // These fields are rebound to the new dialog's views on every call, so the handlers and
        // onDrag always act on the question currently shown.
        submitButton = (TextView) dialog.findViewById(R.id.button);
        markImage =(ImageView)dialog.findViewById(R.id.imageView47);
        wrongMarkView = (ImageView)dialog.findViewById(R.id.imageView16);
        feedbackText = (TextView)dialog.findViewById(R.id.textView86);
        answerBox1 = (EditText)dialog.findViewById(R.id.editText1);
        answerBox2 = (EditText)dialog.findViewById(R.id.editText2);
        answerBox3 = (EditText)dialog.findViewById(R.id.editText3);

        answerBox4 = (EditText)dialog.findViewById(R.id.editText4);
        answerBox5 = (EditText)dialog.findViewById(R.id.editText5);
        answerBox6 = (EditText)dialog.findViewById(R.id.editText6);

        answerBox7 = (EditText)dialog.findViewById(R.id.editText7);
        answerBox8 = (EditText)dialog.findViewById(R.id.editText8);
        answerBox9 = (EditText)dialog.findViewById(R.id.editText9);
        answerInput = (EditText) dialog.findViewById(R.id.question_edit1);
        numberText = (TextView)dialog.findViewById(R.id.textViewq1);

        //  GET THE DATA
        final SharedPreferences prefs0013 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        // The same TOPIC_NAME preference also drives questionCount in onCreate and the count in
        // showResultOrNext, so all three refer to the same set of rows.
        String top2 = prefs0013.getString("TOPIC_NAME", "");

        // Rows come back sorted by opt4 in descending order; because the same query runs for every
        // question, questionIndex keeps pointing into the same order.
        Cursor cursor = database.rawQuery("SELECT * FROM quizzz where title=?   order by opt4 desc", new String[]{top2});
        // With no rows, a toast is shown and the learner is sent to a list screen picked by the
        // CHOOSE preference: MY_LIST2 for "STUDENT", MY_LIST for anything else or a missing value.
        if (cursor.getCount() == 0) {


            Toast.makeText(MULTIPLE_11_DRAG_TRAY.this, "NO DATA FOUND", Toast.LENGTH_LONG).show();
            final SharedPreferences prefs00n  = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            String choice = prefs00n.getString("CHOOSE","nothing");
            Intent intent;
            if(choice.equals("STUDENT")){
                intent   = new Intent(MULTIPLE_11_DRAG_TRAY.this, MY_LIST2.class);
                startActivity(intent);
            }else {
                intent = new Intent(MULTIPLE_11_DRAG_TRAY.this, MY_LIST.class);
                startActivity(intent);
            }
        }else{
            // Retain questions and options
            List<String> questionList = new ArrayList<>();
            // Column indexes follow the quizzz layout created in onCreate: 1 question, 2 opt1, 3
            // opt2, 4 opt3, 5 opt4, 6 correct, 7 picture. Only the question, opt1, correct and
            // picture lists are turned into arrays after the loop.
            List<String> optionList = new ArrayList<>();
            List<String> optionList1 = new ArrayList<>();
            List<String> optionList2 = new ArrayList<>();
            List<String> optionList3 = new ArrayList<>();
            List<String> optionList5 = new ArrayList<>();
            // pictureList comes from CursorRowList.startRowList, which is given the cursor before
            // the loop below starts reading it.
            List<String> pictureList = CursorRowList.startRowList(cursor);

            // The loop has no move call of its own, so it can only end because one of the
            // collectors steps the cursor forward on each pass.
            while (!cursor.isAfterLast()) {
                CursorColumnPairCollector.addColumnPair(cursor, 1, questionList, 2, optionList);
                CursorColumnPairCollector.addColumnPair(cursor, 3, optionList1, 4, optionList2);
                CursorColumnPairCollector.addColumnPair(cursor, 5, optionList3, 6, optionList5);
                CursorColumnCollector.addColumnAndAdvance(cursor, 7, pictureList);

            }

            // Example: three rows give arrays of length 3, so questionIndex must be 0, 1 or 2 for
            // the reads that follow.
            questions = questionList.toArray(new String[0]);
            correctAnswers = optionList5.toArray(new String[0]);
            pictures = pictureList.toArray(new String[0]);
            optionImages = optionList.toArray(new String[0]);

            questionText.setText(questions[questionIndex]);

            // Indicate the question number
            SumTextSetter.appendSumAndSet(questionIndex, 1, new StringBuilder(), ")", numberText);

            //  DISPLAYED IT AS AN IMAGE ON THE ImageView
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On Android 10 (Q) and later, the path is the app's external files directory
                // joined directly to the picture name. On older versions it is the picture name
                // under the external storage root. In both cases the .jpg is used only if the file
                // exists.
                imgFile = new File(getApplicationContext().getExternalFilesDir(null) + pictures[questionIndex] + ".jpg");
            } else{
                imgFile = new File(Environment.getExternalStorageDirectory(), pictures[questionIndex] + ".jpg");
            }
            AssetManager assets = getAssets();
            InputStream inputStream = null;
            InputStream othInputStream = null;
            try {
                // The option image is opened first. If it is missing, the IOException also skips
                // opening the background, and both streams stay null. If only the background asset
                // is missing, just inputStream stays null.
                othInputStream = assets.open("images/" + optionImages[questionIndex]);
                inputStream = imgFile.exists() ? new FileInputStream(imgFile) : assets.open("images/" + pictures[questionIndex]);

            } catch (IOException e) {
                // a missing asset leaves its stream null
            }

            // Both streams are decoded before either is closed, and the close step below checks
            // each stream for null on its own.
            Bitmap bitmapStream = BitmapFactory.decodeStream(inputStream);
            Bitmap optsStream = BitmapFactory.decodeStream(othInputStream);
            try {
                if (inputStream != null) inputStream.close();
                if (othInputStream != null) othInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The question picture becomes the tray's background, while all nine objects show the
            // same option bitmap.
            Drawable d = new BitmapDrawable(getResources(), bitmapStream);
            rel.setBackground(d);
            view1.setImageBitmap(optsStream);
            view2.setImageBitmap(optsStream);
            view3.setImageBitmap(optsStream);
            view4.setImageBitmap(optsStream);
            view5.setImageBitmap(optsStream);
            view6.setImageBitmap(optsStream);
            view7.setImageBitmap(optsStream);
            view8.setImageBitmap(optsStream);
            view9.setImageBitmap(optsStream);

            final SharedPreferences preferences0021 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            SharedPreferences.Editor prefsEditor0021 = preferences0021.edit();
            // The correct answer is also stored under CORRECT_ANSWER and read back on Submit;
            // commit() writes it synchronously, before this method goes on.
            String  pictureAnswer = (correctAnswers[questionIndex]);
            prefsEditor0021.putString("CORRECT_ANSWER", pictureAnswer);
            prefsEditor0021.commit();


            File file;
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // A recorded .mp3 named after the question text is played instead of speech; its
                // path is built the same way as the picture path above.
                file = new File(getApplicationContext().getExternalFilesDir(null) + questions[questionIndex] + ".mp3");
            }else {
                file = new File(Environment.getExternalStorageDirectory(), questions[questionIndex] + ".mp3");
            }
            if (file.exists()) {
                Uri uri = Uri.fromFile(file);
                // releasePlayer frees any earlier sound before the new MediaPlayer is created from
                // the file.
                releasePlayer();
                player = MediaPlayer.create(MULTIPLE_11_DRAG_TRAY.this, uri);
                player.start();
            } else {
                // Speech waits 500 ms: tts is created in onCreate just before the first call here,
                // and it reports readiness through onInit asynchronously. Underscores are dropped
                // from the spoken text, and nothing is spoken when SUBJECT contains isiNdebele or
                // Chishona.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                        String top = prefs.getString("SUBJECT", "");
                        if (!top.contains("isiNdebele") && !top.contains("Chishona")) {

                            String questions1 = (questions[questionIndex]);
                            questions1 = questions1.replace("_", "");

                            tts.speak(questions1, TextToSpeech.QUEUE_FLUSH, null);
                        }
                    }
                }, 500);

            }

            cursor.close();

        }


        //  FOR DRAG AND DROP
        view1.setTag("1");
        // Each tag, "1" to "9", is the text onLongClick puts into the drag's ClipData and the key
        // onDrag uses to choose the matching answer box.
        view2.setTag("2");
        view3.setTag("3");
        view4.setTag("4");
        view5.setTag("5");
        view6.setTag("6");
        view7.setTag("7");
        view8.setTag("8");
        view9.setTag("9");

        // Set the OnLongClickListener to the Image objects
        view1.setOnLongClickListener(this);
        view2.setOnLongClickListener(this);
        view3.setOnLongClickListener(this);
        view4.setOnLongClickListener(this);
        view5.setOnLongClickListener(this);
        view6.setOnLongClickListener(this);
        view7.setOnLongClickListener(this);
        view8.setOnLongClickListener(this);
        view9.setOnLongClickListener(this);

        Typeface custom_font = Typeface.createFromAsset(getAssets(),  "fonts/poppins.light.ttf");
        Typeface custom_font2 = Typeface.createFromAsset(getAssets(),  "fonts/Poppins-Bold.ttf");
        questionText.setTypeface(custom_font);

        // Set the OnDragListener to the RelativeLayout
        // objects
        rel.setOnDragListener(this);
        // Both layouts use this activity as their drag listener. onDrag casts the drop target to
        // RelativeLayout, so only RelativeLayouts may be registered here.
        topLayout.setOnDragListener(this);

        // CHECK THE RESULTS
        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The button stays disabled after a graded answer. Only the empty-answer alert
                // turns it back on, and the next call to showQuestion binds submitButton to the
                // new dialog's button.
                submitButton.setEnabled(false);

                // Stops any question speech still playing before the feedback sounds and speech
                // start.
                tts.stop();

                // Joins the nine trimmed boxes; with objects 2, 5 and 7 in the tray the text is
                // "257".
                answerInput.setText(new StringBuilder()
                        .append(answerBox1.getText().toString().trim())
                        .append(answerBox2.getText().toString().trim())
                        .append(answerBox3.getText().toString().trim())
                        .append(answerBox4.getText().toString().trim())
                        .append(answerBox5.getText().toString().trim())
                        .append(answerBox6.getText().toString().trim())
                        .append(answerBox7.getText().toString().trim())
                        .append(answerBox8.getText().toString().trim())
                        .append(answerBox9.getText().toString().trim())
                        .toString());

                final SharedPreferences preferences = getSharedPreferences("MyApp_Settings00", MODE_PRIVATE);
                final String studentAnswer2 = EditTextHelper.getTrimmedText(answerInput);
                String studentAnswer = EditTextHelper.getTrimmedText(answerInput);
                String studentAnswerUpperCase = studentAnswer2.toUpperCase(Locale.UK);
                // The length of the joined text is what gets graded, not the digits. Example:
                // "257" gives "3", which matches a correct answer of "3"; a fourth object in the
                // tray gives "4" and takes the wrong branch.
                String studentAnswerLength = String.valueOf(answerInput.length());

                SharedPreferences prefs0014 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                String  correctAnswersActual = prefs0014.getString("CORRECT_ANSWER", "nothing");

                // An empty tray gives length 0. The learner is told to answer, and the alert's OK
                // button re-enables Submit so they can try again.
                if(answerInput.length() == 0 ){
                    tts.speak("Answer the question first!", TextToSpeech.QUEUE_FLUSH, null);

                    AlertDialog.Builder builder4 = new AlertDialog.Builder(MULTIPLE_11_DRAG_TRAY.this);
                    AlertDialog dialog11 = DialogFactory.create(builder4, R.mipmap.ic_launcher, "Alert"
                            , false, "Answer the question first!");
                    dialog11.setButton(AlertDialog.BUTTON_NEUTRAL, "0K",  new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            submitButton.setEnabled(true);

                        }
                    });

                    dialog11.show();
                }else{

                    //  COMPARE WITH WHAT IS THE CORRECT ANSWER (the number of dropped items)
                    if(UpperCaseComparer.equalsUpperTrimmed(correctAnswers[questionIndex], Locale.UK, studentAnswerLength)) {

                        // The clap replaces any sound still held by player, and correctCount rises
                        // by one.
                        releasePlayer();
                        player = MediaPlayer.create(MULTIPLE_11_DRAG_TRAY.this, R.raw.clap);
                        player.start();
                        int correctAnswersString = ++correctCount;
                        correctCount = correctAnswersString;
                        String correctDisplayed = Integer.toString(correctAnswersString);

                        // The feedback text slides in and the mark image rises, both with
                        // animations from the anim resources.
                        Animation right = AnimationUtils.loadAnimation(MULTIPLE_11_DRAG_TRAY.this, R.anim.trans_left_inn);
                        Animation bottomUp = AnimationUtils.loadAnimation(MULTIPLE_11_DRAG_TRAY.this, R.anim.bottom_upp);
                        feedbackText.setAnimation(right);
                        markImage.setAnimation(bottomUp);

                        markImage.setBackgroundResource(R.drawable.teeachr2);
                        feedbackText.setText("Correct!");
                        feedbackText.setBackgroundResource(R.drawable.bubble);
                        tts.speak("Correct!", TextToSpeech.QUEUE_FLUSH, null);

                        // Get the score by appending 1
                        scoreField.append("1");

                        //   Record the correct answer
                        database.execSQL("INSERT INTO quizzz3 VALUES(?,?,?,?,?,?,?,?,?,?,?);",
                                new Object[]{top2, questions[questionIndex], "0", "0", "0", "0",
                                        correctAnswers[questionIndex], pictures[questionIndex], studentAnswer,
                                        "correct_mark", studentName});
                        // The quizzz3 row above fills that table's eleven columns in order: the
                        // four option columns get "0", answered gets the joined digits and
                        // mark_image gets correct_mark. After 6000 ms the run either stops at the
                        // trial check or moves on.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                final SharedPreferences prefs5 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                                final String version = prefs5.getString("DATE_EDIT", "TRIAL");

                                // A missing DATE_EDIT counts as "TRIAL". In that case, once
                                // quizzz3 holds 4 or more rows, BANG is set to "3" and ImageView2
                                // is started instead of the next question. The count has no
                                // filter, so wrong attempts and rows from earlier runs count too.
                                // The isFinishing check skips the next dialog if the activity is
                                // already closing, for example after onPause.
                                if (version.equals("TRIAL") && (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz3", null) >= 4) {

                                    final SharedPreferences.Editor editor6 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                                    editor6.putString("BANG", "3");
                                    editor6.commit();

                                    Intent intent = new Intent(MULTIPLE_11_DRAG_TRAY.this, ImageView2.class);
                                    startActivity(intent);
                                } else if (!isFinishing()) {
                                    showResultOrNext(MULTIPLE_11_DRAG_TRAY.this);
                                }

                            }
                        }, 6000);
                        String correctDisplayed2 = Integer.toString(correctAnswersString);

                        // The joined answer is cleared once the correct attempt has been recorded.
                        answerInput.setText(null);

                    }
                    else {

                        // A wrong answer plays the wrong2 sound, shows the wrong mark and vibrates
                        // for 500 ms, then records a quizzz3 row marked wrong_mark.
                        releasePlayer();
                        player = MediaPlayer.create(MULTIPLE_11_DRAG_TRAY.this, R.raw.wrong2);
                        player.start();
                        wrongMarkView.setBackgroundResource(R.drawable.wrong_mark);
                        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                        vibrator.vibrate(500);

                        //   Record the wrong answer
                        database.execSQL("INSERT INTO quizzz3 VALUES(?,?,?,?,?,?,?,?,?,?,?);",
                                new Object[]{top2, questions[questionIndex], "0", "0", "0", "0",
                                        correctAnswers[questionIndex], pictures[questionIndex], studentAnswer,
                                        "wrong_mark", studentName});
                        // After 1200 ms a dialog shows the question, its picture and as many
                        // objects as the correct answer. This branch never calls showResultOrNext
                        // itself, so moving on from here rests on the dialog's
                        // AnswerOkClickListener.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // If the activity is already finishing, for instance after
                                // onPause, no answer dialog is built.
                                if (isFinishing()) return;

                                // Show the correct answer
                                View answerView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                                        .inflate(R.layout.correct_answer1_drag, null);
                                AlertDialog.Builder builder = new AlertDialog.Builder(MULTIPLE_11_DRAG_TRAY.this);
                                ImageView fruitsImage = (ImageView) answerView.findViewById(R.id.fruits);
                                // answerNameText is rebound to the new answer view each time this
                                // dialog is built.
                                answerNameText = (TextView) answerView.findViewById(R.id.fruitname);
                                RelativeLayout answerLayout = (RelativeLayout) answerView.findViewById(R.id.left_layout);
                                TextView questionLabel = (TextView) answerView.findViewById(R.id.que);
                                questionLabel.setText(questions[questionIndex]);
                                Typeface answerFont = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");
                                questionLabel.setTypeface(answerFont);
                                answerNameText.setTypeface(answerFont);
                                Animation answerAnimation = AnimationUtils.loadAnimation(MULTIPLE_11_DRAG_TRAY.this, R.anim.bottom_up);
                                answerNameText.setAnimation(answerAnimation);

                                // SUBJECT and TEACHER are read when the dialog is built; SUBJECT
                                // chooses the spoken text below, and TEACHER ends the title.
                                SharedPreferences answerPrefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                                String subject = answerPrefs.getString("SUBJECT", "");
                                String teacher = answerPrefs.getString("TEACHER", "");

                                ImageView item1 = (ImageView) answerView.findViewById(R.id.object1);
                                ImageView item2 = (ImageView) answerView.findViewById(R.id.object2);
                                ImageView item3 = (ImageView) answerView.findViewById(R.id.object3);
                                ImageView item4 = (ImageView) answerView.findViewById(R.id.object4);
                                ImageView item5 = (ImageView) answerView.findViewById(R.id.object5);
                                ImageView item6 = (ImageView) answerView.findViewById(R.id.object6);
                                ImageView item7 = (ImageView) answerView.findViewById(R.id.object7);
                                ImageView item8 = (ImageView) answerView.findViewById(R.id.object8);
                                ImageView item9 = (ImageView) answerView.findViewById(R.id.object9);

                                AssetManager answerAssets = getAssets();
                                InputStream answerStream = null;
                                InputStream answerOptsStream = null;
                                try {
                                    answerOptsStream = answerAssets.open("images/" + optionImages[questionIndex]);
                                    // Reuses imgFile from showQuestion. The option asset is opened
                                    // first, so a failure leaves both streams null here too.
                                    answerStream = imgFile.exists() ? new FileInputStream(imgFile) : answerAssets.open("images/" + pictures[questionIndex]);
                                } catch (IOException e) {
                                    // a missing asset leaves its stream null
                                }

                                Bitmap answerBackground = BitmapFactory.decodeStream(answerStream);
                                Bitmap answerOpts = BitmapFactory.decodeStream(answerOptsStream);
                                try {
                                    if (answerStream != null) answerStream.close();
                                    if (answerOptsStream != null) answerOptsStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                answerLayout.setBackground(new BitmapDrawable(getResources(), answerBackground));

                                // Show as many items as the correct answer counts
                                String count = correctAnswers[questionIndex];
                                // Only the answers "1" to "9" fill images, and item1 to itemN get
                                // the bitmap. For example, "4" fills item1 to item4 and leaves
                                // item5 to item9 empty. Any other text, such as "10" or " 4",
                                // matches no branch and shows no objects.
                                if (count.equals("1")) {
                                    item1.setImageBitmap(answerOpts);
                                } else if (count.equals("2")) {
                                    item1.setImageBitmap(answerOpts);
                                    item2.setImageBitmap(answerOpts);
                                } else if (count.equals("3")) {
                                    item1.setImageBitmap(answerOpts);
                                    item2.setImageBitmap(answerOpts);
                                    item3.setImageBitmap(answerOpts);
                                } else if (count.equals("4")) {
                                    item1.setImageBitmap(answerOpts);
                                    item2.setImageBitmap(answerOpts);
                                    item3.setImageBitmap(answerOpts);
                                    item4.setImageBitmap(answerOpts);
                                } else if (count.equals("5")) {
                                    item1.setImageBitmap(answerOpts);
                                    item2.setImageBitmap(answerOpts);
                                    item3.setImageBitmap(answerOpts);
                                    item4.setImageBitmap(answerOpts);
                                    item5.setImageBitmap(answerOpts);
                                } else if (count.equals("6")) {
                                    item1.setImageBitmap(answerOpts);
                                    item2.setImageBitmap(answerOpts);
                                    item3.setImageBitmap(answerOpts);
                                    item4.setImageBitmap(answerOpts);
                                    item5.setImageBitmap(answerOpts);
                                    item6.setImageBitmap(answerOpts);
                                } else if (count.equals("7")) {
                                    item1.setImageBitmap(answerOpts);
                                    item2.setImageBitmap(answerOpts);
                                    item3.setImageBitmap(answerOpts);
                                    item4.setImageBitmap(answerOpts);
                                    item5.setImageBitmap(answerOpts);
                                    item6.setImageBitmap(answerOpts);
                                    item7.setImageBitmap(answerOpts);
                                } else if (count.equals("8")) {
                                    item1.setImageBitmap(answerOpts);
                                    item2.setImageBitmap(answerOpts);
                                    item3.setImageBitmap(answerOpts);
                                    item4.setImageBitmap(answerOpts);
                                    item5.setImageBitmap(answerOpts);
                                    item6.setImageBitmap(answerOpts);
                                    item7.setImageBitmap(answerOpts);
                                    item8.setImageBitmap(answerOpts);
                                } else if (count.equals("9")) {
                                    item1.setImageBitmap(answerOpts);
                                    item2.setImageBitmap(answerOpts);
                                    item3.setImageBitmap(answerOpts);
                                    item4.setImageBitmap(answerOpts);
                                    item5.setImageBitmap(answerOpts);
                                    item6.setImageBitmap(answerOpts);
                                    item7.setImageBitmap(answerOpts);
                                    item8.setImageBitmap(answerOpts);
                                    item9.setImageBitmap(answerOpts);
                                }

                                File answerAudio;
                                // The answer's audio is an .mp3 named after the correct answer
                                // text, located like the question audio. Without that file, speech
                                // says the phrase plus the answer, or only the phrase for
                                // isiNdebele or Chishona subjects.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    answerAudio = new File(getApplicationContext().getExternalFilesDir(null) + correctAnswers[questionIndex] + ".mp3");
                                } else {
                                    answerAudio = new File(Environment.getExternalStorageDirectory(), correctAnswers[questionIndex] + ".mp3");
                                }
                                if (answerAudio.exists()) {
                                    releasePlayer();
                                    player = MediaPlayer.create(MULTIPLE_11_DRAG_TRAY.this, Uri.fromFile(answerAudio));
                                    player.start();
                                } else if (subject.contains("isiNdebele") || subject.contains("Chishona")) {
                                    tts.speak("This is the correct answer! ", TextToSpeech.QUEUE_FLUSH, null);
                                } else {
                                    String spoken = new StringBuilder("This is the correct answer! ")
                                            .append(correctAnswers[questionIndex]).toString();
                                    tts.speak(spoken, TextToSpeech.QUEUE_FLUSH, null);
                                }

                                // DialogSetup.prepare returns a StringBuilder to which "ANSWER
                                // FROM " and the TEACHER preference are appended to form the
                                // title; an empty TEACHER leaves the title ending in "ANSWER FROM
                                // ".
                                builder.setTitle(DialogSetup.prepare(answerNameText, correctAnswers[questionIndex], builder, answerView, false)
                                        .append("ANSWER FROM ").append(teacher).toString());
                                builder.setPositiveButton("Ok,Got it", new AnswerOkClickListener(MULTIPLE_11_DRAG_TRAY.this));
                                builder.show();
                            }

                        }, 1200);

                    }

                }

                try
                {
                    // Blocks the click's thread for 500 ms after either branch has been set up.
                    // The posted runnables are timed from when they were posted, so the sleep
                    // counts toward their delay.
                    Thread.sleep(500);
                }
                catch (InterruptedException e)
                {
                    Log.e("Fruit Quiz", e.getMessage());
                }

            }
        });

        // Dismissing the old dialog before showing the new one keeps a single question dialog on
        // screen as showResultOrNext moves through the questions.
        if (questionDialog != null) questionDialog.dismiss();
        questionDialog = dialog;
        dialog.show();


    }

    /**
     * With NUM set to "1", the learner is sent to a list screen chosen by CHOOSE: MY_LIST2 for
     * "STUDENT", ADMIN_LIST for "SCHOOL ADMIN", and MY_LIST otherwise. This path does not call
     * finish, but onPause finishes the activity once the new screen takes over. Any other NUM,
     * including a missing one, just finishes.
     */
    @Override
    public void onBackPressed() {

        final SharedPreferences prefs00  = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String access00 = prefs00.getString("NUM","nothing");
        if(access00.equals("1")) {

            final SharedPreferences prefs001  = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            String choice = prefs001.getString("CHOOSE","nothing");
            if(choice.equals("STUDENT")){
                Intent intent;
                intent   = new Intent(this, MY_LIST2.class);
                startActivity(intent);
            }else if(choice.equals("SCHOOL ADMIN")){
                Intent intent;
                intent   = new Intent(this, ADMIN_LIST.class);
                startActivity(intent);
            }
            else{
                Intent intent;
                intent   = new Intent(this, MY_LIST.class);
                startActivity(intent);
            }

        }else{
            finish();
        }
    }

    /**
     * Sets the same layout as the question dialog so that scoreField can be found in the activity
     * itself. It then starts the speech engine, opens the database, makes sure its tables exist,
     * reads the learner's preferences and counts the topic's questions before showing the first
     * question. database, tts and questionCount must all be set before showQuestion runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz3_tray_drag);

        scoreField =(EditText)findViewById(R.id.fruitName);

        tts = new TextToSpeech(MULTIPLE_11_DRAG_TRAY.this, MULTIPLE_11_DRAG_TRAY.this);

        File dbFile =null;
        // On Android 10 and later the database lives under the app's external files directory;
        // earlier versions build the path through StoragePathHelper.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dbFile = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
        } else{
            dbFile = new File(StoragePathHelper.appendToStoragePath(new StringBuilder(),"/TEACHER STUDSYS+ Database/work2.db"));
        }

        database = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
        // Write-ahead logging is turned off, so writes go straight into the .db file instead of a
        // separate log file.
        database.disableWriteAheadLogging();

        // CREATE TABLE IF NOT EXISTS leaves existing tables and their data untouched. quizzz3's
        // column order is the one the attempt inserts in showQuestion depend on.
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");

        final SharedPreferences preferences = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        studentName  = preferences.getString("NAME", "");

        final SharedPreferences appSettings = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        final String subjectName = appSettings.getString("SUBJECT", "");
        topicName  = appSettings.getString("TOPIC_NAME", "");

        // Uses the same title filter as showQuestion's query, without the ordering, so it equals
        // the number of rows showQuestion loads.
        questionCount = (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz where title=?",
                new String[]{getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("TOPIC_NAME", "")});

        showQuestion();

    }

    /**
     * Handles drags for both the tray and the top area. Returning true from ACTION_DRAG_STARTED
     * for plain-text clips, which onLongClick creates, is what lets the later drag events reach
     * the view. The default case returns false.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Defines a variable to store the action type for the incoming event
        final int action = event.getAction();

        // Handles each of the expected events
        switch (action) {
            case DragEvent.ACTION_DRAG_STARTED:

                // Determines if this View can accept the dragged data
                if (event.getClipDescription().hasMimeType(
                        ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                    return true;
                }else{
                    return false;
                }

            case DragEvent.ACTION_DRAG_ENTERED:
                // Tints the top layout white
                if (v.getId() == R.id.top_layout) {
                    // Only the top area gets the white tint; entering the tray leaves it
                    // untouched, while exit, drop and end clear the filter on either view.
                    v.getBackground().setColorFilter(Color.parseColor("#ffffffff"), PorterDuff.Mode.SRC_IN);
                } else {
                    v.getId();
                }
                v.invalidate();
                return true;
            case DragEvent.ACTION_DRAG_LOCATION:
                return true;
            case DragEvent.ACTION_DRAG_EXITED:
                // Turns off colour, re-draw the view
                v.getBackground().clearColorFilter();
                v.invalidate();
                return true;
            case DragEvent.ACTION_DROP:
                // Gets the data from ClipData that contains the item being dragged
                ClipData.Item item = event.getClipData().getItemAt(0);

                // The text is the tag of the dragged object, one of "1" to "9".
                String dragData = item.getText().toString();

                if(v.getId() == R.id.top_layout && !dragData.equals("1") && !dragData.equals("2") && !dragData.equals("3") && !dragData.equals("4") && !dragData.equals("5") && !dragData.equals("6") && !dragData.equals("7") && !dragData.equals("8") && !dragData.equals("9")){
                    dragData.equals("10");
                }

                // Dropping object 4 on the tray twice just writes "4" into answerBox4 again, so an
                // object is never counted more than once. Drops on any other registered view leave
                // the boxes alone.
                if(v.getId() == R.id.left_layout || v.getId() == R.id.top_layout) {
                    // A drop back on the top area clears the object's box, so only objects in the tray count
                    String mark = v.getId() == R.id.left_layout ? dragData : "";
                    if (dragData.equals("1")) {
                        answerBox1.setText(mark);
                    }else if (dragData.equals("2")){
                        answerBox2.setText(mark);
                    }else if (dragData.equals("3")){
                        answerBox3.setText(mark);
                    }else if (dragData.equals("4")){
                        answerBox4.setText(mark);
                    }else if (dragData.equals("5")){
                        answerBox5.setText(mark);
                    }else if (dragData.equals("6")){
                        answerBox6.setText(mark);
                    }else if (dragData.equals("7")){
                        answerBox7.setText(mark);
                    }else if (dragData.equals("8")) {
                        answerBox8.setText(mark);
                    }else if (dragData.equals("9")) {
                        answerBox9.setText(mark);
                    }

                }

                // The tint is cleared on every drop, whichever of the two views received it.
                v.getBackground().clearColorFilter();

                // re-draws the view
                v.invalidate();

                // The dragged view, passed as local state by onLongClick, is moved from its
                // current parent into the drop target. It is then made visible again after being
                // hidden when the drag began.
                View vw = (View) event.getLocalState();
                ViewGroup owner = (ViewGroup) vw.getParent();
                owner.removeView(vw); //remove the dragged view
                RelativeLayout container = (RelativeLayout) v;
                container.addView(vw);
                vw.setVisibility(View.VISIBLE);

                // Returns true. DragEvent.getResult() will return true.
                return true;

            // ACTION_DRAG_ENDED reaches every view that accepted the drag. When no drop succeeded,
            // the hidden object is shown again in its old place and a toast asks the learner to
            // retry.
            case DragEvent.ACTION_DRAG_ENDED:
                v.getBackground().clearColorFilter();
                // re-draws the view
                v.invalidate();


                // Does a getResult(), and displays what happens
                if (!event.getResult()) {
                    ((View) event.getLocalState()).setVisibility(View.VISIBLE);
                    Toast.makeText(this, "The drop didn't work." + "" +
                            "restart!", Toast.LENGTH_SHORT).show();

                }
                // returns true; the value is ignored.
                return true;

            // An unknown action type is received.
            default:
                // Unknown actions are only logged and fall through to the final return false.
                Log.e("DragDrop Example", "Unknown action type received by OnDragListener.");
                break;
        }
        return false;
    }

    /**
     * Called once the engine started in onCreate is ready. It sets UK English and only logs when
     * that language or the engine is unavailable, so later speak calls may produce no sound.
     */
    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {

            int result = tts.setLanguage(Locale.UK);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
            }
        } else {
            Log.e("TTS", "Initilization Failed!");
        }
    }

    //   ONLONG CLICK  TO DRAG
    @Override
    public boolean onLongClick(View view) {
        // Create a new ClipData.Item from the ImageView object's tag
        ClipData.Item item = new ClipData.Item((CharSequence) view.getTag());

        // Create a new ClipData using the tag as a label, the plain text MIME type, and
        // the already-created item. This will create a new ClipDescription object within the
        // ClipData, and set its MIME type entry to "text/plain"
        String[] clipDescription = {ClipDescription.MIMETYPE_TEXT_PLAIN};
        // onDrag reads only the item's text, which is the tag. The view passed below as local
        // state is what ACTION_DROP moves and what ACTION_DRAG_ENDED shows again after a failed
        // drop.
        ClipData dragData = new ClipData(view.getTag().toString(), clipDescription, item);

        // Instantiates the drag shadow builder.
        View.DragShadowBuilder myShadow = new View.DragShadowBuilder(view);

        // Starts the drag
        view.startDrag(dragData,  // the data to be dragged
                myShadow,  // the drag shadow builder
                view,      // the dragged view, moved on drop
                0          // flags (not currently used, set to 0)
        );
        // Hide the dragged view while it is dragged
        view.setVisibility(View.INVISIBLE);
        // Returning true consumes the long click, so no ordinary click handling follows it.
        return true;
    }

    /**
     * Any pause ends the quiz: questionIndex goes back to 0 and the activity finishes, so
     * returning starts a new instance from the first question. Speech is stopped after finish has
     * been requested.
     */
    @Override
    public void onPause() {
        super.onPause();
        questionIndex = 0;
        finish();
        // Stop the speech
        tts.stop();
    }

    /**
     * Frees the sound player and shuts down the speech engine; tts must not be used after this.
     */
    @Override
    protected void onDestroy() {
        releasePlayer();
        tts.shutdown();
        super.onDestroy();
    }

    /**
     * Releases player and clears the reference, so a second call in a row does nothing and a fresh
     * MediaPlayer can be created afterwards.
     */
    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Called after an answer has been handled. While questions remain, it advances questionIndex
     * and rebuilds the question dialog. After the last one, when questionIndex >= questionCount -
     * 1 (index 4 of 5 questions, or at once when questionCount is 0), it scores the run, records
     * it and shows the result dialog.
     */
    public static void showResultOrNext(MULTIPLE_11_DRAG_TRAY ctx) {
        if (questionIndex >= ctx.questionCount - 1) {
            final Dialog dialog = new Dialog(ctx);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The result dialog uses the marks3 layout and is sized to the full display, the same
            // way as the question dialog.
            dialog.setContentView(R.layout.marks3); // custom result layout

            WindowManager.LayoutParams lp00 = WindowBackgroundHelper.applyColorBackground(0, dialog.getWindow());
            Window window00 = dialog.getWindow();
            lp00.copyFrom(window00.getAttributes());
            Display display = ctx.getWindowManager().getDefaultDisplay();
            Point size = DisplayUtils.getDisplaySize(display);
            lp00.width = size.x;
            lp00.height = size.y;

            ctx.closeButton = (Button)DialogViewHelper.findDialogView(dialog, false, window00, lp00, R.id.button5);
            TextView textViewResult = (TextView) dialog.findViewById(R.id.mark_result);
            ImageView closeButton2 = (ImageView) dialog.findViewById(R.id.icon_close);
            TextView text = (TextView) dialog.findViewById(R.id.statement);
            TextView chapter2 = (TextView) dialog.findViewById(R.id.title);
            ctx.resultText = (TextView) dialog.findViewById(R.id.textView31);
            ctx.progressCircle = (CircularProgress) dialog.findViewById(R.id.circular);

            // Compute result
            final SharedPreferences prefs = ctx.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            String chap = prefs.getString("TOPIC_NAME", "");

            // Recounts the topic's rows with the same filter used for questionCount; nm holds this
            // count as text and is the "out of" figure.
            int divi3 = (int) DatabaseUtils.longForQuery(ctx.database, "SELECT COUNT(*) FROM quizzz where title=?", new String[]{chap});

            chapter2.setText(chap);

            int val2 = divi3;
            String nm = String.valueOf(val2);
            // grade is the text TextCounter returns for scoreField, which grew by one character
            // per correct answer. TextCounter also fills the result views, and grade must parse as
            // a number on the next line.
            String grade = TextCounter.setCharCountAndText(ctx.scoreField, textViewResult, text, nm);

            // Animate progress
            final int val001 = (int) ScaleMath.scale(nm, Double.parseDouble(grade), 100.0);
            ValueAnimator animator = ValueAnimator.ofInt(0, val001);
            animator.setDuration(5000);
            final SharedPreferences prefs0022  = ctx.getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE);
            String module = prefs0022.getString("MODULE", "unregistered learner");

            // scores2 receives the band value itself, while the scores rows below receive a remark
            // and a "grade / nm" text such as "3 / 5".
            ctx.database.execSQL("INSERT INTO scores2 VALUES(?,?,?,?,?,?);",
                    new Object[]{ctx.studentName, "-", module, "2", String.valueOf(val001), ctx.timestamp});

            // ProgressAnimatorListener3 is given the activity, whose progressCircle and resultText
            // were just bound to this dialog.
            animator.addUpdateListener(new ProgressAnimatorListener3(ctx));
            animator.start();

            //  RESULTS
            if(val001 >= 0 && val001< 50){
                // Bands: below 50 is Work Hard, 50 to 59 Well Tried, 60 to 69 Good, 70 to 92 Well
                // done, and 93 to 100 Very Good; for example, 65 falls in Good. Each band speaks
                // the mark, sets resultText and writes one scores row.
                String tips = (new StringBuilder())
                        .append("Okay, your mark is ")
                        .append(grade)
                        .append(" out of ")
                        .append(nm)
                        .append(" Work Hard!")
                        .toString();

                ctx.tts.speak(tips, TextToSpeech.QUEUE_FLUSH, null);
                ctx.resultText.setText("Work Hard");
                ctx.database.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);",
                        new Object[]{ctx.studentName, "Work Hard", ctx.topicName, "1", grade + " / " + nm, ctx.timestamp});
            }
            else if(val001 >= 50 && val001< 60){

                String tips = (new StringBuilder())
                        .append("Okay, your mark is ")
                        .append(grade)
                        .append(" out of ")
                        .append(nm)
                        .append(" Well tried!")
                        .toString();

                ctx.tts.speak(tips, TextToSpeech.QUEUE_FLUSH, null);
                ctx.resultText.setText("Well Tried");
                ctx.database.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);",
                        new Object[]{ctx.studentName, "Well Tried", ctx.topicName, "1", grade + " / " + nm, ctx.timestamp});
            }
            else if(val001 >= 60 && val001< 70){

                String tips = (new StringBuilder())
                        .append("Okay, your mark is ")
                        .append(grade)
                        .append(" out of ")
                        .append(nm)
                        .append(" Good!")
                        .toString();


                ctx.tts.speak(tips, TextToSpeech.QUEUE_FLUSH, null);
                ctx.resultText.setText("Good");
                ctx.database.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);",
                        new Object[]{ctx.studentName, "Good", ctx.topicName, "1", grade + " / " + nm, ctx.timestamp});


            }
            else if(val001 >= 70 && val001< 93){
                String tips = (new StringBuilder())
                        .append("Okay, your mark is ")
                        .append(grade)
                        .append(" out of ")
                        .append(nm)
                        .append(" Well done!")
                        .toString();

                ctx.tts.speak(tips, TextToSpeech.QUEUE_FLUSH, null);
                ctx.resultText.setText("Well done");

                ctx.database.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);",
                        new Object[]{ctx.studentName, "Well done", ctx.topicName, "1", grade + " / " + nm, ctx.timestamp});
            }
            else if(val001 >= 93 && val001< 101){

                String tips = (new StringBuilder())
                        .append("Okay, your mark is ")
                        .append(grade)
                        .append(" out of ")
                        .append(nm)
                        .append(" Excellent Keep it up!")
                        .toString();

                ctx.tts.speak(tips, TextToSpeech.QUEUE_FLUSH, null);
                // In the top band the screen shows "Very Good", while the stored remark is
                // "Excellent Keep it up".
                ctx.resultText.setText("Very Good");

                ctx.database.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);",
                        new Object[]{ctx.studentName, "Excellent Keep it up", ctx.topicName, "1", grade + " / " + nm, ctx.timestamp});

            }else {
                // A value outside 0 to 100 still writes a scores row, but with an empty remark and
                // with no speech or resultText change.
                ctx.database.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);",
                        new Object[]{ctx.studentName, "", ctx.topicName, "1", grade + " / " + nm, ctx.timestamp});
            }
            // Cancelling, the close icon and the close button each get their own listener; all
            // three are given the activity, and the two buttons also get the dialog.
            dialog.setOnCancelListener(new DragTrayCancelListener(ctx));
            TextView fruitName = (TextView) dialog.findViewById(R.id.title);

            closeButton2.setOnClickListener(new ChooseListClickListener(ctx, dialog));
            ctx.closeButton.setText("CLOSE ACTIVITY");
            ctx.closeButton.setOnClickListener(new TrayDialogClickListener(ctx, dialog));

            Animation animation = AnimationUtils.loadAnimation(ctx,R.anim.bottom_up2);
            ctx.closeButton.startAnimation(animation);

            dialog.show();

        } else {
            // The next question's dialog replaces the current one inside showQuestion, which
            // reloads the rows and reads the new index.
            questionIndex++;
            ctx.showQuestion();
        }
    }
}
