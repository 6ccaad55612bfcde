/*
 * Cancel callback that does nothing: neither the constructor nor onCancel uses its argument, so
 * cancelling triggers no further work.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_DRAG_TRAY_SUBTRACT;

/** OnCancelListener is called when dialog is cancelled */
public class DragTraySubtractCancelListener implements DialogInterface.OnCancelListener {
    public DragTraySubtractCancelListener(MULTIPLE_11_DRAG_TRAY_SUBTRACT dragTraySubtract)
    {

    }

    @Override
    public void onCancel(DialogInterface dialog)
    {

    }

}
