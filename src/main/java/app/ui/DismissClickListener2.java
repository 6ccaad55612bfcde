/*
 * Dialog button handler that only dismisses the dialog; the activity passed to the constructor is
 * not stored.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.MATHEMATICS_GEN_EDIT;

public class DismissClickListener2 implements DialogInterface.OnClickListener {
   public DismissClickListener2(MATHEMATICS_GEN_EDIT activity) {
   }
   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
