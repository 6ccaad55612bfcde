/*
 * A dialog button handler that dismisses the dialog whichever button index is passed in.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.MY_LIST;

public class DismissClickListener6 implements DialogInterface.OnClickListener
{
  public DismissClickListener6(MY_LIST myList) {}

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
