/*
 * Runs off the main thread and writes one ECD report book PDF for each name in the list into an
 * ECD Reports folder under the preview's report directory. Before each name it posts a progress
 * update to the UI thread. Each PDF that is written and non-empty becomes the current result file,
 * and its content URI is collected when sharing was requested. After the loop it posts a single
 * ResultDispatcher to the UI thread with the last such file and the collected URIs.
 */
package app.ui;

import android.app.ProgressDialog;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;

/**
 * Background worker that writes one ECD report book PDF per name in the list,
 * updating the progress dialog and optionally collecting share URIs.
 */
public final class ReportBookExporter implements Runnable {
    public final REPORT_PREVIEW preview;
    public final List reportNames;
    public final ProgressDialog progressDialog;
    public final String firstFilter;
    public final String secondFilter;
    public final String thirdFilter;
    public final String fourthFilter;
    public final String fifthFilter;
    public final String sixthFilter;
    public final String seventhFilter;
    public final boolean includeAll;
    public final boolean shareAfter;

    public ReportBookExporter(REPORT_PREVIEW preview, List reportNames,
            ProgressDialog progressDialog, String firstFilter, String secondFilter,
            String thirdFilter, String fourthFilter, String fifthFilter,
            String sixthFilter, String seventhFilter, boolean includeAll,
            boolean shareAfter) {
        this.preview = preview;
        this.reportNames = reportNames;
        this.progressDialog = progressDialog;
        this.firstFilter = firstFilter;
        this.secondFilter = secondFilter;
        this.thirdFilter = thirdFilter;
        this.fourthFilter = fourthFilter;
        this.fifthFilter = fifthFilter;
        this.sixthFilter = sixthFilter;
        this.seventhFilter = seventhFilter;
        this.includeAll = includeAll;
        this.shareAfter = shareAfter;
    }

    @Override
    public void run() {
        REPORT_PREVIEW preview = this.preview;
        List reportNames = this.reportNames;
        ProgressDialog progressDialog = this.progressDialog;
        String firstFilter = this.firstFilter;
        String secondFilter = this.secondFilter;
        String thirdFilter = this.thirdFilter;
        String fourthFilter = this.fourthFilter;
        String fifthFilter = this.fifthFilter;
        String sixthFilter = this.sixthFilter;
        String seventhFilter = this.seventhFilter;
        boolean includeAll = this.includeAll;
        boolean shareAfter = this.shareAfter;
        String[] terms = REPORT_PREVIEW.TERMS;

        File reportDir = preview.getReportDirectory();
        File outputDir = new File(reportDir, "ECD Reports");
        if (!outputDir.exists()) {
            // mkdirs also creates any missing parent directories of the output folder.
            outputDir.mkdirs();
        }

        File mergedFile = null;
        ArrayList shareUris = new ArrayList();
        // The counter is incremented before the progress update is posted, so updates are numbered
        // from 1. For three names the updates are 1, 2 and 3.
        int member = 0;
        
        while (member < reportNames.size()) {
            String reportName = (String) reportNames.get(member);
            member += 1;
            // The progress dialog is a view, so it is updated through runOnUiThread rather than
            // from this worker thread.
            preview.runOnUiThread(new ProgressUpdateRunnable(progressDialog, member,
                    reportNames, reportName));
            try {
                // The name is sanitized before the suffix is added, so a name of A becomes the
                // sanitized A followed by " ECD Report Book.pdf".
                String sanitized = REPORT_PREVIEW.sanitizeFileName(reportName)
                        + " ECD Report Book.pdf";
                File memberPdf = new File(outputDir, sanitized);
                
                // A PDF is used only if the writer reports success, the file exists and its length
                // is above zero.
                if (preview.writeEcdReport(reportName, firstFilter, secondFilter,
                        thirdFilter, fourthFilter, fifthFilter, sixthFilter, seventhFilter,
                        includeAll, memberPdf) && memberPdf.exists()) {
                    if (memberPdf.length() > 0) {
                        // Each success overwrites this value, so it ends as the last good PDF, or
                        // null if none succeeded.
                        mergedFile = memberPdf;
                        if (shareAfter) {
                            // getUriForFile throws if the authority or the file's folder is not
                            // set up for the FileProvider. The catch below then skips that name's
                            // URI.
                            shareUris.add(FileProvider
                                    .getUriForFile(preview,
                                            "zw.co.gotronicsafrica.studsys.provider",
                                            memberPdf));
                        }
                    }
                }
            } catch (Throwable e) {
                // Catching Throwable means any failure for one name is logged and the loop moves
                // on to the next name.
                Log.w("REPORT_PREVIEW", "ECD skip " + reportName + ": " + e);
            }
        }
        // This is posted exactly once, even for an empty list; in that case mergedFile is null and
        // shareUris is empty.
        preview.runOnUiThread(new ResultDispatcher(preview, progressDialog,
                mergedFile, shareAfter, shareUris, 0));
    }
}
