package app.ui;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import pdf.PdfColor;
import pdf.PdfDocument;
import pdf.PdfFont;
import pdf.PdfPageSize;
import pdf.PdfParagraph;
import pdftable.PdfCell;
import pdftable.PdfTable;

// Writes the scheme of work PDF: title header, meta table and the weekly plan table.
public class SchemePdfWriter {

    /**
     * Opaque dark red (alpha 255) shared by the week-table header cells, the signature line and
     * the footnote.
     */
    public static final PdfColor EGYPTIAN_RED = new PdfColor(0x80, 0x39, 0x32, 255);

    /**
     * Adds one label/value pair as two cells. The meta table has four columns, so every two calls
     * fill one row.
     */
    public static void addLabelRow(PdfTable t, String label, String value, PdfFont font) {
        PdfCell c1 = new PdfCell(new PdfParagraph(label, font));
        PdfCell c2 = new PdfCell(new PdfParagraph(value, font));

        c1.backgroundColor = PdfColor.LIGHT_GRAY; // light gray
        c1.setPadding(5f);
        c2.setPadding(5f);

        t.addCell(c1);
        t.addCell(c2);
    }

    /**
     * Adds one cell per value, in order. A null becomes an empty cell, so each row still gets
     * exactly one cell per value. Pass as many values as the table has columns, or later rows
     * shift.
     */
    public static void addCells(PdfTable t, PdfColor bg, PdfFont bodyFont, String... vals) {
        for (String v : vals) {
            if (v == null) v = "";
            PdfCell c = new PdfCell(new PdfParagraph(v, bodyFont));
            c.backgroundColor = bg;
            c.setPadding(4f);
            t.addCell(c);
        }
    }

    /**
     * Throws IllegalArgumentException for a null file or header. Null rows give a table with only
     * the column titles.
     */
    public static void writeSchemePdf(File outFile, SchemeRecord h, List<ReportRow> rows) throws IOException {
        if (outFile == null) throw new IllegalArgumentException("Output file is null");
        if (h == null) throw new IllegalArgumentException("Header is null");

        // ECD schemes use a shorter set of table columns
        boolean isEcd = h != null && h.grade != null && h.grade.toUpperCase(Locale.US).trim().startsWith("ECD");

        PdfDocument doc = new PdfDocument();
        // This stream is closed only after doc.close() at the end, so it stays open while the
        // document finishes writing.
        FileOutputStream fos = FileStreamWriter.writeToFile(outFile, doc);

        // Rotated to landscape so up to eight columns fit across the page.
        doc.setPageSize(PdfPageSize.DEFAULT.rotate());
        doc.setMargins(24, 24, 24, 24);
        doc.open();

        PdfFont titleFont = new PdfFont(3, 16, 1, PdfColor.BLACK);
        PdfFont normalFont = new PdfFont(3, 11, 0, PdfColor.DARK_GRAY);
        PdfFont headFont = new PdfFont(3, 12, 1, PdfColor.BLACK);

        PdfFont headerCellFont = new PdfFont(3, 10, 1, PdfColor.WHITE);

        PdfFont metaFont = new PdfFont(3, 8.5f, 0, PdfColor.BLACK);
        PdfFont signFont = new PdfFont(3, 10, 1, EGYPTIAN_RED);

        // =========================
        // PAGE 1 HEADER
        // =========================
        PdfParagraph title = new PdfParagraph((h.title != null ? h.title : "").toUpperCase(Locale.US), titleFont);
        title.alignment = 1;
        doc.add(title);

        PdfParagraph sub = new PdfParagraph("SCHEME OF WORK", headFont);
        sub.alignment = 1;
        doc.add(sub);

        PdfParagraph line2 = new PdfParagraph(
                ((h.subject != null ? h.subject : "") + "  •  " +
                        (h.grade != null ? h.grade : "") + "  •  " +
                        (h.term != null ? h.term : "") + " " +
                        (h.year != null ? h.year : "")),
                normalFont
        );
        line2.alignment = 1;
        doc.add(line2);

        // Locale.US keeps the digits ASCII on any device. The time is the device's local time.
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        PdfParagraph gen = new PdfParagraph("Generated: " + fmt.format(new Date()), normalFont);
        gen.alignment = 1;

        // Meta table: four columns of label/value pairs
        PdfTable meta = RequestBuilder.buildRequest(doc, gen, "\n", 4);
        meta.widthPercentage = 100f;
        // Of the total weight of 6.8, each label column gets 1.2/6.8 ≈ 18% of the width and each
        // value column gets 2.2/6.8 ≈ 32%.
        meta.setWidths(new float[]{1.2f, 2.2f, 1.2f, 2.2f});

        // Four pairs fill two rows: TEACHER and WEEKS, then START and END.
        addLabelRow(meta, "TEACHER", (h.teacher != null ? h.teacher : ""), metaFont);
        addLabelRow(meta, "WEEKS", String.valueOf(h.weeks), metaFont);
        addLabelRow(meta, "START", (h.startDate != null ? h.startDate : ""), metaFont);
        addLabelRow(meta, "END", (h.endDate != null ? h.endDate : ""), metaFont);

        doc.add(meta);

        // An aim that is blank or only whitespace is left out, together with its spacer line.
        if (h.aim != null && !h.aim.trim().isEmpty()) {
            doc.add(new PdfParagraph("\n"));
            doc.add(new PdfParagraph("AIM:  " + h.aim, normalFont));
        }

        doc.add(new PdfParagraph("\n"));

        // =========================
        // WEEK TABLE
        // =========================
        String[] headers;
        float[] widths;

        // The column count comes from headers.length, so headers and widths must stay the same
        // length. In the ECD layout the weights sum to 12.8, so "Wk" gets 0.6/12.8 ≈ 4.7%.
        if (isEcd) {
            headers = new String[]{"Wk", "Topic", "Objectives", "Activities", "Resources", "Observations"};
            widths = new float[]{0.6f, 2.2f, 3.4f, 3.0f, 2.0f, 1.6f};
        } else {
            headers = new String[]{"Wk", "Topic", "Objectives", "Competencies", "Methods", "Activities", "SOM", "Evaluation"};
            widths = new float[]{0.6f, 2.0f, 3.0f, 1.6f, 1.6f, 2.4f, 1.8f, 1.4f};
        }

        PdfTable t = new PdfTable(headers.length);
        t.widthPercentage = 100f;
        t.setWidths(widths);
        // Marks the first row, the column titles, as the header row.
        t.setHeaderRows(1);

        for (String hdr : headers) {
            PdfCell c = new PdfCell(new PdfParagraph(hdr, headerCellFont));
            c.backgroundColor = EGYPTIAN_RED;
            c.column.alignment = 1;
            c.setPadding(5f);
            t.addCell(c);
        }

        if (rows != null) {
            int idx = 0;
            for (ReportRow r : rows) {
                // Rows alternate between white (even idx) and light gray 245 (odd idx), counted
                // from 0.
                PdfColor bg = (idx % 2 == 0)
                        ? PdfColor.WHITE
                        : new PdfColor(245, 245, 245, 255);

                // Six values, one for each ECD header. The Observations column shows r.evaluation.
                if (isEcd) {
                    addCells(t, bg, metaFont,
                            "Wk " + r.week,
                            (r.topic != null ? r.topic : ""),
                            (r.objectives != null ? r.objectives : ""),
                            (r.activities != null ? r.activities : ""),
                            (r.resources != null ? r.resources : ""),
                            (r.evaluation != null ? r.evaluation : "")
                    );
                } else {
                    // This layout has no Resources column, so resources are appended to the SOM
                    // cell. som "Chalk" with resources "Charts" gives "Chalk\nResources: Charts".
                    // An empty som gives "Resources: Charts".
                    String som = (r.som != null ? r.som : "");
                    if (r.resources != null && !r.resources.isEmpty()) {
                        som = (som.isEmpty() ? "Resources: " : som + "\nResources: ") + r.resources;
                    }
                    addCells(t, bg, metaFont,
                            "Wk " + r.week,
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
        doc.add(new PdfParagraph("\n\n"));

        // =========================
        // SIGNATURE
        // =========================
        PdfParagraph sig = new PdfParagraph(
                "Prepared by: " + (h.teacher != null ? h.teacher : "") +
                        "        Signature: ________________      HOD: ________________      Date: ____________",
                signFont
        );
        sig.alignment = 1;
        doc.add(sig);
        PdfFont disborderFont = new PdfFont(3, 9, 2, PdfColor.DARK_GRAY);

        PdfParagraph disclaimer =
                new PdfParagraph("This is a system-generated document.", disborderFont);
        disclaimer.alignment = 1;
        disclaimer.spacingBefore = 4f;

        doc.add(disclaimer);

        PdfFont footnoteFont = new PdfFont(3, 9, 1, EGYPTIAN_RED);

        PdfParagraph footnote = new PdfParagraph("Created using STUDSYS", footnoteFont);
        footnote.alignment = 1;
        footnote.spacingBefore = 6f;

        doc.add(footnote);

        // The document is closed before its output stream.
        doc.close();
        fos.close();

        Log.i("SCHEME_PDF", "Wrote unencrypted scheme PDF: " + outFile.getAbsolutePath());
    }
}
