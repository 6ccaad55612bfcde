package zw.co.gotronicsafrica.bursys;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import app.ui.ReportDialogRunnable;
import app.ui.DialogActionListener2;
import app.ui.DialogBuilders;
import app.ui.SpinnerHelper3;
import app.ui.DialogActionListener7;
import app.ui.TextViewFactory2;
import app.ui.StyleHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import layouts.LayoutFactory;
import q5.j2_2;
import q5.j3_2;
import q5.n2_2;

/**
 * Activity that offers the intro and filter dialogs and writes mark reports as PDF files into the
 * report directory.
 */
public class REPORT_PREVIEW extends Activity
        implements n1.d_2,
        n1.c_2 {

    /**
     * Filter spinners prepend an "ALL ..." entry, so index i+1 in a spinner maps to index i here.
     * For months this also equals the month number.
     */
    public static final String[] TERMS         = {"TERM 1","TERM 2","TERM 3"};
    public static final String[] MONTHS        = {"JANUARY","FEBRUARY","MARCH","APRIL","MAY","JUNE",
            "JULY","AUGUST","SEPTEMBER","OCTOBER","NOVEMBER",
            "DECEMBER"};
    public static final String[] SUBJECTS      = {"SOCIAL SCIENCE","PHYSICAL EDUCATION & ARTS","CHISHONA",
            "MATHEMATICS","SCIENCE AND TECHNOLOGY","ENGLISH"};
    public static final String[] DEVELOPMENT_AREAS = {"PHYSICAL DEVELOPMENT","COGNITIVE DEVELOPMENT",
            "LANGUAGE AND LITERACY DEVELOPMENT","SOCIAL AND EMOTIONAL DEVELOPMENT",
            "CREATIVE AND AESTHETIC DEVELOPMENT","APPROACHES TO LEARNING"};
    public static final String[] LEVELS        = {"EMERGING","DEVELOPING","ACHIEVING","EXCEEDING"};

    public File   outputFile;
    public SQLiteDatabase database;
    public String schoolName  = "";
    public String teacherName = "";

    // ══════════════════════════════════════════════════════════════════════
    // INTRO DIALOG
    // ══════════════════════════════════════════════════════════════════════
    public final void showIntroDialog(boolean isTop) {
        // This runs only when CONTINUE is pressed. CANCEL just dismisses the dialog.
        ReportDialogRunnable onContinue = new ReportDialogRunnable(this, isTop);

        LinearLayout root = LayoutFactory.createLayout(this, LinearLayout.VERTICAL);
        root.setPadding(40, 24, 40, 10);

        TextView icon = new TextView(this);
        icon.setText("📊");
        icon.setTextSize(42f);
        icon.setGravity(Gravity.CENTER);
        icon.setPadding(0, 6, 0, 10);
        root.addView(icon);

        TextView title = new TextView(this);
        title.setText("CONTINUOUS ASSESSMENT REPORT");
        title.setTextSize(16f);
        title.setTypeface(null, Typeface.BOLD);
        title.setTextColor(Color.parseColor("#803932"));
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        TextView body = new TextView(this);
        body.setText(
                "\nWHEN TO SEND THIS TO PARENTS\n" +
                        "\n" +
                        "   •  End of WEEK 2 of teaching\n" +
                        "   •  End of WEEK 4\n" +
                        "   •  End of WEEK 6\n" +
                        "   •  And then every 2 to 3 weeks until the term ends.\n" +
                        "\n" +
                        "Short, regular updates keep parents informed long before the end-of-term report arrives.\n" +
                        "\n" +
                        "WHAT IT SHOWS\n" +
                        "\n" +
                        "   •  Overall average across all subjects assessed\n" +
                        "   •  Performance indicator (Excellent / Good / etc.)\n" +
                        "   •  Subjects meeting the pass mark\n" +
                        "   •  Subjects that need support\n"
        );
        body.setTextSize(12.5f);
        body.setTextColor(Color.parseColor("#424242"));
        body.setLineSpacing(1.2f, 1.2f);
        root.addView(body);

        ScrollView sv = new ScrollView(this);
        sv.addView(root);

        // Because the dialog is not cancelable, back or an outside tap cannot close it. The user
        // must choose CONTINUE or CANCEL.
        new AlertDialog.Builder(this)
                .setView(sv)
                .setCancelable(false)
                .setPositiveButton("CONTINUE", new DialogActionListener2(onContinue))
                .setNegativeButton("CANCEL",   null)
                .show();
    }

    // ══════════════════════════════════════════════════════════════════════
    // FILTER DIALOG
    // ══════════════════════════════════════════════════════════════════════
    public final void showFilterDialog() {
        // Subject and term are restored by label text, ignoring case, and month by its number. The
        // same prefs object goes to the GENERATE listener.
        SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn",
                Context.MODE_PRIVATE);

        LinearLayout layout = LayoutFactory.createLayout(this, LinearLayout.VERTICAL);
        layout.setPadding(40, 30, 40, 10);

        TextView hint = TextViewFactory2.createText(this,
                "Filter by SUBJECT, TERM, MONTH and PERIOD. Every mark you entered "
                        + "(date, learner, assessment type, test name, marks, %, pass/fail) "
                        + "will be printed newest-first.",
                12f);
        StyleHelper.applyStyle("#5A5A5A", hint, 1.15f, 1.15f, layout, hint);

        // ── SUBJECT ──
        layout.addView(createLabelView("SUBJECT / LEARNING AREA"));
        // Build subject list — start with ALL then add actual subjects from DB
        ArrayList<String> subjectList = new ArrayList<String>();
        subjectList.add("ALL SUBJECTS");
        if (database != null && database.isOpen()) {
            Cursor sc = null;
            try {
                // Only return subjects that have at least one non-deleted mark
                sc = database.rawQuery(
                        "SELECT DISTINCT UPPER(TRIM(a.subject)) AS subj "
                                + "FROM assessments a "
                                + "WHERE a.subject IS NOT NULL "
                                + "  AND TRIM(a.subject)<>'' "
                                + "  AND COALESCE(a.deleted,0)=0 "
                                + "  AND EXISTS ( "
                                + "      SELECT 1 FROM assessment_marks m "
                                + "      WHERE m.assessment_uuid = a.uuid "
                                + "        AND COALESCE(m.deleted,0)=0 "
                                + "  ) "
                                + "ORDER BY subj ASC", null);
                // The query already uppercases and trims, so the case-sensitive contains() check
                // is enough to drop duplicates. Null or blank values are skipped.
                while (sc != null && sc.moveToNext()) {
                    String s = sc.getString(0);
                    if (s != null && !s.trim().isEmpty()
                            && !subjectList.contains(s.trim()))
                        subjectList.add(s.trim());
                }
            } catch (Exception ignored) {
            } finally {
                if (sc != null) sc.close();
            }
            // No subject has marks yet: offer the default subjects and development areas
            if (subjectList.size() == 1) {
                // This runs only when the database was open but no subject had a live mark, or the
                // query failed. Entries already present are not added again. When the database is
                // null or closed, the list holds just "ALL SUBJECTS".
                for (String s : SUBJECTS)
                    if (!subjectList.contains(s)) subjectList.add(s);
                for (String d : DEVELOPMENT_AREAS)
                    if (!subjectList.contains(d)) subjectList.add(d);
            }
        }
        Spinner subjectSpinner = new Spinner(this);
        SpinnerHelper3.populateSpinner(this,
                android.R.layout.simple_spinner_item, subjectList,
                android.R.layout.simple_spinner_dropdown_item, subjectSpinner);
        String lastSubj = prefs.getString("FILTER_LAST_SUBJECT", "ALL SUBJECTS");
        // A saved subject that no longer appears in the list, such as one whose marks were
        // deleted, gives -1 and falls back to ALL SUBJECTS.
        int subIdx = indexOfIgnoreCaseInList(subjectList,
                (lastSubj != null && !lastSubj.isEmpty()) ? lastSubj : "ALL SUBJECTS");
        subjectSpinner.setSelection(subIdx >= 0 ? subIdx : 0);
        layout.addView(subjectSpinner);

        // ── TERM ──
        layout.addView(createLabelView("TERM"));
        ArrayList<String> termList = new ArrayList<String>();
        termList.add("ALL TERMS");
        Collections.addAll(termList, TERMS);
        Spinner termSpinner = new Spinner(this);
        SpinnerHelper3.populateSpinner(this,
                android.R.layout.simple_spinner_item, termList,
                android.R.layout.simple_spinner_dropdown_item, termSpinner);
        String lastT = prefs.getString("FILTER_LAST_TERM", "ALL TERMS");
        int tIdx = indexOfIgnoreCaseInList(termList,
                (lastT != null && !lastT.isEmpty()) ? lastT : "ALL TERMS");
        // An unknown saved term gives -1, which Math.max turns into ALL TERMS.
        termSpinner.setSelection(Math.max(0, tIdx));
        layout.addView(termSpinner);

        // ── MONTH ──
        layout.addView(createLabelView("MONTH"));
        ArrayList<String> monthList = new ArrayList<String>();
        monthList.add("ALL MONTHS");
        Collections.addAll(monthList, MONTHS);
        Spinner monthSpinner = new Spinner(this);
        SpinnerHelper3.populateSpinner(this,
                android.R.layout.simple_spinner_item, monthList,
                android.R.layout.simple_spinner_dropdown_item, monthSpinner);
        String lastMStr = prefs.getString("FILTER_LAST_MONTH", "");
        int mIdx = 0;
        if (lastMStr != null && !lastMStr.isEmpty()) {
            try {
                // The stored month is a number from 1 to 12, and it is used directly as the
                // spinner index because "ALL MONTHS" sits at index 0. For example, "3" selects
                // MARCH. Text that is blank, not a number or out of range leaves ALL MONTHS
                // selected.
                int v = Integer.parseInt(lastMStr);
                if (v >= 1 && v <= 12) mIdx = v;
            } catch (Exception ignored) {}
        }
        monthSpinner.setSelection(mIdx);
        layout.addView(monthSpinner);

        // ── PERIOD ──
        layout.addView(createLabelView("PERIOD"));
        // Unlike the other filters, the period is never restored from preferences and always opens
        // on ALL TIME.
        final String[] PERIOD_LABELS = {
                "ALL TIME  (respect Subject / Term / Month filters)",
                "TODAY",
                "THIS WEEK  (last 7 days)",
                "LAST WEEK  (previous 7 days)",
                "THIS MONTH",
                "LAST MONTH"
        };
        Spinner periodSpinner = new Spinner(this);
        ArrayAdapter<String> periodAdapter =
                new ArrayAdapter<String>(this,
                        android.R.layout.simple_spinner_item, PERIOD_LABELS);
        periodAdapter.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item);
        periodSpinner.setAdapter(periodAdapter);
        periodSpinner.setSelection(0);
        layout.addView(periodSpinner);

        ScrollView sv = new ScrollView(this);
        sv.addView(layout);

        DialogBuilders.createScrollDialogBuilder(this, "MARK SCHEDULE", sv, false)
                .setPositiveButton("GENERATE", new DialogActionListener7(this, subjectSpinner, termSpinner, monthSpinner, periodSpinner, prefs))
                .setNegativeButton("CANCEL", null)
                .show();
    }

    // ══════════════════════════════════════════════════════════════════════
    // PDF WRITER
    // ══════════════════════════════════════════════════════════════════════
    public final boolean writeReportPdf(String filename, String titleLine,
                                   String subLine,
                                   String[] headers, float[] widths,
                                   List<String[]> rows,
                                   List<String> summary) {
        // Writes the title, sub line and generation time, then the header row and the striped data
        // rows. An optional summary follows, then a separator, the prepared-by line and the fixed
        // footer.
        try {
            // The file name is resolved inside the report directory. FileOutputStream replaces any
            // existing file with the same name.
            File out = new File(getReportDirectory(), filename);
            j5.j_2 doc    = new j5.j_2();
            FileOutputStream fos = new FileOutputStream(out);
            j3_2.E(doc, fos);
            doc.c(j5.f0_2.b);
            doc.a(24f, 24f, 24f, 24f);
            doc.d();

            j5.n_2 tF = new j5.n_2(3, 16f, 1, j5.e_2.f);
            j5.n_2 sF = new j5.n_2(3, 11f, 0, j5.e_2.e);
            j5.n_2 hF = new j5.n_2(3, 12f, 1, j5.e_2.f);
            j5.n_2 bF = new j5.n_2(3, 13f, 1, new j5.e_2(0x80,0x39,0x32,255));
            j5.n_2 cF = new j5.n_2(3,  9f, 0, j5.e_2.f);

            // With an empty schoolName, the title starts with "  -  ".
            doc.b(new j5.g0_2(schoolName + "  -  " + titleLine, tF));
            doc.b(new j5.g0_2(subLine, sF));
            // Locale.US keeps the digits and separators fixed whatever the device language. The
            // time shown is the device's local time when the report is written.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
            doc.b(new j5.g0_2("Generated: " + sdf.format(new Date()), sF));
            doc.b(new j5.g0_2("\n"));

            // The column count comes from headers, so widths is expected to hold one entry per
            // header.
            n2_2 tbl = new n2_2(headers.length);
            tbl.f0 = 100f;
            tbl.L(widths);
            tbl.I(1);
            for (String h : headers) {
                j2_2 c = new j2_2(new j5.g0_2(h, hF));
                c.m0.g = 1;
                c.Z = j5.e_2.c;
                c.P(5f);
                tbl.a(c);
            }
            // Starting at 1 makes the first data row use e_2.b and the second the light grey fill,
            // alternating from there.
            int stripe = 1;
            for (String[] row : rows) {
                j5.e_2 bg = (stripe % 2 == 0)
                        ? new j5.e_2(245,245,245,255) : j5.e_2.b;
                for (int j = 0; j < headers.length; j++) {
                    // Rows shorter than the header get empty cells, and extra entries are ignored.
                    // Every row therefore adds exactly headers.length cells, which keeps the table
                    // aligned.
                    String cv = (j < row.length && row[j] != null) ? row[j] : "";
                    j2_2 c = new j2_2(new j5.g0_2(cv, cF));
                    // Column 1 is the only column that skips the m0.g setting given to headers and
                    // every other column.
                    if (j != 1) c.m0.g = 1;
                    c.Z = bg;
                    c.P(4f);
                    tbl.a(c);
                }
                stripe++;
            }
            doc.b(tbl);

            // A null or empty summary skips both the blank spacer and the summary lines.
            if (summary != null && !summary.isEmpty()) {
                doc.b(new j5.g0_2("\n"));
                for (String s : summary) doc.b(new j5.g0_2(s, bF));
            }

            doc.b(new j5.g0_2("\n"));

            // separator line
            j5.g0_2 sep = new j5.g0_2(
                    "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500");
            sep.Z = 1;
            doc.b(sep);

            // prepared-by block  (Prepared by: + name)
            j5.n_2 sigF = new j5.n_2(3, 10f, 1,
                    new j5.e_2(0x80,0x39,0x32,255));
            j5.g0_2 sigPara = new j5.g0_2(
                    "Prepared by: " + teacherName, sigF);
            sigPara.Z = 1;
            sigPara.d0 = 6f;
            doc.b(sigPara);

            // footer disclaimer
            j5.n_2 fF = new j5.n_2(3, 9f, 2, j5.e_2.e);
            j5.g0_2 footerPara = new j5.g0_2(
                    "This is a system-generated report and does not require a signature.",
                    fF);
            footerPara.Z = 1;
            footerPara.d0 = 2f;
            doc.b(footerPara);

            doc.close();
            fos.close();

            // This is set only after both closes succeed, so a failed write leaves the previous
            // outputFile in place.
            outputFile = out;
            return true;
        } catch (Exception e) {
            Log.e("REPORT_PREVIEW", "writePdfNamed fail", e);
            // Failures are rethrown rather than reported as false, so this method never returns
            // false. Callers must catch the RuntimeException, whose message carries the original
            // exception's class name.
            throw new RuntimeException(e.getClass().getSimpleName() + ": " + e.getMessage(), e);
        }
    }

    /**
     * Receives a finished report's path and file name together with the learner, term, level and
     * year it belongs to.
     */
    public interface ReportCallback {
        void deliver(String pdfPath, String fileName,
                     String studentName, String studentSurname,
                     String term,        String level, String year); }}
