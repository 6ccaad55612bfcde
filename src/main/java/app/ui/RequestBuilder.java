package app.ui;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPTable;

/**
 * Adds the given element and one built from the text to the container,
 * then creates a new instance with the given column count.
 */
public final class RequestBuilder {
    /**
     * The given element is added before the text-built one. Swapping the calls swaps their order
     * in doc.
     */
    public static PdfPTable buildRequest(Document doc, Paragraph initialParagraph, String text, int cols) {
        doc.add(initialParagraph);
        doc.add(new Paragraph(text));
        return new PdfPTable(cols);
    }
}
