/*
 * Opens a date picker seeded from a one-element date holder and hands the picked date to a set
 * listener whose code depends on the kind field. The click handler parses the holder's current
 * text with the shared format to choose the dialog's starting day, and falls back to today when
 * parsing fails. It then passes the same holder, format and label on to the listener. Kind 1 uses
 * DatePickListener, and every other kind uses DateSetListener with its own code.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;

// Date picker: open a DatePickerDialog and write the chosen date to the "from" / "to" fields.
public final class FromDateClickListener implements View.OnClickListener {
    /**
     * Kind values select a switch branch; any value other than 0, 1 or 2 reaches the default
     * branch, so kind 3 opens a picker with DateSetListener code 8.
     */
    public static final int KIND_DIALOG = 0;
    public static final int KIND_FROM_DATE = 2;
    public final int kind;
    public final REPORT_PREVIEW_HIGH target;
    public final String[] dates;
    public final TextView label;
    public final SimpleDateFormat format;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case KIND_DIALOG: {
                REPORT_PREVIEW_HIGH v = target;
                SimpleDateFormat sdf = format;
                String[] from = dates;
                TextView label = this.label;
                Calendar cal = Calendar.getInstance();
                // Only this branch checks for an empty holder first, and an empty value skips
                // parsing so the picker opens on today's date. A parse failure is swallowed with
                // the same result.
                if (!from[0].isEmpty()) try {
                    cal.setTime(sdf.parse(from[0]));
                } catch (Exception ignored) {
                }

                // Calendar months are zero-based, as DatePickerDialog expects, so the month value
                // passes through unchanged.
                new DatePickerDialog(v, new DateSetListener(from, sdf, label, 4),

                        cal.get(Calendar.YEAR),

                        cal.get(Calendar.MONTH),

                        cal.get(Calendar.DAY_OF_MONTH)).show();
                break;
            }
            case 1: {
                REPORT_PREVIEW_HIGH vd = target;
                SimpleDateFormat sdf2 = format;
                String[] from2 = dates;
                TextView label = this.label;
                Calendar cal2 = Calendar.getInstance();
                // There is no emptiness check here: an unparsable or empty value throws inside the
                // try and leaves cal2 on today.
                try {

                    cal2.setTime(sdf2.parse(from2[0]));

                } catch (Exception ignored) {

                }
                new DatePickerDialog(vd, new DatePickListener(from2, sdf2, label, 9),

                        cal2.get(Calendar.YEAR),

                        cal2.get(Calendar.MONTH),

                        cal2.get(Calendar.DAY_OF_MONTH)).show();
                break;
            }
            case KIND_FROM_DATE: {
                REPORT_PREVIEW_HIGH v_ = target;
                SimpleDateFormat s = format;
                String[] from_ = dates;
                TextView label = this.label;
                Calendar c = Calendar.getInstance();
                try {

                    c.setTime(s.parse(from_[0]));

                } catch (Exception ignored) {

                }
                new DatePickerDialog(v_, new DateSetListener(from_, s, label, 7),

                        c.get(Calendar.YEAR),

                        c.get(Calendar.MONTH),

                        c.get(Calendar.DAY_OF_MONTH)).show();
                break;
            }
            default: {
                REPORT_PREVIEW_HIGH v_1 = target;
                SimpleDateFormat s_ = format;
                String[] from__ = dates;
                TextView label_ = this.label;
                Calendar c_ = Calendar.getInstance();
                try {

                    c_.setTime(s_.parse(from__[0]));

                } catch (Exception ignored) {

                }
                new DatePickerDialog(v_1, new DateSetListener(from__, s_, label_, 8),

                        c_.get(Calendar.YEAR),

                        c_.get(Calendar.MONTH),

                        c_.get(Calendar.DAY_OF_MONTH)).show();
                break;
            }
        }
    }

    /**
     * Fixes kind to KIND_DIALOG; use the five-argument constructor for kind 1, 2 or any other
     * value.
     */
    public FromDateClickListener(REPORT_PREVIEW_HIGH target, final String[] from, SimpleDateFormat sdf, final TextView label) {
        kind = KIND_DIALOG;
        this.target = target;
        dates = from;
        format = sdf;
        this.label = label;
    }

    public FromDateClickListener(REPORT_PREVIEW_HIGH v, SimpleDateFormat sdf, final String[] to, final TextView tv, int i) {
        kind = i;
        target = v;
        format = sdf;
        dates = to;
        label = tv;
    }
}
