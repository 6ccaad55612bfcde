/*
 * Acts as a dialog button handler: for any button it cancels the dialog, then starts AI_PROJECTS
 * from the MATHEMATICS_GEN_EDIT host.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import zw.co.gotronicsafrica.bursys.AI_PROJECTS;
import zw.co.gotronicsafrica.bursys.MATHEMATICS_GEN_EDIT;

// Closes the dialog and opens AI_PROJECTS
public class OpenProjectsClickListener implements DialogInterface.OnClickListener {

    public final MATHEMATICS_GEN_EDIT host;

    public OpenProjectsClickListener(MATHEMATICS_GEN_EDIT host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        host.startActivity(new Intent(host, AI_PROJECTS.class));
    }
}
