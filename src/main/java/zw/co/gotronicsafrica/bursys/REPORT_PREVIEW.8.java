package zw.co.gotronicsafrica.bursys;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import app.ui.FileStreamWriter;
import app.ui.RequestBuilder;

import com.github.barteksc.pdfviewer.PDFView;

import j5.h0_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import q5.j2_2;
import q5.n2_2;

/**
 * This activity writes the grade report PDF from the local SQLite data and hosts the PDFView used
 * to preview it.
 */
public class REPORT_PREVIEW extends Activity implements n1.d_2, n1.c_2 {


    public PDFView pdfView;
    public File outputFile;

    public SQLiteDatabase db;
    public String defaultGrade = "";
   public String schoolName   = "";
    public String teacherName  = "";
    /**
     * Builds the grade-wide performance PDF as getReportDirectory()/reportName from db, which must
     * already be open. It returns true on success. It throws RuntimeException when no class
     * matches the grade, and IOException from file writing. Only grade, term, year, subject,
     * assessment type, month and date range are taken from f.
     */
    public final boolean generatePdf(ReportFilter f, String reportName) throws IOException {

        // ── Step 1: every class that belongs to this grade ───────────────────
        final ArrayList<String> classes = new ArrayList<>();
        Cursor cr = null;
        try {
            StringBuilder csql = new StringBuilder(
                    "SELECT DISTINCT UPPER(TRIM(class_name)) FROM students " +
                            "WHERE COALESCE(deleted,0)=0 AND TRIM(class_name)<>''");
            java.util.ArrayList<String> cargs = new java.util.ArrayList<>();
            // With no grade set, every class in every grade is included, and the header shows "ALL
            // GRADES".
            if (f.grade != null && !f.grade.isEmpty()) {
                csql.append(" AND UPPER(TRIM(grade))=UPPER(?)");
                cargs.add(f.grade);
            }
            csql.append(" ORDER BY 1");
            cr = db.rawQuery(csql.toString(),
                    cargs.isEmpty() ? null : cargs.toArray(new String[0]));
            // Class names arrive already upper-cased and trimmed, so "4a " and "4A" merge into one
            // entry. The per-class queries compare with UPPER(?) to match.
            while (cr != null && cr.moveToNext()) {
                String c = cr.getString(0);
                if (c != null && !c.trim().isEmpty()) classes.add(c.trim());
            }
        } finally {
            if (cr != null) cr.close();
        }

        // No matching class aborts the whole report before any file is created.
        if (classes.isEmpty()) {
            throw new RuntimeException("No classes found for this grade.");
        }

        // ── Step 2: per-class roll-up + grade totals ─────────────────────────
        //   perClass rows: [class, students, tests, marks, avg, passRate]
        final ArrayList<String[]> perClass         = new ArrayList<>();
        int    gradeStudents        = 0;
        int    gradeMarks           = 0;
        int    gradePasses          = 0;
        int    gradeTests           = 0;
        double gradeAvgWeighted     = 0;

        // This is a per-class copy of the caller's filter with only className replaced. Any field
        // added to ReportFilter must also be copied here, or the per-class queries will silently
        // ignore it.
        for (String cls : classes) {
            ReportFilter cf = new ReportFilter();
            cf.term           = f.term;
            cf.year           = f.year;
            cf.subject        = f.subject;
            cf.grade          = f.grade;
            cf.className      = cls;
            cf.assessmentType = f.assessmentType;
            cf.month          = f.month;
            cf.fromDate       = f.fromDate;
            cf.toDate         = f.toDate;

            int studentCount = 0;
            Cursor c1 = null;
            try {
                c1 = db.rawQuery(
                        "SELECT COUNT(DISTINCT fullname) FROM students " +
                                "WHERE UPPER(TRIM(class_name))=UPPER(?) AND COALESCE(deleted,0)=0",
                        new String[]{cls});
                if (c1 != null && c1.moveToFirst()) studentCount = c1.getInt(0);
            } finally {
                if (c1 != null) c1.close();
            }

            int markCount = 0, passes = 0;
            double classAvg = 0;
            Cursor c2 = null;
            try {
                // toArgs() feeds both toMarkWhereClause() here and toWhereClause() below, so both
                // clauses must use the same placeholders in the same order.
                c2 = db.rawQuery(
                        "SELECT COUNT(*), " +
                                "       SUM(CASE WHEN m.percentage >= 50 THEN 1 ELSE 0 END), " +
                                "       AVG(m.percentage) " +
                                "FROM assessment_marks m " +
                                "JOIN assessments a ON a.uuid = m.assessment_uuid " +
                                "WHERE " + cf.toMarkWhereClause(),
                        cf.toArgs());
                if (c2 != null && c2.moveToFirst()) {
                    markCount = c2.getInt(0);
                    passes    = c2.getInt(1);
                    classAvg  = c2.getDouble(2);
                }
            } finally {
                if (c2 != null) c2.close();
            }

            int testCount = 0;
            Cursor c3 = null;
            try {
                c3 = db.rawQuery(
                        "SELECT COUNT(DISTINCT a.uuid) FROM assessments a WHERE " + cf.toWhereClause(),
                        cf.toArgs());
                if (c3 != null && c3.moveToFirst()) testCount = c3.getInt(0);
            } finally {
                if (c3 != null) c3.close();
            }

            // The guard avoids dividing by zero when a class has no marks. For example, 18 passes
            // out of 24 marks gives 75.0%.
            double classPassRate = markCount > 0 ? (passes * 100.0) / markCount : 0.0;
            perClass.add(new String[]{
                    cls,
                    String.valueOf(studentCount),
                    String.valueOf(testCount),
                    String.valueOf(markCount),
                    String.format(Locale.US, "%.1f%%", classAvg),
                    String.format(Locale.US, "%.1f%%", classPassRate),
            });

            // Students are counted per class name only, with COUNT(DISTINCT fullname). A name that
            // appears in two classes is counted once in each.
            gradeStudents    += studentCount;
            gradeMarks       += markCount;
            gradePasses      += passes;
            gradeTests       += testCount;
            // Weighting each class average by its mark count makes the grade average the mean of
            // all marks, not the mean of class averages. For example, class A has 10 marks
            // averaging 80 and class B has 30 marks averaging 40: (800 + 1200) / 40 = 50.0%, where
            // a plain mean would give 60%. A class with no marks adds nothing, whatever classAvg
            // holds.
            gradeAvgWeighted += classAvg * markCount;
        }

        // ── Step 3: grade-wide aggregates ────────────────────────────────────
        final double gradeAvg = gradeMarks > 0 ? (gradeAvgWeighted / gradeMarks) : 0.0;
        // This uses the same rule as the per-class rate. For example, 90 passes out of 120 marks
        // gives 75.0%.
        final double gradePassRate = gradeMarks > 0 ? (gradePasses * 100.0 / gradeMarks) : 0.0;
        final int    classCount = classes.size();

        // ── Step 4: Top 10 students across the whole grade (ranked by avg %) ─
        //   topStudents rows: [rank, name, class, avg%, marks]
        final ArrayList<String[]> topStudents = new ArrayList<>();
        Cursor tc = null;
        try {
            StringBuilder tsql = new StringBuilder()
                    .append("SELECT m.student_name, ")
                    .append("       COALESCE(s.class_name,'—'), ")
                    .append("       AVG(m.percentage), COUNT(*) ")
                    .append("FROM assessment_marks m ")
                    .append("JOIN assessments a ON a.uuid = m.assessment_uuid ")
                    .append("LEFT JOIN students s ")
                    .append("       ON UPPER(TRIM(s.fullname)) = UPPER(TRIM(m.student_name)) ")
                    .append("       AND COALESCE(s.deleted,0)=0 ")
                    .append("WHERE ").append(f.toMarkWhereClause()).append(" ");

            java.util.ArrayList<String> targs = new java.util.ArrayList<>();
            // Placeholder order matters: the filter's own arguments come first, matching
            // toMarkWhereClause(), and the grade argument is appended last, matching the condition
            // added after it.
            Collections.addAll(targs, f.toArgs());
            if (f.grade != null && !f.grade.isEmpty()) {
                // Filtering on s.grade drops marks with no matching student row, because their
                // s.grade is NULL. With a grade set, the '—' class fallback therefore never
                // appears.
                tsql.append(" AND UPPER(TRIM(s.grade))=UPPER(?) ");
                targs.add(f.grade);
            }
            // Grouping uses the exact stored name, while the join matches case- and
            // space-insensitively. Two spellings of one name therefore rank as separate students.
            tsql.append("GROUP BY m.student_name ")
                    .append("ORDER BY AVG(m.percentage) DESC LIMIT 10");

            tc = db.rawQuery(tsql.toString(), targs.toArray(new String[0]));
            // Rank is just the row position, so students with equal averages still get consecutive
            // ranks.
            int rank = 1;
            while (tc != null && tc.moveToNext()) {
                topStudents.add(new String[]{
                        String.valueOf(rank++),
                        tc.getString(0),
                        tc.getString(1),
                        String.format(Locale.US, "%.1f%%", tc.getDouble(2)),
                        String.valueOf(tc.getInt(3)),
                });
            }
        } catch (Exception e) {
            Log.w("REPORT_PREVIEW", "grade top10 query failed: " + e);
        } finally {
            if (tc != null) tc.close();
        }

        // ── Step 5: open the PDF ─────────────────────────────────────────────
        File file = new File(getReportDirectory(), reportName);
        j5.j_2 pdf = new j5.j_2();
        FileOutputStream fos = FileStreamWriter.writeToFile(file, pdf);

        pdf.c(j5.f0_2.b);
        pdf.a(36, 36, 36, 36);
        pdf.d();

          j5.n_2 titleFont   = new j5.n_2(3,   20f, 1,   j5.e_2.f);
        j5.n_2 headFont    = new j5.n_2(3,   14f, 1,   j5.e_2.f);
        j5.n_2 subFont     = new j5.n_2(3,   11f, 0, j5.e_2.e);
        j5.n_2 secFont     = new j5.n_2(3,   13f, 1,
                new j5.e_2(128, 57, 50, 255));
        j5.n_2 labelFont   = new j5.n_2(3,    9f, 1,   j5.e_2.f);
        j5.n_2 bodyFont    = new j5.n_2(3,   10f, 0, j5.e_2.f);
        j5.n_2 cellFont    = new j5.n_2(3,   10f, 0, j5.e_2.f);
        j5.n_2 headCellFont = new j5.n_2(3,  10f, 1,   j5.e_2.b);
        j5.n_2 statFont    = new j5.n_2(3,   16f, 1,
                new j5.e_2(128, 57, 50, 255));

        // ── Page 1: Title block ──────────────────────────────────────────────
        j5.g0_2 pTitle = new j5.g0_2(schoolName.toUpperCase(Locale.US), titleFont);
        pTitle.Z = 1;
        pdf.b(pTitle);

        j5.g0_2 pSub = new j5.g0_2("GRADE PERFORMANCE REPORT", headFont);
        pSub.Z = 1;
        pSub.d0 = 4;
        pdf.b(pSub);

        // The timestamp uses the device's default time zone.
        String stamp = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date());
        j5.g0_2 pStamp = new j5.g0_2("Generated: " + stamp, subFont);
        pStamp.Z = 1;
        pStamp.d0 = 2;
        pdf.b(pStamp);

        pdf.b(new j5.g0_2("\n"));

        // ── Header info table (school, grade, subject, totals) ───────────────
        String gradeLabel = (f.grade != null && !f.grade.isEmpty()) ? f.grade : "ALL GRADES";
        String subjLabel  = (f.subject != null && !f.subject.isEmpty()) ? f.subject : "ALL SUBJECTS";
        String termLabel  = (f.term != null && !f.term.isEmpty()) ? f.term : "ALL TERMS";

        n2_2 info = new n2_2(2);
        info.f0 = 100;
        info.L(new float[]{1.4f, 2.6f});
        addPairRow(info, "SCHOOL",            schoolName,            labelFont, bodyFont);
        addPairRow(info, "TEACHER'S NAME",    teacherName,           labelFont, bodyFont);
        addPairRow(info, "GRADE / LEVEL",     gradeLabel,            labelFont, bodyFont);
        addPairRow(info, "SUBJECT",           subjLabel,             labelFont, bodyFont);
        // String concatenation prints a null year as "null".
        addPairRow(info, "TERM / YEAR",       termLabel + "   " + f.year, labelFont, bodyFont);
        addPairRow(info, "NUMBER OF CLASSES", String.valueOf(classCount), labelFont, bodyFont);
        pdf.b(info);

        pdf.b(new j5.g0_2("\n"));

        // ── Big-numbers card ─────────────────────────────────────────────────
        j5.g0_2 pNums = new j5.g0_2("GRADE OVERVIEW", secFont);
        pNums.d0 = 4;
        n2_2 numGrid = RequestBuilder.buildRequest(pdf, pNums, "\n", 4);
        numGrid.f0 = 100;
        numGrid.L(new float[]{1f, 1f, 1f, 1f});

        // numGrid has 4 columns, so the four labels fill the first row and the four values fill
        // the second. The two lists must stay in the same order.
        addGreyRow (numGrid, "Number of Classes",      labelFont);
        addGreyRow (numGrid, "Total Students",         labelFont);
        addGreyRow (numGrid, "Grade Average",          labelFont);
        addGreyRow (numGrid, "Grade Pass Rate",        labelFont);
        addLightRow(numGrid, String.valueOf(classCount),      statFont);
        addLightRow(numGrid, String.valueOf(gradeStudents),   statFont);
        addLightRow(numGrid, String.format(Locale.US, "%.1f%%", gradeAvg),
                statFont);
        addLightRow(numGrid, String.format(Locale.US, "%.1f%%", gradePassRate),
                statFont);
        pdf.b(numGrid);

        pdf.b(new j5.g0_2("\n"));

        // ── Performance Per Class ────────────────────────────────────────────
        j5.g0_2 pClasses = new j5.g0_2("PERFORMANCE PER CLASS", secFont);
        pClasses.d0 = 6;
        n2_2 classTable = RequestBuilder.buildRequest(pdf, pClasses, "\n", 6);
        classTable.f0 = 100;
        classTable.L(new float[]{2.4f, 1.1f, 1.2f, 1.2f, 1.3f, 1.3f});
        classTable.I(1);

        String[] clsHdr = {
                "Class", "Students", "Assessments", "Marks",
                "Class Average", "Class Pass Rate"
        };
        // The header count, the widths array and each perClass row must all stay at 6 columns.
        for (int i = 0; i < 6; i++) {
            j2_2 hc = new j2_2(new j5.g0_2(clsHdr[i], headCellFont));
            hc.m0.g      = 1;
            hc.Z      = new j5.e_2(128, 57, 50, 255);
            hc.P(6);
            classTable.a(hc);
        }

        int row = 1;
        for (String[] r : perClass) {
            // Row numbering starts at 1, so the first data row uses j5.e_2.b and every second row
            // is grey.
            j5.e_2 bg = (row % 2 == 0) ? new j5.e_2(245, 245, 245, 255) : j5.e_2.b;
            for (int c = 0; c < 6; c++) {
                // Short or null entries become blank cells so that every row still fills all 6
                // columns.
                String txt = (c < r.length && r[c] != null) ? r[c] : "";
                j2_2 cell = new j2_2(new j5.g0_2(txt, cellFont));
                // Only the class-name column skips the m0.g setting that the headers use.
                if (c != 0) cell.m0.g = 1;
                cell.Z = bg;
                cell.P(6);
                classTable.a(cell);
            }
            row++;
        }

        // Grade-total row
        j2_2 totLabel = new j2_2(new j5.g0_2("GRADE TOTAL", labelFont));
        totLabel.Z = new j5.e_2(230, 230, 230, 255);
        totLabel.P(6);
        classTable.a(totLabel);
        j2_2 totStudents = new j2_2(new j5.g0_2(String.valueOf(gradeStudents), labelFont));
        totStudents.m0.g = 1;
        totStudents.Z = new j5.e_2(230, 230, 230, 255);
        totStudents.P(6);
        classTable.a(totStudents);
        j2_2 totTests = new j2_2(new j5.g0_2(String.valueOf(gradeTests), labelFont));
        totTests.m0.g = 1;
        totTests.Z = new j5.e_2(230, 230, 230, 255);
        totTests.P(6);
        classTable.a(totTests);
        j2_2 totMarks = new j2_2(new j5.g0_2(String.valueOf(gradeMarks), labelFont));
        totMarks.m0.g = 1;
        totMarks.Z = new j5.e_2(230, 230, 230, 255);
        totMarks.P(6);
        classTable.a(totMarks);
        j2_2 totAvg = new j2_2(new j5.g0_2(
                String.format(Locale.US, "%.1f%%", gradeAvg), labelFont));
        totAvg.m0.g = 1;
        totAvg.Z = new j5.e_2(230, 230, 230, 255);
        totAvg.P(6);
        classTable.a(totAvg);
        j2_2 totPass = new j2_2(new j5.g0_2(
                String.format(Locale.US, "%.1f%%", gradePassRate), labelFont));
        totPass.m0.g = 1;
        totPass.Z = new j5.e_2(230, 230, 230, 255);
        totPass.P(6);
        classTable.a(totPass);

        pdf.b(classTable);

        pdf.b(new j5.g0_2("\n"));

        // ── Top 10 Best Students in the Grade ────────────────────────────────
        if (!topStudents.isEmpty()) {
            j5.g0_2 pTop = new j5.g0_2("TOP 10 BEST STUDENTS IN THE GRADE", secFont);
            pTop.d0 = 6;
            n2_2 topTable = RequestBuilder.buildRequest(pdf, pTop, "\n", 5);
            topTable.f0 = 100;
            topTable.L(new float[]{0.8f, 3f, 1.8f, 1.4f, 1.1f});
            topTable.I(1);

            String[] topHdr = {"Rank", "Student Name", "Class", "Average", "Marks"};
            for (int i = 0; i < 5; i++) {
                j2_2 hc = new j2_2(new j5.g0_2(topHdr[i], headCellFont));
                hc.m0.g = 1;
                hc.Z = new j5.e_2(128, 57, 50, 255);
                hc.P(6);
                topTable.a(hc);
            }

            int ti = 1;
            for (String[] r : topStudents) {
                j5.e_2 bg = (ti % 2 == 0) ? new j5.e_2(245, 245, 245, 255) : j5.e_2.b;
                for (int c = 0; c < 5; c++) {
                    String txt = (c < r.length && r[c] != null) ? r[c] : "";
                    j2_2 cell = new j2_2(new j5.g0_2(txt, cellFont));
                    // The name column is the only one left without the m0.g setting.
                    if (c != 1) cell.m0.g = 1;
                    cell.Z = bg;
                    cell.P(6);
                    topTable.a(cell);
                }
                ti++;
            }
            pdf.b(topTable);
            pdf.b(new j5.g0_2("\n"));
        }

        // ── Grade formula note ───────────────────────────────────────────────
        n2_2 note = new n2_2(1);
        note.f0 = 100;
        j2_2 ncell = new j2_2(new j5.g0_2(
                "Pass mark = 50%.   Class Average = average % of all marks in the class.   "
                        + "Class Pass Rate = passing marks / total marks in the class.   "
                        + "Top 10 = the 10 highest-average students in the grade across all classes.",
                new j5.n_2(3, 8f, 2, j5.e_2.e)));
        ncell.P(6);
        ncell.Z = new j5.e_2(250, 250, 250, 255);
        note.a(ncell);
        pdf.b(note);

        pdf.b(new j5.g0_2("\n\n"));

        // ── Teacher's Declaration ────────────────────────────────────────────
        j5.g0_2 decHead = new j5.g0_2("TEACHER'S DECLARATION", secFont);
        decHead.d0 = 6;
        pdf.b(decHead);
        pdf.b(new j5.g0_2("\n"));

        h0_2 sigPara = new j5.g0_2(
                "Teacher's Signature:  ___________________________________\n\n"
                        + "Date Submitted:       ___________________________________",
                bodyFont);
        sigPara.E(20);
        pdf.b(sigPara);

        pdf.b(new j5.g0_2("\n\n"));

        // ── Headmaster Section ───────────────────────────────────────────────
        j5.g0_2 headerPara = new j5.g0_2("HEADMASTER'S SECTION", secFont);
        headerPara.d0 = 6;
        pdf.b(headerPara);
        pdf.b(new j5.g0_2("\n"));

        h0_2 commentPara = new j5.g0_2(
                "Comments:  ________________________________________________________________\n"
                        + "                       ________________________________________________________________\n\n"
                        + "Signature:  ________________________      Date:  ________________________",
                bodyFont);
        commentPara.E(20);
        pdf.b(commentPara);

        pdf.b(new j5.g0_2("\n"));

        // ── Footer ───────────────────────────────────────────────────────────
        j5.g0_2 footer = new j5.g0_2(
                "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500");
        footer.Z = 1;
        pdf.b(footer);

        j5.n_2 footerLine = new j5.n_2(3, 10f, 1, new j5.e_2(128, 57, 50, 255));
        j5.g0_2 teacherLine = new j5.g0_2("Prepared by: " + teacherName, footerLine);
        teacherLine.Z = 1;
        teacherLine.d0 = 6;
        pdf.b(teacherLine);

        j5.n_2 footLineSmall = new j5.n_2(3, 9f, 2, j5.e_2.e);
        j5.g0_2 sysLine = new j5.g0_2(
                "This is a system-generated report and does not require a signature.",
                footLineSmall);
        sysLine.Z = 1;
        sysLine.d0 = 4;
        pdf.b(sysLine);

        pdf.close();
        fos.close();

        // outputFile is updated only after both closes succeed. If an exception is thrown earlier,
        // it keeps its previous value.
        outputFile = file;
        return true;
    }

    @Override
    public void e(int pages) {
        if (pdfView == null) return;
        try {
            float pageWidth  = pdfView.getOptimalPageWidth();
            float viewWidth  = pdfView.getWidth();
            if (pageWidth > 0 && viewWidth > 0) {
                pdfView.p0 = viewWidth / pageWidth;
            }
        } catch (Exception e) {
            Log.e("REPORT_PREVIEW", "loadComplete", e);
        }
    }
    public interface ReportCallback {
        void deliver(String school, String teacher,
                     String grade, String subject,
                     String term, String year,
                     String saveFolder);
    }

}
