/*
 * Opens a date picker seeded from a date held by the host screen, then hands the picked date to a
 * listener chosen by mode. The constructors fix the mode and what the two Object fields hold. For
 * modes 0 to 2 they hold a one-element String[] with a formatted date and the TextView to update.
 * For mode 3 they hold a list of formatted dates and a Runnable array. Parse failures are
 * swallowed, so the picker then starts on today.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;

public final class DatePickerClickListener3 implements View.OnClickListener {

    /**
     * Selects the branch in onClick; the casts of values and extra there only hold when the mode
     * matches what the constructor stored.
     */
    public final int mode;
    public final REPORT_PREVIEW_HIGH activity;
    public final SimpleDateFormat dateFormat;
    public final Object values;
    public final Object extra;

    // mode 0: the stored date is only parsed when it is not empty
    public DatePickerClickListener3(REPORT_PREVIEW_HIGH activity, String[] termKey, SimpleDateFormat fmt, TextView btn) {
        this.mode = 0; this.activity = activity; this.values = termKey; this.dateFormat = fmt; this.extra = btn;
    }

    // mode given by the caller: date stored as String[]
    public DatePickerClickListener3(REPORT_PREVIEW_HIGH activity, SimpleDateFormat fmt, String[] termField, TextView btn, int mode) {
        this.mode = mode; this.activity = activity; this.dateFormat = fmt; this.values = termField; this.extra = btn;
    }

    // mode 3: picks a date after the last one in the list
    public DatePickerClickListener3(REPORT_PREVIEW_HIGH activity, SimpleDateFormat fmt, List<String> dates, Runnable[] runnables) {
        this.mode = 3; this.activity = activity; this.dateFormat = fmt; this.values = dates; this.extra = runnables;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {

            case 0:
                String tk = ((String[]) values)[0];
                Calendar calendar = Calendar.getInstance();
                // An empty stored string skips parsing, so the picker opens on today's date
                // without going through the exception path.
                if (!tk.isEmpty()) {
                    try { calendar.setTime(dateFormat.parse(tk)); } catch (Exception e) { /* ignore */ }
                }
                // Calendar months are zero-based, the same convention DatePickerDialog expects, so
                // the fields pass straight through.
                new DatePickerDialog(activity, new DateSetListener((String[]) values, dateFormat, (TextView) extra, 5),
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                return;

            case 1:
                String sd = ((String[]) values)[0];
                Calendar calendar2 = Calendar.getInstance();
                try { calendar2.setTime(dateFormat.parse(sd)); } catch (Exception e) { /* ignore */ }
                new DatePickerDialog(activity, new DateSetListener((String[]) values, dateFormat, (TextView) extra, 6),
                        calendar2.get(Calendar.YEAR), calendar2.get(Calendar.MONTH), calendar2.get(Calendar.DAY_OF_MONTH)).show();
                return;

            case 2:
                String ed = ((String[]) values)[0];
                Calendar calendar3 = Calendar.getInstance();
                try { calendar3.setTime(dateFormat.parse(ed)); } catch (Exception e) { /* ignore */ }
                new DatePickerDialog(activity, new DatePickListener((String[]) values, dateFormat, (TextView) extra, 11),
                        calendar3.get(Calendar.YEAR), calendar3.get(Calendar.MONTH), calendar3.get(Calendar.DAY_OF_MONTH)).show();
                return;

            default: // mode 3
                List<String> dateList = (List<String>) values;
                Calendar calendar4 = Calendar.getInstance();
                // An empty list makes get(-1) throw; the catch leaves the calendar on today, so
                // the picker then offers tomorrow.
                try { calendar4.setTime(dateFormat.parse(dateList.get(dateList.size() - 1))); } catch (Exception e) { /* ignore */ }
                // Adding one day rolls over month and year ends, so a last date at the end of a
                // month starts the picker on the 1st of the next month.
                calendar4.add(Calendar.DAY_OF_MONTH, 1);
                new DatePickerDialog(activity, new DateSelectListener(activity, dateFormat, dateList, (Runnable[]) extra),
                        calendar4.get(Calendar.YEAR), calendar4.get(Calendar.MONTH), calendar4.get(Calendar.DAY_OF_MONTH)).show();
                return;
        }
    }
}
