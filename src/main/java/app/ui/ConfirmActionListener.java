/*
 * Each constructor binds one screen, or a Runnable, to the listener and records a matching action
 * code. onClick switches on that code, casts target back to the type that constructor took, and
 * carries out the confirmed step. The steps are leaving a screen, deleting demo rows inside one
 * transaction, turning off student ID security, or running the supplied callback. action and
 * target are set together and never change, so the cast in each branch matches the object that was
 * passed in.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import zw.co.gotronicsafrica.bursys.ASSESSMENTS;
import zw.co.gotronicsafrica.bursys.CameraHomework;
import zw.co.gotronicsafrica.bursys.MULTIPLE_44_VERTICAL;
import zw.co.gotronicsafrica.bursys.MY_LIST2_TEACHERS;
import zw.co.gotronicsafrica.bursys.PDF_OPEN_VIEW;
import zw.co.gotronicsafrica.bursys.PDF_VIEWX;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;
import zw.co.gotronicsafrica.bursys.SelfMarkHomework;

/**
 * Dialog click listener shared by several screens; the constructor used
 * picks the action.
 */
public final class ConfirmActionListener implements DialogInterface.OnClickListener {
    /**
     * There is one action code per constructor. ENSURE_SCHOOL_NAME has no case of its own in
     * onClick and is handled by the default branch.
     */
    static final int REMOVE_DEMO = 0;
    static final int ENSURE_SCHOOL_NAME_2 = 1;
    static final int GO_TO_SCHOOL_SETUP = 2;
    static final int FINISH_SKIP_SCHOOL = 3;
    static final int RESUME_ADD = 4;
    static final int RUN_CLICK = 5;
    static final int SKIP_LOCK_CLICK = 6;
    static final int ENSURE_SCHOOL_NAME = 7;

    /**
     * Only the constructors set this code. It decides which cast onClick applies to target.
     */
    public final int action;

    /** Screen or callback the action works on. */
    public final Object target;

    /**
     * Maps to ENSURE_SCHOOL_NAME, which onClick handles in its default branch.
     */
    public ConfirmActionListener(SelfMarkHomework a) {
        action = ENSURE_SCHOOL_NAME;
        target = a;
    }

    /** Captured Runnable payload. */
    public ConfirmActionListener(Runnable action_) {
        action = RUN_CLICK;
        target = action_;
    }

    public ConfirmActionListener(REPORT_PREVIEW_HIGH mda) {
        action = SKIP_LOCK_CLICK;
        target = mda;
    }

    public ConfirmActionListener(ASSESSMENTS a) {
        action = REMOVE_DEMO;
        target = a;
    }

    public ConfirmActionListener(CameraHomework a) {
        action = ENSURE_SCHOOL_NAME_2;
        target = a;
    }

    public ConfirmActionListener(PDF_OPEN_VIEW act2) {
        action = FINISH_SKIP_SCHOOL;
        target = act2;
    }

    public ConfirmActionListener(PDF_VIEWX act) {
        action = RESUME_ADD;
        target = act;
    }

    public ConfirmActionListener(MULTIPLE_44_VERTICAL a) {
        action = GO_TO_SCHOOL_SETUP;
        target = a;
    }

    @Override
    public final void onClick(DialogInterface d, int i) {
        switch (action) {
            case GO_TO_SCHOOL_SETUP: {
                MULTIPLE_44_VERTICAL a2 = (MULTIPLE_44_VERTICAL) target;
                // Stop the countdown and speech, then return to the teachers list.
                if (a2.countDownTimer != null) {
                    a2.countDownTimer.cancel();
                }
                if (a2.textToSpeech != null) {
                    a2.textToSpeech.stop();
                }
                Intent intent = new Intent(a2, MY_LIST2_TEACHERS.class);
                a2.startActivity(intent);
                // finish() removes this screen, so pressing back from the teachers list does not
                // return to it.
                a2.finish();
                break;
            }
            case REMOVE_DEMO: {
                ASSESSMENTS a = (ASSESSMENTS) target;
                // Only rows deleted from assessment_marks are added to this count, because the
                // results of the other two deletes are not kept.
                int removed = 0;
                // All three deletes run in one transaction. If any of them throws,
                // setTransactionSuccessful is skipped and endTransaction in finally rolls back the
                // whole set. The method then returns before the refresh and the success toast.
                try {
                    a.database.beginTransaction();
                    removed += a.database.delete("assessment_marks", "demo=1", null);
                    a.database.delete("assessments", "demo=1", null);
                    a.database.delete("students", "demo=1", null);
                    a.database.setTransactionSuccessful();
                } catch (Exception ex) {
                    Log.w("DEMO", "removeDemoData failed: " + ex);
                    a.showToast("Demo data could not be removed.");
                    return;
                } finally {
                    // Errors from endTransaction are swallowed, so the finally block never throws
                    // over the failure return or the success path.
                    try {
                        a.database.endTransaction();
                    } catch (Exception ignored) {}
                }
                a.showToast("Demo OFF: " + removed + " demo rows removed");
                // The autocomplete and the assessment list are rebuilt only after the commit, so
                // they reflect the deleted rows.
                a.setupAutoComplete();
                a.loadAssessments();
                break;
            }
            case ENSURE_SCHOOL_NAME_2: {
                CameraHomework a = (CameraHomework) target;
                a.showToast("A school name is required to generate homework.");
                a.finish();
                break;
            }
            case FINISH_SKIP_SCHOOL: {
                PDF_OPEN_VIEW act2 = (PDF_OPEN_VIEW) target;
                act2.finish();
                break;
            }
            case RESUME_ADD: {
                PDF_VIEWX act = (PDF_VIEWX) target;
                act.finish();
                break;
            }
            case RUN_CLICK: {
                // This local variable shadows the int field of the same name.
                Runnable action = (Runnable) target;
                // A null Runnable passed to the constructor makes the click do nothing.
                if (action != null) action.run();
                break;
            }
            case SKIP_LOCK_CLICK: {
                REPORT_PREVIEW_HIGH mda = (REPORT_PREVIEW_HIGH) target;
                // Security is switched off before the toast, so the message matches the new state.
                mda.setStudentIdSecurityOn(false);
                mda.showToast("Student ID Security is now OFF.");
                break;
            }
            default: {
                // This branch is reached for ENSURE_SCHOOL_NAME, the code set only by the
                // SelfMarkHomework constructor.
                SelfMarkHomework a = (SelfMarkHomework) target;
                a.showToast("A school name is required.");
                a.finish();
                break;
            }
        }
    }
}
