/*
 * Runs a timed quiz in which the learner picks one of three pictures for each question. onCreate
 * opens an SQLite file, reads every quizzz row for the topic held in preferences into parallel
 * arrays, shows the row at the static currentIndex and attaches the handlers. A correct pick calls
 * showNextQuestion after 6 seconds and a wrong one calls showCorrectAnswer after 1.2 seconds.
 * showNextQuestion reloads the rows and moves on, or after the last row writes to scores2 and
 * scores and shows the result dialog. Preference keys such as TOPIC_NAME, PIN and CORRECT_ANSWER
 * carry values between steps, and a PIN holder can edit a question or explanation or search for
 * pictures.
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
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

import app.ui.PreferenceUtils;
import app.ui.UpperCaseComparer;
import app.ui.TimeDiffUtils;
import app.ui.TimeUtils;
import app.ui.FormattedTextAppender;
import app.ui.Pictures3TrialClickListener;
import app.ui.SubjectSpeaker2;
import app.ui.PicturesProgressListenerTwo;
import app.ui.Pictures3CancelListener;
import app.ui.ScaleMath;
import app.ui.TeacherListDialogClickListener2;
import app.ui.TextCounter;
import app.ui.OpenTeachersListRunnable;
import app.ui.DialogViewHelper;
import app.ui.SumTextSetter;
import app.ui.PictureTeacherListClickListener2;
import app.ui.TextLengthHelper;
import app.ui.HideKeyboardClickListener6;
import app.ui.TextLengthAppender;
import app.ui.PictureItemClickListener3;
import app.ui.PageJumpListener;
import app.ui.HideKeyboardClickListener7;
import app.ui.ImagePickItemClickListener;
import app.ui.PicturesPageListener;
import app.ui.HideKeyboardClickListener8;
import app.ui.PictureGridItemClickListener;
import app.ui.PicturePageListener;
import app.ui.NumberTextWriter;
import app.ui.DisplayUtils;
import app.ui.WindowBackgroundHelper;
import app.ui.DialogShower;
import app.ui.DialogFactory;
import app.ui.EditTextUtils;
import app.ui2.EditTextHelper;
import app.ui2.CursorRowList;
import app.ui2.CursorColumnCollector;
import app.ui2.CursorColumnPairCollector;
import app.ui2.LayoutFactory;
import app.ui2.StoragePathHelper;
import app.ui.SearchResultAdapter;
import app.ui.SearchParams;
import app.ui.PictureItem;
import app.ui.SearchClient;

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

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Acts as its own TextToSpeech.OnInitListener: the engine built in onCreate with this activity as
 * listener reports its status to onInit, where the UK English voice is chosen.
 */
public class MULTIPLE_3_PICTURES extends AppCompatActivity implements TextToSpeech.OnInitListener {
    /**
     * Index of the shown row in every array below. Because it is static, the static
     * showNextQuestion and showCorrectAnswer read it without an instance, and it outlives any one
     * activity object, so onPause resets it to 0 and a new run starts at the first row.
     */
    public static int currentIndex = 0;
    public TextView questionText, resultsName, titleText, feedbackText, questionNumberText;
    /**
     * Parallel arrays filled from the topic's quizzz rows in cursor order, so entry i of each
     * belongs to the same row: questions from column 1, the three options from columns 2 to 4,
     * explanations from opt4 (column 5), correctOptions from column 6 and pictureNames from column
     * 7. Each option value is first opened as an asset under images/, and if that fails a value of
     * 40 or more characters is decoded as Base64 image data. correctOptions is compared against
     * the tokens option_picture1, option_picture2 and option_picture3 that the image handlers
     * write.
     */
    public String[] questions, pictureNames, option1Picture, option2Picture, option3Picture, explanations, correctOptions;
    public Button nextButton;
    public ImageView option1Image, option2Image, option3Image, fruitImage, markImage1, teacherImage;
    public MediaPlayer mediaPlayer;
    /**
     * Number of quizzz rows whose title is the current topic, counted once in onCreate;
     * showNextQuestion compares currentIndex with questionCount - 1 to decide whether the last row
     * has been answered.
     */
    public int questionCount;
    public EditText answerEdit, searchEdit;
    public TextToSpeech tts;
    /**
     * Counts correct picks in this activity. The mark written at the end is taken from TextCounter
     * with inputField, not from this field, and each correct pick also hands "1" to
     * EditTextHelper.appendText together with inputField.
     */
    public int correctCount;
    /**
     * learnerName and topicName are read from the NAME and TOPIC_NAME preferences in onCreate and
     * written into the score rows by showNextQuestion, which is static and so reaches them through
     * the instance.
     */
    public String learnerName;
    public String topicName;
    public String query;
    /**
     * One connection opened in onCreate and used by every handler, the static methods and the
     * result dialog for the rest of the activity's life.
     */
    public SQLiteDatabase database;
    /**
     * Captured when the activity object is built, so both score rows carry the time the run
     * started rather than when it ended; timestamp formats it as year/month/day, a run of spaces,
     * then 24-hour time.
     */
    public Date startDate = new Date();
    public String timestamp = new SimpleDateFormat("yyyy/MM/dd      HH:mm:ss").format(startDate);
    /**
     * Set only when the result dialog is built; the progress listener created there receives this
     * activity while the animator counts up to the mark.
     */
    public CircularProgress progressCircle;
    /**
     * explanationText is rebound to a view of each new lesson dialog in showCorrectAnswer;
     * timerText shows the countdown and is set to 00:00 when time runs out.
     */
    public TextView explanationText, timerText;
    /**
     * Bound to R.id.fruitName. It is the view handed to TextLengthAppender, TextLengthHelper and
     * TextCounter when the marks line and the final count are produced, and each correct pick
     * passes it to EditTextHelper.appendText with "1".
     */
    public EditText inputField;
    public GridView resultsGrid;
    /**
     * Ten-minute countdown started in onCreate and restarted in onResume; it is cancelled in
     * onPause and when the result dialog opens, so its onFinish runs only when ten minutes pass on
     * this screen before either of those.
     */
    public CountDownTimer quizTimer;
    public Button searchButton;
    /**
     * Page requested by the last searchImages call; a value of 1 marks a new query, which empties
     * the adapter before results are added.
     */
    public int pageNumber = 1;
    /**
     * The same SearchParams object is passed to every search call, so any setting on it applies to
     * all pages.
     */
    public SearchParams searchParams = new SearchParams();
    /**
     * searchResults and searchAdapter are recreated each time a search dialog opens; searchImages
     * clears and fills whichever adapter was created last.
     */
    public ArrayList<PictureItem> searchResults;
    public SearchResultAdapter searchAdapter;
    /**
     * Replaced by a new SearchClient(1) on each searchImages call.
     */
    public SearchClient searchService;
    /**
     * Caption labels under the three pictures; tapping one opens the picture search for that
     * option when the stored PIN matches.
     */
    public TextView option1Text, option2Text, option3Text;

    public MULTIPLE_3_PICTURES() {
        new SimpleDateFormat("yyyyMMddHHmmss").format(startDate);
        new SimpleDateFormat("yyyy-MM-dd").format(startDate);
    }

    /**
     * Hides the soft keyboard of the window that holds the given view. The view must be attached,
     * because its window token tells the input method which window's keyboard to close.
     */
    public static void hideSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Builds the whole screen in one pass: views and fonts, then the database, question count,
     * timer and handlers, then the first row. The handlers read the arrays only when clicked, and
     * clicks are delivered only after onCreate returns, by which time the arrays hold the topic's
     * rows if it has any.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
     super.onCreate(savedInstanceState);
     setContentView(R.layout.occupation);
     option1Image = findViewById(R.id.opt1);
     option2Image = findViewById(R.id.opt2);
     option3Image = findViewById(R.id.opt3);

     option1Text = findViewById(R.id.txt1);
     option2Text = findViewById(R.id.txt2);
     option3Text = findViewById(R.id.txt3);
     titleText = findViewById(R.id.title);
     answerEdit =  findViewById(R.id.question_edit1);
     timerText = findViewById(R.id.time);
     markImage1 = findViewById(R.id.mark1);
     teacherImage =  findViewById(R.id.imageView47);
     ImageView imgSaySomething2 = findViewById(R.id.imageView);
     feedbackText  = findViewById(R.id.textView86);
     questionText = findViewById(R.id.question1);
     questionNumberText = findViewById(R.id.textViewq1);

     answerEdit =  findViewById(R.id.question_edit1);
     ImageView questionImage = findViewById(R.id.picture1);
     timerText = findViewById(R.id.time);
     inputField = findViewById(R.id.fruitName);

      // Typeface.createFromAsset throws when the named font is not in assets, so these three paths
      // must match the packaged font files exactly.
      Typeface face =Typeface.createFromAsset(getAssets(),"fonts/poppins.light.ttf");
      Typeface facebold =Typeface.createFromAsset(getAssets(),"fonts/Poppins-Bold.ttf");
      Typeface timer =Typeface.createFromAsset(getAssets(),"fonts/time.otf");
      timerText.setTypeface(timer);
      questionText.setTypeface(face);
      answerEdit.setTypeface(face);
     titleText.setTypeface(facebold);
     correctCount = 0;
     // getSupportActionBar returns null when the theme has no action bar, so this screen needs a
     // theme that provides one; the custom layout set next supplies the grade and logo labels
     // looked up below.
     getSupportActionBar().setDisplayOptions(16);
     getSupportActionBar().setCustomView( R.layout.custom_logo_final);
      // These ids come from the action bar's custom layout, which is why they are looked up only
      // after setCustomView.
      TextView logoGrade = findViewById(R.id.grade1);
      TextView ecdb =findViewById(R.id.ecdb);
      TextView ecda =findViewById(R.id.ecda);
      TextView learnerGGrade= findViewById(R.id.grade2);
      learnerGGrade.setTypeface(facebold);
      ecdb.setTypeface(facebold);
      ecda.setTypeface(facebold);
      logoGrade.setTypeface(facebold);
     // GRADE falls back to the text "nothing", and that text is then what the grade label shows.
     SharedPreferences settings77 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
     String grade = settings77.getString("GRADE", "nothing");
     String name = settings77.getString("NAME", "nothing");
      learnerGGrade.setText(grade);

     // commit writes synchronously before returning, unlike apply, so NUMROWS is stored before the
     // rest of setup runs.
     SharedPreferences.Editor editor2 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
     editor2.putString("NUMROWS", "3");
     editor2.commit();
     File myFile = null;
        // From Android 10 the database file sits in the app's external files folder; older
        // versions build the path through StoragePathHelper. SQLite creates the file but not its
        // folders, so the database folder must exist before openOrCreateDatabase runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            myFile = new File(getApplicationContext().getExternalFilesDir(null)  + "/TEACHER STUDSYS+ Database/work2.db");
        } else {
            myFile = new File(StoragePathHelper.externalPath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db"));
        }
        database = SQLiteDatabase.openOrCreateDatabase(myFile, null);
        // Keeps the rollback journal, so committed writes land in work2.db itself instead of a
        // separate write-ahead file.
        database.disableWriteAheadLogging();
     // Each table is created only when absent, so existing data is kept. Column order matters:
     // quizzz rows are read by column position and both score inserts use positional VALUES lists
     // of six.
     database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
     database.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
     database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
     database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");
     database.execSQL("CREATE TABLE IF NOT EXISTS scores2(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
     // The topic is bound as a parameter and longForQuery returns the single COUNT(*) value. A
     // topic with no rows gives 0, and onCreate then leaves for the teacher list instead of
     // loading questions.
     SharedPreferences settings3 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
     String TOPIC_NAME0x = settings3.getString("TOPIC_NAME", "");
      String sql1 = "SELECT COUNT(*) FROM quizzz where title=?";
      questionCount = (int) DatabaseUtils.longForQuery(database, sql1, new String[]{TOPIC_NAME0x});
      AnimationUtils.loadAnimation(this,R.anim.trans_left_in2);
      // One Animation object is attached to all three images, so they slide up together with the
      // same timing.
      Animation slide1= AnimationUtils.loadAnimation(this,R.anim.bottom_up);
      option1Image.setAnimation(slide1);
      option2Image.setAnimation(slide1);
      option3Image.setAnimation(slide1);

     // The engine starts asynchronously; passing this activity as listener means onInit runs once
     // it is ready.
     tts = new TextToSpeech(this, this);

         // NAME and TOPIC_NAME are kept in fields because showNextQuestion later writes them into
         // the score rows.
         SharedPreferences settings9 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
         learnerName = settings9.getString("NAME", "");
         String subjectXXX = settings9.getString("SUBJECT", "");
         topicName = settings9.getString("TOPIC_NAME", "");
         // 600000 ms is ten minutes and 1000 ms is the tick period. start() returns the same
         // timer, so quizTimer holds the running countdown that onPause, onResume and the result
         // dialog cancel.
         quizTimer= new CountDownTimer(600000, 1000) {
             // Builds the mm:ss label from the remaining milliseconds. TimeUnit gives whole
             // totals, for example 125000 ms gives toMinutes 2 and toSeconds 125; those totals go
             // to TimeDiffUtils and TimeUtils with the next larger unit, and the two results are
             // padded to two digits by the %02d:%02d format.
             @Override
             @TargetApi(9)
             public void onTick(long millisUntilFinished) {
                 StringBuilder builder = new StringBuilder();
                 Object[] parts = new Object[2];
                 TimeUnit unit = TimeUnit.MILLISECONDS;
                 long toMinutes = unit.toMinutes(millisUntilFinished);
                 parts[0] = TimeDiffUtils.remainingMinutes(unit, millisUntilFinished, TimeUnit.HOURS, toMinutes);
                 long toSeconds = unit.toSeconds(millisUntilFinished);
                 parts[1] = TimeUtils.differenceInSeconds(unit, millisUntilFinished, TimeUnit.MINUTES, toSeconds);
                 FormattedTextAppender.appendFormatted("%02d:%02d", parts, builder, timerText);
             }
             // Runs once when ten minutes pass without a cancel. The neutral button finishes the
             // activity, so the run ends here without passing through showNextQuestion.
             @Override
             public void onFinish() {
                 AlertDialog.Builder builder = new AlertDialog.Builder(MULTIPLE_3_PICTURES.this);
                 AlertDialog alert11 = app.ui.DialogFactory.create(
                         builder, R.mipmap.ic_launcher, "TIME UP!", false,
                         "You failed to finish in time so your mark will be recorded as 0.Please do finish in time next time."
                 );
                 alert11.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                     @Override
                     public void onClick(DialogInterface dialog,int x){
                         finish();

                     }
                 });
                 alert11.show();
                 // CountDownTimer does not tick at exactly zero, so the label is set to 00:00
                 // here.
                 timerText.setText("00:00");

             }
         }.start();

      // Reads the current question aloud with underscores removed, so the engine does not voice
      // them; QUEUE_FLUSH drops anything already being spoken.
      imgSaySomething2.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              String strTextToSpeechFinal = questions[currentIndex].replace("_", "");
              tts.speak(strTextToSpeechFinal, TextToSpeech.QUEUE_FLUSH, null);
          }
      });
      // Tapping the question opens a menu for editing the current row's question or explanation,
      // gated by the PIN check below.
      questionText.setOnClickListener( new View.OnClickListener() {
          @Override
          @SuppressLint("ResourceType")
          public void onClick(View v) {
       final SharedPreferences settings86 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
       String pin= settings86.getString("PIN","nothing");
              // Editing is offered only when the stored PIN matches the teacher PIN setting. A
              // missing PIN reads as "nothing" and never matches.
              if (pin.equals(getString(R.string.teacher_pin))){
                  AlertDialog.Builder builder;
                  builder = new AlertDialog.Builder(MULTIPLE_3_PICTURES.this);
                  builder.setTitle("SELECT (EDIT)");
                  final String[] sports = {"QUESTION", "EXPLANATION"};
                  builder.setCancelable(true);
                  // Checked index 100 is past both items, so the list opens with nothing selected;
                  // choosing an item runs the switch below at once.
                  builder.setSingleChoiceItems(sports, 100, new DialogInterface.OnClickListener(){
                      @Override
                      public void onClick(DialogInterface dialog, int pos) {
                          // Item 0 edits the question and item 1 the explanation; each first
                          // cancels the chooser, then opens its own editor dialog.
                          switch (pos){
                              case 0:
                                  dialog.cancel();
                                  AlertDialog.Builder builder;

                                  builder = new AlertDialog.Builder(MULTIPLE_3_PICTURES.this);

                                  builder.setTitle("QUESTION");
                                  // The builder's context carries the dialog theme, so the
                                  // EditText is styled like the dialog around it.
                                  final Context context = builder.getContext();
                                  LinearLayout layout = LayoutFactory.createLayout(context, LinearLayout.VERTICAL);
                                  final EditText input = new EditText(context);
                                  input.setText(questions[currentIndex]);
                                  layout.addView(input);

                                  builder.setView(layout);
                                  // Not cancelable, so the editor closes only through Save or
                                  // Cancel.
                                  builder.setCancelable(false);
                                  builder.setPositiveButton("Save", new DialogInterface.OnClickListener() {
                                      @Override
                                      public void onClick(DialogInterface dialog, int which) {
                                          // If two rows of the topic share the same question text,
                                          // the update below changes both of them.
                                          Toast.makeText(MULTIPLE_3_PICTURES.this, "Successfully changed", Toast.LENGTH_LONG).show();
                                          // The row is found by its current question text within
                                          // the current topic.
                                          database.execSQL("update quizzz set question=? where  question=? and title=?",
                                                  new Object[]{input.getText().toString(), questions[currentIndex], topicName});
                                          // The questions array is updated too, so a second edit
                                          // of the same question matches on the new text.
                                          questions[currentIndex] = input.getText().toString();
                                          questionText.setText(input.getText().toString());

                                      }
                                  });
                                  builder.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                                      @Override
                                      public void onClick(DialogInterface dialog, int which) {
                                          dialog.cancel();
                                      }
                                  });
                                  builder.show();

                                  break;
                              case 1:
                                  dialog.cancel();
                                  AlertDialog.Builder builder4;

                                  builder4 = new AlertDialog.Builder(MULTIPLE_3_PICTURES.this);

                                  builder4.setTitle("EXPLANATION");
                                  final Context context4 = builder4.getContext();
                                  LinearLayout layout5 = LayoutFactory.createLayout(context4, LinearLayout.VERTICAL);
                                  final EditText input4 = new EditText(context4);
                                  // The editor starts with the in-memory explanation; after Save,
                                  // the explanations array keeps the old text until
                                  // showNextQuestion reloads every row from the table.
                                  input4.setText(explanations[currentIndex]);
                                  layout5.addView(input4);

                                  builder4.setView(layout5);
                                  builder4.setCancelable(false);
                                  builder4.setPositiveButton("Save", new DialogInterface.OnClickListener() {
                                      @Override
                                      public void onClick(DialogInterface dialog, int which) {
                                          // Explanations are loaded from column opt4, so the
                                          // edited explanation is saved there. The row is matched
                                          // by question text within the topic, as in the question
                                          // edit.
                                          database.execSQL("update quizzz set opt4=? where  question=? and title=?",
                                                  new Object[]{input4.getText().toString(), questions[currentIndex], topicName});
                                          Toast.makeText(MULTIPLE_3_PICTURES.this, "Successfully changed", Toast.LENGTH_LONG).show();

                                      }
                                  });
                                  builder4.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                                      @Override
                                      public void onClick(DialogInterface dialog, int which) {
                                          dialog.cancel();
                                      }
                                  });
                                  builder4.show();
                                  break;

                              default:

                          }

                      }
                  });

                  builder.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
                      @Override
                      public void onClick(DialogInterface dialog, int which) {
                          dialog.cancel();
                      }
                  });

                  builder.show();
              }else {

                  Toast.makeText(MULTIPLE_3_PICTURES.this, "YOU DON'T HAVE PERMISSION TO CHANGE THE PICTURE", Toast.LENGTH_LONG).show();
              }
          }
      });
      // Caption taps open the picture search for option 1. The three caption handlers differ only
      // in which option value prefills the query and which listener classes they attach.
      option1Text.setOnClickListener(new View.OnClickListener() {
          @Override
          @SuppressLint("ResourceType")
          public void onClick(View v) {
              SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
              String pin=settings.getString("PIN","");
              if (pin.equals(getString(R.string.teacher_pin))) {
                  // A full-screen dialog: the window parameters are copied from the dialog window
                  // and then width and height are set to the display size.
                  final Dialog dialog = new Dialog(MULTIPLE_3_PICTURES.this);
                  dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                  dialog.setContentView(R.layout.activity_search);

                  WindowManager.LayoutParams lp = WindowBackgroundHelper.applyColorBackground(0, dialog.getWindow());

                  Window window = dialog.getWindow();
                  lp.copyFrom(window.getAttributes());

                  Point dimensions = DisplayUtils.getDisplaySize(getWindowManager().getDefaultDisplay());
                  lp.width = dimensions.x;
                  lp.height = dimensions.y;
                  // searchEdit, resultsGrid and searchButton are fields, so each opened dialog
                  // rebinds them and searchImages reads the query from the most recent one.
                  searchEdit = (EditText) DialogShower.showDialogAndFind(window, lp, dialog, true, R.id.etQuery);
                  resultsGrid = (GridView) dialog.findViewById(R.id.gvResults);
                  searchButton = (Button) dialog.findViewById(R.id.btnSearch);
                  // The query starts as the current row's option value, which is either a short
                  // name or a long Base64 string.
                  searchEdit.setText(option1Picture[currentIndex]);
                  // Each listener receives the activity, and the item listener also the dialog, so
                  // both are reachable when a result is picked.
                  searchButton.setOnClickListener(new HideKeyboardClickListener6(MULTIPLE_3_PICTURES.this));
                  resultsGrid.setOnItemClickListener(new PictureItemClickListener3(MULTIPLE_3_PICTURES.this, dialog));
                  resultsGrid.setOnScrollListener(new PageJumpListener(MULTIPLE_3_PICTURES.this));

                  // Attach the adapter to the GridView
                  searchResults = new ArrayList<PictureItem>();
                  searchAdapter = new SearchResultAdapter(MULTIPLE_3_PICTURES.this, searchResults);
                  resultsGrid.setAdapter(searchAdapter);
              }else {
                  Toast.makeText(MULTIPLE_3_PICTURES.this, "YOU DON'T HAVE PERMISSION TO INSERT THE PICTURE CONTACT STUDSYS TEAM", Toast.LENGTH_LONG).show();

              }
          }
      });
      // Same flow as the option 1 caption, for option 2 with its own listener classes.
      option2Text.setOnClickListener(new View.OnClickListener() {
          @Override
          @SuppressLint("ResourceType")
          public void onClick(View v) {
              SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
              String pin=settings.getString("PIN","");
              if (pin.equals(getString(R.string.teacher_pin))) {
                  final Dialog dialog = new Dialog(MULTIPLE_3_PICTURES.this);
                  dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                  dialog.setContentView(R.layout.activity_search);

                  WindowManager.LayoutParams lp = WindowBackgroundHelper.applyColorBackground(0, dialog.getWindow());

                  Window window = dialog.getWindow();
                  lp.copyFrom(window.getAttributes());

                  Point dimensions = DisplayUtils.getDisplaySize(getWindowManager().getDefaultDisplay());
                  lp.width = dimensions.x;
                  lp.height = dimensions.y;
                  searchEdit = (EditText) DialogShower.showDialogAndFind(window, lp, dialog, true, R.id.etQuery);
                  resultsGrid = (GridView) dialog.findViewById(R.id.gvResults);
                  searchButton = (Button) dialog.findViewById(R.id.btnSearch);
                  searchEdit.setText(option2Picture[currentIndex]);
                  searchButton.setOnClickListener(new HideKeyboardClickListener7(MULTIPLE_3_PICTURES.this));
                  resultsGrid.setOnItemClickListener(new ImagePickItemClickListener(MULTIPLE_3_PICTURES.this, dialog));
                  resultsGrid.setOnScrollListener(new PicturesPageListener(MULTIPLE_3_PICTURES.this));

                  // Attach the adapter to the GridView
                  searchResults = new ArrayList<PictureItem>();
                  searchAdapter = new SearchResultAdapter(MULTIPLE_3_PICTURES.this, searchResults);
                  resultsGrid.setAdapter(searchAdapter);
              }else {
                  Toast.makeText(MULTIPLE_3_PICTURES.this, "YOU DON'T HAVE PERMISSION TO INSERT THE PICTURE CONTACT STUDSYS TEAM", Toast.LENGTH_LONG).show();

              }
          }
      });
      // Same flow as the option 1 caption, for option 3 with its own listener classes.
      option3Text.setOnClickListener(new View.OnClickListener() {
          @Override
          @SuppressLint("ResourceType")
          public void onClick(View v) {
           SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
           String pin=settings.getString("PIN","");
              if (pin.equals(getString(R.string.teacher_pin))) {
                  final Dialog dialog = new Dialog(MULTIPLE_3_PICTURES.this);
                  dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                  dialog.setContentView(R.layout.activity_search);

                  WindowManager.LayoutParams lp = WindowBackgroundHelper.applyColorBackground(0, dialog.getWindow());

                  Window window = dialog.getWindow();
                  lp.copyFrom(window.getAttributes());

                  Point dimensions = DisplayUtils.getDisplaySize(getWindowManager().getDefaultDisplay());
                  lp.width = dimensions.x;
                  lp.height = dimensions.y;
                  searchEdit = (EditText) DialogShower.showDialogAndFind(window, lp, dialog, true, R.id.etQuery);
                  resultsGrid = (GridView) dialog.findViewById(R.id.gvResults);
                  searchButton = (Button) dialog.findViewById(R.id.btnSearch);
                  searchEdit.setText(option3Picture[currentIndex]);
                  searchButton.setOnClickListener(new HideKeyboardClickListener8(MULTIPLE_3_PICTURES.this));
                  resultsGrid.setOnItemClickListener(new PictureGridItemClickListener(MULTIPLE_3_PICTURES.this, dialog));
                  resultsGrid.setOnScrollListener(new PicturePageListener(MULTIPLE_3_PICTURES.this));

                  // Attach the adapter to the GridView
                  searchResults = new ArrayList<PictureItem>();
                  searchAdapter = new SearchResultAdapter(MULTIPLE_3_PICTURES.this, searchResults);
                  resultsGrid.setAdapter(searchAdapter);
              }else {
                  Toast.makeText(MULTIPLE_3_PICTURES.this, "YOU DON'T HAVE PERMISSION TO INSERT THE PICTURE CONTACT STUDSYS TEAM", Toast.LENGTH_LONG).show();

              }
          }
      });

      // Picking picture 1 writes the token option_picture1 into answerEdit, which is then compared
      // with the row's correct option. The picked option's value is also committed under the
      // preference key ANSWERED0.
      option1Image.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              answerEdit.setText("option_picture1");
              SharedPreferences.Editor editor7 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
              editor7.putString("ANSWERED" + 0, option1Picture[currentIndex]);
              editor7.commit();
              // The tapped image is disabled at once so a second tap cannot score the same pick
              // twice; the other two are disabled only after a correct pick.
              v.setEnabled(false);
              // Any speech in progress stops before the feedback sound and speech start.
              tts.stop();
              EditTextUtils.readText(answerEdit);
              SharedPreferences settings7 = getSharedPreferences("MyApp_Settings00", Context.MODE_PRIVATE);
              // The token is trimmed and upper-cased with Locale.UK before UpperCaseComparer
              // compares it with the row's correctOptions entry.
              String answer = EditTextHelper.getTrimmedText(answerEdit).toUpperCase(Locale.UK);
              SharedPreferences settings82 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
              String answerFINAL = settings82.getString("CORRECT_ANSWER", "nothing");
              if (answerEdit.length() == 0) {

                  tts.speak("Answer the question first!", TextToSpeech.QUEUE_FLUSH, null);
                  AlertDialog alert11 = app.ui.DialogFactory.create(
                          new AlertDialog.Builder(MULTIPLE_3_PICTURES.this), R.mipmap.ic_launcher, "Alert", false,
                          "Answer the question first!"
                  );
                  alert11.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                      @Override
                       public void onClick(DialogInterface dialog,int x){
                      }
                  });
                  alert11.show();
                  return;

              } else {


                  // Correct branch: clap sound, teacher image and bubble, spoken praise, then the
                  // delayed move to the next row.
                  if (app.ui.UpperCaseComparer.equalsUpperTrimmed(correctOptions[currentIndex], Locale.UK, answer)) {
                      // releasePlayer frees the previous clip before a new MediaPlayer is created,
                      // so only one player is held at a time.
                      releasePlayer();
                      mediaPlayer = MediaPlayer.create(MULTIPLE_3_PICTURES.this, R.raw.clap);
                      mediaPlayer.start();

                      correctCount++;

                      teacherImage.setBackgroundResource(R.drawable.teeachr2);
                      feedbackText.setText("Correct!");
                      feedbackText.setBackgroundResource(R.drawable.bubble);
                      Animation slidex = AnimationUtils.loadAnimation(MULTIPLE_3_PICTURES.this, R.anim.bottom_upp);
                      Animation slide1x = AnimationUtils.loadAnimation(MULTIPLE_3_PICTURES.this, R.anim.bottom_upp);
                      feedbackText.setAnimation(slidex);
                      teacherImage.setAnimation(slide1x);
                      tts.speak("Correct!", TextToSpeech.QUEUE_FLUSH, null);

                      // appendText is handed inputField and "1", and the view it returns schedules
                      // the next step. Before moving on, while DATE_EDIT is missing or TRIAL, a
                      // quizzz3 count of 4 or more commits BANG as "3"; with 3 rows nothing is
                      // written.
                      EditTextHelper.appendText(inputField, "1").postDelayed(new Runnable() {
                          @Override
                          public void run() {
                              SharedPreferences settings84 = getSharedPreferences("MyApp_Settings00xbn", 0);
                              String DATE_EDIT = settings84.getString("DATE_EDIT", "TRIAL");
                              if (DATE_EDIT.equals("TRIAL")) {
                                  String sql173 = "SELECT COUNT(*) FROM quizzz3";
                                  int count = (int) DatabaseUtils.longForQuery(database, sql173, null);
                                  if (count >= 4) {
                                      SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", 0).edit();
                                      editor.putString("BANG", "3");
                                      editor.commit();
                                  }
                              }
                              // This runs 6 seconds after a correct answer, so the praise sound
                              // and speech can finish first. All three images stay disabled
                              // during this delay.
                              showNextQuestion(MULTIPLE_3_PICTURES.this);
                          }
                      }, 6000);
                      option1Image.setEnabled(false);
                      option2Image.setEnabled(false);
                      option3Image.setEnabled(false);
                      String correctCountz = Integer.toString(correctCount);
                      // answerEdit is emptied so the next pick starts from a blank field.
                      answerEdit.setText(null);

                  } else {
                      // Wrong branch: the wrong sound plays and the cross mark shows, then after
                      // 1200 ms showCorrectAnswer opens the lesson dialog for this row. The other
                      // two images stay enabled.
                      releasePlayer();
                      mediaPlayer = MediaPlayer.create(MULTIPLE_3_PICTURES.this, R.raw.wrong2);
                      mediaPlayer.start();
                      markImage1.setBackgroundResource(R.drawable.wrong_mark);

                      // new Handler() binds to the looper of the current thread, which here is the
                      // UI thread, so the runnable runs there.
                      Handler handler = new Handler();
                      handler.postDelayed(new Runnable() {
                          @Override
                          public void run() {
                              showCorrectAnswer(MULTIPLE_3_PICTURES.this);
                          }
                      }, 1200);


                  }

              }

          }
      });
      // Same handling as picture 1, with the token option_picture2 and option 2's value committed
      // under ANSWERED0.
      option2Image.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              answerEdit.setText("option_picture2");
              SharedPreferences.Editor editor7 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
              editor7.putString("ANSWERED" + 0, option2Picture[currentIndex]);
              editor7.commit();
              v.setEnabled(false);
              tts.stop();
              EditTextUtils.readText(answerEdit);
              SharedPreferences settings7 = getSharedPreferences("MyApp_Settings00", Context.MODE_PRIVATE);
              String answer = EditTextHelper.getTrimmedText(answerEdit).toUpperCase(Locale.UK);

              SharedPreferences settings82 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
              String answerFINAL = settings82.getString("CORRECT_ANSWER", "nothing");
              if (answerEdit.length() == 0) {

                  tts.speak("Answer the question first!", TextToSpeech.QUEUE_FLUSH, null);
                  AlertDialog alert11 = app.ui.DialogFactory.create(
                          new AlertDialog.Builder(MULTIPLE_3_PICTURES.this), R.mipmap.ic_launcher, "Alert", false,
                          "Answer the question first!"
                  );
                  alert11.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                      @Override
                       public void onClick(DialogInterface dialog,int x){
                      }
                  });
                  alert11.show();
                  return;

              } else {

                  if (app.ui.UpperCaseComparer.equalsUpperTrimmed(correctOptions[currentIndex], Locale.UK, answer)) {
                      releasePlayer();
                      mediaPlayer = MediaPlayer.create(MULTIPLE_3_PICTURES.this, R.raw.clap);
                      mediaPlayer.start();

                      correctCount++;

                      teacherImage.setBackgroundResource(R.drawable.teeachr2);
                      feedbackText.setText("Correct!");
                      feedbackText.setBackgroundResource(R.drawable.bubble);
                      Animation sx = AnimationUtils.loadAnimation(MULTIPLE_3_PICTURES.this, R.anim.bottom_upp);
                      Animation sx1 = AnimationUtils.loadAnimation(MULTIPLE_3_PICTURES.this, R.anim.bottom_upp);
                      feedbackText.setAnimation(sx);
                      teacherImage.setAnimation(sx1);
                      tts.speak("Correct!", TextToSpeech.QUEUE_FLUSH, null);

                      EditTextHelper.appendText(inputField, "1").postDelayed(new Runnable() {
                          @Override
                          public void run() {
                              SharedPreferences settings84 = getSharedPreferences("MyApp_Settings00xbn", 0);
                              String DATE_EDIT = settings84.getString("DATE_EDIT", "TRIAL");
                              if (DATE_EDIT.equals("TRIAL")) {
                                  String sql173 = "SELECT COUNT(*) FROM quizzz3";
                                  int count = (int) DatabaseUtils.longForQuery(database, sql173, null);
                                  if (count >= 4) {
                                      SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", 0).edit();
                                      editor.putString("BANG", "3");
                                      editor.commit();
                                  }
                              }
                              showNextQuestion(MULTIPLE_3_PICTURES.this);
                          }
                      }, 6000);
                      option1Image.setEnabled(false);
                      option2Image.setEnabled(false);
                      option3Image.setEnabled(false);


                      String correctCountz = Integer.toString(correctCount);
                      answerEdit.setText(null);

                  } else {
                      releasePlayer();
                      mediaPlayer = MediaPlayer.create(MULTIPLE_3_PICTURES.this, R.raw.wrong2);
                      mediaPlayer.start();
                      markImage1.setBackgroundResource(R.drawable.wrong_mark);

                      Handler handler = new Handler();
                      handler.postDelayed(new Runnable() {
                          @Override
                          public void run() {
                              showCorrectAnswer(MULTIPLE_3_PICTURES.this);

                          }
                      }, 1200);

                  }
              }

          }
      });
      // Same handling as picture 1, with the token option_picture3 and option 3's value committed
      // under ANSWERED0.
      option3Image.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              answerEdit.setText("option_picture3");
              SharedPreferences.Editor editor7 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
              editor7.putString("ANSWERED" + 0, option3Picture[currentIndex]);
              editor7.commit();
              v.setEnabled(false);
              tts.stop();
              EditTextUtils.readText(answerEdit);
              SharedPreferences settings7 = getSharedPreferences("MyApp_Settings00", Context.MODE_PRIVATE);
              String answer = EditTextHelper.getTrimmedText(answerEdit).toUpperCase(Locale.UK);

              SharedPreferences settings82 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
              String answerFINAL = settings82.getString("CORRECT_ANSWER", "nothing");
              if (answerEdit.length() == 0) {

                  tts.speak("Answer the question first!", TextToSpeech.QUEUE_FLUSH, null);
                  AlertDialog alert11 = app.ui.DialogFactory.create(
                          new AlertDialog.Builder(MULTIPLE_3_PICTURES.this), R.mipmap.ic_launcher, "Alert", false,
                          "Answer the question first!"
                  );
                  alert11.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                      @Override
                       public void onClick(DialogInterface dialog,int x){
                      }
                  });
                  alert11.show();
                  return;

              } else {


                  if (app.ui.UpperCaseComparer.equalsUpperTrimmed(correctOptions[currentIndex], Locale.UK, answer)) {
                      releasePlayer();
                      mediaPlayer = MediaPlayer.create(MULTIPLE_3_PICTURES.this, R.raw.clap);
                      mediaPlayer.start();

                      correctCount++;

                      teacherImage.setBackgroundResource(R.drawable.teeachr2);
                      feedbackText.setText("Correct!");
                      feedbackText.setBackgroundResource(R.drawable.bubble);
                      Animation sx = AnimationUtils.loadAnimation(MULTIPLE_3_PICTURES.this, R.anim.bottom_upp);
                      Animation sx1 = AnimationUtils.loadAnimation(MULTIPLE_3_PICTURES.this, R.anim.bottom_upp);
                      feedbackText.setAnimation(sx);
                      teacherImage.setAnimation(sx1);
                      tts.speak("Correct!", TextToSpeech.QUEUE_FLUSH, null);

                      EditTextHelper.appendText(inputField, "1").postDelayed(new Runnable() {
                          @Override
                          public void run() {
                              SharedPreferences settings84 = getSharedPreferences("MyApp_Settings00xbn", 0);
                              String DATE_EDIT = settings84.getString("DATE_EDIT", "TRIAL");
                              if (DATE_EDIT.equals("TRIAL")) {
                                  String sql173 = "SELECT COUNT(*) FROM quizzz3";
                                  int count = (int) DatabaseUtils.longForQuery(database, sql173, null);
                                  if (count >= 4) {
                                      SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", 0).edit();
                                      editor.putString("BANG", "3");
                                      editor.commit();
                                  }
                              }
                              showNextQuestion(MULTIPLE_3_PICTURES.this);
                          }
                      }, 6000);
                      option1Image.setEnabled(false);
                      option2Image.setEnabled(false);
                      option3Image.setEnabled(false);

                      String correctCountz = Integer.toString(correctCount);
                      answerEdit.setText(null);

                  } else {
                      releasePlayer();
                      mediaPlayer = MediaPlayer.create(MULTIPLE_3_PICTURES.this, R.raw.wrong2);
                      mediaPlayer.start();
                      markImage1.setBackgroundResource(R.drawable.wrong_mark);
                      Handler handler = new Handler();
                      handler.postDelayed(new Runnable() {
                          @Override
                          public void run() {
                              showCorrectAnswer(MULTIPLE_3_PICTURES.this);

                          }
                      }, 1200);

                  }

              }
          }

      });
        // The title shows the topic name, a new line and a marks line built from inputField, a
        // slash and questionCount.
        StringBuilder marksHeader = new StringBuilder().append(TOPIC_NAME0x).append("\nMARKS: ");
        TextLengthAppender.appendLength(inputField, marksHeader, "/");
        NumberTextWriter.appendAndDisplay(marksHeader, questionCount, titleText);
        Cursor cursor = null;
        String sql0 = "SELECT * FROM quizzz where title=?";
        cursor = database.rawQuery(sql0, new String[]{TOPIC_NAME0x});
        // A topic with no rows removes the work entries whose name equals the topic and opens the
        // teacher list. The arrays stay null, which the correctOptions check below relies on, and
        // the onPause that follows the new screen calls finish().
        if (cursor.getCount() == 0) {

            String sql131 = "delete from work where name=?";
            database.execSQL(sql131, new Object[]{TOPIC_NAME0x});
            SharedPreferences settings5x = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            Intent i = new Intent(MULTIPLE_3_PICTURES.this, MY_LIST2_TEACHERS.class);
            startActivity(i);

        } else {
            // One list per array; each loop pass copies one row's columns into them, so the lists
            // grow together and index i refers to the same row in each.
            ArrayList<String> questionsList = new ArrayList<String>();
            ArrayList<String> option1PictureList = new ArrayList<String>();
            ArrayList<String> option2PictureList = new ArrayList<String>();
            ArrayList<String> option3PictureList = new ArrayList<String>();
            ArrayList<String> explanationsList = new ArrayList<String>();
            ArrayList<String> correctOptionsList = new ArrayList<String>();
            ArrayList<String> pictureNamesList = CursorRowList.startRowList(cursor);

            // The loop ends only when the cursor is past the last row, so addColumnAndAdvance, the
            // last call in each pass, is what must move it on.
            while (!cursor.isAfterLast()) {

                // Column indexes follow quizzz's declared order: 0 title, 1 question, 2 opt1, 3
                // opt2, 4 opt3, 5 opt4, 6 correct, 7 picture.
                CursorColumnPairCollector.addColumnPair(cursor, 1, questionsList, 2, option1PictureList);
                CursorColumnPairCollector.addColumnPair(cursor, 3, option2PictureList, 4, option3PictureList);
                CursorColumnPairCollector.addColumnPair(cursor, 5, explanationsList, 6, correctOptionsList);
                CursorColumnCollector.addColumnAndAdvance(cursor, 7, pictureNamesList);

            }

            // toArray with an empty array returns new arrays sized to the row count.
            questions = questionsList.toArray(new String[0]);
            option1Picture = option1PictureList.toArray(new String[0]);
            option2Picture = option2PictureList.toArray(new String[0]);
            option3Picture = option3PictureList.toArray(new String[0]);
            explanations = explanationsList.toArray(new String[0]);
            correctOptions = correctOptionsList.toArray(new String[0]);
            pictureNames = pictureNamesList.toArray(new String[0]);

            // currentIndex is normally 0 here because onPause resets it whenever the previous run
            // left the screen.
            questionText.setText(questions[currentIndex]);

            // The number label is built by SumTextSetter from currentIndex, 1 and a closing
            // parenthesis.
            SumTextSetter.appendSumAndSet(currentIndex, 1, new StringBuilder(), ")", questionNumberText);

            // Values over 40 characters are treated as image data and leave their caption blank;
            // shorter values are shown as the caption. For example "cat.png" (7 characters)
            // appears as text, while a Base64 string thousands of characters long leaves the label
            // empty.
            if (option1Picture[currentIndex].length() > 40) {
                option1Text.setText("");
            } else {
                option1Text.setText(option1Picture[currentIndex]);

            }
            if (option2Picture[currentIndex].length() > 40) {
                option2Text.setText("");
            } else {
                option2Text.setText(option2Picture[currentIndex]);

            }
            if (option3Picture[currentIndex].length() > 40) {
                option3Text.setText("");
            } else {
                option3Text.setText(option3Picture[currentIndex]);

            }
            // Each option is first opened as images/<value> from the app assets and decoded; the
            // stream is closed after decoding.
            AssetManager assetManager3 = getAssets();
            InputStream istr3;
            Bitmap bitmap3 = null;
            try {
                istr3 = assetManager3.open("images/" + option1Picture[currentIndex]);

                String a = option1Picture[currentIndex];
                if (a.equals("download.png")) {
                }
                bitmap3 = BitmapFactory.decodeStream(istr3);
                istr3.close();
                option1Image.setImageBitmap(bitmap3);
            } catch (IOException e) {
                // No such asset: a value under 40 characters shrinks the view to a 1 dp square
                // with the download drawable as background, and a longer value is decoded from
                // Base64 into a bitmap. 1 dp becomes 2 px at density 2.0 and 3 px at 3.0.
                if (option1Picture[currentIndex].length() < 40) {
                    final int reqHeight = 1;
                    int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, reqHeight, getResources().getDisplayMetrics());
                    option1Image.getLayoutParams().height = size;
                    option1Image.getLayoutParams().width = size;
                    option1Image.requestLayout();
                    option1Image.setBackgroundResource(R.drawable.download);
                } else {
                    String imagePath3 = option1Picture[currentIndex];
                    int screenSize3 = getResources().getConfiguration().screenLayout &
                            Configuration.SCREENLAYOUT_SIZE_MASK;
                    byte[] decodedString3 = Base64.decode(imagePath3, Base64.DEFAULT);
                    // decodeByteArray returns null when the bytes are not an image, which leaves
                    // the view without a bitmap.
                    Bitmap decodedByte3 = BitmapFactory.decodeByteArray(decodedString3, 0, decodedString3.length);
                    option1Image.setImageBitmap(decodedByte3);
                }
            }
            // Same asset-then-Base64 loading for option 2.
            AssetManager assetManager4 = getAssets();
            InputStream istr4;
            Bitmap bitmap4 = null;
            try {
                istr4 = assetManager4.open("images/" + option2Picture[currentIndex]);
                String a = option2Picture[currentIndex];
                if (a.equals("download.png")) {
                }
                bitmap4 = BitmapFactory.decodeStream(istr4);
                istr4.close();
                option2Image.setImageBitmap(bitmap4);
            } catch (IOException e) {
                if (option2Picture[currentIndex].length() < 40) {
                    final int reqHeight = 1;
                    int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, reqHeight, getResources().getDisplayMetrics());
                    option2Image.getLayoutParams().height = size;
                    option2Image.getLayoutParams().width = size;
                    option2Image.requestLayout();
                    option2Image.setBackgroundResource(R.drawable.download);

                } else {
                    String imagePath4 = option2Picture[currentIndex];
                    int screenSize3 = getResources().getConfiguration().screenLayout &
                            Configuration.SCREENLAYOUT_SIZE_MASK;
                    byte[] decodedString4 = Base64.decode(imagePath4, Base64.DEFAULT);
                    Bitmap decodedByte4 = BitmapFactory.decodeByteArray(decodedString4, 0, decodedString4.length);
                    option2Image.setImageBitmap(decodedByte4);
                }
            }
            // Same asset-then-Base64 loading for option 3.
            AssetManager assetManager5 = getAssets();
            InputStream istr5;
            Bitmap bitmap5 = null;
            try {
                istr5 = assetManager5.open("images/" + option3Picture[currentIndex]);
                String a = option3Picture[currentIndex];
                if (a.equals("download.png")) {
                }
                bitmap5 = BitmapFactory.decodeStream(istr5);
                istr5.close();
                option3Image.setImageBitmap(bitmap5);

            } catch (IOException e) {
                if (option3Picture[currentIndex].length() < 40) {
                    final int reqHeight = 1;
                    int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, reqHeight, getResources().getDisplayMetrics());
                    option3Image.getLayoutParams().height = size;
                    option3Image.getLayoutParams().width = size;
                    option3Image.requestLayout();
                    option3Image.setBackgroundResource(R.drawable.download);
                } else {
                    String imagePath5 = option3Picture[currentIndex];
                    int screenSize3 = getResources().getConfiguration().screenLayout &
                            Configuration.SCREENLAYOUT_SIZE_MASK;
                    byte[] decodedString5 = Base64.decode(imagePath5, Base64.DEFAULT);
                    Bitmap decodedByte5 = BitmapFactory.decodeByteArray(decodedString5, 0, decodedString5.length);
                    option3Image.setImageBitmap(decodedByte5);
                }
            }
            final java.io.File picture4;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                picture4 = new File(getApplicationContext().getExternalFilesDir(null) + pictureNames[currentIndex] + ".gjpg");
            } else {
                picture4 = new File(Environment.getExternalStorageDirectory(), pictureNames[currentIndex] + ".gjpg");
            }

        }

        // Without questions there is no correct answer to store or question to read out.
        if (correctOptions != null) {
            // CORRECT_ANSWER is committed for this row, and 100 ms later the question is read
            // aloud unless the SUBJECT preference contains "ebele" or "hona" or starts with "Chi".
            PreferenceUtils.putStringAndCommit(getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit(), "CORRECT_ANSWER",
                    correctOptions[currentIndex]).postDelayed(new Runnable() {
                @Override
                public void run() {
                    SharedPreferences settxxx = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                    String SUBJECT = settxxx.getString("SUBJECT", "");
                    if (SUBJECT.contains("ebele") || SUBJECT.contains("hona")|| SUBJECT.startsWith("Chi")) {

                    } else {
                        String strTextToSpeechFinal = questions[currentIndex].replace("_","");
                        tts.speak(strTextToSpeechFinal, TextToSpeech.QUEUE_FLUSH, null);

                    }}
            }, 100);
        }
        // Closed after every read in both branches; the arrays hold their own copies, so later
        // handlers do not need the cursor.
        cursor.close();
    }

    // Shows the result dialog after the last question, otherwise loads the next question.
    public static void showNextQuestion(MULTIPLE_3_PICTURES pictures) {
        // Runs from delayed runnables, which can fire after onPause has finished the activity;
        // this check stops work on a closing screen.
        if (pictures.isFinishing()) return;
        AnimationUtils.loadAnimation(pictures, R.anim.trans_left_in2);
        Animation slide1 = AnimationUtils.loadAnimation(pictures, R.anim.bottom_up);
        // Resets the screen for the next row: the images slide in and become clickable again, the
        // marks line is rebuilt, and the feedback, mark and teacher images are cleared.
        pictures.option1Image.setAnimation(slide1);
        pictures.option2Image.setAnimation(slide1);
        pictures.option3Image.setAnimation(slide1);
        SharedPreferences settings9 = pictures.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        String TOPIC_NAME0x = settings9.getString("TOPIC_NAME", "");
        StringBuilder marksHeader = new StringBuilder().append(TOPIC_NAME0x).append("\nMARKS: ");
        TextLengthAppender.appendLength(pictures.inputField, marksHeader, "/");
        NumberTextWriter.appendAndDisplay(marksHeader, pictures.questionCount, pictures.titleText);
        pictures.option1Image.setEnabled(true);
        pictures.option2Image.setEnabled(true);
        pictures.option3Image.setEnabled(true);
        pictures.feedbackText.setBackgroundResource(R.drawable.download);
        String.valueOf(pictures.questionCount);
        TextLengthHelper.countLength(pictures.inputField);
        pictures.feedbackText.setText("");
        pictures.markImage1.setBackgroundResource(R.drawable.download);
        pictures.teacherImage.setBackgroundResource(R.drawable.download);

        // Last-row test. With questionCount 5 and currentIndex 4, 4 >= 4 opens the results; with
        // currentIndex 3 the else branch moves to index 4.
        if (currentIndex >= pictures.questionCount - 1) {
            final Dialog dialog = new Dialog(pictures);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.marks3);

            WindowManager.LayoutParams lp = WindowBackgroundHelper.applyColorBackground(0, dialog.getWindow());

            Window window = dialog.getWindow();
            lp.copyFrom(window.getAttributes());

            // Full-screen like the search dialogs: window parameters copied, then sized to the
            // display.
            Point dimensions = DisplayUtils.getDisplaySize(pictures.getWindowManager().getDefaultDisplay());
            lp.width = dimensions.x;
            lp.height = dimensions.y;
            pictures.nextButton = (Button) DialogViewHelper.findDialogView(dialog, false, window, lp, R.id.button5);
            TextView resultText = dialog.findViewById(R.id.mark_result);
            ImageView deleteImage = dialog.findViewById(R.id.icon_close);
            TextView questionsCountText = dialog.findViewById(R.id.statement);
            TextView Level_text_coss1 = dialog.findViewById(R.id.title);
            pictures.resultsName = dialog.findViewById(R.id.textView31);
            pictures.progressCircle = dialog.findViewById(R.id.circular);

            SharedPreferences settings96 = pictures.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            String TOPIC_NAME1YH = settings96.getString("TOPIC_NAME", "");
            // The total is counted again from the table for the topic read from preferences, and
            // the correct count comes back from TextCounter as text, which parseDouble turns into
            // a number.
            String sql888xppss36 = "SELECT COUNT(*) FROM quizzz where title=?";
            int questCount7 = (int) DatabaseUtils.longForQuery(pictures.database, sql888xppss36, new String[]{TOPIC_NAME1YH});

            Level_text_coss1.setText(TOPIC_NAME1YH);
            String quesCount = String.valueOf(questCount7);
            String correctCountss = TextCounter.setCharCountAndText(pictures.inputField, resultText, questionsCountText, quesCount);
            double marksDoublez = Double.parseDouble(correctCountss);
            // ScaleMath scales the count against the total and 100; the int cast drops the
            // fraction, so 69.9 becomes 69 and falls in the Good band rather than Well done.
            double actualMarkDoublez = ScaleMath.scale(quesCount, marksDoublez, 100);
            int final_markz = (int) actualMarkDoublez;

            String Level_text_coss1cp = settings96.getString("MODULE", "unregistered learner");
            // scores2 gets the mark as text in its INT column; SQLite's integer affinity stores
            // numeric text such as "80" as the integer 80.
            pictures.database.execSQL("INSERT INTO scores2 VALUES(?,?,?,?,?,?);",
                    new Object[]{pictures.learnerName, "-", Level_text_coss1cp, "2", String.valueOf(final_markz), pictures.timestamp});

            // Animates from 0 up to the mark over 5 seconds; PicturesProgressListenerTwo receives
            // each update together with this activity.
            ValueAnimator animator = ValueAnimator.ofInt(0, final_markz);
            animator.setDuration(5000);
            animator.addUpdateListener(new PicturesProgressListenerTwo(pictures));
            animator.start();
            String level;
            // Bands: 0 to 49 Work Hard, 50 to 59 Well Tried, 60 to 69 Good, 70 to 92 Well done, 93
            // to 100 Excellent. A mark outside 0 to 100 speaks nothing, leaves the label unchanged
            // and stores an empty level. For example 93 gives Excellent and 92 gives Well done.
            if (final_markz >= 0 && final_markz < 50) {
                String myString = "Okay, your mark is " + correctCountss + " out of " + quesCount + " Work Hard!";
                pictures.tts.speak(myString, TextToSpeech.QUEUE_FLUSH, null);
                pictures.resultsName.setText("Work Hard");
                level = "Work Hard";

            } else if (final_markz >= 50 && final_markz < 60) {

                String myString = "Okay, your mark is " + correctCountss + " out of " + quesCount + " Well tried!";
                pictures.tts.speak(myString, TextToSpeech.QUEUE_FLUSH, null);

                pictures.resultsName.setText("Well Tried");
                level = "Well Tried";

            } else if (final_markz >= 60 && final_markz < 70) {

                String myString = "Okay, your mark is " + correctCountss + " out of " + quesCount + " Good!";
                pictures.tts.speak(myString, TextToSpeech.QUEUE_FLUSH, null);

                pictures.resultsName.setText("Good");
                level = "Good";

            } else if (final_markz >= 70 && final_markz < 93) {

                String myString = "Okay, your mark is " + correctCountss + " out of " + quesCount + " Well done!";
                pictures.tts.speak(myString, TextToSpeech.QUEUE_FLUSH, null);

                pictures.resultsName.setText("Well done");
                level = "Well done";

            } else if (final_markz >= 93 && final_markz < 101) {

                String myString = "Okay, your mark is " + correctCountss + " out of " + quesCount + " Excellent Keep it up!";
                pictures.tts.speak(myString, TextToSpeech.QUEUE_FLUSH, null);

                pictures.resultsName.setText("Very Good");
                level = "Excellent Keep it up";
            } else {
                level = "";
            }
            // scores gets the level words and a "correct / total" string such as "4 / 5"; that
            // text is not numeric, so it stays text in the INT column.
            pictures.database.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);",
                    new Object[]{pictures.learnerName, level, pictures.topicName, "3", correctCountss + " / " + quesCount, pictures.timestamp});
            dialog.setOnCancelListener(new Pictures3CancelListener(pictures));

            // The countdown stops here so its TIME UP dialog cannot appear over the results.
            pictures.quizTimer.cancel();

            final TextView Level_text_coss2 = dialog.findViewById(R.id.title);
            deleteImage.setOnClickListener(new TeacherListDialogClickListener2(pictures, dialog));
            // After 5 seconds OpenTeachersListRunnable runs with this activity, whatever the
            // learner does in the dialog meanwhile.
            new Handler().postDelayed(new OpenTeachersListRunnable(pictures), 5000);
            pictures.nextButton.setText("NEXT ACTIVITY");
            pictures.nextButton.setOnClickListener(new PictureTeacherListClickListener2(pictures, dialog));
            Animation slide1xxx = AnimationUtils.loadAnimation(pictures, R.anim.bottom_up);
            pictures.nextButton.startAnimation(slide1xxx);
            dialog.show();

        } else {
            // Moves to the next row, then reloads every row for the topic, so question or
            // explanation edits saved from the menu show up from here on.
            currentIndex++;
            Cursor cursor = null;
            String sql0 = "SELECT * FROM quizzz where title=?";
            cursor = pictures.database.rawQuery(sql0, new String[]{TOPIC_NAME0x});
            // If the topic now has no rows only a toast is shown; the arrays keep their previous
            // contents.
            if (cursor.getCount() == 0) {
                Toast.makeText(pictures, "NO DATA FOUND", Toast.LENGTH_LONG).show();
            } else {
                ArrayList<String> questionsList = new ArrayList<String>();
                ArrayList<String> option1PictureList = new ArrayList<String>();
                ArrayList<String> option2PictureList = new ArrayList<String>();
                ArrayList<String> option3PictureList = new ArrayList<String>();
                ArrayList<String> explanationsList = new ArrayList<String>();
                ArrayList<String> correctOptionsList = new ArrayList<String>();
                ArrayList<String> pictureNamesList = CursorRowList.startRowList(cursor);

                while (!cursor.isAfterLast()) {

                    CursorColumnPairCollector.addColumnPair(cursor, 1, questionsList, 2, option1PictureList);
                    CursorColumnPairCollector.addColumnPair(cursor, 3, option2PictureList, 4, option3PictureList);
                    CursorColumnPairCollector.addColumnPair(cursor, 5, explanationsList, 6, correctOptionsList);
                    CursorColumnCollector.addColumnAndAdvance(cursor, 7, pictureNamesList);

                }

                pictures.questions = questionsList.toArray(new String[0]);
                pictures.option1Picture = option1PictureList.toArray(new String[0]);
                pictures.option2Picture = option2PictureList.toArray(new String[0]);
                pictures.option3Picture = option3PictureList.toArray(new String[0]);
                pictures.explanations = explanationsList.toArray(new String[0]);
                pictures.correctOptions = correctOptionsList.toArray(new String[0]);
                pictures.pictureNames = pictureNamesList.toArray(new String[0]);

                // The rest repeats onCreate's display rules: captions over 40 characters are
                // blanked, assets are tried first, then 1 dp placeholders or Base64 bitmaps.
                pictures.questionText.setText(pictures.questions[currentIndex]);

                SumTextSetter.appendSumAndSet(currentIndex, 1, new StringBuilder(), ")", pictures.questionNumberText);

                if (pictures.option1Picture[currentIndex].length() > 40) {
                    pictures.option1Text.setText("");
                } else {
                    pictures.option1Text.setText(pictures.option1Picture[currentIndex]);

                }
                if (pictures.option2Picture[currentIndex].length() > 40) {
                    pictures.option2Text.setText("");
                } else {
                    pictures.option2Text.setText(pictures.option2Picture[currentIndex]);

                }
                if (pictures.option3Picture[currentIndex].length() > 40) {
                    pictures.option3Text.setText("");
                } else {
                    pictures.option3Text.setText(pictures.option3Picture[currentIndex]);

                }
                AssetManager assetManager3 = pictures.getAssets();
                InputStream istr3;
                Bitmap bitmap3 = null;
                try {
                    istr3 = assetManager3.open("images/" + pictures.option1Picture[currentIndex]);

                    String a = pictures.option1Picture[currentIndex];
                    if (a.equals("download.png")) {
                    }
                    bitmap3 = BitmapFactory.decodeStream(istr3);
                    istr3.close();
                    pictures.option1Image.setImageBitmap(bitmap3);
                } catch (IOException e) {
                    if (pictures.option1Picture[currentIndex].length() < 40) {
                        final int reqHeight = 1;
                        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, reqHeight, pictures.getResources().getDisplayMetrics());
                        pictures.option1Image.getLayoutParams().height = size;
                        pictures.option1Image.getLayoutParams().width = size;
                        pictures.option1Image.requestLayout();
                        pictures.option1Image.setBackgroundResource(R.drawable.download);
                    } else {
                        String imagePath3 = pictures.option1Picture[currentIndex];
                        int screenSize3 = pictures.getResources().getConfiguration().screenLayout &
                                Configuration.SCREENLAYOUT_SIZE_MASK;
                        byte[] decodedString3 = Base64.decode(imagePath3, Base64.DEFAULT);
                        Bitmap decodedByte3 = BitmapFactory.decodeByteArray(decodedString3, 0, decodedString3.length);
                        pictures.option1Image.setImageBitmap(decodedByte3);
                    }
                }
                AssetManager assetManager4 = pictures.getAssets();
                InputStream istr4;
                Bitmap bitmap4 = null;
                try {
                    istr4 = assetManager4.open("images/" + pictures.option2Picture[currentIndex]);
                    String a = pictures.option2Picture[currentIndex];
                    if (a.equals("download.png")) {
                    }
                    bitmap4 = BitmapFactory.decodeStream(istr4);
                    istr4.close();
                    pictures.option2Image.setImageBitmap(bitmap4);
                } catch (IOException e) {
                    if (pictures.option2Picture[currentIndex].length() < 40) {
                        final int reqHeight = 1;
                        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, reqHeight, pictures.getResources().getDisplayMetrics());
                        pictures.option2Image.getLayoutParams().height = size;
                        pictures.option2Image.getLayoutParams().width = size;
                        pictures.option2Image.requestLayout();
                        pictures.option2Image.setBackgroundResource(R.drawable.download);

                    } else {
                        String imagePath4 = pictures.option2Picture[currentIndex];
                        int screenSize3 = pictures.getResources().getConfiguration().screenLayout &
                                Configuration.SCREENLAYOUT_SIZE_MASK;
                        byte[] decodedString4 = Base64.decode(imagePath4, Base64.DEFAULT);
                        Bitmap decodedByte4 = BitmapFactory.decodeByteArray(decodedString4, 0, decodedString4.length);
                        pictures.option2Image.setImageBitmap(decodedByte4);
                    }
                }
                AssetManager assetManager5 = pictures.getAssets();
                InputStream istr5;
                Bitmap bitmap5 = null;
                try {
                    istr5 = assetManager5.open("images/" + pictures.option3Picture[currentIndex]);
                    String a = pictures.option3Picture[currentIndex];
                    if (a.equals("download.png")) {
                    }
                    bitmap5 = BitmapFactory.decodeStream(istr5);
                    istr5.close();
                    pictures.option3Image.setImageBitmap(bitmap5);

                } catch (IOException e) {
                    if (pictures.option3Picture[currentIndex].length() < 40) {
                        final int reqHeight = 1;
                        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, reqHeight, pictures.getResources().getDisplayMetrics());
                        pictures.option3Image.getLayoutParams().height = size;
                        pictures.option3Image.getLayoutParams().width = size;
                        pictures.option3Image.requestLayout();
                        pictures.option3Image.setBackgroundResource(R.drawable.download);
                    } else {
                        String imagePath5 = pictures.option3Picture[currentIndex];
                        int screenSize3 = pictures.getResources().getConfiguration().screenLayout &
                                Configuration.SCREENLAYOUT_SIZE_MASK;
                        byte[] decodedString5 = Base64.decode(imagePath5, Base64.DEFAULT);
                        Bitmap decodedByte5 = BitmapFactory.decodeByteArray(decodedString5, 0, decodedString5.length);
                        pictures.option3Image.setImageBitmap(decodedByte5);
                    }
                }
                final java.io.File picture4;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    picture4 = new File(pictures.getApplicationContext().getExternalFilesDir(null) + pictures.pictureNames[currentIndex] + ".gjpg");
                } else {
                    picture4 = new File(Environment.getExternalStorageDirectory(), pictures.pictureNames[currentIndex] + ".gjpg");
                }

            }
            // The correct value is stored for the new question before SubjectSpeaker2 runs 500 ms
            // later.
            PreferenceUtils.putStringAndCommit(pictures.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit(), "CORRECT_ANSWER",
                    pictures.correctOptions[currentIndex]).postDelayed(new SubjectSpeaker2(pictures), 500);

            // The cursor is closed only after the arrays are built and CORRECT_ANSWER is stored.
            cursor.close();

        }
    }

    /**
     * Runs once the engine created in onCreate is ready. Failures are only logged; later speak
     * calls are still made on the same engine.
     */
    @Override
    public void onInit(int code)
    {
        // TTS is successfully initialized
        if (code == TextToSpeech.SUCCESS) {
            // Setting speech Langauge
            int result = tts.setLanguage(Locale.UK);

            // If your device doesn't support language you set above
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {

                Log.e("TTS", "This Language is not supported");
                tts.stop();
            }

        }
        // TTS is not initialized properly
        else {
            Log.e("TTS", "Initilization Failed!");
        }

    }
    /**
     * Leaving the screen ends the run: currentIndex returns to 0, the countdown stops and the
     * activity finishes, so coming back starts a fresh quiz from the first row.
     */
    @Override
    public void onPause() {
        super.onPause();
        currentIndex=0;
        quizTimer.cancel();
        finish();
        tts.stop();

    }

    /**
     * Releases the media player and shuts down the speech engine before the activity is destroyed;
     * after shutdown tts cannot speak.
     */
    @Override
    protected void onDestroy() {
        releasePlayer();
        tts.shutdown();
        super.onDestroy();
    }

    /**
     * Frees the current clip's player and clears the field, so calling it again or with no clip
     * does nothing and the next MediaPlayer.create starts fresh.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
    /**
     * onResume also runs right after onCreate, where the timer was just started, so cancel then
     * start restarts it from the full ten minutes. DONE is committed as "1" each time the screen
     * comes to the front.
     */
    @Override
    public void onResume() {
        super.onResume();
        quizTimer.cancel();
        quizTimer.start();
        SharedPreferences.Editor editorx = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
        editorx.putString("DONE", "1");
        editorx.commit();
    }
    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // The back press closes this screen and the teacher list opens.
        Intent i = new Intent(MULTIPLE_3_PICTURES.this, MY_LIST2_TEACHERS.class);
        startActivity(i);
    }
    /**
     * Lesson dialog after a wrong pick: shows the question, the correct picture and its
     * explanation, and plays audio or speaks for it. The guard returns when the 1200 ms delay ends
     * after the activity has started finishing.
     */
    public static void showCorrectAnswer(MULTIPLE_3_PICTURES pictures) {
        if (pictures.isFinishing()) return;

        int resId = R.layout.correct_answer11;
        View view = ((LayoutInflater) pictures.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(resId, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(pictures);

        // fruitImage and explanationText are rebound to this dialog's views each time it opens.
        pictures.fruitImage = view.findViewById(R.id.fruits);
        pictures.explanationText = view.findViewById(R.id.fruitname);
        final TextView que = view.findViewById(R.id.que);
        que.setText(pictures.questions[currentIndex]);
        Typeface face =Typeface.createFromAsset(pictures.getAssets(),"fonts/poppins.light.ttf");
        que.setTypeface(face);

        Animation slide= AnimationUtils.loadAnimation(pictures,R.anim.bottom_up);
        pictures.explanationText.setAnimation(slide);
        pictures.explanationText.setTypeface(face);

        SharedPreferences economic = pictures.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        String TEACHER = economic.getString("TEACHER", "");
        String SUBJECT = economic.getString("SUBJECT", "");

        final File recordedFile;

        // A recording named after the row's correct option value plus .mp3 is looked for in the
        // app's external files folder from Android 10, or in external storage before it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            recordedFile = new File(pictures.getApplicationContext().getExternalFilesDir(null) + pictures.correctOptions[currentIndex] + ".mp3");
        } else {
            recordedFile = new File(Environment.getExternalStorageDirectory(), pictures.correctOptions[currentIndex] + ".mp3");

        }

        // If that recording exists it plays instead of speech; otherwise the engine says the
        // correct-answer phrase, adding the explanation unless SUBJECT contains "ebele" or "hona".
        if (recordedFile.exists()) {

                        pictures.releasePlayer();
                        pictures.mediaPlayer = MediaPlayer.create(pictures, Uri.fromFile(recordedFile));
                        pictures.mediaPlayer.start();
        }else {

                        if (SUBJECT.contains("ebele") || SUBJECT.contains("hona") ) {
                            pictures.tts.speak("This is the correct answer! ", TextToSpeech.QUEUE_FLUSH, null);
                        }else {
                            String strTextToSpeechFinal = "This is the correct answer! " + pictures.explanations[currentIndex];
                            pictures.tts.speak(strTextToSpeechFinal, TextToSpeech.QUEUE_FLUSH, null);

                        }

                }
        Bitmap bitmap5;
                    // The correct token picks which option's picture to show. A value of 40 or
                    // more characters is decoded from Base64 into a 300 dp square, which is 600 px
                    // at density 2.0; a shorter value gets a 1 dp view with the download drawable.
                    // A token matching none of the three leaves the image as the layout defines
                    // it.
                    if (pictures.correctOptions[currentIndex].equals("option_picture1")) {

                        if (pictures.option1Picture[currentIndex].length() >= 40) {
                            final int reqHeight = 300;
                            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, reqHeight, pictures.getResources().getDisplayMetrics());
                            pictures.fruitImage.getLayoutParams().height = size;
                            pictures.fruitImage.getLayoutParams().width = size;
                            pictures.fruitImage.requestLayout();
                            String imagePath5 = pictures.option1Picture[currentIndex];
                            byte[] decodedString5 = Base64.decode(imagePath5, Base64.DEFAULT);
                            bitmap5 = BitmapFactory.decodeByteArray(decodedString5, 0, decodedString5.length);
                            pictures.fruitImage.setImageBitmap(bitmap5);
                        } else {
                            final int reqHeight = 1;
                            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, reqHeight, pictures.getResources().getDisplayMetrics());
                            pictures.fruitImage.getLayoutParams().height = size;
                            pictures.fruitImage.getLayoutParams().width = size;
                            pictures.fruitImage.requestLayout();
                            pictures.fruitImage.setBackgroundResource(R.drawable.download);
                        }
                    }
                    else if (pictures.correctOptions[currentIndex].equals("option_picture2")) {

                        if (pictures.option2Picture[currentIndex].length() >= 40) {
                            final int reqHeight = 300;
                            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, reqHeight, pictures.getResources().getDisplayMetrics());
                            pictures.fruitImage.getLayoutParams().height = size;
                            pictures.fruitImage.getLayoutParams().width = size;
                            pictures.fruitImage.requestLayout();
                            String imagePath5 = pictures.option2Picture[currentIndex];
                            byte[] decodedString5 = Base64.decode(imagePath5, Base64.DEFAULT);
                            bitmap5 = BitmapFactory.decodeByteArray(decodedString5, 0, decodedString5.length);
                            pictures.fruitImage.setImageBitmap(bitmap5);
                        } else {
                            final int reqHeight = 1;
                            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, reqHeight, pictures.getResources().getDisplayMetrics());
                            pictures.fruitImage.getLayoutParams().height = size;
                            pictures.fruitImage.getLayoutParams().width = size;
                            pictures.fruitImage.requestLayout();
                            pictures.fruitImage.setBackgroundResource(R.drawable.download);

                        }
                    }else if (pictures.correctOptions[currentIndex].equals("option_picture3")) {
                       if (pictures.option3Picture[currentIndex].length() >= 40) {
                            final int reqHeight = 300;
                            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, reqHeight, pictures.getResources().getDisplayMetrics());
                            pictures.fruitImage.getLayoutParams().height = size;
                            pictures.fruitImage.getLayoutParams().width = size;
                            pictures.fruitImage.requestLayout();

                            String imagePath5 = pictures.option3Picture[currentIndex];
                            byte[] decodedString5 = Base64.decode(imagePath5, Base64.DEFAULT);
                            bitmap5 = BitmapFactory.decodeByteArray(decodedString5, 0, decodedString5.length);
                            pictures.fruitImage.setImageBitmap(bitmap5);
                        } else {
                            final int reqHeight = 1;
                            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, reqHeight, pictures.getResources().getDisplayMetrics());
                            pictures.fruitImage.getLayoutParams().height = size;
                            pictures.fruitImage.getLayoutParams().width = size;
                            pictures.fruitImage.requestLayout();

                            pictures.fruitImage.setBackgroundResource(R.drawable.download);
                        }
                    }

                    // Not cancelable, so Ok,Got it is the only way out; its
                    // Pictures3TrialClickListener receives the activity for whatever follows.
                    pictures.explanationText.setText(pictures.explanations[currentIndex]);
                    builder.setView(view);
                    builder.setCancelable(false);

                    builder.setTitle("LESSON");
                    builder.setPositiveButton("Ok,Got it", new Pictures3TrialClickListener(pictures));

                    builder.show();


    }

    /**
     * Runs one page of the picture search for the query in the most recently opened search dialog.
     * Without a network, or with an empty query, it only shows a toast; otherwise results arrive
     * asynchronously and are added to searchAdapter.
     */
    public void searchImages(int offset){
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        int messageId;
        // isConnectedOrConnecting also counts a link that is still being set up.
        Boolean isNetworkAvailable = networkInfo != null && networkInfo.isConnectedOrConnecting();
        if (isNetworkAvailable) {

            searchService = new SearchClient(1);
            // The query is read from searchEdit, so a search dialog must have been opened before
            // this runs.
            query = searchEdit.getText().toString();

            // Perform a search query using the current query and page
            pageNumber = offset;
            // For example, offset 1 with the query cat empties the grid and loads the first page;
            // offset 2 keeps those items and appends the next page.
            if (pageNumber == 1) {
                // A new query has been made. Clear old data and search again.
                searchAdapter.clear();
            }
            // An empty query falls through to the invalid_query toast; a started search returns
            // early so no toast is shown.
            if (!query.equals("")) {

                searchService.search(query, pageNumber, searchParams, this, new JsonHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        // A failed request shows service_unavailable and adds nothing to the
                        // adapter.
                        super.onFailure(statusCode, headers, responseString, throwable);
                        Toast.makeText(getApplicationContext(), R.string.service_unavailable, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        // Results are read from the items array; each JSON entry becomes a
                        // PictureItem and is appended, so a response without items raises
                        // JSONException and its text is shown as a toast.
                        if (response == null) {
                            return;
                        }
                        try {
                            JSONArray values = response.getJSONArray("items");
                            searchAdapter.addAll(PictureItem.fromJsonArray(values));
                        } catch (JSONException e) {
                            Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                });
                return;
            }
            messageId = R.string.invalid_query;
        } else {
            messageId = R.string.no_internet_connection;
        }
        Toast.makeText(this, messageId, Toast.LENGTH_SHORT).show();
    }
}
