/*
 * Builds a multiple-choice quiz request from saved lesson settings and sends it to a
 * chat-completions service, or moves on to PDF_AUTO once enough assignments exist. onCreate fills
 * the form from shared preferences, opens the work2.db database and counts earlier work rows for
 * the current topic. Below five rows it schedules requestQuestions; otherwise it records the topic
 * in the auto table and switches screens. requestQuestions reads the form fields back, inserts a
 * work row, builds a JSON prompt and queues a POST whose reply goes to AiQuizResponseHandler. A
 * picked PDF is copied to a local file and previewed from its first page, and its text is appended
 * to the notes field and saved in preferences.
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

import app.ui.AiContentRequest;
import app.ui.AiQuizResponseHandler;
import app.ui.ConnectionErrorCallback3;
import app.ui.DialogFactory;
import app.ui.EditTextAppender;
import app.ui.PrefsWriter2;
import app.ui.RandomStrings;
import app.ui.TextAppender2;
import app.ui.TextJoiner2;
import app.ui2.CursorColumnCollector;
import app.ui2.CursorRowList;
import queue.QueueProvider;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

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

/**
 * Registers itself as the TextToSpeech init listener, so onInit runs once the engine created in
 * onCreate is ready or has failed.
 */
public class AI_CONTENT_CREATOR_AUTO_PDF extends AppCompatActivity implements TextToSpeech.OnInitListener{
    public String pendingText;
    public Date createdDate = new Date();
    /**
     * Shared by the copy step in onActivityResult and its finally block, which closes both streams
     * when they are non-null.
     */
    public InputStream inputStream;
    public OutputStream outputStream;
    /**
     * Created in onCreate, configured in onInit and shut down in onDestroy.
     */
    public TextToSpeech textToSpeech;

    /**
     * Endpoint that requestQuestions posts every quiz request to.
     */
    public String apiUrl;
    /**
     * Filled by requestQuestions from the assets images folder; stays null if that listing throws.
     */
    public String[] imageNames;
    /**
     * Opened in onCreate and used afterwards by the subject picker, requestQuestions and the
     * clear-history menu item, so none of them may run before onCreate.
     */
    public SQLiteDatabase database;
    /**
     * Number of work rows for the current topic, counted once in onCreate; requestQuestions adds
     * one to it for the progress label.
     */
    public int workCount;
    /**
     * Destination of the PDF copy made in onActivityResult.
     */
    public File pdfFile;

    /**
     * Sets the endpoint before onCreate runs, so requestQuestions can read apiUrl from the
     * instance.
     */
    public AI_CONTENT_CREATOR_AUTO_PDF() {
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(createdDate);
        apiUrl = "https://openrouter.ai/api/v1/chat/completions";
    }

    @Override
    public void onCreate(Bundle savedinstancestate){
        super.onCreate(savedinstancestate);
        // The layout must be set first, because every findViewById below and in requestQuestions
        // looks views up in it.
        setContentView(R.layout.ai_content1);
        textToSpeech = new TextToSpeech(this,this);

        EditText questionEdit = (EditText) findViewById(R.id.question1);
        TextView submitBtn =  (TextView) findViewById(R.id.button);
        EditText questionEdit2 = (EditText) findViewById(R.id.question_edit1);
        EditText notesE= (EditText) findViewById(R.id.notess);
        EditText topic= (EditText) findViewById(R.id.topic);
        EditText options_edit= (EditText) findViewById(R.id.subject);
        EditText irequest= (EditText) findViewById(R.id.total);
        ImageView tv= (ImageView) findViewById(R.id.tv);

        // The key falls back to the placeholder text when nothing has been saved, and
        // requestQuestions reads it again the same way.
        SharedPreferences prefs = AI_CONTENT_CREATOR_AUTO_PDF.this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String api= prefs.getString("API","YOUR_OPENROUTER_API_KEY");

        String module = prefs.getString("MODULE",  "");
        String learning = prefs.getString("LEARNING",  "");
        String titz = prefs.getString("TOPIC_NAME", "");
        String topicName2 = prefs.getString("TOPIC_NAME2", "");
        String subject = prefs.getString("SUBJECT",  "");
        String grade = prefs.getString("GRADE",  "");
        String dat= prefs.getString("DAT",  "");

        // The random assignment number goes into the topic field and the random question count
        // into the total field; requestQuestions later reads the total back as the number of
        // questions to ask for.
        String assignmentNumber = RandomStrings.randomNumberString(1000000, 1);
        String questionTotal = RandomStrings.randomNumberString(7, 6);
        TextJoiner2.setJoinedText(learning, "  ASSIGNMENT: ", assignmentNumber, topic);
        TextAppender2.appendAndSet(EditTextAppender.setTextAndAppend(options_edit, topicName2, subject, " for ", grade), "\n\n", dat, notesE);
        irequest.setText(questionTotal);

        File dbFile;
        // Before Android 10 the database lives under the shared external storage root; from
        // Android 10 on it goes in the app's own external files folder, which needs no storage
        // permission.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            dbFile = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/work2.db");
        } else {
            dbFile = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
        }
        // Creates the file if it is missing, but not its parent folder, so the folder must already
        // exist for this to open.
        database = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
        // Turns write-ahead logging off so changes are written into work2.db itself rather than
        // into a separate log file next to it.
        database.disableWriteAheadLogging();
        // Column order matters: requestQuestions inserts into work by position with five values,
        // so adding a column here breaks that insert.
        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS subjects(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS history(topic VARCHAR, notes VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS auto(number VARCHAR);");

        // COUNT HOW MANY TOPICS UNDER AN EXERCISE
        workCount = (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM work where database_code=?", new String[]{topicName2.replace("'", "")});

        // Five or more work rows for this topic ends the request cycle. With four rows the else
        // branch runs and the progress label shows 5; when the stored subject text matches
        // TOPIC_NAME2, the row that request adds makes the next count 5 and this branch fires.
        if(workCount>=5){

            SharedPreferences.Editor editor3 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
            // DAT holds the notes appended to the notes field above; clearing it keeps those notes
            // from being carried into the next topic.
            editor3.putString("DAT", "");
            editor3.commit();
            SharedPreferences prefs7 = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE);
            Toast.makeText(this, prefs7.getString("TOPIC_NAME","YOUR_OPENROUTER_API_KEY"), Toast.LENGTH_SHORT).show();

            // Stores the current topic text in auto before moving on; finish removes this screen
            // so back does not return to it.
            database.execSQL("INSERT INTO auto VALUES(?);", new Object[]{topic.getText().toString()});

            Intent intent = new Intent(this, PDF_AUTO.class);
            startActivity(intent);
            finish();

        }else {

            // The no-argument Handler posts to the main thread here. After one second
            // requestQuestions looks the views up again and reads their text, so the values set
            // above are the ones it sends.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestQuestions(AI_CONTENT_CREATOR_AUTO_PDF.this);
                }
            }, 1000);
        }


        // Opens a document picker limited to PDFs; request code 222 is the value onActivityResult
        // checks before handling the result.
        tv.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);

                // pick a PDF document
                intent.setType("application/pdf");
                startActivityForResult(intent,222);

            }
        });

        SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
        editor.putString("WHAT", "SUBMIT");
        editor.commit();
        //FONT
        Typeface tf = Typeface.createFromAsset(getAssets(),"fonts/poppins.light.ttf");
        // Apply the Typeface programmatically
        questionEdit2.setTypeface(tf);
        questionEdit.setTypeface(tf);


        // Lists saved subjects whose topic column is the text 0, newest first; date is a VARCHAR,
        // so the order is by text, not by calendar.
        options_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ALL SUBJECTS
                Cursor cursor = database.rawQuery("SELECT * FROM subjects where topic='0'  order by date desc", null);

                // The cursor is closed in both branches, once the values have been copied out or
                // right after the empty message.
                if(cursor.getCount()==0)
                {
                    Toast.makeText(AI_CONTENT_CREATOR_AUTO_PDF.this, "No Subject found", Toast.LENGTH_LONG).show();
                    cursor.close();
                }
                else {
                    ArrayList<String> valList = CursorRowList.startRowList(cursor);

                    // Collects column 0 of each row, advancing until the cursor passes the last
                    // row; the helper call above takes part in that, and the loop relies on it to
                    // move the cursor.
                    while (cursor.isAfterLast() == false) {
                        CursorColumnCollector.addColumnAndAdvance(cursor, 0, valList);
                    }

                    // getting values, which were defined by column number 0  and
                    // storing in the array
                    final String ss[] = valList.toArray(new String[0]);

                    // initialize object of dialog alert
                    AlertDialog.Builder builder = new AlertDialog.Builder(AI_CONTENT_CREATOR_AUTO_PDF.this);
                    builder.setTitle("Select Subject");
                    // The checked index 100 is beyond the list unless there are more than 100
                    // subjects, so normally no row starts out checked.
                    builder.setSingleChoiceItems(ss, 100,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(
                                        DialogInterface dialog,
                                        int which) {
                                    // dismiss the dialog once a position is selected
                                    dialog.dismiss();
                                    SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                                    // The chosen subject name is saved under CAT and the fixed
                                    // word partial under CAT2 before the field is updated.
                                    PrefsWriter2.savePair(editor,"CAT", ss[which], "CAT2", "partial");

                                    // get selected value and show it in textView with which you are passing its reference
                                    options_edit.setText(ss[which]);
                                }
                            });

                    // handle the cancel button means
                    // don't do anything or dismiss
                    // the list of values
                    builder.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    // show the dialog
                    builder.show();

                    cursor.close();
                }

            }
        });

        //SHOW DIALOG ALERT

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // matches("") is true only for an empty field, so a field holding just spaces passes
              // and a request is sent.
              if(  options_edit.getText().toString().matches("")
              ){


                  AlertDialog.Builder builder = new AlertDialog.Builder(AI_CONTENT_CREATOR_AUTO_PDF.this);
                  AlertDialog alert = DialogFactory.create(builder, R.mipmap.ic_launcher, "Alert message", false, "FILL IN ALL THE FIELDS");
                  alert.setButton(AlertDialog.BUTTON_POSITIVE, "TRY AGAIN", new DialogInterface.OnClickListener() {
                      @Override
                      public void onClick(DialogInterface dialog, int i) {
                          dialog.dismiss();
                      }
                  });
                  alert.show();
              }
              else{
                  // Each press runs a full request again, which also inserts another work row.
                  requestQuestions(AI_CONTENT_CREATOR_AUTO_PDF.this);
              }

            }
        });
    }
    /**
     * Static and given the activity, so both the delayed runnable and the submit button can call
     * it; it works only on views and fields that onCreate has already set up. It reads the form,
     * records the attempt in work, builds the prompt and queues the HTTP request; the response and
     * error callbacks receive the progress dialog.
     */
    public static void requestQuestions(AI_CONTENT_CREATOR_AUTO_PDF s) {
        EditText questionEdit = (EditText) s.findViewById(R.id.question1);
        TextView submitBtn =  (TextView) s.findViewById(R.id.button);
        EditText questionEdit2 = (EditText) s.findViewById(R.id.question_edit1);
        EditText notesE= (EditText) s.findViewById(R.id.notess);
        EditText topic= (EditText) s.findViewById(R.id.topic);
        EditText options_edit= (EditText) s.findViewById(R.id.subject);
        EditText irequest= (EditText) s.findViewById(R.id.total);
        ImageView tv= (ImageView) s.findViewById(R.id.tv);

        SharedPreferences prefs = s.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String api= prefs.getString("API","YOUR_OPENROUTER_API_KEY");

        String module = prefs.getString("MODULE",  "");
        String learning = prefs.getString("LEARNING",  "");
        String subject = prefs.getString("SUBJECT",  "");
        String grade = prefs.getString("GRADE",  "");
        String dat= prefs.getString("DAT",  "");

        String sub = prefs.getString("SUB","");
        // For example, with three earlier work rows the dialog reads Creating Assignments.....4.
        int assignmentNumber = s.workCount + 1;

        SharedPreferences prefs11 = s.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String titz = prefs11.getString("TOPIC_NAME", "");

        // The title is SUBJECT_LESSON if saved, else the subject field text. Both cancel flags are
        // false, so the user cannot dismiss the dialog; it is handed to the response and error
        // callbacks below.
        ProgressDialog pd =
                ProgressDialog.show(s,prefs11.getString("SUBJECT_LESSON", ""+options_edit.getText().toString()), "Creating Assignments....."+assignmentNumber,false,false);
        pd.show();
        // Positional values fill name, teacher, exercise_number, date and database_code in the
        // order the work table declares them, with exercise_number fixed to 4 and date to que.
        s.database.execSQL("INSERT INTO work VALUES(?,?,'4','que',?);", new Object[]{topic.getText().toString(), sub, options_edit.getText().toString().replace("'","")});

        String country = prefs.getString("COUNTRY", "");
        AssetManager assetManager = s.getAssets();
        try {
            // List the files in the assets' images folder
            s.imageNames = assetManager.list("images");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Now, imageNames array contains the names of the files in the assets' images folder
        String  arrnames = Arrays.toString(s.imageNames);

        // The body is a chat request with one user message: the model name plus a messages array.
        JSONObject requestBody = new JSONObject();
        try {

            requestBody.put("model", "deepseek/deepseek-v4-flash");
            JSONArray messagesArray = new JSONArray();
            JSONObject messageObject = new JSONObject();
            messageObject.put("role", "user");
            // The prompt sends an empty JSON template with question, four options, correctAnswer
            // and notes, then asks for the number of questions in the total field. It is built
            // from the subject, topic and notes fields, so whatever the PDF step appended to notes
            // is sent too.
            messageObject.put("content", "{\n" +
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
                    "} fill in this Json array string create "+irequest.getText().toString()+"  questions with multiple by 4 with only 4 options  give me your correctAnswer in full don't repeat a question."+"Create your questions  from  "+options_edit.getText().toString()+"\n"+"\n"+topic.getText().toString()+"\n"+"\n"+notesE.getText().toString()+" \n"+"\n"+"  The provided notes can help you create many different questions.don't add comments just fill JSON format provided.Give explanation of your answer as a lesson  in explanation field. please dont add look at the picture.Dont include all image url with less than 70KB.Dont mention 'from our lesson or we learned etc..  ");
            messagesArray.put(messageObject);
            requestBody.put("messages", messagesArray);
        } catch (JSONException e) {
            // On a malformed body the screen shows the error, closes, and rethrows so no request
            // is queued.
            Toast.makeText(s,  e.toString(), Toast.LENGTH_LONG).show();
            s.finish();
            throw new RuntimeException(e);
        }

        // method 1 is POST
        com.android.volley.Request request = new AiContentRequest(
                s,   1, s.apiUrl, requestBody,
                new AiQuizResponseHandler(s, options_edit, questionEdit, topic,pd),
                new ConnectionErrorCallback3(s,pd), api);
        int timeoutMs = 60000;
        // In Volley the first attempt waits 60,000 ms, and with one retry and a multiplier of 1
        // the timeout grows by itself once: 60,000 plus 60,000 gives 120,000 ms for the retry.
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(timeoutMs,   1, 1f));
        QueueProvider.forContext(s).add(request);

    }

    @Override
    public void onInit(int status) {
        // Sets UK English only after a successful start; on missing language data or an
        // unsupported language it logs and leaves the engine's default language.
        if (status == TextToSpeech.SUCCESS) {

            int result = textToSpeech.setLanguage(Locale.UK);

            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
            }

        } else {
            Log.e("TTS", "Initilization Failed!");
        }
    }

    @Override
    @SuppressLint("GestureBackNavigation")
    public void onBackPressed() {
        // super is not called, so the back press does not finish this activity by itself; it opens
        // the teacher list and clears the saved DAT notes.
        SessionCleaner.clear();
        Intent ii = new Intent(AI_CONTENT_CREATOR_AUTO_PDF.this, MY_LIST2_TEACHERS.class);

        startActivity(ii);
        SharedPreferences.Editor editor0 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
        editor0.putString("DAT", "");
        editor0.commit();
    }

    // Override onCreateOptionsMenu to inflate the menu layout
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Supplies the menu that holds the clear-history item handled below.
        getMenuInflater().inflate(R.menu.history, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.clear_history) {
            // Passing null for both where arguments deletes every row in history.
            database.delete("history",null, null);
            Toast.makeText(AI_CONTENT_CREATOR_AUTO_PDF.this,"HISTORY DELETED", Toast.LENGTH_LONG).show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the speech engine before the activity is torn down.
        textToSpeech.shutdown();
        super.onDestroy();
    }

    @SuppressLint("Range")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick returns null data and is ignored; resultCode is not checked.
        if(requestCode == 222 && data != null){
            Uri uri = data.getData();
            EditText notesE= (EditText) findViewById(R.id.notess);
            String name = null;

            AssetFileDescriptor fd = null;
            try {
                // The descriptor is opened only to read the file length and is closed right after.
                fd = getApplicationContext().getContentResolver().openAssetFileDescriptor(uri, "r");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }
            // getLength returns -1 when the provider does not know the size.
            String size = String.valueOf(fd.getLength());
            try {
                fd.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The display name comes from the path for file URIs and from the provider's
            // DISPLAY_NAME column for content URIs.
            String scheme = uri.getScheme();
            if (scheme.equals("file")) {
                name = uri.getLastPathSegment();
            } else if (scheme.equals("content")) {
                Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    name = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
                if (cursor != null) {
                    cursor.close();
                }
            }

            // Files of 10 bytes or fewer are skipped without any message.
            long number = Long.parseLong(size);
            // An unknown length of -1 also fails this test, so such files are skipped just like
            // very small ones.
            if (number > 10) {

                try {

                    // Copies the chosen document into new.pdf, using the same storage choice by
                    // Android version as the database path.
                    inputStream = getContentResolver().openInputStream(uri);
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        pdfFile = new File(Environment.getExternalStorageDirectory(), "new.pdf");
                    } else {
                        pdfFile = new File(getApplicationContext().getExternalFilesDir(null) + "new.pdf");
                    }

                    outputStream = new FileOutputStream(pdfFile);
                    byte[] buffer = new byte[1024];
                    int read = 0;
                    // Copies 1024-byte chunks until read returns -1 at the end of the stream.
                    while ((read = inputStream.read(buffer)) > 0) {
                        outputStream.write(buffer, 0, read);
                    }
                } catch (IOException e0) {
                    e0.printStackTrace();

                } finally {
                    // The preview and text extraction run inside finally, so they are tried even
                    // when the copy above threw.
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        if (outputStream != null) {
                            outputStream.close();
                        }


                        File file;
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            file = new File(Environment.getExternalStorageDirectory(), "new.pdf");
                        } else {
                            file = new File(getApplicationContext().getExternalFilesDir(null) + "new.pdf");
                        }


                        // Pdfium renders only the first page into a bitmap sized to that page's
                        // point width and height.
                        PdfiumCore pdfiumCore = new PdfiumCore(this);
                        try {

                            PdfDocument pdfDocument = pdfiumCore.newDocument(MULTIPLE_CHOICE_BY_PDFF_SETTINGS.openReadOnly(file));
                            pdfiumCore.openPage(pdfDocument, 0);
                            int width = pdfiumCore.getPageWidthPoint(pdfDocument, 0);
                            int height = pdfiumCore.getPageHeightPoint(pdfDocument, 0);
                            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                            // Pdfium counts pages from zero, so index 0 renders the first page
                            // into the preview. RGB_565 uses two bytes per pixel and has no alpha,
                            // so a 612 x 792 page needs 969,408 bytes.
                            pdfiumCore.renderPageBitmap(pdfDocument, bitmap, 0, 0, 0,
                                    width, height);

                            // The document is closed after rendering; the bitmap keeps its pixels
                            // and is shown in the picker image.
                            pdfiumCore.closeDocument(pdfDocument);
                            ImageView imageView = (ImageView) findViewById(R.id.tv);
                            imageView.setImageBitmap(bitmap);
                            ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
                            FileInputStream fis = null;
                            int bufferSize = 1024;

                            int bytesRead = 0;
                            // reads bytes from the file
                            byte[] buffer = new byte[bufferSize];


                            // Reads the copied file again in 1024-byte chunks into memory so its
                            // bytes can be stored as Base64.
                            fis = new FileInputStream(new File(String.valueOf(file)));

                            // a failed read goes to the catch below, so nothing is stored
                            while (true) {
                                try {
                                    bytesRead = fis.read(buffer);
                                    if (bytesRead == -1) {
                                        break;
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    fis.close();
                                    throw e;
                                }
                                byteBuffer.write(buffer, 0, bytesRead);
                            }
                            fis.close();

                            String pdf = file.toString();
                            // PdfReader numbers pages from 1, so the loop runs from 1 through
                            // pages inclusive and adds a blank line after each page's text.
                            PdfReader reader = new PdfReader(pdf);
                            int pages = reader.getNumberOfPages();
                            StringBuilder what = new StringBuilder();
                            //----GET ALL THE PAGES
                            for (int i = 1; i <= pages; i++) {
                                what.append(new PdfTextExtractor(reader).getTextFromPage(i));
                                what.append("\n\n");
                            }
                            reader.close();
                            // encode the copied bytes of the file

                            String base64Bytes = Base64.encodeToString(byteBuffer.toByteArray(), Base64.DEFAULT);
                            // Base64 turns every 3 bytes into 4 characters, so a 300 KB file
                            // stores about 400 KB of text under GALLERY_BYTES; DATA holds the
                            // extracted text.
                            SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putString("GALLERY_BYTES", base64Bytes);
                            editor.putString("DATA", ""+what);
                            editor.commit();


                            // The text also goes into the notes field, which requestQuestions
                            // sends as part of the prompt.
                            notesE.append("\n"+"\n"+ what);

                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } catch (IOException e1) {
                        // failures while closing the streams are ignored
                    }
                }

            }
        }

    }
}
