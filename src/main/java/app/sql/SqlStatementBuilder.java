package app.sql;

import strings.StringBuilderFactory;

/**
 * Appends the parts to a builder the caller already filled and returns the whole text; the same
 * as StringBuilderFactory.build.
 */
public final class SqlStatementBuilder {

    public static String build(StringBuilder sb, String... parts) {
        return StringBuilderFactory.build(sb, parts);
    }
}
