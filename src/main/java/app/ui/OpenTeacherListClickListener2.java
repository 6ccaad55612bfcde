/*
 * Holds the MULTIPLE_44 activity and a dialog. A click cancels the dialog first, then starts
 * MY_LIST2_TEACHERS from that activity.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_44;
import zw.co.gotronicsafrica.bursys.MY_LIST2_TEACHERS;

/** Closes the dialog and opens the teacher list activity. */
public class OpenTeacherListClickListener2 implements View.OnClickListener {
    public final MULTIPLE_44 activity;
    public final Dialog dialog;

    public OpenTeacherListClickListener2(MULTIPLE_44 activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // cancel, unlike dismiss, also fires any cancel listener set on the dialog before closing
        // it.
        dialog.cancel();
        Intent showTeacher = new Intent(activity, MY_LIST2_TEACHERS.class);
        activity.startActivity(showTeacher);
    }
}
