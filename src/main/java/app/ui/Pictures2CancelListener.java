package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.MULTIPLE_2_PICTURES;

public class Pictures2CancelListener implements DialogInterface.OnCancelListener {
    public Pictures2CancelListener(MULTIPLE_2_PICTURES activity) {}
    @Override public void onCancel(DialogInterface dialog) {}
}
