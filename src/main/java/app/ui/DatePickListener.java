/*
 * Date dialog callback that formats the picked day with the caller's SimpleDateFormat, leaves the
 * text in a one-slot array the caller also holds, and echoes it on a label. The array is how the
 * result travels back; TeacherCodeVerifyListener, for one, compares from and to arrays of this
 * shape at click time. Mode only picks the prefix: 1, 5, 7 and any value outside 0 to 10 give
 * FROM, 3 gives DATE, and 0, 2, 4, 6, 8, 9 and 10 give TO.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import zw.co.gotronicsafrica.bursys.MARK_REGISTER;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;

// Writes the picked date into dates[0] and shows it on the label with a FROM/TO/DATE prefix chosen by mode.
public final class DatePickListener implements DatePickerDialog.OnDateSetListener {
    /**
     * Fixed at construction; it changes the label prefix only, never how the date is stored.
     */
    public final int mode;
    /**
     * Must have at least one element; only slot 0 is written, and each pick overwrites it.
     */
    public final String[] dates;
    /**
     * Its pattern alone decides the stored text, so any caller comparing that text depends on it
     * too.
     */
    public final SimpleDateFormat format;
    /**
     * Shows the prefixed date; it is set after the array, so within a pick both hold the same
     * text.
     */
    public final TextView label;

    @Override
    public final void onDateSet(DatePicker picker, int year, int month, int day) {
        String[] selected;
        SimpleDateFormat dateFormat;
        TextView target;
        Calendar calendar;
        // All twelve branches repeat the same steps, build a Calendar, store the formatted text,
        // set the label, and differ only in the prefix literal.
        switch(this.mode) {
            case 0: {
                selected = this.dates;
                dateFormat = this.format;
                target = this.label;
                int registerFlag = MARK_REGISTER.DEFAULT_FLAG;
                // getInstance starts from the current moment, and set(year, month, day) replaces
                // only the date fields, so hour, minute and second stay at the current time; a
                // pattern with time fields would show them.
                calendar = Calendar.getInstance();
                // DatePicker months are zero-based, as Calendar's are, so month 0 is January and
                // no adjustment is needed.
                calendar.set(year, month, day);
                // Formatting happens once and the result is shared: the caller's array and the
                // label get the same string.
                selected[0] = dateFormat.format(calendar.getTime());
                // Reads back the slot just written; the prefix is followed by two spaces, the same
                // spacing every branch uses.
                target.setText("TO:  " + this.dates[0]);
                return;
            }
            case 1: {
                selected = this.dates;
                dateFormat = this.format;
                target = this.label;
                String[] terms = REPORT_PREVIEW.TERMS;
                calendar = Calendar.getInstance();
                calendar.set(year, month, day);
                selected[0] = dateFormat.format(calendar.getTime());
                // Mode 1 is one of the three in-range FROM modes, alongside 5 and 7.
                target.setText("FROM:  " + this.dates[0]);
                return;
            }
            case 2: {
                selected = this.dates;
                dateFormat = this.format;
                target = this.label;
                String[] terms = REPORT_PREVIEW.TERMS;
                calendar = Calendar.getInstance();
                calendar.set(year, month, day);
                selected[0] = dateFormat.format(calendar.getTime());
                target.setText("TO:  " + this.dates[0]);
                return;
            }
            case 3: {
                selected = this.dates;
                dateFormat = this.format;
                target = this.label;
                String[] terms = REPORT_PREVIEW.TERMS;
                calendar = Calendar.getInstance();
                calendar.set(year, month, day);
                selected[0] = dateFormat.format(calendar.getTime());
                // Mode 3 is the only one with the DATE prefix.
                target.setText("DATE:  " + this.dates[0]);
                return;
            }
            case 4: {
                selected = this.dates;
                dateFormat = this.format;
                target = this.label;
                String[] terms = REPORT_PREVIEW.TERMS;
                calendar = Calendar.getInstance();
                calendar.set(year, month, day);
                selected[0] = dateFormat.format(calendar.getTime());
                target.setText("TO:  " + this.dates[0]);
                return;
            }
            case 5: {
                selected = this.dates;
                dateFormat = this.format;
                target = this.label;
                String[] terms = REPORT_PREVIEW.TERMS;
                calendar = Calendar.getInstance();
                calendar.set(year, month, day);
                selected[0] = dateFormat.format(calendar.getTime());
                target.setText("FROM:  " + this.dates[0]);
                return;
            }
            case 6: {
                selected = this.dates;
                dateFormat = this.format;
                target = this.label;
                String[] terms = REPORT_PREVIEW.TERMS;
                calendar = Calendar.getInstance();
                calendar.set(year, month, day);
                selected[0] = dateFormat.format(calendar.getTime());
                target.setText("TO:  " + this.dates[0]);
                return;
            }
            case 7: {
                selected = this.dates;
                dateFormat = this.format;
                target = this.label;
                String[] terms = REPORT_PREVIEW.TERMS;
                calendar = Calendar.getInstance();
                calendar.set(year, month, day);
                selected[0] = dateFormat.format(calendar.getTime());
                target.setText("FROM:  " + this.dates[0]);
                return;
            }
            case 8: {
                selected = this.dates;
                dateFormat = this.format;
                target = this.label;
                String[] terms = REPORT_PREVIEW.TERMS;
                calendar = Calendar.getInstance();
                calendar.set(year, month, day);
                selected[0] = dateFormat.format(calendar.getTime());
                target.setText("TO:  " + this.dates[0]);
                return;
            }
            case 9: {
                selected = this.dates;
                dateFormat = this.format;
                target = this.label;
                String[] terms = REPORT_PREVIEW_HIGH.TERMS;
                calendar = Calendar.getInstance();
                calendar.set(year, month, day);
                selected[0] = dateFormat.format(calendar.getTime());
                // Modes 9 and 10 both give TO, so listeners built with either behave identically.
                target.setText("TO:  " + this.dates[0]);
                return;
            }
            case 10: {
                selected = this.dates;
                dateFormat = this.format;
                target = this.label;
                String[] terms = REPORT_PREVIEW_HIGH.TERMS;
                calendar = Calendar.getInstance();
                calendar.set(year, month, day);
                selected[0] = dateFormat.format(calendar.getTime());
                target.setText("TO:  " + this.dates[0]);
                return;
            }
            // Catches 11 and also negative or larger values, all labelled FROM.
            default: {
                selected = this.dates;
                dateFormat = this.format;
                target = this.label;
                String[] terms = REPORT_PREVIEW_HIGH.TERMS;
                calendar = Calendar.getInstance();
                calendar.set(year, month, day);
                selected[0] = dateFormat.format(calendar.getTime());
                target.setText("FROM:  " + this.dates[0]);
            }
        }
    }

    /**
     * Stores the array, format and label by reference with no checks; a null surfaces only when a
     * date is picked.
     */
    public DatePickListener(final String[] dates, final SimpleDateFormat format, final TextView label, final int mode) {
        this.mode = mode;
        // Every branch assigns the same fields, and the default branch ensures the final fields
        // are set on every path, as Java requires, so any mode builds a working listener.
        switch(mode) {
            case 1:
                this.dates = dates;
                this.format = format;
                this.label = label;
                break;
            case 2:
                this.dates = dates;
                this.format = format;
                this.label = label;
                break;
            case 3:
                this.dates = dates;
                this.format = format;
                this.label = label;
                break;
            case 4:
                this.dates = dates;
                this.format = format;
                this.label = label;
                break;
            case 5:
                this.dates = dates;
                this.format = format;
                this.label = label;
                break;
            case 6:
                this.dates = dates;
                this.format = format;
                this.label = label;
                break;
            case 7:
                this.dates = dates;
                this.format = format;
                this.label = label;
                break;
            case 8:
                this.dates = dates;
                this.format = format;
                this.label = label;
                break;
            case 9:
                this.dates = dates;
                this.format = format;
                this.label = label;
                break;
            case 10:
                this.dates = dates;
                this.format = format;
                this.label = label;
                break;
            case 11:
                this.dates = dates;
                this.format = format;
                this.label = label;
                break;
            default:
                this.dates = dates;
                this.format = format;
                this.label = label;
        }

    }
}
