/*
 * Runnable that reports the end of a learner registration run on either REPORT_PREVIEW (mode 0) or
 * REPORT_PREVIEW_HIGH (mode 1). The constructor that is used sets the mode and the host, and run
 * casts the host back according to that mode. It dismisses the progress dialog, then either toasts
 * the error or shows a summary of added and skipped counts, plus demo-data removal counts when any
 * rows were removed. Tapping OK on that summary goes to DialogActionListener4 with the parent
 * dialog.
 */
package app.ui;

public final class ProgressResultTask implements Runnable {
    /**
     * 0 for REPORT_PREVIEW and 1 for REPORT_PREVIEW_HIGH. Only the constructors set it, each to
     * match its host type, so the cast in run always matches.
     */
    public final int mode;
    public final Object target;
    public final android.app.ProgressDialog progressDialog;
    /**
     * Null means success; any non-null text sends run to the failure toast, and no counts are
     * shown.
     */
    public final String errorMessage;
    public final int addedCount;
    public final int skippedCount;
    /**
     * Demo rows removed during the run; their sum decides whether the removal block appears.
     */
    public final int studentsRemoved;
    public final int marksRemoved;
    public final int assessmentsRemoved;
    /**
     * Dialog handed on to DialogActionListener4 when OK is tapped on the summary.
     */
    public final android.app.AlertDialog parentDialog;

    public ProgressResultTask(zw.co.gotronicsafrica.bursys.REPORT_PREVIEW reportPreview, android.app.ProgressDialog progressDialog, String str, int i2, int i3, int i4, int i5, int i6, android.app.AlertDialog alertDialog) {
        this.mode = 0;
        this.target = reportPreview;
        this.progressDialog = progressDialog;
        this.errorMessage = str;
        this.addedCount = i2;
        this.skippedCount = i3;
        this.studentsRemoved = i4;
        this.marksRemoved = i5;
        this.assessmentsRemoved = i6;
        this.parentDialog = alertDialog;
    }

    public ProgressResultTask(zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH reportPreviewHigh, android.app.ProgressDialog progressDialog, String str, int i2, int i3, int i4, int i5, int i6, android.app.AlertDialog alertDialog) {
        this.mode = 1;
        this.target = reportPreviewHigh;
        this.progressDialog = progressDialog;
        this.errorMessage = str;
        this.addedCount = i2;
        this.skippedCount = i3;
        this.studentsRemoved = i4;
        this.marksRemoved = i5;
        this.assessmentsRemoved = i6;
        this.parentDialog = alertDialog;
    }

    @Override
    public final void run() {
        // Both branches build the same text; the default branch covers mode 1.
        switch (this.mode) {
            case 0:
                zw.co.gotronicsafrica.bursys.REPORT_PREVIEW reportPreview = (zw.co.gotronicsafrica.bursys.REPORT_PREVIEW) this.target;
                android.app.ProgressDialog progressDialog = this.progressDialog;
                String str = this.errorMessage;
                int i = this.addedCount;
                int i2 = this.skippedCount;
                int i3 = this.studentsRemoved;
                int i4 = this.marksRemoved;
                int i5 = this.assessmentsRemoved;
                android.app.AlertDialog alertDialog = this.parentDialog;
                String[] strArr = zw.co.gotronicsafrica.bursys.REPORT_PREVIEW.TERMS;
                // The progress dialog is dismissed first, on both success and failure, so it never
                // stays up after the result.
                progressDialog.dismiss();
                StringBuilder sb = new StringBuilder();
                if (str != null) {
                    reportPreview.showToast(sb.append("Registration failed: ").append(str).toString());
                    return;
                }
                sb.append("Added:   ");
                sb.append(i);
                sb.append("\n");
                sb.append("Skipped: ");
                sb.append(i2);
                sb.append("\n");
                // The block appears when any one count is positive, and then it lists all three,
                // zeros included. Removed counts 3, 0, 0 give "3 demo students", "0 demo marks"
                // and "0 demo assessments". With 5 added, 2 skipped and nothing removed, the
                // message is only "Added:   5" and "Skipped: 2".
                if (i3 + i4 + i5 > 0) {
                    sb.append("\nDemo data auto-removed on first use:\n");
                    sb.append("   •  ");
                    sb.append(i3);
                    sb.append(" demo students\n");
                    sb.append("   •  ");
                    sb.append(i4);
                    sb.append(" demo marks\n");
                    sb.append("   •  ");
                    sb.append(i5);
                    sb.append(" demo assessments");
                }
                // The summary is non-cancelable, so it can only be closed through OK and its
                // listener.
                new android.app.AlertDialog.Builder(reportPreview).setTitle("Registration complete").setMessage(sb.toString()).setCancelable(false).setPositiveButton("OK", new app.ui.DialogActionListener4(reportPreview, alertDialog)).show();
                return;
            default:
                zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH reportPreviewHigh = (zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH) this.target;
                android.app.ProgressDialog progressDialog2 = this.progressDialog;
                String str2 = this.errorMessage;
                int i6 = this.addedCount;
                int i7 = this.skippedCount;
                int i8 = this.studentsRemoved;
                int i9 = this.marksRemoved;
                int i10 = this.assessmentsRemoved;
                android.app.AlertDialog alertDialog2 = this.parentDialog;
                String[] strArr2 = zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH.TERMS;
                progressDialog2.dismiss();
                StringBuilder sb2 = new StringBuilder();
                if (str2 != null) {
                    reportPreviewHigh.showToast(sb2.append("Registration failed: ").append(str2).toString());
                    return;
                }
                sb2.append("Added:   ");
                sb2.append(i6);
                sb2.append("\n");
                sb2.append("Skipped: ");
                sb2.append(i7);
                sb2.append("\n");
                if (i8 + i9 + i10 > 0) {
                    sb2.append("\nDemo data auto-removed on first use:\n");
                    sb2.append("   •  ");
                    sb2.append(i8);
                    sb2.append(" demo students\n");
                    sb2.append("   •  ");
                    sb2.append(i9);
                    sb2.append(" demo marks\n");
                    sb2.append("   •  ");
                    sb2.append(i10);
                    sb2.append(" demo assessments");
                }
                new android.app.AlertDialog.Builder(reportPreviewHigh).setTitle("Registration complete").setMessage(sb2.toString()).setCancelable(false).setPositiveButton("OK", new app.ui.DialogActionListener4(reportPreviewHigh, alertDialog2)).show();
                return;
        }
    }
}
