/*
 * Builds an AI-generated "paper 2" structured-question exercise for the topic held in the shared
 * preferences file "MyApp_Settings00xbn". On create it opens a local SQLite database, makes sure
 * its tables exist and counts stored structured_questions for the LEARNING topic. With none stored
 * it schedules generateExercise. Otherwise it logs the topic in auto4 and moves on to
 * PDF_AUTO_STRUCTURED_QUESTIONS. generateExercise turns preference values into a chat-completions
 * JSON body and queues a Volley POST whose outcome is handled by separate listener and
 * error-callback classes. Picking a PDF copies it locally, shows its first page as a thumbnail and
 * adds the text of every page to the notes field and to preferences.
 */
package zw.co.gotronicsafrica.bursys;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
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

import app.ui.AuthorizedQuestionsRequest;
import app.ui.SqlQueryHelper;
import app.ui.RawQueryHelper;
import app.ui.ExerciseResponseListener;
import app.ui.StructuredQuestionsErrorCallback;
import app.ui.DialogFactory;
import app.ui.IntentUtils;
import app.ui.PrefsWriter2;
import app.ui.TextFieldUtils;
import app.ui.RandomStrings;
import app.ui2.CursorRowList;
import app.ui2.CursorColumnCollector;
import queue.QueueProvider;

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
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Also acts as its own TextToSpeech init listener, so the engine created in onCreate reports back
 * through onInit on this instance.
 */
public class AI_STUCTURED_QUESTIONS extends AppCompatActivity implements TextToSpeech.OnInitListener {

   /**
    * Captured when the activity object is constructed; the constructor formats it once.
    */
   public Date now = new Date();
    /**
     * paperCode is shown after "PAPER 2:" in the topic field, and apiUrl is the endpoint
     * generateExercise posts to.
     */
    public String paperCode,apiUrl,lastLabel;
    /**
     * Number of questions asked for in the prompt, from 3 to 12: nextInt(10) yields 0..9, then 3
     * is added.
     */
    public int questionCount;
    /**
     * Kept as fields during the PDF copy in onActivityResult; both are closed in that method's
     * finally block.
     */
    public InputStream pdfInput;
    public OutputStream pdfOutput;
    /**
     * Number of stored structured_questions rows for the LEARNING topic; it picks the onCreate
     * branch and, plus one, appears in the progress message.
     */
    public int existingCount;
    /**
     * Created in onCreate, configured in onInit once the engine is ready, and released in
     * onDestroy.
     */
    public TextToSpeech tts;
    /**
     * Opened in onCreate and shared by the subject picker and the clear-history menu action.
     */
    public SQLiteDatabase database;

    /**
     * Local destination the picked PDF is copied to before it is rendered and parsed.
     */
    public File pdfFile;
    /**
     * Asset names under "images", filled by generateExercise; if listing fails it keeps its
     * previous value, null on first use.
     */
    public String[] imageNames;


    /**
     * Sets apiUrl at construction time so it is ready before onCreate or generateExercise read it.
     */
    public AI_STUCTURED_QUESTIONS() {
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now);
        apiUrl = "https://openrouter.ai/api/v1/chat/completions";

    }

    @Override
    @SuppressLint("GestureBackNavigation")
    public void onBackPressed(){

        SessionCleaner.clear();
        startActivity(new Intent(AI_STUCTURED_QUESTIONS.this, MY_LIST2_TEACHERS.class));

        SharedPreferences.Editor adsa8 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
        adsa8.putString("DAT", "");
        // commit writes synchronously, so the cleared DAT is already stored when this method
        // returns.
        adsa8.commit();

    }






    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById call below, including the ones in
        // generateExercise.
        super.onCreate(savedInstanceState);setContentView(R.layout.ai_content1);

        // Initialisation is asynchronous; the outcome arrives later in onInit.
        tts = new TextToSpeech(this, this);

        final EditText question = findViewById(R.id.question1);
        final TextView button = findViewById(R.id.button);
        final EditText question_edit = findViewById(R.id.question_edit1);
        final EditText notess = findViewById(R.id.notess);
        final EditText topic = findViewById(R.id.topic);
        final EditText subject = findViewById(R.id.subject);
        final EditText total = findViewById(R.id.total);
        final ImageView tv = findViewById(R.id.tv);

        SharedPreferences sharedPreferences = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);

        String key = sharedPreferences.getString("API", "YOUR_API_KEY");
        String module = sharedPreferences.getString("MODULE", "");
        String subject_topic = sharedPreferences.getString("LEARNING","");
        String subject_name = sharedPreferences.getString("SUBJECT","");
        String grade = sharedPreferences.getString("GRADE", "");
        String dat = sharedPreferences.getString("DAT", "");
        final String topicName = sharedPreferences.getString("TOPIC_NAME", "");
        paperCode = RandomStrings.randomNumberString(1000000, 1);
       // For example, nextInt returning 4 gives 7 questions, which is shown in the total field.
       questionCount =  new Random().nextInt(10) + 3;
       String t = String.valueOf(questionCount);

        topic.setText(subject_topic+"  PAPER 2: "+paperCode);
        subject.setText(subject_topic);
        // Notes read "<SUBJECT> for <GRADE>", a blank line, then any DAT text carried over from a
        // previous screen.
        notess.setText(subject_name +" for "+grade +"\n\n"+dat);
         total.setText(t);

        // From Android Q the file lives in the app-specific external directory; older versions use
        // the shared external storage root, with the same relative path. Write-ahead logging is
        // turned off right after opening.
        database = SQLiteDatabase.openOrCreateDatabase((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)?
                new File(this.getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db"):
                new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/work2.db"), null);database.disableWriteAheadLogging();
        // Every table is created only if absent, so later queries on a freshly created database
        // file find their tables.
        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS subjects(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS history(topic VARCHAR, notes VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS projects(name VARCHAR,content VARCHAR,topic VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS structured_questions(name VARCHAR,content VARCHAR,topic VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS structured_questions2(name VARCHAR,content VARCHAR,topic VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS auto4(number VARCHAR);");

        // The LEARNING topic is inserted between single quotes to form the WHERE clause, and the
        // long count is narrowed to int.
        existingCount = (int)SqlQueryHelper.queryLong("SELECT COUNT(*) FROM structured_questions where topic='",
                subject_topic,
                "'", database,
       null);

       // No stored questions for this topic means a new exercise must be generated; otherwise the
       // existing ones are opened in the PDF screen.
       if(existingCount < 1){

           // Posted to the main-thread queue, so generation begins only after onCreate has
           // returned and its listeners are attached.
           new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    generateExercise(AI_STUCTURED_QUESTIONS.this);




                }}, 100);

             }

       else {

          // DAT is cleared here too, so leftover extra text is not reused for a later exercise.
          SharedPreferences.Editor adsa8 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
          adsa8.putString("DAT", "");
          adsa8.commit();

          SharedPreferences middleprefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
           // Reads TOPIC_NAME, falling back to the literal "YOUR_API_KEY", then shows it in a
           // toast and stores it in auto4 as a bound parameter.
           String asd = middleprefs.getString("TOPIC_NAME", "YOUR_API_KEY");
            Toast.makeText(this, asd, Toast.LENGTH_SHORT).show();
          database.execSQL("INSERT INTO auto4 VALUES(?);", new Object[]{asd});

          startActivity(new Intent(AI_STUCTURED_QUESTIONS.this,PDF_AUTO_STRUCTURED_QUESTIONS.class));
          // finish() does not end this method; the listener and preference setup below still runs
          // on this instance.
          finish();

      }



       // Tapping the thumbnail opens a PDF picker; request code 222 is what onActivityResult
       // checks for.
       tv.setOnClickListener(new View.OnClickListener() {
           @SuppressLint("ResourceType")
           @Override
           public void onClick(View view) {
               Intent i = IntentUtils.createIntent(Intent.ACTION_GET_CONTENT, "application/pdf");
               startActivityForResult(i, 222);
           }
       });

        SharedPreferences.Editor editor2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
        // Marks the current action as "SUBMIT" in the shared preferences.
        editor2.putString("WHAT", "SUBMIT");
        editor2.commit();

        Typeface custom_font = Typeface.createFromAsset(getAssets(),  "fonts/poppins.light.ttf");
        question_edit.setTypeface(custom_font);
        question.setTypeface(custom_font);

        // Offers the names of stored structured_questions for TOPIC_NAME, newest first by rowid.
        // This filters on TOPIC_NAME, while the count in onCreate filters on LEARNING.
        subject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                Cursor cursor2 = RawQueryHelper.query(new StringBuilder("SELECT * FROM structured_questions where topic='"), topicName, "'  order by rowid desc",
                        database, null);

                // With no rows, the cursor is closed and only a toast is shown.
                if (cursor2.getCount() == 0) {

                    Toast.makeText(AI_STUCTURED_QUESTIONS.this, "No Subject found", Toast.LENGTH_LONG).show();
                    cursor2.close();

                } else {

                    // The helpers collect column 0 (name) of each row into cc, advancing the
                    // cursor until it passes the last row.
                    ArrayList<String> cc = CursorRowList.startRowList(cursor2);

                    while (!cursor2.isAfterLast()) {
                        CursorColumnCollector.addColumnAndAdvance(cursor2, 0, cc);
                    }
                    // The names are copied to an array, so the dialog no longer needs the cursor
                    // that is closed after show.
                    final String ss[] = cc.toArray(new String[0]);

                    AlertDialog.Builder builder1 = new AlertDialog.Builder(AI_STUCTURED_QUESTIONS.this);
                    builder1.setTitle("Select Subject");



                    // Choosing an item closes the dialog, stores CAT as the chosen name with CAT2
                    // set to "partial", and puts the name in the subject field.
                    builder1.setSingleChoiceItems(ss, 100, (DialogInterface.OnClickListener) (dialog, which) -> {
                        dialog.dismiss();
                        PrefsWriter2.savePair(getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit(), "CAT", ss[which], "CAT2", "partial");

                        String cat = ss[which];
                        subject.setText(cat);
                    });

                    builder1.setNeutralButton(
                            "CANCEL",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();

                                }
                            });

                    AlertDialog dialog = builder1.show();
                     // Safe to close here because the dialog items came from the copied array, not
                     // from the cursor.
                     cursor2.close();

                }

            }

        });



       button.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {

               // Only the subject field is checked; an empty subject shows a non-cancelable alert
               // instead of starting a request.
               if (TextFieldUtils.matchesText(subject, "")) {


                   AlertDialog alert = DialogFactory.create(new AlertDialog.Builder(AI_STUCTURED_QUESTIONS.this), R.mipmap.ic_launcher, "Alert message", false, "FILL IN ALL THE FIELDS");
                   alert.setButton(DialogInterface.BUTTON_POSITIVE, "TRY AGAIN", new DialogInterface.OnClickListener() {
                       @Override
                       public void onClick(DialogInterface dialog, int which) {

                           dialog.dismiss();

                       }
                   });
                   alert.show();

               }  else {

                   generateExercise(AI_STUCTURED_QUESTIONS.this);

               }

           }
       });
   }


    /**
     * Static and driven entirely by the passed activity. It reads that activity's preferences,
     * fields and views, shows a blocking progress dialog, builds the request body and queues the
     * request. The result is handled by ExerciseResponseListener, and failures by
     * StructuredQuestionsErrorCallback.
     */
    public static void generateExercise(AI_STUCTURED_QUESTIONS cont) {
        final EditText question = cont.findViewById(R.id.question1);
        final TextView button = cont.findViewById(R.id.button);
        final EditText question_edit = cont.findViewById(R.id.question_edit1);
        final EditText notess = cont.findViewById(R.id.notess);
        final EditText topic = cont.findViewById(R.id.topic);
        final EditText subject = cont.findViewById(R.id.subject);
        final EditText total = cont.findViewById(R.id.total);
        final ImageView tv = cont.findViewById(R.id.tv);

        SharedPreferences sharedPreferences = cont.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);

        String google_api_key = sharedPreferences.getString("API", "YOUR_API_KEY");
        String module = sharedPreferences.getString("MODULE", "");
        String subject_topic = sharedPreferences.getString("LEARNING","");
        String subject_name = sharedPreferences.getString("SUBJECT","");
        String grade = sharedPreferences.getString("GRADE", "");
        String dat = sharedPreferences.getString("DAT", "");
        String subtopic = sharedPreferences.getString("SUB", "");


        // Neither indeterminate-cancelable nor dismissable by the user; the same dialog instance
        // is passed to both the response listener and the error callback.
        ProgressDialog progressDialog = ProgressDialog.show(cont, "STUDSYS AI", "Creating EXERCISE....." + (cont.existingCount+1) ,false, false);
        progressDialog.show();

        String country = sharedPreferences.getString("COUNTRY", "");
        String prompt = sharedPreferences.getString("PROMPT", "");


        AssetManager assetManager = cont.getAssets();
        try {
            // An IOException is only printed; imageNames keeps its previous value, and
            // Arrays.toString of null gives "null".
            cont.imageNames = assetManager.list("images");
        } catch (IOException e) {
            e.printStackTrace();
        }
        String imageList = Arrays.toString(cont.imageNames);


       // The body has the shape {"model": ..., "messages": [{"role": "user", "content": prompt}]},
       // with a single user message.
       JSONObject payload = new JSONObject();
                       try {
                 String topic_name = sharedPreferences.getString("TOPIC_NAME", "");
                 String subjectName = sharedPreferences.getString("SUBJECT","");

                 // The question count chosen in onCreate; for example 7 makes the prompt read
                 // "just 7 .".
                 String totalCount = String.valueOf( cont.questionCount);

                           payload.put("model","deepseek/deepseek-v4-flash");

                           // Payload (main body)
                           JSONArray messages = new JSONArray();
                           JSONObject message1 = new JSONObject();
                           message1.put("role", "user");

                           // The prompt combines COUNTRY, GRADE and TOPIC_NAME, and ends with DAT,
                           // so text added to DAT by other screens goes to the model verbatim.
                           message1.put("content", "Create basic html code with no css or styling just black text bold good spacing tables if applies Only return "+
                                   " paper 2 questions show total marks per each question then all marks combined at the top e.g (25 Marks) just "+totalCount+" ." +
                                           "Start with a TOPIC: . create textbooks PAPER 2 questions (Assessment Exercises from the topic)  below using "+country+" syllabus. " +
                                           "LEVEL:"+grade+"....SYLLABUS TOPIC: "+topic_name+".Do not explain who you are.Use local examples only when necessary..as people in our country use we our us for example In USA we...Never use Chinese language..dont comment dont comment please! "+dat);

                           messages.put(message1);

                           payload.put("messages", messages);


                             } catch (JSONException e) {
                                  // On a JSON error the user sees the message, the activity
                                  // finishes, and the rethrow stops execution before any request
                                  // is built.
                                  Toast.makeText(cont, e.toString(), Toast.LENGTH_LONG).show();
           cont.finish();
                                  throw new RuntimeException(e);
                              }



        // method 1 = POST
        com.android.volley.Request jsonObjectRequest = new AuthorizedQuestionsRequest(cont, 1, cont.apiUrl, payload,
                new ExerciseResponseListener(cont, sharedPreferences, progressDialog), new StructuredQuestionsErrorCallback(cont, progressDialog), google_api_key);

        // Set the custom timeout
        jsonObjectRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(60000, 1, 1.0f)); // 60 seconds timeout
        // Add the request to the RequestQueue

        QueueProvider.forContext(cont).add(jsonObjectRequest);


    }

    /**
     * Handles the PDF picker result: it copies the picked file locally, renders its first page
     * into the thumbnail, and stores the file bytes and extracted text in preferences.
     */
    @SuppressLint("Range") @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the picker is cancelled
        if (requestCode == 222 && data != null){
            Uri pdf = data.getData();
            AssetFileDescriptor assetFileDescriptor = null;
            try {
                // The descriptor is opened only to read the file length; if the URI cannot be
                // opened, the method returns without doing anything.
                assetFileDescriptor = getApplicationContext().getContentResolver().openAssetFileDescriptor(pdf, "r");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }
           // getLength may be AssetFileDescriptor.UNKNOWN_LENGTH (-1), which falls into the "too
           // small" branch below.
           String size = String.valueOf(assetFileDescriptor.getLength());
            try {
                assetFileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            String scheme = pdf.getScheme();
            String img1 = null;

            // The display name comes from the last path segment for file URIs and from the
            // _display_name column for content URIs; other schemes leave it null.
            if (scheme.equals("file")) {
                img1 = data.getData().getLastPathSegment();
            } else if (scheme.equals("content")) {
                Cursor cursor = getContentResolver().query(pdf, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    img1 = cursor.getString(cursor.getColumnIndex("_display_name"));
                }
                if (cursor != null) {
                    cursor.close();
                }
            }

            long size_long = Long.parseLong(size);
            // Files of 10 bytes or less, and files of unknown length, are ignored.
            if (size_long <= 10){

            } else {

                try {
                    // Open the input stream from the content URI
                    pdfInput = getContentResolver().openInputStream(pdf);

                    // Create the output stream to write the PDF to the external storage directory
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                        pdfFile = new File(this.getApplicationContext().getExternalFilesDir(null) + "new.pdf");
                    } else {
                        pdfFile = new File(Environment.getExternalStorageDirectory(), "new.pdf");
                    }


                    // Opening this stream creates or truncates the target file before the copy.
                    pdfOutput = new FileOutputStream(pdfFile);

                    // Copy the PDF data from the input stream to the output stream
                    byte[] buffer = new byte[1024];
                    int bytesRead;
                    // Copies in 1 KB chunks; read returns -1 at end of stream, which ends the
                    // loop.
                    while ((bytesRead = pdfInput.read(buffer)) > 0) {

                        pdfOutput.write(buffer, 0, bytesRead);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Rendering and parsing run in this finally block, so they also run after a
                    // failed copy and work on whatever the target file holds.
                    try {
                        // Close the input stream and the output stream
                        if (pdfInput != null) {
                            pdfInput.close();
                        }
                        if (pdfOutput != null) {
                            pdfOutput.close();
                        }

                        // Process the PDF file
                        File file;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                            file = new File(this.getApplicationContext().getExternalFilesDir(null) + "new.pdf");
                        } else {
                            file = new File(Environment.getExternalStorageDirectory(), "new.pdf");
                        }

                        // Page 0 is rendered at its size in points into an RGB_565 bitmap; for
                        // example, a 595 x 842 point page gives a 595 x 842 pixel image.
                        PdfiumCore pdfiumCore = new PdfiumCore(this);
                        PdfDocument pdfDoc = null;
                        try {
                            pdfDoc = pdfiumCore.newDocument(MULTIPLE_CHOICE_BY_PDFF_SETTINGS.openReadOnly(file));

                            pdfiumCore.openPage(pdfDoc, 0);

                            int width = pdfiumCore.getPageWidthPoint(pdfDoc, 0);
                            int height = pdfiumCore.getPageHeightPoint(pdfDoc, 0);

                            Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);

                            pdfiumCore.renderPageBitmap(pdfDoc, image, 0, 0, 0, width, height);

                            // The document is closed before the bitmap is displayed; the rendered
                            // pixels already live in the bitmap.
                            pdfiumCore.closeDocument(pdfDoc);
                             ImageView tv = findViewById(R.id.tv);
                            tv.setImageBitmap(image);

                            // The whole PDF is read into memory so it can be Base64-encoded for
                            // preferences.
                            ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                            FileInputStream fis = null;
                            fis = new FileInputStream(new File(String.valueOf(file)));
                            byte[] buffer2 = new byte[1024];
                            int len = 0;
                            while (true) {
                                try {
                                    // A read error closes the file stream and rethrows, so the
                                    // outer catch prints it and skips the text extraction and
                                    // storage steps.
                                    if (-1 == (len = fis.read(buffer2))) break;
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    fis.close();
                                    throw e;
                                }
                                byteStream.write(buffer2, 0, len);
                            }
                            fis.close();

                            PdfReader reader = new PdfReader(String.valueOf(file));
                            int pageCount = reader.getNumberOfPages();
                            StringBuilder text = new StringBuilder();
                            // Page numbers are 1-based here, so the loop runs from 1 to pageCount;
                            // each page's text is followed by a blank line.
                            for (int i = 1; i <= pageCount; i++) {
                                String page = new PdfTextExtractor(reader).getTextFromPage(i);
                                text.append(page).append("\n\n");
                            }

                            // GALLERY_BYTES holds the Base64 file and DATA holds the plain text,
                            // both stored in the same shared preferences file.
                            String gallery_bytes = Base64.encodeToString(byteStream.toByteArray(), Base64.DEFAULT);
                            SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                            editor.putString("GALLERY_BYTES", gallery_bytes);
                            editor.putString("DATA", text.toString());
                            editor.commit();



                            EditText notess = (EditText) findViewById(R.id.notess);
                            // The extracted text is added after the existing notes rather than
                            // replacing them.
                            notess.append("\n\n"+text.toString());




                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } catch (IOException e) {
                        // closing failures are ignored
                    }

                }



            }

        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.history, menu);
        // Returning true makes the inflated history menu visible.
        return true;
    }

    @Override
    protected void onDestroy() {
        // Releases the speech engine before the base class tears down the activity.
        tts.shutdown();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // Requests UK English; missing or unsupported language data is only logged, and the
            // engine stays active.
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
        // Handle item selection
        if (item.getItemId() == R.id.clear_history) {

            // A null where-clause deletes every row of the history table.
            database.delete("history", null, null);
            Toast.makeText(this, "HISTORY DELETED", Toast.LENGTH_LONG).show();

            return true;
        }
        // Items other than clear_history are passed on to the base class.
        return super.onOptionsItemSelected(item);
    }


}
