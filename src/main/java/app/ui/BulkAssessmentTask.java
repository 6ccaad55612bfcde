/*
 * A Runnable that packs ten unrelated jobs behind one kind code. Each constructor fixes kind and
 * stores its three arguments in target, extra and dialog, and run casts them back according to
 * kind. The heavier kinds build bulk report cards, parse results JSON or write a scheme PDF, and
 * hand their outcome to another Runnable through runOnUiThread. The others dismiss a progress
 * dialog and toast an error, or refill widgets. The slots hold different types for each kind, so a
 * constructor and its case in run must agree on what each slot carries, or the casts throw
 * ClassCastException.
 */
package app.ui;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import zw.co.gotronicsafrica.bursys.ASSESSMENTS;
import zw.co.gotronicsafrica.bursys.OPEN_WITH;
import zw.co.gotronicsafrica.bursys.PDF_OPEN_VIEW;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;
import zw.co.gotronicsafrica.bursys.RESULTS_HUB;
import zw.co.gotronicsafrica.bursys.SCHEMES;
import zw.co.gotronicsafrica.bursys.SCHEME_EDITOR;
import zw.co.gotronicsafrica.bursys.TeachersDialogCallback;

public final class BulkAssessmentTask implements Runnable {
    /**
     * Selects the branch in run. Constructors set 0 to 9, and value 9 is served by the default
     * branch.
     */
    public final int kind;
    public final Object target;
    public final Object extra;
    /**
     * Despite its name, this slot holds a String path for kind 4, a Spinner for kind 5 and a
     * LinearLayout for kind 6.
     */
    public final Object dialog;

    @Override
    public final void run() {
        int selector = kind;
        int fileIndex = 0;
        switch (selector) {
            case 0:
                {
                    ASSESSMENTS assessments = (ASSESSMENTS) target;
                    ASSESSMENTS.MissingMarksFilter filter = (ASSESSMENTS.MissingMarksFilter) extra;
                    ProgressDialog dialog = (ProgressDialog) this.dialog;
                    String[] assessmentTypes = ASSESSMENTS.assessmentTypes;
                    // getClass() here throws NullPointerException at once if the activity is null,
                    // before any file work starts.
                    assessments.getClass();
                    ArrayList list = new ArrayList<>();
                    String warning = null;
                    String error;
                    try {
                        ArrayList<String> names = (ArrayList) assessments.queryStudentNames(filter);
                        // An empty scope is reported by throwing. The outer catch turns this
                        // message into the error passed to BackgroundTask, so the user sees this
                        // text.
                        if (names.isEmpty()) throw new RuntimeException("No students match this scope. Add students to the register first.");
                        int size = names.size();
                        // Caps the batch at 100 reports. For example, 150 matching students gives
                        // min = 100 and a warning naming 150.
                        int min = Math.min(size, 100);
                        if (size > 100) warning = "Only the first 100 of " + size + " students were included (WhatsApp share limit).";
                        File file = assessments.getDatabaseFolder();
                        File file1 = new File(file, "Bulk Reports");
                        if (!file1.exists()) file1.mkdirs();
                        // Empties the Bulk Reports folder first, so the list built below shares
                        // only this run's files. A file that fails to delete is silently left in
                        // place.
                        File[] files = file1.listFiles();
                        if (files != null) {
                            int length = files.length;
                            while (fileIndex < length) {
                                File file2 = files[fileIndex];
                                try { file2.delete(); } catch (Exception e) {}
                                fileIndex++;
                            }
                        }
                        // Dialog changes go through runOnUiThread, so this loop can run off the
                        // main thread.
                        assessments.runOnUiThread(new ProgressDialogSetup(dialog, min));
                        int index = 0;
                        while (index < min) {
                            String studentName = names.get(index);
                            // Incremented before the progress update, so the dialog shows 1 to min
                            // rather than 0 to min-1.
                            index++;
                            assessments.runOnUiThread(new ProgressRunnable(dialog, index, min));
                            String fileLabel = ASSESSMENTS.sanitizeFileName(studentName) + " Report Card.pdf";
                            File file2 = new File(file1, fileLabel);
                            try {
                                assessments.writeStudentReport(filter, studentName, file2);
                                // A missing or zero-length report is skipped without an entry in
                                // the list.
                                if (!file2.exists() || file2.length() <= 0) continue;
                                try {
                                    // Each report is shared as a content Uri from this
                                    // FileProvider authority, not as a file path. The authority
                                    // string must match the provider declared for the app.
                                    Uri uri = FileProvider.getUriForFile(assessments, "zw.co.gotronicsafrica.studsys.provider", file2);
                                    list.add(uri);
                                } catch (Throwable e) {
                                    Log.w("BULK_PDF", "Skipping " + studentName + ": " + e);
                                }
                            } catch (Throwable e) {
                                Log.w("BULK_PDF", "Skipping " + studentName + ": " + e);
                            }
                        }
                        // null marks success. On the catch path, error takes the exception
                        // message, or the exception's simple class name when the message is null
                        // or empty.
                        error = null;
                    } catch (Throwable e0) {
                        Log.e("BULK_PDF", "bulk fail", e0);
                        String message = e0.getMessage();
                        error = (message == null || message.isEmpty()) ? e0.getClass().getSimpleName() : message;
                    }
                    // Always posted, whether the run succeeded or failed. It carries the Uris
                    // gathered so far, the error, and the warning about the cap, if any.
                    assessments.runOnUiThread(new BackgroundTask(assessments, dialog, error, list, warning));
                    return;
                }
            case 1:
                {
                    TeachersDialogCallback teachersDialogCallback = (TeachersDialogCallback) target;
                    ProgressDialog dialog = (ProgressDialog) this.dialog;
                    Exception failure = (Exception) extra;
                    teachersDialogCallback.getClass();
                    // Dismisses the progress dialog before the toast, so the failure message is
                    // not hidden behind it.
                    dialog.dismiss();
                    Toast.makeText(teachersDialogCallback.teachers, failure.getMessage(), Toast.LENGTH_LONG).show();
                    return;
                }
            case 2:
                {
                    ResponseCallback responseCallback = (ResponseCallback) target;
                    ProgressDialog dialog = (ProgressDialog) this.dialog;
                    IOException failure = (IOException) extra;
                    responseCallback.getClass();
                    dialog.dismiss();
                    // Same pattern as kind 1, with "Upload Failed: " in front of the IOException
                    // message.
                    Toast.makeText(responseCallback.activity, "Upload Failed: " + failure.getMessage(), Toast.LENGTH_LONG).show();
                    return;
                }
            case 3:
                // All of the merge work, including what happens to the progress dialog, is left to
                // OPEN_WITH.runMerge.
                OPEN_WITH.runMerge((OPEN_WITH) target, (Uri) extra, (ProgressDialog) dialog);
                return;
            case 4:
                {
                    PDF_OPEN_VIEW view = (PDF_OPEN_VIEW) target;
                    byte[] bytes = (byte[]) extra;
                    String path = (String) dialog;
                    // The bytes are stored on the view first, and then loadDocument is called with
                    // the view's sourceFile and the temp path carried in the dialog slot.
                    view.decryptedBytes = bytes;
                    view.loadDocument(view.sourceFile, path);
                    return;
                }
            case 5:
                {
                    REPORT_PREVIEW preview = (REPORT_PREVIEW) target;
                    ArrayAdapter adapter = (ArrayAdapter) extra;
                    Spinner spinner = (Spinner) dialog;
                    String[] terms = REPORT_PREVIEW.TERMS;
                    preview.getClass();
                    // Rebuilds the type list from scratch: the built-in ASSESSMENT_TYPES first,
                    // then whatever loadSavedList adds under the key "ECD_CUSTOM_TYPES".
                    ArrayList assessments = new ArrayList<>();
                    Collections.addAll(assessments, REPORT_PREVIEW.ASSESSMENT_TYPES);
                    preview.loadSavedList(assessments, "ECD_CUSTOM_TYPES");
                    // Clears and refills the adapter and then notifies it, so the spinner shows
                    // exactly the rebuilt list.
                    adapter.clear();
                    adapter.addAll(assessments);
                    adapter.notifyDataSetChanged();
                    // Selects the last entry in the rebuilt list.
                    spinner.setSelection(assessments.size()-1);
                    return;
                }
            case 6:
                {
                    REPORT_PREVIEW preview = (REPORT_PREVIEW) target;
                    List list = (List) extra;
                    LinearLayout layout = (LinearLayout) dialog;
                    String[] terms = REPORT_PREVIEW.TERMS;
                    List<String> strengths = preview.listEcdStrengths();
                    // Requires listEcdStrengths to return at least one entry, because get(size() -
                    // 1) throws on an empty list. Only the newest strength receives a checkbox
                    // here.
                    String strength = strengths.get(strengths.size()-1);
                    // Appends an unchecked flag, so idx is the new box's slot in the list. For
                    // example, a list of 3 flags grows to 4, and idx becomes 3.
                    list.add(false);
                    int idx = list.size() - 1;
                    final CheckBox cb = new CheckBox(preview);
                    cb.setText(strength);
                    cb.setTextSize(12.0f);
                    // The listener is given the list and idx, so the box is tied to the slot just
                    // added.
                    cb.setOnCheckedChangeListener(new CheckedListListener(list, idx, 2));
                    layout.addView(cb);
                    return;
                }
            case 7:
                {
                    RESULTS_HUB hub = (RESULTS_HUB) target;
                    JSONArray array = (JSONArray) extra;
                    ProgressDialog dialog = (ProgressDialog) this.dialog;
                    String resultsUrl = RESULTS_HUB.resultsUrl;
                    hub.getClass();
                    // The starting capacity is the JSON length, but never below 16.
                    int max = Math.max(16, array.length());
                    ArrayList reports = new ArrayList<>(max);
                    try {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jb = array.getJSONObject(i);
                            RESULTS_HUB.ReportRecord record = new RESULTS_HUB.ReportRecord();
                            // Each JSON field is copied into its record field with "" as the
                            // default. file_path falls back to the title plus ".pdf", and
                            // file_size falls back to 0.
                            record.reportId = jb.optString("id", "");
                            record.schoolName = jb.optString("school", "");
                            record.category = jb.optString("teacher", "");
                            record.period = jb.optString("upload_date", "");
                            record.year = jb.optString("assessment_type", "");
                            record.section = jb.optString("class_name", "");
                            record.gradeLevel = jb.optString("grade", "");
                            record.term = jb.optString("term", "");
                            record.month = jb.optString("month", "");
                            record.reportTitle = jb.optString("file_name", "");
                            record.fileName = jb.optString("file_path", record.reportTitle + ".pdf");
                            record.fileSize = jb.optLong("file_size", 0);
                            // studentName is the trimmed title cut before the first " report",
                            // matched without regard to case. For example, "Grade 3A Report Card"
                            // gives "Grade 3A"; a title without " report" is kept whole.
                            String title = record.reportTitle == null ? "" : record.reportTitle.trim();
                            String lower = title.toLowerCase(Locale.US);
                            int repIdx = lower.indexOf(" report");
                            if (repIdx > 0) title = title.substring(0, repIdx).trim();
                            record.studentName = title;
                            reports.add(record);
                        }
                    } catch (Exception parseErr) {
                        Log.e("RESULTS_HUB", "parse error", parseErr);
                    }
                    // Always posted, even when parsing stopped early or the array was empty.
                    hub.runOnUiThread(new BackgroundTask3(hub, dialog, reports));
                    return;
                }
            case 8:
                {
                    SCHEMES schemes = (SCHEMES) target;
                    SchemeRecord schemeRecord = (SchemeRecord) extra;
                    ProgressDialog dialog = (ProgressDialog) this.dialog;
                    String[] subjectNames = SCHEMES.SUBJECTS;
                    schemes.getClass();
                    try {
                        File file;
                        // From Android Q (API 29) on, the folder goes under the app-specific
                        // external files directory; on older versions it goes under the shared
                        // external storage root.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            File externalFilesDir = schemes.getExternalFilesDir(null);
                            file = new File(externalFilesDir, "Bursys Database");
                        } else {
                            File externalStorageDirectory = Environment.getExternalStorageDirectory();
                            file = new File(externalStorageDirectory, "Bursys Database");
                        }
                        if (!file.exists()) file.mkdirs();
                        File folder = new File(file, "Schemes");
                        if (!folder.exists()) folder.mkdirs();
                        // The PDF is named after the scheme's uuid, so every scheme has a single
                        // fixed file in the Schemes folder.
                        String fileName = schemeRecord.uuid + ".pdf";
                        File pdfFile = new File(folder, fileName);
                        // The scheme's weeks are loaded from the repository on this thread and
                        // passed in with the record.
                        SchemePdfWriter.writeSchemePdf(pdfFile, schemeRecord, schemes.repository.loadWeeks(schemeRecord.uuid));
                        String absolutePath = pdfFile.getAbsolutePath();
                        // On success, the PDF's absolute path and the record are posted to
                        // BackgroundTask7. Any Throwable instead posts BackgroundTask3 with the
                        // error.
                        schemes.runOnUiThread(new BackgroundTask7(schemes, dialog, absolutePath, schemeRecord));
                    } catch (Throwable err) {
                        Log.e("SCHEMES", "openSchemePdf", err);
                        schemes.runOnUiThread(new BackgroundTask3(schemes, dialog, err));
                    }
                    return;
                }
            default:
                {
                    SCHEME_EDITOR editor = (SCHEME_EDITOR) target;
                    ProgressDialog dialog = (ProgressDialog) this.dialog;
                    Throwable error = (Throwable) extra;
                    String[] subjectNames = SCHEME_EDITOR.SUBJECTS;
                    editor.getClass();
                    // Serves kind 9: it dismisses the progress dialog, then shows the error
                    // message behind "Failed: ".
                    dialog.dismiss();
                    editor.showToast("Failed: " + error.getMessage());
                    return;
                }
        }
    }

    /**
     * Each constructor below fixes one kind and fills the three slots in the order that its case
     * in run reads them back.
     */
    public BulkAssessmentTask(ResponseCallback callback, ProgressDialog dialog, IOException failure) {
        this.kind = 2;
        this.target = callback;
        this.dialog = dialog;
        this.extra = failure;
    }

    public BulkAssessmentTask(ASSESSMENTS activity, ASSESSMENTS.MissingMarksFilter filter, ProgressDialog dialog) {
        this.kind = 0;
        this.target = activity;
        this.extra = filter;
        this.dialog = dialog;
    }

    public BulkAssessmentTask(OPEN_WITH activity, Uri sourceUri, ProgressDialog dialog) {
        this.kind = 3;
        this.target = activity;
        this.extra = sourceUri;
        this.dialog = dialog;
    }

    public BulkAssessmentTask(PDF_OPEN_VIEW self, byte[] bytes, String tempPath) {
        this.kind = 4;
        this.target = self;
        this.extra = bytes;
        this.dialog = tempPath;
    }

    public BulkAssessmentTask(REPORT_PREVIEW preview, ArrayAdapter adapter, Spinner spinner) {
        this.kind = 5;
        this.target = preview;
        this.extra = adapter;
        this.dialog = spinner;
    }

    public BulkAssessmentTask(REPORT_PREVIEW preview, List checked, LinearLayout progressBox) {
        this.kind = 6;
        this.target = preview;
        this.extra = checked;
        this.dialog = progressBox;
    }

    public BulkAssessmentTask(RESULTS_HUB hub, JSONArray array, ProgressDialog dialog) {
        this.kind = 7;
        this.target = hub;
        this.extra = array;
        this.dialog = dialog;
    }

    public BulkAssessmentTask(SCHEMES schemes, SchemeRecord schemeRecord, ProgressDialog dialog) {
        this.kind = 8;
        this.target = schemes;
        this.extra = schemeRecord;
        this.dialog = dialog;
    }

    public BulkAssessmentTask(SCHEME_EDITOR editor, ProgressDialog dialog, Throwable error) {
        this.kind = 9;
        this.target = editor;
        this.dialog = dialog;
        this.extra = error;
    }

    public BulkAssessmentTask(TeachersDialogCallback callback, ProgressDialog dialog, Exception failure) {
        this.kind = 1;
        this.target = callback;
        this.dialog = dialog;
        this.extra = failure;
    }
}
