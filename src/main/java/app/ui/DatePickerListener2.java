/*
 * Adds a picked date to a shared list as text produced by the given SimpleDateFormat, and refuses
 * a repeat. A new entry runs the first Runnable in onAdded, while a repeat makes REPORT_PREVIEW
 * show a message instead.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;

public final class DatePickerListener2 implements DatePickerDialog.OnDateSetListener {

    public final REPORT_PREVIEW reportPreview;
    public final SimpleDateFormat dateFormat;
    public final List dates;
    /**
     * Only element 0 is run, so the array must hold a non-null Runnable before any new date
     * arrives.
     */
    public final Runnable[] onAdded;
    public final int mode;

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int day) {
        // Mode 0 and every other mode take the same steps, so the mode value does not change the
        // result.
        switch (mode) {
            case 0: {
                Calendar calendar = Calendar.getInstance();
                // DatePicker months are zero-based like Calendar's, so month 0 is January with no
                // adjustment. The time of day stays at the current moment.
                calendar.set(year, month, day);
                String date = dateFormat.format(calendar.getTime());
                // Duplicates are judged on the formatted text, so two picks that format to the
                // same string count as one date.
                if (!dates.contains(date)) {
                    dates.add(date);
                    onAdded[0].run();
                } else {
                    reportPreview.showMessage("That date is already in the list.");
                }
                return;
            }
            default: {
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, month, day);
                String date = dateFormat.format(calendar.getTime());
                if (!dates.contains(date)) {
                    dates.add(date);
                    onAdded[0].run();
                } else {
                    reportPreview.showMessage("That date is already in the list.");
                }
                return;
            }
        }
    }

    public DatePickerListener2(REPORT_PREVIEW reportPreview, SimpleDateFormat dateFormat, List dates, Runnable[] onAdded, int mode) {
        this.mode = mode;

        this.reportPreview = reportPreview;
        this.dateFormat = dateFormat;
        this.dates = dates;
        this.onAdded = onAdded;
    }

}
