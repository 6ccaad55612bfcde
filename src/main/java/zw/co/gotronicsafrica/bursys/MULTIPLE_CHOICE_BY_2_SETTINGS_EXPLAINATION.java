/*
 * Lets a teacher write quiz questions that have two answers, an explanation, up to two pictures
 * and optional audio, and stores them in the SQLite file work2.db. onCreate opens the database,
 * creates the work and quizzz tables if they are missing, counts the questions already stored and
 * wires the buttons and pictures. Chosen, photographed or labelled pictures return through
 * onActivityResult, which saves them as Base64 JPEG text in the MyApp_Settings00xbn preferences
 * under GALLERY_BYTES and GALLERY_BYTES2. Next and Save read those keys back when they insert a
 * quizzz row. Next then clears the form for another question under the same title. Save also
 * inserts the work row that names the exercise, then returns to MY_LIST. The drawing boards share
 * the drawingCanvas, drawingPaint, drawingBitmap and drawingView fields with drawScaledLine.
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
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.BitmapEncoder;
import app.ui.BitmapViewHelper;
import app.ui.Choice2ExplanationSaveClickListener;
import app.ui.DateFormatUtils;
import app.ui.DialogFactory;
import app.ui.DialogIntents;
import app.ui.DialogViewHelper;
import app.ui.DisplayUtils;
import app.ui.EditTextUtils;
import app.ui.ExplanationTouchListener3;
import app.ui.ExplanationTouchListener4;
import app.ui.ExplanationTouchListener5;
import app.ui.MultipleChoiceBy2ExplanationClickListener;
import app.ui.ExplanationDismissClickListener;
import app.ui.ExplanationImageListener;
import app.ui.GalleryPickerCallback2;
import app.ui.IntentFactory;
import app.ui.LabelTextSetter;
import app.ui.PrefsWriter2;
import app.ui.SaveExplanationImageClickListener2;
import app.ui.SaveExplanationImageClickListener3;
import app.ui.TextAppendHelper3;
import app.ui.TextQueryHelper;
import app.ui.WindowBackgroundHelper;
import app.ui2.EditTextHelper;
import app.ui2.StoragePathHelper;
import picker.ImagePickerDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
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
 * Request codes link each started activity to its branch in onActivityResult. 123 and 43 fill the
 * first picture, 12322 and 43222 fill the second, and 300 opens a labelling board. 0, 432 and 877
 * copy recordings made for the question, answer A and answer B.
 */
public class MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION extends Activity {

    /**
     * These streams are fields rather than locals so that each finally block in onActivityResult
     * can close them. The three audio branches reuse the same two fields, so each copy replaces
     * the references the previous copy left behind.
     */
    public InputStream audioInput;
    public OutputStream audioOutput;
    /**
     * Content URI of the most recent recording returned by a sound recorder. Each audio branch of
     * onActivityResult sets it just before opening its input stream.
     */
    public Uri selectedUri;

    /**
     * This field is static, so all instances of this activity share it. onCreate recounts it from
     * quizzz.
     */
    public static int questionCount;

    /**
     * Canvas over drawingBitmap for whichever board was opened last. Opening any board replaces
     * it, and drawScaledLine draws every stroke through it.
     */
    public Canvas drawingCanvas;
    /**
     * Stroke paint for the open board. It is 60 pixels wide on the two blank drawing boards and 6
     * pixels wide on the labelling board opened after request 300.
     */
    public Paint drawingPaint;
    /**
     * Mutable bitmap that the open board draws on and that drawingView displays. It has the size
     * of the source image, not the size of the view, which is why drawScaledLine rescales touch
     * coordinates before drawing.
     */
    public Bitmap drawingBitmap;
    /**
     * The image view inside the board dialog that is open now. Each board setup reassigns it, and
     * drawScaledLine invalidates it after each stroke.
     */
    public ImageView drawingView;

    public EditText titleField;
    public EditText pictureField;
    public EditText questionField;
    public EditText answerAField;
    public EditText answerBField;
    /**
     * Holds the text of the chosen answer, not a letter. The two letter labels copy answer text
     * into it, and both Save and Next store it in the correct column.
     */
    public EditText selectedAnswerField;
    public EditText explainField;

    public Button addAudioButton;
    public Button audioOption1Button;
    public Button audioOption2Button;

    public ImageView pictureView1;
    public ImageView pictureView2;

    /**
     * Shows the number of the question being written. onCreate passes questionCount plus one and
     * ")" to LabelTextSetter, and each Next passes the new count to TextAppendHelper3.
     */
    public TextView questionNumberLabel;
    public TextView answerALetterLabel;
    public TextView answerBLetterLabel;
    public int spareIntA = 0;
    public int spareIntB = 0;

    /**
     * Opened in onCreate and closed in onDestroy. The Save and Next handlers run their duplicate
     * checks and inserts through this one connection.
     */
    public SQLiteDatabase database;
    public Button saveButton;
    public Button nextButton;

    public Date currentDate =new Date();
    /**
     * Both date fields are computed once, when the instance is built, not at save time. Every work
     * row saved during one visit therefore gets the same date1, even if the teacher works for many
     * minutes before saving.
     */
    public String date1 =  DateFormatUtils.formatDate(new SimpleDateFormat("yyyy-MM-dd"), currentDate, "yyyy-MM-dd HH:mm:ss").format(currentDate);

    /**
     * Written under PIC each time a camera or phone gallery pick starts. Because it is fixed at
     * construction, repeated picks during one visit write the same value.
     */
    public String date2 =  DateFormatUtils.formatDate(new SimpleDateFormat("dd/MM/yyyy     HH:mm:ss"), currentDate, "yyyyMMddHHmmss").format(currentDate);
    /**
     * Runs after the field initializers, so currentDate is already set when it is passed through
     * the chain of DateFormatUtils calls here.
     */
    public MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION() {
        SimpleDateFormat sdf3 = DateFormatUtils.formatDate(new SimpleDateFormat("EE"), currentDate, "MM");
        SimpleDateFormat sdf4 = DateFormatUtils.formatDate(sdf3, currentDate, "dd");
        SimpleDateFormat sdf5 = DateFormatUtils.formatDate(sdf4, currentDate, "yyyy");
        SimpleDateFormat sdf7 = DateFormatUtils.formatDate(sdf5, currentDate, "yyyy-MM-dd");
        DateFormatUtils.formatDate(sdf7, currentDate, "MMdd").format(currentDate);
    }


    /**
     * Replaces the default back behaviour with a confirmation. The dialog cannot be cancelled with
     * back or by touching outside, so the user must press a button. YES opens MY_LIST and finishes
     * this activity, which drops the form contents because this path writes nothing to the
     * database. NO CANCEL only closes the dialog.
     */
    @Override
    @SuppressLint("GestureBackNavigation")
    public void onBackPressed() {
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setIcon(R.mipmap.ic_launcher);
        alertDialog.setTitle("ALERT");
        alertDialog.setCancelable(false);
        alertDialog.setMessage("ARE YOU SURE YOU WANT TO EXIT THIS ACTIVITY?");
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "YES",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        Intent intent = new Intent(MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION.this, MY_LIST.class);
                        startActivity(intent);
                        finish();
                    }
                });
        // The empty listener is enough, because an AlertDialog button closes its dialog after
        // running the listener.
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "NO CANCEL",  new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alertDialog.show();

    }
    /**
     * Binds the views, opens the database, sets the placeholder pictures and attaches the
     * listeners. The question label is set last, once questionCount is known.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz3_two_settings_explanation);
        {


            pictureView1 = (ImageView) findViewById(R.id.picture1 );
            pictureView2=(ImageView) findViewById(R.id.picture2);

            nextButton = (Button) findViewById(R.id.next);
            saveButton = (Button) findViewById(R.id.save);
            answerALetterLabel = (TextView) findViewById(R.id.answer1a_letter);
            answerBLetterLabel = (TextView) findViewById(R.id.answer1b_letter);

            addAudioButton = (Button) findViewById(R.id.add_audio);
            audioOption1Button = (Button) findViewById(R.id.audio_option1);
            audioOption2Button = (Button) findViewById(R.id.audio_option2);

            questionNumberLabel = findViewById(R.id.question_number);
            titleField = (EditText) findViewById(R.id.edit_title);
            pictureField = (EditText) findViewById(R.id.edit_pic);
            answerAField = (EditText) findViewById(R.id.answer1a);
            answerBField  = (EditText)findViewById(R.id.answer1b);

            questionField = (EditText) findViewById(R.id.edit_question);
            selectedAnswerField = (EditText) findViewById(R.id.fruitName);
            explainField = (EditText) findViewById(R.id.edit_explain);

            // On Android 10 (Q) and later the database file is placed in the app's external files
            // directory. On older versions StoragePathHelper builds the path on a new
            // StringBuilder. The relative name after the base is the same in both cases.
            File file = Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q?

                    new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db" ):new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db" ));

            database = SQLiteDatabase.openOrCreateDatabase(file , null);
            // With write-ahead logging turned off, SQLite uses rollback journaling, so committed
            // writes go into work2.db itself rather than into a separate -wal file.
            database.disableWriteAheadLogging();
            // CREATE TABLE IF NOT EXISTS makes both statements do nothing on later visits, so rows
            // saved earlier are kept. Every column is VARCHAR, and pictures are stored as Base64
            // text.
            database.execSQL(
                    "CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
            database.execSQL(
                    "CREATE TABLE IF NOT EXISTS quizzz " +
                            "(title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");

            // Counts the quizzz rows whose title equals the text titleField holds at this moment
            // in onCreate. The count sets the first question number shown and the number used in
            // the Next toast.
            questionCount = (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz where title=?", new String[]{titleField.getText().toString()});
            SharedPreferences myPrefs = this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            String  restrict = myPrefs.getString("TOPIC", "");
            // pictureField and both picture preference keys start from the placeholder name
            // download.png. PrefsWriter2 is given GALLERY_BYTES and GALLERY_BYTES2, each paired
            // with that name. Save and Next read those keys back as the two pictures, so a
            // question saved with no new pictures carries this name.
            pictureField.setText("download.png");
            PrefsWriter2.savePair(getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit(), "GALLERY_BYTES", "download.png", "GALLERY_BYTES2", "download.png");

            // Recording for the question requires question text, because the RECORD_SOUND branch
            // of onActivityResult names the copied file after the trimmed question. Request code 0
            // is the value that branch compares against.
            addAudioButton.setOnClickListener(new View.OnClickListener() {

                @SuppressLint("ResourceType")
                @Override
                public void onClick(View v) {
                    EditTextUtils.readText(titleField);
                    EditTextUtils.readText(questionField);
                    EditTextUtils.readText(pictureField);
                    EditTextUtils.readText(selectedAnswerField);

                    if (questionField.length() == 0) {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION.this);
                        AlertDialog alertDialog = DialogFactory.create(alertDialogBuilder, R.mipmap.ic_launcher, "ALERT", false, "FILL IN TEXT FIELDS FIRST.");
                        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });
                        alertDialog.show();
                    }else {
                        Intent intent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
                        startActivityForResult(intent,0);
                    }
                }});
            // Works like the question recording but checks answer A and uses request 432. The
            // copied file is named after answer A's text, and this button's label changes to
            // match.
            audioOption1Button.setOnClickListener(new View.OnClickListener() {

                @SuppressLint("ResourceType")
                @Override
                public void onClick(View v) {
                    EditTextUtils.readText(titleField);
                    EditTextUtils.readText(questionField);
                    EditTextUtils.readText(pictureField);
                    EditTextUtils.readText(selectedAnswerField);

                    if (answerAField.length() == 0) {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION.this);
                        AlertDialog alertDialog = DialogFactory.create(alertDialogBuilder, R.mipmap.ic_launcher, "ALERT", false, "FILL IN TEXT FIELDS FIRST.");
                        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {


                                    }
                                });
                        alertDialog.show();
                    }else {
                        Intent intent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
                        startActivityForResult(intent,432);
                    }
                }});
            // Works like the question recording but checks answer B and uses request 877. The
            // copied file is named after answer B's text, and this button's label changes to
            // match.
            audioOption2Button.setOnClickListener(new View.OnClickListener() {

                @SuppressLint("ResourceType")
                @Override
                public void onClick(View v) {
                    EditTextUtils.readText(titleField);
                    EditTextUtils.readText(questionField);
                    EditTextUtils.readText(pictureField);
                    EditTextUtils.readText(selectedAnswerField);

                    if (answerBField.length() == 0) {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION.this);
                        AlertDialog alertDialog = DialogFactory.create(alertDialogBuilder, R.mipmap.ic_launcher, "ALERT", false, "FILL IN TEXT FIELDS FIRST.");
                        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {


                                    }
                                });
                        alertDialog.show();
                    }else {
                        Intent intent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
                        startActivityForResult(intent,877);
                    }
                }});
            // Offers five sources for the first picture, and the dialog can be left only through
            // CANCEL or by choosing an item. Camera (123) and phone gallery (43) return to
            // onActivityResult and fill GALLERY_BYTES. The bundled picker and the drawing board
            // report through their own listener classes. LABEL DIAGRAM (300) picks an image first
            // and then opens it on a board.
            pictureView1.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("ResourceType")
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION.this);
                    builder.setTitle("SELECT");
                    String[] animals = {"CAMERA", "PHONE GALLERY", "STUDSYS GALLERY", "BOARD | DRAWING","LABEL DIAGRAM"};
                    builder.setCancelable(false);
                    // The starting index 100 matches none of the five items, so no item appears
                    // selected. A tap acts at once, with no confirm button.
                    builder.setSingleChoiceItems(animals, 100, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case 0:
                                    // The camera branch and the gallery branch each write date2
                                    // under PIC after starting their request. The intent comes
                                    // from a helper that also receives the chooser dialog.
                                    Intent intent=DialogIntents.createIntentAfterCancel(dialog, "android.media.action.IMAGE_CAPTURE");
                                    startActivityForResult(intent,123);
                                    String quizzeName = questionField.getText().toString();
                                    SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                                    editor.putString("PIC", date2);
                                    editor.commit();
                                    break;
                                case 1:
                                    Intent intent00= IntentFactory.newIntent(dialog, "android.intent.action.GET_CONTENT", "image/*");
                                    startActivityForResult(intent00,43);
                                    String quizzName = questionField.getText().toString();
                                    SharedPreferences.Editor editor1 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                                    editor1.putString("PIC", date2);
                                    editor1.commit();
                                    break;

                                case 2:
                                    // The chooser is cancelled before the picker opens. The picker
                                    // lists the file names found under assets/images. If listing
                                    // fails, the stack trace is printed and the picker is still
                                    // shown, but setItems is never called.
                                    dialog.cancel();
                                    // Searchable list of the pictures bundled under assets/images
                                    ImagePickerDialog picker = new ImagePickerDialog(MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION.this);
                                    picker.title = "CHOOSE A PICTURE";
                                    picker.searchHint = "search images";
                                    AssetManager assets = getAssets();
                                    try {
                                        picker.setItems(Arrays.asList(assets.list("images")));
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    picker.dialog.setCancelable(true);
                                    // This listener and callback are the pair wired to the
                                    // first picture; the second picture has its own pair.
                                    picker.cancelListener = new MultipleChoiceBy2ExplanationClickListener(MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION.this, picker);
                                    picker.show(new ExplanationImageListener(MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION.this, picker));
                                    break;
                                case 3:
                                    // Opens a full-screen sheet_layout dialog and makes its image
                                    // view the drawing surface. The surface is a mutable copy of
                                    // the hii2 drawable, because BitmapFactory returns an
                                    // immutable bitmap and a Canvas needs a mutable one to draw
                                    // on.
                                    dialog.cancel();
                                    int questionCount1 = MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION.questionCount;

                                    final Dialog dialog2 = new Dialog(MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION.this);
                                    dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE); // Remove title bar
                                    dialog2.setContentView(R.layout.sheet_layout);
                                    // The params come from the helper, which is given colour 0 and
                                    // the dialog's window. They are refreshed with copyFrom and
                                    // then set to the full display size, so on a 1080 by 2340
                                    // display both dialog sides get those values. They are then
                                    // passed to DialogViewHelper along with the window.
                                    WindowManager.LayoutParams lp2 = WindowBackgroundHelper.applyColorBackground(0, dialog2.getWindow());
                                    lp2.copyFrom(dialog2.getWindow().getAttributes());
                                    Display display2 = getWindowManager().getDefaultDisplay();
                                    Point screenSize2 = DisplayUtils.getDisplaySize(display2);
                                    int screenWidth2 = screenSize2.x;
                                    int screenHeight2 = screenSize2.y;
                                    lp2.width = screenWidth2;
                                    lp2.height = screenHeight2;


                                    drawingView = (ImageView) DialogViewHelper.findDialogView(dialog2, true, dialog2.getWindow(), lp2, R.id.imageView3);
                                    Button saveButton33 = (Button) dialog2.findViewById(R.id.button3);

                                    // Set up paint for drawing
                                    drawingPaint = new Paint();
                                    drawingPaint.setColor(Color.BLACK);
                                    drawingPaint.setStyle(Paint.Style.STROKE);
                                    drawingPaint.setStrokeJoin(Paint.Join.ROUND);
                                    drawingPaint.setStrokeCap(Paint.Cap.ROUND);
                                    drawingPaint.setStyle(Paint.Style.STROKE);
                                    drawingPaint.setAntiAlias(true);
                                    drawingPaint.setDither(true);
                                    // Stroke width is measured in bitmap pixels, because
                                    // drawScaledLine scales the touch points and not the paint. If
                                    // the view shows a bitmap twice its own width shrunk to fit, a
                                    // 60 pixel line looks about 30 pixels wide on screen.
                                    drawingPaint.setStrokeWidth(60);

                                    drawingView.setDrawingCacheEnabled(true);

                                    Bitmap fgImage2 = BitmapFactory.decodeResource(MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION.this.getResources(), R.drawable.hii2);

                                    // Create a new bitmap with the same width and height as the foreground image
                                    Bitmap.Config config2 = fgImage2.getConfig() != null ? fgImage2.getConfig() : Bitmap.Config.ARGB_8888;
                                    // getConfig can return null for some decoded images, so
                                    // ARGB_8888 is used as the fallback. createBitmap with a size
                                    // and a config returns a blank, mutable bitmap of exactly the
                                    // drawable's size.
                                    Bitmap combinedBitmap2 = Bitmap.createBitmap(fgImage2.getWidth(), fgImage2.getHeight(), config2);


                                    // Create a new canvas and draw the foreground bitmap onto it
                                    drawingCanvas = new Canvas(drawingBitmap = combinedBitmap2);
                                    // The drawable is drawn at 0,0 and fills the copy exactly,
                                    // because both have the same width and height. Strokes are
                                    // then drawn over it.
                                    drawingCanvas.drawBitmap(fgImage2, 0, 0, null);

                                    // Set the background image to the ImageView
                                    drawingView.setImageBitmap(drawingBitmap);


                                    // The board's touches go to ExplanationTouchListener4 and its
                                    // save button to SaveExplanationImageClickListener2, and both
                                    // receive this activity. The second picture's board uses a
                                    // different pair.
                                    drawingView.setOnTouchListener(new ExplanationTouchListener4(MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION.this));

                                    saveButton33.setOnClickListener(new SaveExplanationImageClickListener2(MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION.this, dialog2));

                                    dialog2.show();

                                    break;
                                // LABEL DIAGRAM only starts an image pick with request 300. The
                                // labelling board opens later, in onActivityResult, after an image
                                // comes back.
                                case 4:
                                    Intent intent5= IntentFactory.newIntent(dialog, "android.intent.action.GET_CONTENT", "image/*");
                                    startActivityForResult(intent5,300);
                                    break;
                            }

                        }
                    });
                    // CANCEL is the only button on the chooser, and builder.setCancelable(false)
                    // above blocks back and outside touches.
                    builder.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    builder.show();
                }

            });
            // Offers four sources for the second picture and has no LABEL DIAGRAM item. Its camera
            // (12322) and gallery (43222) results fill pictureView2 and GALLERY_BYTES2, which Save
            // and Next store in the opt4 column.
            pictureView2.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("ResourceType")
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION.this);
                    builder.setTitle("SELECT");
                    String[] animals = {"CAMERA", "PHONE GALLERY", "STUDSYS GALLERY", "BOARD | DRAWING"};
                    builder.setCancelable(false);
                    builder.setSingleChoiceItems(animals, 100, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case 0:

                                    // Same as the first picture's camera branch, but with request
                                    // 12322, so the result updates the second picture.
                                    Intent intent=DialogIntents.createIntentAfterCancel(dialog, "android.media.action.IMAGE_CAPTURE");
                                    startActivityForResult(intent,12322);
                                    String quizzeName = questionField.getText().toString();
                                    SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                                    editor.putString("PIC", date2);
                                    editor.commit();
                                    break;
                                case 1:
                                    Intent intent00= IntentFactory.newIntent(dialog, "android.intent.action.GET_CONTENT", "image/*");
                                    startActivityForResult(intent00,43222);
                                    String quizzName = questionField.getText().toString();
                                    SharedPreferences.Editor editor1 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                                    editor1.putString("PIC", date2);
                                    editor1.commit();
                                    break;
                                case 2:
                                    dialog.cancel();
                                    // Searchable list of the pictures bundled under assets/images
                                    ImagePickerDialog picker = new ImagePickerDialog(MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION.this);
                                    picker.title = "CHOOSE A PICTURE";
                                    picker.searchHint = "search images";
                                    AssetManager assets = getAssets();
                                    try {
                                        picker.setItems(Arrays.asList(assets.list("images")));
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    picker.dialog.setCancelable(true);
                                    // This pair is wired to the second picture; the first picture
                                    // uses MultipleChoiceBy2ExplanationClickListener and
                                    // ExplanationImageListener.
                                    picker.cancelListener = new ExplanationDismissClickListener(MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION.this, picker);
                                    picker.show(new GalleryPickerCallback2(MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION.this, picker));
                                    break;
                                case 3:
                                    // Builds the same full-screen board as the first picture, but
                                    // wires ExplanationTouchListener3 and
                                    // Choice2ExplanationSaveClickListener. Opening it replaces the
                                    // shared drawing fields, so any board opened earlier no longer
                                    // receives strokes from drawScaledLine.
                                    dialog.cancel();
                                    int questionCount = MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION.questionCount;

                                    final Dialog dialog1 = new Dialog(MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION.this);
                                    dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE); // Remove title bar
                                    dialog1.setContentView(R.layout.sheet_layout);
                                    WindowManager.LayoutParams lp = WindowBackgroundHelper.applyColorBackground(0, dialog1.getWindow());
                                    lp.copyFrom(dialog1.getWindow().getAttributes());
                                    Display display = getWindowManager().getDefaultDisplay();
                                    Point screenSize = DisplayUtils.getDisplaySize(display);
                                    int screenWidth = screenSize.x;
                                    int screenHeight = screenSize.y;
                                    lp.width = screenWidth;
                                    lp.height = screenHeight;


                                    drawingView = (ImageView) DialogViewHelper.findDialogView(dialog1, true, dialog1.getWindow(), lp, R.id.imageView3);
                                    Button saveButton3 = (Button) dialog1.findViewById(R.id.button3);

                                    // Set up paint for drawing
                                    drawingPaint = new Paint();
                                    drawingPaint.setColor(Color.BLACK);
                                    drawingPaint.setStyle(Paint.Style.STROKE);
                                    drawingPaint.setStrokeJoin(Paint.Join.ROUND);
                                    drawingPaint.setStrokeCap(Paint.Cap.ROUND);
                                    drawingPaint.setStyle(Paint.Style.STROKE);
                                    drawingPaint.setAntiAlias(true);
                                    drawingPaint.setDither(true);
                                    // Same 60 pixel stroke in bitmap pixels as the first picture's
                                    // board.
                                    drawingPaint.setStrokeWidth(60);

                                    drawingView.setDrawingCacheEnabled(true);

                                    Bitmap fgImage = BitmapFactory.decodeResource(MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION.this.getResources(), R.drawable.hii2);

                                    // Create a new bitmap with the same width and height as the foreground image
                                    Bitmap.Config config = fgImage.getConfig() != null ? fgImage.getConfig() : Bitmap.Config.ARGB_8888;
                                    Bitmap combinedBitmap = Bitmap.createBitmap(fgImage.getWidth(), fgImage.getHeight(), config);


                                    // Create a new canvas and draw the foreground bitmap onto it
                                    drawingCanvas = new Canvas(drawingBitmap = combinedBitmap);
                                    drawingCanvas.drawBitmap(fgImage, 0, 0, null);

                                    // Set the background image to the ImageView
                                    drawingView.setImageBitmap(drawingBitmap);


                                    drawingView.setOnTouchListener(new ExplanationTouchListener3(MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION.this));

                                    // The board's save button gets this activity and dialog1, so
                                    // its listener can reach the drawing fields and close this
                                    // dialog.
                                    saveButton3.setOnClickListener(new Choice2ExplanationSaveClickListener(MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION.this, dialog1));

                                    dialog1.show();

                                    break;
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
                }

            });
            // Choosing answer A copies its current text into selectedAnswerField and swaps the
            // backgrounds, so radio2 marks the chosen letter and radio1 the other. The copy is a
            // snapshot: if answer A is edited afterwards, the stored choice keeps the old text
            // until the label is tapped again. An empty answer is refused, because it would leave
            // the choice empty, which Save and Next reject.
            answerALetterLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (answerAField.length() == 0) {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION.this);
                        AlertDialog alertDialog = DialogFactory.create(alertDialogBuilder, R.mipmap.ic_launcher, "ALERT", false, "FILL IN TEXTFIELDS FIRST.");
                            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    });
                            alertDialog.show();
                    }else{
                        String newText = answerAField.getText().toString();
                        selectedAnswerField.setText(newText);
                        answerALetterLabel.setBackgroundResource(R.drawable.radio2);
                        answerBLetterLabel.setBackgroundResource(R.drawable.radio1);


                    }
                }
            });

            // Mirror of the answer A handler. Answer B's text becomes the choice and the radio
            // backgrounds swap the other way.
            answerBLetterLabel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (answerBField.length() == 0) {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION.this);
                        AlertDialog alertDialog = DialogFactory.create(alertDialogBuilder, R.mipmap.ic_launcher, "ALERT", false, "FILL IN TEXTFIELDS FIRST.");
                        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });
                        alertDialog.show();
                    }else{
                        String newText = answerBField.getText().toString();
                        selectedAnswerField.setText(newText);
                        answerALetterLabel.setBackgroundResource(R.drawable.radio1);
                        answerBLetterLabel.setBackgroundResource(R.drawable.radio2);


                    }
                }
            });


            // Saves the current question and ends the exercise. It validates the form, checks the
            // work table for the title, inserts one work row and one quizzz row, then opens
            // MY_LIST and finishes. A title already present in work keeps the user here with an
            // alert.
            saveButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String title= EditTextHelper.getTrimmedText(titleField);
                    String question=EditTextHelper.getTrimmedText(questionField);
                    String answerA= EditTextHelper.getTrimmedText(answerAField);
                    String answerB= EditTextHelper.getTrimmedText(answerBField);
                    String picture=pictureField.getText().toString();
                    String selectedAnswer=EditTextHelper.getTrimmedText(selectedAnswerField);
                    String explain=EditTextHelper.getTrimmedText(explainField);

                    // The four fields are checked after trimming, as they are stored, so a field
                    // of only spaces counts as empty. The two answer fields are not checked here.
                    if (title.length() == 0 || question.length()==0 ||
                            selectedAnswer.length()==0 || explain.length()==0
                    ) {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION.this);
                        AlertDialog alertDialog = DialogFactory.create(alertDialogBuilder, R.mipmap.ic_launcher, "ALERT", false, "FILL IN ALL TEXT FIELDS FIRST." );
                            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {


                                        }
                                    });
                            alertDialog.show();
                    } else {
                        // The teacher's name and school come from preferences and default to empty
                        // text. They are joined with a newline into the teacher column of work.
                        SharedPreferences myPrefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                        String  teacherName = myPrefs.getString("NAME", "");
                        String  school = myPrefs.getString("SCHOOL", "");

                        // The title is checked against work, not quizzz. Next adds quizzz rows
                        // without a work row, so a title used only by Next passes this check. For
                        // example, pressing Next twice and then Save under title T leaves three
                        // quizzz rows for T and one work row.
                        Cursor c0 = database.rawQuery("SELECT * FROM work where name=?", new String[]{title});
                        if (c0.getCount() == 0) {
                            // The button stays disabled on this path because the activity finishes
                            // right after the inserts.
                            saveButton.setEnabled(false);
                            SharedPreferences myPrefs2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                            String  learning_area = myPrefs2.getString("LEARNING_AREA", "nothing");
                            String  picture1 = myPrefs2.getString("GALLERY_BYTES", "nothing");
                            String  picture2 = myPrefs2.getString("GALLERY_BYTES2", "nothing");


                            // Values in column order: name gets the title, teacher gets name and
                            // school, exercise_number gets the fixed text "2", date gets the
                            // construction-time date1, and database_code gets LEARNING_AREA, or
                            // the text "nothing" when that key is unset.
                            database.execSQL("INSERT INTO work VALUES(?,?,?,?,?)",
                                    new Object[]{title, teacherName + "\n" + school, "2", date1, learning_area});
                            // The values follow the column order of quizzz. opt1 and opt2 hold the
                            // two answers, opt3 holds the explanation (which MULTIPLE_22 shows),
                            // opt4 holds the second picture (GALLERY_BYTES2), correct holds the
                            // chosen answer text, and picture holds the first picture
                            // (GALLERY_BYTES). Anything reading quizzz must use the same mapping.
                            database.execSQL("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?)",
                                    new Object[]{title, question, answerA, answerB, explain, picture2, selectedAnswer, picture1});

                            Intent intent = new Intent(MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION.this, MY_LIST.class);
                            startActivity(intent);
                            finish();

                        } else {
                            // One alert is shown for each matching work row. Each OK clears the
                            // title and enables the save button again.
                            while (c0.moveToNext()) {
                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION.this);
                                AlertDialog alertDialog = DialogFactory.create(alertDialogBuilder, R.mipmap.ic_launcher, "ALERT", false, "RECORD ALREADY EXIST.\n\n" + "CHANGE YOUR TITLE NAME"  );
                                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {

                                                    titleField.setText("");
                                                    saveButton.setEnabled(true);


                                                }
                                            });
                                    alertDialog.show();
                            }

                        }
                        // The cursor is closed on both paths, after the alerts have been built.
                        c0.close();

                    }

                }
            });



            // Stores the current question and keeps the activity open for another question under
            // the same title. Validation and the duplicate check against work match Save, but no
            // work row is inserted. That is why this can be repeated and Save can still finish the
            // exercise later.
            nextButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {


                    String title= EditTextHelper.getTrimmedText(titleField);
                    String question=EditTextHelper.getTrimmedText(questionField);
                    String answerA= EditTextHelper.getTrimmedText(answerAField);
                    String answerB= EditTextHelper.getTrimmedText(answerBField);
                    EditTextUtils.readText(pictureField);

                    String selectedAnswer=EditTextHelper.getTrimmedText(selectedAnswerField);
                    String explain=EditTextHelper.getTrimmedText(explainField);

                    if (title.length() == 0 || question.length()==0 ||
                            selectedAnswer.length()==0 || explain.length()==0
                    ) {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION.this);
                        AlertDialog alertDialog = DialogFactory.create(alertDialogBuilder, R.mipmap.ic_launcher, "ALERT", false, "FILL IN TEXT ALL FIELDS FIRST.");
                        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });
                        alertDialog.show();



                    } else {
                        Cursor c0 = database.rawQuery("SELECT * FROM work where name=?", new String[]{title});
                        if (c0.getCount() == 0) {
                            // The button is disabled here and enabled again once the insert and
                            // the form reset are done. The title is stored under TOPIC, the key
                            // onCreate reads.
                            nextButton.setEnabled(false);
                            SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                            editor.putString("TOPIC",title);
                            editor.commit();
                            // The toast number is taken before the count goes up. For example,
                            // with questionCount 2 the toast says QUESTION 3, questionCount
                            // becomes 3, and the label then shows 4).
                            int questionNumber = questionCount + 1;
                            Toast.makeText(MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION.this,
                                    "QUESTION " + questionNumber + " SUCCESSFULLY SAVED",
                                    Toast.LENGTH_LONG).show();
                            SharedPreferences myPrefs2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                            String  question_number = myPrefs2.getString("GRADE", "nothing");
                            String  picture1 = myPrefs2.getString("GALLERY_BYTES", "nothing");
                            String  picture2 = myPrefs2.getString("GALLERY_BYTES2", "nothing");

                            // Same column mapping as Save. The question row goes in at once, so it
                            // stays stored even if the teacher never presses Save.
                            database.execSQL("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?)",
                                    new Object[]{title, question, answerA, answerB, explain, picture2, selectedAnswer, picture1});

                            nextButton.setEnabled(true);
                            ++questionCount;
                            int questionCount2 = questionCount + 1;
                            // TextAppendHelper3 receives the next number, ")", the label and the
                            // URI prefix. The builder it returns is extended with the package name
                            // and /drawable/cam3 to form a resource URI for the reset first
                            // picture.
                            Uri imageUri = Uri.parse(TextAppendHelper3.appendText(questionCount2,")", questionNumberLabel,"android.resource://" )
                                    .append(getPackageName())
                                    .append("/drawable/cam3").toString());
                            // Making the title unfocusable keeps it from being edited, so the
                            // questions added by later Next presses, and the final Save, share one
                            // title.
                            titleField.setFocusable(false);

                            pictureView1.setImageURI(imageUri);
                            // The question, both answers and the choice are cleared, while
                            // explainField and pictureView2 keep their contents for the next
                            // question.
                            selectedAnswerField.setText("");
                            answerAField.setText("");
                            answerBField.setText("");
                            questionField.setText("");
                            pictureField.setText("download.png");
                            // Only GALLERY_BYTES is reset to the placeholder. GALLERY_BYTES2 keeps
                            // the second picture, so the next saved question stores it again
                            // unless a new one is chosen.
                            SharedPreferences.Editor prefEditor1 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                            prefEditor1.putString("GALLERY_BYTES",  "download.png");
                            prefEditor1.commit();
                            // Both letters go back to radio1, matching the now-empty
                            // selectedAnswerField.
                            answerALetterLabel.setBackgroundResource(R.drawable.radio1);
                            answerBLetterLabel.setBackgroundResource(R.drawable.radio1);
                        } else {
                            while (c0.moveToNext()) {
                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION.this);
                                AlertDialog alertDialog = DialogFactory.create(alertDialogBuilder, R.mipmap.ic_launcher, "ALERT", false, "RECORD ALREADY EXIST.\n\n" + "CHANGE YOUR TITLE NAME."  );
                                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                                titleField.setText("");
                                                nextButton.setEnabled(true);

                                            }
                                        });
                                alertDialog.show();
                            }

                        }
                        c0.close();

                    }


                }
            });

            // Shows the number of the first question to be written, one more than the rows counted
            // above. With 0 rows it is passed 1.
            LabelTextSetter.setLabelText(questionCount+1, ")", questionNumberLabel);
        }
    }
    @Override
    public void onPause() {
        super.onPause();

    }
    /**
     * Closes the connection opened in onCreate, after which the Save and Next handlers can no
     * longer use it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        database.close();
    }
    /**
     * Each block tests its own request code, so each result is handled by the one branch whose
     * code matches. A result other than RESULT_OK changes nothing. Picture branches store Base64
     * JPEG text at quality 50 in preferences, and audio branches copy the recording into an .mp3
     * file.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        if (requestCode == 123 && resultCode == RESULT_OK) {
            // The camera result's extras hold the image under the key data. BitmapViewHelper is
            // given pictureView1 and the bitmap and returns the stream that BitmapEncoder fills.
            // GALLERY_BYTES then holds the text that Save and Next put in the picture column.
            Bitmap bitmap = (Bitmap) imageReturnedIntent.getExtras().get("data");
            ByteArrayOutputStream baos = BitmapViewHelper.setBitmapAndCreateStream(pictureView1, bitmap);
            String encodedImage = BitmapEncoder.encodeToBase64(bitmap, Bitmap.CompressFormat.JPEG, 50, baos, 0);
            SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
            editor.putString("GALLERY_BYTES", encodedImage);
            editor.commit();
        }


        // Same as request 123, but the bitmap goes to pictureView2 and the text to GALLERY_BYTES2,
        // which ends up in opt4.
        if (requestCode == 12322 && resultCode == RESULT_OK) {
            Bitmap bitmap = (Bitmap) imageReturnedIntent.getExtras().get("data");
            ByteArrayOutputStream baos = BitmapViewHelper.setBitmapAndCreateStream(pictureView2, bitmap);
            String encodedImage = BitmapEncoder.encodeToBase64(bitmap, Bitmap.CompressFormat.JPEG, 50, baos, 0);
            SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
            editor.putString("GALLERY_BYTES2", encodedImage);
            editor.commit();
        }
        // Opening an asset file descriptor serves as an early check: a URI that cannot be opened
        // returns before any decoding and leaves the view and preferences unchanged. The length is
        // read and the descriptor closed right away.
        if (requestCode == 43 && resultCode == RESULT_OK) {
            Uri targetUri = imageReturnedIntent.getData();

            AssetFileDescriptor assetFileDescriptor = null;
            try {
                assetFileDescriptor = this.getApplicationContext().getContentResolver().openAssetFileDescriptor(targetUri, "r");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }

            long fileSize = assetFileDescriptor.getLength();
            try {
                assetFileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Bitmap bitmap = null;
            try {
                // getBitmap decodes the whole image through the content resolver. If it throws,
                // bitmap stays null, and the return below leaves GALLERY_BYTES unchanged.
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), targetUri);
                pictureView1.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (bitmap == null) return;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            String encodedImage = BitmapEncoder.encodeToBase64(bitmap, Bitmap.CompressFormat.JPEG, 50, baos, 0);

            SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
            editor.putString("GALLERY_BYTES", encodedImage);
            editor.commit();

        }


        // Same steps as request 43, but for the second picture: pictureView2 shows the image and
        // GALLERY_BYTES2 stores it.
        if (requestCode == 43222 && resultCode == RESULT_OK) {
            Uri targetUri = imageReturnedIntent.getData();

            AssetFileDescriptor assetFileDescriptor = null;
            try {
                assetFileDescriptor = this.getApplicationContext().getContentResolver().openAssetFileDescriptor(targetUri, "r");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }

            long fileSize = assetFileDescriptor.getLength();
            try {
                assetFileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Bitmap bitmap = null;
            try {
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), targetUri);
                pictureView2.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (bitmap == null) return;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            String encodedImage = BitmapEncoder.encodeToBase64(bitmap, Bitmap.CompressFormat.JPEG, 50, baos, 0);

            SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
            editor.putString("GALLERY_BYTES2", encodedImage);
            editor.commit();

        }

        // The picked image is shown in pictureView1 and encoded into TEMP instead of
        // GALLERY_BYTES. It is then read back from TEMP and decoded as the board's background, so
        // the board shows the quality-50 JPEG rather than the original file.
        if (requestCode == 300 && resultCode == RESULT_OK) {
            Uri targetUri = imageReturnedIntent.getData();

            AssetFileDescriptor assetFileDescriptor = null;
            try {
                assetFileDescriptor = this.getApplicationContext().getContentResolver().openAssetFileDescriptor(targetUri, "r");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }

            long fileSize = assetFileDescriptor.getLength();
            try {
                assetFileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Bitmap bitmap = null;
            try {
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), targetUri);
                pictureView1.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (bitmap == null) return;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            String encodedImage = BitmapEncoder.encodeToBase64(bitmap, Bitmap.CompressFormat.JPEG, 50, baos, 0);

            SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
            editor.putString("TEMP", encodedImage);
            editor.commit();


            // Open the picked picture on a board so it can be labelled
            final Dialog dialog1 = new Dialog(MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION.this);
            dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE); // Remove title bar
            // sheet_layout2 is used here instead of the sheet_layout used by the two blank boards.
            // Its window is sized to the full display in the same way.
            dialog1.setContentView(R.layout.sheet_layout2);
            WindowManager.LayoutParams lp = WindowBackgroundHelper.applyColorBackground(0, dialog1.getWindow());
            lp.copyFrom(dialog1.getWindow().getAttributes());
            Display display = getWindowManager().getDefaultDisplay();
            Point screenSize = DisplayUtils.getDisplaySize(display);
            int screenWidth = screenSize.x;
            int screenHeight = screenSize.y;
            lp.width = screenWidth;
            lp.height = screenHeight;
            drawingView = (ImageView) DialogViewHelper.findDialogView(dialog1, true, dialog1.getWindow(), lp, R.id.imageView3);
            Button saveButton3 = (Button) dialog1.findViewById(R.id.button3);

            // Set up paint for drawing
            drawingPaint = new Paint();
            drawingPaint.setColor(Color.BLACK);
            drawingPaint.setStyle(Paint.Style.STROKE);
            drawingPaint.setStrokeJoin(Paint.Join.ROUND);
            drawingPaint.setStrokeCap(Paint.Cap.ROUND);
            drawingPaint.setStyle(Paint.Style.STROKE);
            drawingPaint.setAntiAlias(true);
            drawingPaint.setDither(true);
            // The labelling stroke is 6 pixels, a tenth of the blank boards' 60, so labels can be
            // written over the picture without covering it.
            drawingPaint.setStrokeWidth(6);

            drawingView.setDrawingCacheEnabled(true);

            SharedPreferences myPrefs2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            // TEMP was written just above with commit, which saves before returning, so this read
            // gets the picture that was just encoded.
            String  picture = myPrefs2.getString("TEMP", "");

            byte[] decodedByteArray = android.util.Base64.decode(picture, android.util.Base64.DEFAULT);
            Bitmap fgImage = BitmapFactory.decodeByteArray(decodedByteArray, 0, decodedByteArray.length);
            // Create a new bitmap with the same width and height as the foreground image
            Bitmap.Config config2 = fgImage.getConfig() != null ? fgImage.getConfig() : Bitmap.Config.ARGB_8888;
            Bitmap combinedBitmap2 = Bitmap.createBitmap(fgImage.getWidth(), fgImage.getHeight(), config2);


            // Create a new canvas and draw the foreground bitmap onto it
            drawingCanvas = new Canvas(drawingBitmap = combinedBitmap2);
            drawingCanvas.drawBitmap(fgImage, 0, 0, null);

            // Set the background image to the ImageView
            drawingView.setImageBitmap(drawingBitmap);


            // This board pairs ExplanationTouchListener5 with SaveExplanationImageClickListener3,
            // a pair separate from the other two boards.
            drawingView.setOnTouchListener(new ExplanationTouchListener5(MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION.this));

            saveButton3.setOnClickListener(new SaveExplanationImageClickListener3(MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION.this, dialog1));

            dialog1.show();




        }

        // These locals have the same value as Activity.RESULT_OK, which is -1, and the request
        // code 0 that addAudioButton uses.
        int RESULT_OK = -1;
        int RECORD_SOUND = 0;
        if (resultCode == RESULT_OK) {
            if (requestCode == RECORD_SOUND) {

                // The recorder returns a content URI, and its bytes are copied in 1024-byte chunks
                // to a file named after the trimmed question text plus .mp3. read returns -1 at
                // the end of the stream, which ends the loop. The button label shows the untrimmed
                // question text plus .mp3.
                selectedUri = imageReturnedIntent.getData();
                try {

                    audioInput = MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION.this.getContentResolver().openInputStream(selectedUri);
                    File file = null;
                    // On Q and later the file name is added to the external files directory path
                    // string. On older versions the file goes in the root of external storage.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        file = new File(getApplicationContext().getExternalFilesDir(null)
                                + questionField.getText().toString().trim() + ".mp3");

                    } else {
                        file = new File(Environment.
                                getExternalStorageDirectory(),
                                questionField.getText().toString().trim() + ".mp3");

                    }

                    // FileOutputStream creates the file or truncates an existing one, so recording
                    // twice for the same question text replaces the earlier file.
                    audioOutput = new FileOutputStream(file);
                    byte[] buffer = new byte[1024];

                    int length;

                    while ((length =  audioInput.read(buffer)) > 0) {
                        audioOutput.write(buffer, 0, length);

                        addAudioButton.setText(questionField.getText().toString()+".mp3");


                    }
                } catch (IOException e) {
                    // Any failure while opening or copying shows a long toast and leaves in place
                    // whatever was written so far.
                    e.printStackTrace();
                    Toast.makeText(this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();

                }finally{

                    // Both streams are closed whether or not the copy succeeded, and a null check
                    // guards each close.
                    try {
                        if (audioInput != null) audioInput.close();
                        if (audioOutput != null) audioOutput.close();

                    }catch (IOException e){
                        Toast.makeText(this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();


                    }
                }


            }}

        if (resultCode == RESULT_OK) {
            // Same copy as the question recording, but the file name and the label of
            // audioOption1Button come from answer A's text.
            if (requestCode == 432) {

                selectedUri = imageReturnedIntent.getData();
                try {

                    audioInput = MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION.this.getContentResolver().openInputStream(selectedUri);
                    File file = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        file = new File(getApplicationContext().getExternalFilesDir(null)
                                + answerAField.getText().toString().trim() + ".mp3");

                    } else {
                        file = new File(Environment.
                                getExternalStorageDirectory(),
                                answerAField.getText().toString().trim() + ".mp3");

                    }

                    audioOutput = new FileOutputStream(file);
                    byte[] buffer = new byte[1024];

                    int length;

                    while ((length =  audioInput.read(buffer)) > 0) {
                        audioOutput.write(buffer, 0, length);
                        audioOption1Button.setText(answerAField.getText().toString()+".mp3");





                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();

                }finally{

                    try {
                        if (audioInput != null) audioInput.close();
                        if (audioOutput != null) audioOutput.close();

                    }catch (IOException e){
                        Toast.makeText(this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();


                    }
                }


            }}
        if (resultCode == RESULT_OK) {
            // Same copy as the question recording, but the file name and the label of
            // audioOption2Button come from answer B's text.
            if (requestCode == 877) {

                selectedUri = imageReturnedIntent.getData();
                try {

                    audioInput = MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION.this.getContentResolver().openInputStream(selectedUri);
                    File file = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        file = new File(getApplicationContext().getExternalFilesDir(null)
                                + answerBField.getText().toString().trim() + ".mp3");

                    } else {
                        file = new File(Environment.
                                getExternalStorageDirectory(),
                                answerBField.getText().toString().trim() + ".mp3");

                    }

                    audioOutput = new FileOutputStream(file);
                    byte[] buffer = new byte[1024];

                    int length;

                    while ((length =  audioInput.read(buffer)) > 0) {
                        audioOutput.write(buffer, 0, length);
                        audioOption2Button.setText(answerBField.getText().toString()+".mp3");




                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();

                }finally{

                    try {
                        if (audioInput != null) audioInput.close();
                        if (audioOutput != null) audioOutput.close();

                    }catch (IOException e){
                        Toast.makeText(this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();


                    }
                }


            }}

    }

    /**
     * Maps a stroke segment from view coordinates to bitmap coordinates and draws it on the
     * current board. Only the end point is checked against the view bounds, so a segment ending
     * outside the view is dropped as a whole. For example, a 1000 by 500 bitmap in a 500 by 250
     * view gives both scales 2, so a touch from 100,50 to 110,60 draws from 200,100 to 220,120.
     */
    public static void drawScaledLine(MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION activity, ImageView imageView, Bitmap bitmap, float startX, float startY, float endX, float endY) {


        // The bounds are inclusive: an end point exactly at the view's width or height is still
        // drawn. The view must have been laid out with a non-zero size, because its width and
        // height are the divisors below.
        if (!(endX < 0) && !(endY < 0) && !(endX > imageView.getWidth()) && !(endY > imageView.getHeight())) {
            // The float cast keeps fractional scales. For example, 750 over 500 gives 1.5, where
            // integer division would give 1 and place strokes short of the touch.
            float widthScale = (float) bitmap.getWidth() / imageView.getWidth();
            float heightScale = (float) bitmap.getHeight() /imageView.getHeight();

            // Scale the coordinates before drawing the line
            activity.drawingCanvas.drawLine(startX * widthScale, startY *heightScale ,
                    endX * widthScale, endY * heightScale, activity.drawingPaint);
            // invalidate makes the image view redraw, so the new stroke on drawingBitmap shows up
            // on screen.
            activity.drawingView.invalidate();
        }

    }

}
