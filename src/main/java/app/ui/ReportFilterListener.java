/*
 * Turns the filter dialog's current selections into a saved filter for one of two report screens.
 * Each constructor fixes mode and keeps untyped Object references, which onClick casts back, so
 * target, filter and callback must come from the same constructor. The two branches are identical
 * step for step apart from their types and key prefix: each maps the "all" choices to empty
 * strings, writes every field to MyApp_Settings00xbn, reloads, regenerates, and calls the callback
 * last.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Spinner;

import java.util.Locale;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;

/**
 * Apply button of the report filter dialog in {@link REPORT_PREVIEW}
 * (mode 0) and {@link REPORT_PREVIEW_HIGH} (mode 1). Reads the spinners and
 * the chosen dates when tapped, stores the filter in the shared preferences
 * (the high school keys carry the {@code HS_} prefix), reloads the report and
 * passes the filter to the optional callback.
 */
public final class ReportFilterListener implements DialogInterface.OnClickListener {

    /**
     * 0 for REPORT_PREVIEW, 1 for REPORT_PREVIEW_HIGH; set only by the constructors and used to
     * pick the casts in onClick.
     */
    public final int mode;

    /**
     * Declared as Object so both screens fit; its real type must agree with mode or the cast in
     * onClick throws ClassCastException.
     */
    public final Object target;

    public final Spinner termSpinner;

    /**
     * Mutated in place, so whoever holds this filter sees the new values even without the
     * callback.
     */
    public final Object filter;

    public final Spinner yearSpinner;

    public final Spinner subjectSpinner;

    public final Spinner gradeSpinner;

    public final Spinner classSpinner;

    public final Spinner typeSpinner;

    public final Spinner monthSpinner;

    /**
     * One-element holder; only index 0 is read, and null there means no start date was chosen.
     */
    public final String[] fromDates;

    /**
     * Same contract as fromDates, for the end date.
     */
    public final String[] toDates;

    /**
     * May be null; onClick then skips the notification.
     */
    public final Object callback;

    /**
     * Builds the mode 0 listener; the spinners and holders are only read when the button is
     * tapped, not here.
     */
    public ReportFilterListener(REPORT_PREVIEW target, Spinner termSpinner, REPORT_PREVIEW.ReportFilter filter, Spinner yearSpinner, Spinner subjectSpinner, Spinner gradeSpinner, Spinner classSpinner, Spinner typeSpinner, Spinner monthSpinner, String[] fromDates, String[] toDates, REPORT_PREVIEW.FilterCallback2 callback) {
        this.mode = 0;
        this.target = target;
        this.termSpinner = termSpinner;
        this.filter = filter;
        this.yearSpinner = yearSpinner;
        this.subjectSpinner = subjectSpinner;
        this.gradeSpinner = gradeSpinner;
        this.classSpinner = classSpinner;
        this.typeSpinner = typeSpinner;
        this.monthSpinner = monthSpinner;
        this.fromDates = fromDates;
        this.toDates = toDates;
        this.callback = callback;
    }

    /**
     * Same fields for the high school screen, giving mode 1.
     */
    public ReportFilterListener(REPORT_PREVIEW_HIGH target, Spinner termSpinner, REPORT_PREVIEW_HIGH.ReportFilter filter, Spinner yearSpinner, Spinner subjectSpinner, Spinner gradeSpinner, Spinner classSpinner, Spinner typeSpinner, Spinner monthSpinner, String[] fromDates, String[] toDates, REPORT_PREVIEW_HIGH.FilterCallback2 callback) {
        this.mode = 1;
        this.target = target;
        this.termSpinner = termSpinner;
        this.filter = filter;
        this.yearSpinner = yearSpinner;
        this.subjectSpinner = subjectSpinner;
        this.gradeSpinner = gradeSpinner;
        this.classSpinner = classSpinner;
        this.typeSpinner = typeSpinner;
        this.monthSpinner = monthSpinner;
        this.fromDates = fromDates;
        this.toDates = toDates;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Any mode other than 0 takes the REPORT_PREVIEW_HIGH branch.
        switch (mode) {
            case 0:
                {
                    REPORT_PREVIEW s = (REPORT_PREVIEW) target;
                    Spinner spinnerTerm = termSpinner;
                    REPORT_PREVIEW.ReportFilter f = (REPORT_PREVIEW.ReportFilter) filter;
                    Spinner spinnerYear = yearSpinner;
                    Spinner spinnerSubject = subjectSpinner;
                    Spinner spinnerGrade = gradeSpinner;
                    Spinner spinnerClass = classSpinner;
                    Spinner spinnerType = typeSpinner;
                    Spinner spinnerMonth = monthSpinner;
                    String[] fromArr = fromDates;
                    String[] toArr = toDates;
                    REPORT_PREVIEW.FilterCallback2 cb = (REPORT_PREVIEW.FilterCallback2) callback;
                    // String.valueOf turns a missing selection into the text null rather than
                    // throwing, and that text is stored as is.
                    String term = String.valueOf(spinnerTerm.getSelectedItem());
                    // Unlike the other spinners, the all-terms choice is kept as upper-case ALL
                    // TERMS instead of an empty string, so a choice shown as All Terms is stored
                    // as ALL TERMS.
                    f.term = "ALL TERMS".equalsIgnoreCase(term) ? "ALL TERMS" : term;
                    // The year is copied as shown, with no "all" mapping.
                    f.year = String.valueOf(spinnerYear.getSelectedItem());
                    String subject = String.valueOf(spinnerSubject.getSelectedItem());
                    // An empty string means no subject restriction; the match with ALL SUBJECTS
                    // ignores case.
                    f.subject = "ALL SUBJECTS".equalsIgnoreCase(subject) ? "" : subject;
                    String grade = String.valueOf(spinnerGrade.getSelectedItem());
                    f.grade = "ALL".equalsIgnoreCase(grade) ? "" : grade;
                    String className = String.valueOf(spinnerClass.getSelectedItem());
                    f.className = "ALL".equalsIgnoreCase(className) ? "" : className;
                    String type = String.valueOf(spinnerType.getSelectedItem());
                    f.assessmentType = "ALL TYPES".equalsIgnoreCase(type) ? "" : type;
                    // Position 0, or -1 when nothing is selected, gives an empty month; other
                    // positions become two digits, so position 3 is stored as 03 and position 12
                    // as 12.
                    int monthSel = spinnerMonth.getSelectedItemPosition();
                    f.month = monthSel <= 0 ? "" : String.format(Locale.US, "%02d", monthSel);
                    // A null holder entry is stored as empty, keeping every saved value non-null.
                    f.fromDate = (fromArr[0] == null) ? "" : fromArr[0];
                    f.toDate = (toArr[0] == null) ? "" : toArr[0];
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so reads of these keys on the next lines already see the new
                    // values.
                    s.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit().putString("FILTER_LAST_TERM", f.term).putString("FILTER_LAST_YEAR", f.year).putString("FILTER_LAST_SUBJECT", f.subject).putString("FILTER_LAST_GRADE", f.grade).putString("FILTER_LAST_CLASS", f.className).putString("FILTER_LAST_TYPE", f.assessmentType).putString("FILTER_LAST_MONTH", f.month).putString("FILTER_LAST_FROM_DATE", f.fromDate).putString("FILTER_LAST_TO_DATE", f.toDate).apply();
                    // Runs only after the preferences are written, so anything it reads from these
                    // keys gets the values just saved.
                    s.loadSavedFilters();
                    s.generateReport(null, false);
                    // The callback comes last, after the report is regenerated, and receives the
                    // same mutated filter object.
                    if (cb != null)
                        cb.onFilter(f);
                    break;
                }
            default:
                {
                    // Mirrors mode 0 line for line, so a change to the value mapping must be made
                    // in both branches to keep the two screens consistent.
                    REPORT_PREVIEW_HIGH s = (REPORT_PREVIEW_HIGH) target;
                    Spinner spinnerTerm = termSpinner;
                    REPORT_PREVIEW_HIGH.ReportFilter f = (REPORT_PREVIEW_HIGH.ReportFilter) filter;
                    Spinner spinnerYear = yearSpinner;
                    Spinner spinnerSubject = subjectSpinner;
                    Spinner spinnerGrade = gradeSpinner;
                    Spinner spinnerClass = classSpinner;
                    Spinner spinnerType = typeSpinner;
                    Spinner spinnerMonth = monthSpinner;
                    String[] fromArr = fromDates;
                    String[] toArr = toDates;
                    REPORT_PREVIEW_HIGH.FilterCallback2 cb = (REPORT_PREVIEW_HIGH.FilterCallback2) callback;
                    String term = String.valueOf(spinnerTerm.getSelectedItem());
                    // Term, year and the other fields follow exactly the same mapping as in mode
                    // 0.
                    f.term = "ALL TERMS".equalsIgnoreCase(term) ? "ALL TERMS" : term;
                    f.year = String.valueOf(spinnerYear.getSelectedItem());
                    String subject = String.valueOf(spinnerSubject.getSelectedItem());
                    f.subject = "ALL SUBJECTS".equalsIgnoreCase(subject) ? "" : subject;
                    String grade = String.valueOf(spinnerGrade.getSelectedItem());
                    f.grade = "ALL".equalsIgnoreCase(grade) ? "" : grade;
                    String className = String.valueOf(spinnerClass.getSelectedItem());
                    f.className = "ALL".equalsIgnoreCase(className) ? "" : className;
                    String type = String.valueOf(spinnerType.getSelectedItem());
                    f.assessmentType = "ALL TYPES".equalsIgnoreCase(type) ? "" : type;
                    int monthSel = spinnerMonth.getSelectedItemPosition();
                    // Same month rule: position 0 or -1 gives empty, position 7 gives 07.
                    f.month = monthSel <= 0 ? "" : String.format(Locale.US, "%02d", monthSel);
                    f.fromDate = (fromArr[0] == null) ? "" : fromArr[0];
                    f.toDate = (toArr[0] == null) ? "" : toArr[0];
                    // The HS_ prefix keeps this screen's filter apart from the REPORT_PREVIEW one
                    // in the same preferences file.
                    s.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit().putString("HS_FILTER_LAST_TERM", f.term).putString("HS_FILTER_LAST_YEAR", f.year).putString("HS_FILTER_LAST_SUBJECT", f.subject).putString("HS_FILTER_LAST_GRADE", f.grade).putString("HS_FILTER_LAST_CLASS", f.className).putString("HS_FILTER_LAST_TYPE", f.assessmentType).putString("HS_FILTER_LAST_MONTH", f.month).putString("HS_FILTER_LAST_FROM_DATE", f.fromDate).putString("HS_FILTER_LAST_TO_DATE", f.toDate).apply();
                    s.loadSavedFilters();
                    s.generateReport(null, false);
                    // Skipped when no callback was given; the report has already been rebuilt
                    // either way.
                    if (cb != null)
                        cb.onFilter(f);
                    break;
                }
        }
    }
}
