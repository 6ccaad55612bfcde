/*
 * Background work for the report screen, picked by mode: mode 0 inserts demo data, and any other
 * mode deletes demo rows. Neither branch touches views directly. Each one ends by posting a result
 * runnable to the UI thread with runOnUiThread and passes the progress dialog along to it.
 */
package app.ui;

import android.app.ProgressDialog;
import android.util.Log;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;

public final class DemoDataTask2 implements Runnable {
    /**
     * 0 runs the demo insert; every other value runs the demo delete.
     */
    public final int mode;
    public final REPORT_PREVIEW_HIGH activity;
    public final ProgressDialog dialog;

    public DemoDataTask2(REPORT_PREVIEW_HIGH activity, ProgressDialog dialog, int mode) {
        this.mode = mode; this.activity = activity; this.dialog = dialog;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                REPORT_PREVIEW_HIGH report = activity;
                ProgressDialog progress = dialog;
                String[] TERMS0 = REPORT_PREVIEW_HIGH.TERMS;
                try {
                    // A failed insert is logged and reported as a failure; either way the
                    // progress dialog is passed on.
                    report.insertDemoData(report.database);
                } catch (Exception e) {
                    android.util.Log.e("REPORT_PREVIEW_HIGH", "generateDemoDataFromMenu", e);
                    // On failure, the break skips the BackgroundTask2 step, so only the
                    // ReportResultHandler with false and the message is posted.
                    report.runOnUiThread(new ReportResultHandler(report, progress, false, "Demo data could not be loaded.", 4));
                    break;
                }
                report.runOnUiThread(new BackgroundTask2(report, progress));
                break;
            }

            default: {
                REPORT_PREVIEW_HIGH report = activity;
                ProgressDialog progress = dialog;
                String[] TERMS1 = REPORT_PREVIEW_HIGH.TERMS;
                String err = null;
                int markCount = 0, assCount = 0, studentCount = 0;
                // Counts keep whatever was deleted before a failure
                try {
                    report.database.beginTransaction();
                    boolean committed = false;
                    try {
                        // Deletes run in the order marks, then assessments, then students, each
                        // limited to rows flagged demo=1. They share one transaction, so a failing
                        // delete ends it without the success mark and none of the three deletions
                        // is kept.
                        markCount = report.database.delete("assessment_marks", "demo=1", null);
                        assCount = report.database.delete("assessments", "demo=1", null);
                        studentCount = report.database.delete("students", "demo=1", null);
                        // Reached only when all three deletes succeed; committed tells the finally
                        // block which way to end the transaction.
                        report.database.setTransactionSuccessful();
                        committed = true;
                    } finally {
                        // After a failed delete, a failure while ending the transaction is swallowed,
                        // so the earlier exception still reaches the outer catch. A failed commit
                        // clears the counts and reaches the outer catch itself.
                        if (committed) {
                            try { report.database.endTransaction(); }
                            catch (RuntimeException e) { markCount = assCount = studentCount = 0; throw e; }
                        } else {
                            try { report.database.endTransaction(); } catch (Exception ignore) {}
                        }
                    }
                    // Runs only when the transaction ended without an exception; apply writes both
                    // flags asynchronously.
                    report.getSharedPreferences("MyApp_Settings00xbn", android.content.Context.MODE_PRIVATE).edit()
                            .putBoolean("HS_DEMO_AUTO_SEEDED", true)
                            .putBoolean("HS_DEMO_USER_DISABLED", true)
                            .apply();
                } catch (Exception e) {
                    // The message, which may be null, goes to ResultDeleteTask; err stays null on
                    // success.
                    err = e.getMessage();
                    android.util.Log.e("REPORT_PREVIEW_HIGH", "doDeleteDemoData", e);
                }
                // Copied into finals for the result runnable; after a successful run these are the
                // delete counts, e.g. 12 marks, 3 assessments and 4 students.
                final int fm = markCount, fa = assCount, fs = studentCount;
                final String ferr = err;
                // The counts are passed in the order students, marks, assessments, which is not
                // the order of deletion.
                report.runOnUiThread(new ResultDeleteTask(report, progress, ferr, fs, fm, fa, 0));
                break;
            }
        }
    }

}
