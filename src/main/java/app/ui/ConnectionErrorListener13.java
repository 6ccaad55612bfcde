/*
 * Handles a failed Volley request. It dismisses the progress dialog shown while the request ran,
 * then shows an alert built by DialogFactory with a neutral "0K" button that cancels it. It also
 * toasts the error text.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import zw.co.gotronicsafrica.bursys.AI_PROJECTS;
import zw.co.gotronicsafrica.studsys66666.R;

public class ConnectionErrorListener13 implements Response.ErrorListener {
public final  ProgressDialog pdi;

public  final AI_PROJECTS activity;
			
	public ConnectionErrorListener13 (
	AI_PROJECTS activity,
	ProgressDialog pdi){
		this.pdi = pdi;
		
	this.activity = activity;
		
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		// Dismissed first, so the spinner does not stay on screen over the alert.
		pdi.dismiss();
		          AlertDialog alertDialog = DialogFactory.create(new AlertDialog.Builder(activity), R.mipmap.ic_launcher,
                  "Alert", false, "CONNECTION ERROR");

          alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener(){
              @Override
              public void onClick(DialogInterface dialog, int which) {
                  dialog.cancel();
                }
            });

          alertDialog.show();
	
      // VolleyError.toString() gives the error class name and its message, if any, and the toast
      // appears together with the alert.
      Toast.makeText(activity, error.toString(), Toast.LENGTH_LONG).show();
        
		}
}
