/*
 * Appends a list's element count, then the given line separator, to a StringBuilder.
 */
package app.ui;

import java.util.List;

public final class ListSizeUtil {
    public static void appendListSize(
        List<?> list,
        StringBuilder sb,
        String lineSep) {
        sb.append(list.size());
        sb.append(lineSep);
    }
}
