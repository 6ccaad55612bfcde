/*
 * Runs a timed quiz with typed answers for one topic. onCreate opens the work2.db SQLite file and
 * loads every quizzz row whose title matches the TOPIC_NAME preference into parallel arrays. It
 * then shows the question at the static questionIndex, with its picture and a spoken prompt. The
 * submit listener compares the typed text with the stored answer, logs the attempt in quizzz3, and
 * then either adds a mark or shows a lesson dialog. Both paths end in Who_AI_class, which moves to
 * the next question or, after the last one, shows a results dialog and writes scores and scores2
 * rows. A ten-minute CountDownTimer bounds the attempt, and a PIN-gated menu on the question text
 * lets a teacher edit the stored question, answer, explanation or picture.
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

import app.ui.SearchResultAdapter;
import picker.ImagePickerDialog;
import app.ui.MultipleOpenClickListener;
import app.ui.HideKeyboardClickListener5;
import app.ui.OpenDialogCancelListener;
import app.ui.OpenPagerListener;
import app.ui.OpenProgressListener;
import app.ui.PicturePickListener2;
import app.ui.SettingsClickListener3;
import app.ui.PinPictureCallback;
import app.ui.ScaleMath;
import app.ui.TeacherListLauncher3;
import app.ui.TeachersMenuClickListener;
import app.ui.TextCounter;
import app.ui.PictureItem;
import app.ui.SearchParams;
import app.ui.SearchClient;

import com.natasa.progresspercent.lib.CircularProgress;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Quiz state is kept in public fields, so the static Who_AI_class and the app.ui listener classes
 * can read and change it through the instance they are given. The activity is also its own
 * TextToSpeech init listener, through onInit.
 */
public class MULTIPLE_OPEN extends AppCompatActivity implements TextToSpeech.OnInitListener {
    /**
     * Handle to work2.db, opened in onCreate and used for every query and insert on this screen,
     * including those Who_AI_class makes through the instance it receives.
     */
    public SQLiteDatabase db;
    /** db under the name the trial check reads. */
    public SQLiteDatabase database;
    public TextView title;
    public EditText fruit;
    public ImageView mark,imageFruit;
    /**
     * Text-to-speech engine created in onCreate with this activity as its listener; onInit sets
     * its language and onDestroy shuts it down.
     */
    public TextToSpeech t1;
    /**
     * Ten-minute countdown built and started in onCreate, restarted in onResume, and cancelled in
     * onPause and again when the results dialog opens.
     */
    public CountDownTimer cT;
    public TextView submit;
    public TextView question_no,time;
    /**
     * Captured once when the instance is built. The timestamp strings below are formatted from it,
     * so every row this screen writes carries the time the screen opened, not the time of the
     * answer.
     */
    public Date cd=new Date();

    public MediaPlayer mp;
    public TextView fruit_name,result;
    public ImageView teacher;
    public ImageView answerPicture;
    public TextView feedback;
    public Button next;
    public String student;
    public EditText searchEdit;
    public GridView resultsGrid;
    public ArrayList<PictureItem> searchResults;
    public SearchResultAdapter searchAdapter;
    public SearchClient apiClient;
    public int currentPage = 1;
    public String CURRENT_QUERY;
    public SearchParams searchParams = new SearchParams();
    /**
     * Raised by one on each correct answer. The mark shown in the title and used for results comes
     * from fruit's text length, which grows by one at the same moment.
     */
    public int correctCount;
    public CircularProgress circularProgress;
    public TextView question;
    public EditText answer;

    /**
     * Number of quizzz rows for the topic, counted in onCreate. The last question sits at index
     * questionCount - 1, which is how Who_AI_class detects the end.
     */
    public int questionCount;
    public String topicName;
    /**
     * Static, so one value is shared by every instance of this screen. onPause resets it to 0, and
     * Who_AI_class raises it by one after each answer that is not the last. All the parallel
     * question arrays are read at this index.
     */
    public static int questionIndex=0;

    String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(cd);
    String timeStamp2 = new SimpleDateFormat("yyyy-MM-dd").format(cd);

    /**
     * Written as the date column of every scores and scores2 row this screen inserts.
     */
    public String time_stamp2=new SimpleDateFormat("yyyy/MM/dd      HH:mm:ss").format(cd);
    public File F;

    /**
     * Parallel arrays filled in one pass over the same cursor, so index i of each belongs to the
     * i-th quizzz row of the topic. Explanations come from the opt3 column, which is also the
     * column the EXPLANATION edit writes.
     */
    public String questions[];
    public String correctAnswers[];
    public String pictureNames[];
    public String explanations[];
    public String option1s[];
    public String option2s[];
    @Override
    public void onBackPressed(){
        Intent a = new Intent(MULTIPLE_OPEN.this, MY_LIST2_TEACHERS.class);
        startActivity(a);
        finish();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz3_open2);
        title = (TextView)findViewById(R.id.title);
         answer = (EditText)findViewById(R.id.question_edit1);
         submit = (TextView)findViewById(R.id.button);
         time = (TextView)findViewById(R.id.time);
         mark = (ImageView)findViewById(R.id.mark1);
         teacher = (ImageView)findViewById(R.id.imageView47);
         feedback = (TextView)findViewById(R.id.textView86);
         question = (TextView)findViewById(R.id.question1);
        question_no = (TextView)findViewById(R.id.textViewq1);
        // answer, submit and time are looked up a second time; findViewById returns the same views
        // bound just above.
        answer = (EditText)findViewById(R.id.question_edit1);
       imageFruit = (ImageView)findViewById(R.id.picture1);
        submit = (TextView)findViewById(R.id.button);
        time = (TextView)findViewById(R.id.time);
        // fruit serves as the mark counter: one character is appended per correct answer, so its
        // text length is the score.
        fruit = (EditText)findViewById(R.id.fruitName);
        Typeface type = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");
        Typeface type3 = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Bold.ttf");
        Typeface type1 = Typeface.createFromAsset(getAssets(), "fonts/time.otf");
        time.setTypeface(type1);
        question.setTypeface(type);
        answer.setTypeface(type);
        title.setTypeface(type3);
        correctCount =0;	//initializing correct answer count

        SharedPreferences prefs33 = this.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor33 = prefs33.edit();
        // NUMROWS is written as "1" on every entry to this screen, with commit so the value is on
        // disk before onCreate continues.
        editor33.putString("NUMROWS", "1");
        editor33.commit();
        // 16 is the value of ActionBar.DISPLAY_SHOW_CUSTOM. Setting exactly this option replaces
        // the others, so the bar shows the custom logo view set next instead of the title.
        getSupportActionBar().setDisplayOptions(16);
        getSupportActionBar().setCustomView(R.layout.custom_logo_final);


        TextView grade =(TextView)findViewById(R.id.grade1) ;

        TextView view=(TextView)findViewById(R.id.ecdb);
        TextView view1 = (TextView)findViewById(R.id.ecda);
        TextView grade1=(TextView)findViewById(R.id.grade2) ;


        grade1.setTypeface(type3);
        view.setTypeface(type3);
        view1.setTypeface(type3);
        grade.setTypeface(type3);

        SharedPreferences pref2 = this.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

        String grd = pref2.getString("GRADE", "nothing");
        String name2 = pref2.getString("NAME", "nothing");
        // Shows the stored GRADE, or the literal "nothing" when none has been saved.
        grade1.setText(grd);

        File DB;
        // On Android Q and later, the database lives in the app-specific external files directory.
        // Earlier versions use a folder at the root of shared external storage. Either way
        // openOrCreateDatabase creates the file if it is absent.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            File MFile = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
            db = SQLiteDatabase.openOrCreateDatabase(MFile, null);
        } else {
            DB = new File(Environment.getExternalStorageDirectory() +"/TEACHER STUDSYS+ Database/work2.db");
            db = SQLiteDatabase.openOrCreateDatabase(DB, null);
        }
        // Write-ahead logging is turned off, so writes go straight into work2.db itself.
        db.disableWriteAheadLogging();
        database = db;

        // Each table this screen reads or writes is created if missing, so on a brand-new file the
        // counts and selects below return no rows instead of failing on an unknown table.
        db.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");

        db.execSQL("CREATE TABLE IF NOT EXISTS scores2(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");

        SharedPreferences prefs3 = this.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);


        topicName = prefs3.getString("TOPIC_NAME", "");
        // COUNT(*) always returns exactly one row, so moveToFirst lands on it and getInt(0) reads
        // the total. A topic with no rows, or an empty TOPIC_NAME, gives 0.
        Cursor countQ = db.rawQuery("SELECT COUNT(*) FROM quizzz where title=?", new String[]{topicName});
        countQ.moveToFirst();
        int count = countQ.getInt(0);

        questionCount=count;
        countQ.close();
        // Passing this as listener routes the engine's ready signal to onInit, where the UK locale
        // is applied.
        t1=new TextToSpeech(this, this);


        SharedPreferences pref1 = this.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        // student names the learner in every quizzz3, scores and scores2 row written later, and is
        // empty when NAME is unset.
        student = pref1.getString("NAME", "");
        pref1.getString("SUBJECT", "");
        topicName = pref1.getString("TOPIC_NAME", "");

        // 600000 ms with 1000 ms ticks makes a ten-minute attempt. Each tick shows whole minutes
        // and seconds left: at 125000 ms, 125000 / 60000 = 2 and 125000 / 1000 % 60 = 5, shown as
        // 02:05. The first tick shows 10:00.
        cT = new CountDownTimer(600000, 1000){
            @TargetApi(9)
            public void onTick(long millisUntilFinished){
                // used for formatting digit to be in 2 digits only
                NumberFormat f = new DecimalFormat("00");
                long min = (millisUntilFinished / 60000) % 60;
                long sec = (millisUntilFinished / 1000) % 60;
                time.setText("" + f.format(min) + ":" + f.format(sec));
            }
            // When the time is over it will print 00:00 there
            public void onFinish(){

                // On expiry, a dialog that cannot be cancelled appears, and its button closes the
                // screen. submit is blanked and disabled at the same moment, so no further answer
                // can be entered while the dialog is up.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MULTIPLE_OPEN.this);
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setIcon(R.mipmap.ic_launcher);

                alertDialogBuilder.setTitle("TIME UP!");
                alertDialogBuilder.setNeutralButton("0K",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,int id) {
                        finish();
                    }
                });


                AlertDialog alert11 = alertDialogBuilder.create();

                alert11.setMessage("You failed to finish in time so your mark will be recorded as 0.Please do finish in time next time.");
                alert11.show();
                time.setText("00:00");
                submit.setText("");
                submit.setBackgroundResource(R.drawable.download);
                submit.setEnabled(false);
            }
        }.start();

        Animation enabled = AnimationUtils.loadAnimation(this, R.anim.trans_left_in2);
        Animation disabled = AnimationUtils.loadAnimation(this, R.anim.bottom_up);

        // submit button: checks the typed answer and records it in quizzz3

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Disabled at once so a second tap cannot record the same answer twice. It is
                // turned back on by the empty-answer dialog's button, or by Who_AI_class when the
                // next question appears.
                submit.setEnabled(false);
                // Any prompt still being spoken is cut off before feedback is given.
                t1.stop();

                // The trimmed text in its typed case is what gets stored in the answered column of
                // quizzz3.
                String answered = answer.getText().toString().trim();
                SharedPreferences pref = MULTIPLE_OPEN.this.getSharedPreferences("MyApp_Settings00", Context.MODE_PRIVATE);
                // Despite the name, this holds the learner's typed answer, trimmed and upper-cased
                // with the UK locale, and it is the value compared below.
                String correctAnswer = answer.getText().toString().trim().toUpperCase(Locale.UK);
                SharedPreferences prefs1 = MULTIPLE_OPEN.this.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                String correct = prefs1.getString("CORRECT_ANSWER", "nothing");
                // The check uses the raw text length, so text made only of spaces passes here and
                // is then compared as an empty string.
                if (answer.length()==0){
                    t1.speak("Answer the question first!", TextToSpeech.QUEUE_FLUSH, null);
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MULTIPLE_OPEN.this);
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setIcon(R.mipmap.ic_launcher);

                    alertDialogBuilder.setMessage("Answer the question first!");
                    alertDialogBuilder.setTitle("Alert");
                    alertDialogBuilder.setNeutralButton("0K",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,int id) {
                            submit.setEnabled(true);

                        }
                    });
                    AlertDialog alert11 = alertDialogBuilder.create();

                    alert11.show();
                }else if(correctAnswers[questionIndex].toUpperCase(Locale.UK).trim().equals(correctAnswer)){

                    // The previous player is released before a new one is created, so only one
                    // MediaPlayer is held at a time.
                    releasePlayer();
                    mp = MediaPlayer.create(MULTIPLE_OPEN.this, R.raw.clap);
                    mp.start();

                    correctCount++;
                    String counting=Integer.toString(correctCount);
                    Animation enabled = AnimationUtils.loadAnimation(MULTIPLE_OPEN.this, R.anim.trans_left_inn);
                    Animation disabled = AnimationUtils.loadAnimation(MULTIPLE_OPEN.this, R.anim.bottom_upp);
                    feedback.setAnimation(enabled);
                    teacher.setAnimation(disabled);
                    // Until Who_AI_class runs, the teacher picture and the Correct! bubble stay
                    // up; Who_AI_class resets both to the blank drawable.
                    teacher.setBackgroundResource(R.drawable.teeachr2);
                    feedback.setText("Correct!");
                    feedback.setBackgroundResource(R.drawable.bubble);
                    String s="Correct!";
                    t1.speak(s, TextToSpeech.QUEUE_FLUSH, null);
                    // Logs the attempt. The two '0' literals fill opt3 and opt4, correct_mark
                    // fills mark_image, and the typed text goes to answered, so each submitted
                    // answer adds exactly one quizzz3 row.
                    db.execSQL("INSERT INTO quizzz3 VALUES(?,?,?,?,'0','0',?,?,?,'correct_mark',?);",
                            new Object[]{topicName, questions[questionIndex], option1s[questionIndex], option2s[questionIndex], correctAnswers[questionIndex], pictureNames[questionIndex], answered, student});
                    // every correct answer adds one character, so its length is the mark
                    fruit.append("1");
                    // The move to the next question runs six seconds later. Until then submit
                    // stays disabled and the Correct! feedback stays on screen.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run(){
                            SharedPreferences prefs = MULTIPLE_OPEN.this.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                            String date_edit = prefs.getString("DATE_EDIT", "TRIAL");

                            Who_AI_class(MULTIPLE_OPEN.this);
                        }
                    }, 6000L);

                    counting=Integer.toString(correctCount);
                    // The input is cleared right away, before the delayed move on, so the next
                    // question starts with an empty box.
                    answer.setText(null);
                }else{
                    releasePlayer();
                    mp = MediaPlayer.create(MULTIPLE_OPEN.this, R.raw.wrong2);
                    mp.start();
                    // The wrong mark stays visible until Who_AI_class resets it to the blank
                    // drawable.
                    mark.setBackgroundResource(R.drawable.wrong_mark);
                    Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(500);
                    // Same row layout as the correct case, except that mark_image is wrong_mark.
                    db.execSQL("INSERT INTO quizzz3 VALUES(?,?,?,?,'0','0',?,?,?,'wrong_mark',?);",
                            new Object[]{topicName, questions[questionIndex], option1s[questionIndex], option2s[questionIndex], correctAnswers[questionIndex], pictureNames[questionIndex], answered, student});

                    // After the wrong sound, the lesson dialog appears 1.2 s later, unless the
                    // screen has been left. Moving on waits for its "Ok,Got it" button.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isDestroyed()) return;
                            LayoutInflater inflater1 = (LayoutInflater)
                                    getSystemService(LAYOUT_INFLATER_SERVICE);
                            View layout1 = inflater1.inflate(R.layout.correct_answer11,
                                    null);
                            AlertDialog.Builder helpBuilder = new AlertDialog.Builder(MULTIPLE_OPEN.this);

                            // answerPicture and fruit_name now point at views inside the lesson
                            // dialog, not at views of the main layout.
                            answerPicture = (ImageView)layout1.findViewById(R.id.fruits);
                            fruit_name = (TextView)layout1.findViewById(R.id.fruitname);
                            TextView que = (TextView)layout1.findViewById(R.id.que);
                            // questionIndex is read when this runnable fires, 1.2 s after the tap;
                            // nothing has advanced it yet, because Who_AI_class only runs from the
                            // dialog button.
                            que.setText(questions[questionIndex]);
                            Typeface type = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");
                            que.setTypeface(type);
                            fruit_name.setTypeface(type);
                            Animation disabled = AnimationUtils.loadAnimation(MULTIPLE_OPEN.this, R.anim.bottom_up);
                            fruit_name.setAnimation(disabled);

                            SharedPreferences prefs34 = MULTIPLE_OPEN.this.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                            String t = prefs34.getString("TOPIC_NAME", "");
                            String t2 = prefs34.getString("TEACHER", "");
                            File f44;
                            // An mp3 named after the correct answer is looked for in external
                            // storage. If it exists, it plays in place of the spoken lesson.
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                                f44 = new File(getApplicationContext().getExternalFilesDir(null) + correctAnswers[questionIndex] + ".mp3");
                            } else {
                                f44 = new File(Environment.getExternalStorageDirectory() + "/" + correctAnswers[questionIndex] + ".mp3");
                            }

                            if (f44.exists()) {
                                releasePlayer();
                                mp = MediaPlayer.create(MULTIPLE_OPEN.this, Uri.fromFile(f44));
                                mp.start();
                            } else {
                                // For topic names containing "ebele" or "hona", only the short
                                // line is spoken, without the answer text and explanation.
                                if (t.contains("ebele")||t.contains("hona")) {

                                    String s = "This is the correct answer! ";
                                    t1.speak(s, TextToSpeech.QUEUE_FLUSH, null);
                                }else{

                                    String s = "This is the correct answer! " + correctAnswers[questionIndex] + "\n\n" + explanations[questionIndex];
                                    t1.speak(s, TextToSpeech.QUEUE_FLUSH, null);
                                }
                            }



                            Animation tipcontent;
                            tipcontent = AnimationUtils.loadAnimation(MULTIPLE_OPEN.this, R.anim.alpha);
                            // The picture name is first tried as a file under the images asset
                            // folder. The name download.png shrinks the view to a 1 dp square so
                            // nothing visible shows; any other asset is shown in a 300 dp square.
                            try {

                                // get input stream
                                InputStream ims = getAssets().open("images/" + pictureNames[questionIndex]);
                                Bitmap d = BitmapFactory.decodeStream(ims);
                                ims.close();
                                // set image to ImageView
                                int prev_height;

                                if (pictureNames[questionIndex].equals("download.png")) {
                                    prev_height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());

                                    answerPicture.getLayoutParams().height = prev_height;
                                    answerPicture.getLayoutParams().width = prev_height;
                                } else {
                                    prev_height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, getResources().getDisplayMetrics());

                                    answerPicture.getLayoutParams().height = prev_height;
                                    answerPicture.getLayoutParams().width = prev_height;
                                }
                                answerPicture.requestLayout();
                                answerPicture.setImageBitmap(d);

                            } catch (IOException e) {
                                // not an asset: short names get a blank picture, longer ones are Base64 image data
                                if (pictureNames[questionIndex].length()<40) {
                                    int prev_height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
                                    answerPicture.getLayoutParams().height = prev_height;
                                    answerPicture.getLayoutParams().width = prev_height;
                                    answerPicture.requestLayout();
                                    answerPicture.setBackgroundResource(R.drawable.download);
                                } else {
                                    int prev_height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 280, getResources().getDisplayMetrics());
                                    answerPicture.getLayoutParams().height = prev_height;
                                    answerPicture.getLayoutParams().width = prev_height;
                                    answerPicture.requestLayout();

                                    // The whole name string is decoded as Base64 image bytes.
                                    // BitmapFactory returns null for bytes it cannot read, in
                                    // which case the view gets no bitmap.
                                    byte[] imageAsBytes = Base64.decode(pictureNames[questionIndex].getBytes(), Base64.DEFAULT);
                                    Bitmap d = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
                                    // set image to ImageView
                                    answerPicture.setImageBitmap(d);
                                }

                            }


                            // A file named after the picture with the .9jpg suffix in external
                            // storage overrides whatever was set above, and is shown in a 200 dp
                            // square.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                F = new File(getApplicationContext().getExternalFilesDir(null) + "/" + pictureNames[questionIndex] + ".9jpg");
                            } else {
                                F = new File(Environment.getExternalStorageDirectory(), pictureNames[questionIndex] + ".9jpg");
                            }
                            if (F.exists()) {
                                int prev_height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());
                                answerPicture.getLayoutParams().height = prev_height;
                                answerPicture.getLayoutParams().width = prev_height;
                                answerPicture.requestLayout();
                                answerPicture.setImageURI(Uri.fromFile(F));
                            }
                            // The lesson shows the correct answer, a blank line, and then the
                            // explanation from the opt3 column.
                            fruit_name.setText(correctAnswers[questionIndex] + "\n\n" + explanations[questionIndex]);
                            helpBuilder.setView(layout1);



                            // The dialog cannot be cancelled, so the only way forward is the
                            // Ok,Got it button, which is what triggers the next question.
                            helpBuilder.setCancelable(false);
                            helpBuilder.setTitle("LESSON");
                            helpBuilder.setPositiveButton("Ok,Got it",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            SharedPreferences prefs = MULTIPLE_OPEN.this.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                                            String date_edit = prefs.getString("DATE_EDIT", "TRIAL");
                                            SharedPreferences.Editor prefsEditor = prefs.edit();

                                            // mp is either the wrong-answer sound or the answer
                                            // mp3 started above. Playback stops before
                                            // Who_AI_class loads the next question.
                                            mp.stop();
                                            Who_AI_class(MULTIPLE_OPEN.this);


                                        }
                                    });

                            helpBuilder.show();

                        }
                    }, 1200);


                }
                // The tapping thread is held for 500 ms after every tap, whichever branch ran,
                // including the empty-answer case.
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    Log.e("Fruit Quiz", e.getMessage());
                }
            }
        });

        String markInfo="\nMARKS: ";
        // fruit is still empty here, so the title starts at zero marks: a ten-row topic reads
        // MARKS: 0/10.
        title.setText(topicName + markInfo  + fruit.length() + "/" + questionCount);



        final String t2=topicName;
        // The same topic value that was counted above selects the rows to load. Their cursor order
        // sets which question is shown at each index.
        Cursor rs = db.rawQuery("SELECT * FROM quizzz where title=?", new String[]{t2});
        // When the topic has no rows, any work rows whose name equals the topic are deleted, and
        // the content-creator screen is opened. The arrays stay null and this screen is not
        // finished.
        if (rs.getCount() == 0) {
            db.execSQL("delete from work where name=?", new Object[]{t2});
            Toast.makeText(this, "NO DATA FOUND", Toast.LENGTH_LONG).show();
            Intent a = new Intent(MULTIPLE_OPEN.this, AI_CONTENT_CREATOR_1.class);
            startActivity(a);
        } else {
            ArrayList<String> qs = new ArrayList<>();
            ArrayList<String> ans = new ArrayList<>();
            ArrayList<String> pix = new ArrayList<>();
            ArrayList<String> headings = new ArrayList<>();
            ArrayList<String> xplans = new ArrayList<>();
            ArrayList<String> op = new ArrayList<>();
            ArrayList<String> op2 = new ArrayList<>();
            rs.moveToFirst();

            // Column positions follow the quizzz CREATE TABLE: 1 question, 2 opt1, 3 opt2, 4 opt3
            // (read as the explanation), 5 opt4, 6 correct, 7 picture. The title at 0 is not read.
            while (!rs.isAfterLast()) {
                qs.add(rs.getString(1));
                op.add(rs.getString(2));
                op2.add(rs.getString(3));
                xplans.add(rs.getString(4));
                headings.add(rs.getString(5));
                ans.add(rs.getString(6));
                pix.add(rs.getString(7));
                rs.moveToNext();
            }
            questions = qs.toArray(new String[0]);
            explanations = xplans.toArray(new String[0]);
            option1s = op.toArray(new String[0]);
            option2s = op2.toArray(new String[0]);
            correctAnswers = ans.toArray(new String[0]);
            pictureNames = pix.toArray(new String[0]);
            question.setText(questions[questionIndex]);
            // Numbering is one-based: index 0 shows 1).
            question_no.setText((questionIndex + 1) + ")");
            // On first load, a picture file with the .gjpg suffix in external storage takes
            // precedence and is shown at 200 dp. Otherwise the asset and Base64 fallbacks below
            // apply.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                F = new File(getApplicationContext().getExternalFilesDir(null) + "/" + pictureNames[questionIndex] + ".gjpg");
            } else {
                F = new File(Environment.getExternalStorageDirectory(), pictureNames[questionIndex] + ".gjpg");
            }
            if (F.exists()) {
                int prev_height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());
                imageFruit.getLayoutParams().height = prev_height;
                imageFruit.getLayoutParams().width = prev_height;
                imageFruit.requestLayout();
                imageFruit.setImageURI(Uri.fromFile(F));
            }else {
                // get asset manager
                AssetManager am = getAssets();
                try {

                    // get input stream
                    InputStream ims = am.open("images/" + pictureNames[questionIndex]);
                    int prev_height;
                    if (pictureNames[questionIndex].equals("download.png")) {
                        prev_height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
                        imageFruit.getLayoutParams().height = prev_height;
                        imageFruit.getLayoutParams().width = prev_height;
                    } else {
                        prev_height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, getResources().getDisplayMetrics());
                        imageFruit.getLayoutParams().height = prev_height;
                        imageFruit.getLayoutParams().width = prev_height;
                    }
                    imageFruit.requestLayout();
                    Bitmap d = BitmapFactory.decodeStream(ims);
                    ims.close();
                    // set image to ImageView
                    imageFruit.setImageBitmap(d);
                } catch (IOException e) {
                    // not an asset: short names get a blank picture, longer ones are Base64 image data
                    if (pictureNames[questionIndex].length()<40) {
                        int prev_height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
                        imageFruit.getLayoutParams().height = prev_height;
                        imageFruit.getLayoutParams().width = prev_height;
                        imageFruit.requestLayout();
                        imageFruit.setBackgroundResource(R.drawable.download);
                    } else {
                        int prev_height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 280, getResources().getDisplayMetrics());
                        imageFruit.getLayoutParams().height = prev_height;
                        imageFruit.getLayoutParams().width = prev_height;
                        imageFruit.requestLayout();

                        byte[] imageAsBytes = Base64.decode(pictureNames[questionIndex].getBytes(), Base64.DEFAULT);
                        Bitmap d = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
                        // set image to ImageView
                        imageFruit.setImageBitmap(d);
                    }
                }

            }
            // Tapping the question opens the edit menu, but only when the stored PIN equals the
            // teacher_pin string resource; anyone else gets a refusal toast.
            question.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("ResourceType")
                @Override
                public void onClick(View v) {
                    SharedPreferences pref2 = MULTIPLE_OPEN.this.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

                    String pin = pref2.getString("PIN", "nothing");
                    if(pin.equals(getString(R.string.teacher_pin))){
                        AlertDialog.Builder builder = new AlertDialog.Builder(MULTIPLE_OPEN.this);
                        builder.setTitle("SELECT (EDIT)");

                        final String[] items = new String[]{"STUDSYS IMAGES","GOOGLE IMAGES","QUESTION","CORRECT ANSWER","EXPLANATION"};


                        // The starting checked index of 100 lies past the five items.
                        builder.setCancelable(true)
                                .setSingleChoiceItems(items,100, new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(final DialogInterface dialog, int which) {

                                        switch (which) {

                                            // Picks from the bundled images assets. If listing the
                                            // folder fails, the dialog still opens but without the
                                            // list being set; the chosen picture is handled by
                                            // PinPictureCallback.
                                            case 0:
                                                dialog.cancel();

                                                ImagePickerDialog ipd = new ImagePickerDialog(MULTIPLE_OPEN.this);
                                                ipd.title = "CHOOSE A PICTURE";
                                                ipd.searchHint = "search images";

                                                AssetManager assetManager = getAssets();
                                                try {
                                                    List<String> list = Arrays.asList(assetManager.list("images"));
                                                    ipd.setItems(list);
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }
                                                ipd.dialog.setCancelable(true);

                                                ipd.cancelListener = new SettingsClickListener3(MULTIPLE_OPEN.this, ipd);
                                                ipd.show(
                                                        new PinPictureCallback(MULTIPLE_OPEN.this, ipd));
                                                break;
                                            // Opens the online picture search dialog built in
                                            // promptPicture.
                                            case 1:
                                                dialog.cancel();
                                                promptPicture(questionIndex);
                                                break;

                                            case 2:
                                                dialog.cancel();
                                                AlertDialog.Builder helpBuilder00 = new AlertDialog.Builder(MULTIPLE_OPEN.this);
                                                helpBuilder00.setTitle("QUESTION");
                                                Context mContext00 = helpBuilder00.getContext();
                                                LinearLayout layout = new LinearLayout(mContext00);
                                                layout.setOrientation(LinearLayout.VERTICAL);
                                                final EditText text = new EditText(mContext00);

                                                text.setText(questions[questionIndex]);


                                                layout.addView(text);
                                                helpBuilder00.setView(layout);
                                                helpBuilder00.setCancelable(false);
                                                helpBuilder00.setPositiveButton("Save",
                                                        new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int id) {
                                                                Toast.makeText(MULTIPLE_OPEN.this, "Successfully changed", Toast.LENGTH_LONG).show();
                                                                // The row is matched by its question text within the
                                                                // topic.
                                                                db.execSQL("update quizzz set question=? where  question=? and title=?", new Object[]{text.getText().toString(), questions[questionIndex], topicName});
                                                                // The array and the view are updated as well, so
                                                                // later edits, which match rows by question text,
                                                                // find the new wording.
                                                                questions[questionIndex] = text.getText().toString();
                                                                question.setText(text.getText().toString());
                                                            }
                                                        });
                                                helpBuilder00.setNeutralButton("Cancel",
                                                        new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int id) {
                                                                dialog.cancel();
                                                            }});
                                                helpBuilder00.show();





                                                break;
                                            case 3:
                                                dialog.cancel();

                                                AlertDialog.Builder helpBuilder0 = new AlertDialog.Builder(MULTIPLE_OPEN.this);

                                                helpBuilder0.setTitle("CORRECT ANSWER");
                                                Context mContext0 = helpBuilder0.getContext();
                                                LinearLayout layout0 = new LinearLayout(mContext0);
                                                layout0.setOrientation(LinearLayout.VERTICAL);
                                                final EditText text0 = new EditText(mContext0);

                                                text0.setText(correctAnswers[questionIndex]);

                                                layout0.addView(text0);
                                                helpBuilder0.setView(layout0);
                                                helpBuilder0.setCancelable(false);
                                                helpBuilder0.setPositiveButton("Save",
                                                        new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int id) {
                                                                // Only the database row changes. correctAnswers
                                                                // keeps the old value, so this question is still
                                                                // checked against it until Who_AI_class reloads the
                                                                // arrays after the next answer.
                                                                db.execSQL("update quizzz set correct=? where  question=? and title=?", new Object[]{text0.getText().toString(), questions[questionIndex], topicName});

                                                            }
                                                        });
                                                helpBuilder0.setNeutralButton("Cancel",
                                                        new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int id) {
                                                                dialog.cancel();
                                                            }});
                                                helpBuilder0.show();



                                                break;
                                            case 4:
                                                dialog.cancel();

                                                AlertDialog.Builder helpBuilder = new AlertDialog.Builder(MULTIPLE_OPEN.this);

                                                helpBuilder.setTitle("EXPLANATION");
                                                Context mContext = helpBuilder.getContext();
                                                LinearLayout layout2 = new LinearLayout(mContext);
                                                layout2.setOrientation(LinearLayout.VERTICAL);
                                                final EditText text2 = new EditText(mContext);

                                                text2.setText(explanations[questionIndex]);

                                                layout2.addView(text2);
                                                helpBuilder.setView(layout2);
                                                helpBuilder.setCancelable(false);
                                                helpBuilder.setPositiveButton("Save",
                                                        new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int id) {
                                                                // The explanation is stored in opt3, the column
                                                                // loaded into explanations.
                                                                db.execSQL("update quizzz set opt3=? where  question=? and title=?", new Object[]{text2.getText().toString(), questions[questionIndex], topicName});
                                                                Toast.makeText(MULTIPLE_OPEN.this, "Successfully changed", Toast.LENGTH_LONG).show();
                                                            }
                                                        });
                                                helpBuilder.setNeutralButton("Cancel",
                                                        new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int id) {
                                                                dialog.cancel();
                                                            }});
                                                helpBuilder.show();



                                                break;
                                        }
                                    }
                                }).setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        builder.show();
                    }else{
                        Toast.makeText(MULTIPLE_OPEN.this,
                                "YOU DON'T HAVE PERMISSION TO CHANGE THE PICTURE", Toast.LENGTH_LONG).show();
                    }
                }
            });

            // CORRECT_ANSWER always holds the answer for the question on screen; Who_AI_class
            // rewrites it each time the index advances.
            SharedPreferences prefs5 = this.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor5 = prefs5.edit();
            editor5.putString("CORRECT_ANSWER", correctAnswers[questionIndex]);
            editor5.commit();
            File f22;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // A recording named after the question text plays in place of the spoken prompt
                // when that file exists.
                f22 = new File(getApplicationContext().getExternalFilesDir(null) + questions[questionIndex] + ".mp3");
            } else {
                f22 = new File(Environment.getExternalStorageDirectory(), questions[questionIndex] + ".mp3");
            }

            if (f22.exists()) {
                releasePlayer();
                mp = MediaPlayer.create(MULTIPLE_OPEN.this, Uri.fromFile(f22));
                mp.start();
            } else {
                // When there is no recording, the prompt is spoken 100 ms later. Topics containing
                // "ebele" or "hona", or starting with "Chi", stay silent.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        SharedPreferences prefs61 = MULTIPLE_OPEN.this.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

                        String t = prefs61.getString("TOPIC_NAME", "");
                        if (t.contains("ebele")||t.contains("hona")||t.startsWith("Chi")) {
                        }else {
                            // Underscores marking a blank are removed before speaking. A question
                            // "A ___ says meow" with options cat and dog is spoken as "A  says
                            // meow Is it cat or dog".
                            String s = questions[questionIndex].replace("_", "") + " Is it " + option1s[questionIndex] + " or " + option2s[questionIndex];
                            t1.speak(s, TextToSpeech.QUEUE_FLUSH, null);
                        }
                    }

                }, 100);
            }
        }
        // The cursor is closed on both paths, after the arrays have been copied out of it.
        rs.close();
    }



    /**
     * Opens a full-screen picture search dialog. Its search button, result taps and scrolling are
     * handled by listener classes that are given this activity.
     */
    void promptPicture(int picture) {

        final Dialog alert111;
        alert111 = new Dialog(MULTIPLE_OPEN.this);
        alert111.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert111.setContentView(R.layout.activity_search);
        alert111.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        //This makes the dialog take up the full screen size
        Window window = alert111.getWindow();
        lp.copyFrom(window.getAttributes());
        Point size = new Point();
        // The dialog window is sized to the display's full pixel width and height, read from the
        // default display.
        getWindowManager().getDefaultDisplay().getSize(size);
        int screenWidth = size.x;
        int screenHeight = size.y;
        lp.width = screenWidth;
        lp.height = screenHeight;
        window.setAttributes(lp);
        alert111.setCancelable(true);
        alert111.show();
        searchEdit = (EditText) alert111.findViewById(R.id.etQuery);

        resultsGrid = (GridView) alert111.findViewById(R.id.gvResults);

        Button btnSearch = (Button) alert111.findViewById(R.id.btnSearch);
        btnSearch.setOnClickListener(new HideKeyboardClickListener5(MULTIPLE_OPEN.this));

        resultsGrid.setOnItemClickListener(new PicturePickListener2(this, alert111));


        resultsGrid.setOnScrollListener(new OpenPagerListener(this));

        // Get searchResults
        searchResults = new ArrayList<>();
        // A fresh list and adapter are made on each open, so results from an earlier search do not
        // carry over; searchItems fills this adapter.
        searchAdapter = new SearchResultAdapter(this, searchResults);
        resultsGrid.setAdapter(searchAdapter);
    }

    /**
     * Runs one page of the picture search for the text in searchEdit, adding the results to the
     * grid. It needs promptPicture to have run first, since it reads searchEdit and searchAdapter.
     */
    public void searchItems(int page) {
        ConnectivityManager a = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = a.getActiveNetworkInfo();

        // With no active or connecting network, only a toast appears and no request is made.
        if(activeNetwork!=null&&activeNetwork.isConnectedOrConnecting()){

            apiClient = new SearchClient(1);

            CURRENT_QUERY = searchEdit.getText().toString();
            currentPage = page;
            // Page 1 clears the grid before the empty-query check, so searching with an empty box
            // also empties it. Later pages append to what is already shown.
            if (page == 1)
                searchAdapter.clear();
            if (CURRENT_QUERY.equals("")) {

                Toast.makeText(this, R.string.invalid_query, Toast.LENGTH_SHORT).show();
                return;
            }

            // The search request is given the current query, page and searchParams, and its JSON
            // reply is handled by the callbacks below.
            apiClient.search(CURRENT_QUERY, currentPage, searchParams, this, new JsonHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable e) {
                    super.onFailure(statusCode, headers, errorResponse, e);
                    Toast.makeText(getApplicationContext(), R.string.service_unavailable, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    // Items are read from the items array of the reply. A reply without that key
                    // raises JSONException, whose text is shown as a toast.
                    if (response != null) {
                        try {
                            JSONArray pictures = response.getJSONArray("items");
                            searchAdapter.addAll(PictureItem.fromJsonArray(pictures));

                        } catch (JSONException e) {
                            Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                }
            });
        }else{
            Toast.makeText(this, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        }
    }



    /**
     * Hides the soft keyboard for the window that view belongs to.
     */
    public static void hideSoftKeyboard(View view) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Runs after each answer is dealt with, from the correct-answer delay or the lesson button. It
     * resets the feedback views, then either shows results or moves to the next question. It works
     * on the activity passed in, so all state changes land on that instance.
     */
    public static void Who_AI_class(final MULTIPLE_OPEN open) {
        SharedPreferences prefs32 = open.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        // The count covers every quizzz3 row, across all topics and learners, not just this
        // attempt.
        int answeredCount = (int) DatabaseUtils.longForQuery(open.db, "SELECT COUNT(*) FROM quizzz3", null);
        // once at least three answers are recorded, ImageView2 is opened one time
        if (prefs32.getString("BANG", "nothing").equals("nothing") && answeredCount >= 3) {
            // BANG is set before ImageView2 starts, so that screen opens at most once while the
            // stored flag stays set.
            SharedPreferences.Editor editor32 = prefs32.edit();
            editor32.putString("BANG", "1");
            editor32.commit();
            open.startActivity(new Intent(open, ImageView2.class));
        }
        AnimationUtils.loadAnimation(open, R.anim.trans_left_in2);
        AnimationUtils.loadAnimation(open, R.anim.bottom_up);
        String topic = open.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("TOPIC_NAME", "");
        String markInfo="\nMARKS: ";
        // After three correct answers out of ten the title reads MARKS: 3/10.
        open.title.setText(topic + markInfo  + open.fruit.length() +"/"+open.questionCount);
        // Re-enabling submit here is what lets the next answer in; it was disabled by the tap.
        open.submit.setEnabled(true);
        open.feedback.setBackgroundResource(R.drawable.download);
        String count=String.valueOf(open.questionCount);
        String length=String.valueOf(open.fruit.length());
        open.feedback.setText("");
        open.mark.setBackgroundResource(R.drawable.download);
        open.teacher.setBackgroundResource(R.drawable.download);

        // This is the last question once questionIndex reaches questionCount - 1. With 10 rows,
        // the results dialog opens after the answer at index 9, the tenth question. Otherwise the
        // index moves on by one. A screen left and destroyed within the six seconds shows neither.
        if (questionIndex >= open.questionCount-1 && !open.isDestroyed()) {

            // The results dialog fills the screen and cannot be cancelled by the back key or an
            // outside tap.
            final Dialog alert;
            alert = new Dialog(open);
            alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alert.setContentView(R.layout.marks3);
            alert.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();


            //This makes the dialog take up the full screen size
            Window window = alert.getWindow();
            lp.copyFrom(window.getAttributes());
            Point size = new Point();
            open.getWindowManager().getDefaultDisplay().getSize(size);
            int screenWidth = size.x;
            int screenHeight = size.y;
            lp.width = screenWidth;
            lp.height = screenHeight;
            alert.setCancelable(false);
            window.setAttributes(lp);

            open.next = (Button) alert.findViewById(R.id.button5);
            TextView Marks = (TextView) alert.findViewById(R.id.mark_result);
            ImageView tick2 = (ImageView) alert.findViewById(R.id.icon_close);
            TextView Statement = (TextView) alert.findViewById(R.id.statement);
            TextView school_name = (TextView) alert.findViewById(R.id.title);
            open.result = (TextView) alert.findViewById(R.id.textView31);
            open.circularProgress = (CircularProgress) alert.findViewById(R.id.circular);
            SharedPreferences pre = open.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

            final String Topic = pre.getString("TOPIC_NAME", "");
            // The topic's questions are counted again at the time of the results. That count, as
            // text, is the total the mark is spoken and stored against.
            Cursor rs2 = open.db.rawQuery("SELECT COUNT(*) FROM quizzz where title=?", new String[]{Topic});
            rs2.moveToFirst();
            int count2 = rs2.getInt(0);
            rs2.close();
            school_name.setText(Topic);
            String percent_response=String.valueOf(count2);

            // num is the text TextCounter returns for the mark. It is parsed as a double next, so
            // it must be numeric text.
            String num = TextCounter.setCharCountAndText(open.fruit, Marks, Statement, percent_response);
            // The (int) cast drops any fraction, so a scaled value of 66.7 becomes 66.
            int percentage = (int) ScaleMath.scale(percent_response, Double.parseDouble(num), 100);

            // The percentage is animated from 0 over five seconds, with each frame passed to
            // OpenProgressListener.
            ValueAnimator animator = ValueAnimator.ofInt(0, percentage);
            animator.setDuration(5000);
            SharedPreferences pref=open.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            String MODULE=pref.getString("MODULE","unregistered learner");

            // scores2 gets the MODULE preference, "unregistered learner" by default, as subject,
            // and the whole-number percentage as score.
            open.db.execSQL("INSERT INTO scores2 VALUES(?,'-',?,'2',?,?);",
                    new Object[]{open.student, MODULE, String.valueOf(percentage), open.time_stamp2});
            animator.addUpdateListener(new OpenProgressListener(open));
            animator.start();
            // Rating bands: 0–49 Work Hard, 50–59 Well Tried, 60–69 Good, 70–92 Well done, 93–100
            // Excellent. A percentage of 75, for example, is spoken and stored as Well done. Each
            // band speaks the raw mark out of the total and adds a scores row, with the rating in
            // level and the topic in subject.
            if (percentage >= 0 && percentage < 50) {

                String s = "Okay, your mark is " + num + " out of " + percent_response + " Work Hard!";
                open.t1.speak(s, TextToSpeech.QUEUE_FLUSH, null);
                open.result.setText("Work Hard");
                open.db.execSQL("INSERT INTO scores VALUES(?,'Work Hard',?,'null',?,?);",
                        new Object[]{open.student, open.topicName, num + " / " + percent_response, open.time_stamp2});

            } else if (percentage >= 50 && percentage < 60) {
                String s = "Okay, your mark is " + num + " out of " + percent_response + " Well tried!";
                open.t1.speak(s, TextToSpeech.QUEUE_FLUSH, null);
                open.result.setText("Well Tried");
                open.db.execSQL("INSERT INTO scores VALUES(?,'Well Tried',?,'2',?,?);",
                        new Object[]{open.student, open.topicName, num + " / " + percent_response, open.time_stamp2});
            } else if (percentage >= 60 && percentage < 70) {
                String s = "Okay, your mark is " + num + " out of " + percent_response + " Good!";
                open.t1.speak(s, TextToSpeech.QUEUE_FLUSH, null);
                open.result.setText("Good");
                open.db.execSQL("INSERT INTO scores VALUES(?,'Good',?,'2',?,?);",
                        new Object[]{open.student, open.topicName, num + " / " + percent_response, open.time_stamp2});
            } else if (percentage >= 70 && percentage < 93) {
                String s = "Okay, your mark is " + num + " out of " + percent_response + " Well done!";
                open.t1.speak(s, TextToSpeech.QUEUE_FLUSH, null);
                open.result.setText("Well done");
                open.db.execSQL("INSERT INTO scores VALUES(?,'Well done',?,'2',?,?);",
                        new Object[]{open.student, open.topicName, num + " / " + percent_response, open.time_stamp2});
            } else if (percentage >= 93 && percentage < 101) {
                String s = "Okay, your mark is " + num + " out of " + percent_response + " Excellent Keep it up!";
                open.t1.speak(s, TextToSpeech.QUEUE_FLUSH, null);
                open.result.setText("Very Good");
                open.db.execSQL("INSERT INTO scores VALUES(?,'Excellent Keep it up',?,'2',?,?);",
                        new Object[]{open.student, open.topicName, num + " / " + percent_response, open.time_stamp2});
            } else {
                // A percentage below 0 or above 100 is stored with an empty rating, and nothing is
                // spoken.
                open.db.execSQL("INSERT INTO scores VALUES(?,'',?,'2',?,?);",
                        new Object[]{open.student, open.topicName, num + " / " + percent_response, open.time_stamp2});
            }

            alert.setOnCancelListener(new OpenDialogCancelListener(open));
            // The timer is cancelled so the TIME UP dialog cannot appear over the results.
            open.cT.cancel();


            TextView title = (TextView) alert.findViewById(R.id.title);

            // TeacherListLauncher3 is posted to run five seconds after the results appear, the
            // same length as the progress animation.
            new Handler().postDelayed(new TeacherListLauncher3(open),5000);

            tick2.setOnClickListener(new MultipleOpenClickListener(open, alert));


            open.next.setText("NEXT ACTIVITY");
            open.next.setOnClickListener(new TeachersMenuClickListener(open,alert));

            Animation disabled1 = AnimationUtils.loadAnimation(open, R.anim.bottom_up2);
            open.next.startAnimation(disabled1);

            alert.show();

        } else if (!open.isDestroyed()) {
            // Advancing before reloading means the arrays are read at the new index. After the
            // answer at index 0, the question numbered 2) is shown.
            questionIndex = questionIndex + 1;

            // The rows are reloaded by the topic stored in preferences, so edits made through the
            // menu are picked up. An empty result leaves the old arrays and the old question on
            // screen.
            Cursor rs = open.db.rawQuery("SELECT * FROM quizzz where title=?", new String[]{topic});
            if (rs.getCount() == 0) {
                Toast.makeText(open, "NO DATA FOUND", Toast.LENGTH_LONG).show();
            } else {
                ArrayList<String> qs = new ArrayList<>();
                ArrayList<String> ans = new ArrayList<>();
                ArrayList<String> pix = new ArrayList<>();
                ArrayList<String> headings = new ArrayList<>();
                ArrayList<String> xplans = new ArrayList<>();
                ArrayList<String> op = new ArrayList<>();
                ArrayList<String> op2 = new ArrayList<>();
                rs.moveToFirst();
                while (!rs.isAfterLast()) {
                    qs.add(rs.getString(1));
                    op.add(rs.getString(2));
                    op2.add(rs.getString(3));
                    xplans.add(rs.getString(4));
                    headings.add(rs.getString(5));
                    ans.add(rs.getString(6));
                    pix.add(rs.getString(7));
                    rs.moveToNext();
                }
                open.questions = qs.toArray(new String[0]);
                open.explanations = xplans.toArray(new String[0]);
                open.option1s = op.toArray(new String[0]);
                open.option2s = op2.toArray(new String[0]);
                open.correctAnswers = ans.toArray(new String[0]);
                open.pictureNames = pix.toArray(new String[0]);
                open.question.setText(open.questions[questionIndex]);
                open.question_no.setText((questionIndex + 1) + ")");
                // Here the external picture file uses the .jpg suffix, is shown at 200 dp, and
                // takes precedence over the asset and Base64 fallbacks.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    open.F = new File(open.getApplicationContext().getExternalFilesDir(null) + "/" + open.pictureNames[questionIndex] + ".jpg");
                } else {
                    open.F = new File(Environment.getExternalStorageDirectory(), open.pictureNames[questionIndex] + ".jpg");
                }

                if (open.F.exists()) {

                    int prev_height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, open.getResources().getDisplayMetrics());

                    open.imageFruit.getLayoutParams().height = prev_height;
                    open.imageFruit.getLayoutParams().width = prev_height;


                    open.imageFruit.requestLayout();
                    open.imageFruit.setImageURI(Uri.fromFile(open.F));
                } else {
                    // get asset manager
                    AssetManager am = open.getAssets();
                    try {
                        InputStream ims = am.open("images/" + open.pictureNames[questionIndex]);
                        int prev_height;
                        if (open.pictureNames[questionIndex].equals("download.png")) {
                            prev_height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, open.getResources().getDisplayMetrics());
                            open.imageFruit.getLayoutParams().height = prev_height;
                            open.imageFruit.getLayoutParams().width = prev_height;
                        } else {
                            prev_height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, open.getResources().getDisplayMetrics());
                            open.imageFruit.getLayoutParams().height = prev_height;
                            open.imageFruit.getLayoutParams().width = prev_height;
                        }
                        open.imageFruit.requestLayout();
                        Bitmap d = BitmapFactory.decodeStream(ims);
                        ims.close();
                        // set image to ImageView
                        open.imageFruit.setImageBitmap(d);
                    } catch (IOException e) {
                        // not an asset: short names get a blank picture, longer ones are Base64 image data
                        if (open.pictureNames[questionIndex].length()<40) {
                            int prev_height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, open.getResources().getDisplayMetrics());
                            open.imageFruit.getLayoutParams().height = prev_height;
                            open.imageFruit.getLayoutParams().width = prev_height;
                            open.imageFruit.requestLayout();
                            open.imageFruit.setBackgroundResource(R.drawable.download);
                        } else {
                            int prev_height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 280, open.getResources().getDisplayMetrics());
                            open.imageFruit.getLayoutParams().height = prev_height;
                            open.imageFruit.getLayoutParams().width = prev_height;
                            open.imageFruit.requestLayout();

                            byte[] imageAsBytes = Base64.decode(open.pictureNames[questionIndex].getBytes(), Base64.DEFAULT);
                            Bitmap d = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
                            // set image to ImageView
                            open.imageFruit.setImageBitmap(d);
                        }
                    }

                }
                SharedPreferences prefs = open.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                // Keeps CORRECT_ANSWER in step with the new question.
                editor.putString("CORRECT_ANSWER", open.correctAnswers[questionIndex]);
                editor.commit();
                File f;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // As in onCreate, a recording named after the question plays if it exists;
                    // otherwise the prompt is spoken.
                    f = new File(open.getApplicationContext().getExternalFilesDir(null) + open.questions[questionIndex] + ".mp3");
                } else {
                    f = new File(Environment.getExternalStorageDirectory(), open.questions[questionIndex] + ".mp3");
                }
                if (f.exists()) {
                    open.releasePlayer();
                    open.mp = MediaPlayer.create(open, Uri.fromFile(f));
                    open.mp.start();
                } else {
                    // The prompt is spoken half a second later, naming opt2 before opt1. The same
                    // topic names as in onCreate stay silent.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            SharedPreferences prefs60 = open.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

                            String t = prefs60.getString("TOPIC_NAME", "");
                            if (t.contains("ebele")||t.contains("hona")||t.startsWith("Chi")) {
                            }else {
                                t = open.questions[questionIndex].replace("_", "");
                                String s = t + " Is it " + open.option2s[questionIndex] + " or " + open.option1s[questionIndex];
                                open.t1.speak(s, TextToSpeech.QUEUE_FLUSH, null);
                            }
                        }
                    }, 500L);
                }
                rs.close();
            }

        }

    }
    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            int result = t1.setLanguage(Locale.UK);
            if (result == TextToSpeech.LANG_MISSING_DATA
                    ||
                    result == TextToSpeech.LANG_NOT_SUPPORTED)
            {
                Log.e("TTS", "This Language is not supported");
                t1.stop();
            }
        }
        else {
            Log.e("TTS", "Initilization Failed!");
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        questionIndex=0;
        cT.cancel();
        finish();
        t1.stop();
        SharedPreferences pref=MULTIPLE_OPEN.this.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefse=pref.edit();
        prefse.putString("ENTRY", "finish");
        prefse.commit();
    }

    /**
     * Nulling mp after release means later calls see no player, so releasing twice does nothing.
     */
    private void releasePlayer() {
        if (mp != null) {
            mp.release();
            mp = null;
        }
    }

    @Override
    public void onDestroy() {
        // The player and the speech engine are released before the activity is torn down.
        releasePlayer();
        t1.shutdown();
        super.onDestroy();
    }
    @Override
    public void onResume() {
        super.onResume();
        cT.cancel();
        cT.start();
        SharedPreferences pref5=MULTIPLE_OPEN.this.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefse5=pref5.edit();
        prefse5.putString("DONE", "1");
        prefse5.commit();
        SharedPreferences pref6=MULTIPLE_OPEN.this.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        String entry=pref6.getString("ENTRY","finish");
        if (entry.equals("finish")) {
            Intent q = new Intent(MULTIPLE_OPEN.this, ImageView2.class);
            startActivity(q);

            finish();
        }
    }
}
