/*
 * Edits one three-option multiple-choice question with a written explanation and up to two
 * pictures, and stores it in a local SQLite file. Each picture slot offers five sources: camera,
 * phone gallery, a bundled asset picker, a drawing board, or a gallery image opened for labelling.
 * The chosen image is kept as Base64 JPEG text in the shared preferences file under GALLERY_BYTES
 * or GALLERY_BYTES2 until a save reads it. Tapping an answer letter copies that answer's text into
 * fruitName, which is stored as the chosen answer. Save writes a work row and a question row, then
 * returns to MY_LIST. Next writes only a question row, then clears the form for another question
 * under the same title.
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
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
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
import app.ui.CloseDialogClickListener;
import app.ui.DateFormatUtils;
import app.ui.TextQueryHelper;
import app.ui.DialogFactory;
import app.ui.DialogIntents;
import app.ui.DialogViewHelper;
import app.ui.DisplayUtils;
import app.ui.DrawingTouchListener;
import app.ui.EditTextUtils;
import app.ui.ExplanationImageTouchListener;
import app.ui.ExplanationTouchListener2;
import app.ui.ExplanationTouchListener6;
import app.ui.GalleryPickListener2;
import app.ui.GalleryPictureCallback;
import app.ui.IntentFactory;
import app.ui.TextAppendHelper3;
import app.ui.LabelTextSetter;
import app.ui.PrefsWriter2;
import app.ui.SaveBitmapClickListener2;
import app.ui.SaveExplanationClickListener;
import app.ui.SaveGalleryBytesClickListener2;
import app.ui.SaveGalleryClickListener3;
import app.ui.WindowBackgroundHelper;
import app.ui2.EditTextHelper;
import app.ui2.StoragePathHelper;
import picker.ImagePickerDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * The view, drawing and database fields are public because listener and helper classes are
 * constructed with this activity and read or write them directly.
 */
public class MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION extends Activity {

    /**
     * The three letter labels act as radio buttons: the tapped one gets the radio2 background and
     * the other two get radio1.
     */
    public TextView questionNumber,answer1aLetter,answer1bLetter,answer1cLetter;
    public ImageView picture1,picture2;
    /**
     * fruitName holds a copy of the selected answer's text, taken when its letter is tapped.
     * Editing that answer afterwards does not update it.
     */
    public EditText fruitName,answer1a,answer1b,answer1c,titleEdit,picEdit,explanationEdit,questionEdit;
    /**
     * Points at the drawing view inside whichever editor dialog was opened last. It is reassigned
     * each time an editor opens.
     */
    public ImageView imageView;
    /**
     * Recreated for each editor: stroke width 6 for the label-diagram editors and 10 for the
     * drawing board, always black with round joins and caps.
     */
    public Paint paint;
    /**
     * Wraps the mutable copy held in bitmap, so strokes drawn through it change the pixels that
     * the editor view shows.
     */
    public Canvas canvas ;
    public int lastX,lastY;
    /**
     * A mutable copy of the editor's source image. A Canvas cannot draw into the immutable bitmaps
     * that BitmapFactory returns by default.
     */
    public Bitmap bitmap;
    /** The same bitmap as bitmap, under the name the touch and save listeners read. */
    public Bitmap drawingBitmap;
    /**
     * The screen picture a drawing is saved into (picture1 or picture2, set when its editor
     * opens) and the bitmap being drawn, under the names the save listeners read.
     */
    public ImageView previewImage;
    /**
     * Assigned only by the picture2 drawing board, which sets it to that editor's bitmap just
     * before wiring the save listener.
     */
    public Bitmap selectedBitmap;
    /**
     * Opened in onCreate and closed in onDestroy. Every click handler here runs between those two
     * calls.
     */
    public SQLiteDatabase database;
    /**
     * Each button is disabled while its handler inserts and is re-enabled by that handler or by
     * the duplicate-title alert.
     */
    public Button nextButton,saveButton;
    /**
     * Static, so it is shared by every instance of this screen. It is written by onCreate and by the
     * next handler.
     */
    public static int questionCount;
    /**
     * Captured once, when the activity object is built. Every stamp derived from it reflects that
     * moment, not the moment of saving.
     */
    public Date currentDate = new Date();
    /**
     * Computed at construction, so every work row saved by this screen carries the same date
     * value, whatever time the user presses save.
     */
    public String timestamp = DateFormatUtils.formatDate(new SimpleDateFormat("yyyy-MM-dd"), currentDate, "yyyy-MM-dd HH:mm:ss").format(currentDate);
    /**
     * Also fixed at construction. Choosing the camera or phone gallery for either picture writes
     * this same value under the PIC preference key.
     */
    public String picStamp = DateFormatUtils.formatDate(new SimpleDateFormat("dd/MM/yyyy     HH:mm:ss"), currentDate, "yyyyMMddHHmmss").format(currentDate);

    /**
     * Runs before onCreate. The field initialisers above have already set currentDate, timestamp
     * and picStamp by the time the body runs.
     */
    public MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION() {
        // Formats the current date in several patterns; the results are not kept
        DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(
                DateFormatUtils.formatDate(new SimpleDateFormat("EE"), currentDate, "MM"), currentDate, "dd"),
                currentDate, "yyyy"), currentDate, "yyyy-MM-dd"), currentDate, "MMdd").format(currentDate);
    }

    // Draws a line given in view coordinates onto the bitmap, scaled to the bitmap's size
    public static void drawLine(MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION explanation, ImageView imageView, Bitmap bitmap, float startX, float startY, float stopX, float stopY)
    {
        // Only the stop point is range-checked. It must lie within 0..width and 0..height of the
        // view, with the edges counted as inside, or nothing is drawn.
        if(stopX < 0 || stopY < 0 || stopX > imageView.getWidth() || stopY > imageView.getHeight())
            return;

        int imageViewHeight = imageView.getHeight();
        int imageViewWidth = imageView.getWidth();

        int bitmapHeight = bitmap.getHeight();
        int bitmapWidth = bitmap.getWidth();

        // Maps view coordinates to bitmap pixels. Example: a 500×1000 view over a 1000×2000 bitmap
        // gives scale 2.0 on each axis, so a stroke ending at (100, 200) in the view lands at
        // (200, 400) in the bitmap.
        float scaleX = (float)bitmapWidth/(float)imageViewWidth;
        float scaleY = (float)bitmapHeight/(float)imageViewHeight;

        float adjustedStartX = startX * scaleX;
        float adjustedStartY = startY * scaleY;
        float adjustedStopX = stopX * scaleX;
        float adjustedStopY = stopY * scaleY;

        // Uses the activity's canvas and paint, so an editor must already have been opened: canvas
        // is bound to that editor's bitmap and paint to its stroke width.
        explanation.canvas.drawLine(adjustedStartX, adjustedStartY, adjustedStopX, adjustedStopY, explanation.paint);
        // The canvas changes the bitmap's pixels in place, but the view only redraws after this
        // invalidate.
        explanation.imageView.invalidate();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null intent means the camera or picker returned nothing, for example after a cancel.
        // Returning before any request-code branch leaves both pictures and their stored bytes
        // unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing was returned, e.g. the camera or picker was cancelled
        if (data == null) {
            return;
        }
        // CAMERA
        if(requestCode==123)
        {
            // Code 123 comes from the picture1 CAMERA choice. Without an output URI, the capture
            // intent returns only a small thumbnail bitmap, in the "data" extra.
            Bitmap tempBitmap = (Bitmap) data.getExtras().get("data");
            Bitmap bitmapImage;
            bitmapImage = tempBitmap;
            // The helper shows the thumbnail in picture1 and returns the stream that the encoder
            // below compresses into.
            ByteArrayOutputStream outputStream = BitmapViewHelper.setBitmapAndCreateStream(picture1, bitmapImage);

            // JPEG at quality 50 keeps the Base64 text small enough to store as a preference
            // string and later as a database column value.
            String SaveData = BitmapEncoder.encodeToBase64(tempBitmap, Bitmap.CompressFormat.JPEG, 50,outputStream,0);
            // commit writes synchronously, so the bytes are already stored when save or next reads
            // GALLERY_BYTES.
            SharedPreferences.Editor editor1xx5 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();

            editor1xx5.putString("GALLERY_BYTES", SaveData);
            editor1xx5.commit();

        }
        // Code 1324 comes from the picture2 CAMERA choice. It mirrors the 123 branch, but targets
        // picture2 and the GALLERY_BYTES2 key.
        if(requestCode==1324)
        {
            Bitmap tempBitmap = (Bitmap) data.getExtras().get("data");
            Bitmap bitmapImage;
            bitmapImage = tempBitmap;
            ByteArrayOutputStream outputStream = BitmapViewHelper.setBitmapAndCreateStream(picture2, bitmapImage);

            String SaveData = BitmapEncoder.encodeToBase64(tempBitmap, Bitmap.CompressFormat.JPEG, 50,outputStream,0);
            SharedPreferences.Editor editor1xx5 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();

            editor1xx5.putString("GALLERY_BYTES2", SaveData);
            editor1xx5.commit();
        }
        // GALLERY

        if(requestCode==43)
        {
            Uri imageUri = data.getData();

            AssetFileDescriptor assetFileDescriptor =null;
            try {
                // Opening the descriptor checks that the picked URI can be read. If it cannot, the
                // method returns before touching the picture or the stored bytes.
                assetFileDescriptor = getApplicationContext().getContentResolver().openAssetFileDescriptor(imageUri,"r");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }
            // The length is read, and the descriptor is closed straight away so the file handle is
            // not held while the bitmap loads.
            long fileSize=assetFileDescriptor.getLength();
            try { assetFileDescriptor.close(); } catch (IOException e) { e.printStackTrace(); }
            Bitmap bitmap=null;
            try {
                // If loading throws IOException, bitmap stays null and the check below returns, so
                // picture1 keeps its previous image and bytes.
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                picture1.setImageBitmap(bitmap);
            }
            catch (IOException e) {
                e.printStackTrace();
            }

            if (bitmap == null) return;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The full-size gallery image is recompressed at quality 50 into a fresh stream before
            // being stored as GALLERY_BYTES.
            String imagebytes = BitmapEncoder.encodeToBase64(bitmap, Bitmap.CompressFormat.JPEG, 50, baos,0);
            SharedPreferences.Editor editor1xx5 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();

            editor1xx5.putString("GALLERY_BYTES", imagebytes);
            editor1xx5.commit();

        }
        // Code 4387 comes from the picture2 PHONE GALLERY choice: the same flow as 43, writing
        // picture2 and GALLERY_BYTES2.
        if(requestCode==4387)
        {
            Uri imageUri = data.getData();

            AssetFileDescriptor assetFileDescriptor =null;
            try {
                assetFileDescriptor = getApplicationContext().getContentResolver().openAssetFileDescriptor(imageUri,"r");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }
            long fileSize=assetFileDescriptor.getLength();
            try { assetFileDescriptor.close(); } catch (IOException e) { e.printStackTrace(); }
            Bitmap bitmap=null;
            try {
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                picture2.setImageBitmap(bitmap);
            }
            catch (IOException e) {
                e.printStackTrace();
            }

            if (bitmap == null) return;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            String imagebytes = BitmapEncoder.encodeToBase64(bitmap, Bitmap.CompressFormat.JPEG, 50, baos,0);
            SharedPreferences.Editor editor1xx5 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();

            editor1xx5.putString("GALLERY_BYTES2", imagebytes);
            editor1xx5.commit();

        }
        // Code 300 comes from the picture1 LABEL DIAGRAM choice. The picked image is shown in
        // picture1, then opened in a full-screen drawing editor.
        if(requestCode==300)
        {
            Uri imageUri = data.getData();

            AssetFileDescriptor assetFileDescriptor =null;
            try {
                assetFileDescriptor = getApplicationContext().getContentResolver().openAssetFileDescriptor(imageUri,"r");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }
            long fileSize=assetFileDescriptor.getLength();
            try { assetFileDescriptor.close(); } catch (IOException e) { e.printStackTrace(); }
            Bitmap bitmap=null;
            try {
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                picture1.setImageBitmap(bitmap);
            }
            catch (IOException e) {
                e.printStackTrace();
            }

            if (bitmap == null) return;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            final String imagebitmap = BitmapEncoder.encodeToBase64(bitmap, Bitmap.CompressFormat.JPEG, 50, baos,0);
            SharedPreferences.Editor editor1xx5 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();

            // The image goes through the TEMP key and is read back below. The editor therefore
            // works on the quality-50 JPEG copy, not on the original bitmap.
            editor1xx5.putString("TEMP", imagebitmap);
            editor1xx5.commit();

            // A title-less dialog holds the editor. Its view and button are looked up only after
            // setContentView has inflated sheet_layout2.
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            dialog.setContentView(R.layout.sheet_layout2);

            // The helper's layout params are then overwritten from the window's current
            // attributes, and width and height are set to the full display size.
            WindowManager.LayoutParams wlp = WindowBackgroundHelper.applyColorBackground(0, dialog.getWindow());
            Window window = dialog.getWindow();
            wlp.copyFrom(window.getAttributes());
            // Display size in pixels. Example: a 1080×2340 display makes the editor dialog 1080
            // wide and 2340 high.
            Point size = DisplayUtils.getDisplaySize(getWindowManager().getDefaultDisplay());

            int width = size.x;
            int height = size.y;
            wlp.width=width;
            wlp.height=height;

            // The helper is given the window and params along with the view id, and the returned
            // view becomes the activity's imageView, the one drawLine invalidates.
            imageView = (ImageView) DialogViewHelper.findDialogView(dialog, true, window, wlp, R.id.imageView3);

            Button button = dialog.findViewById(R.id.button3);

            // A thin stroke of width 6 for labelling. The drawing-board editors use 10.
            paint = new Paint();
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setStrokeWidth(6);

            // Enables the view's drawing cache on the editor view, as every editor here does
            // before showing its bitmap.
            imageView.setDrawingCacheEnabled(true);

            SharedPreferences sharedPreferences1 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            String decodedImage1 =  sharedPreferences1.getString("TEMP", "");

            // An empty TEMP value would decode to zero bytes, and BitmapFactory then returns null.
            // This branch always writes TEMP just above, so the value is present here.
            byte[] imageAsBytes = Base64.decode(decodedImage1.getBytes(), Base64.DEFAULT);

            Bitmap bmp = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);

            final Bitmap bitmap2;
            bitmap2 =bmp;

            // getConfig can return null for some decoded formats, so ARGB_8888 is used as the
            // fallback pixel format for the blank copy.
            Bitmap.Config config =
                    bitmap2.getConfig() != null ? bitmap2.getConfig() : Bitmap.Config.ARGB_8888;
            // A blank bitmap of the same size is created. The canvas below copies the decoded
            // image onto it, giving a drawable surface.
            this.bitmap = Bitmap.createBitmap(bitmap2.getWidth(), bitmap2.getHeight(), config);
            drawingBitmap = bitmap;

            canvas = new Canvas(this.bitmap);
            // Draws the source at the origin unscaled, so the copy matches it pixel for pixel.
            canvas.drawBitmap(bitmap2, 0, 0, null);
            imageView.setImageBitmap(this.bitmap);

            // The touch listener receives the activity and draws on its canvas and paint, which
            // were set just above.
            imageView.setOnTouchListener(new DrawingTouchListener(MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION.this));

            // Set before the save listener is built, so saving this editor targets picture1.
            previewImage = picture1;
            // The save button receives both the activity and this dialog.
            button.setOnClickListener(new SaveGalleryClickListener3(MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION.this, dialog));

            dialog.show();

        }

        // Code 888 comes from the picture2 LABEL DIAGRAM choice. It follows the 300 flow, with
        // picture2, the TEMP2 key and different touch and save listener classes.
        if(requestCode==888)
        {
            Uri imageUri = data.getData();

            AssetFileDescriptor assetFileDescriptor =null;
            try {
                assetFileDescriptor = getApplicationContext().getContentResolver().openAssetFileDescriptor(imageUri,"r");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }
            long fileSize=assetFileDescriptor.getLength();
            try { assetFileDescriptor.close(); } catch (IOException e) { e.printStackTrace(); }
            Bitmap bitmap=null;
            try {
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                picture2.setImageBitmap(bitmap);
            }
            catch (IOException e) {
                e.printStackTrace();
            }

            if (bitmap == null) return;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            final String imagebitmap = BitmapEncoder.encodeToBase64(bitmap, Bitmap.CompressFormat.JPEG, 50, baos,0);
            SharedPreferences.Editor editor1xx5 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();

            // TEMP2 is a separate key, so a picture1 label edit in progress under TEMP is not
            // overwritten.
            editor1xx5.putString("TEMP2", imagebitmap);
            editor1xx5.commit();

            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            dialog.setContentView(R.layout.sheet_layout2);

            WindowManager.LayoutParams wlp = WindowBackgroundHelper.applyColorBackground(0, dialog.getWindow());
            Window window = dialog.getWindow();
            wlp.copyFrom(window.getAttributes());
            Point size = DisplayUtils.getDisplaySize(getWindowManager().getDefaultDisplay());

            int width = size.x;
            int height = size.y;
            wlp.width=width;
            wlp.height=height;

            imageView = (ImageView) DialogViewHelper.findDialogView(dialog, true, window, wlp, R.id.imageView3);

            Button button = dialog.findViewById(R.id.button3);

            paint = new Paint();
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setStrokeWidth(6);

            imageView.setDrawingCacheEnabled(true);

            SharedPreferences sharedPreferences1 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            String decodedImage1 =  sharedPreferences1.getString("TEMP2", "");

            byte[] imageAsBytes = Base64.decode(decodedImage1.getBytes(), Base64.DEFAULT);

            Bitmap bmp = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);

            final Bitmap bitmap2;
            bitmap2 =bmp;

            Bitmap.Config config =
                    bitmap2.getConfig() != null ? bitmap2.getConfig() : Bitmap.Config.ARGB_8888;
            this.bitmap = Bitmap.createBitmap(bitmap2.getWidth(), bitmap2.getHeight(), config);
            drawingBitmap = bitmap;

            canvas = new Canvas(this.bitmap);
            canvas.drawBitmap(bitmap2, 0, 0, null);
            imageView.setImageBitmap(this.bitmap);

            // As with 300, the listener reads the activity's canvas, paint and imageView, all
            // reassigned just above for this editor.
            imageView.setOnTouchListener(new ExplanationTouchListener6(MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION.this));

            // Wired with the activity and this dialog. drawingBitmap and this.bitmap both point to
            // the editor's copy at this point.
            button.setOnClickListener(new SaveGalleryBytesClickListener2(MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION.this, dialog));

            dialog.show();

        }

    }

    /**
     * Back never leaves directly: super is not called, so the activity closes only through the YES
     * button below.
     */
    @Override
    @SuppressLint("GestureBackNavigation")
    public void onBackPressed()
    {
        // Not cancelable, so touching outside or pressing back again does not dismiss it. Only its
        // two buttons do.
        android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION.this).create();
        alertDialog.setIcon(R.mipmap.ic_launcher);
        alertDialog.setTitle("ALERT");
        alertDialog.setCancelable(false);
        alertDialog.setMessage("ARE YOU SURE YOU WANT TO EXIT THIS ACTIVITY?");

        // YES sits in the neutral slot and NO CANCEL in the positive slot, so their on-screen
        // placement follows those slots, not their labels.
        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "YES",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Starts MY_LIST and finishes this activity.
                        Intent intent=new Intent(MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION.this,MY_LIST.class);
                        startActivity(intent);
                        finish();

                    }
                });
        // The empty handler is enough, because AlertDialog buttons dismiss the dialog after their
        // listener runs.
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "NO CANCEL",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        alertDialog.show();
    }
    /**
     * The order matters: views are bound first, then the database is opened and the count read,
     * then preferences are reset and handlers wired, and the question label is set last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz3_three_settings_explanation);

        picture1 =  findViewById(R.id.picture1);
        picture2 =  findViewById(R.id.picture2);
        nextButton = findViewById(R.id.next);
        saveButton = findViewById(R.id.save);
        answer1aLetter = findViewById(R.id.answer1a_letter);
        answer1bLetter = findViewById(R.id.answer1b_letter);
        answer1cLetter = findViewById(R.id.answer1c_letter);
        questionNumber = findViewById(R.id.question_number);
        titleEdit = findViewById(R.id.edit_title);
        picEdit = findViewById(R.id.edit_pic);
        answer1a = findViewById(R.id.answer1a);
        answer1b = findViewById(R.id.answer1b);
        answer1c = findViewById(R.id.answer1c);
        explanationEdit = findViewById(R.id.edit_explanation);
        questionEdit = findViewById(R.id.edit_question);
        fruitName = findViewById(R.id.fruitName);

        // From Android 10 (Q) the file lives under the app's external files directory. Earlier
        // versions use the path built by StoragePathHelper. Both end in the same folder and file
        // name.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){database =  SQLiteDatabase.openOrCreateDatabase(new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db"), null);}
        else {final File path3 =  new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db"));
            database =  SQLiteDatabase.openOrCreateDatabase(path3, null);}

        // Keeps the database in rollback-journal mode for this connection.
        database.disableWriteAheadLogging();
        // IF NOT EXISTS makes this safe on every launch. The work table holds one row per saved
        // title, and save and next check it for duplicates.
        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        // Eighteen text columns. Save and next fill them positionally, so the VALUES lists below
        // must keep exactly eighteen entries in this order.
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz_fraction (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,opt5 VARCHAR,opt6 VARCHAR,opt7 VARCHAR,opt8 VARCHAR,opt9 VARCHAR,opt10 VARCHAR,opt11 VARCHAR,opt12 VARCHAR,opt13 VARCHAR,opt14 VARCHAR,correct VARCHAR,picture VARCHAR);");
        StringBuilder countQuery = new StringBuilder("SELECT COUNT(*) FROM quizzz_fraction where title='");
        // The helper is given the title field, this query prefix, a closing quote and the
        // database. Its long result is narrowed to int, and the label set at the end of onCreate
        // shows one more than it.
        questionCount = (int) TextQueryHelper.longQueryWithText(titleEdit, countQuery, "'", database, null);

        SharedPreferences sharedPreferences20 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);

        // download.png is the default picture value. Both preference keys are reset to it below,
        // so a picture left from an earlier question is not saved with this one.
        picEdit.setText("download.png");
        // The same reset runs in the next handler after each saved question, so each new question
        // starts with the default in both picture keys.
        PrefsWriter2.savePair(sharedPreferences20.edit(), "GALLERY_BYTES", "download.png", "GALLERY_BYTES2", "download.png");

        // Opens the source chooser for the first picture. Each choice ends up writing picture1 and
        // the GALLERY_BYTES key.
        picture1.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {

                // The item indices 0 to 4 map in order to the switch cases below: camera, phone
                // gallery, bundled assets, drawing board, label diagram.
                final CharSequence[] items={"CAMERA","PHONE GALLERY","STUDSYS GALLERY","BOARD | DRAWING","LABEL DIAGRAM"};
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION.this);
                builder.setTitle("SELECT");
                builder.setCancelable(false);
                // The chooser is not cancelable. Cases 2 and 3 cancel it themselves; cases 0, 1
                // and 4 pass it to intent helpers.
                builder.setSingleChoiceItems(items, 100, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item)
                    {
                        Intent tempIntent;
                        switch (item)
                        {
                            // The result arrives in onActivityResult with code 123.
                            case 0:
                                tempIntent = DialogIntents.createIntentAfterCancel(dialog, "android.media.action.IMAGE_CAPTURE");
                                startActivityForResult(tempIntent, 123);
                                String temp1=questionEdit.getText().toString();
                                SharedPreferences.Editor editor4991 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();

                                // Records the construction-time picStamp under PIC. It is written
                                // here, before the camera result returns.
                                editor4991.putString("PIC", picStamp);
                                editor4991.commit();
                                break;
                            case 1:
                                Intent tempIntent2 = IntentFactory.newIntent(dialog, "android.intent.action.GET_CONTENT", "image/*");
                                startActivityForResult(tempIntent2, 43);
                                String temp2=questionEdit.getText().toString();
                                SharedPreferences.Editor editor4992 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();

                                editor4992.putString("PIC", picStamp);
                                editor4992.commit();
                                break;
                            // Lists the file names under the app's "images" asset folder in a
                            // searchable picker dialog. The pick callback handles the selection.
                            case 2:
                            {
                                dialog.cancel();

                                int score=questionCount;
                                final ImagePickerDialog AnimalDialog2 = new ImagePickerDialog(MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION.this);
                                AnimalDialog2.title = "CHOOSE A PICTURE";
                                AnimalDialog2.searchHint = "search images";

                                AssetManager assetManager2FIRSTSENTENCE = getAssets();
                                // If listing the folder fails, the error is printed and the picker
                                // is still shown, without items.
                                try {AnimalDialog2.setItems(Arrays.asList(assetManager2FIRSTSENTENCE.list("images")));}
                                catch (IOException e) {
                                    e.printStackTrace();
                                }
                                AnimalDialog2.dialog.setCancelable(true);
                                // The cancel listener receives the activity and the picker.
                                AnimalDialog2.cancelListener = new CloseDialogClickListener(MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION.this, AnimalDialog2);

                                // GalleryPictureCallback serves picture1. The picture2 chooser
                                // passes GalleryPickListener2 instead.
                                AnimalDialog2.show(new GalleryPictureCallback(MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION.this, AnimalDialog2));

                                break;
                            }
                            // A drawing board over the hii2 drawable, built like the label-diagram
                            // editor but with a thicker stroke and no round trip through
                            // preferences.
                            case 3: {
                                dialog.cancel();

                                int score=questionCount;
                                final Dialog dialog2 = new Dialog(MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION.this);
                                dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);

                                dialog2.setContentView(R.layout.sheet_layout);

                                WindowManager.LayoutParams wlp = WindowBackgroundHelper.applyColorBackground(0, dialog2.getWindow());
                                Window window = dialog2.getWindow();
                                wlp.copyFrom(window.getAttributes());
                                Point size = DisplayUtils.getDisplaySize(getWindowManager().getDefaultDisplay());

                                int width = size.x;
                                int height = size.y;
                                wlp.width=width;
                                wlp.height=height;

                                imageView = (ImageView) DialogViewHelper.findDialogView(dialog2, true, window, wlp, R.id.imageView3);

                                Button button = dialog2.findViewById(R.id.button3);

                                paint = new Paint();
                                paint.setColor(Color.BLACK);
                                paint.setStyle(Paint.Style.STROKE);
                                paint.setStrokeJoin(Paint.Join.ROUND);
                                paint.setStrokeCap(Paint.Cap.ROUND);
                                paint.setStyle(Paint.Style.STROKE);
                                paint.setAntiAlias(true);
                                paint.setDither(true);
                                // Width 10, heavier than the 6 used for labelling gallery images.
                                paint.setStrokeWidth(10);

                                imageView.setDrawingCacheEnabled(true);

                                // The resource decodes to an immutable bitmap, hence the mutable
                                // copy and canvas set up below.
                                Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.hii2);
                                Bitmap.Config config = bmp.getConfig() != null ? bmp.getConfig() : Bitmap.Config.ARGB_8888;
                                bitmap = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), config);
                                drawingBitmap = bitmap;

                                canvas = new Canvas(bitmap);
                                canvas.drawBitmap(bmp, 0, 0, null);
                                imageView.setImageBitmap(bitmap);

                                // ExplanationImageTouchListener draws for picture1's board. The
                                // picture2 board uses ExplanationTouchListener2.
                                imageView.setOnTouchListener(new ExplanationImageTouchListener(MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION.this));

                                // SaveExplanationClickListener receives the activity and the board
                                // dialog.
                                button.setOnClickListener(new SaveExplanationClickListener(MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION.this, dialog2));

                                dialog2.show();

                                break;
                            }
                            // Label diagram: the picked image returns with code 300, and
                            // onActivityResult opens the editor.
                            case 4:
                            {
                                Intent tempIntent3 = IntentFactory.newIntent(dialog, "android.intent.action.GET_CONTENT", "image/*");
                                startActivityForResult(tempIntent3, 300);
                                break;
                            }
                        }
                    }
                });
                // CANCEL is the only button on the non-cancelable chooser. It closes the chooser
                // without choosing.
                builder.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.cancel();
                    }
                });
                builder.show();

            }
        });
        // The same chooser for the second picture. Results use codes 1324, 4387 and 888, and
        // images go to picture2 and GALLERY_BYTES2.
        picture2.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {

                final CharSequence[] items={"CAMERA","PHONE GALLERY","STUDSYS GALLERY","BOARD | DRAWING","LABEL DIAGRAM"};
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION.this);
                builder.setTitle("SELECT");
                builder.setCancelable(false);
                builder.setSingleChoiceItems(items, 100, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        Intent tempIntent;
                        switch (item) {
                            case 0:
                                tempIntent = DialogIntents.createIntentAfterCancel(dialog, "android.media.action.IMAGE_CAPTURE");
                                // 1324 selects the picture2 camera branch in onActivityResult.
                                startActivityForResult(tempIntent, 1324);
                                String temp1=questionEdit.getText().toString();
                                SharedPreferences.Editor editor4991 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();

                                editor4991.putString("PIC", picStamp);
                                editor4991.commit();
                                break;
                            case 1:
                                Intent tempIntent2 = IntentFactory.newIntent(dialog, "android.intent.action.GET_CONTENT", "image/*");
                                // 4387 selects the picture2 gallery branch.
                                startActivityForResult(tempIntent2, 4387);
                                String temp2=questionEdit.getText().toString();
                                SharedPreferences.Editor editor4992 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();

                                editor4992.putString("PIC", picStamp);
                                editor4992.commit();
                                break;
                            case 2:
                            {
                                dialog.cancel();

                                int score=questionCount;
                                final ImagePickerDialog AnimalDialog2 = new ImagePickerDialog(MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION.this);
                                AnimalDialog2.title = "CHOOSE A PICTURE";
                                AnimalDialog2.searchHint = "search images";

                                AssetManager assetManager2FIRSTSENTENCE = getAssets();
                                try {AnimalDialog2.setItems(Arrays.asList(assetManager2FIRSTSENTENCE.list("images")));}
                                catch (IOException e) {
                                    e.printStackTrace();
                                }
                                AnimalDialog2.dialog.setCancelable(true);
                                AnimalDialog2.cancelListener = new CloseDialogClickListener(MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION.this, AnimalDialog2);

                                // GalleryPickListener2 handles asset picks for the second picture.
                                AnimalDialog2.show(new GalleryPickListener2(MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION.this, AnimalDialog2));

                                break;
                            }
                            // Built like picture1's drawing board. It also sets previewImage and
                            // selectedBitmap before wiring its save listener.
                            case 3:{
                                dialog.cancel();

                                int score=questionCount;
                                final Dialog dialog2 = new Dialog(MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION.this);
                                dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);

                                dialog2.setContentView(R.layout.sheet_layout);

                                WindowManager.LayoutParams wlp = WindowBackgroundHelper.applyColorBackground(0, dialog2.getWindow());
                                Window window = dialog2.getWindow();
                                wlp.copyFrom(window.getAttributes());
                                Point size = DisplayUtils.getDisplaySize(getWindowManager().getDefaultDisplay());

                                int width = size.x;
                                int height = size.y;
                                wlp.width=width;
                                wlp.height=height;

                                imageView = (ImageView) DialogViewHelper.findDialogView(dialog2, true, window, wlp, R.id.imageView3);

                                Button button = dialog2.findViewById(R.id.button3);

                                paint = new Paint();
                                paint.setColor(Color.BLACK);
                                paint.setStyle(Paint.Style.STROKE);
                                paint.setStrokeJoin(Paint.Join.ROUND);
                                paint.setStrokeCap(Paint.Cap.ROUND);
                                paint.setStyle(Paint.Style.STROKE);
                                paint.setAntiAlias(true);
                                paint.setDither(true);
                                paint.setStrokeWidth(10);

                                imageView.setDrawingCacheEnabled(true);

                                Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.hii2);
                                Bitmap.Config config = bmp.getConfig() != null ? bmp.getConfig() : Bitmap.Config.ARGB_8888;
                                bitmap = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), config);
                                drawingBitmap = bitmap;

                                canvas = new Canvas(bitmap);
                                canvas.drawBitmap(bmp, 0, 0, null);
                                imageView.setImageBitmap(bitmap);

                                // ExplanationTouchListener2 draws for the picture2 board.
                                imageView.setOnTouchListener(new ExplanationTouchListener2(MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION.this));

                                // Makes the save listener below target picture2.
                                previewImage = picture2;
                                // selectedBitmap gets the board's editable copy, the same object
                                // as bitmap and drawingBitmap.
                                selectedBitmap = bitmap;
                                // SaveBitmapClickListener2 receives the activity and the board
                                // dialog.
                                button.setOnClickListener(new SaveBitmapClickListener2(MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION.this, dialog2));

                                dialog2.show();
                                break;
                            }
                            case 4:
                            {
                                Intent tempIntent3 = IntentFactory.newIntent(dialog, "android.intent.action.GET_CONTENT", "image/*");
                                // 888 routes the picked image to the picture2 label editor in
                                // onActivityResult.
                                startActivityForResult(tempIntent3, 888);
                                break;
                            }
                        }
                    }
                });
                builder.setNeutralButton("CANCEL", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.show();

            }
        });

        // Selecting option A as the chosen answer. It requires answer A to have text first.
        answer1aLetter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // length counts untrimmed text, so an answer of only spaces passes here. Save and
                // next then trim fruitName to empty and reject the form.
                if (answer1a.length() == 0)
                {

                    AlertDialog alertDialog = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION.this), R.mipmap.ic_launcher, "ALERT", false, "FILL IN TEXTFIELDS FIRST.");
                    // Setting OK Button
                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which)
                                {
                                }
                            });
                    // Showing Alert Message
                    alertDialog.show();
                }
                else
                {
                    String answer1aText =answer1a.getText().toString();
                    // A snapshot: fruitName is what save stores as the chosen answer, and it is
                    // not linked to later edits of answer A.
                    fruitName.setText(answer1aText);

                    // Exactly one letter shows radio2 after any successful tap, because each
                    // handler sets all three backgrounds.
                    answer1aLetter.setBackgroundResource(R.drawable.radio2);
                    answer1bLetter.setBackgroundResource(R.drawable.radio1);
                    answer1cLetter.setBackgroundResource(R.drawable.radio1);
                }

            }
        });
        // Option B, the same rules as A: it refuses while answer B is empty, otherwise copies its
        // text and marks B.
        answer1bLetter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (answer1b.length() == 0)
                {

                    AlertDialog alertDialog = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION.this), R.mipmap.ic_launcher, "ALERT", false, "FILL IN TEXTFIELDS FIRST.");
                    // Setting OK Button
                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which)
                                {
                                }
                            });
                    // Showing Alert Message
                    alertDialog.show();
                }
                else
                {
                    String answer1bText =answer1b.getText().toString();
                    fruitName.setText(answer1bText);

                    answer1aLetter.setBackgroundResource(R.drawable.radio1);
                    answer1bLetter.setBackgroundResource(R.drawable.radio2);
                    answer1cLetter.setBackgroundResource(R.drawable.radio1);
                }

            }
        });

        // Option C, the same rules as A and B, marking C.
        answer1cLetter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (answer1c.length() == 0)
                {

                    AlertDialog alertDialog = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION.this), R.mipmap.ic_launcher, "ALERT", false, "FILL IN TEXTFIELDS FIRST.");
                    // Setting OK Button
                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which)
                                {
                                }
                            });
                    // Showing Alert Message
                    alertDialog.show();
                }
                else
                {
                    String answer1cText =answer1c.getText().toString();
                    fruitName.setText(answer1cText);

                    answer1aLetter.setBackgroundResource(R.drawable.radio1);
                    answer1bLetter.setBackgroundResource(R.drawable.radio1);
                    answer1cLetter.setBackgroundResource(R.drawable.radio2);
                }
            }
        });

        // Finishes the title: it stores the current question together with the work row that names
        // the title, then returns to MY_LIST.
        saveButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // The values are trimmed before both the checks and the insert, so stored text has
                // no leading or trailing spaces.
                String title = EditTextHelper.getTrimmedText(titleEdit);
                String question = EditTextHelper.getTrimmedText(questionEdit);
                String explanation = EditTextHelper.getTrimmedText(explanationEdit);
                String answer1aText = EditTextHelper.getTrimmedText(answer1a);
                String answer1bText = EditTextHelper.getTrimmedText(answer1b);
                String answer1cText = EditTextHelper.getTrimmedText(answer1c);
                String picture = EditTextUtils.readText(picEdit);
                String fruit = EditTextHelper.getTrimmedText(fruitName);

                // These checks use the trimmed values that are stored, so a field holding only
                // spaces counts as empty. The three answer texts are not checked here.
                if (title.length()!=0&&question.length()!=0&&fruit.length()!=0&&explanation.length()!=0)
                {


                    SharedPreferences sharedPreferences3 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                    final String schoolName = sharedPreferences3.getString("NAME", "");
                    String schoolAddress = sharedPreferences3.getString("SCHOOL", "");

                    // The title is bound as a parameter, so quotes inside it cannot break the
                    // query. A matching work row means the title is already finished.
                    Cursor cursor = database.rawQuery("SELECT * FROM work where name=?", new String[]{title});


                    // Zero rows means the title is free. Next never writes a work row, so a title
                    // used only by next still passes this check.
                    if(cursor.getCount() == 0)
                    {

                        // Disabled so a second tap cannot insert twice before finish takes effect.
                        // It is not re-enabled on this path because the activity closes.
                        saveButton.setEnabled(false);

                        SharedPreferences sharedPreferences5 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                        // Defaults apply when the keys are absent: "nothing" for the learning area
                        // and both pictures. onCreate normally sets the pictures to download.png.
                        String learningAreaCode = sharedPreferences5.getString("LEARNING_AREA", "nothing");
                        String imageBytesString11 = sharedPreferences5.getString("GALLERY_BYTES", "nothing");
                        String imageBytesString22 = sharedPreferences5.getString("GALLERY_BYTES2", "nothing");

                        // The teacher column joins the NAME and SCHOOL preferences with a newline.
                        // The exercise_number column marks the type as choice_by3, and date is the
                        // construction-time timestamp.
                        database.execSQL("INSERT INTO work VALUES(?,?,?,?,?);",
                                new Object[]{title, schoolName + "\n" + schoolAddress, "choice_by3", timestamp, learningAreaCode});

                        // Positional mapping: opt1–opt3 get the answers, opt4 gets "0", opt5 the
                        // chosen answer, opt6 picture 1, opt7 the explanation, opt8 picture 2, and
                        // opt9–opt14, correct and picture all get "0".
                        database.execSQL("INSERT INTO quizzz_fraction VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);",
                                new Object[]{title, question, answer1aText, answer1bText, answer1cText, "0", fruit,
                                        imageBytesString11, explanation, imageBytesString22,
                                        "0", "0", "0", "0", "0", "0", "0", "0"});
                        // MY_LIST is started before finish, so it replaces this screen.
                        Intent deleteIntent=new Intent(MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION.this,MY_LIST.class);

                        startActivity(deleteIntent);
                        finish();


                    } else {

                        // One alert is shown for each matching work row, so several rows with this
                        // title would stack several alerts.
                        while (cursor.moveToNext())
                        {
                            AlertDialog alertDialog = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION.this), R.mipmap.ic_launcher, "ALERT", false, "RECORD ALREADY EXIST.\n\nCHANGE YOUR TITLE NAME");
                            // Setting OK Button
                            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which)
                                {

                                    // Clearing the title forces a new one. Save was not disabled
                                    // on this path, so re-enabling it here leaves it enabled.
                                    titleEdit.setText("");
                                    saveButton.setEnabled(true);
                                }
                            });
                            // Showing Alert Message
                            alertDialog.show();
                        }

                    }
                    // Closed after either branch. On the success branch, finish has only been
                    // requested, so this line still runs.
                    cursor.close();



                } else {

                    // Reached when any of title, question, chosen answer or explanation is empty
                    // after trimming.
                    AlertDialog alertDialog = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION.this), R.mipmap.ic_launcher, "ALERT", false, "FILL IN ALL TEXT FIELDS FIRST.");
                    // Setting OK Button
                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which)
                        {
                        }
                    });
                    // Showing Alert Message
                    alertDialog.show();

                }
            }
        });

        // Stores one question under the current title and readies the form for another, without
        // writing a work row or leaving the screen.
        nextButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                String title = EditTextHelper.getTrimmedText(titleEdit);
                String question = EditTextHelper.getTrimmedText(questionEdit);
                String answer1aText = EditTextHelper.getTrimmedText(answer1a);
                String answer1bText = EditTextHelper.getTrimmedText(answer1b);
                String answer1cText = EditTextHelper.getTrimmedText(answer1c);
                String explanation = EditTextHelper.getTrimmedText(explanationEdit);

                SharedPreferences sharedPreferences14files = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);

                final String grade = sharedPreferences14files.getString("GRADE", "nothing");
                // Picture 2 is read before the checks. Picture 1 is read only after the title
                // passes the duplicate check.
                String picture2String =  sharedPreferences14files.getString("GALLERY_BYTES2", "nothing");
                String picture = EditTextUtils.readText(picEdit);
                String fruit = EditTextHelper.getTrimmedText(fruitName);

                // As in save, the fields are checked after trimming, so a field of only spaces
                // is rejected.
                if (title.length()!=0&&question.length()!=0&&fruit.length()!=0&&explanation.length()!=0)
                {

                    SharedPreferences sharedPreferences3 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                    final String schoolName = sharedPreferences3.getString("NAME", "");
                    String schoolAddress = sharedPreferences3.getString("SCHOOL", "");

                    Cursor cursor = database.rawQuery("SELECT * FROM work where name=?", new String[]{title});

                    // The same duplicate rule as save: a title that already has a work row is
                    // refused.
                    if(cursor.getCount() == 0){

                        // Turned off during the insert and back on right after it, on the same
                        // thread.
                        nextButton.setEnabled(false);

                        SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();

                        // The current title is stored under TOPIC before the question row is
                        // written.
                        editor.putString("TOPIC", title);
                        editor.commit();

                        // The number of the question being saved. Example: with questionCount 2,
                        // the toast reads QUESTION 3; the label update below then pre-increments
                        // the count to 3 and passes 4.
                        final int Title = questionCount +1;

                        String imageBytesString = sharedPreferences14files.getString("GALLERY_BYTES", "nothing");
                        Toast.makeText(MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION.this,"QUESTION "+Title+" SUCCESSFULLY SAVED",Toast.LENGTH_LONG).show();

                        // The same eighteen-value layout as save, with pictures from GALLERY_BYTES
                        // and GALLERY_BYTES2.
                        database.execSQL("INSERT INTO quizzz_fraction VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);",
                                new Object[]{title, question, answer1aText, answer1bText, answer1cText, "0", fruit,
                                        imageBytesString, explanation, picture2String,
                                        "0", "0", "0", "0", "0", "0", "0", "0"});

                        nextButton.setEnabled(true);

                        // Advance the question number and reset the form for the next question
                        Uri uri = Uri.parse(TextAppendHelper3.appendText(++questionCount + 1, ")", questionNumber, "android.resource://")
                                .append(getPackageName()).append("/drawable/cam3").toString());
                        // Locks the title, so every following question is saved under the same
                        // title until save writes the work row.
                        titleEdit.setFocusable(false);
                        // Both pictures return to the cam3 placeholder drawable through the
                        // android.resource URI built above.
                        picture1.setImageURI(uri);
                        picture2.setImageURI(uri);
                        fruitName.setText("");
                        answer1a.setText("");
                        answer1b.setText("");
                        answer1c.setText("");
                        explanationEdit.setText("");
                        questionEdit.setText("");
                        // picEdit and both picture keys go back to download.png, so the next
                        // question does not reuse these pictures.
                        picEdit.setText("download.png");
                        PrefsWriter2.savePair(getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit(), "GALLERY_BYTES", "download.png", "GALLERY_BYTES2", "download.png");
                        // No letter is selected again, matching the emptied fruitName.
                        answer1aLetter.setBackgroundResource(R.drawable.radio1);
                        answer1bLetter.setBackgroundResource(R.drawable.radio1);
                        answer1cLetter.setBackgroundResource(R.drawable.radio1);

                    } else {

                        // As in save, one alert is shown for each matching work row. Its OK clears
                        // the title and re-enables next.
                        while (cursor.moveToNext()) {

                            AlertDialog alertDialog = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION.this), R.mipmap.ic_launcher, "ALERT", false, "RECORD ALREADY EXIST.\n\nCHANGE YOUR TITLE NAME");
                            // Setting OK Button
                            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    titleEdit.setText("");
                                    nextButton.setEnabled(true);
                                }
                            });
                            // Showing Alert Message
                            alertDialog.show();
                        }

                    }
                    // Closed on both branches before the handler returns.
                    cursor.close();

                } else {

                    // Same rule as save: title, question, chosen answer and explanation must be
                    // non-empty after trimming.
                    AlertDialog alertDialog = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION.this), R.mipmap.ic_launcher, "ALERT", false, "FILL IN ALL TEXT FIELDS FIRST.");
                    // Setting OK Button
                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which)
                        {
                        }
                    });
                    // Showing Alert Message
                    alertDialog.show();
                }
            }
        });

        // Shows the number the next question will get. Example: a count of 0 gives 1 followed by
        // ")".
        LabelTextSetter.setLabelText(questionCount +1,")",questionNumber);

    }

    @Override
    public void onPause() {
        // Nothing is saved on pause. Pictures already sit in preferences, but typed text is only
        // stored by save or next.
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, the handlers and result callbacks no longer run, so the database is not used
        // again.
        database.close();
    }

}
