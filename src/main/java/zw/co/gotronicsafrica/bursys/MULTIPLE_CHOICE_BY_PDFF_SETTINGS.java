/*
 * Lets the user pick a PDF, keeps it as Base64 text in shared preferences, and saves it under a
 * title into a local SQLite database. Tapping the picture starts a PDF chooser; onActivityResult
 * copies the chosen file to a scratch file named new.pdf, renders its first page with Pdfium into
 * the image view, and stores the whole file as GALLERY_BYTES and a JPEG of that page as THUMB. The
 * save button reads those keys back and inserts one row into work and one into quizzz, unless work
 * already has a row with that title. The preferences file MyApp_Settings00xbn is the only link
 * between picking and saving, so a pick must finish before the save for its bytes to be stored.
 * The database is opened in onCreate and closed in onDestroy.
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

import app.ui.BitmapEncoder;
import app.ui.BitmapViewHelper;
import app.ui.DialogFactory;
import app.ui.EditTextUtils;
import app.ui2.EditTextHelper;

import zw.co.gotronicsafrica.studsys66666.R;

public class MULTIPLE_CHOICE_BY_PDFF_SETTINGS extends Activity {
    /**
     * Opens the PDF chooser when tapped and also shows the rendered first page once a pick
     * succeeds.
     */
    public ImageView pictureView;
    public Button saveButton;
    public EditText titleField,pictureNameField;
    /**
     * Kept as fields so the finally block in onActivityResult can close whichever streams the copy
     * managed to open.
     */
    public InputStream inputStream;
    public OutputStream outputStream;
    public File outputFile;
    /**
     * Opened in onCreate, used by the save handler, and closed in onDestroy.
     */
    public SQLiteDatabase database;
    /**
     * Every formatted string below is taken once, when the activity object is built, so
     * currentDate records when the screen opened rather than when Save was tapped; opened at
     * 09:00:00 and saved at 09:20 still stores 09:00:00.
     */
    public Date date = new Date();
    String logDate = new SimpleDateFormat("yyyy-MM-dd").format(date);
    public String currentDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    String timeStamp = new SimpleDateFormat("dd/MM/yyyy  HH:mm:ss").format(date);
    String timeStampDB = new SimpleDateFormat("yyyyMMddHHmmss").format(date);
    String day = new SimpleDateFormat("EE").format(date);
    String month = new SimpleDateFormat("MM").format(date);
    String date2 = new SimpleDateFormat("dd").format(date);
    String year = new SimpleDateFormat("yyyy").format(date);
    String timeStampDB2 = new SimpleDateFormat("yyyy-MM-dd").format(date);
    String timeStampDB3 = new SimpleDateFormat("MMdd").format(date);


    /**
     * Returns null instead of throwing when the file is missing, after printing the stack trace;
     * the caller passes the result straight to Pdfium.
     */
    public static ParcelFileDescriptor openReadOnly(File file) {
        try {
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Handles two results. Request 123 confirms and stores a Bitmap from the extras, and request
     * 43 copies, previews and stores a picked PDF. Both write the same GALLERY_BYTES key, so
     * whichever result arrives last is what a later save stores.
     */
    @Override
    @SuppressLint("Range")
    public void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This branch does not check resultCode; it only asks for confirmation, and the work
        // happens under YES.
        if(requestCode==123){
            final AlertDialog dialog=new AlertDialog.Builder(this).create();
            dialog.setIcon(R.mipmap.ic_launcher);
            dialog.setTitle("Alert message");dialog.setCancelable(false);
            dialog.setMessage("Uploading your image or picture may take  1 to 7 minutes or less than a minute.It depends with the size and processing power of your phone.\n\nDo you wish to proceed?");
            dialog.setButton(AlertDialog.BUTTON_NEUTRAL,"NO,cancel",new DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            dialog.setButton(AlertDialog.BUTTON_POSITIVE,"YES,proceed",new DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    // Expects the result extras to carry a Bitmap under the key "data"; NO leaves
                    // preferences untouched.
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    ByteArrayOutputStream baos3 = BitmapViewHelper.setBitmapAndCreateStream(pictureView, bitmap);

                    String encodedImage = BitmapEncoder.encodeToBase64(bitmap, Bitmap.CompressFormat.JPEG, 50, baos3, 0);
                    SharedPreferences sharedpreferences9 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor9 = sharedpreferences9.edit();
                    // Overwrites any PDF bytes stored by an earlier request 43 result, while THUMB
                    // keeps its previous value.
                    editor9.putString("GALLERY_BYTES", encodedImage);
                    editor9.commit();

                }
            });
            dialog.show();
        }
        // A separate if rather than an else, so it is request 43 alone that reaches this branch,
        // and only with a successful, non-null result.
        if(requestCode==43 && resultCode==RESULT_OK && data!=null) {
            Uri uri = data.getData();


            // The descriptor serves only to learn the length and is closed right away; the content
            // itself is read through openInputStream further down.
            AssetFileDescriptor assetFileDescriptor = null;
            try {
                assetFileDescriptor = getApplicationContext().getContentResolver().openAssetFileDescriptor( uri , "r" );
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }
            long size1=assetFileDescriptor.getLength();
            try {
                assetFileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            String uriString = uri.getScheme();
            String displayName = null;
            if (uriString.equals("file")) {
                displayName = uri.getLastPathSegment();

            } else if (uriString.equals("content")) {

                // A null projection returns every column, and DISPLAY_NAME is read from the first
                // row; the Range lint warning about getColumnIndex returning -1 is suppressed on
                // the method.
                Cursor uriCursor = getContentResolver().query(uri, null, null, null, null);
                if (uriCursor != null && uriCursor.moveToFirst()) {


                    displayName = uriCursor.getString(uriCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
                if (uriCursor != null) uriCursor.close();
            }
            // Removes every lowercase ".pdf" occurrence, case-sensitive; for example "Week 3.pdf"
            // becomes "WEEK 3", while "Notes.PDF" keeps its extension.
            // Without a name (no provider row, another scheme) the title keeps its text.
            if (displayName != null) {
                String newNameH=displayName.replace(".pdf","");
                titleField.setText(newNameH.toUpperCase(Locale.UK));
            }
            // Only files shorter than 1216063 bytes are copied and rendered; anything larger shows
            // the too-big dialog instead. A provider that cannot tell the size reports -1, so the
            // copy below counts the bytes and stops at the same limit, keeping nothing.
            if(size1<1216063) {
                boolean copied = false;
                try {
                    inputStream = getContentResolver().openInputStream(uri);
                    // The same two-way path choice appears in onCreate and in the finally block;
                    // all three must yield one path, because this writes the file that onCreate
                    // deletes and the finally block reads.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                        outputFile = new File(getApplicationContext().getExternalFilesDir(null) + "new.pdf");
                    } else {
                        outputFile = new File(Environment.getExternalStorageDirectory(), "new.pdf");
                    }
                    outputStream = new FileOutputStream(outputFile);
                    int read = 0;
                    byte[] bytes = new byte[1024];

                    int total = 0;
                    // Copies in 1024-byte chunks while counting bytes, so the limit holds even
                    // when the provider reported no length.
                    while ((read = inputStream.read(bytes)) > 0) {
                        total += read;
                        // A running total of exactly 1216063 already throws, matching the strict
                        // less-than check on size1, and the chunk that crosses the limit is never
                        // written.
                        if (total >= 1216063) {
                            throw new IOException("file too big");
                        }

                        outputStream.write(bytes, 0, read);

                    }
                    // Set only after the loop ends normally; the finally block uses it to tell a
                    // full copy from a failed or oversized one.
                    copied = true;
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Rendering and storing sit in finally, after both streams are closed; a copy
                    // that threw goes no further.
                    try {
                        try {
                            if (inputStream != null) inputStream.close();
                        } finally {
                            if (outputStream != null) outputStream.close();
                        }
                        // Thrown into the outer catch, which skips rendering and storing and
                        // leaves the previous preference values as they were.
                        if (!copied) throw new IOException("copy incomplete");
                        File file2;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            file2 = new File(getApplicationContext().getExternalFilesDir(null) + "new.pdf");
                        } else {
                            file2 = new File(Environment.getExternalStorageDirectory(), "new.pdf");
                        }
                        PdfiumCore pdfiumCore = new PdfiumCore(MULTIPLE_CHOICE_BY_PDFF_SETTINGS.this);
                        try {

                            // The page is opened before its size is read or it is rendered, and
                            // the document is closed once the bitmap is filled.
                            PdfDocument pdfDocument = pdfiumCore.newDocument(openReadOnly(file2));
                            pdfiumCore.openPage(pdfDocument, 0);
                            // Page sizes in points are used directly as pixel sizes; a 612 by 792
                            // point page gives a 612 by 792 bitmap, which at RGB_565's 2 bytes per
                            // pixel takes 969,408 bytes.
                            int width = pdfiumCore.getPageWidthPoint(pdfDocument, 0);
                            int height = pdfiumCore.getPageHeightPoint(pdfDocument, 0);
                            Bitmap bm = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                            pdfiumCore.renderPageBitmap(pdfDocument, bm, 0, 0, 0, width, height);
                            pdfiumCore.closeDocument(pdfDocument);
                            ByteArrayOutputStream baos4 = new ByteArrayOutputStream();
                            // The thumbnail is JPEG at quality 50, so it is usually far smaller
                            // than the bitmap shown in the view.
                            bm.compress(Bitmap.CompressFormat.JPEG, 50, baos4);
                            byte[] b = baos4.toByteArray();
                            // Base64.DEFAULT wraps its output with line breaks; the string is
                            // stored as it is and read back unchanged by the save handler.
                            String encodedThumb = Base64.encodeToString(b, Base64.DEFAULT);
                            pictureView.setImageBitmap(bm);
                            ByteArrayOutputStream bos = new ByteArrayOutputStream();
                            InputStream fis = null;
                            // Rereads the copied file from disk to get its raw bytes, since the
                            // copy loop above did not keep them in memory.
                            try {
                                fis = new FileInputStream(new File(String.valueOf(file2)));
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                throw e;
                            }
                            byte[] buf = new byte[1024];
                            int n = 0;
                            while (true) {
                                try {
                                    n = fis.read(buf);
                                    if (-1 == n) {
                                        break;
                                    }
                                } catch (IOException e) {
                                    // a failed read goes to the catch below, so nothing is stored
                                    e.printStackTrace();
                                    fis.close();
                                    throw e;
                                }
                                bos.write(buf, 0, n);
                            }
                            fis.close();
                            byte[] plusImageBytes = bos.toByteArray();
                            // Base64 grows the data by about a third, so a PDF just under the
                            // 1216063-byte limit becomes roughly 1.6 million characters in
                            // preferences.
                            String encodedHomework = Base64.encodeToString(plusImageBytes, Base64.DEFAULT);
                            SharedPreferences sharedpreferences = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString("GALLERY_BYTES", encodedHomework);
                            editor.putString("THUMB", encodedThumb);
                            // commit writes synchronously before the callback returns, so a save
                            // tapped afterwards reads both new values.
                            editor.commit();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } catch (IOException e) {
                        // failures while closing the streams, or of the copy, are ignored
                    }
                }
            }
            else
            {

                // Shown when the reported size is 1216063 bytes or more; nothing is copied and the
                // stored preferences stay as they were.
                final AlertDialog dialog=new AlertDialog.Builder(this).create();
                dialog.setIcon(R.mipmap.ic_launcher);
                dialog.setTitle("Alert message");dialog.setCancelable(false);
                dialog.setMessage("THE FILE IS TOO BIG.\nUPLOAD THE PDF LESS THAN 1MB. COMPRESS YOUR PDF");
                dialog.setButton(AlertDialog.BUTTON_NEUTRAL,"Cancel",new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();

                    }
                });
                dialog.setButton(AlertDialog.BUTTON_POSITIVE,"Okay",new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        dialogInterface.cancel();
                    }
                });
                dialog.show();
            }
        }


    }
    
	    
	    
	    /**
	     * Replaces the default back action with a confirmation; since super is not called, back
	     * alone never leaves the screen.
	     */
	    @Override
	    @SuppressLint("GestureBackNavigation")
		public void onBackPressed(){
	    	
				final AlertDialog dialog=new AlertDialog.Builder(this).create();
				dialog.setIcon(R.mipmap.ic_launcher);
				dialog.setTitle("ALERT");
				dialog.setCancelable(false);
				dialog.setMessage("ARE YOU SURE YOU WANT TO EXIT THIS ACTIVITY?");
				// YES is placed on the neutral button; it opens the teacher list and finishes this
				// activity so it is not left on the back stack.
				dialog.setButton(AlertDialog.BUTTON_NEUTRAL,"YES",new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						Intent someIntent=new Intent(MULTIPLE_CHOICE_BY_PDFF_SETTINGS.this,MY_LIST2_TEACHERS.class);
						startActivity(someIntent);
						finish();
						
					}
				});
				// Needs no body because an AlertDialog button dismisses the dialog after its
				// listener runs.
				dialog.setButton(AlertDialog.BUTTON_POSITIVE,"NO CANCEL",new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {

					}
				});
				dialog.show();
	    
	    
	    }
	   
    /**
     * Wires the views, resets the scratch PDF and GALLERY_BYTES, opens the database, makes sure
     * both tables exist, and installs the picker and save handlers.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz3_pdff_settings);



        pictureView=findViewById(R.id.picture1);saveButton=findViewById(R.id.save);

        titleField=(EditText)findViewById(R.id.edit_title);
        // The picture name field is prefilled with "download.png".
        pictureNameField=(EditText)findViewById(R.id.edit_pic);pictureNameField.setText("download.png");

        File file2;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            file2 = new File(getApplicationContext().getExternalFilesDir(null) + "new.pdf");
        } else {
            file2 = new File(Environment.getExternalStorageDirectory(), "new.pdf");
        }
        // Removes any scratch copy left from an earlier session; delete just returns false when
        // the file is absent.
        file2.delete();

        Button addAudio=findViewById(R.id.add_audio);
        addAudio.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {
               
            }
        });
        // GALLERY_BYTES starts as "0" so that a save without a pick stores "0" instead of an
        // earlier session's PDF; THUMB is not reset here, so it keeps whatever an earlier pick
        // stored, or "nothing" if none ever did.
        SharedPreferences sharedpreferences87 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor87 = sharedpreferences87.edit();
        editor87.putString("GALLERY_BYTES", "0");
        editor87.commit();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            // SQLite creates the database file but not the "TEACHER STUDSYS+ Database" folder, so
            // that folder has to exist already.
            database = SQLiteDatabase.openOrCreateDatabase(new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db"), null);
        }
        else
        {
            database = SQLiteDatabase.openOrCreateDatabase(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/TEACHER STUDSYS+ Database/work2.db"), null);
        }
        database.disableWriteAheadLogging();
        // Every column is VARCHAR, and the save handler inserts by position, so column order here
        // fixes what each inserted value means.
        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz where title=?", new String[]{titleField.getText().toString()});
        SharedPreferences settings250 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        settings250.getString("TOPIC", "");
        titleField.setText("");

        pictureView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("ResourceType")
            public void onClick(View view) {

                // Request code 43 is what onActivityResult matches to run the copy-and-render
                // branch for the chosen PDF.
                Intent getIntent = new Intent(Intent.ACTION_GET_CONTENT);
                getIntent.setType("application/pdf");

                startActivityForResult(getIntent,43);
            }
        });




            // Saves under the entered title, blocking empty titles and titles already present in
            // work.
            saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final String title=EditTextHelper.getTrimmedText(titleField).toUpperCase(Locale.UK);
                EditTextUtils.readText(pictureNameField);
                // An empty title, or one of spaces alone, blocks the save.
                if(title.length()==0){
                    AlertDialog dialog=DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_PDFF_SETTINGS.this), R.mipmap.ic_launcher, "ALERT", false, "FILL IN TITLE FIELD FIRST.");
                    dialog.setButton(AlertDialog.BUTTON_NEUTRAL,"0K",new DialogInterface.OnClickListener(){
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    });
                    dialog.show();
                }
                else {
                    SharedPreferences settings1 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                    settings1.getString("NAME", "");
                    settings1.getString("SCHOOL", "");
                    // Only work.name is checked for duplicates; titles are upper-cased first, so
                    // "week 3" and "WEEK 3" count as the same record.
                    Cursor cursor = database.rawQuery("SELECT * FROM work where name=?", new String[]{title});

                    if (cursor.getCount() == 0) {

                        // Disabled before inserting so a second tap cannot add the rows twice
                        // before finish takes effect.
                        saveButton.setEnabled(false);

                        SharedPreferences sharedpreferences = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        // Each missing key falls back to the text "nothing", and that text is what
                        // gets inserted.
                        String homework = sharedpreferences.getString("LEARNING_AREA", "nothing");

                        String encodedHomework = sharedpreferences.getString("GALLERY_BYTES", "nothing");
                        String encodedThumb = sharedpreferences.getString("THUMB", "nothing");
                        // Positional values: the title is the name, teacher is empty,
                        // exercise_number is "pdf", the date column receives the JPEG thumbnail,
                        // and database_code receives LEARNING_AREA.
                        database.execSQL("INSERT INTO work VALUES(?,?,?,?,?)", new Object[]{title, "", "pdf", encodedThumb, homework});

                        // Positional values: the title, an empty question, the screen-opening time
                        // in opt1, "0" in opt2 to opt4, "nothing" as correct, and the whole Base64
                        // PDF in picture.
                        database.execSQL("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?)", new Object[]{title, "", currentDate, "0", "0", "0", "nothing", encodedHomework});

                        Intent someIntent = new Intent(MULTIPLE_CHOICE_BY_PDFF_SETTINGS.this, MY_LIST2_TEACHERS.class);
                        startActivity(someIntent);
                        finish();
                    } else {
                        // Shows one dialog for each matching row, so two stored rows with that
                        // name would stack two dialogs.
                        while (cursor.moveToNext()) {
                            final AlertDialog dialog = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_PDFF_SETTINGS.this), R.mipmap.ic_launcher, "ALERT", false, "RECORD ALREADY EXIST.CHANGE YOUR TITLE NAME");
                            dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                    saveButton.setEnabled(true);
                                }
                            });
                            dialog.show();

                        }
                    }
                    // Closed on both branches; on the insert branch this runs after finish has
                    // been requested, which is allowed.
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
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the open in onCreate; the database field is not used after this point.
        database.close();
    }

}
