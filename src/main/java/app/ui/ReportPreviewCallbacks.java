/*
 * Callbacks for the REPORT_PREVIEW screen. A bulk-share filter loads matching students and asks
 * for confirmation before DialogActionListener6 does the work. A continuous-assessment request
 * reads up to 70 students and passes them to showProtectionChoice with a ReportConfirmCallback. A
 * PDF load error swaps the viewer for the empty view.
 */
package app.ui;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import android.database.Cursor;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;

public final class ReportPreviewCallbacks
        implements REPORT_PREVIEW.FilterCallback,
                   OnErrorListener,
                   REPORT_PREVIEW.ReportCallback {

    public final REPORT_PREVIEW activity;

    @Override
    public void onFilterApplied(REPORT_PREVIEW.ReportFilter f) {
        List<String> rows = activity.loadStudentsMatchingFilter(f);
        // With no matching students the user gets a toast and no dialog opens.
        if (rows.isEmpty()) {
            activity.showToast("No students match this filter.");
            return;
        }
        // The dialog cannot be dismissed by tapping outside it. CANCEL has no listener and only
        // closes it, while the positive button hands the rows and the filter to
        // DialogActionListener6.
        ReportDialogs.createTitledBuilder(activity, "CONFIRM BULK SHARE")
                .setMessage("Generate report cards for " + rows.size()
                        + " student(s) and share them via WhatsApp?\n\n" + f.describe())
                .setCancelable(false)
                .setPositiveButton("GENERATE & SHARE", new DialogActionListener6(activity, rows, f))
                .setNegativeButton("CANCEL", null)
                .show();
    }

    @Override
    public void deliver(String cn, String g, String term, String y, String s, String type, String rt) {
        List<String[]> rows = new ArrayList<>();
        Cursor cur = null;
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("SELECT fullname, COALESCE(class_name,''), COALESCE(grade,'') ");
            sb.append("FROM students ");
            sb.append("WHERE COALESCE(deleted,0)=0 AND TRIM(fullname)<>'' ");
            List<String> args = new ArrayList<>();
            // cn and g must be non-null. An empty value adds no condition, and a non-empty one
            // adds a trimmed, case-insensitive match bound through a placeholder. For cn 4A and g
            // empty, args holds just 4A.
            if (!cn.isEmpty()) {
                sb.append(" AND UPPER(TRIM(class_name))=UPPER(?) ");
                args.add(cn);
            }
            if (!g.isEmpty()) {
                sb.append(" AND UPPER(TRIM(grade))=UPPER(?) ");
                args.add(g);
            }
            // Rows are sorted by class and then by name, and capped at 70.
            sb.append("ORDER BY class_name, fullname LIMIT 70");
            // rawQuery gets null instead of an empty array when no filter applies.
            String[] ca = args.isEmpty() ? null : args.toArray(new String[0]);
            cur = activity.database.rawQuery(sb.toString(), ca);
            // Each row becomes fullname, class name and grade, with COALESCE turning a missing
            // class or grade into an empty string.
            while (cur != null && cur.moveToNext()) {
                rows.add(new String[]{cur.getString(0), cur.getString(1),
                        cur.getString(2)});
            }
        } catch (Exception e) { Log.e("REPORT_PREVIEW", "CA roster query", e); }
        finally { if (cur != null) cur.close(); }

        // A query error is logged, not rethrown, and rows read before it are kept. An empty result
        // shows the same toast as the filter path.
        if (rows.isEmpty()) {
            activity.showToast("No students match this filter.");
            return;
        }
        // The message carries the row count, so 12 rows give 12 Continuous Assessment report(s).
        // The rows, term, year and report fields go to ReportConfirmCallback with a final true.
        activity.showProtectionChoice(rows.size() + " Continuous Assessment report(s) will be generated.",
                new ReportConfirmCallback(activity, rows, term, y, s, type, rt,  true));
    }

    @Override
    public void onError(Throwable error) {
        // The failure is logged, and the PDF view is hidden in favour of the empty view.
        Log.e("REPORT_PREVIEW", "load error", error);
        activity.pdfView.setVisibility(android.view.View.GONE);
        activity.emptyView.setVisibility(android.view.View.VISIBLE);
    }

    public ReportPreviewCallbacks(REPORT_PREVIEW activity, int role) {
        this.activity = activity;
    }
}
