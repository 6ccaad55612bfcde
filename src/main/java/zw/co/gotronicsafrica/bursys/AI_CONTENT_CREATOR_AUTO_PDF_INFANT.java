/*
 * Builds a question-generation prompt from saved preferences and earlier history notes, and sends
 * it to a chat-completions endpoint that returns infant-level two-option questions. It can also
 * take a PDF the user picks and add its text to the prompt. onCreate must run first: it opens the
 * shared database, counts the earlier '2_infant' work rows for the subject in uc, and stores that
 * count in counter. With five or more rows it hands off to PDF_AUTO2; otherwise it calls
 * generateQuestions after one second. generateQuestions logs a work row and posts a JSON request
 * through a Volley queue. Picking a PDF through the image copies it to a file named new.pdf,
 * renders page one into the image, appends the text of every page to the notes, and stores that
 * text and the Base64 file bytes in the preferences file "MyApp_Settings00xbn", which every part
 * of the screen shares.
 */
package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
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

import app.ui.BearerJsonRequest2;
import app.ui.ConnectionErrorCallback2;
import app.ui.EditTextAppender;
import app.ui.EditTextHelper2;
import app.ui.IntentUtils;
import app.ui.PrefsWriter2;
import app.ui.QuizSaveCallback;
import app.ui.TextAppendHelper2;
import app.ui.TextAppendHelper3;
import app.ui.CursorUtil;
import app.ui.DialogFactory;
import app.ui.RandomStrings;
import app.ui.TextAppender2;
import app.ui.TextFieldUtils;
import app.ui.TextJoiner2;
import app.ui.TextQueryHelper;
import app.ui2.CursorColumnCollector;
import app.ui2.CursorRowList;
import app.ui.SqlQueryHelper;
import app.ui2.StoragePathHelper;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import queue.QueueProvider;
import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Passes itself to the TextToSpeech constructor in onCreate as the init listener, so onInit runs
 * once the engine is ready.
 */
public class AI_CONTENT_CREATOR_AUTO_PDF_INFANT extends AppCompatActivity implements TextToSpeech.OnInitListener {
    /**
     * Target of every request built in generateQuestions; the constructor sets it before any
     * lifecycle method runs.
     */
    public String apiUrl;
    /**
     * Number of work rows with exercise_number '2_infant' for the current subject, counted once in
     * onCreate; the subject picker does not recount it. generateQuestions reads it but never
     * writes it back.
     */
    public int counter;
    /**
     * Opened in onCreate and used by generateQuestions, the subject picker and the history menu,
     * so none of them may run before onCreate.
     */
    public SQLiteDatabase db;
    /**
     * Created in onCreate and released in onDestroy.
     */
    public TextToSpeech tts;
    /**
     * Copy target for a picked PDF; kept as a field along with outputStream and inputStream so the
     * finally block in onActivityResult can close them.
     */
    public File file;
    public OutputStream outputStream;
    public Date currentDate = new Date();
    /**
     * Filled by generateQuestions from the "images" asset folder; it keeps its earlier value, null
     * at first, if listing fails.
     */
    public String[] imageNames;
    public String PromptText;
    public InputStream inputStream;
    /** Reply text gathered so far. */
    public String pendingInput;

    public AI_CONTENT_CREATOR_AUTO_PDF_INFANT() {
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(currentDate);
        // The endpoint is fixed here; the key comes from the "API" preference in
        // generateQuestions.
        apiUrl = "https://api.deepseek.com/v1/chat/completions";
    }

    @Override
    @SuppressLint({"MissingSuperCall", "GestureBackNavigation"})
    public void onBackPressed() {
        // Runs before the next screen starts and before DAT is cleared.
        SessionCleaner.clear();
        // super.onBackPressed is not called and finish is not called, so this activity stays on
        // the back stack under MY_LIST2_TEACHERS.
        startActivity(   new Intent(this, MY_LIST2_TEACHERS.class));
        SharedPreferences sharedPreferences = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Clearing DAT means the next visit builds its prompt without the notes stored for this
        // session; commit writes synchronously before the method returns.
        editor.putString("DAT", "");
        editor.commit();
    }

    @Override
    protected void onDestroy() {
        // tts is assigned in onCreate, so it is set by the time onDestroy runs.
        tts.shutdown();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    @SuppressLint("Range")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 222, which the image click listener uses, is handled. resultCode is
        // not checked, but a cancelled picker normally returns null data, and that case is
        // skipped.
        super.onActivityResult(requestCode, resultCode, data);

        // Check the request code to identify the file picker activity
        if (requestCode == 222 && data != null) {


                Uri uri = data.getData();
                AssetFileDescriptor fd=null;
                try {
                    // The descriptor is opened only to read the content length; if the provider
                    // cannot open the uri, the pick is dropped.
                    fd = this.getApplicationContext().getContentResolver().openAssetFileDescriptor(uri, "r");
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return;
                }
                // getLength returns -1 (UNKNOWN_LENGTH) when the provider reports no size, and the
                // size test below then skips the file.
                String sd=String.valueOf(fd.getLength());
                try {
                    fd.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                ContentResolver contentResolver = getContentResolver();
                String filename = null;
                String status = uri.getScheme();

                if (status.equals("file")) {
                    filename = uri.getLastPathSegment();

                }
                else if (status.equals("content")) {
                    Cursor returnCursor = contentResolver.query(uri, null, null,null, null);


                    if (returnCursor != null && returnCursor.moveToFirst()) {



                        filename = returnCursor.getString(returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));


                    }
                    if (returnCursor != null) {
                        returnCursor.close();
                    }
                }
                // Only content longer than 10 bytes is processed: a reported length of 2048 parses
                // to 2048 and continues, while -1 or 8 stops here.
                if (Long.parseLong(sd)>10){
                    boolean copied = false;
                    // Use the URI to open an InputStream and read the contents of the file
                    try {
                        inputStream = getContentResolver().openInputStream(uri);
                        // Write the data to a file
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            // No separator is added, so the path is the external files directory
                            // string with "new.pdf" appended directly. file2 in the finally block
                            // is built the same way, and the two paths must stay identical.
                            file = new File(this.getApplicationContext().getExternalFilesDir(null) + "new" + ".pdf");
                        }
                        else {
                            file = new File(Environment.getExternalStorageDirectory(), "new" + ".pdf");
                        }

                        // Any earlier new.pdf is overwritten, so only the most recent pick is
                        // kept.
                        outputStream = new FileOutputStream(file);
                        byte[] buffer = new byte[1024];
                        int bytesRead;

                        // read returns -1 at end of stream, and the > 0 test also stops on a
                        // zero-length read.
                        while ((bytesRead = inputStream.read(buffer)) > 0) {

                            outputStream.write(buffer, 0, bytesRead);

                        }
                        // Set only after the loop completes, so an IOException mid-copy leaves it
                        // false.
                        copied = true;


                    } catch (IOException e) {
                        // Handle exception
                        e.printStackTrace();

                    }


                    finally {
                        // All rendering, extraction and preference writes happen in this finally
                        // block, once the copy loop has finished; a copy that threw goes no further.
                        try {
                            // Close the streams

                            if (inputStream != null) {
                                inputStream.close();
                            }
                            if (outputStream != null) {
                                outputStream.close();
                            }
                            // Throwing here jumps to the outer catch, which skips rendering and
                            // extraction after a failed copy.
                            if (!copied) throw new IOException("copy incomplete");

                            File file2;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                file2 = new File(this.getApplicationContext().getExternalFilesDir(null) +"new"+ ".pdf");
                            }
                            else {
                                file2 = new File(Environment.getExternalStorageDirectory(), "new"+ ".pdf");
                            }
                            PdfiumCore pdfiumCore = new PdfiumCore(this);
                            try {
                                // The copied file is opened again through
                                // MULTIPLE_CHOICE_BY_PDFF_SETTINGS.openReadOnly rather than
                                // reusing the output stream.
                                PdfDocument pdfDocument = pdfiumCore.newDocument(MULTIPLE_CHOICE_BY_PDFF_SETTINGS.openReadOnly(file2));

                                // Get the first page of the PDF
                                int page_number = 0;
                                // Only page index 0 is opened and rendered; text extraction below
                                // still covers every page.
                                pdfiumCore.openPage(pdfDocument, page_number);
                                int width = pdfiumCore.getPageWidthPoint(pdfDocument, page_number);
                                int height = pdfiumCore.getPageHeightPoint(pdfDocument, page_number);

                                // Create a Bitmap to hold the PDF page
                                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);

                                // Render the PDF page onto the Bitmap
                                pdfiumCore.renderPageBitmap(pdfDocument, bitmap, page_number, 0, 0, width, height);

                                // Close the PdfDocument
                                pdfiumCore.closeDocument(pdfDocument);

                                // Set the Bitmap as the source for your ImageView
                                ImageView imageView = this.findViewById(R.id.tv);
                                // Showing the page replaces the picker icon, and tapping the image
                                // again opens the picker again.
                                imageView.setImageBitmap(bitmap);
                                ByteArrayOutputStream out = new ByteArrayOutputStream();
                                FileInputStream fis=null;
                                try {
                                    // The whole file is read back into out so it can be
                                    // Base64-encoded below.
                                    fis = new FileInputStream(new File(String.valueOf(file2)));
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                    return;
                                }
                                byte[] buffer = new byte[1024];
                                int bytesRead = 0;
                                // A failed read is logged and the pick goes no further
                                while (true) {
                                    try {
                                        bytesRead = fis.read(buffer);
                                        if (-1 == bytesRead) {
                                            break;
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        // The stream is closed before returning so a failed read
                                        // does not leave the file open.
                                        fis.close();
                                        return;
                                    }
                                    out.write(buffer, 0, bytesRead);
                                }
                                fis.close();
                                // PdfReader pages are numbered from 1, so the loop runs 1..n
                                // inclusive.
                                PdfReader reader = new PdfReader(String.valueOf (file2));
                                int n = reader.getNumberOfPages();

                                StringBuilder contentBuilder = new StringBuilder();
                                for (int i = 1; i <= n; i++) {

                                    // A new extractor is made for each page, and each page's text
                                    // is followed by a blank line, so three pages give text1,
                                    // blank line, text2, blank line, text3, blank line.
                                    contentBuilder.append(new PdfTextExtractor(reader).getTextFromPage(i)).append("\n\n");

                                }
                                StringBuilder builder=new StringBuilder();
                                builder.append(contentBuilder).append("");
                                // DEFAULT flags insert line breaks every 76 output characters, and
                                // the encoded text is about 4/3 of the file size: a 300 KB PDF
                                // gives roughly 400 KB of text.
                                String gall = Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
                                SharedPreferences sharedPreferences = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putString("GALLERY_BYTES",gall);
                                // The text is stored under DATA, not the DAT key that onCreate and
                                // generateQuestions read.
                                editor.putString("DATA", builder.toString());
                                editor.commit();
                                EditText notes = (EditText) findViewById(R.id.notess);
                                // Appended rather than set, so the prompt built in onCreate stays
                                // in place, and the next generateQuestions call sends the PDF text
                                // because it reads the notes field directly.
                                notes.append("\n\n"+builder.toString());

                            } catch (IOException e) {
                                // Errors from Pdfium or PdfReader end the pick here; the image may
                                // already show page one even if extraction failed.
                                e.printStackTrace();
                            }
                        } catch (IOException e) {
                            // Closing the streams or the copy failed; ignored.
                        }
                    }
                }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ai_content1);
        // onInit is called later, once the engine is ready; this call does not block.
        tts = new TextToSpeech(this, this);
        String API="YOUR_API_KEY";
        EditText question = (EditText) findViewById(R.id.question1);
        TextView next = (TextView)findViewById(R.id.button);
        EditText options = (EditText) findViewById(R.id.question_edit1);
        EditText notes = (EditText)findViewById(R.id.notess);
        EditText Nr = (EditText)findViewById(R.id.topic);
        EditText uc = (EditText)findViewById(R.id.subject);
        EditText total = (EditText)findViewById(R.id.total);
        ImageView image = (ImageView) findViewById(R.id.tv);
        SharedPreferences sharedPreferences = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        sharedPreferences.getString("API", API);
        String module = sharedPreferences.getString("MODULE", "");
        String category = sharedPreferences.getString("LEARNING", "");
        String topic_name = sharedPreferences.getString("TOPIC_NAME", "");
        String subject = sharedPreferences.getString("SUBJECT", "");
        String grade = sharedPreferences.getString("GRADE","");
        String DATA = sharedPreferences.getString("DAT","");
        String number = RandomStrings.randomNumberString(1000000, 1);
        String MAX = RandomStrings.randomNumberString(3, 5);
        // Nr's text becomes the work row name in generateQuestions, is part of the prompt, and is
        // logged in auto2 on handoff.
        TextJoiner2.setJoinedText(category, "  ASSIGNMENT: ", number, Nr);
        TextAppender2.appendAndSet(EditTextAppender.setTextAndAppend(uc, category, subject, " for ", grade), "\n\n", DATA, notes);

        // generateQuestions reads total as the number of questions the prompt asks for.
        total.setText(MAX);

        // Open or create the database.
        File file;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The database sits in a folder under the app's external files directory on Q and
            // later, and under the shared storage path on earlier versions.
            file = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
        } else {
            file = new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db"));
        }

        db = SQLiteDatabase.openOrCreateDatabase(file, null);
        // Turns off write-ahead logging, so this connection uses a rollback journal.
        db.disableWriteAheadLogging();

        // Create tables if needed.
        db.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        // generateQuestions inserts into work with positional VALUES, so the column order name,
        // teacher, exercise_number, date, database_code must not change.
        db.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS subjects(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS history(topic VARCHAR, notes VARCHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS auto(number VARCHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS auto2(number VARCHAR);");



        // History is matched on the LEARNING preference (category), not on the subject in uc.
        Cursor cursor = db.rawQuery("SELECT * FROM history where topic=?", new String[]{category});
        if (cursor.getCount() == 0) {
            // With no history for the category, the prompt is the fixed instruction, the grade and
            // the DAT notes only.
            notes.setText("GET YOUR QUESTIONS FROM EXERCISES BELOW IN THE NOTES GIVE ME AS IT IS USING THE SAME STRUCTURE AND RANDOMISE YOUR ANSWERS OPTIONS NOT JUST A as the answer"+ "\n\n" +
                    "MULTIPLE CHOICE BY 2 for " + grade + "\n\n" + DATA);
        }

        else {

            // Whatever startRowList returns is the list that appendColumn adds to.
            ArrayList<String> topics = CursorRowList.startRowList(cursor);
            // Iterate over the cursor and add all the values to the ArrayList.
            while (!cursor.isAfterLast()) {
                // The loop body does nothing but this call, so the helper must move the cursor or
                // the loop never ends.
                CursorUtil.appendColumn(cursor, 1, new StringBuilder(), "\n\n", topics);

            }

            // Arrays.toString wraps the entries in brackets separated by comma and space, such as
            // "[notes A, notes B]".
            String promptText = Arrays.toString(topics.toArray(new String[0]));
            // Display the ArrayList.
            StringBuilder notescal= new StringBuilder();
            // Earlier history is appended after a do-not-repeat instruction so the reply avoids
            // questions already produced.
            notescal.append("GET YOUR QUESTIONS FROM EXERCISES BELOW IN THE NOTES GIVE ME AS IT IS USING THE SAME STRUCTURE AND RANDOMISE YOUR ANSWERS OPTIONS NOT JUST A as the answer"+ "\n\n").append("For ").append(grade).append("\n\n").append(DATA).append("\n\n").append("CREATE NEW QUESTIONS DON'T  REPEAT THE QUIZ BELOW: "+ "\n\n").append(promptText);
            notes.setText(notescal.toString());
        }
        cursor.close();

        // This counts '2_infant' work rows whose database_code equals the subject text in uc
        // without apostrophes, as generateQuestions stores it. uc is passed to the helper above,
        // so keep this query after that call. Once 5 or more rows exist, DAT is cleared, Nr is
        // logged in auto2 and the screen hands off to PDF_AUTO2 instead of generating.
        counter = (int) DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM work where database_code=? and exercise_number='2_infant' ", new String[]{uc.getText().toString().replace("'", "")});
        // Five earlier '2_infant' rows end generation for this subject: with counter 5, DAT is
        // cleared, Nr is logged in auto2 and PDF_AUTO2 takes over.
        if (counter>=5){
            SharedPreferences sharedPreferences1 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor1 = sharedPreferences1.edit();
            editor1.putString("DAT", "");
            editor1.commit();
            SharedPreferences sharedPreferences0 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            // The toast shows TOPIC_NAME, or the API string when that key is absent.
            Toast.makeText(this, sharedPreferences0.getString("TOPIC_NAME", API), Toast.LENGTH_SHORT).show();

            db.execSQL("INSERT INTO auto2 VALUES(?);", new Object[]{Nr.getText().toString()});
            startActivity(new Intent(this, PDF_AUTO2.class));
            // finish removes this screen so back from PDF_AUTO2 does not return here.
            finish();
        }
        else {
            Handler handler = new Handler();
            // The no-argument Handler uses the main looper here, so generateQuestions runs on the
            // UI thread one second later; each call adds one work row, which the next onCreate
            // count sees.
            handler.postDelayed(() -> generateQuestions(AI_CONTENT_CREATOR_AUTO_PDF_INFANT.this), 1000);
        }


        image.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {

                // Launch the file picker activity
                Intent intent = IntentUtils.createIntent(Intent.ACTION_GET_CONTENT, "application/pdf");
                // The request code must match the 222 test in onActivityResult.
                startActivityForResult(intent, 222);

            }
        });
        SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
        // Written on every creation, whichever branch above was taken.
        editor.putString("WHAT", "SUBMIT");
        editor.commit();


        // createFromAsset throws if the font asset is missing, which would stop onCreate at this
        // point.
        Typeface poppinsNormal = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");
        options.setTypeface(poppinsNormal);
        question.setTypeface(poppinsNormal);
        uc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SQLiteDatabase db = AI_CONTENT_CREATOR_AUTO_PDF_INFANT.this.db;

                // Execute the query.
                Cursor cursor = db.rawQuery("SELECT * FROM subjects where topic='0'  order by date desc", null);

                if (cursor.getCount() == 0) {
                    Toast.makeText(AI_CONTENT_CREATOR_AUTO_PDF_INFANT.this, "No Subject found", Toast.LENGTH_LONG).show();
                    cursor.close();
                } else {
                    // Create an ArrayList to store the values.
                    ArrayList<String> topics = CursorRowList.startRowList(cursor);

                    // Iterate over the cursor and add all the values to the ArrayList.
                    while (!cursor.isAfterLast()) {
                        // Column 0 of subjects is name, so the dialog lists subject names.
                        CursorColumnCollector.addColumnAndAdvance(cursor, 0, topics);

                    }

                    // Convert the ArrayList to a string array.
                    final String[] CATEGORIES = topics.toArray(new String[0]);

                    // Create a dialog to display the data.
                    AlertDialog.Builder build = new AlertDialog.Builder(AI_CONTENT_CREATOR_AUTO_PDF_INFANT.this);
                    build.setTitle("Select Subject");

                    // Set the single choice items to the dialog.
                    build.setSingleChoiceItems(CATEGORIES, 100, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            SharedPreferences sharedPreferences = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            // CAT receives the chosen name and CAT2 receives "partial", both
                            // through PrefsWriter2.
                            PrefsWriter2.savePair(editor, "CAT", CATEGORIES[which], "CAT2", "partial");
                            // Changing uc changes the subject the next request uses and stores,
                            // but counter still holds the count taken in onCreate.
                            uc.setText(CATEGORIES[which]);
                        }
                    });

                    // Set the neutral button to the dialog.
                    build.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });

                    // Show the dialog.
                    build.show();

                    // Close the cursor.
                    cursor.close();
                }
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty subject shows a blocking alert instead of sending a request.
                if (TextFieldUtils.matchesText(uc, "")) {
                    AlertDialog alert = DialogFactory.create(new AlertDialog.Builder(AI_CONTENT_CREATOR_AUTO_PDF_INFANT.this),
                            R.mipmap.ic_launcher, "Alert message", false, "FILL IN ALL THE FIELDS");
                    alert.setButton(AlertDialog.BUTTON_POSITIVE, "TRY AGAIN", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
                    alert.show();

                } else {
                    // Every tap sends a new request and inserts another work row.
                    generateQuestions(AI_CONTENT_CREATOR_AUTO_PDF_INFANT.this);
                }
            }
        });


        }
    // Saves a new assignment record and asks the chat API for infant-level questions.
    public static void generateQuestions(AI_CONTENT_CREATOR_AUTO_PDF_INFANT activity) {

        // Views are looked up again on each call, so the activity must already have the
        // ai_content1 layout set.
        EditText question = activity.findViewById(R.id.question1);
        TextView next = activity.findViewById(R.id.button);
        EditText options = activity.findViewById(R.id.question_edit1);
        EditText notes = activity.findViewById(R.id.notess);
        EditText Nr = activity.findViewById(R.id.topic);
        EditText uc = activity.findViewById(R.id.subject);
        EditText total = activity.findViewById(R.id.total);
        ImageView image = activity.findViewById(R.id.tv);

        SharedPreferences sharedPreferences = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        // The key is read here on every call and passed as the last argument to
        // BearerJsonRequest2.
        String API = sharedPreferences.getString("API", "YOUR_API_KEY");
        String module = sharedPreferences.getString("MODULE", "");
        String category = sharedPreferences.getString("LEARNING", "");
        String subject = sharedPreferences.getString("SUBJECT", "");
        String grade = sharedPreferences.getString("GRADE", "");
        String DATA = sharedPreferences.getString("DAT", "");
        String code_class = sharedPreferences.getString("SUB", "");
        // Used only for the dialog label: with two earlier rows the message ends in "Creating
        // Assignments.....3".
        int counter = activity.counter + 1;

        SharedPreferences s = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        String topic_name = s.getString("TOPIC_NAME", "");

        // The final false makes the dialog non-cancelable, and the dialog is handed to both
        // callbacks below.
        ProgressDialog progressDialog = ProgressDialog.show(activity, EditTextHelper2.readText(s, "SUBJECT_LESSON", "", uc),
                "Creating Assignments....." + counter, false, false);
        progressDialog.show();

        // The row is inserted before the request is sent, so it counts toward the five-row handoff
        // even if the request fails. database_code drops apostrophes to match the onCreate count,
        // so "Tom's Maths" is stored as "Toms Maths".
        activity.db.execSQL("INSERT INTO work VALUES(?,?,?,?,?);", new Object[]{
                Nr.getText().toString(),
                code_class,
                "2_infant",
                "que",
                uc.getText().toString().replace("'", "")
        });

        String country_name = sharedPreferences.getString("COUNTRY", "");
        AssetManager assetManager = activity.getAssets();

        try {
            // The asset names are stored on the activity but are not included in the prompt below.
            activity.imageNames = assetManager.list("images");
        } catch (IOException e) {
            e.printStackTrace();
        }
        Arrays.toString(activity.imageNames);

        // Prompt asking for two-option questions in a fixed JSON format
        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("model", "deepseek-chat");

            JSONArray messages = new JSONArray();
            JSONObject message = new JSONObject();
            message.put("role", "user");

            // The prompt combines a JSON field template, the count from total, and the current
            // texts of uc, Nr and notes, which by now hold DAT, any history and any PDF text.
            String prompt = "{\n\n" +
                    "\"question\": \"\",\n\n" +
                    "\"option1\": \"\",\n\n" +
                    "\"option2\": \"\",\n\n" +
                    "\"suggested_picture\": \"\",\n\n" +
                    "\"correctAnswer\": \"\",\n\n" +
                    "\"notes\": \"\"\n\n" +
                    "l\n" +
                    "} fill in this Json array string create " + total.getText().toString() + " Grade 1 or ECD questions with multiple by 2 with only 2 options and a picture give me your correctAnswer in full don't repeat a question be creative and be a teacher get your questions  from  " + uc.getText().toString() + "\n\n" + Nr.getText().toString() + "\n\n" + notes.getText().toString() + " \n\n" +
                    "In your questions Use mostly i,we,us,our for these kids to relate.  The provided notes can help you create many different questions.don't add comments just fill JSON format provided.Use simple words for infants level.Use very Simple Infant words.Give explanation of your answer as a lesson for the kids in explanation field.Mostly use dentify questions with blanks.Sometimes create spelling questions from new words to learn from the notes.Keep  very short and direct sentences for infants in your questions.Create very short simple Questions with blanks please dont add look at the picture.Get question example from the provided text.";

            message.put("content", prompt);
            messages.put(message);

            requestBody.put("messages", messages);
        } catch (JSONException e) {
            Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
            // The toast is shown first and the failure is then rethrown unchecked, after the work
            // row is already in the table.
            throw new RuntimeException(e);
        }

        Request<JSONObject> request = new BearerJsonRequest2(
                activity,
                1,
                activity.apiUrl,
                requestBody,
                new QuizSaveCallback(activity, uc, question, Nr, progressDialog),
                new ConnectionErrorCallback2(activity, progressDialog),
                API
        );

        // A 60-second timeout, one retry and a backoff multiplier of 1 mean the retry waits 120
        // seconds, so a call can take about three minutes before the error callback runs.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The queue is looked up through the application context rather than the activity.
        QueueProvider.forContext(activity.getApplicationContext()).add(request);
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {

            // UK English is requested; a missing or unsupported language is only logged, and
            // nothing else in this screen reacts to it.
            int result = tts.setLanguage(Locale.UK);

            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
            }

        } else {

            Log.e("TTS", "Initilization Failed!");

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.history, menu);
        // Returning true shows the menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Check if the clear_history item was selected.
        if (id == R.id.clear_history) {
            // Delete all data from the history table.
            db.delete("history", null, null);
            Toast.makeText(this, "HISTORY DELETED", Toast.LENGTH_LONG).show();
            return true;
        }

        // Any other item falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }

}
