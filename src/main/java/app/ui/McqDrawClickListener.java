/*
 * Dialog button handler that moves the Draw_MULTIPLE_CHOICE_BY_2 view to its next question.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.Draw_MULTIPLE_CHOICE_BY_2;

/**
 * Dialog button handler that advances the multiple-choice
 * drawing exercise.
 */
public class McqDrawClickListener implements DialogInterface.OnClickListener {

    /**
     * Kept from construction; nextQuestion is called on it for every click, since which is
     * ignored.
     */
    public final Draw_MULTIPLE_CHOICE_BY_2 drawView;

    public McqDrawClickListener(Draw_MULTIPLE_CHOICE_BY_2 view) {
        this.drawView = view;
    }

    @Override
    public void onClick(DialogInterface args, int which) {
        int index = Draw_MULTIPLE_CHOICE_BY_2.index;
        drawView.nextQuestion();
    }
}
