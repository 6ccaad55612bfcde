/*
 * Builds an AI-generated open-ended quiz for a teacher. onCreate fills the subject, topic, count
 * and notes fields from the "MyApp_Settings00xbn" preferences and from earlier replies kept in the
 * history table, then attaches the subject picker, the PDF picker and the generate button. Tapping
 * the image starts a PDF pick with request code 222; onActivityResult copies that file to new.pdf,
 * renders its first page into the image and appends the text of every page to the notes.
 * GenerateClickListener and ResponseHandler reach the database, tts, apiUrl, imageNames and
 * content fields through their activity reference. Leaving by back or pause writes an empty "DAT".
 */
package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.speech.tts.TextToSpeech;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import app.ui2.CursorColumnCollector;
import app.ui2.CursorRowList;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import app.ui.CursorUtil;
import app.ui.IntentUtils;
import app.ui.PrefsWriter2;
import app.ui.RandomStrings;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * The activity is its own TextToSpeech init listener: the engine created in onCreate reports to
 * onInit, and ResponseHandler later speaks through tts.
 */
public class AI_CONTENT_CREATOR_OPEN extends AppCompatActivity implements  TextToSpeech.OnInitListener {
    /**
     * The copy in onActivityResult uses these fields, and its finally block closes each one that
     * is non-null.
     */
    public InputStream input;
    public OutputStream output;
    public File pdfFile;

    /**
     * GenerateClickListener fills this with the file names in the assets "images" folder and puts
     * their Arrays.toString form into the prompt.
     */
    public String[] imageNames;
    public Date createdAt = new Date();
    public String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(createdAt);
    /**
     * GenerateClickListener posts the chat request to this endpoint.
     */
    public String apiUrl = "https://api.deepseek.com/v1/chat/completions";
    /**
     * onCreate opens this before it attaches the generate button, so the listener and
     * ResponseHandler can insert into work, quizzz and history through it.
     */
    public SQLiteDatabase database;
    /**
     * ResponseHandler keeps only the latest reply text here.
     */
    public String content;
    public TextToSpeech tts;
    /**
     * Goes to MY_LIST2_TEACHERS after the default back handling and empties "DAT", so the next
     * onCreate reads no notes from that key.
     */
    @SuppressLint("GestureBackNavigation")
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(this, MY_LIST2_TEACHERS.class));
        SharedPreferences prefs3 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        SharedPreferences.Editor editor2 = prefs3.edit();
        editor2.putString("DAT","");
        editor2.commit();
    }

    /**
     * "DAT" is emptied on every pause, not only on back; commit writes it before returning.
     */
    @Override
    public void onPause() {
        super.onPause();
        SharedPreferences prefs3 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        SharedPreferences.Editor editor2 = prefs3.edit();
        editor2.putString("DAT","");
        editor2.commit();


    }
    /**
     * Only request code 222, the PDF pick started by tapping the image, with a non-null intent is
     * handled; anything else stops after the super call.
     */
    @SuppressLint("Range")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 222 && data != null) {
            Uri uri = data.getData();
            AssetFileDescriptor fileDescriptor = null;
            try {
                // The descriptor is opened only to learn the byte length; a missing file returns
                // without touching the UI.
                fileDescriptor = getApplicationContext().getContentResolver().openAssetFileDescriptor(uri , "r");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }

            // A provider that cannot tell the length reports -1
            // (AssetFileDescriptor.UNKNOWN_LENGTH), which fails the size check below and so skips
            // the file.
            String d = String.valueOf(fileDescriptor.getLength());
            try {
                fileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // p1 takes the display name: the last path segment for file URIs, the DISPLAY_NAME
            // column for content URIs, and null for other schemes or when the query finds no row.
            String p1;
            String scheme = uri.getScheme();
            if (scheme.equals("file")) {
                p1 = uri.getLastPathSegment();
            }
            else if (scheme.equals("content")) {
                Cursor returnCursor = getContentResolver().query(uri, null, null, null, null);
                if (returnCursor != null && returnCursor.moveToFirst()) {
                    p1 = returnCursor.getString(returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
                else{
                    p1=null;
                }
                if (returnCursor != null) {
                    returnCursor.close();
                }
            }else{
                p1=null;
            }

            long fileSize = Long.parseLong(d);
            // Files of 10 bytes or fewer are ignored; a 5-byte file is dropped, a 2 KB one goes
            // on.
            if(fileSize>10){

                try {

                    // The picked content is copied to new.pdf under the app's external files
                    // location on Android 10 (Q) and later, and in the external storage root
                    // before that. Each pick overwrites the previous copy.
                    input = this.getContentResolver().openInputStream(uri);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                        pdfFile = new File(this.getApplicationContext().getExternalFilesDir(null) + "new.pdf");
                    }else {
                        pdfFile = new File(Environment.getExternalStorageDirectory(), "new.pdf");
                    }
                    output = new FileOutputStream(pdfFile);

                    // The copy reads 1024-byte chunks until read returns -1 at the end; a
                    // 2500-byte file goes in chunks of 1024, 1024 and 452.
                    byte[] buffer = new byte[1024];
                    int size;
                    while ((size = input.read(buffer)) > 0) {
                        output.write(buffer, 0, size);
                    }




                } catch (IOException e) {
                    // A copy failure is only logged; the finally block still goes on to open and
                    // read the file.
                    e.printStackTrace();

                }finally {
                    // Rendering and text extraction run inside finally, after both streams are
                    // closed, so all copied bytes are in the file before Pdfium and PdfReader open
                    // it.
                    try {
                        if (input != null) {
                            input.close();
                        }
                        if (output != null) {
                            output.close();
                        }



                        // This rebuilds the path used for the copy; the two expressions must stay
                        // identical, or the wrong file is read.
                        File toRead;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                            toRead = new File(getApplicationContext().getExternalFilesDir(null) + "new.pdf");
                        }else {
                            toRead = new File(Environment.getExternalStorageDirectory(), "new.pdf");
                        }



                        // start by creating a new instance of PdfiumCore
                        PdfiumCore pdfiumCore = new PdfiumCore(this);
                        try {
                            // Page index 0 (the first page) is passed to every call in this block. The width and
                            // height read for it size the bitmap.
                            ParcelFileDescriptor fd = MULTIPLE_CHOICE_BY_PDFF_SETTINGS.openReadOnly(toRead);
                            PdfDocument pdfDocument = pdfiumCore.newDocument(fd);

                            pdfiumCore.openPage(pdfDocument, 0);

                            // The page size in PDF points becomes the bitmap size in pixels, so a
                            // 612×792 point page gives a 612×792 bitmap.
                            int width = pdfiumCore.getPageWidthPoint(pdfDocument, 0);
                            int height = pdfiumCore.getPageHeightPoint(pdfDocument, 0);

                            // ARGB_8888 - best quality, high memory usage, higher possibility of OutOfMemoryError
                            // RGB_565 - little worse quality, twice less memory usage
                            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);

                            // The page is drawn at offset 0,0 and fills the whole bitmap.
                            pdfiumCore.renderPageBitmap(pdfDocument, bitmap, 0, 0, 0, width, height);

                            // The bitmap already holds the pixels, so closing the document here
                            // does not change what the image shows.
                            pdfiumCore.closeDocument(pdfDocument);





                            ImageView image = (ImageView) findViewById(R.id.tv);
                            image.setImageBitmap(bitmap);

                            // The whole copied file, not just the rendered page, is read back into
                            // memory so it can be stored as Base64 text.
                            final ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            FileInputStream in = null;

                            in = new FileInputStream(new File(String.valueOf(toRead)));
                            byte[] data2 = new byte[1024];
                            int count = 0;
                            while (true) {
                                try {
                                    count = in.read(data2);
                                    if (count == -1) {
                                        break;
                                    }
                                } catch (IOException e) {
                                    // a failed read goes to the catch below, so nothing is stored
                                    e.printStackTrace();
                                    in.close();
                                    throw e;
                                }
                                baos.write(data2, 0, count);
                            }

                            in.close();

                            // Text comes from every page, numbered from 1 to getNumberOfPages,
                            // with a blank line after each; a 3-page file gives page1, page2 and
                            // page3, each followed by two newlines.
                            PdfReader pdfReader = new PdfReader(String.valueOf(toRead));
                            int pages = pdfReader.getNumberOfPages();
                            StringBuilder all = new StringBuilder();
                            for (int i = 1; i <= pages; i++) {
                                all.append(new PdfTextExtractor(pdfReader).getTextFromPage(i)).append("\n\n");
                            }


                            // Base64.DEFAULT puts line breaks into the encoded text.
                            String img=Base64.encodeToString(baos.toByteArray(),Base64.DEFAULT);

                            // The encoded file goes under GALLERY_BYTES and the extracted text
                            // under DATA.
                            SharedPreferences prefs2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                            SharedPreferences.Editor editor2 = prefs2.edit();
                            editor2.putString("GALLERY_BYTES",img);
                            editor2.putString("DATA",all.toString());
                            editor2.commit();


                            final EditText notes = (EditText) findViewById(R.id.notess);


                            // Appending keeps the subject/grade line and any history text from
                            // onCreate ahead of the PDF text, and GenerateClickListener builds its
                            // prompt from this field.
                            notes.append("\n\n"+all.toString());

                        } catch (IOException ex) {
                            // A Pdfium or read failure is logged and skips the steps after it, so
                            // the notes are not extended.
                            ex.printStackTrace();
                        }

                    } catch (IOException e) {
                        // closing the streams failed; the picked file is not shown
                    }

                }
            }

        }

    }


    /**
     * Order matters here: the preferences are read first, and the database is opened before the
     * history query and before the listeners that use it are attached.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ai_content1);

        // Because this activity is the listener, onInit runs once the engine is ready.
        tts = new TextToSpeech(this, this);


        final EditText question= (EditText) findViewById(R.id.question1);
        final TextView button = (TextView) findViewById(R.id.button);

        final EditText q_edit= (EditText) findViewById(R.id.question_edit1);

        final EditText notes = (EditText) findViewById(R.id.notess);
        final EditText TOPIC_NAME = (EditText) findViewById(R.id.topic);
        final EditText SUBJECT = (EditText) findViewById(R.id.subject);
        final EditText total = (EditText) findViewById(R.id.total);
        final ImageView image = (ImageView) findViewById(R.id.tv);

        SharedPreferences prefs = this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);


        // If these keys are unset, API falls back to the literal "YOUR_API_KEY" and the others to
        // an empty string.
        String API = prefs.getString("API", "YOUR_API_KEY");
        String MODULE = prefs.getString("MODULE", "");
        // The LEARNING value serves as the topic prefix, as the subject field text and as the key
        // looked up in history.
        String EXAM = prefs.getString("LEARNING", "");
        String SUBJECT2 = prefs.getString("SUBJECT", "");
        String GRADE = prefs.getString("GRADE", "");
        String notess=prefs.getString("DAT","");





        TOPIC_NAME.setText(EXAM + "  ASSIGNMENT: " + RandomStrings.randomNumberString(1000000, 1));


        SUBJECT.setText(EXAM);
        notes.setText(SUBJECT2 + " for " + GRADE + "\n\n" + notess );

        // This is the default question count; its text goes into the prompt as the number of
        // questions.
        total.setText("6");




        // The same path rule as the PDF copy picks the work2.db file in the "TEACHER STUDSYS+
        // Database" folder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            database = SQLiteDatabase.openOrCreateDatabase(new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db"), null);
        }else {
            database = SQLiteDatabase.openOrCreateDatabase(new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/work2.db"), null);
        }
        // The database stays in rollback-journal mode, so it stays a single file with no -wal or
        // -shm companions.
        database.disableWriteAheadLogging();

        // Each table is created only if absent, so first and later runs see the same four tables.
        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");

        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");

        database.execSQL("CREATE TABLE IF NOT EXISTS subjects(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS history(topic VARCHAR, notes VARCHAR);");

        // ResponseHandler stores replies in history under the subject field's text, which starts
        // as this same LEARNING value, so a repeat visit finds them; with no rows, the notes keep
        // the plain subject/grade text.
        Cursor c = database.rawQuery("SELECT * FROM history where topic=?", new String[]{EXAM});
        if (c.getCount() == 0) {
            notes.setText(SUBJECT2 + " for " + GRADE + "\n\n" + notess );
        }
        else {
            ArrayList<String> historyRows = CursorRowList.startRowList(c);


            while (!c.isAfterLast()){
                CursorUtil.appendColumn(c, 1, new StringBuilder(), "\n\n", historyRows);

            }

            String[] historyArray = historyRows.toArray(new String[0]);
            // Arrays.toString wraps the rows in brackets and separates them with ", ", e.g. [a,
            // b].
            String unit=Arrays.toString(historyArray);

            // The notes field is what the prompt draws from, so earlier quizzes go there with an
            // instruction not to repeat them.
            notes.setText(SUBJECT2 + " for " + GRADE + "\n\n" + notess + "\n\nCREATE NEW QUESTIONS DON'T  REPEAT THE QUIZ BELOW: \n\n" + unit);


        }


        c.close();

        // Tapping the image asks for a PDF, and the pick comes back through onActivityResult with
        // code 222.
        image.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View view) {


                Intent target = IntentUtils.createIntent(Intent.ACTION_GET_CONTENT, "application/pdf");

                startActivityForResult(target, 222);
            }
        });


        // Sets WHAT to SUBMIT on opening; ResponseHandler writes the same value again after a
        // reply.
        SharedPreferences prefs5 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        SharedPreferences.Editor editor5 = prefs5.edit();
         editor5.putString("WHAT","SUBMIT");
        editor5.commit();





        // createFromAsset throws if the font asset is missing, which would stop onCreate here.
        Typeface face = Typeface.createFromAsset(AI_CONTENT_CREATOR_OPEN.this.getAssets(),"fonts/poppins.light.ttf");
        q_edit.setTypeface(face);
        question.setTypeface(face);


        SUBJECT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View vew) {
                // Lists subjects rows whose topic is the string '0', newest date first; date is
                // VARCHAR, so the order is textual.
                final Cursor c5 = database.rawQuery("SELECT * FROM subjects where topic='0'  order by date desc", null);

                // An empty result only shows a toast, and the cursor is closed on both branches.
                if (c5.getCount() == 0) {
                    Toast.makeText(AI_CONTENT_CREATOR_OPEN.this, "No Subject found", Toast.LENGTH_LONG).show();
                    c5.close();
                } else {
                    final ArrayList<String> subjectRows = CursorRowList.startRowList(c5);
                    while (!c5.isAfterLast()) {

                        CursorColumnCollector.addColumnAndAdvance(c5, 0, subjectRows);


                    }


                    final String[] subjectArray = subjectRows.toArray(new String[0]);
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(AI_CONTENT_CREATOR_OPEN.this);

                    builder2.setTitle("Select Subject");
                    // An initial checked position of 100 means no item starts checked unless the
                    // list has more than 100 rows.
                    builder2.setSingleChoiceItems(
                            subjectArray,
                            100,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(
                                        DialogInterface dialog,
                                        int which
                                ) {
                                    dialog.dismiss();
                                    SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = prefs.edit();
                                    // The chosen subject is passed to PrefsWriter2.savePair under
                                    // CAT together with CAT2 "partial", and also shown in the
                                    // subject field, which feeds the prompt and the history key.
                                    PrefsWriter2.savePair(editor, "CAT", subjectArray[which], "CAT2", "partial");


                                    SUBJECT.setText(subjectArray[which]);



                                }
                            }
                    );
                    builder2.setNeutralButton(
                            "CANCEL",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(
                                        DialogInterface dialog,
                                        int id
                                ) {
                                    dialog.cancel();
                                }
                            }
                    );


                    AlertDialog alert3 = builder2.create();

                    alert3.show();
                    // Closing the cursor right after the dialog is built is enough, because
                    // subjectArray already holds the values the dialog shows.
                    c5.close();

                }
            }
        });



        // MODULE and API are the values read in this onCreate, so later preference changes are not
        // seen until the activity is created again.
        button.setOnClickListener(new GenerateClickListener(this,SUBJECT,TOPIC_NAME,MODULE, prefs,total,notes,question,API));

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.history, menu);
        return true;
    }

    @Override
    public void onInit(int status) {

        // A failure to start the engine or to set UK English is only logged; nothing here stops
        // the later speak call.
        if (status == TextToSpeech.SUCCESS) {

            int result = tts.setLanguage(Locale.UK);

            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");


            }

        } else {
            Log.e("TTS", "Initilization Failed!");
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.clear_history) {
            // Every history row is deleted, so the next visit's notes list no earlier quizzes to
            // avoid.
            database.delete("history",null,null);
            Toast.makeText(this , "HISTORY DELETED" , Toast.LENGTH_LONG).show();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // The speech engine is released before the activity is torn down.
        tts.shutdown();
        super.onDestroy();
    }
}
