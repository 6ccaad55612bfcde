/*
 * Cancels the dialog whose button was pressed; the constructor ignores its argument.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.PDF_AUTO_GOOGLE_IMAGES;

public class ImagesCancelListener implements DialogInterface.OnClickListener {

    public ImagesCancelListener(PDF_AUTO_GOOGLE_IMAGES AI_STUCTURED_QUESTIONS) {

    }

    @Override
    public void onClick(DialogInterface dialog, int id) {

        // cancel() rather than dismiss(), so any cancel listener set on the dialog also runs.
        dialog.cancel();
    }
}
