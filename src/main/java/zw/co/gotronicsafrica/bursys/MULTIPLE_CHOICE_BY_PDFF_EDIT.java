/*
 * Lets the user attach a picture or a PDF to the quiz rows whose title is shown, then writes that
 * attachment into the quizzz table. onCreate opens the SQLite database, clears the shared
 * GALLERY_BYTES preference to "0" and wires the views; tapping the picture opens a PDF picker.
 * onActivityResult turns the chosen file into Base64 text: a camera bitmap or gallery image as a
 * JPEG, or a copied PDF as its whole bytes after its first page is rendered as a preview. Each
 * path overwrites GALLERY_BYTES, and the save button copies whatever is there into quizzz.picture,
 * so the last successful pick wins.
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
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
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

import app.ui.BitmapEncoder;
import app.ui.BitmapViewHelper;
import app.ui.DialogFactory;
import app.ui.EditTextUtils;
import app.ui.IntentUtils;
import app.ui2.EditTextHelper;
import app.ui2.StoragePathHelper;
import zw.co.gotronicsafrica.studsys66666.R;

public class MULTIPLE_CHOICE_BY_PDFF_EDIT extends Activity {
    /**
     * Opened in onCreate and closed in onDestroy; the save button writes through it.
     */
    public SQLiteDatabase database;
    /**
     * Kept in fields only for the PDF copy in onActivityResult; both are closed once the copy
     * ends.
     */
    public InputStream inputStream;
    public OutputStream outputStream;
    public EditText titleEdit;
    public EditText pictureEdit;
    public ImageView pictureView;
    public Button saveButton;
    /**
     * Local copy of the picked PDF; its path must match the one rebuilt when the copy is reopened.
     */
    public File outputFile;

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Reads the Bitmap extra named "data" from the result intent; resultCode is not checked on
        // this path.
        if (requestCode == 123) {

            AlertDialog dialog1 = new AlertDialog.Builder(this).create();
            dialog1.setIcon(R.mipmap.ic_launcher);
            dialog1.setTitle("Alert message");
            dialog1.setCancelable(false); // dont allow user go back or touch outside
            // Nothing is encoded until the user confirms; "NO,cancel" leaves GALLERY_BYTES
            // unchanged.
            dialog1.setMessage("Uploading your image or picture may take  1 to 7 minutes or less than a minute.It depends with the size and processing power of your phone." + "\n\n" + "Do you wish to proceed?");
            dialog1.setButton(AlertDialog.BUTTON_NEUTRAL, "NO,cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    dialog.dismiss();

                }
            });

            dialog1.setButton(AlertDialog.BUTTON_POSITIVE, "YES,proceed", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    dialog.dismiss();

                    Bitmap cameraImage1 = (Bitmap) intent.getExtras().get("data");

                    ByteArrayOutputStream baos1 = BitmapViewHelper.setBitmapAndCreateStream(pictureView, cameraImage1);

                    String pictex1 = BitmapEncoder.encodeToBase64(
                            cameraImage1,
                            Bitmap.CompressFormat.JPEG,
                            50,
                            baos1,
                            0
                    );

                    // Save to SharedPreferences
                    SharedPreferences.Editor sharedpreferences = getSharedPreferences("MyApp_Settings00xbn",
                            Context.MODE_PRIVATE).edit();

                    // Replaces any earlier attachment, since every path in this activity writes
                    // the same key.
                    sharedpreferences.putString("GALLERY_BYTES", pictex1);

                    // commit writes synchronously, so the value is stored before the user can
                    // press save.
                    sharedpreferences.commit();

                }
            });
            dialog1.show();

        }
        // Request code 43 is the PDF picker started from the picture view.
        if (requestCode == 43) {
            if (resultCode != RESULT_OK || intent == null) {
                return;
            }
            Uri filePath;// your pdf uri

            filePath = intent.getData();
            AssetFileDescriptor assetFileDescripter = null;
            try {
                assetFileDescripter = getApplicationContext().getContentResolver().openAssetFileDescriptor(filePath, "r");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }
            // An unknown length is reported as -1 and fails the check below.
            long riadworthy = assetFileDescripter.getLength();
            try {
                assetFileDescripter.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Files of 10 bytes or fewer are ignored and leave GALLERY_BYTES untouched; for
            // example, a 0-byte file goes no further than this check.
            if (riadworthy > 10) {

                boolean copied = false;
                try {
                    inputStream = getContentResolver().openInputStream(filePath);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // The same expression is repeated when the copy is reopened; change both
                        // or the reader will open a different path.
                        outputFile = new File(getApplicationContext().getExternalFilesDir(null) + "new.pdf");
                    } else {
                        outputFile = new File(Environment.getExternalStorageDirectory(), "new.pdf");
                    }
                    outputStream = new FileOutputStream(outputFile);
                    byte[] buffer = new byte[1024];
                    int read;
                    // Stops when read returns -1 at end of stream; only the bytes actually read
                    // are written each pass.
                    while ((read = inputStream.read(buffer)) > 0) {
                        outputStream.write(buffer, 0, read);
                    }
                    copied = true;
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        // Both streams are closed before the PDF is reopened, so every copied byte
                        // is flushed to disk before rendering and re-reading; a copy that threw
                        // goes no further.
                        try {
                            if (inputStream != null) inputStream.close();
                        } finally {
                            if (outputStream != null) outputStream.close();
                        }
                        // This throw lands in the empty outer catch, so neither a preview nor
                        // Base64 text is produced.
                        if (!copied) throw new IOException("copy incomplete");
                        File CONTENTFILE;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            CONTENTFILE = new File(getApplicationContext().getExternalFilesDir(null) + "new.pdf");
                        } else {
                            CONTENTFILE = new File(Environment.getExternalStorageDirectory(), "new.pdf");
                        }

                        // Render the first page as a preview and store the whole PDF as Base64
                        PdfiumCore pdfiumCore = new PdfiumCore(this);

                        try {
                            PdfDocument pdfDocument;
                            pdfDocument = pdfiumCore.newDocument(openParcelFileDescriptor(CONTENTFILE));

                            // The page has to be opened before its size can be read or rendered.
                            pdfiumCore.openPage(pdfDocument, 0);

                            // Sizes are in PDF points and used directly as pixels; an A4 page of
                            // 595 by 842 points gives a 595 by 842 bitmap, which at 2 bytes per
                            // RGB_565 pixel is 1,001,980 bytes.
                            int width = pdfiumCore.getPageWidthPoint(pdfDocument, 0);
                            int height = pdfiumCore.getPageHeightPoint(pdfDocument, 0);

                            Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);

                            // Draws page 0 from the top-left corner over the whole bitmap.
                            pdfiumCore.renderPageBitmap(pdfDocument, bmp, 0, 0, 0, width, height);

                            // The bitmap stays usable after the document is closed, so it can be
                            // shown next.
                            pdfiumCore.closeDocument(pdfDocument);
                            pictureView.setImageBitmap(bmp);

                            ByteArrayOutputStream output = new ByteArrayOutputStream();
                            FileInputStream fis = null;
                            try {
                                // Reopens the same copied file to read its raw bytes; the PDF
                                // itself, not the preview image, is what gets stored.
                                fis = new FileInputStream(new File(String.valueOf(CONTENTFILE)));
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                throw e;
                            }
                            byte[] buffer = new byte[1024];
                            int count = 0;
                            while (true) {
                                try {
                                    count = fis.read(buffer);
                                    if (-1 == count) {
                                        break;
                                    }
                                } catch (IOException e) {
                                    // a failed read goes to the catch below, so nothing is stored
                                    e.printStackTrace();
                                    fis.close();
                                    throw e;
                                }
                                // Only count bytes are written, so the last, shorter chunk adds no
                                // stale data from the buffer.
                                output.write(buffer, 0, count);
                            }
                            fis.close();

                            // Base64.DEFAULT breaks lines every 76 characters. Output is about
                            // 4/3 of the input, so a 3,000,000-byte PDF becomes roughly 4,000,000
                            // characters plus about 52,600 newlines.
                            String gettexts3 = Base64.encodeToString(output.toByteArray(), Base64.DEFAULT);
                            SharedPreferences.Editor sharedpreferences = getSharedPreferences("MyApp_Settings00xbn",
                                    Context.MODE_PRIVATE).edit();
                            sharedpreferences.putString("GALLERY_BYTES", gettexts3);
                            // A successful PDF pick replaces any earlier image in the same key.
                            sharedpreferences.commit();


                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }


                    } catch (IOException e) {
                    }

                }

            }

        } else {

            // Runs for every request code other than 43, so a result for 123 shows this dialog as
            // well as the one above.
            AlertDialog dialog1 = new AlertDialog.Builder(this).create();
            dialog1.setIcon(R.mipmap.ic_launcher);
            dialog1.setTitle("Alert message");
            dialog1.setCancelable(false); // dont allow user go back or touch outside
            dialog1.setMessage("Uploading your image or picture may take  1 to 7 minutes or less than a minute.It depends with the size and processing power of your phone." + "\n\n" + "Do you wish to proceed?");
            dialog1.setButton(AlertDialog.BUTTON_NEUTRAL, "NO,cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    dialog.dismiss();

                }
            });

            dialog1.setButton(AlertDialog.BUTTON_POSITIVE, "YES,proceed", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    dialog.dismiss();

                    Bitmap bitmap = null;
                    try {


                        Uri image = intent.getData();
                        // Loads the full image behind the returned Uri; a failure leaves bitmap
                        // null.
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), image);


                        pictureView.setImageBitmap(bitmap);


                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Returning here keeps whatever GALLERY_BYTES held before, so a failed load
                    // does not blank the attachment.
                    if (bitmap == null) return;
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // Compress and encode
                    String pictex = BitmapEncoder.encodeToBase64(
                            bitmap,
                            Bitmap.CompressFormat.JPEG,
                            50,
                            stream,
                            0
                    );

                    // MAKE SHARED PREFERENCES SETTINGS
                    SharedPreferences.Editor sharedpreferences2 = getSharedPreferences("MyApp_Settings00xbn",
                            Context.MODE_PRIVATE).edit();

                    // Like the other paths, the JPEG text goes under GALLERY_BYTES for the save
                    // button to pick up.
                    sharedpreferences2.putString("GALLERY_BYTES", pictex);

                    sharedpreferences2.commit();

                }
            });
            dialog1.show();
        }
    }

    /**
     * Returns null instead of throwing when the file cannot be opened, after printing the stack
     * trace.
     */
    public static ParcelFileDescriptor openParcelFileDescriptor(
            File file) {
        ParcelFileDescriptor descriptor = null;
        try {
            descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return descriptor;
    }

    /**
     * Filled from preferences when save is pressed with a non-empty title.
     */
    String TeacherName;
    String School;
    String LearningArea;


    /**
     * Every formatted string below is taken from this one Date when the activity object is built,
     * so they agree with each other and do not change while it stays open; they use the device's
     * default time zone and locale.
     */
    public Date date = new Date();
    String dateCreated = new SimpleDateFormat("yyyy-MM-dd").
            format(date);
    String dateCreated0 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").
            format(date);
    String dateCreated1 = new SimpleDateFormat("dd/MM/yyyy  HH:mm:ss").
            format(date);
    String dateCreated3 = new SimpleDateFormat("yyyyMMddHHmmss").
            format(date);
    /**
     * "EE" gives the short weekday name in the default locale.
     */
    String dateCreated4 = new SimpleDateFormat("EE").
            format(date);
    String dateCreated5 = new SimpleDateFormat("MM").
            format(date);
    String dateCreated55 = new SimpleDateFormat("dd").
            format(date);
    String dateCreated555 = new SimpleDateFormat("yyyy").
            format(date);
    String noweek = new SimpleDateFormat("yyyy-MM-dd").
            format(date);
    String dateCreated1111 = new SimpleDateFormat("MMdd").
            format(date);


    /**
     * super is never called, so back never finishes this activity directly. The dialog is not
     * cancellable; "YES" sits on the neutral button, opens MY_LIST and finishes this activity,
     * while "NO CANCEL" only dismisses.
     */
    @SuppressLint("GestureBackNavigation")
    @Override
    public void onBackPressed() {
        AlertDialog dialog1 = new AlertDialog.Builder(this).create();
        dialog1.setIcon(R.mipmap.ic_launcher);
        dialog1.setTitle("ALERT");
        dialog1.setCancelable(false); // dont allow user go back or touch outside

        dialog1.setMessage("ARE YOU SURE YOU WANT TO EXIT THIS ACTIVITY?");
        dialog1.setButton(AlertDialog.BUTTON_NEUTRAL, "YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                // Starts the list and finishes this activity, so it leaves the back stack; the
                // database is then closed in onDestroy.
                Intent i = new Intent(MULTIPLE_CHOICE_BY_PDFF_EDIT.this, MY_LIST.class);

                startActivity(i);
                finish();
            }
        });

        dialog1.setButton(AlertDialog.BUTTON_POSITIVE, "NO CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {

            }
        });
        dialog1.show();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Relies on onCreate having opened the database.
        database.close();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz3_pdff_settings);
        pictureView = findViewById(R.id.picture1);
        saveButton = findViewById(R.id.save);
        titleEdit = findViewById(R.id.edit_title);
        pictureEdit = findViewById(R.id.edit_pic);
        // Default text; the save button reads it back along with the title.
        pictureEdit.setText("download.png");


        // AUDIO SETTINGS

        Button audiopic = (Button) findViewById(R.id.add_audio);
        // The listener has an empty body, so tapping this button does nothing.
        audiopic.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {

            }
        });

        // Resets the shared attachment to "0" on every start, so a pick from an earlier visit is
        // not saved here; saving without a new pick writes "0".
        String pxyz3 = "0";
        SharedPreferences.Editor sharedpreferences2 = getSharedPreferences("MyApp_Settings00xbn",
                Context.MODE_PRIVATE).edit();

        sharedpreferences2.putString("GALLERY_BYTES", pxyz3);

        sharedpreferences2.commit();

        //CREATE DATABASE PROGRAMS

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Android Q on, the file lives under the app-specific external files directory,
            // which needs no storage permission; older versions use the shared storage path.
            database = SQLiteDatabase.openOrCreateDatabase(new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db"), null);
        } else {
            database = SQLiteDatabase.openOrCreateDatabase(new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db")), null);
        }
        // Keeps rollback journaling, so the data stays in the single work2.db file without
        // separate WAL files.
        database.disableWriteAheadLogging();

        // Both tables are created only if missing, so restarts keep existing rows.
        database.execSQL("CREATE TABLE IF NOT EXISTS " + "work"
                + "(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");

        database.execSQL("CREATE TABLE IF NOT EXISTS " + "quizzz" + " (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        // Runs before the title is filled from TOPIC_NAME, so it counts rows whose title equals
        // the edit's text from the layout.
        long count = DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz" + " where title=?", new String[]{titleEdit.getText().toString()});


        SharedPreferences sharedpreferencesz = getSharedPreferences("MyApp_Settings00xbn",
                Context.MODE_PRIVATE);
        // An unset topic gives an empty title, which the save button then refuses.
        String quiznamez = sharedpreferencesz.getString("TOPIC_NAME", "");

        titleEdit.setText(quiznamez);


        pictureView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {

                // The picked file comes back to onActivityResult under request code 43.
                Intent intent = IntentUtils.createIntent(android.content.Intent.ACTION_GET_CONTENT, "application/pdf");
                startActivityForResult(intent, 43);

            }
        });


        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String titlea = EditTextHelper.getTrimmedText(titleEdit);
                String pictureNewName = EditTextUtils.readText(pictureEdit);
                // An empty title, or one of spaces alone, is refused.
                if (titlea.length() == 0) {


                    AlertDialog dialog1 = DialogFactory.create(
                            new AlertDialog.Builder(MULTIPLE_CHOICE_BY_PDFF_EDIT.this),
                            R.mipmap.ic_launcher,
                            "ALERT",
                            false,
                            "FILL IN TITLE FIELD FIRST."
                    );
                    dialog1.setButton(
                            AlertDialog.BUTTON_NEUTRAL,
                            "0K",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }
                    );
                    dialog1.show();
                } else {


                    SharedPreferences sharedpreferences2 = getSharedPreferences("MyApp_Settings00xbn",
                            Context.MODE_PRIVATE);
                    // NAME and SCHOOL default to empty strings when they were never stored.
                    TeacherName = sharedpreferences2.getString("NAME", "");
                    School = sharedpreferences2.getString("SCHOOL", "");


                    @SuppressLint("CommitPrefEdits") SharedPreferences zz = getSharedPreferences("MyApp_Settings00xbn",
                            Context.MODE_PRIVATE);
                    LearningArea = zz.getString("LEARNING_AREA", "nothing");
                    // Holds "0" after onCreate, or the Base64 text of the last successful pick;
                    // "nothing" appears only if the key is missing.
                    String gettexts001 = zz.getString("GALLERY_BYTES", "nothing");

                    // Changes every row with this title and adds none; a title with no matching
                    // row changes nothing and still moves on.
                    database.execSQL("update quizzz set picture=? where title=?", new Object[]{gettexts001, titlea});


                    Intent i = new Intent(
                            MULTIPLE_CHOICE_BY_PDFF_EDIT.this, MY_LIST.class);

                    // This activity is not finished here, so back from the list returns to it.
                    startActivity(i);
                }


            }


        });

    }


}
