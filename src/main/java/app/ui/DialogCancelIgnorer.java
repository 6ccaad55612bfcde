/*
 * Cancel listener whose callback does nothing; the host passed to the constructor is discarded.
 */
package app.ui;

import android.content.DialogInterface;

public class DialogCancelIgnorer implements DialogInterface.OnCancelListener {
    public DialogCancelIgnorer(android.content.Context host) { }
    @Override public void onCancel(DialogInterface dialog) { }
}
