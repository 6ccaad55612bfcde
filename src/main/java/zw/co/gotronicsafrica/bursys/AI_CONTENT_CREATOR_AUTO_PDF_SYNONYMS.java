/*
 * Builds AI requests for English synonym multiple-choice questions and, after 30 logged attempts
 * for a topic, hands off to the next screen. onCreate fills the form from shared preferences and
 * opens a local SQLite file. Below 30 logged rows for the current topic it schedules
 * requestQuestions, which logs one work row, shows a progress dialog and queues an authenticated
 * Volley POST whose listeners receive that dialog. At 30 or more it clears DAT, records the topic
 * in auto12 and starts PDF_AUTO_SYNONYMS. A picked PDF is copied to a local file, its first page
 * is shown as a preview, and its text is appended to the lesson field and stored with its Base64
 * bytes in preferences.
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

import app.ui.AuthenticatedJsonRequest;
import app.ui.DialogFactory;
import app.ui.EditTextAppender;
import app.ui.IntentUtils;
import app.ui.PdfSynonymsErrorListener;
import app.ui.EditTextHelper2;
import app.ui.PrefsWriter2;
import app.ui.SqlQueryHelper;
import app.ui.QuizResponseHandler;
import app.ui.RandomStrings;
import app.ui.TextAppender2;
import app.ui.TextFieldUtils;
import app.ui.TextJoiner2;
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
 * Passing this activity as the listener to the TextToSpeech constructor in onCreate is what makes
 * onInit receive the engine's start-up status.
 */
public class AI_CONTENT_CREATOR_AUTO_PDF_SYNONYMS extends AppCompatActivity implements TextToSpeech.OnInitListener {
    public String extraText;
    /** Reply text gathered so far by the reply listener. */
    public String statusText;
    /**
     * Set once by the constructor to the moment the activity object was created.
     */
    public Date creationDate;
    public TextToSpeech textToSpeech;
    /**
     * Read once in onCreate. requestQuestions adds one to it only for the progress text, so after
     * a first request with 4 stored rows the dialog reads "Creating Assignments.....5", and it
     * shows the same number on later taps on this screen.
     */
    public int workCount;
    /**
     * Opened in onCreate and then shared by the subject picker, requestQuestions and the history
     * menu item, so none of them may run before onCreate has reached the open call.
     */
    public SQLiteDatabase database;
    /**
     * The input, output and destination fields below are set only while onActivityResult copies a
     * picked PDF, and both streams are closed in that method's finally block.
     */
    public InputStream pdfInput;
    public OutputStream pdfOutput;
    public File pdfFile;
    /**
     * Filled by requestQuestions from the asset folder named images. It stays null if that listing
     * has never succeeded, and Arrays.toString then gives the text null.
     */
    public String[] imageNames;
    /**
     * Records when this activity object was built.
     */
    public AI_CONTENT_CREATOR_AUTO_PDF_SYNONYMS() {
        creationDate = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String formattedDate = sdf.format(creationDate);
    }

    /**
     * requestQuestions posts the chat request to this endpoint.
     */
    public String apiUrl = "https://api.deepseek.com/v1/chat/completions";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ai_content1);
        // Starts the speech engine asynchronously. Language setup happens later in onInit, and
        // onDestroy shuts the engine down.
        textToSpeech = new TextToSpeech(this, this);
        //initialize the views
        EditText editTextQuestion = findViewById(R.id.question1);
        TextView buttonGenerateQuestions = findViewById(R.id.button);
        EditText audio = findViewById(R.id.question_edit1);
        EditText lesson = findViewById(R.id.notess);
        EditText topic = findViewById(R.id.topic);
        EditText subject = findViewById(R.id.subject);
        EditText total = findViewById(R.id.total);
        ImageView tv=findViewById(R.id.tv);
        //SharedPreferences
        SharedPreferences sh=getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        // The stored API key is read here as well, but only the copy that requestQuestions reads
        // is sent with the request.
        String api = sh.getString("API", "YOUR_API_KEY");
        String module = sh.getString("MODULE", "");
        String learning = sh.getString("LEARNING", "");
        String topicNmae = sh.getString("TOPIC_NAME", "");
        String content = sh.getString("TOPIC_NAME2", "");
        String subject1= sh.getString("SUBJECT", "");
        String grade=sh.getString("GRADE","");
        String PDFFILE= sh.getString("DAT","");
        //Random values
        String randomQs = RandomStrings.randomNumberString(1000000,1);
        // The total field receives this value, and requestQuestions reads that field back as the
        // number of questions the prompt asks for.
        String randomNumber = RandomStrings.randomNumberString(7,6);
        //Setting the data
        TextJoiner2.setJoinedText(learning,"  SYNONYMS: ",randomQs,topic);
        TextAppender2.appendAndSet(EditTextAppender.setTextAndAppend(subject,content, subject1        ," for ",grade),"\n\n",PDFFILE,lesson);
        total.setText(randomNumber);
        //Setting database to work....
        File mpath = new File(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db" : StoragePathHelper.appendToStoragePath(new StringBuilder(),"/TEACHER STUDSYS+ Database/work2.db"));
        database=SQLiteDatabase.openOrCreateDatabase(mpath, null);
        // Keeps the database in rollback journal mode, so it stays a single file with no
        // write-ahead log beside it.
        database.disableWriteAheadLogging();
        // Each statement creates its table only when it is missing, so these calls leave existing
        // rows untouched and can run on every creation.
        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS subjects(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS history(topic VARCHAR, notes VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS auto12(number VARCHAR);");
        // Counts the work rows for the current TOPIC_NAME2 value. requestQuestions stores the
        // subject field text with apostrophes removed as database_code, so only rows whose subject
        // text equals that value, stripped the same way, move this count toward the limit.
        workCount=(int)DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM work where database_code=?", new String[]{content.replace("'", "")});
        // The limit is inclusive. With 29 matching rows a request is scheduled, while with 30 or
        // more the screen hands off without sending anything.
        if(workCount>=30){
            SharedPreferences.Editor editor = this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
            // commit writes synchronously, so the next screen already sees DAT emptied. DAT is the
            // text added to the lesson field above.
            editor.putString("DAT", "");
            editor.commit();
            SharedPreferences whate = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            Toast.makeText(this, whate.getString("TOPIC_NAME", "YOUR_API_KEY"), Toast.LENGTH_SHORT).show();
            // Records the topic field as filled above, meaning the LEARNING value, the label and
            // the random digits.
            database.execSQL("INSERT INTO auto12 VALUES(?);", new Object[]{topic.getText().toString()});
            startActivity(new Intent(this, PDF_AUTO_SYNONYMS.class));
            // finish does not return from onCreate, so the listener setup and the WHAT preference
            // write below still run on this path.
            finish();
        }else{
            // The Handler is bound to the main looper here, so requestQuestions runs on the UI
            // thread one second after creation, unless the screen has been left by then. It needs
            // that thread because it looks up views and shows a dialog.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    if (isFinishing()) {
                        return;
                    }
                    requestQuestions(AI_CONTENT_CREATOR_AUTO_PDF_SYNONYMS.this);
                }
            }, 1000);

        }
        tv.setOnClickListener(new View.OnClickListener(){

            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {
                // Asks for any content of type application/pdf. Request code 222 is the one
                // onActivityResult handles.
                Intent myIntent = IntentUtils.createIntent(
                        "android.intent.action.GET_CONTENT",
                        "application/" +
                                "p" +
                                "d" +
                                "f");
                startActivityForResult(myIntent,222);
            }
        });
        buttonGenerateQuestions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //check for empty fields
                if(TextFieldUtils.matchesText(subject,"")){
                    AlertDialog alert = DialogFactory.create(new AlertDialog.Builder(AI_CONTENT_CREATOR_AUTO_PDF_SYNONYMS.this), R.mipmap.ic_launcher,"Alert message",false,"FILL IN ALL THE FIELDS");
                    alert.setButton(DialogInterface.BUTTON_POSITIVE, "TRY AGAIN", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }
                            );
                    alert.show();
                }else{
                    // A manual tap sends another request and logs another work row, on top of the
                    // one scheduled from onCreate.
                    requestQuestions(AI_CONTENT_CREATOR_AUTO_PDF_SYNONYMS.this);
                }
            }
        });

        // Written on every creation, including the hand-off path.
        SharedPreferences.Editor editor = this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
        editor.putString("WHAT", "SUBMIT");
        editor.commit();
        //set font
        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");
        audio.setTypeface(face);
        editTextQuestion.setTypeface(face);
//Clicking subject
        subject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Lists subjects saved with topic '0', newest date first. Column 0 of each row,
                // the name, becomes a choice in the dialog.
                Cursor cursor = database.rawQuery("SELECT * FROM subjects where topic='0'  order by date desc", null);
                if (cursor.getCount() == 0) {
                    Toast.makeText(AI_CONTENT_CREATOR_AUTO_PDF_SYNONYMS.this, "No Subject found" , Toast.LENGTH_LONG).show();
                } else {
                    ArrayList<String> list = CursorRowList.startRowList(cursor);
                    // The loop ends only when the cursor moves past the last row, and only the
                    // helper call advances it.
                    while(!cursor.isAfterLast()) {
                        CursorColumnCollector.addColumnAndAdvance(cursor, 0, list);
                    }
                    final String adv[] = list.toArray(new String[0]);
                    final AlertDialog.Builder builder = new AlertDialog.Builder(AI_CONTENT_CREATOR_AUTO_PDF_SYNONYMS.this);
                    builder.setTitle("Select Subject");
                    // Checked index 100 selects nothing for lists of up to 100 entries. With more
                    // entries the 101st appears pre-selected.
                    builder.setSingleChoiceItems(adv, 100, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int item) {
                            dialog.dismiss();
                            SharedPreferences sh1 = AI_CONTENT_CREATOR_AUTO_PDF_SYNONYMS.this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                            // Passes the picked subject under key CAT and the text partial under
                            // key CAT2 to PrefsWriter2 before the field is updated.
                            PrefsWriter2.savePair(sh1.edit(), "CAT", adv[item], "CAT2",
                                    "partial");
                            subject.setText(adv[item]);
                        }
                    }).setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.cancel();
                        }
                    }).show();
                }
                // Closing here is fine for the dialog because the choices were already copied into
                // the adv array.
                cursor.close();
            }
        });
    }

    /**
     * Takes the activity explicitly and looks up its views again by id, so it must run after
     * setContentView and on the UI thread. It also depends on the database field already being
     * open.
     */
    public static void requestQuestions(AI_CONTENT_CREATOR_AUTO_PDF_SYNONYMS activity) {
        EditText editTextQuestion = activity.findViewById(R.id.question1);
        TextView buttonGenerateQuestions = activity.findViewById(R.id.button);
        EditText audio = activity.findViewById(R.id.question_edit1);
        EditText lesson = activity.findViewById(R.id.notess);
        EditText topic = activity.findViewById(R.id.topic);
        EditText subject = activity.findViewById(R.id.subject);
        EditText total = activity.findViewById(R.id.total);
        ImageView tv=activity.findViewById(R.id.tv);
        //SharedPreferences
        SharedPreferences sh=activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String api = sh.getString("API", "YOUR_API_KEY");
        String module = sh.getString("MODULE", "");
        String learning = sh.getString("LEARNING", "");
        String preferencesSubject= sh.getString("SUBJECT", "");
        String grade=sh.getString("GRADE","");
        String content=sh.getString("SUB", "");
        String id=sh.getString("DAT","");
        // Used only in the dialog message. It is the number this attempt would have if no other
        // rows were added.
        int count=activity.workCount+1;
        sh=activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String name = sh.getString("TOPIC_NAME", "");
        // Neither indeterminate nor cancelable, so the dialog stays up until the response or error
        // listener, each of which receives pd, deals with it.
        ProgressDialog pd = ProgressDialog.show(activity, EditTextHelper2.readText(sh, "SUBJECT_LESSON", "", subject), "Creating Assignments....." + count, false, false);
        pd.show();
        // The row is written before the request is queued, so failed or unanswered requests still
        // count toward the limit of 30 checked in onCreate. The last column strips apostrophes the
        // same way onCreate does, so both sides match on the same text.
        activity.database.execSQL("INSERT INTO work VALUES(?,?,?,?,?);", new Object[]{
                topic.getText().toString(),
                content,
                "4",
                "que",
                subject.getText().toString().replace("'", "")});
        String country=sh.getString("COUNTRY","");
        //Objectify assets

        AssetManager am = activity.getAssets();
        try {
            // If listing throws, imageNames keeps whatever value it had before, which is null on
            // the first call.
            activity.imageNames = am.list("images");
        } catch (IOException e) {
            e.printStackTrace();
        }
        String imageNamesString = Arrays.toString(activity.imageNames);
        JSONObject requestData = new JSONObject();
        try {
            requestData.put("model", "deepseek-chat");
            JSONArray messagesArray = new JSONArray();
            // user message
            JSONObject userMessage = new JSONObject();
            userMessage.put("role", "user");
            // The prompt starts with an empty JSON template for the model to fill. It is followed
            // by the total field as the question count, then the subject field, the topic field
            // and the lesson text, separated by blank lines.
            userMessage.put("content",  "" +
                    "{\n\n" +
                    "\"question\": \"\",\n\n" +
                    "\"option1\": \"\",\n\n" +
                    "\"option2\": \"\",\n\n\n" +
                    "\"option3\": \"\",\n\n\n" +
                    "\"option4\": \"\",\n\n\n" +
                    "\"correctAnswer\": \"\",\n\n" +
                    "\"notes\": \"\"\n\n\n" +
                    "} fill in this Json array string create "+total.getText().toString()+"  English synonyms questions with multiple by 4 with only 4 options  give me your correctAnswer in full don't repeat a question.Create your questions  from  "+subject.getText().toString()+"\n\n"+
                    topic.getText().toString()  +
                    "\n\n" + lesson.getText().toString() +
                    " \n\nIn your questions Use mostly i,we,us,our for these kids to relate.  The provided notes can help you create many different questions.don't add comments just fill JSON format provided.Give explanation of your answer as a lesson  in explanation field. please dont add look at the picture. Example synonyms question e.g What is a synonym for happy?.Words with similar meanings."           );
            messagesArray.put(userMessage);

            requestData.put("messages", messagesArray);
        } catch (JSONException e) {
            // After the toast and finish, the exception is rethrown unchecked, so no request is
            // built or queued. It reaches whichever caller ran this method, either the delayed
            // Runnable or the click listener.
            Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
            activity.finish();
            throw new RuntimeException(e);
        }
        // Build and queue the request
        QuizResponseHandler responseListener = new QuizResponseHandler(activity, subject, editTextQuestion, topic, pd);
        PdfSynonymsErrorListener errorListener = new PdfSynonymsErrorListener(activity, pd);
        // Method code 1 is Volley's POST. The stored key is handed to the request together with
        // the JSON body and both listeners.
        com.android.volley.Request request = new AuthenticatedJsonRequest(
                activity,
                1,
                activity.apiUrl,
                requestData,
                responseListener,
                errorListener,
                api
        );
        // The first attempt may take 60,000 ms. With one retry and a backoff multiplier of 1,
        // Volley grows the timeout by 60,000 × 1, so the single retry may take 120,000 ms.
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(60000, 1, 1f));
        // The queue is looked up with the application context rather than the activity.
        QueueProvider.forContext(activity.getApplicationContext()).add(request);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.history, menu);
        return true;
    }
    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // Missing or unsupported UK English is only logged, and the engine stays at its
            // previous language.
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
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.clear_history) {
            // A null where clause removes every row from the history table.
            database.delete("history", null,
                    null
                    );
            Toast.makeText(this, "HISTORY DELETED",Toast.LENGTH_LONG).show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @SuppressLint("Range")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the PDF pick with request code 222 is handled, and any other result is ignored.
        switch(requestCode){
            case 222:
                // Nothing was picked
                if (data == null) {
                    break;
                }
                String root=null;
                Uri returnUri = data.getData();
                AssetFileDescriptor fileDescriptor = null;
                try {
                    fileDescriptor = this.getApplicationContext()
                            .getContentResolver()
                            .openAssetFileDescriptor(returnUri , "r");
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                if (fileDescriptor == null) {
                    break;
                }
                // getLength can report an unknown length as -1. The size then parses to -1, fails
                // the check below, and nothing further happens for that pick.
                String size = String.valueOf(fileDescriptor.getLength());
                try {
                    fileDescriptor.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Holds the URI scheme. A file URI takes its name from the last path segment, and
                // a content URI reads the provider's display name column.
                String mimeType=returnUri.getScheme();
                if(mimeType.equals("file")){
                    root=returnUri.getLastPathSegment();
                }
                else {
                    if(mimeType.equals("content")){
                        Cursor cursor = this.getContentResolver().query(returnUri, null, null,
                                null, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            root=cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                        }
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
                // Files of 10 bytes or fewer are skipped entirely.
                if(Long.parseLong(size)>10){
                    boolean copied = false;
                    try {
                        pdfInput = this.getContentResolver().openInputStream(returnUri);
                        // From Android 10 the copy goes under the app-specific external files
                        // path. Older versions use the root of external storage.
                        pdfFile = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? new File(this.getApplicationContext().getExternalFilesDir(null)+"new.pdf") :  new File(Environment.getExternalStorageDirectory(), "new.pdf");
                        pdfOutput = new FileOutputStream(pdfFile);
                        byte[] buffer = new byte[1024];
                        int bytesRead;
                        // Copies 1 KB at a time until read reports the end of the stream.
                        while ((bytesRead = pdfInput.read(buffer)) > 0) {
                            pdfOutput.write(buffer, 0, bytesRead);
                        }
                        copied = true;
                    } catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                    finally
                    {
                        try {
                            if (pdfInput != null) {
                                pdfInput.close();
                            }
                            if (pdfOutput != null) {
                                pdfOutput.close();
                            }
                            // A failed copy is turned into an IOException here. The outer catch
                            // absorbs it, so no preview or text extraction is attempted.
                            if (!copied) throw new IOException("copy incomplete");
                            File file = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? new File(this.getApplicationContext().getExternalFilesDir(null)+"new.pdf") :  new File(Environment.getExternalStorageDirectory(), "new.pdf");
                            PdfiumCore pdfiumCore = new PdfiumCore(this);
                            try {
                                PdfDocument pdfDocument = pdfiumCore.newDocument(MULTIPLE_CHOICE_BY_PDFF_SETTINGS.openReadOnly(file));
                                // The same index 0 is passed to every page call, so size and
                                // rendering refer to one page. Change them together.
                                pdfiumCore.openPage(pdfDocument, Integer.parseInt("0"));
                                int width = pdfiumCore.getPageWidthPoint(pdfDocument, Integer.parseInt("0"));
                                int height = pdfiumCore.getPageHeightPoint(pdfDocument, Integer.parseInt("0"));
                                // The page size in points becomes the bitmap size in pixels. An A4
                                // page at 595 × 842 points gives a bitmap of 595 × 842 × 2 bytes,
                                // about 1 MB in RGB_565.
                                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                                pdfiumCore.renderPageBitmap(pdfDocument, bitmap, Integer.parseInt("0"), 0, 0, width, height);
                                // The document is closed once the bitmap has been rendered. The
                                // bitmap keeps its own pixels and can still be shown below.
                                pdfiumCore.closeDocument(pdfDocument);
                                ImageView tv =findViewById(R.id.tv);
                                tv.setImageBitmap(  bitmap  );
                                // The whole copied file is read into memory here so it can be
                                // Base64-encoded after text extraction.
                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                int bytesRead = 0;
                                byte[] data22222 = new byte[1024];
                                InputStream inputStream = null;
                                try {
                                    inputStream = new FileInputStream(new File(String.valueOf(file)));
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                    return;
                                }
                                // A failed read is logged and the pick goes no further
                                while (true) {
                                    try {
                                        bytesRead = inputStream.read(data22222);
                                        if (-1 == bytesRead) {
                                            break;
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        inputStream.close();
                                        return;
                                    }
                                    baos.write(data22222, 0, bytesRead);
                                }
                                inputStream.close();
                                PdfReader pdfReader =null;
                                // PdfReader numbers pages from 1, so the loop below runs from 1
                                // through numberOfPages inclusive.
                                pdfReader= new PdfReader(String.valueOf(file));
                                int numberOfPages = pdfReader.getNumberOfPages();
                                StringBuilder extractedTextBuilder = new StringBuilder();
                                // Each page's text is followed by a blank line. A three-page file
                                // gives text1, a blank line, text2, a blank line, text3 and a
                                // blank line.
                                for (int page = 1; page <= numberOfPages; page++) {
                                    extractedTextBuilder.append(new PdfTextExtractor(pdfReader).getTextFromPage(page));
                                    extractedTextBuilder.append("\n\n");
                                }
                                // DEFAULT flags insert line breaks, and the encoded text is about
                                // 4/3 the file size, so a 3 MB PDF stores roughly 4 MB of text in
                                // preferences.
                                String encodedString = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
                                SharedPreferences sharedPreferences = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putString("GALLERY_BYTES",encodedString);
                                // Stored under DATA, which is a different key from the DAT value
                                // that onCreate puts into the lesson field.
                                editor.putString("DATA", extractedTextBuilder.toString());
                                editor.commit();
                                EditText lesson = findViewById(R.id.notess);
                                String additionalText = extractedTextBuilder.toString();
                                // The text appended here becomes part of the lesson text that the
                                // next requestQuestions call puts into its prompt.
                                lesson.append("\n\n" + additionalText);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } catch (IOException e) {

                        }
                    }
                }
        }
    }
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Releases the speech engine started in onCreate before the activity is torn down.
        textToSpeech.shutdown();
        super.onDestroy();
    }
    @Override
    @SuppressLint("GestureBackNavigation")
    public void onBackPressed() {
        // super finishes this activity first. The list screen is started afterwards and DAT is
        // emptied, so this screen's lesson field starts without the old PDF text next time.
        super.onBackPressed();
        Intent intent = new Intent(this, MY_LIST2_TEACHERS.class);
        startActivity(intent);
        SharedPreferences sh1 = this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        SharedPreferences.Editor edit = sh1.edit();
        edit.putString("DAT", "");
        edit.commit();
    }
}
