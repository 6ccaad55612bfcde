/*
 * Applies the result of a report build to one of two preview activities when run. It drops results
 * that belong to an older request or to a screen that is destroyed or finishing. If an error was
 * reported, or the file is missing or empty, it shows the empty state. Otherwise it refreshes the
 * class list, hands the previous PDF to TaskRunner, writes the status line and loads the new file
 * into the PDF viewer. The two constructors differ only in the activity type, recorded in kind,
 * and run() repeats the same steps for each type. Matching requestId against the activity's
 * generation counter means only the latest request changes the screen.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;
import java.util.List;

import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;

public final class ReportPreviewUpdater implements Runnable {
    public final Object target;
    /**
     * 0 means target is a REPORT_PREVIEW and 1 means it is a REPORT_PREVIEW_HIGH. run() casts
     * target according to this value.
     */
    public final int kind;
    /**
     * Compared with the activity's generation value when run() executes. A mismatch discards this
     * result.
     */
    public final int requestId;
    public final String errorMessage;
    public final File file;
    /**
     * singleReport picks the status wording, and in the empty state it picks which message
     * appears.
     */
    public final boolean singleReport;
    public final boolean recentMode;
    /**
     * shownCount and totalCount are used only in the status text. In recent mode, shownCount is
     * capped at 5.
     */
    public final int shownCount;
    public final int totalCount;

    public ReportPreviewUpdater(REPORT_PREVIEW target, int requestId, String errorMessage,
                                File file, boolean singleReport, boolean recentMode,
                                int shownCount, int totalCount) {
        this.kind = 0;
        this.target = target;
        this.requestId = requestId;
        this.errorMessage = errorMessage;
        this.file = file;
        this.singleReport = singleReport;
        this.recentMode = recentMode;
        this.shownCount = shownCount;
        this.totalCount = totalCount;
    }

    public ReportPreviewUpdater(REPORT_PREVIEW_HIGH target, int requestId, String errorMessage,
                                File file, boolean singleReport, boolean recentMode,
                                int shownCount, int totalCount) {
        this.kind = 1;
        this.target = target;
        this.requestId = requestId;
        this.errorMessage = errorMessage;
        this.file = file;
        this.singleReport = singleReport;
        this.recentMode = recentMode;
        this.shownCount = shownCount;
        this.totalCount = totalCount;
    }

    @Override
    public final void run() {
        // Any kind other than 0 takes the default branch and is cast to REPORT_PREVIEW_HIGH.
        switch (kind) {
            case 0: {
                REPORT_PREVIEW preview = (REPORT_PREVIEW) target;
                int requestId = this.requestId;
                String errorMessage = this.errorMessage;
                File file = this.file;
                boolean singleReport = this.singleReport;
                boolean recentMode = this.recentMode;
                int shownCount = this.shownCount;
                int totalCount = this.totalCount;
                if (!preview.destroyed && !preview.isFinishing()) {
                    // a newer request has replaced this one
                    if (requestId != preview.generation.get()) return;
                    View progress2 = preview.loadingView;
                    if (progress2 != null) progress2.setVisibility(View.GONE);
                    // An error message, a null or missing file, or a zero-length file all lead to
                    // the empty state. The status line then depends on singleReport.
                    if (errorMessage != null || file == null || !file.exists() || file.length() == 0L) {
                        preview.pdfView.setVisibility(View.GONE);
                        preview.emptyView.setVisibility(View.VISIBLE);
                        preview.statusText.setText(singleReport ? "No report found for that student" : "No marks recorded yet");
                        return;
                    }
                    // The class list is rebuilt from the distinct class_name values each time a
                    // file is shown.
                    List<String> classes = preview.queryDistinctColumn("class_name");
                    preview.classAdapter.clear();
                    preview.classAdapter.addAll(classes);
                    preview.classAdapter.notifyDataSetChanged();
                    File old = preview.currentFile;
                    // The previous file goes to TaskRunner through pdfView.post only when it
                    // differs from the new one, so reloading the same file leaves it untouched.
                    if (old != null && !old.equals(file)) {
                        File staleFile = preview.currentFile;
                        preview.pdfView.post(new TaskRunner(staleFile));
                    }
                    preview.currentFile = file;
                    if (singleReport) {
                        preview.statusText.setText("Showing 1 report card  \u2022  " + preview.buildFilterSummary());
                    } else if (recentMode) {
                        // For example, shownCount 8 reads "Showing the last 5 pages" and
                        // shownCount 1 reads "Showing the last 1 page".
                        int n = Math.min(shownCount, 5);
                        preview.statusText.setText("Showing the last " + n + " page" + (n == 1 ? "" : "s") + "  \u2022  most recent saves");
                    } else {
                        preview.statusText.setText("Showing " + shownCount + " of " + totalCount + " students  \u2022  " + preview.buildFilterSummary());
                    }
                    preview.pdfView.setVisibility(View.VISIBLE);
                    preview.emptyView.setVisibility(View.GONE);
                    // Resetting to 0 makes defaultPage open the first page of the new document.
                    preview.currentPage = 0;
                    if (file.exists()) {
                        try {
                            PDFView.Configurator config = preview.pdfView.fromFile(file);
                            config.defaultPage(preview.currentPage);
                            config.enableSwipe(true);
                            config.swipeHorizontal(false);
                            config.enableDoubletap(true);
                            // The activity receives page-change and load callbacks. Load errors go
                            // to ReportPreviewCallbacks created with the value 1.
                            config.scrollHandle(new DefaultScrollHandle(preview));
                            config.onPageChange(preview);
                            config.onLoad(preview);
                            config.onError(new ReportPreviewCallbacks(preview, 1));
                            config.load();
                            return;
                        } catch (Exception e) {
                            Log.e("REPORT_PREVIEW", "openPdf", e);
                            preview.pdfView.setVisibility(View.GONE);
                            preview.emptyView.setVisibility(View.VISIBLE);
                            return;
                        }
                    }
                    return;
                }
                return;
            }
            default: {
                REPORT_PREVIEW_HIGH high = (REPORT_PREVIEW_HIGH) target;
                int requestId2 = this.requestId;
                String errorMessage2 = this.errorMessage;
                File file2 = this.file;
                boolean singleReport = this.singleReport;
                boolean recentMode = this.recentMode;
                int shownCount = this.shownCount;
                int totalCount = this.totalCount;
                // The same checks as kind 0, written as early returns.
                if (high.destroyed || high.isFinishing()) {
                    return;
                }
                // a newer request has replaced this one
                if (requestId2 != high.generation.get()) return;
                View progress = high.loadingView;
                if (progress != null) progress.setVisibility(View.GONE);
                if (errorMessage2 != null || file2 == null || !file2.exists() || file2.length() == 0L) {
                    high.pdfView.setVisibility(View.GONE);
                    high.emptyView.setVisibility(View.VISIBLE);
                    high.statusText.setText(singleReport ? "No report found for that student" : "No marks recorded yet");
                    return;
                }
                List<String> classes = high.queryDistinctColumn("class_name");
                high.classAdapter.clear();
                high.classAdapter.addAll(classes);
                high.classAdapter.notifyDataSetChanged();
                // The previous file is queued for TaskRunner only when it differs from file2.
                File old = high.currentFile;
                if (old != null && !old.equals(file2)) {
                    File staleFile = high.currentFile;
                    high.pdfView.post(new TaskRunner(staleFile));
                }
                high.currentFile = file2;
                if (singleReport) {
                    high.statusText.setText("Showing 1 report card  \u2022  " + high.buildFilterSummary());
                } else if (recentMode) {
                    // The same cap as kind 0: at most 5 pages, with "page" used when n is 1.
                    int n = Math.min(shownCount, 5);
                    high.statusText.setText("Showing the last " + n + " page" + (n == 1 ? "" : "s") + "  \u2022  most recent saves");
                } else {
                    high.statusText.setText("Showing " + shownCount + " of " + totalCount + " students  \u2022  " + high.buildFilterSummary());
                }
                high.pdfView.setVisibility(View.VISIBLE);
                high.emptyView.setVisibility(View.GONE);
                high.currentPage = 0;
                if (file2.exists()) {
                    try {
                        PDFView.Configurator config = high.pdfView.fromFile(file2);
                        config.defaultPage(high.currentPage);
                        config.enableSwipe(true);
                        config.swipeHorizontal(false);
                        config.enableDoubletap(true);
                        config.scrollHandle(new DefaultScrollHandle(high));
                        config.onPageChange(high);
                        config.onLoad(high);
                        config.onError(new ReportPreviewCallbacks(high, 1));
                        config.load();
                        return;
                    } catch (Exception e) {
                        // Logged under this activity's own tag. The empty view replaces the
                        // viewer, as in kind 0.
                        Log.e("REPORT_PREVIEW_HIGH", "openPdf", e);
                        high.pdfView.setVisibility(View.GONE);
                        high.emptyView.setVisibility(View.VISIBLE);
                    }
                }
                return;
            }
        }
    }
}
