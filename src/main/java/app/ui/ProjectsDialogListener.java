/*
 * Dialog button handler for PDF_VIEW2 that dismisses the dialog and then opens the AI_PROJECTS
 * screen, using the stored activity as both Intent context and starter.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import zw.co.gotronicsafrica.bursys.AI_PROJECTS;
import zw.co.gotronicsafrica.bursys.PDF_VIEW2;

public class ProjectsDialogListener implements DialogInterface.OnClickListener {
    public final PDF_VIEW2 activity;

    public ProjectsDialogListener(PDF_VIEW2 activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dio, int wich) {
        dio.dismiss();
        Intent intent = new Intent(this.activity, AI_PROJECTS.class);
        this.activity.startActivity(intent);
    }
}
