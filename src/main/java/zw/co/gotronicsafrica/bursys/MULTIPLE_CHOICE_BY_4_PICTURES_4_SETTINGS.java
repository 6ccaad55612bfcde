/*
 * Lets a user compose picture-based multiple-choice questions, each with a question picture, four
 * option pictures, an audio clip and a marked correct option, and writes them to a local SQLite
 * database. Every picture slot can be filled from the camera, the phone gallery, bundled asset
 * images or a drawing board. Camera and gallery results return through onActivityResult by request
 * code; the others return through the picker callback and the board's save listener. Chosen images
 * are parked in the MyApp_Settings00xbn preferences under TV and OPTION1 to OPTION4, and audio is
 * copied into new.mp3. Next stores a question and clears the form for another. Save stores one,
 * records the title in work and returns to MY_LIST.
 */
package zw.co.gotronicsafrica.bursys;

import app.ui.IntentFactory;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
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
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.ImageItem;
import picker.ImagePickerDialog.ImageSelectListener;
import picker.ImagePickerDialog;
import app.ui.BitmapEncoder;
import app.ui.BitmapViewHelper;
import app.ui.TextQueryHelper;
import app.ui.DateFormatUtils;
import app.ui.DialogFactory;
import app.ui.DialogIntents;
import app.ui.DialogViewHelper;
import app.ui.DisplayUtils;
import app.ui.SaveImageClickListener2;
import app.ui.DrawTouchListener;
import app.ui.Option2SaveListener;
import app.ui.SaveOptionImageClickListener;
import app.ui.SaveBitmapClickListener;
import app.ui.PrefsWriter;
import app.ui.LabelTextSetter;
import app.ui.TextAppendHelper3;
import app.ui.SaveTvPictureClickListener;
import app.ui.WindowBackgroundHelper;
import app.ui2.EditTextHelper;
import app.ui2.StoragePathHelper;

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
import java.util.List;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * The fields are public, and the activity passes itself to DrawTouchListener and to each drawing
 * save listener, so those classes can reach any of them. The static drawStroke reads
 * drawingCanvas, p and drawingView through the same reference, so changing these fields' names or
 * types affects code beyond this class.
 */
public class MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS extends Activity {

    /**
     * Question picture. Its slot uses request 20 for the camera, request 30 for the gallery and
     * the TV preference key, and the edit field pic marks it as filled.
     */
    public ImageView picture1;
    /**
     * Reassigned from the result intent on every onActivityResult, whatever the request code, so
     * after an image result it holds the image uri rather than an audio one.
     */
    public Uri audioUri;
    /**
     * Display name of the last returned uri. It is the last path segment for file uris and the
     * provider's DISPLAY_NAME for content uris, and it stays unchanged for other schemes. The
     * audio branches show it on the audio button.
     */
    public String selectedName;
    /**
     * save and next each disable themselves while inserting. next turns itself back on after a
     * successful insert; save does not, because the activity finishes straight after.
     */
    public Button audio, next, save;
    /**
     * Letter views used as a four-way radio group. Tapping one gives it the radio2 background and
     * the other three radio1, and writes its position into fruitName.
     */
    public TextView q1a, q1b, q1c, q1d;
    public TextView q;
    /**
     * Besides user text, these act as flags that Save and Next test for emptiness. q1 becomes
     * "AUDIO ADDED" once audio is picked, pic becomes "1" or an asset file name once the question
     * picture is set, and fruitName holds the correct option as "1" to "4". Save and Next require
     * title, q1 and fruitName to be non-empty; pic is cleared by Next but not tested.
     */
    public EditText title, q1, pic, fruitName;
    /**
     * Each is set to "1" after a camera or gallery picture, or to the asset file name after a
     * picker choice, for the matching option. The letter views refuse to mark an option whose
     * field is still empty.
     */
    public EditText answer1a, answer1b, answer1c, answer1d;
    /**
     * Static, so every instance of this activity shares one counter. onCreate seeds it from the
     * database and next adds one per stored question.
     */
    public static int questionCount;
    /**
     * Opened on work2.db in onCreate and closed in onDestroy; every query in the click handlers
     * expects it to be open.
     */
    public SQLiteDatabase db;
    public int add1 = 0, add2 = 0;
    /** The last touch point of the drawing listeners, under the names they read. */
    public int lastX, lastY, unusedIntA, unusedIntB;
    public int lastTouchX, lastTouchY;
    /**
     * Option pictures one to four. Each maps to camera request 21 to 24, gallery request 31 to 34,
     * preference key OPTION1 to OPTION4 and marker field answer1a to answer1d.
     */
    public ImageView pic1, pic2, pic3, pic4;
    /**
     * Stroke paint, rebuilt each time a drawing board opens: black, 40 px wide, with round caps
     * and joins. drawStroke draws with it, so it stays null until a board has been opened.
     */
    public Paint p;
    /**
     * The board's view, bitmap and canvas are shared by all five slots. Opening a board replaces
     * all three, so only the most recently opened board receives strokes.
     */
    public ImageView drawingView;
    public Bitmap drawingBitmap;
    public Canvas drawingCanvas;
    public Date date = new Date();
    /**
     * Computed once when the instance is built, so every work row saved from this instance carries
     * the same stamp, however long the form stays open before Save.
     */
    public String timeStamp = DateFormatUtils.formatDate(new SimpleDateFormat("yyyy-MM-dd"), date, "yyyy-MM-dd HH:mm:ss").format(date);

    /**
     * Kept as fields so the finally blocks of both audio branches can close whichever streams were
     * opened. A later audio pick replaces them.
     */
    public InputStream InputS;
    public OutputStream OutputS;

    /**
     * Runs for each instance before onCreate. Each of the seven nested formatDate calls receives
     * the previous call's result, the shared date and a pattern, and the outermost result is
     * formatted once.
     */
    public MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS() {
        // The formatted results are not kept
        DateFormatUtils.formatDate(
                DateFormatUtils.formatDate(
                        DateFormatUtils.formatDate(
                                DateFormatUtils.formatDate(
                                        DateFormatUtils.formatDate(
                                                DateFormatUtils.formatDate(
                                                        DateFormatUtils.formatDate(new SimpleDateFormat("dd/MM/yyyy     HH:mm:ss"), date, "yyyyMMddHHmmss"),
                                                        date, "EE"),
                                                date, "MM"),
                                        date, "dd"),
                                date, "yyyy"),
                        date, "yyyy-MM-dd"),
                date, "MMdd").format(date);
    }

  /**
   * Draws one straight segment of a stroke onto the shared drawing bitmap, from (x1, y1) to (x2,
   * y2) in view coordinates. The imageView and bitmap arguments only supply the scale; the line
   * always lands on activity.drawingCanvas. A board must already be open, because drawingCanvas, p
   * and drawingView are dereferenced.
   */
  public static void drawStroke(final MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS activity, final ImageView imageView, final Bitmap bitmap, float x1, float y1, float x2, float y2) {

      // Only the end point is bounds-checked. A move that ends outside the view is dropped, while
      // a segment that starts outside but ends inside is still drawn.
      if (x2 < 0 || y2 < 0 || x2 > imageView.getWidth() || y2 > imageView.getHeight()) {
          return;
      }

      // Maps view pixels to bitmap pixels. Example: a 1000 by 800 bitmap in a 500 by 400 view
      // gives scaleX = 2.0 and scaleY = 2.0, so a move from (100, 50) to (110, 60) draws from
      // (200, 100) to (220, 120) on the bitmap. The float cast keeps the ratio from truncating to
      // a whole number.
      float scaleX = bitmap.getWidth() / (float) imageView.getWidth();
      float scaleY = bitmap.getHeight() / (float) imageView.getHeight();

      activity.drawingCanvas.drawLine(x1 * scaleX, y1 * scaleY, x2 * scaleX, y2 * scaleY, activity.p);
      // invalidate makes the view redraw with the changed bitmap; without it the stroke stays
      // hidden until something else redraws the view.
      activity.drawingView.invalidate();

  }

    /**
     * Handles every started result, choosing the branch only by request code. Codes 20 to 24 are
     * camera shots and 30 to 34 gallery picks for the question slot and then options one to four;
     * 430 and 440 are audio picks and recordings. Example: tapping pic3 and choosing PHONE GALLERY
     * starts request 33, which shows the picture in pic3, stores it under OPTION3 and sets
     * answer1c to "1".
     */
    @Override
    @SuppressLint("Range")
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        // A cancelled picker or camera returns no intent
        if (imageReturnedIntent == null) {
            return;
        }
        // Taken before the scheme check so the name lookup below describes this result's uri.
        audioUri = imageReturnedIntent.getData();
        // Get the scheme of the URI
        String scheme = audioUri != null ? audioUri.getScheme() : null;
        // File uris carry the name in their path, while content uris need a provider query for
        // DISPLAY_NAME. A null uri or any other scheme leaves selectedName as it was.
        if ("file".equals(scheme)) {
            selectedName = audioUri.getLastPathSegment();
        } else if ("content".equals(scheme)) {
// Get the original filename from the content provider
            Cursor cursor = getContentResolver().query(audioUri, null, null, null, null);
            // moveToFirst is false for an empty cursor, which leaves the name unchanged; the
            // cursor is closed either way. The Range suppression on the method covers
            // getColumnIndex, which returns -1 when the column is absent.
            if (cursor != null && cursor.moveToFirst()) {
                selectedName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        // Camera result for the question picture. The bitmap comes from the intent's "data" extra,
        // not from a uri, and the view, the TV preference and the pic marker are updated together.
        if (requestCode == 20) {
            Bundle extras = imageReturnedIntent.getExtras();
            Bitmap bitmap = (Bitmap) extras.get("data");
            // The helper shows the bitmap in picture1 and returns the stream that the encoder
            // fills. The image is stored as JPEG at quality 50, Base64-encoded with DEFAULT flags,
            // which wrap lines.
            ByteArrayOutputStream outputStream = BitmapViewHelper.setBitmapAndCreateStream(picture1, bitmap);
            String imageString = BitmapEncoder.encodeToBase64(bitmap, Bitmap.CompressFormat.JPEG, 50, outputStream, Base64.DEFAULT);
            SharedPreferences preferences = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            // commit writes synchronously and returns once the value is stored, before Save or
            // Next can read TV back.
            editor.putString("TV", imageString);
            editor.commit();
            // Marks the question picture as set; Next clears it back to empty.
            pic.setText("1");
        }
        // Gallery result. The uri is first opened as a file descriptor, and if that throws
        // FileNotFoundException the method returns before the view or preferences change.
        if (requestCode == 30) {
            Uri selectedImage = imageReturnedIntent.getData();
            Bitmap bitmap = null;
            ByteArrayOutputStream outputStream = null;
            AssetFileDescriptor assetFileDescriptor=null;
            try {
                assetFileDescriptor = getApplicationContext().getContentResolver()
                        .openAssetFileDescriptor(selectedImage, "r");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }
            long filesize = assetFileDescriptor.getLength();
            try {
                assetFileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            String asString = String.valueOf(filesize);
            try {
                // getBitmap decodes the full image through the content resolver. On IOException,
                // bitmap stays null and the check below stops the branch.
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
                picture1.setImageBitmap(bitmap);

            } catch (IOException e) {
                e.printStackTrace();
            }

            // Without a decoded bitmap nothing is stored, so TV keeps its previous value, either
            // the placeholder or an earlier pick.
            if (bitmap == null) return;
            // A fresh stream is made here because, unlike the camera branch, no helper returned
            // one.
            outputStream = new ByteArrayOutputStream();
            String imageString = BitmapEncoder.encodeToBase64(bitmap, Bitmap.CompressFormat.JPEG, 50, outputStream, Base64.DEFAULT);

            SharedPreferences preferences = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();

            editor.putString("TV", imageString);
            editor.commit();
            pic.setText("1");
        }
        // Same camera steps as request 20, for option one: view pic1, key OPTION1, marker
        // answer1a.
        if (requestCode == 21) {
            Bundle extras = imageReturnedIntent.getExtras();
            Bitmap bitmap = (Bitmap) extras.get("data");
            ByteArrayOutputStream outputStream = BitmapViewHelper.setBitmapAndCreateStream(pic1, bitmap);
            String imageString = BitmapEncoder.encodeToBase64(bitmap, Bitmap.CompressFormat.JPEG, 50, outputStream, Base64.DEFAULT);
            SharedPreferences preferences = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("OPTION1", imageString);
            editor.commit();
            answer1a.setText("1");
        }
        // Gallery counterpart of request 21, following the steps of request 30 for option one.
        if (requestCode == 31) {
            Uri selectedImage = imageReturnedIntent.getData();
            Bitmap bitmap = null;
            ByteArrayOutputStream outputStream = null;
            AssetFileDescriptor assetFileDescriptor=null;
            try {
                assetFileDescriptor = getApplicationContext().getContentResolver()
                        .openAssetFileDescriptor(selectedImage, "r");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }
            long filesize = assetFileDescriptor.getLength();
            try {
                assetFileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            String asString = String.valueOf(filesize);
            try {
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
                pic1.setImageBitmap(bitmap);

            } catch (IOException e) {
                e.printStackTrace();
            }

            if (bitmap == null) return;
            outputStream = new ByteArrayOutputStream();
            String imageString = BitmapEncoder.encodeToBase64(bitmap, Bitmap.CompressFormat.JPEG, 50, outputStream, Base64.DEFAULT);

            SharedPreferences preferences = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();

            editor.putString("OPTION1", imageString);
            editor.commit();
            answer1a.setText("1");
        }
        // Camera result for option two: view pic2, key OPTION2, marker answer1b.
        if (requestCode == 22) {
            Bundle extras = imageReturnedIntent.getExtras();
            Bitmap bitmap = (Bitmap) extras.get("data");
            ByteArrayOutputStream outputStream = BitmapViewHelper.setBitmapAndCreateStream(pic2, bitmap);
            String imageString = BitmapEncoder.encodeToBase64(bitmap, Bitmap.CompressFormat.JPEG, 50, outputStream, Base64.DEFAULT);
            SharedPreferences preferences = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("OPTION2", imageString);
            editor.commit();
            answer1b.setText("1");
        }
        // Gallery result for option two, with the same early returns as request 30.
        if (requestCode == 32) {
            Uri selectedImage = imageReturnedIntent.getData();
            Bitmap bitmap = null;
            ByteArrayOutputStream outputStream = null;
            AssetFileDescriptor assetFileDescriptor=null;
            try {
                assetFileDescriptor = getApplicationContext().getContentResolver()
                        .openAssetFileDescriptor(selectedImage, "r");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }
            long filesize = assetFileDescriptor.getLength();
            try {
                assetFileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            String asString = String.valueOf(filesize);
            try {
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
                pic2.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (bitmap == null) return;
            outputStream = new ByteArrayOutputStream();
            String imageString = BitmapEncoder.encodeToBase64(bitmap, Bitmap.CompressFormat.JPEG, 50, outputStream, Base64.DEFAULT);

            SharedPreferences preferences = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();

            editor.putString("OPTION2", imageString);
            editor.commit();
            answer1b.setText("1");
        }

        // Camera result for option three: view pic3, key OPTION3, marker answer1c.
        if (requestCode == 23) {
            Bundle extras = imageReturnedIntent.getExtras();
            Bitmap bitmap = (Bitmap) extras.get("data");
            ByteArrayOutputStream outputStream = BitmapViewHelper.setBitmapAndCreateStream(pic3, bitmap);
            String imageString = BitmapEncoder.encodeToBase64(bitmap, Bitmap.CompressFormat.JPEG, 50, outputStream, Base64.DEFAULT);
            SharedPreferences preferences = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("OPTION3", imageString);
            editor.commit();
            answer1c.setText("1");
        }
        // Gallery result for option three, with the same early returns as request 30.
        if (requestCode == 33) {
            Uri selectedImage = imageReturnedIntent.getData();
            Bitmap bitmap = null;
            ByteArrayOutputStream outputStream = null;
            AssetFileDescriptor assetFileDescriptor=null;
            try {
                assetFileDescriptor = getApplicationContext().getContentResolver()
                        .openAssetFileDescriptor(selectedImage, "r");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }
            long filesize = assetFileDescriptor.getLength();
            try {
                assetFileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            String asString = String.valueOf(filesize);
            try {
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
                pic3.setImageBitmap(bitmap);

            } catch (IOException e) {
                e.printStackTrace();
            }

            if (bitmap == null) return;
            outputStream = new ByteArrayOutputStream();
            String imageString = BitmapEncoder.encodeToBase64(bitmap, Bitmap.CompressFormat.JPEG, 50, outputStream, Base64.DEFAULT);

            SharedPreferences preferences = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();

            editor.putString("OPTION3", imageString);
            editor.commit();
            answer1c.setText("1");
        }

        // Camera result for option four: view pic4, key OPTION4, marker answer1d.
        if (requestCode == 24) {
            Bundle extras = imageReturnedIntent.getExtras();
            Bitmap bitmap = (Bitmap) extras.get("data");
            ByteArrayOutputStream outputStream = BitmapViewHelper.setBitmapAndCreateStream(pic4, bitmap);
            String imageString = BitmapEncoder.encodeToBase64(bitmap, Bitmap.CompressFormat.JPEG, 50, outputStream, Base64.DEFAULT);
            SharedPreferences preferences = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("OPTION4", imageString);
            editor.commit();
            answer1d.setText("1");
        }
        // Gallery result for option four, with the same early returns as request 30.
        if (requestCode == 34) {
            Uri selectedImage = imageReturnedIntent.getData();
            Bitmap bitmap = null;
            ByteArrayOutputStream outputStream = null;
            AssetFileDescriptor assetFileDescriptor=null;
            try {
                assetFileDescriptor = getApplicationContext().getContentResolver()
                        .openAssetFileDescriptor(selectedImage, "r");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }
            long filesize = assetFileDescriptor.getLength();
            try {
                assetFileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            String asString = String.valueOf(filesize);
            try {
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
                pic4.setImageBitmap(bitmap);

            } catch (IOException e) {
                e.printStackTrace();
            }

            if (bitmap == null) return;
            outputStream = new ByteArrayOutputStream();
            String imageString = BitmapEncoder.encodeToBase64(bitmap, Bitmap.CompressFormat.JPEG, 50, outputStream, Base64.DEFAULT);

            SharedPreferences preferences = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();

            editor.putString("OPTION4", imageString);
            editor.commit();
            answer1d.setText("1");
        }

        // Audio picked through the file manager. The content is copied byte for byte into new.mp3,
        // the file that Save and Next read back and store as Base64.
        if (requestCode == 430) {
            audioUri = imageReturnedIntent.getData();
            try {
                InputS = getContentResolver().openInputStream(audioUri);
                File root;
                // On Android 10 and later the path is built by string concatenation onto the app's
                // external files directory; earlier versions put the file at the root of shared
                // external storage.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    root = new File(getApplicationContext().getExternalFilesDir(null) + "new.mp3");
                } else {
                    // Before Android 10 (API level 29):
                    root = new File(Environment.getExternalStorageDirectory(), "new.mp3");
                }
                // FileOutputStream truncates an existing new.mp3, so each pick replaces the
                // earlier audio rather than adding to it.
                OutputS = new FileOutputStream(root);
                int read = 0;
                byte[] bytes = new byte[1024];
                // Copies in 1 KB chunks until read returns -1 at end of stream; because the test
                // is > 0, a read of 0 also stops the loop.
                while ((read = InputS.read(bytes)) > 0) {
                    OutputS.write(bytes, 0, read);
                }
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS.this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();
            }finally {
                try {
                    try {
                        if (InputS != null) InputS.close();
                    } finally {
                        if (OutputS != null) OutputS.close();
                    }
                    // The audio button shows the resolved name, and q1 gets "AUDIO ADDED", which
                    // is what satisfies the q1 check in Save and Next.
                    audio.setText(selectedName);
                    q1.setText("AUDIO ADDED");
                } catch (IOException e) {
                    Toast.makeText(MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS.this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();
                }

            }
        }
        // A clip from the sound recorder takes the same path as request 430, landing in the same
        // new.mp3 and replacing any earlier audio.
        if (requestCode == 440) {

            audioUri = imageReturnedIntent.getData();
            try {
                InputS = getContentResolver().openInputStream(audioUri);
                File root;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    root = new File(getApplicationContext().getExternalFilesDir(null) + "new.mp3");
                } else {
                    // Before Android 10 (API level 29):
                    root = new File(Environment.getExternalStorageDirectory(), "new.mp3");
                }
                OutputS = new FileOutputStream(root);
                int read = 0;
                byte[] bytes = new byte[1024];
                while ((read = InputS.read(bytes)) > 0) {
                    OutputS.write(bytes, 0, read);
                }
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS.this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();
            }finally {
                try {
                    try {
                        if (InputS != null) InputS.close();
                    } finally {
                        if (OutputS != null) OutputS.close();
                    }
                    audio.setText(selectedName);
                    q1.setText("AUDIO ADDED");
                } catch (IOException e) {
                    Toast.makeText(MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS.this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();
                }

            }
        }


    }


    /**
     * Back asks for confirmation first. YES opens MY_LIST and finishes this activity, and NO
     * only closes the dialog.
     */
    @Override
    @SuppressLint("GestureBackNavigation")
    public void onBackPressed() {
        AlertDialog alertDialog = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS.this).create();
        alertDialog.setIcon(R.mipmap.ic_launcher);
        alertDialog.setTitle("ALERT");
        // With cancel disabled, back and outside taps cannot close the dialog; only its two
        // buttons can.
        alertDialog.setCancelable(false);
        alertDialog.setMessage("ARE YOU SURE YOU WANT TO EXIT THIS ACTIVITY?");
        // YES sits on the neutral button and NO CANCEL on the positive one, so the labels, not the
        // button roles, carry the meaning.
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS.this, MY_LIST.class);
                startActivity(intent);
                // Finishing after starting MY_LIST takes this screen off the back stack. Only what
                // is already in the preferences, new.mp3 or the database survives.
                finish();
            }
        });
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "NO CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialog.show();
    }

    /**
     * Binds the views, opens work2.db and ensures its two tables exist, then seeds questionCount,
     * resets the slot preferences and registers every click handler. The question label is set
     * last, from the seeded count.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz3_four_pictures_settings);
        picture1 = (ImageView) findViewById(R.id.picture1);
        pic1 = (ImageView) findViewById(R.id.pic1);
        pic2 = (ImageView) findViewById(R.id.pic2);
        pic3 = (ImageView) findViewById(R.id.pic3);
        pic4 = (ImageView) findViewById(R.id.pic4);

        next = (Button) findViewById(R.id.next);
        save = (Button) findViewById(R.id.save);
        q1a = (TextView) findViewById(R.id.answer1a_letter);
        q1b = (TextView) findViewById(R.id.answer1b_letter);
        q1c = (TextView) findViewById(R.id.answer1c_letter);
        q1d = (TextView) findViewById(R.id.answer1d_letter);
        audio = (Button) findViewById(R.id.audio);
        q = (TextView) findViewById(R.id.question_number);
        title = (EditText) findViewById(R.id.edit_title);
        pic = (EditText) findViewById(R.id.edit_pic);
        answer1a = (EditText) findViewById(R.id.answer1a);
        answer1b = (EditText) findViewById(R.id.answer1b);
        answer1c = (EditText) findViewById(R.id.answer1c);
        answer1d = (EditText) findViewById(R.id.answer1d);
        q1 = (EditText) findViewById(R.id.q1);
        fruitName = (EditText) findViewById(R.id.fruitName);
        // work2.db lives under the app's external files directory on Android 10 and later, and
        // under the path StoragePathHelper builds on older versions.
        File root;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            root = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
        } else {
            // Before Android 10 (API level 29):
            root = new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db"));
        }

        // openOrCreateDatabase creates the file if it is absent but not missing parent folders, so
        // the TEACHER STUDSYS+ Database folder has to exist already.
        db = SQLiteDatabase.openOrCreateDatabase(root, null);
        // Keeps the database in rollback-journal mode, so all data sits in the single work2.db
        // file rather than partly in -wal and -shm side files.
        db.disableWriteAheadLogging();
        // work gets one row per saved exercise. Save fills it by position: name is the title,
        // teacher is the user's name and school, then exercise_number, the date stamp and
        // database_code as the learning area.
        db.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        // TextQueryHelper receives the open query prefix, the title field and a closing quote. Its
        // long result is narrowed to int and replaces the static counter, whatever an earlier
        // instance left there.
        StringBuilder countQuery = new StringBuilder("SELECT COUNT(*) FROM quizzz where title='");
        questionCount = (int) TextQueryHelper.longQueryWithText(title, countQuery, "'", db, null);
        // Resets the slot keys to placeholders: AUDIO is empty, and TV and OPTION1 to OPTION4 are
        // download.png. A filled slot later holds Base64 JPEG text or an asset file name instead,
        // so code that reads saved rows meets all three forms.
        SharedPreferences preferences = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("AUDIO", "");
        editor.putString("TV", "download.png");
        editor.putString("OPTION1", "download.png");
        editor.putString("OPTION2", "download.png");
        PrefsWriter.putPair(editor, "OPTION3", "download.png", "OPTION4", "download.png");

        // Audio chooser with two items. Item 0 starts the sound recorder as request 440 and item 1
        // a file-manager audio pick as request 430; both results end as new.mp3.
        audio.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View arg0) {
                AlertDialog.Builder emotionDialog = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS.this);
                emotionDialog.setTitle("SELECT");
                final String[] items = {"RECORD VOICE NOTE", "ADD AUDIO FROM FILE MANAGER"};
                emotionDialog.setCancelable(false);
                // Index 100 lies past both items, so the list opens with nothing preselected and
                // the first tap fires the handler.
                emotionDialog.setSingleChoiceItems(items, 100, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent;
                        switch (which) {
                            case 0:
                                intent = DialogIntents.createIntentAfterCancel(dialog, MediaStore.Audio.Media.RECORD_SOUND_ACTION);
                                startActivityForResult(intent, 440);
                                break;
                            case 1:
                                intent = IntentFactory.newIntent(dialog, Intent.ACTION_GET_CONTENT, "audio/*");
                                startActivityForResult(intent, 430);
                                break;
                        }

                    }
                });
                emotionDialog.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                emotionDialog.show();
            }
        });
        // Question-picture chooser. CAMERA and PHONE GALLERY come back through onActivityResult as
        // requests 20 and 30; STUDSYS GALLERY and BOARD | DRAWING are handled inline below.
        picture1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                AlertDialog.Builder emotionDialog = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS.this);
                emotionDialog.setTitle("SELECT");
                final String[] items = {"CAMERA", "PHONE GALLERY", "STUDSYS GALLERY", "BOARD | DRAWING"};
                // Cancel is off, so the chooser closes only through an item or the CANCEL button.
                emotionDialog.setCancelable(false);
                emotionDialog.setSingleChoiceItems(items, 100, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent;
                        switch (which) {
                            case 0:
                                // The capture result returns as request 20, where the bitmap is
                                // read from the "data" extra.
                                intent = DialogIntents.createIntentAfterCancel(dialog, MediaStore.ACTION_IMAGE_CAPTURE);
                                startActivityForResult(intent, 20);
                                break;
                            case 1:
                                intent = IntentFactory.newIntent(dialog, Intent.ACTION_GET_CONTENT, "image/*");
                                startActivityForResult(intent, 30);
                                break;
                            case 2:
                                dialog.cancel();
                                // STUDSYS GALLERY offers the files in the app's assets/images
                                // folder. If listing throws, the picker opens without items being
                                // set.
                                final ImagePickerDialog dialog2 = new ImagePickerDialog(MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS.this);
                                dialog2.title = "CHOOSE A PICTURE";
                                dialog2.searchHint = "search images";

                                AssetManager assetManager = getAssets();
                                try {
                                    String[] imagesList = assetManager.list("images");
                                    List<String> list = Arrays.asList(imagesList);
                                    dialog2.setItems(list);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                // Unlike the chooser, this picker may be closed by back or an
                                // outside tap, and its cancel control dismisses it too.
                                dialog2.dialog.setCancelable(true);
                                dialog2.cancelListener = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog2.dismiss();
                                    }
                                };
                                // On selection the asset is decoded and shown in picture1. Its
                                // bare file name, not image data, goes into pic and the TV
                                // preference.
                                dialog2.show(new ImageSelectListener() {
                                    @Override
                                    public void onImageSelected(ImageItem item) {
                                        AssetManager assetManager2 = getAssets();
                                        InputStream is = null;
                                        try {
                                            is = assetManager2.open("images/" + item.fileName);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        final Bitmap bitmap = BitmapFactory.decodeStream(is);
                                        if (is != null) {
                                            try {
                                                // The stream is closed right after decoding, since
                                                // the bitmap no longer needs it.
                                                is.close();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        Toast.makeText(MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS.this, "Selected is: " + item.fileName, Toast.LENGTH_SHORT).show();
                                        picture1.setImageBitmap(bitmap);
                                        // Here pic gets the file name, whereas the camera and
                                        // gallery paths write "1"; either value is non-empty.
                                        pic.setText(item.fileName);
                                        SharedPreferences preferences = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = preferences.edit();

                                        editor.putString("TV", item.fileName);
                                        editor.commit();
                                        dialog2.dismiss();
                                    }
                                });

                                break;
                            // BOARD | DRAWING opens a title-less dialog where the user draws over
                            // a copy of the hii2 drawable. Strokes come from DrawTouchListener,
                            // and the board's save button gets the slot's own listener.
                            case 3:
                                dialog.cancel();


                                final Dialog dialog3 = new Dialog(MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS.this);
                                dialog3.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog3.setContentView(R.layout.sheet_layout);
                                // The helper applies a transparent background and returns layout
                                // params. These are filled from the window's attributes and sized
                                // to the display before being handed, with the window, to
                                // findDialogView.
                                final WindowManager.LayoutParams layoutParams = WindowBackgroundHelper.applyColorBackground(Color.TRANSPARENT, dialog3.getWindow());
                                final Window window = dialog3.getWindow();
                                layoutParams.copyFrom(window.getAttributes());

                                Display display = getWindowManager().getDefaultDisplay();
                                Point size = DisplayUtils.getDisplaySize(display);

                                layoutParams.width = size.x;
                                layoutParams.height = size.y;
                                drawingView = (ImageView) DialogViewHelper.findDialogView(dialog3, true, window, layoutParams, R.id.imageView3);

                                // This local save is the board's button3 and shadows the
                                // activity's save field inside this case.
                                Button save = dialog3.findViewById(R.id.button3);

                                // A new paint on every opening. STROKE style with round join and
                                // cap lets short consecutive segments merge into a smooth 40 px
                                // line.
                                p = new Paint();
                                p.setColor(Color.BLACK);
                                p.setStyle(Paint.Style.STROKE);
                                p.setStrokeJoin(Paint.Join.ROUND);
                                p.setStrokeCap(Paint.Cap.ROUND);
                                p.setStyle(Paint.Style.STROKE);
                                p.setAntiAlias(true);
                                p.setDither(true);
                                p.setStrokeWidth(40);


                                drawingView.setDrawingCacheEnabled(true);
                                //edit base image bitmap
                                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.hii2);
                                //create a mutable bitmap

                                Bitmap.Config config = null;
                                // Decoded resources are immutable, so strokes go onto a new
                                // mutable bitmap of the same size. Its config follows the source
                                // and falls back to ARGB_8888 when getConfig returns null.
                                config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;


                                drawingBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), config);
                                //set bitmap as background to ImageView
                                drawingCanvas = new Canvas(drawingBitmap);
                                // Painting the base picture onto the new canvas first makes it the
                                // background under every stroke. The view then shows this mutable
                                // copy, the one drawStroke draws into.
                                drawingCanvas.drawBitmap(bitmap, 0, 0, null);
                                drawingView.setImageBitmap(drawingBitmap);
                                // The touch listener is given the activity, whose drawing fields
                                // were just replaced above.
                                drawingView.setOnTouchListener(new DrawTouchListener(MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS.this));
                                // SaveTvPictureClickListener is the question picture's save
                                // action; each option slot passes a different listener class at
                                // this point.
                                save.setOnClickListener(new SaveTvPictureClickListener(MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS.this, dialog3));


                                dialog3.show();
                                break;
                        }

                    }
                });
                emotionDialog.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                emotionDialog.show();
            }
        });
        // Option one chooser, with the same four sources as the question picture, mapped to
        // requests 21 and 31, key OPTION1, view pic1 and marker answer1a.
        pic1.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View arg0) {
                AlertDialog.Builder emotionDialog = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS.this);
                emotionDialog.setTitle("SELECT");
                final String[] items = {"CAMERA", "PHONE GALLERY", "STUDSYS GALLERY", "BOARD | DRAWING"};
                emotionDialog.setCancelable(false);
                emotionDialog.setSingleChoiceItems(items, 100, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent;
                        switch (which) {
                            case 0:
                                intent = DialogIntents.createIntentAfterCancel(dialog, MediaStore.ACTION_IMAGE_CAPTURE);
                                startActivityForResult(intent, 21);
                                break;
                            case 1:
                                intent = IntentFactory.newIntent(dialog, Intent.ACTION_GET_CONTENT, "image/*");
                                startActivityForResult(intent, 31);
                                break;
                            case 2:
                                dialog.cancel();
                                final ImagePickerDialog dialog2 = new ImagePickerDialog(MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS.this);
                                dialog2.title = "CHOOSE A PICTURE";
                                dialog2.searchHint = "search images";

                                AssetManager assetManager = getAssets();
                                try {
                                    String[] imagesList = assetManager.list("images");
                                    List<String> list = Arrays.asList(imagesList);
                                    dialog2.setItems(list);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                dialog2.dialog.setCancelable(true);
                                dialog2.cancelListener = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog2.dismiss();
                                    }
                                };
                                dialog2.show(new ImageSelectListener() {
                                    @Override
                                    public void onImageSelected(ImageItem item) {
                                        AssetManager assetManager2 = getAssets();
                                        InputStream is = null;
                                        try {
                                            is = assetManager2.open("images/" + item.fileName);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        final Bitmap bitmap = BitmapFactory.decodeStream(is);
                                        if (is != null) {
                                            try {
                                                is.close();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        Toast.makeText(MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS.this, "Selected is: " + item.fileName, Toast.LENGTH_SHORT).show();
                                        pic1.setImageBitmap(bitmap);
                                        // answer1a receives the asset file name, which also
                                        // satisfies the non-empty check in the q1a handler.
                                        answer1a.setText(item.fileName);
                                        SharedPreferences preferences = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = preferences.edit();
                                        editor.putString("OPTION1", item.fileName);
                                        editor.commit();
                                        dialog2.dismiss();
                                    }
                                });

                                break;
                            case 3:
                                dialog.cancel();


                                final Dialog dialog3 = new Dialog(MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS.this);
                                dialog3.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog3.setContentView(R.layout.sheet_layout);
                                final WindowManager.LayoutParams layoutParams = WindowBackgroundHelper.applyColorBackground(Color.TRANSPARENT, dialog3.getWindow());
                                final Window window = dialog3.getWindow();
                                layoutParams.copyFrom(window.getAttributes());

                                Display display = getWindowManager().getDefaultDisplay();
                                Point size = DisplayUtils.getDisplaySize(display);

                                layoutParams.width = size.x;
                                layoutParams.height = size.y;
                                drawingView = (ImageView) DialogViewHelper.findDialogView(dialog3, true, window, layoutParams, R.id.imageView3);

                                Button save = dialog3.findViewById(R.id.button3);

                                p = new Paint();
                                p.setColor(Color.BLACK);
                                p.setStyle(Paint.Style.STROKE);
                                p.setStrokeJoin(Paint.Join.ROUND);
                                p.setStrokeCap(Paint.Cap.ROUND);
                                p.setStyle(Paint.Style.STROKE);
                                p.setAntiAlias(true);
                                p.setDither(true);
                                p.setStrokeWidth(40);


                                drawingView.setDrawingCacheEnabled(true);
                                //edit base image bitmap
                                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.hii2);
                                //create a mutable bitmap

                                Bitmap.Config config = null;
                                config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;


                                drawingBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), config);
                                //set bitmap as background to ImageView
                                drawingCanvas = new Canvas(drawingBitmap);
                                drawingCanvas.drawBitmap(bitmap, 0, 0, null);
                                drawingView.setImageBitmap(drawingBitmap);
                                drawingView.setOnTouchListener(new DrawTouchListener(MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS.this));
                                // Option one's board saves through SaveImageClickListener2.
                                save.setOnClickListener(new SaveImageClickListener2
                                        (MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS.this,

                                                dialog3));


                                dialog3.show();

                                break;
                        }

                    }
                });
                emotionDialog.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                emotionDialog.show();
            }
        });
        // Option two chooser: requests 22 and 32, key OPTION2, view pic2, marker answer1b.
        pic2.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View arg0) {
                AlertDialog.Builder emotionDialog = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS.this);
                emotionDialog.setTitle("SELECT");
                final String[] items = {"CAMERA", "PHONE GALLERY", "STUDSYS GALLERY", "BOARD | DRAWING"};
                emotionDialog.setCancelable(false);
                emotionDialog.setSingleChoiceItems(items, 100, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent;
                        switch (which) {
                            case 0:
                                intent = DialogIntents.createIntentAfterCancel(dialog, MediaStore.ACTION_IMAGE_CAPTURE);
                                startActivityForResult(intent, 22);
                                break;
                            case 1:
                                intent = IntentFactory.newIntent(dialog, Intent.ACTION_GET_CONTENT, "image/*");
                                startActivityForResult(intent, 32);
                                break;
                            case 2:
                                dialog.cancel();
                                final ImagePickerDialog dialog2 = new ImagePickerDialog(MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS.this);
                                dialog2.title = "CHOOSE A PICTURE";
                                dialog2.searchHint = "search images";

                                AssetManager assetManager = getAssets();
                                try {
                                    String[] imagesList = assetManager.list("images");
                                    List<String> list = Arrays.asList(imagesList);
                                    dialog2.setItems(list);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                dialog2.dialog.setCancelable(true);
                                dialog2.cancelListener = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog2.dismiss();
                                    }
                                };
                                dialog2.show(new ImageSelectListener() {
                                    @Override
                                    public void onImageSelected(ImageItem item) {
                                        AssetManager assetManager2 = getAssets();
                                        InputStream is = null;
                                        try {
                                            is = assetManager2.open("images/" + item.fileName);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        final Bitmap bitmap = BitmapFactory.decodeStream(is);
                                        if (is != null) {
                                            try {
                                                is.close();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        Toast.makeText(MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS.this, "Selected is: " + item.fileName, Toast.LENGTH_SHORT).show();
                                        pic2.setImageBitmap(bitmap);
                                        answer1b.setText(item.fileName);
                                        SharedPreferences preferences = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = preferences.edit();
                                        editor.putString("OPTION2", item.fileName);
                                        editor.commit();
                                        dialog2.dismiss();
                                    }
                                });

                                break;
                            case 3:
                                dialog.cancel();


                                final Dialog dialog3 = new Dialog(MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS.this);
                                dialog3.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog3.setContentView(R.layout.sheet_layout);
                                final WindowManager.LayoutParams layoutParams = WindowBackgroundHelper.applyColorBackground(Color.TRANSPARENT, dialog3.getWindow());
                                final Window window = dialog3.getWindow();
                                layoutParams.copyFrom(window.getAttributes());

                                Display display = getWindowManager().getDefaultDisplay();
                                Point size = DisplayUtils.getDisplaySize(display);

                                layoutParams.width = size.x;
                                layoutParams.height = size.y;
                                drawingView = (ImageView) DialogViewHelper.findDialogView(dialog3, true, window, layoutParams, R.id.imageView3);

                                Button save = dialog3.findViewById(R.id.button3);

                                p = new Paint();
                                p.setColor(Color.BLACK);
                                p.setStyle(Paint.Style.STROKE);
                                p.setStrokeJoin(Paint.Join.ROUND);
                                p.setStrokeCap(Paint.Cap.ROUND);
                                p.setStyle(Paint.Style.STROKE);
                                p.setAntiAlias(true);
                                p.setDither(true);
                                p.setStrokeWidth(40);


                                drawingView.setDrawingCacheEnabled(true);
                                //edit base image bitmap
                                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.hii2);
                                //create a mutable bitmap

                                Bitmap.Config config = null;
                                config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;


                                drawingBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), config);
                                //set bitmap as background to ImageView
                                drawingCanvas = new Canvas(drawingBitmap);
                                drawingCanvas.drawBitmap(bitmap, 0, 0, null);
                                drawingView.setImageBitmap(drawingBitmap);
                                drawingView.setOnTouchListener(new DrawTouchListener(MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS.this));
                                // Option two's board saves through Option2SaveListener.
                                save.setOnClickListener(new Option2SaveListener
                                        (MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS.this,

                                                dialog3));


                                dialog3.show();

                                break;
                        }

                    }
                });
                emotionDialog.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                emotionDialog.show();
            }
        });
        // Option three chooser: requests 23 and 33, key OPTION3, view pic3, marker answer1c.
        pic3.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View arg0) {
                AlertDialog.Builder emotionDialog = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS.this);
                emotionDialog.setTitle("SELECT");
                final String[] items = {"CAMERA", "PHONE GALLERY", "STUDSYS GALLERY", "BOARD | DRAWING"};
                emotionDialog.setCancelable(false);
                emotionDialog.setSingleChoiceItems(items, 100, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent;
                        switch (which) {
                            case 0:
                                intent = DialogIntents.createIntentAfterCancel(dialog, MediaStore.ACTION_IMAGE_CAPTURE);
                                startActivityForResult(intent, 23);
                                break;
                            case 1:
                                intent = IntentFactory.newIntent(dialog, Intent.ACTION_GET_CONTENT, "image/*");
                                startActivityForResult(intent, 33);
                                break;
                            case 2:
                                dialog.cancel();
                                final ImagePickerDialog dialog2 = new ImagePickerDialog(MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS.this);
                                dialog2.title = "CHOOSE A PICTURE";
                                dialog2.searchHint = "search images";

                                AssetManager assetManager = getAssets();
                                try {
                                    String[] imagesList = assetManager.list("images");
                                    List<String> list = Arrays.asList(imagesList);
                                    dialog2.setItems(list);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                dialog2.dialog.setCancelable(true);
                                dialog2.cancelListener = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog2.dismiss();
                                    }
                                };
                                dialog2.show(new ImageSelectListener() {
                                    @Override
                                    public void onImageSelected(ImageItem item) {
                                        AssetManager assetManager2 = getAssets();
                                        InputStream is = null;
                                        try {
                                            is = assetManager2.open("images/" + item.fileName);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        final Bitmap bitmap = BitmapFactory.decodeStream(is);
                                        if (is != null) {
                                            try {
                                                is.close();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        Toast.makeText(MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS.this, "Selected is: " + item.fileName, Toast.LENGTH_SHORT).show();
                                        pic3.setImageBitmap(bitmap);
                                        answer1c.setText(item.fileName);
                                        SharedPreferences preferences = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = preferences.edit();
                                        editor.putString("OPTION3", item.fileName);
                                        editor.commit();
                                        dialog2.dismiss();
                                    }
                                });

                                break;
                            case 3:
                                dialog.cancel();


                                final Dialog dialog3 = new Dialog(MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS.this);
                                dialog3.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog3.setContentView(R.layout.sheet_layout);
                                final WindowManager.LayoutParams layoutParams = WindowBackgroundHelper.applyColorBackground(Color.TRANSPARENT, dialog3.getWindow());
                                final Window window = dialog3.getWindow();
                                layoutParams.copyFrom(window.getAttributes());

                                Display display = getWindowManager().getDefaultDisplay();
                                Point size = DisplayUtils.getDisplaySize(display);

                                layoutParams.width = size.x;
                                layoutParams.height = size.y;
                                drawingView = (ImageView) DialogViewHelper.findDialogView(dialog3, true, window, layoutParams, R.id.imageView3);

                                Button save = dialog3.findViewById(R.id.button3);

                                p = new Paint();
                                p.setColor(Color.BLACK);
                                p.setStyle(Paint.Style.STROKE);
                                p.setStrokeJoin(Paint.Join.ROUND);
                                p.setStrokeCap(Paint.Cap.ROUND);
                                p.setStyle(Paint.Style.STROKE);
                                p.setAntiAlias(true);
                                p.setDither(true);
                                p.setStrokeWidth(40);


                                drawingView.setDrawingCacheEnabled(true);
                                //edit base image bitmap
                                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.hii2);
                                //create a mutable bitmap

                                Bitmap.Config config = null;
                                config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;


                                drawingBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), config);
                                //set bitmap as background to ImageView
                                drawingCanvas = new Canvas(drawingBitmap);
                                drawingCanvas.drawBitmap(bitmap, 0, 0, null);
                                drawingView.setImageBitmap(drawingBitmap);
                                drawingView.setOnTouchListener(new DrawTouchListener(MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS.this));
                                // Option three's board saves through SaveOptionImageClickListener.
                                save.setOnClickListener(new SaveOptionImageClickListener
                                        (MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS.this,

                                                dialog3));


                                dialog3.show();

                                break;
                        }

                    }
                });
                emotionDialog.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                emotionDialog.show();
            }
        });
        // Option four chooser: requests 24 and 34, key OPTION4, view pic4, marker answer1d.
        pic4.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View arg0) {
                AlertDialog.Builder emotionDialog = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS.this);
                emotionDialog.setTitle("SELECT");
                final String[] items = {"CAMERA", "PHONE GALLERY", "STUDSYS GALLERY", "BOARD | DRAWING"};
                emotionDialog.setCancelable(false);
                emotionDialog.setSingleChoiceItems(items, 100, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent;
                        switch (which) {
                            case 0:
                                intent = DialogIntents.createIntentAfterCancel(dialog, MediaStore.ACTION_IMAGE_CAPTURE);
                                startActivityForResult(intent, 24);
                                break;
                            case 1:
                                intent = IntentFactory.newIntent(dialog, Intent.ACTION_GET_CONTENT, "image/*");
                                startActivityForResult(intent, 34);
                                break;
                            case 2:
                                dialog.cancel();
                                final ImagePickerDialog dialog2 = new ImagePickerDialog(MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS.this);
                                dialog2.title = "CHOOSE A PICTURE";
                                dialog2.searchHint = "search images";

                                AssetManager assetManager = getAssets();
                                try {
                                    String[] imagesList = assetManager.list("images");
                                    List<String> list = Arrays.asList(imagesList);
                                    dialog2.setItems(list);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                dialog2.dialog.setCancelable(true);
                                dialog2.cancelListener = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog2.dismiss();
                                    }
                                };
                                dialog2.show(new ImageSelectListener() {
                                    @Override
                                    public void onImageSelected(ImageItem item) {
                                        AssetManager assetManager2 = getAssets();
                                        InputStream is = null;
                                        try {
                                            is = assetManager2.open("images/" + item.fileName);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        final Bitmap bitmap = BitmapFactory.decodeStream(is);
                                        if (is != null) {
                                            try {
                                                is.close();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        Toast.makeText(MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS.this, "Selected is: " + item.fileName, Toast.LENGTH_SHORT).show();
                                        pic4.setImageBitmap(bitmap);
                                        answer1d.setText(item.fileName);
                                        SharedPreferences preferences = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = preferences.edit();
                                        editor.putString("OPTION4", item.fileName);
                                        editor.commit();
                                        dialog2.dismiss();
                                    }
                                });

                                break;
                            case 3:
                                dialog.cancel();

                                final Dialog dialog3 = new Dialog(MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS.this);
                                dialog3.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog3.setContentView(R.layout.sheet_layout);
                                final WindowManager.LayoutParams layoutParams = WindowBackgroundHelper.applyColorBackground(Color.TRANSPARENT, dialog3.getWindow());
                                final Window window = dialog3.getWindow();
                                layoutParams.copyFrom(window.getAttributes());

                                Display display = getWindowManager().getDefaultDisplay();
                                Point size = DisplayUtils.getDisplaySize(display);

                                layoutParams.width = size.x;
                                layoutParams.height = size.y;
                                drawingView = (ImageView) DialogViewHelper.findDialogView(dialog3, true, window, layoutParams, R.id.imageView3);
                                Button save = dialog3.findViewById(R.id.button3);

                                p = new Paint();
                                p.setColor(Color.BLACK);
                                p.setStyle(Paint.Style.STROKE);
                                p.setStrokeJoin(Paint.Join.ROUND);
                                p.setStrokeCap(Paint.Cap.ROUND);
                                p.setStyle(Paint.Style.STROKE);
                                p.setAntiAlias(true);
                                p.setDither(true);
                                p.setStrokeWidth(40);


                                drawingView.setDrawingCacheEnabled(true);
                                //edit base image bitmap
                                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.hii2);
                                //create a mutable bitmap

                                Bitmap.Config config = null;
                                config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;


                                drawingBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), config);
                                //set bitmap as background to ImageView
                                drawingCanvas = new Canvas(drawingBitmap);
                                drawingCanvas.drawBitmap(bitmap, 0, 0, null);
                                drawingView.setImageBitmap(drawingBitmap);
                                drawingView.setOnTouchListener(new DrawTouchListener(MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS.this));
                                // Option four's board saves through SaveBitmapClickListener.
                                save.setOnClickListener(new SaveBitmapClickListener
                                        (MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS.this,

                                                dialog3));


                                dialog3.show();

                                break;
                        }

                    }
                });
                emotionDialog.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                emotionDialog.show();
            }
        });
        // Marks option A as correct. If answer1a is still empty, with no picture or text for A
        // yet, an alert is shown and nothing changes.
        q1a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (answer1a.length() == 0) {
                    // The alert's only button, labelled 0K, just closes it.
                    AlertDialog alertDialog = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS.this), R.mipmap.ic_launcher, "ALERT", false, "FILL IN TEXTFIELDS FIRST.");
                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    alertDialog.show();
                } else {
                    String ans = answer1a.getText().toString();
                    // fruitName carries the chosen position, "1" to "4", which Save and Next store
                    // as the answer. Tapping another letter later overwrites it, so only the last
                    // choice counts.
                    fruitName.setText("1");
                    // radio2 marks the choice and radio1 resets the other three, so exactly one
                    // letter stays highlighted.
                    q1a.setBackgroundResource(R.drawable.radio2);
                    q1b.setBackgroundResource(R.drawable.radio1);
                    q1c.setBackgroundResource(R.drawable.radio1);
                    q1d.setBackgroundResource(R.drawable.radio1);
                }
            }
        });

        // Same rule for option B, which writes "2" and requires answer1b.
        q1b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (answer1b.length() == 0) {
                    AlertDialog alertDialog = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS.this), R.mipmap.ic_launcher, "ALERT", false, "FILL IN TEXTFIELDS FIRST.");
                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    alertDialog.show();
                } else {
                    String ans = answer1b.getText().toString();
                    fruitName.setText("2");
                    q1a.setBackgroundResource(R.drawable.radio1);
                    q1b.setBackgroundResource(R.drawable.radio2);
                    q1c.setBackgroundResource(R.drawable.radio1);
                    q1d.setBackgroundResource(R.drawable.radio1);
                }
            }
        });
        // Same rule for option C, which writes "3" and requires answer1c.
        q1c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (answer1c.length() == 0) {
                    AlertDialog alertDialog = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS.this), R.mipmap.ic_launcher, "ALERT", false, "FILL IN TEXTFIELDS FIRST.");
                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    alertDialog.show();
                } else {
                    String ans = answer1c.getText().toString();
                    fruitName.setText("3");
                    q1d.setBackgroundResource(R.drawable.radio1);
                    q1c.setBackgroundResource(R.drawable.radio2);
                    q1a.setBackgroundResource(R.drawable.radio1);
                    q1b.setBackgroundResource(R.drawable.radio1);
                }
            }
        });
        // Same rule for option D, which writes "4" and requires answer1d.
        q1d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (answer1d.length() == 0) {
                    AlertDialog alertDialog = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS.this), R.mipmap.ic_launcher, "ALERT", false, "FILL IN TEXTFIELDS FIRST.");
                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    alertDialog.show();
                } else {
                    String ans = answer1d.getText().toString();
                    fruitName.setText("4");
                    q1c.setBackgroundResource(R.drawable.radio1);
                    q1d.setBackgroundResource(R.drawable.radio2);
                    q1a.setBackgroundResource(R.drawable.radio1);
                    q1b.setBackgroundResource(R.drawable.radio1);
                }
            }
        });
        // Saves the current question and ends the exercise. It validates the form, turns new.mp3
        // into Base64 and rejects a title already in work. Otherwise it inserts a work row and a
        // quizzz_fraction row and returns to MY_LIST.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The title is trimmed before its test, so a title of only spaces counts as empty;
                // fruitName is tested as it stands.
                String titlee = EditTextHelper.getTrimmedText(title);
                String answer = EditTextHelper.getTrimmedText(fruitName);

                if (titlee.length() != 0 && fruitName.length() != 0&&q1.length() != 0) {
                    SharedPreferences preferencess = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                    // NAME and SCHOOL default to empty strings, which makes the teacher value a
                    // lone newline when neither is stored.
                    String name = preferencess.getString("NAME", "");
                    String school = preferencess.getString("SCHOOL", "");
                    File root;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        root = new File(getApplicationContext().getExternalFilesDir(null) + "new.mp3");
                    } else {
                        // Before Android 10 (API level 29):
                        root = new File(Environment.getExternalStorageDirectory(), "new.mp3");
                    }
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    FileInputStream bufferedInputStream = null;
                    int read;
                    File yourRingtone = new File(String.valueOf(root));
                    try {
                        bufferedInputStream = new FileInputStream(yourRingtone);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    byte[] buffer = new byte[1024];
                    read = 0;
                    // Without a recorded audio file the question is saved with empty audio
                    while (bufferedInputStream != null) {
                        try {
                            read = bufferedInputStream.read(buffer);
                            if (-1 == read) {
                                break;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        outputStream.write(buffer, 0, read);
                    }
                    if (bufferedInputStream != null) {
                        try {
                            bufferedInputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // n audio bytes become about 4n/3 Base64 characters: a 30,000-byte clip gives
                    // 40,000 characters, plus the line breaks that DEFAULT adds every 76
                    // characters.
                    byte[] audioBytes = outputStream.toByteArray();
                    String str = Base64.encodeToString(audioBytes, Base64.DEFAULT);
                    // The title is bound as a query argument, so quotes inside it need no
                    // escaping; only an exact match on work.name counts as a duplicate.
                    Cursor resultSet = db.rawQuery("SELECT * FROM work where name=?", new String[]{titlee});
                    if (resultSet.getCount() != 0) {
                        // One alert appears per matching row, and each alert's OK button
                        // re-enables save.
                        while (resultSet.moveToNext()) {
                            AlertDialog alertDialog = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS.this), R.mipmap.ic_launcher, "ALERT", false, "RECORD ALREADY EXIST.CHANGE YOUR TITLE NAME");
                            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    save.setEnabled(true);
                                }
                            });
                            alertDialog.show();
                        }
                    } else {
                        // Disabled before the inserts so a second tap cannot insert twice; the
                        // activity finishes right after.
                        save.setEnabled(false);
                        final SharedPreferences preferenc = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        // LEARNING_AREA and the slot keys fall back to "nothing" when absent from
                        // the preferences.
                        String learningArea = preferenc.getString("LEARNING_AREA", "nothing");
                        String audio = preferenc.getString("AUDIO", "nothing");
                        String TV = preferenc.getString("TV", "nothing");
                        String OPTION1 = preferenc.getString("OPTION1", "nothing");
                        String OPTION2 = preferenc.getString("OPTION2", "nothing");
                        String OPTION3 = preferenc.getString("OPTION3", "nothing");
                        String OPTION4 = preferenc.getString("OPTION4", "nothing");

                        // Values bind to the work columns by position: the title, name and school
                        // joined by a newline, the fixed exercise number infant1, the instance's
                        // timeStamp and the learning area.
                        db.execSQL("INSERT INTO work VALUES(?,?,?,?,?);", new Object[]{titlee, name + "\n" + school, "infant1", timeStamp, learningArea});
                        // The eighteen values are the title, the Base64 audio, the four option
                        // values, ten "0" strings, the answer position and the question-picture
                        // value. Each picture value is whatever the preferences hold: a Base64
                        // JPEG, an asset file name or download.png.
                        db.execSQL("INSERT INTO quizzz_fraction VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);", new Object[]{titlee, str, OPTION1, OPTION2, OPTION3, OPTION4, "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", answer, TV});
                        // Same exit as the back dialog's YES: open MY_LIST and finish.
                        Intent intent = new Intent(MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS.this, MY_LIST.class);
                        startActivity(intent);
                        finish();
                    }
                    // The cursor is closed on both the duplicate path and the insert path.
                    resultSet.close();

                } else if (titlee.length() == 0 || fruitName.length() == 0||q1.length() == 0) {
                    AlertDialog alertDialog = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS.this), R.mipmap.ic_launcher, "ALERT", false, "FILL IN TEXT FIELDS FIRST.");
                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    alertDialog.show();
                }

            }
        });

        // Stores the current question and clears the form for another under the same title. It
        // writes nothing to work, so the duplicate check keeps passing until Save records the
        // title.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                String titlee = EditTextHelper.getTrimmedText(title);
                String answer = EditTextHelper.getTrimmedText(fruitName);
                // Unlike Save, Next reads the audio file before validating the fields, so the read
                // also happens when the alert follows.
                File root;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    root = new File(getApplicationContext().getExternalFilesDir(null) + "new.mp3");
                } else {
                    // Before Android 10 (API level 29):
                    root = new File(Environment.getExternalStorageDirectory(), "new.mp3");
                }

                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                FileInputStream bufferedInputStream = null;
                int read = 0;
                File yourRingtone = new File(String.valueOf(root));
                try {
                    bufferedInputStream = new FileInputStream(yourRingtone);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                byte[] buffer = new byte[1024];
                read = 0;
                // Without a recorded audio file the question is saved with empty audio
                while (bufferedInputStream != null) {
                    try {
                        read = bufferedInputStream.read(buffer);
                        if (-1 == read) {
                            break;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    outputStream.write(buffer, 0, read);
                }
                if (bufferedInputStream != null) {
                    try {
                        bufferedInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                byte[] audioBytes = outputStream.toByteArray();
                String str = Base64.encodeToString(audioBytes, Base64.DEFAULT);
                if (titlee.length() != 0 && fruitName.length() != 0&&q1.length() != 0) {
                    // Same duplicate rule as Save: a title already in work blocks the insert.
                    Cursor resultSet = db.rawQuery("SELECT * FROM work where name=?", new String[]{titlee});
                    if (resultSet.getCount() != 0) {
                        while (resultSet.moveToNext()) {
                            AlertDialog alertDialog = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS.this), R.mipmap.ic_launcher, "ALERT", false, "RECORD ALREADY EXIST.\n\nCHANGE YOUR TITLE NAME");
                            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    save.setEnabled(true);
                                }
                            });
                            alertDialog.show();
                        }
                    } else {
                        // next is switched off only for the insert and turned back on straight
                        // after.
                        next.setEnabled(false);
                        SharedPreferences pref4 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        String GRADE = pref4.getString("GRADE", "nothing");
                        String audio = pref4.getString("AUDIO", "nothing");
                        String TV = pref4.getString("TV", "nothing");
                        String OPTION1 = pref4.getString("OPTION1", "nothing");
                        String OPTION2 = pref4.getString("OPTION2", "nothing");
                        String OPTION3 = pref4.getString("OPTION3", "nothing");
                        String OPTION4 = pref4.getString("OPTION4", "nothing");

                        // Same eighteen-value layout as Save. new.mp3 is left in place, so the
                        // next question stores the same clip unless new audio is picked.
                        db.execSQL("INSERT INTO quizzz_fraction VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);", new Object[]{titlee, str, OPTION1, OPTION2, OPTION3, OPTION4, "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", answer, TV});
                        next.setEnabled(true);
                        // The static counter grows by one per stored question. Example: seeded at
                        // 0, the first Next makes it 1 and passes 2 with ")" to the label call.
                        questionCount = questionCount + 1;
                        String path = TextAppendHelper3.appendText(questionCount + 1, ")", q, "android.resource://").append(getPackageName()).append("/drawable/cam3").toString();
                        Uri myUri = Uri.parse(path);
                        // Making title unfocusable stops further edits, so every following
                        // question of this exercise shares the title that Save later records in
                        // work.
                        title.setFocusable(false);
                        picture1.setImageURI(myUri);
                        pic1.setImageURI(myUri);
                        pic2.setImageURI(myUri);
                        pic3.setImageURI(myUri);
                        pic4.setImageURI(myUri);
                        // Clearing fruitName, q1 and the option fields returns the form to a state
                        // that fails validation until a new answer and new audio are set.
                        fruitName.setText("");
                        answer1a.setText("");
                        answer1b.setText("");
                        answer1c.setText("");
                        answer1d.setText("");
                        q1.setText("");
                        pic.setText("");
                        // Writes the same placeholders onCreate writes, for the next question's
                        // slots.
                        final SharedPreferences preferenc = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor e = preferenc.edit();
                        e.putString("AUDIO", "");
                        e.putString("TV", "download.png");
                        e.putString("OPTION1", "download.png");
                        e.putString("OPTION2", "download.png");
                        PrefsWriter.putPair(e, "OPTION3", "download.png", "OPTION4", "download.png");
                        // All four letters return to radio1, matching the cleared fruitName.
                        q1a.setBackgroundResource(R.drawable.radio1);
                        q1b.setBackgroundResource(R.drawable.radio1);
                        q1c.setBackgroundResource(R.drawable.radio1);
                        q1d.setBackgroundResource(R.drawable.radio1);
                    }
                    resultSet.close();
                } else if (titlee.length() == 0 || fruitName.length() == 0||q1.length() == 0) {
                    AlertDialog alertDialog = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS.this), R.mipmap.ic_launcher, "ALERT", false, "FILL IN TEXT FIELDS FIRST.");
                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    alertDialog.show();
                }

            }
        });

        // Sets the question label from the seeded count, passing questionCount + 1 and ")"; with
        // three stored rows that number is 4.
        LabelTextSetter.setLabelText(questionCount + 1, ")", q);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The database opened in onCreate is closed when the activity is destroyed, after which no
        // handler here can query it.
        db.close();
    }


}
