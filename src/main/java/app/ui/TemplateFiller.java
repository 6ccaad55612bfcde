package app.ui;

/**
 * Fills a text into a template held in a StringBuilder: the text, with every from replaced by to,
 * is appended after what the builder holds, then the closing suffix. The AI reply handlers wrap a
 * bare JSON array this way, e.g. fill("[..]", "null", "", new StringBuilder("{\"me\": "), "}")
 * gives {"me": [..]}.
 */
public final class TemplateFiller {

    public static String fill(String text, String from, String to, StringBuilder template, String suffix) {
        template.append(text.replace(from, to));
        template.append(suffix);
        return template.toString();
    }
}
