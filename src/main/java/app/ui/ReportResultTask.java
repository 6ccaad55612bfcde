/*
 * Carries the result of a report or PDF job back to its screen. run() dismisses the progress
 * dialog, then reports a failure or acts on success in the branch chosen by kind. Kinds 0 and 1
 * expect an ASSESSMENTS target: 0 shares the PDF, and 1 saves the export path and opens PDF_VIEWX.
 * Any other kind treats the target as SCHEME_EDITOR and opens PDF_VIEWX_SCHEME. Because it shows
 * dialogs and toasts and starts activities, run() must run on the UI thread.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import zw.co.gotronicsafrica.bursys.ASSESSMENTS;
import zw.co.gotronicsafrica.bursys.PDF_VIEWX;
import zw.co.gotronicsafrica.bursys.PDF_VIEWX_SCHEME;
import zw.co.gotronicsafrica.bursys.SCHEME_EDITOR;

public final class ReportResultTask implements Runnable {
    /**
     * With an ASSESSMENTS target, kind must be 0 or 1; any other value reaches the default branch,
     * whose SCHEME_EDITOR cast fails for that target.
     */
    public final int kind;
    /**
     * Typed as Object because it holds either screen; kind decides which cast run() applies.
     */
    public final Object target;
    public final ProgressDialog progressDialog;
    public final boolean success;
    public final String message;

    public ReportResultTask(ASSESSMENTS target, ProgressDialog progressDialog, boolean success,
                            String message, int kind) {
        this.kind = kind;
        this.target = target;
        this.progressDialog = progressDialog;
        this.success = success;
        this.message = message;
    }

    public ReportResultTask(SCHEME_EDITOR target, ProgressDialog progressDialog, boolean success,
                            String message) {
        // Fixed at 2 so a SCHEME_EDITOR result always takes the default branch.
        this.kind = 2;
        this.target = target;
        this.progressDialog = progressDialog;
        this.success = success;
        this.message = message;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                ASSESSMENTS owner = (ASSESSMENTS) target;
                    // Every branch dismisses the progress dialog first, whether the job succeeded
                    // or failed.
                    progressDialog.dismiss();
                    if (!success) {
                        // A null message is shown as "Unknown error", and the OK button has no
                        // listener, so it only closes the alert.
                        new AlertDialog.Builder(owner)
                                .setTitle("Report failed")
                                .setMessage(message != null ? message : "Unknown error")
                                .setPositiveButton("OK", null)
                                .show();
                    } else {
                        owner.sharePdf();
                    }
                break;
            }
            case 1: {
                ASSESSMENTS owner = (ASSESSMENTS) target;
                progressDialog.dismiss();
                if (!success) {
                    new AlertDialog.Builder(owner)
                            .setTitle("Report failed")
                            .setMessage(message != null ? message : "Unknown error")
                            .setPositiveButton("OK", null)
                            .show();
                } else {
                    Toast.makeText(owner, "Successfully Generated", Toast.LENGTH_LONG).show();
                    // If exportFile is null or missing, PDF_VIEWX opens with no path extra and the
                    // stored paths are left unchanged.
                    if (owner.exportFile != null && owner.exportFile.exists()) {
                        String absolutePath = owner.exportFile.getAbsolutePath();
                        // Both keys get the same path, and apply() updates the in-memory
                        // preferences at once while writing to disk in the background.
                        owner.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE)
                                .edit()
                                .putString("LAST_PDF_PATH", absolutePath)
                                .putString("PDF_VIEW_PATH", absolutePath)
                                .apply();
                        Intent intent = new Intent(owner, PDF_VIEWX.class);
                        // The same absolute path goes under three extra names, so the viewer can
                        // find it under any of them.
                        intent.putExtra("PDF_PATH", absolutePath);
                        intent.putExtra("PDF_FILE", absolutePath);
                        intent.putExtra("path", absolutePath);
                        owner.startActivity(intent);
                    } else {
                        owner.startActivity(new Intent(owner, PDF_VIEWX.class));
                    }
                }
                break;
            }
            default: {
                SCHEME_EDITOR owner = (SCHEME_EDITOR) target;
                progressDialog.dismiss();
                if (!success) {
                    // When message is null, the toast reads "PDF failed: null".
                    owner.showToast("PDF failed: " + message);
                } else {
                    // Uses dataDir's path with no existence check, unlike kind 1.
                    String absolutePath = owner.dataDir.getAbsolutePath();
                    owner.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE)
                            .edit()
                            .putString("LAST_PDF_PATH", absolutePath)
                            .putString("PDF_VIEW_PATH", absolutePath)
                            .apply();
                    Intent intent = new Intent(owner, PDF_VIEWX_SCHEME.class);
                    intent.putExtra("PDF_PATH", absolutePath);
                    // Passes the open scheme's uuid along with the path to PDF_VIEWX_SCHEME.
                    intent.putExtra("SCHEME_UUID", owner.scheme.uuid);
                    owner.startActivity(intent);
                }
            }
        }
    }
}
