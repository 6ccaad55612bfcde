package zw.co.gotronicsafrica.bursys;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.ui.ScreenHolder;
import app.ui.WorkItem;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * The saved work: every work row of work3.db, newest last, listed with ScreenHolder, whose rows
 * open, share or delete a saved exercise.
 */
public class SAVE_DATA_VIEW extends AppCompatActivity {

    public RecyclerView recyclerView;
    public List<WorkItem> items;
    public ScreenHolder adapter;
    public SQLiteDatabase database;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.save_data_view);
        recyclerView = (RecyclerView) findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        database = SAVE_DATA.openDatabase(this, "work3.db");

        items = new ArrayList<>();
        Cursor cursor = database.rawQuery("SELECT * FROM work", null);
        while (cursor.moveToNext()) {
            // name, teacher, exercise_number, database_code
            items.add(new WorkItem(text(cursor, 0), text(cursor, 1), text(cursor, 2), text(cursor, 4)));
        }
        cursor.close();
        ((TextView) findViewById(R.id.title)).setText("SAVED WORK (" + items.size() + ")");
        adapter = new ScreenHolder(items, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        if (database != null) {
            database.close();
        }
        super.onDestroy();
    }

    /** A column as text, "" for NULL, since the list upper-cases it. */
    public static String text(Cursor cursor, int column) {
        String value = cursor.getString(column);
        return value == null ? "" : value;
    }
}
