package ui;

import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;

import app.ui.TextQueryHelper;

/**
 * Counts rows for the text of a field: the field's text and the closing part are appended to the
 * caller's query (e.g. "SELECT COUNT(*) FROM quizzz where title='" and "'"), which is then run for
 * its single number; the same as TextQueryHelper.longQueryWithText.
 */
public final class CountQueryHelper {

    public static long count(EditText field, StringBuilder query, String end, SQLiteDatabase db, String[] selectionArgs) {
        return TextQueryHelper.longQueryWithText(field, query, end, db, selectionArgs);
    }

    /** The same as count, under the name its callers use. */
    public static long countRows(EditText field, StringBuilder query, String end, SQLiteDatabase db, String[] selectionArgs) {
        return count(field, query, end, db, selectionArgs);
    }

    /** The same as count, under the name its callers use. */
    public static long countForTitle(EditText field, StringBuilder query, String end, SQLiteDatabase db, String[] selectionArgs) {
        return count(field, query, end, db, selectionArgs);
    }
}
