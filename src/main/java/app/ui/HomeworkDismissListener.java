/*
 * Resets the homework screen's question state when its dialog is dismissed: the question array is
 * dropped and the lists of question views and buttons are emptied.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.CameraHomework;

public final class HomeworkDismissListener implements DialogInterface.OnDismissListener {
	public final CameraHomework homework;

	public HomeworkDismissListener(CameraHomework homework) {
		this.homework = homework;
	}

	@Override
	public final void onDismiss(final DialogInterface dialog) {
		final CameraHomework homework = this.homework;
		homework.questions = null;
		homework.questionTextViews.clear();
		homework.questionButtons.clear();
	}
}
