/*
 * Seeds demo data into the report screen's database, then updates the UI in a second pass of the
 * same class. Mode 0 does the seeding. It then posts a new instance to the UI thread, with mode 1
 * on success or mode 2 on failure. Any non-zero mode dismisses the progress dialog and reports the
 * outcome. Only on success does it save the demo flags and reload the filters, the search and the
 * report.
 */
package app.ui;

import android.app.ProgressDialog;
import android.util.Log;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;

public final class ReportDemoTask implements Runnable {
    public final int mode;
    public final REPORT_PREVIEW preview;
    public final ProgressDialog dialog;
    public ReportDemoTask(REPORT_PREVIEW preview, ProgressDialog dialog, int mode) {
        this.mode = mode;
        this.preview = preview;
        this.dialog = dialog;
    }
    @Override public final void run() {
        switch (mode) {
            case 0: {
                REPORT_PREVIEW preview = this.preview;
                ProgressDialog dialog = this.dialog;
                String[] terms = REPORT_PREVIEW.TERMS;
                // Seeding failures are logged and the UI step only dismisses the dialog and reports the failure.
                try {
                    preview.insertDemoData(preview.database);
                } catch (Exception e) {
                    Log.e("REPORT_PREVIEW", "generateDemoDataFromMenu", e);
                    preview.runOnUiThread(new ReportDemoTask(preview, dialog, 2));
                    // break leaves the switch, so the success step below is never posted after a
                    // failure.
                    break;
                }
                preview.runOnUiThread(new ReportDemoTask(preview, dialog, 1));
                break;
            }
            default: {
                REPORT_PREVIEW preview = this.preview;
                ProgressDialog dialog = this.dialog;
                String[] terms = REPORT_PREVIEW.TERMS;
                try {
                    // Any error from dismiss is swallowed so the rest of the step still runs.
                    dialog.dismiss();
                } catch (Exception ignore) {
                }
                if (mode == 2) {
                    preview.showToast("Demo data could not be loaded.");
                    break;
                }
                preview.showToast("Demo data loaded.");
                // apply writes asynchronously, unlike commit, and the screen is rebuilt right
                // after without waiting for it.
                preview.getSharedPreferences("MyApp_Settings00xbn", android.content.Context.MODE_PRIVATE)
                       .edit()
                       .putBoolean("DEMO_USER_DISABLED", false)
                       .putBoolean("DEMO_AUTO_SEEDED", true)
                       .apply();
                preview.loadSavedFilters();
                preview.setupStudentSearch();
                preview.generateReport(null, false);
                break;
            }
        }
    }
}
