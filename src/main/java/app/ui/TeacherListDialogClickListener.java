/*
 * Closes the dialog shown by MULTIPLE_44_RANDOM and opens MY_LIST2_TEACHERS, with no role check in
 * between.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_44_RANDOM;
import zw.co.gotronicsafrica.bursys.MY_LIST2_TEACHERS;

public class TeacherListDialogClickListener implements View.OnClickListener
{
    public final MULTIPLE_44_RANDOM activity;
    public final Dialog dialog;

    public TeacherListDialogClickListener(MULTIPLE_44_RANDOM activity, Dialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        // The dialog is cancelled before the new activity starts, the same order used by the other
        // dialog handlers.
        dialog.cancel();

        Intent next = new Intent(activity, MY_LIST2_TEACHERS.class);
        activity.startActivity(next);
    }
}
