package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.MULTIPLE_44_PICTURES;

public class Pictures44CancelListener implements DialogInterface.OnCancelListener {
    public Pictures44CancelListener(MULTIPLE_44_PICTURES activity) {}
    @Override public void onCancel(DialogInterface dialog) {}
}
