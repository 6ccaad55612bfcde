package zw.co.gotronicsafrica.bursys;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import app.ui.DoubleMath;
import app.ui.FileStreamWriter;
import app.ui.RequestBuilder;
import app.ui.ScoreHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import pdftable.PdfCell;
import pdftable.PdfTable;
import pdf.PdfColor;
import pdf.PdfDocument;
import pdf.PdfFont;
import pdf.PdfPageSize;
import pdf.PdfParagraph;
import pdfview.OnLoadCompleteListener;
import pdfview.OnLoadCompleteListener2;

/**
 * Builds report PDFs from the local SQLite data and leaves the last written file in pdfToPrint.
 */
public class REPORT_PREVIEW extends Activity implements
        OnLoadCompleteListener2,
        OnLoadCompleteListener {

    /**
     * Must be open before exportStudentReport is called; it is used without a null check.
     */
    public SQLiteDatabase database;
    public String schoolName = "";
    public String teacherName = "";

    public File pdfToPrint;

    /* ═══════════════════════════════════════════════════════════════
       STUDENT REPORT EXPORT
    ════════════════════════════════════════════════════════════════ */

    /**
     * Query all assessment_marks for one student (by name) within a date range,
     * join with assessments for subject/assessment details, and write a PDF
     * to the report directory.
     *
     * @param studentName  student name (trimmed, case-insensitive match)
     * @param fromDate     lower date bound, or null/empty for none
     * @param toDate       upper date bound, or null/empty for none
     * @param encrypt      whether to protect the written PDF afterwards
     */
    public final boolean exportStudentReport(
            String  studentName,
            String  fromDate,
            String  toDate,
            boolean encrypt) throws java.io.IOException {

        // 1. Build query — join assessment_marks with assessments for subject info
        StringBuilder sb = new StringBuilder()
                .append("SELECT COALESCE(a.assessment_date,''), ")
                .append("       COALESCE(m.updated_at,0), ")
                .append("       COALESCE(a.subject,''), ")
                .append("       COALESCE(a.assessment_type,''), ")
                .append("       COALESCE(a.assessment_name,''), ")
                .append("       m.marks_obtained, a.max_marks, m.percentage, ")
                .append("       COALESCE(m.grade_letter,''), ")
                .append("       COALESCE(a.term,''), COALESCE(a.year,'') ")
                .append("FROM assessment_marks m ")
                .append("JOIN assessments a ON a.uuid = m.assessment_uuid ")
                .append("WHERE UPPER(TRIM(m.student_name)) = UPPER(TRIM(?)) ")
                .append("  AND COALESCE(m.deleted,0)=0 ")
                .append("  AND COALESCE(a.deleted,0)=0 ");

        java.util.List<String> args = new java.util.ArrayList<>();
        args.add(studentName);

        // Null or empty bounds add no clause and no argument, so the args list stays in step with
        // the ? placeholders in the order they are appended.
        if (fromDate != null && !fromDate.isEmpty()) {
            sb.append(" AND a.assessment_date >= ? ");
            args.add(fromDate);
        }
        if (toDate != null && !toDate.isEmpty()) {
            sb.append(" AND a.assessment_date <= ? ");
            args.add(toDate);
        }
        // Newest assessments come first, then the latest update within a date; the PDF table keeps
        // this order.
        sb.append("ORDER BY a.assessment_date DESC, m.updated_at DESC");

        // 2. Collect rows
        java.util.ArrayList<String[]> rows = new java.util.ArrayList<>();
        double totalMarks = 0, totalMax = 0, totalPct = 0;

        android.database.Cursor c = null;
        try {
            c = database.rawQuery(sb.toString(), args.toArray(new String[0]));
            // The time uses the device's default time zone; Locale.US keeps the digits ASCII.
            java.text.SimpleDateFormat tf = new java.text.SimpleDateFormat("HH:mm", java.util.Locale.US);
            while (c != null && c.moveToNext()) {
                String aDate   = c.getString(0);
                long   ts      = c.getLong(1);
                String subject = c.getString(2);
                String aType   = c.getString(3);
                String aName   = c.getString(4);
                double scored  = c.getDouble(5);
                double outOf   = c.getDouble(6);
                double pct     = c.getDouble(7);
                String grade   = c.getString(8);
                // Only timestamps above this cutoff are shown as HH:mm; the 0 that COALESCE gives
                // for a missing updated_at, and any smaller value, shows a dash instead.
                String timeStr = ts > 946684800000L
                        ? tf.format(new java.util.Date(ts)) : "—";
                // The assessment type is preferred; the assessment name is used only when the type
                // is null or blank.
                String testName = (aType != null && !aType.trim().isEmpty()) ? aType
                        : (aName != null ? aName : "");
                // A blank stored grade is recomputed from the row's percentage.
                if (grade == null || grade.trim().isEmpty()) grade =  ScoreHelper.toGrade(pct);
                rows.add(new String[]{
                        aDate, timeStr, subject != null ? subject : "",
                        testName,
                        formatScore(scored) + " / " + formatScore(outOf),
                        String.format(java.util.Locale.US, "%.1f%%", pct),
                        grade
                });
                totalMarks += scored;
                totalMax   += outOf;
                // totalPct sums the per-row percentages and is separate from totalMarks/totalMax;
                // for rows 8/10 and 30/50, the totals are 38 and 60 while totalPct is 80 + 60 =
                // 140.
                totalPct   += pct;
            }
        } finally {
            // Closed in finally so the cursor is released even if reading a row throws.
            if (c != null) c.close();
        }

        // Throwing here, before any file is created, means a student with no matching marks gets
        // no PDF and pdfToPrint keeps its previous value.
        if (rows.isEmpty())
            throw new RuntimeException("No records found for " + studentName + " between those dates.");

        // 3. Get student class/grade using the stored grade field
        String className = "", grade = "";
        android.database.Cursor sc = null;
        try {
            // The newest matching student row by id wins; with no match, class and grade stay
            // empty and print as a dash.
            sc = database.rawQuery(
                    "SELECT COALESCE(class_name,''), COALESCE(grade,'') " +
                            "FROM students WHERE UPPER(TRIM(fullname))=UPPER(TRIM(?)) " +
                            "  AND COALESCE(deleted,0)=0 ORDER BY id DESC LIMIT 1",
                    new String[]{studentName});
            if (sc != null && sc.moveToFirst()) {
                className = sc.getString(0);
                grade     = sc.getString(1);
            }
        } finally {
            if (sc != null) sc.close();
        }

        // 4. Build period label
        String periodLabel;
        // Each bound counts as absent when null or empty, the same test the query used, so the
        // label matches the filter actually applied.
        if ((fromDate == null || fromDate.isEmpty()) && (toDate == null || toDate.isEmpty()))
            periodLabel = "All time";
        else if (fromDate != null && !fromDate.isEmpty() && toDate != null && !toDate.isEmpty())
            periodLabel = fromDate + "   to   " + toDate;
        else if (fromDate != null && !fromDate.isEmpty())
            periodLabel = "From " + fromDate;
        else
            periodLabel = "Up to " + toDate;

        // 5. Build PDF
        File file = new File(getReportDirectory(), schoolName + "_TEACHERS.pdf");
        PdfDocument document = new PdfDocument();
        FileOutputStream fos = FileStreamWriter.writeToFile(file, document);

        // Rotated page with 30pt margins
        document.setPageSize(PdfPageSize.A4.rotate());
        document.setMargins(30f, 30f, 30f, 30f);
        document.open();

        PdfColor gray  = PdfColor.GRAY;
        PdfColor black = PdfColor.BLACK;

        // Font arguments: family, size, style (0 normal, 1 bold, 2 italic), color
        PdfFont titleFont     = new PdfFont(3,     18f, 1,    black);
        PdfFont timestampFont = new PdfFont(3,     11f, 0,    gray);
        PdfFont chipFont      = new PdfFont(3,     13f, 1,    black);
        PdfFont infoFont      = new PdfFont(3,     10f, 1,    black);
        PdfFont infoValueFont = new PdfFont(3,     10f, 0,    black);
        PdfFont tableFont     = new PdfFont(3,      9f, 0,    black);
        PdfFont headerFont    = new PdfFont(3,     10f, 1,    PdfColor.WHITE);
        PdfFont summaryFont   = new PdfFont(3,     11f, 1,    new PdfColor(128,57,50,255));

        // School title
        PdfParagraph schoolPara = new PdfParagraph(schoolName.toUpperCase(Locale.US), titleFont);
        schoolPara.alignment = 1;
        document.add(schoolPara);

        PdfParagraph chipPara = new PdfParagraph("STUDENT RECORDS REPORT", chipFont);
        chipPara.alignment = 1;
        document.add(chipPara);

        SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        PdfParagraph generatedPara = new PdfParagraph(
                "Generated: " + dateTimeFormat.format(new Date()), timestampFont);
        generatedPara.alignment = 1;

        // Student info block
        PdfTable infoTable = RequestBuilder.buildRequest(document, generatedPara, "\n", 2);
        infoTable.widthPercentage = 100f;
        infoTable.setWidths(new float[]{1.4f, 3.0f});
        addPairRow(infoTable, "STUDENT",        studentName,              infoFont, infoValueFont);
        addPairRow(infoTable, "CLASS",          className.isEmpty() ? "—" : className, infoFont, infoValueFont);
        addPairRow(infoTable, "GRADE",          grade.isEmpty()     ? "—" : grade,     infoFont, infoValueFont);
        addPairRow(infoTable, "PERIOD",         periodLabel,              infoFont, infoValueFont);
        addPairRow(infoTable, "TOTAL RECORDS",  String.valueOf(rows.size()), infoFont, infoValueFont);
        document.add(infoTable);

        document.add(new PdfParagraph("\n"));

        // Table — explicit 7 columns
        PdfTable table = new PdfTable(7);
        table.widthPercentage = 100f;
        // Column widths: date=1.4, time=0.9, subject=2.6, assessment=2.6,
        //                marks=1.4, %=1.1, grade=1.0
        table.setWidths(new float[]{1.4f, 0.9f, 2.6f, 2.6f, 1.4f, 1.1f, 1.0f});
        // The first row added, the burgundy header cells, is marked as the table's header row.
        table.setHeaderRows(1);

        String[] headers = {"Date", "Time", "Subject", "Assessment Type", "Marks", "%", "Grade"};
        for (String h2 : headers) {
            PdfCell hc = new PdfCell(new PdfParagraph(h2, headerFont));
            hc.column.alignment = 1;
            hc.setPadding(6f);
            // Same color as summaryFont and the prepared-by font.
            hc.backgroundColor = new PdfColor(128,57,50,255); // burgundy
            table.addCell(hc);
        }

        int rowNum = 1;
        for (String[] row : rows) {
            // rowNum starts at 1, so the first data row is white and every second row is light
            // gray.
            PdfColor rowBg = (rowNum % 2 == 0)
                    ? new PdfColor(245, 245, 245, 255)
                    : PdfColor.WHITE;
            for (int i = 0; i < 7; i++) {
                // Guards against short or null entries; every row built above has exactly 7
                // values.
                String val = (i < row.length && row[i] != null) ? row[i] : "";
                PdfCell cell = new PdfCell(new PdfParagraph(val, tableFont));
                // Left-align text columns (subject=2, assessment=3)
                if (i != 2 && i != 3) cell.column.alignment = 1;
                cell.setPadding(4f);
                cell.backgroundColor = rowBg;
                table.addCell(cell);
            }
            rowNum++;
        }
        document.add(table);

        document.add(new PdfParagraph("\n"));

        // Summary table — 3 columns
        double count = rows.size();
        // rows cannot be empty here because the empty case threw earlier, so the 0 branch is never
        // taken.
        double avgPct = rows.size() > 0 ? DoubleMath.mean(count, count, totalPct, count) : 0;
        PdfTable summaryTable = new PdfTable(3);
        summaryTable.widthPercentage = 100f;
        summaryTable.setWidths(new float[]{1f, 1f, 1f});

        PdfCell sc1 = new PdfCell(new PdfParagraph("Total Records:\n" + rows.size(), summaryFont));
        PdfCell sc2 = new PdfCell(new PdfParagraph("Average %:\n" + String.format(Locale.US, "%.1f%%", avgPct), summaryFont));
        PdfCell sc3 = new PdfCell(new PdfParagraph("Total Marks:\n" + formatScore(totalMarks) + " / " + formatScore(totalMax), summaryFont));

        for (PdfCell summaryCell : new PdfCell[]{sc1, sc2, sc3}) {
            summaryCell.column.alignment = 1;
            summaryCell.setPadding(10f);
            summaryCell.backgroundColor = new PdfColor(248, 248, 248, 255);
        }
        summaryTable.addCell(sc1);
        summaryTable.addCell(sc2);
        summaryTable.addCell(sc3);
        document.add(summaryTable);

        // Footer divider + prepared by + disclaimer
        document.add(new PdfParagraph("\n"));
        PdfParagraph footerParagraph = new PdfParagraph(
                "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500");
        footerParagraph.alignment = 1;
        document.add(footerParagraph);

        PdfFont preparedByFont = new PdfFont(3, 10f, 1, new PdfColor(128,57,50,255));
        PdfParagraph preparedByParagraph = new PdfParagraph("Prepared by: " + teacherName, preparedByFont);
        preparedByParagraph.alignment = 1;
        preparedByParagraph.spacingBefore = 6f;
        document.add(preparedByParagraph);

        PdfFont disclaimerFont = new PdfFont(3, 9f, 2, gray);
        PdfParagraph disclaimerPara = new PdfParagraph(
                "This is a system-generated report and does not require a signature.", disclaimerFont);
        disclaimerPara.alignment = 1;
        disclaimerPara.spacingBefore = 4f;
        document.add(disclaimerPara);

        // The document is closed before its output stream.
        document.close();
        fos.close();

        // Encryption runs only after both the document and the stream are closed, so it works on
        // the finished file.
        if (encrypt) {
            encryptPdfInPlace(file, getOrCreateStudentId(studentName));
        }

        // Set only on success; any exception above leaves the previous file in place.
        pdfToPrint = file;
        return true;
    }


    public interface ReportCallback {
        void deliver(String title, String period, String totalTeachers,
                     String totalLearners, String totalTests,
                     String downloadsPath, String error);
    }

}
