/*
 * Click handler that turns five spinner selections and two optional string arrays into a report
 * request. onClick reads the spinners at click time and blanks the ALL choices. It takes the
 * optional values only when the level spinner is past its first entry and records the subject
 * filter in shared preferences. It then passes a ReportJob to the activity's showProtectionChoice
 * with a confirmation message.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Spinner;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;

/** Reads the report filters and asks for confirmation before the ECD report books are generated. */
public final class EcdReportClickListener implements DialogInterface.OnClickListener {
    /**
     * The which argument is ignored, so every dialog button leads to the same report request.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        REPORT_PREVIEW activity;

        Spinner spinner;
        Spinner secondSpinner;
        Spinner thirdSpinner;
        Spinner fifthSpinner;
        Spinner fourthSpinner;

        String[] arrayOfString1;
        String[] arrayOfString2;

        SharedPreferences prefs;

        boolean th;

        activity = preview;

        spinner = areaSpinner;
        secondSpinner = subjectSpinner;
        thirdSpinner = classSpinner;
        fifthSpinner = termSpinner;
        fourthSpinner = levelSpinner;

        arrayOfString1 = optionalFirst;
        arrayOfString2 = optionalSecond;

        prefs = prefs0;

        th = withSummary;

        final int i = 1;

        String[] arrayOfString = REPORT_PREVIEW.TERMS;
        String area;
        // String.valueOf turns a null selection into the text "null" rather than failing; ALL in
        // any letter case becomes an empty string.
        area = String.valueOf(spinner.getSelectedItem());
        if ("ALL".equalsIgnoreCase(area)){
            area = "";
        }

        String subject;
        subject = String.valueOf(secondSpinner.getSelectedItem());
        // Likewise, ALL SUBJECTS in any letter case becomes an empty subject.
        if ("ALL SUBJECTS".equalsIgnoreCase(subject)) {
            subject = "";
        }

        String className;
        String term;
        String rank;

        className = String.valueOf(thirdSpinner.getSelectedItem());

        term = String.valueOf(fifthSpinner.getSelectedItem());

        rank = String.valueOf(fourthSpinner.getSelectedItem());

        boolean indexZero; 
        indexZero = false;

        // Level position 0 keeps both optional values empty; at position 2 with optionalFirst
        // holding "X", secondary becomes "X", while a null first element still leaves it empty.
        if (fourthSpinner.getSelectedItemPosition() == 0) {
            indexZero = true;
        }

        String secondary;
        secondary = "";

        // Only element 0 of each array is read, so both arrays need at least one element whenever
        // the level is past position 0.
        if ((!indexZero) && (arrayOfString1[0] != null)) {
            secondary = arrayOfString1[0];
        }

        String tertiary;

        tertiary = "";

        if ((!indexZero) && (arrayOfString2[0] != null)) {
            tertiary = arrayOfString2[0];
        }

        // Reverses the blanking above: an empty subject is saved as ALL SUBJECTS and any other
        // subject as chosen; apply writes in the background.
        prefs.edit().putString("ECD_FILTER_AREA", subject.isEmpty() ? "ALL SUBJECTS" : subject).apply();
        // All filters are fixed here and packed into ReportJob. It is handed to
        // showProtectionChoice together with the message.
        activity.showProtectionChoice("ECD report book(s) will be generated.",
                new ReportJob(activity, area, subject, className, term, rank, secondary, tertiary, th, i));
    }

    public EcdReportClickListener(
            REPORT_PREVIEW activity,
            Spinner areaSpinner,
            Spinner subjectSpinner,
            Spinner classSpinner,
            Spinner termSpinner,
            Spinner levelSpinner,
            String[] optionalFirst,
            String[] optionalSecond,
            SharedPreferences prefs,
            boolean withSummary){
        this.preview = activity;
        this.areaSpinner = areaSpinner;
        this.subjectSpinner = subjectSpinner;
        this.classSpinner = classSpinner;
        this.termSpinner = termSpinner;
        this.levelSpinner = levelSpinner;
        this.optionalFirst = optionalFirst;
        this.optionalSecond = optionalSecond;
        this.prefs0 = prefs;
        this.withSummary = withSummary;
    }

    public final REPORT_PREVIEW preview;
    public final Spinner areaSpinner;

    public final Spinner subjectSpinner;

    public final Spinner classSpinner;

    public final Spinner termSpinner;

    public final Spinner levelSpinner;

    public final String[] optionalFirst;

    public final String[] optionalSecond;

    /** The shared preferences that keep the chosen filter area. */
    public final SharedPreferences prefs0;

    public final boolean withSummary;

}
