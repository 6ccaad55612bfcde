/*
 * Dialog button handler that cancels its dialog and then opens AI_PROJECTS from the held PDF_VIEW2
 * activity, which is not finished here.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import zw.co.gotronicsafrica.bursys.AI_PROJECTS;
import zw.co.gotronicsafrica.bursys.PDF_VIEW2;

public class OpenAiProjectsListener implements DialogInterface.OnClickListener {
    public final PDF_VIEW2 pdfView;

    public OpenAiProjectsListener(PDF_VIEW2 pdfView) {
        this.pdfView = pdfView;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        Intent intent = new Intent(this.pdfView, AI_PROJECTS.class);
        this.pdfView.startActivity(intent);
    }
}
