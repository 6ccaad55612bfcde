/*
 * Appends two strings, concatenated, to a StringBuffer; a null part is appended as "null".
 */
package app.ui;

public final class StringBufferAppender {

    public static void appendConcatenated(String firstPart, String secondPart, StringBuffer destination) {
        destination.append(firstPart + secondPart);
    }

}
