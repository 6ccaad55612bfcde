package app.ui;

import android.database.sqlite.SQLiteDatabase;

public final class SqlExecutor2 {
	/**
	 * Appends the text to the builder, then runs the builder's whole content as one statement.
	 */
	public static void appendAndExecute(StringBuilder stringBuilder, String createTable, SQLiteDatabase database) {
		stringBuilder.append(createTable);
		// The builder keeps the appended text, so passing the same builder again re-runs the
		// earlier SQL.
		database.execSQL(stringBuilder.toString());
	}
}
