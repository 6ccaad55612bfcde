/*
 * A dialog button listener that only cancels its dialog; the constructor takes a PDF_AUTO2 screen
 * but keeps no reference to it.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.PDF_AUTO2;

public class CancelListener3 
implements DialogInterface.OnClickListener {
	
	public CancelListener3(PDF_AUTO2 activity){
		}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();

	}

}
