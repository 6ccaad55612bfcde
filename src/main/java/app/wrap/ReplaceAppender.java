package app.wrap;

import app.ui.TemplateFiller;

/**
 * Appends text with from replaced by to, then suffix, to template; the same as TemplateFiller.fill.
 */
public final class ReplaceAppender {

    public static String append(String text, String from, String to, StringBuilder template, String suffix) {
        return TemplateFiller.fill(text, from, to, template, suffix);
    }
}
