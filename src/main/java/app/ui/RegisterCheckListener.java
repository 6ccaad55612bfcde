/*
 * Checkbox listener that keeps two boxes of a MARK_REGISTER row from being checked together and
 * refreshes the register's summary on each change.
 */
package app.ui;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import zw.co.gotronicsafrica.bursys.MARK_REGISTER;

public final class RegisterCheckListener
   implements CompoundButton.OnCheckedChangeListener {

   public final MARK_REGISTER register;

   public final CheckBox checkBox;
   public RegisterCheckListener(
      MARK_REGISTER register, CheckBox chk
   ) {
      this.register = register;
      this.checkBox = chk;
   }

   @Override
   public final void onCheckedChanged(CompoundButton buttonView,
                         boolean isChecked) {
      CheckBox chk = this.checkBox;
      MARK_REGISTER a = this.register;
      // uncheck the paired box when this one gets checked
      if (isChecked && chk.isChecked()) {
         // Unchecking fires the paired box's own listener, if it has one, with isChecked false.
         // That call fails the test above, so the two boxes cannot bounce back and forth.
         chk.setChecked(false);
      }
      // Runs on both check and uncheck.
      a.updateSummary();
   }
}
