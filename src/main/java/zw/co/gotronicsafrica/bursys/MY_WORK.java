/*
 * Lists the quizzz3 questions in work2.db whose title equals the topic saved as TOPIC_NAME, under
 * an action bar titled with the saved NAMEX value. onCreate requests permissions, opens the
 * database by the same location rules as MY_LIST3 and loads matching rows into a QuestionAdapter.
 * awaitingPermission links onCreate, onPause and onRequestPermissionsResult, so the screen
 * finishes on every pause except the one caused by its own permission prompt. onDestroy closes the
 * database when one was opened, and the search box narrows rows by title.
 */
package zw.co.gotronicsafrica.bursys;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ActivityStack;
import app.ui.DateFormatUtils;
import app.ui.LayoutHelper;
import app.ui.QuestionAdapter;
import app.ui.QuizItem;
import app.ui2.StoragePathHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import zw.co.gotronicsafrica.studsys66666.R;

public class MY_WORK extends AppCompatActivity {


    public SQLiteDatabase database;
    public RecyclerView recyclerView;
    public QuestionAdapter adapter;
    public List<QuizItem> items;
    /**
     * True only from a permission request made on Android 10 or later until the code-101 result
     * arrives.
     */
    private boolean awaitingPermission;


    public Date date = new Date();

    public static final int defaultPosition = 0;

    public MY_WORK() {
        // date stamps formatted on creation; the results are not kept
        DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"), date, "dd/MM/yyyy_HH:mm"), date,
                "yyyy-MM-dd"), date, "ddMMHHmmss").format(date);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_work);
        recyclerView = findViewById(R.id.list);
        items = LayoutHelper.setupLinearLayout(1, false, recyclerView);
        ActivityStack.getInstance().activities.add(this);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (ContextCompat.checkSelfPermission(MY_WORK.this, "android.permission.WRITE_EXTERNAL_STORAGE"
            ) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(MY_WORK.this, new String[]{
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.CAMERA",
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.RECORD_AUDIO",
                        "android.permission.CALL_PHONE",
                        "android.permission.VIBRATE",
                        "android.permission.SEND_SMS"
                }, 101);
                // Below Android 10, with the permission missing, onCreate stops here, so no
                // database is opened and nothing is listed; awaitingPermission stays false.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    return;
                }
                // From Android 10 the questions are listed while the prompt is up, so its pause
                // doesn't close the screen.
                awaitingPermission = true;
            }
        }
        // This is the same path MY_LIST3 uses, so both screens read and write one work2.db.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            database = SQLiteDatabase.openOrCreateDatabase(new File(MY_WORK.this.getApplicationContext().getExternalFilesDir(null)+"/TEACHER STUDSYS+ Database/work2.db"), null);

        }else{
            database = SQLiteDatabase.openOrCreateDatabase(new File(StoragePathHelper.appendToStoragePath(new StringBuilder(),"/TEACHER STUDSYS+ Database/work2.db")),null);
        }


        // Turning off write-ahead logging leaves SQLite on a rollback journal, with no -wal or
        // -shm side files beside work2.db.
        database.disableWriteAheadLogging();
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");

        SharedPreferences pref = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        // Both keys fall back to "nothing", so with no saved topic only rows titled "nothing"
        // match and the action bar reads "nothing".
        String topic = pref.getString("TOPIC_NAME", "nothing");
        String category = pref.getString("NAMEX", "nothing");


        ActionBar toolbarHost = getSupportActionBar();
        toolbarHost.setTitle(category);

        // The topic is bound as a query argument, so quotes in it cannot change the SQL.
        Cursor cursor = database.rawQuery("SELECT * FROM quizzz3 where title=?", new String[]{topic});
        if (cursor.getCount() == 0) {
            // With no matches no adapter is created; items stays empty, so the search filter never
            // reaches the null adapter.
            toolbarHost.setTitle("0 LEARNING ACTIVITIES");
        } else {
            while (cursor.moveToNext()) {

                // Columns 0 to 7 go in table order, then mark_image (9) before answered (8); name
                // (10) is not passed.
                QuizItem k1 = new QuizItem(
                        cursor.getString(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getString(4),
                        cursor.getString(5),
                        cursor.getString(6),
                        cursor.getString(7),
                        cursor.getString(9),
                        cursor.getString(8));

                items.add(k1);

            }

            adapter = new QuestionAdapter(items, MY_WORK.this);
            recyclerView.setAdapter(adapter);

        }
        cursor.close();


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu2, menu);

        MenuItem item = menu.findItem(R.id.actionSearch);
        SearchView searchView = (SearchView) item.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // Every loaded row has the same title, the bound topic, so each query keeps either
                // all rows or none. With topic "Fractions", typing "frac" keeps all of them and
                // "xyz" keeps none, which shows the toast and leaves the list as it was.
                ArrayList<QuizItem> filtered = new ArrayList<>();
                // looping through existing elements
                for (QuizItem s : items) {
                    // adding if match found
                    if (s.title.toLowerCase().contains(newText.toLowerCase())) {
                        filtered.add(s);
                    }
                }
                if (filtered.isEmpty()) {
                    Toast.makeText(MY_WORK.this, "No Data Found..", Toast.LENGTH_SHORT).show();
                } else {
                    // Only the adapter's list is replaced; items still holds all rows for the next
                    // query.
                    adapter.items = filtered;

                    adapter.notifyDataSetChanged();
                }
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });

        return true;

    }

    @Override
    public void onPause() {
        super.onPause();
        // Finishing on every pause but the permission prompt's means the screen is gone once
        // anything else covers it. Anything started from here returns past it, and opening it
        // again reloads from the database.
        if (!awaitingPermission) {
            finish();
        }
    }//close onPause

    @Override
    protected void onDestroy() {
        // database is still null when onCreate returned early before opening it.
        if (database != null) {
            database.close();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {

            case 101:
                // Cleared before the results are read, so every later pause finishes the screen
                // again; any other request code goes to the superclass.
                awaitingPermission = false;

                if (grantResults.length > 0) {
                    if (grantResults[defaultPosition] == PackageManager.PERMISSION_GRANTED) {
                        // permission is granted, you can perform your operation here

                    } else {
                        // permission is denied, you can ask for permission again, if you want

                    }

                }
                return;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

}
