/*
 * Sets all four paddings of one cell to the same value, adds a different cell to the table, and
 * returns the sum of the two integers.
 */
package app.ui;

import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;

public final class PageScaleHelper {
    public static int applyUniformScale(PdfPCell cell, float scale, PdfPTable page,
                                 PdfPCell annotation, int a, int b) {
        cell.setPaddingBottom(scale);
        cell.setPaddingTop(scale);
        cell.setPaddingLeft(scale);
        cell.setPaddingRight(scale);
        page.addCell(annotation);
        return a + b;
    }
}
