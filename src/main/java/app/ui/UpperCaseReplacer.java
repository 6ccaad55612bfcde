/*
 * Uppercases source in the given locale before replacing, so target must be written in upper case
 * to match; the result is appended to sb.
 */
package app.ui;

import java.util.Locale;

public final class UpperCaseReplacer {
    public static void appendUpperCaseReplaced(String source, Locale locale, String target, String replacement, StringBuilder sb) {
        sb.append(source.toUpperCase(locale).replace(target, replacement));
    }
}
