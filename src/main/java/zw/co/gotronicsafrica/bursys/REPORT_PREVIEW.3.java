package zw.co.gotronicsafrica.bursys;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;
import common.CellPlacer;
import app.ui.FileStreamWriter;
import app.ui.RequestBuilder;

import pdfcore.PdfColor;
import pdfcore.PdfDocument;
import pdfcore.PdfFont;
import pdfcore.PdfPageSize;
import pdfcore.PdfParagraph;
import pdfcore.PdfText;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import pdflayout.PdfCell;
import pdflayout.PdfTable;

/**
 * Activity that builds a class performance PDF from stored assessment marks and records the
 * written file in outputFile.
 */
public class REPORT_PREVIEW extends Activity
        implements viewer.OnLoadCompleteListener2, viewer.OnLoadCompleteListener {

    public File outputFile;
    public TextView titleView;
    public SQLiteDatabase database;

    public String schoolName   = "";
    public String teacherName  = "";

    public interface ReportCallback {
        void deliver(String reportTitle, String context,
                     String analysis, String recs,
                     String at, String plan, String extra);
    }

    // all marks in scope are pooled and every student ranked.

    public final boolean writeReport(ReportFilter f, String fileName) throws IOException {
        ArrayList<String[]> rows = new ArrayList<>();
        // The 50% pass threshold here must stay in step with the Satisfactory boundary below and
        // the "Pass mark = 50%" legend text. Grouping by name alone merges any two students who
        // share a name into one row.
        Cursor c = database.rawQuery(
                "SELECT m.student_name, "
                        + "       COUNT(*) AS tests_taken, "
                        + "       SUM(CASE WHEN m.percentage >= 50 THEN 1 ELSE 0 END) AS passes, "
                        + "       AVG(m.percentage) AS avg_pct "
                        + "FROM assessment_marks m "
                        + "JOIN assessments a ON a.uuid = m.assessment_uuid "
                        + "WHERE " + f.toMarkWhereClause() + " "
                        + "GROUP BY m.student_name "
                        + "ORDER BY avg_pct DESC",
                f.toArgs());
        int    totalTests = 0;
        int    totalPass  = 0;
        double avgSum     = 0.0;
        int    rank       = 1;
        try {
            // A null cursor is treated as no rows, which ends in the "No marks match" error below.
            while (c != null && c.moveToNext()) {
                String name = c.getString(0);
                int    tests = c.getInt(1);
                int    pass  = c.getInt(2);
                // A mark with a null percentage counts in COUNT(*) and fails the CASE. It is
                // therefore reported as a test and a fail, but AVG leaves it out of the average.
                int    fail  = tests - pass;
                double avg   = c.getDouble(3);
                totalTests  += tests;
                totalPass   += pass;
                // Weighting each student's average by their test count makes the class average the
                // mean of every pooled mark. Example: 80% over 2 tests and 50% over 1 test gives
                // (160 + 50) / 3 = 70%, not the 65% a plain mean of averages would give.
                avgSum      += avg * tests;
                String perf;
                // These bands must match the thresholds printed in the legend cell.
                if      (avg >= 75) perf = "Excellent";
                else if (avg >= 65) perf = "Very Good";
                else if (avg >= 50) perf = "Satisfactory";
                else if (avg >= 40) perf = "Needs Support";
                else                perf = "Needs Significant Support";
                // Rows arrive sorted by average, highest first, so the post-increment gives the
                // top student rank 1. Tied averages still get distinct, consecutive ranks.
                rows.add(new String[]{
                        String.valueOf(rank++), name,
                        String.valueOf(tests),
                        String.valueOf(pass),
                        String.valueOf(fail),
                        String.format(Locale.US, "%.1f%%", avg),
                        perf
                });
            }
        } finally { if (c != null) c.close(); }
        // Throwing here, before the report directory or file is touched, means an empty filter
        // never leaves a PDF behind.
        if (rows.isEmpty())
            throw new RuntimeException("No marks match this filter.");
        double classAvg  = totalTests > 0 ? avgSum  / totalTests : 0;
        double passRate  = totalTests > 0 ? (double) totalPass * 100.0 / totalTests : 0;
        int    students  = rows.size();
        // Integer division rounds down, so 7 tests over 2 students shows "3 each".
        int    tnEach    = students > 0 ? totalTests / students : 0;
        File docsDir = getReportDirectory();
        File out     = new File(docsDir, fileName);
        PdfDocument     doc    = new PdfDocument();
        FileOutputStream stream = FileStreamWriter.writeToFile(out, doc);
        doc.setPageSize(PdfPageSize.A4);
        doc.setMargins(36f, 36f, 36f, 36f);
        doc.open();
        PdfFont hFont   = new PdfFont(3, 20, 1, PdfColor.HEADING);
        PdfFont sFont   = new PdfFont(3, 14, 1, PdfColor.HEADING);
        PdfFont infoFont= new PdfFont(3, 11, 0, PdfColor.MUTED);
        PdfFont secFont = new PdfFont(3, 13, 1, new PdfColor(128, 57, 50, 255));
        PdfFont lblFont = new PdfFont(3,  9, 1, PdfColor.HEADING);
        PdfFont valFont = new PdfFont(3, 10, 0, PdfColor.HEADING);
        PdfFont cellFont= new PdfFont(3,  9, 0, PdfColor.HEADING);
        PdfFont headFont= new PdfFont(3,  9, 1, PdfColor.WHITE);
        PdfFont statFont= new PdfFont(3, 16, 1, new PdfColor(128, 57, 50, 255));
        PdfParagraph school = new PdfParagraph(schoolName.toUpperCase(Locale.US), hFont);
        school.alignment = 1;
        doc.add(school);
        PdfParagraph rptTitle = new PdfParagraph("CLASS PERFORMANCE REPORT", sFont);
        rptTitle.alignment = 1;
        rptTitle.spacingAfter = 4f;
        doc.add(rptTitle);
        // A fixed locale keeps the digits and separators in the timestamp the same on every
        // device.
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        PdfParagraph gen = new PdfParagraph("Generated: " + sdf2.format(new Date()), infoFont);
        gen.alignment = 1;
        gen.spacingAfter = 2f;
        doc.add(gen);
        doc.add(new PdfParagraph("\n"));
        // A null or empty filter field is shown with an "all" label or a dash instead of a blank.
        String clsLabel  = (f.className  != null && !f.className.isEmpty())  ? f.className  : "ALL CLASSES";
        String gradeLabel= (f.grade      != null && !f.grade.isEmpty())      ? f.grade      : "\u2014";
        String subjLabel = (f.subject    != null && !f.subject.isEmpty())    ? f.subject    : "ALL SUBJECTS";
        String termLabel = (f.term       != null && !f.term.isEmpty())       ? f.term       : "ALL TERMS";
        PdfTable info = new PdfTable(2);
        info.widthPercent = 100f;
        info.setColumnWidths(new float[]{1.3f, 2.7f});
        addPairRow(info, "SCHOOL",            schoolName,                    lblFont, valFont);
        addPairRow(info, "TEACHER'S NAME",    teacherName,                    lblFont, valFont);
        addPairRow(info, "GRADE / CLASS",     gradeLabel + "   /   " + clsLabel, lblFont, valFont);
        addPairRow(info, "SUBJECT",           subjLabel,                    lblFont, valFont);
        addPairRow(info, "TERM / YEAR",       termLabel + "   " + f.year,  lblFont, valFont);
        addPairRow(info, "REPORTING PERIOD",  termLabel + "  " + f.year,   lblFont, valFont);
        doc.add(info);
        doc.add(new PdfParagraph("\n"));
        PdfParagraph ovHead = new PdfParagraph("CLASS PERFORMANCE OVERVIEW", secFont);
        ovHead.spacingAfter = 4f;
        PdfTable overview = RequestBuilder.buildRequest(doc, ovHead, "\n", 4);
        overview.widthPercent = 100f;
        overview.setColumnWidths(new float[]{1f, 1f, 1f, 1f});
        addGreyRow(overview, "Class Average",    lblFont);
        addGreyRow(overview, "Class Pass Rate",  lblFont);
        addGreyRow(overview, "Total Students",   lblFont);
        addGreyRow(overview, "Total Assessments",lblFont);
        addLightRow(overview, String.format(Locale.US, "%.1f%%", classAvg), statFont);
        addLightRow(overview, String.format(Locale.US, "%.1f%%", passRate), statFont);
        addLightRow(overview, String.valueOf(students), statFont);
        addLightRow(overview, String.valueOf(totalTests) + "  (" + tnEach + " each)", statFont);
        doc.add(overview);
        doc.add(new PdfParagraph("\n"));
        PdfParagraph perfHead = new PdfParagraph("STUDENT PERFORMANCE RECORD", secFont);
        perfHead.spacingAfter = 6f;
        // DC must equal the number of headers, the number of column widths and the length of each
        // row array.
        int DC = 7;
        PdfTable perf = RequestBuilder.buildRequest(doc, perfHead, "\n", DC);
        perf.widthPercent = 100f;
        perf.setColumnWidths(new float[]{0.7f, 2.6f, 0.9f, 0.9f, 0.9f, 1.1f, 2.0f});
        perf.setHeaderRows(1);
        String[] headers = {"Rank","Student Name","Tests","Passes","Fails","Average","Performance"};
        // The column index advances only by the value CellPlacer.place returns, not by the loop
        // header.
        for (int ci = 0; ci < DC; ) {
            PdfCell hc = new PdfCell(new PdfParagraph(headers[ci], headFont));
            hc.border.width = 1;
            hc.backgroundColor = new PdfColor(128, 57, 50, 255);
            ci = CellPlacer.place(hc, 6f, perf, hc, ci, 1);
        }
        int row = 1;
        for (String[] r : rows) {
            // The row counter starts at 1, so the first student row is white and every even row is
            // shaded.
            PdfColor rowBg = (row % 2 == 0) ? new PdfColor(245, 245, 245, 255) : PdfColor.WHITE;
            for (int ci = 0; ci < DC; ) {
                // A short or null entry prints as an empty cell rather than failing.
                String cellText = (ci < r.length && r[ci] != null) ? r[ci] : "";
                PdfCell c2 = new PdfCell(new PdfParagraph(cellText, cellFont));
                // The student-name column is the only one whose border width is not set here.
                if (ci != 1) c2.border.width = 1;
                c2.backgroundColor = rowBg;
                ci = CellPlacer.place(c2, 5f, perf, c2, ci, 1);
            }
            row++;
        }
        doc.add(perf);
        doc.add(new PdfParagraph("\n"));
        PdfTable legend = new PdfTable(1);
        legend.widthPercent = 100f;
        PdfCell legendCell = new PdfCell(new PdfParagraph(
                "Legend  \u2014  Excellent (\u226575%)   \u2022   Very Good (\u226565%)   \u2022   Satisfactory (\u226550%)   \u2022   Needs Support (\u226540%)   \u2022   Needs Significant Support (<40%).    Pass mark = 50%.",
                new PdfFont(3, 8, 2, PdfColor.MUTED)));
        legendCell.setPadding(6f);
        legendCell.backgroundColor = new PdfColor(250, 250, 250, 255);
        legend.addCell(legendCell);
        doc.add(legend);
        doc.add(new PdfParagraph("\n\n"));
        // ---- Teacher's declaration
        PdfParagraph declHead = new PdfParagraph("TEACHER'S DECLARATION", secFont);
        declHead.spacingAfter = 6f;
        doc.add(declHead);
        doc.add(new PdfParagraph("\n"));
        PdfText decl = new PdfParagraph(
                "Teacher's Signature:  ___________________________________\n\n" +
                        "Date Submitted:       ___________________________________",
                valFont);
        decl.setLeading(20f);
        doc.add(decl);
        doc.add(new PdfParagraph("\n\n"));
        // comments box
        PdfParagraph headHead = new PdfParagraph("HEADMASTER'S SECTION", secFont);
        headHead.spacingAfter = 6f;
        doc.add(headHead);
        doc.add(new PdfParagraph("\n"));
        PdfText headTxt = new PdfParagraph(
                "Comments:  ________________________________________________________________\n" +
                        "                       ________________________________________________________________\n\n" +
                        "Signature:  ________________________      Date:  ________________________",
                valFont);
        headTxt.setLeading(20f);
        doc.add(headTxt);
        doc.add(new PdfParagraph("\n"));
        // ---- Footer line
        PdfParagraph footLine = new PdfParagraph(
                "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500");
        footLine.alignment = 1;
        doc.add(footLine);
        PdfFont foot = new PdfFont(3, 9, 2, PdfColor.MUTED);
        PdfParagraph genBy = new PdfParagraph(
                "Prepared by: " + teacherName,
                new PdfFont(3, 10, 1, new PdfColor(128, 57, 50, 255)));
        genBy.alignment = 1;
        genBy.spacingAfter = 6f;
        doc.add(genBy);
        PdfParagraph sysNote = new PdfParagraph(
                "This is a system-generated report and does not require a signature.", foot);
        sysNote.alignment = 1;
        sysNote.spacingAfter = 4f;
        doc.add(sysNote);

        // The document is closed before its output stream so that its final content is written
        // while the stream is still open.
        doc.close();
        stream.close();
        // The output file is recorded only after the whole PDF has been written, so a failure
        // partway through leaves the previous value in place.
        this.outputFile = out;
        return true;
    }
}
