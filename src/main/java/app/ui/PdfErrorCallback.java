package app.ui;

import android.app.ProgressDialog;
import android.widget.Toast;

import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_PDF_DELL;

public class PdfErrorCallback implements z0.r_2.a_2 {

    public final ProgressDialog dialog;
    public final AI_CONTENT_CREATOR_PDF_DELL dell;

    public PdfErrorCallback(AI_CONTENT_CREATOR_PDF_DELL dell, ProgressDialog dialog) {
        this.dell = dell;
        this.dialog = dialog;
    }
    @Override
    public void f(z0.v_2 error) {

        // Only the progress dialog is closed and the error text toasted; no alert is shown.
        dialog.dismiss();
        Toast.makeText(this.dell, error.toString(), Toast.LENGTH_LONG).show();
    }

}
