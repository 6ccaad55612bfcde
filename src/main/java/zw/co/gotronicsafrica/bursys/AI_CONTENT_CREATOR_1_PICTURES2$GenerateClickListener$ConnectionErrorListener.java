/*
 * Error half of the request pair built in GenerateClickListener.onClick. It shares one
 * ProgressDialog with the success listener, so whichever of the two Volley callbacks fires is the
 * one that closes it. It reaches the activity through the click listener, which hosts the alert
 * and the toast.
 */
package zw.co.gotronicsafrica.bursys;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import app.ui.DialogFactory;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Called when the request fails. It closes the progress, shows an alert with one button and
 * toasts the error text.
 */
public class AI_CONTENT_CREATOR_1_PICTURES2$GenerateClickListener$ConnectionErrorListener implements com.android.volley.Response.ErrorListener
{
	public final AI_CONTENT_CREATOR_1_PICTURES2$GenerateClickListener clickListener;
	public final ProgressDialog dialog;

	public AI_CONTENT_CREATOR_1_PICTURES2$GenerateClickListener$ConnectionErrorListener(AI_CONTENT_CREATOR_1_PICTURES2$GenerateClickListener listener, ProgressDialog progress)
	{
		clickListener = listener;
		dialog = progress;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError volleyError) {

		dialog.dismiss();

		AlertDialog d= DialogFactory.create(new  AlertDialog.Builder( clickListener.activity), R.mipmap.ic_launcher,"Alert",false,"CONNECTION ERROR");

		// The button only cancels the alert; the request is not sent again, so the user has to tap
		// generate once more.
		d.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				dialog.cancel();
			}
		});

		d.show();
		// The toast carries the VolleyError text, such as a timeout after the retry policy runs
		// out, while the alert only shows a fixed message.
		Toast.makeText( clickListener.activity, volleyError.toString(), Toast.LENGTH_LONG).show();
	}
}
