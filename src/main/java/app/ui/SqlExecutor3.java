/*
 * Appends two SQL fragments to a builder, runs the joined text as one statement, and returns a new
 * Handler.
 */
package app.ui;

import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

public final class SqlExecutor3 {
    /**
     * Any text already in sb becomes the start of the statement. The no-argument Handler binds to
     * the calling thread's Looper, so this must run on a thread that has one.
     */
    public static Handler appendAndExecute(StringBuilder sb, String sql, String sql2, SQLiteDatabase database2) {
        sb.append(sql);
        sb.append(sql2);
        database2.execSQL(sb.toString());
        return new Handler();
    }
}
