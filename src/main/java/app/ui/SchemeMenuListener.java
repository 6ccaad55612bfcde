/*
 * Acts on a scheme's popup menu by item id: 1 opens the scheme, 2 shows a duplicate dialog, 3 asks
 * before deleting, and any other id is left unhandled. The duplicate dialog reuses the scheme
 * header layout. Its spinners are filled from SCHEMES arrays and preset to this scheme's values,
 * and the term and year spinners are handed to TeacherCodeVerifyListener.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Spinner;

import zw.co.gotronicsafrica.bursys.SCHEMES;
import zw.co.gotronicsafrica.studsys66666.R;

public final class SchemeMenuListener implements PopupMenu.OnMenuItemClickListener {

    public final SCHEMES activity;
    public final SchemeRecord scheme;

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == 1) {
            activity.openScheme(scheme);
        } else if (item.getItemId() == 2) {
            View view = activity.getLayoutInflater().inflate(R.layout.dialog_scheme_header, null);
            Spinner subjectSpinner = (Spinner) view.findViewById(R.id.sp_subject);
            Spinner gradeSpinner = (Spinner) view.findViewById(R.id.sp_grade);
            Spinner termSpinner = (Spinner) view.findViewById(R.id.sp_term);
            Spinner yearSpinner = (Spinner) view.findViewById(R.id.sp_year);
            String[] subjects = SCHEMES.SUBJECTS;
            subjectSpinner.setAdapter(activity.createSpinnerAdapter(subjects));
            String[] grades = SCHEMES.GRADES;
            gradeSpinner.setAdapter(activity.createSpinnerAdapter(grades));
            String[] terms = SCHEMES.TERMS;
            termSpinner.setAdapter(activity.createSpinnerAdapter(terms));
            String[] years = SCHEMES.YEARS;
            yearSpinner.setAdapter(activity.createSpinnerAdapter(years));
            // Any negative result from SCHEMES.indexOf is clamped to 0. A value missing from its
            // array therefore preselects the first entry instead of passing an invalid position to
            // setSelection.
            subjectSpinner.setSelection(Math.max(0, SCHEMES.indexOf(subjects, scheme.subject)));
            gradeSpinner.setSelection(Math.max(0, SCHEMES.indexOf(grades, scheme.grade)));
            termSpinner.setSelection(Math.max(0, SCHEMES.indexOf(terms, scheme.term)));
            yearSpinner.setSelection(Math.max(0, SCHEMES.indexOf(years, scheme.year)));
            // Duplicating only needs the term and year, so the other header fields are hidden
            view.findViewById(R.id.et_weeks).setVisibility(View.GONE);
            view.findViewById(R.id.et_start_date).setVisibility(View.GONE);
            view.findViewById(R.id.et_aim).setVisibility(View.GONE);
            view.findViewById(R.id.tv_syllabus_hint).setVisibility(View.GONE);
            // TeacherCodeVerifyListener gets the spinner objects themselves, not their current
            // selections; the CANCEL button is given a null listener.
            DialogButtons.setButtons(new AlertDialog.Builder(activity).setTitle("DUPLICATE SCHEME").setView(view), "DUPLICATE",
                    new TeacherCodeVerifyListener(activity, termSpinner, yearSpinner, scheme), "CANCEL", null);
        } else {
            // Returning false tells PopupMenu the click was not consumed.
            if (item.getItemId() != 3) {
                return false;
            }
            // The delete itself is left to DeleteSchemeListener on DELETE. CANCEL has no listener,
            // and the message quotes scheme.title().
            new AlertDialog.Builder(activity).setTitle("DELETE SCHEME")
                    .setMessage("Delete \"" + scheme.title() + "\"?\n\nThis can't be undone.")
                    .setPositiveButton("DELETE", new DeleteSchemeListener(activity, scheme)).setNegativeButton("CANCEL", null).show();
        }
        return true;
    }

    public SchemeMenuListener(SCHEMES activity, SchemeRecord scheme) {
        this.activity = activity;
        this.scheme = scheme;
    }

}
