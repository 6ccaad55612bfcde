package strings;

/**
 * Builds text from parts: create starts a new builder holding the parts, for more appends; build
 * appends the parts to a builder the caller already filled and returns the whole text; join
 * returns the parts as one string.
 */
public final class StringBuilderFactory {

    public static StringBuilder create(String... parts) {
        return append(new StringBuilder(), parts);
    }

    /** create under the names some callers use. */
    public static StringBuilder of(String... parts) { return create(parts); }
    public static StringBuilder newBuilder(String... parts) { return create(parts); }

    public static String build(StringBuilder sb, String... parts) {
        return append(sb, parts).toString();
    }

    /** The parts one after the other, as text (a null part reads "null", as with +). */
    public static String join(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    public static StringBuilder append(StringBuilder sb, String... parts) {
        for (String part : parts) {
            sb.append(part);
        }
        return sb;
    }
}
