package app.ui;

/**
 * Builds text from parts: create starts a new builder holding the parts, for more appends; build
 * appends the parts to a builder the caller already filled and returns the whole text.
 */
public final class StringBuilderFactory {

    public static StringBuilder create(String... parts) {
        return append(new StringBuilder(), parts);
    }

    public static String build(StringBuilder sb, String... parts) {
        return append(sb, parts).toString();
    }

    public static StringBuilder append(StringBuilder sb, String... parts) {
        for (String part : parts) {
            sb.append(part);
        }
        return sb;
    }
}
