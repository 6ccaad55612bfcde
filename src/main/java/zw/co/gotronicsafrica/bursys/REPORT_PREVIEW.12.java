package zw.co.gotronicsafrica.bursys;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import app.ui.FileStreamWriter;
import app.ui.ItemFactory;
import app.ui.PageScaleHelper;
import app.ui.RequestBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import pdf.PdfColor;
import pdf.PdfDocument;
import pdf.PdfFont;
import pdf.PdfPageSize;
import pdf.PdfParagraph;
import pdftable.PdfCell;
import pdftable.PdfTable;
import pdfview.LoadCompleteListener;
import pdfview.ViewerListener;

public class REPORT_PREVIEW extends Activity implements ViewerListener, LoadCompleteListener {

    public SQLiteDatabase database;
    public String schoolName = "";
    public String teacherName = "";

    public String tenthFilter = "";

    public View emptyView;

    public volatile boolean cancelled = false;

    public interface ReportCallback {
        void deliver(String studentName, String className, String grade, String term, String year, String tenthFilter, String month);
    }

    /**
     * Writes one student's report card PDF to {@code outFile}, one section per assessment type.
     * When {@code encrypt} is true the finished file is passed on for encryption.
     * @return true if at least one section was written
     */
    public final boolean writeReportCard(final String studentName, final String className,
                                         final String grade, final String term, final String year,
                                         final String assessmentTypeFilter,
                                         final String fixedMonth,
                                         final boolean encrypt, final File outFile) throws IOException {
        // Each entry here becomes one report section, in the order listed.
        List<String> subjectTypes = new ArrayList<>();
        // A non-blank filter is used on its own after trimming, and no lookup of the student's
        // types is made.
        if (assessmentTypeFilter != null && !assessmentTypeFilter.trim().isEmpty()) {
            subjectTypes.add(assessmentTypeFilter.trim());
        } else {
            Cursor ct = null;
            try {
                StringBuilder sql = new StringBuilder(
                        "COALESCE(m.deleted,0)=0" +
                                " AND COALESCE(a.deleted,0)=0" +
                                " AND a.year=?");
                List<String> params = new ArrayList<>();
                params.add(year);

                // A null term or "ALL TERMS", in any case, drops the term condition and covers the
                // whole year.
                if (term != null && !"ALL TERMS".equalsIgnoreCase(term)) {
                    sql.append(" AND a.term=?");
                    params.add(term);
                }

                if (fixedMonth != null && !fixedMonth.trim().isEmpty()) {
                    // The month comes from assessment_month unless that is null or empty.
                    // Otherwise it is characters 6 and 7 of assessment_date, which is the MM part
                    // of a yyyy-MM-dd value. The comparison is plain text, so fixedMonth must be
                    // written exactly as stored, such as "03" rather than "3" when the date
                    // fallback applies.
                    sql.append(" AND COALESCE(NULLIF(a.assessment_month,''), substr(a.assessment_date,6,2))=?");
                    params.add(fixedMonth.trim());
                }

                // The student is matched with trimmed, case-insensitive names, so stray spaces or
                // different casing in stored names still match.
                sql.append(" AND UPPER(TRIM(m.student_name)) = UPPER(TRIM(?))");
                params.add(studentName);

                ct = database.rawQuery(
                        "SELECT DISTINCT a.assessment_type" +
                                " FROM assessment_marks m" +
                                " JOIN assessments a ON a.uuid = m.assessment_uuid" +
                                " WHERE " + sql.toString() +
                                "   AND a.assessment_type IS NOT NULL" +
                                "   AND TRIM(a.assessment_type)<>''" +
                                " ORDER BY a.assessment_type ASC",
                        params.toArray(new String[0])
                );
                while (ct != null && ct.moveToNext()) {
                    String type = ct.getString(0);
                    if (type != null && !type.trim().isEmpty()) subjectTypes.add(type.trim());
                }
            } catch (Exception ignored) {
            } finally {
                if (ct != null) ct.close();
            }

            // An empty type means no type clause is added below, so a student with no typed marks
            // still gets one pass over all their marks, labelled "ALL TYPES".
            if (subjectTypes.isEmpty()) subjectTypes.add("");
        }

        File parentDir = outFile.getParentFile();
        if (parentDir != null && !parentDir.exists()) {
            parentDir.mkdirs();
        }

        PdfDocument document = new PdfDocument();
        // The output stream is opened before the document, and is closed only after the document
        // at the end.
        FileOutputStream fos = FileStreamWriter.writeToFile(outFile, document);
        document.setPageSize(PdfPageSize.STANDARD);
        document.setMargins(30.0f, 30.0f, 30.0f, 30.0f);
        document.open();

        final PdfColor BRAND_PRIMARY = PdfColor.BLACK;
        final PdfColor BRAND_ACCENT  = new PdfColor(128, 57, 50, 255);
        final PdfColor GRID_BORDER   = PdfColor.LIGHT_GRAY;

        PdfFont titleFont   = new PdfFont(3, 18.0f, 1, BRAND_PRIMARY);
        PdfFont bodyFont    = new PdfFont(3, 11.0f, 0, PdfColor.DARK_GRAY);
        PdfFont headingFont = new PdfFont(3, 13.0f, 1, BRAND_PRIMARY);
        PdfFont boldFont    = new PdfFont(3, 11.0f, 1, BRAND_PRIMARY);
        PdfFont smallFont   = new PdfFont(3, 11.0f, 0, BRAND_PRIMARY);
        PdfFont infoBold    = new PdfFont(3, 12.0f, 1, BRAND_ACCENT);

        boolean anyContent = false;
        boolean firstPage = true;

        for (String currentAssessmentType : subjectTypes) {
            // A LinkedHashMap keeps the subjects in the alphabetical order returned by the query,
            // which is the row order in the table.
            LinkedHashMap<String, Double> subjectMarks = new LinkedHashMap<>();
            Cursor sc = null;

            try {
                StringBuilder sql = new StringBuilder(
                        "COALESCE(m.deleted,0)=0" +
                                " AND COALESCE(a.deleted,0)=0" +
                                " AND a.year=?");
                List<String> params = new ArrayList<>();
                params.add(year);

                if (term != null && !"ALL TERMS".equalsIgnoreCase(term)) {
                    sql.append(" AND a.term=?");
                    params.add(term);
                }

                if (currentAssessmentType != null && !currentAssessmentType.trim().isEmpty()) {
                    sql.append(" AND UPPER(a.assessment_type)=UPPER(?)");
                    params.add(currentAssessmentType.trim());
                }

                if (fixedMonth != null && !fixedMonth.trim().isEmpty()) {
                    sql.append(" AND COALESCE(NULLIF(a.assessment_month,''), substr(a.assessment_date,6,2))=?");
                    params.add(fixedMonth.trim());
                }

                sql.append(" AND UPPER(TRIM(m.student_name)) = UPPER(TRIM(?))");
                params.add(studentName);

                sc = database.rawQuery(
                        "SELECT a.subject, AVG(m.percentage)" +
                                " FROM assessment_marks m" +
                                " JOIN assessments a ON a.uuid = m.assessment_uuid" +
                                " WHERE " + sql.toString() +
                                " GROUP BY a.subject" +
                                " ORDER BY a.subject ASC",
                        params.toArray(new String[0])
                );

                while (sc != null && sc.moveToNext()) {
                    subjectMarks.put(
                            sc.getString(0),
                            sc.getDouble(1)
                    );
                }
            } catch (Exception ignored) {
            } finally {
                if (sc != null) sc.close();
            }

            // A type with no marks for this student produces no page at all.
            if (subjectMarks.isEmpty()) {
                continue;
            }

            anyContent = true;

            // The aggregate is the sum of per-subject grade units, and lower is better. For
            // example, subjects graded 1, 2 and 4 give 7.
            int totalPoints = 0;
            for (double pct : subjectMarks.values()) {
                totalPoints += ASSESSMENTS.gradeFromPercent(pct);
            }

            ArrayList<Integer> allTotals = new ArrayList<>();
            Cursor ac = null;

            try {
                StringBuilder sql = new StringBuilder(
                        "COALESCE(m.deleted,0)=0" +
                                " AND COALESCE(a.deleted,0)=0" +
                                " AND a.year=?");
                List<String> params = new ArrayList<>();
                params.add(year);

                if (term != null && !"ALL TERMS".equalsIgnoreCase(term)) {
                    sql.append(" AND a.term=?");
                    params.add(term);
                }

                if (currentAssessmentType != null && !currentAssessmentType.trim().isEmpty()) {
                    sql.append(" AND UPPER(a.assessment_type)=UPPER(?)");
                    params.add(currentAssessmentType.trim());
                }

                if (fixedMonth != null && !fixedMonth.trim().isEmpty()) {
                    sql.append(" AND COALESCE(NULLIF(a.assessment_month,''), substr(a.assessment_date,6,2))=?");
                    params.add(fixedMonth.trim());
                }

                // This ranking query has no student or class condition, so the position counts
                // every student with marks under the same year, term, type and month filters;
                // className is not used here.
                ac = database.rawQuery(
                        "SELECT m.student_name, AVG(m.percentage)" +
                                " FROM assessment_marks m" +
                                " JOIN assessments a ON a.uuid = m.assessment_uuid" +
                                " WHERE " + sql.toString() +
                                " GROUP BY m.student_name, a.subject",
                        params.toArray(new String[0])
                );

                // Totals are summed per student name across the per-subject averages, mirroring
                // how totalPoints is built for this student, so the two are comparable.
                HashMap<String, Integer> totals = new HashMap<>();
                while (ac != null && ac.moveToNext()) {
                    String name = ac.getString(0);
                    double pct = ac.getDouble(1);
                    Integer current = totals.get(name);
                    totals.put(name, (current == null ? 0 : current.intValue())
                            + ASSESSMENTS.gradeFromPercent(pct));
                }
                allTotals.addAll(totals.values());
            } catch (Exception ignored) {
            } finally {
                if (ac != null) ac.close();
            }

            Collections.sort(allTotals);

            // The position is 1 plus the number of totals strictly lower than this student's, so
            // tied students share a place. For example, totals [6, 9, 9, 12] give a student with 9
            // position 2.
            int position = 1;
            for (int t : allTotals) {
                if (t < totalPoints) position++;
                else break;
            }

            // The class size is the number of distinct student names found by the ranking query.
            int classSize = allTotals.size();

            String displayTypeLabel = (currentAssessmentType != null
                    && !currentAssessmentType.trim().isEmpty())
                    ? currentAssessmentType.trim()
                    : "ALL TYPES";

            // Every section after the first starts on a new page, so each assessment type has its
            // own card.
            if (!firstPage) {
                document.newPage();
            }
            firstPage = false;

            PdfParagraph schName = new PdfParagraph(
                    schoolName.toUpperCase(Locale.US), titleFont);
            schName.alignment = 1;
            PdfParagraph reportTitle = PageScaleHelper.applyUniformScale(
                    document, schName, "STUDENT REPORT CARD", headingFont);
            reportTitle.alignment = 1;
            document.add(reportTitle);

            PdfParagraph genP = new PdfParagraph(
                    "Generated: " + new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
                            .format(new Date()), bodyFont);
            genP.alignment = 1;

            PdfTable infoTable = RequestBuilder.buildRequest(document, genP, "\n", 2);
            infoTable.widthPercentage = 100f;
            infoTable.setWidths(new float[]{1.4f, 3.0f});
            addPairRow(infoTable, "STUDENT", studentName, boldFont, smallFont);
            addPairRow(infoTable, "CLASS", className, boldFont, smallFont);
            addPairRow(infoTable, "GRADE", grade, boldFont, smallFont);
            addPairRow(infoTable, "TERM / YEAR", term + "  " + year, boldFont, smallFont);
            addPairRow(infoTable, "ASSESSMENT TYPE", displayTypeLabel, boldFont, smallFont);
            document.add(infoTable);

            document.add(new PdfParagraph("\n"));

            PdfParagraph subHead = new PdfParagraph("SUBJECT PERFORMANCE", headingFont);
            document.add(subHead);
            document.add(new PdfParagraph("\n"));

            PdfTable markTable = new PdfTable(4);
            markTable.widthPercentage = 100f;
            markTable.setWidths(new float[]{3.6f, 1.4f, 1.3f, 2.2f});

            String[] header = {"Subject", "Average %", "Unit", "Interpretation"};
            for (int i = 0; i < header.length; ) {
                PdfCell hc = new PdfCell(new PdfParagraph(header[i], boldFont));
                hc.column.alignment = 1;
                hc.backgroundColor = GRID_BORDER;
                // Pads the cell, adds it to the table and returns the next index
                i = ItemFactory.addPaddedCell(hc, 6.0f, markTable, hc, i, 1);
            }

            int rowIdx = 0;
            for (Map.Entry<String, Double> entry : subjectMarks.entrySet()) {
                double pct = entry.getValue();
                int level = ASSESSMENTS.gradeFromPercent(pct);
                String rating = ratingForLevel(level);
                // Rows alternate shading starting with white, and rowIdx counts only data rows,
                // not the header.
                PdfColor bg = (rowIdx % 2 == 0)
                        ? PdfColor.WHITE
                        : new PdfColor(245, 245, 245, 255);
                rowIdx++;

                PdfCell c1 = new PdfCell(new PdfParagraph(entry.getKey(), smallFont));
                PdfCell c2 = new PdfCell(new PdfParagraph(
                        String.format(Locale.US, "%.1f%%", pct), smallFont));
                PdfCell c3 = new PdfCell(new PdfParagraph(
                        String.valueOf(level), infoBold));
                PdfCell c4 = new PdfCell(new PdfParagraph(rating, smallFont));

                c2.column.alignment = 1;
                c3.column.alignment = 1;
                c4.column.alignment = 1;

                for (PdfCell c : new PdfCell[]{c1, c2, c3, c4}) {
                    c.backgroundColor = bg;
                    c.setPadding(6f);
                }

                markTable.addCell(c1);
                markTable.addCell(c2);
                markTable.addCell(c3);
                markTable.addCell(c4);
            }

            PdfCell totLabel = new PdfCell(new PdfParagraph("TOTAL AGGREGATE", boldFont));
            PdfCell totVal = new PdfCell(new PdfParagraph(
                    String.valueOf(totalPoints) + "  ("
                            + subjectMarks.size() + " subjects)", infoBold));
            // Two cells spanning two columns each fill the four-column row exactly.
            totLabel.colspan = 2;
            totVal.colspan = 2;
            totLabel.column.alignment = 2;
            totVal.column.alignment = 1;
            totLabel.backgroundColor = new PdfColor(230, 230, 230, 255);
            totVal.backgroundColor = new PdfColor(230, 230, 230, 255);
            totLabel.setPadding(6f);
            totVal.setPadding(6f);
            markTable.addCell(totLabel);
            markTable.addCell(totVal);

            document.add(markTable);
            document.add(new PdfParagraph("\n"));

            PdfParagraph posP = new PdfParagraph(
                    "CLASS POSITION:  " + position + "  out of  " + classSize
                            + " students   (lower aggregate = better)", headingFont);
            posP.spacingBefore = 6f;
            document.add(posP);
            document.add(new PdfParagraph("\n"));

            document.add(new PdfParagraph("TEACHER COMMENT", headingFont));
            document.add(new PdfParagraph("\n"));

            List<String> good = new ArrayList<>();
            List<String> bad  = new ArrayList<>();
            for (Map.Entry<String, Double> entry : subjectMarks.entrySet()) {
                int lvl = ASSESSMENTS.gradeFromPercent(entry.getValue());
                // Levels of 2 or below count as strong and levels of 6 or above as weak. Levels 3
                // to 5 appear in neither list.
                if (lvl <= 2) good.add(entry.getKey());
                else if (lvl >= 6) bad.add(entry.getKey());
            }

            StringBuilder comment = new StringBuilder();
            comment.append(studentName)
                    .append(" obtained an aggregate of ")
                    .append(totalPoints)
                    .append(" units, placing ")
                    .append(ordinal(position))
                    .append(" in the class.  ");

            if (!good.isEmpty()) {
                comment.append("Strong performance in ")
                        .append(joinWithAnd(good))
                        .append(". ");
            }

            if (!bad.isEmpty()) {
                comment.append("Needs improvement in ")
                        .append(joinWithAnd(bad))
                        .append(". ");
            }

            // This sentence appears only when no subject falls in either list, including when
            // every subject is level 3 to 5.
            if (good.isEmpty() && bad.isEmpty()) {
                comment.append("Performance is consistent across all subjects. ");
            }

            // The bands include their upper bound. For example, 8 is excellent, 9 to 12 is very
            // good, and anything above 24 gets the support message.
            if (totalPoints <= 8) comment.append("An excellent overall result.");
            else if (totalPoints <= 12) comment.append("A very good overall result.");
            else if (totalPoints <= 18) comment.append("A satisfactory overall result.");
            else if (totalPoints <= 24) comment.append("Keep working hard to improve.");
            else comment.append("Additional support is recommended.");

            PdfTable commentBox = new PdfTable(1);
            commentBox.widthPercentage = 100f;

            PdfCell commentCell = new PdfCell(
                    new PdfParagraph(comment.toString(), smallFont));
            commentCell.setPadding(10f);
            commentCell.backgroundColor = new PdfColor(248, 248, 248, 255);

            commentBox.addCell(commentCell);
            document.add(commentBox);
            document.add(new PdfParagraph("\n\n"));

            PdfParagraph hr = new PdfParagraph(
                    "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500");
            hr.alignment = 1;
            document.add(hr);

            PdfFont sigFont = new PdfFont(
                    3,
                    10.0f,
                    1,
                    BRAND_ACCENT
            );

            PdfParagraph teacherLine = new PdfParagraph(
                    "Prepared by: " + teacherName,
                    sigFont
            );

            teacherLine.alignment = 1;
            teacherLine.spacingBefore = 6f;

            document.add(teacherLine);

            PdfFont noteFont = new PdfFont(
                    3,
                    9.0f,
                    2,
                    PdfColor.DARK_GRAY
            );

            PdfParagraph autoNote = new PdfParagraph(
                    "This is a system-generated report and does not require a signature.",
                    noteFont
            );

            autoNote.alignment = 1;
            autoNote.spacingBefore = 4f;

            document.add(autoNote);
        }

        // The document is closed before its stream so the PDF is fully written out before the file
        // handle is released.
        document.close();
        fos.close();

        // An empty result is signalled by deleting the partly written file and throwing, so this
        // method never returns false even though its return type is boolean.
        if (!anyContent) {
            try {
                outFile.delete();
            } catch (Exception ignored) {
            }

            throw new RuntimeException(
                    "No marks for " + studentName + " under this filter."
            );
        }

        // Encryption runs only after both the document and the stream are closed, on the finished
        // file.
        if (encrypt) {
            encryptPdfInPlace(outFile, getOrCreateStudentId(studentName));
        }

        return true;
    }


}
