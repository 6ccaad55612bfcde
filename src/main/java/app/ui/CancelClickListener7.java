/*
 * Dialog button handler whose only action is to cancel the dialog that was clicked; the
 * MY_LIST2_TEACHERS argument is accepted but not stored.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.MY_LIST2_TEACHERS;

public class CancelClickListener7 implements  DialogInterface.OnClickListener {

  public CancelClickListener7(MY_LIST2_TEACHERS context) {
    super();
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.cancel();
  }
}
