/*
 * Handles two REPORT_PREVIEW actions: confirming a student's deletion, and asking for a pass mark
 * before a pass-rate simulation. Each builds an alert on the preview and hands the real work to a
 * separate click handler. The flags constructor argument is discarded.
 */
package app.ui;

import android.app.AlertDialog;
import android.graphics.Color;
import android.text.InputType;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.LayoutFactory;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;

public final class ReportActionsHandler implements REPORT_PREVIEW.StudentPickListener, REPORT_PREVIEW.FilterCallback2 {
    public final REPORT_PREVIEW preview;
    public ReportActionsHandler(REPORT_PREVIEW preview, int flags) {
        this.preview = preview;
    }
    @Override public void onStudentPicked(String name) {
        REPORT_PREVIEW p = preview;
        String[] ts = REPORT_PREVIEW.TERMS;
        // Only DELETE acts, through ActionClickListener5 with the name; CANCEL has no listener, so
        // it just closes the dialog.
        new AlertDialog.Builder(p)
            .setTitle("DELETE STUDENT")
            .setMessage("This will remove " + name + " and all their marks.\n\nThis cannot be undone.")
            .setPositiveButton("DELETE", new ActionClickListener5(p, name))
            .setNegativeButton("CANCEL", null)
            .show();
    }
    @Override public void onFilter(REPORT_PREVIEW.ReportFilter filter) {
        REPORT_PREVIEW p = preview;
        String[] ts = REPORT_PREVIEW.TERMS;
        final EditText etPct = new EditText(p);
        // Numeric input that allows a decimal point but has no sign flag, so the keyboard offers
        // no minus; prefilled with 50.
        etPct.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etPct.setGravity(Gravity.CENTER);
        etPct.setText("50");
        LinearLayout box = LayoutFactory.createLayout(p, LinearLayout.VERTICAL);
        box.setPadding(40, 30, 40, 10);
        TextView hint = TextViewFactory2.createText(p, "Enter the pass mark (%) — e.g. 50", 12.0F);
        hint.setTextColor(Color.parseColor("#5A5A5A"));
        box.addView(hint);
        box.addView(etPct);
        // The title names the filter being simulated; RUN is given the field itself, so its text
        // is read when RUN is pressed.
        new AlertDialog.Builder(p)
            .setTitle("PASS RATE SIMULATOR\n" + filter.describe())
            .setView(box)
            .setPositiveButton("RUN", new DialogActionHandler(p, etPct, filter))
            .setNegativeButton("CANCEL", null)
            .show();
    }
}
