/*
 * Handles a date picked in a date picker. It formats the date with the given formatter and, if
 * that text is not yet in the caller's list, appends it and runs the first callback. Otherwise it
 * shows a toast on the preview screen. The list and callbacks array are shared references, so the
 * caller sees any added entry.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;

public final class DateSelectListener implements DatePickerDialog.OnDateSetListener {
    public final REPORT_PREVIEW_HIGH preview;
    public final SimpleDateFormat formatter;
    public final List dates;
    public final Runnable[] callbacks;

    public DateSelectListener(REPORT_PREVIEW_HIGH preview, SimpleDateFormat formatter, List dates, Runnable[] callbacks) {
        this.preview = preview;
        this.formatter = formatter;
        this.dates = dates;
        this.callbacks = callbacks;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        REPORT_PREVIEW_HIGH preview = this.preview;
        SimpleDateFormat formatter = this.formatter;
        List dates = this.dates;
        Runnable[] callbacks = this.callbacks;
        String[] terms = REPORT_PREVIEW_HIGH.TERMS;
        preview.getClass();
        Calendar calendar = Calendar.getInstance();
        // Calendar.getInstance starts at the current moment, and set replaces only the year,
        // zero-based month and day. Duplicates are therefore judged on the formatted text: two
        // picks match only if the formatter renders them the same. The callbacks array must hold
        // at least one element.
        calendar.set(year, month, dayOfMonth);
        String formatted = formatter.format(calendar.getTime());
        if (!dates.contains(formatted)) {
            dates.add(formatted);
            callbacks[0].run();
            return;
        }
        preview.showToast("That date is already in the list.");
    }
}
