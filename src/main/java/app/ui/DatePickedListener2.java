/*
 * Date-set callback that formats the picked day and hands it back through a one-element array
 * shared with the caller.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;

import java.util.Locale;

// Stores the picked date as yyyy-MM-dd in the holder and shows it in the field.
public final class DatePickedListener2 implements DatePickerDialog.OnDateSetListener {

    /**
     * Only index 0 is written, so the array must have at least one element.
     */
    public final String[] dateHolder;
    public final EditText dateField;

    public DatePickedListener2(String[] dateHolder, EditText dateField) {
        this.dateHolder = dateHolder;
        this.dateField = dateField;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        String[] dh = dateHolder;
        EditText df = dateField;
        java.util.Calendar cal = java.util.Calendar.getInstance();
        // month arrives zero-based, as Calendar expects, so month 0 and day 5 format as -01-05;
        // Locale.US keeps the digits ASCII.
        cal.set(year, month, dayOfMonth);
        dh[0] = new java.text.SimpleDateFormat("yyyy-MM-dd", Locale.US).format(cal.getTime());
        df.setText(dh[0]);
    }
}
