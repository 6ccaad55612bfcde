/*
 * When the school field gains focus, opens its suggestion dropdown, but only if the field holds
 * nothing but whitespace.
 */
package app.ui;

import android.view.View;

import zw.co.gotronicsafrica.bursys.RESULTS_HUB;

/** Shows the school field's dropdown when it gains focus while empty. */
public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final RESULTS_HUB host;

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        RESULTS_HUB results_hub = this.host;
        String str = RESULTS_HUB.resultsUrl;
        // Losing focus, or any non-blank text, returns without showing the list.
        if (!z || !results_hub.schoolField.getText().toString().trim().isEmpty()) {
            return;
        }
        results_hub.schoolField.showDropDown();
    }

    public SearchFocusListener(RESULTS_HUB results_hub) {
        this.host = results_hub;
    }
}
