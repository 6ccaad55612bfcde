/*
 * Dialog item handler with an empty onClick, so choosing an item does nothing here; the activity
 * argument is discarded.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.Draw2_MULTIPLE_CHOICE_BY_2;

public class MultipleChoiceClickListener
   implements DialogInterface.OnClickListener {

   public MultipleChoiceClickListener(Draw2_MULTIPLE_CHOICE_BY_2 activity) {
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
   }
}
