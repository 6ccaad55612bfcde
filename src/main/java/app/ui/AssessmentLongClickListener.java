/*
 * On a long press, reads the trimmed subject text and checks it against all student names,
 * ignoring case. It then shows that student's marks, or a toast if the name is empty or unknown.
 */
package app.ui;

import android.view.View;

import zw.co.gotronicsafrica.bursys.ASSESSMENTS;

public final class AssessmentLongClickListener implements android.view.View.OnLongClickListener {
    public final ASSESSMENTS assessments;
    @Override
    public final boolean onLongClick(View v){
        ASSESSMENTS act = this.assessments;
        String raw = TextFieldReader.getTrimmedText(act.subjectInput);
        if (raw.isEmpty()) {
            act.showToast("Type or pick a student first.");
            // Returning true in every branch marks the long press as consumed.
            return true;
        }
        boolean found = ASSESSMENTS.containsIgnoreCase(
                act.getAllStudentNames(), raw);
        if (!found) {
            act.showToast("Student not found: " + raw);
            return true;
        }
        act.showStudentMarks(raw);
        return true;
    }
    public AssessmentLongClickListener(ASSESSMENTS assessments) {
        this.assessments = assessments;
    }
}
