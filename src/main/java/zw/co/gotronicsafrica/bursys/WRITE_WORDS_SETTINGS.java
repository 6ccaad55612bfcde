/*
 * Lets a user build a titled exercise one entry at a time: question text, a second text stored as
 * the correct answer, an explanation, two pictures and optional audio clips. Pictures come from
 * the camera, the phone gallery, bundled asset images or a full-screen drawing board dialog.
 * onActivityResult turns each captured or picked image into a string in the shared settings file,
 * under GALLERY_BYTES for the main picture and GALLERY_BYTES2 for the explanation picture. Next
 * and Save read those strings back and insert a row into the quizzz table of an on-device SQLite
 * file. Save also inserts the exercise's work row and leaves for MY_LIST, while Next stays, raises
 * questionCount and clears the form. The board's view, bitmap, canvas and paint are public fields
 * that each board dialog overwrites and that drawStroke paints through.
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
import android.content.res.Resources;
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

import app.ui.ButtonCallbackClickListener;
import app.ui.ImagePickedHandler;
import app.ui.CallbackClickListener2;
import app.ui.ImageSelectListener;
import app.ui.SettingsTouchListener;
import app.ui.SettingsImageSaveListener;
import app.ui.WriteWordsDragListener;
import app.ui.WriteWordsSaveClickListener;
import app.ui.DialogIntents;
import app.ui.IntentFactory;
import app.ui.DialogViewHelper;
import app.ui.LabelTextSetter;
import app.ui.TextAppendHelper3;
import app.ui.WriteWordsTouchListener;
import app.ui.SaveImageClickListener4;
import app.ui.ImageDragTouchListener2;
import app.ui.SaveImageClickListener5;
import app.ui.DateFormatUtils;
import app.ui.DialogFactory;
import app.ui.EditTextUtils;
import app.ui.IntentUtils;
import app.ui.WindowBackgroundHelper;
import app.ui.DisplayUtils;
import app.ui.BitmapViewHelper;
import app.ui.BitmapEncoder;
import app.ui.PrefsWriter2;
import app.ui.TextQueryHelper;
import app.ui.SqlQueryHelper;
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
 * Keeps no state across recreation beyond what Activity itself restores: onCreate rebuilds
 * everything from the layout, the database and the shared settings file.
 */
public class WRITE_WORDS_SETTINGS extends Activity {

    /**
     * Opens a full-screen board dialog with no title over the drawable hii2 and points the
     * activity's board fields at it, replacing whatever an earlier board had set. Touch input goes
     * to an ImageDragTouchListener2 and button3 goes to a SaveImageClickListener5, and both are
     * built with the activity.
     */
    public static void showDrawingDialog(WRITE_WORDS_SETTINGS settings) {

        final Dialog dialog = new Dialog(settings);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.sheet_layout);

        // The helper's layout params are filled from the window's current attributes first and
        // only then given the display size, because copyFrom would otherwise overwrite the width
        // and height.
        WindowManager.LayoutParams layoutParams = WindowBackgroundHelper.applyColorBackground(Color.TRANSPARENT, dialog.getWindow());
        Window dialogWindow = dialog.getWindow();
        layoutParams.copyFrom(dialogWindow.getAttributes());

        Point screenSize = DisplayUtils.getDisplaySize(settings.getWindowManager().getDefaultDisplay());
        layoutParams.width = screenSize.x;
        layoutParams.height = screenSize.y;

        // The board ImageView comes from DialogViewHelper, which is also given the prepared window
        // params; storing it on settings makes drawStroke act on this dialog's view.
        settings.boardView = (ImageView) DialogViewHelper.findDialogView(dialog, true, dialogWindow, layoutParams, R.id.imageView3);

        Button wc_trueButton = (Button) dialog.findViewById(R.id.button3);

        // Defines a Paint object and sets its drawing color.
        settings.drawPaint = new Paint();
        settings.drawPaint.setColor(Color.BLACK);
        // Sets the type of stroke to use on the line.
        settings.drawPaint.setStyle(Paint.Style.STROKE);
        // Rounds line joins and line ends.
        settings.drawPaint.setStrokeJoin(Paint.Join.ROUND);
        settings.drawPaint.setStrokeCap(Paint.Cap.ROUND);
        settings.drawPaint.setStyle(Paint.Style.STROKE);
        settings.drawPaint.setAntiAlias(true);
        settings.drawPaint.setDither(true);
        // The width is in bitmap pixels, because drawStroke scales coordinates but not the paint,
        // so strokes look thinner when the view shows the bitmap scaled down.
        settings.drawPaint.setStrokeWidth(10);

        // Lets the rendered content of the view be fetched later through getDrawingCache.
        settings.boardView.setDrawingCacheEnabled(true);

        Bitmap icon1 = BitmapFactory.decodeResource(settings.getResources(), R.drawable.hii2);
        // getConfig can return null for some decoded formats, so ARGB_8888 is the fallback and
        // createBitmap always gets a config.
        Bitmap.Config conf1 = icon1.getConfig() != null ? icon1.getConfig() : Bitmap.Config.ARGB_8888;
        // A fresh bitmap is made because Canvas throws on an immutable bitmap, and a bitmap from
        // decodeResource may be immutable.
        settings.boardBitmap = Bitmap.createBitmap(icon1.getWidth(), icon1.getHeight(), conf1);

        settings.boardCanvas = new Canvas(settings.boardBitmap);
        // Painting hii2 at 0,0 onto a bitmap of its own size copies it pixel for pixel, so the
        // board starts as that image.
        settings.boardCanvas.drawBitmap(icon1, 0, 0, null);

        settings.boardView.setImageBitmap(settings.boardBitmap);

        settings.boardView.setOnTouchListener(new ImageDragTouchListener2( settings
        ));

        wc_trueButton.setOnClickListener(new SaveImageClickListener5( settings, dialog));


        dialog.show();

    }

    /**
     * Draws one straight segment, given in boardView coordinates, onto settings.boardCanvas. Each
     * axis is scaled by bitmap size over view size. With a 600x400 bitmap in a 300x200 view both
     * factors are 2, so a move from (10,20) to (15,25) draws from (20,40) to (30,50). Only the end
     * point is bounds-checked: an end point left of, above, right of or below the view drops the
     * whole segment.
     */
    public static void drawStroke(WRITE_WORDS_SETTINGS settings, ImageView boardView, Bitmap bitmap, float startX, float startY, float endX, float endY) {

        if( endX < 0 || endY < 0 || endX > boardView.getWidth() || endY > boardView.getHeight())
            return;

        else{

            // The float cast keeps the ratio fractional; integer division would turn 450/300 into
            // 1 instead of 1.5.
            float factorX =  bitmap.getWidth() /(float) boardView.getWidth();
            float factorY =  bitmap.getHeight() /(float) boardView.getHeight();

            settings.boardCanvas.drawLine(startX * factorX,startY * factorY,endX * factorX,endY * factorY,settings.drawPaint);

            // The bitmap was changed in place, so the view must be invalidated to show the new
            // line.
            settings.boardView.invalidate();
        }
    }

    /**
     * Request codes routed in onActivityResult. TAKE_PICTURE1 and PICK_PICTURE1 fill the main
     * picture. TAKE_PICTURE2 and PICK_PICTURE2 fill the explanation picture. PICK_PICTURE3 and
     * TEMP open the labelling board over a picked image. The audio buttons use the literal codes 0
     * and 2.
     */
    static final int TAKE_PICTURE1 = 123;   //camera pick
    static final int PICK_PICTURE1 = 43;   //gallery pick
    static final int TAKE_PICTURE2 = 111;   //camera pick
    static final int PICK_PICTURE2 = 222;   //gallery pick
    static final int PICK_PICTURE3 = 300;
    static final int TEMP = 400;
    /**
     * Static, so it is shared by every instance of this activity. onCreate recounts it.
     */
    public static int questionCount;
    /**
     * Content URI of the last clip returned by the recorder app, set for request codes 0 and 2.
     */
    public Uri audioUri;
    /**
     * The board fields below are replaced whenever a board dialog opens, so only the most recent
     * dialog's view, bitmap and canvas are reachable.
     */
    public ImageView boardView;
    public Bitmap boardBitmap;
    public Canvas boardCanvas;
    public int reserved;
    public int spare;
    /**
     * Black, round-capped stroke paint: width 10 on the drawing board and 6 on the labelling
     * board.
     */
    public Paint drawPaint;
    public SQLiteDatabase db;
    /**
     * Its trimmed text is stored in quizzz.correct, is required by Save and Next, and names the
     * file for the second clip.
     */
    public EditText questionEdit1;
    /**
     * Question text, required by Save, Next and the first audio button; its trimmed text names the
     * first clip's file.
     */
    public EditText questionEdit;
    public TextView questionNumberLabel;
    public Button saveButton;
    public Button nextButton;
    public EditText picField;
    /**
     * Main picture: camera shots and gallery picks for it feed GALLERY_BYTES, and picks for the
     * labelling board are previewed here too.
     */
    public ImageView pictureView;
    public ImageView boardImageView;
    /**
     * Explanation picture: it starts from the BYTES string at 300dp square, and its camera and
     * gallery results feed GALLERY_BYTES2.
     */
    public ImageView explanationPictureView;
    /**
     * Tapping it picks an image for the labelling board under PICK_PICTURE3.
     */
    public ImageView bookPageView;
    public EditText titleField;
    /**
     * Stored untrimmed in quizzz.opt2.
     */
    public EditText explanationField;
    public EditText pictureExplanationField;
    public Button addAudioButton;
    /**
     * Streams of the current audio copy; they are closed in finally after each copy but stay in
     * these fields.
     */
    public InputStream audioInput;
    public OutputStream audioOutput;
    public Button stopAudioButton;

    /**
     * Captured once when the activity is constructed, so every row and PIC value written by this
     * instance shares that moment, not the time of the click.
     */
    public Date now = new Date();
    /**
     * Written to work.date on Save.
     */
    public String timestamp = DateFormatUtils.formatDate(new SimpleDateFormat("yyyy-MM-dd"), now, "yyyy-MM-dd HH:mm:ss").format(now);
    /**
     * Written to the PIC preference whenever the camera or gallery is launched from a picture
     * chooser.
     */
    public String now_date = DateFormatUtils.formatDate(new SimpleDateFormat("dd/MM/yyyy  HH:mm:ss"), now, "yyyyMMddHHmmss").format(now);

    public WRITE_WORDS_SETTINGS() {
        DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(new SimpleDateFormat("EE"), now, "MM"), now, "dd"), now, "yyyy"), now,
                "yyyy-MM-dd"), now, "MMdd").format(now);
    }

    /**
     * Asks before leaving. The dialog is not cancelable, so a tap outside it or the back key does
     * not dismiss it, and only a button closes it. Leaving this way writes nothing to the
     * database: entries already added with Next stay, but no work row is created for them.
     */
    @Override
    @SuppressLint("GestureBackNavigation")
    public void onBackPressed() {

        android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(WRITE_WORDS_SETTINGS.this).create();
        alertDialog.setIcon(R.mipmap.ic_launcher);
        alertDialog.setTitle("ALERT");
        alertDialog.setCancelable(false);
        alertDialog.setMessage("ARE YOU SURE YOU WANT TO EXIT THIS ACTIVITY?");
        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "YES", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Opens MY_LIST explicitly and finishes, so this form is removed instead of being
                // left under the list.
                Intent goNext = new Intent(WRITE_WORDS_SETTINGS.this, MY_LIST.class);
                startActivity(goNext);
                finish();


            }

        });

        // Empty on purpose: AlertDialog dismisses itself after any button.
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "NO CANCEL", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });


        alertDialog.show();

    }

    /**
     * Wires the form in a fixed order. Views come first, then the database, because the count
     * query reads titleField. Next come the default explanation picture and the preference reset,
     * then the listeners. The label set at the end uses questionCount, so the count must be taken
     * before it.
     */
    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.quiz3_open_settings2);


        pictureView = (ImageView) findViewById(R.id.picture1);
        boardImageView = (ImageView) findViewById(R.id.board);

        nextButton = (Button) findViewById(R.id.next);
        saveButton = (Button) findViewById(R.id.save);
        addAudioButton = (Button) findViewById(R.id.add_audio);
        stopAudioButton = (Button) findViewById(R.id.stop_audio);

        questionNumberLabel = (TextView) findViewById(R.id.question_number);

        titleField = (EditText) findViewById(R.id.edit_title);
        picField = (EditText) findViewById(R.id.edit_pic);
        questionEdit = (EditText) findViewById(R.id.edit_question);
        questionEdit1 = (EditText) findViewById(R.id.question_edit1);
        explanationField = (EditText) findViewById(R.id.edit_explanation);

        explanationPictureView = (ImageView) findViewById(R.id.picture1_explanation);
        bookPageView = (ImageView) findViewById(R.id.book_page);

        pictureExplanationField = (EditText) findViewById(R.id.edit_picture_explanation);

        // The settings file MyApp_Settings00xbn is where pickers, onActivityResult and the save
        // buttons hand picture data to each other; when BYTES is absent, the embedded default
        // string is used.
        final SharedPreferences prefs = this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        // retrieve
        String encodedImageData = prefs.getString("BYTES", "iVBORw0KGgoAAAANSUhEUgAAADIAAAAeCAYAAABuUU38AAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAAAJcEhZcwAACxMAAAsTAQCanBgAAAAdSURBVFhH7cExAQAAAMKg9U9tCj8gAAAAAADgqgYXjgAB5jw+jQAAAABJRU5ErkJggg==");

        // The SQLite file sits in a fixed database folder: in app-specific external storage from
        // Android 10 (Q) on, otherwise under the path StoragePathHelper builds.
        // openOrCreateDatabase creates the file but not its folder, so the folder must already
        // exist or the open throws.
        db = SQLiteDatabase.openOrCreateDatabase((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ? new File(getApplicationContext().getExternalFilesDir(null)+ "/TEACHER STUDSYS+ Database/work2.db") : new File(StoragePathHelper.externalPath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db")), null);
        // Keeps the file in rollback-journal mode, so its contents live in work2.db alone, without
        // -wal and -shm side files.
        db.disableWriteAheadLogging();
        // Both tables use VARCHAR columns with no keys, so the only uniqueness rule is the name
        // lookup on work that Save and Next do. work holds one row per exercise: name, teacher,
        // exercise_number, date and database_code.
        db.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        // The inserts below fill these columns by position. opt1 and opt4 get "0", opt2 gets the
        // explanation and opt3 the explanation picture string. correct gets the questionEdit1 text
        // and picture gets the main picture string.
        db.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");

        // The user has typed nothing yet, so this counts existing entries for the title field's
        // initial layout text; the count drives the question number label and grows by one with
        // each Next.
        questionCount = (int) DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM quizzz where title=?",
                new String[]{titleField.getText().toString()});


        // Base64.decode throws IllegalArgumentException on malformed input; if the bytes are not a
        // decodable image, decodeByteArray returns null and the view is left empty.
        byte[] imageDataBytes = Base64.decode(encodedImageData, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(imageDataBytes, 0, imageDataBytes.length);

        explanationPictureView.setImageBitmap(bitmap);

        // resize explanationPictureView
        Resources r = getResources();
        // Converts 300dp to pixels for the current density, for example 600 at density 2.0 or 900
        // at 3.0; the cast drops any fraction.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, r.getDisplayMetrics());
        // Layout params changed in place take effect only after requestLayout.
        explanationPictureView.getLayoutParams().height = px;
        explanationPictureView.getLayoutParams().width = px;
        explanationPictureView.requestLayout();

        // reset temps
        PrefsWriter2.savePair(
                getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit(),
                "GALLERY_BYTES",
                "download.png",
                "GALLERY_BYTES2",
                "iVBORw0KGgoAAAANSUhEUgAAADIAAAAeCAYAAABuUU38AAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAAAJcEhZcwAACxMAAAsTAQCanBgAAAAdSURBVFhH7cExAQAAAMKg9U9tCj8gAAAAAADgqgYXjgAB5jw+jQAAAABJRU5ErkJggg==");

        // The board thumbnail opens the same drawing dialog as option 3 of the explanation-picture
        // chooser.
        boardImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("ResourceType")
            public void onClick(View v) {

                showDrawingDialog(WRITE_WORDS_SETTINGS.this);

            }

        });

        // The book page picks an image for the labelling board, and the result lands in the
        // PICK_PICTURE3 branch of onActivityResult.
        bookPageView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("ResourceType")
            public void onClick(View v) {

                Intent photoPickerIntent = IntentUtils.createIntent(Intent.ACTION_GET_CONTENT, "image/*");
                startActivityForResult(photoPickerIntent, PICK_PICTURE3);

            }

        });


        // Chooser for the explanation picture. Results come back under TAKE_PICTURE2,
        // PICK_PICTURE2 or PICK_PICTURE3, and camera and gallery results end up in GALLERY_BYTES2.
        explanationPictureView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("ResourceType")
            public void onClick(View v) {

                SharedPreferences prefs6 = WRITE_WORDS_SETTINGS.this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                SharedPreferences.Editor editor6 = prefs6.edit();


                AlertDialog.Builder builder = new AlertDialog.Builder(WRITE_WORDS_SETTINGS.this);
                builder.setTitle("SELECT");
                String[] options = new String[]{"CAMERA", "PHONE GALLERY", "STUDSYS GALLERY", "BOARD | DRAWING", "LABEL DIAGRAM"};
                builder.setCancelable(false);
                // Checked index 100 is outside the five options, so none starts selected, and any
                // tap, even on the first item, fires the listener at once.
                builder.setSingleChoiceItems(options, 100, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int val) {

                        Intent photoPickerIntent1;
                        switch (val) {
                            case 0: // CAMERA

                                Intent takePictureIntent = DialogIntents.createIntentAfterCancel(dialog, MediaStore.ACTION_IMAGE_CAPTURE);
                                // Writing PIC after the launch is still in time, because
                                // onActivityResult delivers the result only after this handler has
                                // returned.
                                startActivityForResult(takePictureIntent, TAKE_PICTURE2);
                                questionEdit.getText().toString();
                                SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putString("PIC", now_date);
                                editor.commit();


                                break;
                            case 1: // GALLERY

                                photoPickerIntent1 = IntentFactory.newIntent(dialog, Intent.ACTION_GET_CONTENT, "image/*");

                                startActivityForResult(photoPickerIntent1, PICK_PICTURE2);
                                questionEdit.getText().toString();
                                SharedPreferences prefs1 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                                SharedPreferences.Editor editor1 = prefs1.edit();
                                editor1.putString("PIC", now_date);
                                editor1.commit();

                                break;

                            // Lists file names under the images asset folder; if listing fails,
                            // the picker is shown without items.
                            case 2: //IN-BUILD IMAGES
                                dialog.cancel();

                                ImagePickerDialog imagePickerDialog = new ImagePickerDialog(WRITE_WORDS_SETTINGS.this);

                                imagePickerDialog.title = "CHOOSE A PICTURE";
                                imagePickerDialog.searchHint = "search images";
                                String[] array2 = null;
                                AssetManager assetManager = getAssets();

                                ImagePickerDialog imagePickerDialog2 = imagePickerDialog;
                                try {
                                    array2 = assetManager.list("images");

                                    imagePickerDialog2.setItems(Arrays.asList(array2));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                Dialog alertDialog2345 = imagePickerDialog.dialog;
                                alertDialog2345.setCancelable(true);

                                // The picker gets a cancel listener and a pick handler, each built
                                // with this activity and the picker.
                                imagePickerDialog.cancelListener = new ButtonCallbackClickListener(
                                        WRITE_WORDS_SETTINGS.this, imagePickerDialog

                                );
                                imagePickerDialog.show(new ImagePickedHandler(WRITE_WORDS_SETTINGS.this, imagePickerDialog));

                                break;

                            // Same board as the board thumbnail, with ImageDragTouchListener2 and
                            // SaveImageClickListener5.
                            case 3: // BOARD | DRAWING

                                dialog.cancel();

                                showDrawingDialog(WRITE_WORDS_SETTINGS.this);

                                break;


                            // Uses PICK_PICTURE3, so this labelling board gets
                            // WriteWordsDragListener and WriteWordsSaveClickListener, unlike the
                            // TEMP route of the main-picture chooser.
                            case 4:   // LABEL DIAGRAM.


                                Intent photoPickerIntent2 = IntentFactory.newIntent(dialog, Intent.ACTION_GET_CONTENT, "image/*");

                                startActivityForResult(photoPickerIntent2, PICK_PICTURE3);

                                break;
                        }
                    }
                }

                );
                // Needed because the chooser itself is not cancelable.
                builder.setNeutralButton("CANCEL", new

                        DialogInterface.OnClickListener() {
                            @Override
                            public void onClick (DialogInterface dialog,int which){
                                dialog.cancel();

                            }
                        }

                );
                builder.show();

            }

        });
        // Chooser for the main picture. It mirrors the explanation chooser but uses TAKE_PICTURE1,
        // PICK_PICTURE1 and TEMP, whose camera and gallery results feed GALLERY_BYTES, and it uses
        // different picker and board listeners.
        pictureView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("ResourceType")
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(WRITE_WORDS_SETTINGS.this);
                builder.setTitle("SELECT");
                String[] options = new String[]{"CAMERA", "PHONE GALLERY", "STUDSYS GALLERY", "BOARD | DRAWING", "LABEL DIAGRAM"};
                builder.setCancelable(false);
                builder.setSingleChoiceItems(options, 100, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int val) {

                        Intent photoPickerIntent1;
                        switch (val) {
                            case 0: // CAMERA

                                Intent takePictureIntent = DialogIntents.createIntentAfterCancel(dialog, MediaStore.ACTION_IMAGE_CAPTURE);
                                startActivityForResult(takePictureIntent, TAKE_PICTURE1);
                                questionEdit.getText().toString();
                                SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putString("PIC", now_date);
                                editor.commit();


                                break;
                            case 1: // GALLERY

                                photoPickerIntent1 = IntentFactory.newIntent(dialog, Intent.ACTION_GET_CONTENT, "image/*");

                                startActivityForResult(photoPickerIntent1, PICK_PICTURE1);
                                questionEdit.getText().toString();
                                SharedPreferences prefs1 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                                SharedPreferences.Editor editor1 = prefs1.edit();
                                editor1.putString("PIC", now_date);
                                editor1.commit();

                                break;

                            case 2: //IN-BUILD IMAGES
                                dialog.cancel();

                                ImagePickerDialog imagePickerDialog = new ImagePickerDialog(WRITE_WORDS_SETTINGS.this);

                                imagePickerDialog.title = "CHOOSE A PICTURE";
                                imagePickerDialog.searchHint = "search images";
                                String[] array2 = null;
                                AssetManager assetManager = getAssets();

                                ImagePickerDialog imagePickerDialog2 = imagePickerDialog;
                                try {
                                    array2 = assetManager.list("images");

                                    imagePickerDialog2.setItems(Arrays.asList(array2));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                Dialog alertDialog2345 = imagePickerDialog.dialog;
                                alertDialog2345.setCancelable(true);

                                // CallbackClickListener2 and ImageSelectListener take the place of
                                // the explanation chooser's handlers.
                                imagePickerDialog.cancelListener = new CallbackClickListener2(
                                        WRITE_WORDS_SETTINGS.this, imagePickerDialog

                                );
                                imagePickerDialog.show(new ImageSelectListener(WRITE_WORDS_SETTINGS.this, imagePickerDialog));

                                break;

                            // Builds the same board as showDrawingDialog inline. It differs only
                            // in the touch listener, WriteWordsTouchListener, and the button
                            // listener, SaveImageClickListener4, so keep the two copies in step
                            // when changing the board.
                            case 3: // BOARD | DRAWING

                                dialog.cancel();

                                final Dialog dialog123 = new Dialog(WRITE_WORDS_SETTINGS.this);
                                dialog123.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog123.setContentView(R.layout.sheet_layout);

                                // As in showDrawingDialog, width and height are set after copyFrom
                                // so that they survive it.
                                WindowManager.LayoutParams layoutParams = WindowBackgroundHelper.applyColorBackground(Color.TRANSPARENT, dialog123.getWindow());
                                Window dialogWindow = dialog123.getWindow();
                                layoutParams.copyFrom(dialogWindow.getAttributes());

                                Point screenSize = DisplayUtils.getDisplaySize(getWindowManager().getDefaultDisplay());
                                layoutParams.width = screenSize.x;
                                layoutParams.height = screenSize.y;

                                boardView = (ImageView) DialogViewHelper.findDialogView(dialog123, true, dialogWindow, layoutParams, R.id.imageView3);

                                Button wc_trueButton1 = (Button) dialog123.findViewById(R.id.button3);

                                // Defines a Paint object and sets its drawing color.
                                drawPaint = new Paint();
                                drawPaint.setColor(Color.BLACK);
                                // Sets the type of stroke to use on the line.
                                drawPaint.setStyle(Paint.Style.STROKE);
                                // Rounds line joins and line ends.
                                drawPaint.setStrokeJoin(Paint.Join.ROUND);
                                drawPaint.setStrokeCap(Paint.Cap.ROUND);
                                drawPaint.setStyle(Paint.Style.STROKE);
                                drawPaint.setAntiAlias(true);
                                drawPaint.setDither(true);
                                drawPaint.setStrokeWidth(10);

                                boardView.setDrawingCacheEnabled(true);

                                Bitmap icon1 = BitmapFactory.decodeResource(getResources(), R.drawable.hii2);
                                Bitmap.Config conf1 = icon1.getConfig() != null ? icon1.getConfig() : Bitmap.Config.ARGB_8888;
                                // A fresh copy of hii2, because Canvas cannot draw into an
                                // immutable bitmap.
                                boardBitmap = Bitmap.createBitmap(icon1.getWidth(), icon1.getHeight(), conf1);

                                boardCanvas = new Canvas(boardBitmap);
                                boardCanvas.drawBitmap(icon1, 0, 0, null);

                                boardView.setImageBitmap(boardBitmap);

                                boardView.setOnTouchListener(new WriteWordsTouchListener( WRITE_WORDS_SETTINGS.this
                                ));

                                wc_trueButton1.setOnClickListener(new SaveImageClickListener4( WRITE_WORDS_SETTINGS.this, dialog123));


                                dialog123.show();

                                break;


                            // TEMP sends the picked image to the labelling board with
                            // SettingsTouchListener and SettingsImageSaveListener.
                            case 4:   // LABEL DIAGRAM.


                                Intent photoPickerIntent2 = IntentFactory.newIntent(dialog, Intent.ACTION_GET_CONTENT, "image/*");

                                startActivityForResult(photoPickerIntent2, TEMP);

                                break;
                        }
                    }
                }

                );
                builder.setNeutralButton("CANCEL", new

                        DialogInterface.OnClickListener() {
                            @Override
                            public void onClick (DialogInterface dialog,int which){
                                dialog.cancel();

                            }
                        }

                );
                builder.show();

            }

        });

        // Records the first clip. The question must be filled because its trimmed text becomes the
        // file name; request code 0 is handled near the end of onActivityResult.
        addAudioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("ResourceType")
            public void onClick(View v) {


                EditTextUtils.readText(titleField);
                EditTextUtils.readText(questionEdit);
                EditTextUtils.readText(picField);
                EditTextUtils.readText(questionEdit1);

                if (questionEdit.length() == 0) {

                    AlertDialog alertDialog = DialogFactory.create(new AlertDialog.Builder(WRITE_WORDS_SETTINGS.this),
                            R.mipmap.ic_launcher, "ALERT", false, "FILL IN TEXT FIELDS FIRST.");
                    alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }

                    });

                    alertDialog.show();

                } else {


                    // The action string equals MediaStore.Audio.Media.RECORD_SOUND_ACTION;
                    // startActivityForResult throws ActivityNotFoundException when no installed
                    // app handles it.
                    Intent intent = new Intent("android.provider.MediaStore.RECORD_SOUND");
                    startActivityForResult(intent, 0);

                }


            }

        });

        // Records the second clip, named after questionEdit1, under request code 2.
        stopAudioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("ResourceType")
            public void onClick(View v) {


                EditTextUtils.readText(titleField);
                EditTextUtils.readText(questionEdit);
                EditTextUtils.readText(picField);
                EditTextUtils.readText(questionEdit1);

                if (questionEdit1.length() == 0) {

                    AlertDialog alertDialog = DialogFactory.create(new AlertDialog.Builder(WRITE_WORDS_SETTINGS.this),
                            R.mipmap.ic_launcher, "ALERT", false, "FILL IN TEXT FIELDS FIRST.");
                    alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }

                    });

                    alertDialog.show();

                } else {


                    Intent intent = new Intent("android.provider.MediaStore.RECORD_SOUND");
                    startActivityForResult(intent, 2);

                }


            }

        });

        // Finishes the exercise: it writes the work row and the current entry, then returns to
        // MY_LIST. Title, question and answer are trimmed, and if any of them is empty the save
        // stops with an alert.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                String title = EditTextHelper.getTrimmedText(titleField);
                String question = EditTextHelper.getTrimmedText(questionEdit);
                EditTextUtils.readText(picField);
                String option1 = EditTextHelper.getTrimmedText(questionEdit1);

                String bytesCheck = prefs.getString("BYTES_CHECK", "");


                if (title.length() == 0 || question.length() == 0 || option1.length() == 0) {


                    AlertDialog alertDialog = DialogFactory.create(new AlertDialog.Builder(WRITE_WORDS_SETTINGS.this),
                            R.mipmap.ic_launcher, "ALERT", false, "FILL IN TEXT FIELDS FIRST.");
                    alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }

                    });

                    alertDialog.show();

                } else {
                    final SharedPreferences userPrefs
                            =
                            getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                    // NAME and SCHOOL are joined with a newline into work.teacher; both default to
                    // empty.
                    String topic = userPrefs.getString("NAME", "");
                    String student = userPrefs.getString("SCHOOL", "");


                    // Picture strings for the main and explanation pictures, empty when never set.
                    String imageBytess = userPrefs.getString("GALLERY_BYTES", "");
                    String imageBytess2 = userPrefs.getString("GALLERY_BYTES2", "");


                    // A title already present in work blocks the save, so each exercise name gets
                    // a single work row.
                    Cursor cur = db.rawQuery("SELECT * FROM work where name=?", new String[]{title});
                    if (cur.getCount() == 0) {


                        // Disabled before the inserts so a second tap cannot add duplicate rows
                        // while the activity is finishing.
                        saveButton.setEnabled(false);

                        Toast.makeText(WRITE_WORDS_SETTINGS.this, "Processing please wait", Toast.LENGTH_LONG).show();


                        SharedPreferences prefs20 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                        // GRADE defaults to the string nothing and is stored in
                        // work.database_code.
                        String grade = prefs20.getString("GRADE", "nothing");
                        String pic2 = prefs.getString("PIC", ".");


                        // The work row stores the fixed exercise_number infant3 and the
                        // construction-time timestamp. The two inserts are separate statements
                        // with no transaction, so if the second one fails, the first stays.
                        db.execSQL("INSERT INTO work VALUES(?,?,?,?,?);",
                                new Object[]{title, topic + "\n" + student, "infant3", timestamp, grade});

                        // Example: title Animals, question Cat, answer cat and explanation Pet
                        // give the row (Animals, Cat, "0", Pet, GALLERY_BYTES2 value, "0", cat,
                        // GALLERY_BYTES value).
                        db.execSQL("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);",
                                new Object[]{title, question, "0", explanationField.getText().toString(),
                                        imageBytess2, "0", option1, imageBytess});

                        Intent goNext = new Intent(WRITE_WORDS_SETTINGS.this, MY_LIST.class);
                        startActivity(goNext);
                        finish();

                    } else {
                        // Shows one alert per matching work row; its OK button sets the save
                        // button enabled.
                        while (cur.moveToNext()) {

                            AlertDialog alertDialog = DialogFactory.create(new AlertDialog.Builder(WRITE_WORDS_SETTINGS.this),
                                    R.mipmap.ic_launcher, "ALERT", false, "RECORD ALREADY EXIST.CHANGE YOUR TITLE NAME");
                            alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    saveButton.setEnabled(true);
                                }

                            });
                            alertDialog.show();

                        }
                    }
                    // Closed on both branches; the alerts built above hold no reference to the
                    // cursor.
                    cur.close();
                }
            }
        });

        // Adds the current entry to quizzz and clears the form for the next one without leaving.
        // It checks only the work table, which only Save writes. Repeated Next taps with one title
        // therefore keep passing and add entries under it until Save claims the title.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                String title = EditTextHelper.getTrimmedText(titleField);

                String question = EditTextHelper.getTrimmedText(questionEdit);

                EditTextUtils.readText(picField);

                String option1 = EditTextHelper.getTrimmedText(questionEdit1);


                if (title.length() == 0 || question.length() == 0 || option1.length() == 0) {


                    AlertDialog alertDialog = DialogFactory.create(new AlertDialog.Builder(WRITE_WORDS_SETTINGS.this),
                            R.mipmap.ic_launcher, "ALERT", false, "FILL IN TEXT FIELDS FIRST.");
                    alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }

                    });

                    alertDialog.show();


                } else {


                    Cursor cur = db.rawQuery("SELECT * FROM work where name=?", new String[]{title});
                    if (cur.getCount() == 0) {


                        nextButton.setEnabled(false);
                        SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        // TOPIC records the current title in the settings file.
                        editor.putString("TOPIC", title);
                        editor.commit();

                        // Number of the entry being saved: with questionCount 2, the toast says
                        // QUESTION 3.
                        int savedNumber = questionCount + 1;

                        String imageBytess = prefs.getString("GALLERY_BYTES", "");
                        String imageBytess2 = prefs.getString("GALLERY_BYTES2", "");
                        Toast.makeText(WRITE_WORDS_SETTINGS.this, "QUESTION " + savedNumber + " SUCCESSFULLY SAVED", Toast.LENGTH_LONG).show();

                        db.execSQL("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);",
                                new Object[]{title, question, "0", explanationField.getText().toString(),
                                        imageBytess2, "0", option1, imageBytess});

                        pictureExplanationField.setText("download.png");

                        nextButton.setEnabled(true);
                        // Shows the next question number and builds the placeholder picture uri.
                        Uri imageUri = Uri.parse(TextAppendHelper3.appendText(++questionCount + 1, ")", questionNumberLabel,
                                "android.resource://").append(getPackageName()).append("/drawable/cam3")
                                .toString());
                        titleField.setFocusable(false);
                        // The label expression above has already pre-incremented questionCount:
                        // from 2 it becomes 3, and the label is given 4, the number of the next
                        // entry. The main picture view is reset to the cam3 drawable.
                        pictureView.setImageURI(imageUri);
                        questionEdit1.setText("");
                        questionEdit.setText("");

                        picField.setText("download.png");
                        explanationField.setText("");


                        pictureExplanationField.setText("download.png");


                        SharedPreferences prefs6789 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                        // Creating an Editor object to edit(write to the file)
                        SharedPreferences.Editor my_edits = prefs6789.edit();
                        // Only BYTES and the explanation view are reset here. GALLERY_BYTES and
                        // GALLERY_BYTES2 keep their values, so the next entry reuses the previous
                        // pictures unless new ones are picked. Storing the default and reading it
                        // back puts the explanation view back to its starting picture.
                        my_edits.putString("BYTES", "iVBORw0KGgoAAAANSUhEUgAAADIAAAAeCAYAAABuUU38AAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAAAJcEhZcwAACxMAAAsTAQCanBgAAAAdSURBVFhH7cExAQAAAMKg9U9tCj8gAAAAAADgqgYXjgAB5jw+jQAAAABJRU5ErkJggg==");
                        my_edits.commit();

                        String encodedImageData = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("BYTES", "iVBORw0KGgoAAAANSUhEUgAAADIAAAAeCAYAAABuUU38AAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAAAJcEhZcwAACxMAAAsTAQCanBgAAAAdSURBVFhH7cExAQAAAMKg9U9tCj8gAAAAAADgqgYXjgAB5jw+jQAAAABJRU5ErkJggg==");

                        byte[] imageDataBytes = Base64.decode(encodedImageData, Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(imageDataBytes, 0, imageDataBytes.length);

                        explanationPictureView.setImageBitmap(bitmap);

                        // resize explanationPictureView
                        Resources r = getResources();
                        // Same 300dp square as in onCreate.
                        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, r.getDisplayMetrics());
                        explanationPictureView.getLayoutParams().height = px;
                        explanationPictureView.getLayoutParams().width = px;
                        explanationPictureView.requestLayout();

                    } else {
                        // In this branch the OK button also clears the title so that another can
                        // be typed.
                        while (cur.moveToNext()) {

                            AlertDialog alertDialog = DialogFactory.create(new AlertDialog.Builder(WRITE_WORDS_SETTINGS.this),
                                    R.mipmap.ic_launcher, "ALERT", false,
                                    "RECORD ALREADY EXIST.\n\nCHANGE YOUR TITLE NAME");
                            alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    titleField.setText("");
                                    saveButton.setEnabled(true);

                                }

                            });
                            alertDialog.show();

                        }

                    }
                    cur.close();


                }
            }


        });


        // With no existing entries the label is given 1; with 3 entries it is given 4.
        LabelTextSetter.setLabelText(questionCount + 1, ")", questionNumberLabel);

    }



    /**
     * Runs on every pause, including when the camera, gallery or recorder opens.
     */
    @Override
    public void onPause() {
        // Pausing happens before any camera, gallery or recorder screen appears, so BYTES_CHECK is
        // "0" whenever a result comes back; commit writes it synchronously.
        super.onPause();
        SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("BYTES_CHECK", "0");
        editor.commit();

    }



    /**
     * Routes each result by request code. The codes this activity uses (123, 43, 111, 222, 300,
     * 400, 0 and 2) are all distinct, so at most one block below acts, and a new code must avoid
     * all of them. A result not marked RESULT_OK, such as a cancelled pick, changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (requestCode == TAKE_PICTURE1 && resultCode == RESULT_OK) {
            // With no output URI, ACTION_IMAGE_CAPTURE returns only a small thumbnail bitmap in
            // the data extra, so the thumbnail is what gets stored.
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            ByteArrayOutputStream out = BitmapViewHelper.setBitmapAndCreateStream(pictureView, photo);

            // JPEG quality 50 for camera shots. Gallery picks use 30 and labelling-board picks use
            // 20, and lower quality gives smaller data in preferences and the database.
            String imageDataBytess = BitmapEncoder.encodeToBase64(photo, Bitmap.CompressFormat.JPEG, 50, out, 0);

            SharedPreferences prefs2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            SharedPreferences.Editor editor2 = prefs2.edit();
            editor2.putString("GALLERY_BYTES", imageDataBytess);
            editor2.commit();


        }


        if (requestCode == PICK_PICTURE1 && resultCode == RESULT_OK) {
            // Opening a descriptor first catches a URI that cannot be read: FileNotFoundException
            // returns from the whole method, skipping every later block.
            AssetFileDescriptor fd = null;
            Uri selectedImage = data.getData();
            try {
                fd = this.getApplicationContext().getContentResolver().openAssetFileDescriptor(selectedImage, "r");
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
                return;
            }
            String code = String.valueOf(fd.getLength());
            try { fd.close(); } catch (IOException e) { e.printStackTrace(); }
            Bitmap bitmap = null;
            try {
                // getBitmap decodes the full-size image, unlike the camera thumbnail.
                bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), selectedImage);
                pictureView.setImageBitmap(bitmap);

            } catch (IOException e) {
                e.printStackTrace();
            }


            // When decoding failed, GALLERY_BYTES keeps its previous value.
            if (bitmap == null) return;
            ByteArrayOutputStream outPic = new ByteArrayOutputStream();
            String imageDataBytess = BitmapEncoder.encodeToBase64(bitmap, Bitmap.CompressFormat.JPEG, 30, outPic, 0);
            SharedPreferences prefs2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            SharedPreferences.Editor editor2 = prefs2.edit();
            editor2.putString("GALLERY_BYTES", imageDataBytess);
            editor2.commit();


        }


        if (requestCode == TAKE_PICTURE2 && resultCode == RESULT_OK) {
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            ByteArrayOutputStream out = BitmapViewHelper.setBitmapAndCreateStream(explanationPictureView, photo);

            String imageDataBytess = BitmapEncoder.encodeToBase64(photo, Bitmap.CompressFormat.JPEG, 50, out, 0);

            SharedPreferences prefs2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            SharedPreferences.Editor editor2 = prefs2.edit();
            editor2.putString("GALLERY_BYTES2", imageDataBytess);
            editor2.commit();


        }
        // Previews the picked image in pictureView, stores it under TEMP at quality 20, then opens
        // the labelling board (sheet_layout2) over that stored copy. The board image is decoded
        // from TEMP, so it shows the JPEG-compressed version rather than the original bitmap.
        if (requestCode == PICK_PICTURE3 && resultCode == RESULT_OK) {
            AssetFileDescriptor fd = null;
            Uri selectedImage = data.getData();
            try {
                fd = this.getApplicationContext().getContentResolver().openAssetFileDescriptor(selectedImage, "r");
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
                return;
            }
            String code = String.valueOf(fd.getLength());
            try { fd.close(); } catch (IOException e) { e.printStackTrace(); }
            Bitmap bitmap = null;
            try {
                bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), selectedImage);
                pictureView.setImageBitmap(bitmap);

            } catch (IOException e) {
                e.printStackTrace();
            }


            if (bitmap == null) return;
            ByteArrayOutputStream outPic = new ByteArrayOutputStream();
            String imageDataBytess = BitmapEncoder.encodeToBase64(bitmap, Bitmap.CompressFormat.JPEG, 20, outPic, 0);
            SharedPreferences prefs2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            SharedPreferences.Editor editor2 = prefs2.edit();
            editor2.putString("TEMP", imageDataBytess);
            editor2.commit();
            final Dialog dialog123 = new Dialog(WRITE_WORDS_SETTINGS.this);
            dialog123.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog123.setContentView(R.layout.sheet_layout2);

            WindowManager.LayoutParams layoutParams = WindowBackgroundHelper.applyColorBackground(Color.TRANSPARENT, dialog123.getWindow());
            Window dialogWindow = dialog123.getWindow();
            layoutParams.copyFrom(dialogWindow.getAttributes());

            Point screenSize = DisplayUtils.getDisplaySize(getWindowManager().getDefaultDisplay());
            layoutParams.width = screenSize.x;
            layoutParams.height = screenSize.y;

            boardView = (ImageView) DialogViewHelper.findDialogView(dialog123, true, dialogWindow, layoutParams, R.id.imageView3);

            Button wc_trueButton1 = (Button) dialog123.findViewById(R.id.button3);

            // Defines a Paint object and sets its drawing color.
            drawPaint = new Paint();
            drawPaint.setColor(Color.BLACK);
            // Sets the type of stroke to use on the line.
            drawPaint.setStyle(Paint.Style.STROKE);
            // Rounds line joins and line ends.
            drawPaint.setStrokeJoin(Paint.Join.ROUND);
            drawPaint.setStrokeCap(Paint.Cap.ROUND);
            drawPaint.setStyle(Paint.Style.STROKE);
            drawPaint.setAntiAlias(true);
            drawPaint.setDither(true);
            // Thinner strokes (6) than the drawing board's 10.
            drawPaint.setStrokeWidth(6);


            boardView.setDrawingCacheEnabled(true);

            // Reads TEMP back from the file committed above.
            byte[] imageDataBytes1k = Base64.decode(getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("TEMP", ""), Base64.DEFAULT);
            Bitmap icon1 = BitmapFactory.decodeByteArray(imageDataBytes1k, 0, imageDataBytes1k.length);
            Bitmap.Config conf1 = icon1.getConfig() != null ? icon1.getConfig() : Bitmap.Config.ARGB_8888;
            boardBitmap = Bitmap.createBitmap(icon1.getWidth(), icon1.getHeight(), conf1);
            boardCanvas = new Canvas(boardBitmap);
            boardCanvas.drawBitmap(icon1, 0, 0, null);

            boardView.setImageBitmap(boardBitmap);

            // WriteWordsDragListener and WriteWordsSaveClickListener are what set this board apart
            // from the TEMP one.
            boardView.setOnTouchListener(new WriteWordsDragListener(this));
            wc_trueButton1.setOnClickListener(new WriteWordsSaveClickListener(this, dialog123));

            dialog123.show();

        }

        // Same as the PICK_PICTURE3 block, including the TEMP key and sheet_layout2, except for
        // the listeners attached at the end; option 4 of the main-picture chooser leads here.
        if (requestCode == TEMP && resultCode == RESULT_OK) {
            AssetFileDescriptor fd = null;
            Uri selectedImage = data.getData();
            try {
                fd = this.getApplicationContext().getContentResolver().openAssetFileDescriptor(selectedImage, "r");
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
                return;
            }
            String code = String.valueOf(fd.getLength());
            try { fd.close(); } catch (IOException e) { e.printStackTrace(); }
            Bitmap bitmap = null;
            try {
                bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), selectedImage);
                pictureView.setImageBitmap(bitmap);

            } catch (IOException e) {
                e.printStackTrace();
            }


            if (bitmap == null) return;
            ByteArrayOutputStream outPic = new ByteArrayOutputStream();
            String imageDataBytess = BitmapEncoder.encodeToBase64(bitmap, Bitmap.CompressFormat.JPEG, 20, outPic, 0);
            SharedPreferences prefs2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            SharedPreferences.Editor editor2 = prefs2.edit();
            editor2.putString("TEMP", imageDataBytess);
            editor2.commit();
            final Dialog dialog123 = new Dialog(WRITE_WORDS_SETTINGS.this);
            dialog123.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog123.setContentView(R.layout.sheet_layout2);

            WindowManager.LayoutParams layoutParams = WindowBackgroundHelper.applyColorBackground(Color.TRANSPARENT, dialog123.getWindow());
            Window dialogWindow = dialog123.getWindow();
            layoutParams.copyFrom(dialogWindow.getAttributes());

            Point screenSize = DisplayUtils.getDisplaySize(getWindowManager().getDefaultDisplay());
            layoutParams.width = screenSize.x;
            layoutParams.height = screenSize.y;

            boardView = (ImageView) DialogViewHelper.findDialogView(dialog123, true, dialogWindow, layoutParams, R.id.imageView3);

            Button wc_trueButton1 = (Button) dialog123.findViewById(R.id.button3);

            // Defines a Paint object and sets its drawing color.
            drawPaint = new Paint();
            drawPaint.setColor(Color.BLACK);
            // Sets the type of stroke to use on the line.
            drawPaint.setStyle(Paint.Style.STROKE);
            // Rounds line joins and line ends.
            drawPaint.setStrokeJoin(Paint.Join.ROUND);
            drawPaint.setStrokeCap(Paint.Cap.ROUND);
            drawPaint.setStyle(Paint.Style.STROKE);
            drawPaint.setAntiAlias(true);
            drawPaint.setDither(true);
            drawPaint.setStrokeWidth(6);


            boardView.setDrawingCacheEnabled(true);

            byte[] imageDataBytes1k = Base64.decode(getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("TEMP", ""), Base64.DEFAULT);
            Bitmap icon1 = BitmapFactory.decodeByteArray(imageDataBytes1k, 0, imageDataBytes1k.length);
            Bitmap.Config conf1 = icon1.getConfig() != null ? icon1.getConfig() : Bitmap.Config.ARGB_8888;
            boardBitmap = Bitmap.createBitmap(icon1.getWidth(), icon1.getHeight(), conf1);
            boardCanvas = new Canvas(boardBitmap);
            boardCanvas.drawBitmap(icon1, 0, 0, null);

            boardView.setImageBitmap(boardBitmap);

            // SettingsTouchListener and SettingsImageSaveListener are the only difference from the
            // PICK_PICTURE3 board.
            boardView.setOnTouchListener(new SettingsTouchListener(this));
            wc_trueButton1.setOnClickListener(new SettingsImageSaveListener(this, dialog123));

            dialog123.show();

        }

        // Gallery pick for the explanation picture: shown in explanationPictureView and stored
        // under GALLERY_BYTES2 at quality 30.
        if (requestCode == PICK_PICTURE2 && resultCode == RESULT_OK) {
            AssetFileDescriptor fd = null;
            Uri selectedImage = data.getData();
            try {
                fd = this.getApplicationContext().getContentResolver().openAssetFileDescriptor(selectedImage, "r");
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
                return;
            }
            String code = String.valueOf(fd.getLength());
            try { fd.close(); } catch (IOException e) { e.printStackTrace(); }
            Bitmap bitmap = null;
            try {
                bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), selectedImage);
                explanationPictureView.setImageBitmap(bitmap);

            } catch (IOException e) {
                e.printStackTrace();
            }


            if (bitmap == null) return;
            ByteArrayOutputStream outPic = new ByteArrayOutputStream();
            String imageDataBytess = BitmapEncoder.encodeToBase64(bitmap, Bitmap.CompressFormat.JPEG, 30, outPic, 0);
            SharedPreferences prefs2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            SharedPreferences.Editor editor2 = prefs2.edit();
            editor2.putString("GALLERY_BYTES2", imageDataBytess);
            editor2.commit();


        }


        // Copies the recorder's clip to a file named from the trimmed question text plus .mp3, and
        // the extension is fixed whatever format the recorder produced. On Android 10 and later,
        // the path is the string of getExternalFilesDir(null) with the name appended; otherwise
        // the file goes in the external storage root.
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {


                audioUri = data.getData();

                try {
                    audioInput = getContentResolver().openInputStream(audioUri);

                    File file = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ? new File(getApplicationContext().getExternalFilesDir(null) + questionEdit.getText().toString().trim() + ".mp3") : new File(Environment
                            .getExternalStorageDirectory(), questionEdit.getText().toString().trim() + ".mp3");
                    audioOutput = new FileOutputStream(file);
                    byte[] buffer = new byte[1024];
                    int length;
                    // read returns -1 at the end of the stream, which ends the loop, and each pass
                    // copies up to 1024 bytes; a 3000-byte clip is copied as 1024, 1024 and 952.
                    while ((length = audioInput.read(buffer)) > 0) {
                        audioOutput.write(buffer, 0, length);

                        // Runs on every chunk; the button ends up labelled with the untrimmed
                        // question text plus .mp3.
                        addAudioButton.setText(questionEdit.getText().toString() + ".mp3");

                    }
                } catch (IOException e) {

                    e.printStackTrace();
                    Toast.makeText(WRITE_WORDS_SETTINGS.this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();
                } finally {
                    // Closing happens whether or not the copy failed; the fields still hold the
                    // closed streams afterwards.
                    try {
                        if (audioInput != null) audioInput.close();
                        if (audioOutput != null) audioOutput.close();
                    } catch (IOException e) {

                        Toast.makeText(WRITE_WORDS_SETTINGS.this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();
                    }
                }


            }


        }


        // Same copy for the second clip, named from questionEdit1 and shown on stopAudioButton.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2) {


                audioUri = data.getData();

                try {
                    audioInput = getContentResolver().openInputStream(audioUri);

                    File file = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ? new File(getApplicationContext().getExternalFilesDir(null) + questionEdit1.getText().toString().trim() + ".mp3") : new File(Environment
                            .getExternalStorageDirectory(), questionEdit1.getText().toString().trim() + ".mp3");
                    audioOutput = new FileOutputStream(file);
                    byte[] buffer = new byte[1024];
                    int length;
                    while ((length = audioInput.read(buffer)) > 0) {
                        audioOutput.write(buffer, 0, length);

                        stopAudioButton.setText(questionEdit1.getText().toString() + ".mp3");

                    }
                } catch (IOException e) {

                    e.printStackTrace();
                    Toast.makeText(WRITE_WORDS_SETTINGS.this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();
                } finally {
                    try {
                        if (audioInput != null) audioInput.close();
                        if (audioOutput != null) audioOutput.close();
                    } catch (IOException e) {

                        Toast.makeText(WRITE_WORDS_SETTINGS.this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();
                    }
                }


            }


        }


    }



}
