package zw.co.gotronicsafrica.bursys;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ActivityStack;
import app.ui2.StoragePathHelper;
import app.ui.WorkItem;
import app.ui.WorkListAdapter3;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * The student's list of random exercises: the work rows a teacher queued (date 'que', set from
 * MY_LIST). WorkListAdapter3 picks one of them at random and opens its exercise screen. With none
 * queued, the student is sent to the subject list, MY_LIST2. Its buttons open the subject list, the settings,
 * the homework lists and the bouncer game.
 */
public class MY_LIST2_RANDOM extends AppCompatActivity {

    public RecyclerView recyclerView;
    public List<WorkItem> items;
    public WorkListAdapter3 adapter;
    public SQLiteDatabase database;
    public TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_list2_random);
        recyclerView = (RecyclerView) findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            database = SQLiteDatabase.openOrCreateDatabase(new File(getApplicationContext().getExternalFilesDir(null)
                    + "/TEACHER STUDSYS+ Database/work2.db"), null);
        } else {
            database = SQLiteDatabase.openOrCreateDatabase(new File(StoragePathHelper.appendToStoragePath(new StringBuilder(),
                    "/TEACHER STUDSYS+ Database/work2.db")), null);
        }
        database.disableWriteAheadLogging();
        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");

        ActivityStack.getInstance().activities.add(this);

        titleView = (TextView) findViewById(R.id.title);
        TextView grade = (TextView) findViewById(R.id.grade2);
        Typeface bold = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Bold.ttf");
        titleView.setTypeface(bold);
        grade.setTypeface(bold);
        SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        grade.setText(prefs.getString("NAME", "") + "   " + prefs.getString("GRADE", ""));

        Button subjects = (Button) findViewById(R.id.subjects);
        Button settings = (Button) findViewById(R.id.settings);
        subjects.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MY_LIST2_RANDOM.this, MY_LIST2.class));
            }
        });
        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MY_LIST2_RANDOM.this, SETTINGS.class));
            }
        });

        // The homework lists and the game, each behind its button.
        int[] buttons = {R.id.homework1, R.id.homework2, R.id.homework3, R.id.bouncer};
        final Class<?>[] screens = {MY_RANDOM_1.class, MY_RANDOM_2.class, MY_RANDOM_3.class, BOUNCER.class};
        for (int i = 0; i < buttons.length; i++) {
            final Class<?> screen = screens[i];
            findViewById(buttons[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(MY_LIST2_RANDOM.this, screen));
                }
            });
        }

        startLoading();
    }

    @Override
    protected void onDestroy() {
        ActivityStack.getInstance().activities.remove(this);
        if (database != null) {
            database.close();
        }
        super.onDestroy();
    }

    /** Loads the list at once; the homework screens load it after their loading title instead. */
    public void startLoading() {
        loadExercises();
    }

    /**
     * Reads the queued work rows into the list and returns how many there are. The adapter draws
     * its random pick among them, so it is only set when there is at least one.
     */
    public int loadExercises() {
        items = new ArrayList<>();
        Cursor cursor = database.rawQuery("SELECT * FROM work where date=?", new String[]{"que"});
        while (cursor.moveToNext()) {
            // name, teacher, exercise_number, database_code
            items.add(new WorkItem(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(4)));
        }
        cursor.close();
        if (items.isEmpty()) {
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setIcon(R.mipmap.ic_launcher);
            alertDialog.setTitle("Alert");
            alertDialog.setCancelable(false);
            alertDialog.setMessage("NO RANDOM EXERCISES AVAILABLE.\n\nContact Your Teacher");
            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    startActivity(new Intent(MY_LIST2_RANDOM.this, MY_LIST2.class));
                }
            });
            alertDialog.show();
        } else {
            adapter = new WorkListAdapter3(items, this);
            recyclerView.setAdapter(adapter);
        }
        return items.size();
    }
}
