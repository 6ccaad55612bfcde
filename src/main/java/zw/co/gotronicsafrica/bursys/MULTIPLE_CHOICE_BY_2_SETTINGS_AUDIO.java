/*
 * Authors two-option multiple-choice questions with optional pictures and audio, and writes them
 * to a SQLite file on external storage. onCreate resets the audio and picture keys of the
 * "MyApp_Settings00xbn" preferences, restores a draft when a drawing-board flag is set, opens the
 * database, counts the rows stored for the title and wires the click handlers. Pictures and audio
 * come back through onActivityResult, which keeps them Base64-encoded under preference keys that
 * the save and next handlers read when inserting. Next stores one question and clears the form but
 * keeps the title. Save also writes the title's work row and leaves for MY_LIST.
 */
package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import picker.ImagePickerDialog;
import app.ui.AudioTouchListener;
import app.ui.GalleryImageCallback;
import app.ui.CallbackClickListener6;
import app.ui.GalleryPickCallback;
import app.ui.CallbackClickListener8;
import app.ui.SketchDialogButtonListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Fields are public. The drawing fields (drawingView, drawingBitmap, drawingCanvas, paint) are
 * filled by the static sketch helper through the instance it is given, so they hold the state of
 * the most recently opened sketch dialog.
 */
public class MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO extends Activity {

    /**
     * Number of quizzz_fraction rows stored for the current title. It is set from COUNT(*) in
     * onCreate and raised by one after each insert in next. The progress label always shows it
     * plus one, so 3 stored rows display as "4)". Because it is static, one value is shared by
     * every instance of this class in the process until onCreate counts again.
     */
    public static int no_of_questions;

    /**
     * Its text names the file that option-2 audio is copied to (request codes 97, 401 and 98). The
     * copy then overwrites the text with "1".
     */
    public EditText editAudio2;
    /**
     * Bound to the edit_audio_question view. The question-audio results (request codes 0 and 402)
     * set it to "1" once bytes have been copied.
     */
    public EditText answerAudio1;
    /**
     * Bound to the edit_audio_answer view. The answer-audio results (request codes 2, 403 and 999)
     * set it to "1".
     */
    public EditText answerAudio2;
    /**
     * Shared by every audio branch of onActivityResult. Each branch assigns both streams and
     * closes them in its finally block.
     */
    public InputStream inputStream;
    public OutputStream outStream;
    /**
     * Opens the answer-audio chooser. After a copy its label becomes the correct-answer text
     * followed by "2.mp3".
     */
    public Button stopNoteX;

    /**
     * Image view inside the sketch dialog. drawOnCanvas invalidates it after each line so the new
     * stroke appears.
     */
    public ImageView drawingView;
    /**
     * Mutable copy of the hii2 drawable that strokes are drawn into; drawingCanvas wraps it.
     */
    public Bitmap drawingBitmap;
    public Canvas drawingCanvas;
    public int lastX;
    public int lastY;
    /**
     * Black, round-capped stroke of width 10, set up in sketch. drawOnCanvas needs it set before
     * the first touch arrives.
     */
    public Paint paint;

    /**
     * Tappable option letters. A tap copies that option's text into the correct-answer field and
     * swaps the radio backgrounds.
     */
    public TextView answer1a_textView;
    public TextView answer1b_textView;

    /**
     * question_editText1 holds the correct answer's text; the option-letter taps fill it and it is
     * stored in the correct column. question_editText holds the question itself.
     */
    public EditText question_editText1;
    public EditText question_editText;
    /**
     * Option texts, stored in opt1 and opt2. Their lengths are checked untrimmed, so a single
     * space counts as filled.
     */
    public EditText answer1a_editText;
    public EditText answer1b_editText;

    /**
     * Opens the question-audio chooser, which requires question text first.
     */
    public Button addNoteX;
    /**
     * Open the option-1 and option-2 audio choosers.
     */
    public Button audio1;
    public Button audio2;

    /**
     * Uri of the most recent audio result, held while its content is copied.
     */
    public Uri audioUri;
    /**
     * Opened in onCreate and closed in onDestroy. Every save and next query runs against it.
     */
    public SQLiteDatabase mydatabase;
    public TextView q_progress;

    /**
     * Save writes the final question plus the work row and then finishes. Next writes one question
     * and resets the form.
     */
    public Button saveX;
    public Button nexX;

    /**
     * Bound to edit_pic; next resets its text to "download.png".
     */
    public EditText picX;
    /**
     * picture1 shows the question picture, stored under GALLERY_BYTES. explan_picture shows the
     * explanation picture, stored under GALLERY_BYTES2. board and pic_book both open the sketch
     * dialog.
     */
    public ImageView picture1;
    public ImageView board;
    public ImageView explan_picture;
    public ImageView pic_book;

    /**
     * Title shared by all questions in one set. It keys both the COUNT(*) query and the work-table
     * duplicate check, and next makes it unfocusable after the first stored question.
     */
    public EditText editTitle;
    public EditText exPlanation;
    public EditText pic_explan;
    /**
     * Its text names the file that option-1 audio is copied to (request codes 87, 400 and 88). The
     * copy then overwrites the text with "1".
     */
    public EditText editAudio1;

    /**
     * Captured once when the instance is built. Every row this instance saves carries the same
     * time stamp, however long the screen stays open.
     */
    public Date date = new Date();
    /**
     * Goes into the work row's date column, in year-month-day hours:minutes:seconds form.
     */
    public String currentDateandTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    /**
     * The same instant as 14 digits with no separators. The camera and phone-gallery choices store
     * it under PIC.
     */
    public String daily_mark_date2 = new SimpleDateFormat("yyyyMMddHHmmss").format(date);

    public MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO() {
        // these date parts are formatted but not kept
        new SimpleDateFormat("yyyy-MM-dd").format(date);
        new SimpleDateFormat("dd/MM/yyyy  HH:mm:ss").format(date);
        new SimpleDateFormat("EE").format(date);
        new SimpleDateFormat("MM").format(date);
        new SimpleDateFormat("dd").format(date);
        new SimpleDateFormat("yyyy").format(date);
        new SimpleDateFormat("yyyy-MM-dd").format(date);
        new SimpleDateFormat("MMdd").format(date);
    }

    /**
     * Opens a full-screen drawing dialog over a copy of the hii2 drawable. Because the method is
     * static, it takes the activity as a parameter and stores the view, bitmap, canvas and paint
     * on it, so the touch listener and drawOnCanvas share them. A second call replaces all four,
     * so only the newest dialog's canvas receives strokes through these fields.
     */
    public static void sketch(MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO audio) {
        Dialog dialog = new Dialog(audio);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.sheet_layout);
        // A transparent window background, so only the layout's own views show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // Starts from the window's current attributes, so only width and height change.
        params.copyFrom(window.getAttributes());
        Point point = new Point();
        // The display size in pixels becomes the dialog size; for example, a 1080 by 2340 display
        // gives a 1080 by 2340 dialog.
        audio.getWindowManager().getDefaultDisplay().getSize(point);
        params.width = point.x;
        params.height = point.y;
        dialog.setCancelable(true);
        // The attributes are applied only after both sizes are set.
        window.setAttributes(params);
        audio.drawingView = (ImageView) dialog.findViewById(R.id.imageView3);
        Button button = (Button) dialog.findViewById(R.id.button3);

        // The paint is built before the touch listener is attached, so drawOnCanvas never meets an
        // unset paint in this dialog.
        audio.paint = new Paint();
        audio.paint.setColor(Color.BLACK);
        audio.paint.setStyle(Paint.Style.STROKE);
        audio.paint.setStrokeJoin(Paint.Join.ROUND);
        audio.paint.setStrokeCap(Paint.Cap.ROUND);
        audio.paint.setStyle(Paint.Style.STROKE);
        audio.paint.setAntiAlias(true);
        audio.paint.setDither(true);
        audio.paint.setStrokeWidth(10.0F);

        // Lets the view's rendered content be read back through its drawing cache.
        audio.drawingView.setDrawingCacheEnabled(true);

        Bitmap bitmap = BitmapFactory.decodeResource(audio.getResources(), R.drawable.hii2);
        // getConfig can return null for some decoded bitmaps, so ARGB_8888 is the fallback.
        Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
        // Bitmaps decoded from resources may be immutable. A blank bitmap of the same size and
        // config is therefore created, and the resource is drawn onto it through the new canvas.
        // Strokes then go into this copy, not into the resource.
        audio.drawingBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), config);
        audio.drawingCanvas = new Canvas(audio.drawingBitmap);
        audio.drawingCanvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
        // The view shows the mutable copy, so canvas drawing becomes visible after invalidate.
        audio.drawingView.setImageBitmap(audio.drawingBitmap);
        // Both listeners receive the activity; the button listener also receives the dialog.
        audio.drawingView.setOnTouchListener(new AudioTouchListener(audio));
        button.setOnClickListener(new SketchDialogButtonListener(audio, dialog));
        dialog.show();
    }

    /**
     * Draws one stroke segment from view coordinates onto drawingCanvas, scaling each axis by
     * bitmap size over view size. Only the end point is range-checked: a segment ending outside
     * 0..width or 0..height of the view is dropped. Example: a 600x400 bitmap in a 300x200 view
     * gives a scale of 2 on both axes, so a drag from (10,20) to (30,40) draws from (20,40) to
     * (60,80). The scale comes from the bitmap argument, while the line is drawn on drawingCanvas.
     */
    public static void drawOnCanvas(MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO audio, ImageView view, Bitmap bitmap,
            float startX, float startY, float endX, float endY) {
        if (!(endX < 0.0F) && !(endY < 0.0F) && !(endX > view.getWidth()) && !(endY > view.getHeight())) {
            // scale view coordinates to bitmap coordinates
            float scaleX = (float) bitmap.getWidth() / view.getWidth();
            float scaleY = (float) bitmap.getHeight() / view.getHeight();
            audio.drawingCanvas.drawLine(startX * scaleX, startY * scaleY, endX * scaleX, endY * scaleY, audio.paint);
            // Forces the view to redraw from the changed bitmap.
            audio.drawingView.invalidate();
        }
    }

    /**
     * Replaces the default back action with a confirmation dialog. Its YES finishes the
     * activity.
     */
    @SuppressLint({"GestureBackNavigation"})
    @Override
    public void onBackPressed() {

        // The dialog cannot be dismissed by back or by outside taps, so the user must pick YES or
        // NO CANCEL.
        AlertDialog alertDialog10 = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO.this).create();
        alertDialog10.setIcon(R.mipmap.ic_launcher);
        alertDialog10.setTitle("ALERT");
        alertDialog10.setCancelable(false);
        alertDialog10.setMessage("ARE YOU SURE YOU WANT TO EXIT THIS ACTIVITY?");

        // YES uses the neutral button slot and NO CANCEL the positive one.
        alertDialog10.setButton(AlertDialog.BUTTON_NEUTRAL,"YES",
                new android.content.DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Starts MY_LIST and finishes this activity, so this screen does not
                        // stay in the back stack.
                        Intent intent = new Intent(MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO.this,MY_LIST.class);
                        startActivity(intent);
                        finish();

                    }
                });

        // An empty listener: the AlertDialog dismisses itself on a button click, so the user stays
        // on the form with its fields intact.
        alertDialog10.setButton(AlertDialog.BUTTON_POSITIVE,"NO CANCEL",
                new android.content.DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

        alertDialog10.show();

    }


    /**
     * Binds the views, then in order: resets preference keys, restores any board draft, opens the
     * database and counts rows for the title, wires the handlers, and finally writes the progress
     * label. The restore must run before the count, because the count uses the title field's text.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz3_two_settings_audio);

        picture1 = (ImageView) findViewById(R.id.picture1);
        board = (ImageView)findViewById(R.id.board);
        nexX = (Button) findViewById(R.id.next);
        saveX = (Button) findViewById(R.id.save);

        answer1a_textView = (TextView) findViewById(R.id.answer1a_letter);
        answer1b_textView = (TextView) findViewById(R.id.answer1b_letter);

        audio1 = (Button) findViewById(R.id.audio_option1);
        audio2 = (Button) findViewById(R.id.audio_option2);

        answer1a_editText = (EditText) findViewById(R.id.answer1a);
        answer1b_editText = (EditText) findViewById(R.id.answer1b);

        answerAudio2 = (EditText) findViewById(R.id.edit_audio_answer);
        addNoteX = (Button)findViewById(R.id.add_audio);
        stopNoteX = (Button)findViewById(R.id.stop_audio);
        q_progress = (TextView) findViewById(R.id.question_number);
        editTitle = (EditText) findViewById(R.id.edit_title);
        editAudio1 = (EditText) findViewById(R.id.edit_audio1);
        editAudio2 = (EditText) findViewById(R.id.edit_audio2);
        answerAudio1 = (EditText) findViewById(R.id.edit_audio_question);
        picX = (EditText) findViewById(R.id.edit_pic);

        question_editText = (EditText) findViewById(R.id.edit_question);
        question_editText1 = (EditText) findViewById(R.id.question_edit1);
        exPlanation = (EditText) findViewById(R.id.edit_explanation);
        explan_picture = (ImageView)findViewById(R.id.picture1_explanation);
        pic_book = (ImageView)findViewById(R.id.book_page);
        pic_explan = (EditText)findViewById(R.id.edit_picture_explanation);
        answer1a_textView = (TextView) findViewById(R.id.answer1a_letter);
        answer1b_textView = (TextView) findViewById(R.id.answer1b_letter);


        // The four audio keys go back to "0" on every creation. commit writes synchronously, so
        // the values are in place before any handler or result reads them.
        SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("edit_audio1", "0");
        editor.putString("edit_audio2", "0");
        editor.putString("edit_audio_question", "0");
        editor.putString("edit_audio_answer", "0");
        editor.commit();

        // Sets the default pictures for when none is chosen: "download.png" for the question, a blank image for the explanation.
        SharedPreferences prefs5 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        SharedPreferences.Editor editor5 = prefs5.edit();
        // GALLERY_BYTES holds either this file name or, after a camera, gallery or board pick,
        // Base64 image data. Save and next insert whichever is present into the picture column.
        editor5.putString("GALLERY_BYTES", "download.png");
        // The explanation default is a fixed Base64 literal, the same one that next writes back
        // after each stored question.
        editor5.putString("GALLERY_BYTES2", "iVBORw0KGgoAAAANSUhEUgAAADIAAAAeCAYAAABuUU38AAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAAAJcEhZcwAACxMAAAsTAQCanBgAAAAdSURBVFhH7cExAQAAAMKg9U9tCj8gAAAAAADgqgYXjgAB5jw+jQAAAABJRU5ErkJggg==");
        editor5.commit();


        // Marks option 1 as the correct answer. Example: with option 1 reading "cat", a tap sets
        // the correct field to "cat". An empty option instead shows an alert and changes nothing.
        answer1a_textView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // length() counts untrimmed characters, so a lone space passes this check.
                if(answer1a_editText.length()==0){

                    AlertDialog.Builder builder2 = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO.this);
                    AlertDialog alertDialog2 = builder2.create();
                    alertDialog2.setIcon(R.mipmap.ic_launcher);
                    alertDialog2.setTitle("ALERT");
                    alertDialog2.setCancelable(false);
                    alertDialog2.setMessage("FILL IN TEXTFIELDS FIRST.");

                    alertDialog2.setButton(AlertDialog.BUTTON_NEUTRAL,"0K",
                            new android.content.DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });

                    alertDialog2.show();

                }
                else{

                    String mark = answer1a_editText.getText().toString();

                    // The correct answer is kept as text, not as an index. Later edits to option 1
                    // do not reach the correct field until the letter is tapped again.
                    question_editText1.setText(mark);

                    // The tapped letter gets radio2 and the other gets radio1, so these taps never
                    // leave both letters showing radio2.
                    answer1a_textView.setBackgroundResource(R.drawable.radio2);
                    answer1b_textView.setBackgroundResource(R.drawable.radio1);

                }

            }
        });


        // Mirror of option 1's handler: copies answer1b's text into the correct field and swaps
        // the backgrounds the other way.
        answer1b_textView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if(answer1b_editText.length()==0){

                    AlertDialog.Builder builder2 = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO.this);
                    AlertDialog alertDialog2 = builder2.create();
                    alertDialog2.setIcon(R.mipmap.ic_launcher);
                    alertDialog2.setTitle("ALERT");
                    alertDialog2.setCancelable(false);
                    alertDialog2.setMessage("FILL IN TEXTFIELDS FIRST.");

                    alertDialog2.setButton(AlertDialog.BUTTON_NEUTRAL,"0K",
                            new android.content.DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });

                    alertDialog2.show();
                }

                else{
                    String mark = answer1b_editText.getText().toString();

                    question_editText1.setText(mark);

                    answer1a_textView.setBackgroundResource(R.drawable.radio1);
                    answer1b_textView.setBackgroundResource(R.drawable.radio2);
                }

            }
        });

        SharedPreferences prefs_settings = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        prefs_settings.getString("BYTES", "iVBORw0KGgoAAAANSUhEUgAAADIAAAAeCAYAAABuUU38AAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAAAJcEhZcwAACxMAAAsTAQCanBgAAAAdSURBVFhH7cExAQAAAMKg9U9tCj8gAAAAAADgqgYXjgAB5jw+jQAAAABJRU5ErkJggg==");
        prefs_settings.getString("BYTES2", "iVBORw0KGgoAAAANSUhEUgAAADIAAAAeCAYAAABuUU38AAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAAAJcEhZcwAACxMAAAsTAQCanBgAAAAdSURBVFhH7cExAQAAAMKg9U9tCj8gAAAAAADgqgYXjgAB5jw+jQAAAABJRU5ErkJggg==");
        // BYTES_CHECK2 "3": back from the question-picture board (Draw2_MULTIPLE_CHOICE_BY_2);
        // BYTES_CHECK "1": back from the explanation board (Draw_MULTIPLE_CHOICE_BY_2). The draft
        // saved before it opened comes back, and its drawing (BYTES2 or BYTES) is the question
        // picture (GALLERY_BYTES) or the explanation picture (GALLERY_BYTES2).
        boolean questionBoard = prefs_settings.getString("BYTES_CHECK2", "0").equals("3");
        if (questionBoard || prefs_settings.getString("BYTES_CHECK", "0").equals("1")) {
            // Draft fields come back from the keys the picture dialogs saved; missing keys give
            // empty text.
            editTitle.setText(prefs_settings.getString("TOPIC", ""));
            question_editText.setText(prefs_settings.getString("QUESTION_PREF", ""));
            question_editText1.setText(prefs_settings.getString("CORRECT_PREF", ""));
            exPlanation.setText(prefs_settings.getString("EXPLAINATION_PREF", ""));
            pic_explan.setText(prefs_settings.getString("EXPLAIN_PIC_PREF", ""));
            // Picks the drawing key that matches the board: BYTES2 for the question board, BYTES
            // for the explanation board.
            String drawing = prefs_settings.getString(questionBoard ? "BYTES2" : "BYTES", "");
            // Copied into the gallery key so that save and next insert the drawing, not the
            // default set a few lines above.
            prefs_settings.edit().putString(questionBoard ? "GALLERY_BYTES" : "GALLERY_BYTES2", drawing).commit();
            // An empty drawing decodes to zero bytes; decodeByteArray then returns null and the
            // view is cleared. Text that is not valid Base64 makes Base64.decode throw
            // IllegalArgumentException.
            byte[] decoded = Base64.decode(drawing, Base64.DEFAULT);
            (questionBoard ? picture1 : explan_picture).setImageBitmap(BitmapFactory.decodeByteArray(decoded, 0, decoded.length));
        }


        // On Android 10 (Q) and later, the file lives under this app's external files directory;
        // earlier versions use the external storage root. Both paths use the same fixed
        // sub-folder.
        File databaseFile;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            databaseFile = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
        } else {
            databaseFile = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/work2.db");
        }
        // openOrCreateDatabase creates the file if it is absent. The sub-folder is not created
        // here, so it must already exist.
        mydatabase = SQLiteDatabase.openOrCreateDatabase(databaseFile, null);

        // Keeps rollback-journal mode, so the database has no write-ahead -wal or -shm companion
        // files.
        mydatabase.disableWriteAheadLogging();

        // One row per title set. name is the title, teacher joins the NAME and SCHOOL preferences,
        // exercise_number is "oo", date is currentDateandTime and database_code is LEARNING_AREA.
        // Save refuses a title already present here.
        String UserDetails = "CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);";
        mydatabase.execSQL(UserDetails);

        // Eighteen text columns. This screen fills title and question, opt1 and opt2 with the
        // option texts, opt3 with the explanation and opt4 with the explanation picture. opt5 to
        // opt8 get option-1, option-2, question and answer audio, opt9 to opt14 get '0', correct
        // gets the answer text and picture gets the question picture.
        String fraction = "CREATE TABLE IF NOT EXISTS quizzz_fraction (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,opt5 VARCHAR,opt6 VARCHAR,opt7 VARCHAR,opt8 VARCHAR,opt9 VARCHAR,opt10 VARCHAR,opt11 VARCHAR,opt12 VARCHAR,opt13 VARCHAR,opt14 VARCHAR,correct VARCHAR,picture VARCHAR);";
        mydatabase.execSQL(fraction);

        // Counts questions already stored under the title field's current text, which is the
        // restored TOPIC when coming back from a board. Example: two rows titled "Fractions" give
        // 2 and a label of "3)".
        @SuppressLint({"Recycle", "Range"}) Cursor q = mydatabase.rawQuery("SELECT COUNT(*) FROM quizzz_fraction where title=?",
                new String[]{editTitle.getText().toString()});
        // COUNT(*) returns exactly one row even with no matches, so moveToFirst and getLong(0) are
        // valid and give 0 for a new title.
        q.moveToFirst();
        // The long count is narrowed to int for the static counter.
        no_of_questions = (int) q.getLong(0);
        q.close();


        //QUESTION COUNT----------------------------------------
        final SharedPreferences prefs_count = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);


        audio1.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {

                if(answer1a_editText.length()==0){

                    AlertDialog.Builder builder2 = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO.this);
                    AlertDialog alertDialog2 = builder2.create();
                    alertDialog2.setIcon(R.mipmap.ic_launcher);
                    alertDialog2.setTitle("ALERT");
                    alertDialog2.setCancelable(false);
                    alertDialog2.setMessage("FILL IN TEXT FIELDS FIRST.");

                    alertDialog2.setButton(AlertDialog.BUTTON_NEUTRAL,"0K",
                            new android.content.DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });

                    alertDialog2.show();

                }
                else{

                    Intent intent4 = new Intent("android.provider.MediaStore.RECORD_SOUND");
                    startActivityForResult(intent4,432);
                }

            }
        });


        audio2.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {

                editTitle.getText().toString().trim();
                question_editText.getText().toString().trim();
                picX.getText().toString().trim();
                question_editText1.getText().toString().trim();

                if(answer1b_editText.length()==0){

                    AlertDialog.Builder builder2 = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO.this);
                    AlertDialog alertDialog2 = builder2.create();
                    alertDialog2.setIcon(R.mipmap.ic_launcher);
                    alertDialog2.setTitle("ALERT");
                    alertDialog2.setCancelable(false);
                    alertDialog2.setMessage("FILL IN TEXT FIELDS FIRST.");

                    alertDialog2.setButton(AlertDialog.BUTTON_NEUTRAL,"0K",
                            new android.content.DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });

                    alertDialog2.show();

                }else{

                    Intent intent3 = new Intent("android.provider.MediaStore.RECORD_SOUND");
                    startActivityForResult(intent3,877);

                }

            }
        });


        // Both board and pic_book open the same full-screen sketch dialog over the hii2 drawable.
        board.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {

                sketch(MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO.this);

            }
        });


        pic_book.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {
                sketch(MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO.this);

            }
        });


        // Picks the explanation picture. Camera (request 111) and phone gallery (request 222)
        // return to onActivityResult, which stores the image in GALLERY_BYTES2. The asset picker,
        // the sketch dialog and the explanation board are the other choices.
        explan_picture.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {
                getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();

                AlertDialog.Builder builder2 = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO.this);

                builder2.setTitle("SELECT");
                final String[] colors2 = {"CAMERA", "PHONE GALLERY", "STUDSYS GALLERY", "DRAW A DIAGRAM","LABEL A DIAGRAM","SCHOOL BOARD"};
                builder2.setCancelable(false);
                // Checked index 100 matches none of the six rows, so no item starts selected and a
                // tap acts at once.
                builder2.setSingleChoiceItems(colors2, 100, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog2, int which2) {

                        if (which2 == 0) {

                            // Each choice cancels this chooser before starting its next step.
                            dialog2.cancel();
                            Intent takePictureIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                            // startActivityForResult returns at once, so PIC below is written
                            // before the photo arrives. The photo itself is handled under request
                            // 111.
                            startActivityForResult(takePictureIntent, 111);

                            question_editText.getText().toString();

                            SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();

                            // PIC gets the instance's 14-digit time stamp.
                            editor.putString("PIC", daily_mark_date2);
                            editor.commit();

                        } else if (which2 == 1) {

                            dialog2.cancel();
                            Intent intent3 = new Intent(Intent.ACTION_GET_CONTENT);
                            intent3.setType("image/*");
                            startActivityForResult(intent3, 222);

                            question_editText.getText().toString();
                            SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putString("PIC", daily_mark_date2);
                            editor.commit();

                        } else if (which2 == 2) {
                            dialog2.cancel();

                            MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO me = MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO.this;
                            // Lists file names under the assets "images" folder. If listing throws
                            // IOException, the stack trace is printed and the picker opens without
                            // setItems having been called.
                            ImagePickerDialog pickerDialog = new ImagePickerDialog(me);
                            pickerDialog.title = "CHOOSE A PICTURE";
                            pickerDialog.searchHint = "search images";
                            AssetManager assets = me.getAssets();
                            try {
                                pickerDialog.setItems(Arrays.asList(assets.list("images")));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // The picker can be dismissed with back, unlike the chooser that
                            // opened it.
                            pickerDialog.dialog.setCancelable(true);
                            // The explanation and question pickers differ only in their cancel
                            // listener and pick callback: this one uses CallbackClickListener6
                            // with GalleryImageCallback, the question one uses
                            // CallbackClickListener8 with GalleryPickCallback.
                            pickerDialog.cancelListener = new CallbackClickListener6(me, pickerDialog);
                            pickerDialog.show(new GalleryImageCallback(me, pickerDialog));

                        } else if (which2 == 3 || which2 == 4) {

                            // Indexes 3 and 4 open the on-screen drawing dialog for the
                            // explanation picture.
                            dialog2.cancel();
                            sketch(MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO.this);

                        } else if (which2 == 5) {

                            // SCHOOL BOARD opens the full-screen explanation board
                            // Draw_MULTIPLE_CHOICE_BY_2, keeping the draft as the question
                            // picture's boards do.
                            dialog2.cancel();
                            // Draft keys are written trimmed, with commit, which finishes before
                            // the board starts. onCreate restores them only when BYTES_CHECK reads
                            // "1"; onPause in this class writes "0" there.
                            SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                            editor.putString("TOPIC", editTitle.getText().toString().trim());
                            editor.putString("EXPLAIN_PIC_PREF", pic_explan.getText().toString().trim());
                            editor.putString("QUESTION_PREF", question_editText.getText().toString().trim());
                            editor.putString("CORRECT_PREF", question_editText1.getText().toString().trim());
                            editor.putString("EXPLAINATION_PREF", exPlanation.getText().toString().trim());
                            editor.commit();
                            startActivity(new Intent(MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO.this, Draw_MULTIPLE_CHOICE_BY_2.class));

                        }

                    }
                });

                // CANCEL closes the chooser without changes. The builder is not cancelable, so
                // this is the only way out other than a choice.
                builder2.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog3, int which3) {
                        dialog3.cancel();
                    }
                });

                builder2.show();

            }
        });

        // Picks the question picture. Camera (request 123) and phone gallery (request 43) store
        // their image in GALLERY_BYTES through onActivityResult. Choices 3, 4 and 5 all save the
        // draft and open Draw2_MULTIPLE_CHOICE_BY_2.
        picture1.setOnClickListener(new View.OnClickListener(){

            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder2 = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO.this);
                builder2.setTitle("SELECT");
                final String[] colors2 = {"CAMERA", "PHONE GALLERY", "STUDSYS GALLERY", "DRAW A DIAGRAM","LABEL A DIAGRAM","SCHOOL BOARD"};
                builder2.setCancelable(false);
                builder2.setSingleChoiceItems(colors2, 100, new DialogInterface.OnClickListener(){

                    @Override
                    public void onClick(DialogInterface dialog2, int which2){

                        if (which2 == 0){

                            dialog2.cancel();
                            Intent takePictureIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                            // No output Uri is given, so the photo comes back under request 123 as
                            // a small bitmap in the "data" extra.
                            startActivityForResult(takePictureIntent, 123);

                            question_editText.getText().toString();

                            SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();

                            editor.putString("PIC", daily_mark_date2);
                            editor.commit();

                        }else if (which2 == 1){

                            dialog2.cancel();
                            Intent intent3 = new Intent(Intent.ACTION_GET_CONTENT);
                            intent3.setType("image/*");
                            // Request 43 returns the chosen image's Uri.
                            startActivityForResult(intent3, 43);

                            question_editText.getText().toString();
                            SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putString("PIC", daily_mark_date2);
                            editor.commit();

                        } else if (which2 == 2) {
                            dialog2.cancel();

                            MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO me = MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO.this;
                            ImagePickerDialog pickerDialog = new ImagePickerDialog(me);
                            pickerDialog.title = "CHOOSE A PICTURE";
                            pickerDialog.searchHint = "search images";
                            AssetManager assets = me.getAssets();
                            try {
                                pickerDialog.setItems(Arrays.asList(assets.list("images")));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            pickerDialog.dialog.setCancelable(true);
                            pickerDialog.cancelListener = new CallbackClickListener8(me, pickerDialog);
                            pickerDialog.show(new GalleryPickCallback(me, pickerDialog));

                        } else if (which2 == 3){

                            // Saving the draft first lets onCreate refill the form when
                            // BYTES_CHECK2 reads "3" on return. Choices 4 and 5 and the
                            // explanation board choice write the same five keys.
                            dialog2.cancel();
                            SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            //TOPIC and question save
                            editor.putString("TOPIC", editTitle.getText().toString().trim());
                            editor.putString("EXPLAIN_PIC_PREF", pic_explan.getText().toString().trim());
                            editor.putString("QUESTION_PREF", question_editText.getText().toString().trim());
                            editor.putString("CORRECT_PREF", question_editText1.getText().toString().trim());
                            editor.putString("EXPLAINATION_PREF", exPlanation.getText().toString().trim());
                            editor.commit();
                            // Started without finish, so this activity stays in the back stack
                            // under the board.
                            Intent intent2 = new Intent(MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO.this, Draw2_MULTIPLE_CHOICE_BY_2.class);
                            startActivity(intent2);

                        }else if (which2 == 4){

                            dialog2.cancel();
                            SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            //TOPIC and question save
                            editor.putString("TOPIC", editTitle.getText().toString().trim());
                            editor.putString("EXPLAIN_PIC_PREF", pic_explan.getText().toString().trim());
                            editor.putString("QUESTION_PREF", question_editText.getText().toString().trim());
                            editor.putString("CORRECT_PREF", question_editText1.getText().toString().trim());
                            editor.putString("EXPLAINATION_PREF", exPlanation.getText().toString().trim());
                            editor.commit();
                            Intent intent2 = new Intent(MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO.this, Draw2_MULTIPLE_CHOICE_BY_2.class);
                            startActivity(intent2);

                        } else if (which2 == 5) {

                            dialog2.cancel();
                            SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            //TOPIC and question save
                            editor.putString("TOPIC", editTitle.getText().toString().trim());
                            editor.putString("EXPLAIN_PIC_PREF", pic_explan.getText().toString().trim());
                            editor.putString("QUESTION_PREF", question_editText.getText().toString().trim());
                            editor.putString("CORRECT_PREF", question_editText1.getText().toString().trim());
                            editor.putString("EXPLAINATION_PREF", exPlanation.getText().toString().trim());
                            editor.commit();
                            Intent intent2 = new Intent(MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO.this, Draw2_MULTIPLE_CHOICE_BY_2.class);
                            startActivity(intent2);

                        }

                    }
                });builder2.setNeutralButton("CANCEL", new DialogInterface.OnClickListener(){

                    public void onClick(DialogInterface dialog3, int which3){
                        dialog3.cancel();

                    }
                });

                builder2.show();

            }
        });


        // Adds the question audio. The question text must be non-empty because the copied file is
        // named after it; for example, "Name the shape" becomes "Name the shape.mp3". A recording
        // returns under request 0 and a file pick under 402; both store edit_audio_question.
        addNoteX.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {

                editTitle.getText().toString().trim();
                question_editText.getText().toString().trim();
                picX.getText().toString().trim();
                question_editText1.getText().toString().trim();

                if(question_editText.length()==0){

                    AlertDialog.Builder builder2 = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO.this);
                    AlertDialog alertDialog2 = builder2.create();
                    alertDialog2.setIcon(R.mipmap.ic_launcher);
                    alertDialog2.setTitle("ALERT");
                    alertDialog2.setCancelable(false);
                    alertDialog2.setMessage("FILL IN YOUR QUESTION ANSWER FIRST.");

                    alertDialog2.setButton(AlertDialog.BUTTON_NEUTRAL,"0K",
                            new android.content.DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });

                    alertDialog2.show();

                }else{

                    AlertDialog.Builder builder23 = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO.this);
                    builder23.setTitle("SELECT");
                    // Two ways to supply audio: record it with another app, or pick an audio file.
                    final String[] modes = {"RECORD VOICE NOTE", "ADD AUDIO FROM FILE MANAGER"};
                    builder23.setCancelable(false);
                    builder23.setSingleChoiceItems(modes, 100, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            if(which==0) {
                                dialog.cancel();
                                // This is the action string of
                                // MediaStore.Audio.Media.RECORD_SOUND_ACTION. If no installed app
                                // handles it, startActivityForResult throws
                                // ActivityNotFoundException.
                                Intent intent4 = new Intent("android.provider.MediaStore.RECORD_SOUND");
                                startActivityForResult(intent4, 0);
                            }else if(which==1){
                                dialog.cancel();
                                Intent intent4 = new Intent(Intent.ACTION_GET_CONTENT);
                                intent4.setType("audio/*");
                                startActivityForResult(intent4, 402);
                            }

                        }
                    });

                    builder23.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.cancel();
                        }
                    });

                    builder23.show();
                }

            }
        });


        // Adds the correct-answer audio. The correct field must be filled because the file is
        // named from it plus "2.mp3"; for example, "cat" gives "cat2.mp3". Requests 2 (record) and
        // 403 (file) store edit_audio_answer.
        stopNoteX.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {

                editTitle.getText().toString().trim();
                question_editText.getText().toString().trim();
                picX.getText().toString().trim();
                question_editText1.getText().toString().trim();

                if(question_editText1.length()==0){

                    AlertDialog.Builder builder2 = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO.this);
                    AlertDialog alertDialog2 = builder2.create();
                    alertDialog2.setIcon(R.mipmap.ic_launcher);
                    alertDialog2.setTitle("ALERT");
                    alertDialog2.setCancelable(false);
                    alertDialog2.setMessage("FILL IN YOUR CORRECT FIRST.");

                    alertDialog2.setButton(AlertDialog.BUTTON_NEUTRAL,"0K",
                            new android.content.DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });

                    alertDialog2.show();

                }else{

                    AlertDialog.Builder builder23 = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO.this);
                    builder23.setTitle("SELECT");
                    final String[] modes = {"RECORD VOICE NOTE", "ADD AUDIO FROM FILE MANAGER"};
                    builder23.setCancelable(false);
                    builder23.setSingleChoiceItems(modes, 100, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            if(which==0) {
                                dialog.cancel();
                                Intent intent4 = new Intent("android.provider.MediaStore.RECORD_SOUND");
                                startActivityForResult(intent4, 2);
                            }else if(which==1){
                                dialog.cancel();
                                Intent intent4 = new Intent(Intent.ACTION_GET_CONTENT);
                                intent4.setType("audio/*");
                                startActivityForResult(intent4, 403);
                            }

                        }
                    });

                    builder23.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.cancel();
                        }
                    });

                    builder23.show();
                }

            }
        });


        // Adds option-1 audio once option 1 has text. Requests 87 (record) and 400 (file) copy the
        // audio to a file named from editAudio1's text and store it under edit_audio1.
        audio1.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {

                editTitle.getText().toString().trim();
                question_editText.getText().toString().trim();
                picX.getText().toString().trim();
                question_editText1.getText().toString().trim();

                // The check reads option 1 while the file name comes from editAudio1, so option 1
                // must have text before audio can be attached.
                if(answer1a_editText.length()==0){

                    AlertDialog.Builder builder2 = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO.this);
                    AlertDialog alertDialog2 = builder2.create();
                    alertDialog2.setIcon(R.mipmap.ic_launcher);
                    alertDialog2.setTitle("ALERT");
                    alertDialog2.setCancelable(false);
                    alertDialog2.setMessage("FILL IN OPTION 1 FIELD  FIRST.");

                    alertDialog2.setButton(AlertDialog.BUTTON_NEUTRAL,"0K",
                            new android.content.DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });

                    alertDialog2.show();

                }else{

                    AlertDialog.Builder builder23 = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO.this);
                    builder23.setTitle("SELECT");
                    final String[] modes = {"RECORD VOICE NOTE", "ADD AUDIO FROM FILE MANAGER"};
                    builder23.setCancelable(false);
                    builder23.setSingleChoiceItems(modes, 100, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            if(which==0) {
                                dialog.cancel();
                                Intent intent4 = new Intent("android.provider.MediaStore.RECORD_SOUND");
                                startActivityForResult(intent4, 87);
                            }else if(which==1){
                                dialog.cancel();
                                Intent intent4 = new Intent(Intent.ACTION_GET_CONTENT);
                                intent4.setType("audio/*");
                                startActivityForResult(intent4, 400);
                            }

                        }
                    });

                    builder23.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.cancel();
                        }
                    });

                    builder23.show();
                }

            }
        });


        // Adds option-2 audio once option 2 has text. Requests 97 (record) and 401 (file) store
        // edit_audio2, with the file named from editAudio2's text.
        audio2.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {

                editTitle.getText().toString().trim();
                question_editText.getText().toString().trim();
                picX.getText().toString().trim();
                question_editText1.getText().toString().trim();

                if(answer1b_editText.length()==0){

                    AlertDialog.Builder builder2 = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO.this);
                    AlertDialog alertDialog2 = builder2.create();
                    alertDialog2.setIcon(R.mipmap.ic_launcher);
                    alertDialog2.setTitle("ALERT");
                    alertDialog2.setCancelable(false);
                    alertDialog2.setMessage("FILL IN OPTION 2 FIELD  FIRST.");

                    alertDialog2.setButton(AlertDialog.BUTTON_NEUTRAL,"0K",
                            new android.content.DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });

                    alertDialog2.show();

                }else{

                    AlertDialog.Builder builder23 = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO.this);
                    builder23.setTitle("SELECT");
                    final String[] modes = {"RECORD VOICE NOTE", "ADD AUDIO FROM FILE MANAGER"};
                    builder23.setCancelable(false);
                    builder23.setSingleChoiceItems(modes, 100, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            if(which==0) {
                                dialog.cancel();
                                Intent intent4 = new Intent("android.provider.MediaStore.RECORD_SOUND");
                                startActivityForResult(intent4, 97);
                            }else if(which==1){
                                dialog.cancel();
                                Intent intent4 = new Intent(Intent.ACTION_GET_CONTENT);
                                intent4.setType("audio/*");
                                startActivityForResult(intent4, 401);
                            }

                        }
                    });

                    builder23.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.cancel();
                        }
                    });

                    builder23.show();
                }

            }
        });


        // Saves the last question of the set, registers the title in work, then opens MY_LIST and
        // finishes. It needs non-empty trimmed title, question and correct text, non-empty
        // options, and a title absent from work.
        saveX.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The trimmed values are what get stored; the options are stored as typed.
                String title = editTitle.getText().toString().trim();
                String question = question_editText.getText().toString().trim();
                picX.getText().toString().trim();
                String correct = question_editText1.getText().toString().trim();

                prefs_count.getString("BYTES_CHECK", "");

                // Title, question and correct are checked trimmed, as they are stored, so a title
                // or question of only spaces is refused. The two options are checked as typed.
                if((title.length()!=0)&&(question.length()!=0)
                        &&(correct.length()!=0)&&(answer1a_editText.length()!=0)&&(answer1b_editText.length()!=0)){

                    SharedPreferences prefs_count22 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                    // The teacher column becomes NAME, a newline, then SCHOOL. Both default to
                    // empty, which gives just a newline.
                    String grade_check3 =  prefs_count22.getString("NAME", "");
                    String grade_check4 =  prefs_count22.getString("SCHOOL", "");
                    String gallery_string3 =  prefs_count22.getString("edit_audio1", "");
                    String gallery_string4 =  prefs_count22.getString("edit_audio2", "");
                    String gallery_string1 =  prefs_count22.getString("edit_audio_question", "");
                    // These hold "0" unless audio was copied after the last reset (onCreate's or
                    // next's). In that case they hold the Base64 of the copied file.
                    String gallery_string2 =  prefs_count22.getString("edit_audio_answer", "");

                    // A work row with this title means the set was already saved. Next uses the
                    // same check, so after a save neither button accepts that title again.
                    @SuppressLint({"Recycle", "Range"}) Cursor c2 = mydatabase.rawQuery("SELECT * FROM work where name=?", new String[]{title});
                    if (c2.getCount() == 0) {

                        // Disabled before the inserts, so a second tap cannot run them again
                        // before finish takes effect.
                        saveX.setEnabled(false);
                        Toast.makeText(MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO.this,"Processing please wait", Toast.LENGTH_LONG).show();

                        SharedPreferences prefs_la = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                        // LEARNING_AREA, or "nothing" when unset, goes into database_code.
                        String grade_check_la =  prefs_la.getString("LEARNING_AREA", "nothing");

                        prefs_count.getString("PIC", ".");

                        // The question picture is a file name or Base64 data; the explanation
                        // picture is Base64 data.
                        String gal_text =  prefs_count22.getString("GALLERY_BYTES", "");
                        String gal_text2 =  prefs_count22.getString("GALLERY_BYTES2", "");

                        // The work row is inserted before the question row as a separate statement
                        // with no transaction, so a failure in the second insert leaves the work
                        // row in place.
                        mydatabase.execSQL("INSERT INTO work VALUES(?,?,?,?,?);",
                                new Object[]{title, grade_check3 + "\n" + grade_check4, "oo", currentDateandTime, grade_check_la});

                        // Ten bound values, six literal '0's for opt9 to opt14, then correct and
                        // the question picture: eighteen columns in table order.
                        mydatabase.execSQL("INSERT INTO quizzz_fraction VALUES(?,?,?,?,?,?,?,?,?,?,'0','0','0','0','0','0',?,?);",
                                new Object[]{title, question,
                                        answer1a_editText.getText().toString(),
                                        answer1b_editText.getText().toString(),
                                        exPlanation.getText().toString(),
                                        gal_text2,
                                        gallery_string3,
                                        gallery_string4,
                                        gallery_string1,
                                        gallery_string2,
                                        correct, gal_text});

                        // Opening MY_LIST and finishing removes this screen from the back stack.
                        Intent intent = new Intent(MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO.this,MY_LIST.class);
                        startActivity(intent);
                        finish();

                    }else{

                        // Shows one alert per matching work row; each OK re-enables save.
                        while (c2.moveToNext()) {

                            AlertDialog.Builder builder555 = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO.this);
                            AlertDialog alertDialog555 = builder555.create();
                            alertDialog555.setIcon(R.mipmap.ic_launcher);
                            alertDialog555.setTitle("ALERT");
                            alertDialog555.setCancelable(false);
                            alertDialog555.setMessage("RECORD ALREADY EXIST.CHANGE YOUR TITLE NAME");

                            alertDialog555.setButton(AlertDialog.BUTTON_NEUTRAL, "0K",
                                    new android.content.DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            saveX.setEnabled(true);

                                        }
                                    });

                            alertDialog555.show();

                        }

                    }
                    // Closed on both branches once the count and any alerts are done.
                    c2.close();

                }else{

                    // Any empty required field lands here, and nothing is written.
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO.this);
                    AlertDialog alertDialog2 = builder2.create();
                    alertDialog2.setIcon(R.mipmap.ic_launcher);
                    alertDialog2.setTitle("ALERT");
                    alertDialog2.setCancelable(false);
                    alertDialog2.setMessage("FILL IN TEXT ALL FIELDS FIRST.");

                    alertDialog2.setButton(AlertDialog.BUTTON_NEUTRAL,"0K",
                            new android.content.DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });

                    alertDialog2.show();

                }

            }

        });

        // Stores the current question under the title, keeps the title locked and clears
        // everything else for the next question. Unlike save, it writes no work row, so a set
        // grows through repeated next taps and is closed by a single save.
        nexX.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                SharedPreferences prefs55x = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);

                String gallery_string3 =  prefs55x.getString("edit_audio1", "");
                String gallery_string4 =  prefs55x.getString("edit_audio2", "");

                String gallery_string1 =  prefs55x.getString("edit_audio_question", "");
                String gallery_string2 =  prefs55x.getString("edit_audio_answer", "");

                String title = editTitle.getText().toString().trim();
                String question = question_editText.getText().toString().trim();
                picX.getText().toString().trim();
                String correct = question_editText1.getText().toString().trim();

                if((title.length()!=0)&&(question.length()!=0)
                        &&(correct.length()!=0)&&(answer1a_editText.length()!=0)&&(answer1b_editText.length()!=0)){

                    @SuppressLint({"Recycle", "Range"}) Cursor c2 = mydatabase.rawQuery("SELECT * FROM work where name=?", new String[]{title});
                    // The title must not yet be in work, so once save has written it, next refuses
                    // that title.
                    if (c2.getCount() == 0) {
                        nexX.setEnabled(false);

                        SharedPreferences prefs_topic = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                        SharedPreferences.Editor editor_topic = prefs_topic.edit();
                        // TOPIC keeps the title so a board round-trip restores it.
                        editor_topic.putString("TOPIC", title);
                        editor_topic.commit();

                        String gal_text =  prefs55x.getString("GALLERY_BYTES", "");
                        String gal_text2 =  prefs55x.getString("GALLERY_BYTES2", "");

                        // The toast number counts the row being inserted: with 2 stored it reads
                        // "QUESTION 3". The counter rises to 3 only after the insert, and the
                        // label then shows "4)".
                        int no_of_question = no_of_questions +1;
                        Toast.makeText(MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO.this,"QUESTION "+no_of_question+ " SUCCESSFULLY SAVED",Toast.LENGTH_LONG).show();
                        // Same column mapping as save's insert.
                        mydatabase.execSQL("INSERT INTO quizzz_fraction VALUES(?,?,?,?,?,?,?,?,?,?,'0','0','0','0','0','0',?,?);",
                                new Object[]{title, question,
                                        answer1a_editText.getText().toString(),
                                        answer1b_editText.getText().toString(),
                                        exPlanation.getText().toString(),
                                        gal_text2,
                                        gallery_string3,
                                        gallery_string4,
                                        gallery_string1,
                                        gallery_string2,
                                        correct, gal_text});
                        no_of_questions++;

                        pic_explan.setText("download.png");

                        nexX.setEnabled(true);

                        //NEW QUESTION NUMBER
                        int my_question15 = no_of_questions +1;
                        q_progress.setText(my_question15 +")");

                        // An android.resource Uri for drawable cam3, shown as the empty
                        // question-picture placeholder. The stored default is reset separately
                        // below.
                        String path15 = "android.resource://"+getPackageName()+"/drawable/cam3";
                        Uri imagaex15 = Uri.parse(path15);

                        // The title becomes unfocusable so following questions keep it, and
                        // no_of_questions stays a count for that one title.
                        editTitle.setFocusable(false);
                        picture1.setImageURI(imagaex15);

                        // Correct, options, question and explanation are cleared; the title stays.
                        question_editText1.setText("");
                        answer1a_editText.setText("");
                        answer1b_editText.setText("");

                        // Both letters go back to radio1, so no option shows as chosen.
                        answer1b_textView.setBackgroundResource(R.drawable.radio1);
                        answer1a_textView.setBackgroundResource(R.drawable.radio1);

                        question_editText.setText("");
                        picX.setText("download.png");
                        exPlanation.setText("");
                        pic_explan.setText("download.png");

                        SharedPreferences prefs23 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                        SharedPreferences.Editor editor23 = prefs23.edit();
                        // BYTES is reset to the default literal, read straight back below, and
                        // shown in the explanation picture.
                        editor23.putString("BYTES", "iVBORw0KGgoAAAANSUhEUgAAADIAAAAeCAYAAABuUU38AAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAAAJcEhZcwAACxMAAAsTAQCanBgAAAAdSURBVFhH7cExAQAAAMKg9U9tCj8gAAAAAADgqgYXjgAB5jw+jQAAAABJRU5ErkJggg==");
                        editor23.commit();

                        SharedPreferences prefs_bytes = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                        // Reads the value just committed, so it equals the literal above.
                        String bytes_string = prefs_bytes.getString("BYTES", "iVBORw0KGgoAAAANSUhEUgAAADIAAAAeCAYAAABuUU38AAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAAAJcEhZcwAACxMAAAsTAQCanBgAAAAdSURBVFhH7cExAQAAAMKg9U9tCj8gAAAAAADgqgYXjgAB5jw+jQAAAABJRU5ErkJggg==");
                        prefs_bytes.getString("BYTES2", "iVBORw0KGgoAAAANSUhEUgAAADIAAAAeCAYAAABuUU38AAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAAAJcEhZcwAACxMAAAsTAQCanBgAAAAdSURBVFhH7cExAQAAAMKg9U9tCj8gAAAAAADgqgYXjgAB5jw+jQAAAABJRU5ErkJggg==");

                        //QUESTION PICTURE
                        SharedPreferences prefs5 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                        SharedPreferences.Editor editor5 = prefs5.edit();
                        // Both picture keys and the four audio keys return to their defaults, so
                        // the next question does not inherit this question's pictures or audio.
                        editor5.putString("edit_audio1", "0");
                        editor5.putString("edit_audio2", "0");
                        editor5.putString("edit_audio_question", "0");
                        editor5.putString("edit_audio_answer", "0");
                        editor5.putString("GALLERY_BYTES2", "iVBORw0KGgoAAAANSUhEUgAAADIAAAAeCAYAAABuUU38AAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAAAJcEhZcwAACxMAAAsTAQCanBgAAAAdSURBVFhH7cExAQAAAMKg9U9tCj8gAAAAAADgqgYXjgAB5jw+jQAAAABJRU5ErkJggg==");
                        editor5.putString("GALLERY_BYTES", "download.png");
                        editor5.commit();

                        // Decodes the reset literal for display; the explanation view then gets a
                        // fixed size.
                        byte[] decodedString = Base64.decode(bytes_string, Base64.DEFAULT);
                        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        explan_picture.setImageBitmap(decodedByte);
                        // Converts 300dp to pixels for this screen; at density 2.0 this is 600 px,
                        // used for both height and width.
                        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300.0F, getResources().getDisplayMetrics());
                        explan_picture.getLayoutParams().height = size;
                        explan_picture.getLayoutParams().width = size;
                        // requestLayout makes the new size take effect.
                        explan_picture.requestLayout();

                    }else{

                        // When a work row already exists, one alert is shown per row. OK clears
                        // the title and re-enables next so a different title can be typed.
                        while (c2.moveToNext()) {

                            AlertDialog.Builder builder555 = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO.this);
                            AlertDialog alertDialog555 = builder555.create();
                            alertDialog555.setIcon(R.mipmap.ic_launcher);
                            alertDialog555.setTitle("ALERT");
                            alertDialog555.setCancelable(false);
                            alertDialog555.setMessage("RECORD ALREADY EXIST.\n\nCHANGE YOUR TITLE NAME");

                            alertDialog555.setButton(AlertDialog.BUTTON_NEUTRAL, "0K",
                                    new android.content.DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            editTitle.setText("");
                                            nexX.setEnabled(true);

                                        }
                                    });

                            alertDialog555.show();

                        }

                    }
                    c2.close();

                }else{

                    AlertDialog.Builder builder2 = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO.this);
                    AlertDialog alertDialog2 = builder2.create();
                    alertDialog2.setIcon(R.mipmap.ic_launcher);
                    alertDialog2.setTitle("ALERT");
                    alertDialog2.setCancelable(false);
                    alertDialog2.setMessage("FILL IN ALL FIELDS FIRST.");

                    alertDialog2.setButton(AlertDialog.BUTTON_NEUTRAL,"0K",
                            new android.content.DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });

                    alertDialog2.show();

                }

            }

        });

        // Runs last in onCreate, after the count, and shows the next question's number.
        q_progress.setText((no_of_questions +1)+")");

    }

    /**
     * Dispatches on request code. Each branch requires RESULT_OK, so a cancelled pick changes
     * nothing. Pictures: 123 and 43 fill the question picture and GALLERY_BYTES, while 111 and 222
     * fill the explanation picture and GALLERY_BYTES2. Audio: 0 and 402 are question audio; 2, 403
     * and 999 answer audio; 87, 400 and 88 option 1; 97, 401 and 98 option 2. Each is stored as
     * Base64 under its preference key.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if((resultCode == Activity.RESULT_OK) && (requestCode == 123)) {
            // Without an output Uri, the camera returns a small bitmap in the "data" extra.
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            picture1.setImageBitmap(photo);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // JPEG at quality 50 on the 0 to 100 scale.
            photo.compress(Bitmap.CompressFormat.JPEG, 50, stream);
            // Base64.DEFAULT wraps lines with newlines; the Base64.decode calls in onCreate and
            // next accept that form.
            final String Image = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);

            SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();

            // Overwrites the "download.png" default or an earlier pick.
            editor.putString("GALLERY_BYTES", Image);
            editor.commit();

        }


        if((resultCode == Activity.RESULT_OK) && (requestCode == 43)) {

            // Opening a descriptor first checks that the Uri can be read. If it cannot, the stack
            // trace is printed and the method returns with neither the view nor the key changed.
            final Uri imageUri = data.getData();
            AssetFileDescriptor fileDescriptor = null;
            try {
                fileDescriptor =getApplicationContext().getContentResolver().openAssetFileDescriptor(imageUri, "r");
            }catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }

            String.valueOf(fileDescriptor.getLength());
            try {
                // The descriptor is closed at once; the bitmap is read separately below.
                fileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            Bitmap photo = null;
            try {
                // A full-size decode through the content resolver. On IOException the view keeps
                // its old image.
                photo = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                picture1.setImageBitmap(photo);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // With no bitmap, nothing is stored and the key keeps its earlier value.
            if (photo == null) return;
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            photo.compress(Bitmap.CompressFormat.JPEG, 50, stream);
            final String Image = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
            SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("GALLERY_BYTES", Image);
            editor.commit();

        }


        //explanation
        if((resultCode == Activity.RESULT_OK) && (requestCode == 111)) {
            // Same as request 123, but for the explanation picture and GALLERY_BYTES2.
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            explan_picture.setImageBitmap(photo);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            photo.compress(Bitmap.CompressFormat.JPEG, 50, stream);
            final String Image = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);

            SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();

            // Overwrites any earlier explanation picture, including a restored drawing.
            editor.putString("GALLERY_BYTES2", Image);
            editor.commit();

        }


        // Same as request 43, but for the explanation picture. The early return also skips the
        // branches below, which cannot match this code.
        if((resultCode == Activity.RESULT_OK) && (requestCode == 222)) {

            final Uri imageUri = data.getData();
            AssetFileDescriptor fileDescriptor = null;
            try {
                fileDescriptor =getApplicationContext().getContentResolver().openAssetFileDescriptor(imageUri, "r");
            }catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }

            String.valueOf(fileDescriptor.getLength());
            try {
                fileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            Bitmap photo = null;
            try {
                photo = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                explan_picture.setImageBitmap(photo);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // As for request 43, a missing bitmap leaves GALLERY_BYTES2 unchanged.
            if (photo == null) return;
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            photo.compress(Bitmap.CompressFormat.JPEG, 50, stream);
            final String Image = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
            SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("GALLERY_BYTES2", Image);
            editor.commit();

        }


        // each audio result copies the picked audio to a file and keeps it as Base64 in the preferences
        if((resultCode == Activity.RESULT_OK)&& (requestCode ==0)){

            // Request 0, recorded question audio. The Uri's content is copied into a file named
            // from the trimmed question text plus ".mp3", and the file's Base64 becomes
            // edit_audio_question.
            audioUri=data.getData();
            try{
                inputStream = getContentResolver().openInputStream(audioUri);
                File file;
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                    file = new File(getApplicationContext().getExternalFilesDir(null) + question_editText.getText().toString().trim() + ".mp3");
                }else {
                    // Before Android 10 the file goes in the external storage root.
                    file = new File(Environment.getExternalStorageDirectory(), question_editText.getText().toString().trim() + ".mp3");
                }
                outStream = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int length;
                // Each pass writes one chunk of up to 1024 bytes, then rereads the whole file
                // written so far and commits its Base64, so the last pass leaves the full copy
                // stored. Example: 2500 bytes give passes of 1024, 1024 and 452 bytes, and the
                // final value encodes all 2500. An empty source skips the loop and leaves the key
                // and labels unchanged.
                while ((length = inputStream.read(buffer)) > 0){

                    outStream.write(buffer, 0, length);

                    // answerAudio1 shows "1", and the button label shows the untrimmed question
                    // text with ".mp3".
                    answerAudio1.setText("1");
                    addNoteX.setText(question_editText.getText().toString()+".mp3");

                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    // FileOutputStream writes straight to the file, so this reread sees every
                    // chunk written so far.
                    FileInputStream fin = new FileInputStream(new File(String.valueOf(file)));
                    byte[] buf = new byte[1024];
                    int n;
                    while (-1 != (n = fin.read(buf)))
                        outputStream.write(buf, 0, n);
                    fin.close();
                    byte[] bytes = outputStream.toByteArray();
                    String aa = Base64.encodeToString(bytes, Base64.DEFAULT);

                    SharedPreferences prefs6 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                    SharedPreferences.Editor editor6 = prefs6.edit();
                    editor6.putString("edit_audio_question", aa);
                    editor6.commit();

                }
            } catch (IOException e) {
                // Any IOException while opening, copying or rereading ends the copy. The key keeps
                // whatever the last completed pass committed; for example, a failure on the third
                // pass leaves the first 2048 bytes.
                e.printStackTrace();
                Toast.makeText(MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO.this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();

            } finally {
                try {
                    if (inputStream != null) inputStream.close();
                    if (outStream != null) outStream.close();
                } catch (IOException e) {
                    Toast.makeText(MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO.this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();
                }
            }

        }


        // Request 402, audio chosen from files: the same copy into the question-named file, stored
        // under edit_audio_question.
        if((resultCode == Activity.RESULT_OK)&& (requestCode ==402)){

            audioUri = data.getData();
            try {
                inputStream = getContentResolver().openInputStream(audioUri);
                File file;
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                    file = new File(getApplicationContext().getExternalFilesDir(null) + question_editText.getText().toString().trim() + ".mp3");
                }else {
                    file = new File(Environment.getExternalStorageDirectory(), question_editText.getText().toString().trim() + ".mp3");
                }
                outStream = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int length;
                while ((length = inputStream.read(buffer)) > 0) {

                    outStream.write(buffer, 0, length);

                    answerAudio1.setText("1");
                    addNoteX.setText(question_editText.getText().toString()+".mp3");

                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    FileInputStream fin = new FileInputStream(new File(String.valueOf(file)));
                    byte[] buf = new byte[1024];
                    int n;
                    while (-1 != (n = fin.read(buf)))
                        outputStream.write(buf, 0, n);
                    fin.close();
                    byte[] bytes = outputStream.toByteArray();
                    String aa = Base64.encodeToString(bytes, Base64.DEFAULT);

                    SharedPreferences prefs6 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                    SharedPreferences.Editor editor6 = prefs6.edit();
                    editor6.putString("edit_audio_question", aa);
                    editor6.commit();

                }
            }catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO.this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();

            }finally {
                try {
                    if (inputStream != null) inputStream.close();
                    if (outStream != null) outStream.close();
                } catch (IOException e) {
                    Toast.makeText(MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO.this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();
                }
            }

        }


        // Request 2, recorded answer audio. It is copied to a file named from the trimmed correct
        // text plus "2.mp3" and stored under edit_audio_answer. answerAudio2 becomes "1", and the
        // stop button's label shows the file name.
        if((resultCode == Activity.RESULT_OK)&& (requestCode ==2)){

            audioUri=data.getData();
            try{
                inputStream = getContentResolver().openInputStream(audioUri);
                File file;
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                    file = new File(getApplicationContext().getExternalFilesDir(null) + question_editText1.getText().toString().trim() + "2.mp3");
                }else {
                    file = new File(Environment.getExternalStorageDirectory(), question_editText1.getText().toString().trim() + "2.mp3");
                }
                outStream = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int length;
                while ((length = inputStream.read(buffer)) > 0){

                    outStream.write(buffer, 0, length);

                    answerAudio2.setText("1");
                    stopNoteX.setText(question_editText1.getText().toString()+"2.mp3");

                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    FileInputStream fin = new FileInputStream(new File(String.valueOf(file)));
                    byte[] buf = new byte[1024];
                    int n;
                    while (-1 != (n = fin.read(buf)))
                        outputStream.write(buf, 0, n);
                    fin.close();
                    byte[] bytes = outputStream.toByteArray();
                    String aa = Base64.encodeToString(bytes, Base64.DEFAULT);

                    SharedPreferences prefs6 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                    SharedPreferences.Editor editor6 = prefs6.edit();
                    editor6.putString("edit_audio_answer", aa);
                    editor6.commit();

                }
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO.this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();

            } finally {
                try {
                    if (inputStream != null) inputStream.close();
                    if (outStream != null) outStream.close();
                } catch (IOException e) {
                    Toast.makeText(MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO.this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();
                }
            }

        }

        // Request 403: the file-picker twin of request 2.
        if((resultCode == Activity.RESULT_OK)&& (requestCode ==403)){

            audioUri = data.getData();
            try {
                inputStream = getContentResolver().openInputStream(audioUri);
                File file;
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                    file = new File(getApplicationContext().getExternalFilesDir(null) + question_editText1.getText().toString().trim() + "2.mp3");
                }else {
                    file = new File(Environment.getExternalStorageDirectory(), question_editText1.getText().toString().trim() + "2.mp3");
                }
                outStream = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int length;
                while ((length = inputStream.read(buffer)) > 0) {

                    outStream.write(buffer, 0, length);

                    answerAudio2.setText("1");
                    stopNoteX.setText(question_editText1.getText().toString()+"2.mp3");

                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    FileInputStream fin = new FileInputStream(new File(String.valueOf(file)));
                    byte[] buf = new byte[1024];
                    int n;
                    while (-1 != (n = fin.read(buf)))
                        outputStream.write(buf, 0, n);
                    fin.close();
                    byte[] bytes = outputStream.toByteArray();
                    String aa = Base64.encodeToString(bytes, Base64.DEFAULT);

                    SharedPreferences prefs6 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                    SharedPreferences.Editor editor6 = prefs6.edit();
                    editor6.putString("edit_audio_answer", aa);
                    editor6.commit();

                }
            }catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO.this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();

            }finally {
                try {
                    if (inputStream != null) inputStream.close();
                    if (outStream != null) outStream.close();
                } catch (IOException e) {
                    Toast.makeText(MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO.this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();
                }
            }

        }


        // Request 87, recorded option-1 audio. The file is named from editAudio1's trimmed text
        // plus ".mp3" and stored under edit_audio1. The first pass sets editAudio1 to "1", so a
        // later option-1 copy names its file "1.mp3".
        if((resultCode == Activity.RESULT_OK)&& (requestCode ==87)){

            audioUri=data.getData();
            try{
                inputStream = getContentResolver().openInputStream(audioUri);
                File file;
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                    file = new File(getApplicationContext().getExternalFilesDir(null) + editAudio1.getText().toString().trim() + ".mp3");
                }else {
                    file = new File(Environment.getExternalStorageDirectory(), editAudio1.getText().toString().trim() + ".mp3");
                }
                outStream = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int length;
                while ((length = inputStream.read(buffer)) > 0){

                    outStream.write(buffer, 0, length);

                    editAudio1.setText("1");
                    // The button label uses option 1's text, not the file name; for example, "cat"
                    // gives "cat.mp3".
                    audio1.setText(answer1a_editText.getText().toString()+".mp3");

                    //BYTE DATA
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    FileInputStream fin = new FileInputStream(new File(String.valueOf(file)));
                    byte[] buf = new byte[1024];
                    int n;
                    while (-1 != (n = fin.read(buf)))
                        outputStream.write(buf, 0, n);
                    fin.close();
                    byte[] bytes = outputStream.toByteArray();
                    String aaa = Base64.encodeToString(bytes, Base64.DEFAULT);

                    SharedPreferences prefs2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);

                    SharedPreferences.Editor editor2 = prefs2.edit();

                    editor2.putString("edit_audio1", aaa);

                    editor2.commit();

                }
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO.this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();

            } finally {
                try {
                    if (inputStream != null) inputStream.close();
                    if (outStream != null) outStream.close();
                } catch (IOException e) {
                    Toast.makeText(MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO.this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();
                }
            }

        }


        // Request 400: the file-picker twin of request 87.
        if((resultCode == Activity.RESULT_OK)&& (requestCode ==400)){

            audioUri = data.getData();
            try {
                inputStream = getContentResolver().openInputStream(audioUri);
                File file;
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                    file = new File(getApplicationContext().getExternalFilesDir(null) + editAudio1.getText().toString().trim() + ".mp3");
                }else {
                    file = new File(Environment.getExternalStorageDirectory(), editAudio1.getText().toString().trim() + ".mp3");
                }
                outStream = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int length;
                while ((length = inputStream.read(buffer)) > 0) {

                    outStream.write(buffer, 0, length);

                    editAudio1.setText("1");
                    audio1.setText(answer1a_editText.getText().toString()+".mp3");

                    //BYTE DATA
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    FileInputStream fin = new FileInputStream(new File(String.valueOf(file)));
                    byte[] buf = new byte[1024];
                    int n;
                    while (-1 != (n = fin.read(buf)))
                        outputStream.write(buf, 0, n);
                    fin.close();
                    byte[] bytes = outputStream.toByteArray();
                    String aaa = Base64.encodeToString(bytes, Base64.DEFAULT);

                    SharedPreferences prefs2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);

                    SharedPreferences.Editor editor2 = prefs2.edit();

                    editor2.putString("edit_audio1", aaa);

                    editor2.commit();
                }
            }catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO.this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();

            }finally {
                try {
                    if (inputStream != null) inputStream.close();
                    if (outStream != null) outStream.close();
                } catch (IOException e) {
                    Toast.makeText(MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO.this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();
                }
            }

        }


        // Request 88 follows the same steps as request 87 and stores edit_audio1.
        if((resultCode == Activity.RESULT_OK)&& (requestCode ==88)){

            audioUri=data.getData();
            try{
                inputStream = getContentResolver().openInputStream(audioUri);
                File file;
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                    file = new File(getApplicationContext().getExternalFilesDir(null) + editAudio1.getText().toString().trim() + ".mp3");
                }else {
                    file = new File(Environment.getExternalStorageDirectory(), editAudio1.getText().toString().trim() + ".mp3");
                }
                outStream = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int length;
                while ((length = inputStream.read(buffer)) > 0){

                    outStream.write(buffer, 0, length);

                    editAudio1.setText("1");
                    audio1.setText(answer1a_editText.getText().toString()+".mp3");

                    //BYTE DATA
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    FileInputStream fin = new FileInputStream(new File(String.valueOf(file)));
                    byte[] buf = new byte[1024];
                    int n;
                    while (-1 != (n = fin.read(buf)))
                        outputStream.write(buf, 0, n);
                    fin.close();
                    byte[] bytes = outputStream.toByteArray();
                    String aaa = Base64.encodeToString(bytes, Base64.DEFAULT);

                    SharedPreferences prefs2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);

                    SharedPreferences.Editor editor2 = prefs2.edit();

                    editor2.putString("edit_audio1", aaa);

                    editor2.commit();

                }
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO.this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();

            } finally {
                try {
                    if (inputStream != null) inputStream.close();
                    if (outStream != null) outStream.close();
                } catch (IOException e) {
                    Toast.makeText(MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO.this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();
                }
            }

        }

        // Request 97, recorded option-2 audio. The file is named from editAudio2's text, the
        // Base64 goes under edit_audio2, and the label comes from option 2's text.
        if((resultCode == Activity.RESULT_OK)&& (requestCode ==97)){

            audioUri=data.getData();
            try{
                inputStream = getContentResolver().openInputStream(audioUri);
                File file;
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                    file = new File(getApplicationContext().getExternalFilesDir(null) + editAudio2.getText().toString().trim() + ".mp3");
                }else {
                    file = new File(Environment.getExternalStorageDirectory(), editAudio2.getText().toString().trim() + ".mp3");
                }
                outStream = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int length;
                while ((length = inputStream.read(buffer)) > 0){

                    outStream.write(buffer, 0, length);

                    editAudio2.setText("1");
                    audio2.setText(answer1b_editText.getText().toString()+".mp3");

                    //BYTE DATA
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    FileInputStream fin = new FileInputStream(new File(String.valueOf(file)));
                    byte[] buf = new byte[1024];
                    int n;
                    while (-1 != (n = fin.read(buf)))
                        outputStream.write(buf, 0, n);
                    fin.close();
                    byte[] bytes = outputStream.toByteArray();
                    String aaa = Base64.encodeToString(bytes, Base64.DEFAULT);

                    SharedPreferences prefs2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);

                    SharedPreferences.Editor editor2 = prefs2.edit();

                    editor2.putString("edit_audio2", aaa);

                    editor2.commit();

                }
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO.this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();

            } finally {
                try {
                    if (inputStream != null) inputStream.close();
                    if (outStream != null) outStream.close();
                } catch (IOException e) {
                    Toast.makeText(MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO.this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();
                }
            }

        }


        // Request 401: the file-picker twin of request 97.
        if((resultCode == Activity.RESULT_OK)&& (requestCode ==401)){

            audioUri = data.getData();
            try {
                inputStream = getContentResolver().openInputStream(audioUri);
                File file;
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                    file = new File(getApplicationContext().getExternalFilesDir(null) + editAudio2.getText().toString().trim() + ".mp3");
                }else {
                    file = new File(Environment.getExternalStorageDirectory(), editAudio2.getText().toString().trim() + ".mp3");
                }
                outStream = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int length;
                while ((length = inputStream.read(buffer)) > 0) {

                    outStream.write(buffer, 0, length);

                    editAudio2.setText("1");
                    audio2.setText(answer1b_editText.getText().toString()+".mp3");

                    //BYTE DATA
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    FileInputStream fin = new FileInputStream(new File(String.valueOf(file)));
                    byte[] buf = new byte[1024];
                    int n;
                    while (-1 != (n = fin.read(buf)))
                        outputStream.write(buf, 0, n);
                    fin.close();
                    byte[] bytes = outputStream.toByteArray();
                    String aaa = Base64.encodeToString(bytes, Base64.DEFAULT);

                    SharedPreferences prefs2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);

                    SharedPreferences.Editor editor2 = prefs2.edit();

                    editor2.putString("edit_audio2", aaa);

                    editor2.commit();

                }
            }catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO.this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();

            }finally {
                try {
                    if (inputStream != null) inputStream.close();
                    if (outStream != null) outStream.close();
                } catch (IOException e) {
                    Toast.makeText(MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO.this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();
                }
            }

        }


        // Request 98 follows the same steps as request 97 and stores edit_audio2.
        if((resultCode == Activity.RESULT_OK)&& (requestCode ==98)){

            audioUri=data.getData();
            try{
                inputStream = getContentResolver().openInputStream(audioUri);
                File file;
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                    file = new File(getApplicationContext().getExternalFilesDir(null) + editAudio2.getText().toString().trim() + ".mp3");
                }else {
                    file = new File(Environment.getExternalStorageDirectory(), editAudio2.getText().toString().trim() + ".mp3");
                }
                outStream = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int length;
                while ((length = inputStream.read(buffer)) > 0){

                    outStream.write(buffer, 0, length);

                    editAudio2.setText("1");
                    audio2.setText(answer1b_editText.getText().toString()+".mp3");

                    //BYTE DATA
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    FileInputStream fin = new FileInputStream(new File(String.valueOf(file)));
                    byte[] buf = new byte[1024];
                    int n;
                    while (-1 != (n = fin.read(buf)))
                        outputStream.write(buf, 0, n);
                    fin.close();
                    byte[] bytes = outputStream.toByteArray();
                    String aaa = Base64.encodeToString(bytes, Base64.DEFAULT);

                    SharedPreferences prefs2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);

                    SharedPreferences.Editor editor2 = prefs2.edit();

                    editor2.putString("edit_audio2", aaa);

                    editor2.commit();

                }
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO.this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();

            } finally {
                try {
                    if (inputStream != null) inputStream.close();
                    if (outStream != null) outStream.close();
                } catch (IOException e) {
                    Toast.makeText(MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO.this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();
                }
            }

        }

        // Request 999 copies answer audio like request 2, but the button label omits the "2":
        // "cat" shows "cat.mp3" while the file is "cat2.mp3".
        if((resultCode == Activity.RESULT_OK)&& (requestCode ==999)){

            audioUri=data.getData();
            try{
                inputStream = getContentResolver().openInputStream(audioUri);
                File file;
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                    file = new File(getApplicationContext().getExternalFilesDir(null) + question_editText1.getText().toString().trim() + "2.mp3");
                }else {
                    file = new File(Environment.getExternalStorageDirectory(), question_editText1.getText().toString().trim() + "2.mp3");
                }
                outStream = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int length;
                while ((length = inputStream.read(buffer)) > 0){

                    outStream.write(buffer, 0, length);

                    stopNoteX.setText(question_editText1.getText().toString()+".mp3");
                    answerAudio2.setText("1");

                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    FileInputStream fin = new FileInputStream(new File(String.valueOf(file)));
                    byte[] buf = new byte[1024];
                    int n;
                    while (-1 != (n = fin.read(buf)))
                        outputStream.write(buf, 0, n);
                    fin.close();
                    byte[] bytes = outputStream.toByteArray();
                    String aa = Base64.encodeToString(bytes, Base64.DEFAULT);

                    SharedPreferences prefs6 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                    SharedPreferences.Editor editor6 = prefs6.edit();
                    editor6.putString("edit_audio_answer", aa);
                    editor6.commit();

                }
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO.this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();

            } finally {
                try {
                    if (inputStream != null) inputStream.close();
                    if (outStream != null) outStream.close();
                } catch (IOException e) {
                    Toast.makeText(MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO.this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();
                }
            }

        }

    }

    /**
     * Clears both board-return flags whenever this screen leaves the foreground. Starting a board
     * pauses this activity before the board runs, so a flag written later by the board outlives
     * this reset. A plain return or recreation without such a flag does not restore the draft.
     */
    @Override
    public void onPause() {
        super.onPause();

        SharedPreferences prefs2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);

        SharedPreferences.Editor editor2 = prefs2.edit();
        editor2.putString("BYTES_CHECK","0");
        editor2.putString("BYTES_CHECK2","0");
        editor2.commit();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closed here, so no handler or result may query after destruction; a new instance reopens
        // the database in onCreate.
        mydatabase.close();
    }

}
