package zw.co.gotronicsafrica.bursys;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.View;
import j5.e_2;
import j5.f0_2;
import j5.j_2;
import j5.n_2;
import app.ui.FileStreamWriter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

/**
 * Activity that builds report-card preview PDFs from the assessments and assessment_marks tables
 * in the given SQLite database.
 */
public class REPORT_PREVIEW extends Activity implements n1.d_2, n1.c_2 {

    public String defaultClass = "", defaultGrade = "",
            selectedTerm = "", selectedYear = "",
            schoolName = "", teacherName = "";
    public View emptyView;
    public SQLiteDatabase database;

    public volatile boolean cancelled = false;

    public static final Random random = new Random();

    public static final String[] MONTHS = {"JANUARY","FEBRUARY","MARCH","APRIL","MAY","JUNE","JULY","AUGUST","SEPTEMBER","OCTOBER","NOVEMBER","DECEMBER"};
    public static final String[] SUBJECTS = {"SOCIAL SCIENCE","PHYSICAL EDUCATION & ARTS","CHISHONA","MATHEMATICS","SCIENCE AND TECHNOLOGY","ENGLISH"};
    public static final String[] ASSESSMENT_TYPES= {"OBSERVATION","ACTIVITY","EXERCISE","TEST","PORTFOLIO","PROJECT","ORAL","PRACTICAL","SONG AND RHYME","STORY TELLING","PLAY ACTIVITY"};

    /**
     * As filled in this file, className holds the class, address the grade, phone the term and
     * motto the year, so the score query reads term and year from phone and motto.
     */
    public static class ReportContext {

        public String className = "", address = "",
                phone = "", motto = "";

        public ReportContext() {}
    }

    public interface ReportCallback {
        void deliver(String name, String sex, String dob,
                     String className, String address,
                     String phone, String email);
    }

    /**
     * Writes at most five cards to a PDF in the cache directory and returns it. With generateAll
     * there is one card per assessment type, otherwise one combined card per student. Returns null
     * when names is empty.
     */
    public final File generateReport(List<String> names,
                                int reportId, boolean generateAll,
                                String assignedType, String assignedMonth,
                                boolean fromLatestAssessment)
            throws IOException {

        if (names.isEmpty()) return null;

        // Taking context from the latest assessment always gives one card per type.
        if (fromLatestAssessment) generateAll = true;
        Map<String, Map<String, Map<String, Double>>> studentTypeSubjScores = new HashMap<>();
        Map<String, ReportContext> studentCtxMap  = new HashMap<>();

        for (String name : names) {

            String assessType  = "";
            String assessMonth = "";

            ReportContext ctx;

            if (fromLatestAssessment) {

                ctx = new ReportContext();
                Cursor c = null;
                try {

                    // Picks the student's most recently updated mark, with the newer assessment
                    // date breaking ties, and takes class, grade, term and year from its
                    // assessment.
                    String sql = "SELECT COALESCE(a.class_name,''), COALESCE(a.grade,''), " +
                            "       COALESCE(a.term,''), COALESCE(a.year,''), " +
                            "       COALESCE(a.assessment_type,''), " +
                            "       COALESCE(a.assessment_month, substr(a.assessment_date,6,2)) " +

                            "FROM assessment_marks m " +
                            "JOIN assessments a ON a.uuid = m.assessment_uuid " +
                            "WHERE UPPER(TRIM(m.student_name)) = UPPER(TRIM(?)) " +
                            "  AND COALESCE(m.deleted,0)=0 AND COALESCE(a.deleted,0)=0 " +
                            "ORDER BY COALESCE(m.updated_at,0) DESC, a.assessment_date DESC " +
                            "LIMIT 1";

                    c = database.rawQuery(sql, new String[]{name});

                    if (c != null && c.moveToFirst()) {
                        ctx.className = trimOrEmpty(c.getString(0));
                        ctx.address = trimOrEmpty(c.getString(1));
                        ctx.phone = trimOrEmpty(c.getString(2));
                        ctx.motto = trimOrEmpty(c.getString(3));
                        // type and month of the latest assessment are read but not used as filters
                        c.getString(4);
                        c.getString(5);
                    }


                } catch (Exception e) {
                    Log.e("REPORT_PREVIEW", "latestContextFor", e);
                } finally {
                    if (c != null) c.close();
                }

            } else {

                ctx = new ReportContext();
                ctx.className = this.defaultClass;
                ctx.address = this.defaultGrade;
                ctx.phone = this.selectedTerm;
                ctx.motto = this.selectedYear;

                assessType = assignedType;
                assessMonth = assignedMonth;
            }


            Map<String, Map<String, Double>> typeSubjScores = new LinkedHashMap<>();
            // Term, year and class must all be non-empty. Otherwise no scores load and the student
            // gets no card and is left out of every ranking.
            if (!ctx.phone.isEmpty() && !ctx.motto.isEmpty()
                    && !ctx.className.isEmpty()) {

                Cursor c = null;

                try {

                    StringBuilder sql = new StringBuilder();

                    sql.append("SELECT COALESCE(a.assessment_type,''), a.subject, AVG(m.percentage) ")
                            .append("FROM assessment_marks m ")
                            .append("JOIN assessments a ON a.uuid = m.assessment_uuid ")
                            .append("WHERE COALESCE(m.deleted,0)=0 AND COALESCE(a.deleted,0)=0 ")
                            .append("  AND UPPER(TRIM(m.student_name)) = UPPER(TRIM(?)) ")
                            .append("  AND a.term=? AND a.year=? ")
                            .append("  AND UPPER(a.class_name)=UPPER(?) ");

                    ArrayList<String> args = new ArrayList<>();

                    args.add(name);
                    args.add(ctx.phone);
                    args.add(ctx.motto);
                    args.add(ctx.className);

                    // only  assigned type

                    if (assessType != null && !assessType.trim().isEmpty()) {

                        sql.append(" AND UPPER(a.assessment_type)=UPPER(?) ");
                        args.add(assessType.trim());
                    }

                    //only assigned month
                    if (assessMonth != null && !assessMonth.trim().isEmpty()) {

                        // An empty or missing assessment_month falls back to characters 6 and 7 of
                        // assessment_date, the two-digit month of a year-month-day date. The month
                        // is compared as text, so "3" does not match "03".
                        sql.append(" AND COALESCE(NULLIF(a.assessment_month,''), ")
                                .append("substr(a.assessment_date,6,2))=? ");

                        args.add(assessMonth.trim());
                    }

                    // One row per type and subject pair, holding the average percentage of the
                    // student's marks for that pair.
                    sql.append("GROUP BY a.assessment_type, a.subject");

                    c = database.rawQuery(sql.toString(), args.toArray(new String[0]));

                    while (c != null && c.moveToNext()) {
                        String type = trimOrEmpty(c.getString(0));
                        String subj = trimOrEmpty(c.getString(1));
                        double avg  = c.getDouble(2);

                        if (subj.isEmpty()) continue;

                        if (!typeSubjScores.containsKey(type)) {
                            typeSubjScores.put(type, new LinkedHashMap<>());
                        }
                        typeSubjScores.get(type).put(subj, avg);
                    }

                } catch (Exception e) {
                    Log.e("REPORT_PREVIEW", "loadStudentDataForCtx", e);
                } finally {
                    if (c != null) c.close();
                }
            }

            // Students without scores are kept out of both maps, so they neither get a card nor
            // count toward anyone's position.
            if (typeSubjScores.isEmpty()) continue;

            studentTypeSubjScores.put(name,  typeSubjScores);
            studentCtxMap.put(name, ctx);
        }

        // fall back to term wide averages if the filtered query produced nothing
        if (studentTypeSubjScores.isEmpty() && !fromLatestAssessment
                && ((assignedType != null && !assignedType.isEmpty()) || (assignedMonth != null && !assignedMonth.isEmpty()))) {

            // Retries once with type and month cleared. That call cannot recurse again because
            // both filters are then empty.
            return generateReport(names, reportId, generateAll, "", "", false);
        }


        Map<String, Map<String, Integer>> studentSubjTotals = new HashMap<>();

        for (Map.Entry<String, Map<String, Map<String, Double>>> stuEntry : studentTypeSubjScores.entrySet()) {

            Map<String, Integer> subjTotals = new HashMap<>();

            // Despite the map's name, its keys are assessment types. Each value is the sum of the
            // subject grades for that type.
            for (Map.Entry<String, Map<String, Double>> typeEntry : stuEntry.getValue().entrySet()) {

                int totalGrade = 0;

                for (double pct : typeEntry.getValue().values()) {
                    // Must be summed the same way as the card totals below, or rankPosition
                    // compares totals built on different scales.
                    totalGrade += ASSESSMENTS.gradeFromPercent(pct);
                }

                subjTotals.put(typeEntry.getKey(), totalGrade);
            }

            studentSubjTotals.put(stuEntry.getKey(), subjTotals);
        }

        // For each assessment type, every scored student's total for it, sorted ascending to serve
        // as the ranking pool.
        Map<String, List<Integer>> allSubjTotals = new HashMap<>();

        for (Map<String, Integer> subjTotals : studentSubjTotals.values()) {
            for (Map.Entry<String, Integer> sub : subjTotals.entrySet()) {
                allSubjTotals.computeIfAbsent(sub.getKey(), k -> new ArrayList<>()).add(sub.getValue());
            }
        }

        for (List<Integer> list : allSubjTotals.values()) {
            Collections.sort(list);
        }

        File reportFile = new File(getCacheDir(),
                "preview_report_" + reportId + ".pdf");

        // Deleting first makes a rerun with the same reportId overwrite the earlier preview.
        if (reportFile.exists()) {
            reportFile.delete();
        }

        j_2 pdf = new j_2();
        FileOutputStream fos = FileStreamWriter.writeToFile(reportFile, pdf);


        // Set page size and margins
        pdf.c(f0_2.b);
        pdf.a(30f, 30f, 30f, 30f);
        pdf.d();

        n_2 headerFont    = new n_2(3, 18f, 1, e_2.f);
        n_2 normalFont    = new n_2(3, 11f, 0, e_2.e);
        n_2 orangeFont    = new n_2(3, 13f, 1, e_2.f);
        n_2 blueLabelFont = new n_2(3, 11f, 1, e_2.f);
        n_2 greenLabelFont= new n_2(3, 11f, 0, e_2.f);
        n_2 boldBigFont   = new n_2(3, 12f, 1, new e_2(128, 57, 50, 255));

        // a preview holds at most five reports
        int reportsBuilt = 0;
        boolean reportLimitReached = false;

        for (String name : names) {

            if (reportLimitReached) break;

            Map<String, Map<String, Double>> typeSubjScores = studentTypeSubjScores.get(name);

            if (typeSubjScores == null || typeSubjScores.isEmpty()) continue;

            ReportContext ctx = studentCtxMap.get(name);

            if (ctx == null) {
                ctx = new ReportContext();
                ctx.className = this.defaultClass;
                ctx.address   = this.defaultGrade;
                ctx.phone     = this.selectedTerm;
                ctx.motto     = this.selectedYear;
            }

            if (generateAll) {

                for (Map.Entry<String, Map<String, Double>> typeEntry : typeSubjScores.entrySet()) {

                    // Checked before each type's card, so every type card counts toward the limit
                    // of five.
                    if (reportsBuilt >= 5) {

                        reportLimitReached = true;
                        break;
                    }

                    String type = typeEntry.getKey();

                    // Only the printed label changes; the ranking lookup below still uses the
                    // original empty key.
                    if (type == null || type.isEmpty()) type = "ALL TYPES";

                    // TreeMap orders the subjects alphabetically on the card.
                    TreeMap<String, Double> subjScores = new TreeMap<>(typeEntry.getValue());

                    if (subjScores.isEmpty()) continue;

                    int totalGrade = 0;

                    for (double pct : subjScores.values()) totalGrade += ASSESSMENTS.gradeFromPercent(pct);

                    List<Integer> rankList = allSubjTotals.get(typeEntry.getKey());

                    if (rankList == null) rankList = new ArrayList<>();

                    int position    = rankPosition(rankList, totalGrade);
                    int outOf       = rankList.size();

                    // A new page is started only between cards, never before the first.
                    if (reportsBuilt > 0) pdf.g();

                    buildReportCard(pdf, name,
                            ctx.className, ctx.address,  ctx.phone,
                            ctx.motto,     schoolName,   teacherName,
                            subjScores,    type,
                            totalGrade,    position,     outOf,
                            headerFont,    normalFont,   orangeFont,
                            blueLabelFont, greenLabelFont,
                            boldBigFont);

                    reportsBuilt++;
                }

            } else {

                if (reportsBuilt >= 5) {

                    reportLimitReached = true;
                    break;
                }

                TreeMap<String, Double> allSubjScores = new TreeMap<>();

                for (Map<String, Double> subjs : typeSubjScores.values()) {

                    for (Map.Entry<String, Double> s : subjs.entrySet()) {

                        Double existing= allSubjScores.get(s.getKey());

                        // A running pairwise average, so later types weigh more. For 60, 80 and
                        // 100 across three types this gives (60+80)/2 = 70, then (70+100)/2 = 85,
                        // not the plain mean of 80. Type order is the row order of the query.
                        allSubjScores.put(s.getKey(),
                                existing == null ? s.getValue()
                                        : (existing + s.getValue()) / 2.0);
                    }
                }

                int totalGrade = 0;
                for (double pct : allSubjScores.values()) totalGrade += ASSESSMENTS.gradeFromPercent(pct);

                // The pool holds every per-type total of every student, so outOf counts student
                // and type pairs rather than students.
                List<Integer> rankList = new ArrayList<>();

                for (Map<String, Integer> sm : studentSubjTotals.values()) {
                    rankList.addAll(sm.values());
                }

                Collections.sort(rankList);

                int position = rankPosition(rankList, totalGrade);
                int outOf    = rankList.size();

                if (reportsBuilt > 0) pdf.g();

                buildReportCard(pdf, name,
                        ctx.className, ctx.address,  ctx.phone,
                        ctx.motto,     schoolName,   teacherName,
                        allSubjScores, "ALL TYPES",
                        totalGrade,    position,     outOf,
                        headerFont,    normalFont,   orangeFont,
                        blueLabelFont, greenLabelFont,
                        boldBigFont);

                reportsBuilt++;
            }
        }

        pdf.close();
        fos.close();
        return reportFile;
    }

 // ── Random 8-digit student ID not yet in the students table, else a time-based one

    public final String generateStudentId() {

        // Up to 60 random draws from 10000000 to 99999999, always eight digits.
        for (int attempts = 0; attempts < 60; attempts++) {
            String id = String.valueOf(10000000 + random.nextInt(90000000));

            boolean existsSql = false;

                Cursor c = null;
                try {

                    c = database.rawQuery("SELECT 1 FROM students WHERE student_id=? LIMIT 1", new String[]{id});

                    // A failed query leaves existsSql false, so the drawn id is returned
                    // unchecked.
                    existsSql = c != null && c.moveToFirst();

                } catch (Exception ignored) {
                } finally {
                    if (c != null) c.close();
                }

            if (!existsSql) return id;
        }

        // Also eight digits, but this id is not checked against the students table.
        return String.valueOf(10000000 + (System.currentTimeMillis() % 90000000L));
    }

    /**
     * Keeps letters, digits, spaces, underscores and hyphens, collapses whitespace and caps the
     * length at 80. For example "  A.B  C/D " becomes "AB CD". A blank result becomes "Student".
     */
    public static String sanitizeFileName(String name) {
        if (name == null || name.trim().isEmpty()) return "Student";
        name = name.trim().replaceAll("[^a-zA-Z0-9 _\\-]", "")
                .replaceAll("\\s+", " ").trim();
        if (name.length() > 80) name = name.substring(0, 80).trim();
        return name.isEmpty() ? "Student" : name;
    }

    /**
     * Returns -1 for a null or absent value. A null element in arr throws.
     */
    public static int indexOfIgnoreCase(String[] arr, String val) {
        if (val == null) return -1;
        for (int i = 0; i < arr.length; i++) if (arr[i].equalsIgnoreCase(val)) return i;
        return -1;
    }

    public static int indexOfIgnoreCaseInList(List<String> list, String val) {
        if (val == null) return -1;
        for (int i = 0; i < list.size(); i++) if (list.get(i).equalsIgnoreCase(val)) return i;
        return -1;
    }

    /** Rating word for a level: 1=Excellent … 9 and above=Needs urgent support */
    public static String ratingForLevel(int level) {
        switch (level) {
            case 1:  return "Excellent";
            case 2:  return "Very good";
            case 3:  return "Good";
            case 4:  return "Satisfactory";
            case 5:  return "Fair";
            case 6:  return "Pass";
            default: return level <= 8 ? "Below expectation" : "Needs urgent support";
        }
    }

    /** Joins a list with ", " and "and " before the final element. */
    public static String joinWithAnd(List<String> items) {
        if (items.isEmpty())   return "";
        if (items.size() == 1) return items.get(0);
        if (items.size() == 2) return items.get(0) + " and " + items.get(1);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            if (i > 0) sb.append(", ");
            if (i == items.size() - 1) sb.append("and ");
            sb.append(items.get(i));
        }
        return sb.toString();
    }

    /** Cuts text longer than 22 characters to 20 and adds an ellipsis. */
    public static String truncateWithEllipsis(String s) {
        if (s == null) return "";
        if (s.length() > 22) return s.substring(0, 20) + "…";
        return s;
    }

    /**
     * Accepts "3" or "03". Non-numeric or out-of-range input gives "".
     */
    public static String monthName(String m) {
        if (m == null || m.isEmpty()) return "";
        try { int i = Integer.parseInt(m); if (i>=1&&i<=12) return MONTHS[i-1]; } catch (Exception ignored) {}
        return "";
    }

    /**
     * Endings for 11 to 13 are checked first by the last two digits, so 12 gives "12th" and 112
     * gives "112th", while 22 gives "22nd".
     */
    public static String ordinal(int n) {
        if (n % 100 >= 11 && n % 100 <= 13) return n + "th";
        switch (n % 10) {
            case 1: return n + "st";
            case 2: return n + "nd";
            case 3: return n + "rd";
            default:return n + "th";
        }
    }

    /**
     * Overwrites dst. Both streams are closed even when one close throws.
     */
    public static void copyFile(File src, File dst) throws IOException {
        FileInputStream fis = null; FileOutputStream fos = null;
        try {
            fis = new FileInputStream(src); fos = new FileOutputStream(dst);
            byte[] buf = new byte[8192]; int len;
            while ((len = fis.read(buf)) > 0) fos.write(buf, 0, len);
            fos.flush();
        } finally {
            if (fis != null) try { fis.close(); } catch (Exception ignored) {}
            if (fos != null) try { fos.close(); } catch (Exception ignored) {}
        }
    }

    /**
     * level must not be null. Any level other than the three named ones gets the "Beginning" text.
     * The subject always appears in lower case.
     */
    public static String buildComment(String subj, String level) {
        String s = subj == null ? "" : subj.toUpperCase(Locale.US);
        switch (level.toUpperCase(Locale.US)) {
            case "EXCEEDING":
                return "Consistently exceeds expectations in " + s.toLowerCase(Locale.US) + ". Demonstrates confidence and independence.";
            case "ACHIEVING":
                return "Meets the expected milestones in " + s.toLowerCase(Locale.US) + ". Working confidently at age-appropriate level.";
            case "DEVELOPING":
                return "Developing well in " + s.toLowerCase(Locale.US) + ". Needs continued practice and encouragement.";
            default:
                return "Beginning to show skills in " + s.toLowerCase(Locale.US) + ". Requires close teacher support and structured activities.";
        }
    }

    /**
     * Lower bounds are inclusive: 85 gives EXCEEDING and 84.9 gives ACHIEVING. NaN gives EMERGING.
     */
    public static String achievementLevel(double p) {
        if (p >= 85) return "EXCEEDING";
        if (p >= 70) return "ACHIEVING";
        if (p >= 50) return "DEVELOPING";
        return "EMERGING";
    }
    /**
     * Inclusive lower bounds, so 75 is Excellent. NaN gives "Needs Urgent Support".
     */
    public static String performanceDescriptor(double p) {
        if (p >= 75) return "Excellent";
        if (p >= 65) return "Very Good";
        if (p >= 50) return "Satisfactory";
        if (p >= 40) return "Needs Support";
        return "Needs Urgent Support";
    }

    /**
     * Returns a untrimmed when it has content. Otherwise returns b even if b is blank.
     */
    public static String firstNonBlank(String a, String b) {
        if (a != null && !a.trim().isEmpty()) return a;
        return b == null ? "" : b;
    }

    /**
     * Whole values print without decimals (75.0 gives "75"). Others get one decimal place (72.46
     * gives "72.5").
     */
    public static String formatScore(double d) {
        if (d == Math.floor(d)) return String.valueOf((long) d);
        return String.format(Locale.US, "%.1f", d);
    }

    /**
     * Position is 1 plus the count of strictly smaller totals, so lower totals rank higher and
     * ties share a place. For [4, 6, 6, 9] a total of 6 is 2nd and 9 is 4th. The list must be
     * sorted ascending for the early break to hold.
     */
    public static int rankPosition(List<Integer> sortedAsc, int studentTotal) {
        int position = 1;

        for (int v : sortedAsc) {

            if (v < studentTotal) position++; else break;
        }

        return position;
    }


    public static String trimOrEmpty(String s) {
        return s == null ? "" : s.trim();
    }


}
