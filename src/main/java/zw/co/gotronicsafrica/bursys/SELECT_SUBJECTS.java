/*
 * Shows the subjects stored in the subjects2 table of an on-device SQLite file, lets the user
 * filter them by text and add new ones, and opens the teacher list screen. onCreate asks for
 * runtime permissions, opens the database and creates its tables. It then either seeds a default
 * subject set and restarts itself, or loads the rows whose topic is '0' into the list and the
 * adapter. Search narrows only the adapter's items, and adding a subject inserts a row and
 * restarts the screen so that onCreate reloads it. onPause finishes the screen on every departure
 * except a pending permission prompt, and onDestroy closes the database.
 */
package zw.co.gotronicsafrica.bursys;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ActivityStack;
import app.ui.LayoutHelper;
import app.ui.Assignment;
import app.ui.DateFormatUtils;
import app.ui.SubjectListAdapter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * A new instance is built on every visit, because onPause finishes the old one. No state carries
 * over between visits except what is written to the database.
 */
public class SELECT_SUBJECTS extends AppCompatActivity {
    public RecyclerView recyclerView;

    // code for list

    public List<Assignment> subjectList;

    /**
     * Created only in the branch that loads existing rows, once the list is full. The search
     * listener later swaps the list of items it shows.
     */
    public SubjectListAdapter adapter;
    public static final int ZERO_POSITION = 0;

    public Date currentDate = new Date();
    /**
     * Opened in onCreate unless the early return for the permission prompt below Android 10
     * happens first.
     */
    public SQLiteDatabase database;
    /**
     * True from a permission request on Android 10 and up until its result arrives. While it is
     * set, onPause keeps the screen alive instead of finishing it.
     */
    private boolean awaitingPermission;

    public SELECT_SUBJECTS() {
        DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"), currentDate, "dd/MM/yyyy  HH:mm:ss"), currentDate,
                "yyyy-MM-dd"), currentDate, "ddMMHHmmss").format(currentDate);
    }

    /**
     * The default back behaviour: the screen closes.
     */
    @Override
    @SuppressLint("GestureBackNavigation")
    public void onBackPressed() {

        super.onBackPressed();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_areas2);


        // code for list
        recyclerView =  findViewById(R.id.list);
        // The returned list is the backing store that the loop below fills and the adapter shows.
        // Search always filters from this list and never changes it, so it keeps every loaded
        // subject.
        subjectList = LayoutHelper.setupLinearLayout(1, false, recyclerView);
        ActivityStack.getInstance().activities.add(this);

        // Runtime permissions exist from API 23 (Android 6). Older versions grant them at install,
        // so this whole block is skipped there.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1){
            // Only the write-storage permission is checked. If it is already granted, the other
            // entries in the array are not requested here.
            if (ContextCompat.checkSelfPermission(SELECT_SUBJECTS.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.RECORD_AUDIO,Manifest.permission.CALL_PHONE,Manifest.permission.VIBRATE,Manifest.permission.SEND_SMS};
                // Request code 101 is matched in onRequestPermissionsResult. The call returns at
                // once; the system dialog appears afterwards and pauses this screen.
                ActivityCompat.requestPermissions(SELECT_SUBJECTS.this, permissions, 101);
                // Below Android 10 the database needs the permission: the prompt's pause closes the screen.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    return;
                }
                // On Android 10 and up the database sits in the app's own external folder, which
                // needs no storage permission. Setup therefore goes on while the prompt is shown.
                awaitingPermission = true;
            }
        }

        final Button btn1 = (Button) findViewById(R.id.btn1);
        // The teacher list opens on top of this screen, and the pause that follows finishes this
        // screen. Back from the teacher list therefore does not return here.
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("ResourceType")
            public void onClick(View view) {

                Intent i = new Intent (SELECT_SUBJECTS.this, MY_LIST2_TEACHERS.class);
                startActivity(i );

            }
        });

        // DATABASE ON PHONE MEMORY
        String path;
        // Android 10 and up use the app-specific external directory. Earlier versions use a folder
        // at the root of shared external storage, which depends on the storage permission
        // requested above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            path = getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db";
            database = SQLiteDatabase.openOrCreateDatabase(new File(path), null);
        } else {
            path = Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/work2.db";
            database = SQLiteDatabase.openOrCreateDatabase(new File(path), null);
        }
        // USE THE ROLLBACK JOURNAL INSTEAD OF WRITE-AHEAD LOGGING
        database.disableWriteAheadLogging();
        // Of the tables created here, this screen reads and writes only subjects2; the others are
        // only ensured to exist.
        database.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS subjects(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS topics(name VARCHAR,date VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS grade(teacher VARCHAR,grade VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS subjects2(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS theme(title VARCHAR,background VARCHAR);");


        //check user information
        SharedPreferences sharedPreferences = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String grade = sharedPreferences.getString("GRADE", "nothing");
        String name = sharedPreferences.getString("NAME", "nothing");

        getSupportActionBar().setTitle("SELECT SUBJECTS");
        // Rows with topic '0' are the subject entries. The seed inserts and the Save dialog both
        // write topic '0', so every row this screen adds matches the query.
        Cursor cursor4 = database.rawQuery("SELECT * FROM subjects2 where topic='0'",null);
        // Seed the default subjects on first run, then reopen this screen
        if(cursor4.getCount()==0){
            // The seed runs whenever no topic '0' row exists, not only on a first install; rows
            // with other topics do not count. Each row stores the subject name in name and the
            // icon file name in level, with '0' in subject, topic, score and date.
            database.execSQL("INSERT INTO subjects2 VALUES('ENGLISH','green_books.png','0','0','0','0');");
            database.execSQL("INSERT INTO subjects2 VALUES('MATHEMATICS','green_books.png','0','0','0','0');");
            database.execSQL("INSERT INTO subjects2 VALUES('SOCIAL STUDIES','green_books.png','0','0','0','0');");
            database.execSQL("INSERT INTO subjects2 VALUES('HERITAGE STUDIES','green_books.png','0','0','0','0');");
            database.execSQL("INSERT INTO subjects2 VALUES('INTERGRATED SCIENCE','green_books.png','0','0','0','0');");
            database.execSQL("INSERT INTO subjects2 VALUES('BIOLOGY','green_books.png','0','0','0','0');");
            database.execSQL("INSERT INTO subjects2 VALUES('PHYSICS','green_books.png','0','0','0','0');");
            database.execSQL("INSERT INTO subjects2 VALUES('AGRICULTURE','green_books.png','0','0','0','0');");
            database.execSQL("INSERT INTO subjects2 VALUES('PHYSICAL EDUCATION','green_books.png','0','0','0','0');");
            database.execSQL("INSERT INTO subjects2 VALUES('ICT','green_books.png','0','0','0','0');");
            database.execSQL("INSERT INTO subjects2 VALUES('SOCIAL SCIENCE','green_books.png','0','0','0','0');");
            database.execSQL("INSERT INTO subjects2 VALUES('LANGUAGE ARTS','green_books.png','0','0','0','0');");
            database.execSQL("INSERT INTO subjects2 VALUES('GEOGRAPHY','green_books.png','0','0','0','0');");
            database.execSQL("INSERT INTO subjects2 VALUES('HISTORY','green_books.png','0','0','0','0');");
            database.execSQL("INSERT INTO subjects2 VALUES('SCIENCE AND TECHNOLOGY','green_books.png','0','0','0','0');");
            database.execSQL("INSERT INTO subjects2 VALUES('MASS DISPLAYS','green_books.png','0','0','0','0');");
            database.execSQL("INSERT INTO subjects2 VALUES('FRENCH','green_books.png','0','0','0','0');");
            database.execSQL("INSERT INTO subjects2 VALUES('ISINDEBELE','green_books.png','0','0','0','0');");
            database.execSQL("INSERT INTO subjects2 VALUES('CHISHONA','green_books.png','0','0','0','0');");
            database.execSQL("INSERT INTO subjects2 VALUES('CHEMISTRY','green_books.png','0','0','0','0');");
            database.execSQL("INSERT INTO subjects2 VALUES('ACCOUNTING','green_books.png','0','0','0','0');");
            database.execSQL("INSERT INTO subjects2 VALUES('AGRICULTURE ENGINEERING','green_books.png','0','0','0','0');");
            database.execSQL("INSERT INTO subjects2 VALUES('JUNIOR SCIENCE AND TECH','green_books.png','0','0','0','0');");
            database.execSQL("INSERT INTO subjects2 VALUES('VISUAL AND PERFOMANCE ARTS','green_books.png','0','0','0','0');");
            database.execSQL("INSERT INTO subjects2 VALUES('INDEGIOUS LANGUAGES','green_books.png','0','0','0','0');");
            database.execSQL("INSERT INTO subjects2 VALUES('SCIENCE','green_books.png','0','0','0','0');");
            database.execSQL("INSERT INTO subjects2 VALUES('COMBINED SCIENCE','green_books.png','0','0','0','0');");
            database.execSQL("INSERT INTO subjects2 VALUES('COMMERCE','green_books.png','0','0','0','0');");
            database.execSQL("INSERT INTO subjects2 VALUES('PHYSICAL EDUCATION AND ARTS','green_books.png','0','0','0','0');");
            database.execSQL("INSERT INTO subjects2 VALUES('MUSIC','green_books.png','0','0','0','0');");
            database.execSQL("INSERT INTO subjects2 VALUES('ART','green_books.png','0','0','0','0');");
            database.execSQL("INSERT INTO subjects2 VALUES('COMPUTER SCIENCE','green_books.png','0','0','0','0');");
            database.execSQL("INSERT INTO subjects2 VALUES('ENGLISH LITERATURE','green_books.png','0','0','0','0');");
            database.execSQL("INSERT INTO subjects2 VALUES('ECONOMICS','green_books.png','0','0','0','0');");
            database.execSQL("INSERT INTO subjects2 VALUES('BUSINESS STUDIES','green_books.png','0','0','0','0');");
            database.execSQL("INSERT INTO subjects2 VALUES('CHINESE','green_books.png','0','0','0','0');");
            database.execSQL("INSERT INTO subjects2 VALUES('DESIGN AND TECHNOLOGY','green_books.png','0','0','0','0');");
            database.execSQL("INSERT INTO subjects2 VALUES('SOCIOLOGY','green_books.png','0','0','0','0');");
            database.execSQL("INSERT INTO subjects2 VALUES('SPANISH','green_books.png','0','0','0','0');");

            database.execSQL("INSERT INTO subjects2 VALUES('ART AND DESIGN','green_books.png','0','0','0','0');");
            database.execSQL("INSERT INTO subjects2 VALUES('STATISTICS','green_books.png','0','0','0','0');");
            database.execSQL("INSERT INTO subjects2 VALUES('CREATIVE ARTS','green_books.png','0','0','0','0');");
            database.execSQL("INSERT INTO subjects2 VALUES('IT','green_books.png','0','0','0','0');");
            database.execSQL("INSERT INTO subjects2 VALUES('GRAPHIC DESIGN','green_books.png','0','0','0','0');");
            database.execSQL("INSERT INTO subjects2 VALUES('ART HISTORY','green_books.png','0','0','0','0');");
            database.execSQL("INSERT INTO subjects2 VALUES('CLASSICAL STUDIES','green_books.png','0','0','0','0');");
            database.execSQL("INSERT INTO subjects2 VALUES('COMPUTING AND IT','green_books.png','0','0','0','0');");
            database.execSQL("INSERT INTO subjects2 VALUES('COUNSELLING','green_books.png','0','0','0','0');");
            database.execSQL("INSERT INTO subjects2 VALUES('CRIMINOLOGY','green_books.png','0','0','0','0');");
            database.execSQL("INSERT INTO subjects2 VALUES('DRAWING','green_books.png','0','0','0','0');");
            database.execSQL("INSERT INTO subjects2 VALUES('MARKETING','green_books.png','0','0','0','0');");
            database.execSQL("INSERT INTO subjects2 VALUES('MENTAL HEALTH','green_books.png','0','0','0','0');");

            database.execSQL("INSERT INTO subjects2 VALUES('CREATIVE AND TECHNOLOGY','green_books.png','0','0','0','0');");
            database.execSQL("INSERT INTO subjects2 VALUES('BUILDING TECHNOLOGY AND DESIGN','green_books.png','0','0','0','0');");

            database.execSQL("INSERT INTO subjects2 VALUES('BUILDING ENTERPRISE SKILLS','green_books.png','0','0','0','0');");
            database.execSQL("INSERT INTO subjects2 VALUES('METAL TECHNOLOGY AND DESIGN','green_books.png','0','0','0','0');");
            database.execSQL("INSERT INTO subjects2 VALUES('ELETRICAL ENGINEERING','green_books.png','0','0','0','0');");
            database.execSQL("INSERT INTO subjects2 VALUES('ENGLISH LANGUAGE','green_books.png','0','0','0','0');");
            database.execSQL("INSERT INTO subjects2 VALUES('ENVIRONMENTAL SCIENCE','green_books.png','0','0','0','0');");
            database.execSQL("INSERT INTO subjects2 VALUES('DRAMA','green_books.png','0','0','0','0');");
            database.execSQL("INSERT INTO subjects2 VALUES('MATHS AND SCIENCE','green_books.png','0','0','0','0');");
            // The seeding pass does not fill the list or set an adapter. A fresh instance of this
            // screen reads the new rows instead, and this instance is finished, as the save below
            // does (onPause doesn't while the permission prompt is awaited).
            final Intent intent_main = new Intent (SELECT_SUBJECTS.this, SELECT_SUBJECTS.class);
            startActivity(intent_main);
            finish();
            getSupportActionBar().setTitle("SELECT SUBJECTS");
        }else{
            // Columns are read in table order: name, level (the icon), subject, topic and score.
            // The date at index 5 is not passed on. The score was inserted as '0' into an INT
            // column, and getString returns it as the text "0".
            while (cursor4.moveToNext()) {
                Assignment subjectList22= new Assignment(cursor4.getString(0), cursor4.getString(1), cursor4.getString(2), cursor4.getString(3), cursor4.getString(4));
                subjectList.add(subjectList22);}
            adapter = new SubjectListAdapter(subjectList, this);
            recyclerView.setAdapter(adapter);
        }
        // Reached on both branches, so the cursor is closed whether the table was seeded or read.
        cursor4.close();

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu3, menu);
        MenuItem item = menu.findItem(R.id.actionSearch);
        // The search item's action view must be the AndroidX SearchView imported above, or this
        // cast fails.
        SearchView searchView = (SearchView)item.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Matching is case-insensitive because the query and every title are lower-cased
                // with the default locale. For example, typing "Bio" becomes "bio" and matches a
                // title "BIOLOGY", which lowers to "biology".
                String userInput = newText.toLowerCase();
                ArrayList<Assignment> newList = new ArrayList<>();

                // Each keystroke filters the full subjectList, not the adapter's current items, so
                // deleting characters widens the result again. An empty query matches every entry,
                // since any string contains "".
                for(Assignment name5 : subjectList){
                    if(name5.title.toLowerCase().contains(userInput)){
                        newList.add(name5);
                    }}

              // When nothing matches, only a toast appears and the adapter keeps showing the
              // previous result.
              if(newList.isEmpty()){
                      Toast.makeText(SELECT_SUBJECTS.this, "No Data Found..", Toast.LENGTH_SHORT).show();
                }else{
                    // The adapter's items are replaced and the whole list is redrawn, while
                    // subjectList stays unchanged.
                    adapter.items = newList;
                    adapter.notifyDataSetChanged();
                }
                // Returning false leaves the SearchView's own default handling in place.
                return false;
            }
        });


        // Returning true is what makes the inflated menu appear.
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the add-subject item is handled here; any other id, including the search item, goes
        // to the superclass.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.add_subject) {
            AlertDialog.Builder alert = new AlertDialog.Builder(SELECT_SUBJECTS.this);
            alert.setTitle("ADD SUBJECT | MODULE | COURSE");

            //LinearLayout for user input
            Context context = alert.getContext();
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            //Input for the name of the subject
            final EditText input = new EditText(context);
            layout.addView(input);
            alert.setView(layout);
            // With this set, back and outside taps do not close the dialog; only Save or Cancel
            // do.
            alert.setCancelable(false);
            alert.setPositiveButton("Save", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    Toast.makeText(SELECT_SUBJECTS.this, "Successfully changed", Toast.LENGTH_LONG).show();
                    // The name is bound as a parameter, so quotes in it are stored exactly as
                    // typed. It is upper-cased with the fixed UK locale so the result does not
                    // depend on the device language; "Biology" becomes "BIOLOGY". Empty text and
                    // names already in the table are inserted as well, which gives blank or
                    // repeated rows.
                    database.execSQL("INSERT INTO subjects2 VALUES(?,'green_books.png','0','0','0','0');", new Object[]{input.getText().toString().toUpperCase(Locale.UK)});
                    // Starting a fresh copy makes onCreate read the table again, now including the
                    // new row, and finish drops the current copy.
                    final Intent intent_main = new Intent (SELECT_SUBJECTS.this, SELECT_SUBJECTS.class);
                    startActivity(intent_main);
                    finish();
                }
            });
            alert.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.cancel();
                }
            });
            alert.show();

            // Returning true marks the selection as handled.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    // Close this screen whenever it leaves the foreground, except for the permission prompt (Android 10+)
    @Override
    public void onPause() {
        super.onPause();
        // Apart from the permission prompt, any startActivity from here, whether the teacher
        // button or a reload after seeding or saving, ends this screen. Back therefore never
        // returns to a stale copy.
        if (!awaitingPermission) {
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        // On Android 6 to 9, onCreate returns before opening the database while the permission
        // prompt is pending, so database is still null here and the close is skipped.
        if (database != null) {
            database.close();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 101: {
                // Clearing the flag means the next pause finishes the screen again, whether or not
                // the permissions were granted.
                awaitingPermission = false;
                boolean PermissionGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            }
            break;
            // Results for any other request code go to the default handling.
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
