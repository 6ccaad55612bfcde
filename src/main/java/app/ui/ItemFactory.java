package app.ui;

public final class ItemFactory {
    /** Adds the previous paragraph to the document and returns a new paragraph with the given text and font. */
    public static j5.g0_2 attachAndCreate(j5.j_2 document,
            j5.g0_2 lastParagraph, String string, j5.n_2 font) {
        j5.g0_2 paragraph;

        // The previous paragraph is added first, so the caller can drop it and keep only the
        // returned one.
        document.b(lastParagraph);
        paragraph = new j5.g0_2(string, font);

        return paragraph;
    }

}
