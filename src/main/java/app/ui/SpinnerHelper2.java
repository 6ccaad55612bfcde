/*
 * Builds an ArrayAdapter over items with the given row layout, sets its dropdown layout, then
 * attaches it to the spinner.
 */
package app.ui;

import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;

public final class SpinnerHelper2 {
    public static void setupSpinner(REPORT_PREVIEW_HIGH host, int layoutId, ArrayList items, int dropdownId, Spinner spin) {
        ArrayAdapter ad = new ArrayAdapter<>(host, layoutId, items);
        ad.setDropDownViewResource(dropdownId);
        spin.setAdapter(ad);
    }
}
