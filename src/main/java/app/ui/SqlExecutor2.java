package app.ui;

import android.database.sqlite.SQLiteDatabase;

public final class SqlExecutor2 {
    /**
     * sb keeps both appended parts after the call, so reusing it repeats them.
     */
    public static void appendAndExecute(StringBuilder sb, String str2, String rest, SQLiteDatabase db) {
        sb.append(str2);
        sb.append(rest);
        db.execSQL(sb.toString());
    }
}
