/*
 * Reacts to a spinner choice by computing a date range that ends today. It writes both ends as
 * formatted strings into one-element arrays the caller holds and puts them into the FROM and TO
 * labels. Picking position 5 instead shows the two date views and leaves the arrays as they were.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;

/**
 * Fills in the FROM/TO dates for the chosen preset range, or shows the
 * date fields when a custom range is picked.
 */
public class DateRangeSpinnerListener
        implements android.widget.AdapterView.OnItemSelectedListener {
    public final TextView fromView, toView;
    /**
     * One-element arrays that receive the formatted dates at index 0. They are the arrays passed
     * in, so the caller sees each new range.
     */
    public final String[] fromRef;
    public final SimpleDateFormat sdf;
    public final String[] toRef;
    public DateRangeSpinnerListener(REPORT_PREVIEW preview,
                                    TextView fromView, TextView toView,
                                    String[] fromRef,
                                    SimpleDateFormat sdf,
                                    String[] toRef) {
        this.fromView = fromView;
        this.toView   = toView;
        this.fromRef  = fromRef;
        this.sdf      = sdf;
        this.toRef    = toRef;
    }
    @Override public void onItemSelected(AdapterView<?> p, View v, int pos, long id) {
        Calendar from = Calendar.getInstance();
        Calendar to   = Calendar.getInstance();
        boolean custom = false;
        // Both calendars start at now, and only from moves. On the 15th, position 1 gives the 9th
        // (seven days counting today), 2 gives the 2nd, 3 gives the previous month's 25th, and 4
        // gives the 1st. Positions above 5 match no case and keep today, like 0.
        switch (pos) {
            case 0: break;                                   // today
            case 1: from.add(Calendar.DAY_OF_MONTH, -6); break;
            case 2: from.add(Calendar.DAY_OF_MONTH, -13); break;
            case 3: from.add(Calendar.DAY_OF_MONTH, -20); break;
            case 4: from.set(Calendar.DAY_OF_MONTH, 1); break;
            case 5: custom = true; break;
        }
        if (custom) {
            fromView.setVisibility(View.VISIBLE);
            toView.setVisibility(View.VISIBLE);
        } else {
            fromRef[0] = sdf.format(from.getTime());
            toRef[0]   = sdf.format(to.getTime());
            showKeyValue(fromView, "FROM:  ", fromRef[0]);
            showKeyValue(toView,   "TO:  ",   toRef[0]);
            // The labels are filled before they are hidden, so they already hold this range if a
            // later custom choice makes them visible.
            fromView.setVisibility(View.GONE);
            toView.setVisibility(View.GONE);
        }
    }
    @Override public void onNothingSelected(AdapterView<?> p) {}
    private static void showKeyValue(TextView tv, String key, String value) {
        TextAppender.appendAndShow(new StringBuilder(key), value, tv);
    }
}
