package app.ui;

import android.view.View;
import android.widget.AdapterView;

import zw.co.gotronicsafrica.bursys.ASSESSMENTS;

/** Stores the trimmed text of the clicked list item in the activity. */
public final class AssessmentItemClickListener implements AdapterView.OnItemClickListener {
    public final ASSESSMENTS assessments;

    public AssessmentItemClickListener(ASSESSMENTS assessments) {
        this.assessments = assessments;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // String.valueOf turns a null item into the text "null" rather than throwing.
        assessments.filledGrade = String.valueOf(parent.getItemAtPosition(position)).trim();
    }
}
