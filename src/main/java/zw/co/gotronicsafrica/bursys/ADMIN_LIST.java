/*
 * Shows every row of the scores table as a list of Assignment items, newest date first, with a
 * search box that filters by title. onCreate asks for permissions when storage writing isn't
 * granted. It then opens or creates the database at the version-dependent work2.db path, makes
 * sure both tables exist and fills students from a query, and the adapter shows that list. The
 * search listener filters the same students list and swaps the adapter's results.
 * awaitingPermission links onCreate, onPause and onRequestPermissionsResult: while a prompt is up,
 * a pause leaves the screen open; otherwise any pause finishes the screen, and onDestroy closes
 * the database.
 */
package zw.co.gotronicsafrica.bursys;

import android.Manifest.permission;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ActivityStack;
import app.ui.Assignment;
import app.ui.DateFormatUtils;
import app.ui.LayoutHelper;
import app.ui.ResultsAdapter;
import app.ui2.StoragePathHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import zw.co.gotronicsafrica.studsys66666.R;

public class ADMIN_LIST extends AppCompatActivity {
    /**
     * Filled by the query in onCreate; search only reads it, so it keeps the full list.
     */
    public List<Assignment> students;
    /**
     * Stays null when the scores table has no rows, because it is made only after the query finds
     * some.
     */
    public ResultsAdapter adapter ;
    public static final int FIRST_INDEX=0;
    public SQLiteDatabase database;
    public RecyclerView recyclerView;
    public Date createdAt=new Date();
    /**
     * True only on Android 10 and above while the permission prompt is pending; the request result
     * clears it.
     */
    private boolean awaitingPermission;

    public ADMIN_LIST() {
        DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"), createdAt, "dd/MM/yyyy  HH:mm:ss"), createdAt, "yyyy-MM-dd"), createdAt, "ddMMHHmmss").format(createdAt);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.view_students444);


        Button x=findViewById(R.id.settingss);


        recyclerView = findViewById(R.id.list);
        students = LayoutHelper.setupLinearLayout(1, false, recyclerView);
        ActivityStack.getInstance().activities.add(this);
        // Runtime permissions apply from Android 6 (API 23), the first level above LOLLIPOP_MR1.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {

            // Only write access is checked, but when it is missing, all seven listed permissions
            // are requested together under code 101, the code onRequestPermissionsResult matches.
            int grant = ContextCompat.checkSelfPermission(ADMIN_LIST.this,
                    permission.WRITE_EXTERNAL_STORAGE);

            if (grant == PackageManager.PERMISSION_GRANTED) {


            } else {

                ActivityCompat.requestPermissions(
                        ADMIN_LIST.this,
                        new String[]{permission.WRITE_EXTERNAL_STORAGE, permission.CAMERA, permission.READ_EXTERNAL_STORAGE, permission.RECORD_AUDIO, permission.CALL_PHONE, permission.VIBRATE, permission.SEND_SMS},
                        101);
                // Below Android 10 the database is on shared storage, which can't be opened
                // without the permission: the prompt's pause closes the screen, as MY_WORK_ADMIN
                // does, and the user opens it again once it is granted. From Android 10 the list
                // is shown while the prompt is up.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    return;
                }
                awaitingPermission = true;

            }
        }

        x.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {
                Intent appSettings = new Intent(ADMIN_LIST.this, SETTINGS.class);

                startActivity(appSettings);

            }
        });
        File path;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            path = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
        }
        else {
            path = new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db"));

        }


        // Opens the file, or creates it if it is missing; this handle stays open until onDestroy.
        database=SQLiteDatabase.openOrCreateDatabase(path, null);

        // With write-ahead logging off, committed changes go into the main file instead of a
        // separate -wal file, so a plain copy of work2.db, such as the one BACKUP makes, holds
        // them.
        database.disableWriteAheadLogging();
        // IF NOT EXISTS makes reopening harmless; the column order name, level, subject, topic,
        // score, date gives the indexes 0 to 5 read below.
        database.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");



        SharedPreferences myApp1233333 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String dateHour =myApp1233333.getString("GRADE",  "nothing");
        String subject =myApp1233333.getString("NAME",  "nothing");


        getSupportActionBar().setTitle("STUDENT RESULTS");
        Cursor c = null;

        // date is a VARCHAR column, so rows are ordered as text: newest first holds only for date
        // formats that sort as text, such as yyyy-MM-dd.
        c = database
                .rawQuery(
                        "SELECT * FROM scores  order by date desc",null);
        // With no rows, no adapter is set and the list stays empty.
        if (c.getCount() == 0) {
            getSupportActionBar().setTitle("STUDENT RESULTS");
        }
        else {

            while (c.moveToNext()) {
                // Passes subject (2), score (4), date (5), name (0) and topic (3); level (1) isn't
                // used, and getString returns the INT score as text.
                Assignment assignment = new Assignment(c.getString(2),c.getString(4),c.getString(5),c.getString(0),c.getString(3));

                students.add(assignment);
            }
            adapter=new ResultsAdapter(students, this);
            recyclerView.setAdapter(adapter);
        }
        c.close();



    }

    /**
     * Matching is case-insensitive because both the title and the query are lower-cased.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu2, menu);
        MenuItem menuItem = menu.findItem(R.id.actionSearch);
        SearchView searchView = (SearchView) menuItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {

                ArrayList<Assignment> post = new ArrayList<>();
                for (Assignment model : students) {
                    String data = model.title.toLowerCase();
                    // An empty query matches every item, since every string contains "", so
                    // clearing the box restores the full list.
                    if (data.contains(query.toLowerCase())) {
                        post.add(model);
                    }
                }
                // When nothing matches, a toast is shown and the adapter keeps its previous
                // results.
                if (post.isEmpty()) {
                    Toast.makeText(ADMIN_LIST.this, "No Data Found..", Toast.LENGTH_SHORT).show();
                } else {
                    adapter.results = post;
                    adapter.notifyDataSetChanged();
                }
                // Returning false keeps the default SearchView handling.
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

        // Leaving the screen closes it, so coming back rebuilds the list from the database. The
        // permission prompt's pause doesn't.
        if (!awaitingPermission) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // database is null when onCreate returned early below Android 10 to ask for permissions,
        // so the null check is needed.
        if (database != null) {
            database.close();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int DEVICE_PERMISSION_CODE, String[] permissions, int[] grantResults) {
        switch (DEVICE_PERMISSION_CODE) {
            case 101: {
                // Clearing the flag means the next pause finishes the screen again, whatever the
                // user chose.
                awaitingPermission = false;
                int bsdl = grantResults.length > 0 ? grantResults[0] : PackageManager.PERMISSION_DENIED;
                break;
            }
            default:
                super.onRequestPermissionsResult(DEVICE_PERMISSION_CODE, permissions, grantResults);

        }
    }


}
