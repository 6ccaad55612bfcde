/*
 * Turns a click on an alert-dialog button into one of thirteen actions across several screens:
 * saving school and teacher settings, confirming mark deletions, building the invitation-letter
 * date picker, student lookup, PIN checks, and starting report generation or registration on
 * background threads. Each constructor overload fixes a numeric action code and stores its three
 * arguments in the untyped fields target, extra and payload. onClick switches on that code and
 * casts the fields back to the types that overload took, so each case and its constructor's field
 * layout must stay in step.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import zw.co.gotronicsafrica.bursys.ASSESSMENTS;
import zw.co.gotronicsafrica.bursys.CameraHomework;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;
import zw.co.gotronicsafrica.bursys.SelfMarkHomework;
import zw.co.gotronicsafrica.studsys66666.R;

/**
 * The button index passed to onClick is ignored, so an instance does the same work whichever
 * dialog button it is attached to.
 */
public final class DialogActionListener6
        implements DialogInterface.OnClickListener
{

    /**
     * Action code from 0 to 12, each set by exactly one constructor; a value with no matching case
     * would make onClick do nothing.
     */
    public final int action;
    /**
     * The role depends on the action: for the PIN and school-name actions (2, 3, 9, 12) this holds
     * the EditText and extra holds the activity, while elsewhere it holds the activity or the
     * first widget.
     */
    public final Object target;
    public final Object extra;
    public final Object payload;

    /**
     * Action 0: both fields are read only when the button is clicked, and the results are written
     * to the given preferences.
     */
    public DialogActionListener6(
            EditText schoolEt,
            EditText teacherEt,
            SharedPreferences prefs
    ) {
        this.action   = 0;
        this.target   = schoolEt;
        this.extra    = teacherEt;
        this.payload  = prefs;
    }

    /**
     * Action 4: the spinners are read at click time, so the selections showing when the button is
     * pressed are the ones used.
     */
    public DialogActionListener6(
            REPORT_PREVIEW activity,
            Spinner classSpinner,
            Spinner gradeSpinner
    ) {
        this.action   = 4;
        this.target   = activity;
        this.extra    = classSpinner;
        this.payload  = gradeSpinner;
    }

    public DialogActionListener6(
            REPORT_PREVIEW activity,
            AutoCompleteTextView nameAuto,
            REPORT_PREVIEW.StudentPickListener callback
    ) {
        this.action   = 5;
        this.target   = activity;
        this.extra    = nameAuto;
        this.payload  = callback;
    }

    public DialogActionListener6(
            REPORT_PREVIEW activity,
            List<String> names,
            REPORT_PREVIEW.ReportFilter data
    ) {
        this.action   = 6;
        this.target   = activity;
        this.extra    = names;
        this.payload  = data;
    }

    public DialogActionListener6(
            REPORT_PREVIEW activity,
            REPORT_PREVIEW.MarkEntry entry,
            String studentName
    ) {
        this.action   = 7;
        this.target   = activity;
        this.extra    = entry;
        this.payload  = studentName;
    }

    /**
     * Action 8: the score field is read only when the button is clicked.
     */
    public DialogActionListener6(
            REPORT_PREVIEW_HIGH activity,
            EditText scoreEt,
            REPORT_PREVIEW_HIGH.ReportFilter data
    ) {
        this.action   = 8;
        this.target   = scoreEt;
        this.extra    = activity;
        this.payload  = data;
    }

    /**
     * Action 9: onSuccess may be null, in which case a correct PIN does nothing further.
     */
    public DialogActionListener6(
            REPORT_PREVIEW_HIGH activity,
            EditText pinEt,
            Runnable onSuccess
    ) {
        this.action   = 9;
        this.target   = pinEt;
        this.extra    = activity;
        this.payload  = onSuccess;
    }

    /**
     * Action 11: the dialog passed in is handed on to the registration task started on click.
     */
    public DialogActionListener6(
            REPORT_PREVIEW_HIGH activity,
            List<String> names,
            AlertDialog dialog
    ) {
        this.action   = 11;
        this.target   = activity;
        this.extra    = names;
        this.payload  = dialog;
    }

    public DialogActionListener6(
            ASSESSMENTS activity,
            EditText pinEt,
            Runnable onSuccess
    ) {
        this.action   = 2;
        this.target   = pinEt;
        this.extra    = activity;
        this.payload  = onSuccess;
    }

    public DialogActionListener6(
            REPORT_PREVIEW_HIGH activity,
            REPORT_PREVIEW_HIGH.ReportRecord rec,
            String studentName
    ) {
        this.action   = 10;
        this.target   = activity;
        this.extra    = rec;
        this.payload  = studentName;
    }

    public DialogActionListener6(
            ASSESSMENTS activity,
            ASSESSMENTS.ReportRow row,
            String studentName
    ) {
        this.action   = 1;
        this.target   = activity;
        this.extra    = row;
        this.payload  = studentName;
    }

    public DialogActionListener6(
            SelfMarkHomework activity,
            EditText pinEt,
            Runnable onSuccess
    ) {
        this.action   = 12;
        this.target   = pinEt;
        this.extra    = activity;
        this.payload  = onSuccess;
    }

    public DialogActionListener6(
            CameraHomework activity,
            EditText schoolEt,
            Runnable onSuccess
    ) {
        this.action   = 3;
        this.target   = schoolEt;
        this.extra    = activity;
        this.payload  = onSuccess;
    }

    @Override
    public final void onClick(DialogInterface d, int w) {

        switch (action) {

            /* Save school and teacher */
            case 0: {

                EditText     schoolEt  = (EditText)    target;
                EditText     teacherEt = (EditText)    extra;
                SharedPreferences prefs = (SharedPreferences) payload;

                String school  = schoolEt .getText().toString().trim();
                String teacher = teacherEt.getText().toString().trim();

                // The comparison ignores letter case, so changing "Hill School" to "HILL SCHOOL"
                // keeps the flag, while any other change clears TEACHER_CODE_OK before the new
                // name is stored.
                if (!prefs.getString("SCHOOL", "")
                        .equalsIgnoreCase(school)) {

                    // Reset registration for new school
                    prefs.edit()
                            .putBoolean("TEACHER_CODE_OK", false)
                            .apply();
                }

                // The teacher name goes into both ASSESS_LAST_TEACHER and TEACHER; this edit comes
                // after the reset, so when the school changed both edits are applied in order.
                prefs.edit()
                        .putString("SCHOOL",            school)
                        .putString("ASSESS_LAST_TEACHER", teacher)
                        .putString("TEACHER",           teacher)
                        .apply();

                return;
            }

            /* ASSESSMENTS delete entry confirmation */
            case 1: {
                ASSESSMENTS           act1  = (ASSESSMENTS)           target;
                ASSESSMENTS.ReportRow row1  = (ASSESSMENTS.ReportRow) extra;
                String                nm1   = (String)                payload;

                // Opens a second confirmation dialog; only its DELETE button passes the row and
                // name on to DialogActionHandler, and CANCEL with a null listener just closes it.
                new AlertDialog.Builder(act1)
                        .setTitle("DELETE ENTRY")
                        .setMessage("Delete " + nm1 +
                                "'s mark for " + row1.subject + " — " + row1.assessment + "?")
                        .setPositiveButton("DELETE", new DialogActionHandler(act1, row1, nm1))
                        .setNegativeButton("CANCEL", null)
                        .show();
                return;
            }

            /* Invitation letter: pick installation dates */
            case 4: {
                REPORT_PREVIEW act   = (REPORT_PREVIEW) target;
                Spinner clsSp   = (Spinner) extra;
                Spinner grdSp   = (Spinner) payload;

                // String.valueOf turns a missing selection into the text "null" instead of
                // throwing.
                String cls = String.valueOf(clsSp.getSelectedItem());
                String grd = String.valueOf(grdSp.getSelectedItem());
                // "ALL" in either spinner, in any letter case, becomes an empty string, and these
                // values are what both letter buttons below receive.
                if ("ALL".equalsIgnoreCase(cls)) cls = "";
                if ("ALL".equalsIgnoreCase(grd)) grd = "";

                SimpleDateFormat fmtIso = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                SimpleDateFormat fmtPr  = new SimpleDateFormat("EEEE dd MMM yyyy", Locale.US);
                final List<String> dates = new ArrayList<>();
                // The list starts with today's date in yyyy-MM-dd form, so generating without
                // adding a day uses today; fmtPr supplies the longer display form.
                dates.add(fmtIso.format(new Date())); // default: today

                // ── Date-picker UI ────────────────────────────────────────
                LinearLayout dp = new LinearLayout(act);
                dp.setOrientation(LinearLayout.VERTICAL);
                dp.setPadding(34, 22, 34, 10);

                TextView dpH = new TextView(act);
                dpH.setText(
                        "Choose the day(s) the STUDSYS app was installed for this class.\n\n" +
                                "If installation ran over two or more days, tap \"+ ADD ANOTHER DAY\".\n\n" +
                                "If the school has not yet confirmed the installation dates, tap \"NO DATES YET\" " +
                                "— the letter will politely state that dates will be communicated shortly.");
                dpH.setTextSize(12f);
                dpH.setTextColor(Color.parseColor("#5A5A5A"));
                dpH.setLineSpacing(1.15f, 1.15f);
                dpH.setPadding(0, 0, 0, 12);
                dp.addView(dpH);

                final LinearLayout datesList = new LinearLayout(act);
                datesList.setOrientation(LinearLayout.VERTICAL);
                dp.addView(datesList);

                // render function (rebuilds the list)
                // use explicit functional variable to allow self-reference
                final Runnable[] render = new Runnable[1];
                // The builder receives the same array that holds it, so code that changes the
                // dates list can redraw the rows through render[0]; run() draws the first version.
                render[0] = new DateListBuilder(act, datesList, dates, fmtPr, fmtIso, render, 1);
                render[0].run();

                Button addBtn = new Button(act);
                addBtn.setText("+  ADD ANOTHER DAY");
                addBtn.setAllCaps(true);
                addBtn.setTextSize(11f);
                LinearLayout.LayoutParams addLp =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                addLp.topMargin = 12;
                addBtn.setLayoutParams(addLp);
                // The add button shares the same dates list and render holder, so days it adds
                // appear in the list and in what GENERATE & SHARE later receives.
                addBtn.setOnClickListener(new DatePickerListener3(act, fmtIso, dates, render, 1));
                dp.addView(addBtn);

                ScrollView dpSv = new ScrollView(act);
                dpSv.addView(dp);

                final String clsF = cls;
                final String grdF = grd;

                // Not cancelable, so back presses and outside taps do not close it; the user must
                // pick GENERATE & SHARE with the current dates list, NO DATES YET, or BACK.
                new AlertDialog.Builder(act)
                        .setTitle("INVITATION LETTER — STEP 2 OF 2")
                        .setView(dpSv)
                        .setCancelable(false)
                        .setPositiveButton("GENERATE & SHARE", new ShareSelectedListener(act, dates, clsF, grdF))
                        .setNeutralButton("NO DATES YET", new ReportPreviewClickListener(act, clsF, grdF, 0))
                        .setNegativeButton("BACK", new DialogActionListener2(act))
                        .show();
                return;
            }

            /* REPORT_PREVIEW student lookup */
            case 5: {
                REPORT_PREVIEW activity   = (REPORT_PREVIEW) target;
                AutoCompleteTextView nameE = (AutoCompleteTextView) extra;
                REPORT_PREVIEW.StudentPickListener callback = (REPORT_PREVIEW.StudentPickListener) payload;
                String nm   = nameE.getText().toString().trim();
                // Blank or whitespace-only input shows a prompt and never reaches the callback.
                if (nm.isEmpty()) { activity.showMessage("Pick a student."); return; }
                callback.onStudentPicked(nm);
                return;
            }

            case 6: {
                REPORT_PREVIEW      act2  = (REPORT_PREVIEW)    target;
                List<String>  cls2  = (List<String>)    extra;
                REPORT_PREVIEW.ReportFilter     rows = (REPORT_PREVIEW.ReportFilter)     payload;

                // Passes the stored class list and filter straight to the activity; no checks
                // happen here.
                act2.confirmAndGenerate(cls2, rows);
                return;
            }

            /* REPORT_PREVIEW delete entry confirmation */
            case 7: {
                REPORT_PREVIEW  act3  = (REPORT_PREVIEW)  target;
                REPORT_PREVIEW.MarkEntry      row3  = (REPORT_PREVIEW.MarkEntry)      extra;
                String           nm3  = (String)   payload;

                new AlertDialog.Builder(act3)
                        .setTitle("DELETE ENTRY")
                        .setMessage("Delete " + nm3 +
                                "'s mark for " + row3.subject + " — " + row3.assessmentName + "?")
                        .setPositiveButton("DELETE", new DialogActionHandler(act3, row3, nm3))
                        .setNegativeButton("CANCEL", null)
                        .show();
                return;
            }

            /* REPORT_PREVIEW_HIGH generate report */
            case 8: {
                REPORT_PREVIEW_HIGH  act2   = (REPORT_PREVIEW_HIGH) extra;
                EditText  scoreEt = (EditText)   target;
                REPORT_PREVIEW_HIGH.ReportFilter       data = (REPORT_PREVIEW_HIGH.ReportFilter) payload;

                double fee = ScoreHelper.parseScore(scoreEt.getText().toString());
                // A parsed value of zero or less, or above 100, falls back to 50: input 0 or 120
                // gives 50, while 72.5 and 100 stay as they are.
                if (fee <= 0 || fee > 100) fee = 50;

                final double   feeF    = fee;
                // ── Progress dialog while the report is generated ─────
                ProgressDialog genPd = new ProgressDialog(act2);
                genPd.setMessage("Generating report…");
                genPd.setCancelable(false);
                genPd.show();
                new Thread(new ReportRunnable(act2, data, feeF, genPd)).start();
                return;
            }

            /* REPORT_PREVIEW_HIGH PIN check */
            case 9: {
                REPORT_PREVIEW_HIGH  act4  = (REPORT_PREVIEW_HIGH) extra;
                EditText   pinEt = (EditText) target;
                Runnable   go4   = (Runnable)   payload;

                // The trimmed input must equal the teacher_pin string resource exactly, case
                // included; unlike action 12 this check stores no authorisation flag.
                if (!act4.getString(R.string.teacher_pin).equals(pinEt.getText().toString().trim()))
                    act4.showMessage("Wrong PIN.");
                else if (go4 != null)
                    go4.run();
                return;
            }

            /* REPORT_PREVIEW_HIGH register in the background */
            case 11: {
                REPORT_PREVIEW_HIGH  act3  = (REPORT_PREVIEW_HIGH) target;
                List<String> lastClasses3  = (List<String>) extra;
                AlertDialog          parent3     = (AlertDialog)    payload;

                // Shown before the thread starts and not cancelable, so the screen stays blocked
                // while StudentRegistrationTask holds this dialog and the parent dialog.
                ProgressDialog pd2 = new ProgressDialog(act3);
                pd2.setMessage("Registering…");
                pd2.setCancelable(false);
                pd2.show();

                // The worker thread is named "json-register", which makes it identifiable in
                // thread dumps.
                new Thread(new StudentRegistrationTask(act3, lastClasses3, pd2, parent3), "json-register")
                        .start();
                return;
            }

            /* REPORT_PREVIEW delete ENTRY (high) */
            case 10: {
                REPORT_PREVIEW_HIGH         act2  = (REPORT_PREVIEW_HIGH) target;
                REPORT_PREVIEW_HIGH.ReportRecord rec  = (REPORT_PREVIEW_HIGH.ReportRecord) extra;
                String                       nm2  = (String)      payload;

                new AlertDialog.Builder(act2)
                        .setTitle("DELETE ENTRY")
                        .setMessage("Delete " + nm2 +
                                "'s mark for " + rec.subject + " — " + rec.assessmentName + "?")
                        .setPositiveButton("DELETE", new DialogActionHandler(act2, rec, nm2))
                        .setNegativeButton("CANCEL", null)
                        .show();
                return;
            }

            /* SelfMarkHomework PIN check */
            case 12: {
                SelfMarkHomework act4 = (SelfMarkHomework) extra;
                EditText   pin4 = (EditText)  target;
                Runnable   go4  = (Runnable)    payload;

                // On a match, apply() updates the in-memory preferences at once, so the
                // continuation run after the toast already reads TEACHER_CODE_OK as true.
                if (act4.getString(R.string.teacher_pin).equals(pin4.getText().toString().trim())) {
                    act4.prefs.edit().putBoolean("TEACHER_CODE_OK", true).apply();
                    act4.showToast("Authorised.");
                    if (go4 != null) go4.run();
                } else {
                    act4.showToast("Wrong PIN.");
                }
                return;
            }

            /* ASSESSMENTS Student ID Security PIN check */
            case 2: {
                ASSESSMENTS        act  = (ASSESSMENTS)       extra;
                EditText   pin  = (EditText)         target;
                Runnable   go   = (Runnable)         payload;

                // Same PIN test as action 9, but a failure is shown as a toast naming Student ID
                // Security.
                if (!act.getString(R.string.teacher_pin).equals(pin.getText().toString().trim()))
                    act.showToast("Wrong PIN — Student ID Security NOT enabled.");
                else if (go != null)
                    go.run();
                return;
            }

            /* CameraHomework save school name */
            case 3: {
                CameraHomework act2 = (CameraHomework) extra;
                EditText   sub5 = (EditText) target;
                Runnable   go5  = (Runnable)   payload;

                // The name is trimmed and upper-cased with Locale.US, so "  st mary " is saved as
                // "ST MARY".
                String s = sub5.getText().toString()
                        .trim().toUpperCase(Locale.US);

                // An empty name is not saved; go5 is not run here but handed back to askSchool,
                // which reopens the school prompt.
                if (s.isEmpty()) {
                    act2.showToast("School name required.");
                    act2.askSchool(go5);
                    return;
                }

                // Order is save, refresh the activity's school display, confirm with a toast, then
                // run the continuation if one was given.
                act2.prefs.edit().putString("SCHOOL", s).apply();
                act2.refreshSchool();
                act2.showToast("School saved: " + s);
                if (go5 != null) go5.run();
                return;
            }
        }
    }
}
