package app.ui;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.content.ContentValues;
import android.view.View;
import android.widget.Toast;

/**
 * Takes a saved work entry into the app's own work: its work row, stamped with the holder's time,
 * and its question rows (from the quiz table its exercise type uses) are copied from the saved
 * work database (work3.db) into the quiz database (work2.db).
 */
public class ExerciseLauncher implements View.OnClickListener {
    public final ScreenHolder host;
    public final WorkItem item;

    public ExerciseLauncher(ScreenHolder host, WorkItem item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        String table = quizTable(item.type);
        host.quizDb.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        host.quizDb.execSQL(createStatement(table));
        int copied = 0;
        Cursor rows = host.workDb.rawQuery("SELECT * FROM " + table + " WHERE title=?", new String[]{item.title});
        try {
            while (rows.moveToNext()) {
                ContentValues values = new ContentValues();
                DatabaseUtils.cursorRowToContentValues(rows, values);
                if (host.quizDb.insert(table, null, values) != -1) {
                    copied++;
                }
            }
        } finally {
            rows.close();
        }
        host.quizDb.execSQL("INSERT INTO work VALUES(?,?,?,?,?);",
                new Object[]{item.title, item.subtitle, item.type, host.timestamp, item.extra});
        Toast.makeText(host.context, "Added " + item.title + " (" + copied + " questions) to your work.", Toast.LENGTH_LONG).show();
    }

    /** Fraction and missing-word exercises keep their questions in tables of their own. */
    public static String quizTable(String type) {
        if (type.equals("oo") || type.equals("300") || type.equals("zzz")) {
            return "quizzz_fraction";
        }
        if (type.equals("888") || type.equals("999")) {
            return "quizzz_missing";
        }
        return "quizzz";
    }

    public static String createStatement(String table) {
        if (table.equals("quizzz_fraction")) {
            return "CREATE TABLE IF NOT EXISTS quizzz_fraction (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,opt5 VARCHAR,opt6 VARCHAR,opt7 VARCHAR,opt8 VARCHAR,opt9 VARCHAR,opt10 VARCHAR,opt11 VARCHAR,opt12 VARCHAR,opt13 VARCHAR,opt14 VARCHAR,correct VARCHAR,picture VARCHAR);";
        }
        if (table.equals("quizzz_missing")) {
            return "CREATE TABLE IF NOT EXISTS quizzz_missing (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,opt5 VARCHAR,opt6 VARCHAR,opt7 VARCHAR,opt8 VARCHAR,opt9 VARCHAR,correct VARCHAR,picture VARCHAR);";
        }
        return "CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);";
    }
}
