package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ui.DialogFactory;
import app.ui.IntentUtils;
import app.ui.PdfFitWidthListener3;
import app.ui.PrefsWriter2;

import queue.QueueProvider;
import zw.co.gotronicsafrica.studsys66666.R;

/**
 * LESSON NOTES from a PDF. The teacher picks a PDF, which is shown in pdfView and whose text (read
 * with OpenPDF) is added to the notes field. The prompt, built from the saved subject, topic and
 * grade and the notes, asks for a JSON array of notes; each note is saved as a quizzz row under
 * the upper-cased topic (and a copy under the topic plus "2", which the edit screens read), and
 * NOTES then shows them. The other PDF creators extend this screen and change the prompt, the rows
 * saved and the screen opened next.
 */
public class AI_CONTENT_CREATOR_PDF extends AppCompatActivity implements TextToSpeech.OnInitListener {

    public PDFView pdfView;
    public SQLiteDatabase database;
    public TextToSpeech textToSpeech;
    public String apiUrl = "https://api.deepseek.com/v1/chat/completions";
    public String model = "deepseek-chat";
    /** The picked PDF, copied into the app's files folder so it can be shown again. */
    public File pdfFile;
    /** The content of the last reply. */
    public String lastText;
    public Date createdAt = new Date();
    public String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(createdAt);

    public EditText questionField, editField, notesField, topicField, subjectField, totalField;
    public TextView submitButton;
    public ImageView pickView;

    /** Each screen of the family has its own layout, all with the same view ids. */
    public int layoutId() {
        return R.layout.ai_content_creator_pdf;
    }

    /** Fits the page width once a freshly picked PDF has loaded. */
    public OnLoadCompleteListener loadListener() {
        return new PdfFitWidthListener3(this);
    }

    /** Fits the page width once the PDF picked on an earlier visit has loaded again. */
    public OnLoadCompleteListener reloadListener() {
        return loadListener();
    }

    /** The screen that shows the saved rows. */
    public Class<?> nextScreen() {
        return NOTES.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        textToSpeech = new TextToSpeech(this, this);

        pdfView = (PDFView) findViewById(R.id.pdfView);
        pickView = (ImageView) findViewById(R.id.tv);
        questionField = (EditText) findViewById(R.id.question1);
        editField = (EditText) findViewById(R.id.question_edit1);
        notesField = (EditText) findViewById(R.id.notess);
        topicField = (EditText) findViewById(R.id.topic);
        subjectField = (EditText) findViewById(R.id.subject);
        totalField = (EditText) findViewById(R.id.total);
        submitButton = (TextView) findViewById(R.id.button);

        SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        subjectField.setText(prefs.getString("LEARNING", ""));
        topicField.setText(prefs.getString("TOPIC_NAME", ""));
        notesField.setText(prefs.getString("SUBJECT", "") + " for " + prefs.getString("GRADE", "") + "\n\n" + prefs.getString("DAT", ""));
        totalField.setText("6");

        database = openWorkDatabase();
        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS subjects(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS history(topic VARCHAR, notes VARCHAR);");

        pdfFile = new File(getExternalFilesDir(null), "ai_content.pdf");
        if (pdfFile.exists()) {
            showPdf(reloadListener());
        }

        pickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(IntentUtils.createIntent(Intent.ACTION_GET_CONTENT, "application/pdf"), 222);
            }
        });

        subjectField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseSubject();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (subjectField.getText().toString().trim().isEmpty()) {
                    AlertDialog alert = DialogFactory.create(new AlertDialog.Builder(AI_CONTENT_CREATOR_PDF.this),
                            R.mipmap.ic_launcher, "Alert message", false, "FILL IN ALL THE FIELDS");
                    alert.setButton(AlertDialog.BUTTON_POSITIVE, "TRY AGAIN", dismissListener());
                    alert.show();
                } else {
                    generate();
                }
            }
        });
    }

    /** Closes the "fill in all the fields" alert. */
    public DialogInterface.OnClickListener dismissListener() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
    }

    /** work2.db in the folder the siblings use; the folder is made if it is missing. */
    public SQLiteDatabase openWorkDatabase() {
        File folder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            folder = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database");
        } else {
            folder = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database");
        }
        folder.mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(new File(folder, "work2.db"), null);
        db.disableWriteAheadLogging();
        return db;
    }

    /** Offers the saved subjects (subjects rows with topic '0'), newest first. */
    public void chooseSubject() {
        Cursor cursor = database.rawQuery("SELECT * FROM subjects where topic=? order by date desc", new String[]{"0"});
        if (cursor.getCount() == 0) {
            Toast.makeText(this, "No Subject found", Toast.LENGTH_LONG).show();
            cursor.close();
            return;
        }
        ArrayList<String> names = new ArrayList<>();
        while (cursor.moveToNext()) {
            names.add(cursor.getString(0));
        }
        cursor.close();
        final String[] subjects = names.toArray(new String[0]);
        new AlertDialog.Builder(this).setTitle("Select Subject")
                .setSingleChoiceItems(subjects, 100, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        PrefsWriter2.savePair(getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit(), "CAT", subjects[which], "CAT2", "partial");
                        subjectField.setText(subjects[which]);
                    }
                })
                .setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 222 || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContentResolver().openInputStream(uri);
            out = new FileOutputStream(pdfFile);
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            out.close();
        } catch (IOException e) {
            closeQuietly(in);
            if (out != null) {
                closeQuietly(out);
                pdfFile.delete();
            }
            Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
            return;
        }
        showPdf(loadListener());
        readPdf();
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    public void showPdf(OnLoadCompleteListener listener) {
        pdfView.fromFile(pdfFile)
                .defaultPage(0)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .onLoad(listener)
                .load();
    }

    /** Adds the picked PDF's text to the notes. */
    public void readPdf() {
        addPdfText(readPdfText(pdfFile));
    }

    /** Keeps the PDF text under DATA, as the siblings do, and appends it to the notes field. */
    public void addPdfText(String text) {
        SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
        editor.putString("DATA", text);
        editor.commit();
        notesField.append("\n\n" + text);
    }

    /** The text of every page, each followed by a blank line; empty if the file cannot be read. */
    public static String readPdfText(File file) {
        StringBuilder text = new StringBuilder();
        try {
            PdfReader reader = new PdfReader(file.getPath());
            PdfTextExtractor extractor = new PdfTextExtractor(reader);
            for (int page = 1; page <= reader.getNumberOfPages(); page++) {
                text.append(extractor.getTextFromPage(page)).append("\n\n");
            }
            reader.close();
        } catch (IOException e) {
            Log.e("PDF", "Cannot read " + file, e);
        }
        return text.toString();
    }

    /** The topic the rows are saved under: the topic field (or the subject), upper-cased. */
    public String topicTitle() {
        String topic = topicField.getText().toString().trim();
        if (topic.isEmpty()) {
            topic = subjectField.getText().toString().trim();
        }
        return topic.replace("'", "’").toUpperCase(Locale.UK);
    }

    public String progressMessage() {
        return "Creating lesson notes.....";
    }

    /** Posts the prompt to the chat-completions endpoint. */
    public void generate() {
        SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String apiKey = prefs.getString("API", "YOUR_API_KEY");
        ProgressDialog progress = ProgressDialog.show(this, "STUDSYS AI", progressMessage(), false, false);
        JSONObject body = new JSONObject();
        try {
            body.put("model", model);
            JSONArray messages = new JSONArray();
            JSONObject message = new JSONObject();
            message.put("role", "user");
            message.put("content", buildPrompt(prefs));
            messages.put(message);
            body.put("messages", messages);
        } catch (JSONException e) {
            progress.dismiss();
            Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
            return;
        }
        Request request = newRequest(body, responseListener(progress), errorListener(progress), apiKey);
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1f));
        QueueProvider.forContext(getApplicationContext()).add(request);
    }

    public String buildPrompt(SharedPreferences prefs) {
        return "[\n{\n\"heading_notes\": \"\",\n\"body_notes\": \"\"\n}\n]"
                + " fill in this JSON array with " + totalField.getText().toString() + " sections of lesson notes for the topic "
                + topicField.getText().toString() + " in " + subjectField.getText().toString() + " for " + prefs.getString("GRADE", "")
                + ", following the " + prefs.getString("COUNTRY", "") + " syllabus. Build them from these notes and the PDF text:\n\n"
                + notesField.getText().toString()
                + "\n\nEach heading_notes is a short heading and each body_notes explains it to the learners in full."
                + " Don't add comments, just return the JSON array.";
    }

    public Request newRequest(JSONObject body, Response.Listener listener, Response.ErrorListener errorListener, String apiKey) {
        return new AiContentCreatorBase.BearerRequest(apiUrl, body, apiKey, listener, errorListener);
    }

    public Response.Listener responseListener(final ProgressDialog progress) {
        return new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                try {
                    lastText = replyText(response);
                } catch (JSONException e) {
                    failed("", e, progress);
                    return;
                }
                saveReply(lastText, progress);
            }
        };
    }

    public Response.ErrorListener errorListener(final ProgressDialog progress) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progress.dismiss();
                Toast.makeText(AI_CONTENT_CREATOR_PDF.this, error.toString(), Toast.LENGTH_LONG).show();
            }
        };
    }

    /** choices[0].message.content of a chat-completions reply. */
    public static String replyText(Object response) throws JSONException {
        return ((JSONObject) response).getJSONArray("choices").getJSONObject(0).getJSONObject("message").getString("content");
    }

    /** The JSON array in a reply, with any code fence or text around it left out. */
    public static JSONArray jsonArray(String reply) throws JSONException {
        int start = reply.indexOf('[');
        int end = reply.lastIndexOf(']');
        if (start < 0 || end < start) {
            throw new JSONException("No JSON array in the reply");
        }
        return new JSONArray(reply.substring(start, end + 1));
    }

    /** The HTML in a reply, without a code fence around it. */
    public static String htmlOf(String reply) {
        return reply.replace("```html", "").replace("```", "").trim();
    }

    /** Saves each note of the reply, then hands over to afterSave. */
    public void saveReply(String reply, ProgressDialog progress) {
        String topic = topicTitle();
        try {
            saveNotes(topic, jsonArray(reply));
        } catch (JSONException e) {
            failed(reply, e, progress);
            return;
        }
        afterSave(topic, progress);
    }

    public void saveNotes(String topic, JSONArray notes) throws JSONException {
        for (int i = 0; i < notes.length(); i++) {
            JSONObject note = notes.getJSONObject(i);
            saveNote(topic, note.getString("heading_notes").replace("'", "’"),
                    note.getString("body_notes").replace("*", "").replace("'", "’"), notePicture(note));
        }
    }

    /** The picture a note row carries. */
    public String notePicture(JSONObject note) {
        return "download.jpg";
    }

    /** One row under the topic and a copy under the topic plus "2": title, heading, body, "", "", "0", "", picture. */
    public void saveNote(String topic, String heading, String body, String picture) {
        for (String title : new String[]{topic, topic + "2"}) {
            database.execSQL("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);",
                    new Object[]{title, heading, body, "", "", "0", "", picture});
        }
    }

    /**
     * Stores the topic under TOPIC_NAME, which the next screen reads, and opens that screen. Notes that NOTES shows
     * get a "notes" work row under the subject, the row the subject's list opens NOTES for.
     */
    public void afterSave(String topic, ProgressDialog progress) {
        SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
        if (nextScreen() == NOTES.class) {
            database.execSQL("INSERT INTO work VALUES(?,?,?,?,?);", new Object[]{topic, getSharedPreferences("MyApp_Settings00xbn",
                    MODE_PRIVATE).getString("SUB", ""), "notes", timestamp, subjectField.getText().toString().replace("'", "")});
        }
        editor.putString("TOPIC_NAME", topic);
        editor.putString("WHAT", "SUBMIT");
        editor.commit();
        progress.dismiss();
        textToSpeech.speak("Content creation completed!", TextToSpeech.QUEUE_FLUSH, null);
        Toast.makeText(this, "Successfully completed!", Toast.LENGTH_LONG).show();
        startActivity(new Intent(this, nextScreen()));
        finish();
    }

    /** A reply that cannot be read is left in the edit field so it can be checked. */
    public void failed(String reply, Exception e, ProgressDialog progress) {
        progress.dismiss();
        Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
        editField.setText(reply);
    }

    @Override
    public void onInit(int status) {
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
        super.onBackPressed();
        startActivity(new Intent(this, MY_LIST2_TEACHERS.class));
        SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
        editor.putString("DAT", "");
        editor.commit();
    }

    @Override
    protected void onDestroy() {
        textToSpeech.shutdown();
        super.onDestroy();
    }
}
