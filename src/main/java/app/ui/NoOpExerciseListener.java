/*
 * Dialog click listener whose handler does nothing; its constructor argument is discarded.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.GRADE1_PICTURE_WRITE_EXERCISE1;

public class NoOpExerciseListener implements DialogInterface.OnClickListener {
    public NoOpExerciseListener(GRADE1_PICTURE_WRITE_EXERCISE1 exercise) {}
    @Override public void onClick(DialogInterface dialog, int which) {}
}
