/*
 * Generates multiple-choice quiz questions for a lesson. It posts a prompt built from the subject,
 * topic, notes, question count and country to a chat-completions endpoint, parses the reply as a
 * JSON array of question objects, stores each object as a row of the quizzz table, then opens
 * MULTIPLE_44. The notes field is the hub: onCreate seeds it from SharedPreferences and from
 * earlier quizzes in the history table, text pulled from a picked PDF is appended to it, and the
 * save button reparses whatever JSON the user leaves in it. All handlers share the SQLite database
 * that onCreate opens and the SharedPreferences file MyApp_Settings00xbn, so onCreate must run
 * before any click or menu action touches the database.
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
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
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

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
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
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ui.DialogFactory;
import app.ui.IntentUtils;
import app.ui.PrefsWriter2;
import app.ui.RandomStrings;
import app.ui.TextFieldUtils;
import queue.QueueProvider;

import zw.co.gotronicsafrica.studsys66666.R;

public class AI_CONTENT_CREATOR_4 extends AppCompatActivity implements TextToSpeech.OnInitListener {

    /**
     * Held as fields rather than locals so the finally block in onActivityResult can close
     * whichever stream was opened before a copy failure.
     */
    public InputStream inputStream;
    public OutputStream outputStream;
    /**
     * Local copy of the picked PDF; it is rebuilt with the same path before rendering, so both the
     * copy step and the render step point at one file.
     */
    public File pdfFile;

    /**
     * Created in onCreate with this activity as its init listener, used to announce a finished
     * generation, and shut down in onDestroy.
     */
    public TextToSpeech tts;

    public Date dt = new Date();

    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


    String date = format.format(dt);


    public SQLiteDatabase database;

    /**
     * Endpoint that the generate button POSTs the prompt to; the reply is expected to carry the
     * text under choices[0].message.content.
     */
    public String NVC_WEB_API_URL = "https://api.deepseek.com/v1/chat/completions";
    /**
     * Refilled from the assets "images" folder on each generate press, then listed in the prompt
     * as the allowed picture names.
     */
    public String[] imageNames;

    /**
     * Holds the content text of the most recent successfully read reply.
     */
    public String accumulatedResponse;
   @Override
   @SuppressLint("GestureBackNavigation")
    public void onBackPressed(){
        
        // The parent handler runs first, then the teacher list screen is started and DAT is
        // emptied, the same as in onPause.
        super.onBackPressed();
        startActivity (new Intent(AI_CONTENT_CREATOR_4.this, MY_LIST2_TEACHERS.class));
        SharedPreferences sp = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        SharedPreferences.Editor mm = sp.edit();
        mm.putString("DAT","");
        mm.commit();
    }

    /**
     * Handles the PDF picker result: it copies the chosen file to local storage, shows its first
     * page, extracts the text of every page into the notes field, and stores the raw bytes
     * (Base64) and text in SharedPreferences.
     */
    @SuppressLint("Range")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 222 is the request code used by the picture click listener; resultCode is not checked,
        // so only a null data Intent (such as a cancelled pick) stops processing.
        if (requestCode == 222 && data != null) {

            // Get the URI of the selected file
            final Uri uri = data.getData();

            // Create an AssetFileDescriptor from the content URI
            AssetFileDescriptor assetFileDescriptor = null;
            try {
                assetFileDescriptor = getApplicationContext().getContentResolver().openAssetFileDescriptor(uri, "r");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // Without a descriptor the size cannot be read, so nothing else happens for this
                // pick.
                return;
            }

            // Get the content length of the selected file
            String fileSize = String.valueOf(assetFileDescriptor.getLength());
            try {
                // The descriptor was only needed for its length; the content is read again below
                // through openInputStream.
                assetFileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Extract the file name from the content URI
            String uriString = uri.getScheme();
            /*
             * Cursor object and moveToFirst() method
             * will return a boolean value whether value
             * is there or. If value is present then it
             * will return true else false.
             * DISPLAY_NAME is name of file.
             */
            String displayName = null;
            // Only file and content schemes yield a display name; any other scheme leaves it null.
            if (uriString.equals("file")) {
                displayName = uri.getLastPathSegment();
            } else if (uriString.equals("content")) {
                final Cursor cursor = getContentResolver()
                        .query(uri, null, null, null,
                                null);

                if (cursor != null && cursor.moveToFirst()) {
                    displayName = cursor.getString(cursor.getColumnIndex(
                            OpenableColumns.DISPLAY_NAME));
                }
                if (cursor != null) {
                    cursor.close();
                }
            }


// Check the file size to ensure it's greater than 10 bytes
            if (Long.parseLong(fileSize) > 10) {
                // Files of 10 bytes or fewer skip the copy, rendering and text extraction
                // entirely.
                try {

                    // InputStream object to read the file contents
                     inputStream = getContentResolver().openInputStream(uri);
                    // Output stream to write the file contents to a new file

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){

                      // From Android Q the copy goes under the app-specific external files
                      // directory; older versions use the shared external storage root.
                      pdfFile = new File(getApplicationContext().getExternalFilesDir(null) +"new.pdf");
                    }
                    else {

                         pdfFile = new File(Environment.getExternalStorageDirectory(), "new.pdf");
                    }
                     outputStream = new FileOutputStream(pdfFile);

                    // Buffer to read and write the file contents
                    byte[] buffer = new byte[1024];
                    // Copies in 1 KB chunks; read returns -1 at end of stream, which ends the
                    // loop.
                    int bytesRead;
                    // Read the file contents and write to the new file
                    while ((bytesRead = inputStream.read(buffer)) > 0) {
                        outputStream.write(buffer, 0, bytesRead);
                    }


                } catch (IOException ex) {

                    // A copy failure is only logged; the finally block below still tries to render
                    // and extract from whatever was written.
                    ex.printStackTrace();
                }
                 finally {
                    try {

                        // Streams are closed before Pdfium and iText open the same file, so the
                        // copy is fully flushed to disk first.
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        if (outputStream != null) {
                            outputStream.close();
                        }

                        // Recomputes the same path as the copy step.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){

                            pdfFile = new File(getApplicationContext().getExternalFilesDir(null) +"new.pdf");
                        }
                        else {

                            pdfFile = new File(Environment.getExternalStorageDirectory(), "new.pdf");
                        }

                        // Pdfium renders only page 0 as a preview image; iText does the text
                        // extraction below.
                        PdfiumCore pdfiumCore = new PdfiumCore(this);
                        try {
                            PdfDocument pdfDocument = pdfiumCore.newDocument(MULTIPLE_CHOICE_BY_PDFF_SETTINGS.openReadOnly(pdfFile));

                            int pageNum = 0;
                            pdfiumCore.openPage(pdfDocument, pageNum);

                            // The bitmap size equals the page size in points, so an A4 page of 595
                            // x 842 points renders to a 595 x 842 pixel bitmap.
                            int width = pdfiumCore.getPageWidthPoint(pdfDocument, pageNum);
                            int height = pdfiumCore.getPageHeightPoint(pdfDocument, pageNum);

                            // RGB_565 uses 2 bytes per pixel with no alpha channel, which halves
                            // memory compared with ARGB_8888.
                            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                            pdfiumCore.renderPageBitmap(pdfDocument, bitmap, pageNum, 0, 0, width, height);


                            // The document is closed once the bitmap is filled; the bitmap itself
                            // stays valid for the ImageView.
                            pdfiumCore.closeDocument(pdfDocument);

                            // The tappable picture view that opens the picker also shows the
                            // preview.
                            ImageView ll = findViewById(R.id.tv);
                            ll.setImageBitmap(bitmap);



                            int size;
                            // Reads the whole copied PDF into memory so it can be Base64-encoded
                            // for SharedPreferences.
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            InputStream is = null;
                            is = new FileInputStream(new File(String.valueOf(pdfFile)));
                            byte[] buf = new byte[1024];

                            try {
                                while (-1 != (size = is.read(buf))) {
                                    baos.write(buf, 0, size);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            is.close();
                            // iText numbers pages from 1, so the loop runs 1..n inclusive; each
                            // page's text is followed by a blank line.
                            PdfReader reader = new PdfReader(String.valueOf(pdfFile));
                            int n = reader.getNumberOfPages();
                            StringBuilder text = new StringBuilder();
                            for (int i = 1; i <= n; i++) {
                                String textPerPage = new PdfTextExtractor(reader).getTextFromPage(i);
                                text.append(textPerPage).append("\n\n");
                            }

                            // Base64.DEFAULT inserts a line break every 76 output characters, so
                            // the stored string spans many lines.
                            String galleryByteString = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);

                            SharedPreferences sp = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                            SharedPreferences.Editor Ed = sp.edit();
                            // GALLERY_BYTES holds the whole file and DATA holds the extracted
                            // text; commit writes synchronously.
                            Ed.putString("GALLERY_BYTES", galleryByteString);
                            Ed.putString("DATA", text.toString());
                            Ed.commit();


                            EditText nn =  findViewById(R.id.notess);
                            // Appending rather than replacing keeps the subject, grade and history
                            // text already in the notes, all of which goes into the next prompt.
                            nn.append("\n\n"+text.toString());
                        } catch (IOException ex) {
                            // Pdfium or iText failures are only logged; the notes field is left
                            // unchanged.
                            ex.printStackTrace();

                        }
                    } catch (IOException e) {
                        // failures while closing the streams are ignored
                    }
                }
            }
        }
    }
EditText question1;
TextView button;
    EditText question_edit1,notess,topic,subject,Total;

    /**
     * Opens the database, fills the form from SharedPreferences and the history table, and wires
     * the picker, save, subject chooser and generate handlers. All four tables are created here if
     * missing, so later inserts rely on this running first.
     */
    @SuppressLint("SuspiciousIndentation")
    @Override
    public void onCreate(Bundle savedInstanceState) {

         super.onCreate(savedInstanceState);
        setContentView(R.layout.ai_content1);
         // Engine start-up is asynchronous; onInit sets the language once it reports back.
         tts = new TextToSpeech(this, this);



        question_edit1 = findViewById(R.id.question_edit1);
         question1 = findViewById(R.id.question1);
        button =  findViewById(R.id.button);
        notess =  findViewById(R.id.notess);
       topic =  findViewById(R.id.topic);
       subject =  findViewById(R.id.subject);
         ImageView picture = findViewById(R.id.tv);
        Total =  findViewById(R.id.total);
        // MODULE is read but not used below; LEARNING seeds both topic and subject, and DAT is the
        // text carried in from the previous screen.
        SharedPreferences sp = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String MODULE = sp.getString("MODULE", "");
        String LEARNING = sp.getString("LEARNING", "");
        String SUBJECT = sp.getString("SUBJECT", "");
        String GRADE = sp.getString("GRADE", "");
         String DAT = sp.getString("DAT", "");
        String SUB = sp.getString("SUB", "");

        String QUIZ_CREATOR =  "Mr Doe";

        TextView save = findViewById(R.id.save);

      // The topic gets a generated number appended by RandomStrings, and it becomes the title
      // stored with every quiz row.
      topic.setText(LEARNING + "  ASSIGNMENT: "+ RandomStrings.randomNumberString(1000000, 1));

         subject.setText(LEARNING);
         notess.setText(SUBJECT+" for "+GRADE+"\n\n"+DAT);
         // Default number of questions; the prompt reads this field, so the user may change it
         // before generating.
         Total.setText("6");

         // Same storage choice as the PDF copy: app-specific external directory from Q, shared
         // external storage before it.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){

             database = SQLiteDatabase.openOrCreateDatabase(new File(getApplicationContext().getExternalFilesDir(null) +"/TEACHER STUDSYS+ Database/work2.db"),null);
         }
         else {

             database = SQLiteDatabase.openOrCreateDatabase(new File(Environment.getExternalStorageDirectory()+"/TEACHER STUDSYS+ Database/work2.db"),null);
         }
         // Journal mode is switched off write-ahead logging before any table work.
         database.disableWriteAheadLogging();
         database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");

        // quizzz has eight columns in the same order as the eight bound values in both insert
        // statements below.
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");

        database.execSQL("CREATE TABLE IF NOT EXISTS subjects(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        // history keeps one JSON reply per generation, keyed by the subject field's text at insert
        // time.
        database.execSQL("CREATE TABLE IF NOT EXISTS history(topic VARCHAR, notes VARCHAR);");

        // Looks up history by LEARNING; because the subject field starts as LEARNING, this matches
        // earlier saves unless another subject was picked.
        Cursor c2 = database.rawQuery("SELECT * FROM history where topic=?", new String[]{LEARNING});
      if (c2.getCount()==0){

          notess.setText(SUBJECT+" for "+GRADE+"\n\n"+DAT);

      }else {

          ArrayList<String> sons2 = new ArrayList<String>();
          for (c2.moveToFirst(); !c2.isAfterLast(); c2.moveToNext()) {

              // Column 1 is notes, the stored JSON of an earlier quiz.
              sons2.add(c2.getString(1)+"\n\n");
          }

          String[] listItems2 = sons2.toArray(new String[0]);
          // Arrays.toString wraps the items in brackets with ", " between them, so two entries A
          // and B give "[A\n\n, B\n\n]". That list is appended after an instruction not to repeat
          // those questions.
          String needed2 = Arrays.toString(listItems2);
          notess.setText(SUBJECT+" for "+GRADE+"\n\n"+DAT+"\n\nCREATE NEW QUESTIONS DON'T  REPEAT THE QUIZ BELOW: \n\n"+needed2);
      }
      c2.close();


        // Opens a content picker limited to PDFs; the result comes back in onActivityResult under
        // code 222.
        picture.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {

                Intent intent = IntentUtils.createIntent("android.intent.action.GET_CONTENT", "application/pdf");
                startActivityForResult(intent, 222);
            }
        });



        // Saves questions from JSON that the user has typed or corrected in the notes field,
        // without calling the endpoint.
        save.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {

                try {


                // Backticks and every occurrence of the words json and null are removed, then the
                // text is wrapped as the value of "me". For example, notes of ```json [{...}]```
                // become {"me": [{...}]}.
                final String CORRECT_QUIZ_JSON = "{\n" + "\n"
                        + "\"me\": " + notess.getText().toString().replace("`", "").replace("json", "").replace("null", "") +
                        "}";


                    JSONObject responseObject = new JSONObject(CORRECT_QUIZ_JSON);
                    JSONArray choicesArray = responseObject.getJSONArray("me");
                    // Each element must have question, option1 to option4, correctAnswer and
                    // notes; a missing key throws JSONException and jumps to the catch.
                    for (int i = 0; i < choicesArray.length(); i++) {
                        JSONObject choiceObject = choicesArray.getJSONObject(i);
                        String question = choiceObject.getString("question");
                        String  Option1 = choiceObject.getString("option1");
                        String  Option2 = choiceObject.getString("option2");
                        String  Option3 = choiceObject.getString("option3");
                        String  Option4 = choiceObject.getString("option4");
                        String CorrectAnswer = choiceObject.getString("correctAnswer");
                        String Notes = choiceObject.getString("notes");


                    // The same preference values are rewritten on every iteration; EXE is set to 2
                    // and the subject text goes to both SUBJECT and MODULE.
                    SharedPreferences sp = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                    SharedPreferences.Editor userUpdate = sp.edit();

                    userUpdate.putString("TOPIC_NAME",topic.getText().toString());
                    userUpdate.putString("TEACHER",QUIZ_CREATOR);
                    userUpdate.putString("SUBJECT",subject.getText().toString());
                    userUpdate.putString("MODULE",subject.getText().toString());
                     userUpdate.putString("EXE", "2");
                    userUpdate.commit();

                    // Values are bound as arguments; straight apostrophes are still turned into
                    // the typographic ’ before storing.
                    database.execSQL("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", new Object[]{
                            topic.getText().toString().toUpperCase(Locale.UK).replace("'", "’"),
                            question.replace("'", "’"),
                            Option1.replace("'", "’"),
                            Option2.replace("'", "’"),
                            Option3.replace("'", "’"),
                            Option4.replace("'", "’"),
                            CorrectAnswer.replace("'", "’"),
                            Notes.replace("'","’")});

                        // Runs after the last question. finish() only marks the activity to close,
                        // so the rest of this handler still runs before the screen goes away.
                        if (i == choicesArray.length() - 1) {
                            Intent i0 = new Intent(AI_CONTENT_CREATOR_4.this, MULTIPLE_44.class);
                            startActivity(i0);
                            finish();
                        }

                }

                    // Written once after the loop, even when the array is empty; an empty array
                    // inserts no quiz rows and starts no navigation. The columns receive the topic
                    // without apostrophes, SUB, "4", "que", and the subject.
                    database.execSQL("INSERT INTO work VALUES(?,?,?,?,?);", new Object[]{
                            topic.getText().toString().toUpperCase(Locale.UK).replace("'",""),
                            SUB,
                            "4",
                            "que",
                            subject.getText().toString().replace("'", "")});


                } catch (Exception e) {

                 e.printStackTrace();

                    Toast.makeText(AI_CONTENT_CREATOR_4.this, e.toString(), Toast.LENGTH_LONG).show();

                    // Rows inserted before the failing element stay in quizzz, since no
                    // transaction wraps the loop. The notes are then prefixed with an opening
                    // brace and "me" key, with any null text removed.
                    notess.setText("{\n\n\"me\":\n" + notess.getText().toString().replace("null", ""));
                }
            }
        });
         // WHAT is set to SUBMIT as soon as the screen opens; the reply handler sets it again.
         SharedPreferences sp3 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
         SharedPreferences.Editor what = sp3.edit();
         what.putString("WHAT", "SUBMIT");
         what.commit();


        // The font must exist under assets/fonts; createFromAsset throws if it is missing, which
        // would stop onCreate here.
        String desiredFontPath = "fonts/poppins.light.ttf";
        Typeface desiredTypeface = Typeface.createFromAsset(getAssets(), desiredFontPath);
        question_edit1.setTypeface(desiredTypeface);
        question1.setTypeface(desiredTypeface);

        // Offers subjects from the subjects table whose topic column is '0', newest date first.
        subject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Runs on the main thread each time the field is tapped.
                Cursor c2 = database.rawQuery("SELECT * FROM subjects where topic='0' " +" order by date desc", null);

                if (c2.getCount()==0){

                    Toast.makeText(AI_CONTENT_CREATOR_4.this, "No Subject found", Toast.LENGTH_LONG).show();
                    c2.close();
                }
                else {

                    ArrayList<String> sons2 = new ArrayList<String>();
                    for (c2.moveToFirst(); !c2.isAfterLast(); c2.moveToNext()) {

                        // Column 0 is name, which becomes the list label.
                        sons2.add(c2.getString(0));
                    }
                    final String[] listItems2 = sons2.toArray(new String[0]);

                    AlertDialog.Builder mBuilder2 = new AlertDialog.Builder(AI_CONTENT_CREATOR_4.this);
                    mBuilder2.setTitle("Select Subject");
                    mBuilder2.setSingleChoiceItems(listItems2, 100 , new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            dialogInterface.dismiss();
                            // Saves the choice under CAT with CAT2 set to partial, then shows it
                            // in the subject field; the history lookup and insert both follow this
                            // text.
                            PrefsWriter2.savePair(getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit(), "CAT", listItems2[i], "CAT2", "partial");
                             subject.setText(listItems2[i]);
                         }
                    });
                    mBuilder2.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            dialogInterface.cancel();
                        }
                    });

                    AlertDialog dialog2 = mBuilder2.show();
                    c2.close();

                }
            }
        });

        // Generates questions: it validates the subject, logs a work row, builds the prompt and
        // sends it through Volley, handling the reply or error on the main thread.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When the check on the subject field against an empty string matches, only an
                // alert is shown and nothing is sent.
                if (TextFieldUtils.matchesText(subject, "")) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(AI_CONTENT_CREATOR_4.this);
                    AlertDialog alert = DialogFactory.create(builder,
                            R.mipmap.ic_launcher, "Alert message", false, "FILL IN ALL THE FIELDS");

                    alert.setButton(AlertDialog.BUTTON_POSITIVE, "TRY AGAIN",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {

                                    dialog.dismiss();

                                }
                            });
                    alert.show();


                } else {



                    final ProgressDialog dialog;
                    // Not cancelable by the user. The reply and error paths dismiss it.
                    dialog = ProgressDialog.show(AI_CONTENT_CREATOR_4.this,  "STUDSYS AI", "Connecting.....",
                            false, false);
                    dialog.show();

                    // The work row is written before the request goes out, so it remains even when
                    // the request fails.
                    database.execSQL("INSERT INTO work VALUES(?,?,?,?,?);", new Object[]{
                            topic.getText().toString().toUpperCase(Locale.UK).replace("'",""),
                            SUB,
                            "4",
                            "que",
                            subject.getText().toString().replace("'", "")});


                    // Reads from the SharedPreferences instance fetched in onCreate, which the
                    // listener captures.
                    String COUNTRY =  sp.getString("COUNTRY", "");

                    AssetManager assetManager = getAssets();

                    try {

                        // On failure imageNames keeps its previous value, which is null on the
                        // first press.
                        imageNames = assetManager.list("images");

                    } catch (IOException e) {

                        e.printStackTrace();
                    }


                    // Arrays.toString gives "null" for a null array, so the prompt still builds
                    // when the asset listing failed.
                    String array= Arrays.toString(imageNames);


                    JSONObject requestBody = new JSONObject();
                    try {

                        requestBody.put("model", "deepseek-chat");

                        JSONArray messagesArray = new JSONArray();
                        JSONObject messageObject = new JSONObject();
                        messageObject.put("role", "user");
                        // The prompt embeds an empty question object as a template and asks for as
                        // many questions as the Total field holds, drawn from the subject, topic
                        // and full notes text, with local examples for COUNTRY and pictures chosen
                        // from the asset list.
                        messageObject.put("content", "{\n\n\"question\": \"\",\n\n\"option1\": \"\",\n\n\"option2\": \"\",\n\n\n\"option3\": \"\",\n\n\n\"option4\": \"\",\n\n\n" +
                                "\"correctAnswer\": \"\",\n\n\"notes\": \"\"\n\n\n} fill in this Json array string create "+ Total.getText().toString() +" questions with multiple by 4 with only 4 options give me your correctAnswer in full don't repeat a question be creative and be a teacher get your questions  from  "+subject.getText().toString()+"\n\n"+topic.getText().toString()+"\n\n"+notess.getText().toString()+" \n\nGive brief notes include local "+COUNTRY+" examples e.g places names their culture but all related to the lesson so that students can have a deeper understanding and use we or us or our and as to represent the people of the country just like what local textbooks does.For picture use this array "+array+".The provided notes can help you create many different questions.don't add comments just fill JSON format provided..");

                        messagesArray.put(messageObject);

                        requestBody.put("messages", messagesArray);

                    } catch (JSONException e) {

                        Toast.makeText(AI_CONTENT_CREATOR_4.this, e.toString(), Toast.LENGTH_LONG).show();

                        // Building this small body only fails on a bad key or value; rethrowing as
                        // unchecked leaves the progress dialog showing.
                        throw new RuntimeException(e);
                    }


                  // The raw Response.Listener hands the parsed body over as Object, so it is cast
                  // back below.
                  Request jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, NVC_WEB_API_URL, requestBody, new Response.Listener() {
                        @Override
                        public void onResponse(Object content) {

                            JSONObject response = (JSONObject) content;



                            String textResponse22 = null;
                                try {

                                    // Takes the first choice's message content; if the shape
                                    // differs, the dialog is closed, the error is shown and
                                    // nothing is stored.
                                    JSONArray choicesArray = response.getJSONArray("choices");
                                    JSONObject messageObject22 = choicesArray.getJSONObject(0).getJSONObject("message");
                                    textResponse22 = messageObject22.getString("content");
                                } catch (JSONException e) {
                                    dialog.dismiss();
                                    Toast.makeText(AI_CONTENT_CREATOR_4.this, e.toString(), Toast.LENGTH_LONG).show();
                                    return;
                                }




                            String accumulatedResponse22 = textResponse22;
                            // Only the latest reply is kept, so an earlier reply that failed to
                            // parse does not join it.
                            accumulatedResponse = accumulatedResponse22;
                            String cleanedResponse = accumulatedResponse;



                            String sys = "Content creation completed!";

                            // QUEUE_FLUSH drops any speech still queued; nothing is spoken if the
                            // engine has not finished initialising.
                            tts.speak(sys, TextToSpeech.QUEUE_FLUSH, null);

                            String withoutTicks = cleanedResponse.replace("`", "");
                            // A reply of ```json\n[{...}]\n``` loses its backticks, becomes
                            // "json\n[{...}]\n", and after trimming and dropping the first four
                            // characters leaves "\n[{...}]". Text not starting with json is kept
                            // untrimmed.
                            String PICK = withoutTicks.trim().startsWith("json") ? withoutTicks.trim().substring(4) : withoutTicks;
                            // Shows the wrapped JSON that is about to be parsed.
                            question1.setText("{\n\n\"me\": " + PICK +"}");

                            SharedPreferences sp = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                            SharedPreferences.Editor Ed = sp.edit();
                            Ed.putString("WHAT", "SUBMIT");
                            Ed.commit();



                            try {

                                // Recomputed here so the catch block below can put the cleaned
                                // reply into the notes.
                                withoutTicks = cleanedResponse.replace("`", "");
                                // Wraps the reply the same way as the displayed text, so the array
                                // sits under the key "me".
                                final String CORRECT_QUIZ_JSON = "{\n" + "\n"
                                        + "\"me\": " + PICK +
                                        "}";
                              /*first get JSONObject
                                then get JSONArray
                                then loop through JSON array*/

                                JSONObject responseObject = new JSONObject(CORRECT_QUIZ_JSON);
                                JSONArray choicesArray = responseObject.getJSONArray("me");
                                // Same per-question handling as the save button; each element
                                // needs all seven string keys, or parsing stops at that element.
                                for (int i = 0; i < choicesArray.length(); i++) {
                                    JSONObject choiceObject = choicesArray.getJSONObject(i);
                                    String question = choiceObject.getString("question");
                                    String  Option1 = choiceObject.getString("option1");
                                    String  Option2 = choiceObject.getString("option2");
                                    String  Option3 = choiceObject.getString("option3");
                                    String  Option4 = choiceObject.getString("option4");
                                    String CorrectAnswer = choiceObject.getString("correctAnswer");
                                    String Notes = choiceObject.getString("notes");

                                    // The preference values do not change between iterations; they
                                    // are rewritten once per question.
                                    SharedPreferences sp2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                                    SharedPreferences.Editor userUpdate = sp2.edit();

                                    userUpdate.putString("TOPIC_NAME",topic.getText().toString());
                                    userUpdate.putString("TEACHER",QUIZ_CREATOR);
                                    userUpdate.putString("SUBJECT",subject.getText().toString());
                                    userUpdate.putString("MODULE",subject.getText().toString());
                                    userUpdate.putString("EXE", "2");
                                    userUpdate.commit();

                                    // Bound values with straight apostrophes swapped for ’; the
                                    // topic is upper-cased with the UK locale.
                                    database.execSQL("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", new Object[]{
                                            topic.getText().toString().toUpperCase(Locale.UK).replace("'", "’"),
                                            question.replace("'", "’"),
                                            Option1.replace("'", "’"),
                                             Option2.replace("'", "’"),
                                             Option3.replace("'", "’"),
                                            Option4.replace("'", "’"),
                                            CorrectAnswer.replace("'", "’"),
                                            Notes.replace("'","’")});

                                    // The quiz screen starts only after the final element is
                                    // inserted, so an empty array inserts nothing and never
                                    // navigates.
                                    if (i == choicesArray.length() - 1) {
                                        Intent i0 = new Intent(AI_CONTENT_CREATOR_4.this, MULTIPLE_44.class);
                                        startActivity(i0);
                                        finish();
                                    }

                                }
                                // Dismissed before the history insert so the dialog is gone even
                                // if that insert throws.
                                dialog.dismiss();

                                // Stores the whole wrapped reply, with apostrophes replaced by
                                // spaces, so onCreate can list it as questions not to repeat.
                                database.execSQL("INSERT INTO history VALUES(?,?);", new Object[]{
                                        subject.getText().toString().replace("'", "’"),
                                        CORRECT_QUIZ_JSON.replace("'", " ")});
                            } catch (Exception exception) {



                                exception.printStackTrace();

                                Toast.makeText(AI_CONTENT_CREATOR_4.this, exception.toString(), Toast.LENGTH_LONG).show();

                                // The notes field gets the reply with the "me" prefix and no
                                // backticks; rows inserted before the failure stay in quizzz.
                                notess.setText("{\n\n\"me\":\n" + withoutTicks);
                                dialog.dismiss();
                            }


                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            // Covers timeouts, HTTP error codes and connectivity failures reported
                            // by Volley.
                            dialog.dismiss();

                            AlertDialog.Builder builder = new AlertDialog.Builder(AI_CONTENT_CREATOR_4.this);
                            AlertDialog alert = DialogFactory.create(builder,
                                    R.mipmap.ic_launcher, "Alert", false, "CONNECTION ERROR");


                            alert.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {


                                    dialog.cancel();


                                }
                            });

                            alert.show();


                            // The alert and a toast with the error text are both shown.
                            Toast.makeText(AI_CONTENT_CREATOR_4.this, error.toString(), Toast.LENGTH_LONG).show();

                        }
                    }) {
                        // Sends a bearer token in Authorization and a JSON content type with every
                        // attempt, including the retry.
                        @Override
                        public Map<String, String> getHeaders() {
                            // below line we have created the object
                            // of our header value.
                            Map<String, String> headers = new HashMap<>();
                            headers.put("Authorization", "Bearer YOUR_API_KEY");
                            headers.put("Content-Type", "application/json");
                            return headers;
                        }

                        // Delegates unchanged to JsonObjectRequest, which decodes the body into a
                        // JSONObject.
                        @Override
                        public Response<JSONObject> parseNetworkResponse(NetworkResponse response)
                        {
                            return super.parseNetworkResponse(response);
                        }

                    };

                    // One retry with backoff multiplier 1.0: Volley adds timeout times multiplier,
                    // so the retry waits 120 s and a silent server costs about 180 s before
                    // onErrorResponse runs.
                    int socketTimeout = 60000; // 60 seconds
                    jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                            socketTimeout,
                            1,
                            1.0f));

                    // The app's one request queue serves every send.
                    QueueProvider.forContext(AI_CONTENT_CREATOR_4.this).add(jsonObjectRequest);

                }


            }
        });



    }

    /**
     * Inflates the history2 menu, which holds the clear-history and auto items handled below.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        getMenuInflater().inflate(R.menu.history2,menu);

        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // Deleting every history row means the next onCreate no longer appends earlier quizzes to
        // the notes.
        if (id ==R.id.clear_history){

            database.delete("history",null,null);
            Toast.makeText(this, "HISTORY DELETED", Toast.LENGTH_LONG).show();
            return true;
        }


        else if (id ==R.id.auto){

            // Opens the PDF_AUTO screen and closes this one.
            startActivity(new Intent(AI_CONTENT_CREATOR_4.this, PDF_AUTO.class));
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);

    }
    /**
     * Called by the engine created in onCreate once it is ready or has failed.
     */
    @Override
    public void  onInit(int status){

        if (status == TextToSpeech.SUCCESS){

            // A missing or unsupported UK voice is only logged; speak is still called later.
            int result = tts.setLanguage(Locale. UK);
            if(result==TextToSpeech.LANG_MISSING_DATA || result==TextToSpeech.LANG_NOT_SUPPORTED){

                Log.e("TTS","This Language is not supported");
            }


        }
        else{
            Log.e("TTS","Initilization Failed!");
        }
    }

    /**
     * DAT is emptied whenever the screen pauses, after onCreate has already copied it into the
     * notes.
     */
    @Override
    public void onPause() {
        super.onPause();
        SharedPreferences sp = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        SharedPreferences.Editor mm = sp.edit();
        mm.putString("DAT","");
        mm.commit();

    }


    /**
     * Releases the speech engine before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        tts.shutdown();
        super.onDestroy();
    }
}
