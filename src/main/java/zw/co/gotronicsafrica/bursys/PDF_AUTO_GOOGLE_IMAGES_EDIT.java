/*
 * Activity that reads PDF pages aloud, picks the next assignment from a local SQLite file, and
 * offers lesson dialogs. onCreate opens work2.db, creates its tables if absent, and uses the row
 * count of auto100 as an index into the work rows marked '2_infant'. It saves that row's name as
 * the topic in preferences and then either opens GOOGLE_IMAGES_INSERT_EDIT after one second or,
 * when none remain, clears auto100 and returns to MY_LIST2_TEACHERS. Each page change re-reads
 * new.pdf from storage to extract that page's text and speaks it through the TextToSpeech engine
 * set up in onCreate. The tutor button lists the work rows for the stored topic.
 */
package zw.co.gotronicsafrica.bursys;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.shockwave.pdfium.PdfDocument;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.ActivityPickerListener;
import app.ui.ActivityPickerListener4;
import app.ui.CancelClickListener;
import app.ui.CursorUtils;
import app.ui.DialogMessageUtil;
import app.ui.DialogWindowUtils;
import app.ui.DismissClickListener;
import app.ui.EditDialogCancelListener;
import app.ui.ErrorLogger;
import app.ui.GoToSettingsClickListener;
import app.ui.PrefsWriter2;
import app.ui.TopicLaunchListener;

import app.ui2.CursorColumnPairCollector;
import app.ui2.CursorRowList;
import app.ui2.StoragePathHelper;

import com.github.barteksc.pdfviewer.PDFView;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import zw.co.gotronicsafrica.studsys66666.R;

public class PDF_AUTO_GOOGLE_IMAGES_EDIT extends AppCompatActivity implements OnPageChangeListener, OnLoadCompleteListener, TextToSpeech.OnInitListener {
    public PDFView pdfView;
    /**
     * Created in onCreate with this activity as its init listener. It is used by onPageChanged,
     * stopped in onPause and shut down in onDestroy.
     */
    public TextToSpeech speech;
    /**
     * Opened over work2.db in onCreate, queried by the tutor button, and closed in onDestroy.
     */
    public SQLiteDatabase database;
    public Button tutorButton;
    /**
     * Holds the newest page text for the delayed speech runnable. A page change within the 400 ms
     * delay overwrites it, so an earlier runnable speaks the newer text.
     */
    public String pendingSpeech;
    public static final int DEFAULT_SELECTION = 0;
    /**
     * Refilled from column 0 of the matching work rows each time the tutor dialog opens, and shown
     * as its choices.
     */
    public String[] lessonTitles;
    /**
     * Kept as a field so onPause can cancel the delayed launch with
     * removeCallbacksAndMessages(null).
     */
    private final Handler launchHandler = new Handler();


    @Override
    @SuppressLint("GestureBackNavigation")
    public void onBackPressed() {
        // super.onBackPressed() is not called, so back only clears the session and starts the list
        // screen. This activity ends through finish() in onPause once it is covered.
        SessionCleaner.clear();
        Intent activity = new Intent(this, MY_LIST2_TEACHERS.class);
        startActivity(activity);
    }

    /**
     * Walks the bookmark tree and logs each entry, indenting children with an extra "-".
     */
    public void appendBookmarks(List<PdfDocument.Bookmark> list, String prefix) {
        for (PdfDocument.Bookmark bookmark : list) {
            // The three values fill the "%s %s, p %d" placeholders in order: prefix, title and
            // page index.
            Object[] objArr = {prefix, bookmark.getTitle(), bookmark.getPageIdx()};
            AppController controller = AppController.instance;
            if (ErrorLogger.logError("%s %s, p %d", objArr, "AppController", bookmark)) {
                // Children are visited only when logError returns true. Each level adds one "-",
                // so top entries from loadComplete() get "-" and their children "--".
                appendBookmarks(bookmark.getChildren(), prefix + "-");
            }
        }
    }


    @Override
    public void loadComplete(int nbPages) {
        pdfView.getDocumentMeta();
        // Starting with "-" marks top-level entries with one dash.
        appendBookmarks(pdfView.getTableOfContents(), "-");
    }


    @Override
    public void onPageChanged(int page, int pageCount) {
        File pdfFile;
        // The page index is zero-based. For example, page 0 of 12 with null as the first argument
        // gives the title "null 1 / 12".
        setTitle(String.format("%s %s / %s", null, page + 1, pageCount));
        String pageNumber = String.valueOf(page + 1);
        // From Android Q on, the app-specific external files directory is used; older versions
        // build the path with StoragePathHelper. The relative path is the same in both branches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            pdfFile = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/new.pdf");
        } else {
            pdfFile = new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/new.pdf"));
        }
        try {
            // The file is opened again on every page change and closed after the speech is
            // scheduled. The posted runnable only reads pendingSpeech, so closing the reader does
            // not affect it.
            PdfReader reader = new PdfReader(String.valueOf(pdfFile));
            reader.getNumberOfPages();
            // PdfTextExtractor numbers pages from 1, hence page + 1. The text is trimmed and ends
            // with a single newline.
            this.pendingSpeech = new PdfTextExtractor(reader).getTextFromPage(page + 1).trim() + "\n";
            // Posted on a fresh Handler rather than launchHandler, so it is not among the
            // callbacks onPause removes.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Speech is skipped only when MODULE, uppercased, equals CHISHONA. A missing
                    // key defaults to "nothing", so speech goes ahead. QUEUE_FLUSH drops anything
                    // still queued or speaking.
                    if (!getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("MODULE", "nothing").toUpperCase(Locale.UK).equals("CHISHONA")) {
                        speech.speak(pendingSpeech, TextToSpeech.QUEUE_FLUSH, null);
                    }
                }
            }, 400);
            reader.close();
        } catch (Exception e2) {
            // Any failure, such as a missing file or an unreadable page, is printed and that page
            // is not spoken. The title was already set above.
            System.out.println(e2);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdf);


        pdfView = (PDFView) findViewById(R.id.pdfView);
        SharedPreferences sharedPreferences = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        tutorButton = findViewById(R.id.tutor);

        // The engine starts asynchronously, and onInit sets the language once it is ready.
        speech = new TextToSpeech(this, this);



        tutorButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                PDF_AUTO_GOOGLE_IMAGES_EDIT.this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                // TOPIC_NAME is written at the end of onCreate. The empty default matches only
                // rows whose database_code is an empty string.
                String topic = PDF_AUTO_GOOGLE_IMAGES_EDIT.this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("TOPIC_NAME", "");
                Cursor cursor = PDF_AUTO_GOOGLE_IMAGES_EDIT.this.database.rawQuery("SELECT * FROM work where database_code=?", new String[]{topic});
                if (cursor.getCount() != 0) {
                    ArrayList arrayList = new ArrayList();
                    ArrayList arrayList2 = new ArrayList();
                    ArrayList arrayList3 = CursorRowList.startRowList(cursor);

                    ArrayList arrayList4 = new ArrayList();
                    // Nothing in the loop body moves the cursor itself, so the loop ends only
                    // through the helper calls advancing it.
                    while (!cursor.isAfterLast()) {
                        // Column indices follow the declared order of the work table: 0 name, 1
                        // teacher, 2 exercise_number, 4 database_code.
                        CursorColumnPairCollector.addColumnPair(cursor, 0, arrayList, 2, arrayList2);
                        CursorUtils.readTwoColumns(cursor, 4, arrayList3, 1, arrayList4);
                    }
                    cursor.close();
                    AlertDialog.Builder builder = new AlertDialog.Builder(PDF_AUTO_GOOGLE_IMAGES_EDIT.this);
                    builder.setTitle(topic.toUpperCase(Locale.UK));
                    PDF_AUTO_GOOGLE_IMAGES_EDIT.this.lessonTitles = (String[]) arrayList.toArray(new String[0]);
                    String[] strArr2 = (String[]) arrayList2.toArray(new String[0]);
                    String[] strArr3 = (String[]) arrayList3.toArray(new String[0]);
                    String[] strArr4 = (String[]) arrayList4.toArray(new String[0]);

                    builder.setCancelable(true);
                    // The listener gets the exercise-number and teacher arrays, which are filled
                    // in the same loop passes as the titles. A chosen index therefore refers to
                    // the same row in each array.
                    builder.setSingleChoiceItems(PDF_AUTO_GOOGLE_IMAGES_EDIT.this.lessonTitles, 100, new TopicLaunchListener(PDF_AUTO_GOOGLE_IMAGES_EDIT.this, strArr2, strArr4));
                    builder.setNeutralButton("CANCEL", new CancelClickListener(PDF_AUTO_GOOGLE_IMAGES_EDIT.this));

                    builder.setPositiveButton("ADD LESSON", new ActivityPickerListener4(PDF_AUTO_GOOGLE_IMAGES_EDIT.this));
                    builder.setNegativeButton("ADD PDF", new GoToSettingsClickListener(PDF_AUTO_GOOGLE_IMAGES_EDIT.this));
                    builder.show();

                    // Returning here skips the details dialog, which is meant for a topic with no
                    // rows.
                    return;
                }
                // No rows for the topic: the cursor is closed and a details dialog with add
                // options is shown instead.
                cursor.close();
                AlertDialog create2 = new AlertDialog.Builder(PDF_AUTO_GOOGLE_IMAGES_EDIT.this).create();
                create2.setIcon(R.mipmap.ic_launcher);
                create2.setTitle("DETAILS");
                create2.setCancelable(true);
                WindowManager.LayoutParams showUpperMessage = DialogMessageUtil.showUpperMessage(topic, Locale.UK, create2);
                DialogWindowUtils.copyWindowParams(create2, showUpperMessage);

                // Gravity is changed after the parameters are copied and then written back to the
                // window, placing the dialog at the bottom of the screen.
                showUpperMessage.gravity = Gravity.BOTTOM;
                create2.getWindow().setAttributes(showUpperMessage);

                // Button slots differ from the list dialog: CANCEL is positive here but neutral
                // there, and other listener classes handle the add actions.
                create2.setButton(AlertDialog.BUTTON_POSITIVE, "CANCEL", new DismissClickListener(PDF_AUTO_GOOGLE_IMAGES_EDIT.this));
                create2.setButton(AlertDialog.BUTTON_NEUTRAL, "ADD LESSON", new ActivityPickerListener(PDF_AUTO_GOOGLE_IMAGES_EDIT.this));
                create2.setButton(AlertDialog.BUTTON_NEGATIVE, "ADD PDF", new EditDialogCancelListener(PDF_AUTO_GOOGLE_IMAGES_EDIT.this));
                create2.show();
            }
        });




        File file;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            // Uses the same storage split as the PDF path in onPageChanged.
            file = new File(getApplicationContext().getExternalFilesDir(null)+"/TEACHER STUDSYS+ Database/work2.db");
        }else {
            file = new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db"));
        }
        Typeface fontBold = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Bold.ttf");

        // action bar with the custom logo layout
        getSupportActionBar().setDisplayOptions(16);
        getSupportActionBar().setCustomView(R.layout.custom_logo_final);


        TextView app_name = (TextView) findViewById(R.id.grade1);
        TextView get_it = (TextView) findViewById(R.id.ecdb);
        TextView get_it2 = (TextView) findViewById(R.id.ecda);
        TextView login = (TextView) findViewById(R.id.grade2);

        login.setTypeface(fontBold);
        get_it.setTypeface(fontBold);
        get_it2.setTypeface(fontBold);
        app_name.setTypeface(fontBold);



        // openOrCreateDatabase creates work2.db if it is absent. The CREATE TABLE IF NOT EXISTS
        // statements then keep existing rows across launches.
        database = SQLiteDatabase.openOrCreateDatabase(file, null);
        database.disableWriteAheadLogging();
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS grade(teacher VARCHAR,grade VARCHAR);");
        // The number of rows in auto100 works as a position into the '2_infant' rows; only its
        // count is read here.
        database.execSQL("CREATE TABLE IF NOT EXISTS auto100(number VARCHAR);");

        // longForQuery returns a long, which is boxed as Double and later read back with
        // intValue().
        Double counter00 = Double.valueOf(DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM auto100", null));

        Double counter200 = Double.valueOf(DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM work where exercise_number='2_infant'", null));



        // This query uses the same filter as counter200, so getCount() equals counter200. The
        // check is therefore counter00 < counter200.
        Cursor cCC = database.rawQuery(("SELECT * FROM work where exercise_number='2_infant'"), null);
        if(cCC.getCount()>counter00.intValue()) {
            String[] strArr2 ;
            ArrayList arrayList = new ArrayList();
            ArrayList arrayList2 = CursorRowList.startRowList(cCC);
            while (!cCC.isAfterLast()) {
                // Column 0 (name) goes into arrayList and column 4 (database_code) into
                // arrayList2. As above, advancing the cursor is left to the helper.
                CursorUtils.readTwoColumns(cCC, 0, arrayList, 4, arrayList2);
            }
            strArr2 = (String[]) arrayList.toArray(new String[0]);
            String[] strArr3 = (String[]) arrayList2.toArray(new String[0]);
            // The number of rows in auto100 picks which '2_infant' name becomes the topic.
            String str = strArr2[counter00.intValue()];
            String topic = strArr2[counter00.intValue()];


            // The toast shows the one-based position joined directly to the name. For example,
            // with 2 rows in auto100 the third name is picked and the toast starts with "3".
            Toast.makeText(PDF_AUTO_GOOGLE_IMAGES_EDIT.this, String.valueOf(counter00.intValue() + 1) + str, Toast.LENGTH_SHORT).show();
            SharedPreferences.Editor edit = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
            // TOPIC_NAME is put on the editor handed to savePair, so it is stored only if that
            // helper commits or applies the editor.
            edit.putString("TOPIC_NAME", str);
            PrefsWriter2.savePair(edit, "TOPIC_NAME2", str, "LEARNING", topic);
        }
        cCC.close();

        // Reached when every '2_infant' row has been used, or when there are none (0 >= 0).
        // Emptying auto100 makes the next run start again from index 0.
        if(counter00.intValue()>=counter200.intValue()) {
            Toast.makeText(PDF_AUTO_GOOGLE_IMAGES_EDIT.this, "NO AVAILABLE ASSIGNMENTS WITHOUT ASSIGNMENTS...", Toast.LENGTH_LONG).show();
            database.execSQL(("delete from auto100"));
            Intent activity = new Intent(PDF_AUTO_GOOGLE_IMAGES_EDIT.this, MY_LIST2_TEACHERS.class);
            startActivity(activity);
        } else {
        // While assignments remain, this opens GOOGLE_IMAGES_INSERT_EDIT after one second.
        launchHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                Intent activity = new Intent(PDF_AUTO_GOOGLE_IMAGES_EDIT.this, GOOGLE_IMAGES_INSERT_EDIT.class);
                startActivity(activity);
            }
        }, 1000);
        }

    }


    @Override // android.speech.tts.TextToSpeech.OnInitListener
    public void onInit(int i) {
        String message;
        // 0 is TextToSpeech.SUCCESS.
        if (i == 0) {
            int language = this.speech.setLanguage(Locale.UK);
            // Any other setLanguage result, meaning the language is available, returns without a
            // message.
            if (language == TextToSpeech.LANG_MISSING_DATA || language == TextToSpeech.LANG_NOT_SUPPORTED) {
                message = "This Language is not supported";
            } else {
                return;
            }
        } else {
            message = "Initilization Failed!";
        }
        Log.e("TTS", message);
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override // android.app.Activity, android.view.Window.Callback
    public void onPause() {
        super.onPause();
        // Every pause ends the activity. Removing callbacks means leaving within the one-second
        // delay cancels the GOOGLE_IMAGES_INSERT_EDIT launch.
        this.speech.stop();
        launchHandler.removeCallbacksAndMessages(null);
        finish();
    }

    @Override
    public void onDestroy() {
        // Releases the speech engine and the database before the superclass teardown.
        this.speech.shutdown();
        this.database.close();
        super.onDestroy();
    }
}
