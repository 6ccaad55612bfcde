/*
 * Shows a vertical list of subject records read from a SQLite file stored under the app's external
 * storage, and wires floating buttons to other screens, to seeding quiz rows, and to exporting
 * that database file through the share chooser. onCreate opens the `database` field, makes sure
 * the tables exist, syncs the teacher's grade between SharedPreferences and the level table, seeds
 * subject rows on first run, and then fills `items` for a SubjectProgressAdapter. The click
 * handlers run later and use the same `database` field, so they depend on onCreate having opened
 * it. onPause writes a "VOK" flag to the same preferences file, and onCreate reads that flag to
 * decide whether to seed.
 */
package zw.co.gotronicsafrica.bursys;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ActivityStack;
import app.ui.Assignment;
import app.ui.DateFormatUtils;
import app.ui.SubjectProgressAdapter;
import app.ui2.LayoutFactory;
import app.ui2.StoragePathHelper;

import com.github.clans.fab.FloatingActionButton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import zw.co.gotronicsafrica.studsys66666.R;

public class MY_LIST2 extends AppCompatActivity {
    public RecyclerView recyclerView;
    /**
     * Starts empty on each onCreate and is filled from the subjects cursor before it is handed to
     * the adapter; the adapter gets this list itself rather than a copy made here.
     */
    public List<Assignment> items;

    /**
     * Opened in onCreate and shared with the share and activation click handlers, which run later
     * on the same open handle.
     */
    public SQLiteDatabase database;
    /**
     * Captured when the activity object is built; the constructor formats it, and nothing else
     * here reads it.
     */
    public Date date = new Date();
    /**
     * Kept as fields so the anonymous listener classes can assign them and the matching finally
     * blocks can close them.
     */
    public InputStream inputStream;
    public OutputStream outputStream;

    /**
     * Each DateFormatUtils.formatDate call receives the formatter from the step before and returns
     * the one used next, so the three patterns are applied in order and the last returned
     * formatter formats `date`.
     */
    public MY_LIST2() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        simpleDateFormat = DateFormatUtils.formatDate(simpleDateFormat, date, "dd/MM/yyyy  HH:mm:ss");

        simpleDateFormat = DateFormatUtils.formatDate(simpleDateFormat, date, "yyyy-MM-dd");

        simpleDateFormat = DateFormatUtils.formatDate(simpleDateFormat, date, "ddMMHHmmss");

        simpleDateFormat.format(date);
    }

    @Override
    public void onPause() {

        super.onPause();


        // The same preferences file name is used by onCreate and the share handler, so the GRADE,
        // NAME and VOK keys are shared across them.
        String MyPREFERENCES = "MyApp_Settings00xbn" ;
        SharedPreferences sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor1 = sharedpreferences.edit();

        editor1.putString("VOK", "VOK");
        // commit writes synchronously before returning, so the flag is on disk even if the process
        // ends right after the pause.
        editor1.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_final2);
        recyclerView = (RecyclerView) findViewById(R.id.list);
        // The orientation value 1 is RecyclerView.VERTICAL, and false keeps the normal
        // top-to-bottom order.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        // From Android 10 the file sits in the app-specific external directory. Earlier versions
        // use the path built by StoragePathHelper, while the share handler builds its pre-10 path
        // from Environment.getExternalStorageDirectory(). The two must name the same file for the
        // export to copy this database.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            database = SQLiteDatabase.openOrCreateDatabase(new File(getApplicationContext().getExternalFilesDir(null)+"/TEACHER STUDSYS+ Database/work2.db"), null);
        }
        else {
            database = SQLiteDatabase.openOrCreateDatabase(new File( StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db")), null);
        }
        // Without write-ahead logging every committed change lives in the single .db file and not
        // in a side -wal file, so the raw byte copy in the share handler picks up all committed
        // data.
        database.disableWriteAheadLogging();

        // IF NOT EXISTS lets these statements run on every launch while leaving tables and rows
        // that already exist untouched.
        database.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");

        // subjects has six columns. The first-run seeding below inserts six values per row, and
        // the list reads columns 0 to 3 by position.
        database.execSQL("CREATE TABLE IF NOT EXISTS subjects(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");

        database.execSQL("CREATE TABLE IF NOT EXISTS topics(name VARCHAR,date VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS grade(teacher VARCHAR,grade VARCHAR);");
        // level holds grade in column 0 and teacher in column 1. The share handler and the grade
        // sync read these columns by index, so their order must not change.
        database.execSQL("CREATE TABLE IF NOT EXISTS level(grade VARCHAR,teacher VARCHAR);");


        // Each id must exist in activity_main_final2. Otherwise findViewById returns null and the
        // setOnClickListener call that follows fails.
        FloatingActionButton credits_fab = (FloatingActionButton) findViewById(R.id.credits_fab);
        FloatingActionButton fp_create2 = (FloatingActionButton) findViewById(R.id.create_fab);
       
        FloatingActionButton settings_fab = (FloatingActionButton) findViewById(R.id.settings_fab);
        FloatingActionButton share = (FloatingActionButton) findViewById(R.id.share_fab);
        FloatingActionButton activation_fab = (FloatingActionButton) findViewById(R.id.activation_fab);
        FloatingActionButton create_results = (FloatingActionButton) findViewById(R.id.create_results);

        // Opens MY_LIST3 on top of this screen and leaves this activity in the back stack.
        create_results.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MY_LIST2.this, MY_LIST3.class);
                startActivity(intent);


            }
        });

        SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String grade = prefs.getString("GRADE", "");
        String name = prefs.getString("NAME", "");
        credits_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MY_LIST2.this, CreditsActivity.class);
                startActivity(intent);


            }
        });
        fp_create2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MY_LIST2.this, MY_LIST.class);
                startActivity(intent);


            }
        });
        // Walks every row of level. A row whose teacher matches the name checked below opens a
        // code dialog; any other row copies and shares at once. Two rows therefore produce two
        // dialogs or two share attempts, and an empty table does nothing except close the cursor.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("NAME", "TRIAL");
                Cursor cursor0 = database.rawQuery("SELECT * FROM level", null);
                if (cursor0.getCount() != 0) {


                    while (cursor0.moveToNext()) {

                        // Column 1 is the teacher, because level stores grade first.
                        String se = cursor0.getString(1);
                        // this teacher has to enter a code before the content is shared
                        if (se.equals("MR DOE")) {

                            // A new dialog is built for each matching row. setCancelable(false)
                            // stops back or outside taps from closing it, so only Proceed or
                            // Cancel dismiss it.
                            AlertDialog.Builder alert = new AlertDialog.Builder(MY_LIST2.this);
                            alert.setTitle("ENTER CODE");
                            final EditText editText = new EditText(alert.getContext());
                            // LayoutFactory supplies a vertical container so the EditText can be
                            // set as the dialog's view.
                            LinearLayout ll = LayoutFactory.createLayout(editText.getContext(), LinearLayout.VERTICAL);
                            ll.addView(editText);
                            alert.setView(ll);
                            alert.setCancelable(false);

                            alert.setPositiveButton("Proceed", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // The entry is trimmed and then compared exactly and
                                    // case-sensitively. Any other text closes the dialog and does
                                    // nothing else.
                                    String srt = editText.getText().toString().trim();
                                    if (srt.equals("UNLOCK_CODE_PLACEHOLDER")) {

                                        Toast.makeText(MY_LIST2.this, "PROCESSING....PLEASE WAIT", Toast.LENGTH_LONG).show();
                                        // Set to true only after the copy loop ends without an
                                        // IOException; the finally block checks it before opening
                                        // the chooser.
                                        boolean copied = false;

                                        try {
                                            String MyPREFERENCES = "MyApp_Settings00xbn";
                                            SharedPreferences sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

                                            // The "TRIAL" defaults apply when a key is unset. With
                                            // NAME "A" and GRADE "3" the export is named "A 3 -
                                            // STUDSYS LEARNING CONTENT.txt".
                                            String grade= sharedpreferences.getString("GRADE", "TRIAL");
                                            String name= sharedpreferences.getString("NAME", "TRIAL");
                                            File databaseFile;

                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                                databaseFile = new File(getApplicationContext().getExternalFilesDir(null)+"/TEACHER STUDSYS+ Database/work2.db");
                                            }
                                            else {


                                                databaseFile = new File(Environment.getExternalStorageDirectory()+"/TEACHER STUDSYS+ Database/work2.db");
                                            }
                                            // A missing database file makes this throw
                                            // FileNotFoundException, an IOException. The catch
                                            // below then shows the toast and copied stays false,
                                            // so no chooser opens.
                                            inputStream = getContentResolver().openInputStream(Uri.fromFile(databaseFile));
                                            File outputFile;

                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                                outputFile = new File(getApplicationContext().getExternalFilesDir(null)+"/TEACHER STUDSYS+ Database/"+name+" "+grade+" - STUDSYS LEARNING CONTENT.txt");

                                            }
                                            else {
                                                outputFile = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/"+name+" "+grade+" - STUDSYS LEARNING CONTENT.txt");

                                            }

                                            // FileOutputStream creates the file or truncates an
                                            // existing one, so a later export with the same name
                                            // and grade replaces the earlier one.
                                            outputStream = new FileOutputStream(outputFile);


                                            // The copy runs in 1024-byte chunks. A 2500-byte
                                            // database is written as 1024, 1024 and 452 bytes,
                                            // then read returns -1 and the loop ends.
                                            byte[] buffer = new byte[1024];

                                            int length;
                                            while ((length = inputStream.read(buffer)) > 0) {
                                                outputStream.write(buffer, 0, length);
                                            }
                                            copied = true;
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            Toast.makeText(MY_LIST2.this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();

                                        } finally {
                                            // The finally block runs after both success and
                                            // failure. It closes whichever streams were opened and
                                            // then builds the share intent, but the chooser starts
                                            // only when copied is true.
                                            try {
                                                if (inputStream != null) {
                                                    inputStream.close();
                                                }
                                                if (outputStream != null) {
                                                    outputStream.close();
                                                }


                                                String MyPREFERENCES = "MyApp_Settings00xbn";
                                                SharedPreferences sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                                String grade = sharedpreferences.getString("GRADE", "TRIAL");
                                                String name = sharedpreferences.getString("NAME", "TRIAL");
                                                File dx;

                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                                    // This rebuilds the same path as outputFile from the
                                                    // same preference values, so it points at the file
                                                    // just written.
                                                    dx = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/" + name + " " + grade + " - STUDSYS LEARNING CONTENT.txt");
                                                } else {
                                                    dx = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/" + name + " " + grade + " - STUDSYS LEARNING CONTENT.txt");
                                                }
                                                Intent share = new Intent();

                                                share.setAction(Intent.ACTION_SEND);

                                                // getUriForFile turns the file into a content URI
                                                // under the given authority. That authority must
                                                // match a provider declared in the manifest whose
                                                // paths cover this directory, or the call throws
                                                // IllegalArgumentException, which the IOException
                                                // catch does not handle.
                                                share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                                                        MY_LIST2.this,
                                                        "androidx.multidex.provider",


                                                        new File(String.valueOf(dx))));

                                                share.setType("*/*");
                                                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                // Launch the Share UI
                                                if (copied) MY_LIST2.this.startActivity(Intent.createChooser(share,
                                                        "Send using Whatsapp,Telegram or Email"));

                                            } catch (IOException h) {
                                                // Reached only when closing a stream throws. In that
                                                // case the share intent is not built.
                                                Toast.makeText(MY_LIST2.this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();

                                            }
                                        }
                                    }

                                }
                            });
                            // Cancel only dismisses the dialog; nothing is copied or shared.
                            alert.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.cancel();

                                }
                            });

                            // show does not block, so the loop goes on to the next level row while
                            // this dialog is still open.
                            alert.show();
                        } else {

                            // Same copy-then-share sequence as the dialog path, run at once with
                            // no code prompt.
                            Toast.makeText(MY_LIST2.this, "PROCESSING....PLEASE WAIT", Toast.LENGTH_LONG).show();
                            boolean copied = false;

                            try {
                                String MyPREFERENCES = "MyApp_Settings00xbn";
                                SharedPreferences sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

                                String grade = sharedpreferences.getString("GRADE", "TRIAL");
                                String name = sharedpreferences.getString("NAME", "TRIAL");
                                File databaseFile;

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    databaseFile = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
                                } else {
                                    databaseFile = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/work2.db");
                                }
                                // Opening fails with FileNotFoundException when the database file
                                // is absent. That is caught below and leaves copied false.
                                inputStream = getContentResolver().openInputStream(Uri.fromFile(databaseFile));
                                File outputFile;

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    outputFile = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/" + name + " " + grade + " - STUDSYS LEARNING CONTENT.txt");

                                } else {
                                    outputFile = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/" + name + " " + grade + " - STUDSYS LEARNING CONTENT.txt");

                                }

                                // Creates or truncates the export file named from NAME and GRADE.
                                outputStream = new FileOutputStream(outputFile);


                                byte[] buffer = new byte[1024];

                                int length;
                                // read returns -1 at end of stream, and a read into a non-empty
                                // buffer never returns 0 here, so the loop ends exactly at end of
                                // file.
                                while ((length = inputStream.read(buffer)) > 0) {
                                    outputStream.write(buffer, 0, length);
                                }
                                copied = true;
                            } catch (IOException e) {
                                e.printStackTrace();
                                Toast.makeText(MY_LIST2.this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();

                            } finally {
                                // Closes the streams first so the export file is complete on disk
                                // before another app is offered its URI.
                                try {
                                    if (inputStream != null) {
                                        inputStream.close();
                                    }
                                    if (outputStream != null) {
                                        outputStream.close();
                                    }


                                    String MyPREFERENCES = "MyApp_Settings00xbn";
                                    SharedPreferences sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                    String grade = sharedpreferences.getString("GRADE", "TRIAL");
                                    String name = sharedpreferences.getString("NAME", "TRIAL");
                                    File dx;

                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                        dx = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/" + name + " " + grade + " - STUDSYS LEARNING CONTENT.txt");
                                    } else {
                                        dx = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/" + name + " " + grade + " - STUDSYS LEARNING CONTENT.txt");
                                    }
                                    Intent share = new Intent();

                                    share.setAction(Intent.ACTION_SEND);

                                    // The same FileProvider authority rule applies here: it must
                                    // match the manifest declaration and cover this path.
                                    share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                                            MY_LIST2.this,
                                            "androidx.multidex.provider",


                                            new File(String.valueOf(dx))));

                                    share.setType("*/*");
                                    // Grants the receiving app read access to this one URI for the
                                    // life of the share.
                                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    // Launch the Share UI
                                    if (copied) MY_LIST2.this.startActivity(Intent.createChooser(share,
                                            "Send using Whatsapp,Telegram or Email"));

                                } catch (IOException h) {
                                    // Shown only when closing a stream fails; the chooser is
                                    // skipped in that case.
                                    Toast.makeText(MY_LIST2.this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();

                                }
                            }
                        }


                    }
                }
                // Safe to close here even with dialogs still open, because their buttons use only
                // preferences and file paths, not this cursor.
                cursor0.close();



            }
        });
        settings_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(MY_LIST2.this, SETTINGS.class);
                startActivity(intent);


            }
        });
        // Each tap adds six more all-'0' rows to quizzz3, so three taps leave eighteen such rows,
        // and then ImageView2 opens.
        activation_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // six placeholder quiz rows


                database.execSQL("INSERT INTO quizzz3 VALUES('0','0','0','0','0','0','0','0','0','0','0');");

                database.execSQL("INSERT INTO quizzz3 VALUES('0','0','0','0','0','0','0','0','0','0','0');");

                database.execSQL("INSERT INTO quizzz3 VALUES('0','0','0','0','0','0','0','0','0','0','0');");

                database.execSQL("INSERT INTO quizzz3 VALUES('0','0','0','0','0','0','0','0','0','0','0');");

                database.execSQL("INSERT INTO quizzz3 VALUES('0','0','0','0','0','0','0','0','0','0','0');");

                database.execSQL("INSERT INTO quizzz3 VALUES('0','0','0','0','0','0','0','0','0','0','0');");

                Intent intent = new Intent(MY_LIST2.this, ImageView2.class);
                startActivity(intent);



            }
        });

        // Rebuilt on every onCreate, so a recreated activity does not keep rows from an earlier
        // instance.
        items = new ArrayList<>();








        // Adds this instance to the shared ActivityStack list on every onCreate, so a recreated
        // activity is added again.
        ActivityStack.getInstance().activities.add(MY_LIST2.this);


        // Runtime permissions apply above API 22. The request fires only when write-storage access
        // is missing and asks for the whole set at once, under request code 101, which
        // onRequestPermissionsResult matches.
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 ) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                String[] permissions = {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,

                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,

                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CALL_PHONE,
                        Manifest.permission.VIBRATE,
                        Manifest.permission.SEND_SMS,



                };

                ActivityCompat.requestPermissions(this, permissions, 101);

            }
        }

        // 16 is ActionBar.DISPLAY_SHOW_CUSTOM, which has to be set for the custom logo view below
        // to be shown.
        getSupportActionBar().setDisplayOptions(16);
        getSupportActionBar().setCustomView(R.layout.custom_logo_final);
        TextView grade1 = (TextView) findViewById(R.id.grade1);
        TextView ecdb = (TextView) findViewById(R.id.ecdb);
        TextView ecda = (TextView) findViewById(R.id.ecda);

        TextView grade2 = (TextView) findViewById(R.id.grade2);








        String MyPREFERENCES = "MyApp_Settings00xbn";
        SharedPreferences prefs2 = getSharedPreferences(MyPREFERENCES, MODE_PRIVATE);
        // "nothing" is the fallback for unset keys, and it can end up stored in level and shown as
        // the grade.
        String grade_database = prefs2.getString("GRADE", "nothing");
        String name_database = prefs2.getString("NAME", "nothing");
        // The level table keeps one row per teacher, with the grade first and the teacher second.
        // On an empty table the row is built from prefs, and "nothing" is stored when a key is
        // unset. The teacher named in prefs takes the prefs grade before the query reads it.
        database.execSQL("update level set grade=? where teacher=? ", new Object[]{grade_database, name_database});
        // This query runs after the update, so it sees the prefs grade for the teacher named in
        // prefs.
        Cursor cursor0 = database.rawQuery("SELECT * FROM level", null);
        if (cursor0.getCount() == 0) {

        // Inserted in the level column order, grade then teacher, from the prefs values.
        database.execSQL("INSERT INTO level VALUES(?,?);", new Object[]{grade_database, name_database});

            // With a fresh table the grade comes from prefs, because nothing has been written back
            // to prefs yet.
            grade2.setText(grade_database);


        } else {


            while (cursor0.moveToNext()) {


                // The grade shown and written back to prefs is read from the cursor row, not from
                // prefs. With several rows, the last row's grade is the one left in prefs.
                grade2.setText(cursor0.getString(0));
                SharedPreferences.Editor editor = prefs2.edit();
                editor.putString("GRADE", cursor0.getString(0));
                editor.commit();

            }
        }
        // Closed after both branches, once the grade has been written back to prefs.
        cursor0.close();

       // first run only: seed placeholder subject rows
       String dv = prefs2.getString("VOK","nothing");
       // onPause stores "VOK", so this branch runs only while that key has never been saved. It
       // inserts sixteen rows whose topic is '-', which the topic='0' query below never returns.
       if (dv.equals("nothing")) {
           database.execSQL("INSERT INTO subjects VALUES('-','-','-','-','-','2024-08-21 16:44:42');");
           database.execSQL("INSERT INTO subjects VALUES('-','-','-','-','-','2024-08-21 16:44:42');");
           database.execSQL("INSERT INTO subjects VALUES('-','-','-','-','-','2024-08-21 16:44:42');");
           database.execSQL("INSERT INTO subjects VALUES('-','-','-','-','-','2024-08-21 16:44:42');");
           database.execSQL("INSERT INTO subjects VALUES('-','-','-','-','-','2024-08-21 16:44:42');");
           database.execSQL("INSERT INTO subjects VALUES('-','-','-','-','-','2024-08-21 16:44:42');");
           database.execSQL("INSERT INTO subjects VALUES('-','-','-','-','-','2024-08-21 16:44:42');");
           database.execSQL("INSERT INTO subjects VALUES('-','-','-','-','-','2024-08-21 16:44:42');");
           database.execSQL("INSERT INTO subjects VALUES('-','-','-','-','-','2024-08-21 16:44:42');");
           database.execSQL("INSERT INTO subjects VALUES('-','-','-','-','-','2024-08-21 16:44:42');");
           database.execSQL("INSERT INTO subjects VALUES('-','-','-','-','-','2024-08-21 16:44:42');");
           database.execSQL("INSERT INTO subjects VALUES('-','-','-','-','-','2024-08-21 16:44:42');");
           database.execSQL("INSERT INTO subjects VALUES('-','-','-','-','-','2024-08-21 16:44:42');");
           database.execSQL("INSERT INTO subjects VALUES('-','-','-','-','-','2024-08-21 16:44:42');");
           database.execSQL("INSERT INTO subjects VALUES('-','-','-','-','-','2024-08-21 16:44:42');");
           database.execSQL("INSERT INTO subjects VALUES('-','-','-','-','-','2024-08-21 16:44:42');");
       }


        // Loaded from the app's assets folder and applied to the four header views.
        Typeface PoppinsSemiBold = Typeface.createFromAsset(MY_LIST2.this.getAssets(), "fonts/Poppins-Bold.ttf");
        grade2.setTypeface(PoppinsSemiBold);
        ecdb.setTypeface(PoppinsSemiBold);
        ecda.setTypeface(PoppinsSemiBold);
        grade1.setTypeface(PoppinsSemiBold);
        // Only rows with topic '0' are listed. The date is compared as text, which gives
        // newest-first order for values written as yyyy-MM-dd HH:mm:ss, because their text order
        // matches their time order.
        Cursor cursor = database.rawQuery("SELECT * FROM subjects  where topic='0'  order by date desc", null);
        // With no matching rows the list gets no adapter. A non-cancelable dialog sends the user
        // to MY_LIST, whose screen opens on top of this one.
        if (cursor.getCount() == 0) {


            final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setIcon(R.mipmap.ic_launcher);
            alertDialog.setTitle("Alert");
            alertDialog.setCancelable(false);
            alertDialog.setMessage("NO LEARNING CONTENT AVAILABLE.\n\n" + "Contact Your Teacher  or import from STUDSYS DATA FILE");


            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            Intent intent = new Intent(MY_LIST2.this, MY_LIST.class);
                            startActivity(intent);
                            dialog.cancel();

                        }
                    });


            alertDialog.show();

        }
        else{

        while (cursor.moveToNext()) {
            Assignment assignment = null;


                // Columns are read by position: name, level, subject, topic, with column 3 passed
                // for both of the last two arguments.
                assignment = new Assignment(cursor.getString(0),cursor.getString(1),cursor.getString(2),cursor.getString(3),cursor.getString(3));
                items.add(assignment);



        }


        // The adapter is set once, after the whole cursor has been read into items.
        SubjectProgressAdapter recyclerViewAdapter = new SubjectProgressAdapter(items,MY_LIST2.this);
        recyclerView.setAdapter(recyclerViewAdapter);
    }
        // Closed in both branches: after the empty-result dialog and after the list is built.
        cursor.close();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 101: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {


                } else {

                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }


    }
}
