/*
 * Runs a counting quiz for one topic. The learner long-presses nine identical object pictures and
 * drags them between two layouts, and the number of distinct objects dropped on top_layout is
 * checked against the stored answer. onCreate opens the SQLite file, counts the topic's questions
 * and calls loadQuestion, which builds a full-screen dialog for the row at the shared static
 * questionIndex. The check button logs each attempt in quizzz3. A correct answer then reaches
 * advanceOrShowResult after a delay, which either steps the index and reloads or shows the final
 * mark and writes score rows. Any pause resets the index and finishes the activity.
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

import app.ui.ChooseListClickListener4;
import app.ui.ChooseRoleClickListener;
import app.ui.DialogSetup;
import app.ui.DialogViewHelper;
import app.ui.DisplayUtils;
import app.ui.DragTraySubtractCancelListener;
import app.ui.ProgressAnimatorListener7;
import app.ui.ScaleMath;
import app.ui.TextCounter;
import app.ui.TrialGateClickListener;
import app.ui.TrimmedTextAppender;
import app.ui.UpperCaseComparer;
import app.ui.WindowBackgroundHelper;

import app.ui2.CursorColumnCollector;
import app.ui2.CursorColumnPairCollector;
import app.ui2.CursorRowList;
import app.ui2.EditTextHelper;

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
 * The activity is its own drag listener for both layouts, its own long-click listener for all nine
 * objects and the init callback for its TextToSpeech engine, so one onDrag and one onLongClick
 * serve every question's dialog.
 */
public class MULTIPLE_11_DRAG_TRAY_SUBTRACT extends Activity implements View.OnDragListener, View.OnLongClickListener, TextToSpeech.OnInitListener {

    /**
     * topicName goes into the score rows written at the end, and studentName goes into every
     * quizzz3 and score row. Both are empty strings when the preferences hold no value.
     */
    public String topicName, studentName;
    public TextToSpeech speech;
    /**
     * markField comes from the activity's own content view, not from a question dialog, so its
     * text survives from one question to the next. The nine slots and answerEdit are pointed again
     * at the newest dialog's views on each loadQuestion.
     */
    public EditText markField, answerEdit, answerSlot1, answerSlot2, answerSlot3, answerSlot4, answerSlot5, answerSlot6,answerSlot7, answerSlot8, answerSlot9;
    public TextView questionView, feedbackText, scoreLabel,
            checkButton, answerTitleView, questionNumberView;
    /**
     * These are parallel arrays indexed by questionIndex and rebuilt from the database on every
     * loadQuestion. answerImages holds the opt1 column, used as the asset file name of the object
     * picture, and pictureNames holds the picture column.
     */
    public String[] questions, correctAnswers, pictureNames, answerImages;

    /**
     * questionCount is set once in onCreate with the same title filter the question query uses, so
     * it matches the array length while the rows stay unchanged.
     */
    public int questionCount, correctCount;

    /**
     * At most one player is held at a time, because releasePlayer runs before each new one is
     * created.
     */
    public MediaPlayer mediaPlayer;
    public SQLiteDatabase database;

    public CircularProgress progressRing;

    public ImageView correctMarkView, wrongMarkView;
    /**
     * Being static, the index is shared by every instance in the process. It is what
     * advanceOrShowResult compares and advances, and onPause puts it back to 0.
     */
    public static int questionIndex = 0;

    /**
     * Set per question in loadQuestion and read again by the wrong-answer popup, so both show the
     * same picture source.
     */
    public File pictureFile;
    public Button closeButton;
    /** The shown question's dialog, closed when the next question's opens. */
    public Dialog questionDialog;


    public Date now = new Date();

    /**
     * Holds the date and time separated by six spaces. It is fixed when the activity object is
     * constructed, so every score row written by this instance carries that same moment.
     */
    public String dateStamp;

    public MULTIPLE_11_DRAG_TRAY_SUBTRACT() {
        new SimpleDateFormat("yyyy-MM-dd").format(now);
        // Only this formatted value is kept on a field.
        dateStamp = new SimpleDateFormat("yyyy/MM/dd      HH:mm:ss").format(now);
        new SimpleDateFormat("yyyyMMddHHmmss").format(now);
        new SimpleDateFormat("EE").format(now);
        new SimpleDateFormat("MM").format(now);
        new SimpleDateFormat("dd").format(now);
        new SimpleDateFormat("yyyy").format(now);
        new SimpleDateFormat("yyyy-MM-dd").format(now);
        new SimpleDateFormat("MMdd").format(now);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity's own content uses the same layout as each question dialog. Only markField
        // is taken from it, and it serves as a running tally of correct answers.
        setContentView(R.layout.quiz3_tray_drag_subtract);
        markField = findViewById(R.id.fruitName);

        // The engine starts asynchronously and onInit sets its language afterwards, so a speak
        // call made before then may not be heard.
        speech = new TextToSpeech(this, this);
        File path =null;


        // From Android 10 the file lives in the app-specific external directory; before that it
        // lives under the shared external storage root.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            path = new File(this.getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
        }else {
            path = new File(Environment.getExternalStorageDirectory(), "/TEACHER STUDSYS+ Database/work2.db");
        }

        // openOrCreateDatabase creates the file when it is absent but not the folder above it, so
        // the folder must already exist.
        database = SQLiteDatabase.openOrCreateDatabase(path, null);
        // Keeps the rollback journal instead of write-ahead logging, so the database does not gain
        // -wal and -shm side files next to it.
        database.disableWriteAheadLogging();

        // quizzz holds the question bank. Column positions matter because loadQuestion reads
        // columns by index: 1 question, 2 opt1, 6 correct and 7 picture.
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");

        database.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");

        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");

        // quizzz3 logs one row per checked attempt: the eight quizzz columns followed by answered,
        // mark_image and name, eleven values in all.
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");


        // All settings this screen reads and writes live in this one preferences file.
        SharedPreferences prefs2 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        studentName = prefs2.getString("NAME", "");
        String subj = prefs2.getString("SUBJECT", "");


        SharedPreferences prefs3 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        topicName = prefs3.getString("TOPIC_NAME", "");

        String mnm = prefs3.getString("TOPIC_NAME", "");
        // A topic with no rows gives 0 here. advanceOrShowResult then goes straight to the result
        // branch, because 0 >= 0 - 1.
        questionCount = (int) DatabaseUtils.longForQuery(database,"SELECT COUNT(*) FROM quizzz" + " where title=?", new String[]{mnm});

        // The first question is shown straight away from onCreate.
        loadQuestion();



    }

    /**
     * Builds and shows the dialog for the question at questionIndex. Each call queries the whole
     * topic again, fills the parallel arrays, loads pictures and audio, wires the drag and check
     * handlers, and then dismisses the previous question's dialog.
     */
    public final void loadQuestion() {

        // A fresh dialog means fresh copies of every view. The fields assigned below are therefore
        // pointed at the newest dialog's views each time, and earlier dialogs keep their own.
        final Dialog d2 = new Dialog(this);
        d2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d2.setContentView(R.layout.quiz3_tray_drag_subtract);
        WindowManager.LayoutParams l = WindowBackgroundHelper.applyColorBackground(Color.TRANSPARENT, d2.getWindow());
        Window window = d2.getWindow();
        l.copyFrom(window.getAttributes());
        // The layout parameters are sized to the full display before they are passed to
        // DialogViewHelper with the window.
        Point s = DisplayUtils.getDisplaySize(getWindowManager().getDefaultDisplay());
        l.width = s.x;
        l.height = s.y;
        // objView is left_layout, the area that gets the question picture as its background and
        // where an object is dropped to take it back off.
        RelativeLayout objView = (RelativeLayout) DialogViewHelper.findDialogView(d2, true, window, l, R.id.left_layout);
        RelativeLayout layout = (RelativeLayout) d2.findViewById(R.id.top_layout);
        // target1 to target9 are the nine draggable objects. They get tags 1 to 9 further down,
        // and those tags pick their slots.
        ImageView target1 = (ImageView) d2.findViewById(R.id.object1);
        questionView = (TextView)d2.findViewById(R.id.textView21);
        ImageView target2 = (ImageView) d2.findViewById(R.id.object2);
        ImageView target3 = (ImageView) d2.findViewById(R.id.object3);

        ImageView target4 = (ImageView) d2.findViewById(R.id.object4);
        ImageView target5 = (ImageView) d2.findViewById(R.id.object5);
        ImageView target6 = (ImageView) d2.findViewById(R.id.object6);

        ImageView target7 = (ImageView) d2.findViewById(R.id.object7);
        ImageView target8 = (ImageView) d2.findViewById(R.id.object8);
        ImageView target9 = (ImageView) d2.findViewById(R.id.object9);

        checkButton = (TextView) d2.findViewById(R.id.button);

        correctMarkView = (ImageView) d2.findViewById(R.id.imageView47);

        wrongMarkView = (ImageView) d2.findViewById(R.id.imageView16);

        feedbackText = (TextView) d2.findViewById(R.id.textView86);

        // Each slot records whether its matching object lies on top_layout. Slot n holds "n" while
        // object n is there and is emptied when it goes back to left_layout.
        answerSlot1 = (EditText) d2.findViewById(R.id.editText1);
        answerSlot2 = (EditText) d2.findViewById(R.id.editText2);
        answerSlot3 = (EditText) d2.findViewById(R.id.editText3);
        answerSlot4 = (EditText) d2.findViewById(R.id.editText4);
        answerSlot5 = (EditText) d2.findViewById(R.id.editText5);
        answerSlot6 = (EditText) d2.findViewById(R.id.editText6);
        answerSlot7 = (EditText) d2.findViewById(R.id.editText7);
        answerSlot8 = (EditText) d2.findViewById(R.id.editText8);
        answerSlot9 = (EditText) d2.findViewById(R.id.editText9);
        answerEdit = (EditText) d2.findViewById(R.id.question_edit1);


        questionNumberView = (TextView) d2.findViewById(R.id.textViewq1);


        SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        // The topic is read again here and is also captured by the check handler as the title for
        // quizzz3 rows.
        final String mnm = prefs.getString("TOPIC_NAME", "");


        // Questions are shown in descending opt4 order. SQL leaves the order of rows that tie on
        // opt4 unspecified, so such rows may not keep a fixed position across calls.
        Cursor cursor = database.rawQuery("SELECT * FROM quizzz" + " where title=?" + "   order by opt4 desc", new String[]{mnm});
        int rows = cursor.getCount();

        // An empty topic shows a toast and opens a list screen. The code after this if/else still
        // runs, so the dialog is wired and shown as well.
        if (rows == 0) {
            Toast.makeText(MULTIPLE_11_DRAG_TRAY_SUBTRACT.this, "NO DATA FOUND", Toast.LENGTH_LONG).show();


            SharedPreferences prefs22 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            String name2 = prefs22.getString("CHOOSE", "nothing");

            Intent myIntent;
            // Only the exact role "STUDENT" goes to MY_LIST2. Any other value, including the
            // default "nothing", goes to MY_LIST; this branch has no admin case.
            if (name2.equals("STUDENT")) {
                myIntent = new Intent(MULTIPLE_11_DRAG_TRAY_SUBTRACT.this, MY_LIST2.class);
            } else {
                myIntent = new Intent(MULTIPLE_11_DRAG_TRAY_SUBTRACT.this, MY_LIST.class);
            }

            startActivity(myIntent);

        } else {
            ArrayList<String> questionList = new ArrayList<>();
            ArrayList<String> option1List = new ArrayList<>();
            ArrayList<String> option2List = new ArrayList<>();
            ArrayList<String> option3List = new ArrayList<>();
            ArrayList<String> option4List = new ArrayList<>();
            ArrayList<String> correctAnswerList = new ArrayList<>();
            ArrayList<String> pictureList = CursorRowList.startRowList(cursor);

            // The loop ends only once the cursor moves past its last row, so one of the collector
            // calls in its body has to advance it.
            while (!cursor.isAfterLast()) {
                // Indexes follow the quizzz column order. Index 0, the title, is never read,
                // because the query already filters on it.
                CursorColumnPairCollector.addColumnPair(cursor, 1, questionList, 2, option1List);
                CursorColumnPairCollector.addColumnPair(cursor, 3, option2List, 4, option3List);
                CursorColumnPairCollector.addColumnPair(cursor, 5, option4List, 6, correctAnswerList);
                CursorColumnCollector.addColumnAndAdvance(cursor, 7, pictureList);
            }


            // The arrays are rebuilt on every question, and questionIndex is used directly as
            // their index.
            questions = questionList.toArray(new String[questionList.size()]);
            correctAnswers = correctAnswerList.toArray(new String[correctAnswerList.size()]);

            pictureNames = pictureList.toArray(new String[pictureList.size()]);
            answerImages = option1List.toArray(new String[option1List.size()]);

            //NEXT SECTION IS FOR LOADING QUESTIONS

            questionView.setText(questions[questionIndex]);

            // The shown number is one-based, so index 0 is displayed as "1)".
            questionNumberView.setText(new StringBuilder().append(questionIndex + 1).append(")").toString());


            // The picture path is built from the directory and the picture name with ".jpg"
            // appended, on both branches.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                File file = this.getApplicationContext().getExternalFilesDir(null);
                pictureFile = new File(new StringBuilder().append(file).append(pictureNames[questionIndex]).append(".jpg").toString());
            } else {
                pictureFile = new File(Environment.getExternalStorageDirectory(),
                        new StringBuilder().append(pictureNames[questionIndex]).append(".jpg").toString());
            }


            // The tray picture is read from the file at the storage path when it exists, and
            // otherwise from the asset; the object images always come from the assets.


            AssetManager assets = getAssets();
            final Bitmap bitmap;
            final Bitmap bitmap2;
            InputStream istr = null;
            InputStream istr2 = null;
            try {
                // Both streams are opened in one try block. If the object asset is missing, the
                // exception skips the next statement too, so the picture stream also stays null.
                istr2 = assets.open(new StringBuilder().append("images/").append(answerImages[questionIndex]).toString());

                istr = pictureFile.exists() ? new FileInputStream(pictureFile) : assets.open(new StringBuilder().append("images/").append(pictureNames[questionIndex]).toString());
            } catch (IOException e) {
                // a missing picture leaves its stream null
            }
            // A null stream decodes to a null bitmap, so a missing picture leaves the background
            // or the objects empty rather than throwing here.
            bitmap = BitmapFactory.decodeStream(istr);
            bitmap2 = BitmapFactory.decodeStream(istr2);
            try {
                if (istr != null) istr.close();
                if (istr2 != null) istr2.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The picture becomes the background of left_layout, stretched by BitmapDrawable to
            // the layout's size.
            objView.setBackground(new BitmapDrawable(getResources(), bitmap));



            // All nine objects show the same bitmap and differ only by their tags, so the answer
            // depends on how many of them are dropped, not on which ones.
            target1.setImageBitmap(bitmap2);
            target2.setImageBitmap(bitmap2);
            target3.setImageBitmap(bitmap2);
            target4.setImageBitmap(bitmap2);
            target5.setImageBitmap(bitmap2);
            target6.setImageBitmap(bitmap2);
            target7.setImageBitmap(bitmap2);
            target8.setImageBitmap(bitmap2);
            target9.setImageBitmap(bitmap2);



            SharedPreferences prefn = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefn.edit();
            // commit writes synchronously, so the value is in the file before the user can press
            // check.
            editor.putString("CORRECT_ANSWER", correctAnswers[questionIndex]);
            editor.commit();


            //NEXT PART DEALS WITH FILE TYPE RECOGNITION AND SPEACH
            File file = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                File dir = this.getApplicationContext().getExternalFilesDir(null);
                // The audio file is named after the question text itself. A question "How many
                // apples?" looks for "How many apples?.mp3".
                file = new File(new StringBuilder().append(dir).append(questions[questionIndex]).append(".mp3").toString());
            } else {
                file = new File(Environment.getExternalStorageDirectory(),
                        new StringBuilder().append(questions[questionIndex]).append(".mp3").toString());
            }
            if (file.exists()) {

                Uri newUri = Uri.fromFile(file);
                // Releasing before creating keeps one player alive. It also stops any sound still
                // playing from a previous question.
                releasePlayer();
                mediaPlayer = MediaPlayer.create(this, newUri);
                mediaPlayer.start();
            } else {
                // The Handler is bound to the main thread's looper, so the runnable can use the
                // TextToSpeech engine and the arrays set above.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        SharedPreferences prefs4 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

                        String subj = prefs4.getString("SUBJECT", "");

                        // The subject must match one of the two names exactly here, unlike the
                        // answer popup, which uses contains.
                        if (subj.equals("isiNdebele") || subj.equals("Chishona")) {
                            //When language is Chishona or isiNdebele question is not spoken

                        } else {
                            // Underscores are removed before speaking, so "3 - 1 = _" is read as
                            // "3 - 1 = ".
                            String toSpeak = questions[questionIndex].replace("_", "");
                            speech.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null);

                        }


                    }
                }, 500);

            }

            cursor.close();
        }

        //NEXT PART DEALS WITH DRAGGING OBJECT TOUCH LISTENERS

        target1.setTag("1");
        // Tags are the strings "1" to "9". onLongClick copies the tag into the drag's clip data,
        // and onDrag maps that text back to a slot.
        target2.setTag("2");
        target3.setTag("3");
        target4.setTag("4");
        target5.setTag("5");
        target6.setTag("6");
        target7.setTag("7");
        target8.setTag("8");
        target9.setTag("9");

        // A long press, not a touch, starts a drag, so a short tap on an object does nothing.
        target1.setOnLongClickListener(this);
        target2.setOnLongClickListener(this);
        target3.setOnLongClickListener(this);
        target4.setOnLongClickListener(this);
        target5.setOnLongClickListener(this);
        target6.setOnLongClickListener(this);
        target7.setOnLongClickListener(this);
        target8.setOnLongClickListener(this);
        target9.setOnLongClickListener(this);



        //NEXT SETION IS FOR USING SPECIFIC FONT
        Typeface opensans_bold = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");
        Typeface opensans_bold2 = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Bold.ttf");
        questionView.setTypeface(opensans_bold);

        //NEXT SECTION IS FOR DRAGG TOUCH LISTENERS LAYOUTS

        objView.setOnDragListener(this);
        // Only these two layouts take drops. onDrag casts its target to RelativeLayout when a drop
        // lands.
        layout.setOnDragListener(this);




        // The handler joins the slots, measures how many objects lie on top_layout, logs the
        // attempt and branches on empty, correct or wrong.
        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled first so that a double tap cannot log two attempts. Only the
                // empty-answer alert enables it again; after a graded answer the next question
                // brings its own button.
                checkButton.setEnabled(false);
                // Cuts off any reading of the question so the feedback speech is heard.
                speech.stop();



                // Combine the values dropped into the slots into the answer field
                StringBuilder combined = new StringBuilder();
                // Slots are always joined in order 1 to 9, so dropping object 7 and then object 2
                // still gives "27".
                TrimmedTextAppender.appendTrimmed(answerSlot1, combined);
                TrimmedTextAppender.appendTrimmed(answerSlot2, combined);
                TrimmedTextAppender.appendTrimmed(answerSlot3, combined);
                TrimmedTextAppender.appendTrimmed(answerSlot4, combined);
                TrimmedTextAppender.appendTrimmed(answerSlot5, combined);
                TrimmedTextAppender.appendTrimmed(answerSlot6, combined);
                TrimmedTextAppender.appendTrimmed(answerSlot7, combined);
                TrimmedTextAppender.appendTrimmed(answerSlot8, combined);
                answerEdit.setText(combined.append(answerSlot9.getText().toString().trim()).toString());


                // This joined text is what gets stored in quizzz3's answered column.
                String questionText = EditTextHelper.getTrimmedText(answerEdit);


                SharedPreferences prefn2 = getSharedPreferences("MyApp_Settings00", Context.MODE_PRIVATE);
                String firstName = EditTextHelper.getTrimmedText(answerEdit);

                String stringA = firstName;
                String stringB = stringA.toUpperCase(Locale.UK);
                // The count is the character length of the joined text. Each slot holds at most
                // one digit, so the length is the number of objects on top_layout.
                String countValue = String.valueOf(answerEdit.length());


                SharedPreferences prefn = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                String stringa = prefn.getString("CORRECT_ANSWER", "nothing");


                // The answer is the nine slot values joined together. The drop handler writes only
                // an object's own tag into its slot, so the length equals the number of distinct
                // objects lying on the tray. For example, dropping objects 2, 5 and 7 gives
                // "257", length 3, which is then checked against a stored answer such as "3". An
                // empty answer means nothing lies on the tray.
                if (answerEdit.length() == 0) {
                    speech.speak("Answer the question first!", TextToSpeech.QUEUE_FLUSH, null);

                    // The alert cannot be cancelled, so its OK button is the only way to enable
                    // the check button again.
                    AlertDialog alert = new AlertDialog.Builder(MULTIPLE_11_DRAG_TRAY_SUBTRACT.this)
                            .setIcon(R.mipmap.ic_launcher)
                            .setTitle("Alert")
                            .setCancelable(false)
                            .setMessage("Answer the question first!")
                            .create();
                    alert.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            checkButton.setEnabled(true);

                        }
                    });
                    alert.show();

                } else if (UpperCaseComparer.equalsUpperTrimmed(correctAnswers[questionIndex], Locale.UK, countValue)) {
                    // The number of dropped objects matches the expected answer
                    releasePlayer();
                    // The clap plays from the app's raw resources, so it does not depend on any
                    // file on storage.
                    mediaPlayer = MediaPlayer.create(MULTIPLE_11_DRAG_TRAY_SUBTRACT.this, R.raw.clap);
                    mediaPlayer.start();
                    // correctCount rises here, but the final mark is computed from markField.
                    correctCount++;
                    String correctCountStr = Integer.toString(correctCount);
                    /// SHOWING FEEDBACK WITHH ANIMATIONS

                    Animation anim = AnimationUtils.loadAnimation(MULTIPLE_11_DRAG_TRAY_SUBTRACT.this, R.anim.trans_left_inn);
                    Animation anim4 = AnimationUtils.loadAnimation(MULTIPLE_11_DRAG_TRAY_SUBTRACT.this, R.anim.bottom_upp);

                    // The feedback text slides in while the mark image rises from below; both
                    // animations are attached before the text and backgrounds are set.
                    feedbackText.setAnimation(anim);
                    correctMarkView.setAnimation(anim4);
                    correctMarkView.setBackgroundResource(R.drawable.teeachr2);
                    feedbackText.setText("Correct!");
                    feedbackText.setBackgroundResource(R.drawable.bubble);

                    speech.speak("Correct!", TextToSpeech.QUEUE_FLUSH, null);


                    // Appends one character per correct answer, so after three correct answers
                    // markField holds "111". It is handed to TextCounter when the result is shown.
                    markField.append("1");


                    // With the eleven quizzz3 columns, the values are title, question, four '0'
                    // options, correct answer, picture, the learner's joined digits,
                    // 'correct_mark' and the student name.
                    database.execSQL("INSERT INTO quizzz3 VALUES(?,?,'0','0','0','0',?,?,?,'correct_mark',?);",
                            new Object[]{mnm, questions[questionIndex], correctAnswers[questionIndex], pictureNames[questionIndex], questionText, studentName});




                    // Move on after a delay
                    Handler handler = new Handler();
                    // The six-second delay leaves time for the clap, the animations and the spoken
                    // feedback before the screen changes.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {


                            // A missing DATE_EDIT value counts as "TRIAL", so the gate below
                            // applies until the value is set to something else.
                            if (getSharedPreferences("MyApp_Settings00xbn", 0).getString("DATE_EDIT", "TRIAL").equals("TRIAL")) {


                                // This counts every quizzz3 row for all topics and learners,
                                // including the one just inserted. With three rows already logged,
                                // this answer makes four and opens the gate.
                                int rowCount = (int) DatabaseUtils.longForQuery(database,"SELECT COUNT(*) FROM quizzz3", null);


                                 if (rowCount >= 4){


                                     SharedPreferences prefn = getSharedPreferences("MyApp_Settings00xbn", 0);
                                     SharedPreferences.Editor editor = prefn.edit();
                                     // The flag is committed before ImageView2 starts. Starting it
                                     // pauses this activity, and onPause then finishes it.
                                     editor.putString("BANG", "3");
                                     editor.commit();

                                     Intent myIntent = new Intent(MULTIPLE_11_DRAG_TRAY_SUBTRACT.this, ImageView2.class);
                                     startActivity(myIntent);

                                     }else if (!isFinishing()){  advanceOrShowResult(MULTIPLE_11_DRAG_TRAY_SUBTRACT.this); }

                            } else if (!isFinishing()) {

                                // The isFinishing check keeps a delayed callback from advancing a
                                // screen that has already been left.
                                advanceOrShowResult(MULTIPLE_11_DRAG_TRAY_SUBTRACT.this);
                            }


                        }
                    }, 6000);


                    String correctCountStr2 = Integer.toString(correctCount);

                    // Only the joined field is cleared; the slots keep their digits until the next
                    // question's dialog replaces them.
                    answerEdit.setText(null);

                } else {
                    //THIS IS THE WRONG ANSWER CARRIED OUT
                    releasePlayer();
                    mediaPlayer = MediaPlayer.create(MULTIPLE_11_DRAG_TRAY_SUBTRACT.this, R.raw.wrong2);
                    mediaPlayer.start();

                    // The wrong mark is shown without an animation, unlike the correct branch.
                    wrongMarkView.setBackgroundResource(R.drawable.wrong_mark);

                    Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    // Vibrates for 500 ms.
                    v.vibrate(500);

                    // The row matches the correct case except for 'wrong_mark', so quizzz3 keeps
                    // the learner's joined digits for wrong attempts too.
                    database.execSQL("INSERT INTO quizzz3 VALUES(?,?,'0','0','0','0',?,?,?,'wrong_mark',?);",
                            new Object[]{mnm, questions[questionIndex], correctAnswers[questionIndex], pictureNames[questionIndex], questionText, studentName});

                    // Show the correct answer after a delay
                    Handler handler = new Handler();
                    // The correct-answer popup opens 1.2 seconds after a wrong answer, unless the
                    // screen has been left. Its Ok button is handled by TrialGateClickListener.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing()) return;

                            LayoutInflater inflater2 = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                            // Inflating with no parent means the root view's layout parameters are
                            // not applied until the dialog adds the view.
                            final View layout2 = inflater2.inflate(R.layout.correct_answer1_drag, null);


                            final AlertDialog.Builder builder = new AlertDialog.Builder( MULTIPLE_11_DRAG_TRAY_SUBTRACT.this);
                            ImageView target3 = (ImageView) layout2.findViewById(R.id.fruits);
                            answerTitleView = layout2.findViewById(R.id.fruitname);
                            RelativeLayout objView = (RelativeLayout) layout2.findViewById(R.id.left_layout);
                            TextView questionView=(TextView) layout2.findViewById(R.id.que);
                            // These local views shadow the fields of the same name, so the
                            // question dialog's questionView field is left untouched.
                            questionView.setText(questions[questionIndex]);

                            Typeface opensans_bold = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");
                            questionView.setTypeface(opensans_bold);
                            answerTitleView.setTypeface(opensans_bold);

                            Animation anim = AnimationUtils.loadAnimation( MULTIPLE_11_DRAG_TRAY_SUBTRACT.this, R.anim.bottom_up);
                            answerTitleView.setAnimation(anim);


                            SharedPreferences prefs5 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

                            String subj = prefs5.getString("SUBJECT", "");
                            // The teacher's name ends up in the popup title, and an empty value
                            // leaves just "ANSWER FROM ".
                            String teacher = prefs5.getString("TEACHER", "");
                            //NEXT SECTION IS FOR LOADING CORRECT ANSWERS INTO POPUP



                            final ImageView fruitObject1 = (ImageView) layout2.findViewById(R.id.object1);
                            // These nine views show the expected number of objects, filled from
                            // the first onwards.
                            final ImageView fruitObject2 = (ImageView) layout2.findViewById(R.id.object2);
                            final ImageView fruitObject3 = (ImageView) layout2.findViewById(R.id.object3);
                            final ImageView fruitObject4 = (ImageView) layout2.findViewById(R.id.object4);
                            final ImageView fruitObject5 = (ImageView) layout2.findViewById(R.id.object5);
                            final ImageView fruitObject6 = (ImageView) layout2.findViewById(R.id.object6);
                            final ImageView fruitObject7 = (ImageView) layout2.findViewById(R.id.object7);
                            final ImageView fruitObject8 = (ImageView) layout2.findViewById(R.id.object8);
                            final ImageView fruitObject9 = (ImageView) layout2.findViewById(R.id.object9);



                            AssetManager assets = getAssets();
                            final Bitmap bitmap3;
                            final Bitmap bitmap4;
                            InputStream istr3 = null;
                            InputStream istr4 = null;

                            try {
                                // The object picture again comes from the assets. If it is
                                // missing, the exception also skips opening the picture stream.
                                istr4 = assets.open("images/" + answerImages[questionIndex]);

                                istr3 = pictureFile.exists() ? new FileInputStream(pictureFile) : assets.open(new StringBuilder().append("images/").append(pictureNames[questionIndex]).toString());
                            } catch (IOException e) {
                                // a missing picture leaves its stream null
                            }

                            // As in loadQuestion, a null stream gives a null bitmap rather than an
                            // exception.
                            bitmap3 = BitmapFactory.decodeStream(istr3);
                            bitmap4 = BitmapFactory.decodeStream(istr4);
                            try {
                                if (istr3 != null) istr3.close();
                                if (istr4 != null) istr4.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            new BitmapDrawable(getResources(), bitmap3);


                            // Only answers exactly "1" to "9" fill any views: "4" fills objects 1
                            // to 4. Values with spaces, "0" or "10" leave all nine empty.
                            if (correctAnswers[questionIndex].equals("1")) {

                                fruitObject1.setImageBitmap(bitmap4);


                            } else if (correctAnswers[questionIndex].equals("2")) {

                                fruitObject1.setImageBitmap(bitmap4);
                                fruitObject2.setImageBitmap(bitmap4);

                            } else if (correctAnswers[questionIndex].equals("3")) {

                                fruitObject1.setImageBitmap(bitmap4);
                                fruitObject2.setImageBitmap(bitmap4);
                                fruitObject3.setImageBitmap(bitmap4);


                            } else if (correctAnswers[questionIndex].equals("4")) {

                                fruitObject1.setImageBitmap(bitmap4);
                                fruitObject2.setImageBitmap(bitmap4);
                                fruitObject3.setImageBitmap(bitmap4);
                                fruitObject4.setImageBitmap(bitmap4);


                            } else if (correctAnswers[questionIndex].equals("5")) {

                                fruitObject1.setImageBitmap(bitmap4);
                                fruitObject2.setImageBitmap(bitmap4);
                                fruitObject3.setImageBitmap(bitmap4);
                                fruitObject4.setImageBitmap(bitmap4);
                                fruitObject5.setImageBitmap(bitmap4);


                            } else if (correctAnswers[questionIndex].equals("6")) {

                                fruitObject1.setImageBitmap(bitmap4);
                                fruitObject2.setImageBitmap(bitmap4);
                                fruitObject3.setImageBitmap(bitmap4);
                                fruitObject4.setImageBitmap(bitmap4);
                                fruitObject5.setImageBitmap(bitmap4);
                                fruitObject6.setImageBitmap(bitmap4);


                            } else if (correctAnswers[questionIndex].equals("7")) {

                                fruitObject1.setImageBitmap(bitmap4);
                                fruitObject2.setImageBitmap(bitmap4);
                                fruitObject3.setImageBitmap(bitmap4);
                                fruitObject4.setImageBitmap(bitmap4);
                                fruitObject5.setImageBitmap(bitmap4);
                                fruitObject6.setImageBitmap(bitmap4);
                                fruitObject7.setImageBitmap(bitmap4);


                            } else if (correctAnswers[questionIndex].equals("8")) {

                                fruitObject1.setImageBitmap(bitmap4);
                                fruitObject2.setImageBitmap(bitmap4);
                                fruitObject3.setImageBitmap(bitmap4);
                                fruitObject4.setImageBitmap(bitmap4);
                                fruitObject5.setImageBitmap(bitmap4);
                                fruitObject6.setImageBitmap(bitmap4);
                                fruitObject7.setImageBitmap(bitmap4);
                                fruitObject8.setImageBitmap(bitmap4);


                            } else if (correctAnswers[questionIndex].equals("9")) {

                                fruitObject1.setImageBitmap(bitmap4);
                                fruitObject2.setImageBitmap(bitmap4);
                                fruitObject3.setImageBitmap(bitmap4);
                                fruitObject4.setImageBitmap(bitmap4);
                                fruitObject5.setImageBitmap(bitmap4);
                                fruitObject6.setImageBitmap(bitmap4);
                                fruitObject7.setImageBitmap(bitmap4);
                                fruitObject8.setImageBitmap(bitmap4);
                                fruitObject9.setImageBitmap(bitmap4);

                            }



                            //NEXT SECTION WILL READ OUT THE CORRECT ANSWER

                            //NEXT PART DEALS WITH FILE TYPE RECOGNITION AND SPEACH
                            File file = null;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                File dir = MULTIPLE_11_DRAG_TRAY_SUBTRACT.this.getApplicationContext().getExternalFilesDir(null);
                                // The audio file is named after the answer, so answer "3" looks
                                // for "3.mp3".
                                file = new File(new StringBuilder().append(dir).append(correctAnswers[questionIndex]).append(".mp3").toString());
                            } else {
                                file = new File(Environment.getExternalStorageDirectory(),
                                        new StringBuilder().append(correctAnswers[questionIndex]).append(".mp3").toString());
                            }

                            if (file.exists()) {

                                Uri newUri = Uri.fromFile(file);
                                releasePlayer();
                                mediaPlayer = MediaPlayer.create(MULTIPLE_11_DRAG_TRAY_SUBTRACT.this, newUri);
                                mediaPlayer.start();
                            } else {
                                // This uses contains, so a subject such as "Chishona Grade 2"
                                // silences the number here even though the question was spoken at
                                // load time.
                                if (subj.contains("isiNdebele") || subj.contains("Chishona")) {
                                    String toSpeak = "This is the correct answer! ";
                                    speech.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null);

                                }else   {
                                    String toSpeak = "This is the correct answer! " + correctAnswers[questionIndex];
                                    speech.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null);
                                }

                            }



                            //THIS SECTION IS FOR CREATING POP FOR CORRECT ANSWER AND THE LAYOUT

                            builder.setTitle(DialogSetup.prepare(answerTitleView,
                                    correctAnswers[questionIndex], builder, layout2, false).append("ANSWER FROM ").append(teacher).toString());


                            // The Ok button's listener gets the activity, and moving on after a
                            // wrong answer goes through that listener.
                            builder.setPositiveButton("Ok,Got it", new TrialGateClickListener(MULTIPLE_11_DRAG_TRAY_SUBTRACT.this));


                            // Builder dialogs can be cancelled by default, so back or a tap
                            // outside closes this popup without running the Ok listener.
                            builder.show();


                        }
                    }, 1200);


                }
                try {
                    // The main thread sleeps 500 ms after every check, including the empty case.
                    // The delays posted above count from before this pause, so part of them passes
                    // during it.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    Log.e("Fruit Quiz", e.getMessage());
                }
            }

        });
        // The old dialog must be dismissed before the field is reassigned, or the new dialog would
        // be the one closed.
        if (questionDialog != null) questionDialog.dismiss();
        questionDialog = d2;
        d2.show();
    }




    //NEXT SECTION DEALS WITH ADVANCING ON TO NEXT QUESTION OR FURTHER

    public static void advanceOrShowResult(MULTIPLE_11_DRAG_TRAY_SUBTRACT activity) {
        // The index is last when it reaches questionCount - 1. With 5 questions, indexes 0 to 3
        // advance and index 4 shows the result.
        if (questionIndex >= activity.questionCount-1)
        {

            // The result dialog is sized to the full display the same way as the question dialogs.
            final Dialog dialog2 = new Dialog(activity);

            dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);

            dialog2.setContentView(R.layout.marks3);

            WindowManager.LayoutParams l = WindowBackgroundHelper.applyColorBackground(Color.TRANSPARENT, dialog2.getWindow());
            Window window = dialog2.getWindow();
            l.copyFrom(window.getAttributes());
            Point s = DisplayUtils.getDisplaySize(activity.getWindowManager().getDefaultDisplay());
            l.width = s.x;
            l.height = s.y;

            // The close button and, below, the score label and progress ring are stored on
            // activity fields rather than locals.
            activity.closeButton = (Button) DialogViewHelper.findDialogView(dialog2, false, window, l, R.id.button5);

            TextView markz = (TextView) dialog2.findViewById(R.id.mark_result);

            ImageView closeIcon = (ImageView) dialog2.findViewById(R.id.icon_close);

            TextView displayField = (TextView) dialog2.findViewById(R.id.statement);

            TextView title = (TextView) dialog2.findViewById(R.id.title);

            activity.scoreLabel = (TextView) dialog2.findViewById(R.id.textView31);


            activity.progressRing = (CircularProgress) dialog2.findViewById(R.id.circular);



            SharedPreferences prefs2 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            String mnm = prefs2.getString("TOPIC_NAME", "");


            // The count is queried again here, so the result uses the current number of rows for
            // the topic rather than questionCount.
            int topicCount = (int) DatabaseUtils.longForQuery(activity.database,"SELECT COUNT(*) FROM quizzz" + " where title=?", new String[]{mnm});


            title.setText(mnm);

            String countValueB = String.valueOf(topicCount);
            // TextCounter receives the tally in markField and the question count and returns the
            // score as text.
            String score2 = TextCounter.setCharCountAndText(activity.markField, markz, displayField, countValueB);


            // Double.parseDouble throws NumberFormatException if the returned text is not a
            // number.
            double i2 = Double.parseDouble(score2);


            // The int cast drops any fraction, so 66.67 becomes 66 before the bands below are
            // chosen.
            int scorea = (int) ScaleMath.scale(countValueB, i2, 100.00);




            // The animator runs from 0 up to the score over five seconds, feeding each value to
            // ProgressAnimatorListener7.
            ValueAnimator animator = ValueAnimator.ofInt(0, scorea);
            animator.setDuration(5000);

            SharedPreferences prefs23 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            // A learner with no MODULE value is stored as "unregistered learner".
            String level = prefs23.getString("MODULE", "unregistered learner");



            // The table name becomes scores2. Its row holds the name, '-', the level, '2', the
            // score and the timestamp.
            activity.database.execSQL("INSERT INTO scores" + "2" + " VALUES(?,'-',?,'2',?,?);",
                    new Object[]{activity.studentName, level, String.valueOf(scorea), activity.dateStamp});




            animator.addUpdateListener(new ProgressAnimatorListener7(activity));




            animator.start();



            // The bands cover 0 to 100 with no gaps. A score below 0 or above 100 reaches the last
            // branch, which stores an empty remark and speaks nothing.
            if (scorea >= 0 && scorea < 50) {

                activity.speech.speak("Okay" + ", " + "your mark is " + score2 + " " + "out of" + " " + countValueB + " " + "Work Hard!", TextToSpeech.QUEUE_FLUSH, null);
                activity.scoreLabel.setText("Work Hard");
                // Values go into scores by position: name, level, subject, topic, score, date. The
                // remark therefore lands in level, the topic name in subject, '1' in topic and
                // text such as "3 / 5" in score. SQLite keeps that text as text despite the INT
                // column.
                activity.database.execSQL("INSERT INTO scores" + " VALUES(?,'Work Hard',?,'1',?,?);",
                        new Object[]{activity.studentName, activity.topicName, score2 + " / " + countValueB, activity.dateStamp});

            } else if (scorea >= 50 && scorea < 60) {


                activity.speech.speak("Okay" + ", " + "your mark is " + score2 + " " + "out of" + " " + countValueB + " " + "Well tried!", TextToSpeech.QUEUE_FLUSH, null);
                activity.scoreLabel.setText("Well Tried");

                activity.database.execSQL("INSERT INTO scores" + " VALUES(?,'Well Tried',?,'1',?,?);",
                        new Object[]{activity.studentName, activity.topicName, score2 + " / " + countValueB, activity.dateStamp});

            } else if (scorea >= 60 && scorea < 70) {


                activity.speech.speak("Okay" + ", " + "your mark is " + score2 + " " + "out of" + " " + countValueB + " " + "Good!", TextToSpeech.QUEUE_FLUSH, null);
                activity.scoreLabel.setText("Good");
                activity.database.execSQL("INSERT INTO scores" + " VALUES(?,'Good',?,'1',?,?);",
                        new Object[]{activity.studentName, activity.topicName, score2 + " / " + countValueB, activity.dateStamp});


            } else if (scorea >= 70 && scorea < 93) {


                activity.speech.speak("Okay" + ", " + "your mark is " + score2 + " " + "out of" + " " + countValueB + " " + "Well done!", TextToSpeech.QUEUE_FLUSH, null);
                activity.scoreLabel.setText("Well done");
                activity.database.execSQL("INSERT INTO scores" + " VALUES(?,'Well done',?,'1',?,?);",
                        new Object[]{activity.studentName, activity.topicName, score2 + " / " + countValueB, activity.dateStamp});


            } else if (scorea >= 93 && scorea < 101) {


                activity.speech.speak("Okay" + ", " + "your mark is " + score2 + " " + "out of" + " " + countValueB + " " + "Excellent Keep it up!", TextToSpeech.QUEUE_FLUSH, null);
                activity.scoreLabel.setText("Very Good");
                activity.database.execSQL("INSERT INTO scores" + " VALUES(?,'Excellent Keep it up',?,'1',?,?);",
                        new Object[]{activity.studentName, activity.topicName, score2 + " / " + countValueB, activity.dateStamp});

            }else{
                activity.database.execSQL("INSERT INTO scores" + " VALUES(?,'',?,'1',?,?);",
                        new Object[]{activity.studentName, activity.topicName, score2 + " / " + countValueB, activity.dateStamp});


            }



            // Cancelling the result dialog is handed to DragTraySubtractCancelListener, and the
            // close icon and button each get their own listener with the dialog.
            dialog2.setOnCancelListener(new DragTraySubtractCancelListener(activity));

            TextView titleD2 = (TextView) dialog2.findViewById(R.id.title);


            closeIcon.setOnClickListener(new ChooseRoleClickListener(activity, dialog2));



            activity.closeButton.setText("CLOSE ACTIVITY");
            activity.closeButton.setOnClickListener(new ChooseListClickListener4(activity, dialog2));
            Animation anim = AnimationUtils.loadAnimation(activity, R.anim.bottom_up2);
            activity.closeButton.startAnimation(anim);



            // The result dialog opens over the last question dialog, which stays referenced in
            // questionDialog.
            dialog2.show();

        }else {
            // The increment comes first so that loadQuestion reads the next row. loadQuestion
            // queries the topic again rather than reusing the arrays.
            questionIndex++;
            activity.loadQuestion();
        }
    }



    //NEXT SECTION DEALS WITH ACTIVITY BACK KEY

    @Override
    public void onBackPressed() {

        // super is not called, so back does not finish the screen here. Starting the list pauses
        // this activity, and onPause finishes it.
        SharedPreferences prefs22 = getSharedPreferences("MyApp_Settings" + "00xbn", Context.MODE_PRIVATE);
        String name2 = prefs22.getString("CHOOSE", "nothing");

        Intent myIntent;
        // Unlike the empty-topic path in loadQuestion, back also has a branch for "SCHOOL ADMIN",
        // which goes to ADMIN_LIST.
        if (name2.equals("STUDENT")) {
            myIntent = new Intent(MULTIPLE_11_DRAG_TRAY_SUBTRACT.this, MY_LIST2.class);
        } else if (name2.equals("SCHOOL ADMIN")) {
            myIntent = new Intent(MULTIPLE_11_DRAG_TRAY_SUBTRACT.this, ADMIN_LIST.class);
        } else {
            myIntent = new Intent(MULTIPLE_11_DRAG_TRAY_SUBTRACT.this, MY_LIST.class);
        }
        startActivity(myIntent);

    }

    @Override
    public void onInit(int status) {
        // Only a successful start sets the UK locale. A failed start is logged, and the engine is
        // still called later.
        if (status == TextToSpeech.SUCCESS) {
            int result = speech.setLanguage(Locale.UK);


            // Missing or unsupported language data is only logged; speech is still attempted with
            // the engine's current language.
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
        // Tags are the Strings set in loadQuestion, so the cast to CharSequence holds for all nine
        // objects.
        ClipData.Item item = new ClipData.Item((CharSequence) view.getTag());
        String[] mimeTypes = {ClipDescription.MIMETYPE_TEXT_PLAIN};

        // The clip's label and its single item both carry the tag. onDrag reads the item's text to
        // choose the slot.
        ClipData data = new ClipData(view.getTag().toString(), mimeTypes, item);
        View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(view);

        // The dragged view itself travels as local state, which is how onDrag finds the view to
        // move or show again.
        view.startDrag(data, dragShadowBuilder, view, 0);
        // The original stays hidden for the whole drag and is shown again in the drop branch of
        // onDrag, or where it was when no view takes the drop.
        view.setVisibility(View.INVISIBLE);

        // Returning true consumes the long press so no other long-click handling follows.
        return true;
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:

                // Every drag started by onLongClick carries plain text. Returning true here is
                // what makes a layout receive the later events of the drag.
                if (event.getClipDescription().hasMimeType(
                        ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                    return true;
                } else {
                    return false;
                }

            case DragEvent.ACTION_DRAG_ENTERED:
                // Only top_layout is tinted while a drag hovers over it. SRC_IN paints its
                // background's shape white.
                if (v.getId() == R.id.top_layout) {
                    v.getBackground().setColorFilter(Color.parseColor("#ffffffff"),
                            PorterDuff.Mode.SRC_IN);
                } else {
                    v.getId();
                }
                v.invalidate();
                return true;

            case DragEvent.ACTION_DRAG_LOCATION:
                return true;

            case DragEvent.ACTION_DRAG_EXITED:
                // Clearing on exit undoes the hover tint once the drag leaves without dropping.
                v.getBackground().clearColorFilter();
                v.invalidate();
                return true;

            case DragEvent.ACTION_DROP:
                // The text is the dragged object's tag, "1" to "9".
                String text = event.getClipData().getItemAt(0).getText()
                        .toString();
                String tag = "";
                // The slot is picked by the dragged object's tag. Dropping the same object twice
                // rewrites the same digit, so it still counts once. A drop back on left_layout
                // clears the object's slot.
                if (v.getId() == R.id.top_layout || v.getId() == R.id.left_layout) {
                    // Write the dropped object's number into its matching slot, or clear it off the tray
                    EditText slot = null;
                    if (text.equals("1")) {
                        slot = answerSlot1;
                        tag = "1";

                    } else if (text.equals("2")) {
                        slot = answerSlot2;
                        tag = "2";

                    } else if (text.equals("3")) {
                        slot = answerSlot3;
                        tag = "3";

                    } else if (text.equals("4")) {
                        slot = answerSlot4;
                        tag = "4";

                    } else if (text.equals("5")) {
                        slot = answerSlot5;
                        tag = "5";

                    } else if (text.equals("6")) {
                        slot = answerSlot6;
                        tag = "6";

                    } else if (text.equals("7")) {
                        slot = answerSlot7;
                        tag = "7";

                    } else if (text.equals("8")) {
                        slot = answerSlot8;
                        tag = "8";

                    } else if (text.equals("9")) {
                        slot = answerSlot9;
                        tag = "9";

                    }

                    if (slot != null) {
                        // top_layout writes the tag into the slot and left_layout writes an empty
                        // string. Dropping object 4 on top_layout and then on left_layout
                        // therefore leaves slot 4 empty.
                        slot.setText(v.getId() == R.id.top_layout ? tag : "");
                    }
                } else {
                    v.getId();
                }
                // The tint is cleared here too, because a drop ends the hover without an exit
                // event.
                v.getBackground().clearColorFilter();
                v.invalidate();
                // The object is moved from its old parent into the layout it was dropped on. The
                // drop coordinates are not read, so its place inside the new layout comes from its
                // own layout parameters.
                View vw = (View) event.getLocalState();
                ViewGroup owner = (ViewGroup) vw.getParent();
                owner.removeView(vw);
                RelativeLayout cont = (RelativeLayout) v;
                cont.addView(vw);
                // The source view was hidden in onLongClick and becomes visible again here, inside
                // its new parent, or at DRAG_ENDED where no view took the drop.
                vw.setVisibility(View.VISIBLE);
                return true;

            case DragEvent.ACTION_DRAG_ENDED:
                v.getBackground().clearColorFilter();
                v.invalidate();

                // Every view that accepted the drag receives this event. On a failed drop both
                // layouts run the branch below, so the toast can show twice.
                if (event.getResult()) {
                } else {
                    ((View) event.getLocalState()).setVisibility(View.VISIBLE);
                    Toast.makeText(MULTIPLE_11_DRAG_TRAY_SUBTRACT.this,
                            "The drop didn't work.restart!",

                            Toast.LENGTH_SHORT).show();
                }

                return true;
            default:
                // Unknown actions are only logged and fall through to return false.
                Log.e("DragDrop Example", "Unknown action type received by OnDragListener.");
                break;
        }

        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any pause, such as the screen turning off or another activity opening, ends the quiz.
        // The next launch starts again at the first question.
        questionIndex = 0;
        finish();
        speech.stop();
    }

    /**
     * Release frees the native player, and the null marks that none is held, so a second call does
     * nothing.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onDestroy() {
        // The player and the speech engine are released before super.onDestroy, and the engine can
        // no longer speak after shutdown.
        releasePlayer();
        speech.shutdown();
        super.onDestroy();
    }





}
