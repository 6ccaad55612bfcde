package app.ui;

import android.app.ProgressDialog;

import java.util.List;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;

/**
 * Receives the protection choice for a bulk report card run and then builds one report card per
 * picked student, for the filter's term, year, assessment type and month, on a background thread.
 * BulkReportTask shares the cards when it is done.
 */
public final class GenerateReportsConfirmListener implements REPORT_PREVIEW.ProtectionChoiceListener {
    public final REPORT_PREVIEW preview;
    public final List<String> studentNames;
    public final REPORT_PREVIEW.ReportFilter filter;

    public GenerateReportsConfirmListener(REPORT_PREVIEW preview, List<String> studentNames,
                                          REPORT_PREVIEW.ReportFilter filter) {
        this.preview = preview;
        this.studentNames = studentNames;
        this.filter = filter;
    }

    @Override
    public final void onChoice(boolean withPassword) {
        ProgressDialog dialog = new ProgressDialog(preview);
        dialog.setTitle("Building Report Cards");
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMax(studentNames.size());
        dialog.setProgress(0);
        dialog.setCancelable(false);
        dialog.show();
        // A month picked as a period in the scope dialog counts as the month.
        String month = filter.month != null && !filter.month.isEmpty() ? filter.month : filter.period;
        new Thread(new BulkReportTask(preview, studentNames, dialog, filter.term, filter.year,
                filter.assessmentType, month, withPassword), "bulk-report-cards").start();
    }
}
