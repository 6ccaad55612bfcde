/*
 * Serves as the teacher's home screen. It opens the shared SQLite file on external storage,
 * creates its tables if absent, seeds placeholder rows on early launches behind preference flags,
 * and paints the background from the theme table. It wires about twenty buttons to other screens,
 * some behind a PIN dialog, lists the subjects rows whose topic is '0' in a RecyclerView, and
 * redraws a scores summary header on every resume. The database field, opened first in onCreate,
 * is shared by every listener, by refreshResultsHeader and by uploadFile. uploadFile posts that
 * same file as multipart form data, and showNewContentDialog fetches portal content through
 * Volley. Preferences all live in the one file "MyApp_Settings00xbn", whose flags decide what
 * onCreate seeds.
 */
package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ActivityStack;
import app.ui.CloudResult;
import app.ui.CloudResultsAdapter;
import app.ui.DateFormatUtils;
import app.ui.PrefsWriter2;
import app.ui.SubjectChooserClickListener;
import app.ui.SubjectProgressAdapter;
import app.ui.TeachersExitDialogListener;
import app.ui.Assignment;
import app.ui.ResponseCallback;
import app.ui.AssignmentResponseListener;
import app.ui.TeachersOfflineAlert;
import app.ui.TeacherRequest;
import app.ui.CancelClickListener7;
import app.ui2.CursorColumnCollector;
import app.ui2.CursorRowList;
import app.ui2.EditTextHelper;
import app.ui2.LayoutFactory;
import app.ui2.ViewClickHandler;
import com.android.volley.Request;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import com.android.volley.toolbox.Volley;

import com.example.easychatgpt.MainActivity;
import com.example.easychatgpt.Projects;
import com.github.clans.fab.FloatingActionButton;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Each instance registers itself in ActivityStack during onCreate and finishes itself in onStop
 * whenever the screen is still interactive.
 */
public class MY_LIST2_TEACHERS extends AppCompatActivity {
    /**
     * Set to the main list in onCreate, but showNewContentDialog points it at the dialog's list,
     * so after that dialog opens this field no longer refers to the home list.
     */
    public RecyclerView recyclerView;
    /**
     * Opened in onCreate before any listener or the header refresh can use it;
     * refreshResultsHeader returns early if it is null or closed.
     */
    public SQLiteDatabase database;
    /**
     * Static, so only one exists across instances; each onCreate replaces it with a fresh,
     * non-cancelable horizontal dialog bound to the newest activity.
     */
    public static ProgressDialog loadingDialog;

    /**
     * Filled in onCreate with one Assignment per subjects row whose topic is '0', and used as the
     * adapter's backing list.
     */
    public List<Assignment> contentItems;
    /**
     * Stays null when no subject rows match in onCreate, which is why onResume checks it before
     * notifying.
     */
    public SubjectProgressAdapter contentAdapter;
    public String[] subjectNames;
    /**
     * Endpoint that showNewContentDialog sends its Volley POST to.
     */
    public String zoomUrl = "https://learning-portal.example/mobile_zoom.php";
    /**
     * Replaced with a new empty list on every call to showNewContentDialog.
     */
    public List<CloudResult> itemList;
    public CloudResultsAdapter syncHelper;
    /**
     * Captured once when the instance is constructed, so both date strings derived from it
     * describe construction time, not the moment of upload.
     */
    public Date currentDate = new Date();
    /**
     * Target of the multipart POST built in uploadFile.
     */
    public String uploadUrl = "https://learning-portal.example/mobile_uploadfile_assignment.php?";
    /**
     * Computed once per instance from currentDate through chained DateFormatUtils calls;
     * uploadFile appends it to the generated file name, so repeated uploads from one instance with
     * unchanged preferences produce the same name.
     */
    public String timestamp = DateFormatUtils.formatDate(
            DateFormatUtils.formatDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"), currentDate, "dd/MM/yyyy  HH:mm:ss"),
            currentDate,
            "yyyy-MM-dd").format(currentDate);

    public MY_LIST2_TEACHERS() {
        DateFormatUtils.formatDate(new SimpleDateFormat("yyyy-MM-dd"), currentDate, "ddMMHHmmss").format(currentDate);
    }

    /**
     * Shows a progress dialog, sends a POST to zoomUrl through the shared Volley queue, and opens
     * a dialog holding a list and search box at once, while the reply is still pending. The
     * success listener receives the progress dialog and the search field, and the error listener
     * receives the progress dialog. Neither is dismissed here, so closing them is left to those
     * listeners or to the user.
     */
    public static void showNewContentDialog(MY_LIST2_TEACHERS context) {
        // The last argument makes the progress dialog cancelable, so the user can back out of it
        // while the request is in flight.
        ProgressDialog progressDialog = ProgressDialog.show(
                context,
                "LOADING.....",
                "Please wait...",
                false,
                true);

        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent because the view is handed to the AlertDialog below rather than
        // attached to this activity's hierarchy.
        View layout = inflater.inflate(R.layout.trans_main, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        // Overwrites the activity's recyclerView field, so code that reaches the list through the
        // activity now targets the list inside this dialog.
        context.recyclerView = layout.findViewById(R.id.list);
        EditText searchEditText = layout.findViewById(R.id.search);

        // Orientation 1 is vertical and false means not reversed, matching the setup in onCreate.
        context.recyclerView.setLayoutManager(new LinearLayoutManager(context, 1, false));
        context.itemList = new ArrayList<>();

        // The activity, the POST method, the endpoint and both listeners go in; the listeners hold
        // the progress dialog, so the reply can close it.
        TeacherRequest stringRequest = new TeacherRequest(
                context,
                Request.Method.POST,
                context.zoomUrl,
                new AssignmentResponseListener(context, progressDialog, searchEditText),
                new TeachersOfflineAlert(context, progressDialog));

        // Add the request to the RequestQueue.
        AppController controller;
        // The singleton is read under the class lock, and AppController.instance must already be
        // set because it is dereferenced without a null check.
        synchronized (AppController.class) {
            controller = AppController.instance;
        }
        // Tagging lets the whole Volley queue cancel this request later through cancelAll with the
        // same tag.
        stringRequest.setTag("AppController");
        // The queue is built lazily on first use and stored on the controller, so later calls
        // reuse it; it uses the application context so it never holds onto an activity.
        if (controller.requestQueue == null) {
            controller.requestQueue = Volley.newRequestQueue(controller.getApplicationContext());
        }
        // Volley runs the request on its own threads and delivers the result to the listeners on
        // the main thread later, after the dialog below is already visible.
        controller.requestQueue.add(stringRequest);

        // Build the dialog.
        alertDialogBuilder.setView(layout);
        // Cancelable, so back or an outside tap closes the list dialog without touching the
        // pending request.
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setTitle("NEW LEARNING CONTENT");
        alertDialogBuilder.setNeutralButton("CANCEL",
                new CancelClickListener7(context));

        // The built dialog is not kept anywhere, so only its own buttons or the listeners can
        // close it.
        alertDialogBuilder.show();
    }


    /**
     * Sets the layout, opens the database, creates tables, runs the seeding steps, binds every
     * button, fills the subject list and draws the results header, in that order. Every listener
     * and the final refreshResultsHeader call depend on the database field assigned near the top.
     */
    @SuppressLint({"MissingInflatedId", "Range", "Recycle"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_final2);
        recyclerView = findViewById(R.id.list);
        // A vertical, non-reversed list for the subject cards added at the end of this method.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        // Root view whose background is replaced from the theme table further down.
        RelativeLayout itemLay = findViewById(R.id.back);
        // Define the database path
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            // On Android 10 and later the file sits in the app-specific external directory; older
            // versions use the external storage root. Both branches share the same relative path,
            // which uploadFile rebuilds to find the same file.
            File databaseFile = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
            // Open or create the database
            database = SQLiteDatabase.openOrCreateDatabase(databaseFile, null);
        } else {
            File databaseFile = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/work2.db");
            // Open or create the database
            database = SQLiteDatabase.openOrCreateDatabase(databaseFile, null);
        }

        // With write-ahead logging off, committed data goes into the single work2.db file with no
        // -wal side file, so the file uploadFile sends holds every committed row.
        database.disableWriteAheadLogging();
        // Each CREATE uses IF NOT EXISTS, so running it on every launch is harmless, but changed
        // column lists are never applied to tables that already exist.
        database.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");

        database.execSQL("CREATE TABLE IF NOT EXISTS subjects(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS topics(name VARCHAR,date VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS grade(teacher VARCHAR,grade VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS level(grade VARCHAR,teacher VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS theme(title VARCHAR,background VARCHAR,x VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        SharedPreferences sharedPreferencesx = getSharedPreferences("MyApp_Settings00xbn",
                Context.MODE_PRIVATE);
        // Counted before the insert just below, so this is the number of quizzz3 rows left by
        // earlier launches or by the activation button.
        int dbvr = (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz3", null);
        SharedPreferences sharedPreferx0 = getSharedPreferences("MyApp_Settings00xbn",
                Context.MODE_PRIVATE);
        String GRADEx0 = sharedPreferx0.getString("BANG", "nothing");
        // While BANG is unset, each launch adds one placeholder row; once three or more rows
        // existed beforehand, BANG becomes "1" and ImageView2 opens. Example: counts before insert
        // go 0, 1, 2 over three launches, and the fourth launch sees 3 and sets the flag. After
        // the activation button adds six rows, the next launch sees at least 7.
        if (GRADEx0.equals("nothing")) {
            database.execSQL("INSERT INTO quizzz3 VALUES('nothing','nothing','nothing','nothing','0','0','nothing','nothing','nothing','correct_mark','nothing');");
            if (dbvr >= 3) {
                SharedPreferences.Editor editorXm = getSharedPreferences("MyApp_Settings00xbn",
                        Context.MODE_PRIVATE).edit();
                editorXm.putString("BANG", "1");
                // commit writes synchronously, so the flag is stored before the next activity
                // starts.
                editorXm.commit();
                Intent studentIntent = new Intent(MY_LIST2_TEACHERS.this,
                        ImageView2.class);
                startActivity(studentIntent);
            }
        }

        // The LICENSE value, or its default, names a second, app-private database opened just
        // below; it is separate from the database field.
        String FILENAME = sharedPreferencesx.getString("LICENSE", "5467236783");
        getPreferences(Context.MODE_PRIVATE);
        String GRADE6 = sharedPreferencesx.getString("InstallDate2", "nothing");
        // openOrCreateDatabase with a bare name puts this file in the app's internal databases
        // directory, where a one-column scores table is ensured.
        SQLiteDatabase monthcheckobj = openOrCreateDatabase(FILENAME,
                Context.MODE_PRIVATE, null);
        String table6 = "CREATE TABLE IF NOT EXISTS scores(date VARCHAR);";
        monthcheckobj.execSQL(table6);

        // Column 1 of each theme row holds a Base64 image; every row replaces the background, so
        // with several rows the last one read wins, and an empty table keeps the bundled drawable.
        Cursor resultSet1 = database.rawQuery("SELECT * FROM theme", null);
        if (resultSet1.getCount() == 0) {
            itemLay.setBackgroundResource(R.drawable.back);
        } else {
            while (resultSet1.moveToNext()) {
                // Base64.decode throws IllegalArgumentException on malformed text, and
                // decodeByteArray returns null when the bytes are not a decodable image.
                byte[] decodedString = Base64.decode(resultSet1.getString(1), Base64.DEFAULT);
                Bitmap d = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                Drawable drawable = new BitmapDrawable(getResources(), d);
                itemLay.setBackground(drawable);
            }
        }
        // Closed right after the loop, since the background drawable no longer needs the cursor.
        resultSet1.close();

        // All of these ids must exist in activity_main_final2, because each result is dereferenced
        // below without a null check.
        Button b1 = findViewById(R.id.tutor);
        Button b2 = findViewById(R.id.assistant);
        Button b3 = findViewById(R.id.project);
        Button b4 = findViewById(R.id.create_content);
        Button b5 = findViewById(R.id.download);
        Button b6 = findViewById(R.id.upload);
        Button b7 = findViewById(R.id.syllabus);
        Button b8 = findViewById(R.id.results);
        Button b9 = findViewById(R.id.load);
        Button b10 = findViewById(R.id.perfomance);

        FloatingActionButton fabCredits = findViewById(R.id.credits_fab);
        FloatingActionButton fabCheck = findViewById(R.id.create_fab);
        FloatingActionButton fabSettings = findViewById(R.id.settings_fab);
        FloatingActionButton fabShare = findViewById(R.id.share_fab);
        FloatingActionButton fabActivate = findViewById(R.id.activation_fab);
        FloatingActionButton fabSubjects = findViewById(R.id.subjects_fab);
        FloatingActionButton fabSelectContent = findViewById(R.id.create_results);
        FloatingActionButton fabSelectWork = findViewById(R.id.load_fab);

        // Configured here with a 0 to 100 horizontal bar and no cancel, and kept in the static
        // field so it outlives this method.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("LOADING LEARNING CONTENT.....");
        loadingDialog.setMax(100);
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        loadingDialog.setCancelable(false);

        // Same destination as the load floating button further down.
        b9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(MY_LIST2_TEACHERS.this,
                        FIRST3.class);
                startActivity(intent);
            }
        });

        b10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(MY_LIST2_TEACHERS.this,
                        Bar_graph.class);
                startActivity(intent);
            }
        });
        // Same destination as the results floating button further down.
        b8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(MY_LIST2_TEACHERS.this,
                        MY_LIST3.class);
                startActivity(intent);

            }
        });


        b5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(MY_LIST2_TEACHERS.this,
                        RESULTS_HUB.class);
                startActivity(intent);
            }
        });

        b7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(MY_LIST2_TEACHERS.this,
                        MULTIPLE_CHOICE_BY_PDFF_SETTINGS_SYLLABUS.class);
                startActivity(intent);
            }
        });
        // The portal's shared work, each with its download (showNewContentDialog).
        findViewById(R.id.new_content).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Passes this activity so the static helper can read and replace its fields.
                showNewContentDialog(MY_LIST2_TEACHERS.this);
            }
        });
        // Two dialogs in a row: a PIN check, then name and school entry, and only after both does
        // uploadFile run.
        b6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AlertDialog.Builder alert = new AlertDialog.Builder(MY_LIST2_TEACHERS.this);
                alert.setTitle("ENTER TEACHER'S CODE");

                Context context1 = alert.getContext();
                // Layout
                LinearLayout linearLayout = LayoutFactory.createLayout(context1, 1);

                final EditText input = new EditText(context1);

                // add inputs to layout
                linearLayout.addView(input);

                alert.setView(linearLayout);
                alert.setCancelable(false);

                alert.setPositiveButton("Proceed", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Input is trimmed and upper-cased with the UK locale, then compared
                        // exactly with the developer_pin string resource, so surrounding spaces
                        // and letter case in the entry do not matter.
                        String value = EditTextHelper.getTrimmedText(input).toUpperCase(Locale.UK);
                        if (value.equals(getString(R.string.developer_pin))) {

                            AlertDialog.Builder alert = new AlertDialog.Builder(MY_LIST2_TEACHERS.this);
                            alert.setTitle("TEACHER'S NAME & SCHOOL");

                            Context context1 = alert.getContext();
                            // Layout
                            LinearLayout linearLayout = LayoutFactory.createLayout(context1, 1);

                            final EditText input1 = new EditText(context1);
                            final EditText input2 = new EditText(context1);

                            // add inputs to layout
                            linearLayout.addView(input1);
                            linearLayout.addView(input2);
                            alert.setView(linearLayout);

                            // Both fields are prefilled from NAME and SCHOOL, falling back to the
                            // same prompt text when a key is missing.
                            SharedPreferences sharedPreferencesxV1 = getSharedPreferences("MyApp_Settings00xbn",
                                    Context.MODE_PRIVATE);
                            String sharedPreferencesxV1CASHIER = sharedPreferencesxV1.getString("NAME", "ENTER NAME...");
                            String sharedPreferencesxV1SCHOOL = sharedPreferencesxV1.getString("SCHOOL", "ENTER NAME...");

                            input1.setText(sharedPreferencesxV1CASHIER);
                            input2.setText(sharedPreferencesxV1SCHOOL);

                            alert.setCancelable(false);

                            alert.setPositiveButton("Proceed", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    String value1 = EditTextHelper.getTrimmedText(input1).toUpperCase(Locale.UK);
                                    String value2 = EditTextHelper.getTrimmedText(input2).toUpperCase(Locale.UK);

                                    SharedPreferences.Editor PTeditor6 = getSharedPreferences("MyApp_Settings00xbn",
                                            Context.MODE_PRIVATE).edit();
                                    // CASHIER receives the name and school joined by a newline,
                                    // and NAME and SCHOOL are written through PrefsWriter2 on the
                                    // same editor.
                                    PTeditor6.putString("CASHIER", value1 + "\n" + value2);
                                    PrefsWriter2.savePair(PTeditor6, "NAME", value1, "SCHOOL", value2);
                                    // uploadFile, called next, reads NAME back from the same
                                    // preferences file for the form fields and the generated file
                                    // name.
                                    uploadFile();
                                }
                            });

                            alert.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.cancel();
                                }
                            });
                            // Non-cancelable, so the user has to choose Proceed or Cancel.
                            alert.show();
                        } else {
                            Toast.makeText(MY_LIST2_TEACHERS.this, "WRONG PIN", Toast.LENGTH_LONG).show();
                        }
                    }
                });

                alert.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                    }
                });
                alert.show();
            }
        });

        // Opens MainActivity after storing TITLE and HINT; the tutor button opens the same
        // activity, and the two differ only in the values written first.
        b2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn",
                        Context.MODE_PRIVATE).edit();
                editor.putString("TITLE", "HOMEWORK ASSISTANT");
                editor.putString("HINT", "Ask STUDSYS AI");
                // commit is synchronous, so both values are stored before the next activity
                // starts.
                editor.commit();
                Intent intent = new Intent(MY_LIST2_TEACHERS.this,
                        MainActivity.class);
                startActivity(intent);
            }
        });
        // After a correct PIN, reads the subjects rows whose topic is '0', newest date first, and
        // either sends the user to SELECT_SUBJECTS when none exist or offers them in a
        // single-choice list.
        b4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AlertDialog.Builder alert = new AlertDialog.Builder(MY_LIST2_TEACHERS.this);
                alert.setTitle("ENTER TEACHER'S CODE");

                Context context1 = alert.getContext();
                // Layout
                LinearLayout linearLayout = LayoutFactory.createLayout(context1, 1);

                final EditText input = new EditText(context1);

                // add inputs to layout
                linearLayout.addView(input);

                alert.setView(linearLayout);
                alert.setCancelable(false);

                alert.setPositiveButton("Proceed", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        String value = EditTextHelper.getTrimmedText(input).toUpperCase(Locale.UK);
                        if (value.equals(getString(R.string.developer_pin))) {

                            Cursor resultSet = database.rawQuery("SELECT * FROM subjects where topic='0'  order by date desc", null);
                            if (resultSet.getCount() == 0) {
                                Intent intent = new Intent(MY_LIST2_TEACHERS.this,
                                        SELECT_SUBJECTS.class);
                                startActivity(intent);
                            } else {
                                ArrayList<String> subjectList0 = CursorRowList.startRowList(resultSet);
                                // The loop runs until the cursor is past its last row, gathering
                                // column 0 of each subjects row through CursorColumnCollector.
                                while (!resultSet.isAfterLast())
                                    CursorColumnCollector.addColumnAndAdvance(resultSet, 0, subjectList0);
                                String[] subjectList = subjectList0.toArray(new String[0]);
                                AlertDialog.Builder builder1 = new AlertDialog.Builder(MY_LIST2_TEACHERS.this);
                                builder1.setTitle("Select Subject");
                                // A checked index of 100 lies beyond any list shorter than 101
                                // entries, so no item starts selected and the first tap goes to
                                // SubjectChooserClickListener with the chosen array.
                                builder1.setSingleChoiceItems(subjectList, 100, new SubjectChooserClickListener(MY_LIST2_TEACHERS.this,
                                        subjectList));
                                builder1.setNeutralButton("CANCEL",
                                        new TeachersExitDialogListener(MY_LIST2_TEACHERS.this));
                                AlertDialog alert13 = builder1.create();
                                alert13.show();
                            }
                            // Safe to close here because the names were already copied into the
                            // array the dialog holds.
                            resultSet.close();
                        } else {
                            Toast.makeText(MY_LIST2_TEACHERS.this, "WRONG PIN", Toast.LENGTH_LONG).show();
                        }
                    }
                });

                alert.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                    }
                });
                alert.show();
            }
        });

        // Stores the projects title and hint, then opens Projects.
        b3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn",
                        Context.MODE_PRIVATE).edit();
                editor.putString("TITLE", "PROJECTS");
                editor.putString("HINT", "CREATE PROJECT....ENTER YOUR TEXT HERE");
                editor.commit();
                Intent intent = new Intent(MY_LIST2_TEACHERS.this,
                        Projects.class);
                startActivity(intent);
            }
        });


        // Stores the tutor title and hint, then opens MainActivity, the same screen as the
        // assistant button.
        b1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn",
                        Context.MODE_PRIVATE).edit();
                editor.putString("TITLE", "TUTOR");
                editor.putString("HINT", "Enter your text here");
                editor.commit();
                Intent intent = new Intent(MY_LIST2_TEACHERS.this,
                        MainActivity.class);
                startActivity(intent);
            }
        });

        // Same destination as the results button b8.
        fabSelectContent.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(MY_LIST2_TEACHERS.this,
                        MY_LIST3.class);
                startActivity(intent);
            }
        });
        // Same destination as the load button b9.
        fabSelectWork.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(MY_LIST2_TEACHERS.this,
                        FIRST3.class);
                startActivity(intent);
            }
        });
        // Opens subject selection directly, with no PIN.
        fabSubjects.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(MY_LIST2_TEACHERS.this,
                        SELECT_SUBJECTS.class);
                startActivity(intent);
            }
        });

        SharedPreferences sharedPreferences55 = getSharedPreferences("MyApp_Settings00xbn",
                Context.MODE_PRIVATE);
        String GRADE11 = sharedPreferences55.getString("GRADE", "");
        String NAME11 = sharedPreferences55.getString("NAME", "");
        // PIN-gated route to CreditsActivity, using the same trim and upper-case check as the
        // other PIN dialogs.
        fabCredits.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AlertDialog.Builder alert = new AlertDialog.Builder(MY_LIST2_TEACHERS.this);
                alert.setTitle("ENTER DEVELOPERS PIN");

                Context context1 = alert.getContext();
                // Layout
                LinearLayout linearLayout = LayoutFactory.createLayout(context1, 1);

                final EditText input = new EditText(context1);

                // add inputs to layout
                linearLayout.addView(input);

                alert.setView(linearLayout);
                alert.setCancelable(false);

                alert.setPositiveButton("Proceed", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        String value = EditTextHelper.getTrimmedText(input).toUpperCase(Locale.UK);
                        if (value.equals(getString(R.string.developer_pin))) {
                            Intent intent = new Intent(MY_LIST2_TEACHERS.this,
                                    CreditsActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(MY_LIST2_TEACHERS.this, "WRONG PIN", Toast.LENGTH_LONG).show();
                        }
                    }
                });

                alert.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                    }
                });
                alert.show();
            }
        });
        // After a correct PIN, stores the entered PIN and an API value in preferences, then opens
        // MY_LIST.
        fabCheck.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                AlertDialog.Builder alert = new AlertDialog.Builder(MY_LIST2_TEACHERS.this);
                alert.setTitle("ENTER DEVELOPERS PIN");

                Context context1 = alert.getContext();
                // Layout
                LinearLayout linearLayout = LayoutFactory.createLayout(context1, 1);

                final EditText input = new EditText(context1);

                // add inputs to layout
                linearLayout.addView(input);

                alert.setView(linearLayout);
                alert.setCancelable(false);

                alert.setPositiveButton("Proceed", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        String value = EditTextHelper.getTrimmedText(input).toUpperCase(Locale.UK);
                        if (value.equals(getString(R.string.developer_pin))) {
                            SharedPreferences.Editor editorX8 = getSharedPreferences("MyApp_Settings00xbn",
                                    Context.MODE_PRIVATE).edit();
                            editorX8.putString("PIN", value);
                            editorX8.putString("API", "YOUR_API_KEY");
                            editorX8.commit();
                            Intent intent = new Intent(MY_LIST2_TEACHERS.this,
                                    MY_LIST.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(MY_LIST2_TEACHERS.this, "WRONG PIN", Toast.LENGTH_LONG).show();
                        }
                    }
                });

                alert.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                    }
                });
                alert.show();
            }
        });

        // Opens FIRST2.
        fabShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(MY_LIST2_TEACHERS.this,
                        FIRST2.class);
                startActivity(intent);
            }
        });


        // Opens SETTINGS.
        fabSettings.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(MY_LIST2_TEACHERS.this,
                        SETTINGS.class);
                startActivity(intent);
            }
        });

        // Adds six filler rows to quizzz3 and opens ImageView2. Those rows raise the count read at
        // the next launch, so if BANG is still unset the three-row threshold is met at once.
        fabActivate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                database.execSQL("INSERT INTO quizzz3 VALUES('0','0','0','0','0','0','0','0','0','0','0');");
                database.execSQL("INSERT INTO quizzz3 VALUES('0','0','0','0','0','0','0','0','0','0','0');");
                database.execSQL("INSERT INTO quizzz3 VALUES('0','0','0','0','0','0','0','0','0','0','0');");
                database.execSQL("INSERT INTO quizzz3 VALUES('0','0','0','0','0','0','0','0','0','0','0');");
                database.execSQL("INSERT INTO quizzz3 VALUES('0','0','0','0','0','0','0','0','0','0','0');");
                database.execSQL("INSERT INTO quizzz3 VALUES('0','0','0','0','0','0','0','0','0','0','0');");
                Intent intent = new Intent(MY_LIST2_TEACHERS.this,
                        ImageView2.class);
                startActivity(intent);
            }
        });

        // Initialised here, before the subject query near the end of this method fills it.
        contentItems = new ArrayList<>();
        ActivityStack.getInstance().activities.add(this);
        // Runtime permissions apply from API 23 upward; 0 is PERMISSION_GRANTED, so the whole set
        // is requested only when external write access is missing, with code 101, which
        // onRequestPermissionsResult recognises.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && androidx.core.content.ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            String[] perm = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO", "android.permission.CALL_PHONE", "android.permission.VIBRATE", "android.permission.SEND_SMS"};
            androidx.core.app.ActivityCompat.requestPermissions(this, perm, 101);
        }

        // Modify action bar view
        getSupportActionBar().setDisplayOptions(16);
        getSupportActionBar().setCustomView(R.layout.custom_logo_final);

        TextView tvTitle = (TextView) findViewById(R.id.grade1);
        TextView tvTitle3 = (TextView) findViewById(R.id.ecdb);
        TextView tvTitle4 = (TextView) findViewById(R.id.ecda);
        TextView tvTitle2 = (TextView) findViewById(R.id.grade2);
        SharedPreferences sharedPreferences5 = getSharedPreferences("MyApp_Settings00xbn",
                Context.MODE_PRIVATE);
        // Both fall back to "nothing" when the keys are absent.
        String GRADE5 = sharedPreferences5.getString("GRADE", "nothing");
        String NAME5 = sharedPreferences5.getString("NAME", "nothing");

        // The update runs before the read, so the level row for the current teacher already shows
        // the preference grade; the values are bound as arguments, not spliced into the SQL text.
        database.execSQL("update level set grade=? where teacher=? ",
                new Object[]{GRADE5, NAME5});
        Cursor resultSet0 = database.rawQuery("SELECT * FROM level", null);
        // An empty level table shows the preference grade; otherwise every row writes its grade to
        // the label and back to GRADE, so with several rows the last one read wins.
        if (resultSet0.getCount() == 0) {
            tvTitle2.setText(GRADE5);
        } else {
            while (resultSet0.moveToNext()) {
                tvTitle2.setText(resultSet0.getString(0));
                SharedPreferences.Editor editor = sharedPreferences5.edit();
                editor.putString("GRADE", resultSet0.getString(0));
                editor.commit();
            }
        }
        resultSet0.close();

        SharedPreferences sharedPreferencesxV = getSharedPreferences("MyApp_Settings00xbn",
                Context.MODE_PRIVATE);
        // VOK is written in onPause, so the 17 placeholder subjects are inserted on every onCreate
        // that runs before this activity first pauses. Their topic is '-', so the topic '0' query
        // below never lists them.
        String GRADEx = sharedPreferencesxV.getString("VOK", "nothing");
        if (GRADEx.equals("nothing")) {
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
            database.execSQL("INSERT INTO subjects VALUES('-','-','-','-','-','2024-08-21 16:44:42');");
        }

        // createFromAsset throws if the font file is missing from the assets.
        Typeface poppinsSemiBold = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Bold.ttf");
        tvTitle2.setTypeface(poppinsSemiBold);
        tvTitle3.setTypeface(poppinsSemiBold);
        tvTitle4.setTypeface(poppinsSemiBold);
        tvTitle.setTypeface(poppinsSemiBold);
        // Query the database to get subjects
        Cursor resultSet = database.rawQuery("SELECT * FROM subjects  where topic='0'  order by date desc", null);
        // With no topic '0' subjects, a non-cancelable chooser offers loading work or creating
        // content, and its CANCEL button finishes the activity; otherwise each row becomes an
        // Assignment in the list.
        if (resultSet.getCount() == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(MY_LIST2_TEACHERS.this);
            builder.setTitle("SELECT");
            final String[] options = {"LOAD MY CONTENT", "CREATE CONTENT"};
            builder.setCancelable(false);
            // The out-of-range index 100 again leaves both options unselected; case 0 opens FIRST3
            // and case 1 opens SELECT_SUBJECTS.
            builder.setSingleChoiceItems(options, 100, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int item) {
                    switch (item) {
                        case 0:
                            dialog.cancel();
                            Intent listIntent1 = new Intent(MY_LIST2_TEACHERS.this, FIRST3.class);
                            startActivity(listIntent1);
                            break;
                        case 1:
                            dialog.cancel();
                            Intent listIntent = new Intent(MY_LIST2_TEACHERS.this,
                                    SELECT_SUBJECTS.class);
                            startActivity(listIntent);
                            break;
                    }
                }
            });
            builder.setNeutralButton("CANCEL",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.cancel();
                            MY_LIST2_TEACHERS.this.finish();
                        }
                    });
            AlertDialog alert11 = builder.create();
            alert11.show();
        } else {
            while (resultSet.moveToNext()) {
                // Arguments come from columns 0 to 3 in schema order (name, level, subject,
                // topic), with column 3 passed for both of the last two; the score and date
                // columns are not read.
                Assignment item = new Assignment(
                        resultSet.getString(0),
                        resultSet.getString(1),
                        resultSet.getString(2),
                        resultSet.getString(3),
                        resultSet.getString(3));
                contentItems.add(item);
            }

            // The adapter is created only in this branch, so it stays null when the chooser dialog
            // was shown.
            contentAdapter = new SubjectProgressAdapter(contentItems, this);
            recyclerView.setAdapter(contentAdapter);
        }
        resultSet.close();

        android.widget.LinearLayout resultsHeaderContainer = findViewById(R.id.results_header);

        // The header is optional in the layout; when present, taps are handled by
        // ViewClickHandler.
        if (resultsHeaderContainer != null) {
            resultsHeaderContainer.setOnClickListener(new ViewClickHandler(this));
        }

        // First draw of the summary; onResume redraws it on every return.
        refreshResultsHeader();
    }

    /**
     * The header is recomputed from the database so scores saved elsewhere appear on return, while
     * the subject list is only rebound, with contentItems not re-queried.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshResultsHeader();
        if (contentAdapter != null) {
            contentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Counts and averages the scores2 rows with scores from 0 to 100, counts their distinct
     * subjects, then sets the subtitle, bar and percent label. Any exception is logged under
     * RESULTS_HEADER and the views keep whatever they showed before.
     */
    public final void refreshResultsHeader() {
        try {
            if (database == null || !database.isOpen()) {
                return;
            }

            int totalExercises = 0;
            int distinctSubjects = 0;
            double averageScore = 0.0;

            // The 0 to 100 filter keeps out-of-range scores out of both the count and the average.
            Cursor summaryCursor = database.rawQuery(
                    "SELECT COUNT(*), AVG(score) FROM scores2 " +
                            "WHERE score >= 0 AND score <= 100", null);
            if (summaryCursor != null && summaryCursor.moveToFirst()) {
                totalExercises = summaryCursor.getInt(0);
                // AVG yields NULL when no rows match, so the isNull check leaves the average at
                // 0.0.
                if (!summaryCursor.isNull(1)) {
                    averageScore = summaryCursor.getDouble(1);
                }
            }
            if (summaryCursor != null) summaryCursor.close();

            android.widget.TextView subtitleView =
                    findViewById(R.id.results_subtitle);
            android.widget.ProgressBar fillBar =
                    findViewById(R.id.results_overall_bar);
            android.widget.TextView percentView =
                    findViewById(R.id.results_overall_percent);
            // Returns without change if the layout lacks any of the three header views.
            if (subtitleView == null || fillBar == null
                    || percentView == null) return;

            // With nothing attempted, the bar turns grey and empty, and a dash shows instead of a
            // percentage.
            if (totalExercises == 0) {
                subtitleView.setText("NO EXERCISES ATTEMPTED YET");
                fillBar.setProgressDrawable(getResources()
                        .getDrawable(R.drawable.progress_subject_grey));
                fillBar.setProgress(0);
                percentView.setText("—");
                percentView.setTextColor(
                        android.graphics.Color.parseColor("#BDBDBD"));
                return;
            }

            Cursor subjectCursor = null;
            try {
                // Subjects are trimmed and upper-cased before counting, so "Maths", " maths " and
                // "MATHS" count as one, while blanks and '-' placeholders are excluded.
                subjectCursor = database.rawQuery(
                        "SELECT COUNT(DISTINCT UPPER(TRIM(subject))) FROM scores2 " +
                                "WHERE score >= 0 AND score <= 100 " +
                                "  AND subject IS NOT NULL " +
                                "  AND TRIM(subject) <> '' " +
                                "  AND TRIM(subject) <> '-'", null);
                if (subjectCursor != null && subjectCursor.moveToFirst()) {
                    distinctSubjects = subjectCursor.getInt(0);
                }
            } catch (Exception e) {
                // A failed subject count is shown as zero subjects
                distinctSubjects = 0;
            } finally {
                if (subjectCursor != null) subjectCursor.close();
            }

            // Rounded, then clamped to the bar's 0 to 100 range; for example an average of 74.6
            // becomes 75 and 49.5 becomes 50.
            int percent = (int) Math.round(averageScore);
            if (percent < 0) percent = 0;
            if (percent > 100) percent = 100;

            // The singular label is used only for exactly one; for example three attempts across
            // one subject read "3 EXERCISES ATTEMPTED • 1 SUBJECT".
            String exerciseLabel = totalExercises == 1 ? "EXERCISE" : "EXERCISES";
            String subjectLabel  = distinctSubjects == 1 ? "SUBJECT" : "SUBJECTS";

            subtitleView.setText(totalExercises + " " + exerciseLabel + " ATTEMPTED"
                    + "  •  " + distinctSubjects + " " + subjectLabel);

            String bandLabel;
            int drawable, colour;
            // Bands are 75 to 100 green PASS, 50 to 74 amber PASS, and below 50 red FAIL; for
            // example 75 is green and 50 is amber.
            if (percent >= 75) {
                drawable = R.drawable.progress_subject_green;
                bandLabel = "PASS";
                colour = android.graphics.Color.parseColor("#66BB6A");
            } else if (percent >= 50) {
                drawable = R.drawable.progress_subject_amber;
                bandLabel = "PASS";
                colour = android.graphics.Color.parseColor("#FFB300");
            } else {
                drawable = R.drawable.progress_subject_red;
                bandLabel = "FAIL";
                colour = android.graphics.Color.parseColor("#EF5350");
            }
            fillBar.setProgressDrawable(getResources().getDrawable(drawable));
            fillBar.setProgress(percent);
            percentView.setText(bandLabel + " " + percent + "%");
            percentView.setTextColor(colour);

        } catch (Exception e) {
            android.util.Log.e("RESULTS_HEADER", "refreshResultsHeader", e);
        }
    }

    /**
     * Multiplies dp by the display density and truncates; at density 2.0, 16 dp gives 32 px.
     */
    public final int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }


    /**
     * Without calling super, back does not finish this activity; each press starts ImageView2
     * instead.
     */
    @SuppressLint({"MissingSuperCall", "GestureBackNavigation"})
    @Override
    public void onBackPressed() {
        Intent listIntent1 = new Intent(MY_LIST2_TEACHERS.this, ImageView2.class);
        startActivity(listIntent1);
    }

    /**
     * Writing VOK stops the placeholder subject inserts in every later onCreate; commit makes that
     * write synchronous.
     */
    @Override
    public void onPause() {
        super.onPause();
        SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn",
                Context.MODE_PRIVATE).edit();
        editor.putString("VOK", "VOK");
        editor.commit();
    }

    /**
     * Finishes whenever the screen is still on when the activity stops, so opening another screen
     * from here ends this one, while turning the screen off keeps it alive.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (((android.os.PowerManager) getSystemService(Context.POWER_SERVICE)).isInteractive()) {
            finish();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Handle permission results
        switch (requestCode) {
            case 101:
                // An empty result array, which Android returns when the request is interrupted, is
                // treated as denied.
                int grantResult = grantResults.length > 0 ? grantResults[0] : android.content.pm.PackageManager.PERMISSION_DENIED;
                break;
            // Request codes other than 101 are left to the superclass.
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }

    }

    /**
     * Shows a non-cancelable progress dialog, finds the same work2.db that onCreate opened, and
     * sends it with teacher details as multipart form data through OkHttp. Upload progress goes to
     * TeachersDialogCallback and the reply to ResponseCallback, and both get the dialog; this
     * method dismisses it only when the file is missing.
     */
    private void uploadFile() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("UPLOADING...DON'T TURN OFF YOUR DEVICE");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        progressDialog.show();
        File file;
        // Pick the database location for this Android version
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            // The same relative path as in onCreate; File(parent, child) builds the same path as
            // the string concatenation used there.
            file = new File(this.getApplicationContext().getExternalFilesDir(null), "TEACHER STUDSYS+ Database/work2.db");
        } else {
            file = new File(Environment.getExternalStorageDirectory(), "TEACHER STUDSYS+ Database/work2.db");
        }
        // Stops early with a toast when no database exists yet, closing the dialog first so the
        // screen is not left locked.
        if (!file.exists()) {
            progressDialog.dismiss();
            Toast.makeText(this, "Database not found", Toast.LENGTH_LONG).show();
            return;
        }

        // Retrieve additional data from preferences
        SharedPreferences sharedPreferences = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        // Each key has its own default, so an upload still proceeds when the teacher has not set
        // these values.
        String teacherName = sharedPreferences.getString("NAME", "xxxx");
        String teacherLicense = sharedPreferences.getString("FILE_PINx", "50");
        String grade = sharedPreferences.getString("GRADE1", "FORM 1");
        String school = sharedPreferences.getString("SCHOOL_CODEC", "0510");
        String cashierName = sharedPreferences.getString("CASHIER", "My_WORK").replace(" ", "_");
        String cashierNameSchool = sharedPreferences.getString("SCHOOL", "").replace(" ", "_");

        // Generate the file name
        String typeName = sharedPreferences.getString("TYPE", "50").replace(" ", "_");
        // Example: NAME "A B" and TYPE "C D" give "A BC_D", followed by timestamp and ".db".
        String generatedFileName = teacherName + typeName + timestamp + ".db";

        // Create ProgressFileBody
        ProgressFileBody fileBody = new ProgressFileBody(file, new TeachersDialogCallback(
                this,progressDialog));

        // Build the multipart request body
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        // FORM sets the multipart/form-data content type that PHP-style endpoints read as fields
        // plus an uploaded file.
        multipartBuilder.setType(MultipartBody.FORM);
        multipartBuilder.addFormDataPart("fname", school);
        multipartBuilder.addFormDataPart("teacher_id", teacherLicense);
        multipartBuilder.addFormDataPart("fdesc", teacherName);
        multipartBuilder.addFormDataPart("class_id", grade);
        // The file part is sent under the field name "filename" with the generated name, and
        // ProgressFileBody streams the file while reporting progress.
        multipartBuilder.addFormDataPart("filename", generatedFileName, fileBody);
        MultipartBody multipartBody = multipartBuilder.build();

        // Create the HTTP client with its timeouts
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // Connect and read each wait up to 60 seconds, and a write timeout of 0 means none, so a
        // large database is not cut off mid-upload; failed connections are retried.
        clientBuilder.connectTimeout(60L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(60L, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(0L, TimeUnit.SECONDS);
        clientBuilder.retryOnConnectionFailure(true);
        OkHttpClient client = clientBuilder.build();

        // Build the request
        okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
        requestBuilder.url(uploadUrl);
        // POST with the multipart body built above.
        requestBuilder.method("POST", multipartBody);
        okhttp3.Request request = requestBuilder.build();

        // Enqueue the request to execute the upload
        ResponseCallback responseCallback = new ResponseCallback(this, progressDialog);
        // enqueue returns at once and OkHttp calls ResponseCallback on a background thread, so any
        // dialog or toast work it does must be posted to the main thread.
        client.newCall(request).enqueue(responseCallback);
    }
}
