/*
 * Opens a DatePickerDialog on click, seeded from the first entry of a shared date array. The
 * picked date goes to a DatePickListener that gets the same array, format and TextView. The seed
 * is dateValues[0] when it parses with the given format, and today's date otherwise. Mode 1, set
 * by the four-argument constructor, skips parsing an empty string; the other modes try to parse
 * unconditionally.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;

public final class DatePickerListener4 implements View.OnClickListener {
    public final int mode;

    public final REPORT_PREVIEW preview;
    public final SimpleDateFormat dateFormat;
    public final String[] dateValues;
    public final TextView dateView;

    /**
     * The caller supplies the mode; the argument order here differs from the four-argument
     * constructor.
     */
    public DatePickerListener4(REPORT_PREVIEW preview, SimpleDateFormat sdfLocal, String[] dateValues, TextView tvLocal, int i) {
        mode = i;
        this.preview = preview;
        dateFormat = sdfLocal;
        this.dateValues = dateValues;
        dateView = tvLocal;
    }

    /**
     * Fixes mode 1, the variant that checks for an empty stored date before parsing.
     */
    public DatePickerListener4(REPORT_PREVIEW preview, String[] dateValues, SimpleDateFormat dateFormat, TextView textView) {
        mode = 1;
        this.preview = preview;
        this.dateValues = dateValues;
        this.dateFormat = dateFormat;
        dateView = textView;
    }

    @Override
    public final void onClick(View view) {
        // Modes 0 and 1 use DatePickListener with code 2, and any other
        // mode uses DatePickListener with code 6.
        switch (mode) {
            case 0:
                REPORT_PREVIEW _this = preview;
                SimpleDateFormat sdfLocal = dateFormat;
                String[] dateValues = this.dateValues;
                TextView tvLocal = dateView;

                String[] ADAPTER_ITEMS = REPORT_PREVIEW.TERMS;
                _this.getClass();
                // Starts at the current date and time, which stays the seed if parsing fails.
                Calendar pLocal = Calendar.getInstance();
                try {
                    // Any parse failure, including an empty entry, is swallowed and leaves the
                    // calendar at now.
                    pLocal.setTime(sdfLocal.parse(dateValues[0]));
                } catch (Exception exception) {}
                (new DatePickerDialog(_this, new DatePickListener(dateValues, sdfLocal, tvLocal, 2), pLocal.get(1), pLocal.get(2), pLocal.get(5))).show();
                return;
            case 1:
                REPORT_PREVIEW _this1 = preview;
                String[] dateValues1 = this.dateValues;
                SimpleDateFormat sdfLocal1 = dateFormat;
                TextView tvLocal1 = dateView;

                String[] ADAPTER_ITEMS1 = REPORT_PREVIEW.TERMS;

                _this1.getClass();
                Calendar pLocal1 = Calendar.getInstance();
                // isEmpty runs outside the try, so in this mode dateValues[0] must not be null; an
                // empty entry simply keeps today as the seed.
                if (!dateValues1[0].isEmpty()) {
                    try {
                        pLocal1.setTime(sdfLocal1.parse(dateValues1[0]));
                    } catch (Exception ex) {}

                }
                (new DatePickerDialog(_this1, new DatePickListener(dateValues1, sdfLocal1, tvLocal1, 2), pLocal1.get(1), pLocal1.get(2), pLocal1.get(5))).show();
                return;
            default:
                REPORT_PREVIEW _this2 = preview;
                SimpleDateFormat sdfLocal2 = dateFormat;
                String[] dateValues2 = this.dateValues;
                TextView tvLocal2 = dateView;

                String[] ADAPTER_ITEMS2 = REPORT_PREVIEW.TERMS;

                _this2.getClass();
                Calendar pLocal2 = Calendar.getInstance();
                try {
                    pLocal2.setTime(sdfLocal2.parse(dateValues2[0]));
                } catch (Exception exception2) {}
                (new DatePickerDialog(_this2, new DatePickListener(dateValues2, sdfLocal2, tvLocal2, 6), pLocal2.get(1), pLocal2.get(2), pLocal2.get(5))).show();
                return;
        }
    }
}
