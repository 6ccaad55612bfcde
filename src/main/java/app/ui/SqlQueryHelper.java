package app.ui;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

public final class SqlQueryHelper {
    public static long queryLong(StringBuilder sqlBuilder, String appendFirst, String appendSecond, SQLiteDatabase db, String[] selArgs) {
        sqlBuilder.append(appendFirst);
        sqlBuilder.append(appendSecond);
        // The caller's builder keeps both appended fragments, and the query's first column of the
        // first row is returned.
        return DatabaseUtils.longForQuery(db, sqlBuilder.toString(), selArgs);
    }

    /** Runs start, appendFirst and appendSecond joined as one query and returns its first column. */
    public static long queryLong(String start, String appendFirst, String appendSecond, SQLiteDatabase db, String[] selArgs) {
        return queryLong(new StringBuilder(start), appendFirst, appendSecond, db, selArgs);
    }
}
