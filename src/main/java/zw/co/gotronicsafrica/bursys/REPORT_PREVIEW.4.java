package zw.co.gotronicsafrica.bursys;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import app.ui.FileStreamWriter;
import app.ui.ItemFactory;
import app.ui.PageScaleHelper;
import helpers.ParagraphFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import q5.j2_2;
import q5.n2_2;

public class REPORT_PREVIEW extends Activity implements n1.d_2, n1.c_2 {

    public File outputFile;

    // DB table
    public SQLiteDatabase database;

    // Academic Year
    public String selectedYear = "";

    // School details
    public String schoolName = "";

    public String teacherName = "";

    // Cancel boolean
    public volatile boolean cancelled = false;

    public interface DetailsCallback {
        void onDetails(String first, String second, String third, String fourth, String fifth, String sixth,
                       String seventh);
    }

    // ─────────────────────────────────────────────────────────────────────────────
    // PDF generation
    // ─────────────────────────────────────────────────────────────────────────────
    public final boolean generatePdf(String studentName, String className, String grade, String selectedTerm,
                                     String assessType, String fromDate, String toDate, String annualAssessment,
                                     String currentSubjectsScope, boolean encrypted, File out) throws IOException {

        // Per-subject running averages and counts
        LinkedHashMap<String, Double> subAvg = new LinkedHashMap<>();
        LinkedHashMap<String, Integer> subCount = new LinkedHashMap<>();
        double totalPct = 0;
        int totalAssess = 0;

        Cursor cur = null;
        try {
            StringBuilder q = new StringBuilder();
            // A NULL subject is turned into an empty string so that the loop drops it. The learner
            // name matches case-insensitively and ignoring surrounding spaces. A NULL deleted flag
            // counts as not deleted.
            q.append("SELECT COALESCE(a.subject,''), m.percentage ")
                    .append("FROM assessment_marks m ")
                    .append("JOIN assessments a ON a.uuid = m.assessment_uuid ")
                    .append("WHERE UPPER(TRIM(m.student_name))=UPPER(TRIM(?)) ")
                    .append("  AND COALESCE(m.deleted,0)=0 AND COALESCE(a.deleted,0)=0 ");

            ArrayList<String> args = new ArrayList<>();
            args.add(studentName);

            // A null term or "ALL TERMS" in any case means no term filter.
            if (selectedTerm != null && !"ALL TERMS".equalsIgnoreCase(selectedTerm)) {
                q.append(" AND a.term=? ");
                args.add(selectedTerm);
            }
            if (assessType != null && !assessType.trim().isEmpty()) {
                q.append(" AND UPPER(a.assessment_type)=UPPER(?) ");
                args.add(assessType.trim());
            }
            // Both date bounds are inclusive. An empty or null bound leaves that side open.
            if (fromDate != null && !fromDate.isEmpty()) {
                q.append(" AND a.assessment_date >= ? ");
                args.add(fromDate);
            }
            if (toDate != null && !toDate.isEmpty()) {
                q.append(" AND a.assessment_date <= ? ");
                args.add(toDate);
            }
            // This line needs no leading space because every earlier clause ends with one. Sorting
            // by subject makes the map's insertion order alphabetical, and the pass lists and the
            // detail table follow that order.
            q.append("ORDER BY a.subject ASC");

            cur = database.rawQuery(q.toString(), args.toArray(new String[0]));
            while (cur != null && cur.moveToNext()) {
                String subj = cur.getString(0);
                double pct = cur.getDouble(1);

                // Rows without a subject are skipped entirely
                if (subj != null && !subj.trim().isEmpty()) {
                    Double avg = subAvg.get(subj);
                    Integer cnt = subCount.get(subj);
                    if (avg == null) {
                        subAvg.put(subj, pct);
                        subCount.put(subj, 1);
                    } else {
                        // Incremental mean: the old mean times its count, plus the new mark,
                        // divided by the new count. With avg 60 over 2 marks and a new 90, the
                        // result is (120 + 90) / 3 = 70.
                        subAvg.put(subj, (avg * cnt + pct) / (cnt + 1));
                        subCount.put(subj, cnt + 1);
                    }
                    totalPct += pct;
                    totalAssess++;
                }
            }
        } finally {
            if (cur != null) cur.close();
        }

        // With no usable rows the method returns false before the output stream is opened, so no
        // file is written.
        if (totalAssess == 0) return false;

        // This is the mean over every assessment, so subjects with more marks weigh more. Maths
        // 80, 80, 80 with English 40 gives 280 / 4 = 70, not the mean of subject averages, (80 +
        // 40) / 2 = 60.
        double overallAvg = totalPct / totalAssess;

        ArrayList<String> passed = new ArrayList<>();
        ArrayList<String> belowPass = new ArrayList<>();
        for (Map.Entry<String, Double> e : subAvg.entrySet()) {
            // Exactly 50 counts as a pass, matching the "≥50%" heading.
            if (e.getValue() >= 50) passed.add(e.getKey());
            else belowPass.add(e.getKey());
        }
        String indicator = performanceDescriptor(overallAvg);

        // Output
        File parentDir = out.getParentFile();
        if (parentDir != null && !parentDir.exists()) parentDir.mkdirs();

        j5.j_2 document = new j5.j_2();
        FileOutputStream fos = FileStreamWriter.writeToFile(out, document);

        document.c(j5.f0_2.b);
        document.a(36, 36, 36, 36);
        document.d();

        // ── Fonts ──────────────────────────────────────────────────────────────
        j5.n_2 fTitle = new j5.n_2(3, 20f, 1, j5.e_2.f);
        j5.n_2 fSub = new j5.n_2(3, 14f, 1, j5.e_2.f);
        j5.n_2 fSmall = new j5.n_2(3, 11f, 0, j5.e_2.e);
        j5.n_2 fBold = new j5.n_2(3, 12f, 1, new j5.e_2(128, 57, 50, 255));
        j5.n_2 fLabel = new j5.n_2(3, 10f, 1, j5.e_2.f);
        j5.n_2 fBody = new j5.n_2(3, 10f, 0, j5.e_2.f);
        j5.n_2 fStat = new j5.n_2(3, 22f, 1, new j5.e_2(128, 57, 50, 255));

        // ── Header ─────────────────────────────────────────────────────────────
        j5.g0_2 schoolPara = new j5.g0_2(schoolName.toUpperCase(Locale.US), fTitle);
        schoolPara.Z = 1;

        j5.g0_2 titlePara = ParagraphFactory.attachAndCreate(document, schoolPara, "CONTINUOUS ASSESSMENT REPORT", fSub);
        titlePara.Z = 1;
        titlePara.d0 = 2f;
        document.b(titlePara);

        String genDate = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date());
        j5.g0_2 datePara = new j5.g0_2("Generated: " + genDate, fSmall);
        datePara.Z = 1;
        datePara.d0 = 2f;

        // ── Student info box ───────────────────────────────────────────────────
        n2_2 infoTbl = ItemFactory.attachAndCreate(document, datePara, "\n", 2);
        infoTbl.f0 = 100f;
        infoTbl.L(new float[]{1.4f, 3.0f});
        addPairRow(infoTbl, "LEARNER", studentName, fLabel, fBody);
        // grade and className must not be null, since isEmpty is called on them directly.
        addPairRow(infoTbl, "GRADE", grade.isEmpty() ? "—" : grade, fLabel, fBody);
        addPairRow(infoTbl, "CLASS", className.isEmpty() ? "—" : className, fLabel, fBody);
        addPairRow(infoTbl, "CLASS TEACHER", teacherName, fLabel, fBody);
        addPairRow(infoTbl, "ACADEMIC YEAR", selectedYear, fLabel, fBody);
        addPairRow(infoTbl, "TERM", (!"ALL TERMS".equalsIgnoreCase(selectedTerm) ? selectedTerm : "ALL TERMS"), fLabel, fBody);
        addPairRow(infoTbl, "REPORTING PERIOD", annualAssessment == null ? "" : annualAssessment, fLabel, fBody);
        addPairRow(infoTbl, "FROM", fromDate == null ? "" : fromDate, fLabel, fBody);
        addPairRow(infoTbl, "TO", toDate == null ? "" : toDate, fLabel, fBody);
        addPairRow(infoTbl, "ASSESSMENT TYPE", (assessType == null || assessType.isEmpty()) ? "ALL TYPES" : assessType, fLabel, fBody);
        document.b(infoTbl);

        document.b(new j5.g0_2("\n"));

        // ── Stats block ────────────────────────────────────────────────────────
        j5.g0_2 statsHeading = new j5.g0_2("PERFORMANCE OVERVIEW", fBold);
        statsHeading.d0 = 4f;
        n2_2 statsTbl = ItemFactory.attachAndCreate(document, statsHeading, "\n", 4);
        statsTbl.f0 = 100f;
        statsTbl.L(new float[]{1f, 1f, 1f, 1f});
        // The table has four columns, so the four labels fill the first row and the four values
        // the second. The two lists of calls must stay in the same order.
        addGreyRow(statsTbl, "Overall Average", fLabel);
        addGreyRow(statsTbl, "Performance Indicator", fLabel);
        addGreyRow(statsTbl, "Subjects Assessed", fLabel);
        addGreyRow(statsTbl, "Assessments Recorded", fLabel);
        // Locale.US keeps a dot as the decimal separator whatever the device locale is.
        addLightRow(statsTbl, String.format(Locale.US, "%.1f%%", overallAvg), fStat);
        addLightRow(statsTbl, indicator, fStat);
        addLightRow(statsTbl, String.valueOf(subAvg.size()), fStat);
        addLightRow(statsTbl, String.valueOf(totalAssess), fStat);
        document.b(statsTbl);

        document.b(new j5.g0_2("\n"));

        // ── Pass / Below-Pass summary ──────────────────────────────────────────
        n2_2 quickTbl = new n2_2(2);
        quickTbl.f0 = 100f;
        quickTbl.L(new float[]{1f, 1f});

        j2_2 greenCell = new j2_2();
        greenCell.P(8);
        greenCell.Z = new j5.e_2(232, 245, 233, 255);
        j5.g0_2 greenH = new j5.g0_2("SUBJECTS MEETING PASS MARK (≥50%)", fBold);
        greenH.e0 = 6f;
        greenCell.F(greenH);
        if (passed.isEmpty()) {
            greenCell.F(new j5.g0_2("None this period.", fBody));
        } else {
            for (String s : passed) {
                j5.g0_2 item = new j5.g0_2("•  " + s, fBody);
                item.e0 = 2f;
                greenCell.F(item);
            }
        }

        j2_2 redCell = new j2_2();
        redCell.P(8);
        redCell.Z = new j5.e_2(255, 235, 238, 255);
        j5.g0_2 redH = new j5.g0_2("SUBJECTS BELOW PASS MARK (<50%)", fBold);
        redH.e0 = 6f;
        redCell.F(redH);
        if (belowPass.isEmpty()) {
            redCell.F(new j5.g0_2("None this period.", fBody));
        } else {
            for (String s : belowPass) {
                j5.g0_2 item = new j5.g0_2("•  " + s, fBody);
                item.e0 = 2f;
                redCell.F(item);
            }
        }

        quickTbl.a(greenCell);
        quickTbl.a(redCell);
        document.b(quickTbl);

        document.b(new j5.g0_2("\n"));

        // ── Subject detail table ───────────────────────────────────────────────
        j5.g0_2 detailHeading = new j5.g0_2("SUBJECT PERFORMANCE DETAIL", fBold);
        detailHeading.d0 = 4f;
        n2_2 detailTbl = ItemFactory.attachAndCreate(document, detailHeading, "\n", 4);
        detailTbl.f0 = 100f;
        detailTbl.L(new float[]{3.6f, 1.2f, 1.3f, 2.4f});

        String[] hdrs = {"Subject", "Average %", "Assessments", "Indicator"};
        j2_2 hdrCell;
        // The helper pads the header cell, adds it to the table and returns the next index
        for (int i = 0; i < hdrs.length; i = PageScaleHelper.applyUniformScale(hdrCell, 5f, detailTbl, hdrCell, i, 1)) {
            hdrCell = new j2_2(new j5.g0_2(hdrs[i], fLabel));
            hdrCell.m0.g = 1;
            hdrCell.Z = j5.e_2.c;
        }

        int row = 0;
        for (Map.Entry<String, Double> e : subAvg.entrySet()) {
            // Even rows use j5.e_2.b and odd rows light grey, counting from the first data row.
            j5.e_2 bg = (row % 2 == 0) ? j5.e_2.b : new j5.e_2(245, 245, 245, 255);
            j2_2 c0 = new j2_2(new j5.g0_2(e.getKey(), fBody));
            j2_2 c1 = new j2_2(new j5.g0_2(String.format(Locale.US, "%.1f%%", e.getValue()), fBody));
            // Every key in subAvg was put into subCount at the same time, so this lookup never
            // returns null.
            j2_2 c2 = new j2_2(new j5.g0_2(String.valueOf(subCount.get(e.getKey())), fBody));
            j2_2 c3 = new j2_2(new j5.g0_2(performanceDescriptor(e.getValue()), fBody));
            c1.m0.g = c2.m0.g = c3.m0.g = 1;
            for (j2_2 c : new j2_2[]{c0, c1, c2, c3}) {
                c.Z = bg;
                c.P(5);
            }
            detailTbl.a(c0);
            detailTbl.a(c1);
            detailTbl.a(c2);
            detailTbl.a(c3);
            row++;
        }
        document.b(detailTbl);

        document.b(new j5.g0_2("\n"));

        // ── Scope ──────────────────────────────────────────────────────────────
        j5.g0_2 scopeP = new j5.g0_2("Scope:  " + currentSubjectsScope, fSmall);
        scopeP.d0 = 4f;
        document.b(scopeP);

        document.b(new j5.g0_2("\n"));

        // ── Footer ─────────────────────────────────────────────────────────────
        j5.g0_2 fLine = new j5.g0_2(
                "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500");
        fLine.Z = 1;
        document.b(fLine);
        j5.g0_2 prep = new j5.g0_2("Prepared by:  " + teacherName, fBold);
        prep.Z = 1;
        prep.d0 = 6f;
        j5.g0_2 disclaimer = ParagraphFactory.attachAndCreate(document, prep, "This Continuous Assessment Report reflects progress made so far this period. It is not the official end-of-term report card.", fSmall);
        disclaimer.Z = 1;
        disclaimer.d0 = 4f;
        document.b(disclaimer);

        // The document is closed before its stream, and both are closed before the size check and
        // the encryption read the file.
        document.close();
        fos.close();

        // A missing or zero-length file is reported as an exception, not as false. False only
        // means there were no assessments.
        if (!out.exists() || out.length() == 0L)
            throw new IOException("Continuous Assessment PDF not written for " + studentName);

        // Encryption runs only after the plain file has been written and checked, and it replaces
        // that file in place.
        if (encrypted)
            encryptPdfInPlace(out, getOrCreateStudentId(studentName));

        return true;
    }

}
