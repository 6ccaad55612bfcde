/*
 * Reacts to a demo-data dialog button on the report preview screen, with the behaviour fixed by
 * the mode given at construction. Mode 0 deletes demo rows on the calling thread inside one
 * database transaction, reports the counts, saves preference flags saying demo data was seeded and
 * then switched off by the user, and reloads filters, search and the report. Mode 1 loads demo
 * data on a new thread behind a non-cancelable progress dialog, unless demo data already exists.
 * Any other mode deletes demo data on a thread named demo-delete.
 */
package app.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;

public final class DemoDataClickListener implements DialogInterface.OnClickListener {
    public final REPORT_PREVIEW preview;
    public final int mode;

    public DemoDataClickListener(REPORT_PREVIEW preview, int mode) {
        this.preview = preview;
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: {
                REPORT_PREVIEW host = preview;
                // Counts are taken before deleting so the toast can say how many rows were
                // removed. They come from separate queries outside the transaction.
                int students = host.countRows("students", "demo=1");
                int assessments = host.countRows("assessments", "demo=1");
                int marks = host.countRows("assessment_marks", "demo=1");
                try {
                    host.database.beginTransaction();
                    host.database.delete("assessment_marks", "demo=1", null);
                    host.database.delete("assessments", "demo=1", null);
                    host.database.delete("students", "demo=1", null);
                    // Reached only if all three deletes succeed. If any delete throws, the
                    // transaction is never marked successful, and endTransaction in finally rolls
                    // every delete back.
                    host.database.setTransactionSuccessful();
                } catch (Exception e) {
                    Log.w("REPORT_PREVIEW", "removeDemoData failed: " + e);
                    host.showToast("Demo data could not be removed.");
                    return;
                } finally {
                    try {
                        host.database.endTransaction();
                    } catch (Exception e) {
                    }
                }
                host.showToast("Demo OFF. Removed " + students + " students, " + assessments + " assessments, " + marks
                        + " marks. Real data untouched.");
                // The flags and the reload run only after a successful delete. Key names pass
                // through prefKey, so the stored names depend on it rather than on these literals.
                host.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean(host.prefKey("DEMO_AUTO_SEEDED"), true)
                        .putBoolean(host.prefKey("DEMO_USER_DISABLED"), true)
                        .apply();
                host.loadSavedFilters();
                host.setupStudentSearch();
                host.generateReport(null, false);
                return;
            }

            case 1:
                if (preview.hasDemoData()) {
                    preview.showToast("Demo data is already ON.");
                } else {
                    ProgressDialog pd = new ProgressDialog(preview);
                    pd.setTitle("Loading Demo Data");
                    pd.setMessage("Building assessments and marks…");
                    pd.setCancelable(false);
                    pd.show();
                    // ReportDemoTask receives the progress dialog; nothing here dismisses it.
                    new Thread(new ReportDemoTask(preview, pd, 0)).start();
                }
                return;

            default:
                ProgressDialog pd = new ProgressDialog(preview);
                pd.setMessage("Deleting demo data…");
                pd.setCancelable(false);
                pd.show();
                new Thread(new BackgroundTask2(preview, pd), "demo-delete").start();
                return;
        }
    }
}
