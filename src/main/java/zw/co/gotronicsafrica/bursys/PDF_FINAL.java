/*
 * Displays a PDF in a vertically scrolling viewer. Shortly after the screen opens, it also copies
 * that same PDF into shared preferences and refreshes the stored data for the current topic.
 * onCreate opens the SQLite database and creates its two tables. It then posts a delayed task that
 * stores the file as Base64, and that task posts savePDF; tapping the exercise view calls savePDF
 * directly. savePDF clears the topic's rows, extracts the PDF text into preferences and posts
 * SaveQuizRunnable with the topic and the stored PDF. Every step runs through Handler posts on the
 * main thread, so their order comes from the 40, 100 and 1000 ms delays.
 */
package zw.co.gotronicsafrica.bursys;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import app.ui.SaveQuizRunnable;
import app.ui.FitWidthListener;
import app.ui.ErrorLogger;
import app.ui.ZoomFitListener;

import com.github.barteksc.pdfviewer.PDFView;
import com.shockwave.pdfium.PdfDocument;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import zw.co.gotronicsafrica.studsys66666.R;

public class PDF_FINAL extends Activity  implements OnPageChangeListener, OnLoadCompleteListener{

    public TextView exerciseView;
    public SQLiteDatabase database;
    /**
     * createdDate and timestamp are fixed when the activity instance is constructed, so timestamp
     * holds that moment as yyyy-MM-dd HH:mm:ss, not the time of any later save.
     */
    public Date createdDate=new Date();
    /**
     * Zero-based page index: it seeds defaultPage when the viewer loads, and onPageChanged keeps
     * it current.
     */
    public Integer currentPage=0;
    public String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(createdDate);

    public String fileName;
    public File pdfFile;
    public PDFView pdfView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdf_final);

        // From Android 10 (Q) the database sits under the app-specific external directory, and
        // older versions use the shared external storage root; the same split picks the PDF path
        // below and in savePDF.
        if (android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.Q) {
            database= SQLiteDatabase.openOrCreateDatabase(new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db"), null);
        }else{
            database= SQLiteDatabase.openOrCreateDatabase(new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/work2.db"), null);
        }
        database.disableWriteAheadLogging();


        // IF NOT EXISTS lets these statements run on every start once the tables exist; savePDF
        // deletes from both tables, so they must be created before it can run.
        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");



        exerciseView = (TextView) findViewById(R.id.exercise);

        //create exercise

        int delayMillis1 = 40;
        // The Handler is created on the main thread, so this file read and Base64 encoding run
        // there too, 40 ms after being posted.
        Runnable r1 = new Runnable() {
            public void run() {
                final InputStream[] inputStream = new InputStream[1];

                    File f=null;
                    if (android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.Q) {
                        f = new File(getApplicationContext().getExternalFilesDir(null) + "new.pdf");
                    }else{
                        f = new File(Environment.getExternalStorageDirectory(), "new.pdf");
                    }
                    byte[] byteArray = null;

                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    inputStream[0] = null;
                    try {
                        // If the file is missing, the task ends here: the "PDF" preference keeps
                        // its earlier value and savePDF is not scheduled by this path, though a
                        // tap on the exercise view still calls it.
                        inputStream[0] = new FileInputStream(new File(String.valueOf(f)));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        return;
                    }
                    byte[] buffer = new byte[1024];
                    int len = 0;
                    // a failed read stops here: nothing is stored and the save is not scheduled
                    while (true) {
                        try {
                            // Each read fills up to 1024 bytes and returns -1 only at end of file;
                            // a 2500-byte file takes reads of 1024, 1024 and 452 bytes before the
                            // -1.
                            len = inputStream[0].read(buffer);
                            if (-1 == len) {
                                break;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            try { inputStream[0].close(); } catch (IOException ignored) { }
                            return;
                        }
                        baos.write(buffer, 0, len);
                    }
                    try { inputStream[0].close(); } catch (IOException ignored) { }
                byteArray = baos.toByteArray();

                    // Base64.DEFAULT wraps output into lines, so a 3000-byte file becomes 4000
                    // encoded characters plus line breaks.
                    String data64 = Base64.encodeToString(byteArray, Base64.DEFAULT);

                    SharedPreferences savedPDF = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                    SharedPreferences.Editor spe = savedPDF.edit();
                    spe.putString("PDF", data64);
                    // commit writes synchronously, so the "PDF" value is saved before savePDF
                    // reads it 100 ms later.
                    spe.commit();

                // create exercise
                int delayMillis2 = 100;
                Runnable r2 = new Runnable() {
                    public void run() {
                        savePDF(PDF_FINAL.this);

                    }
                };
                // Posted from inside r1, so this path reaches savePDF only after the whole file
                // has been encoded and stored.
                new Handler().postDelayed(r2, delayMillis2);
            }
        };
        new Handler().postDelayed(r1, delayMillis1);

        // Each tap runs savePDF again, repeating the deletes and posting one more
        // SaveQuizRunnable, so several quick taps queue several runs.
        exerciseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePDF(PDF_FINAL.this);
            }
        });

        SharedPreferences learningf = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        String  learningPref=learningf.getString("TOPIC_NAME", "");


        if (android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.Q) {
            String pdfLocation = getApplicationContext().getExternalFilesDir(null) + "new.pdf";

            pdfFile = new File(pdfLocation);
        }else{
             pdfFile=new File(Environment.getExternalStorageDirectory(), "new.pdf");
        }

        pdfView = (PDFView) findViewById(R.id.pdfView);
        // A file on external storage is shown with the title prefix "filename"; otherwise the
        // bundled asset content.pdf is shown. The two branches set swipe, vertical scrolling,
        // double-tap and the scroll handle the same way, and differ only in source, title prefix
        // and the last load listener.
        if (pdfFile.exists()) {
            fileName="filename";
            PDFView.Configurator configurator = pdfView.fromFile(pdfFile);
            configurator.defaultPage(currentPage);
            configurator.enableSwipe(true);
            configurator.password("PDF_PASSWORD_PLACEHOLDER");
            configurator.swipeHorizontal(false);
            configurator.onPageChange(PDF_FINAL.this);
            configurator.enableDoubletap(true);
            configurator.onLoad(PDF_FINAL.this);
            configurator.scrollHandle(new DefaultScrollHandle(this));
            configurator.onLoad(new ZoomFitListener(this));
            configurator.load();
        }else{
            fileName = "content.pdf";
            PDFView.Configurator configurator = pdfView.fromAsset(fileName);
            configurator.defaultPage(currentPage);
            configurator.enableSwipe(true);
            configurator.password("PDF_PASSWORD_PLACEHOLDER");
            configurator.swipeHorizontal(false);
            configurator.onPageChange(PDF_FINAL.this);
            configurator.enableDoubletap(true);
            configurator.onLoad(PDF_FINAL.this);
            configurator.scrollHandle(new DefaultScrollHandle(this));
            configurator.onLoad(new FitWidthListener(this));
            configurator.load();
        }

    }
    /**
     * Reads TOPIC_NAME and copies it to LEARNING, then deletes the quizzz rows whose title and the
     * work rows whose name equal it. Extraction errors are printed and swallowed. SaveQuizRunnable
     * is then posted whether or not extraction worked, with the Base64 PDF as read at the start of
     * this call; a tap before r1 has stored the file passes the earlier value.
     */
    public static void savePDF(PDF_FINAL pdfFinal) {
        SharedPreferences learningf = pdfFinal.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        String  nameoftopicPref=learningf.getString("TOPIC_NAME", "");

              SharedPreferences savedPDF = pdfFinal.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        String  pdfPref=savedPDF.getString("PDF", "");

        SharedPreferences learning1 = pdfFinal.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        String module=learning1.getString("MODULE", "nothing");



        //USE THIS TOPIC AS IS
        SharedPreferences learning = pdfFinal.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        SharedPreferences.Editor learn_id = learning.edit();
        learn_id.putString("LEARNING", nameoftopicPref);
        learn_id.commit();

        String main = "delete from quizzz where title=?";
        // The topic is bound as a parameter, so titles containing quotes are matched literally.
        pdfFinal.database.execSQL(main, new Object[]{nameoftopicPref});

        String main5= "delete from work where name=?";

        pdfFinal.database.execSQL(main5, new Object[]{nameoftopicPref});

        File PATH5;
        if (android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.Q) {
             PATH5 = new File(pdfFinal.getApplicationContext().getExternalFilesDir(null) + "new.pdf");
        }else{
             PATH5 = new File(Environment.getExternalStorageDirectory(), "new.pdf");
        }
        try {
            PdfReader reader;
            reader = new PdfReader(String.valueOf(PATH5));

            // PdfReader numbers pages from 1, hence the loop bounds 1 to n inclusive.
            int n = reader.getNumberOfPages();
            StringBuilder parsedText1 = new StringBuilder();
            for (int i = 1; i <= n; i++) {
                // Every page's text is followed by a blank line, so three pages give p1 + "\n\n" +
                // p2 + "\n\n" + p3 + "\n\n".
                parsedText1.append(new PdfTextExtractor(reader).getTextFromPage(i)).append("\n\n");
            }
            String hello_data=parsedText1.toString();
           // Page 1 is extracted a second time, trimmed and ended with a single newline to form
           // the TXT value.
           String pdfTopic= new PdfTextExtractor(reader).getTextFromPage(1).trim() + "\n";
            SharedPreferences savedPDF2 = pdfFinal.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            SharedPreferences.Editor spe2 = savedPDF2.edit();
            spe2.putString("TXT", pdfTopic);
            spe2.putString("DAT", hello_data);
            // TXT and DAT are committed together; if extraction throws partway, neither is written
            // and the older values stay.
            spe2.commit();
            reader.close();

        } catch (Exception e1) {
            System.out.println(e1);
        }
        int delayMillis = 1000;
        //save quizzess

        Runnable r = new SaveQuizRunnable(pdfFinal,nameoftopicPref,pdfPref);
        // This post sits outside the try, so the task runs even when the PDF could not be opened,
        // using the preference values it finds then.
        new Handler().postDelayed(r, delayMillis);

    }

    @Override
    public void loadComplete(int nbPages) {
        pdfView.getDocumentMeta();

        // The walk starts with "-" as the marker for top-level entries.
        printBookmarksTree(pdfView.getTableOfContents(), "-");
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // The viewer's page is zero-based, so the title adds 1; page 0 of 12 shows "filename 1 /
        // 12" for a file from storage.
        currentPage = page;
        setTitle(String.format("%s %s / %s", fileName, page + 1, pageCount));
    }

    /**
     * Walks the bookmarks depth-first, adding one "-" to the separator per level ("-", "--",
     * "---"). A bookmark's children are visited only when ErrorLogger.logError returns true for
     * that bookmark.
     */
    public void printBookmarksTree(List<PdfDocument.Bookmark> tree, String sep) {

        for (PdfDocument.Bookmark b : tree) {

            if (ErrorLogger.logError("%s %s, p %d", new Object[]{sep, b.getTitle(), b.getPageIdx()}, "PDF_FINAL", b)) {

                printBookmarksTree(b.getChildren(), sep + "-");
            }
        }
    }

}
