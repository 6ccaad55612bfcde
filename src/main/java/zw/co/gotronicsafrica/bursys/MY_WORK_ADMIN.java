/*
 * Shows the quiz items stored for one topic and name in a SQLite file on external storage, as a
 * list with a title search. onCreate may ask for storage and other permissions, then opens or
 * creates the database, ensures the quizzz3 table exists, reads TOPIC_NAME and NAMEX from shared
 * preferences and loads the matching rows into workList for the adapter to display. search swaps
 * the adapter's items for a filtered copy of workList. awaitingPermission ties onCreate,
 * onRequestPermissionsResult and onPause together so the permission prompt doesn't close the
 * screen, and onDestroy closes the database.
 */
package zw.co.gotronicsafrica.bursys;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.widget.Toast;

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

public class MY_WORK_ADMIN extends AppCompatActivity {
    public QuestionAdapter adapter;
    public List<QuizItem> workList;
    public static final int INITIAL_VALUE = 0;
    public SQLiteDatabase database;
    public Date date = new Date();
    public RecyclerView recyclerView;
    /**
     * Set only when the prompt is shown on Android 10 or later, and cleared when the answer to
     * request 101 arrives, so onPause can tell that pause apart from any other.
     */
    private boolean awaitingPermission;

    public MY_WORK_ADMIN() {
        DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"), date, "dd/MM/yyyy_HH:mm"), date, "yyyy-MM-dd"),
                date, "ddMMHHmmss").format(date);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_work);

        recyclerView = findViewById(R.id.list);
        // This list is the one later filled from the database and filtered by search.
        workList = LayoutHelper.setupLinearLayout(1, false, recyclerView);
        ActivityStack.getInstance().activities.add(this);

        // Runtime permissions only exist above API 22, so older versions go straight to opening
        // the database.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            int hasWriteStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            /* check if the permission have already been granted*/
            if (!(hasWriteStoragePermission == PackageManager.PERMISSION_GRANTED)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CALL_PHONE, Manifest.permission.VIBRATE, Manifest.permission.SEND_SMS
                }, 101);
                // Below Android 10 onCreate ends here, with no database opened and no rows loaded,
                // and awaitingPermission stays false.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    return;
                }
                // From Android 10 the answers are listed while the prompt is up, so its pause
                // doesn't close the screen.
                awaitingPermission = true;
            }
        }
        String backupPath229 = "/TEACHER STUDSYS+ Database/work2.db";
        // From Android 10 the file sits in the app's external files directory, and earlier under
        // the path built by StoragePathHelper, with the same relative part in both cases, e.g.
        // <external files dir>/TEACHER STUDSYS+ Database/work2.db.
        File dbFile = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ?
                new File(getApplicationContext().getExternalFilesDir(null) + backupPath229) :
                new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), backupPath229));

        // The connection stays open for the life of the screen and is closed in onDestroy.
        database = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
        // Turns off write-ahead logging, so changes go straight into work2.db rather than a
        // separate -wal file.
        database.disableWriteAheadLogging();
        // Column positions are 0 title, 1 question, 2 to 5 opt1 to opt4, 6 correct, 7 picture, 8
        // answered, 9 mark_image, 10 name, and the loop below reads by these positions.
        this.database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");

        SharedPreferences checkMob = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        String TOPIC_NAME = checkMob.getString("TOPIC_NAME", "nothing");
        String NAMEX = checkMob.getString("NAMEX", "nothing");
        getSupportActionBar().setTitle(NAMEX);

        // Only rows whose title equals the stored topic and whose name equals NAMEX are shown, and
        // both values are bound as arguments.
        String Myquery = "SELECT * FROM quizzz3 where title=? and name=?";
        Cursor cursor = this.database.rawQuery(Myquery, new String[]{TOPIC_NAME, NAMEX});
        // With no rows the title becomes a zero count and no adapter is attached.
        if (cursor.getCount() == 0) {
            getSupportActionBar().setTitle("0 LEARNING ACTIVITIES");
        } else {
            while (cursor.moveToNext()) {
                String data1 = cursor.getString(0);
                String data2 = cursor.getString(1);
                String data3 = cursor.getString(2);
                String data4 = cursor.getString(3);
                String data5 = cursor.getString(4);
                String data6 = cursor.getString(5);
                String data7 = cursor.getString(6);
                String data8 = cursor.getString(7);
                // Columns 9 and 8 are passed in swapped order, mark_image before answered, and
                // column 10 is not read.
                String data9 = cursor.getString(9);
                String data10 = cursor.getString(8);

                QuizItem workItem = new QuizItem(data1, data2, data3, data4, data5, data6, data7, data8, data9, data10);
                workList.add(workItem);
            }
            adapter = new QuestionAdapter(workList, this);
            recyclerView.setAdapter(adapter);
        }
        // The cursor is closed whether or not any rows were found.
        cursor.close();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu2, menu);
        // Only a submitted query filters the list, and typing changes nothing; returning false
        // from submit lets the SearchView also run its default action.
        SearchView searchView = (SearchView) menu.findItem(R.id.actionSearch).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                search(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        return true;
    }

    /**
     * Matches the query against titles as a case-insensitive substring, e.g. "alg" keeps "Algebra
     * 1". Each search starts from the full workList, so it isn't narrowed by the last one, and
     * when nothing matches the shown list stays as it was.
     */
    private void search(String query) {
        ArrayList<QuizItem> filteredList = new ArrayList<>();
        for (QuizItem workItem : workList) {
            if (workItem.title.toLowerCase().contains(query.toLowerCase())) {
                filteredList.add(workItem);
            }
        }
        if (filteredList.isEmpty()) {
            Toast.makeText(this, "No Data Found..", Toast.LENGTH_SHORT).show();
        } else {
            adapter.items = filteredList;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request 101 from onCreate is handled here, and other codes go to the superclass.
        switch (requestCode) {
            case 101:
                // The answer has arrived, so any later pause finishes the screen again.
                awaitingPermission = false;
                if (grantResults.length > 0 && grantResults[0] == 0) {
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any pause other than the permission prompt closes this screen, so coming back to it
        // rebuilds it through onCreate.
        if (!awaitingPermission) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // database is still null if onCreate returned before opening it.
        if (database != null) {
            database.close();
        }
        super.onDestroy();
    }
}
