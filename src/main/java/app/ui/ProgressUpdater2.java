package app.ui;

import android.app.ProgressDialog;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import zw.co.gotronicsafrica.bursys.PDF_OPEN_VIEW;

/** Updates the progress bar and labels of a PDF_OPEN_VIEW. */
public final class ProgressUpdater2 implements Runnable {
    /**
     * Fields are fixed when posted, so each run shows the values from the moment it was built.
     */
    public final PDF_OPEN_VIEW view;
    public final int progress;
    public final int tried;
    public final int total;

    /** The dialog, roster and current learner of an invitation-letter run; null for PDF_OPEN_VIEW. */
    public ProgressDialog dialog;
    public List recipients;
    public String[] recipient;

    /**
     * Moves dialog to position (1-based) of recipients and names the learner whose letter is
     * being built. kind 0 is the only kind.
     */
    public ProgressUpdater2(ProgressDialog dialog, int position, List recipients, String[] recipient, int kind) {
        this(null, position, position, recipients.size());
        this.dialog = dialog;
        this.recipients = recipients;
        this.recipient = recipient;
    }

    public ProgressUpdater2(PDF_OPEN_VIEW view, int progress, int tried, int total) {
        this.view = view;
        this.progress = progress;
        this.tried = tried;
        this.total = total;
    }

    @Override
    public final void run() {
        if (dialog != null) {
            dialog.setProgress(progress);
            dialog.setMessage(recipient[0] + "  (" + tried + " / " + total + ")");
            return;
        }
        PDF_OPEN_VIEW view = this.view;
        int progress = this.progress;
        int tried = this.tried;
        int total = this.total;

        // Each widget is checked on its own, so a layout missing some of them still updates the
        // rest.
        if (view.progressBar != null) view.progressBar.setProgress(progress);
        if (view.percentText != null) LabelTextSetter.setLabelText(progress, "%", view.percentText);
        // Example: tried 3, total 10 shows "Tried 3 of 10".
        if (view.statusText != null) view.statusText.setText("Tried " + tried + " of " + total);
    }
}
