/*
 * A dialog button listener that only cancels its dialog; the PDF_AUTO_STRUCTURED_QUESTIONS
 * argument is discarded.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.PDF_AUTO_STRUCTURED_QUESTIONS;

public class QuestionsDialogListener
implements DialogInterface.OnClickListener {

	
	public QuestionsDialogListener(PDF_AUTO_STRUCTURED_QUESTIONS activity){
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		//Close the Dialog
        dialog.cancel();
		
		
	}

}
