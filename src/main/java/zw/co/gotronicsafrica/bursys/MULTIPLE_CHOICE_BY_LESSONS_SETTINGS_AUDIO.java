/*
 * Builds an Android screen for entering a titled quiz question with a question audio clip, an
 * answer text and up to two pictures, and stores them as rows in a local SQLite database. onCreate
 * opens the database, restores draft fields from shared preferences when the BYTES_CHECK flags ask
 * for it, counts the stored questions for the title and wires the click listeners. Picture and
 * audio pickers are launched with request codes that onActivityResult maps back to
 * confirmCameraImage, confirmGalleryImage or storeAudio, which write Base64 text into EditTexts or
 * preferences. Save inserts a work row plus the first question and leaves the screen; Next inserts
 * further questions under the same title and clears the form. onPause clears the restore flags and
 * onDestroy closes the database.
 */
package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.ActionClickListener8;
import app.ui.AudioImagePickListener;
import app.ui.AudioPickListener;
import app.ui.BitmapEncoder;
import app.ui.BitmapViewHelper;
import app.ui.TextQueryHelper;
import app.ui.DateFormatUtils;
import app.ui.DelegatingClickListener;
import app.ui.DialogFactory;
import app.ui.DialogIntents;
import app.ui.EditTextUtils;
import app.ui.IntentFactory;
import app.ui.LabelTextSetter;
import app.ui.TextAppendHelper3;
import app.ui.PrefsWriter2;
import app.ui.TextPreferenceWriter;
import app.ui2.EditTextHelper;
import app.ui2.StoragePathHelper;
import picker.ImagePickerDialog;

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
 * Form state lives in public fields and the static questionCount; the request codes chosen in the
 * pickers tie each launch to its branch in onActivityResult.
 */
public class MULTIPLE_CHOICE_BY_LESSONS_SETTINGS_AUDIO extends Activity {

    // Base64 PNG used as the empty placeholder picture
    private static final String BLANK_IMAGE_BASE64 =
            "iVBORw0KGgoAAAANSUhEUgAAADIAAAAeCAYAAABuUU38AAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAAAJcEhZcwAACxMAAAsTAQCanBgAAAAdSURBVFhH7cExAQAAAMKg9U9tCj8gAAAAAADgqgYXjgAB5jw+jQAAAABJRU5ErkJggg==";
    /**
     * Shown by the normal confirmation dialog for both camera and gallery pictures.
     */
    private static final String UPLOAD_MESSAGE =
            "Uploading your image or picture may take  1 to 7 minutes or less than a minute.It depends with the size and processing power of your phone.\n\nDo you wish to proceed?";
    /**
     * Shown only when a gallery picture's reported size passes 100000 bytes.
     */
    private static final String LARGE_IMAGE_MESSAGE =
            "This image is too big it may take too long to process or freeze your phone for 1 to 7 minutes.\n\nDo you wish to proceed.";

    /**
     * Static, so the value outlives a single instance. onCreate recomputes it, next counts it again
     * before it stores a question, and the question label shows it plus one.
     */
    public static int questionCount;
    /**
     * Holds the answer text; it is saved to the correct column and, with "2.mp3" appended, names
     * the answer audio file.
     */
    public EditText explanationInput;
    /**
     * Its trimmed text names the question audio file, so addAudioButton refuses to open an audio
     * picker while it is empty.
     */
    public EditText questionInput;
    public Button addAudioButton;
    /**
     * Set by storeAudio from each returned intent and overwritten on every audio result.
     */
    public Uri audioUri;
    /**
     * Opened in onCreate and closed in onDestroy; every listener uses this one handle.
     */
    public SQLiteDatabase database;
    public TextView questionNumberView;
    public Button saveButton;
    public Button nextButton;
    /**
     * Carries either Base64 JPEG text from a picker or the text download.png, and that text is
     * what goes into the picture column.
     */
    public EditText pictureInput;
    public ImageView pictureView;
    public ImageView boardView;
    public ImageView explanationPictureView;
    public ImageView bookPageView;
    public EditText titleInput;
    /**
     * Same kind of content for the explanation picture; it is reset to download.png after each
     * Next and is not written to the question row.
     */
    public EditText explanationPictureInput;
    /**
     * storeAudio first names the first extra clip from this field's text, then sets the field to
     * "1" once bytes have been copied.
     */
    public EditText audioInput1;
    /**
     * Works like audioInput1 for the second extra clip, under the preference key edit_audio2.
     */
    public EditText audioInput2;
    /**
     * Set to "1" by storeAudio once question audio bytes have been copied.
     */
    public EditText audioQuestionInput;
    /**
     * Set to "1" by storeAudio once answer audio bytes have been copied.
     */
    public EditText audioAnswerInput;
    /**
     * Assigned by storeAudio and kept as a field so its finally block can close it.
     */
    public InputStream inputStream;
    /**
     * Assigned by storeAudio and closed in its finally block together with inputStream.
     */
    public OutputStream outputStream;
    /**
     * One instant, taken when the activity object is built, feeds both dateTime and timestamp.
     */
    public Date date = new Date();
    /**
     * Written into the date column of the work row when Save runs.
     */
    public String dateTime = DateFormatUtils.formatDate(new SimpleDateFormat("yyyy-MM-dd"), date,
            "yyyy-MM-dd HH:mm:ss").format(date);
    /**
     * Written under the PIC key each time a camera or gallery picker is launched.
     */
    public String timestamp = DateFormatUtils.formatDate(new SimpleDateFormat("dd/MM/yyyy  HH:mm:ss"), date,
            "yyyyMMddHHmmss").format(date);

    public MULTIPLE_CHOICE_BY_LESSONS_SETTINGS_AUDIO() {
        DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(
                DateFormatUtils.formatDate(DateFormatUtils.formatDate(new SimpleDateFormat("EE"), date, "MM"),
                        date, "dd"), date, "yyyy"), date, "yyyy-MM-dd"), date, "MMdd").format(date);
    }

    /**
     * Dispatches by request code, and every branch needs RESULT_OK, so a cancelled picker changes
     * nothing. The codes pair up by target: 123 and 43 are camera and gallery for the main
     * picture, 111 and 222 for the explanation picture, 0 and 888 for the question audio, 2 and
     * 999 for the answer audio, 87 and 88 for the first extra clip, 97 and 98 for the second. The
     * checks are separate ifs, but the codes are distinct, so one result runs at most one branch.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 123) {
            confirmCameraImage(data, pictureView, pictureInput);
        }
        if (resultCode == RESULT_OK && requestCode == 43) {
            // Gallery results pass on only the content Uri; the size check and decoding happen
            // later.
            confirmGalleryImage(data.getData(), pictureView, pictureInput);
        }
        if (resultCode == RESULT_OK && requestCode == 111) {
            confirmCameraImage(data, explanationPictureView, explanationPictureInput);
        }
        if (resultCode == RESULT_OK && requestCode == 222) {
            confirmGalleryImage(data.getData(), explanationPictureView, explanationPictureInput);
        }
        if (resultCode == RESULT_OK && requestCode == 0) {
            // The question clip takes the trimmed question text as its file name, so "Halves"
            // becomes "Halves.mp3". Only the two question branches pass true, which updates the
            // add button label.
            storeAudio(data, questionInput.getText().toString().trim() + ".mp3", audioQuestionInput,
                    "edit_audio_question", true);
        }
        if (resultCode == RESULT_OK && requestCode == 888) {
            storeAudio(data, questionInput.getText().toString().trim() + ".mp3", audioQuestionInput,
                    "edit_audio_question", true);
        }
        if (resultCode == RESULT_OK && requestCode == 2) {
            // Answer clips are named after the answer text plus "2.mp3", so an answer "Half" gives
            // "Half2.mp3" and cannot collide with a question clip named "Half.mp3".
            storeAudio(data, explanationInput.getText().toString().trim() + "2.mp3", audioAnswerInput,
                    "edit_audio_answer", false);
        }
        if (resultCode == RESULT_OK && requestCode == 87) {
            // The first extra clip is named from audioInput1's own text, which storeAudio then
            // overwrites with "1".
            storeAudio(data, audioInput1.getText().toString().trim() + ".mp3", audioInput1, "edit_audio1", false);
        }
        if (resultCode == RESULT_OK && requestCode == 88) {
            storeAudio(data, audioInput1.getText().toString().trim() + ".mp3", audioInput1, "edit_audio1", false);
        }
        if (resultCode == RESULT_OK && requestCode == 97) {
            storeAudio(data, audioInput2.getText().toString().trim() + ".mp3", audioInput2, "edit_audio2", false);
        }
        if (resultCode == RESULT_OK && requestCode == 98) {
            storeAudio(data, audioInput2.getText().toString().trim() + ".mp3", audioInput2, "edit_audio2", false);
        }
        if (resultCode == RESULT_OK && requestCode == 999) {
            storeAudio(data, explanationInput.getText().toString().trim() + "2.mp3", audioAnswerInput,
                    "edit_audio_answer", false);
        }
    }

    /**
     * Asks for confirmation before turning a camera result into Base64. Nothing is decoded until
     * YES is pressed, and NO only dismisses, leaving imageView and output as they were.
     */
    private void confirmCameraImage(final Intent data, final ImageView imageView, final EditText output) {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setIcon(R.mipmap.ic_launcher);
        dialog.setTitle("Alert message");
        dialog.setCancelable(false);
        dialog.setMessage(UPLOAD_MESSAGE);
        dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "NO,cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int which) {
                di.dismiss();
            }
        });
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "YES,proceed", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int which) {
                di.dismiss();
                // The picture is read inside the YES handler, so a declined upload never touches
                // the returned Bitmap.
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                ByteArrayOutputStream stream = BitmapViewHelper.setBitmapAndCreateStream(imageView, bitmap);
                // The picture is compressed as JPEG at quality 50 before Base64 encoding, and the
                // resulting text is what the form keeps in the output field.
                String encoded = BitmapEncoder.encodeToBase64(bitmap, Bitmap.CompressFormat.JPEG, 50, stream, 0);
                output.setText(encoded);
            }
        });
        dialog.show();
    }

    // Warns before decoding pictures larger than 100000 bytes
    private void confirmGalleryImage(final Uri uri, final ImageView imageView, final EditText output) {
        // The descriptor is opened only to learn the byte size, and it is closed before any dialog
        // appears.
        AssetFileDescriptor descriptor;
        try {
            descriptor = getApplicationContext().getContentResolver().openAssetFileDescriptor(uri, "r");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // A Uri that cannot be opened ends the flow silently: no dialog is shown and the view
            // and field stay unchanged.
            return;
        }
        // Both dialogs share these two listeners, so YES leads to loadGalleryImage and NO only
        // dismisses.
        DialogInterface.OnClickListener proceed = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int which) {
                di.dismiss();
                loadGalleryImage(uri, imageView, output);
            }
        };
        DialogInterface.OnClickListener cancel = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int which) {
                di.dismiss();
            }
        };
        // getLength() returns -1 (UNKNOWN_LENGTH) when the provider cannot tell the size, and that
        // falls into the normal dialog.
        long length = descriptor.getLength();
        try {
            descriptor.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // For example, a 250000-byte picture gets the WARNING dialog and an 80000-byte one gets
        // the normal dialog; exactly 100000 still counts as normal.
        if (length > 100000) {
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.setIcon(R.mipmap.ic_launcher);
            dialog.setTitle("WARNING");
            dialog.setCancelable(false);
            dialog.setMessage(LARGE_IMAGE_MESSAGE);
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, "YES,proceed", proceed);
            dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "NO,cancel", cancel);
            dialog.show();
        } else {
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.setIcon(R.mipmap.ic_launcher);
            dialog.setTitle("Alert message");
            dialog.setCancelable(false);
            dialog.setMessage(UPLOAD_MESSAGE);
            dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "NO,cancel", cancel);
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, "YES,proceed", proceed);
            dialog.show();
        }
    }

    /**
     * Loads the full-size picture from the content Uri, shows it, then stores its Base64 JPEG text
     * in output. If loading throws, bitmap stays null and the method returns with output
     * unchanged.
     */
    private void loadGalleryImage(Uri uri, ImageView imageView, EditText output) {
        Bitmap bitmap = null;
        try {
            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            imageView.setImageBitmap(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (bitmap == null) return;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Uses the same quality-50 JPEG encoding as the camera path, so both sources produce text
        // of the same form.
        String encoded = BitmapEncoder.encodeToBase64(bitmap, Bitmap.CompressFormat.JPEG, 50, stream, 0);
        output.setText(encoded);
    }

    // Copies the chosen audio to a file and stores it Base64-encoded in the preferences
    private void storeAudio(Intent data, String fileName, EditText flagInput, String preferenceKey,
            boolean showFileName) {
        // The steps are: open the returned content, copy it in 1024-byte chunks to a file named
        // fileName, and after every chunk mark flagInput with "1" and commit the whole file so far
        // as Base64 under preferenceKey. An empty source never enters the loop, so the flag and
        // the preference keep their previous values.
        audioUri = data.getData();
        try {
            inputStream = getContentResolver().openInputStream(audioUri);
            File file;
            // From Android 10 the file goes under the app's external files directory; older
            // versions use the shared external storage root.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                file = new File(getApplicationContext().getExternalFilesDir(null) + fileName);
            } else {
                file = new File(Environment.getExternalStorageDirectory(), fileName);
            }
            outputStream = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int bytesRead;
            // read returns -1 at the end of the stream, which ends the loop; with a non-empty
            // buffer it does not return 0.
            while ((bytesRead = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, bytesRead);
                // Setting "1" on every pass gives the same result as setting it once, so the field
                // reads "1" as soon as any bytes have been copied.
                flagInput.setText("1");
                if (showFileName) {
                    // Only the question audio branches pass showFileName as true, so the add
                    // button then shows the question text plus ".mp3".
                    addAudioButton.setText(questionInput.getText().toString() + ".mp3");
                }
                // re-reads everything written so far
                ByteArrayOutputStream audioBytes = new ByteArrayOutputStream();
                FileInputStream fileInput = new FileInputStream(new File(String.valueOf(file)));
                byte[] fileBuffer = new byte[1024];
                int fileRead;
                while ((fileRead = fileInput.read(fileBuffer)) != -1) {
                    audioBytes.write(fileBuffer, 0, fileRead);
                }
                fileInput.close();
                // Because the whole file is encoded again on each pass, the value under
                // preferenceKey after the last pass is the complete clip; for a 3000-byte clip
                // with full reads, commits happen at 1024, 2048 and 3000 bytes.
                String encoded = Base64.encodeToString(audioBytes.toByteArray(), Base64.DEFAULT);
                SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                editor.putString(preferenceKey, encoded);
                editor.commit();
            }
        } catch (IOException e) {
            // A read or write failure stops the copy where it is, and the preference keeps
            // whatever was last committed.
            e.printStackTrace();
            Toast.makeText(this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();
        } finally {
            // Both streams are closed here on every path; a failure while closing only shows a
            // toast.
            try {
                if (inputStream != null) inputStream.close();
            } catch (IOException e) {
                Toast.makeText(this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();
            }
            try {
                if (outputStream != null) outputStream.close();
            } catch (IOException e) {
                Toast.makeText(this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Cancelable is off, so only the buttons close the dialog. YES sits on the neutral button and
     * opens MY_LIST and finishes this activity. NO CANCEL, on the positive button, does
     * nothing beyond the dismiss the button itself performs.
     */
    @Override
    @SuppressLint("GestureBackNavigation")
    public void onBackPressed() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setIcon(R.mipmap.ic_launcher);
        dialog.setTitle("ALERT");
        dialog.setCancelable(false);
        dialog.setMessage("ARE YOU SURE YOU WANT TO EXIT THIS ACTIVITY?");
        dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int which) {
                Intent intent = new Intent(MULTIPLE_CHOICE_BY_LESSONS_SETTINGS_AUDIO.this, MY_LIST.class);
                startActivity(intent);
                finish();
            }
        });
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "NO CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int which) {}
        });
        dialog.show();
    }

    /**
     * Commits the current title, question, answer and one picture field to preferences just before
     * a drawing screen opens. TOPIC, QUESTION_PREF and CORRECT_PREF are the same keys onCreate
     * reads back when a restore flag is set. pictureKey selects where the picture text goes:
     * PICTURE_PREF is also read by onCreate, while EXPLAIN_PIC_PREF is not read in this class.
     */
    private void saveDrawingDraft(EditText pictureSource, String pictureKey) {
        SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
        TextPreferenceWriter.putTrimmedText(titleInput, editor, "TOPIC");
        TextPreferenceWriter.putTrimmedText(pictureSource, editor, pictureKey);
        TextPreferenceWriter.putTrimmedText(questionInput, editor, "QUESTION_PREF");
        editor.putString("CORRECT_PREF", explanationInput.getText().toString().trim());
        // commit writes synchronously, so the values are stored before the next activity is
        // started.
        editor.commit();
    }

    /**
     * The order of steps matters: views are bound first, then the audio keys are reset, the
     * database is opened and draft values are restored into titleInput. Only then is the question
     * count taken from titleInput's text, because the count depends on the restored title.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.quiz3_lesson_settings_audio);
        pictureView = (ImageView) findViewById(R.id.picture1);
        boardView = (ImageView) findViewById(R.id.board);
        nextButton = (Button) findViewById(R.id.next);
        saveButton = (Button) findViewById(R.id.save);
        audioAnswerInput = (EditText) findViewById(R.id.edit_audio_answer);
        addAudioButton = (Button) findViewById(R.id.add_audio);
        questionNumberView = (TextView) findViewById(R.id.question_number);
        titleInput = (EditText) findViewById(R.id.edit_title);
        audioInput1 = (EditText) findViewById(R.id.edit_audio1);
        audioInput2 = (EditText) findViewById(R.id.edit_audio2);
        audioQuestionInput = (EditText) findViewById(R.id.edit_audio_question);
        pictureInput = (EditText) findViewById(R.id.edit_pic);
        questionInput = (EditText) findViewById(R.id.edit_question);
        explanationInput = (EditText) findViewById(R.id.edit_explanation);
        explanationPictureView = (ImageView) findViewById(R.id.picture1_explanation);
        bookPageView = (ImageView) findViewById(R.id.book_page);
        explanationPictureInput = (EditText) findViewById(R.id.edit_picture_explanation);

        // All four audio keys are set to "0" on this one editor; the question and answer keys go
        // through PrefsWriter2, which receives the same editor.
        SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
        editor.putString("edit_audio1", "0");
        editor.putString("edit_audio2", "0");
        PrefsWriter2.savePair(editor, "edit_audio_question", "0", "edit_audio_answer", "0");

        SharedPreferences sharedPreferences = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        // These are read once and captured as finals, so the Save and Next listeners see the
        // values from creation time, not later changes to BYTES or BYTES2.
        final String bytes = sharedPreferences.getString("BYTES", BLANK_IMAGE_BASE64);
        final String bytes2 = sharedPreferences.getString("BYTES2", BLANK_IMAGE_BASE64);

        File databaseFile;
        // Uses the same Android 10 split as storeAudio: the app-specific external directory from Q
        // on, otherwise a path built by StoragePathHelper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            databaseFile = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
        } else {
            databaseFile = new File(StoragePathHelper.externalPath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db"));
        }
        // openOrCreateDatabase creates the file if it is absent, but the containing folder must
        // already exist.
        database = SQLiteDatabase.openOrCreateDatabase(databaseFile, null);
        // With write-ahead logging off, SQLite uses a rollback journal, so no -wal file appears
        // next to work2.db.
        database.disableWriteAheadLogging();
        // work gets one row per title stored through Save, with the columns name, teacher,
        // exercise_number, date and database_code.
        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        // quizzz_fraction has 18 columns: title, question, opt1 to opt14, correct and picture.
        // Every insert in this class fills all 18 by position.
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz_fraction (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,opt5 VARCHAR,opt6 VARCHAR,opt7 VARCHAR,opt8 VARCHAR,opt9 VARCHAR,opt10 VARCHAR,opt11 VARCHAR,opt12 VARCHAR,opt13 VARCHAR,opt14 VARCHAR,correct VARCHAR,picture VARCHAR);");

        final SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String topic = settings.getString("TOPIC", "");
        settings.getString("SUGGEST", "");
        String question = settings.getString("QUESTION_PREF", "");
        settings.getString("OPT1_PREF", "");
        settings.getString("OPT2_PREF", "");
        String correct = settings.getString("CORRECT_PREF", "");
        settings.getString("EXPLAINATION_PREF", "");
        String picture = settings.getString("PICTURE_PREF", "download.png");
        // The two flags choose what is restored: "1" in BYTES_CHECK restores the explanation
        // picture and "3" in BYTES_CHECK2 restores the main picture. onPause sets both back to
        // "0".
        final String bytesCheck = settings.getString("BYTES_CHECK", "0");
        final String bytesCheck2 = settings.getString("BYTES_CHECK2", "0");
        String storedBytes = settings.getString("BYTES", BLANK_IMAGE_BASE64);
        String storedBytes2 = settings.getString("BYTES2", BLANK_IMAGE_BASE64);

        // When restoring from BYTES, the text fields come from the draft keys and the explanation
        // view shows the decoded bytes, sized to 120 dp on both sides.
        if (bytesCheck.equals("1")) {
            titleInput.setText(topic);
            questionInput.setText(question);
            explanationInput.setText(correct);
            explanationPictureInput.setText(storedBytes);
            pictureInput.setText(picture);
            byte[] decoded = Base64.decode(bytes, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
            explanationPictureView.setImageBitmap(bitmap);
            // applyDimension converts 120 dp into pixels, giving for example 360 pixels on a
            // screen with density 3.0.
            int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120.0F, getResources().getDisplayMetrics());
            explanationPictureView.getLayoutParams().height = pixels;
            explanationPictureView.getLayoutParams().width = pixels;
            explanationPictureView.requestLayout();
        } else {
            explanationPictureInput.setText("download.png");
            pictureInput.setText("download.png");
        }
        // Worked cases: BYTES_CHECK "1" with BYTES_CHECK2 "0" keeps the first block's values. Both
        // flags set runs both blocks, leaving explanationPictureInput as download.png and
        // pictureInput as BYTES2. Neither flag set falls into the else-if, which resets both
        // fields to download.png.
        if (bytesCheck2.equals("3")) {
            titleInput.setText(topic);
            questionInput.setText(question);
            explanationInput.setText(correct);
            explanationPictureInput.setText("download.png");
            pictureInput.setText(storedBytes2);
            byte[] decoded = Base64.decode(bytes2, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
            pictureView.setImageBitmap(bitmap);
            int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120.0F, getResources().getDisplayMetrics());
            pictureView.getLayoutParams().height = pixels;
            pictureView.getLayoutParams().width = pixels;
            pictureView.requestLayout();
        } else if (!bytesCheck.equals("1")) {
            explanationPictureInput.setText("download.png");
            pictureInput.setText("download.png");
        }
        // The count query starts with the title literal left open; the helper is given this
        // prefix, the closing quote and titleInput.
        StringBuilder countQuery = new StringBuilder("SELECT COUNT(*) FROM quizzz_fraction where title='");
        // This runs after the saved topic is put back into titleInput above.
        questionCount = (int) TextQueryHelper.longQueryWithText(titleInput, countQuery, "'", database, null);

        // Shared by the board and book page images: saves the draft with the main picture under
        // PICTURE_PREF, then opens the drawing screen without waiting for a result.
        View.OnClickListener openBoard = new View.OnClickListener() {
            @Override
            @SuppressLint("ResourceType")
            public void onClick(View view) {
                saveDrawingDraft(pictureInput, "PICTURE_PREF");
                Intent intent = new Intent(MULTIPLE_CHOICE_BY_LESSONS_SETTINGS_AUDIO.this,
                        Draw_MULTIPLE_CHOICE_BY_NOTES.class);
                startActivity(intent);
            }
        };
        boardView.setOnClickListener(openBoard);
        bookPageView.setOnClickListener(openBoard);

        // Source picker for the explanation picture; its camera and gallery results come back as
        // 111 and 222.
        explanationPictureView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("ResourceType")
            public void onClick(View view) {
                getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                AlertDialog.Builder builder = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_LESSONS_SETTINGS_AUDIO.this);
                builder.setTitle("SELECT");
                String[] sources = {"CAMERA", "PHONE GALLERY", "STUDSYS GALLERY", "DRAW A DIAGRAM", "LABEL A DIAGRAM",
                        "SCHOOL BOARD"};
                builder.setCancelable(false);
                // Choosing a row acts at once. Cases 0 and 1 launch a picker for a result, case 2
                // opens the asset image picker, and cases 3 to 5 all save a draft and open the
                // same drawing screen.
                builder.setSingleChoiceItems(sources, 100, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int which) {
                        Intent intent;
                        int requestCode;
                        switch (which) {
                            case 0:
                                intent = DialogIntents.createIntentAfterCancel(di, "android.media.action.IMAGE_CAPTURE");
                                requestCode = 111;
                                break;
                            case 1:
                                intent = IntentFactory.newIntent(di, "android.intent.action.GET_CONTENT", "image/*");
                                requestCode = 222;
                                break;
                            case 2: {
                                di.cancel();
                                MULTIPLE_CHOICE_BY_LESSONS_SETTINGS_AUDIO activity = MULTIPLE_CHOICE_BY_LESSONS_SETTINGS_AUDIO.this;
                                ImagePickerDialog pickerDialog = new ImagePickerDialog(activity);
                                pickerDialog.title = "CHOOSE A PICTURE";
                                pickerDialog.searchHint = "search images";
                                AssetManager assets = activity.getAssets();
                                try {
                                    // Lists the file names under the assets images folder; if
                                    // listing throws, the picker still opens but setItems is never
                                    // called.
                                    pickerDialog.setItems(Arrays.asList(assets.list("images")));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                pickerDialog.dialog.setCancelable(true);
                                // ActionClickListener8 and AudioImagePickListener are the handlers
                                // for this picker; the main picture uses a different pair.
                                pickerDialog.cancelListener = new ActionClickListener8(activity, pickerDialog);
                                pickerDialog.show(new AudioImagePickListener(activity, pickerDialog));
                                return;
                            }
                            case 3:
                            case 4:
                            case 5:
                                di.cancel();
                                // All three drawing options store the explanation picture text
                                // under EXPLAIN_PIC_PREF before leaving.
                                saveDrawingDraft(explanationPictureInput, "EXPLAIN_PIC_PREF");
                                startActivity(new Intent(MULTIPLE_CHOICE_BY_LESSONS_SETTINGS_AUDIO.this,
                                        Draw_MULTIPLE_CHOICE_BY_NOTES.class));
                                return;
                            default:
                                return;
                        }
                        // Reached only from cases 0 and 1; the PIC timestamp is committed after
                        // the picker starts.
                        startActivityForResult(intent, requestCode);
                        questionInput.getText().toString();
                        SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                        editor.putString("PIC", timestamp);
                        editor.commit();
                    }
                });
                builder.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int which) {
                        di.cancel();
                    }
                });
                builder.show();
            }
        });

        // Main picture picker with the same six options, but its results come back as 123 and 43,
        // it uses a separate handler pair for the asset picker, and its drawing options open
        // Draw2_MULTIPLE_CHOICE_BY_NOTES.
        pictureView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("ResourceType")
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_LESSONS_SETTINGS_AUDIO.this);
                builder.setTitle("SELECT");
                String[] sources = {"CAMERA", "PHONE GALLERY", "STUDSYS GALLERY", "DRAW A DIAGRAM", "LABEL A DIAGRAM",
                        "SCHOOL BOARD"};
                builder.setCancelable(false);
                builder.setSingleChoiceItems(sources, 100, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int which) {
                        Intent intent;
                        int requestCode;
                        switch (which) {
                            case 0:
                                intent = DialogIntents.createIntentAfterCancel(di, "android.media.action.IMAGE_CAPTURE");
                                requestCode = 123;
                                break;
                            case 1:
                                intent = IntentFactory.newIntent(di, "android.intent.action.GET_CONTENT", "image/*");
                                requestCode = 43;
                                break;
                            case 2: {
                                di.cancel();
                                MULTIPLE_CHOICE_BY_LESSONS_SETTINGS_AUDIO activity = MULTIPLE_CHOICE_BY_LESSONS_SETTINGS_AUDIO.this;
                                ImagePickerDialog pickerDialog = new ImagePickerDialog(activity);
                                pickerDialog.title = "CHOOSE A PICTURE";
                                pickerDialog.searchHint = "search images";
                                AssetManager assets = activity.getAssets();
                                try {
                                    pickerDialog.setItems(Arrays.asList(assets.list("images")));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                pickerDialog.dialog.setCancelable(true);
                                pickerDialog.cancelListener = new DelegatingClickListener(activity, pickerDialog);
                                pickerDialog.show(new AudioPickListener(activity, pickerDialog));
                                return;
                            }
                            case 3:
                            case 4:
                            case 5:
                                di.cancel();
                                // The draft stored here is the explanation picture field under
                                // EXPLAIN_PIC_PREF, the same as in the explanation listener.
                                saveDrawingDraft(explanationPictureInput, "EXPLAIN_PIC_PREF");
                                startActivity(new Intent(MULTIPLE_CHOICE_BY_LESSONS_SETTINGS_AUDIO.this,
                                        Draw2_MULTIPLE_CHOICE_BY_NOTES.class));
                                return;
                            default:
                                return;
                        }
                        startActivityForResult(intent, requestCode);
                        questionInput.getText().toString();
                        SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                        editor.putString("PIC", timestamp);
                        editor.commit();
                    }
                });
                builder.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int which) {
                        di.cancel();
                    }
                });
                builder.show();
            }
        });

        // Audio is allowed only after the question text exists, because onActivityResult names the
        // question clip from that text; an empty question would produce a file named only ".mp3".
        addAudioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("ResourceType")
            public void onClick(View view) {
                EditTextUtils.readText(titleInput);
                EditTextUtils.readText(questionInput);
                EditTextUtils.readText(pictureInput);
                EditTextUtils.readText(explanationInput);
                if (questionInput.length() == 0) {
                    AlertDialog dialog = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_LESSONS_SETTINGS_AUDIO.this),
                            R.mipmap.ic_launcher, "ALERT", false, "FILL IN YOUR QUESTION ANSWER FIRST.");
                    dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int which) {}
                    });
                    dialog.show();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_LESSONS_SETTINGS_AUDIO.this);
                    builder.setTitle("SELECT");
                    String[] sources = {"RECORD VOICE NOTE", "ADD AUDIO FROM FILE MANAGER"};
                    builder.setCancelable(false);
                    builder.setSingleChoiceItems(sources, 100, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int which) {
                            Intent intent;
                            int requestCode;
                            switch (which) {
                                case 0:
                                    // The recorder result returns as request code 0 and the file
                                    // manager result as 888; both go to storeAudio as the question
                                    // clip.
                                    intent = DialogIntents.createIntentAfterCancel(di, "android.provider.MediaStore.RECORD_SOUND");
                                    requestCode = 0;
                                    break;
                                case 1:
                                    intent = IntentFactory.newIntent(di, "android.intent.action.GET_CONTENT", "audio/*");
                                    requestCode = 888;
                                    break;
                                default:
                                    return;
                            }
                            startActivityForResult(intent, requestCode);
                        }
                    });
                    builder.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int which) {
                            di.cancel();
                        }
                    });
                    builder.show();
                }
            }
        });

        // Creates a new exercise. It requires a title, a question and an answer, refuses a title
        // already present in work, and otherwise inserts one work row and the first question row,
        // then opens MY_LIST and finishes.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String title = EditTextHelper.getText(titleInput);
                String questionText = EditTextHelper.getText(questionInput);
                String pictureText = EditTextHelper.getText(pictureInput);
                String answer = EditTextHelper.getText(explanationInput);
                settings.getString("BYTES_CHECK", "");
                // Uses the BYTES or BYTES2 value captured in onCreate, not the current preference
                // value.
                if (bytesCheck.equals("1")) {
                    explanationPictureInput.setText(bytes);
                } else if (bytesCheck2.equals("1")) {
                    pictureInput.setText(bytes2);
                }
                // Title, question and answer must all be non-empty; pictures and audio are
                // optional.
                if (titleInput.length() != 0 && questionInput.length() != 0 && answer.length() != 0) {
                    SharedPreferences preferences = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                    String name = preferences.getString("NAME", "");
                    String school = preferences.getString("SCHOOL", "");
                    preferences.getString("edit_audio1", "");
                    preferences.getString("edit_audio2", "");
                    // Holds the question clip's Base64 text once storeAudio has committed it; this
                    // value goes into opt1.
                    String audioQuestion = preferences.getString("edit_audio_question", "");
                    preferences.getString("edit_audio_answer", "");
                    // Duplicate check by exact title: any row in work with this name blocks
                    // saving.
                    Cursor cursor = database.rawQuery("SELECT * FROM work where name=?", new String[] {title});
                    if (cursor.getCount() == 0) {
                        // Disabling the button before the inserts stops a second tap from running
                        // them again while the screen is closing.
                        saveButton.setEnabled(false);
                        Toast.makeText(MULTIPLE_CHOICE_BY_LESSONS_SETTINGS_AUDIO.this, "Processing please wait",
                                Toast.LENGTH_LONG).show();
                        String learningArea = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE)
                                .getString("LEARNING_AREA", "nothing");
                        settings.getString("PIC", ".");
                        // For example, title "Fractions" with NAME "N" and SCHOOL "S" gives the
                        // work row ("Fractions", "N\nS", "jj", dateTime, LEARNING_AREA or
                        // "nothing").
                        database.execSQL("INSERT INTO work VALUES(?,?,'jj',?,?);",
                                new Object[] {title, name + "\n" + school, dateTime, learningArea});
                        // Positional mapping: title, question, opt1 gets the question audio, opt2
                        // to opt14 get "0", correct gets the answer text and picture gets the
                        // pictureInput text.
                        database.execSQL("INSERT INTO quizzz_fraction VALUES(?,?,?,'0','0','0','0','0','0','0','0','0','0','0','0','0',?,?);",
                                new Object[] {title, questionText, audioQuestion, answer, pictureText});
                        Intent intent = new Intent(MULTIPLE_CHOICE_BY_LESSONS_SETTINGS_AUDIO.this, MY_LIST.class);
                        startActivity(intent);
                        finish();
                    } else {
                        // Shows one dialog per matching row; its OK re-enables the Save button.
                        while (cursor.moveToNext()) {
                            AlertDialog dialog = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_LESSONS_SETTINGS_AUDIO.this),
                                    R.mipmap.ic_launcher, "ALERT", false, "RECORD ALREADY EXIST.CHANGE YOUR TITLE NAME");
                            dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface di, int which) {
                                    saveButton.setEnabled(true);
                                }
                            });
                            dialog.show();
                        }
                    }
                    cursor.close();
                } else {
                    AlertDialog dialog = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_LESSONS_SETTINGS_AUDIO.this),
                            R.mipmap.ic_launcher, "ALERT", false, "FILL IN TEXT ALL FIELDS FIRST.");
                    dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int which) {}
                    });
                    dialog.show();
                }
            }
        });

        // Adds another question under the current title without writing a work row, and keeps the
        // screen open; the title is locked after the first add.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences preferences = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                preferences.getString("edit_audio1", "");
                preferences.getString("edit_audio2", "");
                String audioQuestion = preferences.getString("edit_audio_question", "");
                preferences.getString("edit_audio_answer", "");
                String title = EditTextHelper.getText(titleInput);
                String questionText = EditTextHelper.getText(questionInput);
                String pictureText = EditTextHelper.getText(pictureInput);
                String answer = EditTextHelper.getText(explanationInput);
                if (bytesCheck.equals("1")) {
                    explanationPictureInput.setText(bytes);
                } else if (bytesCheck2.equals("1")) {
                    pictureInput.setText(bytes2);
                }
                if (titleInput.length() != 0 && questionInput.length() != 0 && answer.length() != 0) {
                    nextButton.setEnabled(false);
                    SharedPreferences.Editor topicEditor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                    // TOPIC is committed so that a later restore in onCreate brings back this
                    // title.
                    topicEditor.putString("TOPIC", title);
                    topicEditor.commit();
                    // Counted again under the title being stored, which may not be the one the
                    // screen opened with.
                    questionCount = (int) TextQueryHelper.longQueryWithText(titleInput, new StringBuilder("SELECT COUNT(*) FROM quizzz_fraction where title='"), "'", database, null);
                    // Worked example: two stored rows for the title give a count of 2, so the
                    // toast says QUESTION 3. The insert makes 3 rows, questionCount becomes 3 and
                    // the label helper is given 4.
                    int number = questionCount + 1;
                    Toast.makeText(MULTIPLE_CHOICE_BY_LESSONS_SETTINGS_AUDIO.this,
                            "QUESTION " + number + " SUCCESSFULLY SAVED", Toast.LENGTH_LONG).show();
                    database.execSQL("INSERT INTO quizzz_fraction VALUES(?,?,?,'0','0','0','0','0','0','0','0','0','0','0','0','0',?,?);",
                            new Object[] {title, questionText, audioQuestion, answer, pictureText});
                    questionCount++;
                    explanationPictureInput.setText("download.png");
                    nextButton.setEnabled(true);
                    // The value returned by TextAppendHelper3 is extended with the package name
                    // and /drawable/cam3 and parsed as the Uri shown in pictureView.
                    Uri uri = Uri.parse(TextAppendHelper3.appendText(questionCount + 1, ")", questionNumberView,
                            "android.resource://").append(getPackageName()).append("/drawable/cam3").toString());
                    // titleInput stops taking focus, so every following Next stores under the same
                    // title.
                    titleInput.setFocusable(false);
                    pictureView.setImageURI(uri);
                    explanationInput.setText("");
                    questionInput.setText("");
                    pictureInput.setText("download.png");
                    explanationPictureInput.setText("download.png");
                    SharedPreferences.Editor bytesEditor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                    // Of the pictures only BYTES is reset here; BYTES2 keeps its last value.
                    bytesEditor.putString("BYTES", BLANK_IMAGE_BASE64);
                    // Clearing the question audio key keeps the next question from reusing this
                    // clip in opt1.
                    bytesEditor.putString("edit_audio_question", "0");
                    bytesEditor.commit();
                    SharedPreferences resetPreferences = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                    // BYTES was just reset, so this decodes the blank placeholder, and the view is
                    // then sized to 300 dp.
                    String resetBytes = resetPreferences.getString("BYTES", BLANK_IMAGE_BASE64);
                    resetPreferences.getString("BYTES2", BLANK_IMAGE_BASE64);
                    byte[] decoded = Base64.decode(resetBytes, Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
                    explanationPictureView.setImageBitmap(bitmap);
                    int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300.0F,
                            getResources().getDisplayMetrics());
                    explanationPictureView.getLayoutParams().height = pixels;
                    explanationPictureView.getLayoutParams().width = pixels;
                    explanationPictureView.requestLayout();
                } else {
                    AlertDialog dialog = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_LESSONS_SETTINGS_AUDIO.this),
                            R.mipmap.ic_launcher, "ALERT", false, "FILL IN ALL FIELDS FIRST.");
                    dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int which) {}
                    });
                    dialog.show();
                }
            }
        });

        // With no rows stored for the title the count is 0, so the label is given 1.
        LabelTextSetter.setLabelText(questionCount + 1, ")", questionNumberView);
    }

    /**
     * Both flags go back to "0" on every pause, so onCreate restores draft pictures only if they
     * are set again before the next creation.
     */
    @Override
    public void onPause() {
        super.onPause();
        SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
        editor.putString("BYTES_CHECK", "0");
        editor.putString("BYTES_CHECK2", "0");
        editor.commit();
    }

    /**
     * Closes the database handle opened in onCreate; no listener should reach the database after
     * this.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        database.close();
    }
}
