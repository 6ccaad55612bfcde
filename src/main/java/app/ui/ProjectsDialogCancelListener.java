/*
 * Dialog button handler for the PDF_AUTO_PROJECTS screen that closes the dialog and starts
 * MULTIPLE_CHOICE_BY_PDFF_SETTINGS from that screen, which is not finished and so stays beneath
 * the new one.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_PDFF_SETTINGS;
import zw.co.gotronicsafrica.bursys.PDF_AUTO_PROJECTS;

/** Cancels the dialog and opens MULTIPLE_CHOICE_BY_PDFF_SETTINGS. */
public class ProjectsDialogCancelListener implements DialogInterface.OnClickListener {
    /**
     * Host activity, used both as the Intent's context and to launch it.
     */
    public final PDF_AUTO_PROJECTS projectsActivity;

    public ProjectsDialogCancelListener(PDF_AUTO_PROJECTS projectsActivity) {
        this.projectsActivity = projectsActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        Intent myIntent = new Intent(projectsActivity, MULTIPLE_CHOICE_BY_PDFF_SETTINGS.class);
        projectsActivity.startActivity(myIntent);
    }
}
