package app.ui;

import android.database.Cursor;

/**
 * Appends a cursor column and a suffix to the builder, then copies the
 * builder's text into the destination buffer.
 */
public final class CursorTextAppender {

    /**
     * The whole builder is copied, so text already in builder is appended to destination again. A
     * null column value is appended as the text "null".
     */
    public static void appendColumnText(Cursor cursor, int columnIndex, StringBuilder builder, String suffix, StringBuffer destination) {
        builder.append(cursor.getString(columnIndex));
        builder.append(suffix);
        destination.append(builder.toString());
    }
}
