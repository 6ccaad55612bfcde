/*
 * Serves two callbacks from the high-school report preview. A filter choice opens a pass-rate
 * dialog, and a student choice shows that student's entries.
 */
package app.ui;

import android.app.AlertDialog;
import android.graphics.Color;
import android.text.InputType;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;
import app.ui2.LayoutFactory;

public final class PassRateDialogHandler implements REPORT_PREVIEW_HIGH.StudentPickListener, REPORT_PREVIEW_HIGH.FilterCallback2 {

    public final REPORT_PREVIEW_HIGH high;

    @Override
    public void onFilter(REPORT_PREVIEW_HIGH.ReportFilter filter) {
        REPORT_PREVIEW_HIGH high = this.high;
        String[] terms = REPORT_PREVIEW_HIGH.TERMS;
        high.getClass();
        EditText input = new EditText(high);
        // Fractional pass marks such as 47.5 can be typed.
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        input.setGravity(Gravity.CENTER);
        // Prefilled with 50 so RUN works without typing. The value is read by
        // DialogActionListener6 when RUN is pressed.
        input.setText("50");
        LinearLayout layout = LayoutFactory.createLayout(high, 1);
        layout.setPadding(40, 30, 40, 10);
        TextView textView = ViewFactory.createTextView(high, "Enter the pass mark (%) — e.g. 50", 12.0f);
        textView.setTextColor(Color.parseColor("#5A5A5A"));
        layout.addView(textView);
        layout.addView(input);
        // The title is the fixed heading on its own line, followed by the filter's description, so
        // the user sees which subset the simulation covers.
        StringBuilder sb = new StringBuilder();
        sb.append("PASS RATE SIMULATOR\n");
        sb.append(filter.describe());
        // RUN hands the input field and filter to DialogActionListener6. CANCEL has no listener,
        // so it only closes the dialog.
        new AlertDialog.Builder(high)
                .setTitle(sb.toString())
                .setView(layout)
                .setPositiveButton("RUN", new DialogActionListener6(high, input, filter))
                .setNegativeButton("CANCEL", null)
                .show();
    }

    public PassRateDialogHandler(REPORT_PREVIEW_HIGH high, int i) {
        this.high = high;
    }

    @Override
    public void onStudentPicked(String student) {
        REPORT_PREVIEW_HIGH high = this.high;
        String[] terms = REPORT_PREVIEW_HIGH.TERMS;
        high.showStudentEntries(student);
    }
}
