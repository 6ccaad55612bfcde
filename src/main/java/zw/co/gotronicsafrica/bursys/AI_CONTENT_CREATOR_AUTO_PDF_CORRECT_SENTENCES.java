/*
 * Builds multiple-choice sentence-correction exercises by posting a prompt to a remote
 * chat-completion endpoint, using the saved subject, topic and notes, and can pull text from a
 * picked PDF into those notes. onCreate opens the local work2.db database and counts the work rows
 * already stored for the current topic. Once that count reaches 40 it hands off to
 * PDF_AUTO_SENTENCES; below that it schedules sendAssignmentRequest after one second. Each request
 * inserts one work row, shows a progress dialog and queues a POST whose outcome goes to the
 * callback objects given that dialog. Most state passes through the shared preferences file
 * MyApp_Settings00xbn, and data and workCount must be set by onCreate before any request runs.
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

import app.ui.AiResponseCallback2;
import app.ui.AuthJsonRequest3;
import app.ui.ConnectionErrorListener7;
import app.ui.DialogFactory;
import app.ui.EditTextAppender;
import app.ui.EditTextHelper2;
import app.ui.IntentUtils;
import app.ui.PrefsWriter2;
import app.ui.RandomStrings;
import app.ui.TextAppendHelper3;
import app.ui.TextAppender2;
import app.ui.TextFieldUtils;
import app.ui.TextJoiner2;
import app.ui2.CursorColumnCollector;
import app.ui2.CursorRowList;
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

import zw.co.gotronicsafrica.studsys66666.R;
import queue.QueueProvider;

/**
 * Implements TextToSpeech.OnInitListener so the engine created in onCreate reports back through
 * onInit, where the UK locale is requested.
 */
public class AI_CONTENT_CREATOR_AUTO_PDF_CORRECT_SENTENCES extends AppCompatActivity implements TextToSpeech.OnInitListener {
    /**
     * Held as fields, together with outputStream, so the finally block in onActivityResult can
     * close whichever stream was opened.
     */
    public InputStream inputStream;
    public OutputStream outputStream;
    /**
     * Local copy of the picked PDF, named new.pdf, built from the app's external files directory
     * string on Android Q and later, or from the external storage root before that.
     */
    public File pdfFile;
    /**
     * Moment of construction; formattedDate is derived from it once in the constructor and not
     * refreshed.
     */
    public Date now = new Date();
    public TextToSpeech textToSpeech;
    public String formattedDate;
    /**
     * Opened in onCreate; sendAssignmentRequest and the history menu item both use it, so neither
     * may run before onCreate.
     */
    public SQLiteDatabase data;
    /**
     * Taken once in onCreate from the work table; sendAssignmentRequest only reads it to number
     * the progress dialog and never updates it.
     */
    public int workCount;
    /** The generated text, gathered over the responses (AiResponseCallback2 adds to it). */
    public String fileName;
    /**
     * Target of every POST built in sendAssignmentRequest; set in the constructor.
     */
    public String URL;
    /**
     * Names of the entries in the assets images folder, relisted on each request; a failed listing
     * leaves the previous value.
     */
    public String [] imageNames;
    /**
     * HH gives a 24-hour clock and the pattern uses the default locale, so an afternoon hour such
     * as 2 pm formats as 14.
     */
    public AI_CONTENT_CREATOR_AUTO_PDF_CORRECT_SENTENCES() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        formattedDate = f.format(now);
        URL ="https://api.deepseek.com/v1/chat/completions";

    }

    /**
     * super finishes this screen first; the intent then opens MY_LIST2_TEACHERS, and DAT is
     * emptied so the next onCreate here reads no carried-over DAT text.
     */
    @SuppressLint("GestureBackNavigation")
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        Intent intent = new Intent(AI_CONTENT_CREATOR_AUTO_PDF_CORRECT_SENTENCES.this, MY_LIST2_TEACHERS.class);
        startActivity(intent);

        SharedPreferences seas = AI_CONTENT_CREATOR_AUTO_PDF_CORRECT_SENTENCES.this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        SharedPreferences.Editor editorw = seas.edit();
        editorw.putString("DAT", "");
        // commit writes synchronously, so the cleared DAT is stored before this method returns.
        editorw.commit();

    }
    @SuppressLint("Range")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 222 && resultCode == RESULT_OK && data != null) {
            AssetFileDescriptor fd = null;
            Uri fileUri = data.getData();
            try {
                // A URI that cannot be opened ends the handling here, before anything is copied or
                // rendered.
                fd = AI_CONTENT_CREATOR_AUTO_PDF_CORRECT_SENTENCES.this.getApplicationContext().getContentResolver().openAssetFileDescriptor(fileUri, "r");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }
            // The length is kept as a string only for the size check below, and the descriptor is
            // closed at once.
            String fdstat = String.valueOf(fd.getLength());
            try {
                fd.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            String fileName1 = null;
            // The display name is found by scheme: the last path segment for file, the provider's
            // DISPLAY_NAME column for content; any other scheme leaves fileName1 null.
            String scheme = fileUri.getScheme();
            if (scheme.equals("file")) {
                fileName1 = fileUri.getLastPathSegment();
            } else if (scheme.equals("content")) {
                Cursor cursor = AI_CONTENT_CREATOR_AUTO_PDF_CORRECT_SENTENCES.this.getContentResolver().query(fileUri, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    fileName1 = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
            // Files of 10 bytes or less are skipped, as are providers that report an unknown
            // length, which AssetFileDescriptor gives as -1.
            if(Long.parseLong(fdstat)>10) {
                try {
                    // Copy the picked PDF into a local file
                    inputStream = AI_CONTENT_CREATOR_AUTO_PDF_CORRECT_SENTENCES.this.getContentResolver().openInputStream(fileUri);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        pdfFile = new File(AI_CONTENT_CREATOR_AUTO_PDF_CORRECT_SENTENCES.this.getApplicationContext().getExternalFilesDir(null) + "new.pdf");
                    } else {
                        pdfFile = new File(Environment.getExternalStorageDirectory(), "new.pdf");
                    }
                    outputStream = new FileOutputStream(pdfFile);
                    // Copies in 1024-byte chunks; the loop stops as soon as a read returns 0 or
                    // -1.
                    byte[] buffer = new byte[1024];
                    int bytesRead;
                    while ((bytesRead = inputStream.read(buffer)) > 0) {
                        outputStream.write(buffer, 0, bytesRead);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        if (outputStream != null) {
                            outputStream.close();
                        }
                        // Rebuilds the same path that pdfFile was given, rather than reading the
                        // field.
                        File file;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            file = new File(AI_CONTENT_CREATOR_AUTO_PDF_CORRECT_SENTENCES.this.getApplicationContext().getExternalFilesDir(null) + "new.pdf");
                        } else {
                            file = new File(Environment.getExternalStorageDirectory(), "new.pdf");
                        }
                        // Pdfium is used only to draw the first page as a preview; the text comes
                        // from a separate reader further down.
                        PdfiumCore pdfiumCore = new PdfiumCore(AI_CONTENT_CREATOR_AUTO_PDF_CORRECT_SENTENCES.this);
                        try
                        {

                            // Index 0 is passed to every page call here; the width, height and
                            // render must use the same index or the bitmap size will not match the
                            // page drawn.
                            PdfDocument pdfDocument = pdfiumCore.newDocument(MULTIPLE_CHOICE_BY_PDFF_SETTINGS.openReadOnly(file));
                            pdfiumCore.openPage(pdfDocument, 0);

                            int width = pdfiumCore.getPageWidthPoint(pdfDocument, 0);
                            int height = pdfiumCore.getPageHeightPoint(pdfDocument, 0);

                            // RGB_565 takes 2 bytes per pixel, so a 612 by 792 point page gives a
                            // bitmap of 612 × 792 × 2 = 969,408 bytes.
                            Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                            pdfiumCore.renderPageBitmap(pdfDocument, bmp, 0, 0, 0, width, height);
                            pdfiumCore.closeDocument(pdfDocument);
                            // The preview replaces the picker image, and its click listener from
                            // onCreate still opens the picker.
                            ImageView iv = findViewById(R.id.tv);
                            iv.setImageBitmap(bmp);
                            ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
                            FileInputStream fis = null;
                            fis = new FileInputStream(new File(String.valueOf(file)));

                            // Read the whole file into memory; a failed read goes to the catch
                            // below, so nothing is stored
                            int buf_size = 1024;
                            byte[] buffer2 = new byte[buf_size];
                            int read = 0;
                            while (true) {
                                try {
                                    if (-1 == (read = fis.read(buffer2))) {
                                        break;
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    fis.close();
                                    throw e;
                                }
                                byteBuffer.write(buffer2, 0, read);
                            }
                            fis.close();
                            PdfReader p = null;
                            try {
                                // PdfReader numbers pages from 1, so a 3-page file runs i = 1, 2,
                                // 3, and every page's text is followed by a blank line.
                                p = new PdfReader(String.valueOf(file));

                                int pages = p.getNumberOfPages();
                                StringBuilder stringBuilder = new StringBuilder();
                                for (int i = 1; i <= pages; i++) {
                                    stringBuilder.append(new PdfTextExtractor(p).getTextFromPage(i)).append("\n\n");
                                }
                                p.close();
                                // Base64 DEFAULT adds a line break every 76 characters, so a 3 MB
                                // file becomes a little over 4 MB of text stored in preferences.
                                String pdf = Base64.encodeToString(byteBuffer.toByteArray(), android.util.Base64.DEFAULT);
                                SharedPreferences seas = AI_CONTENT_CREATOR_AUTO_PDF_CORRECT_SENTENCES.this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                                SharedPreferences.Editor editorw = seas.edit();
                                // GALLERY_BYTES takes the whole encoded file and DATA the
                                // extracted text; both are overwritten on each successful pick.
                                editorw.putString("GALLERY_BYTES", pdf);
                                editorw.putString("DATA", stringBuilder.toString());
                                editorw.commit();
                                EditText edit = (EditText) findViewById(R.id.notess);
                                // Appending rather than replacing means several picks stack their
                                // texts, and all of it goes into the next prompt through the notes
                                // field.
                                edit.append("\n\n"+stringBuilder.toString());

                            } catch (IOException e) {
                                e.printStackTrace();
                            }


                        }catch (IOException e)
                        {
                            e.printStackTrace();
                        }
                    }catch (IOException e)
                    {
                    }
                }
            }
        }
    }

    /**
     * Fills the form from saved settings, opens the database and then either hands off or
     * schedules a request; the listeners below are attached after that choice, also on the path
     * that has already called finish.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ai_content1);
        textToSpeech = new TextToSpeech(this, this);
        EditText edit = (EditText) findViewById(R.id.question1);
        TextView tctv = (TextView) findViewById(R.id.button);
        EditText edit2 = (EditText) findViewById(R.id.question_edit1);
        EditText edit_fields = (EditText) findViewById(R.id.notess);
        EditText topic = (EditText) findViewById(R.id.topic);
        EditText subject_topic = (EditText) findViewById(R.id.subject);
        EditText total = (EditText) findViewById(R.id.total);
        ImageView tv = (ImageView) findViewById(R.id.tv);
        SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String currentAPIVersion = settings.getString("API", "YOUR_API_KEY");
        String currentAPIVersion2 = settings.getString("MODULE", "");
        String LEARNING = settings.getString("LEARNING", "");
        String topic_name = settings.getString("TOPIC_NAME", "");
        String topic_name2 = settings.getString("TOPIC_NAME2", "");
        String subject = settings.getString("SUBJECT", "");
        String class_ = settings.getString("GRADE", "");
        String why = settings.getString("DAT", "");

        // do_id goes to TextJoiner2 with the topic field, and do_id2 fills total, whose text the
        // prompt sends as the number of questions to create.
        String do_id = RandomStrings.randomNumberString(1000000, 1);
        String do_id2 = RandomStrings.randomNumberString(7, 6);


        // Set Strings

        TextJoiner2.setJoinedText(LEARNING, "  SENTENCES: ", do_id, topic);
        TextAppender2.appendAndSet(EditTextAppender.setTextAndAppend(subject_topic, topic_name2, subject, " for ", class_), "\n\n", why, edit_fields);

        total.setText(do_id2);

        // Android Q and later keep the database under the app's external files directory; older
        // versions use a path built by StoragePathHelper.
        data = SQLiteDatabase.openOrCreateDatabase(
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                        ? new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db")
                        : new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db").toString())
                , null);
        // Turns off write-ahead logging, so SQLite uses its rollback journal beside the file
        // rather than a separate WAL file.
        data.disableWriteAheadLogging();
        // IF NOT EXISTS keeps existing rows across visits; work is the table counted below and
        // filled by sendAssignmentRequest.
        data.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        data.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        data.execSQL("CREATE TABLE IF NOT EXISTS subjects(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        data.execSQL("CREATE TABLE IF NOT EXISTS history(topic VARCHAR, notes VARCHAR);");
        data.execSQL("CREATE TABLE IF NOT EXISTS auto14(number VARCHAR);");

        // Each sendAssignmentRequest call adds one work row, so this count grows by one per
        // request for rows whose database_code equals TOPIC_NAME2 without apostrophes, as it stores
        // the subject field set from it.
        String i = "SELECT COUNT(*) FROM work where database_code=?";
        // The value is bound as an argument, and apostrophes are stripped to match how
        // sendAssignmentRequest strips the subject field before storing database_code; a
        // TOPIC_NAME2 of Verbs' Agreement is counted as Verbs Agreement.
        long l =    DatabaseUtils.longForQuery(data, i, new String[]{topic_name2.replace("'", "")});
        workCount = (int) l;
        // After 40 exercises, move on to the PDF sentences screen
        if(workCount >= 40)
        {

            // DAT is emptied before leaving, the same as on back navigation.
            SharedPreferences seas = AI_CONTENT_CREATOR_AUTO_PDF_CORRECT_SENTENCES.this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            SharedPreferences.Editor editorw = seas.edit();
            editorw.putString("DAT", "");
            editorw.commit();
            SharedPreferences settings2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            String currentAPIVersion99 = settings2.getString("TOPIC_NAME", "YOUR_API_KEY");
            Toast.makeText(AI_CONTENT_CREATOR_AUTO_PDF_CORRECT_SENTENCES.this, currentAPIVersion99, Toast.LENGTH_SHORT).show();
            // Adds one auto14 row holding the topic field's text each time this 40-row branch is
            // taken.
            data.execSQL("INSERT INTO auto14 VALUES(?);", new Object[]{topic.getText().toString()});
            startActivity(new Intent(AI_CONTENT_CREATOR_AUTO_PDF_CORRECT_SENTENCES.this, PDF_AUTO_SENTENCES.class));
            // finish comes after startActivity; the rest of onCreate still runs on the finishing
            // screen.
            finish();
        }
        else
        {
            // Below 40 exercises, the first request is sent automatically 1000 ms after the screen
            // is built, with no button press, unless the screen has been left by then.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    // Stops the request if the screen began finishing during the one-second delay,
                    // including after a back press.
                    if (isFinishing()) {
                        return;
                    }
                    sendAssignmentRequest(AI_CONTENT_CREATOR_AUTO_PDF_CORRECT_SENTENCES.this);
                }
            }, 1000);
        }

        // Tapping the preview image opens the document picker for PDFs; its result arrives in
        // onActivityResult with code 222.
        tv.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View view) {
                Intent intent = IntentUtils.createIntent(Intent.ACTION_GET_CONTENT, "application/pdf");
                startActivityForResult(intent, 222);
            }
        });
        SharedPreferences seas = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        SharedPreferences.Editor editorw = seas.edit();
        // WHAT is set to SUBMIT on every creation, including the hand-off path.
        editorw.putString("WHAT", "SUBMIT");
        editorw.commit();

        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");
        edit2.setTypeface(font);
        edit.setTypeface(font);
        subject_topic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offers only subjects rows whose topic is '0', newest date first; an empty result
                // shows a toast and no dialog.
                Cursor myCursor = data.rawQuery("SELECT * FROM subjects where topic='0'  order by date desc", null);
                if (myCursor.getCount() == 0) {
                    Toast.makeText(AI_CONTENT_CREATOR_AUTO_PDF_CORRECT_SENTENCES.this, "No Subject found", Toast.LENGTH_LONG).show();
                    myCursor.close();
                } else {
                    ArrayList<String> arrayOfString = CursorRowList.startRowList(myCursor);

                    // Runs until the cursor is past the last row, each step going through
                    // CursorColumnCollector with column index 0 and the list begun by
                    // CursorRowList.
                    while (!(myCursor.isAfterLast()))
                        CursorColumnCollector.addColumnAndAdvance(myCursor,0,arrayOfString);
                    final String[] fruits = arrayOfString.toArray(new String[arrayOfString.size()]);

                    final AlertDialog.Builder builder = new AlertDialog.Builder(AI_CONTENT_CREATOR_AUTO_PDF_CORRECT_SENTENCES.this);
                    builder.setTitle("Select Subject");
                    builder.setSingleChoiceItems(fruits, 100, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int item) {
                            dialog.dismiss();
                            SharedPreferences settings = AI_CONTENT_CREATOR_AUTO_PDF_CORRECT_SENTENCES.this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                            // Saves the chosen name under CAT with CAT2 set to partial, then puts
                            // it in the subject field, which the next prompt and work row both
                            // read.
                            PrefsWriter2.savePair(settings.edit(), "CAT", fruits[item], "CAT2", "partial");
                            subject_topic.setText(fruits[item]);

                        }

                    });
                    builder.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });

                    builder.show();

                    // Closed only after the items were copied into fruits, so the open dialog does
                    // not depend on the cursor.
                    myCursor.close();
                }

            }
        });


        // TC ONCLICK
        tctv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Only the subject field is checked: when TextFieldUtils.matchesText matches it
                // against the empty string, an alert is shown and no request is sent.
                if ((TextFieldUtils.matchesText(subject_topic, ""))) {
                    {
                        AlertDialog alert = DialogFactory.create(new AlertDialog.Builder(AI_CONTENT_CREATOR_AUTO_PDF_CORRECT_SENTENCES.this), R.mipmap.ic_launcher, "Alert message", false, "FILL IN ALL THE FIELDS");
                        alert.setButton(DialogInterface.BUTTON_POSITIVE, "TRY AGAIN", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        });
                        alert.show();
                    }

                } else {

                    // A manual send also adds a work row, but workCount is not refreshed, so the
                    // dialog number stays the same until onCreate runs again.
                    sendAssignmentRequest(AI_CONTENT_CREATOR_AUTO_PDF_CORRECT_SENTENCES.this);
                }


            }
        });
    }

    /**
     * Static and given the activity, so the delayed Runnable and the button call it the same way;
     * it needs the layout, data and workCount that onCreate sets up.
     */
    public static void sendAssignmentRequest(AI_CONTENT_CREATOR_AUTO_PDF_CORRECT_SENTENCES activity) {
        EditText edit2 = activity.findViewById(R.id.question1);
        TextView edit3 = activity.findViewById(R.id.button);
        EditText EDIT = activity.findViewById(R.id.question_edit1);
        EditText edit_fields = activity.findViewById(R.id.notess);
        EditText TOPICS = activity.findViewById(R.id.topic);
        EditText subject_id2 = activity.findViewById(R.id.subject);
        EditText total = activity.findViewById(R.id.total);
        ImageView tv = activity.findViewById(R.id.tv);

        SharedPreferences seas = activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String currentAPIVersion = seas.getString("API", "YOUR_API_KEY");
        String currentAPIVersion2 = seas.getString("MODULE", "");
        String currentAPIVersion3 = seas.getString("LEARNING", "");
        String currentAPIVersion4 = seas.getString("SUBJECT", "");
        String currentAPIVersion5 = seas.getString("GRADE", "");
        String why = seas.getString("DAT", "");

        String currentAPIVersion6 = seas.getString("SUB", "");
        // With workCount 7 the dialog message reads Creating Assignments.....8.
        int count = activity.workCount + 1;

        SharedPreferences scas = activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String currentAPIVersion9999 = scas.getString("TOPIC_NAME", "");
        // Not cancelable, so the dialog stays until pd is dismissed; it is handed to both the
        // response and the error callback.
        ProgressDialog pd = ProgressDialog.show(activity, EditTextHelper2.readText(scas, "SUBJECT_LESSON", "", subject_id2),
                "Creating Assignments....." + count, false, false);
        pd.show();


        // The row is written before the request is queued, so a failed or unanswered request still
        // counts toward the 40. Columns hold topic text, SUB, 4, que and the subject text without
        // apostrophes.
        activity.data.execSQL("INSERT INTO work VALUES(?,?,?,?,?);", new Object[]{
                TOPICS.getText().toString(),
                currentAPIVersion6,
                "4",
                "que",
                subject_id2.getText().toString().replace("'", "")});

        String box = scas.getString("COUNTRY", "");
        AssetManager assetManager = activity.getAssets();
        try {
            activity.imageNames = assetManager.list("images");
        } catch (IOException e) {
            e.printStackTrace();
        }
        String[] finalStringJsonArr = activity.imageNames;
        Arrays.toString(finalStringJsonArr);

        // The body carries the model name and a single user message; no other request parameters
        // are set.
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("model", "deepseek-chat");
            JSONArray messages = new JSONArray();
            JSONObject userMessage = new JSONObject();
            userMessage.put("role", "user");
            // The prompt holds an empty JSON template for the model to fill, followed by the count
            // from total, the subject field, the topic and the notes.
            userMessage.put("content", "{\n" +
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
                    "} fill in this Json array string create " + total.getText().toString() + "  English Identifying and fixing errors in sentence structure, word order," +
                    "punctuation, subject-verb agreement questions with multiple by 4 with only 4 options  give me your correctAnswer in full don't repeat a question.Create your questions  from  " + subject_id2.getText().toString() + "\n\n" + TOPICS.getText().toString() + "\n\n" + edit_fields.getText().toString() + " \n\nIn your questions Use mostly i,we,us,our for these kids to relate.  The provided notes can help you create many different questions.don't add comments just fill JSON format provided.Give explanation of your answer as a lesson  in explanation field. please dont add look at the picture.Words that sound alike but have different meanings and spellings. Example CORRECT SENTENSES EXERCISE Example Question (Find the error):\n" +
                    "\n" +
                    "\"She go to school every day.\"\n" +
                    "\n" +
                    "Corrected Sentence:\n" +
                    "\n" +
                    "She goes to school every day.");
            messages.put(userMessage);
            jsonBody.put("messages", messages);
        } catch (JSONException e) {

            // A JSON error shows its text, finishes the screen and rethrows, so no request is
            // queued.
            Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
            activity.finish();
            throw new RuntimeException(e);
        }
        // The key saved under API goes to AuthJsonRequest3, and the answer handling gets the
        // question, topic and subject fields plus pd.
        AuthJsonRequest3 jsonObjectRequest3 = new AuthJsonRequest3(activity, Request.Method.POST, activity.URL, jsonBody, new AiResponseCallback2(activity, subject_id2, edit2, TOPICS, pd), new ConnectionErrorListener7(activity, pd), currentAPIVersion);
        // Volley grows the timeout by timeout × multiplier on each retry, so the first attempt
        // gets 60,000 ms and the single retry 120,000 ms.
        jsonObjectRequest3.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        // The app's one request queue, made on its first use and reused after.
        QueueProvider.forContext(activity.getApplicationContext()).add(jsonObjectRequest3);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.history, menu);
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        // Releases the engine created in onCreate before the activity is torn down.
        textToSpeech.shutdown();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.clear_history:
                // Removes every row of the history table without confirmation; the other tables
                // are left as they are.
                data.delete("history", null, null);
                Toast.makeText(this, "HISTORY DELETED", Toast.LENGTH_LONG).show();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onInit(int i) {
        if (i == TextToSpeech.SUCCESS) {
            // UK English is requested; a missing or unsupported language is only logged, and no
            // other action is taken.
            int result = textToSpeech.setLanguage(Locale.UK);
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
            }
        } else {
            Log.e("TTS", "Initilization Failed!");
        }

    }



}
