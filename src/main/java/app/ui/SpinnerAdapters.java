/*
 * Helper that attaches to a spinner an ArrayAdapter built over the given values, with separate
 * layouts for the closed item and the open dropdown rows.
 */
package app.ui;

import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;

import zw.co.gotronicsafrica.bursys.ASSESSMENTS;

public final class SpinnerAdapters {
    public static void bind(ASSESSMENTS activity, int layoutRes, ArrayList displayValues, int dropDownLayoutRes, Spinner spinner) {
        ArrayAdapter adapter = new ArrayAdapter<>(
                activity, layoutRes, displayValues);
        adapter.setDropDownViewResource(dropDownLayoutRes);
        spinner.setAdapter(adapter);
    }
}
