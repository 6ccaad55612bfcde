/*
 * One listener class serves two REPORT_PREVIEW actions, chosen by the action code given at
 * construction. Action 0 opens the ASSESSMENTS screen. Any other value copies a fixed three-entry
 * sample student list in JSON to the clipboard and reports the result through showMessage.
 */
package app.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;

import zw.co.gotronicsafrica.bursys.ASSESSMENTS;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;

/**
 * Click listener helper for Report Preview actions.
 */
public final class ReportClickListener implements View.OnClickListener {
    /**
     * The value 0 opens ASSESSMENTS; every other value, negatives included, copies the sample
     * list.
     */
    private final int action;
    private final REPORT_PREVIEW report;

    public ReportClickListener(REPORT_PREVIEW report, int action) {
        this.action = action;
        this.report = report;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                Activity activity = report;
                activity.startActivity(new Intent(activity, ASSESSMENTS.class));
                break;
            default:
                // Copy an example student list to the clipboard
                try {
                    // A null clipboard service is reported as unavailable rather than treated as
                    // an error. Any exception raised while copying is shown together with its
                    // message.
                    ClipboardManager clipboard = (ClipboardManager) report.getSystemService("clipboard");
                    String message;
                    if (clipboard != null) {
                        // The clip is labelled students_json. Its text is a JSON array whose
                        // entries each carry name, grade and class keys.
                        clipboard.setPrimaryClip(ClipData.newPlainText("students_json",
                                "[\n  {\"name\":\"Anna Smith\",   \"grade\":\"GRADE 6\",\"class\":\"6 YELLOW\"},\n  {\"name\":\"Ben Carter\",  \"grade\":\"GRADE 6\",\"class\":\"6 YELLOW\"},\n  {\"name\":\"Chris Lane\",  \"grade\":\"GRADE 7\",\"class\":\"7 BLUE\"}\n]"));
                        message = "Example copied to clipboard.";
                    } else {
                        message = "Clipboard unavailable.";
                    }
                    report.showMessage(message);
                } catch (Exception e) {
                    report.showMessage("Copy failed: " + e.getMessage());
                }
                break;
        }
    }
}
