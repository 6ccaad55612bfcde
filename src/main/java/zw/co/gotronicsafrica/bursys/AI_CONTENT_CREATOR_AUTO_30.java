/*
 * Builds multiple-choice assignments by sending a prompt to an AI chat-completions service. On
 * creation the activity reads class details from one shared settings file and fills the topic,
 * subject, notes and question-count fields. It opens a local SQLite file holding work, quizzz,
 * subjects and history tables. It then either returns to the teacher list once 30 matching work
 * rows exist, or schedules generateQuestions after 100 ms. generateQuestions records a work row,
 * builds a JSON prompt from the fields, settings and asset image names, and queues a POST whose
 * listeners receive the progress dialog. A picked PDF is copied locally, its first page is shown
 * as a preview, and its text is appended to the notes and saved in the settings.
 */
package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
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

import app.ui.AiQuizResponseListener2;
import app.ui.AuthenticatedJsonRequest4;
import app.ui.ConnectionErrorCallback2;
import app.ui.CursorUtil;
import app.ui.DialogFactory;
import app.ui.EditTextAppender;
import app.ui.IntentUtils;
import app.ui.PrefsWriter2;
import app.ui.SqlQueryHelper;
import app.ui.RandomStrings;
import app.ui.TextAppender2;
import app.ui.TextFieldUtils;
import app.ui.TextJoiner2;
import app.ui.UpperCaseReplacer;
import app.ui2.CursorColumnCollector;
import app.ui2.CursorRowList;
import app.ui2.StoragePathHelper;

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
 * The activity is its own TextToSpeech init listener: the engine is built in onCreate and shut
 * down in onDestroy. Fields are public because the static generateQuestions reads database,
 * workCount, imageNames and apiUrl through the instance it is given.
 */
public class AI_CONTENT_CREATOR_AUTO_30 extends AppCompatActivity implements TextToSpeech.OnInitListener {

    /**
     * Both streams belong to the PDF copy in onActivityResult, whose finally block closes
     * whichever one is non-null.
     */
    public InputStream inputStream;
    public OutputStream outputStream;
    public TextToSpeech textToSpeech;

    /**
     * Opened in onCreate and shared by the subject picker, the history menu and generateQuestions,
     * so it must be opened before any of them runs.
     */
    public SQLiteDatabase database;
    /**
     * Counted once in onCreate and not updated after inserts, so every progress label shows the
     * same number, for example 4 when three rows existed at start.
     */
    public int workCount;

    public Date date = new Date();
    /**
     * Filled from the images asset folder in generateQuestions. If listing fails it stays null,
     * and Arrays.toString then puts the text null into the prompt.
     */
    public String[] imageNames;

    public File pdfFile;
    public String fileName;

    /**
     * Endpoint that generateQuestions posts to.
     */
    public String apiUrl;

    public AI_CONTENT_CREATOR_AUTO_30() {
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
        this.apiUrl = "https://api.deepseek.com/v1/chat/completions";
    }

    /**
     * Going back clears the session, opens the teacher list and blanks the DAT setting, so the
     * next visit starts with an empty date line. commit writes the setting synchronously before
     * the method returns.
     */
    @SuppressLint("GestureBackNavigation")
    @Override
    public void onBackPressed() {
      SessionCleaner.clear();
      startActivity(new Intent(this, MY_LIST2_TEACHERS.class));
        SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
        editor.putString("DAT", "");
        editor.commit();
  }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ai_content1);

        // The engine initialises asynchronously and reports its status through onInit.
        textToSpeech = new TextToSpeech(this, this);

        EditText question1 = findViewById(R.id.question1);
        TextView button = findViewById(R.id.button);

        EditText question_edit = findViewById(R.id.question_edit1);
        EditText data1 = findViewById(R.id.notess);
        EditText topic1 = findViewById(R.id.topic);
        EditText subject1 = findViewById(R.id.subject);
        EditText questionNumber1 = findViewById(R.id.total);
        ImageView imageView = findViewById(R.id.tv);

        // All settings come from one preferences file. LEARNING serves as the assignment label,
        // the history key and the work-count key.
        SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String api=prefs.getString("API","YOUR_API_KEY");
        String module=prefs.getString("MODULE","");
        String learning=prefs.getString("LEARNING","");
        String subject=prefs.getString("SUBJECT","");
        String grade=prefs.getString("GRADE","");
        String date=prefs.getString("DAT","");

        // assignmentNumber is appended to the topic after the ASSIGNMENT: label. quizNumber goes
        // into the question-count field, which generateQuestions reads to say how many questions
        // the prompt asks for.
        String assignmentNumber = RandomStrings.randomNumberString(1000000,1);
        String quizNumber = RandomStrings.randomNumberString(7,6);
        TextJoiner2.setJoinedText(learning, "  ASSIGNMENT: ", assignmentNumber, topic1);

        // Fills the subject field and writes the subject, grade and date into the notes. The
        // history lookup below replaces this notes text.
        TextAppender2.appendAndSet(EditTextAppender.setTextAndAppend(subject1, learning, subject, " for ", grade), "\n\n", date, data1);


        questionNumber1.setText(quizNumber);

        File directory;

        // On Android 10 and later the database goes in the app-specific external directory; on
        // older versions it goes under the path built by StoragePathHelper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
         directory =  new File(getApplicationContext().getExternalFilesDir(null)+"/TEACHER STUDSYS+ Database/work2.db");

        } else {
         directory =  new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), ("/TEACHER STUDSYS+ Database/work2.db")));

        }
        // openOrCreateDatabase creates the file if it is absent. Turning off write-ahead logging
        // keeps all writes in this one file rather than a separate log file.
        database = SQLiteDatabase.openOrCreateDatabase(directory, null);
        database.disableWriteAheadLogging();

        // IF NOT EXISTS makes these statements safe to run on every launch. The work column order
        // must match the five-value INSERT in generateQuestions.
        database.execSQL("CREATE TABLE IF NOT EXISTS "
                + "work" + "(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS "
                + "quizzz" + " (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS "
                + "subjects" + "(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS history(topic VARCHAR, notes VARCHAR);");

        // Only work rows whose database_code equals the LEARNING preference, without apostrophes as
        // generateQuestions stores it, are counted toward the cap below.
        workCount = (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM work where database_code=?", new String[]{learning.replace("'", "")});

        // At 30 or more rows the date setting is reset and the teacher list opens. finish does not
        // end onCreate, so the history lookup and listener setup below still run.
        if (workCount >= 30){
            SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
            editor.putString("DAT", "");
            editor.commit();
            startActivity(new Intent(this, MY_LIST2_TEACHERS.class));

            finish();
        }else {

            // The delay runs generateQuestions after onCreate has returned. Every opening below
            // the cap therefore sends one request automatically.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    generateQuestions(AI_CONTENT_CREATOR_AUTO_30.this);
                }
            }, 100);
        }

// Unlike the work count, this lookup uses LEARNING with its apostrophes kept. When earlier notes
// exist for the topic, they are added to the prompt as questions not to repeat.
Cursor c2 = database.rawQuery("SELECT * FROM history where topic=?", new String[]{learning});
        if (c2.getCount() == 0) {
            data1.setText(subject + " for " + grade + "\n\n" + date);

        }else {
            ArrayList<String> queryEcocashList = CursorRowList.startRowList(c2);
            // The loop ends only when the helper moves the cursor past its last row.
            while (!c2.isAfterLast()) {
                CursorUtil.appendColumn(c2, 1, new StringBuilder(), "\n\n", queryEcocashList);
            }
        String[]qq33 = queryEcocashList.toArray(new String[0]);
        // Arrays.toString joins the collected notes in the form [first, second].
        String qName33 = Arrays.toString(qq33);
            data1.setText(subject + " for " + grade + "\n\n" + date + "\n\nCREATE NEW QUESTIONS DON'T REPEAT THE QUIZ BELOW: \n\n" + qName33);
        }
        c2.close();

        imageView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {
                // Opens a picker limited to PDF files. Request code 222 is the one
                // onActivityResult checks for.
                final Intent intent = IntentUtils.createIntent(Intent.ACTION_GET_CONTENT, "application/pdf");
                startActivityForResult(intent, 222);


            }
        });

        SharedPreferences.Editor editor2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
        editor2.putString("WHAT", "SUBMIT");
        editor2.commit();

        // createFromAsset throws if the font file is missing from the assets.
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");
        question_edit.setTypeface(custom_font);
        question1.setTypeface(custom_font);


        subject1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lists subject rows whose topic is '0', newest date first. Column 0 is the name
                // shown in the picker.
                Cursor topicsrc = database.rawQuery("SELECT * FROM subjects where topic='0'  order by date desc", null);
                if (topicsrc.getCount() == 0) {
                    Toast.makeText(AI_CONTENT_CREATOR_AUTO_30.this, "No Subject found", Toast.LENGTH_LONG).show();
                    topicsrc.close();

                } else {
                    ArrayList<String> queryEcocashList = CursorRowList.startRowList(topicsrc);
                    while (!topicsrc.isAfterLast()) {
                        CursorColumnCollector.addColumnAndAdvance(topicsrc, 0, queryEcocashList);
                    }

                    final String[] qList = queryEcocashList.toArray(new String[0]);

                    AlertDialog.Builder builder = new AlertDialog.Builder(AI_CONTENT_CREATOR_AUTO_30.this);
                    builder.setTitle("Select Subject");

                    // A checked index of 100 marks nothing as selected unless the list has more
                    // than 100 entries.
                    builder.setSingleChoiceItems(qList, 100, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();
                            // Stores the chosen name under CAT, with CAT2 set to partial, before
                            // showing the name in the subject field.
                            PrefsWriter2.savePair(getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit(), "CAT", qList[which], "CAT2", "partial");
                            subject1.setText(qList[which]);

                        }
                    });
                    builder.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
                    builder.show();

                    topicsrc.close();
                }

            }
        });
button.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
    // Only the subject field is checked; an empty subject shows an alert instead of sending.
    if (TextFieldUtils.matchesText(subject1, "")){
        AlertDialog.Builder builder1 = new AlertDialog.Builder(AI_CONTENT_CREATOR_AUTO_30.this);
        AlertDialog alertDialog = DialogFactory.create(builder1, R.mipmap.ic_launcher, "Alert message", false, "FILL IN ALL THE FIELDS");
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "TRY AGAIN",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();


                    }
                });
        alertDialog.show();

    }else {
        // A manual submit runs the same path as the automatic one, so each tap inserts another
        // work row and sends another request.
        generateQuestions(AI_CONTENT_CREATOR_AUTO_30.this);
    }
    }
});
    }


    @Override
    @SuppressLint("Range")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result from the PDF picker is handled. Cancelled or other results are
        // ignored.
        if (requestCode == 222 && resultCode == RESULT_OK && data != null) {
            Uri myUri5 = data.getData();
            EditText exd = findViewById(R.id.notess);
            ImageView imageView = findViewById(R.id.tv);

            AssetFileDescriptor assetFileDescriptor = null;
            try {
                // The descriptor is opened only to read the size. If the file cannot be opened,
                // the method returns without changing anything.
                assetFileDescriptor = this.getApplicationContext().getContentResolver().openAssetFileDescriptor(myUri5, "r");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }
            // getLength returns -1 when the size is unknown.
            String bcc = String.valueOf(assetFileDescriptor.getLength());
            try {
                assetFileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            String scheme2 = myUri5.getScheme();
            String fileName2 = null;
            if (scheme2.equals(ContentResolver.SCHEME_FILE)) {
                 fileName2 = myUri5.getLastPathSegment();
            } else if (scheme2.equals(ContentResolver.SCHEME_CONTENT)) {
                Cursor returnCursor = getContentResolver().query(myUri5, null, null, null, null);
                if (returnCursor != null && returnCursor.moveToFirst()) {
                    int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                     fileName2 = returnCursor.getString(nameIndex);
                }
                if (returnCursor != null) {
                    returnCursor.close();
                }
            }


            // Content of 10 bytes or less, including the -1 unknown size, is skipped entirely. For
            // example, a length of -1 fails this check and nothing is copied.
            if (Long.parseLong(bcc) > 10) {

                try {

                // Copies the picked content into new.pdf in 1 KB chunks until read returns no more
                // bytes.
                inputStream = getContentResolver().openInputStream(myUri5);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        pdfFile = new File( getApplicationContext().getExternalFilesDir(null)+"new.pdf");
                    }else {
                        pdfFile = new File(Environment.getExternalStorageDirectory(), "new.pdf");
                    }

                    outputStream = new FileOutputStream(pdfFile);
                    int read;
                    byte[] bytes = new byte[1024];

                    while ((read = inputStream.read(bytes)) > 0) {
                        outputStream.write(bytes, 0, read);
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                } finally {
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        if (outputStream != null) {
                            outputStream.close();
                        }
                        // report is rebuilt from the same path as pdfFile, so it points at the
                        // copy just written.
                        File report;

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            report = new File( getApplicationContext().getExternalFilesDir(null)+"new.pdf");
                        }else {
                            report = new File(Environment.getExternalStorageDirectory(), "new.pdf");
                        }



                        PdfiumCore pdfiumCore = new PdfiumCore(this);
                        try {
                            // Pdfium indexes pages from zero, and index 0, the first page, is used
                            // for the preview render.
                            PdfDocument pdfDocument = pdfiumCore.newDocument(MULTIPLE_CHOICE_BY_PDFF_SETTINGS.openReadOnly(report));
                            pdfiumCore.openPage(pdfDocument, 0);

                            // Page size in points is used directly as pixel size. A 612 by 792
                            // page gives a 612 by 792 RGB_565 bitmap of about 969,408 bytes, at
                            // two bytes per pixel.
                            int width = pdfiumCore.getPageWidthPoint(pdfDocument, 0);
                            int height = pdfiumCore.getPageHeightPoint(pdfDocument, 0);

                            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);

                            // Renders the whole first page at the origin with no offset, filling
                            // the bitmap.
                            pdfiumCore.renderPageBitmap(pdfDocument, bitmap, 0, 0, 0, width, height);
                            pdfiumCore.closeDocument(pdfDocument);
                            imageView.setImageBitmap(bitmap);

                            ByteArrayOutputStream output = new ByteArrayOutputStream();
                            InputStream inputStream3 = null;

                            // Reads the whole copied file into memory so it can be Base64-encoded
                            // below.
                            inputStream3 = new FileInputStream(new File(String.valueOf(report)));

                            byte[] buffer = new byte[1024];
                            int len = 0;
                            while (true) {
                                try {
                                    if (!(-1 != (len = inputStream3.read(buffer)))) break;
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    inputStream3.close();
                                    throw e;
                                }

                                output.write(buffer, 0, len);
                            }
                            inputStream3.close();

                            // A second PDF library extracts the text. Its page numbers start at 1,
                            // so the loop runs from 1 to n inclusive, with a blank line after each
                            // page.
                            PdfReader reader = new PdfReader(String.valueOf(report));





                            int n = reader.getNumberOfPages();

                            StringBuilder endMarker = new StringBuilder();
                            for (int i = 1; i <= n; i++)
                            {
                                endMarker.append(new PdfTextExtractor(reader).getTextFromPage(i));
                                endMarker.append("\n\n");
                            }
                            reader.close();

                            byte[] pdfAsBytes = output.toByteArray();
                            // Base64.DEFAULT inserts line breaks into the encoded text. The
                            // encoded file is saved under GALLERY_BYTES and the extracted text
                            // under DATA.
                            String encodedString = Base64.encodeToString(pdfAsBytes, Base64.DEFAULT);

                            SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                            editor.putString("GALLERY_BYTES",encodedString);
                            editor.putString("DATA",endMarker.toString());
                            editor.commit();
                            // Adding the text to the notes field puts it into the next prompt.
                            exd.append("\n\n"+endMarker.toString());

                        } catch (IOException e) {
                            e.printStackTrace();
                        }


                    } catch (IOException e) {
                        // closing the streams failed; ignored
                    }
                }

            }
        }


    }

    @Override
    public void onInit(int status) {
        // Asks for UK English. Missing or unsupported language data is only logged, and the engine
        // stays usable for other calls.
        if (status == TextToSpeech.SUCCESS) {

            int result = textToSpeech.setLanguage(Locale.UK);
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
            }

        } else {
            Log.e("TTS", "Initilization Failed!");
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.history, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Deletes every history row, so later openings stop adding the do-not-repeat list.
        if (item.getItemId() == R.id.clear_history) {
            database.delete("history",null,null);
            Toast.makeText(this,"HISTORY DELETED", Toast.LENGTH_LONG).show();
            return true;
        } else {

            return super.onOptionsItemSelected(item);

        }
    }


    @Override
    protected void onDestroy() {
        // Releases the speech engine's resources before the activity is destroyed.
        textToSpeech.shutdown();
        super.onDestroy();
    }

    @Override
        public void onPause () {
        super.onPause();

    }


    /**
     * Static but bound to one activity instance. It needs the layout already inflated and
     * instance.database already open, because it reads views and inserts into the work table.
     */
    public  static void generateQuestions(AI_CONTENT_CREATOR_AUTO_30 instance) {

        EditText question1 = instance.findViewById(R.id.question1);
        TextView button = instance.findViewById(R.id.button);

        EditText question_edit = instance.findViewById(R.id.question_edit1);
        EditText data1 = instance.findViewById(R.id.notess);
        EditText topic1 = instance.findViewById(R.id.topic);
        EditText subject1 = instance.findViewById(R.id.subject);
        EditText questionNumber1 = instance.findViewById(R.id.total);
        ImageView imageView = instance.findViewById(R.id.tv);

        SharedPreferences prefs = instance.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String api=prefs.getString("API","YOUR_API_KEY");
        String module=prefs.getString("MODULE","");
        String learning=prefs.getString("LEARNING","");
        String subject=prefs.getString("SUBJECT","");
        String grade=prefs.getString("GRADE","");
        String date=prefs.getString("DAT","");
        String subTopic=prefs.getString("SUB","");

        // The dialog cannot be cancelled. It is passed to both the response listener and the error
        // callback.
        ProgressDialog dialog = ProgressDialog.show(instance, "STUDSYS AI", "Creating Assignments....." + (instance.workCount+1), false, false);
        dialog.show();
        // The work row is inserted before the request is sent, so it counts toward the 30 cap even
        // if the request fails. Apostrophes are removed from the topic and subject, and the topic
        // is upper-cased.
        instance.database.execSQL("INSERT INTO work VALUES(?,?,?,?,?);", new Object[]{
                topic1.getText().toString().toUpperCase(Locale.UK).replace("'", ""),
                subTopic,
                "4",
                "que",
                subject1.getText().toString().replace("'", "")});


      String country=prefs.getString("COUNTRY","");
      String prompt=prefs.getString("PROMPT","");



        AssetManager assets = instance.getAssets();

        try {
            // The image file names are offered in the prompt as the allowed picture values.
            instance.imageNames = assets.list("images");
        } catch (IOException e) {
            e.printStackTrace();
        }
        String formattedImageNames = java.util.Arrays.toString(instance.imageNames);
        JSONObject params = null;
        try {
            params = new JSONObject();

            // The request body has a model name and a messages array holding a single user
            // message.
            params.put("model", "deepseek-chat");
            JSONArray jsonArray = new JSONArray();
            JSONObject gsonObject = null;
            gsonObject = new JSONObject();
            gsonObject.put("role", "user");
            // The prompt gives an empty JSON template with a question, four options, a correct
            // answer and notes. It adds the question count, subject, topic, the PROMPT setting,
            // the notes text, the COUNTRY setting for local examples, and the image names.
            gsonObject.put("content", "{\n" +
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
                    "} fill in this new Json array string create new"+questionNumber1.getText().toString()+" questions with multiple by 4 with only 4 options give me your correctAnswer in full don't repeat a question be creative and be a teacher get your questions  from  " +
                    subject1.getText().toString()+"\n\n"

                    + topic1.getText().toString()


                    + "\n\nCreate questions with blanks if it applies.Dont add Mbare Musika,sadza,Soweto as examples.\n\n"
                    +prompt+"\n\n"

                    + data1.getText().toString()+" \n\nGive brief notes include local "+country+" examples e.g places names their culture but all related to the lesson so that students can have a deeper understanding and use we or us or our and as to represent the people of the country just like what local textbooks does."

                    +"For picture use this array "+formattedImageNames+
                    "" +

                    "" +
                    ""+".The provided notes can help you create many different questions.don't add comments just fill JSON format provided.."


            );
            jsonArray.put(gsonObject);

            params.put("messages", jsonArray);
        }

        catch (JSONException e) {
            // The failure is shown, the activity finishes, and the rethrow still carries the
            // exception out to the caller.
            Toast.makeText(instance,e.toString(),Toast.LENGTH_LONG).show();

            instance.finish();
            throw new RuntimeException(e);
        }


        // POSTs the prompt to apiUrl, passing the API setting as the last argument. The response
        // listener gets the question, topic and subject fields along with the dialog.
        com.android.volley.Request request = new AuthenticatedJsonRequest4(instance,
                com.android.volley.Request.Method.POST, instance.apiUrl, params, new AiQuizResponseListener2(instance, question1, topic1, subject1, dialog),
                new ConnectionErrorCallback2(instance, dialog),api);
        // A 60,000 ms timeout with one retry and a backoff multiplier of 1.0 gives the retry
        // 60,000 + 60,000 × 1.0 = 120,000 ms. The POST can therefore reach the service twice.
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(60000, 1, com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // The app's one request queue takes it.
        QueueProvider.forContext(instance.getApplicationContext()).add(request);

    }

}
