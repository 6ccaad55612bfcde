package strings;

/**
 * Builds text from parts: create starts a new builder holding the parts, for more appends.
 */
public final class StringBuilderFactory {

    public static StringBuilder create(String... parts) {
        return append(new StringBuilder(), parts);
    }

    private static StringBuilder append(StringBuilder sb, String... parts) {
        for (String part : parts) {
            sb.append(part);
        }
        return sb;
    }
}
