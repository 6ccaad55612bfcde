package app.ui;

import android.database.sqlite.SQLiteDatabase;

/**
 * Appends the text to the builder and runs the whole builder as one statement; the same as
 * SqlExecutor2.appendAndExecute.
 */
public final class SqlAppendExecutor {

    public static void appendAndExecute(StringBuilder sql, String text, SQLiteDatabase database) {
        SqlExecutor2.appendAndExecute(sql, text, database);
    }
}
