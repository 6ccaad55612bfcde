/*
 * Runs student auto-fill when subjectInput loses focus, but only if its trimmed text is non-empty
 * and className is still empty, so auto-fill happens only while no class name is set.
 */
package app.ui;

import android.view.View;

import app.ui2.EditTextHelper;

import zw.co.gotronicsafrica.bursys.ASSESSMENTS;

public final class AssessmentFocusListener implements View.OnFocusChangeListener {
    public final ASSESSMENTS assessments;

    public AssessmentFocusListener(ASSESSMENTS assessments) {
        this.assessments = assessments;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        ASSESSMENTS assessments = this.assessments;
        if (hasFocus) return;
        String studentName = EditTextHelper.getTrimmedText(assessments.subjectInput);
        if (studentName.isEmpty()) return;
        if (!assessments.className.isEmpty()) return;
        assessments.autoFillStudent(studentName);
    }
}
