package textutil;

import headers.MarksHeaderBuilder;

/**
 * A builder holding first and then next; the same as MarksHeaderBuilder.builderOf.
 */
public final class TextBuilders {

    public static StringBuilder builderOf(String first, String next) {
        return MarksHeaderBuilder.builderOf(first, next);
    }
}
