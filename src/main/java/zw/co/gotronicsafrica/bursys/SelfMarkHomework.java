package zw.co.gotronicsafrica.bursys;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.ui.DueDateClickListener;
import app.ui.GenerateClickListener;
import app.ui.OcrFailureListener;
import app.ui.OcrSuccessListener;
import app.ui.OpenCameraRunnable;
import app.ui.ReviewDialogShowListener;
import app.ui.SchoolNameCancelListener;
import app.ui.SchoolNameSaveListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import q5.c2_2;
import q5.f1_2;
import q5.f3_2;
import q5.h1_2;
import q5.j2_2;
import q5.j3_2;
import q5.k1_2;
import q5.n2_2;
import q5.t1_2;

import zw.co.gotronicsafrica.studsys66666.R;

public class SelfMarkHomework extends Activity {

    private static final int REQUEST_CAMERA = 2001;

    public static final String[] subjects = {
            "MATHEMATICS", "SOCIAL SCIENCE", "CHISHONA", "ISINDEBELE",
            "ENGLISH", "PHYSICAL EDUCATION AND ARTS", "SCIENCE AND TECHNOLOGY"
    };

    /**
     * Same colour as "#803932" in the review dialog (0x80=128, 0x39=57, 0x32=50).
     */
    public static final j5.e_2 maroonColor = new j5.e_2(128, 57, 50, 255);
    /**
     * 238 per channel matches #EEEEEE.
     */
    public static final j5.e_2 lightGrayColor = new j5.e_2(238, 238, 238, 255);
    public static final j5.e_2 borderGrayColor = new j5.e_2(200, 200, 200, 255);
    public static final j5.e_2 darkGrayColor = new j5.e_2(150, 150, 150, 255);

    public Spinner subjectSpinner;
    public EditText instructionsField;
    public EditText dateField;
    public EditText dueDateField;
    public EditText ocrField;
    public EditText countField;
    public ProgressBar progressBar;
    public Button generateButton;
    public TextView statusView;
    public TextView contextView;

    public z0.q_2 settingsStore;
    public ProgressDialog progressDialog;
    public f5.c_2 ocrClient;

    public Uri captureUri;

    public SharedPreferences prefs;

    public String schoolName = "";
    public String teacherName = "";
    public String className = "";
    public String gradeName = "";

    public q5.b_2 regularFont;
    public q5.b_2 boldFont;

    /**
     * After parsing, correctOption holds an option's text (compared ignoring case), or the raw
     * value if nothing matched.
     */
    public static class QuizQuestion {
        public String question;
        public String option1;
        public String option2;
        public String option3;
        public String option4;
        public String correctOption;
    }

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_homework);

        settingsStore = a1.p_2.a(this);
        prefs = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        ocrClient = f5.b_2.a(f5.d_2.c);

        subjectSpinner = findViewById(R.id.spSubject);
        instructionsField = findViewById(R.id.etInstructions);
        dateField = findViewById(R.id.etDate);
        dueDateField = findViewById(R.id.etDueDate);
        ocrField = findViewById(R.id.etOcr);
        countField = findViewById(R.id.etCount);
        progressBar = findViewById(R.id.progress);
        generateButton = findViewById(R.id.btnGenerate);
        statusView = findViewById(R.id.tvStatus);
        contextView = findViewById(R.id.tvContext);

        ArrayAdapter<String> subjectAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, subjects);
        subjectAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        subjectSpinner.setAdapter(subjectAdapter);

        View typeRow = findViewById(R.id.spType);
        if (typeRow != null) {
            typeRow.setVisibility(View.GONE);
        }

        // This must come after contextView is looked up, because it writes to it.
        refreshHeader();

        // If the stored subject is not in subjects, the spinner stays on its first item.
        String lastSubject = prefs.getString("HW_LAST_SUBJECT", "SOCIAL SCIENCE");
        if (lastSubject != null && !lastSubject.isEmpty()) {
            for (int i = 0; i < subjectSpinner.getCount(); i++) {
                if (lastSubject.equals(String.valueOf(subjectSpinner.getItemAtPosition(i)))) {
                    subjectSpinner.setSelection(i);
                    break;
                }
            }
        }

        instructionsField.setHint("Exercise title (AI suggests one)");
        instructionsField.setText(prefs.getString("HW_LAST_TITLE", ""));
        countField.setText(prefs.getString("HW_LAST_COUNT", ""));
        countField.setHint("default 5");

        String today = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(new Date());
        dateField.setText(today);

        // Calendar handles month and year rollover. For example, 28 Feb plus 7 days gives 07 Mar
        // in a non-leap year.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, 7);
        String nextWeek = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(calendar.getTime());
        dueDateField.setText(nextWeek);

        dueDateField.setOnClickListener(new DueDateClickListener(this));

        // The button starts disabled. The exception path in onActivityResult is the place shown
        // here that enables it.
        generateButton.setEnabled(false);
        generateButton.setOnClickListener(new GenerateClickListener(this));

        // An empty name, "LOCAL CONTENT" or "SCHOOL" (ignoring case) counts as unset. "SCHOOL" is
        // also the placeholder refreshHeader shows. The camera opens only after a name is saved,
        // through OpenCameraRunnable.
        String school = trimOrEmpty(prefs.getString("SCHOOL", ""));
        boolean missing = school.isEmpty() || "LOCAL CONTENT".equalsIgnoreCase(school) || "SCHOOL".equalsIgnoreCase(school);
        if (missing) {
            promptSchoolName(new OpenCameraRunnable(this));
        } else {
            requestCameraAccess();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Errors from closing the OCR client are ignored, so they cannot interrupt
            // destruction.
            if (ocrClient != null) {
                ocrClient.close();
            }
        } catch (Exception ignored) {
        }
    }

    // ── Camera ─────────────────────────────────────────────────────────────────

    public final void requestCameraAccess() {
        // Below API 23 the permission is granted at install, so the camera opens directly.
        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission("android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{"android.permission.CAMERA"}, 101);
        } else {
            launchCamera();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 101 must match the one in requestCameraAccess. A denial, or an empty result
        // from a cancelled request, closes the screen.
        if (requestCode == 101 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            launchCamera();
        } else {
            finish();
        }
    }

    public final void launchCamera() {
        try {
            File photoDir = new File(getExternalFilesDir(null), "Homework/captures");
            if (!photoDir.exists()) {
                photoDir.mkdirs();
            }
            // The millisecond timestamp gives each capture its own file.
            File photoFile = new File(photoDir, "quiz_" + System.currentTimeMillis() + ".jpg");
            // The authority must match the FileProvider declared for this package. captureUri is
            // kept because the photo is read back from it, not from the result intent.
            captureUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", photoFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
            // These flags let the camera app write the photo through the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (Exception e) {
            showToast("Camera failed: " + e.getMessage());
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        // A cancelled capture or a lost URI closes the screen instead of running OCR on nothing.
        if (resultCode != RESULT_OK || captureUri == null) {
            finish();
            return;
        }
        setStatus("🔎  Reading page…", R.color.textPrimary, true);
        generateButton.setEnabled(false);
        try {
            d5.a_2 source = d5.a_2.a(this, captureUri);
            w3.r_2 ocrTask = ocrClient.s0(source);
            OcrSuccessListener successListener = new OcrSuccessListener(this);
            Executor mainExecutor = w3.g_2.a;
            // register the success listener on the main-thread executor
            ocrTask.b.a(new w3.n_2<>(mainExecutor, successListener));
            ocrTask.i();
            ocrTask.a(new OcrFailureListener(this, 0));
        } catch (Exception e) {
            setStatus("⚠  OCR failed", R.color.error, false);
            generateButton.setEnabled(true);
        }
    }

    // ── School name ───────────────────────────────────────────────────────────

    public static String trimOrEmpty(String s) {
        return s == null ? "" : s.trim();
    }

    public final void promptSchoolName(Runnable onReady) {
        EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        input.setHint("e.g. KUWADZANA 3 PRIMARY SCHOOL");
        String existing = trimOrEmpty(prefs.getString("SCHOOL", ""));
        // Placeholder names are not pre-filled, so the teacher has to type a real one.
        if (!existing.isEmpty() && !"LOCAL CONTENT".equalsIgnoreCase(existing) && !"SCHOOL".equalsIgnoreCase(existing)) {
            input.setText(existing);
        }

        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setPadding(44, 24, 44, 10);

        TextView message = new TextView(this);
        message.setText("The school name appears on every generated PDF. Enter the school's full name.");
        message.setTextSize(12);
        message.setTextColor(Color.parseColor("#5A5A5A"));
        message.setPadding(0, 0, 0, 12);
        container.addView(message);
        container.addView(input);

        // The dialog cannot be dismissed by tapping outside it. SAVE or CANCEL must decide the
        // outcome.
        new AlertDialog.Builder(this)
                .setTitle("SCHOOL NAME REQUIRED")
                .setView(container)
                .setCancelable(false)
                .setPositiveButton("SAVE", new SchoolNameSaveListener(this, input, onReady))
                .setNegativeButton("CANCEL", new SchoolNameCancelListener(this))
                .show();
    }

    // ── Header ────────────────────────────────────────────────────────────────

    public final void refreshHeader() {
        schoolName = trimOrEmpty(prefs.getString("SCHOOL", ""));
        // The TEACHER fallback applies only when ASSESS_LAST_TEACHER is absent. A stored empty
        // value skips it and ends as the "TEACHER" placeholder.
        teacherName = trimOrEmpty(prefs.getString("ASSESS_LAST_TEACHER", prefs.getString("TEACHER", "")));
        className = trimOrEmpty(prefs.getString("FILTER_LAST_CLASS", ""));
        gradeName = trimOrEmpty(prefs.getString("FILTER_LAST_GRADE", ""));

        // These placeholders mean fields are never empty in the header or the PDF. saveAndBuild
        // checks for "—".
        if (schoolName.isEmpty()) schoolName = "SCHOOL";
        if (teacherName.isEmpty()) teacherName = "TEACHER";
        if (gradeName.isEmpty()) gradeName = "Grade 5–7";
        if (className.isEmpty()) className = "—";

        contextView.setText("👤 " + teacherName + "   •   🎓 " + className + "   •   📚 " + gradeName);
    }

    // ── Quiz response parsing ─────────────────────────────────────────────────

    public final Object[] parseQuizResponse(JSONObject response) throws Exception {
        // Only choices[0].message.content is read. A missing key or an empty choices array throws
        // JSONException to the caller.
        JSONArray choices = response.getJSONArray("choices");
        JSONObject firstChoice = choices.getJSONObject(0);
        JSONObject message = firstChoice.getJSONObject("message");
        String content = message.getString("content").trim();

        // Strips a Markdown code fence around the payload. For example, "```json\n[...]\n```"
        // becomes "[...]". Content that does not start with a fence is left untouched, even if a
        // fence appears later.
        if (content.startsWith("```")) {
            content = content.replaceFirst("^```[a-zA-Z]*\\s*", "");
            content = content.replaceFirst("\\s*```$", "");
            content = content.trim();
        }

        JSONArray array;
        String quizTitle = "QUIZ EXERCISE";

        // Two shapes are accepted. An object supplies "title" and "questions". A bare array
        // supplies the questions and keeps the default title.
        if (content.startsWith("{")) {
            JSONObject object = new JSONObject(content);
            quizTitle = object.optString("title", "QUIZ EXERCISE");
            array = object.getJSONArray("questions");
        } else {
            array = new JSONArray(content);
        }

        List<QuizQuestion> questions = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject questionObject = array.getJSONObject(i);
            QuizQuestion question = new QuizQuestion();
            question.question = questionObject.optString("question", "").trim();
            question.option1 = questionObject.optString("opt1", "").trim();
            question.option2 = questionObject.optString("opt2", "").trim();
            question.option3 = questionObject.optString("opt3", "").trim();
            question.option4 = questionObject.optString("opt4", "").trim();

            // The answer is stored as option text, not a letter. Text equal to any option
            // (ignoring case) wins over the letter mapping, so an option literally reading "B" is
            // matched as text first. A value that is neither an option nor A–D is kept as is, and
            // an empty value stays empty.
            String correct = questionObject.optString("correct", "").trim();
            if (!correct.isEmpty() &&
                    !correct.equalsIgnoreCase(question.option1) &&
                    !correct.equalsIgnoreCase(question.option2) &&
                    !correct.equalsIgnoreCase(question.option3) &&
                    !correct.equalsIgnoreCase(question.option4)) {
                // fallback: map A/B/C/D letter to actual option text
                if (correct.equalsIgnoreCase("A")) {
                    correct = question.option1;
                } else if (correct.equalsIgnoreCase("B")) {
                    correct = question.option2;
                } else if (correct.equalsIgnoreCase("C")) {
                    correct = question.option3;
                } else if (correct.equalsIgnoreCase("D")) {
                    correct = question.option4;
                }
            }

            question.correctOption = correct;
            questions.add(question);
        }

        // An empty list is an error, so callers always get at least one question. An element that
        // is not an object makes getJSONObject throw before this point.
        if (questions.isEmpty()) {
            throw new Exception("AI returned no questions");
        }
        // Index 0 holds the title as a String, and index 1 holds the List<QuizQuestion>.
        return new Object[]{quizTitle, questions};
    }

    // ── Review Dialog ─────────────────────────────────────────────────────────

    public final void showReviewDialog(
            List<QuizQuestion> questions,
            String subject,
            String issued,
            String submitBy,
            String title,
            boolean editMode
    ) {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(24, 16, 24, 8);

        TextView hint = new TextView(this);
        hint.setText(editMode
                ? "No internet available. Type the questions below. Each question needs 4 options + 1 correct."
                : "Review the quiz. Fix wording, change options, or mark a different correct answer. Tap PREVIEW to test it.");
        hint.setTextSize(11);
        hint.setTextColor(Color.parseColor("#5A5A5A"));
        hint.setLineSpacing(1.1f, 1.1f);
        hint.setPadding(0, 0, 0, 10);
        layout.addView(hint);

        TextView titleLabel = new TextView(this);
        titleLabel.setText("EXERCISE TITLE");
        titleLabel.setTextSize(10);
        titleLabel.setTextColor(Color.parseColor("#803932"));
        titleLabel.setTypeface(null, Typeface.BOLD);
        titleLabel.setPadding(0, 8, 0, 2);
        layout.addView(titleLabel);

        EditText titleField = new EditText(this);
        titleField.setText(title);
        titleField.setTextSize(13);
        titleField.setHint("e.g. PHOTOSYNTHESIS");
        titleField.setBackgroundColor(Color.parseColor("#F5F5F5"));
        titleField.setPadding(16, 12, 16, 12);
        layout.addView(titleField);

        // These three lists are parallel. Entry i in each belongs to question i, and
        // ReviewDialogShowListener receives all of them together.
        ArrayList<EditText> questionEdits = new ArrayList<>();
        ArrayList<EditText[]> optionEdits = new ArrayList<>();
        ArrayList<Spinner> correctSpinners = new ArrayList<>();

        for (int i = 0; i < questions.size(); i++) {
            QuizQuestion question = questions.get(i);

            TextView qNumber = new TextView(this);
            qNumber.setText("Q" + (i + 1));
            qNumber.setTextSize(11);
            qNumber.setTextColor(Color.parseColor("#803932"));
            qNumber.setTypeface(null, Typeface.BOLD);
            qNumber.setPadding(0, 12, 0, 2);
            layout.addView(qNumber);

            EditText questionEdit = new EditText(this);
            questionEdit.setText(question.question);
            questionEdit.setTextSize(12);
            questionEdit.setHint("Type question " + (i + 1) + "…");
            questionEdit.setGravity(Gravity.TOP | Gravity.START);
            questionEdit.setMinLines(2);
            questionEdit.setBackgroundColor(Color.parseColor("#F5F5F5"));
            questionEdit.setPadding(16, 12, 16, 12);
            layout.addView(questionEdit);
            questionEdits.add(questionEdit);

            EditText[] options = new EditText[4];
            String[] letters = {"A", "B", "C", "D"};
            String[] optValues = {question.option1, question.option2, question.option3, question.option4};

            for (int j = 0; j < 4; j++) {
                EditText optionEdit = new EditText(this);
                optionEdit.setText(optValues[j]);
                optionEdit.setTextSize(12);
                optionEdit.setHint("Option " + letters[j]);
                optionEdit.setBackgroundColor(Color.parseColor("#F5F5F5"));
                optionEdit.setPadding(16, 8, 16, 8);
                LinearLayout.LayoutParams optionParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                optionParams.topMargin = 4;
                optionEdit.setLayoutParams(optionParams);
                layout.addView(optionEdit);
                options[j] = optionEdit;
            }
            optionEdits.add(options);

            TextView correctLabel = new TextView(this);
            correctLabel.setText("Correct option");
            correctLabel.setTextSize(10);
            correctLabel.setTextColor(Color.parseColor("#2E7D32"));
            correctLabel.setPadding(0, 8, 0, 2);
            layout.addView(correctLabel);

            Spinner correctSpinner = new Spinner(this);
            ArrayAdapter<String> correctAdapter = new ArrayAdapter<>(
                    this,
                    android.R.layout.simple_spinner_item,
                    new String[]{"A", "B", "C", "D"}
            );
            correctAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            correctSpinner.setAdapter(correctAdapter);

            // Maps the stored answer text back to a letter. The first option that matches
            // (ignoring case) wins, so duplicate option texts select the earlier one. A null,
            // empty or unmatched answer leaves the spinner on A.
            int index = 0;
            if (question.correctOption != null) {
                if (question.correctOption.equalsIgnoreCase(question.option1)) {
                    index = 0;
                } else if (question.correctOption.equalsIgnoreCase(question.option2)) {
                    index = 1;
                } else if (question.correctOption.equalsIgnoreCase(question.option3)) {
                    index = 2;
                } else if (question.correctOption.equalsIgnoreCase(question.option4)) {
                    index = 3;
                }
            }
            correctSpinner.setSelection(index);
            layout.addView(correctSpinner);
            correctSpinners.add(correctSpinner);

            View separator = new View(this);
            LinearLayout.LayoutParams separatorParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    8
            );
            separator.setLayoutParams(separatorParams);
            layout.addView(separator);
        }

        ScrollView scroller = new ScrollView(this);
        scroller.addView(layout);

        // The buttons get no click handler here. The dialog, the fields and the lists are handed
        // to ReviewDialogShowListener, which runs once the dialog is shown.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle((editMode ? "ADD QUIZ QUESTIONS (" : "EDIT QUIZ QUESTIONS (") + questions.size() + ")")
                .setView(scroller)
                .setCancelable(false)
                .setPositiveButton("SAVE & BUILD", null)
                .setNeutralButton("PREVIEW", null)
                .setNegativeButton("CANCEL", null)
                .create();

        dialog.setOnShowListener(new ReviewDialogShowListener(this, questions, questionEdits, optionEdits,
                correctSpinners, dialog, titleField, editMode, subject, issued, submitBy));

        dialog.show();
    }

    // ── Save to database and build PDF ────────────────────────────────────────

    public final void saveAndBuild(
            List<QuizQuestion> questions,
            String subject,
            String issued,
            String submitBy,
            String title,
            AlertDialog dialog
    ) {
        // Every quiz saved here gets exercise number 4. The same value goes to the database, the
        // preferences, the PDF and the embedded JSON.
        int exerciseNumber = 4;
        try {
            // "—" is the placeholder refreshHeader sets when no class is stored. It must not be
            // saved as a class, so it becomes "DEFAULT".
            String room = (className == null || className.isEmpty() || "—".equals(className))
                    ? "DEFAULT"
                    : className;
            List<String> classes = Collections.singletonList(room);

            // Rows are written before the PDF is built. If buildPdf throws, the saved rows remain,
            // and the dialog stays open because it is dismissed only after the PDF exists.
            int savedCount = saveQuizToDatabase(title, teacherName, exerciseNumber, issued, classes, questions);
            if (savedCount <= 0) {
                showToast("Save failed.");
                return;
            }

            prefs.edit()
                    .putString("NUMROWS", String.valueOf(exerciseNumber))
                    .putString("TOPIC_NAME", title.toUpperCase(Locale.UK))
                    .putString("EXERCISE_NUMBER", String.valueOf(exerciseNumber))
                    .apply();

            File pdfFile = buildPdf(subject, issued, submitBy, title, exerciseNumber, classes, questions);

            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

            showToast(savedCount + " question" + (savedCount == 1 ? "" : "s") + " saved (Exercise " + exerciseNumber + ")");
            // This call finishes this activity, so it comes last.
            openPdfPreview(pdfFile);

        } catch (Exception e) {
            showToast("Save/PDF failed: " + e.getMessage());
            Log.e("SelfMarkHomework", "saveAndBuild", e);
        }
    }

    // ── Database ──────────────────────────────────────────────────────────────

    public final int saveQuizToDatabase(
            String topicName,
            String teacherName,
            int exerciseNumber,
            String dateDue,
            List<String> classes,
            List<QuizQuestion> questions
    ) {
        File databaseFile = getDatabaseFile(this);
        if (databaseFile.getParentFile() != null) {
            databaseFile.getParentFile().mkdirs();
        }

        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(databaseFile, null);
        try {
            database.execSQL("CREATE TABLE IF NOT EXISTS quizzz(title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
            database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");

            // The deletes and inserts commit together. Saving the same title again replaces its
            // questions and work rows rather than adding duplicates, and any failure rolls all of
            // it back.
            database.beginTransaction();
            try {
                database.execSQL("DELETE FROM quizzz WHERE title=?", new Object[]{topicName});
                database.execSQL("DELETE FROM work WHERE name=?", new Object[]{topicName});

                // An empty list still commits the deletes for this title and returns 0.
                for (QuizQuestion question : questions) {
                    database.execSQL(
                            "INSERT INTO quizzz(title,question,opt1,opt2,opt3,opt4,correct,picture) VALUES(?,?,?,?,?,?,?,?)",
                            new Object[]{
                                    topicName,
                                    question.question,
                                    question.option1,
                                    question.option2,
                                    question.option3,
                                    question.option4,
                                    question.correctOption,
                                    ""
                            }
                    );
                }

                String exercise = String.valueOf(exerciseNumber);
                // One work row is written per class. The class name goes into database_code, and
                // the exercise number is stored as text.
                for (String className : classes) {
                    database.execSQL(
                            "INSERT INTO work(name,teacher,exercise_number,date,database_code) VALUES(?,?,?,?,?)",
                            new Object[]{topicName, teacherName, exercise, dateDue, className}
                    );
                }

                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            return questions.size();
        } finally {
            database.close();
        }
    }

    public static File getDatabaseFile(Context context) {
        // From Android 10 the app-specific external directory is used. Older versions use the
        // shared external storage root. The relative path is the same in both cases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return new File(context.getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
        }
        return new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/work2.db");
    }

    // ── PDF Preview ───────────────────────────────────────────────────────────

    public final void openPdfPreview(File pdfFile) {
        Uri pdfUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", pdfFile);
        Intent previewIntent = new Intent(this, PdfPreview.class);
        previewIntent.putExtra("pdf_uri", pdfUri.toString());
        previewIntent.putExtra("pdf_name", pdfFile.getName());
        startActivity(previewIntent);
        finish();
    }

    // ── Status / UI helpers ───────────────────────────────────────────────────

    public final void setStatus(String text, int colorRes, boolean indeterminate) {
        statusView.setText(text);
        statusView.setTextColor(getResources().getColor(colorRes));
        progressBar.setVisibility(indeterminate ? View.VISIBLE : View.GONE);
    }

    public final void showProgress(String message) {
        // A second dialog is never stacked. If one is already showing, the new message is not
        // applied.
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = ProgressDialog.show(this, null, message, true, false);
        }
    }

    public final void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public final void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    // ── PDF Builder ───────────────────────────────────────────────────────────

    public final q5.b_2 loadFont(String assetName) {
        try {
            // This first tries the asset path directly. If that throws, the asset is copied to the
            // cache and loaded from a file path.
            return q5.b_2.d("assets/" + assetName, "Identity-H", true);
        } catch (Throwable ignored) {
            try {
                // copy the font asset into the cache so it can be loaded from a file path
                File cacheFile = new File(getCacheDir(), "pdf_font_" + assetName.replace('/', '_'));
                // An existing non-empty copy is reused. A zero-length file is copied again.
                if (!cacheFile.exists() || cacheFile.length() == 0) {
                    InputStream assetStream = getAssets().open(assetName);
                    try {
                        FileOutputStream outputStream = new FileOutputStream(cacheFile);
                        try {
                            byte[] buffer = new byte[8192];
                            int bytesRead;
                            while ((bytesRead = assetStream.read(buffer)) > 0) {
                                outputStream.write(buffer, 0, bytesRead);
                            }
                        } finally {
                            outputStream.close();
                        }
                    } finally {
                        assetStream.close();
                    }
                }
                return q5.b_2.d(cacheFile.getAbsolutePath(), "Identity-H", true);
            } catch (Throwable ignoredAgain) {
                // Null means neither route worked, and callers must handle it.
                return null;
            }
        }
    }

    public static j5.n_2 createTextStyle(
            q5.b_2 baseFont,
            float size,
            int style,
            j5.e_2 color
    ) {
        if (baseFont != null) {
            return new j5.n_2(baseFont, size, style, color);
        }
        return new j5.n_2(3, size, style, color);
    }

    public static void addInfoRows(
            n2_2 table,
            String label1,
            String value1,
            String label2,
            String value2,
            j5.n_2 labelStyle,
            j5.n_2 valueStyle
    ) {
        // Each call appends four cells, which fill exactly one row of the four-column infoTable.
        // Null values are printed as empty text.
        j2_2 l1 = new j2_2(new j5.g0_2(label1, labelStyle));
        l1.Z = lightGrayColor;
        l1.h0 = borderGrayColor;
        l1.P(6.0F);

        j2_2 v1 = new j2_2(new j5.g0_2(value1 == null ? "" : value1, valueStyle));
        v1.h0 = borderGrayColor;
        v1.P(6.0F);

        j2_2 l2 = new j2_2(new j5.g0_2(label2, labelStyle));
        l2.Z = lightGrayColor;
        l2.h0 = borderGrayColor;
        l2.P(6.0F);

        j2_2 v2 = new j2_2(new j5.g0_2(value2 == null ? "" : value2, valueStyle));
        v2.h0 = borderGrayColor;
        v2.P(6.0F);

        table.a(l1);
        table.a(v1);
        table.a(l2);
        table.a(v2);
    }

    public final File buildPdf(
            String subject,
            String issued,
            String submitBy,
            String title,
            int exercise,
            List<String> classes,
            List<QuizQuestion> questions
    ) throws IOException, JSONException {
        File dir = new File(getExternalFilesDir(null), "Bursys Database/Homework");
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // Only letters, digits, spaces, underscores and hyphens are kept. For example, "Plants:
        // Part 1/2" gives "Quiz - Plants Part 12". A title made only of symbols gives "Quiz - ".
        String baseName = "Quiz - " + (title.isEmpty() ? "Quiz" : title.replaceAll("[^A-Za-z0-9 _\\-]", "").trim());
        File file = new File(dir, baseName + ".pdf");
        // Existing files are never overwritten. The second copy is "... (2).pdf", then "(3)", and
        // so on.
        int counter = 2;
        while (file.exists()) {
            file = new File(dir, baseName + " (" + counter + ").pdf");
            counter++;
        }

        // Either font may come back null, and createTextStyle then falls back to its other
        // constructor.
        regularFont = loadFont("fonts/poppins.light.ttf");
        boldFont = loadFont("fonts/Poppins-Bold.ttf");

        j5.j_2 document = new j5.j_2();
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        j3_2 writer = j3_2.E(document, fileOutputStream);
        document.c(j5.f0_2.b);
        document.a(50.0F, 50.0F, 55.0F, 55.0F);
        document.d();

        j5.n_2 titleStyle = createTextStyle(boldFont, 16.0F, 1, j5.e_2.f);
        j5.n_2 subtitleStyle = createTextStyle(boldFont, 13.0F, 1, maroonColor);
        j5.n_2 normalStyle = createTextStyle(regularFont, 10.0F, 0, j5.e_2.e);
        j5.n_2 instructionStyle = createTextStyle(regularFont, 9.0F, 0, j5.e_2.d);
        j5.n_2 labelTextStyle = createTextStyle(boldFont, 9.0F, 1, j5.e_2.f);
        j5.n_2 labelValueStyle = createTextStyle(regularFont, 9.0F, 0, j5.e_2.f);
        j5.n_2 questionNumberStyle = createTextStyle(boldFont, 11.0F, 1, j5.e_2.f);
        j5.n_2 questionTextStyle = createTextStyle(regularFont, 11.0F, 0, j5.e_2.f);
        j5.n_2 optionTextStyle = createTextStyle(regularFont, 10.0F, 0, j5.e_2.f);
        j5.n_2 bottomLeftStyle = createTextStyle(boldFont, 9.0F, 1, maroonColor);
        j5.n_2 bottomRightStyle = createTextStyle(regularFont, 8.0F, 0, j5.e_2.d);

        j5.g0_2 schoolParagraph = new j5.g0_2(schoolName.toUpperCase(Locale.US), titleStyle);
        schoolParagraph.Z = 1;
        schoolParagraph.e0 = 2.0F;
        document.b(schoolParagraph);

        j5.g0_2 examinationTitleParagraph = new j5.g0_2("SELF-MARK EXERCISE", subtitleStyle);
        examinationTitleParagraph.Z = 1;
        examinationTitleParagraph.e0 = 2.0F;
        document.b(examinationTitleParagraph);

        j5.g0_2 wrapParagraph = new j5.g0_2(
                title.toUpperCase(Locale.US) + "   •   " + subject + "   •   Exercise " + exercise,
                normalStyle
        );
        wrapParagraph.Z = 1;
        wrapParagraph.e0 = 2.0F;
        document.b(wrapParagraph);

        j5.g0_2 gradeParagraph = new j5.g0_2(gradeName.toUpperCase(Locale.US), normalStyle);
        gradeParagraph.Z = 1;
        gradeParagraph.e0 = 10.0F;
        document.b(gradeParagraph);

        n2_2 headerTable = new n2_2(1);
        headerTable.f0 = 100.0F;
        j2_2 dividerCell = new j2_2(new j5.g0_2(" "));
        dividerCell.a0 = 2;
        dividerCell.h0 = darkGrayColor;
        dividerCell.c0 = 0.5F;
        dividerCell.M(2.0F);
        headerTable.a(dividerCell);
        document.b(headerTable);
        document.b(new j5.g0_2("\n"));

        n2_2 infoTable = new n2_2(4);
        infoTable.f0 = 100.0F;
        // There is one weight per column, so the array length must stay equal to the table's 4
        // columns.
        infoTable.L(new float[]{1.2F, 2.3F, 1.3F, 2.2F});

        String teacher = teacherName;
        StringBuilder classNames = new StringBuilder();
        for (String name : classes) {
            if (classNames.length() > 0) {
                classNames.append(", ");
            }
            classNames.append(name);
        }

        addInfoRows(infoTable, "TEACHER", teacher, "CLASS", classNames.toString(), labelTextStyle, labelValueStyle);
        addInfoRows(infoTable, "SUBJECT", subject, "GRADE", gradeName, labelTextStyle, labelValueStyle);
        addInfoRows(infoTable, "ISSUED", issued, "SUBMIT BY", submitBy, labelTextStyle, labelValueStyle);
        document.b(infoTable);
        document.b(new j5.g0_2("\n"));

        j5.g0_2 instructionParagraph = new j5.g0_2(
                "INSTRUCTIONS:  Circle the correct option (A, B, C or D) for each question.",
                instructionStyle
        );
        instructionParagraph.e0 = 10.0F;
        document.b(instructionParagraph);

        int questionNumber = 1;
        for (QuizQuestion question : questions) {
            j5.g0_2 questionParagraph = new j5.g0_2();
            questionParagraph.E(15.0F);
            questionParagraph.d0 = 8.0F;
            questionParagraph.e0 = 2.0F;
            questionParagraph.add(new j5.g_2(questionNumber + ".   ", questionNumberStyle));
            questionParagraph.add(new j5.g_2(question.question, questionTextStyle));
            document.b(questionParagraph);

            String[] options = {question.option1, question.option2, question.option3, question.option4};
            String[] letters = {"A", "B", "C", "D"};
            for (int j = 0; j < 4; j++) {
                j5.g0_2 optionParagraph = new j5.g0_2();
                optionParagraph.E(14.0F);
                optionParagraph.a0 = 20.0F;
                optionParagraph.e0 = 2.0F;
                optionParagraph.add(new j5.g_2("( " + letters[j] + " )  ", questionNumberStyle));
                // A null option prints as an empty line, so every question always shows A–D.
                optionParagraph.add(new j5.g_2(options[j] == null ? "" : options[j], optionTextStyle));
                document.b(optionParagraph);
            }

            document.b(new j5.g0_2("\n"));
            questionNumber++;
        }

        n2_2 footerTable = new n2_2(1);
        footerTable.f0 = 100.0F;
        j2_2 footerDivider = new j2_2(new j5.g0_2(" "));
        footerDivider.a0 = 1;
        footerDivider.h0 = darkGrayColor;
        footerDivider.c0 = 0.5F;
        footerDivider.M(2.0F);
        footerTable.a(footerDivider);

        document.b(new j5.g0_2("\n"));
        document.b(footerTable);

        j5.g0_2 bottomLeft = new j5.g0_2("Generated using STUDSYS", bottomLeftStyle);
        bottomLeft.Z = 1;
        bottomLeft.d0 = 6.0F;
        document.b(bottomLeft);

        j5.g0_2 bottomRight = new j5.g0_2(
                "Open this PDF with the STUDSYS app to import the quiz into the database.",
                bottomRightStyle
        );
        bottomRight.Z = 1;
        document.b(bottomRight);

        // The keys match the ones parseQuizResponse reads (question, opt1–opt4, correct) and the
        // quizzz columns, so the embedded quiz can be read back with the same field names. If a
        // put throws, the warning is logged and whatever was already added is still embedded.
        JSONObject embeddedJson = new JSONObject();
        try {
            embeddedJson.put("version", 1);
            embeddedJson.put("type", "STUDSYS_QUIZ");
            embeddedJson.put("exercise_number", String.valueOf(exercise));
            // Locale.US keeps the timestamp digits and separators ASCII whatever the device locale
            // is.
            embeddedJson.put("generated_at", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date()));
            embeddedJson.put("school", schoolName);
            embeddedJson.put("teacher", teacherName);
            embeddedJson.put("grade", gradeName);
            embeddedJson.put("subject", subject);
            embeddedJson.put("title", title);
            embeddedJson.put("issued", issued);
            embeddedJson.put("submit_by", submitBy);

            JSONArray classArray = new JSONArray();
            for (String className : classes) {
                classArray.put(className);
            }
            embeddedJson.put("classes", classArray);

            JSONArray questionArray = new JSONArray();
            for (QuizQuestion question : questions) {
                JSONObject questionObject = new JSONObject();
                questionObject.put("question", question.question);
                questionObject.put("opt1", question.option1);
                questionObject.put("opt2", question.option2);
                questionObject.put("opt3", question.option3);
                questionObject.put("opt4", question.option4);
                questionObject.put("correct", question.correctOption);
                questionObject.put("picture", "");
                questionArray.put(questionObject);
            }
            embeddedJson.put("questions", questionArray);
        } catch (Exception e) {
            Log.w("SelfMarkHomework", "json build: " + e.getMessage());
        }

        // embed the quiz JSON as an attachment and register it under a unique name
        k1_2 embeddedSpec = k1_2.U(writer, null, "quiz.json", embeddedJson.toString(2).getBytes("UTF-8"));
        f1_2 pdfFileWriter = writer.W;
        c2_2 descriptionKey = c2_2.F1;
        f3_2 fileSpecName = (f3_2) embeddedSpec.E(descriptionKey);
        String namedObjectKey;
        if (fileSpecName == null) {
            namedObjectKey = "";
        } else {
            namedObjectKey = h1_2.d(fileSpecName.q(), null);
        }
        embeddedSpec.Q(descriptionKey, new f3_2(namedObjectKey, "UnicodeBig"));
        if (namedObjectKey.length() == 0) {
            namedObjectKey = "Unnamed";
        }

        // use PDF encoding when every character is representable, otherwise UTF-16
        boolean pdfEncodable = true;
        for (int index = 0; index < namedObjectKey.length(); index++) {
            char ch = namedObjectKey.charAt(index);
            if (ch >= '\u0080' && (ch <= '\u00a0' || ch > '\u00ff') && !h1_2.d.b(ch)) {
                pdfEncodable = false;
                break;
            }
        }
        String namedKey = h1_2.d(pdfEncodable ? h1_2.c(namedObjectKey, "PDF") : h1_2.c(namedObjectKey, "UnicodeBig"), null);

        // Each candidate is built from the base key, not the previous candidate. If "quiz.json"
        // and "quiz.json 1" are taken, the result is "quiz.json 2", never "quiz.json 1 2".
        int suffix = 0;
        while (pdfFileWriter.K0.containsKey(namedKey)) {
            suffix++;
            String candidate = namedObjectKey + " " + suffix;
            boolean candidateEncodable = true;
            for (int index = 0; index < candidate.length(); index++) {
                char ch = candidate.charAt(index);
                if (ch >= '\u0080' && (ch <= '\u00a0' || ch > '\u00ff') && !h1_2.d.b(ch)) {
                    candidateEncodable = false;
                    break;
                }
            }
            namedKey = h1_2.d(candidateEncodable ? h1_2.c(candidate, "PDF") : h1_2.c(candidate, "UnicodeBig"), null);
        }

        // The reference is created once and cached in c0, so a later lookup of the same spec
        // reuses it instead of creating a second one.
        t1_2 reference = embeddedSpec.c0;
        if (reference == null) {
            reference = embeddedSpec.b0.r(embeddedSpec).a();
            embeddedSpec.c0 = reference;
        }
        // K0 is keyed by the encoded name. The uniqueness loop above guarantees this put never
        // replaces an existing attachment. It runs before document.close().
        pdfFileWriter.K0.put(namedKey, reference);
        document.close();
        fileOutputStream.close();
        return file;
    }
}
