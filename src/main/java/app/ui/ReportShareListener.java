/*
 * Handles picks in the report preview. A picked student's entries are shown directly. An applied
 * filter leads to a checklist of matching students: onFilterApplied builds it in a scroll dialog
 * and records each tick in a boolean array indexed like the list of registration numbers. On
 * GENERATE & SHARE, the list, the array and the filter go to ShareSelectedListener.
 */
package app.ui;

import android.graphics.Color;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;

public final class ReportShareListener implements REPORT_PREVIEW.StudentPickListener, REPORT_PREVIEW.FilterCallback {
    public final REPORT_PREVIEW preview;

    public ReportShareListener(REPORT_PREVIEW preview, int mode) {
        this.preview = preview;
    }

    public @Override void onStudentPicked(String reg) { preview.showStudentEntries(reg); }
    public @Override void onFilterApplied(REPORT_PREVIEW.ReportFilter filter) {
        List<String> regs = preview.loadStudentsMatchingFilter(filter);
        // No matches ends with a toast, so no empty checklist is shown.
        if (regs.isEmpty()) { preview.showToast("No students match this filter."); return; }
        // Starts all false, and each CheckBox writes only its own slot; for example, ticking the
        // third box sets ticked[2].
        final boolean[] ticked = new boolean[regs.size()];
        final LinearLayout box = LayoutFactory.createLayout(preview, LinearLayout.VERTICAL);
        box.setPadding(28, 18, 28, 10);
        final TextView hint = new TextView(preview);
        hint.setText("Tick the students whose report cards you want to send.\n\n" + filter.describe());
        hint.setTextSize(12); hint.setTextColor(Color.parseColor("#5A5A5A")); hint.setPadding(0, 0, 0, 12);
        box.addView(hint);
        for (int i = 0; i < regs.size(); i++) {
            // idx is copied on each pass, so every listener captures its own index rather than the
            // changing loop counter.
            final int idx = i; final CheckBox cb = new CheckBox(preview); cb.setText(regs.get(i)); cb.setTextSize(13);
            cb.setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {
                public @Override void onCheckedChanged(android.widget.CompoundButton b, boolean ck) { ticked[idx] = ck; }
            });
            box.addView(cb);
        }
        // The box sits inside a ScrollView so a long list of students stays reachable in the
        // dialog.
        final ScrollView sv = new ScrollView(preview); sv.addView(box);
        ScrollDialogFactory.createScrollDialog(preview, "SELECT STUDENTS TO SHARE", sv, false)
            .setPositiveButton("GENERATE & SHARE", new ShareSelectedListener(preview, regs, ticked, filter))
            .setNegativeButton("CANCEL", null).show();
    }
}
