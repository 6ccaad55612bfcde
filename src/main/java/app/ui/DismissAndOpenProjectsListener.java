/*
 * Dialog button handler that dismisses the dialog and then starts the AI_PROJECTS activity, using
 * the held PDF_VIEW_SYLLABUS screen as the Intent's Context.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import zw.co.gotronicsafrica.bursys.AI_PROJECTS;
import zw.co.gotronicsafrica.bursys.PDF_VIEW_SYLLABUS;

public class DismissAndOpenProjectsListener implements DialogInterface.OnClickListener {
    public final PDF_VIEW_SYLLABUS ctx;

    public DismissAndOpenProjectsListener(PDF_VIEW_SYLLABUS ctx) { this.ctx = ctx; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(ctx, AI_PROJECTS.class);
        ctx.startActivity(intent);
    }
}
