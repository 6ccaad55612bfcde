package zw.co.gotronicsafrica.bursys;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ActivityStack;
import app.ui.DismissClickListener11;
import app.ui.DismissClickListener5;
import app.ui.DismissClickListener6;
import app.ui.DismissDialogClickListener;
import app.ui.DismissDialogListener2;
import app.ui.ExportDatabaseClickListener;
import app.ui2.StoragePathHelper;
import app.ui.WorkItem;
import app.ui.WorkListAdapter;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * The teacher's list of learning content: every row of work2.db's work table (topic, teacher,
 * exercise type, database code), each with buttons to open the exercise, edit or delete it, and a
 * tap on the title to add it to the random exercises students get. The quizzes come back here when
 * the user is not a student. The buttons create content (CREATE's chooser, below), list or clear
 * the random exercises, export the database file for sharing (after a code), and open results and settings.
 */
public class MY_LIST extends AppCompatActivity {

    public RecyclerView recyclerView;
    public List<WorkItem> items;
    public WorkListAdapter adapter;
    public SQLiteDatabase database;
    public Date date = new Date();
    public String today = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    /** Streams of the database export; ExportDatabaseClickListener opens and closes them. */
    public InputStream inputStream;
    public OutputStream outputStream;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_list);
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
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");

        ActivityStack.getInstance().activities.add(this);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO}, 101);
        }

        TextView title = (TextView) findViewById(R.id.title);
        TextView grade = (TextView) findViewById(R.id.grade2);
        Typeface bold = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Bold.ttf");
        title.setTypeface(bold);
        grade.setTypeface(bold);
        SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        grade.setText(prefs.getString("NAME", "") + "   " + prefs.getString("GRADE", ""));

        Button create = (Button) findViewById(R.id.create);
        Button random = (Button) findViewById(R.id.random);
        Button share = (Button) findViewById(R.id.share);
        Button results = (Button) findViewById(R.id.results);
        Button settings = (Button) findViewById(R.id.settings);

        create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChooser("SELECT ACTIVITY", CREATE);
            }
        });
        random.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRandomExercises();
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExportDialog();
            }
        });
        results.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MY_LIST.this, MY_LIST3.class));
            }
        });
        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MY_LIST.this, SETTINGS.class));
            }
        });

        loadWork();
    }

    /**
     * CREATE's chooser, titled "SELECT ACTIVITY": "SELECT SUBJECTS" (the subject list, whose topics open the AI
     * creators), then one entry per hand-authoring screen by the kind of exercise it makes ("MULTIPLE CHOICE BY 2"
     * ... "AI LESSON NOTES"), and "SHOP", which opens a second list titled "SHOP" with the shop's starting screens
     * ("MY STOCK" ... "PROFIT FOR CHOSEN DATES"); "QUESTIONS WITH AUDIO - PICTURES" opens the list of the spoken
     * questions' topics (showAudioTopics). An entry's keys and values, where it has them, are written to the
     * settings before its screen opens, as the subject and topic choosers write theirs: the picture quiz's layout
     * (MULTIPLE_SETTINGS) and the assignment's type (ASS), which those screens save as the exercise type that the
     * players dispatch on, and the name of the file SHARE VIDEO shares (VIDEO_TITLE).
     */
    public static final Object[][] CREATE = {
            {"SELECT SUBJECTS", SELECT_SUBJECTS.class},
            {"MULTIPLE CHOICE BY 2", MULTIPLE_CHOICE_BY_2_SETTINGS.class},
            {"MULTIPLE CHOICE BY 2 WITH EXPLANATION", MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION.class},
            {"MULTIPLE CHOICE BY 3", MULTIPLE_CHOICE_BY_3_SETTINGS.class},
            {"MULTIPLE CHOICE BY 3 WITH EXPLANATION", MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION.class},
            {"MULTIPLE CHOICE BY 4", MULTIPLE_CHOICE_BY_4_SETTINGS.class},
            {"MULTIPLE CHOICE BY 4 WITH EXPLANATION", MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.class},
            {"PICTURES BY 2", MULTIPLE_CHOICE_BY_2_PICTURES_SETTINGS.class},
            {"PICTURES BY 4", MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS.class},
            {"PICTURES BY 4 - VERTICAL", MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS.class, "MULTIPLE_SETTINGS", "vertical"},
            {"PICTURES BY 4 - HORIZONTAL", MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS.class, "MULTIPLE_SETTINGS", "horizontal"},
            {"PICTURES BY 4 - GRID VIEW", MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS.class, "MULTIPLE_SETTINGS", "grid_view"},
            {"MISSING NUMBERS", MULTIPLE_CHOICE_BY_MISSING_SETTINGS.class},
            {"FRACTIONS 1", FRACTION_SETTINGS1.class},
            {"FRACTIONS 2", MULTIPLE_CHOICE_BY_FRACTION2_SETTINGS.class},
            {"FRACTIONS 3", MULTIPLE_CHOICE_BY_FRACTION3_SETTINGS.class},
            {"FRACTIONS 4", MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.class},
            {"PUZZLE", MULTIPLE_CHOICE_PUZZLE_SETTINGS.class},
            {"MATCHING", MULTIPLE_CHOICE_MATCHING_SETTINGS.class},
            {"COUNTING", MULTIPLE_CHOICE_BY_COUNTING_SETTINGS.class},
            {"COUNTING TRAY - ADD", MULTIPLE_CHOICE_BY_TRAY_SETTINGS.class},
            {"COUNTING TRAY - SUBTRACT", MULTIPLE_CHOICE_BY_TRAY_SETTINGS2.class},
            {"WRITE WORDS", WRITE_WORDS_SETTINGS.class},
            {"QUESTIONS WITH AUDIO", MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.class},
            {"QUESTIONS WITH AUDIO - PICTURES", null},
            {"LESSON CARDS WITH AUDIO", MULTIPLE_CHOICE_BY_LESSONS_SETTINGS_AUDIO.class},
            {"NOTES", MULTIPLE_CHOICE_BY_NOTES_SETTINGS.class},
            {"NOTES - BY GRADE", MULTIPLE_CHOICE_BY_NOTES_SETTINGS_LOCAL.class},
            {"BOOK - PICTURES", MULTIPLE_CHOICE_BY_BOOK_SETTINGS.class},
            {"BOOK - PDF", BOOK_PDF_SETTINGS.class},
            {"BOOK - PDF PAGES", MULTIPLE_CHOICE_BY_BOOK_PDF_SETTINGS.class},
            {"VIDEO", MULTIPLE_CHOICE_BY_VIDEO_SETTINGS.class},
            {"SLIDES", SLIDES_SETTINGS.class},
            {"ASSIGNMENT", MULTIPLE_CHOICE_BY_ASSIGNMENT_SETTINGS.class, "ASS", "homework"},
            {"WORK FOR MARKING", WORK_FOR_MARKING_SETTINGS.class},
            {"PROOF READING", PROOF_READING.class},
            {"AI LESSON NOTES", CREATE_CONTENT.class},
            {"SHOP", null},
            // the learning areas, the counting games and the lesson's audio, PDF and video files
            {"LEARNING AREAS", ADD_LEARNING_AREAS.class},
            {"LEARNING AREAS HOME", LEARNING_AREAS.class},
            {"COUNTING OBJECTS", COUNTING.class},
            {"COUNTING BALLOONS", COUNTING_BALLOONS.class},
            {"RECORD AUDIO", ADD_AUDIO.class},
            {"PDF LESSON FILE", ADD_PDF.class},
            {"VIDEO LESSON FILE", ADD_VIDEO.class},
            {"SHARE VIDEO", SHARE_VIDEO.class, "VIDEO_TITLE", "VIDEO LESSON.xlsm"}};

    /** The shop's starting screens, the second list of CREATE's chooser. */
    public static final Object[][] SHOP = {
            {"MY STOCK", MY_LIST_STOCK.class},
            {"ADD STOCK", ADD_STOCK.class},
            {"COUNTER", COUNTER.class},
            {"CHANGE LIST | TAB", CHANGE_TAB.class},
            {"TODAY'S PROFIT", PROFIT.class},
            {"PROFIT BY DATES", PROFIT_DATE.class},
            {"SALES BY DATES", CHOOSE_DATE.class},
            {"REVERSE TRANSACTIONS", VOID_LIST.class},
            {"PROFIT FOR CHOSEN DATES", PROFIT_CHOOSE.class}};

    /** A titled list of the entries' labels; a pick writes the entry's settings and opens its screen. */
    public void showChooser(String title, final Object[][] entries) {
        String[] labels = new String[entries.length];
        for (int i = 0; i < entries.length; i++) {
            labels[i] = (String) entries[i][0];
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setItems(labels, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Object[] entry = entries[which];
                if (entry[1] == null) {
                    if (entry[0].equals("SHOP")) showChooser("SHOP", SHOP); else showAudioTopics();
                    return;
                }
                SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                for (int k = 2; k + 1 < entry.length; k += 2) {
                    editor.putString((String) entry[k], (String) entry[k + 1]);
                }
                editor.commit();
                startActivity(new Intent(MY_LIST.this, (Class<?>) entry[1]));
            }
        });
        builder.setNeutralButton("CANCEL", new DismissDialogClickListener(this));
        builder.show();
    }

    /**
     * The titles of the spoken-question topics (work rows of type "ww", which QUESTIONS WITH AUDIO saves); a pick names
     * the topic, subject and teacher as the list's own "ww" rows do and opens their picture player,
     * MULTIPLE_PICTURES4_WITH_AUDIO. With none, a short message.
     */
    public void showAudioTopics() {
        Cursor cursor = database.rawQuery("SELECT name, teacher FROM work where exercise_number=? order by date desc", new String[]{"ww"});
        Object[][] topics = new Object[cursor.getCount()][];
        while (cursor.moveToNext()) {
            String name = cursor.getString(0);
            topics[cursor.getPosition()] = new Object[]{name, MULTIPLE_PICTURES4_WITH_AUDIO.class,
                    "TOPIC_NAME", name, "SUBJECT", name, "TEACHER", cursor.getString(1)};
        }
        cursor.close();
        if (topics.length > 0) {
            showChooser("QUESTIONS WITH AUDIO - PICTURES", topics);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("QUESTIONS WITH AUDIO - PICTURES");
        builder.setMessage("NO QUESTIONS WITH AUDIO YET.\n\nCreate them with QUESTIONS WITH AUDIO.");
        builder.setNeutralButton("OK", new DismissDialogClickListener(this));
        builder.show();
    }

    /**
     * Lists the work rows, newest date first. With none, a dialog offers to create content.
     */
    public void loadWork() {
        items = new ArrayList<>();
        Cursor cursor = database.rawQuery("SELECT * FROM work order by date desc", null);
        while (cursor.moveToNext()) {
            // name, teacher, exercise_number, database_code
            items.add(new WorkItem(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(4)));
        }
        cursor.close();
        if (items.isEmpty()) {
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setIcon(R.mipmap.ic_launcher);
            alertDialog.setTitle("Alert");
            alertDialog.setMessage("NO LEARNING CONTENT AVAILABLE.\n\nCreate content or import from STUDSYS DATA FILE");
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "CREATE CONTENT", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    showChooser("SELECT ACTIVITY", CREATE);
                }
            });
            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "CANCEL", new DismissClickListener11(this));
            alertDialog.show();
        }
        adapter = new WorkListAdapter(items, this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Shows the titles queued for the random exercises (work rows whose date is 'que'); CLEAR ALL
     * takes them off the queue by giving them today's date again.
     */
    public void showRandomExercises() {
        Cursor cursor = database.rawQuery("SELECT name FROM work where date=?", new String[]{"que"});
        ArrayList<String> names = new ArrayList<>();
        while (cursor.moveToNext()) {
            names.add(cursor.getString(0));
        }
        cursor.close();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("RANDOM EXERCISES");
        if (names.isEmpty()) {
            builder.setMessage("NO RANDOM EXERCISES YET.\n\nTap a title in the list to add it.");
            builder.setNeutralButton("OK", new DismissDialogClickListener(this));
        } else {
            builder.setItems(names.toArray(new String[0]), null);
            builder.setPositiveButton("CLEAR ALL", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    database.execSQL("update work set date=? where date=?", new Object[]{today, "que"});
                    Toast.makeText(MY_LIST.this, "RANDOM EXERCISES CLEARED", Toast.LENGTH_SHORT).show();
                }
            });
            builder.setNeutralButton("CLOSE", new DismissClickListener6(this));
        }
        builder.show();
    }

    /**
     * Asks for the export code; EXPORT copies work2.db to "NAME GRADE - STUDSYS LEARNING
     * CONTENT.txt" and offers it to a share chooser.
     */
    public void showExportDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("ENTER CODE");
        EditText input = new EditText(alert.getContext());
        LinearLayout layout = new LinearLayout(alert.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(input);
        alert.setView(layout);
        alert.setCancelable(false);
        alert.setPositiveButton("EXPORT", new ExportDatabaseClickListener(this, input, this));
        alert.setNeutralButton("CANCEL", new DismissDialogListener2(this));
        alert.show();
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("EXIT");
        builder.setMessage("Leave the content list?");
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setNegativeButton("NO", new DismissClickListener5(this));
        builder.show();
    }

    @Override
    protected void onDestroy() {
        ActivityStack.getInstance().activities.remove(this);
        database.close();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu2, menu);
        MenuItem item = menu.findItem(R.id.actionSearch);
        SearchView searchView = (SearchView) item.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                ArrayList<WorkItem> filtered = new ArrayList<>();
                for (WorkItem workItem : items) {
                    if (workItem.title.toLowerCase().contains(newText.toLowerCase())) {
                        filtered.add(workItem);
                    }
                }
                if (filtered.isEmpty()) {
                    Toast.makeText(MY_LIST.this, "No Data Found..", Toast.LENGTH_SHORT).show();
                } else {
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
}
