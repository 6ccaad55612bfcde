/*
 * Opens a date picker for one of several date fields on the report preview screen. The mode chosen
 * at construction selects the code the pick is reported to DatePickListener with, and whether the
 * picker starts on the date held in dates[0] or on today. The dates array, format and target
 * TextView are passed through to that DatePickListener unchanged, so it works on the same array
 * instance held here.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;

public final class DatePickerClickListener2 implements View.OnClickListener {

    // Chooses which date field of the report preview is being picked
    public final int mode;
    public final REPORT_PREVIEW preview;
    public final SimpleDateFormat format;
    /**
     * Its first element seeds the picker. The array is handed to DatePickListener by reference,
     * not copied.
     */
    public final String[] dates;
    public final TextView view;

    @Override
    public final void onClick(View v) {
        // Modes map to pick codes as 0→5, 1→4, 2→3 and any other value→7. Only mode 2 ignores
        // dates[0] and always opens on today.
        switch (mode) {
            case 0: {
                REPORT_PREVIEW preview = this.preview;
                SimpleDateFormat format = this.format;
                String[] dates = this.dates;
                TextView view = this.view;
                String[] terms = REPORT_PREVIEW.TERMS;
                // Calling getClass on preview throws NullPointerException here if preview is null,
                // before any dialog is built.
                preview.getClass();
                Calendar calendar = Calendar.getInstance();
                try {
                    // An empty or unparseable dates[0] makes parse throw. The exception is
                    // swallowed and the calendar keeps the current date.
                    calendar.setTime(format.parse(dates[0]));
                } catch (Exception e) {
                }
                // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. MONTH is
                // zero-based, which is what DatePickerDialog expects, so 15 March opens as (year,
                // 2, 15).
                DatePickerDialog dialog = new DatePickerDialog(preview,
                        new DatePickListener(dates, format, view, 5),
                        calendar.get(1),
                        calendar.get(2),
                        calendar.get(5));
                dialog.show();
                return;
            }
            case 1: {
                REPORT_PREVIEW preview = this.preview;
                String[] dates = this.dates;
                SimpleDateFormat format = this.format;
                TextView view = this.view;
                String[] terms = REPORT_PREVIEW.TERMS;
                preview.getClass();
                Calendar calendar = Calendar.getInstance();
                // Here an empty string skips parsing and opens on today. dates[0] must not be
                // null, because isEmpty is called outside the try.
                if (!dates[0].isEmpty()) {
                    try {
                        calendar.setTime(format.parse(dates[0]));
                    } catch (Exception e) {
                    }
                }
                DatePickerDialog dialog = new DatePickerDialog(preview,
                        new DatePickListener(dates, format, view, 4),
                        calendar.get(1),
                        calendar.get(2),
                        calendar.get(5));
                dialog.show();
                return;
            }
            case 2: {
                REPORT_PREVIEW preview = this.preview;
                String[] dates = this.dates;
                SimpleDateFormat format = this.format;
                TextView view = this.view;
                String[] terms = REPORT_PREVIEW.TERMS;
                preview.getClass();
                Calendar calendar = Calendar.getInstance();
                DatePickerDialog dialog = new DatePickerDialog(preview,
                        new DatePickListener(dates, format, view, 3),
                        calendar.get(1),
                        calendar.get(2),
                        calendar.get(5));
                dialog.show();
                return;
            }
            default: {
                REPORT_PREVIEW preview = this.preview;
                SimpleDateFormat format = this.format;
                String[] dates = this.dates;
                TextView view = this.view;
                String[] terms = REPORT_PREVIEW.TERMS;
                preview.getClass();
                Calendar calendar = Calendar.getInstance();
                try {
                    calendar.setTime(format.parse(dates[0]));
                } catch (Exception e) {
                }
                DatePickerDialog dialog = new DatePickerDialog(preview,
                        new DatePickListener(dates, format, view, 7),
                        calendar.get(1),
                        calendar.get(2),
                        calendar.get(5));
                dialog.show();
            }
        }
    }

    public DatePickerClickListener2(REPORT_PREVIEW preview,
            SimpleDateFormat format,
            String[] dates,
            TextView view, int mode) {
        this.mode = mode;
        this.preview = preview;
        this.format = format;
        this.dates = dates;
        this.view = view;
    }

    /**
     * Sets the same fields as the other constructor; only the order of the dates and format
     * parameters differs.
     */
    public DatePickerClickListener2(REPORT_PREVIEW preview,
            String[] dates,
            SimpleDateFormat format,
            TextView view, int mode) {
        this.mode = mode;
        this.preview = preview;
        this.dates = dates;
        this.format = format;
        this.view = view;
    }
}
