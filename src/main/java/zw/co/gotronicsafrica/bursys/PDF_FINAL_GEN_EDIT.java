/*
 * Shows new.pdf from external storage in a PDF viewer, or the bundled content.pdf asset when that
 * file is missing. Shortly after start-up it caches the file as Base64 in shared preferences under
 * "PDF", then again under "GALLERY_BYTES" together with a JPEG of page one under "THUMB". onCreate
 * also opens the local SQLite database and makes sure its two tables exist. Tapping the exercise
 * view saves the PDF text as "TXT" and "DAT", copies "TOPIC_NAME" into "LEARNING", and a second
 * later runs a SaveQuizTask with the topic and the cached PDF string. Page-change callbacks keep
 * currentPage and the window title in step with the viewer.
 */
package zw.co.gotronicsafrica.bursys;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.shockwave.pdfium.PdfDocument;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import app.ui.ErrorLogger;
import app.ui.PageWidthListener;
import app.ui.PdfZoomListener3;
import app.ui.SaveQuizTask;
import app.ui2.StoragePathHelper;

import com.github.barteksc.pdfviewer.PDFView;
import com.shockwave.pdfium.PdfiumCore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import zw.co.gotronicsafrica.studsys66666.R;

public class PDF_FINAL_GEN_EDIT extends Activity implements OnPageChangeListener, OnLoadCompleteListener {
    public static final int DEFAULT_PAGE = 0;
    public TextView exerciseView;
    public SQLiteDatabase database;
    public Date createdDate = new Date();
    /**
     * Passed to defaultPage, so the viewer opens on page 0, the first page; onPageChanged
     * overwrites it as the user scrolls.
     */
    public Integer currentPage = 0;
    /**
     * Formatted once from createdDate when the activity object is built, so it holds the creation
     * time, not the time of any later action.
     */
    public String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(createdDate);
    public PDFView pdfView;
    public File pdfFile;
    /**
     * Set in onCreate to "filename" or "content.pdf" depending on which source is loaded, and used
     * as the first word of the title in onPageChanged.
     */
    public String sourceName;

    /**
     * Walks the bookmark tree depth first and adds one more "-" per level: loadComplete starts
     * with "-", so children of a top-level bookmark get "--" and their children "---".
     */
    public void printBookmarks(List<PdfDocument.Bookmark> tree, String sep) {
        for (PdfDocument.Bookmark b : tree) {
            // logs the bookmark; recurse into its children when it has any
            if (ErrorLogger.logError("%s %s, p %d", new Object[]{sep, b.getTitle(), b.getPageIdx()}, "PDF_FINAL_GEN_EDIT", b)) {
                printBookmarks(b.getChildren(), sep + "-");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdf_final);
        int buildNumber = Build.VERSION.SDK_INT;
        final String path;
        // From API 29 the database lives in the app-specific external files directory; older
        // versions build the path through StoragePathHelper.
        if (buildNumber >= 29) {
            path = getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db";
        } else {
            path = StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db");
        }
        database = SQLiteDatabase.openOrCreateDatabase(new File(path), null);
        // Keeps the database in the rollback-journal mode rather than write-ahead logging.
        database.disableWriteAheadLogging();
        // IF NOT EXISTS makes repeated starts harmless, but an existing table keeps its old
        // columns even if this schema differs.
        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");

        exerciseView = findViewById(R.id.exercise);
        // Captured by the anonymous classes below, which need the activity as a Context for
        // PdfiumCore and SaveQuizTask.
        final PDF_FINAL_GEN_EDIT c = this;

        Handler handler = new Handler();
        // This task runs 40 ms after onCreate returns, on the thread that built the Handler. It
        // reads all of new.pdf into memory and stores it as Base64 under "PDF". If the file cannot
        // be opened or read it returns early, so the older "PDF", "THUMB" and "GALLERY_BYTES"
        // values stay as they were.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int sdkk = Build.VERSION.SDK_INT;
                // EXTERNAL STORAGE
                final File pdfsource3;
                // The same API-29 path choice is repeated in the click handler and near the end of
                // onCreate; all three must stay alike or the steps would read different files.
                if (sdkk >= 29) {
                    String pathway = c.getApplicationContext().getExternalFilesDir(null) + "new.pdf";
                    pdfsource3 = new File(pathway);
                } else {
                    final File sdCardRoot = Environment.getExternalStorageDirectory();
                    pdfsource3 = new File(sdCardRoot, "new.pdf");
                }


                ByteArrayOutputStream boast = new ByteArrayOutputStream();
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(new File(pdfsource3 + ""));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                if (fis == null) {
                    return;
                }

                // Copies the file in 1024-byte chunks: a 2500-byte file is read as 1024, 1024 and
                // 452 bytes, then read returns -1 and the loop ends.
                byte[] buffer = new byte[1024];
                int len = 0;
                while (true) {
                    try {
                        len = fis.read(buffer);
                        if (-1 == len) {
                            break;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        try { fis.close(); } catch (IOException ignored) { }
                        return;
                    }
                    boast.write(buffer, 0, len);
                }
                try { fis.close(); } catch (IOException ignored) { }
                // Base64.DEFAULT inserts line breaks, so whoever decodes "PDF" must accept them.
                String encodedPdf = Base64.encodeToString(boast.toByteArray(), Base64.DEFAULT);

                // Store the Base64 string in SharedPreferences
                SharedPreferences preferences = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("PDF", encodedPdf);
                // commit writes to disk before returning, so the value is in place before the
                // thumbnail task is posted.
                editor.commit();


                // NEW PICTURE FROM PDF
                File file;
                Handler handler2;
                // Posted from inside the first task, so the thumbnail work runs about 100 ms after
                // it, roughly 140 ms after onCreate.
                handler2 = new Handler();
                file = pdfsource3;

                handler2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PdfiumCore pdfiumCore = new PdfiumCore(c);
                        try {
                            PdfDocument pdfD = pdfiumCore.newDocument(MULTIPLE_CHOICE_BY_PDFF_SETTINGS.openReadOnly(file));
                            // The page has to be opened before its size can be queried or it can
                            // be rendered.
                            pdfiumCore.openPage(pdfD, 0);
                            int pageWidth = pdfiumCore.getPageWidthPoint(pdfD, 0);
                            int pageHeight = pdfiumCore.getPageHeightPoint(pdfD, 0);
                            // One pixel per PDF point: a 595 x 842 point page gives a 595 x 842
                            // bitmap, which at two bytes per RGB_565 pixel is 1,001,980 bytes.
                            Bitmap bitmap2 = Bitmap.createBitmap(pageWidth, pageHeight, Bitmap.Config.RGB_565);
                            pdfiumCore.renderPageBitmap(pdfD, bitmap2, 0, 0, 0,
                                    pageWidth, pageHeight);

                            // The document is closed once rendering is done; the bitmap keeps its
                            // pixels.
                            pdfiumCore.closeDocument(pdfD);
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            // Quality 50 of 100 trades image detail for a shorter Base64 string in
                            // preferences.
                            bitmap2.compress(Bitmap.CompressFormat.JPEG, 50, baos);
                            byte[] b = baos.toByteArray();
                            final String ENCODED_IMAGE = Base64.encodeToString(b, Base64.DEFAULT);

                            // Reads the same file a second time, so "GALLERY_BYTES" matches "PDF"
                            // unless the file changed in the meantime.
                            ByteArrayOutputStream boast = new ByteArrayOutputStream();
                            FileInputStream fis = null;
                            try {
                                fis = new FileInputStream(new File(file + ""));
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                // Rethrown so the outer catch skips the store below.
                                throw e;
                            }
                            byte[] buffer = new byte[1024];
                            int len = 0;
                            while (true) {
                                try {
                                    len = fis.read(buffer);
                                    if (-1 == len) {
                                        break;
                                    }
                                } catch (IOException e) {
                                    // a failed read goes to the catch below, so nothing is stored
                                    e.printStackTrace();
                                    fis.close();
                                    throw e;
                                }
                                boast.write(buffer, 0, len);
                            }
                            fis.close();
                            String encodedPdf = Base64.encodeToString(boast.toByteArray(), Base64.DEFAULT);

                            // Store the Base64 string in SharedPreferences
                            SharedPreferences preferences = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putString("GALLERY_BYTES", encodedPdf);
                            editor.putString("THUMB", ENCODED_IMAGE);
                            // Both keys go into one commit, so "THUMB" and "GALLERY_BYTES" always
                            // change together.
                            editor.commit();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }, 100);//bitmap pdf delay
            }
        }, 40);


        exerciseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pageNumber = PDF_FINAL_GEN_EDIT.DEFAULT_PAGE;
                SharedPreferences pref = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                String TOPIC_CODE = pref.getString("TOPIC_NAME", "");
                // Read at tap time: it is empty if the start-up task has not run yet or could not
                // open the file.
                String base64Pdf = pref.getString("PDF", "");
                SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                prefs.getString("MODULE", "nothing");
                SharedPreferences preferences33 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences33.edit();
                // Copies the current topic into "LEARNING" before the PDF is parsed, so this
                // happens even if parsing fails.
                editor.putString("LEARNING", TOPIC_CODE);
                editor.commit();

                final File pdfsource;
                final int sdkk = Build.VERSION.SDK_INT;
                // EXTERNAL STORAGE
                if (sdkk >= 29) {
                    pdfsource = new File(getApplicationContext().getExternalFilesDir(null) + "new.pdf");
                } else {
                    final File sdCardRoot = Environment.getExternalStorageDirectory();
                    pdfsource = new File(sdCardRoot, "new.pdf");
                }
                try {

                    PdfReader reader = new PdfReader(pdfsource + "");
                    int n = reader.getNumberOfPages();
                    StringBuilder allPagesText = new StringBuilder();

                    // PdfReader numbers pages from 1; with two pages "DAT" becomes page one, a
                    // blank line, page two, a blank line.
                    for (int i = 1; i <= n; i++) {
                        // Extract text from each page
                        String pageText = new PdfTextExtractor(reader).getTextFromPage(i);
                        allPagesText.append(pageText).append("\n\n");
                    }

                    // Page one is extracted again on its own, trimmed and ended with a single
                    // newline, to form "TXT".
                    String pageText = new PdfTextExtractor(reader).getTextFromPage(1);
                    String TXT = pageText.trim() + "\n";

                    SharedPreferences preferences333 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                    SharedPreferences.Editor editorrr = preferences333.edit();
                    editorrr.putString("TXT", TXT + "");
                    editorrr.putString("DAT", allPagesText + "");
                    editorrr.commit();

                    Handler handler = new Handler();
                    // SaveQuizTask receives the preferences, topic and Base64 string, not the
                    // reader, so closing the reader right after posting does not affect it.
                    handler.postDelayed(new SaveQuizTask(c, prefs, TOPIC_CODE, base64Pdf), 1000);


                    reader.close();
                } catch (Exception e) {
                    System.out.println(e);
                }


            }
        });

        SharedPreferences settings8333 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        settings8333.getString("TOPIC_NAME", "");

        final File pdfsource3;
        final int sdkk = Build.VERSION.SDK_INT;
        // EXTERNAL STORAGE
        if (sdkk >= 29) {
            String pathway = getApplicationContext().getExternalFilesDir(null) + "new.pdf";
            pdfsource3 = new File(pathway);
        } else {
            final File sdCardRoot = Environment.getExternalStorageDirectory();
            pdfsource3 = new File(sdCardRoot, "new.pdf");
        }

        pdfFile = pdfsource3;
        pdfView = findViewById(R.id.pdfView);


        // An existing new.pdf takes priority; otherwise the packaged asset is shown.
        if (pdfFile.exists()) {
            sourceName = "filename";
            PDFView.Configurator configurator = pdfView.fromFile(pdfFile);
            configurator.defaultPage(currentPage);
            configurator.enableSwipe(true);
            configurator.password("PDF_PASSWORD_PLACEHOLDER");
            configurator.swipeHorizontal(false);
            // Routes page changes to onPageChanged, which updates currentPage and the title.
            configurator.onPageChange(this);
            configurator.enableDoubletap(true);
            configurator.onLoad(this);
            configurator.scrollHandle(new DefaultScrollHandle(this));
            // The file source gets a PageWidthListener, while the asset branch below uses a
            // PdfZoomListener3.
            configurator.onLoad(new PageWidthListener(this));
            configurator.load();
        } else {
            sourceName = "content.pdf";
            PDFView.Configurator configurator = pdfView.fromAsset("content.pdf");
            configurator.defaultPage(currentPage);
            configurator.enableSwipe(true);
            configurator.password("PDF_PASSWORD_PLACEHOLDER");
            configurator.swipeHorizontal(false);
            configurator.onPageChange(this);
            configurator.enableDoubletap(true);
            configurator.onLoad(this);
            configurator.scrollHandle(new DefaultScrollHandle(this));
            configurator.onLoad(new PdfZoomListener3(this));
            configurator.load();
        }
    }

    @Override
    public void loadComplete(int nbPages) {
        pdfView.getDocumentMeta();
        // The root separator is "-", so top-level bookmarks are logged with a single dash.
        printBookmarks(pdfView.getTableOfContents(), "-");
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        currentPage = page;
        // Viewer pages start at 0, so page 0 of a 12-page file shows as "filename 1 / 12".
        setTitle(String.format("%s %s / %s", new Object[]{sourceName, Integer.valueOf(page + 1), Integer.valueOf(pageCount)}));
    }
}
