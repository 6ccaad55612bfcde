/*
 * Builds a request asking a chat-completions service for multiple-choice English preposition
 * questions in a fixed JSON shape, and posts it through a shared Volley queue. onCreate fills the
 * form from shared preferences, opens or creates a local SQLite database, and counts the rows in
 * work for the current topic: below ten it runs generateQuestions after one second, at ten or more
 * it records the notes in auto6 and moves on to PDF_AUTO_PREPOSITIONS. Tapping the image lets the
 * user pick a PDF, which is copied to storage, has its first page drawn into the image and all
 * page text appended to the notes field. The database field must be opened in onCreate before
 * generateQuestions, the subject picker or the menu use it.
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

import app.ui.AiCompletionListener;
import app.ui.BearerJsonRequest4;
import app.ui.DialogFactory;
import app.ui.EditTextAppender;
import app.ui.EditTextHelper2;
import app.ui.IntentUtils;
import app.ui.PrepositionsErrorAlert;
import app.ui.PrefsWriter2;
import app.ui.RandomStrings;
import app.ui.TextAppendHelper2;
import app.ui.TextAppendHelper3;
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

public class AI_CONTENT_CREATOR_AUTO_PDF_PREPOSITIONS extends AppCompatActivity implements TextToSpeech.OnInitListener {

    public String pendingText;
    /**
     * Created in onCreate with this activity as its init listener, set to UK English in onInit and
     * shut down in onDestroy.
     */
    public TextToSpeech tts;
    public Date createdDate;
    /**
     * Opened in onCreate; generateQuestions, the subject picker and the clear-history menu item
     * all write or read through it.
     */
    public SQLiteDatabase database;

    /**
     * Filled from the asset folder "images" in generateQuestions; stays null if that listing
     * throws.
     */
    public String[] imageNames;

    /**
     * Number of work rows whose database_code matches TOPIC_NAME2, read once in onCreate;
     * generateQuestions shows this plus one in its progress text.
     */
    public int workCount;
    public String apiUrl;

    /**
     * Source and target of the PDF copy in onActivityResult; both are closed in its finally block.
     */
    public InputStream input;
    public OutputStream output;
    public File pdfFile;
    /**
     * Ties the PDF picker started from the image click to the branch in onActivityResult.
     */
    private static final int PDF_REQUEST_CODE = 222;



    /**
     * Records the creation time and sets the completion endpoint that generateQuestions posts to.
     */
    public AI_CONTENT_CREATOR_AUTO_PDF_PREPOSITIONS() {
        this.createdDate = new Date();
        String formattedDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(createdDate);
        this.apiUrl = "https://api.deepseek.com/v1/chat/completions";

    }


    /**
     * Reads the form fields and preferences, logs a work row, then sends one POST whose single
     * user message is the JSON template followed by the prompt; the reply and any error go to the
     * two listener objects, both of which receive the progress dialog.
     */
    public static void generateQuestions(AI_CONTENT_CREATOR_AUTO_PDF_PREPOSITIONS activity) {
        EditText def = activity.findViewById(R.id.question1);

        TextView tvGenerate = activity.findViewById(R.id.button);

        EditText response = activity.findViewById(R.id.question_edit1);
        EditText question = activity.findViewById(R.id.notess);
        EditText notess = activity.findViewById(R.id.topic);
        EditText name = activity.findViewById(R.id.subject);
        EditText count = activity.findViewById(R.id.total);


        ImageView imageView = activity.findViewById(R.id.tv);


        // The key falls back to a placeholder string when "API" has not been saved, and that value
        // is still passed to the request.
        SharedPreferences prefs = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        String apiKey = prefs.getString("API", "YOUR_API_KEY");
        String module = prefs.getString("MODULE", "");
        String learn = prefs.getString("LEARNING", "");
        String grades = prefs.getString("SUBJECT", "");
        String exam = prefs.getString("GRADE", "");
        String dat = prefs.getString("DAT", "");

        String topic = prefs.getString("SUB", "");
        int exerciseNumber = activity.workCount + 1;


        SharedPreferences pfs = activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String subject_name = pfs.getString("TOPIC_NAME", "");
        // The dialog cannot be cancelled by the user, so it stays up until one of the request
        // callbacks given pid deals with it.
        ProgressDialog pid = ProgressDialog.show(activity,EditTextHelper2.readText(pfs,"SUBJECT_LESSON","", name), "Creating Assignments....." + exerciseNumber, false, false);
        pid.show();

        // Columns are name, teacher, exercise_number, date, database_code, so this stores the
        // topic-view text, the SUB preference, "4", "que" and the subject text without
        // apostrophes; apostrophes are also stripped from the key counted in onCreate.
        activity.database.execSQL("INSERT INTO work VALUES(?,?,?,?,?);",
                new Object[]{notess.getText().toString(), topic, "4", "que", name.getText().toString().replace("'", "")});

        String country = prefs.getString("COUNTRY", "");
        AssetManager assetManager = activity.getAssets();

        try {
            // On failure the stack trace is printed and imageNames keeps its old value, so the
            // request is still sent.
            activity.imageNames = assetManager.list("images");
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        String randomImage_schema = Arrays.toString(activity.imageNames);

        JSONObject jsonification = new JSONObject();
        // Template of one question object with seven empty keys; the model is told to fill this
        // shape.
        String schema = "{\n\n" +
                "\"question\": \"\",\n\n" +
                "\"option1\": \"\",\n\n" +
                "\"option2\": \"\",\n\n\n" +
                "\"option3\": \"\",\n\n\n" +
                "\"option4\": \"\",\n\n\n" +
                "\"correctAnswer\": \"\",\n\n" +
                "\"notes\": \"\"\n\n\n" +

                "}";
        // Note the swapped names: notess holds the R.id.topic view and question holds R.id.notess,
        // so PDF text appended to R.id.notess reaches the prompt through question.
        String prompt = "fill in this Json array string create " + count.getText().toString() + "  English preposition questions with multiple by 4 with only 4 options  give me your correctAnswer in full don't repeat a question." +
                "Create your questions  from  " + name.getText().toString() + "" +
                "\n\n"+notess.getText().toString()+"" +"\n\n" + question.getText().toString() + " " +
                "\n\nIn your questions Use mostly i,we,us,our for these kids to relate.  The provided notes can help you create many different questions.don't add comments just fill JSON format provided.Give explanation of your answer as a lesson  in explanation field. please dont add look at the picture." + " " +
                "Example preposition question e.g She apologized ____ being late.";
        try {
            jsonification.put("model", "deepseek-chat");
            JSONArray messagesArray = new JSONArray();
            JSONObject messageObject = new JSONObject();
            messageObject.put("role", "user");
            messageObject.put("content", schema + " " +
                    prompt);
            messagesArray.put(messageObject);
            jsonification.put("messages", messagesArray);
        } catch (JSONException e) {
            // A JSON failure shows the error, closes the activity and rethrows, so no request is
            // queued.
            Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
            activity.finish();
            throw new RuntimeException(e);
        }
        // method 1 is POST
        BearerJsonRequest4 jsonObjectRequest4 = new BearerJsonRequest4(activity, 1, activity.apiUrl, jsonification,

                new AiCompletionListener(activity,name,def,notess,pid),

                new PrepositionsErrorAlert(activity,pid),apiKey);

        // Volley grows the timeout by timeout times the multiplier on each retry, so the first
        // attempt waits 60 s and the single retry 120 s.
        jsonObjectRequest4.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(60000, 1, 1.0f));
        // The queue is fetched with the application context, so it does not hold this activity.
        QueueProvider.forContext(activity.getApplicationContext()).add(jsonObjectRequest4);
    }
    /**
     * After the default back handling, opens the teachers list and clears DAT, the text onCreate
     * appends to the question field, so it is not reused on the next visit; commit writes
     * synchronously.
     */
    @SuppressLint("GestureBackNavigation")
    @Override public void onBackPressed(){
        super.onBackPressed();


        Intent intent = new Intent(this, MY_LIST2_TEACHERS.class);
        startActivity(intent);


        SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("DAT", "");
        editor.commit();
    }
    /**
     * Handles only the PDF picker result with data present; a file of ten bytes or fewer, or one
     * that cannot be opened, is ignored.
     */
    @Override
    @SuppressLint("Range")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        AssetFileDescriptor assetFileDescriptor;

        if (requestCode == PDF_REQUEST_CODE && data != null) {
            Uri filePath = data.getData();

            try {
                // The descriptor is opened only to read the file length and is closed straight
                // away; if the URI cannot be opened the method returns without changes.
                assetFileDescriptor = getApplicationContext().getContentResolver().openAssetFileDescriptor(filePath, "r");
            } catch (FileNotFoundException e) {
                assetFileDescriptor = null;
                e.printStackTrace();
                return;
            }

            long fileSize = assetFileDescriptor.getLength();
            try {
                assetFileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            String imu = String.valueOf(fileSize);

            String filePath2 = null;
            Uri uri = data.getData();
            String scheme = uri.getScheme();
            // A file URI yields its last path segment; a content URI yields the _display_name
            // column of the first row, and the cursor is closed either way.
            if (scheme.equals("file")) {
                filePath2 = uri.getLastPathSegment();
            } else if (scheme.equals("content")) {
                Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex("_display_name");
                    filePath2 = cursor.getString(columnIndex);
                }
                if (cursor != null) {
                    cursor.close();
                }
            }


            // Sizes up to 10 bytes skip everything below, so no copy, render or text extraction
            // happens.
            if (Long.parseLong(imu) > 10 ) {


                boolean copied = false;
                try {
                    input = getContentResolver().openInputStream(filePath);


                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // From Android Q the copy goes under the app's external files directory,
                        // earlier versions write to the root of shared external storage; the same
                        // choice is made again before reading the file back.
                        pdfFile = new File(getApplicationContext().getExternalFilesDir(null) + "new.pdf");
                    } else {
                        pdfFile = new File(Environment.getExternalStorageDirectory(), "new.pdf");
                    }
                    output = new FileOutputStream(pdfFile);

                    byte[] buffer = new byte[1024];
                    int length;
                    // read returns -1 at end of stream, and the loop stops on any value of zero or
                    // below.
                    while ((length = input.read(buffer)) > 0) {
                        output.write(buffer, 0, length);
                    }
                    // Set only after the loop ends without an exception, so a failed read or write
                    // leaves it false.
                    copied = true;
                } catch (
                        IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (input != null) input.close();
                        if (output != null) output.close();
                        // Throwing here skips the rendering and text steps; the outer catch at the
                        // end of the block absorbs it.
                        if (!copied) throw new IOException("copy incomplete");

                        // Display the PDF in the ImageView

                        File pdfDirectory2;

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                            pdfDirectory2 = new File(getApplicationContext().getExternalFilesDir(null) + "new.pdf");
                        } else {
                            pdfDirectory2 = new File(Environment.getExternalStorageDirectory(), "new.pdf");
                        }
                        PdfiumCore pdfiumCore = new PdfiumCore(this);
                        try {
                            PdfDocument pdfDocument = pdfiumCore.newDocument(MULTIPLE_CHOICE_BY_PDFF_SETTINGS.openReadOnly(pdfDirectory2));
                            int pageNum = 0;
                            // The page must be opened in Pdfium before its size can be read or
                            // rendered.
                            pdfiumCore.openPage(pdfDocument, pageNum);

                            // Page sizes are in points and are used directly as pixel sizes, so a
                            // 612 by 792 point page gives a 612 by 792 bitmap; RGB_565 uses two
                            // bytes per pixel, about 0.97 MB here.
                            int width = pdfiumCore.getPageWidthPoint(pdfDocument, pageNum);
                            int height = pdfiumCore.getPageHeightPoint(pdfDocument, pageNum);

                            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                            pdfiumCore.renderPageBitmap(pdfDocument, bitmap, pageNum, 0, 0,
                                    width, height);


                            // The bitmap keeps its pixels after the document is closed, so it can
                            // still be shown.
                            pdfiumCore.closeDocument(pdfDocument);
                            ImageView imageView = findViewById(R.id.tv);
                            imageView.setImageBitmap(bitmap);



                            // Read the raw bytes and then the text of the PDF file

                            ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
                            // Reads the whole copied file into memory for the Base64 copy stored
                            // below.
                            InputStream inputStream1 = null;
                            String url = String.valueOf(pdfDirectory2);
                            inputStream1 = new FileInputStream(new File(url));
                            int buffSize = 1024;
                            byte[] buff = new byte[buffSize];

                            int len = 0;
                            while (true) {
                                try {
                                    // On a read error the stream is closed and the exception
                                    // rethrown to the catch that prints it, which skips the text
                                    // extraction and the preference writes.
                                    if (!((len = inputStream1.read(buff)) != -1)) break;
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    inputStream1.close();
                                    throw e;
                                }
                                byteBuffer.write(buff, 0, len);
                            }
                            inputStream1.close();

                            // The OpenPDF reader numbers pages from 1, so the loop runs from 1 to
                            // the page count inclusive.
                            PdfReader pdf = new PdfReader(url);

                            int pages = pdf.getNumberOfPages();
                            StringBuilder buf = new StringBuilder();
                            // loop through all the pages and extract the content
                            // (its starting from 1 not from 0)
                            for (int i = 1; i <= pages; i++) {
                                // extract the content
                                String content = new PdfTextExtractor(pdf).getTextFromPage(i);
                                // Each page's text is followed by a blank line, so three pages
                                // give three blocks separated by blank lines.
                                buf.append(content).append("\n\n");

                            }

                            String pdfString = buf.toString();
                            // The DEFAULT flag breaks the Base64 output into lines of 76
                            // characters.
                            String pdfEncoded = Base64.encodeToString(byteBuffer.toByteArray(), Base64.DEFAULT);
                            SharedPreferences sharedPreferences = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            // Both the raw file bytes and the extracted text are kept in
                            // preferences, committed together below.
                            editor.putString("GALLERY_BYTES", pdfEncoded);
                            String pd = pdfString.toString();
                            editor.putString("DATA",pd);

                            editor.commit();
                            // Appending to R.id.notess adds the PDF text to the field that
                            // generateQuestions reads as question.
                            EditText response = findViewById(R.id.notess);
                            response.append("\n\n" +pdfString.toString());



                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } catch (IOException e) {
                        // a copy that failed or whose streams cannot be closed is not shown
                    }
                }
            }


        }


    }

    /**
     * Sets up the form and database, then either runs generation automatically or hands over to
     * the PDF screen depending on how many work rows exist for the topic.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ai_content1);

        tts = new TextToSpeech(this, this);
        EditText def = findViewById(R.id.question1);

        TextView tvGenerate = findViewById(R.id.button);

        EditText response = findViewById(R.id.question_edit1);
        EditText question = findViewById(R.id.notess);
        EditText notess = findViewById(R.id.topic);
        EditText name = findViewById(R.id.subject);
        EditText count = findViewById(R.id.total);


        ImageView imageView = findViewById(R.id.tv);


        SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        String apiKey = prefs.getString("API", "YOUR_API_KEY");
        String module = prefs.getString("MODULE", "");
        String learn = prefs.getString("LEARNING", "");

        String subject_name = prefs.getString("TOPIC_NAME", "");
        String topic_name = prefs.getString("TOPIC_NAME2", "");

        String grades = prefs.getString("SUBJECT", "");
        String exam = prefs.getString("GRADE", "");
        String dat = prefs.getString("DAT", "");
        String total = RandomStrings.randomNumberString(1000000, 1);
        String total2= RandomStrings.randomNumberString(7, 6);
        // The topic view gets the LEARNING text joined with a label and the random string total;
        // the count field below gets total2.
        TextJoiner2.setJoinedText(learn, "  PREPOSITIONS: ", total, notess);

        TextAppender2.appendAndSet(EditTextAppender.setTextAndAppend(name, topic_name, grades, " for ", exam), "\n\n", dat, question);
        count.setText(total2);


        String mPath = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Same Q split as the PDF copy: app-specific storage from Q, a path built by
            // StoragePathHelper on older versions.
            mPath = getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db";
        } else {
            mPath = StoragePathHelper.buildPath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db");
        }
        database = SQLiteDatabase.openOrCreateDatabase(new File(mPath), null);
        // Write-ahead logging is turned off so the database stays in a single file.
        database.disableWriteAheadLogging();
        // Each table is created only if missing, so reopening the screen keeps existing rows.
        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS subjects(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS history(topic VARCHAR, notes VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS auto6(number VARCHAR);");

            // Counts with apostrophes stripped, matching how generateQuestions stores
            // database_code; an unknown topic gives zero.
            workCount = (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM work where database_code=?", new String[]{topic_name.replace("'", "")});

        // Ten or more work rows for this topic stop automatic generation; for example a count of
        // 10 takes this branch, 9 schedules another run.
        if (workCount >= 10) {

            SharedPreferences setNum = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            SharedPreferences.Editor editor2 = setNum.edit();
            // DAT is cleared before leaving so its text is not appended again later.
            editor2.putString("DAT", "");

            editor2.commit();


            SharedPreferences prefs2 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            String learn2 = prefs2.getString("TOPIC_NAME", "");

            Toast.makeText(this, learn2, Toast.LENGTH_SHORT).show();
            // The current topic-view text is logged in auto6 before switching screens.
            database.execSQL("INSERT INTO auto6 VALUES(?);", new Object[]{notess.getText().toString()});

            Intent intent = new Intent(this, PDF_AUTO_PREPOSITIONS.class);
            startActivity(intent);
            // Finishing removes this screen, so back from PDF_AUTO_PREPOSITIONS does not return
            // here.
            finish();



        }

        else{


            // The one-second delay runs after onCreate finishes, and the isFinishing check stops
            // generation if the activity is already closing.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) {
                        return;
                    }
                    generateQuestions(AI_CONTENT_CREATOR_AUTO_PDF_PREPOSITIONS.this);

                    }
            }, 1000);

        }
        // Opens a picker for any PDF; the chosen file comes back through onActivityResult with
        // PDF_REQUEST_CODE.
        imageView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {

                Intent PDFIntent = IntentUtils.createIntent("android.intent.action.GET_CONTENT", "application/pdf");
                startActivityForResult(PDFIntent, PDF_REQUEST_CODE);

            }
        });



        SharedPreferences pfs3 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        SharedPreferences.Editor editor = pfs3.edit();
        // WHAT is set to SUBMIT on every creation of this screen.
        editor.putString("WHAT", "SUBMIT");
        editor.commit();


        Typeface typeface2 = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");

        response.setTypeface(typeface2);
        def.setTypeface(typeface2);
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Lists subjects whose topic column is the string 0, newest date first; an empty
                // result only shows a toast.
                Cursor c = database.rawQuery("SELECT * FROM subjects where topic='0'  order by date desc", null);
                if (c.getCount() == 0) {
                    Toast.makeText(AI_CONTENT_CREATOR_AUTO_PDF_PREPOSITIONS.this, "No Subject found", Toast.LENGTH_LONG).show();
                } else {
                    ArrayList<String> arrSubjects = CursorRowList.startRowList(c);
                    // The loop ends only when the cursor passes the last row, so each
                    // addColumnAndAdvance call must move it forward.
                    while (c.isAfterLast() == false) {
                        CursorColumnCollector.addColumnAndAdvance(c, 0, arrSubjects);
                    }
                    final String[] items = arrSubjects.toArray(new String[arrSubjects.size()]);
                    AlertDialog.Builder builder = new AlertDialog.Builder(AI_CONTENT_CREATOR_AUTO_PDF_PREPOSITIONS.this);
                    builder.setTitle("Select Subject");
                    builder.setSingleChoiceItems(items, 100, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int item) {
                            dialog.dismiss();
                            SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                            // The picked subject is saved under CAT with CAT2 set to partial, then
                            // shown in the name field.
                            PrefsWriter2.savePair(editor, "CAT", items[item], "CAT2", "partial");

                            name.setText(items[item]);

                        }
                    });
                    builder.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    AlertDialog alert = builder.show();
                }
                // The cursor is closed once the items array is built; the dialog only uses that
                // array.
                c.close();
            }
        });






        tvGenerate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Generation is refused while the name field matches the empty string; the alert
                // just offers to try again.
                if (TextFieldUtils.matchesText(name,"")) {
                    AlertDialog alert = DialogFactory.create(new AlertDialog.Builder(AI_CONTENT_CREATOR_AUTO_PDF_PREPOSITIONS.this), R.mipmap.ic_launcher, "Alert message", false, "FILL IN ALL THE FIELDS");
                    alert.setButton(DialogInterface.BUTTON_POSITIVE, "TRY AGAIN", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
                    alert.show();

                }else{


                    // Manual runs skip the row-count check made in onCreate, so they work even
                    // when ten or more work rows exist.
                    generateQuestions(AI_CONTENT_CREATOR_AUTO_PDF_PREPOSITIONS.this);


                }
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.history, menu);
        return true;
    }




    /**
     * On success the engine is set to UK English; unsupported or missing language data and failed
     * initialisation are only logged.
     */
    @Override
    public void onInit(int status) {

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
        int id = item.getItemId();

        // Clearing history deletes every row in the history table, with no filter.
        if (id == R.id.clear_history) {
            database.delete("history", null, null);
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
    protected void onDestroy() {
        // The engine is shut down before the activity is destroyed, releasing the service bound in
        // onCreate.
        tts.shutdown();
        super.onDestroy();
    }
}
