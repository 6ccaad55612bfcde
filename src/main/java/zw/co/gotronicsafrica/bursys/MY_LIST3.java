/*
 * Lists the score rows saved for the name held in the shared settings, newest date text first,
 * over a background image read from the theme table. All loading happens once in onCreate. It
 * requests permissions, opens or creates work2.db (in the app's external files folder from Android
 * 10, at the path StoragePathHelper builds before that) and makes sure the scores, quizzz3 and
 * theme tables exist. It then adds each matching row to the list backing the RecyclerView and
 * attaches a ResultsAdapter. The search box in onCreateOptionsMenu then swaps the adapter's rows
 * for a title-filtered copy of items, and the back key and three buttons lead to other screens or
 * a delayed report export.
 */
package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ActivityStack;
import app.ui.Assignment;
import app.ui.DateFormatUtils;
import app.ui.LayoutHelper;
import app.ui.PerformanceReportExporter;
import app.ui.ResultsAdapter;
import app.ui2.StoragePathHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import zw.co.gotronicsafrica.studsys66666.R;

public class MY_LIST3 extends AppCompatActivity {

    /**
     * Opened in onCreate before any query runs, and shared by the theme and scores reads.
     */
    public SQLiteDatabase database;
    public RecyclerView recyclerView;
    public ResultsAdapter adapter;

    /**
     * Holds every row read from scores; the search filter only reads it, so a later query always
     * searches the full set rather than the previous result.
     */
    public List<Assignment> items;

    public File file;
    public String label;

    public StringBuffer buffer;
    public Date date = new Date();
    /**
     * Fixed when the activity object is built, so it keeps that moment in "yyyy-MM-dd HH:mm:ss"
     * form however long the screen stays open.
     */
    public String dateText = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    public StringBuffer outputBuffer;

    /**
     * Index into grantResults, so only the first requested permission (WRITE_EXTERNAL_STORAGE)
     * decides which branch of onRequestPermissionsResult runs.
     */
    public static final int defaultPosition = 0;

    public MY_LIST3() {
        // date stamps formatted on creation; the results are not kept
        DateFormatUtils.formatDate(DateFormatUtils.formatDate(new SimpleDateFormat("dd/MM/yyyy  HH:mm:ss"), date, "yyyy-MM-dd"), date, "ddMMHHmmss").format(date);
    }

    /**
     * super is not called, so the key opens MY_LIST2_TEACHERS as a new activity and this screen is
     * not finished; it stays on the back stack beneath the new one.
     */
    @SuppressLint({"GestureBackNavigation", "MissingSuperCall"})
    @Override
    public void onBackPressed() {
        Intent I40 = new Intent(MY_LIST3.this, MY_LIST2_TEACHERS.class);
        startActivity(I40);
    }

    @SuppressLint({"StringFormatInvalid", "ResourceType"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_students333);
        recyclerView = findViewById(R.id.list);
        // Rows read from scores further down are added to the list this helper returns, which is
        // also the list the adapter is built on.
        items = LayoutHelper.setupLinearLayout(1, false, recyclerView);
        ActivityStack.getInstance().activities.add(this);
        // Runtime permissions exist only above API 22. Only WRITE_EXTERNAL_STORAGE is checked, but
        // if it is missing all seven are requested together under code 101. The request does not
        // wait for an answer, so onCreate goes straight on to open the database.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (ContextCompat.checkSelfPermission(MY_LIST3.this, "android.permission.WRITE_EXTERNAL_STORAGE"
            ) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(MY_LIST3.this, new String[]{
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.CAMERA",
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.RECORD_AUDIO",
                        "android.permission.CALL_PHONE",
                        "android.permission.VIBRATE",
                        "android.permission.SEND_SMS"
                }, 101);

            }
        }
        Button logAttBtn, settBtn, backup;

        logAttBtn = (Button) findViewById(R.id.btn1);
        settBtn = (Button) findViewById(R.id.settingss);
        backup = (Button) findViewById(R.id.backupp);

        logAttBtn.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {
                // Each tap posts a new exporter, so two quick taps run the export twice, each one
                // second after its own tap.
                int delay2 = 1000; // 1000 ms = 1 second

                // A Handler made with no Looper argument on the UI thread runs the exporter on the
                // main thread after the delay, with this activity passed as its context.
                new Handler().postDelayed(new PerformanceReportExporter(MY_LIST3.this), delay2);
            }
        });
        backup.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MY_LIST3.this, BACKUP.class);
                startActivity(intent);
            }
        });

        settBtn.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {
                Intent I3 = new Intent(MY_LIST3.this, SETTINGS.class);
                startActivity(I3);
            }
        });

        // From Android 10 the file sits in the app-specific external folder; earlier versions use
        // the shared-storage path, which relies on the storage permission requested above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            database = SQLiteDatabase.openOrCreateDatabase(new File(MY_LIST3.this.getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db"), null);

        } else {
            database = SQLiteDatabase.openOrCreateDatabase(new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db")), null);

        }


        // With write-ahead logging off, SQLite uses a rollback journal, so no -wal or -shm side
        // files appear next to work2.db.
        database.disableWriteAheadLogging();

        // The three CREATE IF NOT EXISTS statements let the queries below run on a brand-new file;
        // quizzz3 uses the same definition as in MY_WORK, and whichever screen runs first creates
        // it.
        database.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS theme(title VARCHAR,background VARCHAR,x VARCHAR);");


        RelativeLayout layout = (RelativeLayout) findViewById(R.id.back);
        // An empty theme table gives the bundled drawable. Otherwise each row's second column is
        // decoded as a Base64 image and set as the background, so with several rows the last one
        // read is what stays.
        Cursor cursor = database.rawQuery("SELECT * FROM theme", null);
        if (cursor.getCount() == 0) {
            layout.setBackgroundResource(R.drawable.back);
        } else {
            while (cursor.moveToNext()) {

                String img = cursor.getString(1);
                // Base64.decode throws IllegalArgumentException on malformed text, and
                // decodeByteArray returns null when the bytes are not a known image format.
                byte[] decodedString = Base64.decode(img, Base64.DEFAULT);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                BitmapDrawable ob = new BitmapDrawable(getResources(), decodedByte);
                layout.setBackground(ob);
            }
        }
        cursor.close();


        // Both keys fall back to "nothing", so with no saved name the query below matches only
        // rows whose name is literally "nothing".
        SharedPreferences pref = getSharedPreferences("MyApp_Settings00xbn", MY_LIST3.MODE_PRIVATE);
        String grade = pref.getString("GRADE", "nothing");
        String NAME = pref.getString("NAME", "nothing");

        ActionBar toolbarHost = getSupportActionBar();
        toolbarHost.setTitle("MY RESULTS");

        // date is VARCHAR, so "desc" orders the text; that matches time order only for
        // zero-padded, year-first strings such as those in "yyyy-MM-dd HH:mm:ss" form.
        String sql = "SELECT * FROM scores where name=? " + " order by date desc";
        Cursor results = database.rawQuery(sql, new String[]{NAME});
        // With no rows no adapter is created, but items then stays empty, so the search filter
        // always takes its toast branch and never reaches the adapter.
        if (results.getCount() == 0) {
            toolbarHost.setTitle("MY RESULTS");

        } else {
            while (results.moveToNext()) {
                // Constructor order is subject (2), score (4), date (5), level (1), topic (3);
                // name (0) is left out because every row returned has the queried name.
                Assignment k1 = new Assignment(
                        results.getString(2),
                        results.getString(4),
                        results.getString(5),
                        results.getString(1),
                        results.getString(3));
                items.add(k1);

            }

            adapter = new ResultsAdapter(items, MY_LIST3.this);

            recyclerView.setAdapter(adapter);


        }
        results.close();

    }

    @Override
    public void onPause() {
        super.onPause();
    }//close onPause

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu2, menu);

        MenuItem item = menu.findItem(R.id.actionSearch);
        SearchView searchView = (SearchView) item.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {

                // Matching is a case-insensitive substring test on title. An empty query matches
                // every row, so clearing the box restores the full list, while a query matching
                // nothing only shows a toast and leaves the current rows on screen.
                ArrayList<Assignment> filtered = new ArrayList<>();
                // looping through existing elements
                for (Assignment s : items) {
                    // adding if match found
                    if (s.title.toLowerCase().contains(newText.toLowerCase())) {
                        filtered.add(s);
                    }
                }
                if (filtered.isEmpty()) {
                    Toast.makeText(MY_LIST3.this, "No Data Found..", Toast.LENGTH_SHORT).show();
                } else {
                    // Only the adapter's list reference is replaced; items keeps all rows, so the
                    // next keystroke filters from the full set again.
                    adapter.results = filtered;

                    adapter.notifyDataSetChanged();
                }
                // Returning false leaves SearchView to carry out its default handling of the text
                // change.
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Only code 101 is handled here, and both of its branches are empty, so the answer changes
        // nothing on this screen; other codes go to the superclass.
        switch (requestCode) {

            case 101:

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
