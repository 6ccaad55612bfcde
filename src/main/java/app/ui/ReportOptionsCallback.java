/*
 * Receives the chosen report options and asks the preview to show its protection choice with an
 * ECD continuous assessment message. It passes a ReportJob that carries those options, the
 * all-students flag and a final 2.
 */
package app.ui;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;

public final class ReportOptionsCallback implements REPORT_PREVIEW.ReportCallback {
    public final REPORT_PREVIEW preview;
    public final boolean isAll;
    public ReportOptionsCallback(REPORT_PREVIEW p, boolean isAll) {
        this.preview = p; this.isAll = isAll;
    }
    public final void deliver(String subject, String assessment, String grade, String term,
                              String reportDate, String reportDescription,
                              String additionalNotes) {
        REPORT_PREVIEW p = preview;
        boolean doAll = isAll;
        // The job is only handed to showProtectionChoice here and is not started by this callback.
        p.showProtectionChoice(
                "ECD Continuous Assessment report(s) will be generated.",
                new ReportJob(
                        p,
                        subject, assessment,
                        grade, term,
                        reportDate, reportDescription, additionalNotes,
                        doAll, 2));
    }
}
