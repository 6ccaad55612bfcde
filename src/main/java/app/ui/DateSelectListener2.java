/*
 * Date-set callback that writes the picked date, formatted with the given SimpleDateFormat, into
 * one slot of a shared list and then runs the first refresh callback. All three branches of
 * onDateSet store and refresh in the same way; they differ only in which TERMS table they read,
 * and that value is not used afterwards.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;

public final class DateSelectListener2 implements DatePickerDialog.OnDateSetListener {
    /**
     * Chooses the branch: 0 and 1 read REPORT_PREVIEW terms, any other value reads
     * REPORT_PREVIEW_HIGH terms.
     */
    public final int kind;
    public final List dates;
    public final int index;
    public final SimpleDateFormat format;
    public final Runnable[] callbacks;

    @Override
    public final void onDateSet(DatePicker dp, int y, int m, int d) {
        switch (kind){
            case 0: {

                String[] TERMS = REPORT_PREVIEW.TERMS;
                Calendar c = Calendar.getInstance();
                // DatePicker months are zero-based just like Calendar's, so they pass straight
                // through; the time of day stays at the current time.
                c.set(y, m, d);
                // index must already exist in the list, because set replaces an entry and throws
                // when the index is out of range.
                dates.set(index, format.format(c.getTime()));
                // callbacks needs at least one element; only the first is run.
                callbacks[0].run();
                break;
            }
            case 1:{
                String[] TERMS = REPORT_PREVIEW.TERMS;
                Calendar c = Calendar.getInstance();
                c.set(y, m, d);
                dates.set(index, format.format(c.getTime()));
                callbacks[0].run();
                break;
            }
            default: {
                String[] TERMS = REPORT_PREVIEW_HIGH.TERMS;
                Calendar c = Calendar.getInstance();
                c.set(y, m, d);
                dates.set(index, format.format(c.getTime()));
                callbacks[0].run();
                break;
            }
        }

    }

    public DateSelectListener2(List dates, int index, SimpleDateFormat format, Runnable[] refresh2, int i) {
        kind = i;
        // Both branches assign the same four fields.
        if(kind != 1){
            this.dates = dates;
            this.index = index;
            this.format = format;
            this.callbacks = refresh2;
        }else {
            this.dates =dates;
            this.index=index;
            this.format=format;
            this.callbacks =refresh2;
        }
    }
}
