package app.ui2;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-column collector: extracts one column value from the current cursor row
 * into an ArrayList, then advances the cursor.
 */
public final class CursorColumnCollector {

    /**
     * Add a column value from the cursor to the given list, then advance.
     *
     * @param cursor the database cursor
     * @param columnIndex the column index
     * @param list target list
     */
    @SuppressWarnings("unchecked")
    public static void addColumnAndAdvance(Cursor cursor, int columnIndex, List list) {
        list.add(cursor.getString(columnIndex));
        // This moves the cursor to the next row. Call it last for each row, after every other read
        // of that row, or a while(!isAfterLast) loop skips rows.
        cursor.moveToNext();
    }
}
