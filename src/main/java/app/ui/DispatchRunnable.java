/*
 * Runs one of six jobs picked by the constructor, each storing a kind code and up to six arguments
 * whose slot order differs from constructor to constructor. Kinds 1 and 2 test a PDF password or
 * PIN and hand the outcome to another task with runOnUiThread. Kinds 0 and 3 act on such outcomes:
 * they dismiss the dialog, save the password under caller-given preference keys and open the
 * document. Kind 0 falls back to a student ID prompt, and kind 3 shows an error dialog. Kind 4
 * rebuilds a list of date rows, and kind 5 passes its views on to download progress polling.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import zw.co.gotronicsafrica.bursys.PDF_OPEN_VIEW;
import zw.co.gotronicsafrica.bursys.PDF_VIEWX;
import zw.co.gotronicsafrica.bursys.PDF_VIEWX_SCHEME;
import zw.co.gotronicsafrica.bursys.PdfPasswordFinder;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;
import zw.co.gotronicsafrica.bursys.RESULTS_HUB;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    /**
     * Slot meaning depends on kind; for example, kind 1 keeps the preference key in arg1 and the
     * file in arg5, while kind 2 keeps the PIN in arg1 and the file in arg4, so the casts in run
     * must match each constructor.
     */
    public final Object arg0, arg1, arg2, arg3, arg4, arg5;
    public DispatchRunnable(PDF_OPEN_VIEW vv, String unlocked, byte[] decBytes,
                     String pwdPref, String idPref, String studentId) {
        this.kind = 0;
        this.arg0 = vv; this.arg1 = unlocked; this.arg2 = decBytes;
        this.arg3 = pwdPref; this.arg4 = idPref; this.arg5 = studentId;
    }
    public DispatchRunnable(PDF_VIEWX vvx, java.io.File f, android.app.ProgressDialog pd,
                     String pwdPref, String idPref, String studentId) {
        this.kind = 1;
        this.arg0 = vvx; this.arg1 = pwdPref; this.arg2 = pd;
        this.arg3 = idPref; this.arg4 = studentId; this.arg5 = f;
    }
    public DispatchRunnable(PDF_VIEWX vvx, java.io.File f, String pin, android.app.ProgressDialog pd,
                     SharedPreferences prefs, String pinPref) {
        this.kind = 2;
        this.arg0 = vvx; this.arg1 = pin; this.arg2 = prefs;
        this.arg3 = pinPref; this.arg4 = f; this.arg5 = pd;
    }
    public DispatchRunnable(PDF_VIEWX_SCHEME s, android.app.ProgressDialog pd, zw.co.gotronicsafrica.bursys.PdfPasswordFinder.PasswordResult r,
                     String pwdPref, String uuidPref, String uuid) {
        this.kind = 3;
        this.arg0 = s; this.arg1 = pwdPref; this.arg2 = r;
        this.arg3 = uuidPref; this.arg4 = uuid; this.arg5 = pd;
    }
    public DispatchRunnable(REPORT_PREVIEW_HIGH rp, LinearLayout listLayout, List<String> dates,
                     SimpleDateFormat fmt, SimpleDateFormat inFmt, Runnable[] holder) {
        this.kind = 4;
        this.arg0 = rp; this.arg1 = listLayout; this.arg2 = holder;
        this.arg3 = dates; this.arg4 = fmt; this.arg5 = inFmt;
    }
    public DispatchRunnable(RESULTS_HUB rh, TextView percentText, ProgressBar bar,
                     TextView statusText, String token, RESULTS_HUB.ReportRecord rec) {
        this.kind = 5;
        this.arg0 = rh; this.arg1 = token; this.arg2 = rec;
        this.arg3 = percentText; this.arg4 = bar; this.arg5 = statusText;
    }
    @Override public final void run() {
        switch (kind) {
            case 0: { // store the found password and open, or fall back to the student ID prompt
                final PDF_OPEN_VIEW vv = (PDF_OPEN_VIEW) arg0;
                String unlocked = (String) arg1;
                byte[] decBytes = (byte[]) arg2;
                String pwdPref = (String) arg3;
                String idPref = (String) arg4;
                String studentId = (String) arg5;
                // The dialog is dismissed and the progress views are dropped before the finishing
                // check, so these references are released even when the screen is closing.
                if (vv.openingDialog != null) {
                    try { vv.openingDialog.dismiss(); } catch (Exception ignored) {}
                    vv.openingDialog = null;
                }
                vv.progressBar = null; vv.percentText = null; vv.statusText = null;
                if (vv.activityFinishing || vv.isFinishing()) return;
                // A non-null password means a match: the decrypted bytes are kept, and the
                // password and student ID are saved under the keys the caller chose, before the
                // source file is loaded with that password.
                if (unlocked != null) {
                    vv.decryptedBytes = decBytes;
                    vv.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE)
                      .edit()
                      .putString(pwdPref, unlocked)
                      .putString(idPref, studentId)
                      .apply();
                    Log.i("PDF_OPEN_VIEW", "Password found — opening.");
                    vv.loadDocument(vv.sourceFile, unlocked);
                } else {
                    Log.i("PDF_OPEN_VIEW", "No pool password matched — student ID fallback.");
                    vv.promptForStudentId(false);
                }
                break;
            }
            case 1: { // look up the password, then hand the result back to the UI thread
                final PDF_VIEWX vvx = (PDF_VIEWX) arg0;
                final java.io.File f = (java.io.File) arg5;
                final android.app.ProgressDialog pd = (android.app.ProgressDialog) arg2;
                final String pwdPref = (String) arg1, idPref = (String) arg3, studentId = (String) arg4;
                // The lookup uses the application context and the file; its result, with the keys
                // and student ID, goes to MultiTaskRunnable on the UI thread.
                final PdfPasswordFinder.PasswordResult r =
                        PdfPasswordFinder.findPassword(vvx.getApplicationContext(), f);
                vvx.runOnUiThread(new MultiTaskRunnable(vvx, pd, r, pwdPref, idPref, studentId, f));
                break;
            }
            case 2: { // check whether the PIN opens the document
                final PDF_VIEWX vvx = (PDF_VIEWX) arg0;
                final java.io.File f = (java.io.File) arg4;
                final String pin = (String) arg1;
                final android.app.ProgressDialog pd = (android.app.ProgressDialog) arg5;
                final SharedPreferences prefs = (SharedPreferences) arg2;
                final String pinPref = (String) arg3;
                boolean ok = false;
                // The PIN counts as valid only if loading succeeds; any exception, including a
                // read failure, leaves ok false.
                try {
                    PDDocument doc = PDDocument.load(f, pin);
                    // A failing close is ignored and does not undo the success.
                    try { doc.close(); } catch (Exception ignored) {}
                    ok = true;
                } catch (Exception e) {
                    ok = false;
                }
                final boolean fok = ok;
                // The preferences and key travel with the result so the UI-side task can store the
                // PIN.
                vvx.runOnUiThread(new PasswordCheckTask(vvx, pd, fok, pin, f, prefs, pinPref));
                break;
            }
            case 3: { // show the password lookup result, or store it and open the PDF
                final PDF_VIEWX_SCHEME s = (PDF_VIEWX_SCHEME) arg0;
                final android.app.ProgressDialog pd = (android.app.ProgressDialog) arg5;
                final zw.co.gotronicsafrica.bursys.PdfPasswordFinder.PasswordResult r = (zw.co.gotronicsafrica.bursys.PdfPasswordFinder.PasswordResult) arg2;
                final String pwdPref = (String) arg1, uuidPref = (String) arg3, uuid = (String) arg4;
                // When the screen is finishing, only the dialog is dismissed and nothing is shown
                // or saved.
                if (s.isFinishing()) { try { pd.dismiss(); } catch (Exception ignored) {} return; }
                try { pd.dismiss(); } catch (Exception ignored) {}
                // On failure the message depends on r.encrypted: protected but unmatched, or
                // unreadable.
                if (!r.success) {
                    new android.app.AlertDialog.Builder(s)
                            .setTitle("Cannot open document")
                            .setMessage(r.encrypted
                                    ? "This PDF is password protected and none of the stored passwords could unlock it.\n\nThe file may have been generated by a different installation."
                                    : "The PDF could not be opened. It may be corrupted or empty.")
                            .setPositiveButton("OK", null)
                            .show();
                    break;
                }
                // A null password is saved as an empty string, while openPdf still receives the
                // null itself.
                s.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit()
                        .putString(pwdPref, r.password != null ? r.password : "")
                        .putString(uuidPref, uuid)
                        .apply();
                s.openPdf(s.pdfFile, r.password);
                break;
            }
            case 4: { // rebuild the list of date rows
                final REPORT_PREVIEW_HIGH rp = (REPORT_PREVIEW_HIGH) arg0;
                LinearLayout listLayout = (LinearLayout) arg1;
                Runnable[] holder = (Runnable[]) arg2;
                List<String> dates = (List<String>) arg3;
                SimpleDateFormat fmt = (SimpleDateFormat) arg4;
                SimpleDateFormat inFmt = (SimpleDateFormat) arg5;
                // Clearing first keeps repeated runs from stacking duplicate rows.
                listLayout.removeAllViews();
                for (int i = 0; i < dates.size(); i++) {
                    final int idx = i;
                    final String dateStr = dates.get(i);
                    LinearLayout row = new LinearLayout(rp);
                    row.setOrientation(LinearLayout.HORIZONTAL);
                    row.setGravity(android.view.Gravity.CENTER_VERTICAL);
                    row.setPadding(0, 6, 0, 6);
                    TextView tv = new TextView(rp);
                    tv.setTextSize(13);
                    tv.setTextColor(Color.parseColor("#1976D2"));
                    tv.setPadding(20, 18, 20, 18);
                    tv.setBackgroundColor(Color.parseColor("#F5F5F5"));
                    try {
                        // inFmt parses the stored string and fmt formats it for display; if
                        // parsing fails, the raw string is shown instead.
                        Date d = inFmt.parse(dateStr);
                        tv.setText("📅  " + fmt.format(d));
                    } catch (Exception e) { tv.setText("📅  " + dateStr); }
                    // Zero width with weight 1 lets the text fill the row and pushes any remove
                    // button to the right edge.
                    tv.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
                    // idx captures the row's position at build time, so the listeners must be
                    // given fresh indexes by a rebuild after the list changes.
                    tv.setOnClickListener(new DatePickerClickListener(rp, inFmt, dateStr, dates, idx, holder));
                    row.addView(tv);
                    // The remove button is added only with two or more dates, so a lone date row
                    // has none.
                    if (dates.size() > 1) {
                        Button btnRemove = new Button(rp);
                        btnRemove.setText("✕"); btnRemove.setAllCaps(false); btnRemove.setTextSize(13);
                        btnRemove.setPadding(20, 4, 20, 4);
                        btnRemove.setMinWidth(0); btnRemove.setMinimumWidth(0);
                        btnRemove.setOnClickListener(new RowClickListener(dates, idx, holder, 2));
                        row.addView(btnRemove);
                    }
                    listLayout.addView(row);
                }
                break;
            }
            case 5: {
                final RESULTS_HUB rh = (RESULTS_HUB) arg0;
                String token = (String) arg1;
                RESULTS_HUB.ReportRecord rec = (RESULTS_HUB.ReportRecord) arg2;
                TextView percentText = (TextView) arg3;
                ProgressBar bar = (ProgressBar) arg4;
                TextView statusText = (TextView) arg5;
                // All six slots are passed through unchanged; this job only forwards them.
                rh.pollDownloadProgress(percentText, bar, statusText, token, rec);
                break;
            }
        }
    }
}
