/*
 * Helpers that append SQL text to a caller's StringBuilder and run the builder's entire content as
 * one statement, so any text already in the builder becomes the start of that statement.
 */
package app.ui;

import android.database.sqlite.SQLiteDatabase;

public final class SqlExecutor2 {
    public static void appendAndExecute(StringBuilder sb, String str2, String rest, SQLiteDatabase db) {
        sb.append(str2);
        sb.append(rest);
        // The builder still holds the executed text afterwards; reusing it without clearing puts
        // that text in front of the next statement.
        db.execSQL(sb.toString());
    }

    public static void appendAndExecute(StringBuilder stringBuilder, String createTable, SQLiteDatabase database) {
        stringBuilder.append(createTable);
        database.execSQL(stringBuilder.toString());
    }
}
