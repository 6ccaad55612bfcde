/*
 * Shows a scheme-of-work PDF full-screen with screen capture blocked and pages fitted to the view
 * width. onCreate takes the file from the PDF_PATH extra or falls back to the school's teachers'
 * file. loadPdf then opens it without a password when a SCHEME_UUID extra is present. Otherwise it
 * uses a cached password whose size-and-timestamp signature still matches, or starts
 * BackgroundTask on a worker thread behind a blocking progress dialog. A result for request 1001
 * starts BackgroundTask2.
 */
package zw.co.gotronicsafrica.bursys;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import app.ui.BackgroundTask;
import app.ui.BackgroundTask2;
import app.ui.MultiActionClickListener2;
import app.ui.ViewClickDispatcher;

import filter.FilterCallbacks;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.shockwave.pdfium.PdfDocument;

import java.io.File;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * PDF viewer for schemes of work.
 *  – Auto-scale zoom so the page always fits the screen width (no horizontal scroll).
 *  – FLAG_SECURE prevents screen capture.
 */
public class PDF_VIEWX_SCHEME extends Activity implements OnLoadCompleteListener,
        OnPageChangeListener {

    public static final int DEFAULT_PAGE = 0;

    /**
     * Zero-based current page, fed back as defaultPage on each load.
     */
    public Integer pageIndex = DEFAULT_PAGE;
    public PDFView pdfView;
    /**
     * Set once in onCreate, then read by loadPdf and onActivityResult.
     */
    public File    pdfFile;
    public String  schemeUuid;
    /**
     * Set in loadPdf and used as the window title prefix.
     */
    public String  fileName;

    @Override
    public void onCreate(Bundle avInstanceState) {
        super.onCreate(avInstanceState);

        // Prevent screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.pdff_scheme);
        pdfView = findViewById(R.id.pdfView);
        Button share = findViewById(R.id.share);
        Button edit  = findViewById(R.id.edit);

        Intent intent  = getIntent();
        schemeUuid     = intent.getStringExtra("SCHEME_UUID");
        String pdfPath = intent.getStringExtra("PDF_PATH");

        // A non-empty PDF_PATH extra wins; null or empty falls back to the school path.
        if (pdfPath != null && !pdfPath.isEmpty()) {
            pdfFile = new File(pdfPath);
        } else {
            SharedPreferences library = getSharedPreferences(
                    "MyApp_Settings00xbn", Context.MODE_PRIVATE);
            String schoolName = library.getString("SCHOOL", "");
            File dir;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                dir = new File(getApplicationContext().getExternalFilesDir(null), "Bursys Database");
            } else {
                dir = new File(Environment.getExternalStorageDirectory(), "Bursys Database");
            }
            // Same folder and file naming as PDF_VIEWX.getPdfFile.
            pdfFile = new File(dir, schoolName + "_TEACHERS.pdf");
        }

        share.setOnClickListener(new MultiActionClickListener2(this));
        edit.setOnClickListener(new ViewClickDispatcher(this));

        if (pdfFile != null && pdfFile.exists()) {
            loadPdf();
        } else {
            Toast.makeText(this, "PDF not found", Toast.LENGTH_LONG).show();
        }
    }

    public final void loadPdf() {
        if (pdfFile == null || !pdfFile.exists()) return;
        fileName = pdfFile.getName();

        // A non-empty SCHEME_UUID marks a file that opens with no password lookup.
        boolean isStudentPdf = (schemeUuid != null && !schemeUuid.isEmpty());
        if (isStudentPdf) {
            openPdf(pdfFile, null);
            return;
        }

        SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn",
                Context.MODE_PRIVATE);
        String school    = prefs.getString("SCHOOL", "");
        String signature = pdfFile.length() + ":" + pdfFile.lastModified();
        // Uses the same preferences file and key names as PDF_VIEWX, so both activities share
        // cached passwords per school.
        String cachedKey = "PDF_PWD_"    + school;
        String sigKey    = cachedKey + "_SIG";
        String cached    = prefs.getString(cachedKey, null);
        String cachedSig = prefs.getString(sigKey,    null);

        if (cached != null && signature.equals(cachedSig)) {
            // An empty cached value means no password.
            openPdf(pdfFile, cached.isEmpty() ? null : cached);
            return;
        }

        final ProgressDialog progress = new ProgressDialog(PDF_VIEWX_SCHEME.this);
        progress.setTitle("Opening Document");
        progress.setMessage("Checking the document…");
        progress.setCancelable(false);
        progress.setIndeterminate(true);
        progress.show();

        // Receives the cache keys and signature; the file is not passed in.
        new Thread(new BackgroundTask(this, progress, cachedKey, sigKey, signature), "pdf-password").start();
    }

    public final void openPdf(File inputFile, final String password) {
        PDFView.Configurator cfg = pdfView.fromFile(inputFile)
                .defaultPage(pageIndex)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableAnnotationRendering(true)
                .scrollHandle(new DefaultScrollHandle(this))
                .onLoad(this)
                .onPageChange(this)
                .onError(new FilterCallbacks(this));
        // A null password leaves the document opened as unencrypted.
        if (password != null) cfg.password(password);
        cfg.load();
    }

    // ── Auto-scale: fit page to screen width, no horizontal scrolling ──────────

    @Override
    public void loadComplete(int nbPages) {
        PdfDocument.Meta meta = pdfView.getDocumentMeta();
        if (meta != null) {
            Log.i("PDF_VIEWX_SCHEME", "meta title = " + meta.getTitle());
        }
        float pageWidth = pdfView.getOptimalPageWidth();
        float viewWidth = pdfView.getWidth();
        if (pageWidth > 0f && viewWidth > 0f) {
            // A 1080 px view over a 540 px page gives zoom 2.0; zero widths skip scaling.
            float zoom = viewWidth / pageWidth;
            pdfView.zoomTo(zoom);
            pdfView.loadPages();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes only for request 1001 and a scheme file; the result code is not checked.
        if (requestCode == 1001 && schemeUuid != null && !schemeUuid.isEmpty() && pdfFile != null) {
            ProgressDialog pd = new ProgressDialog(PDF_VIEWX_SCHEME.this);
            pd.setMessage("Refreshing…");
            pd.setCancelable(false);
            pd.show();
            new Thread(new BackgroundTask2(this, pd)).start();
        }
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        pageIndex = page;
        // Page 1 of 5 of "T1.pdf" shows "T1.pdf 2 / 5".
        setTitle(String.format("%s %s / %s", fileName, page + 1, pageCount));
    }

    @Override
    public void onBackPressed() {
        // Back simply finishes, returning to whichever screen launched this one.
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
