/*
 * Keeps two check boxes mutually exclusive and refreshes the register's summary on every change of
 * the watched button.
 */
package app.ui;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import zw.co.gotronicsafrica.bursys.MARK_REGISTER;

public final class MarkRegisterCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    public final MARK_REGISTER register;
    public final CheckBox box;
    public MarkRegisterCheckListener(MARK_REGISTER register, CheckBox box) {
        this.register = register;
        this.box = box;
    }
    @Override public final void onCheckedChanged(CompoundButton btn, boolean isChecked) {
        MARK_REGISTER register = this.register;
        CheckBox box = this.box;
        int defaultFlag = MARK_REGISTER.DEFAULT_FLAG;
        // Only a tick clears the partner box; unticking leaves it alone. Clearing it also fires
        // any listener set on that box.
        if (isChecked && box.isChecked()) box.setChecked(false);
        register.updateSummary();
    }
}
