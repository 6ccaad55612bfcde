/*
 * Shows the next stored PDF assignment and reads its pages aloud. On creation it opens a SQLite
 * database in the app's storage folder and uses the row count of the auto table as an index into
 * the work rows whose exercise_number is 'pdf' to pick a topic. When that index has run past those
 * rows it returns to the teacher list; otherwise it schedules the content-creator screen, decodes
 * the first Base64 PDF stored for the topic in quizzz into new.pdf, displays it and caches its
 * text in preferences. Each page change re-reads new.pdf to extract and speak the visible page.
 * Steps share state through the settings preferences file, new.pdf and the pageText field.
 */
package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.ui.CursorUtils;
import app.ui.StartSettingsDialogListener;
import app.ui.ActivitySelectionListener;
import app.ui.PdfAutoSettingsClickListener;
import app.ui.MenuLauncher;
import app.ui.CancelClickListener5;
import app.ui.ActivityChoiceListener5;
import app.ui.ErrorLogger;
import app.ui.PrefsWriter2;
import app.ui.DialogMessageUtil;
import app.ui.DialogWindowUtils;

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

public class PDF_AUTO extends AppCompatActivity implements OnPageChangeListener, OnLoadCompleteListener, TextToSpeech.OnInitListener {

    /**
     * Zero-based page index, as PDFView numbers pages; the library's pages are shifted by one
     * before text extraction.
     */
    public static final int START_PAGE=0;
    /**
     * Text most recently extracted for speech, written by onPageChanged and by the first-page
     * extraction in onCreate and read later by delayed speech runnables.
     */
    public String pageText;
    public Button tutorButton;
    /**
     * Updated on every page change, so a later loadPdf call reopens at the page last shown instead
     * of the first.
     */
    public Integer currentPage = START_PAGE;
    /**
     * Used only to build the window title in onPageChanged, not to choose the file that is opened.
     */
    public String   documentName;

    @Override
    @SuppressLint("GestureBackNavigation")
    public void onBackPressed(){
    // super.onBackPressed is not called, so the activity is not finished here; it is finished from
    // onPause once the teacher list comes to the front.
    SessionCleaner.clear();
    // HOME
    Intent i2 = new Intent(PDF_AUTO.this, MY_LIST2_TEACHERS.class);
    startActivity(i2);

}


    public final void loadPdf(String name)
    {
        // Whatever name is passed, the file displayed is always new.pdf in the app's storage
        // folder; the name only labels the title.
        this.documentName=name;


        File fff;
        // From Android Q onward the app-specific external files directory is used; older versions
        // build the path through StoragePathHelper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            fff = new File(getApplicationContext().getExternalFilesDir(null)+ "/TEACHER STUDSYS+ Database/new.pdf");

        } else {
            fff = new File(StoragePathHelper.buildPath(new StringBuilder(), "/TEACHER STUDSYS+ Database/new.pdf"));
        }


        PDFView.Configurator configurator = this.pdfView.fromFile(fff);



        configurator.defaultPage(this.currentPage);
        configurator.enableSwipe(true);

        configurator.password("PDF_PASSWORD_PLACEHOLDER");

        configurator.swipeHorizontal(false);
        // Page changes come back to onPageChanged, which updates the title and triggers speech for
        // the new page.
        configurator.onPageChange(this);
        configurator.enableDoubletap(true);

        configurator.onLoad(this);
        configurator.scrollHandle(new DefaultScrollHandle(this));
        // fit the page width to the view once the document is loaded
        configurator.onLoad(new OnLoadCompleteListener() {
            @Override
            public void loadComplete(int nbPages) {
                float pdfWidth = PDF_AUTO.this.pdfView.getOptimalPageWidth();
                float screenWidth = PDF_AUTO.this.pdfView.getWidth();
                // Zoom factor is view width over page width; a 540-pixel page shown in a
                // 1080-pixel view gives zoomTo(2.0), filling the width.
                PDF_AUTO.this.pdfView.zoomTo(screenWidth / pdfWidth);
                PDF_AUTO.this.pdfView.loadPages();
                PDF_AUTO.this.loadComplete(nbPages);
            }

        });
        configurator.load();

    }



    /**
     * Walks the outline depth-first, adding one dash per level: top-level entries get "-", their
     * children "--", and so on.
     */
    public void addBookmarks(List<PdfDocument.Bookmark> bookmarks, String prefix) {
        for(PdfDocument.Bookmark b: bookmarks) {

            // Children are visited only when the logging helper returns true for the current
            // entry.
            if (ErrorLogger.logError("%s %s, p %d", new Object[]{prefix, b.getTitle(), (b.getPageIdx())}, "AppController", b)) {
                this.addBookmarks(b.getChildren(), prefix + "-");
            }
        }
    }

    @Override
    public void loadComplete(int nbPages)
    {
        this.pdfView.getDocumentMeta();
        // The outline comes from the loaded document; a PDF with no bookmarks gives an empty list
        // and nothing is logged.
        List<PdfDocument.Bookmark> bookmarks = this.pdfView.getTableOfContents();
        this.addBookmarks(bookmarks, "-");

    }
    @Override
    public void onPageChanged(int page, int pageCount) {

        currentPage=page;
        // Title shows a one-based page: PDFView page 0 of 5 appears as "name 1 / 5".
        this.setTitle(String.format("%s %s / %s", new Object[]{this.documentName, page + 1, pageCount}));

        String spage = String.valueOf(page + 1);
        // PdfTextExtractor numbers pages from 1, so the zero-based PDFView index is shifted by one
        // before extraction.
        int pag=page+1;

     File fff;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            fff = new File(getApplicationContext().getExternalFilesDir(null)+ "/TEACHER STUDSYS+ Database/new.pdf");

        } else {
            fff = new File(StoragePathHelper.buildPath(new StringBuilder(), "/TEACHER STUDSYS+ Database/new.pdf"));
        }


        PdfReader reader = null;
        try {
            String path = String.valueOf(fff);

            // A fresh PdfReader is opened on every page change and closed once the text is taken,
            // so no reader is held between pages.
            reader = new PdfReader(path);
            reader.getNumberOfPages();
            String st = new PdfTextExtractor(reader).getTextFromPage(pag).trim();
            // A trailing newline is appended after trimming; the delayed runnable reads this field
            // when it fires, not when it is posted.
            pageText = st + "\n";
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The language module is read when the runnable runs, so a change to MODULE
                    // applies to the next page turned.
                    SharedPreferences bu44 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                    String BUBUHW_SOUND_TYPE=bu44.getString("MODULE", "nothing").toUpperCase(Locale.UK);
                    // Upper-casing with Locale.UK makes the comparison case-insensitive, so
                    // "chishona" also suppresses speech.
                    if (!BUBUHW_SOUND_TYPE.equals("CHISHONA")) {

                        // read the current page aloud
                        String text = pageText;
                        // QUEUE_FLUSH drops anything still being spoken, so turning pages quickly
                        // interrupts the previous page's speech.
                        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);

                    }
                }
            }, 400);
            reader.close();

        } catch (Exception e) {
            System.out.println(e);
            if (reader != null) {
                reader.close();
            }
        }

    }



    public PDFView pdfView;
    /**
     * Created in onCreate with this activity as the init listener; onPause stops it and onDestroy
     * shuts it down.
     */
    public TextToSpeech tts;
    /**
     * Opened in onCreate and used later by the tutor button, so it must stay open until onDestroy
     * closes it.
     */
    public SQLiteDatabase database;
    public String[] lessonTitles;
    /**
     * Base64 PDF data read from the picture column of quizzz; stays null when the topic has no
     * quiz rows, which skips the decoding step.
     */
    public String[] encodedPdfs;
    /**
     * Holds only the delayed launch of the content-creator screen so onPause can cancel it without
     * touching other handlers.
     */
    private final Handler launchHandler = new Handler();



@Override
public void onInit(int status) {
    if (status == TextToSpeech.SUCCESS) {
        // Speech uses UK English; missing voice data or an unsupported language is reported to the
        // user, though speak is still called later.
        int result = tts.setLanguage(Locale.UK);

        if (result == TextToSpeech.LANG_MISSING_DATA
                || result == TextToSpeech.LANG_NOT_SUPPORTED) {
            Log.e("TTS", "This Language is not supported");
            Toast.makeText(PDF_AUTO.this, "This Language is not supported", Toast.LENGTH_LONG).show();
        }

    } else {
        Log.e("TTS", "Initilization Failed!");
        Toast.makeText(PDF_AUTO.this, "Initilization Failed!", Toast.LENGTH_LONG).show();
    }
}



    /**
     * Stop Text To Speech method.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Stop Text To Speech.
        tts.stop();
        // Cancels the pending content-creator launch if the activity is left within the one-second
        // delay.
        launchHandler.removeCallbacksAndMessages(null);
        // Finishing on every pause means the activity never resumes; returning to it always goes
        // through onCreate again.
        finish();
    }

    @Override
    protected void onDestroy() {
        // TTS is shut down before the database closes; both were created in onCreate, so onDestroy
        // assumes onCreate completed.
        tts.shutdown();
        database.close();
        super.onDestroy();
    }



    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdf);


        pdfView = (PDFView) findViewById(R.id.pdfView);

        getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        tutorButton=(Button) findViewById(R.id.tutor);
        tts = new TextToSpeech(PDF_AUTO.this, PDF_AUTO.this);


        // PDF TUTOR
        tutorButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                  getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                  // TOPIC_NAME is the topic chosen by onCreate's assignment lookup; an empty
                  // string is used when it was never saved.
                  String     exercise_number=getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("TOPIC_NAME","");

                  // Matches work rows whose database_code equals the current topic; column indexes
                  // below follow the work table created in onCreate.
                  Cursor cursor = database.rawQuery("SELECT * FROM work where database_code=?", new String[]{exercise_number});
                    if (cursor.getCount() == 0) {
                        AlertDialog ask = new AlertDialog.Builder(PDF_AUTO.this).create();
                        int icon = R.mipmap.ic_launcher;

                        ask.setIcon(icon);
                        ask.setTitle("DETAILS");

                        ask.setCancelable(true);


                        // The helper builds the dialog message from the topic and returns window
                        // parameters that are then copied and anchored to the bottom edge.
                        WindowManager.LayoutParams windowParams = DialogMessageUtil.showUpperMessage(exercise_number, Locale.UK, ask) ;

                        DialogWindowUtils.copyWindowParams(ask, windowParams);
                        windowParams.gravity = Gravity.BOTTOM;
                        ask.getWindow().setAttributes(windowParams);


                        // CANCEL and ADD PDF share the same listener type, so both buttons lead to
                        // the same action.
                        ask.setButton(AlertDialog.BUTTON_POSITIVE, "CANCEL", new PdfAutoSettingsClickListener(PDF_AUTO.this));
                        ask.setButton(AlertDialog.BUTTON_NEUTRAL, "ADD LESSON", new ActivitySelectionListener(PDF_AUTO.this));
                        ask.setButton(AlertDialog.BUTTON_NEGATIVE, "ADD PDF", new PdfAutoSettingsClickListener(PDF_AUTO.this));

                        ask.show();


                    } else {


                        final ArrayList<String> aTopicId = new ArrayList<String>();
                        final ArrayList<String> learningCodes = new ArrayList<String>();
                        final ArrayList<String> itemIds2 = new ArrayList<String>();

                        ArrayList<String> macCollector=CursorRowList.startRowList(cursor);

                        // The loop ends only when the cursor passes its last row, so the helpers
                        // called in each pass must move it forward.
                        while (!cursor.isAfterLast()) {
                            // Collects columns 0 and 2 (name and exercise_number) from each row
                            // into parallel lists.
                            CursorColumnPairCollector.addColumnPair(cursor, 0,  aTopicId,2,  learningCodes);
                            // Collects columns 4 and 1 (database_code and teacher), keeping them
                            // aligned by row with the lists above.
                            CursorUtils.readTwoColumns(cursor,4,macCollector,1, itemIds2);

                        }


                        AlertDialog.Builder a_builder = new AlertDialog.Builder(PDF_AUTO.this);
                        String st = exercise_number;
                        String st2 = st.toUpperCase(Locale.UK);
                        a_builder.setTitle(st2);

                        lessonTitles = aTopicId.toArray(new String[0]);
                        String[] learningCodes2 = learningCodes.toArray(new String[0]);
                        String[] lessonTimestamps = macCollector.toArray(new String[0]);
                        String[] subjectCodes = itemIds2.toArray(new String[0]);
                        a_builder.setCancelable(true);

                        // Each list entry is a row's name; the launcher receives the exercise
                        // numbers and teacher values in the same order so a choice maps to its
                        // row.
                        a_builder.setSingleChoiceItems(lessonTitles, 100, new MenuLauncher(PDF_AUTO.this, learningCodes2, subjectCodes));
                        a_builder.setNeutralButton("CANCEL", new CancelClickListener5(PDF_AUTO.this));
                        a_builder.setPositiveButton("ADD LESSON", new ActivityChoiceListener5(PDF_AUTO.this));
                        a_builder.setNegativeButton("ADD PDF", new StartSettingsDialogListener(PDF_AUTO.this));

                        a_builder.show();

                    }
                    // Closed on both branches after the dialog has copied what it needs into
                    // arrays.
                    cursor.close();

            }
        });




        File xd;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The database file sits beside new.pdf in the same storage folder.
            xd = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");

        } else {
            xd = new File(StoragePathHelper.buildPath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db"));
        }


        String typefacePath = "fonts/Poppins-Bold.ttf";


        AssetManager assetManager = getAssets();
        Typeface pro = Typeface.createFromAsset(assetManager, typefacePath);



        ActionBar mActionBar = getSupportActionBar();

        // Only the custom view is shown in the action bar; the TextViews typed below come from
        // that custom layout.
        mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
       mActionBar.setCustomView(R.layout.custom_logo_final);


        TextView grade5 = (TextView) findViewById(R.id.grade1);
        TextView grade6 = (TextView) findViewById(R.id.ecdb);
        TextView grade7 = (TextView) findViewById(R.id.ecda);
        TextView grade8 = (TextView) findViewById(R.id.grade2);


        grade8.setTypeface(pro);
        grade6.setTypeface(pro);
        grade7.setTypeface(pro);
        grade5.setTypeface(pro);


        // openOrCreateDatabase creates the file when absent, so the CREATE TABLE IF NOT EXISTS
        // statements below make every later query valid on a new install.
        database = SQLiteDatabase.openOrCreateDatabase(xd, null);
        database.disableWriteAheadLogging();

        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        // Column order here fixes the indexes used by the cursor helpers: 0 name, 1 teacher, 2
        // exercise_number, 3 date, 4 database_code.
        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");

        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS grade(teacher VARCHAR,grade VARCHAR);");

        database.execSQL("CREATE TABLE IF NOT EXISTS auto(number VARCHAR);");



        // Row count of auto serves as a progress counter: the number of 'pdf' assignments already
        // taken.
        final int  auto_number = (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM auto", null);

        // Total 'pdf' rows in work; compared with the progress counter to decide whether any
        // assignment is left.
        final int xxz2 = (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM work where exercise_number='pdf'", null);


        final int xxz3 = (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM work where exercise_number='4'", null);


        String en2 = "SELECT * FROM work where exercise_number='pdf'";
        Cursor cursor = database.rawQuery(en2, null);


        // With 3 'pdf' rows and 1 row in auto, 3 > 1, so the row at index 1 (the second) becomes
        // the current topic.
        if (cursor.getCount() > auto_number)
        {

            // pick the next PDF assignment after those already done
            final ArrayList<String> lessonTitles = new ArrayList<String>();

            ArrayList<String> aaid = CursorRowList.startRowList(cursor);

            while (!cursor.isAfterLast()) {
                // Column 0 (name) goes to the titles list and column 4 (database_code) to the
                // second list, row by row.
                CursorUtils.readTwoColumns(cursor,0,lessonTitles,4, aaid);

            }


            String[] aatitle = lessonTitles.toArray(new String[0]);
            String[] aavendor = aaid.toArray(new String[0]);

            // The number of rows in auto is the index of the next 'pdf' row to load.
            String dd=aatitle[auto_number];
            String dd2=aatitle[auto_number];

            // Toast shows the one-based assignment number followed by its name, for example "2"
            // plus the second row's name.
            Toast.makeText(PDF_AUTO.this, (auto_number+1)+dd, Toast.LENGTH_SHORT).show();

            SharedPreferences bu66 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            SharedPreferences.Editor ea = bu66.edit();
            ea.putString("TOPIC_NAME", dd);
            // The same name is stored as TOPIC_NAME, TOPIC_NAME2 and LEARNING; the tutor button
            // and the quiz lookup below both read TOPIC_NAME.
            PrefsWriter2.savePair(ea, "TOPIC_NAME2", dd, "LEARNING", dd2);

        }
        cursor.close();


        // Once the counter reaches the number of 'pdf' rows, for example 3 of 3, the counter is
        // reset by emptying auto and the teacher list is opened.
        if (auto_number >= xxz2)
        {

            Toast.makeText(PDF_AUTO.this, "NO AVAILABLE ASSIGNMENTS WITHOUT ASSIGNMENTS...", Toast.LENGTH_LONG).show();
            database.execSQL("delete from auto");
            Intent i2 = new Intent(PDF_AUTO.this, MY_LIST2_TEACHERS.class);
            startActivity(i2);


        }

        else
        {
        // The content-creator screen opens one second later; the PDF decoding and display below
        // run during that delay.
        launchHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i2 = new Intent(PDF_AUTO.this, AI_CONTENT_CREATOR_AUTO_PDF.class);
                startActivity(i2);

            }
        }, 1000); // 1000 is time in ms


            SharedPreferences bu66 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            // Reads the topic saved by the branch above; an empty string matches no quiz title and
            // leads to the no-data toast.
            String dd = bu66.getString("TOPIC_NAME", "");
            String dd2 = bu66.getString("LEARNING", "");

            SharedPreferences bu444 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            String grade2 = bu444.getString("GRADE", "nothing");
            String bu66n = bu444.getString("NAME", "nothing");

            grade8.setText(grade2);


            getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            long get_x = (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz3", null);
            String yr = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("BANG", "nothing");


            // Rows for the topic sorted by opt4 in descending text order, so encodedPdfs[0] comes
            // from the first row of that ordering.
            cursor = database.rawQuery("SELECT * FROM quizzz where title=?  order by opt4 desc", new String[]{dd});

            if (cursor.getCount() == 0)
            {

                Toast.makeText(PDF_AUTO.this, "NO DOCUMENT DATA FOUND", Toast.LENGTH_LONG).show();


            } else
            {

                final ArrayList<String> question_list = new ArrayList<String>();
                final ArrayList<String> ex_no = new ArrayList<String>();
                final ArrayList<String> prelim = new ArrayList<String>();
                final ArrayList<String> questions = new ArrayList<String>();
                final ArrayList<String> gp = new ArrayList<String>();
                final ArrayList<String> v3 = new ArrayList<String>();

                ArrayList<String> macCollector=CursorRowList.startRowList(cursor);
                while (!cursor.isAfterLast()) {
                    CursorColumnPairCollector.addColumnPair(cursor, 1,question_list, 2,ex_no);
                    CursorColumnPairCollector.addColumnPair(cursor, 3,prelim, 4,questions);
                    CursorColumnPairCollector.addColumnPair(cursor, 5,gp,6,v3);
                    // Column 7 (picture) holds the Base64 PDF data that becomes encodedPdfs; this
                    // call also ends each loop pass.
                    CursorColumnCollector.addColumnAndAdvance(cursor,7,macCollector);

                }
                lessonTitles = question_list.toArray(new String[0]);
                String[] dbs = v3.toArray(new String[0]);

                encodedPdfs = macCollector.toArray(new String[0]);

                String[] tt = ex_no.toArray(new String[0]);
                String[] ex = prelim.toArray(new String[0]);
                String[] ex2 = questions.toArray(new String[0]);

            }
            cursor.close();


            // decode the first stored PDF into new.pdf, show it and cache its text
            if (encodedPdfs != null) {
           	try {

            File outputFile;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                outputFile = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/new.pdf");
            } else {
                // Before Android Q the file is written under the external storage root.
                outputFile = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/new.pdf");
            }

            // Open a FileOutputStream to write the byte arrays to the file
            FileOutputStream outputStream = new FileOutputStream(outputFile);

            // Write decoded PDF byte arrays to the file
            try {
                // Only the first stored PDF is decoded; malformed Base64 raises
                // IllegalArgumentException, which the outer catch reports.
                byte[] pdfData = Base64.decode(encodedPdfs[0], Base64.DEFAULT);
                outputStream.write(pdfData);
            } finally {
                try {
                    // Closing in finally releases the file even when decoding or writing fails, so
                    // new.pdf is complete before loadPdf reads it.
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }


			try {

				  // The name passed here only labels the window title; the file shown is the
				  // new.pdf just written.
				  loadPdf("Agric1a.pdf");

						File fff2;
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
							fff2 = new File(getApplicationContext().getExternalFilesDir(null)+ "/TEACHER STUDSYS+ Database/new.pdf");

						} else {
							fff2 = new File(Environment.getExternalStorageDirectory()+ "/TEACHER STUDSYS+ Database/new.pdf");
						}


						PdfReader reader = null;
						try {
							String path = String.valueOf(fff2);
							reader = new PdfReader(path);

							int n = reader.getNumberOfPages(); // Get the total number of pages in the PDF and store it in the 'n' variable

							StringBuilder allText = new StringBuilder(); // Initialize a string builder to store all the text

							// PdfTextExtractor pages are one-based, so a 3-page file reads pages 1
							// to 3, each followed by a blank line.
							for (int a = 1; a <= n; a++) { // Loop through each page in the PDF
								String pageContent = new PdfTextExtractor(reader).getTextFromPage(a); // Extract the text from the current page
								allText.append(pageContent).append("\n\n"); // Append the text from the current page to the string builder
							}

							// The 'allText' string builder now contains the full content of the PDF
							 String firstPage = new PdfTextExtractor(reader).getTextFromPage(1).trim();
							 // The first page is extracted again on its own so it can be spoken
							 // separately from the full text.
							 pageText = firstPage + "\n";

							//SAVE TO PREF
							SharedPreferences.Editor ea = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
							ea.putString("TXT", pageText);
							ea.putString("DAT", allText.toString());
							// commit writes synchronously, so TXT is stored before the delayed
							// speech runnable reads it.
							ea.commit();

							reader.close();
						} catch (Exception e) {
							// Extraction failures are printed; TXT and DAT keep any earlier values
							// and the displayed PDF is unaffected.
							System.out.println(e);
							if (reader != null) {
								reader.close();
							}
						}

			}

			 catch (Exception e) {
		        }

        } catch (IOException | IllegalArgumentException e) {
            // Reports failures opening the output file or decoding the Base64 data; loadPdf is
            // then skipped.
            e.printStackTrace();
        }
            }


   		    // Speech of the first page is scheduled after 400 ms whether or not a PDF was decoded.
   		    Handler handler = new Handler();
   		    handler.postDelayed(new Runnable() {
   		        @Override
   		        public void run() {

         			   SharedPreferences bu566 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
          			String v3segment = bu566.getString("TXT", "");
          			String BUBUHW_SOUND_TYPE=getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("MODULE", "nothing").toUpperCase(Locale.UK);

                    // Speech is skipped for the CHISHONA module and when no page text has been
                    // extracted yet in this activity.
                    if (!BUBUHW_SOUND_TYPE.equals("CHISHONA") && pageText != null)
                		{

            	//SPEAK FIRST PAGE
            	String text2 = v3segment;
                // Speaks the cached TXT preference rather than the pageText field, and QUEUE_FLUSH
                // replaces any speech already started.
                tts.speak(text2, TextToSpeech.QUEUE_FLUSH, null);

                }

   		        }
   		}, 400);

        }

    } //on create

}
