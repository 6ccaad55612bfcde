package app.ui;

import android.view.View;

import java.util.List;

/**
 * The remove button of one row of a date list: takes the row's date out of the list and runs the
 * list's refresh task (refresh[0]) so the rows are rebuilt. mode tells which screen's list it is
 * (0 and 1 for REPORT_PREVIEW's lists, 2 for REPORT_PREVIEW_HIGH's); removal is the same for all.
 */
public final class RowClickListener implements View.OnClickListener {
    public final List dates;
    public final int index;
    public final Runnable[] refresh;
    public final int mode;

    public RowClickListener(List dates, int index, Runnable[] refresh, int mode) {
        this.dates = dates;
        this.index = index;
        this.refresh = refresh;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        // The index is the one the row was built with; the refresh rebuilds every row, so each
        // remove button gets the new positions.
        if (index < dates.size()) {
            dates.remove(index);
        }
        refresh[0].run();
    }
}
