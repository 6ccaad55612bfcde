/*
 * Receives the date chosen in a DatePickerDialog, formats it with the supplied format, stores it
 * in element 0 of the shared array and shows it on the label. The mode only picks the label
 * prefix: modes 0, 1, 2, 5, 6 and 7 write "FROM:  ", while 3, 4 and any other value write "TO:  ".
 * The constructor stores the same three fields whatever the mode, so the mode is the only
 * difference between instances.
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

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
	public final int mode;
	/**
	 * The caller's array, not a copy, so whoever built this listener sees the new value in element
	 * 0 at once.
	 */
	public final String[] dates;
	public final SimpleDateFormat format;
	public final TextView label;

	@Override
	public final void onDateSet(DatePicker ui, int y, int m, int d) {
		switch (mode) {
			case 0: {
				String[] dates = this.dates;
				SimpleDateFormat format = this.format;
				TextView label = this.label;
						int DEFAULT_FLAG = MARK_REGISTER.DEFAULT_FLAG;

						Calendar c = Calendar.getInstance();
						// DatePicker months start at 0, as Calendar's do, so m passes through
						// unchanged (0 is January). Hours and minutes stay at the current time and
						// show only if the format includes them.
						c.set(y, m, d);
						// The formatted string replaces element 0 before the label is set, so the
						// array and the label always match.
						dates[0] = format.format(c.getTime());
						label.setText("FROM:  " + dates[0]);
					
				return;
			}
			case 1: {
				String[] dates = this.dates;
				SimpleDateFormat format = this.format;
				TextView label = this.label;
				String[] terms = REPORT_PREVIEW.TERMS;
						Calendar c = Calendar.getInstance();
						c.set(y, m, d);
						dates[0] = format.format(c.getTime());
						label.setText("FROM:  " + dates[0]);
					
				return;
			}
			case 2: {
				String[] dates = this.dates;
				SimpleDateFormat format = this.format;
				TextView label = this.label;
				String[] terms = REPORT_PREVIEW.TERMS;
						Calendar c = Calendar.getInstance();
						c.set(y, m, d);
						dates[0] = format.format(c.getTime());
						label.setText("FROM:  " + dates[0]);
					
				return;
			}
			case 3: {
				String[] dates = this.dates;
				SimpleDateFormat format = this.format;
				TextView label = this.label;
				String[] terms = REPORT_PREVIEW.TERMS;
						Calendar c = Calendar.getInstance();
						c.set(y, m, d);
						dates[0] = format.format(c.getTime());
						label.setText("TO:  " + dates[0]);
					
				return;
			}
			case 4: {
				String[] dates = this.dates;
				SimpleDateFormat format = this.format;
				TextView label = this.label;
				String[] terms = REPORT_PREVIEW_HIGH.TERMS;
						Calendar c = Calendar.getInstance();
						c.set(y, m, d);
						dates[0] = format.format(c.getTime());
						label.setText("TO:  " + dates[0]);
					
				return;
			}
			case 5: {
				String[] dates = this.dates;
				SimpleDateFormat format = this.format;
				TextView label = this.label;
				String[] terms = REPORT_PREVIEW_HIGH.TERMS;
						Calendar c = Calendar.getInstance();
						c.set(y, m, d);
						dates[0] = format.format(c.getTime());
						label.setText("FROM:  " + dates[0]);
					
				return;
			}
			case 6: {
				String[] dates = this.dates;
				SimpleDateFormat format = this.format;
				TextView label = this.label;
				String[] terms = REPORT_PREVIEW_HIGH.TERMS;
						Calendar c = Calendar.getInstance();
						c.set(y, m, d);
						dates[0] = format.format(c.getTime());
						label.setText("FROM:  " + dates[0]);
					
				return;
			}
			case 7: {
				String[] dates = this.dates;
				SimpleDateFormat format = this.format;
				TextView label = this.label;
				String[] terms = REPORT_PREVIEW_HIGH.TERMS;
						Calendar c = Calendar.getInstance();
						c.set(y, m, d);
						dates[0] = format.format(c.getTime());
						label.setText("FROM:  " + dates[0]);
					
				return;
			}
			default: {
				String[] dates = this.dates;
				SimpleDateFormat format = this.format;
				TextView label = this.label;
				String[] terms = REPORT_PREVIEW_HIGH.TERMS;
						Calendar c = Calendar.getInstance();
						c.set(y, m, d);
						dates[0] = format.format(c.getTime());
						label.setText("TO:  " + dates[0]);
					
			}
		}
	}

	/**
	 * Every branch assigns the same three final fields, so each mode value gives a fully built
	 * listener.
	 */
	public DateSetListener(String[] dates, SimpleDateFormat format, TextView label, int mode) {
		this.mode = mode;
		switch (mode) {
 case 1:
				this.dates = dates;
this.format = format;
this.label = label;
return;
 case 2:
				this.dates = dates;
this.format = format;
this.label = label;
return;
 case 3:
				this.dates = dates;
this.format = format;
this.label = label;
return;
 case 4:
				this.dates = dates;
this.format = format;
this.label = label;
return;
 case 5:
				this.dates = dates;
this.format = format;
this.label = label;
return;
 case 6:
				this.dates = dates;
this.format = format;
this.label = label;
return;
 case 7:
				this.dates = dates;
this.format = format;
this.label = label;
return;
 case 8:
				this.dates = dates;
this.format = format;
this.label = label;
return;
 default:
				this.dates = dates;
this.format = format;
this.label = label;
					
		}
	}
}
