/*
 * Activity that lists the stored quiz questions for the topic saved in shared preferences, lets
 * the user search them, and opens an add screen picked by a stored mode value. onCreate opens or
 * creates a SQLite file, makes sure the quizzz table exists, counts and loads the rows whose title
 * matches TOPIC into items, and binds them to the RecyclerView through QuestionListAdapter.
 * Submitting a search calls filter, which hands the adapter a subset of items. The database handle
 * stays open for the activity's lifetime and is closed in onDestroy.
 */
package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ActivityStack;
import app.ui.DateFormatUtils;
import app.ui.LayoutHelper;
import app.ui.QuestionListAdapter;
import app.ui.QuizItem;
import app.ui2.StoragePathHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import zw.co.gotronicsafrica.studsys66666.R;

public class EDIT_LIST extends AppCompatActivity {

    public static final int initialIndex = 0;

    /**
     * Opened in onCreate and closed in onDestroy; between those calls it is the one handle this
     * activity uses.
     */
    public SQLiteDatabase database;
    public int questionCount;
    /**
     * Holds every row loaded for the topic; filter always scans this full list, so a search never
     * narrows an earlier search's result.
     */
    public List<QuizItem> items;
    public RecyclerView recyclerView;
    /**
     * Stays null when the topic has no rows; filter only touches it when something matches, which
     * needs at least one item, so that case never dereferences it.
     */
    public QuestionListAdapter mAdapter;
    public Date timestamp = new Date();

    public EDIT_LIST() {
        // runs the activity's date patterns over the creation time; the formatted text is not kept
        DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"), timestamp, "dd/MM/yyyy_HH:mm"), timestamp,
                "yyyy-MM-dd"), timestamp, "ddMMHHmmss").format(timestamp);
    }

    @SuppressLint("GestureBackNavigation")
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so this activity stays on the stack under the newly
        // started MY_LIST.
        SessionCleaner.clear();
        Intent back = new Intent(EDIT_LIST.this, MY_LIST.class);
        startActivity(back); // taking back to mylistActivity
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        setContentView(R.layout.edit_list);

        Button b1 = findViewById(R.id.add);

        recyclerView = this.findViewById(R.id.list);
        // The returned list is the one the adapter is later built on, so rows added to it are what
        // the RecyclerView shows.
        items = LayoutHelper.setupLinearLayout(1, false, recyclerView);
        // Registers this activity in the shared ActivityStack list.
        ActivityStack.getInstance().activities.add(this);


        // Runtime permissions exist only from API 23, hence the check above LOLLIPOP_MR1; only the
        // storage write permission is tested, and if it is missing all seven are requested
        // together under code 101.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA",
                                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO",
                                "android.permission.CALL_PHONE", "android.permission.VIBRATE", "android.permission.SEND_SMS"}, 101);
            }
        }
        b1.setOnClickListener(new View.OnClickListener() {

            @Override
            @SuppressLint("ResourceType")
            public void onClick(View v) {

                SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                String EXE = prefs.getString("EXE", "nothing");


                // Each stored EXE value starts its own settings screen; any other value, including
                // the default "nothing", leaves the click with no effect.
                if (EXE.equals("1")) {

                    Intent Q = new Intent(EDIT_LIST.this, MULTIPLE_CHOICE_BY_1_SETTINGS1.class);
                    startActivity(Q);
                } else if (EXE.equals("2")) {

                    Intent Q = new Intent(EDIT_LIST.this, MULTIPLE_CHOICE_BY_2_SETTINGS2.class);
                    startActivity(Q);
                } else if (EXE.equals("3")) {

                    Intent Q = new Intent(EDIT_LIST.this, MULTIPLE_CHOICE_BY_3_SETTINGS3.class);
                    startActivity(Q);
                } else if (EXE.equals("4")) {

                    Intent Q = new Intent(EDIT_LIST.this, MULTIPLE_CHOICE_BY_4_SETTINGS4.class);
                    startActivity(Q);
                } else if (EXE.equals("7")) {

                    Intent Q = new Intent(EDIT_LIST.this, MULTIPLE_CHOICE_BY_NOTES_SETTINGS7.class);
                    startActivity(Q);
                } else if (EXE.equals("88")) {

                    Intent Q = new Intent(EDIT_LIST.this, MULTIPLE_CHOICE_BY_2_PICTURES_SAVE.class);
                    startActivity(Q);
                } else if (EXE.equals("888")) {

                    Intent Q = new Intent(EDIT_LIST.this, MULTIPLE_CHOICE_BY_MISSING_SETTINGS2.class);
                    startActivity(Q);
                }
            }
        });

        File file;
        // From Android 10 the file lives in the app-specific external directory; on older versions
        // the path comes from StoragePathHelper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            file = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
        } else {
            file = new File(StoragePathHelper.buildPath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db"));
        }
        database = SQLiteDatabase.openOrCreateDatabase(file, null);
        database.disableWriteAheadLogging();

        // Column order matters: the loader reads columns 0 to 7 by position from SELECT *, so
        // title through picture must stay in this order for QuizItem.
        String quizzzqry = "CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);";
        database.execSQL(quizzzqry);
        SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        final String TOPIC = prefs.getString("TOPIC", "nothing");
        // With 5 rows under the topic the title reads "5 PARAGRAPHS | QUESTIONS"; with none it is
        // replaced below by "0 LEARNING ACTIVITIES".
        questionCount = (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz where title=?", new String[]{TOPIC});
        getSupportActionBar().setTitle(questionCount + " PARAGRAPHS | QUESTIONS");
        Cursor cc = database.rawQuery("SELECT * FROM quizzz where title=?", new String[]{TOPIC});
        // The adapter is attached only when rows exist, so an empty topic leaves the RecyclerView
        // without one.
        if (cc.getCount() == 0) {
            getSupportActionBar().setTitle("0 LEARNING ACTIVITIES");

        } else {
            while (cc.moveToNext()) {

                QuizItem item = new QuizItem(cc.getString(0),
                        cc.getString(1), cc.getString(2), cc.getString(3),
                        cc.getString(4), cc.getString(5), cc.getString(6), cc.getString(7));
                items.add(item);
            }
            mAdapter = new QuestionListAdapter(items, EDIT_LIST.this);
            recyclerView.setAdapter(mAdapter);


        }
        // Closed after the loop because each row has already been copied into a QuizItem.
        cc.close();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu2, menu);
        MenuItem myActionMenuItem = menu.findItem(R.id.actionSearch);
        SearchView searchView = (SearchView) myActionMenuItem.getActionView();

        // Only submitting a query filters; text changes return false without filtering, so
        // clearing the box does not restore the full list.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                filter(query);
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
     * Matches are case-insensitive substrings of the question text: "Photo" matches "What is
     * photosynthesis?". When nothing matches, a toast is shown and the adapter keeps its current
     * list.
     */
    private void filter(String text) {
        int i;
        ArrayList<QuizItem> arrlist = new ArrayList<>();
        List<QuizItem> items = this.items;
        int size = items.size();
        for (i = 0; i < size; i++) {
            if (items.get(i).question.toLowerCase().contains(text.toLowerCase())) {
                arrlist.add(items.get(i));
            }
        }
        if (arrlist.isEmpty()) {
            Toast.makeText(this, "No Data Found..", Toast.LENGTH_SHORT).show();
        } else {
            QuestionListAdapter c = mAdapter;
            // The adapter's list is swapped directly, so notifyDataSetChanged is needed for the
            // RecyclerView to redraw.
            c.items = arrlist;
            c.notifyDataSetChanged();
        }

    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Guards the case where onCreate did not reach the open call.
        if (database != null) {
            database.close();
        }
        super.onDestroy();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case 101: {
                // An empty result array, as when the request is interrupted, is treated as denied.
                int z = grantResults.length > 0 ? grantResults[0] : PackageManager.PERMISSION_DENIED;
                break;
            }
            default:
                // Any code other than 101 is passed on to the superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }
}
