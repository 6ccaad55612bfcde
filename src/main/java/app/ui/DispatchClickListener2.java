/*
 * One dialog-button handler shared by several screens. Each constructor stores its argument as
 * target together with a fixed kind from 0 to 6, and onClick casts target back to that type and
 * calls its action: save and print, show results, finish, close a PDF view, open a report dialog,
 * answer a protection choice, or show the invitation letter dialog. The constructor that set kind
 * is the only guarantee the cast matches, so a new target type needs both a new constructor and a
 * new case.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.MARK_REGISTER;
import zw.co.gotronicsafrica.bursys.MULTIPLE_44_VERTICAL;
import zw.co.gotronicsafrica.bursys.OPEN_WITH;
import zw.co.gotronicsafrica.bursys.PDF_OPEN_VIEW;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;

public final class DispatchClickListener2
        implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(DialogInterface d, int which) {
        // Kind 6 has no case of its own and reaches the default branch, which casts to
        // REPORT_PREVIEW_HIGH.
        switch (kind) {
            case 0: {
                MARK_REGISTER self = (MARK_REGISTER) target;
                self.saveAttendance();
                self.showPrintDialog();
                break;
            }
            case 1: {
                MULTIPLE_44_VERTICAL self = (MULTIPLE_44_VERTICAL) target;
                self.showResults();
                break;
            }
            case 2: {
                OPEN_WITH self = (OPEN_WITH) target;
                self.finish();
                break;
            }
            case 3: {
                PDF_OPEN_VIEW self = (PDF_OPEN_VIEW) target;
                // The flag is set before dismiss and finish run, so it is already true during both
                // calls.
                self.activityFinishing = true;
                // Any exception from dismiss is swallowed so that finish is still reached.
                try {
                    d.dismiss();
                } catch (Exception ignored) {
                }
                self.finish();
                break;
            }
            case 4: {
                REPORT_PREVIEW self = (REPORT_PREVIEW) target;
                String[] safe = REPORT_PREVIEW.TERMS;
                REPORT_PREVIEW.ReportCallback cb;
                String title;
                // which is the clicked position: 0 selects the whole-class report with callback
                // kind 2, and any other value, including the negative constants Android passes for
                // dialog buttons, selects the pick-students path.
                if (which == 0) {
                    title = "CONTINUOUS ASSESSMENT — WHOLE CLASS";
                    cb = new ReportPreviewCallbacks(self, 2);
                } else {
                    title = "CONTINUOUS ASSESSMENT — PICK STUDENTS";
                    cb = new MoreActionListener(self);
                }
                self.showReportDialog(title, cb);
                break;
            }
            case 5: {
                REPORT_PREVIEW.ProtectionChoiceListener self = (REPORT_PREVIEW.ProtectionChoiceListener) target;
                String[] safe = REPORT_PREVIEW.TERMS;
                // A null listener is skipped; otherwise it receives false for this button.
                if (self != null) self.onChoice(false);
                break;
            }
            default: {
                REPORT_PREVIEW_HIGH self = (REPORT_PREVIEW_HIGH) target;
                String[] safe = REPORT_PREVIEW_HIGH.TERMS;
                self.showInvitationLetterDialog();
                break;
            }
        }
    }

    /**
     * Each constructor fixes kind to match its parameter type, which is what keeps the cast in
     * onClick valid.
     */
    public DispatchClickListener2(MARK_REGISTER target) {
        this.kind = 0;
        this.target = target;
    }

    public DispatchClickListener2(MULTIPLE_44_VERTICAL target) {
        this.kind = 1;
        this.target = target;
    }

    public DispatchClickListener2(OPEN_WITH target) {
        this.kind = 2;
        this.target = target;
    }

    public DispatchClickListener2(PDF_OPEN_VIEW target) {
        this.kind = 3;
        this.target = target;
    }

    public DispatchClickListener2(REPORT_PREVIEW target) {
        this.kind = 4;
        this.target = target;
    }

    public DispatchClickListener2(REPORT_PREVIEW.ProtectionChoiceListener target) {
        this.kind = 5;
        this.target = target;
    }

    public DispatchClickListener2(REPORT_PREVIEW_HIGH target) {
        this.kind = 6;
        this.target = target;
    }
}
