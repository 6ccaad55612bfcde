package app.ui;

/**
 * Adds the given element and one built from the text to the container,
 * then creates a new instance with the given column count.
 */
public final class RequestBuilder {
    /**
     * The given element is added before the text-built one. Swapping the calls swaps their order
     * in doc.
     */
    public static q5.n2_2 buildRequest(j5.j_2 doc, j5.g0_2 initialParagraph, String text, int cols) {
        doc.b(initialParagraph);
        doc.b(new j5.g0_2(text));
        return new q5.n2_2(cols);
    }
}
