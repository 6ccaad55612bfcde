/*
 * Holds the class, grade, term, year, section and subject list chosen for a continuous assessment
 * report, and starts the build once the protection choice is known.
 */
package app.ui;

import java.util.List;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;

public final class ReportSubmitCallback implements REPORT_PREVIEW.ProtectionChoiceListener {


    public final REPORT_PREVIEW preview;
    public final List subjects;
    public final String className;
    public final String grade;
    public final String term;
    public final String year;
    public final String section;


    /**
     * Only stores the values; nothing runs until onChoice is called.
     */
    public ReportSubmitCallback(REPORT_PREVIEW preview, List subjects, String className, String grade, String term, String year, String section) {
        this.preview = preview;
        this.subjects = subjects;
        this.className = className;
        this.grade = grade;
        this.term = term;
        this.year = year;
        this.section = section;
    }

    @Override
    public final void onChoice(boolean protectThis) {
        REPORT_PREVIEW _this = this.preview;
        List subjectsLocal = this.subjects;
        String classLocal = this.className;
        String gradeLocal = this.grade;
        String termLocal = this.term;
        String yearLocal = this.year;
        String sectionLocal = this.section;

        String[] ADAPTER_ITEMS = REPORT_PREVIEW.TERMS;

        _this.buildContinuousAssessment(subjectsLocal, classLocal, gradeLocal, termLocal, yearLocal, sectionLocal, true, protectThis);
    }
}
