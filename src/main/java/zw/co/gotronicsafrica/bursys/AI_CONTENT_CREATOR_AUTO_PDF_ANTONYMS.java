/*
 * Runs one step of an automatic antonym-quiz generation loop. On opening, it fills the topic,
 * subject, notes and question-count fields from the MyApp_Settings00xbn preferences. It then opens
 * a local SQLite database and counts the work rows already stored for the current topic code.
 * Below 45 rows, a chat-completion request is queued one second later and each request records one
 * more work row; at 45 or more, the topic goes into auto10 and control passes to
 * PDF_AUTO_ANTONYMS. Tapping the image lets the user pick a PDF: its first page is shown and its
 * extracted text is appended to the notes that feed the prompt.
 */
package zw.co.gotronicsafrica.bursys;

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

import app.ui.AiQuizResponseListener;
import app.ui.ProgressErrorHandler;
import app.ui.AuthenticatedJsonRequestAlt;
import app.ui.SqlQueryHelper;
import app.ui.EditTextHelper2;
import app.ui.TextAppendHelper3;
import app.ui.EditTextAppender;
import app.ui.DialogFactory;
import app.ui.IntentUtils;
import app.ui.RandomStrings;
import app.ui.TextJoiner2;
import app.ui.TextAppender2;
import app.ui.PrefsWriter2;
import app.ui.TextAppendHelper2;
import app.ui.TextFieldUtils;
import app.ui2.StoragePathHelper;
import app.ui2.CursorRowList;
import app.ui2.CursorColumnCollector;
import queue.QueueProvider;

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

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Acts as its own TextToSpeech init listener: onCreate builds tts with this activity as the
 * listener, so onInit runs once the engine is ready.
 */
public class AI_CONTENT_CREATOR_AUTO_PDF_ANTONYMS extends AppCompatActivity implements TextToSpeech.OnInitListener {

    /**
     * Opened in onCreate and shared by the count query, generateQuestions, the subject picker and
     * the history menu, so each of those uses assumes onCreate has already run.
     */
    public SQLiteDatabase database;
    /**
     * Number of matching work rows when onCreate ran; generateQuestions inserts rows but never
     * updates this, so its progress label always shows this value plus one.
     */
    public int workCount;
    /** The generated text, gathered over the responses (AiQuizResponseListener adds to it). */
    public String responseText;

    @Override
    @SuppressLint("GestureBackNavigation")

    public void onBackPressed() {
        // The screen closes and MY_LIST2_TEACHERS opens; DAT is cleared so that text carried
        // into notes at onCreate is not reused next time.
        super.onBackPressed();
        startActivity(new Intent(AI_CONTENT_CREATOR_AUTO_PDF_ANTONYMS.this,MY_LIST2_TEACHERS.class));
        SharedPreferences p = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor =p.edit();
        editor.putString("DAT","");
        editor.commit();
    }

    public Date createdAt = new Date();
    public String name;
    public String apiUrl;
    public TextToSpeech tts;

    /**
     * Only sets apiUrl, the endpoint generateQuestions posts to; it runs before onCreate, so no
     * views or preferences are touched here.
     */
    public AI_CONTENT_CREATOR_AUTO_PDF_ANTONYMS() {

// Format the date and time into a string
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String formattedDateTime = dateFormat.format(createdAt);

        // The URL for the API endpoint
        apiUrl = "https://api.deepseek.com/v1/chat/completions";
    }
    /**
     * Streams and target file for copying a picked PDF in onActivityResult; they are held as
     * fields and closed in that method's finally block.
     */
    public InputStream pdfInput; public OutputStream pdfOutput;
    public File pdfFile;
    /**
     * Filled by generateQuestions from the images asset folder; it stays null if that listing
     * fails on the first call.
     */
    public String[] imageNames;

    @SuppressLint("Range")

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent _data)
    {
        super.onActivityResult(requestCode, resultCode, _data);
        // 222 is the request code passed by the image tap listener in onCreate; a pick with no
        // data returned is ignored.
        if (requestCode == 222 && _data != null)
        {
            Uri pdfUri = _data.getData();
            AssetFileDescriptor fileDescriptor = null;
            try {
                fileDescriptor =getApplicationContext(). getContentResolver().openAssetFileDescriptor(pdfUri, "r");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }
            // The length comes from the descriptor, which is closed at once; the copy later
            // reopens the URI as a stream. An unknown length reports -1, which fails the size
            // check below.
            String fileLength = String.valueOf(fileDescriptor.getLength());
            try {
                fileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // result gets the display name: the last path segment for file URIs, the DISPLAY_NAME
            // column for content URIs, and null for any other scheme.
            String scheme = pdfUri.getScheme();
            String result = null;
            if (scheme.equals("file")) {
                result = pdfUri.getLastPathSegment();
            } else if (scheme.equals("content")) {
                Cursor cursor = this.getContentResolver().query(pdfUri, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
                if (cursor != null) {
                    cursor.close();
                }
            }

            // Only files longer than 10 bytes are copied and processed; for example, a reported
            // length of 8 or -1 skips everything and leaves the notes unchanged.
            if (Long.parseLong(fileLength)> 10) {
                boolean copyFailed = false;
                try {
                    pdfInput =getContentResolver().openInputStream(pdfUri);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // The PDF is copied to a fixed name, so each pick overwrites the last
                        // copy; the path built here must match the one rebuilt in the finally
                        // block, which reads the copy back.
                        pdfFile = new File(getApplicationContext().getExternalFilesDir(null) + "new.pdf");
                    } else {
                        pdfFile = new File(Environment.getExternalStorageDirectory(), "new.pdf");
                    }
                    pdfOutput = new FileOutputStream(pdfFile);

                    int size = 0;
                    byte[] buffers = new byte[1024];
                    // Copies 1024-byte chunks; read returns -1 at end of stream, and the loop also
                    // stops if a read returns 0.
                    while ((size =pdfInput.read(buffers)) > 0) {
                        pdfOutput.write(buffers, 0, size);
                    }
                }
                catch (IOException e){
                    e.printStackTrace();
                    copyFailed = true;
                }
                finally {
                    // Closing sits in finally; rendering and text extraction are skipped when the
                    // copy above threw partway through.
                    try {
                        if (pdfInput != null) pdfInput.close();
                        if (pdfOutput != null) pdfOutput.close();
                        if (copyFailed) return;
                        File file;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            file = new File(getApplicationContext().getExternalFilesDir(null) + "new.pdf");
                        } else {
                            file = new File(Environment.getExternalStorageDirectory(), "new.pdf");
                        }
                        // Pdfium renders only the first page for the preview, while the lowagie
                        // PdfReader below extracts text from every page; both read the same local
                        // copy.
                        PdfiumCore core = new PdfiumCore(AI_CONTENT_CREATOR_AUTO_PDF_ANTONYMS.this);

                        try {
                            // Page index 0 is used for opening, sizing and rendering alike, so all
                            // four calls must keep the same index. RGB_565 keeps two bytes per
                            // pixel and no alpha; a 612 x 792 page takes about 970 KB.
                            PdfDocument pdfDocument= core.newDocument(MULTIPLE_CHOICE_BY_PDFF_SETTINGS.openReadOnly(file));
                            core.openPage(pdfDocument, 0);
                            int width = core.getPageWidthPoint(pdfDocument, 0);
                            int height = core.getPageHeightPoint(pdfDocument, 0);
                            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                            core.renderPageBitmap(pdfDocument, bitmap, 0, 0, 0, width, height);
                            core.closeDocument(pdfDocument);
                            ImageView tv = (ImageView)findViewById(R.id.tv);
                            tv.setImageBitmap(bitmap);
                            // The whole file is buffered in memory and later stored Base64-encoded
                            // under GALLERY_BYTES; a 3 MB PDF becomes roughly 4 MB of text in
                            // preferences.
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            FileInputStream inputStream = null;
                            inputStream = new FileInputStream(new File(String.valueOf(file)));
                            int read = 0;
                            byte[] buffer = new byte[1024];

                            // A failed read is logged and goes to the catch below, so nothing is stored
                            while (true) {
                                try {
                                    read = inputStream.read(buffer);
                                    if (-1 == read) {
                                        break;
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    inputStream.close();
                                    throw e;
                                }
                                baos.write(buffer, 0, read);
                            }
                            inputStream.close();
                            PdfReader reader = new PdfReader(String.valueOf(file));
                            int n = reader.getNumberOfPages();
                            StringBuilder sb = new StringBuilder();
                            // PdfReader numbers pages from 1, so the loop runs from 1 to n
                            // inclusive, with a blank line after each page's text; a 3-page file
                            // gives three text blocks.
                            for (int i = 1; i <= n; i++) {
                                sb.append(new PdfTextExtractor(reader).getTextFromPage(i));
                                sb.append("\n\n");
                            }
                            reader.close();
                            // Base64.DEFAULT also inserts a line break after every 76 output
                            // characters.
                            String pdfAsBase64 = Base64.encodeToString(baos.toByteArray(), android.util.Base64.DEFAULT);
                            SharedPreferences access = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editorA = access.edit();
                            editorA.putString("GALLERY_BYTES",pdfAsBase64);
                            // DATA keeps the full extracted text; commit writes synchronously
                            // before the notes field is updated.
                            editorA.putString("DATA", sb.toString());
                            editorA.commit();
                            EditText notes = (EditText) findViewById(R.id.notess);
                            // Appending after a blank line keeps any notes filled in onCreate; the
                            // next generateQuestions call sends the combined text in the prompt.
                            notes.append("\n\n"+sb.toString());

                        } catch (IOException e) {
                            e.printStackTrace();
                        }


                    }
                    catch (IOException e){}
                }
            }


        }

    }
    @Override
    public void onCreate(Bundle _savedInstanceState) {
        super.onCreate(_savedInstanceState);
        setContentView(R.layout.ai_content1);
        tts = new TextToSpeech(this, this);
        final EditText question1 = (EditText) findViewById(R.id.question1);
        final TextView button = (TextView) findViewById(R.id.button);    final EditText questionEdit1 = (EditText) findViewById(R.id.question_edit1);
        final EditText notes = (EditText) findViewById(R.id.notess);
        final EditText topic = (EditText) findViewById(R.id.topic);
        final EditText subject = (EditText) findViewById(R.id.subject);
        final EditText total = (EditText) findViewById(R.id.total);
        final ImageView tvImage = (ImageView) findViewById(R.id.tv);

        SharedPreferences location = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        location.getString("API", "YOUR_API_KEY");
        location.getString("MODULE", "");
        String learning = location.getString("LEARNING", "");
        location.getString("TOPIC_NAME", "");
        String	code2 = location.getString("TOPIC_NAME2", "");

        String subject0 = location.getString("SUBJECT", "");
        String amount = location.getString("GRADE", "");
        String dat = location.getString("DAT", "");

        String	idd =RandomStrings.randomNumberString(1000000, 1);
        // arrNo ends up in the total field, whose text generateQuestions puts into the prompt as
        // the number of questions to create.
        String arrNo =RandomStrings.randomNumberString(7, 6);
        // The topic field is set by TextJoiner2 from LEARNING, the ANTONYMS label and idd; that
        // text becomes the name of each work row and is also sent in the prompt.
        TextJoiner2.setJoinedText(learning, "  ANTONYMS: ", idd, topic);
        // Notes start with the DAT text, which onBackPressed and the 45-row branch below clear so
        // it is not carried into the next visit.
        TextAppender2.appendAndSet(EditTextAppender.setTextAndAppend(subject, code2, subject0, " for ", amount), "\n\n", dat, notes);

        total.setText(arrNo);

        // From Android Q on, the database lives in app-specific external storage; older versions
        // build the path with StoragePathHelper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            database = SQLiteDatabase.openOrCreateDatabase(
                    new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db"), null);
        }else {
            database = SQLiteDatabase.openOrCreateDatabase(
                    new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db")), null);
        }
        // Turning write-ahead logging off keeps SQLite's rollback journal instead of a separate
        // WAL file.
        database.disableWriteAheadLogging();
        // work holds one row per generation request; the count below reads its database_code
        // column.
        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        // Each table is created only if absent, so a fresh database works. subjects feeds the
        // subject picker, history is cleared by the menu, and auto10 receives the topic once the
        // limit is reached.
        final String create_subjects="CREATE TABLE IF NOT EXISTS subjects(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);";
        database.execSQL(create_subjects);
        final String create="CREATE TABLE IF NOT EXISTS history(topic VARCHAR, notes VARCHAR);";
        database.execSQL(create);
        final String auto="CREATE TABLE IF NOT EXISTS auto10(number VARCHAR);";
        database.execSQL(auto);
        // Only rows whose database_code equals TOPIC_NAME2 without apostrophes (as generateQuestions
        // stores the subject field set from it) are counted. At 45 or more, the screen
        // records the topic in auto10, moves on to PDF_AUTO_ANTONYMS and finishes without
        // generating. Below that, one generation starts automatically after one second.
        workCount = (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM work where database_code=?", new String[]{code2.replace("'", "")});
        if (workCount >= 45){
            SharedPreferences p = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor =p.edit();
            editor.putString("DAT","");
            editor.commit();
            p = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            Toast.makeText(AI_CONTENT_CREATOR_AUTO_PDF_ANTONYMS.this, p.getString("TOPIC_NAME", ""), Toast.LENGTH_SHORT).show();
            // The topic is bound as a parameter, so quotes in its text need no escaping.
            database.execSQL("INSERT INTO auto10 VALUES(?);", new Object[]{topic.getText().toString()});
            startActivity(new Intent(AI_CONTENT_CREATOR_AUTO_PDF_ANTONYMS.this, PDF_AUTO_ANTONYMS.class));
            finish();
        }else {

            // The Handler is created on the UI thread in onCreate, so the runnable also runs
            // there, as generateQuestions needs for its views and progress dialog.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Skips generation if the screen was left within that second, so no dialog is
                    // shown on a finishing activity.
                    if (isFinishing()) {
                        return;
                    }
                    generateQuestions(AI_CONTENT_CREATOR_AUTO_PDF_ANTONYMS.this);

                }
            }, 1000);
        }
        tvImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("ResourceType")
            public void onClick(View _view) {
                // The picker's result comes back to onActivityResult with request code 222.
                Intent intent = IntentUtils.createIntent(Intent.ACTION_GET_CONTENT, "application/pdf");
                startActivityForResult(intent, 222);


            }
        });
        // WHAT is set to SUBMIT on every creation, whichever branch the count took.
        SharedPreferences.Editor editor1 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
        editor1.putString("WHAT","SUBMIT");
        editor1.commit();

        final Typeface Poppins_Light = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");
        questionEdit1.setTypeface(Poppins_Light);
        question1.setTypeface(Poppins_Light);



        subject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only subjects rows whose topic column holds the text '0' are offered, newest
                // first; date is VARCHAR, so the ordering compares text.
                final Cursor cursor = database.rawQuery("SELECT * FROM subjects where topic='0'  order by date desc", null);
                if (cursor.getCount() == 0) {
                    Toast.makeText(AI_CONTENT_CREATOR_AUTO_PDF_ANTONYMS.this, "No Subject found",Toast.LENGTH_LONG).show();
                    cursor.close();
                }
                else {
                    // The loop gathers column 0, the name column of subjects, until the cursor
                    // passes the last row.
                    ArrayList<String> nameList = CursorRowList.startRowList(cursor);

                    while (!cursor.isAfterLast()) {
                        CursorColumnCollector.addColumnAndAdvance(cursor,0,nameList);
                    }
                    final String[] ss = nameList.toArray(new String[nameList.size()]);
                    //CREATING SUBJECT CHOICE
                    final AlertDialog.Builder builder = new AlertDialog.Builder(AI_CONTENT_CREATOR_AUTO_PDF_ANTONYMS.this);
                    builder.setTitle("Select Subject");


                    builder.setSingleChoiceItems(ss, 100, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            // Choosing an item dismisses the dialog, stores the choice under CAT
                            // with CAT2 set to partial, and shows it in the subject field.
                            dialog.dismiss();

                            SharedPreferences location = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                            PrefsWriter2.savePair(location.edit(), "CAT", ss[i], "CAT2", "partial");
                            subject.setText(ss[i]);

                        }
                    });

                    builder.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();

                        }
                    });


                    builder.show();
                    // The cursor can be closed right after show because the names were already
                    // copied into ss.
                    cursor.close();
                }

            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty subject field stops generation with an alert; otherwise a manual tap
                // sends another request through the same path as the automatic one.
                if (TextFieldUtils.matchesText(subject, "")) {
                    AlertDialog alert = DialogFactory.create(new AlertDialog.Builder(AI_CONTENT_CREATOR_AUTO_PDF_ANTONYMS.this), R.mipmap.ic_launcher, "Alert message", false, "FILL IN ALL THE FIELDS");
                    alert.setButton(DialogInterface.BUTTON_POSITIVE, "TRY AGAIN", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    alert.show();
                } else {
                    generateQuestions(AI_CONTENT_CREATOR_AUTO_PDF_ANTONYMS.this);
                }
            }
        });
    }
    /**
     * Static and driven entirely by the activity passed in. It reads the current field texts,
     * shows a progress dialog, records a work row, builds the prompt and queues the request. The
     * response listener and error handler both receive that dialog.
     */
    public static void generateQuestions(AI_CONTENT_CREATOR_AUTO_PDF_ANTONYMS activity) {
        final EditText question1 = (EditText) activity.findViewById(R.id.question1);
        final TextView button = (TextView) activity.findViewById(R.id.button);    final EditText questionEdit1 = (EditText) activity.findViewById(R.id.question_edit1);
        final EditText notes = (EditText) activity.findViewById(R.id.notess);
        final EditText topic = (EditText) activity.findViewById(R.id.topic);
        final EditText subject = (EditText) activity.findViewById(R.id.subject);
        final EditText total = (EditText) activity.findViewById(R.id.total);
        final ImageView tvImage = (ImageView) activity.findViewById(R.id.tv);
        SharedPreferences location = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        String apiKey = location.getString("API", "YOUR_API_KEY");
        String g = location.getString("MODULE", "");
        String learning = location.getString("LEARNING", "");
        String subject0 = location.getString("SUBJECT", "");
        String amount = location.getString("GRADE", "");
        String dat = location.getString("DAT", "");
        String name = location.getString("SUB", "");

        ProgressDialog progressDialog;
        // For example, with 12 matching rows at onCreate the dialog reads Creating
        // Assignments.....13, and it still does after further manual taps.
        int xy = activity.workCount+1;
        SharedPreferences p = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        String code2 = p.getString("TOPIC_NAME", "");
        progressDialog = ProgressDialog.show(activity, EditTextHelper2.readText(p, "SUBJECT_LESSON", "", subject), "Creating Assignments....." + xy, false, false);
        progressDialog.show();
        // The row is written before the request is sent, so it counts toward the limit of 45
        // whether or not a response arrives. Its last column is the subject text without
        // apostrophes, matching the count query in onCreate.
        activity.database.execSQL("INSERT INTO work VALUES(?,?,?,?,?);",
                new Object[]{topic.getText().toString(), name, "4", "que", subject.getText().toString().replace("'", "")});
        String country = location.getString("COUNTRY", "");

        // The prompt holds a JSON template with question, four option, correctAnswer and notes
        // fields. It asks for as many questions as the total field says, drawn from the subject,
        // topic and notes texts.
        String content = "{\n" +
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
                "} fill in this Json array string create " + total.getText().toString() + "  English antonyms questions with multiple by 4 with only 4 options  give me your correctAnswer in full don't repeat a question.Create your questions  from  " + subject.getText().toString() + "\n\n" + topic.getText().toString() + "\n\n" + notes.getText().toString() + " \n\nIn your questions Use mostly i,we,us,our for these kids to relate.  The provided notes can help you create many different questions.don't add comments just fill JSON format provided.Give explanation of your answer as a lesson  in explanation field. please dont add look at the picture. Example antonyms question e.g Choose the antonym for expensive:\n";
        AssetManager assetManager = activity.getAssets();
        try {
            // On an IOException, imageNames keeps its earlier value; if that is null,
            // Arrays.toString yields the text null.
            activity.imageNames = assetManager.list("images");
        } catch (IOException e) {
            e.printStackTrace();
        }
        String imageList = Arrays.toString(activity.imageNames);
        // The body carries the model name and a messages array with a single user message holding
        // the prompt.
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("model", "deepseek-chat");
            JSONArray messagesArray = new JSONArray();
            JSONObject userMessage = new JSONObject();
            userMessage.put("role", "user");
            userMessage.put("content", content);
            messagesArray.put(userMessage);
            jsonBody.put("messages", messagesArray);
        }catch (JSONException e){
            // A JSON failure shows the error, finishes the screen and rethrows as an unchecked
            // exception, so no request is queued.
            Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
            activity.finish();
            throw new RuntimeException(e);
        }

        AuthenticatedJsonRequestAlt request = new AuthenticatedJsonRequestAlt( activity,1, activity.apiUrl, jsonBody,
                    new AiQuizResponseListener(activity,subject,question1, topic,progressDialog), new ProgressErrorHandler(activity, progressDialog),
                    apiKey);

        // 60000 ms timeout, one retry, multiplier 1.0: the retry's timeout grows to 60000 + 60000
        // × 1.0 = 120000 ms.
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(60000, 1, 1.0F));
        // Once queued, the request completes asynchronously and its result reaches the listener or
        // the error handler.
        QueueProvider.forContext(activity).add(request);
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // UK English is requested; if its data is missing or unsupported, only an error is
            // logged.
            int result = tts.setLanguage(Locale.UK);
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
            }

        } else {
            Log.e("TTS", "Initilization Failed!");
        }

    }

// add the menu
@Override
public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.history, menu);
    return true;
}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // menu item selected
        if (id == R.id.clear_history) {
            // A null where-clause deletes every row of history.
            database.delete("history",null,null);
            Toast.makeText(this, "HISTORY DELETED", Toast.LENGTH_LONG).show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Releases the speech engine created in onCreate before the activity is torn down.
        tts.shutdown();
        super.onDestroy();
    }
}
