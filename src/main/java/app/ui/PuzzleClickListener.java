/*
 * Dialog button handler for the puzzle quiz: closes the dialog, clears the typed answer and loads
 * the next question.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_PUZZLE;

public class PuzzleClickListener implements DialogInterface.OnClickListener {

  public final MULTIPLE_11_PUZZLE activity;

  public PuzzleClickListener(MULTIPLE_11_PUZZLE activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.cancel();
    // The answer field is cleared before the next question loads, so the new question starts with
    // an empty field.
    activity.answerEdit.setText(null);
    MULTIPLE_11_PUZZLE.loadNextQuestion(activity);
  }
}
