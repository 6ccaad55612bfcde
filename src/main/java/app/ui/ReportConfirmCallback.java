/*
 * Holds the arguments of a continuous-assessment report until the user picks whether to protect
 * it, then builds the report through the preview screen.
 */
package app.ui;

import java.util.List;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;

public final class ReportConfirmCallback
        implements REPORT_PREVIEW.ProtectionChoiceListener {

    public final REPORT_PREVIEW preview;
    public final List list;
    public final String term;
    public final String year;
    public final String grade;
    public final String className;
    public final String extraInfo;
    public final boolean includeAll;

    @Override
    public final void onChoice(boolean protect) {
        REPORT_PREVIEW preview = this.preview;
        List list = this.list;
        String term = this.term;
        String year = this.year;
        String grade = this.grade;
        String className = this.className;
        String extraInfo = this.extraInfo;
        boolean includeAll = this.includeAll;
        String[] terms = REPORT_PREVIEW.TERMS;
        preview.buildContinuousAssessment(list,
                term, year, grade, className,
                extraInfo, includeAll, protect);
    }

    /**
     * Only captures values; nothing is built until onChoice is called. The list is kept by
     * reference, so later changes to it are seen by the build.
     */
    public ReportConfirmCallback(
            REPORT_PREVIEW preview,
            List list, String term,
            String year, String grade,
            String className, String extraInfo,
            boolean includeAll) {
        this.preview = preview;
        this.list = list;
        this.term = term;
        this.year = year;
        this.grade = grade;
        this.className = className;
        this.extraInfo = extraInfo;
        this.includeAll = includeAll;
    }
}
