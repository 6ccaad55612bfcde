/*
 * Lets the user pick a PDF or an image, shows a preview of it, and saves it under a title as a
 * slides record in a local SQLite database. onCreate deletes the temporary PDF copy, resets the
 * GALLERY_BYTES preference to "0" and opens work2.db. onActivityResult then fills GALLERY_BYTES
 * with Base64 text, either the whole picked PDF file (request 43) or a bitmap encoded as JPEG at
 * quality 50, and shows a preview in pictureView. The save button reads that preference back and
 * inserts one row into work and one into quizzz, so a pick must finish before saving for the
 * record to carry content.
 */
package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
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

import app.ui.BitmapEncoder;
import app.ui.BitmapViewHelper;
import app.ui.DateFormatUtils;
import app.ui.DialogFactory;
import app.ui.EditTextUtils;
import app.ui.IntentUtils;
import app.ui2.EditTextHelper;
import app.ui2.StoragePathHelper;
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

public class SLIDES_SETTINGS extends Activity
{
    /**
     * Preview target, and also the tap target that starts the PDF picker with request 43.
     */
    public ImageView pictureView;
    public Button saveButton;
    /**
     * The PDF branch prefills titleField from the picked file name; the save button reads it as
     * the record key.
     */
    public EditText titleField,pictureNameField;
    public Date date= new Date();
    /**
     * The next three fields serve only the PDF copy in onActivityResult; its finally block closes
     * both streams.
     */
    public InputStream inputStream;
    public OutputStream outputStream;
    public File outputFile;
    /**
     * Computed once when the instance is built, so it holds the activity's creation time, not the
     * save time, and both rows of one save carry the same value.
     */
    public String timestamp=DateFormatUtils.formatDate(new SimpleDateFormat("yyyy-MM-dd"), date,
            "yyyy-MM-dd HH:mm:ss").format(date);

    /**
     * Opened in onCreate, used by the save listener, closed in onDestroy.
     */
    public SQLiteDatabase db;

    public SLIDES_SETTINGS()
    {
        DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(
                DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(
                DateFormatUtils.formatDate(new SimpleDateFormat("dd/MM/yyyy  HH:mm:ss"), date,
                "yyyyMMddHHmmss"), date, "EE"), date, "MM"), date, "dd"), date, "yyyy"), date, "yyyy-MM-dd"),
                date, "MMdd").format(date);
    }

    /**
     * Gives the PDF renderer a read-only descriptor; a missing file prints the trace and yields
     * null instead of throwing.
     */
    public static ParcelFileDescriptor openFileDescriptor(File file)
    {
        try
        {
            return ParcelFileDescriptor
                    .open(file, ParcelFileDescriptor
                            .MODE_READ_ONLY);
        } catch (FileNotFoundException e)
        {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * Dispatches on the request code: 123 stores a bitmap from the result extras, 43 copies and
     * renders a picked PDF, and every code other than 43 reaches the gallery-image dialog in the
     * final else.
     */
    @SuppressLint("Range")

    public void onActivityResult(int requestCode, int resultCode, final Intent data)
    {

        super.onActivityResult(requestCode, resultCode, data);

        // Nothing is stored until YES is pressed; NO only dismisses, leaving GALLERY_BYTES as it
        // was.
        if (requestCode == 123)
        {
            final AlertDialog alertDialog;
            alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setIcon(R.mipmap.ic_launcher);
            alertDialog.setTitle("Alert message");
            alertDialog.setCancelable(false);
            alertDialog.setMessage("Uploading your image or picture may take  1 to 7 minutes or less than a minute."
                    + "It depends with the size and processing power of your phone.\n\nDo you wish to proceed?");
            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "NO,cancel", new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();
                }

            });
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "YES,proceed", new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();
                    // The bitmap is read from the result's "data" extra; BitmapViewHelper gets the
                    // view and the bitmap and returns the stream the encoder then writes into.
                    Bitmap bmp = (Bitmap) data.getExtras().get("data");
                    ByteArrayOutputStream outputStream = BitmapViewHelper.setBitmapAndCreateStream(pictureView, bmp);
                    String encodedImage = BitmapEncoder.encodeToBase64(bmp, Bitmap.CompressFormat.JPEG, 50, outputStream, 0);
                    // The encoded text replaces GALLERY_BYTES, which the save button later copies
                    // into the quizzz picture column.
                    SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                    editor.putString("GALLERY_BYTES", encodedImage);
                    editor.commit();
                }

            });
            alertDialog.show();

        }
        if (requestCode == 43)
        {
            // picker was cancelled
            if (data == null)
            {
                return;
            }
            Uri selectedFileUri = data.getData();

            AssetFileDescriptor assetFileDescriptor = null;

            try
            {
                // The descriptor is opened only to learn the length and is closed straight after.
                assetFileDescriptor = getApplicationContext()
                        .getContentResolver()
                        .openAssetFileDescriptor(selectedFileUri, "r");
            } catch (FileNotFoundException e)
            {
                e.printStackTrace();
                return;
            }

            // A provider that cannot report a size gives UNKNOWN_LENGTH (-1). That fails the size
            // check below, so nothing is copied or rendered.
            long fileLength = assetFileDescriptor.getLength();
            try
            {
                assetFileDescriptor.close();
            } catch (IOException e)
            {
                e.printStackTrace();
            }
            // The length round-trips through a string to the check below; for example 2048 becomes
            // "2048" and parses back to 2048, which passes.
            String myS = String.valueOf(fileLength);

            String picturePath = null;
            // A file URI is named by its last path segment; a content URI is asked for
            // DISPLAY_NAME in its first row.
            String scheme = selectedFileUri.getScheme();
            if (scheme.equals("file"))
            {

                picturePath = selectedFileUri.getLastPathSegment();
            } else if (scheme.equals("content"))
            {
                Cursor cursor = getContentResolver().query(selectedFileUri, null, null, null, null);
                if (cursor != null && cursor.moveToFirst())
                {
                    String name = (cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
                    picturePath = name;
                }
                if (cursor != null)
                {
                    cursor.close();
                }
            }
            // Removes ".pdf" wherever it appears, case-sensitively. For example, "notes.pdf"
            // becomes "NOTES", but "notes.PDF" keeps its extension.
            // Without a name (no provider row, another scheme) the title keeps its text.
            if (picturePath != null) {
                picturePath = picturePath.replace(".pdf", "");
                titleField.setText(picturePath.toUpperCase(Locale.UK));
            }

            // Files of 10 bytes or less are skipped entirely, so the preview and GALLERY_BYTES
            // keep their earlier state.
            if (Long.parseLong(myS)>10){
                boolean copied = false;
                try
                {
                    inputStream = getContentResolver().openInputStream(selectedFileUri);
                    // From Q on the copy goes under the app's external files path; earlier
                    // versions use the external storage root.
                    if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.Q)
                    {
                        outputFile = new File(
                                getApplicationContext().getExternalFilesDir(null) + "new.pdf");
                    } else
                        {
                        outputFile = new File(
                                Environment.getExternalStorageDirectory(), "new.pdf");
                    }
                    // Opening the output truncates any earlier copy, so each pick replaces
                    // new.pdf.
                    outputStream = new FileOutputStream(outputFile);

                    int read = 0;
                    byte[] bytes = new byte[1024];
                    // Copies in 1 KB chunks until read returns -1 at the end of the stream; copied
                    // turns true only after the whole loop has run.
                    while ((read = inputStream.read(bytes)) > 0)
                    {
                        outputStream.write(bytes, 0, read); //write the bytes read

                    }
                    copied = true;

                } catch (IOException e)
                {
                    e.printStackTrace();
                } finally
                {
                    // The rendering runs in finally, after both streams are closed; a copy that
                    // threw goes no further.
                    try
                    {
                        try
                        {
                            if (inputStream != null) inputStream.close();
                        } finally
                        {
                            if (outputStream != null) outputStream.close();
                        }
                        // This throw skips rendering and storing; the outermost catch swallows it.
                        if (!copied) throw new IOException("copy incomplete");
                        File file;
                        if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.Q)
                        {
                            // This path has to match the one the copy above is written to and the
                            // one onCreate deletes, because the renderer reads that copy back.
                            // Change all three together.
                            file = new File(getApplicationContext().getExternalFilesDir(null)+ "new.pdf");
                        }
                        else
                        {
                            file = new File(
                                    Environment.getExternalStorageDirectory(), "new.pdf");
                        }

                        PdfiumCore pdfiumCore = new PdfiumCore(this);

                        try
                        {
                            PdfDocument doc = pdfiumCore.newDocument(openFileDescriptor(file));
                            // Only the first page is opened and rendered, and its size in points
                            // is used directly as pixels: an A4 page of 595 by 842 points gives a
                            // 595 by 842 bitmap.
                            pdfiumCore.openPage(doc, 0);
                            int width = pdfiumCore.getPageWidthPoint(doc, 0);
                            int height = pdfiumCore.getPageHeightPoint(doc, 0);
                            // RGB_565 takes 2 bytes per pixel with no alpha, so that A4 page needs
                            // 595 × 842 × 2 = 1,001,980 bytes.
                            Bitmap bmp = Bitmap
                                    .createBitmap(width, height, Bitmap.Config.RGB_565);
                            // Renders the page over the whole bitmap, starting at the origin.
                            pdfiumCore.renderPageBitmap(doc, bmp, 0, 0, 0, width, height);
                            pdfiumCore.closeDocument(doc);

                            // The preview shows only the rendered first page, while the value
                            // stored below is the entire file.
                            pictureView.setImageBitmap(bmp);

                            String picturePathx;
                            // The copy is read back whole into memory, so memory use grows with
                            // the PDF size; Base64 adds about a third more, and DEFAULT mode also
                            // inserts line breaks.
                            ByteArrayOutputStream byArrayOutputStream = new ByteArrayOutputStream();
                            FileInputStream fileInputStream = null;

                            try
                            {
                                fileInputStream = new FileInputStream(new File(
                                        file + ""));
                            } catch (FileNotFoundException e)
                            {
                                e.printStackTrace();
                                throw e;
                            }

                            int bufferSize = 1024;
                            byte[] buffer = new byte[bufferSize];
                            int k = 0;
                            while (true)
                            {
                                try
                                {
                                    // The loop ends only when read returns -1; every other count,
                                    // zero included, is appended.
                                    if (-1 == (k = fileInputStream
                                            .read(buffer)))
                                    {
                                        break;
                                    }
                                } catch (IOException e)
                                {
                                    // a failed read goes to the catch below, so nothing is stored
                                    e.printStackTrace();
                                    fileInputStream.close();
                                    throw e;
                                }
                                byArrayOutputStream.write(buffer, 0, k);
                            }
                            fileInputStream.close();
                            picturePathx =  Base64.encodeToString(byArrayOutputStream.toByteArray()
                                    , Base64.DEFAULT);

                            // GALLERY_BYTES now holds the Base64 of the full PDF file rather than
                            // the rendered page.
                            SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                            editor.putString("GALLERY_BYTES", picturePathx);

                            editor.commit();

                        } catch (IOException e)
                        {
                            // A failure to open, read or render lands here after its trace, so
                            // GALLERY_BYTES keeps its earlier value, though the preview may
                            // already show the new page.
                            e.printStackTrace();
                        }
                    } catch (IOException e)
                    {
                        // ignored
                    }
                }
            }
        }
        else
        {

            // Same confirmation as the 123 branch; YES loads the picked image from the result URI
            // instead.
            final AlertDialog alertDialog;
            alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setIcon(R.mipmap.ic_launcher);
            alertDialog.setTitle("Alert message");
            alertDialog.setCancelable(false);
            alertDialog.setMessage("Uploading your image or picture may take  1 to 7 minutes or less than a minute."
                    + "It depends with the size and processing power of your phone.\n\nDo you wish to proceed?");
            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "NO,cancel", new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();
                }

            });
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "YES,proceed", new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();
                    Bitmap bm = null;
                    try
                    {
                        Uri selectedImage = data.getData();
                        // getBitmap decodes the image at its stored resolution; an IOException
                        // leaves bm null and the return below stops before anything is stored.
                        bm = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);

                        pictureView.setImageBitmap(bm);

                    } catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                    if (bm == null) return;

                    ByteArrayOutputStream bstream = new ByteArrayOutputStream();
                    // Same JPEG quality 50 encoding as the 123 branch, into a fresh stream.
                    String encodedImage = BitmapEncoder.encodeToBase64(bm, Bitmap.CompressFormat.JPEG, 50, bstream, 0);
                    SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                    editor.putString("GALLERY_BYTES", encodedImage);

                    editor.commit();
                }

            });
            alertDialog.show();
        }
    }



/**
 * Back no longer closes the screen by itself, because super is never called; the dialog cannot be
 * cancelled, so the user must choose a button.
 */
@SuppressLint("GestureBackNavigation")
    public void onBackPressed()
{
    AlertDialog alertDialog = new AlertDialog.Builder(this).create();
    alertDialog.setIcon(R.mipmap.ic_launcher);
    alertDialog.setTitle("ALERT");
    alertDialog.setCancelable(false);
    alertDialog.setMessage("ARE YOU SURE YOU WANT TO EXIT THIS ACTIVITY?");
    // The button labelled YES opens MY_LIST and finishes this activity.
    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "YES", new DialogInterface.OnClickListener()
    {
        public void onClick(DialogInterface dialog, int which)
        {


            Intent nextPage = new Intent(SLIDES_SETTINGS.this, MY_LIST.class);
            startActivity(nextPage);
            finish();

        }

    });
    // The empty listener still closes the dialog, since AlertDialog buttons dismiss it by default,
    // and the user stays on this screen.
    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "NO CANCEL", new DialogInterface.OnClickListener()
    {
        public void onClick(DialogInterface dialog, int which)
        {

        }
    });

    alertDialog.show();

}

    /**
     * Sets up views, the temporary-file state, the shared preference and the database, then wires
     * the picker and save listeners; the order matters because the listeners use pictureView,
     * titleField and db.
     */
    public void onCreate(Bundle savedInstanceState)
{
    super.onCreate(savedInstanceState);
    setContentView(R.layout.quiz3_pdff_settings);
    pictureView = findViewById(R.id.picture1);

    saveButton = findViewById(R.id.save);

    titleField = (EditText) findViewById(R.id.edit_title);

    pictureNameField = (EditText) findViewById(R.id.edit_pic);
    // The picture name field is prefilled with a fixed name; the save listener reads it but writes
    // it to neither table.
    String mydownloadedPicture = "download.png";
    pictureNameField.setText(mydownloadedPicture);
    File file;
    if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.Q)
    {
         file = new File(getApplicationContext().getExternalFilesDir(null) + "new.pdf");
    }
    else
    {
        file = new File(
                Environment.getExternalStorageDirectory(), "new.pdf");
    }
    // Removes a copy left by an earlier visit; delete simply returns false when there is none.
    file.delete();
    Button ck = findViewById(R.id.add_audio);
    ck.setOnClickListener(new View.OnClickListener()
    {
        @SuppressLint("ResourceType")
        public void onClick(View v)
        {

        }
    });

    // Resetting GALLERY_BYTES to "0" means a save made without a new pick stores "0" as the
    // picture instead of the last record's content.
    SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();

    editor.putString("GALLERY_BYTES", "0");

    editor.commit();
    String myPath;
    if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.Q)
    {
        // From Q on, the database sits under the app's external files path; earlier versions build
        // the path with StoragePathHelper.
        myPath = getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db";
    }
    else
        {
        myPath = StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db");
    }

    // openOrCreateDatabase creates the file if it is absent, but the parent folder must already
    // exist or the open fails.
    db = SQLiteDatabase.openOrCreateDatabase(new File(myPath), null);
    db.disableWriteAheadLogging();

    // Every column is declared VARCHAR, so all values, the timestamp included, are stored as text.
    db.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
    db.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");

    String sElect = "SELECT COUNT(*) FROM quizzz where title='" + titleField.getText().toString() + "'";

    DatabaseUtils.longForQuery(db, sElect, null);
    SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
    prefs.getString("TOPIC", "");
    titleField.setText("");

    // The picker's request code 43 must match the branch in onActivityResult that copies and
    // renders the PDF.
    pictureView.setOnClickListener(new View.OnClickListener()
    {
        @SuppressLint("ResourceType")
        public void onClick(View v)
        {
            Intent getpdfIntent = IntentUtils.createIntent(
                    "android.intent.action.GET_CONTENT", "application/pdf");

            startActivityForResult(getpdfIntent, 43);


        }
    });

    // Validates the title, refuses duplicates, then writes both rows and moves on to MY_LIST.
    saveButton.setOnClickListener(new View.OnClickListener()
    {
        public void onClick(View v)
        {
            String safeTitle = EditTextHelper.getTrimmedText(titleField);
            // Upper-casing with a fixed locale keeps the key stable across device languages, so
            // "notes" and "NOTES" count as the same title.
            safeTitle = safeTitle.toUpperCase(Locale.UK);
            EditTextUtils.readText(pictureNameField);
            // An empty title shows an alert and saves nothing.
            if (safeTitle.length() == 0)
            {
                AlertDialog alertDialog1;
                alertDialog1 = DialogFactory.create(
                        new AlertDialog.Builder(SLIDES_SETTINGS.this),
                        R.mipmap.ic_launcher,
                        "ALERT", false,
                        "FILL IN TITLE FIELD FIRST.");
                alertDialog1.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {

                    }
                });
                alertDialog1.show();
            } else
                {

                SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                // Missing NAME or SCHOOL default to empty; they are joined by a newline as the
                // teacher value, e.g. "T1" and "S1" give "T1\nS1".
                String name = prefs.getString("NAME", "");
                String school = prefs.getString("SCHOOL", "");


                // The work name column acts as the uniqueness check; the title is bound as a
                // parameter, and zero matching rows allows the insert.
                Cursor c = db.rawQuery("SELECT * FROM work where name=?", new String[]{safeTitle});

                if (c.getCount() == 0)
                {
                    // Disabling first stops a second tap from inserting another pair of rows
                    // before finish takes effect.
                    saveButton.setEnabled(false);
                    SharedPreferences prefs0 = getSharedPreferences("MyApp_Settings00xbn",
                            MODE_PRIVATE);
                    // LEARNING_AREA goes into database_code; GALLERY_BYTES is "0" after onCreate
                    // and becomes Base64 text only after a confirmed pick.
                    String ex_num = prefs0.getString("LEARNING_AREA", "nothing");
                    String get_mr_test = prefs0.getString("GALLERY_BYTES", "nothing");
                    // The work row holds the title, teacher, the literal 'slides' as
                    // exercise_number, the timestamp as date, and the learning area as
                    // database_code.
                    db.execSQL("INSERT INTO work VALUES(?,?,'slides',?,?);",
                            new Object[]{safeTitle, name + "\n" + school, timestamp, ex_num});
                    // The quizzz row holds the title, an empty question, the timestamp in opt1,
                    // "0" in opt2 to opt4, "nothing" as correct, and the stored content as
                    // picture.
                    db.execSQL("INSERT INTO quizzz VALUES(?,'',?,'0','0','0','nothing',?);",
                            new Object[]{safeTitle, timestamp, get_mr_test});


                    Intent nextPage = new Intent(SLIDES_SETTINGS.this, MY_LIST.class);
                    startActivity(nextPage);
                    finish();


                } else
                {

                    // Each matching row shows its own alert, and pressing OK turns the save button
                    // back on.
                    while (c.moveToNext())
                    {

                        AlertDialog alertDialog1;
                        alertDialog1 = DialogFactory.create(
                                new AlertDialog.Builder(SLIDES_SETTINGS.this),
                                R.mipmap.ic_launcher,
                                "ALERT",false,
                                "RECORD ALREADY EXIST.CHANGE YOUR TITLE NAME");
                        alertDialog1.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int which)
                            {
                                saveButton.setEnabled(true);
                            }
                        });
                        alertDialog1.show();

                    }
                }
                // Reached in both branches, so the cursor is closed even after finish.
                c.close();
            }

        }

    });
}


    public void onPause()
{
    super.onPause();


}

    /**
     * Closes the database opened in onCreate; the save listener relies on it staying open until
     * now.
     */
    protected void onDestroy()
{
    super.onDestroy();
    db.close();
}
}
