package ui;

import android.database.Cursor;

import java.util.List;

import app.ui.CursorUtil;

/**
 * Appends one column of the current row and the separator to the line, adds the whole line to
 * the rows, then moves to the next row; the same as CursorUtil.appendColumn.
 */
public final class CursorTextCollector {

    public static void appendColumnAndAdvance(Cursor cursor, int index, StringBuilder line, String sep, List rows) {
        CursorUtil.appendColumn(cursor, index, line, sep, rows);
    }
}
