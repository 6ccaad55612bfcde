/*
 * Routes one dialog button click to one of five fixed actions. Each constructor overload stores
 * its argument in target and fixes kind, and onClick switches on kind and casts target back to the
 * type that overload took. The demo-data branch shows a non-cancelable progress dialog and hands
 * it, with the screen, to a DemoDataTask2 run on a new thread, so the build is kept off the UI
 * thread.
 */
package app.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.ASSESSMENTS;
import zw.co.gotronicsafrica.bursys.OPEN_WITH;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;

/** Dialog button listener that performs one of five actions, chosen by the constructor used. */
public final class DialogActionListener2 implements DialogInterface.OnClickListener {
    /**
     * Set only by the constructors: 0 ASSESSMENTS, 1 OPEN_WITH, 2 Runnable, 3 REPORT_PREVIEW, 4
     * REPORT_PREVIEW_HIGH. onClick's default branch takes every value other than 0 to 3.
     */
    public final int kind;
    /** The screen or Runnable the selected action works on. */
    public final Object target;

    public DialogActionListener2(ASSESSMENTS assessments) { this.kind = 0; this.target = assessments; }
    public DialogActionListener2(OPEN_WITH openWith) { this.kind = 1; this.target = openWith; }
    public DialogActionListener2(Runnable action) { this.kind = 2; this.target = action; }
    public DialogActionListener2(REPORT_PREVIEW preview) { this.kind = 3; this.target = preview; }
    public DialogActionListener2(REPORT_PREVIEW_HIGH high) { this.kind = 4; this.target = high; }

    @Override public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: { ASSESSMENTS assessments = (ASSESSMENTS) target;
                assessments.setStudentIdSecurity(false);
                assessments.showToast("Student ID Security is now OFF."); break; }
            case 1: { Activity activity = (OPEN_WITH) target;
                activity.finish(); break; }
            case 2: { Runnable action = (Runnable) target;
                // A null Runnable makes the click do nothing.
                if (action != null) action.run(); break; }
            case 3: { REPORT_PREVIEW preview = (REPORT_PREVIEW) target;
                preview.showInvitationLetterDialog(); break; }
            default: { REPORT_PREVIEW_HIGH high = (REPORT_PREVIEW_HIGH) target;
                // When demo data already exists, only a toast is shown and no task starts.
                if (high.hasDemoData()) {
                    high.showToast("Demo data is already ON.");
                } else {
                    final ProgressDialog pd = new ProgressDialog(high);
                    pd.setTitle("Loading Demo Data");
                    pd.setMessage("Building assessments and marks…");
                    // Back presses and outside taps can't close it; pd is passed to the task
                    // started next.
                    pd.setCancelable(false); pd.show();
                    new Thread(new DemoDataTask2(high, pd, 0)).start();
                } break; }
        }
    }
}
