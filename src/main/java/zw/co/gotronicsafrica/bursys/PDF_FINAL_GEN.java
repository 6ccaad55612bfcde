/*
 * Displays a PDF and, shortly after opening, stores it as Base64 in shared preferences, then hands
 * the current topic and that data to PdfSaveTask. The flow matches the one in PDF_FINAL: onCreate
 * prepares the database, posts a 40 ms task that encodes the file, and that task posts savePDF 100
 * ms later; the exercise view also calls savePDF. Here savePDF leaves the work table alone. It
 * clears quizzz rows and posts PdfSaveTask only inside the extraction try, so a PDF that cannot be
 * read leaves the quizzz rows untouched and nothing is queued.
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

import app.ui.PdfWidthFitCallback;
import app.ui.PdfSaveTask;
import app.ui.PdfZoomListener2;
import app.ui.ErrorLogger;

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

public class PDF_FINAL_GEN extends Activity  implements OnPageChangeListener, OnLoadCompleteListener{

    public TextView exerciseView;
    public SQLiteDatabase database;
    public Date createdDate=new Date();
    /**
     * Zero-based index used as the viewer's starting page and updated by onPageChanged.
     */
    public Integer currentPage=0;
    /**
     * Formatted once from createdDate when the activity is constructed, so it records creation
     * time rather than save time.
     */
    public String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(createdDate);

    public String fileName;
    public File pdfFile;
    public PDFView pdfView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdf_final);
        // Android 10 and later uses the app-specific external directory, and earlier versions use
        // the external storage root; the PDF path follows the same rule.
        if (android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.Q) {
            database= SQLiteDatabase.openOrCreateDatabase(new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db"), null);
        }else{
            database= SQLiteDatabase.openOrCreateDatabase(new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/work2.db"), null);
        }
        database.disableWriteAheadLogging();


        // Both tables must exist before savePDF deletes from quizzz; IF NOT EXISTS keeps repeated
        // starts from failing on tables already present.
        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");

        exerciseView = (TextView) findViewById(R.id.exercise);

        //create exercise

        int delayMillis1 = 40;
        // Runs on the main thread through the Handler, 40 ms after onCreate posts it; the file
        // read and encoding block that thread while they run.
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
                    // A missing file returns here without writing "PDF" or scheduling savePDF;
                    // only a tap on the exercise view then triggers it.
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
                        // Up to 1024 bytes per read; only the count actually read is appended, so
                        // a 1500-byte file is copied as 1024 then 476 bytes.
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

                // Base64.DEFAULT inserts line breaks, so the stored string is about four
                // characters per three input bytes plus newlines.
                String data64 = Base64.encodeToString(byteArray, Base64.DEFAULT);

                SharedPreferences savedPDF = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                SharedPreferences.Editor spe = savedPDF.edit();
                spe.putString("PDF", data64);
                // Synchronous commit makes the value readable by savePDF when it runs 100 ms
                // later.
                spe.commit();

                // create exercise
                int delayMillis2 = 100;
                Runnable r2 = new Runnable() {
                    public void run() {
                        savePDF(PDF_FINAL_GEN.this);

                    }
                };
                // Chaining this post inside r1 keeps savePDF after the encoding on the automatic
                // path.
                new Handler().postDelayed(r2, delayMillis2);
            }
        };
        new Handler().postDelayed(r1, delayMillis1);

        // Every tap calls savePDF again, so each successful extraction queues another PdfSaveTask.
        exerciseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              savePDF(PDF_FINAL_GEN.this);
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
        // A PDF on external storage is loaded with the title prefix "filename" and
        // PdfWidthFitCallback; otherwise the asset content.pdf is loaded with PdfZoomListener2.
        // All other viewer settings are the same in both branches.
        if (pdfFile.exists()) {
            fileName="filename";
            PDFView.Configurator configurator = pdfView.fromFile(pdfFile);
            configurator.defaultPage(currentPage);
            configurator.enableSwipe(true);
            configurator.password("PDF_PASSWORD_PLACEHOLDER");
            configurator.swipeHorizontal(false);
            configurator.onPageChange(PDF_FINAL_GEN.this);
            configurator.enableDoubletap(true);
            configurator.onLoad(PDF_FINAL_GEN.this);
            configurator.scrollHandle(new DefaultScrollHandle(this));
            configurator.onLoad(new PdfWidthFitCallback(this));
            configurator.load();
        }else{
            fileName = "content.pdf";
            PDFView.Configurator configurator = pdfView.fromAsset(fileName);
            configurator.defaultPage(currentPage);
            configurator.enableSwipe(true);
            configurator.password("PDF_PASSWORD_PLACEHOLDER");
            configurator.swipeHorizontal(false);
            configurator.onPageChange(PDF_FINAL_GEN.this);
            configurator.enableDoubletap(true);
            configurator.onLoad(PDF_FINAL_GEN.this);
            configurator.scrollHandle(new DefaultScrollHandle(this));
            configurator.onLoad(new PdfZoomListener2(this));
            configurator.load();
        }

    }
    /**
     * Copies TOPIC_NAME into LEARNING before touching the PDF, so that value is updated even when
     * extraction fails. The Base64 PDF passed to PdfSaveTask is read at the start of the call, so
     * an early tap passes the value stored before r1 ran.
     */
    public static void savePDF(PDF_FINAL_GEN pdfFinal) {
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

        File PATH5;
        if (android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.Q) {
             PATH5 = new File(pdfFinal.getApplicationContext().getExternalFilesDir(null) + "new.pdf");
        }else{
             PATH5 = new File(Environment.getExternalStorageDirectory(), "new.pdf");
        }
        try {
            PdfReader reader;
            reader = new PdfReader(String.valueOf(PATH5));

            int n = reader.getNumberOfPages();
            StringBuilder parsedText1 = new StringBuilder();
            // Pages are numbered from 1 in PdfReader; the text of each page is appended followed
            // by "\n\n", so two pages give p1 + "\n\n" + p2 + "\n\n".
            for (int i = 1; i <= n; i++) {
                parsedText1.append(new PdfTextExtractor(reader).getTextFromPage(i)).append("\n\n");
            }
            String hello_data=parsedText1.toString();
           // The first page is extracted again and trimmed, then one newline is appended to form
           // TXT.
           String pdfTopic= new PdfTextExtractor(reader).getTextFromPage(1).trim() + "\n";
            SharedPreferences savedPDF2 = pdfFinal.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            SharedPreferences.Editor spe2 = savedPDF2.edit();
            spe2.putString("TXT", pdfTopic);
            spe2.putString("DAT", hello_data);
            // TXT and DAT are committed together, so a failure on any page leaves both at their
            // earlier values.
            spe2.commit();

            // Rows are deleted only after the text has been stored; the topic is bound as a
            // parameter, so quotes in titles match literally.
            String main = "delete from quizzz where title=?";
            pdfFinal.database.execSQL(main, new Object[]{nameoftopicPref});
            int delayMillis = 1000;
            //save quizzess

            Runnable r = new PdfSaveTask(pdfFinal, nameoftopicPref,pdfPref);
            // The task is posted before reader.close(), so it stays queued even if that call throws.
            new Handler().postDelayed(r, delayMillis);

            reader.close();

        } catch (Exception e1) {
            // Any failure in opening, extracting, deleting or posting ends here, and savePDF
            // returns without retrying.
            System.out.println(e1);
        }


    }

    @Override
    public void loadComplete(int nbPages) {
        // Reads the document metadata before walking the table of contents from the top level,
        // marked "-".
        pdfView.getDocumentMeta();

        printBookmarksTree(pdfView.getTableOfContents(), "-");
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // The viewer reports zero-based pages; the title adds 1, so page 4 of 10 shows "filename 5
        // / 10" for a file from storage.
        currentPage = page;
        setTitle(String.format("%s %s / %s", fileName, page + 1, pageCount));
    }

    /**
     * Recurses depth-first, lengthening the separator by one "-" per level. The children of a
     * bookmark are visited only when ErrorLogger.logError returns true for that bookmark, which is
     * tagged "PDF_FINAL_GEN".
     */
    public void printBookmarksTree(List<PdfDocument.Bookmark> tree, String sep) {

        for (PdfDocument.Bookmark b : tree) {

            if (ErrorLogger.logError("%s %s, p %d", new Object[]{sep, b.getTitle(), b.getPageIdx()}, "PDF_FINAL_GEN", b)) {

                printBookmarksTree(b.getChildren(), sep + "-");
            }
        }
    }

}
