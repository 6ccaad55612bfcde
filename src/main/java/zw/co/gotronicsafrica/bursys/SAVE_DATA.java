package zw.co.gotronicsafrica.bursys;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * A homework item of the list (TOPIC_NAME holds its name, DATABASES its teacher). OPEN ASSIGNMENT
 * shows the assignment's PDF (its quizzz row's picture, as ASSIGNMENT saves it) in PDF_VIEW2, the
 * viewer the list opens a PDF row in. SAVE copies its work row and its quizzz rows from work2.db
 * into work3.db, the saved-work database the *_DATABASE quiz screens read, replacing an earlier
 * copy, and SAVE_DATA_VIEW lists the saved work.
 */
public class SAVE_DATA extends AppCompatActivity {

    /** work2.db, where the homework is. */
    public SQLiteDatabase database;
    /** work3.db, where saved work is kept. */
    public SQLiteDatabase savedDatabase;
    public String topic;
    public TextView titleView, detailsView;
    public Button saveButton, viewButton, openButton;

    public int layoutId() {
        return R.layout.save_data;
    }

    /** The teacher the item came from. */
    public String teacherName(SharedPreferences prefs) {
        return prefs.getString("DATABASES", "");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        titleView = (TextView) findViewById(R.id.title);
        detailsView = (TextView) findViewById(R.id.details);
        saveButton = (Button) findViewById(R.id.save);
        viewButton = (Button) findViewById(R.id.view_saved);
        openButton = (Button) findViewById(R.id.open);

        database = openDatabase(this, "work2.db");
        savedDatabase = openDatabase(this, "work3.db");

        SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        topic = prefs.getString("TOPIC_NAME", "");
        long questions = DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz where title=?", new String[]{topic});
        titleView.setText(topic);
        detailsView.setText("FROM " + teacherName(prefs) + "\n" + questions + " QUESTIONS");

        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SAVE_DATA.this, PDF_VIEW2.class));
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int copied = saveData();
                Toast.makeText(SAVE_DATA.this, copied == 0 ? "NO DATA FOUND" : "SAVED " + copied + " QUESTIONS", Toast.LENGTH_LONG).show();
                if (copied != 0) {
                    startActivity(new Intent(SAVE_DATA.this, SAVE_DATA_VIEW.class));
                }
            }
        });
        viewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SAVE_DATA.this, SAVE_DATA_VIEW.class));
            }
        });
    }

    @Override
    protected void onDestroy() {
        database.close();
        savedDatabase.close();
        super.onDestroy();
    }

    /** A database in the app's "TEACHER STUDSYS+ Database" folder, with the work and quizzz tables. */
    public static SQLiteDatabase openDatabase(Context context, String name) {
        File folder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            folder = new File(context.getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database");
        } else {
            folder = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database");
        }
        folder.mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(new File(folder, name), null);
        db.disableWriteAheadLogging();
        db.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        return db;
    }

    /** Copies the topic's work and quizzz rows into work3.db and returns how many quizzz rows were copied. */
    public int saveData() {
        Cursor quiz = database.rawQuery("SELECT * FROM quizzz where title=?", new String[]{topic});
        if (quiz.getCount() == 0) {
            quiz.close();
            return 0;
        }
        savedDatabase.beginTransaction();
        try {
            savedDatabase.execSQL("DELETE FROM work where name=?", new Object[]{topic});
            savedDatabase.execSQL("DELETE FROM quizzz where title=?", new Object[]{topic});
            Cursor work = database.rawQuery("SELECT * FROM work where name=?", new String[]{topic});
            while (work.moveToNext()) {
                savedDatabase.execSQL("INSERT INTO work VALUES(?,?,?,?,?);", new Object[]{
                        work.getString(0), work.getString(1), work.getString(2), work.getString(3), work.getString(4)});
            }
            work.close();
            int copied = 0;
            while (quiz.moveToNext()) {
                savedDatabase.execSQL("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", new Object[]{
                        quiz.getString(0), quiz.getString(1), quiz.getString(2), quiz.getString(3),
                        quiz.getString(4), quiz.getString(5), quiz.getString(6), quiz.getString(7)});
                copied++;
            }
            savedDatabase.setTransactionSuccessful();
            return copied;
        } finally {
            savedDatabase.endTransaction();
            quiz.close();
        }
    }
}
