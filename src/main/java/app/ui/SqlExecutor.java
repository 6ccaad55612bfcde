/*
 * Runs one SQL statement on the given database, built by joining three strings in order with no
 * separators added.
 */
package app.ui;

import android.database.sqlite.SQLiteDatabase;

public final class SqlExecutor {
    public static void executeSql(final String sql, final String cs, final String WHERE,
                                  final SQLiteDatabase db2) {
        String sts1 = sql;
        String sCol = cs;
        String strWhere = WHERE;
        db2.execSQL(sts1 + sCol + strWhere);
    }
}
