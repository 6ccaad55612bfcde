/*
 * Runnable that closes out a letter-generation run for one of two preview screens. Each
 * constructor records in kind which screen type it received, and run switches on kind to cast ctx
 * back before applying the same steps: dismiss the progress dialog, stop on an empty letter list,
 * keep a non-null output file on the screen, warn about failures, then share the letters.
 */
package app.ui;

import android.app.ProgressDialog;

import java.io.File;
import java.util.List;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;

/**
 * Finishes letter generation: dismisses the progress dialog, shows a
 * toast if nothing or only part was generated, stores the returned file,
 * and hands the letter list off to {@code shareReports}.
 */
public final class ReportCompletionTask2 implements Runnable {

    /**
     * 0 marks a REPORT_PREVIEW and 1 a REPORT_PREVIEW_HIGH; run treats any value other than 0 as
     * the HIGH screen.
     */
    public final int kind;
    public final Object ctx;
    public final ProgressDialog dialog;
    public final List letters;
    public final File outputFile;
    public final int failedCount;

    public ReportCompletionTask2(REPORT_PREVIEW ctx, ProgressDialog dialog, List letters,
                          File outputFile, int failedCount) {
        this.kind = 0; this.ctx = ctx;
        this.dialog      = dialog;
        this.letters     = letters;
        this.outputFile  = outputFile;
        this.failedCount = failedCount;
    }

    public ReportCompletionTask2(REPORT_PREVIEW_HIGH ctx, ProgressDialog dialog, List letters,
                          File outputFile, int failedCount) {
        this.kind = 1; this.ctx = ctx;
        this.dialog      = dialog;
        this.letters     = letters;
        this.outputFile  = outputFile;
        this.failedCount = failedCount;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                REPORT_PREVIEW ctx = (REPORT_PREVIEW) this.ctx;
                
        dialog.dismiss();
        // An empty list returns before outputFile is stored, so the screen keeps whatever file it
        // held before.
        if (letters.isEmpty()) {
            ctx.showToast("No letters generated.");
            return;
        }
        // A null outputFile leaves the screen's current file untouched.
        if (outputFile != null) ctx.outputFile = outputFile;
        if (failedCount > 0) {
            // For example, failedCount 3 gives the toast "3 letter(s) failed — see log."; sharing
            // still goes ahead with the letters that were made.
            ctx.showToast(failedCount + " letter(s) failed — see log.");
        }
        ctx.shareReports(letters);
                break;
            }
            default: {
                REPORT_PREVIEW_HIGH ctx = (REPORT_PREVIEW_HIGH) this.ctx;
                
        dialog.dismiss();
        if (letters.isEmpty()) {
            ctx.showToast("No letters generated.");
            return;
        }
        if (outputFile != null) ctx.outputFile = outputFile;
        if (failedCount > 0) {
            ctx.showToast(failedCount + " letter(s) failed — see log.");
        }
        ctx.shareReports(letters);
                break;
            }
        }
    }
}
