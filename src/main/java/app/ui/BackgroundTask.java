/*
 * Packs nine screen jobs into one Runnable. Each constructor picks a taskId and stores its
 * arguments in the untyped host and extra slots, and run switches on taskId and casts the slots
 * back. Cases 1, 3 and 7 do their work on the calling thread, then post the result to the host
 * through runOnUiThread. The other cases create dialogs, toasts or views directly, so they must
 * run on the UI thread. Cases 4 and 6 rebuild a filtered student list, and cases 5 and 8 insert a
 * student and refresh the host.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import zw.co.gotronicsafrica.bursys.ASSESSMENTS;
import zw.co.gotronicsafrica.bursys.MARK_REGISTER;
import zw.co.gotronicsafrica.bursys.PDF_VIEWX;
import zw.co.gotronicsafrica.bursys.PDF_VIEWX_SCHEME;
import zw.co.gotronicsafrica.bursys.PdfPasswordFinder;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;

public final class BackgroundTask implements Runnable {
    // Selects which of the tasks in run() is performed
    public final int taskId;
    /**
     * The activity the job belongs to; its runtime type must match the type the chosen case casts
     * it to, or run throws ClassCastException.
     */
    public final Object host;
    /**
     * extra1 to extra4 hold the job's arguments in an order that differs by constructor: extra1 is
     * the ProgressDialog for tasks 0, 1, 2, 3 and 7, the container for 4 and 6, and the class
     * section string for 5 and 8. run must read each slot with the meaning its constructor gave
     * it.
     */
    public final Object extra1;
    public final Object extra2;
    public final Object extra3;
    public final Object extra4;

    /**
     * Task 5 adds a student on REPORT_PREVIEW; the dialog in extra3 is dismissed only if the
     * insert succeeds.
     */
    public BackgroundTask(REPORT_PREVIEW host, String name, String email, String classSection, AlertDialog dialog) {
        this.taskId = 5;
        this.host = host;
        this.extra2 = name;
        this.extra4 = email;
        this.extra1 = classSection;
        this.extra3 = dialog;
    }

    /**
     * Task 0 reports the outcome of an ASSESSMENTS bulk share; a null errorMessage with a
     * non-empty files list means success.
     */
    public BackgroundTask(ASSESSMENTS host, ProgressDialog progress, String errorMessage, List files, String description) {
        this.taskId = 0;
        this.host = host;
        this.extra1 = progress;
        this.extra2 = errorMessage;
        this.extra3 = files;
        this.extra4 = description;
    }

    /**
     * Task 1 builds a MARK_REGISTER period report for className, term and year; term is stored in
     * extra4 and year in extra3.
     */
    public BackgroundTask(MARK_REGISTER host, String className, String term, String year, ProgressDialog progress) {
        this.taskId = 1;
        this.host = host;
        this.extra2 = className;
        this.extra4 = term;
        this.extra3 = year;
        this.extra1 = progress;
    }

    /**
     * Task 2 shows the result of a PDF_VIEWX decryption; a null pdfData means it failed, and
     * message may say why.
     */
    public BackgroundTask(PDF_VIEWX host, ProgressDialog progress, byte[] pdfData, String message, File printableFile) {
        this.taskId = 2;
        this.host = host;
        this.extra1 = progress;
        this.extra4 = pdfData;
        this.extra2 = message;
        this.extra3 = printableFile;
    }

    /**
     * Task 3 looks up the password for a PDF_VIEWX_SCHEME document and hands it, with userName,
     * pdfFile and schemeName, to DispatchRunnable.
     */
    public BackgroundTask(PDF_VIEWX_SCHEME host, ProgressDialog progress, String userName, String pdfFile, String schemeName) {
        this.taskId = 3;
        this.host = host;
        this.extra1 = progress;
        this.extra2 = userName;
        this.extra4 = pdfFile;
        this.extra3 = schemeName;
    }

    /**
     * Task 4 rebuilds the REPORT_PREVIEW student list inside container, filtered by searchInput;
     * each row is a String array read at indices 0, 1 and 3.
     */
    public BackgroundTask(REPORT_PREVIEW host, LinearLayout container, EditText searchInput, List rows, TextView summary) {
        this.taskId = 4;
        this.host = host;
        this.extra1 = container;
        this.extra2 = searchInput;
        this.extra3 = rows;
        this.extra4 = summary;
    }

    /**
     * Task 6 does the same list rebuild for REPORT_PREVIEW_HIGH, where index 3 is shown as a
     * student ID.
     */
    public BackgroundTask(REPORT_PREVIEW_HIGH host, LinearLayout container, EditText searchInput, List rows, TextView summary) {
        this.taskId = 6;
        this.host = host;
        this.extra1 = container;
        this.extra2 = searchInput;
        this.extra3 = rows;
        this.extra4 = summary;
    }

    /**
     * Task 8 adds a student on REPORT_PREVIEW_HIGH. Its only difference in signature from the task
     * 7 constructor is an AlertDialog rather than a ProgressDialog as the last argument, and that
     * type picks between them.
     */
    public BackgroundTask(REPORT_PREVIEW_HIGH host, String name, String email, String classSection, AlertDialog dialog) {
        this.taskId = 8;
        this.host = host;
        this.extra2 = name;
        this.extra4 = email;
        this.extra1 = classSection;
        this.extra3 = dialog;
    }

    /**
     * Task 7 exports a REPORT_PREVIEW_HIGH report for subjectName, className and term.
     */
    public BackgroundTask(REPORT_PREVIEW_HIGH host, String subjectName, String className, String term, ProgressDialog progress) {
        this.taskId = 7;
        this.host = host;
        this.extra2 = subjectName;
        this.extra4 = className;
        this.extra3 = term;
        this.extra1 = progress;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0: {
                ASSESSMENTS activity = (ASSESSMENTS) host;
                ProgressDialog progress = (ProgressDialog) extra1;
                String errorMessage = (String) extra2;
                List<Uri> files = (List<Uri>) extra3;
                String description = (String) extra4;
                // The progress dialog is dismissed before branching, so it is closed on both the
                // success and the failure path.
                progress.dismiss();
                // Sharing needs both a null error and at least one file. With a null error and an
                // empty list, the failure dialog shows "No reports were generated."; with an
                // error, its text is shown instead.
                if (errorMessage == null && !files.isEmpty()) {
                    if (description != null) {
                        Toast.makeText(activity, description, Toast.LENGTH_LONG).show();
                    }
                    if (files.isEmpty()) {
                        activity.showMessage("No reports to share.");
                    } else {
                        // One SEND_MULTIPLE intent carries every file URI as a stream list typed
                        // application/pdf; the read-grant flag lets the chosen app open those
                        // URIs.
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.SEND_MULTIPLE");
                        intent.putParcelableArrayListExtra("android.intent.extra.STREAM", new ArrayList<>(files));
                        intent.setType("application/pdf");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        activity.startActivity(Intent.createChooser(intent, "Complete this action using"));
                    }
                } else {
                    new AlertDialog.Builder(activity).setTitle("Bulk share failed")
                            .setMessage(errorMessage == null ? "No reports were generated." : errorMessage)
                            .setPositiveButton("OK", null).show();
                }
                return;
            }
            case 1: {
                MARK_REGISTER activity = (MARK_REGISTER) host;
                String classname = (String) extra2;
                String term = (String) extra4;
                String year = (String) extra3;
                ProgressDialog progress = (ProgressDialog) extra1;

                // If buildPeriodReport throws, pdfFile stays null and ok stays false; err then
                // holds the throwable's message, which may itself be null.
                File pdfFile = null;
                boolean ok = false;
                String err = null;
                try {
                    pdfFile = activity.buildPeriodReport(classname, term, year);
                    // A file that exists but is empty counts as a failure, just like a missing
                    // one.
                    ok = (pdfFile.exists() && pdfFile.length() > 0);
                } catch (Throwable t) {
                    err = t.getMessage();
                    // Catching Throwable rather than Exception means errors also reach the result
                    // callback instead of escaping run.
                    Log.e("MARK_REGISTER", "doGeneratePeriodPdf", t);
                }

                // Every outcome, success or failure, is posted to the UI thread through
                // PdfResultRunnable together with the progress dialog.
                activity.runOnUiThread(new PdfResultRunnable(activity, progress,
                    ok, err, pdfFile, 1));
                return;
            }
            case 2: {
                PDF_VIEWX host = (PDF_VIEWX) this.host;
                ProgressDialog progress = (ProgressDialog) this.extra1;
                byte[] pdfData = (byte[]) this.extra4;
                String message = (String) extra2;
                File printableFile = (File) extra3;
                // Any exception from dismissing the progress dialog is swallowed, so the result
                // below is still shown.
                try {
                    progress.dismiss();
                } catch (Exception ignored) {
                }
                // A null pdfData means decryption failed. When message is present, it is appended
                // to the dialog text after a blank line.
                if (pdfData == null) {
                    new androidx.appcompat.app.AlertDialog.Builder(host)
                            .setTitle("Cannot print")
                            .setMessage("The document could not be decrypted. "
                                    + (message != null ? "\n\n" + message : ""))
                            .setPositiveButton("OK", null)
                            .show();
                } else {
                    // Otherwise the decrypted bytes go to printPdf together with the printable
                    // file.
                    host.printPdf(printableFile, pdfData);
                }
                return;
            }
            case 3: {
                PDF_VIEWX_SCHEME host = (PDF_VIEWX_SCHEME) this.host;
                ProgressDialog progress = (ProgressDialog) this.extra1;
                String userName = (String) extra2;
                String pdfFile = (String) extra4;
                String schemeName = (String) extra3;
                // The password search reads the host's own pdfFile field; the pdfFile string from
                // the constructor is only forwarded to DispatchRunnable.
                PdfPasswordFinder.PasswordResult result = PdfPasswordFinder.findPassword(host.getApplicationContext(), host.pdfFile);
                // The result, found or not, is handed to the UI thread with the progress dialog
                // and the three strings.
                host.runOnUiThread(new DispatchRunnable(host, progress, result, userName, pdfFile, schemeName));
                return;
            }
            case 4: {
                REPORT_PREVIEW host = (REPORT_PREVIEW) this.host;
                LinearLayout container = (LinearLayout) this.extra1;
                EditText searchInput = (EditText) this.extra2;
                List<String[]> rows = (List<String[]>) extra3;
                TextView summary = (TextView) extra4;
                // Clearing first makes each run a full rebuild, so calling it again after the
                // search text changes does not duplicate rows.
                container.removeAllViews();
                // The query and every field compared with it are lower-cased in Locale.US, so
                // matching ignores case; for example, the input "  JO " is trimmed to "jo" and
                // finds "Jonah".
                String query = searchInput.getText().toString().trim().toLowerCase(Locale.US);
                String lastClass = null;
                int count = 0;
                // Each row must have at least four elements; index 2 is never read here.
                for (String[] row : rows) {
                    String name = row[0];
                    String className = row[1];
                    String password = row[3];
                    boolean matches;
                    // An empty query matches every row; otherwise a row matches when its name,
                    // class or password contains the query.
                    if (!query.isEmpty()) {
                        matches = name.toLowerCase(Locale.US).contains(query)
                                || className.toLowerCase(Locale.US).contains(query)
                                || password.toLowerCase(Locale.US).contains(query);
                    } else {
                        matches = true;
                    }
                    if (!matches) {
                        continue;
                    }
                    // New class heading whenever the class changes
                    if (lastClass == null || !lastClass.equalsIgnoreCase(className)) {
                        // A header depends only on the previously shown row, so rows must arrive
                        // grouped by class. For example, classes "1A", "1a", "2B", "1A" give the
                        // headers 1A, 2B, 1A, because "1a" equals "1A" ignoring case.
                        TextView header = new TextView(host);
                        // An empty class name is shown as an em dash.
                        header.setText("CLASS: " + (className.isEmpty() ? "\u2014" : className));
                        header.setTextSize(10.0F);
                        header.setTypeface(null, Typeface.BOLD);
                        header.setTextColor(Color.parseColor("#1976D2"));
                        header.setPadding(0, 14, 0, 4);
                        container.addView(header);
                        lastClass = className;
                    }
                    LinearLayout rowLayout = new LinearLayout(host);
                    rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                    rowLayout.setGravity(Gravity.CENTER_VERTICAL);
                    rowLayout.setBackgroundColor(Color.parseColor("#F5F5F5"));
                    rowLayout.setPadding(12, 10, 6, 10);
                    LinearLayout textColumn = new LinearLayout(host);
                    textColumn.setOrientation(LinearLayout.VERTICAL);
                    // Zero width with weight 1 makes the text column take all the space the SHARE
                    // button leaves.
                    textColumn.setLayoutParams(new LinearLayout.LayoutParams(0,
                            LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F));
                    TextView nameView = new TextView(host);
                    nameView.setText(name);
                    nameView.setTextSize(12.0F);
                    nameView.setTypeface(null, Typeface.BOLD);
                    nameView.setTextColor(Color.parseColor("#212121"));
                    textColumn.addView(nameView);
                    TextView passwordView = new TextView(host);
                    passwordView.setText("PDF Password: " + password);
                    passwordView.setTextSize(12.0F);
                    passwordView.setTextColor(Color.parseColor("#2E7D32"));
                    textColumn.addView(passwordView);
                    rowLayout.addView(textColumn);
                    Button shareButton = new Button(host);
                    shareButton.setText("SHARE");
                    shareButton.setAllCaps(true);
                    shareButton.setTextSize(10.0F);
                    shareButton.setPadding(20, 8, 20, 8);
                    shareButton.setMinWidth(0);
                    shareButton.setMinimumWidth(0);
                    // The listener captures this row's name, class and password.
                    shareButton.setOnClickListener(new ReportActionListener(host, name, className, password));
                    rowLayout.addView(shareButton);
                    container.addView(rowLayout);
                    // A 6-pixel spacer separates consecutive rows.
                    View spacer = new View(host);
                    spacer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 6));
                    container.addView(spacer);
                    count++;
                }
                // One match reads "1 student"; three matches under a query read "3 students
                // (filtered)".
                summary.setText(count + " student" + (count == 1 ? "" : "s")
                        + (query.isEmpty() ? "" : "  (filtered)"));
                // With no matches, a grey centred notice quoting the query is added below the
                // summary.
                if (count == 0) {
                    TextView emptyView = new TextView(host);
                    emptyView.setText("No students match \"" + query + "\".");
                    emptyView.setTextSize(12.0F);
                    emptyView.setTextColor(Color.parseColor("#9E9E9E"));
                    emptyView.setPadding(0, 30, 0, 10);
                    emptyView.setGravity(Gravity.CENTER);
                    container.addView(emptyView);
                }
                return;
            }
            case 5: {
                // Task 5 runs the database insert and the UI updates on the calling thread.
                REPORT_PREVIEW host = (REPORT_PREVIEW) this.host;
                String name = (String) extra2;
                String email = (String) extra4;
                String classSection = (String) extra1;
                AlertDialog dialog = (AlertDialog) extra3;
                boolean added;
                try {
                    // Each new row gets a random UUID, a generated student_id, zero synced,
                    // deleted and demo flags, updated_at set to now, and base_updated_at set to 0.
                    ContentValues values = new ContentValues();
                    values.put("uuid", UUID.randomUUID().toString());
                    values.put("fullname", name);
                    // The class_name column receives the constructor's email argument, and grade
                    // receives the classSection argument.
                    values.put("class_name", email);
                    values.put("grade", classSection);
                    values.put("student_id", host.generateStudentId());
                    values.put("synced", 0);
                    values.put("deleted", 0);
                    values.put("demo", 0);
                    values.put("updated_at", System.currentTimeMillis());
                    values.put("base_updated_at", 0L);
                    // insert returns the new row id, or -1 on failure, so only a positive id
                    // counts as added; an exception also counts as failure.
                    added = host.database.insert("students", null, values) > 0L;
                } catch (Exception e) {
                    Log.e("REPORT_PREVIEW", "registerStudent", e);
                    added = false;
                }
                // On success, the list is reloaded and the report regenerated before the dialog is
                // dismissed and the list shown. On failure, the dialog stays open.
                if (added) {
                    Toast.makeText(host, "Added: " + name + "\nPDF Password: " + host.getOrCreateStudentId(name),
                            Toast.LENGTH_SHORT).show();
                    host.loadStudents();
                    host.generateReport(null, false);
                    dialog.dismiss();
                    host.showStudentList();
                } else {
                    host.showMessage("Failed to add student.");
                }
                return;
            }
            case 6: {
                // Same rebuild as task 4, with index 3 matched and shown as "ID:"; this SHARE
                // button keeps its default padding and minimum width.
                REPORT_PREVIEW_HIGH host = (REPORT_PREVIEW_HIGH) this.host;
                LinearLayout container = (LinearLayout) this.extra1;
                EditText searchInput = (EditText) this.extra2;
                List<String[]> rows = (List<String[]>) extra3;
                TextView summary = (TextView) extra4;
                container.removeAllViews();
                String query = searchInput.getText().toString().trim().toLowerCase(Locale.US);
                String lastClass = null;
                int count = 0;
                for (String[] row : rows) {
                    String name = row[0];
                    String className = row[1];
                    String studentId = row[3];
                    boolean matches;
                    if (!query.isEmpty()) {
                        matches = name.toLowerCase(Locale.US).contains(query)
                                || className.toLowerCase(Locale.US).contains(query)
                                || studentId.toLowerCase(Locale.US).contains(query);
                    } else {
                        matches = true;
                    }
                    if (!matches) {
                        continue;
                    }
                    // New class heading whenever the class changes
                    if (lastClass == null || !lastClass.equalsIgnoreCase(className)) {
                        TextView header = new TextView(host);
                        header.setText("CLASS: " + (className.isEmpty() ? "\u2014" : className));
                        header.setTextSize(10.0F);
                        header.setTypeface(null, Typeface.BOLD);
                        header.setTextColor(Color.parseColor("#1976D2"));
                        header.setPadding(0, 14, 0, 4);
                        container.addView(header);
                        lastClass = className;
                    }
                    LinearLayout rowLayout = new LinearLayout(host);
                    rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                    rowLayout.setGravity(Gravity.CENTER_VERTICAL);
                    rowLayout.setBackgroundColor(Color.parseColor("#F5F5F5"));
                    rowLayout.setPadding(12, 10, 6, 10);
                    LinearLayout textColumn = new LinearLayout(host);
                    textColumn.setOrientation(LinearLayout.VERTICAL);
                    textColumn.setLayoutParams(new LinearLayout.LayoutParams(0,
                            LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F));
                    TextView nameView = new TextView(host);
                    nameView.setText(name);
                    nameView.setTextSize(12.0F);
                    nameView.setTypeface(null, Typeface.BOLD);
                    nameView.setTextColor(Color.parseColor("#212121"));
                    textColumn.addView(nameView);
                    TextView idView = new TextView(host);
                    idView.setText("ID: " + studentId);
                    idView.setTextSize(12.0F);
                    idView.setTextColor(Color.parseColor("#2E7D32"));
                    textColumn.addView(idView);
                    rowLayout.addView(textColumn);
                    Button shareButton = new Button(host);
                    shareButton.setText("SHARE");
                    shareButton.setAllCaps(true);
                    shareButton.setTextSize(10.0F);
                    // ActionClickListener captures this row's name, class and student ID.
                    shareButton.setOnClickListener(new ActionClickListener(host, name, className, studentId));
                    rowLayout.addView(shareButton);
                    container.addView(rowLayout);
                    View spacer = new View(host);
                    spacer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 6));
                    container.addView(spacer);
                    count++;
                }
                summary.setText(count + " student" + (count == 1 ? "" : "s")
                        + (query.isEmpty() ? "" : "  (filtered)"));
                if (count == 0) {
                    TextView emptyView = new TextView(host);
                    emptyView.setText("No students match \"" + query + "\".");
                    emptyView.setTextSize(12.0F);
                    emptyView.setTextColor(Color.parseColor("#9E9E9E"));
                    emptyView.setPadding(0, 30, 0, 10);
                    emptyView.setGravity(Gravity.CENTER);
                    container.addView(emptyView);
                }
                return;
            }
            case 7: {
                REPORT_PREVIEW_HIGH host = (REPORT_PREVIEW_HIGH) this.host;
                String subjectName = (String) extra2;
                String className = (String) extra4;
                String term = (String) extra3;
                ProgressDialog progress = (ProgressDialog) extra1;
                boolean ok;
                String err;
                try {
                    // The export runs on the calling thread, and the security flag is read from
                    // the host at the moment of the call.
                    host.exportStudentReport(subjectName, className, term, host.isStudentIdSecurityOn());
                    ok = true;
                    err = null;
                } catch (Throwable t) {
                    // Any Throwable marks failure and keeps its message, which may be null.
                    err = t.getMessage();
                    ok = false;
                }
                // host.outputFile is read after the export attempt and is passed even on failure.
                host.runOnUiThread(new ReportResultRunnable(host, progress, ok, err, host.outputFile, 0));
                return;
            }
            default: {
                // Reached for task 8 and for any taskId not listed above; it registers a student
                // on REPORT_PREVIEW_HIGH.
                REPORT_PREVIEW_HIGH host = (REPORT_PREVIEW_HIGH) this.host;
                String name = (String) extra2;
                String email = (String) extra4;
                String classSection = (String) extra1;
                AlertDialog dialog = (AlertDialog) extra3;
                // added starts true and is cleared when insert returns 0 or less or throws, which
                // gives the same outcome rule as task 5.
                boolean added = true;
                try {
                    ContentValues values = new ContentValues();
                    values.put("uuid", UUID.randomUUID().toString());
                    values.put("fullname", name);
                    values.put("class_name", email);
                    values.put("grade", classSection);
                    values.put("student_id", host.generateStudentId());
                    values.put("synced", 0);
                    values.put("deleted", 0);
                    values.put("demo", 0);
                    values.put("updated_at", System.currentTimeMillis());
                    values.put("base_updated_at", 0L);
                    if (host.database.insert("students", null, values) <= 0L) {
                        added = false;
                    }
                } catch (Exception e) {
                    Log.e("REPORT_PREVIEW_HIGH", "registerStudent", e);
                    added = false;
                }
                if (added) {
                    // Here the toast labels the created value as an ID rather than a PDF password.
                    Toast.makeText(host, "Added: " + name + "\nID: " + host.getOrCreateStudentId(name),
                            Toast.LENGTH_SHORT).show();
                    host.loadStudents();
                    host.generateReport(null, false);
                    dialog.dismiss();
                    host.showStudentList();
                } else {
                    host.showMessage("Failed to add student.");
                }
                return;
            }
        }
    }
}
