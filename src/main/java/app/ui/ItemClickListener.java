/*
 * Handles a tap on a name in a suggestion dropdown for one of four screens, chosen by the
 * constructor's action code. Each case copies the tapped item into that screen's text field and
 * moves the cursor to its end, then selects the student, generates a report for that one name, or
 * shows and loads school results.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import zw.co.gotronicsafrica.bursys.ASSESSMENTS;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;
import zw.co.gotronicsafrica.bursys.RESULTS_HUB;

public final class ItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Action code 0 to 3 set by the constructor overload; target is cast back to the matching
     * activity type in onItemClick.
     */
    public final int action;
    public final Object target;

    public ItemClickListener(
            ASSESSMENTS activity
    ) {
        this.action = 0;
        this.target = activity;
    }

    public ItemClickListener(RESULTS_HUB act) {
        this.action = 3;
        this.target = act;
    }

    public ItemClickListener(REPORT_PREVIEW_HIGH act) {
        this.action = 2;
        this.target = act;
    }

    public ItemClickListener(REPORT_PREVIEW act) {
        this.action = 1;
        this.target = act;
    }

    @Override
    public final void onItemClick(
            AdapterView<?> p, View v, int pos, long id) {

        switch (action) {

            case 0: {

                ASSESSMENTS self = (ASSESSMENTS) target;

                // The adapter item at the tapped position is taken as the student name and used as
                // it is.
                String nm =
                        (String) p.getItemAtPosition(pos);

                self.nameInput
                        .setText(nm);

                // Placing the selection at the text length puts the cursor just after the name.
                self.nameInput.setSelection(
                        self.nameInput.getText().length()
                );

                self.selectStudent(nm);

                return;
            }

            case 1: {

                REPORT_PREVIEW
                        self = (REPORT_PREVIEW) target;

                String nm =
                        (String) p.getItemAtPosition(pos);

                // A null item ends the handler before the field or report is touched.
                if (nm == null) return;

                self.nameInput.setText(nm);
                self.nameInput.setSelection(self.nameInput.getText().length());
                // Closes the suggestion list before report generation starts.
                self.nameInput.dismissDropDown();

                // generateReport takes a list, so the single tapped name is wrapped in a
                // one-element list.
                ArrayList<String> matches =
                        new ArrayList<>(1);

                matches.add(nm);

                self.generateReport(matches, true);

                return;
            }

            case 2: {

                REPORT_PREVIEW_HIGH
                        self = (REPORT_PREVIEW_HIGH) target;

                String nm =
                        (String) p.getItemAtPosition(pos);

                if (nm == null) return;

                self.nameInput.setText(nm);
                self.nameInput.setSelection(self.nameInput.getText().length());
                self.nameInput.dismissDropDown();

                ArrayList<String> matches =
                        new ArrayList<>(1);

                matches.add(nm);

                self.generateReport(matches, true);

                return;
            }

            case 3: {

                RESULTS_HUB self =
                        (RESULTS_HUB) target;

                String selected =
                        (String) p.getItemAtPosition(pos);

                if (selected == null) return;

                self.schoolField.setText(selected);
                self.schoolField.setSelection(
                        self.schoolField.getText().length()
                );

                self.schoolField.dismissDropDown();

                // The results list is made visible before loadResults runs for the chosen school.
                self.resultsList.setVisibility(
                        View.VISIBLE);

                self.loadResults();
            }
        }
    }
}
