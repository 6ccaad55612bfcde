/*
 * Packs one of three deferred actions into a single Runnable, chosen by the constructor used:
 * decrypting a PDF_OPEN_VIEW file for a student ID, reloading a PDF_VIEWX_SCHEME document after
 * its progress dialog closes, or downloading a RESULTS_HUB report. Each constructor fixes kind and
 * stores a matching target and payload, and run() casts them back by kind.
 */
package app.ui;

import android.app.ProgressDialog;

import zw.co.gotronicsafrica.bursys.PDF_OPEN_VIEW;
import zw.co.gotronicsafrica.bursys.PDF_VIEWX_SCHEME;
import zw.co.gotronicsafrica.bursys.RESULTS_HUB;

public final class DispatchTask implements Runnable {
        // Selects which of the three actions run() performs
        public final int kind;
        /**
         * Holds the host activity; its real type is fixed by the constructor that set kind.
         */
        public final Object target;
        public final Object payload;

        public DispatchTask(PDF_OPEN_VIEW activity, String studentId) {
            kind = 0;
            target = activity;
            payload = studentId;
        }

        public DispatchTask(PDF_VIEWX_SCHEME activity, ProgressDialog progress) {
            kind = 1;
            target = activity;
            payload = progress;
        }

        public DispatchTask(RESULTS_HUB activity, RESULTS_HUB.ReportRecord record) {
            kind = 2;
            target = activity;
            payload = record;
        }

        @Override
        public void run() {
            switch (kind) {
                // Dismisses the progress dialog, then resets the page index to 0 before loadPdf so
                // the document reloads from the first page.
                case 1 -> {
                    PDF_VIEWX_SCHEME activity = (PDF_VIEWX_SCHEME) target;
                    ProgressDialog progress = (ProgressDialog) payload;
                    progress.dismiss();
                    // A failure in pdfView.recycle() is ignored so that the reload from page 0 still
                    // happens.
                    try {
                        activity.pdfView.recycle();
                    } catch (Exception ignored) {
                    }
                    activity.pageIndex = 0;
                    activity.loadPdf();
                }
                // Decryption runs on the thread that executes this task; only the follow-up
                // BulkAssessmentTask is posted to the UI thread with the decrypted bytes.
                case 0 -> {
                    PDF_OPEN_VIEW activity = (PDF_OPEN_VIEW) target;
                    String studentId = (String) payload;
                    byte[] decrypted = activity.decryptToBytes(activity.sourceFile, studentId);
                    activity.runOnUiThread(new BulkAssessmentTask(activity, decrypted, studentId));
                }
                // Reached only with kind 2, the RESULTS_HUB constructor.
                default -> {
                    RESULTS_HUB activity = (RESULTS_HUB) target;
                    RESULTS_HUB.ReportRecord record = (RESULTS_HUB.ReportRecord) payload;
                    activity.downloadReport(record);
                }
            }
        }
    }
