/*
 * Upper-cases input in the given locale, trims it and compares it with constant; " yes " matches
 * "YES".
 */
package app.ui;

import java.util.Locale;

public final class UpperCaseComparer {
    public static boolean equalsUpperTrimmed(String input, Locale locale, String constant) {
        String upper = input.toUpperCase(locale);
        return constant.equals(upper.trim());
    }
}
