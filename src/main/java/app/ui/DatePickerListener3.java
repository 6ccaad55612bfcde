/*
 * Opens a date picker set to the day after the last date in the shared list. If the list is empty
 * or its last entry cannot be parsed, it opens on tomorrow instead. The chosen date goes to
 * DatePickerListener2, which gets the same activity, format, list and callback array, plus a mode
 * derived from this listener's id.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;

public final class DatePickerListener3 implements View.OnClickListener {
    public final REPORT_PREVIEW activity;
    public final SimpleDateFormat dateFormat;
    public final List<String> pickupDates;
    /**
     * The array object itself is passed on to the next listener, so both see the same slots.
     */
    public final Runnable[] onChangeCallback;
    public final int datePickerId;
    public DatePickerListener3(REPORT_PREVIEW activity, SimpleDateFormat dateFormat, List<String> pickupDates, Runnable[] onChangeCallback, int value) {
        this.activity = activity;
        this.dateFormat = dateFormat;
        this.pickupDates = pickupDates;
        this.onChangeCallback = onChangeCallback;
        this.datePickerId = value;
    }
    @Override public void onClick(View v) {
        final REPORT_PREVIEW activity2 = activity;
        final SimpleDateFormat dateFormat2 = dateFormat;
        final List<String> pickupDates2 = pickupDates;
        final Runnable[] onChangeCallback2 = onChangeCallback;

        Calendar cal = Calendar.getInstance();
        try {
            // On an empty list, get(-1) throws, and a bad entry makes parse throw; both are
            // caught, and cal keeps the current time.
            Date last = dateFormat2.parse(pickupDates2.get(pickupDates2.size() - 1));
            cal.setTime(last);
        } catch (Exception ignored) {}
        // Calendar.add carries over into month and year, e.g. a last date of 31 December opens the
        // picker on 1 January of the next year.
        cal.add(Calendar.DAY_OF_MONTH, 1);

        // picker 0 hands mode 1 to its date callback, any other picker mode 0
        new DatePickerDialog(activity2, new DatePickerListener2(activity2, dateFormat2, pickupDates2, onChangeCallback2, datePickerId == 0 ? 1 : 0), cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH)).show(); }
}
