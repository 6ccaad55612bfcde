package app.join;

import app.ui.TextJoiner;

/**
 * Appends text and then suffix to builder and returns it as a string; the same as TextJoiner.join.
 */
public final class BuilderJoiner {

    public static String join(StringBuilder builder, String text, String suffix) {
        return TextJoiner.join(builder, text, suffix);
    }
}
