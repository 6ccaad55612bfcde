/*
 * Receives a date from a DatePickerDialog and writes it back to one of two screens, chosen by
 * which constructor built the listener. For MARK_REGISTER it stores the date in selectedDate as
 * yyyy-MM-dd, then refreshes the label and reloads the roster. For SelfMarkHomework it writes a dd
 * MMM yyyy label into dueDateField.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import zw.co.gotronicsafrica.bursys.MARK_REGISTER;
import zw.co.gotronicsafrica.bursys.SelfMarkHomework;

/**
 *   kind 0 -> MARK_REGISTER  (uses selectedDate in yyyy-MM-dd)
 *   kind 1 -> SelfMarkHomework (writes label in dd MMM yyyy)
 */
public final class DatePickedListener implements DatePickerDialog.OnDateSetListener {

    /**
     * Set to 0 only by the MARK_REGISTER constructor and 1 only by the SelfMarkHomework one, and
     * target is cast to match.
     */
    public final int kind;
    public final Object target;

    public DatePickedListener(MARK_REGISTER activity) {
        this.kind = 0;
        this.target = activity;
    }

    public DatePickedListener(SelfMarkHomework activity) {
        this.kind = 1;
        this.target = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int y, int m, int d) {
        switch (kind) {
default: {
            SelfMarkHomework self = (SelfMarkHomework) target;
            String[] subjects = SelfMarkHomework.subjects;
            self.getClass();
            Calendar cal = Calendar.getInstance();
            // The month arrives zero-based from the picker, as Calendar.set expects; the time of
            // day stays at the current time.
            cal.set(y, m, d);
            TextView dueDateField = self.dueDateField;
            // Uses the device locale, so the month abbreviation follows the user's language.
            dueDateField.setText(new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(cal.getTime()));
            return;
        }
case 0: {
            MARK_REGISTER reg = (MARK_REGISTER) target;
            int dEFAULT_FLAG = MARK_REGISTER.DEFAULT_FLAG;
            reg.getClass();
            Calendar cal = Calendar.getInstance();
            cal.set(y, m, d);
            // Locale.US keeps the digits ASCII on any device. selectedDate is set before the two
            // calls below, which run after it.
            reg.selectedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(cal.getTime());
            reg.updateDateLabel();
            reg.loadRoster();
            return;
        }

        }
    }
}
