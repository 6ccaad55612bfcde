package headers;

import strings.StringBuilderFactory;

/**
 * Starts a builder holding a heading and what follows it (a topic and "\nMARKS: ", a name and a
 * file label), for the caller to append the rest; the same as StringBuilderFactory.create.
 */
public final class MarksHeaderBuilder {

    public static StringBuilder build(String heading, String next) {
        return StringBuilderFactory.create(heading, next);
    }

    /** The same as build, under the name its callers use. */
    public static StringBuilder begin(String heading, String next) {
        return build(heading, next);
    }

    /** The same as build, under the name its callers use. */
    public static StringBuilder builderOf(String heading, String next) {
        return build(heading, next);
    }

    /** The same as build, under the name its callers use. */
    public static StringBuilder create(String heading, String next) {
        return build(heading, next);
    }

    /** The same as build, under the name its callers use. */
    public static StringBuilder start(String heading, String next) {
        return build(heading, next);
    }
}
