package zw.co.gotronicsafrica.bursys;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.AppIdHelper;
import app.ui.BackgroundTask4;
import app.ui.ClickHandler;
import app.ui.ConfirmActionListener;
import app.ui.ConfirmActionListener2;
import app.ui.ActionClickListener6;
import app.ui.DispatchClickListener2;
import app.ui.DispatchRunnable;
import app.ui.DispatchTask;
import app.ui.EditStudentDialogCallbacks;
import app.ui.FileCopyTask;
import app.ui.FinishActivityListener;
import app.ui.MultiActionClickListener2;
import app.ui.PrintPdfTask;
import app.ui.ProgressUpdater2;
import app.ui.TaskCallbacks;
import app.ui.TokenRedeemListener;
import app.ui.ViewClickDispatcher;
import app.ui2.ViewClickHandler;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import org.apache.pdfbox.pdmodel.PDDocument;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Opens a PDF handed to the app (OPEN_WITH passes its uri). The document is copied into the cache
 * and opened as it is; when that fails because it is locked, the known passwords are tried (the
 * one saved for this document, the last student ID, the student IDs of the register), and then
 * the student ID is asked for. Report cards are locked with the student's 8-digit ID.
 */
public class PDF_OPEN_VIEW extends Activity implements OnPageChangeListener {

    public static final int defaultPage = 0;

    public static final float MIN_ZOOM = 1f;
    public static final float MAX_ZOOM = 5f;

    public PDFView pdfView;
    public Uri sourceUri;
    public File sourceFile;
    public String documentName = "document";
    /** The unlocked copy of a protected document, printed and shown instead of the file. */
    public byte[] decryptedBytes;
    public Integer pageIndex = defaultPage;

    public boolean activityFinishing;
    public boolean loadFailed;
    public boolean fallbackStarted;
    public boolean documentLoaded;
    /** Set once a token has been redeemed on this screen; printing needs it. */
    public boolean unlocked;

    public AlertDialog openingDialog;
    public ProgressBar progressBar;
    public TextView percentText;
    public TextView statusText;
    public TextView titleText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Student report cards must not be screenshotted, as in PDF_VIEWX.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.pdf_open_view);
        pdfView = findViewById(R.id.pdf_open_pdfview);
        titleText = findViewById(R.id.pdf_open_title);
        Button back = findViewById(R.id.pdf_open_back);
        Button share = findViewById(R.id.pdf_open_share);
        Button print = findViewById(R.id.pdf_open_print);
        Button zoomIn = findViewById(R.id.pdf_open_zoom_in);
        Button zoomOut = findViewById(R.id.pdf_open_zoom_out);

        back.setOnClickListener(new ViewClickHandler(this));
        share.setOnClickListener(new ClickHandler(this));
        zoomIn.setOnClickListener(new MultiActionClickListener2(this));
        zoomOut.setOnClickListener(new ViewClickDispatcher(this));
        print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (unlocked) {
                    new PrintPdfTask(PDF_OPEN_VIEW.this).run();
                } else {
                    showTokenDialog(new PrintPdfTask(PDF_OPEN_VIEW.this));
                }
            }
        });

        Intent intent = getIntent();
        sourceUri = intent == null ? null : intent.getData();
        if (sourceUri == null && intent != null) {
            sourceUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        }
        if (sourceUri == null) {
            new AlertDialog.Builder(this)
                    .setTitle("Cannot open document")
                    .setMessage("No document was given to open.")
                    .setCancelable(false)
                    .setPositiveButton("OK", new FinishActivityListener(this, true))
                    .show();
            return;
        }
        documentName = displayNameOf(sourceUri);
        titleText.setText(documentName);

        // The picked uri may only be readable while this screen lives, so the bytes are copied
        // into the cache first, off the UI thread.
        ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage("Opening document…");
        progress.setCancelable(false);
        progress.show();
        new Thread(new FileCopyTask(this, progress), "pdf-open-copy").start();
    }

    /**
     * The document's name without ".pdf", used for the title and as the key of its saved
     * password. Falls back to the uri's last path segment.
     */
    public final String displayNameOf(Uri uri) {
        String name = null;
        Cursor c = null;
        try {
            c = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (c != null && c.moveToFirst()) {
                name = c.getString(0);
            }
        } catch (Exception ignored) {
        } finally {
            if (c != null) c.close();
        }
        if (name == null || name.trim().isEmpty()) {
            name = uri.getLastPathSegment();
        }
        if (name == null || name.trim().isEmpty()) {
            return "document";
        }
        name = name.trim();
        if (name.toLowerCase().endsWith(".pdf")) {
            name = name.substring(0, name.length() - 4);
        }
        return name;
    }

    /** A stream on the picked document: a content uri through the resolver, a file uri directly. */
    public final InputStream openStreamFor(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            return new FileInputStream(new File(uri.getPath()));
        }
        return getContentResolver().openInputStream(uri);
    }

    // ── Open and render ─────────────────────────────────────────────────────

    /**
     * Shows the document. Unlocked bytes are shown when present; otherwise the file is opened,
     * with the password when one is given. A failure reaches TaskCallbacks, which falls back to
     * the password search when no password was given.
     */
    public final void loadDocument(File file, String password) {
        documentLoaded = false;
        loadFailed = false;
        PDFView.Configurator cfg = (decryptedBytes != null && decryptedBytes.length > 0)
                ? pdfView.fromBytes(decryptedBytes)
                : pdfView.fromFile(file);
        cfg.defaultPage(pageIndex)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableAnnotationRendering(true)
                .scrollHandle(new DefaultScrollHandle(this))
                .onLoad(new EditStudentDialogCallbacks(this))
                .onPageChange(this)
                .onError(new TaskCallbacks(this, password));
        if (password != null && (decryptedBytes == null || decryptedBytes.length == 0)) {
            cfg.password(password);
        }
        cfg.load();
    }

    /** Called once the document is on screen. */
    public final void loadComplete(int nbPages) {
        titleText.setText(documentName + "   " + (pageIndex + 1) + " / " + nbPages);
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        pageIndex = page;
        titleText.setText(documentName + "   " + (page + 1) + " / " + pageCount);
    }

    /** Multiplies the zoom by factor, kept between MIN_ZOOM and MAX_ZOOM. */
    public final void applyZoom(float factor) {
        pdfView.zoomTo(Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, pdfView.getZoom() * factor)));
        pdfView.loadPages();
    }

    public final void zoomBy(float factor) {
        applyZoom(factor);
    }

    // ── Unlocking ───────────────────────────────────────────────────────────

    /**
     * The document could not be opened as it is. A password saved for this very file (same size
     * and time) opens it straight away; otherwise the known passwords are tried one by one.
     */
    public final void openFallback() {
        SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        String pwdKey = "PDF_OPEN_PWD_" + documentName;
        String cached = prefs.getString(pwdKey, null);
        String signature = sourceFile.length() + ":" + sourceFile.lastModified();
        if (cached != null && !cached.isEmpty() && signature.equals(prefs.getString(pwdKey + "_SIG", null))) {
            new Thread(new DispatchTask(this, cached), "pdf-open-cached").start();
            return;
        }
        startPasswordSearch();
    }

    /** Tries every known password on a background thread, showing how far it got. */
    public final void startPasswordSearch() {
        LinearLayout box = new LinearLayout(this);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(44, 24, 44, 10);
        statusText = new TextView(this);
        statusText.setText("Checking the document…");
        box.addView(statusText);
        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        box.addView(progressBar);
        percentText = new TextView(this);
        percentText.setGravity(Gravity.END);
        box.addView(percentText);
        openingDialog = new AlertDialog.Builder(this)
                .setTitle("Unlocking document")
                .setView(box)
                .setCancelable(false)
                .setNegativeButton("CANCEL", new DispatchClickListener2(this))
                .show();

        final List<String> candidates = knownPasswords();
        final SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        final String pwdKey = "PDF_OPEN_PWD_" + documentName;
        final File file = sourceFile;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String found = null;
                byte[] bytes = null;
                int total = candidates.size();
                for (int i = 0; i < total && !activityFinishing; i++) {
                    bytes = decryptToBytes(file, candidates.get(i));
                    int tried = i + 1;
                    runOnUiThread(new ProgressUpdater2(PDF_OPEN_VIEW.this, tried * 100 / total, tried, total));
                    if (bytes != null) {
                        found = candidates.get(i);
                        break;
                    }
                }
                String signature = file.length() + ":" + file.lastModified();
                runOnUiThread(new DispatchRunnable(PDF_OPEN_VIEW.this, found, bytes,
                        pwdKey, pwdKey + "_SIG", signature));
            }
        }, "pdf-open-search").start();
    }

    /**
     * Passwords worth trying, without repeats: the one saved for this document, then the ones
     * PdfPasswordFinder knows (stored passwords, the last student ID typed here, the register's
     * student IDs).
     */
    public final List<String> knownPasswords() {
        Set<String> set = new LinkedHashSet<String>();
        PdfPasswordFinder.addIfPresent(set, getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE)
                .getString("PDF_OPEN_PWD_" + documentName, null));
        set.addAll(PdfPasswordFinder.knownPasswords(this));
        return new ArrayList<String>(set);
    }

    /**
     * Opens the file with the password and returns an unlocked copy of it, or null when the
     * password does not open it.
     */
    public final byte[] decryptToBytes(File input, String password) {
        PDDocument doc = null;
        ByteArrayOutputStream out = null;
        try {
            doc = PDDocument.load(input, password);
            doc.setAllSecurityToBeRemoved(true);
            out = new ByteArrayOutputStream();
            doc.save(out);
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        } finally {
            if (doc != null) try { doc.close(); } catch (Exception ignored) {}
            if (out != null) try { out.close(); } catch (Exception ignored) {}
        }
    }

    /**
     * No known password opened the document: ask for the student ID. After a wrong ID the
     * teacher is told so and the ID typed last is offered again.
     */
    public final void promptForStudentId(boolean wrongId) {
        if (activityFinishing || isFinishing()) return;
        String saved = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE)
                .getString("PDF_OPEN_LAST_STUDENT_ID", null);
        if (wrongId) {
            Toast.makeText(this, "That student ID does not open this report.", Toast.LENGTH_LONG).show();
        }
        showStudentIdDialog(saved);
    }

    /** Asks for the student ID that locks the report, pre-filled with savedId when given. */
    public final void showStudentIdDialog(String savedId) {
        final EditText et = new EditText(this);
        et.setInputType(InputType.TYPE_CLASS_NUMBER);
        et.setGravity(Gravity.CENTER);
        et.setHint("e.g. 48271930");
        et.setMaxLines(1);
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
        info.setTextColor(Color.parseColor("#5A5A5A"));
        info.setPadding(0, 0, 0, 12);
        content.addView(info);

        TextView where = new TextView(this);
        where.setText("The student ID number is issued by the school and is available from your child's teacher.");
        where.setTextSize(11);
        where.setTextColor(Color.parseColor("#1B5E20"));
        where.setPadding(20, 18, 20, 18);
        where.setBackgroundColor(Color.parseColor("#E8F5E9"));
        content.addView(where);

        TextView label = new TextView(this);
        label.setText("ENTER STUDENT ID");
        label.setTextSize(10);
        label.setTypeface(null, Typeface.BOLD);
        label.setTextColor(Color.parseColor("#803932"));
        label.setPadding(0, 22, 0, 4);
        content.addView(label);
        content.addView(et);

        ScrollView scroll = new ScrollView(this);
        scroll.addView(content);

        new AlertDialog.Builder(this)
                .setTitle("STUDENT ID REQUIRED")
                .setView(scroll)
                .setCancelable(false)
                .setPositiveButton("UNLOCK", new ActionClickListener6(this, et))
                .setNeutralButton("USE DIFFERENT ID", new ConfirmActionListener2(this))
                .setNegativeButton("CANCEL", new ConfirmActionListener(this))
                .show();
    }

    /**
     * Tries the typed student ID on a background thread; BackgroundTask4 then opens the document
     * or asks again.
     */
    public final void verifyStudentId(final String studentId) {
        getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit()
                .putString("PDF_OPEN_LAST_STUDENT_ID", studentId).apply();
        final ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage("Checking the student ID…");
        progress.setCancelable(false);
        progress.show();
        final File file = sourceFile;
        new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] bytes = decryptToBytes(file, studentId);
                runOnUiThread(new BackgroundTask4(PDF_OPEN_VIEW.this, progress,
                        bytes != null ? studentId : null, bytes));
            }
        }, "pdf-open-id").start();
    }

    // ── Printing needs a token ──────────────────────────────────────────────

    /**
     * Asks for a token bought for this APP-ID#; TokenRedeemListener checks it and runs
     * onRedeemed when it is accepted.
     */
    public final void showTokenDialog(Runnable onRedeemed) {
        String appId = AppIdHelper.resolveAppId(this);
        LinearLayout box = new LinearLayout(this);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(44, 24, 44, 10);
        TextView idText = new TextView(this);
        idText.setText("APP-ID#" + appId + "\n\nEnter the token issued for this APP-ID# to print documents.");
        idText.setTextSize(12);
        box.addView(idText);
        EditText tokenInput = new EditText(this);
        tokenInput.setHint("TOKEN");
        tokenInput.setMaxLines(1);
        box.addView(tokenInput);
        new AlertDialog.Builder(this)
                .setTitle("TOKEN REQUIRED")
                .setView(box)
                .setPositiveButton("REDEEM", new TokenRedeemListener(this, tokenInput, appId, true, onRedeemed))
                .setNegativeButton("CANCEL", null)
                .show();
    }

    @Override
    public void onDestroy() {
        activityFinishing = true;
        if (openingDialog != null) {
            try { openingDialog.dismiss(); } catch (Exception ignored) {}
            openingDialog = null;
        }
        super.onDestroy();
    }
}
