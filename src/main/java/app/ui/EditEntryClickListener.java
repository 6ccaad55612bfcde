package app.ui;

import android.app.AlertDialog;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.Locale;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;

/**
 * Opens the edit dialog for one recorded mark of a student's entry list: SAVE stores the new marks
 * (DialogActionListener5), DELETE asks before removing the mark (DialogActionListener6).
 */
public final class EditEntryClickListener implements View.OnClickListener {
    /** 0 for REPORT_PREVIEW, 1 for REPORT_PREVIEW_HIGH. */
    public final int kind;
    public final REPORT_PREVIEW screen;
    public final REPORT_PREVIEW.MarkEntry entry;
    public final String studentName;

    public EditEntryClickListener(REPORT_PREVIEW screen, REPORT_PREVIEW.MarkEntry entry, String studentName) {
        // The high-school screen lists ReportRecords, which carry the form used for its grades.
        this.kind = screen instanceof REPORT_PREVIEW_HIGH && entry instanceof REPORT_PREVIEW_HIGH.ReportRecord ? 1 : 0;
        this.screen = screen;
        this.entry = entry;
        this.studentName = studentName;
    }

    @Override
    public final void onClick(View v) {
        LinearLayout form = new LinearLayout(screen);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(44, 20, 44, 10);

        form.addView(screen.createLabelView("MARKS OBTAINED"));
        EditText marksField = new EditText(screen);
        marksField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        marksField.setText(String.format(Locale.US, "%.1f", entry.marksObtained));
        form.addView(marksField);

        form.addView(screen.createLabelView("TOTAL MARKS"));
        EditText totalField = new EditText(screen);
        totalField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        totalField.setText(String.format(Locale.US, "%.1f", entry.maxMarks));
        form.addView(totalField);

        ScrollView scroll = new ScrollView(screen);
        scroll.addView(form);

        // Each kind hands the same fields to its own save and delete steps.
        DialogActionListener5 save = kind == 0
                ? new DialogActionListener5(screen, marksField, totalField, entry, studentName)
                : new DialogActionListener5((REPORT_PREVIEW_HIGH) screen, marksField, totalField,
                        (REPORT_PREVIEW_HIGH.ReportRecord) entry, studentName);
        DialogActionListener6 delete = kind == 0
                ? new DialogActionListener6(screen, entry, studentName)
                : new DialogActionListener6((REPORT_PREVIEW_HIGH) screen,
                        (REPORT_PREVIEW_HIGH.ReportRecord) entry, studentName);

        new AlertDialog.Builder(screen)
                .setTitle("EDIT MARK \u2014 " + entry.subject + " \u2014 " + entry.assessmentName)
                .setView(scroll)
                .setPositiveButton("SAVE", save)
                .setNeutralButton("DELETE", delete)
                .setNegativeButton("CANCEL", null)
                .show();
    }
}
