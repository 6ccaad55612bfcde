/*
 * Lets the user create a multiple-choice assignment record: they type a title, may pick a PDF
 * whose first page is shown as a preview, and then save. onCreate opens the SQLite file, makes
 * sure the work and quizzz tables exist, clears any leftover GALLERY_BYTES and wires up the
 * picture and save views. A pick comes back through onActivityResult, which leaves Base64 text of
 * the PDF or of a compressed image in the shared preference GALLERY_BYTES. Save reads that key
 * later, so a pick must finish before save for its bytes to be stored. Save then inserts one row
 * into each table and moves to MY_LIST; back asks for confirmation first.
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
import java.util.Locale;

import zw.co.gotronicsafrica.studsys66666.R;

public class MULTIPLE_CHOICE_BY_ASSIGNMENT_SETTINGS extends Activity {

    public ImageView picture;
    public Button save;
    public EditText title, get_picture;
    public SQLiteDatabase db;
    public Date today = new Date();
    public InputStream inputStream;
    public OutputStream outputStream;
    public File myFile;
    /**
     * Fixed once, when the activity object is built, using the default locale. A record saved five
     * minutes after the screen opened still carries the opening time, in both the work date column
     * and quizzz opt1.
     */
    public String timeStamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(today);

    public MULTIPLE_CHOICE_BY_ASSIGNMENT_SETTINGS() {
        // Formats the current date in several patterns; the results are not kept
        new SimpleDateFormat("yyyy-MM-dd").format(today);
        new SimpleDateFormat("dd/MM/yyyy  HH:mm:ss").format(today);
        new SimpleDateFormat("yyyyMMddHHmmss").format(today);
        new SimpleDateFormat("EE").format(today);
        new SimpleDateFormat("MM").format(today);
        new SimpleDateFormat("dd").format(today);
        new SimpleDateFormat("yyyy").format(today);
        new SimpleDateFormat("yyyy-MM-dd").format(today);
        new SimpleDateFormat("MMdd").format(today);
    }

    /**
     * Returns a read-only descriptor for the file, or null after printing the stack trace when the
     * file cannot be opened. The caller passes the result straight to PdfiumCore.newDocument
     * without checking it.
     */
    public static ParcelFileDescriptor openParcelFileDescriptor(File file) {
        try {
            ParcelFileDescriptor parcelFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            return parcelFileDescriptor;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }


    @SuppressLint("Range")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // These local constants must match the PDF constant in onCreate, because the picker is
        // launched there with that value.
        int PDF = 43;
        int CAMERA = 123;
        if (requestCode == CAMERA) {
            // Nothing is read from the result until YES is pressed; the bitmap is taken from the
            // intent extras inside the listener.
            final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setIcon(R.mipmap.ic_launcher);
            alertDialog.setTitle("Alert message");
            String line2 = "Uploading your image or picture may take  1 to 7 minutes or less than a minute.It depends with the size and processing power of your phone.";
            String line4 = "\n\nDo you wish to proceed?";

            alertDialog.setCancelable(false);
            alertDialog.setMessage(line2 + line4);


            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "NO,cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();


                }
            });
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "YES,proceed", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();

                    Bitmap photo = (Bitmap) data.getExtras().get("data");
                    picture.setImageBitmap(photo);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();



                    // JPEG quality 50 keeps the image smaller. The Base64 text stored next is
                    // about 4/3 of the compressed size.
                    photo.compress(Bitmap.CompressFormat.JPEG, 50, stream);
                    // Base64.DEFAULT wraps the output with line breaks.
                    String bytes = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
                    // This is the same key the PDF and gallery paths write, so GALLERY_BYTES holds
                    // whichever pick finished last.
                    SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn",
                            Context.MODE_PRIVATE).edit();
                    editor.putString("GALLERY_BYTES", bytes);

                    editor.commit();


                }
            });


            alertDialog.show();


        }

        if (requestCode == PDF) {
            // Nothing was picked
            if (data == null) {
                return;
            }

            Uri path = data.getData();
            AssetFileDescriptor assetFileDescriptor = null;
            try {
                assetFileDescriptor = getApplicationContext().getContentResolver().openAssetFileDescriptor(path, "r");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }
            // A provider that cannot report a size returns -1 here, which fails the size check
            // below and so skips the copy.
            long filesize = assetFileDescriptor.getLength();

            String pdfName = null;
            String uriString = path.getScheme();
            // A null scheme would make equals throw here, since uriString is dereferenced
            // directly.
            if (uriString.equals("file")) {
                // If the URI is of the file scheme, then directly retrieve the file name from the getLastPathSegment() method.
                pdfName = path.getLastPathSegment();
            } else if (uriString.equals("content")) {
                // If the URI is of the content scheme, then use the ContentResolver's query() method to return information
                // about the content, then retrieve the name of the content from it.
                Cursor returnCursor = getContentResolver().query(path, null, null, null, null);
                if (returnCursor != null && returnCursor.moveToFirst()) {
                    // "_display_name" is the OpenableColumns display-name column. If the provider
                    // omits it, getColumnIndex gives -1.
                    int nameIndex = returnCursor.getColumnIndex("_display_name");
                    pdfName = returnCursor.getString(nameIndex);
                }
                if (returnCursor != null) {
                    returnCursor.close();
                }
            }
            String ft = ".pdf";

            // Removes every ".pdf" in the name, case-sensitively. "notes.pdf" becomes "notes", but
            // "NOTES.PDF" keeps its extension.
            // Without a name (no provider row, another scheme) the title keeps its text.
            if (pdfName != null) {
                String result = pdfName.replace(ft, "");
                // The title comes out upper-cased with fixed UK rules, so "notes" becomes "NOTES"
                // whatever the device language is.
                String formattedTitle = result.toUpperCase(Locale.UK);
                title.setText(formattedTitle);
            }

            // Ten bytes or fewer, or an unknown length of -1, skips the copy, the preview and the
            // stored bytes. The title set above is kept, and GALLERY_BYTES keeps any earlier
            // value.
            if (filesize > 10) {

                boolean copied = false;
                try {
                    // The streams are kept in fields so the finally block can close them. After a
                    // failed open, the field may still hold a stream from an earlier pick.
                    inputStream = getContentResolver().openInputStream(path);

                    // Storage PATH
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // The directory string has "new.pdf" appended directly. The reopen below
                        // builds the path the same way, so the two expressions must stay identical
                        // or the preview reads a different file.
                        myFile = new File(getApplicationContext().getExternalFilesDir(null) + "new.pdf");
                    } else {
                        myFile = new File(Environment.getExternalStorageDirectory(), "new.pdf");
                    }
                    outputStream = new FileOutputStream(myFile);

                    byte[] buffer = new byte[1024];
                    int length;
                    // Copies in 1024-byte chunks until read reports end of stream. Each pick
                    // overwrites the same new.pdf.
                    while ((length = inputStream.read(buffer)) > 0) {

                        outputStream.write(buffer, 0, length);
                    }
                    copied = true;

                } catch (IOException e) {
                    e.printStackTrace();

                } finally {
                    try {
                        // Both streams are closed before the copy is reopened. The preview and the
                        // stored bytes come from this copy, not from the picked URI; a copy that
                        // threw goes no further.
                        try {
                            if (inputStream != null) inputStream.close();
                        } finally {
                            if (outputStream != null) outputStream.close();
                        }
                        // This exception, like any failure to close a stream, is swallowed by the
                        // outer catch. The user sees no message and nothing is stored.
                        if (!copied) throw new IOException("copy incomplete");
                        File file;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            file = new File(getApplicationContext().getExternalFilesDir(null) + "new.pdf");
                        } else {
                            file = new File(Environment.getExternalStorageDirectory(), "new.pdf");
                        }

                        // The activity is passed as the context. The whole render below runs on
                        // the main thread inside onActivityResult.
                        PdfiumCore pdfiumCore = new PdfiumCore(MULTIPLE_CHOICE_BY_ASSIGNMENT_SETTINGS.this);

                        try {
                            PdfDocument pdfDocument = pdfiumCore.newDocument(openParcelFileDescriptor(file));
                            // The page must be opened before its size is read or it is rendered.
                            pdfiumCore.openPage(pdfDocument, 0);
                            // Sizes are in PDF points, and the bitmap uses one pixel per point. An
                            // A4 page of 595 by 842 points gives a 595 by 842 RGB_565 bitmap of
                            // 1,001,980 bytes.
                            int width = pdfiumCore.getPageWidthPoint(pdfDocument, 0);
                            int height = pdfiumCore.getPageHeightPoint(pdfDocument, 0);

                            Bitmap bmp1 = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);

                            // Renders page 0 from the origin at full size, so the preview fills
                            // the whole bitmap.
                            pdfiumCore.renderPageBitmap(pdfDocument, bmp1, 0, 0, 0, width, height);

                            // The document is closed before the raw bytes are read. The stored
                            // value is the copied file itself, not the rendered image.
                            pdfiumCore.closeDocument(pdfDocument);
                            picture.setImageBitmap(bmp1);
                            ByteArrayOutputStream contStream = new ByteArrayOutputStream();

                            // The file is reopened by its path string, so it is the same new.pdf
                            // that was written above.
                            String filePath = String.valueOf(file);
                            FileInputStream fileInputStream = null;
                            try {
                                fileInputStream = new FileInputStream(new File(filePath));
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                throw e;
                            }
                            byte[] bytes = new byte[1024];
                            int length = 0;
                            // A -1 from read() ends this loop; a failed read goes to the catch
                            // below, so nothing is stored.
                            while (true) {
                                try {
                                    length = fileInputStream.read(bytes);
                                    if (-1 == length) {
                                        break;
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    fileInputStream.close();
                                    throw e;
                                }
                                contStream.write(bytes, 0, length);
                            }
                            fileInputStream.close();
                            // The whole PDF is held in memory, then grown by about 4/3 as Base64.
                            // A 300,000-byte file becomes roughly 400,000 characters plus line
                            // breaks in the preferences file.
                            byte[] pdfBytes = contStream.toByteArray();
                            @SuppressLint("SdCardPath") String Adapted = Base64.encodeToString(pdfBytes, Base64.DEFAULT);

                            SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn",
                                    Context.MODE_PRIVATE).edit();
                            editor.putString("GALLERY_BYTES", Adapted);

                            // commit writes synchronously. GALLERY_BYTES is only replaced once
                            // rendering, reading and encoding have all succeeded.
                            editor.commit();

                        } catch (IOException e) {
                            // A Pdfium open or render failure, or a read failure, ends up here.
                            // The preview may already be set, but GALLERY_BYTES keeps its old
                            // value.
                            e.printStackTrace();
                        }
                    } catch (IOException ignored) {
                    }
                }


            }


        } else {

            // This branch handles the picked image's URI from data.getData(), behind the same
            // YES/NO confirmation as the camera branch.
            final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setIcon(R.mipmap.ic_launcher);
            alertDialog.setTitle("Alert message");
            String line2 = "Uploading your image or picture may take  1 to 7 minutes or less than a minute.It depends with the size and processing power of your phone.";
            String line4 = "\n\nDo you wish to proceed?";

            alertDialog.setCancelable(false);
            alertDialog.setMessage(line2 + line4);


            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "NO,cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();


                }
            });
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "YES,proceed", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();

                    Bitmap bitmap = null;
                    try {
                        Uri filepath = data.getData();
                        // A decode failure leaves bitmap null. The check below then returns,
                        // leaving the preview and GALLERY_BYTES unchanged.
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), filepath);

                        picture.setImageBitmap(bitmap);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (bitmap == null) return;
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();

                    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
                    String pictureBytes = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
                    SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn",
                            Context.MODE_PRIVATE).edit();

                    editor.putString("GALLERY_BYTES", pictureBytes);

                    editor.commit();



                }
            });



            alertDialog.show();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every findViewById below depends on ids in this layout.
        setContentView(R.layout.quiz3_pdff_settings);


        picture = findViewById(R.id.picture1);
        Button add = findViewById(R.id.add_audio);

        save = findViewById(R.id.save);


        title = findViewById(R.id.edit_title);
        get_picture = findViewById(R.id.edit_pic);


        // The text is preset here. Save reads it but does not store it.
        get_picture.setText("download.png");


        // The picture click listener captures this value. It must equal PDF in onActivityResult
        // for the picked file to reach the PDF branch.
        int PDF = 43;

        add.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {
            }
        });

        // Android 10 and later use the app-specific external directory; older versions use shared
        // external storage. The subdirectory is not created here, so it must already exist for the
        // open to succeed.
        File myPath;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            myPath = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
        } else {
            myPath = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/work2.db");
        }
        db = SQLiteDatabase.openOrCreateDatabase(myPath, null);
        // Turns off write-ahead logging, so writes go straight into the single work2.db file.
        db.disableWriteAheadLogging();

        // The work table holds one row per assignment: name, teacher, exercise_number, date and
        // database_code, in that order. The insert in save relies on that order.
        db.execSQL("CREATE TABLE IF NOT EXISTS work(" + "name" + " VARCHAR,teacher VARCHAR,exercise_number VARCHAR," + "date" + " VARCHAR," + "database_code VARCHAR);");


        // The quizzz table has eight columns. The insert in save fills them by position, so adding
        // or reordering columns here breaks that statement.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + "quizzz" + " (" + "title" + " VARCHAR," + "question" + " VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");

        DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM quizzz where title=?", new String[]{title.getText().toString()});


        SharedPreferences pref = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        pref.getString("TOPIC", "");
        // The title starts empty on every create. A title only comes from typing or from a picked
        // PDF's name.
        title.setText("");
        // A file or photo picked on an earlier visit is not saved with this assignment.
        pref.edit().remove("GALLERY_BYTES").commit();


        // Tapping the preview is the only launcher in this class. It asks for a PDF under request
        // code 43.
        picture.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {

                Intent i = new Intent("android.intent.action.GET_CONTENT");
                i.setType("application/pdf");
                startActivityForResult(i, PDF);
            }
        });


        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Trimming means "  " counts as empty, and "Quiz 1 " is checked and stored as
                // "Quiz 1".
                String Priid = title.getText().toString().trim();
                String g_pic = get_picture.getText().toString();

                // An empty title, or one of spaces alone, stops the save with an alert and changes
                // nothing in the database.
                if (Priid.length() == 0) {

                    AlertDialog alertDialog = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_ASSIGNMENT_SETTINGS.this).create();
                    alertDialog.setIcon(R.mipmap.ic_launcher);
                    alertDialog.setTitle("ALERT");
                    alertDialog.setCancelable(false);
                    alertDialog.setMessage("FILL IN TITLE FIELD FIRST.");
                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    alertDialog.show();
                } else

                {


                    SharedPreferences pref = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                    String teacher = pref.getString("NAME", "");
                    // Both values default to "". With neither set, the teacher column holds just a
                    // line break.
                    String schoolName = pref.getString("SCHOOL", "");


                    // Only the work table is checked for duplicates. A matching title already in
                    // quizzz does not stop the save.
                    String sql = "SELECT * FROM work where name=?";

                    Cursor cursor = db.rawQuery(sql, new String[]{Priid});


                    if (cursor.getCount() == 0) {
                        // Save is disabled before inserting, so a second tap cannot add more rows
                        // before the activity finishes.
                        save.setEnabled(false);

                        SharedPreferences pref1 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        String assignmentName = pref1.getString("LEARNING_AREA", "nothing");
                        String number = pref1.getString("ASS", "nothing");
                        // GALLERY_BYTES is removed in onCreate. Without a successful pick since
                        // then, the picture column gets the text "nothing".
                        String bytes_name = pref1.getString("GALLERY_BYTES", "nothing");

                        String table = "INSERT INTO work VALUES(?,?,?,?,?);";
                        // teacher and school are joined with a newline in one column. ASS goes
                        // into exercise_number and LEARNING_AREA into database_code.
                        db.execSQL(table, new Object[]{Priid,
                                teacher + "\n" + schoolName,
                                number,
                                timeStamp, assignmentName});

                        // Columns in order: title, an empty question, the timestamp in opt1, '0'
                        // in opt2 to opt4, 'nothing' in correct, and the picked bytes in picture.
                        db.execSQL("INSERT INTO quizzz VALUES(?,'',?,'0','0','0','nothing',?);",
                                new Object[]{Priid, timeStamp, bytes_name});


                        Intent intent = new Intent(MULTIPLE_CHOICE_BY_ASSIGNMENT_SETTINGS.this, MY_LIST.class);
                        startActivity(intent);
                        finish();
                    } else {
                        // One alert is shown for each matching row, so two existing "TEST" rows
                        // stack two dialogs.
                        while (cursor.moveToNext()) {
                            AlertDialog alertDialog = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_ASSIGNMENT_SETTINGS.this).create();
                            alertDialog.setIcon(R.mipmap.ic_launcher);
                            alertDialog.setTitle("ALERT");
                            alertDialog.setCancelable(false);
                            alertDialog.setMessage("RECORD ALREADY EXIST.CHANGE YOUR TITLE NAME");
                            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {

                                            // Save is not disabled on this path, so pressing OK
                                            // leaves it enabled as before.
                                            save.setEnabled(true);

                                        }
                                    });
                            alertDialog.show();


                        }


                    }
                    // The cursor is closed on both paths. On the insert path this happens after
                    // finish has been requested.
                    cursor.close();

                }
            }

        });


    }


    @SuppressLint("GestureBackNavigation")
    @Override
    public void onBackPressed() {
        // Back never calls super. The user leaves only through YES, which opens MY_LIST and finishes
        // this activity.
        final AlertDialog alertDialog = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_ASSIGNMENT_SETTINGS.this).create();

        alertDialog.setIcon(R.mipmap.ic_launcher);
        alertDialog.setTitle("ALERT");

        // Setting Dialog Message
        alertDialog.setCancelable(false);
        alertDialog.setMessage("ARE YOU SURE YOU WANT TO EXIT THIS ACTIVITY?");

        // Setting YES Button
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                Intent intent = new Intent(MULTIPLE_CHOICE_BY_ASSIGNMENT_SETTINGS.this, MY_LIST.class);
                startActivity(intent);
                finish();


            }
        });
        // The cancel button has no action of its own; the dialog closes and the screen stays.
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "NO CANCEL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });


        alertDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This closes the database opened in onCreate. Any use of db after this point would fail.
        db.close();
    }

    @Override
    public void onPause() {
        super.onPause();


    }
}
