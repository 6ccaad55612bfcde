/*
 * Opens a DatePickerDialog for a report date field, starting on the date parsed from dates[0] or
 * on today if that fails. The mode fixed at construction picks which listener receives the pick
 * and which number it is given. Mode 0 gives DatePickListener 1 and any mode other than 0, 1 or 2
 * gives it 8. Mode 1 gives DateSetListener 3 and mode 2 gives it 1. The same dates array, format
 * and view go to that listener, which is how the picked date returns to the field.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;

/**
 * Date field click handler: parses the currently selected date
 * and opens the picker on it.
 */
public final class DateFieldClickListener implements View.OnClickListener {

    /**
     * Values other than 0, 1 and 2 all take the default branch.
     */
    public final int mode;
    public final REPORT_PREVIEW activity;
    public final SimpleDateFormat dateFormat;
    /**
     * Only element 0 is read here; the whole array is handed on to the chosen listener.
     */
    public final String[] dates;
    public final TextView dateView;

    public DateFieldClickListener(REPORT_PREVIEW activity, SimpleDateFormat dateFormat,
                                  String[] dates, TextView dateView,
                                  int mode) {
        this.mode = mode;
        this.activity = activity;
        this.dateFormat = dateFormat;
        this.dates = dates;
        this.dateView = dateView;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
default: {
            REPORT_PREVIEW preview = activity;
            SimpleDateFormat dateFormat = this.dateFormat;
            String[] dates = this.dates;
            TextView dateView = this.dateView;
            String[] terms = REPORT_PREVIEW.TERMS;
            preview.getClass();
            // The calendar starts at the current moment and keeps that value if parsing below
            // fails.
            Calendar cal = Calendar.getInstance();
            // Any failure is swallowed so the picker still opens on today: a null or badly
            // formatted string, or a zero-length array, whose index error is also caught.
            try { cal.setTime(dateFormat.parse(dates[0])); } catch (Exception ignored) {}
// Calendar.MONTH is zero-based, like DatePickerDialog's month argument, so a parsed March gives 2
// and the dialog shows March without adjustment. This default branch passes 8 to DatePickListener.
new DatePickerDialog(preview, new DatePickListener(dates, dateFormat, dateView, 8), cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show();

            return;
        }
case 2: {
            REPORT_PREVIEW preview = activity;
            SimpleDateFormat dateFormat = this.dateFormat;
            String[] dates = this.dates;
            TextView dateView = this.dateView;
            String[] terms = REPORT_PREVIEW.TERMS;
            preview.getClass();
            Calendar cal = Calendar.getInstance();
            try { cal.setTime(dateFormat.parse(dates[0])); } catch (Exception ignored) {}
// Mode 2 uses DateSetListener with 1.
new DatePickerDialog(preview, new DateSetListener(dates, dateFormat, dateView, 1), cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show();

            return;
        }
case 0: {
            REPORT_PREVIEW preview = activity;
            SimpleDateFormat dateFormat = this.dateFormat;
            String[] dates = this.dates;
            TextView dateView = this.dateView;
            String[] terms = REPORT_PREVIEW.TERMS;
            preview.getClass();
            Calendar cal = Calendar.getInstance();
            try { cal.setTime(dateFormat.parse(dates[0])); } catch (Exception ignored) {}
// Mode 0 uses DatePickListener with 1.
new DatePickerDialog(preview, new DatePickListener(dates, dateFormat, dateView, 1), cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show();

            return;
        }
case 1: {
            REPORT_PREVIEW preview = activity;
            SimpleDateFormat dateFormat = this.dateFormat;
            String[] dates = this.dates;
            TextView dateView = this.dateView;
            String[] terms = REPORT_PREVIEW.TERMS;
            preview.getClass();
            Calendar cal = Calendar.getInstance();
            try { cal.setTime(dateFormat.parse(dates[0])); } catch (Exception ignored) {}
// Mode 1 uses DateSetListener with 3.
new DatePickerDialog(preview, new DateSetListener(dates, dateFormat, dateView, 3), cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show();

            return;
        }

        }
    }
}
