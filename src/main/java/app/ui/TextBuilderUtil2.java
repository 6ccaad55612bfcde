/*
 * Appends text, then stores the builder's whole accumulated content under key.
 */
package app.ui;

import java.util.HashMap;

public final class TextBuilderUtil2 {
    public static void appendAndPut(StringBuilder sb, String textPart, HashMap map, String key) {
        sb.append(textPart);
        map.put(key, sb.toString());
    }
}
