/*
 * Fills a Spinner from a list of strings, using an ArrayAdapter built on the REPORT_PREVIEW
 * activity.
 */
package app.ui;

import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;

public final class SpinnerHelper3 {

    /** Populate a Spinner with an ArrayAdapter built from items. */
    public static void populateSpinner(
            REPORT_PREVIEW activity,
            int spinnerResId,
            java.util.List<String> items,
            int layoutResId,
            Spinner spinner) {
        // spinnerResId lays out the selected item shown in the closed spinner, and layoutResId
        // lays out each row of the open drop-down.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, spinnerResId, items);
        adapter.setDropDownViewResource(layoutResId);
        spinner.setAdapter(adapter);
    }
}
