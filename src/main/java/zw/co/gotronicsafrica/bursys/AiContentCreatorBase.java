package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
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
import app.ui2.StoragePathHelper;
import app.ui.TextFieldUtils;
import queue.QueueProvider;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * What the AI content creator screens AI_CONTENT_CREATOR_1, _1_INFANT, _1_INFANT_IMAGES,
 * _1_PICTURES3, _3, _3_IMAGES, _4_RANDOM, _4_Equations_auto_30, _AUTO, _AUTO_PDF_SUGGESTED_ANSWERS
 * and _AUTO_PDF_VERBS share, as their siblings do it: the form filled from the saved subject,
 * topic, grade and notes (DAT) with the earlier replies of the topic, the work2.db tables, the
 * subject picker, the PDF picker that adds a PDF's text to the notes, the history menu and the
 * chat-completions request. Each screen gives its layout and its request, and for a quiz the row
 * each question becomes.
 *
 * An auto screen (autoLimit above 0) counts its work rows for the subject when it opens: below the
 * limit it generates one second later, at the limit it hands over to the screen that goes on
 * with the next PDF.
 */
public abstract class AiContentCreatorBase extends AppCompatActivity implements TextToSpeech.OnInitListener {

    public static final String PREFS = "MyApp_Settings00xbn";
    /** Request code of the PDF picker started by a tap on the preview. */
    public static final int PICK_PDF = 222;

    public SQLiteDatabase database;
    public TextToSpeech tts;
    public String apiUrl = "https://api.deepseek.com/v1/chat/completions";
    public String[] imageNames;
    /** The last reply's content. */
    public String responseText;
    /** Work rows of this screen's kind for the subject, counted when the screen opens. */
    public int workCount;
    public File pdfFile;
    /** The progress shown while a request is out; closed with the screen if still open. */
    public ProgressDialog progress;

    /** The reply, wrapped as {"me": [...]}. */
    public EditText questionField;
    public EditText optionsField;
    public EditText notesField;
    public EditText topicField;
    public EditText subjectField;
    /** How many questions the prompt asks for. */
    public EditText totalField;
    public TextView button;
    public ImageView pdfPreview;

    /** The screen's own layout. */
    protected abstract int layoutResource();

    /** Builds and posts this screen's request. */
    protected abstract void generate();

    /** The exercise_number of this screen's work rows, which tells the lists which quiz opens. */
    protected abstract String exerciseNumber();

    /** Text between the LEARNING topic and the random number in the topic field. */
    protected String topicLabel() {
        return "  ASSIGNMENT: ";
    }

    /** The question count the form starts with: 6, or 6 to 12 on an auto screen. */
    protected String defaultTotal() {
        return autoLimit() > 0 ? RandomStrings.randomNumberString(7, 6) : "6";
    }

    /** Work rows per subject after which an auto screen stops; 0 for a screen driven by its button. */
    protected int autoLimit() {
        return 0;
    }

    /** Whether the screen generates by itself one second after it opens. */
    protected boolean autoStart() {
        return autoLimit() > 0;
    }

    /** The table that logs a finished topic of an auto screen, read by the screen that goes on. */
    protected String autoTable() {
        return null;
    }

    /** Where an auto screen goes when the subject has autoLimit work rows. */
    protected Class<?> autoNextScreen() {
        return MY_LIST2_TEACHERS.class;
    }

    /** The quiz screen that shows the saved questions of a screen driven by its button. */
    protected Class<?> quizScreen() {
        return MY_LIST2_TEACHERS.class;
    }

    /** Quiz titles of the four-option screens are upper case, as their quiz screens read them. */
    protected boolean upperCaseTitle() {
        return false;
    }

    /** The title under which the questions are saved; also the work row's name and TOPIC_NAME. */
    public String quizTitle() {
        String title = topicField.getText().toString();
        if (upperCaseTitle()) {
            title = title.toUpperCase(Locale.UK);
        }
        return title.replace("'", "’");
    }

    /**
     * The quizzz row (title, question, opt1, opt2, opt3, opt4, correct, picture) of one question of
     * the reply. Four options, with the notes in the picture column as the four-option quiz
     * screens show them.
     */
    protected Object[] quizRow(JSONObject item) throws JSONException {
        return new Object[]{
                quizTitle(),
                item.getString("question").replace("'", "’"),
                item.getString("option1").replace("'", "’"),
                item.getString("option2").replace("'", "’"),
                item.getString("option3").replace("'", "’"),
                item.getString("option4").replace("'", "’"),
                item.getString("correctAnswer").replace("'", "’"),
                item.getString("notes").replace("'", "’")};
    }

    /**
     * After the questions are saved: an auto screen opens again for the next assignment, any other
     * screen opens its quiz.
     */
    protected void quizSaved() {
        if (autoLimit() > 0) {
            startActivity(new Intent(this, getClass()));
        } else {
            startActivity(new Intent(this, quizScreen()));
        }
        finish();
    }

    /** The button of the "FILL IN ALL THE FIELDS" alert. */
    protected DialogInterface.OnClickListener alertButtonListener() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutResource());
        tts = new TextToSpeech(this, this);

        questionField = findViewById(R.id.question1);
        optionsField = findViewById(R.id.question_edit1);
        notesField = findViewById(R.id.notess);
        topicField = findViewById(R.id.topic);
        subjectField = findViewById(R.id.subject);
        totalField = findViewById(R.id.total);
        button = findViewById(R.id.button);
        pdfPreview = findViewById(R.id.tv);

        SharedPreferences prefs = getSharedPreferences(PREFS, MODE_PRIVATE);
        String learning = prefs.getString("LEARNING", "");
        String subject = prefs.getString("SUBJECT", "");
        String grade = prefs.getString("GRADE", "");
        String dat = prefs.getString("DAT", "");

        topicField.setText(learning + topicLabel() + RandomStrings.randomNumberString(1000000, 1));
        subjectField.setText(learning);
        totalField.setText(defaultTotal());

        openDatabase();

        // Earlier replies for the topic go into the notes, so the prompt asks for new questions.
        Cursor history = database.rawQuery("SELECT * FROM history where topic=?", new String[]{learning});
        if (history.getCount() == 0) {
            notesField.setText(subject + " for " + grade + "\n\n" + dat);
        } else {
            ArrayList<String> replies = new ArrayList<String>();
            for (history.moveToFirst(); !history.isAfterLast(); history.moveToNext()) {
                replies.add(history.getString(1) + "\n\n");
            }
            notesField.setText(subject + " for " + grade + "\n\n" + dat
                    + "\n\nCREATE NEW QUESTIONS DON'T  REPEAT THE QUIZ BELOW: \n\n"
                    + Arrays.toString(replies.toArray(new String[0])));
        }
        history.close();

        pdfPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(IntentUtils.createIntent(Intent.ACTION_GET_CONTENT, "application/pdf"), PICK_PDF);
            }
        });

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("WHAT", "SUBMIT");
        editor.commit();

        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");
        optionsField.setTypeface(font);
        questionField.setTypeface(font);

        subjectField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickSubject();
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextFieldUtils.matchesText(subjectField, "")) {
                    AlertDialog alert = DialogFactory.create(new AlertDialog.Builder(AiContentCreatorBase.this),
                            R.mipmap.ic_launcher, "Alert message", false, "FILL IN ALL THE FIELDS");
                    alert.setButton(DialogInterface.BUTTON_POSITIVE, "TRY AGAIN", alertButtonListener());
                    alert.show();
                } else {
                    generate();
                }
            }
        });

        if (autoLimit() > 0) {
            workCount = (int) DatabaseUtils.longForQuery(database,
                    "SELECT COUNT(*) FROM work where database_code=? and exercise_number=?",
                    new String[]{subjectField.getText().toString().replace("'", ""), exerciseNumber()});
            if (workCount >= autoLimit()) {
                // This topic is done: log it and hand over to the screen that takes the next one.
                SharedPreferences.Editor done = prefs.edit();
                done.putString("DAT", "");
                done.commit();
                Toast.makeText(this, prefs.getString("TOPIC_NAME", ""), Toast.LENGTH_SHORT).show();
                if (autoTable() != null) {
                    database.execSQL("INSERT INTO " + autoTable() + " VALUES(?);", new Object[]{topicField.getText().toString()});
                }
                startActivity(new Intent(this, autoNextScreen()));
                finish();
                return;
            }
        }
        if (autoStart()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing()) {
                        generate();
                    }
                }
            }, 1000);
        }
    }

    /** Opens work2.db where the other screens keep it and makes the tables these screens use. */
    public void openDatabase() {
        File file;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            file = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
        } else {
            file = new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db"));
        }
        file.getParentFile().mkdirs();
        database = SQLiteDatabase.openOrCreateDatabase(file, null);
        database.disableWriteAheadLogging();
        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS subjects(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS history(topic VARCHAR, notes VARCHAR);");
        if (autoTable() != null) {
            database.execSQL("CREATE TABLE IF NOT EXISTS " + autoTable() + "(number VARCHAR);");
        }
    }

    /** Lists the saved subjects (newest first); the one picked fills the subject field and CAT. */
    public void pickSubject() {
        Cursor cursor = database.rawQuery("SELECT * FROM subjects where topic='0'  order by date desc", null);
        if (cursor.getCount() == 0) {
            Toast.makeText(this, "No Subject found", Toast.LENGTH_LONG).show();
            cursor.close();
            return;
        }
        ArrayList<String> names = new ArrayList<String>();
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            names.add(cursor.getString(0));
        }
        cursor.close();
        final String[] subjects = names.toArray(new String[0]);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select Subject");
        builder.setSingleChoiceItems(subjects, 100, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                PrefsWriter2.savePair(getSharedPreferences(PREFS, MODE_PRIVATE).edit(), "CAT", subjects[which], "CAT2", "partial");
                subjectField.setText(subjects[which]);
            }
        });
        builder.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * The picked PDF is copied to new.pdf, its first page shown in the preview, its bytes and text
     * kept in GALLERY_BYTES and DATA, and its text added to the notes that go into the prompt.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_PDF || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            pdfFile = new File(getApplicationContext().getExternalFilesDir(null), "new.pdf");
        } else {
            pdfFile = new File(Environment.getExternalStorageDirectory(), "new.pdf");
        }
        try {
            byte[] buffer = new byte[1024];
            int read;
            try (InputStream input = getContentResolver().openInputStream(uri);
                 OutputStream output = new FileOutputStream(pdfFile)) {
                while ((read = input.read(buffer)) > 0) {
                    output.write(buffer, 0, read);
                }
            }
            // Files of 10 bytes or fewer hold no PDF.
            if (pdfFile.length() <= 10) {
                return;
            }

            ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY);
            PdfiumCore pdfiumCore = new PdfiumCore(this);
            Bitmap bitmap;
            try {
                PdfDocument document = pdfiumCore.newDocument(descriptor);
                try {
                    pdfiumCore.openPage(document, 0);
                    int width = pdfiumCore.getPageWidthPoint(document, 0);
                    int height = pdfiumCore.getPageHeightPoint(document, 0);
                    bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                    pdfiumCore.renderPageBitmap(document, bitmap, 0, 0, 0, width, height);
                } finally {
                    pdfiumCore.closeDocument(document);
                }
            } finally {
                descriptor.close();
            }
            pdfPreview.setImageBitmap(bitmap);

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (FileInputStream in = new FileInputStream(pdfFile)) {
                while ((read = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, read);
                }
            }

            StringBuilder text = new StringBuilder();
            try (PdfReader reader = new PdfReader(pdfFile.getPath())) {
                for (int page = 1; page <= reader.getNumberOfPages(); page++) {
                    text.append(new PdfTextExtractor(reader).getTextFromPage(page)).append("\n\n");
                }
            }

            SharedPreferences.Editor editor = getSharedPreferences(PREFS, MODE_PRIVATE).edit();
            editor.putString("GALLERY_BYTES", Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT));
            editor.putString("DATA", text.toString());
            editor.commit();
            notesField.append("\n\n" + text);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
        }
    }

    /** A progress dialog the reply listeners dismiss. */
    public ProgressDialog showProgress(String title, String message, boolean cancelable) {
        progress = ProgressDialog.show(this, title, message, false, cancelable);
        progress.show();
        return progress;
    }

    /** Records the assignment in work before the request goes out. */
    public void insertWork() {
        database.execSQL("INSERT INTO work VALUES(?,?,?,?,?);", new Object[]{
                quizTitle(),
                getSharedPreferences(PREFS, MODE_PRIVATE).getString("SUB", ""),
                exerciseNumber(),
                "que",
                subjectField.getText().toString().replace("'", "")});
    }

    /** The picture names under assets/images, as the prompts offer them. */
    public String imageList() {
        try {
            imageNames = getAssets().list("images");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Arrays.toString(imageNames);
    }

    public String apiKey() {
        return getSharedPreferences(PREFS, MODE_PRIVATE).getString("API", "YOUR_API_KEY");
    }

    public String country() {
        return getSharedPreferences(PREFS, MODE_PRIVATE).getString("COUNTRY", "");
    }

    /** The JSON template of one question, e.g. {"question": "", "option1": "", ...}. */
    public static String jsonTemplate(String... keys) {
        StringBuilder template = new StringBuilder("{\n\n");
        for (int i = 0; i < keys.length; i++) {
            template.append("\"").append(keys[i]).append("\": \"\"").append(i < keys.length - 1 ? ",\n\n" : "\n\n");
        }
        return template.append("}").toString();
    }

    /**
     * The quiz prompt of the siblings: the template, the count, the kind of questions, the
     * subject, topic and notes, local examples and the pictures on offer.
     */
    public String quizPrompt(String template, String kind, String extra) {
        return template + " fill in this Json array string create " + totalField.getText().toString() + " " + kind
                + " give me your correctAnswer in full don't repeat a question be creative and be a teacher get your questions  from  "
                + subjectField.getText().toString() + "\n\n" + topicField.getText().toString() + "\n\n"
                + notesField.getText().toString()
                + " \n\nGive brief notes include local " + country()
                + " examples e.g places names their culture but all related to the lesson so that students can have a deeper understanding and use we or us or our and as to represent the people of the country just like what local textbooks does."
                + extra
                + "The provided notes can help you create many different questions.don't add comments just fill JSON format provided.";
    }

    /** The chat-completions body: one user message holding the prompt. */
    public JSONObject chatBody(String prompt) {
        JSONObject body = new JSONObject();
        try {
            body.put("model", "deepseek-chat");
            JSONArray messages = new JSONArray();
            JSONObject message = new JSONObject();
            message.put("role", "user");
            message.put("content", prompt);
            messages.put(message);
            body.put("messages", messages);
        } catch (JSONException e) {
            Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
            throw new RuntimeException(e);
        }
        return body;
    }

    /** Sends a request with the siblings' 60-second timeout and one retry. */
    public void send(Request<?> request) {
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        QueueProvider.forContext(getApplicationContext()).add(request);
    }

    /** Records the work row and posts a quiz prompt whose reply SaveQuizListener saves. */
    public void requestQuiz(String prompt) {
        ProgressDialog progress = showProgress("STUDSYS AI",
                autoLimit() > 0 ? "Creating Assignments....." + (workCount + 1) : "Connecting.....", false);
        insertWork();
        send(new BearerRequest(apiUrl, chatBody(prompt), apiKey(),
                new SaveQuizListener(this, progress), new RequestErrorListener(this, progress)));
    }

    /** The model's text without a ```json fence around it. */
    public static String stripFence(String content) {
        String text = content.trim();
        if (text.startsWith("```")) {
            int lineEnd = text.indexOf('\n');
            text = lineEnd < 0 ? text.substring(3) : text.substring(lineEnd + 1);
            if (text.trim().endsWith("```")) {
                text = text.substring(0, text.lastIndexOf("```"));
            }
        }
        return text.trim();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.history, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.clear_history) {
            database.delete("history", null, null);
            Toast.makeText(this, "HISTORY DELETED", Toast.LENGTH_LONG).show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            int result = tts.setLanguage(Locale.UK);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
            }
        } else {
            Log.e("TTS", "Initilization Failed!");
        }
    }

    /** Back goes to the teachers' list and drops the notes passed in DAT. */
    @Override
    @SuppressLint("GestureBackNavigation")
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(this, MY_LIST2_TEACHERS.class));
        SharedPreferences.Editor editor = getSharedPreferences(PREFS, MODE_PRIVATE).edit();
        editor.putString("DAT", "");
        editor.commit();
    }

    /**
     * A screen driven by its button has DAT in its notes by now, so DAT is dropped; an auto screen
     * keeps it for the next assignment of the same PDF.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!autoStart()) {
            SharedPreferences.Editor editor = getSharedPreferences(PREFS, MODE_PRIVATE).edit();
            editor.putString("DAT", "");
            editor.commit();
        }
    }

    @Override
    public void onDestroy() {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
        if (tts != null) {
            tts.shutdown();
        }
        super.onDestroy();
    }

    /** Posts JSON with the bearer key and a JSON content type, as the siblings' requests do. */
    public static class BearerRequest extends JsonObjectRequest {
        public final String token;

        public BearerRequest(String url, JSONObject body, String token,
                             Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            super(Request.Method.POST, url, body, listener, errorListener);
            this.token = token;
        }

        @Override
        public Map<String, String> getHeaders() {
            Map<String, String> headers = new HashMap<String, String>();
            headers.put("Authorization", "Bearer " + token);
            headers.put("Content-Type", "application/json");
            return headers;
        }
    }

    /** A failed request: the progress closes, an alert and the error text show. */
    public static class RequestErrorListener implements Response.ErrorListener {
        public final AiContentCreatorBase activity;
        public final ProgressDialog progress;

        public RequestErrorListener(AiContentCreatorBase activity, ProgressDialog progress) {
            this.activity = activity;
            this.progress = progress;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            progress.dismiss();
            AlertDialog alert = DialogFactory.create(new AlertDialog.Builder(activity),
                    R.mipmap.ic_launcher, "Alert", false, "CONNECTION ERROR");
            alert.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            alert.show();
            Toast.makeText(activity, error.toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Saves a quiz reply: the content of choices[0].message is a JSON array of questions, each
     * saved as the screen's quizzz row, the whole reply kept in history for the topic; then the
     * screen's next step. A reply that does not parse is put in the notes to be seen.
     */
    public static class SaveQuizListener implements Response.Listener<JSONObject> {
        public final AiContentCreatorBase activity;
        public final ProgressDialog progress;

        public SaveQuizListener(AiContentCreatorBase activity, ProgressDialog progress) {
            this.activity = activity;
            this.progress = progress;
        }

        @Override
        public void onResponse(JSONObject response) {
            String reply = "";
            try {
                activity.responseText = response.getJSONArray("choices").getJSONObject(0)
                        .getJSONObject("message").getString("content");
                reply = stripFence(activity.responseText);
                String wrapped = "{\n\n\"me\": " + reply + "}";
                activity.questionField.setText(wrapped);
                SharedPreferences.Editor what = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
                what.putString("WHAT", "SUBMIT");
                what.commit();

                JSONArray questions = new JSONObject(wrapped).getJSONArray("me");
                for (int i = 0; i < questions.length(); i++) {
                    Object[] row = activity.quizRow(questions.getJSONObject(i));
                    activity.database.execSQL("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", row);
                }
                SharedPreferences.Editor editor = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
                editor.putString("TOPIC_NAME", activity.quizTitle());
                editor.putString("TEACHER", "Mr Doe");
                editor.putString("SUBJECT", activity.subjectField.getText().toString());
                editor.putString("MODULE", activity.subjectField.getText().toString());
                editor.putString("EXE", activity.exerciseNumber());
                editor.commit();
                activity.database.execSQL("INSERT INTO history VALUES(?,?);", new Object[]{
                        activity.subjectField.getText().toString().replace("'", "’"),
                        wrapped.replace("'", " ")});
                activity.tts.speak("Content creation completed!", TextToSpeech.QUEUE_FLUSH, null);
                progress.dismiss();
                activity.quizSaved();
            } catch (JSONException e) {
                e.printStackTrace();
                progress.dismiss();
                Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
                activity.notesField.setText("{\n\n\"me\":\n" + reply);
            }
        }
    }
}
