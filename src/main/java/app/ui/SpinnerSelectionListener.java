/*
 * Spinner listener for the results hub. Selecting any item re-runs applyFilters on RESULTS_HUB,
 * while having nothing selected does nothing.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import zw.co.gotronicsafrica.bursys.RESULTS_HUB;

public class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final RESULTS_HUB hub;

    public SpinnerSelectionListener(final RESULTS_HUB hub) {
        this.hub = hub;
    }

    @Override
    public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
        this.hub.applyFilters();
    }

    @Override
    public void onNothingSelected(final AdapterView<?> parent) {
    }
}
