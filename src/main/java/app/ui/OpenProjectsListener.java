/*
 * Whichever dialog button is pressed, dismisses the dialog and starts AI_PROJECTS from the stored
 * MATHEMATICS_GEN_EDIT activity.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import zw.co.gotronicsafrica.bursys.AI_PROJECTS;
import zw.co.gotronicsafrica.bursys.MATHEMATICS_GEN_EDIT;

public class OpenProjectsListener implements DialogInterface.OnClickListener {

	public final MATHEMATICS_GEN_EDIT activity;
	
	public OpenProjectsListener(MATHEMATICS_GEN_EDIT act){
		activity = act;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent myIntent = null;
		
		dialog.dismiss();
		
				myIntent = new Intent(activity, AI_PROJECTS.class);
				
				activity.startActivity(myIntent);
				
				
		}
		
	}
