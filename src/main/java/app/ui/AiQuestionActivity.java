/*
 * Builds a prompt asking for multiple-choice English adjective questions from stored preferences
 * and on-screen fields, sends it as a JSON chat request through a shared Volley queue, and logs
 * each request as a row in the work table of a local SQLite file. onCreate opens that database and
 * fills the fields from the "MyApp_Settings00xbn" preferences. It then either schedules
 * requestQuestions after one second or, once 34 work rows share the current topic code, records
 * the topic in auto9 and moves to PDF_AUTO_ADJECTIVES. Picking a PDF copies it locally, renders
 * its first page into the image view, appends its text to the notes and stores the bytes and text
 * in preferences. onDestroy cancels requests tagged with this activity and closes the shared
 * database.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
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
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_PDFF_SETTINGS;
import zw.co.gotronicsafrica.bursys.MY_LIST2_TEACHERS;
import zw.co.gotronicsafrica.bursys.PDF_AUTO_ADJECTIVES;
import zw.co.gotronicsafrica.studsys66666.R;
import queue.QueueProvider;

/**
 * Also serves as its own TextToSpeech init listener, so onInit runs once the engine created in
 * onCreate is ready.
 */
public class AiQuestionActivity extends AppCompatActivity implements TextToSpeech.OnInitListener {
    /**
     * Created in onCreate with this activity as listener and shut down in onDestroy.
     */
    public TextToSpeech tts;
    public String lastText;
    public Date now = new Date();

    /**
     * Opened in onCreate and closed in onDestroy; the subject picker, requestQuestions and the
     * history menu all assume onCreate has already opened it.
     */
    public SQLiteDatabase database;
    /**
     * Set once in onCreate from the work table and not refreshed after requestQuestions inserts a
     * row, so repeated taps show the same progress number.
     */
    public int workCount=0;

   /**
    * Every question request is posted to this chat-completions endpoint.
    */
   public String apiUrl = "https://api.deepseek.com/v1/chat/completions";

    /**
     * These three fields are used only while onActivityResult copies a picked PDF into a local
     * file.
     */
    public InputStream pdfInput;
    public OutputStream pdfOutput;
    public File pdfFile;
    /**
     * Filled from the "images" asset folder in requestQuestions; it stays null if listing fails.
     */
    public String[] imageNames;

    public AiQuestionActivity() {
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now);
    }

    /**
     * After the default back handling, opens MY_LIST2_TEACHERS and clears DAT. commit writes
     * synchronously, so the next screen reads the cleared value.
     */
    @Override
    @SuppressLint("GestureBackNavigation")
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(AiQuestionActivity.this, MY_LIST2_TEACHERS.class);
        startActivity(intent);
        SharedPreferences sharedPreferences4 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor4 = sharedPreferences4.edit();
        editor4.putString("DAT", "");
        editor4.commit();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: the fields are filled and the database opened before the row count,
        // which decides whether a request is scheduled or the batch is closed.
        super.onCreate(savedInstanceState);
setContentView(R.layout.ai_content1);
        // Passing this activity as the listener means onInit receives the engine status.
        tts = new TextToSpeech(AiQuestionActivity.this, AiQuestionActivity.this);
        EditText etproduct = findViewById(R.id.question1);
        TextView btnfetch = findViewById(R.id.button);
        EditText txt = findViewById(R.id.question_edit1);
        EditText notes = findViewById(R.id.notess);
        EditText topic = findViewById(R.id.topic);
        EditText sub = findViewById(R.id.subject);
        EditText total = findViewById(R.id.total);
        ImageView iv = findViewById(R.id.tv);

        // The values of LEARNING, TOPIC_NAME2, SUBJECT, GRADE and DAT feed the topic, subject and
        // notes fields, which later make up the prompt text.
        SharedPreferences sharedPreferences = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        sharedPreferences.getString("API", "YOUR_API_KEY");
        sharedPreferences.getString("MODULE", "");
        String TEACHER = sharedPreferences.getString("LEARNING", "");
        sharedPreferences.getString("TOPIC_NAME", "");
        String TOPIC_NAME2 = sharedPreferences.getString("TOPIC_NAME2", "");
        String SUBJECT = sharedPreferences.getString("SUBJECT", "");
        String GRADE = sharedPreferences.getString("GRADE", "");
        String DAT = sharedPreferences.getString("DAT", "");

        Random random = new Random();
        // R3 is between 1 and 1000000 and is appended to the topic text. For example, LEARNING "Mr
        // X" and R3 42 give "Mr X  ADJECTIVES: 42".
        int R3= random.nextInt(1000000) + 1;
        topic.setText(TEACHER+"  ADJECTIVES: "+R3);
        // nextInt(7) returns 0 to 6, so R4 is 6 to 12. It goes into the total field and sets how
        // many questions the prompt asks for.
        int R4= random.nextInt(7) + 6;
        sub.setText(TOPIC_NAME2);

        // For example, SUBJECT "English", GRADE "4" and an empty DAT give "English for 4" followed
        // by a blank line.
        notes.setText(SUBJECT+" for "+GRADE+"\n\n"+DAT);
        total.setText(String.valueOf(R4));
        File databaseFile;
        // From Android Q onward the database is kept in the app-specific external folder; before
        // that it goes under the shared external storage root. Both paths end in the same folder
        // and file name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            databaseFile = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
        } else {
            databaseFile = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/work2.db");
        }
        database = SQLiteDatabase.openOrCreateDatabase(databaseFile, null);
        // With write-ahead logging off, SQLite uses its rollback journal, so no -wal or -shm side
        // files sit beside work2.db.
        database.disableWriteAheadLogging();
        // Each table is created only if absent, so existing rows survive each launch.
        // requestQuestions writes work rows with the literal values '4' and 'que' in
        // exercise_number and date.
        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        // The subject picker reads subjects rows whose topic column holds '0'.
        database.execSQL("CREATE TABLE IF NOT EXISTS subjects("
                + "name VARCHAR,"
                + "level VARCHAR,"
                + "subject VARCHAR,"
                + "topic VARCHAR,"
                + "score INT,"
                + "date VARCHAR"
                + ");"
        );
        // The history table is emptied from the options menu.
        database.execSQL("CREATE TABLE IF NOT EXISTS history("
                + "topic VARCHAR, "
                + "notes VARCHAR"
                + ");"
        );
        // auto9 receives the topic text, random number included, when a batch is closed below.
        database.execSQL("CREATE TABLE IF NOT EXISTS auto9(number VARCHAR);");
        // Counts earlier work rows whose database_code equals TOPIC_NAME2 without apostrophes, as
        // requestQuestions stores it. This count decides below whether another request is made or
        // the batch is closed.
        workCount = (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM work where database_code=?", new String[]{TOPIC_NAME2.replace("'", "")});
        // The batch closes at 34 rows: with 33 matching rows another request is scheduled, and
        // with 34 the topic is logged in auto9 and the activity hands over to PDF_AUTO_ADJECTIVES.
        if (workCount >= 34)
        {
            SharedPreferences sharedPreferences4 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor4 = sharedPreferences4.edit();
            editor4.putString("DAT", "");
            editor4.commit();
            SharedPreferences sharedPreferences2 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE); // Get shared preferences
            // Shows the stored TOPIC_NAME, falling back to the literal default string when the key
            // is absent.
            Toast.makeText(AiQuestionActivity.this,sharedPreferences2.getString("TOPIC_NAME", "YOUR_API_KEY"), Toast.LENGTH_SHORT).show();
            database.execSQL("INSERT INTO auto9 VALUES(?);", new Object[]{topic.getText().toString()});
            startActivity(new Intent(AiQuestionActivity.this, PDF_AUTO_ADJECTIVES.class));
            // finish() does not leave onCreate, so the listeners and the WHAT preference below are
            // still set on this branch.
            finish();

        }else {
            // Request questions after a delay of 1000 milliseconds (1 second)
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestQuestions();
                }
            }, 1000);
        }
        // Tapping the image opens a PDF picker, and its result comes back to onActivityResult
        // under request code 222.
        iv.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("application/pdf");
                startActivityForResult(intent,222);

            }
        });
        // Written on every creation, whichever branch ran above.
        SharedPreferences sharedPreferences3 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor3 = sharedPreferences3.edit();
        editor3.putString("WHAT", "SUBMIT");
        editor3.commit();
        // Create a Typeface for the font you want to apply
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");

        // Apply the Typeface to the EditText
        txt.setTypeface(typeface);
        etproduct.setTypeface(typeface);
        // Tapping the subject field lists subject names from the database. Dates are stored as
        // VARCHAR, so "order by date desc" sorts them as strings.
        sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View k) {
                Cursor c = database.rawQuery("SELECT * FROM subjects where topic='0'  order by date desc", null);
                // With no matching rows, only a toast is shown and the cursor is closed.
                if (c.getCount() == 0) {

                    Toast.makeText(AiQuestionActivity.this, "No Subject found", Toast.LENGTH_LONG).show();
                    c.close();
                } else {
                    ArrayList<String> IDS=new ArrayList<String>();
                    IDS.clear();
                    c.moveToFirst();
                    while(!c.isAfterLast())
                    {
                        // Collects the name column of each matching row, in query order.
                        IDS.add(c.getString(c.getColumnIndex("name")));
                        c.moveToNext();
                    }
                    final String[] ss = IDS.toArray(new String[0]);
                    AlertDialog.Builder bd = new AlertDialog.Builder(AiQuestionActivity.this);
                    bd.setTitle("Select Subject");
                    bd.setSingleChoiceItems(ss, 100, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();


                            SharedPreferences sharedPreferences = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            // The chosen name is saved as CAT, with CAT2 set to "partial". It also
                            // replaces the subject field, which feeds the next prompt and the work
                            // row's database_code.
                            editor.putString("CAT", ss[which]);
                            editor.putString("CAT2", "partial");
                            editor.commit();
                            sub.setText(ss[which]);

                        }
                    });
                    bd.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    bd.show();
                    c.close();
                }
            }});

        btnfetch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // matches("") is true only for an empty string, so a field holding just spaces
                // passes the check.
                if  (sub.getText().toString().matches("")){

                    AlertDialog.Builder builder = new AlertDialog.Builder(AiQuestionActivity.this);
                    AlertDialog flt = DialogFactory.create(builder, R.mipmap.ic_launcher, "Alert message", false, "FILL IN ALL THE FIELDS");
                    flt.setButton(DialogInterface.BUTTON_POSITIVE, "TRY AGAIN", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
                    flt.show();


                }else{
                    // Each tap inserts another work row and sends another request, independent of
                    // the delayed one from onCreate.
                    requestQuestions();
                }

            }


        });

    };


    @SuppressLint("Range")
    @Override

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results under code 222 that carry data are handled.
        if (requestCode ==222 && data != null){
            Uri selectedUri = null;
            selectedUri = data.getData();
            AssetFileDescriptor fileDescriptor = null;
            try {
                // The descriptor is opened only to read the file length and is closed right after.
                fileDescriptor = this.getApplicationContext().getContentResolver()
                        .openAssetFileDescriptor(selectedUri, "r");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }
            // getLength returns AssetFileDescriptor.UNKNOWN_LENGTH (-1) when the provider cannot
            // report a size, and that value fails the size check below.
            String s = String.valueOf(fileDescriptor.getLength());
            try {
                fileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Cursor cursor = null;
            String filename=null;
            // A "file" URI supplies the name from its last path segment, while a "content" URI
            // supplies it from the DISPLAY_NAME column.
            String uriString = selectedUri.getScheme();
            if (uriString.equals("file")) {
                filename = selectedUri.getLastPathSegment();
            }
            else if (uriString.equals("content")) {
                cursor = getContentResolver().query(selectedUri, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    // get file name
                    filename = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
            // Files of 10 bytes or less, or of unknown length (-1), are ignored without any
            // message.
            long l = Long.parseLong(s);
            if (l > 10) {

                // Stays false if opening or copying throws, which makes the finally block return
                // before any parsing.
                boolean copied = false;
                try {
                    pdfInput = getContentResolver().openInputStream(selectedUri);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // The same path is rebuilt inside finally, so both places must change
                        // together.
                        pdfFile = new File(getApplicationContext().getExternalFilesDir(null) + "new.pdf");
                    } else {
                        pdfFile = new File(Environment.getExternalStorageDirectory(), "new.pdf");
                    }
                    pdfOutput = new FileOutputStream(pdfFile);
                    byte[] buffer = new byte[1024];
                    int bytesRead;
                    // read returns -1 at end of stream, which ends the copy loop.
                    while ((bytesRead = pdfInput.read(buffer)) > 0) {
                        pdfOutput.write(buffer, 0, bytesRead);
                    }
                    copied = true;
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        // Rendering and text extraction run inside finally, and only once the
                        // copy above has completed.
                        if (pdfInput != null) {
                            pdfInput.close();
                        }
                        if (pdfOutput != null) {
                            pdfOutput.close();
                        }
                        // This return inside finally skips rendering when the copy failed.
                        if (!copied) {
                            return;
                        }
                        File file = null;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            file = new File(getApplicationContext().getExternalFilesDir(null) + "new.pdf");
                        } else {
                            file = new File(Environment.getExternalStorageDirectory(), "new.pdf");
                        }

                        // Any IOException from opening, rendering or reading lands in the inner
                        // catch, and the preferences are then left unchanged.
                        PdfiumCore pdfiumCore = new PdfiumCore(AiQuestionActivity.this);
                        try {
                            ParcelFileDescriptor fd = MULTIPLE_CHOICE_BY_PDFF_SETTINGS.openReadOnly(file);
                            PdfDocument pdfDocument = pdfiumCore.newDocument(fd);

                            pdfiumCore.openPage(pdfDocument, 0);

                            // The sizes are in PDF points, so the bitmap is one pixel per point.
                            // For example, an A4 page of 595 by 842 points gives a 595 by 842
                            // bitmap.
                            int width = pdfiumCore.getPageWidthPoint(pdfDocument, 0);
                            int height = pdfiumCore.getPageHeightPoint(pdfDocument, 0);

                            // ARGB_8888 - best quality, high memory usage, higher possibility of OutOfMemoryError
                            // RGB_565 - little worse quality, twice less memory usage
                            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                            // Page index 0 is used throughout. PdfiumCore counts pages from 0, so
                            // this is the first page.
                            pdfiumCore.renderPageBitmap(pdfDocument, bitmap, 0, 0, 0,
                                    width, height);

                            // The document is closed once rendering is done; the bitmap keeps the
                            // pixels.
                            pdfiumCore.closeDocument(pdfDocument);

                            ((ImageView) findViewById(R.id.tv)).setImageBitmap(bitmap);
                            // The whole file is held in memory here so it can be Base64-encoded
                            // below.
                            ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
                            FileInputStream inputStream = null;
                            inputStream = new FileInputStream(new File(String.valueOf(file)));
                            byte[] buffer = new byte[1024];
                            int len = 0;
                            // A failed read is logged and goes to the catch below, so nothing is stored
                            while (true) {
                                try {
                                    len = inputStream.read(buffer);
                                    if (len == -1) {
                                        break;
                                    }
                                } catch (IOException e1) {
                                    e1.printStackTrace();
                                    inputStream.close();
                                    throw e1;
                                }
                                byteBuffer.write(buffer, 0, len);
                            }
                            inputStream.close();
                            // PdfReader numbers pages from 1, unlike PdfiumCore above, so the loop
                            // runs 1 to n00 inclusive. A three-page file yields the text of pages
                            // 1, 2 and 3, each followed by a blank line.
                            PdfReader reader00= new PdfReader(String.valueOf(file));
                            int n00 = reader00.getNumberOfPages();
                            StringBuilder out00 = new StringBuilder();
                            for (int i = 1; i <= n00; i++) {
                                out00.append(new PdfTextExtractor(reader00).getTextFromPage(i)).append("\n\n");

                            }
                            reader00.close();
                            // Base64.DEFAULT inserts line breaks into the encoded text, so any
                            // reader of GALLERY_BYTES must decode with a compatible flag.
                            String b641 = Base64.encodeToString(byteBuffer.toByteArray(), Base64.DEFAULT);

                            // GALLERY_BYTES holds the encoded file and DATA the extracted text.
                            // Both are committed synchronously.
                            SharedPreferences sharedPreferences = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("GALLERY_BYTES", b641);
                            editor.putString("DATA", out00.toString());
                            editor.commit();
                            ((EditText) findViewById(R.id.notess)).append("\n\n"+out00.toString());


                        } catch (IOException e) {
                            // Rendering or reading failures are only logged. Anything already set,
                            // such as the page image, stays in place.
                            e.printStackTrace();

                        }
                    } catch (IOException e) {
                        // failures while closing the streams are ignored
                    }

                }

            }
        }


    }

    /**
     * Each call logs one work row before the network request, so the row counts toward the 34-row
     * limit even if the request fails.
     */
    private void requestQuestions() {
        AssetManager assetManager = this.getAssets();

        // List the asset files in the images folder
        try {
            // If listing fails, imageNames stays as it was and Arrays.toString of a null array
            // gives "null".
            imageNames = assetManager.list("images");
        } catch (IOException e) {
            e.printStackTrace();
        }
        String categoriesText =  Arrays.toString(imageNames);

        SharedPreferences sharedPreferences = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        // The stored API key, or the literal default, is handed to AuthorizedJsonRequest as its
        // last argument.
        String API = sharedPreferences.getString("API", "YOUR_API_KEY");
        sharedPreferences.getString("MODULE", "");
        sharedPreferences.getString("LEARNING", "");
        sharedPreferences.getString("SUBJECT", "");
        sharedPreferences.getString("GRADE", "");
        sharedPreferences.getString("DAT", "");
        // The SUB preference fills the teacher column of the work row.
        String TOPIC = sharedPreferences.getString("SUB", "");

        // Initialize EditText, Button, and TextView
        EditText etproduct = findViewById(R.id.question1);
        TextView btnfetch = findViewById(R.id.button);
        EditText txt = findViewById(R.id.question_edit1);
        EditText notes = findViewById(R.id.notess);
        EditText topic = findViewById(R.id.topic);
        EditText sub = findViewById(R.id.subject);
        EditText total = findViewById(R.id.total);
        ImageView iv = findViewById(R.id.tv);
        SharedPreferences sharedPreferences3 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        String TOPIC_NAME = sharedPreferences3.getString("TOPIC_NAME", "");
        // Initialize a ProgressDialog
        ProgressDialog progressDialog = ProgressDialog.show(this, sub.getText().toString(), "Creating Assignments....." + (workCount + 1), false, false);

        progressDialog.show();
        // database_code is the subject field without apostrophes. It matches onCreate's count key
        // only while that field still equals TOPIC_NAME2, so picking another subject logs rows
        // under a different code.
        database.execSQL("INSERT INTO work VALUES(?,?,'4','que',?);", new Object[]{topic.getText().toString(), TOPIC, sub.getText().toString().replace("'","")});
        sharedPreferences.getString("COUNTRY", "");

        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject();
            // The body has the chat shape: a model name and a messages array with a single user
            // message.
            jsonObject.put("model", "deepseek-chat");

            JSONArray messagesArray = new JSONArray();
            JSONObject messageObjectById;

            messageObjectById = new JSONObject();
            messageObjectById.put("role", "user");
            // The message is a JSON template with fields for the question, four options,
            // correctAnswer and notes, followed by instructions. The question count comes from the
            // total field (6 to 12), and the source text joins the subject, topic and notes
            // fields.
            messageObjectById.put("content", "{\n\n\"question\": \"\",\n\n\"option1\": \"\",\n\n\"option2\": \"\",\n\n\n\"option3\": \"\",\n\n\n\"option4\": \"\",\n\n\n\"correctAnswer\": \"\",\n\n\"notes\": \"\"\n\n\n} fill in this Json array string" +
                    " create "+ total.getText().toString() +"  English adjectives questions with multiple by 4 with only 4 options  give me your correctAnswer in full don't repeat a question.Create your questions  from  "+sub.getText().toString()+"\n\n"+topic.getText().toString()+"\n\n"+notes.getText().toString()+" \n\nIn your questions Use mostly i,we,us,our for these kids to relate.  The provided notes can help you create many different questions.don't add comments just fill JSON format provided.Give explanation of your answer as a lesson  in explanation field. please dont add look at the picture. Example adjectives question e.g Find the adjective:\n\n\"The old man carried a heavy bag.\" ");

            messagesArray.put(messageObjectById);
            jsonObject.put("messages", messagesArray);

        } catch (JSONException e) {
            Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
            finish();
            throw new RuntimeException(e);


        }

        // Method 1 is POST in Volley. The success listener receives the subject, question and
        // topic fields plus the dialog, and the error callback receives the dialog.
        com.android.volley.Request jsonObjectRequest = new AuthorizedJsonRequest(AiQuestionActivity.this, 1, apiUrl, jsonObject, new SuccessListener(AiQuestionActivity.this,  sub, etproduct, topic, progressDialog), new ConnectionErrorCallback5(AiQuestionActivity.this, progressDialog), API);
        // Volley's DefaultRetryPolicy here allows one retry. With multiplier 1.0 the timeout grows
        // from 60 seconds to 120 seconds for the retry.
        jsonObjectRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(60 * 1000, 1, 1.0f));
        // The tag lets onDestroy cancel this request through cancelAll(this).
        jsonObjectRequest.setTag(this);
        // The application context is passed so the queue is not bound to this activity.
        QueueProvider.forContext(getApplicationContext()).add(jsonObjectRequest);

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The queue is checked for null because it may not exist if no request was ever queued.
        if (QueueProvider.queue != null) QueueProvider.queue.cancelAll(this);
        if (tts != null) {
            tts.shutdown();
        }
        if (database != null) {
            database.close();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the history menu, whose clear_history item is handled below.
        getMenuInflater().inflate(R.menu.history, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.clear_history) {
            // A null where-clause deletes every row in history.
            database.delete("history", null, null);
            Toast.makeText(AiQuestionActivity.this, "HISTORY DELETED", Toast.LENGTH_LONG).show();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onInit(int status) {
        // On success the language is set to UK English; missing or unsupported voice data is only
        // logged.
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
}
