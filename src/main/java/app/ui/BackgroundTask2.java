/*
 * Runs one of four jobs, chosen by the constructor used: each constructor fixes a kind code and
 * stores the two objects that job needs. Kind 0 reloads scheme data from a database, writes the
 * PDF and posts the outcome with runOnUiThread. Kind 1 deletes demo rows in one transaction and
 * posts the counts or the error message the same way. Kind 2 dismisses the dialog, records demo
 * flags and refreshes the report screen directly, and kind 3 starts a report download.
 */
package app.ui;

import android.content.Context;
import android.util.Log;

import java.util.List;

import zw.co.gotronicsafrica.bursys.PDF_VIEWX_SCHEME;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;
import zw.co.gotronicsafrica.bursys.RESULTS_HUB;

public final class BackgroundTask2 implements Runnable {
    /**
     * Always 0 to 3, set only by the constructors; run switches on it, and kind 3 is handled by
     * the default branch.
     */
    public final int kind;
    /**
     * Cast back in run to the types the matching constructor took, so kind and the meaning of
     * these two must stay in step.
     */
    public final Object arg0, arg1;
    public BackgroundTask2(PDF_VIEWX_SCHEME s, android.app.ProgressDialog pd) {
        this.kind = 0; this.arg0 = s; this.arg1 = pd;
    }
    public BackgroundTask2(REPORT_PREVIEW rp, android.app.ProgressDialog pd) {
        this.kind = 1; this.arg0 = rp; this.arg1 = pd;
    }
    public BackgroundTask2(REPORT_PREVIEW_HIGH rph, android.app.ProgressDialog pd) {
        this.kind = 2; this.arg0 = rph; this.arg1 = pd;
    }
    public BackgroundTask2(RESULTS_HUB rh, RESULTS_HUB.ReportRecord rec) {
        this.kind = 3; this.arg0 = rh; this.arg1 = rec;
    }
    @Override public final void run() {
        switch (kind) {
            case 0: { // regenerate the scheme PDF and reload it
                final PDF_VIEWX_SCHEME s = (PDF_VIEWX_SCHEME) arg0;
                final android.app.ProgressDialog pd = (android.app.ProgressDialog) arg1;
                try {
                    SchemeDatabase db = new SchemeDatabase(s);
                    SchemeRecord rec;
                    List<SchemeWeek> rows;
                    // The finally closes the database even if loading the header or the weeks
                    // throws; both results are read before the close.
                    try {
                        rec  = db.loadSchemeHeader(s.schemeUuid);
                        rows = db.loadWeeks(s.schemeUuid);
                    } finally {
                        db.closeDatabase();
                    }
                    // A null header skips writing the PDF, but the reload on the UI thread is
                    // still posted.
                    if (rec != null) {
                        SchemePdfWriter.writeSchemePdf(s.pdfFile, rec, rows);
                    }
                    s.runOnUiThread(new DispatchTask(s, pd));
                } catch (Throwable t) {
                    Log.e("PDF_VIEWX_SCHEME", "regenerateAndReload", t);
                    s.runOnUiThread(new BackgroundTask3(s, pd, t));
                }
                break;
            }
            case 1: { // delete demo data
                final REPORT_PREVIEW rp = (REPORT_PREVIEW) arg0;
                final android.app.ProgressDialog pd = (android.app.ProgressDialog) arg1;
                String errorDetail = null;
                int studentsDel = 0, assessDel = 0, marksDel = 0;
                try {
                    // Marks, then assessments, then students are deleted in one transaction; if
                    // any delete throws, setTransactionSuccessful is never reached and
                    // endTransaction rolls all three back.
                    rp.database.beginTransaction();
                    try {
                        marksDel    = rp.database.delete("assessment_marks", "demo=1", null);
                        assessDel   = rp.database.delete("assessments",      "demo=1", null);
                        studentsDel = rp.database.delete("students",         "demo=1", null);
                        rp.database.setTransactionSuccessful();
                    } finally {
                        rp.database.endTransaction();
                    }
                    // Only reaches here if all deletes succeeded
                    rp.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE)
                            .edit().putBoolean("DEMO_AUTO_SEEDED", true)
                            .putBoolean("DEMO_USER_DISABLED", true).apply();
                } catch (Exception e) {
                    // The message may be null even on failure, so callers cannot rely on a
                    // non-null text alone.
                    errorDetail = e.getMessage();
                    Log.e("REPORT_PREVIEW", "doDeleteDemoData", e);
                }
                final int fStudents = studentsDel, fAssess = assessDel, fMarks = marksDel;
                final String fError = errorDetail;
                // Argument order is students, marks, then assessments, followed by the constant 1.
                rp.runOnUiThread(new DatabaseResetTask(rp, pd, fError, fStudents, fMarks, fAssess, 1));
                break;
            }
            case 2: { // demo data loaded: update flags and refresh
                final REPORT_PREVIEW_HIGH rph = (REPORT_PREVIEW_HIGH) arg0;
                final android.app.ProgressDialog pd = (android.app.ProgressDialog) arg1;
                // Dismissal errors are ignored so that the toast, flag update and refresh still
                // run.
                try { pd.dismiss(); } catch (Exception ignored) {}
                rph.showToast("Demo data loaded.");
                // Sets the HS_ flags the other way round from the delete job: demo enabled and
                // marked as seeded.
                rph.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit()
                        .putBoolean("HS_DEMO_USER_DISABLED", false)
                        .putBoolean("HS_DEMO_AUTO_SEEDED", true)
                        .apply();
                // Saved filters load before the student search is set up and the report is
                // regenerated.
                rph.loadSavedFilters();
                rph.setupStudentSearch();
                rph.generateReport(null, false);
                break;
            }
            default: {
                final RESULTS_HUB rh = (RESULTS_HUB) arg0;
                RESULTS_HUB.ReportRecord rec = (RESULTS_HUB.ReportRecord) arg1;
                rh.downloadReport(rec);
                break;
            }
        }
    }
}
