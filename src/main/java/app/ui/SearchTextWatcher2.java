package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import zw.co.gotronicsafrica.bursys.RESULTS_HUB;

/**
 * Re-filters the results hub's list whenever a filter field (student search or school) changes.
 * The hub debounces the filtering, so fast typing gives one pass.
 */
public class SearchTextWatcher2 implements TextWatcher {
    public final RESULTS_HUB hub;

    public SearchTextWatcher2(RESULTS_HUB hub) {
        this.hub = hub;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        hub.scheduleFilter();
    }
}
