/*
 * Builds SQL text by appending two strings to a builder, then runs it as a raw query with the
 * given bind arguments.
 */
package app.ui;

public final class RawQueryHelper {
    /**
     * The caller's builder is changed in place, so reusing it repeats its earlier text. Each entry
     * in args fills one ? placeholder, in order.
     */
    public static android.database.Cursor query(StringBuilder sb, String first, String second, android.database.sqlite.SQLiteDatabase db, String[] args) {
        sb.append(first);
        sb.append(second);
        return db.rawQuery(sb.toString(), args);
    }

    /**
     * Runs start, first and second joined as one query.
     */
    public static android.database.Cursor query(String start, String first, String second, android.database.sqlite.SQLiteDatabase db, String[] args) {
        return query(new StringBuilder(start), first, second, db, args);
    }
}
