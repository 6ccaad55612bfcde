/*
 * One confirm-button listener shared by seven screens. Each constructor stores an action code from
 * 0 to 6 together with its host. On click, the code selects a branch that casts the host back to
 * its type. The branches clear saved homework fields, proceed in OPEN_WITH, forget a saved student
 * ID or PDF password, remove demo rows, delete a scheme, or set a sort mode.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import zw.co.gotronicsafrica.bursys.CameraHomework;
import zw.co.gotronicsafrica.bursys.OPEN_WITH;
import zw.co.gotronicsafrica.bursys.PDF_OPEN_VIEW;
import zw.co.gotronicsafrica.bursys.PDF_VIEWX;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;
import zw.co.gotronicsafrica.bursys.SCHEME_EDITOR;
import zw.co.gotronicsafrica.bursys.WHATSAPP_REPORTS;

public final class ConfirmActionListener2 implements DialogInterface.OnClickListener {
    /**
     * Set only by the constructors. Each code is paired with one host type, and the casts in
     * `onClick` depend on that pairing.
     */
    public final int action;
    public final Object target;

    public ConfirmActionListener2(CameraHomework act) {
        this.action = 0;
        this.target = act;
    }

    public ConfirmActionListener2(OPEN_WITH act) {
        this.action = 1;
        this.target = act;
    }

    public ConfirmActionListener2(PDF_OPEN_VIEW act) {
        this.action = 2;
        this.target = act;
    }

    public ConfirmActionListener2(PDF_VIEWX act) {
        this.action = 3;
        this.target = act;
    }

    public ConfirmActionListener2(REPORT_PREVIEW_HIGH activity) {
        this.action = 4;
        this.target = activity;
    }

    public ConfirmActionListener2(SCHEME_EDITOR act) {
        this.action = 5;
        this.target = act;
    }

    public ConfirmActionListener2(WHATSAPP_REPORTS act) {
        this.action = 6;
        this.target = act;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // A new constructor must use an unused code and add a case. Code 6 is handled by
        // `default`, so any unmatched code is cast to WHATSAPP_REPORTS.
        switch (action) {
            case 0: {
                CameraHomework cam = (CameraHomework) target;
                // `apply` writes asynchronously. The four HW_LAST keys are removed, then the
                // on-screen fields are reset to "SOCIAL SCIENCE", "Same as Textbook" and empty
                // text.
                cam.prefs.edit().remove("HW_LAST_SUBJECT")
                        .remove("HW_LAST_TYPE")
                        .remove("HW_LAST_INSTRUCTIONS")
                        .remove("HW_LAST_COUNT").apply();
                CameraHomework.selectSpinnerValue(cam.subjectSpinner, "SOCIAL SCIENCE");
                CameraHomework.selectSpinnerValue(cam.typeSpinner, "Same as Textbook");
                cam.instructionsField.setText("");
                cam.countField.setText("");
                cam.showToast("Cleared.");
                return;
            }
            case 1: {
                OPEN_WITH ow = (OPEN_WITH) target;
                ow.proceed();
                return;
            }
            case 2: {
                PDF_OPEN_VIEW po = (PDF_OPEN_VIEW) target;
                // Only the saved student ID is removed before the ID dialog is shown again.
                po.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit()
                        .remove("PDF_OPEN_LAST_STUDENT_ID").apply();
                Toast.makeText(po, "Saved student ID forgotten.", Toast.LENGTH_SHORT).show();
                po.showStudentIdDialog(null);
                return;
            }
            case 3: {
                PDF_VIEWX pv = (PDF_VIEWX) target;
                // Forget the saved PDF password of the current school.
                SharedPreferences prefs = pv.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                // Keys are built from the current SCHOOL value. For a school "ABC", this removes
                // PDF_PWD_ABC and PDF_PWD_ABC_SIG before asking for the student ID again.
                String school = prefs.getString("SCHOOL", "");
                prefs.edit().remove("PDF_PWD_" + school).remove("PDF_PWD_" + school + "_SIG").apply();
                pv.showStudentIdDialog(null);
                return;
            }
            case 4: {
                REPORT_PREVIEW_HIGH ai = (REPORT_PREVIEW_HIGH) target;
                // Counts are taken before deleting because the same queries would return 0
                // afterwards. The toast below reports these earlier numbers.
                int bS = ai.countRows("students", "demo=1");
                int bA = ai.countRows("assessments", "demo=1");
                int bM = ai.countRows("assessment_marks", "demo=1");
                try {
                    ai.database.beginTransaction();
                    // Marks go first, then assessments, then students, all in one transaction. If
                    // any delete throws, `setTransactionSuccessful` is never reached and
                    // `endTransaction` rolls back all three.
                    ai.database.delete("assessment_marks", "demo=1", null);
                    ai.database.delete("assessments", "demo=1", null);
                    ai.database.delete("students", "demo=1", null);
                    ai.database.setTransactionSuccessful();
                } catch (Exception e) {
                    Log.w("REPORT_PREVIEW_HIGH", "removeDemoData failed: " + e);
                    ai.showToast("Demo data could not be removed.");
                    // Returning on failure leaves the demo flags unset and skips the report
                    // refresh.
                    return;
                } finally {
                    // `endTransaction` runs on both paths, and any error it throws is ignored.
                    try { ai.database.endTransaction(); } catch (Exception ignored) {}
                }
                // The toast reports the counts taken beforehand.
                ai.showToast("Demo OFF. Removed " + bS + " students, "
                        + bA + " assessments, " + bM + " marks. Real data untouched.");
                // Both flags are written only after a successful delete. The filters, student
                // search and report are then rebuilt from the reduced data.
                ai.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit()
                        .putBoolean("HS_DEMO_AUTO_SEEDED", true)
                        .putBoolean("HS_DEMO_USER_DISABLED", true).apply();
                ai.loadSavedFilters();
                ai.setupStudentSearch();
                ai.generateReport(null, false);
                return;
            }
            case 5: {
                SCHEME_EDITOR s = (SCHEME_EDITOR) target;
                // Marks the scheme deleted by its uuid, then `finish` closes the editor.
                s.repository.markSchemeDeleted(s.scheme.uuid);
                s.showToast("Deleted.");
                s.finish();
                return;
            }
            default: {
                WHATSAPP_REPORTS w = (WHATSAPP_REPORTS) target;
                // `which` is the chosen row's index in the sort dialog and is stored unchanged.
                // For example, the third option sets `sortMode` to 2 before `applyFilter` reruns.
                w.sortMode = which;
                w.applyFilter();
                return;
            }
        }
    }
}
