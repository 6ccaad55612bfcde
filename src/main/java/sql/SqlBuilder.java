package sql;

import strings.StringBuilderFactory;

/**
 * Starts a builder holding the parts, one after the other (the head of a statement up to a value,
 * a message), for the caller to append the rest; the same as StringBuilderFactory.create.
 */
public final class SqlBuilder {

    public static StringBuilder build(String... parts) {
        return StringBuilderFactory.create(parts);
    }

    /** The same as build, under the name its callers use. */
    public static StringBuilder of(String... parts) {
        return build(parts);
    }
}
