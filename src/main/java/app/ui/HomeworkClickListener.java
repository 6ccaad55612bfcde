/*
 * Clears the image attached to one question on a CameraHomework screen and refreshes that
 * question's label and attach button. The position and views are fixed when the listener is made,
 * so a click acts on whatever question is at that index when the click happens.
 */
package app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import zw.co.gotronicsafrica.bursys.CameraHomework;

public final class HomeworkClickListener implements View.OnClickListener {
    public final CameraHomework homework;
    public final int index; public final TextView textView; public final Button button;

    public HomeworkClickListener(CameraHomework homework, int index, TextView textView, Button button) {
        this.homework = homework;
        this.index = index; this.textView = textView; this.button = button;
    }

    @Override
    public void onClick(View clickedView) {
        CameraHomework self = homework;
        int position = index; Button attachButton = button; TextView questionLabel = textView;
        // If the list is null, or the index is past its end (for example, questions were removed
        // after this listener was made), the tap does nothing.
        if (self.questions != null && position < self.questions.size()) {
            self.questions.get(position).image = null;
            self.updateAttachmentView(questionLabel, attachButton, self.questions.get(position));
        }
    }
}
