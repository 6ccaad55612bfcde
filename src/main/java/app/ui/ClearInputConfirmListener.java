/*
 * On the dialog's button it cancels the dialog, empties the puzzle activity's answer field and
 * then has the activity show its next question, in that order.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_PUZZLE_DATABASE;

public class ClearInputConfirmListener implements DialogInterface.OnClickListener {

    public final MULTIPLE_11_PUZZLE_DATABASE mia;

    public ClearInputConfirmListener(MULTIPLE_11_PUZZLE_DATABASE a) {
        mia = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {

        dialog.cancel();
        mia.answerEditText.setText(null);

        MULTIPLE_11_PUZZLE_DATABASE.showNextQuestion(mia);
    }
}
