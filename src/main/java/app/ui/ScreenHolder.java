/*
 * Shows saved work entries in a RecyclerView and exports a topic's rows as a JSON text file shared
 * through a chooser. The constructor opens two databases with openDatabase; each bind closes and
 * reopens the shared database handle on work3.db and attaches the row's click listeners. The
 * static export methods read the TOPIC preference, turn each matching row into a JSON object, and
 * collect the texts in the StringBuffer fields. The share methods then write the buffers into a
 * file in databaseDir and send it with an ACTION_SEND intent. The database field they query is
 * opened here only when a row is bound, and loadFractionQuizzes only fills the buffers.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ui2.IntentFactory;
import app.ui2.StoragePathHelper;
import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Besides the row views, the adapter holds three database handles (quizDb, workDb and the per-bind
 * database) and the export buffers, so every static export call changes the state of the instance
 * passed to it.
 */
public class ScreenHolder extends RecyclerView.Adapter<ScreenHolder.WorkViewHolder> {

    /**
     * Used for assets, preferences, file paths and starting the share chooser.
     */
    public Context context;



    /**
     * getItemCount returns the size of this list, and onBindViewHolder reads the element at the
     * bound position.
     */
    public List<WorkItem> items;



    /**
     * Taken once at construction, so timestamp stays fixed for the adapter's life instead of
     * following the clock.
     */
    public Date now = new Date();


    /**
     * Folder that the export file is written into; each static method sets it and creates it with
     * mkdirs when it is missing.
     */
    public File databaseDir;

    /**
     * Both databases are opened here, so their files and four tables exist before any row is
     * bound; if a file cannot be opened, construction fails with the SQLite exception.
     */
    public ScreenHolder( List<WorkItem> items, Context context) {
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now);
        new SimpleDateFormat("yyyy-MM-dd").format(now);
        new SimpleDateFormat("dd/MM/yyyy   HH:mm").format(now);
        new SimpleDateFormat("yyyy-MM-dd");
        this.items = items;
        this.context = context;
        this.timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now);
        // These handles are separate from the database field, which each bind reopens on the same
        // work3.db path that workDb uses.
        this.quizDb = openDatabase(context, "/TEACHER STUDSYS+ Database/work2.db");
        this.workDb = openDatabase(context, "/TEACHER STUDSYS+ Database/work3.db");
    }

    /** The app's quiz database (work2.db), into which a saved work entry is copied. */
    public SQLiteDatabase quizDb;
    /** The saved work database (work3.db) the listed entries come from. */
    public SQLiteDatabase workDb;
    /** The time written with each work row copied into quizDb. */
    public String timestamp;

    /** Opens a database under the app's storage folder with the tables the binds make, as the binds do. */
    public static SQLiteDatabase openDatabase(Context context, String name) {
        // From Android 10 (Q) on, ExternalPathBuilder builds the path; older versions use
        // StoragePathHelper. Each gets a fresh StringBuilder and the name with its leading slash.
        String path = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? ExternalPathBuilder.buildExternalPath(context, null, new StringBuilder(), name)
                : StoragePathHelper.appendToStoragePath(new StringBuilder(), name);
        // openOrCreateDatabase creates a missing file but throws SQLiteException when it cannot
        // open or create it, for example when its folder does not exist.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(new File(path), null);
        // Without write-ahead logging, SQLite writes changes straight into the .db file instead of
        // a separate -wal file, so the single file holds all committed data when it is read or
        // copied elsewhere.
        db.disableWriteAheadLogging();
        // IF NOT EXISTS makes these statements harmless to repeat on every open: an existing table
        // keeps its rows, and a new file gets empty tables, so later SELECTs return no rows
        // instead of failing on a missing table.
        db.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS quizzz_fraction (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,opt5 VARCHAR,opt6 VARCHAR,opt7 VARCHAR,opt8 VARCHAR,opt9 VARCHAR,opt10 VARCHAR,opt11 VARCHAR,opt12 VARCHAR,opt13 VARCHAR,opt14 VARCHAR,correct VARCHAR,picture VARCHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS quizzz_missing (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,opt5 VARCHAR,opt6 VARCHAR,opt7 VARCHAR,opt8 VARCHAR,opt9 VARCHAR,correct VARCHAR,picture VARCHAR);");
        return db;
    }

    /**
     * Static accessor for the adapter's context, for callers that only hold the adapter.
     */
    public static Context getContext(ScreenHolder holder) {
        return holder.context;
    }

    @Override
    public WorkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; parent is still
        // passed so the layout params are resolved against it.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_work, parent, false);
        return new WorkViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WorkViewHolder holder, int position) {
        WorkItem item = items.get(position);


           // Locale.UK fixes the case rules, so "algebra" shows as "ALGEBRA" whatever the device
           // language; a null title throws here.
           holder.titleView.setText(item.title.toUpperCase(Locale.UK));
        // The subtitle spans two lines: sender "T1" and extra "term two" give "FROM T1" and "TERM
        // TWO"; only extra is upper-cased.
        holder.subtitleView.setText("FROM "+item.sender +"\n"+item.extra.toUpperCase(Locale.UK));
         // The font is read from assets again on every bind, once for each row that scrolls into
         // view.
         Typeface tupefaces2 = Typeface.createFromAsset(context.getAssets(), "fonts/Poppins-Bold.ttf");
        holder.titleView.setTypeface(tupefaces2);



        File databasePath;
        // Same Android 10 split as openDatabase, here resolving the saved work file work3.db.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            StringBuilder pathBuilder = new StringBuilder();
            String externalPath = ExternalPathBuilder.buildExternalPath(context, null, pathBuilder, "/TEACHER STUDSYS+ Database/work3.db");
            databasePath = new File(externalPath);
        } else {
            StringBuilder sb = new StringBuilder();
            String externalPath = StoragePathHelper.appendToStoragePath(sb, "/TEACHER STUDSYS+ Database/work3.db");
            databasePath = new File(externalPath);
        }

        // databaseFile holds the path from the latest bind; every bind computes the same path.
        databaseFile = databasePath;

        // Closing the old handle before overwriting the field means repeated binds keep one handle
        // open in this field, not one per bound row.
        if (database != null) {
            database.close();
        }
        database = SQLiteDatabase.openOrCreateDatabase(databaseFile, null);

        // Disable write-ahead logging (WAL)
        database.disableWriteAheadLogging();
        // Same four tables as openDatabase, so a fresh work3.db answers the export queries with no
        // rows instead of an error.
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");


        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz_fraction (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,opt5 VARCHAR,opt6 VARCHAR,opt7 VARCHAR,opt8 VARCHAR,opt9 VARCHAR,opt10 VARCHAR,opt11 VARCHAR,opt12 VARCHAR,opt13 VARCHAR,opt14 VARCHAR,correct VARCHAR,picture VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz_missing (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,opt5 VARCHAR,opt6 VARCHAR,opt7 VARCHAR,opt8 VARCHAR,opt9 VARCHAR,correct VARCHAR,picture VARCHAR);");

        // Each listener receives this adapter. Open, share and delete also receive the bound item,
        // while edit does not. The title takes the entry into the app's own work (work2.db).
        holder.titleView.setOnClickListener(new WorkSaveClickListener(this, item));
        holder.openButton.setOnClickListener(new ExerciseLauncher(this, item));
        holder.shareButton.setOnClickListener(new TopicShareClickListener(this, item));
        holder.editButton.setOnClickListener(new EditBlockedListener(this));
        holder.deleteButton.setOnClickListener(new DeleteClickListener2(this, item));

    }


    /**
     * The count comes straight from items; there are no header or footer rows.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }
    // Define a ViewHolder class for our work items
    public class  WorkViewHolder extends RecyclerView.ViewHolder {

      /**
       * These are looked up once per inflated row view and reused when RecyclerView recycles the
       * holder for another position.
       */
      public TextView   titleView;
       public TextView subtitleView;
       public Button openButton;
        public Button shareButton;
        public Button deleteButton;
        public Button editButton;

        /**
         * Each view is found by id in list_item_work; a missing id leaves its field null, and the
         * next setText or listener call on it throws.
         */
        public WorkViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.uid);
            subtitleView = itemView.findViewById(R.id.name);
            openButton = itemView.findViewById(R.id.button);
            shareButton = itemView.findViewById(R.id.button2);
            deleteButton = itemView.findViewById(R.id.delete);
            editButton = itemView.findViewById(R.id.edit);
        }
    }

    /**
     * Path of work3.db as set by the latest bind.
     */
    public File databaseFile;
    /**
     * Handle shared by onBindViewHolder and the static export methods; each bind replaces it after
     * closing the old one.
     */
    public SQLiteDatabase database;


      /**
       * Each buffer holds one JSON object text per row. In workJson and quizJson, which are
       * written to the file, the rows are separated by commas; in quizMissingJson and
       * quizFractionJson each row is followed by a comma. shareWork,
       * loadFractionQuizzes and shareMissingWork empty workJson and quizJson when they start.
       * Otherwise a buffer is recreated only when its query returns rows; it keeps the text from
       * an earlier call, or stays null if no call has set it.
       */
      public StringBuffer workJson;


        public StringBuffer quizJson;
        public StringBuffer quizMissingJson;
        public StringBuffer quizFractionJson;

    /**
     * The path handed to FileProvider for the shared file; it is built after the write, separately
     * from databaseDir.
     */
    public String exportPath;

    /**
     * Exports the work rows whose name equals the TOPIC preference and the quizzz rows whose title
     * equals it, writes them to one file and opens the share chooser. With TOPIC unset, the
     * default empty string selects rows with an empty name, and the file name starts with the " -
     * " separator.
     */
    public static void shareWork(final ScreenHolder screenHolder) {
        // TOPIC is read twice per call, here for the queries and again below for the file name, so
        // both agree unless the preference changes in between.
        SharedPreferences preferences = screenHolder.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        final String endTimeString =  preferences.getString("TOPIC", "");



        Cursor query = null;

        // If the folder cannot be made, opening the FileWriter below throws IOException and the
        // method returns before sharing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            StringBuilder path = new StringBuilder();
            String externalPath = ExternalPathBuilder.buildExternalPath(screenHolder.context, null, path, "TEACHER STUDSYS+ Database");
            screenHolder.databaseDir = new File(externalPath);

            if (!screenHolder.databaseDir.exists()) {
                screenHolder.databaseDir.mkdirs();
            }

        } else {
            screenHolder.databaseDir = new File(Environment.getExternalStorageDirectory(), "/TEACHER STUDSYS+ Database");
            if (!screenHolder.databaseDir.exists()) {
                screenHolder.databaseDir.mkdirs();
            }

        }

        screenHolder.workJson = new StringBuffer();
        screenHolder.quizJson = new StringBuffer();
        // The ? placeholder binds TOPIC as a value, so quotes or other SQL characters in a topic
        // name are matched literally.
        query = screenHolder.database.rawQuery("SELECT * FROM work where name=?", new String[]{endTimeString});

        // Check if data exists
        if (query.getCount() != 0) {

            // Recreated now that rows exist; it is already empty from the reset above.
            screenHolder.workJson = new StringBuffer();

            // while row is fetched
            while (query.moveToNext()) {
                JSONArray resultSet = new JSONArray();

                int numColumns = query.getColumnCount();


                JSONObject rowObject = new JSONObject();

                // fill each table name and its value to JSONObject rowObject
                for (int i = 0; i < numColumns; i++) {
                    // A null column name is skipped because JSONObject.put rejects a null key.
                    if (query.getColumnName(i) != null) {
                        try {
                            // SQL NULL becomes an empty string, so every column still appears as a
                            // key; a row with no teacher gives "teacher":"" instead of leaving the
                            // key out. getString is read twice, once for the log.
                            if (query.getString(i) != null) {
                                Log.d("TAG_NAME", query.getString(i));
                                rowObject.put(query.getColumnName(i), query.getString(i));
                            } else {
                                rowObject.put(query.getColumnName(i), "");
                            }

                        } catch (Exception e) {
                            // A failure on one column is logged and the loop goes on, so that
                            // row's object simply lacks the key.
                            Log.d("TAG_NAME", e.getMessage());
                        }
                    }
                }

                resultSet.put(rowObject);
                String str = rowObject.toString();




                    // Rows are separated by commas, so n rows give n - 1 commas and the file is
                    // valid JSON. For example, two rows produce {"name":"A",...},{"name":"B",...}.
                    screenHolder.workJson.append(screenHolder.workJson.length() > 0 ? "," : "").append(str);

            // This quiz query sits inside the work-row loop, so it runs once per work row.
            // quizJson is recreated on each pass, so two work rows with the same name still leave
            // one copy of the quiz rows. With no work rows the quiz table is never read.
            Cursor query2 = null;
            query2 = screenHolder.database.rawQuery("SELECT * FROM quizzz where title=?", new String[]{endTimeString});

            // Check if data exists
            if (query2.getCount() != 0) {

                screenHolder.quizJson = new StringBuffer();

                // while row is fetched
                while (query2.moveToNext()) {
                    JSONArray resultSet2 = new JSONArray();

                    int numColumns2 = query2.getColumnCount();

                    JSONObject rowObject2 = new JSONObject();

                    // fill each table name and its value to JSONObject rowObject2
                    for (int i = 0; i < numColumns2; i++) {
                        if (query2.getColumnName(i) != null) {
                            try {
                                if (query2.getString(i) != null) {
                                    Log.d("TAG_NAME", query2.getString(i));
                                    rowObject2.put(query2.getColumnName(i), query2.getString(i));
                                } else {
                                    rowObject2.put(query2.getColumnName(i), "");
                                }

                            } catch (Exception e) {
                                Log.d("TAG_NAME", e.getMessage());
                            }
                        }
                    }
                    resultSet2.put(rowObject2);
                    String str2 = rowObject2.toString();



                   screenHolder.quizJson.append(screenHolder.quizJson.length() > 0 ? "," : "").append(str2);
                }
            }
            query2.close();
            }
        }
        // The outer cursor closes last, after every nested quiz cursor has been opened and closed
        // inside the loop.
        query.close();
        SharedPreferences preferences3 = screenHolder.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        final String endTimeString2 =  preferences3.getString("SCHOOL", "");
        final String endTimeString3 =  preferences3.getString("TOPIC", "");
        // The file gets a .xlsm name but holds the JSON text written below; FileWriter opens it
        // without append, so an earlier export of the same topic is overwritten.
        File myFile = new File(screenHolder.databaseDir, endTimeString3 + " - OPEN WITH STUDSYS PLUS+ APP.xlsm");
        FileWriter fr = null;
        try {
            fr = new FileWriter(myFile);
        } catch (IOException e) {
            e.printStackTrace();
            // If the file cannot be opened, the method ends here and no share intent is started.
            return;
        }

        // now write the collected JSON to the file
        try {
            // The file is one object with a "work" array and a "quiz" array, each holding the
            // buffered row texts exactly as they were appended. Both buffers are emptied when
            // this call starts, so a topic without rows gives an empty array.
            fr.append("{\n\n" + "\"work\":\n[" + screenHolder.workJson + "],\n\n\n" + "\"quiz\":\n[" + screenHolder.quizJson + "]  }");
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            // Flush and close each have their own catch, so a failed write still reaches close and
            // the share step below.
            fr.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }


        try {
            fr.close();
        } catch (IOException e) {
            e.printStackTrace();
        }



        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The shared path is rebuilt here from the storage root and TOPIC instead of reusing
            // myFile, and it is this path that FileProvider receives.
            screenHolder.exportPath = screenHolder.context.getApplicationContext().getExternalFilesDir(null) + "TEACHER STUDSYS+ Database/" + endTimeString3 + " - OPEN WITH STUDSYS PLUS+ APP.xlsm";
            // Handle Android 10 or higher
        } else {
            // Handle Android versions lower than 10
            screenHolder.exportPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/TEACHER STUDSYS+ Database/" + endTimeString3 + " - OPEN WITH STUDSYS PLUS+ APP.xlsm";

        }




           // getUriForFile below throws IllegalArgumentException when the path is not under the
           // paths configured for the provider authority, which ends the method before the chooser
           // opens.
           Intent intent = IntentFactory.createIntentWithAction(Intent.ACTION_SEND);

        // ... Add extras and set the type to "*/*"
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(screenHolder.context, "androidx.multidex.provider", new File(screenHolder.exportPath)));
        // The wildcard type lets any app that accepts a sent stream appear in the chooser, and the
        // read grant lets the chosen app open the content URI.
        intent.setType("*/*");

        // Grant URI permission

           intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);


        // Start the activity to share the file
        screenHolder.context.startActivity(Intent.createChooser(intent, "Submit using Whatsapp or Email"));


    }
    /**
     * Like shareWork, but walks four tables in nesting: each work row runs the quizzz_missing
     * query, each missing row runs quizzz_fraction, and each fraction row runs quizzz.
     */
    public static void shareFullWork(final ScreenHolder screenHolder) {
        SharedPreferences preferences = screenHolder.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        final String endTimeString =  preferences.getString("TOPIC", "");



        Cursor query = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            StringBuilder path = new StringBuilder();
            String externalPath = ExternalPathBuilder.buildExternalPath(screenHolder.context, null, path, "TEACHER STUDSYS+ Database");
            screenHolder.databaseDir = new File(externalPath);

            if (!screenHolder.databaseDir.exists()) {
                screenHolder.databaseDir.mkdirs();
            }

        } else {
            screenHolder.databaseDir = new File(Environment.getExternalStorageDirectory(), "/TEACHER STUDSYS+ Database");
            if (!screenHolder.databaseDir.exists()) {
                screenHolder.databaseDir.mkdirs();
            }

        }

        // Unlike the other three static methods, no buffer is emptied before this query.
        query = screenHolder.database.rawQuery("SELECT * FROM work where name=?", new String[]{endTimeString});

        // Check if data exists
        if (query.getCount() != 0) {

            screenHolder.workJson = new StringBuffer();

            // while row is fetched
            while (query.moveToNext()) {
                JSONArray resultSet = new JSONArray();

                int numColumns = query.getColumnCount();

                JSONObject rowObject = new JSONObject();

                // fill each table name and its value to JSONObject rowObject
                for (int i = 0; i < numColumns; i++) {
                    if (query.getColumnName(i) != null) {
                        try {
                            if (query.getString(i) != null) {
                                Log.d("TAG_NAME", query.getString(i));
                                rowObject.put(query.getColumnName(i), query.getString(i));
                            } else {
                                rowObject.put(query.getColumnName(i), "");
                            }

                        } catch (Exception e) {
                            Log.d("TAG_NAME", e.getMessage());
                        }
                    }
                }

                resultSet.put(rowObject);
                String str = rowObject.toString();

                screenHolder.workJson.append(screenHolder.workJson.length() > 0 ? "," : "").append(str);

            Cursor query2 = null;
            // Runs once per work row and recreates quizMissingJson each time, so that buffer ends
            // with the missing rows from the last pass only.
            query2 = screenHolder.database.rawQuery("SELECT * FROM quizzz_missing where title=?", new String[]{endTimeString});

            // Check if data exists
            if (query2.getCount() != 0) {

                screenHolder.quizMissingJson = new StringBuffer();

                // while row is fetched
                while (query2.moveToNext()) {
                    JSONArray resultSet2 = new JSONArray();

                    int numColumns2 = query2.getColumnCount();

                    JSONObject rowObject2 = new JSONObject();

                    // fill each table name and its value to JSONObject rowObject2
                    for (int i = 0; i < numColumns2; i++) {
                        if (query2.getColumnName(i) != null) {
                            try {
                                if (query2.getString(i) != null) {
                                    Log.d("TAG_NAME", query2.getString(i));
                                    rowObject2.put(query2.getColumnName(i), query2.getString(i));
                                } else {
                                    rowObject2.put(query2.getColumnName(i), "");
                                }

                            } catch (Exception e) {
                                Log.d("TAG_NAME", e.getMessage());
                            }
                        }
                    }
                    resultSet2.put(rowObject2);
                    String str2 = rowObject2.toString();



                    screenHolder.quizMissingJson.append(str2).append(",");

            Cursor query3 = null;
            // Nested in the missing-row loop, so it runs once for every missing row of every work
            // row, recreating quizFractionJson on each of those passes.
            query3 = screenHolder.database.rawQuery("SELECT * FROM quizzz_fraction where title=?", new String[]{endTimeString});

            // Check if data exists
            if (query3.getCount() != 0) {

                screenHolder.quizFractionJson = new StringBuffer();

                // while row is fetched
                while (query3.moveToNext()) {
                    JSONArray resultSet3 = new JSONArray();

                    int numColumns3 = query3.getColumnCount();

                    JSONObject rowObject3 = new JSONObject();

                    // fill each table name and its value to JSONObject rowObject3
                    for (int i = 0; i < numColumns3; i++) {
                        if (query3.getColumnName(i) != null) {
                            try {
                                if (query3.getString(i) != null) {
                                    Log.d("TAG_NAME", query3.getString(i));
                                    rowObject3.put(query3.getColumnName(i), query3.getString(i));
                                } else {
                                    rowObject3.put(query3.getColumnName(i), "");
                                }

                            } catch (Exception e) {
                                Log.d("TAG_NAME", e.getMessage());
                            }
                        }
                    }
                    resultSet3.put(rowObject3);
                    String str3 = rowObject3.toString();



                    screenHolder.quizFractionJson.append(str3).append(",");

            Cursor query2_3 = null;
            // quizzz rows reach quizJson only when the topic has at least one row in each of work,
            // quizzz_missing and quizzz_fraction. For example, 2 work rows, 3 missing rows and 2
            // fraction rows run this query 2 x 3 x 2 = 12 times; because quizJson is recreated
            // each time, it still holds one copy of the quiz rows.
            query2_3 = screenHolder.database.rawQuery("SELECT * FROM quizzz where title=?", new String[]{endTimeString});

            // Check if data exists
            if (query2_3.getCount() != 0) {

                screenHolder.quizJson = new StringBuffer();

                // while row is fetched
                while (query2_3.moveToNext()) {
                    JSONArray resultSet4 = new JSONArray();

                    int numColumns4 = query2_3.getColumnCount();

                    JSONObject rowObject4 = new JSONObject();

                    // fill each table name and its value to JSONObject rowObject4
                    for (int i = 0; i < numColumns4; i++) {
                        if (query2_3.getColumnName(i) != null) {
                            try {
                                if (query2_3.getString(i) != null) {
                                    Log.d("TAG_NAME", query2_3.getString(i));
                                    rowObject4.put(query2_3.getColumnName(i), query2_3.getString(i));
                                } else {
                                    rowObject4.put(query2_3.getColumnName(i), "");
                                }

                            } catch (Exception e) {
                                Log.d("TAG_NAME", e.getMessage());
                            }
                        }
                    }
                    resultSet4.put(rowObject4);
                    String str4 = rowObject4.toString();



                    screenHolder.quizJson.append(screenHolder.quizJson.length() > 0 ? "," : "").append(str4);
                }
            }
            query2_3.close();
                }
            }
            query3.close();
                }
            }
            query2.close();
            }
        }
        // The cursors close from the innermost out as each loop level ends, with the work cursor
        // last.
        query.close();
            SharedPreferences preferences3 = screenHolder.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            final String endTimeString2 =  preferences3.getString("SCHOOL", "");
            final String endTimeString3 =  preferences3.getString("TOPIC", "");
            // Same folder and file name as shareWork, so exporting one topic through either method
            // overwrites the other's file.
            File myFile = new File(screenHolder.databaseDir, endTimeString3 + " - OPEN WITH STUDSYS PLUS+ APP.xlsm");
            FileWriter fr = null;
            try {
                fr = new FileWriter(myFile);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }

            // now write the collected JSON to the file
            try {
                // The file layout is the same as in shareWork, with a work array and a quiz array.
                fr.append("{\n\n" + "\"work\":\n[" + screenHolder.workJson + "],\n\n\n" + "\"quiz\":\n[" + screenHolder.quizJson + "]  }");
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                fr.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }


            try {
                fr.close();
            } catch (IOException e) {
                e.printStackTrace();
            }



            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                screenHolder.exportPath = screenHolder.context.getApplicationContext().getExternalFilesDir(null) + "TEACHER STUDSYS+ Database/" + endTimeString3 + " - OPEN WITH STUDSYS PLUS+ APP.xlsm";
                // Handle Android 10 or higher
            } else {
                // Handle Android versions lower than 10
                screenHolder.exportPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/TEACHER STUDSYS+ Database/" + endTimeString3 + " - OPEN WITH STUDSYS PLUS+ APP.xlsm";

            }




            // The share steps match shareWork apart from the chooser title.
            Intent intent = IntentFactory.createIntentWithAction(Intent.ACTION_SEND);

            // ... Add extras and set the type to "*/*"
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(screenHolder.context, "androidx.multidex.provider", new File(screenHolder.exportPath)));
            intent.setType("*/*");

            // Grant URI permission
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);


            // Start the activity to share the file
            screenHolder.context.startActivity(Intent.createChooser(intent, "Submit using Whatsapp , Telegram or Email etc.."));


    }
    /**
     * Fills workJson with the work rows and quizJson with the quizzz_fraction rows for TOPIC,
     * using the same per-row nesting as shareWork, but writes no file and starts no intent. It
     * still sets databaseDir and creates the folder.
     */
    public static void loadFractionQuizzes(final ScreenHolder screenHolder) {
        SharedPreferences preferences = screenHolder.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        final String endTimeString =  preferences.getString("TOPIC", "");



        Cursor query = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            StringBuilder path = new StringBuilder();
            String externalPath = ExternalPathBuilder.buildExternalPath(screenHolder.context, null, path, "TEACHER STUDSYS+ Database");
            screenHolder.databaseDir = new File(externalPath);

            if (!screenHolder.databaseDir.exists()) {
                screenHolder.databaseDir.mkdirs();
            }

        } else {
            screenHolder.databaseDir = new File(Environment.getExternalStorageDirectory(), "/TEACHER STUDSYS+ Database");
            if (!screenHolder.databaseDir.exists()) {
                screenHolder.databaseDir.mkdirs();
            }

        }

        // With the buffers emptied first, a topic with no matching work rows leaves both empty
        // instead of keeping an earlier export's text.
        screenHolder.workJson = new StringBuffer();
        screenHolder.quizJson = new StringBuffer();
        query = screenHolder.database.rawQuery("SELECT * FROM work where name=?", new String[]{endTimeString});

        // Check if data exists
        if (query.getCount() != 0) {

            screenHolder.workJson = new StringBuffer();

            // while row is fetched
            while (query.moveToNext()) {
                JSONArray resultSet = new JSONArray();

                int numColumns = query.getColumnCount();

                JSONObject rowObject = new JSONObject();

                // fill each table name and its value to JSONObject rowObject
                for (int i = 0; i < numColumns; i++) {
                    if (query.getColumnName(i) != null) {
                        try {
                            if (query.getString(i) != null) {
                                Log.d("TAG_NAME", query.getString(i));
                                rowObject.put(query.getColumnName(i), query.getString(i));
                            } else {
                                rowObject.put(query.getColumnName(i), "");
                            }

                        } catch (Exception e) {
                            Log.d("TAG_NAME", e.getMessage());
                        }
                    }
                }

                resultSet.put(rowObject);
                String str = rowObject.toString();



                screenHolder.workJson.append(screenHolder.workJson.length() > 0 ? "," : "").append(str);

            Cursor query2 = null;
            // Runs once per work row and recreates quizJson each pass, so one copy of the fraction
            // rows remains; their objects carry the keys opt1 to opt14.
            query2 = screenHolder.database.rawQuery("SELECT * FROM quizzz_fraction where title=?", new String[]{endTimeString});

            // Check if data exists
            if (query2.getCount() != 0) {

                screenHolder.quizJson = new StringBuffer();

                // while row is fetched
                while (query2.moveToNext()) {
                    JSONArray resultSet2 = new JSONArray();

                    int numColumns2 = query2.getColumnCount();

                    JSONObject rowObject2 = new JSONObject();

                    // fill each table name and its value to JSONObject rowObject2
                    for (int i = 0; i < numColumns2; i++) {
                        if (query2.getColumnName(i) != null) {
                            try {
                                if (query2.getString(i) != null) {
                                    Log.d("TAG_NAME", query2.getString(i));
                                    rowObject2.put(query2.getColumnName(i), query2.getString(i));
                                } else {
                                    rowObject2.put(query2.getColumnName(i), "");
                                }

                            } catch (Exception e) {
                                Log.d("TAG_NAME", e.getMessage());
                            }
                        }
                    }
                    resultSet2.put(rowObject2);
                    String str2 = rowObject2.toString();



                    screenHolder.quizJson.append(screenHolder.quizJson.length() > 0 ? "," : "").append(str2);
                }
            }
            query2.close();
            }
        }
        // The method ends once the cursors close; exportPath is left as it was.
        query.close();
    }
    /**
     * Same export as shareWork, but the quiz rows come from quizzz_missing instead of quizzz. The
     * file has the same name, so it replaces any file an earlier export made for the topic.
     */
    public static void shareMissingWork(final ScreenHolder screenHolder) {
        SharedPreferences preferences = screenHolder.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        final String endTimeString =  preferences.getString("TOPIC", "");



        Cursor query = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            StringBuilder path = new StringBuilder();
            String externalPath = ExternalPathBuilder.buildExternalPath(screenHolder.context, null, path, "TEACHER STUDSYS+ Database");
            screenHolder.databaseDir = new File(externalPath);

            if (!screenHolder.databaseDir.exists()) {
                screenHolder.databaseDir.mkdirs();
            }

        } else {
            screenHolder.databaseDir = new File(Environment.getExternalStorageDirectory(), "/TEACHER STUDSYS+ Database");
            if (!screenHolder.databaseDir.exists()) {
                screenHolder.databaseDir.mkdirs();
            }

        }

        screenHolder.workJson = new StringBuffer();
        screenHolder.quizJson = new StringBuffer();
        query = screenHolder.database.rawQuery("SELECT * FROM work where name=?", new String[]{endTimeString});

        // Check if data exists
        if (query.getCount() != 0) {

            screenHolder.workJson = new StringBuffer();

            // while row is fetched
            while (query.moveToNext()) {
                JSONArray resultSet = new JSONArray();

                int numColumns = query.getColumnCount();

                JSONObject rowObject = new JSONObject();

                // fill each table name and its value to JSONObject rowObject
                for (int i = 0; i < numColumns; i++) {
                    if (query.getColumnName(i) != null) {
                        try {
                            if (query.getString(i) != null) {
                                Log.d("TAG_NAME", query.getString(i));
                                rowObject.put(query.getColumnName(i), query.getString(i));
                            } else {
                                rowObject.put(query.getColumnName(i), "");
                            }

                        } catch (Exception e) {
                            Log.d("TAG_NAME", e.getMessage());
                        }
                    }
                }

                resultSet.put(rowObject);
                String str = rowObject.toString();



                screenHolder.workJson.append(screenHolder.workJson.length() > 0 ? "," : "").append(str);

            Cursor query2 = null;
            // Nested per work row like shareWork's quiz query. The rows go into quizJson, not
            // quizMissingJson, joined by commas with none after the last, so they land in the
            // file's quiz array.
            query2 = screenHolder.database.rawQuery("SELECT * FROM quizzz_missing where title=?", new String[]{endTimeString});

            // Check if data exists
            if (query2.getCount() != 0) {

                screenHolder.quizJson = new StringBuffer();

                // while row is fetched
                while (query2.moveToNext()) {
                    JSONArray resultSet2 = new JSONArray();

                    int numColumns2 = query2.getColumnCount();

                    JSONObject rowObject2 = new JSONObject();

                    // fill each table name and its value to JSONObject rowObject2
                    for (int i = 0; i < numColumns2; i++) {
                        if (query2.getColumnName(i) != null) {
                            try {
                                if (query2.getString(i) != null) {
                                    Log.d("TAG_NAME", query2.getString(i));
                                    rowObject2.put(query2.getColumnName(i), query2.getString(i));
                                } else {
                                    rowObject2.put(query2.getColumnName(i), "");
                                }

                            } catch (Exception e) {
                                Log.d("TAG_NAME", e.getMessage());
                            }
                        }
                    }
                    resultSet2.put(rowObject2);
                    String str2 = rowObject2.toString();



                    screenHolder.quizJson.append(screenHolder.quizJson.length() > 0 ? "," : "").append(str2);
                }
            }
            query2.close();
            }
        }
        query.close();

            SharedPreferences preferences3 = screenHolder.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            final String endTimeString2 =  preferences3.getString("SCHOOL", "");
            final String endTimeString3 =  preferences3.getString("TOPIC", "");
            File myFile = new File(screenHolder.databaseDir, endTimeString3 + " - OPEN WITH STUDSYS PLUS+ APP.xlsm");
            FileWriter fr = null;
            try {
                fr = new FileWriter(myFile);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }

            // now write the collected JSON to the file
            try {
                // Missing rows are written under the same "quiz" key that shareWork uses; only
                // their columns, opt1 to opt9, differ.
                fr.append("{\n\n" + "\"work\":\n[" + screenHolder.workJson + "],\n\n\n" + "\"quiz\":\n[" + screenHolder.quizJson + "]  }");
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                fr.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }


            try {
                fr.close();
            } catch (IOException e) {
                e.printStackTrace();
            }



            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                screenHolder.exportPath = screenHolder.context.getApplicationContext().getExternalFilesDir(null) + "TEACHER STUDSYS+ Database/" + endTimeString3 + " - OPEN WITH STUDSYS PLUS+ APP.xlsm";
                // Handle Android 10 or higher
            } else {
                // Handle Android versions lower than 10
                screenHolder.exportPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/TEACHER STUDSYS+ Database/" + endTimeString3 + " - OPEN WITH STUDSYS PLUS+ APP.xlsm";

            }




            // The share steps and chooser title are the same as in shareWork.
            Intent intent = IntentFactory.createIntentWithAction(Intent.ACTION_SEND);

            // ... Add extras and set the type to "*/*"
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(screenHolder.context, "androidx.multidex.provider", new File(screenHolder.exportPath)));
            intent.setType("*/*");

            // Grant URI permission
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);


            // Start the activity to share the file
            screenHolder.context.startActivity(Intent.createChooser(intent, "Submit using Whatsapp or Email"));


    }

}
