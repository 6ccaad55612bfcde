/*
 * Shows a PDF stored as base64 in a local SQLite database, reads its text aloud with
 * text-to-speech, and hands off to another activity after one second. onCreate opens work2.db and
 * creates its tables. It then uses the number of rows in the auto table as an index into the work
 * rows marked 'pdf' to choose a topic. If that index runs past those rows, it clears auto and
 * returns to the teachers list. Otherwise it decodes the topic's quiz picture column into new.pdf,
 * loads it in the PDFView and stores the extracted text in shared preferences. Page changes
 * extract and speak the current page, and onInit speaks any text queued before the engine was
 * ready; the db and tts fields are shared by all these callbacks and released in onDestroy.
 */
package zw.co.gotronicsafrica.bursys;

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
import android.os.Environment;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.CursorUtils;
import app.ui.ErrorLogger;
import app.ui.PrefsWriter2;
import app.ui.VerticalPdfClickListener;
import app.ui.DismissVerticalDialogClickListener;
import app.ui.ActivityPickerListener9;
import app.ui.DialogMessageUtil;
import app.ui.VerticalSettingsListener;
import app.ui.DialogWindowUtils;
import app.ui.ExerciseLauncherListener;
import app.ui.DismissListener5;
import app.ui.ActivityChooserListener6;

import app.ui2.StoragePathHelper;
import app.ui2.CursorRowList;
import app.ui2.CursorColumnCollector;
import app.ui2.CursorColumnPairCollector;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.shockwave.pdfium.PdfDocument;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import zw.co.gotronicsafrica.studsys66666.R;

public class PDF_AUTO_VERTICAL extends AppCompatActivity implements OnPageChangeListener, OnLoadCompleteListener, TextToSpeech.OnInitListener {
    public static final int DEFAULT_INDEX = 0;
    public SQLiteDatabase db;
    public String topic;
    public String[] listValues;
    public String[] lessonTitles;
    public PDFView pdfView;
    /**
     * Zero-based page index handed to the viewer as its first page and updated on each page
     * change.
     */
    public Integer pageNumber = 0;
    public String[] pictures;
    public Button tutorButton;
    /**
     * Holds only the delayed launch of AI_CONTENT_CREATOR_AUTO_PDF, so onPause can cancel that
     * launch without touching other handlers.
     */
    private final Handler launchHandler = new Handler();

    @SuppressLint("GestureBackNavigation")
    @Override
    public void onBackPressed() {
        // This activity is not finished here, but leaving it triggers onPause, which calls finish.
        SessionCleaner.clear();
        startActivity(new Intent(PDF_AUTO_VERTICAL.this, MY_LIST2_TEACHERS.class));
    }

    /**
     * Load and init pdf view.
     *
     * @param fileName pdf file name.
     */
    public final void loadPdf(final String fileName) {
        // topic takes the given file name only for the title bar; the PDF actually opened is
        // always new.pdf.
        topic = fileName;
        File futFile;

        // From Android Q the file sits in the app-specific external files directory; on older
        // versions the path comes from StoragePathHelper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            futFile = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/new.pdf");

        } else {
            futFile = new File(StoragePathHelper.buildPath(new StringBuilder(), "/TEACHER STUDSYS+ Database/new.pdf"));
        }
        PDFView.Configurator ff = pdfView.fromFile(futFile);
        ff.defaultPage(pageNumber);
        ff.enableSwipe(true);
        // The viewer is given this password when it opens the document.
        ff.password("PDF_PASSWORD_PLACEHOLDER");
        ff.swipeHorizontal(false);
        ff.onPageChange(this);
        ff.enableDoubletap(true);
        ff.onLoad(this);
        ff.scrollHandle(new DefaultScrollHandle(this));
        // fit the page width to the view once the document is loaded
        ff.onLoad(new OnLoadCompleteListener() {
            @Override
            public void loadComplete(int nbPages) {
                // Zoom is the ratio of view width to optimal page width; for example, a 1080 px
                // view and a 540 px page width give zoomTo(2.0), so the page fills the width.
                float newWidth = pdfView.getOptimalPageWidth();
                float screenRatio = pdfView.getWidth();
                pdfView.zoomTo(screenRatio / newWidth);
                pdfView.loadPages();
                PDF_AUTO_VERTICAL.this.loadComplete(nbPages);
            }
        });

        ff.load();
    }



    /**
     * Walk the bookmarks of a pdf document recursively.
     *
     * @param bookmarks pdf bookmarks.
     * @param level     Level of data.
     */
    public void addOutline(List<PdfDocument.Bookmark> bookmarks, String level) {
        // Recursion goes into a bookmark's children only when ErrorLogger.logError returns true.
        // Each level adds one dash, so top-level entries get "-" and their children "--".
        for (PdfDocument.Bookmark bookmark : bookmarks) {
            if (ErrorLogger.logError("%s %s, p %d", new Object[]{level, bookmark.getTitle(), bookmark.getPageIdx()}, "AppController", bookmark))
                addOutline(bookmark.getChildren(), level + "-");

        }
    }

    /**
     * Called when document load has been completed. It walks the table of contents.
     *
     * @param nbPages pages count.
     */
    @Override
    public void loadComplete(int nbPages) {
        // The returned metadata is not used; only the outline walk below has an effect.
        pdfView.getDocumentMeta();
        addOutline(pdfView.getTableOfContents(), "-");

    }

    public TextToSpeech tts;
    public String pageText;
    /**
     * Set in onInit once the engine has started; until then text to speak is parked in
     * pendingSpeech.
     */
    private boolean ttsReady;
    private String pendingSpeech;

    /**
     * Update title when page change is requested.
     *
     * @param page      current page index.
     * @param pageCount total pages count.
     */
    @Override
    public void onPageChanged(int page, int pageCount) {
        pageNumber = page;
        // The viewer reports pages from zero, so page 0 of 5 shows as "topic 1 / 5".
        setTitle(String.format("%s %s / %s", topic, page + 1, pageCount));

        String gg = String.valueOf(page+1);
        final Handler handler2 = new Handler();
        File ww = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ww = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/new.pdf");
        } else {
            ww = new File(StoragePathHelper.buildPath(new StringBuilder(), "/TEACHER STUDSYS+ Database/new.pdf"));
        }

        // The whole file is reopened with PdfReader on every page change to extract just that
        // page's text.
        try {
            PdfReader reader = new PdfReader(String.valueOf(ww));
            int totalPages = reader.getNumberOfPages();

            // PdfReader numbers pages from one, so this local value shifts the viewer's zero-based
            // index by one and shadows the field of the same name.
            int pageNumber = page+1;
            String text_pdf = new PdfTextExtractor(reader).getTextFromPage(pageNumber);
            text_pdf = text_pdf.trim() + "\n";

            pageText = text_pdf;

            // read the page aloud unless the Shona module is active
            handler2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    SharedPreferences mySpy = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                    String i = mySpy.getString("MODULE", "nothing").toUpperCase(Locale.UK);
                    boolean g = i.equals("CHISHONA");
                    if (g == false) {

                        // QUEUE_FLUSH drops any earlier page's speech, so fast paging only reads
                        // the latest page.
                        tts.speak(pageText, TextToSpeech.QUEUE_FLUSH, null);
                    }
                }
            }, 400);


            reader.close();

        } catch (Exception e) {
            // Handle the exception
            System.out.println(e);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Speech stops and the pending activity launch is cancelled before the activity finishes
        // itself, so leaving the screen never leaves it running in the background.
        tts.stop();
        launchHandler.removeCallbacksAndMessages(null);
        finish();
    }

    @Override
    protected void onDestroy() {
        // The engine and database opened in onCreate are released before the superclass teardown.
        tts.shutdown();
        db.close();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pdf);

        pdfView = findViewById(R.id.pdfView);
        SharedPreferences huj = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        tutorButton = findViewById(R.id.tutor);
        // The activity is its own OnInitListener; the engine starts asynchronously, and onInit
        // reports when it can speak.
        tts = new TextToSpeech(this, this);
        tutorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v2) {

                SharedPreferences yu = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                // The saved topic name selects matching work rows by database_code; an empty
                // string is used when no topic was saved.
                String dh = yu.getString("TOPIC_NAME", "");
                Cursor resultSet = db.rawQuery("SELECT * FROM work where database_code=?", new String[]{dh});
                // With no rows for the topic, a bottom-aligned details dialog offers only cancel,
                // add-lesson and add-PDF actions.
                if (resultSet.getCount() == 0) {
                    final AlertDialog.Builder imageDialog = new AlertDialog.Builder(PDF_AUTO_VERTICAL.this);
                    final AlertDialog alertDialog = imageDialog.create();
                    alertDialog.setIcon(R.mipmap.ic_launcher);
                    alertDialog.setTitle("DETAILS");
                    alertDialog.setCancelable(true);

                    WindowManager.LayoutParams layoutParams = DialogMessageUtil.showUpperMessage(dh, Locale.UK, alertDialog);
                    DialogWindowUtils.copyWindowParams(alertDialog, layoutParams);
                    layoutParams.gravity = Gravity.BOTTOM;

                    // Apply the updated parameters to the existing window.
                    alertDialog.getWindow().setAttributes(layoutParams);

                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "CANCEL", new DismissVerticalDialogClickListener(PDF_AUTO_VERTICAL.this));
                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "ADD LESSON", new ActivityPickerListener9(PDF_AUTO_VERTICAL.this));
                    alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "ADD PDF", new VerticalSettingsListener(PDF_AUTO_VERTICAL.this));
                    alertDialog.show();

                } else {
                    ArrayList<String> as = new ArrayList<String>();

                    ArrayList<String> lk = new ArrayList<String>();
                    ArrayList<String> code = new ArrayList<String>();
                    ArrayList<String> dg = CursorRowList.startRowList(resultSet);

                    // The loop ends only when the cursor passes its last row, so the helpers
                    // called inside must move it forward. Column indices follow the work table: 0
                    // name, 1 teacher, 2 exercise_number, 4 database_code.
                    while (!resultSet.isAfterLast()) {
                        CursorColumnPairCollector.addColumnPair(resultSet, 0, as, 2, lk);
                        CursorUtils.readTwoColumns(resultSet, 4, dg, 1, code);
                    }

                    android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(PDF_AUTO_VERTICAL.this);
                    alertDialogBuilder.setTitle(dh.toUpperCase(Locale.UK));
                    listValues = as.toArray(new String[0]);
                    // Both fields point to the same array of names shown in the choice list.
                    lessonTitles = listValues;


                    String[] solutions = lk.toArray(new String[0]);
                    String[] codes = code.toArray(new String[0]);
                    alertDialogBuilder.setCancelable(true);
                    // checkedItem 100 marks no row unless the list has more than 100 entries. The
                    // listener gets the solutions and codes arrays, whose positions line up with
                    // the displayed names.
                    alertDialogBuilder.setSingleChoiceItems(listValues, 100, new ExerciseLauncherListener(PDF_AUTO_VERTICAL.this, solutions, codes));
                    alertDialogBuilder.setNeutralButton("CANCEL", new DismissListener5(PDF_AUTO_VERTICAL.this));
                    alertDialogBuilder.setPositiveButton("ADD LESSON", new ActivityChooserListener6(PDF_AUTO_VERTICAL.this));
                    alertDialogBuilder.setNegativeButton("ADD PDF", new VerticalPdfClickListener(PDF_AUTO_VERTICAL.this));
                    alertDialogBuilder.show();
                }
                // Closed on both branches, after the dialog has copied what it needs into arrays.
                resultSet.close();
            }
        });


        File out3;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The database lives beside new.pdf under the same directory name, with the same
            // choice of location by Android version.
            out3 = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
        } else {
            out3 = new File(StoragePathHelper.buildPath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db"));
        }
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Bold.ttf");
        // The action bar shows only the custom logo layout, whose text views are styled with the
        // bundled font below.
        getSupportActionBar().setDisplayOptions(android.app.ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.custom_logo_final);
        TextView tit;

        tit = findViewById(R.id.grade1);
        TextView tit3 = findViewById(R.id.ecdb);
        TextView tit4 = findViewById(R.id.ecda);
        TextView tit5 = findViewById(R.id.grade2);

        tit5.setTypeface(font);
        tit3.setTypeface(font);
        tit4.setTypeface(font);
        tit.setTypeface(font);


        // The database must be open before any query here or any tutor-button tap, since both use
        // the db field.
        db = SQLiteDatabase.openOrCreateDatabase(out3, null);

        db.disableWriteAheadLogging();
        db.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS grade(teacher VARCHAR,grade VARCHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS auto(number VARCHAR);");
        // The row count of auto serves as a cursor into the list of pdf work rows; for example, 2
        // rows in auto select the third pdf entry.
        String selectQuery5 = "SELECT COUNT(*) FROM auto";
        long count5 = DatabaseUtils.longForQuery(db, selectQuery5, null);
        int I2 = (int) count5;
        String selectQuery88 = "SELECT COUNT(*) FROM work where exercise_number='pdf'";
        long count88 = DatabaseUtils.longForQuery(db, selectQuery88, null);
        int checking88 = (int) count88;
        String selectQuery89 = "SELECT COUNT(*) FROM work where exercise_number='4'";
        long count89 = DatabaseUtils.longForQuery(db, selectQuery89, null);
        int checking89 = (int) count89;
        Cursor resultSet = null;
        resultSet = db.rawQuery("SELECT * FROM work where exercise_number='pdf'", null);
        // Entered only when there are more pdf rows than auto rows, which guarantees that index I2
        // is inside the collected array.
        if (resultSet.getCount() > I2) {
            String[] CustomListViewValuesArr2 = null;
            String[] WVC = null;
            ArrayList<String> wbl = new ArrayList<String>();
            ArrayList<String> fqa = CursorRowList.startRowList(resultSet);

            while (!resultSet.isAfterLast()) {
                // Column 0 (name) fills wbl and column 4 (database_code) fills fqa.
                CursorUtils.readTwoColumns(resultSet, 0, wbl, 4, fqa);

            }

            CustomListViewValuesArr2 = wbl.toArray(new String[0]);

            WVC = fqa.toArray(new String[0]);

            // Index I2 is the number of rows in auto.
            String g = CustomListViewValuesArr2[I2];
            String homie = CustomListViewValuesArr2[I2];
            // Shows the chosen index and topic.
            Toast.makeText(this, (I2 + 1) + g, Toast.LENGTH_SHORT).show();
            SharedPreferences pref = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString("TOPIC_NAME", g);
            // The same topic name is also handed to PrefsWriter2.savePair under the keys
            // TOPIC_NAME2 and LEARNING.
            PrefsWriter2.savePair(editor, "TOPIC_NAME2", g, "LEARNING", g);
        }
        resultSet.close();

        // resultSet's count equals checking88, since both count work rows with exercise_number
        // 'pdf', so this branch runs exactly when the block above was skipped.
        if (I2 >= checking88) {


            Toast.makeText(this, "NO AVAILABLE ASSIGNMENTS WITHOUT ASSIGNMENTS...", Toast.LENGTH_LONG).show();

            // Emptying auto resets the index to zero for the next run.
            db.execSQL("delete from auto");

            startActivity(new Intent(PDF_AUTO_VERTICAL.this, MY_LIST2_TEACHERS.class));


        } else {
// Define the code block to be executed
        Runnable runnableCode2 = new Runnable() {
            @Override
            public void run() {
                Intent b = new Intent(PDF_AUTO_VERTICAL.this, AI_CONTENT_CREATOR_AUTO_PDF.class);

                startActivity(b);

            }
        };

// Run the above code block on the main thread after 1 second
        launchHandler.postDelayed(runnableCode2, 1000);


            SharedPreferences mySpy = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            // This local topic shadows the field, and is read back from preferences after the
            // writes above.
            String topic = mySpy.getString("TOPIC_NAME", "");

            String learn = mySpy.getString("LEARNING", "");
            mySpy = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            final String grade = mySpy.getString("GRADE", "nothing");
            final String name = mySpy.getString("NAME", "nothing");

            tit5.setText(grade);
            SharedPreferences prefs34 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            long count9 = DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM quizzz3", null);
            int newVal = (int) count9;
            SharedPreferences prefs3 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);


            // Rows for the topic are sorted by opt4 in descending order, so pictures[0] comes from
            // the row with the largest opt4 value.
            Cursor resultSet2 = db.rawQuery("SELECT * FROM quizzz where title=?  order by opt4 desc", new String[]{topic});


            if (resultSet2.getCount() == 0) {

                Toast.makeText(this, "NO DOCUMENT DATA FOUND", Toast.LENGTH_LONG).show();
            } else {

                ArrayList<String> CustomListViewValuesArr = new ArrayList<String>();
                ArrayList<String> CO = new ArrayList<String>();
                ArrayList<String> CO2 = new ArrayList<String>();
                ArrayList<String> CO3 = new ArrayList<String>();
                ArrayList<String> CO4 = new ArrayList<String>();
                ArrayList<String> C_mark_image = new ArrayList<String>();

                ArrayList<String> wbl = CursorRowList.startRowList(resultSet2);

                while (!resultSet2.isAfterLast()) {


                    // Indices follow the quizzz table: 1 question, 2 to 5 the options, 6 correct,
                    // 7 picture; the questions become listValues and the picture column becomes
                    // pictures.
                    CursorColumnPairCollector.addColumnPair(resultSet2, 1, CustomListViewValuesArr, 2, CO);
                    CursorColumnPairCollector.addColumnPair(resultSet2, 3, CO2, 4, CO3);
                    CursorColumnPairCollector.addColumnPair(resultSet2, 5, CO4, 6, C_mark_image);
                    CursorColumnCollector.addColumnAndAdvance(resultSet2, 7, wbl);
                }

                listValues = CustomListViewValuesArr.toArray(new String[0]);
                lessonTitles = listValues;
                pictures = wbl.toArray(new String[0]);
            }
            resultSet2.close();

            // decode the base64 picture column into the pdf file, then load and read it
            boolean pdfSaved = false;
            try {
                File file_save_pdf = null;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    file_save_pdf = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/new.pdf");
                } else {
                    file_save_pdf = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/new.pdf");
                }
                FileOutputStream output = new FileOutputStream(file_save_pdf);
                try {
                    // When no quiz rows were found, pictures is still null, this line throws, the
                    // outer catch handles it, and pdfSaved stays false, so nothing is loaded or
                    // spoken.
                    byte[] pdfBytes = Base64.decode(pictures[0], Base64.DEFAULT);
                    output.write(pdfBytes);
                    // Set only after the bytes are written, so the loading step below runs only
                    // when new.pdf holds the decoded data.
                    pdfSaved = true;
                } finally {
                    try {
                        output.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } catch (final Exception e) {
                e.printStackTrace();
            }

            if (pdfSaved) {
                try {
                    // The name passed here only feeds the title; the viewer opens new.pdf.
                    loadPdf("Agric1a.pdf");

                    File out2 = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        out2 = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/new.pdf");
                    } else {
                        out2 = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/new.pdf");
                    }

                    try {
                        PdfReader reader = new PdfReader(String.valueOf(out2));
                        int totalPages = reader.getNumberOfPages();

                        StringBuilder allText = new StringBuilder();
                        // Pages are read from 1 to totalPages, with a blank line between them; DAT
                        // receives all of them, while TXT and pageText receive only the first
                        // page, trimmed.
                        for (int i = 1; i <= totalPages; i++) {
                            String pageText = new PdfTextExtractor(reader).getTextFromPage(i);
                            allText.append(pageText).append("\n\n");
                        }

                        int pageNumber = 1;
                        String text_pdf = new PdfTextExtractor(reader).getTextFromPage(pageNumber);
                        text_pdf = text_pdf.trim() + "\n";
                        pageText = text_pdf;

                        SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();

                        editor.putString("TXT", text_pdf);
                        editor.putString("DAT", allText.toString());

                        // commit writes synchronously, so TXT is already stored when the delayed
                        // runnable below reads it 400 ms later.
                        editor.commit();
                        reader.close();

                    } catch (Exception e) {
                        // Handle the exception
                        System.out.println(e);
                    }
                } catch (Exception e8) {
                }
            }
            final Handler handler = new Handler();

// Define the code block to be executed
            Runnable runnableCode = new Runnable() {
                @Override
                public void run() {
                    SharedPreferences krthv = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                    String text = krthv.getString("TXT", "");
                    SharedPreferences krthv2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                    String i = krthv2.getString("MODULE", "nothing").toUpperCase(Locale.UK);
                    boolean g = i.equals("CHISHONA");
                    // pageText is set only when first-page extraction succeeded, so nothing is
                    // spoken when the PDF could not be saved or parsed.
                    if (g == false && pageText != null) {

                        if (ttsReady) {
                            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                        } else {
                            // If the engine has not finished starting, the text waits here for
                            // onInit instead of being dropped.
                            pendingSpeech = text;
                        }
                    }
                }
            };

// Run the above code block on the main thread after 400 milliseconds
            handler.postDelayed(runnableCode, 400);
        }
    }







    @Override
    public void onInit(int status) {

        if (status == TextToSpeech.SUCCESS) {

            // A missing or unsupported UK voice only triggers a warning; ttsReady is still set,
            // and speech is still attempted.
            int result = tts.setLanguage(Locale.UK);

            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
                Toast.makeText(this, "This Language is not supported", Toast.LENGTH_LONG).show();

            }
            ttsReady = true;
            // Speaks text the delayed runnable queued before the engine was ready, then clears it
            // so it is spoken only once.
            if (pendingSpeech != null) {
                tts.speak(pendingSpeech, TextToSpeech.QUEUE_FLUSH, null);
                pendingSpeech = null;
            }

        } else {
            // On failure ttsReady stays false, so later text from onCreate only accumulates in
            // pendingSpeech.
            Log.e("TTS", "Initilization Failed!");
            Toast.makeText(this, "Initilization Failed!", Toast.LENGTH_LONG).show();
        }
    }

}
