/*
 * Lets a teacher build a batch of English tense multiple-choice questions from a chosen subject,
 * topic and notes. It optionally imports a picked PDF by copying it to local storage, showing its
 * first page and adding its extracted text to the notes. onCreate fills the form from shared
 * preferences and opens the local SQLite database. It then either hands off to the PDF tense
 * screen, when enough assignments for the topic exist, or calls generateQuestions automatically
 * after a second. generateQuestions records a work row, builds a chat-completion prompt from the
 * form fields and queues a Volley request whose callbacks receive the progress dialog.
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

import app.ui.BearerJsonRequest3;
import app.ui.CompletionCallback;
import app.ui.ConnectionErrorListener12;
import app.ui.DialogFactory;
import app.ui.EditTextAppender;
import app.ui.EditTextHelper2;
import app.ui.IntentUtils;
import app.ui.PrefsWriter2;
import app.ui.RandomStrings;
import app.ui.TextAppender2;
import app.ui.TextFieldUtils;
import app.ui.TextJoiner2;
import app.ui2.CursorColumnCollector;
import app.ui2.CursorRowList;
import app.ui2.StoragePathHelper;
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
import com.android.volley.DefaultRetryPolicy;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Activity that is also its own text-to-speech init listener; the shared preferences file read and
 * written throughout carries state between this screen and others.
 */
public class AI_CONTENT_CREATOR_AUTO_PDF_PAST_TENSE extends AppCompatActivity implements TextToSpeech.OnInitListener {
    /**
     * Chunk size in bytes for both copy loops in onActivityResult; each read moves at most 1024
     * bytes.
     */
    private static final int BUFFER_SIZE = 1024;
    public TextToSpeech tts;

    public SQLiteDatabase database;
    /**
     * These two are evaluated once, when the activity object is constructed, so timString holds
     * the construction time rather than the time of any later action.
     */
    public Date now = new Date();
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    String timString = sdf.format(now);
    public String userInput;
    /**
     * Streams and destination of the most recent PDF copy; both streams are closed in the copy's
     * finally block whether or not the copy finished.
     */
    public InputStream pdfInput;
    public OutputStream pdfOutput;
    public File pdfFile;
    /**
     * Set in onCreate from the work table count and read by generateQuestions, which shows
     * workCount + 1 as the assignment number.
     */
    public int workCount;
    /**
     * Chat-completion endpoint the generation request posts to; static, though generateQuestions
     * reads it through the activity reference.
     */
    private static final String API_URL = "https://api.deepseek.com/v1/chat/completions";
    /**
     * Filled by generateQuestions from the assets "images" folder; stays null if that listing has
     * never succeeded.
     */
    public String[] imageNames;



    @Override
    @SuppressLint("GestureBackNavigation")
    public void onBackPressed() {

        SessionCleaner.clear();
        Intent intent = new Intent(this, MY_LIST2_TEACHERS.class);
        startActivity(intent);
        SharedPreferences.Editor editor3 = this.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
        // DAT is the text onCreate appends to the notes field, so blanking it keeps old notes out
        // of the next visit; commit writes synchronously.
        editor3.putString("DAT", "");
        editor3.commit();


    }

    @SuppressLint("Range")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 222, the PDF picker launched from the image click, is handled; a null
        // Intent, as when the picker is cancelled, is ignored.
        if (requestCode == 222 && data != null) {
            Uri uri = data.getData();
            AssetFileDescriptor fileDescriptor = null;

            try {
                // The descriptor is opened only to read the file's length; if the URI cannot be
                // opened the method returns before anything is copied.
                fileDescriptor = getApplicationContext().getContentResolver().openAssetFileDescriptor(uri, "r");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }

            // AssetFileDescriptor reports UNKNOWN_LENGTH (-1) when the size is unknown, which
            // fails the size check below and skips the import.
            String picture = String.valueOf(fileDescriptor.getLength());
            try {
                fileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            String displayName = null;
            String uriString = uri.getScheme();
            // file: URIs take the name from the last path segment, content: URIs from the
            // provider's DISPLAY_NAME column, if a row is returned.
            if (uriString.equals("file")) {
                displayName = uri.getLastPathSegment();
            } else if (uriString.equals("content")) {
                Cursor cursor2 = getContentResolver().query(uri, null, null, null, null);
                if (cursor2 != null && cursor2.moveToFirst()) {
                    displayName = cursor2.getString(cursor2.getColumnIndex(OpenableColumns.DISPLAY_NAME));

                }
                if (cursor2 != null) cursor2.close();
            }

            // Only files longer than 10 bytes are imported; a 5-byte file, or an unknown length,
            // is skipped without any message.
            if(Long.parseLong(picture) > 10) {
                boolean copied = false;
                try {

                    pdfInput = getContentResolver().openInputStream(uri);

                    // Android 10 and later write into the app's external files location; older
                    // versions write to the external storage root. Each pick overwrites the same
                    // new.pdf.
                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q) {
                        pdfFile = new File(getApplicationContext().getExternalFilesDir(null) + "new" + ".pdf");
                    }else {
                        File folder2 = new File(Environment.getExternalStorageDirectory(), "/");
                        pdfFile = new File(folder2, "new" + ".pdf");
                    }
                    pdfOutput = new FileOutputStream(pdfFile);

                    byte[] buffer = new byte[BUFFER_SIZE];
                    int bytesRead;
                    // Copies until read returns 0 or -1, writing only the bytesRead filled bytes
                    // of each chunk.
                    while ((bytesRead = pdfInput.read(buffer)) > 0) {
                        pdfOutput.write(buffer, 0, bytesRead);
                    }
                    // Set only after the loop completes, so an IOException part-way leaves it
                    // false.
                    copied = true;
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (pdfInput != null) pdfInput.close();
                        if (pdfOutput != null) pdfOutput.close();
                        // Thrown inside the finally's try, this jumps to the outer catch and skips
                        // rendering and extraction when the copy did not finish.
                        if (!copied) throw new IOException("copy incomplete");
                        File folder2;
                        File file = null;
                        // Rebuilds the exact path used during the copy so the renderer and the
                        // text reader open the file just written.
                        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q) {
                            file = new File(getApplicationContext().getExternalFilesDir(null) + "new" + ".pdf");
                        }else {
                            folder2 = new File(Environment.getExternalStorageDirectory(), "/");
                            file = new File(folder2, "new" + ".pdf");
                        }


                        // print pdf file into imageview
                        PdfiumCore core = new PdfiumCore(this);
                        try {
                            // Only page 0 is opened and rendered; its width and height in points
                            // are used directly as bitmap pixel sizes, and RGB_565 uses two bytes
                            // per pixel.
                            PdfDocument document = core.newDocument(MULTIPLE_CHOICE_BY_PDFF_SETTINGS.openReadOnly(file));
                            core.openPage(document, 0);

                            int width = core.getPageWidthPoint(document, 0);
                            int height = core.getPageHeightPoint(document, 0);

                            Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                            core.renderPageBitmap(document, bmp, 0, 0, 0, width, height);

                            // The document is closed once rendered; the bitmap keeps the image for
                            // the ImageView.
                            core.closeDocument(document);

                            ImageView iv = (ImageView) findViewById(R.id.tv);
                            iv.setImageBitmap(bmp);


                            // The whole copied file is read into memory so it can be stored
                            // Base64-encoded below.
                            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                            int reads = 0;
                            FileInputStream fis = null;
                            try {
                                fis = new FileInputStream(new File(String.valueOf(file)));
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                return;
                            }
                            byte[] buffer2 = new byte[BUFFER_SIZE];
                            while (true) {
                                try {
                                    // read returns -1 at end of file; an IOException closes the
                                    // stream and returns, skipping text extraction and the
                                    // preference writes.
                                    if (!((reads = fis.read(buffer2)) != -1)) break;
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    fis.close();
                                    return;
                                }
                                outputStream.write(buffer2, 0, reads);
                            }
                            fis.close();
                            // PdfReader numbers pages from 1, so the loop runs 1..pages inclusive,
                            // and each page's text is followed by a blank line: three pages give
                            // text1, blank line, text2, blank line, text3, blank line.
                            PdfReader reader = new PdfReader(String.valueOf(file));

                            int pages = reader.getNumberOfPages();
                            StringBuilder output = new StringBuilder(); //declare string builder
                            for (int j = 1; j <= pages; j++) {
                                output.append(new PdfTextExtractor(reader).getTextFromPage(j));
                                output.append("\n\n");
                            }
                            // Base64.DEFAULT inserts line breaks in the encoded text. The file is
                            // stored as GALLERY_BYTES and the extracted text as DATA in one
                            // synchronous commit.
                            String image2 = Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT);
                            SharedPreferences.Editor editor = this.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                            editor.putString("GALLERY_BYTES", image2);
                            editor.putString("DATA", output.toString());
                            editor.commit();

                            EditText editText = (EditText) findViewById(R.id.notess);
                            // Appends rather than replaces, so picking several PDFs accumulates
                            // their text in the notes field, which generateQuestions puts into the
                            // prompt.
                            editText.append("\n\n"+output.toString());


                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } catch (IOException e) {
                        // closing the streams or the copy failed, nothing more is done
                    }
                }

            }


        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ai_content1);

        // Passing this as listener means onInit is called later with the engine's init status.
        tts = new TextToSpeech(this, this);

        EditText questionnEditText = findViewById(R.id.question1);
        TextView generateTextView = findViewById(R.id.button);
        EditText questionnEditText2 = findViewById(R.id.question_edit1);
        EditText notesEditText = findViewById(R.id.notess);
        EditText topicEditText = findViewById(R.id.topic);
        EditText subjectEditText = findViewById(R.id.subject);
        EditText totalEditText = findViewById(R.id.total);
        ImageView picture_image = findViewById(R.id.tv);

        SharedPreferences sharedPreferences2 = this.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        // The key defaults to the placeholder "YOUR_API_KEY" when none is stored;
        // generateQuestions reads it again for the request.
        String api = sharedPreferences2.getString("API", "YOUR_API_KEY");

        String mod = sharedPreferences2.getString("MODULE", "");
        String name = sharedPreferences2.getString("LEARNING", "");
        String learning = sharedPreferences2.getString("SUBJECT", "");
        String grade = sharedPreferences2.getString("GRADE", "");
        String dat = sharedPreferences2.getString("DAT", "");
        String topic_name2 = sharedPreferences2.getString("TOPIC_NAME", "");
        String topic_name = sharedPreferences2.getString("TOPIC_NAME2", "");


        // The exercise number goes into the topic field and the total becomes the question count
        // that generateQuestions puts in its prompt.
        String exerciseNumber = RandomStrings.randomNumberString(1000000, 1);

        String totalNumber = RandomStrings.randomNumberString(7, 6);

        // These fields must be filled before the delayed generateQuestions call, because the
        // prompt and the work row are built from their text.
        TextJoiner2.setJoinedText(name, "  TENSES: ", exerciseNumber, topicEditText);
        TextAppender2.appendAndSet(EditTextAppender.setTextAndAppend(subjectEditText, topic_name, learning, " for ", grade), "\n\n", dat, notesEditText);
        totalEditText.setText(totalNumber);

        File file = null;
        // Same two-branch choice of location as the PDF copy: the app's external files location on
        // Android 10 and later, otherwise a path built by StoragePathHelper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            file = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");

        } else {
            StringBuilder pa = new StringBuilder();
            file = new File(StoragePathHelper.appendToStoragePath(pa, "/TEACHER STUDSYS+ Database/work2.db"));
        }
        // Opens or creates the file; every CREATE uses IF NOT EXISTS, so running this on each
        // onCreate leaves existing tables and rows intact.
        database = SQLiteDatabase.openOrCreateDatabase(file, null);
        database.disableWriteAheadLogging();
        // Column order here is what the positional INSERT in generateQuestions depends on.
        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS subjects(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS history(topic VARCHAR, notes VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS auto11(number VARCHAR);");


        // Each generation inserts one work row for its code (without apostrophes), so this count
        // is the number of assignments already made.
        workCount = (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM work where database_code=?", new String[]{topic_name.replace("'", "")});
        // At 35 or more matching rows no request is made: DAT is cleared, the topic field text is
        // recorded in auto11 and the PDF tense screen replaces this one. finish() does not end
        // onCreate, so the listeners and the WHAT write below still run.
        if (workCount >= 35) {
            SharedPreferences.Editor editor3 = this.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editor3.putString("DAT", "");
            editor3.commit();
            SharedPreferences settings = this.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            Toast.makeText(this, sharedPreferences2.getString("TOPIC_NAME", "YOUR_API_KEY"), Toast.LENGTH_SHORT).show();
            String question = "INSERT INTO auto11 VALUES(?);";
            database.execSQL(question, new Object[]{topicEditText.getText().toString()});
            startActivity(new Intent(this, PDF_AUTO_TENSES.class));
            finish();

        } else {
            // call the api after a short delay
            final Handler handler1 = new Handler();

            // The Handler is created on the main thread, so generation runs there 1000 ms later,
            // after onCreate has filled the fields.
            handler1.postDelayed(new Runnable() {
                @Override
                public void run() {
                    generateQuestions(AI_CONTENT_CREATOR_AUTO_PDF_PAST_TENSE.this);

                }

            }, 1000);
        }


        // Opens a picker limited to application/pdf with request code 222, the code
        // onActivityResult checks for.
        picture_image.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {
                Intent galleryIntent = IntentUtils.createIntent(Intent.ACTION_GET_CONTENT, "application/pdf");
                startActivityForResult(galleryIntent, 222);
            }
        });




        SharedPreferences.Editor editor3 = this.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
        // Written on every onCreate, including the branch that has already called finish().
        editor3.putString("WHAT", "SUBMIT");
        editor3.commit();

        // Loads the light font from assets and applies it to both question fields.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");
        questionnEditText2.setTypeface(typeface);
        questionnEditText.setTypeface(typeface);

        subjectEditText.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                String columnTopic = "topic";
                String table = "subjects";
                // Lists subject rows whose topic is the literal '0', newest date first.
                String selectQuery = "SELECT * FROM " + table + " where " + columnTopic + "='0' "+" order by date desc";

                Cursor cursor = database.rawQuery(selectQuery, null);

                // An empty result shows a toast and closes the cursor; no dialog is built.
                if(cursor.getCount()==0){
                    Toast.makeText(AI_CONTENT_CREATOR_AUTO_PDF_PAST_TENSE.this, "No Subject found", Toast.LENGTH_LONG).show();
                    cursor.close();
                }else {


                    ArrayList<String> resultsArray = CursorRowList.startRowList(cursor);
                    // The helpers build the choice list; the loop runs until the cursor has passed
                    // its last row.
                    while (!cursor.isAfterLast()) {
                        CursorColumnCollector.addColumnAndAdvance(cursor, 0, resultsArray);
                    }

                    final String[] chapters = resultsArray.toArray(new String[resultsArray.size()]);
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(AI_CONTENT_CREATOR_AUTO_PDF_PAST_TENSE.this);
                    alertDialog.setTitle("Select Subject");

                    alertDialog.setSingleChoiceItems(chapters, 100, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            String selectedChapterLesson = chapters[which];
                            SharedPreferences.Editor editor3 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                            // Passes the chosen entry as CAT and "partial" as CAT2 to PrefsWriter2
                            // before the subject field is updated.
                            PrefsWriter2.savePair(editor3, "CAT", selectedChapterLesson, "CAT2", "partial");


                            subjectEditText.setText(selectedChapterLesson);
                        }
                    });

                    alertDialog.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });


                    alertDialog.show();

                    // The cursor is closed right after show(); the dialog keeps its own array of
                    // choices.
                    cursor.close();

                }
            }
        });


        generateTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty subject field shows a non-cancelable alert instead of generating;
                // otherwise generation runs just as on the automatic path.
                if(TextFieldUtils.matchesText(subjectEditText,"")){
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(AI_CONTENT_CREATOR_AUTO_PDF_PAST_TENSE.this);
                    AlertDialog alert = DialogFactory.create(alertDialogBuilder,R.mipmap.ic_launcher,"Alert message",false,"FILL IN ALL THE FIELDS");
                    alert.setButton(AlertDialog.BUTTON_POSITIVE, "TRY AGAIN", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    });
                    alert.show();

                }else {
                    generateQuestions(AI_CONTENT_CREATOR_AUTO_PDF_PAST_TENSE.this);

                }
            }

        });



    }

    /**
     * Static and given the activity, so it can be run from both the delayed Runnable and the
     * button. It writes the work row before sending the request, so a row is recorded even when
     * the request later fails.
     */
    public static void generateQuestions(AI_CONTENT_CREATOR_AUTO_PDF_PAST_TENSE activity) {
        // Get references to EditText fields
        EditText questionnEditText = activity.findViewById(R.id.question1);
        TextView generateTextView = activity.findViewById(R.id.button);
        EditText questionnEditText2 = activity.findViewById(R.id.question_edit1);
        EditText notesEditText = activity.findViewById(R.id.notess);
        EditText topicEditText = activity.findViewById(R.id.topic);
        EditText subjectEditText = activity.findViewById(R.id.subject);
        EditText totalEditText = activity.findViewById(R.id.total);
        ImageView picture_image = activity.findViewById(R.id.tv);

        SharedPreferences sharedPreferences2 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        String api = sharedPreferences2.getString("API", "YOUR_API_KEY");
        String mod = sharedPreferences2.getString("MODULE", "");
        String name = sharedPreferences2.getString("LEARNING", "");
        String learning = sharedPreferences2.getString("SUBJECT", "");
        String grade = sharedPreferences2.getString("GRADE", "");
        String dat = sharedPreferences2.getString("DAT", "");
        String sub = sharedPreferences2.getString("SUB", "");
        // workCount is not updated here, so repeated button presses in one visit show the same
        // assignment number.
        int assignmentNumber = activity.workCount + 1;

        SharedPreferences pref3 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        String topic_name = pref3.getString("TOPIC_NAME", "");
        String lessonChapter = EditTextHelper2.readText(pref3, "SUBJECT_LESSON", "", subjectEditText);

        // The dialog is created non-cancelable and is handed to both the completion callback and
        // the error listener.
        ProgressDialog dialog = ProgressDialog.show(activity, lessonChapter, "Creating Assignments....." + assignmentNumber, false, false);
        dialog.show();

        String myTableAssignment = "work";

        // Positional insert into work: name gets the topic field, teacher gets SUB,
        // exercise_number is '4', date is 'que', and database_code gets the subject field text
        // with apostrophes removed, so "O'Level" is stored as "OLevel".
        String insertAssignmentTableQuery1 = "INSERT INTO " + myTableAssignment + " VALUES(?,?,'4','que',?);";
        // Apostrophes are stripped from the value stored as database_code, and onCreate counts
        // rows by the code stripped the same way.
        activity.database.execSQL(insertAssignmentTableQuery1, new Object[]{topicEditText.getText().toString(), sub, subjectEditText.getText().toString().replace("'", "")});

        String imageCode = sharedPreferences2.getString("COUNTRY", "");


        AssetManager assetManager = activity.getAssets();
        try {
            // A failed asset listing is only logged, leaving imageNames at its earlier value.
            activity.imageNames = assetManager.list("images");
        } catch (IOException e) {
            e.printStackTrace();

        }
        Arrays.toString(activity.imageNames);

        // Request body: a model name and a messages array holding one user message.
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("model", "deepseek-chat");
            JSONArray messagesArray = new JSONArray();
            JSONObject messageObj = new JSONObject();

            messageObj.put("role", "user");
            // The prompt carries a JSON template with seven empty keys, the question count from
            // the total field, then the subject, topic and notes field texts, each separated by
            // blank lines.
            messageObj.put("content", "{\n\n" +
                    "\"question\": \"\",\n\n" +
                    "\"option1\": \"\",\n\n" +
                    "\"option2\": \"\",\n\n\n" +
                    "\"option3\": \"\",\n\n\n" +
                    "\"option4\": \"\",\n\n\n" +
                    "\"correctAnswer\": \"\",\n\n" +
                    "\"notes\": \"\"\n\n\n" +
                    "} fill in this Json array string create " + totalEditText.getText().toString() + "  English TENSES (Past, Present, Future) questions with multiple by 4 with only 4 options  give me your correctAnswer in full don't repeat a question." +
                    "Create your questions  from " + " "+  subjectEditText.getText().toString()+"\n\n"+topicEditText.getText().toString()+"\n\n" +  notesEditText.getText().toString()+" \n\nIn your questions Use mostly i,we,us,our for these kids to relate.  The provided notes can help you create many different questions.don't add comments just fill JSON format provided.Give explanation of your answer as a lesson  in explanation field. please dont add look at the picture. Example TENSES (Past, Present, Future) question e.g  He _______ breakfast every morning. ");


            messagesArray.put(messageObj);
            jsonBody.put("messages", messagesArray);

        } catch (JSONException e) {
            Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
            activity.finish();
            throw new RuntimeException(e);
        }

        // Create the request
        BearerJsonRequest3 request = new BearerJsonRequest3(
                activity,
                1,
                activity.API_URL,
                jsonBody,
                new CompletionCallback(
                        activity,
                        subjectEditText,
                        questionnEditText,
                        topicEditText,
                        dialog
                ),
                new ConnectionErrorListener12(activity, dialog),
                api);

        // 15 * 4000 gives a 60000 ms timeout with one retry; with backoff 1f Volley raises the
        // timeout by 60000 * 1, so the retry waits up to 120000 ms.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(15 * 4000, 1, 1f);

        request.setRetryPolicy(retryPolicy);
        // Queued on the queue QueueProvider returns for this activity; the response is handled by
        // the callbacks given above.
        QueueProvider.forContext(activity).add(request);
    }
    public AI_CONTENT_CREATOR_AUTO_PDF_PAST_TENSE() {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the speech engine before the activity is torn down.
        tts.shutdown();
        super.onDestroy();
    }

    @Override
    public void onInit(int status) {

        // On success the engine is set to UK English; missing voice data or an unsupported
        // language is only logged.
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
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.history, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.clear_history) {

            String whereClause = null;
            String[] whereArgs = null;
            // A null where clause makes delete remove every row of the history table.
            database.delete("history", whereClause, whereArgs);
            Toast.makeText(this, "HISTORY DELETED", Toast.LENGTH_LONG).show();
            // Returning true marks the item handled, so the superclass is not consulted.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }



}
