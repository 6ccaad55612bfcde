/*
 * Formats the date picked in a date dialog as year-month-day text, keeps it in the first slot of a
 * shared array and shows it in a text field.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class DateSetListener2 implements DatePickerDialog.OnDateSetListener {
    public final String[] dateHolder;
    public final EditText dateField;

    public DateSetListener2(String[] dateHolder, EditText dateField) {
        this.dateHolder = dateHolder;
        this.dateField = dateField;
    }

    @Override
    public final void onDateSet(DatePicker dp, int y, int m, int d) {
        Calendar c = Calendar.getInstance();
        // The picker's month is zero-based, as Calendar.set expects, so m = 0 comes out as "01" in
        // the text.
        c.set(y, m, d);
        dateHolder[0] = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
        dateField.setText(dateHolder[0]);
    }
}
