package zw.co.gotronicsafrica.bursys;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import app.ui.DoubleMath;
import app.ui.FileStreamWriter;
import app.ui.ItemFactory;
import app.ui.PageScaleHelper;
import app.ui.RequestBuilder;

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

public class REPORT_PREVIEW extends Activity
                            implements n1.d_2,
                                       n1.c_2 {

    public SQLiteDatabase database;
    public int counter = 0;
    public String schoolName  = "";
    public String teacherName = "";


    @FunctionalInterface
    public interface ReportCallback {
        void deliver(String studentName,
                     String className,
                     String termSelection,
                     String assessmentType,
                     String fromDate,
                     String toDate,
                     String teacherName);
    }

    public final boolean writeReport(String studentName,
                                     String className,
                                     String term,
                                     String assessmentType,
                                     String fromDate,
                                     String toDate,
                                     String reportPeriod,
                                     boolean mustpassword,
                                     File file)
            throws IOException {
        try {

        /* ── LOAD DATA ── */

        LinkedHashMap<String, Double> devArea = new LinkedHashMap<>();
        LinkedHashMap<String, Integer> devCount = new LinkedHashMap<>();
        Cursor cursor = null;
        /* ─────────────────────────────────────────────────────────────────
           Pull all ECD marks for the student that match the filters and
           keep a running average per subject (= developmental area).
           ───────────────────────────────────────────────────────────────── */
        double overallSum = 0.0;
        int overallCount = 0;

        try {
            StringBuilder sql = new StringBuilder();
            // A null subject becomes '' so it reaches the blank-subject skip. The learner is
            // matched by name only, ignoring case and surrounding spaces.
            sql.append("SELECT COALESCE(a.subject,''), m.percentage ")
                    .append("FROM assessment_marks m ")
                    .append("JOIN assessments a ON a.uuid = m.assessment_uuid ")
                    .append("WHERE COALESCE(a.is_ecd,0)=1 ")
                    .append("  AND COALESCE(m.deleted,0)=0 AND COALESCE(a.deleted,0)=0 ")
                    .append("  AND UPPER(TRIM(m.student_name))=UPPER(TRIM(?)) ");

            ArrayList<String> args = new ArrayList<>();
            args.add(studentName);

            // A null term or "ALL TERMS" (any case) adds no term filter.
            if (term != null && !"ALL TERMS".equalsIgnoreCase(term)) {
                sql.append(" AND a.term=? ");
                args.add(term);

            }

            if (assessmentType != null && !assessmentType.trim().isEmpty()) {
                sql.append(" AND UPPER(a.assessment_type)=UPPER(?) ");
                args.add(assessmentType.trim());
            }

            // Dates are compared as text in SQLite, so both bounds are inclusive and only
            // chronological when stored and passed in the same sortable format, e.g. yyyy-MM-dd.
            if (fromDate != null && !fromDate.isEmpty()) {
                sql.append(" AND a.assessment_date >= ? ");
                args.add(fromDate);
            }

            if (toDate != null && !toDate.isEmpty()) {
                sql.append(" AND a.assessment_date <= ? ");
                args.add(toDate);
            }

            // Areas arrive sorted here, and the LinkedHashMap keeps that order for the area table
            // rows.
            sql.append("ORDER BY a.subject ASC");

           cursor = database.rawQuery(sql.toString(), args.toArray(new String[0]));


            while (cursor != null && cursor.moveToNext()) {
                String area = cursor.getString(0);
                double pct = cursor.getDouble(1);

                // Blank subjects are skipped before the overall totals, so they count toward
                // neither an area nor the overall average.
                if (area == null || area.trim().isEmpty()) continue;

                // devArea and devCount always gain a key together, so c is non-null whenever prev
                // is non-null.
                Double prev = devArea.get(area);

                Integer c = devCount.get(area);
                if (prev == null) {
                    devArea.put(area, pct); devCount.put(area, 1);
                } else {
                    // Incremental mean, kept in step with devCount. For example, a previous
                    // average of 60 over 2 marks plus a new 90 gives (60*2 + 90) / 3 = 70.
                    devArea.put(area, (prev * c + pct) / (c + 1));
                    devCount.put(area, c + 1);

                }
                overallSum += pct;
                overallCount++;
            }
        }catch (Throwable variant){
         if (cursor != null) cursor.close();
         throw variant;
        }




        if (cursor != null) cursor.close();

        // No matching marks means no PDF is written and the file is left untouched.
        if (overallCount == 0) return false;

        double overallAvg = DoubleMath.divide(overallCount, overallCount, overallSum, overallCount);

        /* ── WRITE PDF ── */
        File fdt = file.getParentFile();
        // Parent folders must exist before the output stream is opened.
        if (fdt != null && !fdt.exists()) fdt.mkdirs();

        j5.j_2 document = new j5.j_2();
        FileOutputStream output = FileStreamWriter.writeToFile(file, document);

        document.c(j5.f0_2.b);
        document.a(36, 36, 36, 36);
        document.d();

        /* Font palette. */
        j5.n_2 fHdr   = new j5.n_2(3, 20f, 1, j5.e_2.f);
        j5.n_2 fSub   = new j5.n_2(3, 14f, 1, j5.e_2.f);
        j5.n_2 fMeta  = new j5.n_2(3, 11f, 0, j5.e_2.e);
        j5.n_2 fKpi   = new j5.n_2(3, 12f, 1,
                new j5.e_2(128, 57, 50, 255));
        j5.n_2 fHead  = new j5.n_2(3, 10f, 1, j5.e_2.f);
        j5.n_2 fBody  = new j5.n_2(3, 10f, 0, j5.e_2.f);
        j5.n_2 fTHead = new j5.n_2(3, 10f, 1, j5.e_2.b);
        j5.n_2 fBig   = new j5.n_2(3, 22f, 1,
                new j5.e_2(128, 57, 50, 255));

        /* ── HEADER BLOCK ── */
        j5.g0_2 schoolLine = new j5.g0_2(schoolName.toUpperCase(Locale.US), fHdr);
        schoolLine.Z = 1;

        j5.g0_2 titleLine = ItemFactory.attachAndCreate(document, schoolLine, "ECD CONTINUOUS ASSESSMENT REPORT", fSub);
        titleLine.Z = 1;
        titleLine.d0 = 2f;
        document.b(titleLine);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        j5.g0_2 metaLine = new j5.g0_2(
                "Generated: " + sdf.format(new Date()) + "   •   " + reportPeriod,
                fMeta);
        metaLine.Z = 1;

        /* ── IDENTITY TABLE ── */
        n2_2 identityTable = RequestBuilder.buildRequest(document, metaLine, "\n", 2);
        identityTable.f0 = 100f;
        identityTable.L(new float[]{1.4f, 3.0f});

        addPairRow(identityTable, "LEARNER",            studentName,                          fHead, fBody);
        // className must be non-null here, because isEmpty is called on it.
        addPairRow(identityTable, "ECD CLASS",          className.isEmpty() ? "—" : className, fHead, fBody);
        addPairRow(identityTable, "CLASS TEACHER",      teacherName,                          fHead, fBody);
        addPairRow(identityTable, "TERM",               "ALL TERMS".equalsIgnoreCase(term)?"ALL TERMS" : term,                         fHead, fBody);
        addPairRow(identityTable, "REPORTING PERIOD",   reportPeriod==null?"":reportPeriod,    fHead, fBody);
        addPairRow(identityTable, "FROM",               fromDate ==null?"":fromDate,           fHead, fBody);
        addPairRow(identityTable, "TO",                 toDate   ==null?"":toDate,             fHead, fBody);

        String typeFilter =
                (assessmentType == null || assessmentType.isEmpty()) ? "ALL TYPES" : assessmentType;

        addPairRow(identityTable, "ASSESSMENT TYPE", typeFilter, fHead, fBody);
        document.b(identityTable);

        document.b(new j5.g0_2("\n"));

        /* ── OVERALL PROGRESS (big KPIs) ── */
        j5.g0_2 progressHead = new j5.g0_2("OVERALL PROGRESS", fKpi);
        progressHead.d0 = 4f;
        n2_2 progressTable = RequestBuilder.buildRequest(document, progressHead, "\n", 3);
        progressTable.f0 = 100f;
        progressTable.L(new float[]{1f, 1f, 1f});

        addGreyRow(progressTable, "Overall Average",  fHead);
        addGreyRow(progressTable, "Progress Level",   fHead);
        addGreyRow(progressTable, "Areas Assessed",   fHead);
        // Locale.US forces a dot decimal. For example, 66.666 prints as "66.7%".
        addLightRow(progressTable, String.format(Locale.US, "%.1f%%", overallAvg), fBig);
        addLightRow(progressTable, achievementLevel(overallAvg),                   fBig);
        // Counts distinct non-blank subjects, not individual marks.
        addLightRow(progressTable, String.valueOf(devArea.size()),                  fBig);

        document.b(progressTable);
        document.b(new j5.g0_2("\n"));

        /* ── DEVELOPMENTAL AREAS: Area | Avg % | Level | Comment ── */
        j5.g0_2 areaHead = new j5.g0_2("DEVELOPMENTAL AREAS", fKpi);
        areaHead.d0 = 4f;
        n2_2 areaTable = RequestBuilder.buildRequest(document, areaHead, "\n", 4);
        areaTable.f0 = 100f;
        areaTable.L(new float[]{ 3.0f, 1.0f, 1.4f, 2.6f });

        String[] hdrs = {"Area / Subject","Avg %","Progress Level","Teacher's Comment"};

        j2_2 cell;
        // The update step runs after the body, so cell is always assigned before it is passed on.
        // The returned value becomes the next column index.
        for (int i = 0; i < 4; i = PageScaleHelper.addPaddedCell(cell, 7f, areaTable, cell, i, 1)) {
            cell = new j2_2(new j5.g0_2(hdrs[i], fTHead));
            cell.m0.g = 1;
            cell.Z = new j5.e_2(128,57,50,255);
        }

        j5.e_2 red = new j5.e_2(255,205,210,255);   /* Red   */
        j5.e_2 yellow = new j5.e_2(255,249,196,255);/* Yellow*/
        j5.e_2 green = new j5.e_2(200,230,201,255); /* Green */
        // Starts at 1, so the first mid-band row gets yellow.
        int areaIdx = 1;

        for (Map.Entry<String, Double> dEntry : devArea.entrySet()) {
            String area = dEntry.getKey();
            double pct = dEntry.getValue();
            String level = achievementLevel(pct);
            String comment = buildComment(area,level);
            // Below 50 is red and 75 or more is green. Marks in between alternate between
            // near-white on even rows and yellow on odd rows, so 74.9 still falls in the middle
            // band.
            j5.e_2 rowBg = pct < 50  ? red : pct >= 75 ? green :
                    ((areaIdx % 2 == 0) ? new j5.e_2(250,250,250,255) : yellow);


            j2_2 aName = new j2_2(new j5.g0_2(area, fBody));

            j2_2 aPct = new j2_2(new j5.g0_2(String.format(Locale.US, "%.1f%%", pct), fHead));
            j2_2 aLvl = new j2_2(new j5.g0_2(level, fHead));
            j2_2 aCmt = new j2_2(new j5.g0_2(comment, fBody));

            aPct.m0.g = 1;
            aLvl.m0.g = 1;

            j2_2[] cells = {aName,aPct,aLvl,aCmt};
            for (j2_2 c : cells) { c.Z = rowBg; c.P(7f); }

            areaTable.a(aName);
            areaTable.a(aPct);
            areaTable.a(aLvl);
            areaTable.a(aCmt);

            areaIdx++;
        }

        document.b(areaTable);
        document.b(new j5.g0_2("\n"));

        /* ── LEGEND ── */
        j5.g0_2 legend = new j5.g0_2(
                "Highlight key — RED = below 50% (poor performance).  " +
                        "AMBER = 50–74% (developing).  " +
                        "GREEN = 75% and above (high performance).",
                new j5.n_2(3, 8f, 2, j5.e_2.e));
        legend.Z = 1;
        document.b(legend);

        document.b(new j5.g0_2("\n"));

        /* ── SIGNOFF ── */
        j5.g0_2 signingLine = new j5.g0_2("\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500");
        signingLine.Z = 1;
        document.b(signingLine);
        j5.g0_2 preparedBy = new j5.g0_2("Prepared by: " + teacherName,
                new j5.n_2(3, 10f, 1,
                        new j5.e_2(128, 57, 50, 255)));
        preparedBy.Z = 1;
        preparedBy.d0 = 6f;
        document.b(preparedBy);

        j5.g0_2 disclosure = new j5.g0_2(
                "This is a mid-term continuous assessment report — not the official end-of-term ECD progress report.",
                new j5.n_2(3, 9f, 2, j5.e_2.e));
        disclosure.Z = 1;
        disclosure.d0 = 4f;
        document.b(disclosure);

        // The document is closed before its stream so the PDF is fully written, and both are
        // closed before any in-place encryption rewrites the file.
        document.close();
        output.close();

        // Encryption runs only after the unencrypted file is complete on disk.
        if (mustpassword) {
            String password = getOrCreateStudentId(studentName);
            encryptPdfInPlace(file, password);
        }
        return true;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

}
