/*
 * Builds and shows a confirmation dialog for one of two destructive wipes on the
 * REPORT_PREVIEW_HIGH activity, chosen by the mode given to the constructor. Mode 0 counts the
 * non-deleted demo students, assessments and mark records, and any other mode counts all rows in
 * those three tables plus the demo students. When the three totals are all zero it shows a toast
 * and opens no dialog. Otherwise it lists the counts in a non-cancelable dialog whose positive
 * button gets a listener built around the same activity.
 */
package app.ui;

import android.app.AlertDialog;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;

public final class DeleteDemoConfirmTask implements Runnable {

    @Override
    public final void run() {
        // The assessment lines use this for their plural; the student and mark lines append their
        // own literal "s".
        String plural = "s";
        switch (this.mode) {
            case 0: {
                REPORT_PREVIEW_HIGH this_ = activity;
                // COALESCE turns a NULL deleted or demo column into 0, so only rows whose demo is
                // exactly 1 and whose deleted flag is NULL or 0 are counted.
                int studentCount = this_.countRows("students", "COALESCE(deleted,0)=0 AND COALESCE(demo,0)=1");
                int assessmentCount = this_.countRows("assessments", "COALESCE(deleted,0)=0 AND COALESCE(demo,0)=1");
                int markCount = this_.countRows("assessment_marks", "COALESCE(deleted,0)=0 AND COALESCE(demo,0)=1");
                // Leaving through break skips the dialog entirely, so an empty result never offers
                // a delete that would remove nothing.
                if (studentCount == 0 && assessmentCount == 0 && markCount == 0) {
                    this_.showToast("No demo data found.");
                    break;
                }
                // Each count takes a plural "s" unless it is exactly 1, so 0 gives "0 demo
                // students" and 1 gives "1 demo student".
                String message = new StringBuilder()
                        .append("This will PERMANENTLY delete:\n\n")
                        .append("   \u2022  ")
                        .append(studentCount)
                        .append(" demo student")
                        .append(studentCount == 1 ? "" : "s")
                        .append("\n")
                        .append("   \u2022  ")
                        .append(markCount)
                        .append(" demo mark record")
                        .append(markCount == 1 ? "" : "s")
                        .append("\n")
                        .append("   \u2022  ")
                        .append(assessmentCount)
                        .append(" demo assessment")
                        .append(assessmentCount == 1 ? "" : plural)
                        .append("\n\n")
                        .append("Real students, marks and assessments are NOT affected.\n\n")
                        .append("This cannot be undone.  Continue?")
                        .toString();
                // setCancelable(false) stops back presses and outside taps from closing the
                // dialog, so the user must pick a button; the null negative listener lets CANCEL
                // simply close it.
                new AlertDialog.Builder(this_)
                        .setTitle("DELETE DEMO DATA")
                        .setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton("DELETE DEMO", new DialogActionListener3(this_))
                        .setNegativeButton("CANCEL", null)
                        .show();
                break;
            }
            // Every mode other than 0 lands here, not only 1.
            default: {
                REPORT_PREVIEW_HIGH this_ = activity;
                // Null is passed in place of a filter, so these totals do not use the deleted or
                // demo conditions applied in mode 0.
                int studentCount = this_.countRows("students", null);
                int markCount = this_.countRows("assessment_marks", null);
                int assessmentCount = this_.countRows("assessments", null);
                // The demo count uses a plain demo=1 filter with no COALESCE or deleted check, and
                // it only feeds the bracketed note; it plays no part in the empty test below.
                int demoCount = this_.countRows("students", "demo=1");
                if (studentCount == 0 && markCount == 0 && assessmentCount == 0) {
                    this_.showToast("Nothing to remove \u2014 the database is already empty.");
                    break;
                }
                // With 12 students of which 3 are demo, the first bullet reads "12 students  (3
                // demo)"; with no demo students the bracket is left out.
                String message = new StringBuilder()
                        .append("This will PERMANENTLY wipe:\n\n")
                        .append("   \u2022  ")
                        .append(studentCount)
                        .append(" student")
                        .append(studentCount == 1 ? "" : "s")
                        .append(demoCount > 0 ? "  (" + demoCount + " demo)" : "")
                        .append("\n")
                        .append("   \u2022  ")
                        .append(markCount)
                        .append(" mark record")
                        .append(markCount == 1 ? "" : "s")
                        .append("\n")
                        .append("   \u2022  ")
                        .append(assessmentCount)
                        .append(" assessment")
                        .append(assessmentCount == 1 ? "" : plural)
                        .append("\n\n")
                        .append("Real AND demo data will both disappear.\n\n")
                        .append("This cannot be undone.  Are you sure?")
                        .toString();
                // DialogChoiceListener is constructed with the activity and the value 1.
                new AlertDialog.Builder(this_)
                        .setTitle("REMOVE ALL STUDENTS")
                        .setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton("WIPE EVERYTHING", new DialogChoiceListener(this_, 1))
                        .setNegativeButton("CANCEL", null)
                        .show();
                break;
            }
        }
    }

    /**
     * Stores the branch selector and the activity, which supplies the row counts, the toasts and
     * the dialog's context.
     */
    public DeleteDemoConfirmTask(REPORT_PREVIEW_HIGH this_, int i) {
        this.mode = i;
        this.activity = this_;
    }

    /**
     * 0 selects the demo-only prompt; any other value selects the full-wipe prompt.
     */
    public final int mode;
    public final REPORT_PREVIEW_HIGH activity;
}
