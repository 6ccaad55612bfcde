/*
 * Generates one ECD continuous assessment PDF for each row of the given list, on whatever thread
 * runs it, and posts progress and the final result to the UI thread. Each row's column 0 and
 * column 1 go to writeReport together with the shared subject, teacher, module, term, year and
 * demo flag. Files are written to an "ECD Continuous Assessment" folder under the report
 * directory, and a row whose write fails or throws is logged and skipped. At the end,
 * ResultDispatcher receives the last good file and, when sharing, the collected content URIs.
 */
package app.ui;

import android.app.ProgressDialog;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;

public final class EcdReportTask implements Runnable {

    @Override
    public final void run() {
        REPORT_PREVIEW this_ = reportPreview;
        List files_ = files;
        ProgressDialog pd_ = progressDialog;
        String subject_ = subject;
        String teacher_ = teacher;
        String module_ = module;
        String term_ = term;
        // The topic field is passed to writeReport in the year slot, after module and before term.
        String year_ = topic;
        boolean includeDemo_ = includeDemo;
        boolean shareAll_ = shareFiles;
        File root = this_.getReportDirectory();
        File ecdDir = new File(root, "ECD Continuous Assessment");
        // Created on demand, along with any missing parent folders.
        if (!ecdDir.exists()) ecdDir.mkdirs();
        ArrayList<Uri> uris = new ArrayList<>();
        File lastFile = null;
        for (int i = 0; i < files_.size(); i++) {
            String[] row = (String[]) files_.get(i);
            // Posted before the write with the 1-based position i + 1, so the first row reports 1.
            this_.runOnUiThread(new ProgressUpdateRunnable(pd_, i + 1,
                    files_, row, 1));
            try {
                // The name in column 0 is sanitized before the fixed suffix is added, so each row
                // gets "<sanitized name> ECD Continuous Assessment.pdf".
                String fileName = this_.sanitizeFileName(row[0])
                        + " ECD Continuous Assessment.pdf";
                File file = new File(ecdDir, fileName);
                // rows with fewer than three columns are skipped
                String thirdColumn = row[2];
                // A row counts as produced only if writeReport returns true and the file exists
                // with a non-zero length, which keeps empty output out of the result.
                if (this_.writeReport(row[0], row[1], subject_, teacher_,
                        module_, year_, term_, includeDemo_, file)
                        && file.exists() && file.length() > 0) {
                    // Ends as the file of the last row that succeeded, or null if none did.
                    lastFile = file;
                    // URIs are gathered only when sharing is requested; otherwise the list passed
                    // on stays empty.
                    if (shareAll_)
                        uris.add(FileProvider.getUriForFile(this_,
                                "zw.co.gotronicsafrica.studsys.provider", file));
                }
            } catch (Throwable e) {
                // Catching Throwable lets one bad row, including one whose column lookup is out of
                // range, fail alone while the rest of the batch continues.
                Log.w("REPORT_PREVIEW", new StringBuilder(
                        "ECD CA skip ").append(row[0]).append(": ").append(e).toString());
            }
        }
        // Runs once after the loop, even when every row failed and lastFile is still null.
        this_.runOnUiThread(new ResultDispatcher(this_, pd_, lastFile,
                shareAll_, uris, 1));
    }

    public EcdReportTask(REPORT_PREVIEW reportPreview, List files,
                         ProgressDialog progressDialog, String subject, String teacher,
                         String module, String topic, String term, boolean includeDemo,
                         boolean shareFiles) {
        this.reportPreview = reportPreview;
        this.files = files;
        this.progressDialog = progressDialog;
        this.subject = subject;
        this.teacher = teacher;
        this.module = module;
        this.topic = topic;
        this.term = term;
        this.includeDemo = includeDemo;
        this.shareFiles = shareFiles;
    }

    public final REPORT_PREVIEW reportPreview;
    public final List files;
    public final ProgressDialog progressDialog;
    public final String subject;
    public final String teacher;
    public final String module;
    public final String topic;
    public final String term;
    public final boolean includeDemo;
    public final boolean shareFiles;
}
