/*
 * Adds the string values of two columns from the cursor's current row to two lists, then moves the
 * cursor one row forward.
 */
package app.ui;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public final class CursorUtils {
    public static void readTwoColumns(Cursor cursor, int firstColumn, List firstValues, int secondColumn, List secondValues) {
        firstValues.add(cursor.getString(firstColumn));
        secondValues.add(cursor.getString(secondColumn));
        cursor.moveToNext();
    }
}
