/*
 * Closes the dialog, then opens MY_LIST2 when the saved "CHOOSE" preference is exactly "STUDENT",
 * or MY_LIST otherwise.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_DATABASE;
import zw.co.gotronicsafrica.bursys.MY_LIST;
import zw.co.gotronicsafrica.bursys.MY_LIST2;

public class ListChooserListener implements View.OnClickListener {

	public final MULTIPLE_11_DATABASE activity;
	public final Dialog dialog;
	
	public ListChooserListener(MULTIPLE_11_DATABASE local_context, Dialog local_dialog){
		activity = local_context;
		dialog = local_dialog;
	}
	
		@Override
	    public void onClick(View v) {
	    	
	    	dialog.cancel();
	    	// The match is case-sensitive, so "student", a missing key (default "nothing") or any
	    	// other value opens MY_LIST.
	    	Intent intent = activity.getSharedPreferences("MyApp_Settings00xbn", MULTIPLE_11_DATABASE.MODE_PRIVATE)
					.getString("CHOOSE", "nothing") .equals("STUDENT") ? new Intent(activity, MY_LIST2.class) : new Intent(activity, MY_LIST.class);
	    	activity.startActivity(intent);
			
		
		}
}
