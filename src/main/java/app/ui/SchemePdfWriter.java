/*
 * Renders a scheme-of-work header and its weekly rows into a landscape A4 PDF with the com.lowagie
 * iText API. writeSchemePdf checks its inputs, opens the document over a stream from
 * FileStreamWriter, and adds centred title lines, a four-column meta table, an optional aim, the
 * week table and a signature block. It then closes the document and the stream. The two static
 * helpers fill table cells, and the header's grade chooses between the ECD and standard column
 * layouts.
 */
package app.ui;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import java.awt.Color;

// Writes the scheme of work PDF: title header, meta table and the weekly plan table.
public class SchemePdfWriter {

    /**
     * Dark red for the week-table header background and for the signature and footnote text; the
     * fourth argument is alpha, and 255 means fully opaque.
     */
    public static final Color EGYPTIAN_RED = new Color(0x80, 0x39, 0x32, 255);

    /**
     * Adds one label/value pair as two cells, so in a four-column table two calls fill one row.
     * The label cell is light grey and the value cell has no background; callers replace null
     * values with empty strings themselves.
     */
    public static void addLabelRow(PdfPTable t, String label, String value, Font font) {
        PdfPCell c1 = new PdfPCell(new Paragraph(label, font));
        PdfPCell c2 = new PdfPCell(new Paragraph(value, font));

        c1.setBackgroundColor(Color.LIGHT_GRAY); // light gray
        c1.setPadding(5f);
        c2.setPadding(5f);

        t.addCell(c1);
        t.addCell(c2);
    }

    /**
     * Adds one cell per value in order, so a row is complete only when vals has as many entries as
     * the table has columns. A null becomes an empty cell instead of being skipped, which keeps
     * later columns aligned.
     */
    public static void addCells(PdfPTable t, Color bg, Font bodyFont, String... vals) {
        for (String v : vals) {
            if (v == null) v = "";
            PdfPCell c = new PdfPCell(new Paragraph(v, bodyFont));
            c.setBackgroundColor(bg);
            c.setPadding(4f);
            t.addCell(c);
        }
    }

    public static void writeSchemePdf(File outFile, SchemeRecord h, List<SchemeWeek> rows) throws IOException {
        // Both checks run before the output stream is opened, so rejected input creates no file.
        if (outFile == null) throw new IllegalArgumentException("Output file is null");
        if (h == null) throw new IllegalArgumentException("Header is null");

        // ECD schemes use a shorter set of table columns
        boolean isEcd = h != null && h.grade != null && h.grade.toUpperCase(Locale.US).trim().startsWith("ECD");

        // Page size and margins are set below, before open(), which is when they take effect for
        // the first page.
        Document doc = new Document();
        // This stream is closed after doc.close() at the end, so it stays open while the
        // document finishes writing. It is also closed if writing fails.
        FileOutputStream fos = FileStreamWriter.writeToFile(outFile, doc);
        try {

        // Rotating A4 gives a landscape page, which leaves room for the eight-column table.
        doc.setPageSize(PageSize.A4.rotate());
        // Margins are in PDF points of 1/72 inch, so 24 is one third of an inch on every side.
        doc.setMargins(24, 24, 24, 24);
        doc.open();

        // The third Font argument is the style: 1 is bold, 0 is normal, and 2, used for the
        // disclaimer, is italic.
        Font titleFont = new Font(Font.TIMES_ROMAN, 16, 1, Color.BLACK);
        Font normalFont = new Font(Font.TIMES_ROMAN, 11, 0, Color.DARK_GRAY);
        Font headFont = new Font(Font.TIMES_ROMAN, 12, 1, Color.BLACK);

        Font headerCellFont = new Font(Font.TIMES_ROMAN, 10, 1, Color.WHITE);

        Font metaFont = new Font(Font.TIMES_ROMAN, 8.5f, 0, Color.BLACK);
        Font signFont = new Font(Font.TIMES_ROMAN, 10, 1, EGYPTIAN_RED);

        // =========================
        // PAGE 1 HEADER
        // =========================
        Paragraph title = new Paragraph(h.title().toUpperCase(Locale.US), titleFont);
        // Alignment 1 is the centre value, and every header, signature and footer paragraph uses
        // it.
        title.setAlignment(1);
        doc.add(title);

        Paragraph sub = new Paragraph("SCHEME OF WORK", headFont);
        sub.setAlignment(1);
        doc.add(sub);

        // Null fields become empty strings but the separators stay, so a header with only subject
        // Maths prints "Maths  •    •   ".
        Paragraph line2 = new Paragraph(
                ((h.subject != null ? h.subject : "") + "  •  " +
                        (h.grade != null ? h.grade : "") + "  •  " +
                        (h.term != null ? h.term : "") + " " +
                        (h.year != null ? h.year : "")),
                normalFont
        );
        line2.setAlignment(1);
        doc.add(line2);

        // Uses the device's current time and default time zone, with a US locale so the digits are
        // ASCII.
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        Paragraph gen = new Paragraph("Generated: " + fmt.format(new Date()), normalFont);
        // gen is not added here. It goes to RequestBuilder.buildRequest with a line break and the
        // column count 4, and the returned table becomes the meta table.
        gen.setAlignment(1);

        // Meta table: four columns of label/value pairs
        PdfPTable meta = RequestBuilder.buildRequest(doc, gen, "\n", 4);
        meta.setWidthPercentage(100f);
        // The widths are relative: 1.2 + 2.2 + 1.2 + 2.2 = 6.8, so each value column gets about
        // 32% (2.2 / 6.8) and each label about 18%.
        meta.setWidths(new float[]{1.2f, 2.2f, 1.2f, 2.2f});

        // The four pairs fill exactly two rows: TEACHER and WEEKS, then START and END.
        addLabelRow(meta, "TEACHER", (h.teacher != null ? h.teacher : ""), metaFont);
        addLabelRow(meta, "WEEKS", String.valueOf(h.teachingWeeks), metaFont);
        addLabelRow(meta, "START", (h.startDate != null ? h.startDate : ""), metaFont);
        addLabelRow(meta, "END", (h.endDate != null ? h.endDate : ""), metaFont);

        doc.add(meta);

        // Null, empty or whitespace-only aims are skipped; a shown aim prints untrimmed.
        if (h.aim != null && !h.aim.trim().isEmpty()) {
            doc.add(new Paragraph("\n"));
            doc.add(new Paragraph("AIM:  " + h.aim, normalFont));
        }

        doc.add(new Paragraph("\n"));

        // =========================
        // WEEK TABLE
        // =========================
        String[] headers;
        float[] widths;

        // isEcd is true when the grade, upper-cased then trimmed, starts with ECD: " ecd b"
        // becomes "ECD B" and qualifies, while "Grade 7" does not.
        if (isEcd) {
            headers = new String[]{"Wk", "Topic", "Objectives", "Activities", "Resources", "Observations"};
            widths = new float[]{0.6f, 2.2f, 3.4f, 3.0f, 2.0f, 1.6f};
        } else {
            headers = new String[]{"Wk", "Topic", "Objectives", "Competencies", "Methods", "Activities", "SOM", "Evaluation"};
            widths = new float[]{0.6f, 2.0f, 3.0f, 1.6f, 1.6f, 2.4f, 1.8f, 1.4f};
        }

        // The column count comes from headers.length, and setWidths needs an array of the same
        // length, so headers and widths must change together.
        PdfPTable t = new PdfPTable(headers.length);
        t.setWidthPercentage(100f);
        t.setWidths(widths);
        // The first row is the header row, and it repeats at the top of each page when the table
        // runs onto more pages.
        t.setHeaderRows(1);

        for (String hdr : headers) {
            PdfPCell c = new PdfPCell(new Paragraph(hdr, headerCellFont));
            c.setBackgroundColor(EGYPTIAN_RED);
            c.setHorizontalAlignment(1);
            c.setPadding(5f);
            t.addCell(c);
        }

        // A null list leaves a table that has only its header row.
        if (rows != null) {
            int idx = 0;
            for (SchemeWeek r : rows) {
                // Rows alternate between white and a very light grey, starting with white for the
                // first week at idx 0.
                Color bg = (idx % 2 == 0)
                        ? Color.WHITE
                        : new Color(245, 245, 245, 255);

                // Six values match the six ECD headers, and the Observations column is filled from
                // r.evaluation.
                if (isEcd) {
                    addCells(t, bg, metaFont,
                            "Wk " + r.weekNo,
                            (r.topic != null ? r.topic : ""),
                            (r.objectives != null ? r.objectives : ""),
                            (r.activities != null ? r.activities : ""),
                            (r.resources != null ? r.resources : ""),
                            (r.evaluation != null ? r.evaluation : "")
                    );
                } else {
                    // The standard layout has no Resources column, so resources are appended to
                    // SOM: som "Charts" with resources "Textbook" gives "Charts\nResources:
                    // Textbook", and an empty som gives "Resources: Textbook".
                    String som = (r.som != null ? r.som : "");
                    if (r.resources != null && !r.resources.isEmpty()) {
                        som = (som.isEmpty() ? "Resources: " : som + "\nResources: ") + r.resources;
                    }
                    // The eight values follow the header order, ending with SOM and Evaluation.
                    addCells(t, bg, metaFont,
                            "Wk " + r.weekNo,
                            (r.topic != null ? r.topic : ""),
                            (r.objectives != null ? r.objectives : ""),
                            (r.competencies != null ? r.competencies : ""),
                            (r.methods != null ? r.methods : ""),
                            (r.activities != null ? r.activities : ""),
                            som,
                            (r.evaluation != null ? r.evaluation : "")
                    );
                }

                idx++;
            }
        }

        doc.add(t);
        doc.add(new Paragraph("\n\n"));

        // =========================
        // SIGNATURE
        // =========================
        Paragraph sig = new Paragraph(
                "Prepared by: " + (h.teacher != null ? h.teacher : "") +
                        "        Signature: ________________      HOD: ________________      Date: ____________",
                signFont
        );
        sig.setAlignment(1);
        doc.add(sig);
        // Style 2 makes the small grey disclaimer italic.
        Font disborderFont = new Font(Font.TIMES_ROMAN, 9, 2, Color.DARK_GRAY);

        Paragraph disclaimer =
                new Paragraph("This is a system-generated document.", disborderFont);
        disclaimer.setAlignment(1);
        disclaimer.setSpacingBefore(4f);

        doc.add(disclaimer);

        Font footnoteFont = new Font(Font.TIMES_ROMAN, 9, 1, EGYPTIAN_RED);

        Paragraph footnote = new Paragraph("Created using STUDSYS", footnoteFont);
        footnote.setAlignment(1);
        footnote.setSpacingBefore(6f);

        doc.add(footnote);

        doc.close();
        } finally {
            fos.close();
        }

        // Logging happens only after every step above completed without throwing.
        Log.i("SCHEME_PDF", "Wrote unencrypted scheme PDF: " + outFile.getAbsolutePath());
    }
}
