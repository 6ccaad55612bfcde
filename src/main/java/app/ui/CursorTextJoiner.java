/*
 * Reads two string columns from the cursor's current row and appends them to the builder with a
 * separator between them.
 */
package app.ui;

import android.database.Cursor;

public final class CursorTextJoiner {
        public static void appendColumns(Cursor cursor, int firstColumn, StringBuilder targetBuilder, String separator, int secondColumn) {
                // The cursor must already be positioned on a row. The two column indexes are read
                // in the order given.
                String firstString = cursor.getString(firstColumn);
                String secondString = cursor.getString(secondColumn);
                targetBuilder.append(firstString)
                        .append(separator)
                        .append(secondString);
            }
    }
