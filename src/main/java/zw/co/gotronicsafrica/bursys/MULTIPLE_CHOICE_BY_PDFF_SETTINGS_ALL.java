/*
 * Lets a user pick a PDF, stores it as base64 with a first-page thumbnail, and saves it under a
 * title as a new record in a local SQLite database. Tapping the picture opens a document picker
 * (request 43). onActivityResult copies the picked file to a local new.pdf, renders page one with
 * Pdfium, and leaves both base64 strings in the "MyApp_Settings00xbn" preferences as GALLERY_BYTES
 * and THUMB. Save reads them back from there and inserts one row into work and one into quizzz, so
 * a pick must finish before Save to include the file. The database opened in onCreate is shared by
 * the save handler and closed in onDestroy.
 */
package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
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
import android.provider.OpenableColumns;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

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
import java.util.Date;
import java.util.Locale;

import zw.co.gotronicsafrica.studsys66666.R;

public class MULTIPLE_CHOICE_BY_PDFF_SETTINGS_ALL extends AppCompatActivity {


    public ImageView pictureView;

    public Button saveButton;

    public EditText titleField, pictureName;

    public File pdfFile;


    public SQLiteDatabase database;
    /**
     * These are fields so that the finally block in onActivityResult can close whichever streams
     * the copy managed to open.
     */
    public InputStream pdfInput;
    public OutputStream pdfOutput;

    /**
     * Field initializers run in declaration order, so now is set before any format uses it;
     * timestamp (pattern yyyy-MM-dd HH:mm:ss, default locale) therefore records when this screen
     * was created, not when Save is tapped.
     */
    public Date now = new Date();
    java.text.DateFormat df = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    java.text.DateFormat df2add0 = new java.text.SimpleDateFormat("yyyy-MM-dd");
    String df000 = df2add0.format(now);
    public String timestamp = df.format(now);

    java.text.DateFormat df2 = new java.text.SimpleDateFormat("dd/MM/yyyy  HH:mm:ss");
    java.text.DateFormat df3 = new java.text.SimpleDateFormat("yyyyMMddHHmmss");
    java.text.DateFormat df04 = new java.text.SimpleDateFormat("EE");
    java.text.DateFormat df05 = new java.text.SimpleDateFormat("MM");
    java.text.DateFormat df06 = new java.text.SimpleDateFormat("dd");
    java.text.DateFormat df07 = new java.text.SimpleDateFormat("yyyy");
    java.text.DateFormat df08 = new java.text.SimpleDateFormat("yyyy-MM-dd");
    java.text.DateFormat df09 = new java.text.SimpleDateFormat("MMdd");

    String df002 = df2.format(now);
    String df003 = df3.format(now);
    String df004 = df04.format(now);
    String df005 = df05.format(now);
    String df006 = df06.format(now);
    String df007 = df07.format(now);
    String df008 = df08.format(now);
    String df009 = df09.format(now);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.quiz3_pdff_settings);

        pictureView = (ImageView) findViewById(R.id.picture1);


        saveButton = (Button) findViewById(R.id.save);
        titleField = (EditText) findViewById(R.id.edit_title);

        pictureName = (EditText) findViewById(R.id.edit_pic);
        pictureName.setText("download.png");

        // delete any pdf copied earlier

        File downloadDirectory;

        // The path comes from appending "new.pdf" to the directory string, the same expression the
        // copy in onActivityResult uses, so this delete removes the file a previous pick left
        // behind.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
            downloadDirectory = new File(getApplicationContext().getExternalFilesDir(null) + "new.pdf");
        } else {
            downloadDirectory = new File(Environment.getExternalStorageDirectory(), "new.pdf");
        }

        // delete returns false when there is no such file; the result is not acted on.
        boolean deleted = downloadDirectory.delete();


        ((Button)findViewById(R.id.add_audio)).setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(final View v) {


            }

        });

        SharedPreferences sharedPreferences = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        SharedPreferences.Editor myEdit = sharedPreferences.edit();

        // GALLERY_BYTES is reset on every open, so a Save without a pick on this screen stores "0"
        // as the picture instead of a PDF picked earlier; commit writes synchronously.
        myEdit.putString("GALLERY_BYTES","0");
        myEdit.commit();


        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
            // On Android 10 and later the database sits under the app's external files directory,
            // and on older versions under the shared storage root, in both cases as "TEACHER
            // STUDSYS+ Database/work2.db".
            database=SQLiteDatabase.openOrCreateDatabase(new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db"), null);
        } else      database=SQLiteDatabase.openOrCreateDatabase(new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/work2.db"), null);

        // With write-ahead logging off, committed writes go straight into work2.db rather than
        // into a separate -wal file.
        database.disableWriteAheadLogging();


        //work table
        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");

        //quizzz table
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        String soundx = "SELECT COUNT(*) FROM quizzz where title='" + titleField.getText().toString() + "'";
        long C1 = DatabaseUtils.longForQuery(database, soundx, null);
        SharedPreferences getTopic = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

        String topic = getTopic.getString("TOPIC", "");

        // The title starts empty, so it is either typed or filled in from the picked file's name
        // in onActivityResult.
        titleField.setText("");



        pictureView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(final View v) {

                // let the user pick a pdf document
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.setType("application/pdf");

                // Request code 43 is the one onActivityResult matches to run the copy and
                // thumbnail steps.
                startActivityForResult(intent, 43);



            }

        });

        saveButton.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {


                // Trimming and uppercasing with the UK locale turn " notes " into "NOTES", which
                // matches how a picked file's name is uppercased, so duplicate checks compare like
                // with like.
                String title = titleField.getText().toString().trim().toUpperCase(Locale.UK);  // get description


                String pic = pictureName.getText().toString();  // get image

                // An empty title, or one of spaces alone, is refused.
                if (title.length()==0)

                {
                    AlertDialog alert = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_PDFF_SETTINGS_ALL.this).create();
                    alert.setIcon(R.mipmap.ic_launcher);
                    alert.setTitle("ALERT");
                    alert.setCancelable(false);
                    alert.setMessage("FILL IN TITLE FIELD FIRST.");
                    alert.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                        }
                    });
                    alert.show();

                } else {


                    SharedPreferences sharedPreferences = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

                    String student = sharedPreferences.getString("NAME", "");
                    String school = sharedPreferences.getString("SCHOOL", "");

                    String Query = "SELECT * FROM work where name=?";
                    // The title is bound as a parameter and compared with work.name, so saving
                    // "NOTES" twice makes the second attempt find a row and show the duplicate
                    // alert.
                    Cursor cursor = database.rawQuery(Query, new String[]{title});
                    int cx = cursor.getCount();
                    if (cx == 0) {

                        // Disabling the button before inserting stops a second tap from inserting
                        // the same title again before finish takes effect.
                        saveButton.setEnabled(false);

                        SharedPreferences sharedPreferences5 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

                        String la = sharedPreferences5.getString("LEARNING_AREA", "nothing");
                        String se = "";
                        // GALLERY_BYTES holds the base64 PDF from a successful pick on this
                        // screen, otherwise "0"; THUMB is written only by a successful pick and
                        // falls back to "nothing" when never set.
                        String myPicture = sharedPreferences5.getString("GALLERY_BYTES", "nothing");
                        String thu = sharedPreferences5.getString("THUMB", "nothing");
                        String x49 = "INSERT INTO work VALUES(?,?,?,?,?);";

                        // The insert is positional, so by the column order created above, name
                        // gets the title, teacher gets "", exercise_number gets "pdf", date gets
                        // the thumbnail and database_code gets the learning area.
                        database.execSQL(x49, new Object[]{title, se, "pdf", thu, la});
                        // Positionally, title gets the title, question gets "", opt1 gets the
                        // timestamp, opt2 to opt4 get "0", correct gets "nothing" and picture gets
                        // the base64 PDF.
                        database.execSQL("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);",
                                new Object[]{title, "", timestamp, "0", "0", "0", "nothing", myPicture});

                        // After a successful save the screen moves to the teacher list and
                        // finishes, so back will not return to this form.
                        Intent theIntent = new Intent(MULTIPLE_CHOICE_BY_PDFF_SETTINGS_ALL.this, MY_LIST2_TEACHERS.class);
                        startActivity(theIntent);
                        finish();

                    } else {

                        // One alert is built and shown for each row with the same name, so
                        // duplicate rows produce stacked dialogs.
                        while (cursor.moveToNext()) {

                            AlertDialog alert = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_PDFF_SETTINGS_ALL.this).create();
                            alert.setIcon(R.mipmap.ic_launcher);
                            alert.setTitle("ALERT");
                            alert.setCancelable(false);
                            alert.setMessage("RECORD ALREADY EXIST.CHANGE YOUR TITLE NAME");
                            alert.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // OK re-enables Save so the user can retry with a changed
                                    // title.
                                    saveButton.setEnabled(true);


                                }
                            });
                            alert.show();


                        }


                    }





                    // The cursor is closed on both the insert path and the duplicate path; the
                    // dialogs do not read from it.
                    cursor.close();
                } } });

    }






    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.content, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case  R.id.one: {

                // Each menu choice starts another screen and finishes this one, dropping any
                // unsaved pick.
                Intent theIntent = new Intent(this, TEXT_IMAGES_PDF_SETTINGS.class);
                startActivity(theIntent);
                finish();

                return true;
            }

            case R.id.three:

                Intent theIntent = new Intent(this, AI_CONTENT_CREATOR_PDF.class);
                startActivity(theIntent);
                finish();

                return true;
            case R.id.four:

                Intent intent = new Intent(this, AI_CONTENT_CREATOR_PDF_HTML.class);
                startActivity(intent);
                finish();

                return true;


            default:
                // Returning false lets the framework carry on its own handling of items not
                // matched here.
                return false;
        }
    }


    /**
     * super is not called, so back never closes the screen directly. YES opens the teacher list
     * and finishes this activity, and NO CANCEL does nothing.
     */
    @SuppressLint("GestureBackNavigation")
    @Override
    public void onBackPressed() {

        AlertDialog alert = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_PDFF_SETTINGS_ALL.this).create();
        alert.setIcon(R.mipmap.ic_launcher);
        alert.setTitle("ALERT");
        // With cancel disabled, the dialog closes only through one of its two buttons.
        alert.setCancelable(false);
        alert.setMessage("ARE YOU SURE YOU WANT TO EXIT THIS ACTIVITY?");
        alert.setButton(DialogInterface.BUTTON_NEUTRAL, "YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                Intent intent = new Intent(MULTIPLE_CHOICE_BY_PDFF_SETTINGS_ALL.this, MY_LIST2_TEACHERS.class);
                startActivity(intent);
                finish();
            }
        });
        alert.setButton(DialogInterface.BUTTON_POSITIVE, "NO CANCEL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {


            }
        });
        alert.show();


    }


    @SuppressLint("Range")
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent resultIntent) {
        super.onActivityResult(requestCode, resultCode, resultIntent);

        // This branch asks for confirmation first; only YES reads the returned image and stores
        // it.
        if ((requestCode == 123 )) {

            AlertDialog alert = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_PDFF_SETTINGS_ALL.this).create();
            alert.setIcon(R.mipmap.ic_launcher);
            alert.setTitle("Alert message");
            alert.setCancelable(false);
            alert.setMessage("Uploading your image or picture may take  1 to 7 minutes or less than a minute."+ "It depends with the size and processing power of your phone." + "\n\nDo you wish to proceed?");
            alert.setButton(AlertDialog.BUTTON_NEUTRAL, "NO,cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();


                }
            });
            {alert.setButton(AlertDialog.BUTTON_POSITIVE, "YES,proceed", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();

                    // The Bitmap comes from the "data" extra of the result Intent.
                    Bitmap photo = (Bitmap) resultIntent.getExtras().get("data");


                    pictureView.setImageBitmap(photo);
                    ByteArrayOutputStream out = new ByteArrayOutputStream();


                    // Compressing to JPEG at quality 50 before base64 keeps the stored string
                    // smaller than raw pixels would be.
                    photo.compress(Bitmap.CompressFormat.JPEG, 50, out);
                    String encodedImage2= Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);


                    SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    // This overwrites GALLERY_BYTES, replacing any PDF bytes stored by a pick on
                    // this screen.
                    editor.putString("GALLERY_BYTES",encodedImage2);
                    editor.commit();



                }
            });
            }
            alert.show();



        }






        // A null result Intent, which is what a picker dismissed without a choice returns, skips
        // all of this.
        if (requestCode == 43 && resultIntent != null) {
            final Uri uri = resultIntent.getData();

            AssetFileDescriptor fileDescriptor ;
            try {
                // The descriptor is opened only to read the length and is then closed; if the
                // document cannot be opened, handling stops with the title and preferences
                // unchanged.
                fileDescriptor = getApplicationContext().getContentResolver().openAssetFileDescriptor(uri, "r");
            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
                return;
            }

            // The length is -1 when the provider cannot tell it, which passes the size test below
            // and relies on the byte count in the copy loop.
            long fileSize = fileDescriptor.getLength();
            try {
                fileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // A file Uri gives its name from the last path segment, a content Uri from its
            // DISPLAY_NAME column, and any other scheme gives no name.
            String scheme = uri.getScheme();

            String displayName1;
            if (scheme.equals("file")) {
                displayName1 = uri.getLastPathSegment();
            } else if (scheme.equals("content")) {
                Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    displayName1 = cursor.getString(columnIndex);
                }
                else {
                    displayName1 = null;

                }
                if (cursor != null) {
                    cursor.close();
                }
            }

            else
            {
                displayName1 = null;
            }

            // replace is case sensitive and removes every occurrence: "notes.pdf" becomes "NOTES",
            // but "NOTES.PDF" keeps its extension. Without a name the title keeps its text.
            if (displayName1 != null) {
                String res = displayName1.replace(".pdf", "");
                titleField.setText(res.toUpperCase(Locale.UK));
            }

            // only small pdf files are accepted; a size the provider cannot tell (-1) is checked
            // while the file is copied
            if (fileSize < 1216063) {

                // copied turns true only after the whole stream is read without error; the finally
                // block checks it before rendering.
                boolean copied = false;
                try {

                    // copy the picked pdf to a local file
                    pdfInput = getContentResolver().openInputStream(uri);
                    File pdfDirPath;

                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
                        pdfDirPath = new File(getApplicationContext().getExternalFilesDir(null) + "new.pdf");
                    } else      pdfDirPath = new File(Environment.getExternalStorageDirectory(), "new.pdf");



                    pdfFile = pdfDirPath;
                    // FileOutputStream truncates any existing new.pdf, so a shorter pick does not
                    // keep bytes left from a longer one.
                    pdfOutput = new FileOutputStream(pdfDirPath);
                    byte[] buffer = new byte[1024];
                    int length = -1;

                    int total = 0;
                    // With full 1024-byte reads, the 1188th read brings total to 1216512, which is
                    // over the limit, so the loop throws before writing that chunk; a partial
                    // new.pdf of 1215488 bytes stays until it is overwritten or deleted on the
                    // next open.
                    while ((length = pdfInput.read(buffer)) > 0) {
                        total += length;
                        if (total >= 1216063) {
                            throw new IOException("file too big");
                        }
                        pdfOutput.write(buffer, 0, length);
                    }
                    copied = true;


                } catch (IOException e) {
                    e.printStackTrace();
                } finally {

                    // This runs in finally, but the render and base64 steps are skipped when the
                    // copy above threw.
                    try {


                        // Closing the output first flushes the copy, so Pdfium and the re-read
                        // below see the complete file.
                        if (pdfInput != null) pdfInput.close();
                        if (pdfOutput != null) pdfOutput.close();
                        // This throw lands in the outer catch of this finally block, which ignores
                        // it, so a failed copy stores nothing.
                        if (!copied) throw new IOException("copy incomplete");


                        File x01;
                        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
                            x01 = new File(getApplicationContext().getExternalFilesDir(null) + "new.pdf");
                        } else      x01 = new File(Environment.getExternalStorageDirectory(), "new.pdf");




                        PdfiumCore pdfiumCore = new PdfiumCore(this);
                        PdfDocument pdfDocument = null;
                        try {
                            // render the first page as a thumbnail
                            pdfDocument = pdfiumCore.newDocument(openPdfDescriptor(x01));

                            pdfiumCore.openPage(pdfDocument, 0);

                            // Sizes are in PDF points, so an A4 page of 595 by 842 points gives a
                            // 595 by 842 bitmap.
                            int width = pdfiumCore.getPageWidthPoint(pdfDocument, 0);
                            int height = pdfiumCore.getPageHeightPoint(pdfDocument, 0);

                            // RGB_565 uses two bytes per pixel, so that A4 page takes 595 × 842 ×
                            // 2 = 1001980 bytes before compression.
                            Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                            pdfiumCore.renderPageBitmap(pdfDocument, bmp, 0, 0, 0, width, height);



                            // The document is closed as soon as the page is rendered; the bitmap
                            // is all the later steps need.
                            pdfiumCore.closeDocument(pdfDocument);


                            ByteArrayOutputStream stream= new ByteArrayOutputStream();
                            bmp.compress(Bitmap.CompressFormat.JPEG,50,stream);
                            byte[] buh = stream.toByteArray();

                            // The thumbnail is JPEG at quality 50, base64-encoded with the DEFAULT
                            // flag, which inserts line breaks into the output.
                            String Thumb = android.util.Base64.encodeToString(buh,android.util.Base64.DEFAULT);


                            // The thumbnail is shown before the full file is read back, so it can
                            // stay visible even when that later read fails and nothing is stored.
                            pictureView.setImageBitmap(bmp);

                            // read the whole pdf back to store it as base64
                            ByteArrayOutputStream outy= new ByteArrayOutputStream();

                            // The file read back is the same new.pdf that was just copied and
                            // rendered.
                            File imgFile = new  File(String.valueOf(x01));
                            FileInputStream fis = null;
                            fis = new FileInputStream(imgFile);
                            byte[] bufxy = new byte[1024];
                            int read1 = 0;
                            while (true) {
                                try {
                                    read1 = fis.read(bufxy);
                                    // -1 marks end of file. An IOException closes the stream and
                                    // goes to the catch below, so nothing is stored.
                                    if (read1 == -1) {
                                        break;
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    fis.close();
                                    throw e;
                                }
                                outy.write(bufxy, 0, read1);
                            }
                            fis.close();

                            // Base64 makes the string about four thirds of the file size, so a
                            // 900000-byte PDF gives 1200000 characters plus line breaks.
                            String encodedImage2= Base64.encodeToString(outy.toByteArray(),Base64.DEFAULT);

                            SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putString("GALLERY_BYTES",encodedImage2);
                            editor.putString("THUMB",Thumb);
                            // Both keys are written in one commit and only after rendering and
                            // reading succeed, so GALLERY_BYTES and THUMB come from the same pick.
                            editor.commit();

                        } catch (IOException e) {
                            // On failure neither key changes, although the title has already been
                            // taken from the file name.
                            e.printStackTrace();
                        }




                    } catch (IOException e) {
                        // failures while closing the streams, or of the copy, are ignored
                    }

                }


            } else {
                AlertDialog alert = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_PDFF_SETTINGS_ALL.this).create();
                alert.setIcon(R.mipmap.ic_launcher);
                alert.setTitle("Alert message");
                alert.setCancelable(false);
                // Both buttons only close the dialog; the title set from the file name stays.
                alert.setMessage("THE FILE IS TOO BIG." + "\n" + "UPLOAD THE PDF LESS THAN 1MB. COMPRESS YOUR PDF");
                alert.setButton(AlertDialog.BUTTON_NEUTRAL, "Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();



                    }


                });
                alert.setButton(AlertDialog.BUTTON_POSITIVE, "Okay", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();



                    }


                });

                alert.show();
            }


        }

    }






    /**
     * Returns a read-only descriptor for the file, or null after printing the stack trace when the
     * file cannot be found.
     */
    public static ParcelFileDescriptor openPdfDescriptor(File file) {
        try {
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The database is closed before the superclass teardown.
        database.close();
        super.onDestroy();
    }






}
