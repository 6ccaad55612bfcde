/*
 * Dialog button listener that closes the dialog it belongs to.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_PDF_TOPICS;

public class DismissClickListener16 implements DialogInterface.OnClickListener {
    public DismissClickListener16(AI_CONTENT_CREATOR_PDF_TOPICS topics){

    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // `which` is ignored, so positive, negative and neutral buttons all just close the dialog.
        dialog.dismiss();
    }
}
