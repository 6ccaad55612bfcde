/*
 * Lets the user pick a video, turns its bytes into Base64 text held in shared preferences, and
 * saves that text with a title as a new video exercise in a local SQLite file. onCreate resets the
 * stored bytes to "0", opens or creates work2.db with its three tables, and wires the views.
 * Tapping the picture opens the system content picker; onActivityResult copies the chosen file to
 * new.mp4, shows its thumbnail and stores the encoded bytes under GALLERY_BYTES. Results with
 * other request codes decode an image into the same key instead. The save button reads that key
 * back and writes one row to work and one to large_file, unless the title is already taken, so a
 * save with no completed pick records "0".
 */
package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * The database handle and the copy streams are fields, so the lifecycle methods and the click and
 * result callbacks all share them.
 */
public class MULTIPLE_CHOICE_BY_VIDEO_SETTINGS extends Activity{
    /**
     * Opened in onCreate and closed in onDestroy; the save handler uses it between those two
     * calls.
     */
    public SQLiteDatabase database;
    public Button saveButton;
    public ImageView pictureView;
    public EditText titleField;
    public EditText pictureNameField;

    /**
     * Kept as fields so the finally block of the copy in onActivityResult can close whatever was
     * opened before a failure.
     */
    public OutputStream outputStream;
    public InputStream inputStream;
    /**
     * Target of the copy; the thumbnail and encoding steps rebuild the same path rather than
     * reading this field.
     */
    public File videoFile;
    /**
     * Read once when the activity instance is built, so every formatted value below, timestamp
     * included, holds that moment and not the time of a later save.
     */
    public Date now= new Date();
    String  displayTimestamp = new SimpleDateFormat("dd/MM/yyyy  HH:mm:ss").format(now);
    SimpleDateFormat requiredFormat1 = new SimpleDateFormat("yyyyMMddHHmmss");
    String dateTimeKey1 = requiredFormat1.format(now);
    SimpleDateFormat requiredFormat2 = new SimpleDateFormat("EE");
    String dateTimeKey2 = requiredFormat2.format(now);
    SimpleDateFormat requiredFormat3 = new SimpleDateFormat("MM");
    String dateTimeKey3 = requiredFormat3.format(now);
    SimpleDateFormat requiredFormat4 = new SimpleDateFormat("dd");
    String dateTimeKey4 = requiredFormat4.format(now);
    SimpleDateFormat requiredFormat5 = new SimpleDateFormat("yyyy");
    String dateTimeKey5 = requiredFormat5.format(now);
    SimpleDateFormat requiredFormat6 = new SimpleDateFormat("yyyy-MM-dd");
    String dateTimeKey6 = requiredFormat6.format(now);
    SimpleDateFormat requiredFormat7 = new SimpleDateFormat("MMdd");
    String dateTimeKey7 = requiredFormat7.format(now);
    /**
     * Written on save as the date column of work and as opt1 of large_file.
     */
    public String  timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now);
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz3_video_settings);
        pictureView = findViewById(R.id.picture1);
        saveButton = findViewById(R.id.save);
        titleField=findViewById(R.id.edit_title);
        pictureNameField=findViewById(R.id.edit_pic);
        pictureNameField.setText("download.png");
        Button add_audio = findViewById(R.id.add_audio);
        add_audio.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View view) {
            }
        });
        // Clears bytes left over from an earlier visit, so a save made before any successful pick
        // stores the text "0" in large_file.
        SharedPreferences.Editor sett = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
        sett.putString("GALLERY_BYTES", String.valueOf("0"));
        sett.commit();
        // From Android 10 the file lives in the app's own external files directory; older versions
        // use a folder at the root of shared external storage. Both use the same subfolder and
        // file name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            File filePath = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
            database = SQLiteDatabase.openOrCreateDatabase(filePath, null);
        } else {
            File filePath = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/work2.db");
            database = SQLiteDatabase.openOrCreateDatabase(filePath, null);
        }
        // With write-ahead logging off, SQLite uses its rollback journal for this file.
        database.disableWriteAheadLogging();
        // work holds one row per exercise; the save handler checks new titles against its name
        // column and adds a row here.
        database.execSQL("CREATE TABLE IF NOT EXISTS work(" +
                "name VARCHAR," +
                "teacher VARCHAR," +
                "exercise_number VARCHAR," +
                "date VARCHAR," +
                "database_code VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (" +
                "title VARCHAR," +
                "question VARCHAR," +
                "opt1 VARCHAR," +
                "opt2 VARCHAR," +
                "opt3 VARCHAR," +
                "opt4 VARCHAR," +
                "correct VARCHAR," +
                "picture VARCHAR);");
        DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz where title=?", new String[]{titleField.getText().toString()});
        // large_file holds the exercise content; its picture column receives the Base64 text of
        // the picked video.
        database.execSQL("CREATE TABLE IF NOT EXISTS large_file (" +
                "title VARCHAR," +
                "question VARCHAR," +
                "opt1 VARCHAR," +
                "opt2 VARCHAR," +
                "opt3 VARCHAR," +
                "opt4 VARCHAR," +
                "correct VARCHAR," +
                "picture CLOB);");
        SharedPreferences settings11 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        String  book1 = settings11.getString("TOPIC", "");
        // The title starts empty; a video pick fills it from the file's display name.
        titleField.setText("");
        pictureView.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("ResourceType")
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("video/*");
                startActivityForResult(intent, 43);
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Trimmed and upper-cased with UK rules, so " lesson one " is saved and compared
                // as "LESSON ONE".
                final String title = titleField.getText().toString().trim()
                        .toUpperCase(Locale.UK);
                final String picture =  pictureNameField.getText().toString();
                    // An empty title, or one of spaces alone, is refused.
                    if (title.length() == 0) {
                        AlertDialog failureDialog = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_VIDEO_SETTINGS.this).create();
                        failureDialog.setIcon(R.mipmap.ic_launcher);
                        failureDialog.setTitle("ALERT");
                        failureDialog.setCancelable(false);
                        failureDialog.setMessage("FILL IN TITLE FIELD FIRST.");
                        failureDialog.setButton(
                                AlertDialog.BUTTON_NEUTRAL,
                                "0K",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }
                        );
                        failureDialog.show();
                    } else {
                        SharedPreferences settings2 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        final String User_type = settings2.getString("NAME", "");
                        final String  Teacher_Name = settings2.getString("SCHOOL", "");
                        // The duplicate check is an exact match on the stored name; titles are
                        // upper-cased first, so "lesson" and "LESSON" collide.
                        Cursor cursor = database.rawQuery(
                                "SELECT * FROM work where name=?",
                                new String[]{title}
                        );
                        if (cursor.getCount() == 0) {
                            // Disabled before the inserts; this path does not re-enable it because
                            // the activity finishes right after.
                            saveButton.setEnabled(false);
                            SharedPreferences settings1 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                            // "nothing" is stored when no learning area was saved earlier.
                            final String learning_area = settings1.getString("LEARNING_AREA", "nothing");
                            SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                            final String  gallery_bytes = settings.getString("GALLERY_BYTES", "nothing");
                            // Columns in order: name, teacher, exercise_number fixed to 'video',
                            // date, database_code. The teacher value joins the NAME and SCHOOL
                            // preferences with a newline.
                            database.execSQL("INSERT INTO work VALUES(?,?,'video',?,?);",
                                    new Object[]{
                                            title,
                                            User_type + "\n" + Teacher_Name,
                                            timestamp,
                                            learning_area});
                            // Question stays empty, opt1 gets the timestamp, opt2 to opt4 get '0',
                            // correct gets 'nothing', and picture gets the encoded video, or "0"
                            // if none was stored.
                            database.execSQL("INSERT INTO large_file VALUES(?,'',?,'0','0','0','nothing',?);",
                                    new Object[]{
                                            title,
                                            timestamp,
                                            gallery_bytes});
                            // Goes to MY_LIST and removes this screen from the back stack.
                            Intent intent = new Intent(MULTIPLE_CHOICE_BY_VIDEO_SETTINGS.this, MY_LIST.class);
                            startActivity(intent);
                            finish();
                        } else {
                            // One alert is built for each matching row, so two stored rows with
                            // this name show two stacked dialogs.
                            while (cursor.moveToNext()) {
                                AlertDialog failureDialog = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_VIDEO_SETTINGS.this).create();
                                failureDialog.setIcon(R.mipmap.ic_launcher);
                                failureDialog.setTitle("ALERT");
                                failureDialog.setCancelable(false);
                                failureDialog.setMessage("RECORD ALREADY EXIST.CHANGE YOUR TITLE NAME");
                                failureDialog.setButton(
                                        AlertDialog.BUTTON_NEUTRAL,
                                        "0K",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // OK re-enables the save button so a new title can
                                                // be tried.
                                                saveButton.setEnabled(true);
                                            }
                                        }
                                );
                                failureDialog.show();
                            }
                        }
                        // Reached on both branches, so the cursor is released whether or not rows
                        // were inserted.
                        cursor.close();
                    }

                }
        });
    }
    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the database opened in onCreate; no handler may use it after this.
        database.close();
    }
    @SuppressLint("Range")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // This check is separate from the one for 43 below, so a 123 result also reaches the final
        // else branch and shows a second dialog there.
        if (requestCode == 123) {
            final AlertDialog failureDialog = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_VIDEO_SETTINGS.this).create();
            failureDialog.setIcon(R.mipmap.ic_launcher);
            failureDialog.setTitle("Alert message");
            failureDialog.setCancelable(false);
            failureDialog.setMessage("Uploading your image or picture may take  1 to 7 minutes or less than a minute.It depends with the size and processing power of your phone.\n\nDo you wish to proceed?");
            failureDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "NO,cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            failureDialog.setButton(AlertDialog.BUTTON_POSITIVE, "YES,proceed", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Takes a Bitmap from the "data" extra. It is then compressed to JPEG at
                    // quality 50 and Base64-encoded with DEFAULT, which breaks lines every 76
                    // characters.
                    Bitmap photoBitmap = (Bitmap) intent.getExtras().get("data");
                    pictureView.setImageBitmap(photoBitmap);
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    photoBitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);
                    String gallery_bytes = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
                    SharedPreferences.Editor sett = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                    sett.putString("GALLERY_BYTES", gallery_bytes);
                    sett.commit();
                }
            });
            failureDialog.show();

        }
        if (requestCode == 43) {
            // picker was cancelled
            if (intent == null) {
                return;
            }
            Uri selectedImage = null;
            String display_name;
            String thisPath = null;
            selectedImage = intent.getData();
            AssetFileDescriptor videoAsset = null;
            try {

                // Opened only to learn the size and closed at once; a missing file ends the
                // handling with nothing changed.
                videoAsset = getApplicationContext()
                        .getContentResolver()
                        .openAssetFileDescriptor(selectedImage, "r");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }
            // getLength returns UNKNOWN_LENGTH (-1) when the provider cannot report a size; that
            // fails the size check below, so nothing is copied.
            long file_size = videoAsset.getLength();
            try {
                videoAsset.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // A file Uri gives its last path segment and a content Uri gives the provider's
            // display name; any other scheme leaves the name null.
            String scheme = selectedImage.getScheme();
            if (scheme.equals("file"))
            {
                thisPath = selectedImage.getLastPathSegment();
            }
            else if (scheme.equals("content"))
            {
                Cursor cursor = this.getContentResolver().query(selectedImage, null, null, null, null);
                if (cursor != null && cursor.moveToFirst())
                {
                    int columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    thisPath = cursor.getString(columnIndex);
                }
                if (cursor != null) {
                    cursor.close();
                }

            }
            display_name = thisPath;
            // Only ".pdf" is removed, every place it appears. "notes.pdf" becomes "NOTES", while
            // "lesson.mp4" stays "LESSON.MP4".
            // Without a name (no provider row, another scheme) the title keeps its text.
            if (display_name != null) {
                display_name = display_name.replace(".pdf","");
                titleField.setText(display_name.toUpperCase(Locale.UK));
            }

            // Files of 10 bytes or less are not copied.
            if ( file_size>10){
                boolean copied = false;
                try {

                    inputStream = getContentResolver().openInputStream(selectedImage);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        File outputDir = getApplicationContext().getExternalFilesDir(null);
                        // Directory path and file name are joined with no separator, so a
                        // directory ending in "files" gives a path ending in "filesnew.mp4", next
                        // to that directory rather than inside it. The read below builds the path
                        // the same way, and the two must stay matched.
                        videoFile = new File(outputDir + "new.mp4");
                    } else {
                        // Before Android 10 the copy goes to the root of shared external storage;
                        // each pick overwrites the same file.
                        videoFile = new File(Environment.getExternalStorageDirectory(),
                                "new.mp4");
                    }
                    outputStream = new FileOutputStream(videoFile);
                    byte[] buf = new byte[1024];
                    int len;
                    // Copies in 1 KB chunks; read returns -1 at end of stream, which ends the
                    // loop.
                    while ((len = inputStream.read(buf)) > 0) {
                        outputStream.write(buf, 0, len);
                    }
                    copied = true;
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // This runs after both streams are closed; a copy that threw goes no
                    // further.
                    try {
                        try {
                            if (inputStream != null) inputStream.close();
                        } finally {
                            if (outputStream != null) outputStream.close();
                        }
                        if (!copied) throw new IOException("copy incomplete");
                        File inputFile = null;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            File outputDir = getApplicationContext().getExternalFilesDir(null);
                            inputFile = new File(outputDir + "new.mp4");
                        } else {
                            inputFile = new File(Environment.getExternalStorageDirectory(),
                                    "new.mp4");
                        }
                        Bitmap thumbnail = null;
                        // MINI_KIND asks for a reduced-size frame; a null result clears the image
                        // view.
                        thumbnail = ThumbnailUtils.createVideoThumbnail(String.valueOf(inputFile),
                                MediaStore.Video.Thumbnails.MINI_KIND);
                        new BitmapDrawable(thumbnail);
                        pictureView.setImageBitmap(thumbnail);
                        // The whole video is held in memory, then stored as Base64 text of about
                        // four characters per three bytes: a 3,000-byte file gives 4,000
                        // characters plus line breaks.
                        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
                        FileInputStream fis2 = null;
                        try {
                            fis2 = new FileInputStream(new File(String.valueOf(inputFile)));
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            // FileNotFoundException is an IOException, so this rethrow lands in
                            // the outer catch and nothing is stored.
                            throw e;
                        }
                        byte[] buf2 = new byte[1024];
                        int n = 0;
                        while (true) {
                            try {
                                n = fis2.read(buf2);
                                if (-1 == n) {
                                    break;
                                }
                            } catch (IOException e) {
                                // a failed read goes to the catch below, so nothing is stored
                                e.printStackTrace();
                                fis2.close();
                                throw e;
                            }
                            byteBuffer.write(buf2, 0, n);
                        }
                        fis2.close();
                        byte[] b = byteBuffer.toByteArray();
                        String encodedString = Base64.encodeToString(b, Base64.DEFAULT);
                        SharedPreferences.Editor settings = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        // The save handler reads this key back into large_file; a later pick
                        // overwrites it.
                        settings.putString("GALLERY_BYTES", encodedString);
                        settings.commit();
                    } catch (IOException e) {
                        // a failed close or copy skips the thumbnail and the stored bytes, a failed
                        // read the stored bytes
                    }
                }
            }
        } else {
            // Any request code other than 43 lands here, 123 included, and the returned Uri is
            // decoded as an image.
            final AlertDialog failureDialog = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_VIDEO_SETTINGS.this).create();
            failureDialog.setIcon(R.mipmap.ic_launcher);
            failureDialog.setTitle("Alert message");
            failureDialog.setCancelable(false);
            failureDialog.setMessage("Uploading your image or picture may take  1 to 7 minutes or less than a minute.It depends with the size and processing power of your phone.\n\nDo you wish to proceed?");
            failureDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "NO,cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();


                }
            });
            failureDialog.setButton(AlertDialog.BUTTON_POSITIVE, "YES,proceed", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Bitmap photoBitmap = null;

                    try {
                        Uri selectedImage = intent.getData();
                        // A decode failure leaves photoBitmap null, and the return below keeps the
                        // previous GALLERY_BYTES.
                        photoBitmap = MediaStore.Images.Media.getBitmap(MULTIPLE_CHOICE_BY_VIDEO_SETTINGS.this.getContentResolver(), selectedImage);
                        pictureView.setImageBitmap(photoBitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (photoBitmap == null) return;
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // Same encoding as the 123 branch: JPEG at quality 50, then Base64 DEFAULT
                    // into the shared key.
                    photoBitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);
                    String gallery_bytes = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);

                    SharedPreferences.Editor sett = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                    sett.putString("GALLERY_BYTES", gallery_bytes);
                    sett.commit();


                }
            });
            failureDialog.show();



        }

    }
    /**
     * super is not called, so Back alone never closes this activity. YES opens MY_LIST and
     * finishes this one, and NO does nothing.
     */
    @SuppressLint("GestureBackNavigation")
    @Override
    public void onBackPressed() {
        // Not cancelable, so only one of the two buttons can close the dialog.
        final AlertDialog failureDialog = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_VIDEO_SETTINGS.this).create();
        failureDialog.setIcon(R.mipmap.ic_launcher);
        failureDialog.setTitle("ALERT");
        failureDialog.setCancelable(false);
        failureDialog.setMessage("ARE YOU SURE YOU WANT TO EXIT THIS ACTIVITY?");
        failureDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(MULTIPLE_CHOICE_BY_VIDEO_SETTINGS.this, MY_LIST.class);
                startActivity(intent);
                finish();

            }
        });
        // The positive slot carries the NO label; pressing it only closes the dialog and leaves
        // the screen as it was.
        failureDialog.setButton(AlertDialog.BUTTON_POSITIVE, "NO CANCEL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        failureDialog.show();
    }
}
