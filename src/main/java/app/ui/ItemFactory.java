package app.ui;

import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPTable;

public final class ItemFactory {
    /** Adds the previous paragraph to the document and returns a new paragraph with the given text and font. */
    public static Paragraph attachAndCreate(Document document,
            Paragraph lastParagraph, String string, Font font) {
        Paragraph paragraph;

        // The previous paragraph is added first, so the caller can drop it and keep only the
        // returned one.
        document.add(lastParagraph);
        paragraph = new Paragraph(string, font);

        return paragraph;
    }

    /**
     * Adds the previous paragraph and then a spacer paragraph holding the given text, and returns
     * a new table with the given number of columns for the caller to fill and add.
     */
    public static PdfPTable attachAndCreate(Document document,
            Paragraph lastParagraph, String spacer, int columns) {
        document.add(lastParagraph);
        document.add(new Paragraph(spacer));
        return new PdfPTable(columns);
    }

}
