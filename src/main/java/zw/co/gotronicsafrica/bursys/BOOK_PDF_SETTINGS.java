/*
 * Lets a user attach a PDF to a new book entry and save the entry to a local SQLite database.
 * Tapping the picture opens a PDF picker, and onActivityResult copies the chosen file to a fixed
 * "new.pdf" path, shows its first page as a preview and stores the whole file Base64-encoded under
 * GALLERY_BYTES in shared preferences. Other result codes take an image instead, JPEG-compressed
 * and stored under the same key. The save button reads that key and inserts one work row and one
 * quizzz row, and onCreate first resets the key to "0", so a book saved before any pick stores
 * "0".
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
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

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
 * The database opened in onCreate is shared by the save handler and is closed in onDestroy; the
 * shared-preferences file "MyApp_Settings00xbn" passes the picked file's bytes from
 * onActivityResult to the save handler.
 */
public class BOOK_PDF_SETTINGS extends Activity {

public ImageView pictureView;
/**
 * Holds the source stream of the PDF copy, kept as a field so the finally block can close it.
 */
public InputStream inputStream;
/**
 * Holds the stream writing the "new.pdf" copy; closed in the same finally block as the input.
 */
public OutputStream outputStream;
public File outputFile;
public EditText titleField;
public Button saveButton;
public EditText fileNameField;
/**
 * Every formatted string below is built once, when the activity object is created, so each one
 * records that moment and not the moment Save is tapped.
 */
public Date date = new Date();
public SQLiteDatabase database;
SimpleDateFormat year = new SimpleDateFormat("yyyy-MM-dd");
String s_date = year.format(date);
SimpleDateFormat secondss = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
/**
 * Pattern "yyyy-MM-dd HH:mm:ss"; this is the value saved as the work row's date and as the quizzz
 * row's opt1.
 */
public String s_second = secondss.format(date);
SimpleDateFormat fullDate = new SimpleDateFormat("dd/MM/yyyy  HH:mm:ss");
String s_fullDate = fullDate.format(date);
SimpleDateFormat timestamp = new SimpleDateFormat("yyyyMMddHHmmss");
String s_timestamp = timestamp.format(date);
SimpleDateFormat dayss = new SimpleDateFormat("EE");
String s_day = dayss.format(date);
SimpleDateFormat monthss = new SimpleDateFormat("MM");
String s_month = monthss.format(date);
SimpleDateFormat datess = new SimpleDateFormat("dd");
String s_dates = datess.format(date);
SimpleDateFormat yearss = new SimpleDateFormat("yyyy");
String s_years = yearss.format(date);
SimpleDateFormat yearsss = new SimpleDateFormat("yyyy-MM-dd");
String s_yearsss = yearsss.format(date);
SimpleDateFormat datessss = new SimpleDateFormat("MMdd");
String s_datessss = datessss.format(date);
/**
 * Dispatches on the request code: 123 reads a Bitmap from the "data" extra; 43 handles the PDF
 * picker; the else branch handles every request code other than 43. Each image path asks for
 * confirmation before any work is done, and each path that succeeds ends by overwriting
 * GALLERY_BYTES.
 */
@SuppressLint("Range")
@Override
public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode,resultCode,data);
    // Nothing is decoded or stored until the user taps the positive button.
    if (requestCode == 123) {

        AlertDialog alertDialog = new AlertDialog.Builder(
                BOOK_PDF_SETTINGS.this).create();

        // Setting Dialog Title
        alertDialog.setIcon(R.mipmap.ic_launcher);
        alertDialog.setTitle("Alert message");
        // Not cancelable, so back presses and outside taps cannot close it; only its buttons can.
        alertDialog.setCancelable(false);

        // Setting Dialog Message
        alertDialog.setMessage("Uploading your image or picture may take  1 to 7 minutes or less than a minute."
                + "It depends with the size and processing power of your phone."
                + "\n\nDo you wish to proceed?");

        // Setting alert dialog cancel
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "NO,cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                    }
                });
        // Setting alert dialog yes Button
        alertDialog.setButton(Dialog.BUTTON_POSITIVE, "YES,proceed",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                        Bundle extras = data.getExtras();
                        // Reads the Bitmap the returning activity put under the extra key "data".
                        Bitmap bitmap = (Bitmap) extras.get("data");
                        pictureView.setImageBitmap(bitmap);
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // JPEG at quality 50; Base64.DEFAULT also breaks the encoded text into
                        // lines.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
                        String encodedImage = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
                        SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn",
                                MODE_PRIVATE);
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putString("GALLERY_BYTES",encodedImage);
                        // commit writes synchronously on the main thread, so a large string stalls
                        // the UI while it is saved.
                        editor.commit();
                    }
                });

        // Showing Alert Message
        alertDialog.show();
    }
    // 43 is the request code the picture view's PDF picker uses.
    if (requestCode == 43) {
        // picker was cancelled
        if (data == null) {
            return;
        }

        Uri uri = data.getData();
        AssetFileDescriptor fileDescriptor =null;
        try {
            fileDescriptor = getApplicationContext().getContentResolver().openAssetFileDescriptor(uri,"r");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }
        // AssetFileDescriptor returns UNKNOWN_LENGTH (-1) when the length is not known; that value
        // fails the "> 10" check below, so no copy or preview is made.
        long fileSize = fileDescriptor.getLength();
        try {
            fileDescriptor.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String sizee = String.valueOf(fileSize);

        // The scheme decides how the display name is found.
        String uriString = uri.getScheme();
        String displayName = null;

        // For a file URI the last path segment is the name, e.g. "/docs/notes.pdf" gives
        // "notes.pdf".
        if (uriString.equals("file")) {
            displayName = uri.getLastPathSegment();
        } else if (uriString.equals("content")) {
            // For a content URI the provider's first row supplies OpenableColumns.DISPLAY_NAME.
            @SuppressLint("Recycle") Cursor returnCursor = getContentResolver().query(uri, null, null, null, null);
            if (returnCursor != null && returnCursor.moveToFirst()) {
                int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                displayName = returnCursor.getString(nameIndex);
            }
            if (returnCursor != null) {
                returnCursor.close();
            }
        }
        // Removes every ".pdf" in the name and is case-sensitive. "notes.pdf" becomes "notes", but
        // "NOTES.PDF" is kept whole.
        // Without a name (no provider row, another scheme) the title keeps its text.
        if (displayName != null) {
            displayName = displayName.replace(".pdf","");

            // Upper-cased with Locale.UK, the same case the save handler uses, so "notes" shows as
            // "NOTES".
            titleField.setText(displayName.toUpperCase(Locale.UK));
        }

            // Only files longer than 10 bytes are copied; an 8-byte file keeps the old preview and
            // stored bytes, although the title was already changed above.
            if (Long.parseLong(sizee) > 10) {
                boolean copied = false;
                try {
                    // The chosen file is copied to a fixed "new.pdf", so each pick overwrites the
                    // previous copy.
                    inputStream = getContentResolver().openInputStream(uri);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // The location depends on the API level; the path built again at the later
                        // reopen must match this one exactly, or the reader opens a different
                        // file.
                        outputFile = new File(getApplicationContext().getExternalFilesDir(null) + "new.pdf");
                    } else {
                        outputFile = new File(Environment.getExternalStorageDirectory(), "new.pdf");
                    }
                    outputStream = new FileOutputStream(outputFile);
                    int read ;
                    byte[] buffers = new byte[1024];
                    // Copies in 1024-byte chunks and stops when read returns 0 or -1.
                    while ((read = inputStream.read(buffers)) > 0) {
                        outputStream.write(buffers, 0, read);
                    }
                    // Set only after the whole loop finishes, so the finally block can tell a full
                    // copy from one that threw.
                    copied = true;
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        // The streams are closed before the file is reopened, so the reader sees
                        // every byte that was written; a copy that threw goes no further.
                        try {
                            if (inputStream != null) inputStream.close();
                        } finally {
                            if (outputStream != null) outputStream.close();
                        }
                        if (!copied) throw new IOException("copy incomplete");

                        File filename;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            filename = new File(getApplicationContext().getExternalFilesDir(null) + "new.pdf");
                        } else {
                            filename = new File(Environment.getExternalStorageDirectory(), "new.pdf");
                        }
                        // Pdfium renders the preview from the copied file.
                        PdfiumCore pdfiumCore = new PdfiumCore(this);
                        try {

                            PdfDocument pdfPage;
                            // The descriptor is opened read-only; openFileDescriptor returns null
                            // if the file is missing.
                            pdfPage = pdfiumCore.newDocument(openFileDescriptor(filename));
                            // Page 0 must be opened before its size is read or it is rendered.
                            pdfiumCore.openPage(pdfPage, 0);
                            // Sizes are in PDF points and become the bitmap's pixel size: an A4
                            // page of 595×842 points gives 500,990 pixels, about 1 MB in RGB_565
                            // at 2 bytes each.
                            int width = pdfiumCore.getPageWidthPoint(pdfPage, 0);
                            int height = pdfiumCore.getPageHeightPoint(pdfPage, 0);

                            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                            // Draws the whole page from the top-left corner at full bitmap size.
                            pdfiumCore.renderPageBitmap(pdfPage, bitmap, 0, 0, 0, width, height);
                            // Closing the document does not clear the bitmap already rendered, so
                            // it can still be shown.
                            pdfiumCore.closeDocument(pdfPage);
                            pictureView.setImageBitmap(bitmap);

                            // What is stored is the raw PDF file read back from disk, not the
                            // preview bitmap.
                            ByteArrayOutputStream recorder = new ByteArrayOutputStream();

                            FileInputStream pdfStream = null;
                            pdfStream = new FileInputStream(new File(String.valueOf(filename)));
                            // A read error closes the stream and is passed to the outer catch, so
                            // nothing is stored.
                            final byte[] buffer = new byte[1024];
                            int read1 = 0;
                            while (true) {
                                try {
                                    if (-1 == (read1 = pdfStream.read(buffer))) {
                                        break;
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    pdfStream.close();
                                    throw e;
                                }
                                recorder.write(buffer, 0, read1);
                            }
                            pdfStream.close();
                            // Base64 turns every 3 bytes into 4 characters, so a 3,000-byte PDF
                            // becomes 4,000 characters plus line breaks.
                            final String encodedImage = Base64.encodeToString(recorder.toByteArray(), Base64.DEFAULT);
                            SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn",
                                    MODE_PRIVATE);
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putString("GALLERY_BYTES", encodedImage);
                            editor.commit();

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } catch (IOException e) {
                        // ignored
                    }


                }
            }
    } else {
        // Any other request code treats the result's data URI as an image, again only after
        // confirmation.
        AlertDialog alertDialog = new AlertDialog.Builder(
                BOOK_PDF_SETTINGS.this).create();

        // Setting Dialog Title
        alertDialog.setIcon(R.mipmap.ic_launcher);
        alertDialog.setTitle("Alert message");
        alertDialog.setCancelable(false);

        // Setting Dialog Message
        alertDialog.setMessage("Uploading your image or picture may take  1 to 7 minutes or less than a minute."
                + "It depends with the size and processing power of your phone."
                + "\n\nDo you wish to proceed?");

        // Setting alert dialog cancel
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "NO,cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                    }
                });
        // Setting alert dialog yes Button
        alertDialog.setButton(Dialog.BUTTON_POSITIVE, "YES,proceed",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                        Bitmap bitmap = null;
                        try {
                            final Uri imageUri = data.getData();
                            // Loads the full image behind the URI into memory.
                            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                            pictureView.setImageBitmap(bitmap);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // A load that threw leaves bitmap null, and the stored bytes stay
                        // unchanged.
                        if (bitmap == null) return;
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // Same encoding as the 123 path: JPEG at quality 50, then Base64.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
                        final String encodedImage = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
                        SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn",
                                MODE_PRIVATE);
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putString("GALLERY_BYTES", encodedImage);
                        editor.commit();
                    }
                });

        // Showing Alert Message
        alertDialog.show();
    }

}
/**
 * Opens the file read-only; if it is missing the error is printed and null goes back to the
 * caller.
 */
public static ParcelFileDescriptor openFileDescriptor(File test) {
    try {
        return ParcelFileDescriptor.open(test, ParcelFileDescriptor.MODE_READ_ONLY);
    } catch (FileNotFoundException e) {
        e.printStackTrace();
    }
    return null;
}
@Override
public void onBackPressed() {
    // Asks before leaving; the dialog is not cancelable, so only its buttons close it.
    AlertDialog alertDialog = new AlertDialog.Builder(BOOK_PDF_SETTINGS.this).create();
    alertDialog.setIcon(R.mipmap.ic_launcher);
    alertDialog.setTitle("ALERT");
    alertDialog.setCancelable(false);
    alertDialog.setMessage("ARE YOU SURE YOU WANT TO EXIT THIS ACTIVITY?");
    // The neutral button is the one that leaves; the positive "NO CANCEL" button has an empty
    // handler and just closes the dialog.
    alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL,"YES",new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {

            Intent intent = new Intent(BOOK_PDF_SETTINGS.this, MY_LIST.class);
            // Starts MY_LIST and finishes this activity, so it does not stay on the back stack.
            startActivity(intent);
            finish();
        }
    });
    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,"NO CANCEL",new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
    });
    alertDialog.show();
}
	/**
	 * Builds the form, resets the stored file bytes, opens or creates the database and its two
	 * tables, then wires the picker and save listeners.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quiz3_pdff_settings);

        pictureView = (ImageView) findViewById(R.id.picture1);
        saveButton = (Button) findViewById(R.id.save);
        titleField = (EditText) findViewById(R.id.edit_title);
        fileNameField = (EditText) findViewById(R.id.edit_pic);
        // The save handler reads this field into a local variable.
        fileNameField.setText("download.png");
        Button audio = (Button) findViewById(R.id.add_audio);
        // The audio button gets an empty click handler, so tapping it does nothing.
        audio.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {

            }
        });
        // reset the stored file bytes
        SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn",
                MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // "0" marks "nothing picked yet"; the save handler stores it as is when no pick follows.
        editor.putString("GALLERY_BYTES", "0");
        editor.commit();

        File path;
        // On API 29 and above the database sits under the app's external files directory, below
        // that under shared external storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            path = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
        } else {
            path = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/work2.db");
        }

        database = SQLiteDatabase.openOrCreateDatabase(path, null);
        // Turns write-ahead logging off, so SQLite uses a rollback journal for this file.
        database.disableWriteAheadLogging();
        // A book is a work row whose exercise_number is "book". Its content goes in the quizzz row
        // titled with the book's name plus "book", where BOOK_VIEW reads it.
        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        // Each book gets one quizzz row whose picture column holds the Base64 file text.
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
		final String stuno = titleField.getText().toString();
		DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz where title=?", new String[]{stuno});
		SharedPreferences settings3 = getSharedPreferences("MyApp_Settings00xbn",
				MODE_PRIVATE);
		String topic =settings3.getString("TOPIC", "");
		// The title starts empty, so the user must type one or pick a PDF to fill it.
		titleField.setText("");

        pictureView
                .setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("ResourceType")
                    @Override
                    public void onClick(View v) {
                        Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
                        photoPickerIntent.setType("application/pdf");
                        // The result arrives in onActivityResult with request code 43.
                        startActivityForResult(photoPickerIntent, 43);
                    }
                });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed and upper-cased, so "  my notes " becomes "MY NOTES".
                final String title = titleField.getText().toString().trim().toUpperCase(Locale.UK);
                final String filename = fileNameField.getText().toString();

                // An empty title only shows an alert; nothing is written.
                if (title.length() == 0) {
                    AlertDialog alertDialog = new AlertDialog.Builder(BOOK_PDF_SETTINGS.this).create();
                    alertDialog.setIcon(R.mipmap.ic_launcher);
                    alertDialog.setTitle("ALERT");
                    alertDialog.setCancelable(false);
                    alertDialog.setMessage("FILL IN TITLE FIELD FIRST.");
                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new AlertDialog.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    alertDialog.show();
                }else {

                    SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                    final String user_name = settings.getString("NAME", "");
                    final String subject = settings.getString("SCHOOL", "");
                    // The = compare is case-sensitive, but titles are upper-cased both when stored
                    // and when looked up, so "notes" and "NOTES" clash.
                    final Cursor dsboxholes = database.rawQuery("SELECT * FROM work where name=?", new String[]{title});
                    if (dsboxholes.getCount() == 0) {
                        // Disabled before the inserts so a second tap cannot add the same book
                        // again before the activity finishes.
                        saveButton.setEnabled(false);

                        SharedPreferences settings20 = getSharedPreferences("MyApp_Settings00xbn",
                                MODE_PRIVATE);
                        final String learnningArea = settings20.getString("LEARNING_AREA", "nothing");
                        SharedPreferences settings200 = getSharedPreferences("MyApp_Settings00xbn",
                                MODE_PRIVATE);
                        // "nothing" comes back only if the key is absent; after onCreate it is at
                        // least "0".
                        String bytes =settings200.getString("GALLERY_BYTES", "nothing");
                        // Work columns in order: name, teacher ("name\nschool"), exercise_number
                        // "book", date, database_code from LEARNING_AREA.
                        database.execSQL("INSERT INTO work VALUES(?,?,?,?,?);",
                                new Object[]{title, user_name + "\n" + subject, "book", s_second, learnningArea});
                        // Title is the book name plus lowercase "book", e.g. "MY NOTES" gives "MY
                        // NOTESbook"; opt1 holds the date and picture holds the stored bytes.
                        database.execSQL("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);",
                                new Object[]{title + "book", "", s_second, "0", "0", "0", "nothing", bytes});

                        Intent intent = new Intent(BOOK_PDF_SETTINGS.this, MY_LIST.class);
                        startActivity(intent);
                        finish();

                    } else {
                        // Shows one alert for each matching row, so two duplicates stack two
                        // dialogs.
                        while (dsboxholes.moveToNext()) {
                            AlertDialog alertDialog = new AlertDialog.Builder(BOOK_PDF_SETTINGS.this).create();
                            alertDialog.setIcon(R.mipmap.ic_launcher);
                            alertDialog.setTitle("ALERT");
                            alertDialog.setCancelable(false);
                            alertDialog.setMessage("RECORD ALREADY EXIST.CHANGE YOUR TITLE NAME");
                            // Setting alert dialog ok Button
                            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new AlertDialog.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Re-enables the save button so the user can retry with
                                    // another title.
                                    saveButton.setEnabled(true);

                                }
                            });
                            // Showing Alert Dialogue
                            alertDialog.show();
                        }
                    }
                    // Closes the cursor on both paths; on the insert path finish() does not return
                    // early, so this still runs.
                    dsboxholes.close();
            }
        }
        });
	}
	@Override
	public void onPause() {
		super.onPause(); // Always call the superclass method first

	}
	@Override
	public void onDestroy() {
		// Closes the database opened in onCreate; no handler that uses it may run after this
		// point.
		database.close();
		super.onDestroy();
	}
}
