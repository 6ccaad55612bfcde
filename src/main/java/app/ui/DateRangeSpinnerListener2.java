/*
 * Turns the period chosen in a spinner into a FROM and TO date pair. Positions 0 to 4 are preset
 * ranges that end today. Each preset's dates are formatted into slot 0 of the caller's arrays and
 * written to the two labels, and those labels are then hidden. Position 5 instead makes the labels
 * visible for a custom range and leaves the arrays unchanged.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;

/**
 * Fills the FROM/TO range for the chosen period, or shows the custom-range views.
 */
public class DateRangeSpinnerListener2 implements AdapterView.OnItemSelectedListener {

    public final TextView fromView;
    public final TextView toView;
    /**
     * One-element arrays that act as output slots. The caller keeps its own reference to them and
     * reads index 0 after a selection.
     */
    public final String[] fromValues;
    public final SimpleDateFormat dateFormat;
    public final String[] toValues;

    public DateRangeSpinnerListener2(REPORT_PREVIEW_HIGH activity,
                              TextView fromView, TextView toView,
                              String[] fromValues, SimpleDateFormat dateFormat,
                              String[] toValues) {
        this.fromView = fromView;
        this.toView = toView;
        this.fromValues = fromValues;
        this.dateFormat = dateFormat;
        this.toValues = toValues;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Calendar toCal = Calendar.getInstance();
        Calendar fromCal = Calendar.getInstance();

        int showCustom = 0;
        switch (position) {
            case 0:
                // Both names then refer to one Calendar object, so the range is today to today.
                fromCal = toCal;
                break;
            case 1:
                // Going back 6 days gives a 7-day span that includes today. Add rolls across month
                // ends, so 3 March minus 6 days is 25 February in a non-leap year. The cases for
                // -13 and -20 give 14 and 21 days the same way.
                fromCal.add(Calendar.DAY_OF_MONTH, -6);
                break;
            case 2:
                fromCal.add(Calendar.DAY_OF_MONTH, -13);
                break;
            case 3:
                fromCal.add(Calendar.DAY_OF_MONTH, -20);
                break;
            case 4:
                // The range runs from the first day of the current month to today.
                fromCal.set(Calendar.DAY_OF_MONTH, 1);
                break;
            case 5:
                // This case computes no dates, so the arrays keep whatever the previous selection
                // stored.
                showCustom = 1;
                break;
            default:
                break;
        }

        if (showCustom != 0) {
            fromView.setVisibility(View.VISIBLE);
            toView.setVisibility(View.VISIBLE);
        } else {
            fromValues[0] = dateFormat.format(fromCal.getTime());
            toValues[0] = dateFormat.format(toCal.getTime());

            TextAppender.appendAndShow(
                    new StringBuilder("FROM:  "),
                    fromValues[0], fromView);

            TextAppender.appendAndShow(
                    new StringBuilder("TO:  "),
                    toValues[0], toView);

            fromView.setVisibility(View.GONE);
            toView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
