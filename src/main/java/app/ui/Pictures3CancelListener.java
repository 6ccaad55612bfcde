package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.MULTIPLE_3_PICTURES;

public class Pictures3CancelListener implements DialogInterface.OnCancelListener {
    public Pictures3CancelListener(MULTIPLE_3_PICTURES activity) {}
    @Override public void onCancel(DialogInterface dialog) {}
}
