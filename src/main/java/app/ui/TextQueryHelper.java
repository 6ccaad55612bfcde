package app.ui;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;

/**
 * Helper that appends an EditText's text to a SQL statement and returns
 * the single long the statement yields.
 */
public final class TextQueryHelper {

    /** Appends {@code edit.getText()} (with single quotes doubled as in an SQL string literal)
     *  and then {@code suffix} to {@code queryPrefix} and runs the finished statement via
     *  {@link DatabaseUtils#longForQuery}, returning the resulting long. */
    public static long longQueryWithText(EditText edit, StringBuilder queryPrefix, String suffix, SQLiteDatabase database, String[] selectionArgs) {
        // Quotes are doubled so a typed quote stays inside the literal, e.g. O'Neil becomes
        // O''Neil.
        queryPrefix.append(edit.getText().toString().replace("'", "''"));
        // queryPrefix is modified in place, so a reused builder keeps text from earlier calls.
        queryPrefix.append(suffix);
        return DatabaseUtils.longForQuery(database, queryPrefix.toString(), selectionArgs);
    }
}
