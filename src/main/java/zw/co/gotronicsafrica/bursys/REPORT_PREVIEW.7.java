package zw.co.gotronicsafrica.bursys;

import android.app.Activity;
import android.view.View;
import j5.e_2;
import j5.g0_2;
import j5.j_2;
import j5.n_2;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import q5.j2_2;
import q5.n2_2;

public class REPORT_PREVIEW extends Activity implements
        n1.d_2,
        n1.c_2 {

    public View contentView;

    public volatile boolean cancelled = false;

    /** Receives the header details of a student report. */
    public interface ReportCallback {
        void deliver(
                String studentName,
                String className,
                String grade,
                String term,
                String year,
                String schoolName,
                String preparedBy);
    }

    /** Writes the preview report card for one student into the given document. */
    public final void buildReportCard(j_2 pdfDoc,
                                      String studentName, String className, String grade,
                                      String term, String year, String schoolName,
                                      String preparedBy,
                                      Map<String, Double> subjectAverages,
                                      String assignmentState,
                                      int aggregate, int position, int totalStudents,
                                      n_2 fontHeader, n_2 fontTimestamp, n_2 fontSection,
                                      n_2 fontBold, n_2 fontNormal, n_2 fontHighlight) {

        // School name and report title, centred
        g0_2 schoolTitle = new g0_2(schoolName.toUpperCase(Locale.US), fontHeader);
        schoolTitle.Z = 1;
        pdfDoc.b(schoolTitle);
        g0_2 reportTitle = new g0_2("STUDENT REPORT CARD", fontSection);
        reportTitle.Z = 1;
        pdfDoc.b(reportTitle);

        // Locale.US keeps the timestamp digits ASCII whatever the device locale is. The time comes
        // from the device clock when the report is built.
        SimpleDateFormat spdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        g0_2 bannerParagraph = new g0_2("Preview \u2022 " + spdf.format(new Date()), fontTimestamp);
        bannerParagraph.Z = 1;
        pdfDoc.b(bannerParagraph);
        pdfDoc.b(new g0_2("\n"));

        // Student details — label | value pairs
        n2_2 detailsTable = new n2_2(2);
        detailsTable.f0 = 100.0F;
        detailsTable.L(new float[]{1.4F, 3.0F});
        // A null or blank state shows as "ALL TYPES"; any other value is printed exactly as
        // passed, without trimming.
        String displayState = (assignmentState == null || assignmentState.trim().isEmpty())
                ? "ALL TYPES" : assignmentState;
        addPairRow(detailsTable, "STUDENT",  studentName,                         fontBold, fontNormal);
        addPairRow(detailsTable, "CLASS",    className,                            fontBold, fontNormal);
        // Only an empty grade becomes a dash. A blank grade prints as it is, and grade must not be
        // null.
        addPairRow(detailsTable, "GRADE",    grade.isEmpty() ? "—" : grade,       fontBold, fontNormal);
        addPairRow(detailsTable, "TERM / YEAR",      term + "  " + year,         fontBold, fontNormal);
        addPairRow(detailsTable, "ASSESSMENT TYPE",  displayState,                fontBold, fontNormal);
        pdfDoc.b(detailsTable);

        pdfDoc.b(new g0_2("\n"));

        // Subject performance table
        pdfDoc.b(new g0_2("SUBJECT PERFORMANCE", fontSection));
        pdfDoc.b(new g0_2("\n"));

        n2_2 subjectTable = new n2_2(4);
        subjectTable.f0 = 100.0F;
        subjectTable.L(new float[]{3.6f, 1.4f, 1.3f, 2.2f});

        // The header order must match the cell order built for each data row below.
        for (String h : new String[]{"Subject", "Average %", "Unit", "Interpretation"}) {
            j2_2 cell = new j2_2(new g0_2(h, fontBold));
            cell.m0.g = 1;
            cell.Z = e_2.c;
            cell.P(6.0F);
            subjectTable.a(cell);
        }

        int rowIdx = 0;
        // Rows follow the map's own iteration order, so pass an ordered map if the subjects must
        // appear in a fixed order. Every value must be non-null, because it is unboxed into a
        // double.
        for (Map.Entry<String, Double> entry : subjectAverages.entrySet()) {
            double avg  = entry.getValue();
            int    unit = ASSESSMENTS.gradeFromPercent(avg);
            String interp = ratingForLevel(unit);
            // Rows alternate backgrounds. Rows 0, 2, 4 and so on use e_2.b, and rows 1, 3, 5 and
            // so on use light grey.
            e_2 bg = (rowIdx++ % 2 == 0) ? e_2.b : new e_2(245, 245, 245, 255);

            j2_2[] row = {
                    new j2_2(new g0_2(entry.getKey(), fontNormal)),
                    new j2_2(new g0_2(String.format(Locale.US, "%.1f%%", avg), fontNormal)),
                    new j2_2(new g0_2(String.valueOf(unit), fontHighlight)),
                    new j2_2(new g0_2(interp, fontNormal))
            };
            for (j2_2 c : row){
                c.Z = bg;
                c.P(6.0F);
            }
            row[1].m0.g = 1;
            row[2].m0.g = 1;
            row[3].m0.g = 1;
            for (j2_2 c : row) subjectTable.a(c);
        }

        // Aggregate row (highlighted), each cell spanning two columns
        j2_2 aggLabel = new j2_2(new g0_2("TOTAL AGGREGATE", fontBold));
        // An aggregate of 15 over 6 subjects prints as "15  (6 subjects)". The count includes
        // every subject in the map.
        j2_2 aggVal = new j2_2(new g0_2(aggregate + "  (" + subjectAverages.size() + " subjects)", fontHighlight));
        // Two spans of 2 match the four columns set when the table was created.
        aggLabel.y0 = 2;
        aggVal.y0 = 2;
        aggLabel.m0.g = 2;
        aggVal.m0.g = 1;
        aggLabel.Z = new e_2(230, 230, 230, 255);
        aggVal.Z = new e_2(230, 230, 230, 255);
        aggLabel.P(6.0F);
        aggVal.P(6.0F);
        subjectTable.a(aggLabel);
        subjectTable.a(aggVal);
        pdfDoc.b(subjectTable);

        pdfDoc.b(new g0_2("\n"));

        // Class position
        g0_2 posPara = new g0_2(
                "CLASS POSITION:  " + position + "  out of  " + totalStudents
                        + " students   (lower aggregate = better)", fontSection);
        posPara.d0 = 6.0F;
        pdfDoc.b(posPara);
        pdfDoc.b(new g0_2("\n"));

        // Teacher comment — derived from the aggregate and the subject units
        pdfDoc.b(new g0_2("TEACHER COMMENT", fontSection));
        pdfDoc.b(new g0_2("\n"));

        List<String> topSubjects = new ArrayList<>();
        List<String> bottomSubjects = new ArrayList<>();
        for (Map.Entry<String, Double> e : subjectAverages.entrySet()) {
            // The units are recomputed with the same method the table uses, so the comment agrees
            // with the table. Units 1–2 count as strong, 6 and above as weak, and 3–5 fall in
            // neither group.
            int g = ASSESSMENTS.gradeFromPercent(e.getValue().doubleValue());
            if (g <= 2) topSubjects.add(e.getKey());
            else if (g >= 6) bottomSubjects.add(e.getKey());
        }

        StringBuilder comment = new StringBuilder();
        comment.append(studentName).append(" obtained an aggregate of ").append(aggregate)
                .append(" units, placing ").append(ordinal(position)).append(" in the class.  ");
        // An empty map also reaches this branch and gets the "consistent" sentence.
        if (topSubjects.isEmpty() && bottomSubjects.isEmpty()) {
            comment.append("Performance is consistent across all subjects. ");
        } else {
            if (!topSubjects.isEmpty())
                comment.append("Strong performance in ").append(joinWithAnd(topSubjects)).append(". ");
            if (!bottomSubjects.isEmpty())
                comment.append("Needs improvement in ").append(joinWithAnd(bottomSubjects)).append(". ");
        }
        // Bands on the aggregate, where lower is better: up to 8 is excellent, 9–12 very good,
        // 13–18 satisfactory, 19–24 "keep working", and 25 or more gets the support message.
        comment.append(aggregate <= 8 ? "An excellent overall result."
                : aggregate <= 12 ? "A very good overall result."
                : aggregate <= 18 ? "A satisfactory overall result."
                : aggregate <= 24 ? "Keep working hard to improve."
                : "Additional support is recommended.");

        n2_2 commentTable = new n2_2(1);
        commentTable.f0 = 100.0F;
        j2_2 commentCell = new j2_2(new g0_2(comment.toString(), fontNormal));
        commentCell.P(10.0F);
        commentCell.Z = new e_2(248, 248, 248, 255);
        commentTable.a(commentCell);
        pdfDoc.b(commentTable);

        // Footer: divider, preparer and preview notice
        pdfDoc.b(new g0_2("\n\n"));
        g0_2 divider = new g0_2("\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500");
        divider.Z = 1;
        pdfDoc.b(divider);
        n_2 preparedByFont = new n_2(3, 10.0F, 1, new e_2(128, 57, 50, 255));
        g0_2 prNote = new g0_2("Prepared by: " + preparedBy, preparedByFont);
        prNote.Z = 1;
        prNote.d0 = 6.0F;
        pdfDoc.b(prNote);
        n_2 notOfficial = new n_2(3, 9.0F, 2, e_2.e);
        g0_2 notOfficialP = new g0_2("Preview — this is not an official report card.", notOfficial);
        notOfficialP.Z = 1;
        notOfficialP.d0 = 4.0F;
        pdfDoc.b(notOfficialP);
    }

}
