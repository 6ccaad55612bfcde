/*
 * Asks a chat-completions service to write English homophone multiple-choice questions from the
 * subject, topic and notes fields, and can add text pulled from a PDF the user picks. On creation
 * it opens a local SQLite database and counts earlier generation rows for the current topic. Below
 * 37 rows it calls generateQuestions after a one-second delay; at 37 or more it records the topic
 * and hands over to PDF_AUTO_HOMOPHONES. generateQuestions logs a work row, builds the JSON prompt
 * and queues a request whose callbacks share the progress dialog and fields. Picking a PDF copies
 * it into storage, renders page one into the image view, stores its Base64 bytes and text in
 * preferences and appends the text to the notes field.
 */
package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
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

import app.ui.AuthenticatedJsonRequest;
import app.ui.QuizGenerationListener;
import app.ui.ConnectionErrorHandler2;
import app.ui.EditTextAppender;
import app.ui.TextJoiner2;
import app.ui.TextAppender2;
import app.ui.RandomStrings;
import app.ui.PrefsWriter2;
import app.ui.EditTextHelper2;
import app.ui.IntentUtils;
import app.ui.TextFieldUtils;
import app.ui.DialogFactory;
import app.ui2.StoragePathHelper;
import app.ui2.CursorRowList;
import app.ui2.CursorColumnCollector;
import queue.QueueProvider;
import com.android.volley.DefaultRetryPolicy;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import com.shockwave.pdfium.PdfiumCore;
import com.shockwave.pdfium.PdfDocument;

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

import zw.co.gotronicsafrica.studsys66666.R;

public class AI_CONTENT_CREATOR_AUTO_PDF_HOMOPHONES extends AppCompatActivity  implements TextToSpeech.OnInitListener{
    /**
     * Speech engine created in onCreate with this activity as its init listener; onDestroy shuts
     * it down.
     */
    public TextToSpeech tts ;
    @Override
    public  void onPause() {
        super.onPause();
    }
    public Date createdDate = new Date();
    /**
     * Number of work rows for the current topic code, read once in onCreate. generateQuestions
     * shows workCount + 1 as the assignment number and never updates this field, so two button
     * presses in one visit show the same number.
     */
    public int workCount;
    /**
     * Opened in onCreate; generateQuestions, the subject picker and the history menu item all use
     * it, so none of them may run before onCreate.
     */
    public SQLiteDatabase database;
    /**
     * Passed when launching the PDF picker; onActivityResult acts only on results that carry it.
     */
    private static final int REQUEST_CODE = 222;
    /**
     * Input stream of the PDF copy in onActivityResult; the next two fields hold its output stream
     * and target file. They are fields so the finally block there can close whichever stream was
     * opened.
     */
    public InputStream pdfInput;
    public OutputStream pdfOutput;
    public File pdfFile;
    /**
     * Filled by generateQuestions with the names in the "images" asset folder; stays null if
     * listing fails.
     */
    public String[] imageNames;
    @Override
    @SuppressLint("GestureBackNavigation")
    public void onBackPressed() {
        // Besides normal back handling, opens the teachers list screen and clears DAT, which
        // onCreate appends to the notes field, so the next visit starts without that text.
        super.onBackPressed();
        startActivity(new Intent(AI_CONTENT_CREATOR_AUTO_PDF_HOMOPHONES.this, MY_LIST2_TEACHERS.class));
        SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("DAT", "");
        editor.commit();
    }
    public String lastValue;

    /**
     * Reads the form fields and preferences, records a work row, and sends one prompt as a POST.
     * The progress dialog is handed to both callbacks and is not dismissed here.
     */
    public static void generateQuestions(AI_CONTENT_CREATOR_AUTO_PDF_HOMOPHONES activity) {

        EditText question1 = activity.findViewById(R.id.question1);
        TextView button = activity.findViewById(R.id.button);
        EditText question_edit1 = activity.findViewById(R.id.question_edit1);
        EditText notess = activity.findViewById(R.id.notess);
        EditText topic = activity.findViewById(R.id.topic);
        EditText subject = activity.findViewById(R.id.subject);
        EditText total = activity.findViewById(R.id.total);
        ImageView tv = activity.findViewById(R.id.tv);
        SharedPreferences preferences = activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String apiKey = preferences.getString("API", "YOUR_API_KEY");
        String module = preferences.getString("MODULE", "");
        String learning = preferences.getString("LEARNING", "");
        String course = preferences.getString("SUBJECT", "");
        String level = preferences.getString("GRADE", "");
        String date90 = preferences.getString("DAT", "");
        String date0 = preferences.getString("SUB", "");
        // Example: with 5 matching work rows counted in onCreate, the progress dialog reads
        // "Creating Assignments.....6".
        int assignmentNumber = activity.workCount + 1;


        SharedPreferences pre9 = activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String language = pre9.getString("TOPIC_NAME", "");
        ProgressDialog progressDialog = ProgressDialog.show(activity,
                EditTextHelper2.readText(pre9, "SUBJECT_LESSON", "", subject), "Creating Assignments....." + assignmentNumber, false, false);
        progressDialog.show();
        // Written when generation starts, before any response arrives, so failed or abandoned
        // requests still count toward the 37-row limit checked in onCreate. The last value has
        // apostrophes stripped so it matches the count query there.
        activity. database.execSQL("INSERT INTO work VALUES(?,?,?,?,?);", new Object[]{topic.getText().toString(), date0, "4", "que", subject.getText().toString().replace("'","")});

        SharedPreferences pre90= activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String COUNTRY = pre90.getString("COUNTRY", "");
        AssetManager am = activity. getAssets();
        try {
            activity.imageNames = am.list("images"); // Returns an array of available image names
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Convert the array to a string
        String imageNamesString = Arrays.toString( activity.imageNames);
        // Body follows the chat-completions shape: a model name plus a messages array holding a
        // single user message.
        JSONObject paramObject = new JSONObject();
        try {
            paramObject.put("model", "deepseek-chat");
            JSONArray messages = new JSONArray();
            JSONObject messageObject = new JSONObject();
            messageObject.put("role", "user");
            // Embeds an empty JSON template with question, option1 to option4, correctAnswer and
            // notes keys, then asks for as many questions as the total field holds, drawn from
            // subject, topic and notes. Fields are read when this runs, so text appended to notes
            // by a PDF pick goes into the next request.
            messageObject.put("content","{\n" +
                    "\n" +
                    "\"question\": \"\",\n" +
                    "\n" +
                    "\"option1\": \"\",\n" +
                    "\n" +
                    "\"option2\": \"\",\n" +
                    "\n" +
                    "\n" +
                    "\"option3\": \"\",\n" +
                    "\n" +
                    "\n" +
                    "\"option4\": \"\",\n" +
                    "\n" +
                    "\n" +
                    "\"correctAnswer\": \"\",\n" +
                    "\n" +
                    "\"notes\": \"\"\n" +
                    "\n" +
                    "\n" +
                    "} fill in this Json array string create "+total.getText().toString()+"  English HOMOPHONES (Same sound, different meaning/spelling) questions with multiple by 4 with only 4 options  give me your correctAnswer in full don't repeat a question.Create your questions  from  "+ subject.getText().toString()+"\n" +
                    "\n" +topic.getText().toString()+"\n" +
                    "\n" +notess.getText().toString()+" \n\nIn your questions Use mostly i,we,us,our for these kids to relate.  The provided notes can help you create many different questions.don't add comments just fill JSON format provided.Give explanation of your answer as a lesson  in explanation field. please dont add look at the picture.Words that sound alike but have different meanings and spellings. Example HOMOPHONES (Same sound, different meaning/spelling) question e.g I want to go _______. (too / two / to)");
            messages.put(messageObject);
            paramObject.put("messages", messages);
        } catch (JSONException e) {
            // A JSON failure toasts the error, finishes the activity and rethrows, so no request
            // is queued.
            Toast.makeText(activity,e.toString(),Toast.LENGTH_LONG).show();
            activity.finish();
            throw new RuntimeException(e);
        }
        // 1 equals Volley's Request.Method.POST. QuizGenerationListener gets the subject,
        // question1 and topic fields plus the dialog; ConnectionErrorHandler2 gets the activity
        // and the dialog.
        AuthenticatedJsonRequest request = new AuthenticatedJsonRequest(
                activity,
                1,
                activity.apiUrl,
                paramObject,
                new QuizGenerationListener (activity, subject,  question1, topic, progressDialog),
                new ConnectionErrorHandler2(activity, progressDialog ),
                apiKey // Pass the apiKey to the request
        );
        // 60000 ms timeout with one retry; Volley adds timeout × 1.0 before retrying, so the
        // second attempt waits up to 120000 ms, about three minutes in all before the error
        // handler runs.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        // add the Request to the RequestQueue
        QueueProvider.forContext(activity.getApplicationContext()).add(request);


    }

    /**
     * Endpoint used by generateQuestions; assigned in the constructor.
     */
    public String apiUrl;
    public AI_CONTENT_CREATOR_AUTO_PDF_HOMOPHONES() {
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(createdDate);
        apiUrl = "https://api.deepseek.com/v1/chat/completions";
    }
    @Override
    @SuppressLint("Range")
    public void onActivityResult  (int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker normally returns null data, which this check skips.
        if (requestCode == REQUEST_CODE && data != null) {
            // We were directed here from the Storage Access Framework file chooser
            Uri uri = data.getData();
            AssetFileDescriptor fileDescriptor = null;
            try {
                // Opened only to read the length; a file that cannot be found ends handling here.
                fileDescriptor = AI_CONTENT_CREATOR_AUTO_PDF_HOMOPHONES.this.getApplicationContext().getContentResolver().openAssetFileDescriptor(uri, "r");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }
            // Kept as text and parsed again below. Files of 10 bytes or fewer, and descriptors
            // reporting UNKNOWN_LENGTH (-1), skip the copy and extraction entirely.
            String fileSize = String.valueOf(fileDescriptor.getLength());
            try {
                fileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The code below queries the content provider for the name of the file.


            String path = null;
            // Determine the scheme of the URI
            String scheme = uri.getScheme();
            if (scheme.equals("file")) {
                path = uri.getLastPathSegment();
            } else if (scheme.equals("content")) {
                Cursor cursor = this.getContentResolver().query(uri, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    path = cursor.getString(cursor.getColumnIndex("_display_name"));
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
            // don't answer invalid files
            if (Long.parseLong(fileSize) > 10) {
                // Becomes true only once the copy loop ends without an exception; the finally
                // block checks it before any rendering.
                boolean copied = false;
                try {
                    pdfInput =  AI_CONTENT_CREATOR_AUTO_PDF_HOMOPHONES.this.getContentResolver().openInputStream(uri);

                    // Create a temporary file to save the selected PDF
                    if (Build.VERSION.SDK_INT>=Build. VERSION_CODES.Q) {
                        // On Android 10 and later the copy goes to the app's external files
                        // location; older versions use the external storage root. The same choice
                        // is made again below to reopen the file, so both places must stay in
                        // step.
                        pdfFile = new File( AI_CONTENT_CREATOR_AUTO_PDF_HOMOPHONES.this.getApplicationContext().getExternalFilesDir(null) + "new.pdf");
                    } else {
                        pdfFile = new File(Environment.getExternalStorageDirectory(), "new.pdf");
                    }
                    pdfOutput = new FileOutputStream(pdfFile);
                    byte[] buffer = new byte[1024];
                    int bytesRead;
                    // Copies in 1024-byte chunks until read returns -1 at end of stream.
                    while ((bytesRead = pdfInput.read(buffer)) > 0) {
                        pdfOutput.write(buffer, 0, bytesRead);
                    }
                    copied = true;
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        // Rendering and text extraction live inside finally, after both streams
                        // are closed; a copy that threw part-way goes no further.
                        if (pdfInput != null) {
                            pdfInput.close();
                        }
                        if (pdfOutput != null) {
                            pdfOutput.close();
                        }
                        // Jumps to the outer catch, which skips all rendering and extraction.
                        if (!copied) throw new IOException("copy incomplete");


                        // Get a reference to the file in the app's storage directory
                        File pdfFile1;
                        // Must build the same path as pdfFile above.
                        if (Build.VERSION.SDK_INT>=Build. VERSION_CODES.Q) {
                            pdfFile1 = new File( AI_CONTENT_CREATOR_AUTO_PDF_HOMOPHONES.this.getApplicationContext().getExternalFilesDir(null) + "new.pdf");
                        } else {
                            pdfFile1 = new File(Environment.getExternalStorageDirectory(), "new.pdf");
                        }
                        PdfiumCore pdfiumCore = new PdfiumCore(this);
                        try {
                            // Open the PDF file as a ParcelFileDescriptor
                            PdfDocument pdfDocument = pdfiumCore.newDocument(MULTIPLE_CHOICE_BY_PDFF_SETTINGS.openReadOnly(pdfFile1));
                            // Render the first page into a Bitmap
                            pdfiumCore.openPage(pdfDocument, 0);
                            // Page size in points becomes bitmap size in pixels: an A4 page of 595
                            // × 842 points gives a 595 × 842 bitmap, and at 2 bytes per RGB_565
                            // pixel that is about 1 MB.
                            int width = pdfiumCore.getPageWidthPoint(pdfDocument, 0);
                            int height = pdfiumCore.getPageHeightPoint(pdfDocument, 0);
                            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                            // Draws the whole first page from the bitmap's top-left corner at full
                            // size.
                            pdfiumCore.renderPageBitmap(pdfDocument, bitmap, 0, 0, 0, width, height);
                            // Release the resources used by the PdfiumCore and PdfDocument
                            pdfiumCore.closeDocument(pdfDocument);
                            // The preview replaces the image whose tap opened the picker.
                            ImageView imageView = AI_CONTENT_CREATOR_AUTO_PDF_HOMOPHONES.this.findViewById(R.id.tv);
                            imageView.setImageBitmap(bitmap);
                            ByteArrayOutputStream buffer = null;
                            // Collects the whole copied file in memory for the Base64 copy stored
                            // below.
                            buffer = new ByteArrayOutputStream();
                            FileInputStream fis = null;
                            try {
                                fis = new FileInputStream(new File(String.valueOf(pdfFile1)));
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                return;
                            }
                            byte[] bufferImage = new byte[1024];
                            int len = 0;
                            try {
                                while (-1 != (len = fis.read(bufferImage))) {
                                    buffer.write(bufferImage, 0, len);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                fis.close();
                                return;
                            }
                            fis.close();
                            // Reopens the file for text. Pages are numbered from 1 here, so the
                            // loop runs 1 to pages2 inclusive; two pages with text A and B give
                            // "A\n\nB\n\n".
                            PdfReader pdfReader2 = new PdfReader(String.valueOf(pdfFile1));
                            int pages2 = pdfReader2.getNumberOfPages();
                            StringBuilder stringBuilder2 = new StringBuilder();
                            for (int i2 = 1; i2 <= pages2; i2++) {
                                String textPerPage = new PdfTextExtractor(pdfReader2).getTextFromPage(i2);
                                stringBuilder2.append(textPerPage);
                                stringBuilder2.append("\n\n");
                            }
                            pdfReader2.close();
                            // The whole file goes into one preference string; Base64 makes it
                            // about a third larger than the PDF, and DEFAULT adds line breaks.
                            String encodedBytes = Base64.encodeToString(buffer.toByteArray(), Base64.DEFAULT);
                            SharedPreferences preferences = AI_CONTENT_CREATOR_AUTO_PDF_HOMOPHONES.this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                            // GALLERY_BYTES and DATA are written together; commit writes
                            // synchronously on this thread.
                            SharedPreferences.Editor preferencesEditor = preferences.edit().putString("GALLERY_BYTES", encodedBytes).putString("DATA", stringBuilder2.toString());
                            preferencesEditor.commit();
                            EditText textView2 = AI_CONTENT_CREATOR_AUTO_PDF_HOMOPHONES.this.findViewById(R.id.notess);
                            // Appends rather than replaces, so each pick adds another block: notes
                            // "N" with pages A and B becomes "N\n\nA\n\nB\n\n".
                            textView2.append ("\n\n"+stringBuilder2.toString());
                        } catch (IOException e) {
                            // Failures from Pdfium or the text reader are only logged; anything
                            // already shown or stored stays.
                            e.printStackTrace();
                        }
                    } catch (IOException e) {
                        // closing the streams or the copy failed; nothing is shown
                    }
                }
            }
        }



    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede every findViewById below.
        setContentView(R.layout.ai_content1);
        tts = new TextToSpeech(this, this);
        EditText question1 = findViewById(R.id.question1);
        TextView button = findViewById(R.id.button);
        EditText question_edit1 = findViewById(R.id.question_edit1);
        EditText notess = findViewById(R.id.notess);
        EditText topic = findViewById(R.id.topic);
        EditText subject = findViewById(R.id.subject);
        EditText total = findViewById(R.id.total);
        ImageView tv = findViewById(R.id.tv);
        SharedPreferences preferences = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String apiKey = preferences.getString("API", "YOUR_API_KEY");
        String module = preferences.getString("MODULE", "");
        String learning = preferences.getString("LEARNING", "");

        String date89 = preferences.getString("TOPIC_NAME", "");
        String topic_num = preferences.getString("TOPIC_NAME2", "");
        String course = preferences.getString("SUBJECT", "");
        String level = preferences.getString("GRADE", "");


        String date90 = preferences.getString("DAT", "");
        String randomStringNumber = RandomStrings.randomNumberString(1000000, 1);
        String total1 = RandomStrings.randomNumberString(7, 6);
        // Topic is built from LEARNING, a homophones label and a random number string; subject and
        // notes are filled from TOPIC_NAME2, SUBJECT, GRADE and DAT through these helpers.
        TextJoiner2.setJoinedText(learning,"  HOMOPHONES: ",randomStringNumber, topic);
        TextAppender2.appendAndSet(EditTextAppender.setTextAndAppend(subject, topic_num, course, " for ", level), "\n\n", date90, notess);
        // generateQuestions reads this field as the requested question count.
        total.setText(total1);
        if (Build.VERSION.SDK_INT>=Build. VERSION_CODES.Q) {
            // Android 10 and later keep the database under the app's external files location;
            // older versions go through StoragePathHelper.
            database= SQLiteDatabase.openOrCreateDatabase(new   File(getApplicationContext().getExternalFilesDir(null)+"/TEACHER STUDSYS+ Database/work2.db"),  null);
        } else {
            database= SQLiteDatabase.openOrCreateDatabase(new   File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db")),  null);
        }
        // Switches the connection from write-ahead logging to the rollback journal.
        database.disableWriteAheadLogging();
        // Created if missing. Here, work is counted and inserted, subjects feeds the picker,
        // history is cleared from the menu and auto13 takes the topic once the limit is reached.
        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS subjects(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS history(topic VARCHAR, notes VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS auto13(number VARCHAR);");

        // Counts the work rows whose database_code equals TOPIC_NAME2 without apostrophes, as
        // generateQuestions stores the subject text that is set from TOPIC_NAME2 above.
        workCount = (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM work where database_code=?", new String[]{topic_num.replace("'", "")});
        // At 37 or more rows no request is sent; DAT is cleared, the TOPIC_NAME preference is
        // toasted, the topic is logged in auto13 and control passes to the next screen.
        if(workCount>=37){
            SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("DAT", "");
            editor.commit();
            SharedPreferences prefs5 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            Toast.makeText( AI_CONTENT_CREATOR_AUTO_PDF_HOMOPHONES.this, prefs5.getString("TOPIC_NAME", "YOUR_API_KEY"), Toast.LENGTH_SHORT).show();
            database.execSQL("INSERT INTO auto13 VALUES(?);", new Object[]{topic.getText().toString()});
            startActivity(new Intent(AI_CONTENT_CREATOR_AUTO_PDF_HOMOPHONES.this, PDF_AUTO_HOMOPHONES.class));
            // Finishing keeps back navigation from returning here.
            finish();
        }else {
            // Runs on the looper of the thread running onCreate; the isFinishing check covers the
            // activity closing within that second.
            new android.os.Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) {
                        return;
                    }
                    // This block of code will be executed after the 1 second delay
                    generateQuestions(AI_CONTENT_CREATOR_AUTO_PDF_HOMOPHONES.this);
                }
            }, 1000); // 1 second delay
        }

        // Opens the system picker for PDF files; the choice comes back to onActivityResult under
        // REQUEST_CODE.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("ResourceType")
            public void onClick(View v) {
                Intent intent = IntentUtils.createIntent("android.intent.action.GET_CONTENT", "application/pdf");
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
        SharedPreferences prefs6 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        SharedPreferences.Editor editor6 = prefs6.edit();
        // Written on every creation of this screen.
        editor6.putString("WHAT", "SUBMIT");
        editor6.commit();
        // The font must exist in assets or createFromAsset throws.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");
        question_edit1.setTypeface(typeface);
        question1.setTypeface(typeface);
        subject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only subjects rows with topic '0', newest date first.
                Cursor c = AI_CONTENT_CREATOR_AUTO_PDF_HOMOPHONES.this.database.rawQuery("SELECT * FROM subjects where topic='0'  order by date desc",null);

                if (c.getCount() == 0) {
                    Toast.makeText(AI_CONTENT_CREATOR_AUTO_PDF_HOMOPHONES.this,"No Subject found",Toast.LENGTH_LONG).show();
                }else {
                    ArrayList<String> listb;
                    listb = CursorRowList.startRowList(c);
                    // Collects column 0, the name column of SELECT *, once per pass; the loop ends
                    // only because addColumnAndAdvance moves the cursor.
                    while (!c.isAfterLast()) {
                        CursorColumnCollector.addColumnAndAdvance(c, 0, listb);
                    }

                    // Copied into an array so the dialog keeps its labels after the cursor is
                    // closed below.
                    final String[] subjects = listb.toArray(new String[0]);
                    AlertDialog.Builder builder = new AlertDialog.Builder(AI_CONTENT_CREATOR_AUTO_PDF_HOMOPHONES.this);
                    builder.setTitle("Select Subject");
                    // Choosing dismisses the dialog, passes the choice with CAT and "partial" with
                    // CAT2 to PrefsWriter2, and puts the choice in the subject field.
                    builder.setSingleChoiceItems(subjects, 100, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int item) {
                            dialog.dismiss();
                            SharedPreferences prefs80 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                            SharedPreferences.Editor editor0 = prefs80.edit();
                            PrefsWriter2.savePair(editor0, "CAT", subjects[item], "CAT2", "partial");
                            subject.setText(subjects[item]);
                        }
                    });
                    builder.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });

                    builder.show();
                }
                // Closed on both the empty and the non-empty branch.
                c.close();
            }
        });
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only the subject field is checked; topic, notes and total are sent as they are.
                if (TextFieldUtils.matchesText(subject, "")) {
                    AlertDialog alert = DialogFactory.create(new AlertDialog.Builder(AI_CONTENT_CREATOR_AUTO_PDF_HOMOPHONES.this), R.mipmap.ic_launcher, "Alert message", false, "FILL IN ALL THE FIELDS");
                    alert.setButton(DialogInterface.BUTTON_POSITIVE, "TRY AGAIN", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog2, int which) {
                            dialog2.dismiss();
                        }
                    });
                    alert.show();
                }else {
                    // Each press inserts another work row and queues another request.
                    generateQuestions(AI_CONTENT_CREATOR_AUTO_PDF_HOMOPHONES.this);

                }
            }
        });
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.history, menu);
        return true;
    }
    @Override
    public void onInit(int status) {

        // Asks for UK English; an unavailable language or a failed start is only logged and
        // nothing else changes.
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
        switch (item.getItemId()) {
            case R.id.clear_history:
                // Deletes every history row at once, with no confirmation.
                database.delete("history", null, null);
                Toast.makeText(AI_CONTENT_CREATOR_AUTO_PDF_HOMOPHONES.this, "HISTORY DELETED", Toast.LENGTH_LONG).show();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the speech engine before the activity is torn down.
        tts.shutdown();
        super.onDestroy();
    }
}
