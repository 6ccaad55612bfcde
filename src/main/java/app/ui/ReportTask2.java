/*
 * One Runnable type carries five separate jobs, and the constructor used sets the kind. Each
 * constructor stores its arguments in the four Object fields in its own order, and run() casts
 * them back. Kinds 0 and 1 write PDF reports or invitation letters and post the outcome to the UI
 * thread. Kinds 2 and 3 end a report run by dismissing the progress dialog and then showing a
 * toast or sharing the files. Kind 4 copies edited quiz text back into the question objects.
 */
package app.ui;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;
import zw.co.gotronicsafrica.bursys.SelfMarkHomework;

public final class ReportTask2 implements Runnable {
    // Selects the task that run() performs; set by the constructor used.
    public final int kind;
    /**
     * These four fields are untyped slots whose meaning depends on kind; a mismatched cast in
     * run() throws ClassCastException, so each constructor and its switch case must be changed
     * together.
     */
    public final Object owner;
    public final Object input;
    public final Object extra;
    public final Object companion;

    /**
     * Kind 4: the four lists are parallel, with entry i of each describing question i, and each
     * list must be at least as long as questions.
     */
    public ReportTask2(List questions, List questionFields, List optionFields, List answerSpinners) {
        this.kind = 4;
        this.owner = questions;
        this.input = questionFields;
        this.extra = optionFields;
        this.companion = answerSpinners;
    }

    /**
     * Kind 2: a non-null error takes precedence over the reports list when the run is finished.
     */
    public ReportTask2(REPORT_PREVIEW preview, ProgressDialog dialog, String error, List reports) {
        this.kind = 2;
        this.owner = preview;
        this.companion = dialog;
        this.input = error;
        this.extra = reports;
    }

    /**
     * Kind 0: reportType must be TOP_5, TOP_10, POOR or BEST for any report to be written.
     */
    public ReportTask2(REPORT_PREVIEW preview, String reportType, REPORT_PREVIEW.ReportFilter filter, ProgressDialog dialog) {
        this.kind = 0;
        this.owner = preview;
        this.input = reportType;
        this.extra = filter;
        this.companion = dialog;
    }

    /**
     * Kind 1: each entry of recipients is a String array, and details is passed unchanged to every
     * letter.
     */
    public ReportTask2(REPORT_PREVIEW preview, List recipients, ProgressDialog dialog, List details) {
        this.kind = 1;
        this.owner = preview;
        this.input = recipients;
        this.companion = dialog;
        this.extra = details;
    }

    /**
     * Kind 3 does the same as kind 2 for the REPORT_PREVIEW_HIGH screen.
     */
    public ReportTask2(REPORT_PREVIEW_HIGH preview, ProgressDialog dialog, String error, List reports) {
        this.kind = 3;
        this.owner = preview;
        this.companion = dialog;
        this.input = error;
        this.extra = reports;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        // Default toast text for kinds 2 and 3, used when there is no error message and the
        // reports list is empty.
        String statusMessage = "No reports were generated.";
        boolean success = false;
        switch (i) {
            case 0: {
                REPORT_PREVIEW preview = (REPORT_PREVIEW) this.owner;
                String reportType = (String) this.input;
                REPORT_PREVIEW.ReportFilter reportFilter = (REPORT_PREVIEW.ReportFilter) this.extra;
                ProgressDialog progressDialog = (ProgressDialog) this.companion;
                String[] terms = REPORT_PREVIEW.TERMS;
                String message;
                try {
                    switch (reportType) {
                        case "TOP_5":
                            preview.generateRankingReport(reportFilter, 5, "TOP 5 STUDENTS", "Top 5 Students.pdf");
                            success = true;
                            break;
                        case "TOP_10":
                            preview.generateRankingReport(reportFilter, 10, "TOP 10 STUDENTS", "Top 10 Students.pdf");
                            success = true;
                            break;
                        case "POOR":
                            preview.writePoorPerformers(reportFilter, "Poor Performing Students.pdf");
                            success = true;
                            break;
                        case "BEST":
                            preview.writeBestStudent(reportFilter, "Best Student.pdf");
                            success = true;
                            break;
                        // An unknown type writes nothing and throws nothing, so success stays
                        // false with a null message and the completion task sees a failure with no
                        // text.
                        default:
                            break;
                    }
                    message = null;
                } catch (Throwable error) {
                    // A thrown error resets success even if the writer had already set it, and its
                    // message, which may be null, goes to the completion task.
                    message = error.getMessage();
                    success = false;
                }
                preview.runOnUiThread(new ReportCompletionTask(preview, progressDialog, success, message, 0));
                return;
            }
            case 1: {
                REPORT_PREVIEW preview = (REPORT_PREVIEW) this.owner;
                List recipients = (List) this.input;
                ProgressDialog progressDialog = (ProgressDialog) this.companion;
                List details = (List) this.extra;
                String[] terms = REPORT_PREVIEW.TERMS;
                // Letters go into an Invitation Letters folder under the report directory; mkdirs
                // is attempted only when the folder is absent.
                File letterDir = new File(preview.getReportDirectory(), "Invitation Letters");
                if (!letterDir.exists()) {
                    letterDir.mkdirs();
                }
                ArrayList uris = new ArrayList();
                int skipped = 0;
                File lastFile = null;
                Set<String> usedNames = new HashSet<>();
                // Example: with three recipients where writing the second letter throws, uris ends
                // with two entries, skipped is 1 and lastFile is the third letter.
                for (int index = 0; index < recipients.size(); index++) {
                    String[] recipient = (String[]) recipients.get(index);
                    // The progress update carries a 1-based count, for example 3 while the third
                    // of ten recipients is being processed.
                    preview.runOnUiThread(new ProgressUpdater2(progressDialog, index + 1, recipients, recipient, 0));
                    File letterFile = null;
                    boolean written = false;
                    try {
                        // A recipient whose name sanitizes to one already used in this run adds
                        // its 1-based position. Each recipient array needs at least four entries
                        // because index 3 is read.
                        String letterName = REPORT_PREVIEW.sanitizeFileName(recipient[0]);
                        if (!usedNames.add(letterName.toLowerCase(Locale.US))) letterName += "_" + (index + 1);
                        letterFile = new File(letterDir, letterName + "_letter.pdf");
                        String name = recipient[0];
                        String detail = recipient[1];
                        String contact = recipient[3];
                        preview.writeInvitationLetter(name, detail, details, letterFile);
                        // A write that returns normally but leaves no file, or an empty one,
                        // counts as skipped, and that letter is neither shared nor recorded as
                        // lastFile.
                        if (!letterFile.exists() || letterFile.length() <= 0L) {
                            skipped++;
                            continue;
                        }
                        written = true;
                        // getUriForFile throws if the authority or the folder is not set up for
                        // FileProvider; that lands in the catch with written already true.
                        uris.add(FileProvider.getUriForFile(preview, "zw.co.gotronicsafrica.studsys.provider", letterFile));
                        lastFile = letterFile;
                    } catch (Throwable error) {
                        // A letter that was written still counts as the last file, even if sharing it failed.
                        if (written) {
                            lastFile = letterFile;
                        }
                        skipped++;
                        // The failure is logged and the loop continues, so one bad recipient does
                        // not stop the letters for the rest.
                        Log.w("REPORT_PREVIEW", "Invitation skip " + recipient[0] + ": " + error);
                    }
                }
                // The URIs, the last file written and the skip count are handed to
                // ReportCompletionTask2 on the UI thread.
                preview.runOnUiThread(new ReportCompletionTask2(preview, progressDialog, uris, lastFile, skipped));
                return;
            }
            case 2: {
                REPORT_PREVIEW preview = (REPORT_PREVIEW) this.owner;
                ProgressDialog progressDialog = (ProgressDialog) this.companion;
                String error = (String) this.input;
                List reports = (List) this.extra;
                String[] terms = REPORT_PREVIEW.TERMS;
                // Unlike kinds 0 and 1, this case works on the dialog and the toast directly, and
                // the dialog is dismissed before either outcome so it never remains on screen.
                progressDialog.dismiss();
                // With a null error and no reports, the toast reads No reports were generated.;
                // with an error, that text is shown even when reports exist.
                if (error != null || reports.isEmpty()) {
                    if (error != null) {
                        statusMessage = error;
                    }
                    preview.showToast(statusMessage);
                    return;
                }
                preview.shareReports(reports);
                return;
            }
            case 3: {
                REPORT_PREVIEW_HIGH preview = (REPORT_PREVIEW_HIGH) this.owner;
                ProgressDialog progressDialog = (ProgressDialog) this.companion;
                String error = (String) this.input;
                List reports = (List) this.extra;
                String[] terms = REPORT_PREVIEW_HIGH.TERMS;
                // Same order and rules as kind 2, applied to the high-level preview screen.
                progressDialog.dismiss();
                if (error != null || reports.isEmpty()) {
                    if (error != null) {
                        statusMessage = error;
                    }
                    preview.showToast(statusMessage);
                    return;
                }
                preview.shareReports(reports);
                return;
            }
            default: {
                List questions = (List) this.owner;
                List questionFields = (List) this.input;
                List optionFields = (List) this.extra;
                List answerSpinners = (List) this.companion;
                String[] subjects = SelfMarkHomework.subjects;
                for (int index = 0; index < questions.size(); index++) {
                    SelfMarkHomework.QuizQuestion quizQuestion = (SelfMarkHomework.QuizQuestion) questions.get(index);
                    // Each text is trimmed, so a question typed as " 2 + 3 " is stored as "2 + 3".
                    quizQuestion.question = ((EditText) questionFields.get(index)).getText().toString().trim();
                    EditText[] optionTexts = (EditText[]) optionFields.get(index);
                    quizQuestion.option1 = optionTexts[0].getText().toString().trim();
                    quizQuestion.option2 = optionTexts[1].getText().toString().trim();
                    quizQuestion.option3 = optionTexts[2].getText().toString().trim();
                    quizQuestion.option4 = optionTexts[3].getText().toString().trim();
                    Spinner spinner = (Spinner) answerSpinners.get(index);
                    // The correct option is the trimmed text of the option field at the spinner's
                    // position; for example, position 2 copies the third option. The position must
                    // lie in 0 to 3 for the array read to succeed.
                    quizQuestion.correctOption = optionTexts[spinner.getSelectedItemPosition()].getText().toString().trim();
                }
                return;
            }
        }
    }
}
