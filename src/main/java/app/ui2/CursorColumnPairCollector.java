package app.ui2;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-column collector: extracts 2 columns from the current cursor row
 * into separate ArrayLists. The cursor is not advanced.
 */
public final class CursorColumnPairCollector {

    /**
     * Add values from two columns of the cursor to the given lists.
     *
     * @param cursor the database cursor
     * @param col1Index first column index
     * @param list1 target list for col1
     * @param col2Index second column index
     * @param list2 target list for col2
     */
    @SuppressWarnings("unchecked")
    public static void addColumnPair(Cursor cursor,
                                     int col1Index, List list1,
                                     int col2Index, List list2) {
        // The cursor is not moved, so both values come from the same row. This keeps list1 and
        // list2 index-aligned, with one entry per row.
        list1.add(cursor.getString(col1Index));
        list2.add(cursor.getString(col2Index));
    }
}
