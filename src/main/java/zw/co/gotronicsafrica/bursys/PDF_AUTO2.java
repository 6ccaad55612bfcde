/*
 * Works through the work rows whose exercise_number is 'pdf'. The row count of auto2 picks which
 * row's name becomes the current topic, and once auto2 holds at least as many rows as there are
 * such work rows, auto2 is emptied and the teacher list opens instead. For a chosen topic,
 * onCreate decodes the Base64 picture column of a matching quizzz row into new.pdf and shows it in
 * the PDFView. It also stores the first-page text and the full text in preferences, reads page one
 * aloud through TextToSpeech, and starts the next content activity after one second. Page changes
 * extract that page's text from the same file and speak it. The tutor button lists the work rows
 * tied to the stored topic. State is shared through the database field, the fixed work2.db and
 * new.pdf paths, and the MyApp_Settings00xbn preferences.
 */
package zw.co.gotronicsafrica.bursys;

import android.app.AlertDialog;
import android.content.Context;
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
import app.ui.SettingsDialogListener;
import app.ui.DismissClickListener19;
import app.ui.ActivityPickerListener11;
import app.ui.OpenSettingsClickListener5;
import app.ui.ActivityLauncher;
import app.ui.DialogMessageUtil;
import app.ui.CancelListener3;
import app.ui.DialogWindowUtils;

import app.ui2.CursorRowList;
import app.ui2.CursorColumnCollector;
import app.ui2.CursorColumnPairCollector;

import com.github.barteksc.pdfviewer.PDFView;
import com.shockwave.pdfium.PdfDocument;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;


import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * The activity is its own page-change, load-complete and TextToSpeech init listener, so the viewer
 * and the speech engine call back into the methods below.
 */
public class PDF_AUTO2 extends AppCompatActivity implements OnPageChangeListener,
        OnLoadCompleteListener, TextToSpeech.OnInitListener {
    public static final int INITIAL_INDEX = 0;
    /**
     * itemLabels is written both by the tutor dialog and by the quizzz load in onCreate. pageText
     * holds the latest extracted page text, which the delayed speech runnables read when they run,
     * not when they are posted.
     */
    public String itemLabels[],pdfTitle,pageText;
    public Button tutorButton;
    public TextToSpeech tts;
    public SQLiteDatabase database;
    public String[] pdfData;
    /**
     * Kept in a field so onPause can cancel the one-second launch posted in onCreate.
     */
    private final Handler launchHandler = new Handler();

    @Override
    public void onBackPressed() {
        // super is not called, so Back does not itself finish this activity; the pause caused by
        // opening the teacher list does, because onPause calls finish.
        startActivity(new Intent(this,MY_LIST2_TEACHERS.class));

    }

    public PDFView pdfView;
    /**
     * Zero-based page index, set by onPageChanged and passed as the default page in loadPdf; it
     * starts at 0 for each new instance.
     */
    public Integer currentPage = 0;
    /**
     * The title is kept only for the window title built in onPageChanged. The file opened is
     * always new.pdf in the database folder, whatever title is passed.
     */
    public final void loadPdf(String title) {
        pdfTitle = title;

        File file;



        // From Android 10 the folder lives under the app-specific external files directory; on
        // older versions it sits at the root of shared external storage. Every path in this class
        // makes the same choice, so all of them name the same files.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            file  = new File(getApplicationContext().getExternalFilesDir(null)+ "/TEACHER STUDSYS+ Database" + "/" + "new" + ".pdf");

        } else {

            file  = new File((Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database" + "/" + "new"+".pdf"));


        }

        PDFView.Configurator configurator = pdfView.fromFile(file);
        configurator.defaultPage(currentPage);
        configurator.enableSwipe(true);
        configurator.password("YOUR_PDF_PASSWORD");
        configurator.swipeHorizontal(false);
        configurator.onPageChange(this);
        configurator.enableDoubletap(true);
        configurator.onLoad(this);
        configurator.scrollHandle(new DefaultScrollHandle(this));
        // fit the page width to the view once the document is loaded
        configurator.onLoad(new OnLoadCompleteListener() {
            @Override
            public void loadComplete(int x) {
                // Example: a view 1080 pixels wide and an optimal page width of 540 give a zoom of
                // 2.0, so the page fills the view's width.
                float pageWidth = pdfView.getOptimalPageWidth();
                float screenWidth = pdfView.getWidth();
                float zoom = screenWidth / pageWidth;
                pdfView.zoomTo(zoom);
                pdfView.loadPages();
                // This listener calls the activity's loadComplete itself, so bookmark collection
                // runs after the zoom is applied.
                PDF_AUTO2.this.loadComplete(x);
            }
        });
        // The viewer loads in the background, so the callbacks above fire after loadPdf has
        // returned.
        configurator.load();
    }

    @Override
    public void loadComplete(int i) {

        PdfDocument.Meta docInfo = pdfView.getDocumentMeta();


        List<PdfDocument.Bookmark> topLevelBookmarks = pdfView.getTableOfContents();

        // Top-level entries get the prefix "-", and each nesting level adds one more, so a child
        // is logged as "--".
        collectBookmarks(topLevelBookmarks, "-");

    }



    /**
     * Walks the bookmark tree depth first. It passes each entry's title and zero-based page index
     * to ErrorLogger.logError with the format "%s %s, p %d". It descends into an entry's children
     * only when logError returns true, and an empty list ends that level.
     */
    public void collectBookmarks(List<PdfDocument.Bookmark> topicsList, String indent) {
        for (PdfDocument.Bookmark item : topicsList) {
            AppController controller = AppController.instance;
            if (ErrorLogger.logError(
                    "%s %s, p %d",
                    new Object[]{indent, item.getTitle(), item.getPageIdx()},
                    "AppController",
                    item
            )) {
                collectBookmarks(item.getChildren(), indent + "-");
            }
        }
    }

    @Override
    public void onPageChanged(int currentPage123, int pageCount) {
        currentPage = currentPage123;
        // Example: index 2 of a 10-page document titled Agric1a.pdf shows "Agric1a.pdf 3 / 10".
        setTitle(String.format("%s %s / %s", pdfTitle, currentPage123 + 1, pageCount));
        String currentq3 = String.valueOf(currentPage123+1);

        //FOR AUTO READ
        File f8;

        try {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                f8 = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database", "new.pdf");
            else
                f8 = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database" + "/" + "new" + ".pdf");

            // A new reader is opened on new.pdf for every page change and closed once speech has
            // been scheduled.
            PdfReader reader = new PdfReader(f8.getPath());
            int n = reader.getNumberOfPages();

            // PdfTextExtractor counts pages from 1, so the viewer's zero-based index is shifted:
            // index 0 reads page 1.
            int pag = currentPage123 + 1;
            pageText = new PdfTextExtractor(reader).getTextFromPage(pag).trim() + "\n";


            // After 400 ms the runnable speaks whatever pageText holds at that moment. If another
            // page change replaced it meanwhile, the newer text is spoken, and QUEUE_FLUSH cuts
            // off speech already in progress. Nothing is scheduled when opening or extraction
            // throws.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    String text = pageText;
                    // This uses the same MODULE test as the page-one speech in onCreate but needs
                    // no null check, since extraction has just set pageText.
                    if(!(getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("MODULE",
                            "nothing").toUpperCase(Locale.UK).equals("CHISHONA")))
                        tts.speak(text,TextToSpeech.QUEUE_FLUSH, null);
                }
            },400);

            reader.close();
        } catch (Exception e) {
            // Any failure, such as a missing file, is only printed; the page stays on screen with
            // no speech.
            System.out.println(e);
        }

        ////----end auto read



    }
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdf);


        pdfView = findViewById(R.id.pdfView);

        getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);


        tutorButton = (Button)findViewById(R.id.tutor);


        // onInit receives the engine status and sets the UK voice when the engine is ready.
        tts = new TextToSpeech(this, this);

        // The handler uses database, which is opened later in onCreate; clicks can only arrive
        // after onCreate returns, so the field is set by then.
        tutorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                /////-------MESSAGE DIALOG


                    SharedPreferences prefs4 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                    // This is an empty string when no topic was ever stored, which matches only
                    // work rows with an empty database_code.
                    String TOPIC_NAME = prefs4.getString("TOPIC_NAME", "");


                    String pathx = "SELECT * FROM work where database_code=?";
                    // Column indexes follow the work schema created below: 0 name, 1 teacher, 2
                    // exercise_number, 3 date, 4 database_code.
                    Cursor cDexam1 = database.rawQuery(pathx, new String[]{TOPIC_NAME});

                    if (!(cDexam1.getCount() == 0)) {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(PDF_AUTO2.this);
                        ArrayList<String> topics3 = new ArrayList<>();
                        ArrayList<String> dates = new ArrayList<>();
                        ArrayList<String> nodes = new ArrayList<>();
                        ArrayList<String> ITEM = CursorRowList.startRowList(cDexam1);

                        // The loop ends only once the helper calls move the cursor past the last
                        // row; no line here moves it.
                        while (!cDexam1.isAfterLast()) {
                            CursorColumnPairCollector.addColumnPair(cDexam1, 0, topics3, 2, nodes);
                            CursorUtils.readTwoColumns(cDexam1, 4, ITEM, 1, dates);


                        }


                        alertDialogBuilder.setTitle(TOPIC_NAME.toUpperCase(Locale.UK));
                        // This overwrites the itemLabels field that the quizzz load in onCreate
                        // also fills.
                        itemLabels = topics3.toArray(new String[0]);
                        String[] accessnumber = nodes.toArray(new String[0]);

                        String[] ITEMS = ITEM.toArray(new String[0]);
                        String[] datesarray = dates.toArray(new String[0]);
                        alertDialogBuilder.setCancelable(true);
                        // set dialog items
                        alertDialogBuilder
                                .setSingleChoiceItems(itemLabels, 100, new ActivityLauncher(PDF_AUTO2.this, accessnumber, datesarray));


                            alertDialogBuilder

                                    .setNeutralButton("CANCEL", new CancelListener3(PDF_AUTO2.this));
                            alertDialogBuilder
                                    .setPositiveButton("ADD LESSON", new ActivityPickerListener11(PDF_AUTO2.this));
                            alertDialogBuilder
                                    .setNegativeButton("ADD PDF", new SettingsDialogListener(PDF_AUTO2.this));




                        AlertDialog alertDialog = alertDialogBuilder.create();

                        alertDialog.show();

                    } else {

                        // With no matching work rows, a plain dialog shows the topic name instead,
                        // pinned to the bottom of the screen. It offers the same three actions
                        // through different listeners, with CANCEL on the positive button.
                        AlertDialog alertDialog = new AlertDialog.Builder(PDF_AUTO2.this).create();



                        String message = TOPIC_NAME;
                        alertDialog.setIcon(R.mipmap.ic_launcher);
                        alertDialog.setTitle("DETAILS");

                        alertDialog.setCancelable(true);

// Create a WindowManager.LayoutParams object

                        WindowManager.LayoutParams params = DialogMessageUtil.showUpperMessage(message, Locale.UK, alertDialog);
                        // Now you can use the params object to set the location of the alert dialog

                        DialogWindowUtils.copyWindowParams(alertDialog, params);
                        // BOTTOM is set after the parameters are copied and before setAttributes,
                        // so it is part of what the window receives.
                        params.gravity = Gravity.BOTTOM;
                        alertDialog.getWindow().setAttributes(params);
                        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "CANCEL", new DismissClickListener19(PDF_AUTO2.this));
                        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "ADD LESSON", new ActivityPickerListener11(PDF_AUTO2.this));
                        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "ADD PDF", new OpenSettingsClickListener5(PDF_AUTO2.this));

                        alertDialog.show();
                    }
                    // Closed on both paths, after every value has been copied into the arrays.
                    cDexam1.close();


            }
        });




        File file;

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            // work2.db sits in the same folder as new.pdf, chosen by the same version test.
            file  = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");

        } else {

            file  = new File((Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/work2.db"));


        }


        ///////-------font-----

        // Assigning variables
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Bold.ttf");

        // 16 is ActionBar.DISPLAY_SHOW_CUSTOM. Passing it alone clears the other display options,
        // so the custom logo view is shown in place of the default title.
        getSupportActionBar().setDisplayOptions(16);

        // Add custom logo
        getSupportActionBar().setCustomView(R.layout.custom_logo_final);


        TextView grade1= (TextView) findViewById(R.id.grade1);
        TextView ecd1= (TextView) findViewById(R.id.ecdb);
        TextView ecd2= (TextView) findViewById(R.id.ecda);
        TextView grade2= (TextView) findViewById(R.id.grade2);
        grade2.setTypeface(font);
        ecd1.setTypeface(font);
        ecd2.setTypeface(font);
        grade1.setTypeface(font);
        database = SQLiteDatabase.openOrCreateDatabase(file, null);
        database.disableWriteAheadLogging();

        // Each table is created only when missing, so an existing table keeps its own columns; the
        // column indexes used below assume these layouts.
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz"
                + " (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS scores"
                + "(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS work"
                + "(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");

        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3"
                + " (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS grade"
                + "(teacher VARCHAR,grade VARCHAR);");

        database.execSQL("CREATE TABLE IF NOT EXISTS auto"
                + "(number VARCHAR);");

        database.execSQL("CREATE TABLE IF NOT EXISTS auto2"
                + "(number VARCHAR);");


        // agri is the row count of auto2 and serves as the zero-based index of the next pdf work
        // row; grades counts those pdf rows.
        int agri = (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM auto2", null);
        int grades = (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM work where exercise_number='pdf'", null);
        int mathematics = (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM work where exercise_number='4'", null);



        Cursor cD3 = database.rawQuery("SELECT * FROM work where exercise_number='pdf'", null);

        // cD3 selects the same rows that grades counted, so the else branch runs exactly when agri
        // < grades, the same test that decides the launch below.
        if (cD3.getCount() <= agri) {

        } else {
            // Collects column 0, the name, of every pdf row. There is no ORDER BY, so the order is
            // whatever SQLite returns.
            ArrayList<String> nodesTV2= CursorRowList.startRowList(cD3);
            while (!cD3.isAfterLast()) {

                CursorColumnCollector.addColumnAndAdvance(cD3,0,nodesTV2);

            }

            String[] learn3 = nodesTV2.toArray(new String[0]);





      // agri counts rows in auto2 and selects the pdf row at index agri.
      Toast.makeText(PDF_AUTO2.this,(agri+1) +""+learn3[agri],Toast.LENGTH_SHORT).show();


            // Example: two rows in auto2 and five pdf rows select learn3[2], the third name, and
            // the toast shows "3" followed directly by that name. commit writes synchronously, so
            // the TOPIC_NAME read below already sees this value.
            SharedPreferences prefs4 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor4 = prefs4.edit();
            editor4.putString("TOPIC_NAME", learn3[agri]);
            editor4.putString("LEARNING", learn3[agri]);
            editor4.commit();

        }

        cD3.close();
        // When auto2 has caught up with the pdf rows, it is emptied so the next pass starts again
        // at index 0, and the teacher list opens; nothing is loaded or spoken in that case.
        if (agri>=grades) {
            Toast.makeText(PDF_AUTO2.this,"NO AVAILABLE ASSIGNMENTS WITHOUT ASSIGNMENTS...",Toast.LENGTH_LONG).show();

            database.execSQL("delete from auto2");
            startActivity(new Intent(PDF_AUTO2.this, MY_LIST2_TEACHERS.class));
        }else {
        // While PDFs remain, starts the next activity one second after creation.
        launchHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                final Intent intent;



                intent = new Intent(PDF_AUTO2.this,AI_CONTENT_CREATOR_AUTO_PDF_INFANT.class);

                startActivity(intent);


            }
        },1000);




            SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            String topic_database = prefs.getString("TOPIC_NAME", "");

            SharedPreferences prefs2 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            String Learning_previous = prefs2.getString("LEARNING", "");


            SharedPreferences prefs2qsw = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            String grades4 = prefs2qsw.getString("GRADE", "nothing");

            SharedPreferences prefs3qsw = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            String name_GHS = prefs3qsw.getString("NAME", "nothing");

            // Shows the GRADE preference, or "nothing" when it is unset.
            grade2.setText(grades4);

            SharedPreferences prefs22 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            int bubo = (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz3", null);
            SharedPreferences prefs3 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            String not_sync = prefs3.getString("BANG", "nothing");


            // quizzz columns are 0 title, 1 question, 2 to 5 opt1 to opt4, 6 correct, 7 picture.
            // Rows are sorted by opt4 descending, so pdfData[0] comes from the row with the
            // highest opt4 value.
            String path = "SELECT * FROM quizzz where title=?  order by opt4 desc";
            Cursor cDexam = database.rawQuery(path, new String[]{topic_database});

            if (cDexam.getCount() == 0) {

                Toast.makeText(PDF_AUTO2.this, "NO DOCUMENT DATA FOUND", Toast.LENGTH_LONG).show();

            } else {
                ArrayList<String> subjects = new ArrayList<>();
                ArrayList<String> pictureBase_array2 = new ArrayList<>();
                ArrayList<String> pictureBase_array3 = new ArrayList<>();
                ArrayList<String> pictureBase_array5 = new ArrayList<>();
                ArrayList<String> pictureBase_array7 = new ArrayList<>();
                ArrayList<String> pictureBase_array8 = new ArrayList<>();
                ArrayList<String> PDF_ATTACHMENT = CursorRowList.startRowList(cDexam);

                // As with the work query, the helper calls must advance the cursor. Column 7,
                // picture, ends up in pdfData.
                while (!cDexam.isAfterLast()) {

                    CursorColumnPairCollector.addColumnPair(cDexam, 1, subjects, 2, pictureBase_array2);
                    CursorColumnPairCollector.addColumnPair(cDexam, 3, pictureBase_array3, 4, pictureBase_array5);
                    CursorColumnPairCollector.addColumnPair(cDexam, 5, pictureBase_array7, 6, pictureBase_array8);

                    CursorColumnCollector.addColumnAndAdvance(cDexam, 7, PDF_ATTACHMENT);


                }

                itemLabels = subjects.toArray(new String[0]);

                String[] id6 = pictureBase_array8.toArray(new String[0]);

                pdfData = PDF_ATTACHMENT.toArray(new String[0]);

                String[] id2 = pictureBase_array2.toArray(new String[0]);
                String[] id3 = pictureBase_array3.toArray(new String[0]);
                String[] id5 = pictureBase_array5.toArray(new String[0]);


            }
            cDexam.close();
            File f;
            // When no row matched, pdfData was never assigned and is still null, so pdfData[0]
            // below throws and this catch skips writing and loading.
            try {

                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                    f = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database" + "/" + "new" + ".pdf");

                } else {

                    f = new File((Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database" + "/" + "new" + ".pdf"));


                }


                // The same fixed path new.pdf is overwritten on every create. loadPdf and j read
                // that path rather than the title they get, so they always see the most recently
                // written document.
//decode base64 string

                byte[] bytes = Base64.decode(pdfData[0], Base64.DEFAULT);

                // close runs in finally, so the file handle is released even if write throws; that
                // exception still reaches the outer catch, and loading is skipped.
                FileOutputStream os = new FileOutputStream(f);
                try {
                    os.write(bytes);
                } finally {
                    try {
                        os.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }


                // the document is only loaded and read when it was written
                try {

                    // loadPdf returns before rendering finishes, so the text extraction below
                    // reads the same file while the viewer loads it.
                    loadPdf("Agric1a.pdf");


                    ////---AUTO READ
                    File f8;


                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        f8 = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database", "new.pdf");
                    } else
                        f8 = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database" + "/" + "new" + ".pdf");


                    try {
                        PdfReader reader = new PdfReader(f8.getPath());
                        int n = reader.getNumberOfPages();

                        // Create a string builder to hold the text
                        StringBuilder pdfText = new StringBuilder();

                        // Example: a three-page file gives "p1\n\np2\n\np3\n\n", with each page
                        // followed by a blank line, the last one included.
                        for (int pag = 1; pag <= n; pag++) {

                            pdfText.append(new PdfTextExtractor(reader).getTextFromPage(pag));
                            pdfText.append("\n\n"); // Add separator between pages
                        }

                        // Page 1 is extracted again, trimmed and given one trailing newline; that
                        // text becomes TXT and the pageText value the delayed speech checks.
                        pageText = new PdfTextExtractor(reader).getTextFromPage(1).trim() + "\n";


                        SharedPreferences prefs4 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor4 = prefs4.edit();
                        // TXT gets the first page only and DAT the text of every page joined
                        // above.
                        editor4.putString("TXT", pageText);
                        editor4.putString("DAT", pdfText.toString());
                        editor4.commit();

                        reader.close();
                    } catch (Exception e) {
                        // On failure TXT and DAT keep their earlier values, and pageText stays
                        // null if extraction never reached page one.
                        System.out.println(e);
                    }


                    ////----end auto read

                } catch (Exception e) {
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
            // The first page was committed synchronously under TXT before this runs, so the
            // delayed read sees it. Speech is skipped when MODULE upper-cased in the UK locale is
            // CHISHONA, or when this run read no text (pageText unset). A missing key gives
            // "nothing" and is spoken.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

                    //FOR AUTO READ

                    String textTosAY = prefs.getString("TXT", "");
                 if(!(getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("MODULE",
                            "nothing").toUpperCase(Locale.UK).equals("CHISHONA")) && pageText != null)
                    tts.speak(textTosAY,TextToSpeech.QUEUE_FLUSH, null);

                }
            },400);



        }

    }
 @Override
    public void onInit(int status) {

        // Only a successful engine gets a language. LANG_MISSING_DATA or LANG_NOT_SUPPORTED for UK
        // English is reported by log and toast, and speak calls are still made later.
        if (status == TextToSpeech.SUCCESS) {

            int result = tts.setLanguage(Locale.UK);

            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
                String text = "This Language is not supported";

                Toast.makeText(PDF_AUTO2.this,text,Toast.LENGTH_LONG).show();
            }


        } else {
            // On a failed init nothing else is set up, and the later speak calls still go to this
            // engine.
            Log.e("TTS", "Initilization Failed!");
            String text = "Initilization Failed!";

            Toast.makeText(PDF_AUTO2.this,text,Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any utterance in progress and cancels the pending one-second launch. Only
        // launchHandler is cleared; the 400 ms speech runnables were posted on other Handlers.
        tts.stop();
        launchHandler.removeCallbacksAndMessages(null);
        // Every pause ends the activity, including the pause caused by its own launch of the next
        // activity, so it does not stay on the back stack.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases the speech engine before the activity is torn down.
        tts.shutdown();
        super.onDestroy();
    }
}
