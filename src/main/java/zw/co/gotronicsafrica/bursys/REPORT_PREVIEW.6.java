package zw.co.gotronicsafrica.bursys;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.ui.FileStreamWriter;
import app.ui.ItemFactory;
import app.ui.PageScaleHelper;
import app.ui.RequestBuilder;

import j5.e_2;
import j5.f0_2;
import j5.g0_2;
import j5.h0_2;
import j5.j_2;
import j5.n_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import q5.j2_2;
import q5.n2_2;

import util.StringBuilders;

/**
 * Before writeEcdReport is called, db must be open and schoolName and teacherName set.
 */
public class REPORT_PREVIEW extends Activity
        implements n1.d_2, n1.c_2 {

    public SQLiteDatabase db;

    public String schoolName  = "";
    public String defaultClass = "";
    public String teacherName = "";

    public interface ReportCallback {
        void deliver(String studentName, String term, String pageSize,
                     String where, String rowFormat, String layoutType, String orientation);
    }

    // -------------------------------------------------------------------------
    public final boolean writeEcdReport(
            String studentName,
            String className,
            String subjectFilter,
            String term,
            String year,
            String periodLabel,
            String fromDate,
            String toDate,
            boolean canPreview,
            File file) throws IOException {

        // Writes the report for one learner to file. All three maps are keyed by the same subject
        // strings and kept in query order.
        LinkedHashMap<String, double[]> subjectMap = new LinkedHashMap<>();
        LinkedHashMap<String, String>   gradeMap   = new LinkedHashMap<>();
        LinkedHashMap<String, String>   remarkMap  = new LinkedHashMap<>();

        // Student info
        String learnerClass = "", learnerLevel = "";
        Cursor stuCur = null;
        try {
            // Takes the newest non-deleted student whose name matches, ignoring case and
            // surrounding spaces. If there is none, class and level stay empty and show as "—" and
            // "ECD".
            stuCur = db.rawQuery(
                "SELECT COALESCE(class_name,''), COALESCE(grade,'') FROM students "
              + "WHERE UPPER(TRIM(fullname))=UPPER(TRIM(?))   AND COALESCE(deleted,0)=0 "
              + "ORDER BY id DESC LIMIT 1",
                new String[]{studentName});
            if (stuCur != null && stuCur.moveToFirst()) {
                learnerClass = stuCur.getString(0);
                learnerLevel = stuCur.getString(1);
            }
        } finally { if (stuCur != null) stuCur.close(); }

        // Query ECD marks
        Cursor cur = null;
        try {
            StringBuilder sql = new StringBuilder();
            sql.append("SELECT COALESCE(a.subject,''), AVG(m.percentage) ");
            sql.append("FROM assessment_marks m ");
            sql.append("JOIN assessments a ON a.uuid = m.assessment_uuid ");
            sql.append("WHERE COALESCE(a.is_ecd,0)=1 ");
            sql.append("  AND COALESCE(m.deleted,0)=0 AND COALESCE(a.deleted,0)=0 ");
            sql.append("  AND UPPER(TRIM(m.student_name))=UPPER(TRIM(?)) ");

            java.util.List<String> args = new java.util.ArrayList<>();
            args.add(studentName);

            boolean hasRange = (fromDate != null && !fromDate.isEmpty())
                            || (toDate   != null && !toDate.isEmpty());
            // When either date bound is given, term and year are not applied and the date bounds
            // alone set the period; a term of "ALL TERMS", in any case, also disables the term
            // filter.
            if (!hasRange) {
                if (term != null && !term.isEmpty() && !"ALL TERMS".equalsIgnoreCase(term)) {
                    sql.append(" AND a.term=? "); args.add(term);
                }
                if (year != null && !year.isEmpty()) {
                    sql.append(" AND a.year=? "); args.add(year);
                }
            }
            if (className != null && !className.isEmpty()) {
                // Only the column is trimmed, so className and subjectFilter must already be free
                // of surrounding spaces to match.
                sql.append(" AND UPPER(TRIM(a.class_name))=UPPER(?) "); args.add(className);
            }
            if (subjectFilter != null && !subjectFilter.isEmpty()) {
                sql.append(" AND UPPER(TRIM(a.subject))=UPPER(?) "); args.add(subjectFilter);
            }
            if (fromDate != null && !fromDate.isEmpty()) {
                sql.append(" AND a.assessment_date >= ? "); args.add(fromDate);
            }
            if (toDate != null && !toDate.isEmpty()) {
                sql.append(" AND a.assessment_date <= ? "); args.add(toDate);
            }
            // One row per distinct subject value, with AVG across all matching assessments;
            // subjects that differ only in case form separate rows.
            sql.append("GROUP BY a.subject");

            cur = db.rawQuery(sql.toString(), args.toArray(new String[0]));
            while (cur != null && cur.moveToNext()) {
                String subject = cur.getString(0);
                double pct     = cur.getDouble(1);
                // COALESCE turns a null subject into '', so blank subjects are dropped here rather
                // than in SQL.
                if (subject == null || subject.trim().isEmpty()) continue;
                subjectMap.put(subject, new double[]{pct, 1.0});
                String lvl = achievementLevel(pct);
                gradeMap.put(subject, lvl);
                remarkMap.put(subject, buildComment(subject, lvl));
            }
        } finally { if (cur != null) cur.close(); }

        // With no matching marks, nothing is created, not even the parent directory, and the
        // caller gets false.
        if (subjectMap.isEmpty()) return false;

        // Fetch teacher comments per subject
        for (String key : new ArrayList<>(remarkMap.keySet())) {
            Cursor mc = null;
            try {
                StringBuilder cs = new StringBuilder();
                cs.append("SELECT COALESCE(m.teacher_comment,'') ");
                cs.append("FROM assessment_marks m ");
                cs.append("JOIN assessments a ON a.uuid = m.assessment_uuid ");
                cs.append("WHERE COALESCE(a.is_ecd,0)=1 ");
                cs.append("  AND UPPER(TRIM(m.student_name))=UPPER(TRIM(?)) ");
                cs.append("  AND UPPER(TRIM(a.subject))=UPPER(TRIM(?)) ");
                cs.append("  AND COALESCE(m.teacher_comment,'')<>'' ");
                // Only the date bounds narrow this lookup; the term, year, class and
                // subject-filter arguments are not applied.
                java.util.List<String> ca = new java.util.ArrayList<>();
                ca.add(studentName); ca.add(key);
                if (fromDate != null && !fromDate.isEmpty()) { cs.append(" AND a.assessment_date >= ? "); ca.add(fromDate); }
                if (toDate   != null && !toDate.isEmpty())   { cs.append(" AND a.assessment_date <= ? "); ca.add(toDate); }
                // The most recently updated non-empty comment wins. A null updated_at counts as 0,
                // so it sorts last.
                cs.append("ORDER BY COALESCE(m.updated_at,0) DESC LIMIT 1");
                mc = db.rawQuery(cs.toString(), ca.toArray(new String[0]));
                if (mc != null && mc.moveToFirst()) {
                    String c = mc.getString(0);
                    if (c != null && !c.trim().isEmpty()) remarkMap.put(key, c);
                }
            } catch (Exception ignored) {
                // keep the generated comment for this subject
            } finally { if (mc != null) mc.close(); }
        }

        // Overall score
        int totalScore = 0;
        // Each level scores 4 down to 1, and any level not named here counts as 1.
        for (String lvl : gradeMap.values()) {
            switch (lvl) {
                case "EXCEEDING": totalScore += 4; break;
                case "ACHIEVING": totalScore += 3; break;
                case "DEVELOPING": totalScore += 2; break;
                default: totalScore += 1; break;
            }
        }
        // gradeMap gets a key for every subjectMap key, so it is non-empty once the earlier empty
        // check passes.
        double avgLvl = gradeMap.isEmpty() ? 0 : (double) totalScore / gradeMap.size();
        // Bands on the mean score: at least 3.6 is EXCEEDING, 2.6 ACHIEVING, 1.6 DEVELOPING. For
        // example, levels 4, 4 and 3 give 11/3 = 3.67, which is EXCEEDING, while 4, 4, 3 and 3
        // give 14/4 = 3.5, which is ACHIEVING.
        String overallDom = avgLvl >= 3.6 ? "EXCEEDING"
                : avgLvl >= 2.6 ? "ACHIEVING"
                : avgLvl >= 1.6 ? "DEVELOPING" : "EMERGING";

        // PDF setup
        File parent = file.getParentFile();
        // The result of mkdirs is not checked here.
        if (parent != null && !parent.exists()) parent.mkdirs();

        j_2 doc = new j_2();
        FileOutputStream output = FileStreamWriter.writeToFile(file, doc);
        doc.c(f0_2.b);
        doc.a(36f, 36f, 36f, 36f);
        doc.d();

        n_2 titleFont   = new n_2(3, 20f, 1, e_2.f);
        n_2 hdrFont     = new n_2(3, 14f, 1, e_2.f);
        n_2 infoFont    = new n_2(3, 11f, 0, e_2.e);
        n_2 boldFont    = new n_2(3, 12f, 1, new e_2(128, 57, 50, 255));
        n_2 labelFont   = new n_2(3, 10f, 1, e_2.f);
        n_2 valueFont   = new n_2(3, 10f, 0, e_2.f);
        n_2 tHdrFont    = new n_2(3, 10f, 1, e_2.b);
        n_2 bigFont     = new n_2(3, 22f, 1, new e_2(128, 57, 50, 255));

        // Header
        g0_2 para = new g0_2(schoolName.toUpperCase(Locale.US), titleFont);
        para.Z = 1;
        para = ItemFactory.attachAndCreate(doc, para, "ECD REPORT BOOK", hdrFont);
        para.Z = 1;
        para.d0 = 2f;
        doc.b(para);

        StringBuilder sb = new StringBuilder();
        // A null term or year prints as empty.
        sb.append(term == null ? "" : term).append("  ").append(year == null ? "" : year);
        sb.append("   •   Zimbabwe MoPSE");
        if (subjectFilter != null && !subjectFilter.isEmpty()) sb.append("   •   Subject: ").append(subjectFilter);
        if (periodLabel   != null && !periodLabel.isEmpty())   sb.append("   •   ").append(periodLabel);

        para = new g0_2(sb.toString(), infoFont);
        para.Z = 1;
        para.d0 = 2f;
        n2_2 infoTbl = RequestBuilder.buildRequest(doc, para, "\n", 2);
        infoTbl.f0 = 100f;
        infoTbl.L(new float[]{1.4f, 3.0f});
        addPairRow(infoTbl, "LEARNER",       studentName,    labelFont, valueFont);
        addPairRow(infoTbl, "ECD CLASS",     learnerClass.isEmpty() ? "—" : learnerClass, labelFont, valueFont);
        addPairRow(infoTbl, "LEVEL",         learnerLevel.isEmpty() ? "ECD" : learnerLevel, labelFont, valueFont);
        addPairRow(infoTbl, "CLASS TEACHER", teacherName, labelFont, valueFont);
        addPairRow(infoTbl, "ACADEMIC YEAR", year == null ? "" : year, labelFont, valueFont);
        addPairRow(infoTbl, "TERM",          term == null ? "" : term, labelFont, valueFont);
        addPairRow(infoTbl, "PERIOD",        periodLabel == null || periodLabel.isEmpty() ? "Whole Term" : periodLabel, labelFont, valueFont);
        if (fromDate != null && !fromDate.isEmpty()) addPairRow(infoTbl, "FROM", fromDate, labelFont, valueFont);
        if (toDate   != null && !toDate.isEmpty())   addPairRow(infoTbl, "TO",   toDate,   labelFont, valueFont);
        addPairRow(infoTbl, "SUBJECT FILTER",
            (subjectFilter != null && !subjectFilter.isEmpty()) ? subjectFilter : "All Subjects",
            labelFont, valueFont);
        doc.b(infoTbl);

        // Overall summary box
        doc.b(new g0_2("\n"));
        para = new g0_2("OVERALL DEVELOPMENTAL PROGRESS", boldFont);
        para.d0 = 4f;
        n2_2 ovTbl = RequestBuilder.buildRequest(doc, para, "\n", 3);
        ovTbl.f0 = 100f;
        ovTbl.L(new float[]{1.0f, 1.0f, 1.0f});
        addGreyRow(ovTbl, "Areas Assessed",         labelFont);
        addGreyRow(ovTbl, "Overall Progress Level", labelFont);
        addGreyRow(ovTbl, "ECD Framework",          labelFont);
        // Value cells follow the three grey headings in the same order, so the two sets must be
        // kept aligned.
        addLightRow(ovTbl, String.valueOf(gradeMap.size()), bigFont);
        addLightRow(ovTbl, overallDom, bigFont);
        addLightRow(ovTbl, "MoPSE ECD", bigFont);
        doc.b(ovTbl);

        // Subject / area table
        doc.b(new g0_2("\n"));
        para = new g0_2("DEVELOPMENTAL AREAS / SUBJECTS ASSESSED", boldFont);
        para.d0 = 4f;
        n2_2 mTbl = RequestBuilder.buildRequest(doc, para, "\n", 4);
        mTbl.f0 = 100f;
        mTbl.L(new float[]{2.2f, 1.0f, 1.2f, 3.6f});

        String[] hdrs = {"Area / Subject", "Avg %", "Progress Level", "Teacher's Comment"};
        // The loop has no increment of its own: i advances only through the helper's return value,
        // and the loop ends once that reaches 4.
        for (int i = 0; i < 4; ) {
            j2_2 h = new j2_2(new g0_2(hdrs[i], tHdrFont));
            h.m0.g = 1;
            h.Z = new e_2(128, 57, 50, 255);
            i = PageScaleHelper.applyUniformScale(h, 7f, mTbl, h, i, 1);
        }

        e_2 red   = new e_2(255, 205, 210, 255);
        e_2 amber = new e_2(255, 249, 196, 255);
        e_2 grn   = new e_2(200, 230, 201, 255);

        int rowIdx = 1;
        for (Map.Entry<String, double[]> entry : subjectMap.entrySet()) {
            String subj = entry.getKey();
            double pct  = entry.getValue()[0];
            String lvl  = gradeMap.get(subj);
            String cmt  = remarkMap.get(subj);
            // Fallbacks apply if a subject has no level or an empty comment in the maps.
            if (lvl == null) lvl = achievementLevel(pct);
            if (cmt == null || cmt.isEmpty()) cmt = buildComment(subj, lvl);

            e_2 bg;
            // Bands depend on the percentage alone: below 50 is red and 75 or more is green. Rows
            // in between alternate by position, so odd rows are amber and even rows are
            // near-white; rowIdx counts data rows from 1, and the header row is not counted.
            if      (pct < 50)  bg = red;
            else if (pct >= 75) bg = grn;
            else                bg = (rowIdx % 2 == 0) ? new e_2(250, 250, 250, 255) : amber;

            j2_2 c1 = new j2_2(new g0_2(subj,                          valueFont));
            // Locale.US keeps a decimal point, and one decimal place is shown, e.g. 67.25 prints
            // as "67.3%".
            j2_2 c2 = new j2_2(new g0_2(String.format(Locale.US, "%.1f%%", pct), labelFont));
            j2_2 c3 = new j2_2(new g0_2(lvl,                           labelFont));
            j2_2 c4 = new j2_2(new g0_2(cmt,                           valueFont));
            c2.m0.g = c3.m0.g = 1;
            for (j2_2 c : new j2_2[]{c1, c2, c3, c4}) { c.Z = bg; c.P(7f); }
            mTbl.a(c1); mTbl.a(c2); mTbl.a(c3); mTbl.a(c4);
            rowIdx++;
        }
        doc.b(mTbl);

        // Colour key
        doc.b(new g0_2("\n"));
        n2_2 keyT = new n2_2(1);
        keyT.f0 = 100f;
        j2_2 keyC = new j2_2(new g0_2(
            "Highlighting key —  RED = below 50% (poor performance).  "
          + "AMBER = 50–74% (steady / developing).  "
          + "GREEN = 75% and above (high performance).   "
          + "Progress Levels  —  EMERGING / DEVELOPING / ACHIEVING / EXCEEDING.",
            new n_2(3, 8f, 2, e_2.e)));
        keyC.P(6f);
        keyC.Z = new e_2(250, 250, 250, 255);
        keyT.a(keyC);
        doc.b(keyT);

        // General teacher comment
        doc.b(new g0_2("\n\n"));
        para = new g0_2("TEACHER'S GENERAL COMMENT", boldFont);
        para.d0 = 4f;
        doc.b(para);
        doc.b(new g0_2("\n"));

        StringBuilder genCmt = new StringBuilder();
        genCmt.append(studentName).append("'s overall progress for this period is ")
              .append(overallDom.toLowerCase(Locale.US)).append(". ");
        switch (overallDom) {
            case "EXCEEDING":
                genCmt.append("A consistently strong performer across all ECD areas. ");
                genCmt.append("Keep providing enrichment activities to sustain this momentum.");
                break;
            case "ACHIEVING":
                genCmt.append("Meeting the expected ECD milestones for this stage. ");
                genCmt.append("Continue the balanced programme of play-based learning.");
                break;
            case "DEVELOPING":
                genCmt.append("Progress is evident and steady. Encourage daily practice ");
                genCmt.append("at home through songs, stories and simple counting games.");
                break;
            default:
                genCmt.append("Needs targeted support. Please arrange a parent meeting ");
                genCmt.append("to plan home-based activities that reinforce school work.");
        }

        n2_2 cmtTbl = new n2_2(1);
        cmtTbl.f0 = 100f;
        j2_2 cmtC = new j2_2(new g0_2(genCmt.toString(), valueFont));
        cmtC.P(10f);
        cmtC.Z = new e_2(248, 248, 248, 255);
        cmtTbl.a(cmtC);
        doc.b(cmtTbl);

        // Signatures
        doc.b(new g0_2("\n"));
        para = new g0_2("SIGNATURES", boldFont);
        para.d0 = 4f;
        doc.b(para);
        doc.b(new g0_2("\n"));

        h0_2 sigText = new g0_2(
            "Class Teacher:  _________________________     Date:  ____________\n\n"
          + "Head Teacher:   _________________________     Date:  ____________\n\n"
          + "Parent / Guardian:  _____________________    Date:  ____________",
            valueFont);
        sigText.E(20f);
        doc.b(sigText);

        // Footer
        doc.b(new g0_2("\n"));
        para = new g0_2("\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500");
        para.Z = 1;
        doc.b(para);
        para = new g0_2(StringBuilders.of("Prepared by: ").append(teacherName).toString(),
            new n_2(3, 10f, 1, new e_2(128, 57, 50, 255)));
        para.Z = 1;
        para.d0 = 6f;
        doc.b(para);
        para = new g0_2("ECD Report Book — issued in line with the Zimbabwe Ministry of Primary and Secondary Education ECD framework.",
            new n_2(3, 9f, 2, e_2.e));
        para.Z = 1;
        para.d0 = 4f;
        doc.b(para);

        // The document is closed first, then the stream it was given.
        doc.close();
        output.close();

        // Encryption runs only after both the document and the stream are closed, so it acts on
        // the finished file.
        if (canPreview) {
            String studentPassword = getOrCreateStudentId(studentName);
            encryptPdfInPlace(file, studentPassword);
        }

        return true;
    }
}
