/*
 * Dialog button handler that cancels the dialog and starts MULTIPLE_CHOICE_BY_PDFF_SETTINGS from
 * the given PDF_AUTO_PROJECTS activity. It does not check which button was pressed.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_PDFF_SETTINGS;
import zw.co.gotronicsafrica.bursys.PDF_AUTO_PROJECTS;

public class ProjectsSettingsListener implements DialogInterface.OnClickListener {
    public final PDF_AUTO_PROJECTS projects;
    public ProjectsSettingsListener(PDF_AUTO_PROJECTS p) { this.projects = p; }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.cancel();
        Intent intent = new Intent(projects, MULTIPLE_CHOICE_BY_PDFF_SETTINGS.class);
        projects.startActivity(intent);
    }
}
