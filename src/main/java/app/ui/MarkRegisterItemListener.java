/*
 * Reloads the MARK_REGISTER roster each time an item is selected in the adapter view it is
 * attached to; when the selection is cleared, nothing happens.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import zw.co.gotronicsafrica.bursys.MARK_REGISTER;

public class MarkRegisterItemListener implements AdapterView.OnItemSelectedListener {
    public final MARK_REGISTER register;

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        register.loadRoster();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    public MarkRegisterItemListener(MARK_REGISTER register) {
        this.register = register;
    }
}
