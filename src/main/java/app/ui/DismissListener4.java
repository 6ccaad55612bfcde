/*
 * A dialog button listener that dismisses its dialog. Both constructors take a screen and discard
 * it, so an instance holds no state.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_PDF_DELL;

public class DismissListener4
implements DialogInterface.OnClickListener {
	
	public DismissListener4(AI_CONTENT_CREATOR_PDF_DELL activity){
		}

	/** ObjectivesRequestTask hands the screen over as a Context. */
	public DismissListener4(Context context){
	}
	


	@Override
	public void onClick(DialogInterface dialog, int which) {
		// dismiss(), unlike cancel(), does not run the dialog's OnCancelListener.
		dialog.dismiss();

	}

}
