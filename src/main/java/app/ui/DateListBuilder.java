/*
 * Rebuilds the container's rows from the dates list each time run() is called. It clears the
 * container, then adds one horizontal row per entry, holding a tappable date label and, only while
 * the list has more than one entry, a remove button. Each label is the entry parsed with
 * parseFormat and reformatted with displayFormat, or the raw string if that fails. Tapping a label
 * hands the entry, list, index and deleteActions to DatePickerClickListener; the button hands
 * list, index and deleteActions to RowClickListener. The two branches build identical rows and
 * differ only in the mode number both listeners get: mode 0 passes 1, any other mode passes 0.
 */
package app.ui;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.List;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;

/**
 * Builds the selectable date rows from the date list; each row gets
 * a remove button while more than one date is listed.
 */
public final class DateListBuilder implements Runnable {

    /**
     * Only 0 is special-cased; every other value takes the default branch.
     */
    public final int mode;
    public final REPORT_PREVIEW activity;
    public final LinearLayout container;
    /**
     * Raw list whose elements are cast to String, so a non-String element throws
     * ClassCastException while rows are built.
     */
    public final List dates;
    public final SimpleDateFormat displayFormat;
    public final SimpleDateFormat parseFormat;
    /**
     * Passed through to every row's listeners; nothing here runs these actions.
     */
    public final Runnable[] deleteActions;

    public DateListBuilder(REPORT_PREVIEW activity, LinearLayout container, List dates,
                           SimpleDateFormat displayFormat, SimpleDateFormat parseFormat,
                           Runnable[] deleteActions,
                           int mode) {
        this.mode = mode;
        this.activity = activity;
        this.container = container;
        this.dates = dates;
        this.displayFormat = displayFormat;
        this.parseFormat = parseFormat;
        this.deleteActions = deleteActions;
    }

    @Override
    public void run() {
        switch (mode) {
default: {
            REPORT_PREVIEW activity = this.activity;
            LinearLayout container = this.container;
            List dates = this.dates;
            SimpleDateFormat displayFormat = this.displayFormat;
            SimpleDateFormat parseFormat = this.parseFormat;
            Runnable[] deleteActions = this.deleteActions;
            String[] terms = REPORT_PREVIEW.TERMS;
            activity.getClass();
            // Clearing first means a second call replaces the rows instead of appending duplicates
            // after the list changes.
            container.removeAllViews();
            // Each listener gets the position at build time, so rows must be rebuilt after the
            // list changes for those positions to match again.
            for (int i = 0; i < dates.size(); i++) {
                final String dateStr = (String) dates.get(i);
                LinearLayout row = new LinearLayout(activity);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(android.view.Gravity.CENTER_VERTICAL);
                row.setPadding(0, 6, 0, 6);
                TextView tv = new TextView(activity);
                tv.setTextSize(13);
                tv.setTextColor(Color.parseColor("#1976D2"));
                tv.setPadding(20, 18, 20, 18);
                tv.setBackgroundColor(Color.parseColor("#F5F5F5"));
                // An entry the parser rejects, or a null entry, is shown as stored, after the same
                // calendar symbol.
                try { tv.setText("\ud83d\udcc5  " + displayFormat.format(parseFormat.parse(dateStr))); }
                catch (Exception ex) { tv.setText("\ud83d\udcc5  " + dateStr); }
                // Width 0 with weight 1 gives the label all horizontal space left over after the
                // remove button.
                LinearLayout.LayoutParams tvP = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
                tv.setLayoutParams(tvP);
                // The default branch passes mode 0 to the label's listener.
                tv.setOnClickListener(new DatePickerClickListener(activity, parseFormat, dateStr, dates, i, deleteActions, 0));
                row.addView(tv);
                // With a single entry no remove button is added, so the last date cannot be
                // removed from these rows.
                if (dates.size() > 1) {
                    Button del = new Button(activity);
                    del.setText("\u2715");
                    del.setAllCaps(false);
                    del.setTextSize(13);
                    del.setPadding(20, 4, 20, 4);
                    // Both the TextView and View minimum widths are zeroed so the button shrinks
                    // to its single-character label.
                    del.setMinWidth(0);
                    del.setMinimumWidth(0);
                    // The default branch passes mode 0 to the remove listener as well.
                    del.setOnClickListener(new RowClickListener(dates, i, deleteActions, 0));
                    row.addView(del);
                }
                container.addView(row);
            }
            return;
        }
case 0: {
            REPORT_PREVIEW activity = this.activity;
            LinearLayout container = this.container;
            List dates = this.dates;
            SimpleDateFormat displayFormat = this.displayFormat;
            SimpleDateFormat parseFormat = this.parseFormat;
            Runnable[] deleteActions = this.deleteActions;
            String[] terms = REPORT_PREVIEW.TERMS;
            activity.getClass();
            container.removeAllViews();
            for (int i = 0; i < dates.size(); i++) {
                final String dateStr = (String) dates.get(i);
                LinearLayout row = new LinearLayout(activity);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(android.view.Gravity.CENTER_VERTICAL);
                row.setPadding(0, 6, 0, 6);
                TextView tv = new TextView(activity);
                tv.setTextSize(13);
                tv.setTextColor(Color.parseColor("#1976D2"));
                tv.setPadding(20, 18, 20, 18);
                tv.setBackgroundColor(Color.parseColor("#F5F5F5"));
                try { tv.setText("\ud83d\udcc5  " + displayFormat.format(parseFormat.parse(dateStr))); }
                catch (Exception ex) { tv.setText("\ud83d\udcc5  " + dateStr); }
                LinearLayout.LayoutParams tvP = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
                tv.setLayoutParams(tvP);
                // This branch passes mode 1 to the label's listener.
                tv.setOnClickListener(new DatePickerClickListener(activity, parseFormat, dateStr, dates, i, deleteActions, 1));
                row.addView(tv);
                if (dates.size() > 1) {
                    Button del = new Button(activity);
                    del.setText("\u2715");
                    del.setAllCaps(false);
                    del.setTextSize(13);
                    del.setPadding(20, 4, 20, 4);
                    del.setMinWidth(0);
                    del.setMinimumWidth(0);
                    // This branch passes mode 1 to the remove listener.
                    del.setOnClickListener(new RowClickListener(dates, i, deleteActions, 1));
                    row.addView(del);
                }
                container.addView(row);
            }
            return;
        }

        }
    }
}
