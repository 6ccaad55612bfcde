/*
 * Opens a local SQLite file in the app's external storage folder and creates five tables if they
 * are absent. It fills a vertical list with the subjects rows whose topic is '0' and sets up
 * floating buttons that navigate, export the database for sharing, or insert placeholder quiz
 * rows. The database handle is a field opened once in onCreate, and every click listener uses that
 * same handle. The preferences file "MyApp_Settings00xbn" supplies TEACHER, GRADE, NAME and VOK.
 * onPause writes VOK, and onCreate reads it to decide whether to seed placeholder subject rows.
 */
package zw.co.gotronicsafrica.bursys;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ActivityStack;
import app.ui.Assignment;
import app.ui.SubjectProgressAdapter;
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

/**
 * Every listener reads the database field, so it works only after onCreate has opened the
 * connection.
 */
public class LEARNING_AREAS extends AppCompatActivity {
    public static final int XBN_APP = 0;
    public RecyclerView recyclerView;
    public List<Assignment> items;
    public String teacherName;
    public Date date = new Date();
    /**
     * These formatters and the strings below are evaluated once, when the activity object is
     * constructed, so the strings keep that moment and do not change on later use.
     */
    SimpleDateFormat currentDate1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat datetyp10 = new SimpleDateFormat("dd/MM/yyyy  HH:mm:ss");
    SimpleDateFormat datetypNOM = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat datetyp10BIA = new SimpleDateFormat("ddMMHHmmss");
    String dateTime1 = (currentDate1.format(date));
    String dateTimee10 = datetyp10.format(date);
    String date5 = datetypNOM.format(date);
    String date10BIA = datetyp10BIA.format(date);
    /**
     * Stays null until onCreate assigns it, and it is left open after onCreate so the click
     * listeners can run SQL later.
     */
    public SQLiteDatabase database = null;
    /**
     * These streams are fields rather than locals so the share listener's finally block can close
     * them, and each share click assigns them again.
     */
    public InputStream inputStream;
    public OutputStream outputStream;

    @SuppressLint("GestureBackNavigation")
    @Override
    public void onBackPressed() {

        SessionCleaner.clear();

        // super.onBackPressed() is not called, so Back does not finish this activity; it stays on
        // the stack and ImageView2 is opened on top of it.
        Intent intent0 = new Intent(LEARNING_AREAS.this, ImageView2.class);
                    startActivity(intent0);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_final);

        recyclerView = (RecyclerView) findViewById(R.id.list);
        // Lays the list out top to bottom with reverseLayout false, so the first query row appears
        // at the top.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));



        String databseDIR1 = null;
        // From Android Q the file lives in the app-specific external directory; on older versions
        // the helper appends the same relative path to a storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            databseDIR1  = getApplicationContext().getExternalFilesDir(null)+"/TEACHER STUDSYS+ Database/work2.db";}
        else{
            databseDIR1  =  StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db");}

        File   databasePath1  = new File(databseDIR1);
        // openOrCreateDatabase creates an empty file when none exists, so on first run the CREATE
        // TABLE statements below build the schema from nothing.
        database = SQLiteDatabase.openOrCreateDatabase(databasePath1, null);
        // With write-ahead logging off, committed data is kept in the single .db file, which is
        // what the share button copies byte for byte.
        database.disableWriteAheadLogging();


        // Create the tables if they do not exist yet
        database.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        // quizzz3 has eleven columns, which matches the eleven values each activation insert
        // supplies.
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");
        // subjects has the same six columns as scores; onCreate later reads its first four columns
        // by position.
        database.execSQL("CREATE TABLE IF NOT EXISTS subjects(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS topics(name VARCHAR,date VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS grade(teacher VARCHAR,grade VARCHAR);");


        FloatingActionButton create = findViewById(R.id.credits_fab);
        FloatingActionButton admin = findViewById(R.id.results_fab);
        FloatingActionButton oop = findViewById(R.id.settings_fab);
        FloatingActionButton share =   findViewById(R.id.share_fab);
        FloatingActionButton activation =   findViewById(R.id.activation_fab);

        create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            Intent intentA = new Intent(LEARNING_AREAS.this, CreditsActivity.class);
                    startActivity(intentA);
            }
        });


        admin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            Intent intentA = new Intent(LEARNING_AREAS.this, MY_LIST3.class);
                    startActivity(intentA);
            }
        });


        // Copies the database to a text file and offers it for sharing
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Falls back to "Mr Doe" when no teacher is saved; the name becomes part of the
                // exported file name.
                teacherName = (getSharedPreferences("MyApp_Settings" + "00xbn", MODE_PRIVATE)).getString("TEACHER", "Mr Doe");
                boolean copied = false;


                try {

                    String outFileame = (getSharedPreferences("MyApp_Settings" + "00xbn", MODE_PRIVATE)).getString("GRADE", "TRIAL");
                    String databseDIR = null;
                    File inputPath = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                        databseDIR  = getApplicationContext().getExternalFilesDir(null) +"/TEACHER STUDSYS+ Database/work2.db";
                        inputPath = new File(databseDIR);
                    }
                    else{
                        databseDIR  =  Environment.getExternalStorageDirectory()+"/TEACHER STUDSYS+ Database/work2.db";
                        inputPath = new File(databseDIR);
                    }



                    // The source path uses the same SDK split as onCreate, so a missing work2.db
                    // makes this open throw and jumps to the catch.
                    inputStream = getContentResolver().openInputStream(Uri.fromFile(inputPath));

                    File outFile = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                        // For teacher "Mr Doe" and grade "TRIAL" the target is "Mr Doe TRIAL -
                        // STUDSYS LEARNING CONTENT.txt" in the database folder; its content is the
                        // raw database bytes despite the .txt name.
                        outFile  = new File(getApplicationContext().getExternalFilesDir(null)+"/TEACHER STUDSYS+ Database/"+teacherName+" "+outFileame+" - STUDSYS LEARNING CONTENT.txt");
                    }
                    else{
                        outFile = new File(Environment.getExternalStorageDirectory()+"/TEACHER STUDSYS+ Database/"+teacherName+" "+outFileame+" - STUDSYS LEARNING CONTENT.txt");
                    }
                    outputStream = new FileOutputStream(outFile);

                    byte[] buffer = new byte[1024];
                    int length;


                    // read returns -1 at end of stream, so the loop stops there, and each write
                    // copies only the length bytes actually filled.
                    while ((length = inputStream.read(buffer)) > 0) {
                        outputStream.write(buffer, 0, length);
                    }
                    // Set only after the whole copy finishes, so the share sheet below opens only
                    // for a complete file.
                    copied = true;
                } catch(IOException err) {
                    // Any I/O failure during open or copy shows the same toast and leaves copied
                    // false.
                    err.printStackTrace();
                    Toast.makeText(LEARNING_AREAS.this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();
                }
                finally{
                    try {
                        // The nested try makes sure the output stream is still closed when closing
                        // the input stream throws.
                        try {
                            if (inputStream != null) inputStream.close();
                        } finally {
                            if (outputStream != null) outputStream.close();
                        }

                        // The output path is rebuilt here because the outFile declared in the try
                        // block is out of scope in finally; it must match that path exactly.
                        String outFileame = (getSharedPreferences("MyApp_Settings" + "00xbn", MODE_PRIVATE)).getString("GRADE", "TRIAL");
                        File outFile;
                        String to2;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                            outFile  = new File(getApplicationContext().getExternalFilesDir(null)+"/TEACHER STUDSYS+ Database/"+teacherName+" "+outFileame+" - STUDSYS LEARNING CONTENT.txt");
                            to2 = String.valueOf(outFile);}
                        else{
                            outFile = new File(Environment.getExternalStorageDirectory()+"/TEACHER STUDSYS+ Database/"+teacherName+" "+outFileame+" - STUDSYS LEARNING CONTENT.txt");
                            to2 = String.valueOf(outFile);
                        }
                        if (copied) {
                            Intent intent1 = new Intent();
                            intent1.setAction(Intent.ACTION_SEND);
                            // FileProvider.getUriForFile gives a content Uri, so the receiving app
                            // reads the file through a granted Uri and not a raw file path.
                            intent1.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(LEARNING_AREAS.this, "androidx.multidex.provider", new File(to2)));
                            // A wildcard MIME type lets any app that accepts a sent stream appear
                            // in the chooser.
                            intent1.setType("*/*");
                            // This flag gives the chosen app read access to the content Uri.
                            intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(Intent.createChooser(intent1, "Send using Whatsapp,Telegram or Email"));
                        }
                    } catch (IOException ex){
                        // A failure while closing also lands here, and then the share intent is
                        // never started.
                        Toast.makeText(LEARNING_AREAS.this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();
                    }

                }



            }
        });

        oop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            Intent intentA = new Intent(LEARNING_AREAS.this, SETTINGS.class);
                    startActivity(intentA);
            }
        });


        activation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Add placeholder quiz rows
                database.execSQL("INSERT INTO quizzz3 VALUES('0','0','0','0','0','0','0','0','0','0','0');");
                database.execSQL("INSERT INTO quizzz3 VALUES('0','0','0','0','0','0','0','0','0','0','0');");
                database.execSQL("INSERT INTO quizzz3 VALUES('0','0','0','0','0','0','0','0','0','0','0');");
                database.execSQL("INSERT INTO quizzz3 VALUES('0','0','0','0','0','0','0','0','0','0','0');");
                database.execSQL("INSERT INTO quizzz3 VALUES('0','0','0','0','0','0','0','0','0','0','0');");
                database.execSQL("INSERT INTO quizzz3 VALUES('0','0','0','0','0','0','0','0','0','0','0');");


            Intent intentA = new Intent(LEARNING_AREAS.this, ImageView2.class);
                    startActivity(intentA);
            }
        });



        items = new ArrayList<>();
        ActivityStack.getInstance().activities.add(this);


        // Android 5.1 and lower grant these permissions at install time, so the runtime request
        // only runs from API 23.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
        } else{


            boolean PermisstionCheck;
            String check[] = new String[7];
            check[0] = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            check[1] = Manifest.permission.CAMERA;
            check[2] = Manifest.permission.READ_EXTERNAL_STORAGE;
            check[3] = Manifest.permission.RECORD_AUDIO;
            check[4] = Manifest.permission.CALL_PHONE;
            check[5] = Manifest.permission.VIBRATE;
            check[6] = Manifest.permission.SEND_SMS;


            // Only write storage is checked; if it is already granted, none of the other six
            // permissions are requested.
            PermisstionCheck = ContextCompat.checkSelfPermission(this, check[0]) == PackageManager.PERMISSION_GRANTED;
            if (!PermisstionCheck) {
                // Request code 101 is the case handled in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(
                        this,
                        check,
                        101
                );
            }
        }



        //Set actionbar custom layout
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.custom_logo_final);



        TextView name = (TextView) findViewById(R.id.grade1);
        TextView ecda = (TextView) findViewById(R.id.ecdb);
        TextView font1 = (TextView) findViewById(R.id.ecda);
        TextView font2 = (TextView) findViewById(R.id.grade2);

        SharedPreferences pref = getSharedPreferences("MyApp_Settings" + "00xbn", MODE_PRIVATE);
        // Missing keys read as "nothing", and the grade string is shown in the grade2 view.
        String nows = pref.getString("GRADE", "nothing");
        String nowa = pref.getString("NAME", "nothing");



        font2.setText(nows);
        String cony = pref.getString("VOK", "nothing");
        // Seed placeholder subject rows until onPause has stored the VOK flag
        if (cony.equals("nothing")) {
            // SQLite's INT affinity keeps the text '-' in the score column because it cannot be
            // converted to a number.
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

        Typeface Anton = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Bold.ttf");

        font2.setTypeface(Anton);
        ecda.setTypeface(Anton);
        font1.setTypeface(Anton);
        name.setTypeface(Anton);



        // date is stored as "yyyy-MM-dd HH:mm:ss" text, so sorting it as a string in descending
        // order gives newest first.
        String query = "SELECT * FROM subjects  where topic='0'  order by date desc" ;
        Cursor cursor = database.rawQuery(query, null);

        // When no row matches, no adapter is set and the list stays empty.
        if (cursor.getCount() == 0) {
        } else {
            while (cursor.moveToNext()) {
                // Columns 0 to 3 are name, level, subject and topic; the topic column is passed
                // for both of the last two constructor arguments.
                Assignment assignment = new Assignment(cursor.getString(0),cursor.getString(1),cursor.getString(2), cursor.getString(3),cursor.getString(3));
                items.add(assignment);
            }



            SubjectProgressAdapter adapter = new SubjectProgressAdapter(items, this);
            recyclerView.setAdapter(adapter);



        }
        // Only the cursor is closed here; the database stays open for the button listeners.
        cursor.close();




    }



    @Override
    public void onPause() {


        // super.onPause() runs first, as the framework requires for lifecycle overrides.
        super.onPause();


        SharedPreferences pref = getSharedPreferences("MyApp_Settings" + "00xbn", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("VOK", "VOK");
        // commit writes synchronously, so the VOK flag is on disk before the activity can be
        // recreated and run onCreate's seeding check again.
        editor.commit();
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only code 101, the storage request from onCreate, is handled here; any other code goes
        // to the superclass.
        switch (requestCode) {
            case 101:
                // An empty grants array, as in a cancelled request, is treated as denied instead
                // of indexing past the end.
                int grantResult = grantResults.length > 0 ? grantResults[0] : PackageManager.PERMISSION_DENIED;
                boolean granted = grantResult == PackageManager.PERMISSION_GRANTED;
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }



}
