package app.ui2;

import android.database.Cursor;

import java.util.ArrayList;

/**
 * Cursor iteration pattern:
 * Create ArrayList<String> rowList, moveToFirst().
 */
public final class CursorRowList {

    /**
     * Create a new ArrayList and move cursor to first row (generic String).
     *
     * @param cursor the database cursor
     * @return new empty ArrayList&lt;String&gt; with cursor positioned at first row
     */
    public static ArrayList startRowList(Cursor cursor) {
        // The list is raw-typed, so callers read its items back as strings through toArray(new
        // String[0]).
        ArrayList rowList = new ArrayList<String>();
        // On an empty cursor this move fails and isAfterLast is already true, so a row loop runs
        // zero times.
        cursor.moveToFirst();
        return rowList;
    }
}
