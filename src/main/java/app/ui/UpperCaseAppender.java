package app.ui;

import java.util.Locale;

/**
 * Appends source upper-cased in locale, with target replaced, to sb; the same as
 * UpperCaseReplacer.appendUpperCaseReplaced.
 */
public final class UpperCaseAppender {

    public static void appendReplaced(String source, Locale locale, String target, String replacement, StringBuilder sb) {
        UpperCaseReplacer.appendUpperCaseReplaced(source, locale, target, replacement, sb);
    }
}
