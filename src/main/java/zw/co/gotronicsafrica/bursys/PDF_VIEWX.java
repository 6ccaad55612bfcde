/*
 * Shows a school's teachers' PDF full-screen in a PDFView, with screen capture blocked and each
 * page scaled to the view width. onCreate builds the file path from the SCHOOL preference. If a
 * cached password is stored with a signature that still matches the file's size and timestamp, it
 * opens the file directly. Otherwise it shows a blocking progress dialog and hands the file, cache
 * keys and signature to a DispatchRunnable on a worker thread. openDocument feeds the viewer,
 * whose load and page callbacks come back to loadComplete and onPageChanged, and pageIndex carries
 * the current page into any later load.
 */
package zw.co.gotronicsafrica.bursys;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.ClickHandler;
import app.ui.ConfirmActionListener;
import app.ui.ConfirmActionListener2;
import app.ui.DialogActionListener4;
import app.ui.DispatchRunnable;
import app.ui.ErrorLogger;
import app.ui.MultiActionClickListener2;
import app.ui.TextStyler;
import app.ui.ViewClickDispatcher;

import app.ui.MoreActionListener;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.shockwave.pdfium.PdfDocument;

import org.apache.pdfbox.pdmodel.PDDocument;
import java.io.File;
import java.util.List;

import zw.co.gotronicsafrica.studsys66666.R;

public class PDF_VIEWX extends AppCompatActivity implements OnLoadCompleteListener,
        OnPageChangeListener {

    /**
     * Zero-based page shown first, before any page change has been reported.
     */
    public static final int DEFAULT_PAGE = 0;

    /**
     * Prefix for the window title built in onPageChanged; onCreate assigns it only after finding
     * the file.
     */
    public String title;
    /**
     * Zero-based page last reported by onPageChanged, passed as defaultPage so a reload, for
     * example one with a password, reopens on the same page.
     */
    public Integer pageIndex = DEFAULT_PAGE;
    public PDFView pdfView;

    @Override
    public void onCreate(Bundle avInstanceState) {
        super.onCreate(avInstanceState);

        // Prevent screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.pdff);
        pdfView = findViewById(R.id.pdfView);
        Button share = findViewById(R.id.share);
        Button print = findViewById(R.id.print);
        // The layout's clock_in button is reused here and relabelled ADD MARKS below.
        Button add = findViewById(R.id.clock_in);
        SharedPreferences library = getSharedPreferences ("MyApp_Settings00xbn", Context.MODE_PRIVATE );

        add.setText("ADD MARKS");
        // Each button's handler receives this activity rather than the button's own logic living
        // here.
        add.setOnClickListener(new MultiActionClickListener2(this));
        share.setOnClickListener(new ViewClickDispatcher(this));
        print.setOnClickListener(new ClickHandler(this));


        // ── Auto-detect school PDF ───────────────────────────────────────
        {
            String schoolName = library.getString("SCHOOL", "");
            // An empty SCHOOL value still yields a path, ending in "_TEACHERS.pdf", which then
            // fails the exists check.
            File schoolPdf = getPdfFile(schoolName);

            if (schoolPdf.exists()) {
                title = "PRINTABLE DOCUMENT (PDF)";
                SharedPreferences prefs = getSharedPreferences(
                    "MyApp_Settings00xbn", Context.MODE_PRIVATE);
                String school = prefs.getString("SCHOOL", "");
                File pdf = getPdfFile(school);
                if (!pdf.exists()) {
                    Toast.makeText(this, "PDF not found", Toast.LENGTH_LONG).show();
                    return;
                }
                // The signature changes whenever size or modification time changes, e.g. a
                // 52431-byte file with lastModified 1000 gives "52431:1000", so a replaced file
                // invalidates the cached password.
                String signature = pdf.length() + ":" + pdf.lastModified();
                // Keys are per school: school "ABC" uses "PDF_PWD_ABC" for the password and
                // "PDF_PWD_ABC_SIG" for its signature.
                String cachedKey = "PDF_PWD_" + school;
                String sigKey = cachedKey + "_SIG";
                String cached = prefs.getString(cachedKey, null);
                String cachedSig = prefs.getString(sigKey, null);

                // The cache is used only when a password was stored and its signature matches the
                // current file; otherwise the search path below runs.
                if (cached != null && signature.equals(cachedSig)) {
                    Log.i("PDF_VIEWX", "Using cached password for " + school);
                    // An empty cached string stands for a file that opens without a password, so
                    // null is passed and no password is set.
                    String pwd = cached.isEmpty() ? null : cached;
                    openDocument(pdf, pwd);
                    return;
                }

                Log.i("PDF_VIEWX", "Searching password for " + school
                      + " (sig=" + signature + ")");
                final String key = cachedKey;
                final String finalSigKey = sigKey;
                final String finalSig = signature;

                // The dialog cannot be cancelled, so the user cannot interact while the worker
                // runs; the dialog itself is handed to the worker.
                final ProgressDialog progress = new ProgressDialog(this);
                progress.setTitle("Opening Document");
                progress.setMessage("Checking the document…");
                progress.setCancelable(false);
                progress.setIndeterminate(true);
                progress.show();

                // The password work runs off the UI thread on a thread named "pdf-password".
                new Thread(new DispatchRunnable(this, pdf, progress, key, finalSigKey, finalSig),
                    "pdf-password").start();
            } else {
                // With no file, the activity stays open with an empty viewer.
                Toast.makeText(this, "PDF not found", Toast.LENGTH_LONG).show();
            }
        }
    }

    // ── Open and render the PDF ───────────────────────────────────────

    public final void openDocument(File inputFile, final String password) {
        // Vertical scrolling with swipe and annotation rendering; load and page events call back
        // into this activity, and load errors go to MoreActionListener.
        PDFView.Configurator cfg = pdfView.fromFile(inputFile)
                .defaultPage(pageIndex)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableAnnotationRendering(true)
                .scrollHandle(new DefaultScrollHandle(this))
                .onLoad(this)
                .onPageChange(this)
                .onError(new MoreActionListener(this));
        // A password is applied only when non-null, so null opens the file as unencrypted.
        if (password != null) cfg.password(password);
        cfg.load();
    }


    public final File getPdfFile(String school) {
        // App-specific storage on Android 10+, shared external storage before.
        File dir;
        // From Android 10 (Q) the folder sits in app-specific external storage; earlier releases
        // use the shared external storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dir = new File(getApplicationContext().getExternalFilesDir(null), "Bursys Database");
        } else {
            dir = new File(Environment.getExternalStorageDirectory(), "Bursys Database");
        }
        // School "ABC" resolves to "ABC_TEACHERS.pdf" inside the chosen folder.
        return new File(dir, school + "_TEACHERS.pdf");
    }

    /**
     * Pops up a dialog that tells the user the PDF is locked and prompts
     * for the student ID, pre-filled with {@code savedId} when one is given.
     */
    public final void showStudentIdDialog(String savedId) {
        final EditText et = new EditText(this);
        // Numeric keyboard and a single line, matching the 8-digit ID the dialog describes.
        et.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
        et.setGravity(Gravity.CENTER);
        et.setHint("e.g. 48271930");
        et.setMaxLines(1);

        // Pre-fills the saved ID and puts the cursor at its end so it can be edited at once.
        if (savedId != null && !savedId.isEmpty()) {
            et.setText(savedId);
            et.setSelection(savedId.length());
        }

        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(44, 24, 44, 10);

        TextView info = new TextView(this);
        info.setText("This PDF is a student report card.\n\nStudent report cards are locked with the student's 8-digit ID number for privacy.");
        info.setTextSize(12);
        TextStyler.apply("#5A5A5A", info, 1.15f, 1.15f);
        info.setPadding(0, 0, 0, 12);
        content.addView(info);

        // ── WHERE TO GET THE ID ──────────────────────────────────
        TextView wherHeader = new TextView(this);
        wherHeader.setText("\uD83D\uDCCC  WHERE TO GET THE STUDENT ID\n\nThe student ID number is issued by the school and is available from your child's teacher.\n\nTeachers can view and share every student's ID from their app:   Menu → Display Student ID Numbers.");
        wherHeader.setTextSize(11);
        TextStyler.apply("#1B5E20", wherHeader, 1.2f, 1.2f);
        wherHeader.setPadding(20, 18, 20, 18);
        wherHeader.setBackgroundColor(Color.parseColor("#E8F5E9"));
        content.addView(wherHeader);

        // ── HINT ─────────────────────────────────────────────────
        TextView hint = new TextView(this);
        hint.setText("✓  This ID will be remembered so you don't have to enter it again.");
        hint.setTextSize(11);
        hint.setTextColor(Color.parseColor("#1976D2"));
        hint.setPadding(0, 16, 0, 0);
        content.addView(hint);

        // ── ID INPUT LABEL ───────────────────────────────────────
        TextView idLabel = new TextView(this);
        idLabel.setText("ENTER STUDENT ID");
        idLabel.setTextSize(10);
        TextStyler.applyStyle(idLabel, null, Typeface.BOLD, "#803932");
        // setLetterSpacing exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) idLabel.setLetterSpacing(0.08f);
        idLabel.setPadding(0, 22, 0, 4);
        content.addView(idLabel);

        content.addView(et);

        // The long explanatory text is wrapped in a ScrollView so the input field stays reachable
        // on small screens.
        ScrollView scrollWrap = new ScrollView(this);
        scrollWrap.addView(content);

        androidx.appcompat.app.AlertDialog.Builder b =
            new androidx.appcompat.app.AlertDialog.Builder(this);
        b.setTitle("STUDENT ID REQUIRED");
        b.setView(scrollWrap);
        // Not cancellable, so the dialog closes only through one of the three buttons; UNLOCK
        // receives the EditText to read the typed ID.
        b.setCancelable(false);
        b.setPositiveButton("UNLOCK", new DialogActionListener4(this, et));
        b.setNeutralButton("USE DIFFERENT ID", new ConfirmActionListener2(this));
        b.setNegativeButton("CANCEL", new ConfirmActionListener(this));
        b.create().show();
    }

    /** Try decrypting the given file with the supplied password, returning
     *  the decrypted byte[] or null on failure. */
    public final byte[] tryDecrypt(File input, String password) {
        // Loads the whole file with PDFBox using the password, strips all security and saves the
        // unencrypted copy into memory. Any exception, such as a wrong password or a read error,
        // is logged and turned into null. The finally block closes the document and stream on both
        // success and failure.
        PDDocument saved = null;
        java.io.ByteArrayOutputStream out = null;
        try {
            saved = PDDocument.load(input, password);
            saved.setAllSecurityToBeRemoved(true);
            out = new java.io.ByteArrayOutputStream();
            saved.save(out);
            return out.toByteArray();
        } catch (Exception e) {
            Log.w("PDF_VIEWX", "tryDecrypt failed: " + e.getMessage());
            return null;
        } finally {
            if (saved   != null) try { saved.close();  } catch (Exception ignored) {}
            if (out     != null) try { out.close();    } catch (Exception ignored) {}
        }
    }

    /** Auto-scale the loaded page so the PDF text is readable on any
     *  screen size WITHOUT horizontal scrolling. */
    @Override
    public void loadComplete(int nbPages) {
        final PdfDocument.Meta meta = pdfView.getDocumentMeta();
        if (meta != null) {
            Log.i("PDF_VIEWX", "meta title = " + meta.getTitle());
        }
        // Logs the outline starting with a single dash; each deeper level adds one more dash.
        printTableOfContents(pdfView.getTableOfContents(), "-");

        // Compute the zoom that makes the page fill the view width.
        float pageWidth = pdfView.getOptimalPageWidth();
        // Fit-to-width zoom: a 1080 px view over a 720 px optimal page width gives zoom 1.5. Both
        // widths must be positive, which skips the case where the view has not been laid out yet.
        float viewWidth = pdfView.getWidth();
        if (pageWidth > 0f && viewWidth > 0f) {
            float zoom = viewWidth / pageWidth;
            pdfView.zoomTo(zoom);
            // Re-renders the pages at the new zoom.
            pdfView.loadPages();
        }
    }

    public void printTableOfContents(List<PdfDocument.Bookmark> tocs, String indent) {
        // A null outline list, as with a document without bookmarks, ends the recursion.
        if (tocs == null) return;
        for (PdfDocument.Bookmark toc : tocs) {
            // Recursion into a bookmark's children happens only when ErrorLogger.logError returns
            // true for that entry.
            if (ErrorLogger.logError("%s %s, p %d", new Object[]{indent, toc.getTitle(), toc.getPageIdx()}, "PDF_VIEWX", toc)) {
                printTableOfContents(toc.getChildren(), indent + "-");
            }
        }
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        pageIndex = page;
        // Shows pages one-based: page 0 of 3 with the found-file title gives "PRINTABLE DOCUMENT
        // (PDF) 1 / 3".
        setTitle(String.format("%s %s / %s", title, page + 1, pageCount));
    }

    @Override
    public void onBackPressed() {
        Intent com = null;
        SharedPreferences library = getSharedPreferences ("MyApp_Settings00xbn", Context.MODE_PRIVATE );
        library.getString("START_UP", "");

        // Back always goes to REPORT_PREVIEW and finishes this activity, so it is not left on the
        // back stack.
        com = new Intent (PDF_VIEWX.this, REPORT_PREVIEW.class);
        startActivity(com);
        PDF_VIEWX.this.finish();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Print the unlocked PDF bytes via Android's PrintManager.
     * Uses a PrintDocumentAdapter that streams the in-memory PDF
     * directly to the printer framework.
     */
    public final void printPdf(final File unlockedFile, final byte[] data) {
        android.print.PrintManager pm = (android.print.PrintManager)
                getSystemService(Context.PRINT_SERVICE);
        // Without a PrintManager service the user gets a toast and nothing is printed.
        if (pm == null) {
            Toast.makeText(this, "Printing not available", Toast.LENGTH_LONG).show();
            return;
        }
        SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn",
                Context.MODE_PRIVATE);
        String school = prefs.getString("SCHOOL", "");
        // A null or blank school falls back to a fixed default prefix; school "ABC" names the job
        // "ABC Report".
        String jobName = (school != null && !school.trim().isEmpty() ? school : "Bursys")
                + " Report";

        android.print.PrintDocumentAdapter adapter =
                new android.print.PrintDocumentAdapter() {
            @Override
            public void onLayout(android.print.PrintAttributes old,
                                  android.print.PrintAttributes newAttrs,
                                  android.os.CancellationSignal cs,
                                  LayoutResultCallback cb,
                                  Bundle metadata) {
                // An unknown page count lets the print framework count pages itself; true tells it
                // the layout changed.
                if (cs.isCanceled()) { cb.onLayoutCancelled(); return; }
                android.print.PrintDocumentInfo info =
                    new android.print.PrintDocumentInfo.Builder(unlockedFile.getName())
                        .setContentType(android.print.PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                        .setPageCount(android.print.PrintDocumentInfo.PAGE_COUNT_UNKNOWN)
                        .build();
                cb.onLayoutFinished(info, true);
            }
            @Override
            public void onWrite(android.print.PageRange[] pages,
                                 android.os.ParcelFileDescriptor dest,
                                 android.os.CancellationSignal cs,
                                 WriteResultCallback cb) {
                // Streams the in-memory bytes to the printer's descriptor in 8 KB chunks, checking
                // for cancellation between chunks; success reports all pages.
                try (java.io.InputStream in = new java.io.ByteArrayInputStream(data);
                     java.io.OutputStream out = new java.io.FileOutputStream(dest.getFileDescriptor())) {
                    byte[] buf = new byte[8192];
                    int len;
                    // The loop ends when read returns -1 at the end of the array; an empty array
                    // writes nothing but still reports success.
                    while ((len = in.read(buf)) > 0) {
                        if (cs.isCanceled()) { cb.onWriteCancelled(); return; }
                        out.write(buf, 0, len);
                    }
                    out.flush();
                    cb.onWriteFinished(new android.print.PageRange[]{ android.print.PageRange.ALL_PAGES });
                } catch (Exception e) {
                    Log.e("PDF_VIEWX", "print write failed", e);
                    // Falls back to a fixed message when the exception has none.
                    cb.onWriteFailed(e.getMessage() != null ? e.getMessage() : "Write failed");
                }
            }
        };

        try {
            // Default print attributes are used; a failure to start the job is logged and shown in
            // a toast.
            pm.print(jobName, adapter, new android.print.PrintAttributes.Builder().build());
        } catch (Exception e) {
            Log.e("PDF_VIEWX", "printManager.print", e);
            Toast.makeText(this, "Print failed: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
