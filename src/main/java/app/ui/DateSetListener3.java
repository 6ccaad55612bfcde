/*
 * Turns a date picked in a DatePickerDialog into display text in the homework's due date field.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import zw.co.gotronicsafrica.bursys.CameraHomework;

/** Writes the picked date, formatted as "dd MMM yyyy", into the due date field. */
public final class DateSetListener3 implements DatePickerDialog.OnDateSetListener {
    public final CameraHomework homework;

    public DateSetListener3(CameraHomework homework) {
        this.homework = homework;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // DatePicker's month is zero-based like Calendar's, so it is passed as is. The time of day
        // stays at the current time, which the pattern drops. Month abbreviations follow the
        // device locale.
        Calendar c = Calendar.getInstance();
        c.set(year, month, day);
        homework.dueDateField.setText(new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(c.getTime()));
    }
}
