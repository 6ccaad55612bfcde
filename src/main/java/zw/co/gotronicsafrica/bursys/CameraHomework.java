package zw.co.gotronicsafrica.bursys;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputType;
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

import app.ui.ActionClickListener2;
import app.ui.CameraHomeworkClickListener;
import app.ui.ConfirmActionListener;
import app.ui.DialogActionListener6;
import app.ui.DispatchRunnable2;
import app.ui.HomeworkClickListener;
import app.ui.HomeworkDismissListener;
import app.ui.HomeworkShowListener;
import app.ui.MultiActionClickListener2;
import app.ui2.ViewClickHandler;
import queue.QueueProvider;

import com.android.volley.RequestQueue;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.TextRecognizer;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;
import com.lowagie.text.Document;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPTable;

import filter.FilterCallbacks;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Homework from a photographed textbook page: the page is read with text recognition, the text
 * and the chosen question style go to the AI (HomeworkRequestTask), the questions come back for
 * review (a picture may be attached to each) and are written as a homework PDF that PdfPreview
 * shows and shares. SelfMarkHomework is the same flow for self-marking quizzes.
 */
public class CameraHomework extends Activity {

    private static final int REQUEST_PAGE = 3001;
    private static final int REQUEST_Q_CAMERA = 3002;
    private static final int REQUEST_Q_GALLERY = 3003;

    public static final String[] SUBJECTS = {
            "MATHEMATICS", "SOCIAL SCIENCE", "CHISHONA", "ISINDEBELE",
            "ENGLISH", "PHYSICAL EDUCATION AND ARTS", "SCIENCE AND TECHNOLOGY"
    };

    /** The question styles HomeworkRequestTask writes a rule for. */
    public static final String[] TYPES = {
            "Same as Textbook", "Multiple Choice", "Short Answer", "Fill in the Blanks",
            "True / False", "Structured", "Copy Writing / Handwriting", "Sentence Construction",
            "Reading Comprehension", "Spelling / Word Work", "Drawing / Labeling",
            "Number Problems (Maths)", "Sorting / Grouping", "Matching (A → B)", "Mixed"
    };

    /** The level rule for the AI prompt and the grade band it belongs to. */
    public static class Caption {
        public final String text;
        public final int level;

        public Caption(String text, int level) {
            this.text = text;
            this.level = level;
        }
    }

    /** One homework question with its expected answer and an optional picture. */
    public static class HomeworkQuestion {
        public String text;
        public String answer;
        public Uri image;

        public HomeworkQuestion(String text, String answer) {
            this.text = text;
            this.answer = answer;
        }
    }

    public Spinner subjectSpinner;
    public Spinner typeSpinner;
    public EditText instructionsField;
    public EditText dateField;
    public EditText dueDateField;
    public EditText ocrField, textInput;
    public EditText countField;
    public ProgressBar progressBar;
    public Button submitButton;
    public TextView statusView;
    public TextView contextView;

    public SharedPreferences prefs;
    public RequestQueue appSettings;
    public TextRecognizer recognizer;
    public ProgressDialog progressDialog;
    public Uri captureUri;

    public String schoolName = "";
    public String teacherName = "";
    public String className = "";
    public String gradeName = "";

    /** The questions of the open review dialog, with its picture labels and remove buttons. */
    public List<HomeworkQuestion> questions;
    public List<TextView> questionTextViews = new ArrayList<TextView>();
    public List<Button> questionButtons = new ArrayList<Button>();
    /** The question a picture is being taken or picked for. */
    public int pendingQuestion = -1;
    public Uri pendingImageUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camerahomework);

        prefs = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        appSettings = QueueProvider.forContext(this);
        recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS);

        subjectSpinner = findViewById(R.id.hw_subject);
        typeSpinner = findViewById(R.id.hw_type);
        instructionsField = findViewById(R.id.hw_instructions);
        dateField = findViewById(R.id.hw_date);
        dueDateField = findViewById(R.id.hw_due_date);
        ocrField = textInput = findViewById(R.id.hw_ocr);
        countField = findViewById(R.id.hw_count);
        progressBar = findViewById(R.id.hw_progress);
        submitButton = findViewById(R.id.hw_submit);
        statusView = findViewById(R.id.hw_status);
        contextView = findViewById(R.id.hw_context);
        Button reset = findViewById(R.id.hw_reset);
        Button retake = findViewById(R.id.hw_retake);

        ArrayAdapter<String> subjectAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, SUBJECTS);
        subjectAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        subjectSpinner.setAdapter(subjectAdapter);
        ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, TYPES);
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeSpinner.setAdapter(typeAdapter);

        refreshSchool();

        selectSpinnerValue(subjectSpinner, prefs.getString("HW_LAST_SUBJECT", "SOCIAL SCIENCE"));
        selectSpinnerValue(typeSpinner, prefs.getString("HW_LAST_TYPE", "Same as Textbook"));
        instructionsField.setText(prefs.getString("HW_LAST_INSTRUCTIONS", ""));
        instructionsField.setHint("Extra instructions (optional)");
        countField.setText(prefs.getString("HW_LAST_COUNT", ""));
        countField.setHint("default 5");

        dateField.setText(new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(new Date()));
        Calendar nextWeek = Calendar.getInstance();
        nextWeek.add(Calendar.DAY_OF_MONTH, 7);
        dueDateField.setText(new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(nextWeek.getTime()));
        dueDateField.setFocusable(false);
        dueDateField.setOnClickListener(new ActionClickListener2(this));

        // Enabled once the page has been read (or failed to read, so the text can be typed).
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(new ViewClickHandler(this));
        reset.setOnClickListener(new MultiActionClickListener2(this));
        retake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCameraOrStart();
            }
        });

        // The school name goes on every PDF, so it is asked for before the camera opens.
        String school = prefs.getString("SCHOOL", "").trim();
        if (school.isEmpty() || "LOCAL CONTENT".equalsIgnoreCase(school) || "SCHOOL".equalsIgnoreCase(school)) {
            askSchool(new DispatchRunnable2(this));
        } else {
            requestCameraOrStart();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (recognizer != null) recognizer.close();
        } catch (Exception ignored) {
        }
    }

    public static void selectSpinnerValue(Spinner spinner, String value) {
        if (value == null) return;
        for (int i = 0; i < spinner.getCount(); i++) {
            if (value.equalsIgnoreCase(String.valueOf(spinner.getItemAtPosition(i)))) {
                spinner.setSelection(i);
                return;
            }
        }
    }

    // ── School and header ───────────────────────────────────────────────────

    public final void askSchool(Runnable onReady) {
        EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        input.setHint("e.g. KUWADZANA 3 PRIMARY SCHOOL");
        LinearLayout box = new LinearLayout(this);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(44, 24, 44, 10);
        TextView message = new TextView(this);
        message.setText("The school name appears on every homework PDF. Enter the school's full name.");
        message.setTextSize(12);
        message.setTextColor(Color.parseColor("#5A5A5A"));
        message.setPadding(0, 0, 0, 12);
        box.addView(message);
        box.addView(input);
        new AlertDialog.Builder(this)
                .setTitle("SCHOOL NAME REQUIRED")
                .setView(box)
                .setCancelable(false)
                .setPositiveButton("SAVE", new DialogActionListener6(this, input, onReady))
                .setNegativeButton("CANCEL", new ConfirmActionListener(this))
                .show();
    }

    /** Reads the school, teacher, class and grade that REPORT_PREVIEW saved, for the header. */
    public final void refreshSchool() {
        schoolName = prefs.getString("SCHOOL", "").trim();
        teacherName = prefs.getString("ASSESS_LAST_TEACHER", prefs.getString("TEACHER", "")).trim();
        className = prefs.getString("FILTER_LAST_CLASS", "").trim();
        gradeName = prefs.getString("FILTER_LAST_GRADE", "").trim();
        if (schoolName.isEmpty()) schoolName = "SCHOOL";
        if (teacherName.isEmpty()) teacherName = "TEACHER";
        if (className.isEmpty()) className = "—";
        if (gradeName.isEmpty()) gradeName = "Grade 5–7";
        contextView.setText("🏫 " + schoolName + "\n👤 " + teacherName + "   •   🎓 " + className + "   •   📚 " + gradeName);
    }

    // ── Page photo and text recognition ─────────────────────────────────────

    /** Asks for the camera when needed, then photographs the page. */
    public final void requestCameraOrStart() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission("android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{"android.permission.CAMERA"}, 101);
        } else {
            captureUri = launchCamera("page", REQUEST_PAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 101 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            captureUri = launchCamera("page", REQUEST_PAGE);
        } else if (requestCode == 101) {
            // Without the camera the text can still be typed or pasted.
            setStatus("⚠  No camera — type or paste the page text", R.color.warning, false);
            submitButton.setEnabled(true);
        }
    }

    /** Starts the camera on a new file under Homework/captures and returns its uri. */
    public final Uri launchCamera(String prefix, int requestCode) {
        try {
            File dir = new File(getExternalFilesDir(null), "Homework/captures");
            if (!dir.exists()) dir.mkdirs();
            File photo = new File(dir, prefix + "_" + System.currentTimeMillis() + ".jpg");
            Uri uri = FileProvider.getUriForFile(this, ASSESSMENTS.PROVIDER, photo);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, requestCode);
            return uri;
        } catch (Exception e) {
            showToast("Camera failed: " + e.getMessage());
            setStatus("⚠  Camera failed — type or paste the page text", R.color.warning, false);
            submitButton.setEnabled(true);
            return null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PAGE) {
            if (resultCode != RESULT_OK || captureUri == null) {
                setStatus("No page photographed — type or paste the page text", R.color.textSecondary, false);
                submitButton.setEnabled(true);
                return;
            }
            readPage(captureUri);
        } else if (requestCode == REQUEST_Q_CAMERA || requestCode == REQUEST_Q_GALLERY) {
            Uri picked = requestCode == REQUEST_Q_CAMERA ? pendingImageUri : (data == null ? null : data.getData());
            int index = pendingQuestion;
            pendingQuestion = -1;
            if (resultCode != RESULT_OK || picked == null || questions == null || index < 0 || index >= questions.size()) {
                return;
            }
            HomeworkQuestion q = questions.get(index);
            q.image = picked;
            if (index < questionTextViews.size() && index < questionButtons.size()) {
                updateAttachmentView(questionTextViews.get(index), questionButtons.get(index), q);
            }
        }
    }

    /** Runs text recognition on the photo; FilterCallbacks puts the text into the form. */
    public final void readPage(Uri uri) {
        setStatus("🔎  Reading page…", R.color.textPrimary, true);
        submitButton.setEnabled(false);
        try {
            InputImage image = InputImage.fromFilePath(this, uri);
            recognizer.process(image)
                    .addOnSuccessListener(new FilterCallbacks(this))
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            setStatus("⚠  Could not read the page — type or paste the text", R.color.error, false);
                            submitButton.setEnabled(true);
                        }
                    });
        } catch (Exception e) {
            setStatus("⚠  Could not read the page — type or paste the text", R.color.error, false);
            submitButton.setEnabled(true);
        }
    }

    // ── AI answer ───────────────────────────────────────────────────────────

    /**
     * The questions in the chat-completion answer: choices[0].message.content holds a JSON array
     * of {"question", "answer"}, possibly inside a Markdown code fence.
     */
    public final List<HomeworkQuestion> parseQuestions(JSONObject response) throws Exception {
        String content = response.getJSONArray("choices").getJSONObject(0)
                .getJSONObject("message").getString("content").trim();
        if (content.startsWith("```")) {
            content = content.replaceFirst("^```[a-zA-Z]*\\s*", "");
            content = content.replaceFirst("\\s*```$", "").trim();
        }
        JSONArray array;
        if (content.startsWith("{")) {
            array = new JSONObject(content).getJSONArray("questions");
        } else {
            array = new JSONArray(content);
        }
        List<HomeworkQuestion> list = new ArrayList<HomeworkQuestion>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            list.add(new HomeworkQuestion(item.optString("question", "").trim(), item.optString("answer", "").trim()));
        }
        if (list.isEmpty()) {
            throw new Exception("AI returned no questions");
        }
        return list;
    }

    // ── Review ──────────────────────────────────────────────────────────────

    /**
     * Shows the questions for editing, each with buttons to attach a picture. blank is true when
     * the questions are empty boxes to be typed (no internet); empty ones are then dropped.
     */
    public final void showReviewDialog(List<HomeworkQuestion> qs, String subject, String issued,
                                       String submitBy, String style, boolean blank) {
        questions = qs;
        questionTextViews.clear();
        questionButtons.clear();

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(24, 16, 24, 8);
        TextView hint = new TextView(this);
        hint.setText(blank
                ? "No internet available. Type the questions below; empty ones are left out."
                : "Review the questions. Fix the wording and attach a picture where a question needs one.");
        hint.setTextSize(11);
        hint.setTextColor(Color.parseColor("#5A5A5A"));
        hint.setPadding(0, 0, 0, 10);
        layout.addView(hint);

        List<EditText> edits = new ArrayList<EditText>();
        for (int i = 0; i < qs.size(); i++) {
            HomeworkQuestion q = qs.get(i);
            TextView number = new TextView(this);
            number.setText("Q" + (i + 1));
            number.setTextSize(11);
            number.setTextColor(Color.parseColor("#803932"));
            number.setTypeface(null, Typeface.BOLD);
            number.setPadding(0, 12, 0, 2);
            layout.addView(number);

            EditText edit = new EditText(this);
            edit.setText(q.text);
            edit.setTextSize(12);
            edit.setHint("Type question " + (i + 1) + "…");
            edit.setGravity(Gravity.TOP | Gravity.START);
            edit.setMinLines(2);
            layout.addView(edit);
            edits.add(edit);

            TextView attachment = new TextView(this);
            attachment.setTextSize(10);
            layout.addView(attachment);

            LinearLayout buttons = new LinearLayout(this);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            Button camera = new Button(this);
            camera.setText("📷 PHOTO");
            camera.setOnClickListener(new CameraHomeworkClickListener(this, i, 0));
            Button gallery = new Button(this);
            gallery.setText("🖼 GALLERY");
            gallery.setOnClickListener(new CameraHomeworkClickListener(this, i, 1));
            Button remove = new Button(this);
            remove.setText("✖ REMOVE");
            remove.setOnClickListener(new HomeworkClickListener(this, i, attachment, remove));
            buttons.addView(camera);
            buttons.addView(gallery);
            buttons.addView(remove);
            layout.addView(buttons);

            questionTextViews.add(attachment);
            questionButtons.add(remove);
            updateAttachmentView(attachment, remove, q);
        }

        ScrollView scroller = new ScrollView(this);
        scroller.addView(layout);
        // The buttons are wired by HomeworkShowListener once the dialog shows, so that a failed
        // check keeps the dialog open.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle((blank ? "TYPE HOMEWORK QUESTIONS (" : "REVIEW HOMEWORK QUESTIONS (") + qs.size() + ")")
                .setView(scroller)
                .setCancelable(false)
                .setPositiveButton("BUILD PDF", null)
                .setNegativeButton("CANCEL", null)
                .create();
        dialog.setOnShowListener(new HomeworkShowListener(this, dialog, qs, edits, blank, subject, issued, submitBy, style));
        dialog.setOnDismissListener(new HomeworkDismissListener(this));
        dialog.show();
        setStatus("✎  Review the questions", R.color.textPrimary, false);
    }

    public final void updateAttachmentView(TextView label, Button remove, HomeworkQuestion q) {
        boolean has = q.image != null;
        label.setText(has ? "📎 Picture attached" : "No picture");
        remove.setEnabled(has);
    }

    /** Takes a photo (camera true) or picks a picture for question position. */
    public final void pickOrCaptureImage(int position, boolean camera) {
        pendingQuestion = position;
        if (camera) {
            pendingImageUri = launchCamera("question", REQUEST_Q_CAMERA);
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "Pick a picture"), REQUEST_Q_GALLERY);
        }
    }

    // ── PDF ─────────────────────────────────────────────────────────────────

    /**
     * Writes the homework sheet (header, the questions with their pictures and lines to answer
     * on) and a teacher's answer page, then opens it in PdfPreview.
     */
    public final void generatePdfAndOpen(List<HomeworkQuestion> qs, String subject, String issued,
                                         String submitBy, String style, AlertDialog dialog) {
        showProgress("Building homework PDF…");
        try {
            File dir = new File(getExternalFilesDir(null), "Homework");
            String name = subject == null || subject.trim().isEmpty() ? "HOMEWORK" : subject;
            File out = new File(dir, name.replaceAll("[^A-Za-z0-9 _-]", "").trim() + " Homework "
                    + new SimpleDateFormat("yyyyMMdd_HHmm", Locale.US).format(new Date()) + ".pdf");
            Document doc = TeacherReportPdf.open(out, false);
            try {
                TeacherReportPdf.heading(doc, schoolName, "HOMEWORK: " + subject, style);
                PdfPTable header = TeacherReportPdf.table(new String[]{"Teacher", "Class", "Grade", "Issued", "Submit by"}, null);
                TeacherReportPdf.row(header, 5, new String[]{teacherName, className, gradeName, issued, submitBy});
                doc.add(header);
                doc.add(new Paragraph("Name: ______________________________", TeacherReportPdf.BOLD));
                doc.add(new Paragraph(" "));
                for (int i = 0; i < qs.size(); i++) {
                    HomeworkQuestion q = qs.get(i);
                    doc.add(new Paragraph((i + 1) + ".  " + q.text, TeacherReportPdf.SUB));
                    if (q.image != null) {
                        byte[] bytes = readBytes(q.image);
                        if (bytes != null) {
                            Image picture = Image.getInstance(bytes);
                            picture.scaleToFit(300f, 200f);
                            doc.add(picture);
                        }
                    }
                    doc.add(new Paragraph("______________________________________________________________", TeacherReportPdf.CELL));
                    doc.add(new Paragraph(" "));
                }
                doc.newPage();
                doc.add(new Paragraph("ANSWERS (TEACHER)", TeacherReportPdf.TITLE));
                for (int i = 0; i < qs.size(); i++) {
                    String answer = qs.get(i).answer;
                    doc.add(new Paragraph((i + 1) + ".  " + (answer == null || answer.isEmpty() ? "—" : answer), TeacherReportPdf.SUB));
                }
                TeacherReportPdf.footer(doc, null, teacherName);
            } finally {
                doc.close();
            }
            dismissProgress();
            if (dialog != null) {
                dialog.dismiss();
            }
            setStatus("✓  Homework PDF ready", R.color.success, false);
            Uri pdfUri = FileProvider.getUriForFile(this, ASSESSMENTS.PROVIDER, out);
            Intent preview = new Intent(this, PdfPreview.class);
            preview.putExtra("pdf_uri", pdfUri.toString());
            preview.putExtra("pdf_name", out.getName());
            startActivity(preview);
        } catch (Exception e) {
            dismissProgress();
            setStatus("⚠  PDF failed", R.color.error, false);
            showToast("PDF failed: " + e.getMessage());
        }
    }

    private byte[] readBytes(Uri uri) {
        InputStream in = null;
        try {
            in = getContentResolver().openInputStream(uri);
            if (in == null) return null;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        } finally {
            if (in != null) try { in.close(); } catch (Exception ignored) {}
        }
    }

    // ── Status ──────────────────────────────────────────────────────────────

    public final void showStatus(String text, int colorRes, boolean busy) {
        setStatus(text, colorRes, busy);
    }

    public final void setStatus(String text, int colorRes, boolean busy) {
        statusView.setText(text);
        statusView.setTextColor(getResources().getColor(colorRes));
        progressBar.setVisibility(busy ? View.VISIBLE : View.GONE);
    }

    public final void showProgress(String message) {
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = ProgressDialog.show(this, null, message, true, false);
        } else {
            progressDialog.setMessage(message);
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
}
