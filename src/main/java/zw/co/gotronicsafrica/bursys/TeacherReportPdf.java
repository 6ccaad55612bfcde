package zw.co.gotronicsafrica.bursys;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The table reports of MARK_REGISTER and ASSESSMENTS, written with OpenPDF: a heading with the
 * school and the report's title, one table with a shaded header row, optional summary lines, and
 * the prepared-by footer that REPORT_PREVIEW's reports carry.
 */
final class TeacherReportPdf {

    static final Font TITLE = new Font(Font.HELVETICA, 15, Font.BOLD);
    static final Font SUB = new Font(Font.HELVETICA, 10, Font.NORMAL);
    static final Font HEAD = new Font(Font.HELVETICA, 9, Font.BOLD);
    static final Font CELL = new Font(Font.HELVETICA, 9, Font.NORMAL);
    static final Font BOLD = new Font(Font.HELVETICA, 10, Font.BOLD);
    static final Font FOOT = new Font(Font.HELVETICA, 8, Font.ITALIC);

    private TeacherReportPdf() {
    }

    /** Opens a new A4 document on out (landscape for wide tables); the caller closes it. */
    static Document open(File out, boolean landscape) throws IOException, DocumentException {
        File dir = out.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        Document doc = new Document(landscape ? PageSize.A4.rotate() : PageSize.A4, 24, 24, 24, 24);
        // The writer closes the stream when the document is closed.
        PdfWriter.getInstance(doc, new FileOutputStream(out));
        doc.open();
        return doc;
    }

    static void heading(Document doc, String school, String title, String subLine) throws DocumentException {
        doc.add(new Paragraph(school + "  -  " + title, TITLE));
        if (subLine != null && !subLine.isEmpty()) {
            doc.add(new Paragraph(subLine, SUB));
        }
        doc.add(new Paragraph("Generated: "
                + new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date()), SUB));
        doc.add(new Paragraph(" "));
    }

    /** A full-width table whose first row (the headers) repeats on every page. */
    static PdfPTable table(String[] headers, float[] widths) throws DocumentException {
        PdfPTable table = new PdfPTable(headers.length);
        table.setWidthPercentage(100f);
        if (widths != null) {
            table.setWidths(widths);
        }
        for (String h : headers) {
            PdfPCell cell = new PdfPCell(new Phrase(h, HEAD));
            cell.setGrayFill(0.85f);
            cell.setPadding(4f);
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(cell);
        }
        table.setHeaderRows(1);
        return table;
    }

    /** Adds one row; a short row is padded with empty cells so the table stays aligned. */
    static void row(PdfPTable table, int columns, String[] values) {
        for (int j = 0; j < columns; j++) {
            String v = (j < values.length && values[j] != null) ? values[j] : "";
            PdfPCell cell = new PdfPCell(new Phrase(v, CELL));
            cell.setPadding(3f);
            if (j != 1) {
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            }
            table.addCell(cell);
        }
    }

    static void footer(Document doc, List<String> summary, String preparedBy) throws DocumentException {
        if (summary != null && !summary.isEmpty()) {
            doc.add(new Paragraph(" "));
            for (String s : summary) {
                doc.add(new Paragraph(s, BOLD));
            }
        }
        doc.add(new Paragraph(" "));
        doc.add(new Paragraph("Prepared by: " + preparedBy, BOLD));
        doc.add(new Paragraph("This is a system-generated report and does not require a signature.", FOOT));
    }

    /** A whole one-table report in one call. */
    static void write(File out, boolean landscape, String school, String title, String subLine,
                      String[] headers, float[] widths, List<String[]> rows,
                      List<String> summary, String preparedBy) throws IOException, DocumentException {
        Document doc = open(out, landscape);
        try {
            heading(doc, school, title, subLine);
            PdfPTable table = table(headers, widths);
            for (String[] r : rows) {
                row(table, headers.length, r);
            }
            doc.add(table);
            footer(doc, summary, preparedBy);
        } finally {
            doc.close();
        }
    }
}
