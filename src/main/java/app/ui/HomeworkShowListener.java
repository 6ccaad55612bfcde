/*
 * Runs once the CameraHomework dialog is shown and replaces the click handling of its positive and
 * negative buttons with HomeworkSubmitClickListener and CancelUploadListener. The constructor
 * values are kept only to be forwarded. The options, answers, randomized flag and the four strings
 * go to the submit handler. Only randomized goes, with the dialog, to the cancel handler.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

import java.util.List;

import zw.co.gotronicsafrica.bursys.CameraHomework;

/** AlertDialog {@code OnShowListener} for a
 * {@link zw.co.gotronicsafrica.bursys.CameraHomework} dialog. Wires
 * {@link HomeworkSubmitClickListener} to the positive button and
 * {@link CancelUploadListener} to the negative button. */
public final class HomeworkShowListener implements DialogInterface.OnShowListener {
    public final CameraHomework homework;
    public final AlertDialog dialog;
    public final List options;
    public final List answers;
    public final boolean randomized;
    public final String title;
    public final String subject;
    public final String topic;
    public final String prompt;

    public HomeworkShowListener(CameraHomework homework,
                                AlertDialog dialog,
                                List options,
                                List answers,
                                boolean randomized,
                                String title,
                                String subject,
                                String topic,
                                String prompt) {
        this.homework = homework;
        this.dialog = dialog;
        this.options = options;
        this.answers = answers;
        this.randomized = randomized;
        this.title = title;
        this.subject = subject;
        this.topic = topic;
        this.prompt = prompt;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        CameraHomework h = homework;
        AlertDialog d = dialog;
        // The dialog's buttons exist only once it is shown, so they are fetched here rather than
        // at construction. Setting a listener directly on the Button bypasses the dialog's
        // automatic dismissal, so closing it is left to the handlers, which receive d.
        final Button button = d.getButton(AlertDialog.BUTTON_POSITIVE);
        button.setOnClickListener(new HomeworkSubmitClickListener(
                h, options, answers, randomized, title, subject, topic, prompt, d));
        Button button2 = d.getButton(AlertDialog.BUTTON_NEGATIVE);
        button2.setOnClickListener(new CancelUploadListener(h, randomized, d));
    }
}
