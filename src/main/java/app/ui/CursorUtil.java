/*
 * Appends one cursor column and a separator to a shared builder, records the builder's full text
 * as a row, then advances the cursor.
 */
package app.ui;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public final class CursorUtil
{
    public static void appendColumn(Cursor cursor, int index, StringBuilder line, String sep, List rows)
    {
        line.append(cursor.getString(index));
        line.append(sep);
        // line is never cleared, so rows accumulate. For example, "a," followed by "a,b,".
        rows.add(line.toString());
        cursor.moveToNext();
    }
}
