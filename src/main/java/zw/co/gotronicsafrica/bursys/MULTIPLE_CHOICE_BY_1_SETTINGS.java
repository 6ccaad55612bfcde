/*
 * Runs a screen for writing quiz questions one at a time into the SQLite file work2.db, where each
 * quizzz row holds a title, the question, a suggestion, explanation text, an explanation picture,
 * the correct answer and a question picture. Pictures travel as Base64 text through the
 * "MyApp_Settings00xbn" preferences: GALLERY_BYTES for the question picture and GALLERY_BYTES2 for
 * the explanation picture. onActivityResult writes them after a camera or content pick, and the
 * insert statements read them. onCreate opens the database, resets those keys, restores a draft
 * when the BYTES_CHECK flags say a drawing board is returning, and wires every button. The drawing
 * dialogs share drawingBitmap, drawingCanvas, drawPaint and drawingView with drawLine, which
 * paints segments scaled to the bitmap. NEXT adds a quizzz row and clears the form but keeps the
 * title, SAVE adds a last quizzz row plus one work row naming the quiz and returns to MY_LIST, and
 * both refuse a title that already has a work row.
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
import app.ui.Choice1ImageTouchListener;
import app.ui.ChoiceImageDragListener;
import app.ui.DialogFactory;
import app.ui.DialogIntents;
import app.ui.DialogViewHelper;
import app.ui.DisplayUtils;
import app.ui.DismissClickListener15;
import app.ui.DrawTouchListener2;
import app.ui.EditTextUtils;
import app.ui.GalleryBytesClickListener;
import app.ui.GalleryImageSaveListener;
import app.ui.GallerySelectionListener;
import app.ui.ImageSelectCallback;
import app.ui.IntentFactory;
import app.ui.MultipleChoiceTouchListener;
import app.ui.SaveGalleryBytesClickListener;
import app.ui.SaveGalleryClickListener;
import app.ui.TextPreferenceWriter;
import app.ui.WindowBackgroundHelper;
import app.ui2.EditTextHelper;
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
 * The fields are public, and the listener objects and the static helpers below are each handed
 * this activity, so state such as the drawing bitmap is shared through these fields rather than
 * passed along as arguments.
 */
public class MULTIPLE_CHOICE_BY_1_SETTINGS extends Activity {
    public ImageView  pictureView,boardView,bookPageView;
    public ImageView  explanationPictureView;
    public Button nextButton, saveButton;
    public Button addAudioButton, stopAudioButton;
    public EditText titleField, suggestField, picField, questionField, correctAnswerField, explanationField, explanationPictureField;
    public TextView questionNumberLabel;
    /**
     * Reused by both audio branches of onActivityResult (request codes 0 and 2); each branch opens
     * new streams into these fields and closes them in its own finally block.
     */
    public InputStream audioInputStream;
    public OutputStream audioOutputStream;
    public Uri audioUri;
    /**
     * Static, so every instance of this activity shares it. onCreate and onResume recount it from
     * quizzz.
     */
    public static int questionCount;
    public int reserved;
    /**
     * Opened in onCreate and closed in onDestroy; onResume and the SAVE and NEXT listeners all
     * query it, so it has to stay open for the whole life of the screen.
     */
    public SQLiteDatabase database;
    /**
     * The mutable bitmap the current drawing dialog shows; drawingCanvas draws into it with
     * drawPaint. Each new dialog (board thumbnail, showDrawingDialog, inline board or the
     * labelling board after request 300 or 400) replaces all three, so only the newest dialog is
     * drawn on.
     */
    public Bitmap   drawingBitmap;
    public Canvas drawingCanvas;
    public Paint drawPaint;
    public int reservedIndex;
    /**
     * The ImageView inside the newest drawing dialog; drawLine invalidates it after each segment
     * so the new stroke appears.
     */
    public ImageView drawingView;
    /**
     * Taken once when the activity object is built, so every stamp below, timestamp and picStamp
     * included, records that moment and not the moment a question is saved.
     */
    public Date date = new Date();
    SimpleDateFormat sdf = new SimpleDateFormat("EE");
    SimpleDateFormat sdf0 = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat sdf10 = new SimpleDateFormat("MM");
    SimpleDateFormat sdf01 = new SimpleDateFormat("dd");
    SimpleDateFormat sdf012 = new SimpleDateFormat("yyyy");
    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * yyyyMMddHHmmss gives 14 digits with no separators; picStamp is formatted with it.
     */
    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMddHHmmss");
    SimpleDateFormat sdf09= new SimpleDateFormat("MMdd");
    SimpleDateFormat sdf90= new SimpleDateFormat("yyyy-MM-dd");

    String dateStamp =sdf0.format(date);
    String monthStamp =sdf10.format(date);
    String dayStamp =sdf01.format(date);
    String yearStamp =sdf012.format(date);
    /**
     * SAVE writes this into work.date; because date is fixed at construction, a quiz saved long
     * after the screen opened still carries the opening time.
     */
    public String timestamp = sdf1.format(date);
    // Name stored under "PIC" when a picture source is chosen
    public String picStamp = sdf2.format(date);
    String fileStamp = sdf09.format(date);
    String weekStamp =sdf90.format(date);

    /**
     * Asks for confirmation instead of going straight back. setCancelable(false) means the dialog
     * closes only through its two buttons: YES opens MY_LIST and finishes this screen, NO CANCEL
     * just closes the dialog and leaves the form as it was.
     */
    @Override
    @SuppressLint({"GestureBackNavigation"})
    public void onBackPressed() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setIcon(R.mipmap.ic_launcher);
        alertDialog.setTitle("ALERT");
        alertDialog.setCancelable(false);
        alertDialog.setMessage("ARE YOU SURE YOU WANT TO EXIT THIS ACTIVITY?");

        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "YES", new DialogInterface.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // MY_LIST is started before finish so it takes this screen's place; text typed
                // since the last NEXT is not inserted anywhere.
                Intent intent = new Intent(MULTIPLE_CHOICE_BY_1_SETTINGS.this, MY_LIST.class);
                startActivity(intent);
                finish();
            }
        });
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "NO CANCEL", new DialogInterface.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialog.show();
    }

    /**
     * onCreate sets everything up in one pass, and the order matters: the preference reset must
     * come before the BYTES_CHECK branches, and the row count must come after the draft restore so
     * it counts rows for the restored title.
     */
    @Override
    @SuppressLint("ResourceType")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // quiz3_open_settings has to contain every id looked up below; findViewById returns null
        // for a missing id and the first use of that field would then throw.
        setContentView(R.layout.quiz3_open_settings);

        pictureView = (ImageView) this.findViewById(R.id.picture1);
        boardView = (ImageView) this.findViewById(R.id.board);
        nextButton = (Button) this.findViewById(R.id.next);
        saveButton = (Button) this.findViewById(R.id.save);
        addAudioButton = (Button) this.findViewById(R.id.add_audio);
        stopAudioButton = (Button) this.findViewById(R.id.stop_audio);
        questionNumberLabel = (TextView) this.findViewById(R.id.question_number);
        titleField = (EditText) this.findViewById(R.id.edit_title);
        suggestField = (EditText) this.findViewById(R.id.edit_suggest);
        picField = (EditText) this.findViewById(R.id.edit_pic);
        questionField = (EditText) this.findViewById(R.id.edit_question);
        correctAnswerField = (EditText) this.findViewById(R.id.question_edit1);
        explanationField = (EditText) this.findViewById(R.id.edit_explanation);
        explanationPictureView = (ImageView) this.findViewById(R.id.picture1_explanation);
        bookPageView = (ImageView) this.findViewById(R.id.book_page);
        explanationPictureField = (EditText) this.findViewById(R.id.edit_picture_explanation);
        // prefs is read here and again inside the SAVE listener, which captures it; every key this
        // screen uses lives in this one preference file.
        SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        // BYTES carries a drawing as Base64 text; the literal default is used when the key has
        // never been written.
        String bytes =  prefs.getString("BYTES", "iVBORw0KGgoAAAANSUhEUgAAADIAAAAeCAYAAABuUU38AAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAAAJcEhZcwAACxMAAAsTAQCanBgAAAAdSURBVFhH7cExAQAAAMKg9U9tCj8gAAAAAADgqgYXjgAB5jw+jQAAAABJRU5ErkJggg==");

           // On Android 10 (Q) and later the file sits under the app's own external files folder,
           // before that under the root of shared external storage. Only the file is created here,
           // not the "TEACHER STUDSYS+ Database" folder above it.
           database = SQLiteDatabase.openOrCreateDatabase(
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db") :
                            new File(Environment.getExternalStorageDirectory(), "/TEACHER STUDSYS+ Database/work2.db")
                    ,null);

            // With write-ahead logging off, SQLite keeps all changes in work2.db itself instead of
            // in -wal and -shm files beside it.
            database.disableWriteAheadLogging();

            // One row per finished quiz: SAVE writes it, naming the quiz by its title, and both
            // SAVE and NEXT read it only to refuse a title that is already used.
            database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");

            // One row per question. Going by the INSERT statements, opt1 gets the suggestion, opt2
            // the explanation text, opt3 the explanation picture, opt4 the constant "0", correct
            // the answer and picture the question picture.
            database.execSQL("CREATE TABLE IF NOT EXISTS quizzz "
                    + "(title VARCHAR,question VARCHAR"

                    + ",opt1 VARCHAR,opt2 VARCHAR"

                    + ",opt3 VARCHAR,opt4 VARCHAR"

                    + ",correct VARCHAR,picture VARCHAR);");

            // Base64.decode throws IllegalArgumentException on malformed text, and
            // BitmapFactory.decodeByteArray returns null when the bytes are not an image, in which
            // case the view is left blank.
            byte[] decodedString1 = Base64.decode(bytes, Base64.DEFAULT);
            Bitmap decodedBitmap1 = BitmapFactory.decodeByteArray(decodedString1, 0, decodedString1.length);
            explanationPictureView.setImageBitmap(decodedBitmap1);
            // 300 dp is turned into pixels for this screen's density; at a density of 2.0 the
            // picture becomes a 600 by 600 px square.
            float dp0 = 300f;
            Resources r0 = getResources();
            int px0 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp0, r0.getDisplayMetrics());
            explanationPictureView.getLayoutParams().height = px0;
            explanationPictureView.getLayoutParams().width = px0;
            explanationPictureView.requestLayout();

            // Every creation starts a question with GALLERY_BYTES set to the text "download.png"
            // and GALLERY_BYTES2 set to the same literal as the BYTES default; unless a picture is
            // picked later, NEXT and SAVE store exactly these values.
            SharedPreferences prefs30445 = getSharedPreferences("MyApp_Settings00xbn", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor3045 = prefs30445.edit();
            editor3045.putString("GALLERY_BYTES", "download.png");//Saving string
            editor3045.putString("GALLERY_BYTES2", "iVBORw0KGgoAAAANSUhEUgAAADIAAAAeCAYAAABuUU38AAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAAAJcEhZcwAACxMAAAsTAQCanBgAAAAdSURBVFhH7cExAQAAAMKg9U9tCj8gAAAAAADgqgYXjgAB5jw+jQAAAABJRU5ErkJggg==");//Saving string
            // commit writes before returning. The two branches below must run after this reset,
            // otherwise the reset would erase the drawing they restore.
            editor3045.commit();
            // BYTES_CHECK "1": back from the drawing board (Draw). Its drawing (BYTES), shown above as the
            // explanation picture, is also the one NEXT and SAVE store (GALLERY_BYTES2).
            if (prefs.getString("BYTES_CHECK", "0").equals("1")) {
                prefs.edit().putString("GALLERY_BYTES2", bytes).commit();
            }
            // BYTES_CHECK2 "3": back from the question-picture board (Draw2). The draft saved before
            // it opened comes back, and its drawing (BYTES2) is the question picture.
            if (prefs.getString("BYTES_CHECK2", "0").equals("3")) {
                // DRAFT_KEYS and draftFields() pair by index, so entry 0 (TOPIC) fills the title
                // field, entry 2 (PICTURE_PREF) fills picField and entry 6 (EXPLAINATION_PREF)
                // fills the explanation text; a key never written leaves its field empty.
                for (int i = 0; i < DRAFT_KEYS.length; i++) {
                    draftFields()[i].setText(prefs.getString(DRAFT_KEYS[i], ""));
                }
                String drawing = prefs.getString("BYTES2", "");
                // The Draw2 drawing becomes the stored question picture as well as the one shown,
                // so NEXT or SAVE insert it unless another picture is picked first.
                prefs.edit().putString("GALLERY_BYTES", drawing).commit();
                byte[] decoded = Base64.decode(drawing, Base64.DEFAULT);
                pictureView.setImageBitmap(BitmapFactory.decodeByteArray(decoded, 0, decoded.length));
            }
            // Counts rows for whatever text the title field holds here: empty on a fresh open,
            // the draft's title back from Draw2. The label at the end of onCreate shows this count
            // plus one.
            questionCount = (int) DatabaseUtils.longForQuery(database,"SELECT COUNT(*) FROM quizzz where title=?", new String[]{titleField.getText().toString()});


            // The board thumbnail opens the same full-screen drawing dialog that showDrawingDialog
            // builds, with the same touch and save listeners.
            boardView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SuppressLint("ResourceType")
                public void onClick(View v) {
                  Dialog dialog345 = new Dialog(MULTIPLE_CHOICE_BY_1_SETTINGS.this); dialog345.requestWindowFeature(Window.FEATURE_NO_TITLE); dialog345.setContentView(R.layout.sheet_layout);

                  // "00000000" parsed as hex is 0, an ARGB colour with zero alpha, so the dialog
                  // window gets a fully transparent background.
                  WindowManager.LayoutParams layoutParams = WindowBackgroundHelper.applyColorBackground(((int) Long.parseLong("00000000", 16)), dialog345.getWindow());

                  /** Setting width and height of the screen according to the window */
                  Window window = dialog345.getWindow();
                  // copyFrom takes the window's current attributes first, so only width and height
                  // are changed below and every other window setting stays.
                  layoutParams.copyFrom(window.getAttributes());

                  Display display = getWindowManager().getDefaultDisplay();
                  Point size = DisplayUtils.getDisplaySize(display); int screenWidth = size.x;

                  int screenHeight = size.y;
                  // Width and height become the full display size from
                  // DisplayUtils.getDisplaySize, so the dialog covers the whole screen.
                  layoutParams.width = screenWidth;
                  layoutParams.height = screenHeight;

                  drawingView  = (ImageView) DialogViewHelper.findDialogView(dialog345, true, window, layoutParams, R.id.imageView3);

                  Button   saveBoard=(Button)dialog345.findViewById(R.id.button3);

                  //BRUSH
                  drawPaint = new Paint();
                  drawPaint.setColor(Color.BLACK);
                  drawPaint.setStyle(Paint.Style.STROKE);
                  drawPaint.setStrokeJoin(Paint.Join.ROUND);
                  drawPaint.setStrokeCap(Paint.Cap.ROUND);
                  drawPaint.setStyle(Paint.Style.STROKE); // Change Paint Style to STROKE
                  drawPaint.setAntiAlias(true);
                  drawPaint.setDither(true);
                  drawPaint.setStrokeWidth(10);

                  drawingView.setDrawingCacheEnabled(true);
                  // hii2 is the starting picture of the board; BitmapFactory.decodeResource
                  // returns an immutable bitmap, and a Canvas cannot draw into an immutable
                  // bitmap.
                  Bitmap myBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.hii2);

                  Bitmap.Config config;
                  // getConfig() returns null for bitmaps whose pixel format has no Config value;
                  // ARGB_8888 is then used so createBitmap always gets a valid config.
                  if (myBitmap.getConfig() != null) {config = myBitmap.getConfig();
                  } else {
                      config = Bitmap.Config.ARGB_8888;
                  }
                  // A new mutable bitmap of the same size is made and the resource is painted into
                  // it, giving a board the canvas can draw on.
                  drawingBitmap = Bitmap.createBitmap(myBitmap.getWidth(), myBitmap.getHeight(), config);
                  drawingCanvas = new Canvas(drawingBitmap);

                  // The resource is drawn at 0,0 at its own size, so it fills the new bitmap
                  // exactly; the view then shows the very bitmap the canvas draws into, and
                  // strokes appear on it.
                  drawingCanvas.drawBitmap(myBitmap, 0, 0, null); drawingView.setImageBitmap(drawingBitmap);

                  drawingView.setOnTouchListener(new MultipleChoiceTouchListener(MULTIPLE_CHOICE_BY_1_SETTINGS.this));

                  saveBoard.setOnClickListener(new GalleryImageSaveListener(MULTIPLE_CHOICE_BY_1_SETTINGS.this,dialog345));

                  dialog345.show();
                }
            });

            // The book page picks any image through ACTION_GET_CONTENT with request 300;
            // onActivityResult then opens the labelling board on that image.
            bookPageView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SuppressLint("ResourceType")
                public void onClick(View v) {
                    Intent intent  = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    startActivityForResult(intent, 300);
                }
            });
        // The explanation picture offers five sources, and the chosen index decides the route: 0
        // camera (result 111), 1 content pick (result 222), 2 bundled asset images, 3 the drawing
        // dialog, 4 content pick for labelling (result 300). Results 111 and 222 write
        // GALLERY_BYTES2.
        explanationPictureView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("ResourceType")
            public void onClick(View v) {

                SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();

                AlertDialog.Builder builder = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_1_SETTINGS.this);
                builder.setTitle("SELECT");
                String[] items = {"CAMERA", "PHONE GALLERY", "STUDSYS GALLERY", "BOARD | DRAWING", "LABEL DIAGRAM"};
                int reserved =100;
                builder.setCancelable(false);
                builder.setSingleChoiceItems(items, reserved, new DialogInterface.OnClickListener() {
                    @SuppressLint("WrongConstant")
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0: {
                                // Request 111 is handled in onActivityResult, which shows the
                                // photo in the explanation picture and stores it under
                                // GALLERY_BYTES2.
                                Intent intent = DialogIntents.createIntentAfterCancel(dialog, MediaStore.ACTION_IMAGE_CAPTURE);
                                startActivityForResult(intent, 111);

                                String filename = questionField.getText().toString();
                                SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", Activity.MODE_PRIVATE);
                                SharedPreferences.Editor editor =prefs.edit();
                                editor.putString("PIC",picStamp);
                                editor.commit();

                                break;  }
                            case 1:
                                Intent intent = IntentFactory.newIntent(dialog, Intent.ACTION_GET_CONTENT, "image/*");
                                startActivityForResult(intent, 222);

                                String filename = questionField.getText().toString();
                                SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", Activity.MODE_PRIVATE);
                                SharedPreferences.Editor editor =prefs.edit();
                                editor.putString("PIC",picStamp);
                                editor.commit();
                                break;
                            case 2:
                                // The chooser is cancelled first so only the asset picker stays on
                                // screen.
                                dialog.cancel();

                                ImagePickerDialog dialog3 = new ImagePickerDialog(MULTIPLE_CHOICE_BY_1_SETTINGS.this);
                                dialog3.title = "CHOOSE A PICTURE";
                                dialog3.searchHint = "search images";
                                AssetManager mg = getAssets();
                                try {
                                    // The items are the file names listed under the app's "images"
                                    // asset folder; if listing throws, the error is only logged
                                    // and the picker still opens.
                                    dialog3.setItems(Arrays.asList(mg.list("images")));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                dialog3.dialog.setCancelable(true);
                                dialog3.cancelListener = new DismissClickListener15(MULTIPLE_CHOICE_BY_1_SETTINGS.this,dialog3);
                                dialog3.show(new GallerySelectionListener(MULTIPLE_CHOICE_BY_1_SETTINGS.this,dialog3));
                                break;
                            case 3:
                                dialog.cancel();
                                // Index 3 opens the same dialog as the board thumbnail.
                                showDrawingDialog(MULTIPLE_CHOICE_BY_1_SETTINGS.this);
                                break;
                            case 4:

                                // Index 4 reuses request code 300, so it follows the same route as
                                // the book page.
                                Intent intentA = IntentFactory.newIntent(dialog, Intent.ACTION_GET_CONTENT, "image/*");

                                startActivityForResult(intentA, 300);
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
                AlertDialog alertDialog = builder.show();
            }
        });
            // The question picture offers six sources: 0 camera (result 123), 1 content pick
            // (result 43), 2 bundled asset images, 3 a drawing board built inline, 4 content pick
            // for labelling (result 400) and 5 the full-screen board Draw2. Results 123 and 43
            // write GALLERY_BYTES.
            pictureView.setOnClickListener(new View.OnClickListener() {

                @Override
                @SuppressLint("ResourceType")
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_1_SETTINGS.this);
                    builder.setTitle("SELECT");
                    String[] items = {"CAMERA", "PHONE GALLERY", "STUDSYS GALLERY", "BOARD | DRAWING", "LABEL DIAGRAM", "SCHOOL BOARD"};
                    int reserved = 100;
                    builder.setCancelable(false);
                    builder.setSingleChoiceItems(items, reserved, new DialogInterface.OnClickListener() {
                        @SuppressLint("WrongConstant")
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case 0: {
                                    Intent intent = DialogIntents.createIntentAfterCancel(dialog, MediaStore.ACTION_IMAGE_CAPTURE);
                                    startActivityForResult(intent, 123);

                                    String filename = questionField.getText().toString();
                                    SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", Activity.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = prefs.edit();
                                    editor.putString("PIC", picStamp);
                                    editor.commit();

                                    break;
                                }
                                case 1:
                                    Intent intent = IntentFactory.newIntent(dialog, Intent.ACTION_GET_CONTENT, "image/*");
                                    startActivityForResult(intent, 43);

                                    String filename = questionField.getText().toString();
                                    SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", Activity.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = prefs.edit();
                                    editor.putString("PIC", picStamp);
                                    editor.commit();
                                    break;
                                case 2:
                                    dialog.cancel();

                                    ImagePickerDialog dialog3 = new ImagePickerDialog(MULTIPLE_CHOICE_BY_1_SETTINGS.this);
                                    dialog3.title = "CHOOSE A PICTURE";
                                    dialog3.searchHint = "search images";
                                    AssetManager mg = getAssets();
                                    try {
                                        dialog3.setItems(Arrays.asList(mg.list("images")));
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    dialog3.dialog.setCancelable(true);
                                    dialog3.cancelListener = new DismissClickListener15(MULTIPLE_CHOICE_BY_1_SETTINGS.this,dialog3);
                                    dialog3.show(new ImageSelectCallback(MULTIPLE_CHOICE_BY_1_SETTINGS.this,dialog3));
                                    break;
                                case 3:
                                    dialog.cancel();
                                    // Built like showDrawingDialog but with
                                    // ChoiceImageDragListener and SaveGalleryClickListener, so
                                    // touches and the save button are handled by those objects
                                    // instead.
                                    Dialog dialog345 = new Dialog(MULTIPLE_CHOICE_BY_1_SETTINGS.this);
                                    dialog345.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialog345.setContentView(R.layout.sheet_layout);

                                    WindowManager.LayoutParams layoutParams = WindowBackgroundHelper.applyColorBackground(((int) Long.parseLong("00000000", 16)), dialog345.getWindow());

                                    /** Setting width and height of the screen according to the window */
                                    Window window = dialog345.getWindow();
                                    layoutParams.copyFrom(window.getAttributes());

                                    Display display = getWindowManager().getDefaultDisplay();
                                    Point size = DisplayUtils.getDisplaySize(display); int screenWidth = size.x;

                                    int screenHeight = size.y;
                                    layoutParams.width = screenWidth;
                                    layoutParams.height = screenHeight;

                                    drawingView  = (ImageView) DialogViewHelper.findDialogView(dialog345, true, window, layoutParams, R.id.imageView3);

                                    Button saveBoard=(Button)dialog345.findViewById(R.id.button3);

                                    //BRUSH
                                    drawPaint = new Paint();
                                    drawPaint.setColor(Color.BLACK);
                                    drawPaint.setStyle(Paint.Style.STROKE);
                                    drawPaint.setStrokeJoin(Paint.Join.ROUND);
                                    drawPaint.setStrokeCap(Paint.Cap.ROUND);
                                    drawPaint.setStyle(Paint.Style.STROKE); // Change Paint Style to STROKE
                                    drawPaint.setAntiAlias(true);
                                    drawPaint.setDither(true);
                                    drawPaint.setStrokeWidth(10);

                                    drawingView.setDrawingCacheEnabled(true);

                                    Bitmap myBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.hii2);

                                    Bitmap.Config config;
                                    if (myBitmap.getConfig() != null) {config = myBitmap.getConfig();
                                    } else {
                                        config = Bitmap.Config.ARGB_8888;
                                    }
                                    drawingBitmap = Bitmap.createBitmap(myBitmap.getWidth(), myBitmap.getHeight(), config);
                                    drawingCanvas = new Canvas(drawingBitmap);

                                    drawingCanvas.drawBitmap(myBitmap, 0, 0, null); drawingView.setImageBitmap(drawingBitmap);

                                    drawingView.setOnTouchListener(new ChoiceImageDragListener(MULTIPLE_CHOICE_BY_1_SETTINGS.this));

                                    saveBoard.setOnClickListener(new SaveGalleryClickListener(MULTIPLE_CHOICE_BY_1_SETTINGS.this,dialog345));

                                    dialog345.show();
                                    break;
                                case 4:

                                    Intent intentA = IntentFactory.newIntent(dialog, Intent.ACTION_GET_CONTENT, "image/*");

                                    // Request 400 leads to the same labelling board as 300, but
                                    // with DrawTouchListener2 and GalleryBytesClickListener
                                    // attached.
                                    startActivityForResult(intentA, 400);

                                    break;
                                case 5:
                                    // The full-screen board (Draw2): what is typed so far is kept
                                    // until its BACK TO QUESTION opens this screen again.
                                    dialog.cancel();
                                    // The draft has to be written before startActivity, because
                                    // onCreate refills the form from these keys only when
                                    // BYTES_CHECK2 is "3" on the next opening.
                                    SharedPreferences.Editor draft = getSharedPreferences("MyApp_Settings00xbn", Activity.MODE_PRIVATE).edit();
                                    for (int i = 0; i < DRAFT_KEYS.length; i++) {
                                        TextPreferenceWriter.putTrimmedText(draftFields()[i], draft, DRAFT_KEYS[i]);
                                    }
                                    // onPause runs as Draw2 covers this screen and sets
                                    // BYTES_CHECK2 to "0", so the "3" that onCreate looks for has
                                    // to be written after this point.
                                    draft.commit();
                                    startActivity(new Intent(MULTIPLE_CHOICE_BY_1_SETTINGS.this, Draw2.class));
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
                    AlertDialog alertDialog = builder.show();
                }
            });
            // Records audio for the question. An empty question field stops it with an alert;
            // otherwise the recorder starts with request 0 and onActivityResult copies the
            // recording into a file named after the question.
            addAudioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SuppressLint("ResourceType")
                public void onClick(View v) {
                    String teacher = EditTextUtils.readText(titleField);
                    String subject = EditTextUtils.readText(questionField);
                    String code = EditTextUtils.readText(picField);
                    String cls = EditTextUtils.readText(correctAnswerField);
                    // length() counts the raw text, so a question of only spaces passes here
                    // although SAVE and NEXT treat it as empty.
                    if (questionField.length() == 0) {
                        AlertDialog alertDialog = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_1_SETTINGS.this),R.mipmap.ic_launcher,"ALERT",false,"FILL IN TEXT FIELDS FIRST.");
                        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {

                            @SuppressLint("WrongConstant")
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        alertDialog.show();
                    } else {
                        // RECORD_SOUND_ACTION needs an installed app that handles it;
                        // startActivityForResult throws ActivityNotFoundException when none does.
                        Intent intent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
                        startActivityForResult(intent, 0);
                    }
                }
            });

            // Same as the question audio but for the correct answer: it needs correctAnswerField
            // filled, uses request 2, and names the file after the answer text.
            stopAudioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SuppressLint("ResourceType")
                public void onClick(View v) {
                    String teacher = EditTextUtils.readText(titleField);
                    String subject = EditTextUtils.readText(questionField);
                    String code = EditTextUtils.readText(picField);
                    String cls = EditTextUtils.readText(correctAnswerField);
                    if (correctAnswerField.length() == 0) {
                        AlertDialog alertDialog = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_1_SETTINGS.this),R.mipmap.ic_launcher,"ALERT",false,"FILL IN TEXT FIELDS FIRST.");
                        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {

                            @SuppressLint("WrongConstant")
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        alertDialog.show();
                    } else {
                        Intent intent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
                        startActivityForResult(intent, 2);
                    }
                }
            });

            // SAVE ends the quiz: it checks the form, refuses a title already in work, then
            // inserts the quiz's work row and this question's quizzz row and returns to MY_LIST.
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String title = EditTextHelper.getTrimmedText(titleField);
                    String question = EditTextHelper.getTrimmedText(questionField);
                    String picture = EditTextUtils.readText(picField);
                    String correct = EditTextHelper.getTrimmedText(correctAnswerField);

                    String checkTable = prefs.getString("BYTES_CHECK", "");

                    // Title, question and correct answer are tested after trimming, so a field of
                    // only spaces counts as empty.
                    if (title.length() == 0 || question.length() == 0 || correct.length() == 0) {
                        AlertDialog alertDialog = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_1_SETTINGS.this),R.mipmap.ic_launcher,"ALERT",false,"FILL IN TEXT FIELDS FIRST.");
                        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                            @SuppressLint("WrongConstant")
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        alertDialog.show();
                    } else {

                        // This prefs shadows the one captured from onCreate; both open the same
                        // file, so they give the same values.
                        SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", Activity.MODE_PRIVATE);
                        String teacherName = prefs.getString("NAME", "");
                        String school = prefs.getString("SCHOOL", "");

                        // Both keys were written in onCreate, so here they hold at least those
                        // values unless a picture result or a board has replaced them.
                        String ourImage = prefs.getString("GALLERY_BYTES", "");
                        String  explanationImage = prefs.getString("GALLERY_BYTES2", "");

                        // The duplicate test looks only at work, and NEXT never writes there, so a
                        // title used for several NEXT rows can still be saved; once SAVE has
                        // written its work row, both buttons refuse that title.
                        Cursor cursor = database.rawQuery("SELECT * FROM work where name=?", new String[]{title});
                        if (cursor.getCount() == 0) {
                            // A disabled button ignores further taps, so a second tap cannot
                            // insert the same rows again before finish() closes the screen.
                            saveButton.setEnabled(false);
                            Toast.makeText(MULTIPLE_CHOICE_BY_1_SETTINGS.this, "Processing please wait", Toast.LENGTH_LONG).show();

                            SharedPreferences preferences =getSharedPreferences("MyApp_Settings00xbn", Activity.MODE_PRIVATE);
                            // LEARNING_AREA goes into work.database_code; "nothing" is stored when
                            // it was never set.
                            String timeTable = preferences.getString("LEARNING_AREA","nothing");

                            String filename =prefs.getString("PIC",".");


                            // The teacher column joins NAME and SCHOOL with a newline, so "A" and
                            // "B" give "A\nB"; exercise_number is always "1" and date is
                            // timestamp.
                            database.execSQL("INSERT INTO work VALUES(?,?,?,?,?);", new Object[]{title, teacherName + "\n" + school, "1", timestamp, timeTable});
                            // Values follow the quizzz column order: title, question, suggestion
                            // as opt1, explanation text as opt2, explanation picture as opt3, "0"
                            // as opt4, the correct answer, then the question picture.
                            database.execSQL("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", new Object[]{title, question, suggestField.getText().toString(), explanationField.getText().toString(), explanationImage, "0", correct, ourImage});

                            Intent intent = new Intent(MULTIPLE_CHOICE_BY_1_SETTINGS.this, MY_LIST.class);
                            startActivity(intent);
                            finish();
                        } else {
                            // One alert is shown for each matching work row, so a single duplicate
                            // gives a single alert; its OK button re-enables SAVE.
                            while (cursor.moveToNext()) {
                                AlertDialog alertDialog = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_1_SETTINGS.this),R.mipmap.ic_launcher,"ALERT",false,"RECORD ALREADY EXIST.CHANGE YOUR TITLE NAME");
                                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {

                                    @SuppressLint("WrongConstant")
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        saveButton.setEnabled(true);

                                    }


                                });

                                alertDialog.show();
                            }

                        }
                        // Reached on both branches; on the insert path finish() has only scheduled
                        // the teardown, so the cursor is still closed here.
                        cursor.close();
                    }
                }
            });
            // NEXT stores the current question and prepares the form for the next one under the
            // same title; it also writes TOPIC and SUGGEST, the first two DRAFT_KEYS.
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String title = EditTextHelper.getTrimmedText(titleField);
                    final String question = EditTextHelper.getTrimmedText(questionField);
                    String picture = EditTextUtils.readText(picField);
                    final String correct =EditTextHelper.getTrimmedText(correctAnswerField);

                    if (title.length() == 0 || question.length() == 0 || correct.length() == 0) {
                        AlertDialog alertDialog = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_1_SETTINGS.this),R.mipmap.ic_launcher,"ALERT",false,"FILL IN TEXT FIELDS FIRST.");
                        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                            @SuppressLint("WrongConstant")
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        alertDialog.show();
                    } else {
                        Cursor cursor = database.rawQuery("SELECT * FROM work where name=?", new String[]{title});
                        if (cursor.getCount() == 0) {
                            // Disabled while the row is inserted and re-enabled a few lines below
                            // once the form has been reset.
                            nextButton.setEnabled(false);

                            SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", Activity.MODE_PRIVATE);
                            SharedPreferences.Editor edit = prefs.edit();
                            edit.putString("TOPIC", title);
                            edit.putString("SUGGEST", suggestField.getText().toString());

                            edit.commit();


                            // questionCount still holds the rows counted before this insert; with
                            // 2 rows already under this title the toast reads "QUESTION 3".
                            int number = questionCount + 1;


                            SharedPreferences preferences =getSharedPreferences("MyApp_Settings00xbn", Activity.MODE_PRIVATE);

                            String ourimage = preferences.getString("GALLERY_BYTES", "");
                            String  explanationImage = preferences.getString("GALLERY_BYTES2", "");

                            Toast.makeText(MULTIPLE_CHOICE_BY_1_SETTINGS.this, "QUESTION " + number + " SUCCESSFULLY SAVED", Toast.LENGTH_LONG).show();

                            database.execSQL("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", new Object[]{title, question, suggestField.getText().toString(), explanationField.getText().toString(), explanationImage, "0", correct, ourimage});

                            // Question, answer and explanation text are cleared, but the title and
                            // suggestion stay, so the next NEXT or SAVE reuses them.
                            questionField.setText("");
                            correctAnswerField.setText("");

                            // Both picture name fields go back to "download.png", the same text
                            // onCreate stores under GALLERY_BYTES.
                            explanationPictureField.setText("download.png");
                            picField.setText("download.png");
                            nextButton.setEnabled(true);
                            explanationField.setText("");

                            // ++questionCount makes the count include the row just inserted and
                            // the + 1 gives the next number: with 2 rows before, the count becomes
                            // 3 and the label shows "4)". The integer sum is formed before the
                            // string is joined.
                            questionNumberLabel.setText(++questionCount + 1 + ")");
                           Uri uri = Uri. parse(
                                    "android.resource://"+ getPackageName() + "/drawable/cam3");


                            // Once it is not focusable, the title can no longer be edited, which
                            // keeps every following row under the same title.
                            titleField.setFocusable(false);
                            // cam3 is loaded through an android.resource URI naming this package's
                            // drawable, putting the placeholder back in the question picture.
                            pictureView.setImageURI(uri);

                            // BYTES is reset to the default literal and read straight back, so the
                            // explanation picture returns to that image at the same 300 dp square
                            // as in onCreate.
                            SharedPreferences.Editor editor3044 = getSharedPreferences("MyApp_Settings00xbn", Activity.MODE_PRIVATE).edit();
                            editor3044.putString("BYTES", "iVBORw0KGgoAAAANSUhEUgAAADIAAAAeCAYAAABuUU38AAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAAAJcEhZcwAACxMAAAsTAQCanBgAAAAdSURBVFhH7cExAQAAAMKg9U9tCj8gAAAAAADgqgYXjgAB5jw+jQAAAABJRU5ErkJggg==");//Saving string
                            editor3044.commit();

                            SharedPreferences prefs2 = getSharedPreferences("MyApp_Settings00xbn", Activity.MODE_PRIVATE);
                            String bytes2 = prefs2.getString("BYTES", "iVBORw0KGgoAAAANSUhEUgAAADIAAAAeCAYAAABuUU38AAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAAAJcEhZcwAACxMAAAsTAQCanBgAAAAdSURBVFhH7cExAQAAAMKg9U9tCj8gAAAAAADgqgYXjgAB5jw+jQAAAABJRU5ErkJggg==");

                            byte[] decodedString12 = Base64.decode(bytes2, Base64.DEFAULT);
                            Bitmap decodedBitmap12 = BitmapFactory.decodeByteArray(decodedString12, 0, decodedString12.length);
                            explanationPictureView.setImageBitmap(decodedBitmap12);
                            float dp9 = 300f;
                            Resources r10 = getResources();
                            int px10 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp9, r10.getDisplayMetrics());
                            explanationPictureView.getLayoutParams().height = px10;
                            explanationPictureView.getLayoutParams().width = px10;
                            explanationPictureView.requestLayout();
                        } else {


                            // The OK button on the alert empties the title so another can be
                            // typed, and re-enables SAVE.
                            while (cursor.moveToNext()) {
                                AlertDialog alertDialog = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_1_SETTINGS.this),R.mipmap.ic_launcher,"ALERT",false,"RECORD ALREADY EXIST.\n\nCHANGE YOUR TITLE NAME");
                                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                                    @SuppressLint("WrongConstant")
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        titleField.setText("");
                                        saveButton.setEnabled(true);
                                    }
                                });
                                alertDialog.show();
                            }

                        }
                        cursor.close();
                    }
                }
            });
            // Shows the next question number: 0 rows for the title gives "1)", 4 rows give "5)".
            questionNumberLabel.setText(questionCount + 1 + ")");

    }

    /**
     * onPause runs whenever another activity covers this one, including the camera, the pickers,
     * the recorder and Draw2, so the flags are cleared each time; commit finishes the write before
     * returning.
     */
    @Override
    public void onPause() {super.onPause(); SharedPreferences.Editor editor3044 = getSharedPreferences("MyApp_Settings00xbn", Activity.MODE_PRIVATE).edit();
        // BYTES_CHECK and BYTES_CHECK2 are set to "0" every time the screen is left.
        editor3044.putString("BYTES_CHECK", "0");
        editor3044.putString("BYTES_CHECK2", "0");
        editor3044.commit();
    }

    /**
     * onResume runs after onCreate and after every return from a camera, picker or recorder. It
     * recounts rows through EditTextHelper.getTrimmedText, the same helper NEXT and SAVE use for
     * the stored title, but it does not refresh the label.
     */
    @Override
    public void onResume() {super.onResume();
        questionCount = (int) DatabaseUtils.longForQuery(database,"SELECT COUNT(*) FROM quizzz where title=?", new String[]{EditTextHelper.getTrimmedText(titleField)});
    }

    /**
     * Closing here ends all database use; nothing may query it after onDestroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        database.close();
    }

    /** The keys the form's fields (draftFields, in the same order) are kept under while Draw2 is open. */
    public static final String[] DRAFT_KEYS = {"TOPIC", "SUGGEST", "PICTURE_PREF", "QUESTION_PREF", "CORRECT_PREF", "EXPLAIN_PIC_PREF", "EXPLAINATION_PREF"};

    /**
     * Builds a new array on each call, in the same order as DRAFT_KEYS: title, suggestion, picture
     * name, question, correct answer, explanation picture name, explanation text.
     */
    public EditText[] draftFields() {
        return new EditText[]{titleField, suggestField, picField, questionField, correctAnswerField, explanationPictureField, explanationField};
    }

    /**
     * Builds the full-screen drawing dialog for the given activity and stores its view, paint,
     * bitmap and canvas in that activity's fields, replacing those of any earlier dialog; drawLine
     * then draws with them.
     */
    public static void showDrawingDialog(MULTIPLE_CHOICE_BY_1_SETTINGS activity) {
        Dialog dialog345 = new Dialog(activity);
        dialog345.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog345.setContentView(R.layout.sheet_layout);

        // Same transparent background and full-display size as the board dialogs in onCreate.
        WindowManager.LayoutParams layoutParams = WindowBackgroundHelper.applyColorBackground(((int) Long.parseLong("00000000", 16)), dialog345.getWindow());

        /** Setting width and height of the screen according to the window */
        Window window = dialog345.getWindow();
        layoutParams.copyFrom(window.getAttributes());

        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = DisplayUtils.getDisplaySize(display); int screenWidth = size.x;

        int screenHeight = size.y;
        layoutParams.width = screenWidth;
        layoutParams.height = screenHeight;

        // The view must be assigned before the bitmap below, because setImageBitmap is later
        // called on this field.
        activity.drawingView  = (ImageView) DialogViewHelper.findDialogView(dialog345, true, window, layoutParams, R.id.imageView3);

        Button                   saveBoard=(Button)dialog345.findViewById(R.id.button3);

        //BRUSH
        activity.drawPaint = new Paint();
        activity.drawPaint.setColor(Color.BLACK);
        activity.drawPaint.setStyle(Paint.Style.STROKE);
        activity.drawPaint.setStrokeJoin(Paint.Join.ROUND);
        activity.drawPaint.setStrokeCap(Paint.Cap.ROUND);
        activity.drawPaint.setStyle(Paint.Style.STROKE); // Change Paint Style to STROKE
        activity.drawPaint.setAntiAlias(true);
        activity.drawPaint.setDither(true);
        // drawLine scales coordinates into bitmap space, so this width of 10 is measured in bitmap
        // pixels and looks thinner or thicker on screen depending on how the bitmap is scaled.
        activity.drawPaint.setStrokeWidth(10);

        activity.drawingView.setDrawingCacheEnabled(true);
        Bitmap myBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.hii2);

        Bitmap.Config config;
        if (myBitmap.getConfig() != null) {config = myBitmap.getConfig();
        } else {
            config = Bitmap.Config.ARGB_8888;
        }
        // A mutable copy of hii2 at its own size, made as for the board thumbnail.
        activity.drawingBitmap = Bitmap.createBitmap(myBitmap.getWidth(), myBitmap.getHeight(), config);
        activity.drawingCanvas = new Canvas(activity.drawingBitmap);

        activity.drawingCanvas.drawBitmap(myBitmap, 0, 0, null); activity.drawingView.setImageBitmap(activity.drawingBitmap);




        activity.drawingView.setOnTouchListener(new MultipleChoiceTouchListener(activity));


        saveBoard.setOnClickListener(new GalleryImageSaveListener(activity,dialog345));

        dialog345.show();
    }

    /**
     * Maps a segment from view coordinates to bitmap coordinates and draws it on the activity's
     * drawingCanvas with drawPaint; the imageView and bitmap parameters only supply the sizes used
     * for scaling.
     */
    public static void drawLine(MULTIPLE_CHOICE_BY_1_SETTINGS activity, ImageView imageView, Bitmap bitmap, float left, float top, float right, float bottom) {
        // A segment whose end point (right, bottom) falls outside the view is skipped; the start
        // point is not checked.
        if (right < 0 || bottom < 0 || right > imageView.getWidth() || bottom > imageView.getHeight()) {
        } else {
            // The scale factors turn view pixels into bitmap pixels: a 1000 px wide bitmap in a
            // 500 px wide view gives 2.0, so a touch at x = 120 draws at x = 240.
            float widthScale = (float) bitmap.getWidth() / imageView.getWidth();
            float heightScale = (float) bitmap.getHeight() / imageView.getHeight();
            left *= widthScale;
            top *= heightScale;
            right *= widthScale;
            bottom *= heightScale;
            activity.drawingCanvas.drawLine(left, top, right, bottom, activity.drawPaint);
            // invalidate makes the view redraw and show the updated bitmap.
            activity.drawingView.invalidate();
        }
    }
    /**
     * Dispatches on request code, and image results need RESULT_OK: 123 and 43 set the question
     * picture (GALLERY_BYTES), 111 and 222 the explanation picture (GALLERY_BYTES2), 300 and 400
     * open a labelling board on the picked image, and 0 and 2 copy a recording into a file.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data){

        super.onActivityResult(requestCode, resultCode, data);


        if (resultCode == RESULT_OK && requestCode ==123){
            // The camera hands its bitmap back in the result's "data" extra.
            Bitmap image = (Bitmap) data.getExtras().get("data");
            ByteArrayOutputStream byteArrayOutputStream = BitmapViewHelper.setBitmapAndCreateStream(pictureView, image);
            // JPEG at quality 50 for camera photos; content picks use 30 and labelling images 20,
            // a lower quality giving a shorter Base64 string in preferences.
            String encodedBytes = BitmapEncoder.encodeToBase64(image, Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream, 0);



            //SHARED PREFS TO SAVE BYTES
            SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("GALLERY_BYTES", encodedBytes);//Saving string
            editor.commit();


        }


        // Request 43: the question picture from a content pick.
        if(resultCode == RESULT_OK && requestCode==43){
            Uri pickedImage = data.getData();

            // Let's read picked image path using content resolver
            AssetFileDescriptor filePath = null;
            // The descriptor is opened only to check that the picked content can be read; on
            // FileNotFoundException the method returns and nothing is stored. Its length is read
            // and it is closed at once.
            try {
                filePath = getApplicationContext().getContentResolver().
                        openAssetFileDescriptor(pickedImage, "r");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }

            String size = String.valueOf(filePath.getLength());
            try { filePath.close(); } catch (IOException e) { e.printStackTrace(); }

            // get the bitmap and show it in ImageView
            Bitmap bitmap = null;
            // MediaStore.Images.Media.getBitmap decodes the full image; on IOException the error
            // is only logged and bitmap stays null.
            try {
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), pickedImage);
                pictureView.setImageBitmap(bitmap);
            } catch (IOException ex) {ex.printStackTrace();
            }

            // Without a bitmap there is nothing to encode, so the preference keeps its old value.
            if (bitmap == null) return;
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            String encodedBytes = BitmapEncoder.encodeToBase64(bitmap, Bitmap.CompressFormat.JPEG, 30, byteArrayOutputStream, 0);



            //SHARED PREFS TO SAVE BYTES
            SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("GALLERY_BYTES", encodedBytes);//Saving string
            editor.commit();


        }


        // Request 111: the explanation picture from the camera, stored under GALLERY_BYTES2
        // instead of GALLERY_BYTES.
        if (resultCode == RESULT_OK && requestCode ==111){
            Bitmap image = (Bitmap) data.getExtras().get("data");
            ByteArrayOutputStream byteArrayOutputStream = BitmapViewHelper.setBitmapAndCreateStream(explanationPictureView, image);
            String encodedBytes = BitmapEncoder.encodeToBase64(image, Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream, 0);

            //SHARED PREFS TO SAVE BYTES
            SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("GALLERY_BYTES2", encodedBytes);//Saving string
            editor.commit();
        }
        // Request 300 (book page, or item 4 of the explanation menu): the picture is shown in the
        // question picture view, saved as Base64 under TEMP, then opened on a full-screen board
        // from sheet_layout2 for labelling.
        if(resultCode == RESULT_OK && requestCode==300){
            Uri pickedImage = data.getData();

            // Let's read picked image path using content resolver
            AssetFileDescriptor filePath = null;
            try {
                filePath = getApplicationContext().getContentResolver().
                        openAssetFileDescriptor(pickedImage, "r");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }

            String size = String.valueOf(filePath.getLength());
            try { filePath.close(); } catch (IOException e) { e.printStackTrace(); }

            // get the bitmap and show it in ImageView
            Bitmap bitmap = null;
            try {
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), pickedImage);
                pictureView.setImageBitmap(bitmap);
            } catch (IOException ex) {ex.printStackTrace();
            }

            if (bitmap == null) return;
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            String encodedBytes = BitmapEncoder.encodeToBase64(bitmap, Bitmap.CompressFormat.JPEG, 20, byteArrayOutputStream, 0);


            //SHARED PREFS TO SAVE BYTES
            SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            // TEMP is read back below, so the board starts from the JPEG copy at quality 20 and
            // not from the decoded original.
            editor.putString("TEMP", encodedBytes);//Saving string
            editor.commit();

            Dialog dialog345 = new Dialog(MULTIPLE_CHOICE_BY_1_SETTINGS.this);
            dialog345.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog345.setContentView(R.layout.sheet_layout2);

            WindowManager.LayoutParams layoutParams = WindowBackgroundHelper.applyColorBackground(((int) Long.parseLong("00000000", 16)), dialog345.getWindow());

            /** Setting width and height of the screen according to the window */
            Window window = dialog345.getWindow();
            layoutParams.copyFrom(window.getAttributes());

            Display display = getWindowManager().getDefaultDisplay();
            Point size2 = DisplayUtils.getDisplaySize(display); int screenWidth = size2.x;

            int screenHeight = size2.y;
            layoutParams.width = screenWidth;
            layoutParams.height = screenHeight;

            drawingView  = (ImageView) DialogViewHelper.findDialogView(dialog345, true, window, layoutParams, R.id.imageView3);

            Button saveBoard=(Button)dialog345.findViewById(R.id.button3);

            //BRUSH
            drawPaint = new Paint();
            drawPaint.setColor(Color.BLACK);
            drawPaint.setStyle(Paint.Style.STROKE);
            drawPaint.setStrokeJoin(Paint.Join.ROUND);
            drawPaint.setStrokeCap(Paint.Cap.ROUND);
            drawPaint.setStyle(Paint.Style.STROKE);
            drawPaint.setAntiAlias(true);
            drawPaint.setDither(true);
            // A thinner brush, 6 instead of 10, used for labelling.
            drawPaint.setStrokeWidth(6);

            drawingView.setDrawingCacheEnabled(true);
            SharedPreferences prefs2 = getSharedPreferences("MyApp_Settings00xbn", Activity.MODE_PRIVATE);
            String bytes = prefs2.getString("TEMP", "");
            byte[] bitmapData = Base64.decode(bytes, Base64.DEFAULT);
            Bitmap myBitmap = BitmapFactory.decodeByteArray(bitmapData, 0, bitmapData.length);

            Bitmap.Config config;
            if (myBitmap.getConfig() != null) {
                config = myBitmap.getConfig();
            } else {

                config = Bitmap.Config.ARGB_8888;
            }
            // A mutable copy, as a Canvas cannot draw into the decoded bitmap directly.
            drawingBitmap = Bitmap.createBitmap(myBitmap.getWidth(), myBitmap.getHeight(), config);
            drawingCanvas = new Canvas(drawingBitmap);

            drawingCanvas.drawBitmap(myBitmap, 0, 0, null); drawingView.setImageBitmap(drawingBitmap);

            drawingView.setOnTouchListener(new Choice1ImageTouchListener(MULTIPLE_CHOICE_BY_1_SETTINGS.this));

            saveBoard.setOnClickListener(new SaveGalleryBytesClickListener(MULTIPLE_CHOICE_BY_1_SETTINGS.this,dialog345));

            dialog345.show();
        }

        // Request 400 (item 4 of the question menu): the same steps as 300, with its own touch and
        // save listeners.
        if(resultCode == RESULT_OK && requestCode==400){
            Uri pickedImage = data.getData();

            // Let's read picked image path using content resolver
            AssetFileDescriptor filePath = null;
            try {
                filePath = getApplicationContext().getContentResolver().
                        openAssetFileDescriptor(pickedImage, "r");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }

            String size = String.valueOf(filePath.getLength());
            try { filePath.close(); } catch (IOException e) { e.printStackTrace(); }

            // get the bitmap and show it in ImageView
            Bitmap bitmap = null;
            try {
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), pickedImage);
                pictureView.setImageBitmap(bitmap);
            } catch (IOException ex) {ex.printStackTrace();
            }

            if (bitmap == null) return;
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            String encodedBytes = BitmapEncoder.encodeToBase64(bitmap, Bitmap.CompressFormat.JPEG, 20, byteArrayOutputStream, 0);


            //SHARED PREFS TO SAVE BYTES
            SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("TEMP", encodedBytes);//Saving string
            editor.commit();

            Dialog dialog345 = new Dialog(MULTIPLE_CHOICE_BY_1_SETTINGS.this);
            dialog345.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog345.setContentView(R.layout.sheet_layout2);

            WindowManager.LayoutParams layoutParams = WindowBackgroundHelper.applyColorBackground(((int) Long.parseLong("00000000", 16)), dialog345.getWindow());

            /** Setting width and height of the screen according to the window */
            Window window = dialog345.getWindow();
            layoutParams.copyFrom(window.getAttributes());

            Display display = getWindowManager().getDefaultDisplay();
            Point size2 = DisplayUtils.getDisplaySize(display); int screenWidth = size2.x;

            int screenHeight = size2.y;
            layoutParams.width = screenWidth;
            layoutParams.height = screenHeight;

            drawingView  = (ImageView) DialogViewHelper.findDialogView(dialog345, true, window, layoutParams, R.id.imageView3);

            Button saveBoard=(Button)dialog345.findViewById(R.id.button3);

            //BRUSH
            drawPaint = new Paint();
            drawPaint.setColor(Color.BLACK);
            drawPaint.setStyle(Paint.Style.STROKE);
            drawPaint.setStrokeJoin(Paint.Join.ROUND);
            drawPaint.setStrokeCap(Paint.Cap.ROUND);
            drawPaint.setStyle(Paint.Style.STROKE);
            drawPaint.setAntiAlias(true);
            drawPaint.setDither(true);
            drawPaint.setStrokeWidth(6);

            drawingView.setDrawingCacheEnabled(true);
            SharedPreferences prefs2 = getSharedPreferences("MyApp_Settings00xbn", Activity.MODE_PRIVATE);
            String bytes = prefs2.getString("TEMP", "");
            byte[] bitmapData = Base64.decode(bytes, Base64.DEFAULT);
            Bitmap myBitmap = BitmapFactory.decodeByteArray(bitmapData, 0, bitmapData.length);

            Bitmap.Config config;
            if (myBitmap.getConfig() != null) {
                config = myBitmap.getConfig();
            } else {

                config = Bitmap.Config.ARGB_8888;
            }
            drawingBitmap = Bitmap.createBitmap(myBitmap.getWidth(), myBitmap.getHeight(), config);
            drawingCanvas = new Canvas(drawingBitmap);

            drawingCanvas.drawBitmap(myBitmap, 0, 0, null); drawingView.setImageBitmap(drawingBitmap);

            drawingView.setOnTouchListener(new DrawTouchListener2(MULTIPLE_CHOICE_BY_1_SETTINGS.this));

            saveBoard.setOnClickListener(new GalleryBytesClickListener(MULTIPLE_CHOICE_BY_1_SETTINGS.this,dialog345));


            dialog345.show();

        }

        // Request 222: the explanation picture from a content pick, shown in the explanation view
        // and stored under GALLERY_BYTES2.
        if(resultCode == RESULT_OK &&requestCode ==222){
            Uri pickedImage = data.getData();

            // Let's read picked image path using content resolver
            AssetFileDescriptor filePath = null;
            try {
                filePath = getApplicationContext().getContentResolver().
                        openAssetFileDescriptor(pickedImage, "r");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }

            String size = String.valueOf(filePath.getLength());
            try { filePath.close(); } catch (IOException e) { e.printStackTrace(); }

            // get the bitmap and show it in ImageView
            Bitmap bitmap = null;
            try {
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), pickedImage);
                explanationPictureView.setImageBitmap(bitmap);
            } catch (IOException ex) {ex.printStackTrace();
            }

            if (bitmap == null) return;
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            String encodedBytes = BitmapEncoder.encodeToBase64(bitmap, Bitmap.CompressFormat.JPEG, 30, byteArrayOutputStream, 0);

            //SHARED PREFS TO SAVE BYTES
            SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("GALLERY_BYTES2", encodedBytes);//Saving string
            editor.commit();
        }

        // Request 0 is the question recording; resultCode is checked inside, so a cancelled
        // recorder leaves everything as it was.
        if(requestCode==0){


            if(resultCode == RESULT_OK ){
                audioUri = data.getData();

                try {
                    audioInputStream = getContentResolver().openInputStream(audioUri);
                    File mp3File;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // The file name is the trimmed question text plus ".mp3", under the app's
                        // external files folder on Android 10 and later and at the root of shared
                        // storage before that.
                        mp3File = new File(getApplicationContext().getExternalFilesDir(null)+ questionField.getText().toString().trim() + ".mp3");

                    }else {
                        mp3File = new File(Environment.getExternalStorageDirectory(), questionField.getText().toString().trim() + ".mp3");
                    }

                    // FileOutputStream creates the file or truncates an existing one, so recording
                    // again for the same question text replaces the earlier audio.
                    audioOutputStream = new FileOutputStream(mp3File);
                    byte[] buffer = new byte[1024];
                    int read;
                    // Copies in 1024-byte chunks until read returns -1 at the end of the stream; a
                    // 2500-byte recording takes reads of 1024, 1024 and 452 bytes.
                    while ((read = audioInputStream.read(buffer)) > 0) {
                        audioOutputStream.write(buffer, 0, read);
                        String audioBytes = questionField.getText().toString();
                        // The button label is set on every chunk, to the untrimmed question text
                        // plus ".mp3".
                        addAudioButton.setText(audioBytes + ".mp3");

                    }
                } catch (IOException e) {
                    // Any read or write failure ends the copy and shows a toast; the bytes written
                    // so far stay in the file.
                    e.printStackTrace();
                    Toast.makeText(MULTIPLE_CHOICE_BY_1_SETTINGS.this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();
                } finally {
                    // Both streams are closed even after a failure; the fields still point at the
                    // closed streams afterwards.
                    try {
                        if (audioInputStream != null) audioInputStream.close();
                        if (audioOutputStream != null) audioOutputStream.close();
                    } catch (IOException e) {
                        Toast.makeText(MULTIPLE_CHOICE_BY_1_SETTINGS.this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();
                    }
                }

            }


        }


        // Request 2 is the answer recording, copied the same way as request 0 into a file named
        // after the trimmed answer text.
        if(resultCode == RESULT_OK &&requestCode ==2){

            audioUri = data.getData();

            try {
                audioInputStream = getContentResolver().openInputStream(audioUri);
                File mp3File;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    mp3File = new File(getApplicationContext().getExternalFilesDir(null)+ correctAnswerField.getText().toString().trim() + ".mp3");

                }else {
                    mp3File = new File(Environment.getExternalStorageDirectory(), correctAnswerField.getText().toString().trim() + ".mp3");
                }

                audioOutputStream = new FileOutputStream(mp3File);
                byte[] buffer = new byte[1024];
                int read;
                while ((read = audioInputStream.read(buffer)) > 0) {
                    audioOutputStream.write(buffer, 0, read);
                    String audioBytes = correctAnswerField.getText().toString();
                    // The answer audio button takes the answer text plus ".mp3" as its label.
                    stopAudioButton.setText(audioBytes + ".mp3");

                }
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(MULTIPLE_CHOICE_BY_1_SETTINGS.this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();
            } finally {
                try {
                    if (audioInputStream != null) audioInputStream.close();
                    if (audioOutputStream != null) audioOutputStream.close();
                } catch (IOException e) {
                    Toast.makeText(MULTIPLE_CHOICE_BY_1_SETTINGS.this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();
                }
            }



        }
    }
}
