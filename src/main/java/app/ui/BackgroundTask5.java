/*
 * Runs one of six jobs, chosen by which constructor was used. Each constructor fixes kind and
 * stores target and arg, and run casts them back by kind. Kinds 0 and 1 delete all marks,
 * assessments and students in one transaction, set demo preference flags, then post a result task
 * with the counts and any error message to the UI thread. Kind 2 calls downloadReport, and kind 3
 * writes the scheme PDF and posts a result task. Kind 4 checks a peer's HTTP server, then posts
 * either a kind-5 task or a failure task. Kind 5 writes the connected status into a view, so it is
 * only posted through runOnUiThread.
 */
package app.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;
import zw.co.gotronicsafrica.bursys.RESULTS_HUB;
import zw.co.gotronicsafrica.bursys.SCHEME_EDITOR;

public final class BackgroundTask5 implements Runnable {

    public final Object target;   // REPORT_PREVIEW / REPORT_PREVIEW_HIGH / RESULTS_HUB / SCHEME_EDITOR / String / ShareEntry
    public final Object arg;      // ProgressDialog / RESULTS_HUB.ReportRecord / PlaceholderInterface / String
    /**
     * kind is set only by the constructors, each with a fixed value, so every cast in run matches
     * the type that constructor stored.
     */
    public final int kind;        // 0=>REPORT_PREVIEW, 1=>REPORT_PREVIEW_HIGH, 2=>RESULTS_HUB, 3=>SCHEME_EDITOR, 4=>server check, 5=>connected status

    public BackgroundTask5(REPORT_PREVIEW host, ProgressDialog dialog) {
        this.kind = 0; this.target = host; this.arg = dialog;
    }

    public BackgroundTask5(REPORT_PREVIEW_HIGH host, ProgressDialog dialog) {
        this.kind = 1; this.target = host; this.arg = dialog;
    }

    public BackgroundTask5(RESULTS_HUB host, RESULTS_HUB.ReportRecord rec) {
        this.kind = 2; this.target = host; this.arg = rec;
    }

    public BackgroundTask5(SCHEME_EDITOR host, ProgressDialog dialog) {
        this.kind = 3; this.target = host; this.arg = dialog;
    }

    /**
     * The callback must actually be a ShareEntry. Both paths of kind 4 cast it, so any other
     * PlaceholderInterface throws ClassCastException inside run.
     */
    public BackgroundTask5(String ip, PlaceholderInterface callback) {
        this.kind = 4; this.target = ip; this.arg = callback;
    }

    /**
     * Built by kind 4 after a successful check, with the entry's name as the address shown in the
     * status text.
     */
    public BackgroundTask5(ShareEntry entry, String address) {
        this.kind = 5; this.target = entry; this.arg = address;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                final REPORT_PREVIEW host = (REPORT_PREVIEW)target;
                final ProgressDialog dialog = (ProgressDialog)arg;
                // The counts start at zero, so a failure before a delete reports 0 for that table.
                int deletedStudents = 0, deletedMarks = 0, deletedAssessments = 0;
                Exception error = null;
                try {
                    host.database.beginTransaction();
                    try {
                        // A null where-clause makes SQLiteDatabase.delete remove every row and
                        // return how many it removed. The deletes run marks, then assessments,
                        // then students.
                        deletedMarks    = host.database.delete("assessment_marks", null, null);
                        deletedAssessments = host.database.delete("assessments", null, null);
                        deletedStudents  = host.database.delete("students", null, null);
                        // Without this call, endTransaction rolls back all three deletes together.
                        host.database.setTransactionSuccessful();
                    } finally {
                        // A failed commit throws here and reaches the outer catch.
                        host.database.endTransaction();
                    }

                    // Keep the demo data from being seeded again after the wipe.
                    host.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE)
                            .edit()
                            .putBoolean("DEMO_AUTO_SEEDED", true)
                            .putBoolean("DEMO_USER_DISABLED",  true)
                            .remove("ADD_LAST_CLASS")
                            .remove("ADD_LAST_GRADE")
                            .apply();
                } catch (Exception e) {
                    error = e;
                    // The exception is logged and kept, not rethrown. The UI task still runs and
                    // receives its message.
                    Log.e("REPORT_PREVIEW", "doRemoveAllStudents", e);
                }

                final int   fStudents    = deletedStudents;
                final int   fMarks       = deletedMarks;
                final int   fAssessments = deletedAssessments;
                final String fErrMsg     = (error == null ? null : error.getMessage());
                // The result task is posted to the UI thread with the three counts and the error
                // message. A null message there means the wipe succeeded.
                host.runOnUiThread(new DatabaseResetTask(
                        host, dialog, fErrMsg, fStudents, fMarks, fAssessments, 0));
            }
            break;
            case 1: {
                final REPORT_PREVIEW_HIGH host = (REPORT_PREVIEW_HIGH)target;
                final ProgressDialog dialog = (ProgressDialog)arg;
                int deletedStudents = 0, deletedMarks = 0, deletedAssessments = 0;
                Exception error = null;
                try {
                    // Same steps as kind 0 on the high-school screen's database.
                    host.database.beginTransaction();
                    try {
                        deletedMarks    = host.database.delete("assessment_marks", null, null);
                        deletedAssessments = host.database.delete("assessments", null, null);
                        deletedStudents  = host.database.delete("students", null, null);
                        host.database.setTransactionSuccessful();
                    } finally {
                        host.database.endTransaction();
                    }

                    // The HS_ prefixes keep this screen's demo flags and last class and grade
                    // apart from those of kind 0.
                    host.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE)
                            .edit()
                            .putBoolean("HS_DEMO_AUTO_SEEDED", true)
                            .putBoolean("HS_DEMO_USER_DISABLED",  true)
                            .remove("HS_ADD_LAST_CLASS")
                            .remove("HS_ADD_LAST_GRADE")
                            .apply();
                } catch (Exception e) {
                    error = e;
                    Log.e("REPORT_PREVIEW_HIGH", "doRemoveAllStudents", e);
                }

                final int   fStudents    = deletedStudents;
                final int   fMarks       = deletedMarks;
                final int   fAssessments = deletedAssessments;
                final String fErrMsg     = (error == null ? null : error.getMessage());
                // Here the UI task is ResultDeleteTask with a final argument of 1, where kind 0
                // used DatabaseResetTask with 0.
                host.runOnUiThread(new ResultDeleteTask(
                        host, dialog, fErrMsg, fStudents, fMarks, fAssessments, 1));
            }
            break;
            case 2: {
                final RESULTS_HUB host = (RESULTS_HUB)target;
                final RESULTS_HUB.ReportRecord rec = (RESULTS_HUB.ReportRecord)arg;
                // downloadReport runs on whatever thread runs this task.
                host.downloadReport(rec);
            }
            break;
            case 3: {
                final SCHEME_EDITOR host = (SCHEME_EDITOR)target;
                final ProgressDialog dialog = (ProgressDialog)arg;
                File saved = null;
                String errMsg = null;
                try {
                    // The PDF goes to a Schemes folder under the host's output directory, named
                    // after the scheme title. For example, a title of Term 1 Maths gives
                    // Schemes/Term 1 Maths.pdf.
                    File dir = new File(host.getOutputDir(), "Schemes");
                    if (!dir.exists()) dir.mkdirs();
                    File pdf = new File(dir, host.scheme.title() + ".pdf");
                    SchemePdfWriter.writeSchemePdf(pdf, host.scheme, host.weeks);
                    // dataDir is updated only after writeSchemePdf returns without throwing.
                    host.dataDir = pdf;
                    saved = pdf;
                } catch (Throwable t) {
                    Log.e("SCHEME_EDITOR", "previewPdf", t);
                    errMsg = t.getMessage();
                }
                final File fSaved = saved;
                final String fErr = errMsg;
                // Success is passed as whether a file was saved, and fErr is null in that case.
                host.runOnUiThread(new ReportResultTask(
                        host, dialog, (fSaved != null), fErr));
            }
            break;
            case 4: {
                final String ip = (String)target;
                final PlaceholderInterface onResult = (PlaceholderInterface)arg;
                try {
                    URL url = new URL("http://" + ip + ":8080/db");
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.connect();
                    int code = conn.getResponseCode();
                    // Only a 200 response posts the connected status. For 4xx and 5xx codes,
                    // getInputStream below throws, so the catch posts the failure task.
                    if (code == HttpURLConnection.HTTP_OK) {
                        // The callback must be a ShareEntry. Its share and name are used to
                        // post the connected status.
                        ShareEntry entry = (ShareEntry) onResult;
                        Activity activity = entry.share;
                        String address = entry.name;
                        // The status text is set on the UI thread by a new kind-5 instance, never
                        // from this worker thread.
                        activity.runOnUiThread(new BackgroundTask5(entry, address));
                    }
                    // Closed unread, so the other phone's server is not kept waiting on it.
                    conn.getInputStream().close();
                } catch (Exception e) {
                    e.getMessage();
                    // Any exception reaches this catch, including a bad address, a refused
                    // connection or a timeout. Each one posts ConnectionFailedTask for the entry.
                    ShareEntry entry = (ShareEntry) onResult;
                    entry.share.runOnUiThread(new ConnectionFailedTask(entry));
                }
            }
            break;
            case 5: {
                final ShareEntry sa = (ShareEntry)target;
                final String ip      = (String)arg;
                sa.share.statusText.setText("Connected ✓ (" + ip + ")");
                break;
            }
        }
    }
}
