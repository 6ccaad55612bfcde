/*
 * Dialog button handler on PDF_VIEW_SYLLABUS that closes the dialog and starts AI_PROJECTS. The
 * activity is the Context for the Intent, and which button was pressed does not matter.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import zw.co.gotronicsafrica.bursys.AI_PROJECTS;
import zw.co.gotronicsafrica.bursys.PDF_VIEW_SYLLABUS;

public class ProjectsListener implements DialogInterface.OnClickListener {

    public final PDF_VIEW_SYLLABUS activity;

    public ProjectsListener(PDF_VIEW_SYLLABUS activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
        Intent sq = new Intent(activity, AI_PROJECTS.class);
        activity.startActivity(sq);
    }

}
