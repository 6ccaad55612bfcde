/*
 * Photographs a printed page, reads its text on the device with ML Kit, and turns a
 * multiple-choice quiz into database rows and a printable A4 PDF. The camera opens only once a
 * real school name is stored. launchCamera sets captureUri and onActivityResult reads the photo
 * back from it. The recognition result and the dialog buttons go to helper listener classes, which
 * call back into parseQuizResponse, showReviewDialog and saveAndBuild. refreshHeader loads the
 * school, teacher, class and grade fields that saveAndBuild and buildPdf later read. A successful
 * save writes the quiz to SQLite, then builds the PDF with the quiz JSON embedded, then opens a
 * preview and finishes this activity.
 */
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

import app.ui.ViewClickDispatcher;
import app.ui.ClickHandler;
import app.ui.OcrErrorHandler;
import app.ui.StudentEditCallback;
import app.ui.TaskRunner;
import app.ui.DialogShowListener2;
import app.ui.ConfirmActionListener;
import app.ui.DialogActionHandler;
import queue.QueueProvider;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.TextRecognizer;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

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

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfFileSpecification;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import zw.co.gotronicsafrica.studsys66666.R;

public class SelfMarkHomework extends Activity {

    /**
     * Request code for the capture intent. onActivityResult returns at once for any other code.
     */
    private static final int REQUEST_CAMERA = 2001;

    /**
     * Subject names in spinner order. onCreate restores the saved subject by exact string match
     * against these entries, so a saved value not in this list leaves the spinner on its first
     * item.
     */
    public static final String[] subjects = {
            "MATHEMATICS", "SOCIAL SCIENCE", "CHISHONA", "ISINDEBELE",
            "ENGLISH", "PHYSICAL EDUCATION AND ARTS", "SCIENCE AND TECHNOLOGY"
    };

    /**
     * The PDF library takes java.awt.Color. Maroon colours the subtitle and footer line, light
     * gray fills the info-table label cells, border gray outlines those cells, and dark gray draws
     * the header and footer dividers.
     */
    public static final java.awt.Color maroonColor = new java.awt.Color(128, 57, 50, 255);
    public static final java.awt.Color lightGrayColor = new java.awt.Color(238, 238, 238, 255);
    public static final java.awt.Color borderGrayColor = new java.awt.Color(200, 200, 200, 255);
    public static final java.awt.Color darkGrayColor = new java.awt.Color(150, 150, 150, 255);

    /**
     * Assigned from the layout in onCreate. The other methods use these fields without null
     * checks, so they rely on onCreate having run first.
     */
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

    /**
     * Volley request queue that QueueProvider returns for this activity in onCreate.
     */
    public com.android.volley.RequestQueue settingsStore;
    /**
     * Kept so showProgress can tell whether a dialog is already up and dismissProgress can close
     * it later.
     */
    public ProgressDialog progressDialog;
    /**
     * Created once in onCreate and closed in onDestroy, so every capture in this activity's life
     * reuses one recognizer.
     */
    public TextRecognizer ocrClient;

    /**
     * Content URI of the file the camera writes to. It stays null until launchCamera succeeds, and
     * onActivityResult finishes the activity if it is still null.
     */
    public Uri captureUri;

    public SharedPreferences prefs;

    /**
     * Header values refreshed from preferences by refreshHeader, with placeholders when a value is
     * blank. buildPdf prints them, and saveAndBuild reads className to choose the class row.
     */
    public String schoolName = "";
    public String teacherName = "";
    public String className = "";
    public String gradeName = "";

    /**
     * Loaded again on each buildPdf. Either can be null when loading fails, and createTextStyle
     * then falls back to the built-in Times Roman.
     */
    public BaseFont regularFont;
    public BaseFont boldFont;

    /**
     * One multiple-choice question with four options. After parsing, correctOption normally holds
     * the text of the right option rather than a letter, and the review dialog finds it by
     * case-insensitive comparison with the options.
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
        // The layout must be set before the findViewById calls below, or they find nothing.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_homework);

        settingsStore = QueueProvider.forContext(this);
        // The last subject, title and count, the school name and the teacher, class and grade used
        // for the header are all read from this one private preferences file.
        prefs = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        ocrClient = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS);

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

        // The type selector is hidden when the layout has one. The null check lets layouts without
        // it still load.
        View typeRow = findViewById(R.id.spType);
        if (typeRow != null) {
            typeRow.setVisibility(View.GONE);
        }

        // Runs after the views are bound, because refreshHeader writes into contextView.
        refreshHeader();

        // Restores the last subject by comparing each spinner item's string form. With no match
        // the selection stays at position 0.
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
        // Empty strings are shown when no title or count was saved.
        instructionsField.setText(prefs.getString("HW_LAST_TITLE", ""));
        countField.setText(prefs.getString("HW_LAST_COUNT", ""));
        countField.setHint("default 5");

        // Issue date is today in day, abbreviated month, four-digit year form, using the device
        // locale's month names.
        String today = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(new Date());
        dateField.setText(today);

        // Due date defaults to a week ahead. Calendar carries the overflow, so day 28 of a 30-day
        // month becomes day 5 of the next month.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, 7);
        String nextWeek = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(calendar.getTime());
        dueDateField.setText(nextWeek);

        // Taps on the due-date field are handled by ViewClickDispatcher.
        dueDateField.setOnClickListener(new ViewClickDispatcher(this));

        // The button starts disabled. The OCR failure path in onActivityResult turns it back on.
        generateButton.setEnabled(false);
        generateButton.setOnClickListener(new ClickHandler(this));

        // An empty name, "LOCAL CONTENT" or "SCHOOL" (ignoring case) counts as unset. "SCHOOL" is
        // also the placeholder refreshHeader shows. The camera opens only after a name is saved,
        // through TaskRunner.
        String school = trimOrEmpty(prefs.getString("SCHOOL", ""));
        boolean missing = school.isEmpty() || "LOCAL CONTENT".equalsIgnoreCase(school) || "SCHOOL".equalsIgnoreCase(school);
        if (missing) {
            promptSchoolName(new TaskRunner(this));
        } else {
            requestCameraAccess();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Close errors are swallowed so teardown always completes.
        try {
            if (ocrClient != null) {
                ocrClient.close();
            }
        } catch (Exception ignored) {
        }
    }

    // ── Camera ─────────────────────────────────────────────────────────────────

    public final void requestCameraAccess() {
        // Runtime permission exists only from API 23. Older versions grant it at install, so they
        // go straight to the camera. Request code 101 must match the check in
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission("android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{"android.permission.CAMERA"}, 101);
        } else {
            launchCamera();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant for request 101 opens the camera. A denial, an empty result array (an
        // interrupted request) or any other request code finishes the activity.
        if (requestCode == 101 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            launchCamera();
        } else {
            finish();
        }
    }

    public final void launchCamera() {
        try {
            // Photos go under the app's own external files directory, which needs no storage
            // permission.
            File photoDir = new File(getExternalFilesDir(null), "Homework/captures");
            if (!photoDir.exists()) {
                photoDir.mkdirs();
            }
            // The millisecond timestamp gives each capture its own file, so earlier photos are not
            // overwritten.
            File photoFile = new File(photoDir, "quiz_" + System.currentTimeMillis() + ".jpg");
            // The authority must match a FileProvider configured as package name plus ".provider".
            // Otherwise getUriForFile throws, and the catch below shows a toast and finishes.
            captureUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", photoFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
            // These flags let the camera app write the photo into the URI this app owns.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (Exception e) {
            // Any failure to start the camera ends the activity, because the flow cannot go on
            // without a photo.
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
        // A cancelled capture, for example the user backing out of the camera, finishes the
        // activity without retrying.
        if (resultCode != RESULT_OK || captureUri == null) {
            finish();
            return;
        }
        // Shows the status line with the spinner while recognition runs. The button stays disabled
        // until a listener or the catch below changes it.
        setStatus("🔎  Reading page…", R.color.textPrimary, true);
        generateButton.setEnabled(false);
        try {
            // fromFilePath throws if the photo cannot be read from the URI. The catch shows the
            // failure and re-enables the button.
            InputImage source = InputImage.fromFilePath(this, captureUri);
            Task<Text> ocrTask = ocrClient.process(source);
            StudentEditCallback successListener = new StudentEditCallback(this);
            Executor mainExecutor = TaskExecutors.MAIN_THREAD;
            // register the success listener on the main-thread executor
            ocrTask.addOnSuccessListener(mainExecutor, successListener);
            // Registered without an executor, so the Tasks API runs this listener on the main
            // thread too. The second argument is passed through to OcrErrorHandler.
            ocrTask.addOnFailureListener(new OcrErrorHandler(this, 0));
        } catch (Exception e) {
            setStatus("⚠  OCR failed", R.color.error, false);
            generateButton.setEnabled(true);
        }
    }

    // ── School name ───────────────────────────────────────────────────────────

    public static String trimOrEmpty(String s) {
        // Null-safe trim: null gives "", and "  ABC  " gives "ABC".
        return s == null ? "" : s.trim();
    }

    /**
     * Asks for the school name in a dialog that cannot be dismissed by tapping outside. SAVE hands
     * the field and onReady to DialogActionHandler, and CANCEL goes to ConfirmActionListener.
     */
    public final void promptSchoolName(Runnable onReady) {
        EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        input.setHint("e.g. KUWADZANA 3 PRIMARY SCHOOL");
        // Pre-fills only a real stored name. The placeholders are excluded by the same rule
        // onCreate uses to decide that a name is missing.
        String existing = trimOrEmpty(prefs.getString("SCHOOL", ""));
        if (!existing.isEmpty() && !"LOCAL CONTENT".equalsIgnoreCase(existing) && !"SCHOOL".equalsIgnoreCase(existing)) {
            input.setText(existing);
        }

        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        // Padding values are pixels, because setPadding takes pixels.
        container.setPadding(44, 24, 44, 10);

        TextView message = new TextView(this);
        message.setText("The school name appears on every generated PDF. Enter the school's full name.");
        message.setTextSize(12);
        message.setTextColor(Color.parseColor("#5A5A5A"));
        message.setPadding(0, 0, 0, 12);
        container.addView(message);
        container.addView(input);

        new AlertDialog.Builder(this)
                .setTitle("SCHOOL NAME REQUIRED")
                .setView(container)
                .setCancelable(false)
                .setPositiveButton("SAVE", new DialogActionHandler(this, input, onReady))
                .setNegativeButton("CANCEL", new ConfirmActionListener(this))
                .show();
    }

    // ── Header ────────────────────────────────────────────────────────────────

    public final void refreshHeader() {
        // Reloads the header values each call, so names saved by the school dialog or elsewhere
        // show up.
        schoolName = trimOrEmpty(prefs.getString("SCHOOL", ""));
        // Prefers ASSESS_LAST_TEACHER and falls back to TEACHER only when that key is absent. A
        // stored empty string wins over TEACHER and then becomes the "TEACHER" placeholder below.
        teacherName = trimOrEmpty(prefs.getString("ASSESS_LAST_TEACHER", prefs.getString("TEACHER", "")));
        className = trimOrEmpty(prefs.getString("FILTER_LAST_CLASS", ""));
        gradeName = trimOrEmpty(prefs.getString("FILTER_LAST_GRADE", ""));

        // Placeholders keep the header and PDF free of blanks. saveAndBuild treats className "—"
        // as no class and saves under "DEFAULT".
        if (schoolName.isEmpty()) schoolName = "SCHOOL";
        if (teacherName.isEmpty()) teacherName = "TEACHER";
        if (gradeName.isEmpty()) gradeName = "Grade 5–7";
        if (className.isEmpty()) className = "—";

        contextView.setText("👤 " + teacherName + "   •   🎓 " + className + "   •   📚 " + gradeName);
    }

    // ── Quiz response parsing ─────────────────────────────────────────────────

    public final Object[] parseQuizResponse(JSONObject response) throws Exception {
        // Expects a chat-completion response shape, choices[0].message.content. Any missing key
        // throws JSONException to the caller.
        JSONArray choices = response.getJSONArray("choices");
        JSONObject firstChoice = choices.getJSONObject(0);
        JSONObject message = firstChoice.getJSONObject("message");
        String content = message.getString("content").trim();

        // Strips a Markdown code fence. For example, "```json\n[ ... ]\n```" leaves just "[ ...
        // ]".
        if (content.startsWith("```")) {
            content = content.replaceFirst("^```[a-zA-Z]*\\s*", "");
            content = content.replaceFirst("\\s*```$", "");
            content = content.trim();
        }

        JSONArray array;
        String quizTitle = "QUIZ EXERCISE";

        // Accepts either an object with "title" and "questions" or a bare array. A bare array
        // keeps the title "QUIZ EXERCISE".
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
            // Missing fields become empty strings, and all values are trimmed, so later
            // comparisons ignore surrounding spaces.
            question.question = questionObject.optString("question", "").trim();
            question.option1 = questionObject.optString("opt1", "").trim();
            question.option2 = questionObject.optString("opt2", "").trim();
            question.option3 = questionObject.optString("opt3", "").trim();
            question.option4 = questionObject.optString("opt4", "").trim();

            // The answer is kept as is when it already equals an option's text, ignoring case.
            // Otherwise a letter A to D is replaced by that option's text. For example, correct
            // "b" with opt2 "Lagos" becomes "Lagos". Any other value is stored unchanged.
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

        // A response with an empty question list is treated as a failure rather than producing an
        // empty quiz.
        if (questions.isEmpty()) {
            throw new Exception("AI returned no questions");
        }
        // Position 0 holds the String title and position 1 the List of QuizQuestion, so callers
        // must cast by position.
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
        // Builds the editable form for a quiz. editMode only changes the hint and title wording,
        // and the same fields are built in both modes.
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
        // DialogShowListener2 receives all of them together.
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

            // Each question gets exactly four option fields, A to D, stored together as one array
            // entry in optionEdits.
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

            // Preselects the spinner by matching correctOption against the options, ignoring case.
            // A null answer or one that matches no option falls back to A at index 0.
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

            // An 8-pixel blank view spaces one question block from the next.
            View separator = new View(this);
            LinearLayout.LayoutParams separatorParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    8
            );
            separator.setLayoutParams(separatorParams);
            layout.addView(separator);
        }

        // The form is wrapped in a ScrollView so quizzes longer than the screen can be scrolled.
        ScrollView scroller = new ScrollView(this);
        scroller.addView(layout);

        // The buttons get no click handler here. The dialog, the fields and the lists are handed
        // to DialogShowListener2, which runs once the dialog is shown.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle((editMode ? "ADD QUIZ QUESTIONS (" : "EDIT QUIZ QUESTIONS (") + questions.size() + ")")
                .setView(scroller)
                .setCancelable(false)
                .setPositiveButton("SAVE & BUILD", null)
                .setNeutralButton("PREVIEW", null)
                .setNegativeButton("CANCEL", null)
                .create();

        dialog.setOnShowListener(new DialogShowListener2(this, questions, questionEdits, optionEdits,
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
        // Every save uses the same exercise number. It goes into the work rows, the preferences
        // below, the PDF header and the embedded JSON.
        int exerciseNumber = 4;
        // The title is saved upper-case, as the quiz (MULTIPLE_44) reads it.
        title = title.toUpperCase(Locale.UK);
        try {
            // A missing class, empty or the "—" placeholder from refreshHeader, is saved under
            // "DEFAULT". The result is always a one-element list.
            String room = (className == null || className.isEmpty() || "—".equals(className))
                    ? "DEFAULT"
                    : className;
            List<String> classes = Collections.singletonList(room);

            // The return value is the size of the question list, so zero questions gives "Save
            // failed." and the review dialog stays open. Database errors fall through to the catch
            // below.
            int savedCount = saveQuizToDatabase(title, teacherName, exerciseNumber, issued, classes, questions);
            if (savedCount <= 0) {
                showToast("Save failed.");
                return;
            }

            // NUMROWS and EXERCISE_NUMBER both receive the exercise number. The title is already
            // upper-case, so the second toUpperCase leaves it unchanged.
            prefs.edit()
                    .putString("NUMROWS", String.valueOf(exerciseNumber))
                    .putString("TOPIC_NAME", title.toUpperCase(Locale.UK))
                    .putString("EXERCISE_NUMBER", String.valueOf(exerciseNumber))
                    .apply();

            // The PDF is built only after the database commit. If building it fails, the saved
            // rows remain, the dialog stays open and the catch shows the error.
            File pdfFile = buildPdf(subject, issued, submitBy, title, exerciseNumber, classes, questions);

            // The dialog is dismissed only after both the save and the PDF have succeeded.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

            // Singular only for exactly one question: 1 gives "1 question saved (Exercise 4)", and
            // 3 gives "3 questions saved (Exercise 4)".
            showToast(savedCount + " question" + (savedCount == 1 ? "" : "s") + " saved (Exercise " + exerciseNumber + ")");
            // openPdfPreview also finishes this activity, so nothing after this call should rely
            // on it staying open.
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
        // The parent directory is created first, because openOrCreateDatabase does not create
        // missing directories.
        File databaseFile = getDatabaseFile(this);
        if (databaseFile.getParentFile() != null) {
            databaseFile.getParentFile().mkdirs();
        }

        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(databaseFile, null);
        try {
            // Each table is created only if it is missing. quizzz holds one row per question, and
            // work holds one row per class for the exercise.
            database.execSQL("CREATE TABLE IF NOT EXISTS quizzz(title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
            database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");

            // Old rows with the same title are deleted, then the new rows are inserted, so saving
            // a title again replaces the quiz instead of adding duplicates. An exception skips
            // setTransactionSuccessful, so the deletes are rolled back along with the inserts.
            database.beginTransaction();
            try {
                database.execSQL("DELETE FROM quizzz WHERE title=?", new Object[]{topicName});
                database.execSQL("DELETE FROM work WHERE name=?", new Object[]{topicName});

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
                // The loop variable shadows the className field. Each entry of classes goes into
                // the database_code column.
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
            // Reports the number of questions passed in, each of which was inserted above.
            // Reaching this line means the transaction committed.
            return questions.size();
        } finally {
            // The database is closed whether the inserts succeed or throw.
            database.close();
        }
    }

    /**
     * From API 29 the file lives in the app's own external directory. Below that it sits at the
     * root of shared external storage, which needs the storage permission to write.
     */
    public static File getDatabaseFile(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return new File(context.getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
        }
        return new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/work2.db");
    }

    // ── PDF Preview ───────────────────────────────────────────────────────────

    public final void openPdfPreview(File pdfFile) {
        // The preview receives the URI as a string plus the file name. finish removes this
        // activity so going back skips the finished capture flow.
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
        // colorRes must be a colour resource id. The progress bar shows only while indeterminate
        // is true.
        statusView.setTextColor(getResources().getColor(colorRes));
        progressBar.setVisibility(indeterminate ? View.VISIBLE : View.GONE);
    }

    public final void showProgress(String message) {
        // Opens at most one dialog. It is indeterminate and cannot be cancelled by the user, so
        // dismissProgress must close it.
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

    public final BaseFont loadFont(String assetName) {
        // Identity-H with embedding on writes the font's Unicode glyphs into the PDF. The first
        // attempt asks the PDF library to load the font from the "assets/" path.
        try {
            return BaseFont.createFont("assets/" + assetName, "Identity-H", true);
        } catch (Throwable ignored) {
            try {
                // copy the font asset into the cache so it can be loaded from a file path
                File cacheFile = new File(getCacheDir(), "pdf_font_" + assetName.replace('/', '_'));
                // A cached copy is reused unless it is missing or empty, so an earlier interrupted
                // copy is written again.
                if (!cacheFile.exists() || cacheFile.length() == 0) {
                    InputStream assetStream = getAssets().open(assetName);
                    try {
                        FileOutputStream outputStream = new FileOutputStream(cacheFile);
                        try {
                            byte[] buffer = new byte[8192];
                            int bytesRead;
                            // The copy runs in 8 KB chunks until read stops returning a positive
                            // count at the end of the asset.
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
                return BaseFont.createFont(cacheFile.getAbsolutePath(), "Identity-H", true);
            } catch (Throwable ignoredAgain) {
                // null signals failure. Callers pass it to createTextStyle, which switches to
                // Times Roman.
                return null;
            }
        }
    }

    public static Font createTextStyle(
            BaseFont baseFont,
            float size,
            int style,
            java.awt.Color color
    ) {
        // Style 0 is normal and 1 is bold in the PDF library's Font constants, matching the values
        // passed by buildPdf.
        if (baseFont != null) {
            return new Font(baseFont, size, style, color);
        }
        return new Font(Font.TIMES_ROMAN, size, style, color);
    }

    public static void addInfoRows(
            PdfPTable table,
            String label1,
            String value1,
            String label2,
            String value2,
            Font labelStyle,
            Font valueStyle
    ) {
        // Adds two label and value pairs, four cells in all, which fill exactly one row of the
        // four-column info table. Null values print as blank cells.
        PdfPCell l1 = new PdfPCell(new Paragraph(label1, labelStyle));
        l1.setBackgroundColor(lightGrayColor);
        l1.setBorderColor(borderGrayColor);
        l1.setPadding(6.0F);

        PdfPCell v1 = new PdfPCell(new Paragraph(value1 == null ? "" : value1, valueStyle));
        v1.setBorderColor(borderGrayColor);
        v1.setPadding(6.0F);

        PdfPCell l2 = new PdfPCell(new Paragraph(label2, labelStyle));
        l2.setBackgroundColor(lightGrayColor);
        l2.setBorderColor(borderGrayColor);
        l2.setPadding(6.0F);

        PdfPCell v2 = new PdfPCell(new Paragraph(value2 == null ? "" : value2, valueStyle));
        v2.setBorderColor(borderGrayColor);
        v2.setPadding(6.0F);

        table.addCell(l1);
        table.addCell(v1);
        table.addCell(l2);
        table.addCell(v2);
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
        // PDFs go under the app's external files directory in a fixed subfolder.
        File dir = new File(getExternalFilesDir(null), "Bursys Database/Homework");
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // Keeps only letters, digits, spaces, underscores and hyphens. For example, "CELLS &
        // TISSUES!" gives "Quiz - CELLS  TISSUES", and an empty title gives "Quiz - Quiz".
        String baseName = "Quiz - " + (title.isEmpty() ? "Quiz" : title.replaceAll("[^A-Za-z0-9 _\\-]", "").trim());
        File file = new File(dir, baseName + ".pdf");
        // Earlier files are never overwritten. If "Quiz - X.pdf" exists, "Quiz - X (2).pdf" is
        // tried next, then (3), and so on.
        int counter = 2;
        while (file.exists()) {
            file = new File(dir, baseName + " (" + counter + ").pdf");
            counter++;
        }

        regularFont = loadFont("fonts/poppins.light.ttf");
        boldFont = loadFont("fonts/Poppins-Bold.ttf");

        Document document = new Document();
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        PdfWriter writer = PdfWriter.getInstance(document, fileOutputStream);
        // Page size and margins are set before open so that the first page uses them. The margins
        // are 50 pt left and right and 55 pt top and bottom.
        document.setPageSize(PageSize.A4);
        document.setMargins(50.0F, 50.0F, 55.0F, 55.0F);
        document.open();

        Font titleStyle = createTextStyle(boldFont, 16.0F, 1, java.awt.Color.BLACK);
        Font subtitleStyle = createTextStyle(boldFont, 13.0F, 1, maroonColor);
        Font normalStyle = createTextStyle(regularFont, 10.0F, 0, java.awt.Color.DARK_GRAY);
        Font instructionStyle = createTextStyle(regularFont, 9.0F, 0, java.awt.Color.GRAY);
        Font labelTextStyle = createTextStyle(boldFont, 9.0F, 1, java.awt.Color.BLACK);
        Font labelValueStyle = createTextStyle(regularFont, 9.0F, 0, java.awt.Color.BLACK);
        Font questionNumberStyle = createTextStyle(boldFont, 11.0F, 1, java.awt.Color.BLACK);
        Font questionTextStyle = createTextStyle(regularFont, 11.0F, 0, java.awt.Color.BLACK);
        Font optionTextStyle = createTextStyle(regularFont, 10.0F, 0, java.awt.Color.BLACK);
        Font bottomLeftStyle = createTextStyle(boldFont, 9.0F, 1, maroonColor);
        Font bottomRightStyle = createTextStyle(regularFont, 8.0F, 0, java.awt.Color.GRAY);

        Paragraph schoolParagraph = new Paragraph(schoolName.toUpperCase(Locale.US), titleStyle);
        // Alignment 1 centres the paragraph.
        schoolParagraph.setAlignment(1);
        schoolParagraph.setSpacingAfter(2.0F);
        document.add(schoolParagraph);

        Paragraph examinationTitleParagraph = new Paragraph("SELF-MARK EXERCISE", subtitleStyle);
        examinationTitleParagraph.setAlignment(1);
        examinationTitleParagraph.setSpacingAfter(2.0F);
        document.add(examinationTitleParagraph);

        Paragraph wrapParagraph = new Paragraph(
                title.toUpperCase(Locale.US) + "   •   " + subject + "   •   Exercise " + exercise,
                normalStyle
        );
        wrapParagraph.setAlignment(1);
        wrapParagraph.setSpacingAfter(2.0F);
        document.add(wrapParagraph);

        Paragraph gradeParagraph = new Paragraph(gradeName.toUpperCase(Locale.US), normalStyle);
        gradeParagraph.setAlignment(1);
        gradeParagraph.setSpacingAfter(10.0F);
        document.add(gradeParagraph);

        PdfPTable headerTable = new PdfPTable(1);
        headerTable.setWidthPercentage(100.0F);
        PdfPCell dividerCell = new PdfPCell(new Paragraph(" "));
        // Border 2 draws only the bottom edge, so this 2 pt cell acts as a thin rule under the
        // header.
        dividerCell.setBorder(2);
        dividerCell.setBorderColor(darkGrayColor);
        dividerCell.setBorderWidth(0.5F);
        dividerCell.setFixedHeight(2.0F);
        headerTable.addCell(dividerCell);
        document.add(headerTable);
        document.add(new Paragraph("\n"));

        PdfPTable infoTable = new PdfPTable(4);
        infoTable.setWidthPercentage(100.0F);
        // Relative widths 1.2 : 2.3 : 1.3 : 2.2 sum to 7, so the label columns take about 17% and
        // 19% of the width.
        infoTable.setWidths(new float[]{1.2F, 2.3F, 1.3F, 2.2F});

        String teacher = teacherName;
        // Joins the class names with ", ". For example, ["5A", "5B"] gives "5A, 5B", and
        // saveAndBuild's single class prints alone.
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
        document.add(infoTable);
        document.add(new Paragraph("\n"));

        Paragraph instructionParagraph = new Paragraph(
                "INSTRUCTIONS:  Circle the correct option (A, B, C or D) for each question.",
                instructionStyle
        );
        instructionParagraph.setSpacingAfter(10.0F);
        document.add(instructionParagraph);

        // Questions are numbered from 1 and options lettered A to D, the same order used in the
        // review dialog.
        int questionNumber = 1;
        for (QuizQuestion question : questions) {
            Paragraph questionParagraph = new Paragraph();
            questionParagraph.setLeading(15.0F);
            questionParagraph.setSpacingBefore(8.0F);
            questionParagraph.setSpacingAfter(2.0F);
            questionParagraph.add(new Chunk(questionNumber + ".   ", questionNumberStyle));
            questionParagraph.add(new Chunk(question.question, questionTextStyle));
            document.add(questionParagraph);

            String[] options = {question.option1, question.option2, question.option3, question.option4};
            String[] letters = {"A", "B", "C", "D"};
            for (int j = 0; j < 4; j++) {
                Paragraph optionParagraph = new Paragraph();
                optionParagraph.setLeading(14.0F);
                optionParagraph.setIndentationLeft(20.0F);
                optionParagraph.setSpacingAfter(2.0F);
                optionParagraph.add(new Chunk("( " + letters[j] + " )  ", questionNumberStyle));
                // A null option prints as an empty line rather than failing.
                optionParagraph.add(new Chunk(options[j] == null ? "" : options[j], optionTextStyle));
                document.add(optionParagraph);
            }

            document.add(new Paragraph("\n"));
            questionNumber++;
        }

        PdfPTable footerTable = new PdfPTable(1);
        footerTable.setWidthPercentage(100.0F);
        PdfPCell footerDivider = new PdfPCell(new Paragraph(" "));
        // Border 1 draws only the top edge, giving the footer rule.
        footerDivider.setBorder(1);
        footerDivider.setBorderColor(darkGrayColor);
        footerDivider.setBorderWidth(0.5F);
        footerDivider.setFixedHeight(2.0F);
        footerTable.addCell(footerDivider);

        document.add(new Paragraph("\n"));
        document.add(footerTable);

        Paragraph bottomLeft = new Paragraph("Generated using STUDSYS", bottomLeftStyle);
        bottomLeft.setAlignment(1);
        bottomLeft.setSpacingBefore(6.0F);
        document.add(bottomLeft);

        Paragraph bottomRight = new Paragraph(
                "Open this PDF with the STUDSYS app to import the quiz into the database.",
                bottomRightStyle
        );
        bottomRight.setAlignment(1);
        document.add(bottomRight);

        // The JSON repeats the database fields, plus the header details, so a reader of the
        // attachment can rebuild the quiz. A JSON error is only logged, and whatever was built so
        // far is still embedded.
        JSONObject embeddedJson = new JSONObject();
        try {
            embeddedJson.put("version", 1);
            embeddedJson.put("type", "STUDSYS_QUIZ");
            embeddedJson.put("exercise_number", String.valueOf(exercise));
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
        PdfFileSpecification embeddedSpec = PdfFileSpecification.fileEmbedded(writer, null, "quiz.json", embeddedJson.toString(2).getBytes("UTF-8"));
        // The writer registers the attachment under its description ("Unnamed" when it has none),
        // adding " 1", " 2" ... until the name is unique, before document.close().
        writer.addFileAttachment(embeddedSpec);
        // The document must be closed before the stream, so that the writer flushes the final PDF
        // structure into the file first.
        document.close();
        fileOutputStream.close();
        return file;
    }
}
