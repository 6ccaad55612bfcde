package sql;

import strings.StringBuilderFactory;

/**
 * Joins its parts into one text, one after the other (a key and its number, a spoken mark, a
 * heading), the same as StringBuilderFactory.join.
 */
public final class UpdateSqlBuilder {

    public static String build(Object... parts) {
        return StringBuilderFactory.join(parts);
    }

    /** The same as build, under the name its callers use. */
    public static String concat(Object... parts) {
        return StringBuilderFactory.join(parts);
    }
}
